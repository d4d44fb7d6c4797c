/*
 * Shows a paged, pull-to-refresh feed of introduction posts inside a fragment. GetIntroFeedAsync
 * posts a page request with OkHttp on a background thread, keeps only items whose feedType is
 * INTRO as Post objects, and on the UI thread appends them to postsArrayAll, which the adapter
 * reads directly. The static page counter and loading flag tie the scroll listener to the fetch
 * task: the listener schedules a fetch only when no fetch is pending and the total page count in
 * preferences has not been reached. Static callback fields expose this fragment so like counts,
 * comment counts and newly written posts can be pushed into the same list.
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
import android.widget.Toast;

import com.welvemex.social.R;
import com.torritra.floatingbutton.FloatingActionButton;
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
 * Assigns itself to the static callback fields in onCreateView, so any holder of those fields
 * updates this fragment's list in place.
 */
public class TabFragmentIntro extends Fragment implements ActivityStreamRecyclerViewAdapterIntroduce.UpdateLikeCount, ActivityStreamRecyclerViewAdapterIntroduce.UpdateCommentCount, ActivityStreamRecyclerViewAdapterIntroduce.PostAppendInterfaceIntro {


    static final int ALL = 0;
    static final int DISCUSSION_FORUMS = 1;
    static final int INTRODUCE = 2;
    static final int PHOTO = 3;
    static final int POLL = 4;
    static final int LINK = 5;


    private int TAG;
    private View view;
    private ProgressBar progressBarALL;
    private RecyclerView recyclerViewAll;
    private LinearLayoutManager layoutManagerAll;
    /**
     * Zero-based number of the next page to request, reset to 0 on the first load and on refresh,
     * and raised only after a page parses fully. Being static, it is shared by all instances of
     * this fragment.
     */
    public static int currentPageCallIntro = 0;
    /**
     * Set in onCreateView; postAppend reached through it inserts a new post at the top of the
     * list.
     */
    public static ActivityStreamRecyclerViewAdapterIntroduce.PostAppendInterfaceIntro postAppendInterfaceIntro;
    private GeneralHelper generalHelper;
    private OkHttpClient client;
    private ActivityStreamRecyclerViewAdapterIntroduce activityStreamRecyclerViewAdapter;
    /**
     * Backing list handed to the adapter, which reads it by reference, so the adapter is notified
     * after each change. A new list is assigned on first load and on refresh, and
     * GetIntroFeedAsync compares against it to drop results from an earlier list.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    private VolleyHandler handler;
    private FloatingActionButton fab;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The next page is requested when the item count is at most this plus the last visible
     * position. For example, with 10 items and last visible position 8, 10 <= 2 + 8 holds and a
     * fetch is scheduled.
     */
    private int visibleThreshold = 2;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    private RelativeLayout relFeedAll;
    private LinearLayout linearWritePost;
    /**
     * Becomes true when the first adapter is built from a non-empty page, and false again on first
     * load and on refresh.
     */
    public static boolean flagUpdateRecycler = false;
    /**
     * Guards against overlapping page loads. It is set before a delayed fetch and cleared when a
     * fetch finishes or cannot start, and on pull-to-refresh.
     */
    public static boolean loading = false;
    /**
     * Set to this fragment in onCreateView, so updateBookmarkStatus can be invoked through it.
     */
    public static ActivityStreamRecyclerViewAdapterIntroduce.UpdateLikeCount updateLikeCountIntro;
    private ImageView noConnectionStream, noStceam;
    /**
     * Set to this fragment in onCreateView, so updateCommentCount can be invoked through it.
     */
    public static ActivityStreamRecyclerViewAdapterIntroduce.UpdateCommentCount updateCommentCount;
    private AVLoadingIndicatorView waitIndicator;

    /**
     * The tag is only stored; nothing in this class branches on it.
     */
    public TabFragmentIntro(int tag) {
        this.TAG = tag;
    }


    public TabFragmentIntro(int tag, ArrayList<Post> postsArrayAll) {
        this.TAG = tag;
        this.fab = fab;

    }

    /**
     * The framework uses the public no-argument constructor when it re-creates a fragment, and
     * values set by the other constructors are not restored then, so TAG stays 0.
     */
    public TabFragmentIntro() {
    }

    /**
     * Runs before onViewCreated, so the HTTP client and the static callbacks exist before the
     * first fetch is started there.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        postAppendInterfaceIntro = this;
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        // newBuilder keeps the first client's settings and sets only a 30-second connect timeout;
        // read and write timeouts stay at the library defaults.
        client = client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        updateLikeCountIntro = this;
        updateCommentCount = this;
        return view;
    }

    /**
     * Binds the views, installs the scroll-paging and pull-to-refresh listeners, then starts the
     * first page load or shows the offline image.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
        recyclerViewAll.setNestedScrollingEnabled(false);
        progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
        progressBarALL.setVisibility(View.GONE);
        waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
        // Color.parseColor needs a color string such as #RRGGBB from the event_color preference;
        // the same color is used for the refresh spinner below.
        waitIndicator.setIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        layoutManagerAll = new LinearLayoutManager(getContext());
        recyclerViewAll.setLayoutManager(layoutManagerAll);
        recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());
        relFeedAll = (RelativeLayout) view.findViewById(R.id.relFeedAll);
        linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);
        noConnectionStream = (ImageView) view.findViewById(R.id.noConnectionStream);
        noStceam = (ImageView) view.findViewById(R.id.noStream);
        linearWritePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The compose bar opens StartStream only when the user_community_exist preference
                // is "1", ignoring case; otherwise it shows a toast.
                if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                    Intent i = new Intent(getActivity(), StartStream.class);
                    getActivity().startActivity(i);
                } else {
                    Toast.makeText(getContext(), "Please join the community", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
        // The profile image is requested only when a file name is stored; Picasso shows the
        // default picture if loading fails.
        if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
            String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");

            Picasso.with(getContext())
                    .load(urlPath)
                    .error(R.drawable.default_profile_pic)
                    .into(ivProfilePost);
        }
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor(generalHelper.loadPreferences("event_color")));


        // Runs on scroll state changes, such as start, settle and stop, not on every scrolled
        // pixel, so the paging check happens at those moments.
        recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                layoutManagerAll.findLastCompletelyVisibleItemPosition();
                totalItemCount = layoutManagerAll.getItemCount();
                int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();


                // Load the next page once the list is scrolled near its end
                if (!generalHelper.loadPreferences("news_feed_df_total_pages").equalsIgnoreCase("")) {
                    // Paging is considered only once a response has stored totalPages; the footer
                    // is added at each state change and removed again when the end is reached or a
                    // page arrives.
                    if (((ActivityStreamRecyclerViewAdapterIntroduce) recyclerViewAll.getAdapter()) != null) {
                        ((ActivityStreamRecyclerViewAdapterIntroduce) recyclerViewAll.getAdapter()).addLoadingFooter();
                    }
                    // The counter counts loaded pages, so with totalPages 3 and pages 0, 1 and 2
                    // loaded the counter is 3 and no more fetches are made.
                    if (currentPageCallIntro >= Integer.parseInt(generalHelper.loadPreferences("news_feed_df_total_pages"))) {

                        progressBarALL.setVisibility(View.GONE);
                        waitIndicator.hide();
                        ((ActivityStreamRecyclerViewAdapterIntroduce) recyclerViewAll.getAdapter()).removeLodinFooter();

                    } else {
                        if (!loading && (totalItemCount <= visibleThreshold + lastVisibleItem)) {
                            // Set before the one-second delay so further scroll events in that
                            // second cannot queue a second fetch for the same page.
                            loading = true;
                            progressBarALL.setVisibility(View.GONE);
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A detached fragment has no activity; the flag is cleared so
                                    // a later scroll can try again.
                                    if (getActivity() == null) {
                                        loading = false;
                                        return;
                                    }
                                    if (InternetReachability.hasConnection(getContext())) {
                                        // The page number is read when the delayed task runs, not
                                        // when the scroll happened, so it follows any page
                                        // completed meanwhile.
                                        new GetIntroFeedAsync(String.valueOf(currentPageCallIntro), getActivity(), false).execute();
                                    } else {
                                        // Cleared because no task will run to clear it, so the
                                        // next scroll can retry.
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

        // Refresh rebuilds the feed from page 0: a null adapter makes the next result create a new
        // adapter, and the new list makes any task still running discard its result.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageCallIntro = 0;
                loading = false;
                flagUpdateRecycler = false;
                postsArrayAll = new ArrayList<Post>();
                // Blanking total pages stops the scroll listener from paging until the first new
                // response stores the count again.
                generalHelper.savePreferences("news_feed_df_total_pages", "");
                generalHelper.savePreferences("news_feed_df_current_pages", "");
                activityStreamRecyclerViewAdapter = null;
                if (InternetReachability.hasConnection(getContext())) {
                    new GetIntroFeedAsync(String.valueOf(currentPageCallIntro), getActivity(), false).execute();
                    noConnectionStream.setVisibility(View.GONE);
                } else {
                    waitIndicator.hide();
                    noConnectionStream.setVisibility(View.VISIBLE);
                    InternetReachability.showConnectionErrorMessage(getActivity());
                }

            }
        });

        // Same reset as refresh, but with showLoader true so the refresh spinner is shown while
        // page 0 loads.
        if (InternetReachability.hasConnection(getActivity())) {
            waitIndicator.hide();
            noConnectionStream.setVisibility(View.GONE);
            recyclerViewAll.setVisibility(View.VISIBLE);
            flagUpdateRecycler = false;
            activityStreamRecyclerViewAdapter = null;
            postsArrayAll = new ArrayList<Post>();
            generalHelper.savePreferences("news_feed_df_total_pages", "");
            generalHelper.savePreferences("news_feed_df_current_pages", "");
            currentPageCallIntro = 0;
            new GetIntroFeedAsync(String.valueOf(currentPageCallIntro), getActivity(), true).execute();
        } else {
            waitIndicator.hide();
            noConnectionStream.setVisibility(View.VISIBLE);
            recyclerViewAll.setVisibility(View.GONE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }

    }

    /**
     * Rounds dp times screen density; for example 8 dp at density 2.625 gives 21 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Redraws the whole list and drops the loading footer; does nothing until the view and an
     * adapter exist.
     */
    public void updateUI() {
        if (recyclerViewAll != null) {
            if (recyclerViewAll.getAdapter() != null) {
                recyclerViewAll.getAdapter().notifyDataSetChanged();
                ((ActivityStreamRecyclerViewAdapterIntroduce) recyclerViewAll.getAdapter()).removeLodinFooter();
            }
        }
    }


    /**
     * Loads one page: doInBackground runs the request and parsing on a worker thread, and
     * onPostExecute merges the result on the UI thread.
     */
    private class GetIntroFeedAsync extends AsyncTask<String, String, String> {

        private String pageToCall;
        private Activity activity;
        private boolean showLoader;
        /**
         * Posts parsed for this page are held apart and added to the shared list only in
         * onPostExecute, so a page that fails part way never touches the list.
         */
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * Captures the list current at construction; if a refresh or first load replaces
         * postsArrayAll before this task finishes, its result is ignored.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        /**
         * True only when the response has status 200 and every feedList entry was parsed without a
         * JSONException.
         */
        private boolean pageLoaded = false;


        /**
         * Constructed on the UI thread, which lets it switch on the refresh spinner directly.
         */
        public GetIntroFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;
            if (showLoader) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        /**
         * Returns "Success" unless a non-JSON exception escapes, so an empty body, a status other
         * than 200 or a JSON error still yields "Success" with pageLoaded false. For example, an
         * empty body makes new JSONObject throw, which is caught, and the page is dropped.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                String response = postIntroAllFeed(pageToCall);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Any other status leaves pageLoaded false, so the counter is not advanced
                        // and the same page is requested next time.
                        if (jsonObject.has("status") && jsonObject.getInt("status") == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            if (jsonData.has("totalPages")) {
                                // The stored count is what the scroll listener compares the page
                                // counter against.
                                generalHelper.savePreferences("news_feed_df_total_pages", String.valueOf(jsonData.getInt("totalPages")));
                                System.out.println("Total pages - " + generalHelper.loadPreferences("news_feed_df_total_pages"));
                            }

                            if (jsonData.has("page")) {
                                generalHelper.savePreferences("news_feed_df_current_pages", jsonData.getString("page"));
                                System.out.println("Current Page - " + generalHelper.loadPreferences("news_feed_df_current_pages"));
                            }

                            // getJSONArray throws when feedList is missing, which skips the whole
                            // page.
                            JSONArray jsonArray = jsonData.getJSONArray("feedList");
                            System.out.println("jsonArray size ALL == " + jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonFeed = jsonArray.getJSONObject(i);
                                Post postALL = new Post();
                                Introduction introductionAll = new Introduction();
                                User userAll = new User();
                                JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");
                                // Only entries whose inner feeds object has feedType INTRO, in any
                                // case, are kept; others are skipped without a placeholder, so a
                                // page can add fewer posts than it listed.
                                if (jsonFeedData.has("feedType") && jsonFeedData.getString("feedType").equalsIgnoreCase("INTRO")) {
                                    // User fields come mostly from the outer entry; the post
                                    // fields below come from the inner feeds object.
                                    UserDetail(jsonFeed, userAll, jsonFeedData);
                                    // Each missing field defaults to an empty string; org.json
                                    // getString also returns numbers such as likes or commentCount
                                    // as text.
                                    if (jsonFeedData.has("_id"))
                                        introductionAll.setId(jsonFeedData.getString("_id"));
                                    else
                                        introductionAll.setId("");
                                    if (jsonFeedData.has("info"))
                                        introductionAll.setInfo(jsonFeedData.getString("info"));
                                    else
                                        introductionAll.setInfo("");
                                    if (jsonFeedData.has("commentCount"))
                                        introductionAll.setCommentCount(jsonFeedData.getString("commentCount"));
                                    else
                                        introductionAll.setCommentCount("");
                                    if (jsonFeedData.has("likes"))
                                        introductionAll.setLikes(jsonFeedData.getString("likes"));
                                    else
                                        introductionAll.setLikes("");
                                    if (jsonFeedData.has("localCreatedAt"))
                                        introductionAll.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                    else
                                        introductionAll.setCreatedAt("");
                                    if (jsonFeedData.has("user_id"))
                                        introductionAll.setUser_id(jsonFeedData.getString("user_id"));
                                    else
                                        introductionAll.setUser_id("");
                                    if (jsonFeedData.has("feedType"))
                                        introductionAll.setFeedType(jsonFeedData.getString("feedType"));
                                    else
                                        introductionAll.setFeedType("");
                                    if (jsonFeedData.has("introType"))
                                        introductionAll.setIntro_type(jsonFeedData.getString("introType"));
                                    else
                                        introductionAll.setIntro_type("");

                                    // The liked state is read from the outer entry, not from
                                    // feeds.
                                    if (jsonFeed.has("isLiked"))
                                        introductionAll.setIsLikedBy(jsonFeed.getString("isLiked"));
                                    else
                                        introductionAll.setIsLikedBy("");

                                    postALL.setIsIntroduction(true);
                                    postALL.setIntroduction(introductionAll);
                                    postALL.setUser(userAll);
                                    pagePosts.add(postALL);
                                }
                            }
                            // Reached only after the loop finishes, so one bad entry drops the
                            // whole page.
                            pageLoaded = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return "Success";
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return null;
        }

        /**
         * Runs on the UI thread, so touching the shared list and views here does not race with the
         * scroll listener.
         */
        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            // A stale task leaves the loading flag and counter alone, since they belong to the
            // newer load.
            if (targetList != postsArrayAll) {
                return;
            }
            loading = false;
            // A page that failed part way is dropped whole, as the counter stays on it.
            if (pageLoaded) {
                // For example, with the counter at 1 and page 1 parsed, its posts are appended and
                // the counter becomes 2.
                postsArrayAll.addAll(pagePosts);
                currentPageCallIntro++;
            }
            if (aVoid != null) {
                if (aVoid.equalsIgnoreCase("Success")) {
                    // The first successful result builds the adapter if any posts arrived; an
                    // empty first page shows the empty-feed image and the write-post bar instead.
                    if (activityStreamRecyclerViewAdapter == null) {
                        if (!postsArrayAll.isEmpty()) {
                            flagUpdateRecycler = true;
                            activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterIntroduce(getActivity(), postsArrayAll, layoutManagerAll);
                            recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                            relFeedAll.setVisibility(View.VISIBLE);
                            recyclerViewAll.setVisibility(View.VISIBLE);
                            noStceam.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            noStceam.setVisibility(View.VISIBLE);
                            relFeedAll.setVisibility(View.GONE);
                            linearWritePost.setVisibility(View.VISIBLE);
                            recyclerViewAll.setVisibility(View.GONE);

                        }
                    } else {
                        // Later pages only refresh the existing adapter and remove the loading
                        // footer.
                        loading = false;
                        if (activityStreamRecyclerViewAdapter != null) {
                            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                            ((ActivityStreamRecyclerViewAdapterIntroduce) recyclerViewAll.getAdapter()).removeLodinFooter();
                        } else {
                            activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterIntroduce(getActivity(), postsArrayAll, layoutManagerAll);
                            recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                        }
                        progressBarALL.setVisibility(View.GONE);
                        waitIndicator.hide();
                    }
                } else {
                    // A null result, which comes from a non-JSON exception, only stops the refresh
                    // spinner; the loading flag was already cleared above.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    }

    /**
     * Performs a blocking HTTP POST, so it must run off the main thread, where Android rejects
     * network calls. The page number goes both in the form body and at the end of the URL; on an
     * IOException the empty string is returned, which the caller's JSON parse turns into a dropped
     * page.
     */
    private String postIntroAllFeed(String pageToCall) {
        String bodyString = "";
        try {
            System.out.println("Page called Body == " + pageToCall);
            String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);
            RequestBody body = new FormBody.Builder()
                    .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                    .add("event_id", event_id)
                    .add("currentPage", pageToCall)
                    .add("feedType", "INTRO")
                    .build();

            Request request = new Request.Builder()
                    .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                    .post(body)
                    .build();
            try {
                // execute blocks until the response arrives or the 30-second connect timeout fails
                // it.
                Response response = client.newCall(request).execute();
                bodyString = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            bodyString = "";
        }
        return bodyString;
    }


    /**
     * Every post whose introduction id matches, ignoring case, takes the liked state and like
     * count from the given post, then the whole list is redrawn. Posts in this list always carry
     * an introduction, since only introduction posts are added.
     */
    @Override
    public void updateBookmarkStatus(Post introPost) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getIntroduction().getId().equalsIgnoreCase(introPost.getIntroduction().getId())) {
                postsArrayAll.get(i).getIntroduction().setIsLikedBy(introPost.getIntroduction().getIsLikedBy());
                postsArrayAll.get(i).getIntroduction().setLikes(introPost.getIntroduction().getLikes());
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            ((ActivityStreamRecyclerViewAdapterIntroduce) recyclerViewAll.getAdapter()).removeLodinFooter();
        }

    }

    /**
     * Copies the comment count to every post with a matching introduction id, ignoring case, then
     * redraws the list and drops the footer.
     */
    @Override
    public void updateCommentCount(Post introPost) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getIntroduction().getId().equalsIgnoreCase(introPost.getIntroduction().getId())) {
                postsArrayAll.get(i).getIntroduction().setCommentCount(introPost.getIntroduction().getCommentCount());
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            ((ActivityStreamRecyclerViewAdapterIntroduce) recyclerViewAll.getAdapter()).removeLodinFooter();
        }

    }


    /**
     * Fills the user from one feed entry: user_id comes from the inner feeds object and the rest
     * from the outer entry, with missing keys set to empty strings. The full name is set only when
     * both parts exist, for example "Ana" and "Lee" give "Ana Lee", while a first name alone gives
     * "".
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
            // A JSONException ends filling at that field but is not passed up, so the post is
            // still added with the fields set so far.
            e.printStackTrace();
        }
    }

    /**
     * Only the introduction and user arguments are read; a null introduction does nothing. The new
     * post goes to index 0, so it appears at the top.
     */
    @Override
    public void postAppend(DFNewsFeed newsFeedDF, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        System.out.println("Came here bro ----- Interface Intro All");
        if (introduction != null) {
            Post postALL = new Post();
            postALL.setIsIntroduction(true);
            postALL.setIntroduction(introduction);
            postALL.setUser(user);
            postsArrayAll.add(0, postALL);

            if (activityStreamRecyclerViewAdapter != null) {
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                ((ActivityStreamRecyclerViewAdapterIntroduce) recyclerViewAll.getAdapter()).removeLodinFooter();
            } else {
                activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterIntroduce(getActivity(), postsArrayAll, layoutManagerAll);
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                relFeedAll.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.GONE);
                noStceam.setVisibility(View.GONE);
            }

        }
    }
}
