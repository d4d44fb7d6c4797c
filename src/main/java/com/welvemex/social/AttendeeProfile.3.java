package com.welvemex.social;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

// Profile screen of an attendee: opens the attendee's LinkedIn, Twitter and Facebook pages
// and the set-meeting screen, passing the bean that matches the screen this one was opened from.
public class AttendeeProfile extends AppCompatActivity implements View.OnClickListener {
    private AttendeeInfo attendeeInfo=new AttendeeInfo();
    private RelativeLayout relAttendee;
    private Button btnAttendeeMessage;
    private ImageView ivBookmarkedAttendee, ivFacebookAttendee, ivTwitterAttendee, ivLinkedinAttendee;
    private GridViewCustom gridViewPeopleKnow, gridViewMutualConnection;
    private FloatingActionMenu float_menu;
    private BookmarkListUser bookmarkListUser=new BookmarkListUser();
    private FetchAllNote fetchAllNote=new FetchAllNote();
    private DiscussionForumInfo discussionForumInfo=new DiscussionForumInfo();
    private ScheduleQuestionPopular scheduleQuestionPopular=new ScheduleQuestionPopular();
    private ScheduleQuestionRecent scheduleQuestionRecent=new ScheduleQuestionRecent();
    private MutualFriends mutualFriends=new MutualFriends();
    private DiscussionCommentInfo discussionCommentInfo=new DiscussionCommentInfo();
    private PollInfo pollInfo=new PollInfo();
    private MyAppointmentInfoBeen appointmentInfoBeen=new MyAppointmentInfoBeen();


    private void openLinkedinUrlForUser()
    {
        // Only the first matching key counts, checked in this fixed order, so if an intent carries
        // two of these keys the earlier one wins. When there are no extras at all, nothing is
        // opened.
        if(getIntent().getExtras()!=null) {
            // Only the presence of the key matters here, never its value. The bean that gets sent
            // is the one held in this activity's field.
            if(getIntent().getExtras().containsKey("attendee_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadLinkedUserPublicUrl.class);
                // The cast to Parcelable picks the Parcelable overload of putExtra, so the bean
                // type has to implement Parcelable. If it doesn't, this throws ClassCastException
                // when it runs.
                intent.putExtra("attendee_linkedin",(Parcelable) attendeeInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadLinkedUserPublicUrl.class);
                intent.putExtra("bookmark_attendee_linkedin",(Parcelable) bookmarkListUser);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("note_attendee_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadLinkedUserPublicUrl.class);
                intent.putExtra("note_attendee_linkedin",(Parcelable) fetchAllNote);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("question_popular_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadLinkedUserPublicUrl.class);
                intent.putExtra("popular_attendee_linkedin",(Parcelable) scheduleQuestionPopular);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("discussion_forum_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadLinkedUserPublicUrl.class);
                intent.putExtra("discussion_forum_activity_class_pref",(Parcelable) discussionForumInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("attendee_mutual_connection_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadLinkedUserPublicUrl.class);
                intent.putExtra("attendee_mutual_connection_pref",(Parcelable) mutualFriends);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("attendee_discussion_comment_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadLinkedUserPublicUrl.class);
                intent.putExtra("attendee_discussion_comment_pref",(Parcelable) discussionCommentInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("polls_attendee_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadLinkedUserPublicUrl.class);
                intent.putExtra("polls_attendee_activity_class_pref",(Parcelable) pollInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("attendee_approved_list_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadLinkedUserPublicUrl.class);
                intent.putExtra("attendee_approved_list_pref",(Parcelable) appointmentInfoBeen);
                startActivity(intent);
            }
            else
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadLinkedUserPublicUrl.class);
                // Renaming any of these extra keys means changing the receiving screen as well.
                // Nothing at compile time ties the two together.
                intent.putExtra("recent_attendee_linkedin",(Parcelable) scheduleQuestionRecent);
                startActivity(intent);
            }
        }
    }

    /**
     * This uses the same key order and the same fallback as the LinkedIn method. If a key is added
     * or reordered, do it in all four methods so that each button resolves the same source.
     */
    private void openTwitterUrlForUser()
    {
        // When the extras are null, the tap is ignored without any message.
        if(getIntent().getExtras()!=null) {
            if(getIntent().getExtras().containsKey("attendee_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadTwitterUserPublicProfile.class);
                intent.putExtra("attendee_twitter",(Parcelable) attendeeInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadTwitterUserPublicProfile.class);
                intent.putExtra("bookmark_attendee_twitter",(Parcelable) bookmarkListUser);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("note_attendee_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadTwitterUserPublicProfile.class);
                intent.putExtra("note_attendee_twitter",(Parcelable) fetchAllNote);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("question_popular_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadTwitterUserPublicProfile.class);
                intent.putExtra("popular_attendee_twitter",(Parcelable) scheduleQuestionPopular);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("discussion_forum_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadTwitterUserPublicProfile.class);
                // The discussion-forum branch switches to a "discussion_attendee_" extra name
                // here, while the LinkedIn method reuses the incoming key name.
                intent.putExtra("discussion_attendee_twitter",(Parcelable) discussionForumInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("attendee_mutual_connection_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadTwitterUserPublicProfile.class);
                intent.putExtra("attendee_mutual_connection_pref",(Parcelable) mutualFriends);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("attendee_discussion_comment_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadTwitterUserPublicProfile.class);
                intent.putExtra("attendee_discussion_comment_pref",(Parcelable) discussionCommentInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("polls_attendee_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadTwitterUserPublicProfile.class);
                intent.putExtra("polls_attendee_activity_class_pref",(Parcelable) pollInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("attendee_approved_list_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadTwitterUserPublicProfile.class);
                intent.putExtra("attendee_approved_list_pref",(Parcelable) appointmentInfoBeen);
                startActivity(intent);
            }
            else
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadTwitterUserPublicProfile.class);
                intent.putExtra("recent_attendee_twitter",(Parcelable) scheduleQuestionRecent);
                startActivity(intent);
            }
        }
    }

    /**
     * This has the same branch structure as the Twitter method. Only the target screen and the
     * "_facebook" suffix on the extra names differ.
     */
    private void openFacebookUrlForUser()
    {
        // No extras means no navigation.
        if(getIntent().getExtras()!=null) {
            if(getIntent().getExtras().containsKey("attendee_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadFacebookUserPublicUrl.class);
                intent.putExtra("attendee_facebook",(Parcelable) attendeeInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadFacebookUserPublicUrl.class);
                intent.putExtra("bookmark_attendee_facebook",(Parcelable) bookmarkListUser);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("note_attendee_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadFacebookUserPublicUrl.class);
                intent.putExtra("note_attendee_facebook",(Parcelable) fetchAllNote);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("question_popular_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadFacebookUserPublicUrl.class);
                intent.putExtra("popular_attendee_facebook",(Parcelable) scheduleQuestionPopular);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("discussion_forum_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadFacebookUserPublicUrl.class);
                // This name matches the Twitter branch's pattern, not the LinkedIn one, so each
                // target screen expects its own spelling.
                intent.putExtra("discussion_attendee_facebook",(Parcelable) discussionForumInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("attendee_mutual_connection_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadFacebookUserPublicUrl.class);
                intent.putExtra("attendee_mutual_connection_pref",(Parcelable) mutualFriends);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("attendee_discussion_comment_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadFacebookUserPublicUrl.class);
                intent.putExtra("attendee_discussion_comment_pref",(Parcelable) discussionCommentInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("polls_attendee_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadFacebookUserPublicUrl.class);
                intent.putExtra("polls_attendee_activity_class_pref",(Parcelable) pollInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("attendee_approved_list_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadFacebookUserPublicUrl.class);
                intent.putExtra("attendee_approved_list_pref",(Parcelable) appointmentInfoBeen);
                startActivity(intent);
            }
            else
            {
                // Same fallback as the other methods: when no known key is present, the
                // recent-question bean is passed.
                Intent intent=new Intent(AttendeeProfile.this,LoadFacebookUserPublicUrl.class);
                intent.putExtra("recent_attendee_facebook",(Parcelable) scheduleQuestionRecent);
                startActivity(intent);
            }
        }
    }

    /**
     * This runs from the floating menu. Every branch closes the menu and re-enables the page
     * controls before it starts the set-meeting screen. The source bean is chosen in the same key
     * order as the social-link methods.
     */
    private void setMeeting()
    {
        // If there are no extras, the menu stays open and the controls stay as they are, because
        // the reset steps only happen inside the branches.
        if(getIntent().getExtras()!=null) {
            if(getIntent().getExtras().containsKey("attendee_activity_class_pref"))
            {
                // The menu is closed before navigating so that it isn't still open when the user
                // comes back to this screen.
                float_menu.close(true);
                // Full opacity and the clickable flags below reverse the dimmed, locked state of
                // the page while the menu is open. Each one has to match a control that gets
                // locked, or that control stays unusable when the user returns.
                relAttendee.setAlpha(1);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                // The controls are restored before the new screen starts, so returning lands on a
                // usable page.
                Intent intent=new Intent(AttendeeProfile.this,SetMeeting.class);
                intent.putExtra("attendee_set_appointment",(Parcelable) attendeeInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref"))
            {
                float_menu.close(true);
                relAttendee.setAlpha(1);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent intent=new Intent(AttendeeProfile.this,SetMeeting.class);
                // The set-meeting extra names differ from those used for the social links. Most
                // end in "_set_appointment", but several later ones end in "_set_meeting".
                // SetMeeting has to read each spelling exactly as written.
                intent.putExtra("bookmark_attendee_set_appointment", (Parcelable) bookmarkListUser);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("note_attendee_activity_class_pref"))
            {
                float_menu.close(true);
                relAttendee.setAlpha(1);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent intent=new Intent(AttendeeProfile.this,SetMeeting.class);
                intent.putExtra("note_attendee_set_appointment", (Parcelable) fetchAllNote);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("question_popular_activity_class_pref"))
            {
                float_menu.close(true);
                relAttendee.setAlpha(1);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent intent=new Intent(AttendeeProfile.this,SetMeeting.class);
                intent.putExtra("popular_attendee_set_appointment", (Parcelable) scheduleQuestionPopular);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("discussion_forum_activity_class_pref"))
            {
                float_menu.close(true);
                relAttendee.setAlpha(1);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent intent=new Intent(AttendeeProfile.this,SetMeeting.class);
                intent.putExtra("discussion_attendee_set_appointment", (Parcelable) discussionForumInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("attendee_mutual_connection_pref"))
            {
                float_menu.close(true);
                relAttendee.setAlpha(1);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent intent=new Intent(AttendeeProfile.this,SetMeeting.class);
                // Unlike the link methods, this branch doesn't reuse the incoming key name. Its
                // extra is named separately for the meeting screen.
                intent.putExtra("attendee_mutual_set_meeting", (Parcelable) mutualFriends);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("attendee_discussion_comment_pref"))
            {
                float_menu.close(true);
                relAttendee.setAlpha(1);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent intent=new Intent(AttendeeProfile.this,SetMeeting.class);
                intent.putExtra("attendee_discussion_comment_set_meeting", (Parcelable) discussionCommentInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("polls_attendee_activity_class_pref"))
            {
                float_menu.close(true);
                relAttendee.setAlpha(1);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent intent=new Intent(AttendeeProfile.this,SetMeeting.class);
                intent.putExtra("polls_attendee_set_meeting", (Parcelable) pollInfo);
                startActivity(intent);
            }
            else if(getIntent().getExtras().containsKey("attendee_approved_list_pref"))
            {
                float_menu.close(true);
                relAttendee.setAlpha(1);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent intent=new Intent(AttendeeProfile.this,SetMeeting.class);
                intent.putExtra("appointment_attendee_set_meeting", (Parcelable) appointmentInfoBeen);
                startActivity(intent);
            }
            else
            {
                float_menu.close(true);
                relAttendee.setAlpha(1);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent intent=new Intent(AttendeeProfile.this,SetMeeting.class);
                intent.putExtra("recent_attendee_set_appointment", (Parcelable) scheduleQuestionRecent);
                startActivity(intent);
            }
        }
    }

    /**
     * Back works in two stages. While the floating menu is open, it only closes the menu and
     * restores the page. Otherwise it returns the bookmark state to the caller and leaves.
     */
    @Override
    public void onBackPressed() {
        // Checking the menu first keeps Back from leaving the screen while the menu is covering
        // it.
        if(float_menu.isOpened())
        {
            // Only the opacity is reset here. The clickable flags stay as they are on this path,
            // unlike in the set-meeting method.
            relAttendee.setAlpha(1);
            float_menu.close(true);
        }
        else {
            // the result has to be set before finishing, or it is not delivered
            Intent intent = new Intent();
            // The caller gets the bookmark flag from the attendee bean whichever source key opened
            // this screen. For the other sources it is whatever that field holds.
            intent.putExtra("isbookmark", attendeeInfo.getIs_bookmark());
            // RESULT_OK is sent on every ordinary back exit, so the caller can't use it to tell
            // whether anything changed.
            setResult(RESULT_OK, intent);
            super.onBackPressed();
            // super.onBackPressed() already finishes a plain activity. This call repeats the
            // finish for that same exit.
            finish();
        }
    }

}
