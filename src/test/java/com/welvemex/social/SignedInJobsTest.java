package com.welvemex.social;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONObject;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of a user signed in from the launcher activity: a starred session goes into the device's
 * calendar and out again with its star; a pushed organiser notification counts on the message
 * screen's Notification tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInJobsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** Ben signs in with his email and password from the launcher activity; his home screen. */
    private static HomeActivity signIn() throws Exception {
        return Robolectric.buildActivity(HomeActivity.class, TestBackend.signIn("ben@example.org", "ben123")).setup().get();
    }

    /** Taps the row of the drawer's first menu. */
    private static void drawer(int row) throws Exception {
        TestBackend.await(() -> FragmentDrawer.recyclerView.getAdapter() != null);
        RecyclerView.Adapter menu = FragmentDrawer.recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = menu.createViewHolder(FragmentDrawer.recyclerView, menu.getItemViewType(row));
        menu.bindViewHolder(holder, row);
        holder.itemView.findViewById(R.id.relNavBar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The calendar's events that the session (its agenda id) is the organizer of. */
    private static int calendarEvents(String agendaId) {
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
        drawer(2);
        ListView sessions = home.findViewById(R.id.lvSchdule);
        TestBackend.await(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 3);
        View session = sessions.getAdapter().getView(1, null, sessions);
        session.findViewById(R.id.ivFavouriteSch).performClick();
        TestBackend.await(() -> "Session successfully added to your calendar".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, calendarEvents("2"));
        assertTrue(myScheduleOf("2").contains("offline-first"));

        session.findViewById(R.id.relScheduleContent).performClick();
        Activity detail = TestBackend.next(home, ScheduleDetail.class);
        detail.findViewById(R.id.ivScheduleLike).performClick();
        TestBackend.await(() -> "Session successfully removed from your calendar".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        assertEquals(0, calendarEvents("2"));
        assertFalse(myScheduleOf("2").contains("offline-first"));
    }

    @Test
    public void aPushedOrganiserNotificationCountsOnTheNotificationTab() throws Exception {
        signIn();
        JSONObject notification = new JSONObject().put("notification_id", "77").put("event_id", "101").put("festival_id", "0")
                .put("message", "Lunch is served in hall B").put("type", "message").put("screen", "");
        PushJobsTest.deliverGcm(new Intent().putExtra("notification", notification.toString()));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        TestBackend.await(() -> notifications.size() == 1);
        Intent opens = PushJobsTest.opens(notifications.getAllNotifications().get(0));
        Activity messages = Robolectric.buildActivity(Class.forName(opens.getComponent().getClassName()).asSubclass(Activity.class), opens).setup().get();
        TabLayout.Tab tab = ((TabLayout) messages.findViewById(R.id.tabLayoutMsg)).getTabAt(1);
        TestBackend.await(() -> "Notification (2)".equals(tab.getText().toString()));

        notification.put("notification_id", "78").put("message", "The closing panel starts at 14:30");
        PushJobsTest.deliverGcm(new Intent().putExtra("notification", notification.toString()));
        TestBackend.await(() -> "Notification (3)".equals(tab.getText().toString()));
    }
}
