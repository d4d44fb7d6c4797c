/*
 * Robolectric tests for the session question screen, opened with an agenda id, against a test
 * backend started in signIn together with the user's preferences. Tests wait until a list's
 * adapter is filled and get rows by calling the adapter's getView directly, so row clicks act on
 * that adapter's items. Effects are confirmed at the backend through questionsOf, which calls the
 * question list web service and returns its raw response for substring checks. The last test
 * follows a question's note link into the asker's profile and confirms the note through the
 * fetch-note service.
 */
package com.welvemex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetra.social.been.ScheduleQuestionPopular;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Session questions, asked over the chat replacement, liked, listed as recent and popular; and
 * the note, written on the profile of a question's asker.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleQuestionJobsTest {

    /**
     * Kept as a field so tests can change community membership after the screen is open; the
     * screen reads it at click time.
     */
    private GeneralHelper prefs;

    @Before
    public void signIn() {
        // The backend is started inside this one @Before, so it is running before any preference
        // is used or any screen opens.
        TestBackend.start();
        prefs = new GeneralHelper(RuntimeEnvironment.getApplication());
        prefs.savePreferences("logged_in_user_id", "1");
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        prefs.savePreferences(UtilityEventApp.USER_KEY, "u1");
        prefs.savePreferences("event_color", "#3F51B5");
        prefs.savePreferences("user_community_exist", "1");
        new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(true);
    }

    private ScheduleQuestion open(String agendaId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleQuestion.class).putExtra("agendaID", agendaId);
        ActivityController<ScheduleQuestion> controller = Robolectric.buildActivity(ScheduleQuestion.class, intent);
        return controller.setup().get();
    }

    /**
     * Returns the raw response text, so callers only test whether a question's text occurs in it.
     */
    private static String questionsOf(String agendaId, String userId) throws Exception {
        JSONObject request = new JSONObject().put("event_id", "101").put("agenda_id", agendaId).put("user_id", userId);
        return GeneralHelper.callWS(UtilityEventApp.URL_FOR_SCHEDULE_QUESTION_LIST + GeneralHelper.uriEncoding(request.toString()));
    }

    @Test
    public void askAQuestionAndSeeItOnTopOfTheRecentList() throws Exception {
        ScheduleQuestion screen = open("4");
        ListView recent = screen.findViewById(R.id.listViewRecentQuestionSch);
        // Agenda 4 starts with no questions, so the test first waits for the empty-state view.
        TestBackend.await(() -> screen.findViewById(R.id.linearNoQuestion).getVisibility() == View.VISIBLE);
        // Asking goes over the chat connection, so the test waits for it to connect before
        // sending.
        TestBackend.awaitChatConnected();

        ((EditText) screen.findViewById(R.id.etAskQuestion)).setText("How big was the largest meetup?");
        screen.findViewById(R.id.ivAskQuestion).performClick();

        // The adapter stays null until the first load, hence the null check before counting.
        TestBackend.await(() -> recent.getAdapter() != null && recent.getAdapter().getCount() == 1);
        ScheduleQuestionRecent asked = (ScheduleQuestionRecent) recent.getAdapter().getItem(0);
        assertEquals("How big was the largest meetup?", asked.getQuestion());
        assertEquals("Asha", asked.getFirstname());
        // The input is expected to be cleared once the question is sent.
        assertEquals("", ((EditText) screen.findViewById(R.id.etAskQuestion)).getText().toString());
        assertTrue(questionsOf("4", "1").contains("How big was the largest meetup?"));
    }

    @Test
    public void likeAQuestionAndSeeThePopularList() throws Exception {
        ScheduleQuestion screen = open("1");
        ListView recent = screen.findViewById(R.id.listViewRecentQuestionSch);
        TestBackend.await(() -> recent.getAdapter() != null && recent.getAdapter().getCount() > 0);
        // The item at the last adapter position, expected to be this session's known question.
        ScheduleQuestionRecent first = (ScheduleQuestionRecent) recent.getAdapter().getItem(recent.getAdapter().getCount() - 1);
        assertEquals("Will the slides be shared?", first.getQuestion());
        int likesBefore = Integer.parseInt(first.getLikes());

        // A null convertView makes the adapter inflate a fresh row bound to that item, so the
        // heart click acts on it.
        View row = recent.getAdapter().getView(recent.getAdapter().getCount() - 1, null, recent);
        ((ImageView) row.findViewById(R.id.ivTotalLikesSch)).performClick();
        // The adapter updates the same item object in place, so the test waits on its is_like
        // flag.
        TestBackend.await(() -> "1".equals(first.getIs_like()));
        assertEquals(String.valueOf(likesBefore + 1), ((TextView) row.findViewById(R.id.tvTotalLikesSch)).getText().toString());

        screen.findViewById(R.id.btnPopularQuestionSch).performClick();
        ListView popular = screen.findViewById(R.id.listViewPopularQuestionSch);
        TestBackend.await(() -> popular.getAdapter() != null && popular.getAdapter().getCount() > 0);
        ScheduleQuestionPopular top = (ScheduleQuestionPopular) popular.getAdapter().getItem(0);
        assertEquals("Will the slides be shared?", top.getQuestion());
        // After the like, the popular list's top item shows the raised count and the user's like
        // flag.
        assertEquals(String.valueOf(likesBefore + 1), top.getLikes());
        assertEquals("1", top.getIs_like());
    }

    @Test
    public void likingAPopularQuestionKeepsTheUserKeyAndIdOutOfTheLog() throws Exception {
        ScheduleQuestion screen = open("1");
        screen.findViewById(R.id.btnPopularQuestionSch).performClick();
        ListView popular = screen.findViewById(R.id.listViewPopularQuestionSch);
        TestBackend.await(() -> popular.getAdapter() != null && popular.getAdapter().getCount() > 0);
        ScheduleQuestionPopular top = (ScheduleQuestionPopular) popular.getAdapter().getItem(0);
        // Recording the flag first lets the wait succeed whichever way the click toggles it.
        String likedBefore = top.getIs_like();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard output is captured only during the click; work the click leaves running after
        // it returns prints to the restored stream.
        System.setOut(new PrintStream(log, true));
        try {
            popular.getAdapter().getView(0, null, popular).findViewById(R.id.ivTotalLikesSch).performClick();
        } finally {
            // Restored in finally so a failing click cannot leave standard output redirected for
            // later tests.
            System.setOut(out);
        }
        TestBackend.await(() -> !likedBefore.equals(top.getIs_like()));
        assertFalse(log.toString().contains("userKey"));
        assertFalse(log.toString().contains("user_id"));
    }

    @Test
    public void anEmptyQuestionOrAUserOutsideTheCommunityIsRefused() throws Exception {
        ScheduleQuestion screen = open("5");
        ((EditText) screen.findViewById(R.id.etAskQuestion)).setText("   ");
        screen.findViewById(R.id.ivAskQuestion).performClick();
        assertEquals("Enter question first", ShadowToast.getTextOfLatestToast());

        // Membership "0" makes the same ask click refuse with a join-the-community toast.
        prefs.savePreferences("user_community_exist", "0");
        ((EditText) screen.findViewById(R.id.etAskQuestion)).setText("Is there a recording?");
        screen.findViewById(R.id.ivAskQuestion).performClick();
        assertEquals("Please Join the community", ShadowToast.getTextOfLatestToast());

        // With registration unset, a click on the ask area asks the user to log in.
        new UsaerLoginPreferenceUtil(screen).saveRegisterCompleately(false);
        screen.findViewById(R.id.viewAskQues).performClick();
        assertEquals("You need to login first", ShadowToast.getTextOfLatestToast());
        // After a 300 ms pause the backend is checked, so a late request would still show up.
        TestBackend.settle(300);
        assertTrue(!questionsOf("5", "1").contains("Is there a recording?"));
    }

    @Test
    public void writeANoteOnTheProfileOfAQuestionsAsker() throws Exception {
        ScheduleQuestion screen = open("1");
        ListView recent = screen.findViewById(R.id.listViewRecentQuestionSch);
        TestBackend.await(() -> recent.getAdapter() != null && recent.getAdapter().getCount() > 0);
        int last = recent.getAdapter().getCount() - 1;
        recent.getAdapter().getView(last, null, recent).findViewById(R.id.relNote).performClick();
        // getNextStartedActivity consumes the intent the note link started, which then builds the
        // asker's profile.
        Intent profile = shadowOf(screen).getNextStartedActivity();
        AttendeeProfile asker = Robolectric.buildActivity(AttendeeProfile.class, profile).setup().get();
        // Membership is set to "1" again right before the profile's note button checks it.
        prefs.savePreferences("user_community_exist", "1");
        asker.findViewById(R.id.fb_note).performClick();
        // Another dialog may be the latest one first, so the wait holds out for the one with the
        // note field.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etEnterNote) != null);
        android.app.Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.etEnterNote)).setText("Ben asked about the slides");
        note.findViewById(R.id.tvSubmitNote).performClick();
        // Polls the fetch-note service for user 1 in event 101 until the submitted note appears.
        JSONObject request = new JSONObject().put("event_id", "101").put("user_id", "1");
        TestBackend.await(() -> GeneralHelper.callWS(UtilityEventApp.URL_FOR_FETCH_USER_NOTE
                + GeneralHelper.uriEncoding(request.toString())).contains("Ben asked about the slides"));
    }
}
