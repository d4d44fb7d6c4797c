/*
 * Runs Robolectric tests of the activity feed's screens and background jobs against TestBackend,
 * with user 1 of event 101 signed in. The feed is opened from HomeActivity's drawer, or a single
 * tab is hosted alone in a bare activity. The local await moves the main looper's clock forward so
 * async results and posted UI work are applied. Most checks compare the bound rows on screen with
 * what the service now returns through direct OkHttp form posts, so the UI and the stored state
 * must agree. Several tests change the backend by liking, voting, commenting or deleting.
 */
package com.zenbetra.activityStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.welvemex.social.TestBackend;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The activity feed's jobs, run from its screens against the backend replacement; user 1 is signed in. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

    @Before
    public void startBackend() {
        // Every screen and query below needs the backend running before it is created.
        TestBackend.start();
    }

    @Before
    public void signIn() {
        // Both event id keys are set to 101, together with the community and registration flags;
        // all of these are written before any screen is built, so each screen reads them on
        // creation.
        GeneralHelper helper = new GeneralHelper(RuntimeEnvironment.getApplication());
        helper.savePreferences("logged_in_user_id", "1");
        helper.savePreferences("logged_in_firstname", "Asha");
        helper.savePreferences("logged_in_lastname", "Rao");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "101");
        helper.savePreferences("event_color", "#3F51B5");
        helper.savePreferences("user_community_exist", "1");
        new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(true);
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 15 s of wall-clock time. The condition is checked before any idling, so
        // a condition that already holds returns at once, and an exception it throws ends the wait
        // immediately.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 15 s");
            }
            // Each round moves the looper's clock 100 ms to run delayed UI work, then sleeps 20 ms
            // of real time so background threads can progress.
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** What the feed service now holds, asked directly (form fields as name, value, ...). */
    private static JSONObject service(String url, String... fields) throws Exception {
        // Fields come in name, value pairs; for example, ("user_id", "1", "feedId", "f02") gives
        // two form fields. An odd count throws ArrayIndexOutOfBoundsException.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // A fresh client posts synchronously on the test thread, and the body must parse as a JSON
        // object.
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow makes the tab's view available as soon as this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The feed screen, opened from the home screen's drawer. */
    private static ActivityFeedFragment feedScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drawer item 1 opens the feed; idling lets the fragment transaction finish before
        // container_body is queried.
        home.onDrawerItemSelected(null, 1);
        ShadowLooper.shadowMainLooper().idle();
        return (ActivityFeedFragment) home.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** The feed screen's "All" tab, once its first page is shown. */
    private static RecyclerView allTab() throws Exception {
        ActivityFeedFragment feed = feedScreen();
        ViewPager pager = (ViewPager) feed.getView().findViewById(R.id.viewPagerActivityFeed);
        RecyclerView all = list(((ActivityStreamViewPagerAdapter) pager.getAdapter()).getItem(0));
        // Waits until the first page of five rows is loaded and row 1 has been bound with a
        // caption.
        await(() -> rows(all) >= 5 && text(all, 1, R.id.tvCaption) != null);
        return all;
    }

    private static RecyclerView list(Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.recyclerViewActivityStream);
    }

    private static int rows(RecyclerView list) {
        // Reports 0 before the tab has set an adapter, so a wait can start before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Returns null for a position that is not bound or is off screen.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        View row = row(list, position);
        // Null when the row is not bound; the view with this id must be a TextView.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A pull down the tab: what the spinner calls once it has come down (its animation does not run here). */
    private static void pull(View swipe) throws Exception {
        // The listener is a private field, read by reflection; calling onRefresh directly acts
        // like the end of a completed pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The position of the row with this caption, scrolled into view. */
    private static int rowOf(RecyclerView list, String caption) {
        for (int i = 0; i < rows(list); i++) {
            // Each position is scrolled to and the clock moved 100 ms so the row is bound before
            // its caption is read. The search fails with an AssertionError when no row matches.
            list.scrollToPosition(i);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            if (caption.equals(text(list, i, R.id.tvCaption))) {
                return i;
            }
        }
        throw new AssertionError("no row " + caption);
    }

    /** The check box or radio button of a poll option in a row. */
    private static CompoundButton option(View view, String label) {
        // Depth-first search for a CompoundButton with this label; returns null when the row has
        // none.
        if (view instanceof CompoundButton && label.equals(((CompoundButton) view).getText().toString())) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = option(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The share shown beside a poll option. */
    private static String share(CompoundButton option) {
        // The percentage is the parent's second child, next to the option button.
        return ((TextView) ((ViewGroup) option.getParent()).getChildAt(1)).getText().toString();
    }

    /** The first page of the feed of one kind, as the service now answers it. */
    private static JSONArray feed(String feedType) throws Exception {
        // Page 0 of the given feed type, with "0" appended to the address and currentPage 0 in the
        // form.
        return service(UtilityEventApp.URL_GET_FEED + "0", "user_id", "1", "event_id", "101", "currentPage", "0", "feedType", feedType)
                .getJSONObject("data").getJSONArray("feedList");
    }

    private static JSONObject pollOption(String feedId, String optionId) throws Exception {
        // Only the first page of POLLS is searched; the method returns null when the feed or the
        // option is not there.
        JSONArray feeds = feed("POLLS");
        for (int i = 0; i < feeds.length(); i++) {
            JSONObject poll = feeds.getJSONObject(i).getJSONObject("feeds");
            if (poll.getString("_id").equals(feedId)) {
                JSONArray options = poll.getJSONArray("options");
                for (int j = 0; j < options.length(); j++) {
                    if (options.getJSONObject(j).getString("_id").equals(optionId)) {
                        return options.getJSONObject(j);
                    }
                }
            }
        }
        return null;
    }

    private static int likers(String feedId) throws Exception {
        // Counts the entries in the "data" array of the feed's like list.
        return service(UtilityEventApp.URL_GET_LIKE_LIST_FEED, "user_id", "1", "feedId", feedId).getJSONArray("data").length();
    }

    private static JSONArray comments(String feedId) throws Exception {
        return service(UtilityEventApp.URL_GET_COMMENT_FEED, "user_id", "1", "feedId", feedId).getJSONArray("data");
    }

    @Test
    public void feedScreenReadsEachTabPageByPage() throws Exception {
        ActivityFeedFragment feed = feedScreen();
        ViewPager pager = (ViewPager) feed.getView().findViewById(R.id.viewPagerActivityFeed);
        ActivityStreamViewPagerAdapter tabs = (ActivityStreamViewPagerAdapter) pager.getAdapter();
        assertEquals("All", tabs.getPageTitle(0));
        final RecyclerView all = list(tabs.getItem(0));

        // A page holds five rows; scrolling 4000 px down reaches the end, which loads the next
        // page (10 rows), and a further scroll loads more.
        await(() -> rows(all) == 5 && "Morning at the venue".equals(text(all, 0, R.id.tvCaption)));
        assertEquals("Ben Cole", text(all, 0, R.id.tvName));

        all.smoothScrollBy(0, 4000);
        await(() -> rows(all) == 10);
        all.smoothScrollBy(0, 4000);
        await(() -> rows(all) > 10);

        // Tab indexes: 1 photos, 2 videos, 4 links; each of these lists holds only its own kind.
        final RecyclerView photos = list(tabs.getItem(1));
        await(() -> rows(photos) == 3);
        final RecyclerView videos = list(tabs.getItem(2));
        await(() -> rows(videos) == 1);
        final RecyclerView links = list(tabs.getItem(4));
        await(() -> rows(links) == 2);

        // The tabs that stand outside the pager read only their own kind too.
        TabFragmentSelfie selfies = new TabFragmentSelfie();
        // These tab fragments are hosted in a bare activity, because they are not part of the
        // pager.
        host(selfies);
        await(() -> rows(list(selfies)) == 1);
        TabFragmentIntro intros = new TabFragmentIntro();
        host(intros);
        await(() -> rows(list(intros)) == 1);
        TabFragmentDF discussions = new TabFragmentDF();
        host(discussions);
        await(() -> rows(list(discussions)) >= 1 && "Who is going to the testing workshop?".equals(text(list(discussions), 0, R.id.tvCaption)));
    }

    @Test
    public void feedReadsTheNextPageOnceBackOnlineAfterAnOfflineScroll() throws Exception {
        final RecyclerView all = allTab();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored later in the test.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the scroll to the end must not load a page; after 1.5 s of
        // looper time the row count is still five.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        all.smoothScrollBy(0, 4000);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1500));
        assertEquals(5, rows(all));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        all.smoothScrollBy(0, 4000);
        // Once the network is restored, a new scroll reads page two.
        await(() -> rows(all) == 10);
    }

    @Test
    public void leavingTheFeedRightAfterAScrollToItsEndDoesNotCrash() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().onDrawerItemSelected(null, 1);
        ShadowLooper.shadowMainLooper().idle();
        ActivityFeedFragment feed = (ActivityFeedFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.container_body);
        ViewPager pager = (ViewPager) feed.getView().findViewById(R.id.viewPagerActivityFeed);
        final RecyclerView all = list(((ActivityStreamViewPagerAdapter) pager.getAdapter()).getItem(0));
        await(() -> rows(all) == 5);

        all.smoothScrollBy(0, 4000);
        // The feed is left and the activity destroyed while the next page may still be loading.
        // The test passes if running the looper afterwards throws nothing.
        home.get().onBackPressed();
        home.pause().stop().destroy();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void linksTabReadsTheNextPageAfterAPullWhileAPageWasLoading() throws Exception {
        // Event 102 has a links feed of six: five on the first page and one on the second.
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "102");
        TabFragmentLinks links = new TabFragmentLinks();
        host(links);
        final RecyclerView list = list(links);
        await(() -> rows(list) == 5);

        // A slow network: the next page's request waits behind this until the user has pulled.
        CountDownLatch network = new CountDownLatch(1);
        // AsyncTask.execute runs tasks one at a time on SERIAL_EXECUTOR by default, so this
        // blocked task holds the next-page request in the queue until the latch opens.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                network.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        list.smoothScrollBy(0, 4000);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1500));
        final RecyclerView.Adapter before = list.getAdapter();
        // The pull happens while the page request is still queued; the release below lets the page
        // request and the refresh complete.
        pull(links.getView().findViewById(R.id.swipeRefreshLayout));
        network.countDown();
        // The refresh sets a new adapter holding only the first page, five rows; the old adapter
        // reference tells the two apart.
        await(() -> list.getAdapter() != before && rows(list) == 5);

        list.smoothScrollBy(0, 4000);
        // After the refresh, scrolling must still reach the second page, giving six rows.
        await(() -> rows(list) == 6);
    }

    @Test
    public void linkPreviewIsReadFromTheLinkedPagesMetaTags() throws Exception {
        final RecyclerView all = allTab();
        final int link = rowOf(all, "A good read before the keynote");
        // The title and description come from a separate fetch of the linked page, so the title is
        // awaited after the row is already shown.
        await(() -> "Offline-first apps".equals(text(all, link, R.id.tvTitle)));
        assertEquals("Caching, sync and conflict handling on the phone.", text(all, link, R.id.tvDescriptionLink));
    }

    @Test
    public void allTabShowsItsPollsAndSelfiesAndVotesInAPoll() throws Exception {
        final RecyclerView all = allTab();
        all.scrollToPosition(2);
        // scrollToPosition binds row 2 only after the looper runs, hence the wait.
        await(() -> row(all, 2) != null);
        assertEquals("Which track do you like most?", text(all, 2, R.id.tvPollQuestion));
        assertEquals("Ben Cole", text(all, 2, R.id.tvName));
        option(row(all, 2), "Mobile").performClick();
        // The vote is checked on the service first, then in the row.
        await(() -> "1".equals(pollOption("f03", "o1").getString("isVoted")));
        // With one vote for each of the two options, each share reads 50.0%.
        await(() -> "50.0%".equals(share(option(row(all, 2), "Mobile"))) && "50.0%".equals(share(option(row(all, 2), "Cloud"))));

        // A row bound before keeps its caption text hidden, so the selfie is the row that shows it.
        all.smoothScrollBy(0, 4000);
        await(() -> rows(all) == 10);
        for (int i = 0; i < rows(all); i++) {
            all.scrollToPosition(i);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            // Only a caption that is visible counts, because a reused row can still hold an old
            // caption that is hidden.
            if (row(all, i).findViewById(R.id.tvCaption).getVisibility() == View.VISIBLE && "At the registration desk".equals(text(all, i, R.id.tvCaption))) {
                assertEquals("Asha Rao", text(all, i, R.id.tvName));
                return;
            }
        }
        throw new AssertionError("no selfie row");
    }

    @Test
    public void likeAndUnlikeAPostAndSeeWhoLikedIt() throws Exception {
        final RecyclerView all = allTab();
        final int row = rowOf(all, "Who is going to the testing workshop?");
        row(all, row).findViewById(R.id.imgLike).performClick();
        // Both conditions must hold: the counter on screen and exactly one liker in the service.
        await(() -> "1 Like".equals(text(all, row, R.id.tsLikesCounter)) && likers("f02") == 1);

        row(all, row).findViewById(R.id.tsLikesCounter).performClick();
        // Tapping the counter starts LikeActivity; the Intent it started is then used to build
        // that activity.
        Intent likes = shadowOf((AppCompatActivity) all.getContext()).getNextStartedActivity();
        assertEquals(LikeActivity.class.getName(), likes.getComponent().getClassName());
        LikeActivity likeActivity = Robolectric.buildActivity(LikeActivity.class, likes).setup().get();
        final RecyclerView likers = (RecyclerView) likeActivity.findViewById(R.id.recyclerLikes);
        await(() -> rows(likers) == 1 && text(likers, 0, R.id.tvName) != null);
        assertEquals("Asha Rao", text(likers, 0, R.id.tvName));

        row(all, row).findViewById(R.id.imgLike).performClick();
        await(() -> likers("f02") == 0);
        // With no likes left, the counter view is hidden, not shown as zero.
        assertEquals(View.GONE, row(all, row).findViewById(R.id.tsLikesCounter).getVisibility());
    }

    @Test
    public void likeInTheLinksTabGoesToTheLikesAddressOfItsAdapter() throws Exception {
        ActivityFeedFragment feed = feedScreen();
        ViewPager pager = (ViewPager) feed.getView().findViewById(R.id.viewPagerActivityFeed);
        // Page 4 is the links tab; making it current makes the pager create and bind it.
        pager.setCurrentItem(4);
        final RecyclerView links = list(((ActivityStreamViewPagerAdapter) pager.getAdapter()).getItem(4));
        await(() -> rows(links) == 2 && row(links, 0) != null);
        final int row = rowOf(links, "Everything about the two days");
        // The liker count is read first, so the check is relative to the stored state rather than
        // an absolute number.
        int before = likers("f10");

        row(links, row).findViewById(R.id.imgLike).performClick();
        await(() -> likers("f10") == before + 1);
    }

    @Test
    public void commentOnAPostAndReadItsComments() throws Exception {
        final RecyclerView all = allTab();
        final int row = rowOf(all, "Morning at the venue");
        // Tapping the card opens the details screen; the Intent it started is used to build that
        // screen.
        row(all, row).findViewById(R.id.cardview).performClick();
        Intent open = shadowOf((AppCompatActivity) all.getContext()).getNextStartedActivity();
        ActivityStreamDetails details = Robolectric.buildActivity(ActivityStreamDetails.class, open).setup().get();
        final RecyclerView list = (RecyclerView) details.findViewById(R.id.recyclerComment);
        await(() -> rows(list) == 1 && text(list, 0, R.id.tvComment) != null);
        assertEquals("Great shot!", text(list, 0, R.id.tvComment));
        assertEquals("Chen Li", text(list, 0, R.id.tvName));

        EditText input = (EditText) details.findViewById(R.id.editTextComment);
        input.setText("Lovely light");
        details.findViewById(R.id.submit).performClick();
        // The new comment must appear both in the list and in the service.
        await(() -> rows(list) == 2 && comments("f01").length() == 2);
        assertEquals("Lovely light", comments("f01").getJSONObject(1).getString("comment"));
        // A successful send clears the input box.
        assertEquals("", input.getText().toString());
        // The feed row's comment counter also updates, to the total of two.
        await(() -> "2 Comments".equals(text(all, row, R.id.tvComment)));
    }

    @Test
    public void emptyOrBlankCommentIsNotPosted() throws Exception {
        final RecyclerView all = allTab();
        row(all, rowOf(all, "Who is going to the testing workshop?")).findViewById(R.id.cardview).performClick();
        Intent open = shadowOf((AppCompatActivity) all.getContext()).getNextStartedActivity();
        ActivityStreamDetails details = Robolectric.buildActivity(ActivityStreamDetails.class, open).setup().get();
        int before = comments("f02").length();

        // Sends once with the box empty, then once with only spaces.
        details.findViewById(R.id.submit).performClick();
        ((EditText) details.findViewById(R.id.editTextComment)).setText("   ");
        details.findViewById(R.id.submit).performClick();
        // Gives any request a send might have made time to land; neither the service nor the list
        // may have grown.
        TestBackend.settle(1500);

        assertEquals(before, comments("f02").length());
        RecyclerView list = (RecyclerView) details.findViewById(R.id.recyclerComment);
        assertEquals(before, rows(list));
    }

    @Test
    public void sendButtonWorksAgainAfterTheServiceRefusesAComment() throws Exception {
        final RecyclerView all = allTab();
        row(all, rowOf(all, "Who is going to the testing workshop?")).findViewById(R.id.cardview).performClick();
        Intent open = shadowOf((AppCompatActivity) all.getContext()).getNextStartedActivity();
        ActivityStreamDetails details = Robolectric.buildActivity(ActivityStreamDetails.class, open).setup().get();

        ((EditText) details.findViewById(R.id.editTextComment)).setText("   ");
        details.findViewById(R.id.submit).performClick();
        TestBackend.settle(1500);

        // The send button must be clickable again after a blank comment.
        assertTrue(details.findViewById(R.id.submit).isClickable());
    }

    @Test
    public void voteInFeedPollsAndSeeTheCountsChange() throws Exception {
        TabFragmentPoll polls = new TabFragmentPoll();
        host(polls);
        final RecyclerView list = list(polls);
        await(() -> rows(list) == 2 && row(list, 0) != null);

        option(row(list, 0), "Mobile").performClick();
        await(() -> "1".equals(pollOption("f03", "o1").getString("isVoted")));
        // After the vote, each of the two options holds one vote, so each share below is 50.0%.
        assertEquals("1", pollOption("f03", "o1").getString("count"));
        assertEquals("1", pollOption("f03", "o2").getString("count"));
        await(() -> "50.0%".equals(share(option(row(list, 0), "Mobile"))) && "50.0%".equals(share(option(row(list, 0), "Cloud"))));

        list.scrollToPosition(1);
        await(() -> row(list, 1) != null);
        option(row(list, 1), "Panel").performClick();
        await(() -> "1".equals(pollOption("f09", "o6").getString("count")));
        // A second tap on the same option withdraws the vote, so the count returns to 0.
        option(row(list, 1), "Panel").performClick();
        await(() -> "0".equals(pollOption("f09", "o6").getString("count")));
    }

    @Test
    public void likeAPollInFeedPollsCountsOnce() throws Exception {
        // The feed screen is opened first, then the polls tab is hosted on its own.
        feedScreen();
        TabFragmentPoll polls = new TabFragmentPoll();
        host(polls);
        final RecyclerView list = list(polls);
        await(() -> rows(list) == 2 && row(list, 0) != null);

        row(list, 0).findViewById(R.id.imgLike).performClick();
        await(() -> likers("f03") == 1);
        // The settle lets any second like request land, so the count must still read one
        // afterwards.
        TestBackend.settle(1000);
        // This tab's counter uses a lowercase "like".
        assertEquals("1 like", text(list, 0, R.id.tsLikesCounter));

        row(list, 0).findViewById(R.id.imgLike).performClick();
        await(() -> likers("f03") == 0);
    }

    @Test
    public void likeAVideoInTheVideosTabCountsOnce() throws Exception {
        ActivityFeedFragment feed = feedScreen();
        ViewPager pager = (ViewPager) feed.getView().findViewById(R.id.viewPagerActivityFeed);
        pager.setCurrentItem(2);
        final RecyclerView videos = list(((ActivityStreamViewPagerAdapter) pager.getAdapter()).getItem(2));
        await(() -> rows(videos) == 1 && row(videos, 0) != null);

        row(videos, 0).findViewById(R.id.imgLike).performClick();
        await(() -> likers("f11") == 1);
        // The settle lets any second like request land, so the count must still read one
        // afterwards.
        TestBackend.settle(1000);
        assertEquals("1 Like", text(videos, 0, R.id.tsLikesCounter));

        row(videos, 0).findViewById(R.id.imgLike).performClick();
        await(() -> likers("f11") == 0);
    }

    @Test
    public void feedShowsTheNoConnectionImageWhenOffline() throws Exception {
        // The network is removed before the tab is created, so the tab's first load already finds
        // no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The tab is built with index 0 and an empty list of items.
        TabFragmentAll tab = new TabFragmentAll(0, new ArrayList<>());
        host(tab);
        TestBackend.settle(500);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.noConnectionStream).getVisibility());
        assertEquals(0, rows(list(tab)));
    }

    @Test
    public void serviceRefusesToDeleteSomeoneElsesPost() throws Exception {
        final String[] answer = new String[2];
        // Post f01 is not user 1's; the callback receives the status code and the message as
        // strings.
        new ActivityStreamDeleteFeedAsync(RuntimeEnvironment.getApplication(), "f01", (status, message) -> {
            answer[0] = status;
            answer[1] = message;
        }).execute();
        await(() -> answer[0] != null);
        assertEquals("403", answer[0]);
        assertEquals("You can delete only your own posts", answer[1]);
        // The refused post must still be in the photos feed.
        assertTrue(feed("PHOTO").toString().contains("\"f01\""));
    }

    @Test
    public void deleteMyOwnPostFromTheFeed() throws Exception {
        final RecyclerView all = allTab();
        int other = rowOf(all, "Morning at the venue");
        // The options menu shows only on the user's own posts: hidden here, visible on the post
        // below.
        assertEquals(View.GONE, row(all, other).findViewById(R.id.linearOption).getVisibility());
        final int row = rowOf(all, "Lunch meetup at 1 pm?");
        assertEquals(View.VISIBLE, row(all, row).findViewById(R.id.linearOption).getVisibility());
        final int before = rows(all);

        row(all, row).findViewById(R.id.ivOptionsMenu).performClick();
        ShadowLooper.shadowMainLooper().idle();
        HomeActivity home = (HomeActivity) all.getContext();
        BottomSheetOptionsMenuFragment sheet = null;
        // The bottom sheet is found among the activity's fragments after the idle above has shown
        // it.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetOptionsMenuFragment) {
                sheet = (BottomSheetOptionsMenuFragment) fragment;
            }
        }
        final RecyclerView options = (RecyclerView) sheet.getDialog().findViewById(R.id.recyclerViewOptionMenu);
        // Delete is the sheet's first option; the wait covers the binding of its list.
        await(() -> "Delete".equals(text(options, 0, R.id.tvOptionText)));
        row(options, 0).performClick();

        await(() -> rows(all) == before - 1);
        assertEquals("Feed deleted", ShadowToast.getTextOfLatestToast());
        // The deleted post must also be gone from the service's discussion feed.
        assertTrue(!feed("DISCUSSION").toString().contains("\"f05\""));
    }
}
