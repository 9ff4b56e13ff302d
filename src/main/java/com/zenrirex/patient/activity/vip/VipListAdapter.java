/*
 * Builds one list row per MyVIPItemBean, showing the order category, the team and chief doctor
 * names, and a status taken from the audit and completion flags. Rows are recycled: a new row is
 * inflated once and carries its ViewHolder as its tag, and later calls reuse both. mList, mContext
 * and inflater are inherited from MyBaseAdapter.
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
import com.zenrirex.patient.base.MyBaseAdapter;
import com.zenrirex.patient.bean.MyVIPItemBean;

public class VipListAdapter extends MyBaseAdapter<MyVIPItemBean> {

    public VipListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the XML root's layout params are not applied.
            // Storing the holder as the tag lets recycled rows skip the id lookups.
            convertView = inflater.inflate(R.layout.fm1_consult_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyVIPItemBean myVIPItemBean = mList.get(position);

        holder.tv_item_type.setText("VIP" + myVIPItemBean.getOrderCategory());
        holder.tv_consult_type.setText("团队");
        holder.tv_consult_type2.setText("首席专家");
        holder.tv_consutl_name.setText(myVIPItemBean.getTeamName());
        holder.tv_consult_question.setText(myVIPItemBean.getChiefDoctorName());
        // The time view is hidden on every call, so a recycled row never shows a time.
        holder.tv_consut_time.setVisibility(View.GONE);
        // For example, audit status 0 gives a grey "正在审核". Any other status with isNeedComplete
        // "1" gives "完善信息" in color_ff6076, and otherwise the row shows a grey "交流中". Each branch
        // sets both text and colour, so a recycled row's status never keeps an old colour.
        if (myVIPItemBean.getAuditStatus() == 0) {
            holder.tv_consult_state.setText("正在审核");
            holder.tv_consult_state.setTextColor(mContext.getResources().getColor(R.color.color_969696));
        } else {
            if ("1".equals(myVIPItemBean.getIsNeedComplete())) {
                holder.tv_consult_state.setText("完善信息");
                holder.tv_consult_state.setTextColor(mContext.getResources().getColor(R.color.color_ff6076));
            } else {
                holder.tv_consult_state.setText("交流中");
                holder.tv_consult_state.setTextColor(mContext.getResources().getColor(R.color.color_969696));
            }
        }

        return convertView;
    }


    class ViewHolder {
        @Bind(R.id.tv_item_type)
        TextView tv_item_type;     //咨询类型

        @Bind(R.id.tv_consut_time)
        TextView tv_consut_time;   //咨询时间

        @Bind(R.id.tv_consutl_name)
        TextView tv_consutl_name;

        @Bind(R.id.tv_consult_type)
        TextView tv_consult_type;

        @Bind(R.id.tv_consult_type2)
        TextView tv_consult_type2; //接诊专家

        @Bind(R.id.tv_consult_question)
        TextView tv_consult_question;

        @Bind(R.id.tv_consult_state)
        TextView tv_consult_state;   //咨询状态

        @Bind(R.id.iv_new_mes)
        ImageView iv_new_mes;        //未读消息

        @Bind(R.id.iv_right_arrow)
        ImageView iv_right_arrow;
        @Bind(R.id.tv_close_con)
        TextView tv_close_con;       //关闭咨询信息

        /**
         * Binding runs through the generated binder for this class and fills all ten fields from
         * the row.
         */
        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
