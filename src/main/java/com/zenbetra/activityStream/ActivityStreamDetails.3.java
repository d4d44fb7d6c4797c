package com.zenbetra.activityStream;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ActivityStreamDetails extends AppCompatActivity implements RecyclerViewActivityStreamComment.UpdateCommentCountDelete {

    private TextView tvComment;
    private ImageView submit;
    private Toolbar toolbar;
    private ScrollView scrollView;
    private LinearLayout contentRoot;
    private LinearLayout linearMainContent;
    private EditText etComment;
    private ProgressBar progressBar;


    private float drawingStartLocation;
    private Context context;

    private static int screenHeight = 0;
    private OkHttpClient client;
    private Post post;

    String event_id = "";
    private GeneralHelper generalHelper;
    private HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;

    private NewsFeedCommentUpdate newsFeedCommentUpdate;


    public interface updateCommentCount {
        void updateCount(String count);
    }


    /**
     * Scale in percent of a 300-pixel reference width. For example, a 600 px wide display gives
     * 600 / 300 * 100 = 200.
     */
    private int getScale() {
        Display display = ((WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = new Double(width) / new Double(300);
        val = val * 100d;
        return val.intValue();
    }


    @Override
    public void updateCommentCount(String success) {
        if (success.equalsIgnoreCase("Success")) {
            System.out.println("Came here detail delete");
            // The count is read back from the label's first word, so the label must start with a
            // number such as "5 Comments". An empty label skips the whole update.
            String[] splited = tvComment.getText().toString().split("\\s+");

            if (!splited[0].equalsIgnoreCase("")) {
                // A label of "0" is hidden rather than decremented. Any other number is lowered by
                // one, and the singular "Comment" is used when the result is 0 or 1.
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

                // The new count is written into whichever feed-item type the post is, checked in
                // this order. A post matching none of these types, such as a poll, only has its
                // label updated. The listener, when set, is told about the change so the list can
                // refresh.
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

    @Override
    public void onBackPressed() {
        // The activity finishes before the slide-out transition is set, so the exit animation
        // mirrors the entry.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    private final void focusOnView() {
        scrollView.fullScroll(View.FOCUS_DOWN);
        etComment.requestFocus();
    }

    /**
     * An empty comment shakes the submit button and reports false.
     */
    private boolean validateComment() {
        boolean chk = true;
        if (TextUtils.isEmpty(etComment.getText())) {
            chk = false;
            submit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_error));
        }
        return chk;
    }

    private void startIntroAnimation() {
        ViewCompat.setElevation(toolbar, 0);
        // The content starts squashed to 10% height, pivoting on drawingStartLocation, so it
        // appears to grow from that point. The inner content is pushed 500 px down to slide in
        // afterwards.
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
                                     // Toolbar elevation is removed during the scale so no shadow
                                     // shows over the growing content. It is restored only when
                                     // the scale ends, then the content slide starts.
                                     ViewCompat.setElevation(toolbar, dpToPx(8));
                                     animateContent();
                                 }
                             }

                )
                .start();
    }


    private void animateContent() {
        linearMainContent.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500)
                .start();
    }


    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> optionsControls, HashMap<String, Integer> options, int total) {
        for (Map.Entry<String, Integer> entry : options.entrySet()) {
            // Each option's share of the total is truncated to a whole percent, so 3 votes out of
            // 8 gives 37.5, shown as 37. The shares can therefore add up to less than 100.
            final int value = (int) ((entry.getValue() / (float) total) * 100);

            final Set<Map.Entry<AppCompatRadioButton, NumberProgressBar>> set = optionsControls.entrySet();
            Iterator<Map.Entry<AppCompatRadioButton, NumberProgressBar>> item = set.iterator();
            NumberProgressBar bnp = null;
            while (item.hasNext()) {
                final Map.Entry<AppCompatRadioButton, NumberProgressBar> me = item.next();
                // Options are matched to controls by the radio button's label, ignoring case. An
                // option with no button of that label leaves bnp null and is skipped.
                if (me.getKey().getText().toString().equalsIgnoreCase(entry.getKey())) {
                    bnp = me.getValue();
                    break;
                }
            }


            if (null != bnp) {
                bnp.setProgress(0);
                final NumberProgressBar progressBar = bnp;
                // Each matched option gets its own Timer. The first step waits 1000 ms, then a
                // step runs every 50 ms. A 37% bar fills in about 1.85 s after that first second.
                final Timer timer = new Timer();
                // Step the bar up one percent every 50 ms until it reaches the option's share
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's background thread, and views may only be
                        // changed on the UI thread, so each step is posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The bar starts at 0 and climbs one step per tick, so it stops
                                // exactly on value. When value is 0, the first tick cancels the
                                // timer.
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

    int selectedRadioButtonID = -1;

    public void onRadioButtonSelectionChange(int currentIndex, boolean isChecked) {
        Log.e("Radio", "Selected Index = " + currentIndex + "Previous Selection : " + selectedRadioButtonID);
        // The index is a position in this HashMap's key-set iteration order. It is not the
        // on-screen order. It matches only while the map is unchanged and the caller counts in
        // that same order.
        final Set<AppCompatRadioButton> radioButtons = pollOptionsRadioButtonAndProgressBars.keySet();
        final AppCompatRadioButton[] radioType = new AppCompatRadioButton[radioButtons.size()];
        int r = 0;
        for (final AppCompatRadioButton rb : radioButtons) {
            radioType[r] = rb;
            r++;
        }
        // A negative index changes nothing, not even the remembered selection.
        if (currentIndex >= 0) {
            if (isChecked) {

                // The new selection is remembered before all buttons are cleared, so only the
                // chosen one ends up checked. This gives single-choice behaviour without a
                // RadioGroup.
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

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * The height is read once and cached in a static field shared by all instances. It is only
     * re-read while the cached value is still 0.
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
     * OkHttp's execute() blocks until the response arrives, so this must be called off the main
     * thread. On an IOException the empty string is returned, so callers must treat "" as failure.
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
            responseBody = response.body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Blocking call like postCommentFeed; it returns "" when the request fails with an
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

    private String postLikeStatusFeed(String user_id, Post post, String isLike) {
        String responseBody = "";
        // The feed id comes from the first matching post type. If none match, an empty feedId is
        // sent.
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

    private int perviouslyRadio;

    private void radioButtonSelection(Poll poll, int currentIndex, boolean isChecked, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar bnp, String optionName) {
        // Every button is cleared first, one per poll answer. The array must be at least as long
        // as the answer list.
        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
            if (null != appCompatRadioButton[i]) {
                appCompatRadioButton[i].setChecked(false);
            }
        }

        // The vote request is sent only when a button is being checked. Unchecking just leaves all
        // buttons cleared.
        if (isChecked) {
            perviouslyRadio = currentIndex;

            if (InternetReachability.hasConnection(context)) {
                // The chosen answer is looked up by currentIndex in the poll's answer list. Button
                // positions must line up with that list.
                new PostVotePollRadioAsync(poll, "RADIO", poll.get_id(), "YES", "", ((PollAnswerNewsFeed) poll.getPollAnsArray().get(perviouslyRadio)).get_id(), "", perviouslyRadio, appCompatRadioButton, bnp).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(context);

            }
        }

    }

    /**
     * Only user_id, feedId, event_id and optionId are put in the form. The user id is read from
     * the stored "logged_in_user_id" preference.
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
     * Same request as the radio vote plus the free-text "value". It is sent to the separate
     * "other" endpoint.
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
     * Checkbox votes go to the same endpoint as radio votes, with the same form fields.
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

}
