/*
 * Consumes back presses: the first shows a toast and opens a 2-second window, and a second press
 * inside it exits the app through AppManager. Other keys are left to the caller.
 */
package com.zenrirex.patient.widget;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zenrirex.patient.AppManager;

/**
 * 双击返回键退出：第一次提示，2 秒内再按一次退出应用
 */
public class DoubleClickExitHelper {
    private final Activity mActivity;
    /**
     * Bound to the Looper of the constructing thread, normally the main thread.
     */
    private final Handler mHandler = new Handler();
    private boolean isOnKeyBacking;

    private final Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isOnKeyBacking = false;
        }
    };

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (isOnKeyBacking) {
            // Drop the pending reset before exiting.
            mHandler.removeCallbacks(onBackTimeRunnable);
            AppManager.getAppManager().AppExit(mActivity);
        } else {
            isOnKeyBacking = true;
            Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // After 2000 ms the flag clears, so a press at 2.5 s counts as a first press again.
            mHandler.postDelayed(onBackTimeRunnable, 2000);
        }
        return true;
    }
}
