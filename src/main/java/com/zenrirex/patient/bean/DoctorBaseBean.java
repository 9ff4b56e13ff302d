/*
 * Base set of doctor fields parsed from JSON: id, name, picture URL, two title strings, hospital,
 * department, specialty text and a double rating. DoctorDetailBean, TeamDoctorsBean and
 * TeamDoctorsBean.ChiefDoctorBean all extend it, so these getters and setters are shared by every
 * one of them. Because it is Serializable, those subclasses are Serializable too.
 */
package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Unknown JSON keys are skipped instead of failing the parse, so extra server fields do not break
 * reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorBaseBean implements Serializable {
    private String id;
    private String name;
    private String headPicUrl;
    private String clinicalTitle;
    private String academicTitle;
    private String hospitalName;
    private String departmentName;
    private String specialtyArea;
    /**
     * A double that stays 0.0 when the JSON has no such key; no range is checked.
     */
    private double goodRating;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public double getGoodRating() {
        return goodRating;
    }

    public void setGoodRating(double goodRating) {
        this.goodRating = goodRating;
    }
}
