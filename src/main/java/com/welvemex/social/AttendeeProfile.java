package com.welvemex.social;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torritra.floatingbutton.FloatingActionButton;
import com.torritra.floatingbutton.FloatingActionMenu;
import com.zenbetra.social.GridViewCustom;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.BookmarkListUser;
import com.zenbetra.social.been.DiscussionCommentInfo;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.been.MutualFriends;
import com.zenbetra.social.been.MyAppointmentInfoBeen;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.been.ScheduleQuestionPopular;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.been.SendNoteInfo;
import com.zenbetra.social.been.UserChatHistoryBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;
import com.quabelix.social.async.MessageChatMessageSendAsync;
import com.quabelix.social.async.RequestingVCardAsync;
import com.quabelix.social.async.SendUserNoteAsync;

/**
 * Profile screen for one attendee; the view fields are bound to its layout and the listeners below
 * report the results of the message, note and business card requests with toasts.
 */
public class AttendeeProfile extends AppCompatActivity implements View.OnClickListener{


    private ImageView ivBookmarkedAttendee, ivAttendeeProfile, ivAttendeeProfileNA, ivFacebookAttendee,
            ivLinkedinAttendee, ivTwitterAttendee;
    private TextView tvAttendeeName, tvAttendeeDesig, tvAttendeeDetail, tvCommonConnection,
            tvInterestMutual, tvInterestAttendee, tvReadMore, tvGoogleName, tvGoogle;
    private RelativeLayout relAttendee, relAttendeeView, relInterestAttendee, relCommonConnection,
            relMutualFriends,relFloat;
    private CardView cardCommonConnection, cardInterestAttendee, cardMututalConnection;
    private android.widget.Button btnAttendeeMessage, btnBusinessCard;
    private GridViewCustom gridViewMutualConnection, gridViewPeopleKnow;
    private LinearLayout linearInterest;
    private ProgressBar progressBarCommon, progressBarMutual, progressBarInterest;
    private Context contextAtte;
    private ImageLoader imageLoader;
    private ImageLoader2 imageLoader2;
    /**
     * Id of the attendee this profile is for.
     */
    private String TARGET_ID;
    private ActivityIndicator activityIndicator;
    /**
     * These data holders start as empty instances rather than null.
     */
    private AttendeeInfo attendeeInfo = new AttendeeInfo();
    private BookmarkAttendeeUpdateInterface interfaceBookmark;
    private BookmarkListUser bookmarkListUser = new BookmarkListUser();
    private FetchAllNote fetchAllNote = new FetchAllNote();
    private DiscussionForumInfo discussionForumInfo = new DiscussionForumInfo();
    private ScheduleQuestionPopular scheduleQuestionPopular = new ScheduleQuestionPopular();
    private ScheduleQuestionRecent scheduleQuestionRecent = new ScheduleQuestionRecent();
    private MutualFriends mutualFriends = new MutualFriends();
    private DiscussionCommentInfo discussionCommentInfo = new DiscussionCommentInfo();
    private PollInfo pollInfo = new PollInfo();
    private Typeface typeFace;
    private TextDrawable drawable;
    private Bitmap letterTile;
    private MyAppointmentInfoBeen appointmentInfoBeen = new MyAppointmentInfoBeen();
    private String intentFromInterface;
    //FLOATING BUTTON
    private FloatingActionMenu float_menu;
    private FloatingActionButton fb_note, fb_businesscard, fb_meeting;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private String noteData;

    /**
     * Every callback shows a toast through contextAtte, so that field must be set before any send
     * is started or Toast.makeText gets a null context.
     */
    private MessageChatMessageSendAsync.OnMessageChatMessageSendListener onMessageChatMessageSendListener = new MessageChatMessageSendAsync.OnMessageChatMessageSendListener() {
        @Override
        public void onFail() {
            Toast.makeText(contextAtte, "Error While Sending Message", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(UserChatHistoryBeen messageChatSendBeen) {
            Toast.makeText(contextAtte, "Message sent", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailMessagefromTheServer(String message) {
            // The server's own failure text is shown as is.
            Toast.makeText(contextAtte, message, Toast.LENGTH_SHORT).show();

        }
    };

    private String messageString;
    private SendUserNoteAsync.SendUserNoteListner sendUserNoteListner = new SendUserNoteAsync.SendUserNoteListner() {
        @Override
        public void onNoteSent(SendNoteInfo sendNoteInfo) {

            // Only a "Success" status (case-insensitive) updates the saved flag or shows a toast;
            // any other status is ignored without feedback.
            if(sendNoteInfo.getStatus().equalsIgnoreCase("Success"))
            {
                // An empty note_data in a successful reply means the note was cleared, so the
                // "notesaved" flag is reset to false; any other text sets it to true.
                if (sendNoteInfo.getNote_data().equalsIgnoreCase("")) {
                    // The flag lives in the "target_id" preferences file under one fixed key, so
                    // it is not kept per attendee; the last note sent for any target decides its
                    // value.
                    SharedPreferences prefrences = contextAtte.getSharedPreferences("target_id", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefrences.edit();
                    editor.putBoolean("notesaved", false);
                    // commit() writes synchronously on the calling thread and returns only after
                    // the flag is stored, so a read right after sees the new value.
                    editor.commit();
                    Toast.makeText(contextAtte, "Note is cleared successfully",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(contextAtte, "Note is saved.",
                            Toast.LENGTH_LONG).show();
                    SharedPreferences prefrences = contextAtte.getSharedPreferences("target_id", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefrences.edit();
                    editor.putBoolean("notesaved", true);
                    editor.commit();
                }
            }
        }
    };
    /**
     * Whatever the status, only the message text is shown, for a long duration.
     */
    private RequestingVCardAsync.RequestVCardInterface requestVCardInterface = new RequestingVCardAsync.RequestVCardInterface() {
        @Override
        public void requestVCardData(String status, String message) {
            Toast.makeText(contextAtte, message, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Callback for passing an attendee whose bookmark state has changed to whoever holds
     * interfaceBookmark.
     */
    public interface BookmarkAttendeeUpdateInterface{
        public void updateBookmarkStatus(AttendeeInfo attendeeInfo);

    }

}
