/*
 * Robolectric tests for the near-by attendees screen. setUp starts TestBackend, signs in user 2
 * with community membership and event 101, and turns both location providers on with location
 * permissions granted. deviceAt then plants a last-known GPS position. openNearBy opens the screen
 * through HomeActivity's drawer handler with item 51 and drains the main looper. One test starts
 * LocationUpdateService by hand so the position is sent and waits for the empty state. The other
 * disables GPS and looks for the enable prompt among shown dialogs.
 */
package com.zenbetra.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.LocationProviderNearBy;
import com.welvemex.social.LocationUpdateService;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Near-by attendees. The device's position comes from Robolectric's location shadow; the
 * location service sends it (update_user_location) and the screen lists who is near
 * (fetch_near_by_list). The nearest attendee and the card's bookmark, from a real sign-in:
 * SignedInJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class NearByJobsTest {

    /**
     * Kept so a test can turn a provider off after setUp.
     */
    private LocationManager locationManager;

    @Before
    public void setUp() {
        TestBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        GeneralHelper helper = new GeneralHelper(app);
        // the home screen makes the main event the current one
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "101");
        helper.savePreferences("event_color", "#3F51B5");
        helper.savePreferences("user_community_exist", "1");
        // Ben is a member of the event's community (home.json), which the near-by search needs
        helper.savePreferences("logged_in_user_id", "2");
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(true);
        locationManager = locationOn();
    }

    /** The device lets the app have its location, from both providers; no position is known yet. */
    public static LocationManager locationOn() {
        // With both permissions granted on the shadow application, the app's runtime location
        // permission checks succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // LocationProviderNearBy.location is static; clearing it means a later non-null value came
        // from this test's run.
        LocationProviderNearBy.location = null;
        return locationManager;
    }

    /**
     * Saves a GPS last-known fix at the given coordinates, stamped with the current time, e.g.
     * 28.6139, 77.2090 in the empty-state test.
     */
    public static void deviceAt(double lat, double lon) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private View openNearBy() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Position 51 opens the near-by screen through the drawer's selection handler; the view
        // argument is passed as null.
        home.onDrawerItemSelected(null, 51);
        // Draining the main looper runs posted transactions and callbacks before the container is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return home.findViewById(R.id.container_body);
    }

    @Test
    public void nobodyNearShowsTheEmptyState() throws Exception {
        deviceAt(28.6139, 77.2090);
        final View screen = openNearBy();
        // Creates the service and calls onStartCommand with flags 0 and start id 1, so the planted
        // position is sent.
        Robolectric.buildService(LocationUpdateService.class).create().startCommand(0, 1);
        // Both must hold: the second title is visible and the service has stored a location.
        TestBackend.await(() -> screen.findViewById(R.id.tvTitleNearBy2).getVisibility() == View.VISIBLE
                && LocationProviderNearBy.location != null);
        // settle(500) runs before the asserts so a late list reply cannot change the state checked
        // next.
        TestBackend.settle(500);
        assertEquals(View.GONE, screen.findViewById(R.id.image_slide_panel).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewNoConnection).getVisibility());
    }

    @Test
    public void locationOffAsksToTurnItOn() {
        // Only GPS is turned off; the network provider stays enabled, yet the screen still asks.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        View screen = openNearBy();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewNoConnection).getVisibility());
        boolean asked = false;
        // Every dialog shown during the test is scanned, since the prompt need not be the latest
        // one.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = (TextView) dialog.findViewById(android.R.id.message);
            // Or-ed so one showing dialog with the exact text is enough; the null check skips
            // dialogs without the standard message view.
            asked |= dialog.isShowing() && message != null
                    && message.getText().toString().equals("GPS is disabled in your device. Enable it?");
        }
        assertTrue(asked);
    }
}
