/*
 * Tests HomeActivity's navigation under Robolectric against the test backend. It covers the side
 * drawer built from the side bar data, the second drawer list with its own container, the guest
 * redirect, logout, and the sections chosen from launch intent extras and actions. setUp signs in
 * user 1 with key u1 for event 101 and resets the static HomeActivity.flag, which the tests read
 * to tell which container is in use. open builds the activity and waits until event 101's colour
 * is stored. row binds one drawer row and is also used by LoginJobsTest; shown returns the
 * fragment in a container once the main looper has drained.
 */
package com.welvemex.social;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenbetra.activityStream.ActivityFeedFragment;
import com.zenbetra.fragments.ScheduleFragment;
import com.zenbetra.fragments.BookDiscussionTableFragment;
import com.zenbetra.fragments.EventInfoFragment;
import com.zenbetra.fragments.KRAOpinionFragment;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.fragments.QRCodeFragment;
import com.zenbetra.fragments.PollsFragment;
import com.zenbetra.settingsactivity.FaqActivity;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.vcard.VCardFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer from the side bar data, and HomeActivity's routes from extras and actions. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The application, used for intents and preferences.
     */
    private Application app;
    /**
     * Reads and writes the same preferences the app uses.
     */
    private GeneralHelper prefs;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        prefs = new GeneralHelper(app);
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "101");
        prefs.savePreferences("logged_in_user_id", "1");
        prefs.savePreferences(UtilityEventApp.USER_KEY, "u1");
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(true);
        // flag is static and so outlives a test; without the reset a test could start with the 1
        // that secondMenuOpensInItsOwnContainer leaves behind.
        HomeActivity.flag = 0;
    }

    private HomeActivity open(Intent intent) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // the side bar data has come: the drawer shows event 101's colour
        TestBackend.await(() -> "#1E88E5".equals(prefs.loadPreferences("event_color")));
        return home;
    }

    /** Binds the menu row at the position the way the drawer list shows it. */
    static View row(RecyclerView list, int position) {
        // The holder is created and bound directly instead of laying out the list, so any position
        // can be reached, even one that would be off screen. The returned view is not attached to
        // the list, but it carries the click listeners that binding set.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    static Fragment shown(HomeActivity home, int container) {
        // Idling runs pending fragment transactions and posted work; without it findFragmentById
        // could still return the fragment that was shown before.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(container);
    }

    @Test
    public void drawerShowsTheSectionsOfTheSideBarDataAndOpensThem() throws Exception {
        HomeActivity home = open(new Intent(app, HomeActivity.class));
        // A static field, so the list is reached without looking up the drawer fragment.
        RecyclerView menu = FragmentDrawer.recyclerView;
        assertTrue(prefs.loadBoolPreferences("faq_show"));
        assertTrue(new DataBaseHelper(app).getSideBarDataString().contains("#1E88E5"));
        // Position 16 is the FAQ row; faq_show must be true, as asserted above, for this row to be
        // visible.
        View faq = row(menu, 16);
        assertEquals("FAQ", title(faq));
        assertEquals(View.VISIBLE, faq.findViewById(R.id.relNavBar).getVisibility());

        faq.findViewById(R.id.relNavBar).performClick();
        assertTrue(shown(home, R.id.container_body) instanceof FaqActivity);
        assertEquals("FAQ", home.getSupportActionBar().getTitle());
        // An item of the main drawer leaves flag at 0.
        assertEquals(0, HomeActivity.flag);
    }

    @Test
    public void formRowsShowWhenTheSideBarDataGivesTheirPageAndOpenTheirScreen() throws Exception {
        HomeActivity home = open(new Intent(app, HomeActivity.class));
        // Rows 25 and 26 hold the form sections, and each click must swap the fragment in the main
        // container.
        View kra = row(FragmentDrawer.recyclerView, 25);
        assertEquals("KRA Opinion Board", title(kra));
        assertEquals(View.VISIBLE, kra.findViewById(R.id.relNavBar).getVisibility());
        kra.findViewById(R.id.relNavBar).performClick();
        assertTrue(shown(home, R.id.container_body) instanceof KRAOpinionFragment);
        View book = row(FragmentDrawer.recyclerView, 26);
        book.findViewById(R.id.relNavBar).performClick();
        assertTrue(shown(home, R.id.container_body) instanceof BookDiscussionTableFragment);
    }

    @Test
    public void secondMenuOpensInItsOwnContainer() throws Exception {
        HomeActivity home = open(new Intent(app, HomeActivity.class));
        RecyclerView second = (RecyclerView) home.findViewById(R.id.drawerList2);
        // The second list is measured and laid out by hand at 600 by 2000. Without that its layout
        // manager has no child views and findViewByPosition would return null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        second.measure(0, 0);
        second.layout(0, 0, 600, 2000);
        View qrRow = second.getLayoutManager().findViewByPosition(2);
        assertEquals("QR Code", title(qrRow));
        qrRow.performClick();
        // An item of the second list shows in container_body2, hides container_body and sets flag
        // to 1.
        assertTrue(shown(home, R.id.container_body2) instanceof QRCodeFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.container_body2).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.container_body).getVisibility());
        assertEquals(1, HomeActivity.flag);
    }

    @Test
    public void sectionsThatNeedRegistrationSendAGuestToLogin() throws Exception {
        // Registration is marked incomplete before the activity opens, so the row at position 1
        // starts LoginSocial and the main container still shows EventInfoFragment.
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(false);
        HomeActivity home = open(new Intent(app, HomeActivity.class));
        row(FragmentDrawer.recyclerView, 1).findViewById(R.id.relNavBar).performClick();
        assertEquals(LoginSocial.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(home, R.id.container_body) instanceof EventInfoFragment);
    }

    @Test
    public void logoutAsksFirstThenClearsTheSessionAndOpensLogin() throws Exception {
        HomeActivity home = open(new Intent(app, HomeActivity.class));
        // flag is set to 1 first, so the test can see logout put it back to 0.
        HomeActivity.flag = 1;
        // Position 4 with a null view is the logout entry; nothing is cleared until the dialog's
        // positive button is pressed and the looper idles.
        home.onDrawerItemSelected(null, 4);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, HomeActivity.flag);
        assertEquals("no", prefs.loadPreferences("is_user_login_preff"));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginSocial.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP must be set on the login intent.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** A notification reaches a user who has opened the app before, so the event colour is known. */
    private void returningUser() {
        // open waits for exactly this colour, so for these tests its wait is met at once, before
        // the side bar data has come.
        prefs.savePreferences("event_color", "#1E88E5");
    }

    @Test
    public void notificationExtrasOpenTheirSectionAndTheFirstKeyWins() throws Exception {
        returningUser();
        // Both a poll and an assistant extra are given and PollsFragment is shown, so
        // notification_poll takes precedence over assistant.
        HomeActivity home = open(new Intent(app, HomeActivity.class)
                .putExtra("notification_poll", "1").putExtra("assistant", "1"));
        assertTrue(shown(home, R.id.container_body) instanceof PollsFragment);

        home = open(new Intent(app, HomeActivity.class).putExtra("notification_agenda", "1"));
        assertTrue(shown(home, R.id.container_body) instanceof ScheduleFragment);
    }

    @Test
    public void actionsOpenTheFeedOrStartTheMessageScreenOverAnEmptyHome() throws Exception {
        returningUser();
        // Each action is sent with from set to push: ACTIVITY_FEED shows the feed in the main
        // container.
        HomeActivity home = open(new Intent(app, HomeActivity.class).setAction("ACTIVITY_FEED").putExtra("from", "push"));
        assertTrue(shown(home, R.id.container_body) instanceof ActivityFeedFragment);

        // ACTIVITY_MESSAGE starts MessageActivityFragment with is_message true and leaves the main
        // container empty.
        home = open(new Intent(app, HomeActivity.class).setAction("ACTIVITY_MESSAGE").putExtra("from", "push"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageActivityFragment.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_message", false));
        assertNull(shown(home, R.id.container_body));
    }

    @Test
    public void vcardExtraOpensTheBusinessCardOnlyWithAnAction() throws Exception {
        returningUser();
        // With ACTION_VIEW the vcard extra opens VCardFragment; without an action the same extra
        // is passed over and the default EventInfoFragment shows.
        HomeActivity home = open(new Intent(app, HomeActivity.class).setAction(Intent.ACTION_VIEW).putExtra("vcard", "1"));
        assertTrue(shown(home, R.id.container_body) instanceof VCardFragment);

        home = open(new Intent(app, HomeActivity.class).putExtra("vcard", "1"));
        assertTrue(shown(home, R.id.container_body) instanceof EventInfoFragment);
    }
}
