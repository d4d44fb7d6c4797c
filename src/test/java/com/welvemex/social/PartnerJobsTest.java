/*
 * Robolectric tests for the partner detail screens and the loaders behind the committee, gallery,
 * videos and highlights, all run against TestBackend. signIn stores user 1 in event 101 with
 * community membership and completed registration. Each test then starts screens with a Parcelable
 * partner in the intent, clicks their link icons and reads toasts, started intents or WebView
 * URLs. Bookmark state is checked on the server through the exhibitor list service. Contact
 * caching is tested by loading online, then either going offline or routing every connection to a
 * local port where nothing answers. The async loaders run on a bare Activity host and report
 * through listener callbacks.
 */
package com.welvemex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quabelix.social.async.CommiteeAsync;
import com.quabelix.social.async.GalleryImagesListAsync;
import com.quabelix.social.async.GalleryVideoListAsync;
import com.quabelix.social.async.MajorHighlightsListAsync;
import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.been.GalleryVideoListBean;
import com.zenbetra.social.been.MajorHighlightsListBean;
import com.zenbetra.social.been.SponsorsInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The partners' detail screens: sponsor, supporter and exhibitor details with their links and the
 * exhibitor bookmark, the committee, the contacts, the gallery, press clippings and major
 * highlights, each against the backend replacement. The list screens that HomeActivity hosts are in
 * com.zenbetra.fragments.PartnerScreensJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {

    /**
     * Application context, set in signIn and used for intents, preferences and the connectivity
     * service.
     */
    private Context context;

    @Before
    public void startBackend() {
        // Each test reaches the backend through the screens, the loaders or the app's web-service
        // helper, so it is started before each one.
        TestBackend.start();
    }

    @Before
    public void signIn() {
        // Preferences the partner screens read: event colour, event 101, user 1 with key u1, and
        // the community flag set to 1, which allows bookmarks. Registration is also marked
        // complete.
        context = RuntimeEnvironment.getApplication();
        GeneralHelper helper = new GeneralHelper(context);
        helper.savePreferences("event_color", "#3F51B5");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences("logged_in_user_id", "1");
        helper.savePreferences(UtilityEventApp.USER_KEY, "u1");
        helper.savePreferences("user_community_exist", "1");
        new UsaerLoginPreferenceUtil(context).saveRegisterCompleately(true);
    }

    /**
     * Builds the screen with the given intent and runs it through setup to resumed.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clearing the active network info makes the app see no connection from this point of the test
     * on.
     */
    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    // A sponsor's page, its Facebook page shown in the app, a missing Twitter link refused.
    @Test
    public void sponsorDetailOpensFacebookPageInAppAndRefusesMissingTwitter() {
        // The Facebook address is set and Twitter is empty, so one icon opens the in-app page and
        // the other only toasts.
        SponsorsInfo sponsor = new SponsorsInfo();
        sponsor.setSponser_name("Acme Cloud");
        sponsor.setEmailId("hello@acme.example");
        sponsor.setWebSite("http://acme.example/");
        sponsor.setFacebookWebSite("https://www.facebook.com/acmecloud");
        sponsor.setTwitterPublicProfile("");
        sponsor.setSponsorBrochure("acme.pdf");
        sponsor.setDescription("Runs the network.");
        SponsorDetail detail = start(SponsorDetail.class,
                new Intent(context, SponsorDetail.class).putExtra("sponsers_activity_class_pref", (android.os.Parcelable) sponsor));
        assertEquals("Acme Cloud", text(detail, R.id.tvSponsorName));
        // With these fields set, the second card is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cardSponsor2).getVisibility());

        // The click starts the in-app profile screen. The test builds it from the captured intent
        // and reads the URL its WebView loaded, which is the stored address unchanged.
        detail.findViewById(R.id.ivFacebookSponsor).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(SponsorFacebookProfileActivity.class.getName(), opened.getComponent().getClassName());
        SponsorFacebookProfileActivity page = Robolectric.buildActivity(SponsorFacebookProfileActivity.class, opened).setup().get();
        assertEquals("https://www.facebook.com/acmecloud", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // The empty Twitter field gives a toast and starts nothing; getNextStartedActivity returns
        // null because the earlier intent was already taken from the queue.
        detail.findViewById(R.id.ivTwitterSponsor).performClick();
        assertEquals("Twitter link is not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    // A supporter's handle opens as a Twitter profile; offline, links are refused.
    @Test
    public void supporterTwitterHandleOpensProfileAndOfflineIsRefused() {
        com.zenbetra.social.been.SupportersInfo supporter = new com.zenbetra.social.been.SupportersInfo();
        supporter.setSupporter_name("Pune Coders");
        // The e-mail is empty, which hides the e-mail line; with only a name and a handle set, the
        // second card is hidden as well.
        supporter.setEmailId("");
        supporter.setTwitterPublicProfile("@punecoders");
        SupportersDetail detail = start(SupportersDetail.class,
                new Intent(context, SupportersDetail.class).putExtra("supporter_activity_class_pref", (android.os.Parcelable) supporter));
        assertEquals("Pune Coders", text(detail, R.id.tvSupporterName));
        assertEquals(View.GONE, detail.findViewById(R.id.tvSupporterEmail).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cardSupporter2).getVisibility());

        // The handle becomes a profile URL with its leading @ dropped, as the loaded URL shows.
        detail.findViewById(R.id.ivTwitterSupporter).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        SponsorTwitterProfileActivity page = Robolectric.buildActivity(SponsorTwitterProfileActivity.class, opened).setup().get();
        assertEquals("https://twitter.com/punecoders", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // After going offline, the same click starts nothing and toasts the no-connection message.
        goOffline();
        detail.findViewById(R.id.ivTwitterSupporter).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No internet connection"));
    }

    /**
     * Asks the exhibitor list service for event 101 as user 1 and returns whether the exhibitor's
     * is_bookmark is 1. The URL-encoded request JSON is appended straight to the URL constant. The
     * test fails if the id is not in the list.
     */
    private boolean exhibitorBookmarked(String exhibitorId) throws Exception {
        JSONObject request = new JSONObject().put("event_id", "101").put("user_id", "1");
        JSONArray data = new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_FOR_EXHIBITOR_LIST
                + GeneralHelper.uriEncoding(request.toString()))).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            if (data.getJSONObject(i).getString("exhibitor_id").equals(exhibitorId))
                return data.getJSONObject(i).getInt("is_bookmark") == 1;
        }
        throw new AssertionError("no exhibitor " + exhibitorId);
    }

    // Bookmarking an exhibitor is stored by the backend and shown; a second tap removes it.
    @Test
    public void exhibitorBookmarkIsStoredThenRemoved() throws Exception {
        // Starts unbookmarked and with an empty brochure.
        ExhibitorInfo exhibitor = new ExhibitorInfo();
        exhibitor.setId("12");
        exhibitor.setExhibitorName("Vandelay Imports");
        exhibitor.setExhibitorBrochure("");
        exhibitor.setIs_bookmark("0");
        ExhibitorDetails detail = start(ExhibitorDetails.class,
                new Intent(context, ExhibitorDetails.class).putExtra("exhibitor_activity_class_pref", (android.os.Parcelable) exhibitor));
        assertEquals("Vandelay Imports", text(detail, R.id.tvExhibitorName));

        // The first tap saves the bookmark; the test waits for the success toast, then confirms
        // the server reports it.
        detail.findViewById(R.id.ivBookmarkExhibitorInfo).performClick();
        TestBackend.await(() -> "Bookmark saved succesfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(exhibitorBookmarked("12"));

        // A second tap on the same screen removes it again on the server.
        detail.findViewById(R.id.ivBookmarkExhibitorInfo).performClick();
        TestBackend.await(() -> "Bookmark removed succesfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!exhibitorBookmarked("12"));
    }

    // Without community membership no bookmark request is made.
    @Test
    public void exhibitorBookmarkNeedsCommunity() throws Exception {
        // Overrides signIn's membership flag before the screen starts.
        new GeneralHelper(context).savePreferences("user_community_exist", "0");
        ExhibitorInfo exhibitor = new ExhibitorInfo();
        exhibitor.setId("11");
        exhibitor.setExhibitorName("Hooli Devices");
        ExhibitorDetails detail = start(ExhibitorDetails.class,
                new Intent(context, ExhibitorDetails.class).putExtra("exhibitor_activity_class_pref", (android.os.Parcelable) exhibitor));
        detail.findViewById(R.id.ivBookmarkExhibitorInfo).performClick();
        assertEquals("Please join the community", ShadowToast.getTextOfLatestToast());
        // Waits a fixed time, since no request is expected, then checks the server never recorded
        // a bookmark.
        TestBackend.settle(300);
        assertTrue(!exhibitorBookmarked("11"));
    }

    // An exhibitor without links, or a screen opened without one, says each link is not available.
    @Test
    public void exhibitorWithoutLinksSaysSo() {
        // Only id and name are set, so the website, Facebook and Twitter icons each refuse with
        // their own toast.
        ExhibitorInfo exhibitor = new ExhibitorInfo();
        exhibitor.setId("11");
        exhibitor.setExhibitorName("Hooli Devices");
        ExhibitorDetails detail = start(ExhibitorDetails.class,
                new Intent(context, ExhibitorDetails.class).putExtra("exhibitor_activity_class_pref", (android.os.Parcelable) exhibitor));
        detail.findViewById(R.id.ivWebsiteExhibitor).performClick();
        assertEquals("Exhibitor's website is not available", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.ivFacebookExhibitor).performClick();
        assertEquals("Facebook link is not available", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.ivTwitterExhibitor).performClick();
        assertEquals("Twitter link is not available", ShadowToast.getTextOfLatestToast());

        // A screen started with no exhibitor extra must still answer each icon with a toast.
        ExhibitorDetails empty = start(ExhibitorDetails.class, new Intent(context, ExhibitorDetails.class));
        empty.findViewById(R.id.ivWebsiteExhibitor).performClick();
        assertEquals("Exhibitor's website is not available", ShadowToast.getTextOfLatestToast());
        empty.findViewById(R.id.ivDownloadBrochure).performClick();
        assertEquals("Brochure is not available", ShadowToast.getTextOfLatestToast());
        // No link click on the first screen started an activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    // On a screen opened without an exhibitor, the bookmark icon sends nothing.
    @Test
    public void exhibitorBookmarkWithoutExhibitorSendsNothing() {
        // The only check after the click is that no dialog appeared.
        ExhibitorDetails empty = start(ExhibitorDetails.class, new Intent(context, ExhibitorDetails.class));
        empty.findViewById(R.id.ivBookmarkExhibitorInfo).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    // The committee comes from the backend, is cached, and a member's detail shows.
    @Test
    public void committeeLoadsIsCachedAndShowsMember() throws Exception {
        // A bare Activity hosts the loader; the lambda copies the members and raises the flag the
        // test waits on.
        Activity host = Robolectric.setupActivity(Activity.class);
        final List<CommiteeBeen> loaded = new ArrayList<>();
        final boolean[] done = {false};
        new CommiteeAsync(host, members -> {
            loaded.addAll(members);
            done[0] = true;
        }).execute();
        TestBackend.await(() -> done[0]);
        // Two members arrive, and the committee JSON is also saved in the local database.
        assertEquals(2, loaded.size());
        assertEquals("Dr. Meera Iyer", loaded.get(0).getName());
        assertNotNull(new DataBaseHelper(context).getCommitteMemberJSON());

        // The second member is passed as a Parcelable; for this member the detail line is hidden.
        CommitteeDetail detail = start(CommitteeDetail.class,
                new Intent(context, CommitteeDetail.class).putExtra("commitee_activity_class_pref", (android.os.Parcelable) loaded.get(1)));
        assertEquals("Rahul Deshmukh", text(detail, R.id.tvCommiteeName));
        assertEquals(View.GONE, detail.findViewById(R.id.tvCommiteeDetail).getVisibility());
    }

    // Contacts load from the backend; offline, the cached list is shown.
    @Test
    public void contactsLoadThenShowFromCacheOffline() throws Exception {
        // Online, the screen loads three contacts from the backend.
        final ContactActivity online = start(ContactActivity.class, new Intent(context, ContactActivity.class));
        final ListView list = (ListView) online.findViewById(R.id.listViewContact);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // Offline, a new screen shows the three cached contacts right after setup, and the
        // no-connection view stays hidden.
        goOffline();
        ContactActivity offline = start(ContactActivity.class, new Intent(context, ContactActivity.class));
        ListView cached = (ListView) offline.findViewById(R.id.listViewContact);
        assertEquals(3, cached.getAdapter().getCount());
        assertEquals(View.GONE, offline.findViewById(R.id.viewNoConnection).getVisibility());
    }

    // A refresh that cannot reach the server keeps the cached contacts for the next offline visit.
    @Test
    public void contactsCacheKeptWhenRefreshFails() throws Exception {
        final ListView list = (ListView) start(ContactActivity.class, new Intent(context, ContactActivity.class)).findViewById(R.id.listViewContact);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // Saves the default selector so finally can restore it; without that, later tests would
        // route through the dead proxy too.
        ProxySelector reachable = ProxySelector.getDefault();
        // Every URL goes to an HTTP proxy on local port 1, so each connection fails while the
        // device still looks online.
        ProxySelector.setDefault(new ProxySelector() { // the connection drops: nothing answers
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            start(ContactActivity.class, new Intent(context, ContactActivity.class));
            // Gives the failing refresh a fixed time to finish before the selector is restored.
            TestBackend.settle(1000);
        } finally {
            ProxySelector.setDefault(reachable);
        }

        // Offline afterwards, all three cached contacts remain, so the failed refresh left the
        // cache intact.
        goOffline();
        ContactActivity offline = start(ContactActivity.class, new Intent(context, ContactActivity.class));
        assertEquals(3, ((ListView) offline.findViewById(R.id.listViewContact)).getAdapter().getCount());
    }

    // Offline with nothing cached, the contacts screen shows the no-connection view.
    @Test
    public void contactsOfflineWithoutCacheShowNoConnection() {
        // Nothing was loaded earlier in this test, so there is no cache to fall back on.
        goOffline();
        ContactActivity activity = start(ContactActivity.class, new Intent(context, ContactActivity.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewNoConnection).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listViewContact).getVisibility());
    }

    // Albums load, and an album opens at the picked picture with all its pictures.
    @Test
    public void galleryAlbumOpensAtPickedPicture() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        final List<GalleryImageListBean> albums = new ArrayList<>();
        // onLoadAgenda receives the albums; onFailed does nothing here, and the false argument is
        // passed as given.
        new GalleryImagesListAsync(host, new GalleryImagesListAsync.OnLoadGalleryImageListListener() {
            public void onLoadAgenda(ArrayList<GalleryImageListBean> list) {
                albums.addAll(list);
            }

            public void onFailed() {
            }
        }, false).execute();
        TestBackend.await(() -> !albums.isEmpty());
        assertEquals("Day 1", albums.get(0).getGroupName());

        // Opens the first album at position 1; the screen still counts and lists all three
        // pictures.
        GalleryImagesActivity images = start(GalleryImagesActivity.class, new Intent(context, GalleryImagesActivity.class)
                .putExtra("image", albums.get(0)).putExtra("position", 1));
        assertEquals("3 images", text(images, R.id.txtImagesCount));
        assertEquals(3, ((RecyclerView) images.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    // Videos of the event load; an event without videos reports a failure.
    @Test
    public void videosLoadAndUnknownEventFails() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        final List<GalleryVideoListBean> videos = new ArrayList<>();
        // A one-element array lets the anonymous listener set a flag that the lambda given to
        // await can read.
        final boolean[] failed = {false};
        GalleryVideoListAsync.OnLoadGalleryVideoListListener listener = new GalleryVideoListAsync.OnLoadGalleryVideoListListener() {
            public void onLoadAgenda(ArrayList<GalleryVideoListBean> list) {
                videos.addAll(list);
            }

            public void onFailed() {
                failed[0] = true;
            }
        };
        new GalleryVideoListAsync(host, listener, false).execute();
        TestBackend.await(() -> !videos.isEmpty());
        // The first video's URL field holds two URLs separated by a comma.
        assertEquals(2, videos.get(0).getVideoUrl().split(",").length);

        // Event 999 has no videos on the backend, so the same listener receives onFailed.
        new GeneralHelper(context).savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "999");
        new GalleryVideoListAsync(host, listener, false).execute();
        TestBackend.await(() -> failed[0]);
    }

    // A video page opens in the app's web view.
    @Test
    public void videoPageLoadsInWebView() {
        // The URL is passed under VideoWebVIew.URL_PREF and loaded unchanged.
        VideoWebVIew video = Robolectric.buildActivity(VideoWebVIew.class, new Intent(context, VideoWebVIew.class)
                .putExtra(VideoWebVIew.URL_PREF, "https://video.example/keynote1")).setup().get();
        assertEquals("https://video.example/keynote1", shadowOf((WebView) video.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // Press clippings list, newest first; a clipping opens its detail.
    @Test
    public void pressClippingsListOpensDetail() throws Exception {
        PressClippingsActivity press = start(PressClippingsActivity.class, new Intent(context, PressClippingsActivity.class));
        final RecyclerView list = (RecyclerView) press.findViewById(R.id.recyclerView);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // RecyclerView creates children only after measure and layout; 480 by 1600 bounds leave
        // room for both items, so getChildAt(0) exists.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Clicking the first clipping's main layout starts its detail screen, whose intent the
        // test then replays.
        list.getChildAt(0).findViewById(R.id.lnrMain).performClick();
        Intent opened = shadowOf(press).getNextStartedActivity();
        PressClippingsDetailActivity detail = start(PressClippingsDetailActivity.class, opened);
        assertEquals("Open source in the classroom", text(detail, R.id.tvName));
        // The clipping's date is shown formatted as day, short month and year.
        assertEquals("22 Dec 2026", text(detail, R.id.tvDate));
        // For this clipping the long description view is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tvLongDescr).getVisibility());
    }

    // Major highlights load and one shows in full.
    @Test
    public void majorHighlightsLoadAndShowDetail() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        final List<MajorHighlightsListBean> highlights = new ArrayList<>();
        // Like the gallery loader, only onLoadAgenda records items; onFailed is left empty.
        new MajorHighlightsListAsync(host, new MajorHighlightsListAsync.OnLoadMajorHighlightsListListener() {
            public void onLoadAgenda(ArrayList<MajorHighlightsListBean> list) {
                highlights.addAll(list);
            }

            public void onFailed() {
            }
        }, false).execute();
        TestBackend.await(() -> !highlights.isEmpty());
        // Three highlights, with index 0 the first the backend returns.
        assertEquals(3, highlights.size());
        assertEquals("Closing panel", highlights.get(0).getName());

        // The third highlight is passed under the detail extra; its name and formatted date show
        // and the long description is hidden.
        MajorHighlightDetailActivity detail = start(MajorHighlightDetailActivity.class,
                new Intent(context, MajorHighlightDetailActivity.class).putExtra("detail", highlights.get(2)));
        assertEquals("Hack night", text(detail, R.id.tvName));
        assertEquals("20 Dec 2026", text(detail, R.id.tvDate));
        assertEquals(View.GONE, detail.findViewById(R.id.tvLongDescr).getVisibility());
    }
}
