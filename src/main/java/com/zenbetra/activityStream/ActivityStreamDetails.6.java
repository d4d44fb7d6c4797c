package com.zenbetra.activityStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.welvemex.social.ActivityIndicator;
import com.zenbetra.activityStreamModels.Comment;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one feed post: loads its comments, posts new ones and keeps the post's comment
 * count in step with the header text, so the feed can be told of the new count.
 */
public class ActivityStreamDetails extends AppCompatActivity implements RecyclerViewActivityStreamComment.UpdateCommentCountDelete {

    private View view;
    private String feedId = "";
    private Context context;
    private GeneralHelper generalHelper;
    private RecyclerView recyclerViewComment;
    private RecyclerViewActivityStreamComment adapter;
    private NewsFeedCommentUpdate newsFeedCommentUpdate;
    private ArrayList<Comment> comments;
    private Post post;
    private RelativeLayout cardViewRecyclerComment;
    private EditText etComment;
    private TextView tvComment;
    private ProgressBar progressBarCommentDFStream;
    private ImageView submit;

    public interface updateCommentCount {
        void updateCount(String count);
    }

    /**
     * Loads the comment list for a feed item off the main thread; a null result (any exception in
     * the request) leaves the list and progress bar untouched.
     */
    private class GetCommentListFeedAsync extends AsyncTask<String, String, String> {
        private String id;
        private String userId;

        public GetCommentListFeedAsync(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }

        @Override
        protected String doInBackground(String... params) {
            String resposne = null;
            try {
                resposne = getCommentListFeed(id, userId);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return resposne;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Only status 200 fills the list; any other status parses fine but adds
                    // nothing and hides nothing except the progress bar below.
                    if (object.getInt("status") == 200) {
                        JSONArray jArray = object.getJSONArray("data");
                        // Each missing text field becomes "", so the adapter never sees null for
                        // those; profile_img is left unset when absent.
                        for (int i = 0; i < jArray.length(); i++) {
                            Comment comment = new Comment();
                            JSONObject commentObject = jArray.getJSONObject(i);
                            if (commentObject.has("user_id")) {
                                comment.setUser_id(commentObject.getString("user_id"));
                            } else {
                                comment.setUser_id("");
                            }
                            if (commentObject.has("user_id")) {
                                comment.setUser_id(commentObject.getString("user_id"));
                            } else {
                                comment.setUser_id("");
                            }

                            if (commentObject.has("firstname")) {
                                comment.setFirstname(commentObject.getString("firstname"));
                            } else {
                                comment.setFirstname("");
                            }
                            if (commentObject.has("lastname")) {
                                comment.setLastname(commentObject.getString("lastname"));
                            } else {
                                comment.setLastname("");
                            }
                            if (commentObject.has("comment")) {
                                comment.setComment(commentObject.getString("comment"));
                            } else {
                                comment.setComment("");
                            }
                            if (commentObject.has("localCreatedAt")) {
                                comment.setTime(commentObject.getString("localCreatedAt"));
                            } else {
                                comment.setTime("");
                            }

                            if (commentObject.has("profile_img")) {
                                comment.setUserImgUrl(commentObject.getString("profile_img"));
                            }
                            // Appends to the shared comments list, so a second load without
                            // clearing it would show each comment twice.
                            comments.add(comment);
                        }
                        // A fresh adapter is built on every load, replacing any adapter created by
                        // an earlier post.
                        adapter = new RecyclerViewActivityStreamComment(ActivityStreamDetails.this, comments);
                        recyclerViewComment.setAdapter(adapter);
                        if (comments.size() == 0) {
                            cardViewRecyclerComment.setVisibility(View.GONE);
                            progressBarCommentDFStream.setVisibility(View.GONE);
                        } else {
                            cardViewRecyclerComment.setVisibility(View.VISIBLE);
                            // Scrolls to getItemCount(), one past the last index, to bring the
                            // newest comment into view.
                            recyclerViewComment.smoothScrollToPosition(adapter.getItemCount());
                            progressBarCommentDFStream.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs for any non-null result, including a non-200 status or a JSON error, so the
                // spinner does not stay up.
                progressBarCommentDFStream.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends a new comment, then appends it locally and bumps the visible and stored comment counts
     * by one instead of reloading the list.
     */
    private class PostCommentFeedAsync extends AsyncTask<String, String, String> {
        private String user_id;
        private String comment;
        private String id;
        private Post post;
        private ActivityIndicator activityIndicator;

        public PostCommentFeedAsync(String user_id, String comment, String id, Post post) {
            this.user_id = user_id;
            this.comment = comment;
            this.id = id;
            this.post = post;
            // Built on the main thread with the activity as its host; dismissed at the end of
            // onPostExecute only when a result arrived.
            activityIndicator = new ActivityIndicator(ActivityStreamDetails.this);
        }

        @Override
        protected String doInBackground(String... params) {
            String resposne = null;
            try {
                resposne = postCommentFeed(user_id, comment, id);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return resposne;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                System.out.println("Something is happening in post comment section --- " + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("status")) {
                        if (object.getInt("status") == 200) {
                            // On a 200 status the input is cleared and the send button re-enabled;
                            // on any other outcome neither happens here.
                            etComment.setText("");
                            submit.setClickable(true);
                            Comment comment = new Comment();
                            // The local comment is filled from saved login preferences, so it
                            // shows the current user's name and picture without another request.
                            comment.setName(generalHelper.loadPreferences("logged_in_firstname"));
                            comment.setFirstname(generalHelper.loadPreferences("logged_in_firstname"));
                            comment.setLastname(generalHelper.loadPreferences("logged_in_lastname"));
                            comment.setFeedId(feedId);
                            String logged_in_feed_profile = generalHelper.loadPreferences("logged_in_ser_profile");
                            comment.setThumb(logged_in_feed_profile);
                            comment.setUserImgUrl(logged_in_feed_profile);
                            if (object.has("data")) {
                                JSONObject commnetObject = object.getJSONObject("data");
                                comment.setComment(commnetObject.getString("comment"));
                                // Uses the device clock in milliseconds as the time, while loaded
                                // comments keep the server's localCreatedAt string.
                                comment.setTime(String.valueOf(System.currentTimeMillis()));
                                // getString throws if "comment" or "_id" is missing, which skips
                                // the rest of this block through the catch, so the count is not
                                // bumped.
                                comment.set_id(commnetObject.getString("_id"));
                                if(commnetObject.has("user")){
                                    JSONObject userObject = commnetObject.getJSONObject("user");
                                    if(userObject.has("user_id")) {
                                        comment.setUser_id(userObject.getString("user_id"));
                                    } else {
                                        comment.setUser_id("");
                                    }
                                    if(userObject.has("_id")) {
                                        comment.setUser_mongo_id(userObject.getString("_id"));
                                    } else {
                                        comment.setUser_mongo_id("");
                                    }
                                }
                            }
                            comments.add(comment);

                            // Reuses the adapter when the list was loaded, otherwise creates one
                            // for this first comment.
                            if (adapter != null) {
                                adapter.update(comments);
                                recyclerViewComment.smoothScrollToPosition(adapter.getItemCount());
                            } else {
                                adapter = new RecyclerViewActivityStreamComment(ActivityStreamDetails.this, comments);
                                recyclerViewComment.setAdapter(adapter);
                            }

                            // The count is read back from the header text's first word, e.g. "3
                            // Comments" gives "3" and the new text "4 Comments".
                            String tvCommentText = tvComment.getText().toString();
                            String[] splited = tvCommentText.split("\\s+");
                            // Empty header text splits to [""], treated as zero comments, giving
                            // "1 Comment".
                            if (splited[0].equalsIgnoreCase("")) {
                                tvComment.setText("1 Comment");
                                tvComment.setVisibility(View.VISIBLE);
                            } else if (Integer.parseInt(splited[0]) == 0) {
                                tvComment.setText((Integer.parseInt(splited[0]) + 1) + " Comment");
                                tvComment.setVisibility(View.VISIBLE);
                            } else {
                                tvComment.setText((Integer.parseInt(splited[0]) + 1) + " Comments");
                                tvComment.setVisibility(View.VISIBLE);
                            }
                            submit.setClickable(true);


                            // Only the first matching post type is updated; the checks run in this
                            // order, and a post matching none gets no count update and the
                            // listener is not called.
                            if (post.isDF()) {
                                // Same rule as the header: empty text stores "1", otherwise the
                                // parsed count plus one, e.g. "4" stores "5".
                                if(splited[0].equalsIgnoreCase("")){
                                    post.getDfNewsFeed().setCommentCount("1");
                                } else {
                                    post.getDfNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }
                                newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isLink()) {
                                if(splited[0].equalsIgnoreCase("")){
                                    post.getMetaData().setCommentCount("1");
                                } else {
                                    post.getMetaData().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }

                                newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isHasImg()) {
                                if(splited[0].equalsIgnoreCase("")){
                                    post.getPhotoNewsFeed().setCommentCount("1");
                                } else {
                                    post.getPhotoNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }
                                newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isSelfie()) {
                                if(splited[0].equalsIgnoreCase("")){
                                    post.getSelfieNewsFeed().setCommentCount("1");
                                } else {
                                    post.getSelfieNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }
                                newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isIntroduction()) {
                                if(splited[0].equalsIgnoreCase("")){
                                    post.getIntroduction().setCommentCount("1");
                                } else {
                                    post.getIntroduction().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }
                                newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isVideo()) {
                                if(splited[0].equalsIgnoreCase("")){
                                    post.getVideoNewsFeed().setCommentCount("1");
                                } else {
                                    post.getVideoNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }
                                newsFeedCommentUpdate.updateNewsFeedComment(post);
                            }
                            etComment.setText("");
                            // comments always holds at least the new item here, so this shows the
                            // comment card.
                            if (comments.size() == 0) {
                                cardViewRecyclerComment.setVisibility(View.GONE);
                            } else {
                                cardViewRecyclerComment.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (activityIndicator.isShowing()) activityIndicator.dismiss();
            }
        }
    }
    
    /**
     * Chrome client that plays web video full screen by adding the video view to the window's
     * decor view and restoring orientation and UI flags afterwards.
     */
    public class MyWebClient extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;
        private ProgressBar progressBar;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Returns no poster until context is set.
            if (context == null) {
                return null;
            }
            return BitmapFactory.decodeResource(context.getApplicationContext().getResources(), com.facebook.R.drawable.abc_tab_indicator_material);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            // Restores the orientation and UI flags saved in onShowCustomView, which must have run
            // first.
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
            return;
        }

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // A second show request while one view is up hides the current one and ignores the new
            // view, whose callback is never told it was hidden.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // Saved before changing the flags so onHideCustomView can put them back.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
            // immersive full-screen flags for the video view
            getWindow().getDecorView().setSystemUiVisibility(3846);
            return;
        }

    }

    /**
     * Keeps every link inside the same WebView; the url given to the constructor is stored but the
     * method uses its own argument.
     */
    class Browser extends WebViewClient {
        String url;

        Browser(String url) {
            this.url = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Returning true after loadUrl tells the WebView the load was handled here, so no
            // external browser opens.
            return true;
        }
    }

}
