/*
 * Groups TeamDoctorsBean entries under a group name as parsed from JSON; the list is kept as the
 * given reference and is null when the key is absent.
 */
package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TeamDoctorsGroupBean {
    private String groupName;
    private List<TeamDoctorsBean> groupList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<TeamDoctorsBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<TeamDoctorsBean> groupList) {
        this.groupList = groupList;
    }
}
