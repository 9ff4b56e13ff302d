/*
 * Password reset screen: the user requests an SMS code, enters it with a new password, and submits
 * both to the server. The status extra picks where the phone number comes from. With 1 a phone
 * field is shown and read; any other value hides that field and uses the number stored in
 * preferences under userphone. Requesting a code disables the code button until a 30-second
 * MyCount countdown ends or the request fails. Submitting first runs check, then posts the phone,
 * the code and the password passed through Tools.putPwdSign, and closes on success; errors are
 * shown as tips.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.util.Tools;
import com.zenrirex.patient.views.CommonTopView;

/**
 * 忘记密码界面
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.topview)
    CommonTopView topview;
    @Bind(R.id.met_ver_code)
    EditText met_ver_code;
    @Bind(R.id.met_pwd)
    EditText met_pwd;
    @Bind(R.id.cb_show_pwd)
    CheckBox cb_show_pwd;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.tv_ver_code_cd)
    TextView tv_ver_code_cd;//倒计时
    @Bind(R.id.ll_verification_code)
    LinearLayout ll_verification_code;//获取验证码
    @Bind(R.id.rl_set_phone)
    RelativeLayout rl_set_phone;//手机号
    @Bind(R.id.et_phone)
    EditText et_phone;//输入手机号

    /**
     * Countdown started after a code is sent, kept so onDestroy can cancel it.
     */
    private MyCount myCount;
    /**
     * Read from the intent in initData: 1 means the user types the phone, and any other value,
     * including 0 when the extra is absent, uses the stored number.
     */
    private int status;//1录入手机号
    /**
     * Holds the password after Tools.putPwdSign; it is set in getSubmit just before the request is
     * built.
     */
    private String pwd;

    /**
     * The status extra decides where the phone number comes from; the empty bundle adds no extras.
     */
    public static void show(Activity activity, int status) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        intent.putExtra("status", status);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.act_forget_pwd_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        btn_submit.setOnClickListener(this);
        ll_verification_code.setOnClickListener(this);
        // Checked shows the password as plain text; unchecked masks it again.
        cb_show_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    met_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    met_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void initData() {
        topview.setAppTitle("忘记密码");
        // With no intent, status keeps its default of 0 and the phone row keeps the visibility
        // given in the layout.
        if (getIntent() != null) {
            status = getIntent().getIntExtra("status", 0);
            if (status == 1) {
                rl_set_phone.setVisibility(View.VISIBLE);
            } else {
                rl_set_phone.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if(check()) {
                    getSubmit();
                }
                break;
            case R.id.ll_verification_code:
                // For status 1 an empty phone field is caught here, before any request is made.
                // Other statuses go straight to initVerCode, which checks the stored number
                // itself.
                if(status==1) {
                    if(StringUtils.isEmpty(et_phone.getText().toString().trim())) {
                        TipsToast.showTips(this, "请输入手机号");
                        return;
                    }else{
                        initVerCode();
                    }
                }else {
                    initVerCode();
                }
                break;
            default:
                break;
        }
    }
    /*验证码*/
    private void initVerCode() {
        RequestParams rquestParams = new RequestParams();
        String phone;
        if (1 == status) {
            phone = et_phone.getText().toString();
        } else {
            phone = PsPre.getString("userphone");
        }
        if (StringUtils.isEmpty(phone)) {
            TipsToast.showTips(this, "请输入手机号");
        } else {
            // Disabling the view and removing its listener both block repeat taps while the
            // request runs. fail restores them, and after a success MyCount.onFinish does.
            ll_verification_code.setEnabled(false);
            ll_verification_code.setOnClickListener(null);
            rquestParams.put("mobile", phone);
            rquestParams.put("type", "2");
            HttpAsyncTask task = new HttpAsyncTask(this, "https://service.hospital.example:8080/app/api/sms/sendcode");
            task.initPOST(rquestParams, new DataTaskListener() {
                @Override
                public void success(String data, String msg) {
                    try {
                        // 30000 ms in steps of 1000 ms gives about 30 ticks, each showing the
                        // whole seconds left.
                        myCount = new MyCount(30000, 1000);
                        myCount.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(HttpTaskError e) {
                    ll_verification_code.setEnabled(true);
                    ll_verification_code.setOnClickListener(ForgetPwdActivity.this);
                    TipsToast.showTips(ForgetPwdActivity.this, e.getMessage());
                }
            });
        }
    }

    /**
     * Validates in order and reports only the first problem: a phone that is empty or shorter than
     * 6 characters, then an empty code, then a password that is empty or shorter than 6. Example:
     * an 11-digit phone, an empty code and the password abc give the code prompt and return false.
     */
    private boolean check() {
        String phone = "";
        boolean b = false;
        if (1 == status) {
            phone = et_phone.getText().toString().trim();
        } else {
            phone = PsPre.getString("userphone");
        }
        // This local pwd shadows the field of the same name; the field is set only in getSubmit.
        String pwd = met_pwd.getText().toString().trim();
        String verify = met_ver_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() < 6) {
            TipsToast.showTips(this, "请先绑定手机号");
        } else if (TextUtils.isEmpty(verify)) {
            TipsToast.showTips(this, "请输入验证码");
        } else if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            TipsToast.showTips(this, "请输入正确的密码");
        } else {
            b = true;
        }
        return b;
    }


    private void getSubmit() {
        RequestParams rquestParams = new RequestParams();
        // An exception while building the params is only logged, and the request is still sent
        // with whatever was put.
        try {
            String phone;
            if (1 == status) {
                phone = et_phone.getText().toString().trim();
            } else {
                phone = PsPre.getString("userphone");
            }
            rquestParams.put("mobile", phone);
            // The trimmed password is passed through Tools.putPwdSign, and only that result is
            // sent.
            pwd = Tools.putPwdSign(met_pwd.getText().toString().trim());
            rquestParams.put("validateCode", met_ver_code.getText().toString().trim());
            rquestParams.put("password", pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.hospital.example:8080/app/api/user/resetPassword");
        task.initPOST(rquestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                     TipsToast.showTips(ForgetPwdActivity.this, "重置密码成功!");
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError e) {
                TipsToast.showTips(ForgetPwdActivity.this, e.getMessage());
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

    ////////////////获取验证码计时器///////////////
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_ver_code_cd != null) {
                // Integer division truncates, so 12500 ms left shows 12 seconds.
                tv_ver_code_cd.setText("(" + millisUntilFinished / 1000 + "秒)");
            }
        }

        @Override
        public void onFinish() {

            // The null checks guard against the bound fields having been cleared by unbind.
            if (ll_verification_code != null) {
                ll_verification_code.setEnabled(true);
                ll_verification_code.setOnClickListener(ForgetPwdActivity.this);
            }
            if (tv_ver_code_cd != null) {
                // Resets the label to the full 30 seconds for the next request.
                tv_ver_code_cd.setText("(" + 30 + "秒)");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further onTick and onFinish calls after the screen is gone. myCount
        // is null if no code was ever sent successfully.
        if (myCount != null) {
            myCount.cancel();
        }
    }
}
