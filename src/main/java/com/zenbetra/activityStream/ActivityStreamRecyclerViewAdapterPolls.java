/*
 * Renders a mixed feed of posts as cards in a RecyclerView and handles likes, poll votes, link
 * previews and deletion from those cards. onBindViewHolder picks one branch per post kind (link,
 * poll, DF, introduction, image), shows the shared card views that kind needs and hides the rest,
 * and builds poll options at bind time as radio buttons or checkboxes with progress bars that
 * animate toward each option's percent. Taps on like, vote and save start AsyncTasks whose
 * blocking OkHttp calls run off the main thread; their onPostExecute writes the reply into the
 * Post or Poll model, calls fragment listeners for likes and radio votes, and redraws with
 * notifyDataSetChanged. Link previews can also be loaded by a Volley GET parsed with Jsoup, which
 * falls back to a direct Jsoup fetch and then an https retry, steered by adapter-wide flags. The
 * adapter shares its posts list by reference with the caller and registers itself in two static
 * fields typed by ActivityStreamDetails interfaces.
 */
package com.zenbetra.activityStream;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import com.android.volley.RequestQueue;
import com.welvemex.social.R;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.imageloader.ImageLoader;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import org.json.JSONObject;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Html;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.welvemex.social.HomeActivity;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import android.util.Log;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import android.os.AsyncTask;
import android.widget.ImageView;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import org.json.JSONException;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.widget.RelativeLayout;

/*
 * Adapter for the activity stream poll list.
 */
public class ActivityStreamRecyclerViewAdapterPolls extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterPolls.ViewHolder> implements ActivityStreamDetails.updateCommentCount, ActivityStreamDetails.NewsFeedLikeUpdate {

    public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";
    /**
     * Static, so each new adapter overwrites it with itself in its constructor; any code reading
     * this field reaches whichever adapter was built last.
     */
    public static ActivityStreamDetails.updateCommentCount updateCommentCount;
    /**
     * Also set to the newest adapter in the constructor; updateNewsFeedLike on it copies a DF
     * post's liked flag into the list and redraws every card.
     */
    public static ActivityStreamDetails.NewsFeedLikeUpdate newsFeedLikeUpdate;
    /**
     * Taken once from the layout manager when the adapter is built; RecyclerView reports -1
     * (NO_POSITION) when no item has been laid out yet.
     */
    private static int firstVisibleInListview;

    /**
     * Millisecond units for getTimeAgo. DAY_MILLIS is 86,400,000 and still fits in an int, but a
     * 30-day month (2,592,000,000 ms) does not, which is why getTimeAgo builds that one as a long.
     */
    private final static int SECOND_MILLIS = 1000;
    private final static int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private final static int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private final static int DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder inflates the same card
     * layout whatever the type, so LOADING changes only the type that is reported.
     */
    private final static int ITEM = 0;
    private final static int LOADING = 1;
    /**
     * Public and static, so it is shared by every adapter instance; while true, getItemViewType
     * reports the final position as LOADING.
     */
    public static boolean isLoadingAdded = false;
    /**
     * Together with count, steers the error fallback in callThroughVolley: true means the next
     * failed Volley fetch starts a Jsoup fetch, false means it retries over https instead. The
     * flag is adapter-wide, so one link's failure changes what happens on the next link's failure.
     */
    private boolean flagCallJsoup = true;
    private boolean isRunning = false;
    /**
     * Guard used only inside callThroughVolley's https retry: set to 1 just before the retry call
     * and back to 0 right after that call returns.
     */
    private int count = 0;
    /**
     * The hosting activity; an Activity rather than a plain Context is needed for runOnUiThread in
     * the progress timers and overridePendingTransition after opening the details screen.
     */
    private Activity context;
    /**
     * The caller's list itself, not a copy: deletions, metadata write-backs through posts.set and
     * like updates made here are visible to whoever passed it in, and getItemCount reads its size
     * directly.
     */
    private ArrayList<Post> posts;
    private LinearLayoutManager layoutManager;
    /**
     * Per-kind like listeners. Only the poll and all-tab ones are assigned, from static fields of
     * TabFragmentPoll and TabFragmentAll in the constructor; PostLikeStatusFeed calls the DF,
     * image, intro and link ones only after a null check.
     */
    private UpdateLikeCount updateLikeCountDF;
    private UpdateLikeCount updateLikeCountImage;
    private UpdateLikeCount updateLikeCountPoll;
    /**
     * Called after every successful like or unlike reply without a null check, so TabFragmentAll
     * must have set its static field before this adapter is constructed.
     */
    private UpdateLikeCount updateLikeCountAll;
    private UpdateCommentCount updateCommentCountPOll;
    private UpdateLikeCount updateLikeCountIntro;
    private UpdateLikeCount updateLikeCountLink;
    /**
     * Taken from TabFragmentAll's static field at construction; it is told about a poll removed
     * after the server confirms deletion, once the item is already gone from posts.
     */
    private DeleteFeedPoll deleteFeedPoll;
    /**
     * From TabFragmentPoll at construction; PostVotePollRadioAsync hands it the updated poll, the
     * chosen option id, the option index and the raw JSON reply after each radio vote.
     */
    private UpdateVotePollRadio updateVotePollRadio;
    private UpdateVotePollCheckbox updateVotePollCheckbox;
    private UpdateVotePollCheckbox updateVotePollCheckboxAll;
    /**
     * Volley queue for link-metadata requests, created on first use in callThroughVolley and then
     * reused, so earlier requests can be cancelled by their tag.
     */
    private RequestQueue queue;
    /**
     * Adapter position of the card last tapped for like, comment, image or details; every click
     * listener in onBindViewHolder records it before acting.
     */
    private int postionLikeClick;
    private int lastPosition = -1;
    /**
     * The bottom sheet opened from the options icon, kept so the delete callback can dismiss it
     * once the server confirms the deletion.
     */
    private BottomSheetOptionsMenuFragment optionsMenuFragment;
    /**
     * Index of the radio option most recently checked. radioButtonSelection sets it from the
     * button's view id, which equals the option index because cnt and i advance together in the
     * bind loop; the SAVE handler of an Others poll reads it to choose the option id it sends.
     */
    private int perviouslyRadio;
    private int MAX_OPTIONS = 5;
    /**
     * Custom loader used for profile, photo and link images; each call receives a throwaway
     * ProgressBar and a placeholder drawable shown on failure or while loading.
     */
    private ImageLoader imageLoader;
    private String urlToView = "";
    /**
     * Most recent Jsoup fallback task started by callThroughVolley; each new fallback replaces the
     * reference.
     */
    private MetaDataAsync async;
    /**
     * Shared OkHttp client with a 30-second connect timeout. Every like and vote request goes
     * through its blocking execute(), so those calls run only inside AsyncTask.doInBackground.
     */
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    /**
     * Reached-bar colors indexed by the option counter cnt, 0 to 10, so each option of a poll
     * keeps the same color on every bind.
     */
    private int[] poll_Colors = new int[]{R.color.poll1, R.color.poll2, R.color.poll3, R.color.poll4, R.color.poll5, R.color.poll6, R.color.poll7, R.color.poll8, R.color.poll9, R.color.poll10, R.color.poll11};
    /**
     * Checkbox and radio button drawables, indexed by the option position i in step with
     * poll_Colors; both arrays hold 11 entries.
     */
    int[] cbDrawable = {R.drawable.checkbox_custom1, R.drawable.checkbox_custom2, R.drawable.checkbox_custom3,
            R.drawable.checkbox_custom4, R.drawable.checkbox_custom5, R.drawable.checkbox_custom6, R.drawable.checkbox_custom7,
            R.drawable.checkbox_custom8, R.drawable.checkbox_custom9, R.drawable.checkbox_custom10, R.drawable.checkbox_custom11};
    /**
     * Running sum of option vote counts added during poll binds; the value is only printed.
     */
    private int totalSizeForRatio =0;
    private String previousToSend = "";

    // Removes a deleted poll from the list once the server confirms the deletion
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String status, int position, Post post, String msg) {
            // The status arrives as a string and is compared case-insensitively with "200"; any
            // other status leaves the list untouched and shows the server's message in a long
            // toast.
            if (status.equalsIgnoreCase("200")) {
                // Only poll posts are removed here; a successful delete of any other kind changes
                // nothing in this adapter.
                if (post.isPoll()) {
                    // Removes first, so both the listener and the redraw see the list without the
                    // deleted item; position is the one captured when the options sheet was opened
                    // for this card.
                    posts.remove(position);
                    deleteFeedPoll.deleteFeedPoll(post, position);
                    if (optionsMenuFragment != null) {
                        optionsMenuFragment.dismiss();
                    }
                    // Redraws every card rather than notifying a single removal, which also
                    // renumbers the positions captured by the click listeners of the remaining
                    // cards.
                    notifyDataSetChanged();
                }
            } else {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * One flag per adapter position, grown on demand by callThroughVolley so index pos is valid; a
     * position's flag turns false once its request has answered or failed.
     */
    private ArrayList<Boolean> isFirst;

    /**
     * Builds the adapter around the caller's list. The listener fields are copied from the tab
     * fragments' static fields at this moment, so those fragments must publish them first; later
     * changes to those statics are not seen by this instance.
     */
    public ActivityStreamRecyclerViewAdapterPolls(Activity context, ArrayList<Post> posts, LinearLayoutManager layoutManager) {
        this.context = context;
        this.posts = posts;
        this.layoutManager = layoutManager;
        client = new OkHttpClient();
        // newBuilder returns a new client based on the default one but with a 30-second connect
        // timeout, and that client replaces the first.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();
        // Registers this instance in the static callback fields, replacing any adapter built
        // earlier.
        this.newsFeedLikeUpdate = this;
        this.updateCommentCount = this;
        this.deleteFeedPoll = TabFragmentAll.deleteFeedPoll;
        this.updateLikeCountPoll = TabFragmentPoll.updateLikeCountPoll;
        this.updateLikeCountAll = TabFragmentAll.updateLikeCountPOll;
        this.updateCommentCountPOll = TabFragmentAll.updateCommentCountPoll;
        this.updateVotePollRadio = TabFragmentPoll.updateVotePollRadio;
        generalHelper = new GeneralHelper(context);
        firstVisibleInListview = layoutManager.findFirstVisibleItemPosition();
        imageLoader = new ImageLoader(context);
        System.out.println("Initial View -> " + firstVisibleInListview);
        // Starts empty; callThroughVolley pads it with true values up to the position it fetches.
        isFirst = new ArrayList<>();

    }

    /**
     * Turns a creation timestamp into a short age label. With now minus time: 40 s gives "just
     * now", 100 s gives "1m", 47 min gives "47m", 75 min gives "1h", 5 h gives "5h", 30 h gives
     * "1d", 3 days gives "3d", 45 days gives "1mo" and 95 days gives "3mo".
     */
    private String getTimeAgo(long time) {
        // A long, because 30 days in milliseconds exceeds Integer.MAX_VALUE.
        long MONTH_MILLIS = 30L * DAY_MILLIS;

        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // A time in the future or not positive returns null, and setText(null) on the time view
        // shows nothing.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "1m";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + "m";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "1h";
        } else if (diff < 24 * HOUR_MILLIS) {
            // Whole hours, truncated, from 90 minutes up to 24 hours: 90 min gives "1h" again and
            // 23 h 59 min gives "23h".
            return diff / HOUR_MILLIS + "h";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "1d";
        } else if (diff < 30L * DAY_MILLIS + 30 * SECOND_MILLIS) {
            return diff / DAY_MILLIS + "d";
        } else if (diff / MONTH_MILLIS == 1) {
            return diff / MONTH_MILLIS + "mo";
        } else {
            return diff / MONTH_MILLIS + "mo";
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same card layout serves every post kind and view type; onBindViewHolder decides
        // which parts of it are shown.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_stream_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * These attach and detach overrides only forward to the base class; no per-holder work happens
     * there.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be LOADING, and only while the static isLoadingAdded flag is
        // set; an empty list reports no types at all since getItemCount is 0.
        return (position == posts.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Callback run by PostLikeStatusFeed with the post after the server confirms a like or unlike,
     * handing other lists the same updated post object.
     */
    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);
    }

    /**
     * Comment-count callback; the adapter holds one taken from TabFragmentAll at construction.
     */
    public interface UpdateCommentCount {
        void updateCommentCount(Post post);

    }

    /**
     * Checkbox-vote callback carrying the poll and an option id.
     */
    public interface UpdateVotePollCheckbox {
        void updateVotePollCheckbox(Poll poll, String id);
    }

    /**
     * Radio-vote callback; receives the poll with updated counts and percents, the chosen option's
     * id, its index and the server's JSON reply.
     */
    public interface UpdateVotePollRadio {
        void updateVotePollRadio(Poll poll, String id, int position, JSONObject jsonObject);
    }

    /**
     * Called with the removed post and its former adapter position after a confirmed deletion.
     */
    public interface DeleteFeedPoll {
        void deleteFeedPoll(Post post, int adapterPosition);
    }

    /**
     * Rebuilds a recycled card for the post at the holder's adapter position: clears the link
     * image, sets margins by position, runs one branch per post kind that shows its own views and
     * hides the others, then attaches the shared listeners for comment, image, like, card and
     * options menu. Because holders are reused, each branch has to set every view it relies on; a
     * view a branch leaves alone keeps whatever state the previous post gave it.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Uses getAdapterPosition rather than the position argument; the value is copied into
        // finals so the listeners created below can capture it.
        holder.position = holder.getAdapterPosition();
        final int finalPosition = holder.getAdapterPosition();

        // Clears any link preview left from a previous post so a recycled card does not show the
        // wrong picture while its own data loads.
        holder.ivImageCenter.setImageDrawable(null);
        holder.ivImageCenter.setBackground(null);
        holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        final Post post = posts.get(finalPosition);

        // The first card gets a 10 dp top margin and the write-post bar; every other card gets 5
        // dp and no bar. Both branches set the margin because recycled layout params keep their
        // old values.
        if(finalPosition ==0){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.cardView.getLayoutParams();
            params.topMargin = dpToPx(10);
            holder.cardView.setLayoutParams(params);
            holder.linearWritePost.setVisibility(View.VISIBLE);
        }else{
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.cardView.getLayoutParams();
            params.topMargin = dpToPx(5);
            holder.cardView.setLayoutParams(params);
            holder.linearWritePost.setVisibility(View.GONE);
        }
        // The write-post bar opens StartStream; it is only visible on the first card.
        holder.linearWritePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, StartStream.class);
                context.startActivity(i);
            }
        });

        // Loads the logged-in user's avatar into the composer bar only when the saved profile
        // value is non-empty; otherwise the holder keeps whatever image it had.
        if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
            String url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
            Picasso.with(context).load(url).error(R.drawable.default_profile_pic).into(holder.ivProfilePost);
        }
        // Extra 10 dp below the last card only; every other card resets to 0, so a card that was
        // last before the list grew loses the margin on its next bind.
        if(finalPosition ==posts.size()-1){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.cardView.getLayoutParams();
            params.bottomMargin = dpToPx(10);
            holder.cardView.setLayoutParams(params);
        }else{
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.cardView.getLayoutParams();
            params.bottomMargin = dpToPx(0);
            holder.cardView.setLayoutParams(params);
        }

        // Link posts are drawn only when their metadata object is attached; without it this branch
        // sets nothing specific to the link.
        if (post.isLink()) {
            if (post.getMetaData() != null) {

                // Link cards have no poll options, so both option maps start empty for this bind.
                holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();

                // Shows the link parts of the card: title block, preview image area, caption and
                // the like and comment row.
                holder.linearTitle.setVisibility(View.VISIBLE);
                holder.linearLinkImg.setVisibility(View.VISIBLE);
                holder.frameLink.setVisibility(View.VISIBLE);
                holder.linearCaption.setVisibility(View.VISIBLE);
                holder.tvCaption.setVisibility(View.VISIBLE);
                holder.relLikeComment.setVisibility(View.VISIBLE);
                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                holder.tvComment.setVisibility(View.VISIBLE);

                // Hides the parts belonging to photo, introduction and poll cards so a recycled
                // card does not show them.
                holder.linearImg.setVisibility(View.GONE);
                holder.linearImg.setVisibility(View.GONE);
                holder.linearBorderIntro.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.GONE);
                holder.tvLookingFor.setVisibility(View.GONE);
                holder.linearPoll.setVisibility(View.GONE);
                holder.tvLinkIntroduction.setVisibility(View.GONE);
                holder.linearIntroduction.setVisibility(View.GONE);

                // The liked flag is the string "1"; anything else counts as not liked and clears
                // the red tint.
                if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                } else {
                    holder.ivLike.setColorFilter(null);
                }
                // Reused for the like count and then the comment count; both parse the stored
                // numeric string.
                int count;
                // The label uses the singular for 0 and 1, so a count of "0" reads "0 like"; an
                // empty string leaves the previous text in place.
                if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                    count = Integer.valueOf(post.getMetaData().getLikes());
                    if (count <= 1) {
                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " like");
                    } else {
                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " likes");
                    }
                }
                if (!post.getMetaData().getCommentCount().equalsIgnoreCase("")) {
                    count = Integer.valueOf(post.getMetaData().getCommentCount());
                    if (count <= 1) {
                        holder.tvComment.setText(post.getMetaData().getCommentCount() + " comment");
                    } else {
                        holder.tvComment.setText(post.getMetaData().getCommentCount() + " comments");
                    }
                }

                // The created time is a numeric string; getTimeAgo accepts it in seconds or
                // milliseconds.
                if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")) {
                    holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                }
                // A post with a named user shows the avatar and name; otherwise the sponsor image
                // replaces the avatar and the name becomes INVISIBLE, which keeps its space in the
                // layout, unlike GONE.
                if (post.getUser() != null && post.getUser().getName() != null && post.getUser().getName().length()>0) {
                    holder.ivProfileImage.setVisibility(View.VISIBLE);
                    holder.ivSponsorImage.setVisibility(View.GONE);
                    holder.tvName.setVisibility(View.VISIBLE);
                    holder.tvName.setText(post.getUser().getName());
                    // The avatar URL is the configured profile-image base followed by the user's
                    // picture name.
                    String link = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                    imageLoader.DisplayImage(link, holder.ivProfileImage, false, new ProgressBar(context), false,
                            R.drawable.default_profile_pic);
                } else{
                    holder.ivProfileImage.setVisibility(View.GONE);
                    holder.ivSponsorImage.setVisibility(View.VISIBLE);
                    holder.tvName.setVisibility(View.INVISIBLE);
                }
                // A post whose user is null, which the check above allows, hides the designation.
                if (post.getUser() != null && !post.getUser().getDesignation().equalsIgnoreCase("")) {
                    holder.tvDesignation.setVisibility(View.VISIBLE);
                    holder.tvDesignation.setText(post.getUser().getDesignation());
                } else {
                    holder.tvDesignation.setVisibility(View.GONE);
                }
                // With no info text, the caption, its container and the border are hidden; with
                // text, only the border is set visible here because the caption was already shown
                // above.
                if (!post.getMetaData().getInfo().equalsIgnoreCase("")) {
                    holder.tvCaption.setText(post.getMetaData().getInfo());
                    holder.linearBordorLink.setVisibility(View.VISIBLE);
                } else {
                    holder.linearBordorLink.setVisibility(View.GONE);
                    holder.linearCaption.setVisibility(View.GONE);
                    holder.tvCaption.setVisibility(View.GONE);
                }

                // Title and description clear their text as well as hiding, so a later visibility
                // change does not reveal text from another post.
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

                String imgUrl = post.getMetaData().getImageURL();
                System.out.println("Meta URl - "+imgUrl);
                // When the stored image URL is empty, the background and center image are hidden;
                // the frame itself stays visible from the top of this branch.
                if (!post.getMetaData().getImageURL().equalsIgnoreCase("")) {

                    holder.ivLinkImageBkg.setVisibility(View.VISIBLE);
                    holder.frameLink.setVisibility(View.VISIBLE);
                    holder.ivImageCenter.setVisibility(View.VISIBLE);
                    // The shadow drawable is the placeholder for the preview image.
                    imageLoader.DisplayImage(post.getMetaData().getImageURL(), holder.ivImageCenter, false, new ProgressBar(context),
                            false, R.drawable.shadow);
                } else {
                    holder.ivLinkImageBkg.setVisibility(View.GONE);
                    holder.ivImageCenter.setVisibility(View.GONE);
                }
                if (!post.getMetaData().getUrl().equalsIgnoreCase("")) {
                    holder.tvUrl.setText(post.getMetaData().getUrl().toString());
                    if(post.getMetaData().getUrl().toString().contains("http://")
                            || post.getMetaData().getUrl().toString().contains("https://")) {
                        urlToView = post.getMetaData().getUrl().toString();
                    }else{
                        urlToView = "http://"+post.getMetaData().getUrl().toString();
                    }
                    System.out.println("Somthing happening in URI meta == "+Uri.parse(post.getMetaData().getUrl().toString()));
                    holder.tvUrl.setVisibility(View.VISIBLE);
                } else {
                    holder.tvUrl.setVisibility(View.GONE);
                }

                holder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(post.getMetaData().getUrl().toString().contains("http://")
                                || post.getMetaData().getUrl().toString().contains("https://")) {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(intent);
                        }else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(intent);

                        }
                    }
                });

                // The URL text follows the same rule as the preview image, so both tap targets
                // open the same address.
                holder.tvUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(post.getMetaData().getUrl().toString().contains("http://")
                                || post.getMetaData().getUrl().toString().contains("https://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(intent);
                        }else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(intent);

                        }                    }
                });

                // The title block opens the details screen with the post as an extra; this branch
                // sends no position extra, unlike the poll branch.
                holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postionLikeClick=finalPosition;
                        Intent i = new Intent(context, ActivityStreamDetails.class);
                        i.putExtra("post", post);
                        context.startActivity(i);
                        // Slide animation between this screen and the details screen; it must
                        // follow startActivity to apply to that transition.
                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                });

                holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postionLikeClick=finalPosition;
                        Intent i = new Intent(context, ActivityStreamDetails.class);
                        i.putExtra("post", post);
                        context.startActivity(i);
                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                });
            }
        } else if (post.isPoll()) {
            // The options menu, which offers delete, appears only on polls whose author id equals
            // the logged-in user id from preferences.
            if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                holder.ivOptionsMenu.setVisibility(View.VISIBLE);
            }else{
                holder.ivOptionsMenu.setVisibility(View.GONE);
            }
            if(!post.getPoll().getLocalCreatedAt().equalsIgnoreCase("")) {
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPoll().getLocalCreatedAt())));
            }

            // Fresh maps for this bind; they are replaced once more just before the options are
            // built.
            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            holder.pollOptionsRadioButtonAndProgressBarsCheck= new HashMap<>();

            // Hides every part that belongs to the other kinds, then shows the like row, the
            // avatar and the poll container.
            holder.progressBar.setVisibility(View.GONE);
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

            // Same liked-flag rule as link cards: "1" tints the heart red.
            if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
            } else {
                holder.ivLike.setColorFilter(null);
            }
            int count;
            // Polls hide the like label at zero instead of showing "0 like"; 1 gives "1 like" and
            // 7 gives "7 likes".
            if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                count = Integer.valueOf(post.getPoll().getLikes());
                if (count == 0) {
                    holder.textSwitcherLikes.setVisibility(View.GONE);
                } else {
                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                    if (count <= 1) {
                        holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " like");
                    } else {
                        holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " likes");
                    }
                }
            }
            // The comment label follows the same rule: hidden at 0, singular for 1, plural above.
            if (!post.getPoll().getCommentCount().equalsIgnoreCase("")) {
                count  = Integer.valueOf(post.getPoll().getCommentCount());
                if (count == 0) {
                    holder.tvComment.setVisibility(View.GONE);
                } else {
                    holder.tvComment.setVisibility(View.VISIBLE);
                    if (count <= 1) {
                        holder.tvComment.setText(post.getPoll().getCommentCount() + " comment");
                    } else {
                        holder.tvComment.setText(post.getPoll().getCommentCount() + " comments");
                    }
                }
            }

            // Picasso shows the default profile picture when the avatar fails to load.
            String url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            Picasso.with(context).load(url).error(R.drawable.default_profile_pic).into(holder.ivProfileImage);

            holder.tvPollQuestion.setText(post.getPoll().getPollQuestion());
            holder.linearBordorLink.setVisibility(View.GONE);
            // Counts options built so far and is used as each button's view id and color index. It
            // advances once per option in every branch, so it always equals i, which is why a
            // button's id doubles as its option index.
            int cnt = 0;
            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
            holder.pollOptionsRadioButtonAndProgressBarsCheck= new HashMap<AppCompatCheckBox, NumberProgressBar>();
            System.out.println("Size of hash map == " + holder.pollOptionsRadioButtonAndProgressBars.size());
            holder.pollOptionsRadioButtonAndProgressBars.clear();
            holder.pollOptionsRadioButtonAndProgressBarsCheck.clear();
            // Drops option rows left from the previous bind; without it a recycled card would show
            // the options of two polls.
            holder.linearPollOptions.removeAllViews();

            // Holds this poll's radio buttons by option index; for CHECK polls every slot stays
            // null, and radioButtonSelection skips null slots.
            final AppCompatRadioButton[] radioButton = new AppCompatRadioButton[post.getPoll().getPollAnsArray().size()];
            // Adds each option's vote count, parsed from its string, into totalSizeForRatio.
            for(int c=0; c<post.getPoll().getPollAnsArray().size(); c++){
                final int currntCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(c).getCount());
               totalSizeForRatio =totalSizeForRatio+currntCount;

            }
            System.out.println("totalSizeForRatio  === "+totalSizeForRatio);
            // Builds one row per option: a button with the option text, a right-aligned percent
            // label in the same frame, and a progress bar below. CHECK polls get checkboxes; any
            // other response type gets radio buttons, plus a text box and SAVE for polls that
            // allow an other answer.
            for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                isRunning=false;
                Integer.parseInt(post.getPoll().getPollAnsArray().get(i).getCount());
                post.getPoll().getPollAnsArray().size();
                // The percent arrives as a string such as "33.3"; the float is shown verbatim in
                // the label and rounded for the bar.
                final float value = Float.parseFloat(post.getPoll().getPollAnsArray().get(i).getPercent());
                System.out.println("Something in percentage -- "+value);
                if (post.getPoll().getResponseType().equalsIgnoreCase("CHECK")) {
                    // Checkbox branch: each option can be ticked independently and each tick or
                    // untick is sent as its own vote.
                    final AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
                    appCompatCheckBox.setText(post.getPoll().getPollAnsArray().get(i).getOption());
                    appCompatCheckBox.setTextColor(context.getResources().getColor(R.color.grey3));
                    // The view id is cnt, which equals i, so a checkbox's id is its option index.
                    appCompatCheckBox.setId(cnt);
                    appCompatCheckBox.setTextSize(12.0f);
                    // The drawable is picked by option position, in step with the bar color.
                    appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                    appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);
                    // Label starts at "0%" and is rewritten by the bar's progress listener once
                    // the animation moves it.
                    final TextView textView = new TextView(context);
                    textView.setText("0%");
                    textView.setTextSize(12.0f);
                    textView.setTextColor(context.getResources().getColor(R.color.grey3));
                    textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    // Pre-checks options the user already voted for. This runs before the change
                    // listener is attached below, so restoring the state does not post a vote.
                    if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                        appCompatCheckBox.setChecked(true);
                    }

                    final NumberProgressBar bnp = new NumberProgressBar(context);
                    // Scale 0 to 100; the timer below moves the bar to the option's rounded
                    // percent, so 66.7 becomes 67.
                    bnp.setMax(100);
                    bnp.setProgress(0);
                    bnp.setUnreachedBarHeight(dpToPx(2));
                    bnp.setReachedBarHeight(dpToPx(2));
                    bnp.setPadding(dpToPx(25), 0, 0, 0);
                    bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt]));
                    bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));

                    // The bar's own number is hidden; the separate label shows the exact percent
                    // instead.
                    bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                    FrameLayout.LayoutParams paramsRow = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    bnp.setLayoutParams(paramsRow);
                    bnp.setVisibility(View.VISIBLE);

                    // Each progress change writes the exact percent, such as "66.7%", so the label
                    // appears once the bar first moves and stays at the unrounded value.
                    bnp.setOnProgressBarListener(new OnProgressBarListener() {
                        @Override
                        public void onProgressChange(int current, int max) {
                            textView.setText(String.valueOf(value) + "%");
                        }
                    });

                    // A separate java.util.Timer is created for each option on every bind. It is
                    // cancelled once the bar's integer progress equals value rounded, so a
                    // fractional percent such as 33.3 stops once the progress is 33.
                    final Timer timer = new Timer();

                    // Runs on the timer's own background thread, so the view updates are posted to
                    // the UI thread through the activity.
                    TimerTask timerTask = new TimerTask() {

                        @Override
                        public void run() {

                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Compares the int progress with the rounded value; with value
                                    // 40.0 the first tick sets the bar to 40 and the next tick
                                    // cancels the timer.
                                    if (bnp.getProgress() != Math.round(value)) {
                                        bnp.incrementProgressBy(1);
                                        bnp.setProgress(Math.round(value));
                                    } else {
                                        // Cancelling ends this option's timer thread; a bar whose
                                        // rounded target is 0 already matches on the first tick,
                                        // so its timer stops at once and its label stays "0%".
                                        timer.cancel();
                                    }
                                }
                            });

                        }
                    };

                    // First tick after 500 ms, then one every 50 ms until the task cancels its
                    // timer.
                    timer.schedule(timerTask, 500, 50);

                    // Pairs the checkbox with its bar in the map for this bind.
                    holder.pollOptionsRadioButtonAndProgressBarsCheck.put(appCompatCheckBox, bnp);
                    // Vertical container per option: the frame with button and label on top, the
                    // bar below, and for the last option the other-answer row.
                    LinearLayout linearLayoutMain = new LinearLayout(context);
                    linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                    linearLayoutMain.setPadding(0, 5, 0, 0);

                    // FrameLayout stacks the checkbox and the percent label in the same space; the
                    // label's right gravity keeps it at the far edge.
                    final FrameLayout frameLayout = new FrameLayout(context);
                    frameLayout.setVisibility(View.VISIBLE);
                    frameLayout.addView(appCompatCheckBox);
                    frameLayout.addView(textView);
                    // Full-width row with 5 px margins; the margins are raw pixels, not converted
                    // through dpToPx.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 5, 5, 5);
                    frameLayout.setLayoutParams(params);

                    holder.pollOptionCheck.add(appCompatCheckBox);
                    final int finalI1 = i;
                    // Checking sends voted "YES", unchecking sends "NO" for this option. Both
                    // reach postVotePollCheckbox, whose form body carries only user, event, feed
                    // and option ids, so the two differ in how PostVotePollCheckBox adjusts the
                    // local count afterwards. Offline, only an error message appears and the box
                    // stays as the user set it.
                    appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                if (InternetReachability.hasConnection(context)) {
                                    // The option index finalI1 travels with the task so the reply
                                    // can update that option's count and voted flag.
                                    new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"), post.getPoll().get_id(), post.getPoll().getPollAnsArray().get(finalI1).get_id(),
                                            "YES", post.getPoll(), finalI1, isChecked).execute();
                                } else {
                                    InternetReachability.showConnectionErrorMessage(context);
                                }
                            } else {
                                if (InternetReachability.hasConnection(context)) {
                                    new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"), post.getPoll().get_id(), post.getPoll().getPollAnsArray().get(finalI1).get_id(),
                                            "NO", post.getPoll(), finalI1, isChecked).execute();
                                } else {
                                    InternetReachability.showConnectionErrorMessage(context);
                                }
                            }
                        }
                    });

                    final LinearLayout linearLayout;
                    // Width 0 with weight 10 makes the text box take the row's free space, leaving
                    // the SAVE label at its natural width.
                    LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10);
                    final EditText etOtherOption = new EditText(context);
                    final TextView textViewDone = new TextView(context);
                    etOtherOption.setHint("Other");
                    etOtherOption.setTextSize(12f);
                    textViewDone.setText("SAVE");
                    textViewDone.setTextSize(12f);
                    linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    textViewDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In CHECK polls the answer id sent is that of the option this row is
                            // built under; the row is only shown under the last option.
                            new PostVotePollRadioOtherAsync(post.getPoll(), "CHECK", post.getPoll().get_id(), "YES", "", post.getPoll().getPollAnsArray().get(finalI1).get_id(), "", finalI1, radioButton,
                                    bnp, etOtherOption.getText().toString().trim(),etOtherOption).execute();
                        }
                    });
                    // The row is visible only when the poll allows other answers; it is added to
                    // the layout only under the final option.
                    if (post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }

                    etOtherOption.setFocusableInTouchMode(true);
                    // Pre-fills the poll's saved other answer.
                    etOtherOption.setText(post.getPoll().getOtherAnswer());
                    linearLayoutMain.addView(frameLayout);
                    linearLayoutMain.addView(bnp);
                    linearLayout.addView(etOtherOption, paramsEdittext);
                    linearLayout.addView(textViewDone);
                    // Only the final option's container receives the other-answer row; the row
                    // built for earlier options is discarded.
                    if (i == post.getPoll().getPollAnsArray().size() - 1) {
                        linearLayoutMain.addView(linearLayout);
                    }
                    // Adds the finished option container to the card's poll area in option order.
                    holder.linearPollOptions.addView(linearLayoutMain);
                    final int finalPosition2 = finalPosition;
                    // Set on every pass through the loop; each pass replaces the listener with an
                    // equivalent one carrying the post and its position.
                    holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postionLikeClick=finalPosition;
                            Intent i = new Intent(context, ActivityStreamDetails.class);
                            i.putExtra("post", post);
                            i.putExtra("position", finalPosition2);
                            context.startActivity(i);
                            context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    });

                    holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postionLikeClick=finalPosition;
                            Intent i = new Intent(context, ActivityStreamDetails.class);
                            i.putExtra("post", post);
                            i.putExtra("position", finalPosition2);
                            context.startActivity(i);
                            context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    });

                    cnt++;
                } else {
                    // Radio polls that accept an other answer; the branch after this one builds
                    // radio polls without it.
                    if(post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                        radioButton[i] = new AppCompatRadioButton(context);

                        radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                        radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                        radioButton[i].setId(cnt);
                        radioButton[i].setTextSize(12.0f);
                        radioButton[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));

                        // Restores the voted option before the listener is attached, so no vote is
                        // sent for the restored state.
                        if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                            radioButton[i].setChecked(true);
                        } else {
                            radioButton[i].setChecked(false);
                        }
                        radioButton[i].setPadding(dpToPx(10), 0, 0, 0);

                        final TextView textView = new TextView(context);
                        textView.setText("0%");
                        textView.setTextSize(12.0f);
                        textView.setTextColor(context.getResources().getColor(R.color.grey3));
                        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                        // Same bar setup as the checkbox branch: 0 to 100, 2 dp thick, colored by
                        // option.
                        final NumberProgressBar bnp = new NumberProgressBar(context);
                        bnp.setMax(100);
                        bnp.setProgress(0);
                        bnp.setUnreachedBarHeight(dpToPx(2));
                        bnp.setReachedBarHeight(dpToPx(2));
                        bnp.setPadding(dpToPx(25), 0, 0, 0);
                        bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt]));
                        bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));

                        bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                        FrameLayout.LayoutParams paramsRow = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        bnp.setLayoutParams(paramsRow);
                        bnp.setVisibility(View.VISIBLE);

                        bnp.setOnProgressBarListener(new OnProgressBarListener() {
                            @Override
                            public void onProgressChange(int current, int max) {
                                textView.setText(String.valueOf(value) + "%");
                            }
                        });

                        final Timer timer = new Timer();

                        TimerTask timerTask = new TimerTask() {

                            @Override
                            public void run() {
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bnp.getProgress() != Math.round(value)) {
                                            bnp.incrementProgressBy(1);
                                            bnp.setProgress(Math.round(value));
                                        } else {
                                            timer.cancel();
                                        }
                                    }
                                });
                            }
                        };
                        // Same timing as the checkbox bars: 500 ms delay, then 50 ms ticks.
                        timer.schedule(timerTask, 500, 50);

                        // Pairs the radio button with its bar for this bind.
                        holder.pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);

                        LinearLayout linearLayoutMain = new LinearLayout(context);
                        linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                        linearLayoutMain.setPadding(0, 5, 0, 0);

                        final FrameLayout frameLayout = new FrameLayout(context);
                        frameLayout.setVisibility(View.VISIBLE);
                        frameLayout.addView(radioButton[i]);
                        frameLayout.addView(textView);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(5, 5, 5, 5);
                        frameLayout.setLayoutParams(params);

                        // Appended to the holder's radio list as each option is built.
                        holder.pollOptions.add(radioButton[i]);

                        // Each option gets its own text box, but only the one built with the last
                        // option is added to the card, so that is the box SAVE reads.
                        final EditText etOtherOption = new EditText(context);
                        final TextView tvDone = new TextView(context);
                        final LinearLayout linearOther = new LinearLayout(context);
                        etOtherOption.setHint("Other");
                        etOtherOption.setTextSize(12f);
                        tvDone.setText("SAVE");
                        tvDone.setTextSize(12f);
                        etOtherOption.setFocusableInTouchMode(true);
                        etOtherOption.setText(post.getPoll().getOtherAnswer());
                        // The tag holds the option index; radioButtonSelection identifies the
                        // option by view id instead.
                        radioButton[i].setTag(i);

                        // SAVE sends the typed answer only when a checked button's text is exactly
                        // "Others"; the option id and index come from perviouslyRadio, the last
                        // radio checked. If no checked button has that text, nothing is sent. The
                        // loop's i shadows the outer loop variable.
                        tvDone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                                    if (radioButton[i].getText().equals("Others") && radioButton[i].isChecked()) {
                                        new PostVotePollRadioOtherAsync(post.getPoll(), "RADIO", post.getPoll().get_id(), "YES", "", post.getPoll().getPollAnsArray().get(perviouslyRadio).get_id(),
                                                "", perviouslyRadio, radioButton, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                                    }
                                }
                            }
                        });

                        // Width 0 with weight 10 lets the text box fill the row beside SAVE.
                        LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10);

                        linearOther.addView(etOtherOption, paramsEdittext);
                        linearOther.addView(tvDone);

                        // Passes the view id, equal to the option index, and the text box content
                        // as it is at the moment of the tap.
                        radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                radioButtonSelection(post.getPoll(), buttonView.getId(), isChecked, radioButton, bnp, etOtherOption.getText().toString().trim());
                            }
                        });


                        // Only the final option gets the other-answer row beneath its bar.
                        if (i == post.getPoll().getPollAnsArray().size() - 1) {
                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);
                            linearLayoutMain.addView(linearOther);
                        } else {
                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);
                        }

                        // Adds this option's container to the card in option order.
                        holder.linearPollOptions.addView(linearLayoutMain);
                        final int finalPosition2 = finalPosition;
                        holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick=finalPosition;
                                Intent i = new Intent(context, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition2);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });

                        holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick=finalPosition;
                                Intent i = new Intent(context, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition2);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });
                        // Keeps cnt equal to i for the next option.
                        cnt++;
                    }else{
                        // Radio polls without an other answer: the same row with no text box, and
                        // an empty other value passed on selection.
                        radioButton[i] = new AppCompatRadioButton(context);
                        radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                        radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                        radioButton[i].setId(cnt);
                        radioButton[i].setTextSize(12.0f);
                        radioButton[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));

                        if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                            radioButton[i].setChecked(true);
                        } else {
                            radioButton[i].setChecked(false);
                        }

                        radioButton[i].setPadding(dpToPx(10), 0, 0, 0);
                        final TextView textView = new TextView(context);
                        textView.setText("0%");
                        textView.setTextSize(12.0f);
                        textView.setTextColor(context.getResources().getColor(R.color.grey3));
                        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                        final NumberProgressBar bnp = new NumberProgressBar(context);
                        bnp.setMax(100);
                        bnp.setProgress(0);
                        bnp.setUnreachedBarHeight(dpToPx(2));
                        bnp.setReachedBarHeight(dpToPx(2));
                        bnp.setPadding(dpToPx(25),0,0,0);

                        bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt]));
                        bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                        bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);

                        FrameLayout.LayoutParams paramsRow = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        bnp.setLayoutParams(paramsRow);
                        bnp.setVisibility(View.VISIBLE);

                        bnp.setOnProgressBarListener(new OnProgressBarListener() {
                            @Override
                            public void onProgressChange(int current, int max) {
                                textView.setText(String.valueOf(value) + "%");
                            }
                        });

                        final Timer timer = new Timer();

                        TimerTask timerTask = new TimerTask() {

                            @Override
                            public void run() {

                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (bnp.getProgress() != Math.round(value)) {
                                            bnp.incrementProgressBy(1);
                                            bnp.setProgress(Math.round(value));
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

                        final FrameLayout frameLayout = new FrameLayout(context);
                        frameLayout.setVisibility(View.VISIBLE);
                        frameLayout.addView(radioButton[i]);
                        frameLayout.addView(textView);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(5, 5, 5, 5);
                        frameLayout.setLayoutParams(params);

                        holder.pollOptions.add(radioButton[i]);
                        radioButton[i].setTag(i);
                        // Same selection flow as the other-answer radios, always sending an empty
                        // other value.
                        radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                radioButtonSelection(post.getPoll(), buttonView.getId(), isChecked, radioButton, bnp,"");
                            }
                        });
                        final EditText etOtherOption = new EditText(context);
                        etOtherOption.setHint("Other");
                        etOtherOption.setTextSize(12f);
                        etOtherOption.setFocusableInTouchMode(true);
                        if(i==post.getPoll().getPollAnsArray().size()-1) {
                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);
                        }else{
                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);
                        }

                        holder.linearPollOptions.addView(linearLayoutMain);
                        final int finalPosition2 = finalPosition;
                        holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick=finalPosition;
                                Intent i = new Intent(context, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition2);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });

                        holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick=finalPosition;
                                Intent i = new Intent(context, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition2);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });
                        cnt++;
                    }
                }
                // Name and designation are set inside the option loop, once per option with the
                // same values; a poll with no options keeps the name from the post shown before in
                // this card.
                holder.tvName.setText(post.getUser().getName());
                if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                    holder.tvDesignation.setVisibility(View.VISIBLE);
                    holder.tvDesignation.setText(post.getUser().getDesignation());
                } else {
                    holder.tvDesignation.setVisibility(View.GONE);
                }
                holder.tvName.setVisibility(View.VISIBLE);
            }
        } else if (post.isDF()) {
            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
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
            // Starts at 0 and is overwritten by the like count and then the comment count.
            int count = 0;
            if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
            } else {
                holder.ivLike.setColorFilter(null);
            }
            // Unlike polls, DF cards keep the label visible at zero, showing "0 like".
            if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                count = Integer.valueOf(post.getDfNewsFeed().getLikes());
                if (count <= 1) {
                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " like");
                } else {
                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " likes");
                }
            }
            if (!post.getDfNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                count = Integer.valueOf(post.getDfNewsFeed().getCommentCount());
                if (count <= 1) {
                    holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " comment");
                } else {
                    holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " comments");
                }
            }
            holder.linearBordorLink.setVisibility(View.GONE);
            holder.linearBordorLink.setVisibility(View.GONE);
            // An empty time string leaves the previous post's time on a recycled card.
            if (!post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")) {
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
            }
            holder.tvCaption.setText(post.getDfNewsFeed().getInfo());
            System.out.println("Came here for info " + post.getDfNewsFeed().getInfo());
            String url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            System.out.println("IS DF IMG == "+url);
            imageLoader.DisplayImage(url, holder.ivProfileImage, false, new ProgressBar(context), false,
                    R.drawable.default_profile_pic);
            holder.tvName.setText(post.getUser().getName());
            if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                holder.tvDesignation.setVisibility(View.VISIBLE);
                holder.tvDesignation.setText(post.getUser().getDesignation());
            } else {
                holder.tvDesignation.setVisibility(View.GONE);
            }
        } else if (post.isIntroduction()) {
            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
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
            // Same liked-flag rule as the other kinds: "1" tints the heart red.
            if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
            } else {
                holder.ivLike.setColorFilter(null);
            }
            if (!post.getIntroduction().getCreatedAt().equalsIgnoreCase("")) {
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getIntroduction().getCreatedAt())));
            }
            int count;
            if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                count = Integer.valueOf(post.getIntroduction().getLikes());
                if (count <= 1) {
                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " like");
                } else {
                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " likes");
                }
            }
            if (!post.getIntroduction().getCommentCount().equalsIgnoreCase("")) {
                count = Integer.valueOf(post.getIntroduction().getCommentCount());
                if (count <= 1) {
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
            String namePrefix = "";
            // Feed type LOOK gives the "is Looking for" prefix with a space before the info; any
            // other type gives "is Offering" with no space. An empty first name leaves the prefix
            // empty.
            if (post.getIntroduction().getFeedType().equalsIgnoreCase("LOOK")) {
                if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                    namePrefix = "<b>" + post.getUser().getFirstname() + " is Looking for " + "</b>";
                }
                holder.tvCaption.setText(Html.fromHtml(namePrefix) + " " + post.getIntroduction().getInfo());
            } else {
                if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                    namePrefix = "<b>" + post.getUser().getFirstname() + " is Offering " + "</b>";
                }
                holder.tvCaption.setText(Html.fromHtml(namePrefix) + post.getIntroduction().getInfo());
            }
            // Ends hidden, overriding the VISIBLE set at the start of this branch.
            holder.tvLookingFor.setVisibility(View.GONE);

            // Avatar URL is the profile-image base plus the user's picture name, with the default
            // picture as fallback.
            String url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            imageLoader.DisplayImage(url, holder.ivProfileImage, false, new ProgressBar(context), false,
                    R.drawable.default_profile_pic);
            holder.tvName.setText(post.getUser().getName());
            if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                holder.tvDesignation.setVisibility(View.VISIBLE);
                holder.tvDesignation.setText(post.getUser().getDesignation());
            } else {
                holder.tvDesignation.setVisibility(View.GONE);
            }

        } else if (post.isHasImg()) {
            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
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
            // "1" tints the heart red, anything else clears it.
            if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
            } else {
                holder.ivLike.setColorFilter(null);
            }

            holder.tvName.setVisibility(View.VISIBLE);
            if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                holder.tvDesignation.setVisibility(View.VISIBLE);
                holder.tvDesignation.setText(post.getUser().getDesignation());
            } else {
                holder.tvDesignation.setVisibility(View.GONE);
            }
            holder.linearPoll.setVisibility(View.GONE);
            holder.linearLinkImg.setVisibility(View.GONE);
            holder.linearBordorLink.setVisibility(View.GONE);
            holder.tvDescription.setVisibility(View.GONE);
            holder.linearTitle.setVisibility(View.GONE);
            holder.ivSponsorImage.setVisibility(View.GONE);
            holder.linearTitle.setVisibility(View.GONE);
            int count = 0;
            if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                count = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                if (count <= 1) {
                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " like");
                } else {
                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " likes");
                }
            }
            if (!post.getPhotoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                count = Integer.valueOf(post.getPhotoNewsFeed().getCommentCount());
                if (count <= 1) {
                    holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " comment");
                } else {
                    holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " comments");
                }
            }
            // An empty created time leaves the previous text in the time view.
            if (!post.getPhotoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPhotoNewsFeed().getCreatedAt())));
            }
            // Empty info hides the caption; otherwise it shows the text, relying on the VISIBLE
            // set above.
            if (post.getPhotoNewsFeed().getInfo().equalsIgnoreCase("")) {
                holder.tvCaption.setVisibility(View.GONE);
            } else {
                holder.tvCaption.setText(post.getPhotoNewsFeed().getInfo());
            }
            holder.tvName.setText(post.getUser().getName());
            if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                holder.tvDesignation.setVisibility(View.VISIBLE);
                holder.tvDesignation.setText(post.getUser().getDesignation());
            } else {
                holder.tvDesignation.setVisibility(View.GONE);
            }

            // The photo URL is a fixed base joined with the feed's image name; the shadow drawable
            // is the placeholder.
            String url = "http://media.example/user/" + post.getPhotoNewsFeed().getImage();
            imageLoader.DisplayImage(url, holder.ivImage, false, new ProgressBar(context), false, R.drawable.shadow);

            // The same url variable is reused for the avatar after the photo request is started.
            url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            imageLoader.DisplayImage(url, holder.ivProfileImage, false, new ProgressBar(context), false,
                    R.drawable.default_profile_pic);
        }
        final int finalPosition3 = finalPosition;
        // The comment row opens details for every post kind, recording the position first.
        holder.linearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postionLikeClick= finalPosition3;
                Intent i = new Intent(context, ActivityStreamDetails.class);
                i.putExtra("post", post);
                context.startActivity(i);
                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        final int finalPosition2 = finalPosition;
        // Tapping the photo also opens the details screen.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postionLikeClick= finalPosition2;
                Intent i = new Intent(context, ActivityStreamDetails.class);
                i.putExtra("post", post);
                context.startActivity(i);
                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        final ViewHolder holderFinal = holder;
        // The like icon is tagged with its bind-time position.
        holder.ivLike.setTag(finalPosition);
        final int finalPosition4 = finalPosition;
        // Like toggle, applied locally before the server answers. For each kind: if the liked flag
        // is "1", clear the tint, set "0", lower the count by one and send UNLIKE; otherwise tint
        // red, set "1", raise the count and send LIKE. The label hides at zero and uses
        // capitalised "Like"/"Likes", unlike the lowercase labels from a bind. Offline, only an
        // error shows and nothing changes. Example: a liked post with 5 likes shows "4 Likes" and
        // sends UNLIKE.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postionLikeClick= finalPosition4;
                // The user id is read from preferences at tap time, so a changed login is picked
                // up without a rebind.
                String user_id = generalHelper.loadPreferences("logged_in_user_id");

                if (post.isDF()) {
                    if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            post.getDfNewsFeed().setIsLikedBy("0");
                            // The stored like count is a string, parsed, adjusted and written back
                            // as a string.
                            int count = Integer.valueOf(post.getDfNewsFeed().getLikes());
                            post.getDfNewsFeed().setLikes(String.valueOf(count - 1));

                            if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            // The request carries finalPosition, the position captured at bind
                            // time.
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            // Like path: the tint, flag and count change before the request is
                            // sent, and PostLikeStatusFeed reconciles them with the reply.
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            post.getDfNewsFeed().setIsLikedBy("1");
                            int count = Integer.valueOf(post.getDfNewsFeed().getLikes());
                            post.getDfNewsFeed().setLikes(String.valueOf(count + 1));

                            if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isHasImg()) {
                    // Photo posts keep their state in the photo feed object; the steps match the
                    // DF branch.
                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            post.getPhotoNewsFeed().setIsLikedBy("0");
                            int count = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                            post.getPhotoNewsFeed().setLikes(String.valueOf(count - 1));

                            if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            post.getPhotoNewsFeed().setIsLikedBy("1");
                            int count = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                            post.getPhotoNewsFeed().setLikes(String.valueOf(count + 1));

                            if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isIntroduction()) {
                    // Introduction posts follow the same unlike and like steps on their
                    // introduction object.
                    if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            post.getIntroduction().setIsLikedBy("0");
                            int count = Integer.valueOf(post.getIntroduction().getLikes());
                            post.getIntroduction().setLikes(String.valueOf(count - 1));

                            if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getIntroduction().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            post.getIntroduction().setIsLikedBy("1");
                            int count = Integer.valueOf(post.getIntroduction().getLikes());
                            post.getIntroduction().setLikes(String.valueOf(count + 1));

                            if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getIntroduction().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isLink()) {
                    // Link posts keep their like state in the metadata object.
                    if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            post.getMetaData().setIsLikedBy("0");
                            int count = Integer.valueOf(post.getMetaData().getLikes());
                            post.getMetaData().setLikes(String.valueOf(count - 1));
                            if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getMetaData().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            post.getMetaData().setIsLikedBy("1");
                            int count = Integer.valueOf(post.getMetaData().getLikes());
                            post.getMetaData().setLikes(String.valueOf(count + 1));

                            if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getMetaData().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isPoll()) {
                    // Poll posts keep their like state in the poll object.
                    if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            post.getPoll().setIsLikedBy("0");
                            int count = Integer.valueOf(post.getPoll().getLikes());
                            post.getPoll().setLikes(String.valueOf(count - 1));
                            if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getPoll().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            post.getPoll().setIsLikedBy("1");

                            int count = Integer.valueOf(post.getPoll().getLikes());
                            post.getPoll().setLikes(String.valueOf(count + 1));
                            if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getPoll().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isSelfie()) {
                    // Selfie posts differ: an unlike is applied locally before the connection
                    // check, so offline the heart clears and the count drops while no request is
                    // sent.
                    if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        holder.ivLike.setColorFilter(null);
                        post.getSelfieNewsFeed().setIsLikedBy("0");
                        int count = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                        post.getSelfieNewsFeed().setLikes(String.valueOf(count - 1));

                        if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                            count = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                            if (count == 0) {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                if (count <= 1) {
                                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                } else {
                                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                }
                            }
                        }
                        if (InternetReachability.hasConnection(context)) {
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            post.getSelfieNewsFeed().setIsLikedBy("1");
                            int count = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                            post.getSelfieNewsFeed().setLikes(String.valueOf(count + 1));

                            if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isVideo()) {
                    // Video posts follow the same connection-checked steps as the other kinds.
                    if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            post.getVideoNewsFeed().setIsLikedBy("0");
                            int count = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                            post.getVideoNewsFeed().setLikes(String.valueOf(count - 1));
                            if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            post.getVideoNewsFeed().setIsLikedBy("1");
                            int count = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                            post.getVideoNewsFeed().setLikes(String.valueOf(count + 1));
                            if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }

                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                }
            }
        });
        // The whole like row runs the same toggle as the icon, so a tap anywhere on it behaves
        // identically.
        holder.linearLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the position and reads the user id exactly as the icon handler does.
                postionLikeClick= finalPosition4;
                String user_id = generalHelper.loadPreferences("logged_in_user_id");

                if (post.isDF()) {
                    if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            post.getDfNewsFeed().setIsLikedBy("0");
                            int count = Integer.valueOf(post.getDfNewsFeed().getLikes());
                            post.getDfNewsFeed().setLikes(String.valueOf(count - 1));

                            if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            post.getDfNewsFeed().setIsLikedBy("1");
                            int count = Integer.valueOf(post.getDfNewsFeed().getLikes());
                            post.getDfNewsFeed().setLikes(String.valueOf(count + 1));

                            if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isHasImg()) {
                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            post.getPhotoNewsFeed().setIsLikedBy("0");
                            int count = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                            post.getPhotoNewsFeed().setLikes(String.valueOf(count - 1));

                            if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            post.getPhotoNewsFeed().setIsLikedBy("1");
                            int count = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                            post.getPhotoNewsFeed().setLikes(String.valueOf(count + 1));

                            if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isIntroduction()) {
                    if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            post.getIntroduction().setIsLikedBy("0");
                            int count = Integer.valueOf(post.getIntroduction().getLikes());
                            post.getIntroduction().setLikes(String.valueOf(count - 1));

                            if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getIntroduction().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            post.getIntroduction().setIsLikedBy("1");
                            int count = Integer.valueOf(post.getIntroduction().getLikes());
                            post.getIntroduction().setLikes(String.valueOf(count + 1));
                            if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getIntroduction().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isLink()) {
                    if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            post.getMetaData().setIsLikedBy("0");
                            int count = Integer.valueOf(post.getMetaData().getLikes());
                            post.getMetaData().setLikes(String.valueOf(count - 1));
                            if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getMetaData().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            post.getMetaData().setIsLikedBy("1");
                            int count = Integer.valueOf(post.getMetaData().getLikes());
                            post.getMetaData().setLikes(String.valueOf(count + 1));

                            if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getMetaData().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isPoll()) {
                    if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            post.getPoll().setIsLikedBy("0");
                            int count = Integer.valueOf(post.getPoll().getLikes());
                            post.getPoll().setLikes(String.valueOf(count - 1));

                            if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getPoll().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            post.getPoll().setIsLikedBy("1");
                            int count = Integer.valueOf(post.getPoll().getLikes());
                            post.getPoll().setLikes(String.valueOf(count + 1));
                            if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getPoll().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isSelfie()) {
                    if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        holder.ivLike.setColorFilter(null);
                        post.getSelfieNewsFeed().setIsLikedBy("0");
                        int count = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                        post.getSelfieNewsFeed().setLikes(String.valueOf(count - 1));

                        if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                            count = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                            if (count == 0) {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                if (count <= 1) {
                                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                } else {
                                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                }
                            }
                        }
                        if (InternetReachability.hasConnection(context)) {
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            post.getSelfieNewsFeed().setIsLikedBy("1");
                            int count = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                            post.getSelfieNewsFeed().setLikes(String.valueOf(count + 1));
                            if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                } else if (post.isVideo()) {
                    if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(null);
                            post.getVideoNewsFeed().setIsLikedBy("0");
                            int count = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                            post.getVideoNewsFeed().setLikes(String.valueOf(count - 1));
                            if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    } else {
                        if (InternetReachability.hasConnection(context)) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            post.getVideoNewsFeed().setIsLikedBy("1");
                            int count = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                            post.getVideoNewsFeed().setLikes(String.valueOf(count + 1));
                            if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                count = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                if (count == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (count <= 1) {
                                        holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                    } else {
                                        holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }
                    }
                }
            }
        });

        // Card taps open details only for kinds other than link and poll; those two open details
        // from their title and profile rows, while a link card's image and URL open the browser
        // and a poll card's body holds vote controls.
        final int finalPosition5 = finalPosition;
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postionLikeClick= finalPosition5;
                // A link or poll card tap still records the position but opens nothing.
                if(!post.isLink() && !post.isPoll()) {
                    Intent i = new Intent(context, ActivityStreamDetails.class);
                    i.putExtra("post", post);
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });
        final int finalPosition6 = finalPosition;
        // Opens the options sheet with the post, the delete callback and its bind-time position.
        // The activity is cast to HomeActivity for its fragment manager, so this adapter has to
        // run inside that activity.
        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionsMenuFragment = new BottomSheetOptionsMenuFragment(post,deleteInterfaceActivityStream, finalPosition6, "feed");
                optionsMenuFragment.show(((HomeActivity)context).getSupportFragmentManager(),optionsMenuFragment.getTag());
            }
        });
    }

    /**
     * Animates poll bars to new percentages. options maps option text to a vote count; each
     * percent is count/total×100 truncated to an int, so 3 of 8 gives 37. The bar is found by
     * matching its radio button's text case-insensitively; an option with no matching button is
     * skipped. total must be positive: 0 of 0 gives NaN, which the cast turns into 0.
     */
    public void updatePollProgress(final HashMap<AppCompatRadioButton, NumberProgressBar> optionsControls, HashMap<String, Integer> options, int total) {
        for (HashMap.Entry<String, Integer> entry : options.entrySet()) {
            final int value = (int) ((entry.getValue() / (float) total) * 100);
            NumberProgressBar bnp = null;
            // A linear scan over the map for each option, so the work grows as options times
            // buttons.
            Set<HashMap.Entry<AppCompatRadioButton, NumberProgressBar>> set1 = optionsControls.entrySet();
            Iterator<HashMap.Entry<AppCompatRadioButton, NumberProgressBar>> itr1 = set1.iterator();
            while (itr1.hasNext()) {
                HashMap.Entry<AppCompatRadioButton, NumberProgressBar> set = itr1.next();
                if (set.getKey().getText().toString().equalsIgnoreCase(entry.getKey())) {
                    bnp = set.getValue();
                    break;
                }
            }
            if (bnp != null) {
                final NumberProgressBar progressBar = bnp;
                bnp.setProgress(0);
                // A new Timer per matched option; each one cancels itself when its bar reaches the
                // target.
                final Timer timer1 = new Timer();
                // Starts after 1 s and ticks every 70 ms.
                timer1.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Compares with the int target directly, one step per tick, so a
                                // target of 37 takes 37 ticks, about 2.6 seconds after the first
                                // delay.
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

    /**
     * Converts dp to pixels with the screen density, rounding to nearest: at density 2.0, 10 dp is
     * 20 px; at 1.5, 5 dp is 7.5, which rounds to 8.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    public int getItemCount() {
        // Counts every post, including the one reported as LOADING.
        return posts.size();
    }

    @Override
    public void updateCount(String commentCount) {
    }

    /**
     * Copies only a DF post's liked flag from the given post into the list entry at position, then
     * redraws all cards; position has to index an existing entry. Other kinds are redrawn from
     * their unchanged data.
     */
    @Override
    public void updateNewsFeedLike(Post postDeta, int position) {
        if (postDeta.isDF()) {
            posts.get(position).getDfNewsFeed().setIsLikedBy(postDeta.getDfNewsFeed().getIsLikedBy());
        }
        notifyDataSetChanged();
    }

    public void callThroughVolley(final ViewHolder viewHolder, final int pos) {
        // Pads isFirst with true so set(pos, ...) in the callbacks has a slot to write; with size
        // 2 and pos 4 it adds three entries.
        while (isFirst.size() <= pos) {
            isFirst.add(true);
        }
        Post post = posts.get(pos);
        final String url = post.getMetaData().getUrl();

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers this listener on the main thread, so parsing and filling the
                // views both happen there.
                Document d = Jsoup.parse(response);
                getMetaDataFromDocument(viewHolder, pos, d);
                // Marks the position as answered once the preview has been filled.
                isFirst.set(pos, false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Marks the position as answered before any fallback starts.
                isFirst.set(pos, false);
                boolean flag = false;
                // A null error object skips every fallback.
                if (error != null) {
                    // On failure, try a Jsoup fetch first, then retry the request once over https
                    if (error.getMessage() != null) {
                        // Messages containing "server error" take the fallback here and set flag
                        // so the generic path below does not run it a second time.
                        if (error.getMessage().toLowerCase().contains("server error")) {
                            if (flagCallJsoup) {
                                async = new MetaDataAsync(context, viewHolder, pos);
                                async.execute();
                                flagCallJsoup = false;
                            } else {
                                if (count == 0) {
                                    count = 1;
                                    flagCallJsoup = true;
                                    // Only the http scheme changes; an https URL stays the same
                                    // and is fetched again as is. The new URL is stored on the
                                    // post, so later fetches and taps use it.
                                    String BASE_URL = url.replace("http://", "https://");
                                    posts.get(pos).getMetaData().setUrl(BASE_URL);
                                    callThroughVolley(viewHolder, pos);
                                }
                                // count is back to 0 as soon as the retry has been queued, because
                                // the recursive call only enqueues a request.
                                count = 0;
                            }
                            flag = true;
                        } else if (error.getMessage().toLowerCase().contains("no address associated with hostname")) {
                            // A host with no address is retried by neither path.
                            flag = true;
                        }
                    }
                    error.printStackTrace();
                    // Errors with no message, or with one matching neither check, take the same
                    // alternating fallback as a server error.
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
            // These overrides only return the base class's params, body and headers, so the
            // request is a plain GET.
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
                // Logs the status code and every response header.
                super.parseNetworkResponse(response);
                Log.e("Volley", "Status Code -> " + response.statusCode);
                for (Map.Entry<String, String> stringEntry : response.headers.entrySet()) {
                    Log.e("Volley", "Header : KEY -> " + stringEntry.getKey() + " VALUE -> " + stringEntry.getValue());
                }
                String strUTF8 = "";
                try {
                    // Decodes the body as UTF-8 whatever charset the headers name; on an
                    // unsupported encoding the body stays empty.
                    strUTF8 = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Caching follows the response headers.
                return Response.success(strUTF8, HttpHeaderParser.parseCacheHeaders(response));
            }
        };

        // The request tag is the text from the first dot up to the last dot of the URL, so
        // "a.bb.cc" gives ".bb"; URLs sharing that slice share a tag. The URL needs at least one
        // dot, or substring(-1, -1) throws.
        String s = url.substring(url.indexOf("."), url.lastIndexOf("."));
        stringRequest.setTag(s);
        // The queue is created on the first fetch and kept for later ones.
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        // Cancels any queued request with the same tag before adding this one, so rapid rebinds
        // for the same site keep only the latest.
        queue.cancelAll(s);
        queue.add(stringRequest);
        queue.start();
        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

    }

    /**
     * Fills a link card's preview from a parsed page and writes what it finds back into the post's
     * metadata. One pass over all meta tags picks the image and description; then the description
     * falls back to the first description or dc.description tag, the page title fills the title
     * view, and without an image an apple-itunes data-src is used, resolved against the post URL
     * when relative. A null document does nothing.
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
            // Icon links and specific meta tags are collected up front for the fallbacks after the
            // main pass.
            links = document.select("link[rel=\"shortcut icon\"]");
            links_icon = document.select("link[rel=\"icon\"]");
            document.select("[src]");
            meta = document.select("meta[name=description]");
            metaDc = document.select("meta[name=dc.description]");
            metaApple = document.select("meta[name=apple-itunes]");
            // Every meta tag in document order, used for the main image and description pass.
            meta_og = document.select("meta");
            Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());
            String description = "";
            if (meta_og.size() > 0) {
                for (Element e : meta_og) {
                    if (e.attr("property").contains("apple-itunes") || (e.attr("name").contains("apple-itunes") && !flagImage)) {
                        // The apple-itunes image is read from data-src, not content.
                        String src = e.attr("data-src");
                        if (src.contains("http://") || (src.contains("https://"))) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src);
                            flagImage = true;
                        }

                    } else if (e.attr("property").contains("image") || (e.attr("name").contains("image") && !flagImage)) {
                        // An image tag's URL is read from content and shown fitted inside 250 by
                        // 250.
                        String src = e.attr("content");
                        if (src.contains("http://") || (src.contains("https://"))) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src);
                            flagImage = true;
                        }
                    } else if (!flagImage) {
                        // Blanks the preview with the border color until some later tag provides
                        // an image.
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    }

                    // A tag whose name contains "description" sets the description; until one is
                    // found, every other tag resets the stored description to null.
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
            // These fallbacks fill only the local description; it is stored on the post below when
            // non-empty.
            if (!flagDesc) {
                if (meta.size() > 0) {
                    description = meta.get(0).attr("content");
                } else if (metaDc.size() > 0) {
                    Log.e("Async", "metaDc's size is " + metaDc.size());
                    description = metaDc.get(0).attr("content");
                }
            }

            // An empty title hides the view but keeps the stored title.
            if (document.title() != null && document.title().length() > 0) {
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(document.title());
                post.getMetaData().setTitle(document.title());
            } else {
                viewHolder.tvTitle.setVisibility(View.GONE);
            }
            // An empty description hides its view; a non-empty one is stored and shown.
            if (description.isEmpty()) {
                viewHolder.tvDescription.setVisibility(View.GONE);
            } else {
                post.getMetaData().setDescription(description);
                viewHolder.tvDescription.setVisibility(View.VISIBLE);
                viewHolder.tvDescription.setText(description);
            }
            // With both title and description hidden, the whole title block is hidden.
            if ((viewHolder.tvTitle.getVisibility() == View.GONE) && (viewHolder.tvDescription.getVisibility() == View.GONE)) {
                viewHolder.linearTitle.setVisibility(View.GONE);
            }
            // Fallbacks when no meta tag gave a usable image.
            if (!flagImage) {
                if (metaApple != null && metaApple.size() > 0) {
                    Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);
                    // The apple-itunes data-src is stored even when empty or relative.
                    String url = metaApple.get(0).attr("data-src");
                    post.getMetaData().setImageURL(url);
                    if (url.contains("http")) {
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context).load(url).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                    } else {
                        String href;
                        // A relative path is joined to the post URL with exactly one slash:
                        // "base/path" plus "img" gives "base/path/img", and "base/" plus "img"
                        // gives "base/img".
                        if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                            href = BASE_URL + "/" + url;
                        } else {
                            href = BASE_URL + url;
                        }
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context).load(href).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);

                    }

                } else if (links.size() > 0) {
                    // Icon links alone give no preview picture; these cases end in the same blank
                    // state as finding nothing.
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
            // Both tap targets open the post URL as it was when this method ran, with no scheme
            // added.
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
            // Writes the same post object back to its slot.
            posts.set(pos, post);
        }
    }

    /**
     * Sends one like or unlike and returns the raw reply. The feed id comes from the post's kind;
     * a selfie or video post has none here, so an empty feedId is sent. The blocking OkHttp call
     * has to run off the main thread, which PostLikeStatusFeed provides; after an IOException the
     * empty string is returned, which onPostExecute then fails to parse as JSON and only logs.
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

        // Form fields are user_id, feedId and isLike, the last being the "LIKE" or "UNLIKE" chosen
        // by the tap.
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
     * Records position as the last radio choice and leaves the button checked only when position
     * equals tag.
     */
    private void onRadioPollSelect(AppCompatRadioButton appCompatRadioButton, Poll poll, int position, boolean booleanSelect, int tag) {
        perviouslyRadio = position;
        appCompatRadioButton.setChecked(false);
        System.out.println("previous == " + perviouslyRadio);
        if (position == tag)
            appCompatRadioButton.setChecked(true);
    }

    /**
     * Posts one checkbox vote: user and event ids come from saved preferences, together with the
     * feed and option ids; the responseType, userId and voted arguments are not part of the form.
     * Returns the raw reply, or an empty string after an IOException.
     */
    private String postVotePollCheckbox(String responseType, String userId, String feedId, String optionId, String voted) {
        String responseBody = "";

        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .add("feedId", feedId)
                .add("optionId", optionId)
                .build();

        // Checkbox and radio votes share the URL_TO_VOTE_POLL endpoint.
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
     * Same form as postVotePollCheckbox plus the typed other answer as "value", sent to the same
     * vote endpoint.
     */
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
     * Handles a tap on a radio option. All buttons are unchecked first, including the one just
     * tapped, which re-enters this method through that button's listener with isChecked false and
     * only repeats the unchecking. The outer call then records the index and, if online, posts the
     * vote; the tick reappears when the reply marks the option voted and notifyDataSetChanged
     * rebinds the card.
     */
    private void radioButtonSelection(final Poll poll, int currentIndex, boolean isChecked, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar bnp, String valueOther) {
        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
            if (appCompatRadioButton[i] != null)
                appCompatRadioButton[i].setChecked(false);
        }
        if (isChecked) {
            // currentIndex is the button's view id, which equals its option index, so it can index
            // the option list directly.
            perviouslyRadio = currentIndex;
            if (InternetReachability.hasConnection(context)) {
                new PostVotePollRadioAsync(poll, "RADIO", poll.get_id(), "YES", "", poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, appCompatRadioButton, bnp).execute();

            } else {
                InternetReachability.showConnectionErrorMessage(context);

            }
        }

    }

    /**
     * Posts a radio vote with user, feed, event and the chosen option id; the previous option id
     * and flags passed in are not sent.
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
     * Same fields plus the other answer as "value", sent to the separate URL_TO_VOTE_POLL_OTHER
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

    /**
     * Sends a radio vote in the background and applies the reply. Any exception in the request
     * becomes a null result, which skips every update. On status "200" the chosen option's count
     * rises by one, it is marked voted and the rest unmarked; percents are then copied from data
     * by option id. The radio listener is called and cards redrawn whenever the reply parses as
     * JSON, even with another status.
     */
    private class PostVotePollRadioAsync extends AsyncTask<String, String, String> {

        NumberProgressBar bnp;
        Poll poll;
        private int position;
        AppCompatRadioButton[] appCompatRadioButton;
        private String responseType, feedId, optionId, voted;
        private String currentOptionId, previousOptionId, isVoted;

        public PostVotePollRadioAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted, int position, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar bnp) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
            this.appCompatRadioButton = appCompatRadioButton;
            this.bnp = bnp;
        }

        /**
         * Runs on the AsyncTask worker thread, where the blocking OkHttp call is allowed.
         */
        protected String doInBackground(String... params) {
            String responseText = null;
            try {
                responseText = postVotePollRadio(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted);
            } catch (Exception e) {
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            System.out.println("Something is happeninh hrere " + s);
            // A null reply comes from a swallowed exception; no model change and no redraw happen.
            if (s == null) {
                return;
            }
            try {

                // An empty reply after an IOException fails here and is caught below.
                JSONObject jsonObject = new JSONObject(s);
                System.out.println("Something is radio response jsonObject " + jsonObject);
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("200")) {
                    // With counts 2 and 3, choosing the second option gives 2 and 4 with only the
                    // second marked voted; no other count is lowered here.
                    for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                        if (i == position) {
                            poll.getPollAnsArray().get(position).setCount(String.valueOf((Integer.parseInt(poll.getPollAnsArray().get(position).getCount())) + 1));
                            poll.getPollAnsArray().get(position).setIsVoted("1");
                        } else {
                            poll.getPollAnsArray().get(i).setIsVoted("0");
                        }

                    }

                    if (jsonObject.has("data")) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        System.out.println("Something is radio response jsonData" + jsonData);
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            // Only options whose id appears as a key in data get a new percent, so
                            // data {"o1":"40","o2":"60"} sets both of those options.
                            if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                System.out.println("Hahahaha came here");
                                poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                            }
                        }

                    }
                }

                // Hands the listener the updated poll, the chosen option's id, its index and the
                // full reply.
                updateVotePollRadio.updateVotePollRadio(poll, poll.getPollAnsArray().get(position).get_id(), position, jsonObject);
                // Redraws every card so the tick, counts and bars come from the updated poll.
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Saves a typed other answer and confirms it. Success needs status "200" and a data object
     * that itself holds a "data" key; then the text box shows the trimmed value that was sent and
     * a toast appears. Counts and percents are not touched.
     */
    private class PostVotePollRadioOtherAsync extends AsyncTask<String, String, String> {

        NumberProgressBar bnp;
        EditText etOtherRadio;
        Poll poll;
        private int position;
        AppCompatRadioButton[] appCompatRadioButton;
        private String responseType, feedId, optionId, voted, valueOther;
        private String currentOptionId, previousOptionId, isVoted;

        public PostVotePollRadioOtherAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted, int position, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar bnp, String valueOther, EditText etOtherRadio) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
            this.valueOther = valueOther;
            this.appCompatRadioButton = appCompatRadioButton;
            this.bnp = bnp;
            this.etOtherRadio = etOtherRadio;
        }

        protected String doInBackground(String... params) {
            String responseText = null;
            try {
                responseText = postVotePollRadioOther(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted, valueOther);
            } catch (Exception e) {
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            System.out.println("Something is happeninh hrere " + s);
            if (s == null) {
                return;
            }
            try {

                JSONObject jsonObject = new JSONObject(s);
                System.out.println("Something is radio response jsonObject " + jsonObject);
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("200")) {
                    // getJSONObject throws when data is missing or not an object; the
                    // JSONException is caught below and nothing is shown.
                    if (jsonObject.getJSONObject("data").has("data")) {
                        etOtherRadio.setText("" + valueOther);
                        Toast.makeText(context, "Response saved successfully", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends one checkbox vote and applies it locally. On status "200" only the option at position
     * changes: +1 and voted when isChecked, -1 and not voted when unchecked, so a count of "3"
     * becomes "2" on uncheck. Percents are then copied from data by option id and every card is
     * redrawn, even when the status differs.
     */
    private class PostVotePollCheckBox extends AsyncTask<String, String, String> {
        boolean isChecked;
        Poll poll;
        private int position;
        private String responseType, feedId, userId, optionId, voted;

        public PostVotePollCheckBox(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position, boolean isChecked) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
            this.isChecked = isChecked;
        }

        /**
         * Exceptions are logged and turn into a null result.
         */
        protected String doInBackground(String... params) {
            String responseText = null;
            try {
                responseText = postVotePollCheckbox(responseType, userId, feedId, optionId, voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null result skips every update.
            if (s == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(s);
                System.out.println("Something is happening in check result -- " + jsonObject);
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("200")) {
                    // The loop body acts only at i == position, so other options keep their counts
                    // and flags.
                    for(int i = 0; i < poll.getPollAnsArray().size(); i ++)
                        if(isChecked){
                            if(i == position) {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf((Integer.parseInt(poll.getPollAnsArray().get(position).getCount())) + 1));
                                poll.getPollAnsArray().get(position).setIsVoted("1");
                            }
                        }else{
                            if(i == position) {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf((Integer.parseInt(poll.getPollAnsArray().get(position).getCount())) - 1));
                                poll.getPollAnsArray().get(position).setIsVoted("0");
                            }
                        }


                    // Percents come from data, keyed by option id.
                    if (jsonObject.has("data")) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        System.out.println("Something is radio response jsonData" + jsonData);
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                System.out.println("Hahahaha came here");
                                poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                            }
                        }

                    }
                }


                // Redraws whenever the reply parses as JSON.
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Checkbox vote with an other answer, applied as a single choice: on success the option at
     * position gains a vote and is the only one marked voted.
     */
    private class PostVotePollCheckBoxOther extends AsyncTask<String, String, String> {

        Poll poll;
        private int position;
        private String responseType, feedId, userId, optionId, voted, valueOther;

        public PostVotePollCheckBoxOther(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position, String valueOther) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
            this.valueOther = valueOther;
        }

        /**
         * Sends through postVotePollCheckboxOther; exceptions are logged and give a null result.
         */
        protected String doInBackground(String... params) {
            String responseText = null;
            try {
                responseText = postVotePollCheckboxOther(responseType, userId, feedId, optionId, voted, valueOther);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(s);
                System.out.println("Something is happening in check result -- " + jsonObject);
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("200")) {
                    // Every other option is marked not voted, unlike PostVotePollCheckBox, which
                    // touches only one option.
                    for(int i = 0; i < poll.getPollAnsArray().size(); i ++)
                        if(i == position){
                            poll.getPollAnsArray().get(position).setCount(String.valueOf((Integer.parseInt(poll.getPollAnsArray().get(position).getCount())) + 1));
                            poll.getPollAnsArray().get(position).setIsVoted("1");
                        }else{
                            poll.getPollAnsArray().get(i).setIsVoted("0");
                        }

                    // Percents are refreshed by option id as in the other vote tasks.
                    if (jsonObject.has("data")) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        System.out.println("Something is radio response jsonData" + jsonData);
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                System.out.println("Hahahaha came here");
                                poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                            }
                        }

                    }
                }
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends a like or unlike for a post. The state is taken from the server's data.isLike; the
     * count, already changed by the click, moves only when that differs from the isLike sent.
     */
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {
        private String userId;
        private Post post;
        private int position;
        private ImageView imageView;
        private String isLike;

        public PostLikeStatusFeed(String userId, Post post, String isLike, ImageView imageView, int position) {
            this.userId = userId;
            this.post = post;
            this.isLike = isLike;
            this.imageView = imageView;
            this.position = position;
        }

        /**
         * Runs the blocking like request on the worker thread; exceptions are logged and give
         * null.
         */
        protected String doInBackground(String... params) {
            String responseText = null;
            try {
                responseText = postLikeStatusFeed(userId, post, isLike, position);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null reply skips every update, leaving the optimistic change from the tap in
            // place.
            if (s != null) {
                System.out.println("Something is happening === " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A reply with no status key is ignored entirely.
                    if (jsonObject.has("status")) {
                        // Tapping like on a post with 4 likes shows 5 at once and sends LIKE; a
                        // reply isLike "1" keeps 5, while "0" lowers it back to 4 and clears the
                        // flag.
                        if (jsonObject.getInt("status") == 200) {
                            // The icon is made non-clickable while the reply is applied and
                            // clickable again afterwards; the reset runs whenever a status key
                            // exists and no JSON error interrupts.
                            imageView.setClickable(false);
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            // A reply without isLike changes neither the flag nor the count.
                            if (jsonData.has("isLike")) {
                                // "1" means the post is now liked: the count goes up by one only
                                // when an unlike was sent. Any other value counts as an unlike.
                                if (jsonData.getString("isLike").equalsIgnoreCase("1")) {
                                    if (post.isDF()) {
                                        post.getDfNewsFeed().setIsLikedBy("1");
                                        int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        if (!"LIKE".equalsIgnoreCase(isLike)) likes += 1;
                                        post.getDfNewsFeed().setLikes(String.valueOf(likes));
                                        // Listeners receive the updated post object itself.
                                        if (updateLikeCountDF != null) updateLikeCountDF.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isHasImg()) {
                                        post.getPhotoNewsFeed().setIsLikedBy("1");
                                        int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        if (!"LIKE".equalsIgnoreCase(isLike)) likes += 1;
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(likes));
                                        if (updateLikeCountImage != null) updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction()) {
                                        post.getIntroduction().setIsLikedBy("1");
                                        int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                        if (!"LIKE".equalsIgnoreCase(isLike)) likes += 1;
                                        post.getIntroduction().setLikes(String.valueOf(likes));
                                        if (updateLikeCountIntro != null) updateLikeCountIntro.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isLink()) {
                                        post.getMetaData().setIsLikedBy("1");
                                        int likes = Integer.valueOf(post.getMetaData().getLikes());
                                        if (!"LIKE".equalsIgnoreCase(isLike)) likes += 1;
                                        post.getMetaData().setLikes(String.valueOf(likes));
                                        if (updateLikeCountLink != null) updateLikeCountLink.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isPoll()) {
                                        post.getPoll().setIsLikedBy("1");
                                        int likes = Integer.valueOf(post.getPoll().getLikes());
                                        if (!"LIKE".equalsIgnoreCase(isLike)) likes += 1;
                                        post.getPoll().setLikes(String.valueOf(likes));
                                        updateLikeCountPoll.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    }
                                    // Only the liked outcome redraws the list; the unlike outcome
                                    // relies on the view state already set by the tap.
                                    notifyDataSetChanged();
                                } else {
                                    if (post.isDF()) {
                                        post.getDfNewsFeed().setIsLikedBy("0");
                                        int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        // Unlike lowers the count only when a like was sent. Nothing
                                        // here stops the count from going below zero.
                                        if ("LIKE".equalsIgnoreCase(isLike)) likes -= 1;
                                        post.getDfNewsFeed().setLikes(String.valueOf(likes));
                                        if (updateLikeCountDF != null) updateLikeCountDF.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isHasImg()) {
                                        post.getPhotoNewsFeed().setIsLikedBy("0");
                                        int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        if ("LIKE".equalsIgnoreCase(isLike)) likes -= 1;
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(likes));
                                        if (updateLikeCountImage != null) updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction()) {
                                        post.getIntroduction().setIsLikedBy("0");
                                        int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                        if ("LIKE".equalsIgnoreCase(isLike)) likes -= 1;
                                        post.getIntroduction().setLikes(String.valueOf(likes));
                                        if (updateLikeCountIntro != null) updateLikeCountIntro.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isLink()) {
                                        post.getMetaData().setIsLikedBy("0");
                                        int likes = Integer.valueOf(post.getMetaData().getLikes());
                                        if ("LIKE".equalsIgnoreCase(isLike)) likes -= 1;
                                        post.getMetaData().setLikes(String.valueOf(likes));
                                        if (updateLikeCountLink != null) updateLikeCountLink.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isPoll()) {
                                        post.getPoll().setIsLikedBy("0");
                                        int likes = Integer.valueOf(post.getPoll().getLikes());
                                        if ("LIKE".equalsIgnoreCase(isLike)) likes -= 1;
                                        post.getPoll().setLikes(String.valueOf(likes));
                                        updateLikeCountPoll.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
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

    // Loads the linked page of a post and fills the link preview (title, description, image).
    public class MetaDataAsync extends AsyncTask<Void, Void, Document>
    {

        /**
         * The post and URL are read from posts when the task is created, so a list change before
         * it finishes does not change which page it loads, while posts.set at the end writes to
         * pos as it is then.
         */
        String BASE_URL;
        Context context;
        int pos;
        Post post;
        ViewHolder viewHolder;

        public MetaDataAsync(Context context, ViewHolder viewHolder, int pos)
        {
            this.context = context;
            this.viewHolder = viewHolder;
            this.post = posts.get(pos);
            this.BASE_URL = this.post.getMetaData().getUrl();
            this.pos = pos;
        }

        /**
         * Fetches and parses the page with Jsoup on the worker thread; an IOException yields a
         * null document, and onPostExecute then does nothing.
         */
        protected Document doInBackground(Void... params)
        {
            Document document = null;
            try
            {
                document = Jsoup.connect(this.BASE_URL).get();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            return document;
        }

        /**
         * Same extraction as getMetaDataFromDocument, written with inverted tests: the outer test
         * is true unless the tag counts as apple-itunes, and the inner one unless it counts as an
         * image.
         */
        protected void onPostExecute(Document result)
        {
            super.onPostExecute(result);
            if (result != null)
            {
                boolean isImageFound = false;
                String description = "";
                boolean isDesc = false;
                // Icon links and specific meta tags are gathered for the fallbacks after the main
                // pass.
                Elements links = result.select("link[rel=\"shortcut icon\"]");
                Elements links_icon = result.select("link[rel=\"icon\"]");
                result.select("[src]");
                Elements metaDescription = result.select("meta[name=description]");
                Elements meta_name_desc = result.select("meta[name=dc.description]");
                Elements itunes_meta = result.select("meta[name=apple-itunes]");
                // Every meta tag, scanned in document order.
                Elements meta = result.select("meta");
                Log.e("Async", "OG TAG META SIZE -> " + meta.size());
                String src;
                if (meta.size() > 0)
                {
                    for (Element e : meta)
                    {
                        // With property "og:image" holding an https URL, the image loads and
                        // isImageFound is set; a later tag named "x-image" is then ignored, while
                        // another property containing "image" would replace it.
                        if (!e.attr("property").contains("apple-itunes") && (!e.attr("name").contains("apple-itunes") || isImageFound))
                        {
                            if (!e.attr("property").contains("image") && (!e.attr("name").contains("image") || isImageFound))
                            {
                                if (!isImageFound)
                                {
                                    viewHolder.ivImageCenter.setImageDrawable(null);
                                    viewHolder.ivImageCenter.setBackground(null);
                                    viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                                    this.post.getMetaData().setImageURL(null);
                                }
                            }
                            else
                            {
                                // An image tag's URL is read from content and must contain a
                                // scheme to be loaded.
                                src = e.attr("content");
                                if (src.contains("http://") || src.contains("https://"))
                                {
                                    Picasso.with(this.context).cancelRequest(viewHolder.ivImageCenter);
                                    Picasso.with(this.context).load(src).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                                    this.post.getMetaData().setImageURL(src);
                                    isImageFound = true;
                                }
                            }
                        }
                        else
                        {
                            // An apple-itunes tag's URL is read from data-src.
                            src = e.attr("data-src");
                            if (src.contains("http://") || src.contains("https://"))
                            {
                                Picasso.with(this.context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(this.context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                                this.post.getMetaData().setImageURL(src);
                                isImageFound = true;
                            }
                        }
                        // A description tag sets the description and moves on to the next tag.
                        if (e.attr("name").contains("description"))
                        {
                            description = e.attr("content");
                            this.post.getMetaData().setDescription(description);
                            isDesc = true;
                            // continue skips the reset below, so a description tag never clears
                            // itself.
                            continue;
                        }
                        // Until some tag gives a description, every other tag resets the stored
                        // one to null.
                        if (!isDesc)
                        {
                            description = "";
                            this.post.getMetaData().setDescription(null);
                        }
                    }
                }
                // Fallbacks fill only the local description, which is stored below when non-empty.
                if (!isDesc)
                {
                    if (metaDescription.size() > 0)
                    {
                        description = metaDescription.get(0).attr("content");
                    }
                    else if (meta_name_desc.size() > 0)
                    {
                        Log.e("Async", "metaDc's size is " + meta_name_desc.size());
                        description = meta_name_desc.get(0).attr("content");
                    }
                }
                // An empty title hides the view and leaves the stored title untouched.
                if (result.title() == null || result.title().length() <= 0)
                {
                    viewHolder.tvTitle.setVisibility(View.GONE);
                }
                else
                {
                    viewHolder.tvTitle.setVisibility(View.VISIBLE);
                    viewHolder.tvTitle.setText(result.title());
                    this.post.getMetaData().setTitle(result.title());
                }
                // An empty description hides its view; a non-empty one is stored and shown.
                if (description.isEmpty())
                {
                    viewHolder.tvDescription.setVisibility(View.GONE);
                }
                else
                {
                    this.post.getMetaData().setDescription(description);
                    viewHolder.tvDescription.setVisibility(View.VISIBLE);
                    viewHolder.tvDescription.setText(description);
                }
                // Hides the whole title block when both title and description are hidden.
                if (viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE)
                {
                    viewHolder.linearTitle.setVisibility(View.GONE);
                }
                // Fallbacks when no meta tag gave a usable image.
                if (!isImageFound)
                {
                    if (itunes_meta.size() > 0)
                    {
                        Log.e("Async", "Got Apple Link Size " + itunes_meta.size() + " URL => " + this.BASE_URL);
                        String imgURL = itunes_meta.get(0).attr("data-src");
                        // The data-src value is stored as found, relative or absolute.
                        this.post.getMetaData().setImageURL(imgURL);
                        if (imgURL.contains("http"))
                        {
                            Picasso.with(this.context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(this.context).load(imgURL).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        }
                        else if (this.BASE_URL.charAt(this.BASE_URL.length() - 1) != '/')
                        {
                            Picasso.with(this.context).load(this.BASE_URL + "/" + imgURL).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        }
                        else
                        {
                            Picasso.with(this.context).load(this.BASE_URL + imgURL).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        }
                    }
                    else if (links.size() > 0)
                    {
                        // Icon links alone give no preview picture; these cases end blank like
                        // finding nothing.
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(this.context.getResources().getColor(R.color.pollBorder));
                        this.post.getMetaData().setImageURL(null);
                    }
                    else if (links_icon.size() > 0)
                    {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(this.context.getResources().getColor(R.color.pollBorder));
                        this.post.getMetaData().setImageURL(null);
                    }
                    else
                    {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(this.context.getResources().getColor(R.color.pollBorder));
                        this.post.getMetaData().setImageURL(null);
                    }
                }
                viewHolder.ivImageCenter.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        String url = MetaDataAsync.this.post.getMetaData().getUrl().toString();
                        if (url.contains("http://") || url.contains("https://"))
                        {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(MetaDataAsync.this.post.getMetaData().getUrl().toString()));
                            MetaDataAsync.this.context.startActivity(intent);
                            return;
                        }
                        Intent i = new Intent("android.intent.action.VIEW", Uri.parse("http://" + MetaDataAsync.this.post.getMetaData().getUrl().toString()));
                        MetaDataAsync.this.context.startActivity(i);
                    }
                });
                // The URL text opens the same address as the image, by the same rule.
                viewHolder.tvUrl.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        String url = MetaDataAsync.this.post.getMetaData().getUrl().toString();
                        if (url.contains("http://") || url.contains("https://"))
                        {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(MetaDataAsync.this.post.getMetaData().getUrl().toString()));
                            MetaDataAsync.this.context.startActivity(intent);
                            return;
                        }
                        Intent i = new Intent("android.intent.action.VIEW", Uri.parse("http://" + MetaDataAsync.this.post.getMetaData().getUrl().toString()));
                        MetaDataAsync.this.context.startActivity(i);
                    }
                });
                // Stores the same post object back at pos.
                posts.set(pos, this.post);
            }
        }
    }

    /**
     * Holds the card's views, found once per inflated layout, plus per-bind poll state: the radio
     * and checkbox lists and the maps from each option button to its progress bar.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        boolean bolLike = true;
        boolean bolMsg = false;
        FrameLayout frameLink;
        ImageView ivComment;
        ImageView ivImage;
        ImageView ivImageCenter;
        ImageView ivLike;
        ImageView ivLinkImageBkg;
        ImageView ivOptionsMenu;
        CircularImageView ivProfileImage;
        CircularImageView ivProfilePost;
        ImageView ivSponsorImage;
        LinearLayout linearBordorLink;
        LinearLayout linearBorderIntro;
        LinearLayout linearCaption;
        LinearLayout linearComment;
        RelativeLayout linearBottom;
        LinearLayout linearImg;
        LinearLayout linearIntroduction;
        LinearLayout linearLike;
        LinearLayout linearLinkImg;
        LinearLayout linearMiddle;
        LinearLayout linearPoll;
        LinearLayout linearPollOptions;
        LinearLayout linearProfile;
        LinearLayout linearTitle;
        LinearLayout linearWritePost;
        /**
         * Appended to as option buttons are built during binds.
         */
        ArrayList<AppCompatRadioButton> pollOptions;
        ArrayList<AppCompatCheckBox> pollOptionCheck;
        /**
         * Replaced with new maps in every poll bind, so they describe only the options of the post
         * currently shown.
         */
        HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
        HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
        ProgressBar progressBar;
        TextView tvCaption;
        TextView tvTitle;
        TextView tvComment;
        TextView tvDescription;
        TextView tvLinkIntroduction;
        TextView tvLookingFor;
        TextView tvName;
        TextView tvPollQuestion;
        TextView tvTime;
        TextView tvUrl;
        TextView tvDesignation;
        CardView cardView;
        RelativeLayout relLikeComment;
        TextView textSwitcherLikes;
        int total_likes = 2;
        int total_comments = 0;
        /**
         * Loaded from assets for each holder at construction; Utils.TYPEFACE is the asset path
         * passed to createFromAsset.
         */
        Typeface typeface2 = Typeface.createFromAsset(context.getAssets(), Utils.TYPEFACE);
        View view;
        /**
         * Set to the adapter position at the start of each bind.
         */
        int position = 0;
        AppCompatRadioButton previousSelection = null;
        int selectedRadioButtonID = -1;

        /**
         * Looks up every view once for the inflated card and sets the default state binds start
         * from.
         */
        public ViewHolder(View view)
        {
            super(view);
            this.view = view;
            cardView = (CardView) view.findViewById(R.id.cardview);
            // Lists and maps start empty; poll binds replace the maps and append to the lists.
            pollOptions = new ArrayList<AppCompatRadioButton>();
            pollOptionCheck = new ArrayList<AppCompatCheckBox>();
            pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
            pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<AppCompatCheckBox, NumberProgressBar>();
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            // Tints the spinner with the primary color by multiplying over its drawable.
            progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

            this.tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            this.tvName = (TextView) view.findViewById(R.id.tvName);
            this.tvDesignation = (TextView) view.findViewById(R.id.tvDesignation);
            this.tvTime = (TextView) view.findViewById(R.id.tvTime);
            this.tvLinkIntroduction = (TextView) view.findViewById(R.id.tvLinkIntroduction);
            this.ivOptionsMenu = (ImageView) view.findViewById(R.id.ivOptionsMenu);
            this.ivLinkImageBkg = (ImageView) view.findViewById(R.id.ivLinkImageBkg);
            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.linearIntroduction = (LinearLayout) view.findViewById(R.id.linearIntroduction);
            this.tvLookingFor = (TextView) view.findViewById(R.id.tvLookingFor);
            this.linearProfile = (LinearLayout) view.findViewById(R.id.linearProfile);
            this.linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);
            this.ivProfilePost = (CircularImageView) view.findViewById(R.id.ivProfilePost);
            this.tvComment = (TextView) view.findViewById(R.id.tvComment);
            this.tvUrl = (TextView) view.findViewById(R.id.tvUrl);
            this.linearCaption = (LinearLayout) view.findViewById(R.id.linearCaption);
            this.tvCaption = (TextView) view.findViewById(R.id.tvCaption);
            this.linearTitle = (LinearLayout) view.findViewById(R.id.linearTitle);
            this.linearComment = (LinearLayout) view.findViewById(R.id.linearComment);
            this.linearLike = (LinearLayout) view.findViewById(R.id.linearLike);
            this.tvPollQuestion = (TextView) view.findViewById(R.id.tvPollQuestion);
            this.textSwitcherLikes = (TextView) view.findViewById(R.id.tsLikesCounter);
            this.linearPollOptions = (LinearLayout) view.findViewById(R.id.linearPollOptions);
            this.relLikeComment = (RelativeLayout) view.findViewById(R.id.relLikeComment);
            this.ivImageCenter = (ImageView) view.findViewById(R.id.imageMain);
            this.ivLike = (ImageView) view.findViewById(R.id.imgLike);
            this.ivComment = (ImageView) view.findViewById(R.id.imgComment);
            this.ivSponsorImage = (ImageView) view.findViewById(R.id.sponsorImage);
            this.ivProfileImage = (CircularImageView) view.findViewById(R.id.profileImage);
            // Starts with the avatar hidden and the sponsor image shown; every bind branch then
            // sets both.
            this.ivProfileImage.setVisibility(View.GONE);
            // This id comes from a library's R class rather than the app's own.
            this.ivImage = (ImageView) view.findViewById(com.facebook.R.id.image);
            this.ivSponsorImage.setVisibility(View.VISIBLE);
            this.linearBottom = (RelativeLayout) view.findViewById(R.id.linearBottom);
            this.linearMiddle = (LinearLayout) view.findViewById(R.id.linearMiddle);
            this.linearPoll = (LinearLayout) view.findViewById(R.id.linearPoll);
            this.linearLinkImg = (LinearLayout) view.findViewById(R.id.linearLinkImg);
            this.frameLink = (FrameLayout) view.findViewById(R.id.framLink);
            this.linearBorderIntro = (LinearLayout) view.findViewById(R.id.linearBorderIntro);
            this.linearBordorLink = (LinearLayout) view.findViewById(R.id.linearBordorLink);
            this.linearImg = (LinearLayout) view.findViewById(R.id.linearImg);
        }
    }
}
