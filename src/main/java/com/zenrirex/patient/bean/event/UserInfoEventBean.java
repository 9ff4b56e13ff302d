package com.zenrirex.patient.bean.event;

/** Posted after the user's nickname or phone changed; MySettingActivity reloads its fields. */
public class UserInfoEventBean {
}
