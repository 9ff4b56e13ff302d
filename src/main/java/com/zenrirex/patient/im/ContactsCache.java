/*
 * Holds one process-wide instance whose contact list starts empty and is replaced whole by load
 * with whatever ContactSqlManager.getContacts returns.
 */
package com.zenrirex.patient.im;

import com.zenrirex.patient.im.bean.ECContacts;
import com.zenrirex.patient.im.storage.ContactSqlManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人缓存：登录 IM 前从数据库载入
 */
public class ContactsCache {
    private static final ContactsCache instance = new ContactsCache();
    private List<ECContacts> contacts = new ArrayList<>();

    public static ContactsCache getInstance() {
        return instance;
    }

    public void load() {
        contacts = ContactSqlManager.getContacts();
    }
}
