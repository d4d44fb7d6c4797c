/*
 * Displays a web page in a WebView under a toolbar tinted with the event colour, with reload and
 * share buttons. onCreate takes the address and title from the launching Intent, and keeps the
 * built-in default address when the extra is not an http or https URL. It loads the page through a
 * WebViewClient that keeps every followed link in the same view and toggles an indeterminate
 * progress bar. The url and title fields are shared by the first load, the reload button and
 * shareTextImage.
 */
package com.welvemex.social;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenbetra.social.helper.GeneralHelper;

public class TorritraWebsite extends AppCompatActivity {

    private ProgressBar progressBarWebview;
    private WebView torritra_website;
    private ImageView ivReloadWebsite, ivShareWebsite;
    /**
     * These are the default address and title. onCreate replaces url only with a network URL from
     * the Intent, but replaces title with the Intent's title extra whenever an Intent is present.
     */
    private String url = "http://www.eventsite.example/", title = "Powered By EventSite";
    private GeneralHelper generalHelper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_torritra_website);
        generalHelper = new GeneralHelper(TorritraWebsite.this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // From Jelly Bean on, content is laid out behind the status bar. From Lollipop on, the app
        // draws the bar itself with colour 0, which is fully transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(0);
            }
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // The toolbar's up arrow simply finishes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (getIntent() != null) {
            String requestedUrl = getIntent().getStringExtra("url");
            if (URLUtil.isNetworkUrl(requestedUrl)) {
                url = requestedUrl;
            }
            title = getIntent().getStringExtra("title");
            mToolbar.setTitle(title);
            getSupportActionBar().setTitle(title);
        }
        // The event_color preference must hold a string that Color.parseColor accepts, such as
        // #RRGGBB, since parseColor throws for anything else. The same colour tints the spinner
        // below with MULTIPLY.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        torritra_website = (WebView) findViewById(R.id.torritra_website);
        progressBarWebview = (ProgressBar) findViewById(R.id.progressBarWebview);
        ivReloadWebsite = (ImageView) findViewById(R.id.ivReloadWebsite);
        ivShareWebsite = (ImageView) findViewById(R.id.ivShareWebsite);
        // The spinner is shown from the start and hidden by onPageFinished once the first page
        // completes.
        progressBarWebview.setIndeterminate(true);
        progressBarWebview.setVisibility(View.VISIBLE);
        progressBarWebview.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
        torritra_website.getSettings().setJavaScriptEnabled(true);
        // Loading the URL here and returning true keeps every link in this WebView and shows the
        // spinner for each navigation; onPageFinished hides it again. The url parameter shadows
        // the field, so navigating never changes the address that reload and share use.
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
        torritra_website.loadUrl(url);

        // Reload installs a client identical to the one above and reloads the url field. That is
        // the starting address, not whatever page the user has since navigated to.
        ivReloadWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                torritra_website.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        progressBarWebview.setVisibility(View.VISIBLE);
                        webView.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        progressBarWebview.setVisibility(View.GONE);
                        torritra_website.setVisibility(View.VISIBLE);
                    }
                });
                torritra_website.loadUrl(url);
            }
        });
        ivShareWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTextImage();
            }
        });
    }

    /**
     * Shares the page as plain text, with the title as subject and the url field as body.
     * FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET removes the chosen share activity from this task when
     * the task is reset from the launcher.
     */
    private void shareTextImage() {
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
        share.putExtra(android.content.Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(share, "Share!"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /*
     * Clears the menu so no items show in the action bar
     * */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        return super.onCreateOptionsMenu(menu);
    }
}
