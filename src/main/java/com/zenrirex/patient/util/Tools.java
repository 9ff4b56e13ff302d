/*
 * Static helpers: app version from the package manager, MD5 password signing, bitmap to Base64
 * JPEG, date reformatting, a click-interval check and a clamped star-icon lookup.
 */
package com.zenrirex.patient.util;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.util.Base64;

import com.zenrirex.patient.R;
import com.zenrirex.patient.base.AppContext;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具
 */
public class Tools {

    /** 两次点击的最小间隔（毫秒） */
    private static final long CLICK_SPACE = 500;

    /**
     * Index equals the star count, so the order must stay 0 through 5.
     */
    private static final int[] STAR_TAGS = {R.drawable.ic_star_0, R.drawable.ic_star_1, R.drawable.ic_star_2,
            R.drawable.ic_star_3, R.drawable.ic_star_4, R.drawable.ic_star_5};

    /**
     * Any lookup failure returns an empty PackageInfo, so callers see a null versionName and a
     * versionCode of 0 rather than an exception.
     */
    private static PackageInfo getPackageInfo() {
        try {
            AppContext context = AppContext.getInstance();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return new PackageInfo();
        }
    }

    public static String getAppVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getAppVersionCode() {
        return getPackageInfo().versionCode;
    }

    /** 上传前的密码签名：密码的 MD5 */
    public static String putPwdSign(String pwd) {
        // The same password always gives the same 32-character hex string; its bytes come from the
        // default charset.
        return Md5.md5(pwd.getBytes());
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 100; Base64.DEFAULT inserts line breaks into the encoded text.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** 日期字符串换格式，如 "2016年05月03日" 由 "yyyy年MM月dd日" 转 "yyyy-MM"；解析失败返回 "" */
    public static String getStringToStr(String src, String fromPattern, String toPattern) {
        try {
            // Both formats use Locale.CHINA so month and day text does not follow the device
            // language; a parse failure or NullPointerException yields the empty string.
            Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(src);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(date);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** 距上次点击超过 CLICK_SPACE 才为 true，用于防重复点击 */
    public static boolean LongSpace(long now, long last) {
        // Example: last 1000 and now 1400 give 400, false; now 1501 gives 501, true; exactly 500
        // is still false.
        return now - last > CLICK_SPACE;
    }

    /** 星级 0-5 对应的图标，超出范围取最近的一端 */
    public static int getStarTagId(int star) {
        // Clamps into 0..5: 7 uses index 5, -2 uses index 0.
        return STAR_TAGS[Math.max(0, Math.min(star, STAR_TAGS.length - 1))];
    }

    /** 毫秒时间按 pattern 格式化 */
    public static String longTimeToFormat(long time, String pattern) {
        // A new formatter per call, using the default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
