/*
 * Shows doctors as list rows with a head picture, name and clinical title, recycling row views
 * through a tagged ViewHolder. TeamDetailActivity uses two instances of it, one for the expert
 * list and one for the member list.
 */
package com.zenrirex.patient.activity.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.base.AppContext;
import com.zenrirex.patient.base.MyBaseAdapter;
import com.zenrirex.patient.bean.TeamDoctorsBean;

/**
 * Item type is TeamDoctorsBean.ChiefDoctorBean, so getItem results can be cast to that type, as
 * TeamDetailActivity's click handlers do.
 */
public class TeamMemberAdapter extends MyBaseAdapter<TeamDoctorsBean.ChiefDoctorBean> {

    public TeamMemberAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and its holder bound only when no recycled view is offered;
        // otherwise the holder stored in the view's tag is reused, which avoids looking up views
        // by id again.
        if (convertView == null) {
            // Inflating with a null parent means the row's root layout parameters from the XML are
            // not applied against the list.
            convertView = inflater.inflate(R.layout.team_member_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position indexes directly into mList, so it must be within the list size that the
        // adapter reports.
        TeamDoctorsBean.ChiefDoctorBean chiefDoctorBean = mList.get(position);
        String pic_url = "https://service.clinic.example:8080/zenrirex/" + chiefDoctorBean.getHeadPicUrl();
        // The picture path is relative and is appended to the service base address, with
        // R.drawable.error_heard as the fallback; the request is issued again each time a row is
        // shown.
        mImageLoader.displayImage(pic_url, holder.iv_member_icon, AppContext.getOpetion(R.drawable.error_heard, 0), new AppContext.AnimateFirstDisplayListener());

        holder.tv_member_name.setText(chiefDoctorBean.getName());
        holder.tv_member_position.setText(chiefDoctorBean.getClinicalTitle());
        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.iv_member_icon)
        ImageView iv_member_icon;

        @Bind(R.id.tv_member_name)
        TextView tv_member_name;

        @Bind(R.id.tv_member_position)
        TextView tv_member_position;

        public ViewHolder(View itemView) {
            // Binding happens once per inflated row view, in the constructor.
            ButterKnife.bind(this, itemView);
        }
    }
}
