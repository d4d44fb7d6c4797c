package com.welvemex.social;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.torritra.floatingbutton.FloatingActionMenu;
import com.zenbetra.social.GridViewCustom;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.BookmarkListUser;
import com.zenbetra.social.been.DiscussionCommentInfo;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.been.MutualFriends;
import com.zenbetra.social.been.MyAppointmentInfoBeen;
import com.zenbetra.social.been.ScheduleQuestionPopular;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.been.UserProfileFavouriteInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeeProfile extends AppCompatActivity implements View.OnClickListener {

    private TextView tvAttendeeDesig, tvGoogleName;
    private ImageView ivBookmarkedAttendee, ivFacebookAttendee, ivTwitterAttendee, ivLinkedinAttendee;
    private android.widget.Button btnAttendeeMessage;
    private GridViewCustom gridViewPeopleKnow, gridViewMutualConnection;
    private FloatingActionMenu float_menu;
    private RelativeLayout relAttendee;
    private GeneralHelper generalHelper;
    private TextDrawable drawable;
    private AttendeeInfo attendeeInfo = new AttendeeInfo();
    private BookmarkListUser bookmarkListUser = new BookmarkListUser();
    private FetchAllNote fetchAllNote = new FetchAllNote();
    private DiscussionForumInfo discussionForumInfo = new DiscussionForumInfo();
    private ScheduleQuestionPopular scheduleQuestionPopular = new ScheduleQuestionPopular();
    private ScheduleQuestionRecent scheduleQuestionRecent = new ScheduleQuestionRecent();
    private MutualFriends mutualFriends = new MutualFriends();
    private DiscussionCommentInfo discussionCommentInfo = new DiscussionCommentInfo();
    private MyAppointmentInfoBeen appointmentInfoBeen = new MyAppointmentInfoBeen();


    private BookmarkAttendeeUpdateInterface interfaceBookmark;



    /**
     * Gets the attendee model after the server confirms a bookmark change, so a list screen can
     * refresh its row.
     */
    public interface BookmarkAttendeeUpdateInterface{
        public void updateBookmarkStatus(AttendeeInfo attendeeInfo);
    }


    /**
     * Every branch does the same thing: close the floating menu, restore full opacity and make the
     * profile controls clickable again, then start a web search. The query joins the name and
     * designation with no separator, e.g. "Jane" + "Manager" gives "JaneManager". Nothing happens
     * when the intent has no extras.
     */
    private void onSearchName() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
                // The menu is closed before the search starts so the profile is usable again on
                // return; the alpha and clickable resets undo the dimmed state.
                float_menu.close(true);
                relAttendee.setAlpha(1.0f);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent sendIntent = new Intent(Intent.ACTION_WEB_SEARCH);
                sendIntent.putExtra(SearchManager.QUERY, tvGoogleName.getText().toString() + tvAttendeeDesig.getText().toString());
                startActivity(sendIntent);

            }else if(getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref")){
                float_menu.close(true);
                relAttendee.setAlpha(1.0f);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent sendIntent = new Intent(Intent.ACTION_WEB_SEARCH);
                sendIntent.putExtra(SearchManager.QUERY, tvGoogleName.getText().toString() + tvAttendeeDesig.getText().toString());
                startActivity(sendIntent);

            }else if(getIntent().getExtras().containsKey("note_attendee_activity_class_pref")){
                float_menu.close(true);
                relAttendee.setAlpha(1.0f);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent sendIntent = new Intent(Intent.ACTION_WEB_SEARCH);
                sendIntent.putExtra(SearchManager.QUERY, tvGoogleName.getText().toString() + tvAttendeeDesig.getText().toString());
                startActivity(sendIntent);
            }
            else if(getIntent().getExtras().containsKey("question_popular_activity_class_pref")) {
                float_menu.close(true);
                relAttendee.setAlpha(1.0f);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent sendIntent = new Intent(Intent.ACTION_WEB_SEARCH);
                sendIntent.putExtra(SearchManager.QUERY, tvGoogleName.getText().toString() + tvAttendeeDesig.getText().toString());
                startActivity(sendIntent);
            }
            else if(getIntent().getExtras().containsKey("discussion_forum_activity_class_pref")){
                float_menu.close(true);
                relAttendee.setAlpha(1.0f);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent sendIntent = new Intent(Intent.ACTION_WEB_SEARCH);
                sendIntent.putExtra(SearchManager.QUERY, tvGoogleName.getText().toString() + tvAttendeeDesig.getText().toString());
                startActivity(sendIntent);
            }
            else if (getIntent().getExtras().containsKey("attendee_mutual_connection_pref")){
                float_menu.close(true);
                relAttendee.setAlpha(1.0f);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent sendIntent = new Intent(Intent.ACTION_WEB_SEARCH);
                sendIntent.putExtra(SearchManager.QUERY, tvGoogleName.getText().toString() + tvAttendeeDesig.getText().toString());
                startActivity(sendIntent);
            }
            else if (getIntent().getExtras().containsKey("attendee_discussion_comment_pref")){
                float_menu.close(true);
                relAttendee.setAlpha(1.0f);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent sendIntent = new Intent(Intent.ACTION_WEB_SEARCH);
                sendIntent.putExtra(SearchManager.QUERY, tvGoogleName.getText().toString() + tvAttendeeDesig.getText().toString());
                startActivity(sendIntent);
            }
            else if (getIntent().getExtras().containsKey("polls_attendee_activity_class_pref")){
                float_menu.close(true);
                relAttendee.setAlpha(1.0f);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent sendIntent = new Intent(Intent.ACTION_WEB_SEARCH);
                sendIntent.putExtra(SearchManager.QUERY, tvGoogleName.getText().toString() + tvAttendeeDesig.getText().toString());
                startActivity(sendIntent);
            }
            else {
                float_menu.close(true);
                relAttendee.setAlpha(1.0f);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);

                Intent sendIntent = new Intent(Intent.ACTION_WEB_SEARCH);
                sendIntent.putExtra(SearchManager.QUERY, tvGoogleName.getText().toString() + tvAttendeeDesig.getText().toString());
                startActivity(sendIntent);
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_home_shrm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item counts as handled, because true is returned whatever the id is.
        super.onOptionsItemSelected(item);
        item.getItemId();
        return true;
    }


    /**
     * Toggles the bookmark on the shown attendee through the set-bookmark web service; the
     * server's answer decides whether it was added or removed.
     */
    class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {


        private String url = "";
        private Context mContext;
        private ActivityIndicator activityIndicator;

        /**
         * Built on the UI thread: the constructor shows the progress indicator and builds the
         * request URL from the launching intent, so it must be created on the main thread before
         * execute.
         */
        public UserProfileFavouriteAsync(Context context) {
            super();
            mContext = context;
            activityIndicator = new ActivityIndicator(mContext);
            // The indicator shown here is dismissed only in onPostExecute; a task that is
            // cancelled skips onPostExecute and leaves it showing.
            activityIndicator.show();

            JSONObject jsonObject = new JSONObject();
            try {

                // With no extras at all, the request carries only an empty JSON object, since
                // userKey and event_id are added only inside this block.
                if (getIntent().getExtras()!=null){
                    if (getIntent().getExtras().containsKey("attendee_activity_class_pref")){
                        // The parcelable replaces the default instance created at field init, so
                        // onPostExecute later updates the bookmark flag on the object that came in
                        // with the intent.
                        attendeeInfo = (AttendeeInfo)getIntent().getParcelableExtra("attendee_activity_class_pref");
                        jsonObject.put("user_id",generalHelper.loadPreferences("logged_in_user_id"));
                        jsonObject.put("bookmark_user_id",attendeeInfo.getUser_id());
                    }
                    else if(getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref")){

                        bookmarkListUser=(BookmarkListUser)getIntent().getParcelableExtra("bookmark_attendee_activity_class_pref");
                        jsonObject.put("user_id",generalHelper.loadPreferences("logged_in_user_id"));
                        jsonObject.put("bookmark_user_id",bookmarkListUser.getUser_id());
                    }
                    else if (getIntent().getExtras().containsKey("note_attendee_activity_class_pref")){

                        fetchAllNote = (FetchAllNote) getIntent().getParcelableExtra("note_attendee_activity_class_pref");
                        jsonObject.put("user_id",generalHelper.loadPreferences("logged_in_user_id"));
                        jsonObject.put("bookmark_user_id",fetchAllNote.getUser_id());
                    }
                    else if (getIntent().getExtras().containsKey("question_popular_activity_class_pref")){

                        scheduleQuestionPopular = (ScheduleQuestionPopular) getIntent().getParcelableExtra("question_popular_activity_class_pref");
                        jsonObject.put("user_id",generalHelper.loadPreferences("logged_in_user_id"));
                        jsonObject.put("bookmark_user_id",scheduleQuestionPopular.getUser_id());
                    }
                    else if(getIntent().getExtras().containsKey("discussion_forum_activity_class_pref")){
                        discussionForumInfo = (DiscussionForumInfo) getIntent().getParcelableExtra("discussion_forum_activity_class_pref");
                        jsonObject.put("user_id",generalHelper.loadPreferences("logged_in_user_id"));
                        jsonObject.put("bookmark_user_id",discussionForumInfo.getUser_id());
                    }
                    else if (getIntent().getExtras().containsKey("attendee_discussion_comment_pref")){
                        discussionCommentInfo = (DiscussionCommentInfo) getIntent().getParcelableExtra("attendee_discussion_comment_pref");

                        jsonObject.put("user_id",generalHelper.loadPreferences("logged_in_user_id"));
                        jsonObject.put("bookmark_user_id",discussionCommentInfo.getUser_id());
                    }
                    else if (getIntent().getExtras().containsKey("attendee_mutual_connection_pref")){
                        mutualFriends = (MutualFriends) getIntent().getParcelableExtra("attendee_mutual_connection_pref");
                        jsonObject.put("user_id",generalHelper.loadPreferences("logged_in_user_id"));
                        jsonObject.put("bookmark_user_id",mutualFriends.getUser_id());
                    }
                    else if (getIntent().getExtras().containsKey("attendee_approved_list_pref")){
                        appointmentInfoBeen = (MyAppointmentInfoBeen) getIntent().getParcelableExtra("attendee_approved_list_pref");

                        // Bookmark the other side of the appointment
                        if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())) {
                            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                            jsonObject.put("bookmark_user_id", appointmentInfoBeen.getUser_id());
                        } else {
                            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                            jsonObject.put("bookmark_user_id", appointmentInfoBeen.getRecevier_id());
                        }

                    }
                    else {
                        // Any extras key not matched above lands here and is read as a
                        // recent-question item. If that extra is absent, getParcelableExtra yields
                        // null and the getUser_id call throws, which the JSONException catch does
                        // not handle.
                        scheduleQuestionRecent = (ScheduleQuestionRecent) getIntent().getParcelableExtra("question_recent_activity_class_pref");
                        jsonObject.put("user_id",generalHelper.loadPreferences("logged_in_user_id"));
                        jsonObject.put("bookmark_user_id",scheduleQuestionRecent.getUser_id());
                    }
                    // userKey and event_id are added after the branch, so every source of the
                    // profile sends the same session fields beside user_id and bookmark_user_id.
                    jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
                    jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The whole JSON payload goes URL-encoded into the query string of the bookmark
            // endpoint, not into a request body.
            url = UtilityEventApp.URL_FOR_SET_BOOKMARK + GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs off the main thread; the result is the raw response text and may be null or
            // empty, which onPostExecute treats as no change.
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null or empty response changes neither the icon nor any model flag; only the
            // indicator is dismissed.
            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();

                    if (jsonObject.has("status")) {
                        userProfileFavinfo.setStatus(jsonObject.getString("status"));
                    }
                    // The bookmark state follows the server's "add" field, not the earlier local
                    // state: "1" (any case) means now bookmarked, any other value means removed. A
                    // response without "add" changes nothing on screen.
                    if (jsonObject.has("add")) {
                        userProfileFavinfo.setAdd(jsonObject.getString("add"));
                        if (jsonObject.getString("add").equalsIgnoreCase("1")) {
                            Toast.makeText(mContext, "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();
                            ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                            // Every known source model gets the same flag, whichever one was in
                            // the intent, because the defaults set at field init are never null.
                            // The discussion, comment, mutual-friend and appointment models are
                            // not updated.
                            attendeeInfo.setIs_bookmark("1");
                            bookmarkListUser.setIs_bookmark("1");
                            fetchAllNote.setIs_bookmark("1");
                            scheduleQuestionPopular.setIsbookmark("1");
                            scheduleQuestionRecent.setIsbookmark("1");
                        } else {
                            ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                            attendeeInfo.setIs_bookmark("0");
                            bookmarkListUser.setIs_bookmark("0");
                            fetchAllNote.setIs_bookmark("0");
                            scheduleQuestionPopular.setIsbookmark("0");
                            scheduleQuestionRecent.setIsbookmark("0");
                            Toast.makeText(mContext, "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
                        }
                        // Listeners always receive attendeeInfo, even when the profile came from
                        // another source; in that case it is the default instance with only its
                        // bookmark flag set.
                        if(interfaceBookmark != null){
                            interfaceBookmark.updateBookmarkStatus(attendeeInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Dismissed last, after any JSON error, so the indicator closes whether or not parsing
            // worked.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
    }
}
