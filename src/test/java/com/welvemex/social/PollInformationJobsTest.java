/*
 * Robolectric tests drive the poll detail screen against a test backend, with preferences set so
 * the screen treats the user as a registered community member of event 101. Each test fetches a
 * poll through the assistant's poll fetch task (poll) and opens the screen with that PollInfo as a
 * parcelable extra (open). It then acts on the views and compares what the screen shows with the
 * poll fetched again from the backend. Helpers walk the options container depth-first: collect
 * gathers percentage texts, find gathers answer buttons by label, and results builds the matching
 * "NN%" list from stored answers. In two tests a peer socket listening for "updatepolls" checks
 * whether a vote is broadcast.
 */
package com.welvemex.social;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quabelix.social.async.VirtualAssitantPollGetDataAsync;
import com.zenbetra.social.been.PollAnswerInfo;
import com.zenbetra.social.been.PollInfo;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A poll's screen: vote and see the results, a poll that has ended shows its
 * results and takes no vote, the heart, and the refusals for a guest and offline.
 */
@RunWith(RobolectricTestRunner.class)
public class PollInformationJobsTest {
    /**
     * Application context, set in signIn and used for preferences, intents and the connectivity
     * service.
     */
    private Context context;

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        GeneralHelper helper = new GeneralHelper(context);
        // poll() reads this id back as the request's user_id, so a test that overwrites it fetches
        // polls as that other user.
        helper.savePreferences("logged_in_user_id", "1");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences("event_color", "#3F51B5");
        helper.savePreferences("user_community_exist", "1");
        // Marks registration complete; aGuestCannotVote sets it back to false to get the guest
        // behaviour.
        new UsaerLoginPreferenceUtil(context).saveRegisterCompleately(true);
    }

    @Test
    public void votingShowsTheNewResultsThatTheBackendHoldsAndTellsTheOthers() throws Exception {
        // Another attendee's phone, listening for live results.
        Socket other = TestBackend.peerSocket();
        // The listener runs on the socket's thread while the test reads on its own, so the payload
        // crosses threads through an AtomicReference.
        AtomicReference<JSONObject> update = new AtomicReference<>();
        other.on("updatepolls", args -> update.set((JSONObject) args[0]));
        other.connect();
        // Waiting for the connection before opening the screen ensures the broadcast cannot be
        // sent before this peer is listening.
        TestBackend.await(other::connected);
        PollInformation screen = open(poll("1"));
        // The snapshot lets the next wait detect when the asynchronous vote response has redrawn
        // the percentages.
        List<String> before = percentages(screen);
        CompoundButton mobile = option(screen, "Mobile");
        mobile.performClick();
        TestBackend.await(() -> !percentages(screen).equals(before));
        // Refetching gives the backend's state after the vote, not the copy the screen was opened
        // with.
        PollInfo stored = poll("1");
        // Index 2 counts the first entry of the answer array, which results() and percentages()
        // skip, so it is the second regular answer.
        assertTrue(voted(stored, 2));
        assertEquals(results(stored), percentages(screen));
        assertTrue(mobile.isChecked());
        TestBackend.await(() -> update.get() != null);
        assertEquals("1", update.get().getString("pid"));
        // The broadcast keys its result object by answer index as a string, so "2" must match the
        // stored result of answer 2.
        assertEquals(stored.getPollAnsArray().get(2).getResult(), update.get().getJSONObject("result").getString("2"));
        // Closing the peer keeps its connection from reaching into later tests.
        other.close();
    }

    @Test
    public void reopeningAnAnsweredPollSendsNoVote() throws Exception {
        // Set after signIn, so the poll fetched below carries this user's existing answer flags.
        new GeneralHelper(context).savePreferences("logged_in_user_id", "3"); // Chen chose Mobile
        Socket other = TestBackend.peerSocket();
        AtomicReference<JSONObject> update = new AtomicReference<>();
        other.on("updatepolls", args -> update.set((JSONObject) args[0]));
        other.connect();
        TestBackend.await(other::connected);
        PollInformation screen = open(poll("1"));
        assertTrue(option(screen, "Mobile").isChecked());
        // With no event to wait for, a fixed 1500 ms pause gives any unwanted broadcast time to
        // arrive before asserting none did.
        TestBackend.settle(1500);
        assertEquals(null, update.get());
        other.close();
    }

    @Test
    public void anEndedPollShowsItsResultsAndTakesNoVote() throws Exception {
        PollInfo ended = poll("3");
        PollInformation screen = open(ended);
        assertEquals(results(ended), percentages(screen));
        CompoundButton shortOption = option(screen, "Too short");
        // An ended poll's options refuse clicks while still showing the user's previous choice.
        assertFalse(shortOption.isClickable());
        assertTrue(option(screen, "Just right").isChecked());
        // Clicking anyway, then settling 300 ms and refetching, shows the backend's results stayed
        // the same.
        shortOption.performClick();
        TestBackend.settle(300);
        assertEquals(results(ended), results(poll("3")));
    }

    @Test
    public void theHeartAddsAndTakesBackTheVote() throws Exception {
        PollInformation screen = open(poll("2"));
        TextView count = screen.findViewById(R.id.tvLikesPolls);
        int before = Integer.parseInt(count.getText().toString());
        screen.findViewById(R.id.ivLikesPolls).performClick();
        // The counter updates only after the backend answers, so the test waits for before + 1
        // rather than reading it at once.
        TestBackend.await(() -> count.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals("Voted succesfully", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ivLikesPolls).performClick();
        TestBackend.await(() -> count.getText().toString().equals(String.valueOf(before)));
        // The stored vote count is Base64-encoded; decoding it shows the second click also took
        // the vote back at the backend.
        assertEquals(String.valueOf(before), decode(poll("2").getVote_count()));
    }

    @Test
    public void aGuestCannotVote() throws Exception {
        new UsaerLoginPreferenceUtil(context).saveRegisterCompleately(false);
        PollInformation screen = open(poll("1"));
        // A guest sees the options disabled, and the heart answers with a login toast instead of a
        // request.
        assertFalse(option(screen, "Cloud").isEnabled());
        screen.findViewById(R.id.ivLikesPolls).performClick();
        assertEquals("You need to login", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTheHeartAsksForAConnection() throws Exception {
        // The poll is fetched while the network is still up; only the screen is opened with no
        // active network.
        PollInfo info = poll("1");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen's connectivity check report no connection.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        PollInformation screen = open(info);
        assertFalse(option(screen, "Cloud").isEnabled());
        screen.findViewById(R.id.ivLikesPolls).performClick();
        assertEquals("No internet connection. Please check your network and try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAuthorOpensWithTheirProfileAndCanBeBookmarked() throws Exception {
        PollInformation screen = open(poll("1"));
        screen.findViewById(R.id.relUserData).performClick();
        // Takes the activity the screen started on the click, expected to be the author's profile.
        AttendeeProfile profile = TestBackend.next(screen, AttendeeProfile.class);
        ViewGroup interests = profile.findViewById(R.id.linearInterest);
        // Interests arrive asynchronously, so the test waits for the first row before reading its
        // first child's text.
        TestBackend.await(() -> interests.getChildCount() > 0);
        assertEquals("Design", ((TextView) ((ViewGroup) interests.getChildAt(0)).getChildAt(0)).getText().toString());
        // The bookmark toggles: the first click saves and the second removes, each confirmed by
        // waiting for its toast.
        profile.findViewById(R.id.ivBookmarkedAttendee).performClick();
        TestBackend.await(() -> "Bookmark saved succesfully".equals(ShadowToast.getTextOfLatestToast()));
        profile.findViewById(R.id.ivBookmarkedAttendee).performClick();
        TestBackend.await(() -> "Bookmark removed succesfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The poll as the backend holds it for the signed-in user, fetched the way the assistant's poll card does. */
    private PollInfo poll(String id) throws Exception {
        // The fetch task needs a live activity as host, so a bare one is built and set up.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the callback lambda hand the result back to this thread.
        PollInfo[] found = new PollInfo[1];
        // The user id comes from preferences, so it follows whichever user the test has set.
        String request = new JSONObject().put("user_id", new GeneralHelper(context).loadPreferences("logged_in_user_id")).put("event_id", "101").put("entity_id", id)
                .put("entity_type", "6").put("action", "1").toString();
        // The JSON request is URI-encoded and appended to the assistant's data URL.
        new VirtualAssitantPollGetDataAsync(host, UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA
                + GeneralHelper.uriEncoding(request), info -> found[0] = info).execute();
        TestBackend.await(() -> found[0] != null);
        return found[0];
    }

    private PollInformation open(PollInfo info) {
        // The cast selects the Parcelable overload of putExtra.
        Intent intent = new Intent(context, PollInformation.class).putExtra("polls_activity_class_pref", (android.os.Parcelable) info);
        return Robolectric.buildActivity(PollInformation.class, intent).setup().get();
    }

    private static boolean voted(PollInfo info, int answer) {
        // An answer counts as voted when its responded flag is exactly "1".
        return info.getPollAnsArray().get(answer).getResponded().equals("1");
    }

    /** The results of the regular answers, as "NN%". */
    private static List<String> results(PollInfo info) {
        List<String> results = new ArrayList<>();
        // subList(1, size) skips the first answer entry; with four entries it yields entries 1 to
        // 3, three strings. An empty array makes subList(1, 0) throw.
        for (PollAnswerInfo answer : info.getPollAnsArray().subList(1, info.getPollAnsArray().size())) {
            results.add(answer.getResult() + "%");
        }
        return results;
    }

    /** The percentages the screen shows for the regular answers. */
    private static List<String> percentages(PollInformation screen) {
        List<String> shown = new ArrayList<>();
        collect(screen.findViewById(R.id.linearOptions), shown);
        // Keeps the first three texts in layout order, or fewer if the screen shows fewer.
        return shown.subList(0, Math.min(shown.size(), 3));
    }

    private static void collect(View view, List<String> shown) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        } else if (view instanceof TextView && !(view instanceof CompoundButton)
                && ((TextView) view).getText().toString().endsWith("%")) {
            shown.add(((TextView) view).getText().toString());
        }
    }

    private static CompoundButton option(PollInformation screen, String text) {
        List<CompoundButton> found = new ArrayList<>();
        find(screen.findViewById(R.id.linearOptions), text, found);
        // Throws IndexOutOfBoundsException when no button carries that label; with several, the
        // first in layout order wins.
        return found.get(0);
    }

    private static void find(View view, String text, List<CompoundButton> found) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        } else if (view instanceof CompoundButton && ((CompoundButton) view).getText().toString().equals(text)) {
            found.add((CompoundButton) view);
        }
    }

    private static String decode(String base64) {
        // Decodes the bytes with the platform default charset.
        return new String(android.util.Base64.decode(base64, android.util.Base64.DEFAULT));
    }
}
