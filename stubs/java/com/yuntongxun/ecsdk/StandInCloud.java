/*
 * Part of the stand-in for the IM cloud SDK (no registry serves it): the in-process cloud the
 * clients share. It keeps groups with their members and the messages of accounts not signed in
 * here. Tests play the other side through it: send as another account, or sign an account in
 * elsewhere.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StandInCloud {
    private static final Map<String, ECGroup> groups = new LinkedHashMap<>();
    private static final Map<String, Set<String>> members = new HashMap<>();
    private static final Map<String, List<ECMessage>> away = new HashMap<>();
    /** The notify rule of each member that set one, keyed by group id and account. */
    private static final Map<String, ECGroupOption.Rule> rules = new HashMap<>();
    private static long nextId;

    private StandInCloud() {
    }

    /** Sends a message from its sender (getForm) to an account, or to each other member of a group. */
    public static synchronized void send(ECMessage msg) {
        msg.setMsgId("m" + ++nextId);
        Set<String> to = members.get(msg.getTo());
        if (to == null) {
            receive(msg.getTo(), copy(msg, msg.getForm()));
            return;
        }
        for (String account : to) {
            if (!account.equals(msg.getForm())) {
                receive(account, copy(msg, msg.getTo()));
            }
        }
    }

    /** The account signs in on another device: this device's client, if it holds it, is kicked off. */
    public static void signInElsewhere(String account, String reason) {
        if (account.equals(ECDevice.account())) {
            ECDevice.kickOff(reason);
        }
    }

    private static ECMessage copy(ECMessage msg, String sessionId) {
        ECMessage m = ECMessage.createECMessage(msg.getType());
        m.setMsgId(msg.getMsgId());
        m.setSessionId(sessionId);
        m.setForm(msg.getForm());
        m.setTo(msg.getTo());
        m.setUserData(msg.getUserData());
        m.setMsgTime(msg.getMsgTime());
        m.setBody(msg.getBody());
        m.setMsgStatus(ECMessage.MessageStatus.RECEIVE);
        m.setDirection(ECMessage.Direction.RECEIVE);
        return m;
    }

    private static void receive(String account, ECMessage m) {
        if (account.equals(ECDevice.account())) {
            ECDevice.deliver(m);
        } else {
            if (!away.containsKey(account)) {
                away.put(account, new ArrayList<ECMessage>());
            }
            away.get(account).add(m);
        }
    }

    /** What was sent to the account while it was not signed in here; handed over once. */
    static synchronized List<ECMessage> signIn(String account) {
        List<ECMessage> kept = away.remove(account);
        return kept == null ? new ArrayList<ECMessage>() : kept;
    }

    static synchronized ECGroup create(ECGroup group, String owner) {
        group.setGroupId("g" + ++nextId);
        if (group.getOwner() == null) {
            group.setOwner(owner);
        }
        groups.put(group.getGroupId(), group);
        members.put(group.getGroupId(), new LinkedHashSet<String>());
        members.get(group.getGroupId()).add(owner);
        return group;
    }

    static synchronized List<ECGroup> groupsOf(String account) {
        List<ECGroup> out = new ArrayList<>();
        for (ECGroup g : groups.values()) {
            if (members.get(g.getGroupId()).contains(account)) {
                out.add(g);
            }
        }
        return out;
    }

    /** The members of a group, or null when there is no such group. */
    static synchronized List<String> members(String groupId) {
        Set<String> m = members.get(groupId);
        return m == null ? null : new ArrayList<>(m);
    }

    static synchronized boolean invite(String groupId, String[] accounts) {
        Set<String> m = members.get(groupId);
        if (m == null) {
            return false;
        }
        for (String a : accounts) {
            m.add(a);
        }
        return true;
    }

    static synchronized boolean setRule(String groupId, String account, ECGroupOption.Rule rule) {
        Set<String> m = members.get(groupId);
        if (m == null || !m.contains(account)) {
            return false;
        }
        rules.put(groupId + "/" + account, rule);
        return true;
    }

    static synchronized boolean delete(String groupId) {
        members.remove(groupId);
        return groups.remove(groupId) != null;
    }
}
