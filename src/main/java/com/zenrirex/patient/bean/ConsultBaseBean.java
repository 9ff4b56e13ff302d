/*
 * Holds one consultation as returned by the server. It is parsed with Jackson and is Serializable
 * so it can also go into an intent. PatStateDesActivity parses the create response into it and
 * reads only id and patientId to start payment. Nested AskContentBean carries each text entry, and
 * doctors come as DoctorBaseBean.
 */
package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * Unknown properties are ignored, so new server fields do not break parsing; absent ones stay 0 or
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultBaseBean implements Serializable {
    private String id;
    private String patientId;
    /**
     * For Java serialization of the whole bean to succeed, a non-null doctor and every entry of
     * otherDoctors must be Serializable too.
     */
    private DoctorBaseBean doctor;
    private int type;
    private int isVip;
    private int payStatus;
    private int status;
    private String teamName;
    private String chiefDoctorName;
    private String patientName;
    private String teamHeadPicUrl;
    /**
     * Null when the JSON has no contents field, so callers check it before iterating.
     */
    private List<AskContentBean> contents;
    private long updateTime;
    private List<DoctorBaseBean> otherDoctors;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public DoctorBaseBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBaseBean doctor) {
        this.doctor = doctor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getChiefDoctorName() {
        return chiefDoctorName;
    }

    public void setChiefDoctorName(String chiefDoctorName) {
        this.chiefDoctorName = chiefDoctorName;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getTeamHeadPicUrl() {
        return teamHeadPicUrl;
    }

    public void setTeamHeadPicUrl(String teamHeadPicUrl) {
        this.teamHeadPicUrl = teamHeadPicUrl;
    }

    public List<AskContentBean> getContents() {
        return contents;
    }

    public void setContents(List<AskContentBean> contents) {
        this.contents = contents;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<DoctorBaseBean> getOtherDoctors() {
        return otherDoctors;
    }

    public void setOtherDoctors(List<DoctorBaseBean> otherDoctors) {
        this.otherDoctors = otherDoctors;
    }

    /**
     * Also ignores unknown properties and is Serializable, so it can be nested in the outer bean
     * for both Jackson parsing and intents.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AskContentBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
