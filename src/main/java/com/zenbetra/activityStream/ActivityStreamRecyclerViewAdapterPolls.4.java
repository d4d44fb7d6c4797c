package com.zenbetra.activityStream;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.activityStreamModels.Post;

import org.json.JSONException;
import org.json.JSONObject;

// Adapter for the activity stream. The asynchronous tasks below save poll votes (radio, checkbox,
// and the "other" variants) and toggle post likes, then update the poll and like counts on screen.
public class ActivityStreamRecyclerViewAdapterPolls extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterPolls.ViewHolder> implements ActivityStreamDetails.updateCommentCount, ActivityStreamDetails.NewsFeedLikeUpdate {

    /**
     * Activity used as the Toast context when an "other" radio answer is saved.
     */
    private Activity context;
    private UpdateLikeCount updateLikeCountDF;
    private UpdateLikeCount updateLikeCountImage;
    private UpdateLikeCount updateLikeCountIntro;
    private UpdateLikeCount updateLikeCountLink;
    private UpdateLikeCount updateLikeCountPoll;
    /**
     * Notified on every like change, in addition to the listener for the post's own type.
     */
    private UpdateLikeCount updateLikeCountAll;
    private UpdateVotePollRadio updateVotePollRadio;
    private UpdateVotePollCheckbox updateVotePollCheckbox;
    private DeleteFeedPoll deleteFeedPoll;
    /**
     * Static, so one listener is shared by all adapter instances.
     */
    public static ActivityStreamDetails.updateCommentCount updateCommentCount;

    /**
     * Saves a single-choice poll vote. On success it marks the chosen option as voted, moves the
     * counts and percentages, and redraws the list.
     */
    private class PostVotePollRadioAsync extends AsyncTask<String, String, String> {

        NumberProgressBar bnp;
        Poll poll;
        private int position;
        AppCompatRadioButton[] appCompatRadioButton;
        private String responseType, feedId, optionId, voted;
        private String currentOptionId, previousOptionId, isVoted;

        /**
         * position is the index of the chosen option in poll.getPollAnsArray(). It is also the
         * index passed to the radio callback, so it must fall within that list.
         */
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

        /**
         * Any exception while posting is dropped and yields null, which onPostExecute treats as
         * "do nothing".
         */
        protected String doInBackground(String... params) {
            String responseText = null;
            try {
                responseText = postVotePollRadio(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted);
            } catch (Exception e) {
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            System.out.println("Something is happeninh hrere " + s);
            // A null response comes from a failed request. The poll is left as it was and no
            // callback fires.
            if (s == null) {
                return;
            }
            try {

                JSONObject jsonObject = new JSONObject(s);
                System.out.println("Something is radio response jsonObject " + jsonObject);
                // Status is compared as text, so both a string "200" and a number 200 in the JSON
                // pass this check.
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("200")) {
                    // Single choice: only the chosen option keeps isVoted "1" and every other
                    // option is reset to "0". Counts are stored as strings, so "3" becomes "4" for
                    // the chosen option.
                    for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                        if (i == position) {
                            poll.getPollAnsArray().get(position).setCount(String.valueOf((Integer.parseInt(poll.getPollAnsArray().get(position).getCount())) + 1));
                            poll.getPollAnsArray().get(position).setIsVoted("1");
                        } else {
                            poll.getPollAnsArray().get(i).setIsVoted("0");
                        }

                    }

                    // "data" maps option ids to their new percentage. Options whose id is absent
                    // keep their old percent.
                    if (jsonObject.has("data")) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        System.out.println("Something is radio response jsonData" + jsonData);
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                System.out.println("Hahahaha came here");
                                poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                            }
                        }

                    }
                }

                // Runs whenever the response parses, even when status is not 200. The raw
                // jsonObject is passed so the listener can inspect the result itself.
                updateVotePollRadio.updateVotePollRadio(poll, poll.getPollAnsArray().get(position).get_id(), position, jsonObject);
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Saves a free-text "other" answer for a single-choice poll. It does not change counts or
     * percentages and does not redraw the list.
     */
    private class PostVotePollRadioOtherAsync extends AsyncTask<String, String, String> {

        NumberProgressBar bnp;
        EditText etOtherRadio;
        Poll poll;
        private int position;
        AppCompatRadioButton[] appCompatRadioButton;
        private String responseType, feedId, optionId, voted, valueOther;
        private String currentOptionId, previousOptionId, isVoted;

        /**
         * valueOther is the typed text. etOtherRadio is the field that shows it again once the
         * save is confirmed.
         */
        public PostVotePollRadioOtherAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted, int position, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar bnp, String valueOther, EditText etOtherRadio) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
            this.valueOther = valueOther;
            this.appCompatRadioButton = appCompatRadioButton;
            this.bnp = bnp;
            this.etOtherRadio = etOtherRadio;
        }

        protected String doInBackground(String... params) {
            String responseText = null;
            try {
                responseText = postVotePollRadioOther(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted, valueOther);
            } catch (Exception e) {
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            System.out.println("Something is happeninh hrere " + s);
            if (s == null) {
                return;
            }
            try {

                JSONObject jsonObject = new JSONObject(s);
                System.out.println("Something is radio response jsonObject " + jsonObject);
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("200")) {
                    // The field and Toast update only when the response has status 200 and a
                    // nested data.data object. A response with status 200 but no "data" object
                    // throws JSONException, which is only printed.
                    if (jsonObject.getJSONObject("data").has("data")) {
                        etOtherRadio.setText("" + valueOther);
                        Toast.makeText(context, "Response saved successfully", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Saves or removes one multiple-choice vote. isChecked selects the direction: +1 and isVoted
     * "1" when true, -1 and isVoted "0" when false.
     */
    private class PostVotePollCheckBox extends AsyncTask<String, String, String> {
        boolean isChecked;
        Poll poll;
        private int position;
        private String responseType, feedId, userId, optionId, voted;

        /**
         * optionId is assigned twice. userId is sent along with the vote here, unlike the radio
         * tasks.
         */
        public PostVotePollCheckBox(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position, boolean isChecked) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
            this.isChecked = isChecked;
        }

        protected String doInBackground(String... params) {
            String responseText = null;
            try {
                responseText = postVotePollCheckbox(responseType, userId, feedId, optionId, voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(s);
                System.out.println("Something is happening in check result -- " + jsonObject);
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("200")) {
                    // Only the option at position changes. Other options keep their voted state,
                    // because several options may be checked at once.
                    for(int i = 0; i < poll.getPollAnsArray().size(); i ++)
                        if(isChecked){
                            if(i == position) {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf((Integer.parseInt(poll.getPollAnsArray().get(position).getCount())) + 1));
                                poll.getPollAnsArray().get(position).setIsVoted("1");
                            }
                        }else{
                            if(i == position) {
                                // Unchecking lowers the count, so "1" becomes "0". Nothing here
                                // stops the count from going below zero.
                                poll.getPollAnsArray().get(position).setCount(String.valueOf((Integer.parseInt(poll.getPollAnsArray().get(position).getCount())) - 1));
                                poll.getPollAnsArray().get(position).setIsVoted("0");
                            }
                        }


                    // Percentages are refreshed the same way as for radio votes: by option id, and
                    // only for ids present in "data".
                    if (jsonObject.has("data")) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        System.out.println("Something is radio response jsonData" + jsonData);
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                System.out.println("Hahahaha came here");
                                poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                            }
                        }

                    }
                }


                // Redraws even when the status is not 200, but in that case the poll has not been
                // modified.
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Saves a free-text "other" answer for a checkbox poll. Unlike PostVotePollCheckBox, on
     * success it clears isVoted on every other option, as the radio task does.
     */
    private class PostVotePollCheckBoxOther extends AsyncTask<String, String, String> {

        Poll poll;
        private int position;
        private String responseType, feedId, userId, optionId, voted, valueOther;

        public PostVotePollCheckBoxOther(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position, String valueOther) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
            this.valueOther = valueOther;
        }

        protected String doInBackground(String... params) {
            String responseText = null;
            try {
                responseText = postVotePollCheckboxOther(responseType, userId, feedId, optionId, voted, valueOther);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(s);
                System.out.println("Something is happening in check result -- " + jsonObject);
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("200")) {
                    // The option at position gains one vote and becomes the only option with
                    // isVoted "1". The counts of the other options are not lowered.
                    for(int i = 0; i < poll.getPollAnsArray().size(); i ++)
                        if(i == position){
                            poll.getPollAnsArray().get(position).setCount(String.valueOf((Integer.parseInt(poll.getPollAnsArray().get(position).getCount())) + 1));
                            poll.getPollAnsArray().get(position).setIsVoted("1");
                        }else{
                            poll.getPollAnsArray().get(i).setIsVoted("0");
                        }

                    if (jsonObject.has("data")) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        System.out.println("Something is radio response jsonData" + jsonData);
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                System.out.println("Hahahaha came here");
                                poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                            }
                        }

                    }
                }
                // Runs after any parsable response, whether or not the poll changed.
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Sends a like or unlike for a post. The result is taken from the server's data.isLike, not
     * from the isLike value that was sent, and applied to the counts.
     */
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {
        private String userId;
        private Post post;
        private int position;
        private ImageView imageView;
        private String isLike;

        public PostLikeStatusFeed(String userId, Post post, String isLike, ImageView imageView, int position) {
            this.userId = userId;
            this.post = post;
            this.isLike = isLike;
            this.imageView = imageView;
            this.position = position;
        }

        protected String doInBackground(String... params) {
            String responseText = null;
            try {
                // position is forwarded with the request. It is not used when the result is
                // applied.
                responseText = postLikeStatusFeed(userId, post, isLike, position);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null response, from a failed request, leaves the post and the image unchanged.
            if (s != null) {
                System.out.println("Something is happening === " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.has("status")) {
                        // Unlike the poll tasks, status is read here as an int. A non-numeric
                        // status throws JSONException, which is only printed.
                        if (jsonObject.getInt("status") == 200) {
                            // Blocks repeat taps while the counts are updated. Clicking is
                            // restored at the end of this block once a status field is present.
                            imageView.setClickable(false);
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            if (jsonData.has("isLike")) {
                                // "1" means the post is now liked: the count goes up by one, so
                                // "4" becomes "5". Any other value counts as an unlike.
                                if (jsonData.getString("isLike").equalsIgnoreCase("1")) {
                                    // Post types are checked in this order and only the first
                                    // match is updated. A post flagged both DF and image is
                                    // treated as DF.
                                    if (post.isDF()) {
                                        post.getDfNewsFeed().setIsLikedBy("1");
                                        int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        likes += 1;
                                        post.getDfNewsFeed().setLikes(String.valueOf(likes));
                                        // Each update informs the listener for the post's type and
                                        // then the shared "all" listener.
                                        updateLikeCountDF.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isHasImg()) {
                                        post.getPhotoNewsFeed().setIsLikedBy("1");
                                        int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        likes += 1;
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(likes));
                                        updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction()) {
                                        post.getIntroduction().setIsLikedBy("1");
                                        int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                        likes += 1;
                                        post.getIntroduction().setLikes(String.valueOf(likes));
                                        updateLikeCountIntro.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isLink()) {
                                        post.getMetaData().setIsLikedBy("1");
                                        int likes = Integer.valueOf(post.getMetaData().getLikes());
                                        likes += 1;
                                        post.getMetaData().setLikes(String.valueOf(likes));
                                        updateLikeCountLink.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isPoll()) {
                                        post.getPoll().setIsLikedBy("1");
                                        int likes = Integer.valueOf(post.getPoll().getLikes());
                                        likes += 1;
                                        post.getPoll().setLikes(String.valueOf(likes));
                                        updateLikeCountPoll.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    }
                                    // The list is redrawn only after a like. After an unlike the
                                    // data changes, but redrawing is left to the listeners.
                                    notifyDataSetChanged();
                                } else {
                                    if (post.isDF()) {
                                        post.getDfNewsFeed().setIsLikedBy("0");
                                        int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        // Unlike lowers the count, so "5" becomes "4". Nothing
                                        // here stops the count from going below zero.
                                        likes -= 1;
                                        post.getDfNewsFeed().setLikes(String.valueOf(likes));
                                        updateLikeCountDF.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isHasImg()) {
                                        post.getPhotoNewsFeed().setIsLikedBy("0");
                                        int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        likes -= 1;
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(likes));
                                        updateLikeCountImage.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isIntroduction()) {
                                        post.getIntroduction().setIsLikedBy("0");
                                        int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                        likes -= 1;
                                        post.getIntroduction().setLikes(String.valueOf(likes));
                                        updateLikeCountIntro.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isLink()) {
                                        post.getMetaData().setIsLikedBy("0");
                                        int likes = Integer.valueOf(post.getMetaData().getLikes());
                                        likes -= 1;
                                        post.getMetaData().setLikes(String.valueOf(likes));
                                        updateLikeCountLink.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isPoll()) {
                                        post.getPoll().setIsLikedBy("0");
                                        int likes = Integer.valueOf(post.getPoll().getLikes());
                                        likes -= 1;
                                        post.getPoll().setLikes(String.valueOf(likes));
                                        updateLikeCountPoll.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    }
                                }
                            }
                        }
                        // Reached for any response with a status field. When the status is not
                        // 200, the image was never made unclickable, so this has no effect.
                        imageView.setClickable(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called with the post after its like state and count have changed. Despite the method name,
     * it carries the like update.
     */
    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);
    }

    /**
     * Callback for checkbox votes, with the poll and the option id.
     */
    public interface UpdateVotePollCheckbox {
        void updateVotePollCheckbox(Poll poll, String id);
    }

    /**
     * Callback for radio votes. It receives the poll, the chosen option's id and index, and the
     * parsed server response.
     */
    public interface UpdateVotePollRadio {
        void updateVotePollRadio(Poll poll, String id, int position, JSONObject jsonObject);
    }

    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }

    /**
     * adapterPosition is the post's index in the adapter at the time of the request.
     */
    public interface DeleteFeedPoll {
        void deleteFeedPoll(Post post, int adapterPosition);
    }
}
