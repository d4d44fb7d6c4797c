/*
 * Robolectric tests for notifications: the standalone NotificationActivityFragment list, and the
 * notification tab of MessageActivityFragment with its unread count in the tab title. They also
 * cover the per-event EventFestivalNotificationActivity, pull-to-refresh success and failure, and
 * offline behaviour. Each test starts TestBackend and signs in as user 3 through
 * MessageJobsTest.login. Some tests switch the event preference to 102, which has no
 * notifications. Refreshes are triggered by clicking the list's header view and observed through
 * its text moving from the refreshing label back to the idle one.
 */
package com.welvemex.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torritra.social.message_and_notification.NotificationFragment;
import com.zenbetra.social.been.NotificationMessageBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The event's notification list, the event and festival notifications, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    @Before
    public void backend() {
        TestBackend.start();
    }

    @Before
    public void setUp() {
        // Every test runs as user 3 in event 101 unless it changes the event preference itself.
        MessageJobsTest.login("3");
    }

    /**
     * Finds the notification fragment among those hosted and returns its pull-to-refresh list; the
     * test fails if none is hosted.
     */
    private static PullToRefreshListView notificationList(MessageActivityFragment activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NotificationFragment) {
                return (PullToRefreshListView) fragment.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no notification tab");
    }

    /**
     * Tab 1 is the notifications tab; its title carries the unread count in brackets while there
     * is one.
     */
    private static String tabTitle(MessageActivityFragment activity, int tab) {
        return ((TabLayout) activity.findViewById(R.id.tabLayoutMsg)).getTabAt(tab).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theEventsNotificationsAreListedNewestFirstWithTheirSenders() throws Exception {
        NotificationActivityFragment activity = Robolectric.buildActivity(NotificationActivityFragment.class,
                new Intent().putExtra("is_message", true)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lvNotification);
        // Event 101 has two notifications; rows are read through the adapter, which has no header
        // here, so index 0 is the newest.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Chen Li started a poll: which track do you like most?", text(list.getAdapter().getView(0, null, list), R.id.txtNameMsg));
        assertEquals("Welcome! Registration opens at 8:30 in the main lobby.", text(list.getAdapter().getView(1, null, list), R.id.txtNameMsg));
    }

    @Test
    public void anEventsNotificationsOpenFromTheListAndCountAsRead() throws Exception {
        MessageActivityFragment activity = Robolectric.buildActivity(MessageActivityFragment.class,
                new Intent().putExtra("is_message", false)).setup().get();
        final PullToRefreshListView list = notificationList(activity);
        // position 0 is the pull-to-refresh header
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 1 is the event's entry after the header, with the event name as title and the latest
        // notification as detail.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Open Source Summit 2026", text(row, R.id.txtName));
        assertEquals("started a poll: which track do you like most?", text(row, R.id.txtDetail));
        assertEquals(View.VISIBLE, list.getVisibility());

        // The unread total shown in the tab title before anything is opened.
        assertEquals("Notification (2)", tabTitle(activity, 1));

        // Clicking starts the event's notification screen for result. Robolectric does not launch
        // it, so the test builds that screen from the captured intent.
        list.performItemClick(row, 1, 1);
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EventFestivalNotificationActivity.class.getName(), opened.intent.getComponent().getClassName());
        final EventFestivalNotificationActivity messages = Robolectric.buildActivity(EventFestivalNotificationActivity.class, opened.intent).setup().get();
        final ListView messageList = (ListView) messages.findViewById(R.id.listView);
        // The detail screen lists the same two messages of the event.
        TestBackend.await(() -> messageList.getAdapter() != null && messageList.getAdapter().getCount() == 2);
        assertEquals("Welcome! Registration opens at 8:30 in the main lobby.",
                ((NotificationMessageBeen) messageList.getAdapter().getItem(0)).getMessage());

        // back on the list, the event's messages count as read, here and, after a pull, on the server
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);
        // Handing back RESULT_OK drops the count from the title at once, before any request.
        assertEquals("Notification", tabTitle(activity, 1));
        // Adapter item 0 is the pull-to-refresh header, a TextView. Clicking it starts a refresh
        // whose label returns to idle after the server answers, and the title stays without a
        // count.
        final TextView header = (TextView) list.getAdapter().getView(0, null, list);
        header.performClick();
        assertEquals("Refreshing...", header.getText().toString());
        TestBackend.await(() -> "Pull to refresh".equals(header.getText().toString()));
        assertEquals("Notification", tabTitle(activity, 1));
    }

    @Test
    public void anEventWithoutNotificationsShowsTheEmptyView() throws Exception {
        // Event 102 has no notifications on the backend.
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "102");
        final NotificationActivityFragment activity = Robolectric.buildActivity(NotificationActivityFragment.class,
                new Intent().putExtra("is_message", true)).setup().get();
        // Once the answer arrives, the empty view shows and the list is hidden.
        TestBackend.await(() -> activity.findViewById(R.id.linLayNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.lvNotification).getVisibility());
    }

    @Test
    public void aFailedPullKeepsTheListAndEnds() throws Exception {
        MessageActivityFragment activity = Robolectric.buildActivity(MessageActivityFragment.class,
                new Intent().putExtra("is_message", false)).setup().get();
        final PullToRefreshListView list = notificationList(activity);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // the server answers "Fail" for an event without notifications
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "102");
        // The event was switched after the first load, so this refresh fails. The header must
        // still return to idle and the loaded list stays visible.
        final TextView header = (TextView) list.getAdapter().getView(0, null, list);
        header.performClick();
        assertEquals("Refreshing...", header.getText().toString());
        TestBackend.await(() -> "Pull to refresh".equals(header.getText().toString()));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void offlineTheListsSayNoConnectionAndAPullEndsAtOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the standalone screen shows its no-connection view right after
        // setup.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NotificationActivityFragment activity = Robolectric.buildActivity(NotificationActivityFragment.class,
                new Intent().putExtra("is_message", true)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearNoConnection).getVisibility());

        // In the tab host an adapter is still set while offline. Clicking the header never shows
        // the refreshing label, and a toast gives the reason instead.
        MessageActivityFragment host = Robolectric.buildActivity(MessageActivityFragment.class,
                new Intent().putExtra("is_message", false)).setup().get();
        final PullToRefreshListView list = notificationList(host);
        TestBackend.await(() -> list.getAdapter() != null);
        TextView header = (TextView) list.getAdapter().getView(0, null, list);
        header.performClick();
        assertEquals("Pull to refresh", header.getText().toString());
        assertEquals("No internet connection. Please check your network and try again.", ShadowToast.getTextOfLatestToast());
    }
}
