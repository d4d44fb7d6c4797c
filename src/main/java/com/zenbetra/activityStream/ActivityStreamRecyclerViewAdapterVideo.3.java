package com.zenbetra.activityStream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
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
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ActivityStreamRecyclerViewAdapterVideo extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterVideo.ViewHolder> implements ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {
    public static ActivityStreamDetails.NewsFeedCommentUpdate updateCommentCount;
    private Activity context;
    private OkHttpClient client;
    public static boolean isLoadingAdded = false;
    private ArrayList<Post> posts;
    private UpdateLikeCount updateLikeCountVideo;
    private DeleteFeedVideo deleteFeedVideo;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountAll, updateLikeCountImage;
    private ActivityStreamRecyclerViewAdapterDF.UpdateLikeCount updateLikeCountDF;
    private ActivityStreamRecyclerViewAdapterSelfie.UpdateLikeCount updateLikeCountSelfie;
    private ActivityStreamRecyclerViewAdapterLink.UpdateLikeCount updateLikeCountLink;
    private ActivityStreamRecyclerViewAdapterIntroduce.UpdateLikeCount updateLikeCountIntro;
    private ActivityStreamRecyclerViewAdapterPolls.UpdateLikeCount updateLikeCountPoll;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateCommentCount updateCommentCountPhoto;
    private ActivityStreamRecyclerViewAdapterSelfie.UpdateCommentCount updateCommentCountSelfie;
    private ActivityStreamRecyclerViewAdapterLink.UpdateCommentCount updateCommentCountLink;
    private ActivityStreamRecyclerViewAdapterIntroduce.UpdateCommentCount updateCommentCountIntro;
    private UpdateCommentCount updateCommentCountAll;
    private ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollRadio updateVotePollRadio;
    private ActivityStreamRecyclerViewAdapterVideo.UpdateVotePollCheckbox updateVotePollCheckbox;
    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> optionsControls, final HashMap<String, Integer> options, int counter) {
        for (Map.Entry<String, Integer> entry : options.entrySet()) {
            //   entry.getKey() Option Name
            //   entry.getValue() Counter

            final int value = (int) (((float) entry.getValue() / (float) counter) * 100);
            NumberProgressBar npb = null;
            Set<Map.Entry<AppCompatRadioButton, NumberProgressBar>> tempConts = optionsControls.entrySet();
            Iterator<Map.Entry<AppCompatRadioButton, NumberProgressBar>> iterator = tempConts.iterator();
            while (iterator.hasNext()) {
                Map.Entry<AppCompatRadioButton, NumberProgressBar> map = iterator.next();
                AppCompatRadioButton radioButton = map.getKey();
                // Bars are found by matching the radio button's text to the option name, ignoring
                // case. The first match wins.
                if (radioButton.getText().toString().equalsIgnoreCase(entry.getKey())) {
                    npb = map.getValue();
                    break;
                }
            }
            if (npb != null) {

                // Resetting to 0 makes every call replay the fill animation from empty.
                npb.setProgress(0);
                final NumberProgressBar progressBar = npb;
                // Each option gets its own Timer, so several bars animate at once.
                final Timer timer1 = new Timer();
                TimerTask timerTask1 = new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's background thread. Progress changes have
                        // to be posted to the UI thread.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The bar moves one step per tick until it equals the target, then
                                // the task cancels its own timer.
                                if (progressBar.getProgress() != value)
                                    progressBar.incrementProgressBy(1);
                                else {
                                    timer1.cancel();
                                }
                            }
                        });
                    }
                };
                // Starts after 1 s, then ticks every 70 ms. A 25% bar finishes about 1.75 s after
                // the delay.
                timer1.schedule(timerTask1, 1000, 70);
            }
        }
    }

    private int getScale() {
        // Scale is screen width over 300, times 100. A 1080 px wide display gives 360.
        Display display = ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = new Double(width) / new Double(300);
        val = val * 100d;
        return val.intValue();
    }

    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. 16 dp at density 2.75 gives 44 px.
        return Math.round((float) dp * density);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void updateNewsFeedLike(Post post, int position) {
        // Only the first matching flag is handled, so the order of these checks decides which list
        // is updated. The combined list is always updated too.
        if (post.isDF()) {
            updateLikeCountAll.updateBookmarkStatus(post);
            updateLikeCountDF.updateBookmarkStatus(post);
        } else if (post.isHasImg()) {
            updateLikeCountAll.updateBookmarkStatus(post);
            updateLikeCountImage.updateBookmarkStatus(post);
        } else if (post.isLink()) {
            updateLikeCountAll.updateBookmarkStatus(post);
            updateLikeCountLink.updateBookmarkStatus(post);
        } else if (post.isIntroduction()) {
            updateLikeCountAll.updateBookmarkStatus(post);
            updateLikeCountIntro.updateBookmarkStatus(post);
        } else if (post.isSelfie()) {
            updateLikeCountAll.updateBookmarkStatus(post);
            updateLikeCountSelfie.updateBookmarkStatus(post);
        } else if (post.isPoll()) {
            updateLikeCountAll.updateBookmarkStatus(post);
            updateLikeCountPoll.updateBookmarkStatus(post);
        } else if (post.isVideo()) {
            updateLikeCountAll.updateBookmarkStatus(post);
            updateLikeCountVideo.updateBookmarkStatus(post);
        }
        // The whole adapter is refreshed, not just the item at position.
        notifyDataSetChanged();
    }

    @Override
    public void updateNewsFeedComment(Post post) {
        // Checks run in a different order than in updateNewsFeedLike. A post with several flags
        // may be routed differently here.
        if (post.isDF()) {
            updateCommentCountAll.updateCommentCount(post);

        } else if (post.isIntroduction()) {
            updateCommentCountAll.updateCommentCount(post);
            updateCommentCountIntro.updateCommentCount(post);

        } else if (post.isLink()) {
            updateCommentCountAll.updateCommentCount(post);
            updateCommentCountLink.updateCommentCount(post);

        } else if (post.isHasImg()) {
            updateCommentCountAll.updateCommentCount(post);
            updateCommentCountPhoto.updateCommentCount(post);

        } else if (post.isSelfie()) {
            updateCommentCountAll.updateCommentCount(post);
            updateCommentCountSelfie.updateCommentCount(post);

        } else if (post.isPoll()) {
            updateCommentCountAll.updateCommentCount(post);
            updateCommentCountSelfie.updateCommentCount(post);

        }
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        // The flag is static, so it is shared by every instance of this adapter.
        isLoadingAdded = true;
    }

    public void removeLodinFooter() {
        isLoadingAdded = false;
    }

    /*
    Function to Get Meta Data From Document (Jsoup)
     */
    public void getMetaDataFromDocument(final ViewHolder holder, int position, Document document) {

        // A null document leaves the holder and the post untouched.
        if (document != null) {
            // flag_image_a is set once an absolute image URL is found. After that, later tags can
            // no longer clear the image.
            boolean flag_image_a = false;
            boolean flag_desc_c = false;
            Post post = posts.get(position);
            // Captured for the click listeners below and used to resolve relative image paths.
            final String BASE_URL = post.getMetaData().getUrl();
            /*
            Getting Favicon
             */
            Elements links = document.select("link[rel=\"shortcut icon\"]");
            Elements links_icon = document.select("link[rel=\"icon\"]");

            /*
            Getting MetaData Of Site
             */
            Elements meta = document.select("meta[name=description]");
            Elements metaDc = document.select("meta[name=dc.description]");
            Elements meta_apple = document.select("meta[name=apple-itunes]");

            String mDescription = "";
            // All meta tags are scanned in document order. The dedicated selections above are only
            // used as fallbacks.
            Elements metaOgTags = document.select("meta");
            document.select("[src]");
            Log.e("Async", "OG TAG META SIZE -> " + metaOgTags.size());
            if (metaOgTags.size() > 0) {

                for (Element metaTag : metaOgTags) {

                    String contentImage = metaTag.attr("content");
                    // && binds tighter than ||. A match on "property" is taken even after an image
                    // was already found, while a match on "name" is only taken before.
                    if (metaTag.attr("property").contains("apple-itunes") || (metaTag.attr("name").contains("apple-itunes") && !flag_image_a)) {
                        String contentImageAlt = metaTag.attr("data-src");
                        // Only URLs containing an http or https scheme are loaded. Relative values
                        // are ignored in this loop.
                        if (contentImageAlt.contains("http://") || contentImageAlt.contains("https://")) {

                            Picasso.with(context).cancelRequest(holder.ivImageCenter);
                            Picasso.with(context).load(contentImageAlt).centerInside().resize(250, 250).into(holder.ivImageCenter);
                            post.getMetaData().setImageURL(contentImageAlt);
                            flag_image_a = true;
                        }


                    } else if ((metaTag.attr("property").contains("image"))
                            || (metaTag.attr("name").contains("image") && !flag_image_a)) {

                        if (contentImage.contains("http://") || contentImage.contains("https://")) {
                            Picasso.with(context).cancelRequest(holder.ivImageCenter);
                            Picasso.with(context).load(contentImage).centerInside().resize(250, 250).into(holder.ivImageCenter);
                            post.getMetaData().setImageURL(contentImage);
                            flag_image_a = true;
                        }

                    } else if (!flag_image_a) {
                        holder.ivImageCenter.setImageDrawable(null);
                        holder.ivImageCenter.setBackground(null);
                        holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);

                    }


                    // This branch does not check flag_desc_c. The last tag whose name contains
                    // "description" decides the value.
                    if (metaTag.attr("name").contains("description")) {

                        mDescription = metaTag.attr("content");

                        post.getMetaData().setDescription(mDescription);
                        flag_desc_c = true;

                    } else if (!flag_desc_c) {

                        mDescription = "";
                        post.getMetaData().setDescription(null);

                    }
                }

            }

            /*
            Setting Description OF Meta Data from description or dc.description
             */
            if (!flag_desc_c) {
                // Fallback when the loop found nothing: plain description first, then
                // dc.description.
                if (meta.size() > 0) {

                    mDescription = meta.get(0).attr("content");

                } else if (metaDc.size() > 0) {
                    Log.e("Async", "metaDc's size is " + metaDc.size());
                    mDescription = metaDc.get(0).attr("content");
                }
            }
            /*
            Setting Title FOR Meta Data
            */
            if (document.title() != null && document.title().length() > 0) {
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(document.title());
                post.getMetaData().setTitle(document.title());
            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }

            /*
            Setting Description FOR Meta Data
             */
            if (mDescription.isEmpty()) {


                holder.tvDescription.setVisibility(View.GONE);

            } else {
                post.getMetaData().setDescription(mDescription);
                holder.tvDescription.setVisibility(View.VISIBLE);
                holder.tvDescription.setText(mDescription);
            }


            // The title container is hidden only when both texts are hidden. It is never made
            // visible again here.
            if (holder.tvTitle.getVisibility() == View.GONE && holder.tvDescription.getVisibility() == View.GONE) {
                holder.linearTitle.setVisibility(View.GONE);
            }
            /*
            Trying to Get Image In Case OF No Image.
             */
            if (!flag_image_a) {
                if (meta_apple.size() > 0) {
                    Log.e("Async", "Got Apple Link Size " + meta_apple.size() + " URL => " + BASE_URL);
                    String image_url = meta_apple.get(0).attr("data-src");
                    // The raw data-src value is stored even when it is relative, before it is
                    // joined with the base URL below.
                    post.getMetaData().setImageURL(image_url);
                    // Any value containing "http" is treated as absolute.
                    if (image_url.contains("http")) {

                        Picasso.with(context).cancelRequest(holder.ivImageCenter);
                        Picasso.with(context).load(image_url).resize(250, 250).centerInside().into(holder.ivImageCenter);
                    } else {
                        String image_url_complete;
                        char lastChar = BASE_URL.charAt(BASE_URL.length() - 1);
                        if (lastChar != '/') {
                            image_url_complete = BASE_URL + "/" + image_url;
                        } else {
                            image_url_complete = BASE_URL + image_url;
                        }
                        Picasso.with(context).cancelRequest(holder.ivImageCenter);
                        Picasso.with(context).load(image_url_complete).resize(250, 250).centerInside().into(holder.ivImageCenter);
                    }


                } else if (links.size() > 0) {
                    holder.ivImageCenter.setImageDrawable(null);
                    holder.ivImageCenter.setBackground(null);
                    holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                    post.getMetaData().setImageURL(null);

                } else if (links_icon.size() > 0) {
                    holder.ivImageCenter.setImageDrawable(null);
                    holder.ivImageCenter.setBackground(null);
                    holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                    post.getMetaData().setImageURL(null);
                } else {
                    holder.ivImageCenter.setImageDrawable(null);
                    holder.ivImageCenter.setBackground(null);
                    holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                    post.getMetaData().setImageURL(null);

                }
            }
            // Tapping the image or the URL opens the post's link in whatever app handles
            // ACTION_VIEW.
            holder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(BASE_URL));
                    context.startActivity(intent);
                }
            });
            holder.tvUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(BASE_URL));
                    context.startActivity(intent);
                }
            });
            // Writes the updated metadata back so that a later bind sees the resolved title,
            // description and image.
            posts.set(position, post);
        }
    }


    /*
    Posting Like Status
     */
    private String postLikeStatusFeed(String user_id, Post post, String isLike, int position) {


        // The id stays empty when the post has none of these flags. The first matching flag picks
        // which model supplies the id.
        String id = "";
        if (post.isDF()) {
            id = post.getDfNewsFeed().getId();
        } else if (post.isHasImg()) {
            id = post.getPhotoNewsFeed().get_id();
        } else if (post.isIntroduction()) {
            id = post.getIntroduction().getId(); // intro
        } else if (post.isLink()) {
            id = post.getMetaData().getId(); //link
        } else if (post.isPoll()) {
            id = post.getPoll().get_id(); // Poll
        } else if (post.isSelfie()) {
            id = post.getSelfieNewsFeed().get_id();
        } else if (post.isVideo()) {
            id = post.getVideoNewsFeed().get_id();
        }
        String json = "";
        RequestBody formBody = null;

        formBody = new FormBody.Builder()
                .add("user_id", user_id)
                .add("feedId", id)
                .add("isLike", isLike)
                .build();


        Request request = new Request.Builder().post(formBody)
                .url(UtilityEventApp.URL_POST_LIKE_FEED)
                .build();
        try {
            // execute() is a blocking network call. On Android it must not run on the main thread,
            // where it throws NetworkOnMainThreadException.
            json = client.newCall(request).execute().body().string();
            Log.e("Response Body", json);
        } catch (IOException e) {
            // On an IOException the method returns an empty string instead of throwing.
            e.printStackTrace();
        }

        return json;
    }


    /**
     * One callback carries every feed model type. Any argument may be null depending on the kind
     * of post.
     */
    public interface PostAppendInterfaceVideo {
        void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user);
    }


    public interface UpdateVotePollRadio {
        void updateVotePollRadio(Poll polls, String optionSelected);
    }

    public interface UpdateVotePollCheckbox {
        void updateVotePollCheckbox(Poll polls, String optionSelected);
    }

    public interface DeleteFeedVideo {
        /**
         * The position is passed along so the receiver can remove the matching row.
         */
        void deleteFeedVideo(Post polls, int position);
    }

    public interface UpdateLikeCount {
        /**
         * Called to update both the combined list and the type-specific list after a like changes.
         */
        void updateBookmarkStatus(Post post);
    }

    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }

}
