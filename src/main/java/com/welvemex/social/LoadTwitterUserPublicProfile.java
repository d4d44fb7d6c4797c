/*
 * Opens a no-title activity whose web view shows the Twitter address of a person taken from the
 * launch intent. onCreate sets a chrome client that drives the progress bar and a plain
 * WebViewClient, then asks twitterUrl for the address. twitterUrl walks the keys of the extras and
 * returns the address from the first Parcelable of a known person type. Poll items hold the
 * address Base64-encoded, and meetings choose the other party's id.
 */
package com.welvemex.social;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.BookmarkListUser;
import com.zenbetra.social.been.DiscussionCommentInfo;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.been.MutualFriends;
import com.zenbetra.social.been.MyAppointmentInfoBeen;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.been.ScheduleQuestionPopular;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.UnsupportedEncodingException;

/**
 * Opens the Twitter public profile of the person passed in the intent, in a web view; the person
 * comes under one of the extra keys the profile screen sends, and only an http or https address
 * is loaded.
 */
public class LoadTwitterUserPublicProfile extends Activity {

    private WebView webview;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The enter animation is set as the screen opens, so it slides in from the right while the
        // previous screen holds.
        overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        setContentView(R.layout.event_webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webview = (WebView) findViewById(R.id.webview);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100: at 40 the bar shows 40, and at 100 it is hidden.
                progressBar.setVisibility(progress < 100 ? ProgressBar.VISIBLE : ProgressBar.GONE);
                progressBar.setProgress(progress);
            }
        });
        // A default WebViewClient keeps links opening inside this view instead of handing them to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        // With no extras nothing is loaded, and the page stays blank.
        if (getIntent().getExtras() != null) {
            String url = twitterUrl(getIntent().getExtras());
            // isNetworkUrl is false for null, so a missing or undecodable address loads nothing.
            if (URLUtil.isNetworkUrl(url)) {
                webview.loadUrl(url);
            }
        }
    }

    /** The Twitter address of the person under the first known key of the extras, or null. */
    private String twitterUrl(Bundle extras) {
        // getParcelable gives null for a value of another type, which matches no branch, so
        // non-person extras are skipped. A Bundle's key order is not defined, so when several
        // persons are present, which one wins is not fixed.
        for (String key : extras.keySet()) {
            Parcelable person = extras.getParcelable(key);
            if (person instanceof AttendeeInfo) {
                return ((AttendeeInfo) person).getTwitter_public_url();
            } else if (person instanceof BookmarkListUser) {
                return ((BookmarkListUser) person).getTwitter_public_url();
            } else if (person instanceof FetchAllNote) {
                return ((FetchAllNote) person).getTwitter_public_url();
            } else if (person instanceof ScheduleQuestionPopular) {
                return ((ScheduleQuestionPopular) person).getTwitter_public_url();
            } else if (person instanceof ScheduleQuestionRecent) {
                return ((ScheduleQuestionRecent) person).getTwitter_public_url();
            } else if (person instanceof DiscussionForumInfo) {
                return ((DiscussionForumInfo) person).getTwitter_public_url();
            } else if (person instanceof DiscussionCommentInfo) {
                return ((DiscussionCommentInfo) person).getTwitter_public_url();
            } else if (person instanceof MutualFriends) {
                return ((MutualFriends) person).getTwitter_public_url();
            } else if (person instanceof PollInfo) {
                // Poll items carry the address Base64-encoded, as they do the other social ids.
                try {
                    // trim drops padding around the Base64 text before decoding. Text that is not
                    // valid Base64 makes decode throw IllegalArgumentException, and the method
                    // then returns null.
                    return new String(Base64.decode(((PollInfo) person).getTwitter_public_url().trim(), Base64.DEFAULT), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return null;
                }
            } else if (person instanceof MyAppointmentInfoBeen) {
                // The other side of the meeting: the sender when the logged-in user received it.
                MyAppointmentInfoBeen meeting = (MyAppointmentInfoBeen) person;
                // The logged-in user's id, read from the shared preferences.
                String me = new GeneralHelper(this).loadPreferences("logged_in_user_id");
                // The ids are compared ignoring case: if the user is the meeting's receiver, the
                // sender's Twitter id is used, otherwise the receiver's. The value is not checked
                // here; isNetworkUrl in onCreate decides whether it loads.
                return me.equalsIgnoreCase(meeting.getRecevier_id()) ? meeting.getSender_twitter_id() : meeting.getReceiver_twitter_id();
            }
        }
        // Also reached when no extra holds a known person type.
        return null;
    }
}
