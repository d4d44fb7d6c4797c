/*
 * Signs a user in, either by taking an id that is handed to a password screen, or through Facebook
 * SDK login, or through LinkedIn OAuth via LinkedInHelper. Each social path gathers profile data,
 * builds a JSON request that is URI-encoded onto a login URL, and runs LoginSocialAsync.
 * mySocialLoginlistener then receives the result, stores the session in preferences, may upload a
 * profile picture, starts LinkedIn syncing and opens HomeActivity. onCreate must run before any
 * click or callback, because it creates the helpers, registers the Facebook callback and may
 * forward an already logged-in user at once. State is spread across instance fields, static fields
 * (context, access token, picture URLs) and several SharedPreferences files.
 */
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
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Every clickable view passed `this` in onCreate is routed through the single onClick switch
 * below. The close icon and the privacy-policy link use their own anonymous listeners instead.
 */
public class LoginSocial extends Activity implements View.OnClickListener {

    public static final String EXTRA_MESSAGE = "message";
    /**
     * Key under which getRegistrationId reads a stored registration id from the preferences
     * returned by getGCMPreferences.
     */
    public static final String PROPERTY_REG_ID = "registration_id";
    /**
     * Key of the app version code stored next to the registration id; getRegistrationId returns an
     * empty string when it differs from the current version code.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code passed to the Google Play services error dialog in checkPlaySevice, so a result
     * for that dialog can be told apart in onActivityResult.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Passed to GCMRegistrar.register in onCreate whenever regId is still the empty string.
     */
    protected String SENDER_ID = "Your_sender_id";
    private static final String TAG = "LaunchActivity";

    private String tag = "m_tag";

    /**
     * LinkedIn picture URL, set in getRequestBodyForEditUserInfoForLinkedInk and read by the login
     * listener to upload a picture when the server has none. Being static, it keeps the last value
     * across activity instances.
     */
    private static String profileUrlPathOfLinkedIn = "";

    /**
     * activity indicator
     */
    ActivityIndicator activityIndicator;
    /* for login using facebook */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Facebook picture URL, filled in facebookCallback before the login request is built and read
     * later by showEmailDialog and the login listener. Static like the LinkedIn one, so the latest
     * login overwrites it.
     */
    private static String profileUrlPathOfFaceBook = "";
    Profile profile;
    /**
     * Assigned in onCreate; the static logOutFromFaceBookNew and getAppVersion depend on it, and
     * logOutFromFaceBookNew falls back to HomeActivity.context only while it is null.
     */
    private static Context mContext = null;
    private Activity activity;
    /* for login using facebook */
    private ImageView FBLoginButton;
    /**
     * Read permissions filled in onCreate and passed to LoginManager.logInWithReadPermissions when
     * the Facebook icon is clicked.
     */
    private List<String> permissions;
    /**
     * Set from the LoginResult in facebookCallback.onSuccess; logOutFromFaceBookNew uses it to
     * revoke permissions, so a logout before any successful Facebook login sends a null token.
     */
    public static AccessToken accessToken = null;
    /**
     * Filled from the Graph "me" response with email, id and the first two name parts, then used
     * to choose between a direct login and the email dialog.
     */
    LoginInfo FBUserObject;

    private GoogleCloudMessaging gcm = null;
    /**
     * Holds the FCM token cached under the "fcm_token" preference. Several methods repeat the same
     * refresh: if this field is empty, fetch a token from FirebaseInstanceId and save it, then
     * reload the field from the preference, so the preference stays the single source.
     */
    private String regidGCM = null;
    /**
     * GCM registration id read from GCMRegistrar in onCreate and stored under
     * UtilityEventApp.GCM_TOKEN; each request builder fetches it again when it is empty.
     */
    private String gcmTokenId;
    private ImageView ivBackLoginScreen, ivCloseLoginScreen;
    private TextView tvDontLogin, tvForgotPwd;
    private EditText etPwdLogin, etEmailLogin;
    private ImageView ivCloseLogin, ivLogoLogin;
    private android.widget.Button btnSignIn;
    private ConnectionDetector cd;
    private TwitterDBHelper twiterDBHelper;
    private Typeface typeFaceFont1;
    private GeneralHelper generealHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

    HashMap<String, String> mutual = new HashMap<String, String>();

    public static boolean active = false;
    /**
     * Receives the password returned in a successful login response, kept statically in addition
     * to the "logged_in_user_password" preference.
     */
    public static String PASSWORD_STATIC_TEMP = "";

    /* AlertDialog Email*/
    private AlertDialog dialog;
    /**
     * Set to false whenever the email dialog is shown or cancelled, and to true only when Continue
     * dispatches a Facebook login.
     */
    private static boolean isDismissed = false; // whether the email dialog was dismissed after continuing
    /**
     * Set on a Facebook icon click and reset in every facebookCallback outcome (success, cancel,
     * error).
     */
    private static boolean isFBClicked = false; // whether the FB Login Button was clicked

    /**
     * for login using linkedIn
     */
    private GoogleApiClient client;
    /* for login using linked in */
    private LinkedInHelper linkedInHelper;
    /**
     * LinkedIn button; it is hidden while a fresh fetch starts and shown again at the end of the
     * same click case.
     */
    private ImageView imgLinkedinLogin;
    /**
     * Latest LinkedIn profile, written by both person listeners. onRetainNonConfigurationInstance
     * hands it over across a configuration change, and the LinkedIn sync branch of the login
     * listener reads its public profile URL.
     */
    private Person mCurrentPerson;


    /**
     * Only onLoadedURI does work: it makes sure an FCM token is cached and then passes the
     * redirect URI to LinkedInHelper.authenticationFinish to continue the OAuth exchange. The two
     * onVerify callbacks are left empty.
     */
    LinkedInAuthDialog.OnVerifyListener onVerifyListener = new LinkedInAuthDialog.OnVerifyListener() {
        @Override
        public void onVerify(String responceString, LinkedInRequestToken accToken) {
        }


        @Override
        public void onVerify(String verifier) {
        }

        @Override
        public void onLoadedURI(Uri uri) {
            // Same refresh pattern as elsewhere: an empty cached token triggers a Firebase fetch,
            // and the field is always reloaded from the preference afterwards.
            if (regidGCM.isEmpty()) {
                String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                generealHelper.savePreferences("fcm_token", refreshedToken);
            }
            regidGCM = generealHelper.loadPreferences("fcm_token");

            Log.e("LoginSocial", "linkedin verify fire base ID " + regidGCM);
            linkedInHelper.authenticationFinish(uri);
        }
    };
    /**
     * Region from the Facebook profile; note that the Facebook request body sends an empty "state"
     * value regardless.
     */
    private String state;
    private String profilePic;

    /* for login using linkedin */
    private String token, tokenSecret;
    /**
     * When true, a successful login writes it under "user_login" in the "user_prefrences" file; it
     * starts as false here.
     */
    private boolean isFirstTimeSignUp = false;
    /* for registration on gcm server */
    private String regId = "";

    private AlertDialogManager alert = new AlertDialogManager();
    /**
     * Profile fields shared by the two social request builders. Whatever the last builder left in
     * them (for example industry from a LinkedIn match) is what the Facebook builder sends next.
     */
    private String firstName = "", lastName = "", email = "", gender = "", dob = "";
    private long dobMillis = 0;
    private String country = "", city = "", aboutMe = "", industry = "", industry_name = "",
            designation = "", organization = "", interest = "", interest_name = "", img = "", webSite = "";

    /**
     * Device ANDROID_ID read in onCreate and sent as "udId" in each login request.
     */
    private String android_id = "";

    private String mutualFriends = "";

    /**
     * Copies first name, last name and email from a full user-info response into CustomPreff;
     * other fields of UserInfo are not stored here.
     */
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
     * Used when the server reports a LinkedIn connection for a user who signed in some other way.
     * It only stores the fetched person and writes it to the local database through
     * InsertDBLinkedInUserInAsync, without starting another server login.
     */
    private LinkedInHelper.OnLoadPersonInformation loadPersonWhileSyncINBackGround = new LinkedInHelper.OnLoadPersonInformation() {
        @Override
        public void OnLoadPersonInfo(Person person) {
            mCurrentPerson = person;

            new InsertDBLinkedInUserInAsync(mContext, person).execute();

        }
    };


    /**
     * A "Success" status (exact case) is only logged; any other status shows the server message as
     * a short toast.
     */
    private UploadImageAsync.IImageUploadListener iImageUploadListener = new UploadImageAsync.IImageUploadListener() {
        @Override
        public void getResponse(UploadImageInfo uploadImageInfo) {
            if (uploadImageInfo.getStatus().equals("Success")) {
                Log.d(tag, uploadImageInfo.getMessage());
            } else {
                Toast.makeText(mContext, uploadImageInfo.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Joining the community is fire-and-forget; the success string returned is ignored.
     */
    private UserAddCommunityAsync.UserCommunityAdd userCommunityAdd = new UserAddCommunityAsync.UserCommunityAdd() {
        @Override
        public void userCommunitySuccess(String success) {
        }
    };


    /*****
     * listener for social login results using facebook, linked in, twitter & normal custom.
     *****/
    private LoginSocialAsync.Iloginlistener mySocialLoginlistener = new LoginSocialAsync.Iloginlistener() {

        // Central handler for every login mode. It closes the spinner, and on "Success" it resets
        // and sets the social flags, joins the community if needed, saves the session, may upload
        // the social picture, restores or syncs LinkedIn data, and finally navigates. Navigation
        // happens only for custom and LinkedIn logins; Facebook gets a toast only. On any other
        // status it shows the message and marks the user as not logged in.
        @Override
        public void onCompleteLogin(LoginInfo loginInfo, LoginWithType loginWithType) {

            // for cancel indicator of all loggin modes(Facebook,Linked in ,Twitter ,others)
            if (activityIndicator != null && activityIndicator.isShowing()) {
                // Runs before the status check, so the spinner closes on failure as well.
                activityIndicator.dismiss();
            }

            System.out.println("getting response ==========>>>>>" + "\n" + loginInfo);

            // The comparison is case-sensitive, so "success" in lower case takes the failure
            // branch.
            if (loginInfo.getStatus().equals("Success"))

            {
                // Every social flag is cleared first, then rebuilt from loginWithType and the
                // server's connected flags below, so a flag from a previous account does not carry
                // over.
                usaerLoginPreferenceUtil.clearAllSocialConnectedPref();

                // Auto-join happens only when both "ticketing" and "community_access_once" are "0"
                // and the server says the user is not in the community. The async join is not
                // awaited; the local flag is flipped to "1" right away so the next check persists
                // it. Example: ticketing "0", once "0", exist "0" leads to a join request, and
                // "user_community_exist" becomes "1".
                if ((generealHelper.loadPreferences("ticketing").equalsIgnoreCase("0")) && (generealHelper.loadPreferences("community_access_once").equalsIgnoreCase("0"))) {
                    if ((loginInfo.getUserCommunityExist().equalsIgnoreCase("0"))) {
                        new UserAddCommunityAsync(mContext, loginInfo.getUser_id()
                                .toString(), userCommunityAdd, false)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        loginInfo.setUserCommunityExist("1");
                    }
                }
                // Only a "1" is persisted; a "0" leaves any earlier "user_community_exist" value
                // in place, and that value drives navigation below.
                if (loginInfo.getUserCommunityExist().equalsIgnoreCase("1"))
                    generealHelper.savePreferences("user_community_exist", loginInfo.getUserCommunityExist().toString());

                if (loginWithType == LoginWithType.facebook) {
                    usaerLoginPreferenceUtil.setFaceBookLogin(true);
                }
                if (loginWithType == LoginWithType.custom) {
                    usaerLoginPreferenceUtil.setCustomLogin(true);
                }

                AppUtill.showLog("after checking facebook loginInfo.getSync_fb().equals(1), =" + usaerLoginPreferenceUtil.isFaceBookLogin());

                // Stores first name, last name, gender and email into CustomPreff; any exception
                // there is swallowed.
                saveUserAllInfoToPrefference(loginInfo);

                // A picture is uploaded only when the server has none. The source URL depends on
                // the mode, and uploadImageToServer skips a null bitmap, for example when the
                // image could not be loaded.
                if (loginInfo.getProfile_img().equalsIgnoreCase("")) {
                    ImageLoader imageLoader = new ImageLoader(mContext);
                    if (loginWithType == LoginWithType.facebook) {
                        AppUtill.showLog("going to upload profile picture from faceBook, path = " + profileUrlPathOfFaceBook + "where loggedIn userId = logged_in_user_id");
                        uploadImageToServer(loginInfo.getUser_id(), imageLoader.getBitmap(profileUrlPathOfFaceBook, false));
                    } else if (loginWithType == LoginWithType.linkedIn) {
                        AppUtill.showLog("going to upload profile picture from linkedIn, path = " + profileUrlPathOfLinkedIn + "where loggedIn userId = logged_in_user_id");
                        uploadImageToServer(loginInfo.getUser_id(), imageLoader.getBitmap(profileUrlPathOfLinkedIn, false));
                    } else {
                        AppUtill.showLog("is Not Login WithFaceBook Or LinkedIn :-(");
                    }
                }

                PASSWORD_STATIC_TEMP = loginInfo.getPassword();
                generealHelper.savePreferences("logged_in_user_password", loginInfo.getPassword());

                // These keys must be written before the LiRequestUserListAsync calls below, which
                // read "logged_in_user_id" from preferences.
                generealHelper.savePreferences("logged_in_user_id", loginInfo.getUser_id());
                generealHelper.savePreferences("logged_in_email_id", loginInfo.getEmailId());
                generealHelper.savePreferences("logged_in_firstname", loginInfo.getFirstname());
                generealHelper.savePreferences("logged_in_lastname", loginInfo.getLastname());
                generealHelper.savePreferences("logged_in_designation", loginInfo.getDesignation());
                generealHelper.savePreferences("organization", loginInfo.getOrganization());
                generealHelper.savePreferences("logged_in_ser_profile", loginInfo.getProfile_img());
                generealHelper.savePreferences("is_user_login_preff", "yes");
                // Any non-LinkedIn login clears the helper's tokens. If the server reports a
                // LinkedIn connection, the block below then writes fresh token values from the
                // server into LIKEDIN_OAUTH.
                if (loginWithType != LoginWithType.linkedIn)
                    linkedInHelper.clearTokens();
                // Repeats the mode flag set above; Twitter is flagged only here.
                if (loginWithType == LoginWithType.custom)
                    usaerLoginPreferenceUtil.setCustomLogin(true);
                else if (loginWithType == LoginWithType.linkedIn)
                    usaerLoginPreferenceUtil.setLinkedInLogin(true);
                else if (loginWithType == LoginWithType.twitter)
                    usaerLoginPreferenceUtil.setTwitterLogin(true);
                else if (loginWithType == LoginWithType.facebook)
                    usaerLoginPreferenceUtil.setFaceBookLogin(true);

                // A server-side Facebook connection sets the Facebook flag even when the login
                // used another mode.
                if (loginInfo.isConnectedFacebook()) {
                    usaerLoginPreferenceUtil.setFaceBookLogin(true);
                }

                // Restores the LinkedIn session from server data. It saves the secret key, decodes
                // the Base64 query parameters into linkedInQueryParamiter, and commits token,
                // secret and LinkedIn id to LIKEDIN_OAUTH. It then requests the friend list and
                // fetches the profile. Skipped for LinkedIn logins, which already hold their
                // tokens.
                if (loginInfo.isConnectedLinkedIn() && loginWithType != LoginWithType.linkedIn) {
                    usaerLoginPreferenceUtil.setLinkedInLogin(true);
                    usaerLoginPreferenceUtil.saveLinkedInSecretToken(loginInfo.getLinkedin_secret_key());

                    loginInfo.parceAndSetLinkedInParamiterFromBase64();
                    SharedPreferences pref = mContext.getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();
                    // commit() writes synchronously, so the values are on disk before fetchInfo
                    // runs a few lines below.
                    edit.putString("token", loginInfo.linkedInQueryParamiter.getOathToken()).putString("tokenSecret", loginInfo.linkedInQueryParamiter.getOathTokenSecret()).putString("pref_user_linked_in_id", loginInfo.getLinkedin_id()).commit();

                    Log.v("AP", "LinkedIn userId==> " + loginInfo.getLinkedin_id());

                    // Updates the fields too; the LinkedIn click case passes these fields to
                    // fetchInfo.
                    token = loginInfo.linkedInQueryParamiter.getOathToken();
                    tokenSecret = loginInfo.linkedInQueryParamiter.getOathTokenSecret();

                    new LiRequestUserListAsync(mContext, generealHelper.loadPreferences("logged_in_user_id")).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    // Swaps the person listener so the fetched profile goes to the local database
                    // instead of triggering loadPersonInformation's server login. The swap stays
                    // on this helper for later fetches in this instance.
                    linkedInHelper.setOnOnLoadPersonInformationListioner(loadPersonWhileSyncINBackGround);
                    linkedInHelper.fetchInfo(token, tokenSecret, new LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner() {
                        @Override
                        public void onCancel() {
                            AppUtill.showLog("Linked dialog canceled");
                        }
                    });
                }

                // syncing linkedin
                if (loginWithType == LoginWithType.linkedIn) {
                    // Locals shadow the token fields. The values come from LIKEDIN_OAUTH as left
                    // by the LinkedIn sign-in; getString returns null for keys that are absent.
                    SharedPreferences prefLinkedIn = getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
                    String token = prefLinkedIn.getString("token", null);
                    String tokenSecret = prefLinkedIn.getString("tokenSecret", null);
                    String linkedInUserId = prefLinkedIn.getString("pref_user_linked_in_id", null);

                    // Builds the OAuth query string from token and secret, with the two extra
                    // arguments left empty. It is then Base64-encoded; DEFAULT wraps long output
                    // with line breaks and ends it with a newline.
                    ParceLinkedInQueryParamiter p = new ParceLinkedInQueryParamiter("");
                    String strFinaleUri = p.getQueryPqramiter(token, tokenSecret, "", "");
                    strFinaleUri = Base64.encodeToString(strFinaleUri.getBytes(), Base64.DEFAULT);

                    // Getting friend lists
                    new LiRequestUserListAsync(mContext, generealHelper.loadPreferences("logged_in_user_id")).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    // Depends on mCurrentPerson, which loadPersonInformation set before this login
                    // request was sent; the public profile URL goes to the sync call.
                    new SocialSincAsync(mContext, strFinaleUri, linkedInUserId, mCurrentPerson.getPublicProfileUrl(), "", true, SocialSincAsync.SyncSocialType.linkedIn).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }

                if (isFirstTimeSignUp) {
                    Log.d(tag, "isFirstTimeSignUp");

                    // Stored in a separate "user_prefrences" file rather than through
                    // generealHelper.
                    SharedPreferences preferences = getSharedPreferences("user_prefrences", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    editor.putBoolean("user_login", isFirstTimeSignUp);
                    editor.commit();

                } else {
                    Log.d(tag, "is Not FirstTimeSignUp");
                }

                // Navigation for custom logins. If "user_community_exist" is "1", HomeActivity
                // opens plainly; otherwise one of four ticketing/once combinations opens it. When
                // ticketing is "1" the launch clears the task, so no back stack remains. Example:
                // ticketing "1", once "0" leads to HomeActivity with NEW_TASK, CLEAR_TASK and
                // NO_ANIMATION. A value other than "0" or "1" opens nothing, but the activity
                // still finishes.
                if (loginWithType == LoginWithType.custom) {


                    if (generealHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        startActivity(new Intent(mContext, HomeActivity.class).putExtra("from_class", true));
                    } else {
                        if ((generealHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) && (generealHelper.loadPreferences("community_access_once").equalsIgnoreCase("0"))) {
                            Intent launchNextActivity = new Intent(LoginSocial.this, HomeActivity.class);
                            launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(launchNextActivity.putExtra("from_class", true));
                        }


                        if ((generealHelper.loadPreferences("ticketing").equalsIgnoreCase("0")) && (generealHelper.loadPreferences("community_access_once").equalsIgnoreCase("0"))) {
                            startActivity(new Intent(mContext, HomeActivity.class).putExtra("from_class", true));
                        }

                        if ((generealHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) && (generealHelper.loadPreferences("community_access_once").equalsIgnoreCase("1"))) {
                            Intent launchNextActivity = new Intent(LoginSocial.this, HomeActivity.class);
                            launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(launchNextActivity.putExtra("from_class", true));
                        }
                        if ((generealHelper.loadPreferences("ticketing").equalsIgnoreCase("0")) && (generealHelper.loadPreferences("community_access_once").equalsIgnoreCase("1"))) {
                            startActivity(new Intent(mContext, HomeActivity.class).putExtra("from_class", true));
                        }
                    }
                    // finish() only queues closing the activity; the toast below still shows
                    // because it uses a context that is still valid at this point.
                    finish();
                    Toast.makeText(mContext, "You have successfully logged in",
                            Toast.LENGTH_SHORT).show();
                } else if (loginWithType == LoginWithType.linkedIn) {



                    // Same navigation rules as the custom branch, followed by a LinkedIn-specific
                    // toast.
                    if (generealHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        startActivity(new Intent(mContext, HomeActivity.class).putExtra("from_class", true));
                    } else {
                        if ((generealHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) && (generealHelper.loadPreferences("community_access_once").equalsIgnoreCase("0"))) {
                            Intent launchNextActivity = new Intent(LoginSocial.this, HomeActivity.class);
                            launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(launchNextActivity.putExtra("from_class", true));
                        }


                        if ((generealHelper.loadPreferences("ticketing").equalsIgnoreCase("0")) && (generealHelper.loadPreferences("community_access_once").equalsIgnoreCase("0"))) {
                            startActivity(new Intent(mContext, HomeActivity.class).putExtra("from_class", true));
                        }

                        if ((generealHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) && (generealHelper.loadPreferences("community_access_once").equalsIgnoreCase("1"))) {
                            Intent launchNextActivity = new Intent(LoginSocial.this, HomeActivity.class);
                            launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(launchNextActivity.putExtra("from_class", true));
                        }
                        if ((generealHelper.loadPreferences("ticketing").equalsIgnoreCase("0")) && (generealHelper.loadPreferences("community_access_once").equalsIgnoreCase("1"))) {
                            startActivity(new Intent(mContext, HomeActivity.class).putExtra("from_class", true));
                        }
                    }

                    finish();
                    Toast.makeText(mContext, "You have successfully logged in with LinkedIn",
                            Toast.LENGTH_SHORT).show();
                } else if (loginWithType == LoginWithType.facebook) {
                    // Facebook logins neither navigate nor finish here; the activity stays open
                    // after the toast.
                    Toast.makeText(mContext, "You have successfully logged in with Facebook",
                            Toast.LENGTH_SHORT).show();
                }

                // Together with "is_user_login_preff" set to "yes", this lets onCreate forward
                // straight to HomeActivity on the next launch.
                usaerLoginPreferenceUtil.saveRegisterCompleately(true);
                generealHelper.savePreferences("is_user_login_preff", "yes");
            } else {
                // Shows the server message for a non-success status, and resets the login marker
                // so onCreate does not auto-forward next time.
                Toast.makeText(mContext, loginInfo.getMessage(), Toast.LENGTH_LONG)
                        .show();
                generealHelper.savePreferences("is_user_login_preff", "no");
            }
        }
    };
    /**
     * load person information from there
     */
    private LinkedInHelper.OnLoadPersonInformation loadPersonInformation = new LinkedInHelper.OnLoadPersonInformation() {
        // Default LinkedIn person handler, called after fetchInfo during an interactive login, or
        // directly from onClick with a retained person. It stores the person and the LinkedIn id,
        // sets LinkedIn as the only active social flag, builds the LinkedIn request and runs
        // LoginSocialAsync with execute(). The result reaches mySocialLoginlistener as a LinkedIn
        // login.
        @Override
        public void OnLoadPersonInfo(Person person) {
            try {
                Log.d(tag, "person = " + "\n" + person);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(tag, "ERROR WHILE DISPLAYING DATA FROM LINKEDIN");
            }
            mCurrentPerson = person;
            // getEmailAddress may be null; the request builder substitutes an empty string.
            System.out.println("Get email address===> " + person.getEmailAddress());

            final SharedPreferences prefLinkedIn = mContext.getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
            // The values read here are discarded.
            prefLinkedIn.getString("token", null);
            prefLinkedIn.getString("tokenSecret", null);

            // Same LIKEDIN_OAUTH file as above, reopened to store the person id that the LinkedIn
            // sync branch later reads as "pref_user_linked_in_id".
            final SharedPreferences pref = mContext.getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("pref_user_linked_in_id", person.getId()).commit();
            usaerLoginPreferenceUtil.setCustomLogin(false);
            usaerLoginPreferenceUtil.setFaceBookLogin(false);
            usaerLoginPreferenceUtil.setLinkedInLogin(true);
            usaerLoginPreferenceUtil.setTwitterLogin(false);

            LoginSocialAsync loginSocialAsync = new LoginSocialAsync(mContext, getRequestBodyForEditUserInfoForLinkedInk(person), mySocialLoginlistener, LoginWithType.linkedIn);
            loginSocialAsync.execute();
        }
    };

    /**
     * Shows the server message in tvDontLogin whenever the status is not "Success", compared
     * ignoring case; success does nothing here.
     */
    private LoginResponseInterface loginResponseInterface = new LoginResponseInterface() {
        @Override
        public void loginResponseData(String status, String msg, String screen) {
            System.out.println("Response  -- status -- " + status + "msg -- " + msg + "screen -- " + screen);
            if (!status.equalsIgnoreCase("Success")) {
                tvDontLogin.setText(msg);
            }
        }
    };


    /**
     * Parses with the given pattern in the default locale and time zone and returns epoch
     * milliseconds. Any ParseException yields 0. Example: "2000-01-31" with "yyyy-MM-dd" gives
     * local midnight of that day; an empty string from parseDateToyyyyMMdd gives 0.
     */
    private static long getMillisFromDate(String date, String dateFormat) {
        long millis = 0;
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        try {
            Date date2 = formatter.parse(date);
            millis = date2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }


    /**
     * Builds the screen, creates the helpers and listeners, registers the Facebook callback and
     * caches the GCM and FCM tokens. It loads stored LinkedIn tokens, forwards an already
     * registered user, and registers with GCM. The helpers must exist before any click, since the
     * handlers use them without null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_screen_layout);
        // On API levels above GINGERBREAD this permits everything, including network use on the
        // main thread. The policy is replaced near the end of onCreate by one that detects all
        // violations and only logs them.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        mContext = this;
        activity = this;

        twiterDBHelper = new TwitterDBHelper(mContext);
        generealHelper = new GeneralHelper(mContext);
        typeFaceFont1 = generealHelper.fontTypeFace(UtilityEventApp.Roboto);
        // The helper starts with loadPersonInformation as its person listener; the login listener
        // may swap it later.
        linkedInHelper = new LinkedInHelper(mContext, onVerifyListener);
        linkedInHelper.setOnOnLoadPersonInformationListioner(loadPersonInformation);
        android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        // From Lollipop on, the layout draws behind a transparent status bar, using stable
        // fullscreen layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        activityIndicator = new ActivityIndicator(LoginSocial.this);


        FBLoginButton = (ImageView) findViewById(R.id.ivFacebookLogin);
        permissions = new ArrayList<>();
        permissions.add("user_friends");
        permissions.add("user_work_history");
        permissions.add("user_website");
        permissions.add("user_birthday");
        permissions.add("user_about_me");
        permissions.add("email");
        permissions.add("public_profile");
        // Login results reach facebookCallback only because onActivityResult forwards them to this
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        gcmTokenId = GCMRegistrar.getRegistrationId(mContext);
        generealHelper.savePreferences(UtilityEventApp.GCM_TOKEN, gcmTokenId);


        // The token fetched just below is only printed; regidGCM keeps the cached preference value
        // until a later refresh.
        regidGCM = generealHelper.loadPreferences("fcm_token");

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        System.out.println("FCM----" + regidGCM);
        System.out.println("token----" + refreshedToken);

        tvDontLogin = (TextView) findViewById(R.id.tvDontLogin);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(LoginSocial.this);
        imgLinkedinLogin = (ImageView) findViewById(R.id.ivLinkdinLogin);
        tvForgotPwd = (TextView) findViewById(R.id.tvForgotPwd);
        etEmailLogin = (EditText) findViewById(R.id.etEmailLogin);
        etPwdLogin = (EditText) findViewById(R.id.etPwdLogin);
        ivCloseLogin = (ImageView) findViewById(R.id.ivCloseLogin);
        btnSignIn = (android.widget.Button) findViewById(R.id.btnSignIn);
        ivLogoLogin = (ImageView) findViewById(R.id.ivLogoLogin);
        ivBackLoginScreen = (ImageView) findViewById(R.id.ivBackLoginScreen);
        ivCloseLoginScreen = (ImageView) findViewById(R.id.ivCloseLoginScreen);
        ivCloseLoginScreen.setColorFilter(Color.BLACK);
        ivBackLoginScreen.setColorFilter(Color.BLACK);

        ivBackLoginScreen.setVisibility(View.GONE);
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, the same as the back button.
        ivCloseLoginScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        FBLoginButton.setOnClickListener(this);
        imgLinkedinLogin.setOnClickListener(this);
        ivCloseLogin.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        tvForgotPwd.setOnClickListener(this);
        ivBackLoginScreen.setOnClickListener(this);

        tvDontLogin.setTypeface(typeFaceFont1);
        tvForgotPwd.setTypeface(typeFaceFont1);

        etEmailLogin.setTypeface(typeFaceFont1);
        etPwdLogin.setTypeface(typeFaceFont1);

        TextView tvPrivacyPolicy = (TextView) findViewById(R.id.tvPrivayPolicy);
        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show web view
                Intent intent = new Intent(LoginSocial.this, PrivacyPolicyWebView.class);
                startActivity(intent);
            }
        });

        // Tokens cached in fields and passed to fetchInfo on a LinkedIn click. The click clears
        // the preference entries but not these fields.
        SharedPreferences pref = getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
        token = pref.getString("token", null);
        tokenSecret = pref.getString("tokenSecret", null);

        // Auto-forward for a returning user. If logged in and registration is complete, it
        // finishes and opens HomeActivity with the same community and ticketing rules as the login
        // listener. If logged in but not complete, it only finishes. finish() does not stop the
        // rest of onCreate, so GCM setup below still runs.
        if (generealHelper.loadPreferences("is_user_login_preff").equals("yes")) {
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                finish();

                if (generealHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1"))
                    startActivity(new Intent(mContext, HomeActivity.class).putExtra("from_class", true));
                else {
                    if ((generealHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) && (generealHelper.loadPreferences("community_access_once").equalsIgnoreCase("0"))) {
                        Intent launchNextActivity = new Intent(this, HomeActivity.class);
                        launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(launchNextActivity.putExtra("from_class", true));
                    }
                    if ((generealHelper.loadPreferences("ticketing").equalsIgnoreCase("0")) && (generealHelper.loadPreferences("community_access_once").equalsIgnoreCase("0"))) {
                        startActivity(new Intent(mContext, HomeActivity.class).putExtra("from_class", true));
                    }

                    if ((generealHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) && (generealHelper.loadPreferences("community_access_once").equalsIgnoreCase("1"))) {
                        Intent launchNextActivity = new Intent(this, HomeActivity.class);
                        launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(launchNextActivity.putExtra("from_class", true));
                    }

                    if ((generealHelper.loadPreferences("ticketing").equalsIgnoreCase("0")) && (generealHelper.loadPreferences("community_access_once").equalsIgnoreCase("1"))) {
                        startActivity(new Intent(this, HomeActivity.class).putExtra("from_class", true));
                    }
                }


            } else {
                finish();
            }
        }

        // Replaces the earlier permit-all policy; from here on violations on this thread are
        // detected and logged, not blocked.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        cd = new ConnectionDetector(getApplicationContext());

        // Check device for GCM support.
        GCMRegistrar.checkDevice(this);

        // Make sure the manifest was properly set - comment out this line
        // while developing the app, then uncomment it when it's ready.
        GCMRegistrar.checkManifest(this);

        Log.d(tag, "getRegistrrationid = " + GCMRegistrar.getRegistrationId(this));

        // Check if regid already presents
        if (regId.equals("")) {

            // Starts GCM registration with SENDER_ID when regId is the empty string, as it is at
            // this point.
            GCMRegistrar.register(this, SENDER_ID);

        }

        Log.d(tag, "getRegistrrationid = " + GCMRegistrar.getRegistrationId(this));

        // Device is already registered on GCM Server
        if (GCMRegistrar.isRegisteredOnServer(this)) {
        }

        Log.d(tag, "GetRegistrrationid = " + GCMRegistrar.getRegistrationId(this));
    }

    /**
     * Returns true only when Play services report SUCCESS. Otherwise it shows the resolution
     * dialog for a user-recoverable error, or finishes the activity for an unrecoverable one, and
     * returns false in both cases.
     */
    private boolean checkPlaySevice() {
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(mContext);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Gets the current registration ID for application on GCM service.
     * <p/>
     * If result is empty, the registration has failed.
     *
     * @return registration ID, or empty string if there is no existing
     * registration ID.
     */
    private String getRegistrationId(Context context) {
        // Example: a stored id with version 3 while the app reports 4 returns ""; a missing
        // version reads as Integer.MIN_VALUE and so never matches a real version code.
        final SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.d(TAG, "Registration ID not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.d(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getGCMPreferences(Context context) {
        // Uses a private preferences file named after the simple class name of
        // android.app.LauncherActivity, not this activity.
        return getSharedPreferences(LauncherActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            // Queries through the static mContext, with the package name taken from the argument.
            // A NameNotFoundException is rethrown unchecked, so a caller gets no fallback value.
            PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }//App version


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Keeps the LinkedIn person across a configuration change; the LinkedIn click reads it
        // back with getLastNonConfigurationInstance to avoid fetching again.
        return mCurrentPerson;
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id; any id not listed falls through and does nothing.
        switch (v.getId()) {
            case R.id.ivCloseLogin:
                finish();
                break;

            case R.id.btnSignIn:
                // Connectivity is checked here and again inside signIn.
                if ((InternetReachability.hasConnection(LoginSocial.this))) {
                    signIn();
                } else
                    InternetReachability.showConnectionErrorMessage(LoginSocial.this);
                break;

            case R.id.tvForgotPwd:
                startActivity(new Intent(mContext, ForgotPasswordActivity.class));
                break;

            case R.id.ivLinkdinLogin:
                // Removes the stored token, token secret and request token secret before each
                // LinkedIn attempt. The token fields loaded in onCreate or set by the login
                // listener are still passed to fetchInfo.
                mContext.getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE).edit().remove("token").remove("tokenSecret").remove("requestTokenSecret").commit();
                /* for login using linked in */
                if ((InternetReachability.hasConnection(mContext))) {
                    // Non-null only after a configuration change during which
                    // onRetainNonConfigurationInstance handed over a person.
                    final Person person = (Person) getLastNonConfigurationInstance();
                    if (person == null) {
                        // The button is hidden here, but the line after the if/else makes it
                        // visible again before the case ends.
                        v.setVisibility(View.INVISIBLE);
                        linkedInHelper.fetchInfo(token, tokenSecret, new LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner() {
                            @Override
                            public void onCancel() {
                                AppUtill.showLog("Login Cancel");
                            }
                        });
                    } else {
                        // Already loaded before a configuration change; reuse the retained person.
                        mCurrentPerson = person;
                        // Calls the listener directly, so the server login starts without another
                        // LinkedIn fetch.
                        loadPersonInformation.OnLoadPersonInfo(person);
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(mContext);
                }

                imgLinkedinLogin.setVisibility(View.VISIBLE);
                break;

            case R.id.ivBackLoginScreen:
                finish();
                break;

            // login using facebook
            case R.id.ivFacebookLogin:
                // Marks the click, shows the spinner and starts Facebook login with the read
                // permissions. Every outcome arrives in facebookCallback via onActivityResult, and
                // each outcome closes the spinner.
                if (InternetReachability.hasConnection(mContext)) {
                    isFBClicked = true;
                    if (activityIndicator != null && !activityIndicator.isShowing())
                        activityIndicator.show();
                    LoginManager.getInstance().logInWithReadPermissions(this, permissions);
                } else {
                    if (activityIndicator != null && activityIndicator.isShowing())
                        activityIndicator.dismiss();
                    Toast.makeText(this, "No internet connection found !", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * validate your email address format.
     */
    private boolean validateEmail(String stringEmail) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(stringEmail);
        return matcher.matches();
    }

    /**
     * Callback carrying the status, message and screen name parsed by LoginEmailAsync; screen is
     * passed as an empty string there.
     */
    private interface LoginResponseInterface {
        void loginResponseData(String status, String msg, String screen);
    }

    /**
     * Saves the entered login id and opens the password screen.
     */
    private void signIn() {
        // No server call is made here. It requires a non-empty trimmed id, refreshes the cached
        // FCM token, and saves the trimmed id under "logged_in_email_id" and EMAIL_ID_LOGIN. Then
        // it opens LoginSocialPasword, which picks the login up from those preferences.
        if ((InternetReachability.hasConnection(mContext))) {
            if (etEmailLogin.getText().toString().trim().length() == 0) {
                Toast.makeText(mContext, "Please enter Acme employee code", Toast.LENGTH_SHORT).show();
            } else {

                if (regidGCM.isEmpty()) {
                    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                    generealHelper.savePreferences("fcm_token", refreshedToken);
                }

                regidGCM = generealHelper.loadPreferences("fcm_token");


                generealHelper.savePreferences("logged_in_email_id", etEmailLogin.getText().toString().trim());
                generealHelper.savePreferences(UtilityEventApp.EMAIL_ID_LOGIN, etEmailLogin.getText().toString().trim());

                Intent i = new Intent(mContext, LoginSocialPasword.class);
                startActivity(i);
            }
        } else
            InternetReachability.showConnectionErrorMessage(mContext);

    }//signin


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needed for Facebook login: without this forwarding, facebookCallback never hears the
        // result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * returns the request URL with the parameters sent to the server for normal login
     */
    private String getRequestBodyForLogin() {

        // Builds a "normal" login request: email from the "logged_in_email_id" preference that
        // signIn saved, password from etPwdLogin, tokens and device id, and every profile field
        // empty. On a JSONException the body stays "", so the URL ends with the encoding of an
        // empty string.
        String requestBody = "";

        // Re-reads the GCM id only when the cached one is empty, and stores it again.
        if (gcmTokenId.isEmpty()) {
            gcmTokenId = GCMRegistrar.getRegistrationId(mContext);
            generealHelper.savePreferences(UtilityEventApp.GCM_TOKEN, gcmTokenId);
        }

        if (regidGCM.isEmpty()) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            generealHelper.savePreferences("fcm_token", refreshedToken);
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
                jsonObject.put("fb_id", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            requestBody = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            System.err.println("ERROR IN LOGIN "+e.toString());
        }
        return UtilityEventApp.URL_FOR_SOCIAL_LOGIN_EVENTAPP + GeneralHelper.uriEncoding(requestBody);
    }

    private String getRequestBodyForEditUserInfoForFaceBook(UserInfoForFaceBook userInfoForFaceBook) {

        // Refreshes the tokens, copies the Facebook fields into the shared profile fields and
        // CustomPreff, and builds the "fb" login JSON, returned URI-encoded after the social login
        // URL. Any exception escaping the outer try leaves the body as "", so the URL still goes
        // out, carrying only the encoding of an empty string.
        String requestBody = "";

        if (gcmTokenId.isEmpty()) {
            gcmTokenId = GCMRegistrar.getRegistrationId(mContext);
            generealHelper.savePreferences(UtilityEventApp.GCM_TOKEN, gcmTokenId);

        }

        if (regidGCM.isEmpty()) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            generealHelper.savePreferences("fcm_token", refreshedToken);
        }

        regidGCM = generealHelper.loadPreferences("fcm_token");

        Log.e("LoginSocial", "fire base ID " + regidGCM);

        try {
            Bundle params = new Bundle();
            params.putString("fields", "id");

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

            organization = userInfoForFaceBook.getOrganization();

            profilePic = userInfoForFaceBook.getProfileImage();
            email = userInfoForFaceBook.getUserEmailId();

            CustomPreff customPreff = new CustomPreff(mContext);

            customPreff.setFirstName(firstName);
            customPreff.setLastName(lastName);
            customPreff.setEmail(email);

            // A null gender is stored and sent as an empty string.
            if (gender != null) {
                customPreff.setGender(gender);
            } else {
                customPreff.setGender("");
                gender="";
            }
            customPreff.setProfileImageFB(profilePic);
            // Converts an MM/dd/yyyy birthdate to yyyy-MM-dd and then to epoch millis. Example:
            // "07/04/1990" becomes "1990-07-04" and then local midnight of that day; a string that
            // does not parse becomes "" and then "0".
            customPreff.setDateOfBirth("" + getMillisFromDate(parseDateToyyyyMMdd(dob).trim(), "yyyy-MM-dd"));

            // Each block strips apostrophes before storing. A null value throws inside replace,
            // which is caught, so both CustomPreff and the request field fall back to "".
            try {
                customPreff.setAboutMe(aboutMe.replace("'", ""));
            } catch (Exception e) {
                e.printStackTrace();
                customPreff.setAboutMe("");
                aboutMe="";
            }
            try {
                customPreff.setDesignation(designation.replace("'", ""));
            } catch (Exception e) {
                e.printStackTrace();
                customPreff.setDesignation("");
                designation="";
            }
            try {
                customPreff.setWebSite(webSite.replace("'", ""));
            } catch (Exception e) {
                e.printStackTrace();
                customPreff.setWebSite("");
                webSite="";
            }
            try {
                customPreff.setCity(city.replace("'", ""));
            } catch (Exception e) {
                e.printStackTrace();
                customPreff.setCity("");
                city="";
            }
            try {
                customPreff.setState(state.replace("'", ""));
            } catch (Exception e) {
                e.printStackTrace();
                customPreff.setState("");
                state="";
            }
            try {
                customPreff.setCountry(country.replace("'", ""));
            } catch (Exception e) {
                e.printStackTrace();
                customPreff.setCountry("");
                country="";
            }
            try {
                customPreff.setOrganization(organization.replace("'", ""));
            } catch (Exception e) {
                e.printStackTrace();
                customPreff.setOrganization("");
                organization="";
            }

            if (regId.equals(""))
                GCMRegistrar.getRegisterOnServerLifespan(mContext);
            else
                Log.v(tag, "Already registered");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("login_with", "fb");
            jsonObject.put("event", generealHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("user_id", "");
            jsonObject.put("firstname", firstName);
            jsonObject.put("lastname", lastName);
            jsonObject.put("profile_img", profilePic);
            jsonObject.put("img", "");
            // An email that is null, empty or the literal string "null" is sent as an empty
            // string.
            if (userInfoForFaceBook.getUserEmailId() == null || userInfoForFaceBook.getUserEmailId().toString().length() == 0 || userInfoForFaceBook.getUserEmailId().equals("null"))
                jsonObject.put("emailid", "");
            else
                jsonObject.put("emailid", userInfoForFaceBook.getUserEmailId());
            jsonObject.put("password", "");
            jsonObject.put("gender", gender);
            jsonObject.put("aboutme", aboutMe);
            jsonObject.put("designation", designation);
            // Sends whatever industry holds from earlier in this instance; the Facebook path never
            // sets it.
            jsonObject.put("industry", industry);
            jsonObject.put("website", webSite);
            jsonObject.put("device", "android");
            jsonObject.put("deviceId", regidGCM);
            jsonObject.put("address", "");
            jsonObject.put("city", city);
            jsonObject.put("state", "");
            jsonObject.put("country", country);
            jsonObject.put("lat", "");
            jsonObject.put("lng", "");
            jsonObject.put("organization", organization);
            jsonObject.put("linkedin_id", "");
            jsonObject.put("udId", android_id);
            // A failure while reading the Facebook id falls back to an empty "fb_id".
            try {
                jsonObject.put("fb_id", userInfoForFaceBook.getUserFaceBookId());
                Log.d(tag, "fb_id = " + userInfoForFaceBook.getUserFaceBookId());
            } catch (Exception e) {
                e.printStackTrace();
                jsonObject.put("fb_id", "");
            }

            requestBody = jsonObject.toString();
            Log.d(tag, "before login with facebook, request = " + requestBody);
        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for Edit UserInfo");
            e.printStackTrace();
        }
        Log.d(tag, "in getRequestBodyForEditUserInfo(),requestBody = " + requestBody);
        return UtilityEventApp.URL_FOR_SOCIAL_LOGIN_EVENTAPP + GeneralHelper.uriEncoding(requestBody);
    }

    private String getRequestBodyForEditUserInfoForLinkedInk(Person person) {

        // Builds the "linkedin" login JSON from a LinkedIn Person, stores names, email, headline,
        // industry, picture, position and location in CustomPreff, and returns the URI-encoded
        // body after the social login URL. Null person fields become "". An exception escaping the
        // outer try leaves the body as "".
        String requestBody = "";
        if (gcmTokenId.isEmpty()) {
            gcmTokenId = GCMRegistrar.getRegistrationId(mContext);
            generealHelper.savePreferences(UtilityEventApp.GCM_TOKEN, gcmTokenId);
        }

        if (regidGCM.isEmpty()) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            generealHelper.savePreferences("fcm_token", refreshedToken);
        }

        regidGCM = generealHelper.loadPreferences("fcm_token");

        // CustomPreff is updated before the JSON work starts, so these values are saved even if
        // building the request fails.
        CustomPreff custom = new CustomPreff(mContext);

        firstName = person.getFirstName();
        custom.setFirstName(firstName);
        lastName = person.getLastName();
        custom.setLastName(lastName);
        email = person.getEmailAddress();
        custom.setEmail(email);
        aboutMe = person.getHeadline();
        custom.setAboutMe(aboutMe);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("login_with", "linkedin");
            jsonObject.put("event", generealHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));

            if (person.getFirstName() != null)
                jsonObject.put("firstname", person.getFirstName());
            else
                jsonObject.put("firstname", "");
            if (person.getLastName() != null)
                jsonObject.put("lastname", person.getLastName());
            else
                jsonObject.put("lastname", "");
            if (person.getEmailAddress() != null)
                jsonObject.put("emailid", person.getEmailAddress());
            else
                jsonObject.put("emailid", "");
            jsonObject.put("password", "");
            jsonObject.put("gender", gender);
            if (person.getHeadline() != null)
                jsonObject.put("aboutme", person.getHeadline());
            else
                jsonObject.put("aboutme", "");
            // The raw industry name is sent first and then replaced by the id of the first
            // IndustryInfo whose name matches, ignoring case. Example: "Computer Software"
            // matching a local entry sends that entry's id and stores the name in industry; with
            // no match the raw name stays in the request.
            if (person.getIndustry() != null) {
                jsonObject.put("industry", person.getIndustry());
                String industryString = person.getIndustry();
                industryString = industryString.toLowerCase();
                if (!industryString.isEmpty()) {
                    IndustryIo industryIo = new IndustryIo(mContext);
                    ArrayList<IndustryInfo> industryInfos = new ArrayList<>();
                    industryInfos = industryIo.getIndustryInfoArrayList();
                    if (industryInfos != null) {
                        for (int i = 0; i < industryInfos.size(); i++) {
                            if (industryString.equalsIgnoreCase(industryInfos.get(i).getIndustrName())) {
                                jsonObject.put("industry", industryInfos.get(i).getIndustryId());
                                Log.d(tag, "adding industry = " + person.getIndustry());
                                industry = person.getIndustry();
                                custom.setIndustry(industry);
                                break;
                            }
                        }
                    }
                }
            } else
                jsonObject.put("industry", "");
            Log.d(tag, "person.getPublicProfileUrl() " + person.getPublicProfileUrl());
            Log.d(tag, "person.getPictureUrl() " + person.getPictureUrl());
            if (person.getPictureUrl() != null) {
                // Saved statically so the login listener can upload this picture when the server
                // reports no profile image.
                profileUrlPathOfLinkedIn = person.getPictureUrl();
                Log.d(tag, "getting profileImageUrl from linkedin = " + profileUrlPathOfLinkedIn);
            } else {
                profileUrlPathOfLinkedIn = "";
            }
            custom.setProfileImage1(person.getPictureUrl());
            if (person.getPictureUrl() == null)
                jsonObject.put("profile_img", "");
            else
                jsonObject.put("profile_img", person.getPictureUrl());
            String designationTemp = "";
            String organizationTemp = "";
            // For each current position, a non-empty title and company name overwrite the previous
            // ones, so the last current position in the list wins; with none, both stay "".
            if (person.getPositions().getPositionList() != null) {
                for (Position position : person.getPositions().getPositionList()) {
                    if (position.isIsCurrent()) {
                        if (position.getTitle() != null && !position.getTitle().isEmpty())
                            designationTemp = position.getTitle();
                        if (position.getCompany().getName() != null && !position.getCompany().getName().isEmpty())
                            organizationTemp = position.getCompany().getName();
                    }
                }
            }
            custom.setOrganization(organizationTemp);
            custom.setDesignation(designationTemp);
            Log.d(tag, "adding designation = " + designationTemp);
            Log.d(tag, "adding organization = " + organizationTemp);
            jsonObject.put("designation", designationTemp);
            jsonObject.put("organization", organizationTemp);
            if (regId.equals(""))
                GCMRegistrar.getRegisterOnServerLifespan(mContext);
            else
                Log.v(tag, "Already registered");
            jsonObject.put("website", "");
            jsonObject.put("device", "android");
            jsonObject.put("deviceId", regidGCM);
            try {
                // Each location part sits in its own try, so a missing location or address yields
                // "" for that field only.
                if (person.getLocation().getAddress() != null && !person.getLocation().getAddress().toString().isEmpty()) {
                    jsonObject.put("address", person.getLocation().getAddress());
                    Log.d(tag, "adding address = " + person.getLocation().getAddress());
                } else
                    jsonObject.put("address", "");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(tag, "error while adding address");
                jsonObject.put("address", "");
            }
            try {
                if (person.getLocation().getCountry() != null) {
                    // The country code becomes a display name in the device's default language.
                    // Example: code "us" is uppercased by Locale and shows as "United States" in
                    // an English locale.
                    Locale loc = new Locale("", person.getLocation().getCountry().getCode());
                    String countryName = loc.getDisplayCountry();
                    jsonObject.put("country", countryName);
                    Log.d(tag, "adding country = " + countryName);
                    custom.setCountry(countryName);
                } else
                    jsonObject.put("country", "");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(tag, "errror while addding country");
                jsonObject.put("country", "");
            }
            try {
                if (person.getLocation().getAddress().getState() != null) {
                    jsonObject.put("state", person.getLocation().getAddress().getState());
                    Log.d(tag, "adding state = " + person.getLocation().getAddress().getState());
                    state = person.getLocation().getAddress().getState();
                    custom.setState(state);
                } else
                    jsonObject.put("state", "");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(tag, "errror while adding state");
                jsonObject.put("state", "");
            }
            try {
                if (person.getLocation().getName() != null) {
                    jsonObject.put("city", person.getLocation().getName());
                    Log.d(tag, "adding city = " + person.getLocation().getName());
                    city = person.getLocation().getName();
                    custom.setCity(city);
                } else
                    jsonObject.put("city", "");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(tag, "error while adding city");
                jsonObject.put("city", "");
            }
            jsonObject.put("img", "");
            jsonObject.put("lat", "");
            jsonObject.put("lng", "");
            jsonObject.put("linkedin_id", person.getId());
            jsonObject.put("fb_id", "");
            jsonObject.put("udId", android_id);
            requestBody = jsonObject.toString();
        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for Edit UserInfo");
            e.printStackTrace();
        }

        Log.d(tag, "in getRequestBodyForEditUserInfo(), before Encoding, requestBody = " + "\n" + requestBody);
        return UtilityEventApp.URL_FOR_SOCIAL_LOGIN_EVENTAPP + GeneralHelper.uriEncoding(requestBody);
    }

    /**
     * Save User information into the prefferencence
     */
    private void saveUserAllInfoToPrefference(LoginInfo loginInfo) {
        try {

            // Copies four fields from the login response; any exception is silently ignored, so
            // partial writes are possible.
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
        // Same effect as the close icon: the whole task affinity is finished instead of returning
        // to a previous screen.
        finishAffinity();
    }

    private String getRequestBodyForGetUserAllInfo() {
        // Builds a request with the user id, user key and event id from preferences. On error it
        // returns the user-info URL followed by the encoding of an empty string.
        String requestBody = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", generealHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("userKey", generealHelper.loadPreferences(UtilityEventApp.USER_KEY));
            jsonObject.put("event_id", generealHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            requestBody = jsonObject.toString();
        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for getAll UserInfo");
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP + GeneralHelper.uriEncoding(requestBody);
    }

    /**
     * Converts a date from MM/dd/yyyy to yyyy-MM-dd.
     */
    public String parseDateToyyyyMMdd(String time) {
        // Both formats use the default locale, and parsing is lenient. Example: "07/04/1990" gives
        // "1990-07-04", while "13/01/1990" rolls over to "1991-01-01". A ParseException returns
        // "", and a null input throws, since only ParseException is caught.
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

    private void uploadImageToServer(String userId, Bitmap bitMapToUpload) {
        // Compresses to JPEG at quality 50, Base64-encodes it with line wrapping, and posts
        // user_id and user_profile_image through UploadImageAsync; iImageUploadListener reports
        // the result. A null bitmap sends nothing.
        if (bitMapToUpload != null) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            bitMapToUpload.compress(Bitmap.CompressFormat.JPEG, 50, bao);
            byte[] ba = bao.toByteArray();
            String base64Str = Base64.encodeToString(ba, Base64.DEFAULT);

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("user_id", userId));
            nameValuePairs.add(new BasicNameValuePair("user_profile_image", base64Str));
            new UploadImageAsync(nameValuePairs, iImageUploadListener, UtilityEventApp.URL_FOR_UPLOAD_IMAGE_EVENTAPP).execute();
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


    public void showEmailDialog(final String socialMode, final String id, final String email, final String firstName, final String lastName,
                                final String industry, final String position, final String location, final String ImageUrl) {

        // Ensures an FCM token is cached before the dialog can build a login request.
        if (regidGCM.isEmpty()) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            generealHelper.savePreferences("fcm_token", refreshedToken);
        }

        regidGCM = generealHelper.loadPreferences("fcm_token");

        Log.e("LoginSocial", "fire base ID " + regidGCM);

        // Used when Facebook returns no email. Continue validates the typed address and runs the
        // Facebook login with it; the id, names and static Facebook picture URL come from the
        // caller's values. Cancel logs out of Facebook when socialMode matches "FACEBOOK" ignoring
        // case, which the "Facebook" passed by facebookCallback does.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(mContext)
                        .setCancelable(false)
                        .setView(R.layout.layout_login_email_dialog)
                        .setTitle("");
        dialog = builder.create();
        dialog.show();
        isDismissed = false;
        // On API 18 and below the dialog gets full width and a fixed height of 650 pixels.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, 650);
        }

        // Views are looked up only after show(), since the dialog's content view is created at
        // that point.
        final EditText editTextEmail = (EditText) dialog.findViewById(R.id.etEmailCompulsory);
        final TextInputLayout layout = (TextInputLayout) dialog.findViewById(R.id.input_Email_Compulsory);
        final android.widget.Button btnContinue = (android.widget.Button) dialog.findViewById(R.id.btnContinue);
        final ImageView btnCancel = (ImageView) dialog.findViewById(R.id.ivCloseSign);
        try {
            // Tints Continue with the "event_color" preference; an unparseable color is caught and
            // the default background stays.
            ColorFilter colorFilter = new ColorFilter();
            btnContinue.getBackground().setColorFilter(colorFilter);
            btnContinue.getBackground().setColorFilter(Color.parseColor(generealHelper.loadPreferences("event_color")), PorterDuff.Mode.SRC_IN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field and an invalid address both get the same toast; only a valid
                // address with a connection sends the request and closes the dialog.
                if (editTextEmail.getText().length() == 0) {
                    Toast.makeText(LoginSocial.this, "Please enter a valid email address to continue !", Toast.LENGTH_SHORT).show();
                } else if (validateEmail(editTextEmail.getText().toString())) {
                    if ((InternetReachability.hasConnection(mContext))) {

                        UserInfoForFaceBook userInfoForFaceBook = new UserInfoForFaceBook();
                        userInfoForFaceBook.setUserFaceBookId(id);
                        userInfoForFaceBook.setUserFirstName(firstName);
                        userInfoForFaceBook.setUserLastName(lastName);
                        userInfoForFaceBook.setProfileImage(profileUrlPathOfFaceBook);
                        userInfoForFaceBook.setUserEmailId(editTextEmail.getText().toString());

                        LoginSocialAsync loginSocialAsync = new LoginSocialAsync(mContext, getRequestBodyForEditUserInfoForFaceBook(userInfoForFaceBook), mySocialLoginlistener, LoginWithType.facebook);
                        loginSocialAsync.execute();
                        if (activityIndicator != null && !activityIndicator.isShowing())
                            activityIndicator.show();
                        isDismissed = true;
                        dialog.dismiss();
                    } else {
                        if (activityIndicator != null && activityIndicator.isShowing())
                            activityIndicator.dismiss();
                        Toast.makeText(LoginSocial.this, "No internet connection found !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (activityIndicator != null && activityIndicator.isShowing())
                        activityIndicator.dismiss();
                    Toast.makeText(LoginSocial.this, "Please enter a valid email address to continue !", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Revokes the Facebook session so the next attempt starts a fresh Facebook login.
                if (socialMode.equalsIgnoreCase("FACEBOOK")) {
                    logOutFromFaceBookNew();
                }
                if (activityIndicator != null && activityIndicator.isShowing())
                    activityIndicator.dismiss();
                isDismissed = false;
                dialog.dismiss();
                Toast.makeText(LoginSocial.this, "You cancelled login !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class LoginEmailAsync extends AsyncTask<Void, Void, String> {

        private String email, url;
        private Activity activity;
        private LoginResponseInterface loginResponseInterface;
        private ActivityIndicator activityIndicator;

        /**
         * The constructor shows its own spinner on the creating thread and builds the email-check
         * URL from the email and event id, so it must be created on the UI thread.
         */
        public LoginEmailAsync(Activity activity, String email, LoginResponseInterface loginResponseInterface) {
            this.activity = activity;
            this.email = email;
            this.loginResponseInterface = loginResponseInterface;
            activityIndicator = new ActivityIndicator(activity);
            activityIndicator.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailid", email);
                jsonObject.put("event_id", generealHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            url = UtilityEventApp.URL_FOR_LOGIN_EMAIL + GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Network call runs off the UI thread; the result string is parsed in onPostExecute.
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Something is happening in LoginEmail - " + result);
            // A null result or bad JSON skips the callback; the spinner is dismissed either way.
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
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
    } // ENDS HERE LoginEmailAsync

    public static void logOutFromFaceBookNew() {
        // Static so other screens can call it. It uses mContext, or HomeActivity.context when
        // mContext is null, for the connection check and the toast. It sends a Graph DELETE on
        // /me/permissions with the static accessToken and calls LoginManager.logOut inside the
        // completion callback, so the local logout waits for the server reply.
        Context tempContext;
        if (mContext != null)
            tempContext = mContext;
        else
            tempContext = HomeActivity.context;
        if (InternetReachability.hasConnection(tempContext)) {
            try {
                new GraphRequest(accessToken, "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        LoginManager.getInstance().logOut();
                        Log.e("LoginSocial", "Logout from facebook !");
                    }
                }).executeAsync();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else
            Toast.makeText(tempContext, "No internet connection found !", Toast.LENGTH_SHORT).show();
    }

    // CALLBACK FOR FACEBOOK LOGIN
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        // Stores the access token, then requests the user's id, name, email, gender and birthday.
        // When a Profile exists, its id and names are used; otherwise the Graph response values
        // are. Either path sets Facebook as the only social flag, then logs in directly if an
        // email came back, or opens showEmailDialog to ask for one.
        @Override
        public void onSuccess(final LoginResult loginResult) {
            Log.e("LoginSocial", "Facebook Login successful");
            isFBClicked = false;
            Log.e("LoginSocial", "AccessToken " + loginResult.getAccessToken());
            Log.e("LoginSocial", "Recently Denied Permission " + loginResult.getRecentlyDeniedPermissions());
            Log.e("LoginSocial", "Recently Granted Permission " + loginResult.getRecentlyGrantedPermissions());
            accessToken = loginResult.getAccessToken();
            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(
                                JSONObject object,
                                GraphResponse response) {
                            Log.e("LoginSocial", response.toString());
                            try {
                                FBUserObject = new LoginInfo();

                                if (object.has("email")) {
                                    String email = object.getString("email");
                                    FBUserObject.setEmailId(email);
                                }
                                if (object.has("id")) {
                                    String id = object.getString("id");
                                    FBUserObject.setFb_id(id);
                                }
                                if (object.has("name")) {
                                    try {
                                        // Splits on single spaces and keeps only the first two
                                        // parts. Example: "Ana Maria Lopez" gives first name "Ana"
                                        // and last name "Maria"; a one-word name sets only the
                                        // first name.
                                        String[] nameArr = object.getString("name").split(" ");
                                        if (nameArr.length >= 2) {
                                            FBUserObject.setFirstname(nameArr[0]);
                                            FBUserObject.setLastname(nameArr[1]);
                                        } else if (nameArr.length == 1)
                                            FBUserObject.setFirstname(nameArr[0]);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                // getCurrentProfile can still be null right after login, so the
                                // else branch below builds the request from the Graph response
                                // instead.
                                profile = Profile.getCurrentProfile();
                                if (profile != null) {
                                    Log.e("LoginSocial", "Got Profile object : " + profile.getFirstName() + " User id : " + profile.getId());
                                    if (InternetReachability.hasConnection(LoginSocial.this)) {
                                        Log.e(tag, "onFaceBookConnection, first Name ==== " + profile.getFirstName());
                                        if (FBUserObject != null)
                                            Log.e(tag, "onFaceBookConnection, user Email ==== " + FBUserObject.getEmailId());
                                        if (FBUserObject != null && FBUserObject.getFb_id() != null) {
                                            // A Graph id gives the large picture endpoint for that
                                            // id; otherwise the profile's 100x100 picture URI is
                                            // used.
                                            profileUrlPathOfFaceBook = "https://graph.facebook.com/" + FBUserObject.getFb_id() + "/picture?type=large";
                                        } else {
                                            profileUrlPathOfFaceBook = profile.getProfilePictureUri(100, 100).toString();
                                        }
                                        Log.e(tag, "onFaceBookConnection, user profileImage ==== " + profileUrlPathOfFaceBook);
                                        usaerLoginPreferenceUtil.setCustomLogin(false);
                                        usaerLoginPreferenceUtil.setFaceBookLogin(true);
                                        usaerLoginPreferenceUtil.setLinkedInLogin(false);
                                        usaerLoginPreferenceUtil.setTwitterLogin(false);
                                        if ((InternetReachability.hasConnection(mContext))) {
                                            if (FBUserObject != null) {
                                                if (FBUserObject.getEmailId() != null && FBUserObject.getEmailId().trim().length() != 0) {
                                                    UserInfoForFaceBook userInfoForFaceBook = new UserInfoForFaceBook();
                                                    // On this path the id and names come from the
                                                    // Profile, while the email comes from the Graph
                                                    // response.
                                                    userInfoForFaceBook.setUserFaceBookId(profile.getId());
                                                    userInfoForFaceBook.setUserFirstName(profile.getFirstName());
                                                    userInfoForFaceBook.setUserLastName(profile.getLastName());
                                                    userInfoForFaceBook.setProfileImage(profileUrlPathOfFaceBook);
                                                    userInfoForFaceBook.setUserEmailId(FBUserObject.getEmailId());
                                                    new LoginSocialAsync(LoginSocial.mContext, getRequestBodyForEditUserInfoForFaceBook(userInfoForFaceBook), mySocialLoginlistener, LoginWithType.facebook).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                } else {
                                                    showEmailDialog("Facebook", profile.getId(), "", profile.getFirstName(), profile.getLastName(), "", "", "", profileUrlPathOfFaceBook);
                                                }
                                            } else {
                                                Log.e("LoginSocial", "Facebook success , user email not found!");
                                                if (activityIndicator != null && activityIndicator.isShowing())
                                                    activityIndicator.dismiss();
                                                Toast.makeText(LoginSocial.this, "Unable to login ! Please try again later !", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(LoginSocial.this, "No internet connection found !", Toast.LENGTH_SHORT).show();
                                            if (activityIndicator != null && activityIndicator.isShowing())
                                                activityIndicator.dismiss();
                                        }
                                    } else {
                                        Toast.makeText(LoginSocial.this, "No internet connection found !", Toast.LENGTH_SHORT).show();
                                        if (activityIndicator != null && activityIndicator.isShowing())
                                            activityIndicator.dismiss();
                                    }
                                } else {
                                    Log.e("LoginSocial", "didnot get profile object");
                                    if (InternetReachability.hasConnection(LoginSocial.this)) {
                                        if (FBUserObject != null) {
                                            usaerLoginPreferenceUtil.setCustomLogin(false);
                                            usaerLoginPreferenceUtil.setFaceBookLogin(true);
                                            usaerLoginPreferenceUtil.setLinkedInLogin(false);
                                            usaerLoginPreferenceUtil.setTwitterLogin(false);

                                            // Without a Graph id the picture URL is left empty, so
                                            // no picture can be uploaded after login.
                                            if (FBUserObject.getFb_id() != null) {
                                                profileUrlPathOfFaceBook = "https://graph.facebook.com/" + FBUserObject.getFb_id() + "/picture?type=large";
                                            } else
                                                profileUrlPathOfFaceBook = "";

                                            if (FBUserObject.getEmailId() != null && FBUserObject.getEmailId().trim().length() != 0) {
                                                UserInfoForFaceBook userInfoForFaceBook = new UserInfoForFaceBook();
                                                userInfoForFaceBook.setUserFaceBookId(FBUserObject.getFb_id());
                                                userInfoForFaceBook.setUserFirstName(FBUserObject.getFirstname());
                                                userInfoForFaceBook.setUserLastName(FBUserObject.getLastname());
                                                userInfoForFaceBook.setProfileImage(profileUrlPathOfFaceBook);
                                                userInfoForFaceBook.setUserEmailId(FBUserObject.getEmailId());
                                                new LoginSocialAsync(mContext, getRequestBodyForEditUserInfoForFaceBook(userInfoForFaceBook),
                                                        mySocialLoginlistener, LoginWithType.facebook).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            } else {
                                                showEmailDialog("Facebook", FBUserObject.getFb_id(), "", FBUserObject.getFirstname(), FBUserObject.getLastname(), "", "", "", profileUrlPathOfFaceBook);
                                            }
                                        } else {
                                            if (activityIndicator != null && activityIndicator.isShowing())
                                                activityIndicator.dismiss();
                                            Toast.makeText(LoginSocial.this, "Unable to login ! Please try again later !", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(LoginSocial.this, "No internet connection found !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception ex) {
                                // Any failure while reading the response, such as a JSON error,
                                // closes the spinner and shows a generic retry message.
                                ex.printStackTrace();
                                if (activityIndicator != null && activityIndicator.isShowing())
                                    activityIndicator.dismiss();
                                Toast.makeText(LoginSocial.this, "Unable to login ! Please try again later !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            Bundle parameters = new Bundle();
            // Only id, name and email are read from the response; gender and birthday are
            // requested but unused here.
            parameters.putString("fields", "id,name,email,gender,birthday");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
            // Also reached when permissions are denied, hence the message naming both cases.
            Log.e("LoginSocial", "Facebook Login cancelled");
            isFBClicked = false;
            if (activityIndicator != null && activityIndicator.isShowing())
                activityIndicator.dismiss();
            Toast.makeText(LoginSocial.this, "You have cancelled login or denied some permission !", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(FacebookException e) {
            // The SDK's error message is only logged; the user sees a generic message.
            Log.e("LoginSocial", "Facebook Login error " + e.getMessage());
            isFBClicked = false;
            if (activityIndicator != null && activityIndicator.isShowing())
                activityIndicator.dismiss();
            Toast.makeText(LoginSocial.this, "Unable to login with facebook ! Please try again later !", Toast.LENGTH_SHORT).show();
        }
    };

}
