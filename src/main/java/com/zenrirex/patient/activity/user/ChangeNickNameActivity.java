/*
 * Screen for editing the user's nickname. initData fills the input with the nickname stored under
 * nick_name. Submitting checks that the field is not empty, then posts the logged-in user id and
 * the new nickname to the user edit endpoint. On success it saves the nickname locally, shows the
 * server message or a default one, posts a UserInfoEventBean on the default EventBus, and closes.
 * On failure it shows the error and stays open.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.event.UserInfoEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyEditTextView;

import de.greenrobot.event.EventBus;

/**
 * 修改昵称 Activity
 */

public class ChangeNickNameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These package-private fields are filled by the generated ViewBinder, so their names and
     * types must stay in step with that class.
     */
    @Bind(R.id.topview)//顶部
    CommonTopView topview;
    @Bind(R.id.met_nick_name)//会员昵称
            MyEditTextView met_nick_name;
    @Bind(R.id.btn_submit)//提交
            Button btn_submit;

    //启动当前Activity的方法
    public static void show(Activity activity) {
        // The bundle is empty, so this screen gets no extras and reads everything it needs from
        // PsPre.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, ChangeNickNameActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before calling super. This way the views already exist when
        // BaseActivity.onCreate runs, in case it looks them up there.
        setContentView(R.layout.act_change_nick_name_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        topview.setAppTitle("修改昵称");
        // The field is only filled when a saved nickname exists. Otherwise it is left as the
        // layout defines it.
        String nick_name = PsPre.getString("nick_name");
        if (!StringUtils.isEmpty(nick_name)) {
            met_nick_name.setText(nick_name);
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
        }
    }

    /**
     * TextUtils.isEmpty only rejects null or zero length, so a nickname made only of spaces passes
     * this check.
     */
    private boolean check() {
        boolean is_true = true;
        String nickName = met_nick_name.getCEtText();
        if (TextUtils.isEmpty(nickName)) {
            TipsToast.showTips(this, "请输入昵称");
            is_true = false;
        }
        return is_true;
    }

    /**
     * 提交修改
     */
    private void getSubmit() {
        RequestParams parms = new RequestParams();
        // If put throws, the exception is only logged and the request is still sent with whatever
        // parameters were added.
        try {
            parms.put("userId", PsPre.getString("LogInId"));//用户ID
            parms.put("nickname", met_nick_name.getCEtText());//昵称
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.example:8080/zenrirex/api/user/edit");
        task.initPOST(parms, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    // This saves the field's text as it is when the response arrives, not a copy
                    // taken when the request was sent.
                    PsPre.saveString("nick_name", met_nick_name.getCEtText());
                    // A non-empty server message is shown in preference to the built-in success
                    // text.
                    if (!TextUtils.isEmpty(msg)) {
                        TipsToast.showTips(ChangeNickNameActivity.this, msg);
                    } else {
                        TipsToast.showTips(ChangeNickNameActivity.this, "修改成功!");
                    }

                    // Subscribers to UserInfoEventBean get this event, which tells them the user's
                    // data changed.
                    EventBus.getDefault().post(new UserInfoEventBean());

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                // On failure the screen stays open with the input unchanged, so the user can
                // submit again.
                TipsToast.showTips(ChangeNickNameActivity.this, error.getMessage());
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
