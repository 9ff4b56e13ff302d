/*
 * Stand-in for the IM cloud SDK (no registry serves it): the notify rule of a group.
 */
package com.yuntongxun.ecsdk.im;

public class ECGroupOption {
    public enum Rule {NORMAL, SILENCE}

    private String groupId;
    private Rule rule = Rule.NORMAL;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    public String getGroupId() {
        return groupId;
    }

    public Rule getRule() {
        return rule;
    }
}
