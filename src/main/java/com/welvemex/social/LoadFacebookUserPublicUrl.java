/*
 * Shows a person's public Facebook profile inside an in-app WebView. onCreate finds the first
 * recognised key in the launching Intent's extras and reads the Parcelable stored under it. It
 * appends that object's Facebook id to the Facebook base address and loads the result. For
 * appointments it picks the other party's id, and for polls it Base64-decodes the id first. A
 * WebChromeClient drives the progress bar from load progress, the inner Callback keeps link
 * navigation inside the WebView, and back navigation plays the mirror of the entry slide
 * animation.
 */
package com.welvemex.social;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.BookmarkListUser;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.been.MutualFriends;
import com.zenbetra.social.been.MyAppointmentInfoBeen;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.been.ScheduleQuestionPopular;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.UnsupportedEncodingException;

public class LoadFacebookUserPublicUrl extends Activity {

    private Context mContext;
    private WebView webview;
    private ProgressBar progressBar;

    /**
     * Each field below holds the Parcelable for one launch key. Only the field whose key matches
     * in onCreate is replaced; the rest keep their initial values.
     */
    private AttendeeInfo attendeeInfo;
    private BookmarkListUser bookmarkListUser=new BookmarkListUser();
    private FetchAllNote fetchAllNote=new FetchAllNote();
    private ScheduleQuestionPopular scheduleQuestionPopular=new ScheduleQuestionPopular();
    private ScheduleQuestionRecent scheduleQuestionRecent=new ScheduleQuestionRecent();
    private DiscussionForumInfo discussionForuInfo=new DiscussionForumInfo();
    private MutualFriends mutualFriends=new MutualFriends();
    private PollInfo pollInfo=new PollInfo();
    private MyAppointmentInfoBeen appointmentInfoBeen=new MyAppointmentInfoBeen();
    private GeneralHelper generalHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because the platform rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Entry animation: this screen slides in from the right while the previous one holds
        // still. onBackPressed plays the mirrored exit.
        overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        setContentView(R.layout.event_webview);
        mContext = this;
        generalHelper=new GeneralHelper(mContext);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webview = (WebView) findViewById(R.id.webview);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

                // Re-shows a bar hidden by an earlier finished load when a new page starts. For
                // example, a followed link reporting 10 after the previous page reached 100 makes
                // the bar visible again.
                if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }

                // For a sequence of 30, 70 and 100, the bar takes each value and is hidden on the
                // last. The next value below 100 brings it back through the check above.
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });
        // This is set once, before the branch choice, so it applies to whichever branch loads a
        // page below.
        webview.getSettings().setJavaScriptEnabled(true);

        // Without extras, or with none of the keys below, no URL is loaded and the WebView stays
        // blank. Keys are checked in order and only the first one present is used, so an Intent
        // carrying two of them shows the earlier branch's profile.
        if(getIntent().getExtras()!=null){
            if(getIntent().getExtras().containsKey("attendee_facebook")){
                attendeeInfo= getIntent().getExtras().getParcelable("attendee_facebook");
                attendeeInfo= getIntent().getExtras().getParcelable("attendee_facebook");
                WebSettings webSettings = webview.getSettings();
                // Installing a WebViewClient keeps followed links inside this WebView instead of
                // handing them to an external browser. Each branch repeats the same client and
                // zoom setup before loading.
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                // The address is the fixed Facebook base followed by the raw fb id, with no
                // encoding or check. An id of 12345 gives the base followed directly by 12345.
                String url="https://www.facebook.com/"+attendeeInfo.getFb_id();
                webview.loadUrl(url);

            }else if(getIntent().getExtras().containsKey("bookmark_attendee_facebook")){
                bookmarkListUser= getIntent().getExtras().getParcelable("bookmark_attendee_facebook");
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                String url="https://www.facebook.com/"+bookmarkListUser.getFb_id();
                webview.loadUrl(url);

            }else if(getIntent().getExtras().containsKey("note_attendee_facebook")){
                fetchAllNote= getIntent().getExtras().getParcelable("note_attendee_facebook");
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                String url="https://www.facebook.com/"+fetchAllNote.getFb_id();
                webview.loadUrl(url);

            }else if(getIntent().getExtras().containsKey("popular_attendee_facebook")){
                scheduleQuestionPopular= getIntent().getExtras().getParcelable("popular_attendee_facebook");
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                String url="https://www.facebook.com/"+scheduleQuestionPopular.getFb_id();
                webview.loadUrl(url);

            }else if(getIntent().getExtras().containsKey("discussion_attendee_facebook")){
                discussionForuInfo= getIntent().getExtras().getParcelable("discussion_attendee_facebook");
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                String url="https://www.facebook.com/"+discussionForuInfo.getFb_id();
                webview.loadUrl(url);

            }else if(getIntent().getExtras().containsKey("recent_attendee_facebook")){
                scheduleQuestionRecent= getIntent().getExtras().getParcelable("recent_attendee_facebook");
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                String url="https://www.facebook.com/"+scheduleQuestionRecent.getFb_id();
                webview.loadUrl(url);

            }else if(getIntent().getExtras().containsKey("attendee_mutual_connection_pref")){
                mutualFriends=getIntent().getExtras().getParcelable("attendee_mutual_connection_pref");
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                String url="https://www.facebook.com/"+mutualFriends.getFb_id();
                webview.loadUrl(url);

            }else if(getIntent().getExtras().containsKey("attendee_approved_list_pref")){
                appointmentInfoBeen=getIntent().getExtras().getParcelable("attendee_approved_list_pref");

                // Shows the other party of the appointment. When the stored logged-in user id
                // equals the receiver id, ignoring case, the viewer is the receiver and the
                // sender's id is loaded; otherwise the receiver's id is loaded. For example,
                // logged-in id 42 with receiver 42 loads the sender's profile, while receiver 7
                // loads the receiver's.
                if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())) {
                    WebSettings webSettings = webview.getSettings();
                    webview.setWebViewClient(new Callback());
                    webSettings.setBuiltInZoomControls(true);
                    String url = "https://www.facebook.com/" + appointmentInfoBeen.getSender_fb_id();
                    webview.loadUrl(url);
                }else{
                    WebSettings webSettings = webview.getSettings();
                    webview.setWebViewClient(new Callback());
                    webSettings.setBuiltInZoomControls(true);
                    String url = "https://www.facebook.com/" + appointmentInfoBeen.getReceiver_fb_id();
                    webview.loadUrl(url);
                }

            }else if(getIntent().getExtras().containsKey("polls_attendee_activity_class_pref")){
                pollInfo=getIntent().getExtras().getParcelable("polls_attendee_activity_class_pref");

                // The poll carries its Facebook id Base64-encoded. The id is trimmed, decoded with
                // the default flags and read as UTF-8 before being appended to the base.
                String poll=pollInfo.getFb_id().toString().trim();
                String pollEncode="";
                try {
                     byte[] data = Base64.decode(poll, Base64.DEFAULT);
                     pollEncode = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                String url = "https://www.facebook.com/" + pollEncode;
                webview.loadUrl(url);

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is called after super so the exit transition applies to the finish that super
        // performs. This screen slides out to the right over the held previous one.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
    }

    /**
     * One client type is shared by every branch. Returning false from shouldOverrideUrlLoading
     * tells the WebView to load the clicked URL itself, and onPageFinished adds nothing beyond the
     * default.
     */
    private class Callback extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return (false);
        }

        @Override
        public void onPageFinished(WebView view, java.lang.String url) {
            super.onPageFinished(view, url);

        }


    }
}
