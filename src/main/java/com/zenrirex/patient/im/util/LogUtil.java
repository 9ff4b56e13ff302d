/*
 * Thin wrappers over android.util.Log. Each level has a one-argument form that uses the fixed tag
 * ECSDK_Demo; debug, info and error also accept the caller's tag.
 */
package com.zenrirex.patient.im.util;

import android.util.Log;

/**
 * IM 部分的日志，默认 TAG 为 ECSDK_Demo
 */
public class LogUtil {
    private static final String TAG = "ECSDK_Demo";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
