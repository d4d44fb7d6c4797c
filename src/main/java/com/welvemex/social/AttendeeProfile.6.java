package com.welvemex.social;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.torritra.floatingbutton.FloatingActionMenu;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.BookmarkListUser;
import com.zenbetra.social.been.DiscussionCommentInfo;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.been.MutualFriends;
import com.zenbetra.social.been.MyAppointmentInfoBeen;
import com.zenbetra.social.been.ScheduleQuestionPopular;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.SendUserNoteAsync;

import java.io.UnsupportedEncodingException;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeeProfile extends AppCompatActivity implements OnClickListener {

    private Context contextAtte;
    private GeneralHelper generalHelper;
    private TextView tvAttendeeName, tvAttendeeDesig;

    private RelativeLayout relAttendee;
    private String TARGET_ID;
    private AttendeeInfo attendeeInfo = new AttendeeInfo();
    private BookmarkListUser bookmarkListUser = new BookmarkListUser();
    private FetchAllNote fetchAllNote = new FetchAllNote();
    private DiscussionForumInfo discussionForumInfo = new DiscussionForumInfo();
    private ScheduleQuestionPopular scheduleQuestionPopular = new ScheduleQuestionPopular();
    private ScheduleQuestionRecent scheduleQuestionRecent = new ScheduleQuestionRecent();
    private MutualFriends mutualFriends = new MutualFriends();
    private DiscussionCommentInfo discussionCommentInfo = new DiscussionCommentInfo();
    private MyAppointmentInfoBeen appointmentInfoBeen = new MyAppointmentInfoBeen();

    private String noteData;
    private FloatingActionMenu float_menu;

    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private Typeface typeFace;

    /**
     * Shows the note editor for the profile in TARGET_ID, prefilled with noteData. Submit saves
     * the typed text, Delete saves an empty note, and the close icon only dismisses. The floating
     * menu is closed once the dialog is up.
     */
    private void takeNoteDialog() {
        relAttendee.setAlpha(1.0f);
        final Dialog dialogNote = new Dialog(contextAtte);
        // Transparent background for the dialog.
        dialogNote.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android requires requestWindowFeature before setContentView, or it throws. Keep this
        // call ahead of the layout being set.
        dialogNote.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNote.setContentView(R.layout.layout_note_dialog);
        // The window fills the screen so the layout draws its own backdrop over the transparent
        // background.
        dialogNote.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//-1=Match parent
        // ADJUST_PAN shifts the window when the keyboard opens so the note field stays visible
        // without resizing the full-screen layout.
        dialogNote.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // EditText for entering the note, plus submit, delete and close controls

        final EditText etTakeNote = (EditText) dialogNote.findViewById(R.id.etEnterNote);
        // A null noteData leaves the field empty, so a profile with no saved note opens blank.
        etTakeNote.setText(noteData);
        TextView tvDeleteNote = (TextView) dialogNote.findViewById(R.id.tvDeleteNote);
        TextView tvSubmitNote = (TextView) dialogNote.findViewById(R.id.tvSubmitNote);
        ImageView ivCloseNote = (ImageView) dialogNote.findViewById(R.id.ivCloseNote);
        etTakeNote.setTypeface(typeFace);
        tvDeleteNote.setTypeface(typeFace);
        tvSubmitNote.setTypeface(typeFace);
        tvSubmitNote.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Whitespace-only input counts as empty. The dialog stays open and nothing is
                // sent.
                if (etTakeNote.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(contextAtte, "Please enter some note", Toast.LENGTH_LONG).show();
                    dialogNote.show();
                } else {
                    // Stays "" if encoding throws, so the request still goes out with an empty
                    // note_data.
                    String note_data = "";
                    String s = etTakeNote.getText().toString();
                    try {
                        // The note is sent as Base64 of its UTF-8 bytes so any characters survive
                        // inside the JSON and URL. DEFAULT adds a newline after every 76 output
                        // characters and at the end, so "hi" (bytes 68 69) becomes "aGk=\n". Java
                        // guarantees UTF-8 support, so the catch below does not run for this
                        // charset.
                        note_data = Base64.encodeToString(s.getBytes("UTF-8"), Base64.DEFAULT);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                    // Field order does not matter to JSON. All values are strings read from
                    // preferences plus TARGET_ID and the encoded note.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                        jsonObject.put("target_id", TARGET_ID);
                        jsonObject.put("note_data", note_data);
                        jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                        jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The whole JSON text is passed through uriEncoding and appended to the save
                    // URL, so the request data travels in the URL itself. Long notes grow the URL
                    // accordingly.
                    String body = GeneralHelper.uriEncoding(jsonObject.toString());
                    String requestBody = UtilityEventApp.URL_FOR_SAVE_USER_NOTE + body;
                    // The result comes back through sendUserNoteListner. The dialog is dismissed
                    // right after execute, without waiting for the request to finish.
                    SendUserNoteAsync userNoteAsync = new SendUserNoteAsync(contextAtte, requestBody, sendUserNoteListner);
                    userNoteAsync.execute();
                    dialogNote.dismiss();
                }
            }
        });
        tvDeleteNote.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Deleting is refused when the field is already blank, so an empty note is never
                // re-sent from here.
                if (etTakeNote.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(contextAtte, "Note is already empty", Toast.LENGTH_LONG).show();
                    dialogNote.show();
                } else {
                    String s = etTakeNote.getText().toString();
                    try {
                        Base64.encodeToString(s.getBytes("UTF-8"), Base64.DEFAULT);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                        jsonObject.put("target_id", TARGET_ID);
                        // Clearing reuses the save endpoint with an empty note_data rather than a
                        // separate delete call.
                        jsonObject.put("note_data", "");
                        jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                        jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String body = GeneralHelper.uriEncoding(jsonObject.toString());
                    String requestBody = UtilityEventApp.URL_FOR_SAVE_USER_NOTE + body;
                    SendUserNoteAsync userNoteAsync = new SendUserNoteAsync(contextAtte, requestBody, sendUserNoteListner);
                    userNoteAsync.execute();
                    dialogNote.dismiss();
                }
            }
        });
        ivCloseNote.setOnClickListener(new
                                               View.OnClickListener() {
                                                   public void onClick(View arg0) {
                                                       dialogNote.dismiss();
                                                   }
                                               }
        );
        dialogNote.show();
        float_menu.close(true);
    }

    /**
     * Decides whether the note dialog may open. The intent extra key tells which kind of object
     * launched this screen. Keys are tested in this order and the first match wins. Every branch
     * refuses a note to oneself by comparing user ids case-insensitively. Every branch except the
     * first two also requires a completed registration. getIntent().getExtras() is assumed
     * non-null here.
     */
    private void noteDialog() {
        // For this source, attendeeInfo is used as already held in the field. It is not read from
        // the intent here.
        if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
            if (!attendeeInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                takeNoteDialog();
            } else {
                Toast.makeText(contextAtte, "Do you really want to leave a note to yourself?", Toast.LENGTH_SHORT).show();
            }
        } else if (getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref")) {
            // The parcelable read from the intent replaces the field, so later code sees the
            // launching object.
            bookmarkListUser = getIntent().getParcelableExtra("bookmark_attendee_activity_class_pref");
            if (!bookmarkListUser.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                takeNoteDialog();
            } else {
                Toast.makeText(contextAtte, "Do you really want to leave a note to yourself?", Toast.LENGTH_SHORT).show();
            }
        } else if (getIntent().getExtras().containsKey("question_popular_activity_class_pref")) {
            scheduleQuestionPopular = getIntent().getParcelableExtra("question_popular_activity_class_pref");
            if (!scheduleQuestionPopular.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                if (usaerLoginPreferenceUtil.isRegisterCompleately())
                    takeNoteDialog();
                else
                    Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(contextAtte, "Do you really want to leave a note to yourself?", Toast.LENGTH_SHORT).show();
            }
        } else if (getIntent().getExtras().containsKey("question_recent_activity_class_pref")) {
            scheduleQuestionRecent = getIntent().getParcelableExtra("question_recent_activity_class_pref");
            if (!scheduleQuestionRecent.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                if (usaerLoginPreferenceUtil.isRegisterCompleately())
                    takeNoteDialog();
                else
                    Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(contextAtte, "Do you really want to leave a note to yourself?", Toast.LENGTH_SHORT).show();
            }
        } else if (getIntent().getExtras().containsKey("discussion_forum_activity_class_pref")) {
            discussionForumInfo = getIntent().getParcelableExtra("discussion_forum_activity_class_pref");
            if (!discussionForumInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                if (usaerLoginPreferenceUtil.isRegisterCompleately())
                    takeNoteDialog();
                else
                    Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(contextAtte, "Do you really want to leave a note to yourself?", Toast.LENGTH_SHORT).show();
            }
        } else if (getIntent().getExtras().containsKey("attendee_discussion_comment_pref")) {
            discussionCommentInfo = getIntent().getParcelableExtra("attendee_discussion_comment_pref");
            if (!discussionCommentInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                if (usaerLoginPreferenceUtil.isRegisterCompleately())
                    takeNoteDialog();
                else
                    Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(contextAtte, "Do you really want to leave a note to yourself?", Toast.LENGTH_SHORT).show();
            }
        } else if (getIntent().getExtras().containsKey("attendee_mutual_connection_pref")) {
            mutualFriends = getIntent().getParcelableExtra("attendee_mutual_connection_pref");
            if (!mutualFriends.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                if (usaerLoginPreferenceUtil.isRegisterCompleately())
                    takeNoteDialog();
                else
                    Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(contextAtte, "Do you really want to leave a note to yourself?", Toast.LENGTH_SHORT).show();
            }
        } else if (getIntent().getExtras().containsKey("attendee_approved_list_pref")) {
            // Appointment case: when the logged-in user is the receiver, the sender (getUser_id)
            // is the one compared against self. Otherwise the receiver is compared.
            if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())) {
                if (!appointmentInfoBeen.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately())
                        takeNoteDialog();
                    else
                        Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(contextAtte, "Do you really want to leave a note to yourself?", Toast.LENGTH_SHORT).show();
                }
            } else {
                // This test is the same receiver comparison that just failed in the outer if, so
                // the else path below is the one taken.
                if (appointmentInfoBeen.getRecevier_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                    Toast.makeText(contextAtte, "Do you really want to leave a note to yourself?", Toast.LENGTH_SHORT).show();
                } else {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately())
                        takeNoteDialog();
                    else
                        Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // No known extra key matched, so fetchAllNote as currently held decides the
            // self-check.
            if (!fetchAllNote.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                if (usaerLoginPreferenceUtil.isRegisterCompleately())
                    takeNoteDialog();
                else
                    Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(contextAtte, "Do you really want to leave a note to yourself?", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the URL that fetches the logged-in user's note about TARGET_ID. If building the JSON
     * fails, the body is "" and the URL is still returned with just the encoded empty string
     * appended.
     */
    private String getUserNoteRequest() {
        String requestBody = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("target_id", TARGET_ID);
            jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));

            requestBody = jsonObject.toString();
        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for getAll UserInfo");
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_GET_USER_NOTE + GeneralHelper.uriEncoding(requestBody);
    }

    /**
     * Builds the profile-view URL for TARGET_ID, using the same four fields as the note requests
     * in a different order. On JSONException the body falls back to "" and the URL is still
     * returned.
     */
    private String requestBodyInterest() {
        String requestBody = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("target_id", TARGET_ID);

            requestBody = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_VIEW_PROFILE_DATA + GeneralHelper.uriEncoding(requestBody);
    }

    /**
     * Starts a web search for the attendee shown on screen. The query is the displayed name, a
     * space, then the designation, so an empty designation leaves a trailing space, e.g. "Name ".
     * startActivity throws if no app on the device handles ACTION_WEB_SEARCH.
     */
    private void onSearchGoogleName() {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        String string = "";
        string = tvAttendeeName.getText().toString() + " "
                + tvAttendeeDesig.getText().toString();
        intent.putExtra(SearchManager.QUERY, string);
        startActivity(intent);
    }

}
