/*
 * Shows a message in a short-duration Toast on the given context.
 */
package com.zenrirex.patient.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class TipsToast {

    public static void showTips(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
