/*
 * Mutable holder for one boolean flag, given to the only constructor or setIs_show_list and read
 * back through is_show_list().
 */
package com.zenrirex.patient.bean.event;

public class ShowListEventBean {

    private boolean is_show_list;

    public ShowListEventBean(boolean is_show_list){
        this.is_show_list = is_show_list;
    }

    public boolean is_show_list() {
        return is_show_list;
    }

    public void setIs_show_list(boolean is_show_list) {
        this.is_show_list = is_show_list;
    }
}
