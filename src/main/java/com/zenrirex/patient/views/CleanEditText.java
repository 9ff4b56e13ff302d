/*
 * EditText subclass that has only the layout-inflation constructor and adds no behavior of its
 * own.
 */
package com.zenrirex.patient.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框（MyEditTextView 与登录页使用）
 */
public class CleanEditText extends EditText {

    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
