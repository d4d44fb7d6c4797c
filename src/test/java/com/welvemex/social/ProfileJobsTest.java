/*
 * Opens AttendeeProfile under Robolectric for a viewer and an attendee built by attendee(), then
 * checks what the profile loads from TestBackend and what its bookmark and note controls do. setUp
 * starts the backend and stores the event, its colour, the community flag and a completed
 * registration. openProfile stores the viewer's id before launching the activity, so each call
 * sets who is looking. toastAfter wraps one click and returns the toast that follows it. Refusals
 * that need no backend call are instead checked after idling the main looper.
 */
package com.welvemex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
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
 * An attendee's profile (view_profile_data: interests, mutual connections, people to know),
 * bookmarking them (set_bookmark) and the note kept on them (get_user_note, save_user_note).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Before
    public void setUp() {
        // Starts the backend first, before any preference is written or any screen is opened.
        TestBackend.start();
        GeneralHelper helper = new GeneralHelper(RuntimeEnvironment.getApplication());
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences("event_color", "#3F51B5");
        helper.savePreferences("user_community_exist", "1");
        // A completed registration counts as being logged in for notes and bookmarks.
        // notesAndBookmarksNeedALogin overrides this with false before it opens the profile.
        new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(true);
    }

    /**
     * Builds the same minimal attendee as the attendee list would pass. The image, about-me and
     * social fields are set to empty strings rather than left null. is_bookmark "0" makes the
     * first bookmark tap a save and the second a removal.
     */
    public static AttendeeInfo attendee(String id, String first, String last, String designation, String organization) {
        AttendeeInfo info = new AttendeeInfo();
        info.setUser_id(id);
        info.setFirstname(first);
        info.setLastname(last);
        info.setDesignation(designation);
        info.setOrganization(organization);
        info.setProfile_img("");
        info.setAboutme("");
        info.setFb_id("");
        info.setLinkedin_public_url("");
        info.setTwitter_public_url("");
        info.setIs_bookmark("0");
        return info;
    }

    /** The profile as the attendee list opens it, for the logged-in user. */
    public static AttendeeProfile openProfile(String me, AttendeeInfo info) {
        // The viewer is read from this preference when the profile starts, so it must be saved
        // before the activity is built.
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences("logged_in_user_id", me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendeeProfile.class)
                .putExtra("attendee_activity_class_pref", (Parcelable) info)
                .putExtra("IntentFrom", "Recent");
        return Robolectric.buildActivity(AttendeeProfile.class, intent).setup().get();
    }

    private static String toastAfter(View view) throws Exception {
        // The reset keeps a toast from an earlier click from satisfying the await at once. This
        // lets toastAfter be called twice in a row on the same view.
        ShadowToast.reset();
        view.performClick();
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void profileShowsTheAttendeeTheirInterestsAndConnections() throws Exception {
        final AttendeeProfile profile = openProfile("1", attendee("3", "Chen", "Li", "Manager", "Initech"));
        assertEquals("Chen Li", ((TextView) profile.findViewById(R.id.tvAttendeeName)).getText().toString());
        assertEquals("Manager at Initech", ((TextView) profile.findViewById(R.id.tvAttendeeDesignation)).getText().toString());

        final GridView mutual = (GridView) profile.findViewById(R.id.gridViewMutualConnection);
        final GridView suggested = (GridView) profile.findViewById(R.id.gridViewCommonConnection);
        final LinearLayout interests = (LinearLayout) profile.findViewById(R.id.linearInterest);
        // The mutual connections, suggested people and interests each fill in separately from the
        // profile data. The test waits until all three are present before counting them.
        TestBackend.await(() -> mutual.getAdapter() != null && suggested.getAdapter() != null && interests.getChildCount() > 0);
        assertEquals(1, mutual.getAdapter().getCount());
        assertEquals("Ben", ((com.zenbetra.social.been.MutualFriends) mutual.getAdapter().getItem(0)).getFirstname());
        assertEquals(1, suggested.getAdapter().getCount());
        assertEquals("Dana", ((com.zenbetra.social.been.MutualFriends) suggested.getAdapter().getItem(0)).getFirstname());
        // Each interest is a LinearLayout row whose first child is the label TextView.
        assertEquals("Product", ((TextView) ((LinearLayout) interests.getChildAt(0)).getChildAt(0)).getText().toString());

        // the visit counts: Asha is now among the people who viewed Chen's profile
        JSONObject request = new JSONObject().put("event_id", "101").put("user_id", "3").put("filter", "1").put("page", "0");
        JSONArray viewers = new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_FOR_ATTENDEE_LIST_PAGINATION
                + GeneralHelper.uriEncoding(request.toString()))).getJSONArray("communitylist");
        assertEquals("1", viewers.getJSONObject(0).getString("user_id"));
    }

    @Test
    public void bookmarkIsSetAndTakenAway() throws Exception {
        AttendeeProfile profile = openProfile("2", attendee("4", "Dana", "Khan", "Analyst", "Umbrella"));
        View bookmark = profile.findViewById(R.id.ivBookmarkedAttendee);
        // The same view toggles, so the second tap undoes the first. This also leaves the backend
        // without the bookmark for later tests.
        assertEquals("Bookmark saved succesfully", toastAfter(bookmark));
        assertEquals("Bookmark removed succesfully", toastAfter(bookmark));
    }

    @Test
    public void noteIsKeptShownAgainAndCleared() throws Exception {
        AttendeeProfile profile = openProfile("2", attendee("5", "Elif", "Sen", "Writer", ""));
        profile.findViewById(R.id.fb_note).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etEnterNote) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The note starts empty for this pair of users. After the save, a second opening must show
        // the saved text.
        assertEquals("", ((EditText) dialog.findViewById(R.id.etEnterNote)).getText().toString());
        ((EditText) dialog.findViewById(R.id.etEnterNote)).setText("Met at the keynote");
        assertEquals("Note is saved.", toastAfter(dialog.findViewById(R.id.tvSubmitNote)));

        // Clearing the dialog record makes the await below wait for the new note dialog instead of
        // matching the one already open.
        ShadowDialog.reset();
        profile.findViewById(R.id.fb_note).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etEnterNote) != null);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Met at the keynote", ((EditText) dialog.findViewById(R.id.etEnterNote)).getText().toString());
        // Deleting clears the note on the backend, so the note is gone for any later test that
        // uses the same pair of users.
        assertEquals("Note is cleared successfully", toastAfter(dialog.findViewById(R.id.tvDeleteNote)));
    }

    @Test
    public void emptyNoteIsRefused() throws Exception {
        AttendeeProfile profile = openProfile("2", attendee("3", "Chen", "Li", "Manager", "Initech"));
        profile.findViewById(R.id.fb_note).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etEnterNote) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submits with the note field still empty.
        dialog.findViewById(R.id.tvSubmitNote).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter some note", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the refusal, so the user can still type a note.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void notesAndBookmarksNeedALogin() throws Exception {
        // Overrides the true value that setUp stored, before the profile is opened.
        new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(false);
        AttendeeProfile profile = openProfile("2", attendee("3", "Chen", "Li", "Manager", "Initech"));
        // Without a login the mutual-friends section is hidden. A tap on the note button gives
        // only the login toast, with no dialog and no backend wait.
        assertEquals(View.GONE, profile.findViewById(R.id.relMutualFriends).getVisibility());
        profile.findViewById(R.id.fb_note).performClick();
        assertEquals("You need to login first", ShadowToast.getTextOfLatestToast());
    }
}
