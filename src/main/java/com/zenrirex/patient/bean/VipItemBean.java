/*
 * Describes one purchasable package read from JSON: an int type, name, price, description, and a
 * set of count and date fields. Apart from type, every value, price and counts included, is held
 * as a string, so callers must parse it before doing arithmetic. A boolean isSelect flag, false by
 * default, is kept next to the parsed data.
 */
package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VipItemBean implements Serializable {
    /**
     * The only numeric JSON field; it stays 0 when the key is missing.
     */
    private int type;
    private String name;
    /**
     * A string, so a value like "99.00" comes back as written, and null rather than 0 when the key
     * is missing.
     */
    private String price;
    private String goodsDesc;
    /**
     * The count fields are strings; a caller turning one into a number, such as
     * Integer.parseInt("3") giving 3, must handle null or non-numeric text itself.
     */
    private String servicePersonNum;
    /**
     * Dates arrive and leave as the exact text the JSON held.
     */
    private String useBeginDate;
    private String useEndDate;
    private String healthProfile;
    private String chiefCallAskNum;
    private String expertCallAskNum;
    private String registerPlusNum;
    private String otherServices;
    private String onlineAskNum;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getServicePersonNum() {
        return servicePersonNum;
    }

    public void setServicePersonNum(String servicePersonNum) {
        this.servicePersonNum = servicePersonNum;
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

    public String getHealthProfile() {
        return healthProfile;
    }

    public void setHealthProfile(String healthProfile) {
        this.healthProfile = healthProfile;
    }

    public String getChiefCallAskNum() {
        return chiefCallAskNum;
    }

    public void setChiefCallAskNum(String chiefCallAskNum) {
        this.chiefCallAskNum = chiefCallAskNum;
    }

    public String getExpertCallAskNum() {
        return expertCallAskNum;
    }

    public void setExpertCallAskNum(String expertCallAskNum) {
        this.expertCallAskNum = expertCallAskNum;
    }

    public String getRegisterPlusNum() {
        return registerPlusNum;
    }

    public void setRegisterPlusNum(String registerPlusNum) {
        this.registerPlusNum = registerPlusNum;
    }

    public String getOtherServices() {
        return otherServices;
    }

    public void setOtherServices(String otherServices) {
        this.otherServices = otherServices;
    }

    public String getOnlineAskNum() {
        return onlineAskNum;
    }

    public void setOnlineAskNum(String onlineAskNum) {
        this.onlineAskNum = onlineAskNum;
    }

    /**
     * Defaults to false and is written only by setIsSelect in this class.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
