/*
 * Binds a feed of posts into one card layout inside a RecyclerView. The post types are link
 * previews, polls, DF posts, introductions and image posts, and onBindViewHolder shows or hides
 * the card's sections for each type and fills their text. Taps on like, vote and comment views
 * start AsyncTasks that post forms over OkHttp. When the JSON reply arrives, they change the
 * shared Post objects, notify tab-level listeners and call notifyDataSetChanged, so every card
 * rebinds from the updated model. A link post's page can be fetched with Volley, or straight
 * through Jsoup, and its meta tags fill the card and are written back into the post's metadata.
 * The adapter publishes itself through static fields and reads the tab listeners from static
 * fields of two fragments, so those listeners must be set before it is constructed.
 */
package com.zenbetra.activityStream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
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
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The adapter acts as its own listener for the three details-screen callbacks. The constructor
 * stores this instance in the static fields below, so the details screen always reaches the most
 * recently constructed adapter, not necessarily the one on screen.
 */
public class ActivityStreamRecyclerViewAdapterDF extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterDF.ViewHolder>
        implements ActivityStreamDetails.updateCommentCount, ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {
    public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";
    public static ActivityStreamDetails.updateCommentCount updateCommentCount;
    /**
     * ITEM and LOADING are the two values getItemViewType returns. isLoadingAdded is static, so
     * setting it anywhere marks the last row of every instance as LOADING.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    public static boolean isLoadingAdded = false;

    /**
     * This is an adapter-wide switch used in the Volley error handler. While it is true, the next
     * failure falls back to a direct Jsoup fetch. While it is false, the next failure retries once
     * with https. It is shared by all posts, so failures from different cards advance the same
     * sequence.
     */
    private boolean flagCallJsoup = true;

    private boolean isRunning = false;
    /**
     * This guards the https retry in callThroughVolley. It is set to 1 before the recursive call
     * and reset to 0 right after. The recursive call only queues a request, so count is back at 0
     * long before that request's reply arrives.
     */
    private int count = 0;
    /**
     * Holds the index of the last radio option chosen. radioButtonSelection writes it and then
     * uses it as an index into both the button array and the poll's answer list, so it must stay
     * within both.
     */
    private int perviouslyRadio;
    private int lastPosition = -1;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the first visible row at construction time, read once from the layout manager. Because
     * it is static, each new adapter overwrites it for all instances.
     */
    private static int firstVisibleInListview;
    private ArrayList<Post> posts;
    private Activity context;
    public static ActivityStreamDetails.NewsFeedLikeUpdate newsFeedLikeUpdate;
    public static ActivityStreamDetails.NewsFeedCommentUpdate newsFeedCommentUpdate;
    private int MAX_OPTIONS = 5;

    /**
     * Holds the normalised URL of the link post bound most recently. There is only one field for
     * the whole adapter, so each link bind overwrites the value left by the previous one.
     */
    private String urlToView = "";

    /**
     * Reached-bar colours for poll options, indexed by the option counter cnt. The first five
     * entries differ and the rest repeat the primary colour, so the array has entries for 18
     * options.
     */
    private int poll_Colors[] = {
            R.color.colorPrimary,
            android.R.color.holo_orange_light,
            android.R.color.holo_green_light,
            android.R.color.holo_red_light,
            android.R.color.holo_blue_light,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary
    };

    /**
     * OkHttp client shared by the like and vote requests. Those requests call execute(), which
     * blocks, so they are made from AsyncTask doInBackground methods and never from the UI thread.
     */
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    private String urlToLikeFeed = "http://feeds.example/api/likes/create";
    private String urlServerToCateVotePoll = "http://feeds.example/api/polls/vote";
    /**
     * Sum of the vote counts of the poll being bound. It is reset to 0 at the start of each poll
     * bind and divides each option's count to get its percentage.
     */
    private int totalSizeForRatio = 0;
    /**
     * Per-position flags that the Volley callbacks set to false. The list starts empty, and both
     * callbacks check its size before setting, so a position outside the list is simply skipped.
     */
    private ArrayList<Boolean> isFirst;
    /**
     * Holds the latest Jsoup fallback task. Each fallback replaces the reference, and the earlier
     * task keeps running on its own.
     */
    private MetaDataAsync async;
    private UpdateVotePollCheckbox updateVotePollCheckbox, updateVotePollCheckboxAll;
    private UpdateVotePollRadio updateVotePollRadio;

    /**
     * Listeners notified after a like succeeds. updateLikeCountDF and updateLikeCountAllDF are
     * called without a null check, so the tab fragments must provide them. The poll, image, link
     * and intro listeners are called only when non-null.
     */
    private UpdateLikeCount updateLikeCountPoll, updateLikeCountDF, updateLikeCountAllDF;

    private UpdateLikeCount updateLikeCountImage;

    private UpdateLikeCount updateLikeCountLink;
    private UpdateLikeCount updateLikeCountIntro;

    private DeletePostInterfaceDF deletePostInterfaceDF;
    private DeletePostInterfaceDF deletePostInterfaceDFAll;

    /**
     * Wires the adapter into shared state. It registers itself in the three static callback fields
     * and copies the DF and All tab listeners and delete callbacks from those fragments' static
     * fields, which must be set beforehand. It also builds the image loader and a Volley queue.
     */
    public ActivityStreamRecyclerViewAdapterDF(Activity context, ArrayList<Post> posts, LinearLayoutManager layoutManager) {
        this.context = context;
        this.posts = posts;
        this.layoutManager = layoutManager;
        client = new OkHttpClient();
        client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
        newsFeedLikeUpdate = this;
        updateCommentCount = this;
        newsFeedCommentUpdate = this;
        updateLikeCountDF = TabFragmentDF.updateLikeCountDF;
        updateLikeCountAllDF = TabFragmentAll.updateLikeCountDF;
        deletePostInterfaceDF = TabFragmentDF.deletePostInterfaceDF;
        deletePostInterfaceDFAll = TabFragmentAll.deletePostInterfaceDF;
        generalHelper = new GeneralHelper(context);
        firstVisibleInListview = layoutManager.findFirstVisibleItemPosition();
        imageLoader = new ImageLoader(context);
        System.out.println("Initial View -> " + firstVisibleInListview);
        // The Volley queue runs over a HurlStack that uses the app's own SSL socket factory, so
        // link-page fetches use that socket configuration rather than the platform default.
        queue = Volley.newRequestQueue(context, new HurlStack(null, ClientSSLSocketFactory.getSocketFactory(context)));
        isFirst = new ArrayList<>();
    }

    private ImageLoader imageLoader;
    /**
     * Millisecond units for getTimeAgo. int is wide enough because DAY_MILLIS is 86,400,000, and
     * the month arithmetic widens to long through 30L.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * Turns a creation timestamp into a short age label. Values below 10^12 are taken as seconds
     * and scaled to milliseconds, so 1,500,000,000 becomes 1,500,000,000,000. Each band picks a
     * unit: 30 s gives "just now", 45 minutes gives "45 m" (with a space), 3 hours gives "3h", 36
     * hours gives "1d" and 10 days gives "10d". From 30 days plus 30 s onward, the age is divided
     * into 30-day months, so 65 days gives "2mo".
     */
    private String getTimeAgo(long time) {
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // A future time or a non-positive time returns null, and every caller passes the result
        // straight to TextView.setText.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "1m";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " m";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "1h";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + "h";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "1d";
        } else if (diff < 30L * 24 * HOUR_MILLIS + 30000) {
            return diff / DAY_MILLIS + "d";
        } else if (diff / (30L * DAY_MILLIS) == 1) {
            return diff / (30L * DAY_MILLIS) + "mo";
        } else {
            return diff / (30L * DAY_MILLIS) + "mo";
        }
    }

    /**
     * Inflates the same card layout for both view types, so a LOADING row is a full card too.
     * onBindViewHolder alone decides what each card shows.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_stream_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * These two overrides only call the base class and add no behaviour of their own.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Returns LOADING only for the last row, and only while the static isLoadingAdded is true;
     * every other row is ITEM. For example, with 10 posts and the flag set, position 9 is LOADING.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == posts.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Resets the centre image, then sets the card margins from the row position. It then takes the
     * first matching branch among isLink, isPoll, isDF, isIntroduction and isHasImg to show
     * sections and fill text, and finally attaches the click listeners every type shares. Holders
     * are recycled, so any section a branch does not touch keeps the state left by the previous
     * post bound to this holder.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Uses the holder's current adapter position instead of the position argument. This value
        // indexes posts directly, so it must be a valid index when binding happens.
        holder.position = holder.getAdapterPosition();
        int adapterPosition = holder.getAdapterPosition();
        // Clears any image or background an earlier link card left in the centre image, including
        // the grey placeholder set by the metadata parsers, before the new post is drawn.
        holder.ivImageCenter.setImageDrawable(null);
        holder.ivImageCenter.setBackground(null);
        holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        final Post post = posts.get(adapterPosition);

        // The first card gets a 10 dp top margin and shows the write-post box above it. Every
        // other card gets 5 dp and hides the box, which resets holders recycled from the top row.
        if (adapterPosition == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
            layoutParams.topMargin = dpToPx(10);
            holder.cardView.setLayoutParams(layoutParams);
            holder.linearWritePost.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
            layoutParams.topMargin = dpToPx(5);
            holder.cardView.setLayoutParams(layoutParams);
            holder.linearWritePost.setVisibility(View.GONE);
        }
        // Only the last card gets a 10 dp bottom margin. The others are explicitly reset to 0,
        // because a recycled holder may previously have been the last card.
        if (adapterPosition == posts.size() - 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
            layoutParams.bottomMargin = dpToPx(10);
            holder.cardView.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
            layoutParams.bottomMargin = dpToPx(0);
            holder.cardView.setLayoutParams(layoutParams);
        }
        // A link post whose metadata is null skips this whole block. Its card keeps whatever
        // sections the holder showed before; only the shared listeners further down are
        // reattached.
        if (post.isLink()) {

            if (post.getMetaData() != null) {
                // Replacing both poll maps with empty ones lets a holder that last showed a poll
                // drop its references to those option views and bars.
                holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
                holder.linearTitle.setVisibility(View.VISIBLE);
                holder.linearLinkImg.setVisibility(View.VISIBLE);
                holder.linearCaption.setVisibility(View.VISIBLE);
                holder.tvCaption.setVisibility(View.VISIBLE);
                holder.relLikeComment.setVisibility(View.VISIBLE);
                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                holder.tvComment.setVisibility(View.VISIBLE);
                holder.linearImg.setVisibility(View.GONE);
                holder.linearImg.setVisibility(View.GONE);
                holder.linearBorderIntro.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.GONE);
                holder.tvLookingFor.setVisibility(View.GONE);
                holder.linearPoll.setVisibility(View.GONE);
                holder.tvLinkIntroduction.setVisibility(View.GONE);
                holder.linearIntroduction.setVisibility(View.GONE);
                // The like state arrives as a string. "1" tints the heart red, and any other value
                // clears the tint, so a recycled heart never keeps the previous post's colour.
                if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                } else {
                    holder.ivLike.setColorFilter(null);
                }
                // An empty count string leaves the previous text in place. A count of 0 or 1 uses
                // the singular, so the text is "0 like", "1 like" or "2 likes". Integer.valueOf
                // throws on a non-numeric string, and nothing here catches it.
                if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                    int likes = Integer.valueOf(post.getMetaData().getLikes());
                    if (likes <= 1) {
                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " like");
                    } else {
                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " likes");
                    }
                }
                if (!post.getMetaData().getCommentCount().equalsIgnoreCase("")) {
                    int comments = Integer.valueOf(post.getMetaData().getCommentCount());
                    if (comments <= 1) {
                        holder.tvComment.setText(post.getMetaData().getCommentCount() + " comment");
                    } else {
                        holder.tvComment.setText(post.getMetaData().getCommentCount() + " comments");
                    }
                }
                // createAt holds a numeric timestamp string in seconds or milliseconds.
                // Long.parseLong throws on anything non-numeric, and an empty string leaves the
                // old time text.
                if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")) {
                    holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                }
                // A post whose user has a non-empty name shows the profile picture, name and
                // designation. Otherwise the sponsor image replaces the picture, and the name and
                // designation become INVISIBLE, so they keep their space in the layout.
                if (post.getUser() != null && post.getUser().getName() != null && post.getUser().getName().length() > 0) {
                    holder.ivProfileImage.setVisibility(View.VISIBLE);
                    holder.ivSponsorImage.setVisibility(View.GONE);
                    holder.tvName.setVisibility(View.VISIBLE);
                    holder.tvDesignation.setVisibility(View.VISIBLE);
                    holder.tvName.setText(post.getUser().getName());
                    holder.tvDesignation.setText(post.getUser().getDesignation());
                    // The profile URL is a shared prefix plus the user's picture path. The loader
                    // shows the default profile drawable when it has no image to draw.
                    String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                    imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
                } else {
                    holder.ivProfileImage.setVisibility(View.GONE);
                    holder.ivSponsorImage.setVisibility(View.VISIBLE);
                    holder.tvName.setVisibility(View.INVISIBLE);
                    holder.tvDesignation.setVisibility(View.INVISIBLE);
                }
                // With no caption info, the caption row, the caption text and the link border are
                // all hidden together. With info, only the border is switched on, because the
                // caption row was made visible above.
                if (!post.getMetaData().getInfo().equalsIgnoreCase("")) {
                    holder.tvCaption.setText(post.getMetaData().getInfo());
                    holder.linearBordorLink.setVisibility(View.VISIBLE);
                } else {
                    holder.linearBordorLink.setVisibility(View.GONE);
                    holder.linearCaption.setVisibility(View.GONE);
                    holder.tvCaption.setVisibility(View.GONE);
                }
                if (!post.getMetaData().getTitle().equalsIgnoreCase("")) {
                    holder.tvTitle.setText(post.getMetaData().getTitle());
                    holder.tvTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTitle.setText("");
                    holder.tvTitle.setVisibility(View.GONE);
                }
                if (!post.getMetaData().getDescription().equalsIgnoreCase("")) {
                    holder.tvDescription.setText(post.getMetaData().getDescription());
                    holder.tvDescription.setVisibility(View.VISIBLE);
                } else {
                    holder.tvDescription.setText("");
                    holder.tvDescription.setVisibility(View.GONE);
                }
                // An empty image URL hides both the background frame and the centre image.
                // Otherwise the loader draws the URL into the centre image, with the shadow
                // drawable as its fallback.
                String imageUrl = post.getMetaData().getImageURL();
                System.out.println("Meta URl - " + imageUrl);
                if (!post.getMetaData().getImageURL().equalsIgnoreCase("")) {
                    holder.ivLinkImageBkg.setVisibility(View.VISIBLE);
                    holder.ivImageCenter.setVisibility(View.VISIBLE);
                    imageLoader.DisplayImage(post.getMetaData().getImageURL(), holder.ivImageCenter, false, new ProgressBar(context), false, R.drawable.shadow);
                } else {
                    holder.ivLinkImageBkg.setVisibility(View.GONE);
                    holder.ivImageCenter.setVisibility(View.GONE);
                }
                if (!post.getMetaData().getUrl().equalsIgnoreCase("")) {
                    holder.tvUrl.setText(post.getMetaData().getUrl().toString());

                    if ((post.getMetaData().getUrl().toString().contains("://"))) {
                        urlToView = post.getMetaData().getUrl().toString();
                    } else {
                        urlToView = "http://" + post.getMetaData().getUrl().toString();

                    }
                    System.out.println("Somthing happening in URI meta == " + Uri.parse(post.getMetaData().getUrl().toString()));
                    holder.tvUrl.setVisibility(View.VISIBLE);

                } else {
                    holder.tvUrl.setVisibility(View.GONE);
                }

                holder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((post.getMetaData().getUrl().toString().contains("://"))) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(i);
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(i);
                        }
                    }
                });

                holder.tvUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((post.getMetaData().getUrl().toString().contains("://"))) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(i);
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(i);
                        }
                    }
                });

                // The title row and the profile row both open the details screen and pass the post
                // and its adapter position. postionLikeClick records that position.
                final int finalPosition2 = adapterPosition;
                holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postionLikeClick = finalPosition2;
                        Intent i = new Intent(context, ActivityStreamDetails.class);
                        i.putExtra("position", finalPosition2);
                        i.putExtra("post", post);
                        context.startActivity(i);
                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                });

                holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postionLikeClick = finalPosition2;
                        Intent i = new Intent(context, ActivityStreamDetails.class);
                        i.putExtra("position", finalPosition2);
                        i.putExtra("post", post);
                        context.startActivity(i);
                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                });
            }
        } else if (post.isPoll()) {

            // Poll posts read their age from getLocalCreatedAt, unlike the other types. An empty
            // string leaves the previous time text in place.
            if (!post.getPoll().getLocalCreatedAt().equalsIgnoreCase("")) {
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPoll().getLocalCreatedAt())));
            }

            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();

            holder.progressBar.setVisibility(View.GONE);

            // Hides every section that belongs to other post types and shows the poll block and
            // the like/comment row.
            holder.tvLookingFor.setVisibility(View.GONE);
            holder.linearLinkImg.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvDescription.setVisibility(View.GONE);
            holder.linearIntroduction.setVisibility(View.GONE);
            holder.ivSponsorImage.setVisibility(View.GONE);
            holder.linearTitle.setVisibility(View.GONE);
            holder.tvLinkIntroduction.setVisibility(View.GONE);
            holder.ivImage.setVisibility(View.GONE);
            holder.linearBordorLink.setVisibility(View.GONE);
            holder.linearImg.setVisibility(View.GONE);
            holder.linearBorderIntro.setVisibility(View.GONE);
            holder.relLikeComment.setVisibility(View.VISIBLE);
            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.linearCaption.setVisibility(View.GONE);
            holder.tvCaption.setVisibility(View.GONE);
            holder.ivProfileImage.setVisibility(View.VISIBLE);
            holder.linearPoll.setVisibility(View.VISIBLE);

            if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
            } else {
                holder.ivLike.setColorFilter(null);
            }
            if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                int likes = Integer.valueOf(post.getPoll().getLikes());
                if (likes <= 1) {
                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " like");
                } else {
                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " likes");
                }
            }
            if (!post.getPoll().getCommentCount().equalsIgnoreCase("")) {
                int comments = Integer.valueOf(post.getPoll().getCommentCount());
                if (comments <= 1) {
                    holder.tvComment.setText(post.getPoll().getCommentCount() + " comment");
                } else {
                    holder.tvComment.setText(post.getPoll().getCommentCount() + " comments");
                }
            }
            // Unlike the link branch, the poll branch reads post.getUser() without a null check,
            // so every poll post needs a user object.
            String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
            holder.tvPollQuestion.setText(post.getPoll().getPollQuestion());

            holder.linearBordorLink.setVisibility(View.GONE);
            // Setting Poll Logic //
            int cnt = 0;
            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();

            System.out.println("Size of hash map == " + holder.pollOptionsRadioButtonAndProgressBars.size());
            // The option views are rebuilt on every bind. The maps are emptied and all children
            // are removed from the option container, so no option from a recycled holder's earlier
            // poll stays on screen.
            holder.pollOptionsRadioButtonAndProgressBars.clear();
            holder.pollOptionsRadioButtonAndProgressBarsCheck.clear();
            holder.linearPollOptions.removeAllViews();

            // One free-text field is created per bind. It is attached only under the last option
            // of a CHECK poll, and it is visible only when the poll's isOtherOption is "true".
            final EditText editTextOther = new EditText(context);
            if (post.getPoll().getIsOtherOption().equalsIgnoreCase("true")) {
                editTextOther.setVisibility(View.VISIBLE);
            } else {
                editTextOther.setVisibility(View.GONE);
            }
            editTextOther.setFocusableInTouchMode(true);

            // The array is sized to the option count and shared by every radio listener of this
            // poll, so radioButtonSelection can uncheck the siblings. It stays all null for a
            // CHECK poll.
            final AppCompatRadioButton radioButton[] = new AppCompatRadioButton[post.getPoll().getPollAnsArray().size()];

            // A first pass sums all counts so each option's share can be computed. For example,
            // counts 3 and 1 give a total of 4. A non-numeric count throws NumberFormatException.
            totalSizeForRatio = 0;
            for (int c = 0; c < post.getPoll().getPollAnsArray().size(); c++) {
                int currntCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(c).getCount());
                totalSizeForRatio += currntCount;
            }

            System.out.println("totalSizeForRatio  === " + totalSizeForRatio);
            for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                isRunning = false;
                int currentCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(i).getCount());
                final int totalSize = totalSizeForRatio;
                // find percentage for poll bar logic
                int value = (int) ((currentCount / (float) totalSize) * 100);
                float cal = (float) currentCount / totalSize;
                int percent = (int) cal * 100;
                Log.e("ASYNC", "p = " + currentCount + " value = " + value + " Total : " + totalSize + " percent = " + percent);

                // For check box
                if (post.getPoll().getResponseType().equalsIgnoreCase("CHECK")) {
                    final AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
                    appCompatCheckBox.setText(post.getPoll().getPollAnsArray().get(i).getOption());
                    appCompatCheckBox.setTextColor(context.getResources().getColor(R.color.grey3));
                    appCompatCheckBox.setId(cnt);
                    appCompatCheckBox.setTextSize(12f);
                    appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_selected));
                    appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);

                    final TextView textView = new TextView(context);
                    textView.setText("0%");
                    textView.setTextSize(12);
                    textView.setTextColor(context.getResources().getColor(R.color.grey3));
                    textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                    // The saved vote is restored before the change listener is attached below, so
                    // restoring it does not send a new vote request.
                    if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                        appCompatCheckBox.setChecked(true);
                    }

                    // The bar starts at 0 and the timer animates it up to value. The bar's
                    // listener copies each step into the percentage label, so the label counts up
                    // together with the bar.
                    final NumberProgressBar bnp = new NumberProgressBar(context);
                    bnp.setMax(100);
                    bnp.setProgress(0);
                    bnp.setUnreachedBarHeight(dpToPx(2));
                    bnp.setReachedBarHeight(dpToPx(2));
                    bnp.setPadding(dpToPx(25), 0, 0, 0);

                    bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt]));
                    bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                    bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);

                    bnp.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    bnp.setVisibility(View.VISIBLE);
                    bnp.setOnProgressBarListener(new OnProgressBarListener() {
                        @Override
                        public void onProgressChange(int current, int max) {
                            textView.setText(current + "%");
                        }
                    });

                    // A Timer thread ticks every 50 ms after a 500 ms delay. Views may only be
                    // touched on the UI thread, so each tick posts its work through runOnUiThread.
                    // It adds 1 per tick until progress equals value, then cancels itself; 75%
                    // takes 75 ticks, about 3.75 s after the delay. Each bind starts new timers,
                    // and a timer keeps driving its own bar even after the holder is rebound.
                    final Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bnp.getProgress() != value) {
                                        bnp.incrementProgressBy(1);
                                    } else {
                                        timer.cancel();
                                    }
                                }
                            });
                        }
                    };
                    timer.schedule(timerTask, 500, 50);

                    // Links each check box to its bar. The map is keyed by the view object itself,
                    // and it is replaced on every bind.
                    holder.pollOptionsRadioButtonAndProgressBarsCheck.put(appCompatCheckBox, bnp);
                    // Each option row is a vertical stack: a frame holding the check box with its
                    // right-aligned percentage label on top, then the bar underneath.
                    LinearLayout linearLayoutMain = new LinearLayout(context);
                    linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                    linearLayoutMain.setPadding(0, 5, 0, 0);

                    FrameLayout frameLayout = new FrameLayout(context);
                    frameLayout.setVisibility(View.VISIBLE);
                    frameLayout.addView(appCompatCheckBox);
                    frameLayout.addView(textView);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 5, 5, 5);
                    frameLayout.setLayoutParams(params);

                    holder.pollOptionCheck.add(appCompatCheckBox);
                    final int finalI1 = i;
                    // Checking sends vote "YES" for this option's id, and unchecking sends "NO".
                    // The index finalI1 lets PostVotePollCheckBox adjust the same answer's count
                    // when the reply arrives. Offline, an error message appears and the box keeps
                    // its new state.
                    appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                if (InternetReachability.hasConnection(context)) {
                                    new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"), post.getPoll().get_id(),
                                            post.getPoll().getPollAnsArray().get(finalI1).get_id(), "YES", post.getPoll(), finalI1).execute();
                                } else {
                                    InternetReachability.showConnectionErrorMessage(context);
                                }
                            } else {
                                if (InternetReachability.hasConnection(context)) {
                                    new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"), post.getPoll().get_id(),
                                            post.getPoll().getPollAnsArray().get(finalI1).get_id(), "NO", post.getPoll(), finalI1).execute();
                                } else {
                                    InternetReachability.showConnectionErrorMessage(context);
                                }
                            }
                        }
                    });

                    linearLayoutMain.addView(frameLayout);
                    linearLayoutMain.addView(bnp);
                    // The free-text field goes only under the last option, so it appears once per
                    // CHECK poll.
                    if (i == post.getPoll().getPollAnsArray().size() - 1) {
                        linearLayoutMain.addView(editTextOther);
                    }
                    holder.linearPollOptions.addView(linearLayoutMain);
                    // cnt advances once per option. It indexes poll_Colors and serves as the ID
                    // for the next option.
                    cnt = cnt + 1;
                } else {
                    // For Radio Button

                    radioButton[i] = new AppCompatRadioButton(context);
                    radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                    radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                    // The radio button's ID equals its index in radioButton and in the answer
                    // list. The change listener passes getId() to radioButtonSelection, which uses
                    // it as that index.
                    radioButton[i].setId(cnt);
                    radioButton[i].setTextSize(12f);
                    radioButton[i].setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_selected));
                    // As with check boxes, the saved vote is restored before the listener is
                    // attached, so binding never fires a vote.
                    if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                        radioButton[i].setChecked(true);
                    }
                    radioButton[i].setPadding(dpToPx(10), 0, 0, 0);

                    final TextView textView = new TextView(context);
                    textView.setText("0%");
                    textView.setTextSize(12);
                    textView.setTextColor(context.getResources().getColor(R.color.grey3));
                    textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                    final NumberProgressBar bnp = new NumberProgressBar(context);
                    bnp.setMax(100);
                    bnp.setProgress(0);
                    bnp.setUnreachedBarHeight(dpToPx(2));
                    bnp.setReachedBarHeight(dpToPx(2));
                    bnp.setPadding(dpToPx(25), 0, 0, 0);

                    bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt]));
                    bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                    bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);

                    bnp.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    bnp.setVisibility(View.VISIBLE);
                    bnp.setOnProgressBarListener(new OnProgressBarListener() {
                        @Override
                        public void onProgressChange(int current, int max) {
                            textView.setText(current + "%");
                        }
                    });

                    final Timer timer = new Timer();

                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bnp.getProgress() != value) {
                                        bnp.incrementProgressBy(1);
                                    } else {
                                        timer.cancel();
                                    }
                                }
                            });
                        }
                    };
                    timer.schedule(timerTask, 500, 50);

                    holder.pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);
                    LinearLayout linearLayoutMain = new LinearLayout(context);
                    linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                    linearLayoutMain.setPadding(0, 5, 0, 0);

                    FrameLayout frameLayout = new FrameLayout(context);
                    frameLayout.setVisibility(View.VISIBLE);
                    frameLayout.addView(radioButton[i]);
                    frameLayout.addView(textView);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 5, 5, 5);
                    frameLayout.setLayoutParams(params);

                    // setTag(i) stores the same index as the ID. radioButtonSelection reads the
                    // ID, not the tag.
                    holder.pollOptions.add(radioButton[i]);
                    radioButton[i].setTag(i);
                    // The buttons are not in a RadioGroup, so only radioButtonSelection keeps one
                    // option checked. That is why each listener receives the whole array of
                    // sibling buttons.
                    radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            radioButtonSelection(post.getPoll(), buttonView.getId(), isChecked, radioButton);
                        }
                    });
                    linearLayoutMain.addView(frameLayout);
                    linearLayoutMain.addView(bnp);
                    holder.linearPollOptions.addView(linearLayoutMain);
                    cnt = cnt + 1;
                }

                // The name and designation are set inside the option loop. They are written once
                // per option, and not at all for a poll with no options.
                holder.tvName.setText(post.getUser().getName());
                holder.tvDesignation.setText(post.getUser().getDesignation());
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvDesignation.setVisibility(View.VISIBLE);
            }

        } else if (post.isDF()) {

            // DF posts show the caption, the profile picture and the like/comment row, and hide
            // the sections of every other type.
            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            holder.progressBar.setVisibility(View.GONE);
            holder.linearLinkImg.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvDescription.setVisibility(View.GONE);
            holder.tvLookingFor.setVisibility(View.GONE);
            holder.ivSponsorImage.setVisibility(View.GONE);
            holder.ivImage.setVisibility(View.GONE);
            holder.linearTitle.setVisibility(View.GONE);
            holder.linearPoll.setVisibility(View.GONE);
            holder.linearBordorLink.setVisibility(View.GONE);
            holder.linearImg.setVisibility(View.GONE);
            holder.linearBorderIntro.setVisibility(View.GONE);
            holder.linearIntroduction.setVisibility(View.GONE);
            holder.tvLinkIntroduction.setVisibility(View.GONE);

            holder.ivProfileImage.setVisibility(View.VISIBLE);
            holder.tvCaption.setVisibility(View.VISIBLE);
            holder.relLikeComment.setVisibility(View.VISIBLE);
            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.linearCaption.setVisibility(View.VISIBLE);

            if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
            } else {
                holder.ivLike.setColorFilter(null);
            }

            if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                if (likes <= 1) {
                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " like");
                } else {
                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " likes");
                }
            }
            if (!post.getDfNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                int comments = Integer.valueOf(post.getDfNewsFeed().getCommentCount());
                if (comments <= 1) {
                    holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " comment");
                } else {
                    holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " comments");
                }
            }

            holder.linearBordorLink.setVisibility(View.GONE);
            holder.linearBordorLink.setVisibility(View.GONE);
            // DF posts read their age from getCreatedTime. An empty string leaves the previous
            // holder's time text in place.
            if (!post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")) {
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
            }
            // The caption is set here without an empty check, so an empty info shows an empty
            // caption row rather than hiding it.
            holder.tvCaption.setText(post.getDfNewsFeed().getInfo());
            System.out.println("Came here for info " + post.getDfNewsFeed().getInfo());

            String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            System.out.println("IS DF IMG == " + imageUrl);
            imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);

            holder.tvName.setText(post.getUser().getName());
            holder.tvDesignation.setText(post.getUser().getDesignation());
        } else if (post.isIntroduction()) {
            // Introduction posts show the introduction block, the caption and the like/comment
            // row. tvLookingFor is made visible here and hidden again further down, so it ends
            // hidden.
            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();

            holder.progressBar.setVisibility(View.GONE);
            holder.linearLinkImg.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvDescription.setVisibility(View.GONE);
            holder.ivSponsorImage.setVisibility(View.GONE);
            holder.linearImg.setVisibility(View.GONE);
            holder.ivImage.setVisibility(View.GONE);
            holder.linearIntroduction.setVisibility(View.VISIBLE);
            holder.linearBordorLink.setVisibility(View.GONE);
            holder.linearTitle.setVisibility(View.GONE);
            holder.linearPoll.setVisibility(View.GONE);
            holder.tvLookingFor.setVisibility(View.VISIBLE);

            if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
            } else {
                holder.ivLike.setColorFilter(null);
            }

            if (!post.getIntroduction().getCreatedAt().equalsIgnoreCase("")) {
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getIntroduction().getCreatedAt())));
            }
            if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                int likes = Integer.valueOf(post.getIntroduction().getLikes());
                if (likes <= 1) {
                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " like");
                } else {
                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " likes");
                }
            }
            if (!post.getIntroduction().getCommentCount().equalsIgnoreCase("")) {
                int comments = Integer.valueOf(post.getIntroduction().getCommentCount());
                if (comments <= 1) {
                    holder.tvComment.setText(post.getIntroduction().getCommentCount() + " comment");
                } else {
                    holder.tvComment.setText(post.getIntroduction().getCommentCount() + " comments");
                }
            }

            holder.tvLinkIntroduction.setVisibility(View.GONE);
            holder.ivProfileImage.setVisibility(View.VISIBLE);
            holder.tvCaption.setVisibility(View.VISIBLE);
            holder.relLikeComment.setVisibility(View.VISIBLE);
            holder.linearCaption.setVisibility(View.VISIBLE);
            // Builds a bold prefix from the user's first name and the feed type. For example,
            // "LOOK" gives "<name> is Looking for " followed by a space before the info. Any other
            // type gives "<name> is Offering " with no extra space. An empty first name leaves the
            // prefix empty.
            String namePrefix = "";
            if (post.getIntroduction().getFeedType().equalsIgnoreCase("LOOK")) {
                if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                    namePrefix = "<b>" + post.getUser().getFirstname() + " is Looking for </b>";
                }
                holder.tvCaption.setText(Html.fromHtml(namePrefix) + " " + post.getIntroduction().getInfo());
            } else {
                if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                    namePrefix = "<b>" + post.getUser().getFirstname() + " is Offering </b>";
                }
                holder.tvCaption.setText(Html.fromHtml(namePrefix) + post.getIntroduction().getInfo());
            }
            holder.tvLookingFor.setVisibility(View.GONE);

            String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
            holder.tvName.setText(post.getUser().getName());
            holder.tvDesignation.setText(post.getUser().getDesignation());
        } else if (post.isHasImg()) {

            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();

            holder.progressBar.setVisibility(View.GONE);
            holder.relLikeComment.setVisibility(View.VISIBLE);
            holder.linearImg.setVisibility(View.VISIBLE);
            holder.ivImage.setVisibility(View.VISIBLE);
            holder.ivProfileImage.setVisibility(View.VISIBLE);
            holder.linearCaption.setVisibility(View.VISIBLE);
            holder.tvCaption.setVisibility(View.VISIBLE);
            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.VISIBLE);

            holder.linearBorderIntro.setVisibility(View.GONE);
            holder.tvLinkIntroduction.setVisibility(View.GONE);
            holder.linearBorderIntro.setVisibility(View.GONE);
            holder.linearBordorLink.setVisibility(View.GONE);
            holder.linearIntroduction.setVisibility(View.GONE);
            holder.tvLookingFor.setVisibility(View.GONE);

            if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
            } else {
                holder.ivLike.setColorFilter(null);
            }

            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvDesignation.setVisibility(View.VISIBLE);
            holder.linearPoll.setVisibility(View.GONE);
            holder.linearLinkImg.setVisibility(View.GONE);
            holder.linearBordorLink.setVisibility(View.GONE);
            holder.tvDescription.setVisibility(View.GONE);
            holder.linearTitle.setVisibility(View.GONE);
            holder.ivSponsorImage.setVisibility(View.GONE);
            holder.linearTitle.setVisibility(View.GONE);
            if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                if (likes <= 1) {
                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " like");
                } else {
                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " likes");
                }
            }
            if (!post.getPhotoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                int comments = Integer.valueOf(post.getPhotoNewsFeed().getCommentCount());
                if (comments <= 1) {
                    holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " comment");
                } else {
                    holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " comments");
                }
            }
            if (!post.getPhotoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPhotoNewsFeed().getCreatedAt())));
            }
            // The caption was made visible above, and an empty info hides it again. Any other
            // value is shown as the caption text.
            if (post.getPhotoNewsFeed().getInfo().equalsIgnoreCase("")) {
                holder.tvCaption.setVisibility(View.GONE);
            } else {
                holder.tvCaption.setText(post.getPhotoNewsFeed().getInfo());
            }
            holder.tvName.setText(post.getUser().getName());
            holder.tvDesignation.setText(post.getUser().getDesignation());

            // The photo URL is a fixed media host plus the feed's image name. The loader falls
            // back to the shadow drawable.
            String imageUrlPost = "http://media-storage.example/user/" + post.getPhotoNewsFeed().getImage();
            imageLoader.DisplayImage(imageUrlPost, holder.ivImage, false, new ProgressBar(context), false, R.drawable.shadow);

            String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);

        }

        // The listeners below are shared by every post type. The comment row and the image both
        // open the details screen with the post and its position, and postionLikeClick remembers
        // that position.
        final int finalPosition3 = adapterPosition;
        holder.linearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postionLikeClick = finalPosition3;
                Intent i = new Intent(context, ActivityStreamDetails.class);
                i.putExtra("position", finalPosition3);
                i.putExtra("post", post);
                context.startActivity(i);
                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        final int finalPosition1 = adapterPosition;
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postionLikeClick = finalPosition1;
                Intent i = new Intent(context, ActivityStreamDetails.class);
                i.putExtra("position", finalPosition1);
                i.putExtra("post", post);
                context.startActivity(i);
                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        // The heart decides between LIKE and UNLIKE from the post's own type. A liked state of "1"
        // sends UNLIKE and clears the tint at once; any other value sends LIKE and tints red at
        // once. The model changes only when PostLikeStatusFeed receives a success reply. Offline,
        // an error message appears and the tint stays as it was.
        final ViewHolder holderFinal = holder;
        holder.ivLike.setTag(adapterPosition);
        final int finalPosition = adapterPosition;
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postionLikeClick = finalPosition;
                String user_id = generalHelper.loadPreferences("logged_in_user_id");
                if (post.isDF()) {
                    if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();

                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isHasImg()) {
                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isIntroduction()) {
                    if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isLink()) {
                    if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isPoll()) {
                    if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isSelfie()) {
                    // For selfie posts the tint is cleared before the connection check, so the
                    // heart loses its tint even when no request is sent.
                    if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        holder.ivLike.setColorFilter(null);
                        if (InternetReachability.hasConnection(context)) {
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isVideo()) {
                    if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                }

            }
        });

        // The whole like row uses the same dispatch as the heart, so a tap anywhere in the row
        // behaves like a tap on the icon.
        holder.linearLike.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postionLikeClick = finalPosition;
                String user_id = generalHelper.loadPreferences("logged_in_user_id");
                if (post.isDF()) {
                    if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();

                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isHasImg()) {
                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isIntroduction()) {
                    if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isLink()) {
                    if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isPoll()) {
                    if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isSelfie()) {
                    if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        holder.ivLike.setColorFilter(null);
                        if (InternetReachability.hasConnection(context)) {
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isVideo()) {
                    if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                }
            }
        }));

        final int finalPosition4 = adapterPosition;
        // Tapping the card body opens the details screen for every type except link and poll
        // posts. Link cards open details from their title and profile rows, and poll cards use
        // their option views.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!post.isLink() && !post.isPoll()) {
                    Intent i = new Intent(context, ActivityStreamDetails.class);
                    i.putExtra("post", post);
                    i.putExtra("position", finalPosition4);
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });

        final int finalPosition5 = adapterPosition;
        // Opens the bottom-sheet options menu with the post, its position and the delete callback
        // declared below. It casts context to HomeActivity, so the adapter must be hosted by that
        // activity.
        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomSheetOptionsMenuFragment optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream, finalPosition5, "feed");
                optionsMenuFragment.show(((HomeActivity) context).getSupportFragmentManager(), optionsMenuFragment.getTag());
            }
        });
    }

    /**
     * Re-animates the bars for a fresh set of vote counts. For each option label, it finds the bar
     * whose radio button text matches, ignoring case, resets it to 0 and raises it one step every
     * 70 ms after a 1 s delay. For example, counts {A=2, B=6} with a total of 8 animate to 25 and
     * 75. Labels with no matching button are skipped.
     */
    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> optionsControls, HashMap<String, Integer> options, int total) {

        for (HashMap.Entry<String, Integer> entry : options.entrySet()) {
            int value = (int) ((entry.getValue() / (float) total) * 100);
            Set set = optionsControls.entrySet();
            Iterator i = set.iterator();

            NumberProgressBar bnp = null;
            while (i.hasNext()) {

                Map.Entry mapEntry = (Map.Entry) i.next();
                AppCompatRadioButton radioButton = (AppCompatRadioButton) mapEntry.getKey();
                // Matching is by the visible label. If two options share a label ignoring case,
                // both map to the same bar, whichever the map's iteration reaches first.
                if (radioButton.getText().toString().equalsIgnoreCase(entry.getKey())) {
                    bnp = (NumberProgressBar) mapEntry.getValue();
                    break;
                }

            }
            if (bnp != null) {
                bnp.setProgress(0);

                final NumberProgressBar progressBar = bnp;
                Timer timer = new Timer();
                final Timer finalTimer = timer;
                final NumberProgressBar finalProgressBar = progressBar;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (finalProgressBar.getProgress() != value) {
                                    finalProgressBar.incrementProgressBy(1);
                                } else {
                                    finalTimer.cancel();
                                }
                            }
                        });
                    }
                }, 1000, 70);
            }
        }

    }

    /**
     * Scales by display density and rounds to the nearest pixel. For example, 10 dp at density
     * 2.625 is 26.25, which gives 26 px.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Counts every post, including a LOADING row at the end when isLoadingAdded is set.
     */
    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * This callback has an empty body, so the adapter does not react to it.
     */
    @Override
    public void updateCount(String commentCount) {
    }

    /**
     * Called by the details screen through the static reference. DF posts are also passed to the
     * DF and All tab listeners, and then every row rebinds from the shared post objects.
     */
    @Override
    public void updateNewsFeedLike(Post postDeta, int position) {
        if (postDeta.isDF()) {
            updateLikeCountDF.updateBookmarkStatus(postDeta);
            updateLikeCountAllDF.updateBookmarkStatus(postDeta);
        }

        notifyDataSetChanged();
    }

    /**
     * Same flow as updateNewsFeedLike for comment changes: DF posts go to both tab listeners, then
     * all rows rebind.
     */
    @Override
    public void updateNewsFeedComment(Post post) {
        if (post.isDF()) {
            updateLikeCountDF.updateBookmarkStatus(post);
            updateLikeCountAllDF.updateBookmarkStatus(post);
        }
        notifyDataSetChanged();
    }

    /**
     * Callback for removing a post at a given list position. The two instances are supplied by the
     * tab fragments in the constructor.
     */
    public interface DeletePostInterfaceDF {
        void deletePostDF(Post post, int position);
    }

    /**
     * Passed to the options menu. Its delete callback has an empty body, so a deletion chosen
     * there does not change this adapter's list.
     */
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String status, int position, Post post, String msg) {
        }
    };


    /**
     * Created in the constructor and shared by every link-page fetch, so one request tag can
     * cancel an earlier request for the same host text.
     */
    private RequestQueue queue;

    public void callThroughVolley(ViewHolder viewHolder, int pos) {
        final Post post = posts.get(pos);
        String url = post.getMetaData().getUrl();
        final ViewHolder viewHolder1 = viewHolder;
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Document d = Jsoup.parse(response);
                        getMetaDataFromDocument(viewHolder1, pos, d);
                        // The position is marked done only when isFirst already holds an entry for
                        // it.
                        if (pos < isFirst.size()) {
                            isFirst.set(pos, false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (pos < isFirst.size()) {
                            isFirst.set(pos, false);
                        }
                        boolean flag = false;
                        if (error != null) {
                            if (error.getMessage() != null) {
                                // A "server error" message runs the same fallback as an unknown
                                // error, but it sets flag so the second block is skipped. A "no
                                // address associated with hostname" message only sets flag, so
                                // that post gets no fallback at all.
                                if (error.getMessage().toLowerCase().contains("server error")) {

                                    if (flagCallJsoup) {
                                        async = new MetaDataAsync(context, viewHolder1, pos);
                                        async.execute();
                                        flagCallJsoup = false;
                                    } else {
                                        // count is set before the recursive call and cleared right
                                        // after. For example, a second failure with flagCallJsoup
                                        // false runs one https retry, and the next failure from
                                        // anywhere starts a Jsoup fallback again.
                                        if (count == 0) {
                                            count = 1;
                                            flagCallJsoup = true;
                                            String BASE_URL = url.replace("http://", "https://");
                                            posts.get(pos).getMetaData().setUrl(BASE_URL);
                                            callThroughVolley(viewHolder1, pos);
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
                                    async = new MetaDataAsync(context, viewHolder1, pos);
                                    async.execute();
                                    flagCallJsoup = false;
                                } else {
                                    if (count == 0) {
                                        count = 1;
                                        flagCallJsoup = true;
                                        String BASE_URL = url.replace("http://", "https://");
                                        posts.get(pos).getMetaData().setUrl(BASE_URL);
                                        callThroughVolley(viewHolder1, pos);
                                    }
                                    count = 0;
                                }
                            }
                        }
                    }
                }) {
            // These three overrides only return what StringRequest provides by default.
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

            // Logs the status code and every header, then decodes the body as UTF-8 whatever
            // charset the response declares. If decoding throws, the body stays an empty string.
            // Cache headers still come from HttpHeaderParser.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                super.parseNetworkResponse(response);

                Log.e("Volley", "Status Code -> " + response.statusCode);
                for (Map.Entry<String, String> stringEntry : response.headers.entrySet()) {
                    Log.e("Volley", "Header : KEY -> " + stringEntry.getKey() + " VALUE -> " + stringEntry.getValue());
                }
                String retData = "";
                try {
                    retData = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return Response.success(retData, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        String s = url.substring(url.indexOf("."), url.lastIndexOf("."));
        stringRequest.setTag(s);
        queue.cancelAll(s);
        queue.add(stringRequest);
        queue.start();

        // Keeps the centre image transparent while the fetch is pending, instead of the grey
        // placeholder.
        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    }

    /**
     * Fills a link card from a parsed page and saves what it finds into the post's metadata. A
     * single pass over every meta tag picks image candidates and the description. Fallbacks then
     * cover the description, the title row and the image, the last either from a data-src tag or
     * as a grey placeholder. A null document leaves the card unchanged.
     */
    public void getMetaDataFromDocument(ViewHolder viewHolder, int pos, Document document) {
        if (document != null) {
            boolean flagImage = false;
            boolean flagDesc = false;
            final Post post = posts.get(pos);
            final String BASE_URL = post.getMetaData().getUrl();

            String href;
            // The icon links are collected, but the branches that test them below only show the
            // grey placeholder.
            Elements links = document.select("link[rel=\"shortcut icon\"]");
            Elements links_icon = document.select("link[rel=\"icon\"]");
            document.select("[src]");

            Elements meta = document.select("meta[name=description]");
            Elements metaDc = document.select("meta[name=dc.description]");
            Elements metaApple = document.select("meta[name=apple-itunes]");
            Elements meta_og = document.select("meta");
            String description = "";
            String src;
            Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());
            if (meta_og.size() > 0) {
                for (Element e2 : meta_og) {
                    if (e2.attr("property").contains("apple-itunes") || (e2.attr("name").contains("apple-itunes") && !flagImage)) {
                        src = e2.attr("data-src");
                        if (src.contains("http://") || src.contains("https://")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src);
                            flagImage = true;
                        }
                    } else if (e2.attr("property").contains("image") || (e2.attr("name").contains("image") && !flagImage)) {
                        src = e2.attr("content");
                        if (src.contains("http://") || src.contains("https://")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src);
                            flagImage = true;
                        }
                    } else {
                        // A tag that matches neither kind clears the image and shows the grey
                        // placeholder, but only while no image has been accepted. After that it
                        // leaves the image alone.
                        if (!flagImage) {
                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                            post.getMetaData().setImageURL(null);
                        }
                    }

                    // The last meta whose name contains "description" wins. Before any match, each
                    // non-matching tag resets the stored description to null.
                    if (e2.attr("name").contains("description")) {
                        description = e2.attr("content");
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
            if (!flagDesc) {
                if (meta.size() > 0) {
                    description = meta.get(0).attr("content");
                } else if (metaDc.size() > 0) {
                    Log.e("Async", "metaDc's size is " + metaDc.size());
                    description = metaDc.get(0).attr("content");
                }
            }

            // A non-empty page title is shown and saved as the metadata title. An empty title
            // hides the view and keeps the previously saved title.
            if (document.title() != null) {
                if (document.title().length() > 0) {
                    viewHolder.tvTitle.setVisibility(View.VISIBLE);
                    viewHolder.tvTitle.setText(document.title());
                    post.getMetaData().setTitle(document.title());
                } else {
                    viewHolder.tvTitle.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tvTitle.setVisibility(View.GONE);
            }

            // A non-empty description is saved and shown. An empty one only hides the view, so the
            // value stored during the loop stays as it is.
            if (description.isEmpty()) {
                viewHolder.tvDescription.setVisibility(View.GONE);
            } else {
                post.getMetaData().setDescription(description);
                viewHolder.tvDescription.setVisibility(View.VISIBLE);
                viewHolder.tvDescription.setText(description);
            }

            // The title row disappears only when both the title and the description are hidden.
            if (viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE) {
                viewHolder.linearTitle.setVisibility(View.GONE);
            }

            // Image fallback when no meta image was accepted. A metaApple tag's data-src is saved
            // as it is; if it lacks "http", it is joined to the page URL. The remaining three
            // branches (shortcut icon, icon, or neither) all show the grey placeholder and clear
            // the saved image URL.
            if (!flagImage) {
                if (metaApple.size() > 0) {
                    Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);
                    String s = metaApple.get(0).attr("data-src");
                    post.getMetaData().setImageURL(s);
                    if (s.contains("http")) {
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context).load(s).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                    } else {
                        if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                            href = BASE_URL + "/" + s;
                        } else {
                            href = BASE_URL + s;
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
            // posts still holds this same Post object, so set only stores the reference again. The
            // metadata edits above are what the next bind reads.
            posts.set(pos, post);
        }
    }

    public class MetaDataAsync extends AsyncTask<Void, Void, Document> {
        Context context;
        ViewHolder viewHolder;
        Post post;
        String BASE_URL;
        int pos;

        /**
         * The post and its URL are captured when the task is created, so an https rewrite made
         * afterwards does not change a task that already exists.
         */
        public MetaDataAsync(Context context, ViewHolder holder, int pos) {
            this.context = context;
            this.viewHolder = holder;
            post = posts.get(pos);
            this.BASE_URL = post.getMetaData().getUrl();
            this.pos = pos;
        }

        /**
         * Blocking fetch on the task's worker thread. An IOException is logged and the method
         * returns null.
         */
        @Override
        protected Document doInBackground(Void... voids) {
            Document doc = null;
            try {
                doc = Jsoup.connect(BASE_URL).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return doc;
        }

        /**
         * A null document means the fetch failed, and the card is left as it is.
         */
        @Override
        protected void onPostExecute(Document document) {
            super.onPostExecute(document);
            if (document != null) {
                boolean flagImage = false;
                boolean flagDesc = false;
                String href;
                Elements links = document.select("link[rel=\"shortcut icon\"]");
                Elements links_icon = document.select("link[rel=\"icon\"]");
                document.select("[src]");

                Elements meta = document.select("meta[name=description]");
                Elements metaDc = document.select("meta[name=dc.description]");
                Elements metaApple = document.select("meta[name=apple-itunes]");
                Elements meta_og = document.select("meta");
                String description = "";
                String src;
                Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());
                if (meta_og.size() > 0) {
                    for (Element e : meta_og) {
                        if (e.attr("property").contains("apple-itunes") || (e.attr("name").contains("apple-itunes") && !flagImage)) {
                            src = e.attr("data-src");
                            if (src.contains("http://") || src.contains("https://")) {
                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(src);
                                flagImage = true;
                            }
                        } else if (e.attr("property").contains("image") || (e.attr("name").contains("image") && !flagImage)) {
                            src = e.attr("content");
                            if (src.contains("http://") || src.contains("https://")) {
                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context).load(src).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(src);
                                flagImage = true;
                            }
                        } else {
                            if (!flagImage) {
                                viewHolder.ivImageCenter.setImageDrawable(null);
                                viewHolder.ivImageCenter.setBackground(null);
                                viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                                post.getMetaData().setImageURL(null);
                            }
                        }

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
                if (!flagDesc) {
                    if (meta.size() > 0) {
                        description = meta.get(0).attr("content");
                    } else if (metaDc.size() > 0) {
                        Log.e("Async", "metaDc's size is " + metaDc.size());
                        description = metaDc.get(0).attr("content");
                    }
                }

                if (document.title() != null) {
                    if (document.title().length() > 0) {
                        viewHolder.tvTitle.setVisibility(View.VISIBLE);
                        viewHolder.tvTitle.setText(document.title());
                        post.getMetaData().setTitle(document.title());
                    } else {
                        viewHolder.tvTitle.setVisibility(View.GONE);
                    }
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

                if (viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE) {
                    viewHolder.linearTitle.setVisibility(View.GONE);
                }

                if (!flagImage) {
                    if (metaApple.size() > 0) {
                        Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);
                        String s = metaApple.get(0).attr("data-src");
                        post.getMetaData().setImageURL(s);
                        if (s.contains("http")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(s).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        } else {
                            if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                                href = BASE_URL + "/" + s;
                            } else {
                                href = BASE_URL + s;
                            }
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

                viewHolder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((post.getMetaData().getUrl().toString().contains("://"))) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(i);
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(i);
                        }
                    }
                });

                viewHolder.tvUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if ((post.getMetaData().getUrl().toString().contains("://"))) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(i);
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(i);
                        }
                    }
                });
                // Stores the same Post reference back into the list, so a later bind reads the
                // updated metadata.
                posts.set(pos, post);
            }
        }
    }

    /**
     * Callback carrying a post whose comment count changed.
     */
    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }

    /**
     * Adapter position of the last card whose like, comment, title, profile or image was tapped.
     */
    private int postionLikeClick = 0;

    /**
     * Sends a LIKE or UNLIKE request for one post in the background. A reply with status 200 and
     * data.isLike sets the post's liked flag and moves its local like count by one: "4" becomes
     * "5" on like or "3" on unlike. The task then tells the tab listeners and rebinds every row.
     * Only DF, image, introduction, link and poll posts get this model update.
     */
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {

        private String userId, isLike;
        private Post post;
        private ImageView imageView;
        private int position;

        public PostLikeStatusFeed(String userId, Post post, String isLike, ImageView view, int pos) {
            this.userId = userId;
            this.post = post;
            this.isLike = isLike;
            this.imageView = view;
            this.position = pos;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Any exception leaves success null, and onPostExecute then does nothing.
            String success = null;
            try {
                success = postLikeStatusFeed(userId, post, isLike, position);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return success;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A failed call returns an empty body, so new JSONObject throws JSONException. The
            // catch below handles it, and neither the model nor the view changes.
            if (result != null) {
                System.out.println("Something is happening === " + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("status")) {
                        if (object.getInt("status") == 200) {
                            if (object.has("data")) {
                                // The heart is made unclickable while the model is updated. It
                                // becomes clickable again once any reply with a status key has
                                // been handled, whether the status was 200 or not.
                                imageView.setClickable(false);
                                JSONObject objectData = object.getJSONObject("data");
                                if (objectData.has("isLike")) {
                                    if (objectData.getString("isLike").equalsIgnoreCase("1")) {
                                        // An isLike of "1" counts as liked. The type order matches
                                        // postLikeStatusFeed, so the same sub-object that supplied
                                        // the feed id is the one updated.
                                        if (post.isDF()) {
                                            post.getDfNewsFeed().setIsLikedBy("1");
                                            int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            post.getDfNewsFeed().setLikes(String.valueOf(like + 1));
                                            updateLikeCountDF.updateBookmarkStatus(post);
                                            updateLikeCountAllDF.updateBookmarkStatus(post);
                                        } else if (post.isHasImg()) {
                                            post.getPhotoNewsFeed().setIsLikedBy("1");
                                            int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            post.getPhotoNewsFeed().setLikes(String.valueOf(like + 1));
                                            if (updateLikeCountImage != null) updateLikeCountImage.updateBookmarkStatus(post);
                                            updateLikeCountAllDF.updateBookmarkStatus(post);
                                        } else if (post.isIntroduction()) {
                                            post.getIntroduction().setIsLikedBy("1");
                                            int like = Integer.valueOf(post.getIntroduction().getLikes());
                                            post.getIntroduction().setLikes(String.valueOf(like + 1));
                                            if (updateLikeCountIntro != null) updateLikeCountIntro.updateBookmarkStatus(post);
                                            updateLikeCountAllDF.updateBookmarkStatus(post);
                                        } else if (post.isLink()) {
                                            post.getMetaData().setIsLikedBy("1");
                                            int like = Integer.valueOf(post.getMetaData().getLikes());
                                            post.getMetaData().setLikes(String.valueOf(like + 1));
                                            if (updateLikeCountLink != null) updateLikeCountLink.updateBookmarkStatus(post);
                                            updateLikeCountAllDF.updateBookmarkStatus(post);
                                        } else if (post.isPoll()) {
                                            post.getPoll().setIsLikedBy("1");
                                            int like = Integer.valueOf(post.getPoll().getLikes());
                                            post.getPoll().setLikes(String.valueOf(like + 1));
                                            if (updateLikeCountPoll != null) updateLikeCountPoll.updateBookmarkStatus(post);
                                            updateLikeCountAllDF.updateBookmarkStatus(post);
                                        }
                                        // notifyDataSetChanged rebinds every card, so the tint and
                                        // count text are recomputed from the changed post rather
                                        // than patched in place.
                                        notifyDataSetChanged();
                                    } else {
                                        // Any isLike value other than "1" counts as an unlike and
                                        // lowers the count by one.
                                        if (post.isDF()) {
                                            post.getDfNewsFeed().setIsLikedBy("0");
                                            int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            post.getDfNewsFeed().setLikes(String.valueOf(like - 1));
                                            updateLikeCountDF.updateBookmarkStatus(post);
                                            updateLikeCountAllDF.updateBookmarkStatus(post);
                                        } else if (post.isHasImg()) {
                                            post.getPhotoNewsFeed().setIsLikedBy("0");
                                            int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            post.getPhotoNewsFeed().setLikes(String.valueOf(like - 1));
                                            if (updateLikeCountImage != null) updateLikeCountImage.updateBookmarkStatus(post);
                                            updateLikeCountAllDF.updateBookmarkStatus(post);
                                        } else if (post.isIntroduction()) {
                                            post.getIntroduction().setIsLikedBy("0");
                                            int like = Integer.valueOf(post.getIntroduction().getLikes());
                                            post.getIntroduction().setLikes(String.valueOf(like - 1));
                                            if (updateLikeCountIntro != null) updateLikeCountIntro.updateBookmarkStatus(post);
                                            updateLikeCountAllDF.updateBookmarkStatus(post);
                                        } else if (post.isLink()) {
                                            post.getMetaData().setIsLikedBy("0");
                                            int like = Integer.valueOf(post.getMetaData().getLikes());
                                            post.getMetaData().setLikes(String.valueOf(like - 1));
                                            if (updateLikeCountLink != null) updateLikeCountLink.updateBookmarkStatus(post);
                                            updateLikeCountAllDF.updateBookmarkStatus(post);
                                        } else if (post.isPoll()) {
                                            post.getPoll().setIsLikedBy("0");
                                            int like = Integer.valueOf(post.getPoll().getLikes());
                                            post.getPoll().setLikes(String.valueOf(like - 1));
                                            if (updateLikeCountPoll != null) updateLikeCountPoll.updateBookmarkStatus(post);
                                            updateLikeCountAllDF.updateBookmarkStatus(post);
                                        }
                                        notifyDataSetChanged();
                                    }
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
     * Posts user_id, feedId and isLike as a form and returns the raw response body. It blocks on
     * execute(), so it must run off the UI thread. An IOException returns an empty string.
     */
    private String postLikeStatusFeed(String userId, Post post, String isLike, int position) {
        String userID = userId;
        String feedId = "";
        // The feed id comes from the sub-object that matches the post's type. For any other type,
        // such as selfie or video posts, it stays an empty string.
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
        String responseBody = "";
        RequestBody builder = new FormBody.Builder()
                .add("user_id", userID)
                .add("feedId", feedId)
                .add("isLike", isLike)
                .build();

        Request request = new Request.Builder()
                .post(builder)
                .url(UtilityEventApp.URL_POST_LIKE_FEED)
                .build();
        // The response body is read in full here, so the returned string is the complete reply.
        try {
            okhttp3.Response response = client.newCall(request).execute();
            responseBody = response.body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Caches the card's views for reuse. The poll option maps live in the holder so each bind can
     * replace them along with the holder's previous content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ArrayList<AppCompatRadioButton> pollOptions;
        ArrayList<AppCompatCheckBox> pollOptionCheck;
        View view;
        HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
        HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
        boolean bolLike = true;
        boolean bolMsg = false;
        int position = 0;

        /**
         * The typeface is loaded from assets once for each holder that is created.
         */
        Typeface typeface2 = Typeface.createFromAsset(context.getAssets(), Utils.TYPEFACE);
        int total_likes = 2;
        int total_comments = 0;
        AppCompatRadioButton previousSelection = null;
        int selectedRadioButtonID = -1;

        ProgressBar progressBar;
        TextView tvDescription;
        TextView tvName;
        TextView tvDesignation;
        TextView tvTime;
        TextView tvLinkIntroduction;
        ImageView ivOptionsMenu;
        ImageView ivLinkImageBkg;
        TextView tvTitle;
        LinearLayout linearIntroduction;
        TextView tvLookingFor;
        LinearLayout linearProfile;
        LinearLayout linearWritePost;
        TextView tvComment;
        TextView tvUrl;
        LinearLayout linearCaption;
        TextView tvCaption;
        LinearLayout linearTitle;
        LinearLayout linearComment;
        LinearLayout linearLike;
        TextView tvPollQuestion;
        TextView textSwitcherLikes;
        LinearLayout linearPollOptions;
        RelativeLayout relLikeComment;
        ImageView ivImageCenter;
        ImageView ivLike;
        ImageView ivComment;
        ImageView ivSponsorImage;
        CircularImageView ivProfileImage;
        ImageView ivImage;
        RelativeLayout linearBottom;
        LinearLayout linearMiddle;
        LinearLayout linearPoll;
        LinearLayout linearLinkImg;
        LinearLayout linearBorderIntro;
        LinearLayout linearBordorLink;
        LinearLayout linearImg;


        /**
         * Looks up every view of the inflated card once. The profile image starts hidden and the
         * sponsor image shown; the bind branches override these defaults.
         */
        public ViewHolder(View view1) {
            super(view1);
            this.view = view1;
            cardView = (CardView) view.findViewById(R.id.cardview);
            pollOptions = new ArrayList<>();
            pollOptionCheck = new ArrayList<>();
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            // The spinner's indeterminate drawable is tinted with the primary colour using
            // MULTIPLY.
            progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);

            tvDescription = (TextView) view.findViewById(R.id.tvDescription);

            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDesignation = (TextView) view.findViewById(R.id.tvDesignation);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvLinkIntroduction = (TextView) view.findViewById(R.id.tvLinkIntroduction);
            ivOptionsMenu = (ImageView) view.findViewById(R.id.ivOptionsMenu);
            ivLinkImageBkg = (ImageView) view.findViewById(R.id.ivLinkImageBkg);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            linearIntroduction = (LinearLayout) view.findViewById(R.id.linearIntroduction);
            tvLookingFor = (TextView) view.findViewById(R.id.tvLookingFor);
            linearProfile = (LinearLayout) view.findViewById(R.id.linearProfile);
            linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);
            tvComment = (TextView) view.findViewById(R.id.tvComment);
            tvUrl = (TextView) view.findViewById(R.id.tvUrl);
            linearCaption = (LinearLayout) view.findViewById(R.id.linearCaption);
            tvCaption = (TextView) view.findViewById(R.id.tvCaption);
            linearTitle = (LinearLayout) view.findViewById(R.id.linearTitle);
            linearComment = (LinearLayout) view.findViewById(R.id.linearComment);
            linearLike = (LinearLayout) view.findViewById(R.id.linearLike);
            tvPollQuestion = (TextView) view.findViewById(R.id.tvPollQuestion);
            textSwitcherLikes = (TextView) view.findViewById(R.id.tsLikesCounter);
            linearPollOptions = (LinearLayout) view.findViewById(R.id.linearPollOptions);
            relLikeComment = (RelativeLayout) view.findViewById(R.id.relLikeComment);
            ivImageCenter = (ImageView) view.findViewById(R.id.imageMain);
            ivLike = (ImageView) view.findViewById(R.id.imgLike);
            ivComment = (ImageView) view.findViewById(R.id.imgComment);
            ivSponsorImage = (ImageView) view.findViewById(R.id.sponsorImage);
            ivProfileImage = (CircularImageView) view.findViewById(R.id.profileImage);
            ivProfileImage.setVisibility(View.GONE);
            ivImage = (ImageView) view.findViewById(com.facebook.R.id.image);
            ivSponsorImage.setVisibility(View.VISIBLE);

            linearBottom = (RelativeLayout) view.findViewById(R.id.linearBottom);
            linearMiddle = (LinearLayout) view.findViewById(R.id.linearMiddle);
            linearPoll = (LinearLayout) view.findViewById(R.id.linearPoll);
            linearLinkImg = (LinearLayout) view.findViewById(R.id.linearLinkImg);
            linearBorderIntro = (LinearLayout) view.findViewById(R.id.linearBorderIntro);
            linearBordorLink = (LinearLayout) view.findViewById(R.id.linearBordorLink);
            linearImg = (LinearLayout) view.findViewById(R.id.linearImg);
        }
    }

    /**
     * Records position as the last radio choice and unchecks the given button. It checks the
     * button again only when position equals previousPosition.
     */
    private void onRadioPollSelect(AppCompatRadioButton appCompatRadioButton, Poll poll, int position, boolean isVote, int previousPosition) {

        perviouslyRadio = position;
        appCompatRadioButton.setChecked(false);
        System.out.println("previous == " + perviouslyRadio);
        if (position == previousPosition) {
            appCompatRadioButton.setChecked(true);
        }
    }


    /**
     * Sends one check-box vote, "YES" or "NO", for a poll option. If the reply's "updating" is
     * "VOTE", the option's count goes up by one and it is marked voted; any other value lowers the
     * count by one and clears the mark, so a count of "2" becomes "3" or "1". Listeners, when set,
     * receive the poll and the option id. Every row then rebinds, which rebuilds the option views
     * and restarts their bar animations.
     */
    private class PostVotePollCheckBox extends AsyncTask<String, String, String> {
        private String responseType, voted, feedId, userId, optionId;
        private int position;
        private Poll poll;

        public PostVotePollCheckBox(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... strings) {
            String response = null;
            try {
                response = postVotePollCheckbox(responseType, userId, feedId, optionId, voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            System.out.println("Result ++ " + result);

            try {
                JSONObject object = new JSONObject(result);
                // A reply without an "updating" key changes nothing and triggers no rebind.
                if (object.has("updating")) {
                    if (object.getString("updating").equalsIgnoreCase("VOTE")) {
                        poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                        poll.getPollAnsArray().get(position).setIsVoted("1");
                        if (updateVotePollCheckbox != null) updateVotePollCheckbox.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        if (updateVotePollCheckboxAll != null) updateVotePollCheckboxAll.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        notifyDataSetChanged();
                    } else {
                        poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) - 1));
                        poll.getPollAnsArray().get(position).setIsVoted("0");
                        if (updateVotePollCheckbox != null) updateVotePollCheckbox.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        if (updateVotePollCheckboxAll != null) updateVotePollCheckboxAll.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes a blocking form POST to the vote endpoint. The user id is read from preferences at
     * call time, and the form also carries the response type, feed id, option id and vote. An
     * IOException returns an empty string, whose JSON parse in onPostExecute then throws
     * JSONException and is caught.
     */
    private String postVotePollCheckbox(String responseType, String userId, String feedId, String optionId, String voted) {
        String responseBody = "";
        RequestBody builder = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("responseType", responseType)
                .add("feedId", feedId)
                .add("optionId", optionId)
                .add("vote", voted)
                .build();
        Request request = new Request.Builder()
                .url(urlServerToCateVotePoll)
                .post(builder)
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
     * Keeps one radio option checked per poll and sends the vote. When a button is checked, its
     * index goes into perviouslyRadio, every button is unchecked and the chosen one is checked
     * again. The listeners of the previously checked siblings fire with false and reach the else
     * branch. A Toast then shows the previous id and the chosen option's text, whether or not the
     * device is online.
     */
    private void radioButtonSelection(Poll poll, int position, boolean isChecked, AppCompatRadioButton[] appCompatRadioButtons) {

        String previous = "";

        if (isChecked) {
            perviouslyRadio = position;

            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                if (appCompatRadioButtons[i] != null) {
                    appCompatRadioButtons[i].setChecked(false);
                }
            }

            // The index comes from the button's ID, which was set from cnt during binding, so it
            // matches both the button array and the answer list.
            if (appCompatRadioButtons[perviouslyRadio] != null) {
                appCompatRadioButtons[perviouslyRadio].setChecked(true);
            }


            // Finds the id of the first option already marked voted. Each unvoted option resets
            // previous to "0" until a voted one breaks the loop, so with only index 2 voted,
            // previous ends as that option's id. With none voted it is "0", and with an empty list
            // it stays "".
            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                if (poll.getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                    previous = poll.getPollAnsArray().get(i).get_id().toString();
                    break;
                }
                previous = "0";

            }

            // Sends vote "YES" with the previous and the newly chosen option ids. isVoted is
            // passed as an empty string.
            if (InternetReachability.hasConnection(context)) {
                new PostVotePollRadioAsync(poll, "RADIO", poll.get_id(), "YES", previous, poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(context);
            }
            Toast.makeText(context, "Position -- " + previous + " " + poll.getPollAnsArray().get(perviouslyRadio).getOption(), Toast.LENGTH_LONG).show();
        } else {
            if (appCompatRadioButtons[position] != null) {
                appCompatRadioButtons[position].setChecked(false);
            }

        }

    }

    /**
     * Sends a radio vote in the background. If the reply's "updating" is "VOTE", the chosen
     * option's count goes up by one and it is marked voted. For any reply that parses, it then
     * tells the radio listener, if set, and rebinds every row. Exceptions from the request are
     * swallowed and leave a null result.
     */
    private class PostVotePollRadioAsync extends AsyncTask<String, String, String> {
        private String responseType, feedId, voted, previousOptionId, currentOptionId, isVoted;
        private Poll poll;
        private int position;

        public PostVotePollRadioAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted, int position) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... strings) {
            String string = null;
            try {
                string = postVotePollRadio(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted);
            } catch (Exception e) {

            }
            return string;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            System.out.println("Response in radio == " + s);

            // Only a reply that parses as JSON reaches the listener and the rebind; a parse
            // failure is logged and nothing changes.
            try {
                JSONObject object = new JSONObject(s);
                if (object.has("updating")) {
                    if (object.getString("updating").equalsIgnoreCase("VOTE")) {
                        poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                        poll.getPollAnsArray().get(position).setIsVoted("1");
                    }
                }
                // Runs whether or not the reply said "VOTE", so the listener also receives the
                // poll when the count was left unchanged.
                if (updateVotePollRadio != null) updateVotePollRadio.updateVotePollRadio(poll, poll.getPollAnsArray().get(position).get_id());
                notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }



    /**
     * Makes a blocking form POST with the user id from preferences, the response type, feed id,
     * vote, and the previous and current option ids. It returns the raw body, or an empty string
     * on IOException.
     */
    private String postVotePollRadio(String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted) {
        String responseBody = "";
        RequestBody builder = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("responseType", responseType)
                .add("feedId", feedId)
                .add("vote", voted)
                .add("previousOptionId", previousOptionId)
                .add("currentOptionId", currentOptionId)
                .build();
        Request request = new Request.Builder()
                .url(urlServerToCateVotePoll)
                .post(builder)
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
     * Supplied by the tab fragments. It receives a post whose like or comment state changed so
     * those lists can mirror it.
     */
    public interface UpdateLikeCount {
        public void updateBookmarkStatus(Post post);
    }

    /**
     * Receives the poll after a check-box vote changed one option's count, together with that
     * option's id.
     */
    public interface UpdateVotePollCheckbox {
        public void updateVotePollCheckbox(Poll poll, String pollId);
    }

    /**
     * Receives the poll after a radio vote reply, together with the id of the option that was
     * chosen.
     */
    public interface UpdateVotePollRadio {
        public void updateVotePollRadio(Poll poll, String pollId);
    }

}
