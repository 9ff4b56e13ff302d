/*
 * Fills each cell with a team member's head picture and name. The picture URL is the server prefix
 * plus the member's relative path. It is loaded with the base adapter's placeholder options and a
 * fade on first display.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrirex.patient.R;
import com.zenrirex.patient.base.AppContext;
import com.zenrirex.patient.base.MyBaseAdapter;
import com.zenrirex.patient.bean.TeamDoctorsBean;

/**
 * 搜索结果中专家团队的成员头像列表
 */
public class TeamDoctorsAdapter extends MyBaseAdapter<TeamDoctorsBean.ChiefDoctorBean> {

    public TeamDoctorsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.team_doctors_item, null);
        }
        TeamDoctorsBean.ChiefDoctorBean doctorBean = mList.get(position);
        // The relative path is appended as is. A null path becomes the text "null" at the end of
        // the URL, and the placeholder covers a failed load.
        String pic_url = "https://service.clinic.example:8080/app/" + doctorBean.getHeadPicUrl();
        // The fade listener's record of shown URLs is static, so creating a new listener for each
        // row still fades each picture only once.
        mImageLoader.displayImage(pic_url, (ImageView) view.findViewById(R.id.iv_member_icon), options, new AppContext.AnimateFirstDisplayListener());
        ((TextView) view.findViewById(R.id.tv_member_name)).setText(doctorBean.getName());
        return view;
    }
}
