package com.zenbetra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The number shown on the app's launcher icon, kept in the launcher's badge table (columns of
 * BadgeColumns). Launchers without such a table don't support badges.
 */
public class Badge implements BadgeColumns {

    /** The launcher's badge table. */
    public static final Uri CONTENT_URI = Uri.parse("content://com.sec.badge/apps");

    public String mPackage;
    public String mClass;
    public int mBadgeCount;

    /**
     * True when the launcher answers for its badge table.
     */
    public static boolean isBadgingSupported(Context context) {
        // A launcher without the badge provider yields a null cursor; an open cursor is closed at
        // once, as only its existence matters.
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, null, null, null, null);
        if (cursor == null) {
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Adds this badge to the launcher's table.
     */
    public void save(Context context) {
        context.getContentResolver().insert(CONTENT_URI, values());
    }

    /**
     * Writes this badge's count over the stored one.
     */
    public void update(Context context) {
        // Matches on package and class, so only this entry changes; with no stored row nothing
        // changes, so save comes first.
        context.getContentResolver().update(CONTENT_URI, values(), PACKAGE + " = ? AND " + CLASS + " = ?", new String[]{mPackage, mClass});
    }

    /**
     * Removes the stored badge of this package and class.
     */
    public void delete(Context context) {
        context.getContentResolver().delete(CONTENT_URI, PACKAGE + " = ? AND " + CLASS + " = ?", new String[]{mPackage, mClass});
    }

    /**
     * Removes every badge of this app.
     */
    public static void deleteAllBadges(Context context) {
        // Matches on package only, so every class of this app loses its badge.
        context.getContentResolver().delete(CONTENT_URI, PACKAGE + " = ?", new String[]{context.getPackageName()});
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        values.put(PACKAGE, mPackage);
        values.put(CLASS, mClass);
        values.put(BADGE_COUNT, mBadgeCount);
        return values;
    }
}
