/*
 * Stand-in for the IM cloud SDK (no registry serves it): groups of the in-process StandInCloud,
 * for the signed-in account; written from this tree's callers. Each call reports to its listener
 * on the UI thread.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECGroupOption;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import java.util.ArrayList;
import java.util.List;

public class ECGroupManager {
    public enum InvitationMode {FORCE_PULL}

    public interface OnCreateGroupListener {
        void onCreateGroupComplete(ECError error, ECGroup group);
    }

    public interface OnQueryOwnGroupsListener {
        void onQueryOwnGroupsComplete(ECError error, List<ECGroup> groups);
    }

    public interface OnQueryGroupMembersListener {
        void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> members);
    }

    public interface OnInviteJoinGroupListener {
        void onInviteJoinGroupComplete(ECError error, String groupId, String[] members);
    }

    public interface OnDeleteGroupListener {
        void onDeleteGroupComplete(ECError error, String groupId);
    }

    public interface OnSetGroupMessageOptionListener {
        void onSetGroupMessageOptionComplete(ECError error, String groupId);
    }

    private static final ECError OFFLINE = new ECError(400, "未登录");
    private static final ECError NO_GROUP = new ECError(404, "群组不存在");
    private static final ECError OK = new ECError(ECError.OK, null);

    ECGroupManager() {
    }

    public void createGroup(ECGroup group, final OnCreateGroupListener l) {
        String me = ECDevice.account();
        final ECGroup created = me == null ? null : StandInCloud.create(group, me);
        post(new Runnable() {
            @Override
            public void run() {
                l.onCreateGroupComplete(created == null ? OFFLINE : OK, created);
            }
        });
    }

    public void queryOwnGroups(final OnQueryOwnGroupsListener l) {
        String me = ECDevice.account();
        final List<ECGroup> groups = me == null ? null : StandInCloud.groupsOf(me);
        post(new Runnable() {
            @Override
            public void run() {
                l.onQueryOwnGroupsComplete(groups == null ? OFFLINE : OK, groups);
            }
        });
    }

    public void queryGroupMembers(final String groupId, final OnQueryGroupMembersListener l) {
        final List<String> accounts = ECDevice.account() == null ? null : StandInCloud.members(groupId);
        final ECError e = ECDevice.account() == null ? OFFLINE : accounts == null ? NO_GROUP : OK;
        post(new Runnable() {
            @Override
            public void run() {
                List<ECGroupMember> list = null;
                if (accounts != null) {
                    list = new ArrayList<>();
                    for (String a : accounts) {
                        list.add(new ECGroupMember(groupId, a));
                    }
                }
                l.onQueryGroupMembersComplete(e, list);
            }
        });
    }

    public void inviteJoinGroup(final String groupId, String declare, final String[] members,
                                InvitationMode mode, final OnInviteJoinGroupListener l) {
        final ECError e = ECDevice.account() == null ? OFFLINE
                : StandInCloud.invite(groupId, members) ? OK : NO_GROUP;
        post(new Runnable() {
            @Override
            public void run() {
                l.onInviteJoinGroupComplete(e, groupId, members);
            }
        });
    }

    public void deleteGroup(final String groupId, final OnDeleteGroupListener l) {
        final ECError e = ECDevice.account() == null ? OFFLINE
                : StandInCloud.delete(groupId) ? OK : NO_GROUP;
        post(new Runnable() {
            @Override
            public void run() {
                l.onDeleteGroupComplete(e, groupId);
            }
        });
    }

    /** Keeps the signed-in account's notify rule for the group. */
    public void setGroupMessageOption(final ECGroupOption option, final OnSetGroupMessageOptionListener l) {
        String me = ECDevice.account();
        final ECError e = me == null ? OFFLINE
                : StandInCloud.setRule(option.getGroupId(), me, option.getRule()) ? OK : NO_GROUP;
        post(new Runnable() {
            @Override
            public void run() {
                l.onSetGroupMessageOptionComplete(e, option.getGroupId());
            }
        });
    }

    private static void post(Runnable r) {
        ECHandlerHelper.postRunnOnUI(r);
    }
}
