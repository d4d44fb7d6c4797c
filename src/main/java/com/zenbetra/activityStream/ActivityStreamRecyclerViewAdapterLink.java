package com.zenbetra.activityStream;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;

import com.zenbetra.activityStreamModels.DFNewsFeed;
import com.zenbetra.activityStreamModels.Introduction;
import com.zenbetra.activityStreamModels.MetaData;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.SelfieNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.activityStreamModels.VideoNewsFeed;

import java.util.ArrayList;

/**
 * Adapter of the links tab: the feed adapter ActivityStreamRecyclerViewAdapter (link rows with
 * their previews, likes and comments), plus the callbacks the links tab implements. Its
 * UpdateLikeCount is the one it inherits.
 */
public class ActivityStreamRecyclerViewAdapterLink extends ActivityStreamRecyclerViewAdapter {

    /**
     * Takes the same posts list and layout manager as the general feed adapter, and all row
     * handling is inherited.
     */
    public ActivityStreamRecyclerViewAdapterLink(Activity context, ArrayList<Post> posts, LinearLayoutManager layoutManager) {
        super(context, posts, layoutManager);
    }

    /**
     * Callback for a post whose comment count has changed.
     */
    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }

    /**
     * Callback handing over a new post, with one parameter per feed post type.
     */
    public interface PostAppendInterfaceLinks {
        void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData,
                        Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user);
    }
}
