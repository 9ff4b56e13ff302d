/*
 * Screen for sending free-text feedback. A click on the send button reads the trimmed text and
 * rejects it if it is empty. Otherwise it posts a JSON body with the logged-in user id, the text,
 * the OS name and the OS main version. On success it shows the server message, or a default notice
 * if that message is empty, and closes. On failure it shows the error message and stays open so
 * the user can retry.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.DeviceUtil;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.TipsToast;

import org.json.JSONObject;

/*
意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.edit_feedback)
    EditText edit_feedback;
    @Bind(R.id.btn_my_set_feedback_send)
    Button btn_my_set_feedback_send;

    /**
     * Launches the screen with no extras, so callers need only an Activity.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so it is already in place when BaseActivity's
        // onCreate runs.
        this.setContentView(R.layout.act_feedback_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        edit_feedback.setOnClickListener(this);
        btn_my_set_feedback_send.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    private void sendFeedback(String content) {
        if (TextUtils.isEmpty(content)) {
            TipsToast.showTips(this, "请输入反馈信息");
            return;
        }
        JSONObject obj = new JSONObject();
        // A failure while filling the JSON is only logged, so the request still goes out with
        // whatever keys were added before it.
        try {
            obj.put("user_id", PsPre.getString("LogInId"));
            obj.put("content", content);
            obj.put("os", "android");
            obj.put("os_ver", DeviceUtil.getOSMainVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.hospital.example:8080/app/api/user/feedback");
        task.initPOST(false, obj, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                TipsToast.showTips(FeedbackActivity.this, TextUtils.isEmpty(msg) ? "提交成功" : msg);
                finish();
            }

            @Override
            public void fail(HttpTaskError e) {
                TipsToast.showTips(FeedbackActivity.this, e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_my_set_feedback_send:
                // Trimming makes input of only spaces count as empty, so sendFeedback rejects it.
                sendFeedback( edit_feedback.getText().toString().trim());
                break;
            default:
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
}
