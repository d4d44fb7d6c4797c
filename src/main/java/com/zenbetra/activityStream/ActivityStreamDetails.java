/*
 * Shows one activity-stream post on its own screen and lets the user like it, vote on it when it
 * is a poll, and read and add comments. onCreate reads the Post from the launching intent, fills
 * the card according to the post's type flags, records the feed id, attaches the click handlers
 * and starts the comment fetch. Each network action runs in an AsyncTask: doInBackground calls a
 * blocking OkHttp helper, and onPostExecute parses the JSON on the UI thread. The post object,
 * feedId, the comment list and the poll control maps are shared by all these steps, and like and
 * comment changes go back through listeners taken from static fields of
 * ActivityStreamRecyclerViewAdapterAll.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.welvemex.social.R;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.activityStreamModels.Comment;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.imageloader.ImageLoader;
import java.util.ArrayList;
import java.util.HashMap;
import okhttp3.OkHttpClient;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Toast;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.welvemex.social.AttendeeProfile;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import com.zenbetra.activityStreamModels.Poll;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import android.os.AsyncTask;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.BitmapFactory;
import android.webkit.WebChromeClient;
import com.welvemex.social.ActivityIndicator;
import org.json.JSONArray;

/**
 * The activity is also its own UpdateCommentCountDelete listener. onCreate stores it in the static
 * updateCommentCountDelete field, and its updateCommentCount override lowers the shown comment
 * count when a deletion reports success. Most state is kept in fields because the anonymous
 * listeners and the inner AsyncTask classes all read and change the same views, post and lists.
 */
public class ActivityStreamDetails extends AppCompatActivity implements RecyclerViewActivityStreamComment.UpdateCommentCountDelete {

    /**
     * The interface News feed like update.
     */
    public interface NewsFeedLikeUpdate {
        /**
         * Update news feed like.
         *
         * @param post             the post
         * @param positionToUpadte the position to upadte
         */
        void updateNewsFeedLike(Post post, int positionToUpadte);
    }

    /**
     * The interface News feed comment update.
     */
    public interface NewsFeedCommentUpdate {
        /**
         * Update news feed comment.
         *
         * @param post the post
         */
        void updateNewsFeedComment(Post post);
    }

	/**
	 * Millisecond units for getTimeAgo. DAY_MILLIS is 86,400,000, and the largest product built
	 * from these ints below, 48 * HOUR_MILLIS = 172,800,000, still fits in an int, so none of the
	 * thresholds overflow before being compared with the long diff.
	 */
	private static final int SECOND_MILLIS = 1000;
	private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
	private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
	private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

	/**
	 * Turns a creation timestamp into a short age label by comparing it with the device clock.
	 * Values below 1,000,000,000,000 are treated as seconds and scaled to milliseconds, so
	 * 1,500,000,000 and 1,500,000,000,000 give the same label. A timestamp in the future, or zero
	 * or below, returns null. Every caller passes Long.parseLong of a server string, so a
	 * non-numeric string throws before this method is reached.
	 */
	private String getTimeAgo(long time) {
		if (time < 1000000000000L) {
			// if timestamp given in seconds, convert to millis
			time *= 1000;
		}

		long now = System.currentTimeMillis();
		if (time > now || time <= 0) {
			return null;
		}

		final long diff = now - time;
		// Short ages: under 60,000 ms gives "just now", under 120,000 ms gives "1m", and under 50
		// minutes whole minutes are shown, so 1,500,000 ms gives "25m". From 50 up to 90 minutes
		// the label is always "1h".
		if (diff < MINUTE_MILLIS) {
			return "just now";
		} else if (diff < 2 * MINUTE_MILLIS) {
			return "1m";
		} else if (diff < 50 * MINUTE_MILLIS) {
			return diff / MINUTE_MILLIS + "m";
		} else if (diff < 90 * MINUTE_MILLIS) {
			return "1h";
		} else if (diff < 24 * HOUR_MILLIS) {
			return diff / HOUR_MILLIS + "h";
		} else if (diff < 48 * HOUR_MILLIS) {
			return "1d";
		} else if (diff < 2592030000L) {
			return diff / DAY_MILLIS + "d";
		} else if (diff / 2592000000L == 1) {
			return diff / 2592000000L + "mo";
		} else {
			return diff / 2592000000L + "mo";
		}
	}

	/**
	 * Callback type with a single method that receives a count as text.
	 */
	public interface updateCommentCount {

		public void updateCount(String Count);
	}


	/**
	 * Comments shown in recyclerViewComment. GetCommentListFeedAsync appends the fetched entries
	 * and PostCommentFeedAsync appends each newly posted one. The same list object is handed to
	 * the adapter, so both tasks change what the adapter displays.
	 */
	private ArrayList<Comment> comments;

	private ScrollView scrollView;
	private ProgressBar progressBar;
	private View view;
	private ImageView submit;
	// Users Array Like Activity Stream


	private ArrayList<User> users;

	/**
	 * Every radio button created for a poll row is appended here, both on the first build in
	 * onCreate and on each rebuild after a successful vote.
	 */
	private ArrayList<AppCompatRadioButton> pollOptions;
	/**
	 * Links each poll radio button to the progress bar drawn under it.
	 * onRadioButtonSelectionChange reads the keys, and updatePollProgress finds a bar by matching
	 * a button's label against an option name.
	 */
	private HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
	/**
	 * Same pairing for check-box polls; it is filled only when the poll's response type is CHECK.
	 */
	private HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;

	/**
	 * Row index of the radio the user most recently checked. radioButtonSelection sets it, and the
	 * SAVE handlers use it to pick the option id the typed other answer is sent for. It holds 0
	 * until the first radio is checked.
	 */
	private int perviouslyRadio;

	private RecyclerView recyclerViewComment;
	/**
	 * Null until the first successful comment fetch or post. PostCommentFeedAsync creates the
	 * adapter itself when the fetch has not done so yet.
	 */
	private RecyclerViewActivityStreamComment adapter;

	private RelativeLayout cardViewRecyclerComment;
	private EditText etComment;
	private LinearLayout linearCommentTextViewArea;

	private CircularImageView ivProfileImage;
	private ImageView ivSponsorImage;

	private ImageView ivImage;
	private ImageView ivImageCenter;
	private RelativeLayout linearBottom;
	private RelativeLayout relLikeComment;
	private TextView tvSeeAll;
	private LinearLayout linearOption, linearCaption, linearTitle, linearIntroduction, linearImg, linearVideo, linearPoll, linearLinkImg;
	private LinearLayout linearPollOptions;
	private ImageView ivOptionsMenu;
	private TextView tvCaption, tvName, tvTime, tvDesignation, tvPollQuestion, tvTitle, tvDescription, tvUrl, tvDescriptionLink, tvLinkIntroduction, tvLookingFor;
	private Toolbar toolbar;
	private TextView toolbar_title;
	private ProgressBar progressBarImage;
	private RecyclerViewLikes adapterLikes;
	private boolean isLikesOpen = false;
	private AppCompatRadioButton previousSelection = null;

	private boolean isRunning = true;

	private int MAX_OPTIONS = 5;
    /**
     * Reached-bar colours, indexed by option position so the first row uses poll1. With eleven
     * entries, positions 0 to 10 each have a colour.
     */
    private int[] poll_Colors = {
            R.color.poll1,
            R.color.poll2,
            R.color.poll3,
            R.color.poll4,
            R.color.poll5,
            R.color.poll6,
            R.color.poll7,
            R.color.poll8,
            R.color.poll9,
            R.color.poll10,
            R.color.poll11
    };
	/**
	 * Check-box and radio drawables, indexed by option position like poll_Colors and also eleven
	 * long, so both arrays cover the same positions.
	 */
	int[] cbDrawable = {R.drawable.checkbox_custom1, R.drawable.checkbox_custom2, R.drawable.checkbox_custom3, R.drawable.checkbox_custom4, R.drawable.checkbox_custom5, R.drawable.checkbox_custom6, R.drawable.checkbox_custom7, R.drawable.checkbox_custom8, R.drawable.checkbox_custom9, R.drawable.checkbox_custom10, R.drawable.checkbox_custom11};
	/**
	 * Last index passed to onRadioButtonSelectionChange with isChecked true; it is -1 until that
	 * method first checks a button.
	 */
	int selectedRadioButtonID = -1;
	int total_likes = 0;
	int total_comments = 0;
	/**
	 * Flip flag for the bottom heart's tint. It starts false, so the first tap clears the tint and
	 * the second makes it red. It changes only the icon and sends no request.
	 */
	boolean bolLike = false;
	boolean bolMsg = false;
	/**
	 * Id of the feed item on screen, set during binding by whichever type group matched last. It
	 * is sent with the comment-list request and each new comment and passed to LikeActivity, and
	 * it stays empty when no type flag matched.
	 */
	private String feedId = "";
	/**
	 * Name and picture path of the post's author, copied from the post during binding.
	 */
	private String nameLoggedIn = "";
	private String profielLoggedIn = "";
	/**
	 * Sum of all option vote counts, added up while the poll rows are built; counts 3, 1 and 0
	 * give 4.
	 */
	private int totalSizeForRatio = 0;
    /**
     * Position of this post in the feed list, taken from the optional "position" extra and passed
     * back through newsFeedLikeUpdate after a like. It stays -1 when the extra is missing.
     */
    private int postionToUpdate = -1;
	/**
	 * Shared OkHttp client. Every network helper calls it synchronously with execute(), so those
	 * helpers may run only from doInBackground and never on the main thread, where Android rejects
	 * network calls.
	 */
	private OkHttpClient client;
	private Context context;
	/**
	 * Every check box built for a check-box poll is appended here, on the first build and on each
	 * rebuild.
	 */
	private ArrayList<AppCompatCheckBox> pollOptionCheck = new ArrayList<AppCompatCheckBox>();
	private String currentPageComment = "0";
	/**
	 * Item margin read by the comment list's scroll listener when it compares the item count with
	 * the last visible position.
	 */
	private int visibleThreshold = 2;
	/**
	 * Event id read from preferences in onCreate and sent with every poll vote request.
	 */
	String event_id = "";
	// Get height of screen
	private static int screenHeight = 0;
	// Get data of reyclerview
	private RecyclerView recyclerViewLikes;
	// Set Textview Like
	private TextView textSwitcherLikes;
	private TextView tvComment;
	private TextView tvLikeText;

	private ImageView ivComment, ivLike, ivLikeBottom;
	private LinearLayout likeArea, linearLike, linearComment;

	private boolean loading;

	private int totalItemCount;
	private ProgressBar progressBarCommentDFStream;

	private LinearLayout linearMiddle, linearMainContent;

	private ImageLoader imageLoader;
	private GeneralHelper generalHelper;

	/**
	 * Pivot Y for startIntroAnimation. It keeps its default of 0 unless assigned, which makes the
	 * content root grow from its top edge.
	 */
	private float drawingStartLocation;
	public static final String ARG_DRAWING_START_LOCATION = "arg_drawing_start_location";
	private LinearLayout contentRoot;

	/**
	 * WebView that hosts the embedded player for video posts; MyWebClient moves its player full
	 * screen on request.
	 */
	private WebView videoViewStream;

	/**
	 * Post passed in by the launching intent. Click handlers and tasks change its like and comment
	 * fields in place, so the same changed object can be handed back to the feed through the
	 * listeners.
	 */
	private Post post;
	// Set Interface Caller Object
	private NewsFeedLikeUpdate newsFeedLikeUpdate;
    // Listener that updates the comment count in the news feed
    private NewsFeedCommentUpdate newsFeedCommentUpdate;
	private updateCommentCount updateCommentCountinterface;

	/**
	 * Static, so other classes can reach it without an instance; onCreate points it at this
	 * activity.
	 */
	public static RecyclerViewActivityStreamComment.UpdateCommentCountDelete updateCommentCountDelete;

	// Delete callback for the options menu; does nothing on this screen
	private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
		@Override
		public void onDeleteFeed(String status, int position, Post Post, String msg) {
		}
	};

    /**
     * Builds the whole screen in one pass: window flags, toolbar, view lookups, type-specific
     * binding of the post, click handlers and the first comment fetch. The body is one try block,
     * so any exception, such as a missing "post" extra, a malformed colour preference or a
     * non-numeric count string, prints a stack trace and skips every later step, including the
     * listeners and the comment fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to run before any of the findViewById calls below; looking up views
        // earlier would return null.
        setContentView(R.layout.activity_stream_details);
        try {
            // The feed listeners come from static fields of ActivityStreamRecyclerViewAdapterAll
            // and may be null. Every call through them further down is guarded by a null check.
            newsFeedLikeUpdate = ActivityStreamRecyclerViewAdapterAll.newsFeedLikeUpdate;
            newsFeedCommentUpdate = ActivityStreamRecyclerViewAdapterAll.updateCommentCount;
            updateCommentCountDelete = this;
            // The window draws its own status bar background instead of a translucent one.
            // setStatusBarColor is called only from Lollipop on, because that method does not
            // exist before API 21.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Window w = getWindow();
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    w.setStatusBarColor(Color.TRANSPARENT);
                }
                // Layout-fullscreen together with layout-stable lets the content extend under the
                // status bar while the insets seen by the layout stay stable.
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

            // context is kept because the anonymous listeners and the inner task classes use it
            // for views, resources, dialogs and connection checks.
            context = this;
            generalHelper = new GeneralHelper(this);
            client = new OkHttpClient();
            client.newBuilder().connectTimeout(60, TimeUnit.SECONDS);
            // ImageLoader draws the profile and link preview images; the photo and selfie images
            // are loaded with Picasso instead.
            imageLoader = new ImageLoader(this);
            pollOptions = new ArrayList<>();
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            // The post extra is required: when the intent carries no extras, getExtras() returns
            // null and the exception ends onCreate. The "position" extra is optional, and when
            // present it must hold an Integer for the cast to unbox.
            post = (Post) getIntent().getExtras().get("post");
            if (getIntent().getExtras().containsKey("position"))
                postionToUpdate = (int) getIntent().getExtras().get("position");

            // Toolbar declarations
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Color.parseColor throws IllegalArgumentException for an empty or unknown colour
            // string, so the "event_color" preference must hold a valid colour before this screen
            // opens. The same value tints the send icon and both spinners.
            toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            setSupportActionBar(toolbar);
            // The built-in title is blanked because the screen name is shown in the custom
            // toolbar_title view found below.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Up navigation closes the screen with the same slide pair that onBackPressed uses.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
            });
            toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbar_title.setText("Activity Stream");

            contentRoot = (LinearLayout) findViewById(R.id.activity_stream_details);
            linearOption = (LinearLayout) findViewById(R.id.linearOption);
            tvSeeAll = (TextView) findViewById(R.id.tvSeeLikes);
            tvLikeText = (TextView) findViewById(R.id.tvLikeText);

            submit = (ImageView) findViewById(R.id.submit);
            // The send icon takes the event colour as a colour filter.
            submit.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
            etComment = (EditText) findViewById(R.id.editTextComment);
            recyclerViewComment = (RecyclerView) findViewById(R.id.recyclerComment);
            recyclerViewLikes = (RecyclerView) findViewById(R.id.recyclerLikes);

            scrollView = (ScrollView) findViewById(R.id.topArea);
            linearCommentTextViewArea = (LinearLayout) findViewById(R.id.linearCommentTextViewArea);
            cardViewRecyclerComment = (RelativeLayout) findViewById(R.id.commentCard);
            linearMainContent = (LinearLayout) findViewById(R.id.linearMainContent);
            progressBarImage = (ProgressBar) findViewById(R.id.progressBarImage);
            // Animates the image spinner's progress from 0 to 300 over four seconds with
            // deceleration. The animator calls setProgress, and ProgressBar clamps any value above
            // its maximum.
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBarImage, "progress", 0, 300);
            animation.setDuration(4000);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();

            // The post card is a nested layout. The lookups that follow search inside it through
            // view.findViewById, while screen-level views such as the comment list and input use
            // the activity's own findViewById.
            view = (View) findViewById(R.id.card);

            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            progressBar.setVisibility(View.GONE);
            linearCaption = (LinearLayout) view.findViewById(R.id.linearCaption);
            linearVideo = (LinearLayout) view.findViewById(R.id.linearVideo);
            tvCaption = (TextView) view.findViewById(R.id.tvCaption);
            tvPollQuestion = (TextView) view.findViewById(R.id.tvPollQuestion);
            linearPollOptions = (LinearLayout) view.findViewById(R.id.linearPollOptions);
            linearTitle = (LinearLayout) view.findViewById(R.id.linearTitle);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvDescriptionLink = (TextView) view.findViewById(R.id.tvDescriptionLink);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDesignation = (TextView) view.findViewById(R.id.tvDesignation);
            tvLinkIntroduction = (TextView) view.findViewById(R.id.tvLinkIntroduction);
            linearIntroduction = (LinearLayout) view.findViewById(R.id.linearIntroduction);
            tvLookingFor = (TextView) view.findViewById(R.id.tvLookingFor);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvComment = (TextView) view.findViewById(R.id.tvComment);
            tvUrl = (TextView) view.findViewById(R.id.tvUrl);
            linearComment = (LinearLayout) view.findViewById(R.id.linearComment);
            linearLike = (LinearLayout) view.findViewById(R.id.linearLike);
            relLikeComment = (RelativeLayout) view.findViewById(R.id.relLikeComment);
            ivImageCenter = (ImageView) view.findViewById(R.id.imageMain);
            ivLike = (ImageView) view.findViewById(R.id.imgLike);
            ivComment = (ImageView) view.findViewById(R.id.imgComment);
            ivSponsorImage = (ImageView) view.findViewById(R.id.sponsorImage);
            ivProfileImage = (CircularImageView) view.findViewById(R.id.profileImage);
            ivImage = (ImageView) view.findViewById(com.facebook.R.id.image);
            linearBottom = (RelativeLayout) view.findViewById(R.id.linearBottom);
            linearMiddle = (LinearLayout) view.findViewById(R.id.linearMiddle);
            likeArea = (LinearLayout) view.findViewById(R.id.linearLikes);
            // The likes strip stays hidden on this screen; the likers are reached through the like
            // counter, which opens LikeActivity.
            likeArea.setVisibility(View.GONE);
            ivOptionsMenu = (ImageView) view.findViewById(R.id.ivOptionsMenu);

            tvLinkIntroduction.setVisibility(View.GONE);

            // The options icon opens a bottom sheet for this post with the delete callback
            // declared above, position 0 and the "feed" source.
            ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BottomSheetOptionsMenuFragment optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream,0,"feed");
                    optionsMenuFragment.show(getSupportFragmentManager(), optionsMenuFragment.getTag());
                }
            });

            // Adding the progress bar for comment section
            progressBarCommentDFStream = (ProgressBar) findViewById(R.id.progressBarCommentStream);
            // The comment spinner is indeterminate and tinted with the event colour using
            // MULTIPLY, which multiplies the drawable's own colours by the tint.
            progressBarCommentDFStream.setIndeterminate(true);
            progressBarCommentDFStream.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);

            // The like counter is a plain TextView; its text is rebuilt by hand each time the
            // count changes.
            textSwitcherLikes = (TextView) view.findViewById(R.id.tsLikesCounter);
            videoViewStream = (WebView) view.findViewById(R.id.videoViewStream);
            ivLikeBottom = (ImageView) view.findViewById(R.id.ivLikeBottom);

            linearPoll = (LinearLayout) view.findViewById(R.id.linearPoll);
            linearLinkImg = (LinearLayout) view.findViewById(R.id.linearLinkImg);
            linearImg = (LinearLayout) view.findViewById(R.id.linearImg);

            // Loaded once here and then used by every poll vote request built later.
            event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);

            // Binding runs only for a non-null post. The type flags are tested in four separate
            // groups: DF, then photo or selfie, then link, then introduction, poll or video. Each
            // matching group overwrites feedId and the heart tint, so when several flags are set
            // the last matching group decides.
            if (post != null) {
                ivProfileImage.setVisibility(View.VISIBLE);
                ivSponsorImage.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                tvDescription.setVisibility(View.GONE);
                relLikeComment.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.VISIBLE);


                // Profile pictures are stored as paths relative to URL_FOR_DOWNLOAD_PROFILE_IMAGE,
                // so the prefix is prepended before handing the address to ImageLoader.
                String str = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                imageLoader.DisplayImage(str, ivProfileImage, false, new ProgressBar(this), false, R.drawable.default_profile_pic);


                // Tapping the avatar copies the author's fields from the post into an AttendeeInfo
                // and opens AttendeeProfile with the "Recent" source. The creation time and
                // bookmark fields are set to empty strings.
                ivProfileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AttendeeInfo attendeeInfo = new AttendeeInfo();
                        attendeeInfo.setUser_id(post.getUser().getUser_id());
                        attendeeInfo.setFirstname(post.getUser().getFirstname());
                        attendeeInfo.setLastname(post.getUser().getLastname());
                        attendeeInfo.setAboutme(post.getUser().getAboutme());
                        attendeeInfo.setDesignation(post.getUser().getDesignation());
                        attendeeInfo.setOrganization(post.getUser().getOrganization());
                        attendeeInfo.setLinkedin_public_url(post.getUser().getLinkedin_public_url());
                        attendeeInfo.setFb_id(post.getUser().getFb_id());
                        attendeeInfo.setTwitter_public_url(post.getUser().getTwitter_public_url());
                        attendeeInfo.setCreate_time_mili("");
                        attendeeInfo.setIs_bookmark("");
                        attendeeInfo.setProfile_img( post.getUser().getProfilePicUrl());
                        Intent i = new Intent(context, AttendeeProfile.class);
                        // The cast selects the Parcelable overload of putExtra, so AttendeeInfo
                        // has to implement Parcelable or the cast fails at run time.
                        i.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo);
                        i.putExtra("IntentFrom", "Recent");
                        context.startActivity(i);
                    }
                });

                tvName.setText(post.getUser().getFirstname() + " " + post.getUser().getLastname());
                // Subtitle rules: designation and organisation together give "Designation,
                // Organisation", either one alone is shown as it is, and neither hides the line.
                // Both getters must return non-null strings, since equalsIgnoreCase is called on
                // them.
                if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                    if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                        tvDesignation.setVisibility(View.VISIBLE);
                        tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                    } else {
                        tvDesignation.setVisibility(View.VISIBLE);
                        tvDesignation.setText(post.getUser().getDesignation());
                    }
                } else {
                    if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                        tvDesignation.setText(post.getUser().getOrganization());
                        tvDesignation.setVisibility(View.VISIBLE);
                    } else {
                        tvDesignation.setVisibility(View.GONE);
                    }
                }

                nameLoggedIn = post.getUser().getFirstname() + " " + post.getUser().getLastname();
                profielLoggedIn = post.getUser().getProfilePicUrl();
                // DF posts. isLikedBy "1" means the current user already liked the post and tints
                // the heart red; any other value clears the tint.
                if (post.isDF()) {
                    // DF posts expose their id through getId, while photo, selfie, poll and video
                    // models use get_id.
                    feedId = post.getDfNewsFeed().getId();
                    if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1"))
                        ivLike.setColorFilter(getResources().getColor(R.color.red));
                    else
                        ivLike.setColorFilter(null);

                    // An empty info string hides both the caption row and its text.
                    if (post.getDfNewsFeed().getInfo().equalsIgnoreCase("")) {
                        linearCaption.setVisibility(View.GONE);
                        tvCaption.setVisibility(View.GONE);
                    } else {
                        tvCaption.setVisibility(View.VISIBLE);
                        linearCaption.setVisibility(View.VISIBLE);
                        tvCaption.setText(post.getDfNewsFeed().getInfo().toString());
                    }

                    // An empty creation time hides the timestamp; any other value must be numeric
                    // for Long.parseLong.
                    if (post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")) {
                        tvTime.setVisibility(View.GONE);
                    } else {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
                    }

                    // Count labels: an empty count string leaves the label as the layout has it, 0
                    // hides it, 1 gives the singular such as "1 Like", and larger values give the
                    // plural such as "4 Likes". The same rule is repeated for comment counts and
                    // for every post type below.
                    if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                        if (total_likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (total_likes <= 1)
                                textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                            else
                                textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                        }
                    }
                    if (!post.getDfNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getDfNewsFeed().getCommentCount());
                        if (total_likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (total_likes <= 1)
                                tvComment.setText(post.getDfNewsFeed().getCommentCount() + " Comment");
                            else
                                tvComment.setText(post.getDfNewsFeed().getCommentCount() + " Comments");
                        }
                    }
                }
                // Photo posts show the thumbnail inside the card and open the full image in a
                // dialog on tap.
                if (post.isHasImg()) {

                    feedId = post.getPhotoNewsFeed().get_id();
                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1"))
                        ivLike.setColorFilter(getResources().getColor(R.color.red));
                    else
                        ivLike.setColorFilter(null);

                    if (post.getPhotoNewsFeed().getInfo().equalsIgnoreCase("")) {
                        linearCaption.setVisibility(View.GONE);
                    } else {
                        tvCaption.setVisibility(View.VISIBLE);
                        linearCaption.setVisibility(View.VISIBLE);
                        tvCaption.setText(post.getPhotoNewsFeed().getInfo().toString());
                    }
                    if (post.getPhotoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                        tvTime.setVisibility(View.GONE);
                    } else {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getPhotoNewsFeed().getCreatedAt())));
                    }

                    if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                        if (total_likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (total_likes <= 1)
                                textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                            else
                                textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                        }
                    }
                    if (!post.getPhotoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getPhotoNewsFeed().getCommentCount());
                        if (total_likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (total_likes <= 1)
                                tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comment");
                            else
                                tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comments");
                        }
                    }
                    // The video area is hidden and the image area shown, since a photo post has no
                    // player.
                    linearVideo.setVisibility(View.GONE);
                    ivImage.setVisibility(View.VISIBLE);
                    linearImg.setVisibility(View.VISIBLE);
                    // The image container is stretched to the card's full width and height; the
                    // introduction branch later gives it a fixed 500 by 500 pixel size instead.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    linearImg.setLayoutParams(params);
                    // The thumbnail path from the model is appended to a fixed media prefix to
                    // form the download address.
                    String path = "http://torritra-media.s3.amazonaws.com/user/" + post.getPhotoNewsFeed().getThumb();

                    // Picasso shows the shadow drawable while loading and after an error, and both
                    // callbacks hide progressBarImage, so the spinner stops whether the download
                    // succeeds or fails.
                    Picasso.with(context)
                            .load(path)
                            .error(R.drawable.shadow)
                            .placeholder(R.drawable.shadow)
                            .into(ivImage, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressBarImage.setVisibility(View.GONE);
                                }
                                @Override
                                public void onError() {
                                    progressBarImage.setVisibility(View.GONE);
                                }
                            });

                    // The full-screen dialog opens only when ivImage holds some drawable. It is
                    // built anew on every tap, and all it shows comes from this post.
                    linearImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Drawable d = ivImage.getDrawable();
                            if (d != null) {
                                final Dialog dialogUpdate = new Dialog(ActivityStreamDetails.this);
                                dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // requestWindowFeature has to run before setContentView, because
                                // Android refuses window features once content has been added.
                                // setLayout afterwards makes the dialog fill the screen.
                                dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogUpdate.setContentView(R.layout.layout_imageview_fullscreen_actvity);
                                dialogUpdate.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                                final ImageView ivFullScreen = (ImageView) dialogUpdate.findViewById(R.id.ivFullScreen);
                                final ProgressBar progressFullScreenImage = (ProgressBar) dialogUpdate.findViewById(R.id.progressFullScreenImage);
                                TextView tvDoneFullScreen = (TextView) dialogUpdate.findViewById(R.id.tvDoneFullScreen);

                                // The save icon is tinted white, and the share icon is made
                                // visible; the selfie dialog below leaves share hidden.
                                final ImageView ivSaveImage = (ImageView) dialogUpdate.findViewById(R.id.ivSaveImage);
                                ivSaveImage.setColorFilter(Color.WHITE);

                                final ImageView ivShareImage = (ImageView) dialogUpdate.findViewById(R.id.ivShareImage);
                                ivShareImage.setVisibility(View.VISIBLE);

                                // Share writes the card's thumbnail bitmap, not the full-screen
                                // image, to temp.png in the external cache directory, overwriting
                                // any earlier file, and offers it through a chooser as an
                                // image/png stream. Any failure is printed and nothing is shared.
                                ivShareImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Bitmap bitmap = generalHelper.getBitmapFromView(ivImage);

                                        try {
                                            File file = new File(context.getExternalCacheDir(), "temp.png");
                                            FileOutputStream fOut = new FileOutputStream(file);

                                            // The quality argument has no effect for PNG, which is
                                            // lossless. Flushing and closing finish the file
                                            // before its Uri is handed to another app.
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                            fOut.flush();
                                            fOut.close();

                                            // Making the file readable by everyone lets the
                                            // receiving app open it through the plain file Uri.
                                            file.setReadable(true, false);
                                            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(file));
                                            intent.setType("image/png");
                                            context.startActivity(Intent.createChooser(intent, "Share image via"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                progressFullScreenImage.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
                                // The dialog spinner gets the same 0 to 300 animation as the card
                                // spinner and is hidden by either Picasso callback.
                                ObjectAnimator animation = ObjectAnimator.ofInt(progressFullScreenImage, "progress", 0, 300);
                                animation.setDuration(4000);
                                animation.setInterpolator(new DecelerateInterpolator());
                                animation.start();

                                // Save inserts the card image's bitmap into MediaStore with the
                                // title "new_picture" and a description built from the app name
                                // string. The cast requires ivImage's drawable to be a
                                // BitmapDrawable.
                                ivSaveImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BitmapDrawable draw = (BitmapDrawable) ivImage.getDrawable();
                                        Bitmap bitmap = draw.getBitmap();

                                        MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "new_picture", getResources().getString(com.razorpay.R.string.app_name) + " Images");
                                        Toast.makeText(ActivityStreamDetails.this, "Saved successfully", Toast.LENGTH_LONG).show();
                                    }
                                });

                                // Done closes the dialog only when it is still showing.
                                tvDoneFullScreen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dialogUpdate.isShowing()) {
                                            dialogUpdate.dismiss();
                                        }
                                    }
                                });
                                // The dialog loads the full-size image path, whereas the card
                                // above uses the thumbnail path.
                                String imageUrl = "http://torritra-media.s3.amazonaws.com/user/" + post.getPhotoNewsFeed().getImage();
                                System.out.println("Something with image -- " + imageUrl);
                                Picasso.with(context)
                                        .load(imageUrl)
                                        .error(R.drawable.shadow)
                                        .placeholder(R.drawable.shadow)
                                        .into(ivFullScreen, new com.squareup.picasso.Callback() {
                                            @Override
                                            public void onSuccess() {
                                                progressFullScreenImage.setVisibility(View.GONE);
                                                progressFullScreenImage.clearAnimation();
                                            }
                                            @Override
                                            public void onError() {
                                                progressFullScreenImage.setVisibility(View.GONE);
                                                progressFullScreenImage.clearAnimation();
                                            }
                                        });
                                dialogUpdate.show();
                            }
                        }
                    });
                } else if (post.isSelfie()) {
                    // Selfie posts get the same card binding as photos, read from the selfie
                    // model. Their dialog loads the selfie thumbnail again for full screen and
                    // sets up save and done, with no share action.
                    feedId = post.getSelfieNewsFeed().get_id();
                    if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1"))
                        ivLike.setColorFilter(getResources().getColor(R.color.red));
                    else
                        ivLike.setColorFilter(null);

                    if (post.getSelfieNewsFeed().getInfo().equalsIgnoreCase("")) {
                        linearCaption.setVisibility(View.GONE);
                    } else {
                        tvCaption.setVisibility(View.VISIBLE);
                        linearCaption.setVisibility(View.VISIBLE);
                        tvCaption.setText(post.getSelfieNewsFeed().getInfo().toString());
                    }
                    if (post.getSelfieNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                        tvTime.setVisibility(View.GONE);
                    } else {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getSelfieNewsFeed().getCreatedAt())));
                    }
                    if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                        if (total_likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (total_likes <= 1)
                                textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                            else
                                textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                        }
                    }
                    if (!post.getSelfieNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getSelfieNewsFeed().getCommentCount());
                        if (total_likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (total_likes <= 1)
                                tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comment");
                            else
                                tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comments");
                        }
                    }
                    linearVideo.setVisibility(View.GONE);
                    ivImage.setVisibility(View.VISIBLE);
                    linearImg.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    linearImg.setLayoutParams(params);
                    String path = "http://torritra-media.s3.amazonaws.com/user/" + post.getSelfieNewsFeed().getThumb();

                    Picasso.with(context)
                            .load(path)
                            .error(R.drawable.shadow)
                            .placeholder(R.drawable.shadow)
                            .into(ivImage, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressBarImage.setVisibility(View.GONE);
                                }
                                @Override
                                public void onError() {
                                    progressBarImage.setVisibility(View.GONE);
                                }
                            });
                    linearImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Drawable d = ivImage.getDrawable();
                            if (d != null) {
                                final Dialog dialogUpdate = new Dialog(ActivityStreamDetails.this);
                                dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogUpdate.setContentView(R.layout.layout_imageview_fullscreen_actvity);
                                dialogUpdate.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                                final ImageView ivFullScreen = (ImageView) dialogUpdate.findViewById(R.id.ivFullScreen);
                                final ProgressBar progressFullScreenImage = (ProgressBar) dialogUpdate.findViewById(R.id.progressFullScreenImage);
                                TextView tvDoneFullScreen = (TextView) dialogUpdate.findViewById(R.id.tvDoneFullScreen);
                                final ImageView ivSaveImage = (ImageView) dialogUpdate.findViewById(R.id.ivSaveImage);
                                // The selfie dialog's spinner runs the same 0 to 300 animation but
                                // without the event colour tint.
                                ObjectAnimator animation = ObjectAnimator.ofInt(progressFullScreenImage, "progress", 0, 300);
                                animation.setDuration(4000);
                                animation.setInterpolator(new DecelerateInterpolator());
                                animation.start();
                                ivSaveImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BitmapDrawable draw = (BitmapDrawable) ivImage.getDrawable();
                                        Bitmap bitmap = draw.getBitmap();
                                        MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "new_picture", getResources().getString(com.razorpay.R.string.app_name) + " Images");
                                        Toast.makeText(ActivityStreamDetails.this, "Saved successfully", Toast.LENGTH_LONG).show();
                                    }
                                });
                                tvDoneFullScreen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dialogUpdate.isShowing()) {
                                            dialogUpdate.dismiss();
                                        }
                                    }
                                });
                                String imageUrl = "http://torritra-media.s3.amazonaws.com/user/" + post.getSelfieNewsFeed().getThumb();
                                System.out.println("Something with image -- " + imageUrl);
                                Picasso.with(context)
                                        .load(imageUrl)
                                        .error(R.drawable.shadow)
                                        .placeholder(R.drawable.shadow)
                                        .into(ivFullScreen, new com.squareup.picasso.Callback() {
                                            @Override
                                            public void onSuccess() {
                                                progressFullScreenImage.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onError() {
                                                progressFullScreenImage.setVisibility(View.GONE);
                                            }
                                        });
                                dialogUpdate.show();
                            }
                        }
                    });
                } else {
                    // Posts that are neither photo nor selfie hide the whole image area.
                    ivImage.setVisibility(View.GONE);
                    linearImg.setVisibility(View.GONE);
                }

                // Link posts show the preview title, description, preview image and a shortened
                // form of the URL.
                if (post.isLink()) {
                    feedId = post.getMetaData().getId();
                    if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1"))
                        ivLike.setColorFilter(getResources().getColor(R.color.red));
                    else
                        ivLike.setColorFilter(null);

                    linearLinkImg.setVisibility(View.VISIBLE);
                    linearTitle.setVisibility(View.VISIBLE);
                    // The title text is set before its visibility is chosen; an empty title hides
                    // the view.
                    tvTitle.setText(post.getMetaData().getTitle());

                    if (!post.getMetaData().getTitle().equalsIgnoreCase("")) {
                        tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setVisibility(View.GONE);
                    }
                    if (!post.getMetaData().getDescription().equalsIgnoreCase("")) {
                        tvDescriptionLink.setVisibility(View.VISIBLE);
                        tvDescriptionLink.setText(post.getMetaData().getDescription());
                    } else {
                        tvDescriptionLink.setVisibility(View.GONE);
                    }
                    // str is reused here for the preview image address, which is passed to
                    // ImageLoader as it is, without the profile prefix used above.
                    str = post.getMetaData().getImageURL();
                    linearVideo.setVisibility(View.GONE);
                    String linkUrl = post.getMetaData().getUrl().toString();
                    String[] splitLink = linkUrl.split("//");

                    if (splitLink.length > 1) {
                        if (splitLink[1] != null) {
                            tvUrl.setText(splitLink[1]);
                        } else {
                            tvUrl.setText(post.getMetaData().getUrl().toString());
                        }
                    } else {
                        tvUrl.setText(post.getMetaData().getUrl().toString());
                    }
                    // The preview image is shown only when an image address is present.
                    if (!str.equalsIgnoreCase("")) {
                        ivImageCenter.setVisibility(View.VISIBLE);
                        imageLoader.DisplayImage(str, ivImageCenter, false, new ProgressBar(this),
                                false, R.drawable.shadow);
                    } else {
                        ivImageCenter.setVisibility(View.GONE);
                    }
                    // A non-empty info string replaces the caption text; an empty one hides the
                    // caption row and its text.
                    if (!post.getMetaData().getInfo().equalsIgnoreCase("")) {
                        tvCaption.setText(post.getMetaData().getInfo());
                    } else {
                        linearCaption.setVisibility(View.GONE);
                        tvCaption.setVisibility(View.GONE);
                    }

                    if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getMetaData().getLikes());
                        if (total_likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (total_likes <= 1)
                                textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                            else
                                textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                        }
                    }
                    if (!post.getMetaData().getCommentCount().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getMetaData().getCommentCount());
                        if (total_likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (total_likes <= 1)
                                tvComment.setText(post.getMetaData().getCommentCount() + " Comment");
                            else
                                tvComment.setText(post.getMetaData().getCommentCount() + " Comments");
                        }
                    }

                    if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")) {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                    }
                } else {
                    // Posts that are not links hide every link-preview view.
                    linearLinkImg.setVisibility(View.GONE);
                    linearTitle.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                }
                // Introduction posts show the author and a caption prefixed with what the author
                // is looking for or offering.
                if (post.isIntroduction()) {
                    feedId = post.getIntroduction().getId();
                    // A fresh map replaces the one created at the start of onCreate; introduction
                    // posts put no poll controls into it.
                    pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
                    progressBar.setVisibility(View.GONE);

                    linearLinkImg.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                    ivSponsorImage.setVisibility(View.GONE);
                    linearImg.setVisibility(View.GONE);
                    // LinearLayout.LayoutParams take pixels, so this size is 500 by 500 pixels on
                    // every density, though the container is hidden right before and after.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(500, 500);
                    linearImg.setLayoutParams(params);
                    ivImage.setVisibility(View.GONE);
                    linearIntroduction.setVisibility(View.VISIBLE);
                    linearVideo.setVisibility(View.GONE);
                    linearTitle.setVisibility(View.GONE);
                    linearPoll.setVisibility(View.GONE);
                    tvLookingFor.setVisibility(View.VISIBLE);
                    if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1"))
                        ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                    else
                        ivLike.setColorFilter(null);
                    if (!post.getIntroduction().getCreatedAt().equalsIgnoreCase("")) {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getIntroduction().getCreatedAt())));
                    }
                    if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                        int likes = Integer.valueOf(post.getIntroduction().getLikes());
                        if (likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (likes <= 1)
                                textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                            else
                                textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                        }
                    }
                    if (!post.getIntroduction().getCommentCount().equalsIgnoreCase("")) {
                        int comments = Integer.valueOf(post.getIntroduction().getCommentCount());
                        if (comments == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (comments <= 1)
                                tvComment.setText(post.getIntroduction().getCommentCount() + " Comment");
                            else
                                tvComment.setText(post.getIntroduction().getCommentCount() + " Comments");
                        }
                    }
                    tvLinkIntroduction.setVisibility(View.GONE);
                    ivProfileImage.setVisibility(View.VISIBLE);
                    tvCaption.setVisibility(View.VISIBLE);
                    relLikeComment.setVisibility(View.VISIBLE);
                    linearCaption.setVisibility(View.VISIBLE);
                    // intro_type "LOOK" prefixes the caption with the first name and "is Looking
                    // for" in bold markup; any other type uses "is Offering". The prefix stays
                    // empty when the first name is empty.
                    if (post.getIntroduction().getIntro_type().equalsIgnoreCase("LOOK")) {
                        String namePrefix = "";
                        if (!post.getUser().getFirstname().equalsIgnoreCase(""))
                            namePrefix = "<b>" + post.getUser().getFirstname() + " is Looking for </b>";
                        tvCaption.setText(Html.fromHtml(namePrefix) + " " + post.getIntroduction().getInfo());
                    } else {
                        String namePrefix = "";
                        if (!post.getUser().getFirstname().equalsIgnoreCase(""))
                            namePrefix = "<b>" + post.getUser().getFirstname() + " is Offering </b>";
                        tvCaption.setText(Html.fromHtml(namePrefix) + post.getIntroduction().getInfo());
                    }

                    tvLookingFor.setVisibility(View.GONE);
                    String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                    // Introduction, poll and video posts use the model's combined name, while the
                    // general binding above joined first and last name.
                    tvName.setText(post.getUser().getName());
                    if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                        if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            tvDesignation.setVisibility(View.VISIBLE);
                            tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                        } else {
                            tvDesignation.setVisibility(View.VISIBLE);
                            tvDesignation.setText(post.getUser().getDesignation());
                        }
                    } else {
                        if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            tvDesignation.setText(post.getUser().getOrganization());
                            tvDesignation.setVisibility(View.VISIBLE);
                        } else {
                            tvDesignation.setVisibility(View.GONE);
                        }
                    }


                } else if (post.isPoll()) {
                    // Poll posts build one row per answer option, each with a control, a
                    // percentage label and a progress bar that animates to that option's share.
                    feedId = post.getPoll().get_id();
                    // linearOption is shown only when the poll's author id equals the logged-in
                    // user id stored in preferences.
                    if(post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
                        linearOption.setVisibility(View.VISIBLE);
                    else
                        linearOption.setVisibility(View.GONE);


                    // Poll creation time comes from getLocalCreatedAt rather than the created
                    // fields used by other types.
                    if (!post.getPoll().getLocalCreatedAt().equalsIgnoreCase("")) {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getPoll().getLocalCreatedAt())));
                    }
                    pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                    pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
                    progressBar.setVisibility(View.GONE);
                    tvLookingFor.setVisibility(View.GONE);
                    linearLinkImg.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                    linearIntroduction.setVisibility(View.GONE);
                    ivSponsorImage.setVisibility(View.GONE);
                    linearTitle.setVisibility(View.GONE);
                    tvLinkIntroduction.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);
                    linearVideo.setVisibility(View.GONE);
                    linearImg.setVisibility(View.GONE);
                    relLikeComment.setVisibility(View.VISIBLE);
                    textSwitcherLikes.setVisibility(View.VISIBLE);
                    tvComment.setVisibility(View.VISIBLE);
                    linearCaption.setVisibility(View.GONE);
                    tvCaption.setVisibility(View.GONE);
                    ivProfileImage.setVisibility(View.VISIBLE);
                    linearPoll.setVisibility(View.VISIBLE);

                    if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1"))
                        ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                    else
                        ivLike.setColorFilter(null);
                    if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                        int likes = Integer.valueOf(post.getPoll().getLikes());
                        if (likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (likes <= 1)
                                textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                            else
                                textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                        }
                    }
                    if (!post.getPoll().getCommentCount().equalsIgnoreCase("")) {
                        int comments = Integer.valueOf(post.getPoll().getCommentCount());
                        if (comments == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (comments <= 1)
                                tvComment.setText(post.getPoll().getCommentCount() + " Comment");
                            else
                                tvComment.setText(post.getPoll().getCommentCount() + " Comments");
                        }
                    }
                    tvPollQuestion.setText(post.getPoll().getPollQuestion());
                    // cnt grows by one at the end of every row in all three branches, so inside
                    // the loop it always equals i; ids, colours and drawables therefore follow the
                    // option's position.
                    int cnt = 0;
                    pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                    pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
                    System.out.println("Size of hash map == " + pollOptionsRadioButtonAndProgressBars.size());
                    pollOptionsRadioButtonAndProgressBars.clear();
                    pollOptionsRadioButtonAndProgressBarsCheck.clear();
                    // Old rows are removed before building, so binding again does not duplicate
                    // them; the two maps are also replaced and cleared.
                    linearPollOptions.removeAllViews();
                    // One slot per option, final so every listener can reach all siblings; the
                    // slots stay null for check-box polls.
                    final AppCompatRadioButton radioButton[] = new AppCompatRadioButton[post.getPoll().getPollAnsArray().size()];
                    // Each count string must parse as an integer, or parseInt throws and ends
                    // onCreate before the rows exist.
                    for (int c = 0; c < post.getPoll().getPollAnsArray().size(); c++) {
                        int currntCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(c).getCount());
                        totalSizeForRatio += currntCount;
                    }
                    System.out.println("totalSizeForRatio  === " + totalSizeForRatio);
                    for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                        isRunning = false;
                        int currntCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(i).getCount());
                        int total = post.getPoll().getPollAnsArray().size();
                        // value is the server's percent string for this option, for example
                        // "66.67", and it drives both the label text and the bar's target.
                        final float value = Float.parseFloat(post.getPoll().getPollAnsArray().get(i).getPercent());
                        System.out.println("Something in percentage -- " + value);
                        // Response type CHECK builds check boxes that vote per option; any other
                        // type builds radio buttons, in two variants depending on whether the poll
                        // allows an other answer.
                        if (post.getPoll().getResponseType().equalsIgnoreCase("CHECK")) {
                            AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
                            appCompatCheckBox.setText(post.getPoll().getPollAnsArray().get(i).getOption());
                            appCompatCheckBox.setTextColor(context.getResources().getColor(R.color.grey3));
                            appCompatCheckBox.setId(cnt);
                            appCompatCheckBox.setTextSize(12.0f);

                            // The drawable is picked by option position, so the first row uses
                            // checkbox_custom1.
                            appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                            appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);
                            final TextView textView = new TextView(context);
                            textView.setText("0%");
                            textView.setTextSize(12.0f);
                            textView.setTextColor(context.getResources().getColor(R.color.grey3));
                            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                            // The saved vote is restored with setChecked before the change
                            // listener is attached further down, so building the row sends no
                            // vote.
                            if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                appCompatCheckBox.setChecked(true);
                            }
                            // The bar's built-in number is hidden; the percentage is shown by
                            // textView, which sits over the check box in the same FrameLayout with
                            // right gravity.
                            final NumberProgressBar bnp = new NumberProgressBar(context);
                            bnp.setMax(100);
                            bnp.setProgress(0);
                            bnp.setUnreachedBarHeight(dpToPx(2));
                            bnp.setReachedBarHeight(dpToPx(2));
                            bnp.setPadding(dpToPx(25), 0, 0, 0);
                            // cnt equals the row index here, so the colour follows the option's
                            // position.
                            bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt]));
                            bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                            bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                            bnp.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            bnp.setVisibility(View.VISIBLE);
                            // Each progress change rewrites the label with the raw percent, so
                            // 66.67 shows "66.67%" rather than the bar's integer.
                            bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                @Override
                                public void onProgressChange(int current, int max) {
                                    textView.setText(String.valueOf(value) + "%");
                                }
                            });
                            // A java.util.Timer runs its tasks on a background thread, so the bar
                            // update is posted back with runOnUiThread.
                            final Timer timer = new Timer();
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {

                                    ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The progress is an int and value is a float. The
                                            // timer is cancelled once the progress equals the
                                            // rounded value.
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
                            // First tick after 500 ms, then every 50 ms. With value 66.67 the
                            // target is 67: the first tick finds progress 0, adds one and jumps to
                            // 67, and the second tick finds them equal and cancels the timer.
                            timer.schedule(timerTask, 500, 50);

                            // Pairs this check box with its bar so the pair can be found later
                            // from the check box.
                            pollOptionsRadioButtonAndProgressBarsCheck.put(appCompatCheckBox, bnp);
                            LinearLayout linearLayoutMain = new LinearLayout(context);
                            linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                            linearLayoutMain.setPadding(0, 5, 0, 0);

                            // The FrameLayout stacks the check box and the percentage label in one
                            // row, the label pushed to the right edge by its gravity.
                            FrameLayout frameLayout = new FrameLayout(context);

                            frameLayout.setVisibility(View.VISIBLE);

                            frameLayout.addView(appCompatCheckBox);
                            frameLayout.addView(textView);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // These margins, like the 5-unit padding above, are raw pixels, not
                            // dp.
                            params.setMargins(5, 5, 5, 5);
                            frameLayout.setLayoutParams(params);
                            pollOptionCheck.add(appCompatCheckBox);
                            // finalI1 freezes the row index for the listeners, since the loop
                            // variable itself cannot be captured.
                            final int finalI1 = i;
                            // Listener for Checkbox selection
                            appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Checking sends "YES" and unchecking sends "NO" through
                                    // PostVotePollCheckBox, together with the row index and new
                                    // state; its onPostExecute uses those to adjust the stored
                                    // count. Offline, only the connection message appears and the
                                    // box keeps its new state.
                                    if (isChecked) {
                                        if (InternetReachability.hasConnection(context)) {
                                            new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"), post.getPoll().get_id(), post.getPoll().getPollAnsArray().get(finalI1).get_id(), "YES", post.getPoll(), finalI1, isChecked).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    } else {
                                        if (InternetReachability.hasConnection(context)) {
                                            new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"), post.getPoll().get_id(), post.getPoll().getPollAnsArray().get(finalI1).get_id(), "NO", post.getPoll(), finalI1, isChecked).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }
                                }
                            });

                            // Zero width with weight 10 lets the edit text take all free width in
                            // the row beside the SAVE label.
                            LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10f);
                            final EditText etOtherOption = new EditText(context);
                            final TextView textViewDone = new TextView(context);
                            etOtherOption.setHint("Other");
                            etOtherOption.setTextSize(12.0f);
                            textViewDone.setText("SAVE");
                            textViewDone.setTextSize(12f);
                            final LinearLayout linearLayout = new LinearLayout(context);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            textViewDone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The "other" answer is sent against this row's answer.
                                    new PostVotePollRadioOtherAsync(post.getPoll(), "CHECK", post.getPoll().get_id(), "YES", "", post.getPoll().getPollAnsArray().get(finalI1).get_id(), "", finalI1, radioButton, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                                }
                            });

                            // The other-answer row is visible only when the poll allows an other
                            // answer, and it is attached only under the last option.
                            if (post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                                linearLayout.setVisibility(View.VISIBLE);
                            } else
                                linearLayout.setVisibility(View.GONE);

                            etOtherOption.setFocusableInTouchMode(true);
                            // Pre-fills the box with any other answer already saved for the poll.
                            etOtherOption.setText(post.getPoll().getOtherAnswer());

                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);

                            linearLayout.addView(etOtherOption, paramsEdittext);
                            linearLayout.addView(textViewDone);

                            if (i == post.getPoll().getPollAnsArray().size() - 1)
                                linearLayoutMain.addView(linearLayout);

                            linearPollOptions.addView(linearLayoutMain);
                            cnt++;
                        } else {
                            // Radio polls that allow an other answer: besides the usual row, the
                            // last option gets an edit box and a SAVE label.
                            if (post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                                radioButton[i] = new AppCompatRadioButton(context);
                                radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                                radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                                radioButton[i].setId(cnt);
                                radioButton[i].setTextSize(12.0f);
                                radioButton[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                                // As with check boxes, the saved vote is set before the listener
                                // is attached, so building does not call radioButtonSelection.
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
                                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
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
                                        textView.setText(String.valueOf(value) + "%");
                                    }
                                });
                                // Same 500 ms delay, 50 ms period and rounding stop as in the
                                // check-box rows.
                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {

                                        ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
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

                                // Pairs the radio with its bar for onRadioButtonSelectionChange
                                // and updatePollProgress.
                                pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);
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

                                pollOptions.add(radioButton[i]);

                                final EditText etOtherOption = new EditText(context);
                                final TextView tvDone = new TextView(context);
                                LinearLayout linearOther = new LinearLayout(context);

                                etOtherOption.setHint("Other");
                                etOtherOption.setTextSize(12.0f);
                                tvDone.setText("SAVE");
                                tvDone.setTextSize(12f);
                                etOtherOption.setFocusableInTouchMode(true);
                                etOtherOption.setText(post.getPoll().getOtherAnswer());

                                // The tag records the row index; the listener below reads the id
                                // instead, which holds the same number.
                                radioButton[i].setTag(i);

                                // SAVE scans all rows for a checked radio labelled exactly
                                // "Others" and, for each one found, sends the typed text for the
                                // option at perviouslyRadio. When no such row is checked, nothing
                                // is sent.
                                tvDone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                                            if (radioButton[i].getText().equals("Others") && radioButton[i].isChecked()) {
                                                new PostVotePollRadioOtherAsync(post.getPoll(), "RADIO", post.getPoll().get_id(), "YES", "", post.getPoll().getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, radioButton, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                                            }
                                        }
                                    }
                                });

                                LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10f);
                                linearOther.addView(etOtherOption, paramsEdittext);
                                linearOther.addView(tvDone);

                                // buttonView.getId() is the row index set above, and the current
                                // other text is passed along as optionName.
                                radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        radioButtonSelection(post.getPoll(), buttonView.getId(), isChecked, radioButton, bnp, etOtherOption.getText().toString().trim());
                                    }
                                });

                                // Only the last row gets the other-answer box under its bar.
                                if (i == post.getPoll().getPollAnsArray().size() - 1) {
                                    linearLayoutMain.addView(frameLayout);
                                    linearLayoutMain.addView(bnp);
                                    linearLayoutMain.addView(linearOther);
                                } else {
                                    linearLayoutMain.addView(frameLayout);
                                    linearLayoutMain.addView(bnp);
                                }
                                linearPollOptions.addView(linearLayoutMain);
                                cnt++;
                            } else {
                                // Radio polls without an other answer: the same row without the
                                // edit box, and an empty optionName is passed on selection.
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
                                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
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
                                        textView.setText(String.valueOf(value) + "%");
                                    }
                                });
                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {

                                        ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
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
                                pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);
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

                                pollOptions.add(radioButton[i]);
                                radioButton[i].setTag(i);

                                radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // buttonView.getId() again equals the row index, because
                                        // the id was set from cnt.
                                        radioButtonSelection(post.getPoll(), buttonView.getId(), isChecked, radioButton, bnp, "");
                                    }
                                });
                                EditText etOtherOption = new EditText(context);

                                etOtherOption.setHint("Other");
                                etOtherOption.setTextSize(12.0f);
                                etOtherOption.setFocusableInTouchMode(true);

                                if (i == post.getPoll().getPollAnsArray().size() - 1) {
                                    linearLayoutMain.addView(frameLayout);
                                    linearLayoutMain.addView(bnp);
                                } else {
                                    linearLayoutMain.addView(frameLayout);
                                    linearLayoutMain.addView(bnp);
                                }
                                linearPollOptions.addView(linearLayoutMain);
                                cnt++;
                            }
                        }
                        // The author's name and subtitle are set inside the option loop, so a poll
                        // with no options keeps the values bound earlier from first and last name.
                        tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                tvDesignation.setVisibility(View.VISIBLE);
                                tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                tvDesignation.setVisibility(View.VISIBLE);
                                tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                tvDesignation.setText(post.getUser().getOrganization());
                                tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                tvDesignation.setVisibility(View.GONE);
                            }
                        }
                        tvName.setVisibility(View.VISIBLE);
                    }
                } else if (post.isVideo()) {
                    // Video posts show the caption and an embedded player in videoViewStream, and
                    // hide the image, link, poll and introduction areas.
                    feedId = post.getVideoNewsFeed().get_id();
                    tvCaption.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    linearLinkImg.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                    tvLookingFor.setVisibility(View.GONE);
                    ivSponsorImage.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);
                    linearTitle.setVisibility(View.GONE);
                    linearPoll.setVisibility(View.GONE);
                    linearImg.setVisibility(View.GONE);
                    linearIntroduction.setVisibility(View.GONE);
                    tvLinkIntroduction.setVisibility(View.GONE);
                    ivProfileImage.setVisibility(View.VISIBLE);
                    relLikeComment.setVisibility(View.VISIBLE);
                    textSwitcherLikes.setVisibility(View.VISIBLE);
                    tvComment.setVisibility(View.VISIBLE);
                    linearCaption.setVisibility(View.VISIBLE);
                    linearVideo.setVisibility(View.VISIBLE);
                    tvCaption.setText(post.getVideoNewsFeed().getInfo());
                    tvName.setText(post.getUser().getName());
                    if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                        if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            tvDesignation.setVisibility(View.VISIBLE);
                            tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                        } else {
                            tvDesignation.setVisibility(View.VISIBLE);
                            tvDesignation.setText(post.getUser().getDesignation());
                        }
                    } else {
                        if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            tvDesignation.setText(post.getUser().getOrganization());
                            tvDesignation.setVisibility(View.VISIBLE);
                        } else {
                            tvDesignation.setVisibility(View.GONE);
                        }
                    }

                    // Heart tint follows the same isLikedBy "1" rule as the other types.
                    if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1"))
                        ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                    else
                        ivLike.setColorFilter(null);
                    if (!post.getVideoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getVideoNewsFeed().getCreatedAt())));
                    }

                    if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                        int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                        if (likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (likes <= 1)
                                textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                            else
                                textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                        }
                    }
                    if (!post.getVideoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                        int comments = Integer.valueOf(post.getVideoNewsFeed().getCommentCount());
                        if (comments == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (comments <= 1)
                                tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " Comment");
                            else
                                tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " Comments");
                        }
                    }
                    // Uri.encode percent-escapes the stored video id, so double quotes or slashes
                    // in it cannot break the iframe's src attribute. The player page is built as
                    // inline HTML with a fixed 640 by 385 frame.
                    String videoURL = "https://www.youtube.com/embed/" + Uri.encode(post.getVideoNewsFeed().getVideo());
                    System.out.println("Something in videoURL -- " + videoURL);
                    String myVideo = "<iframe class=\"youtube-player\" type=\"text/html\" width=\"640\" height=\"385\" src=\"" + videoURL + "\" frameborder=\"0\" allowFullScreen='allowFullScreen'>";
                    // Browser keeps navigation inside this WebView, MyWebClient handles the
                    // player's full-screen requests, and JavaScript is turned on for the embedded
                    // player. A null base URL loads the HTML as a data page.
                    videoViewStream.setWebViewClient(new Browser(myVideo));
                    videoViewStream.getSettings().setPluginState(WebSettings.PluginState.ON);
                    videoViewStream.setWebChromeClient(new MyWebClient());
                    videoViewStream.getSettings().setJavaScriptEnabled(true);
                    videoViewStream.loadDataWithBaseURL(null, myVideo, "text/html", "utf-8", null);
                }
            }

            // Only toggles the bottom heart's tint; it changes no model field and sends nothing.
            ivLikeBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bolLike) {
                        ivLikeBottom.setColorFilter(getResources().getColor(R.color.red));
                        bolLike = false;
                    } else {
                        ivLikeBottom.setColorFilter(null);
                        bolLike = true;
                    }
                }
            });
            ivLike.setClickable(false);
            ivComment.setClickable(false);
            ivLike.setBackground(null);
            // users is filled from the post's likers, so this line and the listeners below need a
            // non-null post.
            comments = new ArrayList<>();
            users = new ArrayList<>();
            users.addAll(post.getLikes());
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Stacking from the end keeps the list anchored at its last item, where new comments
            // are added.
            layoutManager.setStackFromEnd(true);
            recyclerViewComment.setLayoutManager(layoutManager);
            // Nested scrolling is turned off so the comment list moves with the surrounding
            // ScrollView instead of scrolling by itself.
            recyclerViewComment.setNestedScrollingEnabled(false);
            recyclerViewComment.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int firstVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    System.out.println("Here Something is happening here in scroll listner comment");
                    if (generalHelper.loadPreferences("news_feed_all_total_pages").equalsIgnoreCase("")) {
                    } else {
                        if (loading || totalItemCount > (visibleThreshold + lastVisibleItem)) {
                            return;
                        }
                    }
                }
            });

            // Tapping the comment box scrolls the page to its bottom and gives the box focus.
            etComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusOnView();
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    etComment.requestFocus();
                }
            });

            // The like counter opens LikeActivity with the post and feedId, sliding in from the
            // right.
            textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ActivityStreamDetails.this, LikeActivity.class);
                    i.putExtra("post", post);
                    i.putExtra("feedId", feedId);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            });

            // Like toggle, applied optimistically. When online it flips the heart tint and
            // isLikedBy, changes the stored count by one, redraws the counter and only then sends
            // LIKE or UNLIKE through PostLikeStatusFeed. Offline, only the connection message
            // appears. Types are tested in the order DF, photo, introduction, link, poll, selfie,
            // video, and the first match is used.
            linearLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user id comes from preferences on each tap, so it reflects whoever is
                    // logged in at that moment.
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");
                    if (post.isDF()) {
                        if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getDfNewsFeed().setIsLikedBy("0");
                                // The stored count must be an integer string here. On an unlike
                                // "4" becomes "3" and the counter reads "3 Likes"; on a like "1"
                                // becomes "2" and it reads "2 Likes".
                                int likeInt = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                post.getDfNewsFeed().setLikes(String.valueOf(likeInt - 1));
                                if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getDfNewsFeed().setIsLikedBy("1");
                                int likeInt = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                post.getDfNewsFeed().setLikes(String.valueOf(likeInt + 1));
                                if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isHasImg()) {
                        if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getPhotoNewsFeed().setIsLikedBy("0");
                                int likeInt = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                post.getPhotoNewsFeed().setLikes(String.valueOf(likeInt - 1));
                                if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getPhotoNewsFeed().setIsLikedBy("1");
                                int likeInt = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                post.getPhotoNewsFeed().setLikes(String.valueOf(likeInt + 1));
                                if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isIntroduction()) {
                        if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getIntroduction().setIsLikedBy("0");
                                int likeInt = Integer.valueOf(post.getIntroduction().getLikes());
                                post.getIntroduction().setLikes(String.valueOf(likeInt - 1));
                                if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getIntroduction().setIsLikedBy("1");
                                int likeInt = Integer.valueOf(post.getIntroduction().getLikes());
                                post.getIntroduction().setLikes(String.valueOf(likeInt + 1));
                                if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isLink()) {
                        if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getMetaData().setIsLikedBy("0");
                                int likeInt = Integer.valueOf(post.getMetaData().getLikes());
                                post.getMetaData().setLikes(String.valueOf(likeInt - 1));
                                if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getMetaData().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getMetaData().setIsLikedBy("1");
                                int likeInt = Integer.valueOf(post.getMetaData().getLikes());
                                post.getMetaData().setLikes(String.valueOf(likeInt + 1));
                                if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getMetaData().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isPoll()) {
                        if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getPoll().setIsLikedBy("0");
                                int likeInt = Integer.valueOf(post.getPoll().getLikes());
                                post.getPoll().setLikes(String.valueOf(likeInt - 1));
                                if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPoll().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getPoll().setIsLikedBy("1");
                                int likeInt = Integer.valueOf(post.getPoll().getLikes());
                                post.getPoll().setLikes(String.valueOf(likeInt + 1));
                                if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPoll().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isSelfie()) {
                        if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            ivLike.setColorFilter(null);
                            post.getSelfieNewsFeed().setIsLikedBy("0");
                            int likeInt = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                            post.getSelfieNewsFeed().setLikes(String.valueOf(likeInt - 1));
                            if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                if (likes == 0) {
                                    textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (likes <= 1)
                                        textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                    else
                                        textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                }
                            }
                            if (InternetReachability.hasConnection(context)) {
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getSelfieNewsFeed().setIsLikedBy("1");
                                int likeInt = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                post.getSelfieNewsFeed().setLikes(String.valueOf(likeInt + 1));
                                if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isVideo()) {
                        if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getVideoNewsFeed().setIsLikedBy("0");
                                int likeInt = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                post.getVideoNewsFeed().setLikes(String.valueOf(likeInt - 1));
                                if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getVideoNewsFeed().setIsLikedBy("1");
                                int likeInt = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                post.getVideoNewsFeed().setLikes(String.valueOf(likeInt + 1));
                                if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    }
                }
            });

            // ivLike carries the same handler as linearLike, branch for branch, so tapping the
            // heart icon or its surrounding row gives the same result.
            ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");
                    if (post.isDF()) {
                        if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getDfNewsFeed().setIsLikedBy("0");
                                int likeInt = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                post.getDfNewsFeed().setLikes(String.valueOf(likeInt - 1));
                                if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getDfNewsFeed().setIsLikedBy("1");
                                int likeInt = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                post.getDfNewsFeed().setLikes(String.valueOf(likeInt + 1));
                                if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isHasImg()) {
                        if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getPhotoNewsFeed().setIsLikedBy("0");
                                int likeInt = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                post.getPhotoNewsFeed().setLikes(String.valueOf(likeInt - 1));
                                if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getPhotoNewsFeed().setIsLikedBy("1");
                                int likeInt = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                post.getPhotoNewsFeed().setLikes(String.valueOf(likeInt + 1));
                                if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isIntroduction()) {
                        if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getIntroduction().setIsLikedBy("0");
                                int likeInt = Integer.valueOf(post.getIntroduction().getLikes());
                                post.getIntroduction().setLikes(String.valueOf(likeInt - 1));
                                if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getIntroduction().setIsLikedBy("1");
                                int likeInt = Integer.valueOf(post.getIntroduction().getLikes());
                                post.getIntroduction().setLikes(String.valueOf(likeInt + 1));
                                if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isLink()) {
                        if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getMetaData().setIsLikedBy("0");
                                int likeInt = Integer.valueOf(post.getMetaData().getLikes());
                                post.getMetaData().setLikes(String.valueOf(likeInt - 1));
                                if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getMetaData().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getMetaData().setIsLikedBy("1");
                                int likeInt = Integer.valueOf(post.getMetaData().getLikes());
                                post.getMetaData().setLikes(String.valueOf(likeInt + 1));
                                if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getMetaData().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isPoll()) {
                        if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getPoll().setIsLikedBy("0");
                                int likeInt = Integer.valueOf(post.getPoll().getLikes());
                                post.getPoll().setLikes(String.valueOf(likeInt - 1));
                                if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPoll().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getPoll().setIsLikedBy("1");
                                int likeInt = Integer.valueOf(post.getPoll().getLikes());
                                post.getPoll().setLikes(String.valueOf(likeInt + 1));
                                if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPoll().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isSelfie()) {
                        if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            ivLike.setColorFilter(null);
                            post.getSelfieNewsFeed().setIsLikedBy("0");
                            int likeInt = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                            post.getSelfieNewsFeed().setLikes(String.valueOf(likeInt - 1));
                            if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                if (likes == 0) {
                                    textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (likes <= 1)
                                        textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                    else
                                        textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                }
                            }
                            if (InternetReachability.hasConnection(context)) {
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getSelfieNewsFeed().setIsLikedBy("1");
                                int likeInt = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                post.getSelfieNewsFeed().setLikes(String.valueOf(likeInt + 1));
                                if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isVideo()) {
                        if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getVideoNewsFeed().setIsLikedBy("0");
                                int likeInt = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                post.getVideoNewsFeed().setLikes(String.valueOf(likeInt - 1));
                                if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getVideoNewsFeed().setIsLikedBy("1");
                                int likeInt = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                post.getVideoNewsFeed().setLikes(String.valueOf(likeInt + 1));
                                if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    }
                }
            });

            // Send: a non-empty comment is posted when online, with submit disabled until
            // PostCommentFeedAsync's onPostExecute enables it again, which blocks double posts. An
            // empty box makes validateComment shake the send icon and nothing is sent; a comment
            // of only spaces counts as non-empty.
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The text is read before validation so the posted comment is exactly what the
                    // box held at the tap.
                    String comment = etComment.getText().toString();
                    validateComment();
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");
                    if (!comment.equalsIgnoreCase("")) {
                        if (InternetReachability.hasConnection(ActivityStreamDetails.this)) {
                            submit.setClickable(false);
                            new PostCommentFeedAsync(user_id, comment, feedId, post).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(ActivityStreamDetails.this);
                        }
                    }
                    // Focus returns to the comment box whether or not anything was sent.
                    focusOnView();
                }
            });
            // Get Comment list of feed details
            if (InternetReachability.hasConnection(this)) {
                new GetCommentListFeedAsync(feedId, generalHelper.loadPreferences("logged_in_user_id")).execute();
            } else {
                progressBarCommentDFStream.setVisibility(View.GONE);
                InternetReachability.showConnectionErrorMessage(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WebViewClient for the video WebView: any navigation the page starts is loaded into the same
     * view, and returning true tells the WebView the URL was handled here. The constructor keeps
     * the HTML string it was given in url.
     */
    class Browser extends WebViewClient {
        String url;

        Browser(String string) {
            this.url = string;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Screen width relative to 300, as a percentage: a 1080-pixel wide display gives 1080 / 300 *
     * 100 = 360.
     */
    private int getScale() {
        Display display = ((WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = new Double(width) / new Double(300);
        val = val * 100d;
        return val.intValue();
    }

    /**
     * Called with the outcome of a comment deletion. On "Success" the first word of the comment
     * label is read as the current count and one less is shown: "5 Comments" becomes "4 Comments",
     * "2 Comments" becomes "1 Comment", "1 Comment" becomes "0 Comment", and a label starting with
     * 0 is hidden instead. Any other argument changes nothing.
     */
    @Override
    public void updateCommentCount(String success) {
        if (success.equalsIgnoreCase("Success")) {
            System.out.println("Came here detail delete");
            // Splitting on runs of whitespace leaves the number as the first token; an empty label
            // yields a single empty token.
            String[] splited = tvComment.getText().toString().split("\\s+");

            // An empty first token leaves the label and the model unchanged.
            if (!splited[0].equalsIgnoreCase("")) {
                if (splited[0].equalsIgnoreCase("0")) {
                    tvComment.setVisibility(View.GONE);
                } else if (splited[0].equalsIgnoreCase("1")) {
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setText((Integer.parseInt(splited[0]) - 1) + " Comment");
                    tvComment.setVisibility(View.VISIBLE);
                } else if (splited[0].equalsIgnoreCase("2")) {
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setText((Integer.parseInt(splited[0]) - 1) + " Comment");
                } else {
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setText((Integer.parseInt(splited[0]) - 1) + " Comments");
                }

                // The lowered count is also written to the model and sent to newsFeedCommentUpdate
                // for DF, link, photo, selfie, introduction and video posts, so the feed row shows
                // the same number.
                if (post.isDF()) {
                    post.getDfNewsFeed().setCommentCount((Integer.parseInt(splited[0]) - 1) + "");
                    if (newsFeedCommentUpdate != null)

                        newsFeedCommentUpdate.updateNewsFeedComment(post);

                } else if (post.isLink()) {

                    post.getMetaData().setCommentCount((Integer.parseInt(splited[0]) - 1) + "");
                    if (newsFeedCommentUpdate != null)

                        newsFeedCommentUpdate.updateNewsFeedComment(post);
                } else if (post.isHasImg()) {

                    post.getPhotoNewsFeed().setCommentCount((Integer.parseInt(splited[0]) - 1) + "");
                    if (newsFeedCommentUpdate != null)

                        newsFeedCommentUpdate.updateNewsFeedComment(post);
                } else if (post.isSelfie()) {

                    post.getSelfieNewsFeed().setCommentCount((Integer.parseInt(splited[0]) - 1) + "");
                    if (newsFeedCommentUpdate != null)

                        newsFeedCommentUpdate.updateNewsFeedComment(post);
                } else if (post.isIntroduction()) {

                    post.getIntroduction().setCommentCount((Integer.parseInt(splited[0]) - 1) + "");
                    if (newsFeedCommentUpdate != null)

                        newsFeedCommentUpdate.updateNewsFeedComment(post);
                } else if (post.isVideo()) {

                    post.getVideoNewsFeed().setCommentCount((Integer.parseInt(splited[0]) - 1) + "");
                    if (newsFeedCommentUpdate != null)

                        newsFeedCommentUpdate.updateNewsFeedComment(post);
                }
            }

        }

    }

    /**
     * Back also plays the slide-out pair. By default super.onBackPressed already finishes the
     * activity, and the transition is set right after finishing so it replaces the default one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Scrolls to the bottom of the page and gives the comment box focus; used by the comment box
     * and send handlers.
     */
    private final void focusOnView() {
        scrollView.fullScroll(View.FOCUS_DOWN);
        etComment.requestFocus();
    }

    /**
     * Returns false and plays the shake animation on the send icon when the box is empty.
     * TextUtils.isEmpty counts only null or zero length as empty, so spaces pass.
     */
    private boolean validateComment() {
        boolean chk = true;
        if (TextUtils.isEmpty(etComment.getText())) {
            chk = false;
            submit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_error));
        }
        return chk;
    }

    /**
     * Entrance animation: the content root grows from 10% of its height around
     * drawingStartLocation over 500 ms while the main content is pushed 500 pixels down. When the
     * scale ends, the toolbar gets 8 dp of elevation back and animateContent slides the content
     * up.
     */
    private void startIntroAnimation() {
        ViewCompat.setElevation(toolbar, 0);
        contentRoot.setScaleY(0.1f);
        contentRoot.setPivotY(drawingStartLocation);
        linearMainContent.setTranslationY(500);

        contentRoot.animate()
                .scaleY(1)
                .setDuration(500)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                                 @Override
                                 public void onAnimationEnd(Animator animation) {
                                     ViewCompat.setElevation(toolbar, dpToPx(8));
                                     animateContent();
                                 }
                             }

                )
                .start();
    }

    /**
     * Slides the main content from its offset back to 0 over 500 ms, slowing at the end.
     */
    private void animateContent() {
        linearMainContent.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500)
                .start();
    }

    /**
     * For each option name, computes its share of total as a truncated percentage, so 1 of 3 gives
     * 33, then finds the bar whose radio label matches the name ignoring case. Options without a
     * matching radio are skipped.
     */
    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> optionsControls, HashMap<String, Integer> options, int total) {
        for (Map.Entry<String, Integer> entry : options.entrySet()) {
            final int value = (int) ((entry.getValue() / (float) total) * 100);

            final Set<Map.Entry<AppCompatRadioButton, NumberProgressBar>> set = optionsControls.entrySet();
            Iterator<Map.Entry<AppCompatRadioButton, NumberProgressBar>> item = set.iterator();
            NumberProgressBar bnp = null;
            while (item.hasNext()) {
                final Map.Entry<AppCompatRadioButton, NumberProgressBar> me = item.next();
                if (me.getKey().getText().toString().equalsIgnoreCase(entry.getKey())) {
                    bnp = me.getValue();
                    break;
                }
            }


            if (null != bnp) {
                // The bar restarts from 0 so the fill animates from empty each time.
                bnp.setProgress(0);
                final NumberProgressBar progressBar = bnp;
                final Timer timer = new Timer();
                // Step the bar up one percent every 50 ms until it reaches the option's share
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Timer tasks run off the UI thread, so each step is posted back with
                        // runOnUiThread. Stepping by one means a share of 33 takes 33 ticks, about
                        // 1.65 seconds after the one-second delay.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar.getProgress() != value) {
                                    progressBar.incrementProgressBy(1);
                                } else {
                                    timer.cancel();
                                }
                            }
                        });

                    }
                }, 1000, 50);

            }

        }
    }

    /**
     * Makes the radio at currentIndex the only checked one. radioType is filled in the HashMap's
     * key iteration order, and currentIndex is a position in that order.
     */
    public void onRadioButtonSelectionChange(int currentIndex, boolean isChecked) {
        Log.e("Radio", "Selected Index = " + currentIndex + "Previous Selection : " + selectedRadioButtonID);
        final Set<AppCompatRadioButton> radioButtons = pollOptionsRadioButtonAndProgressBars.keySet();
        final AppCompatRadioButton[] radioType = new AppCompatRadioButton[radioButtons.size()];
        int r = 0;
        for (final AppCompatRadioButton rb : radioButtons) {
            radioType[r] = rb;
            r++;
        }
        // A negative index does nothing; an uncheck clears only the entry at currentIndex.
        if (currentIndex >= 0) {
            if (isChecked) {

                // The index is kept in selectedRadioButtonID before all buttons are cleared and
                // that one is checked again.
                selectedRadioButtonID = currentIndex;
                for (int i = 0; i < radioType.length; i++) {
                    if (null != radioType[i]) {
                        radioType[i].setChecked(false);
                    }
                }
                if (null != radioType[selectedRadioButtonID]) {
                    radioType[selectedRadioButtonID].setChecked(true);
                }
            } else {
                if (null != radioType[currentIndex]) {
                    radioType[currentIndex].setChecked(false);
                }
            }
        }
    }

    /**
     * Rounds dp times the display density: 10 dp at density 2.625 gives 26.25, rounded to 26
     * pixels.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Measures the display height once and caches it in the static field. 0 means not yet
     * measured; later calls return the cached value even if the display size changes.
     */
    public static int getScreenHeight(Context c) {
        if (screenHeight == 0) {
            WindowManager wm = (WindowManager) c.getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }
        return screenHeight;
    }

    /**
     * Posts a comment as a form with user_id, feedId and comment and returns the body text. It
     * blocks, so it is called only from doInBackground. On IOException it returns "", which the
     * caller's JSON parse rejects with a JSONException.
     */
    private String postCommentFeed(String user_id, String comment, String id) {
        String responseBody = "";
        RequestBody formBody = new FormBody.Builder().add("user_id", user_id)
                .add("feedId", id)
                .add("comment", comment).build();

        Request request = new Request.Builder().url(
                UtilityEventApp.URL_POST_COMMENT_FEED).post(formBody).build();
        Response response;
        try {
            response = client.newCall(request).execute();
            // body().string() reads the whole response body and closes it.
            responseBody = response.body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Fetches the comments of one feed item with the same blocking form post; it returns "" on
     * IOException.
     */
    private String getCommentListFeed(String id, String user_id) {
        String responseBody = "";
        RequestBody formBody = new FormBody.Builder().add("user_id", user_id)
                .add("feedId", id).build();

        Request request = new Request.Builder().url(
                UtilityEventApp.URL_GET_COMMENT_FEED).post(formBody).build();
        Response response;
        try {
            response = client.newCall(request).execute();
            responseBody = response.body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Sends a like or unlike for the post's feed item, taking the id from the first matching type
     * in the order DF, photo, introduction, link, poll, selfie, video; the id is sent empty when
     * no flag is set. isLike is "LIKE" or "UNLIKE" as passed by the click handlers.
     */
    private String postLikeStatusFeed(String user_id, Post post, String isLike) {
        String responseBody = "";
        String feedId = "";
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
        } else if (post.isSelfie()) {
            feedId = post.getSelfieNewsFeed().get_id();
        } else if (post.isVideo()) {
            feedId = post.getVideoNewsFeed().get_id();
        }
        RequestBody formBody = new FormBody.Builder().add("user_id", user_id)
                .add("feedId", feedId).add("isLike", isLike).build();

        Request request = new Request.Builder().url(
                UtilityEventApp.URL_POST_LIKE_FEED).post(formBody).build();
        Response response;
        try {
            response = client.newCall(request).execute();
            responseBody = response.body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Called from every radio's change listener. It first unchecks every radio, the tapped one
     * included; unchecking a checked button fires its listener again with isChecked false, which
     * only repeats the unchecking and sends nothing. The tapped row shows as selected again once
     * PostVotePollRadioAsync receives a 200 and rebuilds the rows from isVoted.
     */
    private void radioButtonSelection(Poll poll, int currentIndex, boolean isChecked, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar bnp, String optionName) {
        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
            if (null != appCompatRadioButton[i]) {
                appCompatRadioButton[i].setChecked(false);
            }
        }

        if (isChecked) {
            // The tapped index is recorded so later SAVE taps send the other answer for the same
            // option.
            perviouslyRadio = currentIndex;

            if (InternetReachability.hasConnection(context)) {
                // The option id comes from the tapped row's position; index 2 sends the third
                // answer's id.
                new PostVotePollRadioAsync(poll, "RADIO", poll.get_id(), "YES", "", poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, appCompatRadioButton, bnp).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(context);

            }
        }

    }

    /**
     * Sends a radio vote to URL_TO_VOTE_POLL as a form with user_id, feedId, event_id and
     * optionId, the user id read from preferences. Returns the body, or "" on IOException.
     */
    private String postVotePollRadio(String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted) {
        String responseBody = "";
        RequestBody formBody = new FormBody.Builder().add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("feedId", feedId).add("event_id", event_id)
                .add("optionId", currentOptionId).build();
        Request request = new Request.Builder().url(
                UtilityEventApp.URL_TO_VOTE_POLL).post(formBody).build();
        Response response;
        try {
            response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Same form as postVotePollRadio with the typed text added as "value", posted to
     * URL_TO_VOTE_POLL_OTHER.
     */
    private String postVotePollRadioOther(String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted, String otherValue) {
        String responseBody = "";
        System.out.println("Current options -- - - - " + currentOptionId);
        RequestBody formBody = new FormBody.Builder().add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("feedId", feedId).add("event_id", event_id).add("optionId", currentOptionId).add("value", otherValue).build();
        Request request = new Request.Builder().url(
                UtilityEventApp.URL_TO_VOTE_POLL_OTHER).post(formBody).build();
        Response response;
        try {
            response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Check-box votes go to the same endpoint with the same four fields as a radio vote.
     */
    private String postVotePollCheckbox(String responseType, String userId, String feedId, String optionId, String voted) {
        String responseBody = "";
        RequestBody formBody = new FormBody.Builder().add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", event_id).add("feedId", feedId)
                .add("optionId", optionId).build();
        Request request = new Request.Builder().url(
                UtilityEventApp.URL_TO_VOTE_POLL).post(formBody).build();
        Response response;
        try {
            response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Background task for one check-box toggle; on success it rebuilds every check-box row from
     * the updated poll model.
     */
    private class PostVotePollCheckBox extends AsyncTask<String, String, String> {

        private String responseType, userId, feedId, optionId, voted;
        private Poll poll;
        private int position;
        private boolean check;

        public PostVotePollCheckBox(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position, boolean check) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
            this.check = check;
        }

        /**
         * Any exception becomes a null result, and onPostExecute then returns without touching the
         * views.
         */
        @Override
        protected String doInBackground(String... params) {
            String result = null;

            try {
                result = postVotePollCheckbox(responseType, userId, feedId, optionId, voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return result;
        }

        /**
         * Runs on the UI thread. Only status "200" triggers the rebuild; getString turns a numeric
         * 200 into "200", so both forms match. Any other status, or text that is not JSON, leaves
         * the rows as they are.
         */
        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);

                System.out.println("Something is happening in check result -- " + jsonObject);

                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {

                        // All rows are cleared here and rebuilt in the loop below, one per option.
                        linearPollOptions.removeAllViews();

                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            JSONObject jsonData = null;
                            // data maps option ids to new percent strings; options without a key
                            // keep their previous percent.
                            if (jsonObject.has("data")) {
                                jsonData = jsonObject.getJSONObject("data");

                                System.out.println("Something is radio response jsonData" + jsonData);

                                if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                    System.out.println("Hahahaha came here");
                                    poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                                }
                            }

                            // Only the toggled row's stored state changes: checking adds one to
                            // its count and marks it voted, so "3" becomes "4", while unchecking
                            // subtracts one and clears the mark.
                            if (check) {
                                if (i == position) {
                                    poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                                    poll.getPollAnsArray().get(position).setIsVoted("1");
                                }
                            } else if (i == position) {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) - 1));
                                poll.getPollAnsArray().get(position).setIsVoted("0");
                            }

                            AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
                            appCompatCheckBox.setText(poll.getPollAnsArray().get(i).getOption());
                            appCompatCheckBox.setTextColor(context.getResources().getColor(R.color.grey3));
                            // The id is set from i directly, matching the first build where cnt
                            // equalled i.
                            appCompatCheckBox.setId(i);
                            appCompatCheckBox.setTextSize(12f);
                            appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                            appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);

                            final TextView textView = new TextView(context);
                            textView.setText("0%");
                            textView.setTextSize(12f);
                            textView.setTextColor(context.getResources().getColor(R.color.grey3));
                            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                            // The voted state is restored before the listener is attached, so the
                            // rebuild itself sends nothing.
                            if (poll.getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                appCompatCheckBox.setChecked(true);
                            }

                            final int finalI1 = i;
                            appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        if (InternetReachability.hasConnection(context)) {
                                            new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"), poll.get_id(), poll.getPollAnsArray().get(finalI1).get_id(), "NO", poll, finalI1, isChecked).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    } else {
                                        if (InternetReachability.hasConnection(context)) {
                                            new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"), poll.get_id(), poll.getPollAnsArray().get(finalI1).get_id(), "NO", poll, finalI1, isChecked).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }
                                }
                            });

                            final NumberProgressBar bnp = new NumberProgressBar(context);
                            bnp.setMax(100);
                            bnp.setProgress(0);
                            bnp.setUnreachedBarHeight(dpToPx(2));
                            bnp.setReachedBarHeight(dpToPx(2));
                            bnp.setPadding(dpToPx(25), 0, 0, 0);
                            // The colour is picked by option position, as on the first build.
                            bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[i]));
                            bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                            bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                            bnp.setLayoutParams(new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT));
                            bnp.setVisibility(View.VISIBLE);

                            final int finalI = i;
                            // The change listener writes the raw stored percent, such as "33.3%".
                            bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                @Override
                                public void onProgressChange(int current, int max) {
                                    textView.setText(poll.getPollAnsArray().get(finalI).getPercent() + "%");
                                }
                            });

                            // Moves the bar to the option's percentage on the UI thread, then stops
                            final Timer timer = new Timer();

                            // Each tick jumps the bar straight to the rounded percentage, so the
                            // loop usually ends on the next tick; the timer is cancelled once
                            // the bar's integer progress equals the rounded percent, so a
                            // fractional percent such as "33.3" stops at 33.
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (bnp.getProgress() != Math.round(Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent()))) {
                                                bnp.incrementProgressBy(1);
                                                bnp.setProgress(Math.round(Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent())));
                                                // After the jump the label is rewritten with the
                                                // bar's integer, so the last text written in a tick
                                                // is the rounded figure, such as "33%".
                                                textView.setText(bnp.getProgress() + "%");
                                            } else {
                                                timer.cancel();
                                            }
                                        }
                                    });
                                }
                            };
                            timer.schedule(timerTask, 500, 50);

                            pollOptionsRadioButtonAndProgressBarsCheck.put(appCompatCheckBox, bnp);

                            LinearLayout linearLayoutMain = new LinearLayout(context);
                            linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                            linearLayoutMain.setPadding(0, 5, 0, 0);

                            FrameLayout frameLayout = new FrameLayout(context);
                            frameLayout.setVisibility(View.VISIBLE);
                            frameLayout.addView(appCompatCheckBox);
                            frameLayout.addView(textView);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(5, 5, 5, 5);
                            frameLayout.setLayoutParams(params);

                            pollOptionCheck.add(appCompatCheckBox);

                            LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, 10F);

                            final EditText etOtherOption = new EditText(context);
                            final TextView textViewDone = new TextView(context);
                            textViewDone.setText("SAVE");
                            textViewDone.setTextSize(12f);
                            textViewDone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The saved "other" text is sent against this row's option.
                                    new PostVotePollRadioOtherAsync(poll, "CHECK", poll.get_id(), "YES", "", poll.getPollAnsArray().get(finalI1).get_id(), "", finalI1, null, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                                }
                            });

                            final LinearLayout linearLayout = new LinearLayout(context);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                            // As on the first build, the other-answer row is shown only when the
                            // poll allows it and hangs under the last option.
                            if (poll.getIsOtherOption().equalsIgnoreCase("1")) {
                                linearLayout.setVisibility(View.VISIBLE);
                            } else {
                                linearLayout.setVisibility(View.GONE);
                            }
                            etOtherOption.setFocusableInTouchMode(true);

                            linearLayoutMain.addView(frameLayout);

                            linearLayoutMain.addView(bnp);

                            linearLayout.addView(etOtherOption, paramsEdittext);

                            linearLayout.addView(textViewDone);

                            if (i == (poll.getPollAnsArray().size() - 1)) {

                                linearLayoutMain.addView(linearLayout);
                            }

                            // Rows are added in option order, so the visible order matches the
                            // model's.
                            linearPollOptions.addView(linearLayoutMain);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the text typed as an other answer and, on success, writes the value returned by the
     * server back into the edit box.
     */
    private class PostVotePollRadioOtherAsync extends AsyncTask<String, String, String> {

        private String responseType, feedId, voted, previousOptionId, currentOptionId, isVoted, optionId, valueOther;
        private Poll poll;
        private int position;
        private AppCompatRadioButton appCompatRadioButton[];
        private NumberProgressBar bnp;
        private EditText etOtherOption;

        public PostVotePollRadioOtherAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted, int position, AppCompatRadioButton appCompatRadioButton[], NumberProgressBar bnp, String valueOther, EditText etOtherOption) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
            this.valueOther = valueOther;
            this.etOtherOption = etOtherOption;
            this.bnp = bnp;
        }

        /**
         * Exceptions are dropped and become a null result, which onPostExecute ignores.
         */
        @Override
        protected String doInBackground(String... params) {
            String result = null;

            try {
                result = postVotePollRadioOther(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted, valueOther);
            } catch (Exception e) {

            }

            return result;

        }

        /**
         * Only status "200" with a data object holding "value" gives feedback: the box shows the
         * stored text and a toast confirms. A missing data object throws JSONException, which is
         * printed; other statuses show nothing.
         */
        @Override
        protected void onPostExecute(final String result) {

            super.onPostExecute(result);

            System.out.println("Something is happeninh hrere " + result);

            if (result == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(result);

                System.out.println("Something is radio response jsonObject " + jsonObject);

                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        if (jsonData.has("value")) {
                            etOtherOption.setText("" + jsonData.getString("value"));
                            Toast.makeText(context, "Response save successfully", Toast.LENGTH_LONG).show();
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Background task for one radio vote; on a 200 response it rebuilds the radio rows from the
     * updated poll.
     */
    private class PostVotePollRadioAsync extends AsyncTask<String, String, String> {

        private String responseType;
        private String feedId;
        private String voted;
        private String previousOptionId;
        private String currentOptionId;
        private String isVoted;
        private Poll poll;
        private int position;
        private String optionId;
        private AppCompatRadioButton[] appCompatRadioButton;
        private NumberProgressBar bnp;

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
         * Exceptions are dropped and give null, and onPostExecute then does nothing.
         */
        @Override
        protected String doInBackground(String... params) {
            String s = null;
            try {
                s = postVotePollRadio(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted);
            } catch (Exception e) {
            }
            return s;
        }

        /**
         * A null result ends here; otherwise the JSON is parsed and only a 200 status continues to
         * the rebuild.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Something is happeninh hrere " + result);
            if (result == null) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("Something is radio response jsonObject " + jsonObject);
                /*this check is for status "200"*/
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("200")) {
                    // A fresh array, so the rebuilt listeners and SAVE handlers refer to the new
                    // buttons.
                    AppCompatRadioButton[] radioButton = new AppCompatRadioButton[poll.getPollAnsArray().size()];
                    /*Removing poll option views because the percentages change, so the poll option layout
                     * has to be refreshed */
                    linearPollOptions.removeAllViews();
                    //code to store poll percentage value in array list which is used to show percentage in form of animation
                    for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                        final int finalI = i;

                        /**
                         * GEtting new percentage data from response
                         * setting in model which will show updated data
                         * after Vote
                         */
                        if (jsonObject.has("data")) {
                            // data maps option ids to new percent strings, applied before each row
                            // is drawn.
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            System.out.println("Something is radio response jsonData -- " + jsonData);
                            if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                System.out.println("Hahahaha came here");
                                poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                            }
                        }
                        // The voted row gets one more vote and isVoted "1", and every other row
                        // gets isVoted "0", so exactly one radio appears checked after the
                        // rebuild.
                        if (i == position) {
                            poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                            poll.getPollAnsArray().get(position).setIsVoted("1");
                        } else {
                            poll.getPollAnsArray().get(i).setIsVoted("0");
                        }

                        //Making dynamic Poll Option
                        radioButton[i] = new AppCompatRadioButton(context);
                        radioButton[i].setText(poll.getPollAnsArray().get(i).getOption());
                        radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                        // The id is the row index, which radioButtonSelection reads back as
                        // currentIndex.
                        radioButton[i].setId(finalI);
                        radioButton[i].setTextSize(12);
                        radioButton[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                        // The checked state is restored before the listener is attached, so the
                        // rebuild sends no vote.
                        if (poll.getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                            radioButton[i].setChecked(true);
                        } else {
                            radioButton[i].setChecked(false);
                        }
                        radioButton[i].setPadding(dpToPx(10), 0, 0, 0);
                        final TextView textView = new TextView(context);
                        textView.setText("0%");
                        textView.setTextSize(12);
                        textView.setTextColor(context.getResources().getColor(R.color.grey3));
                        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        final NumberProgressBar bnp = new NumberProgressBar(context);
                        bnp.setMax(100);
                        bnp.setProgress(0);
                        bnp.setUnreachedBarHeight(dpToPx(2));
                        bnp.setReachedBarHeight(dpToPx(2));
                        bnp.setPadding(dpToPx(25), 0, 0, 0);
                        // The bar colour follows the option's position, as on the first build.
                        bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[finalI]));
                        bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                        bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                        bnp.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        bnp.setVisibility(View.VISIBLE);
                        // The listener shows the stored percent string, so an option at "40.5"
                        // reads "40.5%".
                        bnp.setOnProgressBarListener(new OnProgressBarListener() {
                            @Override
                            public void onProgressChange(int current, int max) {
                                textView.setText(poll.getPollAnsArray().get(finalI).getPercent() + "%");
                            }
                        });
                        final Timer timer = new Timer();
                        final TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        /*keep moving the progress bar until it shows the option's percentage,
                                        then stop the timer*/
                                        if (bnp.getProgress() != Math.round(Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent()))) {
                                            bnp.incrementProgressBy(1);
                                            bnp.setProgress(Math.round((Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent()))));
                                        } else {
                                            timer.cancel();
                                        }
                                    }
                                });
                            }
                        };
                        timer.schedule(timerTask, 500, 50);
                        /*In this Map we are storing Radio button and progress bar */
                        pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);
                        final LinearLayout linearLayoutMain = new LinearLayout(context);
                        linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                        linearLayoutMain.setPadding(0, 5, 0, 0);
                        final FrameLayout frameLayout = new FrameLayout(context);
                        frameLayout.setVisibility(View.VISIBLE);
                        frameLayout.addView(radioButton[i]);
                        frameLayout.addView(textView);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(5, 5, 5, 5);
                        frameLayout.setLayoutParams(layoutParams);
                        // pollOptions keeps the rebuilt buttons alongside the earlier ones.
                        pollOptions.add(radioButton[i]);
                        final EditText etOtherOption = new EditText(context);
                        final TextView tvDone = new TextView(context);
                        final LinearLayout linearOther = new LinearLayout(context);
                        etOtherOption.setHint("Other");
                        etOtherOption.setTextSize(12);
                        tvDone.setText("SAVE");
                        tvDone.setTextSize(12);
                        etOtherOption.setFocusableInTouchMode(true);
                        // The edit box is pre-filled with the poll's saved other answer.
                        etOtherOption.setText(poll.getOtherAnswer());

                        radioButton[i].setTag(i);
                        // SAVE looks for a checked radio labelled "Others" and sends the typed
                        // text for perviouslyRadio, the row last checked through
                        // radioButtonSelection.
                        tvDone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                                    if (radioButton[i].getText().equals("Others") && radioButton[i].isChecked()) {
                                        new PostVotePollRadioOtherAsync(poll, "RADIO", poll.get_id(), "YES", "", poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, radioButton, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                                    }
                                }
                            }
                        });
                        /**
                         * This gives the edittext a layout weight with zero width
                         * so the edittext takes the remaining space of the row
                         */
                        LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10);

                        linearOther.addView(etOtherOption, paramsEdittext);
                        linearOther.addView(tvDone);
                        // Selection goes through radioButtonSelection again, so each new vote
                        // repeats this rebuild.
                        radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                radioButtonSelection(poll, buttonView.getId(), isChecked, radioButton, bnp, etOtherOption.getText().toString().trim());
                            }
                        });
                        /*Adding dynamic view according to poll options and their percentage*/
                        if (i == (poll.getPollAnsArray().size() - 1)) {
                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);
                            linearLayoutMain.addView(linearOther);
                        } else {
                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);
                        }

                        // Rows are appended in option order, so the last row, which carries the
                        // other-answer box, stays at the bottom.
                        linearPollOptions.addView(linearLayoutMain);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /*Class created for like dislike*/
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {
        private String userId;
        private Post post;
        private String isLike;
        private ImageView imageView;

        public PostLikeStatusFeed(String userId, Post post, String isLike, ImageView imageView) {
            this.userId = userId;
            this.post = post;
            this.isLike = isLike;
            this.imageView = imageView;
        }

        /**
         * Runs postLikeStatusFeed off the UI thread; an exception is logged and gives null, which
         * onPostExecute ignores.
         */
        @Override
        protected String doInBackground(String... params) {
            String s = null;
            try {
                s = postLikeStatusFeed(userId, post, isLike);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return s;
        }

        /**
         * A 200 status passes the post, already changed by the click handler, to
         * newsFeedLikeUpdate together with postionToUpdate so the feed can redraw that row. A
         * non-200 status keeps the tint and count set by the click. After any response carrying a
         * status, the heart is left clickable.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null) {
                System.out.println("Something is happening === " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        // getInt also accepts the status when the server sends it as the string
                        // "200".
                        if (jsonObject.getInt("status") == 200) {
                            imageView.setClickable(false);
                            if (jsonObject.has("message")) {
                                // The message picks the branch: "LIKE" passes the post for every
                                // type, and any other message passes it for every type except
                                // poll.
                                if (jsonObject.getString("message").equalsIgnoreCase("LIKE")) {
                                    if (post.isDF()) {
                                        System.out.println("postionToUpdate ==" + postionToUpdate);
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isHasImg()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isSelfie()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isIntroduction()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isLink()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isPoll()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isVideo()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    }
                                } else {
                                    if (post.isDF()) {
                                        System.out.println("postionToUpdate ==" + postionToUpdate);
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isHasImg()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isSelfie()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isIntroduction()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isLink()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isPoll()) {
                                        // an unliked poll sends no update
                                    } else if (post.isVideo()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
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
     * Loads the comment list for the current feed item and fills recyclerViewComment.
     */
    private class GetCommentListFeedAsync extends AsyncTask<String, String, String> {
        private String id;
        private String userId;

        public GetCommentListFeedAsync(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }

        /**
         * Runs getCommentListFeed off the UI thread; an exception is logged and gives null.
         */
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

        /**
         * With a 200 status, each entry of the data array becomes a Comment. Fetched comments are
         * appended to comments, a new adapter is set, and the comment card is hidden when the list
         * is empty. A null result leaves the spinner showing; otherwise it is hidden after
         * parsing, even after a JSON error.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    // getInt throws JSONException when status is missing, and that is caught
                    // below.
                    if (object.getInt("status") == 200) {
                        JSONArray jArray = object.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {
                            Comment comment = new Comment();
                            JSONObject commentObject = jArray.getJSONObject(i);
                            // Absent user_id, firstname, lastname, comment and localCreatedAt
                            // become empty strings; an absent profile_img leaves the image URL
                            // unset.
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
                            comments.add(comment);
                        }
                        adapter = new RecyclerViewActivityStreamComment(ActivityStreamDetails.this, comments);
                        recyclerViewComment.setAdapter(adapter);
                        if (comments.size() == 0) {
                            cardViewRecyclerComment.setVisibility(View.GONE);
                            progressBarCommentDFStream.setVisibility(View.GONE);
                        } else {
                            cardViewRecyclerComment.setVisibility(View.VISIBLE);
                            // Scrolls toward the end of the list so the newest comments are in
                            // view.
                            recyclerViewComment.smoothScrollToPosition(adapter.getItemCount());
                            progressBarCommentDFStream.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressBarCommentDFStream.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts one comment and, on success, shows it at once from local data, raises the shown
     * comment count and informs the feed.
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
            // The indicator is created here; onPostExecute dismisses it only if it is showing.
            activityIndicator = new ActivityIndicator(ActivityStreamDetails.this);
        }

        @Override
        protected String doInBackground(String... params) {
            String resposne = null;
            try {
                // Runs postCommentFeed off the UI thread; an exception is logged and gives null.
                resposne = postCommentFeed(user_id, comment, id);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return resposne;
        }

        /**
         * submit is enabled again before any parsing, so a failed or unparsable response never
         * leaves the send button disabled.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            submit.setClickable(true);
            if (result != null) {
                System.out.println("Something is happening in post comment section --- " + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("status")) {
                        if (object.getInt("status") == 200) {
                            // On a 200 status the input is cleared; on any other outcome it is
                            // kept.
                            etComment.setText("");
                            submit.setClickable(true);
                            // The local Comment takes the logged-in user's name and picture from
                            // preferences and the comment text, id and poster ids from the
                            // response's data object. Its time is the device clock in
                            // milliseconds, and its feed id is the activity's feedId.
                            Comment comment = new Comment();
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
                                comment.setTime(String.valueOf(System.currentTimeMillis()));
                                comment.set_id(commnetObject.getString("_id"));
                                // The user object is optional; when present, absent user_id and
                                // _id become empty strings.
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
                            // The new comment goes to the end of the shared list; an existing
                            // adapter is updated in place, otherwise one is created and set on the
                            // list.
                            comments.add(comment);

                            if (adapter != null) {
                                adapter.update(comments);
                                recyclerViewComment.smoothScrollToPosition(adapter.getItemCount());
                            } else {
                                adapter = new RecyclerViewActivityStreamComment(ActivityStreamDetails.this, comments);
                                recyclerViewComment.setAdapter(adapter);
                            }

                            // The new count comes from the label's first word: an empty label
                            // gives "1 Comment", "0" gives "1 Comment", "1 Comment" gives "2
                            // Comments" and "5 Comments" gives "6 Comments".
                            String tvCommentText = tvComment.getText().toString();
                            String[] splited = tvCommentText.split("\\s+");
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


                            // The same raised count, or "1" for an empty label, is written to the
                            // model for DF, link, photo, selfie, introduction and video posts and
                            // sent to newsFeedCommentUpdate.
                            if (post.isDF()) {
                                if(splited[0].equalsIgnoreCase("")){
                                    post.getDfNewsFeed().setCommentCount("1");
                                } else {
                                    post.getDfNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }
                                if (newsFeedCommentUpdate != null)
                                    newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isLink()) {
                                if(splited[0].equalsIgnoreCase("")){
                                    post.getMetaData().setCommentCount("1");
                                } else {
                                    post.getMetaData().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }

                                if (newsFeedCommentUpdate != null)
                                    newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isHasImg()) {
                                if(splited[0].equalsIgnoreCase("")){
                                    post.getPhotoNewsFeed().setCommentCount("1");
                                } else {
                                    post.getPhotoNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }
                                if (newsFeedCommentUpdate != null)
                                    newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isSelfie()) {
                                if(splited[0].equalsIgnoreCase("")){
                                    post.getSelfieNewsFeed().setCommentCount("1");
                                } else {
                                    post.getSelfieNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }
                                if (newsFeedCommentUpdate != null)
                                    newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isIntroduction()) {
                                if(splited[0].equalsIgnoreCase("")){
                                    post.getIntroduction().setCommentCount("1");
                                } else {
                                    post.getIntroduction().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }
                                if (newsFeedCommentUpdate != null)
                                    newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isVideo()) {
                                if(splited[0].equalsIgnoreCase("")){
                                    post.getVideoNewsFeed().setCommentCount("1");
                                } else {
                                    post.getVideoNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }
                                if (newsFeedCommentUpdate != null)
                                    newsFeedCommentUpdate.updateNewsFeedComment(post);
                            }
                            etComment.setText("");
                            // The card is shown because the list now holds at least the new
                            // comment.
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
                // The indicator is dismissed only for a non-null result, after parsing.
                if (activityIndicator.isShowing()) activityIndicator.dismiss();
            }
        }
    }

    /**
     * Handles the embedded player's full-screen requests by placing the player's view over the
     * whole window, and puts back the saved UI flags and orientation when full screen ends.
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

        /**
         * Poster shown before playback: null when context is not set, otherwise a bitmap decoded
         * from a resource.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (context == null) {
                return null;
            }
            return BitmapFactory.decodeResource(context.getApplicationContext().getResources(), com.facebook.R.drawable.abc_tab_indicator_material);
        }

        /**
         * Ends full screen: removes the player's view from the decor view, restores the saved
         * system UI flags and orientation, and reports through the saved callback. It relies on
         * onShowCustomView having stored those values first.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
            return;
        }

        /**
         * Starts full screen. A second request while a view is already shown ends full screen
         * instead. Otherwise it saves the current UI flags, orientation and callback for
         * onHideCustomView and adds the player's view at full size to the decor view, which is a
         * FrameLayout in an activity window.
         */
        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // immersive full-screen flags for the video view
            getWindow().getDecorView().setSystemUiVisibility(3846);
            return;
        }

    }
}
