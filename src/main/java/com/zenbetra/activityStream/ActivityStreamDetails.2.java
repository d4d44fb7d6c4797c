package com.zenbetra.activityStream;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.Comment;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public class ActivityStreamDetails extends AppCompatActivity implements RecyclerViewActivityStreamComment.UpdateCommentCountDelete {

    private Context context;
    private GeneralHelper generalHelper;
    private ImageLoader imageLoader;
    private ArrayList<AppCompatRadioButton> pollOptions;
    private HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
    private HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
    private Post post;

    private ArrayList<Comment> comments;
    private ArrayList<User> users;
    private RecyclerView recyclerViewComment, recyclerViewLikes;
    private OkHttpClient client;

    private LinearLayout contentRoot;
    private LinearLayout linearImg, linearVideo, linearTitle, linearLinkImg, linearPollOptions,
            linearComment, linearIntroduction, linearLike, linearOption, likeArea, linearMiddle,
            linearCaption, linearCommentTextViewArea, linearMainContent ,linearPoll;

    private RelativeLayout linearBottom, cardViewRecyclerComment, relLikeComment;
    private TextView textSwitcherLikes, tvTitle, tvDescriptionLink, tvCaption, tvSeeAll, tvTime,
            tvComment, tvLookingFor, tvDescription, tvName, tvDesignation, tvPollQuestion, tvLinkIntroduction, tvUrl, tvLikeText;
    private ImageView ivImage, ivLike, ivLikeBottom, ivComment, ivSponsorImage, ivImageCenter,ivOptionsMenu;
    private EditText etComment;
    private WebView videoViewStream;
    private CircularImageView ivProfileImage;
    private View view;
    private ProgressBar progressBar,progressBarImage;
    private ImageView submit;
    private TextView toolbar_title;
    private Toolbar toolbar;
    private ScrollView scrollView;

    private boolean isRunning = true;
    private int poll_Colors[] = new int[]{R.color.poll1, R.color.poll2, R.color.poll3, R.color.poll4, R.color.poll5, R.color.poll6, R.color.poll7, R.color.poll8, R.color.poll9, R.color.poll10, R.color.poll11};
    int total_likes = 0;
    boolean bolLike = false;
    private String feedId = "";
    private String nameLoggedIn = "";
    private String profielLoggedIn = "";
    private int perviouslyRadio;
    private int totalSizeForRatio = 0;
    private ProgressBar progressBarCommentDFStream;

    private int postionToUpdate = -1;
    private ArrayList<AppCompatCheckBox> pollOptionCheck = new ArrayList<AppCompatCheckBox>();


    private boolean loading;
    private int visibleThreshold = 2;
    private int totalItemCount;

    String event_id = "";


    // Listener that updates the like count in the news feed
    private NewsFeedLikeUpdate newsFeedLikeUpdate;

    // Listener that updates the comment count in the news feed
    private NewsFeedCommentUpdate newsFeedCommentUpdate;

    public static RecyclerViewActivityStreamComment.UpdateCommentCountDelete updateCommentCountDelete;

    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String status, int position, Post Post, String msg) {

        }
    };


    public interface updateCommentCount {
        void updateCount(String message);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream_details);
        try {
            // Both listeners are taken from static fields of the stream adapter at creation time.
            // If the adapter has not set them yet, they stay null here.
            newsFeedLikeUpdate = ActivityStreamRecyclerViewAdapterAll.newsFeedLikeUpdate;
            newsFeedCommentUpdate = ActivityStreamRecyclerViewAdapterAll.updateCommentCount;
            // Exposes this activity through a static field so that other classes can call back
            // into it when a comment is deleted. The field keeps pointing at the most recently
            // created instance.
            updateCommentCountDelete = this;
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                Window w = getWindow();
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    w.setStatusBarColor(Color.TRANSPARENT);
                }
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

            context = this;
            generalHelper = new GeneralHelper(this);
            client = new OkHttpClient();
            client.newBuilder().connectTimeout(60, TimeUnit.SECONDS);
            imageLoader = new ImageLoader(this);
            pollOptions = new ArrayList<>();
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            // This assumes the launching intent always carries extras and a "post" entry. A
            // missing bundle throws, and the outer catch then aborts all of the setup below.
            post = (Post) getIntent().getExtras().get("post");
            // The "position" extra is optional. Without it, postionToUpdate stays -1.
            if (getIntent().getExtras().containsKey("position"))
                postionToUpdate = (int) getIntent().getExtras().get("position");

            // Toolbar declarations
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
            submit.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
            etComment = (EditText) findViewById(R.id.editTextComment);
            recyclerViewComment = (RecyclerView) findViewById(R.id.recyclerComment);
            recyclerViewLikes = (RecyclerView) findViewById(R.id.recyclerLikes);

            scrollView = (ScrollView) findViewById(R.id.topArea);
            linearCommentTextViewArea = (LinearLayout) findViewById(R.id.linearCommentTextViewArea);
            cardViewRecyclerComment = (RelativeLayout) findViewById(R.id.commentCard);
            linearMainContent = (LinearLayout) findViewById(R.id.linearMainContent);
            progressBarImage = (ProgressBar) findViewById(R.id.progressBarImage);
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBarImage, "progress", 0, 300);
            animation.setDuration(4000);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();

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
            likeArea.setVisibility(View.GONE);
            ivOptionsMenu = (ImageView) view.findViewById(R.id.ivOptionsMenu);

            tvLinkIntroduction.setVisibility(View.GONE);

            ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BottomSheetOptionsMenuFragment optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream,0,"feed");
                    optionsMenuFragment.show(getSupportFragmentManager(), optionsMenuFragment.getTag());
                }
            });

            // Adding the progress bar for comment section
            progressBarCommentDFStream = (ProgressBar) findViewById(R.id.progressBarCommentStream);
            progressBarCommentDFStream.setIndeterminate(true);
            progressBarCommentDFStream.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);

            textSwitcherLikes = (TextView) view.findViewById(R.id.tsLikesCounter);
            videoViewStream = (WebView) view.findViewById(R.id.videoViewStream);
            ivLikeBottom = (ImageView) view.findViewById(R.id.ivLikeBottom);

            linearPoll = (LinearLayout) view.findViewById(R.id.linearPoll);
            linearLinkImg = (LinearLayout) view.findViewById(R.id.linearLinkImg);
            linearImg = (LinearLayout) view.findViewById(R.id.linearImg);

            event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);

            if (post != null) {
                ivProfileImage.setVisibility(View.VISIBLE);
                ivSponsorImage.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                tvDescription.setVisibility(View.GONE);
                relLikeComment.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.VISIBLE);


                // The user's picture path is relative and is appended to the shared profile-image
                // base URL.
                String str = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                imageLoader.DisplayImage(str, ivProfileImage, false, new ProgressBar(this), false, R.drawable.default_profile_pic);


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
                        i.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo);
                        i.putExtra("IntentFrom", "Recent");
                        context.startActivity(i);
                    }
                });

                tvName.setText(post.getUser().getFirstname() + " " + post.getUser().getLastname());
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
                // The post-type checks are not one exclusive chain. The DF block, the image/selfie
                // chain, the link block and the introduction/poll/video chain each run
                // independently. Whichever matching block runs last decides feedId, and that
                // feedId is later used for likes and comments.
                if (post.isDF()) {
                    feedId = post.getDfNewsFeed().getId();
                    if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1"))
                        ivLike.setColorFilter(getResources().getColor(R.color.red));
                    else
                        ivLike.setColorFilter(null);

                    if (post.getDfNewsFeed().getInfo().equalsIgnoreCase("")) {
                        linearCaption.setVisibility(View.GONE);
                        tvCaption.setVisibility(View.GONE);
                    } else {
                        tvCaption.setVisibility(View.VISIBLE);
                        linearCaption.setVisibility(View.VISIBLE);
                        tvCaption.setText(post.getDfNewsFeed().getInfo().toString());
                    }

                    if (post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")) {
                        tvTime.setVisibility(View.GONE);
                    } else {
                        // The created time must be a numeric string. An empty value hides the
                        // time, but a non-numeric value throws NumberFormatException, which the
                        // outer catch swallows, and the rest of onCreate is skipped.
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
                    }

                    if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                        // total_likes is reused as a scratch counter and is overwritten by the
                        // comment count just below. It does not hold the like total after this
                        // block.
                        total_likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                        if (total_likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            // A count of exactly 1 gets the singular label. For example, "1" shows
                            // "1 Like" and "2" shows "2 Likes". Zero hides the label instead.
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
                    linearVideo.setVisibility(View.GONE);
                    ivImage.setVisibility(View.VISIBLE);
                    linearImg.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    linearImg.setLayoutParams(params);
                    // The inline view loads the thumbnail. The full-screen dialog below loads the
                    // full image field of the same photo.
                    String path = "http://torritra-media.s3.amazonaws.com/user/" + post.getPhotoNewsFeed().getThumb();

                    // The image spinner is hidden on both success and error, so it never stays
                    // visible after Picasso finishes.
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
                            // The full-screen dialog opens only when the inline image view already
                            // has a drawable.
                            Drawable d = ivImage.getDrawable();
                            if (d != null) {
                                final Dialog dialogUpdate = new Dialog(ActivityStreamDetails.this);
                                dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // requestWindowFeature must run before setContentView. Calling it
                                // afterwards throws.
                                dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogUpdate.setContentView(R.layout.layout_imageview_fullscreen_actvity);
                                dialogUpdate.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                                final ImageView ivFullScreen = (ImageView) dialogUpdate.findViewById(R.id.ivFullScreen);
                                final ProgressBar progressFullScreenImage = (ProgressBar) dialogUpdate.findViewById(R.id.progressFullScreenImage);
                                TextView tvDoneFullScreen = (TextView) dialogUpdate.findViewById(R.id.tvDoneFullScreen);

                                final ImageView ivSaveImage = (ImageView) dialogUpdate.findViewById(R.id.ivSaveImage);
                                ivSaveImage.setColorFilter(Color.WHITE);

                                final ImageView ivShareImage = (ImageView) dialogUpdate.findViewById(R.id.ivShareImage);
                                ivShareImage.setVisibility(View.VISIBLE);

                                ivShareImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Bitmap bitmap = generalHelper.getBitmapFromView(ivImage);

                                        try {
                                            // Every share writes to the same temp.png in the
                                            // external cache, so each share overwrites the
                                            // previous file.
                                            File file = new File(context.getExternalCacheDir(), "temp.png");
                                            FileOutputStream fOut = new FileOutputStream(file);

                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                            fOut.flush();
                                            fOut.close();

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
                                ObjectAnimator animation = ObjectAnimator.ofInt(progressFullScreenImage, "progress", 0, 300);
                                animation.setDuration(4000);
                                animation.setInterpolator(new DecelerateInterpolator());
                                animation.start();

                                ivSaveImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This cast requires the inline view to hold a
                                        // BitmapDrawable. Any other drawable type throws
                                        // ClassCastException on save.
                                        BitmapDrawable draw = (BitmapDrawable) ivImage.getDrawable();
                                        Bitmap bitmap = draw.getBitmap();

                                        // The image is inserted into the shared media store under
                                        // the title "new_picture", with the app name in the
                                        // description.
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
                                // Unlike the selfie branch, the photo full-screen view loads the
                                // full image rather than the thumbnail.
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
                                // The selfie full-screen view reuses the thumbnail path, so it
                                // shows the same resolution as the inline image.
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
                    ivImage.setVisibility(View.GONE);
                    linearImg.setVisibility(View.GONE);
                }

                if (post.isLink()) {
                    feedId = post.getMetaData().getId();
                    if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1"))
                        ivLike.setColorFilter(getResources().getColor(R.color.red));
                    else
                        ivLike.setColorFilter(null);

                    linearLinkImg.setVisibility(View.VISIBLE);
                    linearTitle.setVisibility(View.VISIBLE);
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
                    // str is reused here. It now holds the link preview image URL instead of the
                    // profile URL, which has already been used above.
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
                    // An empty preview image URL hides the centre image rather than loading a
                    // placeholder.
                    if (!str.equalsIgnoreCase("")) {
                        ivImageCenter.setVisibility(View.VISIBLE);
                        imageLoader.DisplayImage(str, ivImageCenter, false, new ProgressBar(this),
                                false, R.drawable.shadow);
                    } else {
                        ivImageCenter.setVisibility(View.GONE);
                    }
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
                    linearLinkImg.setVisibility(View.GONE);
                    linearTitle.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                }
                if (post.isIntroduction()) {
                    feedId = post.getIntroduction().getId();
                    pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
                    progressBar.setVisibility(View.GONE);

                    linearLinkImg.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                    ivSponsorImage.setVisibility(View.GONE);
                    linearImg.setVisibility(View.GONE);
                    // Fixed 500x500 pixel params are applied even though the container is hidden
                    // in this branch.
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
                        int likes = Integer.valueOf(post.getIntroduction().getCommentCount());
                        if (likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (likes <= 1)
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
                    // Only the intro type "LOOK" (case-insensitive) gets the "is Looking for"
                    // prefix. Every other type is treated as an offer. The prefix is omitted when
                    // the first name is empty.
                    if (post.getIntroduction().getIntro_type().equalsIgnoreCase("LOOK")) {
                        String str2 = "";
                        if (!post.getUser().getFirstname().equalsIgnoreCase(""))
                            str2 = "<b>" + post.getUser().getFirstname() + " is Looking for </b>";
                        tvCaption.setText(Html.fromHtml(str2) + " " + post.getIntroduction().getInfo());
                    } else {
                        String str2 = "";
                        if (!post.getUser().getFirstname().equalsIgnoreCase(""))
                            str2 = "<b>" + post.getUser().getFirstname() + " is Offering </b>";
                        tvCaption.setText(Html.fromHtml(str2) + post.getIntroduction().getInfo());
                    }

                    tvLookingFor.setVisibility(View.GONE);
                    String str2 = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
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
                    feedId = post.getPoll().get_id();
                    // The options row is shown only when the poll's author is the logged-in user.
                    if(post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
                        linearOption.setVisibility(View.VISIBLE);
                    else
                        linearOption.setVisibility(View.GONE);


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
                        int likes = Integer.valueOf(post.getPoll().getCommentCount());
                        if (likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (likes <= 1)
                                tvComment.setText(post.getPoll().getCommentCount() + " Comment");
                            else
                                tvComment.setText(post.getPoll().getCommentCount() + " Comments");
                        }
                    }
                    tvPollQuestion.setText(post.getPoll().getPollQuestion());
                    int cnt = 0;
                    pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                    pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
                    System.out.println("Size of hash map == " + pollOptionsRadioButtonAndProgressBars.size());
                    pollOptionsRadioButtonAndProgressBars.clear();
                    pollOptionsRadioButtonAndProgressBarsCheck.clear();
                    linearPollOptions.removeAllViews();
                    // The array has one slot per answer, but only the radio branches fill it. In
                    // CHECK polls every entry stays null.
                    final AppCompatRadioButton radioButton[] = new AppCompatRadioButton[post.getPoll().getPollAnsArray().size()];
                    for (int c = 0; c < post.getPoll().getPollAnsArray().size(); c++) {
                        int currntCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(c).getCount());
                        // totalSizeForRatio is a field, not a local, so it accumulates across
                        // calls and is never reset here. Every answer count must be an integer
                        // string, or parseInt throws.
                        totalSizeForRatio += currntCount;
                    }
                    System.out.println("totalSizeForRatio  === " + totalSizeForRatio);
                    for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                        isRunning = false;
                        int currntCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(i).getCount());
                        int total = post.getPoll().getPollAnsArray().size();
                        // The percentage comes from the server as a string and is parsed as a
                        // float. For example, "33.3" gives 33.3.
                        final float value = Float.parseFloat(post.getPoll().getPollAnsArray().get(i).getPercent());
                        System.out.println("Something in percentage -- " + value);
                        if (post.getPoll().getResponseType().equalsIgnoreCase("CHECK")) {
                            AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
                            appCompatCheckBox.setText(post.getPoll().getPollAnsArray().get(i).getOption());
                            appCompatCheckBox.setTextColor(context.getResources().getColor(R.color.grey3));
                            // cnt advances once per answer in every branch, so the view id always
                            // equals the answer index. radioButtonSelection relies on this id to
                            // find the answer.
                            appCompatCheckBox.setId(cnt);
                            appCompatCheckBox.setTextSize(12.0f);

                            // The drawable array is indexed by the answer position and the colour
                            // array by cnt. Since poll_Colors has 11 entries, a poll with more
                            // than 11 answers throws ArrayIndexOutOfBounds.
                            appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                            appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);
                            final TextView textView = new TextView(context);
                            textView.setText("0%");
                            textView.setTextSize(12.0f);
                            textView.setTextColor(context.getResources().getColor(R.color.grey3));
                            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                            if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                appCompatCheckBox.setChecked(true);
                            }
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
                            // Every progress change writes the final percentage, not the current
                            // progress, into the label.
                            bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                @Override
                                public void onProgressChange(int current, int max) {
                                    textView.setText(String.valueOf(value) + "%");
                                }
                            });
                            // Each option gets its own Timer thread. The tick posts to the UI
                            // thread because progress bars may only be touched there.
                            final Timer timer = new Timer();
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {

                                    ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The progress is an int and value is a float. The
                                            // timer is cancelled only once the rounded progress
                                            // compares equal to value.
                                            if (bnp.getProgress() != value) {
                                                bnp.incrementProgressBy(1);
                                                bnp.setProgress(Math.round(value));
                                            } else {
                                                timer.cancel();
                                            }
                                        }
                                    });
                                }
                            };
                            // The first tick comes after 500 ms, and ticks repeat every 50 ms
                            // until the timer is cancelled.
                            timer.schedule(timerTask, 500, 50);

                            pollOptionsRadioButtonAndProgressBarsCheck.put(appCompatCheckBox, bnp);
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
                            pollOptionCheck.add(appCompatCheckBox);
                            final int finalI1 = i;
                            // Listener for Checkbox selection
                            appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Checking an option sends a "YES" vote and unchecking sends
                                    // "NO". Both are skipped with an error message when offline.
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
                                    // The "other" answer is sent against the answer at
                                    // perviouslyRadio. That index must be valid for this poll's
                                    // answer list.
                                    new PostVotePollRadioOtherAsync(post.getPoll(), "CHECK", post.getPoll().get_id(), "YES", "", post.getPoll().getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, radioButton, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                                }
                            });

                            // The free-text "Other" row is visible only when the poll's
                            // other-option flag is "1".
                            if (post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                                linearLayout.setVisibility(View.VISIBLE);
                            } else
                                linearLayout.setVisibility(View.GONE);

                            etOtherOption.setFocusableInTouchMode(true);
                            etOtherOption.setText(post.getPoll().getOtherAnswer());

                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);

                            linearLayout.addView(etOtherOption, paramsEdittext);
                            linearLayout.addView(textViewDone);

                            // The "Other" row is attached only under the last answer, so it
                            // appears once per poll.
                            if (i == post.getPoll().getPollAnsArray().size() - 1)
                                linearLayoutMain.addView(linearLayout);

                            linearPollOptions.addView(linearLayoutMain);
                            cnt++;
                        } else {
                            if (post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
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
                                                if (bnp.getProgress() != value) {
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

                                final EditText etOtherOption = new EditText(context);
                                final TextView tvDone = new TextView(context);
                                LinearLayout linearOther = new LinearLayout(context);

                                etOtherOption.setHint("Other");
                                etOtherOption.setTextSize(12.0f);
                                tvDone.setText("SAVE");
                                tvDone.setTextSize(12f);
                                etOtherOption.setFocusableInTouchMode(true);
                                etOtherOption.setText(post.getPoll().getOtherAnswer());

                                radioButton[i].setTag(i);

                                tvDone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                                            // The text must match "Others" exactly, including
                                            // case. Only a checked option with that text submits
                                            // the typed answer.
                                            if (radioButton[i].getText().equals("Others") && radioButton[i].isChecked()) {
                                                new PostVotePollRadioOtherAsync(post.getPoll(), "RADIO", post.getPoll().get_id(), "YES", "", post.getPoll().getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, radioButton, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                                            }
                                        }
                                    }
                                });

                                LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10f);
                                linearOther.addView(etOtherOption, paramsEdittext);
                                linearOther.addView(tvDone);

                                radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // The current text of the Other box is passed on every
                                        // change, so a selection also carries any typed other
                                        // answer.
                                        radioButtonSelection(post.getPoll(), buttonView.getId(), isChecked, radioButton, bnp, etOtherOption.getText().toString().trim());
                                    }
                                });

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
                                                if (bnp.getProgress() != value) {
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
                                        // Polls without an other option always pass an empty other
                                        // answer.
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
                        int likes = Integer.valueOf(post.getVideoNewsFeed().getCommentCount());
                        if (likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (likes <= 1)
                                tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " Comment");
                            else
                                tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " Comments");
                        }
                    }
                    // The video id is URI-encoded before being appended to the embed path.
                    String str3 = "https://www.youtube.com/embed/" + Uri.encode(post.getVideoNewsFeed().getVideo());
                    System.out.println("Something in videoURL -- " + str3);
                    // The iframe has a fixed 640x385 size and allows fullscreen.
                    String myVideo = "<iframe class=\"youtube-player\" type=\"text/html\" width=\"640\" height=\"385\" src=\"" + str3 + "\" frameborder=\"0\" allowFullScreen='allowFullScreen'>";
                    videoViewStream.setWebViewClient(new Browser(myVideo));
                    videoViewStream.getSettings().setPluginState(WebSettings.PluginState.ON);
                    videoViewStream.setWebChromeClient(new MyWebClient());
                    // JavaScript must be enabled for the embedded player to run.
                    videoViewStream.getSettings().setJavaScriptEnabled(true);
                    // A null base URL means the HTML has no origin to resolve relative links
                    // against.
                    videoViewStream.loadDataWithBaseURL(null, myVideo, "text/html", "utf-8", null);
                }
            }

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
            comments = new ArrayList<>();
            users = new ArrayList<>();
            // This assumes post is non-null and has a likes list. A null post fails here and
            // aborts the rest of setup.
            users.addAll(post.getLikes());
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // The list is stacked from the end so the newest comments sit at the bottom, next to
            // the input box.
            layoutManager.setStackFromEnd(true);
            recyclerViewComment.setLayoutManager(layoutManager);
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
                        // The listener only returns early here and starts no loading in either
                        // case.
                        if (loading || totalItemCount > (visibleThreshold + lastVisibleItem)) {
                            return;
                        }
                    }
                }
            });

            etComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the input scrolls the page to the bottom first so the field stays
                    // visible above the keyboard.
                    focusOnView();
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    etComment.requestFocus();
                }
            });

            textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ActivityStreamDetails.this, LikeActivity.class);
                    // The like list screen receives both the post and the feedId chosen above.
                    i.putExtra("post", post);
                    i.putExtra("feedId", feedId);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            });

            linearLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same per-type rule applies in every branch below. The icon, liked flag
                    // and count are updated locally before the request is sent, and the request
                    // receives the icon so it can reflect the server result.
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");
                    if (post.isDF()) {
                        if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getDfNewsFeed().setIsLikedBy("0");
                                // The like count must already be numeric. An empty count throws
                                // here before the empty check just below is reached.
                                int likeInt = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                // The count is changed by exactly one in each direction. For
                                // example, "5" becomes "4" on unlike and "6" on like.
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
                        // For selfies, unliking updates the local state even when offline. Only
                        // the request itself waits for a connection.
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

            // This duplicates the like handling of the row listener above, so both targets toggle
            // the same state on post.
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

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The raw text is read before validation, and a comment of only spaces is not
                    // empty, so it is sent.
                    String comment = etComment.getText().toString();
                    validateComment();
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");
                    if (!comment.equalsIgnoreCase("")) {
                        if (InternetReachability.hasConnection(ActivityStreamDetails.this)) {
                            // The submit button is disabled while the request is in flight so one
                            // tap cannot post a comment twice.
                            submit.setClickable(false);
                            new PostCommentFeedAsync(user_id, comment, feedId, post).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(ActivityStreamDetails.this);
                        }
                    }
                    focusOnView();
                }
            });
            // Get Comment list of feed details
            if (InternetReachability.hasConnection(this)) {
                // Comments are requested with the final feedId. If no post type matched, feedId is
                // still empty.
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
     * WebView client for the video area.
     */
    class Browser extends WebViewClient {
        String url;

        Browser(String string) {
            this.url = string;
        }

        /**
         * Returning true after loading the URL keeps every navigation inside this WebView instead
         * of opening an external browser.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
