/*
 * Stores IM messages in im_message and tells registered observers which session changed. Inserts
 * and send-status updates notify observers with the session id; deleting a session does not.
 * Readers rebuild one session's messages as text messages in time order. They also build the
 * conversation list from each session's newest row, joined with contacts for the display name.
 */
package com.zenrirex.patient.im.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.zenrirex.patient.im.bean.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息表：box 为消息方向（ECMessage.Direction 的序号），state 为消息状态
 */
public class IMessageSqlManager {
    /**
     * Each observer appears at most once, because register checks contains first.
     */
    private static final List<OnMessageChange> observers = new ArrayList<>();

    /** 保存一条消息，返回行 id；写入和通知观察者都在 UI 线程 */
    public static long insertIMessage(ECMessage msg, int box) {
        ContentValues values = new ContentValues();
        values.put("msgid", msg.getMsgId());
        values.put("sessionid", msg.getSessionId());
        values.put("sender", msg.getForm());
        values.put("receiver", msg.getTo());
        values.put("box", box);
        // Status and direction are stored as enum ordinals and read back with values()[n].
        // Reordering either enum would therefore change the meaning of rows already stored.
        values.put("state", msg.getMsgStatus().ordinal());
        // A message with no body stores null text.
        values.put("text", msg.getBody() == null ? null : msg.getBody().getMessage());
        values.put("userdata", msg.getUserData());
        values.put("time", msg.getMsgTime());
        long id = IMDatabase.get().insert("im_message", null, values);
        notifyObservers(msg.getSessionId());
        return id;
    }

    /** 更新发送结果 */
    public static void setIMessageSendStatus(ECMessage msg) {
        ContentValues values = new ContentValues();
        values.put("msgid", msg.getMsgId());
        values.put("state", msg.getMsgStatus().ordinal());
        // The row is found by the local id set from insertIMessage, not by msgid, because msgid
        // itself is overwritten here.
        IMDatabase.get().update("im_message", values, "id = ?", new String[]{String.valueOf(msg.getId())});
        notifyObservers(msg.getSessionId());
    }

    /** 一个会话的消息，最早的在前 */
    public static List<ECMessage> queryIMessages(String sessionId) {
        List<ECMessage> out = new ArrayList<>();
        Cursor c = IMDatabase.get().query("im_message",
                new String[]{"id", "msgid", "sender", "receiver", "box", "state", "text", "userdata", "time"},
                "sessionid = ?", new String[]{sessionId}, null, null, "time, id");
        try {
            while (c.moveToNext()) {
                // Every row is rebuilt as a TXT message with a text body, whatever type it was
                // sent as.
                ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
                msg.setId(c.getLong(0));
                msg.setMsgId(c.getString(1));
                msg.setSessionId(sessionId);
                msg.setForm(c.getString(2));
                msg.setTo(c.getString(3));
                msg.setDirection(ECMessage.Direction.values()[c.getInt(4)]);
                msg.setMsgStatus(ECMessage.MessageStatus.values()[c.getInt(5)]);
                msg.setBody(new ECTextMessageBody(c.getString(6)));
                msg.setUserData(c.getString(7));
                msg.setMsgTime(c.getLong(8));
                out.add(msg);
            }
        } finally {
            c.close();
        }
        return out;
    }

    /** 每个会话一行（最后一条消息），最新的在前 */
    public static List<Conversation> queryConversations() {
        List<Conversation> out = new ArrayList<>();
        // The subquery picks the highest id in each session, which is the last inserted row and
        // not necessarily the latest time. For example, a session with rows 3 and 7 shows row 7.
        // The left join falls back to the session id as the name when no contact matches.
        Cursor c = IMDatabase.get().rawQuery("SELECT m.sessionid, COALESCE(c.nickname, m.sessionid), m.text, m.time"
                + " FROM im_message m LEFT JOIN contacts c ON c.contactid = m.sessionid"
                + " WHERE m.id IN (SELECT MAX(id) FROM im_message GROUP BY sessionid)"
                + " ORDER BY m.time DESC, m.id DESC", null);
        try {
            while (c.moveToNext()) {
                out.add(new Conversation(c.getString(0), c.getString(1), c.getString(2), c.getLong(3)));
            }
        } finally {
            c.close();
        }
        return out;
    }

    /** 删除一个会话的全部消息 */
    public static void deleteChattingMessage(String sessionId) {
        // No observers are notified here, so an open list changes only on its next reload.
        IMDatabase.get().delete("im_message", "sessionid = ?", new String[]{sessionId});
    }

    public static void registerMsgObserver(OnMessageChange observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unregisterMsgObserver(OnMessageChange observer) {
        observers.remove(observer);
    }

    private static void notifyObservers(String sessionId) {
        // Iterates over a copy, so an observer may register or unregister during its callback
        // without a ConcurrentModificationException.
        for (OnMessageChange observer : new ArrayList<>(observers)) {
            observer.onChanged(sessionId);
        }
    }
}
