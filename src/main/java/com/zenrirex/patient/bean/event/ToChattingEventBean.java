/*
 * Mutable holder for one patient_askId string, set through the one-argument constructor or setter;
 * the no-argument constructor leaves it null.
 */
package com.zenrirex.patient.bean.event;

public class ToChattingEventBean {
    private String  patient_askId;

    public ToChattingEventBean(String patient_askId){
        this.patient_askId = patient_askId;
    }

    public ToChattingEventBean(){

    }

    public String getPatient_askId() {
        return patient_askId;
    }

    public void setPatient_askId(String patient_askId) {
        this.patient_askId = patient_askId;
    }
}
