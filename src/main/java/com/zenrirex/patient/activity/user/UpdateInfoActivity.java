/*
 * Profile editing screen with a nickname row that opens the nickname editor and an avatar row that
 * starts picture selection. The nickname is read from saved preferences in onResume rather than
 * once at start, so a name changed in the editor shows up when the user returns.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.zenrirex.patient.LogUtil.LogUtils;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyTitleContentLineView;

/**
 * 修改资料
 */
public class UpdateInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.topview)
    CommonTopView topview;
    @Bind(R.id.tcl_user_nick)
    MyTitleContentLineView tcl_user_nick;//昵称
    @Bind(R.id.rl_user_heard)
    RelativeLayout rl_user_heard;//用户头像


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_update_info_layout);
        super.onCreate(savedInstanceState);
    }

    public static void show(Activity activity) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, UpdateInfoActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        tcl_user_nick.setOnClickListener(this);
        rl_user_heard.setOnClickListener(this);
    }

    @Override
    public void initData() {
        topview.setAppTitle("修改资料");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tcl_user_nick://昵称
                ChangeNickNameActivity.show(this);
                break;
            case R.id.rl_user_heard://用户头像
                // Picture selection is handed to the inherited handleSelectPicture, called here
                // with an empty string.
                handleSelectPicture("");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The saved image address is only read and logged; only the nickname row is refreshed on
        // resume.
        String image = PsPre.getString("userimgurl");
        LogUtils.i("image==sdsdf=" + image);
        tcl_user_nick.setTvContent(PsPre.getString("nick_name"));/**用户信息*/
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
