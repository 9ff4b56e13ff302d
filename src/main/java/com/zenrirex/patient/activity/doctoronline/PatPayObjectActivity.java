/*
 * Runs the pay-by-balance step for a consultation, a phone consultation or a VIP plan. Each show
 * overload puts the order type and its ids into the intent. initData reads the type and status and
 * calls createOrder, which posts them and, on success, keeps the order id and the parsed order and
 * shows the price and balance. The submit button pays only once that order has arrived, and a
 * successful payOrder opens the success screen and closes this one.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.CreateOrderBean;
import com.zenrirex.patient.bean.VipItemBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.StrUtil;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.CommonTopView;

import org.json.JSONObject;

/**
 * 支付：下单（咨询 "1"、电话咨询 "2"、VIP "3"），显示应付金额与余额，用余额支付
 */
public class PatPayObjectActivity extends BaseActivity {

    CommonTopView topview;
    TextView tv_pay_price;
    TextView tv_my_balance;
    Button btn_submit;

    /**
     * Sent as orderType and forwarded to the success screen; createOrder also uses it to choose
     * which ids to send.
     */
    private String consult_type;
    /**
     * Only the existing-consultation overload supplies this, so other entries read the default 0.
     * It is forwarded unchanged to the success screen.
     */
    private int status;
    /**
     * Null until createOrder succeeds and parses. onClick uses it as the gate for paying.
     */
    private CreateOrderBean orderBean;
    /**
     * Read separately from the raw order JSON's id field; payOrder sends it.
     */
    private String orderId;

    /** 电话咨询 */
    public static void show(Activity activity, String consult_type, String doctorId) {
        Intent intent = new Intent(activity, PatPayObjectActivity.class);
        intent.putExtra("consult_type", consult_type);
        intent.putExtra("doctorId", doctorId);
        activity.startActivity(intent);
    }

    /** 已有咨询 */
    public static void show(Activity activity, String consult_type, String patientId, String patientAskId, int status) {
        Intent intent = new Intent(activity, PatPayObjectActivity.class);
        intent.putExtra("consult_type", consult_type);
        intent.putExtra("patientId", patientId);
        intent.putExtra("patientAskId", patientAskId);
        intent.putExtra("status", status);
        activity.startActivity(intent);
    }

    /** VIP 套餐 */
    public static void show(Activity activity, VipItemBean vipItemBean, String teamId) {
        Intent intent = new Intent(activity, PatPayObjectActivity.class);
        intent.putExtra("consult_type", "3");
        // Only the plan's type is passed, as an int extra that createOrder reads back as goodsType
        // with default 0.
        intent.putExtra("goodsType", vipItemBean.getType());
        intent.putExtra("teamId", teamId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_pat_pay_object_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        topview = (CommonTopView) findViewById(R.id.topview);
        tv_pay_price = (TextView) findViewById(R.id.tv_pay_price);
        tv_my_balance = (TextView) findViewById(R.id.tv_my_balance);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        topview.setAppTitle("支付");
        consult_type = getIntent().getStringExtra("consult_type");
        // Defaults to 0 when the extra is absent, as it is for phone consultations and VIP plans.
        status = getIntent().getIntExtra("status", 0);
        createOrder();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // A tap before the order arrives, or after order parsing failed, is ignored.
                if (orderBean != null) {
                    payOrder();
                }
                break;
        }
    }

    /** 下单（同一咨询/套餐未付的订单由服务器取回），返回订单与余额 */
    private void createOrder() {
        Intent intent = getIntent();
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", PsPre.getString("LogInId"));
        requestParams.put("orderType", consult_type);
        // Any type other than "1" and "2" falls to the last branch, so a missing consult_type
        // extra also sends teamId and goodsType.
        if ("1".equals(consult_type)) {
            requestParams.put("patientId", intent.getStringExtra("patientId"));
            requestParams.put("patientAskId", intent.getStringExtra("patientAskId"));
        } else if ("2".equals(consult_type)) {
            requestParams.put("doctorId", intent.getStringExtra("doctorId"));
        } else {
            requestParams.put("teamId", intent.getStringExtra("teamId"));
            requestParams.put("goodsType", intent.getIntExtra("goodsType", 0));
        }
        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.example:8080/zenrirex/api/order/create");
        task.initPOST(false, requestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                // A parse error is only printed, which leaves orderBean null, so the pay button
                // stays inert.
                try {
                    JSONObject jobj = new JSONObject(data);
                    // The order object is taken as a string so it can be parsed twice: once for
                    // its id and once into CreateOrderBean.
                    String order = jobj.getString("order");
                    orderId = new JSONObject(order).getString("id");
                    orderBean = new ObjectMapper().readValue(order, CreateOrderBean.class);
                    tv_pay_price.setText("￥" + StrUtil.getFormatDouble(orderBean.getOrigAmount()) + "元");
                    tv_my_balance.setText("￥" + StrUtil.getFormatDouble(jobj.getDouble("balance")) + "元");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(PatPayObjectActivity.this, error.getMessage());
            }
        });
    }

    /** 余额支付；余额不足时服务器拒绝并给出提示 */
    private void payOrder() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", PsPre.getString("LogInId"));
        requestParams.put("orderId", orderId);
        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.example:8080/zenrirex/api/order/pay");
        task.initPOST(false, requestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                // Passes the original amount, the order, and the type and status this screen was
                // opened with. This screen then closes, so Back does not return to an order that
                // is already paid.
                PatPaySucessActivity.show(PatPayObjectActivity.this, orderBean.getOrigAmount(), orderBean, consult_type, 0, status);
                finish();
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(PatPayObjectActivity.this, error.getMessage());
            }
        });
    }
}
