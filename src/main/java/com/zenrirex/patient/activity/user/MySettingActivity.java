/*
 * Personal settings screen that shows the user's avatar, nickname and phone from PsPre, sends taps
 * on each row to another screen, and handles logout and avatar changes. It is registered on the
 * default EventBus from onCreate until onDestroy, so UserInfoEventBean posts refresh the rows
 * while it lives. When a new photo arrives, uploadNewPhoto (an override of the base hook) shows
 * the local file at the inherited protraitPath at once and posts protraitBitmap as base64. A
 * successful upload broadcasts the local URI as UserImagePathEventBean. Logout clears the stored
 * user data, finishes the screen and posts ExitEventBean.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.AppConfig;
import com.zenrirex.patient.base.AppContext;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.event.ExitEventBean;
import com.zenrirex.patient.bean.event.UserImagePathEventBean;
import com.zenrirex.patient.bean.event.UserInfoEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.FileUtil;
import com.zenrirex.patient.util.ImageUtil;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.util.Tools;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyTitleContentLineView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.ecsdk.ECDevice;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 个人中心
 */
public class MySettingActivity extends BaseActivity implements View.OnClickListener{

    /**
     * MySettingActivity$$ViewBinder assigns these package-private fields directly by name, so
     * renaming one or making it private also means changing the binder.
     */
    @Bind(R.id.topview)
    CommonTopView topview;

    // 修改昵称
    @Bind(R.id.tcl_my_nick_name)
    MyTitleContentLineView tcl_my_nick_name;

    // 修改手机
    @Bind(R.id.tcl_my_phone)
    MyTitleContentLineView tcl_my_phone;

    // 密码设置界面
    @Bind(R.id.tcl_my_pwd)
    MyTitleContentLineView tcl_my_pwd;

    // 二维码分享
    @Bind(R.id.tcl_my_qr)
    MyTitleContentLineView tcl_my_qr;

    // 修改头像
    @Bind(R.id.rl_heard_layout)
    RelativeLayout rl_heard_layout;

    //用户头像
    @Bind(R.id.iv_user_heard)
    ImageView iv_user_heard;

    //退出登录
    @Bind(R.id.btn_exit)
    Button btn_exit;


    /**
     * The bundle is empty, so the screen needs no extras from its caller.
     */
    public static void show(Activity activity) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, MySettingActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the layout already exists when the
        // base class's onCreate runs.
        setContentView(R.layout.act_user_setting_layout);
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. Dropping the register means profile updates are
        // missed, and dropping the unregister leaves the bus referencing a destroyed activity.
        EventBus.getDefault().register(this);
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

    /**
     * All six clickable views share this activity as their listener, and onClick tells them apart
     * by view id.
     */
    @Override
    public void initView() {
        tcl_my_nick_name.setOnClickListener(this);
        tcl_my_phone.setOnClickListener(this);
        tcl_my_pwd.setOnClickListener(this);
        tcl_my_qr.setOnClickListener(this);
        rl_heard_layout.setOnClickListener(this);
        btn_exit.setOnClickListener(this);

        //删除图片缓存
        FileUtil.deleteFileWithPath("/information/userHeardImg.zip");
    }

    @Override
    public void initData() {
        topview.setAppTitle("个人中心");

        // The avatar URL is the fixed server prefix followed by the relative path stored under
        // "userimgurl". For example, a stored "img/a.jpg" is appended directly after "app/".
        String h_img_url = "https://service.clinic.example:8080/app/" + PsPre.getString("userimgurl");
        ImageLoader.getInstance().displayImage(h_img_url, iv_user_heard,
                AppContext.getOpetion(R.drawable.error_heard, 100),
                new AppContext.AnimateFirstDisplayListener());

        // AppConfig.pic_path_base is used as the picture directory when it is non-empty, and
        // ImageUtil.FILE_SAVEPATH otherwise. The directory is created if it is missing.
        File fileSavePath;
        if(StringUtils.isEmpty(AppConfig.pic_path_base))
            fileSavePath = new File(ImageUtil.FILE_SAVEPATH);
        else
            fileSavePath = new File(AppConfig.pic_path_base);
        if (!fileSavePath.exists()) {
            fileSavePath.mkdirs();
        }

        setUserInfo();
    }

    /**
     * 设置用户信息
     */
    private void setUserInfo(){
        // Rows are only updated for non-empty stored values, so an empty nickname or phone leaves
        // the row's current text as it is.
        String nick_name = PsPre.getString("nick_name");
        if (!StringUtils.isEmpty(nick_name)) {
            tcl_my_nick_name.setTvContent(nick_name);
        }
        String user_phone = PsPre.getString("userphone");
        if (!StringUtils.isEmpty(user_phone)) {
            tcl_my_phone.setTvContent(user_phone);
        }
    }

    /**
     * EventBus finds this handler by its onEvent name and parameter type. It ignores the event's
     * content and re-reads both values from PsPre.
     */
    public void onEvent(UserInfoEventBean userInfoEventBean){
        setUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_heard_layout:
                // Picture selection is handed to the inherited handleSelectPicture, with
                // AppConfig.pic_path_base as the directory argument.
                handleSelectPicture(AppConfig.pic_path_base);
                break;
            case R.id.tcl_my_nick_name:
                // 跳转到变更昵称页面
                ChangeNickNameActivity.show(this);
                break;
            case R.id.tcl_my_phone:
                // 跳转到修改手机号页面
                ChangePhoneActivity.show(this, false);
                break;
            case R.id.tcl_my_pwd:
                // 跳转到忘记密码页面(根据逻辑都是一个)
                ForgetPwdActivity.show(this, 0);
                break;
            case R.id.tcl_my_qr:
                // 跳转到二维码分享页面
                MyQRActivity.show(this);
                break;
            case R.id.btn_exit:         //确认是否退出账号
                showDialog();
                break;
            default:
                break;
        }
    }

    //退出账号前提醒确认 -----------------------------------
    private void showDialog() {
        // The dialog is made non-cancelable further down, so only its two buttons can close it.
        AlertDialog dialog = new AlertDialog.Builder(MySettingActivity.this, R.style.mydialog)
                .setTitle("提示")
                .setMessage("确定退出该账号吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The logout listener is empty, so none of the following steps depend on
                        // how the SDK logout turns out.
                        ECDevice.logout(new ECDevice.OnLogoutListener() {

                            @Override
                            public void onLogout() {
                            }
                        });
                        // User data is cleared before finish() and before ExitEventBean is posted,
                        // so subscribers reacting to the exit already see the cleared preferences.
                        // This activity itself has no handler for that event.
                        PsPre.clearUserData();
                        finish();
                        EventBus.getDefault().post(new ExitEventBean());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The base hook runs first, then the avatar is shown from the local file and the upload
     * starts. Any exception from either step is only printed.
     */
    @Override
    protected void uploadNewPhoto() {
        super.uploadNewPhoto();
        try {
            ImageLoader.getInstance().displayImage("file:///" + protraitPath, iv_user_heard,
                    AppContext.getOpetion(R.drawable.error_heard, 100),
                    new AppContext.AnimateFirstDisplayListener());
            savePic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends userId (read from "LogInId") and the base64 of protraitBitmap as a POST to the user
     * edit endpoint. If encoding yields an empty string, img is left out and only the id is sent.
     * An exception while building the parameters is printed, and the request is still sent with
     * whatever was already added.
     */
    private void savePic() {
        RequestParams parms = new RequestParams();
        try {
            parms.put("userId", PsPre.getString("LogInId"));
            String imgData = Tools.bitmapToBase64(protraitBitmap);
            if (!TextUtils.isEmpty(imgData)) {
                parms.put("img", imgData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpAsyncTask task = new HttpAsyncTask(MySettingActivity.this, "https://service.clinic.example:8080/app/api/user/edit");
        task.initPOST(parms, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    // Other screens are told the new avatar's local file URI, not a server path.
                    EventBus.getDefault().post(new UserImagePathEventBean("file:///" + protraitPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                // A failure only shows a toast, and nothing here reverts the avatar already
                // displayed from the local file.
                TipsToast.showTips(MySettingActivity.this, error.getMessage());
            }
        });
    }
}
