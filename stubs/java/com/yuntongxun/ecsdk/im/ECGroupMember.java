/*
 * Stand-in for the IM cloud SDK (no registry serves it): a member of a group, as
 * queryGroupMembers lists it. The stand-in keeps no profiles, so tel and remark are unset.
 */
package com.yuntongxun.ecsdk.im;

public class ECGroupMember {
    private final String belong;
    private final String displayName;

    public ECGroupMember(String belong, String account) {
        this.belong = belong;
        this.displayName = account;
    }

    /** The group the member belongs to. */
    public String getBelong() {
        return belong;
    }

    /** The member's account. */
    public String getDisplayName() {
        return displayName;
    }

    public String getTel() {
        return null;
    }

    public String getRemark() {
        return null;
    }
}
