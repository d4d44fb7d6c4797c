package com.welvemex.social;

import android.support.v7.app.AppCompatActivity;

import com.quabelix.social.async.VirtualAssistantPostFirstCallAsync;
import com.quabelix.social.async.VirtualAssitantAttendeeGetDataAsync;
import com.quabelix.social.async.VirtualAssitantDiscussionGetDataAsync;
import com.quabelix.social.async.VirtualAssitantPollGetDataAsync;
import com.quabelix.social.async.VirtualAssitantSessionGetDataAsync;
import com.quabelix.social.async.VirtualAssitantSpeakerGetDataAsync;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.been.VirtualAssistantPostInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * Part G, job 4 (the virtual assistant): the first call, and the profiles behind the assistant's
 * cards (URL_FOR_VIRTUAL_ASSISTANT_GET_DATA through the VirtualAssitant*GetDataAsync tasks).
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualAssistantJobsTest {
    private AppCompatActivity host;

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void theCardsOpenTheProfilesOfTheEventsData() throws Exception {
        AtomicReference<AttendeeInfo> attendee = new AtomicReference<>();
        new VirtualAssitantAttendeeGetDataAsync(host, request("2", "1"), attendee::set).execute();
        AtomicReference<SpeakerInfo> speaker = new AtomicReference<>();
        new VirtualAssitantSpeakerGetDataAsync(host, request("1", "2"), speaker::set).execute();
        AtomicReference<EventAgendaInfo> session = new AtomicReference<>();
        new VirtualAssitantSessionGetDataAsync(host, request("1", "4"), session::set).execute();
        AtomicReference<DiscussionForumInfo> topic = new AtomicReference<>();
        new VirtualAssitantDiscussionGetDataAsync(host, request("1", "5"), topic::set).execute();
        AtomicReference<PollInfo> poll = new AtomicReference<>();
        new VirtualAssitantPollGetDataAsync(host, request("2", "6"), poll::set).execute();
        TestBackend.await(() -> attendee.get() != null && speaker.get() != null && session.get() != null
                && topic.get() != null && poll.get() != null);

        assertEquals(Arrays.asList("Success", "Ben", "Cole"), Arrays.asList(attendee.get().getStatus(),
                attendee.get().getFirstname(), attendee.get().getLastname()));
        assertEquals("Maya Iyer", speaker.get().getName());
        assertEquals("Opening keynote: the state of open source", session.get().getAgendaName());
        assertEquals("Maya Iyer", session.get().getSpeakerInfosArray().get(0).getName());
        assertEquals("Sharing slides after the talks", topic.get().getDiscussionQuestion());
        assertEquals("Which workshops did you attend?", new String(android.util.Base64.decode(poll.get().getQuestion(), 0), "UTF-8"));
        assertEquals("Testing on Android", poll.get().getPollAnsArray().get(2).getValAns());
    }

    @Test
    public void aCardOfNothingKnownGetsNoProfile() throws Exception {
        AtomicReference<SpeakerInfo> speaker = new AtomicReference<>();
        new VirtualAssitantSpeakerGetDataAsync(host, request("99", "2"), speaker::set).execute();
        TestBackend.await(() -> speaker.get() != null);
        assertNotEquals("Success", speaker.get().getStatus());
    }

    @Test
    public void theFirstCallNeedsASignedInUser() throws Exception {
        AtomicReference<VirtualAssistantPostInfo> known = new AtomicReference<>();
        new VirtualAssistantPostFirstCallAsync(host, UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA, firstCall("1"), known::set).execute();
        AtomicReference<VirtualAssistantPostInfo> unknown = new AtomicReference<>();
        new VirtualAssistantPostFirstCallAsync(host, UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA, firstCall(""), unknown::set).execute();
        TestBackend.await(() -> known.get() != null && unknown.get() != null);
        assertEquals("Success", known.get().getStatus());
        assertNotEquals("Success", unknown.get().getStatus());
    }

    /** The request of a card's profile, as VirtualAssistantAdapter builds it. */
    private static String request(String entityId, String entityType) throws Exception {
        String body = new JSONObject().put("user_id", "1").put("event_id", "101").put("entity_id", entityId)
                .put("entity_type", entityType).put("action", "1").toString();
        return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA + GeneralHelper.uriEncoding(body);
    }

    private static ArrayList<NameValuePair> firstCall(String userId) {
        ArrayList<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("user_id", userId));
        pairs.add(new BasicNameValuePair("event_id", "101"));
        pairs.add(new BasicNameValuePair("device", "Android"));
        return pairs;
    }
}
