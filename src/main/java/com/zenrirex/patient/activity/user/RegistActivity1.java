/*
 * First registration step: it collects a phone number, checks its length locally and passes it to
 * RegistActivity2. Both the submit button and the title bar's right text run the same check, and
 * the agreement row opens the service terms in a web view. The activity stays registered on the
 * default EventBus from onCreate to onDestroy and finishes when a RegisterEventBean arrives, so
 * the registration flow can close this first page after it succeeds.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zenrirex.patient.MyWebViewActivity;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.AppConfig;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.event.RegisterEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.CommonTopView;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 注册第一个页面
 */
public class RegistActivity1 extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.topview)
    CommonTopView topview;

    /**
     * check() reads the account identifier from this field, which holds the phone number.
     */
    @Bind(R.id.met_phone)           //用户名
            EditText met_phone;

    @Bind(R.id.btn_submit)
    Button btn_submit;

    // 用户条约
    @Bind(R.id.ll_user_protocol)
    LinearLayout ll_user_protocol;


    public static void show(Activity context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, RegistActivity1.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_regist_layout1);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        btn_submit.setOnClickListener(this);
        ll_user_protocol.setOnClickListener(this);
    }

    @Override
    public void initData() {
        topview.setAppTitle("新用户注册");
        // The right title text acts as a second submit button, because its id tv_topRightText
        // falls through to the btn_submit case in onClick.
        topview.setRightTextViewText("获取验证码");
        topview.getRightTextView().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_topRightText:
            case R.id.btn_submit:   //跳转下一个页面输入验证码
                if (check()) {
                    // Only the trimmed number is passed on, and nothing is sent to the server at
                    // this step.
                    RegistActivity2.show(RegistActivity1.this, met_phone.getText().toString().trim());
                }
                break;
            case R.id.ll_user_protocol:
                // 用户条约
                MyWebViewActivity.show(this, "服务协议", AppConfig.web_url_xieyi);
                break;
            default:
                break;
        }
    }

    //点击下一步按钮时判断是否满足页面条件，否则不能跳转
    private boolean check() {
        // After trimming, empty input or anything shorter than 11 characters is rejected with a
        // toast. Longer input and non-digits pass: "0123456789" (10 chars) fails, while
        // "01234567890" (11) passes.
        String username = met_phone.getText().toString().trim();
        if (TextUtils.isEmpty(username)
                || username.length() < 11) {
            TipsToast.showTips(this, "请输入正确的用户名");
            return false;
        }
        return true;
    }

    /**
     * 提交
     */
    private void getSubmit() {
        // Posts the trimmed number as the "mobile" key of a JSON object to the reg endpoint. A
        // success callback does nothing, and a failure shows the error message as a toast.
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", met_phone.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpAsyncTask task = new HttpAsyncTask(RegistActivity1.this, "https://service.clinic.example:8080/app/api/user/reg");
        task.initPOST(obj, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(RegistActivity1.this, error.getMessage());
            }
        });
    }

    /**
     * 注册成功后关闭整个注册页面
     */
    public void onEvent(RegisterEventBean eventBean){
        // Finishing on this event removes the first registration page from the back stack once
        // registration completes.
        finish();
    }
}
