/*
 * Base activity for chat screens with two hooks: one makes the window resize for the soft
 * keyboard, the other closes the screen.
 */
package com.zenrirex.patient.im;

import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

/**
 * 聊天界面的基类
 */
public class ECFragmentActivity extends FragmentActivity {

    /** 界面内容已设置：输入框随软键盘上移 */
    public void onActivityCreate() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** 右滑返回：关闭界面 */
    public void onSwipeBack() {
        finish();
    }
}
