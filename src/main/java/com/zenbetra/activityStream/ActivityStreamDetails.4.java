package com.zenbetra.activityStream;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStreamDetails extends AppCompatActivity implements RecyclerViewActivityStreamComment.UpdateCommentCountDelete {

    private Context context;

    private GeneralHelper generalHelper;

    private LinearLayout linearPollOptions;

    private int perviouslyRadio;

    private HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;

    /**
     * One reached-bar colour per option index, in display order.
     */
    private int poll_Colors[] = {R.color.poll1, R.color.poll2, R.color.poll3, R.color.poll4, R.color.poll5,
            R.color.poll6, R.color.poll7, R.color.poll8, R.color.poll9, R.color.poll10, R.color.poll11};

    private String feedId = "";

    private ArrayList<AppCompatCheckBox> pollOptionCheck = new ArrayList<>();

    /**
     * Sends one checkbox vote or unvote for a poll option, then redraws every option of that poll
     * from the reply. responseType, userId, feedId, optionId and voted go to the request; position
     * and check say which local option to adjust and in which direction.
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

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // A failed request, including any exception in doInBackground, leaves the UI as it
            // was, so the checkbox the user tapped keeps its new state even though no vote was
            // recorded.
            if (result == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);

                System.out.println("Something is happening in check result -- " + jsonObject);

                // Only a "status" of "200", compared without regard to case, counts as success;
                // any other reply is silently ignored.
                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {

                        // The whole option list is rebuilt from poll after every successful vote.
                        // Views, listeners and timers from the previous build are dropped, but
                        // pollOptionsRadioButtonAndProgressBarsCheck and pollOptionCheck keep
                        // their old entries and gain one per option each time.
                        linearPollOptions.removeAllViews();

                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            JSONObject jsonData = null;
                            // The "data" object maps option ids to percent strings; options whose
                            // id is absent keep their previous percent. It is looked up again on
                            // every pass of the loop, though it does not change between passes.
                            if (jsonObject.has("data")) {
                                jsonData = jsonObject.getJSONObject("data");

                                System.out.println("Something is radio response jsonData" + jsonData);

                                if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                    System.out.println("Hahahaha came here");
                                    poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                                }
                            }

                            // Only the option at position has its count and voted flag changed, by
                            // +1 when checked and -1 when unchecked. The count must parse as an
                            // integer, so a count of "4" becomes "5" or "3"; nothing stops it
                            // going below zero.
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
                            // The view id is the option's index in getPollAnsArray(), so ids
                            // repeat across polls and rebuilds.
                            appCompatCheckBox.setId(i);
                            appCompatCheckBox.setTextSize(12f);
                            appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                            appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);

                            final TextView textView = new TextView(context);
                            textView.setText("0%");
                            textView.setTextSize(12f);
                            textView.setTextColor(context.getResources().getColor(R.color.grey3));
                            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                            // Checking the box here happens before the listener below is attached,
                            // so restoring the saved state does not send another vote.
                            if (poll.getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                appCompatCheckBox.setChecked(true);
                            }

                            final int finalI1 = i;
                            // Both branches send the same request, and the chosen state travels
                            // only in the last argument (isChecked), which onPostExecute uses to
                            // decide whether to add or subtract a vote.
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
                            // poll_Colors has 11 entries, so a poll with more than 11 options
                            // throws ArrayIndexOutOfBoundsException here; cbDrawable above is
                            // indexed the same way.
                            bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[i]));
                            bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                            bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                            bnp.setLayoutParams(new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT));
                            bnp.setVisibility(View.VISIBLE);

                            final int finalI = i;
                            bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                @Override
                                public void onProgressChange(int current, int max) {
                                    textView.setText(poll.getPollAnsArray().get(finalI).getPercent() + "%");
                                }
                            });

                            // Moves the bar to the option's percentage on the UI thread, then stops
                            final Timer timer = new Timer();

                            // Each tick jumps the bar straight to the rounded percentage, so the
                            // loop usually ends on the next tick; the timer is only cancelled once
                            // the bar's integer progress equals the parsed percent exactly. A
                            // fractional percent such as "33.3" rounds to 33, which never equals
                            // 33.3f, so that timer keeps firing every 50 ms.
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // getPercent() must hold a string Float.parseFloat
                                            // accepts; a null value or one without a number throws
                                            // here on the UI thread, and it is not caught.
                                            if (bnp.getProgress() != Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent())) {
                                                bnp.incrementProgressBy(1);
                                                bnp.setProgress(Math.round(Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent())));
                                                textView.setText(bnp.getProgress() + "%");
                                            } else {
                                                timer.cancel();
                                            }
                                        }
                                    });
                                }
                            };
                            // First tick after 500 ms, then every 50 ms, always on a background
                            // Timer thread; the view updates are posted to the UI thread because
                            // views may only be touched there. This cast assumes context is an
                            // ActivityStreamDetails.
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
                                    // The saved "other" text is sent against the option at
                                    // perviouslyRadio, a field shared by the whole activity, not
                                    // against this row's option.
                                    new PostVotePollRadioOtherAsync(poll, "CHECK", poll.get_id(), "YES", "", poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, null, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                                }
                            });

                            final LinearLayout linearLayout = new LinearLayout(context);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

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

                            // The free-text row is built for every option but only attached under
                            // the last one; whether it shows depends on getIsOtherOption() being
                            // "1".
                            if (i == (poll.getPollAnsArray().size() - 1)) {

                                linearLayoutMain.addView(linearLayout);
                            }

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
     * Saves the text typed into the "other" field of a poll. On success it writes back the value
     * the server returns and shows a toast. appCompatRadioButton is accepted by the constructor
     * but never stored.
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

        @Override
        protected String doInBackground(String... params) {
            String result = null;

            // Any exception leaves result null, and onPostExecute then returns without feedback.
            try {
                result = postVotePollRadioOther(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted, valueOther);
            } catch (Exception e) {

            }

            return result;

        }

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
                        // getJSONObject throws if "data" is missing; that is caught below and only
                        // printed.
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
}
