/*
 * Account balance screen that only sets its title bar text. It is opened through show with an
 * empty bundle, and its layout is set before the base onCreate runs. It has a click handler that
 * opens the feedback screen for one view id.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.views.CommonTopView;

/**
 * 充值页面（充值余额页面）
 */
public class RechargeActivity extends BaseActivity{

    @Bind(R.id.topview)
    CommonTopView topview;


    public static void show(Activity activity){
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_user_recharge_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        topview.setAppTitle("账户余额");
    }

    @Override
    public void onClick(View view) {
        // Opens FeedbackActivity only when the clicked view's id is tcl_my_nick_name, and ignores
        // every other id.
        switch (view.getId()) {
            case R.id.tcl_my_nick_name:
                // 意见反馈界面
                FeedbackActivity.show(this);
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
