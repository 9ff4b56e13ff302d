/*
 * Answers its one question with a constant; the session id argument is never read.
 */
package com.zenrirex.patient.im.bean;

/**
 * 联系人判断
 */
public class ContactLogic {

    /**
     * 是否客服会话：本应用的聊天都以 is_customer_service=false 打开，没有客服会话
     */
    public static boolean isCustomService(String sessionId) {
        return false;
    }
}
