package com.quabelix.social.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import com.welvemex.social.TestBackend;
import com.zenbetra.social.async.apibeen.OnLoadEventFestivalAgendaListioner;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.EventDaysInfo;
import com.zenbetra.social.been.SendNoteInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The agenda's background tasks against the backend replacement, as the screens start them: the
 * schedule by day and its offline copy (job 1), my schedule (job 2), rating a speaker (job 5) and
 * saving a note (job 6). The screens themselves wait for HomeActivity (part B) and AttendeeProfile (part D).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.LEGACY)
public class AgendaTasksTest {

    private Activity activity;

    @Before
    public void signIn() {
        TestBackend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralHelper prefs = new GeneralHelper(activity);
        prefs.savePreferences("logged_in_user_id", "1");
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        prefs.savePreferences(UtilityEventApp.USER_KEY, "u1");
        new UsaerLoginPreferenceUtil(activity).saveRegisterCompleately(true);
    }

    /** What a listener was told: the days, or "failed". */
    private static class Outcome implements OnLoadEventFestivalAgendaListioner {
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void onLoadAgenda(ArrayList<EventDaysInfo> days, ArrayList<EventAgendaInfo> sessions) {
            result.set(days);
        }

        @Override
        public void onFailed() {
            result.set("failed");
        }
    }

    @Test
    public void theScheduleComesByDayWithItsSpeakersAndIsKeptForOfflineUse() throws Exception {
        Outcome outcome = new Outcome();
        new ScheduleListAsync(activity, outcome, true).execute();
        TestBackend.await(() -> outcome.result.get() != null);

        @SuppressWarnings("unchecked")
        ArrayList<EventDaysInfo> days = (ArrayList<EventDaysInfo>) outcome.result.get();
        assertEquals(2, days.size());
        assertEquals("2026-12-20", days.get(0).getCurrentDate());
        assertEquals(3, days.get(0).getArrayListeventAgendaInfo().size());
        EventAgendaInfo keynote = days.get(0).getArrayListeventAgendaInfo().get(0);
        assertEquals("Opening keynote: the state of open source", keynote.getAgendaName());
        assertEquals("Maya Iyer", keynote.getSpeakerInfosArray().get(0).getName());
        JSONObject cached = new DataBaseHelper(activity).getScheduleJSON();
        assertNotNull(cached);
        assertEquals(2, cached.getJSONArray("daylist").length());
    }

    @Test
    public void aUserWithNothingInTheirScheduleGetsTheFailureAndTheOldCopyIsDropped() throws Exception {
        new GeneralHelper(activity).savePreferences("logged_in_user_id", "3");
        new DataBaseHelper(activity).insertMyScheduleDataJson(new JSONObject("{\"daylist\":[]}"));
        Outcome outcome = new Outcome();
        new MyScheduleListAsync(activity, outcome, false).execute();
        TestBackend.await(() -> outcome.result.get() != null);
        assertTrue(outcome.result.get() instanceof ArrayList);

        new GeneralHelper(activity).savePreferences("logged_in_user_id", "1");
        Outcome none = new Outcome();
        new MyScheduleListAsync(activity, none, false).execute();
        TestBackend.await(() -> none.result.get() != null);
        assertEquals("failed", none.result.get());
        assertNull(new DataBaseHelper(activity).getMyScheduleJSON());
    }

    @Test
    public void ratingASpeakerTwiceChangesTheRatingAndAnUnknownSpeakerFails() throws Exception {
        AtomicReference<String> said = new AtomicReference<>();
        SpeakerRatingAsync.OnLoadRatingSendListioner listener = new SpeakerRatingAsync.OnLoadRatingSendListioner() {
            @Override
            public void onSuccessfull(String message) {
                said.set(message);
            }

            @Override
            public void onFailed() {
                said.set("failed");
            }
        };
        new SpeakerRatingAsync(activity, "3", 3f, listener).execute();
        TestBackend.await(() -> said.get() != null);
        assertEquals("Rating saved", said.get());
        said.set(null);
        new SpeakerRatingAsync(activity, "3", 5f, listener).execute();
        TestBackend.await(() -> said.get() != null);
        assertEquals("Rating changed", said.get());
        said.set(null);
        new SpeakerRatingAsync(activity, "99", 5f, listener).execute();
        TestBackend.await(() -> said.get() != null);
        assertEquals("failed", said.get());
    }

    @Test
    public void aNoteIsSavedAndListedAndAnEmptyOneClearsIt() throws Exception {
        AtomicReference<SendNoteInfo> reply = new AtomicReference<>();
        String note = Base64.encodeToString("Ask Ben about the design talk".getBytes("UTF-8"), Base64.DEFAULT);
        JSONObject request = new JSONObject().put("user_id", "1").put("target_id", "2").put("note_data", note)
                .put("event_id", "101").put("userKey", "u1");
        new SendUserNoteAsync(activity, UtilityEventApp.URL_FOR_SAVE_USER_NOTE + GeneralHelper.uriEncoding(request.toString()),
                reply::set).execute();
        TestBackend.await(() -> reply.get() != null);
        assertEquals("Success", reply.get().getStatus());
        assertEquals("Ask Ben about the design talk", reply.get().getNote_data());
        String list = GeneralHelper.callWS(UtilityEventApp.URL_FOR_FETCH_USER_NOTE
                + GeneralHelper.uriEncoding(new JSONObject().put("user_id", "1").put("event_id", "101").toString()));
        assertTrue(list.contains("Ask Ben about the design talk"));

        reply.set(null);
        request.put("note_data", "");
        new SendUserNoteAsync(activity, UtilityEventApp.URL_FOR_SAVE_USER_NOTE + GeneralHelper.uriEncoding(request.toString()),
                reply::set).execute();
        TestBackend.await(() -> reply.get() != null);
        assertEquals("", reply.get().getNote_data());
        list = GeneralHelper.callWS(UtilityEventApp.URL_FOR_FETCH_USER_NOTE
                + GeneralHelper.uriEncoding(new JSONObject().put("user_id", "1").put("event_id", "101").toString()));
        assertTrue(list, !list.contains("Ask Ben about the design talk"));
    }
}
