/*
 * Keeps one process-wide voice-call flag that starts as true and is changed only through the
 * static setter.
 */
package com.zenrirex.patient.im.chatting;

/**
 * 聊天附加功能面板的开关
 */
public class AppPanelControl {
    private static boolean showVoipCall = true;

    /** 是否显示语音通话（自己和群聊时隐藏） */
    public static void setShowVoipCall(boolean show) {
        showVoipCall = show;
    }
}
