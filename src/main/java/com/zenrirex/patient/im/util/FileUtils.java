/*
 * Extracts a file extension from a name or path.
 */
package com.zenrirex.patient.im.util;

/**
 * 文件名工具
 */
public class FileUtils {

    /** 扩展名连同前面的点，如 "a.pdf" → ".pdf"；没有时为 "" */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // A dot inside a directory part is ignored. For example, "dir.v1/readme" has its last dot
        // before the last slash, so it gives no extension.
        return dot > name.lastIndexOf('/') ? name.substring(dot) : "";
    }
}
