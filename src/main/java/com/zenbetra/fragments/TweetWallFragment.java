/*
 * Shows a Twitter timeline widget in a WebView and, at the same time, fetches up to 50 tweets of
 * one account with twitter4j on a background task, binding them to a list view when the task ends.
 * onCreateView builds the view, colours the action bar from the stored "event_color", routes the
 * back key to drawer item 0 and loads the widget markup. With a connection it starts
 * TweetWallAsync and installs a WebViewClient whose loadingFinished and redirect flags decide when
 * the page indicator is dismissed; without one it swaps the web view for the no-connection view.
 * The status field links the two threads: tweetMethod writes it in the background and
 * onPostExecute reads it on the main thread.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.adapter.TweetListAdapter;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.twitter.helper.ConstantValues;

import java.util.List;

import twitter4j.Paging;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

public class TweetWallFragment extends  Fragment  {
    private ActivityIndicator activityIndicator;
    private GeneralHelper generalHelper;
    /**
     * Null until a fetch succeeds; a failed fetch leaves the previous value in place, so
     * onPostExecute checks both null and empty.
     */
    private List<twitter4j.Status> status;
    private View viewNoConnection;
    
    /**
     * Anchor plus widget script; the script turns the anchor into the timeline, which is why
     * JavaScript and DOM storage are enabled below.
     */
    private String widgetInfo = "<a class=\"twitter-timeline\" href=\"https://twitter.com/SampleTimeline\">Tweets by SampleTimeline</a> " +
            "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>";
    
    /**
     * Base URL passed to loadDataWithBaseURL, giving the inline markup the twitter.com origin
     * instead of a blank one.
     */
    private static final String baseURl = "https://twitter.com";
    
    public static final String TAG = "TimeLineActivity";
    /**
     * loadingFinished and redirect together keep the indicator up across a chain of navigations;
     * the WebViewClient below is the only code that changes them.
     */
    boolean loadingFinished = true;
    boolean redirect = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_twitter_webview, container, false);
        // Needed for onCreateOptionsMenu to be called, where the menu is cleared.
        setHasOptionsMenu(true);
        
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        // Must exist before the action bar colour is read from preferences on the next line.
        generalHelper = new GeneralHelper(getActivity());
        // Used only by the WebViewClient; TweetWallAsync shows and dismisses its own separate
        // indicator.
        activityIndicator = new ActivityIndicator(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        
        view.setFocusableInTouchMode(true);
        // The root view must hold focus for its key listener to receive the back key.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles one press once; returning true consumes it, so
                // the activity's default back handling does not run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    NavigationDrawerAdapter.selected_item = 0;
                    // Resetting selected_item and notifying the drawer adapter makes the drawer
                    // highlight follow the switch to item 0.
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });
        
        WebView webView = (WebView) view.findViewById(R.id.timeline_webview);
        viewNoConnection = (View) view.findViewById(R.id.viewNoConnection);
        
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        
        /******************************************************************************************************/
        // load the timeline widget markup into the web view
        /******************************************************************************************************/
        webView.loadDataWithBaseURL(baseURl, widgetInfo, "text/html", "UTF-8", null);
       
        /******************************************************************************************************/
        // with a connection, track redirects and show the activity indicator while pages load;
        // otherwise hide the web view and show the no-connection view
        /******************************************************************************************************/
        if(InternetReachability.hasConnection(getActivity())) {
            // Runs whenever the device is online, independently of the widget page loading in the
            // web view.
            new TweetWallAsync(getActivity()).execute();
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {

                    // A new URL arriving while a page is still loading marks a redirect. Example:
                    // page A starts (loadingFinished=false), B arrives so redirect=true; A
                    // finishes and only redirect is reset; B finishes with redirect=false,
                    // loadingFinished becomes true and the indicator is dismissed.
                    if (!loadingFinished) {
                        redirect = true;
                    }

                    loadingFinished = false;
                    // Loading the URL here and returning true keeps every navigation inside this
                    // WebView.
                    view.loadUrl(urlNewString);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                    loadingFinished = false;
                    activityIndicator.show();
                }


                @Override
                public void onPageFinished(WebView view, String url) {
                    // During a redirect loadingFinished stays false, so this page end does not
                    // dismiss the indicator.
                    if (!redirect) {
                        loadingFinished = true;
                    }

                    if (loadingFinished && !redirect) {
                        if (activityIndicator.isShowing()) {
                            activityIndicator.dismiss();
                        }
                    } else {
                        redirect = false;
                    }
                }
            });
        } else {
            // Offline, no fetch is started and no client is installed; only the no-connection view
            // is shown.
            viewNoConnection.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
        
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    /**
     * Page 1 of size 50 requests the 50 newest tweets of the timeline; nothing changes these
     * values.
     */
    private int pageNumber = 1;
    private int pageSize = 50;

    /**
     * Makes network calls, so it is called only from doInBackground. A new client is built on each
     * call from the ConstantValues consumer and access credentials; a TwitterException is written
     * to standard error and status keeps its old value.
     */
    private void tweetMethod() {
        Twitter twitter = new TwitterFactory().getInstance();
        twitter.setOAuthConsumer(ConstantValues.TWITTER_CONSUMER_KEY, ConstantValues.TWITTER_CONSUMER_SECRET);
        AccessToken accessToken = new AccessToken(ConstantValues.TWITTER_ACCESS_TOKEN, ConstantValues.TWITTER_ACCESS_SECRET_TOKEN);
        twitter.setOAuthAccessToken(accessToken);
        try {
            Paging paging = new Paging(pageNumber, pageSize);
            status = twitter.getUserTimeline("sampleaccount", paging);
            if (status != null && !status.isEmpty()) {
                // Only writes the first tweet's text and creation time to standard output; the UI
                // is unaffected.
                System.out.println(status.get(0).getText() + status.get(0).getCreatedAt());
            }
        } catch (TwitterException e) {
            System.err.print("Failed to search tweets: " + e.getMessage());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item so no actions from the activity or other fragments show on this
        // screen.
        menu.clear();
    }
    /**
     * The constructor shows the indicator on the calling thread before execute, doInBackground
     * runs tweetMethod, and onPostExecute dismisses the indicator and binds the list on the main
     * thread.
     */
    class TweetWallAsync extends AsyncTask<Void, Void, String> {
        private Activity mActivity;
        private ActivityIndicator activityIndicator;
        
        public TweetWallAsync(Activity activity) {
            mActivity = activity;
            activityIndicator = new ActivityIndicator(mActivity);
            activityIndicator.show();
        }
       
        @Override
        protected String doInBackground(Void... params) {
            tweetMethod();
            return null;
        }
        
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            // getView can be null if the fragment's view was destroyed before the fetch ended; the
            // adapter is then skipped.
            if (status != null && !status.isEmpty() && getView() != null) {
                ((ListView) getView().findViewById(R.id.listTweets)).setAdapter(new TweetListAdapter(mActivity, status));
            }
        }
    }
}
