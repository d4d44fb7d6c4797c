package com.zenbetra.activityStream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import com.daimajia.numberprogressbar.NumberProgressBar;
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
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ActivityStreamRecyclerViewAdapterAll extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterAll.ViewHolder> implements ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {

    /**
     * Static, so the footer state is shared across all instances of this adapter and outlives any
     * one of them.
     */
    public static boolean isLoadingAdded = false; //For pagination
    public static ActivityStreamDetails.NewsFeedCommentUpdate updateCommentCount;
    private Activity context;
    private OkHttpClient client;
    private ArrayList<Post> posts;

    private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountAll;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountImage;

    private UpdateCommentCount updateCommentCountAll;
    private ActivityStreamRecyclerViewAdapterVideo.UpdateCommentCount updateCommentCountVideo;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateCommentCount updateCommentCountPhoto;
    private ActivityStreamRecyclerViewAdapterSelfie.UpdateCommentCount updateCommentCountSelfie;
    private ActivityStreamRecyclerViewAdapterLink.UpdateCommentCount updateCommentCountLink;
    private ActivityStreamRecyclerViewAdapterIntroduce.UpdateCommentCount updateCommentCountIntro;
    private ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollRadio updateVotePollRadio;
    private UpdateVotePollCheckbox updateVotePollCheckbox;


    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    public void removeLodinFooter() {
        isLoadingAdded = false;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 is the loading footer, 0 a regular item
        return (position == posts.size() - 1 && isLoadingAdded) ? 1 : 0;
    }

    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Integer division after the cast truncates: 100 px at density 1.5 gives 66 dp.
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }

    /**
     * Updating the option progress bar from 0 to vote percentage
     * @param optionsControls : contains radio button and its link progress bar
     * @param options : contains option and number of votes
     * @param total: total number of votes
     */
    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> optionsControls, HashMap<String, Integer> options, int total) {

        for (Map.Entry<String, Integer> entry : options.entrySet()) {
            // Share of the total as a whole percent, truncated by the int cast: 2 of 3 votes gives
            // 66. With a total of 0 the float division yields NaN or infinity, and the cast turns
            // those into 0 or Integer.MAX_VALUE.
            int value = (int) (((float) entry.getValue() / total) * 100);

            Set<Map.Entry<AppCompatRadioButton, NumberProgressBar>> set = optionsControls.entrySet();
            Iterator<Map.Entry<AppCompatRadioButton, NumberProgressBar>> iterator = set.iterator();
            NumberProgressBar bnp = null;
            while (iterator.hasNext()) {
                Map.Entry<AppCompatRadioButton, NumberProgressBar> item = iterator.next();
                // Options are matched to controls by the radio button's text, ignoring case. An
                // option with no matching button is skipped, and if two buttons have the same
                // text, whichever the HashMap yields first wins.
                if (item.getKey().getText().toString().equalsIgnoreCase(entry.getKey())) {
                    bnp = item.getValue();
                    break;
                }
            }

            if (bnp != null) {
                //since its reused view
                bnp.setProgress(0);

                final NumberProgressBar bnp1 = bnp;
                final Timer timer = new Timer();
                // Animation starts after one second and then ticks every 70 ms, so 66 percent
                // takes about 4.6 seconds to fill. Each option gets its own Timer, and each Timer
                // runs its own background thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's thread, so the progress bar may only be
                        // touched through the UI thread.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The bar climbs one step per tick until it equals the target
                                // exactly, so the target must be reachable from 0 by steps of 1.
                                // Any value the bar cannot reach keeps the timer running without
                                // end.
                                if (bnp1.getProgress() != value) {
                                    bnp1.incrementProgressBy(1);
                                } else {
                                    timer.cancel();
                                }
                            }
                        });
                    }
                }, 1000, 70);
            }
        }
    }

    private int getScale() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        // Screen width as a percent of 300: a 1080 px wide screen gives 360.
        Double val = new Double(width) / new Double(300);
        val = val * 100d;
        return val.intValue();
    }

    // Convert dp to pixels
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15 px.
        return Math.round((float) dp * density);
    }


    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void updateNewsFeedLike(Post postDeta, int position) {
        if (postDeta.isDF()) {

            updateLikeCountAll.updateBookmarkStatus(postDeta);

        } else if (postDeta.isHasImg()) {

            updateLikeCountAll.updateBookmarkStatus(postDeta);
            updateLikeCountImage.updateBookmarkStatus(postDeta);

        } else if (postDeta.isLink()) {

            updateLikeCountAll.updateBookmarkStatus(postDeta);

        } else if (postDeta.isIntroduction()) {

            updateLikeCountAll.updateBookmarkStatus(postDeta);

        } else if (postDeta.isSelfie()) {

            updateLikeCountAll.updateBookmarkStatus(postDeta);

        } else if (postDeta.isPoll()) {

            updateLikeCountAll.updateBookmarkStatus(postDeta);

        } else if (postDeta.isVideo()) {

            updateLikeCountAll.updateBookmarkStatus(postDeta);

        }
        notifyDataSetChanged();
    }

    @Override
    public void updateNewsFeedComment(Post post) {
        if (post.isDF()) {

            updateCommentCountAll.updateCommentCount(post);

        } else if (post.isIntroduction()) {

            updateCommentCountAll.updateCommentCount(post);
            if (updateCommentCountIntro != null) {
                updateCommentCountIntro.updateCommentCount(post);
            }

        } else if (post.isLink()) {
            updateCommentCountAll.updateCommentCount(post);
            if (updateCommentCountLink != null) {
                updateCommentCountLink.updateCommentCount(post);
            }

        } else if (post.isHasImg()) {

            updateCommentCountAll.updateCommentCount(post);
            if (updateCommentCountPhoto != null) {
                updateCommentCountPhoto.updateCommentCount(post);
            }

        } else if (post.isSelfie()) {

            updateCommentCountAll.updateCommentCount(post);
            if (updateCommentCountSelfie != null) {
                updateCommentCountSelfie.updateCommentCount(post);
            }

        } else if (post.isPoll()) {
            updateCommentCountAll.updateCommentCount(post);
            // Poll posts are forwarded to the selfie listener.
            if (updateCommentCountSelfie != null) {
                updateCommentCountSelfie.updateCommentCount(post);
            }

        } else if (post.isVideo()) {

            updateCommentCountAll.updateCommentCount(post);
            if (updateCommentCountVideo != null) {
                updateCommentCountVideo.updateCommentCount(post);
            }
        }
        notifyDataSetChanged();
    }

    public interface UpdateVotePollCheckbox {
        void updateVotePollCheckbox(Poll poll, String selectedOption);
    }

    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post feed);
    }

    public interface PostAppendInterfaceAll {
        void postAppend(
                DFNewsFeed dfNewsFeed,
                PhotoNewsFeed photoNewsFeed,
                Introduction introduction,
                MetaData linkMetaData,
                Poll poll,
                SelfieNewsFeed selfieNewsFeed,
                VideoNewsFeed videoNewsFeed,
                User user
        );
    }

    public interface UpdateVotePollRadio {
        void updateVotePollRadio(Poll poll, String selectedOption);
    }

    public interface UpdateCommentCount {
        void updateCommentCount(Post feed);
    }

    // Fills the link preview (image, title, description) from the page's meta tags
    public void getMetaDataFromDocument(final ViewHolder viewHolder, final int n, final Document document) {
        if (document != null) {
            boolean flagImage = false;
            boolean flagDesc = false;
            String description = "";
            final Post post = posts.get(n);
            String BASE_URL = post.getMetaData().getUrl();
            Elements links = document.select("link[rel=" + "\"shortcut icon\"" + "]");
            Elements links_icon = document.select("link[rel=" + "\"icon\"" + "]");
            Elements links_absolute_url = document.select("[src]");
            Elements meta = document.select("meta[name=description]");
            Elements metaDc = document.select("meta[name=dc.description]");
            Elements metaApple = document.select("meta[name=apple-itunes]");
            Elements meta_og = document.select("meta");

            Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());
            if (meta_og.size() > 0) {
                for (Element e : meta_og) {
                    // The !flagImage guard applies only to the name check. A matching property
                    // attribute replaces the image even after one has already been found, so the
                    // last matching tag wins.
                    if (e.attr("property").contains("apple-itunes") || (e.attr("name").contains("apple-itunes") && !flagImage)) {
                        String src = e.attr("data-src");
                        if (src.contains("http://") || src.contains("https://")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context)
                                    .load(src)
                                    .centerInside()
                                    .resize(250, 250)
                                    .into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src);
                            flagImage = true;
                        }
                    } else if (e.attr("property").contains("image") || (e.attr("name").contains("image") && !flagImage)) {
                        String src = e.attr("content");
                        if (src.contains("http://") || src.contains("https://")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context)
                                    .load(src)
                                    .centerInside()
                                    .resize(250, 250)
                                    .into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src);
                            flagImage = true;
                        }
                    } else {
                        // A meta tag that is not an image clears the image only while none has
                        // been found yet. Once an image is found, later unrelated tags leave it in
                        // place.
                        if (!flagImage) {
                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                            post.getMetaData().setImageURL(null);
                        }
                    }

                    // Any name containing "description" matches, including dc.description. Later
                    // matches overwrite earlier ones.
                    if (e.attr("name").contains("description")) {
                        description = e.attr("content");
                        post.getMetaData().setDescription(description);
                        flagDesc = true;
                    } else {
                        if (!flagDesc) {
                            description = "";
                            post.getMetaData().setDescription(null);
                        }
                    }
                }
            }

            // This fallback only runs when the loop above found no description tag.
            if (!flagDesc) {
                if (meta.size() > 0) {
                    description = meta.get(0).attr("content");
                } else if (metaDc.size() > 0) {
                    Log.e("Async", "metaDc's size is " + metaDc.size());
                    description = metaDc.get(0).attr("content");
                }
            }

            if (document.title() != null && document.title().length() > 0) {
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(document.title());
                post.getMetaData().setTitle(document.title());
            } else {
                viewHolder.tvTitle.setVisibility(View.GONE);
            }

            if (description.isEmpty()) {
                viewHolder.tvDescription.setVisibility(View.GONE);
            } else {
                post.getMetaData().setDescription(description);
                viewHolder.tvDescription.setVisibility(View.VISIBLE);
                viewHolder.tvDescription.setText(description);
            }

            // The container is hidden only here and is never made visible again in this method. On
            // a recycled view it stays hidden unless other code restores it.
            if (viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE) {
                viewHolder.linearTitle.setVisibility(View.GONE);
            }

            if (!flagImage) {
                if (metaApple.size() > 0) {
                    Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);
                    String url = metaApple.get(0).attr("data-src");
                    post.getMetaData().setImageURL(url);

                    // A URL containing "http" anywhere is treated as absolute.
                    if (url.contains("http")) {
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context)
                                .load(url)
                                .resize(250, 250)
                                .centerInside()
                                .into(viewHolder.ivImageCenter);
                    } else {
                        String imageURL = "";
                        // Relative image paths are joined to the page URL with exactly one slash.
                        // An empty BASE_URL makes charAt throw.
                        if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                            imageURL = BASE_URL + "/" + url;
                        } else {
                            imageURL = BASE_URL + url;
                        }
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context)
                                .load(imageURL)
                                .resize(250, 250)
                                .centerInside()
                                .into(viewHolder.ivImageCenter);
                    }
                } else {
                    // All three branches do the same thing: clear the image and show the
                    // placeholder color.
                    if (links.size() > 0) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    } else if (links_icon.size() > 0) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    } else {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    }
                }
            }

            viewHolder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(BASE_URL));
                    context.startActivity(i);
                }
            });

            viewHolder.tvUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(BASE_URL));
                    context.startActivity(i);
                }
            });
            // Writes the post back at the same index, so the list slot keeps pointing to the post
            // whose metadata was just updated.
            posts.set(n, post);
        }
    }

    // Posts a like or unlike of a feed in the background
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {
        private String userId;
        private Post post;
        private String isLike;
        private ImageView imageView;
        private int position;


        public PostLikeStatusFeed(String userId, Post post, String isLike, ImageView imageView, int position) {
            this.userId = userId;
            this.post = post;
            this.isLike = isLike;
            this.imageView = imageView;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... strings) {
            String response = null;
            try {
                response = postLikeStatusFeed(userId, post, isLike, position);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            String response = s;
            if (response != null) {
                System.out.println("Something is happening === " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getInt("status") == 200) {
                            // The image is disabled on a 200 status but turned clickable again
                            // further down whenever a status key exists. A response with no status
                            // key leaves its clickable state unchanged.
                            imageView.setClickable(false);
                            if (jsonObject.has("message")) {
                                // LIKE and the other responses take the same path. Only photo
                                // posts notify listeners, image list first, then the "All" list.
                                if (jsonObject.getString("message").equalsIgnoreCase("LIKE")) {
                                    if (post.isDF() || post.isSelfie()) {

                                    } else if (post.isHasImg()) {
                                        updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction() || post.isLink() || post.isPoll()) {

                                    } else if (post.isVideo()) {

                                    }
                                    notifyDataSetChanged();
                                } else {
                                    if (post.isDF() || post.isSelfie()) {

                                    } else if (post.isHasImg()) {
                                        updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction() || post.isLink() || post.isPoll()) {

                                    } else if (post.isVideo()) {

                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        }
                        imageView.setClickable(true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String postLikeStatusFeed(String userId, Post post, String isLike, int position) {
        String dataReceived = "";
        String feedId = "";

        // Picks the id of whichever feed type the post carries. A post with no type flag set sends
        // an empty feedId.
        if (post.isDF()) {
            DFNewsFeed dfNewsFeed = post.getDfNewsFeed();
            feedId = dfNewsFeed.getId();
        } else if (post.isHasImg()) {
            PhotoNewsFeed photoNewsFeed = post.getPhotoNewsFeed();
            feedId = photoNewsFeed.get_id();
        } else if (post.isIntroduction()) {
            Introduction introduction = post.getIntroduction();
            feedId = introduction.getId();
        } else if (post.isLink()) {
            MetaData metaData = post.getMetaData();
            feedId = metaData.getId();
        } else if (post.isPoll()) {
            Poll poll = post.getPoll();
            feedId = poll.get_id();
        } else if (post.isSelfie()) {
            SelfieNewsFeed selfieNewsFeed = post.getSelfieNewsFeed();
            feedId = selfieNewsFeed.get_id();
        } else if (post.isVideo()) {
            VideoNewsFeed videoNewsFeed = post.getVideoNewsFeed();
            feedId = videoNewsFeed.get_id();
        }
        RequestBody formBody = new FormBody.Builder()
                .add("user_id", userId)
                .add("feedId", feedId)
                .add("isLike", isLike)
                .build();
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_POST_LIKE_FEED)
                .post(formBody)
                .build();
        try {
            // A blocking call, so it must run off the UI thread, as it does from doInBackground.
            // On an IOException the result stays an empty string, which later fails JSON parsing
            // and is caught there.
            dataReceived = client.newCall(request).execute().body().string();
            Log.e("Response Body", dataReceived);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dataReceived;
    }

}
