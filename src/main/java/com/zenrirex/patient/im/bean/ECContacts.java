/*
 * Holds a contact's IM account id and display name, both copied from a ClientUser's user id and
 * user name by setClientUser.
 */
package com.zenrirex.patient.im.bean;

/**
 * 联系人：IM 账号和显示名
 */
public class ECContacts {
    private String contactid;
    private String nickname;

    public void setClientUser(ClientUser user) {
        contactid = user.getUserId();
        nickname = user.getUserName();
    }

    public String getContactid() {
        return contactid;
    }

    public String getNickname() {
        return nickname;
    }
}
