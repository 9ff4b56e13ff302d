/*
 * Describes one entry read from JSON: an id, an int audit status, an isNeedComplete string, a
 * nested ConsultBaseBean, an int order category, team and chief doctor names, and begin and end
 * dates kept as raw strings. Values are stored exactly as given; no date is parsed and no code is
 * checked.
 */
package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyVIPItemBean implements Serializable {
    private String id;
    private int auditStatus;
    /**
     * Kept as a string, not a boolean, so whatever text the JSON holds is passed through
     * unchanged.
     */
    private String isNeedComplete;
    /**
     * Serializing this bean with a non-null value here needs ConsultBaseBean to be Serializable as
     * well, since the field is not transient.
     */
    private ConsultBaseBean patientAsk;
    private int orderCategory;
    private String teamName;
    private String chiefDoctorName;
    /**
     * Both dates stay strings; comparing or formatting them is left to callers.
     */
    private String useBeginDate;
    private String useEndDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getIsNeedComplete() {
        return isNeedComplete;
    }

    public void setIsNeedComplete(String isNeedComplete) {
        this.isNeedComplete = isNeedComplete;
    }

    public ConsultBaseBean getPatientAsk() {
        return patientAsk;
    }

    public void setPatientAsk(ConsultBaseBean patientAsk) {
        this.patientAsk = patientAsk;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(int orderCategory) {
        this.orderCategory = orderCategory;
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

    public String getUseBeginDate() {
        return useBeginDate;
    }

    public void setUseBeginDate(String useBeginDate) {
        this.useBeginDate = useBeginDate;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }
}
