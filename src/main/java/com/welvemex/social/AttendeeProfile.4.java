package com.welvemex.social;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torritra.floatingbutton.FloatingActionButton;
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
import com.quabelix.social.async.RequestingVCardAsync;

import java.io.UnsupportedEncodingException;

/**
 * This activity shows another attendee's profile. It can be opened from several lists; the extras
 * key names the source list, and that decides which bean supplies user id, Facebook, LinkedIn and
 * Twitter data.
 */
public class AttendeeProfile extends AppCompatActivity implements View.OnClickListener {
    private Context contextAtte;
    private FloatingActionButton fb_meeting;
    private GeneralHelper generalHelper;
    private TextView tvAttendeeDetail;
    private TextView tvReadMore;
    private Typeface typeFace;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    /**
     * Each source bean starts as an empty instance, so reading a field from a bean whose list was
     * not the source does not hit a null bean reference.
     */
    private AttendeeInfo attendeeInfo=new AttendeeInfo();
    private BookmarkListUser bookmarkListUser=new BookmarkListUser();
    private FetchAllNote fetchAllNote=new FetchAllNote();
    private DiscussionForumInfo discussionForumInfo=new DiscussionForumInfo();
    private ScheduleQuestionPopular scheduleQuestionPopular=new ScheduleQuestionPopular();
    private ScheduleQuestionRecent scheduleQuestionRecent=new ScheduleQuestionRecent();
    private MutualFriends mutualFriends=new MutualFriends();
    private DiscussionCommentInfo discussionCommentInfo=new DiscussionCommentInfo();
    private PollInfo pollInfo=new PollInfo();
    /**
     * TARGET_ID is the id sent with the vCard request for the attendee shown.
     */
    private String TARGET_ID;
    private MyAppointmentInfoBeen appointmentInfoBeen=new MyAppointmentInfoBeen();



    /**
     * Every action first checks, where it applies, connectivity, completed registration and
     * community membership. It then resolves the shown user from whichever extras key is present.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tvGoogleAttendee:
                onSearchGoogleName();
                break;
            case R.id.btnAttendeeMessage:

                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    // Messaging requires both a completed registration and the
                    // "user_community_exist" preference equal to "1", compared ignoring case. Any
                    // other stored value is treated as not joined.
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        messageDialog();
                    }else {
                        Toast.makeText(contextAtte, "Please Join the community", Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnBusinessCard:
                // The connection is checked before login here, so an offline user sees the
                // connection error even when not logged in.
                if(InternetReachability.hasConnection(this)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        // THREAD_POOL_EXECUTOR lets the vCard request run alongside other
                        // AsyncTasks instead of waiting behind them on the default serial
                        // executor.
                        new RequestingVCardAsync(AttendeeProfile.this, TARGET_ID, requestVCardInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }else {
                        Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    InternetReachability.showConnectionErrorMessage(contextAtte);
                }
                break;
            case R.id.tvAttendeeReadmore:
                // The collapsed state is exactly 5 lines; expanding sets Integer.MAX_VALUE. Any
                // value above 5 therefore means expanded, and a tap collapses it. For example,
                // 2147483647 > 5 collapses to 5 lines, while 5 expands.
                if (tvAttendeeDetail.getMaxLines() > 5) {
                    tvAttendeeDetail.setMaxLines(5);
                    tvReadMore.setText("MORE");
                    tvReadMore.setTypeface(typeFace);

                } else {
                    tvAttendeeDetail.setMaxLines(Integer.MAX_VALUE);
                    tvReadMore.setText("LESS");
                    // Making both views focusable in touch mode after expanding lets them take
                    // focus, for example so a scrolling parent can keep the expanded text in view.
                    tvReadMore.setFocusableInTouchMode(true);
                    tvAttendeeDetail.setFocusableInTouchMode(true);
                    tvReadMore.setTypeface(typeFace);

                }
                break;
            case R.id.ivBookmarkedAttendee:
                if(InternetReachability.hasConnection(this)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            // The bookmark and meeting branches call getExtras() without a null
                            // check, so this screen must be started with extras. The social-link
                            // branches do guard against null.
                            if(getIntent().getExtras().containsKey("attendee_activity_class_pref"))
                            {
                                // Bookmarking is refused when the shown user's id matches the
                                // logged-in id, compared ignoring case.
                                if(attendeeInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
                                {
                                    Toast.makeText(contextAtte,"Do you really want to bookmark yourself?",Toast.LENGTH_SHORT).show();
                                }else {
                                    // The bookmark request runs on the default AsyncTask executor.
                                    new UserProfileFavouriteAsync(contextAtte).execute();
                                }

                            }else if(getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref"))
                            {
                                if(bookmarkListUser.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
                                {
                                    Toast.makeText(contextAtte,"Do you really want to bookmark yourself?",Toast.LENGTH_SHORT).show();
                                }else {
                                    new UserProfileFavouriteAsync(contextAtte).execute();
                                }
                            }else if(getIntent().getExtras().containsKey("note_attendee_activity_class_pref"))
                            {
                                if(fetchAllNote.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
                                {
                                    Toast.makeText(contextAtte,"Do you really want to bookmark yourself?",Toast.LENGTH_SHORT).show();
                                }else {
                                    new UserProfileFavouriteAsync(contextAtte).execute();
                                }
                            }
                            else if(getIntent().getExtras().containsKey("question_popular_activity_class_pref"))
                            {
                                if(scheduleQuestionPopular.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
                                {
                                    Toast.makeText(contextAtte,"Do you really want to bookmark yourself?",Toast.LENGTH_SHORT).show();
                                }else {
                                    new UserProfileFavouriteAsync(contextAtte).execute();
                                }
                            }
                            else if(getIntent().getExtras().containsKey("question_recent_activity_class_pref"))
                            {
                                if(scheduleQuestionRecent.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
                                {
                                    Toast.makeText(contextAtte,"Do you really want to bookmark yourself?",Toast.LENGTH_SHORT).show();
                                }else {
                                    new UserProfileFavouriteAsync(contextAtte).execute();
                                }
                            }
                            else if(getIntent().getExtras().containsKey("attendee_mutual_connection_pref"))
                            {
                                if(mutualFriends.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
                                {
                                    Toast.makeText(contextAtte,"Do you really want to bookmark yourself?",Toast.LENGTH_SHORT).show();
                                }else {
                                    new UserProfileFavouriteAsync(contextAtte).execute();
                                }
                            }
                            else if(getIntent().getExtras().containsKey("discussion_forum_activity_class_pref"))
                            {
                                if(discussionForumInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
                                {
                                    Toast.makeText(contextAtte,"Do you really want to bookmark yourself?",Toast.LENGTH_SHORT).show();
                                }else {
                                    new UserProfileFavouriteAsync(contextAtte).execute();
                                }
                            }

                            else if(getIntent().getExtras().containsKey("attendee_discussion_comment_pref"))
                            {
                                if(discussionCommentInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
                                {
                                    Toast.makeText(contextAtte,"Do you really want to bookmark yourself?",Toast.LENGTH_SHORT).show();
                                }else {
                                    new UserProfileFavouriteAsync(contextAtte).execute();
                                }
                            }
                            else if(getIntent().getExtras().containsKey("attendee_approved_list_pref"))
                            {
                                // This branch re-reads the appointment from the extras before
                                // comparing ids. The Facebook, LinkedIn, Twitter and meeting
                                // branches use appointmentInfoBeen as the field currently holds
                                // it, so they only see the parcelable after it has been loaded
                                // here or somewhere else.
                                appointmentInfoBeen =getIntent().getExtras().getParcelable("attendee_approved_list_pref");
                                // An appointment has a sender and a receiver. When the logged-in
                                // user is the receiver, the profile shown is the other party, so
                                // the self-bookmark check compares the appointment's user id
                                // instead.
                                if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())){
                                    if(appointmentInfoBeen.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                        Toast.makeText(contextAtte, "Do you really want to bookmark yourself?", Toast.LENGTH_SHORT).show();
                                    }else{
                                        new UserProfileFavouriteAsync(contextAtte).execute();
                                    }
                                }
                                else if(appointmentInfoBeen.getRecevier_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    Toast.makeText(contextAtte, "Do you really want to bookmark yourself?", Toast.LENGTH_SHORT).show();
                                }else {
                                    new UserProfileFavouriteAsync(contextAtte).execute();
                                }
                            }

                            else if(getIntent().getExtras().containsKey("polls_attendee_activity_class_pref"))
                            {
                                // poll user ids are stored Base64-encoded
                                String str_id = pollInfo.getUser_id().toString().trim();
                                // data_id is initialised only so the variable is definitely
                                // assigned before the try block. The decoded bytes replace it.
                                byte[] data_id = new byte[0];
                                String string_id = "";
                                // The poll user id is Base64 text. It must be decoded before
                                // comparing it with the plain logged-in id, or the self check
                                // would never match.
                                try {
                                    // Base64.DEFAULT accepts padded input with line breaks.
                                    // Trailing whitespace has already been removed by trim().
                                    data_id = Base64.decode(str_id, Base64.DEFAULT);
                                    // The decoded bytes are read as UTF-8. If the charset lookup
                                    // throws, string_id keeps its initial value and the comparison
                                    // below still runs.
                                    string_id = new String(data_id, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                if(string_id.equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    Toast.makeText(contextAtte, "Do you really want to bookmark yourself?", Toast.LENGTH_SHORT).show();
                                }else {
                                    new UserProfileFavouriteAsync(contextAtte).execute();
                                }
                            }

                        }else {
                            Toast.makeText(contextAtte, "Please Join the community", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    InternetReachability.showConnectionErrorMessage(this);
                }

                break;
            case R.id.ivFacebookAttendee:
                if(getIntent().getExtras()!=null)
                {
                    // Only one source key is expected in the extras. The keys are tested in this
                    // order and the first match wins, which decides which bean supplies the
                    // profile fields.
                    if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
                        // An empty Facebook id means the attendee has no linked profile, so a
                        // toast is shown instead of opening a URL.
                        if (!attendeeInfo.getFb_id().equalsIgnoreCase("")) {
                            openFacebookUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Facebook profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref")) {
                        if (!bookmarkListUser.getFb_id().equalsIgnoreCase("")) {
                            openFacebookUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Facebook profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }

                    else if (getIntent().getExtras().containsKey("note_attendee_activity_class_pref")) {
                        if (!fetchAllNote.getFb_id().equalsIgnoreCase("")) {
                            openFacebookUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Facebook profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (getIntent().getExtras().containsKey("question_popular_activity_class_pref")) {
                        if (!scheduleQuestionPopular.getFb_id().equalsIgnoreCase("")) {
                            openFacebookUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Facebook profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }

                    else if (getIntent().getExtras().containsKey("discussion_forum_activity_class_pref")) {
                        if (!discussionForumInfo.getFb_id().equalsIgnoreCase("")) {
                            openFacebookUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Facebook profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }

                    else if (getIntent().getExtras().containsKey("attendee_mutual_connection_pref"))
                    {
                        if (!mutualFriends.getFb_id().equalsIgnoreCase("")) {
                            openFacebookUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Facebook profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (getIntent().getExtras().containsKey("attendee_discussion_comment_pref"))
                    {
                        if (!discussionCommentInfo.getFb_id().equalsIgnoreCase("")) {
                            openFacebookUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Facebook profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (getIntent().getExtras().containsKey("polls_attendee_activity_class_pref"))
                    {
                        if (!pollInfo.getFb_id().equalsIgnoreCase("")) {
                            openFacebookUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Facebook profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (getIntent().getExtras().containsKey("attendee_approved_list_pref"))
                    {
                        // This picks which side of the appointment to show. When the logged-in
                        // user is the receiver, the sender's Facebook id is used; otherwise the
                        // receiver's is used.
                        if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())){

                            if (!appointmentInfoBeen.getSender_fb_id().equalsIgnoreCase("")) {
                                openFacebookUrlForUser();
                            } else {
                                Toast.makeText(contextAtte, "Facebook profile not available", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            if (!appointmentInfoBeen.getReceiver_fb_id().equalsIgnoreCase("")) {
                                openFacebookUrlForUser();
                            } else {
                                Toast.makeText(contextAtte, "Facebook profile not available", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else
                    {
                        // This final else catches any extras that carry none of the earlier keys,
                        // including "question_recent_activity_class_pref". All of them read from
                        // scheduleQuestionRecent.
                        if (!scheduleQuestionRecent.getFb_id().equalsIgnoreCase("")) {
                            openFacebookUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Facebook profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                break;
            case R.id.ivLinkedinAttendee:
                if(getIntent().getExtras()!=null)
                {
                    if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
                        // An empty LinkedIn public URL means no profile, so a toast is shown
                        // instead of opening a link.
                        if (!attendeeInfo.getLinkedin_public_url().equalsIgnoreCase("")) {
                            openLinkedinUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Linkedin profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref")) {
                        if (!bookmarkListUser.getLinkedin_public_url().equalsIgnoreCase("")) {
                            openLinkedinUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Linkedin profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }

                    else if (getIntent().getExtras().containsKey("note_attendee_activity_class_pref")) {
                        if (!fetchAllNote.getLinkedin_public_url().equalsIgnoreCase("")) {
                            openLinkedinUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Linkedin profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (getIntent().getExtras().containsKey("question_popular_activity_class_pref")) {
                        if (!scheduleQuestionPopular.getLinkedin_public_url().equalsIgnoreCase("")) {
                            openLinkedinUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Linkedin profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }

                    else if (getIntent().getExtras().containsKey("discussion_forum_activity_class_pref")) {
                        if (!discussionForumInfo.getLinkedin_public_url().equalsIgnoreCase("")) {
                            openLinkedinUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Linkedin profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    } else if (getIntent().getExtras().containsKey("attendee_mutual_connection_pref"))
                    {
                        if (!mutualFriends.getLinkedin_public_url().equalsIgnoreCase("")) {
                            openLinkedinUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Linkedin profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (getIntent().getExtras().containsKey("attendee_discussion_comment_pref"))
                    {
                        if (!discussionCommentInfo.getLinkedin_public_url().equalsIgnoreCase("")) {
                            openLinkedinUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Linkedin profile not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (getIntent().getExtras().containsKey("polls_attendee_activity_class_pref"))
                    {
                        if (!pollInfo.getLinkedin_public_url().equalsIgnoreCase("")) {
                            openLinkedinUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Linkedin profile not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (getIntent().getExtras().containsKey("attendee_approved_list_pref"))
                    {
                        // This uses the same sender/receiver choice as the Facebook branch,
                        // applied to the LinkedIn fields.
                        if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())){

                            if (!appointmentInfoBeen.getSender_linkedin_pref().equalsIgnoreCase("")) {
                                openLinkedinUrlForUser();
                            } else {
                                Toast.makeText(contextAtte, "Linkedin profile not available", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            if (!appointmentInfoBeen.getReceiver_linkedin_pref().equalsIgnoreCase("")) {
                                openLinkedinUrlForUser();
                            } else {
                                Toast.makeText(contextAtte, "Linkedin profile not available", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    else {
                        // Any extras without an earlier key land here and read
                        // scheduleQuestionRecent.
                        if (!scheduleQuestionRecent.getLinkedin_public_url().equalsIgnoreCase("")) {
                            openLinkedinUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Linkedin profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.ivTwitterAttendee:
                if(getIntent().getExtras()!=null)
                {
                if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
                    // An empty Twitter public URL means no profile, so a toast is shown instead of
                    // opening a link.
                    if (!attendeeInfo.getTwitter_public_url().equalsIgnoreCase("")) {
                        openTwitterUrlForUser();
                    } else {
                        Toast.makeText(contextAtte, "Twitter profile is not available", Toast.LENGTH_SHORT).show();
                    }
                }
                    else if (getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref")) {
                    if (!bookmarkListUser.getTwitter_public_url().equalsIgnoreCase("")) {
                        openTwitterUrlForUser();
                    } else {
                        Toast.makeText(contextAtte, "Twitter profile is not available", Toast.LENGTH_SHORT).show();
                    }
                }

                    else if (getIntent().getExtras().containsKey("note_attendee_activity_class_pref")) {
                        if (!fetchAllNote.getTwitter_public_url().equalsIgnoreCase("")) {
                            openTwitterUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Twitter profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (getIntent().getExtras().containsKey("question_popular_activity_class_pref")) {
                        if (!scheduleQuestionPopular.getTwitter_public_url().equalsIgnoreCase("")) {
                            openTwitterUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Twitter profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }

                    else if (getIntent().getExtras().containsKey("discussion_forum_activity_class_pref")) {
                        if (!discussionForumInfo.getTwitter_public_url().equalsIgnoreCase("")) {
                            openTwitterUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Twitter profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    } else if (getIntent().getExtras().containsKey("attendee_mutual_connection_pref"))
                    {
                        if (!mutualFriends.getTwitter_public_url().equalsIgnoreCase("")) {
                            openTwitterUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Twitter profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (getIntent().getExtras().containsKey("attendee_discussion_comment_pref"))
                    {
                        if (!discussionCommentInfo.getTwitter_public_url().equalsIgnoreCase("")) {
                            openTwitterUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Twitter profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (getIntent().getExtras().containsKey("polls_attendee_activity_class_pref"))
                    {
                        if (!pollInfo.getTwitter_public_url().equalsIgnoreCase("")) {
                            openTwitterUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Twitter profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }else if (getIntent().getExtras().containsKey("attendee_approved_list_pref"))
                    {
                        // This uses the same sender/receiver choice as the Facebook branch,
                        // applied to the Twitter fields.
                        if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())){

                            if (!appointmentInfoBeen.getSender_twitter_id().equalsIgnoreCase("")) {
                                openTwitterUrlForUser();
                            } else {
                                Toast.makeText(contextAtte, "Twitter profile not available", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            if (!appointmentInfoBeen.getReceiver_twitter_id().equalsIgnoreCase("")) {
                                openTwitterUrlForUser();
                            } else {
                                Toast.makeText(contextAtte, "Twitter profile not available", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    else {
                    // Any extras without an earlier key land here and read scheduleQuestionRecent.
                    if (!scheduleQuestionRecent.getTwitter_public_url().equalsIgnoreCase("")) {
                        openTwitterUrlForUser();
                    } else {
                        Toast.makeText(contextAtte, "Twitter profile is not available", Toast.LENGTH_SHORT).show();
                    }
                }
            }
                break;
            case R.id.fb_meeting:
                if(InternetReachability.hasConnection(this)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            // The same key order as the bookmark branch decides which bean's user
                            // id is compared. Extras with none of these keys do nothing on tap.
                            if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
                                if (attendeeInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    Toast.makeText(contextAtte, "Do you really want to meet yourself?", Toast.LENGTH_SHORT).show();
                                    // After a self-meeting attempt the button stops taking clicks
                                    // for the rest of this activity's life, so the toast is not
                                    // repeated.
                                    fb_meeting.setClickable(false);
                                } else {
                                    setMeeting();

                                }

                            } else if (getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref")) {
                                if (bookmarkListUser.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    Toast.makeText(contextAtte, "Do you really want to meet yourself?", Toast.LENGTH_SHORT).show();
                                    fb_meeting.setClickable(false);
                                } else {
                                    setMeeting();

                                }
                            } else if (getIntent().getExtras().containsKey("note_attendee_activity_class_pref")) {
                                if (fetchAllNote.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    Toast.makeText(contextAtte, "Do you really want to meet yourself?", Toast.LENGTH_SHORT).show();
                                    fb_meeting.setClickable(false);
                                } else {
                                    setMeeting();

                                }
                            } else if (getIntent().getExtras().containsKey("question_popular_activity_class_pref")) {
                                if (scheduleQuestionPopular.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    Toast.makeText(contextAtte, "Do you really want to meet yourself?", Toast.LENGTH_SHORT).show();
                                    fb_meeting.setClickable(false);
                                } else {
                                    setMeeting();

                                }
                            } else if (getIntent().getExtras().containsKey("question_recent_activity_class_pref")) {
                                if (scheduleQuestionRecent.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    Toast.makeText(contextAtte, "Do you really want to meet yourself?", Toast.LENGTH_SHORT).show();
                                    fb_meeting.setClickable(false);
                                } else {
                                    setMeeting();

                                }
                            }
                            else if (getIntent().getExtras().containsKey("attendee_mutual_connection_pref")) {
                                if (mutualFriends.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    Toast.makeText(contextAtte, "Do you really want to meet yourself?", Toast.LENGTH_SHORT).show();
                                    fb_meeting.setClickable(false);
                                } else {
                                    setMeeting();
                                }
                            }
                            else if (getIntent().getExtras().containsKey("discussion_forum_activity_class_pref")) {
                                if (discussionForumInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    Toast.makeText(contextAtte, "Do you really want to meet yourself?", Toast.LENGTH_SHORT).show();
                                    fb_meeting.setClickable(false);
                                } else {
                                    setMeeting();
                                }
                            }
                            else if (getIntent().getExtras().containsKey("attendee_discussion_comment_pref")) {
                                if (discussionCommentInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    Toast.makeText(contextAtte, "Do you really want to meet yourself?", Toast.LENGTH_SHORT).show();
                                    fb_meeting.setClickable(false);
                                } else {
                                    setMeeting();
                                }
                            }
                            else if (getIntent().getExtras().containsKey("attendee_approved_list_pref")) {
                                // This uses the same sender/receiver rule as the bookmark branch.
                                // When the logged-in user is the receiver, the appointment's user
                                // id decides whether the meeting would be with oneself.
                                if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())) {
                                    if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getUser_id())) {
                                        Toast.makeText(contextAtte, "Do you really want to meet yourself?", Toast.LENGTH_SHORT).show();
                                        fb_meeting.setClickable(false);
                                    }else{
                                        setMeeting();
                                    }
                                } else if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())) {
                                    Toast.makeText(contextAtte, "Do you really want to meet yourself?", Toast.LENGTH_SHORT).show();
                                    fb_meeting.setClickable(false);
                                }else {
                                    setMeeting();
                                }
                            } else if (getIntent().getExtras().containsKey("polls_attendee_activity_class_pref")) {
                                // poll user ids are stored Base64-encoded
                                String str_id = pollInfo.getUser_id().toString().trim();
                                // This is the same Base64 decode as the poll bookmark branch. The
                                // decoded text is what gets compared with the logged-in user id.
                                byte[] data_id = new byte[0];
                                String string_id = "";
                                try {
                                    // Base64.DEFAULT accepts padded input with line breaks.
                                    // Trailing whitespace has already been removed by trim().
                                    data_id = Base64.decode(str_id, Base64.DEFAULT);
                                    string_id = new String(data_id, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                if (string_id.equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    Toast.makeText(contextAtte, "Do you really want to meet yourself?", Toast.LENGTH_SHORT).show();
                                    fb_meeting.setClickable(false);
                                } else {
                                    setMeeting();
                                }

                            }
                        }else {
                            Toast.makeText(contextAtte, "Please Join the community", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    InternetReachability.showConnectionErrorMessage(this);
                }
                break;
            case R.id.fb_note:
                // For notes, login and community membership are checked before connectivity. This
                // is the reverse of the business-card, bookmark and meeting order, so a logged-out
                // offline user sees the login message instead.
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(contextAtte)) {
                            // The note request body is built by getUserNoteRequest() before the
                            // task starts.
                            new GetUserNoteDataAsync(contextAtte, getUserNoteRequest()).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(contextAtte);
                        }
                    }else {
                        Toast.makeText(contextAtte, "Please Join the community", Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(contextAtte, "You need to login first",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    /**
     * The vCard callback only shows the message returned with the result as a long toast;
     * apiStatus is not read.
     */
    private RequestingVCardAsync.RequestVCardInterface requestVCardInterface = new RequestingVCardAsync.RequestVCardInterface() {
        @Override
        public void requestVCardData(String apiStatus,String message) {
            Toast.makeText(contextAtte, message, Toast.LENGTH_LONG).show();
        }
    };

}
