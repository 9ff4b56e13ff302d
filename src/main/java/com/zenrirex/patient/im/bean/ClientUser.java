/*
 * Pairs a user id, fixed once by the constructor, with a name that may change or stay null;
 * ChattingFragment also builds one per session.
 */
package com.zenrirex.patient.im.bean;

/**
 * 当前登录 IM 的用户：账号即用户 id（PsPre LogInId），名字为昵称
 */
public class ClientUser {
    private final String userId;
    private String userName;

    public ClientUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
