/*
 * Robolectric tests for asking for an attendee's business card and for the business-card lists of
 * cards received and requested. Each test runs against the local test backend. The fragments are
 * placed in a bare host activity whose container id matches the home screen's. A test switches the
 * signed-in user through preferences, then shows a fragment and waits for its rows, its empty view
 * or its no-connection view. The request case goes through the attendee profile screen built by
 * the profile tests, then checks the result from both users' sides.
 */
package com.zenbetra.vcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.ProfileJobsTest;
import com.welvemex.social.R;
import com.welvemex.social.TestBackend;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Asking for an attendee's business card on their profile (request_vcard), and the
 * business-card screen's lists of cards received and requested (get_vcard_list), with its empty and
 * offline states.
 */
@RunWith(RobolectricTestRunner.class)
public class VCardJobsTest {

    /** A plain host for the fragment, as the home screen would hold it. */
    public static class Host extends AppCompatActivity {
        /**
         * Sets the app theme before super.onCreate, so AppCompat views are created with it. The
         * frame takes the container_body id, so fragments can be placed where the home screen
         * would place them.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.container_body);
            setContentView(frame);
        }
    }

    private Host host;

    @Before
    public void setUp() {
        TestBackend.start();
        // setup() takes the host through create, start and resume, so it can take fragment
        // transactions at once.
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * Only the user id and event 101 are written. Each test calls this before showing a fragment,
     * so the fragment's request carries that user.
     */
    private void logIn(String userId) {
        GeneralHelper helper = new GeneralHelper(host);
        helper.savePreferences("logged_in_user_id", userId);
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
    }

    private View show(android.support.v4.app.Fragment fragment) {
        // commitNow runs the replace synchronously. Idling the main looper then runs the work the
        // fragment posted, so its view and first state exist when this returns.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    @Test
    public void receivedTabShowsTheCardsOfThoseWhoAskedForMine() throws Exception {
        logIn("1");
        View view = show(new VCardFragment());
        ViewPager pager = (ViewPager) view.findViewById(R.id.viewPagerVCard);
        assertEquals("Received", pager.getAdapter().getPageTitle(0));

        // The first child of the pager is taken to be the Received page, whose title was checked
        // above.
        final RecyclerView list = (RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerViewVcard);
        TestBackend.await(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Dana Khan", ((TextView) row.findViewById(R.id.tvVCardName)).getText().toString());
        assertEquals("Analyst at Umbrella", ((TextView) row.findViewById(R.id.tvVCardDesignation)).getText().toString());
        // The detail line joins email and phone with a newline.
        assertEquals("dana@example.org\n9800000004", ((TextView) row.findViewById(R.id.tvVCardDetail)).getText().toString());
    }

    @Test
    public void cardAskedForOnAProfileShowsInBothTabs() throws Exception {
        logIn("3");
        // The profile screen is opened as user 3, with the community and registration preferences
        // the app expects from a signed-in user.
        new GeneralHelper(host).savePreferences("user_community_exist", "1");
        new GeneralHelper(host).savePreferences("event_color", "#3F51B5");
        new UsaerLoginPreferenceUtil(host).saveRegisterCompleately(true);
        AttendeeProfile profile = ProfileJobsTest.openProfile("3", ProfileJobsTest.attendee("2", "Ben", "Cole", "Designer", "Globex"));
        assertEquals("Business card requested", toastAfter(profile.findViewById(R.id.btnBusinessCard)));
        // A second click on the same profile is refused, because user 3 has already asked user 2.
        assertEquals("You have already requested this business card", toastAfter(profile.findViewById(R.id.btnBusinessCard)));

        final View requested = show(new VCardRequestedFragment());
        final RecyclerView list = (RecyclerView) requested.findViewById(R.id.recyclerViewVcard);
        TestBackend.await(() -> list.getChildCount() > 0);
        assertEquals("Ben Cole", ((TextView) list.getChildAt(0).findViewById(R.id.tvVCardName)).getText().toString());
        // On the requester's side, the card's detail shows only the request state, not contact
        // details.
        assertEquals("Requested", ((TextView) list.getChildAt(0).findViewById(R.id.tvVCardDetail)).getText().toString());

        // Switching to user 2 in the same host shows the received side of the same request.
        logIn("2");
        final View received = show(new VCardReceivedFragment());
        final RecyclerView cards = (RecyclerView) received.findViewById(R.id.recyclerViewVcard);
        TestBackend.await(() -> cards.getChildCount() > 0);
        assertEquals("Chen Li", ((TextView) cards.getChildAt(0).findViewById(R.id.tvVCardName)).getText().toString());
    }

    private static String toastAfter(View view) throws Exception {
        // Clears earlier toasts, so the wait ends only on the toast this click causes.
        ShadowToast.reset();
        view.performClick();
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    // A row still loading Elif's picture that is used again for Asha's card, which has none, keeps
    // the default picture when Elif's arrives.
    @Test
    public void rowUsedAgainForACardWithoutPictureKeepsTheDefault() throws Exception {
        logIn("4");
        final RecyclerView list = (RecyclerView) show(new VCardRequestedFragment()).findViewById(R.id.recyclerViewVcard);
        // Waits until the second row's picture has actually loaded, so the image service is known
        // to answer for that card.
        TestBackend.await(() -> list.getChildCount() == 2
                && ((ImageView) list.getChildAt(1).findViewById(R.id.ivVCardProfile)).getDrawable() instanceof BitmapDrawable);
        // After the cache is cleared, binding position 1 again has to load the picture afresh,
        // which leaves a load pending when the row is rebound to position 0.
        new ImageLoader(host).clearCache();
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(0));
        list.getAdapter().onBindViewHolder(row, 1);
        list.getAdapter().onBindViewHolder(row, 0);
        // Gives the pending picture load time to finish. If it were applied to the row, the
        // default picture would be replaced.
        TestBackend.settle(500);
        Drawable picture = ((ImageView) row.itemView.findViewById(R.id.ivVCardProfile)).getDrawable();
        assertEquals(R.drawable.default_profile_pic, shadowOf(picture).getCreatedFromResId());
    }

    @Test
    public void requestedTabWithoutRequestsShowsTheEmptyView() throws Exception {
        logIn("5");
        final View view = show(new VCardRequestedFragment());
        // User 5 has no requests. The empty view appears once the answer comes back, and the list
        // is hidden.
        TestBackend.await(() -> view.findViewById(R.id.linearNotDataVCard).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.recyclerViewVcard).getVisibility());
    }

    @Test
    public void offlineShowsTheNoConnectionViewAndAsksNothing() throws Exception {
        logIn("1");
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the fragment sees no connection when it is shown.
        shadowOf(cm).setActiveNetworkInfo(null);
        View view = show(new VCardReceivedFragment());
        assertEquals(View.VISIBLE, view.findViewById(R.id.viewNoConnection).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.recyclerViewVcard).getVisibility());
        // The adapter is never set, so the fragment filled no list offline.
        assertTrue(((RecyclerView) view.findViewById(R.id.recyclerViewVcard)).getAdapter() == null);
    }
}
