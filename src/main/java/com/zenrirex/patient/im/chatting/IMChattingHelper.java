/*
 * Receives incoming chat messages from the SDK through one shared listener instance and stores
 * each as a received message in the message table. The insert also notifies every registered
 * message observer, so open lists refresh. The class also hands out the app-set current user and
 * answers two SDK-facing questions with fixed results.
 */
package com.zenrirex.patient.im.chatting;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;
import com.zenrirex.patient.im.CCPAppManager;
import com.zenrirex.patient.im.bean.ClientUser;
import com.zenrirex.patient.im.storage.IMessageSqlManager;
import com.zenrirex.patient.im.util.LogUtil;

/**
 * SDK 的消息接收监听：收到的消息存入数据库，并通知观察者（会话列表、聊天界面）
 */
public class IMChattingHelper implements ECDevice.OnChatReceiveListener {
    private static final String TAG = "ECSDK_Demo.IMChattingHelper";
    private static final IMChattingHelper instance = new IMChattingHelper();

    public static IMChattingHelper getInstance() {
        return instance;
    }

    @Override
    public void onReceivedMessage(ECMessage msg) {
        LogUtil.d(TAG, "[onReceivedMessage] from " + msg.getForm() + " session " + msg.getSessionId());
        // The row id returned by the insert is written back into the message, because later
        // send-status updates find the row by that id.
        msg.setId(IMessageSqlManager.insertIMessage(msg, ECMessage.Direction.RECEIVE.ordinal()));
    }

    /** 当前账号的个人信息（SDK 里没有资料，即应用设置的 ClientUser） */
    public ClientUser getPersonInfo() {
        return CCPAppManager.getClientUser();
    }

    /** 是否在同步离线消息：离线消息随登录一起到达，不会有未完成的同步 */
    public static boolean isSyncOffline() {
        return false;
    }

    /** 检查下载失败的消息：只有文本消息，没有需要下载的内容 */
    public static void checkDownFailMsg() {
    }
}
