/*
 * Drives the SpeakerDetail screen under Robolectric against the TestBackend service, signed in as
 * user 1 of event 101. Each test builds its speaker the way the speaker list hands one on: it
 * fetches the backend's list, picks the entry by id, parses it with AgendaHelper into a
 * SpeakerInfo and passes that in the intent. Background loads are waited for with
 * TestBackend.await. Effects such as bookmarks and ratings are checked by asking the backend's
 * list again, not by reading the screen.
 */
package com.welvemex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.been.SpeakerScheduleInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.AgendaHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A speaker's detail with their sessions, bookmark, rating and profile pages. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerDetailJobsTest {

    /**
     * Used only inside signIn to write the preferences the screen reads.
     */
    private GeneralHelper prefs;

    @Before
    public void signIn() {
        // The backend must be running before any web-service call or activity is made, since both
        // the helpers below and the screen send their requests to it.
        TestBackend.start();
        prefs = new GeneralHelper(RuntimeEnvironment.getApplication());
        // User "1" here is the same user id that open passes when it fetches the speaker list, so
        // the speaker's bookmark and rating fields belong to the signed-in user.
        prefs.savePreferences("logged_in_user_id", "1");
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        prefs.savePreferences(UtilityEventApp.USER_KEY, "u1");
        prefs.savePreferences("event_color", "#3F51B5");
        prefs.savePreferences("user_community_exist", "1");
        // With registration marked complete, the screen accepts bookmark and rating actions; the
        // guest test sets this back to false before it opens its screen.
        new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(true);
    }

    /** The speaker as the speaker list hands it on: from the backend's list, parsed by the app. */
    private static JSONObject speakerList(String userId) throws Exception {
        // The request JSON is URL-encoded and appended to the list URL, and the whole answer body
        // is parsed as one JSON object.
        JSONObject request = new JSONObject().put("event_id", "101").put("user_id", userId);
        return new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_FOR_SPEAKER_LIST + GeneralHelper.uriEncoding(request.toString())));
    }

    /**
     * Fetches the list anew on each call, so the result reflects the backend's current state; the
     * rating test polls it for that reason. Ids are compared as strings, and an unknown id fails
     * the test instead of returning null.
     */
    private static JSONObject speaker(String id, String userId) throws Exception {
        JSONArray data = speakerList(userId).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            if (data.getJSONObject(i).getString("speaker_id").equals(id)) {
                return data.getJSONObject(i);
            }
        }
        throw new AssertionError("no speaker " + id);
    }

    private SpeakerDetail open(String speakerId) throws Exception {
        // The app's own parser builds the SpeakerInfo, so the screen receives the same fields it
        // would get from the speaker list.
        SpeakerInfo info = new AgendaHelper(RuntimeEnvironment.getApplication()).parceAndGetSpeakerinfoClass(speaker(speakerId, "1"));
        // The cast selects the Parcelable overload of putExtra, so the extra is written as a
        // parcelable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeakerDetail.class)
                .putExtra("speaker_activity_class_pref", (Parcelable) info);
        // setup() runs the activity through create, start, resume and visible, so the screen's
        // first requests start here.
        return Robolectric.buildActivity(SpeakerDetail.class, intent).setup().get();
    }

    @Test
    public void speakerDetailListsTheSpeakersSessionsAndOpensTheirProfilePages() throws Exception {
        SpeakerDetail screen = open("1");
        ListView sessions = screen.findViewById(R.id.listViewSpeakerSch);
        // The adapter is set only after the sessions answer arrives, so waiting for a non-null
        // adapter waits for that load.
        TestBackend.await(() -> sessions.getAdapter() != null);
        assertEquals(3, sessions.getAdapter().getCount());

        screen.findViewById(R.id.ivLinkedinSpeaker).performClick();
        // getNextStartedActivity removes the intent it returns, so the Twitter check below reads
        // the Twitter tap's intent, not the LinkedIn one.
        Intent linkedin = shadowOf(screen).getNextStartedActivity();
        assertEquals(SpeakerLinkedinProfileActivity.class.getName(), linkedin.getComponent().getClassName());
        assertEquals("https://www.linkedin.com/in/maya-iyer-example", linkedin.getStringExtra("linkedin_public_profile_for_sponser"));
        screen.findViewById(R.id.ivTwitterSpeaker).performClick();
        Intent twitter = shadowOf(screen).getNextStartedActivity();
        assertEquals(SpeakerTwitterProfileActivity.class.getName(), twitter.getComponent().getClassName());
        assertEquals("https://twitter.com/maya_example", twitter.getStringExtra("twitter_public_profile_for_sponser"));
    }

    @Test
    public void aSessionRowReusedWhileScrollingShowsAndOpensItsNewSession() throws Exception {
        SpeakerDetail screen = open("1");
        ListView sessions = screen.findViewById(R.id.listViewSpeakerSch);
        TestBackend.await(() -> sessions.getAdapter() != null);
        // Row recycling is reproduced by hand: position 0 inflates a fresh row, and that row is
        // then passed back as the convertView for position 1.
        android.view.View row = sessions.getAdapter().getView(0, null, sessions);
        sessions.getAdapter().getView(1, row, sessions);
        SpeakerScheduleInfo second = (SpeakerScheduleInfo) sessions.getAdapter().getItem(1);
        // Both the text and the click of the reused row must now refer to item 1; a value left
        // over from item 0 would fail here.
        assertEquals(second.getAgenda_name(), ((TextView) row.findViewById(R.id.tvScheduleNameSpeaker)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(second.getAgenda_id(), ((SpeakerScheduleInfo) detail.getParcelableExtra("schedule_info_pref")).getAgenda_id());
    }

    @Test
    public void bookmarkASpeakerAndRateThemThenChangeTheRating() throws Exception {
        // The bookmark is confirmed twice: by the toast, with its text as the app spells it, and
        // then by is_bookmark "1" in the backend's list.
        SpeakerDetail screen = open("2");
        screen.findViewById(R.id.ivBookmarkSpeakerInfo).performClick();
        TestBackend.await(() -> "Bookmark saved succesfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", speaker("2", "1").getString("is_bookmark"));

        RatingBar rating = screen.findViewById(R.id.ratinBarSpeaker);
        // Setting the bar's rating is enough for the screen to send it. The backend reports the
        // user's rating as a string such as "4.0".
        rating.setRating(4f);
        TestBackend.await(() -> speaker("2", "1").getString("speaker_user_rating").equals("4.0"));
        rating.setRating(2f);
        TestBackend.await(() -> speaker("2", "1").getString("speaker_user_rating").equals("2.0"));
        // The overall rating follows the latest 2.0, not the 3.0 an average of 4 and 2 would give,
        // so the second rating replaced the first.
        assertEquals("2.0", speaker("2", "1").getString("speaker_rating"));
    }

    @Test
    public void aGuestCanNeitherBookmarkNorRateAndAMissingProfileIsSaid() throws Exception {
        // Overrides the value from signIn before the screen is built.
        new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(false);
        SpeakerDetail screen = open("3");
        screen.findViewById(R.id.ivBookmarkSpeakerInfo).performClick();
        assertEquals("You need to login first", ShadowToast.getTextOfLatestToast());
        // An indicator bar shows a value but takes no touches, so a guest cannot rate.
        assertTrue(((RatingBar) screen.findViewById(R.id.ratinBarSpeaker)).isIndicator());
        screen.findViewById(R.id.ivTwitterSpeaker).performClick();
        // Speaker 3 has no Twitter address, so no profile page opens and the toast says so
        // instead.
        assertEquals("Twitter Profile Not Avaliable", ShadowToast.getTextOfLatestToast());
        // A bookmark request, if one had been sent, would finish in the background; letting work
        // settle first makes is_bookmark still "0" a real check.
        TestBackend.settle(300);
        assertEquals("0", speaker("3", "1").getString("is_bookmark"));
    }
}
