/*
 * Fills each row of the VIP service list from a MyVIPItemBean, reusing the consult list's row
 * layout and holder fields. getView takes the holder from the view tag when the row is recycled
 * and shows the team and chief doctor in the name and question slots. It hides the time, and sets
 * the status text and colour from isNeedComplete alone.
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
import com.zenrirex.patient.bean.MyVIPItemBean;

/**
 *我的-》VIP服务列表适配器
 *
 */

public class FM2MyVipAdapter extends MyBaseAdapter<MyVIPItemBean>{

    public FM2MyVipAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its holder stored in the view tag. A recycled row reads the
        // holder back instead of looking views up again.
        ViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.fm1_consult_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        MyVIPItemBean myVIPItemBean = mList.get(position);
        // The heading is "VIP" joined with the order category by string concatenation.
        holder.tv_item_type.setText("VIP" + myVIPItemBean.getOrderCategory());
        holder.tv_consult_type.setText("团队");
        holder.tv_consult_type2.setText("首席专家");
        holder.tv_consutl_name.setText(myVIPItemBean.getTeamName());
        holder.tv_consult_question.setText(myVIPItemBean.getChiefDoctorName());
        // Nothing in this adapter makes the time visible again. The marker, arrow and delete views
        // are never touched, so they keep the visibility they were inflated with.
        holder.tv_consut_time.setVisibility(View.GONE);
        // Only the exact string "1" selects the complete-info text with color_ff6076. Null, or any
        // other value, gives the in-progress text with color_969696.
        if("1".equals(myVIPItemBean.getIsNeedComplete())){
            holder.tv_consult_state.setText("完善信息");
            holder.tv_consult_state.setTextColor(mContext.getResources().getColor(R.color.color_ff6076));
        }else{
            holder.tv_consult_state.setText("交流中");
            holder.tv_consult_state.setTextColor(mContext.getResources().getColor(R.color.color_969696));
        }

        return convertView;
    }

    class ViewHolder{
        @Bind(R.id.tv_item_type)
        TextView tv_item_type;//项目类型
        @Bind(R.id.tv_consut_time)TextView tv_consut_time;//项目时间
        @Bind(R.id.tv_consutl_name)TextView tv_consutl_name;//咨询人名字
        @Bind(R.id.tv_consult_type)TextView tv_consult_type;//咨询人类型
        @Bind(R.id.tv_consult_type2)TextView tv_consult_type2;//问题关键字段
        @Bind(R.id.tv_consult_question)TextView tv_consult_question;//问题详情或描述
        @Bind(R.id.tv_consult_state)TextView tv_consult_state;//咨询项目状态
        @Bind(R.id.iv_new_mes)ImageView iv_new_mes;//新消息提示
        @Bind(R.id.iv_right_arrow)ImageView iv_right_arrow;//右箭头
        @Bind(R.id.tv_close_con)TextView tv_close_con;//关闭会话

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
