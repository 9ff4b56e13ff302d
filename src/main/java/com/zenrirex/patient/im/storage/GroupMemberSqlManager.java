/*
 * Adds a group's members as one row per member. The (groupid, member) primary key together with
 * CONFLICT_IGNORE skips a pair that is already stored instead of duplicating it.
 */
package com.zenrirex.patient.im.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * 群成员表
 */
public class GroupMemberSqlManager {

    public static void insertGroupMembers(String groupId, String[] members) {
        SQLiteDatabase db = IMDatabase.get();
        for (String member : members) {
            ContentValues values = new ContentValues();
            values.put("groupid", groupId);
            values.put("member", member);
            db.insertWithOnConflict("group_members", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }
}
