package com.zenbetra.activityStream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.Post;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ActivityStreamRecyclerViewAdapterVideo extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterVideo.ViewHolder>
        implements ActivityStreamDetails.NewsFeedLikeUpdate,ActivityStreamDetails.NewsFeedCommentUpdate {
    private Activity context;

    private ArrayList<Post> posts;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountAll;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountImage;
    private ActivityStreamRecyclerViewAdapterSelfie.UpdateLikeCount updateLikeCountSelfie;
    private ActivityStreamRecyclerViewAdapterLink.UpdateLikeCount updateLikeCountLink;
    private ActivityStreamRecyclerViewAdapterIntroduce.UpdateLikeCount updateLikeCountIntro;
    private ActivityStreamRecyclerViewAdapterPolls.UpdateLikeCount updateLikeCountPoll;
    private UpdateLikeCount updateLikeCountVideo;

    /********
     * Async Class for Post Like
     ******/
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {
        private String userId;
        private Post post;
        private String isLike;
        private ImageView imageView;
        private int position;

        /**
         * Captures the post, the clicked icon and the row position so onPostExecute can update
         * that post's counters once the server replies.
         */
        public PostLikeStatusFeed(String userId, Post post, String isLike, ImageView imageView, int position) {
            this.userId = userId;
            this.post = post;
            this.isLike = isLike;
            this.imageView = imageView;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... params) {
            String result;
            try {
                // Any failure is turned into a null result, and onPostExecute then does nothing,
                // so the post's like state stays as it was.
                result = postLikeStatusFeed(userId, post, isLike, position);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                System.out.println("Something is happening === " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getInt("status") == 200) {
                            // Clicks on the icon are blocked while the reply is applied. They are
                            // only turned back on at the end when the reply has a "status" key.
                            imageView.setClickable(false);
                            if (jsonObject.has("message")) {
                                // The comparison ignores case, so "LIKE" means a like and any
                                // other message means an unlike. The count goes up or down by one
                                // to match.
                                if (jsonObject.getString("message").equalsIgnoreCase("LIKE")) {
                                    // The order of the checks decides which branch runs for a post
                                    // that matches several types. isDF comes first, and a DF post
                                    // only notifies the all-posts listener.
                                    if (post.isDF()) {
                                        post.getDfNewsFeed().setIsLikedBy("1");
                                        // Counts are stored as strings and parsed for each change.
                                        // For example, "4" becomes 4 and is stored back as "5".
                                        int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        post.getDfNewsFeed().setLikes(String.valueOf(like + 1));
                                        // Listeners are called after the post has been changed, so
                                        // they receive the updated counts.
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isSelfie()) {
                                        post.getSelfieNewsFeed().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                        post.getSelfieNewsFeed().setLikes(String.valueOf(like + 1));
                                        updateLikeCountSelfie.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isHasImg()) {
                                        post.getPhotoNewsFeed().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(like + 1));
                                        updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction()) {
                                        post.getIntroduction().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getIntroduction().getLikes());
                                        post.getIntroduction().setLikes(String.valueOf(like + 1));
                                        updateLikeCountIntro.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isLink()) {
                                        post.getMetaData().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getMetaData().getLikes());
                                        post.getMetaData().setLikes(String.valueOf(like + 1));
                                        updateLikeCountLink.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isPoll()) {
                                        post.getPoll().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getPoll().getLikes());
                                        post.getPoll().setLikes(String.valueOf(like + 1));
                                        updateLikeCountPoll.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isVideo()) {
                                        post.getVideoNewsFeed().setIsLikedBy("1");
                                        int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        post.getVideoNewsFeed().setLikes(String.valueOf(like + 1));
                                        updateLikeCountVideo.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    }
                                    // This rebinds every row, not just the given position, so all
                                    // visible rows pick up the new count.
                                    notifyDataSetChanged();
                                } else {
                                    if (post.isDF()) {
                                        post.getDfNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        // This undoes a like: "5" becomes "4". The value is not
                                        // clamped, so "0" would become "-1".
                                        post.getDfNewsFeed().setLikes(String.valueOf(like - 1));
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isHasImg()) {
                                        post.getPhotoNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(like - 1));
                                        updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction()) {
                                        post.getIntroduction().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getIntroduction().getLikes());
                                        post.getIntroduction().setLikes(String.valueOf(like - 1));
                                        updateLikeCountIntro.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isLink()) {
                                        post.getMetaData().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getMetaData().getLikes());
                                        post.getMetaData().setLikes(String.valueOf(like - 1));
                                        updateLikeCountLink.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isPoll()) {
                                        post.getPoll().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getPoll().getLikes());
                                        post.getPoll().setLikes(String.valueOf(like - 1));
                                        updateLikeCountPoll.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isVideo()) {
                                        post.getVideoNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        post.getVideoNewsFeed().setLikes(String.valueOf(like - 1));
                                        updateLikeCountVideo.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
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

    /**
     * Downloads the linked page with Jsoup and fills the link preview's title, description and
     * image. The results are also stored on the post's metadata.
     */
    public class MetaDataAsync extends AsyncTask<Void, Void, Document> {
        Context context;
        ViewHolder viewHolder;
        Post post;
        int pos;
        String BASE_URL;

        public MetaDataAsync(Context context, ViewHolder viewHolder, int selectedPosition) {
            this.context = context;
            this.viewHolder = viewHolder;
            // The post is read from the list once, here. It is written back to the same index at
            // the end, so the index must still point to this post when the task finishes.
            post = posts.get(selectedPosition);
            BASE_URL = post.getMetaData().getUrl();
            pos = selectedPosition;
        }

        @Override
        protected Document doInBackground(Void... voids) {
            Document doc = null;
            try {
                // On an IOException the document stays null, and onPostExecute leaves both the
                // view and the post unchanged.
                doc = Jsoup.connect(BASE_URL).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return doc;
        }

        @Override
        protected void onPostExecute(Document doc) {
            super.onPostExecute(doc);

            if (doc != null) {
                String description = "";
                // flag is set once a description comes from a meta tag, and flag1 once an image
                // URL has been loaded. Each one stops later tags from clearing the value it
                // guards.
                boolean flag = false, flag1 = false;

                Elements links = doc.select("link[rel=\"shortcut icon\"]");
                Elements links_icon = doc.select("link[rel=\"icon\"]");

                doc.select("[src]");
                Elements meta = doc.select("meta[name=description]");
                Elements meta_micro = doc.select("meta[name=dc.description]");
                Elements meta_og = doc.select("meta");
                Elements meta_apple = doc.select("meta[name=apple-itunes]");
                Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());

                if (meta_og.size() > 0) {
                    for (Element ele : meta_og) {
                        // Because of how the condition is grouped, a "property" match applies even
                        // after an image has been found. A "name" match only applies while no
                        // image has been found yet. So a later property tag can replace an earlier
                        // image.
                        if (ele.attr("property").contains("apple-itunes") || (ele.attr("name").contains("apple-itunes") && !flag1)) {
                            String temp1 = ele.attr("data-src");
                            // Only absolute http or https values are loaded here. Relative values
                            // fall through without setting flag1.
                            if (temp1.contains("http://") || temp1.contains("https://")) {
                                // Any earlier pending load into this view is cancelled first, so
                                // it cannot finish later and overwrite the newer image.
                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                // The image is scaled to fit inside 250x250 pixels without
                                // cropping.
                                Picasso.with(context).load(temp1).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(temp1);
                                flag1 = true;
                            }
                        } else if (ele.attr("property").contains("image") || (ele.attr("name").contains("image") && !flag1)) {
                            String temp1 = ele.attr("content");
                            if (temp1.contains("http://") || temp1.contains("https://")) {
                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context).load(temp1).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(temp1);
                                flag1 = true;
                            }
                        } else {
                            // A non-image meta tag met before any image clears the picture and the
                            // stored URL. Once flag1 is set, later tags leave the picture alone.
                            if(!flag1) {
                                viewHolder.ivImageCenter.setImageDrawable(null);
                                viewHolder.ivImageCenter.setBackground(null);
                                viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));


                                post.getMetaData().setImageURL(null);
                            }
                        }

                        if (ele.attr("name").contains("description")) {
                            description = ele.attr("content");
                            post.getMetaData().setDescription(description);
                            flag = true;
                        } else {
                            // Until a description tag has been found, every other tag resets the
                            // description. So only tags after the last reset count.
                            if (!flag) {
                                description = "";
                                post.getMetaData().setDescription(null);
                            }
                        }

                    }
                }

                // This fallback only runs if the loop found no description. It takes the first
                // plain description tag, or failing that the first dc.description tag.
                if (!flag) {
                    if (meta.size() > 0) {
                        description = meta.get(0).attr("content");
                    } else if (meta_micro.size() > 0) {
                        Log.e("Async", "metaDc's size is " + meta_micro.size());
                        description = meta_micro.get(0).attr("content");
                    }
                }

                // The page title is stored on the post only when it is non-empty. An empty title
                // just hides the view.
                if (doc.title() != null && doc.title().length() > 0) {
                    viewHolder.tvTitle.setVisibility(View.VISIBLE);
                    viewHolder.tvTitle.setText(doc.title());
                    post.getMetaData().setTitle(doc.title());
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


                // The title block is hidden only when both the title and the description are
                // hidden. Nothing here makes it visible again.
                if (viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE) {
                    viewHolder.linearTitle.setVisibility(View.GONE);
                }

                // The image fallbacks run only when no absolute image URL was loaded from the meta
                // tags.
                if (!flag1) {


                    if (meta_apple.size() > 0) {
                        Log.e("Async", "Got Apple Link Size " + meta_apple.size() + " URL => " + BASE_URL);
                        String temp = meta_apple.get(0).attr("data-src");
                        // The raw data-src value is stored even when it is relative. Only the
                        // loaded URL is joined to the page URL.
                        post.getMetaData().setImageURL(temp);
                        if (temp.contains("http")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(temp).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        } else {
                            // relative icon path: join it to the page URL
                            String url = null;
                            if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                                url = BASE_URL + '/' + temp;
                            } else {
                                url = BASE_URL + temp;
                            }
                            Picasso.with(context).load(url).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        }


                    } else if (links.size() > 0) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));



                        post.getMetaData().setImageURL(null);
                    } else if (links_icon.size() > 0) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));


                        post.getMetaData().setImageURL(null);
                    }else {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));


                        post.getMetaData().setImageURL(null);
                    }
                }

                viewHolder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(browserIntent);
                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(browserIntent);
                        }
                    }
                });

                // Same behaviour as the image click, so both the picture and the URL text open the
                // page.
                viewHolder.tvUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(browserIntent);
                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(browserIntent);
                        }
                    }
                });
                // The changed post is written back to the list at the index it was read from.
                posts.set(pos, post);
            }
        }
    }
}
