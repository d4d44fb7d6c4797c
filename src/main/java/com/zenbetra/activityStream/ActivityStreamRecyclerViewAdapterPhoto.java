/*
 * Binds a list of Post objects into RecyclerView rows. Every row uses one shared card layout, and
 * switching the visibility of its views shows each post as a link preview, DF post, introduction,
 * photo or selfie; a progress footer can also occupy the last slot. Tapping a like control changes
 * the post model and the count text at once, then sends a form POST through OkHttp on an
 * AsyncTask; on a status 200 reply it hands the post to tab-fragment listeners and refreshes every
 * row. Link rows can be filled from the target page: callThroughVolley fetches it with Volley,
 * falls back to Jsoup in MetaDataAsync, and both read its meta tags into the post's MetaData and
 * the row's views. Poll helpers post radio and checkbox votes and animate option progress bars,
 * while static fields share the footer flag and two callback references that each constructor
 * points at the newest adapter.
 */
package com.zenbetra.activityStream;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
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
 * Implements the details screen's comment-count and like-update callback types, and the
 * constructor stores this instance in the matching static fields so code holding those references
 * can call back into the newest adapter. Every row type is served by the single ViewHolder class
 * at the end of the file. All per-row behavior, including every click listener, is attached in
 * onBindViewHolder, so a recycled holder is fully reconfigured only when its post matches one of
 * the bind branches.
 */
public class ActivityStreamRecyclerViewAdapterPhoto extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterPhoto.ViewHolder> implements ActivityStreamDetails.updateCommentCount, ActivityStreamDetails.NewsFeedLikeUpdate {
    public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";
    /**
     * Static, so this flag is shared by every instance of the adapter at once. addLoadingFooter
     * and removeLodinFooter write it, and getItemViewType reads it to decide whether the last list
     * slot is drawn as the progress footer instead of as a post.
     */
    public static boolean isLoadingAdded = false;
    /**
     * View-type codes: getItemViewType returns one of these two values, and both
     * onCreateViewHolder and onBindViewHolder switch on them, so adding a row type means adding a
     * case in all three places.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Millisecond units for getTimeAgo. The largest, DAY_MILLIS, is 86,400,000 and still fits in
     * an int, while thirty days (2,592,000,000) would exceed Integer.MAX_VALUE, and getTimeAgo
     * writes its thirty-day limit as a long literal.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Static references that the constructor points at the adapter being built, so after several
     * adapters are created both refer to the most recently constructed one.
     */
    public static ActivityStreamDetails.updateCommentCount updateCommentCount;
    public static ActivityStreamDetails.NewsFeedLikeUpdate newsFeedLikeUpdate;
    /**
     * Static snapshot of the first visible position, read from the layout manager when the adapter
     * is constructed; LinearLayoutManager reports RecyclerView.NO_POSITION (-1) when nothing is
     * laid out yet.
     */
    private static int firstVisibleInListview;
    /**
     * The hosting Activity; it is used for inflating, resources, starting activities,
     * runOnUiThread and overridePendingTransition, which is why the type is Activity and not a
     * plain Context.
     */
    private Activity context;
    /**
     * The caller's list itself, not a copy: the delete callback removes from it, the metadata code
     * writes into it with set, and getItemCount reads its size on every call, so caller and
     * adapter always see the same contents.
     */
    private ArrayList<Post> posts;
    private GeneralHelper generalHelper;
    private LinearLayoutManager layoutManager;
    private ImageLoader imageLoader;
    private DeleteFeedPhoto deleteFeedPhoto;
    /**
     * Adapter position of the row whose like, comment, title or profile control was tapped last;
     * those click handlers write it before they act.
     */
    private int postionLikeClick;
    /**
     * Index of the last chosen radio option, written by onRadioPollSelect and
     * radioButtonSelection; radioButtonSelection then uses it to index both the radio button array
     * and the poll's answer list.
     */
    private int perviouslyRadio;
    /**
     * Per-type like listeners; PostLikeStatusFeed picks one by post type after the server confirms
     * a like change, alongside the all-posts listener.
     */
    private UpdateLikeCount updateLikeCountIntro;
    private UpdateLikeCount updateLikeCountPoll;
    private UpdateLikeCount updateLikeCountDF;
    /**
     * Copied from the static fields of TabFragmentPhoto and TabFragmentAll when the adapter is
     * constructed; later changes to those static fields do not reach this adapter, and a null
     * there at construction time stays null here.
     */
    private UpdateLikeCount updateLikeCountImage;
    private UpdateLikeCount updateLikeCountAll;
    /**
     * Copied from TabFragmentPhoto's static field in the constructor, like the listeners above.
     */
    private PostAppendInterfacePhoto postAppendInterfacePhoto;
    private UpdateLikeCount updateLikeCountLink;
    /**
     * Poll vote listeners, called from PostVotePollRadioAsync and PostVotePollCheckBox after the
     * server replies to a vote.
     */
    private UpdateVotePollRadio updateVotePollRadio;
    private UpdateVotePollCheckbox updateVotePollCheckbox;
    private UpdateVotePollCheckbox updateVotePollCheckboxAll;
    /**
     * Holds the most recent MetaDataAsync that callThroughVolley started as its Jsoup fallback.
     */
    private MetaDataAsync async;
    /**
     * Fallback switches shared by every link row: flagCallJsoup decides whether the next Volley
     * failure goes to the Jsoup task (true) or to an https retry (false), and count is set to 1
     * around that retry call and reset to 0 right after it returns. Because they are adapter
     * fields, one row's failure changes which route the next failing row takes.
     */
    private boolean flagCallJsoup = true;
    private boolean isRunning = false;
    private int count = 0;
    private int lastPosition = -1;
    private int MAX_OPTIONS = 5;
    private String urlToView = "";
    /**
     * Volley queue, created on the first callThroughVolley call and reused afterwards so that
     * requests tagged in one call can be cancelled by the next.
     */
    private RequestQueue queue;
    /**
     * One flag per list position: callThroughVolley grows the list with true values up to the
     * requested position and sets that position to false once its request answers or fails.
     */
    private ArrayList<Boolean> isFirst;
    /**
     * Color resources indexed by poll option; the first five entries differ and every later entry
     * is colorPrimary.
     */
    private int poll_Colors[] = {
            R.color.colorPrimary
            , android.R.color.holo_orange_light
            , android.R.color.holo_green_light
            , android.R.color.holo_red_light
            , android.R.color.holo_blue_light
            , R.color.colorPrimary
            , R.color.colorPrimary
            , R.color.colorPrimary
            , R.color.colorPrimary
            , R.color.colorPrimary
            , R.color.colorPrimary
            , R.color.colorPrimary
            , R.color.colorPrimary
            , R.color.colorPrimary
            , R.color.colorPrimary
            , R.color.colorPrimary
            , R.color.colorPrimary
            , R.color.colorPrimary
    };
    /**
     * Single OkHttp client shared by the like and vote requests; each of its calls runs
     * synchronously inside an AsyncTask background method.
     */
    private OkHttpClient client;
    private String urlToLikeFeed = "http://feeds.example/api/likes/create";
    /**
     * Endpoint posted to by both postVotePollRadio and postVotePollCheckbox.
     */
    private String urlServerToCateVotePoll = "http://feeds.example/api/polls/vote";
    private int totalSizeForRatio = 0;


    /**
     * Wires the adapter into shared state before any row is bound: it stores itself in the two
     * static callback fields, copies the photo-tab and all-tab listeners from the fragments'
     * static fields, and snapshots the first visible position. posts and layoutManager are kept as
     * references; layoutManager has to be non-null because it is read here.
     */
    public ActivityStreamRecyclerViewAdapterPhoto(Activity context, ArrayList<Post> posts, LinearLayoutManager layoutManager) {
        this.context = context;
        this.posts = posts;
        this.layoutManager = layoutManager;
        client = new OkHttpClient();
        client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
        // From this point the static callback fields point at this instance, replacing any adapter
        // constructed earlier.
        newsFeedLikeUpdate = (ActivityStreamDetails.NewsFeedLikeUpdate) this;
        updateCommentCount = (ActivityStreamDetails.updateCommentCount) this;
        updateLikeCountImage = TabFragmentPhoto.updateLikeCountPhoto;
        updateLikeCountAll = TabFragmentAll.updateLikeCountPhoto;
        deleteFeedPhoto = TabFragmentAll.deleteFeedPhoto;
        postAppendInterfacePhoto = TabFragmentPhoto.postAppendInterfacePhoto;

        generalHelper = new GeneralHelper(context);
        firstVisibleInListview = layoutManager.findFirstVisibleItemPosition();
        // One ImageLoader per adapter, used for profile pictures and link preview images; photo
        // and selfie images go through Picasso instead.
        imageLoader = new ImageLoader(context);
        System.out.println("Initial View -> " + firstVisibleInListview);
        isFirst = new ArrayList<>();
    }

    /**
     * Turns a timestamp into a short relative label. Values under 10^12 are taken as seconds and
     * scaled to milliseconds, so 1,700,000,000 becomes 1,700,000,000,000. A time in the future or
     * not above zero returns null, and callers pass that straight to setText. Example: a post 3 h
     * 20 min old has diff 12,000,000 ms; that is past 90 minutes and under 24 hours, so 12,000,000
     * / 3,600,000 = 3 and the label is "3h".
     */
    private String getTimeAgo(long time) {
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        // Under one minute gives "just now", one to two minutes gives "1m", and whole minutes are
        // shown below 50, so 49.9 minutes gives "49m".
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
        } else if ((diff / (24 * 60 * 60 * 1000)) / 30 == 1) {
            return (diff / (24 * 60 * 60 * 1000)) / 30 + "mo";
        } else {
            return (diff / (24 * 60 * 60 * 1000)) / 30 + "mo";
        }
    }

    /**
     * Creates either the post card or the progress footer from its layout. Both use the same
     * ViewHolder class, whose constructor looks up every card view by id; an exception during
     * inflation or holder construction is swallowed and null is returned to the RecyclerView.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;

        switch (viewType) {
            case ITEM:
                try {

                    View view = LayoutInflater.from(context).inflate(R.layout.activity_stream_item, parent, false);
                    holder = new ViewHolder(view);
                } catch (Exception e) {
                }
                break;

            case LOADING:
                try {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar_feed, parent, false);
                    holder = new ViewHolder(view);
                } catch (Exception e) {
                }
                break;


        }

        return holder;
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
     * While isLoadingAdded is set, the last element of posts is drawn as the footer rather than as
     * a post; getItemCount adds no extra slot for it, so the footer takes the place of whatever
     * sits last in the list.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == posts.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /**
     * Binds one row. Everything runs inside a single try/catch that only prints the stack trace,
     * so a failure such as a non-numeric count or a missing sub-object stops binding midway and
     * leaves the recycled holder partly showing its previous post. The type-specific chain sets
     * visibility and text; the listeners after it are attached to every item row and check the
     * post's type flags again when they fire.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {

            switch (getItemViewType(position)) {

                case LOADING:

                    // Footer rows only show their spinner; none of the item listeners below are
                    // attached to them.
                    holder.progressBarFeed.setVisibility(View.VISIBLE);
                    break;


                case ITEM:

                    // The holder's current adapter position is used instead of the position
                    // argument. The listeners below capture it as finalPosition, so they keep the
                    // bind-time position until the next rebind; the notifyDataSetChanged calls
                    // elsewhere in the class rebind every row and renew it.
                    holder.position = holder.getAdapterPosition();
                    final int finalPosition = holder.getAdapterPosition();
                    final int adapterPosition = finalPosition;
                    // Clears the link preview image and background first, because a recycled
                    // holder may still show a picture or the pollBorder background set by an
                    // earlier link row.
                    holder.ivImageCenter.setImageDrawable(null);
                    holder.ivImageCenter.setBackground(null);
                    holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

                    // The same Post object is captured by every listener below, so their changes
                    // to its like state are made on the list's own element.
                    final Post post = posts.get(finalPosition);

                    // Both branches set a 10 dp top margin; the only difference is that the first
                    // row also shows the write-post bar above its card.
                    if (adapterPosition == 0) {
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

                    // Opens the author's profile by copying the post's user fields into an
                    // AttendeeInfo and passing it as a Parcelable extra; creation time and
                    // bookmark fields are set to empty and false, and "Recent" is passed as the
                    // IntentFrom value.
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
                            attendeeInfo.setBookmarked(false);
                            attendeeInfo.setProfile_img(post.getUser().getProfilePicUrl());

                            Intent intent = new Intent(context,
                                    AttendeeProfile.class);
                            intent.putExtra("attendee_activity_class_pref",
                                    (Parcelable) attendeeInfo);
                            intent.putExtra("IntentFrom", "Recent");

                            context.startActivity(intent);

                        }
                    });

                    // Loads the signed-in user's picture into the write-post bar's avatar from the
                    // stored preference; when the preference is empty nothing is loaded and the
                    // avatar keeps what it showed before. Picasso falls back to
                    // default_profile_pic on error.
                    if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                        String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                        Picasso.with(context).load(urlPath).error(R.drawable.default_profile_pic).into(holder.ivProfilePost);
                    }

                    // The write-post bar opens StartStream only when the stored
                    // "user_community_exist" preference equals "1" (ignoring case); any other
                    // value shows a toast instead.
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


                    // Only the last row gets a 10 dp bottom margin; the else branch resets it to 0
                    // so a holder recycled from the last position does not keep the extra space.
                    if (adapterPosition == posts.size() - 1) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        layoutParams.bottomMargin = dpToPx(10);
                        holder.cardView.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        layoutParams.bottomMargin = dpToPx(0);
                        holder.cardView.setLayoutParams(layoutParams);
                    }

                    // The chain tests type flags in the order link, DF, introduction, image,
                    // selfie and binds only the first match, so a post with more than one flag set
                    // is drawn as the earliest type. Poll and video posts match none of these
                    // branches and receive only the shared listeners after the chain.
                    if (post.isLink()) {
                        // A link post without MetaData binds none of its type-specific views.
                        if (post.getMetaData() != null) {
                            // Link rows start with empty poll-option maps so no entries from an
                            // earlier bind remain on the holder.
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


                            // The tint is set in both directions: clearing it matters because a
                            // recycled holder from a liked post would otherwise keep a red heart
                            // on an unliked one.
                            if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            } else {
                                holder.ivLike.setColorFilter(null);
                            }

                            // Counts arrive as strings. An empty string skips setText, so the
                            // counter keeps its old text; a non-numeric string throws
                            // NumberFormatException, which ends the bind through the outer catch.
                            // Zero and one both use the singular, so "0" gives "0 Like" and "1"
                            // gives "1 Like", while "7" gives "7 Likes".
                            if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                int likes = Integer.valueOf(post.getMetaData().getLikes());
                                if (likes <= 1) {
                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                } else {
                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                }
                            }

                            // Comment counts follow the same rule as likes: "0 Comment", "1
                            // Comment", "3 Comments".
                            if (!post.getMetaData().getCommentCount().equalsIgnoreCase("")) {
                                int comments = Integer.valueOf(post.getMetaData().getCommentCount());
                                if (comments <= 1) {
                                    holder.tvComment.setText(post.getMetaData().getCommentCount() + " Comment");
                                } else {
                                    holder.tvComment.setText(post.getMetaData().getCommentCount() + " Comments");
                                }
                            }

                            // The creation time string is parsed as a long and handed to
                            // getTimeAgo, which accepts seconds or milliseconds; an empty string
                            // leaves tvTime unchanged.
                            if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")) {
                                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                            }

                            // The three-dot options menu is shown only when the stored logged-in
                            // user id matches the post author's id, ignoring case.
                            if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                                holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                            } else {
                                holder.ivOptionsMenu.setVisibility(View.GONE);
                            }

                            // With no usable author name the row switches to the sponsor image and
                            // hides the name with INVISIBLE, so the name still takes up its space
                            // in the layout.
                            if (post.getUser() != null && post.getUser().getName() != null && post.getUser().getName().length() > 0) {
                                holder.ivProfileImage.setVisibility(View.VISIBLE);
                                holder.ivSponsorImage.setVisibility(View.GONE);
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(post.getUser().getName());
                                String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                                // The profile picture URL is the download prefix plus the stored
                                // picture path; default_profile_pic is the fallback resource
                                // passed to ImageLoader.
                                imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
                            } else {
                                holder.ivProfileImage.setVisibility(View.GONE);
                                holder.ivSponsorImage.setVisibility(View.VISIBLE);
                                holder.tvName.setVisibility(View.INVISIBLE);
                            }


                            // Builds the subtitle from designation and organization: with both it
                            // reads "designation, organization", with only one it shows that one,
                            // and with neither the view is removed with GONE. A null designation
                            // or organization throws and ends the bind.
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


                            // The caption and the link border are tied together: a non-empty info
                            // string shows both, and an empty one hides the border, the caption
                            // container and the caption text.
                            if (!post.getMetaData().getInfo().equalsIgnoreCase("")) {
                                holder.tvCaption.setText(post.getMetaData().getInfo());
                                holder.linearBordorLink.setVisibility(View.VISIBLE);
                            } else {
                                holder.linearBordorLink.setVisibility(View.GONE);
                                holder.linearCaption.setVisibility(View.GONE);
                                holder.tvCaption.setVisibility(View.GONE);
                            }


                            // Title and description are cleared as well as hidden, so a recycled
                            // holder does not carry text from another link.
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

                            String imageUrl = post.getMetaData().getImageURL();

                            System.out.println("Meta URl - " + imageUrl);

                            // When an image URL is present the preview and its background are
                            // shown and loaded through ImageLoader with shadow as the fallback
                            // drawable; otherwise both are hidden.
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
                                    urlToView = "http://" + post.getMetaData().getUrl().toString();
                                }
                                System.out.println("Somthing happening in URI meta == " + Uri.parse(post.getMetaData().getUrl().toString()));
                                holder.tvUrl.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvUrl.setVisibility(View.GONE);
                            }


                            // Both the preview image and the url text open the link in an outside
                            // viewer with ACTION_VIEW. The url is read from MetaData at click
                            // time, so an https rewrite made later by callThroughVolley is the one
                            // that gets opened.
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
                            // Title and profile taps open the details screen with the post and its
                            // bind-time position, remember that position in postionLikeClick, and
                            // apply the slide animation to the hosting Activity.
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
                                    Intent i = new Intent(context, ActivityStreamDetails.class);
                                    i.putExtra("post", post);
                                    i.putExtra("position", finalPosition);
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                        }
                    } else if (post.isDF()) {
                        // DF rows show the options menu on the author's own post, then hide every
                        // link, poll, photo and introduction view and show the caption and the
                        // like and comment bar.
                        if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                            holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivOptionsMenu.setVisibility(View.GONE);
                        }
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

                        if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }

                        // DF counts follow the same wording as link counts, including "0 Like" for
                        // zero instead of hiding the counter.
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

                        // The caption is set without an empty check, unlike the photo and selfie
                        // branches, so an empty info string leaves an empty but visible caption.
                        holder.tvCaption.setText(post.getDfNewsFeed().getInfo());
                        System.out.println("Came here for info " + post.getDfNewsFeed().getInfo());
                        // DF rows always show the author's profile picture and name; there is no
                        // sponsor fallback here as there is for links.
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

                    } else if (post.isIntroduction()) {
                        // Introduction rows show the introduction container and caption and hide
                        // link, poll and photo views; tvLookingFor is made visible here but hidden
                        // again further down, so it ends up GONE.
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                        holder.progressBar.setVisibility(View.GONE);
                        holder.linearLinkImg.setVisibility(View.GONE);
                        holder.tvTitle.setVisibility(View.GONE);
                        holder.tvDescription.setVisibility(View.GONE);

                        holder.ivSponsorImage.setVisibility(View.GONE);
                        holder.linearImg.setVisibility(View.GONE);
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

                        // Introduction counts also use the singular for zero and one, as in the
                        // link branch.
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
                        String namePrefix = "";

                        // The caption starts with a bold prefix built from the author's first
                        // name: feed type "LOOK" (any case) gives "name is Looking for", any other
                        // type gives "name is Offering". Joining Html.fromHtml's result to a
                        // String with + keeps only its plain text, so the tags are dropped. The
                        // LOOK form adds a space before the info and the other form does not; an
                        // empty first name leaves no prefix.
                        if (post.getIntroduction().getFeedType().equalsIgnoreCase("LOOK")) {
                            if (!post.getUser().getFirstname().equalsIgnoreCase(""))
                                namePrefix = "<b>" + post.getUser().getFirstname() + " is Looking for </b>";
                            holder.tvCaption.setText(Html.fromHtml(namePrefix) + " " + post.getIntroduction().getInfo());
                        } else {
                            if (!post.getUser().getFirstname().equalsIgnoreCase(""))
                                namePrefix = "<b>" + post.getUser().getFirstname() + " is Offering </b>";
                            holder.tvCaption.setText(Html.fromHtml(namePrefix) + post.getIntroduction().getInfo());
                        }


                        holder.tvLookingFor.setVisibility(View.GONE);

                        // Introduction rows load the author's picture the same way as DF rows.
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


                    } else if (post.isHasImg()) {
                        // Photo rows show the image area and caption and hide link, poll and
                        // introduction views; the options menu again depends on authorship.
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

                        // Unlike the link, DF and introduction rows, a photo with 0 likes hides
                        // the counter instead of showing "0 Like", and 0 comments hides the
                        // comment text; any positive count shows them again, which matters for
                        // recycled holders.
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

                        }


                        if (!post.getPhotoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPhotoNewsFeed().getCreatedAt())));
                        }

                        // An empty info hides the caption; the non-empty case only needs setText
                        // because the caption was made visible at the top of this branch.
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

                        // The feed shows the thumbnail, while the full-screen dialog below loads
                        // the full image through getImage.
                        String imageUrlPost = "http://media.example/user/" + post.getPhotoNewsFeed().getThumb();

                        // Gives the image container MATCH_PARENT in both directions, replacing its
                        // layout params on each bind.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        holder.linearImg.setLayoutParams(layoutParams);

                        // Shadow is both placeholder and error drawable, and the image progress
                        // bar is hidden in both callbacks, so it stops showing once the load ends
                        // either way.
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

                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);


                        // On photo rows the like counter opens LikeActivity with the post and the
                        // photo feed id.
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


                    } else if (post.isSelfie()) {
                        // Selfie rows mirror photo rows but load the full image through getImage
                        // with no placeholder or progress callback, and zero counts show "0 Like"
                        // and "0 Comment" instead of hiding.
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
                        holder.tvComment.setVisibility(View.VISIBLE);

                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.tvLinkIntroduction.setVisibility(View.GONE);
                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.GONE);

                        holder.tvLookingFor.setVisibility(View.GONE);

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

                        // The selfie image is loaded straight into the feed ImageView; shadow
                        // appears only if the load fails.
                        String imageUrlPost = "http://media.example/user/" + post.getSelfieNewsFeed().getImage();
                        Picasso.with(context).load(imageUrlPost).error(R.drawable.shadow).into(holder.ivImage);

                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);

                    }


                    // The comment area opens the details screen for every item type, recording the
                    // position first.
                    holder.linearComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            postionLikeClick = finalPosition;
                            Intent i = new Intent(context, ActivityStreamDetails.class);
                            i.putExtra("position", finalPosition);
                            i.putExtra("post", post);
                            context.startActivity(i);
                            context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                        }
                    });

                    // Opens a full-screen dialog only when the feed image already has a drawable,
                    // so a tap before anything has loaded does nothing. The dialog offers share,
                    // save and done, and loads the full-size image with Picasso while a progress
                    // bar tinted with the event color spins.
                    holder.ivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Drawable d = holder.ivImage.getDrawable();
                            if (d != null) {
                                final Dialog dialogUpdate = new Dialog(context);
                                // The transparent background and requestWindowFeature are applied
                                // before setContentView, since a window feature has to be
                                // requested before content is set.
                                dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogUpdate.setContentView(R.layout.layout_imageview_fullscreen_actvity);

                                // The window is stretched to the full screen after the content is
                                // set, so the layout's own size does not limit the dialog.
                                dialogUpdate.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                                final ImageView ivFullScreen = (ImageView) dialogUpdate.findViewById(R.id.ivFullScreen);
                                final ProgressBar progressFullScreenImage = (ProgressBar) dialogUpdate.findViewById(R.id.progressFullScreenImage);
                                TextView tvDoneFullScreen = (TextView) dialogUpdate.findViewById(R.id.tvDoneFullScreen);
                                ImageView ivSaveImage = (ImageView) dialogUpdate.findViewById(R.id.ivSaveImage);
                                ivSaveImage.setColorFilter(Color.WHITE);

                                ImageView ivShareImage = (ImageView) dialogUpdate.findViewById(R.id.ivShareImage);
                                ivShareImage.setVisibility(View.VISIBLE);
                                ivShareImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Share renders the feed ImageView, not the full-screen
                                        // one, to a bitmap, writes it as "temp.png" in the app's
                                        // external cache, makes it readable by everyone and sends
                                        // it as a file Uri in an ACTION_SEND chooser. Each share
                                        // overwrites the same file, and any failure is only
                                        // printed.
                                        Bitmap bitmap = generalHelper.getBitmapFromView(holder.ivImage);
                                        try {
                                            File file = new File(context.getExternalCacheDir(), "temp.png");
                                            FileOutputStream fOut = new FileOutputStream(file);
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                            fOut.flush();
                                            fOut.close();
                                            file.setReadable(true, false);
                                            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(file));
                                            intent.setType("image/png");
                                            context.startActivity(Intent.createChooser(intent, "Share image via"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                                // IllegalArgumentException for anything else, including an empty
                                // preference.
                                progressFullScreenImage.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
                                // Animates the bar's progress property from 0 to 300 over 4
                                // seconds with a decelerating curve; the Picasso callbacks below
                                // hide the bar when loading ends.
                                ObjectAnimator animation = ObjectAnimator.ofInt(progressFullScreenImage, "progress", 0, 300);
                                animation.setDuration(4000);
                                animation.setInterpolator(new DecelerateInterpolator());
                                animation.start();

                                ivSaveImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Save takes the bitmap straight from the feed ImageView's
                                        // drawable, which must be a BitmapDrawable for the cast to
                                        // work, and inserts it into the shared image store with
                                        // the title "new_picture" and a description of the app
                                        // name plus " Images". The toast is shown right after the
                                        // insert call.
                                        BitmapDrawable drawable = (BitmapDrawable) holder.ivImage.getDrawable();
                                        Bitmap bitmap = drawable.getBitmap();
                                        MediaStore.Images.Media.insertImage(
                                                context.getContentResolver(), bitmap, "new_picture", context.getResources().getString(R.string.app_name)
                                                        + " Images");
                                        Toast.makeText(context, "Saved successfully", Toast.LENGTH_LONG).show();
                                    }
                                });

                                // Done dismisses the dialog only while it is showing.
                                tvDoneFullScreen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dialogUpdate.isShowing()) {
                                            dialogUpdate.dismiss();
                                        }
                                    }
                                });

                                // The full image URL is taken from getSelfieNewsFeed() for a selfie
                                // row and from getPhotoNewsFeed() otherwise. For a link row, where
                                // that object may be null, this throws inside the click handler.
                                String imageUrlPost = "http://media.example/user/" + (post.isSelfie() ? post.getSelfieNewsFeed().getImage() : post.getPhotoNewsFeed().getImage());
                                System.out.println("Something with image -- " + imageUrlPost);
                                // Either callback hides the full-screen spinner and clears its
                                // animation, whatever the load result.
                                Picasso.with(context).load(imageUrlPost).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(ivFullScreen, new Callback() {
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
                                dialogUpdate.show();
                            }
                        }
                    });

                    // holderFinal is the same holder, captured so the like task can be handed the
                    // like icon.
                    final ViewHolder holderFinal = holder;
                    // Stores the bind-time position on the like icon as its tag.
                    holder.ivLike.setTag(adapterPosition);
                    // Like toggle. For the post's type the handler reads isLikedBy, flips it
                    // between "1" and "0", moves the like count by one, updates the tint and
                    // counter, and then starts PostLikeStatusFeed with "LIKE" or "UNLIKE"; the
                    // screen changes before the server replies. Offline, no request is sent and
                    // the connection error is shown. Example: likes "1" and liked, a tap gives
                    // isLikedBy "0", likes "0", a hidden counter and an UNLIKE request. Types are
                    // checked in the order DF, image, introduction, link, poll, selfie, video.
                    holder.ivLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            postionLikeClick = finalPosition;
                            String user_id = generalHelper.loadPreferences("logged_in_user_id");
                            if (post.isDF()) {
                                if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {

                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getDfNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        post.getDfNewsFeed().setLikes(String.valueOf(like - 1));

                                        // After the change, 0 likes hides the counter and 1 uses
                                        // the singular, so liking a post that had 1 like shows "2
                                        // Likes".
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

                                        // The request runs on AsyncTask's executor without the
                                        // handler waiting; a failed request leaves the local
                                        // change on screen and in the model.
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
                                // Photo likes follow the same flip-count-send order as DF likes.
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
                                // Introduction likes use the same order, with the counter hidden
                                // when the new count is 0.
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
                                // Link likes change the counts stored on the post's MetaData.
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
                                // Poll likes are handled here even though polls have no bind
                                // branch above.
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
                                // For a selfie already liked, the icon and count are changed
                                // before the connection check, and the connection check then
                                // decides only whether the UNLIKE request is sent.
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
                                // Video posts can be toggled here as well, although no bind branch
                                // above draws them.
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

                    // The wider like area repeats the like icon's logic branch for branch, so a
                    // change to like handling has to be made in both listeners to keep the two
                    // controls consistent.
                    holder.linearLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            postionLikeClick = finalPosition;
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


                    // Card taps open the details screen for every type except link and poll.
                    // Unlike the comment and like handlers, this one does not record
                    // postionLikeClick, and the "position" extra is written twice with the same
                    // value.
                    final int finalPosition4 = adapterPosition;
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (!post.isLink() && !post.isPoll()) {
                                Intent i = new Intent(context, ActivityStreamDetails.class);
                                i.putExtra("position", finalPosition4);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition4);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }

                        }
                    });

                    final int finalPositionDelte = adapterPosition;
                    // The options sheet gets the post, the delete callback, the bind-time position
                    // and the "feed" label. The cast to HomeActivity means the menu opens only
                    // when the adapter is hosted by that Activity.
                    holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream, finalPositionDelte, "feed");
                            optionsMenuFragment.show(((HomeActivity) context).getSupportFragmentManager(), optionsMenuFragment.getTag());


                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animates each poll option's bar to its share of the total votes. The matching bar is found
     * by comparing each radio button's text with the option text, ignoring case; an option with no
     * matching button is skipped. Each bar restarts from 0 and, after a one-second delay, a Timer
     * adds 1 every 70 ms on the UI thread until it equals the target, then cancels itself.
     */
    public void updatePollProgress(final HashMap<AppCompatRadioButton, NumberProgressBar> optionsControls, final HashMap<String, Integer> options, final int total) {
        for (final Map.Entry<String, Integer> entry : options.entrySet()) {
            // The share is truncated, so 3 of 8 votes gives 37.5 and then 37. With a total of 0,
            // float division gives NaN for a zero count, which the cast turns into 0, and Infinity
            // for a positive count, which the cast turns into Integer.MAX_VALUE.
            final int value = (int) ((float) entry.getValue() / (float) total * 100);
            Set<Map.Entry<AppCompatRadioButton, NumberProgressBar>> set = optionsControls.entrySet();
            Iterator<Map.Entry<AppCompatRadioButton, NumberProgressBar>> iterator = set.iterator();

            // Search for the progress bar of the option with this text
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
                final NumberProgressBar progressBar = bnp;
                // Each matched option gets its own Timer thread, which ends when the target is
                // reached and cancel runs.
                final Timer timer1 = new Timer();
                timer1.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Progress bars can only be changed on the UI thread, so the timer's work
                        // is posted through the Activity.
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
     * Multiplies dp by the screen density and rounds, so 10 dp at density 2.625 is 26.25 and
     * becomes 26 px.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    public int getItemCount() {
        // Counts every element of posts, including a trailing element drawn as the footer.
        return posts.size();
    }

    /**
     * Comment-count callback; the body is empty, so a count passed here changes nothing in this
     * adapter.
     */
    @Override
    public void updateCount(String commentCount) {
    }

    /**
     * Called with a post whose like state changed elsewhere: image posts are forwarded to the
     * photo-tab and all-tab listeners, and every call ends by rebinding all rows.
     */
    @Override
    public void updateNewsFeedLike(Post postDeta, int position) {
        if (postDeta.isHasImg()) {
            updateLikeCountImage.updateBookmarkStatus(postDeta);
            updateLikeCountAll.updateBookmarkStatus(postDeta);
        }

        notifyDataSetChanged();
    }

    /**
     * Both footer methods only change the static flag and do not notify the RecyclerView, so the
     * footer appears or disappears the next time the last position is bound.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    public void removeLodinFooter() {
        isLoadingAdded = false;
    }

    /**
     * Fetches the link page for position pos with a Volley GET and, on success, parses the body
     * with Jsoup and fills the row through getMetaDataFromDocument. isFirst is first padded with
     * true so index pos exists, and it is set to false for pos once the request answers or fails.
     * Volley delivers both listeners on the main thread, which getMetaDataFromDocument needs
     * because it touches views. The request is tagged, so a new call with the same tag cancels a
     * pending one.
     */
    public void callThroughVolley(final ViewHolder viewHolder, final int pos) {
        while (isFirst.size() <= pos) {
            isFirst.add(true);
        }
        Post post = posts.get(pos);
        // The url is read once here; a null MetaData or url throws before any request is built.
        final String url = post.getMetaData().getUrl();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override

            public void onResponse(String response) {
                Document d;
                d = Jsoup.parse(response);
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
                                // count is 1 only during the nested call and is set back to 0 as
                                // soon as it returns, since that call just queues a new request.
                                if (count == 0) {
                                    count = 1;
                                    flagCallJsoup = true;
                                    String BASE_URL = url;
                                    String https = BASE_URL.replace("http://", "https://");
                                    posts.get(pos).getMetaData().setUrl(https);
                                    callThroughVolley(viewHolder, pos);
                                }
                                count = 0;
                            }
                            // Setting flag here keeps the generic route below from running a
                            // second time for the same error.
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
                                String BASE_URL = url;
                                String https = BASE_URL.replace("http://", "https://");
                                posts.get(pos).getMetaData().setUrl(https);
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

            // Logs the status and every header, then decodes the body as UTF-8 whatever charset
            // the headers name; if decoding fails, the response is an empty string. The result of
            // the super call is discarded, and cache headers still come from HttpHeaderParser.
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
                return Response.success(
                        s, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // The tag is the text from the first '.' up to, but not including, the last '.', so
        // "a.b.c" gives ".b". A url with a single dot gives an empty tag, and one with no dot
        // makes substring throw StringIndexOutOfBoundsException before the request is queued.
        String s = url.substring(url.indexOf("."), url.lastIndexOf("."));
        stringRequest.setTag(s);

        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        // cancelAll drops pending requests with an equal tag, so two urls that share that middle
        // part cancel each other's earlier request.
        queue.cancelAll(s);
        queue.add(stringRequest);
        queue.start();
        // Resets the preview background to transparent while the fetch is pending.
        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    }

    /**
     * Fills a link row and its MetaData from a parsed page. It walks every meta tag in order
     * looking for an image and a description, falls back to the description meta tags and then to
     * an apple-itunes data-src for the image, sets the title from the page, and finally replaces
     * the image and url tap handlers. A null document changes nothing.
     */
    public void getMetaDataFromDocument(ViewHolder viewHolder, int pos, Document document) {

        if (document != null) {
            boolean flagImage = false;
            boolean flagDesc = false;

            final Post post = posts.get(pos);
            final String BASE_URL = post.getMetaData().getUrl();

            // The icon link selections are only tested for being non-empty; all three image
            // fallbacks below clear the image in the same way.
            Elements links = document.select("link[rel=\"shortcut icon\"]");
            Elements links_icon = document.select("link[rel=\"icon\"]");
            document.select("[src]");
            Elements meta = document.select("meta[name=description]");
            Elements metaDc = document.select("meta[name=dc.description]");
            Elements metaApple = document.select("meta[name=apple-itunes]");
            Elements meta_og = document.select("meta");

            Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());

            String description = "";
            String src = "";

            if (meta_og.size() > 0) {
                for (Element e : meta_og) {

                    // && binds tighter than ||, so this reads "property contains it, or name
                    // contains it and no image yet": a meta whose property contains "apple-itunes"
                    // or "image" is used even after an image was found, and the later tag's image
                    // wins. Only image values containing a scheme are loaded, fitted into 250 by
                    // 250.
                    if (e.attr("property").contains("apple-itunes") || e.attr("name").contains("apple-itunes") && !flagImage) {
                        src = e.attr("data-src");
                        if (src.contains("http://") || src.contains("https://")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src);
                            flagImage = true;
                        }

                    } else if (e.attr("property").contains("image") || e.attr("name").contains("image") && !flagImage) {
                        src = e.attr("content");

                        if (src.contains("http://") || src.contains("https://")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src);
                            flagImage = true;
                        }
                    } else if (!flagImage) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));

                        post.getMetaData().setImageURL(null);
                    }

                    // Any meta whose name contains "description", including "dc.description", sets
                    // the description, a later match overwriting an earlier one; before the first
                    // match every other tag resets it to empty and null.
                    if (e.attr("name").contains("description")) {
                        description = e.attr("content");
                        post.getMetaData().setDescription(description);
                        flagDesc = true;
                    } else if (!flagDesc) {
                        description = "";
                        post.getMetaData().setDescription(null);
                    }

                }

            }


            // If the loop found no description, the first name=description tag and then the first
            // dc.description tag supply the text.
            if (!flagDesc) {
                if (meta.size() > 0) {
                    description = meta.get(0).attr("content");
                } else if (metaDc.size() > 0) {
                    Log.e("Async", "metaDc's size is " + metaDc.size());
                    description = metaDc.get(0).attr("content");
                }
            }

            // The page title replaces the stored title; an empty title hides the title view but
            // leaves the stored title unchanged.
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

            // When both title and description are hidden, the whole title block is hidden too;
            // nothing here shows it again if either becomes visible.
            if (viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE) {
                viewHolder.linearTitle.setVisibility(View.GONE);
            }


            // Image fallback from the apple-itunes data-src. A value containing "http" is loaded
            // as it is; anything else is treated as relative and joined to the page url with
            // exactly one slash, so a base without a trailing slash plus "img.png" gives base +
            // "/img.png". The raw value is stored either way, and pages without the tag get the
            // plain pollBorder background and a null image URL.
            if (!flagImage) {
                if (metaApple.size() > 0) {

                    Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);
                    String url = metaApple.get(0).attr("data-src");

                    post.getMetaData().setImageURL(url);
                    if (url.contains("http")) {
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context).load(url).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                    } else {
                        String href;
                        if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                            href = BASE_URL + "/" + url;
                        } else {
                            href = BASE_URL + url;
                        }
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context).load(href).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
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


            // These handlers open BASE_URL exactly as it was stored when the method started, with
            // no scheme added, and they replace the handlers set during bind.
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

            // Writes the same Post object back into its slot; its fields were already changed in
            // place above.
            posts.set(pos, post);

        }
    }

    /**
     * Receives a post whose like state changed; this adapter takes its instances from the tab
     * fragments' static fields and from its own per-type fields.
     */
    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);

    }

    /**
     * Takes the whole post rather than a bare count string.
     */
    public interface UpdateCommentCount {
        void updateCommentCount(Post post);

    }

    /**
     * Both poll callbacks take the updated poll and the id of the option that changed.
     */
    public interface UpdateVotePollCheckbox {
        void updateVotePollCheckbox(Poll poll, String id);
    }

    public interface UpdateVotePollRadio {
        void updateVotePollRadio(Poll poll, String id);
    }

    /**
     * Told about a post already removed from this adapter's list, together with its former
     * position.
     */
    public interface DeleteFeedPhoto {
        void deleteFeedPhoto(Post post, int pos);
    }

    /**
     * Takes every kind of post content and the author as separate arguments.
     */
    public interface PostAppendInterfacePhoto {
        void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll
                poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user);
    }

    /**
     * Handles the options sheet's delete result. A "200" status removes an image post from this
     * list, passes it to the fragment's delete listener, dismisses the sheet and rebinds every
     * row; a 200 for any other type changes nothing here. Any other status shows the server
     * message in a toast. The position is the one captured at bind time, so it has to still match
     * the post in the list.
     */
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String status, int position, Post post, String msg) {

            if (status.equalsIgnoreCase("200")) {
                if (post.isHasImg()) {
                    posts.remove(position);
                    deleteFeedPhoto.deleteFeedPhoto(post, position);
                    if (optionsMenuFragment != null) {
                        optionsMenuFragment.dismiss();
                    }
                    notifyDataSetChanged();
                }
            } else {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * The last options sheet shown, kept so the delete callback can dismiss it.
     */
    private BottomSheetOptionsMenuFragment optionsMenuFragment;

    /**
     * Sends one like or unlike off the main thread and, once the server answers, notifies the
     * listeners for the post's type and rebinds every row. The post is the same object the click
     * handler already changed, so listeners receive the new state.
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
                s = postLikeStatusFeed(userId, post, isLike, position);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }

            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                System.out.println("Something is happening === " + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        // With status 200 the like icon is made unclickable while the listeners
                        // run; it is made clickable again at the end whenever the reply has a
                        // status field, so a status other than 200 simply re-enables it. Both
                        // message values lead to the same calls, and selfie and video posts reach
                        // no listener and get only the refresh.
                        if (jsonObject.getInt("status") == 200) {
                            imageView.setClickable(false);
                            if (jsonObject.has("message")) {
                                if (jsonObject.getString("message").equalsIgnoreCase("LIKE")) {

                                    if (post.isDF()) {
                                        // The DF, intro, link and poll listeners are never
                                        // assigned in the code shown, so they are checked for
                                        // null before use.
                                        if (updateLikeCountDF != null) updateLikeCountDF.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isHasImg()) {
                                        updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction()) {
                                        if (updateLikeCountIntro != null) updateLikeCountIntro.updateBookmarkStatus(post);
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
                                        updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction()) {
                                        if (updateLikeCountIntro != null) updateLikeCountIntro.updateBookmarkStatus(post);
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
                        imageView.setClickable(true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the form fields user_id, feedId and isLike and posts them with a blocking OkHttp
     * call, so it has to run off the main thread. The feed id comes from the post's type in the
     * order DF, image, introduction, link, poll; a selfie or video post sends an empty feedId. An
     * IOException returns an empty string.
     */
    private String postLikeStatusFeed(String userId, Post post, String isLike, int position) {

        String responseBody = "";
        String feedId = "";
        if (post.isDF()) {
            feedId = post.getDfNewsFeed().getId();
        } else if (post.isHasImg()) {
            feedId = post.getPhotoNewsFeed().get_id();
        } else if (post.isIntroduction()) {
            feedId = post.getIntroduction().getId();
        } else if (post.isLink()) {
            feedId = post.getMetaData().getId();
        } else if (post.isPoll()) {
            feedId = post.getPoll().get_id();
        }


        RequestBody body = new FormBody.Builder()
                .add("user_id", userId)
                .add("feedId", feedId)
                .add("isLike", isLike).build();

        Request request = new Request.Builder()
                .post(body).url(UtilityEventApp.URL_POST_LIKE_FEED).build();

        try {
            // body().string() reads the whole response and closes it, so the body can be read only
            // once.
            responseBody = client.newCall(request).execute().body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Records position, unchecks the button, and checks it again only when position equals tag, so
     * the button ends up checked exactly in that case.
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
     * Posts a radio vote in the background and, when the reply carries "updating" equal to "VOTE",
     * adds one to the chosen option's count and marks it voted before notifying and refreshing.
     * position indexes the poll's answer list.
     */
    private class PostVotePollRadioAsync extends AsyncTask<String, String, String> {
        private String optionId;
        private String responseType;
        private String feedId, voted, previousOptionId, currentOptionId;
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
        protected String doInBackground(String... params) {
            String s = null;
            try {
                // Exceptions here are swallowed without logging and leave a null result.
                s = postVotePollRadio(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted);
            } catch (Exception e) {

            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Response in radio == " + result);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                if (jsonObject.has("updating") && jsonObject.getString("updating").equalsIgnoreCase("VOTE")) {
                    // Counts are strings, so "4" becomes "5"; a non-numeric count throws
                    // NumberFormatException, which this catch block does not handle.
                    poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                    poll.getPollAnsArray().get(position).setIsVoted("1");
                }
                // The listener call and refresh run for any reply that parses as JSON, whether or
                // not it reported a vote; a reply that does not parse is only printed.
                updateVotePollRadio.updateVotePollRadio(poll, poll.getPollAnsArray().get(position).get_id());
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the radio vote form: user id from preferences, response type, poll id, vote flag, the
     * previously voted option id ("0" when none) and the new option id. The call blocks, so it
     * belongs in a background thread; an IOException returns an empty string.
     */
    private String postVotePollRadio(String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted) {

        String responseBody = "";

        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("responseType", responseType)
                .add("feedId", feedId)
                .add("vote", voted)
                .add("previousOptionId", previousOptionId)
                .add("currentOptionId", currentOptionId).build();

        Request request = new Request.Builder()
                .url(urlServerToCateVotePoll)
                .post(body).build();

        try {
            responseBody = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    /**
     * Toggles one checkbox option: "updating" equal to "VOTE" adds one and marks it voted, any
     * other value subtracts one and unmarks it, so a count of "4" becomes "3". Both outcomes
     * notify the checkbox listeners for this tab and for the all tab, then refresh; a reply
     * without "updating" changes nothing.
     */
    private class PostVotePollCheckBox extends AsyncTask<String, String, String> {
        private String responseType;
        private String userId;
        private String feedId;
        private String optionId, voted;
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
        protected String doInBackground(String... params) {
            String s = null;
            try {
                s = postVotePollCheckbox(responseType, userId, feedId, optionId, voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Result ++ " + result);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                if (jsonObject.has("updating")) {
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
     * user_id is read from preferences, not from the userId argument; the form also carries the
     * response type, poll id, option id and vote flag.
     */
    private String postVotePollCheckbox(String responseType, String userId, String feedId, String optionId, String voted) {

        String responseBody = "";

        RequestBody body = new FormBody.Builder().add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("responseType", responseType)
                .add("feedId", feedId)
                .add("optionId", optionId)
                .add("vote", voted).build();

        Request request = new Request.Builder()
                .url(urlServerToCateVotePoll)
                .post(body).build();

        try {
            responseBody = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    /**
     * Jsoup fallback for a link row. The post and its url are captured when the task is created,
     * so a later url rewrite does not reach this task. doInBackground fetches and parses the page
     * off the main thread and returns null on an IOException, in which case onPostExecute changes
     * nothing.
     */
    public class MetaDataAsync extends AsyncTask<Void, Void, Document> {

        String BASE_URL;
        /**
         * This field hides the adapter's Activity inside the task; it holds the context that
         * callThroughVolley passes in.
         */
        Context context;
        Post post;
        ViewHolder viewHolder;
        int pos;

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
                String src;

                if (meta_og.size() > 0) {

                    for (Element e : meta_og) {

                        // As in getMetaDataFromDocument, && binds tighter than ||, so a property
                        // match is taken even after an image was found.
                        if (e.attr("property").contains("apple-itunes") || e.attr("name").contains("apple-itunes") && !flagImage) {
                            src = e.attr("data-src");
                            if (src.contains("http://") || src.contains("https://")) {
                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(src);
                                flagImage = true;
                            }

                        } else if (e.attr("property").contains("image") || e.attr("name").contains("image") && !flagImage) {
                            src = e.attr("content");

                            if (src.contains("http://") || src.contains("https://")) {
                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context).load(src).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(src);
                                flagImage = true;
                            }
                        } else if (!flagImage) {
                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));

                            post.getMetaData().setImageURL(null);
                        }

                        if (e.attr("name").contains("description")) {
                            description = e.attr("content");
                            post.getMetaData().setDescription(description);
                            flagDesc = true;
                        } else if (!flagDesc) {
                            description = "";
                            post.getMetaData().setDescription(null);
                        }
                    }

                }


                // Same description fallback order: first name=description, then dc.description.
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


                // Same image fallback: a relative apple-itunes value is joined to the page url
                // with one slash, and pages without that tag get the pollBorder background and a
                // null image URL.
                if (!flagImage) {
                    if (metaApple.size() > 0) {

                        Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);
                        String url = metaApple.get(0).attr("data-src");

                        post.getMetaData().setImageURL(url);
                        if (url.contains("http")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(url).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        } else {
                            String href;
                            if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                                href = BASE_URL + "/" + url;
                            } else {
                                href = BASE_URL + url;
                            }

                            Picasso.with(context).load(href).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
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

                // Writes the same Post object back; its MetaData was changed in place above.
                posts.set(pos, post);

            }
        }
    }

    /**
     * When checked, makes the chosen option the only checked button, finds the option already
     * voted ("1") to send as the previous id, and posts a RADIO vote with "YES". The button array
     * must hold at least as many entries as the poll has answers, since it is indexed by answer
     * position; null entries are skipped. When unchecked, only that button is unchecked and
     * nothing is sent.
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

            // The first voted option's id is used; if no option is voted the value is "0", and
            // with an empty answer list it stays an empty string.
            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                if (poll.getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                    previousToSend = poll.getPollAnsArray().get(i).get_id().toString();
                    break;
                } else {
                    previousToSend = "0";
                }
            }
            if (InternetReachability.hasConnection(context)) {
                new PostVotePollRadioAsync(poll, "RADIO", poll.get_id(), "YES", previousToSend, poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio).execute();

            } else {
                InternetReachability.showConnectionErrorMessage(context);

            }

            // The toast shows the previous option id and the new option text, and it appears even
            // when no vote was sent for lack of a connection.
            Toast.makeText(context, "Position -- " + previousToSend + " " + poll.getPollAnsArray().get(perviouslyRadio).getOption(), Toast.LENGTH_LONG).show();

        } else {
            if (appCompatRadioButton[currentIndex] != null) {
                appCompatRadioButton[currentIndex].setChecked(false);
            }
        }

    }

    /**
     * Holds every view of the card layout. The footer layout is built with the same class, so
     * lookups that its layout lacks return null; some lookups are null-checked here and the bind
     * code uses only progressBarFeed on footer rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        boolean bolLike = true;
        boolean bolMsg = false;
        int position = 0;
        int total_likes = 2;
        int total_comments = 0;
        AppCompatRadioButton previousSelection = null;
        int selectedRadioButtonID = -1;
        View view;
        ProgressBar progressBarFeed;
        CardView cardView;
        ArrayList<AppCompatRadioButton> pollOptions;
        ArrayList<AppCompatCheckBox> pollOptionCheck;
        /**
         * Option controls keyed by their radio button or checkbox; updatePollProgress reads the
         * radio map to find the bar for an option text, and each bind branch above replaces the
         * radio map with a new empty one.
         */
        HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
        HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
        ProgressBar progressBar;
        TextView tvDescription;
        TextView tvName;
        TextView tvDesignation;
        TextView tvTime;
        TextView tvLinkIntroduction;
        ImageView ivOptionsMenu;
        ImageView ivLinkImageBkg;
        TextView tvTitle;
        LinearLayout linearIntroduction;
        TextView tvLookingFor;
        LinearLayout linearProfile;
        LinearLayout linearWritePost;
        CircularImageView ivProfilePost;
        TextView tvComment;
        TextView tvUrl;
        LinearLayout linearCaption;
        TextView tvCaption;
        LinearLayout linearTitle;
        LinearLayout linearComment;
        LinearLayout linearLike;
        TextView tvPollQuestion;
        TextView textSwitcherLikes;
        LinearLayout linearPollOptions;
        RelativeLayout relLikeComment;
        ImageView ivImageCenter;
        ImageView ivLike;
        ImageView ivComment;
        ImageView ivSponsorImage;
        CircularImageView ivProfileImage;
        ProgressBar progressBarImage;
        ImageView ivImage;
        RelativeLayout linearBottom;
        LinearLayout linearMiddle;
        LinearLayout linearPoll;
        LinearLayout linearLinkImg;
        LinearLayout linearBorderIntro;
        LinearLayout linearBordorLink;
        LinearLayout linearImg;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            progressBarFeed = (ProgressBar) view.findViewById(R.id.progressBarFeed);
            cardView = (CardView) view.findViewById(R.id.cardview);
            pollOptions = new ArrayList<>();
            pollOptionCheck = new ArrayList<>();
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            // Tints both spinners with the stored event color; Color.parseColor throws on a
            // malformed value, which would fail holder creation and be swallowed by
            // onCreateViewHolder.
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
            ivSponsorImage = (ImageView) view.findViewById(R.id.sponsorImage);

            ivProfileImage = (CircularImageView) view.findViewById(R.id.profileImage);
            progressBarImage = (ProgressBar) view.findViewById(R.id.progressBarImage);
            // The image progress animation starts once per holder, when it is created, not on each
            // bind.
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBarImage, "progress", 0, 300);
            animation.setDuration(4000);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();

            // Default state before any bind: the profile image hidden and the sponsor image shown,
            // until a bind branch decides otherwise.
            if (ivProfileImage != null) {
                ivProfileImage.setVisibility(View.GONE);
            }

            if (ivSponsorImage != null) {
                ivSponsorImage.setVisibility(View.VISIBLE);
            }
            // The feed image id is taken from a different R class than every other view in this
            // holder.
            ivImage = (ImageView) view.findViewById(com.facebook.R.id.image);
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
