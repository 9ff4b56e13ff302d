/*
 * Returns the private im_settings SharedPreferences through AppContext, so every caller shares one
 * file.
 */
package com.zenrirex.patient.im.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrirex.patient.base.AppContext;

/**
 * IM 设置的存储
 */
public class ECPreferences {

    public static SharedPreferences getSharedPreferences() {
        return AppContext.getInstance().getSharedPreferences("im_settings", Context.MODE_PRIVATE);
    }
}
