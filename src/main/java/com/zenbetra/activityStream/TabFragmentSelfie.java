/*
 * Shows a paged feed of selfie posts in a RecyclerView, with pull-to-refresh and more pages loaded
 * as the user scrolls near the end. onViewCreated resets the paging state and starts
 * GetSelfieFeedAsync. That task posts a form request in the background, parses a status-200
 * response into Post objects and, in onPostExecute, appends them to postsArrayAll, advances
 * currentPageCallSelfie and either builds the adapter or notifies it. The total page count is kept
 * in the "news_feed_selfie_total_pages" preference, and the scroll listener compares it with the
 * page counter to decide whether to fetch again. The fragment also puts itself in static fields as
 * the callback for like, comment, delete and append events, and each of these edits postsArrayAll
 * in place and refreshes the adapter.
 */
package com.zenbetra.activityStream;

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

public class TabFragmentSelfie extends Fragment implements ActivityStreamRecyclerViewAdapterSelfie.UpdateLikeCount, ActivityStreamRecyclerViewAdapterSelfie.UpdateCommentCount, ActivityStreamRecyclerViewAdapterSelfie.DeleteFeedSelfie, ActivityStreamRecyclerViewAdapterSelfie.PostAppendInterfaceSelfie {
    static final int POLL = 4;
    static final int SELFIE = 6;
    /**
     * Zero-based index of the next page to request. It is static, so every instance of this
     * fragment shares it. It is reset to 0 on view creation and on refresh, and rises by one in
     * onPostExecute for each page that parses.
     */
    public static int currentPageCallSelfie = 0;
    /**
     * Reset to false together with the page counter, and set true in onPostExecute when the first
     * non-empty load creates the adapter.
     */
    public static boolean flagUpdateRecycler = false;
    /**
     * True from the moment the scroll listener schedules a page fetch until that task's
     * onPostExecute runs, or until the delayed runnable gives up. While it is true, further scroll
     * events start no new fetch.
     */
    public static boolean loading;
    /**
     * These four static fields are set to this fragment in onCreateView, so code that holds them
     * reaches the fragment whose view was created most recently.
     */
    public static ActivityStreamRecyclerViewAdapterSelfie.UpdateLikeCount updateLikeCountSelfie;
    public static ActivityStreamRecyclerViewAdapterSelfie.UpdateCommentCount updateCommentCountSelfie;
    public static ActivityStreamRecyclerViewAdapterSelfie.DeleteFeedSelfie deleteFeedSelfie;
    public static ActivityStreamRecyclerViewAdapterSelfie.PostAppendInterfaceSelfie postAppendInterfaceSelfie;
    private View view;
    /**
     * Adapter item count, read again on each scroll-state change and compared with the last
     * visible position.
     */
    private int totalItemCount;
    private RecyclerView recyclerViewAll;
    /**
     * The same list object is handed to the adapter, so in-place edits appear after
     * notifyDataSetChanged. A refresh or view creation replaces it with a new list and nulls
     * activityStreamRecyclerViewAdapter, so the next successful load builds a new adapter over the
     * new list.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    private LinearLayoutManager layoutManagerAll;
    private ActivityStreamRecyclerViewAdapterSelfie activityStreamRecyclerViewAdapter;
    private ProgressBar progressBarALL;
    /**
     * A fetch starts once the last visible position is within this many items of the end. For
     * example, with 10 items and the last visible position at 8, 10 <= 8 + 2 holds and a page is
     * requested.
     */
    private int visibleThreshold = 2;
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    private AVLoadingIndicatorView waitIndicator;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView noConnectionStream, noStceam;
    private RelativeLayout relFeedAll;
    private LinearLayout linearWritePost;

    public TabFragmentSelfie(int TAG, ArrayList<Post> postsArrayAll) {
        this.TAG = TAG;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so one must exist; TAG
     * stays 0 when this one is used.
     */
    public TabFragmentSelfie() {
    }

    private int TAG;

    public TabFragmentSelfie(int TAG) {
        this.TAG = TAG;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        // Registering here, before any load starts, means the static callbacks point at this
        // instance by the time the adapter can fire them.
        updateLikeCountSelfie = this;
        updateCommentCountSelfie = this;
        deleteFeedSelfie=this;
        postAppendInterfaceSelfie=this;
        // A fresh client for each created view; postGetSelfieFeed uses it synchronously on the
        // task's background thread.
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());

        client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
        return view;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
        recyclerViewAll.setNestedScrollingEnabled(false);
        progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
        progressBarALL.setVisibility(View.GONE);
        waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
        // Color.parseColor throws IllegalArgumentException unless the stored "event_color"
        // preference is a valid color string such as "#RRGGBB".
        waitIndicator.setIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        layoutManagerAll = new LinearLayoutManager(getContext());
        recyclerViewAll.setLayoutManager(layoutManagerAll);
        noConnectionStream = (ImageView) view.findViewById(R.id.noConnectionStream);
        noStceam = (ImageView) view.findViewById(R.id.noStream);
        relFeedAll = (RelativeLayout) view.findViewById(R.id.relFeedAll);
        linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);
        // The write-post bar opens StartStream; it is visible only when the feed came back empty.
        linearWritePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), StartStream.class);
                getActivity().startActivity(i);
            }
        });

        final ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
        // The profile picture loads only when a profile image name is stored. Picasso fetches it
        // from the download URL plus that name and shows default_profile_pic if the load fails.
        if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
            String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
            Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor(generalHelper.loadPreferences("event_color")));
        recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());
        // Runs on scroll-state changes (dragging, settling, idle), not on every scrolled pixel, so
        // paging is checked a few times per gesture.
        recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem = layoutManagerAll.findLastCompletelyVisibleItemPosition();
                totalItemCount = layoutManagerAll.getItemCount();
                // The completely-visible position read just above is overwritten here, so the
                // threshold test uses the last position that is even partly visible.
                lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();
                // An empty total means no page has been parsed since the last reset, so no paging
                // or footer happens until the first response stores "totalPages".
                if (!generalHelper.loadPreferences("news_feed_selfie_total_pages").equalsIgnoreCase("")) {

                    // A loading footer is added on every state change once the total is known,
                    // even when the end has been reached. removeLodinFooter takes it away again
                    // whenever the adapter is notified.
                    if ((ActivityStreamRecyclerViewAdapterSelfie) recyclerViewAll.getAdapter() != null) {
                        ((ActivityStreamRecyclerViewAdapterSelfie) recyclerViewAll.getAdapter()).addLoadingFooter();
                    }

                    // For example, with totalPages 3, pages 0, 1 and 2 have been parsed once the
                    // counter reaches 3, so the indicators are hidden and nothing more is fetched.
                    // The stored value comes from getInt, so parseInt receives digits.
                    if (currentPageCallSelfie >= Integer.parseInt(generalHelper.loadPreferences("news_feed_selfie_total_pages"))) {
                        progressBarALL.setVisibility(View.GONE);
                        waitIndicator.hide();
                        // End has been reached
                    } else {
                        if (!loading
                                && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {

                            // The flag is set before the one-second delay, so state changes during
                            // the wait cannot schedule a second fetch.
                            loading = true;
                            progressBarALL.setVisibility(View.GONE);

                            // The listener runs on the main thread, so this Handler posts the
                            // runnable back to the main looper after 1000 ms.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The fragment may have been detached during the delay.
                                    // Clearing the flag lets a later scroll in a new view try
                                    // again.
                                    if (getActivity() == null) {
                                        loading = false;
                                        return;
                                    }
                                    if (InternetReachability.hasConnection(getActivity())) {
                                        // showLoader is false, so paging does not turn on the
                                        // pull-to-refresh spinner.
                                        new GetSelfieFeedAsync(String.valueOf(currentPageCallSelfie), getActivity(), false).execute();
                                    } else {
                                        // Clearing the flag without a connection lets the next
                                        // scroll retry the same page.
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

        // A refresh resets the counter, the list, both stored page preferences and the adapter
        // reference, then loads page 0. It does not clear loading; a task already running sees
        // that its target list was replaced and leaves the flag alone.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageCallSelfie = 0;
                flagUpdateRecycler = false;
                postsArrayAll = new ArrayList<Post>();
                generalHelper.savePreferences("news_feed_selfie_total_pages", "");
                generalHelper.savePreferences("news_feed_selfie_current_pages", "");
                activityStreamRecyclerViewAdapter = null;
                if (InternetReachability.hasConnection(getActivity())) {
                    // showLoader is false because the swipe gesture already shows the layout's own
                    // spinner.
                    new GetSelfieFeedAsync(String.valueOf(currentPageCallSelfie), getActivity(), false).execute();
                    noConnectionStream.setVisibility(View.GONE);
                } else {
                    waitIndicator.hide();
                    noConnectionStream.setVisibility(View.VISIBLE);
                    InternetReachability.showConnectionErrorMessage(getActivity());

                }
            }
        });

        // The first load runs the same reset as a refresh, but passes showLoader true so the
        // task's constructor turns on the refresh spinner.
        if (InternetReachability.hasConnection(getActivity())) {
            noConnectionStream.setVisibility(View.GONE);

            currentPageCallSelfie = 0;
            flagUpdateRecycler = false;
            postsArrayAll = new ArrayList<Post>();
            generalHelper.savePreferences("news_feed_selfie_total_pages", "");
            generalHelper.savePreferences("news_feed_selfie_current_pages", "");
            recyclerViewAll.setVisibility(View.VISIBLE);
            activityStreamRecyclerViewAdapter = null;

            new GetSelfieFeedAsync(String.valueOf(currentPageCallSelfie), getActivity(), true).execute();

        } else {
            // Without a connection only the offline image is shown. Nothing retries on its own; a
            // pull-to-refresh starts the next attempt.
            noConnectionStream.setVisibility(View.VISIBLE);
            recyclerViewAll.setVisibility(View.GONE);

        }
    }

    /**
     * Converts dp to pixels with the screen density, rounding half up. For example, 8 dp at
     * density 2.0 gives 16 px, and 3 dp at density 1.5 gives 4.5, which rounds to 5.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Refreshes the list and drops the loading footer; it does nothing until an adapter has been
     * set.
     */
    public void updateUI() {
        if (recyclerViewAll != null && recyclerViewAll.getAdapter() != null) {
            recyclerViewAll.getAdapter().notifyDataSetChanged();
            ((ActivityStreamRecyclerViewAdapterSelfie) recyclerViewAll.getAdapter()).removeLodinFooter();

        }
    }

    /**
     * A blocking network call, so it must run off the main thread, as it does from doInBackground.
     * On any failure it returns an empty string, which does not parse as a JSON object, so no
     * posts are added and the page counter stays put.
     */
    private String postGetSelfieFeed(String pageToCall) {
        String json = "";
        try {

            // Logs the requested page number to standard output.
            System.out.println("Page called Body == " + pageToCall);
            // The event id comes from a stored preference, so the feed returned belongs to the
            // currently stored event.
            String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);
            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                    .add("event_id", event_id)
                    .add("currentPage", pageToCall)
                    .add("feedType", "SELFIE")
                    .build();
            // The page number is both appended to the feed URL and sent as the "currentPage" form
            // field.
            Request request = new Request.Builder()
                    .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                    .post(formBody)
                    .build();


            try {
                // The body is returned whatever the HTTP status; success is judged later from the
                // "status" field inside the JSON.
                Response response = client.newCall(request).execute();
                json = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            json = "";
        }
        return json;
    }

    @Override
    public void updateCommentCount(Post post) {
        // Matches by the selfie _id, ignoring case, and copies the new comment count into every
        // matching post. Each post built in this class has a SelfieNewsFeed, so getSelfieNewsFeed
        // is set for them.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getSelfieNewsFeed().get_id().equalsIgnoreCase(post.getSelfieNewsFeed().get_id())) {
                postsArrayAll.get(i).getSelfieNewsFeed().setCommentCount(post.getSelfieNewsFeed().getCommentCount());
            }
        }
        // A null adapter means nothing is displayed yet, so only the list is updated.
        if (activityStreamRecyclerViewAdapter != null) {
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            ((ActivityStreamRecyclerViewAdapterSelfie) recyclerViewAll.getAdapter()).removeLodinFooter();
        }
    }

    @Override
    public void updateBookmarkStatus(Post post) {
        // Despite its name, this copies the liked flag and the like count from the given post into
        // each post with the same _id.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getSelfieNewsFeed().get_id().equalsIgnoreCase(post.getSelfieNewsFeed().get_id())) {
                postsArrayAll.get(i).getSelfieNewsFeed().setIsLikedBy(post.getSelfieNewsFeed().getIsLikedBy());
                postsArrayAll.get(i).getSelfieNewsFeed().setLikes(post.getSelfieNewsFeed().getLikes());
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            ((ActivityStreamRecyclerViewAdapterSelfie) recyclerViewAll.getAdapter()).removeLodinFooter();
        }
    }

    @Override
    public void deleteFeedSelfie(Post post, int pos) {
        // Only selfie posts are matched; for any other post the list is left as is and only the
        // adapter is notified.
        if(post.isSelfie()) {
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (post.getSelfieNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getSelfieNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
                }
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            ((ActivityStreamRecyclerViewAdapterSelfie) recyclerViewAll.getAdapter()).removeLodinFooter();
        }
    }

    @Override
    public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Builds a selfie Post from the given feed and user and inserts it at index 0, so the new
        // post shows at the top.
        Post postALL = new Post();
        postALL.setSelfie(true);
        postALL.setSelfieNewsFeed(selfieNewsFeed);
        postALL.setUser(user);
        postsArrayAll.add(0, postALL);
        if (activityStreamRecyclerViewAdapter != null) {
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            ((ActivityStreamRecyclerViewAdapterSelfie) recyclerViewAll.getAdapter()).removeLodinFooter();
        } else {
            // With no adapter yet (the feed was empty), this creates one over the list, shows the
            // list and hides the empty-state image and the write-post bar.
            activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterSelfie(getActivity(), postsArrayAll, layoutManagerAll);
            recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
            recyclerViewAll.setVisibility(View.VISIBLE);
            noStceam.setVisibility(View.GONE);
            relFeedAll.setVisibility(View.VISIBLE);
            linearWritePost.setVisibility(View.GONE);

        }
    }
    /**
     * Copies profile fields from the nested user object into the User, except user_id, which is
     * read from the feed item itself. A missing key becomes an empty string. The full name is set
     * only when both parts exist: firstname "A" and lastname "B" give "A B". If a JSONException is
     * thrown, the fields after the failing one keep their defaults.
     */
    private void UserDetail(JSONObject jsonFeed, User userAll, JSONObject jsonFeedData) {
        try {
            if (jsonFeedData.has("user_id"))
                userAll.setUser_id(jsonFeedData.getString("user_id"));
            else userAll.setUser_id("");
            if (jsonFeed.has("firstname"))
                userAll.setFirstname(jsonFeed.getString("firstname"));
            else userAll.setFirstname("");
            if (jsonFeed.has("lastname"))
                userAll.setLastname(jsonFeed.getString("lastname"));
            else userAll.setLastname("");
            if (jsonFeed.has("firstname") && jsonFeed.has("lastname"))
                userAll.setName(jsonFeed.getString("firstname") + " " + jsonFeed.getString("lastname"));
            else userAll.setName("");
            if (jsonFeed.has("profile_img"))
                userAll.setProfilePicUrl(jsonFeed.getString("profile_img"));
            else userAll.setProfilePicUrl("");
            if (jsonFeed.has("designation"))
                userAll.setDesignation(jsonFeed.getString("designation"));
            else userAll.setDesignation("");

            if (jsonFeed.has("organization"))
                userAll.setOrganization(jsonFeed.getString("organization"));
            else userAll.setOrganization("");

            if (jsonFeed.has("linkedin_public_url"))
                userAll.setLinkedin_public_url(jsonFeed.getString("linkedin_public_url"));
            else userAll.setLinkedin_public_url("");

            if (jsonFeed.has("twitter_public_url"))
                userAll.setTwitter_public_url(jsonFeed.getString("twitter_public_url"));
            else userAll.setTwitter_public_url("");


            if (jsonFeed.has("fb_id"))
                userAll.setFb_id(jsonFeed.getString("fb_id"));
            else userAll.setFb_id("");
            if (jsonFeed.has("aboutme"))
                userAll.setAboutme(jsonFeed.getString("aboutme"));
            else userAll.setAboutme("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches and parses one feed page. The constructor and onPostExecute run on the main thread
     * and doInBackground on a worker thread. Parsed posts wait in newPosts until onPostExecute, so
     * the displayed list is only changed on the main thread.
     */
    private class GetSelfieFeedAsync extends AsyncTask<String, String, String> {
        private String pageToCall;
        private Activity activity;
        private ActivityIndicatorStream activityIndicator;
        private boolean showLoader;
        /**
         * Captures the list that was current when the task was built. A refresh swaps
         * postsArrayAll for a new list, and the identity check in onPostExecute then sees that
         * this task's result is stale.
         */
        private ArrayList<Post> targetPosts = postsArrayAll;
        private ArrayList<Post> newPosts = new ArrayList<>();
        /**
         * Set only after a status-200 response has been parsed to the end of its feed list.
         */
        private boolean pageParsed;

        public GetSelfieFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;
            activityIndicator = new ActivityIndicatorStream(activity);

            if (showLoader) {
                // The refresh spinner is turned off in onPostExecute only when a load finishes
                // while no adapter exists.
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        protected String doInBackground(String... args) {
            String status = null;
            try {
                String responseBody = postGetSelfieFeed(pageToCall);
                if (responseBody != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // A missing status or any value other than 200 skips parsing entirely, so
                        // pageParsed stays false.
                        if (jsonObject.has("status") && jsonObject.getInt("status") == 200) {
                            JSONObject jsonObjectAll = jsonObject.getJSONObject("data");
                            if (jsonObjectAll.has("totalPages")) {
                                // Stored as a decimal string, which the scroll listener parses and
                                // compares with the page counter.
                                generalHelper.savePreferences("news_feed_selfie_total_pages", String.valueOf(jsonObjectAll.getInt("totalPages")));
                                System.out.println("Total pages - " + generalHelper.loadPreferences("news_feed_selfie_total_pages"));
                            }
                            if (jsonObjectAll.has("page")) {
                                generalHelper.savePreferences("news_feed_selfie_current_pages", jsonObjectAll.getString("page"));
                                System.out.println("Current Page - " + generalHelper.loadPreferences("news_feed_selfie_current_pages"));
                            }
                            // getJSONArray throws when "feedList" is absent. The catch below then
                            // drops the whole page and leaves pageParsed false.
                            JSONArray jsonArray = jsonObjectAll.getJSONArray("feedList");
                            System.out.println("jsonArray size ALL == " + jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonFeed = jsonArray.getJSONObject(i);

                                User userAll = new User();
                                Post postALL = new Post();
                                SelfieNewsFeed selfieNewsFeed = new SelfieNewsFeed();

                                    // Items of any other feed type are skipped, so a page can add
                                    // fewer posts than its array holds.
                                    if (jsonFeed.has("feedType") && jsonFeed.getString("feedType").equalsIgnoreCase("SELFIE")) {
                                        if (jsonFeed.has("userId") && jsonFeed.getString("userId") != null) {
                                            // userId must be a nested object; if it is not,
                                            // getJSONObject throws and the rest of the page is
                                            // abandoned.
                                            JSONObject jsonUser = jsonFeed.getJSONObject("userId");
                                            UserDetail(jsonUser, userAll, jsonFeed);
                                        }


                                        if (jsonFeed.has("_id"))
                                            selfieNewsFeed.set_id(jsonFeed.getString("_id"));
                                        else selfieNewsFeed.set_id("");

                                        if (jsonFeed.has("info"))
                                            selfieNewsFeed.setInfo(jsonFeed.getString("info"));
                                        else selfieNewsFeed.setInfo("");

                                        if (jsonFeed.has("commentCount"))
                                            selfieNewsFeed.setCommentCount(jsonFeed.getString("commentCount"));
                                        else selfieNewsFeed.setCommentCount("");

                                        if (jsonFeed.has("likes"))
                                            selfieNewsFeed.setLikes(jsonFeed.getString("likes"));
                                        else selfieNewsFeed.setLikes("");

                                        if (jsonFeed.has("localCreatedAt"))
                                            selfieNewsFeed.setCreatedAt(jsonFeed.getString("localCreatedAt"));
                                        else selfieNewsFeed.setCreatedAt("");

                                        if (jsonFeed.has("user_id"))
                                            selfieNewsFeed.setUser_id(jsonFeed.getString("user_id"));
                                        else selfieNewsFeed.setUser_id("");

                                        // Image fields are read from the nested "image" object,
                                        // with "orignal" spelled as it stands in the response.
                                        // Height and width are kept as strings.
                                        if (jsonFeed.has("image")) {
                                            JSONObject jsonObjectImage = jsonFeed.getJSONObject("image");
                                            if (jsonObjectImage.has("thumb")) {
                                                if (jsonObjectImage.has("thumb"))
                                                    selfieNewsFeed.setThumb(jsonObjectImage.getString("thumb"));
                                                else selfieNewsFeed.setThumb("");
                                            }
                                            if (jsonObjectImage.has("orignal"))
                                                selfieNewsFeed.setImage(jsonObjectImage.getString("orignal"));
                                            else selfieNewsFeed.setImage("");

                                            if (jsonObjectImage.has("height"))
                                                selfieNewsFeed.setHeight(jsonObjectImage.getString("height"));
                                            else selfieNewsFeed.setHeight("");

                                            if (jsonObjectImage.has("width"))
                                                selfieNewsFeed.setWidth(jsonObjectImage.getString("width"));
                                            else selfieNewsFeed.setWidth("");

                                        }
                                        // When "isLiked" is absent the liked flag is left at the
                                        // SelfieNewsFeed default.
                                        if(jsonFeed.has("isLiked")){
                                            selfieNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                        }

                                        postALL.setSelfie(true);
                                        postALL.setSelfieNewsFeed(selfieNewsFeed);
                                        postALL.setUser(userAll);


                                        // Posts are collected on the background thread and moved
                                        // into the list the adapter displays in onPostExecute.
                                        newPosts.add(postALL);
                                    }

                            }
                            System.out.print("Page called ALL == " + currentPageCallSelfie);
                            // The page counter advances in onPostExecute only after a status 200
                            // response has been parsed; a failed or non-200 response leaves it
                            // unchanged, so the same page is requested again on the next scroll.
                            pageParsed = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reported as "Success" even when parsing failed or the status was not 200. Only
                // an exception outside the inner catch leaves status null, and then onPostExecute
                // changes nothing on screen.
                status = "Success";

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }

            return status;

        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            // This is an identity comparison. It is false once a refresh or a new view has
            // replaced postsArrayAll after this task was built, and the stale task then adds
            // nothing.
            if (targetPosts == postsArrayAll) {
                // The page request is over, whatever its result. A task begun before a refresh
                // leaves the flag to the refresh's task.
                loading = false;
                // A page that failed part way is dropped whole, as the counter stays on it.
                if (pageParsed) {
                    postsArrayAll.addAll(newPosts);
                    // For example, after page 0 parses the counter goes from 0 to 1, and the next
                    // scroll fetch asks for page 1.
                    currentPageCallSelfie++;
                }
            }
            if (status != null) {
                if (status.equalsIgnoreCase("Success")) {
                    // A null adapter means this is the first load since a reset, so the adapter or
                    // the empty state is built here rather than notified.
                    if (activityStreamRecyclerViewAdapter == null) {
                        // For an empty first page the list is hidden and the empty-state image and
                        // write-post bar are shown.
                        if (!postsArrayAll.isEmpty()) {
                            flagUpdateRecycler = true;
                            recyclerViewAll.setVisibility(View.VISIBLE);
                            noStceam.setVisibility(View.GONE);
                            activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterSelfie(getActivity(), postsArrayAll, layoutManagerAll);
                            recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            noStceam.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setRefreshing(false);
                            recyclerViewAll.setVisibility(View.GONE);
                            linearWritePost.setVisibility(View.VISIBLE);
                            relFeedAll.setVerticalGravity(LinearLayout.GONE);

                        }
                    } else {
                        // onPostExecute already runs on the main thread, so posting here only
                        // defers the work.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because a refresh can null the adapter between
                                // posting this runnable and its run.
                                if (activityStreamRecyclerViewAdapter != null) {
                                    activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                                    ((ActivityStreamRecyclerViewAdapterSelfie) recyclerViewAll.getAdapter()).removeLodinFooter();
                                } else {
                                    activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterSelfie(getActivity(), postsArrayAll, layoutManagerAll);
                                    recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                                }
                                // Paging indicators are hidden only on this path, after a load
                                // that found an existing adapter.
                                progressBarALL.setVisibility(View.GONE);
                                waitIndicator.hide();
                                System.out.println("postsArrayAll ALl == " + postsArrayAll.size());

                            }
                        });


                    }
                    // The dismissal runs only for a "Success" status; a null status skips it.
                    if(activityIndicator.isShowing()){
                        activityIndicator.dismiss();
                    }
                }
            }
        }
    }


}
