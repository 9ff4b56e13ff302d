/*
 * Lets the user pick one of their earlier patient profiles, or enter a new one, before consulting
 * the doctor passed in the launch intent. initView wires the click listeners, builds the date and
 * sex pickers and reads the doctor extras. initData loads the user's earlier patients into the
 * grid. A grid tap or either confirm control runs submitData, which either saves a new patient
 * first or routes the chosen one. With a doctor code, routing goes straight to
 * PatStateDesActivity; without one, a status request chooses between payment, chat, a tip or
 * PatStateDesActivity.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.ConsultBaseBean;
import com.zenrirex.patient.bean.ConsultHisNameBean;
import com.zenrirex.patient.bean.DoctorBaseBean;
import com.zenrirex.patient.bean.DoctorDetailBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.im.ChattingActivity;
import com.zenrirex.patient.im.util.LogUtil;
import com.zenrirex.patient.pickerview.DatePickerWindow;
import com.zenrirex.patient.pickerview.SexPickerWindow;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.util.Tools;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyEditTextView;
import com.zenrirex.patient.views.MyTitleContentLineView;

import java.util.List;

import org.json.JSONObject;

public class SelPatientNoNewActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.topview)
    CommonTopView topview;

    @Bind(R.id.content_gridview)
    GridView content_gridview;

    @Bind(R.id.met_pat_name)
    MyEditTextView met_pat_name;

    @Bind(R.id.tcl_pat_sex)
    MyTitleContentLineView tcl_pat_sex;

    @Bind(R.id.tcl_pat_bir)
    MyTitleContentLineView tcl_pat_bir;

    @Bind(R.id.ll_consult_history)
    LinearLayout ll_consult_history;

    @Bind(R.id.btn_submit)
    Button btn_submit;

    /**
     * Doctor read from the launch intent; its id is sent in the status request.
     */
    private DoctorDetailBean doctorDetailBean;

    private ConsultHistoryAdapter consultHistoryAdapter;

    /**
     * Null when launched through the two-argument show. A non-empty value skips the status request
     * and goes to PatStateDesActivity instead.
     */
    private String doctor_code;

    /**
     * Patient currently chosen, set by a grid tap or by a successful save; null until one of those
     * happens.
     */
    ConsultHisNameBean hisNameBean;

    /**
     * Starts this screen without a doctor code, so every submission takes the status-request path.
     */
    public static void show(final Activity activity, final DoctorDetailBean doctorDetailBean) {
        final Bundle bundle = new Bundle();
        final Intent intent = new Intent(activity, SelPatientNoNewActivity.class);
        intent.putExtra("doctor_detail", doctorDetailBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Adds the doctor code extra, which makes submitData hand the chosen patient straight to
     * PatStateDesActivity.
     */
    public static void show(final Activity activity, final DoctorDetailBean doctorDetailBean, final String doctor_code) {
        final Bundle bundle = new Bundle();
        final Intent intent = new Intent(activity, SelPatientNoNewActivity.class);
        intent.putExtra("doctor_detail", doctorDetailBean);
        intent.putExtra("doctor_code", doctor_code);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The layout is set before delegating to the superclass, so the views already exist when
        // super.onCreate executes.
        setContentView(R.layout.act_sel_patient_no_new_layout);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        // The top bar's right text and the submit button both lead to submitData through onClick;
        // the two picker rows toggle their popups.
        topview.getRightTextView().setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tcl_pat_bir.setOnClickListener(this);
        tcl_pat_sex.setOnClickListener(this);
        // Both pickers are built here, before any click can reach onClick, which only null-checks
        // them.
        initPopw();
        initSexPopw();
        if (getIntent() != null) {
            doctorDetailBean = (DoctorDetailBean) getIntent().getSerializableExtra("doctor_detail");
            doctor_code = getIntent().getStringExtra("doctor_code");
        }
    }


    @Override
    public void initData() {
        topview.setAppTitle("选择患者");
        topview.setRightTextViewText("确定");

        // The adapter is attached before getOldNickList runs because that request's success
        // callback fills it.
        consultHistoryAdapter = new ConsultHistoryAdapter(this);
        content_gridview.setAdapter(consultHistoryAdapter);
        getOldNickList();
        content_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                // A tap replaces any earlier choice, highlights it through setOneSle and submits
                // at once, so one tap proceeds without pressing confirm.
                hisNameBean = (ConsultHisNameBean) consultHistoryAdapter.getItem(i);
                consultHistoryAdapter.setOneSle(i);
                submitData();
            }
        });
    }


    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_topRightText:
            case R.id.btn_submit:
                submitData();
                break;
            case R.id.tcl_pat_bir:
                // Each picker row toggles its popup: a second tap while it is shown dismisses it.
                if (dateWindow != null) {
                    if (dateWindow.isShowing()) {
                        dateWindow.dismiss();
                    } else {
                        dateWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case R.id.tcl_pat_sex:
                if (sexWindow != null) {
                    if (sexWindow.isShowing()) {
                        sexWindow.dismiss();
                    } else {
                        sexWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Decides from two inputs, the grid selection and the typed name. A typed name takes
     * precedence: with a selection plus a typed name, the third branch validates and saves a new
     * patient. Only a selection with an empty name reuses the existing patient, and neither input
     * gives just a tip.
     */
    private void submitData() {
        if (hisNameBean == null && StringUtils.isEmpty(met_pat_name.getCEtText())) {
            TipsToast.showTips(SelPatientNoNewActivity.this, "请选择患者或添加新的患者!");
        } else if (hisNameBean != null && StringUtils.isEmpty(met_pat_name.getCEtText())) {
            // Without a doctor code the server response decides the next screen. With one, this
            // screen closes right after handing the patient over.
            if(TextUtils.isEmpty(doctor_code)) {
                getPatientTaskStatus();
            } else {
                PatStateDesActivity.show(SelPatientNoNewActivity.this, hisNameBean, doctorDetailBean, doctor_code);
                finish();
            }
        } else {
            if (check()) {
                saveNewName();
            }
        }
    }

    /**
     * Requests the logged-in user's patients, keyed by the id stored under LogInId. A null or
     * empty list leaves the adapter unchanged, and parse errors are only printed.
     */
    private void getOldNickList() {
        RequestParams params = new RequestParams();
        params.put("userId", PsPre.getString("LogInId"));
        final HttpAsyncTask task = new HttpAsyncTask(this, "https://api.example:8080/service/api/patient/list");
        task.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success(final String data, final String msg) {
                try {
                    ObjectMapper obj = new ObjectMapper();
                    List<ConsultHisNameBean> hisNameBeans = obj.readValue(data, new TypeReference<List<ConsultHisNameBean>>() {
                    });
                    if (hisNameBeans != null && hisNameBeans.size() > 0) {
                        consultHistoryAdapter.setList(hisNameBeans);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(final HttpTaskError error) {
                TipsToast.showTips(SelPatientNoNewActivity.this, error.getMessage());
            }
        });
    }

    /**
     * Expects hisNameBean and doctorDetailBean to be set, since both ids are read without checks.
     * The response carries a status string and a patientAsk object, which Jackson parses from its
     * string form. Any parse failure lands in the catch and shows the status-failure tip.
     */
    private void getPatientTaskStatus() {
        RequestParams params = new RequestParams();
        params.put("patientId", hisNameBean.getId());
        params.put("doctorId", doctorDetailBean.getId());
        HttpAsyncTask task = new HttpAsyncTask(this, "https://api.example:8080/service/api/patientask/isValid");
        task.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    JSONObject jobj = new JSONObject(data);
                    ObjectMapper obj = new ObjectMapper();
                    ConsultBaseBean consultBaseBean = obj.readValue(jobj.optString("patientAsk"), ConsultBaseBean.class);
                    String status = jobj.optString("status");
                    // This status sends the patient to PatStateDesActivity, the same screen used
                    // when a doctor code is present.
                    if ("40046".equals(status)) {
                        PatStateDesActivity.show(SelPatientNoNewActivity.this, hisNameBean, doctorDetailBean, doctor_code);
                    } else if ("1".equals(status)) {
                        DoctorBaseBean doctorBaseBean = consultBaseBean.getDoctor();
                        if (doctorBaseBean == null) {
                            TipsToast.showTips(SelPatientNoNewActivity.this, "医生信息获取失败请稍后再试！");
                            return;
                        }
                        Intent intent = new Intent(SelPatientNoNewActivity.this, ChattingActivity.class);
                        intent.putExtra("recipients", doctorBaseBean.getId());
                        intent.putExtra("contact_user", doctorBaseBean.getName());
                        intent.putExtra("contact_user_heard", doctorBaseBean.getHeadPicUrl());
                        intent.putExtra("consult_basebean", consultBaseBean);
                        intent.putExtra("is_customer_service", false);
                        startActivity(intent);
                    } else {
                        // For any other status the consult's own fields decide. Payment status is
                        // tested first, so an unpaid consult opens the payment screen whatever its
                        // status is; for example, payStatus 0 with status 3 goes to payment, not
                        // to the manual-processing tip.
                        if (consultBaseBean == null) {
                            return;
                        }
                        /** 支付状态 */
                        if (consultBaseBean.getPayStatus() == 0) {
                            PatPayObjectActivity.show(SelPatientNoNewActivity.this, "1", consultBaseBean.getPatientId(), consultBaseBean.getId(), 1);
                        } else if (consultBaseBean.getStatus() == 0) {
                            TipsToast.showTips(SelPatientNoNewActivity.this, "请您耐心等待后台正在给您分派医生！");
                        } else if (3 == consultBaseBean.getStatus() || 4 == consultBaseBean.getStatus()) {
                            TipsToast.showTips(SelPatientNoNewActivity.this, "后台正在人工处理，请稍后！");
                        } else if (7 == consultBaseBean.getStatus() || 8 == consultBaseBean.getStatus()) {
                            PatPayObjectActivity.show(SelPatientNoNewActivity.this, "1", consultBaseBean.getPatientId(), consultBaseBean.getId(), 1);
                        } else {
                            DoctorBaseBean doctorBaseBean = consultBaseBean.getDoctor();
                            if (doctorBaseBean == null) {
                                TipsToast.showTips(SelPatientNoNewActivity.this, "医生信息获取失败请稍后再试！");
                                return;
                            }
                            Intent intent = new Intent(SelPatientNoNewActivity.this, ChattingActivity.class);
                            intent.putExtra("recipients", doctorBaseBean.getId());
                            intent.putExtra("contact_user", doctorBaseBean.getName());
                            intent.putExtra("contact_user_heard", doctorBaseBean.getHeadPicUrl());
                            intent.putExtra("consult_basebean", consultBaseBean);
                            intent.putExtra("is_customer_service", false);
                            startActivity(intent);
                        }
                    }
                    // Reached after every branch except the early returns, including the tip-only
                    // ones, so the screen closes even when only a message was shown.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    TipsToast.showTips(SelPatientNoNewActivity.this, "咨询状态获取失败请稍后再试！");
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(SelPatientNoNewActivity.this, error.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Validates name, sex text and birthday text in that order and shows a tip for the first empty
     * one. Returns true only when all three have text. Sex and birthday are judged by the text
     * displayed in their rows, which only the pickers set.
     */
    private boolean check() {
        boolean flag = false;
        String name = met_pat_name.getCEtText();
        String sex = tcl_pat_sex.getTvContent();
        String brithday = tcl_pat_bir.getTvContent();
        if (TextUtils.isEmpty(name)) {
            TipsToast.showTips(SelPatientNoNewActivity.this, "请输入患者姓名或昵称");
        } else if (TextUtils.isEmpty(sex)) {
            TipsToast.showTips(SelPatientNoNewActivity.this, "请选择性别");
        } else if (TextUtils.isEmpty(brithday)) {
            TipsToast.showTips(SelPatientNoNewActivity.this, "请选择出生日期");
        } else {
            flag = true;
        }
        return flag;
    }

    private void saveNewName() {
        RequestParams params = new RequestParams();
        params.put("userId", PsPre.getString("LogInId"));
        params.put("name", met_pat_name.getCEtText());
        // Sends the numeric sex field, not the displayed text; it stays 0 until the sex picker
        // reports a choice.
        params.put("sex", sex);
        // Converts the picker's displayed date text with these two patterns through
        // Tools.getStringToStr before sending it.
        String s_bir = Tools.getStringToStr(tcl_pat_bir.getTvContent(), "yyyy年mm月dd日", "yyyy-mm");
        params.put("birthDate", s_bir);
        final HttpAsyncTask task = new HttpAsyncTask(this, "https://api.example:8080/service/api/patient/save");
        task.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success(final String data, final String msg) {
                try {
                    ObjectMapper obj = new ObjectMapper();
                    // The saved patient becomes the current selection and is routed as in
                    // submitData. On the doctor-code branch here, the activity is not finished.
                    hisNameBean = obj.readValue(data, ConsultHisNameBean.class);
                    if (TextUtils.isEmpty(doctor_code)) {
                        getPatientTaskStatus();
                    } else {
                        PatStateDesActivity.show(SelPatientNoNewActivity.this, hisNameBean, doctorDetailBean, doctor_code);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    TipsToast.showTips(SelPatientNoNewActivity.this, "患者保存失败请稍后再试！");
                }
            }

            @Override
            public void fail(final HttpTaskError error) {
                TipsToast.showTips(SelPatientNoNewActivity.this, error.getMessage());
            }
        });
    }

    /**
     * Created in initPopw; onClick only toggles it.
     */
    DatePickerWindow dateWindow;

    private void initPopw() {
        dateWindow = new DatePickerWindow(SelPatientNoNewActivity.this);
        dateWindow.getPickerView().initDate();
        // Only the string callback updates the birthday row. It joins the three parts with no
        // separator into the one label that check tests and saveNewName converts; the index
        // callback only logs.
        dateWindow.setOnoptionsSelectListener(new DatePickerWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                LogUtil.i("===onOptionsSelect=====" + options1 + ";" + option2 + ";" + option3);
            }

            @Override
            public void onOptionsSelectStr(String opt1, String opt2, String opt3) {
                LogUtil.i("====onOptionsSelectStr=====" + opt1 + ";" + opt2 + ";" + opt3);
                tcl_pat_bir.setTvContent(opt1 + opt2 + opt3);
            }
        });
    }

    SexPickerWindow sexWindow;
    /**
     * Numeric sex sent by saveNewName; 0 until the sex picker reports a choice.
     */
    private int sex = 0;

    private void initSexPopw() {
        sexWindow = new SexPickerWindow(SelPatientNoNewActivity.this);
        sexWindow.getPickerView().initDate();
        sexWindow.setOnoptionsSelectListener(new SexPickerWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1) {
                LogUtil.i("===onOptionsSelect=====" + options1 + ";");
                // Inverts the picker index: option 0 gives 1 and every other index gives 0, so
                // index 1 yields 0.
                sex = options1 == 0 ? 1 : 0;
            }

            @Override
            public void onOptionsSelectStr(String opt1) {
                LogUtil.i("====onOptionsSelectStr=====" + opt1 + ";");
                tcl_pat_sex.setTvContent(opt1);

            }
        });
    }

}
