/*
 * Carries one person entry read from JSON: string id, name, card number and birth date, an int sex
 * code, and a boolean selection flag. It has no logic beyond getters and setters, and it is
 * Serializable.
 */
package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultHisNameBean implements Serializable {
    private String id;
    private String name;
    private String cardNo;
    private String birthDate;
    /**
     * A primitive, so it stays 0 when the JSON omits the key.
     */
    private int sex;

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

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Starts false on every new instance; setIs_sel is the only method here that writes it.
     */
    private boolean is_sel;

    public boolean is_sel() {
        return is_sel;
    }

    public void setIs_sel(boolean is_sel) {
        this.is_sel = is_sel;
    }
}
