/*
 * Keeps the current IM user in one static field and opens the chat screen for a session; getUserId
 * gives null until setClientUser has received a user.
 */
package com.zenrirex.patient.im;

import android.content.Context;
import android.content.Intent;

import com.zenrirex.patient.im.bean.ClientUser;

/**
 * 当前 IM 用户和打开聊天界面
 */
public class CCPAppManager {
    private static ClientUser clientUser;

    public static void setClientUser(ClientUser user) {
        clientUser = user;
    }

    public static ClientUser getClientUser() {
        return clientUser;
    }

    public static String getUserId() {
        return clientUser == null ? null : clientUser.getUserId();
    }

    /** 打开与 sessionId（医生账号或群组 id）的聊天 */
    public static void startChattingAction(Context context, String sessionId, String name) {
        Intent intent = new Intent(context, ChattingActivity.class);
        // Same key names that ChattingFragment reads from its arguments.
        intent.putExtra("recipients", sessionId);
        intent.putExtra("contact_user", name);
        context.startActivity(intent);
    }
}
