/*
 * Pairs each IM preference key string with a default value of any type; both are read back through
 * getId and getDefaultValue.
 */
package com.zenrirex.patient.im.util;

/**
 * IM 设置项：键和默认值
 */
public enum ECPreferenceSettings {
    /** 自动注册的账号 */
    SETTINGS_REGIST_AUTO("settings_regist_auto", "");

    private final String id;
    private final Object defaultValue;

    ECPreferenceSettings(String id, Object defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public String getId() {
        return id;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
