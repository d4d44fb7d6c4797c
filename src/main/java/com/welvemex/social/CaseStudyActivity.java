/*
 * Shows a document, given by the "url" intent extra, inside a WebView through an online viewer
 * page. A toolbar is titled from the "title" extra and tinted with the stored "event_color"
 * preference. onCreate sets up the status bar, toolbar, spinner and WebView settings, then loads
 * the viewer page. The WebViewClient keeps link navigation inside the WebView and hides the
 * spinner when a page finishes. The reload icon repeats the load and the share icon sends the raw
 * url as plain text.
 */
package com.welvemex.social;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenbetra.social.helper.GeneralHelper;

public class CaseStudyActivity extends AppCompatActivity {

    private WebView torritra_website;
    private ProgressBar progressBarWebview;
    private ImageView ivReloadWebsite, ivShareWebsite;
    private String title, url;
    private GeneralHelper generalHelper;

    /**
     * Besides the annotation, the status-bar calls below are guarded at runtime by an SDK_INT
     * check.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_torritra_website);
        generalHelper = new GeneralHelper(CaseStudyActivity.this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On API 21 and up, content is drawn behind a transparent status bar. LAYOUT_FULLSCREEN
        // extends the layout under the bar, and LAYOUT_STABLE keeps insets steady as system bars
        // show or hide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaseStudyActivity.this.finish();
            }
        });

        // Both extras are optional; without "title" the action bar keeps its default title.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("url")) {
                // get(...).toString() accepts an extra of any type; an Integer, for example,
                // becomes its decimal text.
                url = getIntent().getExtras().get("url").toString();
            }
            if (getIntent().getExtras().containsKey("title")) {
                title = getIntent().getExtras().get("title").toString();
                getSupportActionBar().setTitle(title);
            }
        }
        // Color.parseColor throws IllegalArgumentException unless the stored preference is a
        // colour string such as "#RRGGBB", so event_color must be saved before this screen opens.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        torritra_website = (WebView) findViewById(R.id.torritra_website);
        progressBarWebview = (ProgressBar) findViewById(R.id.progressBarWebview);
        ivReloadWebsite = (ImageView) findViewById(R.id.ivReloadWebsite);
        ivShareWebsite = (ImageView) findViewById(R.id.ivShareWebsite);
        progressBarWebview.setIndeterminate(true);
        progressBarWebview.setVisibility(View.VISIBLE);
        // MULTIPLY mode tints the spinner's indeterminate drawable with the event colour.
        progressBarWebview.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
        torritra_website.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport starts the page zoomed out to fit its width.
        // The built-in controls then allow pinch zoom.
        torritra_website.getSettings().setLoadWithOverviewMode(true);
        torritra_website.getSettings().setUseWideViewPort(true);
        torritra_website.getSettings().setBuiltInZoomControls(true);
        torritra_website.zoomBy(1f);

        // shouldOverrideUrlLoading loads the clicked address into this same view and returns true,
        // so links never go to an outside browser. It also shows the spinner for each navigation.
        // Its url parameter hides the field of the same name.
        torritra_website.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressBarWebview.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBarWebview.setVisibility(View.GONE);
                torritra_website.setVisibility(View.VISIBLE);
            }
        });
        // The field url is appended as-is after "url=", so the viewer receives the document
        // address as its query parameter.
        torritra_website.loadUrl("https://docs.google.com/viewer?url=" + url);
        ivReloadWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload installs a fresh client with the same behaviour and reloads the original
                // document from the field, not whatever page is showing now.
                torritra_website.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        progressBarWebview.setVisibility(View.VISIBLE);
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        progressBarWebview.setVisibility(View.GONE);
                        torritra_website.setVisibility(View.VISIBLE);
                    }
                });
                torritra_website.loadUrl("https://docs.google.com/viewer?url=" + url);
            }
        });
        ivShareWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTextImage();
            }
        });
    }

    /**
     * Shares the plain document address, not the viewer address. createChooser forces the app
     * picker to appear each time.
     */
    private void shareTextImage() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(share, "Share!"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CaseStudyActivity.this.finish();
    }

    /**
     * Clearing the menu before calling super leaves the toolbar with no options items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        return super.onCreateOptionsMenu(menu);
    }
}
