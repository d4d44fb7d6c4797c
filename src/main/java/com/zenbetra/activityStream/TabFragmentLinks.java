/*
 * Shows a paged feed of link posts in a RecyclerView, fetched from the feed endpoint one page at a
 * time. onViewCreated wires the views and starts the first GetLinksFeedAsync. That task calls
 * postGetLinksFeed on a worker thread, turns "LINKS" entries into Post objects, and on the UI
 * thread appends them to postsArrayAll and builds or refreshes the adapter. A scroll listener asks
 * for the next page near the end of the list, guarded by the static loading flag and by the total
 * page count kept in shared preferences; swipe-to-refresh resets the counter, the list and the
 * adapter. Static interface fields expose the latest instance so other code can update like and
 * comment counts or prepend a newly written post.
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

import com.welvemex.social.ActivityIndicatorStream;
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

public class TabFragmentLinks extends Fragment implements View.OnClickListener, ActivityStreamRecyclerViewAdapterLink.UpdateLikeCount, ActivityStreamRecyclerViewAdapterLink.UpdateCommentCount, ActivityStreamRecyclerViewAdapterLink.PostAppendInterfaceLinks {

    /**
     * Page index sent with the next request. It is set to 0 on refresh and when the view is
     * created, and is advanced only in onPostExecute after a fully parsed page. The scroll
     * listener compares it with the stored total pages to stop paging. Being static, it is shared
     * by every instance of this fragment.
     */
    public static int currentPageCallLink = 0;
    /**
     * Guards the scroll-triggered paging so only one page request is queued at a time. It is set
     * on scroll and cleared when a request for the current list ends, whatever its result, or
     * when no connection is available.
     */
    public static boolean loading;
    private RecyclerView recyclerViewAll;
    private View view;
    /**
     * Set to this instance in onCreateView, so each newly created view overwrites the previous
     * registration and callers reach the most recent fragment.
     */
    public static ActivityStreamRecyclerViewAdapterLink.UpdateLikeCount updateLikeCountLink;
    public static ActivityStreamRecyclerViewAdapterLink.UpdateCommentCount updateCommentCount;
    public static ActivityStreamRecyclerViewAdapterLink.PostAppendInterfaceLinks postAppendInterfaceLinks;



    /**
     * Backing list handed to the adapter. Refresh and initial load replace it with a new list
     * rather than clearing it, and GetLinksFeedAsync compares list identity to tell whether its
     * page still belongs to the current list.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();

    private int totalItemCount, visibleItemCount, pastVisiblesItems;
    /**
     * The next page is requested once the last visible position plus this value reaches the item
     * count. For example, with 10 items and the last visible position at 8, 10 <= 2 + 8 holds, so
     * a request starts.
     */
    private int visibleThreshold = 2;
    private ImageView noConnectionStream, noStceam;
    private ProgressBar progressBarALL;
    private AVLoadingIndicatorView waitIndicator;
    private LinearLayoutManager layoutManagerAll;
    private ActivityStreamRecyclerViewAdapterLink activityStreamRecyclerViewAdapter;
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set to true when the adapter is first built with posts, and set to false on refresh.
     */
    private boolean flagUpdateRecycler = false;
    private LinearLayout linearWritePostMain;
    private FloatingActionButton fab;
    private RelativeLayout relFeedAll;
    private int TAG;
    static final int ALL = 0;
    static final int POLL = 4;
    static final int LINK = 5;
    private VolleyHandler handler;

    /**
     * The framework recreates fragments through this public no-argument constructor, in which case
     * TAG stays 0.
     */
    public TabFragmentLinks() {

    }




    public TabFragmentLinks(int value) {
        // constructor where the fragment number is passed
        // so this will have the data related to the respective fragment number
        TAG = value;
    }

    public TabFragmentLinks(int value, ArrayList<Post> posts) {
        // the passed posts are not used, only the fragment number is kept
        TAG = value;
    }



    /**
     * Registers this instance as the three static callbacks and creates the HTTP client and
     * preferences helper. onViewCreated reads generalHelper, so this must run first, as the
     * fragment lifecycle ensures.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        updateLikeCountLink = this;
        updateCommentCount = this;
        postAppendInterfaceLinks = this;
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
        recyclerViewAll.setNestedScrollingEnabled(false);
        progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
        progressBarALL.setVisibility(View.GONE);
        waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // The stored event_color must be a string Color.parseColor accepts, such as "#RRGGBB";
        // otherwise it throws IllegalArgumentException and the rest of the view setup does not
        // run.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor(generalHelper.loadPreferences("event_color")));
        swipeRefreshLayout.setRefreshing(false);
        layoutManagerAll = new LinearLayoutManager(getContext());
        recyclerViewAll.setLayoutManager(layoutManagerAll);
        recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());

        noConnectionStream = (ImageView) view.findViewById(R.id.noConnectionStream);
        noStceam = (ImageView) view.findViewById(R.id.noStream);
        linearWritePostMain = (LinearLayout) view.findViewById(R.id.linearWritePost);
        relFeedAll = (RelativeLayout) view.findViewById(R.id.relFeedAll);
        ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
        // The profile picture is requested only when a profile path is stored. Picasso puts the
        // default picture in place if the download fails.
        if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
            String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
            Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
        }

        // Runs on scroll state changes, such as start, fling and settle, not on every scrolled
        // pixel, so paging is checked only when the user starts or stops scrolling.
        recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                layoutManagerAll.findLastCompletelyVisibleItemPosition();

                //finding the total count of the layout
                totalItemCount = layoutManagerAll.getItemCount();
                //finding the last visible item position
                int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();


                // While the total page count is empty, no paging happens. Refresh clears it, and
                // the first successful response stores it again, so scrolling cannot request pages
                // before page 0 has answered.
                if (!generalHelper.loadPreferences("news_feed_df_total_pages").equalsIgnoreCase("")) {
                    // With a stored total of 3, pages 0, 1 and 2 are fetched and the counter ends
                    // at 3, so this branch hides the indicators and no further request starts.
                    if (currentPageCallLink >= Integer.parseInt(generalHelper.loadPreferences("news_feed_df_total_pages"))) {
                        progressBarALL.setVisibility(View.GONE);
                        waitIndicator.hide();
                    } else {
                        if (!loading && totalItemCount <= (visibleThreshold + lastVisibleItem)) {

                            // Set before the delayed request rather than inside it, so further
                            // scroll events during the one-second delay do not queue a second
                            // request for the same page.
                            loading = true;
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.show();
                            Handler handler = new Handler();
                            // The Handler is created on the UI thread, so run() executes there
                            // after a one-second delay. Only then does it check the connection and
                            // start the task.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // If the fragment has been detached in the meantime,
                                    // getActivity() returns null. Clearing the flag lets a later
                                    // scroll try again.
                                    if (getActivity() == null) {
                                        loading = false;
                                        return;
                                    }
                                    // The page number is read when run() executes, not when the
                                    // scroll happened, so it reflects any page completed during
                                    // the delay.
                                    if (InternetReachability.hasConnection(getActivity()))
                                        new GetLinksFeedAsync(currentPageCallLink + "", getActivity(), false).execute();
                                    else {
                                        loading = false;
                                        InternetReachability.showConnectionErrorMessage(getActivity());
                                    }
                                }

                            }, 1000L);

                        }
                    }
                }
            }
        });


        // Resets paging to page 0 with a fresh list and a null adapter, so the next onPostExecute
        // builds a new adapter. Because postsArrayAll is a new object, tasks started before the
        // refresh no longer match their targetList, and their results are discarded.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageCallLink = 0;
                flagUpdateRecycler = false;
                postsArrayAll = new ArrayList<>();
                // Clearing the total pages blocks scroll paging until the refresh's own response
                // stores a new count.
                generalHelper.savePreferences("news_feed_df_current_pages", "");
                generalHelper.savePreferences("news_feed_df_total_pages", "");
                activityStreamRecyclerViewAdapter = null;
                if (InternetReachability.hasConnection(getActivity())) {
                    new GetLinksFeedAsync(currentPageCallLink + "", getActivity(), false).execute();
                    noConnectionStream.setVisibility(View.GONE);
                } else {
                    waitIndicator.hide();
                    noConnectionStream.setVisibility(View.VISIBLE);
                    InternetReachability.showConnectionErrorMessage(getActivity());
                }
            }
        });


        // The first load shows the swipe spinner (showLoader true). Without a connection, only the
        // no-connection image is shown, and a later swipe refresh is the way to load.
        if (InternetReachability.hasConnection(getActivity())) {
            currentPageCallLink = 0;
            postsArrayAll = new ArrayList<>();
            activityStreamRecyclerViewAdapter = null;
            recyclerViewAll.setVisibility(View.VISIBLE);
            noConnectionStream.setVisibility(View.GONE);
            new GetLinksFeedAsync(currentPageCallLink + "", getActivity(), true).execute();
        } else {
            recyclerViewAll.setVisibility(View.GONE);
            noConnectionStream.setVisibility(View.VISIBLE);
        }


        linearWritePostMain.setClickable(true);
        linearWritePostMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the post editor requires the stored community flag to equal "1";
                // otherwise only a toast is shown.
                if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                    Intent i = new Intent(getActivity(), StartStream.class);
                    getActivity().startActivity(i);
                } else {
                    Toast.makeText(getContext(), "Please join the community", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Converts density-independent pixels to pixels by multiplying by the display density and
     * rounding. For example, 16 dp at density 1.5 gives 24 px, and 10 dp at 1.25 gives 12.5, which
     * rounds to 13.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }


    /**
     * Does nothing before onViewCreated has set the RecyclerView, or while no adapter is attached.
     * Otherwise it redraws every row from the current data.
     */
    public void updateUI() {
        if (recyclerViewAll != null && recyclerViewAll.getAdapter() != null)
            recyclerViewAll.getAdapter().notifyDataSetChanged();
    }

    /**
     * Fetches one page of the links feed. doInBackground parses the posts on the worker thread,
     * and onPostExecute appends them to postsArrayAll, advances currentPageCallLink and updates
     * the views on the UI thread.
     */
    private class GetLinksFeedAsync extends AsyncTask<String, String, String> {


        /**
         * Page number as a string. It is sent both as the currentPage form field and as a suffix
         * of the request URL.
         */
        private String pageToCall;
        private Activity activity;
        /**
         * Created for each task and dismissed in onPostExecute only if it is showing.
         */
        private ActivityIndicatorStream activityIndicator;
        private boolean showLoader;
        /**
         * Posts from this page are collected here on the worker thread and merged into the shared
         * list only in onPostExecute. The list the adapter reads is therefore changed only on the
         * UI thread.
         */
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * Captured when the task is constructed on the UI thread, so it holds whatever list was
         * current at that moment. onPostExecute compares it by identity with postsArrayAll.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        /**
         * Set to true only when the response had status 200 and every entry was read without a
         * JSONException.
         */
        private boolean pageParsed;

        /**
         * Runs on the calling UI thread, which is why it may start the swipe spinner directly.
         */
        public GetLinksFeedAsync(String page, Activity activity, boolean showLoader) {
            this.pageToCall = page;
            this.activity = activity;
            this.showLoader = showLoader;
            activityIndicator = new ActivityIndicatorStream(activity);
            if (showLoader)
                swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // postGetLinksFeed returns an empty string on network failure. new JSONObject then
                // throws a JSONException, which is caught below, so the page is neither appended
                // nor counted.
                String response = postGetLinksFeed(pageToCall);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Any status other than 200 leaves pageParsed false. The counter stays on
                        // the same page and nothing is appended, yet the task still returns
                        // "Success" and updates the views.
                        if (jsonObject.has("status") && jsonObject.getInt("status") == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            //Saving the total pages in shared preferences

                            if (jsonData.has("totalPages")) {
                                // A non-numeric totalPages makes getInt throw a JSONException,
                                // which drops the whole page. The value is stored as a decimal
                                // string, so the scroll listener's Integer.parseInt can read it
                                // back.
                                generalHelper.savePreferences("news_feed_df_total_pages", String.valueOf(jsonData.getInt("totalPages")));
                                System.out.println("Total pages - " + generalHelper.loadPreferences("news_feed_df_total_pages"));
                            }

                            if (jsonData.has("page")) {
                                // The server's page value is stored under its own key. It does not
                                // drive requests, which use currentPageCallLink.
                                generalHelper.savePreferences("news_feed_df_current_pages", jsonData.getString("page"));
                                System.out.println("Current Page - " + generalHelper.loadPreferences("news_feed_df_current_pages"));
                            }


                            // A missing feedList throws a JSONException, with the same effect as a
                            // failed parse: no posts and no page advance.
                            JSONArray jsonArray = jsonData.getJSONArray("feedList");
                            System.out.println("jsonArray size ALL == " + jsonArray.length());

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonFeed = jsonArray.getJSONObject(i);

                                // Fresh model objects are made for each entry, so posts never
                                // share a metadata or user instance.
                                Post postALL = new Post();
                                DFNewsFeed dfNewsFeedALL = new DFNewsFeed();
                                PhotoNewsFeed photoNewsFeedALL = new PhotoNewsFeed();
                                Introduction introductionALL = new Introduction();
                                MetaData metaDataAll = new MetaData();
                                User userAll = new User();


                                // A feed entry without "feeds" throws and ends the loop. Posts
                                // already parsed from this page are dropped with it, and the
                                // counter is not advanced.
                                JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");

                                // Only entries whose feedType equals "LINKS", ignoring case,
                                // become posts; others are skipped. A page holding only other
                                // types still counts as parsed and advances the counter, but it
                                // adds nothing.
                                if (jsonFeedData.has("feedType")) {
                                    if (jsonFeedData.getString("feedType").equalsIgnoreCase("LINKS")) {


                                        // Reads user_id from the inner "feeds" object and the
                                        // remaining user fields from the outer entry.
                                        UserDetail(jsonFeed, userAll, jsonFeedData);

                                        // Each absent field is stored as an empty string, so the
                                        // model's getters yield "" rather than an unset value for
                                        // missing keys.
                                        if (jsonFeedData.has("_id"))
                                            metaDataAll.setId(jsonFeedData.getString("_id"));
                                        else
                                            metaDataAll.setId("");
                                        if (jsonFeedData.has("info"))
                                            metaDataAll.setInfo(jsonFeedData.getString("info"));
                                        else
                                            metaDataAll.setInfo("");

                                        // org.json getString also accepts numbers and returns
                                        // their text, so a numeric commentCount of 5 is stored as
                                        // "5".
                                        if (jsonFeedData.has("commentCount"))
                                            metaDataAll.setCommentCount(jsonFeedData.getString("commentCount"));
                                        else
                                            metaDataAll.setCommentCount("");

                                        if (jsonFeedData.has("likes"))
                                            metaDataAll.setLikes(jsonFeedData.getString("likes"));
                                        else
                                            metaDataAll.setLikes("");

                                        if (jsonFeedData.has("localCreatedAt"))
                                            metaDataAll.setCreateAt(jsonFeedData.getString("localCreatedAt"));
                                        else
                                            metaDataAll.setCreateAt("");

                                        if (jsonFeedData.has("user_id"))
                                            metaDataAll.setUser_id(jsonFeedData.getString("user_id"));
                                        else
                                            metaDataAll.setUser_id("");
                                        if (jsonFeedData.has("url")) {
                                            metaDataAll.setUrl(jsonFeedData.getString("url"));
                                        } else {
                                            metaDataAll.setUrl("");
                                        }
                                        if (jsonFeedData.has("title")) {
                                            metaDataAll.setTitle(jsonFeedData.getString("title"));
                                        } else {
                                            metaDataAll.setTitle("");
                                        }

                                        if (jsonFeedData.has("description")) {
                                            metaDataAll.setDescription(jsonFeedData.getString("description"));
                                        } else {
                                            metaDataAll.setDescription("");
                                        }
                                        if (jsonFeedData.has("imageUrl")) {
                                            metaDataAll.setImageURL(jsonFeedData.getString("imageUrl"));
                                        } else {
                                            metaDataAll.setImageURL("");
                                        }

                                        // isLiked comes from the outer entry, unlike the other
                                        // metadata fields, which come from "feeds".
                                        if (jsonFeed.has("isLiked")) {
                                            metaDataAll.setIsLikedBy(jsonFeed.getString("isLiked"));
                                        } else {
                                            metaDataAll.setIsLikedBy("");
                                        }

                                        postALL.setLink(true);
                                        postALL.setUser(userAll);
                                        postALL.setMetaData(metaDataAll);

                                        pagePosts.add(postALL);

                                    }
                                }

                            }
                            // Prints the counter before onPostExecute advances it, so it shows the
                            // page just requested.
                            System.out.print("Page called ALL == " + currentPageCallLink);
                            // Incremented in onPostExecute only after the whole page parsed, so
                            // it is the next page to request.
                            pageParsed = true;
                        }
                    } catch (JSONException e) {
                        // Any JSONException here leaves pageParsed false, so every post already
                        // gathered in pagePosts is discarded in onPostExecute.
                        System.out.println("Something happened here in link == " + e);
                        e.printStackTrace();
                    }
                }
                // "Success" is returned even when the response was null or JSON parsing failed.
                // Only an exception other than JSONException yields null, and onPostExecute then
                // changes no view.
                return "Success";
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e + "");
                return null;


            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The loading flag and the page counter are touched only when this task's list is
            // still the current one. A task overtaken by a refresh changes neither, but it still
            // updates the views below.
            if (targetList == postsArrayAll) {
                // A task begun before a refresh leaves the flag to the refresh's task.
                loading = false;
                // A page that failed part way is dropped whole, as the counter stays on it.
                if (pageParsed) {
                    postsArrayAll.addAll(pagePosts);
                    currentPageCallLink++;
                }
            }
            // A null result, from an exception other than JSONException, leaves every view as it
            // is, including the swipe spinner and the wait indicator.
            if (result != null) {
                if (result.equalsIgnoreCase("Success")) {
                    if (activityIndicator.isShowing()) {
                        activityIndicator.dismiss();
                    }
                    // The adapter is null on the first load and after a refresh. It is built only
                    // once the list has posts; an empty first page shows the empty-stream image
                    // and the write-post bar instead.
                    if (activityStreamRecyclerViewAdapter == null) {
                        if (!postsArrayAll.isEmpty()) {
                            recyclerViewAll.setVisibility(View.VISIBLE);
                            relFeedAll.setVisibility(View.VISIBLE);
                            noConnectionStream.setVisibility(View.GONE);
                            flagUpdateRecycler = true;
                            noStceam.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                            // The adapter receives postsArrayAll itself, so later pages added to
                            // that same list need only notifyDataSetChanged.
                            activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterLink(getActivity(), postsArrayAll, layoutManagerAll);
                            recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                        } else {
                            linearWritePostMain.setVisibility(View.VISIBLE);
                            linearWritePostMain.setClickable(true);
                            swipeRefreshLayout.setRefreshing(false);
                            relFeedAll.setVisibility(View.GONE);
                            noStceam.setVisibility(View.VISIBLE);
                            recyclerViewAll.setVisibility(View.GONE);
                        }
                    } else {
                        // Later pages reach this branch because the adapter already exists. The
                        // branch stops the spinner, redraws the rows and hides the paging
                        // indicators.
                        swipeRefreshLayout.setRefreshing(false);
                        if (activityStreamRecyclerViewAdapter != null)
                            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                        else {
                            activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterLink(getActivity(), postsArrayAll, layoutManagerAll);
                            recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                        }

                        progressBarALL.setVisibility(View.GONE);
                        waitIndicator.hide();
                        System.out.println("postsArrayAll ALl == " + postsArrayAll.size());
                    }
                } else {
                    linearWritePostMain.setVisibility(View.VISIBLE);
                    linearWritePostMain.setClickable(true);
                    swipeRefreshLayout.setRefreshing(false);
                    noStceam.setVisibility(View.VISIBLE);
                    recyclerViewAll.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    }


    /**
     * Blocks on a synchronous OkHttp call, so it must run off the main thread; here doInBackground
     * calls it. It posts the user id, event id, feed type and page as form fields. For page "2",
     * the request goes to URL_GET_FEED followed by "2".
     */
    private String postGetLinksFeed(String pageData) {
        try {
            System.out.println("Page called Body == " + pageData);
            String pageToCall = pageData;
            // Both the event id and the user id come from shared preferences saved elsewhere in
            // the app.
            String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);


            RequestBody body = new FormBody.Builder()
                    .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                    .add("event_id", event_id)
                    .add("feedType", "LINKS")
                    .add("currentPage", pageToCall)
                    .build();

            Request request = new Request.Builder()
                    .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                    .post(body)
                    .build();

            try {
                // HTTP error statuses are not checked here. The body is returned whatever the
                // status, and doInBackground judges success by the JSON "status" field.
                Response response = client.newCall(request).execute();
                return response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any failure while building or sending the request yields an empty string instead of
            // an exception, and the caller treats it as an unparsable page.
            return "";
        }
        return "";
    }


    /**
     * Finds posts whose metadata id equals the given post's id, ignoring case, and copies its like
     * state and like count into each one. Every duplicate is updated, and the list is redrawn only
     * if an adapter exists.
     */
    @Override
    public void updateBookmarkStatus(Post post) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getMetaData().getId().equalsIgnoreCase(post.getMetaData().getId())) {
                postsArrayAll.get(i).getMetaData().setIsLikedBy(post.getMetaData().getIsLikedBy());
                postsArrayAll.get(i).getMetaData().setLikes(post.getMetaData().getLikes());
            }

        }
        if (activityStreamRecyclerViewAdapter != null) {
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches posts by metadata id, ignoring case, as the like update does, but copies only the
     * comment count.
     */
    @Override
    public void updateCommentCount(Post post) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getMetaData().getId().equalsIgnoreCase(post.getMetaData().getId())) {
                postsArrayAll.get(i).getMetaData().setCommentCount(post.getMetaData().getCommentCount());

            }

        }
        if (activityStreamRecyclerViewAdapter != null) {
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With a non-null dfNewsFeedALL the call only logs. With null photo and introduction feeds and
     * non-null metadata, the data is wrapped as a link post at index 0 so the new post shows
     * first. Any other combination changes nothing.
     */
    @Override
    public void postAppend(DFNewsFeed dfNewsFeedALL, PhotoNewsFeed photoNewsFeedALL, Introduction introductionALL, MetaData metaDataAll, Poll poll, SelfieNewsFeed selfieNewsFeedALL, VideoNewsFeed videoNewsFeedALL, User userAll) {
        if (dfNewsFeedALL != null) {
            System.out.println("Came here bro ----- Interface All");
        } else if (photoNewsFeedALL == null && introductionALL == null && metaDataAll != null) {
            System.out.println("Came here bro ----- Interface Links All");
            Post postALL = new Post();
            postALL.setLink(true);
            postALL.setMetaData(metaDataAll);
            postALL.setUser(userAll);
            postsArrayAll.add(0, postALL);

            if (activityStreamRecyclerViewAdapter != null) {
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // When no feed has loaded yet, this builds the adapter around the single new post
                // and switches from the empty-stream layout to the list.
                activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterLink(getActivity(), postsArrayAll, layoutManagerAll);
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                relFeedAll.setVisibility(View.VISIBLE);
                noStceam.setVisibility(View.GONE);
                recyclerViewAll.setVisibility(View.VISIBLE);
                linearWritePostMain.setVisibility(View.GONE);

            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Fills userAll from two sources: user_id from the "feeds" object passed as jsonUser, and
     * every other field from the outer entry. Missing keys become empty strings.
     */
    private void UserDetail(JSONObject jsonFeed, User userAll, JSONObject jsonUser) {
        try {
            if (jsonUser.has("user_id")) {
                userAll.setUser_id(jsonUser.getString("user_id"));
            } else {
                userAll.setUser_id("");
            }

            if (jsonFeed.has("user_mongo_id")) {
                userAll.setUser_mongo_id(jsonFeed.getString("user_mongo_id"));
            } else {
                userAll.setUser_mongo_id("");
            }

            if (jsonFeed.has("firstname")) {
                userAll.setFirstname(jsonFeed.getString("firstname"));
            } else {
                userAll.setFirstname("");
            }

            if (jsonFeed.has("lastname")) {
                userAll.setLastname(jsonFeed.getString("lastname"));
            } else {
                userAll.setLastname("");
            }

            // The full name is set only when both parts exist. For example, first name "A" and
            // last name "B" give "A B"; with either part missing, the name is empty even though
            // the other part is stored.
            if (jsonFeed.has("firstname") && jsonFeed.has("lastname")) {
                userAll.setName(jsonFeed.getString("firstname") + " " + jsonFeed.getString("lastname"));
            } else {
                userAll.setName("");
            }

            if (jsonFeed.has("profile_img")) {
                userAll.setProfilePicUrl(jsonFeed.getString("profile_img"));
            } else {
                userAll.setProfilePicUrl("");
            }

            if (jsonFeed.has("designation")) {
                userAll.setDesignation(jsonFeed.getString("designation"));
            } else {
                userAll.setDesignation("");
            }
            if (jsonFeed.has("organization")) {
                userAll.setOrganization(jsonFeed.getString("organization"));
            } else {
                userAll.setOrganization("");
            }

            if (jsonFeed.has("linkedin_public_url")) {
                userAll.setLinkedin_public_url(jsonFeed.getString("linkedin_public_url"));
            } else {
                userAll.setLinkedin_public_url("");
            }
            if (jsonFeed.has("twitter_public_url")) {
                userAll.setTwitter_public_url(jsonFeed.getString("twitter_public_url"));
            } else {
                userAll.setTwitter_public_url("");
            }

            if (jsonFeed.has("fb_id")) {
                userAll.setFb_id(jsonFeed.getString("fb_id"));
            } else {
                userAll.setFb_id("");
            }

            if (jsonFeed.has("aboutme")) {
                userAll.setAboutme(jsonFeed.getString("aboutme"));
            } else {
                userAll.setAboutme("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
