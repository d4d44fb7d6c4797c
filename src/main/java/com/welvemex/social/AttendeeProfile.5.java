package com.welvemex.social;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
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
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.quabelix.social.async.MessageChatMessageSendAsync;

import java.io.UnsupportedEncodingException;

/**
 * Screen showing another user's profile, from which the logged-in user can send that user a chat
 * message. The intent extra key tells which list opened the screen, and so which field holds the
 * other user's data.
 */
public class AttendeeProfile extends AppCompatActivity implements View.OnClickListener {

    private AttendeeInfo attendeeInfo = new AttendeeInfo();
    private BookmarkListUser bookmarkListUser = new BookmarkListUser();
    private FetchAllNote fetchAllNote = new FetchAllNote();
    private DiscussionForumInfo discussionForumInfo = new DiscussionForumInfo();
    private ScheduleQuestionPopular scheduleQuestionPopular = new ScheduleQuestionPopular();
    private ScheduleQuestionRecent scheduleQuestionRecent = new ScheduleQuestionRecent();
    private MutualFriends mutualFriends = new MutualFriends();
    private DiscussionCommentInfo discussionCommentInfo =new DiscussionCommentInfo();
    private PollInfo pollInfo =new PollInfo();
    private MyAppointmentInfoBeen appointmentInfoBeen =new MyAppointmentInfoBeen();


    private Typeface typeFace;
    private Context contextAtte;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private String messageString;


    /**
     * Builds and shows the full-screen message dialog, but only for a fully registered user;
     * otherwise it shows a login toast. The send handler reads the bean fields that messageDialog
     * filled, so this method expects messageDialog to have run first.
     */
    private void messageDialogWindow() {
        if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
            final Dialog dialogMessage = new Dialog(contextAtte);
            dialogMessage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Android only accepts requestWindowFeature before content is set, so this line must
            // stay above setContentView.
            dialogMessage.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogMessage.setContentView(R.layout.layout_attendee_message_dialog);
            // The size is set after setContentView so the dialog fills the screen rather than
            // wrapping its content.
            dialogMessage.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // ADJUST_PAN pans the window when the keyboard opens, so the text field stays visible.
            dialogMessage.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            final EditText etEnterAttendeeMess1 = (EditText) dialogMessage.findViewById(R.id.etEnterAttendeeMess);
            TextView tvCancelAttendeeMess = (TextView) dialogMessage.findViewById(R.id.tvCancelAttendeeMess);
            TextView tvSendAttendeeMess = (TextView) dialogMessage.findViewById(R.id.tvSendAttendeeMess);
            ImageView ivCloseAttendeeMess = (ImageView) dialogMessage.findViewById(R.id.ivCloseAttendeeMess);

            etEnterAttendeeMess1.setTypeface(typeFace);
            tvCancelAttendeeMess.setTypeface(typeFace);
            tvSendAttendeeMess.setTypeface(typeFace);

            tvSendAttendeeMess.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Text that is empty or only whitespace is not sent; a toast appears and the
                    // dialog stays open.
                    if (etEnterAttendeeMess1.getText().toString().trim().length() > 0) {
                        // The dialog closes before the send starts, so the send does not wait on
                        // it.
                        dialogMessage.cancel();

                        messageString = etEnterAttendeeMess1.getText().toString().trim();
                        // This chain checks the extra keys in the same order as messageDialog.
                        // Only the first key found is used, so both chains must keep the same keys
                        // in the same order, or the message could go to a different user than the
                        // one checked.
                        if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
                            sendMessge(etEnterAttendeeMess1.getText().toString().trim(), attendeeInfo.getUser_id());
                        } else if (getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref")) {
                            sendMessge(etEnterAttendeeMess1.getText().toString().trim(), bookmarkListUser.getUser_id());
                        } else if (getIntent().getExtras().containsKey("question_popular_activity_class_pref")) {
                            sendMessge(etEnterAttendeeMess1.getText().toString().trim(), scheduleQuestionPopular.getUser_id());
                        } else if (getIntent().getExtras().containsKey("question_recent_activity_class_pref")) {
                         sendMessge(etEnterAttendeeMess1.getText().toString().trim(), scheduleQuestionRecent.getUser_id());
                         } else if (getIntent().getExtras().containsKey("attendee_discussion_comment_pref")) {
                            sendMessge(etEnterAttendeeMess1.getText().toString(), discussionCommentInfo.getUser_id());
                        } else if (getIntent().getExtras().containsKey("discussion_forum_activity_class_pref")) {
                          sendMessge(etEnterAttendeeMess1.getText().toString().trim(), discussionForumInfo.getUser_id());
                        }else if (getIntent().getExtras().containsKey("attendee_mutual_connection_pref")) {
                          sendMessge(etEnterAttendeeMess1.getText().toString().trim(), mutualFriends.getUser_id());
                        }else if (getIntent().getExtras().containsKey("attendee_approved_list_pref")) {
                            // An appointment has two parties. The recipient is whichever one is
                            // not the logged-in user. The comparison ignores case, as the check in
                            // messageDialog does.
                            if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id()))
                         sendMessge(etEnterAttendeeMess1.getText().toString().trim(), appointmentInfoBeen.getUser_id());
                            else
                                sendMessge(etEnterAttendeeMess1.getText().toString().trim(), appointmentInfoBeen.getRecevier_id());
                        }
                        else if (getIntent().getExtras().containsKey("polls_attendee_activity_class_pref")) {
                            // Poll user data arrives Base64-encoded
                            String user_id= pollInfo.getUser_id().toString().trim();
                            // If decoding fails, ID stays "" and the message is sent with an empty
                            // recipient.
                            String ID="";
                            try {
                                // Base64.DEFAULT accepts input with or without line breaks. For
                                // example, "MTI=" decodes to the bytes of "12".
                                byte[] data = Base64.decode(user_id, Base64.DEFAULT);
                                byte[] dataF = Base64.decode(pollInfo.getFirstname().toString(), Base64.DEFAULT);
                                byte[] dataL = Base64.decode(pollInfo.getLastname().toString(), Base64.DEFAULT);
                                byte[] dataProfile = Base64.decode(pollInfo.getProfile_img(), Base64.DEFAULT);
                                // Only the decoded ID is used for sending. The first name, last
                                // name and profile values are decoded, but their results are not
                                // kept.
                                ID = new String(data, "UTF-8");
                                new String(dataF, "UTF-8");
                                new String(dataL, "UTF-8");
                                new String(dataProfile, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            sendMessge(etEnterAttendeeMess1.getText().toString(), ID);
                        } else {
                            // When none of the known keys is present, the fetchAllNote user is the
                            // recipient.
                            sendMessge(etEnterAttendeeMess1.getText().toString().trim(), fetchAllNote.getUser_id());
                        }
                    } else {
                        Toast.makeText(contextAtte, "Enter Some Text First", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            tvCancelAttendeeMess.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogMessage.dismiss();
                }
            });
            ivCloseAttendeeMess.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogMessage.dismiss();
                }
            });
            dialogMessage.show();
        } else {
            Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decides whether the message dialog may open. It loads the bean for the extra key that
     * launched the screen and blocks messaging oneself. If the intent has no extras, nothing
     * happens.
     */
    private void messageDialog() {
        if (getIntent().getExtras() != null) {

            // attendeeInfo is compared here without being loaded from the intent. It holds
            // whatever the field already contains.
            if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
                if (!attendeeInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                    messageDialogWindow();
                } else {
                    Toast.makeText(contextAtte, "Do you really want to talk to yourself?", Toast.LENGTH_SHORT).show();
                }
            } else if (getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref")) {
                // Each branch first replaces its field with the parcelable extra. The send handler
                // in messageDialogWindow later reads that same field.
                bookmarkListUser = getIntent().getParcelableExtra("bookmark_attendee_activity_class_pref");
                if (!bookmarkListUser.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                    messageDialogWindow();
                } else {
                    Toast.makeText(contextAtte, "Do you really want to talk to yourself?", Toast.LENGTH_SHORT).show();
                }
            }else if (getIntent().getExtras().containsKey("question_popular_activity_class_pref")) {
                scheduleQuestionPopular = getIntent().getParcelableExtra("question_popular_activity_class_pref");
                if (!scheduleQuestionPopular.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                    messageDialogWindow();
                } else {
                    Toast.makeText(contextAtte, "Do you really want to talk to yourself?", Toast.LENGTH_SHORT).show();
                }
            }else if (getIntent().getExtras().containsKey("question_recent_activity_class_pref")) {
                scheduleQuestionRecent = getIntent().getParcelableExtra("question_recent_activity_class_pref");
                if (!scheduleQuestionRecent.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                    messageDialogWindow();
                } else {
                    Toast.makeText(contextAtte, "Do you really want to talk to yourself?", Toast.LENGTH_SHORT).show();
                }
            } else if (getIntent().getExtras().containsKey("attendee_discussion_comment_pref")) {
                discussionCommentInfo = getIntent().getParcelableExtra("attendee_discussion_comment_pref");
                if (!discussionCommentInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                    messageDialogWindow();
                } else {
                    Toast.makeText(contextAtte, "Do you really want to talk to yourself?", Toast.LENGTH_SHORT).show();
                }
            }
            else if (getIntent().getExtras().containsKey("discussion_forum_activity_class_pref")) {
                discussionForumInfo = getIntent().getParcelableExtra("discussion_forum_activity_class_pref");
                if (!discussionForumInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                    messageDialogWindow();
                } else {
                    Toast.makeText(contextAtte, "Do you really want to talk to yourself?", Toast.LENGTH_SHORT).show();
                }
            }else if (getIntent().getExtras().containsKey("polls_attendee_activity_class_pref")) {
                // Poll beans carry the user id Base64-encoded, so it is decoded before being
                // compared with the plain logged-in id.
                pollInfo = getIntent().getParcelableExtra("polls_attendee_activity_class_pref");
                String user_id= pollInfo.getUser_id().toString().trim();
                String ID="";
                try {
                    byte[] data = Base64.decode(user_id, Base64.DEFAULT);
                    ID = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // If decoding failed, ID is "" and can only match an empty logged-in id.
                if (! ID.equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                    messageDialogWindow();
                } else {
                    Toast.makeText(contextAtte, "Do you really want to talk to yourself?", Toast.LENGTH_SHORT).show();
                }
            }  else if (getIntent().getExtras().containsKey("attendee_mutual_connection_pref")) {
                mutualFriends = getIntent().getParcelableExtra("attendee_mutual_connection_pref");
                if (!mutualFriends.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                    messageDialogWindow();
                } else {
                    Toast.makeText(contextAtte, "Do you really want to talk to yourself?", Toast.LENGTH_SHORT).show();
                }
            }
            else if (getIntent().getExtras().containsKey("attendee_approved_list_pref")) {
                appointmentInfoBeen = getIntent().getParcelableExtra("attendee_approved_list_pref");

                // When the logged-in user is the receiver, the other party is the sender in
                // getUser_id; otherwise the other party is the receiver.
                if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())){
                    if (!appointmentInfoBeen.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                        messageDialogWindow();
                    } else {
                        Toast.makeText(contextAtte, "Do you really want to talk to yourself?", Toast.LENGTH_SHORT).show();
                    }

                }
                else {
                    if (!appointmentInfoBeen.getRecevier_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                        messageDialogWindow();
                    } else {
                        Toast.makeText(contextAtte, "Do you really want to talk to yourself?", Toast.LENGTH_SHORT).show();
                    }

                }

            }


            else if (!fetchAllNote.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        messageDialogWindow();
                    } else {
                        Toast.makeText(contextAtte, "Please Join the community", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(contextAtte, "Do you really want to talk to yourself?", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends messageBody to userIdToSend as the logged-in user, using a background task, and only
     * when a network connection is available.
     */
    private void sendMessge(final String messageBody, String userIdToSend) {

        // Message text is sent Base64-encoded
        String message="";
        try {
            // NO_WRAP keeps the encoded text on one line with no newline. For example, "hi"
            // becomes "aGk=". Encoding always turns the text into ASCII with no spaces, so the
            // trim below cannot change it.
            message = Base64.encodeToString(messageBody.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Encoding happens before the connectivity check. Without a connection, only the error
        // message is shown and nothing is queued for later.
        if (InternetReachability.hasConnection(contextAtte)) {
            new MessageChatMessageSendAsync(contextAtte,
                    message.trim(),
                    generalHelper.loadPreferences("logged_in_user_id"),
                    userIdToSend,
                    onMessageChatMessageSendListener).execute();
        } else {
            InternetReachability.showConnectionErrorMessage(contextAtte);
        }
    }

}
