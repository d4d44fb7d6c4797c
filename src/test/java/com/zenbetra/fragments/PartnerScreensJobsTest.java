package com.zenbetra.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvemex.social.CaseStudyActivity;
import com.welvemex.social.CommitteeDetail;
import com.welvemex.social.ExhibitorDetails;
import com.welvemex.social.GalleryImagesActivity;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.MajorHighlightDetailActivity;
import com.welvemex.social.R;
import com.welvemex.social.ScheduleQuestion;
import com.welvemex.social.SponsorDetail;
import com.welvemex.social.SupportersDetail;
import com.welvemex.social.TestBackend;
import com.welvemex.social.TravelActivity;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The partners' list screens as HomeActivity's drawer opens them (sponsors, exhibitors, supporters,
 * committee, contacts, logistics, venue map, gallery, documents, tweet wall), and the screens that
 * HomeActivity hosts without a drawer row (travel, venue and city, major highlights, highlights,
 * case studies, e-paper), each against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerScreensJobsTest {

    private Context context;
    private GeneralHelper helper;
    private HomeActivity home;

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        helper = new GeneralHelper(context);
        helper.savePreferences("event_color", "#3F51B5");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "101");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences("logged_in_user_id", "1");
        helper.savePreferences(UtilityEventApp.USER_KEY, "u1");
        helper.savePreferences("user_community_exist", "1");
        new UsaerLoginPreferenceUtil(context).saveRegisterCompleately(true);
        HomeActivity.flag = 0;
    }

    private void startHome() {
        if (home == null) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        }
    }

    /**
     * Waits till the side-bar data that HomeActivity's drawer or a screen asked for is stored (it
     * stores the venue map last read), then clears the map again to mark the next arrival.
     */
    private void awaitSideBar() throws Exception {
        TestBackend.await(() -> !helper.loadPreferences("event_map").isEmpty());
        helper.savePreferences("event_map", "");
    }

    /** Starts HomeActivity (once) and taps the drawer's main-menu row at the position. */
    private <T extends Fragment> T drawer(int position) {
        startHome();
        HomeActivity.drawerFragment.onItemClicked(null, position);
        ShadowLooper.shadowMainLooper().idle();
        return (T) home.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** Shows a screen that HomeActivity hosts but its drawer has no row for. */
    private <T extends Fragment> T host(T fragment) {
        startHome();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commitNow();
        return fragment;
    }

    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    private Intent nextStarted() {
        return shadowOf(home).getNextStartedActivity();
    }

    // The sponsors list comes from the backend in its categories; a row opens the sponsor,
    // whose brochure opens, or is refused where there is none.
    @Test
    public void sponsorsListByCategoryOpensSponsor() throws Exception {
        final ListView list = drawer(10).getView().findViewById(R.id.listViewSponsors);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        View third = list.getAdapter().getView(2, null, list);
        assertEquals("Platinum Sponsors", text(first, R.id.tvTitleSponsors));
        assertEquals("Gold Sponsors", text(second, R.id.tvTitleSponsors));
        assertEquals(View.GONE, third.findViewById(R.id.tvTitleSponsors).getVisibility());

        second.performClick();
        Intent opened = nextStarted();
        SponsorDetail detail = Robolectric.buildActivity(SponsorDetail.class, opened).setup().get();
        assertEquals("Globex Data", ((TextView) detail.findViewById(R.id.tvSponsorName)).getText().toString());
        detail.findViewById(R.id.tvDownloadBrochure).performClick();
        assertEquals("Brochure is not available", ShadowToast.getTextOfLatestToast());

        first.performClick();
        detail = Robolectric.buildActivity(SponsorDetail.class, nextStarted()).setup().get();
        detail.findViewById(R.id.tvDownloadBrochure).performClick();
        Intent brochure = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, brochure.getAction());
        assertEquals(UtilityEventApp.SPONSOR_BROCHURE_PATH + "acme.pdf", brochure.getDataString());
    }

    // Offline with nothing cached, the sponsors screen shows the no-connection view.
    @Test
    public void sponsorsOfflineWithoutCacheShowNoConnection() {
        goOffline();
        View screen = drawer(10).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewNoConnection).getVisibility());
        assertNull(((ListView) screen.findViewById(R.id.listViewSponsors)).getAdapter());
    }

    private static int storedBookmark(String exhibitorId) throws Exception {
        JSONObject request = new JSONObject().put("event_id", "101").put("user_id", "2");
        JSONArray data = new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_FOR_EXHIBITOR_LIST
                + GeneralHelper.uriEncoding(request.toString()))).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            if (data.getJSONObject(i).getString("exhibitor_id").equals(exhibitorId))
                return data.getJSONObject(i).getInt("is_bookmark");
        }
        throw new AssertionError("no exhibitor " + exhibitorId);
    }

    // An exhibitor is bookmarked from the list and unbookmarked, as the backend keeps it; a row opens it.
    @Test
    public void exhibitorBookmarkToggledFromListAndOpened() throws Exception {
        helper.savePreferences("logged_in_user_id", "2");
        helper.savePreferences(UtilityEventApp.USER_KEY, "u2");
        final ListView list = drawer(12).getView().findViewById(R.id.listViewExhibitors);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Hooli Devices", text(row, R.id.tvExhibitorName));

        row.findViewById(R.id.ivExhibitorBoomkark).performClick();
        TestBackend.await(() -> "Bookmark saved succesfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, storedBookmark("11"));
        row.findViewById(R.id.ivExhibitorBoomkark).performClick();
        TestBackend.await(() -> "Bookmark removed succesfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, storedBookmark("11"));

        row.performClick();
        ExhibitorDetails detail = Robolectric.buildActivity(ExhibitorDetails.class, nextStarted()).setup().get();
        assertEquals("Hooli Devices", ((TextView) detail.findViewById(R.id.tvExhibitorName)).getText().toString());
    }

    // A user outside the event's community (as the event info reports) can't bookmark.
    @Test
    public void exhibitorBookmarkFromListNeedsCommunity() throws Exception {
        final ListView list = drawer(12).getView().findViewById(R.id.listViewExhibitors);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        TestBackend.await(() -> helper.loadPreferences("user_community_exist").equals("0"));
        list.getAdapter().getView(1, null, list).findViewById(R.id.ivExhibitorBoomkark).performClick();
        assertEquals("Please join community", ShadowToast.getTextOfLatestToast());
    }

    // The exhibitors search finds an exhibitor by its name as the user types it.
    @Test
    public void exhibitorSearchFindsTheNameAsTyped() throws Exception {
        final ListView list = drawer(12).getView().findViewById(R.id.listViewExhibitors);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.df_search).getActionView();
        search.setQuery("Hooli", false);
        TestBackend.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Hooli Devices", text(list.getAdapter().getView(0, null, list), R.id.tvExhibitorName));
    }

    // The supporters list comes from the backend, and a row opens the supporter's page.
    @Test
    public void supportersListOpensSupporterPage() throws Exception {
        final ListView list = drawer(11).getView().findViewById(R.id.listViewSupporters);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(0, null, list).performClick();
        SupportersDetail detail = Robolectric.buildActivity(SupportersDetail.class, nextStarted()).setup().get();
        assertEquals("Open Source Initiative Club", ((TextView) detail.findViewById(R.id.tvSupporterName)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cardSupporter2).getVisibility());
    }

    // Offline with nothing cached, the supporters screen shows the no-connection view.
    @Test
    public void supportersOfflineWithoutCacheShowNoConnection() {
        goOffline();
        View screen = drawer(11).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewNoConnection).getVisibility());
        assertNull(((ListView) screen.findViewById(R.id.listViewSupporters)).getAdapter());
    }

    // The committee loads, a member opens, and offline the cached members still show.
    @Test
    public void committeeLoadsOpensMemberAndShowsCacheOffline() throws Exception {
        final ListView list = drawer(9).getView().findViewById(R.id.listViewChiefGuest);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(0, null, list).performClick();
        CommitteeDetail detail = Robolectric.buildActivity(CommitteeDetail.class, nextStarted()).setup().get();
        assertEquals("Dr. Meera Iyer", ((TextView) detail.findViewById(R.id.tvCommiteeName)).getText().toString());

        goOffline();
        final ListView cached = drawer(9).getView().findViewById(R.id.listViewChiefGuest);
        TestBackend.await(() -> cached.getAdapter() != null && cached.getAdapter().getCount() == 2);
    }

    // Offline with nothing cached, the committee screen shows the no-connection view.
    @Test
    public void committeeOfflineWithoutCacheShowNoConnection() throws Exception {
        goOffline();
        final View screen = drawer(9).getView();
        TestBackend.await(() -> screen.findViewById(R.id.viewNoConnection).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.listViewChiefGuest).getVisibility());
    }

    // The contacts screen lists the event's contacts from the backend.
    @Test
    public void contactsListFromDrawer() throws Exception {
        final ListView list = drawer(19).getView().findViewById(R.id.listViewContact);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }

    // Logistics lists the stored side-bar links by title; a title opens its document.
    @Test
    public void logisticsTitleOpensItsDocument() throws Exception {
        startHome();
        awaitSideBar();
        helper.savePreferences("logistics", "{\"logistic\":[\"http://summit.example/hotels.pdf\",\"http://summit.example/airport.pdf\"],"
                + "\"logisticQ\":[\"Hotels\",\"Airport transfer\"]}");
        ListView list = drawer(17).getView().findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        Intent opened = nextStarted();
        assertEquals("Airport transfer", opened.getStringExtra("title"));
        CaseStudyActivity document = Robolectric.buildActivity(CaseStudyActivity.class, opened).setup().get();
        assertEquals("https://docs.google.com/viewer?url=http://summit.example/airport.pdf",
                shadowOf((WebView) document.findViewById(R.id.torritra_website)).getLastLoadedUrl());
    }

    // Travel shows its page; an in-page "ask" link opens the question screen.
    @Test
    public void travelPageLoadsAndAskLinkOpensQuestions() {
        View screen = host(new TravelActivity("http://summit.example/travel")).getView();
        WebView web = screen.findViewById(R.id.webView);
        assertEquals("http://summit.example/travel", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://eventapp.example/session/ask/7");
        Intent opened = nextStarted();
        assertEquals(ScheduleQuestion.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("agendaID"));
    }

    // Travel without a page shows the no-map view; offline, the no-connection view.
    @Test
    public void travelWithoutPageOrOffline() {
        View screen = host(new TravelActivity()).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.NoMap).getVisibility());
        goOffline();
        screen = host(new TravelActivity("http://summit.example/travel")).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewNoConnection).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.webView).getVisibility());
    }

    // Offline, Travel's loading indicator goes away, so the no-connection view can be used.
    @Test
    public void travelOfflineReleasesTheScreen() {
        goOffline();
        host(new TravelActivity("http://summit.example/travel"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // Travel recreated by the system, as on rotation, loads its page again instead of the no-map view.
    @Test
    public void travelPageLoadsAgainWhenRecreated() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        host(new TravelActivity("http://summit.example/travel"));
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        controller = Robolectric.buildActivity(HomeActivity.class).create(state);
        final View[] screen = new View[1];
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f instanceof TravelActivity) screen[0] = v;
            }
        }, false);
        controller.start();
        assertEquals(View.GONE, screen[0].findViewById(R.id.NoMap).getVisibility());
        assertEquals("http://summit.example/travel", shadowOf((WebView) screen[0].findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // Venue and city texts open to full length with MORE and close with LESS.
    @Test
    public void venueAndCityMoreAndLess() {
        View screen = host(new VenueAndCityFragment()).getView();
        TextView more = screen.findViewById(R.id.tvMore2);
        more.performClick();
        assertEquals("LESS", more.getText().toString());
        assertEquals(Integer.MAX_VALUE, ((TextView) screen.findViewById(R.id.tvDescription2)).getMaxLines());
        more.performClick();
        assertEquals("MORE", more.getText().toString());
        assertEquals(4, ((TextView) screen.findViewById(R.id.tvDescription2)).getMaxLines());
    }

    // With no venue map stored the screen says so (the map itself: SignedInJobsTest).
    @Test
    public void venueMapSaysSoWhileNoneIsStored() throws Exception {
        startHome();
        awaitSideBar();
        View screen = drawer(14).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearNotDataBookmark).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ivVenueMap).getVisibility());
    }

    // Albums show as tabs, a picture opens its album; videos show and open their page.
    @Test
    public void galleryPicturesAndVideos() throws Exception {
        View screen = drawer(15).getView();
        final TabLayout tabs = screen.findViewById(R.id.tabs);
        final RecyclerView grid = screen.findViewById(R.id.recyclerView);
        TestBackend.await(() -> tabs.getTabCount() == 2 && grid.getAdapter() != null);
        assertEquals("Day 1", tabs.getTabAt(0).getText().toString());
        assertEquals(3, grid.getAdapter().getItemCount());
        layout(grid);
        grid.getChildAt(2).findViewById(R.id.ivThumb).performClick();
        Intent opened = nextStarted();
        assertEquals(GalleryImagesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("position", -1));

        screen.findViewById(R.id.btnVideos).performClick();
        TestBackend.await(() -> tabs.getTabCount() == 1 && "Keynotes".equals(tabs.getTabAt(0).getText().toString()));
        assertEquals(2, grid.getAdapter().getItemCount());
        layout(grid);
        grid.getChildAt(1).findViewById(R.id.ivThumb).performClick();
        opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://video.example/keynote2", opened.getDataString());
    }

    // While the videos load, the albums' tabs and pictures are no longer there to be tapped.
    @Test
    public void galleryHidesAlbumsWhileVideosLoad() throws Exception {
        View screen = drawer(15).getView();
        final TabLayout tabs = screen.findViewById(R.id.tabs);
        final RecyclerView grid = screen.findViewById(R.id.recyclerView);
        TestBackend.await(() -> tabs.getTabCount() == 2 && grid.getAdapter() != null);
        screen.findViewById(R.id.btnVideos).performClick();
        assertFalse(tabs.isShown());
        assertFalse(grid.isShown());
    }

    // Offline, the gallery shows the no-connection view instead of the albums.
    @Test
    public void galleryOffline() {
        goOffline();
        View screen = drawer(15).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewNoConnection).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.relLayGallery).getVisibility());
    }

    // Major highlights fill the grid from the backend; a card opens the highlight.
    @Test
    public void majorHighlightsGridOpensHighlight() throws Exception {
        final RecyclerView grid = host(new MajorHighlightsFragment()).getView().findViewById(R.id.recyclerView);
        TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        layout(grid);
        grid.getChildAt(0).findViewById(R.id.lnrMain).performClick();
        MajorHighlightDetailActivity detail = Robolectric.buildActivity(MajorHighlightDetailActivity.class, nextStarted()).setup().get();
        assertEquals("Closing panel", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
    }

    // Offline, major highlights show the no-connection view.
    @Test
    public void majorHighlightsOffline() {
        goOffline();
        View screen = host(new MajorHighlightsFragment()).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewNoConnection).getVisibility());
    }

    // The highlights screen lists its six highlights.
    @Test
    public void highlightsListed() {
        RecyclerView list = host(new HighlightsFragment()).getView().findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
    }

    // Documents from the drawer and case studies list titles and open their document.
    @Test
    public void documentsAndCaseStudiesOpenTheirDocument() throws Exception {
        startHome();
        awaitSideBar();
        helper.savePreferences("document", "{\"document\":[\"http://summit.example/brochure.pdf\"],\"documentQ\":[\"Brochure\"]}");
        ListView list = drawer(18).getView().findViewById(R.id.listView);
        assertEquals("Brochure", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertEquals("http://summit.example/brochure.pdf", nextStarted().getStringExtra("url"));
        awaitSideBar();

        helper.savePreferences("case_study", "{\"caseStudy\":[\"http://summit.example/cs1.pdf\",\"http://summit.example/cs2.pdf\"],"
                + "\"caseStudyQ\":[\"Scaling a meetup\",\"Funding a project\"]}");
        list = host(new CaseStudyFragment()).getView().findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        Intent opened = nextStarted();
        assertEquals(CaseStudyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://summit.example/cs2.pdf", opened.getStringExtra("url"));
    }

    // An e-paper entry opens its document outside the app.
    @Test
    public void ePaperEntryOpensDocument() {
        View screen = host(new EPaperFragment()).getView();
        screen.findViewById(R.id.tvEpaper3).performClick();
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().startsWith("https://drive.google.com/file/d/"));
    }

    // The tweet wall lists the event account's tweets that twitter4j fetched.
    @Test
    public void tweetWallListsEventTweets() throws Exception {
        final ListView tweets = drawer(20).getView().findViewById(R.id.listTweets);
        TestBackend.await(() -> tweets.getAdapter() != null);
        assertEquals(2, tweets.getAdapter().getCount());
        View newest = tweets.getAdapter().getView(0, null, tweets);
        assertEquals("@sampleaccount", text(newest, R.id.tvTweetsName));
        assertEquals("Keynote hall is full, overflow room B is streaming.", text(newest, R.id.tvTweetsText));
    }

    // On a German device, whose date has two words, the tweets show with their date.
    @Test
    @Config(qualifiers = "de")
    public void tweetWallListsTweetsOnAGermanDevice() throws Exception {
        final ListView tweets = drawer(20).getView().findViewById(R.id.listTweets);
        TestBackend.await(() -> tweets.getAdapter() != null);
        View newest = tweets.getAdapter().getView(0, null, tweets);
        assertTrue(text(newest, R.id.tvTweetDate).matches("\\d\\d\\.\\d\\d\\.\\d{4}, \\S+"));
    }

    // Offline, the tweet wall shows the no-connection view instead of the timeline.
    @Test
    public void tweetWallOffline() {
        goOffline();
        View screen = drawer(20).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewNoConnection).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.timeline_webview).getVisibility());
    }
}
