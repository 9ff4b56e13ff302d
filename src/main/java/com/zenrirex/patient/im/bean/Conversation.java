/*
 * Immutable row value: all four fields are final, set once by the constructor, and have no
 * setters.
 */
package com.zenrirex.patient.im.bean;

/**
 * 会话列表的一行：会话（医生账号或群组 id）、对方名字、最后一条消息和时间
 */
public class Conversation {
    private final String sessionId;
    private final String username;
    private final String content;
    /**
     * Stored as the long it was given; no unit or time zone is applied here.
     */
    private final long dateTime;

    public Conversation(String sessionId, String username, String content, long dateTime) {
        this.sessionId = sessionId;
        this.username = username;
        this.content = content;
        this.dateTime = dateTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** 对方名字，没有联系人记录时为会话 id */
    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public long getDateTime() {
        return dateTime;
    }
}
