/*
 * Turns any object into log text. Arrays go through ArrayUtil.arrayToString, whose second value
 * becomes the text.
 */
package com.zenrirex.patient.LogUtil;

/**
 * 对象转日志文本
 */
public class SystemUtil {

    /** null 为 "null"，数组逐个元素展开，其他用 toString */
    public static String objectToString(Object object) {
        if (object == null) {
            return "null";
        }
        if (object.getClass().isArray()) {
            return String.valueOf(ArrayUtil.arrayToString(object).second);
        }
        return object.toString();
    }
}
