/*
 * Full-screen activity that shows one web page taken from an intent extra. It reports load
 * progress on a bar and plays full-screen video in a dialog. onCreate picks the URL, installs a
 * chrome client for progress and custom views, tunes the WebView settings and loads the page. A
 * WebViewClient that returns false lets links open inside the same WebView. Enter and back
 * transitions are paired slide animations.
 */
package com.welvemex.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

public class VideoWebVIew extends Activity {

    private Context mContext;

    private WebView webview;
    private ProgressBar progressBar;

    private Typeface typeFace1;
    private GeneralHelper generalHelper;

    /**
     * Intent extra keys. The URL is taken from the first of the three URL keys present.
     */
    public final static String URL_PREF = "event_app_website_url_pref";
    public final static String TITLE_WEB_VIEW = "title_webview";
    public final static String SPONSOR_WEBSITE = "sponsor_website_url";
    public final static String SPONSOR_TITLE_WEB_VIEW = "sponsor_title_webview";
    public final static String EXHIBITOR_WEBSITE = "ehibitor_website_url";
    public final static String EXHIBITOR_TITLE_WEB_VIEW = "exhibitor_title_webview";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        setContentView(R.layout.event_webview);
        mContext = VideoWebVIew.this;
        generalHelper = new GeneralHelper(mContext);
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webview = (WebView) findViewById(R.id.webview);
        webview.setWebChromeClient(new WebChromeClient() {
            // Set while the full-screen dialog is up, and cleared before it is dismissed.
            private Dialog fullscreenDialog;
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // With progress 30 the bar becomes visible and shows 30. At 100 the value is set
                // and then the bar is hidden.
                if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }

            @Override
            public void onShowCustomView(View view, final WebChromeClient.CustomViewCallback callback) {
                Dialog dialog = new Dialog(VideoWebVIew.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                fullscreenDialog = dialog;
                view.setBackgroundColor(getResources().getColor(R.color.black));
                dialog.setContentView(view);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        callback.onCustomViewHidden();
                        onHideCustomView();
                    }
                });
                dialog.show();
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (fullscreenDialog != null) {
                    Dialog shown = fullscreenDialog;
                    fullscreenDialog = null;
                    shown.dismiss();
                }
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);

        String urlString = "";
        // Checks URL_PREF first, then SPONSOR_WEBSITE, otherwise EXHIBITOR_WEBSITE. With no extras
        // at all, an empty string is loaded.
        if (getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey(URL_PREF)) {
                urlString = getIntent().getExtras().getString(URL_PREF);
                getIntent().getExtras().getString(TITLE_WEB_VIEW);
            } else if (getIntent().getExtras().containsKey(SPONSOR_WEBSITE)) {
                urlString = getIntent().getExtras().getString(SPONSOR_WEBSITE);
                getIntent().getExtras().getString(SPONSOR_TITLE_WEB_VIEW);
            } else {
                urlString = getIntent().getExtras().getString(EXHIBITOR_WEBSITE);
                getIntent().getExtras().getString(EXHIBITOR_TITLE_WEB_VIEW);

            }
        }

        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.setNestedScrollingEnabled(false);
        }

        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Hardware layers are used from KitKat on, and software rendering on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webview.loadUrl(urlString);

        webview.setWebViewClient(new Callback());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Shows progress like the inline client does. Closing its full-screen dialog only notifies the
     * callback, because it keeps no reference with which to dismiss the dialog itself.
     */
    public class MyWebClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                progressBar.setVisibility(ProgressBar.VISIBLE);
            }
            progressBar.setProgress(progress);
            if (progress == 100) {
                progressBar.setVisibility(ProgressBar.GONE);
            }
        }

        @Override
        public void onShowCustomView(View view, final WebChromeClient.CustomViewCallback callback) {
            Dialog dialog = new Dialog(VideoWebVIew.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            view.setBackgroundColor(getResources().getColor(R.color.black));
            dialog.setContentView(view);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onCustomViewHidden();
                }
            });
            dialog.show();
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }
    }


    /**
     * Each tapped link is replaced by loading the fixed URL given to the constructor.
     */
    class Browser extends WebViewClient {
        String url;

        Browser(String target) {
            url = target;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            view.loadUrl(url);

            return true;
        }
    }

    private class Callback extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return (false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
    }
}
