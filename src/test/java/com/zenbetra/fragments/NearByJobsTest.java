package com.zenbetra.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.LocationProviderNearBy;
import com.welvemex.social.LocationUpdateService;
import com.welvemex.social.R;
import com.welvemex.social.TestBackend;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 3: near-by attendees. The device's position comes from Robolectric's location shadow; the
 * location service sends it (update_user_location) and the screen lists who is near
 * (fetch_near_by_list).
 */
@RunWith(RobolectricTestRunner.class)
public class NearByJobsTest {

    private LocationManager locationManager;
    private HomeActivity home;

    @Before
    public void setUp() {
        TestBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        GeneralHelper helper = new GeneralHelper(app);
        // the home screen makes the main event the current one
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "101");
        helper.savePreferences("event_color", "#3F51B5");
        helper.savePreferences("user_community_exist", "1");
        // Ben is a member of the event's community (b.json), which the near-by search needs
        helper.savePreferences("logged_in_user_id", "2");
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LocationProviderNearBy.location = null;
    }

    /** My Favorites (second menu) leaves HomeActivity.flag at 1; the screens of other tests expect the first menu. */
    @After
    public void backToTheFirstMenu() {
        HomeActivity.flag = 0;
    }

    private void deviceAt(double lat, double lon) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private View openNearBy() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onDrawerItemSelected(null, 51);
        shadowOf(Looper.getMainLooper()).idle();
        return home.findViewById(R.id.container_body);
    }

    @Test
    public void positionIsSentAndTheNearestAttendeeIsShown() throws Exception {
        deviceAt(18.5204, 73.8567);
        final View screen = openNearBy();
        // the service has the position from the location shadow, sends it and tells the screen
        Robolectric.buildService(LocationUpdateService.class).create().startCommand(0, 1);
        TestBackend.await(() -> screen.findViewById(R.id.image_slide_panel).getVisibility() == View.VISIBLE);
        assertEquals("Chen Li", ((TextView) screen.findViewById(R.id.tvCardName)).getText().toString());
        assertNotNull(LocationProviderNearBy.location);

        // the backend holds Ben's position now: from where Chen stands, he is near
        JSONObject request = new JSONObject().put("event_id", "101").put("user_id", "3").put("lat", "18.5250").put("long", "73.8600").put("page", "1");
        JSONArray near = new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_FOR_FETCH_NEAR_BY_LIST + GeneralHelper.uriEncoding(request.toString()))).getJSONArray("data");
        assertEquals("2", near.getJSONObject(0).getString("user_id"));

        // the bookmark sends the last card off: the next page has nobody, and Chen is among Ben's favourites
        screen.findViewById(R.id.btnBookmark).performClick();
        TestBackend.await(() -> screen.findViewById(R.id.tvTitleNearBy2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.image_slide_panel).getVisibility());
        HomeActivity.flag = 1;
        home.onDrawerItemSelected(null, 3);
        shadowOf(Looper.getMainLooper()).idle();
        final ListView favourites = home.findViewById(R.id.lvUserBookmark);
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

    @Test
    public void nobodyNearShowsTheEmptyState() throws Exception {
        deviceAt(28.6139, 77.2090);
        final View screen = openNearBy();
        Robolectric.buildService(LocationUpdateService.class).create().startCommand(0, 1);
        TestBackend.await(() -> screen.findViewById(R.id.tvTitleNearBy2).getVisibility() == View.VISIBLE
                && LocationProviderNearBy.location != null);
        TestBackend.settle(500);
        assertEquals(View.GONE, screen.findViewById(R.id.image_slide_panel).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewNoConnection).getVisibility());
    }

    @Test
    public void locationOffAsksToTurnItOn() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        View screen = openNearBy();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewNoConnection).getVisibility());
        boolean asked = false;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = (TextView) dialog.findViewById(android.R.id.message);
            asked |= dialog.isShowing() && message != null
                    && message.getText().toString().equals("GPS is disabled in your device. Enable it?");
        }
        assertTrue(asked);
    }
}
