/*
 * Runs the patient login screen, with phone-and-password login and third-party login through QQ,
 * Sina Weibo or WeChat via ShareSDK. Password login validates the two inputs and posts them to the
 * login endpoint; on a parsed user it saves the user, sets the IM client user and opens the main
 * screen. Third-party login authorizes on the chosen platform and passes the platform through a
 * Handler message. The account id and name are then posted to the third-party login endpoint. A
 * static callback set by show reports success or failure to the caller, and an EventBus
 * registration lets a registration event close the screen.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.LogUtil.LogUtils;
import com.zenrirex.patient.MainActivity;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.UserAllBean;
import com.zenrirex.patient.bean.event.RegisterEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.im.CCPAppManager;
import com.zenrirex.patient.im.bean.ClientUser;
import com.zenrirex.patient.im.util.LogUtil;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.util.Tools;
import com.zenrirex.patient.views.CleanEditText;
import com.zenrirex.patient.views.CommonTopView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Acts as the click listener for its own buttons and as the ShareSDK listener for the platform
 * authorizations it starts.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener , PlatformActionListener {

    @Bind(R.id.topview)
    CommonTopView topview;
    @Bind(R.id.cle_phone)
    CleanEditText cle_phone;
    @Bind(R.id.cle_pwd)
    CleanEditText cle_pwd;
    @Bind(R.id.tv_app_version)
    TextView tv_app_version;
    @Bind(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @Bind(R.id.tv_login_type1)
    TextView tv_login_type1;
    @Bind(R.id.tv_login_type2)
    TextView tv_login_type2;
    @Bind(R.id.tv_login_type3)
    TextView tv_login_type3;
    @Bind(R.id.tv_login_vcode)
    TextView tv_login_vcode;
    @Bind(R.id.btn_submit)
    Button btn_submit;

    private String pwd;
    /**
     * This field is static, so it outlives the instance and is shared by every LoginActivity; each
     * show overload sets it, and it is read in the success and failure paths of both login
     * requests.
     */
    private static LoginCallback callback;

    public interface LoginCallback{
        public void success();
        public void onFail();
    }

    /**
     * Stores the callback before starting the activity so the new instance can report through it;
     * any previous value is replaced.
     */
    public static void show(Activity mContext,LoginCallback callback) {
        LoginActivity.callback = callback;
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    public static void show(Activity mContext) {
        // Clearing the callback keeps one passed to an earlier show from firing for this login.
        callback = null;
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so it is already in place for whatever the base
        // class does there.
        setContentView(R.layout.act_login_layout);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; without the pair, the default bus would
        // keep referencing and delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        ShareSDK.initSDK(this);
    }

    @Override
    public void initView() {
        topview.setVisibility(View.VISIBLE);
        topview.setAppTitle("登录");
        topview.setRightTextViewText("注册");
        btn_submit.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        tv_login_vcode.setOnClickListener(this);
        // The top bar's right-hand text opens the first registration step; a RegisterEventBean
        // posted later closes this screen through onEvent.
        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegistActivity1.show(LoginActivity.this);
            }
        });
        tv_login_type1.setOnClickListener(this);
        tv_login_type2.setOnClickListener(this);
        tv_login_type3.setOnClickListener(this);
        initLoginMes();
    }

    @Override
    public void initData() {
        tv_app_version.setText("版本号:" + Tools.getAppVersionName());
    }

    /**
     * Prefills the phone field with the last saved login name and leaves it untouched when none is
     * stored.
     */
    private void initLoginMes() {
        String loginName = PsPre.getString("login_name");
        if (!TextUtils.isEmpty(loginName))
            cle_phone.setText(loginName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (check()) {
                     loginTask();
                }
                break;
            case R.id.tv_forget_pwd:
                ForgetPwdActivity.show(this, 1);
                break;
            case R.id.tv_login_vcode:
                LoginVcodeActivity.show(this);
                // Finishing here replaces this screen with LoginVcodeActivity rather than leaving
                // it underneath.
                finish();
                break;
            case R.id.tv_login_type1:
                Platform plat1 =  ShareSDK.getPlatform(QQ.NAME);
                // An already authorized account is removed first, so each tap asks the user to
                // authorize again; showUser then requests the profile, which arrives in onComplete
                // with ACTION_USER_INFOR.
                if (plat1.isValid()) {
                    plat1.removeAccount();
                }
                plat1.SSOSetting(false);
                plat1.setPlatformActionListener(this);
                plat1.showUser(null);
                break;
            case R.id.tv_login_type2:
                Platform plat2 =  ShareSDK.getPlatform(SinaWeibo.NAME);
                if (plat2.isValid()) {
                    plat2.removeAccount();
                }
                plat2.SSOSetting(false);
                plat2.setPlatformActionListener(this);
                plat2.showUser(null);
                break;
            case R.id.tv_login_type3:
                Platform plat3 =  ShareSDK.getPlatform(Wechat.NAME);
                if (plat3.isValid()) {
                    plat3.removeAccount();
                }
                plat3.SSOSetting(false);
                plat3.setPlatformActionListener(this);
                plat3.showUser(null);
                break;
            default:
                break;
        }
    }

    /**
     * The phone field is checked first, so only one tip is ever shown, and both fields need at
     * least six characters. For example, the phone "12345" (length 5) fails with the user-name tip
     * even when the password is valid.
     */
    private boolean check() {
        boolean valid = false;
        String name = cle_phone.getText().toString();
        String pwd = cle_pwd.getText().toString();
        if (TextUtils.isEmpty(name) || name.length() < 6){
            TipsToast.showTips(this, "请输入正确的用户名");
        } else if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            TipsToast.showTips(this, "请输入正确的密码");
        }else {
            valid = true;
        }
        return valid;
    }

    private void loginTask() {
        RequestParams params = new RequestParams();
        params.put("mobile",cle_phone.getText().toString());
        // Only the password goes through Tools.putPwdSign; the mobile is sent as typed, and the
        // app version name goes along as loginVersion.
        params.put("password",Tools.putPwdSign(cle_pwd.getText().toString()));
        params.put("loginVersion",Tools.getAppVersionName());
        params.put("lastLoginSource","2");
         HttpAsyncTask task = new HttpAsyncTask(this,"https://service.example:8080/app/api/user/login");
         task.initPOST(false,params,new DataTaskListener() {
                    @Override
                    public void success(String data, String msg) {
                        try{
                            ObjectMapper obmap = new ObjectMapper();
                            // Any exception from parsing or from the steps after it lands in the
                            // outer catch, which shows the generic error tip and reports onFail.
                            UserAllBean.UserBean userBean = obmap.readValue(data, UserAllBean.UserBean.class);
                            PsPre.SaveUserBean(userBean);
                            //登录云通讯账号
                            setYongyunAccount(userBean.getId(),userBean.getNickname());
                            MainActivity.show(LoginActivity.this, -1,"");
                            finish();
                            try{
                                Set<String> s_set = new HashSet<>();
                                s_set.add(LoginActivity.this.getString(R.string.common_channel_name));
                                // Dots become underscores, so a version name such as 1.2.3 gives
                                // 1_2_3.
                                String v_name = Tools.getAppVersionName().replace(".","_");
                                s_set.add(v_name);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // The caller's success runs only after the main screen has been
                            // started.
                            if(callback != null){
                                finish();
                                callback.success();
                            }
                        }catch (Exception e){
                            TipsToast.showTips(LoginActivity.this, getString(R.string.common_text_error));
                            if(callback != null){
                                callback.onFail();
                            }
                        }
                    }

                    @Override
                    public void fail(HttpTaskError error) {
                        // On request failure the caller hears onFail before the task's error
                        // message is shown.
                        if(callback != null){
                            callback.onFail();
                        }
                        TipsToast.showTips(LoginActivity.this, error.getMessage());
                    }
                });
    }

    /**
     * 登录云通讯账号
     */
    private void setYongyunAccount(String user_id,String user_name){
        // Builds the IM client user from the server's user id and nickname and hands it to
        // CCPAppManager; both login paths call this just before opening the main screen.
        ClientUser user = new ClientUser(user_id);
        user.setUserName(user_name);
        CCPAppManager.setClientUser(user);
    }

    /**
     * EventBus delivers a posted RegisterEventBean to this method by its onEvent name, and it
     * closes the login screen.
     */
    public void onEvent(RegisterEventBean eventBean){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the user-info action is forwarded; the Platform object carries the account data
        // read in handleMessage.
        if(action == Platform.ACTION_USER_INFOR) {
            Message message = new Message();
            message.what = 1;
            message.obj = platform;
            // Posting through the handler moves the remaining work onto the thread that built the
            // handler, which is the thread that created the activity.
            handler.sendMessage(message);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        LogUtil.i("====onError.=platform==" + platform.getName());
        throwable.printStackTrace();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread shows the tip on the UI thread, whichever thread this callback
                // runs on.
                TipsToast.showTips(LoginActivity.this, "授权失败");
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // A cancelled authorization is only logged; no tip is shown and the callback is not told.
        LogUtil.i("===onCancel==" + platform.getName());
    }

    /**
     * Built during construction on the activity's thread, so handleMessage runs there; onComplete
     * is the only sender of messages to it.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Platform platform = (Platform) msg.obj;
            /** 1:微信，2：QQ，3：微博 */
            int source;
            // Maps the platform to the thirdpartySource code: WeChat gives 1, QQ gives 2, and any
            // other platform gives 3, which among the three started here is Sina Weibo.
            if(platform.getName().equals(QQ.NAME)){
                source = 2;
            }else if(platform.getName().equals(Wechat.NAME)){
                source = 1;
            }else {
                source = 3;
            }
            /**返回第三方账号id*/
            String userId =platform.getDb().getUserId();
            /**返回用户昵称*/
            String nick_name =platform.getDb().getUserName();
            /**返回用户性别*/
            String Gender =platform.getDb().getUserGender();
            /**返回用户头像*/
            String headimgurl =platform.getDb().getUserIcon();
            // The assembled text, including gender and avatar address, is only logged;
            // registerThired receives the id, nickname and avatar address.
            String info = "userId： " +userId+ ";\n"
                    +"用户名： " +nick_name+ ";\n"
                    +"描述：" +Gender+ ";\n"
                    +"用户头像地址："+headimgurl;
            LogUtils.i("====用户资料: "+info);
            registerThired(source,userId,nick_name,headimgurl);
        }
    };

    private void registerThired(int source, String userid, String userName, String userImg) {
        RequestParams params = new RequestParams();
        params.put("thirdpartySource",source);
        params.put("thirdpartyUserId",userid);
        params.put("thirdpartyUserName",userName);
        HttpAsyncTask task = new HttpAsyncTask(this,"https://service.example:8080/app/api/userThirdparty/login");
        task.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try{
                    ObjectMapper obmap = new ObjectMapper();
                    UserAllBean.UserBean userBean = obmap.readValue(data, UserAllBean.UserBean.class);
                    // A null parse result skips every step, leaving the screen open with no tip
                    // and no callback.
                    if(userBean != null){
                        PsPre.SaveUserBean(userBean);
                        // A third-party account without a phone number goes to ChangePhoneActivity
                        // instead of the main screen, and only an account with one gets the IM
                        // client user set; either way this screen then finishes.
                        if(TextUtils.isEmpty(userBean.getMobile())){
                            ChangePhoneActivity.show(LoginActivity.this, true);
                        }else{
                            //登录云通讯账号
                            setYongyunAccount(userBean.getId(),userBean.getNickname());
                            MainActivity.show(LoginActivity.this, -1,"");
                        }
                        finish();
                    }
                }catch (Exception e){
                    TipsToast.showTips(LoginActivity.this, getString(R.string.common_text_error));
                    if(callback != null)
                        callback.onFail();
                }
            }

            @Override
            public void fail(HttpTaskError httpTaskError) {
                // Same order as the password login's failure path: onFail first, then the task's
                // error message.
                if(callback != null)
                    callback.onFail();
                TipsToast.showTips(LoginActivity.this, httpTaskError.getMessage());
            }
        });
    }
}
