/*
 * Robolectric tests for the polls screen against a local test backend. Each test opens the screen
 * through the home activity's drawer and waits for views to fill. The expected questions are
 * fetched straight from the backend's list service and compared with what the screen shows.
 * Offline cases load the screen once online, then cut connectivity and open a fresh screen. Vote
 * and timer cases rebind the same row view to another position to act like a row reused on scroll.
 */
package com.zenbetra.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quabelix.social.async.ConductPollAsync;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.welvemex.social.TestBackend;
import com.zenbetra.social.been.ConductPollInfo;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The polls screen: the list, the most active tab offline from the stored copy,
 * conducting a poll and its refusals, and a new poll arriving live through the chat replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PollsJobsTest {
    /**
     * Application context, set by signIn and used by the offline tests to reach the connectivity
     * service.
     */
    private Context context;

    @Before
    public void startBackend() {
        // Every test calls the backend, so it must be running before any screen is opened.
        TestBackend.start();
    }

    @Before
    public void signIn() {
        // These preferences sign in user 2 for event 101 and mark registration and community as
        // done, so the home activity opens normally.
        context = RuntimeEnvironment.getApplication();
        GeneralHelper helper = new GeneralHelper(context);
        helper.savePreferences("logged_in_user_id", "2");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "101");
        helper.savePreferences("event_color", "#3F51B5");
        helper.savePreferences("user_community_exist", "1");
        new UsaerLoginPreferenceUtil(context).saveRegisterCompleately(true);
        // A static field keeps its value between tests in the same JVM, so it is reset here so
        // that no test starts with state left by an earlier one.
        PollsFragment.flag = 0;
    }

    @Test
    public void thePollsOfTheEventAreListed() throws Exception {
        PollsFragment polls = open();
        RecyclerView list = polls.getView().findViewById(R.id.lvPollsAll);
        List<String> questions = questions("all");
        // The count check waits for the full backend list, not just the first answer. Without it,
        // shown could run on a half-filled recycler.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == questions.size());
        assertEquals(questions, shown(list));
    }

    @Test
    public void offlineTheMostActiveTabShowsItsStoredCopy() throws Exception {
        PollsFragment polls = open();
        ListView active = polls.getView().findViewById(R.id.lvPollsActive);
        polls.getView().findViewById(R.id.btnMostActive).performClick();
        // Clicking the tab while online loads the active list, which gives the offline screen a
        // stored copy to show later.
        TestBackend.await(() -> active.getAdapter() != null && active.getAdapter().getCount() > 0);
        int count = active.getAdapter().getCount();

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next screen opened reports no connection. That screen must
        // then fill from what the online run stored.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        PollsFragment offline = open();
        ListView stored = offline.getView().findViewById(R.id.lvPollsActive);
        offline.getView().findViewById(R.id.btnMostActive).performClick();
        // The click on an offline screen sets the adapter without waiting, so the count is
        // compared at once.
        assertEquals(count, stored.getAdapter().getCount());
        assertEquals(View.VISIBLE, offline.getView().findViewById(R.id.linearPollsActive).getVisibility());
    }

    @Test
    public void offlineTheAllTabShowsItsStoredCopy() throws Exception {
        PollsFragment polls = open();
        RecyclerView list = polls.getView().findViewById(R.id.lvPollsAll);
        int count = questions("all").size();
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        PollsFragment offline = open();
        RecyclerView stored = offline.getView().findViewById(R.id.lvPollsAll);
        offline.getView().findViewById(R.id.btnAllPolls).performClick();
        // An offline screen might never set an adapter. In that case the count is taken as 0, so
        // the test fails on the count instead of throwing a null pointer exception.
        assertEquals(count, stored.getAdapter() == null ? 0 : stored.getAdapter().getItemCount());
    }

    @Test
    public void aReusedRowOfAClosedPollKeepsShowingClosed() throws Exception {
        ListView active = mostActive();
        int open = -1;
        int closed = -1;
        // Uses the same fixed-width pattern as the decoded end times, so comparing the strings
        // orders them by time.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        for (int i = 0; i < active.getAdapter().getCount(); i++) {
            // Each index keeps the last poll found on its side of now. The backend's list must
            // hold at least one open and one closed poll, or getView gets -1.
            if (decode(((PollInfo) active.getAdapter().getItem(i)).getEnd_time()).compareTo(now) > 0) {
                open = i;
            } else {
                closed = i;
            }
        }
        // Passing null makes the adapter build a new row for the open poll. Passing that row back
        // then rebinds it to the closed poll, just as a scrolled ListView would.
        View row = active.getAdapter().getView(open, null, active);
        active.getAdapter().getView(closed, row, active);
        // Runs the delayed main-thread work that either binding queued. Any update left from the
        // open poll has then had its chance to overwrite the text.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(3));
        assertEquals("Closed", ((TextView) row.findViewById(R.id.tvPollsTopicTimer)).getText().toString());
    }

    @Test
    public void aVoteAnsweredAfterItsRowWasReusedCountsForItsOwnPoll() throws Exception {
        ListView active = mostActive();
        // The second poll's count is read from its own new row, before any vote, to check later
        // that the reused row shows it unchanged.
        String second = likes(active.getAdapter().getView(1, null, active));
        View row = active.getAdapter().getView(0, null, active);
        int votes = Integer.parseInt(likes(row));
        row.findViewById(R.id.ivLikesPolls).performClick();
        // Scrolled on before the answer came: the row now shows the second poll.
        active.getAdapter().getView(1, row, active);
        TestBackend.await(() -> "Voted succesfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(second, likes(row));
        // Binding row to position 0 again shows the first poll's new count. It also means the next
        // click on row acts on the first poll.
        assertEquals(String.valueOf(votes + 1), likes(active.getAdapter().getView(0, row, active)));

        row.findViewById(R.id.ivLikesPolls).performClick();
        TestBackend.await(() -> "Vote removed succesfully".equals(ShadowToast.getTextOfLatestToast()));
        // The second click on the first poll takes the vote back, so its count returns to where it
        // started.
        assertEquals(String.valueOf(votes), likes(row));
    }

    @Test
    public void aConductedPollIsStoredAndListed() throws Exception {
        PollsFragment polls = open();
        // The add menu item switches the same fragment view to the poll form, so the form fields
        // and the list are both found under getView().
        polls.onOptionsItemSelected(new RoboMenuItem(R.id.df_add));
        View form = polls.getView();
        // Start and end are both today in the form's dd/MM/yyyy format, which gives a poll that
        // lasts a single day.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        ((EditText) form.findViewById(R.id.etTitle)).setText("Lunch on the lawn or in the hall?");
        ((EditText) form.findViewById(R.id.etStartDate)).setText(today);
        ((EditText) form.findViewById(R.id.etEndDate)).setText(today);
        ((EditText) form.findViewById(R.id.etOptions1)).setText("Lawn");
        ((EditText) form.findViewById(R.id.etOptions2)).setText("Hall");
        form.findViewById(R.id.tvSubmitPoll).performClick();

        TestBackend.await(() -> "Your poll request is successfull".equals(ShadowToast.getTextOfLatestToast()));
        // The backend's newest-first list must now start with the new question. This shows the
        // poll was stored, not just reported as done.
        assertEquals("Lunch on the lawn or in the hall?", questions("newest").get(0));
        RecyclerView list = form.findViewById(R.id.lvPollsAll);
        TestBackend.await(() -> !shown(list).isEmpty() && shown(list).get(0).equals("Lunch on the lawn or in the hall?"));
        // After a successful submit, the form section is hidden again.
        assertEquals(View.GONE, form.findViewById(R.id.linearPollStart).getVisibility());
    }

    @Test
    public void aPollWithoutTitleOrSecondOptionIsRefused() throws Exception {
        PollsFragment polls = open();
        polls.onOptionsItemSelected(new RoboMenuItem(R.id.df_add));
        View form = polls.getView();
        // The count taken before any submit shows later that neither refused attempt reached the
        // backend.
        int before = questions("all").size();
        form.findViewById(R.id.tvSubmitPoll).performClick();
        // With every field empty, the first refusal concerns the title.
        assertEquals("Title cannot be empty.", ShadowToast.getTextOfLatestToast());
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        ((EditText) form.findViewById(R.id.etTitle)).setText("Only one answer?");
        ((EditText) form.findViewById(R.id.etStartDate)).setText(today);
        ((EditText) form.findViewById(R.id.etEndDate)).setText(today);
        ((EditText) form.findViewById(R.id.etOptions1)).setText("Yes");
        form.findViewById(R.id.tvSubmitPoll).performClick();
        assertEquals("Minimum two options required", ShadowToast.getTextOfLatestToast());
        // There is no toast to wait for here, so a fixed wait lets any stray request arrive before
        // the list is counted again.
        TestBackend.settle(300);
        assertEquals(before, questions("all").size());
    }

    @Test
    public void aPollTheBackendRefusesCanBeSubmittedAgain() throws Exception {
        PollsFragment polls = open();
        polls.onOptionsItemSelected(new RoboMenuItem(R.id.df_add));
        View form = polls.getView();
        // The start date is now plus 86,400,000 ms, which is tomorrow. The end date is today.
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        ((EditText) form.findViewById(R.id.etTitle)).setText("Lunch on the lawn or in the hall?");
        // Ends the day before it starts.
        ((EditText) form.findViewById(R.id.etStartDate)).setText(day.format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000)));
        ((EditText) form.findViewById(R.id.etEndDate)).setText(day.format(new Date()));
        ((EditText) form.findViewById(R.id.etOptions1)).setText("Lawn");
        ((EditText) form.findViewById(R.id.etOptions2)).setText("Hall");
        form.findViewById(R.id.tvSubmitPoll).performClick();
        TestBackend.await(() -> "Unable to conduct poll".equals(ShadowToast.getTextOfLatestToast()));
        // The button must still be enabled after the refusal, so the user can fix the dates and
        // submit again.
        assertTrue(form.findViewById(R.id.tvSubmitPoll).isEnabled());
    }

    @Test
    public void aPollConductedElsewhereArrivesLive() throws Exception {
        PollsFragment polls = open();
        RecyclerView list = polls.getView().findViewById(R.id.lvPollsAll);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Without this pause, the second answer to the opening requests could land after before is
        // taken and throw off the count.
        TestBackend.settle(1000); // the screen asks for its list twice on opening: both answers land
        int before = list.getAdapter().getItemCount();
        // The new poll reaches this screen over the chat connection, so that connection must be up
        // before the poll is conducted.
        TestBackend.awaitChatConnected();

        // Another attendee conducts a poll (through the app's own task, as their phone would).
        AtomicReference<ConductPollInfo> reply = new AtomicReference<>();
        // Runs the app's own submit task as user 3. reply is filled by its callback, so the wait
        // below also confirms the submit itself finished.
        new ConductPollAsync(polls.getActivity(), UtilityEventApp.URL_FOR_CONDUCT_POLL, form("3", "Coffee or tea at the break?"),
                reply::set).execute();
        // Exactly one new row is expected. A second refresh or a duplicate would make the count
        // before + 2.
        TestBackend.await(() -> reply.get() != null && list.getAdapter().getItemCount() == before + 1);
        assertEquals("Coffee or tea at the break?", shown(list).get(0));
    }

    /**
     * Builds a new HomeActivity each time, through the full setup lifecycle, and selects drawer
     * entry 8. Idling the main looper runs the fragment transaction, so the polls fragment can
     * then be found among the added fragments.
     */
    private PollsFragment open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onDrawerItemSelected(null, 8);
        org.robolectric.shadows.ShadowLooper.shadowMainLooper().idle();
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PollsFragment) {
                return (PollsFragment) fragment;
            }
        }
        throw new AssertionError("the polls screen is not shown");
    }

    /** The most active tab, its polls listed. */
    private ListView mostActive() throws Exception {
        PollsFragment polls = open();
        ListView active = polls.getView().findViewById(R.id.lvPollsActive);
        polls.getView().findViewById(R.id.btnMostActive).performClick();
        // Waiting for more than two polls makes sure indexes 0 and 1 exist, and that the list
        // holds both open and closed polls for the timer test.
        TestBackend.await(() -> active.getAdapter() != null && active.getAdapter().getCount() > 2);
        return active;
    }

    private static String likes(View row) {
        return ((TextView) row.findViewById(R.id.tvLikePolls)).getText().toString();
    }

    private static String decode(String text) throws Exception {
        // Flag 0 is Base64 DEFAULT. The decoded bytes are read as UTF-8.
        return new String(android.util.Base64.decode(text, 0), "UTF-8");
    }

    /** The questions of the backend's list in that order, decoded. */
    private static List<String> questions(String order) throws Exception {
        // The request body matches the fields the screen sends. It is URL-encoded and appended to
        // the list URL, then called synchronously. Each question in pollList is Base64-decoded.
        String body = new JSONObject().put("user_id", "2").put("event_id", "101").put("sort_order", order)
                .put("userKey", "").toString();
        JSONArray polls = new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_FOR_POLLS_LIST
                + GeneralHelper.uriEncoding(body))).getJSONArray("pollList");
        List<String> questions = new ArrayList<>();
        for (int i = 0; i < polls.length(); i++) {
            questions.add(new String(android.util.Base64.decode(polls.getJSONObject(i).getString("question"), 0), "UTF-8"));
        }
        return questions;
    }

    /** The questions the recycler shows, top first. */
    private static List<String> shown(RecyclerView list) {
        // An unspecified measure followed by a very tall layout lets the recycler create a child
        // for each item. Children are read in layout order, so the list comes out top first.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        List<String> questions = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            questions.add(((TextView) list.getChildAt(i).findViewById(R.id.tvPollsTopic)).getText().toString());
        }
        return questions;
    }

    private static ArrayList<NameValuePair> form(String userId, String question) {
        ArrayList<NameValuePair> pairs = new ArrayList<>();
        long today = System.currentTimeMillis();
        pairs.add(new BasicNameValuePair("user_id", encode(userId)));
        pairs.add(new BasicNameValuePair("event_id", encode("101")));
        pairs.add(new BasicNameValuePair("question", encode(question)));
        pairs.add(new BasicNameValuePair("instruction", encode("")));
        // The options are passed as this JSON array text, Base64-encoded like every other field.
        pairs.add(new BasicNameValuePair("options", encode("[\"null\",\"Coffee\",\"Tea\"]")));
        // Start and end are both the current time in milliseconds, sent as decimal text.
        pairs.add(new BasicNameValuePair("start_date", encode(String.valueOf(today))));
        pairs.add(new BasicNameValuePair("end_date", encode(String.valueOf(today))));
        pairs.add(new BasicNameValuePair("includeOthers", encode("0")));
        pairs.add(new BasicNameValuePair("singleormultipleoption", encode("single")));
        // userKey is the only field sent without encoding.
        pairs.add(new BasicNameValuePair("userKey", ""));
        return pairs;
    }

    private static String encode(String text) {
        // DEFAULT encoding adds a trailing newline. The text is turned into bytes with the
        // platform's default charset.
        return android.util.Base64.encodeToString(text.getBytes(), android.util.Base64.DEFAULT);
    }
}
