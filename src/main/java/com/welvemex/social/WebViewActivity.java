package com.welvemex.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.twitter.helper.ConstantValues;

/**
 * The Twitter sign-in page in a WebView (EditProfileFragment hands it the authentication URL under
 * EXTRA_URL). When the page sends the browser on to the app's callback address, the screen closes
 * with RESULT_OK and the OAuth verifier of that address under "oauth_verifier".
 */
public class WebViewActivity extends Activity {

    public static final String EXTRA_URL = "extra_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_webview);
        WebView webView = (WebView) findViewById(R.id.a_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the callback address is caught, and returning true stops the WebView from
                // loading it. The verifier is null if that address has no oauth_verifier
                // parameter.
                if (url.startsWith(ConstantValues.TWITTER_CALLBACK_URL)) {
                    Intent result = new Intent();
                    result.putExtra("oauth_verifier", Uri.parse(url).getQueryParameter("oauth_verifier"));
                    setResult(RESULT_OK, result);
                    finish();
                    return true;
                }
                return false;
            }
        });
        // With no URL extra nothing loads. Leaving by Back then returns RESULT_CANCELED with no
        // verifier.
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
