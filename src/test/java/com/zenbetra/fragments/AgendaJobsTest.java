/*
 * Drives the agenda screens of HomeActivity under Robolectric against TestBackend, checking the
 * lists, toasts and started intents the user would see. Each test starts from the preferences
 * written by signIn, may switch user with signInAs, then opens a drawer row through open and waits
 * with TestBackend.await for adapters to fill before tapping rows. The helpers call and session
 * send requests to the same endpoints directly, so a test can seed data before a screen loads and
 * read server state back afterwards. This is how a test confirms that a like, note or bookmark
 * reached the backend and not only the screen. Preferences, the database and the static
 * HomeActivity.flag outlive a single open, so tests that change user or connectivity reopen the
 * screen to make it read the new state.
 */
package com.zenbetra.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.welvemex.social.ScheduleDetail;
import com.welvemex.social.ScheduleDetail2;
import com.welvemex.social.SpeakerDetail;
import com.welvemex.social.TestBackend;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.AgendaHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The agenda screens as the drawer of HomeActivity opens them: the schedule by day, offline and my
 * schedule, liking a session on its detail, the speakers, notes and bookmarks by kind.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaJobsTest {

    /**
     * The Robolectric application, used for preferences, the database, system services and the
     * content resolver.
     */
    private Context app;
    /**
     * Writes the settings the screens read; later writes take effect at the next open or, for
     * checks made on click, at the next tap.
     */
    private GeneralHelper prefs;
    /**
     * Replaced on every open, so views looked up after a later open belong to the new activity.
     */
    private HomeActivity home;

    @Before
    public void signIn() {
        // Started first so the backend answers the requests the screens send as soon as they open.
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        prefs = new GeneralHelper(app);
        // Both event id keys are set to "101", the event id that call and session also send.
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "101");
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        signInAs("1");
        // Community membership "1" and completed registration together let a signed-in user like
        // sessions; one test flips them to reach the refusal toasts.
        prefs.savePreferences("event_color", "#3F51B5");
        prefs.savePreferences("user_community_exist", "1");
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(true);
    }

    /** The second menu's rows leave HomeActivity.flag at 1; the screens of other tests expect the first menu. */
    @After
    public void backToTheFirstMenu() {
        HomeActivity.flag = 0;
    }

    private void signInAs(String userId) {
        // User id and user key move together, e.g. "2" gives key "u2", the userKey the seeding
        // requests in the notes and bookmark tests send.
        prefs.savePreferences("logged_in_user_id", userId);
        prefs.savePreferences(UtilityEventApp.USER_KEY, "u" + userId);
    }

    /** HomeActivity with a row of the drawer's first (0) or second (1) menu tapped. */
    private Fragment open(int menu, int item) throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        if (menu == 0) {
            // The drawer list fills asynchronously, so the test waits for its adapter before
            // building a row from it.
            TestBackend.await(() -> FragmentDrawer.recyclerView.getAdapter() != null);
            RecyclerView.Adapter adapter = FragmentDrawer.recyclerView.getAdapter();
            // Under test no layout pass creates rows, so the row at the given position is created
            // and bound by hand and its relNavBar clicked as a tap would.
            RecyclerView.ViewHolder row = adapter.createViewHolder(FragmentDrawer.recyclerView, adapter.getItemViewType(item));
            adapter.bindViewHolder(row, item);
            row.itemView.findViewById(R.id.relNavBar).performClick();
        } else {
            // Rows of the second menu are tapped through TestBackend.drawer2.
            TestBackend.drawer2(home, item);
        }
        // Idling the main looper runs the fragment transaction posted by the click, so the lookup
        // below finds the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // The first menu places its fragment in container_body, the second in container_body2.
        return home.getSupportFragmentManager().findFragmentById(menu == 0 ? R.id.container_body : R.id.container_body2);
    }

    private static String name(ListView list, int position) {
        // The cast holds for lists whose items are EventAgendaInfo, such as the schedule and My
        // schedule lists.
        return ((EventAgendaInfo) list.getAdapter().getItem(position)).getAgendaName();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JSONObject call(String url, JSONObject request) throws Exception {
        // The request JSON is URL-encoded and appended to the endpoint URL, and the reply must
        // parse as a JSON object or the test fails with an exception.
        return new JSONObject(GeneralHelper.callWS(url + GeneralHelper.uriEncoding(request.toString())));
    }

    /** A session as the schedule list gives it to the user. */
    private static JSONObject session(String agendaId, String userId) throws Exception {
        // Per-user fields such as isLike come back for the given user, so the same session can
        // read differently for two users.
        JSONArray days = call(UtilityEventApp.URL_FOR_SCHEDULE_LIST, new JSONObject().put("event_id", "101").put("user_id", userId)).getJSONArray("daylist");
        // Walks every day's agendaList and returns the first session whose agenda_id matches; an
        // unknown id ends in an AssertionError.
        for (int i = 0; i < days.length(); i++) {
            JSONArray sessions = days.getJSONObject(i).getJSONArray("agendaList");
            for (int j = 0; j < sessions.length(); j++) {
                if (sessions.getJSONObject(j).getString("agenda_id").equals(agendaId)) {
                    return sessions.getJSONObject(j);
                }
            }
        }
        throw new AssertionError("no session " + agendaId);
    }

    @Test
    public void browseTheScheduleByDayAndOpenASessionsDetail() throws Exception {
        // Row 2 of the first menu opens the schedule.
        assertTrue(open(0, 2) instanceof ScheduleFragment);
        ListView sessions = home.findViewById(R.id.lvSchdule);
        // The list starts on the first day, which holds three sessions.
        TestBackend.await(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 3);
        assertEquals("Opening keynote: the state of open source", name(sessions, 0));

        LinearLayout days = home.findViewById(R.id.linDateContainer);
        // The date bar gets one child per day; the first child inside each day's container takes
        // the click.
        TestBackend.await(() -> days.getChildCount() == 2);
        ((LinearLayout) days.getChildAt(1)).getChildAt(0).performClick();
        // Checked right after the click without waiting, so the day switch works from the data
        // already loaded.
        assertEquals(2, sessions.getAdapter().getCount());
        assertEquals("Scaling community events", name(sessions, 0));

        // getView builds a fresh row bound to position 0 of the second day; its content area
        // starts the detail.
        sessions.getAdapter().getView(0, null, sessions).findViewById(R.id.relScheduleContent).performClick();
        // Robolectric records the started intent instead of launching it, so the test checks its
        // target and the parcelable extra.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ScheduleDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Scaling community events", ((EventAgendaInfo) detail.getParcelableExtra("schedule_info_pref")).getAgendaName());
    }

    @Test
    public void offlineTheScheduleLoadedBeforeComesFromTheDatabaseAndWithoutItTheNoConnectionViewShows() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored later in the test; a null active network reads as
        // offline.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        open(0, 2);
        TestBackend.settle(400);
        // With no network and no stored schedule, the screen shows the no-connection view and a
        // toast.
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewNoConnection).getVisibility());
        assertEquals("No internet connection. Please check your network and try again.", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, one open stores the schedule JSON in the database; the wait ends once
        // getScheduleJSON is non-null.
        open(0, 2);
        TestBackend.await(() -> new DataBaseHelper(app).getScheduleJSON() != null);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline again, the three sessions come from the stored JSON and the no-connection view
        // stays hidden.
        open(0, 2);
        ListView sessions = home.findViewById(R.id.lvSchdule);
        TestBackend.await(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 3);
        assertEquals("Building offline-first mobile apps", name(sessions, 1));
        assertEquals(View.GONE, home.findViewById(R.id.viewNoConnection).getVisibility());
    }

    @Test
    public void addASessionToMyScheduleAndSeeItListed() throws Exception {
        signInAs("2");
        open(0, 2);
        ListView sessions = home.findViewById(R.id.lvSchdule);
        TestBackend.await(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 3);
        // The third session is not yet in user 2's schedule, so its favourite icon adds it and the
        // add toast appears.
        sessions.getAdapter().getView(2, null, sessions).findViewById(R.id.ivFavouriteSch).performClick();
        TestBackend.await(() -> "Session successfully added to your calendar".equals(ShadowToast.getTextOfLatestToast()));

        home.findViewById(R.id.btnMySchedule).performClick();
        ListView mine = home.findViewById(R.id.lvMySchedule);
        // Two entries are expected: the keynote user 2 already held plus the workshop just added.
        TestBackend.await(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2);
        assertEquals("Opening keynote: the state of open source", name(mine, 0));
        assertEquals("Workshop: testing Android screens", name(mine, 1));
        assertEquals(View.VISIBLE, mine.getVisibility());
    }

    @Test
    public void aSessionUnlikedAndLikedInTheListKeepsItsSeatsLeftWhenRedrawn() throws Exception {
        signInAs("2");
        open(0, 2);
        ListView sessions = home.findViewById(R.id.lvSchdule);
        TestBackend.await(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 3);
        // The seat count is the first word of the label, e.g. "150 seats left" gives 150.
        int seats = Integer.parseInt(text(sessions.getAdapter().getView(0, null, sessions), R.id.tvVoteLeftSchedule).split(" ")[0]);
        // User 2 already holds the first session, so this tap removes it and frees one seat.
        sessions.getAdapter().getView(0, null, sessions).findViewById(R.id.ivFavouriteSch).performClick();
        TestBackend.await(() -> "Session successfully removed from your calendar".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly built row shows seats + 1, so the change was stored in the adapter's item, not
        // only drawn on the tapped row.
        assertEquals((seats + 1) + " seats left", text(sessions.getAdapter().getView(0, null, sessions), R.id.tvVoteLeftSchedule));

        sessions.getAdapter().getView(0, null, sessions).findViewById(R.id.ivFavouriteSch).performClick();
        TestBackend.await(() -> "Session successfully added to your calendar".equals(ShadowToast.getTextOfLatestToast()));
        // Adding it back returns the label to the starting count.
        assertEquals(seats + " seats left", text(sessions.getAdapter().getView(0, null, sessions), R.id.tvVoteLeftSchedule));
    }

    @Test
    public void aUserWithNothingInTheirScheduleSeesTheEmptyView() throws Exception {
        signInAs("4");
        open(0, 2);
        // No list count signals that loading is done for a user without sessions, so the test
        // settles before switching tabs.
        TestBackend.settle(400);
        home.findViewById(R.id.btnMySchedule).performClick();
        TestBackend.await(() -> home.findViewById(R.id.linearNoMySch).getVisibility() == View.VISIBLE);
        // The empty view replaces the list instead of showing alongside it.
        assertEquals(View.GONE, home.findViewById(R.id.lvMySchedule).getVisibility());
    }

    @Test
    public void likeASessionOnItsDetail() throws Exception {
        signInAs("3");
        // The session is parsed from the backend's answer for user 3 the same way the app parses
        // it, then handed to ScheduleDetail as the list would.
        EventAgendaInfo info = new AgendaHelper(app).parceEventAgendaInfo(session("4", "3"));
        ScheduleDetail detail = Robolectric.buildActivity(ScheduleDetail.class,
                new Intent(app, ScheduleDetail.class).putExtra("schedule_info_pref", (Parcelable) info)).setup().get();
        assertEquals("150 seats left", text(detail.findViewById(android.R.id.content), R.id.tvVoteLeft));
        detail.findViewById(R.id.ivScheduleLike).performClick();
        TestBackend.await(() -> "Session successfully added to your calendar".equals(ShadowToast.getTextOfLatestToast()));
        // Liking takes one seat, 150 becoming 149.
        assertEquals("149 seats left", text(detail.findViewById(android.R.id.content), R.id.tvVoteLeft));
        // Read back from the backend to confirm the like was stored for user 3.
        assertEquals("1", session("4", "3").getString("isLike"));
    }

    @Test
    public void likingASessionOnItsDetailOrInMyScheduleKeepsTheUserKeyAndIdOutOfTheLog() throws Exception {
        signInAs("2");
        open(0, 2);
        home.findViewById(R.id.btnMySchedule).performClick();
        ListView mine = home.findViewById(R.id.lvMySchedule);
        TestBackend.await(() -> mine.getAdapter() != null && mine.getAdapter().getCount() > 0);
        // The id of the first My schedule entry, which is unliked below and checked by id.
        String mineId = ((EventAgendaInfo) mine.getAdapter().getItem(0)).getAgendaID();
        EventAgendaInfo info = new AgendaHelper(app).parceEventAgendaInfo(session("5", "2"));
        ScheduleDetail detail = Robolectric.buildActivity(ScheduleDetail.class,
                new Intent(app, ScheduleDetail.class).putExtra("schedule_info_pref", (Parcelable) info)).setup().get();
        // Standard output is sent to an auto-flushing buffer only around the two taps and restored
        // in finally, so a failing click does not leave later output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            detail.findViewById(R.id.ivScheduleLike).performClick();
            mine.getAdapter().getView(0, null, mine).findViewById(R.id.ivFavouriteSch).performClick();
        } finally {
            System.setOut(out);
        }
        // Both changes are confirmed on the backend, so each tap actually sent its request.
        TestBackend.await(() -> "1".equals(session("5", "2").getString("isLike")) && "0".equals(session(mineId, "2").getString("isLike")));
        // Neither request field name appears in what was printed during the taps.
        assertFalse(log.toString().contains("userKey"));
        assertFalse(log.toString().contains("user_id"));
    }

    @Test
    public void takeASessionOutOfMyScheduleAndBackOnItsDetail() throws Exception {
        // The device calendar already holds another event whose id is the session's agenda id.
        ContentValues other = new ContentValues();
        // An event with _id 1 is inserted through the calendar provider before the session is
        // touched.
        other.put("_id", 1);
        other.put("title", "Dentist");
        Uri events = Uri.parse("content://com.android.calendar/events");
        app.getContentResolver().insert(events, other);
        signInAs("2");
        open(0, 2);
        home.findViewById(R.id.btnMySchedule).performClick();
        ListView mine = home.findViewById(R.id.lvMySchedule);
        TestBackend.await(() -> mine.getAdapter() != null && mine.getAdapter().getCount() > 0);
        int row = 0;
        // Searches the keynote's position, since My schedule may list it after other entries.
        while (!name(mine, row).equals("Opening keynote: the state of open source")) {
            row++;
        }
        mine.getAdapter().getView(row, null, mine).findViewById(R.id.relScheduleContent).performClick();
        // TestBackend.next hands back the ScheduleDetail2 activity started from home.
        Activity detail = TestBackend.next(home, ScheduleDetail2.class);
        View content = detail.findViewById(android.R.id.content);
        // The like count before toggling; unliking lowers it by one and liking restores it.
        int likes = Integer.parseInt(text(content, R.id.tvScheduleLike));

        detail.findViewById(R.id.ivScheduleLike).performClick();
        TestBackend.await(() -> "Session successfully removed from your calendar".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(likes - 1), text(content, R.id.tvScheduleLike));
        detail.findViewById(R.id.ivScheduleLike).performClick();
        TestBackend.await(() -> "Session successfully added to your calendar".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(likes), text(content, R.id.tvScheduleLike));
        // After the remove and add cycle exactly one calendar event has organizer "1".
        Cursor session = app.getContentResolver().query(events, null, "organizer = ?", new String[]{"1"}, null);
        assertEquals(1, session.getCount());
        // Closed so the cursor on the calendar provider is released.
        session.close();
    }

    @Test
    public void aGuestOrAUserOutsideTheCommunityCannotLikeASession() throws Exception {
        // Runs as default user 1, for whom session 5 starts unliked.
        EventAgendaInfo info = new AgendaHelper(app).parceEventAgendaInfo(session("5", "1"));
        ScheduleDetail detail = Robolectric.buildActivity(ScheduleDetail.class,
                new Intent(app, ScheduleDetail.class).putExtra("schedule_info_pref", (Parcelable) info)).setup().get();
        // Changed after the activity is set up, so the like tap reads membership when it is
        // clicked.
        prefs.savePreferences("user_community_exist", "0");
        detail.findViewById(R.id.ivScheduleLike).performClick();
        assertEquals("Please Join the community", ShadowToast.getTextOfLatestToast());
        // With registration off as well, the login toast replaces the community toast.
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(false);
        detail.findViewById(R.id.ivScheduleLike).performClick();
        assertEquals("You need to login first", ShadowToast.getTextOfLatestToast());
        // Nothing can be awaited for a request that should not go out, so the test settles and
        // then checks the backend still has isLike "0".
        TestBackend.settle(300);
        assertEquals("0", session("5", "1").getString("isLike"));
    }

    @Test
    public void listSearchAndOpenTheSpeakers() throws Exception {
        // Row 5 of the first menu opens the speakers list.
        assertTrue(open(0, 5) instanceof SpeakerFragment);
        ListView speakers = home.findViewById(R.id.listViewSpekaers);
        TestBackend.await(() -> speakers.getAdapter() != null && speakers.getAdapter().getCount() == 3);

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The search box is the action view of the toolbar's df_search item; setQuery without
        // submit filters as the user types.
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.df_search).getActionView();
        search.setQuery("lena", false);
        TestBackend.await(() -> speakers.getAdapter().getCount() == 1);
        View row = speakers.getAdapter().getView(0, null, speakers);
        assertEquals("Lena Kraus", text(row, R.id.tvSpeakerName));

        // Tapping a filtered row opens that speaker, not the one at the same position in the full
        // list.
        row.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(SpeakerDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Lena Kraus", ((SpeakerInfo) detail.getParcelableExtra("speaker_activity_class_pref")).getName());
    }

    @Test
    public void theNotesWrittenAreListed() throws Exception {
        signInAs("2");
        // Note text is sent Base64-encoded, and the list shows the decoded text.
        String note = Base64.encodeToString("Follow up on the sync library".getBytes("UTF-8"), Base64.DEFAULT);
        // Seeded on the backend before the screen opens, so the first load already includes it.
        call(UtilityEventApp.URL_FOR_SAVE_USER_NOTE, new JSONObject().put("user_id", "2").put("target_id", "3")
                .put("note_data", note).put("event_id", "101").put("userKey", "u2"));
        // Row 1 of the second menu opens the notes list.
        assertTrue(open(1, 1) instanceof NoteListFragment);
        ListView notes = home.findViewById(R.id.lvUserNote);
        TestBackend.await(() -> notes.getAdapter() != null && notes.getAdapter().getCount() == 1);
        FetchAllNote shown = (FetchAllNote) notes.getAdapter().getItem(0);
        assertEquals("Follow up on the sync library", shown.getNote());
        assertEquals("Chen", shown.getFirstname());
    }

    @Test
    public void aFailedNotesRefreshKeepsTheNotesStoredForOffline() throws Exception {
        signInAs("2");
        String note = Base64.encodeToString("Follow up on the sync library".getBytes("UTF-8"), Base64.DEFAULT);
        call(UtilityEventApp.URL_FOR_SAVE_USER_NOTE, new JSONObject().put("user_id", "2").put("target_id", "3")
                .put("note_data", note).put("event_id", "101").put("userKey", "u2"));
        open(1, 1);
        // The first successful load stores the notes list in the database.
        TestBackend.await(() -> new DataBaseHelper(app).getNoteListJsonData() != null);
        // the server answers "Please login" for a user it does not know
        signInAs("99");
        // Reopened as user 99, the refresh fails and the list is hidden.
        open(1, 1);
        ListView notes = home.findViewById(R.id.lvUserNote);
        TestBackend.await(() -> notes.getVisibility() == View.GONE);
        // Gives the failed refresh time to finish before the stored data is checked.
        TestBackend.settle(500);
        // String.valueOf turns a missing value into "null", so the check fails by assertion rather
        // than an exception.
        assertTrue(String.valueOf(new DataBaseHelper(app).getNoteListJsonData()).contains("Chen"));
    }

    @Test
    public void bookmarkASpeakerAndSeeTheBookmarksByKind() throws Exception {
        signInAs("2");
        // User 2 bookmarks attendee 3 on the backend before the screen opens.
        call(UtilityEventApp.URL_FOR_SET_BOOKMARK, new JSONObject().put("user_id", "2").put("bookmark_user_id", "3")
                .put("event_id", "101").put("userKey", "u2"));
        open(0, 5);
        ListView speakers = home.findViewById(R.id.listViewSpekaers);
        TestBackend.await(() -> speakers.getAdapter() != null && speakers.getAdapter().getCount() == 3);
        // The first speaker is bookmarked from the list itself, adding a second kind of bookmark.
        speakers.getAdapter().getView(0, null, speakers).findViewById(R.id.ivBookmarkSpeaker).performClick();
        TestBackend.await(() -> "Bookmark saved succesfully".equals(ShadowToast.getTextOfLatestToast()));

        // Row 3 of the second menu opens the bookmarks list.
        assertTrue(open(1, 3) instanceof BookmarkListFragment);
        ListView bookmarks = home.findViewById(R.id.lvUserBookmark);
        // Two rows are expected, one per kind, each carrying its kind as a header.
        TestBackend.await(() -> bookmarks.getAdapter() != null && bookmarks.getAdapter().getCount() == 2);
        View speaker = bookmarks.getAdapter().getView(0, null, bookmarks);
        assertEquals("Speakers", text(speaker, R.id.txtHeader));
        assertEquals("Maya Iyer", text(speaker, R.id.tvSpeakerName));
        View attendee = bookmarks.getAdapter().getView(1, null, bookmarks);
        assertEquals("Attendees", text(attendee, R.id.txtHeader));
        assertTrue(text(attendee, R.id.tvUserNameBookmark).startsWith("Chen"));
    }

    @Test
    public void aBookmarkRemovedWhileSearchingStaysGoneWhenTheSearchIsCleared() throws Exception {
        signInAs("3");
        // User 3 bookmarks user 5 on the backend before the list opens.
        call(UtilityEventApp.URL_FOR_SET_BOOKMARK, new JSONObject().put("user_id", "3").put("bookmark_user_id", "5")
                .put("event_id", "101").put("userKey", "u3"));
        open(1, 3);
        ListView bookmarks = home.findViewById(R.id.lvUserBookmark);
        TestBackend.await(() -> bookmarks.getAdapter() != null && bookmarks.getAdapter().getCount() > 0);
        // The unfiltered count, compared again once the search is cleared.
        int before = bookmarks.getAdapter().getCount();

        SearchView search = (SearchView) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.df_search).getActionView();
        // The filter is expected to narrow the list to exactly one row.
        search.setQuery("Elif", false);
        TestBackend.await(() -> bookmarks.getAdapter().getCount() == 1);
        View elif = bookmarks.getAdapter().getView(0, null, bookmarks);
        assertTrue(text(elif, R.id.tvUserNameBookmark).startsWith("Elif"));
        // Removing the bookmark from the filtered view must also remove it from the full data.
        elif.findViewById(R.id.ivBookmark).performClick();
        TestBackend.await(() -> "Bookmark removed succesfully".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the query rebuilds the list from the full data; no toast marks this, so the
        // test settles before counting.
        search.setQuery("", false);
        TestBackend.settle(500);
        // One fewer than before shows the removal survived the rebuild instead of the old full
        // list returning.
        assertEquals(before - 1, bookmarks.getAdapter().getCount());
    }
}
