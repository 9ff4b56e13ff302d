package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorDetailBean implements Serializable {
    private String id;
    private String teamId;
    private int isChief;
    private int onlineAsk;
    private int telAsk;
    private int status;
    private String name;
    private String headPicUrl;
    private String clinicalTitle;
    private String academicTitle;
    private String hospitalName;
    private String departmentName;
    private String specialtyArea;
    private String specialtyDirection;
    private String introduction;
    private String[] clinicTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getClinicalTitle() {
        return clinicalTitle;
    }

    public void setClinicalTitle(String clinicalTitle) {
        this.clinicalTitle = clinicalTitle;
    }

    public String getAcademicTitle() {
        return academicTitle;
    }

    public void setAcademicTitle(String academicTitle) {
        this.academicTitle = academicTitle;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getSpecialtyArea() {
        return specialtyArea;
    }

    public void setSpecialtyArea(String specialtyArea) {
        this.specialtyArea = specialtyArea;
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
