package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the device's calendar (authority com.android.calendar), which Robolectric does not
 * have: its events (content://com.android.calendar/events) in a table in memory, with the insert,
 * query and delete the app calls when a session is starred and un-starred. The app's manifest does
 * not declare it, as a device provides it; the tests and the start command register it.
 */
public class CalendarProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, organizer TEXT, title TEXT,"
                + " description TEXT, eventLocation TEXT, dtstart INTEGER, dtend INTEGER, allDay INTEGER,"
                + " hasAlarm INTEGER, eventTimezone TEXT)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert("events", null, values);
        return id == -1 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("events", projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** Deletes the event whose id ends the URI (events/ID). */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The selection and its arguments are ignored here, whereas the device's calendar provider
        // applies them.
        return db.delete("events", "_id = ?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app updates no calendar event");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
