/*
 * Shows one discussion forum post received as a Parcelable Intent extra, fills the header views
 * with its question, detail text, date, counts, author name, designation and avatar, and loads its
 * comments from a web service with an AsyncTask. Registered users who belong to the community can
 * like or unlike the post and can post comments, which are Base64 encoded and sent through
 * PostCommentDiscussionForumAsync; after a comment posts successfully the comment list is fetched
 * again. The post id dfid is set in onCreate and every request is built from it, while the date
 * text built in onCreate becomes the options menu title. Like and comment count changes are
 * reported to a listener that onCreate copies from a static field of CustomAdapterDiscussionForum.
 */
package com.welvemex.social;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.adapter.CustomAdapterDiscussionComment;
import com.zenbetra.adapter.CustomAdapterDiscussionForum;
import com.zenbetra.social.been.CommentDiscussionForumInfo;
import com.zenbetra.social.been.DiscussionCommentInfo;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;
import com.quabelix.social.async.PostCommentDiscussionForumAsync;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the read-more label, the author block, the like icon
 * and the send label, and onClick tells them apart by view id.
 */
public class DiscussionForumDetail extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    private TextView tvDiscussionTopicDetail, tvDiscussionDetailPage, tvDiscussionReadmore,
            tvUserNameDFDetail, tvUserDesigDFDetail, tvCommentDF, tvViewDF, tvSendComment;
    private TextDrawable drawable;
    private EditText etCommentDF;
    private ImageView ivProfileDetailDF, ivLikesDF;
    private ListView lvCommentDF;
    private RelativeLayout relUserProfileDF;
    private TextView tvLikeDF;
    private Typeface typeFace;
    private Bitmap letterTile;
    private ImageLoader2 imageLoader2;
    private ImageLoader imageLoader;
    /**
     * Replaced by the Intent extra in onCreate. The like task later changes its like flag and vote
     * count, so the author profile screen opened from this activity receives the current like
     * state.
     */
    private DiscussionForumInfo discussionForumInfo = new DiscussionForumInfo();
    /**
     * dfid stays null when the Intent carries no post extra. dateDiscussion is built once in
     * onCreate and is read later only by onCreateOptionsMenu.
     */
    private String dfid, dateDiscussion;
    private ProgressBar progressBarCommentDF;
    private GeneralHelper generalHelper;
    private ScrollView scrollView;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    /**
     * Copied from a static field on the forum list adapter when the activity is created and never
     * reassigned. It may be null, so each call through it is guarded.
     */
    private UpdateDiscussionForumCountInterface updateDiscussionForumCountInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_discussion_forum_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The activity itself serves as the Context for the helpers, image loaders, toasts and
        // both inner AsyncTasks.
        context = DiscussionForumDetail.this;

        // Its isRegisterCompleately result gates the like icon state, both click actions and the
        // user_id sent with the comment list request.
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);

        generalHelper = new GeneralHelper(context);
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        imageLoader2 = new ImageLoader2(context);
        imageLoader = new ImageLoader(context);

        // make the status bar transparent and lay the content out behind it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            // With LAYOUT_FULLSCREEN the content is drawn under the status bar. The scroll view
            // margins set below depend on this.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // set color in to view....
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        tvDiscussionTopicDetail = (TextView) findViewById(R.id.tvDiscussionTopicDetail);
        tvDiscussionDetailPage = (TextView) findViewById(R.id.tvDiscussionDetailPage);
        tvDiscussionReadmore = (TextView) findViewById(R.id.tvDiscussionReadmore);
        tvUserNameDFDetail = (TextView) findViewById(R.id.tvUserNameDFDetail);
        tvUserDesigDFDetail = (TextView) findViewById(R.id.tvUserDesigDFDetail);
        tvCommentDF = (TextView) findViewById(R.id.tvCommentDF);
        tvViewDF = (TextView) findViewById(R.id.tvViewDF);
        tvSendComment = (TextView) findViewById(R.id.tvSendComment);
        etCommentDF = (EditText) findViewById(R.id.etCommentDF);
        ivProfileDetailDF = (ImageView) findViewById(R.id.ivProfileDetailDF);
        lvCommentDF = (ListView) findViewById(R.id.lvCommentDF);
        relUserProfileDF = (RelativeLayout) findViewById(R.id.relUserProfileDF);
        ivLikesDF = (ImageView) findViewById(R.id.ivLikesDF);
        tvLikeDF = (TextView) findViewById(R.id.tvLikesDf);
        scrollView = (ScrollView) findViewById(R.id.scrollView);


        // Below API 21 the scroll view gets a 25dp top margin as well as the 60dp bottom margin.
        // From API 21 on it gets only the bottom margin. At density 2.0, 60dp becomes 120px
        // through convertDipToPixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // if less than API 21
            layoutParams.setMargins(0, convertDipToPixels(context, 25), 0, convertDipToPixels(context, 60));

        } else {
            layoutParams.setMargins(0, 0, 0, convertDipToPixels(context, 60));

        }

        scrollView.setLayoutParams(layoutParams);


        progressBarCommentDF = (ProgressBar) findViewById(R.id.progressBarCommentDF);
        progressBarCommentDF.setIndeterminate(true);
        // MULTIPLY blends the theme color into the spinner's indeterminate drawable. The spinner
        // stays visible until a comment list load ends or is skipped.
        progressBarCommentDF.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.theme_color), PorterDuff.Mode.MULTIPLY);

        // set text color
        tvDiscussionReadmore.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

        tvDiscussionTopicDetail.setTypeface(typeFace);
        tvDiscussionDetailPage.setTypeface(typeFace);
        tvDiscussionReadmore.setTypeface(typeFace);
        tvUserNameDFDetail.setTypeface(typeFace, Typeface.BOLD);
        tvUserDesigDFDetail.setTypeface(typeFace);
        tvCommentDF.setTypeface(typeFace);
        tvViewDF.setTypeface(typeFace);
        tvSendComment.setTypeface(typeFace);
        etCommentDF.setTypeface(typeFace);
        tvLikeDF.setTypeface(typeFace);

        tvDiscussionReadmore.setOnClickListener(this);
        relUserProfileDF.setOnClickListener(this);
        tvSendComment.setOnClickListener(this);
        ivLikesDF.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Reading the static field here means this activity reports to whichever listener the list
        // adapter holds when the activity is created.
        updateDiscussionForumCountInterface = CustomAdapterDiscussionForum.discussionForumCountInterface;

        // All header filling depends on this extra. Without it the views keep their layout
        // defaults, dfid stays null and only the comment list request is still made.
        if (getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey("discussion_forum_activity_class_pref")) {

                discussionForumInfo = getIntent().getParcelableExtra("discussion_forum_activity_class_pref");

                dfid = discussionForumInfo.getDfid().toString().trim();

                if (!discussionForumInfo.getDiscussionQuestion().equalsIgnoreCase("")) {
                    tvDiscussionTopicDetail.setText(discussionForumInfo.getDiscussionQuestion());
                }

                if (!discussionForumInfo.getDiscussionQuestion().equalsIgnoreCase("")) {
                    tvDiscussionDetailPage.setText(discussionForumInfo.getDiscussionDetail());

                    // Line count is only known after the TextView has been laid out, so the check
                    // is posted to run after layout. More than five lines clamps the text to five
                    // and shows the read-more label. Otherwise the label is removed.
                    tvDiscussionDetailPage.post(new Runnable() {

                        @Override
                        public void run() {

                            if (tvDiscussionDetailPage.getLineCount() > 5) {
                                tvDiscussionDetailPage.setMaxLines(5);
                                tvDiscussionReadmore.setVisibility(View.VISIBLE);
                            } else {
                                tvDiscussionReadmore.setVisibility(View.GONE);
                            }
                        }
                    });

                }

                // The creation time is a millisecond timestamp stored as a string. Long.parseLong
                // throws NumberFormatException if it is not numeric.
                if (!discussionForumInfo.getCreate_time_mili().equalsIgnoreCase("")) {

                    long timeStamp = Long.parseLong(discussionForumInfo.getCreate_time_mili());

                    // DateFormat gives the day of the month as two digits, for example "03", and
                    // parseInt turns that into 3 for the suffix lookup.
                    int dateDay = Integer.parseInt((String) DateFormat.format("dd", timeStamp));
                    String dayNumberSuffix = getDayNumberSuffix(dateDay);

                    // The suffix is quoted as literal text inside the pattern. For day 22 the
                    // pattern is " d'nd 'MMMM, yyyy", which prints the day, "nd", the full month
                    // name, a comma and the four-digit year.
                    java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(" d'" + dayNumberSuffix + " 'MMMM, yyyy");

                    Calendar calendar = Calendar.getInstance();

                    calendar.setTimeInMillis(timeStamp);

                    // The pattern starts with a space, and trim removes it after the Html round
                    // trip.
                    dateDiscussion = Html.fromHtml(sdf.format(calendar.getTime())).toString().trim();
                }

                // The active like icon appears only when the user is registered and the post's
                // isLike is "1". Guests always see the plain icon.
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {

                    if (discussionForumInfo.getIsLike().equalsIgnoreCase("1"))
                    {
                        ivLikesDF.setImageDrawable(getResources().getDrawable(R.drawable.like_icon_active));
                    } else {
                        ivLikesDF.setImageDrawable(getResources().getDrawable(R.drawable.like_icon));
                    }

                } else {
                    ivLikesDF.setImageDrawable(getResources().getDrawable(R.drawable.like_icon));
                }

                // Empty counts are shown as "0" because the like and comment callbacks later run
                // Integer.parseInt on these labels, and parsing empty text would throw
                // NumberFormatException.
                if (!discussionForumInfo.getDiscussionVotes().equalsIgnoreCase("")) {
                    tvLikeDF.setText(discussionForumInfo.getDiscussionVotes());
                } else {
                    tvLikeDF.setText("0");
                }

                if (!discussionForumInfo.getDiscussionComments().equalsIgnoreCase("")) {
                    tvCommentDF.setText(discussionForumInfo.getDiscussionComments());
                } else {
                    tvCommentDF.setText("0");
                }

                if (!discussionForumInfo.getDiscussionViews().equalsIgnoreCase("")) {
                    tvViewDF.setText(discussionForumInfo.getDiscussionViews());
                } else {
                    tvViewDF.setText("0");
                }

                // The full name is shown when both parts are present, and the first name alone
                // when only it is present. With no first name, the label keeps its layout text.
                if (!discussionForumInfo.getFirstname().equalsIgnoreCase("") && !discussionForumInfo.getLastname().equalsIgnoreCase("")) {
                    tvUserNameDFDetail.setText(discussionForumInfo.getFirstname() + " " + discussionForumInfo.getLastname());
                } else if (!discussionForumInfo.getFirstname().equalsIgnoreCase("") && discussionForumInfo.getLastname().equalsIgnoreCase("")) {
                    tvUserNameDFDetail.setText(discussionForumInfo.getFirstname());
                }

                // An empty designation removes the view entirely, so it takes no space.
                if (!discussionForumInfo.getDesignation().equalsIgnoreCase("")) {
                    tvUserDesigDFDetail.setText(discussionForumInfo.getDesignation());
                } else {
                    tvUserDesigDFDetail.setVisibility(View.GONE);
                }

                // A non-empty profile image name is appended to the download base URL and loaded
                // with the default profile picture as fallback. Otherwise DisplayImage2 is given a
                // letter tile bitmap as its fallback.
                if(!discussionForumInfo.getProfile_img().equalsIgnoreCase("")){

                    imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+discussionForumInfo.getProfile_img(),
                            ivProfileDetailDF, false, new ProgressBar(context), false, R.drawable.default_profile_pic);

                }else{

                    if(discussionForumInfo.getFirstname().equalsIgnoreCase("")){

                        drawable = TextDrawable.builder()
                                .beginConfig()
                                .textColor(Color.BLACK)
                                .useFont(Typeface.DEFAULT)
                                .fontSize(30)
                                .toUpperCase()
                                .endConfig()
                                .buildRound("", Color.GRAY);

                        Resources res = getResources();
                        // The tile is square, using letter_tile_size for both width and height.
                        int letterTileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
                        LetterTileProvider tileProvider = new LetterTileProvider(context);
                        letterTile = tileProvider.getLetterTile(discussionForumInfo.getFirstname(), "key", letterTileSize, letterTileSize);

                        imageLoader2.DisplayImage2(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+discussionForumInfo.getProfile_img(),
                                ivProfileDetailDF, false, new ProgressBar(context), false, letterTile);

                    }else{

                        // substring(0, 1) is safe here because this branch runs only when the
                        // first name is non-empty.
                        drawable = TextDrawable.builder()
                                .beginConfig()
                                .textColor(Color.BLACK)
                                .useFont(Typeface.DEFAULT)
                                .fontSize(30)
                                .toUpperCase()
                                .endConfig()
                                .buildRound(discussionForumInfo.getFirstname().substring(0, 1), Color.GRAY);

                        Resources res = getResources();
                        int letterTileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
                        LetterTileProvider tileProvider = new LetterTileProvider(context);
                        letterTile = tileProvider.getLetterTile(discussionForumInfo.getFirstname(), "key", letterTileSize, letterTileSize);

                        imageLoader2.DisplayImage2(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + discussionForumInfo.getProfile_img(),
                                ivProfileDetailDF, false, new ProgressBar(context), false, letterTile);

                    }

                }

            }
        }


        // Without a connection the spinner is hidden at once, because otherwise nothing would ever
        // hide it.
        if (InternetReachability.hasConnection(context)) {
            new DiscussionCommentListAsync(context, getCommmentRequest()).execute();
        } else {
            progressBarCommentDF.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared before inflating so that a repeated call does not add the items
        // twice.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.discussion_detail_menu, menu);


        MenuItem item = menu.findItem(R.id.df_detail_date);


        // The title is the date built in onCreate. It is null when there was no extra or no
        // creation time.
        item.setTitle(dateDiscussion);

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Returns the English ordinal suffix. Days 11 to 13 always take "th". Other days go by their
     * last digit: 1 gives "st" (1, 21, 31), 2 gives "nd" (2, 22), 3 gives "rd" (3, 23), and
     * anything else gives "th".
     */
    private String getDayNumberSuffix(int day) {
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";

        }
    }


    // ---------------------------------------------------------------------------------------------
    // implement interface method here.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tvDiscussionReadmore:

                // The current max-lines value records the state. It is 5 when collapsed and
                // Integer.MAX_VALUE when expanded, so each tap flips between the two and sets the
                // label to match, "MORE" or "LESS".
                if (tvDiscussionDetailPage.getMaxLines() > 5) {
                    tvDiscussionDetailPage.setMaxLines(5);
                    tvDiscussionReadmore.setText("MORE");
                    tvDiscussionReadmore.setTypeface(typeFace);
                } else {
                    tvDiscussionDetailPage.setMaxLines(Integer.MAX_VALUE);
                    tvDiscussionReadmore.setText("LESS");
                    tvDiscussionReadmore.setFocusableInTouchMode(true);
                    tvDiscussionDetailPage.setFocusableInTouchMode(true);
                    tvDiscussionReadmore.setTypeface(typeFace);
                }

                break;

            case R.id.relUserProfileDF:

                Intent intent = new Intent(context, AttendeeProfile.class);
                // The current post object is forwarded under the same extra key this activity
                // reads, including any like state changed in this screen.
                intent.putExtra("discussion_forum_activity_class_pref", (Parcelable) discussionForumInfo);
                startActivity(intent);

                break;

            case R.id.ivLikesDF:

                // A like needs a connection, a registered user and the user_community_exist
                // preference equal to "1". Each failed check shows its own message.
                if (InternetReachability.hasConnection(this)) {

                    if(usaerLoginPreferenceUtil.isRegisterCompleately()){

                        if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){

                            // Both like views are disabled until DiscussionForumLike.onPostExecute
                            // enables them again, so repeated taps cannot send overlapping like
                            // requests.
                            tvLikeDF.setClickable(false);
                            ivLikesDF.setClickable(false);

                            new DiscussionForumLike(context).execute();
                        }else {
                            Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
                        }

                    }else{
                        Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    InternetReachability.showConnectionErrorMessage(this);
                }
                break;

            case R.id.tvSendComment:

                // Posting a comment passes the same three checks as liking, followed by the
                // empty-text check.
                if (InternetReachability.hasConnection(this)) {

                    if(usaerLoginPreferenceUtil.isRegisterCompleately()){

                        if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){

                            if (isValidate()) {

                                // The trimmed text is encoded as UTF-8 bytes and then as Base64.
                                // With Base64.DEFAULT the output is wrapped at 76 characters and
                                // ends with a newline, so "hi" becomes "aGk=\n".
                                String etComment = etCommentDF.getText().toString().trim();
                                String comment = "";
                                try {
                                    comment = Base64.encodeToString(etComment.getBytes
                                            ("UTF-8"), Base64.DEFAULT);
                                } catch (UnsupportedEncodingException e) {
                                    // UTF-8 is always supported on the platform. If this catch
                                    // ever ran, the comment would stay an empty string.
                                    e.printStackTrace();
                                }
                                String user_id = generalHelper.loadPreferences("logged_in_user_id");
                                String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);


                                postCommentDF(user_id, event_id, dfid, comment);
                            }
                        }else{
                            Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
                        }

                    }else{
                        Toast.makeText(context, "You need to login first", Toast.LENGTH_LONG).show();
                    }

                } else {

                    InternetReachability.showConnectionErrorMessage(this);
                }


                break;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Method to check the input validation of comment discussion forum
    private boolean isValidate() {
        // The check uses the untrimmed text, so a comment made only of spaces passes here. onClick
        // trims it only afterward.
        boolean flag = false;
        if (etCommentDF.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(context, "Comment cannot be empty.", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }

        return flag;
    }


    // ---------------------------------------------------------------------------------------------
    // For setting listview into scroll view
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Sums the measured heights of all rows so that a ListView inside the ScrollView is as
        // tall as its content and needs no scrolling of its own. If there is no adapter, the list
        // is left unchanged.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        // Each row is measured at most as wide as the list, and the height spec of 0 means
        // UNSPECIFIED, so every row reports its natural height.
        int rightWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            view.measure(rightWidth, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The dividers add one fewer gap than there are rows. For example, three rows of 100px
        // with a 2px divider give 300 + 2 * 2 = 304px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }


    // ---------------------------------------------------------------------------------------------
    // Method to post comment discussion forum
    private void postCommentDF(String user_id, String event_id, String dfid, String comment) {
        // The four values are sent as form pairs, with the comment already Base64 encoded.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
        nameValuePairs.add(new BasicNameValuePair("event_id", event_id));
        nameValuePairs.add(new BasicNameValuePair("dfid", dfid));
        nameValuePairs.add(new BasicNameValuePair("comment", comment));
        // The send label stays disabled until postCommentInterface handles the response, whether
        // it succeeded or not.
        tvSendComment.setClickable(false);
        PostCommentDiscussionForumAsync postCommentDiscussionForumAsync = new PostCommentDiscussionForumAsync(UtilityEventApp.URL_FOR_POST_COMMENT_DISCUSSION_FORUM, nameValuePairs, postCommentInterface);
        postCommentDiscussionForumAsync.execute();
    }


    // Callback for the result of posting a comment
    public PostCommentDiscussionForumAsync.PostCommentDFInterfase postCommentInterface = new PostCommentDiscussionForumAsync.PostCommentDFInterfase() {

        @Override
        public void getResponseDiscussionComment(CommentDiscussionForumInfo commentDiscussionForumInfo) {

            if (commentDiscussionForumInfo.getStatus().equalsIgnoreCase("Success")) {
                etCommentDF.setText("");
                // The label is always numeric because onCreate writes "0" when the count is empty.
                int like = Integer.parseInt(tvCommentDF.getText().toString());
                int likeChange = like + 1;

                String tvLike = String.valueOf(likeChange);
                tvCommentDF.setText(tvLike);


                if(updateDiscussionForumCountInterface!=null) {
                    // The listener receives the count read before the increment. For example, when
                    // the label goes from 4 to 5, updateCommentCount is called with 4.
                    updateDiscussionForumCountInterface.updateCommentCount(like);
                }

                if (InternetReachability.hasConnection(context)) {
                    // A fresh task is used for the reload, and it replaces the adapter with the
                    // full server list instead of adding rows.
                    new DiscussionCommentListAsync(context, getCommmentRequest()).execute();
                } else {
                    progressBarCommentDF.setVisibility(View.GONE);
                }

            } else {
                Toast.makeText(context, "Connection error occured. Please try again", Toast.LENGTH_LONG).show();
                progressBarCommentDF.setVisibility(View.GONE);
            }

            tvSendComment.setClickable(true);
        }
    };


    // -----------------------------------------------------------------------------------------
    // get requested body.
    private String getCommmentRequest() {

        // Builds the comment list URL. The base URL is followed by a JSON body with user_id,
        // event_id and dfid, passed through GeneralHelper.uriEncoding. Unregistered users send an
        // empty user_id, and the other two fields are the same in both branches.
        JSONObject jsonObject = new JSONObject();

        try {
            if(!usaerLoginPreferenceUtil.isRegisterCompleately()){

                jsonObject.put("user_id", "");
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                jsonObject.put("dfid", dfid);
            }else{
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                jsonObject.put("dfid", dfid);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("in async, requestBody = " + jsonObject.toString());
        String requestBody = jsonObject.toString();

        return (UtilityEventApp.URL_FOR_DISCUSSION_FORUM_COMMENT_LIST + GeneralHelper.uriEncoding(requestBody));
    }


    // ----------------------------------
    // Async to getting comment list for discussion forum
    class DiscussionCommentListAsync extends AsyncTask<Void, Void, String> {

        private Context contextComment;
        private String requestBody;
        /**
         * Each task instance starts with its own empty list, so a reload never duplicates rows
         * from an earlier load.
         */
        private List<DiscussionCommentInfo> commentInfos = new ArrayList<DiscussionCommentInfo>();

        public DiscussionCommentListAsync(Context mContext, String mRequestBody) {

            this.contextComment = mContext;
            this.requestBody = mRequestBody;
        }

        @Override
        protected String doInBackground(Void... voids) {

            return GeneralHelper.callWS(this.requestBody);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The spinner is hidden after parsing whether or not it succeeded.
            if (result != null && !result.isEmpty()) {

                try {

                    JSONObject mainJsonObject = new JSONObject(result);

                    // The adapter is replaced only when the status is "Success" and a commentList
                    // key is present. Otherwise the list already on screen stays as it is.
                    if (mainJsonObject.has("status") && mainJsonObject.getString("status").equalsIgnoreCase("Success")) {

                        DiscussionCommentInfo discussionCommentInfo = new DiscussionCommentInfo();

                        if (mainJsonObject.has("commentList")) {

                            JSONArray jsonArray = mainJsonObject.getJSONArray("commentList");

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Each field is copied only if its key exists. A missing key
                                // leaves that field as a new DiscussionCommentInfo holds it.
                                if (jsonObject.has("user_id")) {
                                    discussionCommentInfo.setUser_id(jsonObject.getString("user_id"));
                                }

                                if (jsonObject.has("firstname")) {
                                    discussionCommentInfo.setFirstname(jsonObject.getString("firstname"));
                                }

                                if (jsonObject.has("lastname")) {
                                    discussionCommentInfo.setLastname(jsonObject.getString("lastname"));
                                }

                                if (jsonObject.has("profile_img")) {
                                    discussionCommentInfo.setProfile_img(jsonObject.getString("profile_img"));
                                }

                                if (jsonObject.has("organization")) {
                                    discussionCommentInfo.setOrganization(jsonObject.getString("organization"));
                                }

                                if (jsonObject.has("designation")) {
                                    discussionCommentInfo.setDesignation(jsonObject.getString("designation"));
                                }

                                if (jsonObject.has("aboutme")) {
                                    discussionCommentInfo.setAboutme(jsonObject.getString("aboutme"));
                                }

                                if (jsonObject.has("linkedin_public_url")) {
                                    discussionCommentInfo.setLinkedin_public_url(jsonObject.getString("linkedin_public_url"));
                                }

                                if (jsonObject.has("fb_id")) {
                                    discussionCommentInfo.setFb_id(jsonObject.getString("fb_id"));
                                }

                                if (jsonObject.has("twitter_public_url")) {
                                    discussionCommentInfo.setTwitter_public_url(jsonObject.getString("twitter_public_url"));
                                }

                                if (jsonObject.has("comment")) {
                                    discussionCommentInfo.setCommentDiscussion(jsonObject.getString("comment"));
                                }

                                if (jsonObject.has("create_time_mili")) {
                                    discussionCommentInfo.setCreate_time_mili(jsonObject.getString("create_time_mili"));
                                }


                                if (jsonObject.has("is_bookmark")) {
                                    discussionCommentInfo.setIs_bookmark(jsonObject.getString("is_bookmark"));
                                }

                                commentInfos.add(discussionCommentInfo);
                                // A new object is created after each add, so every row in
                                // commentInfos is a separate instance and is not overwritten by
                                // the next row.
                                discussionCommentInfo = new DiscussionCommentInfo();

                            }

                            // call here adapter.
                            lvCommentDF.setAdapter(new CustomAdapterDiscussionComment(DiscussionForumDetail.this, commentInfos));
                            lvCommentDF.setVerticalScrollBarEnabled(false);
                            // The list height has to be recomputed after each new adapter,
                            // otherwise the ScrollView would keep the old list height.
                            setListViewHeightBasedOnChildren(lvCommentDF);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Reached on every path, including a JSONException, so the spinner never stays visible
            // after a load.
            progressBarCommentDF.setVisibility(View.GONE);
        }
    }


    // ---------------------------------------------------------------------------
    // Async for like to Discussion Forum
    class DiscussionForumLike extends AsyncTask<Void, Void, String> {

        private Context mContext;
        private String url = "";
        private ActivityIndicator activityIndicator;

        public DiscussionForumLike(Context context) {
            this.mContext = context;

            activityIndicator = new ActivityIndicator(mContext);
            activityIndicator.show();


            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("df_id", dfid);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("in async, requestBody = " + jsonObject.toString());
            url = UtilityEventApp.URL_FOR__DISCUSSION_FORUM_LIKE + GeneralHelper.uriEncoding(jsonObject.toString());
            Log.e("DISCUSSION FORUM DETAIL", "LIKE URL => " + url);
        }


        @Override
        protected String doInBackground(Void... voids) {

            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null && !result.isEmpty()) {

                try {

                    JSONObject jsonObject = new JSONObject(result);

                    // The server's isLike value decides the direction. "1" raises the like label
                    // by one, marks the post liked, shows the active icon and reports 1. Any other
                    // value lowers it by one, marks the post unliked, shows the plain icon and
                    // reports 0. For example, a label of 7 becomes 8 or 6.
                    if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")) {

                        if (jsonObject.has("isLike")) {

                            if (jsonObject.getString("isLike").equalsIgnoreCase("1")) {

                                discussionForumInfo.setIsLike("1");

                                // parseInt relies on onCreate having written "0" for an empty vote
                                // count.
                                int like = Integer.parseInt(tvLikeDF.getText().toString());

                                int likeChange = like + 1;

                                String tvLike = String.valueOf(likeChange);

                                tvLikeDF.setText(tvLike);

                                // The new count is also stored on the post object, so the profile
                                // screen opened afterward sees it.
                                discussionForumInfo.setDiscussionVotes(tvLike);


                                ivLikesDF.setImageDrawable(context.getResources().getDrawable(R.drawable.like_icon_active));

                                if(updateDiscussionForumCountInterface!=null){
                                    updateDiscussionForumCountInterface.updateLikeCount(1);
                                }


                            } else {

                                int like = Integer.parseInt(tvLikeDF.getText().toString());

                                int likeChange = like - 1;

                                String tvLike = String.valueOf(likeChange);

                                tvLikeDF.setText(tvLike);

                                discussionForumInfo.setDiscussionVotes(tvLike);

                                discussionForumInfo.setIsLike("0");

                                ivLikesDF.setImageDrawable(context.getResources().getDrawable(R.drawable.like_icon));

                                if(updateDiscussionForumCountInterface!=null){
                                    updateDiscussionForumCountInterface.updateLikeCount(0);
                                }

                            }
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On every path, including failures, the indicator is dismissed and the like views are
            // enabled again, undoing the disabling done in onClick.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            tvLikeDF.setClickable(true);
            ivLikesDF.setClickable(true);
        }
    }


    /**
     * Convert a value in dp into pixel units
     */

    private int convertDipToPixels(Context c, float dips) {
        // Multiplies by the display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel. For example, 25dp at density 1.5 gives 37.5 + 0.5 = 38px.
        return (int) (dips * c.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * This interface for update discussionForum count
     */
    public interface UpdateDiscussionForumCountInterface{
        public void updateCommentCount(int commentCount);
        public void updateLikeCount(int likeCount);
    }
}
