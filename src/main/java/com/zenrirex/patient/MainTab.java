/*
 * Lists the five bottom tabs in declaration order. Each pairs a name string resource, an icon
 * drawable resource and the fragment class shown for it. All three are fixed at construction and
 * only read through getters.
 */
package com.zenrirex.patient;

import com.zenrirex.patient.Fragment.Fragment0;
import com.zenrirex.patient.Fragment.Fragment1;
import com.zenrirex.patient.Fragment.Fragment2;
import com.zenrirex.patient.Fragment.Fragment3;
import com.zenrirex.patient.Fragment.Fragment4;

/**
 * 主界面底部的五个tab：名称（也是tab的tag）、图标、页面
 */
public enum MainTab {

    MATIN_TAB_0(R.string.main_tab_name_0, R.drawable.tab_icon_0, Fragment0.class),
    MATIN_TAB_1(R.string.main_tab_name_1, R.drawable.tab_icon_1, Fragment1.class),
    MATIN_TAB_2(R.string.main_tab_name_2, R.drawable.tab_icon_2, Fragment2.class),
    MATIN_TAB_3(R.string.main_tab_name_3, R.drawable.tab_icon_3, Fragment3.class),
    MATIN_TAB_4(R.string.main_tab_name_4, R.drawable.tab_icon_4, Fragment4.class);

    private final int resName;
    private final int resIcon;
    /**
     * Typed Class<?>, so any class would be accepted. Each constant here passes one of the
     * Fragment package classes Fragment0 to Fragment4.
     */
    private final Class<?> clz;

    MainTab(int resName, int resIcon, Class<?> clz) {
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getResName() {
        return resName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
