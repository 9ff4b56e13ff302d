/*
 * Stand-in for the IM cloud SDK (no registry serves it): a group, written from this tree's
 * callers. The cloud gives each new group an id starting with "g".
 */
package com.yuntongxun.ecsdk.im;

public class ECGroup {
    public enum Scope {TEMP}

    public enum Permission {NEED_AUTH}

    private String groupId;
    private String name;
    private String declare;
    private String owner;
    private Scope scope;
    private Permission permission;
    private boolean notice = true;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeclare() {
        return declare;
    }

    public void setDeclare(String declare) {
        this.declare = declare;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setScope(Scope scope) {
        this.scope = scope;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    /** Whether new messages of the group are notified (not muted). */
    public boolean isNotice() {
        return notice;
    }

    public void setIsNotice(boolean notice) {
        this.notice = notice;
    }
}
