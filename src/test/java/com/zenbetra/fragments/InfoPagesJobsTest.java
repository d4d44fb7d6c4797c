/*
 * Robolectric tests for the QR code, FAQ and advertisement screens and for StaticLinkAsync, all
 * run against TestBackend. setUp starts the backend and saves a signed-in user, event 101, user
 * key u1 and an event colour. Each screen test then hosts its fragment in a fresh HomeActivity
 * through show. It waits with TestBackend.await until the backend's answer changes visibilities or
 * fills a list. offline removes the active network so screens take their no-connection path. The
 * static-link test runs the task directly and waits for its listener to hand over the map.
 */
package com.zenbetra.fragments;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quabelix.social.async.StaticLinkAsync;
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
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user's QR code, the FAQ, the advertisement and the event's static links. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesJobsTest {
    /**
     * Both are set anew in setUp for every test.
     */
    private Application app;
    private GeneralHelper prefs;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        prefs = new GeneralHelper(app);
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "101");
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        prefs.savePreferences("logged_in_user_id", "1");
        // u1 is the user key that qrCodeIsRefusedWithAWrongKey overwrites with not-the-key.
        prefs.savePreferences(UtilityEventApp.USER_KEY, "u1");
        prefs.savePreferences("event_color", "#1E88E5");
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(true);
        // HomeActivity.flag is static and could keep a value from an earlier test, so each test
        // starts it at 0.
        HomeActivity.flag = 0;
    }

    /** Home with the page put in its main container, as the drawer does. */
    private HomeActivity show(Fragment page) {
        // setup drives the activity through create, start and resume before the page is swapped
        // in.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // commitNow returns only once the page's view exists, so callers can look up its views at
        // once.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, page).commitNow();
        return home;
    }

    /**
     * With no active NetworkInfo set on the ConnectivityManager shadow, any query for the active
     * network finds none.
     */
    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void qrCodeOfTheSignedInUserIsShown() throws Exception {
        final HomeActivity home = show(new QRCodeFragment());
        // Waits until the backend's reply has made both the QR card and its code text visible.
        TestBackend.await(() -> home.findViewById(R.id.cardImageHotel).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.tvQRCode).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.viewNoQRCode).getVisibility());
    }

    @Test
    public void qrCodeIsRefusedWithAWrongKey() throws Exception {
        // A user key the backend does not accept for user 1.
        prefs.savePreferences(UtilityEventApp.USER_KEY, "not-the-key");
        final HomeActivity home = show(new QRCodeFragment());
        TestBackend.await(() -> home.findViewById(R.id.viewNoQRCode).getVisibility() == View.VISIBLE);
        // The refusal reaches the user as a toast as well as through the no-QR view.
        assertEquals("Please sign in to get your QR code", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.cardImageHotel).getVisibility());
    }

    @Test
    public void qrCodeOfflineShowsTheNoConnectionView() {
        // Must run before show so the fragment finds no network while its view is created.
        offline();
        HomeActivity home = show(new QRCodeFragment());
        // Checked without await, so the offline branch is already taken while commitNow builds the
        // view.
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewNoConnection).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linearQRCode).getVisibility());
    }

    @Test
    public void faqListsTheEventsQuestionsAndOpensAnAnswer() throws Exception {
        // FaqActivity is a Fragment here, since show accepts only fragments.
        final HomeActivity home = show(new com.zenbetra.settingsactivity.FaqActivity());
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView);
        // The event's FAQ in the backend data has three questions.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // RecyclerView makes item views only when laid out; measure with 0 specs (unspecified) and
        // a 600 by 2000 layout let findViewByPosition return the first row.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Where do I collect my badge?", ((TextView) first.findViewById(R.id.tvFaqQuestion)).getText().toString());
        // The answer stays hidden until its question row is tapped.
        assertEquals(View.GONE, first.findViewById(R.id.tvFaqAnswer).getVisibility());
        first.findViewById(R.id.linearFaqQuestion).performClick();
        // Laid out again so the list rebinds the tapped row in its opened state.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        // Position 0 is looked up again because the click can rebind or replace the row's view.
        View opened = list.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, opened.findViewById(R.id.tvFaqAnswer).getVisibility());
    }

    @Test
    public void faqOfflineShowsTheConnectionImage() {
        offline();
        HomeActivity home = show(new com.zenbetra.settingsactivity.FaqActivity());
        assertEquals(View.VISIBLE, home.findViewById(R.id.noFaqConnection).getVisibility());
    }

    @Test
    public void advertisementSaysThereIsNoneOrLoadsTheSideBarsAddress() {
        // Event 102 has no side bar data, so no advertisement address is saved for it.
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "102");
        // With no address saved for event 102, the page shows its no-data view.
        HomeActivity home = show(new AdvertisementFragment());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearNoData).getVisibility());

        // Once an address is saved, a second home and page load it into the WebView.
        prefs.savePreferences("advertisement_url", "http://summit.example/partners-offer");
        home = show(new AdvertisementFragment());
        assertEquals("http://summit.example/partners-offer",
                shadowOf((WebView) home.findViewById(R.id.torritra_website)).getLastLoadedUrl());
    }

    @Test
    public void staticLinksOfTheEventArriveFromTheBackend() throws Exception {
        // AtomicReference carries the listener's map out of the callback to the waiting test
        // thread.
        final AtomicReference<HashMap<String, String>> links = new AtomicReference<>();
        new StaticLinkAsync(app, new StaticLinkAsync.OnGetStaticLinkListener() {
            @Override
            public void onGetData(HashMap<String, String> staticLinks) {
                links.set(staticLinks);
            }

            // A failure leaves links null, so the await below is what reports it.
            @Override
            public void onFailRequested() {
            }
        }).execute();
        // Waits until onGetData has delivered a map.
        TestBackend.await(() -> links.get() != null);
        // privacy_policy and virtual_map are two keys of the map the backend returns for the
        // event.
        assertEquals("http://summit.example/privacy-policy.pdf", links.get().get("privacy_policy"));
        assertEquals("http://summit.example/venue-map", links.get().get("virtual_map"));
    }
}
