package com.zenbetra.activityStream;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.Post;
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
 * Binds one card of the activity stream for each Post and picks the layout by post type in this
 * order: link, poll, df, introduction, image. A post that matches none of these keeps only the
 * shared header and listeners, so any sections left from a recycled card stay as they were.
 */
public class ActivityStreamRecyclerViewAdapterPolls extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterPolls.ViewHolder>
        implements ActivityStreamDetails.updateCommentCount, ActivityStreamDetails.NewsFeedLikeUpdate {

    /**
     * Static, so every adapter instance and every screen that reads it shares one listener slot;
     * assigning it from one place replaces the value seen everywhere.
     */
    public static ActivityStreamDetails.updateCommentCount updateCommentCount;

    // List of Posts and their data
    private ArrayList<Post> posts;
    private BottomSheetOptionsMenuFragment optionsMenuFragment;

    /**
     * Cleared before each poll option is built; nothing in this method reads it.
     */
    private boolean isRunning = false;

    private Activity context;
    private GeneralHelper generalHelper;
    private ImageLoader imageLoader;

    /**
     * Only the link branch writes this, and it is overwritten on every bind, so it ends up holding
     * the URL of whichever link row was bound last, not the row being tapped.
     */
    private String urlToView = "";
    /**
     * Eleven colours, indexed by the option counter cnt, so a poll with more than eleven options
     * throws ArrayIndexOutOfBoundsException when the twelfth option is coloured.
     */
    private int[] poll_Colors = {R.color.poll1, R.color.poll2, R.color.poll3, R.color.poll4, R.color.poll5, R.color.poll6,
            R.color.poll7, R.color.poll8, R.color.poll9, R.color.poll10, R.color.poll11};

    /**
     * Grows across binds because onBindViewHolder only ever adds to it; after binding a poll with
     * counts 2 and 3 it holds 5, and binding the same poll again makes it 10.
     */
    private int totalSizeForRatio =0;
    /**
     * Used as the index of the poll answer whose id is sent when SAVE is pressed for the "Other"
     * text; it has to stay within the answer list of the poll being saved, or the lookup throws.
     */
    private int perviouslyRadio;
    /**
     * Holds the adapter position of the last row whose like, comment, title, profile, image or
     * card was tapped, so a later callback can tell which row to refresh.
     */
    private int postionLikeClick;

    /**
     * Every view in the holder is recycled, so each branch must set the visibility of every
     * section it does not use; otherwise a card keeps the layout of whatever post the holder
     * showed before. The adapter position is read once and captured by all the click listeners
     * below, so a listener fires with the position the row had at bind time even if the list has
     * changed since.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.position = holder.getAdapterPosition();
        final int finalPosition = holder.getAdapterPosition();

        // Cleared before the branch is chosen so a recycled holder never shows the link image of
        // an earlier post while the new image loads or when the new post has none.
        holder.ivImageCenter.setImageDrawable(null);
        holder.ivImageCenter.setBackground(null);
        holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        final Post post = posts.get(finalPosition);

        // Only the first card gets the larger top margin and the write-post bar; every other card
        // must reset both, because the holder may have been row 0 before.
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
        holder.linearWritePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, StartStream.class);
                context.startActivity(i);
            }
        });

        // The header avatar is loaded only when a stored picture name exists; when it is empty the
        // view keeps whatever image it held before, including one from a recycled row.
        if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
            String url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
            Picasso.with(context).load(url).error(R.drawable.default_profile_pic).into(holder.ivProfilePost);
        }
        // The last card gets a 10dp bottom margin and every other card is reset to 0, for the same
        // recycling reason as the top margin.
        if(finalPosition ==posts.size()-1){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.cardView.getLayoutParams();
            params.bottomMargin = dpToPx(10);
            holder.cardView.setLayoutParams(params);
        }else{
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.cardView.getLayoutParams();
            params.bottomMargin = dpToPx(0);
            holder.cardView.setLayoutParams(params);
        }

        // A link post with null metadata matches here but binds nothing, and the later branches
        // are not tried, so such a card keeps the state of the recycled holder.
        if (post.isLink()) {
            if (post.getMetaData() != null) {

                // Fresh maps so poll controls from a recycled holder are not reachable through
                // this card.
                holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();

                holder.linearTitle.setVisibility(View.VISIBLE);
                holder.linearLinkImg.setVisibility(View.VISIBLE);
                holder.frameLink.setVisibility(View.VISIBLE);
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

                // Each count below is used only when its string is not empty; a value that is not
                // numeric throws NumberFormatException during bind. Here, 0 and 1 both take the
                // singular label, for example "0 like" and "1 like".
                if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                } else {
                    holder.ivLike.setColorFilter(null);
                }
                int count;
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

                // The creation time must be a numeric string, since it is passed to Long.parseLong
                // and then to getTimeAgo.
                if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")) {
                    holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                }
                // A post with no user name shows the sponsor image in place of the profile picture
                // and hides the name with INVISIBLE, which keeps its space in the layout.
                if (post.getUser() != null && post.getUser().getName() != null && post.getUser().getName().length()>0) {
                    holder.ivProfileImage.setVisibility(View.VISIBLE);
                    holder.ivSponsorImage.setVisibility(View.GONE);
                    holder.tvName.setVisibility(View.VISIBLE);
                    holder.tvName.setText(post.getUser().getName());
                    String link = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                    imageLoader.DisplayImage(link, holder.ivProfileImage, false, new ProgressBar(context), false,
                            R.drawable.default_profile_pic);
                } else{
                    holder.ivProfileImage.setVisibility(View.GONE);
                    holder.ivSponsorImage.setVisibility(View.VISIBLE);
                    holder.tvName.setVisibility(View.INVISIBLE);
                }
                // Calls post.getUser() again with no null check, so a post whose user is null,
                // which the check above allows, throws here.
                if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                    holder.tvDesignation.setVisibility(View.VISIBLE);
                    holder.tvDesignation.setText(post.getUser().getDesignation());
                } else {
                    holder.tvDesignation.setVisibility(View.GONE);
                }
                // With no caption text the caption views and the link border are hidden too; the
                // caption itself is left as it was, because only its visibility changes.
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

                String imgUrl = post.getMetaData().getImageURL();
                System.out.println("Meta URl - "+imgUrl);
                // Reads the image URL again right after it is logged, so a null URL throws on the
                // equalsIgnoreCase call.
                if (!post.getMetaData().getImageURL().equalsIgnoreCase("")) {

                    holder.ivLinkImageBkg.setVisibility(View.VISIBLE);
                    holder.frameLink.setVisibility(View.VISIBLE);
                    holder.ivImageCenter.setVisibility(View.VISIBLE);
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

                // The link branch sends no "position" extra to the details screen, unlike the poll
                // branch.
                holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postionLikeClick=finalPosition;
                        Intent i = new Intent(context, ActivityStreamDetails.class);
                        i.putExtra("post", post);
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
                        context.startActivity(i);
                        context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                });
            }
        } else if (post.isPoll()) {
            // The options menu appears only on polls whose author id matches the stored logged-in
            // user id. For other post types this visibility is never set, so they keep the value
            // left by the recycled holder.
            if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                holder.ivOptionsMenu.setVisibility(View.VISIBLE);
            }else{
                holder.ivOptionsMenu.setVisibility(View.GONE);
            }
            // For polls the like and comment text is hidden when the count is 0, whereas the other
            // post types show "0 like" and "0 comment".
            if(!post.getPoll().getLocalCreatedAt().equalsIgnoreCase("")) {
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPoll().getLocalCreatedAt())));
            }

            // These maps are created again further down, so only the later copies are filled.
            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            holder.pollOptionsRadioButtonAndProgressBarsCheck= new HashMap<>();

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

            if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
            } else {
                holder.ivLike.setColorFilter(null);
            }
            int count;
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

            // Loaded with Picasso here, while the other post types use imageLoader for the same
            // avatar.
            String url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            Picasso.with(context).load(url).error(R.drawable.default_profile_pic).into(holder.ivProfileImage);

            holder.tvPollQuestion.setText(post.getPoll().getPollQuestion());
            holder.linearBordorLink.setVisibility(View.GONE);
            int cnt = 0;
            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
            holder.pollOptionsRadioButtonAndProgressBarsCheck= new HashMap<AppCompatCheckBox, NumberProgressBar>();
            System.out.println("Size of hash map == " + holder.pollOptionsRadioButtonAndProgressBars.size());
            holder.pollOptionsRadioButtonAndProgressBars.clear();
            holder.pollOptionsRadioButtonAndProgressBarsCheck.clear();
            // Removes option rows built by an earlier bind of this holder, so rebinding does not
            // stack a second set of options under the first.
            holder.linearPollOptions.removeAllViews();

            // Sized to the number of answers. In CHECK polls no element is ever assigned, so the
            // array stays full of nulls, yet it is still passed to the SAVE task.
            final AppCompatRadioButton[] radioButton = new AppCompatRadioButton[post.getPoll().getPollAnsArray().size()];
            // Sums every option's vote count into a field that is never reset, so each poll bound
            // adds onto the total left by earlier binds and earlier posts; a count that is not a
            // plain integer throws NumberFormatException here before any option is built.
            for(int c=0; c<post.getPoll().getPollAnsArray().size(); c++){
                final int currntCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(c).getCount());
               totalSizeForRatio =totalSizeForRatio+currntCount;

            }
            System.out.println("totalSizeForRatio  === "+totalSizeForRatio);
            // Each option shows a label, a percent text and a bar. The percent must parse as a
            // float, or the bind throws. The response type "CHECK" builds check boxes and any
            // other value builds radio buttons. Each option takes as its view id the running
            // counter cnt, starting at 0, which the radio listener later passes as an index.
            for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                isRunning=false;
                // These two calls discard their results. The first still throws on a count that is
                // not numeric.
                Integer.parseInt(post.getPoll().getPollAnsArray().get(i).getCount());
                post.getPoll().getPollAnsArray().size();
                final float value = Float.parseFloat(post.getPoll().getPollAnsArray().get(i).getPercent());
                System.out.println("Something in percentage -- "+value);
                // Check-box options: each one can be voted on separately, and every check change
                // sends its own request.
                if (post.getPoll().getResponseType().equalsIgnoreCase("CHECK")) {
                    final AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
                    appCompatCheckBox.setText(post.getPoll().getPollAnsArray().get(i).getOption());
                    appCompatCheckBox.setTextColor(context.getResources().getColor(R.color.grey3));
                    appCompatCheckBox.setId(cnt);
                    appCompatCheckBox.setTextSize(12.0f);
                    // Uses the option index i to pick an entry in cbDrawable, so the poll can have
                    // no more options than that array has drawables.
                    appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                    appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);
                    final TextView textView = new TextView(context);
                    textView.setText("0%");
                    textView.setTextSize(12.0f);
                    textView.setTextColor(context.getResources().getColor(R.color.grey3));
                    textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    // Checked before the listener is attached below, so restoring the saved vote
                    // does not send a new vote to the server.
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
                    FrameLayout.LayoutParams paramsRow = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    bnp.setLayoutParams(paramsRow);
                    bnp.setVisibility(View.VISIBLE);

                    // Whenever the bar moves, the label shows the full server percent, not the
                    // current progress, so the text reads the final value from the first tick on.
                    bnp.setOnProgressBarListener(new OnProgressBarListener() {
                        @Override
                        public void onProgressChange(int current, int max) {
                            textView.setText(String.valueOf(value) + "%");
                        }
                    });

                    // A separate java.util.Timer is created for each option on every bind. It is
                    // cancelled only once the bar's integer progress equals value. For a
                    // fractional percent such as 33.3 the progress is set to 33, which never
                    // equals 33.3, so the timer keeps firing every 50 ms.
                    final Timer timer = new Timer();

                    TimerTask timerTask = new TimerTask() {

                        @Override
                        public void run() {

                            // The TimerTask runs on the timer's own thread, so the bar is updated
                            // through the UI thread. The posted work still uses context after the
                            // Activity finishes.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Compares the int progress with the float value; with value
                                    // 40.0 the first tick sets the bar to 40 and the next tick
                                    // cancels the timer.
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

                    // The first tick comes 500 ms after bind, then one every 50 ms.
                    timer.schedule(timerTask, 500, 50);

                    holder.pollOptionsRadioButtonAndProgressBarsCheck.put(appCompatCheckBox, bnp);
                    LinearLayout linearLayoutMain = new LinearLayout(context);
                    linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                    linearLayoutMain.setPadding(0, 5, 0, 0);

                    final FrameLayout frameLayout = new FrameLayout(context);
                    frameLayout.setVisibility(View.VISIBLE);
                    frameLayout.addView(appCompatCheckBox);
                    frameLayout.addView(textView);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 5, 5, 5);
                    frameLayout.setLayoutParams(params);

                    // pollOptionCheck keeps the check boxes added by every bind, because this
                    // method never clears that list.
                    holder.pollOptionCheck.add(appCompatCheckBox);
                    final int finalI1 = i;
                    // The listener is attached after setChecked, so only the user's own changes
                    // reach it. Checking sends "YES" and unchecking sends "NO" for this one
                    // answer. When offline the box stays in its new state even though nothing was
                    // sent.
                    appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                if (InternetReachability.hasConnection(context)) {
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
                            // In CHECK polls perviouslyRadio is never set in this method, so the
                            // answer id sent is whichever index the field holds from earlier use,
                            // and that index may not exist in this poll.
                            new PostVotePollRadioOtherAsync(post.getPoll(), "CHECK", post.getPoll().get_id(), "YES", "", post.getPoll().getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, radioButton,
                                    bnp, etOtherOption.getText().toString().trim(),etOtherOption).execute();
                        }
                    });
                    // The "Other" row is built for every option but added only under the last one,
                    // so only one input is shown. Its visibility follows the poll's isOtherOption
                    // flag.
                    if (post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }

                    etOtherOption.setFocusableInTouchMode(true);
                    etOtherOption.setText(post.getPoll().getOtherAnswer());
                    linearLayoutMain.addView(frameLayout);
                    linearLayoutMain.addView(bnp);
                    linearLayout.addView(etOtherOption, paramsEdittext);
                    linearLayout.addView(textViewDone);
                    if (i == post.getPoll().getPollAnsArray().size() - 1) {
                        linearLayoutMain.addView(linearLayout);
                    }
                    holder.linearPollOptions.addView(linearLayoutMain);
                    final int finalPosition2 = finalPosition;
                    // This listener is set again on every pass through the loop, so the one set
                    // last wins. Unlike the link branch, it also sends the position to the details
                    // screen.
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
                    // Radio polls that allow "Other" add an "Other" input and SAVE row under the
                    // last option.
                    if(post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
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

                        final EditText etOtherOption = new EditText(context);
                        final TextView tvDone = new TextView(context);
                        final LinearLayout linearOther = new LinearLayout(context);
                        etOtherOption.setHint("Other");
                        etOtherOption.setTextSize(12f);
                        tvDone.setText("SAVE");
                        tvDone.setTextSize(12f);
                        etOtherOption.setFocusableInTouchMode(true);
                        etOtherOption.setText(post.getPoll().getOtherAnswer());
                        // The tag records the option index. The selection handler receives the
                        // view id instead, which equals i only while cnt and i move in step.
                        radioButton[i].setTag(i);

                        tvDone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // SAVE sends only when an option whose visible text is exactly
                                // "Others" is checked. The loop declares its own i, which hides
                                // the outer one. It reads each radioButton[i], so every slot must
                                // have been filled by the time SAVE can be pressed.
                                for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                                    if (radioButton[i].getText().equals("Others") && radioButton[i].isChecked()) {
                                        new PostVotePollRadioOtherAsync(post.getPoll(), "RADIO", post.getPoll().get_id(), "YES", "", post.getPoll().getPollAnsArray().get(perviouslyRadio).get_id(),
                                                "", perviouslyRadio, radioButton, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                                    }
                                }
                            }
                        });

                        LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10);

                        linearOther.addView(etOtherOption, paramsEdittext);
                        linearOther.addView(tvDone);

                        // Each change, checked or unchecked, is passed to radioButtonSelection
                        // along with the current "Other" text.
                        radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
                    }else{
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
                        radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                radioButtonSelection(post.getPoll(), buttonView.getId(), isChecked, radioButton, bnp,"");
                            }
                        });
                        // This input is created but never added to the layout, and both sides of
                        // the if below add the same views.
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
                // Sits inside the options loop, so the name and designation are set once for each
                // option. A poll with no options never sets them, and the card then shows the name
                // of the recycled holder.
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
            // The df branch uses the default like and comment text and never hides it for zero. It
            // also leaves the options menu visibility as the recycled holder had it.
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
            int count = 0;
            if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.red));
            } else {
                holder.ivLike.setColorFilter(null);
            }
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
            if (!post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")) {
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
            }
            // The df caption is set with no empty check, unlike the link and image branches.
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
            // An introduction shows a bold "<first name> is Looking for" or "is Offering" prefix
            // before the info text. A user with an empty first name gets no prefix.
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
            String commentat = "";
            if (post.getIntroduction().getFeedType().equalsIgnoreCase("LOOK")) {
                if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                    commentat = "<b>" + post.getUser().getFirstname() + " is Looking for " + "</b>";
                }
                // Html.fromHtml returns Spanned, and joining it to a String drops the bold
                // styling, so only the plain text is kept. Only the LOOK form adds a space before
                // the info.
                holder.tvCaption.setText(Html.fromHtml(commentat) + " " + post.getIntroduction().getInfo());
            } else {
                if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                    commentat = "<b>" + post.getUser().getFirstname() + " is Offering " + "</b>";
                }
                holder.tvCaption.setText(Html.fromHtml(commentat) + post.getIntroduction().getInfo());
            }
            // This hides tvLookingFor, which was made visible at the start of this branch, so it
            // always ends up hidden.
            holder.tvLookingFor.setVisibility(View.GONE);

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
            // Image posts load the photo from a fixed media host and the avatar from the profile
            // image host.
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
            if (!post.getPhotoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPhotoNewsFeed().getCreatedAt())));
            }
            // An empty caption hides the caption view without clearing its text.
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

            String url = "http://media.example/user/" + post.getPhotoNewsFeed().getImage();
            imageLoader.DisplayImage(url, holder.ivImage, false, new ProgressBar(context), false, R.drawable.shadow);

            url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
            imageLoader.DisplayImage(url, holder.ivProfileImage, false, new ProgressBar(context), false,
                    R.drawable.default_profile_pic);
        }
        final int finalPosition3 = finalPosition;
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

        // The like handlers below first change the post model and the count text locally and only
        // then send the request, so the card updates before the server replies. Nothing in this
        // method rolls the change back if the request fails. The label here uses capital "Like"
        // and "Likes", while bind uses lowercase.
        final ViewHolder holderFinal = holder;
        holder.ivLike.setTag(finalPosition);
        final int finalPosition4 = finalPosition;
        // ivLike and linearLike set identical handlers. Each branch needs a non-empty numeric like
        // count, because Integer.valueOf runs before the empty check and would throw on "".
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        holder.linearLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        final int finalPosition5 = finalPosition;
        // Tapping the card opens the details screen for every type except link and poll posts,
        // which open it through their own title and profile areas so that taps on links or options
        // do nothing here.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postionLikeClick= finalPosition5;
                if(!post.isLink() && !post.isPoll()) {
                    Intent i = new Intent(context, ActivityStreamDetails.class);
                    i.putExtra("post", post);
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });
        final int finalPosition6 = finalPosition;
        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts context to HomeActivity, so the adapter must be created with that
                // Activity, or the cast throws ClassCastException when the menu is opened. The
                // position given to the fragment is the one captured at bind time.
                optionsMenuFragment = new BottomSheetOptionsMenuFragment(post,deleteInterfaceActivityStream, finalPosition6, "feed");
                optionsMenuFragment.show(((HomeActivity)context).getSupportFragmentManager(),optionsMenuFragment.getTag());
            }
        });
    }

}
