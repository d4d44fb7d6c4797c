/*
 * Shows the combined activity stream as a paged RecyclerView. onViewCreated starts GetALLFeedAsync
 * for page 0. That task posts a form to the feed endpoint off the main thread, turns each feed
 * item into a Post according to its feedType, and then on the main thread appends the page to
 * postsArrayAll and creates or refreshes the ActivityStreamRecyclerViewAdapterAll. Scrolling near
 * the end asks for the next page, and pull-to-refresh clears the list and starts again from page
 * 0. The static currentPageCallAll and loading fields, together with the saved total-page
 * preference, decide when another page may be requested. The callback methods registered in
 * onCreateView patch likes, comment counts, poll votes or new posts into postsArrayAll and then
 * redraw the list.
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
import android.support.v4.widget.NestedScrollView;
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
import com.welvemex.social.PreCachingLayoutManager;
import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.DFNewsFeed;
import com.zenbetra.activityStreamModels.Introduction;
import com.zenbetra.activityStreamModels.MetaData;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.SelfieNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.activityStreamModels.VideoNewsFeed;
import com.zenbetra.social.helper.DeviceUtils;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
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
 * Implements the like, comment, vote, delete and append callback interfaces of the per-type stream
 * adapters, so a single instance can be registered as the listener for all of them through the
 * static fields below.
 */
public class TabFragmentAll extends Fragment
        implements ActivityStreamRecyclerViewAdapterAll.UpdateLikeCount,
        ActivityStreamRecyclerViewAdapterDF.UpdateLikeCount,
        ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount,
        ActivityStreamRecyclerViewAdapterSelfie.UpdateLikeCount,
        ActivityStreamRecyclerViewAdapterAll.UpdateVotePollCheckbox, ActivityStreamRecyclerViewAdapterLink.UpdateLikeCount,
        ActivityStreamRecyclerViewAdapterVideo.UpdateLikeCount, ActivityStreamRecyclerViewAdapterIntroduce.UpdateLikeCount, ActivityStreamRecyclerViewAdapterVideo.UpdateCommentCount, ActivityStreamRecyclerViewAdapterAll.UpdateCommentCount,
        ActivityStreamRecyclerViewAdapterPolls.UpdateLikeCount, ActivityStreamRecyclerViewAdapterDF.DeletePostInterfaceDF, ActivityStreamRecyclerViewAdapterPhoto.DeleteFeedPhoto,
        ActivityStreamRecyclerViewAdapterSelfie.DeleteFeedSelfie, ActivityStreamRecyclerViewAdapterPolls.DeleteFeedPoll, ActivityStreamRecyclerViewAdapterVideo.DeleteFeedVideo, ActivityStreamRecyclerViewAdapterAll.PostAppendInterfaceAll {

    /**
     * Each of these callback fields that onCreateView assigns is pointed at the fragment there. A
     * later instance's onCreateView overwrites them, and nothing here clears them, so code reading
     * a field gets whichever instance last created its view.
     */
    public static ActivityStreamRecyclerViewAdapterDF.UpdateLikeCount updateLikeCountDF;
    public static ActivityStreamRecyclerViewAdapterAll.UpdateLikeCount updateLikeCount;
    public static ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountPhoto;
    public static ActivityStreamRecyclerViewAdapterSelfie.UpdateLikeCount updateLikeCountSelfie;
    public static ActivityStreamRecyclerViewAdapterLink.UpdateLikeCount updateLikeCountLink;
    public static ActivityStreamRecyclerViewAdapterIntroduce.UpdateLikeCount updateLikeCountIntro;
    public static ActivityStreamRecyclerViewAdapterPolls.UpdateLikeCount updateLikeCountPOll;
    public static ActivityStreamRecyclerViewAdapterDF.DeletePostInterfaceDF deletePostInterfaceDF;
    public static ActivityStreamRecyclerViewAdapterAll.UpdateCommentCount updateCommentCount;
    public static ActivityStreamRecyclerViewAdapterVideo.UpdateCommentCount updateCommentCountVideo;
    public static ActivityStreamRecyclerViewAdapterPolls.UpdateCommentCount updateCommentCountPoll;
    public static ActivityStreamRecyclerViewAdapterAll.UpdateVotePollCheckbox updateVotePollCheckboxAll;
    public static ActivityStreamRecyclerViewAdapterVideo.UpdateLikeCount updateLikeCountVideo;
    public static ActivityStreamRecyclerViewAdapterPhoto.DeleteFeedPhoto deleteFeedPhoto;
    public static ActivityStreamRecyclerViewAdapterSelfie.DeleteFeedSelfie deleteFeedSelfie;
    public static ActivityStreamRecyclerViewAdapterPolls.DeleteFeedPoll deleteFeedPoll;
    public static ActivityStreamRecyclerViewAdapterVideo.DeleteFeedVideo deleteFeedVideo;
    public static ActivityStreamRecyclerViewAdapterAll.PostAppendInterfaceAll postAppendInterfaceAll;

    static final int ALL = 0;
    static final int POLL = 4;

    /**
     * Counts the pages already appended to postsArrayAll, and is also the page number sent in the
     * next request, so 0 asks for the first page. Being static, it is shared by every instance. It
     * goes back to 0 on refresh and when the view is created with a connection.
     */
    public static int currentPageCallAll = 0;

    /**
     * True from the moment a scroll schedules a page request until onPostExecute of a task built
     * for the current list clears it. While it is true, the scroll listener schedules no further
     * request. It is static, so all instances share one flag.
     */
    public static boolean loading;
    /**
     * Set true when a non-empty first page attaches a new adapter, and false on pull-to-refresh;
     * nothing in this class reads it.
     */
    public static boolean flagUpdateRecycler = false;
    private int TAG;
    /**
     * Item count taken from the layout manager on each scroll state change, compared against the
     * last visible position to decide whether to load more.
     */
    private int totalItemCount;
    /**
     * How close to the end the last visible item must be before the next page is requested. With
     * 20 items, last visible index 15 gives 20 <= 5 + 15 and loads, while index 14 gives 20 <= 19
     * and does not.
     */
    private int visibleThreshold = 5;
    private RecyclerView recyclerViewAll;
    /**
     * Built in onCreateView and used by postGetAllFeed for every synchronous page request of this
     * instance.
     */
    private OkHttpClient client;

    private View view;
    private RelativeLayout relFeedAll;
    private LinearLayout linearWritePost;

    private PreCachingLayoutManager layoutManagerAll;

    private AVLoadingIndicatorView waitIndicator;
    /**
     * Stays null until the first non-empty page or an appended post arrives. Refresh and the
     * connected start set it back to null, which makes onPostExecute build a fresh adapter around
     * the new list.
     */
    private ActivityStreamRecyclerViewAdapterAll activityStreamRecyclerViewAdapter;
    /**
     * Handed by reference to each new adapter, and each callback edits it in place before calling
     * notifyDataSetChanged. Refresh and the connected start replace it with a new empty list and
     * drop the adapter together, so the next adapter is built around the new list.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    private NestedScrollView nestedScrollView;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private GeneralHelper generalHelper;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBarALL;
    private ImageView noConnectionStream, noStream;
    /**
     * Passed as-is to every adapter this class constructs; nothing in this class changes it from
     * the empty string.
     */
    private String viewType = "";

    public TabFragmentAll() {
    }

    public TabFragmentAll(int tab) {
        this.TAG = tab;
    }

    public TabFragmentAll(int tab, ArrayList<Post> postsArray) {
        this.TAG = tab;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the feed layout; onViewCreated then looks up every view from it, so the ids
        // used there must exist in this layout.
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);

        // Registers this instance in every assigned static callback field. These assignments run
        // on each view creation, so after a configuration change the newest fragment receives the
        // callbacks.
        updateLikeCountDF = this;
        updateLikeCount = this;
        updateLikeCountPhoto = this;
        updateLikeCountSelfie = this;
        updateLikeCountLink = TabFragmentAll.this;
        updateLikeCountIntro = TabFragmentAll.this;
        updateLikeCountPOll = TabFragmentAll.this;
        deletePostInterfaceDF = TabFragmentAll.this;
        updateCommentCount = TabFragmentAll.this;
        updateVotePollCheckboxAll = TabFragmentAll.this;
        updateLikeCountVideo = TabFragmentAll.this;
        updateCommentCountVideo = TabFragmentAll.this;
        deleteFeedPhoto = TabFragmentAll.this;
        deleteFeedSelfie = TabFragmentAll.this;
        deleteFeedPoll = TabFragmentAll.this;
        deleteFeedVideo = TabFragmentAll.this;
        postAppendInterfaceAll = TabFragmentAll.this;

        // The helpers are built here, before onViewCreated runs, because that method reads
        // colours, login state and page preferences through them straight away.
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(getActivity());
        client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Finds all views, wires the write-post click, the scroll paging and pull-to-refresh, and
        // then starts the first page load or shows the no-connection image.
        recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);

        noConnectionStream = (ImageView) view.findViewById(R.id.noConnectionStream);
        noStream = (ImageView) view.findViewById(R.id.noStream);
        progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
        waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // The event_color preference must hold a string Color.parseColor accepts, such as a
        // #RRGGBB value. Anything else throws IllegalArgumentException and view setup stops at
        // this line.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor(generalHelper.loadPreferences("event_color")));
        relFeedAll = (RelativeLayout) view.findViewById(R.id.relFeedAll);
        linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);


        // Opening the post composer needs two things: registration must be complete, and the
        // user_community_exist preference must equal "1" ignoring case. Each failed check shows
        // its own short toast instead.
        linearWritePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    } else {
                        Toast.makeText(getContext(), "Please join the community", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "You need to login first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
        // The profile image loads only when a profile path is saved; the stored value is appended
        // to the download base URL, and a failed load shows the default profile picture.
        if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
            String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
            Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
        }
        // Uses the same event_color preference as the refresh spinner, so it is bound by the same
        // parseColor rule.
        waitIndicator.setIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        recyclerViewAll.setNestedScrollingEnabled(false);

        // Vertical list whose extra layout space is one screen height, taken from DeviceUtils for
        // the current activity.
        layoutManagerAll = new PreCachingLayoutManager(getContext());
        layoutManagerAll.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManagerAll.setExtraLayoutSpace(DeviceUtils.getScreenHeight(getActivity()));
        recyclerViewAll.setLayoutManager(layoutManagerAll);

        recyclerViewAll.setDrawingCacheEnabled(true);
        // Tells the RecyclerView that adapter changes do not change its own size, so data updates
        // do not force it to be measured again.
        recyclerViewAll.setHasFixedSize(true);
        // onScrollStateChanged fires when scrolling starts, settles or stops, not on every pixel
        // moved, so the paging check runs a few times per gesture rather than continuously.
        recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManagerAll.findLastCompletelyVisibleItemPosition();

                // Both values come from the layout manager at the moment of the state change;
                // lastVisibleItem counts partly visible items, unlike the completely-visible query
                // on the line above.
                totalItemCount = layoutManagerAll.getItemCount();
                int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();
                // Until the first response saves totalPages, this preference is empty and the
                // listener does nothing. The same happens straight after a refresh clears it.
                if (!generalHelper.loadPreferences("news_feed_all_total_pages").equalsIgnoreCase("")) {

                    // Adds the adapter's loading footer on every state change once the page total
                    // is known. The end-of-feed branch below removes it again, and every callback
                    // that redraws the list removes it too.
                    if (((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()) != null)
                        ((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()).addLoadingFooter();

                    // Stops paging once every page is loaded. With totalPages 3, three parsed
                    // pages leave currentPageCallAll at 3, and from then on each scroll only hides
                    // the indicators and removes the footer. The preference holds String.valueOf
                    // of an int, so parseInt accepts it.
                    if (currentPageCallAll >= Integer.parseInt(generalHelper.loadPreferences("news_feed_all_total_pages"))) {
                        waitIndicator.hide();
                        progressBarALL.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        if (((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()) != null)
                            ((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()).removeLodinFooter();
                    } else {
                        // Setting loading here, before the delayed request, stops further scroll
                        // events from scheduling a second request for the same page during the
                        // one-second wait.
                        if (!loading && totalItemCount <= (visibleThreshold + lastVisibleItem)) {
                            loading = true;
                            // The Handler is created in a scroll callback, which runs on the main
                            // thread, so the delayed Runnable also runs there. That lets it build
                            // and start the AsyncTask and touch views.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // If the fragment has been detached during the delay, no
                                    // request is made and the flag is cleared, so a later instance
                                    // can page again.
                                    if (getActivity() == null) {
                                        loading = false;
                                        return;
                                    }

                                    // The page sent is currentPageCallAll as read when the delay
                                    // ends, not when the scroll happened. Without a connection the
                                    // flag is cleared at once so the next scroll can retry.
                                    if (InternetReachability.hasConnection(getContext()))
                                        new GetALLFeedAsync(String.valueOf(currentPageCallAll), getActivity(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    else {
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

        // Pull-to-refresh restarts paging from page 0 with an empty list and no adapter. It also
        // clears both page preferences, which keeps the scroll listener idle until the new first
        // page saves totalPages again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageCallAll = 0;
                flagUpdateRecycler = false;
                // A new list rather than clear(): a task still running for the old list compares
                // its captured list against this field in onPostExecute and, finding them
                // different, adds nothing.
                postsArrayAll = new ArrayList<>();

                generalHelper.savePreferences("news_feed_all_current_pages", "");
                generalHelper.savePreferences("news_feed_all_total_pages", "");
                // Dropping the adapter makes onPostExecute build a new one around the new list
                // instead of notifying the old adapter, which still holds the old list.
                activityStreamRecyclerViewAdapter = null;
                if (InternetReachability.hasConnection(getActivity())) {
                    // showLoader is false here because the SwipeRefreshLayout already shows its
                    // own spinner while a pull is in progress.
                    new GetALLFeedAsync(String.valueOf(currentPageCallAll), getActivity(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    noConnectionStream.setVisibility(View.GONE);
                } else {
                    waitIndicator.hide();
                    progressBarALL.setVisibility(View.GONE);
                    // Without a connection the old list has already been replaced by an empty one
                    // and the adapter dropped, yet the RecyclerView keeps its current adapter;
                    // only the no-connection image is shown.
                    noConnectionStream.setVisibility(View.VISIBLE);
                    InternetReachability.showConnectionErrorMessage(getActivity());
                }
            }
        });
        // Initial load. The same resets as a refresh are made so that a view created again, for
        // example after a configuration change, starts from page 0 and does not append to the
        // shared static counter.
        if (InternetReachability.hasConnection(getContext())) {
            noConnectionStream.setVisibility(View.GONE);
            recyclerViewAll.setVisibility(View.VISIBLE);
            currentPageCallAll = 0;
            activityStreamRecyclerViewAdapter = null;
            postsArrayAll = new ArrayList<>();

            // showLoader true turns on the pull-to-refresh spinner from the task constructor,
            // since no pull gesture is running on first load.
            new GetALLFeedAsync(String.valueOf(currentPageCallAll), getActivity(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            noConnectionStream.setVisibility(View.GONE);
        } else {
            waitIndicator.hide();
            progressBarALL.setVisibility(View.GONE);
            noConnectionStream.setVisibility(View.VISIBLE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        System.out.println("Came here to detach All -- - -- ");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Converts density-independent pixels to pixels by the screen density, rounding to the nearest
     * pixel. For example, 8 dp at density 2.0 gives 16 px, and 3 dp at 1.5 gives 4.5, which rounds
     * to 5.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Redraws the list and shows the feed area only when an adapter is attached; before the first
     * page arrives it does nothing.
     */
    public void updateUI() {
        if (recyclerViewAll != null && recyclerViewAll.getAdapter() != null) {
            recyclerViewAll.getAdapter().notifyDataSetChanged();
            relFeedAll.setVisibility(View.VISIBLE);
            linearWritePost.setVisibility(View.GONE);
        }
    }

    /**
     * Performs a blocking network call, so it must run off the main thread; it is called only from
     * doInBackground. Returns the response body text, or an empty string when the request or
     * reading the body fails.
     */
    private String postGetAllFeed(String pageToCall) {
        String response = "";
        try {
            System.out.println("Page called Body == " + pageToCall);
            // The event id and user id come from saved preferences at call time, so a change of
            // event or login affects the next page fetched.
            String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);

            // The page number appears twice in the request: as the currentPage form field and
            // appended to the endpoint URL below.
            RequestBody getFeedBody = new FormBody.Builder()
                    .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                    .add("event_id", event_id)
                    .add("currentPage", pageToCall)
                    .build();

            // The URL is URL_GET_FEED followed directly by the page text, so page "2" is requested
            // at URL_GET_FEED + "2".
            Request getFeedRequest = new Request.Builder().url(UtilityEventApp.URL_GET_FEED + pageToCall)
                    .post(getFeedBody)
                    .build();
            try {
                // execute() blocks until the whole response arrives. An IOException is caught here
                // and leaves the response empty.
                response = client.newCall(getFeedRequest).execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // any other failure yields an empty response
        }

        return response;
    }

    @Override
    public void updateBookmarkStatus(Post post) {

        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).isDF()) {
                if (post.isDF()) {
                    if (postsArrayAll.get(i).getDfNewsFeed().getId().equalsIgnoreCase(post.getDfNewsFeed().getId())) {
                        postsArrayAll.get(i).getDfNewsFeed().setIsLikedBy(post.getDfNewsFeed().getIsLikedBy());
                        postsArrayAll.get(i).getDfNewsFeed().setLikes(post.getDfNewsFeed().getLikes());
                    }
                }
            } else if (postsArrayAll.get(i).isIntroduction()) {
                if (post.isIntroduction()) {
                    if (postsArrayAll.get(i).getIntroduction().getId().equalsIgnoreCase(post.getIntroduction().getId())) {
                        postsArrayAll.get(i).getIntroduction().setIsLikedBy(post.getIntroduction().getIsLikedBy());
                        postsArrayAll.get(i).getIntroduction().setLikes(post.getIntroduction().getLikes());
                    }
                }
            } else if (postsArrayAll.get(i).isLink()) {
                if (post.isLink()) {
                    if (postsArrayAll.get(i).getMetaData().getId().equalsIgnoreCase(post.getMetaData().getId())) {
                        postsArrayAll.get(i).getMetaData().setIsLikedBy(post.getMetaData().getIsLikedBy());
                        postsArrayAll.get(i).getMetaData().setLikes(post.getMetaData().getLikes());
                    }
                }
            } else if (postsArrayAll.get(i).isHasImg()) {
                if (post.isHasImg()) {
                    if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                        postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(post.getPhotoNewsFeed().getIsLikedBy());
                        postsArrayAll.get(i).getPhotoNewsFeed().setLikes(post.getPhotoNewsFeed().getLikes());
                    }
                }
            } else if (postsArrayAll.get(i).isPoll()) {
                if (post.isPoll()) {
                    if (postsArrayAll.get(i).getPoll().get_id().equalsIgnoreCase(post.getPoll().get_id())) {
                        postsArrayAll.get(i).getPoll().setIsLikedBy(post.getPoll().getIsLikedBy());
                        postsArrayAll.get(i).getPoll().setLikes(post.getPoll().getLikes());
                    }
                }
            } else if (postsArrayAll.get(i).isSelfie()) {
                if (post.isSelfie()) {
                    if (postsArrayAll.get(i).getSelfieNewsFeed().get_id().equalsIgnoreCase(post.getSelfieNewsFeed().get_id())) {
                        postsArrayAll.get(i).getSelfieNewsFeed().setIsLikedBy(post.getSelfieNewsFeed().getIsLikedBy());
                        postsArrayAll.get(i).getSelfieNewsFeed().setLikes(post.getSelfieNewsFeed().getLikes());
                    }
                }
            } else if (postsArrayAll.get(i).isVideo()) {
                if (post.isVideo()) {
                    if (postsArrayAll.get(i).getVideoNewsFeed().get_id().equalsIgnoreCase(post.getVideoNewsFeed().get_id())) {
                        postsArrayAll.get(i).getVideoNewsFeed().setIsLikedBy(post.getVideoNewsFeed().getIsLikedBy());
                        postsArrayAll.get(i).getVideoNewsFeed().setLikes(post.getVideoNewsFeed().getLikes());
                    }
                }
            }
        }
        // Redraws only when an adapter exists; before the first page, changes to the list are kept
        // and appear once the adapter is built.
        if (activityStreamRecyclerViewAdapter != null) {
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            ((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()).removeLodinFooter();
        }

    }

    @Override
    public void updateVotePollCheckbox(Poll poll, String optionId) {

        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).isPoll()) {
                if (postsArrayAll.get(i).getPoll().get_id().equalsIgnoreCase(poll.get_id())) {
                    System.out.println("postsArrayAll.get(i).getPoll().getPollAnsArray().size()" + postsArrayAll.get(i).getPoll().getPollAnsArray().size());
                    for (int j = 0; j < postsArrayAll.get(i).getPoll().getPollAnsArray().size(); j++) {
                        if ((postsArrayAll.get(i).getPoll().getPollAnsArray().get(j).get_id().equalsIgnoreCase(optionId))) {

                            // Whichever branch is taken, the isVoted and count values come from
                            // the incoming poll's answer at the same index j. The incoming answer
                            // list must therefore list the options in the same order and have at
                            // least as many, or get(j) throws IndexOutOfBoundsException.
                            if ((postsArrayAll.get(i).getPoll().getPollAnsArray().get(j).getIsVoted().equalsIgnoreCase("1"))) {
                                postsArrayAll.get(i).getPoll().getPollAnsArray().get(j).setIsVoted(poll.getPollAnsArray().get(j).getIsVoted());
                                postsArrayAll.get(i).getPoll().getPollAnsArray().get(j).setCount(poll.getPollAnsArray().get(j).getCount());
                                if (activityStreamRecyclerViewAdapter != null) {
                                    activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                                    ((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()).removeLodinFooter();
                                }
                            } else {
                                postsArrayAll.get(i).getPoll().getPollAnsArray().get(j).setIsVoted(poll.getPollAnsArray().get(j).getIsVoted());
                                postsArrayAll.get(i).getPoll().getPollAnsArray().get(j).setCount(poll.getPollAnsArray().get(j).getCount());
                                if (activityStreamRecyclerViewAdapter != null) {
                                    activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                                    ((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()).removeLodinFooter();
                                }
                            }
                        }

                    }

                }
            }
        }
    }

    @Override
    public void updateCommentCount(Post post) {

        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).isDF()) {
                if (post.isDF()) {
                    if (postsArrayAll.get(i).getDfNewsFeed().getId().equalsIgnoreCase(post.getDfNewsFeed().getId())) {
                        postsArrayAll.get(i).getDfNewsFeed().setCommentCount(post.getDfNewsFeed().getCommentCount());
                    }
                }
            } else if (postsArrayAll.get(i).isIntroduction()) {
                if (post.isIntroduction()) {
                    if (postsArrayAll.get(i).getIntroduction().getId().equalsIgnoreCase(post.getIntroduction().getId())) {
                        postsArrayAll.get(i).getIntroduction().setCommentCount(post.getIntroduction().getCommentCount());
                    }
                }
            } else if (postsArrayAll.get(i).isLink()) {
                if (post.isLink()) {
                    if (postsArrayAll.get(i).getMetaData().getId().equalsIgnoreCase(post.getMetaData().getId())) {
                        postsArrayAll.get(i).getMetaData().setCommentCount(post.getMetaData().getCommentCount());
                    }
                }
            } else if (postsArrayAll.get(i).isHasImg()) {
                if (post.isHasImg()) {
                    if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                        postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(post.getPhotoNewsFeed().getCommentCount());
                    }
                }
            } else if (postsArrayAll.get(i).isPoll()) {
                if (post.isPoll()) {
                    if (postsArrayAll.get(i).getPoll().get_id().equalsIgnoreCase(post.getPoll().get_id())) {
                        postsArrayAll.get(i).getPoll().setCommentCount(post.getPoll().getCommentCount());
                    }
                }
            } else if (postsArrayAll.get(i).isSelfie()) {
                if (post.isSelfie()) {
                    if (postsArrayAll.get(i).getSelfieNewsFeed().get_id().equalsIgnoreCase(post.getSelfieNewsFeed().get_id())) {
                        postsArrayAll.get(i).getSelfieNewsFeed().setCommentCount(post.getSelfieNewsFeed().getCommentCount());
                    }
                }
            } else if (postsArrayAll.get(i).isVideo()) {
                if (post.isVideo()) {
                    if (postsArrayAll.get(i).getVideoNewsFeed().get_id().equalsIgnoreCase(post.getVideoNewsFeed().get_id())) {
                        postsArrayAll.get(i).getVideoNewsFeed().setCommentCount(post.getVideoNewsFeed().getCommentCount());
                    }
                }
            }
        }
        // One redraw after the loop covers every matching entry; if no adapter exists yet, the
        // change appears when one is built.
        if (activityStreamRecyclerViewAdapter != null) {
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            ((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()).removeLodinFooter();
        }
    }

    @Override
    public void deletePostDF(Post post, int position) {

    }

    @Override
    public void deleteFeedSelfie(Post post, int position) {

    }

    @Override
    public void deleteFeedPoll(Post post, int position) {

    }

    @Override
    public void deleteFeedVideo(Post post, int position) {

    }

    @Override
    public void deleteFeedPhoto(Post post, int position) {

    }


    @Override
    public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        if (dfNewsFeed != null) {
            System.out.println("Came here bro ----- Interface All");
            Post postALL = new Post();
            postALL.setDF(true);
            postALL.setDfNewsFeed(dfNewsFeed);
            postALL.setUser(user);
            // Index 0 puts the new post first. Pages loaded later are appended after it, so the
            // newest local post stays on top.
            postsArrayAll.add(0, postALL);
            if (activityStreamRecyclerViewAdapter != null) {
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                ((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()).removeLodinFooter();
            } else {
                // When this is the first post shown (no adapter yet), an adapter is built around
                // the shared list and the feed area replaces the empty-state views.
                activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterAll(getActivity(), postsArrayAll, layoutManagerAll, viewType);
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                relFeedAll.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.GONE);
                waitIndicator.setVisibility(View.GONE);
                progressBarALL.setVisibility(View.GONE);
                noStream.setVisibility(View.GONE);
            }
        } else if (photoNewsFeed != null) {
            System.out.println("Came here bro ----- Interface Photo All");
            Post postALL = new Post();
            postALL.setHasImg(true);
            postALL.setPhotoNewsFeed(photoNewsFeed);
            postALL.setUser(user);
            postsArrayAll.add(0, postALL);
            if (activityStreamRecyclerViewAdapter != null) {
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                ((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()).removeLodinFooter();
            } else {
                activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterAll(getActivity(), postsArrayAll, layoutManagerAll, viewType);
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                relFeedAll.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.GONE);
                waitIndicator.setVisibility(View.GONE);
                progressBarALL.setVisibility(View.GONE);
                noStream.setVisibility(View.GONE);
            }
        } else if (introduction != null) {
            System.out.println("Came here bro ----- Interface Intro All");
            Post postALL = new Post();
            postALL.setIsIntroduction(true);
            postALL.setIntroduction(introduction);
            postALL.setUser(user);
            postsArrayAll.add(0, postALL);
            if (activityStreamRecyclerViewAdapter != null) {
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                ((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()).removeLodinFooter();
            } else {
                activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterAll(getActivity(), postsArrayAll, layoutManagerAll, viewType);
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                relFeedAll.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.GONE);
                waitIndicator.setVisibility(View.GONE);
                progressBarALL.setVisibility(View.GONE);
                noStream.setVisibility(View.GONE);
            }
        } else if (metaData != null) {
            System.out.println("Came here bro ----- Interface Links All");
            Post postALL = new Post();
            postALL.setLink(true);
            postALL.setMetaData(metaData);
            postALL.setUser(user);
            postsArrayAll.add(0, postALL);
            if (activityStreamRecyclerViewAdapter != null) {
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                ((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()).removeLodinFooter();
            } else {
                activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterAll(getActivity(), postsArrayAll, layoutManagerAll, viewType);
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                relFeedAll.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.GONE);
                waitIndicator.setVisibility(View.GONE);
                progressBarALL.setVisibility(View.GONE);
                noStream.setVisibility(View.GONE);
            }
        } else if (poll == null) {
            if (selfieNewsFeed != null) {
                Post postALL = new Post();
                postALL.setSelfie(true);
                postALL.setSelfieNewsFeed(selfieNewsFeed);
                postALL.setUser(user);
                postsArrayAll.add(0, postALL);
                if (activityStreamRecyclerViewAdapter != null) {
                    activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                    ((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()).removeLodinFooter();
                } else {
                    activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterAll(getActivity(), postsArrayAll, layoutManagerAll, viewType);
                    recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                    relFeedAll.setVisibility(View.VISIBLE);
                    linearWritePost.setVisibility(View.GONE);
                    waitIndicator.setVisibility(View.GONE);
                    progressBarALL.setVisibility(View.GONE);
                    noStream.setVisibility(View.GONE);
                }
            } else if (videoNewsFeed != null) {
                Post postAll = new Post();
                postAll.setVideo(true);
                postAll.setUser(user);
                postAll.setVideoNewsFeed(videoNewsFeed);
                postsArrayAll.add(0, postAll);
                if (activityStreamRecyclerViewAdapter != null) {
                    activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                    ((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()).removeLodinFooter();
                } else {
                    activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterAll(getActivity(), postsArrayAll, layoutManagerAll, viewType);
                    recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                    relFeedAll.setVisibility(View.VISIBLE);
                    linearWritePost.setVisibility(View.GONE);
                    waitIndicator.setVisibility(View.GONE);
                    progressBarALL.setVisibility(View.GONE);
                    noStream.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fills userAll from one feed item. user_id is read from the inner feeds object, and every
     * other field from the outer item. A missing key gives an empty string. The full name is set
     * only when both names are present; with only a first name, the name is empty.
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
            if (jsonFeed.has("firstname") && jsonFeed.has("lastname")) {
                // Joins with one space, so firstname "Ann" and lastname "Lee" give "Ann Lee".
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

    /**
     * Fetches one page of the feed and parses it in the background, and then adds it to
     * postsArrayAll and attaches or refreshes the adapter on the main thread.
     */
    private class GetALLFeedAsync extends AsyncTask<String, String, String> {
        /**
         * Page number as text, sent both as the form field and as the URL suffix.
         */
        private String pageToCall;
        private Activity activity;
        private ActivityIndicatorStream activityIndicator;
        private boolean showLoader;
        /**
         * Posts parsed from this page. They reach postsArrayAll only in onPostExecute, so the list
         * the adapter reads is never changed from the background thread.
         */
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * The value of postsArrayAll when this task is constructed. Refresh and the connected
         * start replace postsArrayAll before starting their own task, so an identity check against
         * it later tells a current task from an outdated one.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        /**
         * Set only after every item of a status-200 page has been parsed without exception, and
         * left false otherwise.
         */
        private boolean pageParsed;

        /**
         * Runs on the thread that creates the task, which here is always the main thread, so it
         * may touch swipeRefreshLayout directly.
         */
        public GetALLFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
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
            // Stays null only if an exception escapes the JSON handling below; JSON failures are
            // caught inside and still end with "Success".
            String msg = null;
            try {
                String response = postGetAllFeed(pageToCall);
                // postGetAllFeed returns an empty string on failure. new JSONObject("") then
                // throws JSONException, which is caught below: pageParsed stays false and the task
                // still returns "Success".
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // The response must carry "status" equal to 200 and a "data" object with a
                        // "feedList" array. Otherwise the page is dropped: a missing data or
                        // feedList throws JSONException, and any other status simply skips
                        // parsing.
                        ArrayList<Post> postArrayAll = new ArrayList<>();
                        if (jsonObject.has("status")) {
                            if (jsonObject.getInt("status") == 200) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                // totalPages is saved before the items are parsed, so a page that
                                // later fails to parse still updates the total the scroll listener
                                // checks.
                                if (jsonData.has("totalPages")) {
                                    generalHelper.savePreferences("news_feed_all_total_pages", String.valueOf(jsonData.getInt("totalPages")));
                                    System.out.println("Total pages - " + generalHelper.loadPreferences("news_feed_all_total_pages"));
                                }
                                // The server's page value is saved for reference; the paging logic
                                // here advances with currentPageCallAll instead.
                                if (jsonData.has("page")) {
                                    generalHelper.savePreferences("news_feed_all_current_pages", jsonData.getString("page"));
                                    System.out.println("Current Page - " + generalHelper.loadPreferences("news_feed_all_current_pages"));
                                }

                                JSONArray jsonArray = jsonData.getJSONArray("feedList");
                                System.out.println("jsonArray size ALL == " + jsonArray.length());
                                // Items keep the server's order. Each becomes at most one Post,
                                // and an item with no feedType, or a feedType matched by no branch
                                // below, adds nothing.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonFeed = jsonArray.getJSONObject(i);
                                    // Fresh model objects are made for every item, so no values
                                    // carry over from one item to the next; only the one matching
                                    // the feedType ends up in the Post.
                                    Post postALL = new Post();

                                    DFNewsFeed dfNewsFeedAll = new DFNewsFeed();
                                    PhotoNewsFeed photoNewsFeed = new PhotoNewsFeed();
                                    VideoNewsFeed videoNewsFeed = new VideoNewsFeed();
                                    SelfieNewsFeed selfieNewsFeed = new SelfieNewsFeed();
                                    Introduction introductionAll = new Introduction();
                                    MetaData metaDataAll = new MetaData();
                                    User userAll = new User();
                                    Poll pollNewsFeed = new Poll();
                                    PollAnswerNewsFeed pollAnswerNewsFeed = new PollAnswerNewsFeed();
                                    // Every item must contain a "feeds" object; one without it
                                    // throws JSONException and the whole page is dropped.
                                    JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");
                                    if (jsonFeedData.has("feedType")) {
                                        // feedType is matched ignoring case, so "discussion" and
                                        // "DISCUSSION" both give a discussion post.
                                        if (jsonFeedData.getString("feedType").equalsIgnoreCase("DISCUSSION")) {

                                            UserDetail(jsonFeed, userAll, jsonFeedData);

                                            if (jsonFeedData.has("_id")) {
                                                dfNewsFeedAll.setId(jsonFeedData.getString("_id"));
                                            } else {
                                                dfNewsFeedAll.setId("");
                                            }
                                            if (jsonFeedData.has("info")) {
                                                dfNewsFeedAll.setInfo(jsonFeedData.getString("info"));
                                            } else {
                                                dfNewsFeedAll.setInfo("");
                                            }

                                            // Counts are kept as strings exactly as sent, and
                                            // become "" when missing; like and comment callbacks
                                            // later overwrite them with the values they are given.
                                            if (jsonFeedData.has("commentCount")) {
                                                dfNewsFeedAll.setCommentCount(jsonFeedData.getString("commentCount"));
                                            } else {
                                                dfNewsFeedAll.setCommentCount("");
                                            }
                                            if (jsonFeedData.has("likes")) {
                                                dfNewsFeedAll.setLikes(jsonFeedData.getString("likes"));
                                            } else {
                                                dfNewsFeedAll.setLikes("");
                                            }
                                            // Only localCreatedAt is read for the creation time;
                                            // an item without it gets "".
                                            if (jsonFeedData.has("localCreatedAt")) {
                                                dfNewsFeedAll.setCreatedTime(jsonFeedData.getString("localCreatedAt"));
                                            } else {
                                                dfNewsFeedAll.setCreatedTime("");
                                            }
                                            if (jsonFeedData.has("user_id")) {
                                                dfNewsFeedAll.setUser_id(jsonFeedData.getString("user_id"));
                                            } else {
                                                dfNewsFeedAll.setUser_id("");
                                            }
                                            // The like state is read from the outer item, not from
                                            // the feeds object, unlike the fields above.
                                            if (jsonFeed.has("isLiked")) {
                                                dfNewsFeedAll.setIsLikedBy(jsonFeed.getString("isLiked"));
                                            } else {
                                                dfNewsFeedAll.setIsLikedBy("");
                                            }

                                            postALL.setDF(true);
                                            postALL.setDfNewsFeed(dfNewsFeedAll);
                                            postALL.setUser(userAll);
                                            // Parsed posts are collected in pagePosts and added to
                                            // postsArrayAll in onPostExecute once the whole page
                                            // has parsed. The local
                                            // postArrayAll list declared above is never filled.
                                            pagePosts.add(postALL);

                                        } else if (jsonFeedData.getString("feedType").equalsIgnoreCase("PHOTO")) {
                                            // Photo posts get the same user, id, text, count and
                                            // time fields as discussions, plus image and thumb.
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
                                            // With no isLiked key, the photo's like state is left
                                            // as the model's default rather than set to "".
                                            if (jsonFeed.has("isLiked")) {
                                                photoNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                            }

                                            if (jsonFeedData.has("thumb")) {
                                                photoNewsFeed.setThumb(jsonFeedData.getString("thumb"));
                                            } else {
                                                photoNewsFeed.setThumb("");
                                            }
                                            postALL.setHasImg(true);
                                            postALL.setPhotoNewsFeed(photoNewsFeed);
                                            postALL.setUser(userAll);
                                            pagePosts.add(postALL);

                                        } else if (jsonFeedData.getString("feedType").equalsIgnoreCase("SELFIE")) {
                                            // Selfie posts carry the same fields as photo posts,
                                            // and a missing isLiked likewise leaves the model
                                            // default.
                                            UserDetail(jsonFeed, userAll, jsonFeedData);

                                            if (jsonFeedData.has("_id")) {
                                                selfieNewsFeed.set_id(jsonFeedData.getString("_id"));
                                            } else {
                                                selfieNewsFeed.set_id("");
                                            }
                                            if (jsonFeedData.has("info")) {
                                                selfieNewsFeed.setInfo(jsonFeedData.getString("info"));
                                            } else {
                                                selfieNewsFeed.setInfo("");
                                            }

                                            if (jsonFeedData.has("commentCount")) {
                                                selfieNewsFeed.setCommentCount(jsonFeedData.getString("commentCount"));
                                            } else {
                                                selfieNewsFeed.setCommentCount("");
                                            }
                                            if (jsonFeedData.has("likes")) {
                                                selfieNewsFeed.setLikes(jsonFeedData.getString("likes"));
                                            } else {
                                                selfieNewsFeed.setLikes("");
                                            }
                                            if (jsonFeedData.has("localCreatedAt")) {
                                                selfieNewsFeed.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                            } else {
                                                selfieNewsFeed.setCreatedAt("");
                                            }
                                            if (jsonFeedData.has("user_id")) {
                                                selfieNewsFeed.setUser_id(jsonFeedData.getString("user_id"));
                                            } else {
                                                selfieNewsFeed.setUser_id("");
                                            }
                                            if (jsonFeedData.has("image")) {
                                                selfieNewsFeed.setImage(jsonFeedData.getString("image"));
                                            } else {
                                                selfieNewsFeed.setImage("");
                                            }

                                            if (jsonFeedData.has("thumb")) {
                                                selfieNewsFeed.setThumb(jsonFeedData.getString("thumb"));
                                            } else {
                                                selfieNewsFeed.setThumb("");
                                            }
                                            if (jsonFeed.has("isLiked")) {
                                                selfieNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                            }

                                            postALL.setSelfie(true);
                                            postALL.setSelfieNewsFeed(selfieNewsFeed);
                                            postALL.setUser(userAll);
                                            pagePosts.add(postALL);

                                        } else if (jsonFeedData.getString("feedType").equalsIgnoreCase("INTRO")) {
                                            UserDetail(jsonFeed, userAll, jsonFeedData);

                                            if (jsonFeedData.has("_id")) {
                                                introductionAll.setId(jsonFeedData.getString("_id"));
                                            } else {
                                                introductionAll.setId("");
                                            }
                                            if (jsonFeedData.has("info")) {
                                                introductionAll.setInfo(jsonFeedData.getString("info"));
                                            } else {
                                                introductionAll.setInfo("");
                                            }

                                            if (jsonFeedData.has("commentCount")) {
                                                introductionAll.setCommentCount(jsonFeedData.getString("commentCount"));
                                            } else {
                                                introductionAll.setCommentCount("");
                                            }
                                            if (jsonFeedData.has("likes")) {
                                                introductionAll.setLikes(jsonFeedData.getString("likes"));
                                            } else {
                                                introductionAll.setLikes("");
                                            }
                                            if (jsonFeedData.has("localCreatedAt")) {
                                                introductionAll.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                            } else {
                                                introductionAll.setCreatedAt("");
                                            }
                                            if (jsonFeedData.has("user_id")) {
                                                introductionAll.setUser_id(jsonFeedData.getString("user_id"));
                                            } else {
                                                introductionAll.setUser_id("");
                                            }
                                            // feedType is always present in this branch, since the
                                            // branch was chosen by it; it is copied onto the
                                            // introduction object together with introType.
                                            if (jsonFeedData.has("feedType")) {
                                                introductionAll.setFeedType(jsonFeedData.getString("feedType"));
                                            } else {
                                                introductionAll.setFeedType("");
                                            }
                                            if (jsonFeedData.has("introType")) {
                                                introductionAll.setIntro_type(jsonFeedData.getString("introType"));
                                            } else {
                                                introductionAll.setIntro_type("");
                                            }

                                            if (jsonFeed.has("isLiked")) {
                                                introductionAll.setIsLikedBy(jsonFeed.getString("isLiked"));
                                            } else {
                                                introductionAll.setIsLikedBy("");
                                            }

                                            postALL.setIsIntroduction(true);
                                            postALL.setIntroduction(introductionAll);
                                            postALL.setUser(userAll);
                                            pagePosts.add(postALL);

                                        } else if (jsonFeedData.getString("feedType").equalsIgnoreCase("LINKS")) {
                                            // Link posts also keep the shared url, title,
                                            // description and image URL; each becomes "" when
                                            // missing.
                                            UserDetail(jsonFeed, userAll, jsonFeedData);
                                            if (jsonFeedData.has("_id")) {
                                                metaDataAll.setId(jsonFeedData.getString("_id"));
                                            } else {
                                                metaDataAll.setId("");
                                            }
                                            if (jsonFeedData.has("info")) {
                                                metaDataAll.setInfo(jsonFeedData.getString("info"));
                                            } else {
                                                metaDataAll.setInfo("");
                                            }

                                            if (jsonFeedData.has("commentCount")) {
                                                metaDataAll.setCommentCount(jsonFeedData.getString("commentCount"));
                                            } else {
                                                metaDataAll.setCommentCount("");
                                            }
                                            if (jsonFeedData.has("likes")) {
                                                metaDataAll.setLikes(jsonFeedData.getString("likes"));
                                            } else {
                                                metaDataAll.setLikes("");
                                            }
                                            if (jsonFeedData.has("localCreatedAt")) {
                                                metaDataAll.setCreateAt(jsonFeedData.getString("localCreatedAt"));
                                            } else {
                                                metaDataAll.setCreateAt("");
                                            }
                                            if (jsonFeedData.has("user_id")) {
                                                metaDataAll.setUser_id(jsonFeedData.getString("user_id"));
                                            } else {
                                                metaDataAll.setUser_id("");
                                            }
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
                                            if (jsonFeed.has("isLiked")) {
                                                metaDataAll.setIsLikedBy(jsonFeed.getString("isLiked"));
                                            } else {
                                                metaDataAll.setIsLikedBy("");
                                            }

                                            postALL.setLink(true);

                                            postALL.setUser(userAll);
                                            postALL.setMetaData(metaDataAll);
                                            pagePosts.add(postALL);

                                        } else if (jsonFeedData.getString("feedType").equalsIgnoreCase("POLLS")) {

                                            // Poll posts have no info text. They carry the
                                            // question, response type, other-option flag, other
                                            // answers and one answer object per option.
                                            UserDetail(jsonFeed, userAll, jsonFeedData);
                                            if (jsonFeedData.has("_id")) {
                                                pollNewsFeed.set_id(jsonFeedData.getString("_id"));
                                            } else {
                                                pollNewsFeed.set_id("");
                                            }
                                            if (jsonFeedData.has("pollQuestion")) {
                                                pollNewsFeed.setPollQuestion(jsonFeedData.getString("pollQuestion"));
                                            } else {
                                                pollNewsFeed.setPollQuestion("");
                                            }

                                            if (jsonFeedData.has("responseType")) {
                                                pollNewsFeed.setResponseType(jsonFeedData.getString("responseType"));
                                            } else {
                                                pollNewsFeed.setResponseType("");
                                            }
                                            if (jsonFeedData.has("isOtherOptions")) {
                                                pollNewsFeed.setIsOtherOption(jsonFeedData.getString("isOtherOptions"));
                                            } else {
                                                pollNewsFeed.setIsOtherOption("");
                                            }
                                            if (jsonFeedData.has("localCreatedAt")) {
                                                pollNewsFeed.setLocalCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                            } else {
                                                pollNewsFeed.setLocalCreatedAt("");
                                            }
                                            if (jsonFeedData.has("commentCount")) {
                                                pollNewsFeed.setCommentCount(jsonFeedData.getString("commentCount"));
                                            } else {
                                                pollNewsFeed.setCommentCount("");
                                            }
                                            if (jsonFeedData.has("likes")) {
                                                pollNewsFeed.setLikes(jsonFeedData.getString("likes"));
                                            } else {
                                                pollNewsFeed.setLikes("");
                                            }

                                            if (jsonFeed.has("isLiked")) {
                                                pollNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                            } else {
                                                pollNewsFeed.setIsLikedBy("");
                                            }

                                            // setOtherAnswer is called once for each othersValues
                                            // entry that has a value, in array order; entries
                                            // without a value are skipped.
                                            if (jsonFeedData.has("othersValues")) {
                                                JSONArray jsonArray1 = jsonFeedData.getJSONArray("othersValues");
                                                for (int o = 0; o < jsonArray1.length(); o++) {
                                                    JSONObject jsonOther = jsonArray1.getJSONObject(o);
                                                    if (jsonOther.has("value")) {
                                                        pollNewsFeed.setOtherAnswer(jsonOther.getString("value"));
                                                    }
                                                }
                                            }

                                            // Options are passed to setPollAnsInfo in array order.
                                            // The vote callback later matches them by index, so
                                            // that order must agree with the order of any poll
                                            // later passed to updateVotePollCheckbox.
                                            if (jsonFeedData.has("options")) {
                                                JSONArray jsonOptionsArray = jsonFeedData.getJSONArray("options");
                                                for (int j = 0; j < jsonOptionsArray.length(); j++) {
                                                    // A new answer object for each option keeps one
                                                    // option's fields from being overwritten by the
                                                    // next.
                                                    pollAnswerNewsFeed = new PollAnswerNewsFeed();
                                                    JSONObject jsonOption = jsonOptionsArray.getJSONObject(j);
                                                    if (jsonOption.has("option")) {
                                                        pollAnswerNewsFeed.setOption(jsonOption.getString("option"));
                                                    } else {
                                                        pollAnswerNewsFeed.setOption("");
                                                    }
                                                    if (jsonOption.has("_id")) {
                                                        pollAnswerNewsFeed.set_id(jsonOption.getString("_id"));
                                                    } else {
                                                        pollAnswerNewsFeed.set_id("");
                                                    }
                                                    if (jsonOption.has("isVoted")) {
                                                        pollAnswerNewsFeed.setIsVoted(jsonOption.getString("isVoted"));
                                                    } else {
                                                        pollAnswerNewsFeed.setIsVoted("");
                                                    }
                                                    if (jsonOption.has("count")) {
                                                        pollAnswerNewsFeed.setCount(jsonOption.getString("count"));
                                                    } else {
                                                        pollAnswerNewsFeed.setCount("");
                                                    }
                                                    // pollResponse holds a JSON object encoded as a
                                                    // string, keyed by option _id. An option whose _id
                                                    // is missing from that object, such as one nobody
                                                    // voted for, gets "0".
                                                    if (jsonFeedData.has("pollResponse")) {
                                                        // The pollResponse string is parsed again for each
                                                        // option. A value that is not valid JSON text throws
                                                        // JSONException and drops the whole page.
                                                        String string = jsonFeedData.getString("pollResponse");
                                                        JSONObject jsonFeedResponse = new JSONObject(string);
                                                        // An option without an _id throws from getString at
                                                        // this point, even though the check above already
                                                        // set its id to "", and the whole page is dropped.
                                                        pollAnswerNewsFeed.setPercent(jsonFeedResponse.optString(jsonOption.getString("_id"), "0"));
                                                    } else {
                                                        pollAnswerNewsFeed.setPercent("0");
                                                    }
                                                    pollNewsFeed.setPollAnsInfo(pollAnswerNewsFeed);

                                                }
                                            }

                                            postALL.setIsPoll(true);
                                            postALL.setUser(userAll);
                                            postALL.setPoll(pollNewsFeed);
                                            pagePosts.add(postALL);

                                        } else if (jsonFeedData.getString("feedType").equalsIgnoreCase("VIDEO")) {
                                            // Video posts read image and video but no thumb. A
                                            // missing isLiked or video key leaves the model
                                            // default rather than "".
                                            UserDetail(jsonFeed, userAll, jsonFeedData);

                                            if (jsonFeedData.has("_id")) {
                                                videoNewsFeed.set_id(jsonFeedData.getString("_id"));
                                            } else {
                                                videoNewsFeed.set_id("");
                                            }
                                            if (jsonFeedData.has("info")) {
                                                videoNewsFeed.setInfo(jsonFeedData.getString("info"));
                                            } else {
                                                videoNewsFeed.setInfo("");
                                            }

                                            if (jsonFeedData.has("commentCount")) {
                                                videoNewsFeed.setCommentCount(jsonFeedData.getString("commentCount"));
                                            } else {
                                                videoNewsFeed.setCommentCount("");
                                            }
                                            if (jsonFeedData.has("likes")) {
                                                videoNewsFeed.setLikes(jsonFeedData.getString("likes"));
                                            } else {
                                                videoNewsFeed.setLikes("");
                                            }
                                            if (jsonFeedData.has("localCreatedAt")) {
                                                videoNewsFeed.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                            } else {
                                                videoNewsFeed.setCreatedAt("");
                                            }
                                            if (jsonFeedData.has("user_id")) {
                                                videoNewsFeed.setUser_id(jsonFeedData.getString("user_id"));
                                            } else {
                                                videoNewsFeed.setUser_id("");
                                            }
                                            if (jsonFeedData.has("image")) {
                                                videoNewsFeed.setImage(jsonFeedData.getString("image"));
                                            } else {
                                                videoNewsFeed.setImage("");
                                            }

                                            if (jsonFeed.has("isLiked")) {
                                                videoNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                            }

                                            if (jsonFeedData.has("video")) {
                                                videoNewsFeed.setVideo(jsonFeedData.getString("video"));
                                            }
                                            postALL.setVideo(true);
                                            postALL.setVideoNewsFeed(videoNewsFeed);
                                            postALL.setUser(userAll);
                                            pagePosts.add(postALL);
                                        }
                                    }

                                }
                                // The page counter advances in onPostExecute only after a status
                                // 200 response has been parsed; a failed or non-200 response
                                // leaves it unchanged, so the next scroll asks for the same page
                                // again.
                                pageParsed = true;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached after any JSON outcome, so success, a non-200 status and a parse failure
                // all return "Success"; pageParsed tells them apart in onPostExecute.
                msg = "Success";
            } catch (Exception e) {
                // Only errors outside the JSON handling reach here, for example a failure in the
                // preference helper; msg then stays null.
                e.printStackTrace();
                Log.e("Error", e + "");
            }

            return msg;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Identity comparison, not equals: a task started before a refresh holds the old list
            // and adds nothing to the new one.
            if (targetList == postsArrayAll) {
                // The page request is over, whatever its result, so a scroll may ask for a page
                // again. A task begun before a refresh leaves the flag to the refresh's task.
                loading = false;
                // A page that failed part way is dropped whole, as the counter stays on it and the
                // next scroll asks for it again.
                if (pageParsed) {
                    postsArrayAll.addAll(pagePosts);
                    // Each fully parsed page moves the counter on by one, so after page "0" the
                    // next scroll sends "1".
                    currentPageCallAll++;
                }
            }
            // A null result comes only from an exception outside the JSON parsing; in that case no
            // view changes, and the refresh spinner stays as it was.
            if (result != null) {
                if (result.equalsIgnoreCase("Success")) {
                    // Any Success result stops the pull-to-refresh spinner, including a page that
                    // added no posts.
                    swipeRefreshLayout.setRefreshing(false);

                    // A null adapter means nothing has been shown since the last start or refresh,
                    // so this result decides between building the list and showing the empty
                    // state.
                    if (activityStreamRecyclerViewAdapter == null) {
                        if (!postsArrayAll.isEmpty()) {
                            flagUpdateRecycler = true;
                            // The adapter is built only when the list has posts, so an empty first
                            // page never leaves an empty adapter attached.
                            activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterAll(getActivity(), postsArrayAll, layoutManagerAll, viewType);
                            recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                            System.out.println("Came here to Show UI ALL -- " + System.currentTimeMillis());
                            ActivityStreamRecyclerViewAdapterAll adapter = ((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter());
                            // The adapter starts with no loading footer marked as added; the
                            // scroll listener adds the footer on the next state change.
                            adapter.isLoadingAdded = false;
                            relFeedAll.setVisibility(View.VISIBLE);
                            linearWritePost.setVisibility(View.GONE);
                            noStream.setVisibility(View.GONE);

                        } else {
                            // An empty list with no adapter shows the empty-stream image and the
                            // write-post prompt in place of the feed area.
                            swipeRefreshLayout.setRefreshing(false);
                            waitIndicator.hide();
                            progressBarALL.setVisibility(View.GONE);
                            noStream.setVisibility(View.VISIBLE);
                            relFeedAll.setVisibility(View.GONE);
                            linearWritePost.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages only need a redraw, because the adapter already holds the
                        // shared list the new posts were added to; the loading footer goes at the
                        // same time.
                        if (activityStreamRecyclerViewAdapter != null) {
                            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                            System.out.println("Came here to Show UI Notify ALL -- " + System.currentTimeMillis());
                            ((ActivityStreamRecyclerViewAdapterAll) recyclerViewAll.getAdapter()).removeLodinFooter();
                        } else {
                            activityStreamRecyclerViewAdapter = new ActivityStreamRecyclerViewAdapterAll(getActivity(), postsArrayAll, layoutManagerAll, viewType);
                            recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                            relFeedAll.setVisibility(View.VISIBLE);
                            linearWritePost.setVisibility(View.GONE);
                        }

                        // After a later page every indicator and empty-state view is reset and the
                        // feed area is forced visible, whether or not the page added any posts.
                        noConnectionStream.setVisibility(View.GONE);
                        waitIndicator.hide();
                        progressBarALL.setVisibility(View.GONE);
                        noStream.setVisibility(View.GONE);
                        relFeedAll.setVisibility(View.VISIBLE);
                        linearWritePost.setVisibility(View.GONE);
                        System.out.println("postsArrayAll ALl == " + postsArrayAll.size());
                    }
                    // The dialog-style indicator is dismissed only if it is showing.
                    if (activityIndicator.isShowing())
                        activityIndicator.dismiss();
                } else {
                    // For any non-null result other than "Success", the spinner and indicators
                    // stop and the feed area is swapped for the write-post prompt.
                    swipeRefreshLayout.setRefreshing(false);

                    waitIndicator.hide();
                    progressBarALL.setVisibility(View.GONE);
                    relFeedAll.setVisibility(View.GONE);
                    linearWritePost.setVisibility(View.VISIBLE);
                }
            }

        }
    }


}
