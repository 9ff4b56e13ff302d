/*
 * Logs the current user into the IM SDK and keeps the latest connection state and kick-off flag in
 * static fields. init registers the chat receive listener first and then logs in. Each connection
 * callback updates both fields and sends exactly one broadcast: the kick-off one when the error
 * code is KICKED_OFF, and the connect one otherwise. Until the first callback, the getters report
 * CONNECT_FAILED and not kicked off.
 */
package com.zenrirex.patient.im.ui;

import android.content.Context;
import android.content.Intent;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.zenrirex.patient.im.CCPAppManager;
import com.zenrirex.patient.im.chatting.IMChattingHelper;
import com.zenrirex.patient.im.util.LogUtil;

/**
 * IM SDK 的登录和连接状态：连接变化时广播 ACTION_SDK_CONNECT，被踢下线时广播 ACTION_KICK_OFF（附 kickoffText）
 */
public class SDKCoreHelper {
    private static final String TAG = "ECSDK_Demo.SDKCoreHelper";
    public static final String ACTION_SDK_CONNECT = "com.yuntongxun.Intent_Action_SDK_CONNECT";
    public static final String ACTION_KICK_OFF = "com.yuntongxun.Intent_ACTION_KICK_OFF";

    /** SDK 提示的新版本；本 SDK 不提示，保持为 null */
    public static SoftUpdate mSoftUpdate;

    private static ECDevice.ECConnectState mConnect = ECDevice.ECConnectState.CONNECT_FAILED;
    private static boolean mKickOff = false;

    public static class SoftUpdate {
        public String version;
        public boolean force;
    }

    /** 用 CCPAppManager 的用户登录 IM */
    public static void init(Context context) {
        // Broadcasts go through the application context, which outlives the caller's context.
        final Context appContext = context.getApplicationContext();
        // The listener is set before login so that messages delivered during login reach it.
        ECDevice.setOnChatReceiveListener(IMChattingHelper.getInstance());
        ECDevice.login(CCPAppManager.getUserId(), new ECDevice.OnECDeviceConnectListener() {
            @Override
            public void onConnectState(ECDevice.ECConnectState state, ECError error) {
                LogUtil.d(TAG, "onConnectState " + state + " " + error.errorCode);
                mConnect = state;
                // 被踢后到注销（或重新登录）前一直为 true
                mKickOff = error.errorCode == ECError.KICKED_OFF;
                if (mKickOff) {
                    Intent intent = new Intent(ACTION_KICK_OFF);
                    // The SDK's error message travels with the broadcast as the kickoffText extra.
                    intent.putExtra("kickoffText", error.errorMsg);
                    appContext.sendBroadcast(intent);
                } else {
                    appContext.sendBroadcast(new Intent(ACTION_SDK_CONNECT));
                }
            }
        });
    }

    public static ECDevice.ECConnectState getConnectState() {
        return mConnect;
    }

    public static boolean isKickOff() {
        return mKickOff;
    }

    public static ECGroupManager getECGroupManager() {
        return ECDevice.getECGroupManager();
    }
}
