/*
 * Builds the "my" tab as a fixed menu. initView titles the top bar, hides its left text and makes
 * this fragment the click listener of every row in ROWS. onClick then maps the clicked row's id to
 * the activity it opens. Each id in ROWS has a matching case, so adding a row means adding it both
 * to ROWS and to the switch.
 */
package com.zenrirex.patient.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrirex.patient.R;
import com.zenrirex.patient.activity.user.ChangePwdActivity;
import com.zenrirex.patient.activity.user.MySettingActivity;
import com.zenrirex.patient.activity.user.RechargeActivity;
import com.zenrirex.patient.activity.user.SettingActivity;
import com.zenrirex.patient.activity.user.UpdateInfoActivity;
import com.zenrirex.patient.im.ChatListActivity;
import com.zenrirex.patient.views.CommonTopView;

/**
 * 我的：个人中心、设置、联系人列表、修改密码、修改资料、账户余额
 */
public class Fragment4 extends BaseFragment {

    /**
     * Every id must exist in fragment_4, because initView calls setOnClickListener on each
     * findViewById result without a null check.
     */
    private static final int[] ROWS = {R.id.tcl_my_center, R.id.tcl_my_setting, R.id.tcl_my_chat_list,
            R.id.tcl_my_change_pwd, R.id.tcl_my_update_info, R.id.tcl_my_recharge};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_4, null);
        initView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall to default and do nothing. Every screen is started with the hosting
        // activity as its context.
        switch (v.getId()) {
            case R.id.tcl_my_center:
                MySettingActivity.show(getActivity());
                break;
            case R.id.tcl_my_setting:
                SettingActivity.show(getActivity());
                break;
            case R.id.tcl_my_chat_list:
                ChatListActivity.show(getActivity());
                break;
            case R.id.tcl_my_change_pwd:
                ChangePwdActivity.show(getActivity());
                break;
            case R.id.tcl_my_update_info:
                UpdateInfoActivity.show(getActivity());
                break;
            case R.id.tcl_my_recharge:
                RechargeActivity.show(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(View view) {
        CommonTopView topview = (CommonTopView) view.findViewById(R.id.topview);
        topview.setAppTitle(getResources().getString(R.string.main_tab_name_4));
        topview.getLeftText().setVisibility(View.GONE);
        for (int id : ROWS) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {

    }
}
