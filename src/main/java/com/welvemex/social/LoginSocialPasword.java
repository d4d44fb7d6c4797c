package com.welvemex.social;

import android.app.Activity;
import android.app.LauncherActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.google.code.linkedinapi.schema.Person;
import com.google.code.linkedinapi.schema.Position;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zenbetra.social.been.IndustryInfo;
import com.zenbetra.social.been.LoginInfo;
import com.zenbetra.social.been.LoginWithType;
import com.zenbetra.social.been.UploadImageInfo;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.been.UserInfoForFaceBook;
import com.zenbetra.social.helper.AlertDialogManager;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.ConnectionDetector;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.ParceLinkedInQueryParamiter;
import com.zenbetra.social.helper.TwitterDBHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.io.IndustryIo;
import com.zenbetra.social.social_detail.CustomPreff;
import com.quabelix.social.async.GetUserAllInfoAsync;
import com.quabelix.social.async.InsertDBLinkedInUserInAsync;
import com.quabelix.social.async.LiRequestUserListAsync;
import com.quabelix.social.async.LoginSocialAsync;
import com.quabelix.social.async.SocialSincAsync;
import com.quabelix.social.async.UploadImageAsync;
import com.quabelix.social.async.UserAddCommunityAsync;
import com.linkedin.LinkedInAuthDialog;
import com.linkedin.LinkedInHelper;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own buttons, with onClick dispatching on the view id. Most of
 * the logic lives in anonymous listener fields, so the order in which onCreate creates helpers and
 * registers these listeners matters to the login flows.
 */
@SuppressWarnings("unused")
public class LoginSocialPasword extends Activity implements OnClickListener {

    public static boolean active = false;
    /**
     * Public static copy of the password the server returned on the last successful social login.
     * mySocialLoginlistener writes it together with the logged_in_user_password preference. It
     * starts empty and keeps its value for the life of the process.
     */
    public static String PASSWORD_STATIC_TEMP = "";
    /**
     * Picture URL from the last LinkedIn person parsed by
     * getRequestBodyForEditUserInfoForLinkedInk, or empty when the person has none.
     * mySocialLoginlistener downloads it when the server reports no profile image.
     */
    private static String profileUrlPathOfLinkedIn = "";
    /**
     * Facebook picture URL chosen in the Graph callback. mySocialLoginlistener reads it for the
     * upload, and the email dialog's Continue button also reads this static value, so it must be
     * set before showEmailDialog is called.
     */
    private static String profileUrlPathOfFaceBook = "";
    /**
     * Static reference to the live activity, assigned right after setContentView in onCreate. The
     * static logOutFromFaceBookNew falls back to HomeActivity.context only while this is null.
     */
    private static Context mContext = null;
    /**
     * Facebook token from the last successful login. logOutFromFaceBookNew uses it to revoke the
     * granted permissions before logging out of the SDK.
     */
    public static AccessToken accessToken = null;
    private static boolean isDismissed = false;
    /**
     * Sender id that onCreate passes to GCMRegistrar.register when regId is empty.
     */
    protected String SENDER_ID = "Your_sender_id";
    /**
     * Holds the id, email and name parsed from the Graph "me" response. It is replaced with a new
     * LoginInfo at the start of each Graph callback, so values do not carry over between attempts.
     */
    LoginInfo FBUserObject;
    private ImageView ivLogoLogin, ivCloseLogin, ivBackLoginPassword;
    private Activity activity;
    /**
     * Five one-character code boxes plus the email and password fields. signIn reads the code from
     * etPwd1 only; the watchers set up in onCreate move focus from box to box and swap
     * backgrounds.
     */
    private EditText etPwd5, etPwd4, etPwd3, etPwd2, etPwd1, etPwdLogin,
            etEmailLogin;
    /**
     * Containers around the five code boxes; their backgrounds switch between the select and
     * deselect drawables as each box fills or empties.
     */
    private LinearLayout linearPwd1, linearPwd2, linearPwd3, linearPwd4,
            linearPwd5;
    private Button btnSignIn;
    private TextView tvResendOTP, tvDontLogin, tvForgotPwd;
    private Typeface typeFaceFont1;
    private static boolean isFBClicked = false;
    /**
     * Progress dialog shared by the Facebook flow. Callbacks check for null and for isShowing
     * before dismissing, so a second dismiss attempt does nothing.
     */
    ActivityIndicator activityIndicator;
    private AlertDialog dialog;
    HashMap<String, String> mutual = new HashMap<String, String>();
    private String tag = "m_tag";
    private GoogleCloudMessaging gcm = null;
    /**
     * FCM token cached from the fcm_token preference. Before building a request, the code fetches
     * a fresh token from FirebaseInstanceId when this is empty, saves it, and then reloads this
     * field from the preference.
     */
    private String regidGCM = null;
    private ImageView FBLoginButton;
    private GoogleApiClient client;

    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final String TAG = "LaunchActivity";

    /* Face BooK */
    private List<String> permissions;
    Profile profile;

    /**
     * Created with the field so it exists before onCreate registers facebookCallback on it.
     * onActivityResult must forward results here, otherwise facebookCallback receives nothing.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();

    /**
     * Receives the outcome of LoginManager.logInWithReadPermissions. Cancel and error reset
     * isFBClicked, hide the progress dialog and show a toast. Success starts a Graph request, and
     * that request's own callback performs the server login.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {

        @Override
        public void onSuccess(LoginResult loginResult) {

            Log.e("LoginSocial", "Facebook Login successful");

            isFBClicked = false;
            Log.e("LoginSocial", "AccessToken " + loginResult.getAccessToken());
            Log.e("LoginSocial", "Recently Denied Permission "
                    + loginResult.getRecentlyDeniedPermissions());
            Log.e("LoginSocial", "Recently Granted Permission "
                    + loginResult.getRecentlyGrantedPermissions());

            accessToken = loginResult.getAccessToken();

            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object,
                                GraphResponse response) {
                            Log.e("LoginSocial", response.toString());

                            // Parses the Graph result into FBUserObject, picks a picture URL and
                            // sets the login-type flags. It then either logs in with
                            // LoginSocialAsync or asks for an email. Any exception, such as a null
                            // object when the request failed, lands in the outer catch, which
                            // hides the dialog and shows a retry toast.
                            try {
                                FBUserObject = new LoginInfo();
                                // Each field is copied only when present. A user who withholds the
                                // email leaves getEmailId null, which later routes to the email
                                // dialog.
                                if (object.has("email")) {
                                    // user has email
                                    String email = object.getString("email");
                                    FBUserObject.setEmailId(email);
                                }

                                if (object.has("id")) {
                                    String id = object.getString("id");
                                    FBUserObject.setFb_id(id);

                                }

                                if (object.has("name")) {
                                    try {
                                        String name = object.getString("name");
                                        // Only the first two words are used: "Ann Marie Lee" gives
                                        // first name "Ann" and last name "Marie". A single word
                                        // such as "Ann" sets only the first name.
                                        String[] parts = name.split(" ");
                                        if (parts.length >= 2) {
                                            String partOne = parts[0];
                                            String partTwo = parts[1];
                                            FBUserObject
                                                    .setFirstname(partOne);
                                            FBUserObject.setLastname(partTwo);
                                        } else if (parts.length == 1) {
                                            String partOne = parts[0];
                                            FBUserObject
                                                    .setFirstname(partOne);
                                        }

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                }
                                // The SDK's current profile may not be loaded yet. With a profile,
                                // the id and names come from it; without one, they come from the
                                // Graph fields parsed above.
                                profile = Profile.getCurrentProfile();

                                if (profile != null) {
                                    Log.e("LoginSocial",
                                            "Got Profile object : "
                                                    + profile.getFirstName()
                                                    + " User id : "
                                                    + profile.getId());
                                    if (InternetReachability
                                            .hasConnection(LoginSocialPasword.this)) {
                                        Log.e(tag,
                                                "onFaceBookConnection, first Name ==== "
                                                        + profile
                                                        .getFirstName());
                                        if (FBUserObject != null)
                                            Log.e(tag,
                                                    "onFaceBookConnection, user Email ==== "
                                                            + FBUserObject
                                                            .getEmailId());
                                        // Prefers the Graph picture URL built from the Facebook id
                                        // with type=large. Only when no id was parsed does it fall
                                        // back to the profile's 100x100 picture URI.
                                        if (FBUserObject != null
                                                && FBUserObject.getFb_id() != null) {
                                            profileUrlPathOfFaceBook = "https://graph.facebook.com/"
                                                    + FBUserObject.getFb_id()
                                                    + "/picture?type=large";
                                        } else {
                                            profileUrlPathOfFaceBook = profile
                                                    .getProfilePictureUri(100,
                                                            100).toString();
                                        }
                                        Log.e(tag,
                                                "onFaceBookConnection, user profileImage ==== "
                                                        + profileUrlPathOfFaceBook);
                                        // Marks Facebook as the active login kind and clears the
                                        // other three before the server call. The server response
                                        // sets the flags again later.
                                        usaerLoginPreferenceUtil
                                                .setCustomLogin(false);
                                        usaerLoginPreferenceUtil
                                                .setFaceBookLogin(true);
                                        usaerLoginPreferenceUtil
                                                .setLinkedInLogin(false);
                                        usaerLoginPreferenceUtil
                                                .setTwitterLogin(false);

                                        if (InternetReachability
                                                .hasConnection(mContext)) {
                                            if (FBUserObject != null) {
                                                // The server request needs an email. A non-blank
                                                // address is sent straight away. A missing or blank
                                                // one, for example "  ", opens showEmailDialog with
                                                // the same id, names and picture so the user can
                                                // type the address.
                                                if (FBUserObject.getEmailId() != null
                                                        && FBUserObject
                                                        .getEmailId()
                                                        .trim().length() != 0) {
                                                    UserInfoForFaceBook userInfoForFaceBook = new UserInfoForFaceBook();
                                                    userInfoForFaceBook
                                                            .setUserFaceBookId(profile
                                                                    .getId());
                                                    userInfoForFaceBook
                                                            .setUserFirstName(profile
                                                                    .getFirstName());
                                                    userInfoForFaceBook
                                                            .setUserLastName(profile
                                                                    .getLastName());
                                                    userInfoForFaceBook
                                                            .setProfileImage(profileUrlPathOfFaceBook);
                                                    userInfoForFaceBook
                                                            .setUserEmailId(FBUserObject
                                                                    .getEmailId());

                                                    // Runs on the thread-pool executor so it does not
                                                    // queue behind other AsyncTasks. The result arrives
                                                    // in mySocialLoginlistener tagged as facebook.
                                                    new LoginSocialAsync(
                                                            mContext,
                                                            getRequestBodyForEditUserInfoForFaceBook(userInfoForFaceBook),
                                                            mySocialLoginlistener,
                                                            LoginWithType.facebook)
                                                            .executeOnExecutor(
                                                                    AsyncTask.THREAD_POOL_EXECUTOR);
                                                } else {
                                                    showEmailDialog(
                                                            "Facebook",
                                                            profile.getId(),
                                                            "",
                                                            profile.getFirstName(),
                                                            profile.getLastName(),
                                                            "",
                                                            "",
                                                            "",
                                                            profileUrlPathOfFaceBook);
                                                }
                                            } else {
                                                Log.e("LoginSocial",
                                                        "Facebook success , user email not found!");
                                                if (activityIndicator != null
                                                        && activityIndicator
                                                        .isShowing())
                                                    activityIndicator.dismiss();
                                                Toast.makeText(
                                                        LoginSocialPasword.this,
                                                        "Unable to login ! Please try again later !",
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        } else {
                                            Toast.makeText(
                                                    LoginSocialPasword.this,
                                                    "No internet connection found !",
                                                    Toast.LENGTH_SHORT)
                                                    .show();
                                            if (activityIndicator != null
                                                    && activityIndicator
                                                    .isShowing())
                                                activityIndicator.dismiss();
                                        }
                                    } else {
                                        Toast.makeText(
                                                LoginSocialPasword.this,
                                                "No internet connection found !",
                                                Toast.LENGTH_SHORT).show();
                                        if (activityIndicator != null
                                                && activityIndicator
                                                .isShowing())
                                            activityIndicator.dismiss();
                                    }
                                } else {
                                    Log.e("LoginSocial",
                                            "didnot get profile object");
                                    // Branch without a profile: the same steps as above, but using
                                    // FBUserObject's id and names, and an empty picture path when
                                    // the id is missing.
                                    if (InternetReachability
                                            .hasConnection(LoginSocialPasword.this)) {

                                        if (FBUserObject != null) {

                                            usaerLoginPreferenceUtil
                                                    .setCustomLogin(false);
                                            usaerLoginPreferenceUtil
                                                    .setFaceBookLogin(true);
                                            usaerLoginPreferenceUtil
                                                    .setLinkedInLogin(false);
                                            usaerLoginPreferenceUtil
                                                    .setTwitterLogin(false);
                                            if (FBUserObject.getFb_id() != null) {
                                                profileUrlPathOfFaceBook = "https://graph.facebook.com/"
                                                        + FBUserObject
                                                        .getFb_id()
                                                        + "/picture?type=large";
                                            } else
                                                profileUrlPathOfFaceBook = "";

                                            if (FBUserObject.getEmailId() != null
                                                    && FBUserObject
                                                    .getEmailId()
                                                    .trim()
                                                    .length() != 0) {
                                                UserInfoForFaceBook userInfoForFaceBook = new UserInfoForFaceBook();
                                                userInfoForFaceBook
                                                        .setUserFaceBookId(FBUserObject
                                                                .getFb_id());
                                                userInfoForFaceBook
                                                        .setUserFirstName(FBUserObject
                                                                .getFirstname());
                                                userInfoForFaceBook
                                                        .setUserLastName(FBUserObject
                                                                .getLastname());
                                                userInfoForFaceBook
                                                        .setProfileImage(profileUrlPathOfFaceBook);
                                                userInfoForFaceBook
                                                        .setUserEmailId(FBUserObject
                                                                .getEmailId());

                                                new LoginSocialAsync(
                                                        mContext,
                                                        getRequestBodyForEditUserInfoForFaceBook(userInfoForFaceBook),
                                                        mySocialLoginlistener,
                                                        LoginWithType.facebook)
                                                        .executeOnExecutor(
                                                                AsyncTask.THREAD_POOL_EXECUTOR);
                                            } else {
                                                showEmailDialog(
                                                        "Facebook",
                                                        FBUserObject
                                                                .getFb_id(),
                                                        "",
                                                        FBUserObject
                                                                .getFirstname(),
                                                        FBUserObject
                                                                .getLastname(),
                                                        "",
                                                        "",
                                                        "",
                                                        profileUrlPathOfFaceBook);
                                            }
                                        } else {
                                            if (activityIndicator != null
                                                    && activityIndicator
                                                    .isShowing())
                                                activityIndicator.dismiss();
                                            Toast.makeText(
                                                    LoginSocialPasword.this,
                                                    "Unable to login ! Please try again later !",
                                                    Toast.LENGTH_SHORT)
                                                    .show();
                                        }
                                    } else {
                                        Toast.makeText(
                                                LoginSocialPasword.this,
                                                "No internet connection found !",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                if (activityIndicator != null
                                        && activityIndicator.isShowing())
                                    activityIndicator.dismiss();
                                Toast.makeText(
                                        LoginSocialPasword.this,
                                        "Unable to login ! Please try again later !",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            // Requests id, name, email, gender and birthday, although the callback above reads
            // only id, name and email. executeAsync returns at once, and the callback runs when
            // the request completes.
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,email,gender,birthday");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
            // Called when the user backs out or refuses permissions. No token is stored on this
            // path.
            Log.e("LoginSocial", "Facebook Login cancelled");
            isFBClicked = false;
            if (activityIndicator != null && activityIndicator.isShowing())
                activityIndicator.dismiss();
            Toast.makeText(
                    LoginSocialPasword.this,
                    "You have cancelled login or denied some permission !",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(FacebookException error) {
            // Raised for SDK or network failures. The error text goes only to the log; the user
            // sees a generic retry toast.
            Log.e("LoginSocial",
                    "Facebook Login error " + error.getMessage() + "");
            isFBClicked = false;
            if (activityIndicator != null && activityIndicator.isShowing())
                activityIndicator.dismiss();
            Toast.makeText(
                    LoginSocialPasword.this,
                    "Unable to login with facebook ! Please try again later !",
                    Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_screen_password_layout);

        // On API levels above Gingerbread, replaces the main-thread policy with one that permits
        // all disk and network access. The detectAll/penaltyLog policy set at the end of onCreate
        // supersedes it, and that policy only logs violations.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        mContext = this;

        activity = this;
        twiterDBHelper = new TwitterDBHelper(mContext);
        generealHelper = new GeneralHelper(mContext);
        typeFaceFont1 = generealHelper
                .fontTypeFace(UtilityEventApp.Roboto);

        // The helper reports OAuth redirects to onVerifyListener and loaded profiles to
        // loadPersonInformation. mySocialLoginlistener later swaps in
        // loadPersonWhileSyncINBackGround when LinkedIn is synced behind another login.
        linkedInHelper = new LinkedInHelper(mContext, onVerifyListener);
        linkedInHelper
                .setOnOnLoadPersonInformationListioner(loadPersonInformation);


        // Device id sent as udId in each request body built below.
        android_id = Settings.Secure.getString(
                mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);


        // for transparent Upper StatusBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the status bar is drawn transparent and the layout extends under
            // it. LAYOUT_STABLE keeps the insets constant when the system bars change.
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        /* FaceBook Change */

        activityIndicator = new ActivityIndicator(this);
        FBLoginButton = (ImageView) findViewById(R.id.ivFacebookLogin);

        // Read permissions for the Facebook button. The callback registration that follows must
        // happen before the button can be tapped, and its results arrive only through
        // callbackManager in onActivityResult.
        permissions = new ArrayList<>();

        permissions.add("user_friends");
        permissions.add("user_work_history");
        permissions.add("user_website");
        permissions.add("user_birthday");
        permissions.add("user_about_me");
        permissions.add("email");
        permissions.add("public_profile");

        // Callback registration
        LoginManager.getInstance().registerCallback(callbackManager,
                facebookCallback);

        /* End FaceBook Change */

        gcmTokenId = GCMRegistrar.getRegistrationId(mContext);
        // Caches the GCM registration id in gcmTokenId and under GCM_TOKEN. The request builders
        // fetch it again from GCMRegistrar whenever the cached value is empty.
        generealHelper.savePreferences(UtilityEventApp.GCM_TOKEN,
                gcmTokenId);

        // Loads the cached FCM token. The freshly fetched refreshedToken is only printed here and
        // is not stored.
        regidGCM = generealHelper.loadPreferences("fcm_token");
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        System.out.println( "FCM----"+ regidGCM );
        System.out.println( "token----"+ refreshedToken);


        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);

        imgLinkedinLogin = (ImageView) findViewById(R.id.ivLinkdinLogin);
        tvForgotPwd = (TextView) findViewById(R.id.tvForgotPwd);
        etEmailLogin = (EditText) findViewById(R.id.etEmailLogin);
        etPwdLogin = (EditText) findViewById(R.id.etPwdLogin);
        ivCloseLogin = (ImageView) findViewById(R.id.ivCloseLogin);
        btnSignIn = (Button) findViewById(R.id.btnSignIn);
        ivLogoLogin = (ImageView) findViewById(R.id.ivLogoLogin);
        etPwd1 = (EditText) findViewById(R.id.etPwd1);
        etPwd2 = (EditText) findViewById(R.id.etPwd2);
        etPwd3 = (EditText) findViewById(R.id.etPwd3);
        etPwd4 = (EditText) findViewById(R.id.etPwd4);
        etPwd5 = (EditText) findViewById(R.id.etPwd5);

        linearPwd1 = (LinearLayout) findViewById(R.id.linearPwd1);
        linearPwd2 = (LinearLayout) findViewById(R.id.linearPwd2);
        linearPwd3 = (LinearLayout) findViewById(R.id.linearPwd3);
        linearPwd4 = (LinearLayout) findViewById(R.id.linearPwd4);
        linearPwd5 = (LinearLayout) findViewById(R.id.linearPwd5);
        TextView tvPrivacyPolicy = (TextView) findViewById(R.id.tvPrivayPolicy);
        tvPrivacyPolicy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginSocialPasword.this,
                        PrivacyPolicyWebView.class));
            }
        });
        tvResendOTP = (TextView) findViewById(R.id.tvResendOTP);
        ivBackLoginPassword = (ImageView) findViewById(R.id.ivBackLoginPassword);

        ivBackLoginPassword.setColorFilter(Color.BLACK);

        // Each watcher styles one code box. Emptying a box restores the normal and deselect
        // drawables. Typing a character sets the selected drawables and moves focus to the next
        // box, so a digit typed in box 2 jumps to box 3. Clearing a box does not move focus back.
        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (input.isEmpty()) {
                    etPwd1.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_edittext_normal));
                    linearPwd1.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_deselect));
                } else {
                    etPwd2.requestFocus();
                    linearPwd1.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_select));
                    etPwd1.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_edittext_selected));
                }
            }
        };

        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (input.isEmpty()) {
                    etPwd2.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_edittext_normal));
                    linearPwd2.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_deselect));
                } else {
                    etPwd3.requestFocus();
                    linearPwd2.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_select));
                    etPwd2.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_edittext_selected));
                }
            }
        };

        TextWatcher textWatcher3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (input.isEmpty()) {
                    etPwd3.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_edittext_normal));
                    linearPwd3.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_deselect));
                } else {
                    etPwd4.requestFocus();
                    linearPwd3.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_select));
                    etPwd3.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_edittext_selected));
                }
            }
        };

        TextWatcher textWatcher4 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (input.isEmpty()) {
                    etPwd4.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_edittext_normal));
                    linearPwd4.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_deselect));
                } else {
                    etPwd5.requestFocus();
                    linearPwd4.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_select));
                    etPwd4.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_edittext_selected));
                }
            }
        };

        // Last box: it only changes the styles, since there is no box to move focus to.
        TextWatcher textWatcher5 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (input.isEmpty()) {
                    etPwd5.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_edittext_normal));
                    linearPwd5.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_deselect));
                } else {

                    linearPwd5.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_select));
                    etPwd5.setBackground(activity.getResources()
                            .getDrawable(R.drawable.layout_password_edittext_selected));
                }
            }
        };

        etPwd2.addTextChangedListener(textWatcher2);
        etPwd3.addTextChangedListener(textWatcher3);
        etPwd4.addTextChangedListener(textWatcher4);
        etPwd5.addTextChangedListener(textWatcher5);

        FBLoginButton.setOnClickListener(this);
        imgLinkedinLogin.setOnClickListener(this);
        ivCloseLogin.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        tvForgotPwd.setOnClickListener(this);
        tvResendOTP.setOnClickListener(this);
        ivBackLoginPassword.setOnClickListener(this);

        tvResendOTP.setTypeface(typeFaceFont1);
        tvForgotPwd.setTypeface(typeFaceFont1);
        etEmailLogin.setTypeface(typeFaceFont1);
        etPwdLogin.setTypeface(typeFaceFont1);

        etPwd1.setTypeface(typeFaceFont1);
        etPwd2.setTypeface(typeFaceFont1);
        etPwd3.setTypeface(typeFaceFont1);
        etPwd4.setTypeface(typeFaceFont1);

        // Reads the stored LinkedIn OAuth token and secret, which are null when absent. The
        // LinkedIn click later removes these keys from preferences but not from these fields.
        // fetchInfo therefore still receives the values read here, unless mySocialLoginlistener
        // has replaced them.
        SharedPreferences pref = getSharedPreferences("LIKEDIN_OAUTH",
                Activity.MODE_PRIVATE);

        token = pref.getString("token", null);
        tokenSecret = pref.getString("tokenSecret", null);

        // Users already marked as logged in skip this screen. If registration is complete, the
        // activity finishes and HomeActivity is chosen from the stored flags; otherwise it just
        // finishes. finish() does not return from onCreate, so the rest of this method still runs.
        if (generealHelper.loadPreferences("is_user_login_preff").equals("yes")) {
            if(usaerLoginPreferenceUtil.isRegisterCompleately()) {
                finish();
                // When user_community_exist is "1", HomeActivity opens directly. Otherwise each of
                // the four ticketing/community_access_once pairs opens HomeActivity, and pairs
                // with ticketing "1" clear the task first. For example, ticketing "1" with access
                // "0" starts HomeActivity as a new cleared task with no animation. Values other
                // than "0" or "1" start nothing.
                if (generealHelper.loadPreferences(
                        "user_community_exist").equalsIgnoreCase("1")) {

                    startActivity(new Intent(mContext,
                            HomeActivity.class).putExtra("from_class", true));

                } else {

                    if (generealHelper.loadPreferences("ticketing")
                            .equalsIgnoreCase("1")
                            && generealHelper.loadPreferences(
                            "community_access_once").equalsIgnoreCase(
                            "0")) {
                        Intent launchNextActivity = new Intent(
                                this,
                                HomeActivity.class);
                        launchNextActivity
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launchNextActivity
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        launchNextActivity
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(launchNextActivity
                                .putExtra("from_class", true));
                    }
                    if (generealHelper.loadPreferences("ticketing")
                            .equalsIgnoreCase("0")
                            && generealHelper.loadPreferences(
                            "community_access_once").equalsIgnoreCase(
                            "0")) {

                        startActivity(new Intent(mContext,
                                HomeActivity.class).putExtra("from_class", true));

                    }

                    if (generealHelper.loadPreferences("ticketing")
                            .equalsIgnoreCase("1")
                            && generealHelper.loadPreferences(
                            "community_access_once").equalsIgnoreCase(
                            "1")) {
                        Intent launchNextActivity = new Intent(
                                this,
                                HomeActivity.class);
                        launchNextActivity
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launchNextActivity
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        launchNextActivity
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(launchNextActivity
                                .putExtra("from_class", true));
                    }

                    if (generealHelper.loadPreferences("ticketing")
                            .equalsIgnoreCase("0")
                            && generealHelper.loadPreferences(
                            "community_access_once").equalsIgnoreCase(
                            "1")) {
                        startActivity(new Intent(this,
                                HomeActivity.class).putExtra("from_class", true));
                    }
                }
            }
            else {

                finish();
            }

        }

        // Final thread policy for this activity's main thread: all violations are detected but
        // only logged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        cd = new ConnectionDetector(getApplicationContext());
        GCMRegistrar.checkDevice(this);
        GCMRegistrar.checkManifest(this);



        Log.d(tag, "getRegistrrationid = " + GCMRegistrar.getRegistrationId(this));
        // Shown code never reassigns regId from its empty initial value, so registration with
        // SENDER_ID is requested on each create.
        if (regId.equals("")) {
            GCMRegistrar.register(this, SENDER_ID);
        }
        Log.d(tag, "getRegistrrationid = " + GCMRegistrar.getRegistrationId(this));
        if (GCMRegistrar.isRegisteredOnServer(this)) {
        }
        Log.d(tag, "GetRegistrrationid = " + GCMRegistrar.getRegistrationId(this));
    }

    /**
     * Check if Google Playservices is installed in Device or not
     **/
    private boolean checkPlaySevice() {
        // Check for Google Play services APK.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        } else {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
    }



    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.d("LaunchActivity", "Registration ID not found.");
            return "";
        }
        // If the app version changed, the stored registration ID is discarded.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
                Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.d("LaunchActivity", "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getGCMPreferences(Context context) {
        return getSharedPreferences(LauncherActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Assigned in onCreate before the Facebook callback or any listener can read it. It holds
     * which social login is active and whether registration is complete.
     */
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    /**
     * GCM registration id. onCreate sets it before any request builder runs, and the builders
     * reload it from GCMRegistrar when it is empty.
     */
    private String gcmTokenId;

    private GeneralHelper generealHelper;
    private ConnectionDetector cd;
    public static final String EXTRA_MESSAGE = "message";
    private boolean isFirstTimeSignUp = false;
    private String regId = "";
    private ImageView imgLinkedinLogin;

    private AlertDialogManager alert = new AlertDialogManager();

    /**
     * Scratch copies of profile fields filled by the two social request builders. They persist
     * across calls, so a value set by one build stays until a later build overwrites it. state
     * starts as null, unlike the others, which start as empty strings.
     */
    private String firstName = "";
    private String lastName = "";
    private String email = "";
    private String gender = "";
    private String dob = "";
    private long dobMillis = 0;
    private String country = "";
    private String city = "";
    private String aboutMe = "";
    private String industry = "";
    private String industry_name = "";
    private String designation = "";
    private String organization = "";
    private String interest = "";
    private String interest_name = "";
    private String img = "";
    private String webSite = "";
    private String state;
    private String android_id = "";

    /**
     * LinkedIn OAuth token pair passed to fetchInfo. It is loaded in onCreate and overwritten by
     * mySocialLoginlistener when the server returns LinkedIn parameters.
     */
    private String token;
    private String tokenSecret;
    private LinkedInHelper linkedInHelper;
    private TwitterDBHelper twiterDBHelper;

    /**
     * Last LinkedIn person loaded. onRetainNonConfigurationInstance keeps it across configuration
     * changes, and mySocialLoginlistener reads its public profile URL.
     */
    private Person mCurrentPerson;
    private String profilePic;
    private String mutualFriends = "";

    /**
     * Parses dateOfBirth with the given pattern in the default locale and time zone, and returns
     * epoch milliseconds. An unparseable string such as "" returns 0, so the caller stores "0" as
     * the date of birth.
     */
    private static long getMillisFromDate(String dateFormat, String dateOfBirth) {
        long timeInMilliseconds = 0;
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Date date = null;
        try {
            date = formatter.parse(dateOfBirth);
            timeInMilliseconds = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }
    private GetUserAllInfoAsync.IGetUserAllInfoLisener userAllInfoLisener = new GetUserAllInfoAsync.IGetUserAllInfoLisener() {
        @Override
        public void onGetUserALlInfoCompleted(UserInfo userInfo) {

            CustomPreff customPreff = new CustomPreff(mContext);
            customPreff.setFirstName(userInfo.getFirstname());
            customPreff.setLastName(userInfo.getLastname());

            customPreff.setEmail(userInfo.getEmailid());
        }

    };
    /**
     * Listener used while LinkedIn is synced behind a Facebook or custom login. It keeps the
     * person and stores it through InsertDBLinkedInUserInAsync without starting another login.
     */
    private LinkedInHelper.OnLoadPersonInformation loadPersonWhileSyncINBackGround = new LinkedInHelper.OnLoadPersonInformation() {
        @Override
        public void OnLoadPersonInfo(Person person) {

            mCurrentPerson = person;
            new InsertDBLinkedInUserInAsync(mContext, person).execute();

        }
    };
    /**
     * Result of the profile picture upload. A status of exactly "Success" is only logged; any
     * other status shows the server's message.
     */
    private UploadImageAsync.IImageUploadListener iImageUploadListener = new UploadImageAsync.IImageUploadListener() {
        @Override
        public void getResponse(UploadImageInfo uploadImageInfo) {
            if (uploadImageInfo.getStatus().equals("Success"))
                Log.d(tag, uploadImageInfo.getMessage());
            else
                Toast.makeText(mContext, uploadImageInfo.getMessage(),
                        Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * The community join result is ignored, because the caller has already marked the user as a
     * community member locally.
     */
    private UserAddCommunityAsync.UserCommunityAdd userCommunityAdd = new UserAddCommunityAsync.UserCommunityAdd() {
        @Override
        public void userCommunitySuccess(String success) {
        }
    };
    /**
     * Handles the results of the social LoginSocialAsync calls. On success it stores the session
     * in preferences, may upload a picture, restores LinkedIn tokens the server holds and starts
     * LinkedIn sync; custom and LinkedIn logins then navigate. On failure it shows the server's
     * message and sets is_user_login_preff to "no".
     */
    private LoginSocialAsync.Iloginlistener mySocialLoginlistener = new LoginSocialAsync.Iloginlistener() {
        @Override
        public void onCompleteLogin(LoginInfo loginInfo,
                                    LoginWithType loginWithType) {

            if (activityIndicator != null && activityIndicator.isShowing())
                activityIndicator.dismiss();

            // The status must equal "Success" exactly. Any other value, including "success", takes
            // the failure branch.
            if (loginInfo.getStatus().equals("Success")) {
                // Clears earlier social connection flags, so the flags set below reflect only this
                // login and the server's report.
                usaerLoginPreferenceUtil.clearAllSocialConnectedPref();

                /* Community One Time */

                if (generealHelper.loadPreferences("ticketing").equalsIgnoreCase("0") && generealHelper.loadPreferences("community_access_once").equalsIgnoreCase("0") && loginInfo.getUserCommunityExist().equalsIgnoreCase("0")) {
                    // Runs when ticketing and community_access_once are both "0" and the server
                    // says the user is not in the community. A join request is sent, and the local
                    // LoginInfo is marked "1" at once, so the preference below is saved as "1"
                    // without waiting for the join to finish.
                    new UserAddCommunityAsync(mContext, loginInfo.getUser_id().toString(), userCommunityAdd, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    loginInfo.setUserCommunityExist("1");
                }
                if (loginInfo.getUserCommunityExist().equalsIgnoreCase("1")) {
                    generealHelper.savePreferences(
                            "user_community_exist", loginInfo.getUserCommunityExist().toString());
                }

                if (loginWithType == LoginWithType.facebook)
                    usaerLoginPreferenceUtil.setFaceBookLogin(true);
                if (loginWithType == LoginWithType.custom)
                    usaerLoginPreferenceUtil.setCustomLogin(true);

                AppUtill.showLog("after checking facebook loginInfo.getSync_fb().equals(1), ="
                        + usaerLoginPreferenceUtil.isFaceBookLogin());

                /* Save user information into preffrences */
                saveUserAllInfoToPrefference(loginInfo);


                // if user login with facebook or linkedIn than update user
                // profile image to server
                if (loginInfo.getProfile_img().equalsIgnoreCase("")) {
                    // Runs only when the server has no profile image: the picture from the social
                    // network is downloaded and uploaded. A custom login uploads nothing here, and
                    // uploadImageToServer skips a null bitmap.
                    ImageLoader loader = new ImageLoader(mContext);
                    if (loginWithType == LoginWithType.facebook) {
                        AppUtill.showLog("going to upload profile picture from faceBook, path = "
                                + profileUrlPathOfFaceBook
                                + "where loggedIn userId = logged_in_user_id");
                        uploadImageToServer(
                                loginInfo.getUser_id(),
                                loader.getBitmap(profileUrlPathOfFaceBook, false));
                    } else if (loginWithType == LoginWithType.linkedIn) {
                        AppUtill.showLog("going to upload profile picture from linkedIn, path = "
                                + profileUrlPathOfLinkedIn
                                + "where loggedIn userId = logged_in_user_id");
                        uploadImageToServer(
                                loginInfo.getUser_id(),
                                loader.getBitmap(profileUrlPathOfLinkedIn, false));
                    } else {
                        AppUtill.showLog("is Not Login WithFaceBook Or LinkedIn :-(");
                    }
                }

                // Store mobile required Data in SharedPrefference
                PASSWORD_STATIC_TEMP = loginInfo.getPassword();
                // Stores the session fields that later screens read, including the password
                // returned by the server, and marks the user as logged in.
                generealHelper.savePreferences(
                        "logged_in_user_password",
                        loginInfo.getPassword());

                generealHelper.savePreferences(
                        "logged_in_user_id",
                        loginInfo.getUser_id());

                generealHelper.savePreferences(
                        "logged_in_email_id",
                        loginInfo.getEmailId());

                generealHelper.savePreferences(
                        "logged_in_firstname",
                        loginInfo.getFirstname());

                generealHelper.savePreferences(
                        "logged_in_lastname",
                        loginInfo.getLastname());

                generealHelper.savePreferences(
                        "logged_in_designation",
                        loginInfo.getDesignation());

                generealHelper.savePreferences(
                        "organization",
                        loginInfo.getOrganization());

                generealHelper.savePreferences(
                        "logged_in_ser_profile",
                        loginInfo.getProfile_img());

                generealHelper.savePreferences(
                        "is_user_login_preff",
                        "yes");

                // Stored LinkedIn tokens are cleared for any non-LinkedIn login. If the server
                // reports a LinkedIn link, they are restored below.
                if (loginWithType != LoginWithType.linkedIn)
                    linkedInHelper.clearTokens();
                if (loginWithType == LoginWithType.custom)
                    usaerLoginPreferenceUtil.setCustomLogin(true);
                else if (loginWithType == LoginWithType.linkedIn)
                    usaerLoginPreferenceUtil.setLinkedInLogin(true);
                else if (loginWithType == LoginWithType.twitter)
                    usaerLoginPreferenceUtil.setTwitterLogin(true);
                else if (loginWithType == LoginWithType.facebook)
                    usaerLoginPreferenceUtil.setFaceBookLogin(true);

                // The server may report social accounts linked to this user regardless of how they
                // signed in, and those flags are set too.
                if (loginInfo.isConnectedFacebook()) {
                    // save true
                    usaerLoginPreferenceUtil.setFaceBookLogin(true);
                }
                if (loginInfo.isConnectedLinkedIn()) {
                    // LinkedIn is linked but was not used to sign in. The server's Base64 LinkedIn
                    // parameters are decoded and written to the LIKEDIN_OAUTH preferences and the
                    // token fields. A background fetch then starts with the sync listener, so no
                    // second login is triggered.
                    if (loginWithType != LoginWithType.linkedIn) {

                        // save true
                        usaerLoginPreferenceUtil.setLinkedInLogin(true);
                        usaerLoginPreferenceUtil
                                .saveLinkedInSecretToken(loginInfo
                                        .getLinkedin_secret_key());
                        loginInfo.parceAndSetLinkedInParamiterFromBase64();

                        final SharedPreferences prefs = mContext
                                .getSharedPreferences("LIKEDIN_OAUTH",
                                        MODE_PRIVATE);
                        final SharedPreferences.Editor edit = prefs.edit();
                        edit.putString("token",
                                loginInfo.linkedInQueryParamiter.getOathToken());

                        edit.putString(
                                "tokenSecret",
                                loginInfo.linkedInQueryParamiter
                                        .getOathTokenSecret());
                        edit.putString("pref_user_linked_in_id",
                                loginInfo.getLinkedin_id());
                        edit.commit();
                        Log.v("AP", "LinkedIn userId==> " + loginInfo.getLinkedin_id());

                        token = loginInfo.linkedInQueryParamiter
                                .getOathToken();
                        tokenSecret = loginInfo.linkedInQueryParamiter
                                .getOathTokenSecret();

                        new LiRequestUserListAsync(mContext,
                                generealHelper
                                        .loadPreferences("logged_in_user_id"))
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                        // Replaces the listener on the shared helper. Any later LinkedIn person
                        // load during this activity's life goes to the sync listener instead of
                        // starting a login.
                        linkedInHelper.setOnOnLoadPersonInformationListioner(loadPersonWhileSyncINBackGround);
                        linkedInHelper.fetchInfo(token,
                                tokenSecret,
                                new LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner() {
                                    @Override
                                    public void onCancel() {
                                        AppUtill.showLog("Linked dialog canceled");

                                    }
                                });

                    }

                }

                // For a LinkedIn login, the stored token pair is turned into a query string and
                // Base64-encoded with the DEFAULT flag, which wraps lines and ends with a newline.
                // It is sent to SocialSincAsync with the LinkedIn id and public profile URL.
                // loadPersonInformation set mCurrentPerson before this login started.
                if (loginWithType == LoginWithType.linkedIn) {

                    final SharedPreferences prefs = getSharedPreferences("LIKEDIN_OAUTH", MODE_PRIVATE);

                    String token = prefs.getString("token", null);
                    String tokenSecret = prefs.getString("tokenSecret", null);
                    String linkedInUserId = prefs.getString("pref_user_linked_in_id", null);

                    ParceLinkedInQueryParamiter parceController = new ParceLinkedInQueryParamiter(
                            "");
                    String finalAccessToken = parceController
                            .getQueryPqramiter(token,
                                    tokenSecret,
                                    "",
                                    "");
                    finalAccessToken = Base64.encodeToString(finalAccessToken.getBytes(), Base64.DEFAULT);
                    new LiRequestUserListAsync(mContext, generealHelper
                            .loadPreferences("logged_in_user_id"))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    new SocialSincAsync(mContext, finalAccessToken,
                            linkedInUserId,
                            mCurrentPerson.getPublicProfileUrl(),
                            "",
                            true, SocialSincAsync.SyncSocialType.linkedIn)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
                if (isFirstTimeSignUp) {
                    Log.d(tag, "isFirstTimeSignUp");
                    SharedPreferences preferences;
                    SharedPreferences.Editor editor;
                    preferences = getSharedPreferences("user_prefrences",
                            MODE_PRIVATE);
                    editor = preferences.edit();
                    editor.putBoolean("user_login", isFirstTimeSignUp);
                    editor.commit();
                } else {
                    Log.d(tag, "is Not FirstTimeSignUp");
                }
                // Custom and LinkedIn logins choose HomeActivity with the same preference rules as
                // onCreate and then finish. A Facebook login only shows a toast and leaves this
                // activity open.
                if (loginWithType == LoginWithType.custom) {

                    if (generealHelper
                            .loadPreferences("user_community_exist")
                            .equalsIgnoreCase("1")) {

                        startActivity(new Intent(mContext,
                                HomeActivity.class).putExtra("from_class", true));


                    } else {

                        if (generealHelper.loadPreferences("ticketing")
                                .equalsIgnoreCase("1")
                                && generealHelper.loadPreferences(
                                "community_access_once").equalsIgnoreCase(
                                "0")) {
                            Intent launchNextActivity = new Intent(LoginSocialPasword.this,
                                    HomeActivity.class);
                            launchNextActivity
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchNextActivity
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            launchNextActivity
                                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(launchNextActivity
                                    .putExtra("from_class", true));
                        }
                        if (generealHelper.loadPreferences("ticketing")
                                .equalsIgnoreCase("0")
                                && generealHelper.loadPreferences(
                                "community_access_once").equalsIgnoreCase(
                                "0")) {

                            startActivity(new Intent(mContext,
                                    HomeActivity.class).putExtra("from_class", true));

                        }

                        if (generealHelper.loadPreferences("ticketing")
                                .equalsIgnoreCase("1")
                                && generealHelper.loadPreferences(
                                "community_access_once").equalsIgnoreCase(
                                "1")) {

                            Intent launchNextActivity = new Intent(
                                    LoginSocialPasword.this,
                                    HomeActivity.class);
                            launchNextActivity
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchNextActivity
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            launchNextActivity
                                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(launchNextActivity
                                    .putExtra("from_class", true));
                        }
                        if (generealHelper.loadPreferences("ticketing")
                                .equalsIgnoreCase("0")
                                && generealHelper.loadPreferences(
                                "community_access_once").equalsIgnoreCase(
                                "1")) {
                            startActivity(new Intent(mContext,
                                    HomeActivity.class).putExtra("from_class", true));
                        }

                    }

                    finish();
                    Toast.makeText(mContext,
                            "You have successfully logged in",
                            Toast.LENGTH_SHORT).show();
                } else if (loginWithType == LoginWithType.linkedIn) {

                    if (generealHelper
                            .loadPreferences("user_community_exist")
                            .equalsIgnoreCase("1")) {
                        startActivity(new Intent(mContext,
                                HomeActivity.class).putExtra("from_class", true));

                    } else {

                        if (generealHelper.loadPreferences("ticketing")
                                .equalsIgnoreCase("1")
                                && generealHelper.loadPreferences(
                                "community_access_once").equalsIgnoreCase(
                                "0")) {
                            Intent launchNextActivity = new Intent(LoginSocialPasword.this,
                                    HomeActivity.class);
                            launchNextActivity
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchNextActivity
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            launchNextActivity
                                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(launchNextActivity
                                    .putExtra("from_class", true));
                        }
                        if (generealHelper.loadPreferences("ticketing")
                                .equalsIgnoreCase("0")
                                && generealHelper.loadPreferences(
                                "community_access_once").equalsIgnoreCase(
                                "0")) {

                            startActivity(new Intent(mContext,
                                    HomeActivity.class).putExtra("from_class", true));

                        }

                        if (generealHelper.loadPreferences("ticketing")
                                .equalsIgnoreCase("1")
                                && generealHelper.loadPreferences(
                                "community_access_once").equalsIgnoreCase(
                                "1")) {

                            Intent launchNextActivity = new Intent(
                                    LoginSocialPasword.this,
                                    HomeActivity.class);
                            launchNextActivity
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchNextActivity
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            launchNextActivity
                                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(launchNextActivity
                                    .putExtra("from_class", true));

                        }
                        if (generealHelper.loadPreferences("ticketing")
                                .equalsIgnoreCase("0")
                                && generealHelper.loadPreferences(
                                "community_access_once").equalsIgnoreCase(
                                "1")) {
                            startActivity(new Intent(mContext,
                                    HomeActivity.class).putExtra("from_class", true));
                        }

                    }

                    finish();

                    Toast.makeText(mContext,
                            "You have successfully logged in with LinkedIn",
                            Toast.LENGTH_SHORT).show();
                } else if (loginWithType == LoginWithType.facebook) {

                    Toast.makeText(mContext,
                            "You have successfully logged in with Facebook",
                            Toast.LENGTH_SHORT).show();
                }

                // Runs for all three login types on success, after any navigation has been
                // started.
                usaerLoginPreferenceUtil.saveRegisterCompleately(true);
                generealHelper
                        .savePreferences(
                                "is_user_login_preff",
                                "yes");
            } else {
                // Shows the server's message and records the user as not logged in.
                Toast.makeText(mContext, loginInfo.getMessage(),
                        Toast.LENGTH_LONG).show();
                generealHelper
                        .savePreferences(
                                "is_user_login_preff",
                                "no");
            }
        }
    };
    /**
     * Only onLoadedURI acts: it makes sure an FCM token is stored, then passes the redirect URI to
     * the helper to finish OAuth. The two onVerify variants do nothing.
     */
    LinkedInAuthDialog.OnVerifyListener onVerifyListener = new LinkedInAuthDialog.OnVerifyListener() {

        @Override
        public void onVerify(String verifier, LinkedInRequestToken liToken) {

        }

        @Override
        public void onVerify(String verifier) {

        }

        @Override
        public void onLoadedURI(Uri uri) {
            if (regidGCM.isEmpty()) {
                String token = FirebaseInstanceId.getInstance().getToken();
                generealHelper.savePreferences("fcm_token", token);
            }
            regidGCM = generealHelper.loadPreferences("fcm_token");
            Log.e("LoginSocial","linkedin verify fire base ID "+ regidGCM);
            linkedInHelper.authenticationFinish(uri);
        }
    };
    /**
     * Receives the person loaded after LinkedIn sign-in, stores the LinkedIn id, marks LinkedIn as
     * the active login and starts the server login. Unlike the Facebook path, it uses execute(),
     * which queues on AsyncTask's serial executor.
     */
    private LinkedInHelper.OnLoadPersonInformation loadPersonInformation = new LinkedInHelper.OnLoadPersonInformation() {
        @Override
        public void OnLoadPersonInfo(Person person) {

            // Building the log string calls person.toString(); the catch keeps a failure there
            // from stopping the login.
            try {
                Log.d(tag, "person = \n" + person);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(tag, "ERROR WHILE DISPLAYING DATA FROM LINKEDIN");
            }
            // Set before the login starts, so mySocialLoginlistener can read the public profile
            // URL when the result arrives.
            mCurrentPerson = person;




            System.out.println("Get email address===> "+ person.getEmailAddress());



            SharedPreferences prefs = mContext.getSharedPreferences("LIKEDIN_OAUTH", MODE_PRIVATE);

            String token = prefs.getString("token", null);
            String tokenSecret = prefs.getString("tokenSecret", null);
            final SharedPreferences prefLinkedIn = mContext.getSharedPreferences("LIKEDIN_OAUTH", MODE_PRIVATE);
            final SharedPreferences.Editor edit = prefLinkedIn.edit();
            edit.putString("pref_user_linked_in_id", person.getId());
            edit.commit();
            usaerLoginPreferenceUtil.setCustomLogin(false);
            usaerLoginPreferenceUtil.setFaceBookLogin(false);
            usaerLoginPreferenceUtil.setLinkedInLogin(true);
            usaerLoginPreferenceUtil.setTwitterLogin(false);

            new LoginSocialAsync(mContext,
                    getRequestBodyForEditUserInfoForLinkedInk(person),
                    mySocialLoginlistener,
                    LoginWithType.linkedIn)
                    .execute();

        }
    };

    /**
     * Keeps the loaded LinkedIn person across a configuration change. The LinkedIn click reads it
     * back through getLastNonConfigurationInstance.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        // get retain instance
        return mCurrentPerson;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCloseLogin:
                finish();
                break;
            case R.id.btnSignIn:
                // Sign-in needs a connection. Without one, a connection error message is shown and
                // nothing is sent.
                if (InternetReachability.hasConnection(LoginSocialPasword.this)) {
                    signIn();
                } else {
                    InternetReachability
                            .showConnectionErrorMessage(LoginSocialPasword.this);
                }
                break;
            case R.id.tvForgotPwd:
                startActivity(new Intent(mContext, ForgotPasswordActivity.class));
                break;
            case R.id.ivLinkdinLogin:

                // Removes the stored LinkedIn OAuth keys so a new authorization starts. The token
                // fields loaded in onCreate are not cleared.
                final SharedPreferences prefLinkedIn = mContext.getSharedPreferences("LIKEDIN_OAUTH",
                        MODE_PRIVATE);

                prefLinkedIn.edit().remove("token").remove("tokenSecret")
                        .remove("requestTokenSecret").commit();

                if (InternetReachability.hasConnection(mContext)) {

                    final Object data = getLastNonConfigurationInstance();

                    // A null retained object means a fresh start, so the OAuth flow runs. After a
                    // configuration change, the retained person is reused and logged in without
                    // asking LinkedIn again.
                    if (data == null) {
                        view.setVisibility(View.INVISIBLE);
                        linkedInHelper.fetchInfo(token,
                                tokenSecret,
                                new LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner() {

                                    @Override
                                    public void onCancel() {
                                        AppUtill.showLog("Login Cancel");

                                    }
                                });
                    } else {
                        mCurrentPerson = (Person) data;
                        loadPersonInformation.OnLoadPersonInfo((Person) data);
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(mContext);
                }
                imgLinkedinLogin.setVisibility(View.VISIBLE);

                break;
            case R.id.ivFacebookLogin:

                if (InternetReachability.hasConnection(mContext)) {
                    // The progress dialog stays up until facebookCallback or a later step
                    // dismisses it. The login result returns through onActivityResult.
                    isFBClicked = true;
                    if (activityIndicator != null
                            && !activityIndicator.isShowing())
                        activityIndicator.show();

                    LoginManager.getInstance().logInWithReadPermissions(this,
                            permissions);

                } else {
                    if (activityIndicator != null
                            && activityIndicator.isShowing())
                        activityIndicator.dismiss();
                    Toast.makeText(this, "No internet connection found !",
                            Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ivBackLoginPassword:
                finish();
                break;
            case R.id.tvResendOTP:
                // Asks the server to resend the code to the email saved under EMAIL_ID_LOGIN.
                // loginResponseInterface shows the reply's message as a toast.
                new LoginEmailAsync(activity, generealHelper.loadPreferences(UtilityEventApp.EMAIL_ID_LOGIN),
                        loginResponseInterface).execute();
                break;

        }
    }

    private boolean validateEmail(String stringEmail) {
        Pattern EMAILPattern = Pattern
                .compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

        Matcher matcher = EMAILPattern.matcher(stringEmail);
        return matcher.matches();
    }

    private void signIn() {

        // Registers the GCM id with the server before any checks, so it runs even with no
        // connection or an empty code.
        ServerUtilities.register(mContext,"","",GCMRegistrar.getRegistrationId(LoginSocialPasword.this));


        if (InternetReachability.hasConnection(mContext)) {
            // The code is taken from the first box only and trimmed. An empty value stops here
            // with a toast.
            String otp = etPwd1.getText().toString().trim();

            if (otp.trim().length() == 0) {
                Toast.makeText(mContext, "Please enter the unique code", Toast.LENGTH_SHORT).show();
            } else {

                if (regidGCM.isEmpty()) {
                    String token = FirebaseInstanceId.getInstance().getToken();
                    generealHelper.savePreferences("fcm_token", token);
                }
                regidGCM = generealHelper.loadPreferences("fcm_token");

                // Saves the typed email as logged_in_email_id. The request itself identifies the
                // user by the EMAIL_ID_LOGIN preference, not by this field.
                generealHelper.savePreferences("logged_in_email_id", etEmailLogin.getText().toString().trim());
                new LoginOTPVerifyAsync(activity, getOTPVerify(otp)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        } else {
            InternetReachability
                    .showConnectionErrorMessage(mContext);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Required for Facebook: the SDK delivers the login result to facebookCallback only
        // through this call.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private String getRequestBodyForLogin() {

        String requestBody = "";
        if (gcmTokenId.isEmpty()) {
            gcmTokenId = GCMRegistrar.getRegistrationId(mContext);
            generealHelper
                    .savePreferences(UtilityEventApp.GCM_TOKEN, gcmTokenId);
        }
        if (regidGCM.isEmpty()) {
            String token = FirebaseInstanceId.getInstance().getToken();
            generealHelper.savePreferences("fcm_token", token);
        }
        regidGCM = generealHelper.loadPreferences("fcm_token");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", generealHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("emailid", generealHelper.loadPreferences("logged_in_email_id"));
            jsonObject.put("password", etPwdLogin.getText().toString());
            jsonObject.put("device", "android");
            jsonObject.put("deviceId", regidGCM);
            jsonObject.put("udId", android_id);
            jsonObject.put("login_with", "normal");
            jsonObject.put("user_id", "");
            jsonObject.put("firstname", "");
            jsonObject.put("lastname", "");
            jsonObject.put("profile_img", "");
            jsonObject.put("gender", "");
            jsonObject.put("aboutme", "");
            jsonObject.put("designation", "");
            jsonObject.put("industry", "");
            jsonObject.put("website", "");
            jsonObject.put("address", "");
            jsonObject.put("city", "");
            jsonObject.put("state", "");
            jsonObject.put("country", "");
            jsonObject.put("lat", "");
            jsonObject.put("lng", "");
            jsonObject.put("organization", "");
            jsonObject.put("linkedin_id", "");
            try {
                jsonObject.put("fb_id","");
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestBody = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            System.err.println("ERROR IN LOGIN " + e.toString());
        }

        return UtilityEventApp.URL_FOR_SOCIAL_LOGIN_EVENTAPP
                + GeneralHelper.uriEncoding(requestBody);
    }

    /* Face book */
    private String getRequestBodyForEditUserInfoForFaceBook(
            UserInfoForFaceBook userInfoForFaceBook) {

        // Refreshes the push tokens and copies the Facebook profile into the activity's scratch
        // fields and CustomPreff. It returns the social login URL with the URI-encoded JSON body
        // appended. If building the JSON throws, requestBody stays empty and the URL carries an
        // encoded empty body.
        String requestBody = "";
        if (gcmTokenId.isEmpty()) {
            gcmTokenId = GCMRegistrar.getRegistrationId(mContext);
            generealHelper
                    .savePreferences(UtilityEventApp.GCM_TOKEN, gcmTokenId);
        }
        if (regidGCM.isEmpty()) {
            String token = FirebaseInstanceId.getInstance().getToken();
            generealHelper.savePreferences("fcm_token", token);
        }
        regidGCM = generealHelper.loadPreferences("fcm_token");
        Log.e("LoginSocial", "fire base ID " + regidGCM);
        try {

            Bundle requestParam = new Bundle();
            requestParam.putString("fields", "id");

            /* FaceBook Returns */
            firstName = userInfoForFaceBook.getUserFirstName();

            lastName = userInfoForFaceBook.getUserLastName();

            gender = userInfoForFaceBook.getGender();

            dob = userInfoForFaceBook.getUserBirthdate();

            aboutMe = userInfoForFaceBook.getAboutMe();
            designation = userInfoForFaceBook.getDesignation();
            webSite = userInfoForFaceBook.getWebSite();
            city = userInfoForFaceBook.getCity();
            state = userInfoForFaceBook.getState();
            country = userInfoForFaceBook.getCountry();
            organization =  userInfoForFaceBook.getOrganization();
            profilePic = userInfoForFaceBook.getProfileImage();
            email = userInfoForFaceBook.getUserEmailId();

            CustomPreff customPreff = new CustomPreff(mContext);
            customPreff.setFirstName(firstName);
            customPreff.setLastName(lastName);
            customPreff.setEmail(email);

            // A null gender is stored and sent as an empty string.
            if (gender != null)
                customPreff.setGender(gender);
            else {
                customPreff.setGender("");
                gender = "";
            }

            customPreff.setProfileImageFB(profilePic);

            // The date of birth is expected as MM/dd/yyyy, converted to yyyy-MM-dd and stored as
            // epoch milliseconds. "05/20/1990" becomes "1990-05-20" and then its millisecond
            // value, while an unparseable date becomes "" and then "0".
            customPreff.setDateOfBirth(""
                    + LoginSocialPasword.getMillisFromDate(
                    "yyyy-MM-dd",
                    parseDateToyyyyMMdd(dob).trim()));

            // Apostrophes are removed from the stored copy only; the JSON below sends the field as
            // read. So "O'Neil" is stored as "ONeil" but sent unchanged. A null value throws
            // NullPointerException, which resets both the preference and the field to "".
            try {
                customPreff.setAboutMe(aboutMe.replace("'", ""));
            } catch (Exception e) {
                e.printStackTrace();
                customPreff.setAboutMe("");
                aboutMe = "";
            }
            try {
                customPreff.setDesignation(designation.replace("'", ""));
            } catch (Exception e) {
                e.printStackTrace();
                customPreff.setDesignation("");
                designation = "";
            }
            try {
                customPreff.setWebSite(webSite.replace("'", ""));
            } catch (Exception e) {
                e.printStackTrace();
                customPreff.setWebSite("");
                webSite = "";
            }
            try {
                customPreff.setCity(city.replace("'", ""));
            } catch (Exception e) {
                e.printStackTrace();
                customPreff.setCity("");
                city = "";
            }
            try {
                customPreff.setState(state.replace("'", ""));
            } catch (Exception e) {
                e.printStackTrace();
                customPreff.setState("");
                state = "";
            }
            try {
                customPreff.setCountry(country.replace("'", ""));
            } catch (Exception e) {
                e.printStackTrace();
                customPreff.setCountry("");
                country = "";
            }
            try {
                customPreff.setOrganization(organization.replace("'", ""));
            } catch (Exception e) {
                e.printStackTrace();
                customPreff.setOrganization("");
                organization = "";
            }

            if (regId.equals("")) {
                GCMRegistrar.getRegisterOnServerLifespan(mContext);
            } else {
                Log.v(tag, "Already registered");
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("login_with", "fb");
            jsonObject.put("event", generealHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("user_id", "");
            jsonObject.put("firstname", firstName);
            jsonObject.put("lastname", lastName);
            jsonObject.put("profile_img", profilePic);
            jsonObject.put("img", "");
            // Null, empty and the literal string "null" are all sent as an empty email.
            if (userInfoForFaceBook.getUserEmailId() != null
                    && userInfoForFaceBook.getUserEmailId().toString().length() != 0
                    && !userInfoForFaceBook.getUserEmailId().equals("null"))
                jsonObject.put("emailid",userInfoForFaceBook.getUserEmailId());
            else jsonObject.put("emailid", "");
            jsonObject.put("password", "");
            jsonObject.put("gender",gender);
            jsonObject.put("aboutme",aboutMe);
            jsonObject.put("designation",designation);
            jsonObject.put("industry",industry);
            jsonObject.put("website",webSite);
            jsonObject.put("device", "android");
            jsonObject.put("deviceId",regidGCM);
            jsonObject.put("address","");
            jsonObject.put("city",city);
            jsonObject.put("state","");
            jsonObject.put("country",country);
            jsonObject.put("lat","");
            jsonObject.put("lng","");
            jsonObject.put("organization",organization);
            jsonObject.put("linkedin_id","");
            jsonObject.put("udId", android_id);
            try {
                jsonObject.put("fb_id",userInfoForFaceBook.getUserFaceBookId());
                Log.d(tag, "fb_id = "+ userInfoForFaceBook.getUserFaceBookId());
            } catch (Exception e) {
                e.printStackTrace();
                jsonObject.put("fb_id","");
            }

            requestBody = jsonObject.toString();
            Log.d(tag, "before login with facebook, request = "+ requestBody);

        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for Edit UserInfo");
            e.printStackTrace();
        }
        Log.d(tag, "in getRequestBodyForEditUserInfo(),requestBody = "
                + requestBody);
        return UtilityEventApp.URL_FOR_SOCIAL_LOGIN_EVENTAPP
                + GeneralHelper.uriEncoding(requestBody);
    }

    /* For Linked In User info */
    private String getRequestBodyForEditUserInfoForLinkedInk(Person person) {

        // Refreshes the push tokens, copies the LinkedIn person into the scratch fields and
        // CustomPreff, and returns the social login URL with the encoded JSON body. Fields
        // LinkedIn omits are sent as empty strings. An exception outside the per-field try blocks,
        // for example a null positions object, leaves the body empty.
        String requestBody = "";
        if (gcmTokenId.isEmpty()) {
            gcmTokenId = GCMRegistrar.getRegistrationId(mContext);
            generealHelper
                    .savePreferences(UtilityEventApp.GCM_TOKEN, gcmTokenId);
        }
        if (regidGCM.isEmpty()) {
            String token = FirebaseInstanceId.getInstance().getToken();
            generealHelper.savePreferences("fcm_token", token);
        }
        regidGCM = generealHelper.loadPreferences("fcm_token");

        CustomPreff custom = new CustomPreff(mContext);

        // first name
        firstName = person.getFirstName();

        custom.setFirstName(firstName);
        // last name
        lastName = person.getLastName();

        custom.setLastName(lastName);

        // email
        email = person.getEmailAddress();
        custom.setEmail(email);

        aboutMe = person.getHeadline();
        custom.setAboutMe(aboutMe);
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("login_with", "linkedin");
            jsonObject.put("event",generealHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));

            if(person.getFirstName()!= null)
                jsonObject.put("firstname",person.getFirstName());
            else jsonObject.put("firstname","");

            if(person.getLastName()!= null)
                jsonObject.put("lastname",person.getLastName());
            else jsonObject.put("lastname","");

            if(person.getEmailAddress()!= null)
                jsonObject.put("emailid",person.getEmailAddress());
            else jsonObject.put("emailid","");

            jsonObject.put("password","");
            // LinkedIn supplies no gender here, so the field's current value is sent. It is ""
            // unless a Facebook build earlier in this activity set it.
            jsonObject.put("gender",gender);

            if(person.getHeadline()!= null)
                jsonObject.put("aboutme",person.getHeadline());
            else jsonObject.put("aboutme","");

            // First sends the LinkedIn industry text. If a locally stored industry's name matches
            // case-insensitively, its id replaces the text; for example, "Computer Software"
            // becomes that entry's id. An unmatched name is sent as text.
            if(person.getIndustry()!= null) {
                jsonObject.put("industry",person.getIndustry());
                String indusyName = person.getIndustry();
                indusyName = indusyName.toLowerCase();

                if (!indusyName.isEmpty()) {

                    IndustryIo industryIo = new IndustryIo(mContext);
                    ArrayList<String> all = new ArrayList<String>();
                    ArrayList<IndustryInfo> allIndustry = industryIo
                            .getIndustryInfoArrayList();
                    if (allIndustry != null) {
                        for (int i = 0; i < allIndustry.size(); i++) {
                            if (indusyName.equalsIgnoreCase(allIndustry.get(i)
                                    .getIndustrName())) {
                                jsonObject.put("industry",allIndustry.get(i).getIndustryId());
                                Log.d(tag,
                                        "adding industry = "
                                                + person.getIndustry());
                                industry = person.getIndustry();
                                custom.setIndustry(industry);
                                break;
                            }
                        }
                    }
                }
            }
            else jsonObject.put("industry","");

            Log.d(tag,
                    "person.getPublicProfileUrl() "
                            + person.getPublicProfileUrl());

            Log.d(tag,
                    "person.getPictureUrl() "
                            + person.getPictureUrl());

            // Kept in the static path so mySocialLoginlistener can upload the picture if the
            // server has no profile image.
            if (person.getPictureUrl() != null) {
                profileUrlPathOfLinkedIn = person.getPictureUrl();
                Log.d(tag,
                        "getting profileImageUrl from linkedin = "
                                + profileUrlPathOfLinkedIn);
            } else {
                profileUrlPathOfLinkedIn = "";
            }
            custom.setProfileImage1(person.getPictureUrl());

            if(person.getPictureUrl() == null)
                jsonObject.put("profile_img","");
            else jsonObject.put("profile_img",person.getPictureUrl());

            String designationTemp = "";
            String organizationTemp = "";
            // A current position with a non-empty title overwrites the designation, and one with a
            // non-empty company name overwrites the organization. The last such current position
            // wins: current positions A then B yield B's title and company.
            if (person.getPositions().getPositionList() != null) {
                for (Position p : person.getPositions().getPositionList()) {
                    if (p.isIsCurrent()) {
                        if (p.getTitle() != null && !p.getTitle().isEmpty()) {
                            designationTemp = p.getTitle();
                        }
                        if (p.getCompany().getName() != null
                                && !p.getCompany().getName().isEmpty())
                            organizationTemp = p.getCompany().getName();
                    }
                }

            }

            custom.setOrganization(organizationTemp);
            custom.setDesignation(designationTemp);
            Log.d(tag, "adding designation = " + designationTemp);
            Log.d(tag, "adding organization = " + organizationTemp);
            jsonObject.put("designation",designationTemp);

            if (regId.equals("")) {
                GCMRegistrar.getRegisterOnServerLifespan(mContext);
            } else {
                Log.v(tag, "Already registered");
            }


            jsonObject.put("organization",organizationTemp);
            jsonObject.put("website","");
            jsonObject.put("device","android");
            jsonObject.put("deviceId", regidGCM);


            // Each location part has its own try, so a missing location or address blanks only
            // that key.
            try {
                if (person.getLocation().getAddress() != null
                        && !person.getLocation().getAddress().toString().isEmpty()) {
                    jsonObject.put("address",person.getLocation().getAddress());
                    Log.d(tag,
                            "adding address = "
                                    + person.getLocation().getAddress());
                }else jsonObject.put("address","");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(tag, "error while adding address");
                jsonObject.put("address","");
            }

            try {
                if (person.getLocation().getCountry() != null) {
                    // Turns the country code into a display name in the device's default locale.
                    // Locale upper-cases the code, so "us" shows as "United States" on an English
                    // device.
                    Locale loc = new Locale("", person.getLocation().getCountry().getCode());
                    String countryName = loc.getDisplayCountry();
                    jsonObject.put("country",countryName);
                    Log.d(tag, "adding country = "
                            +  countryName);
                    custom.setCountry(countryName);
                }else jsonObject.put("country","");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(tag, "errror while addding country");
                jsonObject.put("country","");
            }

            try {
                if (person.getLocation().getAddress().getState() != null){
                    jsonObject.put("state",person.getLocation().getAddress().getState());
                    Log.d(tag, "adding state = " +
                            person.getLocation().getAddress()
                                    .getState());
                    state = person.getLocation().getAddress()
                            .getState();
                    custom.setState(state);
                }
                else
                    jsonObject.put("state","");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(tag, "errror while adding state");
                jsonObject.put("state","");
            }
            try {
                if (person.getLocation().getName() != null){
                    jsonObject.put("city",person.getLocation().getName());
                    Log.d(tag, "adding city = " + person.getLocation().getName());
                    city = person.getLocation().getName();
                    custom.setCity(city);
                }else jsonObject.put("city","");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(tag, "error while adding city");
                jsonObject.put("city","");
            }

            jsonObject.put("img","");
            jsonObject.put("lat","");
            jsonObject.put("lng","");
            jsonObject.put("linkedin_id",person.getId());
            jsonObject.put("fb_id","");
            jsonObject.put("udId",android_id);

            requestBody = jsonObject.toString();

        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for Edit UserInfo");
            e.printStackTrace();
        }
        Log.d(tag,
                "in getRequestBodyForEditUserInfo(), before Encoding, requestBody = \n"
                        + requestBody);
        return UtilityEventApp.URL_FOR_SOCIAL_LOGIN_EVENTAPP
                + GeneralHelper.uriEncoding(requestBody);
    }

    /**
     * Copies name, gender and email from the server reply into CustomPreff. Any exception is
     * swallowed, so a bad field does not stop the login handler.
     */
    private void saveUserAllInfoToPrefference(LoginInfo loginInfo) {

        try {

            CustomPreff customPreff = new CustomPreff(mContext);
            customPreff.setFirstName(loginInfo.getFirstname());
            customPreff.setLastName(loginInfo.getLastname());
            customPreff.setGender(loginInfo.getGender());
            customPreff.setEmail(loginInfo.getEmailId());

        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private String getRequestBodyForGetUserAllInfo() {
        String requestBody = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", generealHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("userKey", generealHelper
                    .loadPreferences(UtilityEventApp.USER_KEY));
            jsonObject.put("event_id", generealHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            requestBody = jsonObject.toString();

        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for getAll UserInfo");
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP
                + GeneralHelper.uriEncoding(requestBody);
    }

    // Converts MM/dd/yyyy to yyyy-MM-dd
    public String parseDateToyyyyMMdd(String time) {
        // Converts MM/dd/yyyy to yyyy-MM-dd with default-locale formatters and returns "" when
        // parsing fails. Parsing is lenient, so "13/01/1990" rolls over to "1991-01-01".
        String inputPattern = "MM/dd/yyyy";
        String outputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = "";

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Compresses the bitmap to JPEG at quality 50, Base64-encodes it with line wrapping, and posts
     * it with the user id as form pairs. A null bitmap uploads nothing.
     */
    private void uploadImageToServer(String userId, Bitmap bitMapToUpload) {

        if (bitMapToUpload != null) {

            ArrayList<NameValuePair> nameValuePairs;
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            bitMapToUpload.compress(Bitmap.CompressFormat.JPEG, 50, bao);
            byte[] ba = bao.toByteArray();
            String base64Str = Base64.encodeToString(ba, Base64.DEFAULT);

            nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("user_id", userId));
            nameValuePairs.add(new BasicNameValuePair("user_profile_image",
                    base64Str));
            // send image to server
            new UploadImageAsync(nameValuePairs, iImageUploadListener,
                    UtilityEventApp.URL_FOR_UPLOAD_IMAGE_EVENTAPP)
                    .execute();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /* Email Dialog */
    public void showEmailDialog(final String socialMode, final String id, final String email, final String firstName,
                                final String lastName, final String industry, final String position, final String location, final String ImageUrl) {
        // Shows a non-cancelable dialog asking for the email Facebook did not supply. Continue
        // validates the address and repeats the Facebook server login with it; Close revokes
        // Facebook permissions when socialMode is "Facebook" and gives up. Of the parameters, only
        // id, firstName and lastName are used; the picture comes from profileUrlPathOfFaceBook.
        if (regidGCM.isEmpty()) {
            String token = FirebaseInstanceId.getInstance().getToken();
            generealHelper.savePreferences("fcm_token", token);
        }
        regidGCM = generealHelper.loadPreferences("fcm_token");
        Log.e("LoginSocial","fire base ID "+ regidGCM);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setView(R.layout.layout_login_email_dialog).setTitle("");

        dialog = builder.create();
        dialog.show();
        isDismissed = false;
        // On Jelly Bean MR2 and older, the dialog gets full width and a fixed height of 650
        // pixels.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, 650);
        }
        final EditText editTextEmail = (EditText) dialog
                .findViewById(R.id.etEmailCompulsory);

        TextInputLayout layout = (TextInputLayout) dialog.findViewById(R.id.input_Email_Compulsory);

        final Button btnContinue = (Button) dialog
                .findViewById(R.id.btnContinue);

        final ImageView btnCancel = (ImageView) dialog
                .findViewById(R.id.ivCloseSign);


        // Tints the Continue background with the event_color preference. An unparseable or missing
        // color makes parseColor throw; the exception is caught and the default tint stays.
        try {
            ColorFilter filter = new ColorFilter();
            btnContinue.getBackground().setColorFilter(filter);
            btnContinue.getBackground().setColorFilter(android.graphics.Color.parseColor(generealHelper
                    .loadPreferences("event_color")), PorterDuff.Mode.SRC_IN);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // setting click listener on log in button
        btnContinue.setOnClickListener(new OnClickListener() {
            // Empty input and an address that fails validateEmail show the same toast. A valid
            // address starts the login, shows the progress dialog and closes this dialog.
            public void onClick(View v) {
                // getting user input and do sign in task
                if (editTextEmail.getText().length()==0)
                    Toast.makeText(
                            LoginSocialPasword.this,
                            "Please enter a valid email address to continue !",
                            Toast.LENGTH_SHORT).show();
                else if (validateEmail(editTextEmail.getText().toString())) {

                    if (InternetReachability.hasConnection(mContext)) {

                        UserInfoForFaceBook userInfoForFaceBook = new UserInfoForFaceBook();
                        userInfoForFaceBook.setUserFaceBookId(id);
                        userInfoForFaceBook.setUserFirstName(firstName);
                        userInfoForFaceBook.setUserLastName(lastName);
                        userInfoForFaceBook.setProfileImage(profileUrlPathOfFaceBook);
                        userInfoForFaceBook.setUserEmailId(editTextEmail.getText().toString());

                        new LoginSocialAsync(
                                mContext,
                                getRequestBodyForEditUserInfoForFaceBook(userInfoForFaceBook),
                                mySocialLoginlistener,
                                LoginWithType.facebook)
                                .execute();

                        if (activityIndicator != null
                                && !activityIndicator.isShowing())
                            activityIndicator.show();

                        isDismissed = true;
                        dialog.dismiss();

                    } else {
                        if (activityIndicator != null
                                && activityIndicator.isShowing())
                            activityIndicator.dismiss();
                        Toast.makeText(LoginSocialPasword.this,
                                "No internet connection found !",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (activityIndicator != null
                            && activityIndicator.isShowing())
                        activityIndicator.dismiss();
                    Toast.makeText(LoginSocialPasword.this,
                            "Please enter a valid email address to continue !",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // "Facebook" matches case-insensitively, so the Facebook path revokes permissions
                // on cancel.
                if (socialMode.equalsIgnoreCase("FACEBOOK"))
                    logOutFromFaceBookNew();
                if (activityIndicator != null
                        && activityIndicator.isShowing())
                    activityIndicator.dismiss();
                isDismissed = false;
                dialog.dismiss();
                Toast.makeText(LoginSocialPasword.this, "You cancelled login !",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /* Facebook Logout */
    public static void logOutFromFaceBookNew() {

        // Static so other screens can log out. It uses this activity's context when one was set,
        // otherwise HomeActivity.context. Permissions are revoked with a DELETE on
        // /me/permissions/ using the stored token, and the SDK logout runs only when that request
        // completes.
        Context context =null;
        if(mContext != null)
            context = mContext;
        else context = HomeActivity.context;

        if (InternetReachability.hasConnection(context)) {
            try {
                new GraphRequest(
                        accessToken,
                        "/me/permissions/",
                        null,
                        HttpMethod.DELETE,
                        new GraphRequest.Callback() {
                            public void onCompleted(GraphResponse response) {
                                LoginManager.getInstance().logOut();
                                Log.e("LoginSocial","Logout from facebook !");
                            }
                        }).executeAsync();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(context, "No internet connection found !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the server's message whatever the status.
     */
    private LoginResponseInterface loginResponseInterface = new LoginResponseInterface() {
        @Override
        public void loginResponseData(String status, String msg, String screen) {
            System.out.println("Response  -- status -- " + status + "msg -- " + msg + "screen -- " + screen);

            if (status.equalsIgnoreCase("Success")) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Callback from LoginEmailAsync carrying the reply's status and message; the one caller here
     * passes "" as screen.
     */
    private interface LoginResponseInterface {
        void loginResponseData(String status, String msg, String screen);
    }

    private String getOTPVerify(String otp1) {
        // Builds the code verification URL. The body names the customer by the EMAIL_ID_LOGIN
        // preference and sends the code as password, along with the device fields. When no FCM
        // token is stored even after a refresh, "demo_device_id" is sent as deviceId.
        String requestBody = "";
        if (gcmTokenId.isEmpty()) {
            gcmTokenId = GCMRegistrar.getRegistrationId(mContext);
            generealHelper.savePreferences(UtilityEventApp.GCM_TOKEN, gcmTokenId);
        }
        if (regidGCM.isEmpty()) {
            String token = FirebaseInstanceId.getInstance().getToken();
            generealHelper.savePreferences("fcm_token", token);
        }
        regidGCM = generealHelper.loadPreferences("fcm_token");

        if (regidGCM.isEmpty()) {
            regidGCM = "demo_device_id";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer", generealHelper.loadPreferences(UtilityEventApp.EMAIL_ID_LOGIN));
            jsonObject.put("deviceId", regidGCM);
            jsonObject.put("device", "ANDROID");
            jsonObject.put("udId", android_id);
            jsonObject.put("password", otp1);
            requestBody = jsonObject.toString();
        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for getAll UserInfo");
            e.printStackTrace();
        }
        return UtilityEventApp.URL_LOGIN_GES + GeneralHelper.uriEncoding(requestBody);


    }

    /**
     * Verifies the code on a background thread. On "Success" it saves the event ids, user details
     * and settings to preferences, and onPostExecute then opens HomeActivity; otherwise it shows
     * the server's message. The constructor shows the progress dialog, so it must be created on
     * the UI thread.
     */
    private class LoginOTPVerifyAsync extends AsyncTask<String, String, String> {


        private Activity activity;
        private String msg = "";
        private LoginSocialLoader loginSocialLoader;
        private String firstnameR = "", lastnameR = "", emailR = "", userR = "", mongoUserR = "", accessTokenR = "", profile_imgR = "",
                userCommunityExistR = "";
        private String requestBody;
        private ActivityIndicator activityIndicator;
        private String macAddress = "", hotel = "", industry = "";
        private String group_chat_addition = "", group_chat_noty = "", personal_chat_noty = "", mobile_noty = "", email_noty = "";

        private boolean openHome = false;


        public LoginOTPVerifyAsync(final Activity activity, final String requestBody) {
            this.activity = activity;
            this.requestBody = requestBody;
            activityIndicator = new ActivityIndicator(activity);
            if (!activityIndicator.isShowing()){
                activityIndicator.show();
            }
        }

        @Override
        protected String doInBackground(String... args) {
            // Social connection flags are cleared for any non-empty reply, whether or not it
            // succeeded.
            String response = GeneralHelper.callWS(requestBody);
            if (response != null && !response.isEmpty()) {
                usaerLoginPreferenceUtil.clearAllSocialConnectedPref();

                try {
                    JSONObject jsonObje = new JSONObject(response);
                    if (jsonObje.has("status")) {

                        msg = jsonObje.getString("msg");

                        // openHome is set before the other reads. A JSONException later on, for
                        // example from a missing event_id, still makes onPostExecute open the home
                        // screen with only the values saved so far.
                        if (jsonObje.getString("status").equalsIgnoreCase("Success")) {

                            openHome = true;
                            generealHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM,
                                jsonObje.getString("event_id"));

                            generealHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN,
                                    jsonObje.getString("event_id"));

                            if (jsonObje.has("data")) {
                                JSONObject jsonObjectData = jsonObje.getJSONObject("data");

                                // Each key defaults to "" when absent, except userCommunityExist,
                                // which defaults to "1", and is_volunteer, which is saved as "0".
                                if (jsonObjectData.has("user_id")) {
                                    userR = jsonObjectData.getString("user_id");
                                } else {
                                    userR = "";
                                }
                                if (jsonObjectData.has("firstname")) {
                                    firstnameR = jsonObjectData.getString("firstname");
                                } else {
                                    firstnameR = "";
                                }

                                if (jsonObjectData.has("lastname")) {
                                    lastnameR = jsonObjectData.getString("lastname");
                                } else {
                                    lastnameR = "";
                                }
                                if (jsonObjectData.has("emailid")) {
                                    emailR = jsonObjectData.getString("emailid");
                                } else {
                                    emailR = "";
                                }
                                if (jsonObjectData.has("profile_img")) {
                                    profile_imgR = jsonObjectData.getString("profile_img");
                                } else {
                                    profile_imgR = "";
                                }
                                if (jsonObjectData.has("userCommunityExist")) {
                                    userCommunityExistR = jsonObjectData.getString("userCommunityExist");
                                } else {
                                    userCommunityExistR = "1";
                                }
                                if (jsonObjectData.has("user_mongo_id")) {
                                    mongoUserR = jsonObjectData.getString("user_mongo_id");
                                } else {
                                    mongoUserR = "";
                                }

                                if (jsonObjectData.has("access_token")) {
                                    accessTokenR = jsonObjectData.getString("access_token");
                                } else {
                                    accessTokenR = "";
                                }

                                if (jsonObjectData.has("mac_id")) {
                                    macAddress = jsonObjectData.getString("mac_id");
                                } else {
                                    macAddress = "";
                                }

                                if (jsonObjectData.has("hotel")) {
                                    hotel = jsonObjectData.getString("hotel");
                                } else {
                                    hotel = "";
                                }

                                if (jsonObjectData.has("industry")) {
                                    industry = jsonObjectData.getString("industry");
                                }

                                if (jsonObjectData.has("group_chat_addition")) {
                                    group_chat_addition = jsonObjectData.getString("group_chat_addition");
                                } else {
                                    group_chat_addition = "";
                                }

                                if (jsonObjectData.has("group_chat_noty")) {
                                    group_chat_noty = jsonObjectData.getString("group_chat_noty");
                                } else {
                                    group_chat_noty = "";
                                }

                                if (jsonObjectData.has("personal_chat_noty")) {
                                    personal_chat_noty = jsonObjectData.getString("personal_chat_noty");
                                } else {
                                    personal_chat_noty = "";
                                }

                                if (jsonObjectData.has("mobile_noty")) {
                                    mobile_noty = jsonObjectData.getString("mobile_noty");
                                } else {
                                    mobile_noty = "";
                                }

                                if (jsonObjectData.has("email_noty")) {
                                    email_noty = jsonObjectData.getString("email_noty");
                                } else {
                                    email_noty = "";
                                }

                                if (jsonObjectData.has("user_key")) {
                                    generealHelper.savePreferences(
                                            UtilityEventApp.USER_KEY,
                                            jsonObjectData.getString("user_key"));
                                } else {
                                    generealHelper.savePreferences(
                                            UtilityEventApp.USER_KEY,
                                            "");
                                }

                                if (jsonObjectData.has("is_volunteer")) {
                                    generealHelper.savePreferences(
                                            UtilityEventApp.IS_VOLUNTEER,
                                            jsonObjectData.getString("is_volunteer"));
                                } else {
                                    generealHelper.savePreferences(
                                            UtilityEventApp.IS_VOLUNTEER,
                                            "0");
                                }

                            }


                            // These preferences are written even when the reply had no data
                            // object; in that case the fields keep their "" defaults.
                            generealHelper.savePreferences("logged_in_email_id", emailR);
                            generealHelper.savePreferences("logged_in_user_id", userR);
                            generealHelper.savePreferences("logged_in_firstname", firstnameR);
                            generealHelper.savePreferences("logged_in_lastname", lastnameR);
                            generealHelper.savePreferences("logged_in_ser_profile", profile_imgR);
                            generealHelper.savePreferences("user_community_exist", userCommunityExistR);

                            usaerLoginPreferenceUtil.saveRegisterCompleately(true);


                            CustomPreff customPreff = new CustomPreff(
                                    mContext);

                            customPreff.setFirstName(firstnameR);
                            customPreff.setLastName(lastnameR);
                            customPreff.setGender("");
                            customPreff.setEmail(emailR);

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // The return value is ignored; onPostExecute decides from openHome and msg.
            return "Success";
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (openHome) {
                generealHelper
                        .savePreferences(
                                "is_user_login_preff",
                                "yes");

                Intent launchNextActivity = new Intent(
                        LoginSocialPasword.this,
                        HomeActivity.class);
                startActivity(launchNextActivity
                        .putExtra("editprofile", "yes"));

                // Closes this activity and the ones below it in the task, so going back from
                // HomeActivity does not return here.
                finishAffinity();


                if (activityIndicator.isShowing()){
                    activityIndicator.dismiss();
                }
            } else {
                if (activityIndicator.isShowing()){
                    activityIndicator.dismiss();
                }
                // For a failed reply msg holds the server's text, and for an empty reply it stays
                // "".
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Requests a new code by email. The constructor builds the URL and shows the progress dialog,
     * the call runs in the background, and onPostExecute forwards status and msg. A null reply, or
     * one missing either key, skips the callback; the dialog is dismissed in every case.
     */
    private class LoginEmailAsync extends AsyncTask<Void, Void, String> {

        private Activity activity;
        private LoginResponseInterface loginResponseInterface;
        private String url;
        private String email;
        private ActivityIndicator activityIndicator;


        public LoginEmailAsync(Activity activity, String email1,
                               LoginResponseInterface loginResponseInterface) {
            this.activity = activity;
            this.email = email1;
            this.loginResponseInterface = loginResponseInterface;
            activityIndicator = new ActivityIndicator(activity);
            activityIndicator.show();


            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailid", email1);
                // event_id comes from the current event preference.
                jsonObject.put("event_id", generealHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            url = UtilityEventApp.URL_FOR_LOGIN_EMAIL + GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(Void... args) {

            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            System.out.println("Something is happening in LoginEmail - " + s);
            if (s != null) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    loginResponseInterface.loginResponseData(status, msg, "");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (activityIndicator.isShowing())
                activityIndicator.dismiss();
        }
    }
}
