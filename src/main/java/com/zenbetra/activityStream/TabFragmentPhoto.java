/*
 * Shows the photo posts of the stored user's event feed in a RecyclerView, fetched from the server
 * one page at a time, with pull-to-refresh. onViewCreated requests page 0. The scroll listener
 * asks for the next page once the last visible row is near the end. Each request runs in
 * GetPhotoFeedAsync: postGetPhotoFeed sends the form in the background, PHOTO items are parsed
 * into Post objects, and those posts are appended to postsArrayAll on the UI thread. The static
 * page counter, the static loading flag and the stored total page count decide whether another
 * page may be fetched; a refresh resets the counter and stored totals and swaps in a new list.
 * Other classes reach this fragment through the public static fields set in onCreateView, and call
 * its interface methods to patch like and comment counts, drop a deleted photo or insert a new one
 * at the top.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the photo adapter's callbacks, so row actions such as liking, commenting, deleting or
 * posting change postsArrayAll here and the list is then re-rendered through the adapter.
 */
public class TabFragmentPhoto extends Fragment implements ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount,
        ActivityStreamRecyclerViewAdapterPhoto.UpdateCommentCount
        ,ActivityStreamRecyclerViewAdapterAll.UpdateLikeCount, ActivityStreamRecyclerViewAdapterPhoto.DeleteFeedPhoto
        ,ActivityStreamRecyclerViewAdapterPhoto.PostAppendInterfacePhoto
{
    private View view;
    /**
     * Created in onCreateView and used only by postGetPhotoFeed, which runs on the AsyncTask's
     * background thread.
     */
    private OkHttpClient client;

    private RecyclerView recyclerViewAll;
    private ActivityStreamRecyclerViewAdapterPhoto activityStreamRecyclerViewAdapter;
    private LinearLayoutManager layoutManagerAll;

    /**
     * Backing list that the adapter is given by reference, so appending here and calling
     * notifyDataSetChanged is enough to show new rows. A refresh replaces it with a new list
     * instead of clearing it, and GetPhotoFeedAsync relies on that to recognise tasks started
     * before the refresh.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    private int TAG;
    private GeneralHelper generalHelper;
    private VolleyHandler handler;

    /**
     * Public static handles that point at the fragment whose view was created last. They are
     * assigned in onCreateView and hold the fragment instance itself.
     */
    public static ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountPhoto;
    public static ActivityStreamRecyclerViewAdapterSelfie.UpdateLikeCount updateLikeCountSelfie;
    public static ActivityStreamRecyclerViewAdapterSelfie.UpdateCommentCount updateCommentCountSelfie;
    public static ActivityStreamRecyclerViewAdapterPhoto.UpdateCommentCount updateCommentCount;

    /**
     * Zero-based number of the next page to request. It is static, so every instance of this
     * fragment shares it. It is reset to 0 on the first load and on refresh, and it advances only
     * in onPostExecute after a page has been parsed.
     */
    public static int currentPageCallPhoto = 0;
    /**
     * Set true when a scroll triggers a page fetch, and cleared when that fetch finishes or is
     * abandoned. While it is true, further scroll events start no new request.
     */
    public static boolean loading = false;
    /**
     * Set when a scroll fetch starts or the first adapter is created, and cleared on refresh.
     */
    public static boolean flagUpdateRecycler = false;

    private AVLoadingIndicatorView waitIndicator;
    private ImageView noConnectionStream, noStceam;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout relFeedAll;
    private LinearLayout linearWritePost;

    private ProgressBar progressBarALL;
    /**
     * Only totalItemCount is written, once per scroll state change, from the layout manager's item
     * count.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;

    /**
     * Number of rows from the end at which the next page is requested.
     */
    private int visibleThreshold = 2;
    public static ActivityStreamRecyclerViewAdapterPhoto.DeleteFeedPhoto deleteFeedPhoto;
    public static ActivityStreamRecyclerViewAdapterPhoto.PostAppendInterfacePhoto postAppendInterfacePhoto;

    /**
     * Keeps only the int argument, in TAG.
     */
    public TabFragmentPhoto(int tAG, ArrayList<Post> postsArrayAll) {
        TAG = tAG;
    }

    /**
     * Android uses the no-argument constructor when it re-creates a fragment after its state is
     * restored, so TAG then keeps its default of 0.
     */
    public TabFragmentPhoto()
    {

    }

    public TabFragmentPhoto(int type)
    {
        TAG =type;
    }

    /**
     * Runs before onViewCreated, so the static handles and the HTTP client exist before the first
     * fetch. Each new view re-points the static handles at this instance.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);

        updateLikeCountPhoto = this;
        updateCommentCount = this;
        deleteFeedPhoto =this;
        postAppendInterfacePhoto =this;
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        client.newBuilder().
                connectTimeout(30, TimeUnit.SECONDS);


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
        // The stored event_color must be a string that Color.parseColor accepts, such as
        // "#RRGGBB"; otherwise it throws and the view setup stops here.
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

                // The post composer opens only when the user_community_exist preference equals
                // "1", ignoring case; any other value shows a toast instead.
                if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {

                    Intent i = new Intent(getActivity(), StartStream.class);
                    getActivity().startActivity(i);
                } else {
                    Toast.makeText(getContext(), "Please join the community", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
        // The header avatar loads only when a profile image name is stored, and Picasso falls back
        // to the default picture if the download fails.
        if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
            String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
            Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor(generalHelper.loadPreferences("event_color")));

        recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());

        // Paging trigger. It is evaluated on each scroll state change, not on each scroll offset,
        // and it uses the total page count saved from the last server response.
        recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                layoutManagerAll.findLastCompletelyVisibleItemPosition();
                totalItemCount = layoutManagerAll.getItemCount();
                int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();

                // The total is empty before the first response arrives and again right after a
                // refresh, so no paging happens until page 0 has reported totalPages.
                if (!generalHelper.loadPreferences("news_feed_df_total_pages").equalsIgnoreCase("")) {

                    //Add loading footer ...
                    if (((ActivityStreamRecyclerViewAdapterPhoto) recyclerViewAll.getAdapter()) != null) {
                        ((ActivityStreamRecyclerViewAdapterPhoto) recyclerViewAll.getAdapter()).addLoadingFooter();
                    }

                    // All pages are loaded once the counter reaches the total. For example, with
                    // totalPages 3, pages 0, 1 and 2 leave the counter at 3, so the indicators are
                    // hidden and the footer that was just added is removed.
                    if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("news_feed_df_total_pages"))) {
                        progressBarALL.setVisibility(View.GONE);
                        waitIndicator.hide();
                        swipeRefreshLayout.setRefreshing(false);
                        if (((ActivityStreamRecyclerViewAdapterPhoto) recyclerViewAll.getAdapter()) != null) {
                            ((ActivityStreamRecyclerViewAdapterPhoto) recyclerViewAll.getAdapter()).removeLodinFooter();
                        }
                    }
                    else if (!loading  && (totalItemCount <= (visibleThreshold + lastVisibleItem))) {
                        // Example: with 10 items and the last visible row at position 8, 10 <= 2 +
                        // 8 holds and a fetch starts; at position 7, 10 <= 9 fails. The loading
                        // flag is set at once, so repeated scroll events during the one-second
                        // delay cannot queue more fetches.
                        loading = true;
                        flagUpdateRecycler = true;
                        progressBarALL.setVisibility(View.GONE);
                        // The fetch runs one second later on the main thread. By then the fragment
                        // may be detached, which is why getActivity is checked first.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The flag must be cleared on every path that starts no task;
                                // otherwise no later scroll could ever load another page.
                                if (getActivity() == null) {
                                    loading = false;
                                    return;
                                }
                                if (InternetReachability.hasConnection(getActivity())) {
                                    new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                                } else {
                                    loading = false;
                                    InternetReachability.showConnectionErrorMessage(getActivity());
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });

        // Pull-to-refresh starts over from page 0. The stored totals are cleared so that scroll
        // paging waits for the new page-0 response.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageCallPhoto = 0;
                flagUpdateRecycler = false;
                // A new list, rather than clear(), keeps the rows of the old adapter intact until
                // it is replaced. Tasks still in flight hold the old list, so onPostExecute
                // ignores their pages.
                postsArrayAll = new ArrayList<>();
                // With the adapter null, the next successful onPostExecute builds a fresh adapter
                // around the new list.
                activityStreamRecyclerViewAdapter = null;
                generalHelper.savePreferences("news_feed_df_total_pages", "");
                generalHelper.savePreferences("news_feed_df_current_pages", "");
                if (InternetReachability.hasConnection(getActivity())) {
                    new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                    noConnectionStream.setVisibility(View.GONE);
                } else {
                    waitIndicator.hide();
                    noConnectionStream.setVisibility(View.VISIBLE);
                    InternetReachability.showConnectionErrorMessage(getActivity());
                }
            }
        });

        // Initial load. The task is built with showLoader true, so its constructor turns on the
        // refresh spinner; this must happen here on the UI thread.
        if (InternetReachability.hasConnection(getActivity())) {
            noConnectionStream.setVisibility(View.GONE);
            activityStreamRecyclerViewAdapter = null;
            recyclerViewAll.setVisibility(View.VISIBLE);

            //Start call - here page passed is 0 ...
            currentPageCallPhoto = 0;
            postsArrayAll = new ArrayList<>();
            // Run on the thread pool executor instead of the serial one that the scroll and
            // refresh paths use with execute().
            new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            waitIndicator.hide();
            noConnectionStream.setVisibility(View.VISIBLE);
            recyclerViewAll.setVisibility(View.GONE);
        }
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest whole pixel. For
     * example, at density 1.5, 3 dp gives 4.5, which rounds to 5.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Re-renders whatever adapter the RecyclerView currently holds; it does nothing before the
     * view exists or before the first page arrives.
     */
    public void updateUI() {
        if (recyclerViewAll != null && recyclerViewAll.getAdapter() != null) {
            recyclerViewAll.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Blocking POST for one feed page, called only from doInBackground. It returns the raw
     * response body, or "" when the request or anything around it throws, so the caller never
     * receives null.
     */
    private String postGetPhotoFeed(String pageToCall) {
        String output = "";
        try {
            System.out.println("Page called Body == " + pageToCall);
            String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);
            // POST Request ...
            RequestBody body = new FormBody.Builder()
                    .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                    .add("event_id", event_id)
                    .add("currentPage", pageToCall)
                    .add("feedType", "PHOTO")
                    .build();

            // The page number goes both into the URL and into the currentPage form field.
            Request request = new Request.Builder()
                    .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                    .post(body)
                    .build();

            try {
                output = client.newCall(request).execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // The empty string makes the JSON parse in doInBackground fail, so the page is treated
            // as not parsed.
            output = "";
        }
        return output;
    }

    static final int ALL = 0;
    static final int PHOTO = 3;
    static final int POLL = 4;

    /**
     * Copies the new comment count onto every row whose photo id matches, ignoring case, then
     * redraws. Rows are changed in place, so the adapter sees the new values through the shared
     * list.
     */
    @Override
    public void updateCommentCount(Post post) {

        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(post.getPhotoNewsFeed().getCommentCount());
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            ((ActivityStreamRecyclerViewAdapterPhoto) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteFeedPhoto(Post post, int position) {
        if (post.isHasImg()) {
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (post.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
                }
            }
            if (activityStreamRecyclerViewAdapter != null) {
                ((ActivityStreamRecyclerViewAdapterPhoto) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Inserts a freshly created post. Only a photo post arrives here: the call is acted on when no
     * DF feed is given and a photo feed is, and any other combination is ignored.
     */
    @Override
    public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed,  Introduction introduction, MetaData metaData, Poll poll
            , SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {

        if (dfNewsFeed == null && photoNewsFeed !=null) {

            System.out.println("Came here bro ----- Interface photo");
            Post postALL = new Post();
            postALL.setHasImg(true);
            postALL.setPhotoNewsFeed(photoNewsFeed);
            postALL.setUser(user);
            // Index 0 puts the new post at the top, ahead of the pages loaded from the server.
            postsArrayAll.add(0, postALL);
            if (activityStreamRecyclerViewAdapter != null) {
                ((ActivityStreamRecyclerViewAdapterPhoto) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // When the list had no adapter yet, such as after an empty first load or a
                // refresh, this builds one around postsArrayAll and swaps the empty-state views
                // for the list.
                activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterPhoto(getActivity(), postsArrayAll, layoutManagerAll);
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                relFeedAll.setVisibility(View.VISIBLE);
                recyclerViewAll.setVisibility(View.VISIBLE);
                noStceam.setVisibility(View.GONE);
                linearWritePost.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the liked flag and the like count from the changed post onto each row with the same
     * photo id, ignoring case, then redraws.
     */
    @Override
    public void updateBookmarkStatus(Post post) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(post.getPhotoNewsFeed().getIsLikedBy());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(post.getPhotoNewsFeed().getLikes());
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            ((ActivityStreamRecyclerViewAdapterPhoto) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills userAll from one feed item. user_id comes from the inner feeds object, and every other
     * field comes from the outer item. A missing key becomes "".
     */
    private void UserDetail(JSONObject jsonFeed, User userAll, JSONObject jsonFeedData) {
        try {
            if (jsonFeedData.has("user_id")) {
                userAll.setUser_id(jsonFeedData.getString("user_id"));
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

            // The display name needs both parts; for example "first" and "last" give "first last",
            // and if either key is missing the name is "".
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
            // A JSONException here leaves the fields after the failing key unset, but keeps the
            // ones already filled.
            e.printStackTrace();
        }
    }

    /**
     * Fetches and parses one page in the background and merges it on the UI thread. Each instance
     * runs once, for the page number it was built with.
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {

        private String pageToCall;
        private Activity activity;
        private boolean showLoader;
        private ActivityIndicatorStream activityIndicator;
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * Captures the list that is current when the task is built. onPostExecute compares it by
         * identity with postsArrayAll, which a refresh replaces, to tell whether this page still
         * belongs to the visible feed.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        /**
         * Becomes true only after the whole feedList loop finishes on a status-200 response, so a
         * partly parsed page never reaches the list.
         */
        private boolean pageParsed;

        /**
         * Must be constructed on the UI thread, because it may start the SwipeRefreshLayout
         * spinner.
         */
        public GetPhotoFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;
            activityIndicator = new ActivityIndicatorStream(activity);
            if (showLoader) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String outcome = null;
            try {
                String response = postGetPhotoFeed(pageToCall);
                if (response != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A response without status, or with a status other than 200, leaves
                        // pageParsed false. The method still returns "Success", so the UI is
                        // refreshed while the page counter stays where it is.
                        if (jsonObject.has("status")) {
                            if (jsonObject.getInt("status") == 200) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                if (jsonData.has("totalPages")) {
                                    // The total is stored as a string preference; the scroll
                                    // listener later parses it back with Integer.parseInt to
                                    // compare it against the counter.
                                    generalHelper.savePreferences("news_feed_df_total_pages", String.valueOf(jsonData.getInt("totalPages")));
                                    System.out.println("Total pages - " + generalHelper.loadPreferences("news_feed_df_total_pages"));
                                }

                                if (jsonData.has("page")) {
                                    generalHelper.savePreferences("news_feed_df_current_pages", jsonData.getString("page"));
                                    System.out.println("Current Page - " + generalHelper.loadPreferences("news_feed_df_current_pages"));
                                }

                                // Parsed posts are collected here, off the UI thread, and added
                                // to the fragment's list in onPostExecute.
                                JSONArray jsonArray = jsonData.getJSONArray("feedList");
                                System.out.println("jsonArray size ALL == " + jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonFeed = jsonArray.getJSONObject(i);
                                    Post postALL = new Post();
                                    DFNewsFeed dfNewsFeed = new DFNewsFeed();
                                    PhotoNewsFeed photoNewsFeed = new PhotoNewsFeed();
                                    Introduction introduction = new Introduction();
                                    MetaData metaData = new MetaData();

                                    User userAll = new User();
                                    // Each item must contain a feeds object. If one is missing,
                                    // getJSONObject throws, and the whole page is discarded by the
                                    // catch below.
                                    JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");
                                     // Items of any other feed type are skipped, so a page may
                                     // yield fewer posts than its feedList length, or none.
                                     if (jsonFeedData.has("feedType") && jsonFeedData.getString("feedType").equalsIgnoreCase("PHOTO")) {

                                        UserDetail(jsonFeed, userAll, jsonFeedData);

                                        if (jsonFeedData.has("_id")) {
                                            photoNewsFeed.set_id(jsonFeedData.getString("_id"));
                                        } else {
                                            photoNewsFeed.set_id("");
                                        }

                                        if (jsonFeedData.has("info")) {
                                            photoNewsFeed.setInfo(jsonFeedData.getString("info"));
                                        } else {
                                            photoNewsFeed.setInfo("");
                                        }

                                        if (jsonFeedData.has("commentCount")) {
                                            // Counts are kept as strings, with "" when the key is
                                            // absent.
                                            photoNewsFeed.setCommentCount(jsonFeedData.getString("commentCount"));
                                        } else {
                                            photoNewsFeed.setCommentCount("");
                                        }

                                        if (jsonFeedData.has("likes")) {
                                            photoNewsFeed.setLikes(jsonFeedData.getString("likes"));
                                        } else {
                                            photoNewsFeed.setLikes("");
                                        }

                                        if (jsonFeedData.has("localCreatedAt")) {
                                            photoNewsFeed.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                        } else {
                                            photoNewsFeed.setCreatedAt("");
                                        }

                                        if (jsonFeedData.has("user_id")) {
                                            photoNewsFeed.setUser_id(jsonFeedData.getString("user_id"));
                                        } else {
                                            photoNewsFeed.setUser_id("");
                                        }

                                        if (jsonFeedData.has("image")) {
                                            photoNewsFeed.setImage(jsonFeedData.getString("image"));
                                        } else {
                                            photoNewsFeed.setImage("");
                                        }

                                        if (jsonFeedData.has("thumb")) {
                                            photoNewsFeed.setThumb(jsonFeedData.getString("thumb"));
                                        } else {
                                            photoNewsFeed.setThumb("");
                                        }

                                        // The liked flag is read from the outer item rather than
                                        // from feeds, and it stays unset when the key is absent.
                                        if (jsonFeed.has("isLiked")) {
                                            photoNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                        }

                                        postALL.setHasImg(true);
                                        postALL.setPhotoNewsFeed(photoNewsFeed);
                                        postALL.setUser(userAll);

                                        pagePosts.add(postALL);

                                    }
                                }
                                System.out.print("Page called ALL == " + currentPageCallPhoto);
                                // The page counter advances in onPostExecute only on a status 200
                                // response, so a failed page is requested again on the next scroll.
                                pageParsed = true;
                            }
                        }
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached even after a JSON failure or a non-200 status, because the inner catch
                // swallows those. The result is null only when some other exception escapes.
                outcome = "Success";
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e + "");
            }
            return outcome;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // This check is false once a refresh has replaced postsArrayAll after the task was
            // built. The stale page is then neither added nor counted.
            if (targetList == postsArrayAll) {
                // The page request is over, whatever its result. A task begun before a refresh
                // leaves the flag to the refresh's task.
                loading = false;
                // A page that failed part way is dropped whole, as the counter stays on it.
                if (pageParsed) {
                    postsArrayAll.addAll(pagePosts);
                    currentPageCallPhoto++;
                }
            }
            // A null result skips every view update. The loading flag above is still reset.
            if (result != null && result.equalsIgnoreCase("Success")) {
                if (!flagUpdateRecycler) {

                }
                // The adapter is null on the first load and after a refresh. An empty list then
                // shows the no-stream image and the write-post bar instead of the RecyclerView.
                if (activityStreamRecyclerViewAdapter == null) {
                    if (!postsArrayAll.isEmpty()) {
                        flagUpdateRecycler = true;
                        // The adapter gets the same list object, so later pages appended by addAll
                        // only need notifyDataSetChanged.
                        activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterPhoto(getActivity(), postsArrayAll, layoutManagerAll);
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
                    // Later pages only need the existing adapter notified, because it shares
                    // postsArrayAll.
                    if (activityStreamRecyclerViewAdapter != null) {
                        ((ActivityStreamRecyclerViewAdapterPhoto) recyclerViewAll.getAdapter()).removeLodinFooter();
                        activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    progressBarALL.setVisibility(View.GONE);
                    waitIndicator.hide();
                    System.out.println("postsArrayAll ALl == " + postsArrayAll.size());
                }

                // The indicator is only dismissed here, and only if it is showing.
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        }
    }
}
