/*
 * Shows a paged feed of video posts in a RecyclerView and keeps the list in sync with likes,
 * comments, deletes and new posts reported through static callback fields. The first page loads
 * when the view is created, and a swipe refresh reloads it. Each page is a form POST built by
 * postGetVideoFeed and run by GetVideoFeedAsync on a background thread. The task parses only VIDEO
 * items into Post objects and appends them to postsArrayAll on the main thread, then builds or
 * notifies the adapter. Scrolling near the end of the list requests the next page, until the
 * static counter reaches the total page count the server stored in preferences. The static page
 * counter and the loading flag are shared by every instance of the class.
 */
package com.zenbetra.activityStream;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welvemex.social.ActivityIndicatorStream;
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
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the four adapter callback interfaces so the adapter can push like, comment, delete
 * and new-post changes back into the list this fragment owns.
 */
public class TabFragmentVideo extends Fragment implements ActivityStreamRecyclerViewAdapterVideo.UpdateLikeCount, ActivityStreamRecyclerViewAdapterVideo.UpdateCommentCount, ActivityStreamRecyclerViewAdapterVideo.DeleteFeedVideo, ActivityStreamRecyclerViewAdapterVideo.PostAppendInterfaceVideo {

    static final int POLL = 4;
    static final int LINK = 5;
    /**
     * Zero-based number of the next page to request. It is reset to 0 on view creation and on
     * refresh, and raised by one in onPostExecute only after a page parses.
     */
    public static int currentPageCallVideo = 0;
    /**
     * These four static callbacks are pointed at this instance in onCreateView, so the instance
     * whose view was created most recently receives the callbacks.
     */
    public static ActivityStreamRecyclerViewAdapterVideo.UpdateLikeCount updateLikeCountVideo;
    public static ActivityStreamRecyclerViewAdapterVideo.UpdateCommentCount updateCommentCount;
    public static ActivityStreamRecyclerViewAdapterVideo.DeleteFeedVideo deleteFeedVideo;
    public static ActivityStreamRecyclerViewAdapterVideo.PostAppendInterfaceVideo postAppendInterfaceVideo;
    /**
     * Keeps scroll events from starting a second page request while one is pending. It is set in
     * the scroll listener and cleared when a page request ends, whatever its result, when no
     * request can start because the device is offline, or when a page arrives for a list that has
     * since been replaced.
     */
    public static boolean loading;
    /**
     * Set to false whenever the feed is reset, and to true when the first non-empty page creates
     * the adapter.
     */
    public static boolean flagUpdateRecycler = false;
    private View view;
    private int totalItemCount;
    private RecyclerView recyclerViewAll;
    private LinearLayoutManager layoutManagerAll;
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    /**
     * Backing list for the adapter. Refresh and view creation replace it with a new instance, and
     * each running task compares the list it captured against this field to tell whether its page
     * still belongs to the current feed.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    /**
     * A scroll asks for the next page once the last visible position is within visibleThreshold of
     * the item count. For example, with 10 items and last visible index 8, the check 10 <= 2 + 8
     * passes.
     */
    private int visibleThreshold = 2, TAG;
    private ActivityStreamRecyclerViewAdapterVideo activityStreamRecyclerViewAdapter;
    /**
     * noConnectionStream is shown when the device is offline, and noStceam is shown when the first
     * page returns no video posts.
     */
    private ImageView noConnectionStream, noStceam;
    private ProgressBar progressBarALL;
    private AVLoadingIndicatorView waitIndicator;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout linearWritePost;
    private RelativeLayout relFeedAll;

    public TabFragmentVideo() {

    }

    /**
     * Stores the given TAG. The feed state is set up later, in onCreateView and onViewCreated.
     */
    @SuppressLint("ValidFragment")
    public TabFragmentVideo(int TAG) {
        this.TAG = TAG;
    }

    @SuppressLint("ValidFragment")
    public TabFragmentVideo(int TAG, ArrayList<Post> postsArray) {
        this.TAG = TAG;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);

        // The adapter reaches the fragment through these static fields rather than holding a
        // reference to it, so they must be set before any adapter event can arrive.
        updateLikeCountVideo = this;
        updateCommentCount = this;
        deleteFeedVideo = this;
        postAppendInterfaceVideo = this;

        // This client is shared by every page request made through postGetVideoFeed.
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
        // With nested scrolling off, the list does not hand its scroll to a scrolling parent.
        recyclerViewAll.setNestedScrollingEnabled(false);
        progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
        progressBarALL.setVisibility(View.GONE);

        //get the instance of AVLoadingIndicatorView
        waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
        // Color.parseColor throws IllegalArgumentException when the stored event colour is not a
        // colour string it can parse, so the preference must hold one before this view is created.
        waitIndicator.setIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

        layoutManagerAll = new LinearLayoutManager(getContext());
        recyclerViewAll.setLayoutManager(layoutManagerAll);

        noConnectionStream = (ImageView) view.findViewById(R.id.noConnectionStream);
        noStceam = (ImageView) view.findViewById(R.id.noStream);
        relFeedAll = (RelativeLayout) view.findViewById(R.id.relFeedAll);
        linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);
        linearWritePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StartStream opens only when the membership preference equals "1", ignoring case.
                // Any other value, including an empty one, shows the toast instead.
                if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                    Intent i = new Intent(getActivity(), StartStream.class);
                    getActivity().startActivity(i);
                } else {
                    Toast.makeText(getContext(), "Please join the community", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
        // The profile picture loads only when a file name is stored, and Picasso shows the default
        // drawable if the download fails.
        if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
            // show profile image
            String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
            Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor(generalHelper.loadPreferences("event_color")));

        recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());

        // Each scroll state change decides whether to fetch another page, and this listener is the
        // only path that requests pages after the first.
        recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                layoutManagerAll.findLastCompletelyVisibleItemPosition();
                totalItemCount = layoutManagerAll.getItemCount();

                int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();

                // An empty total means no response has stored a page count since the last reset,
                // so no further page is requested until the first page has arrived.
                if (!generalHelper.loadPreferences("news_feed_video_total_pages").equalsIgnoreCase("")) {
                    if (((ActivityStreamRecyclerViewAdapterVideo) recyclerViewAll.getAdapter()) != null) {
                        ((ActivityStreamRecyclerViewAdapterVideo) recyclerViewAll.getAdapter()).addLoadingFooter();
                    }
                    // Once every page has been fetched, the spinners stop and the footer is
                    // removed. For example, with totalPages 3 the counter reaches 3 after pages 0,
                    // 1 and 2 have parsed. The stored value is always written from getInt, so
                    // parseInt sees a number.
                    if (currentPageCallVideo >= Integer.parseInt(generalHelper.loadPreferences("news_feed_video_total_pages"))) {
                        progressBarALL.setVisibility(View.GONE);
                        waitIndicator.hide();
                        swipeRefreshLayout.setRefreshing(false);
                        if (((ActivityStreamRecyclerViewAdapterVideo) recyclerViewAll.getAdapter()) != null) {
                            ((ActivityStreamRecyclerViewAdapterVideo) recyclerViewAll.getAdapter()).removeLodinFooter();
                        }
                    } else {
                        // The loading check stops a second request while one is scheduled or
                        // running, and the threshold check waits until the user is near the end of
                        // the list.
                        if (!loading && totalItemCount <= (visibleThreshold + lastVisibleItem)) {

                            // The flag is set before the delayed post, so scroll events during the
                            // one-second wait cannot schedule a second request.
                            loading = true;
                            progressBarALL.setVisibility(View.GONE);
                            Handler handler = new Handler();
                            // The Handler is created on the UI thread that delivers scroll
                            // callbacks, so the runnable runs there after the one-second delay.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // If the fragment was detached during the delay, the flag is
                                    // cleared so that paging can resume when the view returns.
                                    if (getActivity() == null) {
                                        loading = false;
                                        return;
                                    }

                                    if (InternetReachability.hasConnection(getActivity())) {
                                        // The page number is read when the runnable runs, not when
                                        // it was scheduled. Plain execute() uses AsyncTask's
                                        // default serial executor, whereas the refresh and first
                                        // loads use the thread pool.
                                        new GetVideoFeedAsync(String.valueOf(currentPageCallVideo), getActivity(), false).execute();
                                    } else {
                                        loading = false;
                                        InternetReachability.showConnectionErrorMessage(getActivity());
                                    }

                                }
                            }, 1000);

                        }
                    }
                }
            }
        });

        // A pull-to-refresh discards the loaded feed and starts again from page 0.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh items
                currentPageCallVideo = 0;
                flagUpdateRecycler = false;
                // Replacing the list instance makes any task already in flight drop its page in
                // onPostExecute, because its captured list no longer matches.
                postsArrayAll = new ArrayList<>();
                // Clearing the stored total turns off scroll paging until the new first page
                // stores a fresh total.
                generalHelper.savePreferences("news_feed_video_total_pages", "");
                generalHelper.savePreferences("news_feed_video_current_pages", "");

                // With the adapter cleared, onPostExecute builds a new adapter around the new list
                // instead of notifying the old one.
                activityStreamRecyclerViewAdapter = null;

                if (InternetReachability.hasConnection(getActivity())) {
                    new GetVideoFeedAsync(String.valueOf(currentPageCallVideo), getActivity(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    noConnectionStream.setVisibility(View.GONE);
                } else {
                    // When offline, no request starts. The offline image and an error message are
                    // shown instead.
                    waitIndicator.hide();
                    noConnectionStream.setVisibility(View.VISIBLE);
                    InternetReachability.showConnectionErrorMessage(getActivity());
                }

            }
        });

        // The first load uses the same reset as refresh, but passes showLoader true so that the
        // task constructor starts the refresh spinner.
        if (InternetReachability.hasConnection(getContext())) {
            noConnectionStream.setVisibility(View.GONE);
            recyclerViewAll.setVisibility(View.VISIBLE);

            currentPageCallVideo = 0;
            activityStreamRecyclerViewAdapter = null;
            flagUpdateRecycler = false;
            postsArrayAll = new ArrayList<>();
            generalHelper.savePreferences("news_feed_video_total_pages", "");
            generalHelper.savePreferences("news_feed_video_current_pages", "");

            new GetVideoFeedAsync(String.valueOf(currentPageCallVideo), getActivity(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            noConnectionStream.setVisibility(View.VISIBLE);
            recyclerViewAll.setVisibility(View.GONE);
        }
    }


    /**
     * Converts density-independent pixels to physical pixels and rounds the result. For example,
     * 16 dp at density 2.0 gives 32 px, and 15 dp at density 1.5 gives 22.5, which rounds to 23.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Redraws the whole list and removes the loading footer. It does nothing before the view or
     * the adapter exists.
     */
    public void updateUI() {
        if (recyclerViewAll != null) {
            if (recyclerViewAll.getAdapter() != null) {
                recyclerViewAll.getAdapter().notifyDataSetChanged();
                ((ActivityStreamRecyclerViewAdapterVideo) recyclerViewAll.getAdapter()).removeLodinFooter();
            }
        }
    }

    /**
     * Sends a blocking POST for one page and returns the response body, or "" on any exception.
     * OkHttp's execute() blocks, so this must run off the main thread, and it is called only from
     * doInBackground. The body is returned whatever the HTTP status.
     */
    private String postGetVideoFeed(String pageToCall) {
        String responseStringToLog = "";
        try {
            System.out.println("Page called Body == " + pageToCall);
            String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);
            // The form carries the user and event ids from preferences, the page number and the
            // fixed feed type VIDEO.
            RequestBody body2 = new FormBody.Builder()
                    .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                    .add("event_id", event_id)
                    .add("currentPage", pageToCall)
                    .add("feedType", "VIDEO")
                    .build();

            // The page number is also appended to the feed URL, so page "2" is sent both in the
            // form and as the URL suffix.
            Request request2 = new Request.Builder()
                    .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                    .post(body2)
                    .build();

            try {

                Response response = client.newCall(request2).execute();
                responseStringToLog = response.body().string();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseStringToLog = "";
        }
        return responseStringToLog;
    }

    @Override
    public void updateBookmarkStatus(Post post) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getVideoNewsFeed().get_id().equalsIgnoreCase(post.getVideoNewsFeed().get_id())) {
                postsArrayAll.get(i).getVideoNewsFeed().setIsLikedBy(post.getVideoNewsFeed().getIsLikedBy());
                postsArrayAll.get(i).getVideoNewsFeed().setLikes(post.getVideoNewsFeed().getLikes());
            }
        }

        if (activityStreamRecyclerViewAdapter != null) {
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            ((ActivityStreamRecyclerViewAdapterVideo) recyclerViewAll.getAdapter()).removeLodinFooter();
        }
    }

    @Override
    public void updateCommentCount(Post post) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getVideoNewsFeed().get_id().equalsIgnoreCase(post.getVideoNewsFeed().get_id())) {
                postsArrayAll.get(i).getVideoNewsFeed().setCommentCount(post.getVideoNewsFeed().getCommentCount());
            }
        }

        if (activityStreamRecyclerViewAdapter != null) {
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            ((ActivityStreamRecyclerViewAdapterVideo) recyclerViewAll.getAdapter()).removeLodinFooter();
        }
    }

    @Override
    public void deleteFeedVideo(Post post, int pos) {
        if (post.isVideo()) {
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (post.getVideoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getVideoNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
                }
            }

            if (activityStreamRecyclerViewAdapter != null) {
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                ((ActivityStreamRecyclerViewAdapterVideo) recyclerViewAll.getAdapter()).removeLodinFooter();
            }
        }
    }

    @Override
    public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoFeed, User user) {
        if (videoFeed != null) {
            Post postAll = new Post();
            postAll.setVideo(true);
            postAll.setVideoNewsFeed(videoFeed);
            postAll.setUser(user);
            postsArrayAll.add(0, postAll);
            if (activityStreamRecyclerViewAdapter != null) {
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                ((ActivityStreamRecyclerViewAdapterVideo) recyclerViewAll.getAdapter()).removeLodinFooter();
            } else {
                // When no adapter exists yet, for example after an empty first page, this post
                // starts the list and the view switches from the empty state to the feed.
                activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterVideo(getActivity(), postsArrayAll, layoutManagerAll);
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                relFeedAll.setVisibility(View.VISIBLE);
                recyclerViewAll.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.GONE);
                waitIndicator.setVisibility(View.GONE);
                noStceam.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the user from a feed item. The user id comes from the inner feeds object and every
     * other field comes from the outer item. A missing key becomes "", and the full name is set
     * only when both first and last names are present.
     */
    private void UserDetail(JSONObject jsonFeed, User userAll, JSONObject jsonFeedData) {
        try {
            if (jsonFeedData.has("user_id"))
                userAll.setUser_id(jsonFeedData.getString("user_id"));
            else
                userAll.setUser_id("");

            if (jsonFeed.has("user_mongo_id"))
                userAll.setUser_mongo_id(jsonFeed.getString("user_mongo_id"));
            else
                userAll.setUser_mongo_id("");

            if (jsonFeed.has("firstname"))
                userAll.setFirstname(jsonFeed.getString("firstname"));
            else
                userAll.setFirstname("");

            if (jsonFeed.has("lastname"))
                userAll.setLastname(jsonFeed.getString("lastname"));
            else
                userAll.setLastname("");

            if (jsonFeed.has("firstname") && jsonFeed.has("lastname"))
                userAll.setName(jsonFeed.getString("firstname") + " " + jsonFeed.getString("lastname"));
            else
                userAll.setName("");

            if (jsonFeed.has("profile_img"))
                userAll.setProfilePicUrl(jsonFeed.getString("profile_img"));
            else
                userAll.setProfilePicUrl("");

            if (jsonFeed.has("designation"))
                userAll.setDesignation(jsonFeed.getString("designation"));
            else
                userAll.setDesignation("");

            if (jsonFeed.has("organization"))
                userAll.setOrganization(jsonFeed.getString("organization"));
            else
                userAll.setOrganization("");

            if (jsonFeed.has("linkedin_public_url"))
                userAll.setLinkedin_public_url(jsonFeed.getString("linkedin_public_url"));
            else
                userAll.setLinkedin_public_url("");

            if (jsonFeed.has("twitter_public_url"))
                userAll.setTwitter_public_url(jsonFeed.getString("twitter_public_url"));
            else
                userAll.setTwitter_public_url("");

            if (jsonFeed.has("fb_id"))
                userAll.setFb_id(jsonFeed.getString("fb_id"));
            else
                userAll.setFb_id("");

            if (jsonFeed.has("aboutme"))
                userAll.setAboutme(jsonFeed.getString("aboutme"));
            else
                userAll.setAboutme("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches and parses one page in the background, then applies it to the list on the main
     * thread. targetList, pagePosts and pageParsed carry the result and its validity from
     * doInBackground to onPostExecute.
     */
    private class GetVideoFeedAsync extends AsyncTask<String, String, String> {
        private String pageToCall;
        private ActivityIndicatorStream activityIndicator;
        private boolean showLoader;
        private Activity activity;
        private ArrayList<Post> targetList;
        private ArrayList<Post> pagePosts = new ArrayList<>();
        private boolean pageParsed;

        public GetVideoFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            // Captures the list that is current when the task starts. onPostExecute compares it
            // with the field to detect a refresh that happened in the meantime.
            this.targetList = postsArrayAll;
            this.activity = activity;
            this.showLoader = showLoader;
            activityIndicator = new ActivityIndicatorStream(activity);

            // Only the initial load shows the refresh spinner. Scroll-triggered pages rely on the
            // adapter's footer instead.
            if (showLoader)
                swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected String doInBackground(String... params) {

            String returnString;
            try {
                // postGetVideoFeed returns "" on failure. new JSONObject("") throws a JSONException,
                // which is caught below, so the task still reports "Success" and the page counter
                // stays the same.
                String response = postGetVideoFeed(pageToCall);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only status 200 is parsed. Any other status leaves pageParsed false, so
                        // nothing is appended and the counter stays put, although the task still
                        // reports "Success".
                        if (jsonObject.has("status")) {
                            if (jsonObject.getInt("status") == 200) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");

                                if (jsonData.has("totalPages")) {
                                    // The total is stored as a string for the scroll listener,
                                    // which parses it back to compare with the page counter.
                                    generalHelper.savePreferences("news_feed_video_total_pages", String.valueOf(jsonData.getInt("totalPages")));
                                    System.out.println("Total pages - " + generalHelper.loadPreferences("news_feed_video_total_pages"));
                                }

                                if (jsonData.has("page")) {
                                    generalHelper.savePreferences("news_feed_video_current_pages", jsonData.getString("page"));
                                    System.out.println("Current Page - " + generalHelper.loadPreferences("news_feed_video_current_pages"));
                                }

                                // A missing feedList throws a JSONException before pageParsed is
                                // set, so the page is treated as not received.
                                JSONArray jsonArray = jsonData.getJSONArray("feedList");
                                System.out.println("jsonArray size ALL == " + jsonArray.length());
                                JSONObject jsonFeed;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonFeed = jsonArray.getJSONObject(i);

                                    Post postALL = new Post();
                                    DFNewsFeed dfNewsFeedAll = new DFNewsFeed();
                                    PhotoNewsFeed photoNewsFeedALL = new PhotoNewsFeed();
                                    Introduction introductionAll = new Introduction();
                                    MetaData metaDataAll = new MetaData();
                                    User userAll = new User();
                                    VideoNewsFeed videoNewsFeed = new VideoNewsFeed();

                                    JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");
                                    // Items whose feedType is anything other than VIDEO are
                                    // skipped, but the page still counts as parsed even if every
                                    // item was skipped.
                                    if (jsonFeedData.has("feedType") && (jsonFeedData.getString("feedType")).equalsIgnoreCase("VIDEO")) {

                                        UserDetail(jsonFeed, userAll, jsonFeedData);

                                        if (jsonFeedData.has("_id"))
                                            videoNewsFeed.set_id(jsonFeedData.getString("_id"));
                                        else
                                            videoNewsFeed.set_id("");

                                        if (jsonFeedData.has("info"))
                                            videoNewsFeed.setInfo(jsonFeedData.getString("info"));
                                        else
                                            videoNewsFeed.setInfo("");

                                        // Counts and likes are kept as strings exactly as the
                                        // server sends them, and a missing key becomes "".
                                        if (jsonFeedData.has("commentCount"))
                                            videoNewsFeed.setCommentCount(jsonFeedData.getString("commentCount"));
                                        else
                                            videoNewsFeed.setCommentCount("");

                                        if (jsonFeedData.has("likes"))
                                            videoNewsFeed.setLikes(jsonFeedData.getString("likes"));
                                        else
                                            videoNewsFeed.setLikes("");

                                        if (jsonFeedData.has("localCreatedAt"))
                                            videoNewsFeed.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                        else
                                            videoNewsFeed.setCreatedAt("");

                                        if (jsonFeedData.has("user_id"))
                                            videoNewsFeed.setUser_id(jsonFeedData.getString("user_id"));
                                        else
                                            videoNewsFeed.setUser_id("");

                                        if (jsonFeedData.has("image"))
                                            videoNewsFeed.setImage(jsonFeedData.getString("image"));
                                        else
                                            videoNewsFeed.setImage("");

                                        // isLiked is read from the outer item. When the key is
                                        // absent the setter is not called, so the VideoNewsFeed
                                        // keeps its default value. The video field below follows
                                        // the same rule.
                                        if (jsonFeed.has("isLiked"))
                                            videoNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));

                                        if (jsonFeedData.has("video"))
                                            videoNewsFeed.setVideo(jsonFeedData.getString("video"));


                                        postALL.setVideo(true);
                                        postALL.setVideoNewsFeed(videoNewsFeed);
                                        postALL.setUser(userAll);

                                        // The page is collected here and appended to the list
                                        // in onPostExecute, where the adapter is notified.
                                        pagePosts.add(postALL);
                                    }
                                }
                                System.out.print("Page called ALL == " + currentPageCallVideo);
                                // The counter advances in onPostExecute once per successfully
                                // parsed page, whatever number of posts the page held.
                                pageParsed = true;

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                returnString = "Success";
            } catch (Exception localException) {
                localException.printStackTrace();
                Log.e("Error", localException + "");
                returnString = null;
            }


            return returnString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // If a refresh replaced the list while this task ran, the page is discarded and only
            // the loading flag is cleared.
            if (targetList != postsArrayAll) {
                loading = false;
                return;
            }
            // The page request is over, whatever its result.
            loading = false;
            // For example, with the counter at 1, a parsed page appends its posts and moves the
            // counter to 2, so the next scroll requests "2".
            if (pageParsed) {
                postsArrayAll.addAll(pagePosts);
                currentPageCallVideo = currentPageCallVideo + 1;
            }
            if (result != null && result.equalsIgnoreCase("Success")) {
                // The first successful page after a reset either creates the adapter, if any posts
                // exist, or shows the empty state.
                if (activityStreamRecyclerViewAdapter == null) {
                    if (!postsArrayAll.isEmpty()) {
                        flagUpdateRecycler = true;
                        activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterVideo(getActivity(), postsArrayAll, layoutManagerAll);
                        recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                        relFeedAll.setVisibility(View.VISIBLE);
                        recyclerViewAll.setVisibility(View.VISIBLE);
                        noStceam.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        // With no video posts, the list is hidden and the write-post bar and the
                        // empty-stream image are shown.
                        swipeRefreshLayout.setRefreshing(false);
                        noStceam.setVisibility(View.VISIBLE);
                        relFeedAll.setVisibility(View.GONE);
                        linearWritePost.setVisibility(View.VISIBLE);
                        recyclerViewAll.setVisibility(View.GONE);
                    }

                } else {
                    // Later pages only redraw the existing adapter and remove the loading footer.
                    if (activityStreamRecyclerViewAdapter != null) {
                        activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                        ((ActivityStreamRecyclerViewAdapterVideo) recyclerViewAll.getAdapter()).removeLodinFooter();
                    }
                    progressBarALL.setVisibility(View.GONE);
                    waitIndicator.hide();
                    System.out.println("postsArrayAll ALl == " + postsArrayAll.size());
                }

                // The dismiss call is made only when the indicator is showing.
                if (activityIndicator.isShowing())
                    activityIndicator.dismiss();
            }
        }
    }
}
