/*
 * Keeps the app's local SQLite store in one SQLiteOpenHelper that defines 25 tables, creates them
 * the first time the database is opened and drops and rebuilds all of them when the version rises.
 * Most tables hold a whole server response as one JSON text column: a caller clears the table with
 * a delete method, writes a fresh object with the matching insert method, and reads it back with a
 * getter that returns the last row the cursor yields. The attendee, speaker and exhibitor detail
 * tables instead hold one typed row per record. They are filled by upsert, plain insert or
 * caller-built SQL, read back as bean lists (some with Base64-decoded text), and have their
 * bookmark flags changed in place by id. All methods share the helper's cached connection; some
 * close it when done, and the next get...Database call reopens it.
 */
package com.zenbetra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.been.VirtualAssistantDataHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Table and column names are public static Strings, so other classes can build queries with the
 * same names. Several column constants share one string: attendee_is_bookmark, speaker_is_bookmark
 * and exhibitor_is_bookmark are all "is_bookmark", and attendee_user_id and user_id are both
 * "user_id", so either constant of a pair addresses the same column.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    // Static Variable
    public static String DATABASE_NAME = "DLDIndia.db";

    /**
     * Each blob table gets just two columns: an auto-numbered id and one TEXT column named by the
     * matching *_DATA constant below.
     */
    public static String EVENT_TABLE_NAME = "EventDetail";
    public static String SIDE_BAR_TABLE = "SideBar";

    /**
     * One typed row per assistant message, written by addVirtualAssistantData and read per user by
     * getVirtualAssistant.
     */
    public static String VIRTUAL_ASSISTANT = "VirtualAssistant";


    /**
     * Blob tables for the speaker, schedule, personal schedule, committee, sponsor and attendee
     * list responses, each holding whole JSON objects as text.
     */
    public static String SPEAKER_TABLE = "SpeakerList";
    public static String SCHEDULE_TABLE = "ScheduleList";
    public static String MY_SCHEDULE_TABLE = "MyScheduleList";
    public static String COMMITTEE_MEMBER_TABLE = "CommitteeList";
    public static String SPONSORS_TABLE = "SponsorsList";
    public static String ATTENDEE_TABLE = "AttendeeList";
    /**
     * The three attendee detail tables share one column layout keyed by user_id, and each has its
     * own upsert, paged read, count and bookmark method.
     */
    public static String ATTENDEE_INFO_PEOPLE_TABLE = "AttendeeInfoPeople";
    public static String ATTENDEE_INFO_CONNECTION_TABLE = "AttendeeInfoConnection";
    public static String ATTENDEE_INFO_TABLE = "AttendeeInfo";
    public static String EXHIBITOR_INFO_TABLE = "ExhibitorInfo";
    public static String SPEAKER_INFO_TABLE = "SpeakerInfo";
    public static String EXHIBITOR_TABLE = "ExhibitorList";
    public static String SUPPORTER_TABLE = "SupporterList";
    public static String BOOKMARKLIST_TABLE = "BookmarkList";
    public static String NOTELIST_TABLE = "NoteList";
    /**
     * DF and poll data are kept in separate blob tables per list view, so each list can be cleared
     * and reloaded without touching the others.
     */
    public static String DF_TABLE_NEWEST = "DFList";
    public static String DF_TABLE_ACTIVE = "DFListActive";
    public static String DF_TABLE_VOTED = "DFListVoted";
    public static String POLL_TABLE_ALL = "PollListAll";
    public static String POLL_TABLE_RECENT = "PollListRecent";
    public static String POLL_TABLE_ACTIVE = "PollListActive";
    public static String CONTACT_TABLE = "ContactTable";


    /**
     * Names of the single TEXT column in each blob table; every insert and getter pair must use
     * the same constant for its table, since getters find the column by name.
     */
    public static String SIDE_BAR_DATA = "sidebar_data";
    public static String EVENT_DATA = "event_data";
    public static String SPEAKER_DATA = "spekaer_data";
    public static String SCHEDULE_DATA = "schedule_data";
    public static String MY_SCHEDULE_DATA = "my_schedule_data";
    public static String COMMITTEE_MEMBER_DATA = "committee_data";
    public static String SPONSORS_MEMBER_DATA = "sponsors_data";
    public static String ATTENDEE_DATA = "attendee_data";
    public static String EXHIBITOR_DATA = "exhibitor_data";
    public static String SUPPORTER_DATA = "supporter_data";
    public static String BOOKMARK_DATA = "bookmark_data";
    public static String NOTELIST_DATA = "notelist_data";
    public static String DF_DATA_NEWEST = "df_data";
    public static String DF_DATA_ACTIVE = "df_data_active";
    public static String DF_DATA_VOTED = "df_data_voted";
    public static String POLL_DATA_ALL = "poll_data_all";
    public static String POLL_DATA_RECENT = "poll_data_recent";
    public static String POLL_DATA_ACTIVE = "poll_data_active";
    public static String CONTACT_LIST_DATA = "contact_list";
    /**
     * In the blob tables this is the rowid key; in the three attendee detail tables the same name
     * is a plain INTEGER column that no insert here fills, so it stays NULL there.
     */
    public static String ID = "id";
    public static String attendee_id = "attendee_id";
    public static String attendee_user_id = "user_id";
    public static String attendee_firstname = "firstname";
    public static String attendee_lastname = "lastname";
    public static String attendee_profile_img = "profile_img";
    public static String attendee_aboutme = "aboutme";
    public static String attendee_designation = "designation";
    public static String attendee_organization = "organization";
    public static String attendee_linkedin_public_url = "linkedin_public_url";
    public static String attendee_fb_id = "fb_id";
    public static String attendee_twitter_public_url = "twitter_public_url";
    public static String attendee_create_time_mili = "create_time_mili";
    /**
     * Stored as INTEGER, but every reader hands it to the bean as a String, e.g. a stored 1
     * becomes "1".
     */
    public static String attendee_is_bookmark = "is_bookmark";

    /**
     * Speaker detail columns; values are read back either as stored or Base64-decoded, depending
     * on which reader is used.
     */
    public static String speaker_id = "speaker_id";
    public static String speaker_title = "speaker_title";
    public static String speaker_name = "speaker_name";
    public static String speaker_profile_img = "speaker_profile_img";
    public static String speaker_description = "speaker_description";
    public static String speaker_long_description = "speaker_long_description";
    public static String speaker_linkedin_link = "speaker_linkedin_link";
    public static String speaker_twitter_follow = "speaker_twitter_follow";
    public static String speaker_rating = "speaker_rating";
    public static String speaker_position = "speaker_position";
    public static String speaker_user_rating = "speaker_user_rating";
    public static String speaker_category = "speaker_category";
    public static String speaker_is_bookmark = "is_bookmark";


    /**
     * Exhibitor detail columns; exhibitor_brochure is the only one that insertExhibitorInfoData
     * treats as optional.
     */
    public static String exhibitor_id = "exhibitor_id";
    public static String exhibitor_name = "exhibitor_name";
    public static String exhibitor_emailid = "exhibitor_emailid";
    public static String exhibitor_logo_img = "exhibitor_logo_img";
    public static String exhibitor_description = "exhibitor_description";
    public static String exhibitor_website = "exhibitor_website";
    public static String exhibitor_fb = "exhibitor_fb";
    public static String exhibitor_brochure = "exhibitor_brochure";
    public static String exhibitor_twitter = "exhibitor_twitter";
    public static String exhibitor_position = "exhibitor_position";
    public static String exhibitor_phone = "exhibitor_phone";
    public static String exhibitor_is_bookmark = "is_bookmark";


    public static String SIDEID = "ID";
    public static String SIDE_BAR_ID = "side_bar_id";
    public static String SIDE_BAR_NAME = "side_bar_name";
    public static String SIDE_BAR_COLOR = "side_bar_color";

    /**
     * getVirtualAssistant reads columns by position, so the order that matters is the column order
     * in CREATE_VIRTUAL_ASSISTANT_TABLE, not the order of these constants.
     */
    public static String virtual_id = "virtual_id";
    public static String user_id = "user_id";
    public static String virtual_message = "virtual_message";
    public static String virtual_state = "virtual_state";
    public static String virtual_content_type = "virtual_content_type";
    public static String virtual_time = "virtual_time";
    public static String virtual_sender = "virtual_sender";
    public static String virtual_height = "virtual_height";
    public static String virtual_width = "virtual_width";
    public static String virtual_ishtml = "virtual_ishtml";

    private List<ContentValues> contentValuesList = new ArrayList<>();
    private ContentValues[] contentValuesArray;

    // This is the directory of your app DB
    private static String DB_PATH = Environment.getDataDirectory() + "/com.dldindia.social.helper/database/";

    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade on existing installs, and onUpgrade
     * discards every stored row.
     */
    private static int DB_VERSION = 1;

    /**
     * Kept for copyDataBase, which needs it for the files directory and the asset manager after
     * the constructor returns.
     */
    private Context context;
    private GeneralHelper generalHelper;

    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

    /**
     * Opening is lazy: the super call only records name and version, and no table exists until the
     * first getReadableDatabase or getWritableDatabase call triggers onCreate. The asset copy, by
     * contrast, is attempted on every construction, but it does nothing once its target folder
     * exists.
     */
    public DataBaseHelper(Context context) {
        super(
                context,
                DATABASE_NAME,
                null,
                DB_VERSION);
        this.context = context;
        generalHelper = new GeneralHelper(context);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
        // copyDataBase already catches and logs its own exceptions, so building the helper goes
        // ahead even when the asset copy fails.
        try {
            // checks if database exists in app path, if not copy it from assets
            // folder
            copyDataBase();

        } catch (Exception e) {
        }
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet, and runs it
     * inside a transaction, so a failing statement rolls back the whole creation. A table added
     * here reaches existing installs only after DB_VERSION is raised, because onUpgrade then drops
     * and recreates everything.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id an alias of SQLite's rowid, so inserts that leave it out
        // are numbered automatically, e.g. 1, 2 and 3 for three inserts into an empty table.
        String CREATE_EVENT_TABLE = "CREATE TABLE " + EVENT_TABLE_NAME + " ( " + ID + " INTEGER PRIMARY KEY,"
                + EVENT_DATA + " TEXT ) ";

        String CREATE_SIDE_BAR_TABLE = "CREATE TABLE " + SIDE_BAR_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"
                + SIDE_BAR_DATA + " TEXT ) ";

        String CREATE_SPEAKER_TABLE = "CREATE TABLE " + SPEAKER_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"
                + SPEAKER_DATA + " TEXT ) ";


        String CREATE_SCHEDULE_TABLE = "CREATE TABLE " + SCHEDULE_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"
                + SCHEDULE_DATA + " TEXT ) ";


        String CREATE_MY_SCHEDULE_TABLE = "CREATE TABLE " + MY_SCHEDULE_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"
                + MY_SCHEDULE_DATA + " TEXT ) ";

        String CREATE_COMMITTEE_TABLE = "CREATE TABLE " + COMMITTEE_MEMBER_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"
                + COMMITTEE_MEMBER_DATA + " TEXT ) ";

        String CREATE_SPONSOR_TABLE = "CREATE TABLE " + SPONSORS_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"
                + SPONSORS_MEMBER_DATA + " TEXT ) ";

        String CREATE_ATTENDEE_TABLE = "CREATE TABLE " + ATTENDEE_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"
                + ATTENDEE_DATA + " TEXT ) ";


        // Here the key is user_id, not id: a second insert with an existing user_id hits the
        // primary key, db.insert returns -1 and nothing is added, so the insert methods look the
        // row up first and update it instead.
        String CREATE_ATTENDEE_INFO_PEOPLE_TABLE = "CREATE TABLE " + ATTENDEE_INFO_PEOPLE_TABLE + " ( "
                + ID + " INTEGER,"
                + attendee_user_id + " INTEGER PRIMARY KEY,"
                + attendee_firstname + " TEXT,"
                + attendee_lastname + " TEXT,"
                + attendee_profile_img + " TEXT, "
                + attendee_aboutme + " TEXT, "
                + attendee_designation + " TEXT,"
                + attendee_organization + " TEXT,"
                + attendee_linkedin_public_url + " TEXT,"
                + attendee_fb_id + " TEXT,"
                + attendee_twitter_public_url + " TEXT,"
                + attendee_create_time_mili + " TEXT,"
                + attendee_is_bookmark + " INTEGER )";


        // Identical columns and key to the people table; the two are written, paged, counted and
        // bookmarked by separate methods.
        String CREATE_ATTENDEE_INFO_CONNECTION_TABLE = "CREATE TABLE " + ATTENDEE_INFO_CONNECTION_TABLE + " ( "
                + ID + " INTEGER,"
                + attendee_user_id + " INTEGER PRIMARY KEY,"
                + attendee_firstname + " TEXT,"
                + attendee_lastname + " TEXT,"
                + attendee_profile_img + " TEXT, "
                + attendee_aboutme + " TEXT, "
                + attendee_designation + " TEXT,"
                + attendee_organization + " TEXT,"
                + attendee_linkedin_public_url + " TEXT,"
                + attendee_fb_id + " TEXT,"
                + attendee_twitter_public_url + " TEXT,"
                + attendee_create_time_mili + " TEXT,"
                + attendee_is_bookmark + " INTEGER )";


        // virtual_id is the rowid alias and fills itself; every other column is TEXT, including
        // the content type, which getVirtualAssistant parses back to an int.
        String CREATE_VIRTUAL_ASSISTANT_TABLE = "CREATE TABLE " + VIRTUAL_ASSISTANT + " ( " +
                virtual_id + " INTEGER PRIMARY KEY, "
                + virtual_content_type + " TEXT, "
                + virtual_message + " TEXT, "
                + virtual_state + " TEXT, "
                + virtual_time + " TEXT, "
                + virtual_sender + " TEXT, "
                + virtual_height + " TEXT, "
                + virtual_width + " TEXT, "
                + user_id + " TEXT, "
                + virtual_ishtml + " TEXT   ) ";


        // Newest, active and voted DF lists each get their own two-column blob table.
        String CREATE_DFNEWEST_TABLE = "CREATE TABLE " + DF_TABLE_NEWEST + " ( " + ID + " INTEGER PRIMARY KEY,"
                + DF_DATA_NEWEST + " TEXT ) ";

        String CREATE_DFACTIVE_TABLE = "CREATE TABLE " + DF_TABLE_ACTIVE + " ( " + ID + " INTEGER PRIMARY KEY,"
                + DF_DATA_ACTIVE + " TEXT ) ";

        String CREATE_DFVOTED_TABLE = "CREATE TABLE " + DF_TABLE_VOTED + " ( " + ID + " INTEGER PRIMARY KEY,"
                + DF_DATA_VOTED + " TEXT ) ";

        // All, recent and active poll lists likewise get one blob table each.
        String CREATE_POLL_ALL_TABLE = "CREATE TABLE " + POLL_TABLE_ALL + " ( " + ID + " INTEGER PRIMARY KEY,"
                + POLL_DATA_ALL + " TEXT ) ";

        String CREATE_POLL_RECENT_TABLE = "CREATE TABLE " + POLL_TABLE_RECENT + " ( " + ID + " INTEGER PRIMARY KEY,"
                + POLL_DATA_RECENT + " TEXT ) ";

        String CREATE_POLL_ACTIVE_TABLE = "CREATE TABLE " + POLL_TABLE_ACTIVE + " ( " + ID + " INTEGER PRIMARY KEY,"
                + POLL_DATA_ACTIVE + " TEXT ) ";

        // Contact list blob table, written by insertContactListDataJson and read by
        // getContactListJsonData.
        String CREATE_CONTACT_TABLE = "CREATE TABLE " + CONTACT_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"
                + CONTACT_LIST_DATA + " TEXT ) ";


        String CREATE_EXHIBITOR_TABLE = "CREATE TABLE " + EXHIBITOR_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"
                + EXHIBITOR_DATA + " TEXT ) ";

        String CREATE_SUPPORTER_TABLE = "CREATE TABLE " + SUPPORTER_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"
                + SUPPORTER_DATA + " TEXT ) ";

        String CREATE_BOOKMARK_TABLE = "CREATE TABLE " + BOOKMARKLIST_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"
                + BOOKMARK_DATA + " TEXT ) ";

        String CREATE_NOTE_TABLE = "CREATE TABLE " + NOTELIST_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"
                + NOTELIST_DATA + " TEXT ) ";

        // Same attendee layout again; this is the table used by insertAttendeeInfoData, the
        // getAttendeeInfoDataJSON* readers, getAttendeeCount and updateAttendeeBookmark.
        String CREATE_ATTENDEE_INFO = "CREATE TABLE " + ATTENDEE_INFO_TABLE + " ( "
                + ID + " INTEGER,"
                + attendee_user_id + " INTEGER PRIMARY KEY,"
                + attendee_firstname + " TEXT,"
                + attendee_lastname + " TEXT,"
                + attendee_profile_img + " TEXT, "
                + attendee_aboutme + " TEXT, "
                + attendee_designation + " TEXT,"
                + attendee_organization + " TEXT,"
                + attendee_linkedin_public_url + " TEXT,"
                + attendee_fb_id + " TEXT,"
                + attendee_twitter_public_url + " TEXT,"
                + attendee_create_time_mili + " TEXT,"
                + attendee_is_bookmark + " INTEGER )";


        // Here id is the rowid key and speaker_id is an ordinary INTEGER column with no uniqueness
        // rule, so one row per speaker is kept only by the lookup in insertSpeakerInfoData.
        String CREATE_SPEAKER_INFO = "CREATE TABLE " + SPEAKER_INFO_TABLE + " ( "
                + ID + " INTEGER PRIMARY KEY,"
                + speaker_id + " INTEGER,"
                + speaker_title + " TEXT,"
                + speaker_name + " TEXT,"
                + speaker_profile_img + " TEXT, "
                + speaker_description + " TEXT, "
                + speaker_long_description + " TEXT,"
                + speaker_linkedin_link + " TEXT,"
                + speaker_twitter_follow + " TEXT,"
                + speaker_rating + " TEXT,"
                + speaker_position + " TEXT,"
                + speaker_user_rating + " TEXT,"
                + speaker_category + " TEXT,"
                + speaker_is_bookmark + " INTEGER )";


        // Same shape as the speaker table: exhibitor_id is not unique and insertExhibitorInfoData
        // always appends, so loading the same exhibitor twice yields two rows.
        String CREATE_EXHIBITIOR_INFO = "CREATE TABLE " + EXHIBITOR_INFO_TABLE + " ( "
                + ID + " INTEGER PRIMARY KEY,"
                + exhibitor_id + " INTEGER,"
                + exhibitor_name + " TEXT,"
                + exhibitor_emailid + " TEXT,"
                + exhibitor_logo_img + " TEXT, "
                + exhibitor_description + " TEXT, "
                + exhibitor_website + " TEXT,"
                + exhibitor_fb + " TEXT,"
                + exhibitor_brochure + " TEXT,"
                + exhibitor_twitter + " TEXT,"
                + exhibitor_position + " TEXT,"
                + exhibitor_phone + " TEXT,"
                + exhibitor_is_bookmark + " INTEGER )";

        // No table references another, so the creation order does not matter; every one of the 25
        // statements built above is run here.
        db.execSQL(CREATE_VIRTUAL_ASSISTANT_TABLE);
        db.execSQL(CREATE_EVENT_TABLE);
        db.execSQL(CREATE_SIDE_BAR_TABLE);
        db.execSQL(CREATE_SPEAKER_TABLE);
        db.execSQL(CREATE_SCHEDULE_TABLE);
        db.execSQL(CREATE_MY_SCHEDULE_TABLE);
        db.execSQL(CREATE_COMMITTEE_TABLE);
        db.execSQL(CREATE_SPONSOR_TABLE);
        db.execSQL(CREATE_ATTENDEE_TABLE);
        db.execSQL(CREATE_DFNEWEST_TABLE);
        db.execSQL(CREATE_DFACTIVE_TABLE);
        db.execSQL(CREATE_DFVOTED_TABLE);
        db.execSQL(CREATE_POLL_ALL_TABLE);
        db.execSQL(CREATE_POLL_RECENT_TABLE);
        db.execSQL(CREATE_POLL_ACTIVE_TABLE);
        db.execSQL(CREATE_EXHIBITOR_TABLE);
        db.execSQL(CREATE_SUPPORTER_TABLE);
        db.execSQL(CREATE_BOOKMARK_TABLE);
        db.execSQL(CREATE_NOTE_TABLE);
        db.execSQL(CREATE_ATTENDEE_INFO);
        db.execSQL(CREATE_SPEAKER_INFO);
        db.execSQL(CREATE_EXHIBITIOR_INFO);
        db.execSQL(CREATE_CONTACT_TABLE);
        db.execSQL(CREATE_ATTENDEE_INFO_PEOPLE_TABLE);
        db.execSQL(CREATE_ATTENDEE_INFO_CONNECTION_TABLE);


    }

    /**
     * Drops all 25 tables and rebuilds them empty, so any version increase wipes every stored
     * list, note, bookmark and assistant message rather than migrating it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // IF EXISTS keeps the drop from failing on a table an older schema never had.
        db.execSQL("DROP TABLE IF EXISTS " + EVENT_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + SIDE_BAR_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + VIRTUAL_ASSISTANT);
        db.execSQL("DROP TABLE IF EXISTS " + SPEAKER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SCHEDULE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + MY_SCHEDULE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + COMMITTEE_MEMBER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SPONSORS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DF_TABLE_NEWEST);
        db.execSQL("DROP TABLE IF EXISTS " + DF_TABLE_ACTIVE);
        db.execSQL("DROP TABLE IF EXISTS " + DF_TABLE_VOTED);
        db.execSQL("DROP TABLE IF EXISTS " + POLL_TABLE_ALL);
        db.execSQL("DROP TABLE IF EXISTS " + POLL_TABLE_RECENT);
        db.execSQL("DROP TABLE IF EXISTS " + POLL_TABLE_ACTIVE);
        db.execSQL("DROP TABLE IF EXISTS " + EXHIBITOR_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SUPPORTER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + BOOKMARKLIST_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + NOTELIST_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_INFO_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SPEAKER_INFO_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + EXHIBITOR_INFO_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CONTACT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_INFO_PEOPLE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_INFO_CONNECTION_TABLE);


        // Create tables again
        onCreate(db);

    }


    //Insert List of Data

    public void insertSideBarJson(JSONObject mSideArray) {
        // Appends a new row rather than replacing one; getSideBarDataString returns the last row
        // it reads, so callers clear the table with deleteSideBar first to keep a single copy.
        SQLiteDatabase database1 = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SIDE_BAR_DATA, mSideArray.toString());
        database1.insert(SIDE_BAR_TABLE, null, values);
        // After close, the next get...Database call on this helper opens a fresh connection, so
        // later calls still work.
        database1.close(); // Closing database connection
    }


    /**
     * Same append pattern; getEventDataJSON returns the text of the last row, and
     * getEventInforRowCount tells how many copies are stored.
     */
    public void insertEventDetailJson(JSONObject mEventArray) {
        SQLiteDatabase database1 = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(EVENT_DATA, mEventArray.toString());
        database1.insert(EVENT_TABLE_NAME, null, values);
        database1.close(); // Closing database connection
    }


    /**
     * Stores the whole speaker list response as text; getSpeakerJSON reads it back parsed and
     * getSpeakerString reads it back raw.
     */
    public void insertSpekaerDataJson(JSONObject mSpekaerData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SPEAKER_DATA, mSpekaerData.toString());
        db.insert(SPEAKER_TABLE, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Schedule response blob; read by getScheduleJSON and cleared by deleteSchedule.
     */
    public void insertScheduleDataJson(JSONObject mScheduleData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SCHEDULE_DATA, mScheduleData.toString());
        db.insert(SCHEDULE_TABLE, null, values);
        db.close(); // Closing database connection
    }


    /**
     * Personal schedule blob; deleteMySchedule before this call keeps getMyScheduleJSON from
     * seeing older copies.
     */
    public void insertMyScheduleDataJson(JSONObject mMyScheduleData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MY_SCHEDULE_DATA, mMyScheduleData.toString());
        db.insert(MY_SCHEDULE_TABLE, null, values);
        db.close(); // Closing database connection
    }


    /**
     * Committee response blob; read back by getCommitteMemberJSON and cleared by
     * deleteCommitteeMember.
     */
    public void insertCommitteeDataJson(JSONObject mCommitteData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COMMITTEE_MEMBER_DATA, mCommitteData.toString());
        db.insert(COMMITTEE_MEMBER_TABLE, null, values);
        db.close(); // Closing database connection
    }


    /**
     * Sponsor response blob, paired with deleteSponsorData and getSponsorsJSON.
     */
    public void insertSponsorDataJson(JSONObject mSponsorData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SPONSORS_MEMBER_DATA, mSponsorData.toString());
        db.insert(SPONSORS_TABLE, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Removes every sponsor row so the next insert leaves exactly one; unlike the insert it leaves
     * the connection open.
     */
    public void deleteSponsorData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + SPONSORS_TABLE);
    }

    /**
     * Attendee list blob; unlike most blob inserts above it leaves the connection open.
     * getProfilesCount counts the rows in this table.
     */
    public void insertAttendeeDataJson(JSONObject mAttendeeData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ATTENDEE_DATA, mAttendeeData.toString());
        // No delete method here clears ATTENDEE_TABLE, so repeated calls keep adding rows, and
        // getAttendeeDataJSON returns the last one read.
        db.insert(ATTENDEE_TABLE, null, values);
    }

    // Active DF
    public synchronized void insertDFActiveDataJson(JSONObject mDFData) {
        // synchronized locks this helper instance, so it only excludes other synchronized methods
        // called on the same object; deleteDFDataActive and the readers of this table take no
        // lock.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DF_DATA_ACTIVE, mDFData.toString());
        db.insert(DF_TABLE_ACTIVE, null, values);
    }

    // Newest DF
    public void insertDFNewestDataJson(JSONObject mDFData) {
        // Newest DF blob; cleared by deleteDFDataNewest and read by getDFNewestJsonData.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DF_DATA_NEWEST, mDFData.toString());
        db.insert(DF_TABLE_NEWEST, null, values);
    }

    // Voted DF
    public void insertDFVotedDataJson(JSONObject mDFData) {
        // Voted DF blob, paired with deleteDFDataVoted and getDFVotedJsonData.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DF_DATA_VOTED, mDFData.toString());
        db.insert(DF_TABLE_VOTED, null, values);
    }

    // Poll All
    public void insertPollAllDataJson(JSONObject mPollData) {
        // Poll blob for the all list; clear with deletePollDataAll before storing a fresh
        // response.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(POLL_DATA_ALL, mPollData.toString());
        db.insert(POLL_TABLE_ALL, null, values);
    }

    // Poll from recent
    public void insertPollRecentDataJson(JSONObject mPollData) {
        // Recent poll blob, paired with deletePollDataRecent and getPollRecentJsonData.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(POLL_DATA_RECENT, mPollData.toString());
        db.insert(POLL_TABLE_RECENT, null, values);
    }

    // Poll from active
    public void insertPollActiveDataJson(JSONObject mPollData) {
        // Active poll blob, paired with deletePollDataActive and getPollActiveJsonData.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(POLL_DATA_ACTIVE, mPollData.toString());
        db.insert(POLL_TABLE_ACTIVE, null, values);
    }

    // Exhibitor list
    public void insertExhibitorDataJson(JSONObject mExhibitorData) {
        // Exhibitor list blob; deleteExhibitorList clears it and getExhbitorJSON reads it.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(EXHIBITOR_DATA, mExhibitorData.toString());
        db.insert(EXHIBITOR_TABLE, null, values);
        db.close(); // Closing database connection
    }

    // Supporter list
    public void insertSupporterDataJson(JSONObject mSupporterData) {
        // Supporter list blob; deleteSupporterDataRecent clears the whole table before a reload.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SUPPORTER_DATA, mSupporterData.toString());
        db.insert(SUPPORTER_TABLE, null, values);
        db.close(); // Closing database connection
    }

    // Bookmark list
    public void insertBookmarkDataJson(JSONObject mBookmarkData) {
        // Bookmark list blob, read back by getBookmarkJsonData.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BOOKMARK_DATA, mBookmarkData.toString());
        db.insert(BOOKMARKLIST_TABLE, null, values);
        db.close(); // Closing database connection
    }

    // Note list
    public void insertNoteListDataJson(JSONObject mNoteListData) {
        // Note list blob, read back by getNoteListJsonData and cleared by deleteNoteDataRecent.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NOTELIST_DATA, mNoteListData.toString());
        db.insert(NOTELIST_TABLE, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Stores the object in CONTACT_TABLE whatever the parameter is called; deleteContactList and
     * getContactListJsonData work on the same table.
     */
    public void insertContactListDataJson(JSONObject mNoteListData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CONTACT_LIST_DATA, mNoteListData.toString());
        db.insert(CONTACT_TABLE, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Upserts one attendee by user_id: a lookup chooses between updating every column of the
     * existing row and inserting a new one, which keeps the user_id primary key from rejecting the
     * write. A missing key makes getString or getInt throw JSONException, which is printed, and
     * nothing is written; a user_id that is not an integer string, e.g. "12a", throws
     * NumberFormatException, which this catch does not handle.
     */
    public void insertAttendeeInfoData(JSONObject mAttendeeInfoData) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Parsing first puts a bare number into the WHERE clause, e.g. "42" becomes user_id =
            // 42.
            Cursor res = db.rawQuery("SELECT * FROM " + ATTENDEE_INFO_TABLE + " WHERE " + attendee_user_id +
                    " = " + Integer.parseInt(mAttendeeInfoData.getString(attendee_user_id)), null);
            // Because user_id is the primary key, the lookup returns either 0 or 1 row.
            if (res.getCount() > 0) {
                // Update
                ContentValues values = new ContentValues();
                // The update branch leaves user_id out of the values because the WHERE clause
                // already selects the row and the key stays the same.
                values.put(attendee_firstname, mAttendeeInfoData.getString(attendee_firstname));
                values.put(attendee_lastname, mAttendeeInfoData.getString(attendee_lastname));
                values.put(attendee_profile_img, mAttendeeInfoData.getString(attendee_profile_img));

                values.put(attendee_aboutme, mAttendeeInfoData.getString(attendee_aboutme));
                values.put(attendee_designation, mAttendeeInfoData.getString(attendee_designation));
                values.put(attendee_organization, mAttendeeInfoData.getString(attendee_organization));
                values.put(attendee_linkedin_public_url, mAttendeeInfoData.getString(attendee_linkedin_public_url));
                values.put(attendee_fb_id, mAttendeeInfoData.getString(attendee_fb_id));
                values.put(attendee_twitter_public_url, mAttendeeInfoData.getString(attendee_twitter_public_url));
                values.put(attendee_create_time_mili, mAttendeeInfoData.getString(attendee_create_time_mili));
                // getInt accepts a JSON number or a numeric string, e.g. 1 or "1"; anything else
                // throws JSONException and skips the whole write.
                values.put(attendee_is_bookmark, mAttendeeInfoData.getInt(attendee_is_bookmark));

                // update returns the number of rows changed, 1 when the lookup found the row;
                // Log.e is used here for a routine trace, not an error.
                long n = db.update(ATTENDEE_INFO_TABLE, values, attendee_user_id +
                        " = " + Integer.parseInt(mAttendeeInfoData.getString(attendee_user_id)), null);
                Log.e("DATABASE", "INSERT UPDATED ATTENDEE RETURNED " + n);
            } else {
                // Insert new row
                ContentValues values = new ContentValues();
                // The insert branch is the only place user_id is written; the id column is left
                // out and stays NULL.
                values.put(attendee_user_id, Integer.parseInt(mAttendeeInfoData.getString(attendee_user_id)));
                values.put(attendee_firstname, mAttendeeInfoData.getString(attendee_firstname));
                values.put(attendee_lastname, mAttendeeInfoData.getString(attendee_lastname));
                values.put(attendee_profile_img, mAttendeeInfoData.getString(attendee_profile_img));

                values.put(attendee_aboutme, mAttendeeInfoData.getString(attendee_aboutme));
                values.put(attendee_designation, mAttendeeInfoData.getString(attendee_designation));
                values.put(attendee_organization, mAttendeeInfoData.getString(attendee_organization));
                values.put(attendee_linkedin_public_url, mAttendeeInfoData.getString(attendee_linkedin_public_url));
                values.put(attendee_fb_id, mAttendeeInfoData.getString(attendee_fb_id));
                values.put(attendee_twitter_public_url, mAttendeeInfoData.getString(attendee_twitter_public_url));
                values.put(attendee_create_time_mili, mAttendeeInfoData.getString(attendee_create_time_mili));
                values.put(attendee_is_bookmark, mAttendeeInfoData.getInt(attendee_is_bookmark));

                // insert returns the new rowid, which equals the user_id here because user_id is
                // the INTEGER PRIMARY KEY, or -1 if the insert fails.
                long n = db.insert(ATTENDEE_INFO_TABLE, null, values);
                Log.e("DATABASE", "INSERT ATTENDEE RETURNED " + n);
            }
        } catch (JSONException e) {
            // Only JSON errors land here; the printed trace is the sole sign that the record was
            // not stored.
            e.printStackTrace();
        }
    }

    /**
     * Same upsert-by-user_id logic, failure handling and logging as insertAttendeeInfoData,
     * applied to ATTENDEE_INFO_PEOPLE_TABLE.
     */
    public void insertAttendeeInfoPeopleData(JSONObject mAttendeeInfoData) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor res = db.rawQuery("SELECT * FROM " + ATTENDEE_INFO_PEOPLE_TABLE + " WHERE " + attendee_user_id +
                    " = " + Integer.parseInt(mAttendeeInfoData.getString(attendee_user_id)), null);
            if (res.getCount() > 0) {
                // Update
                ContentValues values = new ContentValues();
                values.put(attendee_firstname, mAttendeeInfoData.getString(attendee_firstname));
                values.put(attendee_lastname, mAttendeeInfoData.getString(attendee_lastname));
                values.put(attendee_profile_img, mAttendeeInfoData.getString(attendee_profile_img));

                values.put(attendee_aboutme, mAttendeeInfoData.getString(attendee_aboutme));
                values.put(attendee_designation, mAttendeeInfoData.getString(attendee_designation));
                values.put(attendee_organization, mAttendeeInfoData.getString(attendee_organization));
                values.put(attendee_linkedin_public_url, mAttendeeInfoData.getString(attendee_linkedin_public_url));
                values.put(attendee_fb_id, mAttendeeInfoData.getString(attendee_fb_id));
                values.put(attendee_twitter_public_url, mAttendeeInfoData.getString(attendee_twitter_public_url));
                values.put(attendee_create_time_mili, mAttendeeInfoData.getString(attendee_create_time_mili));
                values.put(attendee_is_bookmark, mAttendeeInfoData.getInt(attendee_is_bookmark));

                // The log messages match those of the other attendee upserts, so they don't show
                // which table was written.
                long n = db.update(ATTENDEE_INFO_PEOPLE_TABLE, values, attendee_user_id +
                        " = " + Integer.parseInt(mAttendeeInfoData.getString(attendee_user_id)), null);
                Log.e("DATABASE", "INSERT UPDATED ATTENDEE RETURNED " + n);
            } else {
                // Insert new row
                ContentValues values = new ContentValues();
                values.put(attendee_user_id, Integer.parseInt(mAttendeeInfoData.getString(attendee_user_id)));
                values.put(attendee_firstname, mAttendeeInfoData.getString(attendee_firstname));
                values.put(attendee_lastname, mAttendeeInfoData.getString(attendee_lastname));
                values.put(attendee_profile_img, mAttendeeInfoData.getString(attendee_profile_img));

                values.put(attendee_aboutme, mAttendeeInfoData.getString(attendee_aboutme));
                values.put(attendee_designation, mAttendeeInfoData.getString(attendee_designation));
                values.put(attendee_organization, mAttendeeInfoData.getString(attendee_organization));
                values.put(attendee_linkedin_public_url, mAttendeeInfoData.getString(attendee_linkedin_public_url));
                values.put(attendee_fb_id, mAttendeeInfoData.getString(attendee_fb_id));
                values.put(attendee_twitter_public_url, mAttendeeInfoData.getString(attendee_twitter_public_url));
                values.put(attendee_create_time_mili, mAttendeeInfoData.getString(attendee_create_time_mili));
                values.put(attendee_is_bookmark, mAttendeeInfoData.getInt(attendee_is_bookmark));

                long n = db.insert(ATTENDEE_INFO_PEOPLE_TABLE, null, values);
                Log.e("DATABASE", "INSERT ATTENDEE RETURNED " + n);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same upsert again, applied to ATTENDEE_INFO_CONNECTION_TABLE; keep the update and insert
     * column lists in step with the other two attendee upserts.
     */
    public void insertAttendeeInfoConnectionData(JSONObject mAttendeeInfoData) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor res = db.rawQuery("SELECT * FROM " + ATTENDEE_INFO_CONNECTION_TABLE + " WHERE " + attendee_user_id +
                    " = " + Integer.parseInt(mAttendeeInfoData.getString(attendee_user_id)), null);
            if (res.getCount() > 0) {
                // Update
                ContentValues values = new ContentValues();
                values.put(attendee_firstname, mAttendeeInfoData.getString(attendee_firstname));
                values.put(attendee_lastname, mAttendeeInfoData.getString(attendee_lastname));
                values.put(attendee_profile_img, mAttendeeInfoData.getString(attendee_profile_img));

                values.put(attendee_aboutme, mAttendeeInfoData.getString(attendee_aboutme));
                values.put(attendee_designation, mAttendeeInfoData.getString(attendee_designation));
                values.put(attendee_organization, mAttendeeInfoData.getString(attendee_organization));
                values.put(attendee_linkedin_public_url, mAttendeeInfoData.getString(attendee_linkedin_public_url));
                values.put(attendee_fb_id, mAttendeeInfoData.getString(attendee_fb_id));
                values.put(attendee_twitter_public_url, mAttendeeInfoData.getString(attendee_twitter_public_url));
                values.put(attendee_create_time_mili, mAttendeeInfoData.getString(attendee_create_time_mili));
                values.put(attendee_is_bookmark, mAttendeeInfoData.getInt(attendee_is_bookmark));

                long n = db.update(ATTENDEE_INFO_CONNECTION_TABLE, values, attendee_user_id +
                        " = " + Integer.parseInt(mAttendeeInfoData.getString(attendee_user_id)), null);
                Log.e("DATABASE", "INSERT UPDATED ATTENDEE RETURNED " + n);
            } else {
                // Insert new row
                ContentValues values = new ContentValues();
                values.put(attendee_user_id, Integer.parseInt(mAttendeeInfoData.getString(attendee_user_id)));
                values.put(attendee_firstname, mAttendeeInfoData.getString(attendee_firstname));
                values.put(attendee_lastname, mAttendeeInfoData.getString(attendee_lastname));
                values.put(attendee_profile_img, mAttendeeInfoData.getString(attendee_profile_img));

                values.put(attendee_aboutme, mAttendeeInfoData.getString(attendee_aboutme));
                values.put(attendee_designation, mAttendeeInfoData.getString(attendee_designation));
                values.put(attendee_organization, mAttendeeInfoData.getString(attendee_organization));
                values.put(attendee_linkedin_public_url, mAttendeeInfoData.getString(attendee_linkedin_public_url));
                values.put(attendee_fb_id, mAttendeeInfoData.getString(attendee_fb_id));
                values.put(attendee_twitter_public_url, mAttendeeInfoData.getString(attendee_twitter_public_url));
                values.put(attendee_create_time_mili, mAttendeeInfoData.getString(attendee_create_time_mili));
                values.put(attendee_is_bookmark, mAttendeeInfoData.getInt(attendee_is_bookmark));

                long n = db.insert(ATTENDEE_INFO_CONNECTION_TABLE, null, values);
                Log.e("DATABASE", "INSERT ATTENDEE RETURNED " + n);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Upserts by speaker_id; because the speaker table does not make speaker_id unique, this
     * lookup is the only thing that keeps one row per speaker.
     */
    public void insertSpeakerInfoData(JSONObject mSpeakerInfoData) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor res = db.rawQuery("SELECT * FROM " + SPEAKER_INFO_TABLE + " WHERE " + speaker_id +
                    " = " + Integer.parseInt(mSpeakerInfoData.getString(speaker_id)), null);
            // One ContentValues serves both branches; only the insert branch adds speaker_id,
            // since the update matches on it.
            ContentValues values = new ContentValues();
            if (res.getCount() > 0) {
                // Update
                values.put(speaker_title, mSpeakerInfoData.getString(speaker_title));
                values.put(speaker_name, mSpeakerInfoData.getString(speaker_name));
                values.put(speaker_profile_img, mSpeakerInfoData.getString(speaker_profile_img));
                values.put(speaker_description, mSpeakerInfoData.getString(speaker_description));
                values.put(speaker_long_description, mSpeakerInfoData.getString(speaker_long_description));
                values.put(speaker_linkedin_link, mSpeakerInfoData.getString(speaker_linkedin_link));
                values.put(speaker_twitter_follow, mSpeakerInfoData.getString(speaker_twitter_follow));
                values.put(speaker_rating, mSpeakerInfoData.getString(speaker_rating));
                values.put(speaker_position, mSpeakerInfoData.getString(speaker_position));
                values.put(speaker_user_rating, mSpeakerInfoData.getString(speaker_user_rating));
                values.put(speaker_category, mSpeakerInfoData.getString(speaker_category));
                values.put(speaker_is_bookmark, mSpeakerInfoData.getInt(speaker_is_bookmark));

                // The row count that update returns is ignored; a JSONException raised earlier
                // skips both the update and the insert.
                db.update(SPEAKER_INFO_TABLE, values, speaker_id + " = " +
                        Integer.parseInt(mSpeakerInfoData.getString(speaker_id)), null);
            } else {
                values.put(speaker_id, Integer.parseInt(mSpeakerInfoData.getString(speaker_id)));
                values.put(speaker_title, mSpeakerInfoData.getString(speaker_title));
                values.put(speaker_name, mSpeakerInfoData.getString(speaker_name));
                values.put(speaker_profile_img, mSpeakerInfoData.getString(speaker_profile_img));
                values.put(speaker_description, mSpeakerInfoData.getString(speaker_description));
                values.put(speaker_long_description, mSpeakerInfoData.getString(speaker_long_description));
                values.put(speaker_linkedin_link, mSpeakerInfoData.getString(speaker_linkedin_link));
                values.put(speaker_twitter_follow, mSpeakerInfoData.getString(speaker_twitter_follow));
                values.put(speaker_rating, mSpeakerInfoData.getString(speaker_rating));
                values.put(speaker_position, mSpeakerInfoData.getString(speaker_position));
                values.put(speaker_user_rating, mSpeakerInfoData.getString(speaker_user_rating));
                values.put(speaker_category, mSpeakerInfoData.getString(speaker_category));
                values.put(speaker_is_bookmark, mSpeakerInfoData.getInt(speaker_is_bookmark));

                db.insert(SPEAKER_INFO_TABLE, null, values);
                // Only the insert branch closes the connection; after an update it stays open.
                db.close(); // Closing database connection
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one caller-built SQL statement inside a transaction. If execSQL throws,
     * setTransactionSuccessful is skipped, so endTransaction rolls the work back and the error is
     * only printed; the caller gets no return value or exception. The two printed timestamps
     * bracket the statement's run time in milliseconds.
     */
    public void insertSpeakerDataNew(String insertQuery) {
        SQLiteDatabase db = this.getWritableDatabase();
        System.out.println("Something with for insert start time -- " + System.currentTimeMillis());
        // Every beginTransaction needs a matching endTransaction, which the finally block supplies
        // even when execSQL throws.
        db.beginTransaction();
        try {
            db.execSQL(insertQuery);
            // Marking success before endTransaction is what makes the finally block commit instead
            // of rolling back.
            db.setTransactionSuccessful();
            System.out.println("Something with for insert end time -- " + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Always appends, with no lookup, so callers clear the table with deleteExhibitorInfo before
     * reloading the exhibitors.
     */
    public void insertExhibitorInfoData(JSONObject mExhibitorInfoData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put(exhibitor_id, Integer.parseInt(mExhibitorInfoData.getString(exhibitor_id)));
            values.put(exhibitor_name, mExhibitorInfoData.getString(exhibitor_name));
            values.put(exhibitor_emailid, mExhibitorInfoData.getString(exhibitor_emailid));
            values.put(exhibitor_logo_img, mExhibitorInfoData.getString(exhibitor_logo_img));
            values.put(exhibitor_description, mExhibitorInfoData.getString(exhibitor_description));
            values.put(exhibitor_website, mExhibitorInfoData.getString(exhibitor_website));
            values.put(exhibitor_fb, mExhibitorInfoData.getString(exhibitor_fb));
            // exhibitor_brochure is the only optional key: when it is missing an empty string is
            // stored, while any other missing key throws JSONException and nothing is inserted.
            if (!mExhibitorInfoData.has(exhibitor_brochure)) {
                values.put(exhibitor_brochure, "");
            } else {
                values.put(exhibitor_brochure, mExhibitorInfoData.getString(exhibitor_brochure));
            }

            values.put(exhibitor_twitter, mExhibitorInfoData.getString(exhibitor_twitter));
            values.put(exhibitor_position, mExhibitorInfoData.getString(exhibitor_position));
            values.put(exhibitor_phone, mExhibitorInfoData.getString(exhibitor_phone));
            // speaker_is_bookmark holds the same "is_bookmark" string as exhibitor_is_bookmark, so
            // the flag is both read from and stored under the exhibitor table's bookmark column.
            values.put(speaker_is_bookmark, mExhibitorInfoData.getInt(speaker_is_bookmark));

            db.insert(EXHIBITOR_INFO_TABLE, null, values);
            // The connection is closed only after a successful insert; the catch path leaves it
            // open.
            db.close(); // Closing database connection
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // ================ Delete all ================= //

    public void deleteMySchedule() {
        // "delete from" with no WHERE removes every row but keeps the table; this and the delete
        // methods below leave the connection open.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + MY_SCHEDULE_TABLE);
    }


    /**
     * Clears the speaker list blob only; the speaker detail rows are removed by deleteSpeakerInfo.
     */
    public void deleteSpeaker() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + SPEAKER_TABLE);
    }

    public void deleteSideBar() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + SIDE_BAR_TABLE);
    }

    /**
     * Clears ATTENDEE_INFO_TABLE, the same table that deleteAttendeeInfo clears; the
     * ATTENDEE_TABLE blob rows are left in place.
     */
    public void deleteAttendee() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + ATTENDEE_INFO_TABLE);
    }

    public void deleteSchedule() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + SCHEDULE_TABLE);
    }

    public void deleteEventInfo() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + EVENT_TABLE_NAME);
    }

    public void deleteCommitteeMember() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + COMMITTEE_MEMBER_TABLE);
    }

    public void deleteExhibitorList() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + EXHIBITOR_TABLE);
    }


    /**
     * db.delete with a null where clause removes all rows, just as the "delete from" statements
     * do; the count it returns is discarded here.
     */
    public void removeAssitantData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(VIRTUAL_ASSISTANT, null, null);
    }

    /**
     * DF and poll deletes each empty exactly one list table, so clearing one view leaves the
     * others as they are.
     */
    public void deleteDFDataNewest() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DF_TABLE_NEWEST, null, null);
    }

    public void deleteDFDataActive() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DF_TABLE_ACTIVE, null, null);
    }

    public void deleteDFDataVoted() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DF_TABLE_VOTED, null, null);
    }

    /**
     * Clears every stored poll in the all list.
     */
    public void deletePollDataAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(POLL_TABLE_ALL, null, null);
    }

    public void deletePollDataActive() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(POLL_TABLE_ACTIVE, null, null);
    }

    public void deletePollDataRecent() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(POLL_TABLE_RECENT, null, null);
    }

    /**
     * Removes every supporter row, with no filter by age.
     */
    public void deleteSupporterDataRecent() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(SUPPORTER_TABLE, null, null);
    }

    public void deleteBookmarkDataRecent() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(BOOKMARKLIST_TABLE, null, null);
    }

    public void deleteNoteDataRecent() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(NOTELIST_TABLE, null, null);
    }

    /**
     * Empties the attendee detail table, after which getAttendeeCount returns 0 and the paged
     * readers return empty lists.
     */
    public void deleteAttendeeInfo() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + ATTENDEE_INFO_TABLE);
    }

    /**
     * Empties the speaker detail table; run it before a full reload, since insertSpeakerInfoData
     * would otherwise update rows in place.
     */
    public void deleteSpeakerInfo() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + SPEAKER_INFO_TABLE);
    }

    /**
     * Needed before reloading exhibitors, since insertExhibitorInfoData never updates an existing
     * row.
     */
    public void deleteExhibitorInfo() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + EXHIBITOR_INFO_TABLE);
    }

    /**
     * Clears the contact list blob table.
     */
    public void deleteContactList() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + CONTACT_TABLE);
    }


    //Count Table Row
    public int getProfilesCountVirtualAssistant() {
        // Counts rows by loading them into a cursor and reading getCount, so the cost grows with
        // the number of stored messages.
        String countQuery = "SELECT  * FROM " + VIRTUAL_ASSISTANT;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;

    }

    /**
     * Number of stored copies of the event blob; a value above 1 means inserts were made without
     * deleteEventInfo in between.
     */
    public int getEventInforRowCount() {
        String countQuery = "SELECT  * FROM " + EVENT_TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    /**
     * Copies the bundled asset database to app-private storage if its folder does not exist yet
     */

    public void copyDataBase() throws IOException {


        // The throws clause is never used in practice: every exception, including IOException from
        // the asset or the file, is caught below, printed and passed to AppUtill.showErrorLog.
        try {

            // Because DB_PATH is passed as the child, File joins it under getFilesDir() even
            // though it begins with a slash, so the target is a folder inside the app's files
            // directory.
            File file = new File(context.getFilesDir(), DB_PATH);

            // The folder's existence is the only marker of a finished copy: once mkdirs has
            // created it, later runs skip the copy even if an earlier one stopped halfway.
            if (!file.exists()) {
                file.mkdirs();


                //Open your local db as the input stream
                InputStream myInput = context.getAssets().open("EventApp.db");

                //Open the empty db as the output stream
                File eventDB = new File(file, "EventApp.db");
                // createNewFile makes an empty file if none exists; FileOutputStream below then
                // writes over it from the start.
                eventDB.createNewFile();

                OutputStream myOutput = new FileOutputStream(eventDB);

                //transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                // read fills up to 1024 bytes and returns -1 at the end, e.g. a 2500-byte asset is
                // copied as 1024, 1024 and 452 bytes before read returns -1 and the loop ends.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                //Close the streams
                myOutput.flush();
                // flush comes before close so buffered bytes reach the file before the stream is
                // released.
                myOutput.close();
                myInput.close();
                System.out.println("Created");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtill.showErrorLog(ex.toString());
        }
    }

    // Adding a row to the virtual assistant table

    public void addVirtualAssistantData(VirtualAssistantDataHelper virtualAssistantDataHelper) {

        // virtual_id is left out so SQLite assigns the next rowid; each call appends one message
        // and then closes the connection.
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(virtual_content_type, virtualAssistantDataHelper.getContent_type());
        values.put(virtual_message, virtualAssistantDataHelper.getMsg());
        values.put(virtual_state, virtualAssistantDataHelper.getState());
        values.put(virtual_time, virtualAssistantDataHelper.getTime());
        values.put(virtual_sender, virtualAssistantDataHelper.getSender());
        values.put(virtual_height, virtualAssistantDataHelper.getHeight());
        values.put(virtual_width, virtualAssistantDataHelper.getWidth());
        values.put(user_id, virtualAssistantDataHelper.getUser_id());
        values.put(virtual_ishtml, virtualAssistantDataHelper.getIs_html());
        // All of these columns are TEXT, so a numeric value from the bean is stored as text by
        // SQLite's column affinity, e.g. a height of 120 is stored as "120".
        db1.insert(VIRTUAL_ASSISTANT, null, values);
        db1.close();

    }

    /**
     * Returns the open cursor positioned before the first row; the caller has to move it and close
     * it. An id with no match yields an empty cursor, not null.
     */
    public Cursor getSelectedRowDataVirtual(int id) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT  * FROM " + VIRTUAL_ASSISTANT + " where " + virtual_id + "=" + id,
                null);
        return res;
    }

    /**
     * Loads every message stored for one user and reads columns by position in table order: 0
     * virtual_id, 1 content type, 2 message, 3 state, 4 time, 5 sender, 6 height, 7 width, 8
     * user_id, 9 ishtml. Reordering the CREATE statement would shift these indexes.
     */
    public ArrayList<VirtualAssistantDataHelper> getVirtualAssistant(String UserId) {
        ArrayList<VirtualAssistantDataHelper> virtualAssistant = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + VIRTUAL_ASSISTANT + " where " + user_id +
                " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        // The user id is bound as a text argument and compared with the TEXT user_id column;
        // String.valueOf turns a null UserId into the string "null".
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(UserId)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                VirtualAssistantDataHelper virtualData = new VirtualAssistantDataHelper();
                // virtual_id comes back as text and is parsed to an int for the bean.
                virtualData.setId(Integer.parseInt(cursor.getString(0)));
                // The content type is stored as TEXT; Integer.parseInt throws
                // NumberFormatException if it is null or not numeric, and that exception is not
                // caught here.
                virtualData.setContent_type(Integer.parseInt(cursor.getString(1)));
                virtualData.setMsg(cursor.getString(2));
                virtualData.setState(cursor.getString(3));
                virtualData.setTime(cursor.getString(4));
                virtualData.setSender(cursor.getString(5));
                virtualData.setHeight(cursor.getString(6));
                virtualData.setWidth(cursor.getString(7));
                virtualData.setUser_id(cursor.getString(8));
                virtualData.setIs_html(cursor.getString(9));
                virtualAssistant.add(virtualData);
            } while (cursor.moveToNext());
        }
        return virtualAssistant;
    }


    public void insertSideBarData(String id, String name, String colors) {
        SQLiteDatabase database1 = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SIDE_BAR_ID, id);
        values.put(SIDE_BAR_NAME, name);
        values.put(SIDE_BAR_COLOR, colors);
        database1.insert(SIDE_BAR_TABLE, null, values);
        database1.close();
    }

    //Get Side Bar Data As String JSONObject

    public String getSideBarDataString() {
        // Stays null when the table is empty, so callers must handle a null return.
        String mSideData = null;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT  * FROM " + SIDE_BAR_TABLE, null);

        // Each pass overwrites the result, so with several rows the value from the last row the
        // cursor returns wins, e.g. rows A, B, C give C.
        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            // getColumnIndex finds the column by name, so the read does not depend on column
            // position.
            mSideData = res.getString(res.getColumnIndex(SIDE_BAR_DATA));
        }

        return mSideData;

    }

    /**
     * Returns the raw JSON text of the last event row, or null for an empty table; the caller does
     * the parsing.
     */
    public String getEventDataJSON() {
        String mSideData = null;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT  * FROM " + EVENT_TABLE_NAME, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            mSideData = res.getString(res.getColumnIndex(EVENT_DATA));
        }

        return mSideData;
    }

    //Get Speaker Data
    public JSONObject getSpeakerJSON() {
        // Parses each row in turn and keeps the last one that parsed. A row whose text is not
        // valid JSON is printed and skipped, so the result falls back to an earlier row, or stays
        // null if none parsed.
        JSONObject mSpeaker = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + SPEAKER_TABLE, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                mSpeaker = new JSONObject(res.getString(
                        res.getColumnIndex(SPEAKER_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return mSpeaker;
    }

    /**
     * Unparsed counterpart of getSpeakerJSON over the same table; it returns null when the table
     * is empty.
     */
    public String getSpeakerString() {
        String mSpeaker = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + SPEAKER_TABLE, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {
            mSpeaker = res.getString(res.getColumnIndex(SPEAKER_DATA));
            }

        return mSpeaker;
    }


    //Get ScheduleList
    public JSONObject getScheduleJSON() {
        // Same last-row-wins parse as getSpeakerJSON, applied to the schedule blob table.
        JSONObject mSchedule = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + SCHEDULE_TABLE, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                mSchedule = new JSONObject(res.getString(
                        res.getColumnIndex(SCHEDULE_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return mSchedule;
    }

    //Get MyScheduleList
    public JSONObject getMyScheduleJSON() {

        // Returns the last parsable personal schedule object, or null when deleteMySchedule has
        // emptied the table.
        JSONObject mMySchedule = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + MY_SCHEDULE_TABLE, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                mMySchedule = new JSONObject(res.getString(
                        res.getColumnIndex(MY_SCHEDULE_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return mMySchedule;
    }

    //Get Committee Member Data
    public JSONObject getCommitteMemberJSON() {

        // Committee blob reader with the same null-on-empty and skip-on-bad-JSON rules as the
        // other JSON getters.
        JSONObject mCommittee = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + COMMITTEE_MEMBER_TABLE, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                mCommittee = new JSONObject(res.getString(
                        res.getColumnIndex(COMMITTEE_MEMBER_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return mCommittee;
    }

    public JSONObject getSponsorsJSON() {

        // Returns the sponsor object most recently read; deleteSponsorData followed by one insert
        // makes that the only row.
        JSONObject mSponsor = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + SPONSORS_TABLE, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                mSponsor = new JSONObject(res.getString(
                        res.getColumnIndex(SPONSORS_MEMBER_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return mSponsor;
    }

    public JSONObject getExhbitorJSON() {

        // Exhibitor list blob reader; the per-exhibitor rows come from getExhibitorInfoDataJSON
        // instead.
        JSONObject mExhbitor = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + EXHIBITOR_TABLE, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                mExhbitor = new JSONObject(res.getString(
                        res.getColumnIndex(EXHIBITOR_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return mExhbitor;
    }


    public JSONObject getAttendeeDataJSON() {

        // Reads the ATTENDEE_TABLE blob; since nothing here clears that table, the answer is
        // whichever stored copy the cursor returns last.
        JSONObject mAttendee = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + ATTENDEE_TABLE, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                mAttendee = new JSONObject(res.getString(
                        res.getColumnIndex(ATTENDEE_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return mAttendee;
    }

    // Newest DF Data
    public JSONObject getDFNewestJsonData() {
        // Newest DF list reader; null until insertDFNewestDataJson has stored something.
        JSONObject jsonObjectNewest = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + DF_TABLE_NEWEST, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                jsonObjectNewest = new JSONObject(res.getString(
                        res.getColumnIndex(DF_DATA_NEWEST)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObjectNewest;
    }

    // Active DF Data
    public JSONObject getDFActiveJsonData() {
        // Active DF list reader; it reads the table that insertDFActiveDataJson fills under its
        // lock, but takes no lock itself.
        JSONObject jsonObjectActive = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + DF_TABLE_ACTIVE, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                jsonObjectActive = new JSONObject(res.getString(
                        res.getColumnIndex(DF_DATA_ACTIVE)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObjectActive;
    }

    // Voted DF Data
    public JSONObject getDFVotedJsonData() {
        // Voted DF list reader, with the same last-valid-row result as the other blob getters.
        JSONObject jsonObjectVoted = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + DF_TABLE_VOTED, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                jsonObjectVoted = new JSONObject(res.getString(
                        res.getColumnIndex(DF_DATA_VOTED)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObjectVoted;
    }

    // All Poll Data
    public JSONObject getPollAllJsonData() {
        // Reads back the all-polls object, or null for an empty table.
        JSONObject jsonObjectAll = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + POLL_TABLE_ALL, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                jsonObjectAll = new JSONObject(res.getString(
                        res.getColumnIndex(POLL_DATA_ALL)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObjectAll;
    }

    // Active Poll Data
    public JSONObject getPollActiveJsonData() {
        // Reads back the active-polls object; a row with unparsable text is skipped rather than
        // failing the call.
        JSONObject jsonObjectActive = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + POLL_TABLE_ACTIVE, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                jsonObjectActive = new JSONObject(res.getString(
                        res.getColumnIndex(POLL_DATA_ACTIVE)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObjectActive;
    }

    // Recent Poll Data
    public JSONObject getPollRecentJsonData() {
        // Reads back the recent-polls object stored by insertPollRecentDataJson.
        JSONObject jsonObjectRecent = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + POLL_TABLE_RECENT, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                jsonObjectRecent = new JSONObject(res.getString(
                        res.getColumnIndex(POLL_DATA_RECENT)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObjectRecent;
    }

    // Supporter data
    public JSONObject getSupporterJsonData() {
        // Supporter blob reader; the local variable name is reused from the poll getters but holds
        // the supporter object.
        JSONObject jsonObjectRecent = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + SUPPORTER_TABLE, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                jsonObjectRecent = new JSONObject(res.getString(
                        res.getColumnIndex(SUPPORTER_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObjectRecent;
    }

    // Bookmark data
    public JSONObject getBookmarkJsonData() {
        // Bookmark blob reader; it returns null after deleteBookmarkDataRecent until the next
        // insert.
        JSONObject jsonObjectRecent = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + BOOKMARKLIST_TABLE, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {

            try {
                jsonObjectRecent = new JSONObject(res.getString(
                        res.getColumnIndex(BOOKMARK_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObjectRecent;
    }

    // Note List data
    public JSONObject getNoteListJsonData() {
        // Note list blob reader, paired with insertNoteListDataJson.
        JSONObject jsonObjectRecent = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + NOTELIST_TABLE, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {
            try {
                jsonObjectRecent = new JSONObject(res.getString(
                        res.getColumnIndex(NOTELIST_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObjectRecent;
    }

    // Contact List data
    public JSONObject getContactListJsonData() {
        // Contact list blob reader, returning the last row that parses as JSON.
        JSONObject jsonObject = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + CONTACT_TABLE, null);

        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {
            try {
                jsonObject = new JSONObject(res.getString(
                        res.getColumnIndex(CONTACT_LIST_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }


    /**
     * Returns one page of up to 200 attendees, starting at the 1-based position startID: offset =
     * startID - 1, so startID 1 reads rows 1 to 200 and startID 201 reads rows 201 to 400. The
     * page size is the literal 200 in the query, and with no ORDER BY, pages follow the order in
     * which SQLite scans the table.
     */
    public synchronized ArrayList<AttendeeInfo> getAttendeeInfoDataJSONByCount(int startID, int totalItemsToFetch) {
        // startID 0 gives offset -1, which SQLite treats the same as an offset of 0.
        int offset = startID - 1;
        Log.e("DATABASE", "OFFSET " + offset);
        SQLiteDatabase db = this.getReadableDatabase();
        // A cursor over all columns; each field is then fetched by name, so this does not depend
        // on column order.
        Cursor res = db.rawQuery("SELECT  * FROM " + ATTENDEE_INFO_TABLE + " LIMIT " + 200 +
                " OFFSET " + offset, null);
        ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<AttendeeInfo>();
        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {
            AttendeeInfo attendeeInfo = new AttendeeInfo();
            // user_id is read as an int and turned back into a String for the bean.
            attendeeInfo.setUser_id(String.valueOf(res.getInt(res.getColumnIndex(attendee_user_id))));
            attendeeInfo.setFirstname(res.getString(res.getColumnIndex(attendee_firstname)));
            attendeeInfo.setLastname(res.getString(res.getColumnIndex(attendee_lastname)));
            attendeeInfo.setProfile_img(res.getString(res.getColumnIndex(attendee_profile_img)));
            attendeeInfo.setAboutme(res.getString(res.getColumnIndex(attendee_aboutme)));
            attendeeInfo.setDesignation(res.getString(res.getColumnIndex(attendee_designation)));
            attendeeInfo.setOrganization(res.getString(res.getColumnIndex(attendee_organization)));
            attendeeInfo.setLinkedin_public_url(res.getString(res.getColumnIndex(attendee_linkedin_public_url)));
            attendeeInfo.setFb_id(res.getString(res.getColumnIndex(attendee_fb_id)));
            attendeeInfo.setTwitter_public_url(res.getString(res.getColumnIndex(attendee_twitter_public_url)));
            attendeeInfo.setCreate_time_mili(res.getString(res.getColumnIndex(attendee_create_time_mili)));
            attendeeInfo.setIs_bookmark(String.valueOf(res.getInt(res.getColumnIndex(attendee_is_bookmark))));
            // Each bean is marked "Success", the same status string every bean reader here sets.
            attendeeInfo.setStatus("Success");
            attendeeInfos.add(attendeeInfo);
        }
        Log.e("Attendee", "Got " + attendeeInfos.size() + " rows from database !");

        return attendeeInfos;
    }

    /**
     * Same 200-row paging and bean mapping as getAttendeeInfoDataJSONByCount, run against
     * ATTENDEE_INFO_PEOPLE_TABLE.
     */
    public synchronized ArrayList<AttendeeInfo> getAttendeeInfoPeopleDataJSONByCount(int startID, int totalItemsToFetch) {
        int offset = startID - 1;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + ATTENDEE_INFO_PEOPLE_TABLE + " LIMIT " + 200 +
                " OFFSET " + offset, null);
        ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<AttendeeInfo>();
        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {
            AttendeeInfo attendeeInfo = new AttendeeInfo();
            attendeeInfo.setUser_id(String.valueOf(res.getInt(res.getColumnIndex(attendee_user_id))));
            attendeeInfo.setFirstname(res.getString(res.getColumnIndex(attendee_firstname)));
            attendeeInfo.setLastname(res.getString(res.getColumnIndex(attendee_lastname)));
            attendeeInfo.setProfile_img(res.getString(res.getColumnIndex(attendee_profile_img)));
            attendeeInfo.setAboutme(res.getString(res.getColumnIndex(attendee_aboutme)));
            attendeeInfo.setDesignation(res.getString(res.getColumnIndex(attendee_designation)));
            attendeeInfo.setOrganization(res.getString(res.getColumnIndex(attendee_organization)));
            attendeeInfo.setLinkedin_public_url(res.getString(res.getColumnIndex(attendee_linkedin_public_url)));
            attendeeInfo.setFb_id(res.getString(res.getColumnIndex(attendee_fb_id)));
            attendeeInfo.setTwitter_public_url(res.getString(res.getColumnIndex(attendee_twitter_public_url)));
            attendeeInfo.setCreate_time_mili(res.getString(res.getColumnIndex(attendee_create_time_mili)));
            attendeeInfo.setIs_bookmark(String.valueOf(res.getInt(res.getColumnIndex(attendee_is_bookmark))));
            attendeeInfo.setStatus("Success");
            attendeeInfos.add(attendeeInfo);
        }
        Log.e("AttendeePeople", "Got " + attendeeInfos.size() + " rows from database !");
        return attendeeInfos;
    }

    /**
     * Same paging again, run against ATTENDEE_INFO_CONNECTION_TABLE, with its own log tag.
     */
    public synchronized ArrayList<AttendeeInfo> getAttendeeInfoConnectionDataJSONByCount(int startID, int totalItemsToFetch) {
        int offset = startID - 1;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + ATTENDEE_INFO_CONNECTION_TABLE + " LIMIT " + 200 +
                " OFFSET " + offset, null);
        ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<AttendeeInfo>();
        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {
            AttendeeInfo attendeeInfo = new AttendeeInfo();
            attendeeInfo.setUser_id(String.valueOf(res.getInt(res.getColumnIndex(attendee_user_id))));
            attendeeInfo.setFirstname(res.getString(res.getColumnIndex(attendee_firstname)));
            attendeeInfo.setLastname(res.getString(res.getColumnIndex(attendee_lastname)));
            attendeeInfo.setProfile_img(res.getString(res.getColumnIndex(attendee_profile_img)));
            attendeeInfo.setAboutme(res.getString(res.getColumnIndex(attendee_aboutme)));
            attendeeInfo.setDesignation(res.getString(res.getColumnIndex(attendee_designation)));
            attendeeInfo.setOrganization(res.getString(res.getColumnIndex(attendee_organization)));
            attendeeInfo.setLinkedin_public_url(res.getString(res.getColumnIndex(attendee_linkedin_public_url)));
            attendeeInfo.setFb_id(res.getString(res.getColumnIndex(attendee_fb_id)));
            attendeeInfo.setTwitter_public_url(res.getString(res.getColumnIndex(attendee_twitter_public_url)));
            attendeeInfo.setCreate_time_mili(res.getString(res.getColumnIndex(attendee_create_time_mili)));
            attendeeInfo.setIs_bookmark(String.valueOf(res.getInt(res.getColumnIndex(attendee_is_bookmark))));
            attendeeInfo.setStatus("Success");
            attendeeInfos.add(attendeeInfo);
        }
        Log.e("AttendeeConnection", "Got " + attendeeInfos.size() + " rows from database !");
        return attendeeInfos;
    }

    /**
     * count(*) always yields exactly one row, so an empty table still returns 0 through the count
     * value itself. Any exception is printed and 0 is returned, which a caller cannot tell apart
     * from an empty table.
     */
    public synchronized int getAttendeeCount() {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            // The alias cnt lets the value be fetched by name with getColumnIndex below.
            Cursor res = db.rawQuery("SELECT count(*) as cnt FROM " + ATTENDEE_INFO_TABLE, null);
            if (res.getCount() > 0) {
                res.moveToFirst();
                count = (res.getInt(res.getColumnIndex("cnt")));
            }
        } catch (Exception e) {
            // Errors such as a missing table end up here, and the method still returns 0.
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Same count(*) query and error handling, run against the people table.
     */
    public synchronized int getAttendeePeopleCount() {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor res = db.rawQuery("SELECT count(*) as cnt FROM " + ATTENDEE_INFO_PEOPLE_TABLE, null);
            if (res.getCount() > 0) {
                res.moveToFirst();
                count = (res.getInt(res.getColumnIndex("cnt")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Same count(*) query and error handling, run against the connection table.
     */
    public synchronized int getAttendeeConnectionCount() {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor res = db.rawQuery("SELECT count(*) as cnt FROM " + ATTENDEE_INFO_CONNECTION_TABLE, null);
            if (res.getCount() > 0) {
                res.moveToFirst();
                count = (res.getInt(res.getColumnIndex("cnt")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }


    /**
     * Unpaged form of the attendee reader: it loads every row of ATTENDEE_INFO_TABLE into memory
     * at once, with fields as stored.
     */
    public synchronized ArrayList<AttendeeInfo> getAttendeeInfoDataJSON() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + ATTENDEE_INFO_TABLE, null);
        ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<AttendeeInfo>();
        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {
            AttendeeInfo attendeeInfo = new AttendeeInfo();
            attendeeInfo.setUser_id(String.valueOf((res.getInt(res.getColumnIndex(attendee_user_id)))));
            attendeeInfo.setFirstname(res.getString(res.getColumnIndex(attendee_firstname)));
            attendeeInfo.setLastname(res.getString(res.getColumnIndex(attendee_lastname)));
            attendeeInfo.setProfile_img(res.getString(res.getColumnIndex(attendee_profile_img)));
            attendeeInfo.setAboutme(res.getString(res.getColumnIndex(attendee_aboutme)));
            attendeeInfo.setDesignation(res.getString(res.getColumnIndex(attendee_designation)));
            attendeeInfo.setOrganization(res.getString(res.getColumnIndex(attendee_organization)));
            attendeeInfo.setLinkedin_public_url(res.getString(res.getColumnIndex(attendee_linkedin_public_url)));
            attendeeInfo.setFb_id(res.getString(res.getColumnIndex(attendee_fb_id)));
            attendeeInfo.setTwitter_public_url(res.getString(res.getColumnIndex(attendee_twitter_public_url)));
            attendeeInfo.setCreate_time_mili(res.getString(res.getColumnIndex(attendee_create_time_mili)));
            attendeeInfo.setIs_bookmark(String.valueOf(res.getInt(res.getColumnIndex(attendee_is_bookmark))));
            attendeeInfo.setStatus("Success");
            attendeeInfos.add(attendeeInfo);
        }
        return attendeeInfos;
    }

    /**
     * Maps every speaker row to a bean with fields as stored; getSpeakerInfoDataJSONNew is the
     * variant that Base64-decodes them.
     */
    public ArrayList<SpeakerInfo> getSpeakerInfoDataJSON() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + SPEAKER_INFO_TABLE, null);
        ArrayList<SpeakerInfo> speakerInfos = new ArrayList<>();
        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {
            SpeakerInfo speakerInfo = new SpeakerInfo();
            // The bean's id is speaker_id, not the table's own rowid id.
            speakerInfo.setId(String.valueOf((res.getInt(res.getColumnIndex(speaker_id)))));
            speakerInfo.setSpeaker_title(res.getString(res.getColumnIndex(speaker_title)));
            speakerInfo.setName(res.getString(res.getColumnIndex(speaker_name)));
            speakerInfo.setProfileImage(res.getString(res.getColumnIndex(speaker_profile_img)));
            speakerInfo.setLinkedinPublicProfile(res.getString(res.getColumnIndex(speaker_linkedin_link)));
            speakerInfo.setTwiterPublicProfile(res.getString(res.getColumnIndex(speaker_twitter_follow)));
            speakerInfo.setSpeaker_rating(res.getString(res.getColumnIndex(speaker_rating)));
            speakerInfo.setSpeaker_position(res.getString(res.getColumnIndex(speaker_position)));
            speakerInfo.setSpeaker_category(res.getString(res.getColumnIndex(speaker_category)));
            speakerInfo.setSpeaker_long_description(res.getString(res.getColumnIndex(speaker_long_description)));
            speakerInfo.setSpeaker_description(res.getString(res.getColumnIndex(speaker_description)));
            speakerInfo.setSpeaker_user_rating(res.getString(res.getColumnIndex(speaker_user_rating)));
            speakerInfo.setIsBookmark(String.valueOf(res.getInt(res.getColumnIndex(speaker_is_bookmark))));
            speakerInfo.setStatus("Success");
            speakerInfos.add(speakerInfo);
        }

        return speakerInfos;
    }

    /**
     * Same 200-row paging as getAttendeeInfoDataJSONByCount, but most text fields are stored
     * Base64-encoded and decoded here with flag 2, Android's Base64.NO_WRAP, into UTF-8 strings.
     */
    public synchronized ArrayList<AttendeeInfo> getAttendeeInfoDataJSONByCountNew(int startID, int totalItemsToFetch) {
        int offset = startID - 1;
        Log.e("DATABASE", "OFFSET " + offset);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + ATTENDEE_INFO_TABLE + " LIMIT " + 200 +
                " OFFSET " + offset, null);
        ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<AttendeeInfo>();
        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {
            AttendeeInfo attendeeInfo = new AttendeeInfo();
            try {
                attendeeInfo.setUser_id(String.valueOf(res.getInt(res.getColumnIndex(attendee_user_id))));
                // A value that is not valid Base64 makes decode throw IllegalArgumentException,
                // which the catch below does not cover, so the exception leaves the method.
                attendeeInfo.setFirstname(new String(Base64.decode(res.getString(res.getColumnIndex(attendee_firstname)), 2), "utf-8"));
                attendeeInfo.setLastname(new String(Base64.decode(res.getString(res.getColumnIndex(attendee_lastname)), 2), "utf-8"));
                attendeeInfo.setProfile_img(new String(Base64.decode(res.getString(res.getColumnIndex(attendee_profile_img)), 2), "utf-8"));
                attendeeInfo.setAboutme(new String(Base64.decode(res.getString(res.getColumnIndex(attendee_aboutme)), 2), "utf-8"));
                attendeeInfo.setDesignation(new String(Base64.decode(res.getString(res.getColumnIndex(attendee_designation)), 2), "utf-8"));
                attendeeInfo.setOrganization(new String(Base64.decode(res.getString(res.getColumnIndex(attendee_organization)), 2), "utf-8"));
                attendeeInfo.setLinkedin_public_url(new String(Base64.decode(res.getString(res.getColumnIndex(attendee_linkedin_public_url)), 2), "utf-8"));
                // fb_id and create_time_mili are used as stored, without decoding.
                attendeeInfo.setFb_id(res.getString(res.getColumnIndex(attendee_fb_id)));
                attendeeInfo.setTwitter_public_url(new String(Base64.decode(res.getString(res.getColumnIndex(attendee_twitter_public_url)), 2), "utf-8"));
                attendeeInfo.setCreate_time_mili(res.getString(res.getColumnIndex(attendee_create_time_mili)));
                // Unlike the other attendee readers, is_bookmark is read as a String straight from
                // the column, not through getInt.
                attendeeInfo.setIs_bookmark(res.getString(res.getColumnIndex(attendee_is_bookmark)));
                attendeeInfo.setStatus("Success");
                attendeeInfos.add(attendeeInfo);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Log.e("Attendee", "Got " + attendeeInfos.size() + " rows from database !");

        return attendeeInfos;
    }

    /**
     * Same single-statement transaction as insertSpeakerDataNew. If the caller's statement fills
     * the table that getAttendeeInfoDataJSONByCountNew reads, its text values must be
     * Base64-encoded, because that reader decodes them.
     */
    public void insertAttendeeDataNew(String insertQuery) {
        SQLiteDatabase db = this.getWritableDatabase();
        System.out.println("Something with for insert start time -- " + System.currentTimeMillis());
        db.beginTransaction();
        try {
            db.execSQL(insertQuery);
            db.setTransactionSuccessful();
            System.out.println("Something with for insert end time -- " + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Decodes Base64 for title, name, image, both profile links, category and both descriptions;
     * rating, position, user rating and bookmark are read as stored.
     */
    public ArrayList<SpeakerInfo> getSpeakerInfoDataJSONNew() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + SPEAKER_INFO_TABLE, null);
        ArrayList<SpeakerInfo> speakerInfos = new ArrayList<>();
        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {
            SpeakerInfo speakerInfo = new SpeakerInfo();
            try {
                speakerInfo.setId(String.valueOf((res.getInt(res.getColumnIndex(speaker_id)))));
                // Each decode uses flag 2 (Base64.NO_WRAP) and turns the bytes into UTF-8 text.
                speakerInfo.setSpeaker_title(new String(Base64.decode(res.getString(res.getColumnIndex(speaker_title)), 2), "utf-8"));
                speakerInfo.setName(new String(Base64.decode(res.getString(res.getColumnIndex(speaker_name)), 2), "utf-8"));
                speakerInfo.setProfileImage(new String(Base64.decode(res.getString(res.getColumnIndex(speaker_profile_img)), 2), "utf-8"));
                speakerInfo.setLinkedinPublicProfile(new String(Base64.decode(res.getString(res.getColumnIndex(speaker_linkedin_link)), 2), "utf-8"));
                speakerInfo.setTwiterPublicProfile(new String(Base64.decode(res.getString(res.getColumnIndex(speaker_twitter_follow)), 2), "utf-8"));
                speakerInfo.setSpeaker_rating(res.getString(res.getColumnIndex(speaker_rating)));
                speakerInfo.setSpeaker_position(res.getString(res.getColumnIndex(speaker_position)));
                speakerInfo.setSpeaker_category(new String(Base64.decode(res.getString(res.getColumnIndex(speaker_category)), 2), "utf-8"));
                speakerInfo.setSpeaker_long_description(new String(Base64.decode(res.getString(res.getColumnIndex(speaker_long_description)), 2), "utf-8"));
                speakerInfo.setSpeaker_description(new String(Base64.decode(res.getString(res.getColumnIndex(speaker_description)), 2), "utf-8"));
                speakerInfo.setSpeaker_user_rating(res.getString(res.getColumnIndex(speaker_user_rating)));
                speakerInfo.setIsBookmark(String.valueOf(res.getInt(res.getColumnIndex(speaker_is_bookmark))));
                speakerInfo.setStatus("Success");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The add sits outside the try, so a bean is still added after a decoding failure,
            // carrying only the fields set before it.
            speakerInfos.add(speakerInfo);
        }

        return speakerInfos;
    }


    /**
     * Maps every exhibitor row to a bean with fields as stored; no decoding happens here.
     */
    public ArrayList<ExhibitorInfo> getExhibitorInfoDataJSON() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + EXHIBITOR_INFO_TABLE, null);
        ArrayList<ExhibitorInfo> exhibitorInfos = new ArrayList<>();
        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {
            ExhibitorInfo exhibitorInfo = new ExhibitorInfo();
            exhibitorInfo.setId(String.valueOf((res.getInt(res.getColumnIndex(exhibitor_id)))));
            exhibitorInfo.setExhibitorName(res.getString(res.getColumnIndex(exhibitor_name)));
            // exhibitor_brochure may hold the empty string that insertExhibitorInfoData writes
            // when the key is missing.
            exhibitorInfo.setExhibitorBrochure(res.getString(res.getColumnIndex(exhibitor_brochure)));
            exhibitorInfo.setExhibitorDetail(res.getString(res.getColumnIndex(exhibitor_description)));
            exhibitorInfo.setExhibitorEmail(res.getString(res.getColumnIndex(exhibitor_emailid)));
            exhibitorInfo.setExhibitorFB(res.getString(res.getColumnIndex(exhibitor_fb)));
            exhibitorInfo.setExhibitorLogo(res.getString(res.getColumnIndex(exhibitor_logo_img)));
            exhibitorInfo.setExhibitorNumber(res.getString(res.getColumnIndex(exhibitor_phone)));
            exhibitorInfo.setExhibitorTwitter(res.getString(res.getColumnIndex(exhibitor_twitter)));
            exhibitorInfo.setExhibitorWebsite(res.getString(res.getColumnIndex(exhibitor_website)));
            exhibitorInfo.setExhibitorPosition(res.getString(res.getColumnIndex(exhibitor_position)));
            // exhibitor_is_bookmark is the same "is_bookmark" column that the insert filled
            // through speaker_is_bookmark.
            exhibitorInfo.setIs_bookmark(String.valueOf(res.getInt(res.getColumnIndex(exhibitor_is_bookmark))));
            exhibitorInfos.add(exhibitorInfo);
        }

        return exhibitorInfos;
    }

    // ================ Update Bookmark data ================ //
    public void updateAttendeeBookmark(int id, int bookmarkStatus) {
        // getReadableDatabase normally returns the same writable connection as
        // getWritableDatabase, which is why the UPDATE below can run; it is read-only only when
        // the database cannot be opened for writing.
        SQLiteDatabase db = this.getReadableDatabase();
        // An id with no matching row just closes the cursor and connection without writing
        // anything.
        Cursor res = db.rawQuery("SELECT * FROM " + ATTENDEE_INFO_TABLE + " WHERE " + attendee_user_id + " = " + id, null);
        if (res.getCount() > 0) {
            // Both ints go straight into the SQL text, e.g. id 42 with status 1 becomes UPDATE
            // AttendeeInfo SET is_bookmark = 1 WHERE user_id = 42.
            db.execSQL("UPDATE " + ATTENDEE_INFO_TABLE + " SET " + attendee_is_bookmark + " = " + bookmarkStatus +
                    " WHERE " + attendee_user_id + " = " + id);
            res.close();
            db.close();
        } else {
            res.close();
            db.close();
        }
    }

    /**
     * Same check-then-update on the people table, matched by user_id; it closes the connection in
     * both branches.
     */
    public void updateAttendeePeopleBookmark(int id, int bookmarkStatus) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + ATTENDEE_INFO_PEOPLE_TABLE + " WHERE " + attendee_user_id + " = " + id, null);
        if (res.getCount() > 0) {
            db.execSQL("UPDATE " + ATTENDEE_INFO_PEOPLE_TABLE + " SET " + attendee_is_bookmark + " = " + bookmarkStatus +
                    " WHERE " + attendee_user_id + " = " + id);
            res.close();
            db.close();
        } else {
            res.close();
            db.close();
        }
    }

    /**
     * Same check-then-update on the connection table, so a bookmark set here does not change the
     * people or info tables.
     */
    public void updateAttendeeConnectionBookmark(int id, int bookmarkStatus) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + ATTENDEE_INFO_CONNECTION_TABLE + " WHERE " + attendee_user_id + " = " + id, null);
        if (res.getCount() > 0) {
            db.execSQL("UPDATE " + ATTENDEE_INFO_CONNECTION_TABLE + " SET " + attendee_is_bookmark + " = " + bookmarkStatus +
                    " WHERE " + attendee_user_id + " = " + id);
            res.close();
            db.close();
        } else {
            res.close();
            db.close();
        }
    }

    /**
     * Matches on speaker_id rather than the rowid, so if several rows share that speaker_id, all
     * of them are updated.
     */
    public void updateSpeakerBookmark(int id, int bookmarkStatus) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + SPEAKER_INFO_TABLE + " WHERE " + speaker_id + " = " + id, null);
        if (res.getCount() > 0) {
            db.execSQL("UPDATE " + SPEAKER_INFO_TABLE + " SET " + speaker_is_bookmark + " = " + bookmarkStatus +
                    " WHERE " + speaker_id + " = " + id);
            res.close();
            db.close();
        } else {
            res.close();
            db.close();
        }
    }

    /**
     * Matches on exhibitor_id; since that column is not unique, every duplicate row for the
     * exhibitor gets the new flag.
     */
    public void updateExhibitorBookmark(int id, int bookmarkStatus) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + EXHIBITOR_INFO_TABLE + " WHERE " + exhibitor_id + " = " + id, null);
        if (res.getCount() > 0) {
            db.execSQL("UPDATE " + EXHIBITOR_INFO_TABLE + " SET " + exhibitor_is_bookmark + " = " + bookmarkStatus +
                    " WHERE " + exhibitor_id + " = " + id);
            res.close();
            db.close();
        } else {
            res.close();
            db.close();
        }
    }

    //Count Table Row
    public int getProfilesCount() {
        // Counts rows of the ATTENDEE_TABLE blob table, that is, how many attendee list responses
        // are stored, not how many attendees they contain.
        String countQuery = "SELECT  * FROM " + ATTENDEE_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }


}
