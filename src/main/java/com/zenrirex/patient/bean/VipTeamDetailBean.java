/*
 * Holds the full view of one team from JSON: name, subject, introduction, star rating as text, one
 * chief doctor, and two doctor lists for member and expert doctors. All three doctor fields reuse
 * TeamDoctorsBean.ChiefDoctorBean, so each doctor carries the DoctorBaseBean fields. The lists are
 * stored and returned by reference.
 */
package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VipTeamDetailBean {
    private String teamName;
    private String subjectName;
    private String teamIntroduction;
    /**
     * Null when the JSON has no chiefDoctor object; no default instance is created.
     */
    private TeamDoctorsBean.ChiefDoctorBean chiefDoctor;
    private String starRating;
    private List<TeamDoctorsBean.ChiefDoctorBean> memberDoctors;
    /**
     * Either list is null when its key is missing and empty when the JSON sends an empty array.
     */
    private List<TeamDoctorsBean.ChiefDoctorBean> expertDoctors;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTeamIntroduction() {
        return teamIntroduction;
    }

    public void setTeamIntroduction(String teamIntroduction) {
        this.teamIntroduction = teamIntroduction;
    }

    public TeamDoctorsBean.ChiefDoctorBean getChiefDoctor() {
        return chiefDoctor;
    }

    public void setChiefDoctor(TeamDoctorsBean.ChiefDoctorBean chiefDoctor) {
        this.chiefDoctor = chiefDoctor;
    }

    public String getStarRating() {
        return starRating;
    }

    public void setStarRating(String starRating) {
        this.starRating = starRating;
    }

    public List<TeamDoctorsBean.ChiefDoctorBean> getMemberDoctors() {
        return memberDoctors;
    }

    public void setMemberDoctors(List<TeamDoctorsBean.ChiefDoctorBean> memberDoctors) {
        this.memberDoctors = memberDoctors;
    }

    public List<TeamDoctorsBean.ChiefDoctorBean> getExpertDoctors() {
        return expertDoctors;
    }

    public void setExpertDoctors(List<TeamDoctorsBean.ChiefDoctorBean> expertDoctors) {
        this.expertDoctors = expertDoctors;
    }
}
