package com.zenrirex.patient.im.storage;

/**
 * 消息表变化的观察者（在 UI 线程回调）
 */
public interface OnMessageChange {
    /**
     * sessionId is the session of the message that was inserted or updated.
     */
    void onChanged(String sessionId);
}
