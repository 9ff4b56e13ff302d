/*
 * Mutable holder for one int message count; the no-argument constructor leaves it at 0 until set.
 */
package com.zenrirex.patient.bean.event;

public class PayMesCountEventBean {
    private int mesCount;
    public PayMesCountEventBean(){}
    public PayMesCountEventBean(int mesCount){
        this.mesCount = mesCount;
    }

    public int getMesCount() {
        return mesCount;
    }

    public void setMesCount(int mesCount) {
        this.mesCount = mesCount;
    }
}
