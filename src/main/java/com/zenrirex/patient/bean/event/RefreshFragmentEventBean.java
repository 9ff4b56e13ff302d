/*
 * Serializable holder for one int tab value, set through its only constructor or the setter;
 * Jackson skips unknown JSON properties when binding it.
 */
package com.zenrirex.patient.bean.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RefreshFragmentEventBean implements Serializable {
    private int mainTab;
    public RefreshFragmentEventBean(int mainTab){
        this.mainTab = mainTab;
    }

    public int getMainTab() {
        return mainTab;
    }

    public void setMainTab(int mainTab) {
        this.mainTab = mainTab;
    }
}
