/*
 * Shows what an order cost after payment: the original amount, the amount shown as balance and the
 * remaining amount paid. It then reports the payment over EventBus when its button is pressed.
 * Everything comes from intent extras set by show. consult_type decides whether the screen reads
 * as a consultation receipt or a VIP page, and together with status it picks which event getSubmit
 * posts before the screen closes.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.CreateOrderBean;
import com.zenrirex.patient.bean.event.PayMesCountEventBean;
import com.zenrirex.patient.bean.event.StartConsultEventBean;
import com.zenrirex.patient.util.StrUtil;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.views.CommonTopView;

import de.greenrobot.event.EventBus;

public class PatPaySucessActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.topview)
    CommonTopView topview;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.tv_total_price)
    TextView tv_total_price;
    @Bind(R.id.tv_balance_price)
    TextView tv_balance_price;
    @Bind(R.id.tv_sucess_pay_price)
    TextView tv_sucess_pay_price;
    @Bind(R.id.ll_bottom_mes)
    LinearLayout ll_bottom_mes;
    /**
     * Amount shown in the balance row; read with a default of 0, in which case the paid row equals
     * the full original amount.
     */
    private double d_my_price;
    private CreateOrderBean orderBean;
    private String consult_type;
    /**
     * buyAskCount is forwarded in PayMesCountEventBean; status is read with a default of 0 and
     * compared with 2 in getSubmit.
     */
    private int buyAskCount;
    private int status;

    /**
     * Each argument becomes a same-named extra except patentstatus, which is stored as "status".
     */
    public static void show(Activity activity, Double d_my_price, CreateOrderBean orderBean, String consult_type, int buyAskCount, int patentstatus) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, PatPaySucessActivity.class);
        intent.putExtra("d_my_price", d_my_price);
        intent.putExtra("orderBean", orderBean);
        intent.putExtra("consult_type", consult_type);
        intent.putExtra("buyAskCount", buyAskCount);
        intent.putExtra("status", patentstatus);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_pat_pay_sucess_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        topview.setAppTitle("支付");
        topview.setRightTextViewText("查看咨询状态");
        if (getIntent() != null) {
            orderBean = (CreateOrderBean) getIntent().getSerializableExtra("orderBean");
            d_my_price = getIntent().getDoubleExtra("d_my_price", 0);
            consult_type = getIntent().getStringExtra("consult_type");
            buyAskCount = getIntent().getIntExtra("buyAskCount", 0);
            status = getIntent().getIntExtra("status", 0);
            // A null or empty type, "1" and "2" are consultation payments: the bottom message is
            // hidden and both buttons lead to the consultation status. Any other type gets the VIP
            // title, the bottom message and a home button.
            if (StringUtils.isEmpty(consult_type) || "1".equals(consult_type) || "2".equals(consult_type)) {
                ll_bottom_mes.setVisibility(View.GONE);
                topview.setRightTextViewText("查看咨询状态");
                btn_submit.setText("查看咨询状态");

            } else {
                topview.setAppTitle("VIP贵宾");
                ll_bottom_mes.setVisibility(View.VISIBLE);
                topview.setRightTextViewText("首页");
                btn_submit.setText("首页");
            }
        }
        tv_total_price.setText("￥" + StrUtil.getFormatDouble(orderBean.getOrigAmount()) + "元");
        tv_balance_price.setText("￥" + StrUtil.getFormatDouble(d_my_price) + "元");
        // Paid amount is the original minus the balance, e.g. 100 and 30 show 100, 30 and 70.
        double sy_price = orderBean.getOrigAmount() - d_my_price;
        tv_sucess_pay_price.setText("￥" + StrUtil.getFormatDouble(sy_price) + "元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                getSubmit();
                break;
        }
    }

    private void getSubmit() {
        // Type "1" with status 2 posts the purchased count instead of starting a consultation.
        // Every other case posts StartConsultEventBean with the type, which DoctorOneCallActivity
        // uses to close itself on "2".
        if ("1".equals(consult_type)) {
            if (status == 2) {
                EventBus.getDefault().post(new PayMesCountEventBean(buyAskCount));
            } else {
                EventBus.getDefault().post(new StartConsultEventBean(consult_type));
            }
        } else if ("2".equals(consult_type)) {
            EventBus.getDefault().post(new StartConsultEventBean(consult_type));
        } else {
            EventBus.getDefault().post(new StartConsultEventBean(consult_type));
        }

        // The screen closes after posting, whichever event was sent.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
