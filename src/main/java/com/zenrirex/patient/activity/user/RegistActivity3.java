/*
 * Final registration step: the user chooses a password, and the screen submits it together with
 * the phone number and verification code carried over from the second step. A successful
 * registration is followed at once by a login with the same phone number and password. The
 * returned user record is parsed and saved, a RegisterEventBean is posted so the second step
 * closes, and the main screen opens while this one finishes. If either request fails, the screen
 * only shows the server's message and leaves the user here to try again.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.MainActivity;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.UserAllBean;
import com.zenrirex.patient.bean.event.RegisterEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.util.Tools;
import com.zenrirex.patient.views.CommonTopView;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

/***
 * *注册第三步
 */
public class RegistActivity3 extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.topview)
    CommonTopView topview;
    @Bind(R.id.met_pwd)
    EditText met_pwd;//密码输入框
    @Bind(R.id.btn_submit)
    Button btn_submit;//下一步
    @Bind(R.id.cb_show_pwd)
    CheckBox cb_show_pwd;//密码是否可见

    /**
     * Both values come from the intent extras written by show and are sent unchanged with the
     * registration request.
     */
    private String user_phone;
    private String ver_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_regist_layout3);
        super.onCreate(savedInstanceState);
    }

    /**
     * These extra keys must match the ones initData reads.
     */
    public static void show(Activity activity, String user_phone, String ver_code) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, RegistActivity3.class);
        intent.putExtra("user_phone", user_phone);
        intent.putExtra("ver_code", ver_code);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        btn_submit.setOnClickListener(this);
        // Checked shows the password as plain text; unchecked masks it again.
        cb_show_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    met_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    met_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void initData() {
        topview.setAppTitle("设置密码");
        if (getIntent() != null) {
            user_phone = getIntent().getStringExtra("user_phone");
            ver_code = getIntent().getStringExtra("ver_code");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (check()) {
                    getSubmit();
                }
                break;
            default:
                break;

        }
    }

    //检验
    private boolean check() {
        // The text is trimmed, so spaces alone count as empty. The same trimmed text is what later
        // gets passed to putPwdSign and sent.
        String pwd = met_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            TipsToast.showTips(this, "请输入密码");
            return false;
        }
        return true;
    }

    private void getSubmit() {
        RequestParams rquestParams = new RequestParams();
        // The password goes through Tools.putPwdSign rather than being sent as typed. The
        // verification code from the second step travels here as validateCode.
        rquestParams.put("regSource", "2");
        rquestParams.put("appVersion", Tools.getAppVersionName());
        rquestParams.put("mobile", user_phone);
        rquestParams.put("password", Tools.putPwdSign(met_pwd.getText().toString().trim()));
        rquestParams.put("validateCode", ver_code);
        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.patient-app.example:8080/zenrirex/api/user/reg");
        task.initPOST(rquestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    TipsToast.showTips(RegistActivity3.this, "注册成功");
                    loginTask();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(RegistActivity3.this, error.getMessage());
            }
        });
    }

    /**
     * Reads the password field again and signs it with the same helper, so login sends the same
     * value that registration did, as long as the field is unchanged.
     */
    private void loginTask() {
        RequestParams params = new RequestParams();
        params.put("mobile", user_phone);
        params.put("password", Tools.putPwdSign(met_pwd.getText().toString().trim()));
        params.put("loginVersion", Tools.getAppVersionName());
        params.put("lastLoginSource", "2");
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(this, "https://service.patient-app.example:8080/zenrirex/api/user/login");
        httpAsyncTask.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    ObjectMapper obmap = new ObjectMapper();
                    // Jackson maps the response body straight onto UserBean. If parsing fails,
                    // control jumps to the outer catch: nothing is saved, no event is posted, and
                    // the screen stays open.
                    final UserAllBean.UserBean userBean = obmap.readValue(data, UserAllBean.UserBean.class);
                    PsPre.SaveUserBean(userBean);
                    // Posted before this screen finishes so the second step, which is registered
                    // on the bus, closes as well.
                    EventBus.getDefault().post(new RegisterEventBean());
                    MainActivity.show(RegistActivity3.this, -1, "");
                    finish();
                    try {
                        Set<String> s_set = new HashSet<>();
                        s_set.add(getString(R.string.common_channel_name));
                        String v_name = Tools.getAppVersionName();
                        v_name = v_name.replace(".", "_");
                        s_set.add(v_name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(RegistActivity3.this, error.getMessage());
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

}
