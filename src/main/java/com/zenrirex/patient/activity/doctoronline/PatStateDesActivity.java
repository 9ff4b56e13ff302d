/*
 * Collects a patient and an illness description, then creates a consultation. initData may preset
 * the patient and doctor from intent extras. The activity registers with EventBus on creation, so
 * a patient chosen in SelPatientActivity arrives through onEvent and replaces hisNameBean. Submit
 * checks that a patient and a description are present, then posts them with the optional doctor
 * and doctor code. On success it opens PatPayObjectActivity for the new consultation and finishes.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.ConsultBaseBean;
import com.zenrirex.patient.bean.ConsultHisNameBean;
import com.zenrirex.patient.bean.DoctorDetailBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyTitleContentLineView;

import de.greenrobot.event.EventBus;

/**
 * 病情描述：选择患者、描述病情后提交，服务器建立咨询后去支付
 */
public class PatStateDesActivity extends BaseActivity implements View.OnClickListener {

    CommonTopView topview;
    MyTitleContentLineView tcl_pat_name;
    MyTitleContentLineView tcl_doctor_name;
    EditText et_state_des;
    Button btn_submit;

    /**
     * The selected patient. Null until given by an extra or by onEvent, and submit is blocked
     * while it is null.
     */
    ConsultHisNameBean hisNameBean;
    /**
     * Null when opened without a doctor. In that case the doctor row is hidden and no doctorId is
     * sent.
     */
    DoctorDetailBean doctorDetailBean;
    /**
     * Sent as doctorCode only when non-empty.
     */
    String doctor_code;

    /**
     * 新的咨询，未选医生：由服务器分配
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, PatStateDesActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens with a preset patient, doctor and doctor code. Both beans travel as Serializable
     * extras, so their classes must stay serializable.
     */
    public static void show(Activity activity, ConsultHisNameBean hisNameBean, DoctorDetailBean doctorDetailBean, String doctor_code) {
        Intent intent = new Intent(activity, PatStateDesActivity.class);
        intent.putExtra("advisable", hisNameBean);
        intent.putExtra("doctor_detail", doctorDetailBean);
        intent.putExtra("doctor_code", doctor_code);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_pat_state_des_layout);
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate, which has already run initView and initData.
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        topview = (CommonTopView) findViewById(R.id.topview);
        tcl_pat_name = (MyTitleContentLineView) findViewById(R.id.tcl_pat_name);
        tcl_doctor_name = (MyTitleContentLineView) findViewById(R.id.tcl_doctor_name);
        et_state_des = (EditText) findViewById(R.id.et_state_des);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        tcl_pat_name.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        topview.setAppTitle("病情描述");
        // Both casts yield null when the no-argument show was used, and the later null checks
        // handle that.
        hisNameBean = (ConsultHisNameBean) getIntent().getSerializableExtra("advisable");
        doctorDetailBean = (DoctorDetailBean) getIntent().getSerializableExtra("doctor_detail");
        doctor_code = getIntent().getStringExtra("doctor_code");
        if (hisNameBean != null) {
            tcl_pat_name.setTvContent(hisNameBean.getName());
        }
        if (doctorDetailBean != null) {
            tcl_doctor_name.setTvContent(doctorDetailBean.getName());
        } else {
            tcl_doctor_name.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tcl_pat_name:
                SelPatientActivity.show(this);
                break;
            case R.id.btn_submit:
                if (hisNameBean == null) {
                    TipsToast.showTips(this, "请选择患者");
                } else if (StringUtils.isEmpty(et_state_des.getText().toString().trim())) {
                    TipsToast.showTips(this, "请描述病情");
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * 提交病情描述，服务器建立咨询后去支付
     */
    private void submit() {
        RequestParams params = new RequestParams();
        params.put("userId", PsPre.getString("LogInId"));
        // hisNameBean is non-null here because onClick checks it before calling submit.
        params.put("patientId", hisNameBean.getId());
        if (doctorDetailBean != null) {
            params.put("doctorId", doctorDetailBean.getId());
        }
        if (!StringUtils.isEmpty(doctor_code)) {
            params.put("doctorCode", doctor_code);
        }
        params.put("content", et_state_des.getText().toString().trim());
        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.example:8080/zenrirex/api/patientask/create");
        task.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                // If the response does not parse, the error is printed and the user stays on this
                // screen with the text intact.
                try {
                    ObjectMapper obj = new ObjectMapper();
                    ConsultBaseBean consultBaseBean = obj.readValue(data, ConsultBaseBean.class);
                    // The new consultation's patient id and id go to the payment screen as type
                    // "1" with status 1.
                    PatPayObjectActivity.show(PatStateDesActivity.this, "1", consultBaseBean.getPatientId(), consultBaseBean.getId(), 1);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(PatStateDesActivity.this, error.getMessage());
            }
        });
    }

    /**
     * SelPatientActivity 选中或新增的患者
     */
    public void onEvent(ConsultHisNameBean bean) {
        // EventBus finds this method by its onEvent name and ConsultHisNameBean parameter, so it
        // is called only while this activity is registered.
        hisNameBean = bean;
        tcl_pat_name.setTvContent(bean.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching a destroyed activity and releases the
        // reference EventBus holds to it.
        EventBus.getDefault().unregister(this);
    }
}
