/*
 * Drives the meeting-request screen under Robolectric against TestBackend and checks the outcome
 * both on screen and in the backend. setUp starts the backend and stores the event id, colour and
 * day range as preferences. openMeeting then stores the asking user's id, launches SetMeeting for
 * the attendee and waits for the date strip. askFor taps a slot, fills and saves the dialog and
 * returns the toast text. pendingMeetingsOf fetches the attendee's pending meetings from the
 * backend, and holds searches them for one request.
 */
package com.welvemex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Asking an attendee for a meeting in a free slot (SetMeeting, set_appointment),
 * with the slots the attendee closed or that are taken refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingJobsTest {

    @Before
    public void setUp() {
        // The backend is started before any preference is written or any screen is opened, because
        // every test here reads slots and meetings from it.
        TestBackend.start();
        GeneralHelper helper = new GeneralHelper(RuntimeEnvironment.getApplication());
        // SetMeeting builds its day strip and slot grid from these event preferences, so they must
        // be stored before openMeeting launches the activity.
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences("event_color", "#3F51B5");
        helper.savePreferences("event_start_date", "2026-12-20");
        helper.savePreferences("event_end_date", "2026-12-21");
        helper.savePreferences("event_start_date_milli", "1797724800000");
        helper.savePreferences("event_end_date_milli", "1797811200000");
    }

    /** Opens the meeting screen of the logged-in user for the attendee, as the profile does. */
    private SetMeeting openMeeting(String me, String attendee) throws Exception {
        // The asking user is whoever is stored here at launch, so calling openMeeting again with
        // another id switches users, as the taken-slot test does.
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences("logged_in_user_id", me);
        AttendeeInfo info = new AttendeeInfo();
        info.setUser_id(attendee);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetMeeting.class)
                .putExtra("attendee_set_appointment", (android.os.Parcelable) info);
        final SetMeeting meeting = Robolectric.buildActivity(SetMeeting.class, intent).setup().get();
        // Waits until the date strip has at least one child, which shows the slot data has arrived
        // and the slot views can be tapped.
        TestBackend.await(() -> ((android.widget.LinearLayout) meeting.findViewById(R.id.linDateAppointment)).getChildCount() > 0);
        return meeting;
    }

    /** Taps the slot, fills the meeting dialog and saves it; answers the toast shown. */
    private String askFor(SetMeeting meeting, int slot, String title) throws Exception {
        // Tapping an enabled slot opens the meeting dialog, which is then fetched as the latest
        // dialog shown.
        meeting.findViewById(slot).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etEnterTitle)).setText(title);
        ((EditText) dialog.findViewById(R.id.etDescription)).setText("About the roadmap");
        // Without this reset, a toast left over from an earlier call would satisfy the await below
        // at once and its text would be returned.
        ShadowToast.reset();
        dialog.findViewById(R.id.tvSaveMeeting).performClick();
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads the backend directly rather than through the screen, so it shows what the server
     * actually stored.
     */
    private static JSONArray pendingMeetingsOf(String user) throws Exception {
        JSONObject request = new JSONObject().put("event", "101").put("user_id", user).put("type", "pending");
        JSONObject answer = new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_MYAPPOINTMENT_SPECIFIC_DATA + GeneralHelper.uriEncoding(request.toString())));
        return answer.getJSONArray("meetingList");
    }

    /**
     * Returns true if any day's list holds a meeting from the sender to the receiver at exactly
     * that time string. It returns false when there are no days or every list is empty.
     */
    private static boolean holds(JSONArray days, String from, String to, String time) throws Exception {
        for (int d = 0; d < days.length(); d++) {
            JSONArray list = days.getJSONObject(d).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject m = list.getJSONObject(i);
                if (m.getString("user_id").equals(from) && m.getString("receiver_user_id").equals(to) && m.getString("request_time").equals(time)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void meetingInAFreeSlotIsRequested() throws Exception {
        SetMeeting meeting = openMeeting("1", "2");
        assertEquals("December", ((TextView) meeting.findViewById(R.id.tvMonthAppointment)).getText().toString());

        // Slot tv1120PM is stored with the 24-hour time 11:20:00, which is what holds matches on
        // the next line.
        assertEquals("Your meeting request has been sent successfully", askFor(meeting, R.id.tv1120PM, "Roadmap"));
        assertTrue(holds(pendingMeetingsOf("2"), "1", "2", "2026-12-20 11:20:00"));
        // After a successful request the dialog has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void slotTheAttendeeClosedIsGreyedOut() throws Exception {
        SetMeeting meeting = openMeeting("1", "2");
        TextView closed = (TextView) meeting.findViewById(R.id.tv1020PM);
        // This slot arrives from the backend disabled and painted with the cancel_slot colour,
        // while the next slot, tv1040PM, stays enabled.
        assertFalse(closed.isEnabled());
        assertEquals(meeting.getResources().getColor(R.color.cancel_slot), ((ColorDrawable) closed.getBackground()).getColor());
        assertTrue(meeting.findViewById(R.id.tv1040PM).isEnabled());
    }

    @Test
    public void emptyTitleIsRefusedAndNothingIsSent() throws Exception {
        SetMeeting meeting = openMeeting("3", "5");
        // The dialog is saved with an empty title; the description is also left empty here.
        meeting.findViewById(R.id.tv0520PM).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvSaveMeeting).performClick();
        // The refusal needs no backend call, so running the main looper until it is idle is enough
        // to produce the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter required fields", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(holds(pendingMeetingsOf("5"), "3", "5", "2026-12-20 17:20:00"));
    }

    @Test
    public void slotAlreadyTakenIsRefusedWithTheServersMessage() throws Exception {
        // The first request, from user 4, takes the 15:40 slot of user 5; the second request, from
        // user 3, then gets the server's refusal message as its toast.
        assertEquals("Your meeting request has been sent successfully", askFor(openMeeting("4", "5"), R.id.tv0340PM, "First"));
        assertEquals("This slot is not available", askFor(openMeeting("3", "5"), R.id.tv0340PM, "Second"));
        assertFalse(holds(pendingMeetingsOf("5"), "3", "5", "2026-12-20 15:40:00"));
    }
}
