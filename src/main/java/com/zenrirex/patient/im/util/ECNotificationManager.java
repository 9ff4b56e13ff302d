/*
 * Provides a shared instance whose one method cancels every notification this app has posted,
 * using the context from AppContext.
 */
package com.zenrirex.patient.im.util;

import android.app.NotificationManager;
import android.content.Context;

import com.zenrirex.patient.base.AppContext;

/**
 * 应用的通知栏
 */
public class ECNotificationManager {
    private static final ECNotificationManager instance = new ECNotificationManager();

    public static ECNotificationManager getInstance() {
        return instance;
    }

    /** 清空本应用的全部通知 */
    public void forceCancelNotification() {
        ((NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
