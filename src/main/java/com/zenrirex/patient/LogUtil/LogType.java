package com.zenrirex.patient.LogUtil;

/**
 *
 * 日志等级类型
 * Log Levels
 */
public enum LogType {
    /**
     * Ordered from least to most severe.
     */
    Verbose, Debug, Info, Warn, Error, Wtf
}
