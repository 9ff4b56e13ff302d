/*
 * Fills a list with one row per VipTeamBean, showing the subject, the chief doctor and hospital,
 * the team introduction, the specialty and a star image. getView reuses recycled rows: a row is
 * inflated only when none is offered. Its ViewHolder, bound through ButterKnife, is kept as the
 * row's tag, so later calls skip the view lookups.
 */
package com.zenrirex.patient.Fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.base.MyBaseAdapter;
import com.zenrirex.patient.bean.VipTeamBean;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.util.Tools;

public class FM2VipAdapter extends MyBaseAdapter<VipTeamBean> {


    public FM2VipAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fm2_vip_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        VipTeamBean vipTeamBean = mList.get(position);
        if (vipTeamBean != null) {

            viewHolder.tv_vip_aspect.setText(vipTeamBean.getSubjectName());
            // Name and hospital are joined by two spaces, so the line reads as "<name>
            // <hospital>".
            viewHolder.tv_vip_name.setText(vipTeamBean.getChiefDoctorName() + "  " + vipTeamBean.getChiefDoctorhospitalName());
            viewHolder.tv_vip_desc.setText(vipTeamBean.getTeamIntroduction());
            viewHolder.tv_vip_aspect_detail.setText(vipTeamBean.getTeamSpecialty());
            // The rating string is converted to an int, with 0 passed to StringUtils.toInt as the
            // fallback. Tools.getStarTagId then turns that number into the drawable resource that
            // is shown.
            viewHolder.iv_vip_start.setImageResource(Tools.getStarTagId(StringUtils.toInt(vipTeamBean.getStarRating(), 0)));

        }
        return convertView;
    }


    class ViewHolder {

        @Bind(R.id.tv_vip_aspect)
        TextView tv_vip_aspect;
        @Bind(R.id.tv_vip_name)
        TextView tv_vip_name;
        @Bind(R.id.tv_vip_desc)
        TextView tv_vip_desc;
        @Bind(R.id.tv_vip_aspect_detail)
        TextView tv_vip_aspect_detail;
        @Bind(R.id.iv_vip_start)
        ImageView iv_vip_start;

        /**
         * Binding in the constructor sets every holder's fields before getView reads them.
         */
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
