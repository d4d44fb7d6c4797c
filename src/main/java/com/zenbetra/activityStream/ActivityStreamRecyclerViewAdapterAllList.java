/*
 * Binds a mixed feed of posts to list rows, where each row is one inflated card whose sections are
 * shown or hidden by the kind of content the post carries: link preview, poll, DF, introduction,
 * photo, selfie or video. getView reuses recycled rows through a ViewHolder kept in the row's tag.
 * It then runs a chain of type checks in which the first matching type fills the card, and finally
 * attaches listeners that open the details screen or the options bottom sheet. The options sheet
 * reports deletions back through deleteInterfaceActivityStream, which removes the post from the
 * shared list and redraws. Poll rows build their option widgets at bind time and fill each result
 * bar with its own Timer that posts to the UI thread. Video rows load an embedded YouTube player
 * page into a WebView, and MyWebClient hosts its fullscreen mode in a Dialog.
 */
package com.zenbetra.activityStream;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;

/**
 * As a BaseAdapter it is driven by the hosting list view. getCount gives the row count, and
 * getView is called for each visible position, with a scrolled-off row passed back as convertView.
 * Changes to posts become visible only after notifyDataSetChanged, which the delete callback below
 * calls after removing an entry. getItem and getItemId expose the same list by index, so ids are
 * positions and shift whenever an earlier post is removed.
 */
public class ActivityStreamRecyclerViewAdapterAllList extends BaseAdapter {

    private static int firstVisibleInListview;

    /**
     * Used for inflation, resources, starting screens and runOnUiThread. The options-menu
     * listeners cast it to HomeActivity to reach its support fragment manager, so tapping the
     * options icon requires the adapter to have been built with a HomeActivity; otherwise the cast
     * throws ClassCastException.
     */
    private Activity activity;
    /**
     * The constructor keeps the caller's list itself rather than a copy. A removal made by the
     * delete callback is therefore also seen by whoever created the adapter, and entries the
     * caller adds appear here once notifyDataSetChanged is called.
     */
    private ArrayList<Post> posts;
    LayoutInflater inflater;
    /**
     * Reads two stored preferences. 'logged_in_user_id' is compared with each post author's id to
     * decide whether the options icon shows. 'logged_in_ser_profile' is the path of the signed-in
     * user's own avatar for the write-post row.
     */
    private GeneralHelper generalHelper;
    /**
     * Loads the link preview image and the link author's avatar. Every other image in getView goes
     * through Picasso instead, so changing placeholder or error behaviour means touching both
     * paths.
     */
    private ImageLoader imageLoader;
    private ArrayList<Boolean> isFirst;

    public static ActivityStreamDetails.NewsFeedLikeUpdate newsFeedLikeUpdate;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    public static ActivityStreamDetails.NewsFeedCommentUpdate updateCommentCount;
    public static boolean isLoadingAdded = false;

    private ActivityStreamRecyclerViewAdapterIntroduce.UpdateLikeCount updateLikeCountIntro;
    private ActivityStreamRecyclerViewAdapterLink.UpdateLikeCount updateLikeCountLink;
    private ActivityStreamRecyclerViewAdapterPolls.UpdateLikeCount updateLikeCountPoll;
    private ActivityStreamRecyclerViewAdapterDF.UpdateLikeCount updateLikeCountDF;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountImage;
    private ActivityStreamRecyclerViewAdapterSelfie.UpdateLikeCount updateLikeCountSelfie;
    private ActivityStreamRecyclerViewAdapterVideo.UpdateLikeCount updateLikeCountVideo;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountAll;
    private ActivityStreamRecyclerViewAdapterIntroduce.UpdateCommentCount updateCommentCountIntro;
    private ActivityStreamRecyclerViewAdapterLink.UpdateCommentCount updateCommentCountLink;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateCommentCount updateCommentCountPhoto;
    private ActivityStreamRecyclerViewAdapterPolls.UpdateCommentCount updateCommentCountPOll;
    private ActivityStreamRecyclerViewAdapterDF.UpdateCommentCount updateCommentCountDF;
    private ActivityStreamRecyclerViewAdapterSelfie.UpdateCommentCount updateCommentCountSelfie;
    private ActivityStreamRecyclerViewAdapterVideo.UpdateCommentCount updateCommentCountVideo;

    private ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollRadio updateVotePollRadio;

    private ActivityStreamRecyclerViewAdapterAll.UpdateCommentCount updateCommentCountAll;
    private ActivityStreamRecyclerViewAdapterAll.UpdateVotePollCheckbox updateVotePollCheckbox;
    private ActivityStreamRecyclerViewAdapterPolls.DeleteFeedPoll deleteFeedPoll;
    private ActivityStreamRecyclerViewAdapterAll.UpdateVotePollCheckbox updateVotePollCheckboxAll;
    private ActivityStreamRecyclerViewAdapterDF.DeletePostInterfaceDF deletePostInterfaceDF;
    private ActivityStreamRecyclerViewAdapterPhoto.DeleteFeedPhoto deleteFeedPhoto;
    private ActivityStreamRecyclerViewAdapterSelfie.DeleteFeedSelfie deleteFeedSelfie;
    private ActivityStreamRecyclerViewAdapterVideo.DeleteFeedVideo deleteFeedVideo;
    private ActivityStreamRecyclerViewAdapterAll.PostAppendInterfaceAll postAppendInterfaceAll;
    private ActivityStreamRecyclerViewAdapterAll.MetaDataAsync async;
    /**
     * Set to the bind-time row position by the title, profile, comment, image and like handlers
     * before they start a screen or check connectivity. The whole-card tap does not set it.
     */
    private int postionLikeClick;
    private RequestQueue queue;
    private boolean flagCallJsoup = true;
    private boolean isRunning = false;
    private int count = 0;
    private int lastPosition = -1;
    private int MAX_OPTIONS = 5;
    public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";
    private OkHttpClient client;
    private String urlToView = "";
    /**
     * Millisecond units for getTimeAgo: MINUTE_MILLIS is 60000, HOUR_MILLIS 3600000 and DAY_MILLIS
     * 86400000, all well inside int range. They are widened to long when compared with the long
     * difference.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Holds the bottom sheet created by the most recent tap on any row's options icon, and the
     * delete callback dismisses this one. It stays null until the first such tap.
     */
    BottomSheetOptionsMenuFragment optionsMenuFragment;
    // Removes a deleted post from the list once the server confirms the deletion
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        // Runs when the options sheet reports a delete result. A status of '200', compared
        // case-insensitively, removes the post at the index that row had when it was bound. Every
        // later post shifts down by one, and notifyDataSetChanged rebinds the visible rows so
        // their captured positions match the new order. Any other status leaves the list untouched
        // and shows the server's message.
        @Override
        public void onDeleteFeed(String status, int position, Post post, String msg) {
            if (status.equalsIgnoreCase("200")) {
                // Removal by index uses the position captured at bind time. If the list has shrunk
                // since, an index at or past the new size throws IndexOutOfBoundsException.
                posts.remove(position);
                if (optionsMenuFragment != null)
                    optionsMenuFragment.dismiss();
                notifyDataSetChanged();
            } else {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Reached-bar colours for poll options, chosen by the per-poll option counter cnt: the first
     * option gets poll1, the second poll2, and so on. There are eleven entries, so a poll with
     * more than eleven options would index past the end and throw ArrayIndexOutOfBoundsException
     * while binding.
     */
    private int[] poll_Colors = {R.color.poll1, R.color.poll2, R.color.poll3, R.color.poll4, R.color.poll5,
            R.color.poll6, R.color.poll7, R.color.poll8, R.color.poll9, R.color.poll10, R.color.poll11};
    /**
     * Button drawables for poll checkboxes and radio buttons, indexed by the option index i in the
     * same order as poll_Colors, so an option's box and its bar share a position. The same
     * eleven-option limit applies here.
     */
    int[] cbDrawable = { R.drawable.checkbox_custom1, R.drawable.checkbox_custom2
            , R.drawable.checkbox_custom3, R.drawable.checkbox_custom4, R.drawable.checkbox_custom5, R.drawable.checkbox_custom6,
            R.drawable.checkbox_custom7, R.drawable.checkbox_custom8, R.drawable.checkbox_custom9, R.drawable.checkbox_custom10,
            R.drawable.checkbox_custom11};
    private int perviouslyRadio;

    private LinearLayoutManager layoutManager;
    private int totalSizeForRatio = 0;
    AppCompatRadioButton previousSelection = null;
    /**
     * These maps and the two lists below are adapter fields rather than holder fields. A newly
     * inflated row replaces all four, and each poll bind replaces the maps. At any moment they
     * therefore describe the widgets of the most recently bound poll rows, not those of one
     * particular post.
     */
    HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;

    HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
    ArrayList<AppCompatRadioButton> pollOptions;
    ArrayList<AppCompatCheckBox> pollOptionCheck;

    /**
     * Only stores its arguments and creates helpers. No views are built until getView is first
     * called, and the isFirst list starts empty.
     */
    ActivityStreamRecyclerViewAdapterAllList(Activity activity, ArrayList<Post> postArrayList) {
        this.activity = activity;
        this.posts = postArrayList;

        generalHelper = new GeneralHelper(activity);
        imageLoader = new ImageLoader(activity);
        isFirst = new ArrayList<>();
    }
    /**
     * Turns a creation timestamp into a short relative label by comparing it with the current
     * clock. The input may be in seconds or milliseconds; it is normalised to milliseconds, then
     * the elapsed time is matched against growing thresholds and the first match wins. Callers
     * pass the result straight to setText, so the null returned for future or non-positive times
     * becomes the row's time text.
     */
    private String getTimeAgo(long time) {
        // Any value below 10^12 is read as seconds, so 1500000000 becomes 1500000000000 ms before
        // the comparison. Values at or above 10^12 are taken as milliseconds and left unchanged.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // Returns null for a timestamp later than the device clock, and for zero or negative input
        // such as a parsed '0'.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        // Traced examples, with diff in milliseconds: 30000 gives 'just now' and 90000 gives 'a
        // minute ago'. 600000 (10 minutes) gives '10 minutes ago' by integer division. 3600000
        // falls in the 50-to-90-minute window and gives 'an hour ago', and 10800000 (3 hours)
        // gives '3 hours ago'. The division rounds down, so 59 minutes reads 'an hour ago' while 2
        // hours 59 minutes reads '2 hours ago'.
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else if (diff < 2592030000L) {
            return diff / DAY_MILLIS + " days ago";
        } else if (diff / ((long) 30 * 24 * 60 * 60 * 1000) == 1){
            return (diff / ((long) 30 * 24 * 60 * 60 * 1000)) + " month ago";
        } else {
            return (diff / ((long) 30 * 24 * 60 * 60 * 1000)) + " months ago";
        }
    }
    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched from the activity on every call, though only the inflation in the new-row branch
        // uses it.
        inflater = activity.getLayoutInflater();
        final ViewHolder holder;
        // convertView is null when the list has no row to recycle, as while first filling the
        // screen. The lookups below therefore run once per physical row, not once per post.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_stream_item, parent, false);
            holder.cardView = (CardView) convertView.findViewById(R.id.cardview);

            // Starting fresh lists and maps here discards whatever widgets earlier rows had
            // registered in them.
            pollOptions = new ArrayList<>();
            pollOptionCheck = new ArrayList<>();
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();

            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            // Tints the loading spinner's indeterminate drawable with colorPrimary using MULTIPLY,
            // so the drawable's own shading is kept and coloured rather than replaced.
            holder.progressBar.getIndeterminateDrawable().setColorFilter(activity.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            holder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvDesignation = (TextView) convertView.findViewById(R.id.tvDesignation);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvLinkIntroduction = (TextView) convertView.findViewById(R.id.tvLinkIntroduction);
            holder.ivOptionsMenu = (ImageView) convertView.findViewById(R.id.ivOptionsMenu);
            holder.ivLinkImageBkg = (ImageView) convertView.findViewById(R.id.ivLinkImageBkg);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.linearIntroduction = (LinearLayout) convertView.findViewById(R.id.linearIntroduction);
            holder.tvLookingFor = (TextView) convertView.findViewById(R.id.tvLookingFor);
            holder.linearProfile = (LinearLayout) convertView.findViewById(R.id.linearProfile);
            holder.linearWritePost = (LinearLayout) convertView.findViewById(R.id.linearWritePost);
            holder.ivProfilePost = (CircularImageView) convertView.findViewById(R.id.ivProfilePost);
            holder.tvComment = (TextView) convertView.findViewById(R.id.tvComment);
            holder.tvUrl = (TextView) convertView.findViewById(R.id.tvUrl);
            holder.linearCaption = (LinearLayout) convertView.findViewById(R.id.linearCaption);
            holder.tvCaption = (TextView) convertView.findViewById(R.id.tvCaption);
            holder.linearTitle = (LinearLayout) convertView.findViewById(R.id.linearTitle);
            holder.linearComment = (LinearLayout) convertView.findViewById(R.id.linearComment);
            holder.linearLike = (LinearLayout) convertView.findViewById(R.id.linearLike);
            holder.tvPollQuestion = (TextView) convertView.findViewById(R.id.tvPollQuestion);
            holder.textSwitcherLikes = (TextView) convertView.findViewById(R.id.tsLikesCounter);
            holder.linearPollOptions = (LinearLayout) convertView.findViewById(R.id.linearPollOptions);
            holder.relLikeComment =(RelativeLayout) convertView.findViewById(R.id.relLikeComment);
            holder.ivImageCenter = (ImageView) convertView.findViewById(R.id.imageMain);

            holder.ivLike=(ImageView)convertView.findViewById(R.id.imgLike);
            holder.ivComment=(ImageView)convertView.findViewById(R.id.imgComment);
            holder.ivSponsorImage = (ImageView) convertView.findViewById(R.id.sponsorImage);
            holder.ivProfileImage = (CircularImageView) convertView.findViewById(R.id.profileImage);
            holder.progressBarImage = (ProgressBar) convertView.findViewById(R.id.progressBarImage);
            // Animates the image progress bar from 0 to 300 over four seconds, slowing toward the
            // end. It starts only when the row is first created, so a recycled row's bar is not
            // restarted. The photo and selfie branches hide the bar once Picasso finishes or
            // fails.
            ObjectAnimator animation = ObjectAnimator.ofInt(holder.progressBarImage, "progress", 0, 300);
            animation.setDuration(4000); //in milliseconds
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();

            // Initial state for a new row: sponsor image shown and author avatar hidden. Each type
            // branch below swaps these as needed.
            holder.ivProfileImage.setVisibility(View.GONE);
            // This id comes from the Facebook SDK's R class rather than the app's. The inflated
            // layout must contain a view with that id, or ivImage is null and the later visibility
            // calls throw.
            holder.ivImage = (ImageView) convertView.findViewById(com.facebook.R.id.image);
            holder.ivSponsorImage.setVisibility(View.VISIBLE);

            holder.linearBottom = (RelativeLayout) convertView.findViewById(R.id.linearBottom);
            holder.linearMiddle = (LinearLayout) convertView.findViewById(R.id.linearMiddle);
            holder.linearPoll = (LinearLayout) convertView.findViewById(R.id.linearPoll);
            holder.linearLinkImg = (LinearLayout) convertView.findViewById(R.id.linearLinkImg);
            holder.linearVideo = (LinearLayout) convertView.findViewById(R.id.linearVideo);
            holder.linearBorderIntro = (LinearLayout) convertView.findViewById(R.id.linearBorderIntro);
            holder.linearBordorLink = (LinearLayout) convertView.findViewById(R.id.linearBordorLink);
            holder.linearImg = (LinearLayout) convertView.findViewById(R.id.linearImg);

            holder.videoViewStream = (WebView) convertView.findViewById(R.id.videoViewStream);
            // Storing the holder in the tag lets later getView calls for a recycled row skip every
            // findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Clears the link preview image and its background before binding. Otherwise a recycled
        // card would keep the previous post's picture until a new one loads, or permanently when
        // the post has none.
        holder.ivImageCenter.setImageDrawable(null);
        holder.ivImageCenter.setBackground(null);
        holder.ivImageCenter.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        final Post post = posts.get(position);
        // Only the first row shows the write-post box. Both branches reset the top margin to 10
        // dp, because the layout params object belongs to the recycled card and keeps whatever the
        // last bind left.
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
        // The signed-in user's avatar for the write-post box is fetched only when the
        // 'logged_in_ser_profile' preference is non-empty; otherwise the view keeps its current
        // picture. A failed download shows default_profile_pic.
        if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
            String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
            Picasso.with(activity)
                    .load(urlPath)
                    .error(R.drawable.default_profile_pic)// This one is optional
                    .into(holder.ivProfilePost);
        }
        // Set on every row, though the box is visible only on row 0. Tapping it opens StartStream.
        holder.linearWritePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(activity,StartStream.class);
                activity.startActivity(i);
            }
        });
        // The last row gets a 10 dp bottom margin and every other row is reset to 0 dp, since a
        // recycled former last row would otherwise keep its extra margin. For example, with 5
        // posts, position 4 gets 10 dp and positions 0 to 3 get 0.
        if (position == posts.size() - 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
            layoutParams.bottomMargin = dpToPx(10);
            holder.cardView.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
            layoutParams.bottomMargin = dpToPx(0);
            holder.cardView.setLayoutParams(layoutParams);

        }
        // Link preview posts, with all content taken from post.getMetaData(). When that is null
        // nothing in the inner block runs. The card then keeps the sections, texts and listeners
        // of the post it last showed, and only the options icon listener is set.
        if (post.isLink()) {
            if (post.getMetaData() != null) {
                pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
                holder.linearTitle.setVisibility(View.VISIBLE);
                holder.linearLinkImg.setVisibility(View.VISIBLE);
                holder.linearCaption.setVisibility(View.VISIBLE);
                holder.tvCaption.setVisibility(View.VISIBLE);
                holder.linearVideo.setVisibility(View.GONE);
                holder.relLikeComment.setVisibility(View.VISIBLE);
                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                holder.tvComment.setVisibility(View.VISIBLE);
                holder.linearImg.setVisibility(View.GONE);
                // The image container is hidden, and its size is reset to 500 by 500 pixels (raw
                // pixels, not dp). The photo and selfie branches later widen it to MATCH_PARENT.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(500,500);
                holder.linearImg.setLayoutParams(layoutParams);
                holder.linearImg.setVisibility(View.GONE);
                holder.linearBorderIntro.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.GONE);
                holder.tvLookingFor.setVisibility(View.GONE);
                holder.linearPoll.setVisibility(View.GONE);
                holder.tvLinkIntroduction.setVisibility(View.GONE);
                holder.linearIntroduction.setVisibility(View.GONE);
                // The like icon is tinted red with MULTIPLY only when the liked flag equals '1'.
                // Any other value, including empty, clears the filter, so a recycled red icon is
                // reset.
                if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                    holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.MULTIPLY);
                } else {
                    holder.ivLike.setColorFilter(null);
                }
                // An empty likes string leaves the previous text in place. Otherwise the string is
                // parsed with Integer.valueOf, which throws NumberFormatException for non-numeric
                // input. Counts 0 and 1 use the singular ('0 like', '1 like'), and 2 and up use
                // the plural ('2 likes'). The displayed number is the original string, not the
                // parsed value.
                if (!post.getMetaData().getLikes().equalsIgnoreCase("")
                        ) {
                    int likes=Integer.valueOf(post.getMetaData().getLikes());
                    if(likes<=1){
                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " like");
                    } else {
                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " likes");
                    }

                }
                // The same rule applies to comments: '1' shows '1 comment' and '7' shows '7
                // comments'. An empty count keeps whatever text the recycled card had.
                if (!post.getMetaData().getCommentCount().equalsIgnoreCase("")) {
                    int likes=Integer.valueOf(post.getMetaData().getCommentCount());
                    if(likes<=1){
                        holder.tvComment.setText(post.getMetaData().getCommentCount() + " comment");
                    } else {
                        holder.tvComment.setText(post.getMetaData().getCommentCount() + " comments");
                    }
                }
                // createAt is parsed with Long.parseLong and passed to getTimeAgo, so both second
                // and millisecond values work. An empty string skips the update and leaves the old
                // time.
                if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")){
                    holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                }

                // The options icon appears only when the stored user id equals the author's id,
                // compared case-insensitively. This dereferences getUser() directly, so a link
                // post needs a user object.
                if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                    holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                } else {
                    holder.ivOptionsMenu.setVisibility(View.GONE);
                }

                // With a non-empty author name, the avatar and name are shown and the sponsor
                // image is hidden. A missing user or empty name hides the avatar, shows the
                // sponsor image and makes the name INVISIBLE, which keeps its space so the header
                // does not shift.
                if (post.getUser() != null && post.getUser().getName() != null && post.getUser().getName().length() > 0) {
                    holder.ivProfileImage.setVisibility(View.VISIBLE);
                    holder.ivSponsorImage.setVisibility(View.GONE);
                    holder.tvName.setVisibility(View.VISIBLE);
                    holder.tvName.setText(post.getUser().getName());
                    String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                    // The avatar URL is the fixed profile-image prefix plus the author's picture
                    // path. default_profile_pic is the fallback drawable passed to the loader.
                    imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);
                } else {
                    holder.ivProfileImage.setVisibility(View.GONE);
                    holder.ivSponsorImage.setVisibility(View.VISIBLE);
                    holder.tvName.setVisibility(View.INVISIBLE);
                }
                // Subtitle rule shared by all seven branches: when both designation and
                // organization are non-empty they are joined as 'designation, organization', so
                // 'Manager' and 'Sales' give 'Manager, Sales'. Either one alone is shown by
                // itself, and with both empty the line is GONE.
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
                // A non-empty info becomes the caption and shows the link border. An empty one
                // hides the border, the caption row and the caption text, overriding the VISIBLE
                // set at the top of this branch.
                if (!post.getMetaData().getInfo().equalsIgnoreCase("")) {
                    holder.tvCaption.setText(post.getMetaData().getInfo());
                    holder.linearBordorLink.setVisibility(View.VISIBLE);
                } else {
                    holder.linearBordorLink.setVisibility(View.GONE);
                    holder.linearCaption.setVisibility(View.GONE);
                    holder.tvCaption.setVisibility(View.GONE);
                }
                // Title and description are cleared as well as hidden when empty, so a recycled
                // card cannot show stale text if the view is made visible later.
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
                // The preview image is loaded only for a non-empty image URL, with
                // R.drawable.shadow as the loader's fallback. With no URL, both the background and
                // the centre image are hidden.
                String imageUrl = post.getMetaData().getImageURL();
                System.out.println("Meta URl - " + imageUrl);
                if (!post.getMetaData().getImageURL().equalsIgnoreCase("")) {
                    holder.ivLinkImageBkg.setVisibility(View.VISIBLE);
                    holder.ivImageCenter.setVisibility(View.VISIBLE);
                    imageLoader.DisplayImage(post.getMetaData().getImageURL(), holder.ivImageCenter, false, new ProgressBar(activity), false, R.drawable.shadow);
                } else {

                    holder.ivLinkImageBkg.setVisibility(View.GONE);
                    holder.ivImageCenter.setVisibility(View.GONE);
                }

                if (!post.getMetaData().getUrl().equalsIgnoreCase("")) {

                    holder.tvUrl.setText(post.getMetaData().getUrl().toString());
                    if (post.getMetaData().getUrl().toString().contains("http://")
                            || post.getMetaData().getUrl().toString().contains("https://")) {
                        urlToView = post.getMetaData().getUrl().toString();
                    } else {
                        urlToView = "http://" + post.getMetaData().getUrl().toString();
                    }
                    System.out.println("Somthing happening in URI meta == " + Uri.parse(post.getMetaData().getUrl().toString()));
                    holder.tvUrl.setVisibility(View.VISIBLE);
                } else {
                    holder.tvUrl.setVisibility(View.GONE);
                }
                holder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (post.getMetaData().getUrl().toString().contains("http://")
                                || post.getMetaData().getUrl().toString().contains("https://")) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            activity.startActivity(i);
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            activity.startActivity(i);
                        }
                    }
                });
                holder.tvUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (post.getMetaData().getUrl().toString().contains("http://")
                                || post.getMetaData().getUrl().toString().contains("https://")) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            activity.startActivity(i);
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            activity.startActivity(i);
                        }
                    }
                });
                // Final copy of position for the anonymous listeners. It is the index at bind time
                // and does not change if posts are removed before the tap.
                final int finalPosition2 = position;
                // Title, profile and comment taps open ActivityStreamDetails with the post and its
                // position as extras, then slide the new screen in from the right. putExtra
                // accepts a Post only because it is Serializable or Parcelable, so the details
                // screen gets its own marshalled copy rather than this list entry.
                holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postionLikeClick = finalPosition2;
                        Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                        i2.putExtra("post", post);
                        i2.putExtra("position", finalPosition2);
                        activity.startActivity(i2);
                        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                });
                holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postionLikeClick = finalPosition2;
                        Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                        i2.putExtra("post", post);
                        i2.putExtra("position", finalPosition2);
                        activity.startActivity(i2);
                        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                });
                holder.tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postionLikeClick = finalPosition2;
                        Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                        i2.putExtra("post", post);
                        i2.putExtra("position", finalPosition2);
                        activity.startActivity(i2);
                        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                });
            }

            // Opens the sheet held in optionsMenuFragment. The listener set after all branches
            // replaces this one on the same view before the row is returned, so taps use a newly
            // created sheet instead.
            holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    optionsMenuFragment.show(((HomeActivity) activity).getSupportFragmentManager(), optionsMenuFragment.getTag());
                }
            });
        } else if (post.isPoll()) {
            if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                holder.ivOptionsMenu.setVisibility(View.VISIBLE);
            } else {
                holder.ivOptionsMenu.setVisibility(View.GONE);
            }
            // getLocalCreatedAt feeds getTimeAgo the same way as the other types; an empty value
            // leaves the recycled time text.
            if (!post.getPoll().getLocalCreatedAt().equalsIgnoreCase("")){
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPoll().getLocalCreatedAt())));
            }
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
            // The poll card hides the link, DF, introduction, photo and video sections, because
            // any of them may still be visible on a recycled card.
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
            holder.linearBordorLink.setVisibility(View.GONE);
            holder.linearImg.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(500,500);
            holder.linearImg.setLayoutParams(layoutParams);
            holder.linearBorderIntro.setVisibility(View.GONE);
            holder.relLikeComment.setVisibility(View.VISIBLE);
            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.linearCaption.setVisibility(View.GONE);
            holder.tvCaption.setVisibility(View.GONE);
            holder.ivProfileImage.setVisibility(View.VISIBLE);
            holder.linearPoll.setVisibility(View.VISIBLE);

            if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.MULTIPLY);
            } else {
                holder.ivLike.setColorFilter(null);
            }
            if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                int likes=Integer.valueOf(post.getPoll().getLikes());
                if(likes<=1){
                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " like");
                } else {
                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " likes");
                }
            }
            if (!post.getPoll().getCommentCount().equalsIgnoreCase("")) {
                int likes=Integer.valueOf(post.getPoll().getCommentCount());
                if(likes<=1){
                    holder.tvComment.setText(post.getPoll().getCommentCount() + " comment");
                } else {
                    holder.tvComment.setText(post.getPoll().getCommentCount() + " comments");
                }
            }

            // Unlike the link branch, the avatar here goes through Picasso with
            // default_profile_pic as both the loading placeholder and the error image, so a
            // recycled avatar is replaced at once.
            final String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            Picasso.with(activity)
                    .load(imageUrl)
                    .placeholder(R.drawable.default_profile_pic)// optional
                    .error(R.drawable.default_profile_pic)         // optional
                    .into(holder.ivProfileImage);
            holder.tvPollQuestion.setText(post.getPoll().getPollQuestion());
            holder.linearBordorLink.setVisibility(View.GONE);
            int cnt = 0;
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
            System.out.println("Size of hash map == " + pollOptionsRadioButtonAndProgressBars.size());
            pollOptionsRadioButtonAndProgressBars.clear();
            pollOptionsRadioButtonAndProgressBarsCheck.clear();
            // A recycled card still holds the option widgets of the poll it last showed. Removing
            // them first keeps options from piling up across binds, since the loop below appends a
            // column on each pass.
            holder.linearPollOptions.removeAllViews();
            // One slot per answer, filled by the radio paths. Listeners index it by option
            // position, so it must match the answer list's size.
            final AppCompatRadioButton[] radioButton = new AppCompatRadioButton[post.getPoll().getPollAnsArray().size()];
            // Adds each answer's vote count into totalSizeForRatio. getCount is parsed with
            // Integer.parseInt, so a non-numeric or empty count throws NumberFormatException
            // before any option is drawn.
            for (int c = 0; c < post.getPoll().getPollAnsArray().size(); c++) {

                int currntCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(c).getCount());
                totalSizeForRatio = totalSizeForRatio + currntCount;

            }
            System.out.println("totalSizeForRatio  === " + totalSizeForRatio);
            // Builds one column per answer. The response type decides the control: 'CHECK'
            // (case-insensitive) gives checkboxes, and anything else gives radio buttons, split
            // again on whether the other-option flag is '1'. The displayed percentage comes from
            // the answer's percent string, not from the counts summed above.
            for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                isRunning = false;
                final int currntCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(i).getCount());
                final int percentToSetPer = post.getPoll().getPollAnsArray().size();
                // getPercent must parse as a float. For example, '37.5' gives 37.5, which labels
                // the option '37.5%' and rounds to 38 for the bar.
                final float value = Float.parseFloat(post.getPoll().getPollAnsArray().get(i).getPercent());
                System.out.println("Something in percentage -- " + value);

                if (post.getPoll().getResponseType().equalsIgnoreCase("CHECK")) {
                    final AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(activity);
                    appCompatCheckBox.setText(post.getPoll().getPollAnsArray().get(i).getOption());
                    appCompatCheckBox.setTextColor(activity.getResources().getColor(R.color.grey3));
                    // Ids follow the option order within this poll, starting at 0 with cnt.
                    appCompatCheckBox.setId(cnt);
                    appCompatCheckBox.setTextSize(12);
                    appCompatCheckBox.setButtonDrawable(activity.getResources().getDrawable(cbDrawable[i]));
                    appCompatCheckBox.setPadding(dpToPx(10),0,0,0);

                    final TextView textView = new TextView(activity);
                    textView.setText("0%");
                    textView.setTextSize(12);
                    textView.setTextColor(activity.getResources().getColor(R.color.grey3));
                    textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                    // A server flag of '1' pre-checks an option the user already voted for. In
                    // CHECK mode several options can be pre-checked.
                    if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                        appCompatCheckBox.setChecked(true);
                    }
                    // The result bar runs from 0 to 100 with 2 dp lines, its reached part in this
                    // option's poll colour and the rest in pollBorder. Its built-in number is
                    // hidden because the separate percent label shows the value.
                    final NumberProgressBar bnp = new NumberProgressBar(activity);
                    bnp.setMax(100);
                    bnp.setProgress(0);
                    bnp.setUnreachedBarHeight(dpToPx(2));
                    bnp.setReachedBarHeight(dpToPx(2));
                    bnp.setPadding(dpToPx(25), 0, 0, 0);
                    bnp.setReachedBarColor(activity.getResources().getColor(poll_Colors[cnt]));
                    bnp.setUnreachedBarColor(activity.getResources().getColor(R.color.pollBorder));
                    bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                    bnp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    bnp.setVisibility(View.VISIBLE);
                    // When the bar reports progress, the label is replaced with the unrounded
                    // percent, so it reads '37.5%' while the bar stops at 38.
                    bnp.setOnProgressBarListener(new OnProgressBarListener() {
                        @Override
                        public void onProgressChange(int current, int max) {
                            textView.setText(String.valueOf(value) + "%");
                        }
                    });

                    // Each option gets its own java.util.Timer, which runs tasks on a background
                    // thread. The task therefore hands every step to the UI thread with
                    // runOnUiThread, because views may only be changed there.
                    final Timer timer = new Timer();
                    final TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Trace for a value of 37.5: the first run finds progress 0,
                                    // not 38, increments to 1 and then sets 38 directly. The next
                                    // run finds 38 equal to the target and cancels the timer. For
                                    // a value that rounds to 0, the first run already matches and
                                    // cancels. The bar therefore jumps to its value in one step
                                    // after the delay.
                                    if (bnp.getProgress() != Math.round(value)) {
                                        bnp.incrementProgressBy(1);
                                        bnp.setProgress(Math.round(value));
                                    } else {
                                        timer.cancel();
                                    }
                                }
                            });
                        }
                    };

                    // The first run comes after 500 ms, then every 50 ms until the task cancels
                    // its own timer.
                    timer.schedule(timerTask, 500, 50);

                    pollOptionsRadioButtonAndProgressBarsCheck.put(appCompatCheckBox, bnp);
                    // Each option is a vertical column. It holds a FrameLayout in which the
                    // control and the right-aligned percent label overlap on one line, and below
                    // that the result bar.
                    LinearLayout linearLayoutMain = new LinearLayout(activity);
                    linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                    linearLayoutMain.setPadding(0, 5, 0, 0);
                    FrameLayout frameLayout = new FrameLayout(activity);
                    frameLayout.setVisibility(View.VISIBLE);
                    frameLayout.addView(appCompatCheckBox);
                    frameLayout.addView(textView);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 5, 5, 5); // llp.setMargins(left, top, right, bottom);
                    frameLayout.setLayoutParams(params);
                    pollOptionCheck.add(appCompatCheckBox);

                    appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            if (isChecked) {


                                    if (!InternetReachability.hasConnection(activity)) {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }


                            } else {


                                        if (!InternetReachability.hasConnection(activity)) {
                                            InternetReachability.showConnectionErrorMessage(activity);
                                        }


                            }
                        }
                    });
                    // Free-text 'other' row: the EditText has zero width and weight 10, so it
                    // takes all the space the SAVE label leaves. It is pre-filled with the poll's
                    // stored other answer.
                    LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 10.0f);
                    EditText etOtherOption = new EditText(activity);
                    TextView textViewDone = new TextView(activity);
                    etOtherOption.setHint("Other");
                    etOtherOption.setTextSize(12);
                    textViewDone.setText("SAVE");
                    textViewDone.setTextSize(12);
                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    textViewDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    // In CHECK polls the other row is built on every pass but added only under the
                    // last option. It is shown only when the poll's other-option flag is '1'.
                    if (post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }

                    etOtherOption.setFocusableInTouchMode(true);
                    etOtherOption.setText(post.getPoll().getOtherAnswer());
                    linearLayoutMain.addView(frameLayout);
                    linearLayoutMain.addView(bnp);
                    linearLayout.addView(etOtherOption, paramsEdittext);
                    linearLayout.addView(textViewDone);
                    if (i == post.getPoll().getPollAnsArray().size() - 1) {
                        linearLayoutMain.addView(linearLayout);
                    }
                    holder.linearPollOptions.addView(linearLayoutMain);

                    final int finalPosition2 = position;
                    // Reassigned on every loop pass with the same post and position, so the last
                    // pass's copy stays. The tvComment listener set after the branches later
                    // replaces the comment one.
                    holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postionLikeClick = finalPosition2;
                            Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                            i2.putExtra("post", post);
                            i2.putExtra("position", finalPosition2);
                            activity.startActivity(i2);
                            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    });
                    holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postionLikeClick = finalPosition2;
                            Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                            i2.putExtra("post", post);
                            i2.putExtra("position", finalPosition2);
                            activity.startActivity(i2);
                            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    });
                    holder.tvComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postionLikeClick = finalPosition2;
                            Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                            i2.putExtra("post", post);
                            i2.putExtra("position", finalPosition2);
                            activity.startActivity(i2);
                            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    });
                    // cnt counts the options drawn in this poll and picks the next colour. It
                    // rises in step with i, because each pass of the loop draws one option.
                    cnt++;
                } else {
                    // Radio polls with the other option enabled. These use the same control,
                    // label, bar and timer as the checkbox path, plus a free-text row placed under
                    // the last option.
                    if (post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                        radioButton[i] = new AppCompatRadioButton(activity);
                        radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                        radioButton[i].setTextColor(activity.getResources().getColor(R.color.grey3));
                        radioButton[i].setId(cnt);
                        radioButton[i].setTextSize(12);
                        radioButton[i].setButtonDrawable(activity.getResources().getDrawable(cbDrawable[i]));
                        if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                            radioButton[i].setChecked(true);
                        } else {
                            radioButton[i].setChecked(false);
                        }
                        radioButton[i].setPadding(dpToPx(10),0,0,0);
                        final TextView textView = new TextView(activity);
                        textView.setText("0%");
                        textView.setTextSize(12);
                        textView.setTextColor(activity.getResources().getColor(R.color.grey3));
                        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                        final NumberProgressBar bnp = new NumberProgressBar(activity);
                        bnp.setMax(100);
                        bnp.setProgress(0);
                        bnp.setUnreachedBarHeight(dpToPx(2));
                        bnp.setReachedBarHeight(dpToPx(2));
                        bnp.setPadding(dpToPx(25), 0, 0, 0);
                        bnp.setReachedBarColor(activity.getResources().getColor(poll_Colors[cnt]));
                        bnp.setUnreachedBarColor(activity.getResources().getColor(R.color.pollBorder));
                        bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                        bnp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        bnp.setVisibility(View.VISIBLE);
                        bnp.setOnProgressBarListener(new OnProgressBarListener() {
                            @Override
                            public void onProgressChange(int current, int max) {
                                textView.setText(String.valueOf(value) + "%");
                            }
                        });

                        final Timer timer = new Timer();
                        final TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bnp.getProgress() != Math.round(value)) {
                                            bnp.incrementProgressBy(1);
                                            bnp.setProgress(Math.round(value));
                                        } else {
                                            timer.cancel();
                                        }
                                    }
                                });
                            }
                        };

                        timer.schedule(timerTask, 500, 50);

                        pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);
                        LinearLayout linearLayoutMain = new LinearLayout(activity);
                        linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                        linearLayoutMain.setPadding(0, 5, 0, 0);
                        FrameLayout frameLayout = new FrameLayout(activity);
                        frameLayout.setVisibility(View.VISIBLE);
                        frameLayout.addView(radioButton[i]);
                        frameLayout.addView(textView);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(5, 5, 5, 5); // llp.setMargins(left, top, right, bottom);
                        frameLayout.setLayoutParams(params);
                        pollOptions.add(radioButton[i]);

                        // The other-answer editor and its SAVE label share one horizontal row,
                        // built for each option though only the last option's column receives it.
                        final EditText etOtherOption = new EditText(activity);
                        final TextView tvDone = new TextView(activity);
                        final LinearLayout linearOther = new LinearLayout(activity);
                        etOtherOption.setHint("Other");
                        etOtherOption.setTextSize(12);
                        tvDone.setText("SAVE");
                        tvDone.setTextSize(12);
                        etOtherOption.setFocusableInTouchMode(true);
                        etOtherOption.setText(post.getPoll().getOtherAnswer());
                        // The tag records the option index on the button. The SAVE listener
                        // instead walks radioButton by index and matches the exact, case-sensitive
                        // text 'Others'.
                        radioButton[i].setTag(i);
                        tvDone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                                    if (radioButton[i].getText().equals("Others")) {

                                        if (radioButton[i].isChecked()) {

                                        }
                                    }
                                }
                            }
                        });
                        LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 10.0f);
                        linearOther.addView(etOtherOption, paramsEdittext);
                        linearOther.addView(tvDone);
                        radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                               }
                        });
                        // Only the last option's column receives the other row; earlier columns
                        // hold just the control frame and the bar.
                        if (i == post.getPoll().getPollAnsArray().size() - 1) {
                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);
                            linearLayoutMain.addView(linearOther);
                        } else {
                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);
                        }
                        holder.linearPollOptions.addView(linearLayoutMain);

                        final int finalPosition2 = position;
                        holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = finalPosition2;
                                Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                                i2.putExtra("post", post);
                                i2.putExtra("position", finalPosition2);
                                activity.startActivity(i2);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });
                        holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = finalPosition2;
                                Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                                i2.putExtra("post", post);
                                i2.putExtra("position", finalPosition2);
                                activity.startActivity(i2);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });
                        holder.tvComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = finalPosition2;
                                Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                                i2.putExtra("post", post);
                                i2.putExtra("position", finalPosition2);
                                activity.startActivity(i2);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });
                        cnt++;
                    } else {
                        // Radio polls without an other option: the same option column and bar,
                        // with no free-text row in the layout.
                        radioButton[i] = new AppCompatRadioButton(activity);
                        radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                        radioButton[i].setTextColor(activity.getResources().getColor(R.color.grey3));
                        radioButton[i].setId(cnt);
                        radioButton[i].setTextSize(12);
                        radioButton[i].setButtonDrawable(activity.getResources().getDrawable(cbDrawable[i]));
                        if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                            radioButton[i].setChecked(true);
                        } else {
                            radioButton[i].setChecked(false);
                        }
                        radioButton[i].setPadding(dpToPx(10),0,0,0);
                        final TextView textView = new TextView(activity);
                        textView.setText("0%");
                        textView.setTextSize(12);
                        textView.setTextColor(activity.getResources().getColor(R.color.grey3));
                        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                        final NumberProgressBar bnp = new NumberProgressBar(activity);
                        bnp.setMax(100);
                        bnp.setProgress(0);
                        bnp.setUnreachedBarHeight(dpToPx(2));
                        bnp.setReachedBarHeight(dpToPx(2));
                        bnp.setPadding(dpToPx(25), 0, 0, 0);
                        bnp.setReachedBarColor(activity.getResources().getColor(poll_Colors[cnt]));
                        bnp.setUnreachedBarColor(activity.getResources().getColor(R.color.pollBorder));
                        bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                        bnp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        bnp.setVisibility(View.VISIBLE);
                        bnp.setOnProgressBarListener(new OnProgressBarListener() {
                            @Override
                            public void onProgressChange(int current, int max) {
                                textView.setText(String.valueOf(value) + "%");
                            }
                        });

                        final Timer timer = new Timer();
                        final TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bnp.getProgress() != Math.round(value)) {
                                            bnp.incrementProgressBy(1);
                                            bnp.setProgress(Math.round(value));
                                        } else {
                                            timer.cancel();
                                        }
                                    }
                                });
                            }
                        };

                        timer.schedule(timerTask, 500, 50);

                        pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);
                        LinearLayout linearLayoutMain = new LinearLayout(activity);
                        linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                        linearLayoutMain.setPadding(0, 5, 0, 0);
                        FrameLayout frameLayout = new FrameLayout(activity);
                        frameLayout.setVisibility(View.VISIBLE);
                        frameLayout.addView(radioButton[i]);
                        frameLayout.addView(textView);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(5, 5, 5, 5); // llp.setMargins(left, top, right, bottom);
                        frameLayout.setLayoutParams(params);

                        pollOptions.add(radioButton[i]);

                        radioButton[i].setTag(i);
                        radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {}
                        });

                        final EditText etOtherOption = new EditText(activity);

                        etOtherOption.setHint("Other");

                        etOtherOption.setTextSize(12);


                        etOtherOption.setFocusableInTouchMode(true);


                        if (i == post.getPoll().getPollAnsArray().size() - 1) {
                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);
                        } else {
                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);
                        }
                        holder.linearPollOptions.addView(linearLayoutMain);

                        final int finalPosition2 = position;
                        holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = finalPosition2;
                                Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                                i2.putExtra("post", post);
                                i2.putExtra("position", finalPosition2);
                                activity.startActivity(i2);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });
                        holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = finalPosition2;
                                Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                                i2.putExtra("post", post);
                                i2.putExtra("position", finalPosition2);
                                activity.startActivity(i2);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });
                        holder.tvComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = finalPosition2;
                                Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                                i2.putExtra("post", post);
                                i2.putExtra("position", finalPosition2);
                                activity.startActivity(i2);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });
                        cnt++;
                    }
                }
                // Name and subtitle are set inside the option loop, once per option with the same
                // result. For a poll with no answers this code does not run, so the card keeps the
                // recycled name and subtitle.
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
                holder.tvName.setVisibility(View.VISIBLE);
            }
        } else if (post.isDF()) {
            if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                holder.ivOptionsMenu.setVisibility(View.VISIBLE);
            } else {
                holder.ivOptionsMenu.setVisibility(View.GONE);
            }
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            holder.linearVideo.setVisibility(View.GONE);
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
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(500,500);
            holder.linearImg.setLayoutParams(layoutParams);
            holder.linearBorderIntro.setVisibility(View.GONE);
            holder.linearIntroduction.setVisibility(View.GONE);
            holder.tvLinkIntroduction.setVisibility(View.GONE);
            // Turns on the avatar, caption, counters and caption row that a recycled poll or link
            // card may have hidden.
            holder.ivProfileImage.setVisibility(View.VISIBLE);
            holder.tvCaption.setVisibility(View.VISIBLE);
            holder.relLikeComment.setVisibility(View.VISIBLE);
            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.linearCaption.setVisibility(View.VISIBLE);
            if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.MULTIPLY);
            } else {
                holder.ivLike.setColorFilter(null);
            }
            if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                int likes=Integer.valueOf(post.getDfNewsFeed().getLikes());
                if(likes<=1){
                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " like");
                } else {
                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " likes");
                }

            }
            if (!post.getDfNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                int likes=Integer.valueOf(post.getDfNewsFeed().getCommentCount());
                if(likes<=1){
                    holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " comment");
                } else {
                    holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " comments");
                }
            }
            holder.linearBordorLink.setVisibility(View.GONE);
            holder.linearBordorLink.setVisibility(View.GONE);
            if (!post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")){
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
            }

            // The caption is set even when info is empty, unlike the photo and selfie branches, so
            // an empty info shows an empty caption line rather than hiding it.
            holder.tvCaption.setText(post.getDfNewsFeed().getInfo());
            System.out.println("Came here for info " + post.getDfNewsFeed().getInfo());
            final String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            System.out.println("IS DF IMG == " + imageUrl);
            Picasso.with(activity)
                    .load(imageUrl)
                    .placeholder(R.drawable.default_profile_pic)// optional
                    .error(R.drawable.default_profile_pic)         // optional
                    .into(holder.ivProfileImage);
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
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            holder.progressBar.setVisibility(View.GONE);
            holder.linearLinkImg.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvDescription.setVisibility(View.GONE);
            holder.ivSponsorImage.setVisibility(View.GONE);
            holder.linearImg.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(500,500);
            holder.linearImg.setLayoutParams(layoutParams);
            holder.ivImage.setVisibility(View.GONE);
            holder.linearIntroduction.setVisibility(View.VISIBLE);
            holder.linearVideo.setVisibility(View.GONE);
            holder.linearBordorLink.setVisibility(View.GONE);
            holder.linearTitle.setVisibility(View.GONE);
            holder.linearPoll.setVisibility(View.GONE);
            holder.tvLookingFor.setVisibility(View.VISIBLE);
            if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.MULTIPLY);
            } else {
                holder.ivLike.setColorFilter(null);
            }
            if (!post.getIntroduction().getCreatedAt().equalsIgnoreCase("")){
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getIntroduction().getCreatedAt())));
            }
            if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                int likes=Integer.valueOf(post.getIntroduction().getLikes());
                if(likes<=1){
                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " like");
                } else {
                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " likes");
                }

            }
            if (!post.getIntroduction().getCommentCount().equalsIgnoreCase("")) {
                int likes=Integer.valueOf(post.getIntroduction().getCommentCount());
                if(likes<=1){
                    holder.tvComment.setText(post.getIntroduction().getCommentCount() + " comment");
                } else {
                    holder.tvComment.setText(post.getIntroduction().getCommentCount() + " comments");
                }
            }
            holder.tvLinkIntroduction.setVisibility(View.GONE);
            holder.ivProfileImage.setVisibility(View.VISIBLE);
            holder.tvCaption.setVisibility(View.VISIBLE);
            holder.relLikeComment.setVisibility(View.VISIBLE);
            holder.linearCaption.setVisibility(View.VISIBLE);
            // Starts empty so that a blank first name produces no prefix at all, not a dangling
            // verb phrase.
            String namePrefix="";
            // For intro type 'LOOK' (case-insensitive) the prefix reads '<first name> is Looking
            // for ', and any other type gives '<first name> is Offering '. Joining the Spanned
            // from Html.fromHtml to a String with + uses its toString, so the caption is plain
            // text with the info appended right after the prefix.
            if (post.getIntroduction().getIntro_type().equalsIgnoreCase("LOOK")) {
                if(!post.getUser().getFirstname().equalsIgnoreCase("")){
                    namePrefix="<b>" + post.getUser().getFirstname()+" is Looking for </b>";
                }
                holder.tvCaption.setText(Html.fromHtml(namePrefix)+ post.getIntroduction().getInfo());
            } else {
                if(!post.getUser().getFirstname().equalsIgnoreCase("")){
                    namePrefix="<b>" + post.getUser().getFirstname()+" is Offering </b>";
                }
                holder.tvCaption.setText(Html.fromHtml(namePrefix)+post.getIntroduction().getInfo());
            }
            // tvLookingFor was set VISIBLE at the top of this branch and is hidden again here, so
            // it ends GONE.
            holder.tvLookingFor.setVisibility(View.GONE);
            final String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            Picasso.with(activity)
                    .load(imageUrl)
                    .placeholder(R.drawable.default_profile_pic)// optional
                    .error(R.drawable.default_profile_pic)         // optional
                    .into(holder.ivProfileImage);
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
            if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                holder.ivOptionsMenu.setVisibility(View.VISIBLE);
            } else {
                holder.ivOptionsMenu.setVisibility(View.GONE);
            }
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            holder.progressBar.setVisibility(View.GONE);
            holder.relLikeComment.setVisibility(View.VISIBLE);
            holder.linearVideo.setVisibility(View.GONE);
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
                holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.MULTIPLY);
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
                int likes=Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                if(likes<=1){
                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " like");
                } else {
                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " likes");
                }


            }
            if (!post.getPhotoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                int likes=Integer.valueOf(post.getPhotoNewsFeed().getCommentCount());
                if(likes<=1){
                    holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " comment");
                } else {
                    holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " comments");
                }
            }
            if (!post.getPhotoNewsFeed().getCreatedAt().equalsIgnoreCase("")){
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPhotoNewsFeed().getCreatedAt())));
            }
            // An empty info hides the caption. A non-empty one sets the text and relies on the
            // VISIBLE set earlier in this branch.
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
            // Widens the image container to MATCH_PARENT, replacing the 500 by 500 pixel size that
            // other branches leave on a recycled card.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.linearImg.setLayoutParams(layoutParams1);
            // The image URL is a fixed media host path followed by the thumb value from the feed
            // item.
            final String imageUrlPost = "http://media-bucket.example/user/" + post.getPhotoNewsFeed().getThumb();

            // shadow is both the placeholder and the error image. The callback hides the image
            // progress bar whether the download succeeds or fails, so the bar does not stay after
            // a result.
            Picasso.with(activity)
                    .load(imageUrlPost)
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



            final String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            Picasso.with(activity)
                    .load(imageUrl)
                    .placeholder(R.drawable.default_profile_pic)// optional
                    .error(R.drawable.default_profile_pic)         // optional
                    .into(holder.ivProfileImage);
        } else if (post.isSelfie()) {

            if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                holder.ivOptionsMenu.setVisibility(View.VISIBLE);
            } else {
                holder.ivOptionsMenu.setVisibility(View.GONE);
            }

            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            holder.progressBar.setVisibility(View.GONE);
            holder.relLikeComment.setVisibility(View.VISIBLE);
            holder.linearImg.setVisibility(View.VISIBLE);
            holder.ivImage.setVisibility(View.VISIBLE);
            holder.ivProfileImage.setVisibility(View.VISIBLE);
            holder.linearCaption.setVisibility(View.VISIBLE);
            holder.tvCaption.setVisibility(View.VISIBLE);
            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
            holder.linearVideo.setVisibility(View.GONE);
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.linearBorderIntro.setVisibility(View.GONE);
            holder.tvLinkIntroduction.setVisibility(View.GONE);
            holder.linearBorderIntro.setVisibility(View.GONE);
            holder.linearBordorLink.setVisibility(View.GONE);
            holder.linearIntroduction.setVisibility(View.GONE);
            holder.tvLookingFor.setVisibility(View.GONE);

            if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.MULTIPLY);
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
                int likes=Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                if(likes<=1){
                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " like");
                } else {
                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " likes");
                }

            }
            if (!post.getSelfieNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                int likes=Integer.valueOf(post.getSelfieNewsFeed().getCommentCount());
                if(likes<=1){
                    holder.tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " comment");
                } else {
                    holder.tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " comments");
                }
            }
            if (!post.getSelfieNewsFeed().getCreatedAt().equalsIgnoreCase("")){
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
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.linearImg.setLayoutParams(layoutParams1);
            final String imageUrlPost = "http://media-bucket.example/user/" + post.getSelfieNewsFeed().getThumb();

            Picasso.with(activity)
                    .load(imageUrlPost)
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

            final String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            Picasso.with(activity)
                    .load(imageUrl)
                    .placeholder(R.drawable.default_profile_pic)// optional
                    .error(R.drawable.default_profile_pic)         // optional
                    .into(holder.ivProfileImage);
        } else if (post.isVideo()) {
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
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(500,500);
            holder.linearImg.setLayoutParams(layoutParams);
            holder.linearBorderIntro.setVisibility(View.GONE);
            holder.linearIntroduction.setVisibility(View.GONE);
            holder.tvLinkIntroduction.setVisibility(View.GONE);
            holder.ivProfileImage.setVisibility(View.VISIBLE);
            holder.relLikeComment.setVisibility(View.VISIBLE);
            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.linearCaption.setVisibility(View.VISIBLE);
            // The video container is shown only in this branch; every other branch except
            // introduction hides it.
            holder.linearVideo.setVisibility(View.VISIBLE);
            holder.tvCaption.setText(post.getVideoNewsFeed().getInfo());
            if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.MULTIPLY);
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
            // Time, likes and comments use the same parsing and singular or plural rules as above,
            // here from getVideoNewsFeed().
            if (!post.getVideoNewsFeed().getCreatedAt().equalsIgnoreCase("")){
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getVideoNewsFeed().getCreatedAt())));
            }
            if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                int likes=Integer.valueOf(post.getVideoNewsFeed().getLikes());
                if(likes<=1){
                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " like");
                } else {
                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " likes");
                }

            }
            if (!post.getVideoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                int likes=Integer.valueOf(post.getVideoNewsFeed().getCommentCount());
                if(likes<=1){
                    holder.tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " comment");
                } else {
                    holder.tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " comments");
                }
            }

            final String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            Picasso.with(activity)
                    .load(imageUrl)
                    .error(R.drawable.default_profile_pic)         // optional
                    .placeholder(R.drawable.default_profile_pic)// optional
                    .into(holder.ivProfileImage);

            int widthVideo = activity.getWindowManager().getDefaultDisplay().getWidth();
            // Uri.encode escapes reserved characters in the video value, so it stays a single path
            // segment of the embed URL instead of adding extra path or query parts.
            String videoURL = "https://www.youtube.com/embed/" + Uri.encode(post.getVideoNewsFeed().getVideo());
            System.out.println("Something in videoURL -- " + videoURL);
            // A 640 by 385 iframe pointing at the embed URL. The same HTML string is given to
            // Browser, which reloads it when the page tries to navigate away.
            String frameVideo = "<iframe class=\"youtube-player\" type=\"text/html\" width=\"640\" height=\"385\" src=\"" + videoURL + "\" frameborder=\"0\" allowFullScreen='allowFullScreen'>";
            holder.videoViewStream.setWebViewClient(new Browser(frameVideo));
            holder.videoViewStream.getSettings().setPluginState(WebSettings.PluginState.ON);
            // MyWebClient supplies the fullscreen handling, by implementing onShowCustomView and
            // onHideCustomView.
            holder.videoViewStream.setWebChromeClient(new MyWebClient());
            // The embedded player needs script to load and play, so JavaScript is switched on.
            holder.videoViewStream.getSettings().setJavaScriptEnabled(true);
            holder.videoViewStream.setNestedScrollingEnabled(false);
            holder.videoViewStream.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Uses a hardware layer from KitKat (API 19) up and a software layer below; the choice
            // depends only on the device's API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                holder.videoViewStream.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                holder.videoViewStream.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            holder.videoViewStream.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // A null base URL loads the HTML as data. The iframe still fetches the player from its
            // absolute embed URL.
            holder.videoViewStream.loadDataWithBaseURL(null, frameVideo, "text/html", "utf-8", null);
            final int finalPosition2 = position;
            holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postionLikeClick = finalPosition2;
                    Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                    i2.putExtra("post", post);
                    i2.putExtra("position", finalPosition2);
                    activity.startActivity(i2);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            });
            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postionLikeClick = finalPosition2;
                    Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                    i2.putExtra("post", post);
                    i2.putExtra("position", finalPosition2);
                    activity.startActivity(i2);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            });
            holder.tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postionLikeClick = finalPosition2;
                    Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                    i2.putExtra("post", post);
                    i2.putExtra("position", finalPosition2);
                    activity.startActivity(i2);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            });
        }

        // Listeners set for every post type. They run after the type branch, so they replace any
        // listener a branch put on the same view.
        final int finalPosition3 = position;
        holder.linearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postionLikeClick = finalPosition3;
                Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                // Extras are keyed by name, so their order here does not matter to the details
                // screen.
                i2.putExtra("position", finalPosition3);
                i2.putExtra("post", post);
                activity.startActivity(i2);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        final int finalPosition1 = position;
        // Tapping the main image opens details like the other detail taps. It is set on all rows,
        // though the image is visible only on photo and selfie cards.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postionLikeClick = finalPosition1;
                Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                i2.putExtra("position", finalPosition1);
                i2.putExtra("post", post);
                activity.startActivity(i2);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        // Replaces the comment listeners set inside the link, poll and video branches with one of
        // the same behaviour, so every type's comment count opens details.
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postionLikeClick = finalPosition3;
                Intent i2 = new Intent(activity, ActivityStreamDetails.class);
                i2.putExtra("post", post);
                i2.putExtra("position", finalPosition3);
                activity.startActivity(i2);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        // The tag keeps the bind-time position on the like icon.
        holder.ivLike.setTag(position);
        final int finalPosition = position;
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postionLikeClick = finalPosition;
                final String userID = generalHelper.loadPreferences("logged_in_user_id");
                if (post.isDF()) {
                    if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {

                            if (!InternetReachability.hasConnection(activity)) {
                                InternetReachability.showConnectionErrorMessage(activity);
                            }

                    } else {

                            if (!InternetReachability.hasConnection(activity)) {
                                InternetReachability.showConnectionErrorMessage(activity);
                            }

                    }
                } else if (post.isHasImg()) {
                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {

                            if (!InternetReachability.hasConnection(activity)) {
                                InternetReachability.showConnectionErrorMessage(activity);
                            }

                    } else {
                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }

                    }
                } else if (post.isIntroduction()) {
                    if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {

                            if (!InternetReachability.hasConnection(activity)) {
                                InternetReachability.showConnectionErrorMessage(activity);
                            }

                    } else {
                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }

                    }
                } else if (post.isLink()) {
                    if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {

                            if (!InternetReachability.hasConnection(activity)) {
                                InternetReachability.showConnectionErrorMessage(activity);
                            }

                    } else {

                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }

                    }
                } else if (post.isPoll()) {
                    if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {

                            if (!InternetReachability.hasConnection(activity)) {
                                InternetReachability.showConnectionErrorMessage(activity);
                            }

                    } else {
                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }

                    }
                } else if (post.isSelfie()) {
                    if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {

                            if (!InternetReachability.hasConnection(activity)) {
                                InternetReachability.showConnectionErrorMessage(activity);
                            }

                    } else {

                            if (!InternetReachability.hasConnection(activity)) {
                                InternetReachability.showConnectionErrorMessage(activity);
                            }

                    }
                } else if (post.isVideo()) {
                    if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {

                            if (!InternetReachability.hasConnection(activity)) {
                                InternetReachability.showConnectionErrorMessage(activity);
                            }

                    } else {

                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }

                    }
                }
            }
        });
        holder.linearLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String userID = generalHelper.loadPreferences("logged_in_user_id");
                postionLikeClick = finalPosition;
                if (post.isDF()) {
                    if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }

                    } else {
                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }
                    }
                } else if (post.isHasImg()) {
                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }
                    } else {
                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }
                    }
                } else if (post.isIntroduction()) {
                    if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }
                    } else {
                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }
                    }
                } else if (post.isLink()) {
                    if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }

                    } else {

                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }

                    }
                } else if (post.isPoll()) {
                    if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }
                    } else {
                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }
                    }
                } else if (post.isSelfie()) {
                    if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {

                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }

                    } else {
                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }

                    }
                } else if (post.isVideo()) {
                    if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }

                    } else {

                        if (!InternetReachability.hasConnection(activity)) {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }

                    }
                }
            }
        });

        // One captured position serves both the card tap and the options sheet below.
        final int finalPosition4 = position;
        // Tapping the card itself opens details only for types other than link and poll. Those two
        // cards reach details through their title, profile and comment views, and link taps on the
        // image or URL open the link instead.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!post.isLink() && !post.isPoll()) {
                    Intent i = new Intent(activity, ActivityStreamDetails.class);
                    i.putExtra("position", finalPosition4);
                    i.putExtra("post", post);
                    i.putExtra("position", finalPosition4);
                    activity.startActivity(i);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });



        // This listener replaces the one set in the link branch and opens the same options menu
        // for every post type.
        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new sheet is created on each tap with the post, the delete callback, the
                // bind-time position and the source tag 'feed'. It is stored in
                // optionsMenuFragment so a successful delete can dismiss it.
                optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream, finalPosition4, "feed");
                optionsMenuFragment.show(((HomeActivity) activity).getSupportFragmentManager(), optionsMenuFragment.getTag());
            }
        });

        // The same object is returned for new and recycled rows; the list view keeps it for later
        // reuse as convertView.
        return convertView;
    }





    /**
     * Hosts the player's fullscreen mode. onShowCustomView puts the player's view into a
     * full-screen Dialog, and fullscreenDialog holds that dialog until onHideCustomView dismisses
     * it.
     */
    public class MyWebClient extends WebChromeClient {
        private Dialog fullscreenDialog;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            ProgressBar progressBar = new ProgressBar(activity);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Theme_Black_NoTitleBar_Fullscreen gives a dialog that covers the whole screen with
            // no title or status bar.
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            fullscreenDialog = dialog;
            view.setBackgroundColor(activity.getResources().getColor(R.color.black));
            dialog.setContentView(view);
            // When the dialog is closed, for example with Back, onCustomViewHidden tells the
            // WebView so the player leaves fullscreen.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onCustomViewHidden();
                }
            });
            dialog.show();
        }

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
     * A WebViewClient that keeps the WebView on the embed page. Its url field holds the iframe
     * HTML, not a web address.
     */
    class Browser extends WebViewClient {
        String url;

        Browser(String url) {

            this.url = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadDataWithBaseURL(null, this.url, "text/html", "utf-8", null);
            return true;
        }
    }

    /**
     * Per-row cache of the card's views, created once when a row is inflated and stored in its
     * tag. As a non-static inner class it needs the adapter's activity, which its typeface field
     * reads during construction.
     */
    class ViewHolder {
        CardView cardView;
        View view;
        ProgressBar progressBar;
        ImageView ivImageCenter;
        LinearLayout linearCaption;
        ImageView ivSponsorImage, ivLinkImageBkg,ivOptionsMenu;
        TextView tvTitle, tvDescription, tvTime, tvName, tvCaption;
        TextView tvLookingFor;
        TextView tvComment, tvLinkIntroduction, tvPollQuestion, tvDesignation;
        TextView tvUrl;
        CircularImageView ivProfilePost;
        boolean bolLike = true;
        boolean bolMsg = false;
        TextView textSwitcherLikes;
        LinearLayout linearWritePost, linearBordorLink, linearProfile, linearPollOptions, linearLinkImg, linearTitle, linearComment, linearMiddle, linearLike, linearIntroduction, linearImg, linearVideo,linearPoll,linearBorderIntro;
        RelativeLayout linearBottom;
        ImageView ivImage, ivLike, ivComment;
        CircularImageView ivProfileImage;
        WebView videoViewStream;
        RelativeLayout relLikeComment;
        ProgressBar progressBarImage;
        /**
         * Loads the font from the app's assets at Utils.TYPEFACE each time a holder is made, which
         * is once per inflated row.
         */
        Typeface typeface2 = Typeface.createFromAsset(activity.getAssets(), Utils.TYPEFACE);
        int total_likes = 2;
        int total_comments = 0;
        int selectedRadioButtonID = -1;
        int position = 0;


    }
    /**
     * Converts density-independent pixels to pixels with the display density, rounding to the
     * nearest integer. At density 2.0, dpToPx(10) is 20, and at 1.5 it is 15. At 0.75, 10 dp gives
     * 7.5, which rounds to 8.
     */
    private int dpToPx(int dp)
    {
        float density = activity.getResources()
                .getDisplayMetrics()
                .density;
        return Math.round((float) dp * density);
    }
}
