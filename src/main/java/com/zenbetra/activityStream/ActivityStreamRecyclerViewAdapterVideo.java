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
import com.zenbetra.social.imageloader.ImageLoader;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

/**
 * Adapter for the video feed tab. It also receives like and comment updates from the details
 * screen, and it sends deletes, likes and comment counts on to the other feed tabs through their
 * callbacks.
 */
public class ActivityStreamRecyclerViewAdapterVideo extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterVideo.ViewHolder>
        implements ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {

    public interface PostAppendInterfaceVideo {
        void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData,
                        Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user);
    }

    public interface UpdateVotePollCheckbox {
        void updateVotePollCheckbox(Poll poll, String value);
    }

    public interface DeleteFeedVideo {
        void deleteFeedVideo(Post post, int position);
    }

    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }

    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);
    }

    public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private static int firstVisibleInListview;
    public static ActivityStreamDetails.NewsFeedLikeUpdate newsFeedLikeUpdate;
    public static ActivityStreamDetails.NewsFeedCommentUpdate updateCommentCount;
    public static boolean isLoadingAdded = false;
    private ActivityStreamRecyclerViewAdapterDF.UpdateLikeCount updateLikeCountDF;
    private ActivityStreamRecyclerViewAdapterDF.UpdateCommentCount updateCommentCountDF;
    private ActivityStreamRecyclerViewAdapterDF.DeletePostInterfaceDF deletePostInterfaceDF;
    private Activity context;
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
    private int postionLikeClick;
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
    BottomSheetOptionsMenuFragment optionsMenuFragment;
    private PostAppendInterfaceVideo postAppendInterfaceVideo;
    /**
     * Up to eighteen colours, with the first five distinct and the rest all colorPrimary.
     */
    private int[] poll_Colors = {R.color.colorPrimary, android.R.color.holo_orange_light, android.R.color.holo_green_light,
            android.R.color.holo_red_light, android.R.color.holo_blue_light, R.color.colorPrimary, R.color.colorPrimary,
            R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary,
            R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary};
    private ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollRadio updateVotePollRadio;
    private UpdateVotePollCheckbox updateVotePollCheckbox;
    private int totalSizeForRatio = 0;
    private UpdateVotePollCheckbox updateVotePollCheckboxAll;
    private LinearLayoutManager layoutManager;
    private OkHttpClient client;
    private boolean flagCallJsoup = true;
    private GeneralHelper generalHelper;
    private ArrayList<Boolean> isFirst;
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String status, int position, Post post, String msg) {
            // The server status arrives as a string; anything but "200" only shows msg and leaves
            // the list unchanged.
            if (status.equalsIgnoreCase("200")) {
                // The flags are checked in this order and only the first match runs; a post that
                // matches none is not removed even on "200".
                if (post.isDF()) {
                    // The row is removed here before the tab callback is told, so this list and
                    // the tab's list change on their own, and the callback is given the position
                    // the row held here.
                    posts.remove(position);
                    if (optionsMenuFragment != null)
                        optionsMenuFragment.dismiss();
                    notifyDataSetChanged();

                } else if (post.isHasImg()) {
                    posts.remove(position);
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
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        }
    };


    public ActivityStreamRecyclerViewAdapterVideo(Activity context,
                                                  ArrayList<Post> posts,
                                                  final LinearLayoutManager layoutManager) {
        this.context = context;
        this.posts = posts;
        this.layoutManager = layoutManager;
        client = new OkHttpClient();
        // newBuilder() gives a separate builder, and its result is never kept, so the 30-second
        // timeout is not applied to client.
        client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
        // These static fields hold the most recently built adapter, so a later instance takes over
        // like and comment updates from an earlier one.
        newsFeedLikeUpdate = this;
        updateCommentCount = this;
        // Callbacks are copied from the tab fragments' static fields when the adapter is built; a
        // tab that sets its field later is not seen here, and a null one throws on first use.
        this.deleteFeedVideo = TabFragmentAll.deleteFeedVideo;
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
        generalHelper = new GeneralHelper(context);
        // Read once when the adapter is built; it is -1 if the layout manager has laid out no
        // items yet.
        firstVisibleInListview = layoutManager.findFirstVisibleItemPosition();
        imageLoader = new ImageLoader(context);
        System.out.println("Initial View -> " + (firstVisibleInListview));
        isFirst = new ArrayList<>();
    }

    private String getTimeAgo(long time) {
        // Values below 10^12 are taken as epoch seconds and scaled to millis; a millisecond
        // timestamp is already past 10^12, so for example 1500000000 becomes 1500000000000 while a
        // real millisecond value passes unchanged.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // Future timestamps and non-positive ones give null rather than a label, so callers that
        // show the result must allow for null.
        if (time > now || time <= 0) {
            return null;
        }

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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // An unknown view type, or an inflate that throws, returns a null holder, because each
        // exception is caught with nothing done.
        ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                // inflate post layout
                try {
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

    @Override
    public int getItemViewType(int position) {
        // Only the last slot is a loading row, and only while isLoadingAdded is set; that flag is
        // static, so every instance of this adapter reads the same value.
        return (position == posts.size() - 1 && isLoadingAdded) ?

                LOADING : ITEM;
    }
}
