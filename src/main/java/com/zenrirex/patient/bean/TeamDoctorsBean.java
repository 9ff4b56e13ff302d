/*
 * Adds team data to the base doctor fields: a team name and specialty, one chief doctor and a list
 * of member doctors, both typed as the nested ChiefDoctorBean. A local is_team flag is stored
 * alongside the parsed values.
 */
package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TeamDoctorsBean extends DoctorBaseBean {
    private String teamName;
    private String teamSpecialty;
    private ChiefDoctorBean chiefDoctor;
    private List<ChiefDoctorBean> memberDoctors;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamSpecialty() {
        return teamSpecialty;
    }

    public void setTeamSpecialty(String teamSpecialty) {
        this.teamSpecialty = teamSpecialty;
    }

    public ChiefDoctorBean getChiefDoctor() {
        return chiefDoctor;
    }

    public void setChiefDoctor(ChiefDoctorBean chiefDoctor) {
        this.chiefDoctor = chiefDoctor;
    }

    public List<ChiefDoctorBean> getMemberDoctors() {
        return memberDoctors;
    }

    public void setMemberDoctors(List<ChiefDoctorBean> memberDoctors) {
        this.memberDoctors = memberDoctors;
    }

    /**
     * Starts false; setIs_team is its only writer in this class.
     */
    private boolean is_team;

    public boolean is_team() {
        return is_team;
    }

    public void setIs_team(boolean is_team) {
        this.is_team = is_team;
    }

    /**
     * Adds nothing to DoctorBaseBean; it is a separate nested type that VipTeamDetailBean also
     * uses for all of its doctor fields.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChiefDoctorBean extends DoctorBaseBean {
    }
}
