/*
 * Shows one event's details screen: name, dates, countdown, venue map, description, a join or
 * ticket button and a floating action menu. When the view is built it paints at once from the
 * event JSON stored in the local database and, when online, fetches fresh detail in the
 * background. The stored copy and each fetched result go through getEventDataOffline, which fills
 * the views and writes event values to shared preferences that the join-button rules and the join
 * flow read back. A child map fragment is redrawn by onMapReady from the lat, lng and address
 * fields set during that parse. Opening the floating menu dims the content and disables the header
 * icons, the join button and map gestures, and several touch listeners, the back key and onResume
 * undo that state.
 */
package com.zenbetra.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.Printer;
import com.welvemex.social.EventAppWebview;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.LoginSocial;
import com.welvemex.social.MessageActivityFragment;
import com.welvemex.social.NotificationActivityFragment;
import com.welvemex.social.R;
import com.welvemex.social.TermsConditionWebView;
import com.welvemex.social.TicketingActivity;
import com.welvemex.social.VersionChecker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torritra.floatingbutton.FloatingActionButton;
import com.torritra.floatingbutton.FloatingActionMenu;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.been.SendCommuntiyJoinEmail;
import com.zenbetra.social.been.SendCommuntiyJoinOTP;
import com.zenbetra.social.been.SideBarInfo;
import com.zenbetra.social.been.TypeHit;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.ws_helper.EventDetailHelper;
import com.quabelix.social.async.GetEventDetailAsync;
import com.quabelix.social.async.GetEventDetailAsyncOffline;
import com.quabelix.social.async.SendJoinCommunityEmailAsync;
import com.quabelix.social.async.SendJoinCommunityOTPAsync;
import com.quabelix.social.async.SideBarDataAsync;
import com.quabelix.social.async.UserHitOnAppAsync;
import com.uber.sdk.android.core.UberSdk;
import com.uber.sdk.android.core.auth.AccessTokenManager;
import com.uber.sdk.android.core.auth.LoginManager;
import com.uber.sdk.android.rides.RequestDeeplink;
import com.uber.sdk.android.rides.RideParameters;
import com.uber.sdk.android.rides.RideRequestActivity;
import com.uber.sdk.android.rides.RideRequestButton;
import com.uber.sdk.core.auth.Scope;
import com.uber.sdk.rides.client.Session;
import com.uber.sdk.rides.client.SessionConfiguration;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that shows the information of the current event.
 */

@SuppressLint({"InlinedApi", "NewApi", "SimpleDateFormat"})
public class EventInfoFragment extends Fragment implements OnClickListener, OnMapReadyCallback, VersionChecker.VersionCheckerResultInterface {
    private final static String CLIENT_ID = "YOUR_UBER_CLIENT_ID";
    private final static String SERVER_TOKEN = "YOUR_UBER_SERVER_TOKEN";
    private static final int WIDGET_REQUEST_CODE = 1234;
    private static final int WIDGET_REQUEST_CODE_UBER = 12345;
    private static final String USER_AGENT_BUTTON = "rides-android-v0.5.4-button";
    // Static, so every instance and other classes see the same value; onCreateView clears it,
    // while onPause and checkVersion set it.
    public static boolean isVersionCheckerRunning = false;
    // Venue coordinates written on each parse and read by onMapReady for the marker and by the map
    // click for the directions intent.
    double lat;
    double lng;
    private RelativeLayout relTopEvent;
    private TextView tvNameEvent;
    private TextView tvDateEvent;
    private TextView tvDetailEvent, tvDetailHead;
    private ImageView ivEventCover;
    private TextView tvLocationEvent;
    private GeneralHelper generalHelper;
    private Typeface typeFace;
    private FloatingActionButton fb_share;
    private FloatingActionButton fb_checkin;
    private FloatingActionButton fb_callcab;
    private FloatingActionButton fb_callevent, fb_download;
    private FloatingActionMenu float_menu;
    private Session session;
    private RideRequestButton blackButton;
    private ImageView ivWebsiteEvent;
    private SupportMapFragment mMapFragment;
    private GoogleMap map;
    private LatLng mLatLang;
    private ImageView ivDrawer;
    private RelativeLayout relEventInfo;
    private RelativeLayout relNotificationBadge, relMessageBadge;
    private TextView tvNotificationCount, tvMessageCount;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private ImageView ivMessage, ivNotification;
    // Enquiry phone and email shown by callDialog; they are replaced only when the event data
    // carries a non-empty value, so an earlier value survives a later blank one.
    private String callEvent = "";
    private String emailEvent = "";
    private boolean dismiss = false;
    // Register interface from event detail helper class
    private GetEventDetailAsync.EventDetailInterface eventDetailInterface = new GetEventDetailAsync.EventDetailInterface() {
        @Override
        public void onGettingDetail(ResuiltInfoItem resultInfo) {
            // Fresh data goes through the same painter as the stored copy; a null result or one
            // without event info is ignored, and the screen keeps what it already shows.
            if (resultInfo != null && resultInfo.getEventInfo() != null) {
                getEventDataOffline(resultInfo);
            }
        }
    };
    private EventDetailHelper eventDetailHelper;
    private TextView tvTimeEvent;
    // Venue address used as the map marker title; it stays null until an address arrives, so a
    // marker drawn before that has no title.
    private String address;
    // Register interface from offline event detail helper class
    private GetEventDetailAsyncOffline.EventDetailInterface eventDetailInterfaceOffline = new GetEventDetailAsyncOffline.EventDetailInterface() {
        @Override
        public void onGettingDetail(ResuiltInfoItem resultInfo) {
            // The refresh result repaints over the version already drawn from the stored JSON.
            if (resultInfo != null && resultInfo.getEventInfo() != null) {
                getEventDataOffline(resultInfo);
            }
        }
    };
    private ImageLoader imageLoader;
    private TextView tvTotalDays;
    private DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage;
    private DBHelperUserChat dbHelperUserChat;
    private String eventName = "";
    private TextView tvPeopleGoingEvent, tvReadMore;
    // Event site passed to the in-app web view; set to null when the data has none, and the
    // website icon is hidden in that case.
    private String website;
    private DataBaseHelper dataBaseHelper;
    private View viewNoConnection;
    // Callback of the join email request; it switches panes in the dialog built by emailOTP, so
    // emailOTP must have run and assigned those pane fields first.
    private SendJoinCommunityEmailAsync.SendJoinEmailInterface sendJoinEmailInterface = new SendJoinCommunityEmailAsync.SendJoinEmailInterface() {
        @Override
        public void onCompleteSendEMail(SendCommuntiyJoinEmail sendCommuntiyJoinEmail) {
            // The status is compared case-insensitively; on anything but success the server
            // message is shown and the email pane stays open for another try.
            if (sendCommuntiyJoinEmail.getStatus().equalsIgnoreCase("Success")) {
                linearEmailPop.setVisibility(View.GONE);
                linearOTPPop.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getActivity(), sendCommuntiyJoinEmail.getMsg().toString().trim(), Toast.LENGTH_LONG).show();
            }
        }
    };
    private Dialog dialogUpdate;
    // Join dialog views, reassigned on every emailOTP call so the async callbacks act on the
    // newest dialog.
    private LinearLayout linearEmailPop, linearOTPPop, linearShadow;
    private TextView tvSendEmail, tvSendOTP, tvEnterEmail, tvOTPVerify, tvTermsEmail, tvReceived, tvGetAnother, tvTermsOTP;
    private EditText etEnterEmail, etEnterOtp;
    private ImageView ivCloseEmail, ivCloseOTP;
    private Button btnJoin;
    // Callback of the OTP check; a status other than success does nothing visible, so the OTP pane
    // stays open.
    private SendJoinCommunityOTPAsync.SendJoinOTPInterface sendJoinOTPInterface = new SendJoinCommunityOTPAsync.SendJoinOTPInterface() {
        @Override
        public void onCompleteSendEMail(SendCommuntiyJoinOTP sendCommuntiyJoinEmail) {
            if (sendCommuntiyJoinEmail.getStatus().equalsIgnoreCase("Success")) {
                // The community flag is saved before the restart so the rebuilt screen reads 1 and
                // the join-button rules hide or relabel the button.
                generalHelper.savePreferences("user_community_exist", "1");
                // Finishing the host and starting the home screen again rebuilds this fragment
                // from scratch instead of patching the current views.
                getActivity().finish();
                startActivity(new Intent(getActivity(), HomeActivity.class));
            }
        }
    };
    private SideBarDataAsync.SideBarData sideBarDataOffline = new SideBarDataAsync.SideBarData() {
        @Override
        public void getSideBarData(SideBarInfo sideBarInfo) {
            // Saved colour and map values are read later by this and other screens. A failed
            // status leaves the old values in place, and a missing or malformed colour the old
            // colour.
            try {
                if (sideBarInfo != null && sideBarInfo.getStatus().equalsIgnoreCase("Success")) {
                    if (FragmentDrawer.isColour(sideBarInfo.getColor()))
                        generalHelper.savePreferences("event_color", sideBarInfo.getColor());
                    generalHelper.savePreferences("event_map", sideBarInfo.getVirtual_map());
                    System.out.println("Map - " + generalHelper.loadPreferences("event_map"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private ScrollView scrollInfo;
    private RideParameters rideParams;
    private AccessTokenManager accessTokenManager;
    private SessionConfiguration configuration;
    private LoginManager loginManager;
    private String latestVersion;
    // Stores the fetched version string under event_version; the popup argument is not read here.
    private VersionChecker.VersionCheckerResultInterface versionCheckerResultInterface = new VersionChecker.VersionCheckerResultInterface() {
        @Override
        public void OnRecieveVersion(String onlineVersion, String popupShow) {
            generalHelper.savePreferences("event_version", onlineVersion);
        }
   };

    // Expand
    // view====================================================================================================
    public static void expand(final View view) {
        // Passes MATCH_PARENT and WRAP_CONTENT as raw measure specs to learn the height the
        // content wants before it is shown.
        view.measure(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        final int targetHeight = view.getMeasuredHeight();
        // The view is shrunk to 1 pixel before it becomes visible, so it does not appear at full
        // size before the animation starts.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each frame sets the height to the target times progress, e.g. 200 px at 0.5
                // gives 100 px; the final frame switches to WRAP_CONTENT so later content changes
                // can still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? RelativeLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the animation framework that layout bounds change on each
                // frame.
                return true;
            }
        };
        // The duration in milliseconds equals the target height in density-independent pixels, so
        // taller views take longer: 300 px at density 2.0 gives 150 ms.
        a.setDuration((int) (targetHeight / view.getContext().getResources()
                .getDisplayMetrics().density));
        view.startAnimation(a);
    }

    // Override
    // methods--------------------------------------------------------------------------------------------------------
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Cleared each time the view is built; onPause and checkVersion set it back to true.
        isVersionCheckerRunning = false;
        // Needed for onCreateOptionsMenu to be called, and that method clears the menu.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_event_information, container, false);
        // Ride SDK session limited to the ride-widgets scope; the same configuration object is
        // reused later by the cab deep link and by the request screen.
        configuration = new SessionConfiguration.Builder()
                .setRedirectUri("https://www.google.co.in/")
                .setClientId(CLIENT_ID)
                .setServerToken(SERVER_TOKEN)
                .setScopes(Arrays.asList(Scope.RIDE_WIDGETS)).build();

        // The SDK is initialised each time the view is created, before any cab request can use it.
        UberSdk.initialize(configuration);
        accessTokenManager = new AccessTokenManager(getActivity());
        // The host is cast to HomeActivity here and in several lifecycle methods, so this fragment
        // works only inside that activity.
        if(((HomeActivity) getActivity()).getSupportActionBar()!=null)
            ((HomeActivity) getActivity()).getSupportActionBar().hide();
        // From Lollipop on, the window draws a transparent status bar and the layout extends under
        // it, so the cover image reaches the top of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        imageLoader = new ImageLoader(getContext());
        // Assigning objects to classes
        // objects------------------------------------------------------------------------------------------------------------------------
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(getActivity());
        eventDetailHelper = new EventDetailHelper(getActivity());
        generalHelper = new GeneralHelper(getActivity());
        // Setting different font style
        // style----------------------------------------------------------------------------------------------------------------
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        // Initializing different UI
        // elements--------------------------------------------------------------------------------------------------------------------------
        dataBaseHelper = new DataBaseHelper(getActivity());
        ivDrawer = (ImageView) view.findViewById(R.id.ivDrawer);
        ivEventCover = (ImageView) view.findViewById(R.id.ivEventCover);
        tvNameEvent = (TextView) view.findViewById(R.id.tvEventName);
        tvDateEvent = (TextView) view.findViewById(R.id.tvDateEvent);
        tvPeopleGoingEvent = (TextView) view.findViewById(R.id.tvPeopleGoing);
        tvTimeEvent = (TextView) view.findViewById(R.id.tvTimeEvent);
        tvTotalDays = (TextView) view.findViewById(R.id.tvDaysRemaining);
        tvLocationEvent = (TextView) view.findViewById(R.id.tvLocation);
        tvDetailHead = (TextView) view.findViewById(R.id.tvDetailHead);
        tvDetailEvent = (TextView) view.findViewById(R.id.tvDetail);
        btnJoin = (Button) view.findViewById(R.id.btnJoin);
        ivNotification = (ImageView) view.findViewById(R.id.ivNotification);
        float_menu = (FloatingActionMenu) view.findViewById(R.id.float_menu);
        ivWebsiteEvent = (ImageView) view.findViewById(R.id.ivWebsiteEvent);
        ivMessage = (ImageView) view.findViewById(R.id.ivMessage);
        relTopEvent = (RelativeLayout) view.findViewById(R.id.relTopEvent);
        viewNoConnection = (View) view.findViewById(R.id.viewNoConnection);
        relNotificationBadge = (RelativeLayout) view.findViewById(R.id.relNotificationBadge);
        relMessageBadge = (RelativeLayout) view.findViewById(R.id.relMessageBadge);
        tvMessageCount = (TextView) view.findViewById(R.id.tvMessageCount);
        tvNotificationCount = (TextView) view.findViewById(R.id.tvNotificationCount);
        tvReadMore = (TextView) view.findViewById(R.id.tvReadMore);
        relEventInfo = (RelativeLayout) view.findViewById(R.id.relEventInfo);
        scrollInfo = (ScrollView) view.findViewById(R.id.scrollInfo);
        // The root view must be focusable and focused to receive the key events handled by the
        // listener below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on key-up keeps one back press from running the handler for both its
                // down and up events.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    // With the menu open, back only closes it and restores the dimmed content and
                    // the disabled controls; map gestures are left as they are here.
                    if (float_menu.isOpened()) {

                        float_menu.close(true);
                        relEventInfo.setAlpha(1.0f);
                        ivDrawer.setClickable(true);
                        ivMessage.setClickable(true);
                        ivWebsiteEvent.setClickable(true);
                        ivNotification.setClickable(true);
                        btnJoin.setClickable(true);
                        float_menu.close(true);

                    } else {
                        // With the menu closed, back asks for confirmation; OK calls
                        // finishAffinity, which finishes this activity and those below it in the
                        // task with the same affinity, and Cancel just dismisses the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                        builder.setTitle("Confirmation");
                        builder.setMessage("Are you sure you want to exit");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                getActivity().finishAffinity();
                            }
                        });
                        builder.setNegativeButton("Cancel", null);
                        builder.show();
                    }
                    // The event is consumed in both branches, so the host activity does not also
                    // handle this back press.
                    return true;
                }
                return false;
            }
        });
        // Touching the cover while the menu is open closes the menu and undoes everything
        // onMenuExpanded disabled, map gestures included.
        ivEventCover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (float_menu.isOpened()) {
                    relEventInfo.setAlpha(1.0f);
                    ivDrawer.setClickable(true);
                    ivMessage.setClickable(true);
                    ivWebsiteEvent.setClickable(true);
                    ivNotification.setClickable(true);
                    btnJoin.setClickable(true);
                    float_menu.close(true);

                    if (map != null) {
                        map.getUiSettings().setAllGesturesEnabled(true);
                        map.getUiSettings().setScrollGesturesEnabled(true);

                    }
                }


                // Returning false lets the touch go on to the view's normal handling.
                return false;
            }
        });

        // Touches on the menu itself also collapse it when open, but this listener leaves map
        // gestures alone; onMenuCollapsed turns them back on.
        float_menu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (float_menu.isOpened()) {
                    relEventInfo.setAlpha(1.0f);
                    ivDrawer.setClickable(true);
                    ivMessage.setClickable(true);
                    ivWebsiteEvent.setClickable(true);
                    ivNotification.setClickable(true);
                    btnJoin.setClickable(true);
                    float_menu.close(true);


                }

 return false;
            }
        });
        // The same reset runs for touches on the info area and, below, on the scroll view, so a
        // tap anywhere on the content closes an open menu.
        relEventInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (float_menu.isOpened()) {
                    relEventInfo.setAlpha(1.0f);
                    ivDrawer.setClickable(true);
                    ivMessage.setClickable(true);
                    ivWebsiteEvent.setClickable(true);
                    ivNotification.setClickable(true);
                    btnJoin.setClickable(true);
                    float_menu.close(true);

                    if (map != null) {
                        map.getUiSettings().setAllGesturesEnabled(true);
                        map.getUiSettings().setScrollGesturesEnabled(true);
                    }
                }


                return false;
            }
        });
        scrollInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (float_menu.isOpened()) {
                    relEventInfo.setAlpha(1.0f);
                    ivDrawer.setClickable(true);
                    ivMessage.setClickable(true);
                    ivWebsiteEvent.setClickable(true);
                    ivNotification.setClickable(true);
                    btnJoin.setClickable(true);
                    float_menu.close(true);

                    if (map != null) {
                        map.getUiSettings().setAllGesturesEnabled(true);
                        map.getUiSettings().setScrollGesturesEnabled(true);
                    }
                }


                return false;
            }
        });


        dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(getActivity());
        dbHelperUserChat = new DBHelperUserChat(getActivity());


        // The map lives in a new child fragment placed in mapInfo; getMapAsync calls onMapReady
        // once the map is usable, which can happen before or after the event data has been parsed.
        mMapFragment = SupportMapFragment.newInstance();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mapInfo, mMapFragment);
        fragmentTransaction.commit();
        mMapFragment.getMapAsync(this);

        fb_share = (FloatingActionButton) view.findViewById(R.id.fb_Share);
        fb_checkin = (FloatingActionButton) view.findViewById(R.id.fb_CheckIn);
        fb_callcab = (FloatingActionButton) view.findViewById(R.id.fb_callcab);
        fb_callevent = (FloatingActionButton) view.findViewById(R.id.fb_call);
        fb_download = (FloatingActionButton) view.findViewById(R.id.fb_download);

        // Menu icons are set in code, over whatever the layout provides.
        fb_share.setImageDrawable(getResources().getDrawable(R.drawable.share_icon_info));
        fb_checkin.setImageDrawable(getResources().getDrawable(R.drawable.checkedin_icon));
        fb_callcab.setImageDrawable(getResources().getDrawable(R.drawable.cab_icon));
        fb_callevent.setImageDrawable(getResources().getDrawable(R.drawable.call_icon_info));
        fb_download.setImageDrawable(getResources().getDrawable(R.drawable.download_icon_white));

        // A tap outside the open menu also closes it, which fires onMenuCollapsed.
        float_menu.setClosedOnTouchOutside(true);
        float_menu.setOnFloatingActionsMenuUpdateListener(new FloatingActionMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // Expanded state: content dimmed to 40 percent opacity, header icons and the join
                // button made unclickable, and map gestures switched off while a map exists.
                relEventInfo.setAlpha(0.4f);
                ivDrawer.setClickable(false);
                ivMessage.setClickable(false);
                ivWebsiteEvent.setClickable(false);
                ivNotification.setClickable(false);
                btnJoin.setClickable(false);

                if (map != null) {
                    map.getUiSettings().setAllGesturesEnabled(false);
                    map.getUiSettings().setScrollGesturesEnabled(false);
                }
            }

            @Override
            public void onMenuCollapsed() {
                // The collapsed state reverses each change made on expansion; the same steps are
                // repeated in the touch listeners, onResume, onMapReady and callDialog, so a
                // change to one should be mirrored in the others.
                relEventInfo.setAlpha(1.0f);
                ivDrawer.setClickable(true);
                ivMessage.setClickable(true);
                ivWebsiteEvent.setClickable(true);
                ivNotification.setClickable(true);
                btnJoin.setClickable(true);
                float_menu.close(true);


                if (map != null) {
                    map.getUiSettings().setAllGesturesEnabled(true);
                    map.getUiSettings().setScrollGesturesEnabled(true);
                }
            }
        });

        btnJoin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unregistered users are sent to the login screen whatever the button says.
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    {
                        System.out.println(btnJoin.getText().toString());
                        // The action depends on the button's visible text, which
                        // getEventDataOffline sets from server values, so these label strings must
                        // match what that method writes.
                        if (btnJoin.getText().equals("JOIN")){
                            // JOIN opens the email and OTP dialog only for a non-ticketed event
                            // with community access set to 1 and the user not yet a member; with
                            // any other combination the tap does nothing.
                            if (generalHelper.loadPreferences("ticketing").equalsIgnoreCase("0") &&
                                    generalHelper.loadPreferences("community_access_once").equalsIgnoreCase("1") && generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("0")) {
                                emailOTP();
                            }

                        }else if(btnJoin.getText().equals("Registration Closed")){
                            Toast.makeText(getActivity(), "Registrations are closed for the event", Toast.LENGTH_SHORT).show();
                        } else{
                            // Any other label, for example BUY MORE TICKETS, opens the ticketing
                            // screen.
                            startActivity(new Intent(getActivity(), TicketingActivity.class));
                        }
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginSocial.class));
                }
            }
        });

        // Applying different font style
        // style-----------------------------------------------------------------------------------------------------------------------------
        tvNameEvent.setTypeface(typeFace, Typeface.BOLD);
        tvDateEvent.setTypeface(typeFace);
        tvPeopleGoingEvent.setTypeface(typeFace);
        tvTimeEvent.setTypeface(typeFace);
        tvLocationEvent.setTypeface(typeFace);
        tvTotalDays.setTypeface(typeFace);

        tvDetailHead.setTypeface(typeFace);
        tvDetailEvent.setTypeface(typeFace);
        tvReadMore.setTypeface(typeFace);

        // Adding listeners
        // listeners----------------------------------------------------------------------------------------------------------------------------------
        tvReadMore.setOnClickListener(this);
        // These clicks are dispatched by view id in onClick below.
        fb_share.setOnClickListener(this);
        fb_checkin.setOnClickListener(this);
        fb_callcab.setOnClickListener(this);
        ivWebsiteEvent.setOnClickListener(this);
        fb_callevent.setOnClickListener(this);
        fb_download.setOnClickListener(this);
        ivDrawer.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ivNotification.setOnClickListener(this);

        //============================= GETTING DATA ===============================//
        String strEventData = dataBaseHelper.getEventDataJSON();

        // Stored event JSON from the local database; text that fails to parse is treated like no
        // stored data, so the screen falls back to a network fetch or to the no-connection view.
        JSONObject jsonData = null;
        if (strEventData != null) {
            try {
                jsonData = new JSONObject(strEventData);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonData = null;
            }
        }

        // Four cases: no stored data and online fetches and paints when the result arrives; no
        // stored data and offline shows the no-connection view; stored data paints at once, and
        // when online a refresh fetch repaints it later.
        if(jsonData == null) {
            if (InternetReachability.hasConnection(getActivity())) {
                relEventInfo.setVisibility(View.VISIBLE);
                float_menu.setVisibility(View.VISIBLE);
                relTopEvent.setVisibility(View.VISIBLE);
                viewNoConnection.setVisibility(View.GONE);
                ivDrawer.setVisibility(View.VISIBLE);
                ivMessage.setVisibility(View.VISIBLE);
                ivNotification.setVisibility(View.VISIBLE);
                // Runs on the thread pool rather than the default serial executor, so it does not
                // wait behind other AsyncTasks.
                new GetEventDetailAsync(getContext(), eventDetailInterface, getEventDetail()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else {
                // Content, menu and header icons are hidden; the drawer icon and the top area keep
                // whatever visibility they already had.
                relEventInfo.setVisibility(View.GONE);
                float_menu.setVisibility(View.GONE);
                ivWebsiteEvent.setVisibility(View.GONE);
                ivMessage.setVisibility(View.GONE);
                ivNotification.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.VISIBLE);
                InternetReachability.showConnectionErrorMessage(getActivity());
            }
        } else{

                    if (InternetReachability.hasConnection(getActivity())) {
                        // A parse failure is only logged; resultInfo then has no event info, and
                        // getEventDataOffline paints nothing.
                        ResuiltInfoItem resultInfo = new ResuiltInfoItem();
                        try {
                            resultInfo.setEventInfo(eventDetailHelper.parceAndGetEventInfo(jsonData));


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Painting from the stored copy first fills the screen without waiting for
                        // the network.
                        getEventDataOffline(resultInfo);
                        relEventInfo.setVisibility(View.VISIBLE);
                        float_menu.setVisibility(View.VISIBLE);
                        relTopEvent.setVisibility(View.VISIBLE);
                        viewNoConnection.setVisibility(View.GONE);
                        ivDrawer.setVisibility(View.VISIBLE);
                        // This runs after the paint, so the website icon stays hidden until the
                        // refresh result repaints, even when the stored data has a website.
                        ivWebsiteEvent.setVisibility(View.GONE);
                        ivMessage.setVisibility(View.VISIBLE);

                        ivNotification.setVisibility(View.VISIBLE);
                        // The refresh result arrives through eventDetailInterfaceOffline and
                        // repaints over the stored version.
                        new GetEventDetailAsyncOffline(getContext(), eventDetailInterfaceOffline, getEventDetail()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                    } else {
                        // Offline with stored data: the website icon is hidden before painting
                        // here, so getEventDataOffline can show it again when a website is
                        // present.
                        relEventInfo.setVisibility(View.VISIBLE);
                        float_menu.setVisibility(View.VISIBLE);
                        relTopEvent.setVisibility(View.VISIBLE);
                        viewNoConnection.setVisibility(View.GONE);
                        ivDrawer.setVisibility(View.VISIBLE);
                        ivWebsiteEvent.setVisibility(View.GONE);
                        ivMessage.setVisibility(View.VISIBLE);
                        ivNotification.setVisibility(View.VISIBLE);
                        ResuiltInfoItem resultInfo = new ResuiltInfoItem();
                        try {
                            resultInfo.setEventInfo(eventDetailHelper.parceAndGetEventInfo(jsonData));


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getEventDataOffline(resultInfo);

                    }

                }

        // The sidebar fetch saves the event's event_color. On a first run, the colours used above
        // are still the app's own (ChatApplication) at that point.
        if (InternetReachability.hasConnection(getActivity()))
            new SideBarDataAsync(getActivity(), sideBarDataOffline).execute();

        return view;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The action bar is hidden again at attach, start and resume as well as in onCreateView.
        if(((HomeActivity) getActivity()).getSupportActionBar()!=null)
            ((HomeActivity) getActivity()).getSupportActionBar().hide();


    }

    @Override
    public void onStart() {
        super.onStart();
        if(((HomeActivity) getActivity()).getSupportActionBar()!=null)
            ((HomeActivity) getActivity()).getSupportActionBar().hide();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Removing every item leaves this screen with no options menu of its own.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

		 /* Take appropriate action for each action item click*/

        if (id == R.id.df_search) {
            // search action
            return true;
        }

        // Toggles the add item's icon between plus and cancel; drawables are compared by constant
        // state because each getDrawable call returns a new object.
        if (id == R.id.df_add) {
            Drawable btnBg = item.getIcon();
            Drawable plusIcon = getContext().getResources().getDrawable(R.drawable.plus_icon);
            if (btnBg.getConstantState().equals(plusIcon.getConstantState())) {

                item.setIcon(R.drawable.cancel_icon);
            } else {
                item.setIcon(R.drawable.plus_icon);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        // On resume the action bar is hidden, onMapReady is requested again to redraw the marker,
        // and the menu is closed with the dimmed content and controls restored.
        super.onResume();
        if(((HomeActivity) getActivity()).getSupportActionBar()!=null)
            ((HomeActivity) getActivity()).getSupportActionBar().hide();
        mMapFragment.getMapAsync(this);
        relEventInfo.setAlpha(1.0f);
        ivDrawer.setClickable(true);
        ivMessage.setClickable(true);
        ivWebsiteEvent.setClickable(true);
        ivNotification.setClickable(true);
        btnJoin.setClickable(true);
        float_menu.close(true);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvReadMore:
                // A line cap above 5 means the text is expanded, so the tap collapses it to 5
                // lines with the label MORE; otherwise it expands to unlimited lines with LESS.
                if (tvDetailEvent.getMaxLines() > 5) {
                    tvDetailEvent.setMaxLines(5);
                    tvReadMore.setText("MORE");
                    tvReadMore.setTypeface(typeFace);
                } else {
                    tvDetailEvent.setMaxLines(Integer.MAX_VALUE);
                    tvReadMore.setText("LESS");
                    tvReadMore.setFocusableInTouchMode(true);
                    tvDetailEvent.setFocusableInTouchMode(true);
                    tvReadMore.setTypeface(typeFace);
                }

                break;

            case R.id.ivDrawer:
                // Uses the static drawer held by HomeActivity, so the host must have created it
                // before this click.
                HomeActivity.drawer.openDrawer(Gravity.LEFT);
                break;
            case R.id.ivMessage:
                // Messages and notifications need a completed registration, otherwise the login
                // screen opens; opening the list hides the badge at once without waiting for a
                // recount.
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    startActivity(new Intent(getActivity(), MessageActivityFragment.class).putExtra("is_message", true));
                    relMessageBadge.setVisibility(View.GONE);
                } else
                    startActivity(new Intent(getActivity(), LoginSocial.class));
                break;

            case R.id.ivNotification:
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    startActivity(new Intent(getActivity(), NotificationActivityFragment.class).putExtra("is_message", true));
                    relNotificationBadge.setVisibility(View.GONE);
                } else
                    startActivity(new Intent(getActivity(), LoginSocial.class));
                break;

            case R.id.ivWebsiteEvent:
                // Logs a website-click hit for the current event id, then opens the site in the
                // in-app web view with a fixed title.
                new UserHitOnAppAsync(getActivity(), generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM), false, TypeHit.event_website_click).execute();
                Intent intentWeb = new Intent(getActivity(), EventAppWebview.class);
                intentWeb.putExtra("event_app_website_url_pref", website);
                intentWeb.putExtra("title_webview", "Event Website");
                startActivity(intentWeb);


                break;
            case R.id.fb_callcab:
                // The cab action first shows a notice, and the request starts only after Continue.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                builder.setMessage("Not your company provided transport");
                builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // If the rider app package is installed, the SDK opens it through a deep
                        // link with the session and ride parameters; otherwise the SDK's own ride
                        // request screen is used.
                        boolean appInstalled = appInstalledOrNot("com.ubercab");
                        if (appInstalled) {
                            RequestDeeplink deeplink = new RequestDeeplink.Builder(getActivity())
                                    .setSessionConfiguration(configuration)
                                    .setRideParameters(rideParams)
                                    .build();

                            deeplink.execute();
                        } else {
                            final Intent intent = RideRequestActivity.newIntent(
                                    getActivity(),
                                    rideParams,
                                    configuration,
                                    SERVER_TOKEN);
                            // Started from the activity, not the fragment, so the result goes to
                            // the host activity's onActivityResult under WIDGET_REQUEST_CODE_UBER.
                            getActivity().startActivityForResult(intent, WIDGET_REQUEST_CODE_UBER);
                        }


                    }
                });
                builder.setNegativeButton("Cancel", null);
                builder.show();

                break;

            case R.id.fb_Share:
                shareTextImage();
                break;

            case R.id.fb_CheckIn:
                startActivity(new Intent(getActivity(), Printer.class));
                break;


            case R.id.fb_call:
                // The dialog uses callEvent and emailEvent as last set by getEventDataOffline.
                callDialog();
                break;
            default:
                break;
        }
    }

    // Counts the large and extra-large screen size classes as tablets; 4 is the platform's
    // extra-large size value. An exception while reading the configuration yields false, so the
    // device is treated as a phone.
    public boolean isTablet(Context context) {
        try {
            boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
            boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
            return (xlarge || large);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    // Runs the check only when online; its result is stored under event_version by
    // versionCheckerResultInterface, and the flag raised here is not lowered by that callback.
    private void checkVersion() {
        if (InternetReachability.hasConnection(getContext())) {
            isVersionCheckerRunning = true;
            VersionChecker versionChecker = new VersionChecker(getContext(), versionCheckerResultInterface);
            versionChecker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Getting data from offline class
     *
     * @param resultInfo contains event data from server
     */
    private void getEventDataOffline(final ResuiltInfoItem resultInfo) {
        // Called with the stored copy and again with each fetched result, so each step must be
        // safe to repeat. View texts are mostly updated only when a value is present, while
        // preference flags fall back to defaults when a value is missing.
        if (resultInfo != null && resultInfo.getEventInfo() != null) {
            System.out.println("IsContact --- "+resultInfo.getEventInfo().getIsContact());
            // Only the string 0 or a null value hides the call button; any other value, an empty
            // string included, shows it. The choice is also saved as the isContact preference.
            if(resultInfo.getEventInfo().getIsContact()!=null) {
                if (resultInfo.getEventInfo().getIsContact().equalsIgnoreCase("0")) {
                    generalHelper.saveBoolPreferences("isContact", false);
                    fb_callevent.setVisibility(View.GONE);
                } else {
                    fb_callevent.setVisibility(View.VISIBLE);
                    generalHelper.saveBoolPreferences("isContact", true);
                }
            }else{
                generalHelper.saveBoolPreferences("isContact", false);
                fb_callevent.setVisibility(View.GONE);
            }

            // The website icon follows whether a non-empty website is present.
            if(resultInfo.getEventInfo().getWebsite() == null || resultInfo.getEventInfo().getWebsite().equalsIgnoreCase(""))
                ivWebsiteEvent.setVisibility(View.GONE);
            else
                ivWebsiteEvent.setVisibility(View.VISIBLE);

            // Each flag here is saved as the server value, or as 0 when null or empty; the logo
            // defaults to an empty string instead.
            if(resultInfo.getEventInfo().getTicketing()!=null) {
                if (!resultInfo.getEventInfo().getTicketing().equalsIgnoreCase("")) {
                    generalHelper.savePreferences("ticketing", resultInfo.getEventInfo().getTicketing());
                } else
                    generalHelper.savePreferences("ticketing", "0");
            }else
                generalHelper.savePreferences("ticketing", "0");
            if(resultInfo.getEventInfo().getLogoImage()!=null) {
                if (!resultInfo.getEventInfo().getLogoImage().equalsIgnoreCase("")) {
                    generalHelper.savePreferences("event_logo", resultInfo.getEventInfo().getLogoImage());

                } else
                    generalHelper.savePreferences("event_logo", "");
            }else
                generalHelper.savePreferences("event_logo", "");

            // community_access_once and user_community_exist are the inputs the JOIN tap check in
            // the join button listener reads.
            if(resultInfo.getEventInfo().getCommunityAccessCode()!=null) {
                if (!resultInfo.getEventInfo().getCommunityAccessCode().equalsIgnoreCase("")) {
                    generalHelper.savePreferences("community_access_once", resultInfo.getEventInfo().getCommunityAccessCode());

                } else
                    generalHelper.savePreferences("community_access_once", "0");
            }else
                generalHelper.savePreferences("community_access_once", "0");

            // transact_once is one of the three inputs to the join-button rules further down.
            if(resultInfo.getEventInfo().getTransactOnce()!=null) {
                if (!resultInfo.getEventInfo().getTransactOnce().equalsIgnoreCase("")) {
                    generalHelper.savePreferences("transact_once", resultInfo.getEventInfo().getTransactOnce());

                } else
                    generalHelper.savePreferences("transact_once", "0");
            }else
                generalHelper.savePreferences("transact_once", "0");

            if(resultInfo.getEventInfo().getUserCommunityExist()!=null) {
                if (!resultInfo.getEventInfo().getUserCommunityExist().equalsIgnoreCase("")) {
                    generalHelper.savePreferences("user_community_exist", resultInfo.getEventInfo().getUserCommunityExist());

                } else
                    generalHelper.savePreferences("user_community_exist", "0");
            }else
                generalHelper.savePreferences("user_community_exist", "0");


            // The venue map defaults to the string 0, not an empty string, when absent.
            if(resultInfo.getEventInfo().getVenue_map()!=null) {
                if (!resultInfo.getEventInfo().getVenue_map().equalsIgnoreCase("")) {
                    generalHelper.savePreferences("event_venue_map", resultInfo.getEventInfo().getVenue_map());
                } else
                    generalHelper.savePreferences("event_venue_map", "0");
            }else
                generalHelper.savePreferences("event_venue_map", "0");

            // Coordinates are copied here, before the map redraw near the end of this method reads
            // them.
            lat = resultInfo.getEventInfo().getLat();
            lng = resultInfo.getEventInfo().getLng();
            if(resultInfo.getEventInfo().getWebsite()!=null) {
                if (!resultInfo.getEventInfo().getWebsite().equalsIgnoreCase("")) {
                    website = resultInfo.getEventInfo().getWebsite();
                } else
                    website = null;
            }else
                website = null;

            // The message badge shows only for registered users with a positive count: 3 shows the
            // badge with 3, while 0 or an empty value hides it. A non-numeric count makes parseInt
            // throw out of this method and skips everything after it.
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {

                if (resultInfo.getEventInfo().getMsg_count() != null && !resultInfo.getEventInfo().getMsg_count().isEmpty()) {
                    int newMessageCount = Integer.parseInt(resultInfo.getEventInfo().getMsg_count());
                    if (newMessageCount > 0) {
                        relMessageBadge.setVisibility(View.VISIBLE);
                        tvMessageCount.setText(String.valueOf(newMessageCount));
                    } else
                        relMessageBadge.setVisibility(View.GONE);
                } else
                    relMessageBadge.setVisibility(View.GONE);

            } else
                relMessageBadge.setVisibility(View.GONE);
            // The notification count is not parsed: the exact string 0 hides the badge, and any
            // other non-empty text, such as 12, is shown as it is.
            if (resultInfo.getEventInfo().getNoti_count() != null) {
                 if (!resultInfo.getEventInfo().getNoti_count().isEmpty()) {

                    if (resultInfo.getEventInfo().getNoti_count().equalsIgnoreCase("0")) {
                        relNotificationBadge.setVisibility(View.GONE);
                    } else {
                        relNotificationBadge.setVisibility(View.VISIBLE);
                        tvNotificationCount.setText(resultInfo.getEventInfo().getNoti_count().toString());
                    }
                 } else
                     relNotificationBadge.setVisibility(View.GONE);
            } else
                relNotificationBadge.setVisibility(View.GONE);


            // The phone enquiry is also saved as event_inquiry_call; a blank value keeps the
            // previous number and preference.
            if(resultInfo.getEventInfo().getPhoneEnquiry()!=null && !resultInfo.getEventInfo().getPhoneEnquiry().equalsIgnoreCase("")){
                callEvent = resultInfo.getEventInfo().getPhoneEnquiry();
                generalHelper.savePreferences("event_inquiry_call",callEvent);
            }

            if(resultInfo.getEventInfo().getEmailEnquiry()!=null && !resultInfo.getEventInfo().getEmailEnquiry().equalsIgnoreCase("")){

                emailEvent = resultInfo.getEventInfo().getEmailEnquiry().toString();
            }

            // Name, description and address update their views and preferences only when present,
            // so a blank field keeps the text already on screen.
            if (resultInfo.getEventInfo().getEventName() != null && !resultInfo.getEventInfo().getEventName().toString().equalsIgnoreCase("")) {
                tvNameEvent.setText(resultInfo.getEventInfo().getEventName());
                generalHelper.savePreferences("event_name", tvNameEvent.getText().toString());


            }

            if (resultInfo.getEventInfo().getEventDescription() != null && !resultInfo.getEventInfo().getEventDescription().toString().equalsIgnoreCase("")) {
                String detail = resultInfo.getEventInfo().getEventDescription();
                // The description is HTML rendered through Html.fromHtml, while the raw markup is
                // what gets saved.
                tvDetailEvent.setText(Html.fromHtml(detail));
                generalHelper.savePreferences("event_about", resultInfo.getEventInfo().getEventDescription());
            }

            // Raw date strings are saved whenever they are non-null, even when empty.
            if(resultInfo.getEventInfo().getEventDate()!=null)
                generalHelper.savePreferences("event_start_date", resultInfo.getEventInfo().getEventDate());
            if(resultInfo.getEventInfo().getEventEndDate()!=null)
                generalHelper.savePreferences("event_end_date", resultInfo.getEventInfo().getEventEndDate());

            if (resultInfo.getEventInfo().getStart_time_mili() != null && !resultInfo.getEventInfo().getStart_time_mili().toString().equalsIgnoreCase("")) {


                // The end millis is parsed only when the start millis is present. A missing or
                // empty end value falls back to the start; a non-numeric one throws here.
                long date = Long.parseLong(resultInfo.getEventInfo().getStart_time_mili());
                String endMili = resultInfo.getEventInfo().getEnd_time_mili();
                long endDate = (endMili != null && !endMili.isEmpty()) ? Long.parseLong(endMili) : date;
                generalHelper.savePreferences("event_start_date_milli", resultInfo.getEventInfo().getStart_time_mili());
                generalHelper.savePreferences("event_end_date_milli", String.valueOf(endDate));

                // The day-of-month numbers pick the ordinal suffixes, e.g. 22 gives nd and 12
                // gives th.
                String day = (String) DateFormat.format("dd", date);
                String endDay = (String) DateFormat.format("dd", endDate);
                int actualDate = Integer.parseInt(day);
                int actualEndDate = Integer.parseInt(endDay);

                String dateFormat = getDayNumberSuffix(actualDate);
                String dateEndFormat = getDayNumberSuffix(actualEndDate);

                // The dd formatter zero-pads, so day 5 shows as 05; month and year are taken from
                // the end date only.
                SimpleDateFormat formatter = new SimpleDateFormat("dd");
                SimpleDateFormat formatterSecond = new SimpleDateFormat("MMMM, yyyy");

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date);

                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTimeInMillis(endDate);

                String strDate = formatter.format(calendar.getTime());
                String strDateEnd = formatter.format(calendarEnd.getTime());
                String mthYear = formatterSecond.format(calendarEnd.getTime());

                // The same start and end day shows one day, e.g. 05th followed by month and year;
                // different days show a range such as 05th - 07th followed by the end's month and
                // year. Only day numbers are compared, so two different months with the same day
                // number show as a single day.
                if (strDate.equalsIgnoreCase(strDateEnd)) {
                    tvDateEvent.setText(strDate + dateFormat + " " + mthYear);
                } else
                    tvDateEvent.setText(strDate + dateFormat + " - " + strDateEnd + dateEndFormat + " " + mthYear);


                // The rendered date label, not the millis, is saved as event_date.
                generalHelper.savePreferences("event_date", tvDateEvent.getText().toString());


            }

           // The attendee count appears only above 100: 150 gives 150 People Going, while 100 or
           // less leaves the text the view already had. A non-numeric count throws from parseInt.
           if (resultInfo.getEventInfo().getAttendee_count() != null && !resultInfo.getEventInfo().getAttendee_count().toString().equalsIgnoreCase("") && Integer.parseInt(resultInfo.getEventInfo().getAttendee_count().toString()) > 100) {
                tvPeopleGoingEvent.setText(resultInfo.getEventInfo().getAttendee_count() + " People Going");


            }




            if (resultInfo.getEventInfo().getAddress() != null && !resultInfo.getEventInfo().getAddress().toString().equalsIgnoreCase("")) {
                tvLocationEvent.setText(resultInfo.getEventInfo().getAddress());
                address = resultInfo.getEventInfo().getAddress().toString();
                generalHelper.savePreferences("event_address", tvLocationEvent.getText().toString());

            }
            // Redraws the marker with the new coordinates and address if the map is already ready;
            // otherwise onMapReady uses them when the map arrives.
            if (map != null)
                onMapReady(map);
            // Join-button rules over user_community_exist, transact_once and ticketing: 1,0,0 and
            // 1,1,1 hide the button; 1,0,1 shows BUY MORE TICKETS; 0,0,1, 0,0,0, empty,0,0,
            // empty,0,1 and 0,1,1 use the server's button name. Any other combination leaves the
            // button as it was, and no rule here makes a hidden button visible again.
            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1") && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0") && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("0"))
                btnJoin.setVisibility(View.GONE);

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1") && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("1") && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1"))
                btnJoin.setVisibility(View.GONE);

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1") && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0") && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1"))
                btnJoin.setText("BUY MORE TICKETS");

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("0") && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0") && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1"))
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());
            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("0") && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0") && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("0"))
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("") && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0") && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("0"))
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());
            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("") && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0") && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1"))
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("0") && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("1") && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1"))
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1") && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("1") && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1"))
                btnJoin.setVisibility(View.GONE);


            // Time label from the start millis, e.g. a Friday start at 19:30 gives Friday at 07:30
            // PM; the time uses US English while the weekday name uses the device locale.
            if (resultInfo.getEventInfo().getStart_time_mili() != null && !resultInfo.getEventInfo().getStart_time_mili().toString().equalsIgnoreCase("")) {

                long date = Long.parseLong(resultInfo.getEventInfo().getStart_time_mili());
                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date);
                String strTime = formatter.format(calendar.getTime());

                long dateDay = Long.parseLong(resultInfo.getEventInfo().getStart_time_mili());
                SimpleDateFormat formatterDay = new SimpleDateFormat("EEEE");

                Calendar calendarDay = Calendar.getInstance();
                calendarDay.setTimeInMillis(dateDay);
                String strDay = formatterDay.format(calendarDay.getTime());
                tvTimeEvent.setText(strDay + " at " + strTime);


            }

            // The countdown needs both start and end millis, though only the start is read; a
            // start that is not in the future empties the label.
            if (resultInfo.getEventInfo().getStart_time_mili() != null && resultInfo.getEventInfo().getEnd_time_mili() != null && !resultInfo.getEventInfo().getStart_time_mili().toString().equalsIgnoreCase("") && !resultInfo.getEventInfo().getEnd_time_mili().toString().equalsIgnoreCase("")) {
                long currentTime = System.currentTimeMillis();

                long date = Long.parseLong(resultInfo.getEventInfo().getStart_time_mili());
                if (date > currentTime) {

                    long between = date - currentTime;

                    // Days and hours are truncated, not rounded: 36 hours ahead is 1.5 days, shown
                    // as 1 Day; 5 hours ahead is 0 days, so the hour branch shows 5 hours to go;
                    // 30 minutes ahead shows 0 hours to go; 3.9 days shows 3 Days to go.
                    float diff = between / (1000f * 60 * 60 * 24);

                    int diffDay = (int) diff;

                    String remDay = Integer.toString(diffDay);


                    float diffHours = between / (1000f * 60 * 60);
                    int diffHour = (int) diffHours;

                    if (remDay.equalsIgnoreCase("1"))
                        tvTotalDays.setText(remDay + " Day");
                    else if(remDay.equalsIgnoreCase("0")){

                        if(Integer.toString(diffHour).equalsIgnoreCase("1"))
                            tvTotalDays.setText(Integer.toString(diffHour) + " hour to go");
                        else
                            tvTotalDays.setText(Integer.toString(diffHour) + " hours to go");
                    }
                    else
                        tvTotalDays.setText(remDay + " Days to go");
                } else {
                    tvTotalDays.setText("");
                }

            }

            System.out.println("event info color -- "+generalHelper.loadPreferences("event_color"));

            // Color.parseColor throws on an empty or malformed event_color, and the catch then
            // skips each remaining colour call, so those views keep their layout colours.
            try {
                tvReadMore.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                btnJoin.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                float_menu.setMenuButtonColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
                float_menu.setMenuButtonColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
                tvDateEvent.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                tvTotalDays.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

                fb_callcab.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
                fb_callevent.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
                fb_download.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
                fb_checkin.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
                fb_share.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));


                fb_callcab.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
                fb_callevent.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
                fb_download.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
                fb_checkin.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
                fb_share.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The cover is loaded from the thumbnail base URL plus the image name, with the
            // default cover resource handed to the loader.
            if (resultInfo.getEventInfo().getCoverImage() != null) {
                try {
                    imageLoader.DisplayImage(UtilityEventApp.URL_COVERIMAGE_EVENT_THUMB + resultInfo.getEventInfo().getCoverImage(), ivEventCover, false, new ProgressBar(getActivity()), false, R.drawable.cover_image_default);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // The description is set again when available; on phones the line count is checked in
            // a posted runnable, because getLineCount is only valid after the text has been laid
            // out.
            if (resultInfo.getEventInfo().isDescriptionAvailable()) {
                tvDetailEvent.setText(Html.fromHtml(resultInfo.getEventInfo().getEventDescription() + ""));
                if (!isTablet(getActivity())){
                    tvDetailEvent.post(new Runnable() {
                        @Override
                        public void run() {
                            // More than 5 lines collapses the text to 5 and shows the MORE link,
                            // matching the toggle in onClick; otherwise the link is hidden.
                            // Tablets skip this and keep the full text.
                            if (tvDetailEvent.getLineCount() > 5) {
                                tvDetailEvent.setMaxLines(5);
                                tvReadMore.setVisibility(View.VISIBLE);
                            }  else
                                tvReadMore.setVisibility(View.GONE);

                        }
                    });
                }

            }


        }


    }

    // Checks installation by asking the package manager for the package; NameNotFoundException
    // means it is not installed and is logged.
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Dialog for showing listing of calling phone and email.
     */
    private void callDialog() {
        // Builds a new full-screen dialog on each call; the phone or email row is hidden when its
        // value is empty.
        relEventInfo.setAlpha(1.0f);

        final Dialog dialogCall = new Dialog(getActivity());
        dialogCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // requestWindowFeature has to run before setContentView, which the platform enforces by
        // throwing.
        dialogCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCall.setContentView(R.layout.dialog_layout_call);
        dialogCall.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogCall.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Initializing different UI elements

        final TextView tvCallEvent = (TextView) dialogCall.findViewById(R.id.tvCallEvent);
        final TextView tvEmailEvent = (TextView) dialogCall.findViewById(R.id.tvEmailEvent);
        final ImageView ivCallEvent = (ImageView) dialogCall.findViewById(R.id.ivCallEvent);
        final ImageView ivEmailEvent = (ImageView) dialogCall.findViewById(R.id.ivEmailEvent);
        final RelativeLayout relNoteLayout = (RelativeLayout) dialogCall.findViewById(R.id.relNoteLayout);


        // Touching the note area closes the dialog and restores the fragment's controls; returning
        // false lets the touch continue.
        relNoteLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (dialogCall.isShowing()) {
                    dialogCall.dismiss();
                    relEventInfo.setAlpha(1.0f);
                    ivDrawer.setClickable(true);
                    ivMessage.setClickable(true);
                    ivWebsiteEvent.setClickable(true);
                    ivNotification.setClickable(true);
                    btnJoin.setClickable(true);
                    float_menu.close(true);
                }

                return false;
            }
        });

        // Apply different font style
        // style---------------------------------------------------------------------------------------------------

        tvCallEvent.setTypeface(typeFace);
        tvEmailEvent.setTypeface(typeFace);

        if (callEvent.equalsIgnoreCase("") || callEvent == null) {
            tvCallEvent.setVisibility(View.GONE);
            ivCallEvent.setVisibility(View.GONE);
        } else {
            tvCallEvent.setText(callEvent);
        }

        if (emailEvent.equalsIgnoreCase("") || emailEvent == null) {
            tvEmailEvent.setVisibility(View.GONE);
            ivEmailEvent.setVisibility(View.GONE);
        } else {
            tvEmailEvent.setText(emailEvent);
        }

        // Applying on click
        // listeners-----------------------------------------------------------------------------------------------


        tvCallEvent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the number starts ACTION_CALL with the shown text as the tel target,
                // which places the call directly instead of opening the dialer.
                Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvCallEvent.getText().toString()));
                startActivity(call);
            }
        });

        tvEmailEvent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The email row opens a chooser for a send intent addressed to the shown enquiry
                // email.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                String[] to = {tvEmailEvent.getText().toString()};
                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                emailIntent.setType("message/rfc822");

                startActivity(Intent.createChooser(emailIntent, "Send Email"));
            }
        });

        dialogCall.show();

        // The menu is closed right after the dialog opens, so it is not still open when the dialog
        // goes away.
        ivDrawer.setClickable(true);
        float_menu.close(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag stays raised while the fragment is paused, and onCreateView clears it when the
        // view is built again.
        isVersionCheckerRunning = true;
    }

    /**
     * Share name, date and address details of event.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void shareTextImage() {
        // Shares plain text built from what the views show now, so it reflects the last painted
        // data, or empty labels if nothing was loaded.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // FLAG_ACTIVITY_NEW_DOCUMENT needs Lollipop, which is why this method carries the
        // target-API annotation.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Event Detail");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "Event Name: " + tvNameEvent.getText().toString() + "\nEvent Date: " + tvDateEvent.getText().toString() +"\nEvent Address: " + tvLocationEvent.getText().toString() + '\n' + '\n' + "Join the event to network with people coming to the event." + '\n' + "https://play.google.com/store/apps/details?id=com.welvemex.social");
        startActivity(Intent.createChooser(sharingIntent, "Share!"));
        // Restores full opacity and closes the menu after the chooser is launched.
        relEventInfo.setAlpha(1.0f);
        float_menu.close(true);
    }

    // Providing suffix to day
    // number--------------------------------------------------------------------------------------------------
    private String getDayNumberSuffix(int day) {
        // Days 11 to 13 always take th (11th, 12th, 13th) before the last-digit rule, which gives
        // st, nd and rd for 1, 2 and 3 and th otherwise, e.g. 21st, 22nd, 23rd, 24th.
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    // Builds the two-pane join dialog: the email pane requests a code, the success callback swaps
    // to the OTP pane, and that pane's submit sends the same email with the code.
    private void emailOTP() {
        final Dialog dialogEmailOtp = new Dialog(getActivity());
        dialogEmailOtp.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogEmailOtp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEmailOtp.setContentView(R.layout.layout_dialog_otp_join);
        dialogEmailOtp.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogEmailOtp.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Initializing different UI elements
        // elements---------------------------------------------------------------------------------------

        linearEmailPop = (LinearLayout) dialogEmailOtp.findViewById(R.id.linearEmailPop);
        linearOTPPop = (LinearLayout) dialogEmailOtp.findViewById(R.id.linearOTPPop);
        linearShadow = (LinearLayout) dialogEmailOtp.findViewById(R.id.linearShadow);
        tvSendEmail = (TextView) dialogEmailOtp.findViewById(R.id.tvSendEmail);
        tvSendOTP = (TextView) dialogEmailOtp.findViewById(R.id.tvSendOTP);
        tvEnterEmail = (TextView) dialogEmailOtp.findViewById(R.id.tvEnterEmail);
        tvOTPVerify = (TextView) dialogEmailOtp.findViewById(R.id.tvOTPVerify);
        tvTermsEmail = (TextView) dialogEmailOtp.findViewById(R.id.tvTermsEmail);
        tvReceived = (TextView) dialogEmailOtp.findViewById(R.id.tvReceived);
        tvGetAnother = (TextView) dialogEmailOtp.findViewById(R.id.tvGetAnother);
        tvTermsOTP = (TextView) dialogEmailOtp.findViewById(R.id.tvTermsOTP);
        ivCloseEmail = (ImageView) dialogEmailOtp.findViewById(R.id.ivCloseEmail);
        ivCloseOTP = (ImageView) dialogEmailOtp.findViewById(R.id.ivCloseOTP);
        etEnterEmail = (EditText) dialogEmailOtp.findViewById(R.id.etEnterEmail);
        etEnterOtp = (EditText) dialogEmailOtp.findViewById(R.id.etEnterOtp);
        // Prefilled with the logged-in email saved in preferences; the user can change it before
        // sending.
        etEnterEmail.setText(generalHelper.loadPreferences("logged_in_email_id"));
        // The dialog always opens on the email pane.
        linearEmailPop.setVisibility(View.VISIBLE);
        linearOTPPop.setVisibility(View.GONE);

        // Touching the shaded area outside the panes dismisses the dialog.
        linearShadow.setOnTouchListener(new android.view.View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

if(dialogEmailOtp.isShowing())
                dialogEmailOtp.dismiss();


                return false;
            }
        });
        // Get-another goes back to the email pane so the email can be sent again.
        tvGetAnother.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                linearEmailPop.setVisibility(View.VISIBLE);
                linearOTPPop.setVisibility(View.GONE);
            }
        });

        tvSendEmail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is rejected with a toast before any request is
                // made.
                if (etEnterEmail.getText().toString().trim().length() == 0) {

                    Toast.makeText(getActivity(), "Please enter email id first", Toast.LENGTH_SHORT).show();
                } else {
                    byte[] dataEmail = null;
                    try {
                        // The trimmed email is UTF-8 encoded and sent as Base64; Base64.DEFAULT
                        // ends its output with a line break, which this request keeps and the OTP
                        // request trims.
                        dataEmail = etEnterEmail.getText().toString().trim().getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    String emailId = Base64.encodeToString(dataEmail, Base64.DEFAULT);
                    new SendJoinCommunityEmailAsync(emailId, getActivity(), sendJoinEmailInterface).execute();
                }
            }
        });

        tvTermsEmail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), TermsConditionWebView.class));
            }
        });
        tvTermsOTP.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), TermsConditionWebView.class));
            }
        });
        tvSendOTP.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etEnterOtp.getText().toString().trim().length() == 0) {

                    Toast.makeText(getActivity(), "Please enter OTP first", Toast.LENGTH_SHORT).show();
                } else {
                    byte[] dataEmail = null;
                    try {
                        // The email field is read again as it is now, so editing it after the code
                        // was sent changes which email is verified.
                        dataEmail = etEnterEmail.getText().toString().trim().getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    String emailId = Base64.encodeToString(dataEmail, Base64.DEFAULT);
                    String otpCode = etEnterOtp.getText().toString().trim();
                    // The Base64 email is trimmed and sent with the trimmed code; the result
                    // arrives in sendJoinOTPInterface.
                    new SendJoinCommunityOTPAsync(emailId.trim(), getActivity(), sendJoinOTPInterface, otpCode).execute();
                }
            }
        });


        // Both close icons only dismiss; the panes are rebuilt on the next emailOTP call.
        ivCloseEmail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogEmailOtp.dismiss();
            }
        });


        ivCloseOTP.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogEmailOtp.dismiss();
            }
        });


        dialogEmailOtp.show();


    }

    // Builds the detail request URL: a JSON body with the event id and, for registered users, the
    // user id and key (empty strings otherwise), URL-encoded and appended to the detail endpoint.
    private String getEventDetail() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            } else {
                jsonObject.put("user_id", "");
                jsonObject.put("userKey", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request carries the user key, so it is not written to the log
        Log.d("m_tag", "requesyBody for getting upComing Events");
        String url = UtilityEventApp.URL_FOR_EVENT_DETAIL + GeneralHelper.uriEncoding(jsonObject.toString());
        System.out.println("Something with event detail url user key");
        return url;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is kept so later parses and listeners can reach it; this runs from the SDK
        // callback and also directly after each parse.
        map = googleMap;

        if (map != null) {
            // lat and lng are 0 until event data is parsed. If the map arrives first, the marker
            // goes to 0,0 until the parsed event data redraws it.
            map.clear();
            // Since the map was just cleared, each call leaves one marker at the latest
            // coordinates; its title is the last parsed address and may be null.
            mLatLang = new LatLng(lat, lng);
            if (mLatLang != null) {
                MarkerOptions markerOptions = new MarkerOptions();
                // Setting the position for the marker
                markerOptions.position(mLatLang);
                markerOptions.title(address);

                Marker marker = map.addMarker(markerOptions);

                if (marker != null) {
                    marker.showInfoWindow();
                }

                // The camera jumps to zoom 15 on the venue, then a two-second zoom animation runs
                // to the same level.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLang, 15));
                map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
            }

            // Zoom buttons are turned off and the map toolbar on.
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setMapToolbarEnabled(true);

            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // A map tap while the menu is open only closes the menu; otherwise it restores
                    // gestures and opens directions to the venue coordinates in the Google Maps
                    // app, targeted by class name so no chooser appears.
                    if (float_menu.isOpened()) {
                        relEventInfo.setAlpha(1.0f);
                        ivDrawer.setClickable(true);
                        ivMessage.setClickable(true);
                        ivWebsiteEvent.setClickable(true);
                        ivNotification.setClickable(true);
                        btnJoin.setClickable(true);
                        float_menu.close(true);

                    } else {
                        if (map != null) {
                            map.getUiSettings().setAllGesturesEnabled(true);
                            map.getUiSettings().setScrollGesturesEnabled(true);
                        }
                        Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + lat + "," + lng));
                        navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        getContext().startActivity(navigation);
                    }
                }
            });
        }

    }

    @Override
    public void OnRecieveVersion(String onlineVersion, String popupShow) {
        // Stores the version the same way as versionCheckerResultInterface, for callers that pass
        // the fragment itself as the listener.
        generalHelper.savePreferences("event_version", onlineVersion);
    }
}
