package com.welvemex.social;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.razorpay.Checkout;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.fragments.NearByJobsTest;
import com.zenbetra.fragments.SupporterFragment;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of a user signed in from the launcher activity: a starred session goes into the device's
 * calendar and out again with its star; a pushed organiser notification counts on the message
 * screen's Notification tab; the side bar's Supporters, Quiz and Case Study rows and the venue map;
 * the near-by card's bookmark in My Favorites; a session's live questions; a ticket bought from
 * Event Info.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInJobsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** My Favorites (second menu) leaves HomeActivity.flag at 1; the screens of other tests expect the first menu. */
    @After
    public void backToTheFirstMenu() {
        HomeActivity.flag = 0;
    }

    /** Ben, a member of event 101's community, signs in from the launcher activity; his home screen. */
    private static HomeActivity signIn() throws Exception {
        return signIn("ben@example.org", "ben123");
    }

    private static HomeActivity signIn(String email, String password) throws Exception {
        // TestBackend.signIn gives the intent the launcher would hand to HomeActivity after a real
        // sign-in.
        return Robolectric.buildActivity(HomeActivity.class, TestBackend.signIn(email, password)).setup().get();
    }

    /** Taps the row of the drawer's first menu. */
    private static void drawer(int row) throws Exception {
        drawer(row, R.id.relNavBar);
    }

    /** Taps the entry of the first menu's row (Networking's entries are its sub-menu). */
    private static void drawer(int row, int entry) throws Exception {
        // FragmentDrawer.recyclerView is static and filled asynchronously. Tapping before its
        // adapter exists would find no row.
        TestBackend.await(() -> FragmentDrawer.recyclerView.getAdapter() != null);
        HomeJobsTest.row(FragmentDrawer.recyclerView, row).findViewById(entry).performClick();
        // Runs the tasks the click posted to the main looper, such as fragment changes, so the
        // caller sees the new screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int visibility(int row) {
        return HomeJobsTest.row(FragmentDrawer.recyclerView, row).findViewById(R.id.relNavBar).getVisibility();
    }

    /** The row of the agenda (the first menu's row 2) at the position, once the agenda has its three sessions. */
    private static View session(HomeActivity home, int position) throws Exception {
        drawer(2);
        ListView sessions = home.findViewById(R.id.lvSchdule);
        // The three sessions must all be bound before a position is built. Position 1 is the
        // session with agenda id 2.
        TestBackend.await(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 3);
        return sessions.getAdapter().getView(position, null, sessions);
    }

    /** The calendar's events that the session (its agenda id) is the organizer of. */
    private static int calendarEvents(String agendaId) {
        // The app's calendar entries carry the agenda id in the organizer column, which is how a
        // session's entries are counted here.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.android.calendar/events"), null, "organizer = ?", new String[]{agendaId}, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** The user's schedule as the backend now answers it. */
    private static String myScheduleOf(String userId) throws Exception {
        String request = new JSONObject().put("event_id", "101").put("user_id", userId).toString();
        return GeneralHelper.callWS(UtilityEventApp.URL_FOR_MY_SCHEDULE_LIST + GeneralHelper.uriEncoding(request));
    }

    @Test
    public void aSessionStarredOnTheScheduleAndTakenBackOnItsDetailLeavesTheCalendar() throws Exception {
        HomeActivity home = signIn();
        // The "2" passed to calendarEvents is the agenda id. The "2" passed to myScheduleOf is
        // Ben's user id. They only happen to be equal.
        View session = session(home, 1);
        session.findViewById(R.id.ivFavouriteSch).performClick();
        TestBackend.await(() -> "Session successfully added to your calendar".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, calendarEvents("2"));
        assertTrue(myScheduleOf("2").contains("offline-first"));

        // The star set on the list is cleared from the session's detail screen. Both the calendar
        // and Ben's schedule must forget the session.
        session.findViewById(R.id.relScheduleContent).performClick();
        Activity detail = TestBackend.next(home, ScheduleDetail.class);
        detail.findViewById(R.id.ivScheduleLike).performClick();
        TestBackend.await(() -> "Session successfully removed from your calendar".equals(ShadowToast.getTextOfLatestToast()));
        // Removing the star leaves the detail screen open.
        assertFalse(detail.isFinishing());
        assertEquals(0, calendarEvents("2"));
        assertFalse(myScheduleOf("2").contains("offline-first"));
    }

    @Test
    public void aPushedOrganiserNotificationCountsOnTheNotificationTab() throws Exception {
        signIn();
        // An organiser message for event 101 with an empty screen, delivered as GCM data under the
        // "notification" extra.
        JSONObject notification = new JSONObject().put("notification_id", "77").put("event_id", "101").put("festival_id", "0")
                .put("message", "Lunch is served in hall B").put("type", "message").put("screen", "");
        PushJobsTest.deliverGcm(new Intent().putExtra("notification", notification.toString()));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        TestBackend.await(() -> notifications.size() == 1);
        Intent opens = PushJobsTest.opens(notifications.getAllNotifications().get(0));
        // Opens whatever activity the posted notification's intent names, loaded by its class
        // name.
        Activity messages = Robolectric.buildActivity(Class.forName(opens.getComponent().getClassName()).asSubclass(Activity.class), opens).setup().get();
        TabLayout.Tab tab = ((TabLayout) messages.findViewById(R.id.tabLayoutMsg)).getTabAt(1);
        // The second tab shows the count, which reads 2 after this first push.
        TestBackend.await(() -> "Notification (2)".equals(tab.getText().toString()));

        // The JSON object is reused with a new notification_id and message. The count must rise to
        // 3 on the screen already open, without reopening it.
        notification.put("notification_id", "78").put("message", "The closing panel starts at 14:30");
        PushJobsTest.deliverGcm(new Intent().putExtra("notification", notification.toString()));
        TestBackend.await(() -> "Notification (3)".equals(tab.getText().toString()));
    }

    @Test
    public void theSupportersQuizAndCaseStudyRowsShowAndOpen() throws Exception {
        HomeActivity home = signIn();
        // the side bar data has come: the drawer shows event 101's colour
        TestBackend.await(() -> "#1E88E5".equals(new GeneralHelper(home).loadPreferences("event_color")));
        assertEquals("Supporters", HomeJobsTest.title(HomeJobsTest.row(FragmentDrawer.recyclerView, 11)));
        // For event 101 the Supporters row (11) is shown and row 7 is hidden.
        assertEquals(View.VISIBLE, visibility(11));
        assertEquals(View.GONE, visibility(7));
        drawer(11);
        assertTrue(HomeJobsTest.shown(home, R.id.container_body) instanceof SupporterFragment);

        assertEquals(View.VISIBLE, visibility(24));
        drawer(24);
        // The quiz is a PDF shown through the Google Docs viewer. Its address from the side bar
        // data is appended after "url=" unencoded.
        WebView quiz = HomeJobsTest.shown(home, R.id.container_body).getView().findViewById(R.id.torritra_website);
        assertEquals("https://docs.google.com/gview?embedded=true&url=http://summit.example/files/quiz_101.pdf",
                shadowOf(quiz).getLastLoadedUrl());
        assertEquals(View.VISIBLE, visibility(27));
        drawer(27);
        ListView studies = HomeJobsTest.shown(home, R.id.container_body).getView().findViewById(R.id.listView);
        // Item 1 is the second case study in the backend's order.
        assertEquals("Funding an open source project", studies.getAdapter().getItem(1));
        assertEquals("Case Study", home.getSupportActionBar().getTitle());
    }

    @Test
    public void theVenueMapShowsTheBackendsPictureAtTheSideBarsAddress() throws Exception {
        HomeActivity home = signIn();
        // The map address is stored from the side bar data. Opening row 14 before it arrives would
        // show the empty state.
        TestBackend.await(() -> new GeneralHelper(home).loadPreferences("event_map").equals("http://summit.example/images/venue_map_101.png"));
        drawer(14);
        View screen = HomeJobsTest.shown(home, R.id.container_body).getView();
        // With an address present, the no-data view stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.linearNotDataBookmark).getVisibility());
        ImageView map = screen.findViewById(R.id.ivVenueMap);
        assertEquals(View.VISIBLE, map.getVisibility());
        // the backend's picture (16 px), not the placeholder
        TestBackend.await(() -> map.getDrawable() instanceof BitmapDrawable && map.getDrawable().getIntrinsicWidth() == 16);
    }

    @Test
    public void theNearestAttendeesCardBookmarkedShowsInMyFavorites() throws Exception {
        // Location must be on and the device placed before sign-in, so the near-by screen and the
        // service start with a position.
        NearByJobsTest.locationOn();
        NearByJobsTest.deviceAt(18.5204, 73.8567);
        HomeActivity home = signIn();
        // Row 8 is Networking, and tvNearBy is an entry of its sub-menu.
        drawer(8, R.id.tvNearBy);
        View screen = home.findViewById(R.id.container_body);
        // the service has the position from the location shadow, sends it and tells the screen
        Robolectric.buildService(LocationUpdateService.class).create().startCommand(0, 1);
        TestBackend.await(() -> screen.findViewById(R.id.image_slide_panel).getVisibility() == View.VISIBLE);
        assertEquals("Chen Li", ((TextView) screen.findViewById(R.id.tvCardName)).getText().toString());
        assertNotNull(LocationProviderNearBy.location);

        // the backend holds Ben's position now: from where Chen stands, he is near
        JSONObject request = new JSONObject().put("event_id", "101").put("user_id", "3").put("lat", "18.5250").put("long", "73.8600").put("page", "1");
        // Chen's point is 0.0046° north and 0.0033° east of Ben's. That is about 0.51 km by 0.35
        // km, roughly 0.6 km apart, so Ben, user 2, comes first.
        JSONArray near = new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_FOR_FETCH_NEAR_BY_LIST + GeneralHelper.uriEncoding(request.toString()))).getJSONArray("data");
        assertEquals("2", near.getJSONObject(0).getString("user_id"));

        // the bookmark sends the last card off: the next page has nobody, and Chen is among Ben's favourites
        screen.findViewById(R.id.btnBookmark).performClick();
        // Chen's card was the only one. Bookmarking it empties the panel, and the second title is
        // shown.
        TestBackend.await(() -> screen.findViewById(R.id.tvTitleNearBy2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.image_slide_panel).getVisibility());
        // Row 3 of the second menu is My Favorites. Opening it leaves HomeActivity.flag at 1,
        // which the @After method resets.
        TestBackend.drawer2(home, 3);
        ListView favourites = home.findViewById(R.id.lvUserBookmark);
        // The adapter may be missing or stale on early polls. Rows are rebuilt on every poll and
        // matched by the name's start.
        TestBackend.await(() -> {
            for (int i = 0; favourites.getAdapter() != null && i < favourites.getAdapter().getCount(); i++) {
                TextView name = favourites.getAdapter().getView(i, null, favourites).findViewById(R.id.tvUserNameBookmark);
                if (name != null && name.getText().toString().startsWith("Chen")) {
                    return true;
                }
            }
            return false;
        });

        // taken back, leaving the shared backend as it was
        GeneralHelper.callWS(UtilityEventApp.URL_FOR_SET_BOOKMARK + GeneralHelper.uriEncoding(new JSONObject()
                .put("user_id", "2").put("bookmark_user_id", "3").put("event_id", "101").toString()));
    }

    /** Chen asks a question on the session, as ScheduleAskQuestion sends it. */
    private static void chenAsks(String agendaId, String text) throws Exception {
        // Base64.DEFAULT wraps lines and ends the text with a newline. Short questions stay on one
        // line, encoded the way the app sends them.
        String question = android.util.Base64.encodeToString(text.getBytes("UTF-8"), android.util.Base64.DEFAULT);
        GeneralHelper.callWS(UtilityEventApp.URL_FOR_SCHEDULE_ASK_QUESTION + GeneralHelper.uriEncoding(new JSONObject()
                .put("event_id", "101").put("agenda_id", agendaId).put("user_id", "3").put("question", question).put("userKey", "u3").toString()));
    }

    @Test
    public void aQuestionOfAnotherUserArrivesLiveOnItsOwnSessionOnly() throws Exception {
        HomeActivity home = signIn();
        session(home, 1).findViewById(R.id.relScheduleContent).performClick();
        Activity detail = TestBackend.next(home, ScheduleDetail.class);
        detail.findViewById(R.id.relAskQuestion).performClick();
        ScheduleQuestion screen = TestBackend.next(detail, ScheduleQuestion.class);
        ListView recent = screen.findViewById(R.id.listViewRecentQuestionSch);
        // Agenda 2 may open with questions or with none, so either state shows the first load is
        // done.
        TestBackend.await(() -> recent.getAdapter() != null || screen.findViewById(R.id.linearNoQuestion).getVisibility() == View.VISIBLE);
        TestBackend.awaitChatConnected();
        // The question on agenda 3 is sent first. Once the later agenda 2 question is shown, the
        // earlier one has had its chance to arrive wrongly.
        chenAsks("3", "Is the workshop repeated?");
        chenAsks("2", "Which sync library do you use?");
        TestBackend.await(() -> recent.getAdapter() != null && recent.getAdapter().getCount() > 0
                && "Which sync library do you use?".equals(((ScheduleQuestionRecent) recent.getAdapter().getItem(0)).getQuestion()));
        assertEquals("Chen", ((ScheduleQuestionRecent) recent.getAdapter().getItem(0)).getFirstname());
        for (int i = 0; i < recent.getAdapter().getCount(); i++) {
            assertNotEquals("Is the workshop repeated?", ((ScheduleQuestionRecent) recent.getAdapter().getItem(i)).getQuestion());
        }
    }

    // Tara, a user of the ticketing event (event.json's 103), reaches the tickets from Event Info's
    // button; after a verified payment the next start shows her as a member.
    @Test
    public void eventInfoOpensTheTicketsAndAPaidTicketKeepsTheBuyerAMember() throws Exception {
        HomeActivity home = signIn("tara@example.org", "tara123");
        drawer(0);
        // "BUY TICKETS" means Tara is not yet a member of event 103.
        TestBackend.await(() -> ((TextView) home.findViewById(R.id.btnJoin)).getText().toString().equals("BUY TICKETS"));
        home.findViewById(R.id.btnJoin).performClick();
        AppCompatActivity screen = TicketingJobsTest.loaded(TicketingJobsTest.show(shadowOf(home).getNextStartedActivity()));
        TicketingJobsTest.choose(screen, 0, 1, "800");
        TicketingJobsTest.proceedAsBuyer(screen, "9800000008");
        TestBackend.await(() -> screen.findViewById(R.id.linearPayment).getVisibility() == View.VISIBLE);
        Checkout.reportNextPaymentForTest("pay_test_tara");
        screen.findViewById(R.id.btnPaymentProceed).performClick();
        TestBackend.await(() -> screen.findViewById(R.id.linearConfirmPop).getVisibility() == View.VISIBLE);

        // A fresh HomeActivity stands for the next start. "BUY MORE TICKETS" shows the paid
        // membership was kept.
        HomeActivity next = TestBackend.launch(HomeActivity.class);
        TestBackend.await(() -> ((TextView) next.findViewById(R.id.btnJoin)).getText().toString().equals("BUY MORE TICKETS"));
    }
}
