/*
 * Stand-in for the IM cloud SDK (no registry serves it): runs work on one worker thread or on the
 * UI thread.
 */
package com.yuntongxun.ecsdk.platformtools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ECHandlerHelper {
    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static Handler worker;

    private static synchronized Handler worker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("ECHandlerHelper");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    public void postRunnOnThead(Runnable r) {
        worker().post(r);
    }

    public void postDelayedRunnOnThead(Runnable r, long delayMillis) {
        worker().postDelayed(r, delayMillis);
    }

    public static void postRunnOnUI(Runnable r) {
        UI.post(r);
    }
}
