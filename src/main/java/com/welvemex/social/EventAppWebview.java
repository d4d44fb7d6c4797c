/*
 * Opens a web page in a full-screen WebView, taking the address from intent extras. The website
 * key, the sponsor key and the exhibitor key are tried in that order. A WebChromeClient drives a
 * progress bar from load progress. The private Callback keeps link clicks inside this WebView.
 * Slide animations play when the screen opens and when back is pressed.
 */
package com.welvemex.social;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

public class EventAppWebview extends Activity {
	private GeneralHelper generalHelper;
	private Typeface typeFace1;
	private WebView webview; 
	private ProgressBar progressBar;
	private Context mContext;
	/**
	 * Extra keys used by callers. URL_PREF and SPONSOR_WEBSITE are chosen by presence, and the
	 * exhibitor keys are read only when neither of those is present.
	 */
	public static final String URL_PREF = "event_app_website_url_pref";
	public static final String TITLE_WEB_VIEW = "title_webview";
	public static final String SPONSOR_WEBSITE = "sponsor_website_url";
	public static final String SPONSOR_TITLE_WEB_VIEW = "sponsor_title_webview";
	public static final String EXHIBITOR_WEBSITE = "ehibitor_website_url";
	public static final String EXHIBITOR_TITLE_WEB_VIEW = "exhibitor_title_webview";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        setContentView(R.layout.event_webview);
        mContext = EventAppWebview.this;
        generalHelper = new GeneralHelper(mContext);
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webview =  (WebView) findViewById(R.id.webview);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
               // Shows the bar again when a later page load starts after an earlier one hid it.
               if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
               progressBar.setVisibility(ProgressBar.VISIBLE);
               }
               progressBar.setProgress(progress);
              // Progress 100 marks the load as finished, so the bar is hidden until the next load.
              if (progress == 100) {
                  progressBar.setVisibility(ProgressBar.GONE);
             }
          }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        String eventWebSite = "";
        String title = "";
        if(getIntent().getExtras() != null){
        	if(getIntent().getExtras().containsKey(URL_PREF)){
        		eventWebSite = getIntent().getExtras().getString(URL_PREF);
        		title = getIntent().getExtras().getString(TITLE_WEB_VIEW);
        	}else if(getIntent().getExtras().containsKey(SPONSOR_WEBSITE)){
        		eventWebSite = getIntent().getExtras().getString(SPONSOR_WEBSITE);
        		title = getIntent().getExtras().getString(SPONSOR_TITLE_WEB_VIEW);
        	}else{
        		// Bundle.getString returns null for a missing key, so extras without any known key
        		// end up on the fallback branch below.
        		eventWebSite = getIntent().getExtras().getString(EXHIBITOR_WEBSITE);
        		title = getIntent().getExtras().getString(EXHIBITOR_TITLE_WEB_VIEW);
        	}
        }
        
        WebSettings webSettings = webview.getSettings();
        webview.setWebViewClient(new EventAppWebview.Callback());
        webSettings.setBuiltInZoomControls(true);
        if(eventWebSite != null){
        	 if (eventWebSite.startsWith("www")) {
        		 eventWebSite = "http://" + eventWebSite;
             }
             webview.loadUrl(eventWebSite);
        }else{
        	 // A null address loads a fixed fallback page instead.
        	 webview.loadUrl("http://google.com");
        }
    }

    /**
     * Returning false from shouldOverrideUrlLoading lets this WebView load every link itself
     * rather than handing it to another app.
     */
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
		// Called after super.onBackPressed() has finished the activity, so this exit animation
		// replaces the default one for that finish.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}
}
