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
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.imageloader.ImageLoader;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import org.json.JSONObject;

/*
 * Adapter for the activity stream poll list.
 */
public class ActivityStreamRecyclerViewAdapterPolls extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterPolls.ViewHolder> implements ActivityStreamDetails.updateCommentCount, ActivityStreamDetails.NewsFeedLikeUpdate {

    public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";
    public static ActivityStreamDetails.updateCommentCount updateCommentCount;
    public static ActivityStreamDetails.NewsFeedLikeUpdate newsFeedLikeUpdate;
    private static int firstVisibleInListview;

    private final static int SECOND_MILLIS = 1000;
    private final static int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private final static int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private final static int DAY_MILLIS = 24 * HOUR_MILLIS;
    private final static int ITEM = 0;
    private final static int LOADING = 1;
    public static boolean isLoadingAdded = false;
    private boolean flagCallJsoup = true;
    private boolean isRunning = false;
    private int count = 0;
    private Activity context;
    private ArrayList<Post> posts;
    private LinearLayoutManager layoutManager;
    private UpdateLikeCount updateLikeCountDF;
    private UpdateLikeCount updateLikeCountImage;
    private UpdateLikeCount updateLikeCountPoll;
    private UpdateLikeCount updateLikeCountAll;
    private UpdateCommentCount updateCommentCountPOll;
    private UpdateLikeCount updateLikeCountIntro;
    private UpdateLikeCount updateLikeCountLink;
    private DeleteFeedPoll deleteFeedPoll;
    private UpdateVotePollRadio updateVotePollRadio;
    private UpdateVotePollCheckbox updateVotePollCheckbox;
    private UpdateVotePollCheckbox updateVotePollCheckboxAll;
    private RequestQueue queue;
    private int postionLikeClick;
    private int lastPosition = -1;
    private BottomSheetOptionsMenuFragment optionsMenuFragment;
    private int perviouslyRadio;
    private int MAX_OPTIONS = 5;
    private ImageLoader imageLoader;
    private String urlToView = "";
    private MetaDataAsync async;
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    /**
     * There are eleven poll colours, matched by index to the eleven checkbox drawables below, so
     * the two arrays must keep the same length and order.
     */
    private int[] poll_Colors = new int[]{R.color.poll1, R.color.poll2, R.color.poll3, R.color.poll4, R.color.poll5, R.color.poll6, R.color.poll7, R.color.poll8, R.color.poll9, R.color.poll10, R.color.poll11};
    int[] cbDrawable = {R.drawable.checkbox_custom1, R.drawable.checkbox_custom2, R.drawable.checkbox_custom3,
            R.drawable.checkbox_custom4, R.drawable.checkbox_custom5, R.drawable.checkbox_custom6, R.drawable.checkbox_custom7,
            R.drawable.checkbox_custom8, R.drawable.checkbox_custom9, R.drawable.checkbox_custom10, R.drawable.checkbox_custom11};
    private int totalSizeForRatio = 0;
    private String previousToSend = "";

    // Removes a deleted poll from the list once the server confirms the deletion
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String status, int position, Post post, String msg) {
            // The status string is compared without regard to case. Any value other than "200",
            // including an error text, shows msg in a toast instead.
            if (status.equalsIgnoreCase("200")) {
                if (post.isPoll()) {
                    // The row is removed from the shared list before the fragment callback runs,
                    // so the callback receives the position the post had before removal.
                    posts.remove(position);
                    deleteFeedPoll.deleteFeedPoll(post, position);
                    if (optionsMenuFragment != null) {
                        optionsMenuFragment.dismiss();
                    }
                    // This redraws the whole list rather than one removed item, which also
                    // refreshes the positions of the rows after it.
                    notifyDataSetChanged();
                }
            } else {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        }
    };

    private ArrayList<Boolean> isFirst;

    public ActivityStreamRecyclerViewAdapterPolls(Activity context, ArrayList<Post> posts, LinearLayoutManager layoutManager) {
        this.context = context;
        this.posts = posts;
        this.layoutManager = layoutManager;
        client = new OkHttpClient();
        // This replaces the default client so that connecting times out after 30 seconds. Other
        // timeouts keep the builder's defaults.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();
        // These static fields point at the most recently built adapter, so another instance
        // replaces the listeners set by an earlier one.
        this.newsFeedLikeUpdate = this;
        this.updateCommentCount = this;
        // The callbacks are copied from the tab fragments' static fields at construction. If a
        // fragment sets its field later, this adapter keeps the earlier value, which may be null.
        this.deleteFeedPoll = TabFragmentAll.deleteFeedPoll;
        this.updateLikeCountPoll = TabFragmentPoll.updateLikeCountPoll;
        this.updateLikeCountAll = TabFragmentAll.updateLikeCountPOll;
        this.updateCommentCountPOll = TabFragmentAll.updateCommentCountPoll;
        this.updateVotePollRadio = TabFragmentPoll.updateVotePollRadio;
        generalHelper = new GeneralHelper(context);
        // This is captured once, at construction. If the list has no laid-out items yet, it is
        // RecyclerView.NO_POSITION (-1).
        firstVisibleInListview = layoutManager.findFirstVisibleItemPosition();
        imageLoader = new ImageLoader(context);
        System.out.println("Initial View -> " + firstVisibleInListview);
        isFirst = new ArrayList<>();

    }

    private String getTimeAgo(long time) {
        // A month counts as a flat 30 days. The value is a long, because 30 days in millis
        // (2,592,000,000) overflows an int.
        long MONTH_MILLIS = 30L * DAY_MILLIS;

        // Values below 1e12 are taken as seconds and scaled to millis. A millisecond value that
        // small would fall in 2001, so current timestamps of either unit land in the right branch.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // Timestamps in the future, and zero or negative ones, give null rather than a label, so
        // callers must handle a null result.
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
        } else if (diff < 30L * DAY_MILLIS + 30 * SECOND_MILLIS) {
            return diff / DAY_MILLIS + "d";
        } else if (diff / MONTH_MILLIS == 1) {
            return diff / MONTH_MILLIS + "mo";
        } else {
            return diff / MONTH_MILLIS + "mo";
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_stream_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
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
        // Only the last row is a loading row, and only while isLoadingAdded is set.
        // onCreateViewHolder ignores viewType and inflates the same layout for both kinds.
        return (position == posts.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);

    }

    public interface UpdateCommentCount {
        void updateCommentCount(Post post);

    }

    public interface UpdateVotePollCheckbox {
        void updateVotePollCheckbox(Poll poll, String pollId);

    }

    public interface UpdateVotePollRadio {
        void updateVotePollRadio(Poll poll, String pollId, int choice, JSONObject object);

    }

    public interface DeleteFeedPoll {
        void deleteFeedPoll(Post post, int pos);

    }
}
