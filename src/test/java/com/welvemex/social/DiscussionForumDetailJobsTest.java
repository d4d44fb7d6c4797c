/*
 * Drives the DiscussionForumDetail screen under Robolectric against the test backend, as user 1 of
 * event 101. The tests cover posting a comment, sending an empty one and toggling the like. Each
 * test opens the screen from a topic fetched fresh through the assistant's data task, acts on its
 * views and waits with TestBackend.await for the asynchronous answer to reach the UI. It then
 * fetches the topic again, so the count the backend stored is checked against the one the screen
 * shows. The preferences written in signIn live in the application context and are shared by every
 * test.
 */
package com.welvemex.social;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quabelix.social.async.VirtualAssitantDiscussionGetDataAsync;
import com.zenbetra.social.been.DiscussionCommentInfo;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/**
 * A topic of the discussion forum: comment and read the comments, an empty comment
 * is refused, and the like.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionForumDetailJobsTest {
    /**
     * Application context, set in signIn and used by open to build the launch intent.
     */
    private Context context;

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Before
    public void signIn() {
        // These preferences make the test run as user 1 of event 101, the same ids topic() puts
        // into its request.
        context = RuntimeEnvironment.getApplication();
        GeneralHelper helper = new GeneralHelper(context);
        helper.savePreferences("logged_in_user_id", "1");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences("event_color", "#3F51B5");
        helper.savePreferences("user_community_exist", "1");
        new UsaerLoginPreferenceUtil(context).saveRegisterCompleately(true);
    }

    @Test
    public void aCommentIsPostedAndReadBackNewestFirst() throws Exception {
        DiscussionForumDetail screen = open(topic("2"));
        ListView comments = screen.findViewById(R.id.lvCommentDF);
        // The progress bar going GONE marks the end of the first comment load, so the count read
        // next is the loaded one.
        TestBackend.await(() -> screen.findViewById(R.id.progressBarCommentDF).getVisibility() == View.GONE);
        TextView count = screen.findViewById(R.id.tvCommentDF);
        // For example, if the label reads "3", the post must leave 4 items in the list and make
        // the label read "4".
        int before = Integer.parseInt(count.getText().toString());

        ((EditText) screen.findViewById(R.id.etCommentDF)).setText("I land at 8 and can share a cab");
        screen.findViewById(R.id.tvSendComment).performClick();
        // The adapter may still be null before the reload, so it is checked before its count; the
        // wait ends only when the list has grown by exactly one.
        TestBackend.await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == before + 1);

        assertEquals(String.valueOf(before + 1), count.getText().toString());
        // Item 0 is checked, so the new comment must head the list.
        assertEquals("I land at 8 and can share a cab",
                ((DiscussionCommentInfo) comments.getAdapter().getItem(0)).getCommentDiscussion());
        assertEquals("", ((EditText) screen.findViewById(R.id.etCommentDF)).getText().toString());
        // Fetching topic 2 again shows that the backend stored the new count, not only the screen.
        assertEquals(String.valueOf(before + 1), topic("2").getDiscussionComments());
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        // Read before the screen opens, so it is the backend's count with no click made yet.
        String before = topic("1").getDiscussionComments();
        DiscussionForumDetail screen = open(topic("1"));
        screen.findViewById(R.id.tvSendComment).performClick();
        // The toast is checked without waiting, so the refusal happens on the click itself.
        assertEquals("Comment cannot be empty.", ShadowToast.getTextOfLatestToast());
        // A short pause lets any request that did go out arrive, so a stray post would show in the
        // count fetched next.
        TestBackend.settle(300);
        assertEquals(before, topic("1").getDiscussionComments());
    }

    @Test
    public void theLikeCountsAndCanBeTakenBack() throws Exception {
        DiscussionForumDetail screen = open(topic("1"));
        TextView likes = screen.findViewById(R.id.tvLikesDf);
        int before = Integer.parseInt(likes.getText().toString());
        // One press must raise the shown count by one and mark the topic liked; a second press
        // must bring the count back to before.
        screen.findViewById(R.id.ivLikesDF).performClick();
        TestBackend.await(() -> likes.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals(String.valueOf(before + 1), topic("1").getDiscussionVotes());
        assertEquals("1", topic("1").getIsLike());
        screen.findViewById(R.id.ivLikesDF).performClick();
        TestBackend.await(() -> likes.getText().toString().equals(String.valueOf(before)));
        assertEquals(String.valueOf(before), topic("1").getDiscussionVotes());
    }

    /** The topic as the backend holds it, fetched the way the assistant's forum card does. */
    private DiscussionForumInfo topic(String id) throws Exception {
        // A bare host activity gives the fetch task the activity it is built with.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<DiscussionForumInfo> found = new AtomicReference<>();
        String request = new JSONObject().put("user_id", "1").put("event_id", "101").put("entity_id", id)
                .put("entity_type", "5").put("action", "1").toString();
        // The JSON request is URL-encoded and appended to the get-data URL; found::set is the
        // callback that receives the topic.
        new VirtualAssitantDiscussionGetDataAsync(host, UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA
                + GeneralHelper.uriEncoding(request), found::set).execute();
        // Polls until the callback has run with a non-null topic.
        TestBackend.await(() -> found.get() != null);
        return found.get();
    }

    private DiscussionForumDetail open(DiscussionForumInfo info) {
        // The cast picks the Parcelable overload of putExtra; setup() then runs the activity
        // through its lifecycle so its views can be used at once.
        Intent intent = new Intent(context, DiscussionForumDetail.class).putExtra("discussion_forum_activity_class_pref", (android.os.Parcelable) info);
        return Robolectric.buildActivity(DiscussionForumDetail.class, intent).setup().get();
    }
}
