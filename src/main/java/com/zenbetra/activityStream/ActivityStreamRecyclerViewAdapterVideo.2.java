package com.zenbetra.activityStream;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.welvemex.social.VideoWebVIew;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Feed adapter that binds every post kind (link, poll, DF, introduction, photo, selfie, video)
 * into one shared card layout. It also receives like and comment updates back from
 * ActivityStreamDetails.
 */
public class ActivityStreamRecyclerViewAdapterVideo extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterVideo.ViewHolder> implements ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {


    private ImageLoader imageLoader;
    private Activity context;
    private ArrayList<Post> posts;
    private GeneralHelper generalHelper;
    private boolean isRunning = false;
    private String urlToView = "";
    private int totalSizeForRatio = 0;
    private int postionLikeClick;
    BottomSheetOptionsMenuFragment optionsMenuFragment;

    // Shows full screen video from the web view in a dialog
    public class MyWebClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, final WebChromeClient.CustomViewCallback callback) {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            view.setBackgroundColor(context.getResources().getColor(R.color.black));
            dialog.setContentView(view);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dismissing the dialog must tell the web view the custom view is gone, or the
                    // player stays in fullscreen state and inline playback does not resume.
                    callback.onCustomViewHidden();
                    MyWebClient.this.onHideCustomView();
                }
            });
            dialog.show();
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }
    }

    /**
     * Navigation hook for the video web view. Every navigation request inside the view is answered
     * by loading the string given at construction, not the requested URL.
     */
    class Browser extends WebViewClient {
        String url;

        Browser(String url) {
            this.url = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String requestedUrl) {
            view.loadUrl(url);
            // Returning true tells the WebView this class handled the load, so it does not
            // navigate on its own.
            return true;
        }
    }

    /**
     * View type 0 is a post card and type 1 is the loading footer. The whole bind runs inside one
     * try, so any exception stops binding at that point and leaves the row as far as it got.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {

        switch (getItemViewType(position)) {
            case 0:
                //If type is item then the type of modes should be checked and data then needs to be loaded according to that.
                holder.position=holder.getAdapterPosition();
                // Captured by the click listeners below, which act on the position from this bind.
                final int finalPosition = holder.getAdapterPosition();
                // Holders are recycled, so the centre image is cleared first; otherwise the
                // previous post's picture shows until the new load finishes.
                holder.ivImageCenter.setImageDrawable(null);
                holder.ivImageCenter.setBackground(null);
                holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                final Post post = posts.get(finalPosition);

                // Only the first card shows the "write a post" bar. Both branches set the same
                // 10dp top margin, because recycled holders keep whatever params they had before.
                if(finalPosition==0){
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                    lp.topMargin = dpToPx(10);
                    holder.cardView.setLayoutParams(lp);
                    holder.linearWritePost.setVisibility(View.VISIBLE);
                }
                else {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                    lp.topMargin = dpToPx(10);
                    holder.cardView.setLayoutParams(lp);
                    holder.linearWritePost.setVisibility(View.GONE);
                }

                // The signed-in user's picture is shown in the write bar only when the stored
                // value is non-empty. Otherwise the view keeps what it had.
                if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                    String path= UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE +generalHelper.loadPreferences("logged_in_ser_profile");
                    Picasso.with(context)
                            .load(path)
                            .error(R.drawable.default_profile_pic)
                            .into(holder.ivProfilePost);
                }

                holder.ivProfileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the attendee from the post's author. Create time and bookmark
                        // have no source here, so they are sent as empty strings.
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
                        attendeeInfo.setProfile_img(post.getUser().getProfilePicUrl());

                        Intent intent = new Intent(context, AttendeeProfile.class);
                        // The cast selects the Parcelable overload of putExtra.
                        intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo);
                        intent.putExtra("IntentFrom", "Recent");
                        context.startActivity(intent);
                    }
                });

                //Allow enter post only if joined the community
                holder.linearWritePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A stored "1" means the user has joined the community. Any other value,
                        // including empty, blocks posting.
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            Intent i = new Intent(context, StartStream.class);
                            context.startActivity(i);
                        } else {
                            //Show message to join the community
                            Toast.makeText(context, "Please join the community", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                //if position is last then add 10dp bottom margin
                if (finalPosition == posts.size() - 1) {
                    // The last card gets a 10dp bottom margin and every other card gets 0. The
                    // reset to 0 is needed because a recycled last-card holder would otherwise
                    // keep the extra margin.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                    lp.bottomMargin = dpToPx(10);
                    holder.cardView.setLayoutParams(lp);
                } else {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                    lp.bottomMargin = dpToPx(0);
                    holder.cardView.setLayoutParams(lp);
                }

                // Each post kind sets visibility on the shared views it uses and hides the ones
                // other kinds use. A new kind, or a new shared view, must be set in every branch,
                // or a recycled card shows leftovers from another kind.
                if (post.isLink()) {
                    if (post.getMetaData() != null) {
                        // Fresh maps on each bind, so option views from a previously bound poll
                        // are not carried over.
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                        holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
                        holder.linearTitle.setVisibility(View.VISIBLE);
                        holder.linearLinkImg.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.VISIBLE);
                        holder.tvCaption.setVisibility(View.VISIBLE);

                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);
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

                        // "1" means the current user liked the post, which tints the heart red.
                        // Any other value clears the tint.
                        if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }

                        // An empty count string skips the update and leaves the previous text in
                        // place. A non-numeric string makes Integer.valueOf throw, which lands in
                        // the outer catch. Examples: 0 gives "0 Like", 1 gives "1 Like", 5 gives
                        // "5 Likes".
                        if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getMetaData().getLikes());
                            if (likes <= 1) {
                                holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                            } else {
                                holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                            }
                        }
                        if (!post.getMetaData().getCommentCount().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getMetaData().getCommentCount());
                            if (likes <= 1) {
                                holder.tvComment.setText(post.getMetaData().getCommentCount() + " Comment");
                            } else {
                                holder.tvComment.setText(post.getMetaData().getCommentCount() + " Comments");
                            }
                        }

                        if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")) {
                            // Creation time is parsed as a long timestamp. An empty value leaves
                            // the old time text.
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                        }

                            // The options menu is shown only when the post's author id equals the
                            // stored signed-in user id.
                            if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                                holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                            } else {
                                holder.ivOptionsMenu.setVisibility(View.GONE);
                            }

                            // Without an author name the card shows the sponsor image in place of
                            // the profile picture. The name view is INVISIBLE, so it still keeps
                            // its space.
                            if (post.getUser() != null && post.getUser().getName() != null && post.getUser().getName().length() > 0) {
                                holder.ivProfileImage.setVisibility(View.VISIBLE);
                                holder.ivSponsorImage.setVisibility(View.GONE);
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(post.getUser().getName());
                                String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                                imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
                            } else {

                                holder.ivProfileImage.setVisibility(View.GONE);
                                holder.ivSponsorImage.setVisibility(View.VISIBLE);
                                holder.tvName.setVisibility(View.INVISIBLE);
                            }
                            // The subtitle joins designation and organization. Designation
                            // "Manager" with organization "Acme" gives "Manager, Acme". Either one
                            // alone is shown by itself, and with both empty the line is hidden.
                            if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                                if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                                } else {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation());
                                }
                            } else {
                                if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setText(post.getUser().getOrganization());
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvDesignation.setVisibility(View.GONE);
                                }
                            }

                            //Show hide caption
                            if (!post.getMetaData().getInfo().equalsIgnoreCase("")) {
                                holder.tvCaption.setText(post.getMetaData().getInfo());
                                holder.linearBordorLink.setVisibility(View.VISIBLE);
                            } else {
                                holder.linearBordorLink.setVisibility(View.GONE);
                                holder.linearCaption.setVisibility(View.GONE);
                                holder.tvCaption.setVisibility(View.GONE);
                            }
                            //Show hide title
                            if (!post.getMetaData().getTitle().equalsIgnoreCase("")) {
                                holder.tvTitle.setText(post.getMetaData().getTitle());
                                holder.tvTitle.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvTitle.setText("");
                                holder.tvTitle.setVisibility(View.GONE);
                            }
                            //Show hide description
                            if (!post.getMetaData().getDescription().equalsIgnoreCase("")) {
                                holder.tvDescription.setText(post.getMetaData().getDescription());
                                holder.tvDescription.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDescription.setText("");
                                holder.tvDescription.setVisibility(View.GONE);
                            }

                            String imageUrl = post.getMetaData().getImageURL();
                            System.out.println("Meta URl - " + imageUrl);

                            //Show hide link image
                            if (!post.getMetaData().getImageURL().equalsIgnoreCase("")) {
                                holder.ivLinkImageBkg.setVisibility(View.VISIBLE);
                                holder.ivImageCenter.setVisibility(View.VISIBLE);

                                imageLoader.DisplayImage(post.getMetaData().getImageURL(), holder.ivImageCenter, false, new ProgressBar(context), false, R.drawable.shadow);


                            } else {
                                holder.ivLinkImageBkg.setVisibility(View.GONE);
                                holder.ivImageCenter.setVisibility(View.GONE);

                            }

                            //Show hide URL
                            if (!post.getMetaData().getUrl().equalsIgnoreCase("")) {
                                holder.tvUrl.setText(post.getMetaData().getUrl().toString());

                                if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                                    urlToView = post.getMetaData().getUrl().toString();
                                } else {
                                    urlToView = "http://" + post.getMetaData().getUrl().toString();
                                }
                                System.out.println("Somthing happening in URI meta == " + Uri.parse(post.getMetaData().getUrl().toString()));
                                holder.tvUrl.setVisibility(View.VISIBLE);

                            } else {
                                holder.tvUrl.setVisibility(View.GONE);
                            }

                            // The click handlers redo the scheme check from the post itself, so
                            // each row opens its own link rather than urlToView.
                            holder.ivImageCenter.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                                        context.startActivity(i);
                                    } else {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                                        context.startActivity(i);
                                    }
                                }
                            });

                            holder.tvUrl.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                                        context.startActivity(i);
                                    } else {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                                        context.startActivity(i);
                                    }
                                }
                            });


                            holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = finalPosition;
                                    Intent i = new Intent(context, ActivityStreamDetails.class);
                                    i.putExtra("post", post);
                                    i.putExtra("position", finalPosition);
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = finalPosition;
                                    Intent i = new Intent(context,ActivityStreamDetails.class);
                                    i.putExtra("post",post);
                                    i.putExtra("position",finalPosition);
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                                }
                            });
                        }

                        // For links this listener is later replaced by the one set after the
                        // branches, which applies to every kind.
                        final int finalPositionDelte = finalPosition;
                        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                optionsMenuFragment = new BottomSheetOptionsMenuFragment(post,deleteInterfaceActivityStream,finalPositionDelte,"feed");
                                optionsMenuFragment.show(((HomeActivity)context).getSupportFragmentManager(), optionsMenuFragment.getTag());
                            }
                        });
                    }

                    else if (post.isPoll()) {
                        if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                            holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivOptionsMenu.setVisibility(View.GONE);
                        }

                        if (!post.getPoll().getLocalCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPoll().getLocalCreatedAt())));
                        }
                        // Poll option views are rebuilt on every bind. These maps and the option
                        // container are emptied first, so options do not pile up across binds of a
                        // reused holder.
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                        holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();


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
                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);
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
                                holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                            } else {
                                holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                            }
                        }
                        if (!post.getPoll().getCommentCount().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getPoll().getCommentCount());
                            if (likes <= 1) {
                                holder.tvComment.setText(post.getPoll().getCommentCount() + " Comment");
                            } else {
                                holder.tvComment.setText(post.getPoll().getCommentCount() + " Comments");
                            }
                        }

                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
                        holder.tvPollQuestion.setText(post.getPoll().getPollQuestion());
                        holder.linearBordorLink.setVisibility(View.GONE);

                        final int[] cnt = {0};

                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                        holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();

                        System.out.println("Size of hash map == " + holder.pollOptionsRadioButtonAndProgressBars.size());

                        holder.pollOptionsRadioButtonAndProgressBars.clear();
                        holder.pollOptionsRadioButtonAndProgressBarsCheck.clear();

                        // Clears option rows left in the container from the previous bind.
                        holder.linearPollOptions.removeAllViews();

                        // The shared "Other" field is visible only when the poll's IsOtherOption
                        // is "1". It is attached only in checkbox mode, under the last option.
                        final EditText editTextOther = new EditText(context);
                        if(post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                            editTextOther.setVisibility(View.VISIBLE);
                        }
                        else {
                            editTextOther.setVisibility(View.GONE);
                        }
                        editTextOther.setFocusableInTouchMode(true);


                        // One slot per answer, indexed like the answer list. It is filled only in
                        // radio mode.
                        final AppCompatRadioButton[] radioButton = new AppCompatRadioButton[post.getPoll().getPollAnsArray().size()];



                        // Sums the vote counts of every answer into totalSizeForRatio. A
                        // non-numeric count throws and ends the bind through the outer catch.
                        for (int c = 0; c < post.getPoll().getPollAnsArray().size(); c++) {
                            int currntCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(c).getCount());
                            totalSizeForRatio = totalSizeForRatio + currntCount;
                        }
                        System.out.println("totalSizeForRatio  === " + totalSizeForRatio);

                        for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                            isRunning = false;
                            Integer.parseInt(post.getPoll().getPollAnsArray().get(i).getCount());
                            // Percent is a float from the server, such as 42.0. The bar animates
                            // toward it one whole unit at a time.
                            final float value = Float.parseFloat(post.getPoll().getPollAnsArray().get(i).getPercent());
                            System.out.println("Something in percentage -- " +value);
                            // "CHECK" polls use checkboxes and allow several choices. Any other
                            // response type uses radio buttons.
                            if (post.getPoll().getResponseType().equalsIgnoreCase("CHECK")) {
                                final AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
                                appCompatCheckBox.setText(post.getPoll().getPollAnsArray().get(i).getOption());
                                appCompatCheckBox.setTextColor(context.getResources().getColor(R.color.grey3));
                                // cnt[0] is the 0-based option index. It serves as the view id and
                                // as the index into poll_Colors, so a poll with more options than
                                // poll_Colors has entries throws at the colour lookup.
                                appCompatCheckBox.setId(cnt[0]);
                                appCompatCheckBox.setTextSize(12);

                                appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_selected));
                                appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);

                                final TextView textView = new TextView(context);
                                textView.setText("0%");
                                textView.setTextSize(12);
                                textView.setTextColor(context.getResources().getColor(R.color.grey3));
                                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                                // An option the user already voted for starts checked.
                                if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                    appCompatCheckBox.setChecked(true);
                                }

                                final NumberProgressBar bnp = new NumberProgressBar(context);
                                // The bar runs from 0 to 100, so the percent maps directly onto
                                // progress.
                                bnp.setMax(100);
                                bnp.setProgress(0);
                                bnp.setUnreachedBarHeight(dpToPx(2));
                                bnp.setReachedBarHeight(dpToPx(2));
                                bnp.setPadding(dpToPx(25), 0, 0, 0);
                                bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt[0]]));
                                bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                                bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                                bnp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                bnp.setVisibility(View.VISIBLE);

                                bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                    @Override
                                    public void onProgressChange(int current, int max) {
                                        // The label shows the option's final percent on every
                                        // step, not the bar's current value.
                                        textView.setText(String.valueOf(value)+"%");
                                    }
                                });

                                // Animates the bar up to the option's percentage
                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    public void run() {
                                        // TimerTask runs on a background thread. Progress changes
                                        // must be posted to the UI thread.
                                        context.runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (bnp.getProgress() != value) {
                                                    bnp.incrementProgressBy(1);
                                                } else {
                                                    timer.cancel();
                                                    bnp.setProgress(Math.round(value));
                                                }
                                            }
                                        });

                                    }
                                };

                                // Starts after 500 ms and steps every 50 ms. For example, 40%
                                // finishes about 500 + 40 × 50 = 2500 ms after bind.
                                timer.schedule(timerTask, 500, 50);

                                // Pairs each checkbox with its bar so later code can find the bar
                                // for a tapped option.
                                holder.pollOptionsRadioButtonAndProgressBarsCheck.put(appCompatCheckBox, bnp);

                                LinearLayout linearLayoutMain = new LinearLayout(context);
                                linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                                linearLayoutMain.setPadding(0, 5, 0, 0);


                                FrameLayout frameLayout = new FrameLayout(context);
                                frameLayout.setVisibility(View.VISIBLE);

                                frameLayout.addView(appCompatCheckBox);
                                frameLayout.addView(textView);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 5, 5, 5);
                                frameLayout.setLayoutParams(params);

                                holder.pollOptionCheck.add(appCompatCheckBox);
                                linearLayoutMain.addView(frameLayout);
                                linearLayoutMain.addView(bnp);
                                // The "Other" field goes only under the last option, so it appears
                                // once per poll.
                                if(i==post.getPoll().getPollAnsArray().size()-1){
                                    linearLayoutMain.addView(editTextOther);
                                }
                                holder.linearPollOptions.addView(linearLayoutMain);


                                // Set once per option, but every pass installs an equivalent
                                // listener, so the last one set is the one that stays.
                                holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = finalPosition;
                                        Intent i = new Intent(context, ActivityStreamDetails.class);
                                        i.putExtra("post", post);
                                        i.putExtra("position", finalPosition);
                                        context.startActivity(i);
                                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });

                                holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = finalPosition;
                                        Intent i = new Intent(context,ActivityStreamDetails.class);
                                        i.putExtra("post",post);
                                        i.putExtra("position",finalPosition);
                                        context.startActivity(i);
                                        context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                                    }
                                });


                                // Advance the shared index once per built option; the colour and
                                // id of the next option depend on it.
                                cnt[0] = cnt[0] + 1;
                            } else {


                                // Radio mode with an "Other" option: the same row as below, plus
                                // an "Other" input added under the last option only.
                                if(post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                                radioButton[i] = new AppCompatRadioButton(context);
                                radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                                radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                                radioButton[i].setId(cnt[0]);
                                radioButton[i].setTextSize(12);
                                radioButton[i].setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_selected));

                                // The checked state is set explicitly in both directions because
                                // the button is new on each bind.
                                if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                    radioButton[i].setChecked(true);
                                } else {
                                    radioButton[i].setChecked(false);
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
                                bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt[0]]));
                                bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                                bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                                bnp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                bnp.setVisibility(View.VISIBLE);

                                bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                    @Override
                                    public void onProgressChange(int current, int max) {
                                        textView.setText(String.valueOf(value)+"%");
                                    }
                                });

                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    public void run() {
                                        context.runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (bnp.getProgress() != value) {
                                                    bnp.incrementProgressBy(1);
                                                } else {
                                                    timer.cancel();
                                                    bnp.setProgress(Math.round(value));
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

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 5, 5, 5);
                                frameLayout.setLayoutParams(params);

                                holder.pollOptions.add(radioButton[i]);

                                // The tag carries the option index for code that reads a tapped
                                // button.
                                radioButton[i].setTag(i);


                                EditText etOtherOption = new EditText(context);
                                etOtherOption.setHint("Other");
                                etOtherOption.setTextSize(12);
                                etOtherOption.setFocusableInTouchMode(true);
                                // Only the last option row gets the "Other" input after its bar.
                                if(i==post.getPoll().getPollAnsArray().size()-1){
                                    linearLayoutMain.addView(frameLayout);
                                    linearLayoutMain.addView(bnp);
                                    linearLayoutMain.addView(etOtherOption);

                                }
                                else {
                                    linearLayoutMain.addView(frameLayout);
                                    linearLayoutMain.addView(bnp);
                                }
                                holder.linearPollOptions.addView(linearLayoutMain);


                                holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = finalPosition;
                                        Intent i = new Intent(context, ActivityStreamDetails.class);
                                        i.putExtra("post", post);
                                        i.putExtra("position", finalPosition);
                                        context.startActivity(i);
                                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });

                                holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = finalPosition;
                                        Intent i = new Intent(context,ActivityStreamDetails.class);
                                        i.putExtra("post",post);
                                        i.putExtra("position",finalPosition);
                                        context.startActivity(i);
                                        context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                                    }
                                });

                                cnt[0]++;
                            }
                            else {

                                    // Radio mode without an "Other" option: rows hold only the
                                    // button, label and bar.
                                    radioButton[i] = new AppCompatRadioButton(context);
                                    radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                                    radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                                    radioButton[i].setId(cnt[0]);
                                    radioButton[i].setTextSize(12);
                                    radioButton[i].setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_selected));

                                    if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                        radioButton[i].setChecked(true);
                                    } else {
                                        radioButton[i].setChecked(false);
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
                                    bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt[0]]));
                                    bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                                    bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                                    bnp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    bnp.setVisibility(View.VISIBLE);

                                    bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                        @Override
                                        public void onProgressChange(int current, int max) {
                                            textView.setText(String.valueOf(value)+"%");
                                        }
                                    });

                                    final Timer timer = new Timer();
                                    TimerTask timerTask = new TimerTask() {
                                        public void run() {
                                            context.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (bnp.getProgress() != value) {
                                                        bnp.incrementProgressBy(1);
                                                    } else {
                                                        timer.cancel();
                                                        bnp.setProgress(Math.round(value));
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

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(5, 5, 5, 5);
                                    frameLayout.setLayoutParams(params);

                                    holder.pollOptions.add(radioButton[i]);

                                    radioButton[i].setTag(i);


                                    EditText etOtherOption = new EditText(context);
                                    etOtherOption.setHint("Other");
                                    etOtherOption.setTextSize(12);
                                    etOtherOption.setFocusableInTouchMode(true);
                                    if(i==post.getPoll().getPollAnsArray().size()-1){
                                        linearLayoutMain.addView(frameLayout);
                                        linearLayoutMain.addView(bnp);

                                    }
                                    else {
                                        linearLayoutMain.addView(frameLayout);
                                        linearLayoutMain.addView(bnp);
                                    }
                                    holder.linearPollOptions.addView(linearLayoutMain);


                                    holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            postionLikeClick = finalPosition;
                                            Intent i = new Intent(context, ActivityStreamDetails.class);
                                            i.putExtra("post", post);
                                            i.putExtra("position", finalPosition);
                                            context.startActivity(i);
                                            context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        }
                                    });

                                    holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            postionLikeClick = finalPosition;
                                            Intent i = new Intent(context,ActivityStreamDetails.class);
                                            i.putExtra("post",post);
                                            i.putExtra("position",finalPosition);
                                            context.startActivity(i);
                                            context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                                        }
                                    });

                                    cnt[0]++;
                                }
                            }

                            // The author header is filled after the option loop, once per option
                            // pass.
                            holder.tvName.setText(post.getUser().getName());

                            if (!post.getUser().getDesignation().equalsIgnoreCase("")) {

                                if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                                } else {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation());
                                }
                            } else {
                                if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setText(post.getUser().getOrganization());
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvDesignation.setVisibility(View.GONE);
                                }
                            }
                            holder.tvName.setVisibility(View.VISIBLE);
                        }
                    }

                    else if (post.isDF()) {
                        // Discussion-feed post: caption text comes straight from its info field
                        // with no empty check.
                        if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                            holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivOptionsMenu.setVisibility(View.GONE);
                        }
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();

                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);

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
                                holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                            } else {
                                holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                            }
                        }
                        if (!post.getDfNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getDfNewsFeed().getCommentCount());
                            if (likes <= 1) {
                                holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " Comment");
                            } else {
                                holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " Comments");
                            }
                        }


                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);

                        if (!post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
                        }


                        holder.tvCaption.setText(post.getDfNewsFeed().getInfo());
                        System.out.println("Came here for info " + post.getDfNewsFeed().getInfo());


                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        System.out.println("IS DF IMG == " + imageUrl);

                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);

                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {

                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }
                        }

                    }
                    else if (post.isIntroduction()) {
                        // Introduction posts never change ivOptionsMenu here, so they keep
                        // whatever visibility the recycled holder had.
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();

                        holder.progressBar.setVisibility(View.GONE);
                        holder.linearLinkImg.setVisibility(View.GONE);
                        holder.tvTitle.setVisibility(View.GONE);
                        holder.tvDescription.setVisibility(View.GONE);

                        holder.ivSponsorImage.setVisibility(View.GONE);
                        holder.linearImg.setVisibility(View.GONE);
                        holder.ivImage.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.VISIBLE);
                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);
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
                                holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                            } else {
                                holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                            }
                        }
                        if (!post.getIntroduction().getCommentCount().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getIntroduction().getCommentCount());
                            if (likes <= 1) {
                                holder.tvComment.setText(post.getIntroduction().getCommentCount() + " Comment");
                            } else {
                                holder.tvComment.setText(post.getIntroduction().getCommentCount() + " Comments");
                            }
                        }

                        holder.tvLinkIntroduction.setVisibility(View.GONE);
                        holder.ivProfileImage.setVisibility(View.VISIBLE);
                        holder.tvCaption.setVisibility(View.VISIBLE);

                        holder.relLikeComment.setVisibility(View.VISIBLE);

                        holder.linearCaption.setVisibility(View.VISIBLE);


                        String namePrefix="";
                        // "LOOK" posts read "<first name> is Looking for", and every other feed
                        // type reads "is Offering". With an empty first name the prefix is left
                        // out and only the info text shows.
                        if (post.getIntroduction().getFeedType().equalsIgnoreCase("LOOK")) {
                            if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                                namePrefix = "<b>" + post.getUser().getFirstname() + " is Looking for </b>";
                            }
                            holder.tvCaption.setText(Html.fromHtml(namePrefix) + " " + post.getIntroduction().getInfo());
                        } else {
                            if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                                namePrefix = "<b>" + post.getUser().getFirstname() + " is Offering </b>";
                            }
                            holder.tvCaption.setText(Html.fromHtml(namePrefix)  + post.getIntroduction().getInfo());

                        }
                        holder.tvLookingFor.setVisibility(View.GONE);
                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();

                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);

                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {

                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }
                        }

                    }
                    else if (post.isHasImg()) {
                        if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                            holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivOptionsMenu.setVisibility(View.GONE);
                        }

                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();

                        holder.progressBar.setVisibility(View.GONE);
                        holder.relLikeComment.setVisibility(View.VISIBLE);

                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);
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
                                holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                            } else {
                                holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                            }
                        }
                        if (!post.getPhotoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getCommentCount());
                            if (likes <= 1) {
                                holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comment");
                            } else {
                                holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comments");
                            }
                        }
                        if (!post.getPhotoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPhotoNewsFeed().getCreatedAt())));

                        }
                        // An empty caption only hides the text view. A non-empty caption does not
                        // re-show it; that relies on the VISIBLE call set just before in this
                        // branch.
                        if (post.getPhotoNewsFeed().getInfo().equalsIgnoreCase("")) {
                            holder.tvCaption.setVisibility(View.GONE);
                        } else {
                            holder.tvCaption.setText(post.getPhotoNewsFeed().getInfo());
                        }

                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {

                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }
                        }
                        // The photo URL is a fixed host path plus the stored image name.
                        String imageUrlPost = "http://feed-media.example/user/" + post.getPhotoNewsFeed().getImage();
                        imageLoader.DisplayImage(imageUrlPost, holder.ivImage, false, new ProgressBar(context), false, R.drawable.shadow);

                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);


                    } else if (post.isSelfie()) {
                        if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                            holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivOptionsMenu.setVisibility(View.GONE);
                        }
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();

                        holder.progressBar.setVisibility(View.GONE);
                        holder.relLikeComment.setVisibility(View.VISIBLE);
                        holder.linearImg.setVisibility(View.VISIBLE);
                        holder.ivImage.setVisibility(View.VISIBLE);
                        holder.ivProfileImage.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.VISIBLE);
                        holder.tvCaption.setVisibility(View.VISIBLE);
                        holder.textSwitcherLikes.setVisibility(View.VISIBLE);

                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);
                        holder.tvComment.setVisibility(View.VISIBLE);

                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.tvLinkIntroduction.setVisibility(View.GONE);
                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.GONE);
                        holder.tvLookingFor.setVisibility(View.GONE);

                        if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }
                        holder.tvName.setVisibility(View.VISIBLE);
                        holder.linearPoll.setVisibility(View.GONE);
                        holder.linearLinkImg.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.tvDescription.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);
                        holder.ivSponsorImage.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);

                        if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                            if (likes <= 1) {
                                holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                            } else {
                                holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                            }
                        }
                        if (!post.getSelfieNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getSelfieNewsFeed().getCommentCount());
                            if (likes <= 1) {
                                holder.tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comment");
                            } else {
                                holder.tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comments");
                            }
                        }
                        if (!post.getSelfieNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getSelfieNewsFeed().getCreatedAt())));

                        }
                        // As with photos, an empty selfie caption hides the text and a non-empty
                        // one relies on the earlier VISIBLE call.
                        if (post.getSelfieNewsFeed().getInfo().equalsIgnoreCase("")) {
                            holder.tvCaption.setVisibility(View.GONE);
                        } else {
                            holder.tvCaption.setText(post.getSelfieNewsFeed().getInfo());
                        }

                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {

                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }
                        }
                        String imageUrlPost = "http://feed-media.example/user/" + post.getSelfieNewsFeed().getImage();
                        imageLoader.DisplayImage(imageUrlPost, holder.ivImage, false, new ProgressBar(context), false, R.drawable.shadow);

                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);


                    } else if (post.isVideo()) {

                        if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                            holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivOptionsMenu.setVisibility(View.GONE);
                        }

                        holder.tvCaption.setVisibility(View.VISIBLE);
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
                        // Gives the hidden image container fixed 500 × 500 px params. Those params
                        // stay on the holder when it is reused for other kinds.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(500, 500);
                        holder.linearImg.setLayoutParams(lp);

                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.GONE);
                        holder.tvLinkIntroduction.setVisibility(View.GONE);

                        holder.ivProfileImage.setVisibility(View.VISIBLE);

                        holder.relLikeComment.setVisibility(View.VISIBLE);
                        holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                        holder.tvComment.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.VISIBLE);

                        holder.linearVideo.setVisibility(View.VISIBLE);
                        holder.linearVideoImage.setVisibility(View.GONE);


                        holder.tvCaption.setText(post.getVideoNewsFeed().getInfo());


                        // For videos, tapping the like count opens the list of likers for this
                        // feed id.
                        holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(context, LikeActivity.class);
                                i.putExtra("post",post);
                                i.putExtra("feedId",post.getVideoNewsFeed().get_id());
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                            }
                        });


                        if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }

                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {

                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }
                        }
                        if (!post.getVideoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getVideoNewsFeed().getCreatedAt())));

                        }
                        // Unlike the other kinds, a video hides the like label when the count is 0
                        // or empty, instead of showing "0 Like".
                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                            if(likes==0) {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            }
                            else {
                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                if (likes <= 1) {
                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                } else {
                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                }
                            }
                        } else {
                            holder.textSwitcherLikes.setVisibility(View.GONE);
                        }
                        // Same rule for comments: 0 or empty hides the label.
                        if (!post.getVideoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getVideoNewsFeed().getCommentCount());
                            if(likes==0) {
                                holder.tvComment.setVisibility(View.GONE);
                            }
                            else {
                                holder.tvComment.setVisibility(View.VISIBLE);
                                if (likes <= 1) {
                                    holder.tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " Comment");
                                } else {
                                    holder.tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " Comments");
                                }
                            }

                        } else {
                            holder.tvComment.setVisibility(View.GONE);
                        }


                        String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();

                        Picasso.with(context)
                                .load(imageUrl)
                                .error(R.drawable.default_profile_pic)
                                .placeholder(R.drawable.default_profile_pic)
                                .into(holder.ivProfileImage);
                        context.getWindowManager().getDefaultDisplay().getWidth();

                        // The video id is URL-encoded for the embed address. The thumbnail and
                        // watch links below use the raw id.
                        String videoURL="https://www.youtube.com/embed/"+Uri.encode(post.getVideoNewsFeed().getVideo());
                        System.out.println("Something in videoURL -- "+videoURL);
                        // Fixed 640 × 385 iframe markup wrapping the embed URL. This string is
                        // what the web view renders.
                        String frameVideo = "<iframe class=\"youtube-player\" type=\"text/html\" width=\"640\" height=\"385\" src=\""+videoURL+"\" frameborder=\"0\" allowFullScreen='allowFullScreen'>";
                        String youTubeThumb = "https://img.youtube.com/vi/" + post.getVideoNewsFeed().getVideo() + "/0.jpg";

                        Picasso.with(context).load(youTubeThumb).error(R.drawable.shadow).into(holder.ivVideoImage);

                        // Tapping the still image opens the watch page in VideoWebVIew with an
                        // empty title.
                        holder.linearVideoImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intentWeb = new Intent(context, VideoWebVIew.class);
                                intentWeb.putExtra("event_app_website_url_pref", "http://www.youtube.com/watch?v="+ post.getVideoNewsFeed().getVideo());
                                intentWeb.putExtra("title_webview", "");
                                context.startActivity(intentWeb);
                            }
                        });

                        // MyWebClient supplies fullscreen playback. JavaScript is required for the
                        // embedded player to run.
                        holder.videoViewStream.setWebViewClient(new Browser(frameVideo));
                        holder.videoViewStream.getSettings().setPluginState(WebSettings.PluginState.ON);
                        holder.videoViewStream.setWebChromeClient(new MyWebClient());
                        holder.videoViewStream.getSettings().setJavaScriptEnabled(true);

                        // setNestedScrollingEnabled exists only from API 21, hence the guard.
                        // Turning it off keeps the web view from taking scroll gestures from the
                        // list.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            holder.videoViewStream.setNestedScrollingEnabled(false);
                        }

                        holder.videoViewStream.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                        // Hardware layer on API 19 and up, software layer below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            holder.videoViewStream.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        } else
                            holder.videoViewStream.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                        holder.videoViewStream.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                        // Loads the iframe string as inline HTML with no base URL.
                        holder.videoViewStream.loadDataWithBaseURL(null, frameVideo, "text/html", "utf-8", null);

                        holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = finalPosition;
                                Intent i = new Intent(context,ActivityStreamDetails.class);
                                i.putExtra("post",post);
                                i.putExtra("position",finalPosition);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                            }
                        });

                        holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = finalPosition;
                                Intent i = new Intent(context,ActivityStreamDetails.class);
                                i.putExtra("post",post);
                                i.putExtra("position",finalPosition);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                            }
                        });
                        holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = finalPosition;
                                Intent i = new Intent(context,ActivityStreamDetails.class);
                                i.putExtra("post",post);
                                i.putExtra("position",finalPosition);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                            }
                        });
                        holder.tvComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = finalPosition;
                                Intent i = new Intent(context,ActivityStreamDetails.class);
                                i.putExtra("post",post);
                                i.putExtra("position",finalPosition);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                            }
                        });

                    }

                final int finalPosition3 = finalPosition;
                holder.linearComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postionLikeClick = finalPosition3;
                        Intent i = new Intent(context, ActivityStreamDetails.class);
                        i.putExtra("position", finalPosition3);
                        i.putExtra("post", post);
                        context.startActivity(i);
                        context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                    }
                });

                final int finalPosition1 = finalPosition;
                holder.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postionLikeClick = finalPosition1;
                        Intent i = new Intent(context,ActivityStreamDetails.class);
                        i.putExtra("position",finalPosition1);
                        i.putExtra("post",post);
                        context.startActivity(i);
                        context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                    }
                });


                    final ViewHolder holderFinal = holder;
                    // The tag holds this bind's position on the like icon.
                    holder.ivLike.setTag(finalPosition);
                    // Like toggle. The local model and the icon are updated before the request:
                    // liked becomes unliked with the count minus 1, or the reverse with plus 1.
                    // PostLikeStatusFeed then sends "LIKE" or "UNLIKE". Going from 1 to 0 hides
                    // the count label.
                    holder.ivLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            postionLikeClick = finalPosition;
                            final String user_id = generalHelper.loadPreferences("logged_in_user_id");
                            if (post.isDF()) {
                                if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    // Without a connection nothing changes locally and only the
                                    // error message is shown.
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getDfNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        post.getDfNewsFeed().setLikes(String.valueOf(like - 1));
                                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        post.getDfNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(like - 1));
                                        if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getIntroduction().getLikes());
                                        post.getIntroduction().setLikes(String.valueOf(like - 1));
                                        if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getIntroduction().getLikes());
                                        post.getIntroduction().setLikes(String.valueOf(like + 1));
                                        if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getMetaData().getLikes());
                                        post.getMetaData().setLikes(String.valueOf(like - 1));
                                        if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getMetaData().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getMetaData().getLikes());
                                        post.getMetaData().setLikes(String.valueOf(like + 1));
                                        if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getMetaData().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getPoll().getLikes());
                                        post.getPoll().setLikes(String.valueOf(like - 1));
                                        if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPoll().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getPoll().getLikes());
                                        post.getPoll().setLikes(String.valueOf(like + 1));
                                        if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPoll().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                // For selfies, unliking changes the local count and icon before
                                // the connection check. Only the request itself depends on having
                                // a connection.
                                if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    holder.ivLike.setColorFilter(null);
                                    post.getSelfieNewsFeed().setIsLikedBy("0");
                                    int like = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                    post.getSelfieNewsFeed().setLikes(String.valueOf(like - 1));
                                    if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                        int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                        if (likes == 0) {
                                            holder.textSwitcherLikes.setVisibility(View.GONE);
                                        } else {
                                            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                            if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                        post.getSelfieNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        post.getVideoNewsFeed().setLikes(String.valueOf(like - 1));
                                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        post.getVideoNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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

                    // Tapping the like row does the same as tapping the heart icon. Both handlers
                    // must be changed together.
                    holder.linearLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postionLikeClick = finalPosition;
                            final String user_id = generalHelper.loadPreferences("logged_in_user_id");

                            if (post.isDF()) {
                                if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(context)) {
                                        holder.ivLike.setColorFilter(null);
                                        post.getDfNewsFeed().setIsLikedBy("0");
                                        int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        post.getDfNewsFeed().setLikes(String.valueOf(like - 1));
                                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        post.getDfNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(like - 1));
                                        if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getIntroduction().getLikes());
                                        post.getIntroduction().setLikes(String.valueOf(like - 1));
                                        if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getIntroduction().getLikes());
                                        post.getIntroduction().setLikes(String.valueOf(like + 1));
                                        if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getMetaData().getLikes());
                                        post.getMetaData().setLikes(String.valueOf(like - 1));
                                        if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getMetaData().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getMetaData().getLikes());
                                        post.getMetaData().setLikes(String.valueOf(like + 1));
                                        if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getMetaData().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getPoll().getLikes());
                                        post.getPoll().setLikes(String.valueOf(like - 1));
                                        if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPoll().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getPoll().getLikes());
                                        post.getPoll().setLikes(String.valueOf(like + 1));
                                        if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPoll().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                    int like = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                    post.getSelfieNewsFeed().setLikes(String.valueOf(like - 1));
                                    if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                        int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                        if (likes == 0) {
                                            holder.textSwitcherLikes.setVisibility(View.GONE);
                                        } else {
                                            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                            if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                        post.getSelfieNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        post.getVideoNewsFeed().setLikes(String.valueOf(like - 1));
                                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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
                                        int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        post.getVideoNewsFeed().setLikes(String.valueOf(like + 1));
                                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1) {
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

                final int finalPosition4 = finalPosition;
                // A card tap opens the details screen for every kind except links and polls, which
                // use their own tap targets.
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!post.isLink()) {
                            if(!post.isPoll()) {
                                Intent i = new Intent(context, ActivityStreamDetails.class);
                                i.putExtra("position", finalPosition4);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition4);
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        }
                    }
                });
                final int finalPositionDelte = finalPosition;
                // The final options-menu listener for all kinds. It passes this bind's position to
                // the delete flow.
                holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsMenuFragment = new BottomSheetOptionsMenuFragment(post,deleteInterfaceActivityStream,finalPositionDelte,"feed");
                        optionsMenuFragment.show(((HomeActivity)context).getSupportFragmentManager(), optionsMenuFragment.getTag());
                    }
                });

                break;
            // The footer row only shows its progress spinner.
            case 1:
                //otherwise show loader
                holder.progressBarFeed.setVisibility(View.VISIBLE);
                break;
        }

        }catch(Exception e){
            // Any failure during bind is printed and swallowed, so the row stays partly bound and
            // is not removed.
            e.printStackTrace();
        }
    }
}
