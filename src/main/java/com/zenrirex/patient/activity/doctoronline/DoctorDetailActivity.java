/*
 * Shows one doctor's profile and lets the patient start an online or a phone consultation with
 * that doctor. Either show method starts it with a doctor id plus either a flag for the ll_show_gn
 * block or a doctor code. initData reads these extras, sets that block's visibility and posts the
 * id to the detail endpoint. A successful reply is parsed into doctorDetailBean and written into
 * the views by setDetailView; from then on the two buttons in onClick check the doctor's
 * availability and chief status before opening the next screen. The activity listens on the
 * default EventBus from onCreate to onDestroy and closes itself when a consultation of type 1 or 2
 * is announced.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.activity.vip.TeamDetailActivity;
import com.zenrirex.patient.base.AppContext;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.DoctorDetailBean;
import com.zenrirex.patient.bean.event.StartConsultEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.util.Tools;
import com.zenrirex.patient.views.CommonTopView;

import de.greenrobot.event.EventBus;

/**
 * 医生详情
 */
public class DoctorDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.topview)
    CommonTopView topview;
    @Bind(R.id.doc_base_info)
    View doc_base_info;

    @Bind(R.id.tv_state_consult)
    TextView tv_state_consult;
    @Bind(R.id.tv_state_call)
    TextView tv_state_call;
    @Bind(R.id.ll_state_consult)
    LinearLayout ll_state_consult;
    @Bind(R.id.ll_state_call)
    LinearLayout ll_state_call;


    @Bind(R.id.tv_doctor_hospital)
    TextView tv_doctor_hospital;
    @Bind(R.id.tv_hospital_department)
    TextView tv_hospital_department;
    @Bind(R.id.tv_good_direction)
    TextView tv_good_direction;
    @Bind(R.id.tv_outpatient_time)
    TextView tv_outpatient_time;
    @Bind(R.id.tv_personal_profile)
    TextView tv_personal_profile;
    @Bind(R.id.iv_doc_heard)
    ImageView iv_doc_heard;
    @Bind(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @Bind(R.id.tv_doctor_tag)
    TextView tv_doctor_tag;
    @Bind(R.id.tv_join_host)
    TextView tv_join_host;
    @Bind(R.id.tv_doctor_desc)
    TextView tv_doctor_desc;
    @Bind(R.id.tv_doctor_score)
    TextView tv_doctor_score;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;

    /**
     * Read from the extras in initData and sent as the doctorId parameter of the detail request.
     */
    String doctor_id;

    /**
     * Null until the first detail reply parses, and replaced by each later successful parse.
     * setDetailView, onClick and the check methods all read from it.
     */
    DoctorDetailBean doctorDetailBean;
    /**
     * Only the String-code variant of show supplies this; after the other variant it is null and
     * is still passed on to SelPatientNoNewActivity.
     */
    String doctor_code;

    /**
     * Leaves out doctor_code, so initData reads it as null. is_show_gn decides the ll_show_gn
     * block: 1 shows it and any other value hides it.
     */
    public static void show(Activity activity, String doctor_id,int is_show_gn) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, DoctorDetailActivity.class);
        intent.putExtra("doctor_id", doctor_id);
        intent.putExtra("is_show_gn", is_show_gn);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Sets no is_show_gn extra, so initData falls back to 1 and ll_show_gn is shown.
     */
    public static void show(Activity activity, String doctor_id,String doctor_code){
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, DoctorDetailActivity.class);
        intent.putExtra("doctor_id", doctor_id);
        intent.putExtra("doctor_code", doctor_code);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it already exists while the base class's
        // onCreate runs.
        setContentView(R.layout.act_pat_doctor_detail_layout);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent is delivered only while the
        // activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        topview.setAppTitle("医生资料");
        // The right-hand part of the shared top bar is hidden on this screen.
        ll_right.setVisibility(View.GONE);
        ll_state_consult.setOnClickListener(this);
        ll_state_call.setOnClickListener(this);
    }

    private int is_show_gn;
    @Override
    public void initData() {
        if (getIntent() != null) {
            doctor_id = getIntent().getStringExtra("doctor_id");
            doctor_code=getIntent().getStringExtra("doctor_code");
            // Defaults to 1 when the extra is absent, as after the doctor_code variant of show.
            is_show_gn=getIntent().getIntExtra("is_show_gn",1);
            if (is_show_gn==1){
                ll_show_gn.setVisibility(View.VISIBLE);
            }else{
                ll_show_gn.setVisibility(View.GONE);
            }
            // The detail loads asynchronously. Until success runs, doctorDetailBean is null, and
            // onClick ignores the buttons.
            getDoctorDetail();
        }
    }

    private void setDetailView(DoctorDetailBean doctorDetailBean) {
        // The head picture path from the bean is appended to a fixed server prefix; for example, a
        // path p/1.png becomes that prefix followed by p/1.png.
        String pic_url = "https://service.example:8080/app/" + doctorDetailBean.getHeadPicUrl();
        mImageLoader.displayImage(pic_url, iv_doc_heard, AppContext.getOpetion(R.drawable.error_heard, 0), new AppContext.AnimateFirstDisplayListener());
        tv_doctor_name.setText(doctorDetailBean.getName());

        String doc_tag = doctorDetailBean.getClinicalTitle();
        // The academic title is appended after the clinical title with the separator 、 only when
        // it is present. A clinical title A with academic title B gives A、B, and A alone stays A.
        if (!TextUtils.isEmpty(doctorDetailBean.getAcademicTitle()))
            doc_tag += "、" + doctorDetailBean.getAcademicTitle();
        tv_doctor_tag.setText(doc_tag);
        // doc_hos goes into the card line; the hospital and the department are also set
        // separately below.
        String doc_hos = doctorDetailBean.getHospitalName();
        if (!TextUtils.isEmpty(doctorDetailBean.getDepartmentName()))
            doc_hos += " | " + doctorDetailBean.getDepartmentName();

        //个人名片介绍
        tv_join_host.setText(doc_hos);
        tv_doctor_desc.setText(doctorDetailBean.getSpecialtyArea());

        //医院介绍
        tv_doctor_hospital.setText(doctorDetailBean.getHospitalName());
        tv_hospital_department.setText(doctorDetailBean.getDepartmentName());
        // Like the introduction below, the specialty direction is written only when non-empty, so
        // an empty value leaves whatever text the view already held.
        if (!StringUtils.isEmpty(doctorDetailBean.getSpecialtyDirection()))
            tv_good_direction.setText(doctorDetailBean.getSpecialtyDirection());
        // Clinic times are each followed by two spaces and the result is trimmed. For example,
        // [Mon AM, Wed PM] builds Mon AM, two spaces, Wed PM and two trailing spaces, which trim
        // drops. A null or empty array leaves the view unchanged.
        if (doctorDetailBean.getClinicTime() != null && doctorDetailBean.getClinicTime().length > 0) {
            String str = "";
            for (int i = 0; i < doctorDetailBean.getClinicTime().length; i++) {
                str += doctorDetailBean.getClinicTime()[i] + "  ";
            }
            if (!StringUtils.isEmpty(str))
                tv_outpatient_time.setText(str.trim());
        }


        //个人简介
        if (!StringUtils.isEmpty(doctorDetailBean.getIntroduction()))
            tv_personal_profile.setText(doctorDetailBean.getIntroduction());
    }

    /**
     * Time in milliseconds of the most recent tap, whether accepted or rejected. Tools.LongSpace
     * uses it to decide whether a tap is handled; it is 0 before the first tap.
     */
    private long last_time = 0;

    @Override
    public void onClick(View v) {
        // Until the detail has loaded there is no doctor to check, so the taps are ignored.
        if (doctorDetailBean == null)
            return;
        // Both branches store the current time, so a rejected tap also becomes the point the next
        // tap is measured against.
        if (Tools.LongSpace(System.currentTimeMillis(), last_time)) {
            last_time = System.currentTimeMillis();
            switch (v.getId()) {
                case R.id.ll_state_consult:
                    // Availability is checked before chief status, so an unavailable doctor only
                    // gets the toast. An available chief is sent to the team page instead of
                    // patient selection.
                    if (checkConsult() && check_chief()) {
                        SelPatientNoNewActivity.show(this, doctorDetailBean, doctor_code);
                    }
                    break;
                case R.id.ll_state_call:
                    // Uses the same order as the consultation button, with the phone-consultation
                    // flag in place of the online one.
                    if (checkTelAsk() && check_chief()) {
                        DoctorOneCallActivity.show(this,doctorDetailBean);
                    }
                    break;
            }
        } else {
            last_time = System.currentTimeMillis();
        }
    }

    /**
     * For a team chief (isChief 1), opens that team's detail page and returns false, so the caller
     * does not open the consultation screen. Any other value returns true with no side effect.
     */
    private boolean check_chief() {
        boolean b = true;
        if (doctorDetailBean.getIsChief() == 1) {//团队首席
            b = false;
            TeamDetailActivity.show(this, doctorDetailBean.getTeamId(), true);
        }
        return b;
    }

    /**
     * onlineAsk 0 is tested before status 2, so a doctor who has not enabled online consultation
     * and is also busy gets the not-enabled message. Each refusal shows a toast and returns false.
     */
    private boolean checkConsult() {
        boolean b = false;
        if (doctorDetailBean.getOnlineAsk() == 0) {// 当前医生未开通在线咨询
            TipsToast.showTips(this, "当前医生未开通在线咨询，请选择其他医生！");
        } else if (doctorDetailBean.getStatus() == 2) {//当前医生忙
            TipsToast.showTips(this, "当前医生很忙碌，请稍后再来！");
        } else {
            b = true;
        }
        return b;
    }

    /**
     * Mirrors checkConsult, with telAsk in place of onlineAsk and the same busy status 2.
     */
    private boolean checkTelAsk() {
        boolean b = false;
        if (doctorDetailBean.getTelAsk() == 0) {// 当前医生未开通电话咨询
            TipsToast.showTips(this, "当前医生未开通电话咨询，请选择其他医生！");
        } else if (doctorDetailBean.getStatus() == 2) {//当前医生忙
            TipsToast.showTips(this, "当前医生很忙碌，请稍后再来！");
        } else {
            b = true;
        }
        return b;
    }

    /**
     * 获取医生详情
     */
    private void getDoctorDetail() {
        // Posts only the doctor id. The reply arrives in the listener, which either fills the bean
        // and the views or shows a toast.
        RequestParams params = new RequestParams();
        params.put("doctorId", doctor_id);
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(this, "https://service.example:8080/app/api/doctor/detail");
        httpAsyncTask.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success(String data, String message) {
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    // On a parse failure the bean stays null, or keeps its previous value, the views
                    // keep their old contents and a message asks to try again later.
                    doctorDetailBean = objectMapper.readValue(data, DoctorDetailBean.class);
                    setDetailView(doctorDetailBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    TipsToast.showTips(DoctorDetailActivity.this, "医生信息获取失败请稍后再试！");
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                // A request failure shows the error's message and leaves doctorDetailBean as it
                // was.
                TipsToast.showTips(DoctorDetailActivity.this, error.getMessage());
            }
        });
    }

    public void onEvent(StartConsultEventBean event) {
        // Types 1 and 2 both close the screen. Any other type, including null (which "1".equals
        // handles), leaves it open.
        if ("1".equals(event.getConsult_type())) {
            finish();
        } else if ("2".equals(event.getConsult_type())) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Bind(R.id.ll_show_gn)
    LinearLayout ll_show_gn;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
