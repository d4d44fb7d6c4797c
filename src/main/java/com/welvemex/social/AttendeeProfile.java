/*
 * Shows one event attendee's profile, filled from whichever parcelable bean the launching intent
 * carries under one of ten extras keys, and offers messaging, bookmarking, notes, business-card
 * requests, meetings, social-profile links and a web search for that person. onCreate takes the
 * first matching key and copies name, designation, about text, social-link state, photo and
 * bookmark state into the views. It sets TARGET_ID to that person's id and, when online and in a
 * community, starts three background tasks against the same profile-data URL to fill interests,
 * mutual connections and suggested people. Later handlers repeat a similar key test to find the
 * bean again, so the source bean fields and TARGET_ID act as shared state set once in onCreate. A
 * bookmark toggle updates several bean copies, notifies an adapter callback chosen by the
 * IntentFrom extra, and the bookmark state is returned through onBackPressed's result.
 */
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
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import com.zenbetra.adapter.CustomAdapterAttendeeList;
import com.zenbetra.adapter.CustomRecyclerAdapterAttendeeListConnection;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListAZ;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListPeople;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListZA;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import java.io.UnsupportedEncodingException;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.Button;
import android.os.AsyncTask;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.app.SearchManager;
import android.view.View.OnClickListener;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.Menu;
import android.view.MenuItem;
import com.zenbetra.social.been.UserProfileFavouriteInfo;
import com.zenbetra.adapter.CustomAdapterMutualList;
import com.zenbetra.social.been.GetNoteInfo;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

/**
 * Implements View.OnClickListener so one onClick, switching on view id, serves the ten views
 * registered in onCreate. The toolbar arrow, the container touches and the floating menu use their
 * own anonymous listeners instead.
 */
public class AttendeeProfile extends AppCompatActivity implements View.OnClickListener{


    /**
     * ivAttendeeProfile receives the downloaded photo. ivAttendeeProfileNA receives the letter
     * tile and is made visible only when the source bean has an empty profile image name.
     */
    private ImageView ivBookmarkedAttendee, ivAttendeeProfile, ivAttendeeProfileNA, ivFacebookAttendee,
            ivLinkedinAttendee, ivTwitterAttendee;
    /**
     * tvGoogleName is a short name label (first name, or last name when there is no first name)
     * that starts a web search when tapped. tvReadMore toggles the about text between five lines
     * and its full length.
     */
    private TextView tvAttendeeName, tvAttendeeDesig, tvAttendeeDetail, tvCommonConnection,
            tvInterestMutual, tvInterestAttendee, tvReadMore, tvGoogleName, tvGoogle;
    /**
     * relAttendee is the content dimmed while the floating menu is open. relAttendeeView,
     * relFloat, relInterestAttendee and relMutualFriends get touch listeners that close that menu.
     * relMutualFriends, relCommonConnection and relInterestAttendee are hidden for users whose
     * registration is incomplete.
     */
    private RelativeLayout relAttendee, relAttendeeView, relInterestAttendee, relCommonConnection,
            relMutualFriends,relFloat;
    /**
     * Each card is shown when its task receives a non-empty array and hidden when it receives an
     * empty one. When the expected key is absent from the reply, the card keeps the visibility set
     * by the layout.
     */
    private CardView cardCommonConnection, cardInterestAttendee, cardMututalConnection;
    private android.widget.Button btnAttendeeMessage, btnBusinessCard;
    /**
     * gridViewMutualConnection is filled by MutualFriendsAsync and gridViewPeopleKnow by
     * PeopleYouShouldKnow. Both stop accepting clicks while the floating menu is expanded and
     * accept them again when it closes.
     */
    private GridViewCustom gridViewMutualConnection, gridViewPeopleKnow;
    private LinearLayout linearInterest;
    /**
     * One spinner per profile section. Each spinner is tinted with the event color in onCreate and
     * hidden by the task that fills its section.
     */
    private ProgressBar progressBarCommon, progressBarMutual, progressBarInterest;
    /**
     * Assigned to this activity early in onCreate. Every listener, dialog and task in the class
     * reads it for toasts, dialogs and preference access, so nothing may use it before that
     * assignment.
     */
    private Context contextAtte;
    private ImageLoader imageLoader;
    private ImageLoader2 imageLoader2;
    /**
     * User id of the person shown. Every branch of onCreate sets it; for polls it holds the
     * decoded id, and for appointments it holds the party other than the logged-in user. The note,
     * business-card and profile-section requests all send it as target_id.
     */
    private String TARGET_ID;
    /**
     * Activity-level indicator. The background tasks create their own indicators. This one is only
     * checked and dismissed, in onCreate's attendee branch and by the toolbar arrow.
     */
    private ActivityIndicator activityIndicator;
    /**
     * Starts as an empty AttendeeInfo, so onBackPressed and the bookmark callback always have an
     * object. The attendee branch replaces it with the intent's bean, and the mutual branch copies
     * the person's fields into it.
     */
    private AttendeeInfo attendeeInfo = new AttendeeInfo();
    /**
     * Adapter callback chosen from the IntentFrom extra. It stays null when that extra is absent
     * or unmatched, and when the screen was opened from a source whose branch does not read
     * IntentFrom; in that case no list is told about a bookmark change.
     */
    private BookmarkAttendeeUpdateInterface interfaceBookmark;
    /**
     * Each source bean starts as an empty instance, and onCreate replaces only the one matching
     * the intent key. The bookmark result handler calls setters on five of these beans whatever
     * the source, and the initializers give the unused ones an object to receive those calls.
     */
    private BookmarkListUser bookmarkListUser = new BookmarkListUser();
    private FetchAllNote fetchAllNote = new FetchAllNote();
    private DiscussionForumInfo discussionForumInfo = new DiscussionForumInfo();
    private ScheduleQuestionPopular scheduleQuestionPopular = new ScheduleQuestionPopular();
    private ScheduleQuestionRecent scheduleQuestionRecent = new ScheduleQuestionRecent();
    private MutualFriends mutualFriends = new MutualFriends();
    private DiscussionCommentInfo discussionCommentInfo = new DiscussionCommentInfo();
    private PollInfo pollInfo = new PollInfo();
    /**
     * Loaded once in onCreate and reused for every label, both dialogs and the letter tiles.
     */
    private Typeface typeFace;
    /**
     * Letter tile built by each source branch. It is displayed only when the person has no profile
     * image name.
     */
    private TextDrawable drawable;
    private Bitmap letterTile;
    private MyAppointmentInfoBeen appointmentInfoBeen = new MyAppointmentInfoBeen();
    /**
     * Holds the IntentFrom value. It is stored only by the attendee, mutual and note-fallback
     * branches and is passed to CustomAdapterMutualList for both grids; otherwise it stays null.
     */
    private String intentFromInterface;
    //FLOATING BUTTON
    private FloatingActionMenu float_menu;
    /**
     * fb_note and fb_meeting are registered with onClick. All three floating buttons get their
     * icon and the event color in normal and pressed states.
     */
    private FloatingActionButton fb_note, fb_businesscard, fb_meeting;
    /**
     * Gives access to stored preferences by key, including logged_in_user_id, event_color,
     * user_community_exist and the event and user keys used in every request.
     */
    private GeneralHelper generalHelper;
    /**
     * Its isRegisterCompleately result gates sections and actions throughout: the hidden profile
     * sections, the bookmark icon state, messaging, notes, meetings and business cards.
     */
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    /**
     * Saved note text for TARGET_ID. GetUserNoteDataAsync stores the reply's data field here just
     * before noteDialog runs, and takeNoteDialog prefills the editor with it. It is null until the
     * first fetch.
     */
    private String noteData;

    /**
     * Receives the outcome of MessageChatMessageSendAsync started by sendMessge. All three
     * callbacks only show a toast and change no screen state.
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
            // Server-supplied failure text is shown as received.
            Toast.makeText(contextAtte, message, Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Last trimmed message text taken from the message dialog, stored when Send is accepted.
     */
    private String messageString;
    /**
     * Receives SendUserNoteAsync's result for both the save and the delete requests built in
     * takeNoteDialog.
     */
    private SendUserNoteAsync.SendUserNoteListner sendUserNoteListner = new SendUserNoteAsync.SendUserNoteListner() {
        @Override
        public void onNoteSent(SendNoteInfo sendNoteInfo) {

            // Only a status equal to Success, in any letter case, changes anything. Any other
            // status leaves the stored flag as it was and shows nothing.
            if(sendNoteInfo.getStatus().equalsIgnoreCase("Success"))
            {
                // An empty note_data echo means the delete request was processed, since
                // tvDeleteNote sends note_data as an empty string. A non-empty echo means a save.
                if (sendNoteInfo.getNote_data().equalsIgnoreCase("")) {
                    // The notesaved flag lives in the preferences file named target_id. The
                    // cleared branch writes false, and the saved branch below writes true to the
                    // same key.
                    SharedPreferences prefrences = contextAtte.getSharedPreferences("target_id", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefrences.edit();
                    editor.putBoolean("notesaved", false);
                    // commit writes synchronously on the UI thread and returns whether the write
                    // succeeded. The return value is not checked.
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
     * Receives RequestingVCardAsync's reply for btnBusinessCard. The status argument is ignored
     * and the message is shown as a long toast whatever it says.
     */
    private RequestingVCardAsync.RequestVCardInterface requestVCardInterface = new RequestingVCardAsync.RequestVCardInterface() {
        @Override
        public void requestVCardData(String status, String message) {
            Toast.makeText(contextAtte, message, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Implemented by the attendee list adapters, whose static bookmarkAttendeeUpdateInterface
     * fields onCreate reads. updateBookmarkStatus is called once per bookmark reply that contains
     * an add field, always with attendeeInfo.
     */
    public interface BookmarkAttendeeUpdateInterface{
        public void updateBookmarkStatus(AttendeeInfo attendeeInfo);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The content view has to be set before any findViewById in this method. Every lookup
        // below runs against this layout and would return null without it.
        setContentView(R.layout.layout_attendee_information);
        setProgressBarIndeterminateVisibility(true);
        // The toolbar becomes the support action bar, so the up arrow and the inflated menu appear
        // on it. Its navigation click is handled by the listener registered further down.
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // imageLoader is the one used by every source branch to fetch the profile photo.
        imageLoader = new ImageLoader(AttendeeProfile.this);
        imageLoader2 = new ImageLoader2(AttendeeProfile.this);
        activityIndicator = new ActivityIndicator(this);
        // contextAtte must be set before usaerLoginPreferenceUtil is created from it below, and
        // before any listener or task can run.
        contextAtte = AttendeeProfile.this;
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(contextAtte);
        // From Jelly Bean on, the decor view is laid out full screen behind the status bar. On
        // Lollipop and later, the nested block also makes that bar transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                // A status bar color only takes effect when the window draws system bar
                // backgrounds and translucent status is off. That is why both flag changes come
                // before setStatusBarColor.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);

            }
            // LAYOUT_STABLE keeps the reported insets constant as system bars appear or disappear.
            // LAYOUT_FULLSCREEN lets the content extend under the status bar.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // generalHelper must exist before the action bar color is read from its preferences just
        // below.
        generalHelper = new GeneralHelper(AttendeeProfile.this);
        // event_color is parsed with Color.parseColor here and for every tint below. A stored
        // value that parseColor cannot read makes it throw IllegalArgumentException during
        // onCreate, so that preference must hold a valid color string.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        // typeFace must be loaded before any label, dialog or letter tile is styled, because all
        // of them read this field.
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        tvAttendeeName = (TextView) findViewById(R.id.tvAttendeeName);
        tvAttendeeDesig = (TextView) findViewById(R.id.tvAttendeeDesignation);
        tvGoogle = (TextView) findViewById(R.id.tvGoogle);
        tvGoogleName = (TextView) findViewById(R.id.tvGoogleAttendee);
        tvAttendeeDetail = (TextView) findViewById(R.id.tvAttendeeDetail);
        tvReadMore = (TextView) findViewById(R.id.tvAttendeeReadmore);
        tvInterestAttendee = (TextView) findViewById(R.id.tvInterestAttendee);
        tvInterestMutual = (TextView) findViewById(R.id.tvMutualConnection);
        tvCommonConnection = (TextView) findViewById(R.id.tvCommonConnection);
        ivFacebookAttendee = (ImageView) findViewById(R.id.ivFacebookAttendee);
        ivLinkedinAttendee = (ImageView) findViewById(R.id.ivLinkedinAttendee);
        ivTwitterAttendee = (ImageView) findViewById(R.id.ivTwitterAttendee);
        ivBookmarkedAttendee = (ImageView) findViewById(R.id.ivBookmarkedAttendee);
        gridViewMutualConnection = (GridViewCustom) findViewById(R.id.gridViewMutualConnection);
        gridViewPeopleKnow = (GridViewCustom) findViewById(R.id.gridViewCommonConnection);
        cardInterestAttendee = (CardView) findViewById(R.id.cardInterestAttendee);
        cardMututalConnection = (CardView) findViewById(R.id.cardMututalConnection);
        cardCommonConnection = (CardView) findViewById(R.id.cardCommonConnection);
        relAttendeeView = (RelativeLayout) findViewById(R.id.relAttendeeView);
        relMutualFriends = (RelativeLayout) findViewById(R.id.relMutualFriends);
        relInterestAttendee = (RelativeLayout) findViewById(R.id.relInterestAttendee);
        relCommonConnection = (RelativeLayout) findViewById(R.id.relCommonConnection);
        relFloat = (RelativeLayout) findViewById(R.id.relFloat);
        btnAttendeeMessage = (android.widget.Button) findViewById(R.id.btnAttendeeMessage);
        btnBusinessCard = (android.widget.Button) findViewById(R.id.btnBusinessCard);
        ivAttendeeProfile = (ImageView) findViewById(R.id.ivAttendeeProfile);
        ivAttendeeProfileNA = (ImageView) findViewById(R.id.ivAttendeeProfileNA);
        progressBarInterest = (ProgressBar) findViewById(R.id.progressBarInterest);
        // The interest spinner stays indeterminate until InterestAsync hides it after a non-empty
        // reply.
        progressBarInterest.setIndeterminate(true);
        // For users whose registration is incomplete, the mutual, suggested-people and interest
        // sections are hidden for good. The profile tasks started at the end of onCreate check
        // community membership, not registration, so hiding the sections here is what keeps them
        // off screen for these users.
        if (!usaerLoginPreferenceUtil.isRegisterCompleately())
        {
            relMutualFriends.setVisibility(View.GONE);
            relCommonConnection.setVisibility(View.GONE);
            relInterestAttendee.setVisibility(View.GONE);
        }
        // PorterDuff MULTIPLY tints the spinner's indeterminate drawable with the event color.
        // progressBarMutual and progressBarCommon get the same tint just below.
        progressBarInterest.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), android.graphics.PorterDuff.Mode.MULTIPLY);
        progressBarMutual = (ProgressBar) findViewById(R.id.progressBarMutual);
        progressBarCommon = (ProgressBar) findViewById(R.id.progressBarCommon);
        linearInterest = (LinearLayout) findViewById(R.id.linearInterest);
        progressBarMutual.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), android.graphics.PorterDuff.Mode.MULTIPLY);
        progressBarCommon.setIndeterminate(true);
        progressBarCommon.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), android.graphics.PorterDuff.Mode.MULTIPLY);
        // The floating menu and its three buttons are looked up here. Expanding the menu later
        // dims the profile and blocks its controls.
        float_menu = (FloatingActionMenu) findViewById(R.id.float_menu);
        fb_businesscard = (FloatingActionButton) findViewById(R.id.fb_businesscard);
        fb_meeting = (FloatingActionButton) findViewById(R.id.fb_meeting);
        fb_note = (FloatingActionButton) findViewById(R.id.fb_note);
        progressBarInterest.setProgressDrawable(getResources().getDrawable(R.drawable.progress_custom));
        relAttendee = (RelativeLayout) findViewById(R.id.relAttendee);
        fb_businesscard.setImageDrawable(getResources().getDrawable(R.drawable.businesscard_icon));
        fb_meeting.setImageDrawable(getResources().getDrawable(R.drawable.meeting_icon));
        fb_note.setImageDrawable(getResources().getDrawable(R.drawable.takenote_icon));
        // Every accent below uses the same event_color preference, re-parsed on each call: the
        // name link, MORE, both buttons, and the menu and floating buttons in normal and pressed
        // states.
        tvGoogleName.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        tvReadMore.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        btnAttendeeMessage.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        btnBusinessCard.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        float_menu.setMenuButtonColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        float_menu.setMenuButtonColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_businesscard.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_meeting.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_note.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_businesscard.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_note.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_meeting.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        // The meeting button is shown only when the boolean meeting_show preference is true. A
        // GONE view receives no clicks, so the fb_meeting case in onClick, and with it setMeeting,
        // cannot be reached while it is hidden.
        if(generalHelper.loadBoolPreferences("meeting_show"))
        {
            fb_meeting.setVisibility(View.VISIBLE);
        }
        else
        {
            fb_meeting.setVisibility(View.GONE);
        }
        // The name is drawn in the bold style of the event typeface; the remaining labels use its
        // regular style.
        tvAttendeeName.setTypeface(typeFace, Typeface.BOLD);
        tvAttendeeDesig.setTypeface(typeFace);
        tvGoogle.setTypeface(typeFace);
        tvGoogleName.setTypeface(typeFace);
        tvAttendeeDetail.setTypeface(typeFace);
        tvReadMore.setTypeface(typeFace);
        tvInterestAttendee.setTypeface(typeFace);
        tvInterestMutual.setTypeface(typeFace);
        tvCommonConnection.setTypeface(typeFace);
        // These ten views share the activity as their click listener. onClick tells them apart by
        // view id, so a view added here also needs a matching case there.
        ivBookmarkedAttendee.setOnClickListener(this);
        btnAttendeeMessage.setOnClickListener(this);
        btnBusinessCard.setOnClickListener(this);
        tvReadMore.setOnClickListener(this);
        ivFacebookAttendee.setOnClickListener(this);
        ivLinkedinAttendee.setOnClickListener(this);
        ivTwitterAttendee.setOnClickListener(this);
        fb_note.setOnClickListener(this);
        fb_meeting.setOnClickListener(this);
        tvGoogleName.setOnClickListener(this);
        // The toolbar arrow first acts as a close control for an open floating menu, restoring
        // full opacity. Only when the menu is already closed does it dismiss the indicator and
        // finish the activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                if(float_menu.isOpened())
                {
                    float_menu.close(true);
                    relAttendee.setAlpha(1.0f);
                }
                else
                {
                    // Android reports a dialog still attached to a finishing activity as a leaked
                    // window, so the indicator is dismissed before finish.
                    if (activityIndicator.isShowing())
                        activityIndicator.dismiss();
                    finish();
                }
            }
        });
        // A touch on the main profile container closes an open floating menu; otherwise it makes
        // the seven controls clickable again. Returning false leaves the touch unconsumed, so
        // child views and scrolling still receive it.
        relAttendeeView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1)
            {
                if(float_menu.isOpened())
                {
                    float_menu.close(true);
                    relAttendee.setAlpha(1.0f);
                }
                else
                {
                    // These are the same seven controls that onMenuExpanded makes unclickable.
                    // Restoring them on any touch while the menu is closed means they cannot stay
                    // blocked after the menu is gone.
                    btnAttendeeMessage.setClickable(true);
                    ivFacebookAttendee.setClickable(true);
                    ivTwitterAttendee.setClickable(true);
                    gridViewPeopleKnow.setClickable(true);
                    gridViewMutualConnection.setClickable(true);
                    ivLinkedinAttendee.setClickable(true);
                    ivBookmarkedAttendee.setClickable(true);
                }
                return false;
            }
        });
        // The floating-button container gets the same close-or-restore handling, so a touch around
        // the menu also dismisses it.
        relFloat.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1)
            {
                if(float_menu.isOpened())
                {
                    float_menu.close(true);
                    relAttendee.setAlpha(1.0f);
                }
                else
                {
                    btnAttendeeMessage.setClickable(true);
                    ivFacebookAttendee.setClickable(true);
                    ivTwitterAttendee.setClickable(true);
                    ivLinkedinAttendee.setClickable(true);
                    ivBookmarkedAttendee.setClickable(true);
                    gridViewPeopleKnow.setClickable(true);
                    gridViewMutualConnection.setClickable(true);
                }
                return false;
            }
        });
        // The interest section repeats the same handling. Because it is also hidden for
        // unregistered users, it only receives touches for registered ones.
        relInterestAttendee.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(float_menu.isOpened())
                {
                    float_menu.close(true);
                    relAttendee.setAlpha(1.0f);
                }
                else
                {
                    btnAttendeeMessage.setClickable(true);
                    ivFacebookAttendee.setClickable(true);
                    ivTwitterAttendee.setClickable(true);
                    ivLinkedinAttendee.setClickable(true);
                    ivBookmarkedAttendee.setClickable(true);
                    gridViewPeopleKnow.setClickable(true);
                    gridViewMutualConnection.setClickable(true);
                }
                return false;
            }
        });
        // The mutual-friends section also closes the menu or restores the controls. It returns
        // false as well, so its grid items still receive the touch.
        relMutualFriends.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(float_menu.isOpened())
                {
                    float_menu.close(true);
                    relAttendee.setAlpha(1.0f);
                }
                else
                {
                    btnAttendeeMessage.setClickable(true);
                    ivFacebookAttendee.setClickable(true);
                    ivTwitterAttendee.setClickable(true);
                    ivLinkedinAttendee.setClickable(true);
                    ivBookmarkedAttendee.setClickable(true);
                    gridViewPeopleKnow.setClickable(true);
                    gridViewMutualConnection.setClickable(true);
                }
                return false;
            }
        });
        // The menu's expand and collapse events keep the profile in step with it. Expanding dims
        // the profile to 40 percent opacity and blocks the seven underlying controls so taps
        // cannot reach them; collapsing reverses both.
        float_menu.setOnFloatingActionsMenuUpdateListener(new FloatingActionMenu.OnFloatingActionsMenuUpdateListener()
        {
            @Override
            public void onMenuExpanded()
            {
                relAttendee.setAlpha(0.4f);
                btnAttendeeMessage.setClickable(false);
                ivFacebookAttendee.setClickable(false);
                ivTwitterAttendee.setClickable(false);
                ivLinkedinAttendee.setClickable(false);
                ivBookmarkedAttendee.setClickable(false);
                gridViewPeopleKnow.setClickable(false);
                gridViewMutualConnection.setClickable(false);
            }

            @Override
            public void onMenuCollapsed()
            {
                // Restores full opacity and the seven clickable flags that onMenuExpanded cleared.
                float_menu.close(true);
                relAttendee.setAlpha(1.0f);
                btnAttendeeMessage.setClickable(true);
                ivFacebookAttendee.setClickable(true);
                ivTwitterAttendee.setClickable(true);
                ivLinkedinAttendee.setClickable(true);
                ivBookmarkedAttendee.setClickable(true);
                gridViewPeopleKnow.setClickable(true);
                gridViewMutualConnection.setClickable(true);
            }
        });
        // All profile content depends on extras. With none, the views keep their layout values,
        // TARGET_ID stays null, and the profile tasks at the end of this block are not started.
        if (getIntent().getExtras() != null)
        {
            // The source keys are tested in this fixed order, and the first key present wins. Each
            // branch reads its own bean type, and later handlers repeat a similar key test to find
            // that bean again.
            if (getIntent().getExtras().containsKey("attendee_activity_class_pref"))
            {
                // AttendeeInfo from the attendee list. Its string fields are compared with
                // equalsIgnoreCase throughout this class, so every field read below has to be
                // non-null.
                attendeeInfo = getIntent().getParcelableExtra("attendee_activity_class_pref");
                // IntentFrom names the list that opened this screen and picks the adapter whose
                // static callback hears about bookmark changes. Matching ignores case, so Recent
                // and recent select the same adapter. An unknown or missing value leaves
                // interfaceBookmark null.
                String intentFrom = getIntent().getStringExtra("IntentFrom");
                if (intentFrom != null)
                {
                    intentFromInterface = intentFrom;
                    if (intentFrom.equalsIgnoreCase("Attendee"))
                    {
                        // The adapter's static field is read once, at this moment. If that adapter
                        // later assigns a different callback, this screen keeps the one read here.
                        interfaceBookmark = CustomAdapterAttendeeList.bookmarkAttendeeUpdateInterface;
                    }
                    else if (intentFrom.equalsIgnoreCase("Recent"))
                    {
                        interfaceBookmark = CustomRecyclerViewAdapterAttendeeListRecent.bookmarkAttendeeUpdateInterface;
                    }
                    else if (intentFrom.equalsIgnoreCase("People"))
                    {
                        interfaceBookmark = CustomRecyclerViewAdapterAttendeeListPeople.bookmarkAttendeeUpdateInterface;
                    }
                    else if (intentFrom.equalsIgnoreCase("AZ"))
                    {
                        interfaceBookmark = CustomRecyclerViewAdapterAttendeeListAZ.bookmarkAttendeeUpdateInterface;
                    }
                    else if (intentFrom.equalsIgnoreCase("ZA"))
                    {
                        interfaceBookmark = CustomRecyclerViewAdapterAttendeeListZA.bookmarkAttendeeUpdateInterface;
                    }
                    else if (intentFrom.equalsIgnoreCase("Connection"))
                    {
                        interfaceBookmark = CustomRecyclerAdapterAttendeeListConnection.bookmarkAttendeeUpdateInterface;
                    }
                }
                // Any indicator left showing is closed before the profile is filled in. Only this
                // branch does that.
                if (activityIndicator.isShowing())
                {
                    activityIndicator.dismiss();
                }
                // TARGET_ID identifies the person whose note, business card and profile sections
                // are requested. toString on the String id returns the same value.
                TARGET_ID = attendeeInfo.getUser_id().toString();
                // Name rule used by every source. With first name F and last name L both present,
                // the full label shows F L and the search label shows F. If only one is present,
                // both labels show it. If both are empty, neither label is set and the layout text
                // stays.
                if (!attendeeInfo.getFirstname().equalsIgnoreCase("") && !attendeeInfo.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(attendeeInfo.getFirstname() + " " + attendeeInfo.getLastname());
                    tvGoogleName.setText(attendeeInfo.getFirstname());
                }
                else if (!attendeeInfo.getFirstname().equalsIgnoreCase("") && attendeeInfo.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(attendeeInfo.getFirstname());
                    tvGoogleName.setText(attendeeInfo.getFirstname());
                }
                else if (attendeeInfo.getFirstname().equalsIgnoreCase("") && !attendeeInfo.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(attendeeInfo.getLastname());
                    tvGoogleName.setText(attendeeInfo.getLastname());
                }
                // Designation rule shared by every source. Designation D and organization O give
                // 'D at O', one alone is shown as it is, and with both empty the line is hidden.
                // For example, D = Manager and O = Sales shows 'Manager at Sales'.
                if (!attendeeInfo.getDesignation().equalsIgnoreCase("") && !attendeeInfo.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(attendeeInfo.getDesignation() + " at " + attendeeInfo.getOrganization());
                }
                else if (!attendeeInfo.getDesignation().equalsIgnoreCase("") && attendeeInfo.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(attendeeInfo.getDesignation());
                }
                else if (attendeeInfo.getDesignation().equalsIgnoreCase("") && !attendeeInfo.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(attendeeInfo.getOrganization());
                }
                else
                {
                    tvAttendeeDesig.setVisibility(View.GONE);
                }
                // The about text is parsed as HTML, so markup in it is rendered rather than shown
                // literally. Empty text hides both the text and the MORE link.
                if (!attendeeInfo.getAboutme().equalsIgnoreCase(""))
                {
                    tvAttendeeDetail.setText(Html.fromHtml("" + attendeeInfo.getAboutme()));
                    // getLineCount is 0 until the TextView has a layout. Posting the check lets it
                    // run on a later pass of the UI thread, after the text has been measured and
                    // laid out.
                    tvAttendeeDetail.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // More than five lines: the text is cut to five and MORE is shown.
                            // Five lines or fewer: the link stays hidden. The tvAttendeeReadmore
                            // case in onClick later toggles between five and Integer.MAX_VALUE
                            // lines.
                            if (tvAttendeeDetail.getLineCount() > 5)
                            {
                                tvAttendeeDetail.setMaxLines(5);
                                tvReadMore.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                tvReadMore.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                else
                {
                    tvReadMore.setVisibility(View.GONE);
                    tvAttendeeDetail.setVisibility(View.GONE);
                }
                // Each social icon shows its active or normal drawable depending only on whether
                // the id or URL string is non-empty. The click handlers apply the same emptiness
                // test before opening a profile, so an icon's look matches what tapping it does.
                if (!attendeeInfo.getFb_id().equalsIgnoreCase(""))
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_active1));
                }
                else
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                }
                if (!attendeeInfo.getLinkedin_public_url().equalsIgnoreCase(""))
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_active1));
                }
                else
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_normal1));
                }
                if (!attendeeInfo.getTwitter_public_url().equalsIgnoreCase(""))
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_active1));
                }
                else
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                }
                // Background resource 0 removes any background the layout gave the photo view
                // before the photo or the tile appears.
                ivAttendeeProfile.setBackgroundResource(0);
                // The tile shows the first character of the first name. substring(0, 1) cannot
                // fail here because the condition has just shown the name is non-empty.
                if (!attendeeInfo.getFirstname().equalsIgnoreCase(""))
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).toUpperCase().endConfig().buildRound(attendeeInfo.getFirstname().substring(0, 1), Color.parseColor("#666666"));
                }
                else
                {
                    // With no first name, the tile is built from empty text at font size 50,
                    // giving a round tile with no letter even when a last name exists.
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).fontSize(50).toUpperCase().endConfig().buildRound("",  Color.parseColor("#666666"));
                }
                // An empty image name means no download: the photo view is hidden and the tile
                // view shown. Otherwise the image name is appended to
                // URL_FOR_DOWNLOAD_PROFILE_IMAGE and loaded into ivAttendeeProfile, and the tile
                // view keeps the visibility set by the layout.
                if (attendeeInfo.getProfile_img().equalsIgnoreCase(""))
                {
                    ivAttendeeProfile.setVisibility(View.GONE);
                    ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                    ivAttendeeProfileNA.setImageDrawable(drawable);
                }
                else
                {
                    imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.getProfile_img(), ivAttendeeProfile, false, new ProgressBar(this), false, R.drawable.default_profile_pic);
                }
                // On one's own profile the bookmark icon is hidden. Of the source branches, only
                // this attendee branch hides it; the others rely on the self checks in onClick.
                if (attendeeInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
                {
                    ivBookmarkedAttendee.setVisibility(View.GONE);
                }
                else
                {
                    ivBookmarkedAttendee.setVisibility(View.VISIBLE);
                }
                // The active icon needs both a completed registration and is_bookmark equal to
                // "1". In this branch, unregistered users always see the normal icon.
                if (usaerLoginPreferenceUtil.isRegisterCompleately())
                {
                    if (attendeeInfo.getIs_bookmark().equalsIgnoreCase("1"))
                    {
                        ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                    }
                    else
                    {
                        ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                    }
                }
                else
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                }


            }
            else if (getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref"))
            {
                // BookmarkListUser from the bookmark list. This branch does not read IntentFrom,
                // so interfaceBookmark stays null and a bookmark change made here notifies no list
                // adapter.
                bookmarkListUser = getIntent().getParcelableExtra("bookmark_attendee_activity_class_pref");
                // TARGET_ID comes from the bookmark entry's user id, so notes and cards requested
                // from this screen concern the bookmarked person.
                TARGET_ID = bookmarkListUser.getUser_id().toString();
                if (!bookmarkListUser.getFirstname().equalsIgnoreCase("") && !bookmarkListUser.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(bookmarkListUser.getFirstname() + " " + bookmarkListUser.getLastname());
                    tvGoogleName.setText(bookmarkListUser.getFirstname());
                }
                else if (!bookmarkListUser.getFirstname().equalsIgnoreCase("") && bookmarkListUser.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(bookmarkListUser.getFirstname());
                    tvGoogleName.setText(bookmarkListUser.getFirstname());
                }
                else if (bookmarkListUser.getFirstname().equalsIgnoreCase("") && !bookmarkListUser.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(bookmarkListUser.getLastname());
                    tvGoogleName.setText(bookmarkListUser.getLastname());
                }
                // The designation line follows the shared rule. When it is hidden,
                // onSearchGoogleName still reads its text into the search query.
                if (!bookmarkListUser.getDesignation().equalsIgnoreCase("") && !bookmarkListUser.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(bookmarkListUser.getDesignation() + " at " + bookmarkListUser.getOrganization());
                }
                else if (!bookmarkListUser.getDesignation().equalsIgnoreCase("") && bookmarkListUser.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(bookmarkListUser.getDesignation());
                }
                else if (bookmarkListUser.getDesignation().equalsIgnoreCase("") && !bookmarkListUser.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(bookmarkListUser.getOrganization());
                }
                else
                {
                    tvAttendeeDesig.setVisibility(View.GONE);
                }
                // The about text is laid out and trimmed to five lines exactly as in the attendee
                // branch, through its own posted check.
                if (!bookmarkListUser.getAboutme().equalsIgnoreCase(""))
                {
                    tvAttendeeDetail.setText(Html.fromHtml("" + bookmarkListUser.getAboutme()));
                    tvAttendeeDetail.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (tvAttendeeDetail.getLineCount() > 5)
                            {
                                tvAttendeeDetail.setMaxLines(5);
                                tvReadMore.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                tvReadMore.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                else
                {
                    tvReadMore.setVisibility(View.GONE);
                    tvAttendeeDetail.setVisibility(View.GONE);
                }
                if (!bookmarkListUser.getFb_id().equalsIgnoreCase(""))
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_active1));
                }
                else
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                }
                if (!bookmarkListUser.getLinkedin_public_url().equalsIgnoreCase(""))
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_active1));
                }
                else
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_normal1));
                }
                if (!bookmarkListUser.getTwitter_public_url().equalsIgnoreCase(""))
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_active1));
                }
                else
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                }
                ivAttendeeProfile.setBackgroundResource(0);
                if (!bookmarkListUser.getFirstname().equalsIgnoreCase(""))
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).toUpperCase().endConfig().buildRound(bookmarkListUser.getFirstname().substring(0, 1), Color.parseColor("#666666"));
                }
                else
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).fontSize(50).toUpperCase().endConfig().buildRound("",  Color.parseColor("#666666"));
                }
                // The same photo-or-tile choice as the attendee branch, using this bean's image
                // name.
                if (bookmarkListUser.getProfile_img().equalsIgnoreCase(""))
                {
                    ivAttendeeProfile.setVisibility(View.GONE);
                    ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                    ivAttendeeProfileNA.setImageDrawable(drawable);
                }
                else
                {
                    imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + bookmarkListUser.getProfile_img(), ivAttendeeProfile, false, new ProgressBar(this), false, R.drawable.default_profile_pic);
                }
                // Unlike the attendee branch, the bookmark icon here follows is_bookmark alone,
                // with no registration check.
                if (bookmarkListUser.getIs_bookmark().equalsIgnoreCase("1"))
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                }
                else
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                }
            }
            else if (getIntent().getExtras().containsKey("question_popular_activity_class_pref"))
            {
                // ScheduleQuestionPopular from a popular question's author. Its bookmark flag is
                // read through getIsbookmark, a differently named getter from most other beans.
                scheduleQuestionPopular = getIntent().getParcelableExtra("question_popular_activity_class_pref");
                // The question author's id becomes TARGET_ID, so the profile sections started at
                // the end of onCreate describe that author.
                TARGET_ID = scheduleQuestionPopular.getUser_id().toString();
                if (!scheduleQuestionPopular.getFirstname().equalsIgnoreCase("") && !scheduleQuestionPopular.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(scheduleQuestionPopular.getFirstname() + " " + scheduleQuestionPopular.getLastname());
                    tvGoogleName.setText(scheduleQuestionPopular.getFirstname());
                }
                else if (!scheduleQuestionPopular.getFirstname().equalsIgnoreCase("") && scheduleQuestionPopular.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(scheduleQuestionPopular.getFirstname());
                    tvGoogleName.setText(scheduleQuestionPopular.getFirstname());
                }
                else if (scheduleQuestionPopular.getFirstname().equalsIgnoreCase("") && !scheduleQuestionPopular.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(scheduleQuestionPopular.getLastname());
                    tvGoogleName.setText(scheduleQuestionPopular.getLastname());
                }
                if (!scheduleQuestionPopular.getDesignation().equalsIgnoreCase("") && !scheduleQuestionPopular.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(scheduleQuestionPopular.getDesignation() + " at " + scheduleQuestionPopular.getOrganization());
                }
                else if (!scheduleQuestionPopular.getDesignation().equalsIgnoreCase("") && scheduleQuestionPopular.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(scheduleQuestionPopular.getDesignation());
                }
                else if (scheduleQuestionPopular.getDesignation().equalsIgnoreCase("") && !scheduleQuestionPopular.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(scheduleQuestionPopular.getOrganization());
                }
                else
                {
                    tvAttendeeDesig.setVisibility(View.GONE);
                }
                // The about text gets the same HTML parsing and five-line cut as the other
                // sources.
                if (!scheduleQuestionPopular.getAboutme().equalsIgnoreCase(""))
                {
                    tvAttendeeDetail.setText(Html.fromHtml("" + scheduleQuestionPopular.getAboutme()));
                    tvAttendeeDetail.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (tvAttendeeDetail.getLineCount() > 5)
                            {
                                tvAttendeeDetail.setMaxLines(5);
                                tvReadMore.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                tvReadMore.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                else
                {
                    tvReadMore.setVisibility(View.GONE);
                    tvAttendeeDetail.setVisibility(View.GONE);
                }
                if (!scheduleQuestionPopular.getFb_id().equalsIgnoreCase(""))
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_active1));
                }
                else
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                }
                if (!scheduleQuestionPopular.getLinkedin_public_url().equalsIgnoreCase(""))
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_active1));
                }
                else
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_normal1));
                }
                if (!scheduleQuestionPopular.getTwitter_public_url().equalsIgnoreCase(""))
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_active1));
                }
                else
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                }
                ivAttendeeProfile.setBackgroundResource(0);
                // The tile letter comes from this bean's first name, and the empty-text tile is
                // used when that name is empty.
                if (!scheduleQuestionPopular.getFirstname().equalsIgnoreCase(""))
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).toUpperCase().endConfig().buildRound(scheduleQuestionPopular.getFirstname().substring(0, 1), Color.parseColor("#666666"));
                }
                else
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).fontSize(50).toUpperCase().endConfig().buildRound("",  Color.parseColor("#666666"));
                }
                if (scheduleQuestionPopular.getProfile_img().equalsIgnoreCase(""))
                {
                    ivAttendeeProfile.setVisibility(View.GONE);
                    ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                    ivAttendeeProfileNA.setImageDrawable(drawable);
                }
                else
                {
                    imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + scheduleQuestionPopular.getProfile_img(), ivAttendeeProfile, false, new ProgressBar(this), false, R.drawable.default_profile_pic);
                }
                // is_bookmark "1" selects the active icon; any other value, including "0" or an
                // unexpected string, selects the normal one.
                if (scheduleQuestionPopular.getIsbookmark().equalsIgnoreCase("1"))
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                }
                else
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                }
            }

            else if (getIntent().getExtras().containsKey("question_recent_activity_class_pref"))
            {
                // ScheduleQuestionRecent from a recent question's author, filled the same way as
                // the popular case. It is also the bean that the social, meeting and
                // bookmark-request handlers use in their final else.
                scheduleQuestionRecent = getIntent().getParcelableExtra("question_recent_activity_class_pref");
                // As in every other branch, TARGET_ID comes straight from the bean's user id, with
                // no decoding.
                TARGET_ID = scheduleQuestionRecent.getUser_id().toString();
                if (!scheduleQuestionRecent.getFirstname().equalsIgnoreCase("") && !scheduleQuestionRecent.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(scheduleQuestionRecent.getFirstname() + " " + scheduleQuestionRecent.getLastname());
                    tvGoogleName.setText(scheduleQuestionRecent.getFirstname());
                }
                else if (!scheduleQuestionRecent.getFirstname().equalsIgnoreCase("") && scheduleQuestionRecent.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(scheduleQuestionRecent.getFirstname());
                    tvGoogleName.setText(scheduleQuestionRecent.getFirstname());
                }
                else if (scheduleQuestionRecent.getFirstname().equalsIgnoreCase("") && !scheduleQuestionRecent.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(scheduleQuestionRecent.getLastname());
                    tvGoogleName.setText(scheduleQuestionRecent.getLastname());
                }
                if (!scheduleQuestionRecent.getDesignation().equalsIgnoreCase("") && !scheduleQuestionRecent.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(scheduleQuestionRecent.getDesignation() + " at " + scheduleQuestionRecent.getOrganization());
                }
                else if (!scheduleQuestionRecent.getDesignation().equalsIgnoreCase("") && scheduleQuestionRecent.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(scheduleQuestionRecent.getDesignation());
                }
                else if (scheduleQuestionRecent.getDesignation().equalsIgnoreCase("") && !scheduleQuestionRecent.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(scheduleQuestionRecent.getOrganization());
                }
                else
                {
                    tvAttendeeDesig.setVisibility(View.GONE);
                }
                // The HTML about text and the posted line check behave exactly as in the popular
                // branch.
                if (!scheduleQuestionRecent.getAboutme().equalsIgnoreCase(""))
                {
                    tvAttendeeDetail.setText(Html.fromHtml("" + scheduleQuestionRecent.getAboutme()));
                    tvAttendeeDetail.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (tvAttendeeDetail.getLineCount() > 5)
                            {
                                tvAttendeeDetail.setMaxLines(5);
                                tvReadMore.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                tvReadMore.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                else
                {
                    tvReadMore.setVisibility(View.GONE);
                    tvAttendeeDetail.setVisibility(View.GONE);
                }
                if (!scheduleQuestionRecent.getFb_id().equalsIgnoreCase(""))
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_active1));
                }
                else
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                }
                if (!scheduleQuestionRecent.getLinkedin_public_url().equalsIgnoreCase(""))
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_active1));
                }
                else
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_normal1));
                }
                if (!scheduleQuestionRecent.getTwitter_public_url().equalsIgnoreCase(""))
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_active1));
                }
                else
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                }
                ivAttendeeProfile.setBackgroundResource(0);
                if (!scheduleQuestionRecent.getFirstname().equalsIgnoreCase(""))
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).toUpperCase().endConfig().buildRound(scheduleQuestionRecent.getFirstname().substring(0, 1), Color.parseColor("#666666"));
                }
                else
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).fontSize(50).toUpperCase().endConfig().buildRound("",  Color.parseColor("#666666"));
                }
                if (scheduleQuestionRecent.getProfile_img().equalsIgnoreCase(""))
                {
                    ivAttendeeProfile.setVisibility(View.GONE);
                    ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                    ivAttendeeProfileNA.setImageDrawable(drawable);
                }
                else
                {
                    imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + scheduleQuestionRecent.getProfile_img(), ivAttendeeProfile, false, new ProgressBar(this), false, R.drawable.default_profile_pic);
                }
                // The recent bean is also read through getIsbookmark, matching the popular bean's
                // getter name.
                if (scheduleQuestionRecent.getIsbookmark().equalsIgnoreCase("1"))
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                }
                else
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                }
            }

            else if (getIntent().getExtras().containsKey("discussion_forum_activity_class_pref"))
            {
                // DiscussionForumInfo from a forum post's author. The views are filled field for
                // field as in the bookmark-list branch, with no adapter callback.
                discussionForumInfo = getIntent().getParcelableExtra("discussion_forum_activity_class_pref");
                // The post author's id becomes TARGET_ID for notes, the business card and the
                // profile sections.
                TARGET_ID = discussionForumInfo.getUser_id().toString();
                if (!discussionForumInfo.getFirstname().equalsIgnoreCase("") && !discussionForumInfo.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(discussionForumInfo.getFirstname() + " " + discussionForumInfo.getLastname());
                    tvGoogleName.setText(discussionForumInfo.getFirstname());
                }
                else if (!discussionForumInfo.getFirstname().equalsIgnoreCase("") && discussionForumInfo.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(discussionForumInfo.getFirstname());
                    tvGoogleName.setText(discussionForumInfo.getFirstname());
                }
                else if (discussionForumInfo.getFirstname().equalsIgnoreCase("") && !discussionForumInfo.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(discussionForumInfo.getLastname());
                    tvGoogleName.setText(discussionForumInfo.getLastname());
                }
                if (!discussionForumInfo.getDesignation().equalsIgnoreCase("") && !discussionForumInfo.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(discussionForumInfo.getDesignation() + " at " + discussionForumInfo.getOrganization());
                }
                else if (!discussionForumInfo.getDesignation().equalsIgnoreCase("") && discussionForumInfo.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(discussionForumInfo.getDesignation());
                }
                else if (discussionForumInfo.getDesignation().equalsIgnoreCase("") && !discussionForumInfo.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(discussionForumInfo.getOrganization());
                }
                else
                {
                    tvAttendeeDesig.setVisibility(View.GONE);
                }
                // The about text gets the same five-line trimming and MORE link handling.
                if (!discussionForumInfo.getAboutme().equalsIgnoreCase(""))
                {
                    tvAttendeeDetail.setText(Html.fromHtml("" + discussionForumInfo.getAboutme()));
                    tvAttendeeDetail.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (tvAttendeeDetail.getLineCount() > 5)
                            {
                                tvAttendeeDetail.setMaxLines(5);
                                tvReadMore.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                tvReadMore.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                else
                {
                    tvReadMore.setVisibility(View.GONE);
                    tvAttendeeDetail.setVisibility(View.GONE);
                }
                if (!discussionForumInfo.getFb_id().equalsIgnoreCase(""))
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_active1));
                }
                else
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                }
                if (!discussionForumInfo.getLinkedin_public_url().equalsIgnoreCase(""))
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_active1));
                }
                else
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_normal1));
                }
                if (!discussionForumInfo.getTwitter_public_url().equalsIgnoreCase(""))
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_active1));
                }
                else
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                }
                ivAttendeeProfile.setBackgroundResource(0);
                if (!discussionForumInfo.getFirstname().equalsIgnoreCase(""))
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).toUpperCase().endConfig().buildRound(discussionForumInfo.getFirstname().substring(0, 1), Color.parseColor("#666666"));
                }
                else
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).fontSize(50).toUpperCase().endConfig().buildRound("",  Color.parseColor("#666666"));
                }
                if (discussionForumInfo.getProfile_img().equalsIgnoreCase(""))
                {
                    ivAttendeeProfile.setVisibility(View.GONE);
                    ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                    ivAttendeeProfileNA.setImageDrawable(drawable);
                }
                else
                {
                    imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + discussionForumInfo.getProfile_img(), ivAttendeeProfile, false, new ProgressBar(this), false, R.drawable.default_profile_pic);
                }
                // This bean uses getIs_bookmark, the same getter name as the attendee and
                // bookmark-list beans.
                if (discussionForumInfo.getIs_bookmark().equalsIgnoreCase("1"))
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                }
                else
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                }
            }
            else if (getIntent().getExtras().containsKey("attendee_mutual_connection_pref"))
            {
                // MutualFriends from a mutual-connection or suggestion grid. Its fields are copied
                // into attendeeInfo so that onBackPressed's isbookmark result and the adapter
                // callback carry this person instead of an empty AttendeeInfo.
                mutualFriends = getIntent().getParcelableExtra("attendee_mutual_connection_pref");
                attendeeInfo.setUser_id(mutualFriends.getUser_id());
                attendeeInfo.setIs_bookmark(mutualFriends.getIs_bookmark());
                attendeeInfo.setTwitter_public_url(mutualFriends.getTwitter_public_url());
                attendeeInfo.setAboutme(mutualFriends.getAboutme());
                attendeeInfo.setDesignation(mutualFriends.getDesignation());
                attendeeInfo.setLastname(mutualFriends.getLastname());
                attendeeInfo.setLinkedin_public_url(mutualFriends.getLinkedin_public_url());
                attendeeInfo.setFb_id(mutualFriends.getFb_id());
                attendeeInfo.setFirstname(mutualFriends.getFirstname());
                attendeeInfo.setProfile_img(mutualFriends.getProfile_img());
                attendeeInfo.setOrganization(mutualFriends.getOrganization());
                // Like the attendee branch, this branch reads IntentFrom, which
                // CustomAdapterMutualList passes on, so bookmark changes still reach the list that
                // was chosen.
                String intentFrom = getIntent().getStringExtra("IntentFrom");
                if (intentFrom != null)
                {
                    intentFromInterface = intentFrom;
                    if (intentFrom.equalsIgnoreCase("Attendee"))
                    {
                        interfaceBookmark = CustomAdapterAttendeeList.bookmarkAttendeeUpdateInterface;
                    }
                    else if (intentFrom.equalsIgnoreCase("Recent"))
                    {
                        interfaceBookmark = CustomRecyclerViewAdapterAttendeeListRecent.bookmarkAttendeeUpdateInterface;
                    }
                    else if (intentFrom.equalsIgnoreCase("People"))
                    {
                        interfaceBookmark = CustomRecyclerViewAdapterAttendeeListPeople.bookmarkAttendeeUpdateInterface;
                    }
                    else if (intentFrom.equalsIgnoreCase("AZ"))
                    {
                        interfaceBookmark = CustomRecyclerViewAdapterAttendeeListAZ.bookmarkAttendeeUpdateInterface;
                    }
                    else if (intentFrom.equalsIgnoreCase("ZA"))
                    {
                        interfaceBookmark = CustomRecyclerViewAdapterAttendeeListZA.bookmarkAttendeeUpdateInterface;
                    }
                    else if (intentFrom.equalsIgnoreCase("Connection"))
                    {
                        interfaceBookmark = CustomRecyclerAdapterAttendeeListConnection.bookmarkAttendeeUpdateInterface;
                    }
                }
                // TARGET_ID is taken from the mutual entry itself; the copied attendeeInfo holds
                // the same id.
                TARGET_ID = mutualFriends.getUser_id().toString();
                if (!mutualFriends.getFirstname().equalsIgnoreCase("") && !mutualFriends.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(mutualFriends.getFirstname() + " " + mutualFriends.getLastname());
                    tvGoogleName.setText(mutualFriends.getFirstname());
                }
                else if (!mutualFriends.getFirstname().equalsIgnoreCase("") && mutualFriends.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(mutualFriends.getFirstname());
                    tvGoogleName.setText(mutualFriends.getFirstname());
                }
                else if (mutualFriends.getFirstname().equalsIgnoreCase("") && !mutualFriends.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(mutualFriends.getLastname());
                    tvGoogleName.setText(mutualFriends.getLastname());
                }
                if (!mutualFriends.getDesignation().equalsIgnoreCase("") && !mutualFriends.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(mutualFriends.getDesignation() + " at " + mutualFriends.getOrganization());
                }
                else if (!mutualFriends.getDesignation().equalsIgnoreCase("") && mutualFriends.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(mutualFriends.getDesignation());
                }
                else if (mutualFriends.getDesignation().equalsIgnoreCase("") && !mutualFriends.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(mutualFriends.getOrganization());
                }
                else
                {
                    tvAttendeeDesig.setVisibility(View.GONE);
                }
                // The about text is shown with the same HTML parsing and five-line limit as the
                // other sources.
                if (!mutualFriends.getAboutme().equalsIgnoreCase(""))
                {
                    tvAttendeeDetail.setText(Html.fromHtml("" + mutualFriends.getAboutme()));
                    tvAttendeeDetail.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (tvAttendeeDetail.getLineCount() > 5)
                            {
                                tvAttendeeDetail.setMaxLines(5);
                                tvReadMore.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                tvReadMore.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                else
                {
                    tvReadMore.setVisibility(View.GONE);
                    tvAttendeeDetail.setVisibility(View.GONE);
                }
                if (!mutualFriends.getFb_id().equalsIgnoreCase(""))
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_active1));
                }
                else
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                }
                if (!mutualFriends.getLinkedin_public_url().equalsIgnoreCase(""))
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_active1));
                }
                else
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_normal1));
                }
                if (!mutualFriends.getTwitter_public_url().equalsIgnoreCase(""))
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_active1));
                }
                else
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                }
                ivAttendeeProfile.setBackgroundResource(0);
                if (!mutualFriends.getFirstname().equalsIgnoreCase(""))
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).toUpperCase().endConfig().buildRound(mutualFriends.getFirstname().substring(0, 1), Color.parseColor("#666666"));
                }
                else
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).fontSize(50).toUpperCase().endConfig().buildRound("",  Color.parseColor("#666666"));
                }
                if (mutualFriends.getProfile_img().equalsIgnoreCase(""))
                {
                    ivAttendeeProfile.setVisibility(View.GONE);
                    ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                    ivAttendeeProfileNA.setImageDrawable(drawable);
                }
                else
                {
                    imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + mutualFriends.getProfile_img(), ivAttendeeProfile, false, new ProgressBar(this), false, R.drawable.default_profile_pic);
                }
                // The icon follows the grid entry's is_bookmark, which attendeeInfo now also
                // holds, so onBackPressed returns this value until a toggle changes it.
                if (mutualFriends.getIs_bookmark().equalsIgnoreCase("1"))
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                }
                else
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                }
            }
            else if (getIntent().getExtras().containsKey("attendee_discussion_comment_pref"))
            {
                // DiscussionCommentInfo from a comment's author. It is filled like the forum
                // branch and does not read IntentFrom, so it has no adapter callback.
                discussionCommentInfo = getIntent().getParcelableExtra("attendee_discussion_comment_pref");
                // The comment author's id becomes TARGET_ID.
                TARGET_ID = discussionCommentInfo.getUser_id().toString();
                if (!discussionCommentInfo.getFirstname().equalsIgnoreCase("") && !discussionCommentInfo.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(discussionCommentInfo.getFirstname() + " " + discussionCommentInfo.getLastname());
                    tvGoogleName.setText(discussionCommentInfo.getFirstname());
                }
                else if (!discussionCommentInfo.getFirstname().equalsIgnoreCase("") && discussionCommentInfo.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(discussionCommentInfo.getFirstname());
                    tvGoogleName.setText(discussionCommentInfo.getFirstname());
                }
                else if (discussionCommentInfo.getFirstname().equalsIgnoreCase("") && !discussionCommentInfo.getLastname().equalsIgnoreCase(""))
                {
                    tvAttendeeName.setText(discussionCommentInfo.getLastname());
                    tvGoogleName.setText(discussionCommentInfo.getLastname());
                }
                if (!discussionCommentInfo.getDesignation().equalsIgnoreCase("") && !discussionCommentInfo.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(discussionCommentInfo.getDesignation() + " at " + discussionCommentInfo.getOrganization());
                }
                else if (!discussionCommentInfo.getDesignation().equalsIgnoreCase("") && discussionCommentInfo.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(discussionCommentInfo.getDesignation());
                }
                else if (discussionCommentInfo.getDesignation().equalsIgnoreCase("") && !discussionCommentInfo.getOrganization().equalsIgnoreCase(""))
                {
                    tvAttendeeDesig.setText(discussionCommentInfo.getOrganization());
                }
                else
                {
                    tvAttendeeDesig.setVisibility(View.GONE);
                }
                // The about text follows the shared HTML and five-line handling.
                if (!discussionCommentInfo.getAboutme().equalsIgnoreCase(""))
                {
                    tvAttendeeDetail.setText(Html.fromHtml("" + discussionCommentInfo.getAboutme()));
                    tvAttendeeDetail.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (tvAttendeeDetail.getLineCount() > 5)
                            {
                                tvAttendeeDetail.setMaxLines(5);
                                tvReadMore.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                tvReadMore.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                else
                {
                    tvReadMore.setVisibility(View.GONE);
                    tvAttendeeDetail.setVisibility(View.GONE);
                }
                if (!discussionCommentInfo.getFb_id().equalsIgnoreCase(""))
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_active1));
                }
                else
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                }
                if (!discussionCommentInfo.getLinkedin_public_url().equalsIgnoreCase(""))
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_active1));
                }
                else
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_normal1));
                }
                if (!discussionCommentInfo.getTwitter_public_url().equalsIgnoreCase(""))
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_active1));
                }
                else
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                }
                ivAttendeeProfile.setBackgroundResource(0);
                if (!discussionCommentInfo.getFirstname().equalsIgnoreCase(""))
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).toUpperCase().endConfig().buildRound(discussionCommentInfo.getFirstname().substring(0, 1), Color.parseColor("#666666"));
                }
                else
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).fontSize(50).toUpperCase().endConfig().buildRound("",  Color.parseColor("#666666"));
                }
                if (discussionCommentInfo.getProfile_img().equalsIgnoreCase(""))
                {
                    ivAttendeeProfile.setVisibility(View.GONE);
                    ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                    ivAttendeeProfileNA.setImageDrawable(drawable);
                }
                else
                {
                    imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + discussionCommentInfo.getProfile_img(), ivAttendeeProfile, false, new ProgressBar(this), false, R.drawable.default_profile_pic);
                }
                // Only "1" selects the active icon; every other value gives the normal one.
                if (discussionCommentInfo.getIs_bookmark().equalsIgnoreCase("1"))
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                }
                else
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                }
            }
            else if (getIntent().getExtras().containsKey("polls_attendee_activity_class_pref"))
            {
                // PollInfo from a poll. Its id, names, designation, organization, about text and
                // image name hold Base64 text that is decoded as UTF-8 before use. Its social
                // fields and bookmark flag are only tested for emptiness and are used as stored.
                pollInfo = getIntent().getParcelableExtra("polls_attendee_activity_class_pref");
                String pollUserId = pollInfo.getUser_id().toString().trim();
                String pollpollUserIdEncode = "";
                try
                {
                    byte[] data = Base64.decode(pollUserId, Base64.DEFAULT);
                    // UTF-8 is a charset every Java platform must support, so this catch is not
                    // expected to run. If it did, the decoded value would stay the empty string.
                    pollpollUserIdEncode = new String(data, "UTF-8");
                }
                catch (UnsupportedEncodingException e2)
                {
                    e2.printStackTrace();
                }
                // TARGET_ID receives the decoded id, so requests from this screen send the same
                // kind of id as in the other branches.
                TARGET_ID = pollpollUserIdEncode;
                // Emptiness is tested on the encoded strings. Base64 turns empty input into empty
                // output and any other input into non-empty output, so the test gives the same
                // answer as testing the decoded text.
                if (!pollInfo.getFirstname().equalsIgnoreCase("") && !pollInfo.getLastname().equalsIgnoreCase(""))
                {
                    String poll1 = pollInfo.getFirstname().toString().trim();
                    String pollFirstNameEncode = "";
                    try
                    {
                            byte[] data = Base64.decode(poll1, Base64.DEFAULT);
                            pollFirstNameEncode = new String(data, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e2)
                    {
                            e2.printStackTrace();
                    }
                    String poll2 = pollInfo.getLastname().toString().trim();
                    String pollLastNameEncode = "";
                    try
                    {
                        byte[] data = Base64.decode(poll2, Base64.DEFAULT);
                        pollLastNameEncode = new String(data, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e2)
                    {
                        e2.printStackTrace();
                    }
                    // The labels show decoded text. With both names present, the full label gets
                    // 'first last' and the search label only the first name, as in the other
                    // branches.
                    tvAttendeeName.setText(pollFirstNameEncode + " " + pollLastNameEncode);
                    tvGoogleName.setText(pollFirstNameEncode);
                }
                else if (!pollInfo.getFirstname().equalsIgnoreCase("") && pollInfo.getLastname().equalsIgnoreCase(""))
                {
                    String poll1 = pollInfo.getFirstname().toString().trim();
                    String pollFirstNameEncode = "";
                    try
                    {
                        byte[] data = Base64.decode(poll1, Base64.DEFAULT);
                        pollFirstNameEncode = new String(data, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e2)
                    {
                        e2.printStackTrace();
                    }
                    tvAttendeeName.setText(pollFirstNameEncode);
                    tvGoogleName.setText(pollFirstNameEncode);
                }
                else if (pollInfo.getFirstname().equalsIgnoreCase("") && !pollInfo.getLastname().equalsIgnoreCase(""))
                {
                    String poll2 = pollInfo.getLastname().toString().trim();
                    String pollLastNameEncode = "";
                    try
                    {
                        byte[] data = Base64.decode(poll2, Base64.DEFAULT);
                        pollLastNameEncode = new String(data, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e2)
                    {
                        e2.printStackTrace();
                    }
                    tvAttendeeName.setText(pollLastNameEncode);
                    tvGoogleName.setText(pollLastNameEncode);
                }
                // The designation rule is applied to the encoded values, and only the parts that
                // are displayed get decoded.
                if (!pollInfo.getDesignation().equalsIgnoreCase("") && !pollInfo.getOrganization().equalsIgnoreCase(""))
                {
                    String poll1 = pollInfo.getDesignation().toString().trim();
                    String pollDesignationEncode = "";
                    try
                    {
                        byte[] data = Base64.decode(poll1, Base64.DEFAULT);
                        pollDesignationEncode = new String(data, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e2)
                    {
                        e2.printStackTrace();
                    }
                    String poll2 = pollInfo.getOrganization().toString().trim();
                    String pollOrganisationEncode = "";
                    try
                    {
                        byte[] data = Base64.decode(poll2, Base64.DEFAULT);
                        pollOrganisationEncode = new String(data, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e2)
                    {
                        e2.printStackTrace();
                    }
                    tvAttendeeDesig.setText(pollDesignationEncode + " at " + pollOrganisationEncode);
                }
                else if (!pollInfo.getDesignation().equalsIgnoreCase("") && pollInfo.getOrganization().equalsIgnoreCase(""))
                {
                    String poll1 = pollInfo.getDesignation().toString().trim();
                    String pollDesignationEncode = "";
                    try
                    {
                        byte[] data = Base64.decode(poll1, Base64.DEFAULT);
                        pollDesignationEncode = new String(data, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e2)
                    {
                        e2.printStackTrace();
                    }
                    tvAttendeeDesig.setText(pollDesignationEncode);
                }
                else if (pollInfo.getDesignation().equalsIgnoreCase("") && !pollInfo.getOrganization().equalsIgnoreCase(""))
                {
                    String poll2 = pollInfo.getOrganization().toString().trim();
                    String pollOrganisationEncode = "";
                    try
                    {
                        byte[] data = Base64.decode(poll2, Base64.DEFAULT);
                        pollOrganisationEncode = new String(data, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e2)
                    {
                        e2.printStackTrace();
                    }
                    tvAttendeeDesig.setText(pollOrganisationEncode);
                }
                else
                {
                    tvAttendeeDesig.setVisibility(View.GONE);
                }
                // The about text is decoded first and parsed as HTML afterwards, in that order,
                // because any markup exists only in the decoded text.
                if (!pollInfo.getAboutme().equalsIgnoreCase(""))
                {
                    String abountme = pollInfo.getAboutme().toString().trim();
                    String pollAboutmeEncode = "";
                    try
                    {
                        byte[] data = Base64.decode(abountme, Base64.DEFAULT);
                        pollAboutmeEncode = new String(data, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e2)
                    {
                        e2.printStackTrace();
                    }
                    tvAttendeeDetail.setText(Html.fromHtml("" + pollAboutmeEncode));
                    tvAttendeeDetail.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (tvAttendeeDetail.getLineCount() > 5)
                            {
                                tvAttendeeDetail.setMaxLines(5);
                                tvReadMore.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                tvReadMore.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                else
                {
                    tvReadMore.setVisibility(View.GONE);
                    tvAttendeeDetail.setVisibility(View.GONE);
                }
                // Social fields are not decoded, because only their emptiness decides the icons
                // here and the tests in onClick.
                if (!pollInfo.getFb_id().equalsIgnoreCase(""))
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_active1));
                }
                else
                {
                    ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                }
                if (!pollInfo.getLinkedin_public_url().equalsIgnoreCase(""))
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_active1));
                }
                else
                {
                    ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_normal1));
                }
                if (!pollInfo.getTwitter_public_url().equalsIgnoreCase(""))
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_active1));
                }
                else
                {
                    ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                }
                ivAttendeeProfile.setBackgroundResource(0);
                // The tile letter is taken from the decoded first name, so it matches the first
                // character shown in the name label.
                if (!pollInfo.getFirstname().equalsIgnoreCase(""))
                {
                    String poll2 = pollInfo.getFirstname().toString().trim();
                    String pollImgEncode = "";
                    try
                    {
                        byte[] data = Base64.decode(poll2, Base64.DEFAULT);
                        pollImgEncode = new String(data, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e2)
                    {
                        e2.printStackTrace();
                    }
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).toUpperCase().endConfig().buildRound(pollImgEncode.substring(0, 1), Color.parseColor("#666666"));
                }
                else
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).fontSize(50).toUpperCase().endConfig().buildRound("",  Color.parseColor("#666666"));
                }
                if (pollInfo.getProfile_img().equalsIgnoreCase(""))
                {
                    ivAttendeeProfile.setVisibility(View.GONE);
                    ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                    ivAttendeeProfileNA.setImageDrawable(drawable);
                }
                else
                {
                    // The image name is decoded before being appended to the download URL, because
                    // an encoded name would not match the stored image.
                    String pollImg = pollInfo.getProfile_img().toString().trim();
                    String pollImgEncode = "";
                    try
                    {
                        byte[] data = Base64.decode(pollImg, Base64.DEFAULT);
                        pollImgEncode = new String(data, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e2)
                    {
                        e2.printStackTrace();
                    }
                    imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + pollImgEncode, ivAttendeeProfile, false, new ProgressBar(this), false, R.drawable.default_profile_pic);
                }
                // The bookmark flag is compared with "1" without decoding, as in the other
                // branches.
                if (pollInfo.getIs_bookmark().equalsIgnoreCase("1"))
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                }
                else
                {
                    ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                }
            }

            else if (getIntent().getExtras().containsKey("attendee_approved_list_pref"))
            {
                // MyAppointmentInfoBeen from an approved appointment. It carries both sender and
                // receiver fields, and the branch shows whichever party is not the logged-in user.
                appointmentInfoBeen = getIntent().getParcelableExtra("attendee_approved_list_pref");
                // If the logged-in user is the receiver (compared ignoring case), the screen shows
                // the sender, identified by getUser_id. Otherwise it shows the receiver.
                if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id()))
                {
                    // From the receiver's side, the appointment's user id is the other party and
                    // becomes TARGET_ID.
                    TARGET_ID = appointmentInfoBeen.getUser_id();
                    if (!appointmentInfoBeen.getSender_firstname().equalsIgnoreCase("") && !appointmentInfoBeen.getSender_lastname().equalsIgnoreCase(""))
                    {
                        tvAttendeeName.setText(appointmentInfoBeen.getSender_firstname() + " " + appointmentInfoBeen.getSender_lastname());
                        tvGoogleName.setText(appointmentInfoBeen.getSender_firstname());
                    }
                    else if (!appointmentInfoBeen.getSender_firstname().equalsIgnoreCase("") && appointmentInfoBeen.getSender_lastname().equalsIgnoreCase(""))
                    {
                        tvAttendeeName.setText(appointmentInfoBeen.getSender_firstname());
                        tvGoogleName.setText(appointmentInfoBeen.getSender_firstname());
                    }
                    else if (appointmentInfoBeen.getSender_firstname().equalsIgnoreCase("") && !appointmentInfoBeen.getSender_lastname().equalsIgnoreCase(""))
                    {
                        tvAttendeeName.setText(appointmentInfoBeen.getSender_lastname());
                        tvGoogleName.setText(appointmentInfoBeen.getSender_lastname());
                    }
                    if (!appointmentInfoBeen.getSender_designation().equalsIgnoreCase("") && !appointmentInfoBeen.getSender_organization().equalsIgnoreCase(""))
                    {
                        tvAttendeeDesig.setText(appointmentInfoBeen.getSender_designation() + " at " + appointmentInfoBeen.getSender_organization());
                    }
                    else if (!appointmentInfoBeen.getSender_designation().equalsIgnoreCase("") && appointmentInfoBeen.getSender_organization().equalsIgnoreCase(""))
                    {
                        tvAttendeeDesig.setText(appointmentInfoBeen.getSender_designation());
                    }
                    else if (appointmentInfoBeen.getSender_designation().equalsIgnoreCase("") && !appointmentInfoBeen.getSender_organization().equalsIgnoreCase(""))
                    {
                        tvAttendeeDesig.setText(appointmentInfoBeen.getSender_organization());
                    }
                    else
                    {
                        tvAttendeeDesig.setVisibility(View.GONE);
                    }
                    // Sender fields have their own getters (getSender_about_me, getSender_fb_id
                    // and so on); the display rules are the same as for the other sources.
                    if (!appointmentInfoBeen.getSender_about_me().equalsIgnoreCase(""))
                    {
                        tvAttendeeDetail.setText(Html.fromHtml("" + appointmentInfoBeen.getSender_about_me()));
                        tvAttendeeDetail.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (tvAttendeeDetail.getLineCount() > 5)
                                {
                                    tvAttendeeDetail.setMaxLines(5);
                                    tvReadMore.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    tvReadMore.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    else
                    {
                        tvReadMore.setVisibility(View.GONE);
                        tvAttendeeDetail.setVisibility(View.GONE);
                    }
                    if (!appointmentInfoBeen.getSender_fb_id().equalsIgnoreCase(""))
                    {
                        ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_active1));
                    }
                    else
                    {
                        ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                    }
                    // The LinkedIn state here comes from getSender_linkedin_pref, which is also
                    // what onClick tests for the sender.
                    if (!appointmentInfoBeen.getSender_linkedin_pref().equalsIgnoreCase(""))
                    {
                        ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_active1));
                    }
                    else
                    {
                        ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_normal1));
                    }
                    if (!appointmentInfoBeen.getSender_twitter_id().equalsIgnoreCase(""))
                    {
                        ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_active1));
                    }
                    else
                    {
                        ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                    }
                    ivAttendeeProfile.setBackgroundResource(0);
                    if (!appointmentInfoBeen.getSender_firstname().equalsIgnoreCase(""))
                    {
                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).toUpperCase().endConfig().buildRound(appointmentInfoBeen.getSender_firstname().substring(0, 1), Color.parseColor("#666666"));
                    }
                    else
                    {
                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).fontSize(50).toUpperCase().endConfig().buildRound("",  Color.parseColor("#666666"));
                    }
                    if (appointmentInfoBeen.getSender_profile_img().equalsIgnoreCase(""))
                    {
                        ivAttendeeProfile.setVisibility(View.GONE);
                        ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                        ivAttendeeProfileNA.setImageDrawable(drawable);
                    }
                    else
                    {
                        imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + appointmentInfoBeen.getSender_profile_img(), ivAttendeeProfile, false, new ProgressBar(this), false, R.drawable.default_profile_pic);
                    }
                    if (appointmentInfoBeen.getIs_bookmark().equalsIgnoreCase("1"))
                    {
                        ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                    }
                    else
                    {
                        ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                    }
                }
                else
                {
                    // The logged-in user is not the receiver, so the receiver is shown and the
                    // receiver id becomes TARGET_ID.
                    TARGET_ID = appointmentInfoBeen.getRecevier_id();
                    if (!appointmentInfoBeen.getReceiver_firstname().equalsIgnoreCase("") && !appointmentInfoBeen.getReceiver_lastname().equalsIgnoreCase(""))
                    {
                        tvAttendeeName.setText(appointmentInfoBeen.getReceiver_firstname() + " " + appointmentInfoBeen.getReceiver_lastname());
                        tvGoogleName.setText(appointmentInfoBeen.getReceiver_firstname());
                    }
                    else if (!appointmentInfoBeen.getReceiver_firstname().equalsIgnoreCase("") && appointmentInfoBeen.getReceiver_lastname().equalsIgnoreCase(""))
                    {
                        tvAttendeeName.setText(appointmentInfoBeen.getReceiver_firstname());
                        tvGoogleName.setText(appointmentInfoBeen.getReceiver_firstname());
                    }
                    else if (appointmentInfoBeen.getReceiver_firstname().equalsIgnoreCase("") && !appointmentInfoBeen.getReceiver_lastname().equalsIgnoreCase(""))
                    {
                        tvAttendeeName.setText(appointmentInfoBeen.getReceiver_lastname());
                        tvGoogleName.setText(appointmentInfoBeen.getReceiver_lastname());
                    }
                    if (!appointmentInfoBeen.getReceiver_designation().equalsIgnoreCase("") && !appointmentInfoBeen.getReceiver_organization().equalsIgnoreCase(""))
                    {
                        tvAttendeeDesig.setText(appointmentInfoBeen.getReceiver_designation() + " at " + appointmentInfoBeen.getReceiver_organization());
                    }
                    else if (!appointmentInfoBeen.getReceiver_designation().equalsIgnoreCase("") && appointmentInfoBeen.getReceiver_organization().equalsIgnoreCase(""))
                    {
                        tvAttendeeDesig.setText(appointmentInfoBeen.getReceiver_designation());
                    }
                    else if (appointmentInfoBeen.getReceiver_designation().equalsIgnoreCase("") && !appointmentInfoBeen.getReceiver_organization().equalsIgnoreCase(""))
                    {
                        tvAttendeeDesig.setText(appointmentInfoBeen.getReceiver_organization());
                    }
                    else
                    {
                        tvAttendeeDesig.setVisibility(View.GONE);
                    }
                    if (!appointmentInfoBeen.getReceiver_about_me().equalsIgnoreCase(""))
                    {
                        tvAttendeeDetail.setText(Html.fromHtml("" + appointmentInfoBeen.getReceiver_about_me()));
                        tvAttendeeDetail.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (tvAttendeeDetail.getLineCount() > 5)
                                {
                                    tvAttendeeDetail.setMaxLines(5);
                                    tvReadMore.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    tvReadMore.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    else
                    {
                        tvReadMore.setVisibility(View.GONE);
                        tvAttendeeDetail.setVisibility(View.GONE);
                    }
                    if (!appointmentInfoBeen.getReceiver_fb_id().equalsIgnoreCase(""))
                    {
                        ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_active1));
                    }
                    else
                    {
                        ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                    }
                    // The receiver side uses getReceiver_linkedin_pref, mirroring the sender
                    // getter above.
                    if (!appointmentInfoBeen.getReceiver_linkedin_pref().equalsIgnoreCase(""))
                    {
                        ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_active1));
                    }
                    else
                    {
                        ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_normal1));
                    }
                    if (!appointmentInfoBeen.getReceiver_twitter_id().equalsIgnoreCase(""))
                    {
                        ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_active1));
                    }
                    else
                    {
                        ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                    }
                    ivAttendeeProfile.setBackgroundResource(0);
                    if (!appointmentInfoBeen.getReceiver_firstname().equalsIgnoreCase(""))
                    {
                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).toUpperCase().endConfig().buildRound(appointmentInfoBeen.getReceiver_firstname().substring(0, 1), Color.parseColor("#666666"));
                    }
                    else
                    {
                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).fontSize(50).toUpperCase().endConfig().buildRound("",  Color.parseColor("#666666"));
                    }
                    if (appointmentInfoBeen.getReceiver_profile_img().equalsIgnoreCase(""))
                    {
                        ivAttendeeProfile.setVisibility(View.GONE);
                        ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                        ivAttendeeProfileNA.setImageDrawable(drawable);
                    }
                    else
                    {
                        imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + appointmentInfoBeen.getReceiver_profile_img(), ivAttendeeProfile, false, new ProgressBar(this), false, R.drawable.default_profile_pic);
                    }
                    // Both parties' views use the appointment's single is_bookmark flag.
                    if (appointmentInfoBeen.getIs_bookmark().equalsIgnoreCase("1"))
                    {
                        ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                    }
                    else
                    {
                        ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                    }
                }
            }
            else
            {
                    // Fallback when none of the nine earlier keys is present: the note list's
                    // FetchAllNote is read. getParcelableExtra returns null if this key is absent
                    // too, so callers must supply one of the ten keys for the reads below to work.
                    fetchAllNote = getIntent().getParcelableExtra("note_attendee_activity_class_pref");
                    // The note path also honors IntentFrom, so bookmark changes from a profile
                    // opened via the notes list can notify the selected adapter.
                    String intentFrom = getIntent().getStringExtra("IntentFrom");
                    if (intentFrom != null)
                    {
                        intentFromInterface = intentFrom;
                        if (intentFrom.equalsIgnoreCase("Attendee"))
                        {
                            interfaceBookmark = CustomAdapterAttendeeList.bookmarkAttendeeUpdateInterface;
                        } else if (intentFrom.equalsIgnoreCase("Recent"))
                        {
                            interfaceBookmark = CustomRecyclerViewAdapterAttendeeListRecent.bookmarkAttendeeUpdateInterface;
                        } else if (intentFrom.equalsIgnoreCase("People"))
                        {
                            interfaceBookmark = CustomRecyclerViewAdapterAttendeeListPeople.bookmarkAttendeeUpdateInterface;
                        } else if (intentFrom.equalsIgnoreCase("AZ"))
                        {
                            interfaceBookmark = CustomRecyclerViewAdapterAttendeeListAZ.bookmarkAttendeeUpdateInterface;
                        } else if (intentFrom.equalsIgnoreCase("ZA"))
                        {
                            interfaceBookmark = CustomRecyclerViewAdapterAttendeeListZA.bookmarkAttendeeUpdateInterface;
                        } else if (intentFrom.equalsIgnoreCase("Connection"))
                        {
                            interfaceBookmark = CustomRecyclerAdapterAttendeeListConnection.bookmarkAttendeeUpdateInterface;
                        }
                    }
                    // The note's subject id becomes TARGET_ID; later notes saved here update the
                    // same person's note.
                    TARGET_ID = fetchAllNote.getUser_id().toString();
                    if (!fetchAllNote.getFirstname().equalsIgnoreCase("") && !fetchAllNote.getLastname().equalsIgnoreCase("")) {
                        tvAttendeeName.setText(fetchAllNote.getFirstname() + " " + fetchAllNote.getLastname());
                        tvGoogleName.setText(fetchAllNote.getFirstname());
                    } else if (!fetchAllNote.getFirstname().equalsIgnoreCase("") && fetchAllNote.getLastname().equalsIgnoreCase("")) {
                        tvAttendeeName.setText(fetchAllNote.getFirstname());
                        tvGoogleName.setText(fetchAllNote.getFirstname());
                    } else if (fetchAllNote.getFirstname().equalsIgnoreCase("") && !fetchAllNote.getLastname().equalsIgnoreCase("")) {
                        tvAttendeeName.setText(fetchAllNote.getLastname());
                        tvGoogleName.setText(fetchAllNote.getLastname());
                    }
                    if (!fetchAllNote.getDesignation().equalsIgnoreCase("") && !fetchAllNote.getOrganization().equalsIgnoreCase("")) {
                        tvAttendeeDesig.setText(fetchAllNote.getDesignation() + " at " + fetchAllNote.getOrganization());
                    } else if (!fetchAllNote.getDesignation().equalsIgnoreCase("") && fetchAllNote.getOrganization().equalsIgnoreCase("")) {
                        tvAttendeeDesig.setText(fetchAllNote.getDesignation());
                    } else if (fetchAllNote.getDesignation().equalsIgnoreCase("") && !fetchAllNote.getOrganization().equalsIgnoreCase("")) {
                        tvAttendeeDesig.setText(fetchAllNote.getOrganization());
                    } else {
                        tvAttendeeDesig.setVisibility(View.GONE);
                    }
                    if (!fetchAllNote.getAboutme().equalsIgnoreCase("")) {
                        tvAttendeeDetail.setText(Html.fromHtml("" + fetchAllNote.getAboutme()));
                        tvAttendeeDetail.post(new Runnable() {
                            @Override
                            public void run() {
                                if (tvAttendeeDetail.getLineCount() > 5) {
                                    tvAttendeeDetail.setMaxLines(5);
                                    tvReadMore.setVisibility(View.VISIBLE);
                                } else {
                                    tvReadMore.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        tvReadMore.setVisibility(View.GONE);
                        tvAttendeeDetail.setVisibility(View.GONE);
                    }
                    if (!fetchAllNote.getFb_id().equalsIgnoreCase("")) {
                        ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_active1));
                    } else {
                        ivFacebookAttendee.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                    }
                    if (!fetchAllNote.getLinkedin_public_url().equalsIgnoreCase("")) {
                        ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_active1));
                    } else {
                        ivLinkedinAttendee.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_icon_normal1));
                    }
                    if (!fetchAllNote.getTwitter_public_url().equalsIgnoreCase("")) {
                        ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_active1));
                    } else {
                        ivTwitterAttendee.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                    }
                    ivAttendeeProfile.setBackgroundResource(0);
                    if (!fetchAllNote.getFirstname().equalsIgnoreCase("")) {
                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).toUpperCase().endConfig().buildRound(fetchAllNote.getFirstname().substring(0, 1), Color.parseColor("#666666"));
                    } else {
                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).fontSize(50).toUpperCase().endConfig().buildRound("",  Color.parseColor("#666666"));
                    }
                    if (fetchAllNote.getProfile_img().equalsIgnoreCase("")) {
                        ivAttendeeProfile.setVisibility(View.GONE);
                        ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                        ivAttendeeProfileNA.setImageDrawable(drawable);
                    } else {
                        imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + fetchAllNote.getProfile_img(), ivAttendeeProfile, false, new ProgressBar(this), false, R.drawable.default_profile_pic);
                    }
                    if (fetchAllNote.getIs_bookmark().equalsIgnoreCase("1")) {
                        ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                    } else {
                        ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                    }
            }
                // These calls run after every branch above, so TARGET_ID is already set when
                // requestBodyInterest reads it. The sections load only when there is a connection
                // and user_community_exist is "1".
                if (InternetReachability.hasConnection(contextAtte))
                {
                    if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1"))
                    {
                        // Each task gets the profile-data URL from its own requestBodyInterest
                        // call and reads its own array from the reply: interestname, mutualFriends
                        // or connectionSuggestion. Started with execute, they queue on AsyncTask's
                        // serial executor and run one after another.
                        new InterestAsync(this, requestBodyInterest()).execute();
                        new MutualFriendsAsync(this, requestBodyInterest()).execute();
                        new PeopleYouShouldKnow(contextAtte, requestBodyInterest()).execute();
                    }
                }
            }
    }



    /**
     * Starts LoadLinkedUserPublicUrl with the current source bean under a key specific to that
     * source, so the receiving activity must read the same key names. The first matching key wins;
     * here the note key is tested before the popular key.
     */
    private void openLinkedinUrlForUser()
    {
        if(getIntent().getExtras()!=null) {
            if(getIntent().getExtras().containsKey("attendee_activity_class_pref"))
            {
                Intent intent=new Intent(AttendeeProfile.this,LoadLinkedUserPublicUrl.class);
                // The attendee bean travels as attendee_linkedin; the mutual source sends its own
                // MutualFriends bean, not the copied attendeeInfo.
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
                // Some sources reuse their intent key as the extra name, for example
                // discussion_forum_activity_class_pref here.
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
                // Every remaining source, including question_recent, ends up here and sends
                // scheduleQuestionRecent under recent_attendee_linkedin.
                Intent intent=new Intent(AttendeeProfile.this,LoadLinkedUserPublicUrl.class);
                intent.putExtra("recent_attendee_linkedin",(Parcelable) scheduleQuestionRecent);
                startActivity(intent);
            }
        }
    }


    /**
     * Same dispatch as the LinkedIn opener, targeting LoadTwitterUserPublicProfile with its own
     * set of extra names.
     */
    private void openTwitterUrlForUser()
    {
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
                // The forum source uses discussion_attendee_twitter here, while the LinkedIn
                // opener uses the intent key for the same source.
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
                // Any source not matched above, including question_recent, sends the
                // recent-question bean.
                Intent intent=new Intent(AttendeeProfile.this,LoadTwitterUserPublicProfile.class);
                intent.putExtra("recent_attendee_twitter",(Parcelable) scheduleQuestionRecent);
                startActivity(intent);
            }
        }
    }


    /**
     * Same dispatch again, targeting LoadFacebookUserPublicUrl. The click handler calls it only
     * after checking that the source's Facebook id is non-empty.
     */
    private void openFacebookUrlForUser()
    {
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
                // Any source not matched above sends scheduleQuestionRecent under
                // recent_attendee_facebook.
                Intent intent=new Intent(AttendeeProfile.this,LoadFacebookUserPublicUrl.class);
                intent.putExtra("recent_attendee_facebook",(Parcelable) scheduleQuestionRecent);
                startActivity(intent);
            }
        }
    }


    /**
     * Each branch first repeats onMenuCollapsed's reset, closing the menu and restoring opacity
     * and the seven controls, then starts SetMeeting with the source bean. Each source uses a
     * different extra name, so SetMeeting must read the name its source uses.
     */
    private void setMeeting()
    {
        if(getIntent().getExtras()!=null) {
            if(getIntent().getExtras().containsKey("attendee_activity_class_pref"))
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
                // The attendee bean travels as attendee_set_appointment.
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
                // The mutual source sends its MutualFriends bean as attendee_mutual_set_meeting.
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
                // The whole appointment bean is sent, so SetMeeting gets both parties' fields and
                // not just the one displayed.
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
                // Any source not matched above, including question_recent, sends the
                // recent-question bean.
                intent.putExtra("recent_attendee_set_appointment", (Parcelable) scheduleQuestionRecent);
                startActivity(intent);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // With the floating menu open, back only closes it and restores opacity; the screen stays.
        if(float_menu.isOpened())
        {
            relAttendee.setAlpha(1);
            float_menu.close(true);
        }
        else {
            // the result has to be set before finishing, or it is not delivered
            Intent intent = new Intent();
            // The result carries attendeeInfo's is_bookmark as isbookmark. For the attendee and
            // mutual sources that is the person's current state. For other sources it is the value
            // the bookmark reply last wrote, or whatever a new AttendeeInfo holds if no toggle
            // happened.
            intent.putExtra("isbookmark", attendeeInfo.getIs_bookmark());
            setResult(RESULT_OK, intent);
            super.onBackPressed();
            finish();
        }
    }




    @Override
    public void onClick(View v) {
        // The bookmark, meeting and note cases each check connectivity, completed registration and
        // user_community_exist, in their own order, before doing anything.
        switch (v.getId())
        {
            case R.id.tvGoogleAttendee:
                // Tapping the short name label starts a web search for the displayed name and
                // designation.
                onSearchGoogleName();
                break;
            case R.id.btnAttendeeMessage:

                // Messaging needs a completed registration and community membership. messageDialog
                // then makes sure the recipient is not the user.
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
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
                if(InternetReachability.hasConnection(this)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        // The card request runs on THREAD_POOL_EXECUTOR, so it does not wait
                        // behind the profile tasks queued on the serial executor. Its reply is
                        // only shown as a toast.
                        new RequestingVCardAsync(AttendeeProfile.this, TARGET_ID, requestVCardInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }else {
                        Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    InternetReachability.showConnectionErrorMessage(contextAtte);
                }
                break;
            case R.id.tvAttendeeReadmore:
                // The toggle for the about text. A limit of 5 expands to Integer.MAX_VALUE and
                // shows LESS; any larger limit collapses back to 5 and shows MORE. For example, a
                // 9-line text starts at 5 lines, one tap shows all 9, and a second tap returns to
                // 5.
                if (tvAttendeeDetail.getMaxLines() > 5) {
                    tvAttendeeDetail.setMaxLines(5);
                    tvReadMore.setText("MORE");
                    tvReadMore.setTypeface(typeFace);

                } else {
                    tvAttendeeDetail.setMaxLines(Integer.MAX_VALUE);
                    tvReadMore.setText("LESS");
                    tvReadMore.setFocusableInTouchMode(true);
                    tvAttendeeDetail.setFocusableInTouchMode(true);
                    tvReadMore.setTypeface(typeFace);

                }
                break;
            case R.id.ivBookmarkedAttendee:
                // Order of checks: connection first (shows the connection error), then
                // registration, then community membership, each with its own message.
                if(InternetReachability.hasConnection(this)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            // Each source compares its own bean's id with logged_in_user_id and
                            // shows a toast instead of bookmarking oneself. Otherwise
                            // UserProfileFavouriteAsync rebuilds the request from the intent and
                            // toggles the bookmark.
                            if(getIntent().getExtras().containsKey("attendee_activity_class_pref"))
                            {
                                if(attendeeInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
                                {
                                    Toast.makeText(contextAtte,"Do you really want to bookmark yourself?",Toast.LENGTH_SHORT).show();
                                }else {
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
                                // The appointment is read again from the extras before the check.
                                // When the user is the receiver, the other party is getUser_id.
                                appointmentInfoBeen =getIntent().getExtras().getParcelable("attendee_approved_list_pref");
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
                                byte[] data_id = new byte[0];
                                String string_id = "";
                                try {
                                    data_id = Base64.decode(str_id, Base64.DEFAULT);
                                    string_id = new String(data_id, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // The decoded poll id is compared, the same form that onCreate
                                // stored in TARGET_ID.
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
                // Opens the Facebook profile only when the source bean's fb_id is non-empty, the
                // same test that chose the active icon in onCreate. Otherwise a toast says the
                // profile is unavailable.
                if(getIntent().getExtras()!=null)
                {
                    if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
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
                        // For an appointment, the sender's or the receiver's Facebook id is
                        // tested, depending on whether the user is the receiver. This matches the
                        // person onCreate displayed.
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
                        // Any other source, including question_recent, is tested through the
                        // recent-question bean, matching the opener's final else.
                        if (!scheduleQuestionRecent.getFb_id().equalsIgnoreCase("")) {
                            openFacebookUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Facebook profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                break;
            case R.id.ivLinkedinAttendee:
                // LinkedIn availability means a non-empty linkedin_public_url; appointments use
                // the sender or receiver linkedin_pref getters instead.
                if(getIntent().getExtras()!=null)
                {
                    if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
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
                        // As for Facebook, the appointment branch picks the sender or receiver
                        // field according to the user's role in it.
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
                        if (!scheduleQuestionRecent.getLinkedin_public_url().equalsIgnoreCase("")) {
                            openLinkedinUrlForUser();
                        } else {
                            Toast.makeText(contextAtte, "Linkedin profile is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.ivTwitterAttendee:
                // Twitter availability means a non-empty twitter_public_url, or twitter_id for
                // appointment parties.
                if(getIntent().getExtras()!=null)
                {
                if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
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
                        // Uses the same receiver comparison as onCreate, so the Twitter id tested
                        // belongs to the displayed party.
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
                    if (!scheduleQuestionRecent.getTwitter_public_url().equalsIgnoreCase("")) {
                        openTwitterUrlForUser();
                    } else {
                        Toast.makeText(contextAtte, "Twitter profile is not available", Toast.LENGTH_SHORT).show();
                    }
                }
            }
                break;
            case R.id.fb_meeting:
                // The meeting button checks connection, then registration, then community, and
                // each source then refuses a meeting with oneself.
                if(InternetReachability.hasConnection(this)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
                                if (attendeeInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    Toast.makeText(contextAtte, "Do you really want to meet yourself?", Toast.LENGTH_SHORT).show();
                                    // After the self-meeting warning, fb_meeting is made
                                    // unclickable. No listener in this class makes it clickable
                                    // again, so later taps on it on this screen do nothing.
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
                                // For an appointment, the user's role as receiver decides whether
                                // the appointment's user id or the receiver id is the other party.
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
                                byte[] data_id = new byte[0];
                                String string_id = "";
                                try {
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
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(contextAtte)) {
                            // The note is fetched first. The editor opens only later from
                            // GetUserNoteDataAsync.onPostExecute, once noteData holds the saved
                            // text.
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
     * Builds and shows the full-screen message dialog. Send checks the text, closes the dialog and
     * passes the text to sendMessge with the recipient id taken from the source bean; Cancel and
     * the close icon dismiss without sending.
     */
    private void messageDialogWindow() {
        if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
            final Dialog dialogMessage = new Dialog(contextAtte);
            // The transparent window background lets the dialog layout draw its own shape instead
            // of the default dialog frame.
            dialogMessage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestWindowFeature must come before setContentView, or the platform throws; here
            // the title bar is removed before the layout is set.
            dialogMessage.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogMessage.setContentView(R.layout.layout_attendee_message_dialog);
            // MATCH_PARENT on both axes makes the dialog fill the screen. With ADJUST_PAN, the
            // window pans to keep the focused field visible when the keyboard opens, instead of
            // resizing.
            dialogMessage.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
                    // Text that is blank after trimming is rejected with a toast, and the dialog
                    // stays open for another try.
                    if (etEnterAttendeeMess1.getText().toString().trim().length() > 0) {
                        // The dialog is closed before the send starts, so a slow network does not
                        // keep it on screen.
                        dialogMessage.cancel();

                        messageString = etEnterAttendeeMess1.getText().toString().trim();
                        // The recipient comes from the same source bean that onCreate displayed,
                        // tested in this dialog's own key order.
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
                            // For an appointment, the recipient is the party other than the
                            // logged-in user, decided by the receiver comparison.
                            if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id()))
                         sendMessge(etEnterAttendeeMess1.getText().toString().trim(), appointmentInfoBeen.getUser_id());
                            else
                                sendMessge(etEnterAttendeeMess1.getText().toString().trim(), appointmentInfoBeen.getRecevier_id());
                        }
                        else if (getIntent().getExtras().containsKey("polls_attendee_activity_class_pref")) {
                            // Poll user data arrives Base64-encoded
                            String user_id= pollInfo.getUser_id().toString().trim();
                            String ID="";
                            try {
                                byte[] data = Base64.decode(user_id, Base64.DEFAULT);
                                byte[] dataF = Base64.decode(pollInfo.getFirstname().toString(), Base64.DEFAULT);
                                byte[] dataL = Base64.decode(pollInfo.getLastname().toString(), Base64.DEFAULT);
                                byte[] dataProfile = Base64.decode(pollInfo.getProfile_img(), Base64.DEFAULT);
                                // Only the decoded id is passed on as the recipient; if the
                                // charset catch ran, ID would stay empty.
                                ID = new String(data, "UTF-8");
                                new String(dataF, "UTF-8");
                                new String(dataL, "UTF-8");
                                new String(dataProfile, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            sendMessge(etEnterAttendeeMess1.getText().toString(), ID);
                        } else {
                            // The note source, and any key not listed above, sends to
                            // fetchAllNote's user.
                            sendMessge(etEnterAttendeeMess1.getText().toString().trim(), fetchAllNote.getUser_id());
                        }
                    } else {
                        Toast.makeText(contextAtte, "Enter Some Text First", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Cancel and the close icon both dismiss the dialog without sending anything.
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
            // This dialog checks registration again itself, so it refuses to open for incomplete
            // registrations even when called directly.
            Toast.makeText(contextAtte, "You need to login first", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Refuses a message to oneself, then opens the dialog. Most branches first reload their bean
     * from the extras, so the ids compared here are the ones from the original intent.
     */
    private void messageDialog() {
        if (getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
                // The attendee branch compares the bean as onCreate read it and does not reload it
                // from the extras.
                if (!attendeeInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                    messageDialogWindow();
                } else {
                    Toast.makeText(contextAtte, "Do you really want to talk to yourself?", Toast.LENGTH_SHORT).show();
                }
            } else if (getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref")) {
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
                // Poll ids are decoded from Base64 before the self comparison, as everywhere else
                // in this class.
                pollInfo = getIntent().getParcelableExtra("polls_attendee_activity_class_pref");
                String user_id= pollInfo.getUser_id().toString().trim();
                String ID="";
                try {
                    byte[] data = Base64.decode(user_id, Base64.DEFAULT);
                    ID = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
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

                // As the receiver, the user must not equal the appointment's user id. Otherwise
                // the receiver id must differ from the user.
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
                // The note fallback repeats the registration and community checks that the message
                // button already applied.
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
     * Encodes the text as Base64 of its UTF-8 bytes with NO_WRAP, so the output has no line
     * breaks; for example, Hi becomes SGk=. It then starts MessageChatMessageSendAsync from
     * logged_in_user_id to userIdToSend, or shows the connection error when offline.
     */
    private void sendMessge(final String messageBody, String userIdToSend) {

        // Message text is sent Base64-encoded
        String message="";
        try {
            // If the charset catch ran, an empty message string would be sent. UTF-8 support is
            // guaranteed on Java platforms, so that path is not expected.
            message = Base64.encodeToString(messageBody.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Connectivity is checked only here, after the dialog has already closed, so an offline
        // send shows the connection error with the typed text gone.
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


    /**
     * Opens the full-screen note editor prefilled with noteData. Submit sends the encoded text to
     * the save-note URL. Delete sends the same request with an empty note_data, which
     * sendUserNoteListner reports as cleared.
     */
    private void takeNoteDialog() {
        // The profile returns to full opacity because the floating menu is closed once the editor
        // is shown.
        relAttendee.setAlpha(1.0f);
        final Dialog dialogNote = new Dialog(contextAtte);
        // Transparent background for the dialog.
        dialogNote.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The title bar is removed before the layout is set, the required order for
        // requestWindowFeature.
        dialogNote.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNote.setContentView(R.layout.layout_note_dialog);
        dialogNote.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//-1=Match parent
        dialogNote.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // EditText for entering the note, plus submit, delete and close controls

        final EditText etTakeNote = (EditText) dialogNote.findViewById(R.id.etEnterNote);
        // noteData comes from the fetch that opened this dialog. If it is null, setText leaves the
        // field empty.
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

                // A blank note is refused with a toast and the dialog stays open.
                if (etTakeNote.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(contextAtte, "Please enter some note", Toast.LENGTH_LONG).show();
                    dialogNote.show();
                } else {
                    String note_data = "";
                    String s = etTakeNote.getText().toString();
                    try {
                        // Base64.DEFAULT wraps long output into lines and ends it with a newline,
                        // unlike the NO_WRAP form in sendMessge. The server receives that wrapped
                        // form inside the JSON.
                        note_data = Base64.encodeToString(s.getBytes("UTF-8"), Base64.DEFAULT);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                    // The save request identifies the writer, the subject TARGET_ID, the event and
                    // the user key. TARGET_ID has to be set by onCreate first.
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

                    // The JSON is passed through GeneralHelper.uriEncoding and appended to the
                    // save-note URL; SendUserNoteAsync is given that full URL.
                    String body = GeneralHelper.uriEncoding(jsonObject.toString());
                    String requestBody = UtilityEventApp.URL_FOR_SAVE_USER_NOTE + body;
                    SendUserNoteAsync userNoteAsync = new SendUserNoteAsync(contextAtte, requestBody, sendUserNoteListner);
                    userNoteAsync.execute();
                    // The dialog is dismissed right after the request starts; the outcome is shown
                    // only through the listener's toast.
                    dialogNote.dismiss();
                }
            }
        });
        // Delete on an empty field only shows a toast, because there is nothing shown to clear.
        tvDeleteNote.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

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
                        // An empty note_data is what marks this request as a deletion, and the
                        // listener reports it as cleared.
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
        // The close icon dismisses without any request, so the stored note is unchanged.
        ivCloseNote.setOnClickListener(new
                                               View.OnClickListener() {
                                                   public void onClick(View arg0) {
                                                       dialogNote.dismiss();
                                                   }
                                               }
        );
        dialogNote.show();
        // The floating menu is closed after the dialog is shown, so the note button's menu does
        // not stay open behind the editor.
        float_menu.close(true);
    }


    /**
     * Runs after the note fetch and refuses a note to oneself. For most sources it also checks
     * registration here, on top of the check the fb_note click already made.
     */
    private void noteDialog() {
        // getExtras is used without a null check. This is reached only through the note fetch,
        // which needs a screen opened with extras to have a meaningful TARGET_ID.
        if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
            if (!attendeeInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                takeNoteDialog();
            } else {
                Toast.makeText(contextAtte, "Do you really want to leave a note to yourself?", Toast.LENGTH_SHORT).show();
            }
        } else if (getIntent().getExtras().containsKey("bookmark_attendee_activity_class_pref")) {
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
            // The appointment bean used here is the one onCreate read; it is not reloaded from the
            // extras.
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
            // The note source and any key not listed above compare the FetchAllNote user with the
            // logged-in user.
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
     * Builds the get-note URL: JSON with user, target, user key and event, passed through
     * uriEncoding and appended to URL_FOR_GET_USER_NOTE. TARGET_ID must be set before this runs.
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
            // If building the JSON fails, the URL is still returned with the encoded empty string
            // appended.
            System.err.println("ERROR In Building requestBody for getAll UserInfo");
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_GET_USER_NOTE + GeneralHelper.uriEncoding(requestBody);
    }


    /**
     * Builds the profile-data URL that all three section tasks share. It has the same fields as
     * the note request and needs TARGET_ID set first.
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
        // A JSONException leaves requestBody empty, so the URL is still returned, ending in the
        // encoded empty string.
        return UtilityEventApp.URL_FOR_VIEW_PROFILE_DATA + GeneralHelper.uriEncoding(requestBody);
    }


    /**
     * Starts a web-search intent whose query is the full name label, a space, then the designation
     * label. For a person shown as F L with Manager at Sales, the query is F L Manager at Sales.
     */
    private void onSearchGoogleName() {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        String string = "";
        string = tvAttendeeName.getText().toString() + " "
                + tvAttendeeDesig.getText().toString();
        intent.putExtra(SearchManager.QUERY, string);
        startActivity(intent);
    }



    /**
     * Closes the floating menu, restores the seven controls, then searches for the short name
     * label's text followed directly by the designation text. Every branch does exactly the same
     * thing.
     */
    private void onSearchName() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("attendee_activity_class_pref")) {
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
        // clear empties any items added by the superclass or an earlier call, so the action bar
        // holds exactly the items of menu_home_shrm.
        getMenuInflater().inflate(R.menu.menu_home_shrm, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, marking each selection as handled; no item starts an
        // action. The up arrow is handled by the toolbar listener instead.
        super.onOptionsItemSelected(item);
        item.getItemId();
        return true;
    }



    /**
     * Toggles the bookmark on the displayed person. The constructor, which runs on the UI thread,
     * shows an indicator and builds the set-bookmark URL. The request runs in the background, and
     * onPostExecute reads the add field to decide the new state.
     */
    class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {


        private String url = "";
        private Context mContext;
        private ActivityIndicator activityIndicator;

        /**
         * Building the URL in the constructor means it reads the intent and preferences at
         * creation time, before execute is called.
         */
        public UserProfileFavouriteAsync(Context context) {
            super();
            mContext = context;
            activityIndicator = new ActivityIndicator(mContext);
            // The indicator is shown before the request starts. It is dismissed at the end of
            // onPostExecute on every outcome, including an empty reply.
            activityIndicator.show();

            JSONObject jsonObject = new JSONObject();
            try {

                // The key order here tests the note key before popular and the forum key before
                // comment, so it can differ from onCreate only when an intent carries several
                // keys.
                if (getIntent().getExtras()!=null){
                    if (getIntent().getExtras().containsKey("attendee_activity_class_pref")){
                        // Reloading attendeeInfo from the extras resets its is_bookmark to the
                        // intent's value. onPostExecute then overwrites it with the server's
                        // answer.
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
                            // user_id is always the logged-in user; only bookmark_user_id changes
                            // with the user's role in the appointment.
                            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                            jsonObject.put("bookmark_user_id", appointmentInfoBeen.getUser_id());
                        } else {
                            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                            jsonObject.put("bookmark_user_id", appointmentInfoBeen.getRecevier_id());
                        }

                    }
                    else if (getIntent().getExtras().containsKey("polls_attendee_activity_class_pref")){
                        // The poll bean is reloaded and its id decoded, so bookmark_user_id
                        // carries the decoded id.
                        pollInfo = (PollInfo) getIntent().getParcelableExtra("polls_attendee_activity_class_pref");
                        // Poll user ids arrive Base64 encoded.
                        String pollBookmarkId = "";
                        try {
                            pollBookmarkId = new String(Base64.decode(pollInfo.getUser_id().toString().trim(), Base64.DEFAULT), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        jsonObject.put("user_id",generalHelper.loadPreferences("logged_in_user_id"));
                        jsonObject.put("bookmark_user_id",pollBookmarkId);
                    }
                    else {
                        // Any other source is treated as a recent question and its author becomes
                        // bookmark_user_id.
                        scheduleQuestionRecent = (ScheduleQuestionRecent) getIntent().getParcelableExtra("question_recent_activity_class_pref");
                        jsonObject.put("user_id",generalHelper.loadPreferences("logged_in_user_id"));
                        jsonObject.put("bookmark_user_id",scheduleQuestionRecent.getUser_id());
                    }
                    // The user key and event id are added for every source, after the branch has
                    // set user_id and bookmark_user_id.
                    jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
                    jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON is passed through uriEncoding and appended to URL_FOR_SET_BOOKMARK. A
            // JSONException above still yields a URL holding whatever fields were put before it.
            url = UtilityEventApp.URL_FOR_SET_BOOKMARK + GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(Void... params) {
            // Only the web call runs on the background thread; every view change waits for
            // onPostExecute on the UI thread.
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null or empty reply changes no icon or bean and notifies nobody, but the indicator
            // is still dismissed.
            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();

                    if (jsonObject.has("status")) {
                        userProfileFavinfo.setStatus(jsonObject.getString("status"));
                    }
                    // add is the server's verdict. "1" means the bookmark now exists; any other
                    // value means it was removed. A reply without add changes nothing and notifies
                    // no one.
                    if (jsonObject.has("add")) {
                        userProfileFavinfo.setAdd(jsonObject.getString("add"));
                        if (jsonObject.getString("add").equalsIgnoreCase("1")) {
                            Toast.makeText(mContext, "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();
                            ivBookmarkedAttendee.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                            // The new flag is written to five beans, so handlers and
                            // onBackPressed's result see it whichever of those sources opened the
                            // screen.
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
                        // The adapter chosen from IntentFrom hears about the change with
                        // attendeeInfo, which holds this person's data for the attendee and mutual
                        // sources.
                        if(interfaceBookmark != null){
                            interfaceBookmark.updateBookmarkStatus(attendeeInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
    }


	/**
	 * Fetches the profile-data reply and fills gridViewPeopleKnow from its connectionSuggestion
	 * array. Its constructor shows progressBarCommon, and onPostExecute hides it on every outcome.
	 */
	class PeopleYouShouldKnow extends AsyncTask<Void, Void, String>
	{
		private String requestBody;
		private Context context;
		/**
		 * A new list per task instance, so each run starts empty and the grid shows only this
		 * reply's entries.
		 */
		private List<MutualFriends> mutualFriends = new ArrayList<MutualFriends>();
		private ProgressBar bar;
		/**
		 * Created but never shown; onPostExecute dismisses it only if something made it visible.
		 */
		private ActivityIndicator activityIndicator;
		

		public PeopleYouShouldKnow(Context contextAtte, String mRequestBody)
		{
			requestBody = mRequestBody;
			context = contextAtte;
			activityIndicator = new ActivityIndicator(context);
			// The constructor runs on the UI thread where the task is created, so changing the
			// spinner's visibility here is allowed.
			progressBarCommon.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(Void... params)
		{
			// The URL is the one built by requestBodyInterest; GeneralHelper.callWS returns the
			// reply text, and null or empty counts as no reply.
			return GeneralHelper.callWS(requestBody);
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			
			// With no reply, the section keeps the visibility set by the layout, and only the
			// spinners are turned off.
			if (result!=null&&!result.isEmpty())
			{
				try
				{
					JSONObject jsonObject = new JSONObject(result.toString());
					MutualFriends friends = new MutualFriends();
					// A reply without connectionSuggestion leaves the label and card as they were.
					if(jsonObject.has("connectionSuggestion"))
					{
						JSONArray jsonArray=jsonObject.getJSONArray("connectionSuggestion");
						// A non-empty array reveals the label, card and grid. An empty array hides
						// the label and card only.
						if(jsonArray.length()!=0)
						{
							tvCommonConnection.setVisibility(View.VISIBLE);
							cardCommonConnection.setVisibility(View.VISIBLE);
							gridViewPeopleKnow.setVisibility(View.VISIBLE);
							for (int fr = 0; fr < jsonArray.length(); fr++)
							{
								JSONObject jsonData = jsonArray.getJSONObject(fr);
								// Every key is optional; an absent key leaves that field at the
								// new MutualFriends' default.
								if (jsonData.has("user_id"))
								{
									friends.setUser_id(jsonData.getString("user_id"));
								}
								if (jsonData.has("aboutme"))
								{
									friends.setAboutme(jsonData.getString("aboutme"));
								}
								if (jsonData.has("linkedin_public_url"))
								{
									friends.setLinkedin_public_url(jsonData.getString("linkedin_public_url"));
								}
								if (jsonData.has("fb_id"))
								{
									friends.setFb_id(jsonData.getString("fb_id"));
								}
								if (jsonData.has("twitter_public_url"))
								{
									friends.setTwitter_public_url(jsonData.getString("twitter_public_url"));
								}
								if (jsonData.has("is_bookmark"))
								{
									friends.setIs_bookmark(jsonData.getString("is_bookmark"));
								}
								if (jsonData.has("firstname"))
								{
									friends.setFirstname(jsonData.getString("firstname"));
								}
								if (jsonData.has("lastname"))
								{
									friends.setLastname(jsonData.getString("lastname"));
								}
								if (jsonData.has("designation"))
								{
									friends.setDesignation(jsonData.getString("designation"));
								}
								if (jsonData.has("organization"))
								{
									friends.setOrganization(jsonData.getString("organization"));
								}
								if (jsonData.has("profile_img"))
								{
									friends.setProfile_img(jsonData.getString("profile_img"));
								}

								// A fresh bean is created after each add. Reusing one object would
								// make every list entry the same instance, holding the last row's
								// values.
								mutualFriends.add(friends);

								friends = new MutualFriends();
							}
							// The grid adapter gets intentFromInterface, so a profile opened from
							// a grid entry can pick the same bookmark callback as this screen.
							gridViewPeopleKnow.setAdapter(new CustomAdapterMutualList(AttendeeProfile.this, mutualFriends, intentFromInterface));
							gridViewPeopleKnow.setExpanded(true);
						}
						else
						{
							tvCommonConnection.setVisibility(View.GONE);
							cardCommonConnection.setVisibility(View.GONE);
						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			// Window progress and the suggestions spinner are turned off whether or not the reply
			// parsed.
			setProgressBarIndeterminateVisibility(false);
			progressBarCommon.setVisibility(View.GONE);
			if(activityIndicator.isShowing())	
			{
				activityIndicator.dismiss();
			}
		}
	}


	/**
	 * Same parsing as PeopleYouShouldKnow, reading the mutualFriends array into
	 * gridViewMutualConnection.
	 */
	class MutualFriendsAsync extends AsyncTask<Void, Void, String>
	{
		private String requestBody;
		private Context context;
		/**
		 * A new list per task, filled from one reply.
		 */
		private List<MutualFriends> mutualFriends = new ArrayList<MutualFriends>();

		
		/**
		 * Unlike PeopleYouShouldKnow, this constructor changes no view; progressBarMutual keeps
		 * its layout visibility until onPostExecute.
		 */
		public MutualFriendsAsync(Context contextAtte, String mRequestBody)
		{
			requestBody = mRequestBody;
			context = contextAtte;
		}

		@Override
		protected String doInBackground(Void... params)
		{
			// Same profile-data URL as the other two tasks, fetched separately.
			return GeneralHelper.callWS(requestBody);
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if (result != null && !result.isEmpty())
			{
				try
				{
					JSONObject jsonObject = new JSONObject(result.toString());
					MutualFriends friends = new MutualFriends();
					// A reply without mutualFriends leaves the label and card as they were.
					if(jsonObject.has("mutualFriends"))
					{
						JSONArray jsonArray=jsonObject.getJSONArray("mutualFriends");
						if(jsonArray.length()!=0)
						{
							tvInterestMutual.setVisibility(View.VISIBLE);
							cardMututalConnection.setVisibility(View.VISIBLE);
							gridViewMutualConnection.setVisibility(View.VISIBLE);
							for (int fr = 0; fr < jsonArray.length(); fr++)
							{
								JSONObject jsonData = jsonArray.getJSONObject(fr);
								if (jsonData.has("user_id"))
								{
									friends.setUser_id(jsonData.getString("user_id"));
								}
								if (jsonData.has("aboutme"))
								{
									friends.setAboutme(jsonData.getString("aboutme"));
								}
								if (jsonData.has("linkedin_public_url"))
								{
									friends.setLinkedin_public_url(jsonData.getString("linkedin_public_url"));
								}
								if (jsonData.has("fb_id"))
								{
									friends.setFb_id(jsonData.getString("fb_id"));
								}
								if (jsonData.has("twitter_public_url"))
								{
									friends.setTwitter_public_url(jsonData.getString("twitter_public_url"));
								}
								if (jsonData.has("is_bookmark"))
								{
									friends.setIs_bookmark(jsonData.getString("is_bookmark"));
								}
								if (jsonData.has("firstname"))
								{
									friends.setFirstname(jsonData.getString("firstname"));
								}
								if (jsonData.has("lastname"))
								{
									friends.setLastname(jsonData.getString("lastname"));
								}
								if (jsonData.has("designation"))
								{
									friends.setDesignation(jsonData.getString("designation"));
								}
								if (jsonData.has("organization"))
								{
									friends.setOrganization(jsonData.getString("organization"));
								}
								if (jsonData.has("profile_img"))
								{
									friends.setProfile_img(jsonData.getString("profile_img"));
								}

								mutualFriends.add(friends);
								// A new bean per element, so each grid entry is an independent
								// object.
								friends = new MutualFriends();
							}
							// The grid is filled only when the array is non-empty; otherwise the
							// label and card are hidden below.
							gridViewMutualConnection.setAdapter(new CustomAdapterMutualList(AttendeeProfile.this, mutualFriends, intentFromInterface));
							gridViewMutualConnection.setExpanded(true);
						}
						else
						{
							tvInterestMutual.setVisibility(View.GONE);
							cardMututalConnection.setVisibility(View.GONE);
						}
					}
					
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				setProgressBarIndeterminateVisibility(false);
				progressBarMutual.setVisibility(View.GONE);
			}
		}
	}


	 /* Attendee Interest Section Webservice Call / AsyncTask */

	class InterestAsync extends AsyncTask<Void, Void, String>
	{
		/**
		 * Holds the profile-data URL from requestBodyInterest; the same URL is fetched by the
		 * other two tasks.
		 */
		private String requestBody;
		private Context context;

		/**
		 * Collects the interest names of one reply, in the order the array lists them.
		 */
		List<String> interestName = new ArrayList<String>();
		
		public InterestAsync(Context contextAtte, String mRequestBody)
		{
			requestBody = mRequestBody;
			context = contextAtte;
			
		}

		@Override
		protected String doInBackground(Void... params)
		{
			// Same profile-data request as the other two tasks; only the interestname key is read
			// here.
			return GeneralHelper.callWS(requestBody);
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			
			if (result != null && !result.isEmpty())
			{
				try
				{
					JSONObject jsObj = new JSONObject(result.toString());
					// A missing interestname key or an empty array hides the label and card.
					if (jsObj.has("interestname"))
					{
						JSONArray interestArray = jsObj.getJSONArray("interestname");
						if (interestArray.length() != 0)
						{
							tvInterestAttendee.setVisibility(View.VISIBLE);
							cardInterestAttendee.setVisibility(View.VISIBLE);
							for (int i = 0; i < interestArray.length(); i++)
							{
								// get(i).toString turns each element into its text, whatever its
								// JSON type.
								interestName.add(interestArray.get(i).toString());
							}
							// Three horizontal rows are created for every reply, even when fewer
							// than seven interests need the third row.
							LinearLayout linInterest = new LinearLayout(contextAtte);
							LinearLayout linInterest2 = new LinearLayout(contextAtte);
							LinearLayout linInterest3 = new LinearLayout(contextAtte);
							linInterest.setOrientation(LinearLayout.HORIZONTAL);
							linInterest2.setOrientation(LinearLayout.HORIZONTAL);
							linInterest3.setOrientation(LinearLayout.HORIZONTAL);
							// Wrap-content row parameters with pixel margins of 15 left, 9 top, 7
							// right and 9 bottom, applied to each row when it is added to
							// linearInterest.
							LinearLayout.LayoutParams layoutParamsForlinDateAndLine = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							LinearLayout.LayoutParams layoutParamsForTv = new LinearLayout.LayoutParams(convertDipToPixels(contextAtte,
							LinearLayout.LayoutParams.WRAP_CONTENT), convertDipToPixels(contextAtte, LinearLayout.LayoutParams.WRAP_CONTENT));
							layoutParamsForlinDateAndLine.setMargins(15, 9, 7, 9);
							// One TextView slot per interest, including any beyond the eighth,
							// which are created but never placed in a row.
							TextView[] tvInterest = new TextView[interestName.size()];
							// At most eight interests are shown, in rows of three, three and two
							for (int i = 0; i < interestName.size(); i++)
							{
								// Each chip gets 9 px padding on all sides, the backgound color
								// resource, and text size 11 in scaled pixels, as
								// TextView.setTextSize(float) uses sp.
								tvInterest[i] = new TextView(contextAtte);
								tvInterest[i].setText(interestName.get(i));
								tvInterest[i].setPadding(9, 9, 9, 9);
								tvInterest[i].setBackgroundColor(getResources().getColor(R.color.backgound));
								tvInterest[i].setTextSize(11);
								// Index picks the row. With five interests, the first row holds
								// three chips, the second two, and the third row is empty but is
								// still added.
								if (i < 3)
								{
									linInterest.addView(tvInterest[i]);
								}
								else if (i >= 3 && i < 6)
								{
									linInterest2.addView(tvInterest[i]);
								}
								else if (i >= 6 && i < 8)
								{
									linInterest3.addView(tvInterest[i]);
								}
								else
								{
									linInterest.removeView(tvInterest[i]);
								}
							}
							
							// Rows are appended, not replaced, so another run of this task on the
							// same screen would add a second set of rows.
							linearInterest.addView(linInterest, layoutParamsForlinDateAndLine);
							linearInterest.addView(linInterest2, layoutParamsForlinDateAndLine);
							linearInterest.addView(linInterest3, layoutParamsForlinDateAndLine);
						}
						else
						{
							tvInterestAttendee.setVisibility(View.GONE);
							cardInterestAttendee.setVisibility(View.GONE);
						}
					}
					else
					{
						tvInterestAttendee.setVisibility(View.GONE);
						cardInterestAttendee.setVisibility(View.GONE);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				
				// Window progress and the interest spinner are turned off only after a non-empty
				// reply has been handled.
				setProgressBarIndeterminateVisibility(false);
				progressBarInterest.setVisibility(View.GONE);
			}
		}

		private int convertDipToPixels(Context contextAtte, float padding_xxx_small)
		{
			// Converts dp to pixels by multiplying by the display density and adding 0.5 before
			// truncating, which rounds to the nearest pixel for non-negative values. For example,
			// 7 dp at density 1.5 gives 10.5 + 0.5 = 11 px.
			return (int) (contextAtte.getResources().getDisplayMetrics().density * padding_xxx_small + 0.5f);
		}
	}


	// Loads the user's note and shows it in the note dialog
	public class GetUserNoteDataAsync extends AsyncTask<Void, Void, String>
	{
		/**
		 * The get-note URL from getUserNoteRequest, fetched in the background.
		 */
		private String mRequestBody;
		private Context mContext;
		private ActivityIndicator mActivityIndicator;

		

		/**
		 * The constructor runs on the UI thread and shows an indicator before the request starts.
		 */
		public GetUserNoteDataAsync(Context context, String requestBody)
		{
			mContext = context;
			mRequestBody = requestBody;
			mActivityIndicator = new ActivityIndicator(mContext);
			mActivityIndicator.show();
		}

		@Override
		protected String doInBackground(Void... params)
		{
			System.out.println("Something with note list user key -- "+mRequestBody);
			return GeneralHelper.callWS(mRequestBody);
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// The indicator is cancelled before parsing, so it is gone before noteDialog opens the
			// editor, even if parsing then fails.
			if (mActivityIndicator.isShowing())
			{
				mActivityIndicator.cancel();
			}
			// A null or empty reply opens no editor and leaves noteData unchanged.
			if (result != null && !result.isEmpty())
			{
				try
				{
					JSONObject jsonObject = new JSONObject(result.toString());
					GetNoteInfo getNoteInfo = new GetNoteInfo();
					// status and time are copied into a GetNoteInfo when present; only the data
					// field decides what the editor shows.
					if (jsonObject.has("status"))
					{
						getNoteInfo.setStatus(jsonObject.getString("status"));
					}
					if (jsonObject.has("data"))
					{
						getNoteInfo.setData(jsonObject.getString("data"));
					}
					if (jsonObject.has("time"))
					{
						getNoteInfo.setTime(jsonObject.getString("time"));
					}

					// getString throws JSONException when data is absent. The catch below then
					// skips noteDialog, so no editor opens for that reply.
					noteData = jsonObject.getString("data");
					// noteDialog applies the self and registration checks before the editor,
					// prefilled with noteData, appears.
					noteDialog();

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

		}
	}
}
