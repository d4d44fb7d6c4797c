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
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.imageloader.ImageLoader;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

// Adapter that drives the activity stream list with posts of all kinds.
public class ActivityStreamRecyclerViewAdapterAll extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterAll.ViewHolder>
        implements ActivityStreamDetails.NewsFeedLikeUpdate,
        ActivityStreamDetails.NewsFeedCommentUpdate {
    /**
     * These constants are ints. DAY_MILLIS is 86,400,000, which still fits in an int, but a
     * multiple of several days would overflow int arithmetic unless it is done as a long.
     */
    private static final int MINUTE_MILLIS = 60 * 1000;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    /**
     * DAY_MILLIS is 86,400,000 ms. getTimeAgo divides by it for the day and month counts.
     */
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final int SECOND_MILLIS = 1000;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private boolean flagCallJsoup = true;
    private Activity context;
    private ArrayList<Post> posts;
    private LinearLayoutManager layoutManager;
    private OkHttpClient client;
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
    BottomSheetOptionsMenuFragment optionsMenuFragment;
    /**
     * The flag is static, so it is shared across every instance of this adapter.
     */
    public static boolean isLoadingAdded = false;
    public static ActivityStreamDetails.NewsFeedLikeUpdate newsFeedLikeUpdate;   // Object to call On Like Update MEthod of Details Activity
    public static ActivityStreamDetails.NewsFeedCommentUpdate updateCommentCount;     // Object to call On  Update MEthod of Details Activity

    private boolean isRunning = false;
    private int perviouslyRadio;
    private int count = 0;
    private int lastPosition = -1;
    private int MAX_OPTIONS = 5;
    private String urlToView = "";
    private int postionLikeClick;
    private MetaDataAsync async;
    private UpdateVotePollCheckbox updateVotePollCheckbox, updateVotePollCheckboxAll;
    private ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollRadio updateVotePollRadio;
    /**
     * There are eleven poll colours and eleven checkbox drawables, paired by index. The two arrays
     * must stay the same length.
     */
    private int[] poll_Colors = {R.color.poll1, R.color.poll2, R.color.poll3, R.color.poll4, R.color.poll5, R.color.poll6, R.color.poll7, R.color.poll8, R.color.poll9, R.color.poll10, R.color.poll11};
    int[] cbDrawable = {R.drawable.checkbox_custom1, R.drawable.checkbox_custom2, R.drawable.checkbox_custom3, R.drawable.checkbox_custom4, R.drawable.checkbox_custom5, R.drawable.checkbox_custom6, R.drawable.checkbox_custom7, R.drawable.checkbox_custom8, R.drawable.checkbox_custom9, R.drawable.checkbox_custom10, R.drawable.checkbox_custom11};
    private int totalSizeForRatio = 0;
    private RequestQueue queue;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    String viewType;
    public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";

    /**
     * This is static and is overwritten by each new adapter.
     */
    private static int firstVisibleInListview;
    private ImageLoader imageLoader;
    private ArrayList<Boolean> isFirst;

    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String status, int position, Post post, String msg) {

            // The server reports success as the string "200". Any other status shows the server's
            // message and leaves the list unchanged.
            if (status.equalsIgnoreCase("200")) {
                // The checks run in order and only the first flag that matches applies, so a post
                // flagged as both DF and image is handled as DF. Each branch removes the item at
                // the given position, and that position must still be valid in posts.
                if (post.isDF()) {
                    posts.remove(position);
                    if (optionsMenuFragment != null)
                        optionsMenuFragment.dismiss();
                    // The whole list is rebound because the positions after the removed item have
                    // shifted.
                    notifyDataSetChanged();
                } else if (post.isHasImg()) {
                    posts.remove(position);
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

                // The success toast appears even if no type flag matched and nothing was removed.
                Toast.makeText(context, "Feed deleted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        }
    };

    public ActivityStreamRecyclerViewAdapterAll(Activity mContext, ArrayList<Post> posts, LinearLayoutManager mLayoutManager, String viewType) {
        this.context = mContext;
        this.posts = posts;
        this.layoutManager = mLayoutManager;
        client = new OkHttpClient();
        // newBuilder() returns a separate builder, and its result is discarded. The timeout set
        // here does not change the client held in the client field.
        client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
        // Static fields point at this instance, so the details screen reports like and comment
        // changes to whichever adapter was built most recently.
        newsFeedLikeUpdate = this;
        updateCommentCount = this;
        // The tab fragments' static listeners are read once at construction. A fragment that sets
        // its listener later is not seen here, and the field stays whatever value it had then,
        // possibly null.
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
        // The position is read when the adapter is built. If the layout has no items yet, this
        // returns RecyclerView.NO_POSITION.
        firstVisibleInListview = mLayoutManager.findFirstVisibleItemPosition();
        imageLoader = new ImageLoader(context);
        System.out.println("Initial View -> " + firstVisibleInListview);
        isFirst = new ArrayList<>();
    }

    // Formats a timestamp as a short relative age ("just now", "5m", "3h", "2d", "1mo").
    private String getTimeAgo(long time) {
        // Values below 1,000,000,000,000 are taken as seconds and scaled to millis, so
        // 1,700,000,000 (seconds) becomes 1,700,000,000,000. A millisecond value that small would
        // be before late 2001 and is read as seconds instead.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // Future timestamps and non-positive ones return null instead of a label, so callers must
        // handle a null result.
        if (time > now || time <= 0) {
            return null;
        }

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
            // Both branches build the same string. Months are whole 30-day blocks, so 45 days
            // gives "1mo" and 61 days gives "2mo".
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
        // If viewType is neither ITEM nor LOADING, or inflation throws, null is returned.
        // RecyclerView does not accept a null holder.
        ActivityStreamRecyclerViewAdapterAll.ViewHolder viewHolder = null;
        View view;
        try {
            // LOADING rows use the progress-bar layout but the same ViewHolder class, so binding
            // code must tell the two kinds apart by view type.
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

    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }

    public interface PostAppendInterfaceAll {
        /**
         * All post kinds are passed in one call. The implementer decides which arguments to use,
         * and unused ones may be null.
         */
        void postAppend(final DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction,
                        MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user);
    }

    public interface UpdateVotePollCheckbox {
        /**
         * category tells the receiver which tab or list issued the vote.
         */
        void updateVotePollCheckbox(Poll poll, String category);
    }

}
