package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TeamDoctorsBean {
    private String id;
    private String name;
    private String headPicUrl;
    private String clinicalTitle;
    private String academicTitle;
    private String hospitalName;
    private String departmentName;
    private String specialtyArea;
    private String teamName;
    private String teamSpecialty;
    private double goodRating;
    private ChiefDoctorBean chiefDoctor;
    private List<ChiefDoctorBean> memberDoctors;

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

    public double getGoodRating() {
        return goodRating;
    }

    public void setGoodRating(double goodRating) {
        this.goodRating = goodRating;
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

    private boolean is_team;

    public boolean is_team() {
        return is_team;
    }

    public void setIs_team(boolean is_team) {
        this.is_team = is_team;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChiefDoctorBean {
        private String id;
        private String name;
        private String headPicUrl;
        private String clinicalTitle;
        private String academicTitle;
        private String hospitalName;
        private String departmentName;
        private String specialtyArea;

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
    }
}
