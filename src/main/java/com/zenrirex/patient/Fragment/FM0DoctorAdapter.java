/*
 * Fills each row of a list of DoctorBaseBean items, reusing recycled rows through a ViewHolder
 * kept as the row's tag. For each position it loads the head picture from a fixed server base plus
 * the bean's path. It then writes the name, the titles, the hospital and the specialty text. The
 * rating block shows only when the rating is positive. The list, inflater, image loader and
 * display options come from MyBaseAdapter.
 */
package com.zenrirex.patient.Fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.base.AppContext;
import com.zenrirex.patient.base.MyBaseAdapter;
import com.zenrirex.patient.bean.DoctorBaseBean;

public class FM0DoctorAdapter extends MyBaseAdapter<DoctorBaseBean> {
    public FM0DoctorAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means no recycled row, so the row is inflated and bound once, and the holder
        // is stored so later calls skip the lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.fm0_doctor_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        DoctorBaseBean dBaseBean=mList.get(position);

        String pic_url="https://service.clinic-app.example:8080/zenrirex/"+dBaseBean.getHeadPicUrl();
        mImageLoader.displayImage(pic_url, holder.iv_doc_heard, options, new AppContext.AnimateFirstDisplayListener());
        holder.tv_doctor_name.setText(dBaseBean.getName());

        String doc_tag=dBaseBean.getClinicalTitle();
        // The academic title is added only when non-empty, for example "Chief Physician" and
        // "Professor" give "Chief Physician、Professor".
        if(!TextUtils.isEmpty(dBaseBean.getAcademicTitle())){
            doc_tag+="、"+dBaseBean.getAcademicTitle();
        }

        holder.tv_doctor_tag.setText(doc_tag);


        String doc_hos=dBaseBean.getHospitalName();
        // The department is added only when non-empty, for example "City Hospital" and
        // "Cardiology" give "City Hospital | Cardiology".
        if(!TextUtils.isEmpty(dBaseBean.getDepartmentName())){
            doc_hos+=" | "+dBaseBean.getDepartmentName();
        }
        holder.tv_join_host.setText(doc_hos);
        holder.tv_doctor_desc.setText(dBaseBean.getSpecialtyArea());
        // A zero or negative rating hides the block with INVISIBLE, which keeps its layout space.
        // The score text is still cleared because a recycled row may hold the previous doctor's
        // score.
        if(dBaseBean.getGoodRating()<=0){
            holder.ll_right.setVisibility(View.INVISIBLE);
            holder.tv_doctor_score.setText("");
        }else{
            holder.ll_right.setVisibility(View.VISIBLE);
            holder.tv_doctor_score.setText(dBaseBean.getGoodRating()+"");
        }


        return view;
    }
    class ViewHolder {

        @Bind(R.id.iv_doc_heard)
        ImageView  iv_doc_heard;
        @Bind(R.id.tv_doctor_name)
        TextView  tv_doctor_name;
        @Bind(R.id.tv_doctor_tag)
        TextView  tv_doctor_tag;
        @Bind(R.id.tv_join_host)
        TextView  tv_join_host;
        @Bind(R.id.tv_doctor_desc)
        TextView  tv_doctor_desc;
        @Bind(R.id.tv_doctor_score)
        TextView  tv_doctor_score;
        @Bind(R.id.ll_right)
        LinearLayout  ll_right;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
