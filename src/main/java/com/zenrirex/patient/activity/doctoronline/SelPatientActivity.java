/*
 * Lets the user pick a patient from earlier ones or enter a new one, then posts the chosen patient
 * as an EventBus event and closes. On start it posts the user id to the patient list service and
 * fills the grid adapter with the parsed list; tapping a grid item stores that item in
 * hisNameBean. Save or submit either posts the picked item directly, or, when a name has been
 * typed, checks the name, sex and birthday rows and sends them to the save service, then posts the
 * bean the server returns. Two picker popups fill the sex and birthday rows and the numeric sex
 * value sent with the save.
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
import com.zenrirex.patient.bean.ConsultHisNameBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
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

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelPatientActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.topview)
    CommonTopView topview;
    @Bind(R.id.met_pat_name)
	MyEditTextView met_pat_name;
    @Bind(R.id.tcl_pat_sex)
    MyTitleContentLineView tcl_pat_sex;
    @Bind(R.id.tcl_pat_bir)
    MyTitleContentLineView tcl_pat_bir;

    @Bind(R.id.ll_consult_history)
    LinearLayout ll_consult_history;
    @Bind(R.id.content_gridview)
    GridView content_gridview;
    @Bind(R.id.btn_submit)
    Button btn_submit;

    SexPickerWindow sexWindow;
    DatePickerWindow dateWindow;

    private ConsultHistoryAdapter consultHistoryAdapter;

    /**
     * Sent as the "sex" parameter on save. It stays 0 until a sex option is picked. check() tests
     * the sex row's text, not this value.
     */
    private int sex=0;
    /**
     * Set only by a grid tap, and never cleared anywhere in this class, so an earlier pick stays
     * selected.
     */
    ConsultHisNameBean hisNameBean;
    /**
     * Starts this screen with an empty extras bundle, so it reads no input from the caller.
     */
    public static void show(Activity activity) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, SelPatientActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the superclass onCreate runs, so the content view already
        // exists during that call.
        setContentView(R.layout.act_sel_patient_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        topview.getRightTextView().setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tcl_pat_bir.setOnClickListener(this);
        tcl_pat_sex.setOnClickListener(this);

        initPopw();
        initSexPopw();
    }

    @Override
    public void initData() {
        topview.setAppTitle("选择患者");
        topview.setRightTextViewText("保存");

        consultHistoryAdapter = new ConsultHistoryAdapter(this);
        content_gridview.setAdapter(consultHistoryAdapter);
        getOldNickList();

        content_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the tapped patient for onClick and has the adapter mark only this position
                // as selected.
                hisNameBean = (ConsultHisNameBean)consultHistoryAdapter.getItem(position);
                consultHistoryAdapter.setOneSle(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
            // The bottom button and the title bar's right-hand text both run the same save logic.
            case R.id.tv_topRightText:
                // Three cases. With no pick and an empty name, only a tip is shown. With a pick
                // and an empty name, the picked bean is posted and the screen closes. With any
                // typed name, even alongside a pick, the new-patient path runs.
                if(hisNameBean==null&&StringUtils.isEmpty(met_pat_name.getCEtText())){
                    TipsToast.showTips(SelPatientActivity.this,"请选择患者或添加新的患者!");
                }else if(hisNameBean!=null&&StringUtils.isEmpty(met_pat_name.getCEtText())){
                    EventBus.getDefault().post(hisNameBean);
                    finish();
                }else{
                    if(check()) {
                        getSubmit();
                    }
                }
                break;
            case R.id.tcl_pat_sex:
                // Each row toggles its popup, opening it at the bottom of the screen or closing it
                // if it is already showing. The null checks matter only if the popups were not
                // built in initView.
                if(sexWindow!=null){
                    if (sexWindow.isShowing()) {
                        sexWindow.dismiss();
                    } else {
                        sexWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case R.id.tcl_pat_bir:
                if(dateWindow!=null){
                    if (dateWindow.isShowing()) {
                        dateWindow.dismiss();
                    } else {
                        dateWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
        }
    }

    /**
     * 获取历史患者列表
     */
    private void getOldNickList(){
        RequestParams params = new RequestParams();
        // The logged-in user id is read from stored preferences under "LogInId".
        params.put("userId", PsPre.getString("LogInId"));
        HttpAsyncTask task = new HttpAsyncTask(SelPatientActivity.this, "https://service.example:8080/zenrirex/api/patient/list");
        task.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success (String data, String msg){
                try {
                    ObjectMapper obj = new ObjectMapper();
                    List<ConsultHisNameBean> oldList = obj.readValue(
                            data, new TypeReference<List<ConsultHisNameBean>>() {});
                    // The adapter is replaced only by a non-empty list. An empty or null response
                    // leaves the grid as it was, and a parse error is only printed, with no tip to
                    // the user.
                    if(oldList!=null&&oldList.size()>0){
                        consultHistoryAdapter.setList(oldList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void fail (HttpTaskError error){
                // Network failures show the error message as a tip and leave the grid unchanged.
                TipsToast.showTips(SelPatientActivity.this, error.getMessage());
            }
        });
    }

    /**
     * Returns true only when name, sex and birthday all hold text. Otherwise it shows a tip for
     * the first empty one, checking name, then sex, then birthday.
     */
    private boolean check(){
        boolean check = false;
        String name = met_pat_name.getCEtText();
        String sex = tcl_pat_sex.getTvContent();
        String brithday = tcl_pat_bir.getTvContent();
        if(TextUtils.isEmpty(name)){
            TipsToast.showTips(SelPatientActivity.this, "请输入患者姓名或昵称");
        }else if(TextUtils.isEmpty(sex)){
            TipsToast.showTips(SelPatientActivity.this, "请选择性别");
        }else if(TextUtils.isEmpty(brithday)){
            TipsToast.showTips(SelPatientActivity.this, "请选择出生日期");
        }else{
            check = true;
        }
        return check;
    }

    private void saveNewName(){
        RequestParams params = new RequestParams();
        params.put("userId", PsPre.getString("LogInId"));
        params.put("name", met_pat_name.getCEtText());
        params.put("sex", sex);
        String s_bir = tcl_pat_bir.getTvContent();
        // The displayed birthday text is converted by Tools.getStringToStr from the first pattern
        // to the second before it is sent as birthDate.
        s_bir = Tools.getStringToStr(s_bir,"yyyy年mm月dd日","yyyy-mm");
        params.put("birthDate", s_bir);
        HttpAsyncTask task = new HttpAsyncTask(SelPatientActivity.this, "https://service.example:8080/zenrirex/api/patient/save");
        task.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success (String data, String msg){
                try {
                    ObjectMapper obj = new ObjectMapper();
                    // The parsed bean is a local that shadows the field, so the field keeps any
                    // earlier grid pick.
                    ConsultHisNameBean hisNameBean = obj.readValue(
                            data, ConsultHisNameBean.class);
                    EventBus.getDefault().post(hisNameBean);
                    // Finishes only after a successful parse. A parse failure leaves the screen
                    // open with a failure tip.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    TipsToast.showTips(SelPatientActivity.this, "患者保存失败请稍后再试！");
                }

            }
            @Override
            public void fail (HttpTaskError error){
                TipsToast.showTips(SelPatientActivity.this, error.getMessage());
            }
        });
    }

    /**
     * 保存
     */
    private void getSubmit() {
        saveNewName();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initPopw() {
        dateWindow = new DatePickerWindow(this);
        //时间选择后回调
        dateWindow.getPickerView().initDate();
        // Only the string callback changes state. The index callback just logs.
        dateWindow.setOnoptionsSelectListener(new DatePickerWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2,int options3) {
               LogUtil.i("===onOptionsSelect====="+options1+";"+option2+";"+options3);

            }
            @Override
            public void onOptionsSelectStr(String opt1,String opt2,String opt3) {
                LogUtil.i("====onOptionsSelectStr====="+opt1+";"+opt2+";"+opt3);
                // The birthday row shows the three picked strings joined with no separator, and
                // saveNewName later parses that text.
                tcl_pat_bir.setTvContent(opt1+opt2+opt3);
            }
        });
    }

    private void initSexPopw() {
        sexWindow = new SexPickerWindow(this);
        //性别选择后回调
        sexWindow.getPickerView().initDate();
        sexWindow.setOnoptionsSelectListener(new SexPickerWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1) {
                LogUtil.i("===onOptionsSelect====="+options1+";");
               // Maps the picked index to the sent value: index 0 gives sex 1, and any other index
               // gives 0. For example, picking the second option (index 1) sets sex to 0.
               sex = options1==0?1:0;
            }
            @Override
            public void onOptionsSelectStr(String opt1) {
                LogUtil.i("====onOptionsSelectStr====="+opt1+";");
                // The row shows the picked label, and this text is what check() tests for
                // emptiness.
                tcl_pat_sex.setTvContent(opt1);
            }
        });
    }

}
