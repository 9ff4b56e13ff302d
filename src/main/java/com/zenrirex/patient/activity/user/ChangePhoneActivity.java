/*
 * Screen for changing or binding the user's phone number through an SMS code. Tapping the code row
 * sends the number to the SMS endpoint and, on success, starts a 30-second MyCount countdown.
 * Submitting checks the phone and code, then posts them with the user id and app version to
 * bindMobile. The reply is parsed into a UserBean and handled in one of two ways, depending on the
 * is_third_login extra. With the flag set, the login state is saved, the IM client user is set and
 * MainActivity opens. Without it, a UserInfoEventBean is posted. Either way the screen closes.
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

import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.MainActivity;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.UserAllBean;
import com.zenrirex.patient.bean.event.UserInfoEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.im.CCPAppManager;
import com.zenrirex.patient.im.bean.ClientUser;
import com.zenrirex.patient.im.util.LogUtil;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.util.Tools;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyEditTextView;

import de.greenrobot.event.EventBus;

/**
 * 修改手机
 */

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.topview)//顶部
    CommonTopView topview;
    @Bind(R.id.met_user_phone)//会员手机号码
    MyEditTextView met_user_phone;
    @Bind(R.id.met_ver_code)//会员验证码
    EditText met_ver_code;
    @Bind(R.id.ll_verification_code)//点击获取手机验证码
    LinearLayout ll_verification_code;
    //验证码倒计时
    @Bind(R.id.tv_ver_code_cd)
    TextView tv_ver_code_cd;
    @Bind(R.id.btn_submit)//提交
    Button btn_submit;
    /**
     * Created only after a code is sent successfully, and cancelled and cleared in onDestroy.
     */
    private MyCount myCount;
    /**
     * Read from the launching intent. It decides which success branch getSubmit takes.
     */
    private boolean is_third_login;

    //启动当前Activity的方法
    public static void show(Activity activity, boolean is_third_login) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, ChangePhoneActivity.class);
        // putExtras adds the empty bundle's entries to the extras already set, so is_third_login
        // is kept.
        intent.putExtra("is_third_login", is_third_login);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_change_phone_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ll_verification_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        topview.setAppTitle("修改手机");
        if (getIntent() != null) {
            // If the extra is absent, this falls back to false, which is the plain phone-change
            // path.
            is_third_login = getIntent().getBooleanExtra("is_third_login", false);
        }
        String user_phone = PsPre.getString("userphone");
        if (!StringUtils.isEmpty(user_phone)) {
            met_user_phone.setText(user_phone);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_verification_code:
                // With an empty phone field, tapping the row does nothing and shows no message.
                if (!StringUtils.isEmpty(met_user_phone.getCEtText())) {
                    initVerCode();
                }
                break;
            case R.id.btn_submit:
                if (check()) {
                    getSubmit();
                }
                break;
        }
    }

    private void initVerCode() {
        // The row is disabled before the request, so repeated taps cannot send more codes. It is
        // re-enabled on failure or when the countdown ends, and stays disabled while the countdown
        // runs.
        ll_verification_code.setEnabled(false);
        RequestParams rquestParams = new RequestParams();
        rquestParams.put("mobile", met_user_phone.getCEtText().trim());
        rquestParams.put("type", "3");


        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.example:8080/zenrirex/api/sms/sendcode");
        task.initPOST(rquestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    // 30 * 1000 ms with a 1000 ms step gives about 30 ticks, and each tick
                    // rewrites the label with the remaining seconds.
                    myCount = new MyCount(30 * 1000, 1000);
                    myCount.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                ll_verification_code.setEnabled(true);
                TipsToast.showTips(ChangePhoneActivity.this, error.getMessage());
            }
        });
    }

    /**
     * The phone is checked before the code, so only the first missing field is reported. A code of
     * spaces passes here, though getSubmit trims it before sending.
     */
    private boolean check() {
        boolean is_true = true;
        String user_phone = met_user_phone.getCEtText();
        if (TextUtils.isEmpty(user_phone)) {
            is_true = false;
            TipsToast.showTips(this, "请输入手机号");
        } else {
            String ver_code = met_ver_code.getText().toString();
            if (TextUtils.isEmpty(ver_code)) {
                is_true = false;
                TipsToast.showTips(this, "请输入验证码");
            } else {
                is_true = true;
            }
        }
        return is_true;
    }

    /**
     * 提交修改
     */
    private void getSubmit() {
        RequestParams parms = new RequestParams();
        try {
            parms.put("userId", PsPre.getString("LogInId"));//用户ID
            parms.put("mobile", met_user_phone.getCEtText());//手机号码
            parms.put("appVersion", Tools.getAppVersionCode());//app版本
            parms.put("validateCode", met_ver_code.getText().toString().trim());//验证码
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.example:8080/zenrirex/api/user/bindMobile");
        task.initPOST(false, parms, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    ObjectMapper obmap = new ObjectMapper();
                    // Jackson maps the data string onto UserBean. A parse error falls into the
                    // catch below, so the screen stays open and nothing is shown to the user.
                    UserAllBean.UserBean userBean = obmap.readValue(data, UserAllBean.UserBean.class);
                    if (userBean != null) {
                        PsPre.saveString("userphone", met_user_phone.getCEtText());
                        // On the third-party login path the returned user becomes the logged-in
                        // user. LogInId is overwritten with the id the server returned, and the IM
                        // account is set from that id and nickname before MainActivity opens.
                        if (is_third_login) {
                            LogUtil.i("========第三方登录的==" + is_third_login + "==" + userBean.getId());
                            PsPre.SaveUserBean(userBean);
                            PsPre.saveString("LogInId", userBean.getId());//会员编号
                            setYongyunAccount(userBean.getId(), userBean.getNickname());
                            TipsToast.showTips(ChangePhoneActivity.this, "绑定手机号码成功！");
                            MainActivity.show(ChangePhoneActivity.this, -1, "");
                        } else {
                            TipsToast.showTips(ChangePhoneActivity.this, "修改手机号码成功！");
                            EventBus.getDefault().post(new UserInfoEventBean());
                        }
                        // This runs for both branches, but only when a non-null bean was parsed.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(ChangePhoneActivity.this, error.getMessage());
            }
        });
    }

    /**
     * Builds a ClientUser for the given id, gives it the given name, and registers it with
     * CCPAppManager.
     */
    private void setYongyunAccount(String user_id, String user_name) {
        ClientUser clientUser = new ClientUser(user_id);
        clientUser.setUserName(user_name);
        CCPAppManager.setClientUser(clientUser);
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
        // Cancelling stops further onTick and onFinish calls on a screen that has been torn down.
        super.onDestroy();
        if (myCount != null) {
            myCount.cancel();
            myCount = null;
        }
    }

    /**
     * An inner class, so it can reach the activity's views. The null checks cover callbacks that
     * arrive after unbinding.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (ll_verification_code != null) {
                ll_verification_code.setEnabled(true);
            }
            if (tv_ver_code_cd != null) {
                // This resets the label to the full duration text, which matches the 30 * 1000 ms
                // passed to the constructor.
                tv_ver_code_cd.setText("(30秒)");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_ver_code_cd != null) {
                // Integer division drops the fraction. For example, 29500 ms left gives 29500 /
                // 1000 = 29, so the label shows "(29秒)".
                tv_ver_code_cd.setText("(" + millisUntilFinished / 1000 + "秒)");
            }
        }
    }
}
