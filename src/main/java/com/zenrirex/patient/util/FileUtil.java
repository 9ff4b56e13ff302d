/*
 * Deletes a single file by path; directories and missing paths give false with no deletion
 * attempted.
 */
package com.zenrirex.patient.util;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtil {

    /** 删除该路径的文件，删除了返回 true */
    public static boolean deleteFileWithPath(String filePath) {
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }
}
