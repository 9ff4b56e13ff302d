/*
 * Runs a login screen where the user signs in with a phone number and an SMS code. Taps go through
 * onClick: the code button checks the number and posts a send-code request, after which a
 * 30-second MyCount keeps the button disabled and shows the seconds left. The submit button checks
 * both inputs and posts the login request. A successful login parses the reply into a user bean,
 * stores it, registers the user with the IM manager, opens the main screen and closes this one.
 * The static callback, set by whichever show overload ran last, is told of success or failure.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.MainActivity;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.UserAllBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.im.CCPAppManager;
import com.zenrirex.patient.im.bean.ClientUser;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.util.Tools;
import com.zenrirex.patient.views.CleanEditText;
import com.zenrirex.patient.views.CommonTopView;

import java.util.HashSet;
import java.util.Set;

/**
 * 验证码登录
 */

public class LoginVcodeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.topview)
    CommonTopView topview;
    @Bind(R.id.cle_phone)
    CleanEditText cle_phone;
    @Bind(R.id.cle_vcode)
    CleanEditText cle_vcode;
    @Bind(R.id.tv_app_version)
    TextView tv_app_version;
    @Bind(R.id.tv_obtain_vcode)
    TextView tv_obtain_vcode;
    @Bind(R.id.btn_submit)
    Button btn_submit;

    /**
     * Static, so it outlives any single activity instance and is shared by all of them; each show
     * overload overwrites it, and the one-argument form sets it to null so a plain launch does not
     * report to an earlier caller.
     */
    private static LoginCallback callback;
    /**
     * Created only after a send-code request succeeds, so it stays null until then, which is why
     * onDestroy checks it.
     */
    private MyCount myCount;

    public static void show(Activity activity, LoginCallback callback) {
        LoginVcodeActivity.callback = callback;
        Intent intent = new Intent(activity, LoginVcodeActivity.class);
        activity.startActivity(intent);
    }

    public static void show(Activity activity) {
        callback = null;
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, LoginVcodeActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_login_vcode_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        topview.setVisibility(View.VISIBLE);
        topview.setAppTitle("登录");
        topview.setRightTextViewText("注册");

        btn_submit.setOnClickListener(this);
        tv_obtain_vcode.setOnClickListener(this);

        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistActivity1.show(LoginVcodeActivity.this);
            }
        });

        initLoginMes();
    }

    @Override
    public void initData() {
        tv_app_version.setText("版本号:" + Tools.getAppVersionName());
    }

    private void initLoginMes() {
        // An empty or missing stored login name leaves the phone field as it is; otherwise the
        // field is prefilled with it.
        String loginName = PsPre.getString("login_name");
        if (!TextUtils.isEmpty(loginName)) {
            cle_phone.setText(loginName);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler; the top view's right text has its own listener that
        // opens registration.
        switch (v.getId()) {
            case R.id.btn_submit:
                if(check())
                    loginTask();
                break;
            case R.id.tv_obtain_vcode:
                if (checkPhone())
                    initVerCode();
                break;
            default:
                break;
        }
    }

    /**
     * Reports only the first problem found. An empty phone or one shorter than 6 characters, e.g.
     * "12345", gets the user-name tip and the code is not examined. "123456" with an empty code
     * gets the code tip. The method returns true only when both checks pass.
     */
    private boolean check() {
        boolean checkText = false;
        String phone = cle_phone.getText().toString();
        String vCode = cle_vcode.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() < 6) {
            TipsToast.showTips(this, "请输入正确的用户名");
        } else if(TextUtils.isEmpty(vCode)) {
            TipsToast.showTips(this, "请输入验证码");
        } else {
            checkText = true;
        }
        return checkText;
    }

    /**
     * Applies the same phone rule as check without looking at the code: "123456" passes, while
     * "12345" shows the tip and returns false.
     */
    private boolean checkPhone() {
        boolean checkText = true;
        String phone = cle_phone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() < 6) {
            TipsToast.showTips(this, "请输入正确的用户名");
            checkText = false;
        }
        return checkText;
    }

    /* 登录 */
    private void loginTask() {
        RequestParams params = new RequestParams();
        params.put("mobile", cle_phone.getText().toString());
        params.put("validateCode", cle_vcode.getText().toString());
        // Both the registration and login version fields carry the current app version name, and
        // both source fields below carry the same fixed value.
        params.put("regVersion", Tools.getAppVersionName());//注册 版本
        params.put("loginVersion", Tools.getAppVersionName());//登录 版本
        params.put("regSource", "2");
        params.put("lastLoginSource", "2");

        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.clinic.example:8080/zenrirex/api/user/quicklogin");
        task.initPOST(false, params, new DataTaskListener() {

            @Override
            public void success(String data, String msg) {
                try {
                    ObjectMapper obmap = new ObjectMapper();
                    // The response data is read as the JSON of a single user bean; a parse or
                    // storage error jumps to the outer catch, which shows the generic error tip
                    // and reports onFail.
                    UserAllBean.UserBean userBean = obmap.readValue(data, UserAllBean.UserBean.class);
                    PsPre.SaveUserBean(userBean);
                    setYongyunAccount(userBean.getId(), userBean.getNickname());
                    // The main screen is opened and this one finished before the callback hears of
                    // success.
                    MainActivity.show(LoginVcodeActivity.this, -1, "");
                    finish();
                    try {
                        Set<String> s_set = new HashSet<String>();
                        String q_name = getString(R.string.common_channel_name);
                        String v_name = Tools.getAppVersionName().replace(".", "_");

                        s_set.add(q_name);
                        s_set.add(v_name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        finish();
                        callback.success();
                    }
                } catch (Exception e) {
                    TipsToast.showTips(LoginVcodeActivity.this, getString(R.string.common_text_error));
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                // On a failed request the callback is told first, then the task's error message is
                // shown.
                if (callback != null) {
                    callback.onFail();
                }
                TipsToast.showTips(LoginVcodeActivity.this, error.getMessage());
            }
        });
    }

    // 获取验证码
    private void initVerCode() {
        // Disabled before the request goes out, so repeated taps cannot send more requests while
        // one is pending. It is enabled again only by the fail branch or by the countdown's
        // onFinish.
        tv_obtain_vcode.setEnabled(false);
        RequestParams rquestParams = new RequestParams();
        rquestParams.put("mobile", cle_phone.getText().toString());
        rquestParams.put("type", "4");
        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.clinic.example:8080/zenrirex/api/sms/sendcode");
        task.initPOST(rquestParams, new DataTaskListener() {

            @Override
            public void success(String data, String msg) {
                try {
                    // 30 * 1000 ms with a 1000 ms interval gives a 30-second countdown that ticks
                    // about once a second.
                    myCount = new MyCount(30 * 1000, 1000);
                    myCount.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                // Re-enabled straight away with no countdown, so the user can retry at once.
                tv_obtain_vcode.setEnabled(true);
                TipsToast.showTips(LoginVcodeActivity.this, error.getMessage());
            }
        });
    }

    // 绑定云通讯的账号
    private void setYongyunAccount(String user_id, String user_name) {
        // The IM client user is keyed by the server's user id and carries the nickname as its user
        // name.
        ClientUser user = new ClientUser(user_id);
        user.setUserName(user_name);
        CCPAppManager.setClientUser(user);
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
        // Cancelling stops further onTick and onFinish calls from reaching the view after the
        // screen is gone; the timer is null if no code was ever requested.
        if (myCount != null) {
            myCount.cancel();
        }
    }

    /**
     * Implemented by callers of the two-argument show. success follows a stored login, and onFail
     * follows a failed request or a reply that could not be handled.
     */
    public interface LoginCallback {
        void success();

        void onFail();
    }

    // 计时器
    class MyCount extends CountDownTimer {
        /**
         * Counts down from millisInFuture in steps of countDownInterval, as CountDownTimer does;
         * this screen passes 30 s and 1 s.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Guards against the field having been cleared by the binder's unbind.
            if (tv_obtain_vcode != null) {
                tv_obtain_vcode.setEnabled(true);
                // Restoring the label and enabling the button lets the user ask for a new code.
                tv_obtain_vcode.setText("获取验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_obtain_vcode != null) {
                // Integer division truncates, so 29999 ms left shows as "(29秒)".
                tv_obtain_vcode.setText("(" + millisUntilFinished / 1000 + "秒)");
            }
        }
    }
}
