/*
 * Binds a list of Post objects to a RecyclerView. Item rows are filled in only for selfie posts,
 * and the row at the last index shows a spinner while the static loading flag is set. A like tap
 * changes the Post and its label at once, then sends the change from an AsyncTask over OkHttp; a
 * status 200 reply passes the post to the listeners held in fields and redraws the whole list.
 * Link previews are fetched with Volley, or with Jsoup as a fallback, parsed by Jsoup, and their
 * title, description and image URL are written back into the post's MetaData. The constructor sets
 * the two static callback handles to the newest instance, and poll helpers post votes and adjust
 * option counts locally.
 */
package com.zenbetra.activityStream;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.welvemex.social.HomeActivity;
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
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.squareup.picasso.Callback;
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

public class ActivityStreamRecyclerViewAdapterSelfie extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterSelfie.ViewHolder> implements ActivityStreamDetails.updateCommentCount, ActivityStreamDetails.NewsFeedLikeUpdate {
    // Flag to decide the loading if true then show and if false hide
    public static boolean isLoadingAdded = false;
    /**
     * These static handles point at whichever adapter was constructed last, because the
     * constructor assigns this to them; a callback arriving through them reaches that instance
     * only.
     */
    public static ActivityStreamDetails.NewsFeedLikeUpdate newsFeedLikeUpdate;
    public static ActivityStreamDetails.updateCommentCount updateCommentCount;
    public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";
    /**
     * Read once in the constructor from the layout manager and kept in a static field, so each new
     * adapter overwrites the value left by the previous one.
     */
    private static int firstVisibleInListview;
    /**
     * View type codes: getItemViewType returns one of these, and both onCreateViewHolder and
     * onBindViewHolder switch on the same two values.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Millisecond units used by getTimeAgo; DAY_MILLIS is 86,400,000, which still fits in an int,
     * and the divisions in getTimeAgo are done on a long diff.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private Activity context;
    private LinearLayoutManager layoutManager;
    /**
     * Held by reference, not copied, so deletions, metadata writes and like changes made here are
     * seen by whoever supplied the list, and the reverse.
     */
    private ArrayList<Post> posts;
    /**
     * Together with count, this drives the retry order in callThroughVolley's error listener: true
     * means the next failure starts a direct Jsoup fetch, false means the next failure retries
     * Volley with an https URL.
     */
    private boolean flagCallJsoup = true;
    private boolean isRunning = false;
    /**
     * Created lazily on the first link fetch and reused afterwards, so all link previews share one
     * Volley queue.
     */
    private RequestQueue queue;
    private int count = 0;
    private int lastPosition = -1;
    /**
     * Like listeners. After a like reply, onPostExecute calls the listener for the post's type and
     * then updateLikeCountAll; only the Selfie and All fields are assigned, from static fields of
     * the tab fragments, in the constructor.
     */
    private UpdateLikeCount updateLikeCountAll;
    private UpdateLikeCount updateLikeCountSelfie;
    private PostAppendInterfaceSelfie postAppendInterfaceSelfie;
    private UpdateLikeCount updateLikeCountImage;
    private UpdateLikeCount updateLikeCountDF;
    private UpdateLikeCount updateLikeCountIntro;
    private UpdateLikeCount updateLikeCountLink;
    private UpdateLikeCount updateLikeCountPoll;
    /**
     * Poll vote listeners, called from the vote AsyncTasks once a reply has been applied to the
     * Poll model.
     */
    private UpdateVotePollRadio updateVotePollRadio;
    private UpdateVotePollCheckbox updateVotePollCheckbox;
    private UpdateVotePollCheckbox updateVotePollCheckboxAll;
    private GeneralHelper generalHelper;
    private BottomSheetOptionsMenuFragment optionsMenuFragment;
    /**
     * Position of the row whose like, comment, image or card was tapped most recently; each of
     * those click handlers writes it before doing anything else.
     */
    private int postionLikeClick;
    private DeleteFeedSelfie deleteFeedSelfie;
    private ImageLoader imageLoader;
    /**
     * One flag per adapter position for link fetches; callThroughVolley pads the list with true up
     * to the requested position, and both Volley callbacks set that position to false.
     */
    private ArrayList<Boolean> isFirst;
    /**
     * Shared by the blocking like and vote posts, which are called from AsyncTask background
     * threads.
     */
    private OkHttpClient client;
    private int MAX_OPTIONS = 5;
    private String urlToView = "";
    /**
     * Eighteen colour resource ids: the first five differ and every later entry repeats the
     * primary colour.
     */
    private int[] poll_Colors = new int[]{
            R.color.colorPrimary,
            android.R.color.holo_orange_light,
            android.R.color.holo_green_light,
            android.R.color.holo_red_light,
            android.R.color.holo_blue_light,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary


    };
    /**
     * Index of the poll option chosen last; both onRadioPollSelect and radioButtonSelection
     * overwrite it, and radioButtonSelection then uses it to pick the option id to send.
     */
    private int perviouslyRadio;
    private String urlToLikeFeed = "http://feeds.demo-events.example/api/likes/create";
    /**
     * Both postVotePollCheckbox and postVotePollRadio post to this same endpoint; the form field
     * responseType tells the two apart.
     */
    private String urlServerToCateVotePoll = "http://feeds.demo-events.example/api/polls/vote";
    /**
     * Holds the most recent MetaDataAsync started by the Volley error listener; a new fallback
     * replaces the reference.
     */
    private MetaDataAsync async;
    private int totalSizeForRatio = 0;
    /**
     * Passed to the options bottom sheet so the sheet can report the result of a delete. Only a
     * "200" status for a selfie post changes anything here; a successful delete of any other post
     * type does nothing, and any other status shows the server's message in a long toast.
     */
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String status, int position, Post post, String msg) {
            if (status.equalsIgnoreCase("200")) {
                if (post.isSelfie()) {
                    // The item is removed before the All tab's listener is told, so position must
                    // still be the index of this post in posts; a shifted index would remove a
                    // different post.
                    posts.remove(position);
                    deleteFeedSelfie.deleteFeedSelfie(post, position);
                    if (optionsMenuFragment != null) {
                        optionsMenuFragment.dismiss();
                    }
                    // A full refresh rather than an item-removed notice, so every visible row is
                    // bound again and picks up its new adapter position.
                    notifyDataSetChanged();
                }
            } else {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Wires this adapter to the tab fragments by copying their static listener fields at
     * construction time; if those fields are still null then, the copies stay null, because later
     * changes to the statics are not picked up. The layout manager must be non-null, and
     * findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no rows are laid out
     * yet.
     */
    public ActivityStreamRecyclerViewAdapterSelfie(Activity context, ArrayList<Post> posts, LinearLayoutManager layoutManager) {
        this.context = context;
        this.posts = posts;
        this.layoutManager = layoutManager;
        this.client = new OkHttpClient();
        client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
        // Static fields assigned through this, so any caller using the static handles now reaches
        // this instance rather than an older adapter.
        this.newsFeedLikeUpdate = this;
        this.updateCommentCount = this;
        this.updateLikeCountSelfie = TabFragmentSelfie.updateLikeCountSelfie;
        this.updateLikeCountAll = TabFragmentAll.updateLikeCountSelfie;
        this.deleteFeedSelfie = TabFragmentAll.deleteFeedSelfie;
        this.postAppendInterfaceSelfie = TabFragmentSelfie.postAppendInterfaceSelfie;
        // Created before any ViewHolder exists, because the ViewHolder constructor reads the event
        // colour through this helper.
        this.generalHelper = new GeneralHelper(context);
        firstVisibleInListview = layoutManager.findFirstVisibleItemPosition();
        imageLoader = new ImageLoader(context);
        System.out.println("Initial View -> " + firstVisibleInListview);
        isFirst = new ArrayList<>();
    }

    /**
     * Turns a creation time into a short label. Values below 10^12 are taken as seconds and scaled
     * to milliseconds, e.g. 1,600,000,000 becomes 1,600,000,000,000. Future or non-positive times
     * return null. Worked cases: a 45-minute diff gives "45m"; exactly 50 minutes (3,000,000 ms)
     * fails the under-50 test and gives "1h"; 3 hours gives "3h"; 29 days gives "29d"; 60 days
     * gives 60/30 = "2mo".
     */
    private String getTimeAgo(long time) {
        String timeSet = null;
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // A creation time slightly ahead of the device clock also lands here, and the caller then
        // passes null to setText, which leaves the time label empty.
        if (time > now || time <= 0) {
            return null;
        }

        // TODO: localize
        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            timeSet = "just now";

        } else if (diff < 2 * MINUTE_MILLIS) {
            timeSet = "1m";
        } else if (diff < 50 * MINUTE_MILLIS) {
            timeSet = diff / MINUTE_MILLIS + "m";
        } else if (diff < 90 * MINUTE_MILLIS) {
            timeSet = "1h";
        } else if (diff < 24 * HOUR_MILLIS) {
            timeSet = diff / HOUR_MILLIS + "h";
        } else if (diff < 48 * HOUR_MILLIS) {
            timeSet = "1d";
        } else if (diff < 2592030000L) {
            timeSet = diff / DAY_MILLIS + "d";
        } else if (diff / DAY_MILLIS / 30 == 1) {
            timeSet = diff / DAY_MILLIS / 30 + "mo";
        } else {
            timeSet = diff / DAY_MILLIS / 30 + "mo";
        }

        return timeSet;
    }

    /**
     * Inflates the feed card for ITEM and the spinner layout for LOADING; both are wrapped in the
     * same ViewHolder class, whose lookups simply return null for views missing from the layout.
     * Any other view type returns null.
     */
    @Override
    public ActivityStreamRecyclerViewAdapterSelfie.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActivityStreamRecyclerViewAdapterSelfie.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                View view = LayoutInflater.from(context).inflate(R.layout.activity_stream_item, parent, false);
                viewHolder = new ActivityStreamRecyclerViewAdapterSelfie.ViewHolder(view);
                break;
            case LOADING:
                view = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar_feed, parent, false);
                viewHolder = new ActivityStreamRecyclerViewAdapterSelfie.ViewHolder(view);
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

    @Override
    public int getItemViewType(int position) {
        // The loading row takes over the last index of posts instead of adding a row, since
        // getItemCount returns posts.size(); while the flag is set, the post at the last index is
        // drawn as a spinner. With an empty list, size minus one is -1, so no position matches.
        return (position == posts.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * For a post row it resets the recycled views, sets card margins, shows the write-post bar on
     * the first row, fills in content for selfie posts only, and then attaches the comment, image,
     * like, card and options click handlers for every post type. For the loading row it only shows
     * the spinner.
     */
    @Override
    public void onBindViewHolder(final ActivityStreamRecyclerViewAdapterSelfie.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case ITEM:
                // The adapter position is read from the holder rather than taken from the
                // parameter, and all handlers below capture it; binding relies on that position
                // being resolved, since -1 would make posts.get fail.
                holder.position = holder.getAdapterPosition();
                final int finalPosition3 = holder.getAdapterPosition();
                // Recycled holders may still show another post's preview image, so the centre
                // image is cleared to a transparent background before anything else is drawn.
                holder.ivImageCenter.setImageDrawable(null);
                holder.ivImageCenter.setBackground(null);
                holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

                final Post post = posts.get(finalPosition3);
                // The first card gets a 10dp top margin and the write-post bar; later cards get
                // 5dp and the bar is hidden. Both branches set the value, so a recycled holder
                // never keeps a margin from its earlier position. On a density of 2.0, 10dp
                // becomes 20 px.
                if (finalPosition3 == 0) {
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

                // Tapping the write-post bar starts StartStream; only the first row shows the bar,
                // but the listener is attached on every bind.
                holder.linearWritePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, StartStream.class);
                        context.startActivity(i);
                    }
                });

                // The signed-in user's picture is loaded only when the stored profile value is
                // non-empty, and Picasso falls back to the default picture if the load fails.
                if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                    String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                    Picasso.with(context)
                            .load(urlPath)
                            .error(R.drawable.default_profile_pic)
                            .into(holder.ivProfilePost);
                }

                // Only the final card gets a 10dp bottom margin; every other card is reset to zero
                // so a holder reused from the end loses its extra space.
                if (finalPosition3 == posts.size() - 1) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                    layoutParams.bottomMargin = dpToPx(10);
                    holder.cardView.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                    layoutParams.bottomMargin = dpToPx(0);
                    holder.cardView.setLayoutParams(layoutParams);
                }

                // Only selfie posts have their content filled in; for any other type this whole
                // block is skipped and the row's views keep whatever a previous bind left in them.
                if (post.isSelfie()) {
                    // The options menu shows only when the stored user id matches the post
                    // author's id, ignoring case, since deleting is offered through that menu.
                    if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                        holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivOptionsMenu.setVisibility(View.GONE);
                    }

                    // A new radio-to-progress-bar map per bind, so poll controls from a post
                    // previously bound to this holder are not carried over.
                    holder.pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
                    // This sets every section a selfie card uses to visible and hides the intro,
                    // link and looking-for parts, because a recycled holder may have shown any of
                    // them.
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


                    // The server flags a post liked by the current user with "1"; the heart is
                    // tinted red for it, and the tint is removed for any other value so a recycled
                    // heart is not left red.
                    if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                    } else {
                        holder.ivLike.setColorFilter(null);
                    }
                    holder.tvName.setVisibility(View.VISIBLE);

                    if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                        holder.tvDesignation.setVisibility(View.VISIBLE);
                        holder.tvDesignation.setText(post.getUser().getDesignation());
                    } else {
                        holder.tvDesignation.setVisibility(View.GONE);
                    }

                    holder.linearPoll.setVisibility(View.GONE);
                    holder.linearLinkImg.setVisibility(View.GONE);
                    holder.linearBordorLink.setVisibility(View.GONE);
                    holder.tvDescription.setVisibility(View.GONE);
                    holder.linearTitle.setVisibility(View.GONE);
                    holder.ivSponsorImage.setVisibility(View.GONE);
                    holder.linearTitle.setVisibility(View.GONE);
                    int likes;
                    // An empty count leaves the label as it was set above; a number hides it at 0,
                    // shows "1 Like" at 1 and "5 Likes" at 5. The string must be numeric, since
                    // Integer.valueOf throws NumberFormatException otherwise.
                    if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                        likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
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

                    // The comment label follows the same rule as likes, reusing the likes
                    // variable: "0" hides it, "1" gives "1 Comment", "3" gives "3 Comments".
                    if (!post.getSelfieNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                        likes = Integer.valueOf(post.getSelfieNewsFeed().getCommentCount());
                        if (likes == 0) {
                            holder.tvComment.setVisibility(View.GONE);
                        } else {
                            holder.tvComment.setVisibility(View.VISIBLE);
                            if (likes <= 1) {
                                holder.tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comment");
                            } else {
                                holder.tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comments");
                            }
                        }
                    }


                    if (!post.getSelfieNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                        // createdAt must parse as a long; getTimeAgo then decides whether it is in
                        // seconds or milliseconds.
                        holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getSelfieNewsFeed().getCreatedAt())));
                    }

                    // An empty caption hides the caption view; otherwise the text is set, and the
                    // view is visible because of the reset above.
                    if (post.getSelfieNewsFeed().getInfo().equalsIgnoreCase(""))
                        holder.tvCaption.setVisibility(View.GONE);
                    else
                        holder.tvCaption.setText(post.getSelfieNewsFeed().getInfo());

                    holder.tvName.setText(post.getUser().getName());
                    if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                        holder.tvDesignation.setVisibility(View.VISIBLE);
                        holder.tvDesignation.setText(post.getUser().getDesignation());
                    } else
                        holder.tvDesignation.setVisibility(View.GONE);

                    // Getting bitmap for the image through url->
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    holder.linearImg.setLayoutParams(layoutParams);
                    // The image address is a fixed base with the post's thumb path appended
                    // directly, with no separator added.
                    final String url1 = "http://event-media.example/user/";
                    String imageUrl = url1 + post.getSelfieNewsFeed().getThumb();
                    // The spinner over the image is hidden on both success and error, so a failed
                    // load shows the shadow drawable without a spinner that never stops.
                    Picasso.with(context)
                            .load(imageUrl)
                            .error(R.drawable.shadow)
                            .placeholder(R.drawable.shadow)
                            .into(holder.ivImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.progressBarImage.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    holder.progressBarImage.setVisibility(View.GONE);
                                }
                            });
                    String imageUrlPoster = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                    // The author picture goes through the app's own ImageLoader with the default
                    // picture as fallback; a fresh ProgressBar is passed, which is not attached to
                    // the row.
                    imageLoader.DisplayImage(imageUrlPoster, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
                }

                // Opens the detail screen with the position and the post as extras and plays a
                // slide transition; the position is also recorded so a later like update from the
                // detail screen can refer back to this row.
                holder.linearComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityStreamRecyclerViewAdapterSelfie.this.postionLikeClick = finalPosition3;
                        Intent i = new Intent(context, ActivityStreamDetails.class);
                        i.putExtra("position", finalPosition3);
                        i.putExtra("post", post);
                        context.startActivity(i);
                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                });

                final int finalPosition1 = finalPosition3;
                // The main image opens the same detail screen as the comment area, with the same
                // extras and transition.
                holder.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityStreamRecyclerViewAdapterSelfie.this.postionLikeClick = finalPosition1;
                        Intent i = new Intent(context, ActivityStreamDetails.class);
                        i.putExtra("position", finalPosition1);
                        i.putExtra("post", post);
                        context.startActivity(i);
                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                });

                final ViewHolder holderFinal = holder;
                // The heart keeps its row position as a tag in addition to the value captured by
                // the handler.
                holder.ivLike.setTag(finalPosition3);
                final int finalPosition = finalPosition3;
                // Toggles the like for the tapped post. Flags are checked in the order DF, image,
                // introduction, link, poll, selfie, video, and the first true one decides which
                // model is read and changed. A liked post is unliked (tint cleared, "0", count
                // minus one, request "UNLIKE"); otherwise it is liked (red, "1", count plus one,
                // "LIKE"). The model and label change before the server replies.
                holder.ivLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityStreamRecyclerViewAdapterSelfie.this.postionLikeClick = finalPosition;
                        String user_id = generalHelper.loadPreferences("logged_in_user_id");
                        if (post.isDF()) {
                            if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                // The connection is checked first, so offline the post, tint and
                                // label stay as they were and only the connection error message is
                                // shown.
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getDfNewsFeed().setIsLikedBy("0");
                                    int totalLikes;
                                    // The stored count is parsed, changed by one and written back
                                    // as a string. Example: "3" becomes "2" and the label reads "2
                                    // Likes"; "1" becomes "0" and the label is hidden by the check
                                    // below.
                                    totalLikes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    post.getDfNewsFeed().setLikes(String.valueOf(totalLikes - 1));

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

                                    // The request runs on an AsyncTask because postLikeStatusFeed
                                    // makes a blocking OkHttp call; the heart view and position go
                                    // with it so the reply handler can use them.
                                    new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            } else {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                    post.getDfNewsFeed().setIsLikedBy("1");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    post.getDfNewsFeed().setLikes(String.valueOf(totalLikes + 1));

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

                                    new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else if (post.isHasImg()) {
                            if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getPhotoNewsFeed().setIsLikedBy("0");

                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    post.getPhotoNewsFeed().setLikes(String.valueOf(totalLikes - 1));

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

                                    new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            } else {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                    post.getPhotoNewsFeed().setIsLikedBy("1");

                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    post.getPhotoNewsFeed().setLikes(String.valueOf(totalLikes + 1));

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

                                    new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else if (post.isIntroduction()) {
                            if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getIntroduction().setIsLikedBy("0");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getIntroduction().getLikes());
                                    post.getIntroduction().setLikes(String.valueOf(totalLikes - 1));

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

                                    new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            } else {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                    post.getIntroduction().setIsLikedBy("1");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getIntroduction().getLikes());
                                    post.getIntroduction().setLikes(String.valueOf(totalLikes + 1));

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

                                    new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else if (post.isLink()) {
                            if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getMetaData().setIsLikedBy("0");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getMetaData().getLikes());
                                    post.getMetaData().setLikes(String.valueOf(totalLikes - 1));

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

                                    new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            } else {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                    post.getMetaData().setIsLikedBy("1");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getMetaData().getLikes());
                                    post.getMetaData().setLikes(String.valueOf(totalLikes + 1));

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

                                    new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else if (post.isPoll()) {
                            if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getPoll().setIsLikedBy("0");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getPoll().getLikes());
                                    post.getPoll().setLikes(String.valueOf(totalLikes - 1));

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

                                    new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            } else {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                    post.getPoll().setIsLikedBy("1");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getPoll().getLikes());
                                    post.getPoll().setLikes(String.valueOf(totalLikes + 1));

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

                                    new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else if (post.isSelfie()) {
                            if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                holder.ivLike.setColorFilter(null);
                                post.getSelfieNewsFeed().setIsLikedBy("0");
                                int totalLikes;
                                totalLikes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                post.getSelfieNewsFeed().setLikes(String.valueOf(totalLikes - 1));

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

                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                    post.getSelfieNewsFeed().setLikes(String.valueOf(totalLikes + 1));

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

                                    new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else if (post.isVideo()) {
                            if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getVideoNewsFeed().setIsLikedBy("0");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    post.getVideoNewsFeed().setLikes(String.valueOf(totalLikes - 1));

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

                                    new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            } else {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                    post.getVideoNewsFeed().setIsLikedBy("1");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    post.getVideoNewsFeed().setLikes(String.valueOf(totalLikes + 1));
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

                                    new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    }
                });

                // Same toggle as the heart's handler, attached to the whole like area, so either
                // target likes or unlikes; a change to one handler has to be made in the other as
                // well.
                holder.linearLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ActivityStreamRecyclerViewAdapterSelfie.this.postionLikeClick = finalPosition;
                        String user_id = generalHelper.loadPreferences("logged_in_user_id");
                        if (post.isDF()) {
                            if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getDfNewsFeed().setIsLikedBy("0");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    post.getDfNewsFeed().setLikes(String.valueOf(totalLikes - 1));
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

                                    new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            } else {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                    post.getDfNewsFeed().setIsLikedBy("1");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    post.getDfNewsFeed().setLikes(String.valueOf(totalLikes + 1));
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

                                    new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else if (post.isHasImg()) {
                            if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getPhotoNewsFeed().setIsLikedBy("0");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    post.getPhotoNewsFeed().setLikes(String.valueOf(totalLikes - 1));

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

                                    new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            } else {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                    post.getPhotoNewsFeed().setIsLikedBy("1");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    post.getPhotoNewsFeed().setLikes(String.valueOf(totalLikes + 1));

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

                                    new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else if (post.isIntroduction()) {
                            if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getIntroduction().setIsLikedBy("0");

                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getIntroduction().getLikes());
                                    post.getIntroduction().setLikes(String.valueOf(totalLikes - 1));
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

                                    new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            } else {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                    post.getIntroduction().setIsLikedBy("1");

                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getIntroduction().getLikes());
                                    post.getIntroduction().setLikes(String.valueOf(totalLikes + 1));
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

                                    new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else if (post.isLink()) {
                            if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getMetaData().setIsLikedBy("0");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getMetaData().getLikes());
                                    post.getMetaData().setLikes(String.valueOf(totalLikes - 1));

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

                                    new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            } else {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                    post.getMetaData().setIsLikedBy("1");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getMetaData().getLikes());
                                    post.getMetaData().setLikes(String.valueOf(totalLikes + 1));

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

                                    new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else if (post.isPoll()) {
                            if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getPoll().setIsLikedBy("0");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getPoll().getLikes());
                                    post.getPoll().setLikes(String.valueOf(totalLikes - 1));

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

                                    new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            } else {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                    post.getPoll().setIsLikedBy("1");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getPoll().getLikes());
                                    post.getPoll().setLikes(String.valueOf(totalLikes + 1));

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

                                    new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else if (post.isSelfie()) {
                            if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                holder.ivLike.setColorFilter(null);
                                post.getSelfieNewsFeed().setIsLikedBy("0");
                                int totalLikes;
                                totalLikes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                post.getSelfieNewsFeed().setLikes(String.valueOf(totalLikes - 1));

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
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                    post.getSelfieNewsFeed().setLikes(String.valueOf(totalLikes + 1));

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
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else if (post.isVideo()) {
                            if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getVideoNewsFeed().setIsLikedBy("0");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    post.getVideoNewsFeed().setLikes(String.valueOf(totalLikes - 1));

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

                                    new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            } else {
                                if (InternetReachability.hasConnection(context)) {
                                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                    post.getVideoNewsFeed().setIsLikedBy("1");
                                    int totalLikes;
                                    totalLikes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    post.getVideoNewsFeed().setLikes(String.valueOf(totalLikes + 1));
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

                                    new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition)
                                            .execute();
                                } else
                                    InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    }
                });

                // Tapping the card opens the detail screen for every type except link and poll
                // posts, which get no response to a card tap here.
                final int finalPosition4 = finalPosition3;
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityStreamRecyclerViewAdapterSelfie.this.postionLikeClick = finalPosition4;
                        if (!post.isLink() && !post.isPoll()) {
                            Intent i = new Intent(context, ActivityStreamDetails.class);
                            i.putExtra("position", finalPosition4);
                            i.putExtra("post", post);
                            context.startActivity(i);
                            context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    }
                });

                final int finalPosition2 = finalPosition3;
                // Opens the bottom sheet menu for this post with the delete callback and the
                // "feed" label. The context is cast to HomeActivity to reach its fragment manager,
                // so this adapter has to be hosted in that activity or the tap throws
                // ClassCastException.
                holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream, finalPosition2, "feed");
                        optionsMenuFragment.show(((HomeActivity) context).getSupportFragmentManager(), optionsMenuFragment.getTag());
                    }
                });
                break;

            // Loading rows use the spinner layout, so only the spinner is touched; the item views
            // are null in that holder.
            case LOADING:
                holder.progressBarFeed.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * For each option count, it computes a whole percentage of total and finds the progress bar
     * whose radio button text equals the option key, ignoring case. That bar is reset to 0, then
     * stepped by one every 70 ms after a one-second delay until it reaches the value. Example: 3
     * votes of 8 gives 37.5, cast to 37, which takes about 2.6 s after the delay. total should be
     * above zero.
     */
    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> optionsControls, HashMap<String, Integer> options, int total) {
        Iterator it = options.entrySet().iterator();
        while (it.hasNext()) {
            NumberProgressBar bnp = null;
            Map.Entry pair = (Map.Entry) it.next();
            // The float division keeps the fraction before scaling, so 1 of 3 gives 33 rather than
            // 0 as integer division would.
            int value = (int) (((float) (((Integer) pair.getValue()).intValue()) / (float) total) * 100);
            Set<Map.Entry<AppCompatRadioButton, NumberProgressBar>> set = optionsControls.entrySet();
            Iterator<Map.Entry<AppCompatRadioButton, NumberProgressBar>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<AppCompatRadioButton, NumberProgressBar> item = iterator.next();
                // Matching is by visible button text against the map key, so two options with the
                // same text share the first bar found, and an option with no matching button is
                // skipped.
                if (item.getKey().getText().toString().equalsIgnoreCase(pair.getKey().toString())) {
                    bnp = item.getValue();
                    break;
                }
            }

            if (bnp != null) {
                bnp.setProgress(0);
                final NumberProgressBar progressBar = bnp;
                final Timer timer1 = new Timer();
                // Each matched option gets its own Timer; the step runs on the UI thread because
                // progress bars must be changed there, and each timer cancels itself once its bar
                // equals the target.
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
     * Rounds dp times the screen density; for example, 5dp at a density of 2.75 is 13.75, rounded
     * to 14 px.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /* ViewHolder for each item inflated */
    class ViewHolder extends RecyclerView.ViewHolder {
        // Variables for each element in a row
        boolean bolLike = true;
        boolean bolMsg = false;
        int total_likes = 2;
        int total_comments = 0;
        int position = 0;
        View view;
        CircularImageView ivProfilePost;
        TextView tvComment;
        /**
         * progressBarFeed is found only in the loading layout and the other views only in the item
         * layout, so in each holder the views of the other layout are null.
         */
        ProgressBar progressBar, progressBarFeed;
        TextView tvName;
        TextView tvUrl;
        TextView tvTime;
        TextView tvLinkIntroduction;
        CircularImageView ivProfileImage;
        ImageView ivImage, ivSponsorImage;
        ImageView ivLike, ivComment, ivImageCenter, ivOptionsMenu, ivLinkImageBkg;
        TextView textSwitcherLikes, tvPollQuestion;
        TextView tvDescription, tvTitle;
        LinearLayout linearPollOptions, linearLinkImg;
        TextView tvLookingFor;
        LinearLayout linearProfile, linearImg;
        LinearLayout linearWritePost;
        LinearLayout linearCaption;
        CardView cardView;
        TextView tvCaption, tvDesignation;
        LinearLayout linearIntroduction, linearTitle;
        ProgressBar progressBarImage;
        RelativeLayout linearBottom, relLikeComment;
        LinearLayout linearMiddle;
        LinearLayout linearPoll, linearBordorLink, linearBorderIntro;
        AppCompatRadioButton previousSelection = null;
        /**
         * Poll selection state kept per holder: the last chosen radio button and its view id, with
         * -1 meaning none.
         */
        int selectedRadioButtonID = -1;
        LinearLayout linearComment, linearLike;
        ArrayList<AppCompatRadioButton> pollOptions;
        ArrayList<AppCompatCheckBox> pollOptionCheck;
        HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
        HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;

        /**
         * Looks up every view of both layouts by id; views absent from the inflated layout stay
         * null, so item code must not run on a loading holder. The spinners are tinted with the
         * stored event colour, which must be a string that Color.parseColor accepts, or
         * construction throws IllegalArgumentException.
         */
        public ViewHolder(View v) {
            super(v);
            this.view = v;
            progressBarFeed = (ProgressBar) v.findViewById(R.id.progressBarFeed);
            cardView = (CardView) v.findViewById(R.id.cardview);
            pollOptions = new ArrayList<>();
            pollOptionCheck = new ArrayList<>();
            this.pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
            this.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<AppCompatCheckBox, NumberProgressBar>();
            this.progressBar = (ProgressBar) v.findViewById(R.id.progress);
            if (progressBar != null)
                progressBar.getIndeterminateDrawable()
                        .setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            if (progressBarFeed != null)
                progressBarFeed.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            this.tvDescription = (TextView) v.findViewById(R.id.tvDescription);
            this.tvName = (TextView) v.findViewById(R.id.tvName);
            this.tvDesignation = (TextView) v.findViewById(R.id.tvDesignation);
            this.tvTime = (TextView) v.findViewById(R.id.tvTime);
            this.tvLinkIntroduction = (TextView) v.findViewById(R.id.tvLinkIntroduction);
            this.ivOptionsMenu = (ImageView) v.findViewById(R.id.ivOptionsMenu);
            this.ivLinkImageBkg = (ImageView) v.findViewById(R.id.ivLinkImageBkg);
            this.tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            this.linearIntroduction = (LinearLayout) v.findViewById(R.id.linearIntroduction);
            this.tvLookingFor = (TextView) v.findViewById(R.id.tvLookingFor);
            this.linearProfile = (LinearLayout) v.findViewById(R.id.linearProfile);
            this.linearWritePost = (LinearLayout) v.findViewById(R.id.linearWritePost);
            this.ivProfilePost = (CircularImageView) v.findViewById(R.id.ivProfilePost);
            this.tvComment = (TextView) v.findViewById(R.id.tvComment);
            this.tvUrl = (TextView) v.findViewById(R.id.tvUrl);
            this.linearCaption = (LinearLayout) v.findViewById(R.id.linearCaption);
            this.tvCaption = (TextView) v.findViewById(R.id.tvCaption);
            this.linearTitle = (LinearLayout) v.findViewById(R.id.linearTitle);
            this.linearComment = (LinearLayout) v.findViewById(R.id.linearComment);
            this.linearLike = (LinearLayout) v.findViewById(R.id.linearLike);
            this.tvPollQuestion = (TextView) v.findViewById(R.id.tvPollQuestion);
            this.textSwitcherLikes = (TextView) v.findViewById(R.id.tsLikesCounter);
            this.linearPollOptions = (LinearLayout) v.findViewById(R.id.linearPollOptions);
            this.relLikeComment = (RelativeLayout) v.findViewById(R.id.relLikeComment);
            this.ivImageCenter = (ImageView) v.findViewById(R.id.imageMain);
            this.ivLike = (ImageView) v.findViewById(R.id.imgLike);
            this.ivComment = (ImageView) v.findViewById(R.id.imgComment);
            this.ivSponsorImage = (ImageView) v.findViewById(R.id.sponsorImage);
            this.ivProfileImage = (CircularImageView) v.findViewById(R.id.profileImage);
            this.progressBarImage = (ProgressBar) v.findViewById(R.id.progressBarImage);
            // Animates the image spinner's progress from 0 to 300 over four seconds, slowing near
            // the end; it starts as soon as the holder is built, not when an image load begins.
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBarImage, "progress", 0, 300);
            animation.setDuration(4000); //in milliseconds
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();

            // The author picture starts hidden in each new holder; the selfie bind shows it.
            if (ivProfileImage != null)
                ivProfileImage.setVisibility(View.GONE);

            if (ivSponsorImage != null)
                ivSponsorImage.setVisibility(View.VISIBLE);

            this.ivImage = (ImageView) v.findViewById(R.id.image);
            this.linearBottom = (RelativeLayout) v.findViewById(R.id.linearBottom);
            this.linearMiddle = (LinearLayout) v.findViewById(R.id.linearMiddle);
            this.linearPoll = (LinearLayout) v.findViewById(R.id.linearPoll);
            this.linearLinkImg = (LinearLayout) v.findViewById(R.id.linearLinkImg);
            this.linearBorderIntro = (LinearLayout) v.findViewById(R.id.linearBorderIntro);
            this.linearBordorLink = (LinearLayout) v.findViewById(R.id.linearBordorLink);
            this.linearImg = (LinearLayout) v.findViewById(R.id.linearImg);
        }
    }

    /**
     * Callback told about a successfully deleted selfie with its former position; the constructor
     * takes it from TabFragmentAll.
     */
    public interface DeleteFeedSelfie {
        void deleteFeedSelfie(Post post, int position);
    }

    /**
     * Comment count updates from the detail screen are accepted and ignored by this adapter.
     */
    @Override
    public void updateCount(String commentCount) {
    }

    /**
     * Called from the detail screen through the static handle. Selfie posts are passed to both the
     * Selfie and All tab listeners, and the list is redrawn for any post type so the changed like
     * state shows.
     */
    @Override
    public void updateNewsFeedLike(Post postDeta, int position) {
        if (postDeta.isSelfie()) {
            updateLikeCountSelfie.updateBookmarkStatus(postDeta);
            updateLikeCountAll.updateBookmarkStatus(postDeta);
        }
        notifyDataSetChanged();
    }


    /**
     * Only sets the shared flag; the caller must refresh the list for the spinner row to appear or
     * disappear.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    public void removeLodinFooter() {
        isLoadingAdded = false;
    }

    /**
     * Fetches a link post's page and fills its preview. The isFirst list is first filled up to
     * pos, since both callbacks call set(pos, ...).
     */
    public void callThroughVolley(final ViewHolder viewHolder, final int pos) {
        while (isFirst.size() <= pos) {
            isFirst.add(true);
        }
        final Post post = posts.get(pos);
        // The page address comes from the post's MetaData, which the error listener may rewrite to
        // https before retrying.
        String url = post.getMetaData().getUrl();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw HTML is parsed into a Jsoup Document and handed to the same extraction
                // used on the fallback path, which writes into this holder's views.
                Document d = Jsoup.parse(response);
                getMetaDataFromDocument(viewHolder, pos, d);
                isFirst.set(pos, false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isFirst.set(pos, false);
                boolean flag = false;
                if (error != null) {
                    if (error.getMessage() != null) {
                        if (error.getMessage().toLowerCase().contains("server error")) {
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

                                // callThroughVolley only queues the request, so count is back to 0
                                // before the retry's reply arrives.
                                count = 0;
                            }
                            flag = true;
                        } else if (error.getMessage().toLowerCase().contains("no address associated with hostname")) {
                            flag = true;
                        }
                    }
                    error.printStackTrace();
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

            // Logs the status code and every response header, then decodes the body as UTF-8
            // whatever charset the server declares; if UTF-8 were unsupported the body would stay
            // an empty string. Cache headers are kept for Volley's cache.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                super.parseNetworkResponse(response);
                Log.e("Volley", "Status Code -> " + response.statusCode);
                for (Map.Entry<String, String> stringEntry : response.headers.entrySet()) {
                    Log.e("Volley", "Header : KEY -> " + stringEntry.getKey() + " VALUE -> " + stringEntry.getValue());
                }
                String s = "";
                try {
                    s = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return Response.success(s, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        String s = url.substring(url.indexOf("."), url.lastIndexOf("."));
        stringRequest.setTag(s);
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        // Cancelling by tag leaves only the newest request for a given tag in the queue, so two
        // link posts whose tags match cancel each other's pending fetch.
        queue.cancelAll(s);
        queue.add(stringRequest);
        queue.start();
        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    }

    /**
     * Scans every meta tag once, taking an absolute image URL from an apple-itunes data-src or
     * from a tag whose property or name contains "image", and a description from a name containing
     * "description". It then fills the title and description views, tries the first apple-itunes
     * tag as a fallback image, and otherwise shows a plain bordered background. Both click targets
     * open the post's URL. A null document changes nothing.
     */
    public void getMetaDataFromDocument(ViewHolder viewHolder, int pos, Document document) {
        if (document != null) {
            boolean flagImage = false;
            boolean flagDesc = false;
            final Post post = posts.get(pos);
            final String BASE_URL = post.getMetaData().getUrl();
            // Shortcut-icon and icon links are only counted; each of their branches below clears
            // the image the same way as having no image at all.
            Elements links = document.select("link[rel=\"shortcut icon\"]");
            Elements links_icon = document.select("link[rel=\"icon\"]");
            document.select("[src]");
            Elements meta = document.select("meta[name=description]");
            Elements metaDc = document.select("meta[name=dc.description]");
            Elements metaApple = document.select("meta[name=apple-itunes]");
            Elements meta_og = document.select("meta");
            Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());
            String src;
            String description = "";
            if (meta_og.size() > 0) {
                for (Element metaTag : meta_og) {
                    if (metaTag.attr("property").contains("apple-itunes") || metaTag.attr("name").contains("apple-itunes") && !flagImage) {
                        src = metaTag.attr("data-src");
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
                    } else if (metaTag.attr("property").contains("image") || metaTag.attr("name").contains("image") && !flagImage) {
                        src = metaTag.attr("content");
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
                        // A tag matching neither image rule clears the preview only while no image
                        // has been found, so once an image is set, later unrelated tags leave it
                        // alone.
                        if (!flagImage) {
                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                            post.getMetaData().setImageURL(null);
                        }
                    }
                    // Each tag whose name contains "description" overwrites the value, so the last
                    // such tag in document order wins; until the first one is found, other tags
                    // keep resetting the stored description to null.
                    if (metaTag.attr("name").contains("description")) {
                        description = metaTag.attr("content");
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

            // With no description from the scan, the first standard description tag is tried and
            // then the Dublin Core one; if neither exists the string stays empty and the view is
            // hidden.
            if (!flagDesc) {
                if (meta.size() > 0) {
                    description = meta.get(0).attr("content");
                } else {
                    if (metaDc.size() > 0) {
                        Log.e("Async", "metaDc's size is " + metaDc.size());
                        description = metaDc.get(0).attr("content");
                    }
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

            // The title block is hidden only when both texts are hidden; it is never set back to
            // visible here, so that is left to whatever binds the row.
            if (viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE) {
                viewHolder.linearTitle.setVisibility(View.GONE);
            }

            // With no image found in the scan, the first apple-itunes tag's data-src is stored and
            // loaded. An address containing "http" is used as is; anything else is joined to the
            // page URL with a single slash, so a base ending in /blog plus img/a.png gives
            // .../blog/img/a.png.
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
                        String href;
                        // The page URL must be non-empty, since charAt(length - 1) throws on an
                        // empty string.
                        if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                            href = BASE_URL + "/" + url;
                        } else {
                            href = BASE_URL + url;
                        }
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context)
                                .load(href)
                                .resize(250, 250)
                                .centerInside()
                                .into(viewHolder.ivImageCenter);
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

            // Both the image and the URL label open the page URL captured at the start of this
            // method in an external viewer with ACTION_VIEW.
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
            // Writes the same Post object back into its slot; the edits above were already made on
            // that shared object.
            posts.set(pos, post);
        }
    }

    /**
     * Sends a like or unlike in the background and, on a reply with status 200, passes the post to
     * the listener for its type and to updateLikeCountAll, then redraws the list. The model was
     * already changed on tap, so the reply does not touch like state. A missing status, unparsable
     * text or a null result leaves the list as it is.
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
        protected String doInBackground(String... params) {
            String s = null;
            try {
                // Any exception from the network call is logged and turned into a null result,
                // which onPostExecute skips.
                s = postLikeStatusFeed(userId, post, isLike, position);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return s;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null) {
                System.out.println("Something is happening === " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The heart is made clickable again whenever the reply has a status key,
                    // whether or not the status is 200.
                    if (jsonObject.has("status")) {
                        if (jsonObject.getInt("status") == 200) {
                            imageView.setClickable(false);
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            if (jsonData.has("isLike")) {
                                // Both outcomes of isLike make the same listener calls, since the
                                // listeners receive the post already updated on tap.
                                if (jsonData.getString("isLike").equalsIgnoreCase("1")) {
                                    if (post.isDF()) {
                                        updateLikeCountDF.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isHasImg()) {
                                        updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isSelfie()) {
                                        updateLikeCountSelfie.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction()) {
                                        updateLikeCountIntro.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isLink()) {
                                        updateLikeCountLink.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isPoll()) {
                                        updateLikeCountPoll.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    if (post.isDF()) {
                                        updateLikeCountDF.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isHasImg()) {
                                        updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isSelfie()) {
                                        updateLikeCountSelfie.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction()) {
                                        updateLikeCountIntro.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isLink()) {
                                        updateLikeCountLink.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isPoll()) {
                                        updateLikeCountPoll.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        }
                        imageView.setClickable(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Picks the feed id by the same flag order as the tap handler and posts user_id, feedId and
     * isLike as a form. A post matching none of the flags, such as a video post, is sent with an
     * empty feedId. This call blocks, so it runs off the main thread through PostLikeStatusFeed;
     * an IOException returns an empty string.
     */
    private String postLikeStatusFeed(String userId, Post post, String isLike, int position) {
        String responseBody = "";
        String feedId = "";

        if (post.isDF())
            feedId = post.getDfNewsFeed().getId();
        else if (post.isHasImg())
            feedId = post.getPhotoNewsFeed().get_id();
        else if (post.isSelfie())
            feedId = post.getSelfieNewsFeed().get_id();
        else if (post.isIntroduction())
            feedId = post.getIntroduction().getId();
        else if (post.isLink())
            feedId = post.getMetaData().getId();
        else if (post.isPoll())
            feedId = post.getPoll().get_id();
        else if (post.isSelfie())
            feedId = post.getSelfieNewsFeed().get_id();

        RequestBody body = new FormBody.Builder()
                .add("user_id", userId)
                .add("feedId", feedId)
                .add("isLike", isLike)
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url(UtilityEventApp.URL_POST_LIKE_FEED)
                .build();
        try {
            responseBody = client.newCall(request).execute().body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Records the option as the last chosen, unchecks the button, and checks it again only when
     * position equals tag. Example: position 2 with tag 2 ends checked; position 2 with tag 3 ends
     * unchecked.
     */
    private void onRadioPollSelect(AppCompatRadioButton appCompatRadioButton, Poll poll, int position, boolean booleanSelect, int tag) {
        perviouslyRadio = position;
        appCompatRadioButton.setChecked(false);
        System.out.println("previous == " + perviouslyRadio);
        if (position == tag)
            appCompatRadioButton.setChecked(true);
    }

    /**
     * Posts a checkbox vote as a form; the user id sent is read from preferences at call time. It
     * blocks on the network, so it is called from PostVotePollCheckBox's background thread, and a
     * failed call returns an empty string.
     */
    private String postVotePollCheckbox(String responseType, String userId, String feedId, String optionId, String voted) {
        String responseBody = "";
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("responseType", responseType)
                .add("feedId", feedId)
                .add("optionId", optionId)
                .add("vote", voted)
                .build();
        Request request = new Request.Builder()
                .url(urlServerToCateVotePoll)
                .post(body)
                .build();
        try {
            responseBody = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * On a check, the index is recorded, every button is unchecked and the chosen one checked, the
     * id of the option already voted is found, and the vote is sent with both ids. The button
     * array must be at least as long as the poll's answer list. An uncheck only clears that
     * button.
     */
    private void radioButtonSelection(Poll poll, int currentIndex, boolean isChecked, AppCompatRadioButton[] appCompatRadioButton) {
        String previousToSend = "";
        if (isChecked) {
            perviouslyRadio = currentIndex;

            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                if (appCompatRadioButton[i] != null) {
                    appCompatRadioButton[i].setChecked(false);
                }
            }

            if (appCompatRadioButton[perviouslyRadio] != null) {
                appCompatRadioButton[perviouslyRadio].setChecked(true);
            }

            // The first option marked "1" gives previousToSend; with none marked it ends as "0".
            // Example: options A (0), B (1), C (0) and a tap on C send B's id as previous and C's
            // id as current.
            for (int j = 0; j < poll.getPollAnsArray().size(); j++) {
                if (poll.getPollAnsArray().get(j).getIsVoted().equalsIgnoreCase("1")) {
                    previousToSend = poll.getPollAnsArray().get(j).get_id().toString();
                    break;
                } else
                    previousToSend = "0";
            }

            if (InternetReachability.hasConnection(context))
                new PostVotePollRadioAsync(poll, "RADIO", poll.get_id(), "YES", previousToSend, poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio)
                        .execute();
            else
                InternetReachability.showConnectionErrorMessage(context);

            // A toast shows the previous option id and the chosen option's text after every
            // checked selection, even when offline.
            Toast.makeText(context, "Position -- " + previousToSend + " " + poll.getPollAnsArray().get(perviouslyRadio).getOption(), Toast.LENGTH_LONG).show();
        } else {
            if (appCompatRadioButton[currentIndex] != null)
                appCompatRadioButton[currentIndex].setChecked(false);
        }
    }

    /**
     * Posts a radio vote with the previous and current option ids so the server can move the vote;
     * the user id comes from preferences. It blocks, so it runs inside PostVotePollRadioAsync, and
     * a failed call returns an empty string.
     */
    private String postVotePollRadio(String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted) {
        String responseBody = "";
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("responseType", responseType)
                .add("feedId", feedId)
                .add("vote", voted)
                .add("previousOptionId", previousOptionId)
                .add("currentOptionId", currentOptionId)
                .build();
        Request request = new Request.Builder()
                .url(urlServerToCateVotePoll)
                .post(body)
                .build();
        try {
            responseBody = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Callback with one argument per post kind plus the author; the constructor takes the
     * implementation from TabFragmentSelfie.
     */
    public interface PostAppendInterfaceSelfie {
        public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user);
    }

    /**
     * Sends a radio vote in the background; once the reply arrives, the chosen option's count may
     * be incremented locally before listeners are told and the list is redrawn.
     */
    private class PostVotePollRadioAsync extends AsyncTask<String, String, String> {
        private String optionId;
        private String responseType;
        private String feedId;
        private String voted;
        private String previousOptionId;
        private String currentOptionId;
        private String isVoted;
        private Poll poll;
        private int position;

        public PostVotePollRadioAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted, int position) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
        }


        @Override
        protected String doInBackground(String... strings) {
            String s = null;
            try {
                // Any exception is swallowed and the result stays null.
                s = postVotePollRadio(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted);
            } catch (Exception e) {
            }
            return s;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Response in radio == " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("updating")) {
                    // Only an "updating" value of "VOTE" changes the model: the option's count
                    // string goes up by one ("4" becomes "5") and it is marked voted. The listener
                    // call and redraw happen either way.
                    if (jsonObject.getString("updating").equalsIgnoreCase("VOTE")) {
                        poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                        poll.getPollAnsArray().get(position).setIsVoted("1");
                    }
                }
                updateVotePollRadio.updateVotePollRadio(poll, poll.getPollAnsArray().get(position).get_id());
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a checkbox vote or unvote in the background and applies the server's answer to the
     * chosen option's count.
     */
    private class PostVotePollCheckBox extends AsyncTask<String, String, String> {
        private String responseType;
        private String userId;
        private String feedId;
        private String optionId;
        private String voted;
        private Poll poll;
        private int position;

        public PostVotePollCheckBox(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = null;
            try {
                result = postVotePollCheckbox(responseType, userId, feedId, optionId, voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Result ++ " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("updating")) {
                    // "VOTE" adds one and marks the option voted; any other "updating" value
                    // subtracts one and clears it, so "5" becomes "4". Both listeners are told and
                    // the list is redrawn. Without an "updating" key nothing changes.
                    if (jsonObject.getString("updating").equalsIgnoreCase("VOTE")) {
                        poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                        poll.getPollAnsArray().get(position).setIsVoted("1");
                        updateVotePollCheckbox.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        updateVotePollCheckboxAll.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        notifyDataSetChanged();
                    } else {
                        poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) - 1));
                        poll.getPollAnsArray().get(position).setIsVoted("0");
                        updateVotePollCheckbox.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        updateVotePollCheckboxAll.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the post whose like state changed; the like reply handler and updateNewsFeedLike
     * call it.
     */
    public interface UpdateLikeCount {
        public void updateBookmarkStatus(Post post);
    }

    public interface UpdateVotePollRadio {
        public void updateVotePollRadio(Poll poll, String optionId);
    }

    public interface UpdateVotePollCheckbox {
        public void updateVotePollCheckbox(Poll poll, String optionId);
    }

    public interface UpdateCommentCount {
        public void updateCommentCount(Post post);
    }

    public class MetaDataAsync extends AsyncTask<Void, Void, Document> {

        Context context;
        Post post;
        ViewHolder viewHolder;
        String BASE_URL;
        int pos;

        /**
         * Post and URL are captured at construction, so an https rewrite made later by the Volley
         * retry does not change the address this task fetches.
         */
        public MetaDataAsync(Context context, ViewHolder holder, int pos) {
            this.context = context;
            viewHolder = holder;
            post = posts.get(pos);
            BASE_URL = post.getMetaData().getUrl();
            this.pos = pos;
        }

        @Override
        protected Document doInBackground(Void... voids) {
            Document doc = null;
            try {
                // A network or HTTP failure is logged and yields null, which onPostExecute
                // ignores, leaving the row untouched.
                doc = Jsoup.connect(BASE_URL).get();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return doc;
        }

        @Override
        protected void onPostExecute(Document document) {
            super.onPostExecute(document);
            if (document != null) {
                String url;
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
                String src;
                String description = "";
                // Same single pass as in getMetaDataFromDocument: the first absolute image URL
                // found sets the preview, unrelated tags clear it until then, and the last tag
                // with a description name supplies the description.
                if (meta_og.size() > 0) {
                    for (Element metaTag : meta_og) {
                        if (metaTag.attr("property").contains("apple-itunes") || metaTag.attr("name").contains("apple-itunes") && !flagImage) {
                            src = metaTag.attr("data-src");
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
                        } else if (metaTag.attr("property").contains("image") || metaTag.attr("name").contains("image") && !flagImage) {
                            src = metaTag.attr("content");
                            if (src.contains("http://") || src.contains("https://")) {
                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context)
                                        .load(src)
                                        .resize(250, 250)
                                        .centerInside()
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
                        if (metaTag.attr("name").contains("description")) {
                            description = metaTag.attr("content");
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
                    } else {
                        if (metaDc.size() > 0) {
                            Log.e("Async", "metaDc's size is " + metaDc.size());
                            description = metaDc.get(0).attr("content");
                        }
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

                // Fallback image from the first apple-itunes tag, joined to the captured base URL
                // when it has no "http"; icon links and missing tags all leave the bordered empty
                // background.
                if (!flagImage) {
                    if (metaApple.size() > 0) {
                        Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);
                        url = metaApple.get(0).attr("data-src");
                        post.getMetaData().setImageURL(url);
                        if (url.contains("http")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context)
                                    .load(url)
                                    .resize(250, 250)
                                    .centerInside()
                                    .into(viewHolder.ivImageCenter);
                        } else {
                            String href;
                            if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                                href = BASE_URL + "/" + url;
                            } else {
                                href = BASE_URL + url;
                            }
                            Picasso.with(context)
                                    .load(href)
                                    .resize(250, 250)
                                    .centerInside()
                                    .into(viewHolder.ivImageCenter);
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
                // Puts the same edited Post back into its slot, so the fetched title, description
                // and image URL stay in the shared list for later binds.
                posts.set(pos, post);
            }
        }
    }
}
