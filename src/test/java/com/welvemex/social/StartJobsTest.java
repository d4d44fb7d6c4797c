/*
 * Robolectric tests for the splash screen's routing against a test backend. setUp resets a static
 * flag on the splash, since static state outlives one test in the same process. Each test builds
 * the splash and reads where it goes through next, which waits for a started activity and returns
 * its class name. The cases cover a new user sent to login, a registered user sent home with the
 * event version stored, and a forced update dialog shown before any routing.
 */
package com.welvemex.social;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the version check, then login for a new user or home for a registered one. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private Application app;
    private GeneralHelper prefs;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        prefs = new GeneralHelper(app);
        // Clears the static version-check flag so a check started by an earlier test does not
        // block this one.
        SplashScreenActivity.isVersionCheckerRunning = false;
    }

    private String next(final SplashScreenActivity splash) throws Exception {
        final ShadowActivity shadow = shadowOf(splash);
        // peekNextStartedActivity leaves the intent in place for the wait; getNextStartedActivity
        // then consumes it.
        TestBackend.await(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aNewUserIsSentToLoginAfterTheVersionCheck() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(LoginSocial.class.getName(), next(splash));
        // The splash's own thread starts the next screen and then finishes, so the finish may come a moment later.
        TestBackend.await(splash::isFinishing);
    }

    @Test
    public void aRegisteredUserOfAnUpToDateAppGoesHome() throws Exception {
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        // An event id plus completed registration is what makes the user count as registered here.
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(true);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), next(splash));
        // The version check stores the event's version, "1.0" here, in preferences.
        assertEquals("1.0", prefs.loadPreferences("event_version"));
    }

    @Test
    public void aForcedNewerVersionShowsTheUpdateDialogFirst() throws Exception {
        // Priya is a user of event 102, whose newer version 2.0 is forced.
        TestBackend.signIn("priya@example.org", "priya123");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The sign-in's own progress dialog was the latest one until the version check answers.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvUpdate) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // While the update dialog is open the splash has started no next screen.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The update button opens the app's store listing with a view intent.
        update.findViewById(R.id.tvUpdate).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.welvemex.social", store.getDataString());

        // Cancelling the update continues to home instead of blocking the user.
        update.findViewById(R.id.tvCancelUpdate).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
