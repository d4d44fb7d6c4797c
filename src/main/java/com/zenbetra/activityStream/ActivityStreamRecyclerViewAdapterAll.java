/*
 * Binds a mixed feed of posts into a RecyclerView where every row shares one card layout, and
 * shows or hides each section of that card per row. The kinds are links, DF posts, introductions,
 * photos, videos, polls and selfies. onBindViewHolder picks a branch from the post's kind flags,
 * fills counters, text and media, and wires handlers that open the details, like-list, profile or
 * options screens, toggle a like or cast a poll vote. Likes and votes change the shared Post
 * objects at once; PostLikeStatusFeed and PostVotePollAsync then send them with one OkHttpClient
 * and redraw the list from the answer. MetaDataAsync fetches a linked page with Jsoup and fills a
 * missing link preview only if its row still shows the same post. The constructor copies listener
 * references from the tab fragments' static fields and publishes itself in two static fields, so
 * like and comment changes made on the details screen reach the most recently built adapter, which
 * passes them on to the tabs.
 */
package com.zenbetra.activityStream;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.welvemex.social.R;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.activityStreamModels.DFNewsFeed;
import com.zenbetra.activityStreamModels.Introduction;
import com.zenbetra.activityStreamModels.MetaData;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.SelfieNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.activityStreamModels.VideoNewsFeed;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.imageloader.ImageLoader;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.HomeActivity;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import com.daimajia.numberprogressbar.NumberProgressBar;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import org.jsoup.Jsoup;

// Adapter that drives the activity stream list with posts of all kinds.
public class ActivityStreamRecyclerViewAdapterAll extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterAll.ViewHolder>
        implements ActivityStreamDetails.NewsFeedLikeUpdate,
        ActivityStreamDetails.NewsFeedCommentUpdate {
    /**
     * Durations in milliseconds for getTimeAgo. DAY_MILLIS works out to 86,400,000, which still
     * fits in an int, so none of these products overflow; the larger limits in getTimeAgo, such as
     * 48 × HOUR_MILLIS = 172,800,000, stay in range as well.
     */
    private static final int MINUTE_MILLIS = 60 * 1000;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final int SECOND_MILLIS = 1000;
    /**
     * View type codes. getItemViewType returns the same numbers as literals, 0 for a post card and
     * 1 for the loading footer. onCreateViewHolder switches on these names and onBindViewHolder on
     * the bare numbers, so the values have to stay 0 and 1.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private boolean flagCallJsoup = true;
    /**
     * The hosting activity. It inflates rows, starts every screen a row opens, and runs timer
     * steps on the UI thread. The options menu casts it to HomeActivity, so the adapter has to be
     * built with a HomeActivity for that menu to open.
     */
    private Activity context;
    /**
     * The caller's list, held by reference and not copied. Deletes remove entries from it, and
     * likes, votes and link previews change its Post objects in place, so the caller sees every
     * change without being told.
     */
    private ArrayList<Post> posts;
    private LinearLayoutManager layoutManager;
    /**
     * One HTTP client per adapter, shared by the like and vote tasks; OkHttp clients are meant to
     * be reused so connections can be pooled.
     */
    private OkHttpClient client;
    /**
     * The listener fields below are filled from the tab fragments' static fields when the adapter
     * is built. Each one holds the reference as it was at that moment, so a fragment that
     * publishes its listener later is not seen here, and any of them can be null.
     */
    private ActivityStreamRecyclerViewAdapterAll.UpdateCommentCount updateCommentCountAll;
    private ActivityStreamRecyclerViewAdapterVideo.UpdateCommentCount updateCommentCountVideo;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateCommentCount updateCommentCountPhoto;
    private ActivityStreamRecyclerViewAdapterSelfie.UpdateCommentCount updateCommentCountSelfie;
    private ActivityStreamRecyclerViewAdapterLink.UpdateCommentCount updateCommentCountLink;
    private ActivityStreamRecyclerViewAdapterIntroduce.UpdateCommentCount updateCommentCountIntro;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountImage;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountAll;
    private ActivityStreamRecyclerViewAdapterDF.UpdateLikeCount updateLikeCountDF;
    private ActivityStreamRecyclerViewAdapterSelfie.UpdateLikeCount updateLikeCountSelfie;
    private ActivityStreamRecyclerViewAdapterLink.UpdateLikeCount updateLikeCountLink;
    private ActivityStreamRecyclerViewAdapterIntroduce.UpdateLikeCount updateLikeCountIntro;
    private ActivityStreamRecyclerViewAdapterDF.UpdateCommentCount updateCommentCountDF;
    private ActivityStreamRecyclerViewAdapterDF.DeletePostInterfaceDF deletePostInterfaceDF;
    private ActivityStreamRecyclerViewAdapterPhoto.DeleteFeedPhoto deleteFeedPhoto;
    private ActivityStreamRecyclerViewAdapterSelfie.DeleteFeedSelfie deleteFeedSelfie;
    private ActivityStreamRecyclerViewAdapterPolls.DeleteFeedPoll deleteFeedPoll;
    private ActivityStreamRecyclerViewAdapterVideo.DeleteFeedVideo deleteFeedVideo;
    private ActivityStreamRecyclerViewAdapterPolls.UpdateCommentCount updateCommentCountPOll;
    private ActivityStreamRecyclerViewAdapterPolls.UpdateLikeCount updateLikeCountPoll;
    private ActivityStreamRecyclerViewAdapterVideo.UpdateLikeCount updateLikeCountVideo;
    private ActivityStreamRecyclerViewAdapterAll.PostAppendInterfaceAll postAppendInterfaceAll;
    /**
     * The bottom sheet most recently opened from a row's options icon. The delete callback
     * dismisses it after a successful delete; a failed delete leaves it open.
     */
    BottomSheetOptionsMenuFragment optionsMenuFragment;
    /**
     * Static, so every instance of this adapter shares one footer flag. getItemViewType reads it
     * to decide whether the last position is drawn as the loading row rather than as a card.
     */
    public static boolean isLoadingAdded = false;
    /**
     * Every constructor call overwrites this with the new adapter, so only the adapter built most
     * recently receives like updates from the details screen.
     */
    public static ActivityStreamDetails.NewsFeedLikeUpdate newsFeedLikeUpdate;   // Object to call On Like Update MEthod of Details Activity
    /**
     * Also replaced in every constructor call; updateNewsFeedComment then passes the changed post
     * on to the tab listeners that were available at construction.
     */
    public static ActivityStreamDetails.NewsFeedCommentUpdate updateCommentCount;     // Object to call On  Update MEthod of Details Activity

    private boolean isRunning = false;
    private int perviouslyRadio;
    private int count = 0;
    private int lastPosition = -1;
    private int MAX_OPTIONS = 5;
    private String urlToView = "";
    private int postionLikeClick;
    /**
     * Holds only the link-preview fetch started last. Earlier tasks are not cancelled when it is
     * replaced; each one checks for itself whether its row still shows its post before it applies
     * anything.
     */
    private MetaDataAsync async;
    private UpdateVotePollCheckbox updateVotePollCheckbox, updateVotePollCheckboxAll;
    private ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollRadio updateVotePollRadio;
    /**
     * Bar colors for poll options, indexed by option position. There are 11 entries, so the poll
     * branch can color options 0 through 10, and the same index picks that option's button
     * drawable from cbDrawable.
     */
    private int[] poll_Colors = {R.color.poll1, R.color.poll2, R.color.poll3, R.color.poll4, R.color.poll5, R.color.poll6, R.color.poll7, R.color.poll8, R.color.poll9, R.color.poll10, R.color.poll11};
    /**
     * Button drawables for poll options, parallel to poll_Colors and also 11 long. A poll with
     * more options than this makes the index run past the end of the array.
     */
    int[] cbDrawable = {R.drawable.checkbox_custom1, R.drawable.checkbox_custom2, R.drawable.checkbox_custom3, R.drawable.checkbox_custom4, R.drawable.checkbox_custom5, R.drawable.checkbox_custom6, R.drawable.checkbox_custom7, R.drawable.checkbox_custom8, R.drawable.checkbox_custom9, R.drawable.checkbox_custom10, R.drawable.checkbox_custom11};
    private int totalSizeForRatio = 0;
    private RequestQueue queue;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    String viewType;
    public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";

    /**
     * Static copy of the layout manager's first visible position, taken in the constructor. Within
     * this adapter it is only printed.
     */
    private static int firstVisibleInListview;
    /**
     * Loader for link-preview images and for link-post profile pictures; the other post kinds load
     * their images through Picasso instead.
     */
    private ImageLoader imageLoader;
    private ArrayList<Boolean> isFirst;

    /**
     * Receives the answer to a delete started from the options bottom sheet. On status "200" it
     * removes the post at the position captured when the row was bound. For photo, poll, selfie
     * and video posts it also tells that kind's tab so the tab can drop the post too. It then
     * dismisses the sheet and redraws the whole list. Any other status only shows the message the
     * delete call reported.
     */
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String status, int position, Post post, String msg) {

            // The status arrives as a string and is compared as text, so "200" matches while
            // "200.0" or " 200" does not.
            if (status.equalsIgnoreCase("200")) {
                // The kind checks run in this order, so a post flagged as more than one kind is
                // handled by the first branch that matches.
                if (post.isDF()) {
                    // The post is removed before notifyDataSetChanged. The full redraw then
                    // rebinds every visible row and replaces the positions captured in their
                    // handlers, so the next delete from any row indexes the right entry.
                    posts.remove(position);
                    if (optionsMenuFragment != null)
                        optionsMenuFragment.dismiss();
                    notifyDataSetChanged();
                } else if (post.isHasImg()) {
                    posts.remove(position);
                    // The null check covers a photo tab that had not published its listener when
                    // this adapter was built. When present, the tab receives both the post and its
                    // position in this adapter's list.
                    if (deleteFeedPhoto != null)
                        deleteFeedPhoto.deleteFeedPhoto(post, position);
                    if (optionsMenuFragment != null)
                        optionsMenuFragment.dismiss();
                    notifyDataSetChanged();
                } else if (post.isPoll()) {
                    posts.remove(position);
                    if (deleteFeedPoll != null)
                        deleteFeedPoll.deleteFeedPoll(post, position);
                    if (optionsMenuFragment != null)
                        optionsMenuFragment.dismiss();
                    notifyDataSetChanged();
                } else if (post.isSelfie()) {
                    posts.remove(position);
                    if (deleteFeedSelfie != null)
                        deleteFeedSelfie.deleteFeedSelfie(post, position);
                    if (optionsMenuFragment != null)
                        optionsMenuFragment.dismiss();
                    notifyDataSetChanged();
                } else if (post.isVideo()) {
                    posts.remove(position);
                    if (deleteFeedVideo != null)
                        deleteFeedVideo.deleteFeedVideo(post, position);
                    if (optionsMenuFragment != null)
                        optionsMenuFragment.dismiss();
                    notifyDataSetChanged();
                } else if (post.isIntroduction()) {
                    posts.remove(position);
                    if (optionsMenuFragment != null)
                        optionsMenuFragment.dismiss();
                    notifyDataSetChanged();
                } else if (post.isLink()) {
                    posts.remove(position);
                    if (optionsMenuFragment != null)
                        optionsMenuFragment.dismiss();
                    notifyDataSetChanged();
                }

                Toast.makeText(context, "Feed deleted", Toast.LENGTH_LONG).show();
            } else {
                // On failure the list stays as it was and the bottom sheet stays open; msg is
                // whatever text the delete call passed along.
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Builds the adapter around the caller's list and activity. It registers itself in the two
     * static fields the details screen calls, copies the tab fragments' listeners, and creates the
     * helpers whose lookups supply the logged-in user id, event id and event color. The layout
     * manager is read once, for its first visible position.
     */
    public ActivityStreamRecyclerViewAdapterAll(Activity mContext, ArrayList<Post> posts, LinearLayoutManager mLayoutManager, String viewType) {
        this.context = mContext;
        this.posts = posts;
        this.layoutManager = mLayoutManager;
        client = new OkHttpClient();
        client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
        // From here on, like and comment changes made on the details screen arrive at this
        // instance through these two statics, replacing any adapter built earlier.
        newsFeedLikeUpdate = this;
        updateCommentCount = this;
        updateCommentCountAll = TabFragmentAll.updateCommentCount;
        updateCommentCountVideo = TabFragmentVideo.updateCommentCount;
        updateCommentCountPhoto = TabFragmentPhoto.updateCommentCount;
        updateCommentCountSelfie = TabFragmentSelfie.updateCommentCountSelfie;
        updateCommentCountLink = TabFragmentLinks.updateCommentCount;
        updateCommentCountIntro = TabFragmentIntro.updateCommentCount;

        updateLikeCountImage = TabFragmentPhoto.updateLikeCountPhoto;
        updateLikeCountAll = TabFragmentAll.updateLikeCountPhoto;
        updateLikeCountDF = TabFragmentDF.updateLikeCountDF;
        updateLikeCountSelfie = TabFragmentSelfie.updateLikeCountSelfie;
        updateLikeCountLink = TabFragmentLinks.updateLikeCountLink;
        updateLikeCountIntro = TabFragmentIntro.updateLikeCountIntro;
        deleteFeedPhoto = TabFragmentPhoto.deleteFeedPhoto;
        deleteFeedSelfie = TabFragmentSelfie.deleteFeedSelfie;
        deleteFeedPoll = TabFragmentPoll.deleteFeedPoll;
        deleteFeedVideo = TabFragmentVideo.deleteFeedVideo;
        updateLikeCountPoll = TabFragmentPoll.updateLikeCountPoll;
        updateLikeCountVideo = TabFragmentVideo.updateLikeCountVideo;
        postAppendInterfaceAll = TabFragmentAll.postAppendInterfaceAll;
        updateVotePollRadio = TabFragmentPoll.updateVotePollRadio;
        generalHelper = new GeneralHelper(context);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) while the list has no
        // laid-out children, which is normal before this adapter is attached.
        firstVisibleInListview = mLayoutManager.findFirstVisibleItemPosition();
        imageLoader = new ImageLoader(context);
        System.out.println("Initial View -> " + firstVisibleInListview);
        isFirst = new ArrayList<>();
    }

    // Formats a timestamp as a short relative age ("just now", "5m", "3h", "2d", "1mo").
    private String getTimeAgo(long time) {
        // Values under 10^12 are read as seconds. A seconds timestamp such as 1,500,000,000
        // becomes 1,500,000,000,000 ms, while current millisecond timestamps already have 13
        // digits and are left alone.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // A time in the future, or one at or below 0, returns null. The callers pass the result to
        // TextView.setText, which shows null as empty text.
        if (time > now || time <= 0) {
            return null;
        }

        // Worked buckets for diff: 30 s gives "just now", 90 s gives "1m", 45 min gives "45m",
        // both 55 min and 89 min give "1h", 5 h 40 min gives "5h" because integer division
        // truncates, 30 h gives "1d" and 5 days gives "5d".
        final long diff = now - time;
        String str = null;
        if (diff < MINUTE_MILLIS) {
            str = "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            str = "1m";
        } else if (diff < 50 * MINUTE_MILLIS) {
            str = (diff / MINUTE_MILLIS) + "m";
        } else if (diff < 90 * MINUTE_MILLIS) {
            str = "1h";
        } else if (diff < 24 * HOUR_MILLIS) {
            str = (diff / HOUR_MILLIS) + "h";
        } else if (diff < 48 * HOUR_MILLIS) {
            str = "1d";
        } else if (diff < 2592030000L) {
            str = (diff / DAY_MILLIS) + "d";
        } else {
            if (diff / DAY_MILLIS / 30 == 1) {
                str = (diff / DAY_MILLIS / 30) + "mo";
            } else {
                str = (diff / DAY_MILLIS / 30) + "mo";
            }
        }
        return str;
    }

    @Override
    public ActivityStreamRecyclerViewAdapterAll.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActivityStreamRecyclerViewAdapterAll.ViewHolder viewHolder = null;
        View view;
        try {
            switch (viewType) {
                case ITEM:
                    view = LayoutInflater.from(context).inflate(R.layout.activity_stream_item, parent, false);
                    viewHolder = new ActivityStreamRecyclerViewAdapterAll.ViewHolder(view);
                    break;
                case LOADING:
                    view = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar_feed, parent, false);
                    viewHolder = new ActivityStreamRecyclerViewAdapterAll.ViewHolder(view);
                    break;
            }
        } catch (Exception e) {
            // inflation failure leaves the holder null
        }

        return viewHolder;
    }

    /**
     * Shape of the comment-count listener published in TabFragmentAll.updateCommentCount.
     * updateNewsFeedComment calls it with the Post whose comment count changed on the details
     * screen.
     */
    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }

    /**
     * Takes one model for each post kind plus the author, so one call can carry a new post of any
     * kind; the adapter keeps the listener TabFragmentAll publishes under this type.
     */
    public interface PostAppendInterfaceAll {
        void postAppend(final DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction,
                        MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user);
    }

    /**
     * Takes a poll and a category string.
     */
    public interface UpdateVotePollCheckbox {
        void updateVotePollCheckbox(Poll poll, String category);
    }

    /**
     * WebViewClient for the video rows. Any navigation inside the WebView is cancelled and the
     * stored iframe markup is loaded again in its place, so following a link inside the embed
     * leaves the row showing the same player.
     */
    class Browser extends WebViewClient {

        String url;

        Browser(String url) {
            this.url = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The url argument is ignored. this.url holds HTML markup rather than an address and
            // is loaded as data with a null base; returning true tells WebView not to load the
            // requested URL itself.
            view.loadDataWithBaseURL(null, this.url, "text/html", "utf-8", null);
            return true;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            // getItemViewType only ever returns 0 or 1, the values of ITEM and LOADING.
            switch (getItemViewType(position)) {
                case 0:
                    // The link preview image and its background are cleared for every kind first.
                    // A holder that last showed a link preview, or the pollBorder background the
                    // preview code sets, therefore starts plain.
                    holder.ivImageCenter.setImageDrawable(null);
                    holder.ivImageCenter.setBackground(null);
                    holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                    // This Post is captured by every handler set below, so a tap acts on the post
                    // bound now; any later full redraw rebinds the row and replaces those
                    // handlers.
                    final Post post = posts.get(position);

                    try {
                        // Both branches give the card the same 10 dp top margin. They differ only
                        // in that the write-post strip appears above the first card and is hidden
                        // on every other row.
                        if (position == 0) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                            layoutParams.topMargin = dpToPx(10);
                            holder.cardView.setLayoutParams(layoutParams);
                            holder.linearWritePost.setVisibility(View.VISIBLE);
                        } else {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                            layoutParams.topMargin = dpToPx(10);
                            holder.cardView.setLayoutParams(layoutParams);
                            holder.linearWritePost.setVisibility(View.GONE);
                        }

                        String profilePicUrl = "";

                        // The logged-in user's picture goes into the write-post strip only when a
                        // picture name is stored under "logged_in_ser_profile". With an empty
                        // value the image view is left as it was, and with a failed load Picasso
                        // shows the default profile picture.
                        if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                            profilePicUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                            Picasso.with(context).load(profilePicUrl).error(R.drawable.default_profile_pic).into(holder.ivProfilePost);
                        }

                        // Opens the author's profile. The author fields are copied into a new
                        // AttendeeInfo, which travels as a Parcelable extra, so AttendeeInfo has
                        // to implement Parcelable or the cast throws when the picture is tapped.
                        holder.ivProfileImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                AttendeeInfo mattendeeInfo = new AttendeeInfo();

                                mattendeeInfo.setUser_id(post.getUser().getUser_id());
                                mattendeeInfo.setFirstname(post.getUser().getFirstname());
                                mattendeeInfo.setLastname(post.getUser().getLastname());
                                mattendeeInfo.setAboutme(post.getUser().getAboutme());
                                mattendeeInfo.setDesignation(post.getUser().getDesignation());
                                mattendeeInfo.setOrganization(post.getUser().getOrganization());
                                mattendeeInfo.setLinkedin_public_url(post.getUser().getLinkedin_public_url());
                                mattendeeInfo.setFb_id(post.getUser().getFb_id());
                                mattendeeInfo.setTwitter_public_url(post.getUser().getTwitter_public_url());
                                mattendeeInfo.setCreate_time_mili("");
                                mattendeeInfo.setIs_bookmark("");
                                mattendeeInfo.setProfile_img(post.getUser().getProfilePicUrl());

                                Intent intent = new Intent(context, AttendeeProfile.class);
                                intent.putExtra("attendee_activity_class_pref", (Parcelable) mattendeeInfo);
                                intent.putExtra("IntentFrom", "Recent");
                                context.startActivity(intent);
                            }
                        });

                        holder.linearWritePost.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Two checks guard the composer: the registration check from
                                // usaerLoginPreferenceUtil, and the stored "user_community_exist"
                                // value, which must be "1". Failing either shows a short toast
                                // instead of opening StartStream.
                                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {

                                        Intent i = new Intent(context, StartStream.class);
                                        context.startActivity(i);
                                    } else {
                                        Toast.makeText(context, "Please join the community", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        // Only the last card gets a 10 dp bottom margin. Every other row has it
                        // reset to 0, so a holder that was last bound as the final card doesn't
                        // keep the extra gap.
                        if (position == posts.size() - 1) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                            layoutParams.bottomMargin = dpToPx(10);
                            holder.cardView.setLayoutParams(layoutParams);
                        } else {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                            layoutParams.bottomMargin = dpToPx(0);
                            holder.cardView.setLayoutParams(layoutParams);
                        }

                        // Link posts. Without metadata none of the link sections are touched, so
                        // such a row keeps the section visibility of whatever it showed before; it
                        // still gets the options-menu handler further down.
                        if (post.isLink()) {
                            if (post.getMetaData() != null) {

                                holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                                holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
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
                                // LinearLayout.LayoutParams takes pixels, so the hidden image
                                // container is sized 500 × 500 px whatever the screen density.
                                // Photo and selfie rows set it back to match their parent.
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(500, 500);
                                holder.linearImg.setLayoutParams(lp);
                                holder.linearImg.setVisibility(View.GONE);
                                holder.linearBorderIntro.setVisibility(View.GONE);
                                holder.ivImage.setVisibility(View.GONE);
                                holder.tvLookingFor.setVisibility(View.GONE);
                                holder.linearPoll.setVisibility(View.GONE);
                                holder.tvLinkIntroduction.setVisibility(View.GONE);
                                holder.linearIntroduction.setVisibility(View.GONE);
                                // linearOption is shown only when the author's id equals the
                                // stored "logged_in_user_id", ignoring case. The same check is
                                // repeated in every kind's branch.
                                if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    holder.linearOption.setVisibility(View.VISIBLE);
                                } else {
                                    holder.linearOption.setVisibility(View.GONE);
                                }

                                // isLikedBy "1" tints the like icon red. Anything else, including
                                // "" and "0", clears the tint, so a recycled row never stays red
                                // for a post the user hasn't liked.
                                if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));

                                } else {
                                    holder.ivLike.setColorFilter(null);
                                }

                                // Counter rule shared by every kind: an empty count or 0 hides the
                                // label, 1 reads "1 Like" and, say, "7" reads "7 Likes". A
                                // negative count such as "-1" also takes the singular because the
                                // test is <= 1. A count that isn't a number makes Integer.valueOf
                                // throw NumberFormatException, and the surrounding catch ends the
                                // binding for this row.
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
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                }

                                // Same rule for comments: "0" or an empty count hides tvComment,
                                // "1" gives "1 Comment" and "12" gives "12 Comments".
                                if (!post.getMetaData().getCommentCount().equalsIgnoreCase("")) {
                                    int comments = Integer.valueOf(post.getMetaData().getCommentCount());

                                    if (comments == 0) {
                                        holder.tvComment.setVisibility(View.GONE);
                                    } else {
                                        holder.tvComment.setVisibility(View.VISIBLE);
                                        if (comments <= 1) {
                                            holder.tvComment.setText(post.getMetaData().getCommentCount() + " Comment");
                                        } else {
                                            holder.tvComment.setText(post.getMetaData().getCommentCount() + " Comments");
                                        }
                                    }
                                } else {
                                    holder.tvComment.setVisibility(View.GONE);
                                }
                                // An empty creation time skips the call and leaves tvTime's text
                                // unchanged. Otherwise the value is parsed as a long, which may be
                                // in seconds or milliseconds; getTimeAgo tells the two apart.
                                if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")) {
                                    holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                                }
                                // A named author shows the round profile picture and the name. A
                                // post without a user or name shows the sponsor image instead and
                                // makes tvName INVISIBLE rather than GONE, which keeps its space
                                // in the layout.
                                if (post.getUser() != null && post.getUser().getName() != null && post.getUser().getName().length() > 0) {
                                    holder.ivProfileImage.setVisibility(View.VISIBLE);
                                    holder.ivSponsorImage.setVisibility(View.GONE);
                                    holder.tvName.setVisibility(View.VISIBLE);
                                    holder.tvName.setText(post.getUser().getName());

                                    String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                                    imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
                                } else {
                                    holder.ivProfileImage.setVisibility(View.GONE);
                                    holder.ivSponsorImage.setVisibility(View.VISIBLE);
                                    holder.tvName.setVisibility(View.INVISIBLE);

                                }

                                // Designation and organization are joined as "Designation,
                                // Organization" when both are present, and either one alone is
                                // shown otherwise; the line is hidden when both are empty.
                                if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                                    if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                        holder.tvDesignation.setVisibility(View.VISIBLE);
                                        holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                                    } else {
                                        holder.tvDesignation.setVisibility(View.VISIBLE);
                                        holder.tvDesignation.setText(post.getUser().getDesignation());
                                    }
                                } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setText(post.getUser().getOrganization());
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvDesignation.setVisibility(View.GONE);
                                }

                                // A non-empty info text becomes the caption with a Show More /
                                // Less toggle. An empty one hides the whole caption block, the
                                // caption view and the link border.
                                if (!post.getMetaData().getInfo().equalsIgnoreCase("")) {
                                    holder.tvCaption.setText(post.getMetaData().getInfo());

                                    holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The toggle decides from the current maxLines. After
                                            // a collapse it is 3, which is not above 5, so the
                                            // next tap expands to Integer.MAX_VALUE; that is above
                                            // 5, so the tap after that collapses to 3 again.
                                            if (holder.tvCaption.getMaxLines() > 5) {
                                                holder.tvCaption.setMaxLines(3);
                                                holder.tvShowMoreCaption.setText("Show More");
                                            } else {
                                                holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                                holder.tvShowMoreCaption.setText("Less");
                                                holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                                holder.tvCaption.setFocusableInTouchMode(true);
                                            }
                                        }
                                    });

                                    holder.linearBordorLink.setVisibility(View.GONE);
                                } else {
                                    holder.linearBordorLink.setVisibility(View.GONE);
                                    holder.linearCaption.setVisibility(View.GONE);
                                    holder.tvCaption.setVisibility(View.GONE);
                                }
                                // Title and description come from the stored metadata. Empty
                                // values clear and hide their views, so no text from a previous
                                // post stays on screen.
                                if (!post.getMetaData().getTitle().equalsIgnoreCase("")) {
                                    holder.tvTitle.setText(post.getMetaData().getTitle());
                                    holder.tvTitle.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvTitle.setText("");
                                    holder.tvTitle.setVisibility(View.GONE);
                                }

                                if (!post.getMetaData().getDescription().equalsIgnoreCase("")) {
                                    holder.tvDescription.setText(post.getMetaData().getDescription());
                                    holder.tvDescription.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvDescription.setText("");
                                    holder.tvDescription.setVisibility(View.GONE);
                                }

                                // A link the service sent without a title gets its preview from the page's meta tags.
                                if (post.getMetaData().getTitle().equalsIgnoreCase("")) {
                                    // The task gets this holder and the bind position, and applies
                                    // its result only if the holder still sits at that position
                                    // and the list still holds the same Post there. Every bind of
                                    // a link with an empty title starts another fetch, until one
                                    // of them stores a title.
                                    async = new MetaDataAsync(context, holder, position);
                                    async.execute();
                                }
                                String imageUrl = post.getMetaData().getImageURL();
                                System.out.println("Meta URl - " + imageUrl);


                                // Both preview views are shown first and hidden again just below
                                // when the stored image URL is empty, so the empty case always
                                // ends hidden and the other case always ends visible.
                                holder.ivLinkImageBkg.setVisibility(View.VISIBLE);
                                holder.ivImageCenter.setVisibility(View.VISIBLE);
                                if (!post.getMetaData().getImageURL().equalsIgnoreCase("")) {
                                    holder.ivLinkImageBkg.setVisibility(View.VISIBLE);
                                    holder.ivImageCenter.setVisibility(View.VISIBLE);

                                    // The shadow drawable is what ImageLoader is given as the
                                    // fallback for this preview image.
                                    imageLoader.DisplayImage(post.getMetaData().getImageURL(), holder.ivImageCenter, false, new ProgressBar(context), false, R.drawable.shadow);
                                } else {
                                    holder.ivLinkImageBkg.setVisibility(View.GONE);
                                    holder.ivImageCenter.setVisibility(View.GONE);
                                }


                                if (!post.getMetaData().getUrl().equalsIgnoreCase("")) {
                                    String[] url = post.getMetaData().getUrl().toString().split("//");

                                    if (url.length > 1) {
                                        if (url[1] != null) {
                                            holder.tvUrl.setText(url[1]);
                                        } else {
                                            holder.tvUrl.setText(post.getMetaData().getUrl().toString());
                                        }
                                    } else {
                                        holder.tvUrl.setText(post.getMetaData().getUrl().toString());
                                    }

                                    if (post.getMetaData().getUrl().toString().contains("http://")) {
                                        urlToView = post.getMetaData().getUrl().toString();
                                    } else {
                                        urlToView = "https://" + post.getMetaData().getUrl().toString();
                                    }

                                    System.out.println("Somthing happening in URI meta == " + Uri.parse(post.getMetaData().getUrl().toString()));

                                    // The URL line is hidden when the stored URL is empty, and
                                    // shown otherwise.
                                    holder.tvUrl.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvUrl.setVisibility(View.GONE);
                                }

                                holder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                                            context.startActivity(i);
                                        } else {
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + post.getMetaData().getUrl().toString()));
                                            context.startActivity(i);
                                        }
                                    }
                                });

                                holder.tvUrl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                                            context.startActivity(i);
                                        } else {
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + post.getMetaData().getUrl().toString()));
                                            context.startActivity(i);
                                        }
                                    }
                                });

                                // clickPosition fixes the bind position for the handlers below. A
                                // full redraw rebinds the row and replaces the handlers together
                                // with the position they captured.
                                final int clickPosition = position;

                                // Title, caption, profile block and comment label all open the
                                // details screen with the post and its position, sliding in from
                                // the right.
                                holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = clickPosition;
                                        Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                        i1.putExtra("post", post);
                                        i1.putExtra("position", clickPosition);
                                        context.startActivity(i1);
                                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });
                                holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = clickPosition;
                                        Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                        i1.putExtra("post", post);
                                        i1.putExtra("position", clickPosition);
                                        context.startActivity(i1);
                                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });

                                holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = clickPosition;
                                        Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                        i1.putExtra("post", post);
                                        i1.putExtra("position", clickPosition);
                                        context.startActivity(i1);
                                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });

                                // The like counter opens LikeActivity with the post and the
                                // metadata id as "feedId"; each kind passes the id of its own
                                // model.
                                holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent i = new Intent(context, LikeActivity.class);
                                        i.putExtra("post", post);
                                        i.putExtra("feedId", post.getMetaData().getId());
                                        context.startActivity(i);
                                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });

                                holder.tvComment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = clickPosition;
                                        Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                        i1.putExtra("post", post);
                                        i1.putExtra("position", clickPosition);
                                        context.startActivity(i1);
                                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });
                            }

                            // This options handler is set inside the link branch, so a link row
                            // gets it even when its metadata is missing and the branch above was
                            // skipped.
                            final int deletePosition = position;
                            holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The sheet gets the delete callback together with the bind
                                    // position; both come back in onDeleteFeed. The cast to
                                    // HomeActivity means the tap throws ClassCastException if the
                                    // adapter was built with any other activity.
                                    optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream, deletePosition, "feed");
                                    optionsMenuFragment.show(((HomeActivity) context).getSupportFragmentManager(), optionsMenuFragment.getTag());
                                }
                            });

                        } else if (post.isDF()) {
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
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(500, 500);
                            holder.linearImg.setLayoutParams(lp);
                            holder.linearBorderIntro.setVisibility(View.GONE);
                            holder.linearIntroduction.setVisibility(View.GONE);
                            holder.tvLinkIntroduction.setVisibility(View.GONE);
                            holder.ivProfileImage.setVisibility(View.VISIBLE);
                            holder.tvCaption.setVisibility(View.VISIBLE);
                            holder.relLikeComment.setVisibility(View.VISIBLE);
                            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                            holder.tvComment.setVisibility(View.VISIBLE);
                            holder.linearCaption.setVisibility(View.VISIBLE);

                            // Like every kind, DF rows show linearOption only to the author,
                            // comparing ids ignoring case.
                            if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                holder.linearOption.setVisibility(View.VISIBLE);
                            } else {
                                holder.linearOption.setVisibility(View.GONE);
                            }

                            if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            } else {
                                holder.ivLike.setColorFilter(null);
                            }

                            // With the shared counter rule, a DF count of "0" hides the label, "1"
                            // shows "1 Like" and "4" shows "4 Likes".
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

                            } else {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            }

                            holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(context, LikeActivity.class);
                                    i.putExtra("post", post);
                                    i.putExtra("feedId", post.getDfNewsFeed().getId());
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            if (!post.getDfNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                                int comments = Integer.valueOf(post.getDfNewsFeed().getCommentCount());

                                if (comments == 0) {
                                    holder.tvComment.setVisibility(View.GONE);
                                } else {
                                    holder.tvComment.setVisibility(View.VISIBLE);
                                    if (comments <= 1) {
                                        holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " Comment");
                                    } else {
                                        holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " Comments");
                                    }
                                }

                            } else {
                                holder.tvComment.setVisibility(View.GONE);
                            }

                            holder.linearBordorLink.setVisibility(View.GONE);
                            holder.linearBordorLink.setVisibility(View.GONE);
                            // DF posts keep their time under getCreatedTime, while the other kinds
                            // use getCreatedAt, getCreateAt or getLocalCreatedAt. Each of these
                            // values can be in seconds or milliseconds.
                            if (!post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")) {
                                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
                            }

                            final int clickPosition = position;

                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            // DF captions are set even when empty, whereas photo and selfie rows
                            // hide an empty caption.
                            holder.tvCaption.setText(post.getDfNewsFeed().getInfo());
                            holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // This toggle compares with 3 instead of 5. With the only two
                                    // values the toggle itself sets, 3 and Integer.MAX_VALUE, both
                                    // thresholds produce the same alternation.
                                    if (holder.tvCaption.getMaxLines() > 3) {
                                        holder.tvCaption.setMaxLines(3);
                                        holder.tvShowMoreCaption.setText("Show More");
                                    } else {
                                        holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                        holder.tvShowMoreCaption.setText("Less");
                                        holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                        holder.tvCaption.setFocusableInTouchMode(true);
                                    }
                                }
                            });

                            System.out.println("Came here for info " + post.getDfNewsFeed().getInfo());

                            // DF profile pictures go through Picasso with the default picture as
                            // both placeholder and error image. A recycled row therefore shows the
                            // default picture, not the previous author, while the new one loads.
                            String imgURl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                            System.out.println("IS DF IMG == " + imgURl);
                            Picasso.with(context).load(imgURl).placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic).into(holder.ivProfileImage);
                            holder.tvName.setText(post.getUser().getName());

                            // Same designation rule as the other kinds: both values joined by a
                            // comma, one alone, or the line hidden when both are empty.
                            if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                                if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                                } else {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation());
                                }
                            } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }

                            holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(context, LikeActivity.class);
                                    i.putExtra("post", post);
                                    i.putExtra("feedId", post.getDfNewsFeed().getId());
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                        } else if (post.isIntroduction()) {

                            // Introduction posts show the introduction block and build the caption
                            // from the author's first name and the intro type.
                            if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                holder.linearOption.setVisibility(View.VISIBLE);
                            } else {
                                holder.linearOption.setVisibility(View.GONE);
                            }

                            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                            holder.progressBar.setVisibility(View.GONE);
                            holder.linearLinkImg.setVisibility(View.GONE);
                            holder.tvTitle.setVisibility(View.GONE);
                            holder.tvDescription.setVisibility(View.GONE);
                            holder.ivSponsorImage.setVisibility(View.GONE);
                            holder.linearImg.setVisibility(View.GONE);
                            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(500, 500);
                            holder.linearImg.setLayoutParams(lp1);
                            holder.ivImage.setVisibility(View.GONE);
                            holder.linearIntroduction.setVisibility(View.VISIBLE);
                            holder.linearVideo.setVisibility(View.GONE);
                            holder.linearVideoImage.setVisibility(View.GONE);
                            holder.linearBordorLink.setVisibility(View.GONE);
                            holder.linearTitle.setVisibility(View.GONE);
                            holder.linearPoll.setVisibility(View.GONE);
                            holder.tvLookingFor.setVisibility(View.VISIBLE);

                            // The like tint follows the introduction's own isLikedBy value, which
                            // is independent of the other models a Post may carry.
                            if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            } else {
                                holder.ivLike.setColorFilter(null);
                            }

                            // Introductions read their time from getCreatedAt; an empty value
                            // leaves tvTime unchanged.
                            if (!post.getIntroduction().getCreatedAt().equalsIgnoreCase("")) {
                                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getIntroduction().getCreatedAt())));
                            }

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
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            }
                            if (!post.getIntroduction().getCommentCount().equalsIgnoreCase("")) {
                                int comments = Integer.valueOf(post.getIntroduction().getCommentCount());

                                if (comments == 0) {
                                    holder.tvComment.setVisibility(View.GONE);
                                } else {
                                    holder.tvComment.setVisibility(View.VISIBLE);
                                    if (comments <= 1) {
                                        holder.tvComment.setText(post.getIntroduction().getCommentCount() + " Comment");
                                    } else {
                                        holder.tvComment.setText(post.getIntroduction().getCommentCount() + " Comments");
                                    }
                                }
                            } else {
                                holder.tvComment.setVisibility(View.GONE);
                            }

                            holder.tvLinkIntroduction.setVisibility(View.GONE);
                            holder.ivProfileImage.setVisibility(View.VISIBLE);
                            holder.tvCaption.setVisibility(View.VISIBLE);
                            holder.relLikeComment.setVisibility(View.VISIBLE);
                            holder.linearCaption.setVisibility(View.VISIBLE);

                            String message = "";

                            // Intro type "LOOK", in any case, reads as "<first name> is Looking
                            // for"; every other type reads as "<first name> is Offering". With an
                            // empty first name the prefix is left out and only the info text
                            // shows.
                            if (post.getIntroduction().getIntro_type().equalsIgnoreCase("LOOK")) {
                                if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                                    message = "<b>" + post.getUser().getFirstname() + " is Looking for </b>";
                                }
                                holder.tvCaption.setText(Html.fromHtml(message) + post.getIntroduction().getInfo());
                                holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Same collapse-at-3, expand-to-all toggle as the link
                                        // rows. The listener is set anew on each bind, so it
                                        // always acts on this holder's caption.
                                        if (holder.tvCaption.getMaxLines() > 5) {
                                            holder.tvCaption.setMaxLines(3);
                                            holder.tvShowMoreCaption.setText("Show More");
                                        } else {
                                            holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                            holder.tvShowMoreCaption.setText("Less");
                                            holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                            holder.tvCaption.setFocusableInTouchMode(true);
                                        }
                                    }
                                });
                            } else {
                                if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                                    message = "<b>" + post.getUser().getFirstname() + " is Offering </b>";
                                }
                                holder.tvCaption.setText(Html.fromHtml(message) + post.getIntroduction().getInfo());
                                holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (holder.tvCaption.getMaxLines() > 5) {
                                            holder.tvCaption.setMaxLines(3);
                                            holder.tvShowMoreCaption.setText("Show More");
                                        } else {
                                            holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                            holder.tvShowMoreCaption.setText("Less");
                                            holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                            holder.tvCaption.setFocusableInTouchMode(true);
                                        }
                                    }
                                });
                            }
                            holder.tvLookingFor.setVisibility(View.GONE);


                            String imageUrlintro;
                            imageUrlintro = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                            // The introduction's author picture loads with the default picture as
                            // placeholder and error image, like the DF branch.
                            Picasso.with(context).load(imageUrlintro).placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic).into(holder.ivProfileImage);
                            holder.tvName.setText(post.getUser().getName());
                            if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                                if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                                } else {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation());
                                }
                            } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }

                            final int clickPosition = position;

                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                            holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(context, LikeActivity.class);
                                    i.putExtra("post", post);
                                    i.putExtra("feedId", post.getIntroduction().getId());
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                            holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                        } else if (post.isHasImg()) {

                            // Photo posts show the image container at full parent size with the
                            // thumbnail. The full image is kept for the full-screen dialog further
                            // down.
                            if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                holder.linearOption.setVisibility(View.VISIBLE);
                            } else {
                                holder.linearOption.setVisibility(View.GONE);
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

                            final int clickPosition = position;

                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            // The like list for a photo is opened with the photo model's id, read
                            // through get_id rather than getId.
                            holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(context, LikeActivity.class);
                                    i.putExtra("post", post);
                                    i.putExtra("feedId", post.getPhotoNewsFeed().get_id());
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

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

                            // For a photo with likes "2", the label reads "2 Likes"; after an
                            // unlike it becomes "1" and reads "1 Like".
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
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            }

                            if (!post.getPhotoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                                int comments = Integer.valueOf(post.getPhotoNewsFeed().getCommentCount());

                                if (comments == 0) {
                                    holder.tvComment.setVisibility(View.GONE);
                                } else {
                                    holder.tvComment.setVisibility(View.VISIBLE);
                                    if (comments <= 1) {
                                        holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comment");
                                    } else {
                                        holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comments");
                                    }
                                }
                            } else {
                                holder.tvComment.setVisibility(View.GONE);
                            }
                            // Photo rows read their time from getCreatedAt in the photo model.
                            if (!post.getPhotoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPhotoNewsFeed().getCreatedAt())));
                            }

                            // An empty info hides the caption. A non-empty one sets the caption
                            // text and the Show More / Less toggle, which flips between 3 lines
                            // and all lines.
                            if (!post.getPhotoNewsFeed().getInfo().equalsIgnoreCase("")) {
                                holder.tvCaption.setText(post.getPhotoNewsFeed().getInfo());

                                holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (holder.tvCaption.getMaxLines() > 5) {
                                            holder.tvCaption.setMaxLines(3);
                                            holder.tvShowMoreCaption.setText("Show More");
                                        } else {
                                            holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                            holder.tvShowMoreCaption.setText("Less");
                                            holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                            holder.tvCaption.setFocusableInTouchMode(true);
                                        }
                                    }
                                });
                            } else {
                                holder.tvCaption.setVisibility(View.GONE);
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
                            } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }

                            // MATCH_PARENT in both directions undoes the 500 × 500 px size the
                            // other branches set on this recycled container.
                            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            holder.linearImg.setLayoutParams(lp1);
                            // The thumbnail's file name is appended to a fixed media prefix. The
                            // shadow drawable fills the view while loading and on error, and
                            // progressBarImage is hidden once Picasso reports either outcome.
                            String imageUrlPost = "http://media.example/user/" + post.getPhotoNewsFeed().getThumb();
                            Picasso.with(context).load(imageUrlPost).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(holder.ivImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.progressBarImage.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    holder.progressBarImage.setVisibility(View.GONE);
                                }
                            });
                            String imgURl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                            // The author's picture uses the default picture as placeholder and
                            // error image.
                            Picasso.with(context).load(imgURl).placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic).into(holder.ivProfileImage);

                            holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                        /*Photo newsFeed ends here*/
                        } else if (post.isVideo()) {

                            // Video posts embed a YouTube player in the row's WebView and hide the
                            // other media sections.
                            if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                holder.linearOption.setVisibility(View.VISIBLE);
                            } else {
                                holder.linearOption.setVisibility(View.GONE);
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
                            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(500, 500);
                            holder.linearImg.setLayoutParams(lp1);
                            holder.linearBorderIntro.setVisibility(View.GONE);
                            holder.linearIntroduction.setVisibility(View.GONE);
                            holder.tvLinkIntroduction.setVisibility(View.GONE);
                            holder.ivProfileImage.setVisibility(View.VISIBLE);
                            holder.relLikeComment.setVisibility(View.VISIBLE);
                            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                            holder.tvComment.setVisibility(View.VISIBLE);
                            holder.linearCaption.setVisibility(View.VISIBLE);
                            // linearVideo holds the WebView player; the frame holding ivVideoImage
                            // stays hidden in this branch.
                            holder.linearVideo.setVisibility(View.VISIBLE);
                            holder.linearVideoImage.setVisibility(View.GONE);

                            holder.tvCaption.setText(post.getVideoNewsFeed().getInfo());

                            holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(context, LikeActivity.class);
                                    i.putExtra("post", post);
                                    i.putExtra("feedId", post.getVideoNewsFeed().get_id());
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (holder.tvCaption.getMaxLines() > 5) {
                                        holder.tvCaption.setMaxLines(3);
                                        holder.tvShowMoreCaption.setText("Show More");
                                    } else {
                                        holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                        holder.tvShowMoreCaption.setText("Less");
                                        holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                        holder.tvCaption.setFocusableInTouchMode(true);
                                    }
                                }
                            });

                            // The tint follows the video model's isLikedBy: "1" is red, anything
                            // else is untinted.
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
                            } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }

                            // Video rows read their time from the video model's getCreatedAt.
                            if (!post.getVideoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getVideoNewsFeed().getCreatedAt())));
                            }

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
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            }

                            if (!post.getVideoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                                int comments = Integer.valueOf(post.getVideoNewsFeed().getCommentCount());

                                if (comments == 0) {
                                    holder.tvComment.setVisibility(View.GONE);
                                } else {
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

                            String imgURl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                            Picasso.with(context).load(imgURl).error(R.drawable.default_profile_pic).placeholder(R.drawable.default_profile_pic).into(holder.ivProfileImage);

                            context.getWindowManager().getDefaultDisplay().getWidth();

                            // The video id is passed through Uri.encode before going into the
                            // embed address, so characters such as spaces, quotes or & in it are
                            // percent-encoded inside the src attribute.
                            String videoURL = "https://www.youtube.com/embed/" + Uri.encode(post.getVideoNewsFeed().getVideo());

                            System.out.println("Something in videoURL -- " + videoURL);
                            // The iframe has a fixed size of 640 × 385 and allows full screen; a
                            // full-screen request from the player reaches
                            // MyWebClient.onShowCustomView.
                            String frameVideo = "<iframe class=\"youtube-player\" " + "type=\"text/html\" width=\"640\" height=\"385\" " + "src=\"" + videoURL + "\" " + "frameborder=\"0\" allowFullScreen='allowFullScreen'>";

                            // The still is built from the raw video id on YouTube's image host and
                            // loaded into ivVideoImage, with the shadow drawable as the error
                            // image.
                            String imageURL = "https://img.youtube.com/vi/" + post.getVideoNewsFeed().getVideo() + "/0.jpg";

                            Picasso.with(context).load(imageURL).error(R.drawable.shadow).into(holder.ivVideoImage);

                            // Browser keeps the same markup, so navigation inside the view reloads
                            // the player, and MyWebClient handles entering and leaving full
                            // screen. JavaScript has to be on for the embedded player to run.
                            holder.videoViewStream.setWebViewClient(new Browser(frameVideo));
                            holder.videoViewStream.getSettings().setPluginState(WebSettings.PluginState.ON);
                            holder.videoViewStream.setWebChromeClient(new MyWebClient());
                            holder.videoViewStream.getSettings().setJavaScriptEnabled(true);
                            // setNestedScrollingEnabled exists only from Lollipop; turning it off
                            // keeps the WebView out of nested scrolling with the list.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                holder.videoViewStream.setNestedScrollingEnabled(false);
                            }
                            holder.videoViewStream.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                            // A hardware layer is used from KitKat up and a software layer before
                            // that.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                holder.videoViewStream.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            } else {
                                holder.videoViewStream.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            }
                            // LOAD_DEFAULT lets the WebView use its cache as the HTTP headers
                            // allow.
                            holder.videoViewStream.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                            // The markup is loaded directly as data with a null base URL; the
                            // iframe then fetches the player itself.
                            holder.videoViewStream.loadDataWithBaseURL(null, frameVideo, "text/html", "utf-8", null);

                            final int clickPosition = position;
                            holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.tvComment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                        } else if (post.isPoll()) {

                            // Poll posts hide the caption block and show the question, with one
                            // block per option holding its button, its share and a bar.
                            if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                holder.linearOption.setVisibility(View.VISIBLE);
                            } else {
                                holder.linearOption.setVisibility(View.GONE);
                            }
                            holder.progressBar.setVisibility(View.GONE);
                            holder.linearLinkImg.setVisibility(View.GONE);
                            holder.tvTitle.setVisibility(View.GONE);
                            holder.tvDescription.setVisibility(View.GONE);
                            holder.tvLookingFor.setVisibility(View.GONE);
                            holder.ivSponsorImage.setVisibility(View.GONE);
                            holder.ivImage.setVisibility(View.GONE);
                            holder.linearTitle.setVisibility(View.GONE);
                            holder.linearBordorLink.setVisibility(View.GONE);
                            holder.linearImg.setVisibility(View.GONE);
                            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(500, 500);
                            holder.linearImg.setLayoutParams(lp1);
                            holder.linearBorderIntro.setVisibility(View.GONE);
                            holder.linearIntroduction.setVisibility(View.GONE);
                            holder.tvLinkIntroduction.setVisibility(View.GONE);
                            holder.linearVideo.setVisibility(View.GONE);
                            holder.linearVideoImage.setVisibility(View.GONE);
                            holder.linearCaption.setVisibility(View.GONE);
                            holder.tvCaption.setVisibility(View.GONE);
                            holder.ivProfileImage.setVisibility(View.VISIBLE);
                            holder.relLikeComment.setVisibility(View.VISIBLE);
                            holder.tvName.setVisibility(View.VISIBLE);
                            holder.linearPoll.setVisibility(View.VISIBLE);

                            holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(context, LikeActivity.class);
                                    i.putExtra("post", post);
                                    i.putExtra("feedId", post.getPoll().get_id());
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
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
                            } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }

                            // Polls take their time from getLocalCreatedAt.
                            if (!post.getPoll().getLocalCreatedAt().equalsIgnoreCase("")) {
                                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPoll().getLocalCreatedAt())));
                            }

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
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            }

                            if (!post.getPoll().getCommentCount().equalsIgnoreCase("")) {
                                int comments = Integer.valueOf(post.getPoll().getCommentCount());

                                if (comments == 0) {
                                    holder.tvComment.setVisibility(View.GONE);
                                } else {
                                    holder.tvComment.setVisibility(View.VISIBLE);
                                    if (comments <= 1) {
                                        holder.tvComment.setText(post.getPoll().getCommentCount() + " Comment");
                                    } else {
                                        holder.tvComment.setText(post.getPoll().getCommentCount() + " Comments");
                                    }
                                }
                            } else {
                                holder.tvComment.setVisibility(View.GONE);
                            }

                            String imgURl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                            Picasso.with(context).load(imgURl).placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic).into(holder.ivProfileImage);

                            holder.tvPollQuestion.setText(post.getPoll().getPollQuestion());

                            // The options are built again on every bind, so a recycled row never
                            // keeps the options of the poll it showed before. Each option is its
                            // check box ("CHECK" polls) or radio button with its share beside it
                            // and a bar below; a change of the option sends the vote.
                            holder.linearPollOptions.removeAllViews();
                            // The option index i picks the button drawable and bar color, so it
                            // has to stay below 11, the length of cbDrawable and poll_Colors. A
                            // twelfth option throws ArrayIndexOutOfBoundsException, and the catch
                            // ends the binding for this row after the first eleven options have
                            // been added.
                            for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                                final int optionPosition = i;
                                // The percent arrives as text and is shown through the float's
                                // string form, so "50" shows "50.0%" and "33.3" shows "33.3%"; the
                                // bar uses Math.round and gets 50 and 33. A percent that isn't a
                                // number throws NumberFormatException and ends the row's binding.
                                final float value = Float.parseFloat(post.getPoll().getPollAnsArray().get(i).getPercent());

                                CompoundButton pollOption;
                                // Only the response type "CHECK", in any case, makes check boxes;
                                // any other value, empty included, makes radio buttons. The radio
                                // buttons aren't in a RadioGroup, so checking one doesn't clear
                                // the others on screen; the redraw after the vote brings every
                                // button in line with the poll.
                                if (post.getPoll().getResponseType().equalsIgnoreCase("CHECK")) {
                                    pollOption = new AppCompatCheckBox(context);
                                } else {
                                    pollOption = new AppCompatRadioButton(context);
                                }
                                pollOption.setText(post.getPoll().getPollAnsArray().get(i).getOption());
                                pollOption.setTextColor(context.getResources().getColor(R.color.grey3));
                                pollOption.setTextSize(12f);
                                pollOption.setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                                pollOption.setPadding(dpToPx(10), 0, 0, 0);
                                // setChecked runs before the listener is attached further down, so
                                // restoring the stored vote on each bind doesn't send a vote.
                                pollOption.setChecked(post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1"));

                                TextView textView = new TextView(context);
                                textView.setText(value + "%");
                                textView.setTextSize(12f);
                                textView.setTextColor(context.getResources().getColor(R.color.grey3));
                                // The share text sits right-aligned in the same FrameLayout as the
                                // button, so it appears at the far end of the option's line.
                                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                                NumberProgressBar bnp = new NumberProgressBar(context);
                                // A maximum of 100 lets the rounded percent serve directly as the
                                // progress. The bar's own number is hidden because textView
                                // already shows the value.
                                bnp.setMax(100);
                                bnp.setProgress(Math.round(value));
                                bnp.setPadding(dpToPx(25), 0, 0, 0);
                                bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[i]));
                                bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                                bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);

                                FrameLayout frameLayout = new FrameLayout(context);
                                frameLayout.addView(pollOption);
                                frameLayout.addView(textView);
                                LinearLayout linearLayoutMain = new LinearLayout(context);
                                linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                                linearLayoutMain.setPadding(0, 5, 0, 0);
                                linearLayoutMain.addView(frameLayout);
                                linearLayoutMain.addView(bnp);
                                holder.linearPollOptions.addView(linearLayoutMain);

                                // Offline, no vote is sent and the row is drawn again from the
                                // poll, so the option shows the vote the service still holds.
                                pollOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (InternetReachability.hasConnection(context)) {
                                            // optionPosition is the index of this option; the task
                                            // uses it to look up the option id in the poll's
                                            // answer list.
                                            new PostVotePollAsync(post.getPoll(), optionPosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                            }

                            final int clickPosition = position;
                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                        } else if (post.isSelfie()) {

                            // Selfie posts follow the photo branch but read the SelfieNewsFeed
                            // model.
                            if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                holder.linearOption.setVisibility(View.VISIBLE);
                            } else {
                                holder.linearOption.setVisibility(View.GONE);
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
                            holder.tvName.setVisibility(View.VISIBLE);
                            holder.linearBorderIntro.setVisibility(View.GONE);
                            holder.tvLinkIntroduction.setVisibility(View.GONE);
                            holder.linearBordorLink.setVisibility(View.GONE);
                            holder.linearIntroduction.setVisibility(View.GONE);
                            holder.tvLookingFor.setVisibility(View.GONE);
                            holder.linearPoll.setVisibility(View.GONE);
                            holder.linearLinkImg.setVisibility(View.GONE);
                            holder.tvTitle.setVisibility(View.GONE);
                            holder.tvDescription.setVisibility(View.GONE);
                            holder.linearTitle.setVisibility(View.GONE);
                            holder.ivSponsorImage.setVisibility(View.GONE);

                            final int clickPosition = position;

                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(context, LikeActivity.class);
                                    i.putExtra("post", post);
                                    i.putExtra("feedId", post.getSelfieNewsFeed().get_id());
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            // The tint follows the selfie model's isLikedBy value.
                            if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            } else {
                                holder.ivLike.setColorFilter(null);
                            }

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
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            }

                            if (!post.getSelfieNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                                int comments = Integer.valueOf(post.getSelfieNewsFeed().getCommentCount());

                                if (comments == 0) {
                                    holder.tvComment.setVisibility(View.GONE);
                                } else {
                                    holder.tvComment.setVisibility(View.VISIBLE);
                                    if (comments <= 1) {
                                        holder.tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comment");
                                    } else {
                                        holder.tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comments");
                                    }
                                }
                            } else {
                                holder.tvComment.setVisibility(View.GONE);
                            }
                            // Selfie rows read their time from the selfie model's getCreatedAt.
                            if (!post.getSelfieNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getSelfieNewsFeed().getCreatedAt())));
                            }

                            // An empty selfie caption hides the caption view and no toggle is set;
                            // a non-empty one is shown without the Show More handler the photo
                            // branch adds.
                            if (!post.getSelfieNewsFeed().getInfo().equalsIgnoreCase("")) {
                                holder.tvCaption.setText(post.getSelfieNewsFeed().getInfo());
                            } else {
                                holder.tvCaption.setVisibility(View.GONE);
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
                            } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }

                            // As for photos, the container takes the full parent size and the
                            // feed loads the thumbnail.
                            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            holder.linearImg.setLayoutParams(lp1);
                            String imageUrlPost = "http://media.example/user/" + post.getSelfieNewsFeed().getThumb();
                            Picasso.with(context).load(imageUrlPost).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(holder.ivImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.progressBarImage.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    holder.progressBarImage.setVisibility(View.GONE);
                                }
                            });
                            String imgURl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                            Picasso.with(context).load(imgURl).placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic).into(holder.ivProfileImage);
                        }

                        // From here on the handlers are shared by every kind, so they check the
                        // post's kind again when tapped.
                        final int commentPosition = position;

                        // The comment area opens the details screen with the same position and
                        // post extras as the comment label.
                        holder.linearComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                postionLikeClick = commentPosition;
                                Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                i1.putExtra("position", commentPosition);
                                i1.putExtra("post", post);
                                context.startActivity(i1);
                                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });

                        // Only photo and selfie rows show ivImage. The dialog opens only when the
                        // view holds a drawable, which includes the shadow placeholder while the
                        // thumbnail is loading.
                        holder.ivImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Drawable currentDrawable = holder.ivImage.getDrawable();

                                if (currentDrawable != null) {

                                    // The dialog fills the screen over a transparent window.
                                    // requestWindowFeature has to run before setContentView, or
                                    // Android throws.
                                    final Dialog dialogUpdate = new Dialog(context);
                                    dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogUpdate.setContentView(R.layout.layout_imageview_fullscreen_actvity);
                                    dialogUpdate.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                                    ImageView ivFullScreen = (ImageView) dialogUpdate.findViewById(R.id.ivFullScreen);
                                    final ProgressBar progressFullScreenImage = (ProgressBar) dialogUpdate.findViewById(R.id.progressFullScreenImage);
                                    TextView tvDoneFullScreen = (TextView) dialogUpdate.findViewById(R.id.tvDoneFullScreen);
                                    ImageView ivSaveImage = (ImageView) dialogUpdate.findViewById(R.id.ivSaveImage);
                                    ivSaveImage.setColorFilter(Color.WHITE);
                                    ImageView ivShareImage = (ImageView) dialogUpdate.findViewById(R.id.ivShareImage);
                                    ivShareImage.setVisibility(View.VISIBLE);
                                    ivShareImage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Sharing takes the bitmap
                                            // generalHelper.getBitmapFromView returns for
                                            // holder.ivImage, the row's thumbnail rather than the
                                            // dialog's full image. It is written as temp.png in
                                            // the external cache, replacing any earlier share, and
                                            // its file URI is offered through a chooser.
                                            Bitmap bitmap = generalHelper.getBitmapFromView(holder.ivImage);

                                            try {
                                                File file = new File(context.getExternalCacheDir(), "temp.png");
                                                FileOutputStream fOut = new FileOutputStream(file);
                                                // The PNG format ignores the quality argument, so
                                                // the 100 makes no difference here.
                                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                                fOut.flush();
                                                fOut.close();
                                                // The file is made readable by everyone so the
                                                // receiving app can open it through the plain file
                                                // URI.
                                                file.setReadable(true, false);
                                                final Intent intent = new Intent(Intent.ACTION_SEND);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                                                intent.setType("image/png");
                                                context.startActivity(Intent.createChooser(intent, "Share image via"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                    // The spinner takes the stored event color. Color.parseColor
                                    // accepts forms such as #RRGGBB or #AARRGGBB and throws
                                    // IllegalArgumentException for anything else.
                                    progressFullScreenImage.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);

                                    // Animates the bar's progress property from 0 to 300 over 4 s,
                                    // slowing toward the end. The Picasso callbacks below hide the
                                    // bar however the load ends.
                                    ObjectAnimator animation = ObjectAnimator.ofInt(progressFullScreenImage, "progress", 0, 300);
                                    animation.setDuration(4000); //in milliseconds
                                    animation.setInterpolator(new DecelerateInterpolator());
                                    animation.start();

                                    ivSaveImage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Saving puts the row's current bitmap into the media
                                            // store under the title "new_picture", with the app
                                            // name plus " Images" as description. The cast expects
                                            // ivImage to hold a BitmapDrawable.
                                            BitmapDrawable drawable = (BitmapDrawable) holder.ivImage.getDrawable();
                                            Bitmap bitmap = drawable.getBitmap();
                                            MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "new_picture", context.getResources().getString(com.razorpay.R.string.app_name) + " Images");
                                            Toast.makeText(context, "Saved successfully", Toast.LENGTH_LONG).show();
                                        }
                                    });

                                    tvDoneFullScreen.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (dialogUpdate.isShowing())
                                                dialogUpdate.dismiss();
                                        }
                                    });

                                    // The full-size image is taken from the photo or selfie
                                    // record, the two kinds whose rows show the image.
                                    String imageUrl = "http://media.example/user/" + (post.isSelfie() ? post.getSelfieNewsFeed().getImage() : post.getPhotoNewsFeed().getImage());
                                    System.out.println("Something with image -- " + imageUrl);
                                    Picasso.with(context).load(imageUrl).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(ivFullScreen, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            progressFullScreenImage.setVisibility(View.GONE);
                                            progressFullScreenImage.clearAnimation();
                                        }

                                        @Override
                                        public void onError() {
                                            progressFullScreenImage.setVisibility(View.GONE);
                                            progressFullScreenImage.clearAnimation();
                                        }
                                    });

                                    // show() comes last, after the listeners and the image request
                                    // are set up.
                                    dialogUpdate.show();
                                }
                            }
                        });
                        // Set for every kind after the branches, so it replaces the comment-label
                        // handler a branch may have set; both open the details screen.
                        holder.tvComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = commentPosition;
                                Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                i1.putExtra("post", post);
                                i1.putExtra("position", commentPosition);
                                context.startActivity(i1);
                                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });
                        holder.ivLike.setTag(position);

                        final int likePosition = position;

                        // likeHolder is the holder as bound now. The like task receives its like
                        // icon so it can make the icon unclickable while it handles the answer.
                        final ViewHolder likeHolder = holder;

                        // Like toggle with an immediate local change: with a connection, the icon
                        // tint, isLikedBy and the count change on the Post at once, the counter
                        // label is redrawn by the usual rule, and PostLikeStatusFeed then sends
                        // "LIKE" or "UNLIKE". Without a connection only the error message is
                        // shown. The kinds are checked in the order DF, photo, introduction, link,
                        // poll, selfie, video.
                        holder.ivLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                postionLikeClick = likePosition;
                                final String user_id = generalHelper.loadPreferences("logged_in_user_id");

                                if (post.isDF()) {
                                    if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(null);
                                            post.getDfNewsFeed().setIsLikedBy("0");
                                            // For a DF unlike, an empty count is read as 0 before
                                            // one is taken off.
                                            int like = 0;
                                            if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                                like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            }

                                            // Example: likes "3" while liked; the tap stores "2"
                                            // and shows "2 Likes", and the next tap goes back to
                                            // "3".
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

                                            // The task gets the Post itself, which it reads to
                                            // pick the feed id, along with the like icon and the
                                            // position.
                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }

                                } else if (post.isHasImg()) {
                                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(null);
                                            post.getPhotoNewsFeed().setIsLikedBy("0");
                                            // Photo example: likes "1" while liked; the tap stores
                                            // "0", which hides the counter label.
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    } else {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                            post.getPhotoNewsFeed().setIsLikedBy("1");
                                            // Photo example: likes "0" while not liked; the tap
                                            // stores "1" and shows "1 Like".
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    } else {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                            post.getIntroduction().setIsLikedBy("1");
                                            // Introduction example: from "4" a like stores "5" and
                                            // shows "5 Likes".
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }

                                } else if (post.isLink()) {
                                    if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {

                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(null);
                                            post.getMetaData().setIsLikedBy("0");
                                            // Link posts keep their like state in the metadata
                                            // model, so the count here is read from getMetaData().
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }

                                } else if (post.isPoll()) {
                                    if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {

                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(null);
                                            post.getPoll().setIsLikedBy("0");
                                            // Poll likes are kept in the poll model, separately
                                            // from its votes.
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }
                                } else if (post.isSelfie()) {
                                    if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getSelfieNewsFeed().setIsLikedBy("0");
                                        // Selfie example: likes "2" while liked; the tap stores
                                        // "1" and shows "1 Like".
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
                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    } else {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                            post.getVideoNewsFeed().setIsLikedBy("1");
                                            // For a video like, an empty count is read as 0, so ""
                                            // becomes "1" and shows "1 Like".
                                            int like = 0;
                                            if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                                like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            }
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }
                                }
                            }
                        });

                        // The whole like area repeats the icon's handler, with the same immediate
                        // update, the same request and the same order of kind checks.
                        holder.linearLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = likePosition;
                                final String user_id = generalHelper.loadPreferences("logged_in_user_id");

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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    } else {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                            post.getDfNewsFeed().setIsLikedBy("1");
                                            // DF like through the like area: from "6" the count
                                            // becomes "7" and the label "7 Likes".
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }

                                } else if (post.isHasImg()) {
                                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(null);
                                            post.getPhotoNewsFeed().setIsLikedBy("0");
                                            // Photo unlike through the like area: "5" becomes "4"
                                            // and the label "4 Likes".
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    } else {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                            post.getIntroduction().setIsLikedBy("1");
                                            // Introduction like through the like area, counted the
                                            // same way as through the icon.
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    } else {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                            post.getMetaData().setIsLikedBy("1");
                                            // Link like through the like area reads and writes the
                                            // count in the metadata model.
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    } else {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                            post.getPoll().setIsLikedBy("1");
                                            // Poll like through the like area reads and writes the
                                            // count in the poll model.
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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
                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    } else {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                            post.getVideoNewsFeed().setIsLikedBy("1");
                                            // Video like through the like area: from "9" the count
                                            // becomes "10" and shows "10 Likes".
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }
                                }
                            }
                        });

                        // Tapping the card body opens details for every kind except links and
                        // polls, whose preview and option buttons handle taps themselves.
                        final int cardPosition = position;

                        holder.cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!post.isLink() && !post.isPoll()) {
                                    Intent i = new Intent(context, ActivityStreamDetails.class);
                                    i.putExtra("position", cardPosition);
                                    i.putExtra("post", post);
                                    i.putExtra("position", cardPosition);
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                                }
                            }
                        });

                        // Set for every kind. The bottom sheet gets this row's post and position,
                        // and a delete it starts comes back through deleteInterfaceActivityStream.
                        final int deletePosition = position;

                        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream, deletePosition, "feed");
                                optionsMenuFragment.show(((HomeActivity) context).getSupportFragmentManager(), optionsMenuFragment.getTag());
                            }
                        });

                    } catch (Exception e) {
                        // Any exception while binding a post row is logged, and the row keeps
                        // whatever had been set before the exception.
                        e.printStackTrace();
                    }
                    break;
                // Footer rows only need their spinner visible; the ViewHolder constructor already
                // tinted it.
                case 1:
                    holder.progressBarFeed.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only sets the shared footer flag and notifies nothing, so the footer appears once the caller
     * next notifies the adapter. getItemCount counts posts only, so while the flag is set the last
     * entry of posts is drawn as the footer instead of as a card.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    /**
     * Clears the shared flag. As with addLoadingFooter, the caller has to notify the adapter
     * before the last row is drawn as a card again.
     */
    public void removeLodinFooter() {
        isLoadingAdded = false;
    }

    /**
     * Example: with 20 posts and the flag set, positions 0 to 18 are cards and 19 is the footer;
     * with the flag clear, all 20 are cards.
     */
    @Override
    public int getItemViewType(int position) {
        // 1 is the loading footer, 0 a regular item
        return (position == posts.size() - 1 && isLoadingAdded) ? 1 : 0;
    }

    /**
     * Converts pixels to dp with the system display density and truncates: at density 2.0, 31 px
     * gives 15 dp. Being static, it has no activity, so it reads Resources.getSystem().
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }

    /**
     * Updating the option progress bar from 0 to vote percentage
     * @param optionsControls : contains radio button and its link progress bar
     * @param options : contains option and number of votes
     * @param total: total number of votes
     */
    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> optionsControls, HashMap<String, Integer> options, int total) {

        // For each option name, the share is votes / total × 100 truncated to an int, so 2 votes
        // of 3 give 66.66… and then 66. The matching bar is found by comparing each button's text
        // with the option name, ignoring case, and an option with no matching button gets no
        // animation.
        for (Map.Entry<String, Integer> entry : options.entrySet()) {
            int value = (int) (((float) entry.getValue() / total) * 100);

            Set<Map.Entry<AppCompatRadioButton, NumberProgressBar>> set = optionsControls.entrySet();
            Iterator<Map.Entry<AppCompatRadioButton, NumberProgressBar>> iterator = set.iterator();
            NumberProgressBar bnp = null;
            while (iterator.hasNext()) {
                Map.Entry<AppCompatRadioButton, NumberProgressBar> item = iterator.next();
                if (item.getKey().getText().toString().equalsIgnoreCase(entry.getKey())) {
                    bnp = item.getValue();
                    break;
                }
            }

            // Each matched bar starts again from 0 because the holder may be reused, and gets its
            // own Timer. The Timer waits 1000 ms, then every 70 ms posts a one-step increase to
            // the UI thread until the progress equals the target, so 66 % fills in about 66 × 70 =
            // 4,620 ms after the first second. Timer threads can't touch views, which is why each
            // step goes through runOnUiThread.
            if (bnp != null) {
                //since its reused view
                bnp.setProgress(0);

                final NumberProgressBar bnp1 = bnp;
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The check and the increase both run on the UI thread, the only
                                // thread that changes the progress, so no other step can slip in
                                // between them.
                                if (bnp1.getProgress() != value) {
                                    bnp1.incrementProgressBy(1);
                                } else {
                                    timer.cancel();
                                }
                            }
                        });
                    }
                }, 1000, 70);
            }
        }
    }

    /**
     * Screen width as a percentage of 300 px, truncated: a display 1080 px wide gives 1080 / 300 ×
     * 100 = 360.
     */
    private int getScale() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = new Double(width) / new Double(300);
        val = val * 100d;
        return val.intValue();
    }

    // Convert dp to pixels
    private int dpToPx(int dp) {
        // Rounds dp × density: at density 2.625, 10 dp gives 26.25, which rounds to 26 px; at
        // density 3.0 it gives 30 px.
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Counts posts only; the loading footer takes the last post's position instead of adding a row
     * of its own.
     */
    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Called by the details screen through the static newsFeedLikeUpdate after a like changed
     * there. Every kind is passed to the All tab's listener, photo posts also to the photo tab,
     * and the list then redraws from the shared Post objects. updateLikeCountAll is used without a
     * null check, so the All tab's listener has to have existed when this adapter was built.
     */
    @Override
    public void updateNewsFeedLike(Post postDeta, int position) {
        if (postDeta.isDF()) {

            updateLikeCountAll.updateBookmarkStatus(postDeta);

        } else if (postDeta.isHasImg()) {

            updateLikeCountAll.updateBookmarkStatus(postDeta);
            updateLikeCountImage.updateBookmarkStatus(postDeta);

        } else if (postDeta.isLink()) {

            updateLikeCountAll.updateBookmarkStatus(postDeta);

        } else if (postDeta.isIntroduction()) {

            updateLikeCountAll.updateBookmarkStatus(postDeta);

        } else if (postDeta.isSelfie()) {

            updateLikeCountAll.updateBookmarkStatus(postDeta);

        } else if (postDeta.isPoll()) {

            updateLikeCountAll.updateBookmarkStatus(postDeta);

        } else if (postDeta.isVideo()) {

            updateLikeCountAll.updateBookmarkStatus(postDeta);

        }
        notifyDataSetChanged();
    }

    /**
     * Called through the static updateCommentCount when a comment count changed on the details
     * screen. The All tab always gets the post, which has to be non-null from construction.
     * Introduction, link, photo, selfie and video posts also go to their own tab when that
     * listener was available at construction. The redraw then shows the new count from the shared
     * Post.
     */
    @Override
    public void updateNewsFeedComment(Post post) {
        if (post.isDF()) {

            updateCommentCountAll.updateCommentCount(post);

        } else if (post.isIntroduction()) {

            updateCommentCountAll.updateCommentCount(post);
            if (updateCommentCountIntro != null) {
                updateCommentCountIntro.updateCommentCount(post);
            }

        } else if (post.isLink()) {
            updateCommentCountAll.updateCommentCount(post);
            if (updateCommentCountLink != null) {
                updateCommentCountLink.updateCommentCount(post);
            }

        } else if (post.isHasImg()) {

            updateCommentCountAll.updateCommentCount(post);
            if (updateCommentCountPhoto != null) {
                updateCommentCountPhoto.updateCommentCount(post);
            }

        } else if (post.isSelfie()) {

            updateCommentCountAll.updateCommentCount(post);
            if (updateCommentCountSelfie != null) {
                updateCommentCountSelfie.updateCommentCount(post);
            }

        } else if (post.isPoll()) {
            updateCommentCountAll.updateCommentCount(post);
            if (updateCommentCountSelfie != null) {
                updateCommentCountSelfie.updateCommentCount(post);
            }

        } else if (post.isVideo()) {

            updateCommentCountAll.updateCommentCount(post);
            if (updateCommentCountVideo != null) {
                updateCommentCountVideo.updateCommentCount(post);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Takes the post whose like state changed.
     */
    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post feed);
    }

    /**
     * Takes the poll and the option the user selected.
     */
    public interface UpdateVotePollRadio {
        void updateVotePollRadio(Poll poll, String selectedOption);
    }

    // Fills the link preview (image, title, description) from the page's meta tags
    public void getMetaDataFromDocument(final ViewHolder viewHolder, final int n, final Document document) {
        // Does the same work as MetaDataAsync.onPostExecute, for a Document obtained elsewhere,
        // without checking that the holder still shows post n. A null document changes nothing.
        if (document != null) {
            boolean flagImage = false;
            boolean flagDesc = false;
            String description = "";
            // post is the object posts.get(n) returns, so every setter below changes the list
            // entry directly; the posts.set at the end stores that same reference again.
            final Post post = posts.get(n);
            String BASE_URL = post.getMetaData().getUrl();
            // Jsoup CSS queries. The quoted forms match link elements whose rel value is exactly
            // shortcut icon or icon; those two results only decide which branch clears the preview
            // further down.
            Elements links = document.select("link[rel=" + "\"shortcut icon\"" + "]");
            Elements links_icon = document.select("link[rel=" + "\"icon\"" + "]");
            Elements links_absolute_url = document.select("[src]");
            Elements meta = document.select("meta[name=description]");
            Elements metaDc = document.select("meta[name=dc.description]");
            Elements metaApple = document.select("meta[name=apple-itunes]");
            Elements meta_og = document.select("meta");

            Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());
            // Every meta tag is visited in document order. Java's && binds tighter than ||, so the
            // !flagImage guard applies only to the name test. A tag whose property contains
            // "image" (such as og:image) with an absolute http or https URL therefore always
            // loads, and a later one replaces an earlier one. A name containing "image" counts
            // only until an image is found, and tags matching neither clear the preview while no
            // image has been found yet.
            if (meta_og.size() > 0) {
                for (Element e : meta_og) {
                    if (e.attr("property").contains("apple-itunes") || (e.attr("name").contains("apple-itunes") && !flagImage)) {
                        String src = e.attr("data-src");
                        if (src.contains("http://") || src.contains("https://")) {
                            // The pending Picasso request for this view is cancelled first, so an
                            // older load can't finish after this one and overwrite it.
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context)
                                    .load(src)
                                    .centerInside()
                                    .resize(250, 250)
                                    .into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src);
                            flagImage = true;
                        }
                    } else if (e.attr("property").contains("image") || (e.attr("name").contains("image") && !flagImage)) {
                        String src = e.attr("content");
                        if (src.contains("http://") || src.contains("https://")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context)
                                    .load(src)
                                    .centerInside()
                                    .resize(250, 250)
                                    .into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src);
                            flagImage = true;
                        }
                    } else {
                        if (!flagImage) {
                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                            post.getMetaData().setImageURL(null);
                        }
                    }

                    // A tag whose name contains "description" sets the description and keeps later
                    // tags from resetting it, though a later description tag replaces an earlier
                    // one. Before one is found, every other tag sets the stored description back
                    // to null, so a page without one ends with null stored.
                    if (e.attr("name").contains("description")) {
                        description = e.attr("content");
                        post.getMetaData().setDescription(description);
                        flagDesc = true;
                    } else {
                        if (!flagDesc) {
                            description = "";
                            post.getMetaData().setDescription(null);
                        }
                    }
                }
            }

            // Without a description from the loop, the first description meta is used, or failing
            // that the first dc.description meta.
            if (!flagDesc) {
                if (meta.size() > 0) {
                    description = meta.get(0).attr("content");
                } else if (metaDc.size() > 0) {
                    Log.e("Async", "metaDc's size is " + metaDc.size());
                    description = metaDc.get(0).attr("content");
                }
            }

            // Jsoup's title() gives the text of the title element, or an empty string when there
            // is none. An untitled page therefore hides tvTitle and leaves the stored title empty,
            // so the next bind fetches the page again.
            if (document.title() != null && document.title().length() > 0) {
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(document.title());
                post.getMetaData().setTitle(document.title());
            } else {
                viewHolder.tvTitle.setVisibility(View.GONE);
            }

            // A found description is stored and shown; an empty one only hides the view and stores
            // nothing.
            if (description.isEmpty()) {
                viewHolder.tvDescription.setVisibility(View.GONE);
            } else {
                post.getMetaData().setDescription(description);
                viewHolder.tvDescription.setVisibility(View.VISIBLE);
                viewHolder.tvDescription.setText(description);
            }

            // The title block is hidden only when both lines ended up hidden; this code never
            // makes it visible again.
            if (viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE) {
                viewHolder.linearTitle.setVisibility(View.GONE);
            }

            // With no image from the meta loop, the first metaApple element's data-src is used. A
            // value containing "http" loads as it is; otherwise it is joined to the post URL with
            // exactly one slash, so a URL ending in /news and a value img.png give …/news/img.png.
            // The value is stored before joining, so the stored image URL is whatever the page
            // gave, relative or not.
            if (!flagImage) {
                if (metaApple.size() > 0) {
                    Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);
                    String url = metaApple.get(0).attr("data-src");
                    post.getMetaData().setImageURL(url);

                    if (url.contains("http")) {
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context)
                                .load(url)
                                .resize(250, 250)
                                .centerInside()
                                .into(viewHolder.ivImageCenter);
                    } else {
                        String imageURL = "";
                        if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                            imageURL = BASE_URL + "/" + url;
                        } else {
                            imageURL = BASE_URL + url;
                        }
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context)
                                .load(imageURL)
                                .resize(250, 250)
                                .centerInside()
                                .into(viewHolder.ivImageCenter);
                    }
                } else {
                    // With no image source at all, the preview is cleared to the pollBorder
                    // background and the stored image URL is set to null, whichever icon links the
                    // page has.
                    if (links.size() > 0) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    } else if (links_icon.size() > 0) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    } else {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    }
                }
            }

            // These handlers open BASE_URL exactly as stored, with no scheme added, and replace
            // the ones set during binding.
            viewHolder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(BASE_URL));
                    context.startActivity(i);
                }
            });

            viewHolder.tvUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(BASE_URL));
                    context.startActivity(i);
                }
            });
            posts.set(n, post);
        }
    }

    // Posts a vote for one option of a feed poll in the background. The service moves a
    // single-choice vote to that option or turns a multiple-choice vote for it on or off, and
    // answers each option's new share; the poll is then brought in step and the list redrawn.
    private class PostVotePollAsync extends AsyncTask<String, String, String> {
        /**
         * The Poll is the same object the list's Post holds, so the changes made in onPostExecute
         * show on the next bind. position is the option index, not the row position.
         */
        private Poll poll;
        private int position;

        public PostVotePollAsync(Poll poll, int position) {
            this.poll = poll;
            this.position = position;
        }

        /**
         * Runs off the UI thread because OkHttp's execute() blocks until the response arrives. The
         * form carries the user, event, poll and option ids, and the whole response body is read
         * into a string; an IOException leaves the result null.
         */
        @Override
        protected String doInBackground(String... strings) {
            String response = null;
            RequestBody body = new FormBody.Builder()
                    .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                    .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                    .add("feedId", poll.get_id())
                    .add("optionId", poll.getPollAnsArray().get(position).get_id())
                    .build();
            Request request = new Request.Builder().url(UtilityEventApp.URL_TO_VOTE_POLL).post(body).build();
            try {
                response = client.newCall(request).execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null result skips the update but still redraws, which rebuilds every option from
            // the unchanged poll and so puts the tapped button back to its stored state.
            if (s != null) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only status 200 changes the poll; any other status, like a failure, just
                    // redraws.
                    if (jsonObject.getInt("status") == 200) {
                        boolean check = poll.getResponseType().equalsIgnoreCase("CHECK");
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            PollAnswerNewsFeed answer = poll.getPollAnsArray().get(i);
                            boolean voted = answer.getIsVoted().equalsIgnoreCase("1");
                            // The chosen option turns on, or off again in a multiple-choice poll;
                            // a single-choice vote leaves every other option.
                            boolean votedNow = i == position ? !(check && voted) : check && voted;
                            // Example, single choice with option 0 voted and option 2 tapped:
                            // option 0 becomes "0" with its count one lower, and option 2 becomes
                            // "1" with its count one higher. Multiple choice with option 2 already
                            // voted and unchecked: only option 2 changes, to "0" with one vote
                            // fewer.
                            if (votedNow != voted) {
                                answer.setIsVoted(votedNow ? "1" : "0");
                                answer.setCount(String.valueOf(Integer.parseInt(answer.getCount()) + (votedNow ? 1 : -1)));
                            }
                            // New shares come from data, keyed by option id; an option missing
                            // there keeps its old percent.
                            if (jsonData.has(answer.get_id())) {
                                answer.setPercent(jsonData.getString(answer.get_id()));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The redraw runs on every outcome, including a JSON error, so the buttons always show
            // what the poll now holds.
            notifyDataSetChanged();
        }
    }

    // Posts a like or unlike of a feed in the background
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {
        /**
         * The task keeps the values from the tap. imageView is the row's like icon at that time,
         * which the holder may since have reused for another post.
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

        /**
         * Wraps postLikeStatusFeed so that any exception, not only IOException, ends as a null
         * result.
         */
        @Override
        protected String doInBackground(String... strings) {
            String response = null;
            try {
                response = postLikeStatusFeed(userId, post, isLike, position);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            String response = s;
            // postLikeStatusFeed returns an empty string on IOException. new JSONObject("") then
            // throws JSONException, which is caught, so a network failure keeps the local like
            // change and shows no message.
            if (response != null) {
                System.out.println("Something is happening === " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("status")) {
                        // On status 200 the icon stops taking taps while the tabs are told. Photo
                        // posts notify both the photo tab and the All tab whichever the answer
                        // was, and every kind redraws.
                        if (jsonObject.getInt("status") == 200) {
                            imageView.setClickable(false);
                            if (jsonObject.has("message")) {
                                if (jsonObject.getString("message").equalsIgnoreCase("LIKE")) {
                                    if (post.isDF() || post.isSelfie()) {

                                    } else if (post.isHasImg()) {
                                        updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction() || post.isLink() || post.isPoll()) {

                                    } else if (post.isVideo()) {

                                    }
                                    // The redraw reads the Post, which already holds the new count
                                    // from the tap.
                                    notifyDataSetChanged();
                                } else {
                                    if (post.isDF() || post.isSelfie()) {

                                    } else if (post.isHasImg()) {
                                        updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction() || post.isLink() || post.isPoll()) {

                                    } else if (post.isVideo()) {

                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        }
                        // The icon takes taps again whenever the answer had a status field,
                        // whatever its value, so the block above lasts only for this synchronous
                        // handling.
                        imageView.setClickable(true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the like request. The feed id comes from the model of the post's kind, checked in the
     * order DF, photo, introduction, link, poll, selfie, video, and is sent as a form field with
     * the user id and isLike ("LIKE" or "UNLIKE"). A post of no known kind sends an empty feedId.
     * The call blocks on the network, so it runs only from doInBackground.
     */
    private String postLikeStatusFeed(String userId, Post post, String isLike, int position) {
        String dataReceived = "";
        String feedId = "";

        if (post.isDF()) {
            DFNewsFeed dfNewsFeed = post.getDfNewsFeed();
            feedId = dfNewsFeed.getId();
        } else if (post.isHasImg()) {
            PhotoNewsFeed photoNewsFeed = post.getPhotoNewsFeed();
            feedId = photoNewsFeed.get_id();
        } else if (post.isIntroduction()) {
            Introduction introduction = post.getIntroduction();
            feedId = introduction.getId();
        } else if (post.isLink()) {
            MetaData metaData = post.getMetaData();
            feedId = metaData.getId();
        } else if (post.isPoll()) {
            Poll poll = post.getPoll();
            feedId = poll.get_id();
        } else if (post.isSelfie()) {
            SelfieNewsFeed selfieNewsFeed = post.getSelfieNewsFeed();
            feedId = selfieNewsFeed.get_id();
        } else if (post.isVideo()) {
            VideoNewsFeed videoNewsFeed = post.getVideoNewsFeed();
            feedId = videoNewsFeed.get_id();
        }
        RequestBody formBody = new FormBody.Builder()
                .add("user_id", userId)
                .add("feedId", feedId)
                .add("isLike", isLike)
                .build();
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_POST_LIKE_FEED)
                .post(formBody)
                .build();
        // The body is read in full and logged; an IOException leaves the empty string dataReceived
        // started with.
        try {
            dataReceived = client.newCall(request).execute().body().string();
            Log.e("Response Body", dataReceived);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dataReceived;
    }

    /**
     * Fetches the linked page with Jsoup in the background and, back on the UI thread, fills the
     * link preview of the row that started it. The Post and its URL are captured when the task is
     * created, and the result is matched to the list by object identity rather than by content.
     */
    public class MetaDataAsync extends AsyncTask<Void,Void, Document> {

        Context context;
        ViewHolder viewHolder;
        Post post;
        String BASE_URL;
        int pos;

        /**
         * Reading posts.get(pos) here means the task has to be created while pos is a valid index;
         * the URL is taken from the post's metadata at that moment.
         */
        public MetaDataAsync(Context context, ViewHolder viewHolder,int pos) {
            this.context = context;
            this.viewHolder = viewHolder;
            post = posts.get(pos);
            BASE_URL = post.getMetaData().getUrl();
            this.pos = pos;
        }

        /**
         * Jsoup.connect(...).get() downloads and parses the page. IOException, which covers
         * network errors and HTTP error statuses, and IllegalArgumentException, which Jsoup throws
         * for a URL it can't use, both give null.
         */
        @Override
        protected Document doInBackground(Void... voids) {

            Document doc = null;
            try {

                doc = Jsoup.connect(BASE_URL).get();

            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }

            return doc;
        }

        @Override
        protected void onPostExecute(Document s) {
            super.onPostExecute(s);

            // The result is used only if the holder is still at the position it was bound for,
            // that index still exists, and the same Post object is there. If a scroll rebinds the
            // holder to row 12, a fetch for row 4 is dropped without storing anything, and row 4
            // fetches again on its next bind.
            if (s != null && viewHolder.getAdapterPosition() == pos && pos < posts.size() && posts.get(pos) == post) {


                boolean flagImage = false;
                boolean flagDesc = false;

                Elements links = s.select("link[rel=\"shortcut icon\"]");
                Elements links_icon = s.select("link[rel=\"icon\"]");
                s.select("[src]");


                Elements meta = s.select("meta[name=description]");
                Elements metaDc = s.select("meta[name=dc.description]");
                Elements metaApple = s.select("meta[name=apple-itunes]");
                Elements meta_og = s.select("meta");

                Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());

                String description = "";

                if(meta_og.size() > 0){
                    for (Element metas : meta_og){
                        // Same meta scan as getMetaDataFromDocument: the first kind of tag reads
                        // data-src, image properties and names read content, and only absolute
                        // http or https values load.
                        if(metas.attr("property").contains("apple-itunes") || (metas.attr("name").contains("apple-itunes") &&  !flagImage)){
                            String url = metas.attr("data-src");

                            if(url.contains("http://") || url.contains("https://")){

                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                // resize(250, 250) with centerInside scales the picture to fit
                                // inside 250 × 250 px while keeping its aspect ratio, so a large
                                // page image isn't decoded at full size.
                                Picasso.with(context).load(url).centerInside().resize(250,250).into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(url);
                                flagImage = true;
                            }
                        }else if(metas.attr("property").contains("image") || (metas.attr("name").contains("image") && !flagImage) ){

                            String url = metas.attr("content");

                            if(url.contains("http://") || url.contains("https://")){

                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context).load(url).resize(250,250).centerInside().into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(url);
                                flagImage = true;

                            }
                        }else if(!flagImage){
                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);

                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                            post.getMetaData().setImageURL(null);
                        }

                        // A later description tag replaces an earlier one; before the first is
                        // found, the stored description is reset to null at every other tag.
                        if(metas.attr("name").contains("description")){
                            description = metas.attr("content");
                            post.getMetaData().setDescription(description);
                            flagDesc = true;
                        }else if(!flagDesc){
                            description = "";
                            post.getMetaData().setDescription(null);
                        }

                    }
                }

                if(!flagDesc){

                    if(meta.size() > 0){
                        description = meta.get(0).attr("content");
                    }else if (metaDc.size() > 0){

                        Log.e("Async","metaDc's size is " + metaDc.size());
                        description = metaDc.get(0).attr("content");
                    }
                }



                if(s.title() != null && s.title().length() > 0){
                    viewHolder.tvTitle.setVisibility(View.VISIBLE);
                    viewHolder.tvTitle.setText(s.title());
                    // Storing the title here stops later binds of this link from starting another
                    // fetch.
                    post.getMetaData().setTitle(s.title());
                }else {
                    viewHolder.tvTitle.setVisibility(View.GONE);
                }

                if(!description.isEmpty()){
                    post.getMetaData().setDescription(description);
                    viewHolder.tvDescription.setVisibility(View.VISIBLE);
                    viewHolder.tvDescription.setText(description);
                }else{
                    viewHolder.tvDescription.setVisibility(View.GONE);
                }

                if(viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE){
                    viewHolder.linearTitle.setVisibility(View.GONE);
                }

                if(!flagImage){

                    if(metaApple.size() > 0){

                        Log.e("Async" , "Got Apple Link Size " +  metaApple.size() + " URL => " + BASE_URL);

                        // The data-src value is stored before any joining, so the stored image URL
                        // is whatever the page gave, relative or not.
                        String url = metaApple.get(0).attr("data-src");

                        post.getMetaData().setImageURL(url);

                        if(url.contains("http")){
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(url).resize(250,250).centerInside().into(viewHolder.ivImageCenter);
                        }else{
                            // Relative image path: resolve it against the page URL
                            String urlTwo = "";
                            if(BASE_URL.charAt(BASE_URL.length() - 1) != '/'){
                                urlTwo = BASE_URL + "/" + url;
                            }else{
                                urlTwo = BASE_URL + url;
                            }
                            Picasso.with(context).load(urlTwo).resize(250,250).centerInside().into(viewHolder.ivImageCenter);
                        }

                    }else{

                        if(links.size() > 0){

                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));

                            post.getMetaData().setImageURL(null);
                        }else if(links_icon.size() > 0){
                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));

                            post.getMetaData().setImageURL(null);

                        } else {

                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));

                            post.getMetaData().setImageURL(null);
                        }
                    }
                }

                viewHolder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent iWeb;
                        if(post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")){

                            iWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(iWeb);
                        }else{
                            iWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(iWeb);
                        }
                    }
                });

                viewHolder.tvUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent iWeb;
                        if(post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")){

                            iWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(iWeb);
                        }else{
                            iWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(iWeb);
                        }
                    }
                });

                posts.set(pos,post);

            }

        }
    }

    // View Holder Class
	class ViewHolder extends RecyclerView.ViewHolder {
		
		/**
		 * Fields are looked up in both the card layout and the footer layout. An id the inflated
		 * layout lacks leaves its field null, and only the card branch of onBindViewHolder uses
		 * those fields.
		 */
		TextView tvName, tvDesignation, tvTime, tvComment, tvUrl, tvCaption, tvShowMoreCaption, tvLookingFor, tvLinkIntroduction;
		TextView textSwitcherLikes, tvPollQuestion, tvDescription,tvTitle;
		ProgressBar progressBar, progressBarFeed;
		LinearLayout linearProfile, linearWritePost,linearIntroduction, linearCaption, linearOption;
		LinearLayout linearLike, linearComment, linearPoll, linearTitle, linearMiddle;
		LinearLayout linearPollOptions, linearBorderIntro, linearBordorLink, linearImg, linearLinkImg, linearVideo;
        RelativeLayout linearBottom, relLikeComment;
        FrameLayout linearVideoImage;
		ImageView ivSponsorImage, ivImage, ivOptionsMenu, ivLinkImageBkg, ivLike,ivVideoImage;
        ImageView ivImageCenter, ivComment;
        ProgressBar progressBarImage;
        CircularImageView ivProfilePost, ivProfileImage;
		View view;
		CardView cardView;
		ArrayList<AppCompatRadioButton> pollOptions;
		ArrayList<AppCompatCheckBox> pollOptionCheck;
		HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
		HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
        WebView videoViewStream;


		boolean bolLike = true;
		boolean bolMsg = false;
		int position = 0, total_likes = 2, total_comments = 0;
		AppCompatRadioButton previousSelection = null;
		int selectedRadioButtonID = -1;

		/**
		 * Looks up every view once per holder and tints the spinners with the stored event color.
		 * Color.parseColor throws IllegalArgumentException for a value it can't parse;
		 * onCreateViewHolder builds holders inside its try, so that leaves the holder null.
		 */
		public ViewHolder(View itemView) {
			super(itemView);

			view = itemView;
			progressBarFeed = (ProgressBar) itemView.findViewById(R.id.progressBarFeed);
			cardView = (CardView) itemView.findViewById(R.id.cardview);

			pollOptions = new ArrayList<AppCompatRadioButton>();
			pollOptionCheck = new ArrayList<AppCompatCheckBox>();

			pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
			pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<AppCompatCheckBox, NumberProgressBar>();

			progressBar = (ProgressBar) itemView.findViewById(R.id.progress);

			if (progressBar != null) {
				progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
			}

			if (progressBarFeed != null) {
				progressBarFeed.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
			}

            tvDescription = (TextView) itemView.findViewById(R.id.tvDescriptionLink);

			tvName = (TextView) itemView.findViewById(R.id.tvName);
			tvDesignation = (TextView) itemView.findViewById(R.id.tvDesignation);
			tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            ivVideoImage = (ImageView) itemView.findViewById(R.id.ivVideoImage);
			tvLinkIntroduction = (TextView) itemView.findViewById(R.id.tvLinkIntroduction);


			ivOptionsMenu = (ImageView) itemView.findViewById(R.id.ivOptionsMenu);
			ivLinkImageBkg = (ImageView) itemView.findViewById(R.id.ivLinkImageBkg);

			tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);

			linearIntroduction = (LinearLayout) itemView.findViewById(R.id.linearIntroduction);
			tvLookingFor = (TextView) itemView.findViewById(R.id.tvLookingFor);

			linearProfile = (LinearLayout) itemView.findViewById(R.id.linearProfile);

            linearVideoImage = (FrameLayout) itemView.findViewById(R.id.linearVideoImage);
			
			linearWritePost = (LinearLayout) itemView.findViewById(R.id.linearWritePost);
			ivProfilePost = (CircularImageView) itemView.findViewById(R.id.ivProfilePost);

			tvComment = (TextView) itemView.findViewById(R.id.tvComment);
			tvUrl = (TextView) itemView.findViewById(R.id.tvUrl);

			linearCaption = (LinearLayout) itemView.findViewById(R.id.linearCaption);
			tvCaption = (TextView) itemView.findViewById(R.id.tvCaption);
			tvShowMoreCaption = (TextView) itemView.findViewById(R.id.tvShowMoreCaption);

			linearTitle = (LinearLayout) itemView.findViewById(R.id.linearTitle);
			linearComment = (LinearLayout) itemView.findViewById(R.id.linearComment);
			linearLike = (LinearLayout) itemView.findViewById(R.id.linearLike);

			tvPollQuestion = (TextView) itemView.findViewById(R.id.tvPollQuestion);
			textSwitcherLikes = (TextView) itemView.findViewById(R.id.tsLikesCounter);
			linearPollOptions = (LinearLayout) itemView.findViewById(R.id.linearPollOptions);

			relLikeComment = (RelativeLayout) itemView.findViewById(R.id.relLikeComment);

            ivImageCenter = (ImageView) itemView.findViewById(R.id.imageMain);
			ivLike = (ImageView) itemView.findViewById(R.id.imgLike);
			ivComment = (ImageView) itemView.findViewById(R.id.imgComment);
			ivSponsorImage = (ImageView) itemView.findViewById(R.id.sponsorImage);
			linearOption = (LinearLayout) itemView.findViewById(R.id.linearOption);

			ivProfileImage = (CircularImageView) itemView.findViewById(R.id.profileImage);
			progressBarImage = (ProgressBar) itemView.findViewById(R.id.progressBarImage);

			// The image spinner's progress animates from 0 to 300 over 4 s once, when the holder
			// is created, not on each bind.
			ObjectAnimator animation = ObjectAnimator.ofInt (progressBarImage, "progress", 0, 300);
			animation.setDuration (4000);
			animation.setInterpolator (new DecelerateInterpolator());
			animation.start ();

			// Starting state before any bind: no profile picture and the sponsor image shown. The
			// card branches change both as each post requires.
			if (ivProfileImage != null) {
				ivProfileImage.setVisibility(View.GONE);
			}

			if (ivSponsorImage != null) {
				ivSponsorImage.setVisibility(View.VISIBLE);
			}

			ivImage = (ImageView) itemView.findViewById(com.facebook.R.id.image);
			
			linearBottom = (RelativeLayout) itemView.findViewById(R.id.linearBottom);
			linearMiddle = (LinearLayout) itemView.findViewById(R.id.linearMiddle);
			linearPoll = (LinearLayout) itemView.findViewById(R.id.linearPoll);
			linearLinkImg = (LinearLayout) itemView.findViewById(R.id.linearLinkImg);
			linearVideo = (LinearLayout) itemView.findViewById(R.id.linearVideo);
			
			linearBorderIntro = (LinearLayout) itemView.findViewById(R.id.linearBorderIntro);
			linearBordorLink = (LinearLayout) itemView.findViewById(R.id.linearBordorLink);
			linearImg = (LinearLayout) itemView.findViewById(R.id.linearImg);

            videoViewStream = (WebView) itemView.findViewById(R.id.videoViewStream);
		}
	}

    /**
     * Chrome client for the video WebView. When the player asks for full screen, the view it
     * provides is shown in a full-screen dialog, and closing that dialog tells the WebView through
     * the callback that full screen has ended.
     */
    public class MyWebClient extends WebChromeClient
    {
        private Dialog fullscreenDialog;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            new ProgressBar(context);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            // A black full-screen theme without a title bar, plus a black background on the view,
            // so the video sits on black wherever it doesn't fill the screen.
            fullscreenDialog = new Dialog(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            view.setBackgroundColor(context.getResources().getColor(R.color.black));
            fullscreenDialog.setContentView(view);
            // Dismissing the dialog, by back press or otherwise, calls onCustomViewHidden, which
            // lets the WebView return the player to the row.
            fullscreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onCustomViewHidden();
                }
            });

            fullscreenDialog.show();

        }

        /**
         * The field is cleared before dismiss. If dismissing leads back into onHideCustomView, the
         * second call finds null and doesn't dismiss again.
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (fullscreenDialog != null) {
                Dialog shown = fullscreenDialog;
                fullscreenDialog = null;
                shown.dismiss();
            }

        }
    }

    /**
     * Keeps link navigation inside the same WebView: each requested URL is loaded there, and
     * returning true tells WebView not to hand it to another app.
     */
    class MyOwnWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
