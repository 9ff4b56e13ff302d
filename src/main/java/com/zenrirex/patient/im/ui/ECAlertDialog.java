/*
 * buildAlert creates an alert with the given message and one positive button with the given label
 * and click listener. The dialog is returned without being shown.
 */
package com.zenrirex.patient.im.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 只有一个确认按钮的提示框
 */
public class ECAlertDialog extends AlertDialog {

    protected ECAlertDialog(Context context) {
        super(context);
    }

    public static ECAlertDialog buildAlert(Context context, String message, String ok,
                                           DialogInterface.OnClickListener listener) {
        ECAlertDialog dialog = new ECAlertDialog(context);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, ok, listener);
        return dialog;
    }
}
