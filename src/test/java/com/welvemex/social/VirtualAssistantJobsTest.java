/*
 * Runs Robolectric tests of the virtual assistant against TestBackend, the in-process backend
 * replacement. Before each test, user 1 of event 101 is stored in preferences and a plain host
 * activity is built. Every screen and async task then reads the same identity. Card profile tasks
 * receive the same encoded request a card builds, and each result arrives through a callback that
 * sets an AtomicReference, which TestBackend.await polls. Screen tests walk the chat RecyclerView
 * after forcing a measure and layout, then match on displayed text. Tests that toggle a bookmark
 * or like toggle it back, so the backend's stored state is the same for later tests.
 */
package com.welvemex.social;

import android.support.v7.app.AppCompatActivity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetra.fragments.VirtualAssitantFragment;

import com.quabelix.social.async.VirtualAssistantPostFirstCallAsync;
import com.quabelix.social.async.VirtualAssitantAttendeeGetDataAsync;
import com.quabelix.social.async.VirtualAssitantDiscussionGetDataAsync;
import com.quabelix.social.async.VirtualAssitantExhibitorGetDataAsync;
import com.quabelix.social.async.VirtualAssitantPollGetDataAsync;
import com.quabelix.social.async.VirtualAssitantSessionGetDataAsync;
import com.quabelix.social.async.VirtualAssitantSpeakerGetDataAsync;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.been.VirtualAssistantPostInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The virtual assistant: the chat with the bot through the chat replacement, its
 * cards and what they open, rate and bookmark, the menu's pictures, the fragment's first call, and
 * the profiles behind the cards (URL_FOR_VIRTUAL_ASSISTANT_GET_DATA through the
 * VirtualAssitant*GetDataAsync tasks).
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualAssistantJobsTest {
    /**
     * Plain activity used as the Context of the async tasks and as the container of the fragment;
     * it is rebuilt for each test in signIn.
     */
    private AppCompatActivity host;

    @Before
    public void startBackend() {
        // Every task and screen below talks to this backend, so it must be running before any of
        // them is created.
        TestBackend.start();
    }

    @Before
    public void signIn() {
        // The preferences are written before any activity is built, so each screen reads this
        // user, event and colour from its first creation; the stored first name is what the
        // greeting checks match with startsWith.
        GeneralHelper helper = new GeneralHelper(RuntimeEnvironment.getApplication());
        helper.savePreferences("logged_in_user_id", "1");
        helper.savePreferences("logged_in_firstname", "Asha");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences("event_color", "#3F51B5");
        // setup() runs the activity through create, start and resume, so it is a live Context once
        // the test body begins.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void theCardsOpenTheProfilesOfTheEventsData() throws Exception {
        AtomicReference<AttendeeInfo> attendee = new AtomicReference<>();
        // The second request argument is the entity type: 1 attendee, 2 speaker, 3 exhibitor, 4
        // session, 5 discussion, 6 poll. All six tasks run at once and report through their
        // callbacks.
        new VirtualAssitantAttendeeGetDataAsync(host, request("2", "1"), attendee::set).execute();
        AtomicReference<SpeakerInfo> speaker = new AtomicReference<>();
        new VirtualAssitantSpeakerGetDataAsync(host, request("1", "2"), speaker::set).execute();
        AtomicReference<EventAgendaInfo> session = new AtomicReference<>();
        new VirtualAssitantSessionGetDataAsync(host, request("1", "4"), session::set).execute();
        AtomicReference<DiscussionForumInfo> topic = new AtomicReference<>();
        new VirtualAssitantDiscussionGetDataAsync(host, request("1", "5"), topic::set).execute();
        AtomicReference<PollInfo> poll = new AtomicReference<>();
        new VirtualAssitantPollGetDataAsync(host, request("2", "6"), poll::set).execute();
        AtomicReference<ExhibitorInfo> exhibitor = new AtomicReference<>();
        new VirtualAssitantExhibitorGetDataAsync(host, request("11", "3"), exhibitor::set).execute();
        // Waits until every callback has delivered a non-null profile; a task that delivered null
        // would leave the test to time out here.
        TestBackend.await(() -> attendee.get() != null && speaker.get() != null && session.get() != null
                && topic.get() != null && poll.get() != null && exhibitor.get() != null);

        // Status and both names are packed into one list, so one assertion reports all three
        // values together.
        assertEquals(Arrays.asList("Success", "Ben", "Cole"), Arrays.asList(attendee.get().getStatus(),
                attendee.get().getFirstname(), attendee.get().getLastname()));
        assertEquals("Maya Iyer", speaker.get().getName());
        assertEquals("Opening keynote: the state of open source", session.get().getAgendaName());
        // A session profile carries its speakers as a nested list; index 0 is the first speaker
        // listed.
        assertEquals("Maya Iyer", session.get().getSpeakerInfosArray().get(0).getName());
        assertEquals("Sharing slides after the talks", topic.get().getDiscussionQuestion());
        // The poll question is stored Base64-encoded; it is decoded with flag 0 (Base64.DEFAULT)
        // and read as UTF-8 before the comparison.
        assertEquals("Which workshops did you attend?", new String(android.util.Base64.decode(poll.get().getQuestion(), 0), "UTF-8"));
        // Index 2 is the third answer option of the poll.
        assertEquals("Testing on Android", poll.get().getPollAnsArray().get(2).getValAns());
        assertEquals("Hooli Devices", exhibitor.get().getExhibitorName());
    }

    @Test
    public void aCardOfNothingKnownGetsNoProfile() throws Exception {
        AtomicReference<SpeakerInfo> speaker = new AtomicReference<>();
        // Entity 99 of type 2 has no match, yet the callback still gets a non-null SpeakerInfo, so
        // the await below can finish; only its status tells the miss apart.
        new VirtualAssitantSpeakerGetDataAsync(host, request("99", "2"), speaker::set).execute();
        TestBackend.await(() -> speaker.get() != null);
        assertNotEquals("Success", speaker.get().getStatus());
    }

    @Test
    public void aSessionThatCannotBeFetchedIsAnsweredAndReleasesTheScreen() throws Exception {
        AtomicReference<Boolean> answered = new AtomicReference<>();
        // The URL points at a service the backend does not have, so the task's callback gets null,
        // recorded here as true.
        new VirtualAssitantSessionGetDataAsync(host, UtilityEventApp.WS_URL + "no_such_service?json=",
                session -> answered.set(session == null)).execute();
        TestBackend.await(() -> answered.get() != null);
        assertTrue(answered.get());
        // getLatestDialog returns the progress dialog the task showed; the screen is released only
        // if that dialog is dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theFirstCallNeedsASignedInUser() throws Exception {
        AtomicReference<VirtualAssistantPostInfo> known = new AtomicReference<>();
        // Both first calls go to the same address with the same event; only the user_id pair
        // differs, "1" here and an empty string below.
        new VirtualAssistantPostFirstCallAsync(host, UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA, firstCall("1"), known::set).execute();
        AtomicReference<VirtualAssistantPostInfo> unknown = new AtomicReference<>();
        new VirtualAssistantPostFirstCallAsync(host, UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA, firstCall(""), unknown::set).execute();
        TestBackend.await(() -> known.get() != null && unknown.get() != null);
        assertEquals("Success", known.get().getStatus());
        assertNotEquals("Success", unknown.get().getStatus());
    }

    @Test
    public void theBotGreetsOnTheFirstOpenAndAnswersAQuestionWithCards() throws Exception {
        // Opening the screen alone triggers the greeting, with no question asked.
        VirtualAssistant screen = assistant();
        RecyclerView chat = screen.findViewById(R.id.recycler_view);
        TestBackend.await(() -> texts(chat).stream().anyMatch(t -> t.startsWith("Hi Asha!")));

        // One question adds three kinds of row: the user's own bubble, the bot's reply text and
        // the speaker cards.
        ask(screen, "who are the speakers");
        TestBackend.await(() -> texts(chat).contains("Maya Iyer"));
        assertTrue(texts(chat).contains("who are the speakers"));
        assertTrue(texts(chat).contains("Here are the speakers of the event."));
        // The chat is the user's history in the assistant's table.
        assertEquals(chat.getAdapter().getItemCount(), new DataBaseHelper(screen).getVirtualAssistant("1").size());
    }

    @Test
    public void aSpeakerCardOpensTheProfileAndTakesABookmark() throws Exception {
        VirtualAssistant screen = assistant();
        RecyclerView chat = screen.findViewById(R.id.recycler_view);
        ask(screen, "speakers");
        // The "Profile" and "Bookmark" buttons below exist only once the speaker card is bound.
        TestBackend.await(() -> texts(chat).contains("Maya Iyer"));

        button(chat, "Profile").performClick();
        TestBackend.await(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent profile = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SpeakerDetail.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the card's speaker as a Parcelable extra under this key.
        assertEquals("Maya Iyer", ((SpeakerInfo) profile.getParcelableExtra("speaker_activity_class_pref")).getName());

        // Reads the bookmark state from the backend, not from the screen, so the toggle is checked
        // where it is stored.
        String before = profileData("1", "2").getString("is_bookmark");
        button(chat, "Bookmark").performClick();
        TestBackend.await(() -> !profileData("1", "2").getString("is_bookmark").equals(before));
        // A second tap takes the bookmark back (and leaves the shared backend as it was).
        button(chat, "Bookmark").performClick();
        TestBackend.await(() -> profileData("1", "2").getString("is_bookmark").equals(before));
    }

    @Test
    public void aCardOfALongerAnswerOpensItsOwnProfile() throws Exception {
        VirtualAssistant screen = assistant();
        RecyclerView chat = screen.findViewById(R.id.recycler_view);
        ask(screen, "attendees");
        TestBackend.await(() -> texts(chat).contains("Chen Li"));
        ask(screen, "attendee ben");
        // The name appears once on the first answer's cards and once on the second answer's card,
        // so a count of two shows the second answer is bound.
        TestBackend.await(() -> texts(chat).stream().filter("Ben Cole"::equals).count() == 2);

        // The first answer's cards are Asha's, Ben's and Chen's, the second's Ben's alone; the
        // list binds the last answer first.
        List<View> profiles = new ArrayList<>();
        for (View view : views(chat)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals("Profile")) {
                profiles.add(view);
            }
        }
        // Index 1 is the second Profile button in depth-first view order.
        profiles.get(1).performClick();
        TestBackend.await(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent profile = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("Ben", ((AttendeeInfo) profile.getParcelableExtra("attendee_activity_class_pref")).getFirstname());
    }

    @Test
    public void aSessionCardRatesTheSession() throws Exception {
        VirtualAssistant screen = assistant();
        RecyclerView chat = screen.findViewById(R.id.recycler_view);
        ask(screen, "keynote");
        TestBackend.await(() -> texts(chat).contains("Opening keynote: the state of open source"));
        // The like state of session 4 is read from the backend before the tap, so the first tap is
        // checked as a change from it.
        String before = profileData("1", "4").getString("isLike");
        button(chat, "Favourite").performClick();
        TestBackend.await(() -> !profileData("1", "4").getString("isLike").equals(before));
        // A second tap takes the like back (and leaves the shared backend as it was).
        button(chat, "Favourite").performClick();
        // After the second tap the value returns to its old state, so waiting for a change would
        // never end; the wait is for the request's dialog to close instead.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, profileData("1", "4").getString("isLike"));
    }

    @Test
    public void anEmptyQuestionIsRefused() throws Exception {
        VirtualAssistant screen = assistant();
        RecyclerView chat = screen.findViewById(R.id.recycler_view);
        // Waiting for the greeting first stops a late greeting from changing the row count during
        // the check.
        TestBackend.await(() -> chat.getAdapter().getItemCount() >= 2);
        int rows = chat.getAdapter().getItemCount();
        screen.findViewById(R.id.ivSendMessage).performClick();
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        // Gives any request a send might have made time to land; the count must still be unchanged
        // afterwards.
        TestBackend.settle(1500);
        assertEquals(rows, chat.getAdapter().getItemCount());
    }

    @Test
    public void aPictureOfTheMenuAsksItsQuestion() throws Exception {
        VirtualAssistant screen = assistant();
        RecyclerView chat = screen.findViewById(R.id.recycler_view);
        // The menu's four pictures appear in the greeting rows; the wait needs both the rows and
        // all four pictures.
        TestBackend.await(() -> chat.getAdapter().getItemCount() >= 2 && pictures(chat).size() == 4);
        // The first picture sends "Show me the sessions" as a question, and its answer lists the
        // keynote session.
        pictures(chat).get(0).performClick();
        TestBackend.await(() -> texts(chat).contains("Opening keynote: the state of open source"));
        assertTrue(texts(chat).contains("Show me the sessions"));
    }

    @Test
    public void theFragmentMakesTheFirstCallAndShowsTheGreeting() throws Exception {
        VirtualAssitantFragment fragment = new VirtualAssitantFragment();
        // commitNow runs the transaction at once, so the fragment's view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView chat = fragment.getView().findViewById(R.id.recycler_view);
        TestBackend.await(() -> texts(chat).stream().anyMatch(t -> t.startsWith("Hi Asha!")));
    }

    /** The assistant's screen, opened for the first time. */
    private VirtualAssistant assistant() {
        return Robolectric.buildActivity(VirtualAssistant.class).setup().get();
    }

    /**
     * Sends the same way a user does: text into the input, then a click on the send icon.
     */
    private static void ask(VirtualAssistant screen, String question) {
        ((EditText) screen.findViewById(R.id.etWriteMessage)).setText(question);
        screen.findViewById(R.id.ivSendMessage).performClick();
    }

    /** Every text the chat shows, its cards' texts too. */
    private static List<String> texts(RecyclerView chat) {
        List<String> texts = new ArrayList<>();
        for (View view : views(chat)) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** The first button of the chat's cards that reads so. */
    private static View button(RecyclerView chat, String text) {
        for (View view : views(chat)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * A menu picture is an ImageView inside a LinearLayout whose own parent is
     * linearImageContainer; the null check guards a parent that has no parent.
     */
    private static List<ImageView> pictures(RecyclerView chat) {
        List<ImageView> pictures = new ArrayList<>();
        for (View view : views(chat)) {
            if (view instanceof ImageView && view.getParent() instanceof LinearLayout
                    && ((View) view.getParent()).getParent() != null
                    && ((View) view.getParent().getParent()).getId() == R.id.linearImageContainer) {
                pictures.add((ImageView) view);
            }
        }
        return pictures;
    }

    private static List<View> views(RecyclerView chat) {
        // Without a measure and layout, a Robolectric RecyclerView binds no children. A width of
        // exactly 1080 and a height of at most 100000 let it bind every row that fits in that tall
        // area.
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        chat.layout(0, 0, 1080, 100000);
        List<View> views = new ArrayList<>();
        // The RecyclerView itself is the first entry in the list.
        collect(chat, views);
        return views;
    }

    /**
     * Pre-order walk: a group is added before its children, and children in index order.
     */
    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** What the backend now holds behind a card (the data of a profile request). */
    private static JSONObject profileData(String entityId, String entityType) throws Exception {
        // Runs the profile request synchronously on the test thread; a reply without a "data"
        // object throws JSONException.
        return new JSONObject(GeneralHelper.callWS(request(entityId, entityType))).getJSONObject("data");
    }

    /** The request of a card's profile, as VirtualAssistantAdapter builds it. */
    private static String request(String entityId, String entityType) throws Exception {
        // Action "1" is the same for every card; for example, ("1", "2") asks for speaker 1. The
        // body is URL-encoded and appended to the get-data address.
        String body = new JSONObject().put("user_id", "1").put("event_id", "101").put("entity_id", entityId)
                .put("entity_type", entityType).put("action", "1").toString();
        return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA + GeneralHelper.uriEncoding(body);
    }

    /**
     * An empty userId gives the first call of a user who is not signed in; the event and device
     * pairs stay the same.
     */
    private static ArrayList<NameValuePair> firstCall(String userId) {
        ArrayList<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("user_id", userId));
        pairs.add(new BasicNameValuePair("event_id", "101"));
        pairs.add(new BasicNameValuePair("device", "Android"));
        return pairs;
    }
}
