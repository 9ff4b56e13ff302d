/*
 * Holds a team summary from JSON: team id, subject name, chief doctor's name and hospital,
 * introduction, specialty and a star rating. Every field is a string, so the rating arrives as
 * text and any numeric use needs parsing by the caller. It does not extend DoctorBaseBean and is
 * not Serializable.
 */
package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VipTeamBean {
    private String teamId;
    private String subjectName;
    private String chiefDoctorName;
    private String chiefDoctorhospitalName;
    private String teamIntroduction;
    private String teamSpecialty;
    /**
     * Text such as "4.5" is stored verbatim; the value is null, not 0, when the key is absent.
     */
    private String starRating;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getChiefDoctorName() {
        return chiefDoctorName;
    }

    public void setChiefDoctorName(String chiefDoctorName) {
        this.chiefDoctorName = chiefDoctorName;
    }

    public String getChiefDoctorhospitalName() {
        return chiefDoctorhospitalName;
    }

    public void setChiefDoctorhospitalName(String chiefDoctorhospitalName) {
        this.chiefDoctorhospitalName = chiefDoctorhospitalName;
    }

    public String getTeamIntroduction() {
        return teamIntroduction;
    }

    public void setTeamIntroduction(String teamIntroduction) {
        this.teamIntroduction = teamIntroduction;
    }

    public String getTeamSpecialty() {
        return teamSpecialty;
    }

    public void setTeamSpecialty(String teamSpecialty) {
        this.teamSpecialty = teamSpecialty;
    }

    public String getStarRating() {
        return starRating;
    }

    public void setStarRating(String starRating) {
        this.starRating = starRating;
    }
}
