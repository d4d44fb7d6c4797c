/*
 * Robolectric tests for the discussion forum fragment, opened through HomeActivity as user 2 on
 * event 101 with the test backend running. Each test compares what a list or screen shows with
 * what the backend returns when asked directly. topics posts the list request for one sort order,
 * titles turns that answer or a ListView's adapter into titles, and count reads one field of one
 * topic. The app loads and posts in the background, so the tests poll with TestBackend.await until
 * the views match.
 */
package com.zenbetra.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvemex.social.DiscussionForumDetail;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.welvemex.social.TestBackend;
import com.zenbetra.social.been.DiscussionForumInfo;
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
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The discussion forum: the topics newest, most active and most voted, a new topic
 * and the refusal of an empty one, the like on a row, and opening a topic counts a view; the search,
 * and a like given on the topic's screen shows on its row.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionForumJobsTest {
    private Context context;

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        GeneralHelper helper = new GeneralHelper(context);
        helper.savePreferences("logged_in_user_id", "2");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "101");
        helper.savePreferences("event_color", "#3F51B5");
        helper.savePreferences("user_community_exist", "1");
        new UsaerLoginPreferenceUtil(context).saveRegisterCompleately(true);
        // flag is static, so it is put back to 0 before each test.
        DiscussionForumFragment.flag = 0;
    }

    @Test
    public void theTopicsAreListedInEachOrder() throws Exception {
        DiscussionForumFragment forum = open();
        View view = forum.getView();
        ListView newest = view.findViewById(R.id.lvDiscussionForumNewest);
        // Each sort button switches to its own ListView. That view must list the same titles, in
        // the same order, as the backend's answer for that sort_order.
        TestBackend.await(() -> titles(newest).equals(titles("newest")));
        view.findViewById(R.id.btnMostActive).performClick();
        ListView active = view.findViewById(R.id.lvDiscussionForumActive);
        TestBackend.await(() -> titles(active).equals(titles("most_active")));
        view.findViewById(R.id.btnMostVoted).performClick();
        ListView voted = view.findViewById(R.id.lvDiscussionForumVoted);
        TestBackend.await(() -> titles(voted).equals(titles("most_voted")));
    }

    @Test
    public void aNewTopicIsStoredAndListedFirst() throws Exception {
        DiscussionForumFragment forum = open();
        View view = forum.getView();
        // The add item shows the new-topic form inside the fragment's view.
        forum.onOptionsItemSelected(new RoboMenuItem(R.id.df_add));
        ((EditText) view.findViewById(R.id.etTitle)).setText("Which sessions get recorded?");
        ((EditText) view.findViewById(R.id.etDescription)).setText("I have to leave early on day two.");
        view.findViewById(R.id.tvStartDiscussion).performClick();
        TestBackend.await(() -> "Your discussion request is successfull".equals(ShadowToast.getTextOfLatestToast()));
        // The backend puts the new topic first under newest, and the list must show it first as
        // well.
        assertEquals("Which sessions get recorded?", titles("newest").get(0));
        ListView newest = view.findViewById(R.id.lvDiscussionForumNewest);
        TestBackend.await(() -> titles(newest).get(0).equals("Which sessions get recorded?"));
    }

    @Test
    public void anEmptyTopicIsRefused() throws Exception {
        DiscussionForumFragment forum = open();
        View view = forum.getView();
        int before = titles("newest").size();
        // With both fields empty, the title is checked first; with only a title filled in, the
        // description is checked.
        view.findViewById(R.id.tvStartDiscussion).performClick();
        assertEquals("Title cannot be empty.", ShadowToast.getTextOfLatestToast());
        ((EditText) view.findViewById(R.id.etTitle)).setText("A title without more");
        view.findViewById(R.id.tvStartDiscussion).performClick();
        assertEquals("Description cannot be empty.", ShadowToast.getTextOfLatestToast());
        // The 300 ms give any stray request time to land, so an unchanged topic count shows that
        // nothing was posted.
        TestBackend.settle(300);
        assertEquals(before, titles("newest").size());
    }

    @Test
    public void aRowsLikeAndViewReachTheBackend() throws Exception {
        DiscussionForumFragment forum = open();
        ListView newest = forum.getView().findViewById(R.id.lvDiscussionForumNewest);
        TestBackend.await(() -> newest.getAdapter() != null && newest.getAdapter().getCount() > 0);
        // The row is built straight from the adapter, so its buttons can be clicked without laying
        // out the list.
        View row = newest.getAdapter().getView(0, null, newest);
        DiscussionForumInfo first = (DiscussionForumInfo) newest.getAdapter().getItem(0);
        String topicId = first.getDfid();
        // The counts are read before acting, so the checks hold whatever the test data starts
        // with, e.g. 4 likes becomes 5.
        int likes = Integer.parseInt(count(topicId, "vote_count"));
        int views = Integer.parseInt(count(topicId, "view_count"));

        row.findViewById(R.id.ivLikesDF).performClick();
        // A like on the row adds one on the row's label and one in the backend.
        TestBackend.await(() -> ((TextView) row.findViewById(R.id.tvLikesDf)).getText().toString().equals(String.valueOf(likes + 1)));
        assertEquals(String.valueOf(likes + 1), count(topicId, "vote_count"));

        row.findViewById(R.id.relDFTopic).performClick();
        Intent started = Shadows.shadowOf(forum.getActivity()).getNextStartedActivity();
        assertEquals(DiscussionForumDetail.class.getName(), started.getComponent().getClassName());
        // Opening the topic starts its screen and adds one view. The list item is updated in
        // place, and it keeps the earlier like.
        TestBackend.await(() -> first.getDiscussionViews().equals(String.valueOf(views + 1)));
        assertEquals(String.valueOf(views + 1), count(topicId, "view_count"));
        assertEquals(String.valueOf(likes + 1), first.getDiscussionVotes());
    }

    @Test
    public void theSearchFindsATopicAsTyped() throws Exception {
        DiscussionForumFragment forum = open();
        ListView newest = forum.getView().findViewById(R.id.lvDiscussionForumNewest);
        TestBackend.await(() -> titles(newest).equals(titles("newest")));
        Toolbar toolbar = forum.getActivity().findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.df_search_df).getActionView();
        search.setQuery("Car", false);
        TestBackend.await(() -> titles(newest).equals(Collections.singletonList("Car pooling from the airport")));
    }

    @Test
    public void theSearchShowsAgainWhenTheNewTopicFormIsClosed() throws Exception {
        DiscussionForumFragment forum = open();
        Toolbar toolbar = forum.getActivity().findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.df_search_df).getActionView();
        forum.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.df_add));
        assertEquals(View.GONE, search.getVisibility());
        forum.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.df_add));
        assertEquals(View.VISIBLE, search.getVisibility());
    }

    @Test
    public void aLikeGivenOnTheTopicShowsOnItsRow() throws Exception {
        DiscussionForumFragment forum = open();
        ListView newest = forum.getView().findViewById(R.id.lvDiscussionForumNewest);
        TestBackend.await(() -> newest.getAdapter() != null && newest.getAdapter().getCount() > 0);
        newest.getAdapter().getView(0, null, newest).findViewById(R.id.relDFTopic).performClick();
        // The topic reaches its screen parcelled, as Android hands an intent to the activity.
        Parcel parcel = Parcel.obtain();
        Shadows.shadowOf(forum.getActivity()).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent started = Intent.CREATOR.createFromParcel(parcel);
        // The extras need the app's class loader to rebuild the topic. After the round trip the
        // detail screen holds its own topic object, not the one in the list.
        started.setExtrasClassLoader(DiscussionForumInfo.class.getClassLoader());
        DiscussionForumDetail detail = Robolectric.buildActivity(DiscussionForumDetail.class, started).setup().get();
        TextView likes = detail.findViewById(R.id.tvLikesDf);
        String before = likes.getText().toString();

        detail.findViewById(R.id.ivLikesDF).performClick();
        TestBackend.await(() -> !likes.getText().toString().equals(before));
        // The detail holds a separate object, so the row matching it shows that the like was
        // passed back to the list item.
        assertRowShows(detail, newest.getAdapter().getView(0, null, newest));
        // A second like undoes the first and brings the label back to its starting value, and the
        // row must follow again.
        detail.findViewById(R.id.ivLikesDF).performClick();
        TestBackend.await(() -> likes.getText().toString().equals(before));
        assertRowShows(detail, newest.getAdapter().getView(0, null, newest));
    }

    /** The row shows the like count and like icon that the topic's screen shows. */
    private static void assertRowShows(DiscussionForumDetail detail, View row) {
        assertEquals(((TextView) detail.findViewById(R.id.tvLikesDf)).getText().toString(),
                ((TextView) row.findViewById(R.id.tvLikesDf)).getText().toString());
        // Icons are compared by the resource each drawable was created from, since the drawables
        // are separate objects.
        assertEquals(Shadows.shadowOf(((ImageView) detail.findViewById(R.id.ivLikesDF)).getDrawable()).getCreatedFromResId(),
                Shadows.shadowOf(((ImageView) row.findViewById(R.id.ivLikesDF)).getDrawable()).getCreatedFromResId());
    }

    private DiscussionForumFragment open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Position 55 asks for the forum. Idling commits that transaction, so the fragment can be
        // found among the manager's fragments.
        home.displayView(55);
        org.robolectric.shadows.ShadowLooper.shadowMainLooper().idle();
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscussionForumFragment) {
                return (DiscussionForumFragment) fragment;
            }
        }
        // Fails the test when no forum fragment was added.
        throw new AssertionError("the discussion forum is not shown");
    }

    private static List<JSONObject> topics(String order) throws Exception {
        // The request body is JSON with user, event and sort order, URL-encoded onto the list
        // address.
        String body = new JSONObject().put("user_id", "2").put("event_id", "101").put("sort_order", order).toString();
        JSONArray list = new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_FOR_DISCUSSION_FORUM_LIST
                + GeneralHelper.uriEncoding(body))).getJSONArray("discussionForumList");
        List<JSONObject> topics = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            topics.add(list.getJSONObject(i));
        }
        return topics;
    }

    private static List<String> titles(String order) throws Exception {
        List<String> titles = new ArrayList<>();
        for (JSONObject topic : topics(order)) {
            titles.add(topic.getString("title"));
        }
        return titles;
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // A missing adapter gives an empty list rather than an error, so the waits keep polling
        // until the fragment sets one.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            titles.add(((DiscussionForumInfo) list.getAdapter().getItem(i)).getDiscussionQuestion());
        }
        return titles;
    }

    private static String count(String topicId, String key) throws Exception {
        // Finds the topic by id in the newest list and returns the field as text; an absent topic
        // fails the test.
        for (JSONObject topic : topics("newest")) {
            if (topic.getString("id").equals(topicId)) {
                return topic.getString(key);
            }
        }
        throw new AssertionError("no topic " + topicId);
    }
}
