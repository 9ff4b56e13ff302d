/*
 * Stand-in for the IM cloud SDK (no registry serves it): sends this account's messages through
 * the in-process StandInCloud and reports the result on the UI thread.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

public class ECChatManager {

    public interface OnSendMessageListener {
        void onSendMessageComplete(ECError error, ECMessage message);
    }

    ECChatManager() {
    }

    public ECMessage sendMessage(final ECMessage msg, final OnSendMessageListener l) {
        String from = ECDevice.account();
        final ECError error;
        if (from == null) {
            msg.setMsgStatus(ECMessage.MessageStatus.FAILED);
            error = new ECError(400, "未登录");
        } else {
            msg.setForm(from);
            StandInCloud.send(msg);
            msg.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
            error = new ECError(ECError.OK, null);
        }
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                l.onSendMessageComplete(error, msg);
            }
        });
        return msg;
    }
}
