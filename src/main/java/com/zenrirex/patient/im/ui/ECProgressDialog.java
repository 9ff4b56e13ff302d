/*
 * A progress dialog whose message comes from the string resource id passed to the constructor.
 */
package com.zenrirex.patient.im.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 处理中提示框
 */
public class ECProgressDialog extends ProgressDialog {

    public ECProgressDialog(Context context, int message) {
        super(context);
        setMessage(context.getString(message));
    }
}
