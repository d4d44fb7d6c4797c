/*
 * Opens the industry list's own SQLite file through SQLiteOpenHelper. The table is created on
 * first open, and it is dropped and rebuilt whenever the version number is raised.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database of the industry list (IndustryListAsync opens it beside the interest database).
 */
public class DBHelperIndustryList extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "IndustryList.db";
    /**
     * Raising this runs onUpgrade on the next open, which discards all stored industries.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String INDUSTRY_TABLE = "IndustryList";
    public static final String INDUSTRY_ID = "industry_id";
    public static final String INDUSTRY_NAME = "industry_name";
    public static final String INDUSTRY_CATEGORY = "industry_category";

    public DBHelperIndustryList(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because industry_id is the primary key, a second row with the same id is rejected unless
        // the insert asks for a replace.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + INDUSTRY_TABLE + " (" + INDUSTRY_ID + " TEXT PRIMARY KEY, "
                + INDUSTRY_NAME + " TEXT, " + INDUSTRY_CATEGORY + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table rather than migrating it, so the rows have to be loaded again after an
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + INDUSTRY_TABLE);
        onCreate(db);
    }
}
