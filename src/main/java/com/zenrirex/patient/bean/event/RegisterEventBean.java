/*
 * Mutable holder for one nickname string, null until setUser_nickname is called, since no
 * constructor fills it.
 */
package com.zenrirex.patient.bean.event;

public class RegisterEventBean {
    private String user_nickname;

    public RegisterEventBean() {
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
}
