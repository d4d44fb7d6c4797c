/*
 * Fills the about screen once, in onCreate, with the three event values read through
 * GeneralHelper's saved preferences and the version name from the package manager; the back arrow
 * only finishes the activity, which returns to the screen below it.
 */
package com.zenbetra.settingsactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.social.helper.GeneralHelper;

/**
 * About page, opened from the settings: the event the app shows (name, date, address, as saved
 * with the event details) and the app's version.
 */
public class AboutUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_about_us);
        GeneralHelper generalHelper = new GeneralHelper(this);
        ((TextView) findViewById(R.id.a_tvAboutEventName)).setText(generalHelper.loadPreferences("event_name"));
        ((TextView) findViewById(R.id.a_tvAboutEventDate)).setText(generalHelper.loadPreferences("event_date"));
        ((TextView) findViewById(R.id.a_tvAboutEventAddress)).setText(generalHelper.loadPreferences("event_address"));
        // Stays empty if the package lookup throws, so the label then reads "Version " with
        // nothing after it.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.a_tvAboutVersion)).setText("Version " + version);
        ((ImageView) findViewById(R.id.a_ivAboutBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
