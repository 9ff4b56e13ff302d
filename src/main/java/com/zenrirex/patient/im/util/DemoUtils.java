/*
 * Compares dotted version strings numerically against the app's own version name.
 */
package com.zenrirex.patient.im.util;

import com.zenrirex.patient.util.Tools;

/**
 * IM 相关的小工具
 */
public class DemoUtils {

    /** version（如 1.2.0）是否比本应用的 versionName 新 */
    public static boolean checkUpdater(String version) {
        String[] mine = Tools.getAppVersionName().split("\\.");
        String[] other = version.split("\\.");
        // Compares part by part and treats missing parts as 0. For example, 1.2 against 1.2.0 is
        // equal, so the result is false. Against 1.10, version 1.2.0 has 2 < 10, so the result is
        // true. A part that is not a number makes parseInt throw.
        for (int i = 0; i < Math.max(mine.length, other.length); i++) {
            int a = i < mine.length ? Integer.parseInt(mine[i]) : 0;
            int b = i < other.length ? Integer.parseInt(other[i]) : 0;
            if (a != b) {
                return b > a;
            }
        }
        return false;
    }
}
