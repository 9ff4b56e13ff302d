/*
 * The outer class has no fields and only scopes the nested UserBean. UserBean carries a user's
 * account data parsed from JSON: id, nickname, mobile, picture URL, code, real name, last login
 * time as text, a float balance, and int level, login count and sex code.
 */
package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAllBean {
    /**
     * Static nested, so Jackson can build it without an outer UserAllBean instance; unknown keys
     * are skipped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserBean {
        private String id;
        private String nickname;
        private String mobile;
        private String headPicUrl;
        private String code;
        private String realname;
        /**
         * Kept as raw text; no date parsing happens here.
         */
        private String lastLoginTime;
        /**
         * A float that stays 0.0 when the JSON has no balance key.
         */
        private float balance;
        /**
         * Primitive ints: a missing key leaves each at 0, and no range is enforced.
         */
        private int level;
        private int loginNum;
        private int sex;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public float getBalance() {
            return balance;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLoginNum() {
            return loginNum;
        }

        public void setLoginNum(int loginNum) {
            this.loginNum = loginNum;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
