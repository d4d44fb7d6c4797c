package com.welvemex.social;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.floatingbutton.FloatingActionButton;
import com.torritra.floatingbutton.FloatingActionMenu;
import com.zenbetra.adapter.CustomAdapterAttendeeList;
import com.zenbetra.adapter.CustomRecyclerAdapterAttendeeListConnection;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListAZ;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListPeople;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListZA;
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
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.io.UnsupportedEncodingException;

public class AttendeeProfile extends AppCompatActivity implements View.OnClickListener
{
    private Typeface typeFace;
    private AttendeeInfo attendeeInfo = new AttendeeInfo();
    private BookmarkListUser bookmarkListUser = new BookmarkListUser();
    private FetchAllNote fetchAllNote = new FetchAllNote();
    private DiscussionForumInfo discussionForumInfo = new DiscussionForumInfo();
    private ScheduleQuestionPopular scheduleQuestionPopular = new ScheduleQuestionPopular();
    private ScheduleQuestionRecent scheduleQuestionRecent = new ScheduleQuestionRecent();
    private MutualFriends mutualFriends = new MutualFriends();
    private DiscussionCommentInfo discussionCommentInfo = new DiscussionCommentInfo();
    private PollInfo pollInfo = new PollInfo();
    private MyAppointmentInfoBeen appointmentInfoBeen = new MyAppointmentInfoBeen();
    private GeneralHelper generalHelper;
    private ActivityIndicator activityIndicator;
    private ImageLoader imageLoader;
    private ImageLoader2 imageLoader2;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private Context contextAtte;
    private CardView cardInterestAttendee, cardMututalConnection, cardCommonConnection;
    private BookmarkAttendeeUpdateInterface interfaceBookmark;
    private String intentFromInterface;
    private String TARGET_ID;
    private TextDrawable drawable;
    private RelativeLayout relAttendee,relAttendeeView, relMutualFriends, relInterestAttendee, relCommonConnection, relFloat;
    private android.widget.Button btnAttendeeMessage, btnBusinessCard;
    private FloatingActionButton fb_businesscard, fb_meeting, fb_note;
    private FloatingActionMenu float_menu;
    private GridViewCustom gridViewMutualConnection, gridViewPeopleKnow;
    private ImageView ivAttendeeProfile, ivAttendeeProfileNA, ivBookmarkedAttendee, ivFacebookAttendee, ivLinkedinAttendee, ivTwitterAttendee;
    private LinearLayout linearInterest;
    private ProgressBar progressBarCommon, progressBarInterest, progressBarMutual;
    private TextView tvAttendeeDesig, tvAttendeeDetail, tvAttendeeName, tvCommonConnection, tvGoogle, tvGoogleName, tvInterestAttendee, tvInterestMutual, tvReadMore;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_attendee_information);
        setProgressBarIndeterminateVisibility(true);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imageLoader = new ImageLoader(AttendeeProfile.this);
        imageLoader2 = new ImageLoader2(AttendeeProfile.this);
        activityIndicator = new ActivityIndicator(this);
        contextAtte = AttendeeProfile.this;
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(contextAtte);
        // From API 16 the layout extends under the status bar. From Lollipop the bar is also drawn
        // transparent by the window itself; translucent-status mode is cleared, because a
        // translucent bar would overlay its own tint.
        if (Build.VERSION.SDK_INT >= 16)
        {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);

            }
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        generalHelper = new GeneralHelper(AttendeeProfile.this);
        // "event_color" is read as a colour string and parsed many times in this method.
        // Color.parseColor throws IllegalArgumentException if the stored value is not a valid
        // colour such as "#RRGGBB".
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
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
        progressBarInterest.setIndeterminate(true);
        // Connection and interest sections are only shown to users who have completed
        // registration.
        if (!usaerLoginPreferenceUtil.isRegisterCompleately())
        {
            relMutualFriends.setVisibility(View.GONE);
            relCommonConnection.setVisibility(View.GONE);
            relInterestAttendee.setVisibility(View.GONE);
        }
        // MULTIPLY tints the spinner's drawable with the event colour.
        progressBarInterest.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), android.graphics.PorterDuff.Mode.MULTIPLY);
        progressBarMutual = (ProgressBar) findViewById(R.id.progressBarMutual);
        progressBarCommon = (ProgressBar) findViewById(R.id.progressBarCommon);
        linearInterest = (LinearLayout) findViewById(R.id.linearInterest);
        progressBarMutual.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), android.graphics.PorterDuff.Mode.MULTIPLY);
        progressBarCommon.setIndeterminate(true);
        progressBarCommon.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), android.graphics.PorterDuff.Mode.MULTIPLY);
        float_menu = (FloatingActionMenu) findViewById(R.id.float_menu);
        fb_businesscard = (FloatingActionButton) findViewById(R.id.fb_businesscard);
        fb_meeting = (FloatingActionButton) findViewById(R.id.fb_meeting);
        fb_note = (FloatingActionButton) findViewById(R.id.fb_note);
        progressBarInterest.setProgressDrawable(getResources().getDrawable(R.drawable.progress_custom));
        relAttendee = (RelativeLayout) findViewById(R.id.relAttendee);
        fb_businesscard.setImageDrawable(getResources().getDrawable(R.drawable.businesscard_icon));
        fb_meeting.setImageDrawable(getResources().getDrawable(R.drawable.meeting_icon));
        fb_note.setImageDrawable(getResources().getDrawable(R.drawable.takenote_icon));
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
        // The meeting action is shown only when the "meeting_show" preference is true.
        if(generalHelper.loadBoolPreferences("meeting_show"))
        {
            fb_meeting.setVisibility(View.VISIBLE);
        }
        else
        {
            fb_meeting.setVisibility(View.GONE);
        }
        tvAttendeeName.setTypeface(typeFace, Typeface.BOLD);
        tvAttendeeDesig.setTypeface(typeFace);
        tvGoogle.setTypeface(typeFace);
        tvGoogleName.setTypeface(typeFace);
        tvAttendeeDetail.setTypeface(typeFace);
        tvReadMore.setTypeface(typeFace);
        tvInterestAttendee.setTypeface(typeFace);
        tvInterestMutual.setTypeface(typeFace);
        tvCommonConnection.setTypeface(typeFace);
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
        // Up navigation first closes an open floating menu and restores full opacity. Only a
        // second press, with the menu closed, dismisses any indicator and finishes the activity.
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
                    if (activityIndicator.isShowing())
                        activityIndicator.dismiss();
                    finish();
                }
            }
        });
        // A touch on the page body closes an open floating menu. With the menu already closed, the
        // same touch makes the controls clickable again. Returning false lets the touch continue
        // to child views and scrolling.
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
        // Same close-or-re-enable rule as the page body, applied to the floating-menu container.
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
        // Same rule for the interest section. It keeps the section's own touches from reaching its
        // controls while the menu is open.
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
        // Same rule for the mutual-friends section.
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
        // While the menu is expanded, the page is dimmed to 40% opacity and its tappable controls
        // are disabled, so taps go to the menu. Collapsing reverses both changes. The same set of
        // controls must be kept in step with the touch listeners above.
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
                // close(true) is called again on collapse. The opacity and clickable state are
                // restored in the same place, whichever way the menu was collapsed.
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
        // Exactly one payload key is expected in the extras, and the branches are tried in this
        // order. Only the first key found is used. The final else assumes the note payload, so it
        // reads "note_attendee_activity_class_pref" without checking that the key exists.
        if (getIntent().getExtras() != null)
        {
            // Only the attendee, mutual-connection and note branches read "IntentFrom" and bind a
            // bookmark callback. The other branches leave interfaceBookmark null.
            if (getIntent().getExtras().containsKey("attendee_activity_class_pref"))
            {
                attendeeInfo = getIntent().getParcelableExtra("attendee_activity_class_pref");
                String intentFrom = getIntent().getStringExtra("IntentFrom");
                // "IntentFrom" picks which list adapter's static bookmark callback to use, so
                // bookmark changes made here can go back to the list that opened this screen. The
                // match ignores case. An unknown value leaves interfaceBookmark null but still
                // records intentFromInterface.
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
                // Any indicator still showing from earlier work is dismissed before the profile
                // fields are filled.
                if (activityIndicator.isShowing())
                {
                    activityIndicator.dismiss();
                }
                // TARGET_ID identifies the profile being viewed, and every branch below sets it.
                // For example, a user id of "42" gives the target "42".
                TARGET_ID = attendeeInfo.getUser_id().toString();
                // Name rule: "First Last" when both parts are present, otherwise whichever one is
                // non-empty. When both are empty, neither TextView is touched and the layout text
                // stays. tvGoogleName always gets only one word, the first name when there is one.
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
                // Designation rule: "Designation at Organization" when both are present, otherwise
                // the non-empty one. When both are empty, the view is hidden instead of left
                // blank.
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
                // The about-me text is parsed as HTML. Its line count can only be known after
                // layout, so the truncation check is posted to run after the view has been
                // measured.
                if (!attendeeInfo.getAboutme().equalsIgnoreCase(""))
                {
                    tvAttendeeDetail.setText(Html.fromHtml("" + attendeeInfo.getAboutme()));
                    tvAttendeeDetail.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Text longer than five lines is clipped to five and the "read more"
                            // link is shown. For example, 8 laid-out lines become 5 visible lines
                            // plus the link, while 4 lines show in full with no link.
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
                // A social icon switches to its active image whenever the matching id or URL is
                // non-empty. Only the icon changes here; the clicks are routed through onClick.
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
                // Any background resource on the profile image view is cleared before the image or
                // its placeholder is set.
                ivAttendeeProfile.setBackgroundResource(0);
                // The placeholder is a round grey badge showing the upper-cased first letter of
                // the first name. For example, "maria" gives "M". With no first name, an empty
                // badge is built at font size 50.
                if (!attendeeInfo.getFirstname().equalsIgnoreCase(""))
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).toUpperCase().endConfig().buildRound(attendeeInfo.getFirstname().substring(0, 1), Color.parseColor("#666666"));
                }
                else
                {
                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace).fontSize(50).toUpperCase().endConfig().buildRound("",  Color.parseColor("#666666"));
                }
                // With no image path, the real image view is hidden and the letter badge is shown
                // in its place. Otherwise the image is fetched from the profile download base URL
                // plus the stored path, with default_profile_pic as the fallback.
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
                // The bookmark toggle is hidden when the viewed profile is the logged-in user.
                // Only the attendee branch makes this check.
                if (attendeeInfo.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
                {
                    ivBookmarkedAttendee.setVisibility(View.GONE);
                }
                else
                {
                    ivBookmarkedAttendee.setVisibility(View.VISIBLE);
                }
                // Users who have not completed registration always see the unbookmarked icon,
                // whatever the record says. The sections hidden near the top of onCreate follow
                // the same rule.
                if (usaerLoginPreferenceUtil.isRegisterCompleately())
                {
                    // The bookmark flag is the string "1". Any other value, including an empty
                    // one, counts as not bookmarked.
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
                bookmarkListUser = getIntent().getParcelableExtra("bookmark_attendee_activity_class_pref");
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
                scheduleQuestionPopular = getIntent().getParcelableExtra("question_popular_activity_class_pref");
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
                scheduleQuestionRecent = getIntent().getParcelableExtra("question_recent_activity_class_pref");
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
                discussionForumInfo = getIntent().getParcelableExtra("discussion_forum_activity_class_pref");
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
                mutualFriends = getIntent().getParcelableExtra("attendee_mutual_connection_pref");
                // Mutual-friend fields are copied into attendeeInfo. This lets later code that
                // reads attendeeInfo work the same as when the screen was opened from the attendee
                // list.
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
                discussionCommentInfo = getIntent().getParcelableExtra("attendee_discussion_comment_pref");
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
                // Every text field in a poll record arrives Base64 encoded, so each one is decoded
                // to UTF-8 before it is shown. The emptiness checks below still test the encoded
                // value, so an empty encoded field means the same as an empty plain one.
                pollInfo = getIntent().getParcelableExtra("polls_attendee_activity_class_pref");
                String pollUserId = pollInfo.getFirstname().toString().trim();
                String pollpollUserIdEncode = "";
                try
                {
                    byte[] data = Base64.decode(pollUserId, Base64.DEFAULT);
                    // UnsupportedEncodingException is the only failure caught here. Anything
                    // Base64.decode throws on malformed input is not caught.
                    pollpollUserIdEncode = new String(data, "UTF-8");
                }
                catch (UnsupportedEncodingException e2)
                {
                    e2.printStackTrace();
                }
                // TARGET_ID takes whatever the decode step produced. If decoding throws, it stays
                // an empty string.
                TARGET_ID = pollpollUserIdEncode;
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
                    // The initial letter comes from the decoded first name, not the encoded one.
                    // That way the avatar shows the real letter, not a Base64 character.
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
                    // The image path is decoded first, then appended to the download base URL. The
                    // other branches append the raw value.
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
                appointmentInfoBeen = getIntent().getParcelableExtra("attendee_approved_list_pref");
                // An appointment record holds both parties. When the logged-in user is the
                // receiver, the sender's details are shown; otherwise the receiver's are. Either
                // way, the profile shown belongs to the other party.
                if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id()))
                {
                    // In this branch the target is read from getUser_id(), not from a
                    // sender-prefixed field. The else branch uses the receiver id.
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
                    // This is the fallback for any other extras. It reads the note payload and
                    // binds the bookmark callback in the same way as the attendee branch.
                    fetchAllNote = getIntent().getParcelableExtra("note_attendee_activity_class_pref");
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
                // The interest, mutual-friends and people-you-should-know sections load only when
                // there is a connection and the "user_community_exist" preference is "1".
                // Otherwise their progress bars are left as they are.
                if (InternetReachability.hasConnection(contextAtte))
                {
                    if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1"))
                    {
                        // Each task gets its own request body built by requestBodyInterest(). The
                        // three tasks are started independently, with no set order of completion.
                        new InterestAsync(this, requestBodyInterest()).execute();
                        new MutualFriendsAsync(this, requestBodyInterest()).execute();
                        new PeopleYouShouldKnow(contextAtte, requestBodyInterest()).execute();
                    }
                }
            }
    }

}
