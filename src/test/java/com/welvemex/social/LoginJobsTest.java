/*
 * Drives the sign-in paths under Robolectric against the test backend: email and password, forgot
 * password, an empty or wrong code with a resend, LinkedIn and Facebook. setUp starts the backend
 * and initialises the Facebook SDK with a fixed application id before any screen is built. The
 * social paths cannot reach the real services, so the tests hand the app what those services would
 * return. For LinkedIn that is a proxy Person given to LoginSocial's private listener, reached by
 * reflection. For Facebook it is a LoginClient.Result built through the SDK's non-public factory
 * methods and delivered as an activity result. Success is judged by stored preferences, toasts,
 * finishing screens and the next activity started.
 */
package com.welvemex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.code.linkedinapi.schema.Person;
import com.google.code.linkedinapi.schema.Positions;
import com.linkedin.LinkedInHelper;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in, from the launcher activity of a fresh install: the email, then the
 * password on LoginSocialPasword, against the stored user, through the profile to the event's home;
 * a LinkedIn profile handed to the app as the sign-in service would; the Facebook sign-in driven
 * through the SDK's own login result.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Application context, used for the Facebook SDK and the login preference util.
     */
    private Context context;
    /**
     * Reads the preferences the app writes on sign-in.
     */
    private GeneralHelper helper;

    @Before
    public void setUp() {
        TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        // The SDK needs an application id before sdkInitialize. The same "1234567890" is used as
        // the app id in the test token and in the login request, so they match the initialised
        // application.
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.sdkInitialize(context);
        helper = new GeneralHelper(context);
    }

    private static void signIn(LoginSocialPasword screen, String password) {
        ((EditText) screen.findViewById(R.id.etPwd1)).setText(password);
        screen.findViewById(R.id.btnSignIn).performClick();
    }

    @Test
    public void emailAndPasswordSignInGoesThroughTheProfileToTheEventsHome() throws Exception {
        final LoginSocialPasword screen = TestBackend.passwordScreenFor("ben@example.org");
        signIn(screen, "ben123");
        // The password screen finishing is taken as the sign that sign-in went through.
        TestBackend.await(screen::isFinishing);

        assertEquals("yes", helper.loadPreferences("is_user_login_preff"));
        // Ben is stored user 2 with key u2, so these values come from the backend's answer.
        assertEquals("2", helper.loadPreferences("logged_in_user_id"));
        assertEquals("u2", helper.loadPreferences(UtilityEventApp.USER_KEY));
        assertTrue(new UsaerLoginPreferenceUtil(context).isRegisterCompleately());
        // The first HomeActivity shows the profile form. The test waits until the first name is
        // filled in, saves through the menu item and expects the next HomeActivity to be the
        // event's home.
        HomeActivity profile = TestBackend.next(screen, HomeActivity.class);
        final EditText first = (EditText) profile.findViewById(R.id.etFirstName);
        TestBackend.await(() -> first.getText().length() > 0);
        shadowOf(profile).clickMenuItem(R.id.save_editprofile);
        TestBackend.await(() -> "Details saved successfully !".equals(ShadowToast.getTextOfLatestToast()));
        assertEventsHome(TestBackend.next(profile, HomeActivity.class));
    }

    /**
     * Static so other tests can use it; it polls until the event name label shows the stored
     * event's name.
     */
    static void assertEventsHome(HomeActivity home) throws Exception {
        final TextView name = (TextView) home.findViewById(R.id.tvEventName);
        TestBackend.await(() -> "Open Source Summit 2026".contentEquals(name.getText()));
    }

    @Test
    public void forgotPasswordOfTheLoginScreenClosesWithTheServersMessage() throws Exception {
        LoginSocial login = TestBackend.launch(LoginSocial.class);
        login.findViewById(R.id.tvForgotPwd).performClick();
        final ForgotPasswordActivity activity = TestBackend.next(login, ForgotPasswordActivity.class);
        // The request is sent through AccountJobsTest's helper; the screen must finish and its
        // toast must carry the address.
        AccountJobsTest.sendForgotPassword(activity, "asha@example.org");
        TestBackend.await(activity::isFinishing);
        assertEquals("Your password has been sent to asha@example.org", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOrMissingPasswordIsRefusedAndTheCodeCanBeResent() throws Exception {
        final LoginSocialPasword screen = TestBackend.passwordScreenFor("chen@example.org");
        // An empty code is refused on the spot, so this toast is checked without waiting; the
        // wrong code needs the server, so its answer is awaited.
        signIn(screen, "");
        assertEquals("Please enter the unique code", ShadowToast.getTextOfLatestToast());

        signIn(screen, "wrong");
        TestBackend.await(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the screen stays open and the login flag is not "yes".
        assertFalse(screen.isFinishing());
        assertFalse("yes".equals(helper.loadPreferences("is_user_login_preff")));

        // Resending the code is confirmed by a toast naming Chen's address.
        screen.findViewById(R.id.tvResendOTP).performClick();
        TestBackend.await(() -> "The code has been sent to chen@example.org".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void linkedInProfileCreatesTheUserOfTheEventWhoseHomeTheNextStartOpens() throws Exception {
        final LoginSocial screen = TestBackend.launch(LoginSocial.class);
        Person person = linkedInProfile("li-501", "Eva", "Stone", "eva@example.org");
        // loadPersonInformation is private, so it is read by reflection with setAccessible.
        // Calling OnLoadPersonInfo hands the profile over the way LinkedInHelper's callback would.
        Field listener = LoginSocial.class.getDeclaredField("loadPersonInformation");
        listener.setAccessible(true);
        ((LinkedInHelper.OnLoadPersonInformation) listener.get(screen)).OnLoadPersonInfo(person);

        TestBackend.await(screen::isFinishing);
        assertEquals("You have successfully logged in with LinkedIn", ShadowToast.getTextOfLatestToast());
        assertEquals("yes", helper.loadPreferences("is_user_login_preff"));
        assertEquals("eva@example.org", helper.loadPreferences("logged_in_email_id"));
        assertTrue(new UsaerLoginPreferenceUtil(context).isLinkedInLogin());
        // The new user's id is assigned by the backend and not known to the test, so only its
        // presence is checked.
        assertFalse(helper.loadPreferences("logged_in_user_id").isEmpty());
        assertEquals("101", helper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN));
        // A fresh launch of HomeActivity must land on event 101's home.
        assertEventsHome(TestBackend.launch(HomeActivity.class));
    }

    @Test
    public void aLinkedInSignInAfterAMemberLoggedOutOpensTheHome() throws Exception {
        // Ben signs in, sees Event Info (event 101 sells no tickets and lets its community in by
        // code) and logs out; a new LinkedIn user, not of the community, signs in on that phone.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.signIn("ben@example.org", "ben123")).setup().get();
        // The drawer's adapter appears only once the side bar data is in, so row 0 cannot be bound
        // earlier.
        TestBackend.await(() -> FragmentDrawer.recyclerView.getAdapter() != null);
        HomeJobsTest.row(FragmentDrawer.recyclerView, 0).findViewById(R.id.relNavBar).performClick();
        TestBackend.await(() -> "JOIN".contentEquals(((TextView) home.findViewById(R.id.btnJoin)).getText()));
        // Position 4 of the second menu brings up the logout confirmation whose positive button is
        // pressed next.
        TestBackend.drawer2(home, 4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginSocial screen = TestBackend.next(home, LoginSocial.class);
        Field listener = LoginSocial.class.getDeclaredField("loadPersonInformation");
        listener.setAccessible(true);
        ((LinkedInHelper.OnLoadPersonInformation) listener.get(screen)).OnLoadPersonInfo(linkedInProfile("li-502", "Gus", "Hale", "gus@example.org"));
        TestBackend.await(screen::isFinishing);
        // LoginSocial is expected to start HomeActivity after this sign-in.
        TestBackend.next(screen, HomeActivity.class);
    }

    @Test
    public void facebookLoginGoesThroughTheSdkResult() throws Exception {
        LoginSocialPasword screen = Robolectric.buildActivity(LoginSocialPasword.class).setup().get();
        screen.findViewById(R.id.ivFacebookLogin).performClick();
        // The Facebook button must start the SDK's login screen for a result; that request is
        // answered by hand below.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(started);

        // A cancel result with no token must produce the cancel toast.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, facebookResult(null));
        assertEquals("You have cancelled login or denied some permission !", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.ivFacebookLogin).performClick();
        started = shadowOf(screen).getNextStartedActivityForResult();
        // A second click starts a new login whose result carries this token; its app id matches
        // the one given to the SDK in setUp.
        AccessToken token = new AccessToken("token-1", "1234567890", "fb-77", Collections.singleton("email"),
                null, null, null, null, null);
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, facebookResult(token));
        // A token result must make the token the SDK's current one and also set
        // LoginSocialPasword's static accessToken.
        assertEquals(token, AccessToken.getCurrentAccessToken());
        assertEquals(token, LoginSocialPasword.accessToken);
    }

    @Test
    public void facebookProfileWithoutEmailAsksForOneThenSignsIn() throws Exception {
        LoginSocialPasword screen = Robolectric.buildActivity(LoginSocialPasword.class).setup().get();
        // what the Graph answer leads to when the profile has no email address
        screen.showEmailDialog("Facebook", "fb-88", "", "Fay", "Lee", "", "", "", "");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText email = (EditText) dialog.findViewById(R.id.etEmailCompulsory);
        email.setText("fay@");
        dialog.findViewById(R.id.btnContinue).performClick();
        // "fay@" fails the address check and the dialog stays; the full address then signs in.
        assertEquals("Please enter a valid email address to continue !", ShadowToast.getTextOfLatestToast());

        email.setText("fay@example.org");
        dialog.findViewById(R.id.btnContinue).performClick();
        TestBackend.await(() -> "You have successfully logged in with Facebook".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("fay@example.org", helper.loadPreferences("logged_in_email_id"));
        assertEquals("yes", helper.loadPreferences("is_user_login_preff"));
        // The sign-in must be recorded as a Facebook login together with the address typed.
        assertTrue(new UsaerLoginPreferenceUtil(context).isFaceBookLogin());
    }

    /** The login result the SDK's login screen hands back: a token, or a cancel without one. */
    private static Intent facebookResult(AccessToken token) throws Exception {
        // LoginClient.Request and Result are not public, so their constructor and factory are
        // looked up by name and opened with setAccessible.
        Class<?> requestClass = Class.forName("com.facebook.login.LoginClient$Request");
        Constructor<?> newRequest = requestClass.getDeclaredConstructor(com.facebook.login.LoginBehavior.class, Set.class,
                com.facebook.login.DefaultAudience.class, String.class, String.class, String.class);
        newRequest.setAccessible(true);
        // The request asks for email and public_profile with native-with-fallback behaviour and
        // the same app id given to the SDK.
        Object request = newRequest.newInstance(com.facebook.login.LoginBehavior.NATIVE_WITH_FALLBACK,
                new HashSet<>(Arrays.asList("email", "public_profile")), com.facebook.login.DefaultAudience.FRIENDS,
                "rerequest", "1234567890", "auth-1");
        Class<?> resultClass = Class.forName("com.facebook.login.LoginClient$Result");
        // A null token selects the cancel factory, any other token the token factory; both are
        // static, so invoke is given a null receiver.
        Method create = token == null
                ? resultClass.getDeclaredMethod("createCancelResult", requestClass, String.class)
                : resultClass.getDeclaredMethod("createTokenResult", requestClass, AccessToken.class);
        create.setAccessible(true);
        Object result = create.invoke(null, request, token == null ? "cancelled" : token);
        // The Result is a Parcelable and is placed under the key the SDK's login fragment uses for
        // it.
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) result);
    }

    private static Person linkedInProfile(String id, String first, String last, String email) {
        // Dynamic proxies implement the Person and Positions interfaces. getPositionList answers
        // an empty list, so any loop over positions sees none.
        final Positions positions = (Positions) Proxy.newProxyInstance(Positions.class.getClassLoader(),
                new Class<?>[] {Positions.class}, (proxy, method, args) ->
                        method.getName().equals("getPositionList") ? Collections.emptyList() : null);
        return (Person) Proxy.newProxyInstance(Person.class.getClassLoader(), new Class<?>[] {Person.class},
                (proxy, method, args) -> {
                    // Only these getters answer; every other method returns null. For example, id
                    // li-501 gives the public profile URL ending in /in/li-501.
                    switch (method.getName()) {
                        case "getId":
                            return id;
                        case "getFirstName":
                            return first;
                        case "getLastName":
                            return last;
                        case "getEmailAddress":
                            return email;
                        case "getHeadline":
                            return "Engineer at Example";
                        case "getPublicProfileUrl":
                            return "https://linkedin.example/in/" + id;
                        case "getPositions":
                            return positions;
                        default:
                            return null;
                    }
                });
    }
}
