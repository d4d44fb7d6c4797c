/*
 * Keeps one SQLite table of Twitter users, keyed by numeric Twitter id, in its own database file.
 * The framework runs onCreate on first open and onUpgrade when DATABASE_VERSION rises; onUpgrade
 * drops the table and rebuilds it empty. insertTwitterUserRecord gets the writable database on
 * each call and overwrites any row with the same id.
 */
package com.zenbetra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import twitter4j.User;

/**
 * Local database of the Twitter users the signed-in user follows (EditProfileFragment stores the
 * loaded list here).
 */
public class TwitterDBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "TwitterUsers.db";
    private static final int DATABASE_VERSION = 1;

    public static final String TWITTER_USER_TABLE = "TwitterUser";

    public TwitterDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because twitter_id is INTEGER PRIMARY KEY, it serves as the table's rowid and holds the
        // long value from getId() without conversion.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TWITTER_USER_TABLE
                + " (twitter_id INTEGER PRIMARY KEY, name TEXT, screen_name TEXT, profile_image_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TWITTER_USER_TABLE);
        onCreate(db);
    }

    /** Stores one user, replacing an earlier row of the same Twitter id. */
    public void insertTwitterUserRecord(User user) {
        ContentValues values = new ContentValues();
        values.put("twitter_id", user.getId());
        values.put("name", user.getName());
        values.put("screen_name", user.getScreenName());
        values.put("profile_image_url", user.getProfileImageURL());
        getWritableDatabase().insertWithOnConflict(TWITTER_USER_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
