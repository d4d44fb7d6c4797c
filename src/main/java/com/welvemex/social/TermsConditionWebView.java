/*
 * Shows a fixed terms page from the server in a WebView under a toolbar whose colour follows the
 * event. onCreate sets up the toolbar and its up button, tints the action bar from the saved
 * "event_color" preference, then starts the load with the progress bar showing. The
 * WebViewClient's onPageFinished swaps the progress bar for the page, so the two fields are shared
 * between onCreate and that callback.
 */
package com.welvemex.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

/**
 * The terms and conditions of joining the event's community (opened from the join-community and
 * ticketing screens), shown in a WebView like the privacy policy page.
 */
public class TermsConditionWebView extends AppCompatActivity {

    /**
     * The page lives at a fixed path under the app's base URL, so every event opens the same file.
     */
    private static final String TERMS_URL = UtilityEventApp.BASE_URL + "files/terms_and_conditions.html";

    /**
     * Kept in fields because the WebViewClient callback below shows and hides both after onCreate
     * has returned.
     */
    private WebView torritra_website;
    private ProgressBar progressBarWebview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_torritra_website);
        GeneralHelper generalHelper = new GeneralHelper(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Terms and Conditions");
        // The navigation icon just closes the screen, returning to whichever screen opened it.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty preference falls back to the theme colour; otherwise Color.parseColor needs a
        // form such as "#1E88E5" and throws IllegalArgumentException on text it cannot read.
        String eventColor = generalHelper.loadPreferences("event_color");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(eventColor.isEmpty()
                ? getResources().getColor(R.color.theme_color) : Color.parseColor(eventColor)));

        torritra_website = (WebView) findViewById(R.id.torritra_website);
        progressBarWebview = (ProgressBar) findViewById(R.id.progressBarWebview);
        ((RelativeLayout) findViewById(R.id.linearWebsite)).setVisibility(View.GONE);
        // The progress bar shows until the first page finishes loading.
        progressBarWebview.setVisibility(View.VISIBLE);
        // onPageFinished can run more than once, for example after a redirect; setting the same
        // visibilities again has no further effect.
        torritra_website.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBarWebview.setVisibility(View.GONE);
                torritra_website.setVisibility(View.VISIBLE);
            }
        });
        torritra_website.loadUrl(TERMS_URL);
    }
}
