/*
 * Shows the list of users who liked one feed post, fetched from the server when the screen opens.
 * onCreate reads the post id and the post from the intent extras, colours the toolbar and loading
 * indicator with the saved event colour, and starts GetLikeListFeedAsync if the device is online.
 * That task calls getLikeListFeed on a background thread to post the user and post ids. Back on
 * the UI thread, it turns the JSON data array into LikesNewFeed rows for a RecyclerViewLikes
 * adapter, or shows an empty-state image. The back arrow and the back button both finish with a
 * slide-out transition.
 */
package com.zenbetra.activityStream;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.LikesNewFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerViewLikes;
    private OkHttpClient client;
    private LinearLayoutManager layoutManager;

    private int currentPageCalled = 0;

    private int totalItemCount;

    private AVLoadingIndicatorView waitIndicator;

    private ArrayList<LikesNewFeed> likesNewFeedArrayList = new ArrayList<>();

    private String feedId;
    private GeneralHelper generalHelper;
    private ImageView ivNoLikesFeed;
    private boolean loading = false;
    private int visibleThreshold = 2;
    /**
     * Copy of the likes carried by the intent's Post; the visible list is filled from the server
     * reply instead.
     */
    ArrayList<User> users;
    Typeface typeface;
    TextView tvPost;
    RecyclerViewLikes adapterLikes;
    TextView toolbar_title;
    private ImageLoader imageLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_like);

        client = new OkHttpClient();

        generalHelper = new GeneralHelper(LikeActivity.this);

        // Lets the layout draw under a transparent status bar: the window draws its own bar
        // background, drops the translucent flag, and the decor view lays out full-screen with
        // stable insets. setStatusBarColor exists only from Lollipop, hence the inner check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // getExtras must be non-null here; without a feedId extra, feedId stays null.
        if (getIntent().getExtras().containsKey("feedId"))
            feedId = getIntent().getExtras().get("feedId").toString();

        System.out.println("feedId === " + feedId);

        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The saved event colour must be a string Color.parseColor accepts, such as #RRGGBB, or
        // this throws.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transition is overridden right after finish so the screen slides out to the
                // right.
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        });


        recyclerViewLikes = (RecyclerView) findViewById(R.id.recyclerLikes);

        waitIndicator = (AVLoadingIndicatorView) findViewById(R.id.waitIndicator);
        waitIndicator.setIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

        layoutManager = new LinearLayoutManager(this);
        recyclerViewLikes.setLayoutManager(layoutManager);


        ivNoLikesFeed = (ImageView) findViewById(R.id.ivNoLikesFeed);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // A title extra of any value switches the heading to "Interested People".
        if (getIntent().getExtras().containsKey("title")){
            toolbar_title.setText("Interested People");
        }else {
            toolbar_title.setText("Likes");
        }

        // The extra must hold a Post whose likes list is non-null, since addAll reads it straight
        // away.
        Post post = (Post) getIntent().getExtras().get("post");

        users = new ArrayList<>();
        users.addAll(post.getLikes());

        // Without a connection no request is made and the list stays empty; nothing retries later.
        if (InternetReachability.hasConnection(LikeActivity.this)) {
            new GetLikeListFeedAsync(feedId, generalHelper.loadPreferences("logged_in_user_id"), true).execute();
        } else {
            InternetReachability.showConnectionErrorMessage(LikeActivity.this);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Blocks the calling thread until the reply arrives; returns the body text, or an empty string
     * if the call fails with IOException.
     */
    private String getLikeListFeed(String feedId, String user_id) {
        String result = "";

        RequestBody formBody = new FormBody.Builder()
                .add("user_id", user_id)
                .add("feedId", feedId)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_LIKE_LIST_FEED)
                .post(formBody)
                .build();

        try {
            okhttp3.Response response = client.newCall(request).execute();
            result = response.body().string();
            Log.e("Response Body", result);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    private class GetLikeListFeedAsync extends AsyncTask<String, String, String> {

        private ActivityIndicator activityIndicator;

        private String user_id;
        private String feedId;

        private boolean flagShowLoader;

        /**
         * The constructor runs on the thread that creates the task, so the loader is shown on the
         * UI thread before the background work starts.
         */
        public GetLikeListFeedAsync(String feedId, String user_id, boolean flagShowLoader) {
            this.user_id = user_id;
            this.feedId = feedId;
            this.flagShowLoader = flagShowLoader;

            activityIndicator = new ActivityIndicator(LikeActivity.this);

            if (flagShowLoader) {
                activityIndicator.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays null only if getLikeListFeed throws something other than IOException; an
            // IOException yields an empty string instead.
            String result = null;
            try {
                result = getLikeListFeed(feedId, user_id);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            ArrayList<LikesNewFeed> likesNewFeedArrayList = new ArrayList<>();

            // An empty string passes this check and fails in the JSONObject constructor, landing
            // in the catch with no view change.
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        // Any status other than 200 leaves the list empty, so the no-likes image
                        // is shown; a reply with no status key changes no views.
                        if (jsonObject.getInt("status") == 200) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                LikesNewFeed likesNewFeed = new LikesNewFeed();
                                JSONObject jsonData = jsonArray.getJSONObject(i);

                                // Every listed key must be present; one missing field throws
                                // JSONException, which skips the remaining rows and the view
                                // update below.
                                likesNewFeed.setUser_id(jsonData.getString("user_id"));
                                likesNewFeed.setFirstname(jsonData.getString("firstname"));
                                likesNewFeed.setLastaname(jsonData.getString("lastname"));
                                likesNewFeed.setDesignation(jsonData.getString("designation"));
                                likesNewFeed.setOrganization(jsonData.getString("organization"));
                                likesNewFeed.setProfile_img(jsonData.getString("profile_img"));

                                likesNewFeedArrayList.add(likesNewFeed);
                            }
                        }

                        if (likesNewFeedArrayList.isEmpty()) {
                            ivNoLikesFeed.setVisibility(View.VISIBLE);
                            recyclerViewLikes.setVisibility(View.GONE);
                        } else {
                            ivNoLikesFeed.setVisibility(View.GONE);
                            recyclerViewLikes.setVisibility(View.VISIBLE);
                            // A new adapter is made on each successful load and replaces any
                            // earlier one.
                            adapterLikes = new RecyclerViewLikes(LikeActivity.this, likesNewFeedArrayList);
                            recyclerViewLikes.setAdapter(adapterLikes);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Reached whether or not the JSON parsed, so a malformed reply still removes the
                // loader.
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        }
    }
}
