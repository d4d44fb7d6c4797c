/*
 * Robolectric tests for the attendee screen, opened from the drawer of a fresh HomeActivity as
 * user 1 on event 101, with the test backend running. openAttendees selects the screen and
 * advances the main looper past its delayed start. pick opens the floating menu and taps one
 * button, and the test then waits on the matching RecyclerView. Lists are checked by item count
 * and by the names in bound rows. The offline tests turn the emulated network off to show what
 * comes from the local store.
 */
package com.zenbetra.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.welvemex.social.TestBackend;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The attendee lists, recent (attendee_list_pagination, kept in the local database), A-Z and
 * Z-A, people who viewed me and connections, and the search (attendee_list_search_pagination).
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeJobsTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        TestBackend.start();
        HomeActivity.flag = 0; // the first drawer menu, whatever an earlier test left
        Context app = RuntimeEnvironment.getApplication();
        GeneralHelper helper = new GeneralHelper(app);
        // the home screen makes the main event the current one
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "101");
        helper.savePreferences("event_color", "#3F51B5");
        helper.savePreferences("user_community_exist", "1");
        helper.savePreferences("logged_in_user_id", "1");
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(true);
    }

    private View openAttendees() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drawer position 52 of menu 0 opens the attendee screen in the main container.
        home.onDrawerItemSelected(null, 52);
        // the screen starts loading 200 ms after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return home.findViewById(R.id.container_body);
    }

    private static String firstName(final RecyclerView list) throws Exception {
        // Rows are bound later than the adapter is set, so this waits for at least one child view
        // before reading the top row's name.
        TestBackend.await(() -> list.getChildCount() > 0);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tvAttendeeName)).getText().toString();
    }

    /** Opens the floating menu and taps one of its buttons. */
    private static void pick(View screen, int button) {
        ViewGroup menu = (ViewGroup) screen.findViewById(R.id.float_menu_attendee);
        // The menu's last child is the toggle that expands it; the chosen button is clicked after
        // that.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        screen.findViewById(button).performClick();
        // Idling lets the list that the button switched to start its load.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first in child order, checking the root itself first. The first match
        // wins, and the result is null when no view of the type is in the tree.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void recentListComesFromTheServerThroughTheLocalStore() throws Exception {
        View screen = openAttendees();
        final RecyclerView recent = (RecyclerView) screen.findViewById(R.id.lvAttendeeListRecent);
        // The recent list is complete once its adapter holds the five attendees of the test data.
        TestBackend.await(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 5);
        // the page went into the local table first; the list shows the table's rows
        assertEquals("Asha Rao", firstName(recent));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.float_menu_attendee).getVisibility());
    }

    @Test
    public void listsSortAToZAndZToA() throws Exception {
        View screen = openAttendees();
        final RecyclerView recent = (RecyclerView) screen.findViewById(R.id.lvAttendeeListRecent);
        TestBackend.await(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 5);

        pick(screen, R.id.fb_AZ);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearAttendeeAZ).getVisibility());
        // A-Z puts Asha Rao on top; Z-A puts on top the name that sorts last, Elif Sen.
        assertEquals("Asha Rao", firstName((RecyclerView) screen.findViewById(R.id.lvAttendeeAZ)));

        pick(screen, R.id.fb_ZA);
        assertEquals("Elif Sen", firstName((RecyclerView) screen.findViewById(R.id.lvAttendeeZA)));
    }

    @Test
    public void peopleWhoViewedMeAndMyConnections() throws Exception {
        // Ben is a member of the event's community (home.json), which these lists need
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences("logged_in_user_id", "2");
        View screen = openAttendees();
        final RecyclerView recent = (RecyclerView) screen.findViewById(R.id.lvAttendeeListRecent);
        TestBackend.await(() -> recent.getAdapter() != null);

        pick(screen, R.id.fb_people_viewed);
        final RecyclerView viewers = (RecyclerView) screen.findViewById(R.id.lvAttendeePeopleView);
        TestBackend.await(() -> viewers.getAdapter() != null && viewers.getChildCount() > 0);
        // Only rows that are laid out are read, so the check is that Elif Sen is among them, not
        // at a fixed place.
        assertTrue(names(viewers).contains("Elif Sen"));

        pick(screen, R.id.fb_connection);
        final RecyclerView connections = (RecyclerView) screen.findViewById(R.id.lvAttendeeConnection);
        // Connections are ready once the adapter holds three entries, and all three names must be
        // among the bound rows.
        TestBackend.await(() -> connections.getAdapter() != null && connections.getAdapter().getItemCount() == 3);
        assertTrue(names(connections).containsAll(java.util.Arrays.asList("Asha Rao", "Chen Li", "Elif Sen")));
    }

    private static java.util.List<String> names(RecyclerView list) {
        // Collects names only from rows currently laid out, which can be fewer than the adapter's
        // items.
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvAttendeeName)).getText().toString());
        }
        return names;
    }

    @Test
    public void searchAsksTheServerAndShowsNoMatchAsEmpty() throws Exception {
        View screen = openAttendees();
        final RecyclerView recent = (RecyclerView) screen.findViewById(R.id.lvAttendeeListRecent);
        TestBackend.await(() -> recent.getAdapter() != null);
        // The toolbar is found by type in the whole window, since it is not inside the screen's
        // container.
        Toolbar toolbar = find(home.getWindow().getDecorView(), Toolbar.class);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.df_search).getActionView();

        // With submit false the text is only typed; the search is expected to reach the server as
        // the text changes.
        search.setQuery("khan", false);
        final RecyclerView results = (RecyclerView) screen.findViewById(R.id.lvAttendeeSearch);
        final View searchPanel = screen.findViewById(R.id.linearSearch);
        TestBackend.await(() -> searchPanel.getVisibility() == View.VISIBLE);
        // "khan" matches exactly one attendee.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Dana Khan", firstName(results));

        search.setQuery("nobody-here", false);
        final View noData = screen.findViewById(R.id.linearNotData);
        // A query with no match shows the no-data view rather than an empty list.
        TestBackend.await(() -> noData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlineTheStoredListIsShown() throws Exception {
        View screen = openAttendees();
        final RecyclerView online = (RecyclerView) screen.findViewById(R.id.lvAttendeeListRecent);
        TestBackend.await(() -> online.getAdapter() != null && online.getAdapter().getItemCount() == 5);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // A new activity starts offline after the first one filled the local store, so its recent
        // list is read from the store at once, with no waiting. The no-connection view stays
        // hidden.
        screen = openAttendees();
        RecyclerView offline = (RecyclerView) screen.findViewById(R.id.lvAttendeeListRecent);
        assertEquals(5, offline.getAdapter().getItemCount());
        assertEquals("Asha Rao", firstName(offline));
        assertEquals(View.GONE, screen.findViewById(R.id.viewNoConnection).getVisibility());
    }

    @Test
    public void offlineWithNothingStoredShowsTheNoConnectionView() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline with an empty store there is nothing to show, so the no-connection view replaces
        // the recent list.
        View screen = openAttendees();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewNoConnection).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.linearAttendeeListRecent).getVisibility());
    }
}
