/*
 * Lets the user fill in the patient details for a VIP order and submit them. The screen opens with
 * a MyVIPItemBean extra and shows its team and period. It collects name, ID card, sex and
 * birthday: the name row opens SelPatientActivity, patient details arrive as a ConsultHisNameBean
 * through EventBus, and sex and birthday can also be set from bottom pop-up pickers. Submitting
 * checks the fields, posts them to the save endpoint, then requests the order's VIP detail, passes
 * its patientAsk to VipCheckChatManager, posts a ShowListEventBean and closes. The sex and
 * consultHisNameBean fields are shared by the event handler, the pickers and the request.
 */
package com.zenrirex.patient.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.activity.doctoronline.SelPatientActivity;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.ConsultHisNameBean;
import com.zenrirex.patient.bean.MyVIPItemBean;
import com.zenrirex.patient.bean.event.ShowListEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.im.util.LogUtil;
import com.zenrirex.patient.pickerview.DatePickerWindow;
import com.zenrirex.patient.pickerview.SexPickerWindow;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.StrUtil;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.util.Tools;
import com.zenrirex.patient.views.CommonTopView;

import de.greenrobot.event.EventBus;

public class SavePatientMesActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.topview)
    CommonTopView topview;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.iv_vip_icon)
    ImageView iv_vip_icon;
    @Bind(R.id.tv_vip_name)
    TextView tv_vip_name;
    @Bind(R.id.tv_team_name)
    TextView tv_team_name;
    @Bind(R.id.tv_vip_team_time)
    TextView tv_vip_team_time;
    @Bind(R.id.rl_patent_name)
    RelativeLayout rl_patent_name;
    @Bind(R.id.rl_patent_idcard)
    RelativeLayout rl_patent_idcard;
    @Bind(R.id.rl_patent_sex)
    RelativeLayout rl_patent_sex;
    @Bind(R.id.rl_patent_birthday)
    RelativeLayout rl_patent_birthday;
    @Bind(R.id.tv_patient_name)
    TextView tv_patient_name;
    @Bind(R.id.et_patient_id_card)
    EditText et_patient_id_card;
    @Bind(R.id.tv_patient_sex)
    TextView tv_patient_sex;
    @Bind(R.id.tv_patient_birthday)
    TextView tv_patient_birthday;

    /**
     * Read from the intent in initData and null when the extra is missing, in which case isCheck
     * closes the screen on submit. Its id is sent as orderId by both requests.
     */
    MyVIPItemBean myVIPItemBean;
    /**
     * Both pop-ups are created once in initView. onClick only toggles them and does nothing while
     * they are still null.
     */
    SexPickerWindow sexWindow;
    DatePickerWindow dateWindow;

    /**
     * Set only by onEvent. saveNewName reads its id as patientId, so a submit needs a patient to
     * have arrived by event first.
     */
    private ConsultHisNameBean consultHisNameBean;
    /**
     * Starts at 0 and is overwritten by the sex picker and by onEvent; whichever wrote last before
     * submit is the value saveNewName sends.
     */
    private int sex = 0;//1：男 0：女
    /**
     * The key my_vip_bean must match the key initData reads back.
     */
    public static void show(Activity activity, MyVIPItemBean Bean) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, SavePatientMesActivity.class);
        intent.putExtra("my_vip_bean", Bean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_perfect_patient_layout);
        super.onCreate(savedInstanceState);
        // Registered from here until onDestroy, so every ConsultHisNameBean posted on the default
        // bus in that span reaches onEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the two pickers, which need no data from the intent. Without this call, onClick
     * ignores taps on the sex and birthday rows.
     */
    @Override
    public void initView() {
        initPopw();
        initSexPopw();
    }

    /**
     * Fills the VIP header from the intent bean when present, then wires the click handlers. The
     * top bar's right text and the submit button both lead to the same onClick case.
     */
    @Override
    public void initData() {
        topview.setAppTitle("VIP贵宾");
        if (getIntent() != null){
            myVIPItemBean = (MyVIPItemBean) getIntent().getSerializableExtra("my_vip_bean");
            if (myVIPItemBean != null){
                iv_vip_icon.setImageResource(StrUtil.getImageViewSrc(myVIPItemBean.getOrderCategory()));
                tv_vip_name.setText(myVIPItemBean.getTeamName());
                tv_team_name.setText(myVIPItemBean.getTeamName());
                tv_vip_team_time.setText(myVIPItemBean.getUseBeginDate()+" - "+myVIPItemBean.getUseEndDate());
            }
        }

        topview.setRightTextViewText("下一步");
        topview.getRightTextView().setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // The ID card row gets no listener, because that value is typed straight into the
        // EditText.
        rl_patent_name.setOnClickListener(this);
        rl_patent_sex.setOnClickListener(this);
        rl_patent_birthday.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The top bar's right text and the submit button share one path: isCheck runs first,
            // and saving happens only when every check passes.
            case R.id.tv_topRightText:
            case R.id.btn_submit:
                if (isCheck()){
                    saveNewName();//添加
                }
                break;
            case R.id.rl_patent_name:
                // No result is read back here; patient data reaches this screen only through
                // onEvent.
                SelPatientActivity.show(this);
                break;
            case R.id.rl_patent_sex:
                // Tapping the row again while the pop-up is open closes it instead of opening it a
                // second time.
                if (sexWindow != null){
                    if (sexWindow.isShowing()){
                        sexWindow.dismiss();
                    }else {
                        sexWindow.showAtLocation(v,Gravity.BOTTOM,0,0);
                    }
                }
                break;
            case R.id.rl_patent_birthday:
                if (dateWindow != null){
                    if (dateWindow.isShowing()){
                        dateWindow.dismiss();
                    }else {
                        dateWindow.showAtLocation(v,Gravity.BOTTOM,0,0);
                    }
                }
                break;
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

    /**
     * Only the string callback changes the screen; the index callback only logs.
     */
    private void initPopw(){
        dateWindow = new DatePickerWindow(this);
        dateWindow.getPickerView().initDate();
        dateWindow.setOnoptionsSelectListener(new DatePickerWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.i("===onOptionsSelect====="+options1+";"+option2+";"+options3);
            }

            @Override
            public void onOptionsSelectStr(String opt1,String opt2,String opt3) {
                LogUtil.i("====onOptionsSelectStr====="+opt1+";"+opt2+";"+opt3);
                // The three picker strings are joined into one and reformatted by
                // Tools.getStringToStr from the first pattern to the second. The result is both
                // shown and later sent unchanged as birthDate.
                String s_bir = Tools.getStringToStr(opt1+opt2+opt3,"yyyy年mm月dd日","yyyy-mm");
                tv_patient_birthday.setText(s_bir);
            }
        });
    }

    private void initSexPopw(){
        sexWindow = new SexPickerWindow(this);
        sexWindow.getPickerView().initDate();
        sexWindow.setOnoptionsSelectListener(new SexPickerWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1) {
                LogUtil.i("===onOptionsSelect====="+options1+";");
                // Maps picker index to the stored code: index 0 stores 1, and any other index, for
                // example 1, stores 0.
                sex = options1 == 0 ? 1:0;
            }

            @Override
            public void onOptionsSelectStr(String opt1) {
                LogUtil.i("====onOptionsSelectStr====="+opt1+";");
                // The label comes from the picker text and is set separately from the code stored
                // above.
                tv_patient_sex.setText(opt1);
            }
        });
    }
    /**
     * Checks run in this order: VIP bean, name, ID card, sex, birthday. Only the first empty one
     * is reported with a tip, and the result stays false. A missing VIP bean also finishes the
     * activity, because both requests need its id. The text fields are only checked for emptiness.
     */
    private boolean isCheck(){
        boolean result = false;
        if (myVIPItemBean == null){
            TipsToast.showTips(this,"患者VIP信息获取失败，请稍后再试！");
            finish();
        }else {
            String p_name = tv_patient_name.getText().toString();
            if (StringUtils.isEmpty(p_name)){
                TipsToast.showTips(this,"请选择患者");
            }else {
                String p_idcard = et_patient_id_card.getText().toString();
                if (StringUtils.isEmpty(p_idcard)){
                    TipsToast.showTips(this,"请填写患者身份证号");
                }else {
                    String p_sex = tv_patient_sex.getText().toString();
                    if (StringUtils.isEmpty(p_sex)){
                        TipsToast.showTips(this,"请选择患者性别");
                    }else {
                        String p_birthday = tv_patient_birthday.getText().toString();
                        if (StringUtils.isEmpty(p_birthday)){
                            TipsToast.showTips(this,"请选择患者出生年月");
                        }else {
                            result = true;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Sends the form as a POST. sex is the stored code, not the label, and birthDate is the
     * displayed text as it stands. consultHisNameBean must already be set by onEvent, because its
     * id supplies patientId.
     */
    private void saveNewName(){
        RequestParams requestParams = new RequestParams();
        // The user id comes from the preference stored under LogInId.
        requestParams.put("userId", PsPre.getString("LogInId"));
        requestParams.put("name", tv_patient_name.getText().toString());
        requestParams.put("sex", sex);
        String s_bir = tv_patient_birthday.getText().toString();
        requestParams.put("birthDate", s_bir);
        requestParams.put("cardNo", et_patient_id_card.getText().toString());
        requestParams.put("patientId", consultHisNameBean.getId());
        requestParams.put("orderId",myVIPItemBean.getId());
        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.example:8080/zenrirex/api/patient/save");
        task.initPOST(false, requestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try{
                    ObjectMapper obj = new ObjectMapper();
                    // The parsed bean is posted on the default bus. This activity is registered
                    // for ConsultHisNameBean, so its onEvent also runs and refreshes the form and
                    // the consultHisNameBean field from the server's copy. Only after that does
                    // getOrderVipDetail start.
                    ConsultHisNameBean consultHisNameBean  = obj.readValue(data, ConsultHisNameBean.class);
                    EventBus.getDefault().post(consultHisNameBean);
                    getOrderVipDetail();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(SavePatientMesActivity.this, error.getMessage());
            }
        });
    }

    /**
     * Runs as the second step after a successful save. It fetches the order's detail, hands its
     * patientAsk to VipCheckChatManager.queryOwnGroups, posts ShowListEventBean(false) and then
     * finishes. finish comes last, so if parsing or queryOwnGroups throws, the screen stays open
     * and the error is only printed.
     */
    private void getOrderVipDetail() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("orderId",myVIPItemBean.getId());
        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.example:8080/zenrirex/api/order/vipdetail");
        task.initPOST(false, requestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    ObjectMapper obj = new ObjectMapper();
                    MyVIPItemBean bean  = obj.readValue(data, MyVIPItemBean.class);
                    VipCheckChatManager.getInstance(SavePatientMesActivity.this).queryOwnGroups(bean.getPatientAsk());
                    EventBus.getDefault().post(new ShowListEventBean(false));
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(SavePatientMesActivity.this, error.getMessage());
            }
        });
    }

    /**
     * Receives every ConsultHisNameBean posted on the default bus while registered, including the
     * one saveNewName posts. Name and sex are always overwritten. ID card and birthday are changed
     * only when the bean has a non-empty value, so a typed ID card survives an event without one.
     * Sex code 0 is shown as 女 and any other value as 男.
     */
    public void onEvent(ConsultHisNameBean hisNameBean){
        consultHisNameBean = hisNameBean;
        tv_patient_name.setText(hisNameBean.getName());
        if (!StringUtils.isEmpty(hisNameBean.getCardNo()))
            et_patient_id_card.setText(hisNameBean.getCardNo());
        tv_patient_sex.setText(hisNameBean.getSex() == 0 ? "女" : "男");
        sex = hisNameBean.getSex();
        if (!StringUtils.isEmpty(hisNameBean.getBirthDate()))
            tv_patient_birthday.setText(hisNameBean.getBirthDate());
    }
    @Override
    protected void onDestroy() {
        // Unregistering drops the bus's reference to this activity and pairs with the register
        // call in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
