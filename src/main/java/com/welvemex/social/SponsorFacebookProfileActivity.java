/*
 * Opens a social profile page inside the app from an intent extra, turning a bare page name into a
 * full address on siteUrl. The subclass for Twitter reuses all of onCreate and only swaps the
 * extra key and site in its constructor. A WebChromeClient drives the progress bar while the page
 * loads.
 */
package com.welvemex.social;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows a sponsor's (or supporter's) Facebook page, handed over under
 * "facebook_public_profile_for_sponser", in a WebView inside the app. A bare page name is taken as
 * a page on facebook.com.
 */
public class SponsorFacebookProfileActivity extends AppCompatActivity {

    /**
     * Subclasses overwrite both fields in their constructor, which runs before onCreate reads
     * them; siteUrl must end in "/" because the page name is appended to it directly.
     */
    protected String extraKey = "facebook_public_profile_for_sponser";
    protected String siteUrl = "https://www.facebook.com/";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_webview);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        WebView webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // The bar stays visible for any progress below 100 and disappears once the page
                // reports complete.
                progressBar.setVisibility(progress == 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
            }
        });
        String page = getIntent().getStringExtra(extraKey);
        // With no usable page name there is nothing to load, so the screen closes at once; the
        // return stops the rest of onCreate.
        if (page == null || page.trim().equals("")) {
            finish();
            return;
        }
        page = page.trim();
        if (!page.startsWith("http://") && !page.startsWith("https://"))
            page = siteUrl + (page.startsWith("@") ? page.substring(1) : page);
        webview.loadUrl(page);
    }
}
