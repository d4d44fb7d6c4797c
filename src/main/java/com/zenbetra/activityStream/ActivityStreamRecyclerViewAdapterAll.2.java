package com.zenbetra.activityStream;

import android.animation.ObjectAnimator;
import android.app.Activity;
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
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Feed adapter for the activity stream. Row type 0 draws one post, whose layout depends on its
 * kind (link, DF, introduction, photo or video); row type 1 is the loading footer. It also
 * receives like and comment count updates from ActivityStreamDetails.
 */
public class ActivityStreamRecyclerViewAdapterAll extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterAll.ViewHolder> implements ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {

    /**
     * Row index of the post whose details screen or like was last opened from this list. Every
     * details, comment and like click sets it before acting.
     */
    private int postionLikeClick;
    BottomSheetOptionsMenuFragment optionsMenuFragment;

    /**
     * Last link target built while binding a link post. Each link row that is bound overwrites it,
     * so it holds the URL of the most recently bound row, not of any particular row.
     */
    private String urlToView = "";
    private Activity context;
    private ArrayList<Post> posts;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

    private ImageLoader imageLoader;

    /**
     * WebViewClient for the embedded video player. It keeps the player in the row instead of
     * navigating away.
     */
    class Browser extends WebViewClient {

        String url;

        Browser(String url) {
            this.url = url;
        }

        /**
         * Any navigation the page requests is ignored, and the stored string is loaded again.
         * Returning true tells the WebView that the request was handled here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(this.url);
            return true;
        }
    }

    /**
     * Holders are recycled, so every branch has to set the visibility and content of each view it
     * relies on. Any view a branch leaves alone keeps the state of whatever post used the holder
     * last.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Any exception while binding, such as a non-numeric count or a missing field, is printed
        // and binding stops for that row. Views already changed keep their new state, and the rest
        // keep the old state.
        try {
            switch (getItemViewType(position)) {
                case 0:
                    // Clears the link preview image first, so a recycled holder never shows the
                    // previous post's picture while the new one loads.
                    holder.ivImageCenter.setImageDrawable(null);
                    holder.ivImageCenter.setBackground(null);
                    holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                    final Post post = posts.get(position);

                    try {
                        // Only the first row shows the "write a post" box above its card. Both
                        // branches set the same 10dp top margin.
                        if (position == 0) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                            layoutParams.topMargin = dpToPx(10);
                            holder.cardView.setLayoutParams(layoutParams);
                            holder.linearWritePost.setVisibility(View.VISIBLE);
                        } else {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                            layoutParams.topMargin = dpToPx(10);
                            holder.cardView.setLayoutParams(layoutParams);
                            holder.linearWritePost.setVisibility(View.GONE);
                        }

                        String profilePicUrl = "";

                        // The poster's own profile picture is loaded only when a profile image
                        // name is stored. If none is stored, the view keeps whatever image it had.
                        if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                            profilePicUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                            Picasso.with(context).load(profilePicUrl).error(R.drawable.default_profile_pic).into(holder.ivProfilePost);
                        }

                        // Opens the poster's attendee profile. Fields the post does not carry
                        // (create time, bookmark) are sent as empty strings.
                        holder.ivProfileImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                AttendeeInfo mattendeeInfo = new AttendeeInfo();

                                mattendeeInfo.setUser_id(post.getUser().getUser_id());
                                mattendeeInfo.setFirstname(post.getUser().getFirstname());
                                mattendeeInfo.setLastname(post.getUser().getLastname());
                                mattendeeInfo.setAboutme(post.getUser().getAboutme());
                                mattendeeInfo.setDesignation(post.getUser().getDesignation());
                                mattendeeInfo.setOrganization(post.getUser().getOrganization());
                                mattendeeInfo.setLinkedin_public_url(post.getUser().getLinkedin_public_url());
                                mattendeeInfo.setFb_id(post.getUser().getFb_id());
                                mattendeeInfo.setTwitter_public_url(post.getUser().getTwitter_public_url());
                                mattendeeInfo.setCreate_time_mili("");
                                mattendeeInfo.setIs_bookmark("");
                                mattendeeInfo.setProfile_img(post.getUser().getProfilePicUrl());

                                Intent intent = new Intent(context, AttendeeProfile.class);
                                intent.putExtra("attendee_activity_class_pref", (Parcelable) mattendeeInfo);
                                intent.putExtra("IntentFrom", "Recent");
                                context.startActivity(intent);
                            }
                        });

                        // Starting a post takes two checks: the user has completed registration,
                        // and the "user_community_exist" preference is "1". Each failed check
                        // shows its own toast.
                        holder.linearWritePost.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {

                                        Intent i = new Intent(context, StartStream.class);
                                        context.startActivity(i);
                                    } else {
                                        Toast.makeText(context, "Please join the community", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        // Only the last card gets a 10dp bottom margin. Every other card is reset
                        // to 0, because a recycled holder may have been the last row before.
                        if (position == posts.size() - 1) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                            layoutParams.bottomMargin = dpToPx(10);
                            holder.cardView.setLayoutParams(layoutParams);
                        } else {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                            layoutParams.bottomMargin = dpToPx(0);
                            holder.cardView.setLayoutParams(layoutParams);
                        }

                        // A link post with null metadata skips this whole block. Only the options
                        // menu listener below is set, so the rest of the row keeps its recycled
                        // state.
                        if (post.isLink()) {
                            if (post.getMetaData() != null) {

                                // Poll view maps are replaced with empty ones so poll state from a
                                // recycled holder is not reused. Every non-poll branch does the
                                // same.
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
                                // The image container is reset to 500x500 because the photo branch
                                // widens it to MATCH_PARENT. Without this reset, a recycled holder
                                // would keep the full-size box.
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(500, 500);
                                holder.linearImg.setLayoutParams(lp);
                                holder.linearImg.setVisibility(View.GONE);
                                holder.linearBorderIntro.setVisibility(View.GONE);
                                holder.ivImage.setVisibility(View.GONE);
                                holder.tvLookingFor.setVisibility(View.GONE);
                                holder.linearPoll.setVisibility(View.GONE);
                                holder.tvLinkIntroduction.setVisibility(View.GONE);
                                holder.linearIntroduction.setVisibility(View.GONE);
                                // The options (edit/delete) area is shown only when the poster's
                                // id matches the stored logged-in user id. The match ignores case.
                                if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    holder.linearOption.setVisibility(View.VISIBLE);
                                } else {
                                    holder.linearOption.setVisibility(View.GONE);
                                }

                                // The like state comes as a string. Only "1" counts as liked and
                                // tints the icon red; any other value clears the tint.
                                if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));

                                } else {
                                    holder.ivLike.setColorFilter(null);
                                }

                                // Count rules used throughout: an empty string or 0 hides the
                                // label, 1 gives "1 Like", and any larger value gives "N Likes",
                                // for example "5 Likes". A non-numeric string throws and ends
                                // binding for the row.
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
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                }

                                // Follows the same rules for comments: empty or 0 hides the label,
                                // 1 gives "1 Comment", and 12 gives "12 Comments".
                                if (!post.getMetaData().getCommentCount().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getMetaData().getCommentCount());

                                    if (likes == 0) {
                                        holder.tvComment.setVisibility(View.GONE);
                                    } else {
                                        holder.tvComment.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            holder.tvComment.setText(post.getMetaData().getCommentCount() + " Comment");
                                        } else {
                                            holder.tvComment.setText(post.getMetaData().getCommentCount() + " Comments");
                                        }
                                    }
                                } else {
                                    holder.tvComment.setVisibility(View.GONE);
                                }
                                // The creation time is parsed as a long number. When it is empty,
                                // the time text keeps its previous value.
                                if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")) {
                                    holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                                }
                                // A post with no user name is drawn as a sponsor post. The sponsor
                                // image replaces the profile picture, and the name stays
                                // INVISIBLE, so it still takes up its space.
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

                                // Builds the subtitle from designation and organization. With both
                                // set it reads "Engineer, Sales"; with one set, only that value
                                // appears; with neither, the line is hidden.
                                if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                                    if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                        holder.tvDesignation.setVisibility(View.VISIBLE);
                                        holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                                    } else {
                                        holder.tvDesignation.setVisibility(View.VISIBLE);
                                        holder.tvDesignation.setText(post.getUser().getDesignation());
                                    }
                                } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setText(post.getUser().getOrganization());
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvDesignation.setVisibility(View.GONE);
                                }

                                // The show-more toggle is attached only when a caption exists.
                                // With an empty caption, the caption area is hidden.
                                if (!post.getMetaData().getInfo().equalsIgnoreCase("")) {
                                    holder.tvCaption.setText(post.getMetaData().getInfo());

                                    holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // More than 5 max lines means the caption is expanded,
                                            // so the click collapses it to 3 lines. Otherwise the
                                            // click removes the limit and the label changes to
                                            // "Less".
                                            if (holder.tvCaption.getMaxLines() > 5) {
                                                holder.tvCaption.setMaxLines(3);
                                                holder.tvShowMoreCaption.setText("Show More");
                                            } else {
                                                holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                                holder.tvShowMoreCaption.setText("Less");
                                                holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                                holder.tvCaption.setFocusableInTouchMode(true);
                                            }
                                        }
                                    });

                                    holder.linearBordorLink.setVisibility(View.GONE);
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

                                String imageUrl = post.getMetaData().getImageURL();
                                System.out.println("Meta URl - " + imageUrl);


                                holder.ivLinkImageBkg.setVisibility(View.VISIBLE);
                                holder.ivImageCenter.setVisibility(View.VISIBLE);
                                // The preview image is shown only when a metadata image URL
                                // exists. The two visibility calls just above are overridden here
                                // in either case.
                                if (!post.getMetaData().getImageURL().equalsIgnoreCase("")) {
                                    holder.ivLinkImageBkg.setVisibility(View.VISIBLE);
                                    holder.ivImageCenter.setVisibility(View.VISIBLE);

                                    imageLoader.DisplayImage(post.getMetaData().getImageURL(), holder.ivImageCenter, false, new ProgressBar(context), false, R.drawable.shadow);
                                } else {
                                    holder.ivLinkImageBkg.setVisibility(View.GONE);
                                    holder.ivImageCenter.setVisibility(View.GONE);
                                }


                                if (!post.getMetaData().getUrl().equalsIgnoreCase("")) {
                                    String[] url = post.getMetaData().getUrl().toString().split("//");

                                    if (url.length > 1) {
                                        if (url[1] != null) {
                                            holder.tvUrl.setText(url[1]);
                                        } else {
                                            holder.tvUrl.setText(post.getMetaData().getUrl().toString());
                                        }
                                    } else {
                                        holder.tvUrl.setText(post.getMetaData().getUrl().toString());
                                    }

                                    if (post.getMetaData().getUrl().toString().contains("http://")) {
                                        urlToView = post.getMetaData().getUrl().toString();
                                    } else {
                                        urlToView = "https://" + post.getMetaData().getUrl().toString();
                                    }

                                    System.out.println("Somthing happening in URI meta == " + Uri.parse(post.getMetaData().getUrl().toString()));

                                    holder.tvUrl.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvUrl.setVisibility(View.GONE);
                                }

                                holder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (post.getMetaData().getUrl().toString().contains("http://")) {
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                                            context.startActivity(i);
                                        } else {
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                                            context.startActivity(i);
                                        }
                                    }
                                });

                                holder.tvUrl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (post.getMetaData().getUrl().toString().contains("http://")) {
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                                            context.startActivity(i);
                                        } else {
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                                            context.startActivity(i);
                                        }
                                    }
                                });

                                // The position is copied into a final local so the click handlers
                                // can use it. It is the position at bind time, so it becomes stale
                                // if rows are inserted or removed without rebinding.
                                final int clickPosition = position;

                                holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = clickPosition;
                                        Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                        i1.putExtra("post", post);
                                        i1.putExtra("position", clickPosition);
                                        context.startActivity(i1);
                                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });
                                holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = clickPosition;
                                        Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                        i1.putExtra("post", post);
                                        i1.putExtra("position", clickPosition);
                                        context.startActivity(i1);
                                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });

                                holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = clickPosition;
                                        Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                        i1.putExtra("post", post);
                                        i1.putExtra("position", clickPosition);
                                        context.startActivity(i1);
                                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });

                                // The likers screen gets the post and the id of its metadata
                                // record. The other post kinds send their own record id instead.
                                holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent i = new Intent(context, LikeActivity.class);
                                        i.putExtra("post", post);
                                        i.putExtra("feedId", post.getMetaData().getId());
                                        context.startActivity(i);
                                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });

                                holder.tvComment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postionLikeClick = clickPosition;
                                        Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                        i1.putExtra("post", post);
                                        i1.putExtra("position", clickPosition);
                                        context.startActivity(i1);
                                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });
                            }

                            // The delete position is captured at bind time. This listener is
                            // replaced later in the method by one with the same arguments.
                            final int deletePosition = position;
                            holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream, deletePosition, "feed");
                                    optionsMenuFragment.show(((HomeActivity) context).getSupportFragmentManager(), optionsMenuFragment.getTag());
                                }
                            });

                        } else if (post.isDF()) {
                            // DF post. It has no link preview, image, poll, introduction or video
                            // views, so all of those are hidden or reset.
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
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(500, 500);
                            holder.linearImg.setLayoutParams(lp);
                            holder.linearBorderIntro.setVisibility(View.GONE);
                            holder.linearIntroduction.setVisibility(View.GONE);
                            holder.tvLinkIntroduction.setVisibility(View.GONE);
                            holder.ivProfileImage.setVisibility(View.VISIBLE);
                            holder.tvCaption.setVisibility(View.VISIBLE);
                            holder.relLikeComment.setVisibility(View.VISIBLE);
                            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                            holder.tvComment.setVisibility(View.VISIBLE);
                            holder.linearCaption.setVisibility(View.VISIBLE);

                            if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                holder.linearOption.setVisibility(View.VISIBLE);
                            } else {
                                holder.linearOption.setVisibility(View.GONE);
                            }

                            if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                            } else {
                                holder.ivLike.setColorFilter(null);
                            }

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

                            } else {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            }

                            // This listener is set again further down in this branch with the same
                            // behaviour. The later assignment is the one that stays in effect.
                            holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(context, LikeActivity.class);
                                    i.putExtra("post", post);
                                    i.putExtra("feedId", post.getDfNewsFeed().getId());
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            if (!post.getDfNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                                int likes = Integer.valueOf(post.getDfNewsFeed().getCommentCount());

                                if (likes == 0) {
                                    holder.tvComment.setVisibility(View.GONE);
                                } else {
                                    holder.tvComment.setVisibility(View.VISIBLE);
                                    if (likes <= 1) {
                                        holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " Comment");
                                    } else {
                                        holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " Comments");
                                    }
                                }

                            } else {
                                holder.tvComment.setVisibility(View.GONE);
                            }

                            holder.linearBordorLink.setVisibility(View.GONE);
                            holder.linearBordorLink.setVisibility(View.GONE);
                            if (!post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")) {
                                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
                            }

                            final int clickPosition = position;

                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.tvCaption.setText(post.getDfNewsFeed().getInfo());
                            holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // In this branch more than 3 max lines counts as expanded. The
                                    // other branches use more than 5.
                                    if (holder.tvCaption.getMaxLines() > 3) {
                                        holder.tvCaption.setMaxLines(3);
                                        holder.tvShowMoreCaption.setText("Show More");
                                    } else {
                                        holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                        holder.tvShowMoreCaption.setText("Less");
                                        holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                        holder.tvCaption.setFocusableInTouchMode(true);
                                    }
                                }
                            });

                            System.out.println("Came here for info " + post.getDfNewsFeed().getInfo());

                            // Profile pictures are built from the shared download base plus the
                            // image name. The placeholder appears while loading and also on error.
                            String imgURl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                            System.out.println("IS DF IMG == " + imgURl);
                            Picasso.with(context).load(imgURl).placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic).into(holder.ivProfileImage);
                            holder.tvName.setText(post.getUser().getName());

                            if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                                if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                                } else {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation());
                                }
                            } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }

                            holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(context, LikeActivity.class);
                                    i.putExtra("post", post);
                                    i.putExtra("feedId", post.getDfNewsFeed().getId());
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                        } else if (post.isIntroduction()) {

                            // Introduction post. The caption starts with "<name> is Looking for"
                            // when the type is "LOOK", and "<name> is Offering" for any other
                            // type.
                            if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                holder.linearOption.setVisibility(View.VISIBLE);
                            } else {
                                holder.linearOption.setVisibility(View.GONE);
                            }

                            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                            holder.progressBar.setVisibility(View.GONE);
                            holder.linearLinkImg.setVisibility(View.GONE);
                            holder.tvTitle.setVisibility(View.GONE);
                            holder.tvDescription.setVisibility(View.GONE);
                            holder.ivSponsorImage.setVisibility(View.GONE);
                            holder.linearImg.setVisibility(View.GONE);
                            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(500, 500);
                            holder.linearImg.setLayoutParams(lp1);
                            holder.ivImage.setVisibility(View.GONE);
                            holder.linearIntroduction.setVisibility(View.VISIBLE);
                            holder.linearVideo.setVisibility(View.GONE);
                            holder.linearVideoImage.setVisibility(View.GONE);
                            holder.linearBordorLink.setVisibility(View.GONE);
                            holder.linearTitle.setVisibility(View.GONE);
                            holder.linearPoll.setVisibility(View.GONE);
                            // This is set to VISIBLE here and then hidden again after the caption
                            // is built, so it ends up GONE.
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
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            }
                            if (!post.getIntroduction().getCommentCount().equalsIgnoreCase("")) {
                                int likes = Integer.valueOf(post.getIntroduction().getCommentCount());

                                if (likes == 0) {
                                    holder.tvComment.setVisibility(View.GONE);
                                } else {
                                    holder.tvComment.setVisibility(View.VISIBLE);
                                    if (likes <= 1) {
                                        holder.tvComment.setText(post.getIntroduction().getCommentCount() + " Comment");
                                    } else {
                                        holder.tvComment.setText(post.getIntroduction().getCommentCount() + " Comments");
                                    }
                                }
                            } else {
                                holder.tvComment.setVisibility(View.GONE);
                            }

                            holder.tvLinkIntroduction.setVisibility(View.GONE);
                            holder.ivProfileImage.setVisibility(View.VISIBLE);
                            holder.tvCaption.setVisibility(View.VISIBLE);
                            holder.relLikeComment.setVisibility(View.VISIBLE);
                            holder.linearCaption.setVisibility(View.VISIBLE);

                            String message = "";

                            // The type is compared to "LOOK" ignoring case. With an empty first
                            // name the prefix stays empty and only the info text appears.
                            if (post.getIntroduction().getIntro_type().equalsIgnoreCase("LOOK")) {
                                if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                                    message = "<b>" + post.getUser().getFirstname() + " is Looking for </b>";
                                }
                                // Adding the result of Html.fromHtml to a String produces plain
                                // text, so the caption is set as a String.
                                holder.tvCaption.setText(Html.fromHtml(message) + post.getIntroduction().getInfo());
                                holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (holder.tvCaption.getMaxLines() > 5) {
                                            holder.tvCaption.setMaxLines(3);
                                            holder.tvShowMoreCaption.setText("Show More");
                                        } else {
                                            holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                            holder.tvShowMoreCaption.setText("Less");
                                            holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                            holder.tvCaption.setFocusableInTouchMode(true);
                                        }
                                    }
                                });
                            } else {
                                if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                                    message = "<b>" + post.getUser().getFirstname() + " is Offering </b>";
                                }
                                holder.tvCaption.setText(Html.fromHtml(message) + post.getIntroduction().getInfo());
                                holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (holder.tvCaption.getMaxLines() > 5) {
                                            holder.tvCaption.setMaxLines(3);
                                            holder.tvShowMoreCaption.setText("Show More");
                                        } else {
                                            holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                            holder.tvShowMoreCaption.setText("Less");
                                            holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                            holder.tvCaption.setFocusableInTouchMode(true);
                                        }
                                    }
                                });
                            }
                            holder.tvLookingFor.setVisibility(View.GONE);


                            String imageUrlintro;
                            imageUrlintro = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                            Picasso.with(context).load(imageUrlintro).placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic).into(holder.ivProfileImage);
                            holder.tvName.setText(post.getUser().getName());
                            if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                                if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                                } else {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation());
                                }
                            } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }

                            final int clickPosition = position;

                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                            holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(context, LikeActivity.class);
                                    i.putExtra("post", post);
                                    i.putExtra("feedId", post.getIntroduction().getId());
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                            // This second assignment replaces the profile listener set just above.
                            // Both open the details screen.
                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                            holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                        } else if (post.isHasImg()) {

                            if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                holder.linearOption.setVisibility(View.VISIBLE);
                            } else {
                                holder.linearOption.setVisibility(View.GONE);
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

                            final int clickPosition = position;

                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(context, LikeActivity.class);
                                    i.putExtra("post", post);
                                    i.putExtra("feedId", post.getPhotoNewsFeed().get_id());
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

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
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            }

                            if (!post.getPhotoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                                int likes = Integer.valueOf(post.getPhotoNewsFeed().getCommentCount());

                                if (likes == 0) {
                                    holder.tvComment.setVisibility(View.GONE);
                                } else {
                                    holder.tvComment.setVisibility(View.VISIBLE);
                                    if (likes <= 1) {
                                        holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comment");
                                    } else {
                                        holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comments");
                                    }
                                }
                            } else {
                                holder.tvComment.setVisibility(View.GONE);
                            }
                            if (!post.getPhotoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPhotoNewsFeed().getCreatedAt())));
                            }

                            // An empty caption hides the caption text only. The caption container
                            // set VISIBLE above stays visible.
                            if (!post.getPhotoNewsFeed().getInfo().equalsIgnoreCase("")) {
                                holder.tvCaption.setText(post.getPhotoNewsFeed().getInfo());

                                holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (holder.tvCaption.getMaxLines() > 5) {
                                            holder.tvCaption.setMaxLines(3);
                                            holder.tvShowMoreCaption.setText("Show More");
                                        } else {
                                            holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                            holder.tvShowMoreCaption.setText("Less");
                                            holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                            holder.tvCaption.setFocusableInTouchMode(true);
                                        }
                                    }
                                });
                            } else {
                                holder.tvCaption.setVisibility(View.GONE);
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
                            } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }

                            // The container takes the full parent size here. The other branches
                            // put it back to 500x500.
                            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            holder.linearImg.setLayoutParams(lp1);
                            // The feed loads the thumbnail. The full-size image is loaded only
                            // when the full-screen viewer opens.
                            String imageUrlPost = "http://media.example/user/" + post.getPhotoNewsFeed().getThumb();
                            // The image progress bar is hidden on both success and error, so it
                            // never keeps spinning after a load finishes.
                            Picasso.with(context).load(imageUrlPost).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(holder.ivImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.progressBarImage.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    holder.progressBarImage.setVisibility(View.GONE);
                                }
                            });
                            String imgURl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                            Picasso.with(context).load(imgURl).placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic).into(holder.ivProfileImage);

                            holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                        /*Photo newsFeed ends here*/
                        } else if (post.isVideo()) {

                            if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                holder.linearOption.setVisibility(View.VISIBLE);
                            } else {
                                holder.linearOption.setVisibility(View.GONE);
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
                            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(500, 500);
                            holder.linearImg.setLayoutParams(lp1);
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

                            holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(context, LikeActivity.class);
                                    i.putExtra("post", post);
                                    i.putExtra("feedId", post.getVideoNewsFeed().get_id());
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (holder.tvCaption.getMaxLines() > 5) {
                                        holder.tvCaption.setMaxLines(3);
                                        holder.tvShowMoreCaption.setText("Show More");
                                    } else {
                                        holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                        holder.tvShowMoreCaption.setText("Less");
                                        holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                        holder.tvCaption.setFocusableInTouchMode(true);
                                    }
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
                            } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }

                            if (!post.getVideoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getVideoNewsFeed().getCreatedAt())));
                            }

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
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            }

                            if (!post.getVideoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                                int likes = Integer.valueOf(post.getVideoNewsFeed().getCommentCount());

                                if (likes == 0) {
                                    holder.tvComment.setVisibility(View.GONE);
                                } else {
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

                            String imgURl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                            Picasso.with(context).load(imgURl).error(R.drawable.default_profile_pic).placeholder(R.drawable.default_profile_pic).into(holder.ivProfileImage);

                            // The returned display width is not kept.
                            context.getWindowManager().getDefaultDisplay().getWidth();

                            // The video id is URL-encoded into the embed path, so characters such
                            // as "/" or "?" cannot change the path or start a query.
                            String videoURL = "https://www.youtube.com/embed/" + Uri.encode(post.getVideoNewsFeed().getVideo());

                            System.out.println("Something in videoURL -- " + videoURL);
                            // A fixed 640x385 iframe page is built around the embed URL. The same
                            // string is also given to Browser, which reloads it on any navigation.
                            String frameVideo = "<iframe class=\"youtube-player\" " + "type=\"text/html\" width=\"640\" height=\"385\" " + "src=\"" + videoURL + "\" " + "frameborder=\"0\" allowFullScreen='allowFullScreen'>";

                            // The thumbnail URL uses the raw, unencoded video id.
                            String imageURL = "https://img.youtube.com/vi/" + post.getVideoNewsFeed().getVideo() + "/0.jpg";

                            Picasso.with(context).load(imageURL).error(R.drawable.shadow).into(holder.ivVideoImage);

                            holder.videoViewStream.setWebViewClient(new Browser(frameVideo));
                            // Plugins and JavaScript are turned on because the embedded player
                            // needs script to play.
                            holder.videoViewStream.getSettings().setPluginState(WebSettings.PluginState.ON);
                            holder.videoViewStream.setWebChromeClient(new MyWebClient());
                            holder.videoViewStream.getSettings().setJavaScriptEnabled(true);
                            // Turning off nested scrolling lets the list scroll when a drag starts
                            // on the player. That method exists only from Lollipop on.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                holder.videoViewStream.setNestedScrollingEnabled(false);
                            }
                            holder.videoViewStream.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                            // Hardware layers are used from API 19 on. Older versions render the
                            // WebView in software.
                            if (Build.VERSION.SDK_INT >= 19) {
                                holder.videoViewStream.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            } else {
                                holder.videoViewStream.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            }
                            holder.videoViewStream.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                            // A null base URL loads the page with no origin. The iframe then loads
                            // its content from its own src.
                            holder.videoViewStream.loadDataWithBaseURL(null, frameVideo, "text/html", "utf-8", null);

                            final int clickPosition = position;
                            holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });

                            holder.tvComment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = clickPosition;
                                    Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                    i1.putExtra("post", post);
                                    i1.putExtra("position", clickPosition);
                                    context.startActivity(i1);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                        }

                        // This code runs for every post kind: comment, image, like, card and
                        // options handlers. They use the same bind-time position.
                        final int commentPosition = position;

                        holder.linearComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                postionLikeClick = commentPosition;
                                Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                i1.putExtra("position", commentPosition);
                                i1.putExtra("post", post);
                                context.startActivity(i1);
                                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });

                        // The full-screen viewer opens only when the feed image already has a
                        // drawable. Until the thumbnail is drawn, taps do nothing.
                        holder.ivImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Drawable currentDrawable = holder.ivImage.getDrawable();

                                if (currentDrawable != null) {

                                    final Dialog dialogUpdate = new Dialog(context);
                                    dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogUpdate.setContentView(R.layout.layout_imageview_fullscreen_actvity);
                                    dialogUpdate.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                                    ImageView ivFullScreen = (ImageView) dialogUpdate.findViewById(R.id.ivFullScreen);
                                    final ProgressBar progressFullScreenImage = (ProgressBar) dialogUpdate.findViewById(R.id.progressFullScreenImage);
                                    TextView tvDoneFullScreen = (TextView) dialogUpdate.findViewById(R.id.tvDoneFullScreen);
                                    ImageView ivSaveImage = (ImageView) dialogUpdate.findViewById(R.id.ivSaveImage);
                                    ivSaveImage.setColorFilter(Color.WHITE);
                                    ImageView ivShareImage = (ImageView) dialogUpdate.findViewById(R.id.ivShareImage);
                                    ivShareImage.setVisibility(View.VISIBLE);
                                    ivShareImage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The image to share is taken from the visible feed
                                            // view, so the thumbnail is shared, not the full-size
                                            // file.
                                            Bitmap bitmap = generalHelper.getBitmapFromView(holder.ivImage);

                                            try {
                                                // Every share writes to the same "temp.png" in the
                                                // external cache, replacing the last one. The file
                                                // is made readable by all so the receiving app can
                                                // open it by its file Uri.
                                                File file = new File(context.getExternalCacheDir(), "temp.png");
                                                FileOutputStream fOut = new FileOutputStream(file);
                                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                                fOut.flush();
                                                fOut.close();
                                                file.setReadable(true, false);
                                                final Intent intent = new Intent(Intent.ACTION_SEND);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                                                intent.setType("image/png");
                                                context.startActivity(Intent.createChooser(intent, "Share image via"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                    // The progress spinner is tinted with the stored event colour.
                                    // Color.parseColor throws if the stored value is not a colour
                                    // string.
                                    progressFullScreenImage.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);

                                    // Animates the "progress" property from 0 to 300 over 4000 ms,
                                    // slowing down toward the end. The spinner is hidden when the
                                    // image load finishes.
                                    ObjectAnimator animation = ObjectAnimator.ofInt(progressFullScreenImage, "progress", 0, 300);
                                    animation.setDuration(4000); //in milliseconds
                                    animation.setInterpolator(new DecelerateInterpolator());
                                    animation.start();

                                    ivSaveImage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The feed image drawable is cast to BitmapDrawable.
                                            // Any other drawable type makes the cast throw.
                                            BitmapDrawable drawable = (BitmapDrawable) holder.ivImage.getDrawable();
                                            Bitmap bitmap = drawable.getBitmap();
                                            MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "new_picture", context.getResources().getString(com.razorpay.R.string.app_name) + " Images");
                                            Toast.makeText(context, "Saved successfully", Toast.LENGTH_LONG).show();
                                        }
                                    });

                                    tvDoneFullScreen.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (dialogUpdate.isShowing())
                                                dialogUpdate.dismiss();
                                        }
                                    });

                                    // The full-size image uses the photo record, so tapping the
                                    // image is meaningful only for photo posts.
                                    String imageUrl = "http://media.example/user/" + post.getPhotoNewsFeed().getImage();
                                    System.out.println("Something with image -- " + imageUrl);
                                    Picasso.with(context).load(imageUrl).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(ivFullScreen, new Callback() {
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

                                    // The dialog is shown only after all of its listeners and the
                                    // image request are set up.
                                    dialogUpdate.show();
                                }
                            }
                        });
                        // This replaces the comment-count listeners set inside the branches, with
                        // the same destination.
                        holder.tvComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = commentPosition;
                                Intent i1 = new Intent(context, ActivityStreamDetails.class);
                                i1.putExtra("post", post);
                                i1.putExtra("position", commentPosition);
                                context.startActivity(i1);
                                context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });
                        // The tag stores the bind-time position on the like icon.
                        holder.ivLike.setTag(position);

                        final int likePosition = position;

                        // The holder is kept in a final local so the like request can receive its
                        // icon and update it when it completes.
                        final ViewHolder likeHolder = holder;

                        // Likes are applied before the server answers: the red tint, the liked
                        // flag ("1" or "0") and the count change first, and then a LIKE or UNLIKE
                        // request is sent. Offline, nothing changes and a connection error is
                        // shown.
                        holder.ivLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                postionLikeClick = likePosition;
                                final String user_id = generalHelper.loadPreferences("logged_in_user_id");

                                if (post.isDF()) {
                                    if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(null);
                                            post.getDfNewsFeed().setIsLikedBy("0");
                                            // On this path an empty count is read as 0, so
                                            // unliking turns it into -1. Other paths parse
                                            // directly and throw on an empty count.
                                            int like = 0;
                                            if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                                like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            }

                                            // The count is stored back as a string. For example,
                                            // "3" becomes "2" on unlike and "4" on like, and the
                                            // label is redrawn with the same plural rules.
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }
                                } else if (post.isSelfie()) {
                                    // Selfie posts change the icon and count before checking the
                                    // connection. Offline, only the request is skipped.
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
                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    } else {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                            post.getVideoNewsFeed().setIsLikedBy("1");
                                            // Only this path, liking a video, treats an empty
                                            // count as 0. "" becomes "1".
                                            int like = 0;
                                            if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                                like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            }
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }
                                }
                            }
                        });

                        // The whole like area behaves like the icon above. Every post kind goes
                        // through the same branches.
                        holder.linearLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postionLikeClick = likePosition;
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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
                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", likeHolder.ivLike, likePosition).execute();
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

                                            new PostLikeStatusFeed(user_id, post, "LIKE", likeHolder.ivLike, likePosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }
                                }
                            }
                        });

                        final int cardPosition = position;

                        holder.cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping the card opens details for every kind except links and
                                // polls. Link posts open details through their title, caption,
                                // profile and comment views instead.
                                if (!post.isLink() && !post.isPoll()) {
                                    Intent i = new Intent(context, ActivityStreamDetails.class);
                                    i.putExtra("position", cardPosition);
                                    i.putExtra("post", post);
                                    i.putExtra("position", cardPosition);
                                    context.startActivity(i);
                                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                                }
                            }
                        });

                        // This assignment replaces the options listener set in the link branch,
                        // with the same arguments.
                        final int deletePosition = position;

                        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream, deletePosition, "feed");
                                optionsMenuFragment.show(((HomeActivity) context).getSupportFragmentManager(), optionsMenuFragment.getTag());
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Type 1 is the footer row, which only shows the loading spinner.
                case 1:
                    holder.progressBarFeed.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
