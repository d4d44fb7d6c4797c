/*
 * Binds a mixed feed of posts into RecyclerView cards and sends likes and poll votes.
 * onBindViewHolder picks a branch by the post's type flags, sets visibility and text, then
 * attaches click handlers that capture the post and its position. Like taps change the Post and
 * the card at once; PostLikeStatusFeed then posts the change off the main thread and, on a 200
 * reply, notifies listeners and rebinds. Poll options are rebuilt on each bind with bars animated
 * to each option's share, and checking one starts a vote task that adjusts counts.
 * callThroughVolley and MetaDataAsync fetch linked pages and write their meta tags into the post's
 * MetaData.
 */
package com.zenbetra.activityStream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.HomeActivity;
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
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The constructor stores this adapter in the static fields below, so code holding those fields
 * reaches whichever adapter was built last. All post types share one card layout, and each bind
 * shows or hides the sections for its type. A view added to the layout therefore needs its
 * visibility set in every branch of onBindViewHolder, or it keeps the state left by the last post
 * bound to that holder.
 */
public class ActivityStreamRecyclerViewAdapterIntroduce extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterIntroduce.ViewHolder> implements ActivityStreamDetails.updateCommentCount, ActivityStreamDetails.NewsFeedLikeUpdate {
    /**
     * View-type codes. getItemViewType returns LOADING only for the last index while
     * isLoadingAdded is true, and onCreateViewHolder inflates the progress layout for it and the
     * feed card for ITEM.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Static, so all instances of this adapter share one footer flag. Toggling it on one adapter
     * changes how another treats its last row the next time it binds.
     */
    public static boolean isLoadingAdded = false;
    /**
     * Both static callback fields are overwritten by every constructor call, so they point at the
     * newest adapter. Older adapters stop receiving the like and comment updates routed through
     * them.
     */
    public static ActivityStreamDetails.updateCommentCount updateCommentCount;
    public static ActivityStreamDetails.NewsFeedLikeUpdate newsFeedLikeUpdate;
    public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";
    /**
     * Holds the bottom sheet opened by the most recent menu tap, so the delete callback can
     * dismiss it. It is null until a menu is opened and is replaced on each tap.
     */
    BottomSheetOptionsMenuFragment optionsMenuFragment;
    /**
     * The constructor copies these listeners from static fields of the tab fragments, so a static
     * set after construction is not seen here. The DF, image, link and poll like listeners are
     * null-checked before each call. The intro and all-tab ones are called directly.
     */
    private PostAppendInterfaceIntro postAppendInterfaceIntro;
    private UpdateLikeCount updateLikeCountIntro;
    private UpdateLikeCount updateLikeCountAll;
    private UpdateLikeCount updateLikeCountDF;
    private UpdateLikeCount updateLikeCountImage;
    private UpdateLikeCount updateLikeCountLink;
    private UpdateLikeCount updateLikeCountPoll;
    /**
     * The hosting Activity. It is used for inflation, resources, toasts and starting screens, and
     * by the progress-bar timers, which post their UI steps through its runOnUiThread.
     */
    private Activity context;
    private UpdateVotePollRadio updateVotePollRadio;
    private UpdateVotePollCheckbox updateVotePollCheckbox;
    private UpdateVotePollCheckbox updateVotePollCheckboxAll;
    /**
     * The caller's list object itself, not a copy. The delete callback's remove and the metadata
     * code's set calls change the list the caller passed in.
     */
    private ArrayList<Post> posts;
    /**
     * One OkHttp client shared by the blocking like and vote requests. Each request is issued from
     * an AsyncTask's background thread.
     */
    private OkHttpClient client;
    /**
     * The latest Jsoup fallback task started from the Volley error path. Starting another one
     * replaces this reference without cancelling the earlier task.
     */
    private MetaDataAsync async;
    /**
     * Adapter-wide switch for Volley failures. True sends the next failure to a Jsoup fetch and
     * flips it to false; false sends the next failure to the https retry, which sets it back to
     * true. It is shared by all link posts, not kept per post.
     */
    private boolean flagCallJsoup = true;
    private boolean isRunning = false;
    /**
     * Set to 1 while the https retry is being queued and back to 0 right after. The retry block
     * only runs while it is 0.
     */
    private int count = 0;
    private int lastPosition = -1;
    private int MAX_OPTIONS = 5;
    /**
     * Read once in the constructor from the layout manager and printed. It is static, so each new
     * adapter overwrites it.
     */
    private static int firstVisibleInListview;
    private String urlToView = "";
    /**
     * Reached-bar colors, indexed by option order. The first option uses the primary color, the
     * second to fifth use the orange, green, red and blue holo shades, and every later option
     * falls back to the primary color. An index past the array's end throws inside
     * onBindViewHolder's try, which leaves the rest of that card unbound.
     */
    private int[] poll_Colors = new int[]{R.color.colorPrimary, android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_blue_light, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary};
    private String urlToLikeFeed = "http://feeds.example/api/likes/create";
    /**
     * Vote endpoint used by both the checkbox and the radio requests. The responseType field in
     * the form body tells them apart.
     */
    private String urlServerToCateVotePoll = "http://feeds.example/api/polls/vote";
    /**
     * Used only by callThroughVolley. The constructor builds it with a HurlStack that takes its
     * SSL socket factory from ClientSSLSocketFactory, so every https fetch of a linked page goes
     * through that factory.
     */
    private RequestQueue queue;
    /**
     * Sum of the vote counts of the poll being bound, reset to 0 at the start of each poll bind.
     * Because it is a field, it holds only the most recent poll's total.
     */
    private int totalSizeForRatio = 0;
    private LinearLayoutManager layoutManager;
    private GeneralHelper generalHelper;
    private ImageLoader imageLoader;
    /**
     * Per-position flags for link fetches, grown on demand by callThroughVolley. The list is
     * padded with true up to the requested index, and that index is set to false once its request
     * succeeds or fails.
     */
    private ArrayList<Boolean> isFirst;
    /**
     * Called by the bottom sheet with the outcome of a delete request. position was captured when
     * the card was bound, so it must still index the same post; removing earlier rows in between
     * makes it point at another post.
     */
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String status, int position, Post post, String msg) {
            // Success is compared as text: only "200", ignoring case, counts. Any other status
            // shows the message the sheet passed in.
            if (status.equalsIgnoreCase("200")) {
                // Only DF and introduction posts are removed here. A 200 for any other type still
                // shows the deleted toast while the row stays in the list.
                if (post.isDF()) {
                    posts.remove(position);
                    if (optionsMenuFragment != null) {
                        optionsMenuFragment.dismiss();
                    }
                    // A full refresh rather than a ranged removal, so every visible card rebinds
                    // and the positions captured by its click handlers are recomputed.
                    notifyDataSetChanged();
                } else if (post.isIntroduction()) {
                    posts.remove(position);
                    if (optionsMenuFragment != null) {
                        optionsMenuFragment.dismiss();
                    }
                    notifyDataSetChanged();
                }
                Toast.makeText(context, "Feed deleted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Index of the card last tapped for like, comment or details. Each of those handlers writes it
     * before acting.
     */
    private int postionLikeClick;
    /**
     * Index of the radio option last picked. It is shared by every poll card, so it holds
     * whichever poll was touched most recently.
     */
    private int perviouslyRadio;

    /**
     * Reads the tab fragments' static listeners once, registers this adapter as the static
     * callback target, and creates the helpers and the Volley queue. findFirstVisibleItemPosition
     * returns -1 when the layout manager has no children yet, so a freshly created list records
     * -1.
     */
    public ActivityStreamRecyclerViewAdapterIntroduce(Activity context, ArrayList<Post> posts, LinearLayoutManager layoutManager) {
        this.context = context;
        this.posts = posts;
        this.layoutManager = layoutManager;
        this.client = new OkHttpClient();
        client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
        // These two assignments let ActivityStreamDetails call updateNewsFeedLike and updateCount
        // on this instance.
        newsFeedLikeUpdate = this;
        updateCommentCount = this;
        this.postAppendInterfaceIntro = TabFragmentIntro.postAppendInterfaceIntro;
        this.updateLikeCountIntro = TabFragmentIntro.updateLikeCountIntro;
        this.updateLikeCountAll = TabFragmentAll.updateLikeCountIntro;
        // GeneralHelper reads saved preferences. Later code uses it for the logged-in user id, the
        // community flag, the profile picture name and the event color.
        generalHelper = new GeneralHelper(context);
        firstVisibleInListview = layoutManager.findFirstVisibleItemPosition();
        imageLoader = new ImageLoader(context);
        System.out.println("Initial View -> " + firstVisibleInListview);
        // Volley.newRequestQueue returns a started queue. Every link fetch later goes through this
        // one instance and its custom socket factory.
        if (queue == null) {
            queue = Volley.newRequestQueue(context, new HurlStack(null, ClientSSLSocketFactory.getSocketFactory(context)));
        }
        // Starts empty; callThroughVolley grows it to whatever index it is asked to fetch.
        isFirst = new ArrayList<>();
    }

    /**
     * Millisecond units kept as int. The largest product used below, 48 hours, is 172,800,000,
     * well inside int range. diff is a long, so comparisons widen these values.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * Formats an epoch timestamp as a short age label, measured against the device clock. A post
     * made 754,000 ms ago falls in the minutes band and gives "12m"; one made 95 days ago gives
     * "3mo". Returns null for a time ahead of the clock or not positive, and TextView.setText
     * shows null as empty text.
     */
    private String getTimeAgo(long time) {
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        String finalTime = null;
        // A time ahead of the device clock, or zero or negative, gets null rather than a negative
        // or oversized age.
        if (time > now || time <= 0) {
            return null;
        }

        // Positive after the check above, so every band below compares a non-negative age.
        final long diff = now - time;
        // Bands run from smallest up and each one returns, so only the first match counts. Under 1
        // minute is "just now", under 2 minutes is "1m", and under 50 minutes is whole minutes,
        // truncated.
        if (diff < MINUTE_MILLIS) {
            finalTime = "just now";
            return finalTime;
        } else if (diff < 2 * MINUTE_MILLIS) {
            finalTime = "1m";
            return finalTime;
        } else if (diff < 50 * MINUTE_MILLIS) {
            finalTime = diff / MINUTE_MILLIS + "m";
            return finalTime;
        } else if (diff < 90 * MINUTE_MILLIS) {
            finalTime = "1h";
            return finalTime;
        } else if (diff < 24 * HOUR_MILLIS) {
            finalTime = diff / HOUR_MILLIS + "h";
            return finalTime;
        } else if (diff < 48 * HOUR_MILLIS) {
            finalTime = "1d";
            return finalTime;
        } else if (diff < 2592030000L) {
            finalTime = diff / DAY_MILLIS + "d";
            return finalTime;
        } else if ((diff / 30) / DAY_MILLIS == 1) {
            finalTime = (diff / 30) / DAY_MILLIS + "mo";
            return finalTime;
        } else {
            finalTime = (diff / 30) / DAY_MILLIS + "mo";
            return finalTime;
        }
    }

    /**
     * Returns null both for a view type other than ITEM or LOADING and when inflation or the
     * ViewHolder constructor throws. The constructor parses the event_color preference with
     * Color.parseColor, which throws IllegalArgumentException on a malformed value, so that case
     * also reaches the catch.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        try {
            switch (viewType) {
                case ITEM:
                    // Inflated with attachToRoot false: RecyclerView attaches the view itself, and
                    // passing the parent gives the root its layout params.
                    View view = LayoutInflater.from(context).inflate(R.layout.activity_stream_item, parent, false);
                    viewHolder = new ViewHolder(view);
                    return viewHolder;
                case LOADING:
                    View view1 = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar_feed, parent, false);
                    viewHolder = new ViewHolder(view1);
                    return viewHolder;
            }
        } catch (Exception e) {
            // inflation failure leaves the holder null
        }
        return null;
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
     * The loading row takes the index of the list's last element rather than adding a row, since
     * getItemCount returns posts.size(). With 10 posts and the flag set, index 9 is LOADING and
     * indexes 0 to 8 are ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == posts.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Rebinds every part of the card because holders are recycled. Each type branch sets
     * visibility and text for the views it uses, and the shared handlers after the branches are
     * replaced on each bind, capturing this post and position. Any exception, such as a
     * non-numeric count, a null sub-model or a poll with too many options, falls to the catch at
     * the end and leaves the card partly bound.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {
        try {
            switch (getItemViewType(pos)) {
                case ITEM:
                    // Uses getAdapterPosition instead of pos, since the two can differ while
                    // adapter updates are pending. NO_POSITION (-1) would make posts.get throw
                    // into the catch.
                    holder.position = holder.getAdapterPosition();
                    final int position = holder.getAdapterPosition();
                    // Cleared first because a recycled holder can still show a link preview image
                    // or border color from another post.
                    holder.ivImageCenter.setImageDrawable(null);
                    holder.ivImageCenter.setBackground(null);
                    holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                    final Post post = posts.get(position);
                    // Both branches set the top margin, so a recycled holder never keeps the other
                    // case's value. Index 0 gets 10dp and shows the write-post row above the card;
                    // every other index gets 5dp and hides it.
                    if (position == 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        layoutParams.topMargin = dpToPx(10);
                        holder.cardView.setLayoutParams(layoutParams);
                        holder.linearWritePost.setVisibility(View.VISIBLE);
                    } else {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        layoutParams.topMargin = dpToPx(5);
                        holder.cardView.setLayoutParams(layoutParams);
                        holder.linearWritePost.setVisibility(View.GONE);
                    }
                    // Opens the author's profile with an AttendeeInfo copied from the post's user.
                    // Name, about text, designation, organization, social links and picture are
                    // carried over; creation time and bookmark text are blank, and bookmarked is
                    // false. The cast to Parcelable means AttendeeInfo must implement it, or the
                    // tap throws ClassCastException.
                    holder.ivProfileImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                                    attendeeInfo.setBookmarked(false);
                                    attendeeInfo.setProfile_img(post.getUser().getProfilePicUrl());
                                    Intent intent = new Intent(context, AttendeeProfile.class);
                                    intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo);
                                    intent.putExtra("IntentFrom", "Recent");
                                    context.startActivity(intent);
                        }
                    });
                    // The composer opens only when the user_community_exist preference equals "1",
                    // ignoring case. Any other value shows the join prompt instead.
                    holder.linearWritePost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                Intent i = new Intent(context, StartStream.class);
                                context.startActivity(i);
                            } else {
                                Toast.makeText(context, "Please join the community", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // The last index gets a 10dp bottom margin and every other card is reset to 0,
                    // so recycled holders keep no stale margin.
                    if (position == posts.size() - 1) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        layoutParams.bottomMargin = dpToPx(10);
                        holder.cardView.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        layoutParams.bottomMargin = dpToPx(0);
                        holder.cardView.setLayoutParams(layoutParams);
                    }
                    // Link cards need a MetaData object. When it is null this whole branch is
                    // skipped: the card's sections stay as the holder's previous post left them,
                    // and only the shared handlers below are rebound.
                    if (post.isLink()) {
                        if (post.getMetaData() != null) {
                            // Fresh maps drop poll controls that a previous poll bound into this
                            // holder; the poll branch rebuilds its own.
                            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                            holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
                            holder.linearTitle.setVisibility(View.VISIBLE);
                            holder.linearLinkImg.setVisibility(View.VISIBLE);
                            holder.linearCaption.setVisibility(View.VISIBLE);
                            holder.tvCaption.setVisibility(View.VISIBLE);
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

                            // "1" tints the heart red. Any other value removes the tint, which a
                            // recycled holder needs after showing a liked post.
                            if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            } else {
                                holder.ivLike.setColorFilter(null);

                            }

                            // An empty count leaves the previous label. Otherwise 0 and 1 read
                            // "Like" and larger values read "Likes", so "7" gives "7 Likes".
                            // Integer.valueOf throws NumberFormatException on non-numeric text,
                            // ending the bind in the catch.
                            if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                int likes = Integer.valueOf(post.getMetaData().getLikes());
                                if (likes <= 1) {
                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                } else {
                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                }
                            }
                            // Same rule for comments: "1" gives "1 Comment", "3" gives "3
                            // Comments", and an empty string keeps the old text.
                            if (!post.getMetaData().getCommentCount().equalsIgnoreCase("")) {
                                int comments = Integer.valueOf(post.getMetaData().getCommentCount());
                                if (comments <= 1) {
                                    holder.tvComment.setText(post.getMetaData().getCommentCount() + " Comment");
                                } else {
                                    holder.tvComment.setText(post.getMetaData().getCommentCount() + " Comments");
                                }
                            }
                            // The created time may be in seconds or milliseconds; getTimeAgo
                            // treats values below its cutoff as seconds and scales them. A
                            // non-numeric value throws in Long.parseLong.
                            if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")) {
                                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                            }

                            // A named author shows the photo, name and designation line. With no
                            // user or an empty name, the sponsor image replaces them and the name
                            // is set INVISIBLE, so its space is still reserved.
                            if (post.getUser() != null && post.getUser().getName() != null && post.getUser().getName().length() > 0) {
                                holder.ivProfileImage.setVisibility(View.VISIBLE);
                                holder.ivSponsorImage.setVisibility(View.GONE);
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(post.getUser().getName());
                                if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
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

                                // Profile pictures come from the shared download base plus the
                                // author's picture name. The default profile drawable is passed to
                                // the loader as its fallback image.
                                String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                                imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
                            } else {
                                holder.ivProfileImage.setVisibility(View.GONE);
                                holder.ivSponsorImage.setVisibility(View.VISIBLE);
                                holder.tvName.setVisibility(View.INVISIBLE);
                            }
                            // A non-empty info text fills the caption and shows the link border.
                            // An empty one hides the caption, its container and the border.
                            if (!post.getMetaData().getInfo().equalsIgnoreCase("")) {
                                holder.tvCaption.setText(post.getMetaData().getInfo());
                                holder.linearBordorLink.setVisibility(View.VISIBLE);
                            } else {
                                holder.linearBordorLink.setVisibility(View.GONE);
                                holder.linearCaption.setVisibility(View.GONE);
                                holder.tvCaption.setVisibility(View.GONE);
                            }
                            // Title and description are set to "" when hidden, so a recycled
                            // holder shows no stale text if its visibility changes later.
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
                            final String imageUrl = post.getMetaData().getImageURL();
                            System.out.println("Meta URl - " + imageUrl);

                            // A non-empty image URL shows both image views and loads the image,
                            // with the shadow drawable passed as the loader's fallback. An empty
                            // URL hides both views.
                            if (!post.getMetaData().getImageURL().equalsIgnoreCase("")) {
                                holder.ivLinkImageBkg.setVisibility(View.VISIBLE);
                                holder.ivImageCenter.setVisibility(View.VISIBLE);
                                imageLoader.DisplayImage(post.getMetaData().getImageURL(), holder.ivImageCenter, false, new ProgressBar(context), false, R.drawable.shadow);
                            } else {
                                holder.ivLinkImageBkg.setVisibility(View.GONE);
                                holder.ivImageCenter.setVisibility(View.GONE);
                            }
                            if (!post.getMetaData().getUrl().equalsIgnoreCase("")) {
                                holder.tvUrl.setText(post.getMetaData().getUrl().toString());
                                if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                                    urlToView = post.getMetaData().getUrl().toString();
                                } else {
                                    urlToView = "http://".concat(post.getMetaData().getUrl().toString());
                                }
                                System.out.println("Somthing happening in URI meta == " + Uri.parse(post.getMetaData().getUrl().toString()));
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
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                                        context.startActivity(i);
                                    }
                                }
                            });
                            // Same launch rule as the image tap, for taps on the URL label.
                            holder.tvUrl.setOnClickListener(new View.OnClickListener() {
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

                            // The title and author rows open the details screen with the post as
                            // an extra, sliding in from the right. Unlike the introduction
                            // handlers, they send no position extra.
                            holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = position;
                                    Intent detailIntent = new Intent(context, ActivityStreamDetails.class);
                                    detailIntent.putExtra("post", post);
                                    context.startActivity(detailIntent);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = position;
                                    Intent detailIntent = new Intent(context, ActivityStreamDetails.class);
                                    detailIntent.putExtra("post", post);
                                    context.startActivity(detailIntent);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                        }
                    } else if (post.isPoll()) {
                        // Polls take their age label from getLocalCreatedAt; empty text leaves the
                        // previous label in place.
                        if (!post.getPoll().getLocalCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPoll().getLocalCreatedAt())));
                        }
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                        holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
                        // Poll cards hide every section that belongs to the other types and show
                        // only the poll block and the like/comment row.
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
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearImg.setVisibility(View.GONE);
                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.relLikeComment.setVisibility(View.VISIBLE);
                        holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                        holder.tvComment.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.GONE);
                        holder.tvCaption.setVisibility(View.GONE);
                        holder.ivProfileImage.setVisibility(View.VISIBLE);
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
                        // The poll branch reads the author's picture name without a check, so
                        // post.getUser() must be non-null; a null user throws into the catch.
                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
                        holder.tvPollQuestion.setText(post.getPoll().getPollQuestion());
                        holder.linearBordorLink.setVisibility(View.GONE);
                        // Running option index, used as each control's view id and color index. It
                        // advances once per option, so it matches the loop index i, which lets
                        // radioButtonSelection use a button's id as an index into the answers.
                        int cnt = 0;
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                        holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
                        System.out.println("Size of hash map == " + holder.pollOptionsRadioButtonAndProgressBars.size());
                        holder.pollOptionsRadioButtonAndProgressBars.clear();
                        holder.pollOptionsRadioButtonAndProgressBarsCheck.clear();
                        // Drops the option rows from this holder's last bind; the rows are rebuilt
                        // from the poll data below.
                        holder.linearPollOptions.removeAllViews();
                        // The free-text field is visible only when the poll's other-option flag is
                        // "true". Only CHECK polls attach it, below their last option.
                        final EditText editTextOther = new EditText(context);
                        if (post.getPoll().getIsOtherOption().equalsIgnoreCase("true")) {
                            editTextOther.setVisibility(View.VISIBLE);
                        } else {
                            editTextOther.setVisibility(View.GONE);
                        }
                        editTextOther.setFocusableInTouchMode(true);
                        // One slot per answer. Only RADIO polls fill it, and every radio listener
                        // receives the same array, so one selection can uncheck the others.
                        final AppCompatRadioButton[] radioButton = new AppCompatRadioButton[post.getPoll().getPollAnsArray().size()];
                        // All answer counts are summed first, because each bar needs the total
                        // before its share can be computed; counts "2", "1" and "5" give 8. A
                        // non-numeric count throws in parseInt.
                        totalSizeForRatio = 0;
                        for (int c = 0; c < post.getPoll().getPollAnsArray().size(); c++) {
                            int currntCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(c).getCount());
                            totalSizeForRatio = totalSizeForRatio + currntCount;
                        }
                        System.out.println("totalSizeForRatio  === " + totalSizeForRatio);
                        for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                            isRunning = false;
                            int currentCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(i).getCount());
                            int totalSize = totalSizeForRatio;
                            // Whole-percent share, truncated: 3 of 8 is 37.5 and becomes 37. With
                            // a total of 0 the float division gives NaN, which casts to 0, so
                            // every bar stays empty.
                            final int value = (int) (((float) currentCount / (float) totalSize) * (float) 100);
                            float cal = ((float) currentCount / (float) totalSize);
                            int percent = (int) cal * 100;
                            Log.e("ASYNC", "p = " + currentCount + " value = " + value + " Total : " + totalSize + " percent = " + percent);
                            // responseType "CHECK", ignoring case, builds checkboxes that can be
                            // combined. Any other value builds radio buttons that exclude one
                            // another.
                            if (post.getPoll().getResponseType().equalsIgnoreCase("CHECK")) {
                                final AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
                                appCompatCheckBox.setText(post.getPoll().getPollAnsArray().get(i).getOption());
                                appCompatCheckBox.setTextColor(context.getResources().getColor(R.color.grey3));
                                appCompatCheckBox.setId(cnt);
                                appCompatCheckBox.setTextSize(12);
                                appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_selected));
                                appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);

                                final TextView textView = new TextView(context);
                                textView.setText("0%");
                                textView.setTextSize(12);
                                textView.setTextColor(context.getResources().getColor(R.color.grey3));
                                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                                // Restores the user's earlier vote before the listener is attached
                                // further down, so binding itself sends no vote request.
                                if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                    appCompatCheckBox.setChecked(true);
                                }

                                // The bar starts at 0 of 100 and is animated up to value. Its
                                // built-in text is hidden; the listener below copies each step
                                // into the right-aligned label instead.
                                final NumberProgressBar bnp = new NumberProgressBar(context);
                                bnp.setMax(100);
                                bnp.setProgress(0);
                                bnp.setUnreachedBarHeight(dpToPx(2));
                                bnp.setReachedBarHeight(dpToPx(2));
                                bnp.setPadding(dpToPx(25), 0, 0, 0);
                                bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt]));
                                bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                                bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                                bnp.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                                bnp.setVisibility(View.VISIBLE);
                                bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                    @Override
                                    public void onProgressChange(int current, int max) {
                                        textView.setText(current + "%");
                                    }
                                });
                                // Each bar gets its own Timer thread. After 500 ms it ticks every
                                // 50 ms, posting a one-unit increment until progress equals value,
                                // then cancels itself. A target of 60 takes 60 ticks, about 3 s
                                // after the delay; a target of 0 cancels on the first tick.
                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Views may only be touched on the main thread, so each
                                        // tick is posted there from the timer thread.
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (bnp.getProgress() != value) {
                                                    bnp.incrementProgressBy(1);
                                                } else {
                                                    timer.cancel();
                                                }
                                            }
                                        });
                                    }
                                };
                                timer.schedule(timerTask, 500, 50);

                                // Pairs the checkbox with its bar so later code can find a bar
                                // from its control.
                                holder.pollOptionsRadioButtonAndProgressBarsCheck.put(appCompatCheckBox, bnp);
                                // Each option row stacks a FrameLayout above the bar; the
                                // FrameLayout holds the control with the percent label overlaid on
                                // its right.
                                LinearLayout linearLayoutMain = new LinearLayout(context);
                                linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                                linearLayoutMain.setPadding(0, 5, 0, 0);
                                FrameLayout frameLayout = new FrameLayout(context);
                                frameLayout.setVisibility(View.VISIBLE);

                                frameLayout.addView(appCompatCheckBox);
                                frameLayout.addView(textView);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 5, 5, 5);
                                frameLayout.setLayoutParams(params);
                                holder.pollOptionCheck.add(appCompatCheckBox);
                                final int finalI = i;
                                // Checking sends "YES" and unchecking sends "NO" for this answer,
                                // with the user id taken from the logged_in_user_id preference.
                                // Offline, only the error is shown and no request is made.
                                appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            if (InternetReachability.hasConnection(context)) {
                                                new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"), post.getPoll().get_id(), post.getPoll().getPollAnsArray().get(finalI).get_id(), "YES", post.getPoll(), finalI).execute();
                                            } else {
                                                InternetReachability.showConnectionErrorMessage(context);
                                            }
                                        } else {
                                            if (InternetReachability.hasConnection(context)) {
                                                new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"), post.getPoll().get_id(), post.getPoll().getPollAnsArray().get(finalI).get_id(), "NO", post.getPoll(), finalI).execute();
                                            } else {
                                                InternetReachability.showConnectionErrorMessage(context);
                                            }
                                        }
                                    }
                                });
                                linearLayoutMain.addView(frameLayout);
                                linearLayoutMain.addView(bnp);
                                // The free-text field follows the last answer only.
                                if (i == post.getPoll().getPollAnsArray().size() - 1) {
                                    linearLayoutMain.addView(editTextOther);
                                }
                                holder.linearPollOptions.addView(linearLayoutMain);

                                cnt++;
                            } else {
                                // Built the same way as the checkbox path, but the control is a
                                // radio button stored in the shared array.
                                radioButton[i] = new AppCompatRadioButton(context);
                                radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                                radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                                radioButton[i].setId(cnt);
                                radioButton[i].setTextSize(12);
                                radioButton[i].setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_selected));
                                // Checked before the listener is attached below, so restoring a
                                // saved vote sends nothing.
                                if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                    radioButton[i].setChecked(true);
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
                                bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt]));
                                bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                                bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                                bnp.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                                bnp.setVisibility(View.VISIBLE);
                                bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                    @Override
                                    public void onProgressChange(int current, int max) {
                                        textView.setText(current + "%");
                                    }
                                });
                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (bnp.getProgress() != value) {
                                                    bnp.incrementProgressBy(1);
                                                } else {
                                                    timer.cancel();
                                                }
                                            }
                                        });
                                    }
                                };
                                // Same animation as the checkbox path: a 500 ms delay, then one
                                // unit every 50 ms until the bar reaches value.
                                timer.schedule(timerTask, 500, 50);
                                // updatePollProgress finds bars through this map by matching a
                                // button's text against an answer label.
                                holder.pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);
                                LinearLayout linearLayoutMain = new LinearLayout(context);
                                linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                                linearLayoutMain.setPadding(0, 5, 0, 0);
                                FrameLayout frameLayout = new FrameLayout(context);
                                frameLayout.setVisibility(View.VISIBLE);

                                frameLayout.addView(radioButton[i]);
                                frameLayout.addView(textView);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 5, 5, 5);
                                frameLayout.setLayoutParams(params);
                                holder.pollOptions.add(radioButton[i]);
                                radioButton[i].setTag(i);
                                // Forwards every check change with the button's id, which equals
                                // this answer's index. Unchecks caused by another selection also
                                // arrive here, with isChecked false.
                                radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        radioButtonSelection(post.getPoll(), buttonView.getId(), isChecked, radioButton);
                                    }
                                });
                                linearLayoutMain.addView(frameLayout);
                                linearLayoutMain.addView(bnp);
                                holder.linearPollOptions.addView(linearLayoutMain);

                                cnt++;
                            }
                            holder.tvName.setText(post.getUser().getName());
                            holder.tvName.setVisibility(View.VISIBLE);
                        }
                    } else if (post.isDF()) {
                        // DF cards show the caption, author and like/comment row, and hide the
                        // image, poll, link and introduction sections.
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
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


                        // Same red-tint rule as the other types, read from the DF sub-model.
                        if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }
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
                        if (!post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
                        }
                        // The DF info text is shown as the caption as-is, including an empty
                        // value.
                        holder.tvCaption.setText(post.getDfNewsFeed().getInfo());

                        System.out.println("Came here for info " + post.getDfNewsFeed().getInfo());
                        // DF cards use the shared profile base URL; a null user throws into the
                        // catch.
                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        System.out.println("IS DF IMG == " + imageUrl);
                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
                        holder.tvName.setText(post.getUser().getName());
                    } else if (post.isIntroduction()) {
                        // The small avatar beside the compose row shows the logged-in user's
                        // picture, taken from the logged_in_ser_profile preference, with the
                        // default picture on error.
                        String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                        Picasso.with(context).load(urlPath).error(R.drawable.default_profile_pic).into(holder.ivProfilePost);
                        // The options menu appears only on the logged-in user's own introductions.
                        // The ids are compared as text, ignoring case.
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
                        // Width and height are raw pixels, not dp, so the on-screen size depends
                        // on the device's density.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(500, 500);
                        holder.linearImg.setLayoutParams(layoutParams);
                        holder.ivImage.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.VISIBLE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);
                        holder.linearPoll.setVisibility(View.GONE);
                        holder.tvLookingFor.setVisibility(View.VISIBLE);

                        if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }

                        if (!post.getIntroduction().getCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getIntroduction().getCreatedAt())));
                        }

                        // Introductions hide the likes label at 0, while the other types here show
                        // "0 Like". 1 gives "1 Like", and 2 or more gives "Likes".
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

                        // Introduction rows pass the position to the details screen along with the
                        // post.
                        holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = position;
                                Intent detailIntent = new Intent(context, ActivityStreamDetails.class);
                                detailIntent.putExtra("post", post);
                                detailIntent.putExtra("position", position);
                                context.startActivity(detailIntent);
                                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });

                        // Same zero-hiding rule for introduction comments.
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
                        }
                        // Tapping the likes label opens LikeActivity with the post and its
                        // introduction id as feedId.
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
                        holder.tvLinkIntroduction.setVisibility(View.GONE);
                        holder.ivProfileImage.setVisibility(View.VISIBLE);
                        holder.tvCaption.setVisibility(View.VISIBLE);
                        holder.relLikeComment.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.VISIBLE);
                        String namePrefix = "";

                        // Intro type "LOOK", ignoring case, gets an "is Looking for" prefix, and
                        // any other type gets "is Offering". An empty first name leaves no prefix,
                        // so only the info text shows.
                        if (post.getIntroduction().getIntro_type().equalsIgnoreCase("LOOK")) {
                            if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                                namePrefix = "<b>" + post.getUser().getFirstname() + " is Looking for </b>";
                            }
                            holder.tvCaption.setText(Html.fromHtml(namePrefix) + post.getIntroduction().getInfo());
                        } else {
                            if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                                namePrefix = "<b>" + post.getUser().getFirstname() + " is Offering </b>";
                            }
                            holder.tvCaption.setText(Html.fromHtml(namePrefix) + post.getIntroduction().getInfo());
                        }

                        holder.tvLookingFor.setVisibility(View.GONE);
                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        // Introductions load the author's photo through Picasso, with the default
                        // picture both while loading and on error.
                        Picasso.with(context).load(imageUrl).placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic).into(holder.ivProfileImage);
                        holder.tvName.setText(post.getUser().getName());

                        // Designation and organization join as "Designation, Organization" when
                        // both are non-empty. With only one, that one shows; with neither, the
                        // line is hidden.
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

                        // The comment label opens details with the post and its position.
                        holder.tvComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = position;
                                Intent detailIntent = new Intent(context, ActivityStreamDetails.class);
                                detailIntent.putExtra("post", post);
                                detailIntent.putExtra("position", position);
                                context.startActivity(detailIntent);
                                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });

                    } else if (post.isHasImg()) {
                        // Image cards show the photo, caption, author and like/comment row, and
                        // hide the poll, link and introduction sections.
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                        holder.progressBar.setVisibility(View.GONE);
                        holder.relLikeComment.setVisibility(View.VISIBLE);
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
                        // The caption was made visible above, so only an empty info changes it,
                        // hiding the text; otherwise the text is filled in.
                        if (post.getPhotoNewsFeed().getInfo().equalsIgnoreCase("")) {
                            holder.tvCaption.setVisibility(View.GONE);
                        } else {
                            holder.tvCaption.setText(post.getPhotoNewsFeed().getInfo());
                        }
                        holder.tvName.setText(post.getUser().getName());
                        // The photo comes from a fixed media base plus the image name stored on
                        // the post. The shadow drawable is passed as the loader's fallback.
                        String imageUrlPost = "http://media.example/user/" + post.getPhotoNewsFeed().getImage();
                        imageLoader.DisplayImage(imageUrlPost, holder.ivImage, false, new ProgressBar(context), false, R.drawable.shadow);
                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
                    }

                    // Attached for every post type after the branches: tapping the comment row
                    // opens the details screen with the post.
                    holder.linearComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            postionLikeClick = position;
                            Intent detailIntent = new Intent(context, ActivityStreamDetails.class);
                            detailIntent.putExtra("post", post);
                            context.startActivity(detailIntent);
                            context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    });

                    // The main image also opens details. The link, poll, DF and introduction
                    // branches hide this view.
                    holder.ivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            postionLikeClick = position;
                            Intent detailIntent = new Intent(context, ActivityStreamDetails.class);
                            detailIntent.putExtra("post", post);
                            context.startActivity(detailIntent);
                            context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    });
                    // Final copy of the holder for the handlers. Its like icon is handed to the
                    // request task, which makes the icon unclickable and then clickable again when
                    // the reply arrives.
                    final ViewHolder likeHolder = holder;
                    holder.ivLike.setTag(position);

                    // Optimistic toggle. The branch for the post's first true type flag, in the
                    // order DF, image, introduction, link, poll, selfie, video, flips isLikedBy
                    // and moves the count by one. It redraws the tint and label before the request
                    // is sent. Example: a liked post with "4" likes becomes unliked with "3
                    // Likes", and an UNLIKE request is sent. A non-numeric count throws here,
                    // outside onBindViewHolder's try. PostLikeStatusFeed handles the reply.
                    holder.ivLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            postionLikeClick = position;
                            String user_id = generalHelper.loadPreferences("logged_in_user_id");
                            if (post.isDF()) {
                                // Unlike path for DF posts: the heart is cleared and the count
                                // lowered before the request, and reaching 0 hides the label.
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
                                        // The post is passed so the reply handler can choose which
                                        // tab's listener to notify, and the icon so it can toggle
                                        // its clickability.
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, position).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                } else {
                                    // Like path: the heart turns red and the count rises, so "0"
                                    // becomes "1 Like".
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
                                        new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, position).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            } else if (post.isHasImg()) {
                                // Image posts follow the same steps on their PhotoNewsFeed model.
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
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, position).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }

                            } else if (post.isIntroduction()) {
                                // Introductions follow the same steps on their Introduction model;
                                // on a 200 reply the introduction and all tabs are told.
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
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, position).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            } else if (post.isLink()) {
                                // Link posts keep their like state on the MetaData object.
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
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, position).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }

                            } else if (post.isPoll()) {
                                // Polls keep their like state on the Poll object.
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
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, position).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            } else if (post.isVideo()) {
                                // Video posts follow the same steps on their VideoNewsFeed model.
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
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, position).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            }
                        }
                    });
                    // The same toggle, for taps on the like row around the icon. Both handlers
                    // read and write the same Post fields, so tapping either one flips the single
                    // shared state.
                    holder.linearLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postionLikeClick = position;
                            String user_id = generalHelper.loadPreferences("logged_in_user_id");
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
                                        // The icon, not this row, is passed to the task, so
                                        // clickability toggles on the heart whichever view was
                                        // tapped.
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, position).execute();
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
                                        new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, position).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            }
                        }
                    });
                    // Final copy of the position for the card handler.
                    final int cardPosition = position;
                    // Opens details for every type except link and poll posts; for those, a tap on
                    // the card body does nothing.
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            postionLikeClick = cardPosition;
                            if (!post.isLink()) {
                                if (!post.isPoll()) {
                                    Intent detailIntent = new Intent(context, ActivityStreamDetails.class);
                                    detailIntent.putExtra("post", post);
                                    context.startActivity(detailIntent);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            }
                        }
                    });
                    // Opens the bottom sheet with this post, the delete callback and the bound
                    // position. The cast needs the context to be a HomeActivity and throws
                    // ClassCastException otherwise.
                    final int menuPosition = position;
                    holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream, menuPosition, "feed");
                            optionsMenuFragment.show(((HomeActivity) context).getSupportFragmentManager(), optionsMenuFragment.getTag());
                        }
                    });
                    break;
                case LOADING:
                    // The loading row only needs its spinner shown.
                    holder.progressBarFeed.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, so a failing card stays partly bound instead
            // of taking down the list.
            e.printStackTrace();
        }
    }

    /**
     * Re-animates radio-option bars from a map of answer label to count. For each label it scans
     * the control map for a button whose text matches, ignoring case, and resets that bar to 0.
     * After 1 s it steps the bar up by one every 70 ms until it reaches the new share. Example: a
     * count of 2 out of 8 gives 25, reached in 25 ticks. Labels with no matching button are
     * skipped; if two buttons share a label, whichever the HashMap iterates first wins.
     */
    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> optionsControls, HashMap<String, Integer> options, int total) {
        for (final HashMap.Entry<String, Integer> entry : options.entrySet()) {
            // Same truncating share as in binding; a total of 0 gives NaN, which casts to 0.
            int value = (int) (((float) entry.getValue() / (float) total) * 100);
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
            if (bnp != null) {
                bnp.setProgress(0);
                // Copied to a final local so the timer's inner class can reach it.
                final NumberProgressBar progressBar = bnp;
                final Timer timer1 = new Timer();
                timer1.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar.getProgress() != value) {
                                    progressBar.incrementProgressBy(1);
                                } else {
                                    timer1.cancel();
                                }
                            }
                        });
                    }
                }, 1000, 70);
            }

        }
    }

    /**
     * Converts density-independent pixels using the screen density and rounds. At density 2.0,
     * 10dp is 20px; at 1.5, 5dp is 7.5, rounded to 8.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }


    /**
     * Counts every post, including the last one when it is shown as the loading row.
     */
    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Receives a new comment count from the details screen but applies nothing here, so comment
     * labels change only when cards rebind.
     */
    @Override
    public void updateCount(String commentCount) {
    }

    /**
     * Called from the details screen after a like change. Introductions are forwarded to the
     * introduction and all tabs, and every type triggers a full rebind so the cards reread the
     * post models.
     */
    @Override
    public void updateNewsFeedLike(Post postDeta, int position) {
        if (postDeta.isIntroduction()) {
            updateLikeCountIntro.updateBookmarkStatus(postDeta);
            updateLikeCountAll.updateBookmarkStatus(postDeta);
        }
        notifyDataSetChanged();
    }

    /**
     * Only sets the shared flag. The last row changes type the next time the adapter is notified,
     * and getItemCount is not affected.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    /**
     * Clears the shared flag; as with adding, the row reverts on the next notify.
     */
    public void removeLodinFooter() {
        isLoadingAdded = false;
    }

    /**
     * Fetches a link post's page through Volley and hands it to getMetaDataFromDocument. Failures
     * fall back in turn: a failure goes to a Jsoup fetch in MetaDataAsync, the next one to an
     * http-to-https retry, and a host that cannot be resolved stops the chain. The URL must
     * contain a dot, since the request tag is cut between its first and last dots; with no dot,
     * indexOf returns -1 and substring throws.
     */
    public void callThroughVolley(final ViewHolder viewHolder, final int pos) {
        final Post post = posts.get(pos);
        final String url = post.getMetaData().getUrl();
        // Pads the list so pos is a valid index: with size 2 and pos 4, three true entries fill
        // indexes 2, 3 and 4.
        while (isFirst.size() <= pos) {
            isFirst.add(true);
        }
        // Plain GET; the overrides below keep Volley's default params, body and headers.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers responses on the main thread, so parsing and the view updates it
                // triggers run there.
                Document d = Jsoup.parse(response);
                getMetaDataFromDocument(viewHolder, pos, d);
                isFirst.set(pos, false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Marked done on failure too, so the flag only says that a request for this index
                // has finished.
                isFirst.set(pos, false);
                boolean flag = false;
                if (error != null) {
                    if (error.getMessage() != null) {
                        // Volley error text is matched as lowercase substrings. "server error" and
                        // the general path below lead to the same fallback, while a host that
                        // cannot be resolved is only marked.
                        if (error.getMessage().toLowerCase().contains("server error")) {
                            // First failure: a Jsoup fetch of the same URL on a background thread,
                            // and the switch moves to the retry side.
                            if (flagCallJsoup) {
                                async = new MetaDataAsync(context, viewHolder, pos);
                                async.execute();
                                flagCallJsoup = false;
                            } else {
                                // retry once over https
                                if (count == 0) {
                                    count = 1;
                                    flagCallJsoup = true;
                                    String BASE_URL = url.replace("http://", "https://");
                                    posts.get(pos).getMetaData().setUrl(BASE_URL);
                                    // Queues a fresh request and returns at once, so count is set
                                    // back to 0 straight after.
                                    callThroughVolley(viewHolder, pos);
                                }
                                count = 0;
                            }
                            flag = true;
                        } else if (error.getMessage().toLowerCase().contains("no address associated with hostname")) {
                            // A host that cannot be resolved gets no fallback; the flag only keeps
                            // the general path below from running.
                            flag = true;
                        }
                    }
                    // Logged for every error before the general fallback is considered.
                    error.printStackTrace();
                    // Errors with no message, or with any other message, take the same fallback as
                    // a server error.
                    if (!flag) {
                        if (flagCallJsoup) {
                            async = new MetaDataAsync(context, viewHolder, pos);
                            async.execute();
                            flagCallJsoup = false;
                        } else {
                            if (count == 0) {
                                count = 1;
                                flagCallJsoup = true;
                                String BASE_URL = url.replace("http://", "https://");
                                posts.get(pos).getMetaData().setUrl(BASE_URL);
                                callThroughVolley(viewHolder, pos);
                            }
                            count = 0;
                        }
                    }
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return super.getBody();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }

            // Logs the status and headers, then decodes the body as UTF-8 whatever charset the
            // headers name. Java guarantees UTF-8 support, so the catch is not expected to run.
            // Cache headers are parsed from the same response so Volley can cache it.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                super.parseNetworkResponse(response);
                Log.e("Volley", "Status Code -> " + response.statusCode);
                for (Map.Entry<String, String> stringEntry : response.headers.entrySet()) {
                    Log.e("Volley", "Header : KEY -> " + stringEntry.getKey() + " " + "VALUE -> " + stringEntry.getValue());
                }
                String str = "";
                try {
                    str = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // The tag is the text from the first dot up to, but not including, the last dot. With only
        // one dot, both indexes are equal and the tag is empty.
        String s = url.substring(url.indexOf("."), url.lastIndexOf("."));
        stringRequest.setTag(s);
        // Cancels queued requests with the same tag before adding this one, so repeated binds for
        // one site keep only the newest fetch. Different posts whose URLs give the same tag also
        // cancel each other.
        queue.cancelAll(s);
        queue.add(stringRequest);
        queue.start();
        // The background stays transparent until a response sets an image or the fallback border
        // color.
        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    }

    /**
     * Reads a parsed page into the post's MetaData and the holder's views. Meta tags are scanned
     * in document order for an image and a description, and the page title fills the title. If no
     * image was found, an apple-itunes meta is used, with relative paths joined onto the post URL;
     * otherwise the preview shows the plain border color and imageURL becomes null. Taps on the
     * image and URL then open the post's URL as it was when parsing began.
     */
    public void getMetaDataFromDocument(final ViewHolder viewHolder, int pos, Document document) {
        if (document != null) {
            boolean flagImage = false;
            boolean flagDesc = false;
            Post post = posts.get(pos);
            String BASE_URL = post.getMetaData().getUrl();
            Elements links = document.select("link[rel=\"shortcut icon\"]");
            Elements links_icon = document.select("link[rel=\"icon\"]");
            document.select("[src]");
            Elements meta = document.select("meta[name=description]");
            Elements metaDc = document.select("meta[name=dc.description]");
            Elements metaApple = document.select("meta[name=apple-itunes]");
            Elements meta_og = document.select("meta");

            Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());
            String description = "";
            if (meta_og.size() > 0) {
                for (Element element : meta_og) {
                    // The parentheses make !flagImage guard only the name match. A property match
                    // loads and overwrites even after an image was found, so the last such tag in
                    // the page wins.
                    if (element.attr("property").contains("apple-itunes") || (element.attr("name").contains("apple-itunes") && !flagImage)) {
                        String src1 = element.attr("data-src");
                        if (src1.contains("http://") || src1.contains("https://")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(src1).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src1);
                            flagImage = true;
                        }
                    } else if (element.attr("property").contains("image") || (element.attr("name").contains("image") && !flagImage)) {
                        // Same grouping for "image" tags, read from content. Only URLs containing
                        // scheme text are loaded, resized to 250 by 250 and centered inside.
                        String src1 = element.attr("content");
                        if (src1.contains("http://") || src1.contains("https://")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(src1).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src1);
                            flagImage = true;
                        }
                    } else {
                        // Any other tag seen before an image is found resets the preview to the
                        // border color and clears imageURL; once an image is found these resets
                        // stop.
                        if (!flagImage) {
                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                            post.getMetaData().setImageURL(null);
                        }
                    }
                    // Any meta whose name contains "description" sets the description, so a later
                    // one overwrites an earlier one. Until the first such tag, other tags keep
                    // description empty and MetaData's description null.
                    if (element.attr("name").contains("description")) {
                        description = element.attr("content");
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
            // Used only when the loop found no description; reads the first plain or dc
            // description tag.
            if (!flagDesc) {
                if (meta.size() > 0) {
                    description = meta.get(0).attr("content");
                } else if (metaDc.size() > 0) {
                    Log.e("Async", "metaDc's size is " + metaDc.size());
                    description = metaDc.get(0).attr("content");
                }
            }
            // Jsoup returns an empty string for a page without a title, so the length check
            // decides visibility.
            if (document.title() != null && document.title().length() > 0) {
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(document.title());
                post.getMetaData().setTitle(document.title());
            } else {
                viewHolder.tvTitle.setVisibility(View.GONE);
            }
            // An empty description hides the label; a non-empty one is written to the post and
            // shown.
            if (description.isEmpty()) {
                viewHolder.tvDescription.setVisibility(View.GONE);
            } else {
                post.getMetaData().setDescription(description);
                viewHolder.tvDescription.setVisibility(View.VISIBLE);
                viewHolder.tvDescription.setText(description);
            }
            // The container is hidden only when both texts are hidden.
            if (viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE) {
                viewHolder.linearTitle.setVisibility(View.GONE);
            }
            // Fallback image: the first apple-itunes meta's data-src, stored on the post even when
            // it is relative.
            if (!flagImage) {
                if (metaApple.size() > 0) {
                    String url;
                    Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);
                    url = metaApple.get(0).attr("data-src");
                    post.getMetaData().setImageURL(url);
                    if (url.contains("http")) {
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context).load(url).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                    } else {
                        // Joins a relative path with one slash. A base ending in "news" plus
                        // "logo.png" gives the base, "/" and "logo.png"; a base ending in "/" is
                        // joined directly. An empty base throws StringIndexOutOfBoundsException in
                        // charAt.
                        if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                            url = BASE_URL + "/" + url;
                        } else {
                            url = BASE_URL + url;
                        }
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context).load(url).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                    }
                } else if (links.size() > 0) {
                    // With or without icon links the result is the same plain preview: no
                    // drawable, the border background and a null imageURL.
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
            // BASE_URL was read at the start, so both taps open the URL as stored when parsing
            // began, with no scheme added.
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

            // Stores the same object back at pos; its MetaData was already changed in place above.
            posts.set(pos, post);
        }
    }

    /**
     * Callback carrying the parts of a new post, one per model type plus the author. The
     * constructor takes the implementation from TabFragmentIntro.
     */
    public interface PostAppendInterfaceIntro {
        void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user);

    }

    /**
     * Blocking OkHttp POST of the user id, feed id and "LIKE" or "UNLIKE" to the like URL from
     * UtilityEventApp, so it must run off the main thread, as PostLikeStatusFeed does. Returns the
     * response body text, or "" when the call throws IOException.
     */
    private String postLikeStatusFeed(String userId, Post post, String isLike, int position) {
        String response = "";
        String idToSend = "";
        // The feed id comes from the first true type flag in the order DF, image, introduction,
        // link, poll. Image and poll ids come from get_id, the others from getId.
        if (post.isDF()) {
            idToSend = post.getDfNewsFeed().getId();
        } else if (post.isHasImg()) {
            idToSend = post.getPhotoNewsFeed().get_id();
        } else if (post.isIntroduction()) {
            idToSend = post.getIntroduction().getId();
        } else if (post.isLink()) {
            idToSend = post.getMetaData().getId();
        } else if (post.isPoll()) {
            idToSend = post.getPoll().get_id();
        }
        RequestBody body = new FormBody.Builder()
                .add("user_id", userId)
                .add("feedId", idToSend)
                .add("isLike", isLike)
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url(UtilityEventApp.URL_POST_LIKE_FEED)
                .build();
        try {
            String jsonData = client.newCall(request).execute().body().string();
            response = jsonData;
            Log.e("Response Body", response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Records position as the last selection, unchecks the given button, and checks it again only
     * when position equals tag. After the call, the button is checked exactly when the two match.
     */
    private void onRadioPollSelect(AppCompatRadioButton appCompatRadioButton, Poll poll, int position, boolean booleanSelect, int tag) {
        perviouslyRadio = position;
        appCompatRadioButton.setChecked(false);
        System.out.println("previous == " + perviouslyRadio);
        if (position == tag) {
            appCompatRadioButton.setChecked(true);
        }
    }

    /**
     * Blocking POST of one checkbox vote. The user id sent is read from the logged_in_user_id
     * preference at call time, and vote carries "YES" or "NO". Returns the body, or "" on
     * IOException.
     */
    private String postVotePollCheckbox(String responseType, String user_id, String feedId, String optionId, String isVoted) {
        String response = "";
        RequestBody requestBody = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("responseType", responseType)
                .add("feedId", feedId)
                .add("optionId", optionId)
                .add("vote", isVoted)
                .build();
        Request request = new Request.Builder()
                .url(urlServerToCateVotePoll)
                .post(requestBody)
                .build();
        try {
            response = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Keeps one radio checked per poll and sends the change; pos is the button's id, which equals
     * its answer index. On a check, every other button is unchecked, which re-enters this method
     * with isChecked false and only unchecks again. Then the previous vote's option id is found
     * and a vote request is sent with the previous and new option ids.
     */
    private void radioButtonSelection(Poll poll, int pos, boolean isChecked, final AppCompatRadioButton[] appCompatRadioButton) {
        String previousString = "";
        if (isChecked) {
            perviouslyRadio = pos;
            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                if (appCompatRadioButton[i] != null && i != pos) {
                    appCompatRadioButton[i].setChecked(false);
                }
            }
            // Re-asserts the chosen button after the others were cleared; it is already checked,
            // so no listener fires.
            if (appCompatRadioButton[perviouslyRadio] != null) {
                appCompatRadioButton[perviouslyRadio].setChecked(true);
            }
            // The loop stops at the first answer flagged "1", and each answer before it writes
            // "0", so no voted answer gives "0". Flags 0, 1, 0 give the id of the second answer.
            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                if (poll.getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                    previousString = poll.getPollAnsArray().get(i).get_id().toString();
                    break;
                } else {
                    previousString = "0";
                }
            }
            if (InternetReachability.hasConnection(context)) {
                // The new option id comes from perviouslyRadio, which was just set to pos.
                new PostVotePollRadioAsync(poll, "RADIO", poll.get_id(), "YES", previousString, poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(context);
            }
            Toast.makeText(context, "Position -- " + previousString + " " + poll.getPollAnsArray().get(perviouslyRadio).getOption(), Toast.LENGTH_LONG).show();
        } else {
            // An uncheck only makes sure the button is off; no request is sent.
            if (appCompatRadioButton[pos] != null) {
                appCompatRadioButton[pos].setChecked(false);
            }
        }
    }

    /**
     * Blocking POST of a radio vote with both the previous and the current option ids; the user id
     * comes from the same preference. Returns the body, or "" on IOException.
     */
    private String postVotePollRadio(String responseType, String feedId, String isVoted, String previousOptionId, String currentOptionId, String vote) {
        String response = "";
        RequestBody requestBody = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("responseType", responseType)
                .add("feedId", feedId)
                .add("vote", isVoted)
                .add("previousOptionId", previousOptionId)
                .add("currentOptionId", currentOptionId)
                .build();
        Request request = new Request.Builder()
                .url(urlServerToCateVotePoll)
                .post(requestBody)
                .build();
        try {
            response = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Told about a post whose like state changed, so another tab can update its copy.
     */
    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);
    }

    /**
     * Carries a post whose comment count changed.
     */
    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }

    /**
     * Told which poll and option changed after a checkbox vote reply.
     */
    public interface UpdateVotePollCheckbox {
        void updateVotePollCheckbox(Poll poll, String optionId);
    }

    /**
     * Told which poll and option were chosen after a radio vote reply.
     */
    public interface UpdateVotePollRadio {
        void updateVotePollRadio(Poll poll, String optionId);
    }

    /**
     * Sends one checkbox vote off the main thread and applies the reply to the poll model.
     * position is the answer's index in the poll's answer list.
     */
    private class PostVotePollCheckBox extends AsyncTask<String, String, String> {
        private String responseType;
        private String user_id;
        private String feedId;
        private String optionId;
        private String voted;
        private Poll poll;
        private int position;

        public PostVotePollCheckBox(String responseType, String user_id, String feedId, String optionId, String voted, Poll poll, int position) {
            this.responseType = responseType;
            this.user_id = user_id;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Any exception leaves the response null.
            String response = null;
            try {
                response = postVotePollCheckbox(responseType, user_id, feedId, optionId, voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            System.out.println("Result ++ " + s);
            try {
                // A "VOTE" value in "updating" raises this answer's count and marks it voted; any
                // other value lowers it and clears the mark. Example: count "4" becomes "5" on
                // VOTE and "3" otherwise. A reply without "updating" changes nothing.
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("updating")) {
                    if (jsonObject.getString("updating").equalsIgnoreCase("VOTE")) {
                        poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                        poll.getPollAnsArray().get(position).setIsVoted("1");
                        if (updateVotePollCheckbox != null) updateVotePollCheckbox.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        if (updateVotePollCheckboxAll != null) updateVotePollCheckboxAll.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        // The rebind rebuilds the poll rows, so the bars animate again to the new
                        // shares.
                        notifyDataSetChanged();
                    } else {
                        poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) - 1));
                        poll.getPollAnsArray().get(position).setIsVoted("0");
                        if (updateVotePollCheckbox != null) updateVotePollCheckbox.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        if (updateVotePollCheckboxAll != null) updateVotePollCheckboxAll.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a radio vote off the main thread; on reply, only the chosen answer changes locally.
     */
    private class PostVotePollRadioAsync extends AsyncTask<String, String, String> {
        private String responseType;
        private String feedId;
        private String isVoted;
        private String previousOptionId;
        private String currentOptionId;
        private String voted;
        private int position;
        private Poll poll;

        public PostVotePollRadioAsync(Poll poll, String responseType, String feedId, String isVoted, String previousOptionId, String currentOptionId, String voted, int position) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.isVoted = isVoted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... strings) {
            String response = null;
            try {
                // Any exception is ignored and leaves the response null.
                response = postVotePollRadio(responseType, feedId, isVoted, previousOptionId, currentOptionId, voted);
            } catch (Exception ignore) {
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            System.out.println("Response in radio == " + s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("updating")) {
                    if (jsonObject.getString("updating").equalsIgnoreCase("VOTE")) {
                        // Only a "VOTE" reply raises the chosen answer's count by one and marks it
                        // voted.
                        poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                        poll.getPollAnsArray().get(position).setIsVoted("1");
                    }
                }
                // The listener and rebind run whether or not the reply said VOTE, as long as it
                // parsed.
                if (updateVotePollRadio != null) updateVotePollRadio.updateVotePollRadio(poll, poll.getPollAnsArray().get(position).get_id());
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a like or unlike off the main thread. The post and icon are kept so the reply can
     * notify the right tab listeners and re-enable the icon.
     */
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {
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
        protected String doInBackground(String... strings) {
            String response = null;
            try {
                response = postLikeStatusFeed(userId, post, isLike, position);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null response means the request threw; nothing more happens, and the card keeps
            // its local change.
            if (s != null) {
                System.out.println("Something is happening === " + s);
                try {
                    JSONObject Jobject = new JSONObject(s);
                    if (Jobject.has("status")) {
                        // The status must be the int 200 for the listeners to run; the icon is
                        // unclickable while they are notified.
                        if (Jobject.getInt("status") == 200) {
                            imageView.setClickable(false);
                            if (Jobject.has("message")) {
                                // "LIKE" and any other message run the same notifications: the tab
                                // listener for the post's type when it is set, then the all-tab
                                // listener, then a full rebind.
                                if (Jobject.getString("message").equalsIgnoreCase("LIKE")) {
                                    if (post.isDF()) {
                                        if (updateLikeCountDF != null) updateLikeCountDF.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isHasImg()) {
                                        if (updateLikeCountImage != null) updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction()) {
                                        updateLikeCountIntro.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isLink()) {
                                        if (updateLikeCountLink != null) updateLikeCountLink.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isPoll()) {
                                        if (updateLikeCountPoll != null) updateLikeCountPoll.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    if (post.isDF()) {
                                        if (updateLikeCountDF != null) updateLikeCountDF.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isHasImg()) {
                                        if (updateLikeCountImage != null) updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction()) {
                                        updateLikeCountIntro.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isLink()) {
                                        if (updateLikeCountLink != null) updateLikeCountLink.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isPoll()) {
                                        if (updateLikeCountPoll != null) updateLikeCountPoll.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        }
                        // Re-enabled whenever the reply carries a status, even a non-200 one.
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
        int pos;
        ViewHolder viewHolder;
        Post post;
        String BASE_URL;

        /**
         * The post and its URL are read when the task is created, on the calling thread, so a
         * later URL change does not affect this fetch.
         */
        public MetaDataAsync(Context context, ViewHolder viewHolder, int pos) {
            this.context = context;
            this.viewHolder = viewHolder;
            this.post = posts.get(pos);
            this.BASE_URL = post.getMetaData().getUrl();
            this.pos = pos;
        }

        @Override
        protected Document doInBackground(Void... voids) {
            Document document = null;
            try {
                // Blocking connect and GET; an IOException leaves the document null.
                document = Jsoup.connect(BASE_URL).get();
                return document;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        /**
         * Runs on the main thread, so the view updates below are allowed.
         */
        @Override
        protected void onPostExecute(Document document) {
            super.onPostExecute(document);
            // A failed fetch changes nothing, and the card keeps its earlier preview.
            if (document != null) {
                boolean flagImage = false;
                boolean flagDesc = false;
                Elements links = document.select("link[rel=\"shortcut icon\"]");
                Elements links_icon = document.select("link[rel=\"icon\"]");
                document.select("[src]");
                Elements meta = document.select("meta[name=description]");
                Elements metaDc = document.select("meta[name=dc.description]");
                Elements metaApple = document.select("meta[name=apple-itunes]");
                Elements meta_og = document.select("meta");
                Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());
                String description = "";
                if (meta_og.size() > 0) {
                    for (Element element : meta_og) {
                        // Same tag rules as the Volley path: a property match overrides earlier
                        // images, and a name match applies only until one is found.
                        if (element.attr("property").contains("apple-itunes") || (element.attr("name").contains("apple-itunes") && !flagImage)) {
                            String src1 = element.attr("data-src");
                            if (src1.contains("http://") || src1.contains("https://")) {
                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context).load(src1).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(src1);
                                flagImage = true;
                            }
                        } else if (element.attr("property").contains("image") || (element.attr("name").contains("image") && !flagImage)) {
                            String src1 = element.attr("content");
                            if (src1.contains("http://") || src1.contains("https://")) {
                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context).load(src1).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(src1);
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
                        if (element.attr("name").contains("description")) {
                            description = element.attr("content");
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
                if (!flagDesc) {
                    if (meta.size() > 0) {
                        description = meta.get(0).attr("content");
                    } else if (metaDc.size() > 0) {
                        Log.e("Async", "metaDc's size is " + metaDc.size());
                        description = metaDc.get(0).attr("content");
                    }
                }
                if (document.title() != null && document.title().length() > 0) {
                    viewHolder.tvTitle.setVisibility(View.VISIBLE);
                    viewHolder.tvTitle.setText(document.title());
                    post.getMetaData().setTitle(document.title());
                } else {
                    viewHolder.tvTitle.setVisibility(View.GONE);
                }
                if (description.isEmpty()) {
                    viewHolder.tvDescription.setVisibility(View.GONE);
                } else {
                    post.getMetaData().setDescription(description);
                    viewHolder.tvDescription.setVisibility(View.VISIBLE);
                    viewHolder.tvDescription.setText(description);
                }
                if (viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE) {
                    viewHolder.linearTitle.setVisibility(View.GONE);
                }
                if (!flagImage) {
                    if (metaApple.size() > 0) {
                        String url;
                        Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);
                        url = metaApple.get(0).attr("data-src");
                        post.getMetaData().setImageURL(url);
                        if (url.contains("http")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(url).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        } else {
                            // Same relative-path join as the Volley path; an empty base URL throws
                            // in charAt.
                            if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                                url = BASE_URL + "/" + url;
                            } else {
                                url = BASE_URL + url;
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
                    } else {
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
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(i);
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(i);
                        }
                    }
                });
                viewHolder.tvUrl.setOnClickListener(new View.OnClickListener() {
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
                // Writes the same post object back at its index.
                posts.set(pos, post);
            }
        }
    }

    /**
     * Holds the card's views and poll state. Both layouts go through this constructor, so views
     * absent from a layout come back null from findViewById; only the ITEM path uses the card
     * views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        CardView cardView;
        ProgressBar progressBar;
        ProgressBar progressBarFeed;
        TextView tvName, tvDesignation, tvCaption;

        TextView tvTime, textSwitcherLikes, tvComment, tvLinkIntroduction, tvPollQuestion;
        TextView tvTitle, tvDescription, tvLookingFor;
        ImageView ivImage, ivImageCenter, ivLinkImageBkg;
        ImageView ivLike, ivComment, ivOptionsMenu;
        ImageView ivSponsorImage;
        CircularImageView ivProfileImage;
        CircularImageView ivProfilePost;
        RelativeLayout linearBottom;
        LinearLayout linearMiddle, linearCaption;
        LinearLayout linearWritePost, linearImg;
        LinearLayout linearBorderIntro, linearIntroduction, linearComment, linearTitle, linearPoll, linearBordorLink, linearLike, linearLinkImg, linearProfile;
        TextView tvUrl;
        LinearLayout linearOption;
        boolean bolLike = true;
        boolean bolMsg = false;
        int position = 0;
        int total_likes = 2;
        int total_comments = 0;
        LinearLayout linearPollOptions;
        RelativeLayout relLikeComment;
        ArrayList<AppCompatRadioButton> pollOptions;
        ArrayList<AppCompatCheckBox> pollOptionCheck;
        /**
         * Map from each radio option to its bar; updatePollProgress searches it by button text.
         */
        HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
        AppCompatRadioButton previousSelection = null;
        int selectedRadioButtonID = -1;
        HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;

        /**
         * Looks up every view once per holder; onBindViewHolder only changes their content and
         * visibility.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            cardView = (CardView) view.findViewById(R.id.cardview);
            progressBarFeed = (ProgressBar) view.findViewById(R.id.progressBarFeed);
            pollOptions = new ArrayList<>();
            pollOptionCheck = new ArrayList<>();
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            // The spinners are tinted with the event_color preference, parsed by Color.parseColor.
            // A malformed value throws, and onCreateViewHolder's catch then returns null.
            if (progressBar != null) {
                progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            }
            if (progressBarFeed != null) {
                progressBarFeed.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            }
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDesignation = (TextView) view.findViewById(R.id.tvDesignation);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvLinkIntroduction = (TextView) view.findViewById(R.id.tvLinkIntroduction);
            ivOptionsMenu = (ImageView) view.findViewById(R.id.ivOptionsMenu);
            ivLinkImageBkg = (ImageView) view.findViewById(R.id.ivLinkImageBkg);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            linearIntroduction = (LinearLayout) view.findViewById(R.id.linearIntroduction);
            tvLookingFor = (TextView) view.findViewById(R.id.tvLookingFor);
            linearProfile = (LinearLayout) view.findViewById(R.id.linearProfile);
            linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);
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
            linearOption = (LinearLayout) view.findViewById(R.id.linearOption);
            ivImageCenter = (ImageView) view.findViewById(R.id.imageMain);
            ivLike = (ImageView) view.findViewById(R.id.imgLike);
            ivComment = (ImageView) view.findViewById(R.id.imgComment);
            ivSponsorImage = (ImageView) view.findViewById(R.id.sponsorImage);
            ivProfileImage = (CircularImageView) view.findViewById(R.id.profileImage);
            ivProfilePost = (CircularImageView) view.findViewById(R.id.ivProfilePost);
            // The profile photo starts hidden and the sponsor image shown; each bind branch sets
            // them again.
            if (ivProfileImage != null) {
                ivProfileImage.setVisibility(View.GONE);
            }
            // Looked up by an id from another package's R class, not this app's.
            ivImage = (ImageView) view.findViewById(com.facebook.R.id.image);
            if (ivSponsorImage != null) {
                ivSponsorImage.setVisibility(View.VISIBLE);
            }
            linearBottom = (RelativeLayout) view.findViewById(R.id.linearBottom);
            linearMiddle = (LinearLayout) view.findViewById(R.id.linearMiddle);
            linearPoll = (LinearLayout) view.findViewById(R.id.linearPoll);
            linearLinkImg = (LinearLayout) view.findViewById(R.id.linearLinkImg);
            linearBorderIntro = (LinearLayout) view.findViewById(R.id.linearBorderIntro);
            linearBordorLink = (LinearLayout) view.findViewById(R.id.linearBordorLink);
            linearImg = (LinearLayout) view.findViewById(R.id.linearImg);
        }

    }
}
