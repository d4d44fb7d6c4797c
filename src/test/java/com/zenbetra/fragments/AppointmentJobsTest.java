/*
 * Tests the appointments screen that HomeActivity opens from drawer item 53, running under
 * Robolectric. setUp stores the current event and its dates, and openAppointments then stores the
 * signed-in user before it builds the activity. Each test drives rows, dialogs or slot buttons
 * found by person name or view id, then checks the toast text and the row visibility. stateOf and
 * closedSlotsOf call the appointments web service directly through GeneralHelper.callWS, so an
 * action's result is checked where it is stored and not only on screen. setUp has to run before
 * any screen is built, because the screen reads these preferences when it starts.
 */
package com.zenbetra.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.welvemex.social.TestBackend;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.List;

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
 * My appointments, approved and pending (my_appointment_specific_data),
 * approving, declining and cancelling a meeting, and closing and opening my own slots.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentJobsTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        GeneralHelper helper = new GeneralHelper(app);
        // the home screen makes the main event the current one
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "101");
        helper.savePreferences("event_color", "#3F51B5");
        // The slot tests need this flag at "1"; slotsNeedTheCommunity overwrites it with "0" after
        // setUp and before it opens the screen.
        helper.savePreferences("user_community_exist", "1");
        // The first event day is 2026-12-20, so slots on the first day carry that date, as in
        // "2026-12-20 21:40:00" in ownSlotIsClosedAndOpenedAgain.
        helper.savePreferences("event_start_date", "2026-12-20");
        helper.savePreferences("event_end_date", "2026-12-21");
        helper.savePreferences("event_start_date_milli", "1797724800000");
        helper.savePreferences("event_end_date_milli", "1797811200000");
        // Marks the user as fully registered; EventInfoJobsTest sets this to false to get the
        // guest path that sends a Join tap to login.
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(true);
    }

    /**
     * My appointments, once the strip of event days is built: it comes with the screen's
     * my_appointment answer and selects the first day, the date that the slots work on; the day
     * buttons are tagged 0, 1, ...
     */
    private View openAppointments(String me) throws Exception {
        // This is saved before the activity is built so that the screen loads this user's
        // meetings; the tests use users "1", "2", "4" and "5".
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences("logged_in_user_id", me);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A null view with position 53 selects the appointments item, which puts the fragment into
        // container_body.
        home.onDrawerItemSelected(null, 53);
        // Runs the pending fragment transaction so that the screen's views exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = home.findViewById(R.id.container_body);
        // The date strip gets children only once the my_appointment answer has built the day
        // buttons, so waiting here also waits for the first day to be selected.
        TestBackend.await(() -> ((ViewGroup) screen.findViewById(R.id.linDateAppointment)).getChildCount() > 0);
        return screen;
    }

    /** The row of the list that shows this person, once the list has it. */
    private static View rowOf(final ListView list, final String name) throws Exception {
        // A one-element array lets the lambda hand back the found row, since it cannot assign a
        // local variable.
        final View[] row = new View[1];
        TestBackend.await(() -> {
            // The adapter is absent until the answer arrives; returning false keeps the wait
            // going.
            if (list.getAdapter() == null) {
                return false;
            }
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // A null convertView makes the adapter inflate a fresh row on each check, so the
                // returned row is bound to its item but is not attached to the list; the tests
                // click on it directly.
                View view = list.getAdapter().getView(i, null, list);
                if (((TextView) view.findViewById(R.id.tvAppointPersonName)).getText().toString().equals(name)) {
                    row[0] = view;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static String toastAfter(View view) throws Exception {
        // Clearing old toasts first means the condition below can only be met by a toast raised
        // after this click.
        ShadowToast.reset();
        view.performClick();
        // The toast may come only after a server answer, so the method waits for it rather than
        // reading it right away.
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String stateOf(String user, String meetingId) throws Exception {
        JSONObject request = new JSONObject().put("event", "101").put("user_id", user);
        // Asks the service for the user's meetings in event 101 and reads the meetingList array of
        // the answer.
        JSONArray list = new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_MYAPPOINTMENT + GeneralHelper.uriEncoding(request.toString()))).getJSONArray("meetingList");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("id").equals(meetingId)) {
                // The tests read these states: "0" while pending, "1" after approval, "2" after a
                // decline and "3" after an approved meeting is cancelled.
                return list.getJSONObject(i).getString("is_approved");
            }
        }
        // An unknown meeting id gives null, which makes any assertEquals against a state fail.
        return null;
    }

    @Test
    public void approvedMeetingsAreListedWithTheOtherSide() throws Exception {
        View screen = openAppointments("4");
        View row = rowOf((ListView) screen.findViewById(R.id.lvAppointmentApproved), "Asha Rao");
        assertEquals("02:20 PM", ((TextView) row.findViewById(R.id.tvAppointmentTime)).getText().toString());
    }

    @Test
    public void pendingRequestIsApproved() throws Exception {
        View screen = openAppointments("1");
        // Switches the screen to the pending list; rowOf then searches lvAppointmentPending
        // instead of the approved list.
        screen.findViewById(R.id.btnPending).performClick();
        View row = rowOf((ListView) screen.findViewById(R.id.lvAppointmentPending), "Chen Li");
        assertEquals("Successfully accepted", toastAfter(row.findViewById(R.id.ivApprovedAppointment)));
        assertEquals("1", stateOf("1", "1"));
    }

    @Test
    public void pendingRequestIsDeclinedWithAReasonOnly() throws Exception {
        View screen = openAppointments("2");
        screen.findViewById(R.id.btnPending).performClick();
        View row = rowOf((ListView) screen.findViewById(R.id.lvAppointmentPending), "Dana Khan");
        row.findViewById(R.id.ivCancelAppointment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the reason empty, submitting only shows a toast, and meeting 3 stays pending ("0").
        assertEquals("Please enter reason for cancelling", toastAfter(dialog.findViewById(R.id.tvSumbitReason)));
        assertEquals("0", stateOf("2", "3"));

        ((EditText) dialog.findViewById(R.id.etEnterCancelReason)).setText("Fully booked that morning");
        // Only the stored state matters here, so the toast text is not checked.
        toastAfter(dialog.findViewById(R.id.tvSumbitReason));
        assertEquals("2", stateOf("2", "3"));
    }

    /** The names the list's rows show, in order. */
    private static List<String> namesIn(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvAppointPersonName)).getText().toString());
        }
        return names;
    }

    @Test
    public void aRecycledRowAnswersTheRequestItShows() throws Exception {
        // Dana asked Asha (sent) and was asked by Chen (received), both on the first day
        View screen = openAppointments("4");
        screen.findViewById(R.id.btnPending).performClick();
        ListView list = (ListView) screen.findViewById(R.id.lvAppointmentPending);
        rowOf(list, "Chen Li");
        // as the list recycles rows: the sent request's row is reused for the received one
        View row = list.getAdapter().getView(namesIn(list).indexOf("Asha Rao"), null, list);
        // Passing the Asha row as convertView rebinds it to Chen's received request; both action
        // buttons must then show, because a received request can be answered.
        list.getAdapter().getView(namesIn(list).indexOf("Chen Li"), row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivApprovedAppointment).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivCancelAppointment).getVisibility());

        // approved, and the row scrolled on to show Asha again before the answer comes
        ShadowToast.reset();
        row.findViewById(R.id.ivApprovedAppointment).performClick();
        // The same row is rebound to Asha before the approval answer arrives; the checks below
        // require the approval to have acted on Chen, the item the row showed when it was clicked.
        list.getAdapter().getView(namesIn(list).indexOf("Asha Rao"), row, list);
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(namesIn(list).contains("Chen Li"));
        assertTrue(namesIn(list).contains("Asha Rao"));
    }

    @Test
    public void eachDayShowsItsMeetingsAndAnApprovedOneIsCancelled() throws Exception {
        // Elif has no meeting on 20 Dec, the first day; hers with Chen is on 21 Dec
        final View screen = openAppointments("5");
        // User 5 has nothing on the first day, so the no-appointment view shows first; tag 1 is
        // the second day's button.
        TestBackend.await(() -> screen.findViewById(R.id.linearNoAppointment).getVisibility() == View.VISIBLE);
        screen.findViewWithTag(1).performClick();
        View row = rowOf((ListView) screen.findViewById(R.id.lvAppointmentApproved), "Chen Li");
        row.findViewById(R.id.ivCancelAppointment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etEnterCancelReason)).setText("Flight moved");
        assertEquals("Successfully Cancelled", toastAfter(dialog.findViewById(R.id.tvSumbitReason)));
        // Cancelling approved meeting 4 stores state "3".
        assertEquals("3", stateOf("5", "4"));
    }

    @Test
    public void aCancelledMeetingStillShowsCancelledWhenItsRowIsDrawnAgain() throws Exception {
        // Ben's meeting with Chen, on the first day
        ListView list = (ListView) openAppointments("2").findViewById(R.id.lvAppointmentApproved);
        rowOf(list, "Chen Li").findViewById(R.id.ivCancelAppointment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etEnterCancelReason)).setText("Flight moved");
        assertEquals("Successfully Cancelled", toastAfter(dialog.findViewById(R.id.tvSumbitReason)));
        // as when the list is scrolled back to the meeting
        assertEquals(View.GONE, rowOf(list, "Chen Li").findViewById(R.id.ivCancelAppointment).getVisibility());
    }

    @Test
    public void ownSlotIsClosedAndOpenedAgain() throws Exception {
        // Ben is a member of the event's community (home.json), which slots need
        View screen = openAppointments("2");
        screen.findViewById(R.id.btnSlots).performClick();
        // The same slot view toggles: the first tap closes it and the second reopens it.
        final View slot = screen.findViewById(R.id.tv0940PM);
        assertEquals("Your time slot is successfully cancelled", toastAfter(slot));
        // closedSlotsOf returns the cancel_time array as JSON text, so a contains check on the
        // slot's timestamp string is enough.
        assertTrue(closedSlotsOf("2").contains("2026-12-20 21:40:00"));

        assertEquals("Your time slot is successfully opened", toastAfter(slot));
        assertFalse(closedSlotsOf("2").contains("2026-12-20 21:40:00"));
    }

    private static String closedSlotsOf(String user) throws Exception {
        // The query is made as user "1" with target_id set to the slot owner, and it reads that
        // owner's closed times.
        JSONObject request = new JSONObject().put("event", "101").put("user_id", "1").put("target_id", user);
        return new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_MYAPPOINTMENT + GeneralHelper.uriEncoding(request.toString()))).getJSONArray("cancel_time").toString();
    }

    @Test
    public void slotsNeedTheCommunity() throws Exception {
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences("user_community_exist", "0");
        View screen = openAppointments("5");
        screen.findViewById(R.id.btnSlots).performClick();
        screen.findViewById(R.id.tv0920PM).performClick();
        // No wait is used: the refusal toast is expected as soon as the slot is clicked, with no
        // server call.
        assertEquals("Please Join the community", ShadowToast.getTextOfLatestToast());
    }
}
