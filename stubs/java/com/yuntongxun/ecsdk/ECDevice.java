/*
 * Stand-in for the IM cloud SDK (no registry serves it): this device's client, written from this
 * tree's callers. It signs one account into the in-process StandInCloud; callbacks run on the UI
 * thread.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

public class ECDevice {
    public enum ECConnectState {CONNECTING, CONNECT_FAILED, CONNECT_SUCCESS}

    public interface OnECDeviceConnectListener {
        void onConnectState(ECConnectState state, ECError error);
    }

    public interface OnChatReceiveListener {
        void onReceivedMessage(ECMessage msg);
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    private static String account;
    private static ECConnectState state = ECConnectState.CONNECT_FAILED;
    private static OnECDeviceConnectListener connectListener;
    private static OnChatReceiveListener receiveListener;
    private static final ECChatManager chatManager = new ECChatManager();
    private static final ECGroupManager groupManager = new ECGroupManager();

    /** Signs the account in; the listener hears CONNECTING, then CONNECT_SUCCESS. */
    public static void login(final String userId, OnECDeviceConnectListener l) {
        connectListener = l;
        report(ECConnectState.CONNECTING, new ECError(ECError.OK, null));
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                account = userId;
                report(ECConnectState.CONNECT_SUCCESS, new ECError(ECError.OK, null));
                // what was sent to the account while it was away
                for (ECMessage m : StandInCloud.signIn(userId)) {
                    deliver(m);
                }
            }
        });
    }

    public static void logout(final OnLogoutListener l) {
        account = null;
        report(ECConnectState.CONNECT_FAILED, new ECError(ECError.OK, "logout"));
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                l.onLogout();
            }
        });
    }

    public static void setOnChatReceiveListener(OnChatReceiveListener l) {
        receiveListener = l;
    }

    public static ECChatManager getECChatManager() {
        return chatManager;
    }

    public static ECGroupManager getECGroupManager() {
        return groupManager;
    }

    /** The signed-in account, or null. */
    static String account() {
        return state == ECConnectState.CONNECT_SUCCESS ? account : null;
    }

    static void deliver(final ECMessage msg) {
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                if (receiveListener != null) {
                    receiveListener.onReceivedMessage(msg);
                }
            }
        });
    }

    /** The account was signed in elsewhere: this client is off, told why. */
    static void kickOff(String reason) {
        account = null;
        report(ECConnectState.CONNECT_FAILED, new ECError(ECError.KICKED_OFF, reason));
    }

    private static void report(final ECConnectState s, final ECError e) {
        state = s;
        final OnECDeviceConnectListener l = connectListener;
        if (l != null) {
            ECHandlerHelper.postRunnOnUI(new Runnable() {
                @Override
                public void run() {
                    l.onConnectState(s, e);
                }
            });
        }
    }
}
