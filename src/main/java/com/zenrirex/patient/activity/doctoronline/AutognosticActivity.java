/*
 * Entry menu for the online-consultation flow, showing three title/content rows. Clicking the
 * new-consultation row opens PatStateDesActivity. Clicking the history row posts a
 * StartConsultEventBean with "1" on the default EventBus and closes this screen. The activity
 * registers on that same bus in onCreate and unregisters in onDestroy, and it closes itself
 * whenever any StartConsultEventBean is posted, so it also receives the event it posts.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.event.StartConsultEventBean;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyTitleContentLineView;

import de.greenrobot.event.EventBus;

/**
 *
 * 自助问诊界面总入口
 */
public class AutognosticActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.topview)             CommonTopView               topview;
    @Bind(R.id.tcl_consult_new)     MyTitleContentLineView tcl_consult_new;
    @Bind(R.id.tcl_consult_history) MyTitleContentLineView tcl_consult_history;
    @Bind(R.id.tcl_autognostic)     MyTitleContentLineView tcl_autognostic;


    public static void show(Activity mActivity) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mActivity,AutognosticActivity.class);
        // The bundle is empty, so the launched screen receives no extras.
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_user_autognostic_layout);
        super.onCreate(savedInstanceState);
        // This registration must stay paired with the unregister in onDestroy; greenrobot EventBus
        // delivers events to the public onEvent method below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        tcl_consult_new.setOnClickListener(this);
        tcl_consult_history.setOnClickListener(this);
        tcl_autognostic.setOnClickListener(this);
    }

    @Override
    public void initData() {
        topview.setAppTitle("名医在线");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tcl_consult_new:
                PatStateDesActivity.show(this);
                break;
            case R.id.tcl_consult_history:
                EventBus.getDefault().post(new StartConsultEventBean("1"));
                // Because this activity is registered, the event posted above also reaches
                // onEvent, which calls finish again.
                finish();
                break;
        }
    }

    /**
     * Closes the screen on any StartConsultEventBean, whatever its argument, whether it was posted
     * here or elsewhere.
     */
    public void onEvent(StartConsultEventBean eventBean) {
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
    }
}
