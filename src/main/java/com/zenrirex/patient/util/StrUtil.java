/*
 * Small display helpers: lowercasing, two-decimal number text and a drawable per VIP order
 * category.
 */
package com.zenrirex.patient.util;

import com.zenrirex.patient.R;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 字符串与显示转换
 */
public class StrUtil {

    public static String toLower(String str) {
        // Locale.US keeps the result independent of the device language; null gives the empty
        // string, never null.
        return str == null ? "" : str.toLowerCase(Locale.US);
    }

    /** 保留两位小数，如 12.5 → "12.50" */
    public static String getFormatDouble(double d) {
        // The pattern always prints at least one integer digit and exactly two decimals (0.5 gives
        // 0.50, 3 gives 3.00); the decimal separator comes from the default locale.
        return new DecimalFormat("0.00").format(d);
    }

    /** VIP 订单类别 1-4 对应的图标，其他值用默认图标 */
    public static int getImageViewSrc(int orderCategory) {
        switch (orderCategory) {
            case 1:
                return R.drawable.ic_vip_category_1;
            case 2:
                return R.drawable.ic_vip_category_2;
            case 3:
                return R.drawable.ic_vip_category_3;
            case 4:
                return R.drawable.ic_vip_category_4;
            default:
                return R.drawable.ic_vip_category_0;
        }
    }
}
