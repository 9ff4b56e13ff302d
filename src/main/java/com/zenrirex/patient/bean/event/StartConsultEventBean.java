/*
 * Mutable holder for one consult_type string; the no-argument constructor leaves it null and the
 * other sets it directly.
 */
package com.zenrirex.patient.bean.event;

public class StartConsultEventBean {

    private String consult_type;

    public StartConsultEventBean(){

    }

    public StartConsultEventBean(String consult_type){
        this.consult_type = consult_type;
    }

    public String getConsult_type() {
        return consult_type;
    }

    public void setConsult_type(String consult_type) {
        this.consult_type = consult_type;
    }
}
