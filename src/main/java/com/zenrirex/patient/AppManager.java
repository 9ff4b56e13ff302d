/*
 * Keeps one process-wide stack of activities so the app can close them together. Each activity
 * registers itself through addActivity, and AppExit finishes the ones still open and then empties
 * the stack.
 */
package com.zenrirex.patient;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 应用程序 Activity 管理：退出应用时关闭所有 Activity
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** 退出应用程序 */
    public void AppExit(Context context) {
        for (Activity activity : activityStack) {
            // Activities that are already finishing are skipped, so finish is not called on them a
            // second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
