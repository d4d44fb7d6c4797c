package com.zenbetra.activityStream;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ActivityStreamRecyclerViewAdapterPolls extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterPolls.ViewHolder> implements ActivityStreamDetails.updateCommentCount, ActivityStreamDetails.NewsFeedLikeUpdate {

    public static ActivityStreamDetails.updateCommentCount updateCommentCount;
    private Activity context;
    private ArrayList<Post> posts;
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    private ArrayList<Boolean> isFirst;
    private int perviouslyRadio;
    private MetaDataAsync async;
    private boolean flagCallJsoup = true;
    private int count = 0;
    private RequestQueue queue;

    public void updatePollProgress(final HashMap<AppCompatRadioButton, NumberProgressBar> optionsControls, HashMap<String, Integer> options, int total) {
        for (HashMap.Entry<String, Integer> entry : options.entrySet()) {
            // The share is truncated to a whole percent, e.g. 2 of 3 votes gives 66. If total is 0
            // the float division gives NaN, or Infinity when the count is above 0, and the int
            // cast turns these into 0 or Integer.MAX_VALUE.
            final int value = (int) ((entry.getValue() / (float) total) * 100);
            NumberProgressBar bnp = null;
            Set<HashMap.Entry<AppCompatRadioButton, NumberProgressBar>> set1 = optionsControls.entrySet();
            Iterator<HashMap.Entry<AppCompatRadioButton, NumberProgressBar>> itr1 = set1.iterator();
            while (itr1.hasNext()) {
                HashMap.Entry<AppCompatRadioButton, NumberProgressBar> set = itr1.next();
                // Options are matched to bars by button text, ignoring case. Two options whose
                // labels differ only in case share the first bar found.
                if (set.getKey().getText().toString().equalsIgnoreCase(entry.getKey())) {
                    bnp = set.getValue();
                    break;
                }
            }
            if (bnp != null) {
                final NumberProgressBar progressBar = bnp;
                // The bar is reset so each update animates from 0. After a 1 s delay it steps 1
                // every 70 ms on the UI thread, so 66% takes about 4.6 s. The timer stops only
                // when the progress equals the target exactly; a target the bar can never reach,
                // such as above its maximum, keeps the timer running.
                bnp.setProgress(0);
                final Timer timer1 = new Timer();
                timer1.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar.getProgress() != value)
                                    progressBar.incrementProgressBy(1);
                                else
                                    timer1.cancel();
                            }
                        });
                    }
                }, 1000, 70);
            }
        }


    }

    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void updateCount(String commentCount) {
    }

    @Override
    public void updateNewsFeedLike(Post postDeta, int position) {
        if (postDeta.isDF()) {
            posts.get(position).getDfNewsFeed().setIsLikedBy(postDeta.getDfNewsFeed().getIsLikedBy());
        }
        notifyDataSetChanged();
    }

    public void callThroughVolley(final ViewHolder viewHolder, final int pos) {
        Post post = posts.get(pos);
        final String url = post.getMetaData().getUrl();

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Document d = Jsoup.parse(response);
                getMetaDataFromDocument(viewHolder, pos, d);
                // Marked done only after the document has been applied, so the preview fields are
                // set on the post before the flag clears.
                isFirst.set(pos, false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The row is marked done before any retry, so a rebind of this position will not
                // start another fetch while the retry is running.
                isFirst.set(pos, false);
                boolean flag = false;
                if (error != null) {
                    // On failure, try a Jsoup fetch first, then retry the request once over https
                    if (error.getMessage() != null) {
                        if (error.getMessage().toLowerCase().contains("server error")) {
                            // flagCallJsoup is adapter-wide. The first failure of any row starts a
                            // Jsoup fetch and the next failure of any row takes the https branch,
                            // so two rows failing together split these steps between them.
                            if (flagCallJsoup) {
                                async = new MetaDataAsync(context, viewHolder, pos);
                                async.execute();
                                flagCallJsoup = false;
                            } else {
                                // count is shared by every row, not kept per post. It is set to 1
                                // only around the recursive call and reset to 0 right after, so
                                // the https retry is limited only while that call is being queued.
                                if (count == 0) {
                                    count = 1;
                                    flagCallJsoup = true;
                                    String BASE_URL = url.replace("http://", "https://");
                                    posts.get(pos).getMetaData().setUrl(BASE_URL);
                                    callThroughVolley(viewHolder, pos);
                                }
                                count = 0;
                            }
                            flag = true;
                        } else if (error.getMessage().toLowerCase().contains("no address associated with hostname")) {
                            flag = true;
                        }
                    }
                    error.printStackTrace();
                    if (!flag) {
                        if (flagCallJsoup) {
                            async = new MetaDataAsync(context, viewHolder, pos);
                            async.execute();
                            flagCallJsoup = false;
                        } else {
                            if (count == 0) {
                                count = 1;
                                flagCallJsoup = true;
                                String BASE_URL = url.replace("http://", "https://");
                                posts.get(pos).getMetaData().setUrl(BASE_URL);
                                callThroughVolley(viewHolder, pos);
                            }
                            count = 0;
                        }
                    }
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return super.getBody();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The parent result is discarded. The body is always decoded as UTF-8 whatever
                // charset the headers give, and the cache entry still comes from the response
                // headers.
                super.parseNetworkResponse(response);
                Log.e("Volley", "Status Code -> " + response.statusCode);
                for (Map.Entry<String, String> stringEntry : response.headers.entrySet()) {
                    Log.e("Volley", "Header : KEY -> " + stringEntry.getKey() + " VALUE -> " + stringEntry.getValue());
                }
                // If UTF-8 decoding throws, an empty string is passed on as a success; Jsoup then
                // parses an empty document with no title or meta tags.
                String strUTF8 = "";
                try {
                    strUTF8 = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return Response.success(strUTF8, HttpHeaderParser.parseCacheHeaders(response));
            }
        };

        String s = url.substring(url.indexOf("."), url.lastIndexOf("."));
        stringRequest.setTag(s);
        queue.cancelAll(s);
        queue.add(stringRequest);
        // start() is called on every request; the shown code does not show whether the queue was
        // already running.
        queue.start();
        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

    }

    /**
     * Fills the link preview of row pos from a parsed page and stores the image URL, description
     * and title on the post. A null document leaves both the row and the post unchanged.
     */
    public void getMetaDataFromDocument(ViewHolder viewHolder, int pos, Document document) {
        if (document != null) {
            boolean flagImage = false;
            boolean flagDesc = false;
            Post post = posts.get(pos);
            String BASE_URL = post.getMetaData().getUrl();
            Elements links = null;
            Elements links_icon = null;
            Elements meta_og = null;
            Elements metaApple = null;
            Elements meta = null;
            Elements metaDc = null;
            links = document.select("link[rel=\"shortcut icon\"]");
            links_icon = document.select("link[rel=\"icon\"]");
            document.select("[src]");
            meta = document.select("meta[name=description]");
            metaDc = document.select("meta[name=dc.description]");
            metaApple = document.select("meta[name=apple-itunes]");
            meta_og = document.select("meta");
            Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());
            String description = "";
            if (meta_og.size() > 0) {
                for (Element e : meta_og) {
                    // Every meta tag is scanned. The "property" checks ignore flagImage, so a
                    // later og image tag replaces an earlier one; the "name" checks only apply
                    // until an image is found.
                    if (e.attr("property").contains("apple-itunes") || (e.attr("name").contains("apple-itunes") && !flagImage)) {
                        String src = e.attr("data-src");
                        if (src.contains("http://") || (src.contains("https://"))) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src);
                            flagImage = true;
                        }

                    } else if (e.attr("property").contains("image") || (e.attr("name").contains("image") && !flagImage)) {
                        String src = e.attr("content");
                        if (src.contains("http://") || (src.contains("https://"))) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src);
                            flagImage = true;
                        }
                    } else if (!flagImage) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    }

                    // The last meta tag whose name contains "description" wins. Tags before the
                    // first match clear the stored description.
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
            // The fallback uses only the first description tag, then the first dc.description tag.
            // It never runs if the loop found one.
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
            // The title block is hidden only when both parts are hidden. Nothing here makes it
            // visible again for a recycled holder.
            if ((viewHolder.tvTitle.getVisibility() == View.GONE) && (viewHolder.tvDescription.getVisibility() == View.GONE)) {
                viewHolder.linearTitle.setVisibility(View.GONE);
            }
            if (!flagImage) {
                if (metaApple != null && metaApple.size() > 0) {
                    Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);
                    String url = metaApple.get(0).attr("data-src");
                    post.getMetaData().setImageURL(url);
                    if (url.contains("http")) {
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context).load(url).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                    } else {
                        String href;
                        if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                            href = BASE_URL + "/" + url;
                        } else {
                            href = BASE_URL + url;
                        }
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context).load(href).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);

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
                } else {
                    viewHolder.ivImageCenter.setImageDrawable(null);
                    viewHolder.ivImageCenter.setBackground(null);
                    viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                    post.getMetaData().setImageURL(null);
                }
            }
            // Both the image and the URL text open the page URL as it was at parse time, which may
            // be the rewritten https form.
            viewHolder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(BASE_URL));
                    context.startActivity(i);

                }
            });
            viewHolder.tvUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(BASE_URL));
                    context.startActivity(i);
                }
            });
            posts.set(pos, post);
        }
    }

    /**
     * Runs a blocking OkHttp call, so it must not run on the main thread. The feed id is taken
     * from the first matching post type in the order DF, image, introduction, link, poll; a post
     * of none of these types sends an empty feedId. On IOException it returns an empty string.
     */
    private String postLikeStatusFeed(String userId, Post post, String isLike, int position) {
        String feedId = "", responseBody = "";
        if (post.isDF()) {
            feedId = post.getDfNewsFeed().getId();
        } else if (post.isHasImg()) {
            feedId = post.getPhotoNewsFeed().get_id();
        } else if (post.isIntroduction()) {
            feedId = post.getIntroduction().getId();
        } else if (post.isLink()) {
            feedId = post.getMetaData().getId();
        } else if (post.isPoll()) {
            feedId = post.getPoll().get_id();
        }

        RequestBody body = new FormBody.Builder()
                .add("user_id", userId)
                .add("feedId", feedId)
                .add("isLike", isLike)
                .build();

        Request request = new Request.Builder()
                .post(body)
                .url(UtilityEventApp.URL_POST_LIKE_FEED).build();

        try {
            responseBody = client.newCall(request).execute().body().string();
            Log.e("Response Body", responseBody);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Only position == tag leaves the button checked; any other call unchecks it. perviouslyRadio
     * is overwritten either way.
     */
    private void onRadioPollSelect(AppCompatRadioButton appCompatRadioButton, Poll poll, int position, boolean booleanSelect, int tag) {
        perviouslyRadio = position;
        appCompatRadioButton.setChecked(false);
        System.out.println("previous == " + perviouslyRadio);
        if (position == tag)
            appCompatRadioButton.setChecked(true);
    }

    /**
     * responseType, userId and voted are not used. The user and event ids always come from saved
     * preferences, not from the arguments.
     */
    private String postVotePollCheckbox(String responseType, String userId, String feedId, String optionId, String voted) {
        String responseBody = "";

        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .add("feedId", feedId)
                .add("optionId", optionId)
                .build();

        Request request = new Request.Builder().url(UtilityEventApp.URL_TO_VOTE_POLL).post(body).build();
        try {
            okhttp3.Response response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    private String postVotePollCheckboxOther(String responseType, String userId, String feedId, String optionId, String voted, String valueOther) {
        String responseBody = "";

        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .add("feedId", feedId)
                .add("optionId", optionId)
                .add("value", valueOther)
                .build();

        Request request = new Request.Builder().url(UtilityEventApp.URL_TO_VOTE_POLL).post(body).build();
        try {
            okhttp3.Response response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Unchecks every button up to the answer count first, so the array must be at least that long;
     * null entries are skipped. The vote runs in the background and is sent only with a
     * connection.
     */
    private void radioButtonSelection(final Poll poll, int currentIndex, boolean isChecked, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar bnp, String valueOther) {
        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
            if (appCompatRadioButton[i] != null)
                appCompatRadioButton[i].setChecked(false);
        }
        if (isChecked) {
            perviouslyRadio = currentIndex;
            if (InternetReachability.hasConnection(context)) {
                // The chosen option id is looked up by the index just stored, so currentIndex must
                // be a valid answer index.
                new PostVotePollRadioAsync(poll, "RADIO", poll.get_id(), "YES", "", poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, appCompatRadioButton, bnp).execute();

            } else {
                InternetReachability.showConnectionErrorMessage(context);

            }
        }

    }

    /**
     * Blocking call. Only feedId and currentOptionId are used from the arguments; previousOptionId
     * is not sent, so the server gets just the new choice.
     */
    private String postVotePollRadio(String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted) {
        String responseBody = "";
        System.out.println("Current options -- - - - " + currentOptionId);
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("feedId", feedId)
                .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .add("optionId", currentOptionId)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_TO_VOTE_POLL)
                .post(body)
                .build();
        try {
            okhttp3.Response response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;

    }

    /**
     * Like postVotePollRadio, but it adds the free text value and posts to the separate "other"
     * endpoint.
     */
    private String postVotePollRadioOther(String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted, String otherValue) {
        String responseBody = "";
        System.out.println("Current options -- - - - " + currentOptionId);
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("feedId", feedId)
                .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .add("optionId", currentOptionId)
                .add("value", otherValue)
                .build();
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_TO_VOTE_POLL_OTHER)
                .post(body)
                .build();
        try {
            okhttp3.Response response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }
}
