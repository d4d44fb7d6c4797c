/*
 * Keeps two SQLite tables in one database file: connections keyed by LinkedIn id, and requests
 * keyed by the pair of signed-in and requested user ids. The framework calls onCreate when the
 * file is first opened, and onUpgrade when DATABASE_VERSION rises. Both insert methods get the
 * writable database on each call and overwrite on a key clash, so storing the same person or pair
 * twice leaves one row.
 */
package com.zenbetra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.code.linkedinapi.schema.Person;
import com.zenbetra.social.been.LinkedInRequestedUserInfo;

/**
 * Local database of the signed-in user's LinkedIn connections (InsertDBLinkedInUserInAsync) and of
 * the LinkedIn connection requests the server lists for the user (LiRequestUserListAsync).
 */
public class LinkedInDBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "LinkedInUsers.db";
    /**
     * Raising this number makes the next open run onUpgrade, which drops both tables and so loses
     * every stored row.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String CONNECTION_TABLE = "LinkedInConnection";
    public static final String REQUESTED_TABLE = "LinkedInRequested";

    public LinkedInDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps this statement from failing when the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + CONNECTION_TABLE
                + " (linkedin_id TEXT PRIMARY KEY, first_name TEXT, last_name TEXT, headline TEXT, picture_url TEXT, public_profile_url TEXT)");
        // The composite key lets one user hold many requests, and lets one requested user appear
        // under many users, but each pair only once. A new email for an existing pair replaces its
        // row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + REQUESTED_TABLE
                + " (self_user_id TEXT, requested_user_id TEXT, requested_email_id TEXT, PRIMARY KEY (self_user_id, requested_user_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + CONNECTION_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + REQUESTED_TABLE);
        onCreate(db);
    }

    /** Stores one connection, replacing an earlier row of the same LinkedIn id. */
    public void insertLinkedInUserRecord(Person person) {
        ContentValues values = new ContentValues();
        values.put("linkedin_id", person.getId());
        values.put("first_name", person.getFirstName());
        values.put("last_name", person.getLastName());
        values.put("headline", person.getHeadline());
        values.put("picture_url", person.getPictureUrl());
        values.put("public_profile_url", person.getPublicProfileUrl());
        // CONFLICT_REPLACE deletes the clashing row and inserts the new one, so a null field in
        // the new person clears the stored column instead of keeping the old value.
        getWritableDatabase().insertWithOnConflict(CONNECTION_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores one connection request, replacing an earlier row of the same pair of users. */
    public void insertRequestedUserIfo(LinkedInRequestedUserInfo requestedUserInfo) {
        ContentValues values = new ContentValues();
        values.put("self_user_id", requestedUserInfo.getLogedInUserId());
        values.put("requested_user_id", requestedUserInfo.getRequestedUserId());
        values.put("requested_email_id", requestedUserInfo.getEmailId());
        getWritableDatabase().insertWithOnConflict(REQUESTED_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
