/*
 * Mutable holder for one user name string; the no-argument constructor leaves it null until the
 * setter runs.
 */
package com.zenrirex.patient.bean.event;

public class ExitEventBean {
    private String user_name;

    public ExitEventBean(String user_name) {
        this.user_name=user_name;
    }

    public ExitEventBean() {

    }
    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
