/*
 * Second registration step: it takes the phone number passed in by the first step, asks the server
 * to text a verification code to that number, and lets the user type the code before moving on to
 * the password step. A successful send starts a 30-second countdown. While the countdown runs, the
 * resend control is disabled and has no click listener; onFinish restores both. A
 * RegisterEventBean on the EventBus closes this screen, and onDestroy unregisters from the bus and
 * cancels any countdown that is still running.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.event.RegisterEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.CommonTopView;

import de.greenrobot.event.EventBus;

/***
 * 注册第二步
 */
public class RegistActivity2 extends BaseActivity {

    @Bind(R.id.topview)
    CommonTopView topview;
    @Bind(R.id.met_ver_code)
    EditText met_ver_code;//验证码输入框
    @Bind(R.id.btn_submit)
    Button btn_submit;//下一步
    @Bind(R.id.tv_ver_code_cd)
    TextView tv_ver_code_cd;//验证码倒计时
    @Bind(R.id.ll_verification_code)
    LinearLayout ll_verification_code;//验证码按钮

    /**
     * Read from the launching intent in initData. It is sent with the code request and passed on
     * to the next step.
     */
    private String user_phone;
    /**
     * Created only after a code is sent successfully. It is kept in a field so onDestroy can
     * cancel it.
     */
    private MyCount myCount;

    /**
     * Puts the number under the "user_phone" extra, the same key that initData reads back.
     */
    public static void show(Activity activity, String user_phone) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, RegistActivity2.class);
        intent.putExtra("user_phone", user_phone);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_regist_layout2);
        super.onCreate(savedInstanceState);
        // Lets onEvent receive RegisterEventBean. This is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        btn_submit.setOnClickListener(this);
        ll_verification_code.setOnClickListener(this);
    }

    @Override
    public void initData() {
        topview.setAppTitle("验证码填写");
        topview.setRightTextViewText("下一步");
        // The title bar's right-hand text acts as a second "next" button and is handled by the
        // same case as btn_submit in onClick.
        topview.getRightTextView().setOnClickListener(this);
        if (getIntent() != null) {
            user_phone = getIntent().getStringExtra("user_phone");
        }
        // Disabling the control and removing the listener set in initView means the user cannot
        // tap resend until the first countdown ends.
        ll_verification_code.setEnabled(false);
        ll_verification_code.setOnClickListener(null);
        initVerCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
            case R.id.tv_topRightText://下一步
                // This only checks that something was typed. The code itself is sent to the server
                // later, by the third step, as validateCode in the registration request.
                if (check()) {
                    RegistActivity3.show(this, user_phone, met_ver_code.getText().toString().trim());
                }
                break;
            // Disabling before the request means another tap cannot fire a second request while
            // this one is pending or counting down.
            case R.id.ll_verification_code:
                ll_verification_code.setEnabled(false);
                ll_verification_code.setOnClickListener(null);
                initVerCode();
                break;
            default:
                break;
        }
    }

    //检验
    private boolean check() {
        // The text is trimmed, so input of only spaces counts as empty.
        String ver_code = met_ver_code.getText().toString().trim();
        if (TextUtils.isEmpty(ver_code)) {
            TipsToast.showTips(this, "请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 初始化验证码
     */
    private void initVerCode() {
        // Posts the stored phone number with type "1". On success it starts a 30,000 ms countdown
        // that ticks every 1,000 ms. On failure the screen closes and the error message is shown.
        RequestParams rquestParams = new RequestParams();
        rquestParams.put("mobile", user_phone);
        rquestParams.put("type", "1");
        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.patient-app.example:8080/zenrirex/api/sms/sendcode");
        task.initPOST(rquestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    myCount = new MyCount(30000, 1000);
                    myCount.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                finish();
                TipsToast.showTips(RegistActivity2.this, error.getMessage());
            }
        });

    }

    /**
     * Drives the resend label: onTick shows the whole seconds left, and onFinish re-enables the
     * resend control and resets the label to 30 seconds.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // unbind sets these fields to null, so each view is checked before use.
            if (null != ll_verification_code) {
                ll_verification_code.setEnabled(true);
                ll_verification_code.setOnClickListener(RegistActivity2.this);
            }
            if (null != tv_ver_code_cd) {
                tv_ver_code_cd.setText("(30秒)");
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (null != tv_ver_code_cd) {
                // Integer division drops the remainder, so 12,800 ms left shows "(12秒)".
                tv_ver_code_cd.setText("(" + millisUntilFinished / 1000 + "秒)");
            }

        }
    }

    /**
     * Posted by the third step after a successful login, so this step also leaves the back stack.
     */
    public void onEvent(RegisterEventBean laterBean) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops later ticks from touching this activity's views after it is destroyed.
        if (null != myCount) {
            myCount.cancel();
        }
    }


}
