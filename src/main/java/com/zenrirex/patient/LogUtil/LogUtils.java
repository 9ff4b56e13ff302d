/*
 * Thin wrappers over android.util.Log. The Object overloads log under the fixed TAG after
 * converting through SystemUtil.objectToString, while the tag/message overloads pass both through
 * unchanged.
 */
package com.zenrirex.patient.LogUtil;

import android.util.Log;

/**
 * 日志输出，默认 TAG 为 LogUtils
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(Object object) {
        Log.d(TAG, SystemUtil.objectToString(object));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(Object object) {
        Log.i(TAG, SystemUtil.objectToString(object));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
