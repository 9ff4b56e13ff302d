/*
 * Null-tolerant blank checks and int parsing with a fallback value.
 */
package com.zenrirex.patient.util;

/**
 * 字符串工具
 */
public class StringUtils {

    /** null、"" 或只有空白时为 true */
    public static boolean isEmpty(String input) {
        // trim drops characters up to U+0020, so tabs and newlines alone count as blank.
        return input == null || input.trim().length() == 0;
    }

    /** 转成 int，null 或不是整数时返回 defValue */
    public static int toInt(Object obj, int defValue) {
        if (obj == null) {
            return defValue;
        }
        try {
            // Works for any object through toString: Integer 7 gives 7, " 42 " gives 42, "4.2"
            // falls back to defValue.
            return Integer.parseInt(obj.toString().trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
