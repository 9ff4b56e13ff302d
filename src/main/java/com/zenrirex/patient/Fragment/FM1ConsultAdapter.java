/*
 * Fills each row of a patient's consultation list from a ConsultBaseBean, and lets unpaid
 * consultations be deleted on the server. getView reuses the row holder through the view tag and
 * picks labels by the VIP flag and by type 1 versus any other type. It picks the status text
 * through getState, getVipState or getVipCallState, and picks the marker, arrow and colour from
 * payStatus and status. The delete text calls delThisMes, which posts the ID and, on success,
 * removes the entry from the shared mList and refreshes the list.
 */
package com.zenrirex.patient.Fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.MyBaseAdapter;
import com.zenrirex.patient.bean.ConsultBaseBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.util.Tools;

/**
 * 我的咨询列表适配器
 *
 */

public class FM1ConsultAdapter extends MyBaseAdapter<ConsultBaseBean> {

    public FM1ConsultAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and keeps its holder in the view tag. A recycled row takes the
        // holder back from the tag, so the ID lookups run once per row view.
        ViewHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.fm1_consult_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each branch below sets the texts, visibilities and colour of every view it reaches, so a
        // recycled row does not show the previous item's values.
        final ConsultBaseBean consultBean = mList.get(position);
        // Any exception while filling the row is printed and swallowed. The row is still returned,
        // holding whatever was set before the failure.
        try {
            // An isVip above zero switches the labels to team and chief doctor. Type still chooses
            // the heading: 1 gives one VIP heading, any other type the call one.
            if(consultBean.getIsVip()>0){
                //vip服务
                holder.tv_consult_type.setText("团队");
                holder.tv_consult_type2.setText("首席专家");
                holder.tv_consutl_name.setText(consultBean.getTeamName());
                holder.tv_consult_question.setText(consultBean.getChiefDoctorName());
                holder.tv_item_type.setText(1 == consultBean.getType()?"VIP服务":"VIP一键通话");
            }else{
                // For non-VIP items, type 1 shows the patient and question, and any other type
                // shows the doctor and specialty.
                holder.tv_item_type.setText(1 == consultBean.getType()?"名医在线":"一键通话");
                //普通图文咨询
                if(1 == consultBean.getType()){
                    holder.tv_consult_type.setText("患者");
                    holder.tv_consult_type2.setText("提问");
                    holder.tv_consutl_name.setText(consultBean.getPatientName());
                    // The question shows the last entry of the contents list; when it is null or
                    // empty the question is left blank.
                    if (consultBean.getContents()!=null && consultBean.getContents().size()>0){
                        ConsultBaseBean.AskContentBean askContentBean = consultBean.getContents().get(consultBean.getContents().size()-1);
                        holder.tv_consult_question.setText(askContentBean.getContent());
                    }else{
                        holder.tv_consult_question.setText("");
                    }
                }else{
                    holder.tv_consult_type.setText("医生");
                    holder.tv_consult_type2.setText("擅长");
                    // A missing doctor leaves name and specialty blank, as getState does with the name.
                    boolean noDoctor = consultBean.getDoctor() == null;
                    holder.tv_consutl_name.setText(noDoctor ? "" : consultBean.getDoctor().getName());
                    holder.tv_consult_question.setText(noDoctor ? "" : consultBean.getDoctor().getSpecialtyArea());
                }

            }

            // The pattern gives year-month-day and hours:minutes. updateTime is passed as stored
            // and converted by Tools.longTimeToFormat.
            holder.tv_consut_time.setText(Tools.longTimeToFormat(consultBean.getUpdateTime(),"yyyy-MM-dd HH:mm"));

            // A payStatus of exactly 1 counts as paid. Any other value, including 0, takes the
            // unpaid branch, the only branch that shows the delete text.
            if(consultBean.getPayStatus()==1){
                // For VIP items, type 1 takes its text from getVipState and any other type from
                // getVipCallState. Non-VIP items use getState, which also reads the bean's type
                // and doctor.
                if(consultBean.getIsVip()>0){
                    if(1 == consultBean.getType()){
                        holder.tv_consult_state.setText(getVipState(consultBean.getStatus()));//状态转换
                    }else{
                        holder.tv_consult_state.setText(getVipCallState(consultBean.getStatus()));//状态转换
                    }
                }else{
                    holder.tv_consult_state.setText(getState(consultBean.getStatus(),consultBean));//状态转换
                }

                //重置状态
                if(3==consultBean.getStatus()|| 4==consultBean.getStatus() || 7==consultBean.getStatus() || 8==consultBean.getStatus()){
                    holder.tv_close_con.setVisibility(View.GONE);//隐藏关闭会话
                    holder.iv_right_arrow.setVisibility(View.GONE);//隐藏右箭头
                    holder.iv_new_mes.setVisibility(View.GONE);
                    holder.tv_consult_state.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                }else{
                    holder.iv_right_arrow.setVisibility(View.VISIBLE);//显示右箭头
                    holder.tv_close_con.setVisibility(View.GONE);//隐藏关闭会话
                    // Status 0 shows the loading drawable in the marker slot, and status 5 shows
                    // the red dot with color_ff6076 text. Statuses 1, 2, 6 and any unlisted code
                    // hide the marker.
                    if(consultBean.getStatus() == 0){
                        //处于匹配状态
                        holder.iv_new_mes.setVisibility(View.VISIBLE);
                        holder.iv_new_mes.setImageResource(R.drawable.p_w_d_loading);//显示加载动画

                        //设置字体颜色
                        holder.tv_consult_state.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                    }else if(consultBean.getStatus() == 5){
                        holder.iv_new_mes.setVisibility(View.VISIBLE);
                        holder.iv_new_mes.setImageResource(R.drawable.shape_red_circle);//显示新消息红点

                        //设置字体颜色
                        holder.tv_consult_state.setTextColor(mContext.getResources().getColor(R.color.color_ff6076));
                    }else{
                        holder.iv_new_mes.setVisibility(View.GONE);
                        //设置字体颜色
                        holder.tv_consult_state.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                    }
                }
            }else{
                //设置未支付
                holder.tv_consult_state.setText("未支付");
                // For example, payStatus 0 with status 6 still shows the unpaid text, the delete
                // text and the red dot, whatever the status code.
                holder.tv_close_con.setVisibility(View.VISIBLE);//显示删除
                holder.iv_right_arrow.setVisibility(View.VISIBLE);//显示右箭头
                holder.iv_new_mes.setVisibility(View.VISIBLE);
                holder.iv_new_mes.setImageResource(R.drawable.shape_red_circle);//显示红点

                //设置字体颜色
                holder.tv_consult_state.setTextColor(mContext.getResources().getColor(R.color.color_ff6076));
            }

            //关闭会话 删除条目
            holder.tv_close_con.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delThisMes(consultBean.getId(),position);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    /**删除条目*/
    private void delThisMes(String patientAskId, final int position) {
        if(StringUtils.isEmpty(patientAskId))return;
        RequestParams requestParams = new RequestParams();
        requestParams.put("patientAskId",patientAskId);
        HttpAsyncTask task=new HttpAsyncTask(mContext, "https://service.clinic.example:8080/zenrirex/api/patientask/delete");
        task.initPOST(false,requestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try{
                    // Any exception from remove, such as an index past the end of mList, is
                    // printed and leaves the list unchanged.
                    mList.remove(position);
                    notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(HttpTaskError error) {
                // On failure, the error message is passed to TipsToast.showTips and the entry
                // stays in the list.
                TipsToast.showTips(mContext,error.getMessage());
            }
        });
    }

    /**获取状态*/
    private String getState(int status,ConsultBaseBean consultBean){
        String docname = "";
        if (consultBean.getDoctor()!=null){
            docname = consultBean.getDoctor().getName();
            if(StringUtils.isEmpty(docname))docname = "";
        }
        String s_st = "";
        switch (status){
            case 0:
                s_st = "正在为您寻找合适的医生";
                break;
            case 1:
                if(consultBean.getType() == 1){
                    s_st = "已为您分配好医生，请等待" + docname + "医生答复";
                }else{
                    s_st = "等待"+docname+"回呼";
                }
                break;
            case 2:
                s_st = "您和"+docname+"的咨询已结束";
                break;
            case 3:
                s_st = "医生忙碌中，我们的客服人员将为您处理，请稍等。";
                break;
            case 4:
                s_st = "医生忙碌中，我们的客服人员将为您处理，请稍等。";
                break;
            case 5:
                s_st = docname+"有新的答复\u200b";
                break;
            case 6:
                s_st = "您和"+docname+"\u200b正在交流中";
                break;
            case 7:
                s_st = "您和"+docname+"的咨询已结束\u200b";
                break;
            case 8:
                s_st = "您和"+docname+"的咨询已结束\u200b";
                break;
        }
        return s_st;
    }

    /**获取vip专家团状态*/
    private  String getVipState(int status) {
        String text = "";
        switch (status){
            case 0:
                break;
            case 1:
                text = "您的VIP服务已开通";
                break;
            case 2:
                text = "您的VIP服务已完成";
                break;
            case 3:
                text = "医生忙碌中，我们的客服人员将为您处理，请稍等";
                break;
            case 4:
                text = "医生忙碌中，我们的客服人员将为您处理，请稍等";
                break;
            case 5:
                text = "专家团队有新的答复\u200b";
                break;
            case 6:
                text = "\u200b您与专家团队正在交流中";
                break;
            case 7:
                text = "您的VIP服务已关闭";
                break;
            case 8:
                text = "您的VIP服务已失效";
                break;
        }
        return text;
    }

    /**获取vip专家团通话状态*/
    private  String getVipCallState(int status) {
        String text = "";
        switch (status){
            case 0:
                break;
            case 1:
                text = "请等待专家团队的回呼";
                break;
            case 2:
                text = "您与专家团队的通话已结束";
                break;
            case 3:
                text = "医生忙碌中，客服人员将为您处理，请稍等";
                break;
            case 4:
                text = "医生忙碌中，客服人员将为您处理，请稍等";
                break;
            case 7:
                text = "您和专家团队的通话已结束";
                break;
            case 8:
                text = "您和专家团队的通话已结束";
                break;
        }
        return text;
    }

    /**
     * Fields are package-private so that the ViewBinder class can assign them directly.
     * Construction fails if the inflated row lacks any of the bound IDs.
     */
    class ViewHolder{
        @Bind(R.id.tv_item_type)TextView tv_item_type;//项目类型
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
