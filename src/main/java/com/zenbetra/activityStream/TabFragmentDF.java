/*
 * Shows a paged feed of discussion posts in a RecyclerView and loads each page from a server over
 * HTTP. onViewCreated requests the first page when a connection is present. After that, a scroll
 * listener asks for the next page once the last visible row is within two items of the end, as
 * long as the stored total page count hasn't been reached. GetDFFeedAsync posts the request in the
 * background and turns only DISCUSSION entries into Post objects. Back on the main thread it
 * appends them to postsArrayAll and advances currentPageCallDF. The static callback fields point
 * at the fragment whose view was created last, so like, comment and delete changes reach
 * postsArrayAll in place.
 */
package com.zenbetra.activityStream;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welvemex.social.ActivityIndicatorStream;
import com.welvemex.social.R;
import com.torritra.floatingbutton.FloatingActionButton;
import com.zenbetra.activityStreamModels.DFNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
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
 * Acts as its own adapter's listener for like, comment-count and delete events, applying each one
 * to postsArrayAll before refreshing the rows.
 */
public class TabFragmentDF extends Fragment implements ActivityStreamRecyclerViewAdapterDF.UpdateLikeCount,ActivityStreamRecyclerViewAdapterDF.UpdateCommentCount,ActivityStreamRecyclerViewAdapterDF.DeletePostInterfaceDF{
    static final int ALL = 0;
    static final int DISCUSSION_FORUMS = 1;
    static final int INTRODUCE = 2;
    static final int PHOTO = 3;
    static final int POLL = 4;
    static final int LINK = 5;
    /**
     * Holds every post loaded so far, in server order across pages. The adapter is built on this
     * same list, so additions and removals here appear after a notify call without building a new
     * adapter.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<Post>();
    /**
     * These are static so other code can reach a fragment. onCreateView overwrites all three each
     * time, so only the most recently created view's fragment is reachable.
     */
    public static ActivityStreamRecyclerViewAdapterDF.DeletePostInterfaceDF deletePostInterfaceDF;
    public static ActivityStreamRecyclerViewAdapterDF.UpdateLikeCount updateLikeCountDF;
    public static ActivityStreamRecyclerViewAdapterDF.UpdateCommentCount updateCommentCountDF;
    private int TAG;
    private View view;
    private ImageView noStceam;
    private ImageView noConnectionStream;
    private OkHttpClient client;
    private AVLoadingIndicatorView waitIndicator;
    private ProgressBar progressBarALL;
    private RecyclerView recyclerViewDF;
    private ActivityStreamRecyclerViewAdapterDF activityStreamRecyclerViewAdapter;
    private LinearLayoutManager layoutManagerDF;
    private GeneralHelper generalHelper;
    private FloatingActionButton fab;
    private VolleyHandler handler;
    /**
     * Starts at 0 and is sent both as the URL suffix and as the currentPage form field. It
     * advances only after a page parses fully, so a page that failed is asked for again on the
     * next qualifying scroll.
     */
    private int currentPageCallDF=0;
    private int previousTotalItemCount = 0;
    /**
     * Set before a scroll-triggered request is scheduled and cleared in onPostExecute, or when no
     * connection is available, so only one page request is pending at a time.
     */
    private boolean loading;
    private int startingPageIndex = 0;
    private int visibleThresholdDistance=300;
    /**
     * Sets how many rows from the end trigger the next page. With 20 items and last visible
     * position 18, 20 <= 2 + 18 holds and a request starts; at position 17, 20 <= 19 fails and
     * nothing happens.
     */
    private int visibleThreshold = 2;
    private int totalItemCount;
    private int pastVisiblesItems;
    private int visibleItemCount;
    private boolean flagUpdateRecycler=false;

    /**
     * The framework re-creates fragments through a no-argument constructor; in that case TAG stays
     * 0 and fab stays null.
     */
    public TabFragmentDF(){

    }
    public TabFragmentDF(int tagName){
        this.TAG=tagName;
    }
    /**
     * Keeps only the tag and the floating button; the post list argument isn't stored, because
     * postsArrayAll is filled from the network.
     */
    public TabFragmentDF(int tagName, ArrayList<Post> postArray, FloatingActionButton fab) {
        this.TAG=tagName;
        this.fab=fab;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.view=inflater.inflate(R.layout.fragment_activity_stream_all2,container,false);
        client = new OkHttpClient();
        generalHelper=new GeneralHelper(getActivity());
        client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
        // Points the static callbacks at this instance, replacing any fragment registered earlier.
        updateLikeCountDF =TabFragmentDF.this;
        updateCommentCountDF =TabFragmentDF.this;
        deletePostInterfaceDF =TabFragmentDF.this;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerViewDF=(RecyclerView)view.findViewById(R.id.recyclerViewActivityStream);
        progressBarALL=(ProgressBar)view.findViewById(R.id.progressBarALL);
        // With nested scrolling off, the list doesn't hand its scroll deltas to a scrolling
        // parent.
        recyclerViewDF.setNestedScrollingEnabled(false);
        layoutManagerDF=new LinearLayoutManager(getContext());
        recyclerViewDF.setLayoutManager(layoutManagerDF);
        recyclerViewDF.setItemAnimator(new ActivityStreamItemAnimatior());
        waitIndicator=(AVLoadingIndicatorView)view.findViewById(R.id.waitIndicator);
        noStceam=(ImageView) view.findViewById(R.id.noStream);
        noConnectionStream=(ImageView)view.findViewById(R.id.noConnectionStream);
        // The next page is checked for when the scroll state changes, not on every scrolled pixel;
        // onScrolled adds nothing.
        recyclerViewDF.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManagerDF.findLastCompletelyVisibleItemPosition();
                totalItemCount = layoutManagerDF.getItemCount();
                int lastVisibleItem = layoutManagerDF.findLastVisibleItemPosition();
                // The limit comes from the last parsed response, saved as a string under
                // news_feed_df_total_pages. Once the counter reaches it, no further requests start
                // and both loading indicators are hidden.
                if (currentPageCallDF < Integer.parseInt(generalHelper.loadPreferences("news_feed_df_total_pages"))) {
                    // The loading flag keeps a second request from being queued while one is
                    // scheduled or running.
                    if (!loading && totalItemCount <= (visibleThreshold + lastVisibleItem) ){
                        loading=true;
                        progressBarALL.setVisibility(View.GONE);
                        waitIndicator.show();
                        // Create a new handler
                        Handler handler = new Handler();
                        // Wait for 1000ms and execute the runnable code
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment can be detached during the delay, and getActivity()
                                // then returns null. In that case the flag is reset so later
                                // scrolls can try again, and nothing is sent.
                                if(getActivity()==null){
                                    loading=false;
                                    return;
                                }
                                if(InternetReachability.hasConnection(getActivity())){
                                    // showLoader is false here, so no blocking indicator appears.
                                    // onPostExecute then notifies the existing adapter instead of
                                    // building a new one.
                                    new GetDFFeedAsync(""+currentPageCallDF,getActivity(),false).execute();
                                }
                                else{
                                    InternetReachability.showConnectionErrorMessage(getActivity());
                                    loading=false;
                                }
                            }
                        }, 1000);
                    }
                } else {
                    progressBarALL.setVisibility(View.GONE);
                    waitIndicator.hide();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        if(InternetReachability.hasConnection(getActivity())){
            noConnectionStream.setVisibility(View.GONE);
            recyclerViewDF.setVisibility(View.VISIBLE);
            // Only this first request passes showLoader true, which later decides that the adapter
            // gets built and the empty-state image may appear.
            new GetDFFeedAsync(""+currentPageCallDF, getActivity(), true).execute();

        }
        else{
            noConnectionStream.setVisibility(View.VISIBLE);
            recyclerViewDF.setVisibility(View.GONE);
        }
        System.out.println("Came here DF - ");
    }
    /**
     * Converts dp to pixels with rounding: 10 dp at density 2.75 gives 27.5, which Math.round
     * turns into 28.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
    /**
     * Does nothing until both the list view and its adapter exist; otherwise it redraws every row.
     */
    public void updateUI() {
        if (recyclerViewDF != null && recyclerViewDF.getAdapter() != null) {
            (recyclerViewDF.getAdapter()).notifyDataSetChanged();
        }
    }
    /**
     * Makes a blocking POST for one page and returns the raw body, so it must run off the main
     * thread. An I/O failure or any other exception leaves the empty string, which the caller's
     * JSON parse then rejects.
     */
    private String postGetDFFeed(String pageToCall) {
        String response="";
        try{
            String event_id= generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);
            RequestBody body = new FormBody.Builder()
                    .add("user_id",generalHelper.loadPreferences("logged_in_user_id"))
                    .add("event_id",event_id)
                    .add("feedType","DISCUSSION")
                    .add("currentPage",pageToCall)
                    .build();
            Request request = new Request.Builder()
                    .url(UtilityEventApp.URL_GET_FEED+pageToCall)
                    .post(body)
                    .build();
            try {
                response = client.newCall(request).execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        catch (Exception e){
            response="";
        }
        return response;
    }
    /**
     * Fetches and parses one page on a background thread. Posts are gathered in pagePosts, and
     * shared state isn't touched until onPostExecute runs on the main thread.
     */
    private class GetDFFeedAsync extends AsyncTask<String, String, String> {
        private String pageToCall;
        private Activity activity;
        private boolean showLoader;
        private ActivityIndicatorStream activityIndicator;
        private ArrayList<Post> pagePosts = new ArrayList<Post>();
        /**
         * Becomes true only when the response has status 200 and the feedList loop finishes
         * without a JSON exception.
         */
        private boolean pageParsed;
        public GetDFFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall=pageToCall;
            this.activity=activity;
            this.showLoader=showLoader;
            activityIndicator=new ActivityIndicatorStream(activity);
            // The indicator is shown at once only for the first load. Whether it is still showing
            // later decides between building the adapter and just notifying it.
            if (showLoader) {
                activityIndicator.show();
            }
        }
        @Override
        protected String doInBackground(String... uri) {
            String result = "";
            try {
                String response=postGetDFFeed(pageToCall);
                if (response != null) {
                    JSONObject jsonObject;
                    try {
                        // An empty or non-JSON body throws here. The catch leaves pageParsed
                        // false, but result still becomes Success, so onPostExecute treats the
                        // page as adding nothing.
                        jsonObject = new JSONObject(response);
                        if (jsonObject.has("status") && jsonObject.getInt("status") == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            // The saved total sets the scroll listener's page limit, and the saved
                            // page number is stored for other readers of the preferences.
                            if(jsonData.has("totalPages"))
                            {
                                generalHelper.savePreferences("news_feed_df_total_pages",String.valueOf(jsonData.getInt("totalPages")));
                                System.out.println("Total page DF - "+ generalHelper.loadPreferences("news_feed_df_total_pages"));
                            }
                            if(jsonData.has("page"))
                            {
                                generalHelper.savePreferences("news_feed_df_current_pages",jsonData.getString("page"));
                                System.out.println("Current Page DF - "+ generalHelper.loadPreferences("news_feed_df_current_pages"));
                            }
                            JSONArray jsonArray = jsonData.getJSONArray("feedList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonFeed = jsonArray.getJSONObject(i);
                                Post postALL = new Post();
                                DFNewsFeed dfNewsFeedAll = new DFNewsFeed();
                                User userAll = new User();
                                // Post fields come from the nested feeds object, while user fields
                                // and isLiked are read from the outer entry.
                                JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");
                                // Entries of any other feed type are skipped, so a page can add
                                // fewer posts than the server listed.
                                if (jsonFeedData.has("feedType") && jsonFeedData.getString("feedType").equalsIgnoreCase("DISCUSSION")) {
                                    UserDetail(jsonFeed, userAll);
                                    if (jsonFeedData.has("_id")) {
                                        dfNewsFeedAll.setId(jsonFeedData.getString("_id"));
                                    }if (jsonFeedData.has("info")) {
                                        dfNewsFeedAll.setInfo(jsonFeedData.getString("info"));
                                    }if (jsonFeedData.has("commentCount")) {
                                        dfNewsFeedAll.setCommentCount(jsonFeedData.getString("commentCount"));
                                    }if (jsonFeedData.has("likes")) {
                                        dfNewsFeedAll.setLikes(jsonFeedData.getString("likes"));
                                    }if (jsonFeedData.has("localCreatedAt")) {
                                        // createdTime always gets a value, the empty string when
                                        // missing; the other missing post fields keep whatever a
                                        // new DFNewsFeed holds.
                                        dfNewsFeedAll.setCreatedTime(jsonFeedData.getString("localCreatedAt"));
                                    }else{
                                        dfNewsFeedAll.setCreatedTime("");
                                    }if (jsonFeedData.has("user_id")) {
                                        dfNewsFeedAll.setUser_id(jsonFeedData.getString("user_id"));
                                    }if (jsonFeed.has("isLiked")) {
                                        dfNewsFeedAll.setIsLikedBy(jsonFeed.getString("isLiked"));
                                    }
                                    postALL.setDF(true);
                                    postALL.setDfNewsFeed(dfNewsFeedAll);
                                    postALL.setUser(userAll);
                                    pagePosts.add(postALL);
                                }
                            }
                            pageParsed = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                result = "Success";
            }
            catch (Exception e) {
                e.printStackTrace();
                // Any failure other than a JSON error returns null, and onPostExecute then neither
                // builds nor notifies the adapter.
                Log.e("Error", "" + e);
                return null;
            }

            return result;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A page that failed part way is dropped whole, as the counter stays on it.
            if (pageParsed) {
                postsArrayAll.addAll(pagePosts);
                currentPageCallDF++;
                System.out.println("currentPageCallDF == " + currentPageCallDF);
            }
            if (result != null) {
                if (result.equalsIgnoreCase("Success")) {
                    // The adapter is only rebuilt, and the empty-state image only shown, while
                    // activityIndicator is showing. Otherwise the existing adapter is notified
                    // of newly appended posts.
                    if (activityIndicator.isShowing()) {
                        activityIndicator.dismiss();
                        // If the first load brings no posts, the empty-state image takes the
                        // list's place.
                        if (!postsArrayAll.isEmpty()) {
                            flagUpdateRecycler = true;
                            // The adapter wraps postsArrayAll itself, so later pages only need
                            // notifyDataSetChanged.
                            activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterDF(getActivity(), postsArrayAll, layoutManagerDF);
                            recyclerViewDF.setAdapter(activityStreamRecyclerViewAdapter);
                        } else {
                            noStceam.setVisibility(View.VISIBLE);
                            recyclerViewDF.setVisibility(View.GONE);
                        }
                    } else if (activityStreamRecyclerViewAdapter != null) {
                        activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
            }
            // allow the next page to be requested on scroll
            loading = false;
            // Hidden on every outcome, success or failure.
            progressBarALL.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateBookmarkStatus(Post post) {
        for (int i=0;i<postsArrayAll.size();i++) {
            if(postsArrayAll.get(i).getDfNewsFeed().getId().equalsIgnoreCase(post.getDfNewsFeed().getId())){
                postsArrayAll.get(i).getDfNewsFeed().setIsLikedBy(post.getDfNewsFeed().getIsLikedBy());
                postsArrayAll.get(i).getDfNewsFeed().setLikes(post.getDfNewsFeed().getLikes());
            }
        }
        activityStreamRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateCommentCount(Post post) {
        for (int i=0;i<postsArrayAll.size();i++) {
            if(postsArrayAll.get(i).getDfNewsFeed().getId().equalsIgnoreCase(post.getDfNewsFeed().getId())){
                postsArrayAll.get(i).getDfNewsFeed().setCommentCount(post.getDfNewsFeed().getCommentCount());
            }
        }
        activityStreamRecyclerViewAdapter.notifyDataSetChanged();
    }
    @Override
    public void deletePostDF(Post post,int position){
        if (post.isDF())
        {
            postsArrayAll.remove(position);
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Fills the user from top-level fields of a feed entry, using empty strings for missing ones.
     * The display name is set only when both names are present: first A and last B give "A B", and
     * a lone first name gives "". A JSON error stops at that field and leaves the later fields
     * unset.
     */
    private void UserDetail(JSONObject jsonFeed, User userAll) {
        try {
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
            if (jsonFeed.has("firstname") && jsonFeed.has("lastname")) {
                userAll.setName(jsonFeed.getString("firstname") + " " + jsonFeed.getString("lastname"));
            } else {
                userAll.setName("");
            }
            if (jsonFeed.has("profile_img")) {
                userAll.setProfilePicUrl(jsonFeed.getString("profile_img"));
            } else {
                userAll.setProfilePicUrl("");
            }if (jsonFeed.has("designation")) {
                userAll.setDesignation(jsonFeed.getString("designation"));
            }else{
                userAll.setDesignation("");
            }if (jsonFeed.has("organization")) {
                userAll.setOrganization(jsonFeed.getString("organization"));
            }else{
                userAll.setOrganization("");
            }if (jsonFeed.has("linkedin_public_url")) {
                userAll.setLinkedin_public_url(jsonFeed.getString("linkedin_public_url"));
            }else{
                userAll.setLinkedin_public_url("");
            }if (jsonFeed.has("twitter_public_url")) {
                userAll.setTwitter_public_url(jsonFeed.getString("twitter_public_url"));
            }else{
                userAll.setTwitter_public_url("");
            }if (jsonFeed.has("fb_id")) {
                userAll.setFb_id(jsonFeed.getString("fb_id"));
            }else{
                userAll.setFb_id("");
            }if (jsonFeed.has("aboutme")) {
                userAll.setAboutme(jsonFeed.getString("aboutme"));
            }else{
                userAll.setAboutme("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
