/*
 * Hosts the chat screen for one consultation. onCreate needs a recipients extra and finishes at
 * once without it; otherwise it adds a ChattingFragment that receives all the intent extras. When
 * a ConsultBaseBean is passed, its id is saved under user_now_patient_id, the server is told with
 * status 1 that the chat started, and the access time is posted. finish later posts a refresh
 * event and sends status 0. Key events go to the fragment first, and push notifications are hidden
 * while the screen is in the foreground and shown again on pause.
 */
package com.zenrirex.patient.im;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;

import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.TimeRefreshinChatSingle;
import com.zenrirex.patient.bean.ConsultBaseBean;
import com.zenrirex.patient.bean.event.RefreshFragmentEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.im.chatting.AppPanelControl;
import com.zenrirex.patient.im.util.CrashHandler;
import com.zenrirex.patient.im.util.LogUtil;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.TipsToast;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class ChattingActivity extends ECFragmentActivity
        implements ChattingFragment.OnChattingAttachListener {
    private static final String TAG = "ECSDK_Demo.ChattingActivity";

    public ChattingFragment mChattingFragment;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "chatting ui dispatch key event :" + event);
        // The fragment gets the first chance at each key event. When it consumes one, the
        // activity's default handling is skipped.
        if (mChattingFragment != null
                && mChattingFragment.onKeyDown(event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CrashHandler.getInstance().setContext(this);
        //设置应用活动时不显示通知
        PushAgent.getInstance(this).setNotificaitonOnForeground(false);

    }

    /**
     * Null when the intent carries no consult bean. setClientChat and saveAccessTime then do
     * nothing, while refreshData and getMesCount need it to be set.
     */
    ConsultBaseBean consultBaseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        LogUtil.d(TAG, "onCreate");
        // Passing null instead of savedInstanceState keeps the framework from restoring earlier
        // fragments, so only the ChattingFragment added below occupies ccp_root_view.
        super.onCreate(null);
        getWindow().setFormat(PixelFormat.TRANSPARENT);

        String recipients = getIntent().getStringExtra("recipients");
        if (recipients == null) {
            // finish here still runs the override below. Its setClientChat("0") returns early
            // because consultBaseBean is still null.
            finish();
            LogUtil.e(TAG, "recipients is null !!");
        } else {
            if (getIntent() != null) {
                consultBaseBean = (ConsultBaseBean) getIntent().getSerializableExtra("consult_basebean");
                if (consultBaseBean != null) {
                    PsPre.saveString("user_now_patient_id", consultBaseBean.getId());
                }
            }
            setContentView(R.layout.chattingui_activity_container);

            mChattingFragment = new ChattingFragment();
            //将从上个页面传入的数据传给聊天Fragment
            Bundle bundle = getIntent().getExtras();
            // getExtras cannot be null in this branch, because the recipients extra was read from
            // it.
            bundle.putBoolean("from_chatting_activity", true);//标识是来自ChattingActivity
            mChattingFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.ccp_root_view,
                    mChattingFragment).commit();
            onActivityCreate();


            // Voice calls are hidden for self chats and groups.
            if (isChatToSelf(recipients) || isGroupChat(recipients)) {
                AppPanelControl.setShowVoipCall(false);
            }
            //通知服务器现在开始聊天
            setClientChat("1");
            //保存开始聊天的时间
            saveAccessTime();
        }
    }

    /**
     * 描述:请求后台定时刷新
     */
    private void timeRefresh() {
        // Starts the shared timer and registers a callback that sends the chat heartbeat through
        // refreshData on each tick.
        TimeRefreshinChatSingle.getInstance().startHandler();
        TimeRefreshinChatSingle.getInstance().setMyTimeCallBack(new TimeRefreshinChatSingle.TimeCallBack() {

            @Override
            public void getTimeCallBack() {

                LogUtil.i("info", "======timeRefresh=====");
                refreshData();

            }
        });

    }

    /**
     * 会话心跳
     */
    private void refreshData() {

        // Posts the consultation id as patientAskId and ignores both success and failure.
        // consultBaseBean must be non-null here.
        RequestParams params = new RequestParams();
        params.put("patientAskId", consultBaseBean.getId());
        HttpAsyncTask httpTask = new HttpAsyncTask(this, "https://service.example:8080/app/api/patientask/patientChatHeartbeat");
        httpTask.initPOST(false, params, new DataTaskListener() {

            @Override
            public void success(String data, String msg) {

            }

            @Override
            public void fail(HttpTaskError error) {
            }
        }, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d(TAG, "chatting ui on key down, " + keyCode + ", " + event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogUtil.d(TAG, "chatting ui on key up");
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 判断是否群组聊天
     */
    public boolean isGroupChat() {
        // False when the fragment was never created, for example after onCreate finished early for
        // missing recipients.
        return mChattingFragment != null && mChattingFragment.isGroupChat();
    }

    /**
     * 判断是否是自己与自己聊天
     *
     * @param sessionId
     * @return
     */
    public boolean isChatToSelf(String sessionId) {
        // Compares the session id with the logged-in user id, ignoring case. A null sessionId
        // gives false.
        String userId = CCPAppManager.getUserId();
        return (sessionId != null) && sessionId.equalsIgnoreCase(userId);
    }

    /**
     * 判断是否群组聊天
     *
     * @param sessionId
     * @return
     */
    public boolean isGroupChat(String sessionId) {
        // Throws on null unlike isChatToSelf; group ids start with "g".
        return sessionId.toLowerCase().startsWith("g");
    }

    @Override
    public void onChattingAttach() {
        LogUtil.d(TAG, "onChattingAttach");
    }

    /**
     * 描述:求该问答的剩余消息条数
     */
    private void getMesCount() {

        RequestParams params = new RequestParams();
        params.put("patientId", consultBaseBean.getPatientId());
        params.put("doctorId", consultBaseBean.getDoctor().getId());
        HttpAsyncTask httpTask = new HttpAsyncTask(this, "https://service.example:8080/app/api/patientask/leftMsgNum");
        httpTask.initPOST(false, params, new DataTaskListener() {


            @Override
            public void success(String data, String msg) {
                try {
                    JSONObject obj = new JSONObject(data);
                    // optInt yields 0 when the field is missing or not a number, and any count
                    // that is not positive is stored as 0. So -2 is saved as 0 and 5 as 5, keyed
                    // by the consultation id.
                    int leftMsgNum = obj.optInt("leftMsgNum");
                    if (leftMsgNum > 0) {
                        PsPre.saveInt(consultBaseBean.getId(), leftMsgNum);
                    } else {
                        PsPre.saveInt(consultBaseBean.getId(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(ChattingActivity.this, error.getMessage());
            }
        });
    }

    /**
     * 描述:通知服务器聊天状态
     *
     * @param chatstatus
     */
    private void setClientChat(String chatstatus) {
        // Skipped without a consult bean, which also covers the finish that follows missing
        // recipients.
        if (consultBaseBean == null) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put("patientAskId", consultBaseBean.getId());
        params.put("chatStatus", chatstatus);
        HttpAsyncTask httpTask = new HttpAsyncTask(this, "https://service.example:8080/app/api/patientask/clientChat");
        httpTask.initPOST(false, params, new DataTaskListener() {


            @Override
            public void success(String data, String msg) {

            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(ChattingActivity.this, error.getMessage());
            }
        });
    }

    /**
     * 描述:保存聊天时间戳
     */
    private void saveAccessTime() {
        if (consultBaseBean == null) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put("patientAskId", consultBaseBean.getId());
        long time = System.currentTimeMillis();
        // The server receives whole seconds: 12,345 ms is sent as 12.
        params.put("viewTime", time / 1000);
        HttpAsyncTask httpTask = new HttpAsyncTask(this, "https://service.example:8080/app/api/patientask/saveAccessTime");
        httpTask.initPOST(false, params, new DataTaskListener() {


            @Override
            public void success(String data, String msg) {

            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(ChattingActivity.this, error.getMessage());
            }
        });
    }


    @Override
    public void onSwipeBack() {
        LogUtil.i("======onSwipeBack==");

        super.onSwipeBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //设置应用不活动时显示通知
        PushAgent.getInstance(this).setNotificaitonOnForeground(true);
    }

    @Override
    public void finish() {
        // super.finish runs first. The refresh event then lets other screens reload their lists,
        // and status 0 tells the server the chat ended.
        super.finish();
        //发送eventbus通知刷新列表
        EventBus.getDefault().post(new RefreshFragmentEventBean(1));
        LogUtil.i("========finish==");
        setClientChat("0");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
