/*
 * Shows a PDF inside a WebView by loading it through the Google Docs viewer, with a tinted
 * progress bar that stays visible until a page finishes. A WebViewClient keeps every link inside
 * the view and hides the spinner on completion. The reload button installs an equivalent client
 * and loads the same viewer address again, built from the url field.
 */
package com.welvemex.social;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenbetra.social.helper.GeneralHelper;

public class PrivacyPolicyWebView extends AppCompatActivity {

    private WebView torritra_website;
    private RelativeLayout linearWebsite;
    private ProgressBar progressBarWebview;
    private ImageView ivReloadWebsite, ivShareWebsite;
    private String title, url;
    private GeneralHelper generalHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_torritra_website);

        generalHelper = new GeneralHelper(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Unlike the other screens, the toolbar color here comes from the fixed theme_color
        // resource, not from a preference.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));

        torritra_website = (WebView) findViewById(R.id.torritra_website);
        progressBarWebview = (ProgressBar) findViewById(R.id.progressBarWebview);
        ivReloadWebsite = (ImageView) findViewById(R.id.ivReloadWebsite);
        ivShareWebsite = (ImageView) findViewById(R.id.ivShareWebsite);
        linearWebsite = (RelativeLayout) findViewById(R.id.linearWebsite);
        // The reload and share bar is hidden, so its buttons are not visible in this layout.
        linearWebsite.setVisibility(View.GONE);
        progressBarWebview.setIndeterminate(true);
        progressBarWebview.setVisibility(View.VISIBLE);
        // MULTIPLY tints the indeterminate spinner with theme_color.
        progressBarWebview.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.theme_color), PorterDuff.Mode.MULTIPLY);
        // JavaScript is enabled so the viewer page can run its scripts.
        torritra_website.getSettings().setJavaScriptEnabled(true);

        // Overview mode together with a wide viewport fits the page to the screen width at first.
        torritra_website.getSettings().setLoadWithOverviewMode(true);
        torritra_website.getSettings().setUseWideViewPort(true);

        torritra_website.getSettings().setBuiltInZoomControls(true);
        // A factor of 1.0 leaves the current zoom scale unchanged.
        torritra_website.zoomBy(1.0f);

        torritra_website.setWebViewClient(new WebViewClient() {
            // Each navigation shows the spinner and is loaded in this same WebView. Returning true
            // marks the URL as handled, because loadUrl was already called.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressBarWebview.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }


            // The spinner stays visible until a page finishes loading.
            public void onPageFinished(WebView view, String url) {
                progressBarWebview.setVisibility(View.GONE);
                torritra_website.setVisibility(View.VISIBLE);
            }
        });


        // The raw PDF address is kept in the url field, and the reload handler reuses it.
        url = "http://cdn.example/brochure/PrivacyPolicy.pdf";
        torritra_website.loadUrl("https://docs.google.com/viewer?url=http://cdn.example/brochure/PrivacyPolicy.pdf");

        // The url used inside onClick is the field. The url parameters of the client's methods are
        // visible only inside those methods. So the reload builds the same viewer address as the
        // first load.
        ivReloadWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new client behaves the same as the one set in onCreate and replaces it.
                torritra_website.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        progressBarWebview.setVisibility(View.VISIBLE);
                        view.loadUrl(url);
                        return true;
                    }

                    public void onPageFinished(WebView view, String url) {
                        progressBarWebview.setVisibility(View.GONE);
                        torritra_website.setVisibility(View.VISIBLE);
                    }
                });
                torritra_website.loadUrl("https://docs.google.com/viewer?url=" + url);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling.
        super.onBackPressed();
        finish();
    }

}
