/*
 * Shows a person's public LinkedIn profile inside an in-app WebView. onCreate finds the first
 * recognised key in the launching Intent's extras and reads the Parcelable stored under it. It
 * passes that object's LinkedIn public URL to loadProfileUrl, which loads it only when it is an
 * http or https address. Appointments use the other party's URL, and polls Base64-decode theirs
 * first. A WebChromeClient mirrors load progress on the progress bar, and the inner Callback keeps
 * navigation inside the WebView. loadPersonInformation is a LinkedInHelper listener that loads a
 * Person's public profile or falls back to the LinkedIn home page.
 */
package com.welvemex.social;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.code.linkedinapi.schema.Person;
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
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.linkedin.LinkedInHelper;

import java.io.UnsupportedEncodingException;

public class LoadLinkedUserPublicUrl extends Activity {

    private Context mContext;
    private WebView webview;
    private ProgressBar progressBar;

    /**
     * Each field below holds the Parcelable for one launch key. Only the field whose key matches
     * in onCreate is replaced; the others keep their initial values.
     */
    private AttendeeInfo attendeeInfo;
    private BookmarkListUser bookmarkListUser=new BookmarkListUser();
    private FetchAllNote fetchAllNote=new FetchAllNote();
    private ScheduleQuestionPopular scheduleQuestionPopular=new ScheduleQuestionPopular();
    private ScheduleQuestionRecent scheduleQuestionRecent=new ScheduleQuestionRecent();
    private DiscussionForumInfo discussionForumInfo =new DiscussionForumInfo();
    private MutualFriends mutualFriends=new MutualFriends();
    private DiscussionCommentInfo discussionCommentInfo=new DiscussionCommentInfo();
    private PollInfo pollInfo=new PollInfo();
    private MyAppointmentInfoBeen appointmentInfoBeen=new MyAppointmentInfoBeen();
    private GeneralHelper generalHelper;
    private Typeface typeFace1;
    private String token, tokenSecret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because the platform rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This screen slides in from the right over a held previous screen, and onBackPressed
        // reverses it.
        overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        setContentView(R.layout.event_webview);
        mContext = this;
        generalHelper=new GeneralHelper(mContext);
        typeFace1=generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webview = (WebView) findViewById(R.id.webview);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

                // A bar hidden by a finished load is shown again when a new page reports progress
                // below 100, e.g. a followed link starting at 10.
                if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }

                progressBar.setProgress(progress);
                // A run of 20, 60 and 100 sets each value, and the bar is hidden only on reaching
                // 100.
                if (progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);

        // Keys are checked in order and only the first one present is used. Missing extras, or
        // none of these keys, leave the WebView blank.
        if(getIntent().getExtras()!=null){
            if(getIntent().getExtras().containsKey("attendee_linkedin")){
                attendeeInfo= getIntent().getExtras().getParcelable("attendee_linkedin");

                WebSettings webSettings = webview.getSettings();
                // Installing a WebViewClient keeps followed links in this WebView. Every branch
                // repeats this client and zoom setup before handing a URL to loadProfileUrl.
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                // The stored value is already a full address, so it is passed as is to
                // loadProfileUrl instead of being appended to a base address as on the Facebook
                // screen.
                loadProfileUrl(attendeeInfo.getLinkedin_public_url());
            }else if(getIntent().getExtras().containsKey("bookmark_attendee_linkedin")){
                bookmarkListUser= getIntent().getExtras().getParcelable("bookmark_attendee_linkedin");
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                loadProfileUrl(bookmarkListUser.getLinkedin_public_url());
            }else if(getIntent().getExtras().containsKey("note_attendee_linkedin")){
                fetchAllNote= getIntent().getExtras().getParcelable("note_attendee_linkedin");
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                loadProfileUrl(fetchAllNote.getLinkedin_public_url());
            }else if(getIntent().getExtras().containsKey("popular_attendee_linkedin")){
                scheduleQuestionPopular= getIntent().getExtras().getParcelable("popular_attendee_linkedin");
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                loadProfileUrl(scheduleQuestionPopular.getLinkedin_public_url());
            }else if(getIntent().getExtras().containsKey("recent_attendee_linkedin")){
                scheduleQuestionRecent= getIntent().getExtras().getParcelable("recent_attendee_linkedin");
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                loadProfileUrl(scheduleQuestionRecent.getLinkedin_public_url());
            }else if(getIntent().getExtras().containsKey("discussion_forum_activity_class_pref")){
                discussionForumInfo=getIntent().getExtras().getParcelable("discussion_forum_activity_class_pref");
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                loadProfileUrl(discussionForumInfo.getLinkedin_public_url());
            }else if(getIntent().getExtras().containsKey("attendee_discussion_comment_pref")){
                discussionCommentInfo=getIntent().getExtras().getParcelable("attendee_discussion_comment_pref");
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                loadProfileUrl(discussionCommentInfo.getLinkedin_public_url());
            }else if(getIntent().getExtras().containsKey("attendee_mutual_connection_pref")){
                mutualFriends=getIntent().getExtras().getParcelable("attendee_mutual_connection_pref");
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                loadProfileUrl(mutualFriends.getLinkedin_public_url());
            }else if(getIntent().getExtras().containsKey("polls_attendee_activity_class_pref")){
                pollInfo=getIntent().getExtras().getParcelable("polls_attendee_activity_class_pref");
                // The poll stores its profile URL Base64-encoded. It is trimmed, decoded with the
                // default flags and read as UTF-8, and the result must still pass the network URL
                // check in loadProfileUrl.
                String pollQuestion=pollInfo.getLinkedin_public_url().toString().trim();
                String pollEncode="";
                try {
                    byte[] data = Base64.decode(pollQuestion, Base64.DEFAULT);
                    pollEncode = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                WebSettings webSettings = webview.getSettings();
                webview.setWebViewClient(new Callback());
                webSettings.setBuiltInZoomControls(true);
                loadProfileUrl(pollEncode);
            }else if(getIntent().getExtras().containsKey("attendee_approved_list_pref")){
                appointmentInfoBeen=getIntent().getExtras().getParcelable("attendee_approved_list_pref");
                // Shows the other party of the appointment. If the logged-in user id equals the
                // receiver id, ignoring case, the sender's LinkedIn value is loaded; otherwise the
                // receiver's is loaded. For example, logged-in id 42 with receiver 42 shows the
                // sender, while receiver 7 shows the receiver.
                if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())) {
                    WebSettings webSettings = webview.getSettings();
                    webview.setWebViewClient(new Callback());
                    webSettings.setBuiltInZoomControls(true);
                    loadProfileUrl(appointmentInfoBeen.getSender_linkedin_pref());
                }else{
                    WebSettings webSettings = webview.getSettings();
                    webview.setWebViewClient(new Callback());
                    webSettings.setBuiltInZoomControls(true);
                    loadProfileUrl(appointmentInfoBeen.getReceiver_linkedin_pref());
                }
            }
        }
    }

    /**
     * Loads the address only when URLUtil recognises it as http or https. Anything else, including
     * null, is ignored and leaves the WebView on its current page. A stored value without a
     * scheme, such as a bare profile path, therefore shows nothing.
     */
    private void loadProfileUrl(String profileUrl) {
        if (URLUtil.isNetworkUrl(profileUrl)) {
            webview.loadUrl(profileUrl);
        }
    }

    /**
     * Callback for a LinkedInHelper person lookup. A non-null Person whose public profile URL is
     * http or https has that URL loaded with zoom controls enabled. A null Person, or any other
     * URL, falls back to the LinkedIn home page, so the view always loads some page. The URL is
     * logged before the check.
     */
    private LinkedInHelper.OnLoadPersonInformation loadPersonInformation= new LinkedInHelper.OnLoadPersonInformation() {
        @Override
        public void OnLoadPersonInfo(Person person) {
            if (person != null) {

                String urlForWebSite = person.getPublicProfileUrl();
                WebSettings webSettings = webview.getSettings();
                AppUtill.showLog("User Public URL===> "+urlForWebSite);
                webSettings.setBuiltInZoomControls(true);
                if (URLUtil.isNetworkUrl(urlForWebSite)) {
                    webview.loadUrl(urlForWebSite);
                } else {
                    webview.loadUrl("http://linkedin.com");
                }
            } else {
                webview.loadUrl("http://linkedin.com");
            }
        }

    };

    /**
     * Returning false lets the WebView load clicked links itself, keeping navigation in-app.
     * onPageFinished only defers to the default.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Placed after super so the exit transition applies to the finish that super performs:
        // this screen slides out to the right.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
    }
}
