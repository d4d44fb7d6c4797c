package com.zenbetra.activityStream;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.Post;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one activity-stream post. It refreshes the poll options after a vote and reports like
 * and unlike results back through NewsFeedLikeUpdate, using postionToUpdate as the list position
 * it was opened from.
 */
public class ActivityStreamDetails extends AppCompatActivity implements RecyclerViewActivityStreamComment.UpdateCommentCountDelete {
    private LinearLayout linearPollOptions;
    private HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
    private ArrayList<AppCompatRadioButton> pollOptions;
    private int perviouslyRadio;
    /**
     * One reached-bar color per option, indexed by option position, so a poll with more than
     * eleven options would run past the end of this array when its progress bars are built.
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
    private String feedId = "";
    /**
     * A value of -1 means no list position was supplied; it is passed to updateNewsFeedLike
     * unchanged either way.
     */
    private int postionToUpdate = -1;
    private Post post;
    private Context context;
    private NewsFeedLikeUpdate newsFeedLikeUpdate;

    /**
     * Sends a radio vote for one poll and, on a "200" status, rebuilds every option row from the
     * response so that the percentages and the checked state reflect the new vote.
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

        @Override
        protected String doInBackground(String... params) {
            String s = null;
            try {
                // Any exception thrown by the request is dropped here and turns into a null
                // result, which onPostExecute treats as "do nothing".
                s = postVotePollRadio(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted);
            } catch (Exception e) {
            }
            return s;
        }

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
                    // Sized to the current option count because each option's row is rebuilt from
                    // scratch below; the SAVE and check listeners capture this new array and not
                    // the one passed in.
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
                            // The "data" object maps an option id to its new percentage string,
                            // and options missing from it keep their old percent.
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            System.out.println("Something is radio response jsonData -- " + jsonData);
                            if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                System.out.println("Hahahaha came here");
                                poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                            }
                        }
                        // The local count is raised by one only for the voted option, and every
                        // other option is marked not voted, so exactly one option ends up with
                        // isVoted "1". The count must parse as an integer or a
                        // NumberFormatException escapes, because only JSONException is caught.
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
                        // The view id is the option index, and radioButtonSelection receives it
                        // through buttonView.getId() to find the option.
                        radioButton[i].setId(finalI);
                        radioButton[i].setTextSize(12);
                        radioButton[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                        // The checked state is set before the change listener is attached further
                        // down, so building the row does not send another vote.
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
                        // A new local bar that shadows the task's bnp field, so each option
                        // animates its own bar.
                        final NumberProgressBar bnp = new NumberProgressBar(context);
                        bnp.setMax(100);
                        bnp.setProgress(0);
                        bnp.setUnreachedBarHeight(dpToPx(2));
                        bnp.setReachedBarHeight(dpToPx(2));
                        bnp.setPadding(dpToPx(25), 0, 0, 0);
                        bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[finalI]));
                        bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                        bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                        bnp.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        bnp.setVisibility(View.VISIBLE);
                        bnp.setOnProgressBarListener(new OnProgressBarListener() {
                            @Override
                            public void onProgressChange(int current, int max) {
                                // The label shows the stored percent string as it stands, not the
                                // bar's integer progress, so "33.3" displays as "33.3%".
                                textView.setText(poll.getPollAnsArray().get(finalI).getPercent() + "%");
                            }
                        });
                        // Each option gets its own Timer. The timer waits 500 ms and then ticks
                        // every 50 ms on a background thread, so every UI change is posted back
                        // through runOnUiThread.
                        final Timer timer = new Timer();
                        final TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        /*keep moving the progress bar until it shows the option's percentage,
                                        then stop the timer*/
                                        if (bnp.getProgress() != Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent())) {
                                            bnp.incrementProgressBy(1);
                                            // The bar is stepped by one and then immediately set
                                            // to the rounded percent, so it reaches the target on
                                            // the first tick; for example "66.6" becomes 67.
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
                        // These padding and margin values are raw pixels, while the bar and radio
                        // padding above go through dpToPx.
                        linearLayoutMain.setPadding(0, 5, 0, 0);
                        final FrameLayout frameLayout = new FrameLayout(context);
                        frameLayout.setVisibility(View.VISIBLE);
                        frameLayout.addView(radioButton[i]);
                        frameLayout.addView(textView);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(5, 5, 5, 5);
                        frameLayout.setLayoutParams(layoutParams);
                        pollOptions.add(radioButton[i]);
                        final EditText etOtherOption = new EditText(context);
                        final TextView tvDone = new TextView(context);
                        final LinearLayout linearOther = new LinearLayout(context);
                        etOtherOption.setHint("Other");
                        etOtherOption.setTextSize(12);
                        tvDone.setText("SAVE");
                        tvDone.setTextSize(12);
                        etOtherOption.setFocusableInTouchMode(true);
                        etOtherOption.setText(poll.getOtherAnswer());

                        // The tag also holds the option index, the same value as the view id.
                        radioButton[i].setTag(i);
                        tvDone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This loop's i shadows the outer index. It submits the "Others"
                                // text only when the option labelled exactly "Others" is checked,
                                // and it votes with perviouslyRadio as the position and option id
                                // rather than the clicked row.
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
                        radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // This fires on both check and uncheck, so when the selection
                                // moves from one option to another, radioButtonSelection is called
                                // once for each of the two buttons.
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

                        linearPollOptions.addView(linearLayoutMain);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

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

        @Override
        protected String doInBackground(String... params) {
            String s = null;
            try {
                // A failed request is logged and returns null, which onPostExecute then ignores.
                s = postLikeStatusFeed(userId, post, isLike);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null) {
                System.out.println("Something is happening === " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        // Here the status is read as an int, whereas the vote task compares it as
                        // the string "200".
                        if (jsonObject.getInt("status") == 200) {
                            // The like icon is disabled while the result is handled and enabled
                            // again afterwards. This happens only for a status of 200, so with any
                            // other status its clickable state is left as it is.
                            imageView.setClickable(false);
                            if (jsonObject.has("message")) {
                                // Any message other than "LIKE" is handled as an unlike. The type
                                // flags are checked in this order and only the first true one
                                // applies, so a post flagged as both DF and poll follows the DF
                                // branch.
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
                                    // This mirrors the like branch, except that a poll post that
                                    // is unliked sends no update.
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
                        // The icon becomes clickable again only when the status key is present;
                        // otherwise it stays however it was before.
                        imageView.setClickable(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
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


}
