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
import com.zenbetra.activityStreamModels.Comment;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.imageloader.ImageLoader;
import java.util.ArrayList;
import java.util.HashMap;
import okhttp3.OkHttpClient;

/**
 * Shows one activity stream post with its likes, comments and poll, and is notified when a comment
 * is deleted so it can update the comment count.
 */
public class ActivityStreamDetails extends AppCompatActivity implements RecyclerViewActivityStreamComment.UpdateCommentCountDelete {

	public interface NewsFeedLikeUpdate {

		public void updateNewsFeedLike(Post NewsFeeds, int Position);
	}

	public interface NewsFeedCommentUpdate {

		public void updateNewsFeedComment(Post NewsFeeds);
	}

	private static final int SECOND_MILLIS = 1000;
	private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
	private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
	/**
	 * 86400000 still fits in an int, but 30 days (2592000000) would not, so the month thresholds
	 * below are written as long literals rather than built from these constants.
	 */
	private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

	/**
	 * Turns a timestamp into a short relative label such as "just now", "5m", "3h", "2d" or "4mo",
	 * or null when there is no label to show.
	 */
	private String getTimeAgo(long time) {
		// Values below 10^12 are taken as seconds, so 1700000000 becomes 1700000000000 ms before
		// it is compared with the clock.
		if (time < 1000000000000L) {
			// if timestamp given in seconds, convert to millis
			time *= 1000;
		}

		long now = System.currentTimeMillis();
		// Timestamps in the future, and zero or negative ones, yield null, so callers must handle
		// a null label.
		if (time > now || time <= 0) {
			return null;
		}

		// Never negative here, because future times returned above. For example, 45 minutes gives
		// "45m", 70 minutes gives "1h", 5 hours gives "5h" and 30 hours gives "1d".
		final long diff = now - time;
		if (diff < MINUTE_MILLIS) {
			return "just now";
		} else if (diff < 2 * MINUTE_MILLIS) {
			return "1m";
		} else if (diff < 50 * MINUTE_MILLIS) {
			// Integer division truncates, so 49 minutes 59 seconds still reads "49m".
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

	public interface updateCommentCount {

		public void updateCount(String Count);
	}


	private ArrayList<Comment> comments;

	private ScrollView scrollView;
	private ProgressBar progressBar;
	private View view;
	private ImageView submit;
	// Users Array Like Activity Stream


	private ArrayList<User> users;

	private ArrayList<AppCompatRadioButton> pollOptions;
	private HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
	private HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;

	private int perviouslyRadio;

	private RecyclerView recyclerViewComment;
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
	 * Both the colour list and the checkbox drawable list hold 11 entries, more than MAX_OPTIONS,
	 * so an option index below 11 has an entry in each.
	 */
	private int[] poll_Colors = {R.color.poll1, R.color.poll2, R.color.poll3, R.color.poll4, R.color.poll5, R.color.poll6, R.color.poll7, R.color.poll8, R.color.poll9, R.color.poll10, R.color.poll11};
	int[] cbDrawable = {R.drawable.checkbox_custom1, R.drawable.checkbox_custom2, R.drawable.checkbox_custom3, R.drawable.checkbox_custom4, R.drawable.checkbox_custom5, R.drawable.checkbox_custom6, R.drawable.checkbox_custom7, R.drawable.checkbox_custom8, R.drawable.checkbox_custom9, R.drawable.checkbox_custom10, R.drawable.checkbox_custom11};
	/**
	 * -1 means no poll radio button is selected yet.
	 */
	int selectedRadioButtonID = -1;
	int total_likes = 0;
	int total_comments = 0;
	boolean bolLike = false;
	boolean bolMsg = false;
	private String feedId = "";
	private String nameLoggedIn = "";
	private String profielLoggedIn = "";
	private int totalSizeForRatio = 0;
	/**
	 * -1 means no list position has been given to update.
	 */
	private int postionToUpdate = -1;
	private OkHttpClient client;
	private Context context;
	private ArrayList<AppCompatCheckBox> pollOptionCheck = new ArrayList<AppCompatCheckBox>();
	/**
	 * Comment paging starts at page "0" and is kept as text.
	 */
	private String currentPageComment = "0";
	private int visibleThreshold = 2;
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

	private float drawingStartLocation;
	public static final String ARG_DRAWING_START_LOCATION = "arg_drawing_start_location";
	private LinearLayout contentRoot;

	private WebView videoViewStream;

	private Post post;
	// Set Interface Caller Object
	private NewsFeedLikeUpdate newsFeedLikeUpdate;
	private NewsFeedCommentUpdate newsFeedCommentUpdate;
	private updateCommentCount updateCommentCountinterface;

	/**
	 * Static, so it outlives any single instance of this screen and is shared by all of them.
	 */
	public static RecyclerViewActivityStreamComment.UpdateCommentCountDelete updateCommentCountDelete;

	// Delete callback for the options menu; does nothing on this screen
	private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
		@Override
		public void onDeleteFeed(String status, int position, Post Post, String msg) {
		}
	};


}
