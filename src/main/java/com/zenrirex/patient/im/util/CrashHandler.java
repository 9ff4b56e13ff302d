/*
 * Installs itself as the default uncaught exception handler the first time getInstance is called,
 * and remembers the handler it replaced. On a crash it logs the stack trace with the last context
 * set. It then passes the exception on to the previous handler, if there was one.
 */
package com.zenrirex.patient.im.util;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常：记下日志（附当前界面）后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private final Thread.UncaughtExceptionHandler mDefault;
    private Context mContext;

    private CrashHandler() {
        mDefault = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default is read before being replaced, so that it can be chained.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtil.e("ECSDK_Demo.CrashHandler", "crash in " + mContext + ": " + Log.getStackTraceString(ex));
        if (mDefault != null) {
            mDefault.uncaughtException(thread, ex);
        }
    }
}
