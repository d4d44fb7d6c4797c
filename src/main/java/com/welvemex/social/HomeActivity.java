/*
 * Hosts the app's main screen, a navigation drawer over two fragment containers, and swaps the
 * screen shown in them according to drawer clicks and to how the activity was launched. The public
 * static flag sends each drawer click either to displayView, which fills container_body from the
 * main menu, or to displayView2, which fills container_body2 from a second menu that also holds
 * logout. onCreate reads the launching intent's extras, then its action, to pick the first screen.
 * Before building a fragment, most menu positions copy the main event id preference into the
 * current event id preference. Logout starts a server call with the stored token, then clears
 * preferences, cached tables and social sessions, returns to the login screen and cancels
 * notifications.
 */
package com.welvemex.social;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gcm.GCMRegistrar;
import com.zenbetra.activityStream.ActivityFeedFragment;
import com.zenbetra.fragments.AttendeeFragment;
import com.zenbetra.fragments.BookmarkListFragment;
import com.zenbetra.fragments.CommiteeFragment;
import com.zenbetra.fragments.ContactFragment;
import com.zenbetra.fragments.DiscussionForumFragment;
import com.zenbetra.fragments.DocumentFragment;
import com.zenbetra.fragments.EditProfileFragment;
import com.zenbetra.fragments.EventFeedbackFragment;
import com.zenbetra.fragments.BookDiscussionTableFragment;
import com.zenbetra.fragments.CaseStudyFragment;
import com.zenbetra.fragments.EventInfoFragment;
import com.zenbetra.fragments.KRAOpinionFragment;
import com.zenbetra.fragments.QuizFragment;
import com.zenbetra.fragments.ExhibitorsFragment;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.fragments.GalleryFragment;
import com.zenbetra.fragments.TorritraWebsiteFragment;
import com.zenbetra.fragments.LogisticsFragment;
import com.zenbetra.fragments.MyAppointmentFragment;
import com.zenbetra.fragments.NearByFragment;
import com.zenbetra.fragments.NoteListFragment;
import com.zenbetra.fragments.PollsFragment;
import com.zenbetra.fragments.ProgramsFragment;
import com.zenbetra.fragments.QRCodeFragment;
import com.zenbetra.fragments.ScheduleFragment;
import com.zenbetra.fragments.SettingsFragment;
import com.zenbetra.fragments.SpeakerFragment;
import com.zenbetra.fragments.SponsorsFragment;
import com.zenbetra.fragments.SupporterFragment;
import com.zenbetra.fragments.TweetWallFragment;
import com.zenbetra.fragments.VenueMapFragment;
import com.zenbetra.settingsactivity.FaqActivity;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.LinkedInDBHelper;
import com.zenbetra.social.helper.TwitterDBHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.social_detail.CustomPreff;
import com.zenbetra.vcard.VCardFragment;
import com.quabelix.social.async.LogoutAsync;
import com.linkedin.LinkedInHelper;

import java.net.ServerSocket;

/**
 * Activity that owns the drawer and both containers, and is registered as the drawer's listener so
 * item clicks arrive in onDrawerItemSelected.
 */
@SuppressLint("NewApi")
public class HomeActivity extends AppCompatActivity implements
        FragmentDrawer.FragmentDrawerListener {

    /**
     * Public and static, so the drawer can be reached without an instance; onBackPressed uses it
     * to close the left-side drawer before anything else.
     */
    public static DrawerLayout drawer;
    public static FragmentDrawer drawerFragment;
    /**
     * Set to this in onCreate, so it always refers to the most recently created instance of this
     * activity.
     */
    public static Context context;
    /**
     * Routing switch for drawer clicks: 0 sends a click to displayView, any other value sends it
     * to displayView2; logout resets it to 0.
     */
    public static int flag = 0;
    /**
     * Container for main menu screens; displayView and displayView2 each make their own container
     * visible and hide the other, so only one is shown at a time.
     */
    private FrameLayout container_body;

    private FrameLayout container_body2;
    /**
     * Holds the registration and login-type flags that gate several screens and that logout
     * clears.
     */
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    /**
     * String preference store used to copy event ids between keys and to reset login values on
     * logout.
     */
    private GeneralHelper generalHelper;

    public static final int SERVERPORT = 5555;
    private Thread serverThread = null;
    /**
     * Local database whose cached attendee, schedule, speaker and event info tables are emptied on
     * logout.
     */
    private DataBaseHelper dataBaseHelper;
    private Handler updateConverstionHandler;
    private ServerSocket serverSocket;
    private ActivityIndicator activityIndicator;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this comes first in onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be installed as the support action bar before getSupportActionBar is
        // called, or that call returns null.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // On API 16 and later the window draws behind the system bars with a non-translucent
        // status bar, and from API 21 the status bar colour is made transparent so the layout
        // shows through it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            Window w = this.getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.setStatusBarColor(Color.TRANSPARENT);
            }
            // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lays content out beneath the status
            // bar while keeping insets constant when system UI is shown or hidden.
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            w.getDecorView().setSystemUiVisibility(visibility);
        }

        // Assigned before DataBaseHelper is built, because the helper is constructed with this
        // context.
        context = this;
        dataBaseHelper = new DataBaseHelper(context);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // setUp binds the drawer fragment to the layout and toolbar, and setDrawerListener routes
        // its item clicks back to onDrawerItemSelected.
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(this);
        container_body = (FrameLayout) findViewById(R.id.container_body);
        container_body2 = (FrameLayout) findViewById(R.id.container_body2);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(this);
        generalHelper = new GeneralHelper(this);
        activityIndicator = new ActivityIndicator(this);
        // Extras are tested in a fixed order and the first matching key wins; for example, an
        // intent carrying both notification_poll and notification_df opens Polls (8). The action
        // is only consulted when extras exist but hold none of these keys, so an intent with an
        // action and no extras falls to displayView(0).
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("notification_poll")) {
                displayView(8);
            } else if (getIntent().getExtras().containsKey("notification_df")) {
                displayView(55);
            } else if (getIntent().getExtras().containsKey("notification_meeting")) {
                displayView(6);
            } else if (getIntent().getExtras().containsKey("notification_agenda")) {
                displayView(2);
            } else if (getIntent().getExtras().containsKey("assistant")) {
                displayView(1);
            } else if (getIntent().getExtras().containsKey("editprofile")) {
                // Goes through the second menu, so the edit profile screen lands in
                // container_body2 and is shown only when registration is complete; otherwise no
                // fragment is committed.
                displayView2(0);
            } else if (getIntent().getAction()!=null){

                // Action names are compared without regard to case; these first two start a
                // separate activity and commit no fragment in this one.
                if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_MESSAGE")){
                    startActivity(new Intent(this,MessageActivityFragment.class)
                            .putExtra("is_message",true));
                }else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_NOTIFICATION")){

                    startActivity(new Intent(this,NotificationActivityFragment.class)
                            .putExtra("is_message",true));

                }else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_DF")){
                   displayView(55);
                }else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_POLL")){
                   displayView(8);
                }else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_METTING")){
                   displayView(6);
                }else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_FEED")){
                    displayView(1);
                }else if (getIntent().getExtras().containsKey("vcard")) {

                    displayView(7);
                }else {
                    displayView(0);
                }


            } else {
                displayView(0);
            }
        } else {
            displayView(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; when closed, a single back stack entry finishes the
        // activity instead of popping that entry, and any other count uses the default back
        // handling.
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else {
            int backStackEntryCount = getSupportFragmentManager()
                    .getBackStackEntryCount();
            if (backStackEntryCount == 1) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    private static final DialogInterface.OnClickListener OnClickListener = null;

    @Override
    public void onDrawerItemSelected(View view, int position) {
        // Any non-zero flag sends the click to the second menu, so the same drawer position means
        // a different screen depending on flag.
        if (flag == 0) {
            displayView(position);
        } else {
            displayView2(position);
        }
    }

    /**
     * Shows a screen from the main menu by position. Positions 0 to 27 come from the drawer, and
     * 51 to 55 are reached by direct calls. Any other position leaves fragment null, so nothing
     * changes.
     */
    public void displayView(int position) {
        Fragment fragment = null;
        String title = getString(R.string.app_name);
        switch (position) {
            case 0:
                // Copies the main event id into the current event id key before the screen is
                // built; positions 51 to 55 skip this and keep whatever id was saved last, so
                // opening 55 right after 22 keeps the fixed id that case 22 saved.
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new EventInfoFragment();
                title = getString(R.string.title_EventInfo);
                break;
            case 1:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                // Feed, attendees (4) and appointments (6) need completed registration; without it
                // the login screen is started, fragment stays null and the current screen and
                // title are left unchanged.
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new ActivityFeedFragment();
                    title = getString(R.string.title_event_feed);
                } else {
                    startActivity(new Intent(HomeActivity.this, LoginSocial.class));
                }
                break;
            case 2:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new ScheduleFragment();
                title = getString(R.string.title_Schedule);
                break;
            case 3:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new ProgramsFragment();
                title = getString(R.string.title_Programs);
                break;
            case 4:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new AttendeeFragment();
                    title = getString(R.string.title_Attendee);
                } else {
                    startActivity(new Intent(HomeActivity.this, LoginSocial.class));
                }
                break;
            case 5:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new SpeakerFragment();
                title = getString(R.string.title_Speakers);
                break;
            case 6:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new MyAppointmentFragment();
                    title = getString(R.string.title_MyAppointment);
                } else {
                    startActivity(new Intent(HomeActivity.this, LoginSocial.class));
                }
                break;
            case 7:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new VCardFragment();
                title = getString(R.string.title_My_business_card);
                break;
            case 8:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new PollsFragment();
                title = getString(R.string.title_Polls);
                break;
            case 9:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new CommiteeFragment();
                title = getString(R.string.title_Chiefguest);
                break;
            case 10:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new SponsorsFragment();
                title = getString(R.string.title_Partners);
                break;
            case 11:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new SupporterFragment();
                title = getString(R.string.title_Supporter);
                break;
            case 12:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new ExhibitorsFragment();
                title = getString(R.string.title_Exhibitors);
                break;
            case 13:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new EventFeedbackFragment();
                title = getString(R.string.title_event_feedback);
                break;
            case 14:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new VenueMapFragment();
                title = getString(R.string.title_VenueMap);
                break;
            case 15:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new GalleryFragment();
                title = getString(R.string.title_Gallery);
                break;
            case 16:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                // Assigned to a Fragment variable, so FaqActivity is a Fragment subclass and is
                // placed in the container like the others.
                fragment = new FaqActivity();
                title = getString(R.string.title_FAQ);
                break;
            case 17:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new LogisticsFragment();
                title = getString(R.string.title_logistics);
                break;
            case 18:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new DocumentFragment();
                title = getString(R.string.title_Document);
                break;
            case 19:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new ContactFragment();
                title = getString(R.string.title_contact);
                break;
            case 20:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new TweetWallFragment();
                title = getString(R.string.title_TweetWall);
                break;
            case 21:
                //SettingsFragment
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new SettingsFragment();
                title = getString(R.string.title_Settings);
                break;
            case 22:
                //Volunteer activity feed page
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "1498");
                fragment = new ActivityFeedFragment();
                title = getString(R.string.nav_item_volunteer);
                break;
            case 23:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new TorritraWebsiteFragment();
                title = getString(R.string.title_Powered_by_Torritra);
                break;
            case 24:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new QuizFragment();
                title = getString(R.string.title_Quiz);
                break;
            case 25:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new KRAOpinionFragment();
                title = getString(R.string.title_KRAOpinion);
                break;
            case 26:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new BookDiscussionTableFragment();
                title = getString(R.string.title_BookDiscussionTable);
                break;
            case 27:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                fragment = new CaseStudyFragment();
                title = getString(R.string.title_CaseStudy);
                break;
            // Direct-call positions: no event id copy and no registration check, so 52, 53 and 54
            // open the attendee, appointment and poll screens even when the gated cases 4, 6 and 8
            // would redirect to login.
            case 51:
                fragment = new NearByFragment();
                title = getString(R.string.title_NearBy);
                break;
            case 52:
                fragment = new AttendeeFragment();
                title = getString(R.string.title_Attendee);
                break;
            case 53:
                fragment = new MyAppointmentFragment();
                title = getString(R.string.title_MyAppointment);
                break;
            case 54:
                fragment = new PollsFragment();
                title = getString(R.string.title_Polls);
                break;
            case 55:
                fragment = new DiscussionForumFragment();
                title = getString(R.string.title_DiscussionForum);
                break;
            default:
                break;
        }
        if (fragment != null) {
            final Fragment finalFragment = fragment;
            // Hides the second container so a screen opened from the second menu does not stay
            // visible over or beside the new one.
            container_body2.setVisibility(View.GONE);
            container_body.setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            // replace removes whatever fragment container_body held; the transaction is not added
            // to the back stack by this call.
            fragmentTransaction.replace(R.id.container_body, finalFragment);
            fragmentTransaction.commit();
            // Only the event info screen sets its title after a 500 ms delay, the rest set it at
            // once; finalTitle captures the title so the posted runnable can read it.
            if (position == 0) {
                // Created on the UI thread, so the delayed setTitle runs on the main looper.
                Handler handler = new Handler();
                final String finalTitle = title;
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        getSupportActionBar().setTitle(finalTitle);

                    }
                }, 500);
            } else {
                getSupportActionBar().setTitle(title);
            }

        }
    }

    /**
     * Resets every stored login value to its logged-out state, unregisters from GCM, empties the
     * cached event tables, custom preferences, chat history and notification records, and ends the
     * Facebook and LinkedIn sessions. It blanks fcm_token, so callers must read the token before
     * calling it, as logout does.
     */
    private void logoutFromAllAndClearAllData() {
        GCMRegistrar.unregister(this);
        generalHelper.savePreferences("is_user_login_preff", "no");
        generalHelper.savePreferences("logged_in_user_id", "");
        generalHelper.savePreferences("user_community_exist", "0");
        generalHelper.savePreferences("fcm_token","");
        // Clears all four login-type flags so no provider is still marked as signed in after
        // logout.
        usaerLoginPreferenceUtil.setCustomLogin(false);
        usaerLoginPreferenceUtil.setFaceBookLogin(false);
        usaerLoginPreferenceUtil.setTwitterLogin(false);
        usaerLoginPreferenceUtil.setLinkedInLogin(false);
        dataBaseHelper.deleteAttendeeInfo();
        dataBaseHelper.deleteAttendee();
        dataBaseHelper.deleteSchedule();
        dataBaseHelper.deleteSpeaker();
        dataBaseHelper.deleteSpeakerInfo();
        dataBaseHelper.deleteEventInfo();
        CustomPreff customPreff = new CustomPreff(this);
        customPreff.clearAllCustomPreffefence();
        LoginSocial.logOutFromFaceBookNew();
        logOutFromLinkedIn();
        DBHelperUserChat dbHelperUserChat = new DBHelperUserChat(this);
        DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(this);
        LinkedInDBHelper linkedInDBHelper = new LinkedInDBHelper(this);
        TwitterDBHelper twitterDBHelper = new TwitterDBHelper(this);
        dbHelperUserChat.deleteAllUserChatHistoryTableRecord();
        dbHelperEventFestivalNotificationMessage.deleteAllRecordFromTheNotificationDetail();
    }

    /**
     * Clears LinkedIn tokens through the helper, then removes the three stored keys from the
     * LIKEDIN_OAUTH preferences; commit writes synchronously. Any exception is logged and
     * swallowed so the rest of logout still runs.
     */
    private void logOutFromLinkedIn() {
        try {
            LinkedInHelper linkedInHelper = new LinkedInHelper(this);
            linkedInHelper.clearTokens();
            getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE).edit()
                    .remove("token")
                    .remove("tokenSecret")
                    .remove("requestTokenSecret")
                    .commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("m_tag", "ERROR IN logoutFromLinkedIn");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Second menu handler for positions 0 to 4, drawing into container_body2. Positions 0 to 3
     * need completed registration but, unlike displayView, do not redirect to login when it is
     * missing; fragment stays null and nothing changes. Position 4 only shows a confirmation
     * dialog and never yields a fragment.
     */
    private void displayView2(int position) {
        Fragment fragment = null;
        String title = getString(R.string.app_name);
        switch (position) {
            case 0:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new EditProfileFragment();
                    title = getString(R.string.title_EditProfile);
                }
                break;
            case 1:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new NoteListFragment();
                    title = getString(R.string.title_NoteList);
                }
                break;
            case 2:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new QRCodeFragment();
                    title = getString(R.string.nav_item_qrcode);
                }
                break;
            case 3:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new BookmarkListFragment();
                    title = getString(R.string.title_My_Favorites);
                }
                break;
            case 4:
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
                // Logout is offered only with a connection, so the server logout call can be made;
                // offline, an error message is shown and nothing is cleared. A connected but
                // unregistered user gets no dialog.
                if (InternetReachability.hasConnection(this)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                        builder.setTitle("Confirmation");
                        builder.setMessage("Are you sure you want to logout?");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The whole logout runs only on OK; Cancel has no listener and
                                // just dismisses the dialog.
                                logout();
                            }
                        });
                        builder.setNegativeButton("Cancel", null);
                        builder.show();
                    }
                } else {
                    // display error
                    InternetReachability.showConnectionErrorMessage(this);
                }
                break;
            default:
                break;
        }
        if (fragment != null) {
            // Mirror of displayView: shows the second container and hides the main one before
            // replacing its content.
            container_body2.setVisibility(View.VISIBLE);
            container_body.setVisibility(View.GONE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.replace(R.id.container_body2, fragment);
            fragmentTransaction.commit();
            // set the toolbar title
            getSupportActionBar().setTitle(title);

        }
    }

    /**
     * Reads the token first, then starts the server logout with it, and only then clears local
     * data, because logoutFromAllAndClearAllData blanks fcm_token; in the other order the server
     * call would receive an empty string.
     */
    private void logout() {
        String fcmTokenId = generalHelper.loadPreferences("fcm_token");
        new LogoutAsync(HomeActivity.this, fcmTokenId).execute();
        logoutFromAllAndClearAllData();
        // Marks registration as incomplete so gated screens redirect to login on the next visit.
        usaerLoginPreferenceUtil.saveRegisterCompleately(false);
        AppUtill.showLog("Going to SignOut...");
        // Reset so the next drawer click goes to the main menu handler.
        flag = 0;
        Intent intent = new Intent(this, LoginSocial.class);
        // With CLEAR_TOP, if a LoginSocial instance already exists in the task, the activities
        // above it are closed instead of stacking a new copy; this activity does not call finish
        // itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        //Clear all Incomming Notifications
        NotificationManager notifManager= (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, so none remain to reopen screens for the
        // signed-out user.
        notifManager.cancelAll();
    }
}
