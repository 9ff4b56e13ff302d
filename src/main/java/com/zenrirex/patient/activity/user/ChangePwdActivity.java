/*
 * Screen for changing the login password. check requires both the old and the new password to have
 * at least 6 characters. getSubmit sends a JSON body containing the user id, the stored token, and
 * both passwords passed through Tools.putPwdSign. On success it stores the signed new password
 * under name_pwd and the token returned by the server under Token, shows the message, and closes.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.util.Tools;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyEditTextView;

import org.json.JSONObject;

/**
 * 修改登录密码
 */

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.topview)//顶部
    CommonTopView topview;
    @Bind(R.id.met_pwd)//以前的密码
    MyEditTextView met_pwd;
    @Bind(R.id.met_new_pwd)//新密码
            MyEditTextView met_new_pwd;
    @Bind(R.id.btn_submit)//提交
            Button btn_submit;

    //启动当前Activity的方法
    public static void show(Activity activity) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, ChangePwdActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_change_pwd_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        topview.setAppTitle("修改密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (check()) {
                    getSubmit();
                }
                break;
        }
    }

    private boolean check() {
        boolean is_true = true;
        String pwd = met_pwd.getCEtText();
        String new_pwd = met_new_pwd.getCEtText();
        // The length limit rejects fewer than 6 characters. So 5 characters fail, and 6 pass.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            is_true = false;
            TipsToast.showTips(this, "密码必须大于6位");
            // Returning early means a short old password produces one message, and the new
            // password is not checked.
            return is_true;
        }
        if (TextUtils.isEmpty(new_pwd) || new_pwd.length() < 6) {
            is_true = false;
            TipsToast.showTips(this, "密码必须大于6位");
        }
        return is_true;
    }

    /**
     * 提交修改
     */
    private void getSubmit() {
        // This request sends a JSONObject instead of RequestParams, and includes the stored Token
        // next to the user id.
        JSONObject obj = new JSONObject();
        try {
            obj.put("user_id", PsPre.getString("LogInId"));
            obj.put("token", PsPre.getString("Token"));
            obj.put("old_pass", Tools.putPwdSign(met_pwd.getCEtText()));
            obj.put("new_pass", Tools.putPwdSign(met_new_pwd.getCEtText()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.example:8080/zenrirex/api/user/changePassword");
        task.initPOST(false, obj, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    // This is saved before the response is parsed. If parsing then fails, name_pwd
                    // is already updated, but Token is not and the screen stays open.
                    PsPre.saveString("name_pwd", Tools.putPwdSign(met_new_pwd.getCEtText()));
                    JSONObject jobj = new JSONObject(data);
                    // optString gives an empty string when the response has no token key, and that
                    // empty value is then stored as Token.
                    String user_token = jobj.optString("token");
                    PsPre.saveString("Token", user_token);
                    // The server message is shown as it is, with no fallback text when it is
                    // empty.
                    TipsToast.showTips(ChangePwdActivity.this, msg);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                // On failure nothing stored is changed, and the typed passwords remain so the user
                // can try again.
                TipsToast.showTips(ChangePwdActivity.this, error.getMessage());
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
