/*
 * Stores groups in the im_groups table, keyed by group id, with two 0/1 flags: joined and
 * isnotice. insertGroup replaces the whole row, while updateGroupNotify changes only the notice
 * flag. The readers treat a missing group as null or false.
 */
package com.zenrirex.patient.im.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.yuntongxun.ecsdk.im.ECGroup;

/**
 * 群组表
 */
public class GroupSqlManager {

    /**
     * 保存群组
     *
     * @param join 是否已加入
     * @param mute 是否免打扰
     */
    public static void insertGroup(ECGroup group, boolean join, boolean mute) {
        ContentValues values = new ContentValues();
        values.put("groupid", group.getGroupId());
        values.put("name", group.getName());
        values.put("owner", group.getOwner());
        values.put("declared", group.getDeclare());
        values.put("joined", join ? 1 : 0);
        // The stored flag means notifications are on, so mute is inverted: mute=true stores 0.
        values.put("isnotice", mute ? 0 : 1);
        IMDatabase.get().insertWithOnConflict("im_groups", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void updateGroupNotify(String groupId, boolean notice) {
        ContentValues values = new ContentValues();
        values.put("isnotice", notice ? 1 : 0);
        // Changes nothing if the group has no row yet; it does not create one.
        IMDatabase.get().update("im_groups", values, "groupid = ?", new String[]{groupId});
    }

    public static ECGroup getECGroup(String groupId) {
        Cursor c = IMDatabase.get().query("im_groups", new String[]{"name", "owner", "declared", "isnotice"},
                "groupid = ?", new String[]{groupId}, null, null, null);
        try {
            // An unknown group id returns null rather than an empty group.
            if (!c.moveToFirst()) {
                return null;
            }
            ECGroup group = new ECGroup();
            group.setGroupId(groupId);
            group.setName(c.getString(0));
            group.setOwner(c.getString(1));
            group.setDeclare(c.getString(2));
            // Only the name, owner, declare and notice fields are filled; the joined flag is not
            // read here.
            group.setIsNotice(c.getInt(3) == 1);
            return group;
        } finally {
            c.close();
        }
    }

    public static boolean getJoinState(String groupId) {
        return flag(groupId, "joined");
    }

    public static boolean isGroupNotify(String groupId) {
        return flag(groupId, "isnotice");
    }

    private static boolean flag(String groupId, String column) {
        Cursor c = IMDatabase.get().query("im_groups", new String[]{column}, "groupid = ?",
                new String[]{groupId}, null, null, null);
        try {
            // A missing row and a stored 0 both read as false; only exactly 1 counts as true.
            return c.moveToFirst() && c.getInt(0) == 1;
        } finally {
            c.close();
        }
    }
}
