/*
 * Binds a list of Post models to RecyclerView cards. A single item layout is reshaped for each
 * post kind (link, poll, DF, introduction, photo, selfie, video) by showing and hiding its
 * sections, and the last row can be drawn as a loading spinner. Like taps change the model and the
 * card at once. PostLikeStatusFeed then sends the change through postLikeStatusFeed on a
 * background thread and reconciles the count from the server reply. The constructor copies
 * listeners from static fields of the tab fragments and registers itself in static fields, so
 * those fragments must be set up first.
 */
package com.zenbetra.activityStream;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.welvemex.social.R;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.activityStreamModels.DFNewsFeed;
import com.zenbetra.activityStreamModels.Introduction;
import com.zenbetra.activityStreamModels.MetaData;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.SelfieNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.activityStreamModels.VideoNewsFeed;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.imageloader.ImageLoader;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Html;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.VideoWebVIew;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import android.os.AsyncTask;
import android.widget.ImageView;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.CardView;
import android.widget.RelativeLayout;

/**
 * Implements the like and comment callbacks of ActivityStreamDetails. The constructor stores this
 * instance in the static fields newsFeedLikeUpdate and updateCommentCount, so whichever adapter
 * was created last is the one those fields point at.
 */
public class ActivityStreamRecyclerViewAdapterVideo extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterVideo.ViewHolder>
        implements ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {

    /**
     * Callback type with one parameter for each feed model kind plus the user. The constructor
     * takes its instance from TabFragmentVideo.postAppendInterfaceVideo and keeps it in a field.
     */
    public interface PostAppendInterfaceVideo {
        void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user);
    }

    public interface UpdateVotePollCheckbox {
        void updateVotePollCheckbox(Poll poll, String value);
    }

    /**
     * The delete handler calls this after a video post has been removed from posts. Position is
     * the index the post held before removal, because removal happens first.
     */
    public interface DeleteFeedVideo {
        void deleteFeedVideo(Post polls, int position);
    }

    /**
     * Receives a post whose comment count changed. updateNewsFeedComment calls the All tab's
     * instance for every kind it handles, then the kind's own tab where one is wired.
     */
    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }

    /**
     * The adapter calls updateBookmarkStatus after a post's like state or like count changes, both
     * from updateNewsFeedLike and from the like reply handler in PostLikeStatusFeed.
     */
    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);
    }

    public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";
    /**
     * View type ids returned by getItemViewType. onBindViewHolder switches on the literals 0 and 1
     * instead of these names, so changing a value here would make that switch miss the row.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Millisecond units for getTimeAgo. DAY_MILLIS is 86,400,000, which fits in an int. The
     * largest product compared there, 48 hours, is 172,800,000 and also stays within int range.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Set once in the constructor from the layout manager. It is static, so every adapter instance
     * shares it and each new adapter overwrites the value.
     */
    private static int firstVisibleInListview;
    /**
     * Static links to the newest adapter, assigned in the constructor. Any code that calls through
     * these fields reaches the adapter created most recently, not necessarily the one on screen.
     */
    public static ActivityStreamDetails.NewsFeedLikeUpdate newsFeedLikeUpdate;
    public static ActivityStreamDetails.NewsFeedCommentUpdate updateCommentCount;
    /**
     * Static, so setting it through one adapter changes getItemViewType for every instance. While
     * it is true, the last entry of posts is drawn as the loading row instead of as a post.
     */
    public static boolean isLoadingAdded = false;
    /**
     * Filled from TabFragmentDF.updateLikeCountDF in the constructor and called for DF posts from
     * updateNewsFeedLike.
     */
    private ActivityStreamRecyclerViewAdapterDF.UpdateLikeCount updateLikeCountDF;
    private ActivityStreamRecyclerViewAdapterDF.UpdateCommentCount updateCommentCountDF;
    private ActivityStreamRecyclerViewAdapterDF.DeletePostInterfaceDF deletePostInterfaceDF;
    /**
     * Kept as an Activity rather than a Context because the adapter calls runOnUiThread,
     * overridePendingTransition and getWindowManager on it, and casts it to HomeActivity to open
     * the options sheet.
     */
    private Activity context;
    /**
     * The caller's own list, stored without copying. Deletions, the loading placeholder entry and
     * metadata write-backs all act on it directly, so the caller sees every change made here.
     */
    private ArrayList<Post> posts;
    private ImageLoader imageLoader;
    private boolean isRunning = false;
    private int count = 0;
    private int lastPosition = -1;
    private int MAX_OPTIONS = 5;
    private String urlToView = "";
    private RequestQueue queue;
    private MetaDataAsync async;
    private int perviouslyRadio;
    /**
     * Adapter position of the card whose like, comment or detail action ran last. Each of those
     * click handlers stores its captured position here before it acts.
     */
    private int postionLikeClick;
    /**
     * These listener fields are filled once, in the constructor, from static fields of the tab
     * fragments. A listener assigned to one of those statics later is not seen by an adapter that
     * already exists.
     */
    private UpdateCommentCount updateCommentCountAll;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateCommentCount updateCommentCountPhoto;
    private ActivityStreamRecyclerViewAdapterSelfie.UpdateCommentCount updateCommentCountSelfie;
    private ActivityStreamRecyclerViewAdapterLink.UpdateCommentCount updateCommentCountLink;
    private ActivityStreamRecyclerViewAdapterIntroduce.UpdateCommentCount updateCommentCountIntro;
    private ActivityStreamRecyclerViewAdapterPolls.UpdateCommentCount updateCommentCountPOll;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountImage;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountAll;
    private ActivityStreamRecyclerViewAdapterSelfie.UpdateLikeCount updateLikeCountSelfie;
    private ActivityStreamRecyclerViewAdapterLink.UpdateLikeCount updateLikeCountLink;
    private ActivityStreamRecyclerViewAdapterIntroduce.UpdateLikeCount updateLikeCountIntro;
    private ActivityStreamRecyclerViewAdapterPolls.UpdateLikeCount updateLikeCountPoll;
    private UpdateLikeCount updateLikeCountVideo;
    private ActivityStreamRecyclerViewAdapterPhoto.DeleteFeedPhoto deleteFeedPhoto;
    private ActivityStreamRecyclerViewAdapterSelfie.DeleteFeedSelfie deleteFeedSelfie;
    private ActivityStreamRecyclerViewAdapterPolls.DeleteFeedPoll deleteFeedPoll;
    private DeleteFeedVideo deleteFeedVideo;
    /**
     * Holds the bottom sheet opened most recently from any card, so the delete callback can
     * dismiss it after a successful delete.
     */
    BottomSheetOptionsMenuFragment optionsMenuFragment;
    private PostAppendInterfaceVideo postAppendInterfaceVideo;
    /**
     * Reached-bar colours, picked by each option's sequence number within a poll card. The first
     * five entries differ and the rest repeat colorPrimary. There are 18 entries, so an option
     * numbered 18 or higher indexes past the end; the exception ends that bind through the catch
     * in onBindViewHolder.
     */
    private int[] poll_Colors = {R.color.colorPrimary, android.R.color.holo_orange_light, android.R.color.holo_green_light,
            android.R.color.holo_red_light, android.R.color.holo_blue_light, R.color.colorPrimary, R.color.colorPrimary,
            R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary,
            R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary};
    private ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollRadio updateVotePollRadio;
    private UpdateVotePollCheckbox updateVotePollCheckbox;
    /**
     * Running total to which each poll bind adds its option vote counts. It is a field, so values
     * from earlier binds stay in it.
     */
    private int totalSizeForRatio = 0;
    private UpdateVotePollCheckbox updateVotePollCheckboxAll;
    private LinearLayoutManager layoutManager;
    /**
     * Used synchronously by postLikeStatusFeed, which runs on the background thread of a
     * PostLikeStatusFeed task, never on the main thread.
     */
    private OkHttpClient client;
    private boolean flagCallJsoup = true;
    private GeneralHelper generalHelper;
    private ArrayList<Boolean> isFirst;
    /**
     * Receives the result of a delete from the options bottom sheet. On status "200" it removes
     * the post at the captured index, tells the matching tab listener (DF has none here),
     * dismisses the sheet and rebinds all rows. Any other status shows the server message in a
     * long toast. Only DF, photo, poll, selfie and video posts have a branch.
     */
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String status, int position, Post post, String msg) {
            // Kinds are checked in the order DF, photo, poll, selfie, video. A post flagged as
            // more than one kind takes the first branch that matches, and only that tab listener
            // is told.
            if (status.equalsIgnoreCase("200")) {
                if (post.isDF()) {
                    // remove(int) deletes by index, so position must still point at this post.
                    // notifyDataSetChanged afterwards rebinds every row, which renews the
                    // positions captured by all click handlers.
                    posts.remove(position);
                    if (optionsMenuFragment != null)
                        optionsMenuFragment.dismiss();
                    notifyDataSetChanged();

                } else if (post.isHasImg()) {
                    posts.remove(position);
                    // Removal runs before the callback, so the receiver gets the post together
                    // with the index it held before removal.
                    deleteFeedPhoto.deleteFeedPhoto(post, position);
                    if (optionsMenuFragment != null)
                        optionsMenuFragment.dismiss();
                    notifyDataSetChanged();

                } else if (post.isPoll()) {
                    posts.remove(position);
                    deleteFeedPoll.deleteFeedPoll(post, position);
                    if (optionsMenuFragment != null)
                        optionsMenuFragment.dismiss();
                    notifyDataSetChanged();

                } else if (post.isSelfie()) {
                    posts.remove(position);
                    deleteFeedSelfie.deleteFeedSelfie(post, position);
                    if (optionsMenuFragment != null)
                        optionsMenuFragment.dismiss();
                    notifyDataSetChanged();

                } else if (post.isVideo()) {
                    posts.remove(position);
                    deleteFeedVideo.deleteFeedVideo(post, position);
                    if (optionsMenuFragment != null)
                        optionsMenuFragment.dismiss();
                    notifyDataSetChanged();
                }
            } else {
                // For any status other than "200" the list is unchanged and the bottom sheet stays
                // open, so the user can try again or close it.
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * Stores the list and layout manager, creates the HTTP client, registers this adapter in the
     * static callback fields and copies listeners out of the tab fragments' statics. Each of those
     * statics must already be set; a null copied here makes the later call through it throw inside
     * a click or reply handler, where no catch applies.
     */
    public ActivityStreamRecyclerViewAdapterVideo(Activity context,
                                                  ArrayList<Post> posts,
                                                  final LinearLayoutManager layoutManager) {
        this.context = context;
        this.posts = posts;
        this.layoutManager = layoutManager;
        client = new OkHttpClient();
        client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
        // Registering here makes the newest adapter replace any earlier one as the target of like
        // and comment updates sent through these static fields.
        newsFeedLikeUpdate = this;
        updateCommentCount = this;
        this.deleteFeedVideo = TabFragmentAll.deleteFeedVideo;
        this.updateCommentCountAll = TabFragmentAll.updateCommentCountVideo;
        this.updateCommentCountPhoto = TabFragmentPhoto.updateCommentCount;
        this.updateCommentCountSelfie = TabFragmentSelfie.updateCommentCountSelfie;
        this.updateCommentCountLink = TabFragmentLinks.updateCommentCount;
        this.updateCommentCountIntro = TabFragmentIntro.updateCommentCount;
        this.updateLikeCountImage = TabFragmentPhoto.updateLikeCountPhoto;
        this.updateLikeCountAll = TabFragmentAll.updateLikeCountPhoto;
        this.updateLikeCountDF = TabFragmentDF.updateLikeCountDF;
        this.updateLikeCountSelfie = TabFragmentSelfie.updateLikeCountSelfie;
        this.updateLikeCountLink = TabFragmentLinks.updateLikeCountLink;
        this.updateLikeCountIntro = TabFragmentIntro.updateLikeCountIntro;
        this.updateLikeCountPoll = TabFragmentPoll.updateLikeCountPoll;
        this.updateLikeCountVideo = TabFragmentVideo.updateLikeCountVideo;
        this.deleteFeedPhoto = TabFragmentPhoto.deleteFeedPhoto;
        this.deleteFeedSelfie = TabFragmentSelfie.deleteFeedSelfie;
        this.deleteFeedPoll = TabFragmentPoll.deleteFeedPoll;
        this.postAppendInterfaceVideo = TabFragmentVideo.postAppendInterfaceVideo;
        this.updateVotePollRadio = TabFragmentPoll.updateVotePollRadio;
        // Reads stored preferences used throughout the bind: logged_in_user_id,
        // logged_in_ser_profile, user_community_exist and event_color.
        generalHelper = new GeneralHelper(context);
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when the layout
        // manager has no laid-out children.
        firstVisibleInListview = layoutManager.findFirstVisibleItemPosition();
        // Loads profile pictures, link images and post images into views, with a fallback drawable
        // given for each call.
        imageLoader = new ImageLoader(context);
        System.out.println("Initial View -> " + (firstVisibleInListview));
        isFirst = new ArrayList<>();
    }

    /**
     * Turns an epoch timestamp into a short age label relative to the device clock. A null return,
     * for future or non-positive times, is passed to TextView.setText, which shows empty text.
     */
    private String getTimeAgo(long time) {
        // Values below 10^12 are taken as seconds. For example, 1,500,000,000 becomes
        // 1,500,000,000,000 ms, while a millisecond timestamp already has 13 digits and passes
        // through unchanged.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // A server time even slightly ahead of the device clock counts as future here and yields
        // null, so the time label goes blank for that card.
        if (time > now || time <= 0) {
            return null;
        }

        // Worked cases for diff: 30 s gives "just now", 90 s gives "1m", 45 min gives 2,700,000 /
        // 60,000 = "45m", 70 min gives "1h", 5 h gives "5h" and 30 h gives "1d". Integer division
        // truncates, so 2 h 59 min still reads "2h" and 49 min 59 s reads "49m".
        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "1m";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + "m";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "1h";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + "h";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "1d";
        } else if (diff < 2592030000L) {
            return diff / DAY_MILLIS + "d";
        } else if (diff / (30L * DAY_MILLIS) == 1) {
            return diff / (30L * DAY_MILLIS) + "mo";
        } else {
            return diff / (30L * DAY_MILLIS) + "mo";
        }
    }

    /**
     * Inflates the post card for ITEM and the progress layout for LOADING. If inflation or the
     * ViewHolder constructor throws, or the type is anything else, the holder returned is null.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                // inflate post layout
                try {
                    // attachToRoot is false because RecyclerView attaches item views itself. The
                    // parent is passed only so the root view gets layout params built for that
                    // parent.
                    View viewTextBoxCard = LayoutInflater.from(context).inflate(R.layout.activity_stream_item, parent, false);
                    viewHolder = new ViewHolder(viewTextBoxCard);
                } catch (Exception e) {

                }
                break;
            case LOADING:
                // inflate progress bar
                try {
                    View viewLoading = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar_feed, parent, false);
                    viewHolder = new ViewHolder(viewLoading);
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Only the final position can be the loading row, and only while isLoadingAdded is true. With
     * 10 posts and the flag set, index 9 is LOADING and 0 to 8 are ITEM. getItemCount still counts
     * that last entry, so the caller's list holds an extra entry for it.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == posts.size() - 1 && isLoadingAdded) ?

                LOADING : ITEM;
    }

    /**
     * Plays the WebView's full-screen video view inside a full-screen black Dialog. Closing the
     * dialog tells the WebView the custom view is gone.
     */
    public class MyWebClient extends WebChromeClient {
        private Dialog fullscreenDialog;
        @Override
        public void onShowCustomView(View view, final WebChromeClient.CustomViewCallback callback) {
            // This theme gives a dialog with no title bar that covers the whole screen, so the
            // video view fills it.
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            fullscreenDialog = dialog;
            view.setBackgroundColor(context.getResources().getColor(R.color.black));
            dialog.setContentView(view);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Dismissing the dialog, for example with the back key, must call
                    // onCustomViewHidden so the WebView leaves full-screen mode, then
                    // onHideCustomView to clear the stored dialog.
                    callback.onCustomViewHidden();
                    onHideCustomView();
                }
            });
            dialog.show();
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // The field is cleared before dismiss. So when dismiss fires the listener and that
            // calls back into this method, the second call finds null and returns instead of
            // dismissing again.
            if (fullscreenDialog != null) {
                Dialog shown = fullscreenDialog;
                fullscreenDialog = null;
                shown.dismiss();
            }
        }
    }

    /**
     * Keeps the embedded player in place. Any navigation the page requests is answered by
     * reloading the stored HTML, and returning true stops the WebView from loading the requested
     * address.
     */
    class Browser extends WebViewClient {
        String url;

        Browser(String url) {
            this.url = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String requestedUrl) {
            // A null base URL loads the HTML with the default about:blank origin, the same way the
            // bind first loads it.
            view.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            return true;
        }
    }

    /**
     * Binds one row. For an ITEM row it resets shared views, runs one branch per post kind to
     * choose and fill sections, then attaches the common click handlers. A LOADING row only shows
     * its spinner. Holders are recycled, so any view a branch does not set keeps what the previous
     * card left in it.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception during the bind, such as a count string that is not a number or a null
        // model, is printed and ends the bind early. The card is left partly filled rather than
        // crashing the list.
        try {

        switch (getItemViewType(position)) {
            case 0:
                //If type is item then the type of modes should be checked and data then needs to be loaded according to that.
                holder.position=holder.getAdapterPosition();
                final int finalPosition = holder.getAdapterPosition();
                // The link image is cleared first because a recycled holder may still show the
                // previous card's picture or background colour.
                holder.ivImageCenter.setImageDrawable(null);
                holder.ivImageCenter.setBackground(null);
                holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                final Post post = posts.get(finalPosition);

                // Only the first card shows the write-post row. Both branches set the same 10dp
                // top margin, so a recycled card ends up with identical spacing wherever it
                // appears.
                if(finalPosition==0){
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                    lp.topMargin = dpToPx(10);
                    holder.cardView.setLayoutParams(lp);
                    holder.linearWritePost.setVisibility(View.VISIBLE);
                }
                else {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                    lp.topMargin = dpToPx(10);
                    holder.cardView.setLayoutParams(lp);
                    holder.linearWritePost.setVisibility(View.GONE);
                }

                // The header avatar is loaded only when a profile image name is stored for the
                // logged-in user. Otherwise the view keeps whatever it showed before.
                if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                    String path= UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE +generalHelper.loadPreferences("logged_in_ser_profile");
                    // Picasso shows default_profile_pic if the download fails. No placeholder is
                    // set, so the previous image stays until the new one arrives.
                    Picasso.with(context)
                            .load(path)
                            .error(R.drawable.default_profile_pic)
                            .into(holder.ivProfilePost);
                }

                // Copies the poster's fields into an AttendeeInfo for the profile screen; create
                // time and bookmark are sent as empty strings. The Parcelable cast needs
                // AttendeeInfo to implement Parcelable, or the click throws ClassCastException.
                holder.ivProfileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AttendeeInfo attendeeInfo = new AttendeeInfo();
                        attendeeInfo.setUser_id(post.getUser().getUser_id());
                        attendeeInfo.setFirstname(post.getUser().getFirstname());
                        attendeeInfo.setLastname(post.getUser().getLastname());
                        attendeeInfo.setAboutme(post.getUser().getAboutme());
                        attendeeInfo.setDesignation(post.getUser().getDesignation());
                        attendeeInfo.setOrganization(post.getUser().getOrganization());
                        attendeeInfo.setLinkedin_public_url(post.getUser().getLinkedin_public_url());
                        attendeeInfo.setFb_id(post.getUser().getFb_id());
                        attendeeInfo.setTwitter_public_url(post.getUser().getTwitter_public_url());
                        attendeeInfo.setCreate_time_mili("");
                        attendeeInfo.setIs_bookmark("");
                        attendeeInfo.setProfile_img(post.getUser().getProfilePicUrl());

                        // Opens AttendeeProfile with the attendee under
                        // attendee_activity_class_pref and IntentFrom set to "Recent".
                        Intent intent = new Intent(context, AttendeeProfile.class);
                        intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo);
                        intent.putExtra("IntentFrom", "Recent");
                        context.startActivity(intent);
                    }
                });

                //Allow enter post only if joined the community
                holder.linearWritePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the stored value "1", in any case, opens the composer. Any other
                        // value shows the join-community toast instead.
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            Intent i = new Intent(context, StartStream.class);
                            context.startActivity(i);
                        } else {
                            //Show message to join the community
                            Toast.makeText(context, "Please join the community", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                //if position is last then add 10dp bottom margin
                if (finalPosition == posts.size() - 1) {
                    // The else branch resets the bottom margin to 0, so a holder that last showed
                    // the final card does not keep its extra 10dp.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                    lp.bottomMargin = dpToPx(10);
                    holder.cardView.setLayoutParams(lp);
                } else {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                    lp.bottomMargin = dpToPx(0);
                    holder.cardView.setLayoutParams(lp);
                }

                // Kinds are checked in the order link, poll, DF, introduction, photo, selfie,
                // video. A post flagged as more than one kind is drawn as the first that matches.
                if (post.isLink()) {
                    // Values in this block are read from getMetaData(), so the link layout is set
                    // up only when metadata exists.
                    if (post.getMetaData() != null) {
                        // Fresh empty option maps, so poll controls from an earlier bind of this
                        // holder are no longer referenced.
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                        holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
                        // Shows the link sections (title, image, caption) and the like/comment
                        // row, and hides the video, image, poll and introduction sections another
                        // kind may have shown.
                        holder.linearTitle.setVisibility(View.VISIBLE);
                        holder.linearLinkImg.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.VISIBLE);
                        holder.tvCaption.setVisibility(View.VISIBLE);

                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);
                        holder.relLikeComment.setVisibility(View.VISIBLE);
                        holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                        holder.tvComment.setVisibility(View.VISIBLE);

                        holder.linearImg.setVisibility(View.GONE);

                        holder.linearImg.setVisibility(View.GONE);
                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.ivImage.setVisibility(View.GONE);
                        holder.tvLookingFor.setVisibility(View.GONE);
                        holder.linearPoll.setVisibility(View.GONE);
                        holder.tvLinkIntroduction.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.GONE);

                        // Only the string "1", in any case, tints the like icon red. Any other
                        // value clears the tint, which a recycled holder needs.
                        if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }

                        // Counts are strings. An empty one leaves the label as it was, and one
                        // that is not a number throws NumberFormatException into the outer catch.
                        // Counts of 0 and 1 take the singular: "1 Like", "3 Likes".
                        if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getMetaData().getLikes());
                            if (likes <= 1) {
                                holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                            } else {
                                holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                            }
                        }
                        // Same rule for comments: "1 Comment", "4 Comments". An empty count leaves
                        // the previous label in place.
                        if (!post.getMetaData().getCommentCount().equalsIgnoreCase("")) {
                            int comments = Integer.valueOf(post.getMetaData().getCommentCount());
                            if (comments <= 1) {
                                holder.tvComment.setText(post.getMetaData().getCommentCount() + " Comment");
                            } else {
                                holder.tvComment.setText(post.getMetaData().getCommentCount() + " Comments");
                            }
                        }

                        // CreateAt is parsed as a long and passed to getTimeAgo, which decides
                        // whether the value is in seconds or milliseconds.
                        if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                        }

                            // The options menu, which leads to deletion, shows only when the
                            // stored logged-in user id equals the poster's id, ignoring case.
                            if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                                holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                            } else {
                                holder.ivOptionsMenu.setVisibility(View.GONE);
                            }

                            // With a usable poster name, the avatar and name show. Otherwise the
                            // sponsor image replaces the avatar and the name becomes INVISIBLE,
                            // which keeps its space in the header.
                            if (post.getUser() != null && post.getUser().getName() != null && post.getUser().getName().length() > 0) {
                                holder.ivProfileImage.setVisibility(View.VISIBLE);
                                holder.ivSponsorImage.setVisibility(View.GONE);
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(post.getUser().getName());
                                String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                                // ImageLoader shows default_profile_pic when the profile picture
                                // cannot be loaded.
                                imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
                            } else {

                                holder.ivProfileImage.setVisibility(View.GONE);
                                holder.ivSponsorImage.setVisibility(View.VISIBLE);
                                holder.tvName.setVisibility(View.INVISIBLE);
                            }
                            // Designation line: both values give "Designation, Organization", one
                            // value gives just that value, and neither hides the line. For
                            // example, "Engineer" with an empty organization gives "Engineer".
                            if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                                if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                                } else {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation());
                                }
                            } else {
                                if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setText(post.getUser().getOrganization());
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvDesignation.setVisibility(View.GONE);
                                }
                            }

                            //Show hide caption
                            if (!post.getMetaData().getInfo().equalsIgnoreCase("")) {
                                holder.tvCaption.setText(post.getMetaData().getInfo());
                                holder.linearBordorLink.setVisibility(View.VISIBLE);
                            } else {
                                // With no caption text, the border, the caption container and the
                                // caption view are all hidden. With text, only the border is made
                                // visible here; the container was already shown above.
                                holder.linearBordorLink.setVisibility(View.GONE);
                                holder.linearCaption.setVisibility(View.GONE);
                                holder.tvCaption.setVisibility(View.GONE);
                            }
                            //Show hide title
                            if (!post.getMetaData().getTitle().equalsIgnoreCase("")) {
                                // An empty title is cleared as well as hidden, so stale text from
                                // a recycled card cannot reappear later.
                                holder.tvTitle.setText(post.getMetaData().getTitle());
                                holder.tvTitle.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvTitle.setText("");
                                holder.tvTitle.setVisibility(View.GONE);
                            }
                            //Show hide description
                            if (!post.getMetaData().getDescription().equalsIgnoreCase("")) {
                                // Same rule for the description: text is cleared when it is empty,
                                // not only hidden.
                                holder.tvDescription.setText(post.getMetaData().getDescription());
                                holder.tvDescription.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDescription.setText("");
                                holder.tvDescription.setVisibility(View.GONE);
                            }

                            String imageUrl = post.getMetaData().getImageURL();
                            System.out.println("Meta URl - " + imageUrl);

                            //Show hide link image
                            if (!post.getMetaData().getImageURL().equalsIgnoreCase("")) {
                                holder.ivLinkImageBkg.setVisibility(View.VISIBLE);
                                holder.ivImageCenter.setVisibility(View.VISIBLE);

                                imageLoader.DisplayImage(post.getMetaData().getImageURL(), holder.ivImageCenter, false, new ProgressBar(context), false, R.drawable.shadow);


                            } else {
                                holder.ivLinkImageBkg.setVisibility(View.GONE);
                                holder.ivImageCenter.setVisibility(View.GONE);

                            }

                            //Show hide URL
                            if (!post.getMetaData().getUrl().equalsIgnoreCase("")) {
                                holder.tvUrl.setText(post.getMetaData().getUrl().toString());

                                if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                                    urlToView = post.getMetaData().getUrl().toString();
                                } else {
                                    urlToView = "http://" + post.getMetaData().getUrl().toString();
                                }
                                System.out.println("Somthing happening in URI meta == " + Uri.parse(post.getMetaData().getUrl().toString()));
                                holder.tvUrl.setVisibility(View.VISIBLE);

                            } else {
                                holder.tvUrl.setVisibility(View.GONE);
                            }

                            holder.ivImageCenter.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                                        context.startActivity(i);
                                    } else {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                                        context.startActivity(i);
                                    }
                                }
                            });

                            // The URL text uses the same rule, so tapping either the image or the
                            // URL opens the same address.
                            holder.tvUrl.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                                        context.startActivity(i);
                                    } else {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                                        context.startActivity(i);
                                    }
                                }
                            });


                            // Title and profile taps open the details screen with the post and its
                            // position, after storing postionLikeClick. The slide animation is set
                            // right after startActivity, as overridePendingTransition requires.
                            holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = finalPosition;
                                    Intent i = new Intent(context, ActivityStreamDetails.class);
                                    i.putExtra("post", post);
                                    i.putExtra("position", finalPosition);
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = finalPosition;
                                    Intent i = new Intent(context,ActivityStreamDetails.class);
                                    i.putExtra("post",post);
                                    i.putExtra("position",finalPosition);
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                                }
                            });
                        }

                        // Attaches the options bottom sheet with the post, the delete callback,
                        // this card's position and the "feed" label. The cast requires the
                        // adapter's Activity to be a HomeActivity; a later handler sets this
                        // listener again for every kind.
                        final int finalPositionDelte = finalPosition;
                        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                optionsMenuFragment = new BottomSheetOptionsMenuFragment(post,deleteInterfaceActivityStream,finalPositionDelte,"feed");
                                optionsMenuFragment.show(((HomeActivity)context).getSupportFragmentManager(), optionsMenuFragment.getTag());
                            }
                        });
                    }

                    else if (post.isPoll()) {
                        // Same ownership rule as for links: the options menu shows only on the
                        // logged-in user's own poll.
                        if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                            holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivOptionsMenu.setVisibility(View.GONE);
                        }

                        // LocalCreatedAt goes through getTimeAgo like the creation times of the
                        // other kinds.
                        if (!post.getPoll().getLocalCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPoll().getLocalCreatedAt())));
                        }
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                        holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();


                        // Hides every section that belongs to another kind, since a recycled
                        // holder may have shown any of them.
                        holder.progressBar.setVisibility(View.GONE);
                        holder.tvLookingFor.setVisibility(View.GONE);
                        holder.linearLinkImg.setVisibility(View.GONE);
                        holder.tvTitle.setVisibility(View.GONE);
                        holder.tvDescription.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.GONE);
                        holder.ivSponsorImage.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);
                        holder.tvLinkIntroduction.setVisibility(View.GONE);
                        holder.ivImage.setVisibility(View.GONE);
                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearImg.setVisibility(View.GONE);
                        holder.linearBorderIntro.setVisibility(View.GONE);

                        holder.relLikeComment.setVisibility(View.VISIBLE);
                        holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                        holder.tvComment.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.GONE);
                        holder.tvCaption.setVisibility(View.GONE);
                        holder.ivProfileImage.setVisibility(View.VISIBLE);
                        // The poll container and the like/comment row are the sections made
                        // visible for this kind.
                        holder.linearPoll.setVisibility(View.VISIBLE);


                        if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }

                        if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getPoll().getLikes());
                            if (likes <= 1) {
                                holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                            } else {
                                holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                            }
                        }
                        if (!post.getPoll().getCommentCount().equalsIgnoreCase("")) {
                            int comments = Integer.valueOf(post.getPoll().getCommentCount());
                            if (comments <= 1) {
                                holder.tvComment.setText(post.getPoll().getCommentCount() + " Comment");
                            } else {
                                holder.tvComment.setText(post.getPoll().getCommentCount() + " Comments");
                            }
                        }

                        // The poster's picture is joined to the profile image base URL and loaded
                        // with the default picture as fallback.
                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
                        holder.tvPollQuestion.setText(post.getPoll().getPollQuestion());
                        holder.linearBordorLink.setVisibility(View.GONE);

                        // A one-element array used as the running option number. It gives each
                        // control its id and picks its bar colour from poll_Colors.
                        final int[] cnt = {0};

                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                        holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();

                        System.out.println("Size of hash map == " + holder.pollOptionsRadioButtonAndProgressBars.size());

                        holder.pollOptionsRadioButtonAndProgressBars.clear();
                        holder.pollOptionsRadioButtonAndProgressBarsCheck.clear();

                        // Removes the rows added by the previous bind of this holder. Without it,
                        // a recycled card would show old options above the new ones.
                        holder.linearPollOptions.removeAllViews();

                        // This field is added after the last option only in the checkbox layout
                        // below. It is visible only when the poll allows an other answer ("1").
                        final EditText editTextOther = new EditText(context);
                        if(post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                            editTextOther.setVisibility(View.VISIBLE);
                        }
                        else {
                            editTextOther.setVisibility(View.GONE);
                        }
                        editTextOther.setFocusableInTouchMode(true);


                        // One slot per answer, so radioButton[i] lines up with
                        // getPollAnsArray().get(i).
                        final AppCompatRadioButton[] radioButton = new AppCompatRadioButton[post.getPoll().getPollAnsArray().size()];



                        // Adds each option's vote count to the running total. A count string that
                        // is not a whole number throws NumberFormatException and ends the bind
                        // through the outer catch.
                        for (int c = 0; c < post.getPoll().getPollAnsArray().size(); c++) {
                            int currntCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(c).getCount());
                            totalSizeForRatio = totalSizeForRatio + currntCount;
                        }
                        System.out.println("totalSizeForRatio  === " + totalSizeForRatio);

                        // Builds one row per answer in array order. The first answer becomes
                        // option 0, with id 0 and colour poll_Colors[0].
                        for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                            isRunning = false;
                            Integer.parseInt(post.getPoll().getPollAnsArray().get(i).getCount());
                            // Percent arrives as a string such as "33.3". The label will show
                            // "33.3%" and the bar animates to Math.round(33.3) = 33.
                            final float value = Float.parseFloat(post.getPoll().getPollAnsArray().get(i).getPercent());
                            System.out.println("Something in percentage -- " +value);
                            // A responseType of "CHECK", in any case, builds checkboxes, which
                            // allow several choices. Any other value builds radio buttons.
                            if (post.getPoll().getResponseType().equalsIgnoreCase("CHECK")) {
                                final AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
                                appCompatCheckBox.setText(post.getPoll().getPollAnsArray().get(i).getOption());
                                appCompatCheckBox.setTextColor(context.getResources().getColor(R.color.grey3));
                                // Ids count up from 0 within this card, so they repeat across
                                // cards and only identify an option inside its own card.
                                appCompatCheckBox.setId(cnt[0]);
                                appCompatCheckBox.setTextSize(12);

                                // Checkboxes use the same radio_selected drawable as the radio
                                // buttons, so both poll types look alike.
                                appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_selected));
                                appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);

                                final TextView textView = new TextView(context);
                                // The label starts at "0%" and is replaced by the listener below
                                // once the bar first moves.
                                textView.setText("0%");
                                textView.setTextSize(12);
                                textView.setTextColor(context.getResources().getColor(R.color.grey3));
                                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                                // Options the user already voted for start out checked.
                                if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                    appCompatCheckBox.setChecked(true);
                                }

                                // The bar runs from 0 to 100 and starts empty. Its built-in number
                                // is hidden because the separate label shows the percentage.
                                final NumberProgressBar bnp = new NumberProgressBar(context);
                                bnp.setMax(100);
                                bnp.setProgress(0);
                                bnp.setUnreachedBarHeight(dpToPx(2));
                                bnp.setReachedBarHeight(dpToPx(2));
                                bnp.setPadding(dpToPx(25), 0, 0, 0);
                                // The colour comes from the option number, so the second option
                                // gets poll_Colors[1].
                                bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt[0]]));
                                bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                                bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                                bnp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                bnp.setVisibility(View.VISIBLE);

                                // Every progress step writes the final value, not the current one.
                                // The label therefore jumps from "0%" to, for example, "33.3%" on
                                // the first step instead of counting up.
                                bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                    @Override
                                    public void onProgressChange(int current, int max) {
                                        textView.setText(String.valueOf(value)+"%");
                                    }
                                });

                                // Animates the bar up to the option's percentage
                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    public void run() {
                                        // The TimerTask runs on the Timer's own thread, and views
                                        // may only be changed on the main thread, hence
                                        // runOnUiThread for each step.
                                        context.runOnUiThread(new Runnable() {
                                            public void run() {
                                                // Steps by 1 until the rounded target is reached,
                                                // then cancels the timer so its thread ends and sets
                                                // the exact target. A target of 0 is cancelled on
                                                // the first tick.
                                                if (bnp.getProgress() != Math.round(value)) {
                                                    bnp.incrementProgressBy(1);
                                                } else {
                                                    timer.cancel();
                                                    bnp.setProgress(Math.round(value));
                                                }
                                            }
                                        });

                                    }
                                };

                                // The first tick comes after 500 ms and then one every 50 ms, so a
                                // 33% bar is full about 500 + 33 × 50 = 2,150 ms after the bind.
                                timer.schedule(timerTask, 500, 50);

                                // Links the checkbox to its bar on the holder. The map was
                                // recreated above, so it holds only this bind's options.
                                holder.pollOptionsRadioButtonAndProgressBarsCheck.put(appCompatCheckBox, bnp);

                                // Row layout: a vertical LinearLayout holding a FrameLayout, where
                                // the control and the right-aligned label overlap on one line,
                                // with the bar below.
                                LinearLayout linearLayoutMain = new LinearLayout(context);
                                linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                                linearLayoutMain.setPadding(0, 5, 0, 0);


                                FrameLayout frameLayout = new FrameLayout(context);
                                frameLayout.setVisibility(View.VISIBLE);

                                frameLayout.addView(appCompatCheckBox);
                                frameLayout.addView(textView);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 5, 5, 5);
                                frameLayout.setLayoutParams(params);

                                // Added to the holder's list of checkboxes for this card.
                                holder.pollOptionCheck.add(appCompatCheckBox);
                                linearLayoutMain.addView(frameLayout);
                                linearLayoutMain.addView(bnp);
                                // Only the last answer's row gets the other-answer field, which
                                // puts it after all the options.
                                if(i==post.getPoll().getPollAnsArray().size()-1){
                                    linearLayoutMain.addView(editTextOther);
                                }
                                holder.linearPollOptions.addView(linearLayoutMain);


                                // These two listeners are set on each pass of the loop. Each pass
                                // installs the same behaviour, so the result equals setting them
                                // once.
                                holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = finalPosition;
                                        Intent i = new Intent(context, ActivityStreamDetails.class);
                                        i.putExtra("post", post);
                                        i.putExtra("position", finalPosition);
                                        context.startActivity(i);
                                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });

                                holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = finalPosition;
                                        Intent i = new Intent(context,ActivityStreamDetails.class);
                                        i.putExtra("post",post);
                                        i.putExtra("position",finalPosition);
                                        context.startActivity(i);
                                        context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                                    }
                                });


                                // Advances the option number used for the next id and colour.
                                cnt[0] = cnt[0] + 1;
                            } else {


                                // Radio layout when the poll allows an other answer. It matches
                                // the checkbox row, plus an index tag and an "Other" field after
                                // the last option.
                                if(post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                                radioButton[i] = new AppCompatRadioButton(context);
                                radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                                radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                                radioButton[i].setId(cnt[0]);
                                radioButton[i].setTextSize(12);
                                radioButton[i].setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_selected));

                                // The checked state is set in both cases because the button is
                                // created new on each bind.
                                if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                    radioButton[i].setChecked(true);
                                } else {
                                    radioButton[i].setChecked(false);
                                }

                                radioButton[i].setPadding(dpToPx(10), 0, 0, 0);
                                final TextView textView = new TextView(context);
                                textView.setText("0%");
                                textView.setTextSize(12);
                                textView.setTextColor(context.getResources().getColor(R.color.grey3));
                                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                                final NumberProgressBar bnp = new NumberProgressBar(context);
                                bnp.setMax(100);
                                bnp.setProgress(0);
                                bnp.setUnreachedBarHeight(dpToPx(2));
                                bnp.setReachedBarHeight(dpToPx(2));
                                bnp.setPadding(dpToPx(25), 0, 0, 0);
                                // The bar colour uses the same running option number as the id, so
                                // the colour and the position of an option agree.
                                bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt[0]]));
                                bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                                bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                                bnp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                bnp.setVisibility(View.VISIBLE);

                                bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                    @Override
                                    public void onProgressChange(int current, int max) {
                                        textView.setText(String.valueOf(value)+"%");
                                    }
                                });

                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    public void run() {
                                        context.runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (bnp.getProgress() != Math.round(value)) {
                                                    bnp.incrementProgressBy(1);
                                                } else {
                                                    timer.cancel();
                                                    bnp.setProgress(Math.round(value));
                                                }
                                            }
                                        });

                                    }
                                };

                                // Same timing as the checkbox bars: 500 ms delay, then one step
                                // every 50 ms.
                                timer.schedule(timerTask, 500, 50);

                                // Links the radio button to its bar on the holder, in the map
                                // recreated for this bind.
                                holder.pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);

                                LinearLayout linearLayoutMain = new LinearLayout(context);
                                linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                                linearLayoutMain.setPadding(0, 5, 0, 0);

                                FrameLayout frameLayout = new FrameLayout(context);
                                frameLayout.setVisibility(View.VISIBLE);

                                // Each radio button sits in its own FrameLayout rather than a
                                // shared RadioGroup, so the framework does not make the options
                                // exclusive by itself.
                                frameLayout.addView(radioButton[i]);

                                frameLayout.addView(textView);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 5, 5, 5);
                                frameLayout.setLayoutParams(params);

                                // Added to the holder's list of radio buttons.
                                holder.pollOptions.add(radioButton[i]);

                                // The tag holds the answer index, so a button can be mapped back
                                // to getPollAnsArray().get(index).
                                radioButton[i].setTag(i);


                                EditText etOtherOption = new EditText(context);
                                etOtherOption.setHint("Other");
                                etOtherOption.setTextSize(12);
                                etOtherOption.setFocusableInTouchMode(true);
                                // The last answer's row also gets the "Other" field below its bar.
                                if(i==post.getPoll().getPollAnsArray().size()-1){
                                    linearLayoutMain.addView(frameLayout);
                                    linearLayoutMain.addView(bnp);
                                    linearLayoutMain.addView(etOtherOption);

                                }
                                else {
                                    linearLayoutMain.addView(frameLayout);
                                    linearLayoutMain.addView(bnp);
                                }
                                holder.linearPollOptions.addView(linearLayoutMain);


                                holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = finalPosition;
                                        Intent i = new Intent(context, ActivityStreamDetails.class);
                                        i.putExtra("post", post);
                                        i.putExtra("position", finalPosition);
                                        context.startActivity(i);
                                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });

                                holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = finalPosition;
                                        Intent i = new Intent(context,ActivityStreamDetails.class);
                                        i.putExtra("post",post);
                                        i.putExtra("position",finalPosition);
                                        context.startActivity(i);
                                        context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                                    }
                                });

                                // Advances the option number for the next radio button.
                                cnt[0]++;
                            }
                            else {

                                    // Radio layout without an other answer: the same row as above,
                                    // with only the control, label and bar added.
                                    radioButton[i] = new AppCompatRadioButton(context);
                                    radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                                    radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                                    radioButton[i].setId(cnt[0]);
                                    radioButton[i].setTextSize(12);
                                    radioButton[i].setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_selected));

                                    if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                        radioButton[i].setChecked(true);
                                    } else {
                                        radioButton[i].setChecked(false);
                                    }

                                    radioButton[i].setPadding(dpToPx(10), 0, 0, 0);
                                    final TextView textView = new TextView(context);
                                    textView.setText("0%");
                                    textView.setTextSize(12);
                                    textView.setTextColor(context.getResources().getColor(R.color.grey3));
                                    textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                                    final NumberProgressBar bnp = new NumberProgressBar(context);
                                    bnp.setMax(100);
                                    bnp.setProgress(0);
                                    bnp.setUnreachedBarHeight(dpToPx(2));
                                    bnp.setReachedBarHeight(dpToPx(2));
                                    bnp.setPadding(dpToPx(25), 0, 0, 0);
                                    bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt[0]]));
                                    bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                                    bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                                    bnp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    bnp.setVisibility(View.VISIBLE);

                                    bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                        @Override
                                        public void onProgressChange(int current, int max) {
                                            textView.setText(String.valueOf(value)+"%");
                                        }
                                    });

                                    final Timer timer = new Timer();
                                    TimerTask timerTask = new TimerTask() {
                                        public void run() {
                                            context.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (bnp.getProgress() != Math.round(value)) {
                                                        bnp.incrementProgressBy(1);
                                                    } else {
                                                        timer.cancel();
                                                        bnp.setProgress(Math.round(value));
                                                    }
                                                }
                                            });

                                        }
                                    };

                                    // Same animation timing as the other poll rows: 500 ms delay,
                                    // then one step every 50 ms.
                                    timer.schedule(timerTask, 500, 50);

                                    holder.pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);

                                    LinearLayout linearLayoutMain = new LinearLayout(context);
                                    linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                                    linearLayoutMain.setPadding(0, 5, 0, 0);

                                    FrameLayout frameLayout = new FrameLayout(context);
                                    frameLayout.setVisibility(View.VISIBLE);

                                    frameLayout.addView(radioButton[i]);

                                    frameLayout.addView(textView);

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(5, 5, 5, 5);
                                    frameLayout.setLayoutParams(params);

                                    holder.pollOptions.add(radioButton[i]);

                                    // The index tag matches the one used in the other radio
                                    // layout, so code reading the tag works for both.
                                    radioButton[i].setTag(i);


                                    EditText etOtherOption = new EditText(context);
                                    etOtherOption.setHint("Other");
                                    etOtherOption.setTextSize(12);
                                    etOtherOption.setFocusableInTouchMode(true);
                                    if(i==post.getPoll().getPollAnsArray().size()-1){
                                        linearLayoutMain.addView(frameLayout);
                                        linearLayoutMain.addView(bnp);

                                    }
                                    else {
                                        linearLayoutMain.addView(frameLayout);
                                        linearLayoutMain.addView(bnp);
                                    }
                                    holder.linearPollOptions.addView(linearLayoutMain);


                                    holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            postionLikeClick = finalPosition;
                                            Intent i = new Intent(context, ActivityStreamDetails.class);
                                            i.putExtra("post", post);
                                            i.putExtra("position", finalPosition);
                                            context.startActivity(i);
                                            context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        }
                                    });

                                    holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            postionLikeClick = finalPosition;
                                            Intent i = new Intent(context,ActivityStreamDetails.class);
                                            i.putExtra("post",post);
                                            i.putExtra("position",finalPosition);
                                            context.startActivity(i);
                                            context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                                        }
                                    });

                                    cnt[0]++;
                                }
                            }

                            holder.tvName.setText(post.getUser().getName());

                            // Same designation rule as the link card: both values joined with a
                            // comma, a single value alone, or the line hidden.
                            if (!post.getUser().getDesignation().equalsIgnoreCase("")) {

                                if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                                } else {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation());
                                }
                            } else {
                                if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setText(post.getUser().getOrganization());
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvDesignation.setVisibility(View.GONE);
                                }
                            }
                            holder.tvName.setVisibility(View.VISIBLE);
                        }
                    }

                    else if (post.isDF()) {
                        // The options menu shows only on the logged-in user's own DF post.
                        if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                            holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivOptionsMenu.setVisibility(View.GONE);
                        }
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();

                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);

                        holder.progressBar.setVisibility(View.GONE);
                        holder.linearLinkImg.setVisibility(View.GONE);
                        holder.tvTitle.setVisibility(View.GONE);
                        holder.tvDescription.setVisibility(View.GONE);
                        holder.tvLookingFor.setVisibility(View.GONE);
                        holder.ivSponsorImage.setVisibility(View.GONE);
                        holder.ivImage.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);
                        holder.linearPoll.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearImg.setVisibility(View.GONE);
                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.GONE);
                        holder.tvLinkIntroduction.setVisibility(View.GONE);

                        holder.ivProfileImage.setVisibility(View.VISIBLE);
                        holder.tvCaption.setVisibility(View.VISIBLE);

                        holder.relLikeComment.setVisibility(View.VISIBLE);
                        holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                        holder.tvComment.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.VISIBLE);


                        // A likedBy value of "1" tints the icon red; any other value clears the
                        // tint.
                        if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }

                        // Singular for 0 and 1, plural above; an empty count leaves the previous
                        // label.
                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                            if (likes <= 1) {
                                holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                            } else {
                                holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                            }
                        }
                        if (!post.getDfNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                            int comments = Integer.valueOf(post.getDfNewsFeed().getCommentCount());
                            if (comments <= 1) {
                                holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " Comment");
                            } else {
                                holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " Comments");
                            }
                        }


                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);

                        // CreatedTime is parsed as a long; getTimeAgo handles both seconds and
                        // milliseconds.
                        if (!post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
                        }


                        // The caption text is set whatever its value; null info shows as empty
                        // text.
                        holder.tvCaption.setText(post.getDfNewsFeed().getInfo());
                        System.out.println("Came here for info " + post.getDfNewsFeed().getInfo());


                        // The profile picture name is joined to the profile image base URL, with
                        // the default picture as fallback.
                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        System.out.println("IS DF IMG == " + imageUrl);

                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);

                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {

                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }
                        }

                    }
                    else if (post.isIntroduction()) {
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();

                        holder.progressBar.setVisibility(View.GONE);
                        holder.linearLinkImg.setVisibility(View.GONE);
                        holder.tvTitle.setVisibility(View.GONE);
                        holder.tvDescription.setVisibility(View.GONE);

                        holder.ivSponsorImage.setVisibility(View.GONE);
                        holder.linearImg.setVisibility(View.GONE);
                        holder.ivImage.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.VISIBLE);
                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);


                        holder.linearPoll.setVisibility(View.GONE);
                        holder.tvLookingFor.setVisibility(View.VISIBLE);
                        // Same like-tint rule as the other kinds, read from the Introduction
                        // model.
                        if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }

                        // CreatedAt is parsed as a long and shown as a relative age.
                        if (!post.getIntroduction().getCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getIntroduction().getCreatedAt())));
                        }
                        if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getIntroduction().getLikes());
                            if (likes <= 1) {
                                holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                            } else {
                                holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                            }
                        }
                        if (!post.getIntroduction().getCommentCount().equalsIgnoreCase("")) {
                            int comments = Integer.valueOf(post.getIntroduction().getCommentCount());
                            if (comments <= 1) {
                                holder.tvComment.setText(post.getIntroduction().getCommentCount() + " Comment");
                            } else {
                                holder.tvComment.setText(post.getIntroduction().getCommentCount() + " Comments");
                            }
                        }

                        holder.tvLinkIntroduction.setVisibility(View.GONE);
                        holder.ivProfileImage.setVisibility(View.VISIBLE);
                        holder.tvCaption.setVisibility(View.VISIBLE);

                        holder.relLikeComment.setVisibility(View.VISIBLE);

                        holder.linearCaption.setVisibility(View.VISIBLE);


                        String namePrefix="";
                        // A feedType of "LOOK", in any case, gives a bold "<first name> is Looking
                        // for " prefix; any other value gives "<first name> is Offering ". An
                        // empty first name leaves the prefix empty.
                        if (post.getIntroduction().getFeedType().equalsIgnoreCase("LOOK")) {
                            if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                                namePrefix = "<b>" + post.getUser().getFirstname() + " is Looking for </b>";
                            }
                            holder.tvCaption.setText(Html.fromHtml(namePrefix) + " " + post.getIntroduction().getInfo());
                        } else {
                            if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                                namePrefix = "<b>" + post.getUser().getFirstname() + " is Offering </b>";
                            }
                            holder.tvCaption.setText(Html.fromHtml(namePrefix)  + post.getIntroduction().getInfo());

                        }
                        holder.tvLookingFor.setVisibility(View.GONE);
                        // The profile picture loads with the default picture as fallback, as for
                        // the other kinds.
                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();

                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);

                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {

                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }
                        }

                    }
                    else if (post.isHasImg()) {
                        // Ownership check for the options menu, as for the other kinds.
                        if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                            holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivOptionsMenu.setVisibility(View.GONE);
                        }

                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();

                        holder.progressBar.setVisibility(View.GONE);
                        holder.relLikeComment.setVisibility(View.VISIBLE);

                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);
                        holder.linearImg.setVisibility(View.VISIBLE);
                        holder.ivImage.setVisibility(View.VISIBLE);
                        holder.ivProfileImage.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.VISIBLE);
                        holder.tvCaption.setVisibility(View.VISIBLE);
                        holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                        holder.tvComment.setVisibility(View.VISIBLE);

                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.tvLinkIntroduction.setVisibility(View.GONE);
                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.GONE);
                        holder.tvLookingFor.setVisibility(View.GONE);

                        // A likedBy value of "1" tints the icon red; any other value clears the
                        // tint.
                        if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }
                        holder.tvName.setVisibility(View.VISIBLE);
                        holder.linearPoll.setVisibility(View.GONE);
                        holder.linearLinkImg.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.tvDescription.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);
                        holder.ivSponsorImage.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);

                        // Singular for 0 and 1, plural above; an empty string leaves the previous
                        // label.
                        if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                            if (likes <= 1) {
                                holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                            } else {
                                holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                            }
                        }
                        if (!post.getPhotoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                            int comments = Integer.valueOf(post.getPhotoNewsFeed().getCommentCount());
                            if (comments <= 1) {
                                holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comment");
                            } else {
                                holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comments");
                            }
                        }
                        if (!post.getPhotoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPhotoNewsFeed().getCreatedAt())));

                        }
                        // Empty info hides only the caption text; the caption container stays
                        // visible.
                        if (post.getPhotoNewsFeed().getInfo().equalsIgnoreCase("")) {
                            holder.tvCaption.setVisibility(View.GONE);
                        } else {
                            holder.tvCaption.setText(post.getPhotoNewsFeed().getInfo());
                        }

                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {

                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }
                        }
                        // The post image is loaded through ImageLoader with the shadow drawable as
                        // fallback.
                        String imageUrlPost = "http://feed-media.example/user/" + post.getPhotoNewsFeed().getImage();
                        imageLoader.DisplayImage(imageUrlPost, holder.ivImage, false, new ProgressBar(context), false, R.drawable.shadow);

                        // The avatar loads after the post image, with the default picture as
                        // fallback.
                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);


                    } else if (post.isSelfie()) {
                        if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                            holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivOptionsMenu.setVisibility(View.GONE);
                        }
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();

                        holder.progressBar.setVisibility(View.GONE);
                        holder.relLikeComment.setVisibility(View.VISIBLE);
                        holder.linearImg.setVisibility(View.VISIBLE);
                        holder.ivImage.setVisibility(View.VISIBLE);
                        holder.ivProfileImage.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.VISIBLE);
                        holder.tvCaption.setVisibility(View.VISIBLE);
                        holder.textSwitcherLikes.setVisibility(View.VISIBLE);

                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);
                        holder.tvComment.setVisibility(View.VISIBLE);

                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.tvLinkIntroduction.setVisibility(View.GONE);
                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.GONE);
                        holder.tvLookingFor.setVisibility(View.GONE);

                        // Same like-tint rule, read from SelfieNewsFeed.
                        if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }
                        holder.tvName.setVisibility(View.VISIBLE);
                        holder.linearPoll.setVisibility(View.GONE);
                        holder.linearLinkImg.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.tvDescription.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);
                        holder.ivSponsorImage.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);

                        // Same count labels as photo cards.
                        if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                            if (likes <= 1) {
                                holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                            } else {
                                holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                            }
                        }
                        if (!post.getSelfieNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                            int comments = Integer.valueOf(post.getSelfieNewsFeed().getCommentCount());
                            if (comments <= 1) {
                                holder.tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comment");
                            } else {
                                holder.tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comments");
                            }
                        }
                        if (!post.getSelfieNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getSelfieNewsFeed().getCreatedAt())));

                        }
                        // Empty info hides only the caption text, as for photos.
                        if (post.getSelfieNewsFeed().getInfo().equalsIgnoreCase("")) {
                            holder.tvCaption.setVisibility(View.GONE);
                        } else {
                            holder.tvCaption.setText(post.getSelfieNewsFeed().getInfo());
                        }

                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {

                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }
                        }
                        // Same media URL prefix as photo posts, with the selfie's image file name
                        // appended.
                        String imageUrlPost = "http://feed-media.example/user/" + post.getSelfieNewsFeed().getImage();
                        imageLoader.DisplayImage(imageUrlPost, holder.ivImage, false, new ProgressBar(context), false, R.drawable.shadow);

                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);


                    } else if (post.isVideo()) {

                        // The id comparison puts the poster's id first; the case-insensitive
                        // result is the same as in the other branches.
                        if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                            holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivOptionsMenu.setVisibility(View.GONE);
                        }

                        holder.tvCaption.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.linearLinkImg.setVisibility(View.GONE);
                        holder.tvTitle.setVisibility(View.GONE);

                        holder.tvDescription.setVisibility(View.GONE);
                        holder.tvLookingFor.setVisibility(View.GONE);
                        holder.ivSponsorImage.setVisibility(View.GONE);
                        holder.ivImage.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);
                        holder.linearPoll.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearImg.setVisibility(View.GONE);
                        // Gives linearImg fixed 500 by 500 LinearLayout params in raw pixels, not
                        // dp, while it is hidden.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(500, 500);
                        holder.linearImg.setLayoutParams(lp);

                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.GONE);
                        holder.tvLinkIntroduction.setVisibility(View.GONE);

                        holder.ivProfileImage.setVisibility(View.VISIBLE);

                        holder.relLikeComment.setVisibility(View.VISIBLE);
                        holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                        holder.tvComment.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.VISIBLE);

                        // The inline player frame is shown and the thumbnail frame is hidden.
                        holder.linearVideo.setVisibility(View.VISIBLE);
                        holder.linearVideoImage.setVisibility(View.GONE);


                        holder.tvCaption.setText(post.getVideoNewsFeed().getInfo());


                        // Tapping the likes label opens the list of likers, with the post and its
                        // video feed id.
                        holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(context, LikeActivity.class);
                                i.putExtra("post",post);
                                i.putExtra("feedId",post.getVideoNewsFeed().get_id());
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                            }
                        });


                        // Same like-tint rule, read from VideoNewsFeed.
                        if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }

                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {

                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }
                        }
                        if (!post.getVideoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getVideoNewsFeed().getCreatedAt())));

                        }
                        // Unlike the other kinds, video cards hide the likes label when the count
                        // is 0 or empty, instead of showing "0 Like".
                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                            if(likes==0) {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            }
                            else {
                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                if (likes <= 1) {
                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                } else {
                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                }
                            }
                        } else {
                            holder.textSwitcherLikes.setVisibility(View.GONE);
                        }
                        // Same rule for comments: 0 or empty hides the label, 1 gives "1 Comment"
                        // and 5 gives "5 Comments".
                        if (!post.getVideoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                            int comments = Integer.valueOf(post.getVideoNewsFeed().getCommentCount());
                            if(comments==0) {
                                holder.tvComment.setVisibility(View.GONE);
                            }
                            else {
                                holder.tvComment.setVisibility(View.VISIBLE);
                                if (comments <= 1) {
                                    holder.tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " Comment");
                                } else {
                                    holder.tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " Comments");
                                }
                            }

                        } else {
                            holder.tvComment.setVisibility(View.GONE);
                        }


                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();

                        // Picasso shows the default picture while loading and if the load fails.
                        Picasso.with(context)
                                .load(imageUrl)
                                .error(R.drawable.default_profile_pic)
                                .placeholder(R.drawable.default_profile_pic)
                                .into(holder.ivProfileImage);
                        context.getWindowManager().getDefaultDisplay().getWidth();

                        // The video id is URI-encoded into the embed address, so reserved
                        // characters in it cannot break the iframe's src attribute.
                        String videoURL="https://www.youtube.com/embed/"+Uri.encode(post.getVideoNewsFeed().getVideo());
                        System.out.println("Something in videoURL -- "+videoURL);
                        // An iframe of fixed 640 by 385 size with full-screen allowed. Full-screen
                        // playback then goes through MyWebClient's dialog.
                        String frameVideo = "<iframe class=\"youtube-player\" type=\"text/html\" width=\"640\" height=\"385\" src=\""+videoURL+"\" frameborder=\"0\" allowFullScreen='allowFullScreen'>";
                        // The thumbnail address uses the raw id, not the encoded one. Picasso
                        // shows the shadow drawable if the load fails.
                        String youTubeThumb = "https://img.youtube.com/vi/" + post.getVideoNewsFeed().getVideo() + "/0.jpg";

                        Picasso.with(context).load(youTubeThumb).error(R.drawable.shadow).into(holder.ivVideoImage);

                        // Opens VideoWebVIew with the watch page for the same video id and an
                        // empty title.
                        holder.linearVideoImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intentWeb = new Intent(context, VideoWebVIew.class);
                                intentWeb.putExtra("event_app_website_url_pref", "http://www.youtube.com/watch?v="+ post.getVideoNewsFeed().getVideo());
                                intentWeb.putExtra("title_webview", "");
                                context.startActivity(intentWeb);
                            }
                        });

                        // The clients and settings are set before loadDataWithBaseURL so they
                        // apply to this load. JavaScript must be on for the embedded player to
                        // run.
                        holder.videoViewStream.setWebViewClient(new Browser(frameVideo));
                        holder.videoViewStream.getSettings().setPluginState(WebSettings.PluginState.ON);
                        holder.videoViewStream.setWebChromeClient(new MyWebClient());
                        holder.videoViewStream.getSettings().setJavaScriptEnabled(true);

                        // On Lollipop and later the WebView does not take part in nested
                        // scrolling.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            holder.videoViewStream.setNestedScrollingEnabled(false);
                        }

                        holder.videoViewStream.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                        // Uses a hardware layer on KitKat and later, and a software layer on older
                        // releases.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            holder.videoViewStream.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        } else
                            holder.videoViewStream.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                        holder.videoViewStream.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                        // Loads the iframe HTML with a null base URL. The Browser client reloads
                        // this same HTML on any navigation.
                        holder.videoViewStream.loadDataWithBaseURL(null, frameVideo, "text/html", "utf-8", null);

                        // Title, profile, caption and comment taps each open the details screen
                        // with the same post and position extras.
                        holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = finalPosition;
                                Intent i = new Intent(context,ActivityStreamDetails.class);
                                i.putExtra("post",post);
                                i.putExtra("position",finalPosition);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                            }
                        });

                        holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = finalPosition;
                                Intent i = new Intent(context,ActivityStreamDetails.class);
                                i.putExtra("post",post);
                                i.putExtra("position",finalPosition);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                            }
                        });
                        holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = finalPosition;
                                Intent i = new Intent(context,ActivityStreamDetails.class);
                                i.putExtra("post",post);
                                i.putExtra("position",finalPosition);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                            }
                        });
                        holder.tvComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = finalPosition;
                                Intent i = new Intent(context,ActivityStreamDetails.class);
                                i.putExtra("post",post);
                                i.putExtra("position",finalPosition);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                            }
                        });

                    }

                final int finalPosition3 = finalPosition;
                // The comment area opens the details screen for every kind, with this card's
                // position and post.
                holder.linearComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postionLikeClick = finalPosition3;
                        Intent i = new Intent(context, ActivityStreamDetails.class);
                        i.putExtra("position", finalPosition3);
                        i.putExtra("post", post);
                        context.startActivity(i);
                        context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                    }
                });

                final int finalPosition1 = finalPosition;
                // The post image opens the details screen. It is wired for every kind, though only
                // photo and selfie cards make it visible.
                holder.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postionLikeClick = finalPosition1;
                        Intent i = new Intent(context,ActivityStreamDetails.class);
                        i.putExtra("position",finalPosition1);
                        i.putExtra("post",post);
                        context.startActivity(i);
                        context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                    }
                });


                    final ViewHolder holderFinal = holder;
                    holder.ivLike.setTag(finalPosition);
                    // Applies the like toggle at once: flips isLikedBy, moves the count by one and
                    // updates the label, then sends the change with PostLikeStatusFeed, whose
                    // reply may correct the count. Offline, it shows an error and sends nothing.
                    // Example: "3" unliked becomes "2", "2 Likes"; "1" unliked becomes "0", label
                    // hidden.
                    holder.ivLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            postionLikeClick = finalPosition;
                            // Read on every click, so a change of logged-in user is picked up.
                            final String user_id = generalHelper.loadPreferences("logged_in_user_id");
                            // Kinds are checked here in the order DF, photo, introduction, link,
                            // poll, selfie, video. This differs from the bind order, which starts
                            // with link.
                            if (post.isDF()) {
                                if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getDfNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        post.getDfNewsFeed().setLikes(String.valueOf(like - 1));
                                        // setLikes has just stored a number, so this check passes.
                                        // 0 hides the label and 1 shows "1 Like".
                                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        // The task gets the same Post object the card shows, so
                                        // its reply reconciles this model. It also gets the icon,
                                        // so it can toggle clickability while it handles the
                                        // reply.
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                        post.getDfNewsFeed().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        post.getDfNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        // "LIKE" is sent after the count was raised by one. A
                                        // reply of LIKE leaves it raised; any other reply takes it
                                        // back down.
                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            } else if (post.isHasImg()) {
                                if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getPhotoNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(like - 1));
                                        if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                        post.getPhotoNewsFeed().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }

                            } else if (post.isIntroduction()) {
                                if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getIntroduction().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getIntroduction().getLikes());
                                        post.getIntroduction().setLikes(String.valueOf(like - 1));
                                        if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                        post.getIntroduction().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getIntroduction().getLikes());
                                        post.getIntroduction().setLikes(String.valueOf(like + 1));
                                        if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            } else if (post.isLink()) {
                                if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getMetaData().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getMetaData().getLikes());
                                        post.getMetaData().setLikes(String.valueOf(like - 1));
                                        if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getMetaData().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                                }
                                            }
                                        }

                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                        post.getMetaData().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getMetaData().getLikes());
                                        post.getMetaData().setLikes(String.valueOf(like + 1));
                                        if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getMetaData().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            } else if (post.isPoll()) {
                                if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getPoll().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getPoll().getLikes());
                                        post.getPoll().setLikes(String.valueOf(like - 1));
                                        if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPoll().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                        post.getPoll().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getPoll().getLikes());
                                        post.getPoll().setLikes(String.valueOf(like + 1));
                                        if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPoll().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            } else if (post.isSelfie()) {
                                if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getSelfieNewsFeed().setIsLikedBy("0");
                                    int like = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                    post.getSelfieNewsFeed().setLikes(String.valueOf(like - 1));
                                    if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                        int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                        if (likes == 0) {
                                            holder.textSwitcherLikes.setVisibility(View.GONE);
                                        } else {
                                            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                            if (likes <= 1) {
                                                holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                            } else {
                                                holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                            }
                                        }
                                    }
                                    if (InternetReachability.hasConnection(context)) {
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                        post.getSelfieNewsFeed().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                        post.getSelfieNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            } else if (post.isVideo()) {
                                if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getVideoNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        post.getVideoNewsFeed().setLikes(String.valueOf(like - 1));
                                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                        post.getVideoNewsFeed().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        post.getVideoNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                                }
                                            }
                                        }

                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();

                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            }
                        }
                    });

                    // The surrounding like area repeats the icon's toggle, kind by kind, on the
                    // same model. A tap on either leaves the post in one consistent state.
                    holder.linearLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postionLikeClick = finalPosition;
                            final String user_id = generalHelper.loadPreferences("logged_in_user_id");

                            // Same kind order as the icon handler: DF, photo, introduction, link,
                            // poll, selfie, video.
                            if (post.isDF()) {
                                if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getDfNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        post.getDfNewsFeed().setLikes(String.valueOf(like - 1));
                                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        // "UNLIKE" is sent after the count was already lowered. A
                                        // reply of LIKE adds the one back in the reply handler.
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                        post.getDfNewsFeed().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        post.getDfNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            } else if (post.isHasImg()) {
                                // Photo branch, matching the icon handler's photo steps.
                                if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getPhotoNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(like - 1));
                                        if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                        post.getPhotoNewsFeed().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            } else if (post.isIntroduction()) {
                                // Introduction branch, matching the icon handler.
                                if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getIntroduction().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getIntroduction().getLikes());
                                        post.getIntroduction().setLikes(String.valueOf(like - 1));
                                        if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                        post.getIntroduction().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getIntroduction().getLikes());
                                        post.getIntroduction().setLikes(String.valueOf(like + 1));
                                        if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            } else if (post.isLink()) {
                                // Link branch, updating the MetaData model.
                                if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getMetaData().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getMetaData().getLikes());
                                        post.getMetaData().setLikes(String.valueOf(like - 1));
                                        if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getMetaData().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                        post.getMetaData().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getMetaData().getLikes());
                                        post.getMetaData().setLikes(String.valueOf(like + 1));
                                        if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getMetaData().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            } else if (post.isPoll()) {
                                // Poll branch, updating the Poll model.
                                if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getPoll().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getPoll().getLikes());
                                        post.getPoll().setLikes(String.valueOf(like - 1));
                                        if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPoll().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                        post.getPoll().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getPoll().getLikes());
                                        post.getPoll().setLikes(String.valueOf(like + 1));
                                        if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPoll().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            } else if (post.isSelfie()) {
                                // Selfie branch, updating SelfieNewsFeed.
                                if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getSelfieNewsFeed().setIsLikedBy("0");
                                    int like = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                    post.getSelfieNewsFeed().setLikes(String.valueOf(like - 1));
                                    if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                        int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                        if (likes == 0) {
                                            holder.textSwitcherLikes.setVisibility(View.GONE);
                                        } else {
                                            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                            if (likes <= 1) {
                                                holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                            } else {
                                                holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                            }
                                        }
                                    }

                                    if (InternetReachability.hasConnection(context)) {
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                        post.getSelfieNewsFeed().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                        post.getSelfieNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            } else if (post.isVideo()) {
                                // Video branch, updating VideoNewsFeed with the zero-hides-label
                                // rule.
                                if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getVideoNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        post.getVideoNewsFeed().setLikes(String.valueOf(like - 1));
                                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                        post.getVideoNewsFeed().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        post.getVideoNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                                } else {
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                                }
                                            }
                                        }
                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            }

                        }
                    });

                final int finalPosition4 = finalPosition;
                // A bare card tap opens the details screen for every kind except link and poll,
                // which do nothing on a card tap.
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!post.isLink()) {
                            if(!post.isPoll()) {
                                Intent i = new Intent(context, ActivityStreamDetails.class);
                                i.putExtra("position", finalPosition4);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition4);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        }
                    }
                });
                final int finalPositionDelte = finalPosition;
                // Set after the kind branches, for every kind. Whether the icon can be tapped
                // depends on the visibility a branch gave it.
                holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsMenuFragment = new BottomSheetOptionsMenuFragment(post,deleteInterfaceActivityStream,finalPositionDelte,"feed");
                        optionsMenuFragment.show(((HomeActivity)context).getSupportFragmentManager(), optionsMenuFragment.getTag());
                    }
                });

                break;
            // Loading row: that layout has the feed spinner, and the bind only makes it visible.
            case 1:
                //otherwise show loader
                holder.progressBarFeed.setVisibility(View.VISIBLE);
                break;
        }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Animates each bar to its option's share of counter. Bars are found by matching the radio
     * button text to the option name, ignoring case, and names with no matching button are
     * skipped. counter must be positive; 2 of 3 votes gives (2/3) × 100 = 66.67, truncated to 66.
     */
    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> optionsControls, final HashMap<String, Integer> options, int counter) {
        for (Map.Entry<String, Integer> entry : options.entrySet()) {
            //   entry.getKey() Option Name
            //   entry.getValue() Counter

            final int value = (int) (((float) entry.getValue() / (float) counter) * 100);
            NumberProgressBar npb = null;
            // A linear search through the map for each option, so n options cost about n²
            // comparisons. The first button whose text matches wins.
            Set<Map.Entry<AppCompatRadioButton, NumberProgressBar>> tempConts = optionsControls.entrySet();
            Iterator<Map.Entry<AppCompatRadioButton, NumberProgressBar>> iterator = tempConts.iterator();
            while (iterator.hasNext()) {
                Map.Entry<AppCompatRadioButton, NumberProgressBar> map = iterator.next();
                AppCompatRadioButton radioButton = map.getKey();
                if (radioButton.getText().toString().equalsIgnoreCase(entry.getKey())) {
                    npb = map.getValue();
                    break;
                }
            }
            if (npb != null) {

                // Restarts from 0. The first step comes after 1,000 ms and then one every 70 ms,
                // so 66% finishes about 1,000 + 66 × 70 = 5,620 ms later.
                npb.setProgress(0);
                final NumberProgressBar progressBar = npb;
                final Timer timer1 = new Timer();
                TimerTask timerTask1 = new TimerTask() {
                    @Override
                    public void run() {
                        // Each step runs on the main thread, because the Timer calls run on its
                        // own thread.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The target is the already truncated int, and no final
                                // setProgress follows the cancel.
                                if (progressBar.getProgress() != value)
                                    progressBar.incrementProgressBy(1);
                                else {
                                    timer1.cancel();
                                }
                            }
                        });
                    }
                };
                timer1.schedule(timerTask1, 1000, 70);
            }
        }
    }

    /**
     * Display width scaled against 300 as a percentage. A 1080 px wide display gives 1080 / 300 ×
     * 100 = 360.
     */
    private int getScale() {
        Display display = ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = new Double(width) / new Double(300);
        val = val * 100d;
        return val.intValue();
    }

    /**
     * Rounds dp times display density. 10 dp at density 2.625 is 26.25, so 26 px; at density 1 it
     * stays 10.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Includes the last entry even while that entry is drawn as the loading row.
     */
    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Called back after a like change: the All tab's listener and the tab for the post's kind
     * receive the post, then every row rebinds.
     */
    @Override
    public void updateNewsFeedLike(Post post, int position) {
        // Kinds are checked in the order DF, photo, link, introduction, selfie, poll, video. Each
        // branch calls the All tab first.
        if (post.isDF()) {
            updateLikeCountAll.updateBookmarkStatus(post);
            updateLikeCountDF.updateBookmarkStatus(post);
        } else if (post.isHasImg()) {
            updateLikeCountAll.updateBookmarkStatus(post);
            updateLikeCountImage.updateBookmarkStatus(post);
        } else if (post.isLink()) {
            updateLikeCountAll.updateBookmarkStatus(post);
            updateLikeCountLink.updateBookmarkStatus(post);
        } else if (post.isIntroduction()) {
            updateLikeCountAll.updateBookmarkStatus(post);
            updateLikeCountIntro.updateBookmarkStatus(post);
        } else if (post.isSelfie()) {
            updateLikeCountAll.updateBookmarkStatus(post);
            updateLikeCountSelfie.updateBookmarkStatus(post);
        } else if (post.isPoll()) {
            updateLikeCountAll.updateBookmarkStatus(post);
            updateLikeCountPoll.updateBookmarkStatus(post);
        } else if (post.isVideo()) {
            updateLikeCountAll.updateBookmarkStatus(post);
            updateLikeCountVideo.updateBookmarkStatus(post);
        }
        notifyDataSetChanged();
    }

    @Override
    public void updateNewsFeedComment(Post post) {
        // DF comment changes reach only the All tab. Video posts have no branch here, so for them
        // only the rebind runs.
        if (post.isDF()) {
            updateCommentCountAll.updateCommentCount(post);

        } else if (post.isIntroduction()) {
            updateCommentCountAll.updateCommentCount(post);
            updateCommentCountIntro.updateCommentCount(post);

        } else if (post.isLink()) {
            updateCommentCountAll.updateCommentCount(post);
            updateCommentCountLink.updateCommentCount(post);

        } else if (post.isHasImg()) {
            updateCommentCountAll.updateCommentCount(post);
            updateCommentCountPhoto.updateCommentCount(post);

        } else if (post.isSelfie()) {
            updateCommentCountAll.updateCommentCount(post);
            updateCommentCountSelfie.updateCommentCount(post);

        } else if (post.isPoll()) {
            updateCommentCountAll.updateCommentCount(post);
            updateCommentCountSelfie.updateCommentCount(post);

        }
        notifyDataSetChanged();
    }

    /**
     * Neither method notifies the RecyclerView, so the row type changes only on the next bind or
     * notify the caller triggers. Because the flag is static, it applies to every adapter
     * instance.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    public void removeLodinFooter() {
        isLoadingAdded = false;
    }

    /*
    Function to Get Meta Data From Document (Jsoup)
     */
    public void getMetaDataFromDocument(final ViewHolder holder, int position, Document document) {

        // Fills a link card and its MetaData from a page that was already fetched; a null document
        // changes nothing. It touches views and starts Picasso loads, so it must run on the main
        // thread, and position must still index the post whose URL was fetched.
        if (document != null) {
            // flagImage is set once an absolute image URL is found. After that, later tags can
            // no longer clear the image.
            boolean flagImage = false;
            boolean flagDesc = false;
            Post post = posts.get(position);
            // The post's link. The click handlers below open it as it is, and a relative image
            // path is joined onto it.
            final String BASE_URL = post.getMetaData().getUrl();
            /*
            Getting Favicon
             */
            Elements links = document.select("link[rel=\"shortcut icon\"]");
            Elements links_icon = document.select("link[rel=\"icon\"]");

            /*
            Getting MetaData Of Site
             */
            Elements meta = document.select("meta[name=description]");
            Elements metaDc = document.select("meta[name=dc.description]");
            Elements meta_apple = document.select("meta[name=apple-itunes]");

            String mDescription = "";
            // Every meta tag in document order. Each one may set the image and the description, so
            // later tags can override earlier ones.
            Elements metaOgTags = document.select("meta");
            document.select("[src]");
            Log.e("Async", "OG TAG META SIZE -> " + metaOgTags.size());
            if (metaOgTags.size() > 0) {

                for (Element metaTag : metaOgTags) {

                    String contentImage = metaTag.attr("content");
                    // Reads as: property contains apple-itunes, or (name contains apple-itunes and
                    // no image yet). A property match is taken even after an image was found. This
                    // kind of tag keeps its address in data-src, not in content.
                    if (metaTag.attr("property").contains("apple-itunes") || (metaTag.attr("name").contains("apple-itunes") && !flagImage)) {
                        String contentImageAlt = metaTag.attr("data-src");
                        if (contentImageAlt.contains("http://") || contentImageAlt.contains("https://")) {

                            Picasso.with(context).cancelRequest(holder.ivImageCenter);
                            Picasso.with(context).load(contentImageAlt).centerInside().resize(250, 250).into(holder.ivImageCenter);
                            post.getMetaData().setImageURL(contentImageAlt);
                            flagImage = true;
                        }


                    } else if ((metaTag.attr("property").contains("image"))
                            || (metaTag.attr("name").contains("image") && !flagImage)) {

                        // Only absolute addresses are used. A tag such as og:image:width with
                        // content "1200" matches the image test but is skipped here. A later tag
                        // whose property contains "image" still replaces an image already found,
                        // because only the name test checks flagImage.
                        if (contentImage.contains("http://") || contentImage.contains("https://")) {
                            Picasso.with(context).cancelRequest(holder.ivImageCenter);
                            Picasso.with(context).load(contentImage).centerInside().resize(250, 250).into(holder.ivImageCenter);
                            post.getMetaData().setImageURL(contentImage);
                            flagImage = true;
                        }

                    } else if (!flagImage) {
                        holder.ivImageCenter.setImageDrawable(null);
                        holder.ivImageCenter.setBackground(null);
                        holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);

                    }


                    // This branch does not check flagDesc. The last tag whose name contains
                    // "description" decides the value.
                    if (metaTag.attr("name").contains("description")) {

                        mDescription = metaTag.attr("content");

                        post.getMetaData().setDescription(mDescription);
                        flagDesc = true;

                    } else if (!flagDesc) {

                        mDescription = "";
                        post.getMetaData().setDescription(null);

                    }
                }

            }

            /*
            Setting Description OF Meta Data from description or dc.description
             */
            if (!flagDesc) {
                if (meta.size() > 0) {

                    mDescription = meta.get(0).attr("content");

                } else if (metaDc.size() > 0) {
                    Log.e("Async", "metaDc's size is " + metaDc.size());
                    mDescription = metaDc.get(0).attr("content");
                }
            }
            /*
            Setting Title FOR Meta Data
            */
            if (document.title() != null && document.title().length() > 0) {
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(document.title());
                post.getMetaData().setTitle(document.title());
            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }

            /*
            Setting Description FOR Meta Data
             */
            if (mDescription.isEmpty()) {


                holder.tvDescription.setVisibility(View.GONE);

            } else {
                post.getMetaData().setDescription(mDescription);
                holder.tvDescription.setVisibility(View.VISIBLE);
                holder.tvDescription.setText(mDescription);
            }


            // The title row is hidden when both texts are hidden. This method never makes it
            // visible again.
            if (holder.tvTitle.getVisibility() == View.GONE && holder.tvDescription.getVisibility() == View.GONE) {
                holder.linearTitle.setVisibility(View.GONE);
            }
            /*
            Trying to Get Image In Case OF No Image.
             */
            if (!flagImage) {
                if (meta_apple.size() > 0) {
                    Log.e("Async", "Got Apple Link Size " + meta_apple.size() + " URL => " + BASE_URL);
                    String image_url = meta_apple.get(0).attr("data-src");
                    post.getMetaData().setImageURL(image_url);
                    if (image_url.contains("http")) {

                        Picasso.with(context).cancelRequest(holder.ivImageCenter);
                        Picasso.with(context).load(image_url).resize(250, 250).centerInside().into(holder.ivImageCenter);
                    } else {
                        String image_url_complete;
                        // The last character of the base decides whether a slash is added, so a
                        // base that already ends in "/" is not doubled.
                        char lastChar = BASE_URL.charAt(BASE_URL.length() - 1);
                        if (lastChar != '/') {
                            image_url_complete = BASE_URL + "/" + image_url;
                        } else {
                            image_url_complete = BASE_URL + image_url;
                        }
                        Picasso.with(context).cancelRequest(holder.ivImageCenter);
                        Picasso.with(context).load(image_url_complete).resize(250, 250).centerInside().into(holder.ivImageCenter);
                    }


                } else if (links.size() > 0) {
                    holder.ivImageCenter.setImageDrawable(null);
                    holder.ivImageCenter.setBackground(null);
                    holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                    post.getMetaData().setImageURL(null);

                } else if (links_icon.size() > 0) {
                    holder.ivImageCenter.setImageDrawable(null);
                    holder.ivImageCenter.setBackground(null);
                    holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                    post.getMetaData().setImageURL(null);
                } else {
                    holder.ivImageCenter.setImageDrawable(null);
                    holder.ivImageCenter.setBackground(null);
                    holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                    post.getMetaData().setImageURL(null);

                }
            }
            holder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(BASE_URL));
                    context.startActivity(intent);
                }
            });
            holder.tvUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(BASE_URL));
                    context.startActivity(intent);
                }
            });
            // Writes the post back at position. It is the object already in the list, so its
            // fields were updated as they were set above.
            posts.set(position, post);
        }
    }

    /*
    Posting Like Status
     */
    private String postLikeStatusFeed(String user_id, Post post, String isLike, int position) {


        // A blocking call that sends a like or unlike, so it must run off the main thread, where
        // Android forbids network I/O. The feed id comes from the model for the post's kind,
        // checked in the order DF, photo, introduction, link, poll, selfie, video; a post of none
        // of these sends an empty id.
        String id = "";
        if (post.isDF()) {
            id = post.getDfNewsFeed().getId();
        } else if (post.isHasImg()) {
            id = post.getPhotoNewsFeed().get_id();
        } else if (post.isIntroduction()) {
            id = post.getIntroduction().getId(); // intro
        } else if (post.isLink()) {
            id = post.getMetaData().getId(); //link
        } else if (post.isPoll()) {
            id = post.getPoll().get_id(); // Poll
        } else if (post.isSelfie()) {
            id = post.getSelfieNewsFeed().get_id();
        } else if (post.isVideo()) {
            id = post.getVideoNewsFeed().get_id();
        }
        String json = "";
        RequestBody formBody = null;

        // Form fields: user_id, feedId, and isLike, which the click handlers set to "LIKE" or
        // "UNLIKE".
        formBody = new FormBody.Builder()
                .add("user_id", user_id)
                .add("feedId", id)
                .add("isLike", isLike)
                .build();


        // A POST to the like endpoint defined in UtilityEventApp.
        Request request = new Request.Builder().post(formBody)
                .url(UtilityEventApp.URL_POST_LIKE_FEED)
                .build();
        try {
            // Returns the whole response body as text, whatever the HTTP status. On IOException it
            // returns "", which makes the JSON parse in onPostExecute throw and be caught, so
            // nothing is reconciled.
            json = client.newCall(request).execute().body().string();
            Log.e("Response Body", json);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Callback type carrying a poll and the text of its selected option.
     */
    public interface UpdateVotePollRadio {
        void updateVotePollRadio(Poll polls, String optionSelected);
    }

    /********
     * Async Class for Post Like
     ******/
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {
        /**
         * State for one like request: the sender, the post model to reconcile, what was sent, and
         * the icon whose clickability is toggled while the reply is handled.
         */
        private String userId;
        private Post post;
        private String isLike;
        private ImageView imageView;
        private int position;

        public PostLikeStatusFeed(String userId, Post post, String isLike, ImageView imageView, int position) {
            this.userId = userId;
            this.post = post;
            this.isLike = isLike;
            this.imageView = imageView;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... params) {
            String result;
            try {
                result = postLikeStatusFeed(userId, post, isLike, position);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                System.out.println("Something is happening === " + result);
                try {
                    // A body that is not JSON, including the "" returned after a network error,
                    // throws JSONException here and is only printed.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getInt("status") == 200) {
                            // Turned off here and back on further down in this same main-thread
                            // call, before any other click can be handled.
                            imageView.setClickable(false);
                            if (jsonObject.has("message")) {
                                // The comparison ignores case, so "LIKE" means a like and any
                                // other message means an unlike. The count, already changed by the
                                // click, moves by one only when that differs from what was sent.
                                if (jsonObject.getString("message").equalsIgnoreCase("LIKE")) {
                                    // DF replies notify only the All tab. Every other kind
                                    // notifies its own tab's listener, then the All tab.
                                    if (post.isDF()) {
                                        post.getDfNewsFeed().setIsLikedBy("1");
                                        // Counts are stored as strings and parsed for each change.
                                        // For example, "4" is stored back as "5" when an unlike
                                        // was sent.
                                        int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        if (!"LIKE".equalsIgnoreCase(isLike)) post.getDfNewsFeed().setLikes(String.valueOf(like + 1));
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isSelfie()) {
                                        post.getSelfieNewsFeed().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                        if (!"LIKE".equalsIgnoreCase(isLike)) post.getSelfieNewsFeed().setLikes(String.valueOf(like + 1));
                                        updateLikeCountSelfie.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isHasImg()) {
                                        post.getPhotoNewsFeed().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        if (!"LIKE".equalsIgnoreCase(isLike)) post.getPhotoNewsFeed().setLikes(String.valueOf(like + 1));
                                        updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction()) {
                                        post.getIntroduction().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getIntroduction().getLikes());
                                        if (!"LIKE".equalsIgnoreCase(isLike)) post.getIntroduction().setLikes(String.valueOf(like + 1));
                                        updateLikeCountIntro.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isLink()) {
                                        post.getMetaData().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getMetaData().getLikes());
                                        if (!"LIKE".equalsIgnoreCase(isLike)) post.getMetaData().setLikes(String.valueOf(like + 1));
                                        updateLikeCountLink.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isPoll()) {
                                        post.getPoll().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getPoll().getLikes());
                                        if (!"LIKE".equalsIgnoreCase(isLike)) post.getPoll().setLikes(String.valueOf(like + 1));
                                        updateLikeCountPoll.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isVideo()) {
                                        post.getVideoNewsFeed().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        if (!"LIKE".equalsIgnoreCase(isLike)) post.getVideoNewsFeed().setLikes(String.valueOf(like + 1));
                                        updateLikeCountVideo.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    }
                                    // Rebinds every row so all cards show the reconciled model.
                                    notifyDataSetChanged();
                                } else {
                                    // For a sent UNLIKE, the click already lowered the count, so
                                    // here only isLikedBy is reset to "0" and the listeners are
                                    // told.
                                    if (post.isDF()) {
                                        post.getDfNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        // This undoes a like: "5" becomes "4" when a like was sent.
                                        // The value is not clamped, so "0" would become "-1".
                                        if ("LIKE".equalsIgnoreCase(isLike)) post.getDfNewsFeed().setLikes(String.valueOf(like - 1));
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isHasImg()) {
                                        post.getPhotoNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        if ("LIKE".equalsIgnoreCase(isLike)) post.getPhotoNewsFeed().setLikes(String.valueOf(like - 1));
                                        updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction()) {
                                        post.getIntroduction().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getIntroduction().getLikes());
                                        if ("LIKE".equalsIgnoreCase(isLike)) post.getIntroduction().setLikes(String.valueOf(like - 1));
                                        updateLikeCountIntro.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isLink()) {
                                        post.getMetaData().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getMetaData().getLikes());
                                        if ("LIKE".equalsIgnoreCase(isLike)) post.getMetaData().setLikes(String.valueOf(like - 1));
                                        updateLikeCountLink.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isPoll()) {
                                        post.getPoll().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getPoll().getLikes());
                                        if ("LIKE".equalsIgnoreCase(isLike)) post.getPoll().setLikes(String.valueOf(like - 1));
                                        updateLikeCountPoll.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isVideo()) {
                                        post.getVideoNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        if ("LIKE".equalsIgnoreCase(isLike)) post.getVideoNewsFeed().setLikes(String.valueOf(like - 1));
                                        updateLikeCountVideo.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        }
                        // Reached for any reply that has a status, whether or not it is 200.
                        imageView.setClickable(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class MetaDataAsync extends AsyncTask<Void, Void, Document> {
        Context context;
        ViewHolder viewHolder;
        Post post;
        int pos;
        String BASE_URL;

        /**
         * Reads the post and its URL on the creating thread, at construction. A post without
         * MetaData makes this throw before the task starts.
         */
        public MetaDataAsync(Context context, ViewHolder viewHolder, int selectedPosition) {
            this.context = context;
            this.viewHolder = viewHolder;
            post = posts.get(selectedPosition);
            BASE_URL = post.getMetaData().getUrl();
            pos = selectedPosition;
        }

        @Override
        protected Document doInBackground(Void... voids) {
            Document doc = null;
            try {
                // Jsoup.connect(...).get() performs a blocking GET and parses the HTML. On
                // IOException the document stays null and onPostExecute does nothing.
                doc = Jsoup.connect(BASE_URL).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return doc;
        }

        @Override
        protected void onPostExecute(Document doc) {
            super.onPostExecute(doc);

            // flag records that a description was found and flag1 that an image was found, playing
            // the roles of flagDesc and flagImage in getMetaDataFromDocument.
            if (doc != null) {
                String description = "";
                boolean flag = false, flag1 = false;

                Elements links = doc.select("link[rel=\"shortcut icon\"]");
                Elements links_icon = doc.select("link[rel=\"icon\"]");

                doc.select("[src]");
                Elements meta = doc.select("meta[name=description]");
                Elements meta_micro = doc.select("meta[name=dc.description]");
                Elements meta_og = doc.select("meta");
                Elements meta_apple = doc.select("meta[name=apple-itunes]");
                Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());

                if (meta_og.size() > 0) {
                    for (Element ele : meta_og) {
                        // Same precedence as there: a property match is taken even after an image
                        // is found, a name match only before.
                        if (ele.attr("property").contains("apple-itunes") || (ele.attr("name").contains("apple-itunes") && !flag1)) {
                            String temp1 = ele.attr("data-src");
                            if (temp1.contains("http://") || temp1.contains("https://")) {
                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context).load(temp1).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(temp1);
                                flag1 = true;
                            }
                        } else if (ele.attr("property").contains("image") || (ele.attr("name").contains("image") && !flag1)) {
                            // The image tag's content is used only when it holds an absolute
                            // address.
                            String temp1 = ele.attr("content");
                            if (temp1.contains("http://") || temp1.contains("https://")) {
                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context).load(temp1).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(temp1);
                                flag1 = true;
                            }
                        } else {
                            // Before an image is found, each other tag resets the picture to the
                            // pollBorder background and clears the stored URL.
                            if(!flag1) {
                                viewHolder.ivImageCenter.setImageDrawable(null);
                                viewHolder.ivImageCenter.setBackground(null);
                                viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));


                                post.getMetaData().setImageURL(null);
                            }
                        }

                        // The last tag whose name contains "description" wins. Until one appears,
                        // each other tag sets the description to null.
                        if (ele.attr("name").contains("description")) {
                            description = ele.attr("content");
                            post.getMetaData().setDescription(description);
                            flag = true;
                        } else {
                            if (!flag) {
                                description = "";
                                post.getMetaData().setDescription(null);
                            }
                        }

                    }
                }

                // Fallback used only when the loop found no description tag.
                if (!flag) {
                    if (meta.size() > 0) {
                        description = meta.get(0).attr("content");
                    } else if (meta_micro.size() > 0) {
                        Log.e("Async", "metaDc's size is " + meta_micro.size());
                        description = meta_micro.get(0).attr("content");
                    }
                }

                // The title is shown and stored when it is non-empty; otherwise it is only hidden.
                if (doc.title() != null && doc.title().length() > 0) {
                    viewHolder.tvTitle.setVisibility(View.VISIBLE);
                    viewHolder.tvTitle.setText(doc.title());
                    post.getMetaData().setTitle(doc.title());
                } else {
                    viewHolder.tvTitle.setVisibility(View.GONE);
                }


                // An empty description hides the view; a non-empty one is stored and shown.
                if (description.isEmpty()) {
                    viewHolder.tvDescription.setVisibility(View.GONE);
                } else {
                    post.getMetaData().setDescription(description);
                    viewHolder.tvDescription.setVisibility(View.VISIBLE);
                    viewHolder.tvDescription.setText(description);
                }


                // The title row is hidden when both texts are hidden, and it is never shown again
                // here.
                if (viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE) {
                    viewHolder.linearTitle.setVisibility(View.GONE);
                }

                // With no image yet, an apple-itunes data-src is tried: absolute if it contains
                // "http", otherwise joined to BASE_URL. Any other case shows the plain background.
                if (!flag1) {


                    if (meta_apple.size() > 0) {
                        Log.e("Async", "Got Apple Link Size " + meta_apple.size() + " URL => " + BASE_URL);
                        String temp = meta_apple.get(0).attr("data-src");
                        post.getMetaData().setImageURL(temp);
                        if (temp.contains("http")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(temp).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        } else {
                            // relative icon path: join it to the page URL
                            String url = null;
                            if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                                url = BASE_URL + '/' + temp;
                            } else {
                                url = BASE_URL + temp;
                            }
                            Picasso.with(context).load(url).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        }


                    } else if (links.size() > 0) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));



                        post.getMetaData().setImageURL(null);
                    } else if (links_icon.size() > 0) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));


                        post.getMetaData().setImageURL(null);
                    }else {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));


                        post.getMetaData().setImageURL(null);
                    }
                }

                viewHolder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(browserIntent);
                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(browserIntent);
                        }
                    }
                });

                viewHolder.tvUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(browserIntent);
                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(browserIntent);
                        }
                    }
                });
                // Writes the post back at the position captured at construction.
                posts.set(pos, post);
            }
        }
    }

    /**
     * One holder type serves both layouts. findViewById returns null for views missing from the
     * inflated layout, so in a loading row nearly every field is null and only progressBarFeed is
     * used.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        boolean bolLike = true;
        boolean bolMsg = false;
        /**
         * Set from getAdapterPosition on each ITEM bind.
         */
        int position = 0;
        int total_likes = 2;
        int total_comments = 0;
        ProgressBar progressBar, progressBarFeed;
        WebView videoViewStream;
        CardView cardView;
        ImageView ivOptionsMenu;
        TextView tvDescription;
        ImageView ivImage;
        TextView tvName;
        TextView tvDesignation;
        TextView tvTime;
        CircularImageView ivProfileImage;
        ImageView ivLinkImageBkg, ivImageCenter, ivLike, ivComment, ivSponsorImage;
        LinearLayout linearIntroduction;
        TextView tvLookingFor, tvComment;
        LinearLayout linearLike;
        LinearLayout linearComment;
        TextView textSwitcherLikes, tvPollQuestion;
        AppCompatRadioButton previousSelection = null;
        LinearLayout linearPollOptions;
        ArrayList<AppCompatRadioButton> pollOptions;
        ArrayList<AppCompatCheckBox> pollOptionCheck;
        /**
         * Maps each poll control to its bar. Both maps are replaced with new ones on every poll
         * bind.
         */
        HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
        HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
        FrameLayout linearVideoImage;
        ImageView ivVideoImage;
        TextView tvTitle, tvCaption, tvLinkIntroduction, tvUrl;
        CircularImageView ivProfilePost;
        LinearLayout linearWritePost;
        LinearLayout linearCaption;
        LinearLayout linearTitle;
        int selectedRadioButtonID = -1;

        RelativeLayout relLikeComment, linearBottom;
        LinearLayout linearMiddle, linearProfile, linearPoll, linearLinkImg, linearVideo, linearBorderIntro, linearBordorLink;
        LinearLayout linearImg;

        public ViewHolder(View viewLayout) {
            super(viewLayout);
            this.view = viewLayout;
            progressBarFeed = (ProgressBar) view.findViewById(R.id.progressBarFeed);
            cardView = (CardView) view.findViewById(R.id.cardview);
            pollOptions = new ArrayList<>();
            pollOptionCheck = new ArrayList<>();
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            // Tints the spinners with the stored event colour. A value Color.parseColor rejects
            // throws here; the try in onCreateViewHolder catches it, so that holder comes back
            // null.
            if (progressBar != null)
                progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            if (progressBarFeed != null)
                progressBarFeed.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDesignation = (TextView) view.findViewById(R.id.tvDesignation);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvLinkIntroduction = (TextView) view.findViewById(R.id.tvLinkIntroduction);
            ivOptionsMenu = (ImageView) view.findViewById(R.id.ivOptionsMenu);
            ivLinkImageBkg = (ImageView) view.findViewById(R.id.ivLinkImageBkg);
            linearVideoImage = (FrameLayout) view.findViewById(R.id.linearVideoImage);
            ivVideoImage = (ImageView) view.findViewById(R.id.ivVideoImage);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            linearIntroduction = (LinearLayout) view.findViewById(R.id.linearIntroduction);
            tvLookingFor = (TextView) view.findViewById(R.id.tvLookingFor);

            linearProfile = (LinearLayout) view.findViewById(R.id.linearProfile);
            linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);
            ivProfilePost = (CircularImageView) view.findViewById(R.id.ivProfilePost);
            tvComment = (TextView) view.findViewById(R.id.tvComment);
            tvUrl = (TextView) view.findViewById(R.id.tvUrl);
            linearCaption = (LinearLayout) view.findViewById(R.id.linearCaption);
            tvCaption = (TextView) view.findViewById(R.id.tvCaption);
            linearTitle = (LinearLayout) view.findViewById(R.id.linearTitle);
            linearComment = (LinearLayout) view.findViewById(R.id.linearComment);

            linearLike = (LinearLayout) view.findViewById(R.id.linearLike);
            tvPollQuestion = (TextView) view.findViewById(R.id.tvPollQuestion);
            textSwitcherLikes = (TextView) view.findViewById(R.id.tsLikesCounter);
            linearPollOptions = (LinearLayout) view.findViewById(R.id.linearPollOptions);
            relLikeComment = (RelativeLayout) view.findViewById(R.id.relLikeComment);
            ivImageCenter = (ImageView) view.findViewById(R.id.imageMain);
            ivLike = (ImageView) view.findViewById(R.id.imgLike);
            ivComment = (ImageView) view.findViewById(R.id.imgComment);
            ivSponsorImage = (ImageView) viewLayout.findViewById(R.id.sponsorImage);
            ivProfileImage = (CircularImageView) view.findViewById(R.id.profileImage);
            // The starting state is avatar hidden and sponsor image shown; the bind switches them
            // for each post.
            if (ivProfileImage != null)
                ivProfileImage.setVisibility(View.GONE);
            if (ivSponsorImage != null)
                ivSponsorImage.setVisibility(View.VISIBLE);
            // Looked up with an id from another package's R class, so it is found only if the item
            // layout uses that id.
            ivImage = (ImageView) view.findViewById(com.facebook.R.id.image);
            linearBottom = (RelativeLayout) view.findViewById(R.id.linearBottom);
            linearMiddle = (LinearLayout) view.findViewById(R.id.linearMiddle);

            linearPoll = (LinearLayout) view.findViewById(R.id.linearPoll);
            linearLinkImg = (LinearLayout) view.findViewById(R.id.linearLinkImg);
            linearVideo = (LinearLayout) view.findViewById(R.id.linearVideo);
            linearBorderIntro = (LinearLayout) view.findViewById(R.id.linearBorderIntro);
            linearBordorLink = (LinearLayout) view.findViewById(R.id.linearBordorLink);
            linearImg = (LinearLayout) view.findViewById(R.id.linearImg);
            // The video WebView, configured and loaded only for video posts in the bind.
            videoViewStream = (WebView) view.findViewById(R.id.videoViewStream);
        }
    }

    /**
     * Loads every requested URL inside the same WebView and returns true, so no outside app is
     * opened.
     */
    class MyOwnWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
