/*
 * Robolectric tests for the account screens inside HomeActivity, run against the local test
 * backend. setUp starts each test signed in as user 2 with key u2 on event 101, with registration
 * complete and the static HomeActivity.flag at 0. The tests drive the screens through clicks, menu
 * items and activity results, then check both the views and what the backend now stores. The
 * helpers build HomeActivity and wait for the drawer, idle the main looper before looking up a
 * fragment, and switch the emulated network off.
 */
package com.zenbetra.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cropImage.CropImage;
import com.welvemex.social.HelpActivity;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.LoginSocial;
import com.welvemex.social.PrivacyPolicyWebView;
import com.welvemex.social.R;
import com.welvemex.social.TestBackend;
import com.zenbetra.settingsactivity.AboutUsActivity;
import com.zenbetra.settingsactivity.FaqActivity;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens inside HomeActivity: the registration page, editing the profile with a new
 * photo, and Settings with its pages and the log out of the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenJobsTest {

    private Context context;
    private GeneralHelper helper;

    @Before
    public void setUp() {
        // The backend is started before any activity is built, so the requests HomeActivity makes
        // while it is set up get answers.
        TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        helper = new GeneralHelper(context);
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM_MAIN, "101");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences("logged_in_user_id", "2");
        helper.savePreferences(UtilityEventApp.USER_KEY, "u2");
        helper.savePreferences("is_user_login_preff", "yes");
        new UsaerLoginPreferenceUtil(context).saveRegisterCompleately(true);
        // flag is static and outlives a test, so it is put back here; the log-out test sets it to
        // 1 and expects the app to reset it.
        HomeActivity.flag = 0;
    }

    private static HomeActivity home(Intent intent) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The drawer's list is a static field filled in the background, so a test waits for its
        // adapter before it touches the activity.
        TestBackend.await(() -> FragmentDrawer.recyclerView.getAdapter() != null);
        return home;
    }

    private static Fragment shown(HomeActivity home, int container) {
        // Idling runs the posted fragment transactions, so the lookup finds the fragment just
        // asked for rather than the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(container);
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the shadow reports no connection to the app's connectivity
        // checks.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void registrationPageComesFromTheEventsSideBarData() throws Exception {
        HomeActivity home = home(null);
        // The registration address is saved under this key exactly as written, trailing space
        // included. It appears only once the event data has arrived, so the test waits for it.
        TestBackend.await(() -> !helper.loadPreferences("registration_url ").isEmpty());
        // commitNow runs the transaction at once, so the WebView exists for the check on the next
        // line.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new RegistrationFragment()).commitNow();
        WebView page = (WebView) home.findViewById(R.id.torritra_website);
        assertEquals("http://summit.example/register", shadowOf(page).getLastLoadedUrl());

        // With the address emptied, a fresh fragment shows the no-data panel and hides the website
        // panel instead of loading a page.
        helper.savePreferences("registration_url ", "");
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new RegistrationFragment()).commitNow();
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearNoData).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linearWebsite).getVisibility());
    }

    @Test
    public void profileIsEditedWithANewCroppedPhoto() throws Exception {
        final HomeActivity home = home(new Intent().putExtra("editprofile", true));
        // The editprofile extra makes HomeActivity open the profile editor in the second
        // container.
        assertTrue(shown(home, R.id.container_body2) instanceof EditProfileFragment);
        final EditText first = (EditText) home.findViewById(R.id.etFirstName);
        // The fields are filled from the backend profile, so the test waits for the first name
        // before clearing it.
        TestBackend.await(() -> first.getText().length() > 0);
        ShadowActivity screen = shadowOf(home);

        first.setText("");
        // An empty first name stops the save with a toast.
        screen.clickMenuItem(R.id.save_editprofile);
        assertEquals("First name is compulsory fields", ShadowToast.getTextOfLatestToast());

        // the photo: "Choose From Album", a 300x200 picture from the gallery, then the crop
        Fragment profile = shown(home, R.id.container_body2);
        // The context item with this id, order 2 and this title picks the gallery path. The
        // fragment then starts an activity for a result, and the test answers it with the picked
        // file.
        profile.onContextItemSelected(new RoboMenu(home).add(0, R.id.ivChangeDP, 2, "Choose From Album"));
        File picked = new File(context.getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(picked);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The shadow content resolver serves only the streams registered with it, so the file's
        // URI needs one before the app can read the picture.
        shadowOf(context.getContentResolver()).registerInputStream(Uri.fromFile(picked), new java.io.FileInputStream(picked));
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // Receiving the gallery result makes the app start the crop screen for a result. Its
        // intent carries, under image-path, where the cropped picture is written.
        Intent cropIntent = screen.getNextStartedActivityForResult().intent;
        CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
        crop.findViewById(R.id.a_btnCropSave).performClick();
        screen.receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The crop writes a square whose side is the shorter edge: 300x200 in, 200x200 out.
        Bitmap square = BitmapFactory.decodeFile(cropIntent.getStringExtra("image-path"));
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());

        // Clearing the queue leaves only what the save starts, so the wait below sees HomeActivity
        // being started again.
        screen.clearNextStartedActivities();
        first.setText("Benedict");
        ((EditText) home.findViewById(R.id.etUserdesig)).setText("Lead Designer");
        screen.clickMenuItem(R.id.save_editprofile);
        TestBackend.await(() -> screen.peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

        // The stored profile is read straight from the backend, with the user id and key
        // JSON-encoded onto the URL.
        JSONObject stored = new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP
                + GeneralHelper.uriEncoding(new JSONObject().put("user_id", "2").put("userKey", "u2").toString())));
        assertTrue(stored.toString().contains("\"Benedict\""));
        assertTrue(stored.toString().contains("\"Lead Designer\""));
        // The uploaded photo's file name is kept in this preference, and it must also appear in
        // the stored profile.
        assertTrue(helper.loadPreferences("logged_in_ser_profile").endsWith(".jpg"));
        assertTrue(stored.toString().contains(helper.loadPreferences("logged_in_ser_profile")));
        // The surname here comes from the profile already on the backend; only the first name was
        // typed.
        assertEquals("Benedict Cole", ((TextView) home.findViewById(R.id.tvDrawerName)).getText().toString());
    }

    @Test
    public void savingTheProfileKeepsTheGenderAndSendsNoPlaceholderCountry() throws Exception {
        final HomeActivity home = home(new Intent().putExtra("editprofile", true));
        final EditText first = (EditText) home.findViewById(R.id.etFirstName);
        TestBackend.await(() -> first.getText().length() > 0);
        shadowOf(home).clickMenuItem(R.id.save_editprofile);
        // The save is waited on through its success toast, so the backend read below sees the
        // saved values.
        TestBackend.await(() -> "Details saved successfully !".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject stored = new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP
                + GeneralHelper.uriEncoding(new JSONObject().put("user_id", "2").put("userKey", "u2").toString())));
        // Gender keeps the value the form loaded. Country comes back empty, so no placeholder
        // country was sent for the unset field.
        assertEquals("Male", stored.getString("gender"));
        assertEquals("", stored.getString("country"));
    }

    @Test
    public void settingsOpensAboutHelpPrivacyAndFaq() throws Exception {
        // The About page shows the event name from this preference.
        helper.savePreferences("event_name", "Open Source Summit 2026");
        HomeActivity home = home(null);
        // In drawer menu 0, position 21 opens Settings in the main container.
        home.onDrawerItemSelected(null, 21);
        assertTrue(shown(home, R.id.container_body) instanceof SettingsFragment);
        ShadowActivity screen = shadowOf(home);

        home.findViewById(R.id.tableAbout).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, screen.getNextStartedActivity()).setup().get();
        assertEquals("Open Source Summit 2026", ((TextView) about.findViewById(R.id.a_tvAboutEventName)).getText().toString());

        home.findViewById(R.id.tableHelpScreens).performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, screen.getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) help.findViewById(R.id.a_pagerHelp);
        // The pager jumps to the last page without a smooth scroll, and idling then lets it create
        // that page's view, so the cancel button exists.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel on the last help page finishes the activity.
        pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.ivCancelScreen).performClick();
        assertTrue(help.isFinishing());

        home.findViewById(R.id.tablePrivacy).performClick();
        assertEquals(PrivacyPolicyWebView.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.tableFAQ).performClick();
        assertTrue(shown(home, R.id.container_body) instanceof FaqActivity);
    }

    @Test
    public void logOutFromTheDrawerClearsTheSessionAndNeedsAConnection() throws Exception {
        HomeActivity home = home(null);
        // Flag 1 selects the drawer menu in which position 4 asks to log out.
        HomeActivity.flag = 1;
        home.onDrawerItemSelected(null, 4);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to logout?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Confirming clears the login preferences, resets flag to 0 and starts the login screen;
        // idling lets that finish.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("no", helper.loadPreferences("is_user_login_preff"));
        assertEquals("", helper.loadPreferences("logged_in_user_id"));
        assertEquals(0, HomeActivity.flag);
        assertEquals(LoginSocial.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        offline();
        HomeActivity.flag = 1;
        // Clearing the recorded dialogs first means the null check proves that no confirmation
        // opened while offline.
        ShadowDialog.reset();
        home.onDrawerItemSelected(null, 4);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
