/*
 * Writes bitmaps as PNG files, with a Portrait folder on external storage as the shared target
 * directory.
 */
package com.zenrirex.patient.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存
 */
public class ImageUtil {

    /** 图片保存目录 */
    public static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/zenrirex/Portrait";

    /** 存为 PNG，成功返回 true */
    public static boolean bitmapToFile(Bitmap bitmap, String path) {
        File file = new File(path);
        // Creates missing parent folders; the mkdirs result is not checked, so a failure surfaces
        // when the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect; try-with-resources closes the
            // stream on every path.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Any exception, including a failed open, is printed and reported as false.
            e.printStackTrace();
            return false;
        }
    }
}
