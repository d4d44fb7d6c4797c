/*
 * Shows a paged, pull-to-refresh list of poll posts for the current event. GetPollsFeedAsync calls
 * postGetPollsFeed on a background thread and turns each POLLS feed item into a Post with a User
 * and a Poll. In onPostExecute it appends them to postsArrayAll, which the adapter displays. The
 * static currentPageCallPoll counter, the static loading flag and the saved total-pages preference
 * together decide when a scroll near the end asks for the next page, and a refresh or a new view
 * resets all of them and drops the adapter. The fragment registers itself in static callback
 * fields so the poll adapter can report likes, votes and deletions, which are applied to the posts
 * and then redrawn.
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

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the poll adapter's callback target for likes, comment counts, checkbox and radio votes
 * and deletions; each handler edits postsArrayAll or the passed Poll and then calls
 * notifyDataSetChanged when an adapter exists.
 */
public class TabFragmentPoll extends Fragment implements ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollCheckbox,ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollRadio,ActivityStreamRecyclerViewAdapterPolls.UpdateLikeCount,ActivityStreamRecyclerViewAdapterPolls.UpdateCommentCount,ActivityStreamRecyclerViewAdapterPolls.DeleteFeedPoll{

    /**
     * Integer codes for feed tabs; TAG holds one of them, ALL unless a constructor sets another.
     */
    static final int ALL= 0;
    static final int DISCUSSION_FORUMS = 1;
    static final int INTRODUCE = 2;
    static final int PHOTO = 3;
    static final int POLL = 4;
    static final int LINK = 5;
    /**
     * Zero-based number of the next page to request. Being static, it is shared by every instance
     * of this fragment; it is reset to 0 on refresh and on view creation and advanced in
     * onPostExecute after a page parses.
     */
    static public int currentPageCallPoll = 0;
    /**
     * Created anew in onCreateView; postGetPollsFeed makes its blocking calls through it.
     */
    private OkHttpClient client;
    private int TAG = ALL;
    private View view;
    private RecyclerView recyclerViewAll;
    private ActivityStreamRecyclerViewAdapterPolls activityStreamRecyclerViewAdapter;
    /**
     * Backing list shared with the adapter. A refresh replaces it with a new list rather than
     * clearing it, so a task started earlier can tell by reference comparison that its list is no
     * longer current.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    private GeneralHelper generalHelper;
    /**
     * How close to the end, in items, the last visible row may get before the next page is
     * requested.
     */
    private int visibleThreshold = 2;
    /**
     * True while a page request is scheduled or in flight, so repeated scroll events do not start
     * duplicate fetches; static like the page counter.
     */
    public static boolean loading = false;
    private LinearLayoutManager layoutManagerAll;
    private int totalItemCount;
    private SwipeRefreshLayout swipeRefreshLayout;
    private VolleyHandler handler;
    private ProgressBar progressBarALL;
    /**
     * Set true once the first non-empty page has created the adapter and back to false whenever
     * the list is rebuilt.
     */
    public static boolean flagUpdateRecycler = false;
    private ImageView noStream;
    private RelativeLayout relFeedAll;
    private LinearLayout linearWritePost;
    private ImageView noConnectionStream;
    /**
     * Static handles that onCreateView points at the newest instance, so code holding no reference
     * to the fragment can reach its callbacks; they keep that instance until another view is
     * created.
     */
    public static ActivityStreamRecyclerViewAdapterPolls.UpdateLikeCount updateLikeCountPoll;
    public static ActivityStreamRecyclerViewAdapterPolls.UpdateCommentCount updateCommentCount;
    public static ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollCheckbox updateVotePollCheckbox;
    public static ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollRadio updateVotePollRadio;
    public static ActivityStreamRecyclerViewAdapterPolls.DeleteFeedPoll deleteFeedPoll;

    private AVLoadingIndicatorView waitIndicator;

    public TabFragmentPoll(int TAG,ArrayList<Post> postsArrayAll) {
        this.TAG=TAG;
    }

    public TabFragmentPoll(int TAG) {
        this.TAG=TAG;
    }

    /**
     * Form used when the system recreates the fragment; TAG then stays ALL.
     */
    public TabFragmentPoll() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view=inflater.inflate(R.layout.fragment_activity_stream_all2,container,false);

        // Each newly created view makes this instance the one all five static handles refer to.
        updateLikeCountPoll=this;
        updateVotePollCheckbox=this;
        updateVotePollRadio=this;
        updateCommentCount=this;
        deleteFeedPoll=this;

        client = new OkHttpClient();
        generalHelper=new GeneralHelper(getActivity());
        client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerViewAll =(RecyclerView)view.findViewById(R.id.recyclerViewActivityStream);
        recyclerViewAll.setNestedScrollingEnabled(false);
        progressBarALL=(ProgressBar)view.findViewById(R.id.progressBarALL);
        noStream=(ImageView)view.findViewById(R.id.noStream);
        relFeedAll=(RelativeLayout)view.findViewById(R.id.relFeedAll);
        linearWritePost=(LinearLayout)view.findViewById(R.id.linearWritePost);
        // The write-post prompt, shown when the feed turns out empty, opens StartStream.
        linearWritePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(),StartStream.class);
                getActivity().startActivity(i);
            }
        });
        noConnectionStream=(ImageView)view.findViewById(R.id.noConnectionStream);
        progressBarALL.setVisibility(View.GONE);
        waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
        // event_color must hold a color string that Color.parseColor accepts, such as a hex value;
        // otherwise parseColor throws IllegalArgumentException and view setup stops here.
        waitIndicator.setIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

        layoutManagerAll = new LinearLayoutManager(getContext());
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor(generalHelper.loadPreferences("event_color")));
        recyclerViewAll.setLayoutManager(layoutManagerAll);
        recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());

        // Runs on scroll-state changes, not on every scrolled pixel, and decides whether to fetch
        // the next page.
        recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                layoutManagerAll.findLastCompletelyVisibleItemPosition();
                // With 10 items and the last visible row at position 8, 10 <= 8 + 2 holds and a
                // fetch is scheduled; with the last visible row at position 7 it does not.
                totalItemCount = layoutManagerAll.getItemCount();
                int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();

                // An empty total-pages preference means no page has been parsed since the last
                // reset, so no further page is requested until the first response stores a count.
                if(!generalHelper.loadPreferences("news_feed_df_total_pages").equalsIgnoreCase("")){
                    // Paging stops once the counter reaches the server's page count: with
                    // totalPages 3, pages 0, 1 and 2 are fetched, the counter becomes 3, and from
                    // then on the else branch only hides the indicators.
                    if(!(currentPageCallPoll>=Integer.parseInt(generalHelper.loadPreferences("news_feed_df_total_pages")))){
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // Set before the delayed post so scroll events during the one-second
                            // wait see it and do not schedule a second fetch.
                            loading = true;
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.show();
                            Handler handler = new Handler();
                            // The fetch starts after a one-second delay. If the device is offline
                            // by then, loading is cleared so a later scroll can try again.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The fragment may be detached by the time the delay ends;
                                    // clearing the static flag lets a later instance page again.
                                    if (getActivity() == null) {
                                        loading = false;
                                        return;
                                    }

                                    if(InternetReachability.hasConnection(getActivity())) {
                                        // false keeps the swipe spinner off for loads started by
                                        // scrolling.
                                        new GetPollsFeedAsync(String.valueOf(currentPageCallPoll),getActivity(),false).execute();
                                    }else{
                                        loading = false;
                                        InternetReachability.showConnectionErrorMessage(getActivity());
                                    }
                                }
                            }, 1000);
                        }
                    }else{
                        progressBarALL.setVisibility(View.GONE);waitIndicator.hide();
                    }
                }
            }
        });

        // Rebuilds from page 0. Counter, list, saved page values and adapter are all reset, so
        // onPostExecute treats the reply as a first page and builds a new adapter over the new
        // list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageCallPoll = 0;
                flagUpdateRecycler=false;
                // A new list rather than clear(), so a task still running against the old list
                // sees the mismatch and neither clears loading nor advances the counter.
                postsArrayAll = new ArrayList<>();
                // Emptying the total pages pauses scroll paging until the refreshed first page
                // stores a new count.
                generalHelper.savePreferences("news_feed_df_current_pages","");
                generalHelper.savePreferences("news_feed_df_total_pages","");
                activityStreamRecyclerViewAdapter= null;
                if(InternetReachability.hasConnection(getActivity())) {
                    new GetPollsFeedAsync(String.valueOf(currentPageCallPoll), getActivity(),false).execute();
                    noConnectionStream.setVisibility(View.GONE);
                }else{
                    // Offline, the reset above still stands; only the no-connection image and
                    // message are shown.
                    waitIndicator.hide();
                    noConnectionStream.setVisibility(View.VISIBLE);
                    InternetReachability.showConnectionErrorMessage(getActivity());
                }
            }
        });

        // First load for this view, with the same reset as a refresh; true turns on the swipe
        // spinner, which the first-page branch of onPostExecute turns off.
        if(InternetReachability.hasConnection(getActivity())) {
            currentPageCallPoll = 0;
            flagUpdateRecycler=false;
            postsArrayAll = new ArrayList<>();
            generalHelper.savePreferences("news_feed_df_current_pages","");
            generalHelper.savePreferences("news_feed_df_total_pages","");
            activityStreamRecyclerViewAdapter= null;
            new GetPollsFeedAsync(String.valueOf(currentPageCallPoll), getActivity(),true).execute();
            noConnectionStream.setVisibility(View.GONE);
        }else{
            noConnectionStream.setVisibility(View.VISIBLE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
    }

    /**
     * Scales dp by the screen density and rounds: 10 dp at density 2.75 is 27.5, which rounds to
     * 28 pixels.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density; return Math.round((float) dp * density);
    }

    /**
     * Redraws rows from the current list; does nothing before the view or an adapter exists.
     */
    public void updateUI() {
        if(recyclerViewAll != null && recyclerViewAll.getAdapter()!= null) {
            recyclerViewAll.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Fetches and parses one page off the main thread, then merges it into the list on the main
     * thread. doInBackground never touches postsArrayAll, so the list the adapter reads changes
     * only on the main thread.
     */
    private class GetPollsFeedAsync extends AsyncTask<String, String, String> {

        private String pageToCall;
        private Activity activity;
        private ActivityIndicator activityIndicator;
        private boolean showLoader;
        /**
         * Posts parsed from this page; they reach the shared list only if the whole page parses.
         */
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * The list that was current when the task was built; comparing it with postsArrayAll later
         * shows whether a refresh replaced the list meanwhile.
         */
        private ArrayList<Post> targetPosts;
        /**
         * Set only after the whole feed array of a status-200 reply has parsed.
         */
        private boolean pageParsed;
        /**
         * Must be built on the main thread, since with showLoader true it sets the swipe layout
         * refreshing.
         */
        public GetPollsFeedAsync(String pageToCall,Activity activity,boolean showLoader) {
            this.pageToCall=pageToCall;
            this.activity=activity;
            this.showLoader=showLoader;
            targetPosts=postsArrayAll;
            activityIndicator=new ActivityIndicator(activity);
            if(showLoader){
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        @Override
        protected String doInBackground(String... params) {

            try{
                // Blocks on the network call, which is why the request and the parse both run here
                // rather than in onPostExecute.
                String response =  postGetPollsFeed(pageToCall);
                // postGetPollsFeed returns an empty string on failure, never null. An empty body
                // reaches the JSONObject constructor, which throws, and the catch below takes that
                // path.
                if(response != null){
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // A reply without status 200 leaves pageParsed false and adds nothing, yet
                        // the method still returns Success.
                        if(jsonObject.has("status") && jsonObject.getInt("status")==200){

                            JSONObject jsonData=jsonObject.getJSONObject("data");

                            if(jsonData.has("totalPages")){
                                // Stored as a string; the scroll listener reads it back with
                                // Integer.parseInt to decide whether more pages remain.
                                generalHelper.savePreferences("news_feed_df_total_pages",String.valueOf(jsonData.getInt("totalPages")));
                                System.out.println("Total pages - "+generalHelper.loadPreferences("news_feed_df_total_pages"));
                            }
                            if(jsonData.has("page")){
                                // The server's page value is saved, but the page to request next
                                // follows currentPageCallPoll.
                                generalHelper.savePreferences("news_feed_df_current_pages",jsonData.getString("page"));
                                System.out.println("Current Page - "+generalHelper.loadPreferences("news_feed_df_current_pages"));
                            }

                            // getJSONArray throws when data has no feedList, and the catch below
                            // then drops the whole page.
                            JSONArray jsonArray = jsonData.getJSONArray("feedList");

                            System.out.println("jsonArray size ALL == " + jsonArray.length());

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonFeed = jsonArray.getJSONObject(i);
                                Post postALL = new Post();
                                User userAll = new User();
                                Poll pollNewsFeed = new Poll();

                                // Each item nests the post under feeds, while the author fields
                                // and isLiked sit on the outer object.
                                JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");

                                // Items with any other feedType, or with none, are skipped, so a
                                // page can add fewer posts than feedList holds, or none at all.
                                if(jsonFeedData.has("feedType") && jsonFeedData.getString("feedType").equalsIgnoreCase("POLLS")){
                                    UserDetail(jsonFeed, userAll, jsonFeedData);


                                    // A missing poll field is stored as an empty string, never
                                    // null, which the _id comparisons in the callbacks below rely
                                    // on.
                                    if(jsonFeedData.has("_id")){
                                        pollNewsFeed.set_id(jsonFeedData.getString("_id"));
                                    }else{
                                        pollNewsFeed.set_id("");
                                    }
                                    if(jsonFeedData.has("pollQuestion")){
                                        pollNewsFeed.setPollQuestion(jsonFeedData.getString("pollQuestion"));
                                    }else{
                                        pollNewsFeed.setPollQuestion("");
                                    }
                                    if(jsonFeedData.has("responseType")){
                                        pollNewsFeed.setResponseType(jsonFeedData.getString("responseType"));
                                    }else{
                                        pollNewsFeed.setResponseType("");
                                    }
                                    if(jsonFeedData.has("isOtherOptions")){
                                        pollNewsFeed.setIsOtherOption(jsonFeedData.getString("isOtherOptions"));
                                    }else{
                                        pollNewsFeed.setIsOtherOption("");
                                    }
                                    if(jsonFeedData.has("localCreatedAt")){
                                        pollNewsFeed.setLocalCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                    }else{
                                        pollNewsFeed.setLocalCreatedAt("");
                                    }
                                    // getString also turns a numeric JSON value into its text
                                    // form, so counts are stored as text either way.
                                    if(jsonFeedData.has("commentCount")){
                                        pollNewsFeed.setCommentCount(jsonFeedData.getString("commentCount"));
                                    }else{
                                        pollNewsFeed.setCommentCount("");
                                    }
                                    if(jsonFeedData.has("likes")){
                                        pollNewsFeed.setLikes(jsonFeedData.getString("likes"));
                                    }else{
                                        pollNewsFeed.setLikes("");
                                    }
                                    // Whether the current user liked the post comes from the outer
                                    // item, unlike the other poll fields.
                                    if(jsonFeed.has("isLiked")){
                                        pollNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                    }else{
                                        pollNewsFeed.setIsLikedBy("");
                                    }
                                    if(jsonFeedData.has("othersValues")){
                                        // setOtherAnswer is called once per entry that carries
                                        // value, in array order; entries without value are
                                        // skipped.
                                        JSONArray jsonArray1=jsonFeedData.getJSONArray("othersValues");
                                        for(int o=0;o<jsonArray1.length();o++){
                                            JSONObject jsonOther=jsonArray1.getJSONObject(o);
                                            if(jsonOther.has("value")){
                                                pollNewsFeed.setOtherAnswer(jsonOther.getString("value"));
                                            }
                                        }
                                    }

                                    if(jsonFeedData.has("options")){
                                        // Each option becomes a PollAnswerNewsFeed handed to
                                        // setPollAnsInfo in array order; the vote callbacks below
                                        // match answers by that same order.
                                        JSONArray jsonOptionsArray = jsonFeedData.getJSONArray("options");
                                        for(int j=0;j<jsonOptionsArray.length();j++){
                                            PollAnswerNewsFeed pollAnswerNewsFeed = new PollAnswerNewsFeed();
                                            JSONObject jsonOption=jsonOptionsArray.getJSONObject(j);
                                            if(jsonOption.has("option")){
                                                pollAnswerNewsFeed.setOption(jsonOption.getString("option"));
                                            }
                                            else{
                                                pollAnswerNewsFeed.setOption("");
                                            }
                                            if(jsonOption.has("_id")){
                                                pollAnswerNewsFeed.set_id(jsonOption.getString("_id"));
                                            }
                                            else{
                                                pollAnswerNewsFeed.set_id("");
                                            }
                                            if(jsonOption.has("percent")){
                                                pollAnswerNewsFeed.setPercent(jsonOption.getString("percent"));
                                            }
                                            else{
                                                pollAnswerNewsFeed.setPercent("");
                                            }
                                            // isVoted stays as text; the checkbox callback
                                            // compares it with "1".
                                            if(jsonOption.has("isVoted")){
                                                pollAnswerNewsFeed.setIsVoted(jsonOption.getString("isVoted"));
                                            }
                                            else{
                                                pollAnswerNewsFeed.setIsVoted("");
                                            }
                                            if(jsonOption.has("count")){
                                                pollAnswerNewsFeed.setCount(jsonOption.getString("count"));
                                            }
                                            else{
                                                pollAnswerNewsFeed.setCount("");
                                            }
                                            if(jsonFeedData.has("pollResponse")){
                                                String string = jsonFeedData.getString("pollResponse");
                                                // pollResponse may be an object or a string holding
                                                // one, since getString yields text in both cases and
                                                // that text is parsed again here; malformed text
                                                // throws JSONException and the page is dropped. The
                                                // lookup below reads the option's _id with
                                                // getString, which throws when the option has none.
                                                JSONObject jsonFeedResponse = new JSONObject(string);
                                                // When pollResponse is present, its value replaces
                                                // the percent read from the option itself. It is
                                                // parsed as a JSON string keyed by each option's
                                                // _id. An option whose _id is absent from that map,
                                                // such as one nobody voted for, gets "0".
                                                pollAnswerNewsFeed.setPercent(jsonFeedResponse.optString(jsonOption.getString("_id"), "0"));
                                            }
                                            else{
                                                // Without pollResponse, the percent read from the
                                                // option is replaced with "0" as well.
                                                pollAnswerNewsFeed.setPercent("0");
                                            }
                                            pollNewsFeed.setPollAnsInfo(pollAnswerNewsFeed);
                                        }
                                    }

                                    // deleteFeedPoll acts only on posts marked as polls.
                                    postALL.setIsPoll(true);
                                    postALL.setUser(userAll);
                                    postALL.setPoll(pollNewsFeed);
                                    // Posts are collected for this page on the background thread
                                    // and added to the shared list in onPostExecute. The adapter
                                    // holds that shared list, so later pages reach the screen
                                    // through notifyDataSetChanged rather than a new adapter.
                                    pagePosts.add(postALL);

                                }

                            }
                            System.out.print("Page called ALL == "+currentPageCallPoll);
                            // The counter advances in onPostExecute only after a response with
                            // status 200 has been parsed. A failed or non-200 call leaves it
                            // unchanged, so the next scroll asks for the same page again.
                            pageParsed=true;
                        }
                    } catch (JSONException e) {
                        // A JSONException anywhere in the page lands here with pageParsed still
                        // false, and the method still returns Success.
                        e.printStackTrace();
                    }
                }
                return "Success";
            }
            catch (Exception e){
                // Only exceptions outside the JSON handling reach here, such as a
                // NullPointerException during the parse; the task then returns null.
                e.printStackTrace();
                Log.e("Error",e+"");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The page request is over, whatever its result. A task begun before a refresh leaves
            // the flag to the refresh's task.
            if(targetPosts==postsArrayAll){
                loading=false;
            }
            // A null result means doInBackground threw outside the JSON parsing. In that case no
            // view state changes.
            if(result!=null){
                if(result.equalsIgnoreCase("Success")){
                    // A page that failed part way is dropped whole, as the counter stays on it.
                    if(pageParsed){
                        targetPosts.addAll(pagePosts);
                    }
                    // Only the task whose list is still current advances the counter; a stale
                    // task's page was requested before the reset, so counting it would skip a page
                    // in the new sequence.
                    if(pageParsed && targetPosts==postsArrayAll){
                        currentPageCallPoll++;
                    }

                    // No adapter means this is the first reply since a reset. A non-empty list
                    // gets a new adapter and the feed views; an empty one gets the write-post
                    // prompt and the empty-stream image.
                    if(activityStreamRecyclerViewAdapter== null){
                        if(!postsArrayAll.isEmpty()){
                            noConnectionStream.setVisibility(View.GONE);
                            flagUpdateRecycler=true;
                            activityStreamRecyclerViewAdapter=new ActivityStreamRecyclerViewAdapterPolls(getActivity(),postsArrayAll,layoutManagerAll);
                            // Ends the pull-to-refresh spinner started by a refresh or by the
                            // first load.
                            swipeRefreshLayout.setRefreshing(false);
                            recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                            recyclerViewAll.setVisibility(View.VISIBLE);
                            noStream.setVisibility(View.GONE);
                            relFeedAll.setVisibility(View.VISIBLE);
                            linearWritePost.setVisibility(View.GONE);
                        }else{
                            swipeRefreshLayout.setRefreshing(false);
                            relFeedAll.setVisibility(View.GONE);
                            linearWritePost.setVisibility(View.VISIBLE);
                            waitIndicator.hide();
                            recyclerViewAll.setVisibility(View.GONE);
                            noStream.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // onPostExecute already runs on the main thread, so posting here only
                        // defers the work.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The adapter is checked again because a refresh may set it to
                                // null before this deferred runnable runs; it is then rebuilt over
                                // the current list.
                                if(activityStreamRecyclerViewAdapter != null){
                                    activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                                }else{
                                    activityStreamRecyclerViewAdapter =new ActivityStreamRecyclerViewAdapterPolls(getActivity(),postsArrayAll,layoutManagerAll);
                                    swipeRefreshLayout.setRefreshing(false);
                                    recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                                }
                                progressBarALL.setVisibility(View.GONE);
                                waitIndicator.hide();
                                System.out.println("postsArrayAll ALl == "+ postsArrayAll.size());
                            }
                        });
                    }
                    // Dismisses the indicator only when it is showing.
                    if(activityIndicator.isShowing()){
                        activityIndicator.dismiss();
                    }

                }else{
                    // Hides the feed and shows the write-post prompt and the empty-stream image,
                    // the same views as an empty first page.
                    relFeedAll.setVisibility(View.GONE);
                    linearWritePost.setVisibility(View.VISIBLE);
                    waitIndicator.hide();
                    recyclerViewAll.setVisibility(View.GONE);
                    noStream.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Posts the form synchronously and returns the raw body, or an empty string when building or
     * sending the request fails. It must run off the main thread, where Android rejects network
     * calls.
     */
    private String postGetPollsFeed(String pageToCall) {
        String str = "";
        try{
            System.out.println("Page called Body == "+pageToCall);

            String event_id=generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);

            // The page goes both in the currentPage form field and at the end of the URL: page 2
            // requests URL_GET_FEED followed by "2".
            RequestBody body = new FormBody.Builder()
                    .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                    .add("event_id", event_id)
                    .add("feedType", "POLLS")
                    .add("currentPage",pageToCall)
                    .build();

            Request request = new Request.Builder()
                    .url(UtilityEventApp.URL_GET_FEED+pageToCall)
                    .post(body)
                    .build();

            try {
                // Any HTTP status yields its body here; success is judged later from the status
                // field in the JSON.
                Response responses = client.newCall(request).execute();
                // string() reads the whole body into memory and closes it.
                str = responses.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }catch (Exception e){
            str = "";
        }

        return str;
    }

    /**
     * Handles a like change: copies isLikedBy and likes from the given post to each stored post
     * whose poll _id matches, ignoring case, then redraws.
     */
    @Override
    public void updateBookmarkStatus(Post post) {

        for(int i =0;i<postsArrayAll.size();i++){
            if(postsArrayAll.get(i).getPoll().get_id().equalsIgnoreCase(post.getPoll().get_id())){
                postsArrayAll.get(i).getPoll().setIsLikedBy(post.getPoll().getIsLikedBy());
                postsArrayAll.get(i).getPoll().setLikes(post.getPoll().getLikes());
            }
        }

        if(activityStreamRecyclerViewAdapter!= null){
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void updateVotePollCheckbox(Poll updateVotePoll, String id) {

        for(int i=0;i<postsArrayAll.size();i++){
            if(postsArrayAll.get(i).getPoll().get_id().equalsIgnoreCase(updateVotePoll.get_id())){
                System.out.println("postsArrayAll.get(i).getPoll().getPollAnsArray().size()"+postsArrayAll.get(i).getPoll().getPollAnsArray().size());
                for(int j=0;j<postsArrayAll.get(i).getPoll().getPollAnsArray().size();j++){
                    if( (postsArrayAll.get(i).getPoll().getPollAnsArray().get(j)).get_id().equalsIgnoreCase(id)){

                        // Whichever branch runs, the stored answer takes isVoted and count from
                        // the entry at the same index j in updateVotePoll, so both polls must list
                        // their answers in the same order and updateVotePoll must have an entry at
                        // j.
                        if((postsArrayAll.get(i).getPoll().getPollAnsArray().get(j)).getIsVoted().equalsIgnoreCase("1")){
                            (postsArrayAll.get(i).getPoll().getPollAnsArray().get(j)).setIsVoted(updateVotePoll.getPollAnsArray().get(j).getIsVoted());
                            String newCount = String.valueOf(Integer.parseInt(updateVotePoll.getPollAnsArray().get(j).getCount()) - 1);
                            (postsArrayAll.get(i).getPoll().getPollAnsArray().get(j)).setCount(updateVotePoll.getPollAnsArray().get(j).getCount());
                            if(activityStreamRecyclerViewAdapter != null){
                                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        }else{
                            (postsArrayAll.get(i).getPoll().getPollAnsArray().get(j)).setIsVoted(updateVotePoll.getPollAnsArray().get(j).getIsVoted());
                            String newCount = String.valueOf(Integer.parseInt(updateVotePoll.getPollAnsArray().get(j).getCount()) + 1);
                            (postsArrayAll.get(i).getPoll().getPollAnsArray().get(j)).setCount(updateVotePoll.getPollAnsArray().get(j).getCount());
                            if(activityStreamRecyclerViewAdapter != null){
                                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateVotePollRadio(Poll updateVotePoll, String id, int position, JSONObject jsonObject) {

        // Marks the chosen answer voted and the others not voted, and adds one to the chosen
        // count, so a count of "3" at position becomes "4". That count must hold an integer
        // string, or parseInt throws NumberFormatException.
        for(int i=0;i<updateVotePoll.getPollAnsArray().size();i++){
            if(i==position){
                (updateVotePoll.getPollAnsArray().get(position)).setCount(String.valueOf(Integer.parseInt(updateVotePoll.getPollAnsArray().get(position).getCount())+1));
                (updateVotePoll.getPollAnsArray().get(position)).setIsVoted("1");
            }else{
                (updateVotePoll.getPollAnsArray().get(i)).setIsVoted("0");
            }
        }

        // data maps each answer _id to its new percent; answers missing from it keep their old
        // percent.
        if(jsonObject.has("data")){

            try {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                System.out.println("Something is radio response jsonData"+jsonData);
                for(int i =0;i<updateVotePoll.getPollAnsArray().size();i++){
                    if(jsonData.has(updateVotePoll.getPollAnsArray().get(i).get_id())){
                        System.out.println("Hahahaha came here");
                        (updateVotePoll.getPollAnsArray().get(i)).setPercent(jsonData.getString(updateVotePoll.getPollAnsArray().get(i).get_id()));
                    }
                }

            } catch (JSONException e) {
                // A malformed data object stops the percent update, but the vote marks set above
                // remain and the list is still redrawn.
                e.printStackTrace();
            }
        }
        if(activityStreamRecyclerViewAdapter != null){
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void updateCommentCount(Post post) {


    }

    /**
     * Fills userAll from one feed item: user_id from the inner feeds object and every other field
     * from the outer item, with an empty string for each field that is missing.
     */
    private void UserDetail(JSONObject jsonFeed,User userAll,JSONObject jsonFeedData){
        try{

            if(jsonFeedData.has("user_id")){
                userAll.setUser_id(jsonFeedData.getString("user_id"));
            }else{
                userAll.setUser_id("");
            }
            if(jsonFeed.has("firstname")){
                userAll.setFirstname(jsonFeed.getString("firstname"));
            }else{
                userAll.setFirstname("");
            }
            if(jsonFeed.has("lastname")){
                userAll.setLastname(jsonFeed.getString("lastname"));
            }else{
                userAll.setLastname("");
            }
            // The display name needs both parts: "first" and "last" give "first last", while a
            // first name alone gives an empty name.
            if(jsonFeed.has("firstname") && jsonFeed.has("lastname")){
                userAll.setName(jsonFeed.getString("firstname") + " " + jsonFeed.getString("lastname"));
            }else{
                userAll.setName("");
            }
            if(jsonFeed.has("profile_img")){
                userAll.setProfilePicUrl(jsonFeed.getString("profile_img"));
            }else{
                userAll.setProfilePicUrl("");
            }
            if(jsonFeed.has("designation")){
                userAll.setDesignation(jsonFeed.getString("designation"));
            }else{
                userAll.setDesignation("");
            }
            if(jsonFeed.has("organization")){
                userAll.setOrganization(jsonFeed.getString("organization"));
            }else{
                userAll.setOrganization("");
            }
            if(jsonFeed.has("linkedin_public_url")){
                userAll.setLinkedin_public_url(jsonFeed.getString("linkedin_public_url"));
            }else{
                userAll.setLinkedin_public_url("");
            }
            if(jsonFeed.has("twitter_public_url")){
                userAll.setTwitter_public_url(jsonFeed.getString("twitter_public_url"));
            }else{
                userAll.setTwitter_public_url("");
            }
            if(jsonFeed.has("fb_id")){
                userAll.setFb_id(jsonFeed.getString("fb_id"));
            }else{
                userAll.setFb_id("");
            }
            if(jsonFeed.has("aboutme")){
                userAll.setAboutme(jsonFeed.getString("aboutme"));
            }else{
                userAll.setAboutme("");
            }

        }catch (JSONException e){
            // A JSONException stops filling at that field and leaves later fields as User starts
            // them; the post is still built with this user.
            e.printStackTrace();
        }
    }

    @Override
    public void deleteFeedPoll(Post post, int postionDelete) {

        if(post.isPoll()){
            for(int i=0;i<postsArrayAll.size();i++){
                if(post.getPoll().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPoll().get_id())){
                    postsArrayAll.remove(i);
                }
            }
        }

        if(activityStreamRecyclerViewAdapter!= null){
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }
}
