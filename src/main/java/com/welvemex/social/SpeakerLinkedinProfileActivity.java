package com.welvemex.social;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a speaker's LinkedIn public profile page, whose address SpeakerDetail passes in the
 * "linkedin_public_profile_for_sponser" extra, in a WebView. Only http and https addresses load.
 */
public class SpeakerLinkedinProfileActivity extends Activity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webview = new WebView(this);
        setContentView(webview);
        // A plain WebViewClient keeps links opening inside this WebView instead of a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        String profileUrl = getIntent().getStringExtra("linkedin_public_profile_for_sponser");
        // isNetworkUrl is false for null and for schemes other than http and https, and the page
        // then stays blank.
        if (URLUtil.isNetworkUrl(profileUrl)) {
            webview.loadUrl(profileUrl);
        }
    }
}
