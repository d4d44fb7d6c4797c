/*
 * Robolectric tests for four web-form screens, run against TestBackend. The setup saves a
 * signed-in user, the event ids and each screen's page address into preferences. check then starts
 * HomeActivity, waits for its side-bar load and saves the addresses again. It swaps the screen
 * into the main container and compares the WebView's last loaded address and the download button's
 * intent with what was saved. The form tests bypass the UI and post answer lists straight through
 * GeneralHelper's web-service calls, each list led by the user id.
 */
package com.zenbetra.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.welvemex.social.TestBackend;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The quiz, event feedback, KRA opinion and book-a-discussion-table screens each
 * load their page in the WebView and open it outside on the download button; the page's form is
 * answered and submitted (as the WebView posts it), and a form with an unanswered question is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EngagementWebScreensTest {
    /**
     * Set again by signIn before each test; helper reads and writes the app's preferences.
     */
    private Context context;
    private GeneralHelper helper;

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        helper = new GeneralHelper(context);
        // User id 1 matches the user_id that answers() puts at the head of every posted form.
        helper.savePreferences("logged_in_user_id", "1");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "101");
        helper.savePreferences("event_color", "#3F51B5");
        new UsaerLoginPreferenceUtil(context).saveRegisterCompleately(true);
        // The addresses are saved here once, and check saves them again after the home screen's
        // own load.
        pages();
    }

    /**
     * Each address is BASE_URL plus a forms path; the quiz is kept under the key
     * media_and_marketing but points at forms/quiz, and the tests always read it through that key.
     */
    private void pages() {
        helper.savePreferences("event_feedback", UtilityEventApp.BASE_URL + "forms/event_feedback");
        helper.savePreferences("kra_opinion", UtilityEventApp.BASE_URL + "forms/kra_opinion");
        helper.savePreferences("book_discussion_table", UtilityEventApp.BASE_URL + "forms/book_discussion_table");
        helper.savePreferences("media_and_marketing", UtilityEventApp.BASE_URL + "forms/quiz");
    }

    @Test
    public void eachScreenShowsItsPageAndOpensItOutside() throws Exception {
        // Each call gives the key whose address the download intent must carry and the address the
        // WebView must have loaded; for these first three they are the same value.
        check(new EventFeedbackFragment(), "event_feedback", helper.loadPreferences("event_feedback"));
        check(new KRAOpinionFragment(), "kra_opinion", helper.loadPreferences("kra_opinion"));
        check(new BookDiscussionTableFragment(), "book_discussion_table", helper.loadPreferences("book_discussion_table"));
        // The quiz goes through the Google Docs viewer, so the WebView must show the viewer prefix
        // plus the saved address, while check still expects the bare saved address in the outside
        // intent.
        check(new QuizFragment(), "media_and_marketing",
                "https://docs.google.com/gview?embedded=true&url=" + helper.loadPreferences("media_and_marketing"));
    }

    @Test
    public void theFeedbackIsSubmittedAndTheQuizScored() {
        // callWS returns the form page as a string, checked only for its first question.
        String page = GeneralHelper.callWS(helper.loadPreferences("event_feedback"));
        assertTrue(page.contains("How would you rate the event?"));
        // The answers are posted to the page address with /submit appended, e.g. user_id=1,
        // rating=5, best=Workshops, improve=More water.
        String thanks = GeneralHelper.callPostWS(helper.loadPreferences("event_feedback") + "/submit",
                answers("rating", "5", "best", "Workshops", "improve", "More water"));
        assertTrue(thanks.contains("Thank you"));
        // Two quiz answers are posted, and the reply must score one of them right.
        String quiz = GeneralHelper.callPostWS(helper.loadPreferences("media_and_marketing") + "/submit",
                answers("q1", "Pune", "q2", "3"));
        assertTrue(quiz.contains("You got 1 of 2 right."));
    }

    @Test
    public void aFormWithAnUnansweredQuestionIsRefused() {
        // Only topic and slot are answered, so the reply must name the missing Seats question.
        String refused = GeneralHelper.callPostWS(helper.loadPreferences("book_discussion_table") + "/submit",
                answers("topic", "Open data in cities", "slot", "Day 1, 14:00"));
        assertTrue(refused.contains("Please answer: Seats"));
    }

    /**
     * Hosts screen in a fresh HomeActivity, asserts the WebView's last loaded address equals
     * loaded, then checks that the download button starts ACTION_VIEW on the address saved under
     * key.
     */
    private void check(Fragment screen, String key, String loaded) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen's side bar data stores these addresses too; the pages' own addresses go
        // in once it has.
        TestBackend.settle(1500);
        pages();
        // commitNow creates the fragment's view before returning, so getView is non-null on the
        // next line.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, screen).commitNow();
        WebView web = screen.getView().findViewById(R.id.torritra_website);
        assertEquals(loaded, Shadows.shadowOf(web).getLastLoadedUrl());
        // ivReloadWebsite is the download button; the intent its click starts is recorded by the
        // home activity's shadow.
        screen.getView().findViewById(R.id.ivReloadWebsite).performClick();
        Intent outside = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(helper.loadPreferences(key), outside.getDataString());
    }

    /**
     * Takes alternating names and values: ("q1","Pune","q2","3") gives user_id=1, q1=Pune, q2=3.
     * An odd count throws ArrayIndexOutOfBoundsException at pairs[i + 1].
     */
    private static List<NameValuePair> answers(String... pairs) {
        List<NameValuePair> answers = new ArrayList<>();
        answers.add(new BasicNameValuePair("user_id", "1"));
        for (int i = 0; i < pairs.length; i += 2) {
            answers.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
        }
        return answers;
    }
}
