/*
 * Tests HomeActivity's event info screen under Robolectric, signed in as user 1 on event 101.
 * openHome builds the activity and waits until the event name is shown, then returns the
 * controller so that tests can drive the lifecycle. Tests check the details, dates, badges and map
 * text, and the copy stored through DataBaseHelper that later offline launches show. They also
 * check the no-connection view, the floating menu's dimming and share intent, the cab notice that
 * leads to the ride screen, the call dialog, joining the community with an email code, and the
 * guest redirect to login. offline() changes the shadow connectivity, and tests call it before
 * building the activity they check.
 */
package com.zenbetra.fragments;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torritra.floatingbutton.FloatingActionMenu;
import com.uber.sdk.android.rides.RideRequestActivity;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.LoginSocial;
import com.welvemex.social.R;
import com.welvemex.social.TestBackend;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Event info: details, dates, venue and map, badges, the floating menu, the ride request, offline. */
@RunWith(RobolectricTestRunner.class)
public class EventInfoJobsTest {
    /**
     * The application context that setUp and the tests use for preferences and DataBaseHelper.
     */
    private Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        GeneralHelper prefs = new GeneralHelper(app);
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "101");
        prefs.savePreferences("logged_in_user_id", "1");
        // The user id and USER_KEY are set as a pair; the join test replaces both with "3" and
        // "u3".
        prefs.savePreferences(UtilityEventApp.USER_KEY, "u1");
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(true);
    }

    private ActivityController<HomeActivity> openHome() throws Exception {
        final ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // A non-empty event name means the details answer has been bound, so the tests can read
        // the other fields right away.
        TestBackend.await(() -> text(home.get(), R.id.tvEventName).length() > 0);
        return home;
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how these tests make the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void showsTheEventsDetailsBadgesAndVenueOnTheMapAndKeepsThemForOffline() throws Exception {
        ActivityController<HomeActivity> controller = openHome();
        HomeActivity home = controller.get();
        assertEquals("Open Source Summit 2026", text(home, R.id.tvEventName));
        assertEquals("20th - 21st December, 2026", text(home, R.id.tvDateEvent));
        assertEquals("City Convention Centre, 12 Harbour Road, Pune", text(home, R.id.tvLocation));
        assertEquals("2", text(home, R.id.tvMessageCount));
        assertEquals("3", text(home, R.id.tvNotificationCount));
        assertEquals("JOIN", text(home, R.id.btnJoin));
        // The stored JSON holding the event name shows that the details were saved, which the
        // offline relaunch below depends on.
        assertTrue(new DataBaseHelper(app).getEventDataJSON().contains("Open Source Summit 2026"));

        // The first map callback came before the details; coming back to the screen places the venue.
        controller.pause().resume();
        // The map's first child text holds the venue's coordinate pair and its address once the
        // venue has been placed after resume.
        TestBackend.await(() -> mapText(home).contains("[18.5204, 73.8567]"));
        assertTrue(mapText(home).contains("City Convention Centre, 12 Harbour Road, Pune"));

        // The first activity is destroyed before going offline, so the next one is a fresh launch
        // that can only use the stored copy; with a copy present the no-connection view stays
        // hidden.
        controller.pause().stop().destroy();
        offline();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Open Source Summit 2026", text(again, R.id.tvEventName));
        assertEquals(View.GONE, again.findViewById(R.id.viewNoConnection).getVisibility());
    }

    @Test
    public void aFailedRefreshKeepsTheStoredDetails() throws Exception {
        openHome().pause().stop().destroy();
        // the server answers "No such event" for an event it does not know
        new GeneralHelper(app).savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "999");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Nothing on screen changes on a failed refresh, so the test gives it a fixed time to
        // settle instead of waiting on a condition.
        TestBackend.settle(800);
        // String.valueOf turns a missing copy into "null", so that case fails the assertion
        // instead of throwing.
        assertTrue(String.valueOf(new DataBaseHelper(app).getEventDataJSON()).contains("Open Source Summit 2026"));
    }

    private static String mapText(HomeActivity home) {
        ViewGroup map = (ViewGroup) home.findViewById(R.id.mapInfo);
        // An empty string while the map has no child keeps the await in the map check waiting.
        return map.getChildCount() == 0 ? "" : ((TextView) map.getChildAt(0)).getText().toString();
    }

    @Test
    public void withoutConnectionOrCopyTheScreenSaysSo() {
        offline();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no connection and nothing stored, the no-connection view shows and the event info
        // block is hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewNoConnection).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.relEventInfo).getVisibility());
    }

    @Test
    public void floatingMenuDimsThePageAndSharesTheEvent() throws Exception {
        HomeActivity home = openHome().get();
        FloatingActionMenu menu = (FloatingActionMenu) home.findViewById(R.id.float_menu);
        // The test clicks the menu's last child, which opens the menu.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        assertTrue(menu.isOpened());
        // While the menu is open, the page is dimmed to 0.4 alpha and Join cannot be clicked;
        // sharing closes the menu and restores both.
        assertEquals(0.4f, home.findViewById(R.id.relEventInfo).getAlpha(), 0.001f);
        assertFalse(home.findViewById(R.id.btnJoin).isClickable());

        home.findViewById(R.id.fb_Share).performClick();
        // The share starts a chooser, and the actual share intent is carried in its EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Event Name: Open Source Summit 2026"));
        assertFalse(menu.isOpened());
        assertEquals(1.0f, home.findViewById(R.id.relEventInfo).getAlpha(), 0.001f);
        assertTrue(home.findViewById(R.id.btnJoin).isClickable());
    }

    @Test
    public void cabRequestOpensTheRideScreenAfterTheNotice() throws Exception {
        HomeActivity home = openHome().get();
        home.findViewById(R.id.fb_callcab).performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click on the positive button start the ride activity before the started
        // activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The ride screen is started for a result, so it is read from the for-result queue.
        Intent ride = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RideRequestActivity.class.getName(), ride.getComponent().getClassName());
    }

    @Test
    public void callDialogListsTheOrganisersPhoneAndEmail() throws Exception {
        HomeActivity home = openHome().get();
        home.findViewById(R.id.fb_call).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+91 20 5550 0101", ((TextView) dialog.findViewById(R.id.tvCallEvent)).getText().toString());
        assertEquals("hello@summit.example", ((TextView) dialog.findViewById(R.id.tvEmailEvent)).getText().toString());
    }

    @Test
    public void joiningTheCommunityByEmailCodeHidesJoin() throws Exception {
        GeneralHelper prefs = new GeneralHelper(app);
        prefs.savePreferences("logged_in_user_id", "3");
        prefs.savePreferences(UtilityEventApp.USER_KEY, "u3");
        prefs.savePreferences("logged_in_email_id", "chen@example.org");
        HomeActivity home = openHome().get();
        home.findViewById(R.id.btnJoin).performClick();
        final Dialog join = ShadowDialog.getLatestDialog();
        EditText email = (EditText) join.findViewById(R.id.etEnterEmail);
        // The join dialog prefills the email from logged_in_email_id.
        assertEquals("chen@example.org", email.getText().toString());

        email.setText("");
        // With the email empty, the tap only shows a toast and the code panel stays hidden.
        join.findViewById(R.id.tvSendEmail).performClick();
        assertEquals("Please enter email id first", ShadowToast.getTextOfLatestToast());

        email.setText("chen@example.org");
        join.findViewById(R.id.tvSendEmail).performClick();
        // The code panel appears only after the send request is answered.
        TestBackend.await(() -> join.findViewById(R.id.linearOTPPop).getVisibility() == View.VISIBLE);
        // The code the replacement mails for this address.
        String code = String.valueOf(1000 + ("chen@example.org".hashCode() & 0x7fffffff) % 9000);
        ((EditText) join.findViewById(R.id.etEnterOtp)).setText(code);
        join.findViewById(R.id.tvSendOTP).performClick();
        final ShadowActivity shadow = shadowOf(home);
        TestBackend.await(() -> shadow.peekNextStartedActivity() != null);
        // A correct code restarts HomeActivity and stores user_community_exist as "1".
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", prefs.loadPreferences("user_community_exist"));

        HomeActivity again = openHome().get();
        // On the next launch the stored membership hides Join.
        assertEquals(View.GONE, again.findViewById(R.id.btnJoin).getVisibility());
    }

    @Test
    public void aGuestWhoTapsJoinIsSentToLogin() throws Exception {
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(false);
        HomeActivity home = openHome().get();
        ((Button) home.findViewById(R.id.btnJoin)).performClick();
        // Because the user is not registered, the Join tap opens LoginSocial instead of the join
        // dialog.
        assertEquals(LoginSocial.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
