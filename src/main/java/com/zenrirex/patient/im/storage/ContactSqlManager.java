/*
 * Reads and writes the contacts table, which is keyed by contact id and holds one nickname per
 * contact. Inserting an id that already exists replaces that row, so it updates the nickname.
 * Reads rebuild each ECContacts through a ClientUser, so both fields come from the stored row.
 */
package com.zenrirex.patient.im.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrirex.patient.im.bean.ClientUser;
import com.zenrirex.patient.im.bean.ECContacts;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人表
 */
public class ContactSqlManager {

    public static boolean hasContact(String contactId) {
        Cursor c = IMDatabase.get().query("contacts", new String[]{"contactid"}, "contactid = ?",
                new String[]{contactId}, null, null, null);
        try {
            // moveToFirst is true only when some row matched. The finally block closes the cursor
            // on both paths.
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    public static void insertContact(ECContacts contacts) {
        ContentValues values = new ContentValues();
        values.put("contactid", contacts.getContactid());
        values.put("nickname", contacts.getNickname());
        IMDatabase.get().insertWithOnConflict("contacts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static List<ECContacts> getContacts() {
        List<ECContacts> out = new ArrayList<>();
        // With no selection and no order, every contact comes back in whatever order SQLite
        // yields. An empty table gives an empty list.
        Cursor c = IMDatabase.get().query("contacts", new String[]{"contactid", "nickname"}, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                ClientUser user = new ClientUser(c.getString(0));
                user.setUserName(c.getString(1));
                ECContacts contacts = new ECContacts();
                contacts.setClientUser(user);
                out.add(contacts);
            }
        } finally {
            c.close();
        }
        return out;
    }
}
