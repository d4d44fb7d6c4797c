/*
 * Shows the splash screen, prepares the local database, checks online for a newer app version, and
 * then opens either the home screen or the login screen. onResume starts the version check unless
 * one is already running. When the check finishes, its callback stores the reported version and
 * calls openDialog. When there is no connection, openDialog runs straight away with whatever
 * version an earlier run stored. openDialog decides whether to block the user with a forced-update
 * dialog or to go on after a one-second delay.
 */
package com.welvemex.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperInterest;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@SuppressLint("InlinedApi")
public class SplashScreenActivity extends Activity {

    private WifiConfiguration conf;

    private String networkSSID = "GuestWifi";
    private String networkPass = "<wifi-password>";

    ImageView ivSplash;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private DBHelperInterest dbHelperInterest;
    private GeneralHelper generalHelper;
    private String latestVersion;
    /**
     * Update mode reported by the version check, where "1" means forced. It stays empty on the
     * offline path, so an offline launch never shows the forced-update dialog.
     */
    private String forcePopupToShow = "";

    /**
     * Static, so it is shared by every instance of this activity. checkVersion sets it before
     * starting the background check, so a later onResume does not start a second check while one
     * is running.
     */
    public static boolean isVersionCheckerRunning = false;
    public static int flag = 0;
    private Dialog dialogUpdate;

    @Override
    @SuppressLint({"NewApi", "InlinedApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences firstSheared = getSharedPreferences("ShaPreferencesSlash",
                MODE_PRIVATE);
        Editor firstEdit = firstSheared.edit();
        boolean firstTime = firstSheared.getBoolean("firstSplashScreen", true);
        dbHelperInterest = new DBHelperInterest(this);
        generalHelper = new GeneralHelper(this);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(this);

        // A failed copy is only logged and startup carries on, so later screens may find the
        // database missing or stale.
        try { // prepare the local database
            dbHelperInterest.copyDataBase();
        } catch (IOException e1) {
            e1.printStackTrace();
            AppUtill.showErrorLog("Error in Creating Database...");
        }

        setContentView(R.layout.splash_screen);
        // On Lollipop and later the status bar is made transparent and the layout is drawn
        // underneath it, so the splash image fills the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }


        System.out.println("Something with FCM -- " + generalHelper.loadPreferences("fcm_token"));
        System.out.println("Something with user key -- " + generalHelper.loadPreferences(UtilityEventApp.USER_KEY));

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!SplashScreenActivity.isVersionCheckerRunning) { // if Version Check thread is not already running
            // onResume also runs when the user comes back from another app, such as the Play Store
            // opened from the update dialog. That is why the static guard is needed.
            checkVersion();
        }

    }

    private void checkVersion() {
        if (InternetReachability.hasConnection(this)) { // if connected to internet
            SplashScreenActivity.isVersionCheckerRunning = true;
            // Using the thread pool executor lets this check run in parallel, instead of queuing
            // behind other AsyncTasks on the default serial executor.
            new VersionChecker(this, versionCheckerResultInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else { // if not connected to internet
            // Offline, openDialog compares against the "event_version" that an earlier successful
            // check saved. If nothing was ever saved, it goes straight to the delayed navigation.
            openDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The inflated items are removed at once, so the menu this activity shows is empty.
        menu.clear();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here without doing anything.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*********
     * Animation Here
     ******************************/
    private void StartAnimation() {

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        anim.reset();

        // A plain thread is used so the one-second wait does not block the UI thread.
        Thread background = new Thread() {
            @Override
            public void run() {

                try {
                    // wait one second before leaving the splash screen
                    sleep(1 * 1000);
                    SharedPreferences firstSheared = getSharedPreferences("ShaPreferences",
                            MODE_PRIVATE);
                    Editor firstEdit = firstSheared.edit();
                    boolean firstTime = firstSheared.getBoolean("first", true);

                    // The destination depends only on whether registration is complete:
                    // HomeActivity if it is, LoginSocial if not.
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) { // If Logged In
                        Intent i = new Intent(SplashScreenActivity.this, HomeActivity.class);
                        startActivity(i);

                    } else { // if not Logged In
                        Intent i = new Intent(SplashScreenActivity.this, LoginSocial.class);
                        startActivity(i);
                    }
                    // Finishing removes the splash screen from the back stack, so pressing Back on
                    // the next screen does not return here.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // start thread
        background.start();

    }


    /**
     * Computes a Base64 digest of each certificate the package is signed with and logs it. The
     * return value is the digest of the last signature in the array, or null if the package lookup
     * or the digest fails; each failure is only logged.
     */
    public static String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            //getting application package name, as defined in manifest
            String packageName = context.getApplicationContext().getPackageName();

            //Retriving package info
            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);

            for (Signature signature : packageInfo.signatures) {
                // "SHA" is the standard Java algorithm name for SHA-1.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT. Each pass of the loop overwrites key, so only the last
                // signature's hash is returned.
                key = new String(Base64.encode(md.digest(), 0));

                Log.e("Key Hash=========", key);
                System.out.println("Fuck keyyyy --- " + key);
            }

        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("Name not found", e1.toString());

        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());

        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        return key;
    }


    /**
     * A callback method to get Version Code which will fire when Version Check thread will be completed successfully
     */
    private VersionChecker.VersionCheckerResultInterface versionCheckerResultInterface = new VersionChecker.VersionCheckerResultInterface() {
        @Override
        public void OnRecieveVersion(String version, String forcePopup) {
            // Saving the version to preferences is what lets later offline launches still compare
            // against it in openDialog.
            generalHelper.savePreferences("event_version", version);
            forcePopupToShow = forcePopup;
            openDialog();  // OPEN UPDATE APP DIALOG
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A method to open a dialog to tell user to update the app and open play store
     */
    private void openDialog() { // OPEN UPDATE APP DIALOG
        // The check is plain string equality, ignoring case, against the installed versionName,
        // not a numeric ordering. For example, a stored "2.1" with an installed "2.0" counts as
        // outdated, and so would a stored "1.9".
        latestVersion = generalHelper.loadPreferences("event_version");
        String versionCode = "";
        try {
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;  // current App Version
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!latestVersion.equalsIgnoreCase("")) {
            if (!latestVersion.equalsIgnoreCase(versionCode)) { // if user's app version is outdated, show update app popup

                // Only a forced update opens the dialog. A non-forced mismatch, an up-to-date app,
                // and an unknown latest version all take the same delayed path through
                // StartAnimation.
                if (forcePopupToShow.equalsIgnoreCase("1")) { // update is forcefully

                    dialogUpdate = new Dialog(this);
                    dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogUpdate.setContentView(R.layout.layout_app_update);
                    // The dialog is stretched to the full screen, so it covers the splash screen
                    // completely.
                    dialogUpdate.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


                    TextView tvUpdateContent = (TextView) dialogUpdate.findViewById(R.id.tvUpdateContent);
                    TextView tvCancelUpdate = (TextView) dialogUpdate.findViewById(R.id.tvCancelUpdate);
                    TextView tvUpdate = (TextView) dialogUpdate.findViewById(R.id.tvUpdate);

                    tvUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the app's Play Store listing. The dialog stays open, so on
                            // returning the user still faces it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welvemex.social")));
                        }
                    });

                    tvCancelUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling skips the update and routes just as StartAnimation does,
                            // but immediately and on the UI thread, without the one-second delay.
                            dialogUpdate.dismiss();

                            SharedPreferences firstSheared = getSharedPreferences("ShaPreferences",
                                    MODE_PRIVATE);
                            Editor firstEdit = firstSheared.edit();
                            boolean firstTime = firstSheared.getBoolean("first", true);

                            if (usaerLoginPreferenceUtil.isRegisterCompleately()) { // If Logged In
                                Intent i = new Intent(SplashScreenActivity.this, HomeActivity.class);
                                startActivity(i);

                            } else { // if not Logged In
                                Intent i = new Intent(SplashScreenActivity.this, LoginSocial.class);
                                startActivity(i);
                            }
                            finish();

                        }
                    });
                    dialogUpdate.show();

                } else { // update is not forcefully

                    StartAnimation();

                }

            } else { // if app version is up to date

                StartAnimation();

            }

        } else { // if no latest version is known

            // An empty stored version means no check has ever succeeded, so no update can be
            // judged.
            StartAnimation();

        }
    }
}
