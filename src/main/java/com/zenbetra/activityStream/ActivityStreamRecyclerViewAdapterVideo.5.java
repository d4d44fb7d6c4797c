package com.zenbetra.activityStream;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.welvemex.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for video feed cards; also receives like and comment count updates from the detail
 * screen through the two callback interfaces.
 */
public class ActivityStreamRecyclerViewAdapterVideo extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterVideo.ViewHolder> implements ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {
    private Activity context;
    private GeneralHelper generalHelper;


    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        /**
         * Per-card state held with the view; position and the counters are meant to be set during
         * binding, so these starting values only last until then.
         */
        boolean bolLike = true;
        boolean bolMsg = false;
        int position = 0;
        /**
         * Starts at 2 rather than 0; binding is expected to replace it with the feed item's real
         * count.
         */
        int total_likes = 2;
        int total_comments = 0;
        ProgressBar progressBar, progressBarFeed;
        WebView videoViewStream;
        CardView cardView;
        ImageView ivOptionsMenu;
        TextView tvDescription;
        ImageView ivImage;
        TextView tvName;
        TextView tvDesignation;
        TextView tvTime;
        CircularImageView ivProfileImage;
        ImageView ivLinkImageBkg, ivImageCenter, ivLike, ivComment, ivSponsorImage;
        LinearLayout linearIntroduction;
        TextView tvLookingFor, tvComment;
        LinearLayout linearLike;
        LinearLayout linearComment;
        TextView textSwitcherLikes, tvPollQuestion;
        /**
         * Tracks the last checked radio button so a single-choice poll can uncheck it when another
         * is picked.
         */
        AppCompatRadioButton previousSelection = null;
        LinearLayout linearPollOptions;
        ArrayList<AppCompatRadioButton> pollOptions;
        ArrayList<AppCompatCheckBox> pollOptionCheck;
        /**
         * Maps each poll choice control to the bar that shows its share of votes, so a pick can
         * update the matching bar.
         */
        HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
        HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
        FrameLayout linearVideoImage;
        ImageView ivVideoImage;
        TextView tvTitle, tvCaption, tvLinkIntroduction, tvUrl;
        CircularImageView ivProfilePost;
        LinearLayout linearWritePost;
        LinearLayout linearCaption;
        LinearLayout linearTitle;
        /**
         * -1 means no poll option is selected yet.
         */
        int selectedRadioButtonID = -1;

        RelativeLayout relLikeComment, linearBottom;
        LinearLayout linearMiddle, linearProfile, linearPoll, linearLinkImg, linearVideo, linearBorderIntro, linearBordorLink;
        LinearLayout linearImg;

        public ViewHolder(View viewLayout) {
            super(viewLayout);
            this.view = viewLayout;
            progressBarFeed = (ProgressBar) view.findViewById(R.id.progressBarFeed);
            cardView = (CardView) view.findViewById(R.id.cardview);
            pollOptions = new ArrayList<>();
            pollOptionCheck = new ArrayList<>();
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            // Not every card layout has these progress bars, so each lookup may return null and is
            // tinted only when present.
            if (progressBar != null)
                progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            if (progressBarFeed != null)
                progressBarFeed.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDesignation = (TextView) view.findViewById(R.id.tvDesignation);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvLinkIntroduction = (TextView) view.findViewById(R.id.tvLinkIntroduction);
            ivOptionsMenu = (ImageView) view.findViewById(R.id.ivOptionsMenu);
            ivLinkImageBkg = (ImageView) view.findViewById(R.id.ivLinkImageBkg);
            linearVideoImage = (FrameLayout) view.findViewById(R.id.linearVideoImage);
            ivVideoImage = (ImageView) view.findViewById(R.id.ivVideoImage);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            linearIntroduction = (LinearLayout) view.findViewById(R.id.linearIntroduction);
            tvLookingFor = (TextView) view.findViewById(R.id.tvLookingFor);

            linearProfile = (LinearLayout) view.findViewById(R.id.linearProfile);
            linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);
            ivProfilePost = (CircularImageView) view.findViewById(R.id.ivProfilePost);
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
            // Looked up on viewLayout, which is the same view stored in this.view above.
            ivSponsorImage = (ImageView) viewLayout.findViewById(R.id.sponsorImage);
            ivProfileImage = (CircularImageView) view.findViewById(R.id.profileImage);
            // The poster's profile image starts hidden and the sponsor image starts shown; binding
            // code must set them explicitly if a card needs the opposite.
            if (ivProfileImage != null)
                ivProfileImage.setVisibility(View.GONE);
            if (ivSponsorImage != null)
                ivSponsorImage.setVisibility(View.VISIBLE);
            // This id comes from the Facebook SDK's resources, not the app's own R class, so the
            // layout must use that same id for the lookup to succeed.
            ivImage = (ImageView) view.findViewById(com.facebook.R.id.image);
            linearBottom = (RelativeLayout) view.findViewById(R.id.linearBottom);
            linearMiddle = (LinearLayout) view.findViewById(R.id.linearMiddle);

            linearPoll = (LinearLayout) view.findViewById(R.id.linearPoll);
            linearLinkImg = (LinearLayout) view.findViewById(R.id.linearLinkImg);
            linearVideo = (LinearLayout) view.findViewById(R.id.linearVideo);
            linearBorderIntro = (LinearLayout) view.findViewById(R.id.linearBorderIntro);
            linearBordorLink = (LinearLayout) view.findViewById(R.id.linearBordorLink);
            linearImg = (LinearLayout) view.findViewById(R.id.linearImg);
            videoViewStream = (WebView) view.findViewById(R.id.videoViewStream);
        }
    }

    public class MyWebClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, final WebChromeClient.CustomViewCallback callback) {
            // Full-screen video from the WebView is shown in a black, title-less full-screen
            // dialog that takes the view the WebView hands over.
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            view.setBackgroundColor(context.getResources().getColor(R.color.black));
            dialog.setContentView(view);
            // Dismissing the dialog (for example with back) must tell the WebView the custom view
            // is gone through the callback, or the player stays in full-screen state.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    callback.onCustomViewHidden();
                    // Runs after the callback so the default hide handling happens once the
                    // WebView has taken the view back.
                    onHideCustomView();
                }
            });
            dialog.show();
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }
    }

    class MyOwnWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Followed links load inside the same WebView instead of opening another app;
            // returning true marks the navigation as handled here.
            view.loadUrl(url);
            return true;
        }
    }

    class Browser extends WebViewClient {
        String url;

        /**
         * Keeps one fixed URL that every later navigation is sent back to.
         */
        Browser(String url) {
            this.url = url;
        }

        // Always loads the URL given at construction, whatever link was followed
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(this.url);
            return true;
        }
    }

}
