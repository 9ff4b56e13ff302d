/*
 * Adds detail fields to the base doctor fields: a team id, the ints isChief, onlineAsk, telAsk and
 * status, a specialty direction, an introduction and a string array of clinic times. No code here
 * reads or interprets the int values.
 */
package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorDetailBean extends DoctorBaseBean {
    private String teamId;
    /**
     * The int fields are primitives, so a key missing from the JSON leaves each at 0.
     */
    private int isChief;
    private int onlineAsk;
    private int telAsk;
    private int status;
    private String specialtyDirection;
    private String introduction;
    /**
     * Stored and returned as the same array reference, so a caller's changes to it are seen here;
     * null when the key is absent.
     */
    private String[] clinicTime;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public int getIsChief() {
        return isChief;
    }

    public void setIsChief(int isChief) {
        this.isChief = isChief;
    }

    public int getOnlineAsk() {
        return onlineAsk;
    }

    public void setOnlineAsk(int onlineAsk) {
        this.onlineAsk = onlineAsk;
    }

    public int getTelAsk() {
        return telAsk;
    }

    public void setTelAsk(int telAsk) {
        this.telAsk = telAsk;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSpecialtyDirection() {
        return specialtyDirection;
    }

    public void setSpecialtyDirection(String specialtyDirection) {
        this.specialtyDirection = specialtyDirection;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String[] getClinicTime() {
        return clinicTime;
    }

    public void setClinicTime(String[] clinicTime) {
        this.clinicTime = clinicTime;
    }
}
