/*
 * Holds one amount parsed from JSON as a double, ignoring any other keys; it stays 0.0 when the
 * key is absent.
 */
package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderBean implements Serializable {
    private double origAmount;

    public double getOrigAmount() {
        return origAmount;
    }

    public void setOrigAmount(double origAmount) {
        this.origAmount = origAmount;
    }
}
