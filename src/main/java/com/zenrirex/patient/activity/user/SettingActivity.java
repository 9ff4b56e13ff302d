/*
 * Settings screen with rows for feedback, rating the app in a store and an about entry, plus a
 * logout button. onClick handles the feedback row, the rating row and the logout button. Logout
 * clears the saved user data, closes the app's activities and opens the login screen.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.zenrirex.patient.AppManager;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyTitleContentLineView;

import java.util.List;

/***
 * 设置页
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.topview)
    CommonTopView topview;
    @Bind(R.id.tcl_feedback)
    MyTitleContentLineView tcl_feedback;//意见反馈
    @Bind(R.id.tcl_comment)
    MyTitleContentLineView tcl_comment;//给个好评
    @Bind(R.id.tcl_about_us)
    MyTitleContentLineView tcl_about_us;//关于我们
    @Bind(R.id.btn_submit)
    Button btn_sumbit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_setting_layout);
        super.onCreate(savedInstanceState);
    }

    public static void show(Activity activity) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        tcl_feedback.setOnClickListener(this);
        tcl_comment.setOnClickListener(this);
        tcl_about_us.setOnClickListener(this);
        btn_sumbit.setOnClickListener(this);

    }

    @Override
    public void initData() {
        topview.setAppTitle("设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tcl_feedback://意见反馈
                FeedbackActivity.show(this);
                break;
            case R.id.tcl_comment://给个好评
                // Opens the store page for this app's own package. queryIntentActivities first
                // checks that some installed app can handle the market: scheme, because starting
                // an intent with no handler throws ActivityNotFoundException; if none can, a tip
                // is shown instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                List<ResolveInfo> infos = this.getPackageManager().queryIntentActivities(it, 0);
                if (infos.size() > 0) {
                    this.startActivity(it);
                } else {
                    TipsToast.showTips(this, "无app市场");
                }
                break;
            case R.id.btn_submit://退出
                // The order here matters: saved user data is wiped first, then AppManager closes
                // the app's activities and this one finishes, and login is started last, using
                // this activity as the context.
                PsPre.clearUserData();
                AppManager.getAppManager().AppExit(this);
                finish();
                LoginActivity.show(this);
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
