/*
 * Opens the single SQLite file im.db that all IM storage classes share, and creates its four
 * tables on first open. get() is synchronized and reuses one helper as long as the application
 * context object stays the same. Each call returns the writable database.
 */
package com.zenrirex.patient.im.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrirex.patient.base.AppContext;

/**
 * IM 的本地数据库（一个库）：联系人、群组、群成员、消息
 */
class IMDatabase extends SQLiteOpenHelper {
    private static IMDatabase helper;
    private static Context helperContext;

    private IMDatabase(Context context) {
        super(context, "im.db", null, 1);
    }

    static synchronized SQLiteDatabase get() {
        // If AppContext.getInstance() returns a different object than before, a new helper is
        // built for that object.
        if (helper == null || helperContext != AppContext.getInstance()) {
            helperContext = AppContext.getInstance();
            helper = new IMDatabase(helperContext);
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // contactid and groupid are primary keys, and the managers' replace and ignore conflict
        // rules depend on that.
        db.execSQL("CREATE TABLE contacts (contactid TEXT PRIMARY KEY, nickname TEXT)");
        db.execSQL("CREATE TABLE im_groups (groupid TEXT PRIMARY KEY, name TEXT, owner TEXT,"
                + " declared TEXT, joined INTEGER, isnotice INTEGER)");
        db.execSQL("CREATE TABLE group_members (groupid TEXT, member TEXT, PRIMARY KEY (groupid, member))");
        // id autoincrements and is the row id returned by inserts. msgid holds the SDK's id and is
        // rewritten when a send status is saved.
        db.execSQL("CREATE TABLE im_message (id INTEGER PRIMARY KEY AUTOINCREMENT, msgid TEXT,"
                + " sessionid TEXT, sender TEXT, receiver TEXT, box INTEGER, state INTEGER,"
                + " text TEXT, userdata TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
