/*
 * Defines the logging output: every level from verbose to wtf has two overloads, one taking a
 * single object and one taking a format string with parameters. Each method also receives the
 * caller's StackTraceElement alongside the message, and json takes an already-built string.
 */
package com.zenrirex.patient.LogUtil;

/**
 * Log output, one method pair per log level.
 */
public interface Printer {
    //输出json格式的log
    void json(StackTraceElement element, String log);

    void v(StackTraceElement element, Object object);

    void v(StackTraceElement element, String format, Object... params);

    void d(StackTraceElement element, Object object);

    void d(StackTraceElement element, String format, Object... params);

    void i(StackTraceElement element, Object object);

    void i(StackTraceElement element, String format, Object... params);

    void w(StackTraceElement element, Object object);

    void w(StackTraceElement element, String format, Object... params);

    void e(StackTraceElement element, Object object);

    void e(StackTraceElement element, String format, Object... params);

    void wtf(StackTraceElement element, Object object);

    void wtf(StackTraceElement element, String format, Object... params);

}
