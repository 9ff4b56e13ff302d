/*
 * Hosts the main tabbed screen and coordinates the push, messaging and server calls around it.
 * onCreate binds the views, builds one tab per MainTab value, registers with the event bus and
 * enables the push agent, whose registration callback sends the device token to the server.
 * initData starts a periodic timer that polls a hint endpoint; the shared hint flag and
 * int_tab_index decide whether tab 1 shows its badge or is refreshed through an event. Launch
 * extras can select a tab or open a consultation chat. onResume registers for messaging SDK
 * broadcasts and starts the SDK unless it is connected or kicked off; onDestroy unregisters the
 * receiver and event bus.
 */
package com.zenrirex.patient;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.BaseInterface.BaseViewInterface;
import com.zenrirex.patient.BaseInterface.OnTabReselectListener;
import com.zenrirex.patient.LogUtil.LogUtils;
import com.zenrirex.patient.activity.user.LoginActivity;
import com.zenrirex.patient.activity.vip.OldVipListActivity;
import com.zenrirex.patient.bean.AppVersionBean;
import com.zenrirex.patient.bean.ConsultBaseBean;
import com.zenrirex.patient.bean.DoctorBaseBean;
import com.zenrirex.patient.bean.event.ExitEventBean;
import com.zenrirex.patient.bean.event.RefreshFragmentEventBean;
import com.zenrirex.patient.bean.event.StartConsultEventBean;
import com.zenrirex.patient.bean.event.ToChattingEventBean;
import com.zenrirex.patient.bean.event.VipCInfoBuyBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.im.CCPAppManager;
import com.zenrirex.patient.im.ChattingActivity;
import com.zenrirex.patient.im.ContactsCache;
import com.zenrirex.patient.im.bean.ClientUser;
import com.zenrirex.patient.im.bean.ECContacts;
import com.zenrirex.patient.im.chatting.IMChattingHelper;
import com.zenrirex.patient.im.storage.ContactSqlManager;
import com.zenrirex.patient.im.ui.ECAlertDialog;
import com.zenrirex.patient.im.ui.SDKCoreHelper;
import com.zenrirex.patient.im.util.DemoUtils;
import com.zenrirex.patient.im.util.ECNotificationManager;
import com.zenrirex.patient.im.util.ECPreferenceSettings;
import com.zenrirex.patient.im.util.ECPreferences;
import com.zenrirex.patient.im.util.LogUtil;
import com.zenrirex.patient.util.DeviceUtil;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.util.Tools;
import com.zenrirex.patient.widget.DoubleClickExitHelper;
import com.zenrirex.patient.widget.MyFragmentTabHostChanged;
import com.umeng.common.message.UmengMessageDeviceConfig;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity extends FragmentActivity implements BaseViewInterface, TabHost.OnTabChangeListener, View.OnTouchListener {

    /**
     * Created in initView and handed every back key press, so this activity never handles back
     * itself.
     */
    private DoubleClickExitHelper doubleClickExitHelper;

    /**
     * Kept so updateStatus can read the agent's registration state after the asynchronous callback
     * fires.
     */
    PushAgent mPushAgent;
    /**
     * Created while the activity is constructed, so it posts to the main thread; the push callback
     * uses it to get back there.
     */
    public Handler handler = new Handler();

    /**
     * Filled by the generated binder during ButterKnife.bind in onCreate; it must be set before
     * initView calls setup on it.
     */
    @Bind(android.R.id.tabhost)
    public MyFragmentTabHostChanged mTabHost;
    /**
     * One count badge per tab, in MainTab order, filled by initTabs; index 1 is the only badge
     * this class shows or hides.
     */
    private List<TextView> ls_menu_tags;//底部未读列表
    /**
     * Passed to enable in onCreate; the work is posted to handler so updateStatus runs on the main
     * thread rather than on the callback's thread.
     */
    public IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {
        @Override
        public void onRegistered(String registrationId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateStatus();
                }
            });
        }
    };
    /**
     * Index of the selected tab, kept current by onTabChanged and read by refreshData to choose
     * between showing the badge and refreshing in place.
     */
    private int int_tab_index = 0;
    /**
     * Created lazily by registerReceiver and unregistered in onDestroy only when it exists.
     */
    private InternalReceiver internalReceiver;

    /**
     * Starts this activity with a tab to select and an optional consultation id; initData reads
     * both extras, ignoring a negative index and an empty id.
     */
    public static void show(Activity activity, int tab_index,String ask_id) {
        Intent mIntent = new Intent(activity, MainActivity.class);
        mIntent.putExtra("tab_index", tab_index);
        mIntent.putExtra("ask_id", ask_id);
        activity.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView so the tab host exists, and precede initView, which
        // uses mTabHost straight away.
        ButterKnife.bind(this);
        initView();

        AppManager.getAppManager().addActivity(this);
        PushAgent.getInstance(this).onAppStart();
        // Registration lets the public onEvent methods below receive posted events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        //友盟
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        mPushAgent.enable(mRegisterCallback);
        PushAgent.sendSoTimeout(MainActivity.this, 600);

        refreshData("");
    }

    /**
     * Runs on the main thread after push registration; it reads the registration id from the
     * registrar and sends it to the server through setDeviceToken.
     */
    private void updateStatus() {
        String pkgName = getApplicationContext().getPackageName();
        String info = String.format("enabled:%s  isRegistered:%s  DeviceToken:%s " +
                        "SdkVersion:%s AppVersionCode:%s AppVersionName:%s",
                mPushAgent.isEnabled(), mPushAgent.isRegistered(),
                mPushAgent.getRegistrationId(), "2.6.0",
                UmengMessageDeviceConfig.getAppVersionCode(this), UmengMessageDeviceConfig.getAppVersionName(this));

        // The registrar's id is the one sent; the agent's id is only logged beside it for
        // comparison.
        String device_token = UmengRegistrar.getRegistrationId(this);
        LogUtil.i("======获取到的devicetoken=" + device_token);
        LogUtil.i("======获取到的devicetoken=" + mPushAgent.getRegistrationId());

        setDeviceToken(device_token);
    }

    @Override
    public void initView() {
        doubleClickExitHelper = new DoubleClickExitHelper(this);
        // setup must precede any addTab; realtabcontent is the container id given for the tab
        // pages.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // setShowDividers and SHOW_DIVIDER_NONE exist only from API 11, so older devices keep the
        // default dividers.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }

        initTabs();
        // The listener is attached after selecting tab 0, so this first selection does not run
        // onTabChanged.
        mTabHost.setCurrentTab(0);
        mTabHost.setOnTabChangedListener(this);

        // initData may switch tabs from the launch extras, and that switch now goes through
        // onTabChanged.
        initData();
    }

    /**
     * Consult types "1" and "2" both switch to the consultation tab at index 1; any other type,
     * including null, returns to tab 0.
     */
    public void onEvent(StartConsultEventBean eventBean) {
        if ("1".equals(eventBean.getConsult_type())) {
            mTabHost.setCurrentTab(1);
        } else if ("2".equals(eventBean.getConsult_type())) {
            mTabHost.setCurrentTab(1);
        } else {
            mTabHost.setCurrentTab(0);
        }

    }

    /**
     * Fetches the consultation details; the success handler of that request opens the chat screen.
     */
    public void onEvent(ToChattingEventBean eventBean) {
        LogUtil.i("=======onEvent=ToChattingEventBean==" + eventBean.getPatient_askId());
        if (eventBean != null) {
            getPatientTaskDetail(eventBean.getPatient_askId());
        }
    }

    /**
     * Posted after a remote kick-off is confirmed; returns to the login screen and finishes this
     * activity, which unregisters from the event bus in onDestroy.
     */
    public void onEvent(ExitEventBean eventBean) {
        LoginActivity.show(MainActivity.this);
        finish();
    }

    /**
     * Opens the VIP list screen with an empty second argument.
     */
    public void onEvent(VipCInfoBuyBean eventBean) {
        OldVipListActivity.show(MainActivity.this, "");
    }

    @Override
    public void onTabChanged(String tabId) {
        // Only the current tab's indicator is marked selected so its drawable state follows the
        // tab; the tag is then mapped back to an index by comparing it with the MainTab names set
        // as tags in initTabs.
        Log.i("info", "=onTabChanged==" + tabId);
        final int size = mTabHost.getTabWidget().getTabCount();
        for (int i = 0; i < size; i++) {
            View v = mTabHost.getTabWidget().getChildAt(i);
            if (i == mTabHost.getCurrentTab()) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
        if (tabId.equals(getString(MainTab.MATIN_TAB_0.getResName()))) {
            int_tab_index = 0;
        } else if (tabId.equals(getString(MainTab.MATIN_TAB_1.getResName()))) {
            //咨询中心
            int_tab_index = 1;
            // Entering the consultation tab while a hint is pending clears the flag, hides the
            // badge and reports the marker as viewed to the server.
            if (hint) {//刷新
                hint = false;
                ls_menu_tags.get(1).setVisibility(View.GONE);
                viewRedDot();
            }
        } else if (tabId.equals(getString(MainTab.MATIN_TAB_2.getResName()))) {
            int_tab_index = 2;
        } else if (tabId.equals(getString(MainTab.MATIN_TAB_3.getResName()))) {
            int_tab_index = 3;
        } else if (tabId.equals(getString(MainTab.MATIN_TAB_4.getResName()))) {
            int_tab_index = 4;
        }
        // Asks the support library to rebuild the options menu for the newly selected tab.
        supportInvalidateOptionsMenu();
    }


    /**
     * Builds one tab per MainTab constant in declaration order, so tab index i matches
     * MainTab.values()[i] and ls_menu_tags.get(i).
     */
    private void initTabs() {
        MainTab[] tabs = MainTab.values();
        ls_menu_tags = new ArrayList<>();
        final int size = tabs.length;
        for (int i = 0; i < size; i++) {
            MainTab mainTab = tabs[i];
            // The tab tag is the localized tab name, which onTabChanged compares against to
            // recover the index.
            TabHost.TabSpec tab = mTabHost.newTabSpec(getString(mainTab.getResName()));
            View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);
            TextView title = (TextView) indicator.findViewById(R.id.tab_title);
            TextView tab_mes_count = (TextView) indicator.findViewById(R.id.tab_mes_count);
            ls_menu_tags.add(tab_mes_count);

            ImageView iv_icon = (ImageView) indicator.findViewById(R.id.iv_tab_icon);
            iv_icon.setImageResource(mainTab.getResIcon());
            RelativeLayout rl_tab_item = (RelativeLayout) indicator.findViewById(R.id.rl_tab_item);

            RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) rl_tab_item.getLayoutParams();
            // Each indicator takes a fifth of the screen width, e.g. a 1080 px wide screen gives
            // 216 px per tab.
            vlp.width = DeviceUtil.getScreenPixelsWidth() / 5;
            // Every tab except index 2 is pushed down 26 px, so the indicator at index 2 sits
            // higher than the others.
            if (i != 2) {
                vlp.topMargin = 26;
            }
            // The index stored as the tag is read back by onTouch to recognise the consultation
            // tab.
            indicator.setTag(i);
            indicator.setLayoutParams(vlp);

            title.setText(getString(mainTab.getResName()));
            tab.setIndicator(indicator);

            // The factory returns an empty placeholder view; addTab below also receives the
            // fragment class for this tab.
            tab.setContent(new TabHost.TabContentFactory() {

                @Override
                public View createTabContent(String tag) {
                    return new View(MainActivity.this);
                }
            });

            mTabHost.addTab(tab, mainTab.getClz(), null);
            // The touch listener goes on the tab widget child, which exists only once addTab has
            // run.
            mTabHost.getTabWidget().getChildAt(i).setOnTouchListener(this);
        }
    }

    /**
     * Handles a press on the tab that is already selected. For the consultation tab (tag 1) it
     * hides the badge and reports the marker as viewed; then, if the current fragment implements
     * OnTabReselectListener, it calls onTabReselect and consumes the touch. Presses on other tabs,
     * and reselects without such a fragment, return false so the tab host handles them normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.equals(mTabHost.getCurrentTabView())) {
                try {
                    LogUtils.i("====consumed=onTouch===" + v.getTag());
                    // The cast fails if the tag is missing or not an Integer; the catch keeps that
                    // from stopping the reselect handling below.
                    int tab = (Integer) v.getTag();
                    if (tab == 1) {//如果是第二个会进行刷新
                        ls_menu_tags.get(1).setVisibility(View.GONE);
                        viewRedDot();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Fragment currentFragment = getCurrentFragment();
                if (currentFragment != null && currentFragment instanceof OnTabReselectListener) {
                    OnTabReselectListener listener = (OnTabReselectListener) currentFragment;

                    listener.onTabReselect();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fragments are looked up by the current tab tag, so this returns null until that tab's
     * fragment has been added.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
    }

    @Override
    public void initData() {
        // Starts the periodic hint timer, then refreshes the cached history count, applies launch
        // extras and checks for an app update; all of this runs inside initView, after the tabs
        // exist.
        timeRefresh();


        String device_token = UmengRegistrar.getRegistrationId(this);
        LogUtil.i("======device_token==" + device_token);

        //获取历史咨询数
        getTaskHistoryCount(null);
        if (getIntent() != null) {
            // Default -1 means no tab was requested, leaving tab 0 selected.
            int  my_index = getIntent().getIntExtra("tab_index", -1);
            if (my_index >= 0) {
                mTabHost.setCurrentTab(my_index);
            }
            String ask_id = getIntent().getStringExtra("ask_id");
            // A non-empty ask id leads straight to that consultation's chat once its details load.
            if (!StringUtils.isEmpty(ask_id)) {
                //跳转到相关聊天页面
                getPatientTaskDetail(ask_id);
            }
        }
        AutoUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears mTabHost; the receiver is unregistered only if onResume created it.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (internalReceiver != null) {
            unregisterReceiver(internalReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back press goes to the double-click helper, whose return value decides whether
            // the key is consumed.
            return doubleClickExitHelper.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.i("==mainActivity;requestCode=" + requestCode + ";resultCode=" + resultCode + ";");
    }

    /**
     * 获取我的历史咨询数
     */
    public void getTaskHistoryCount(final MyHistoryCount myHistoryCount) {
        // Posts the logged-in user id and caches the returned historyCount under user_his_cnt;
        // optInt gives 0 when the field is absent. On failure the cache holds -1, which marks a
        // failed fetch apart from a real zero count.
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", PsPre.getString("LogInId"));
        HttpAsyncTask task = new HttpAsyncTask(this, "https://api.clinic.example:8080/app/api/patientask/historycount");

        task.initPOST(false, requestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    LogUtil.i("====getTaskHistoryCount=" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    int his_count = jsonObject.optInt("historyCount");
                    PsPre.saveInt("user_his_cnt", his_count);
                    // The callback is optional; initData passes null and relies on the cached
                    // value alone.
                    if (myHistoryCount != null) {
                        myHistoryCount.onMyHisCnt(his_count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                PsPre.saveInt("user_his_cnt", -1);
                TipsToast.showTips(MainActivity.this, error.getMessage());
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: registers for the SDK's sync, connect and kick-off broadcasts,
        // rebuilds the client user from stored preferences and starts the SDK unless it is already
        // connected or the account was kicked off.
        String[] arr = new String[]{"com.yuntongxun.ecdemo_sync_message", "com.yuntongxun.Intent_Action_SDK_CONNECT", "com.yuntongxun.Intent_ACTION_KICK_OFF"};
        registerReceiver(arr);
        // 初始化用户信息
        ClientUser user = new ClientUser(PsPre.getString("LogInId"));
        user.setUserName(PsPre.getString("nick_name"));
        CCPAppManager.setClientUser(user);
        if (user == null) {
            LogUtil.i("=====没有获取到 客户端的user==");
            return;
        } else {
            LogUtil.i("=====user!=null==");
            // The local user is inserted into the contact store only when its id is not there yet,
            // so repeated resumes add no duplicates.
            if (!ContactSqlManager.hasContact(user.getUserId())) {
                ECContacts contacts = new ECContacts();
                contacts.setClientUser(user);
                ContactSqlManager.insertContact(contacts);
            }
            // 已经连接或已被踢下线时不再初始化
            if (SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS || SDKCoreHelper.isKickOff()) {
                return;
            }

            ContactsCache.getInstance().load();
            LogUtil.i("=====user!=null==初始化开始=");
            SDKCoreHelper.init(MainActivity.this);

        }

    }

    /**
     * Reads the auto-register account from SDK preferences, falling back to the setting's default
     * value.
     */
    private String getAutoRegistAccount() {
        ECPreferenceSettings settting = ECPreferenceSettings.SETTINGS_REGIST_AUTO;
        String registAccount = ECPreferences.getSharedPreferences().getString(settting.getId(), (String) settting.getDefaultValue());
        return registAccount;
    }

    /**
     * Adds each action to one filter and registers the single shared receiver with it; a null
     * array does nothing, and any exception from registration is caught and printed.
     */
    protected final void registerReceiver(String[] actionArray) {
        try {
            if (actionArray == null) {
                return;
            }
            IntentFilter intentfilter = new IntentFilter();
            for (String action : actionArray) {
                intentfilter.addAction(action);
            }
            if (internalReceiver == null) {
                internalReceiver = new InternalReceiver();
            }

            registerReceiver(internalReceiver, intentfilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches SDK broadcasts: connect runs doInitAction, kick-off shows the dialog with the
     * kickoffText extra, and sync messages are accepted without action. Intents with no action are
     * ignored.
     */
    private class InternalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            LogUtil.d("[onReceive] action:" + intent.getAction());
            if ("com.yuntongxun.ecdemo_sync_message".equals(intent.getAction())) {
                // 同步消息
            } else if ("com.yuntongxun.Intent_Action_SDK_CONNECT".equals(intent.getAction())) {
                // 初始化成功

                doInitAction();
            } else if ("com.yuntongxun.Intent_ACTION_KICK_OFF".equals(intent.getAction())) {
                // 被踢
                String kickoffText = intent.getStringExtra("kickoffText");
                handlerKickOff(kickoffText);
            }
        }

    } // end internalReceiver ;

    /**
     * After a connect broadcast, fetches the user's profile and schedules the offline-message
     * check, unless a forced SoftUpdate is pending whose version checkUpdater returns true for, in
     * which case nothing runs.
     */
    private void doInitAction() {
        if (SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            SDKCoreHelper.SoftUpdate mSoftUpdate = SDKCoreHelper.mSoftUpdate;
            if (mSoftUpdate != null) {
                if (DemoUtils.checkUpdater(mSoftUpdate.version) && mSoftUpdate.force) {
                    return;
                }
            }
            IMChattingHelper.getInstance().getPersonInfo();
            checkOffineMessage();
        }
    }

    /**
     * Re-checks the connection, then after 1000 ms on the helper's thread asks isSyncOffline; only
     * when it returns false is checkDownFailMsg called.
     */
    private void checkOffineMessage() {
        if (SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            ECHandlerHelper handlerHelper = new ECHandlerHelper();
            handlerHelper.postDelayedRunnOnThead(new Runnable() {
                @Override
                public void run() {
                    boolean result = IMChattingHelper.isSyncOffline();
                    if (!result) {
                        ECHandlerHelper.postRunnOnUI(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        IMChattingHelper.checkDownFailMsg();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Shows a dialog that back and outside touches cannot dismiss, so the user must confirm.
     * Confirming clears notifications, logs out of the SDK and posts ExitEventBean, which onEvent
     * turns into a return to login. Nothing is shown while the activity is finishing.
     */
    public void handlerKickOff(String kickoffText) {
        if (this.isFinishing()) {
            return;
        }
        ECAlertDialog buildAlert = ECAlertDialog.buildAlert(this, kickoffText,
                getString(R.string.dialog_btn_confim), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 清空通知
                        ECNotificationManager.getInstance().forceCancelNotification();
                        ECDevice.logout(new ECDevice.OnLogoutListener() {
                            @Override
                            public void onLogout() {
                                // 注销SDK成功
                            }
                        });
                        //清空数据
                        EventBus.getDefault().post(new ExitEventBean());
                    }
                });
        buildAlert.setTitle("异地登陆");
        buildAlert.setCanceledOnTouchOutside(false);
        buildAlert.setCancelable(false);
        buildAlert.show();
    }


    /**
     * Registers this device's push token with the server along with user id, platform and app
     * version code; success is ignored and failure only shows a toast.
     */
    private void setDeviceToken(String token) {
        RequestParams params = new RequestParams();
        params.put("userId", PsPre.getString("LogInId"));
        params.put("deviceType", "android");
        params.put("deviceToken", token);
        params.put("appVersion", Tools.getAppVersionCode());
        HttpAsyncTask task = new HttpAsyncTask(this, "https://api.clinic.example:8080/app/api/userDevice/add");
        task.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {


            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(MainActivity.this, error.getMessage());
            }
        });
    }

    //切换tabItem
    public void setTabItem(int item) {
        // Switching here fires onTabChanged, so the badge and int_tab_index stay in step.
        mTabHost.setCurrentTab(item);
    }

    /**
     * 查看咨询任务详情
     */
    private void getPatientTaskDetail(String patientAskId) {
        // Fetches the consultation by id, maps it with Jackson onto ConsultBaseBean and, when a
        // doctor is attached, opens the chat with that doctor as recipient. A missing doctor or a
        // parse error only shows a toast.
        RequestParams params = new RequestParams();
        params.put("patientAskId", patientAskId);

        HttpAsyncTask task = new HttpAsyncTask(this, "https://api.clinic.example:8080/app/api/patientask/detail");
        task.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    ObjectMapper obj = new ObjectMapper();
                    ConsultBaseBean my_consult_base_bean = obj.readValue(data, ConsultBaseBean.class);

                    DoctorBaseBean doctorBaseBean = my_consult_base_bean.getDoctor();
                    if (doctorBaseBean != null) {
                        Intent intent = new Intent(MainActivity.this, ChattingActivity.class);
                        // 单聊需要传入recipients参数
                        intent.putExtra("recipients", doctorBaseBean.getId());
                        intent.putExtra("contact_user", doctorBaseBean.getName());
                        intent.putExtra("contact_user_heard", doctorBaseBean.getHeadPicUrl());

                        // The whole bean goes in as a single extra, so ConsultBaseBean must be
                        // Serializable or Parcelable for putExtra to accept it.
                        intent.putExtra("consult_basebean", my_consult_base_bean);
                        intent.putExtra("is_customer_service", false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        TipsToast.showTips(MainActivity.this, "医生信息获取失败请稍后再试！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TipsToast.showTips(MainActivity.this, "咨询信息获取失败请稍后再试！");
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(MainActivity.this, error.getMessage());
            }
        });

    }

    private void timeRefresh() {
        // Starts the shared refresh timer and points its callback at refreshData, so each tick
        // polls for new consultation hints.
        TimeRefreshSingle.getInstance().startHandler();
        TimeRefreshSingle.getInstance().setMyTimeCallBack(new TimeRefreshSingle.TimeCallBack() {
            @Override
            public void getTimeCallBack() {
                refreshData("=========");
            }
        });
    }

    /**
     * 咨询中心检查告警接口
     */
    boolean hint = false;

    /**
     * Asks the server whether the consultation center has something new and stores the answer in
     * hint. Users with no stored login id are skipped, and failures are silent.
     */
    private void refreshData(String viewTime) {
        RequestParams params = new RequestParams();
        String userid = PsPre.getString("LogInId");
        if (StringUtils.isEmpty(userid)) {
            return;
        }
        params.put("userId", userid);

        HttpAsyncTask task = new HttpAsyncTask(this, "https://api.clinic.example:8080/app/api/patientask/hint");
        task.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    hint = jsonObject.optBoolean("hint");
                    if (!ls_menu_tags.isEmpty()) {
                        // Example: hint true while int_tab_index is 3 shows the badge on tab 1;
                        // the same reply with index 1 reports the marker viewed at once. Both post
                        // RefreshFragmentEventBean(1); a false hint only hides the badge.
                        if (hint && int_tab_index != 1) {//不在第二个tab 页面时显示小红点
                            ls_menu_tags.get(1).setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new RefreshFragmentEventBean(1));
                        } else if (hint && int_tab_index == 1) {//在第二个tab 页面直接刷新
                            viewRedDot();
                            EventBus.getDefault().post(new RefreshFragmentEventBean(1));
                        } else {
                            ls_menu_tags.get(1).setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {

            }
        }, false);
    }

    /**
     * 刷新第一次小红点
     */
    private void viewRedDot() {
        // Tells the server the user has seen the consultation marker; both outcomes are ignored.
        RequestParams params = new RequestParams();
        params.put("userId", PsPre.getString("LogInId"));
        HttpAsyncTask task = new HttpAsyncTask(this, "https://api.clinic.example:8080/app/api/patientask/viewRedDot");
        task.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {

            }

            @Override
            public void fail(HttpTaskError error) {

            }
        });
    }

    /**
     * 自动更新
     */
    private void AutoUpdate() {
        // Fetches the latest version for the android app type; status 1 marks a forced update. A
        // dialog appears only when the installed version code is lower than versionId, e.g. 12
        // against 13; equal or higher codes, failures and parse errors show nothing.
        RequestParams params = new RequestParams();
        params.put("appType", "android");
        HttpAsyncTask task = new HttpAsyncTask(this, "https://api.clinic.example:8080/app/api/version/get");
        task.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    ObjectMapper obj = new ObjectMapper();

                    AppVersionBean appVersionBean = obj.readValue(data, AppVersionBean.class);
                    boolean is_exit = appVersionBean.getStatus() == 1;//是否强制更新
                    int version_code = Tools.getAppVersionCode();

                    if (version_code < appVersionBean.getVersionId()) {
                        showUpdateDialog(is_exit, appVersionBean.getChangeLog(), appVersionBean.getDownloadUrl());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
            }
        });
    }

    /**
     * 更新版本信息
     */
    private void showUpdateDialog(final boolean is_exit, String versionMes, final String url) {
        /***
         * 强制更新 不可取消；非强制更新可以以后再说
         */
            String canel;
            // A forced update labels the negative button as exit; an optional one offers to remind
            // later.
            if (is_exit) {
                canel = "退出";
            } else {
                canel = "以后再说";
            }
            // An empty change log falls back to a generic update message.
            if (TextUtils.isEmpty(versionMes)) {
                versionMes = "检测到有更新版本！";
            }
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.mydialog)
                    .setTitle("新版本提醒")
                    .setMessage(versionMes)
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent mIntent = new Intent();
                            mIntent.setAction(Intent.ACTION_VIEW);
                            // The download URL is opened with ACTION_VIEW, so another app handling
                            // the link does the download while the dialog stays up.
                            Uri content_url = Uri.parse(url);
                            mIntent.setData(content_url);
                            startActivity(mIntent);
                        }
                    })
                    .setNegativeButton(canel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Declining a forced update finishes this activity; an optional one is
                            // simply dismissed.
                            if (is_exit) {
                                finish();
                            }
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(false);
            // The back key can dismiss only the optional dialog; outside touches never dismiss
            // either kind.
            dialog.setCancelable(!is_exit);
            dialog.show();
    }

    /**
     * Callback for getTaskHistoryCount, invoked on success with the historyCount value.
     */
    public interface MyHistoryCount {
        void onMyHisCnt(int hisCnt);
    }
}
