/*
 * Each test drives the app's own helpers and checks their visible effect: callWS's response text
 * parsed as JSON, null from a call that fails, preferences read back through a different helper
 * than the one that wrote them, and a row that must survive a second copyDataBase. JUnit runs
 * TestBackend.start() before each test.
 */
package com.zenbetra.social.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvemex.social.TestBackend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the start rests on: the web call to the version check, a failed call, the preferences and
 * the one-time copy of the bundled database.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    /**
     * URI-encodes the JSON text so it can sit in the URL after URL_VERSION_CHECKER; callWS gives
     * back the response as a string.
     */
    private static String versionCheck(String eventId) throws Exception {
        JSONObject request = new JSONObject().put("event_id", eventId);
        return GeneralHelper.callWS(UtilityEventApp.URL_VERSION_CHECKER + GeneralHelper.uriEncoding(request.toString()));
    }

    @Test
    public void versionCheckAnswersFromTheStoredEvent() throws Exception {
        JSONObject answer = new JSONObject(versionCheck("101"));
        assertEquals("Success", answer.getString("status"));
        assertEquals("1.0", answer.getString("version"));
        assertEquals("0", answer.getString("force"));

        // An event id with no stored event must still give a parsable answer with status Failure,
        // not null.
        JSONObject unknown = new JSONObject(versionCheck("999"));
        assertEquals("Failure", unknown.getString("status"));
    }

    @Test
    public void failedCallGivesNull() {
        // A call to port 1 on the local host is expected to fail; callWS must return null rather
        // than throw, and isJSONValid must reject that null.
        String result = GeneralHelper.callWS("http://127.0.0.1:1/ws/version_check?json=");
        assertNull(result);
        assertFalse(GeneralHelper.isJSONValid(result));
    }

    @Test
    public void preferencesPersistAcrossHelpers() {
        Context context = RuntimeEnvironment.getApplication();
        // The value is saved through GeneralHelper and read through UsaerLoginPreferenceUtil, so
        // this passes only if both use one preferences store.
        new GeneralHelper(context).savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        new UsaerLoginPreferenceUtil(context).saveRegisterCompleately(true);

        assertEquals("101", new UsaerLoginPreferenceUtil(context).loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        assertTrue(new UsaerLoginPreferenceUtil(context).isRegisterCompleately());
        // A key that was never saved reads back as an empty string, not null.
        assertEquals("", new GeneralHelper(context).loadPreferences("never_saved"));
    }

    @Test
    public void databaseIsCopiedOnlyOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // After the first copy a row is added, so a second copy that replaced the file would lose
        // that row.
        new DBHelperInterest(context).copyDataBase();
        String path = context.getDatabasePath(DBHelperInterest.DATABASE_NAME).getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues row = new ContentValues();
        row.put("virtual_message", "kept");
        db.insert("VirtualAssistant", null, row);
        db.close();

        // This call must find the file already there and leave it as it is; the read below checks
        // that the row survived.
        new DBHelperInterest(context).copyDataBase();

        db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT virtual_message FROM VirtualAssistant", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("kept", cursor.getString(0));
        cursor.close();
        db.close();
    }
}
