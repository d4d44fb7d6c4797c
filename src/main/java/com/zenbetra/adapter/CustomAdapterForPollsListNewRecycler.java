/*
 * Shows a list of poll records as RecyclerView rows and lets the user vote on a poll or remove a
 * vote. Every field except the answer count is stored Base64-encoded in the PollInfo model and
 * decoded to UTF-8 text at bind time. onCreateViewHolder inflates a row, ViewHolder caches its
 * views, and onBindViewHolder fills them from pollInfo.get(position) and sets click handlers. A
 * tap on the vote icon runs votePollMethod, whose background task calls the vote web service. The
 * task's result rewrites the model's vote flag and count in the same encoded form, so the next
 * bind shows them. Taps elsewhere on the row open PollInformation with the PollInfo.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.LetterTileProvider;
import com.welvemex.social.PollInformation;
import com.welvemex.social.R;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.been.UserVotePollInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row is built from the shared pollInfo list. Vote results change entries of that list in
 * place, so the caller's list and the rows stay in step without a reload.
 */
public class CustomAdapterForPollsListNewRecycler extends RecyclerView.Adapter<CustomAdapterForPollsListNewRecycler.ViewHolder>
    {

       /**
        * The activity is used to inflate rows, read resources, start PollInformation and show
        * toasts, so the adapter should not outlive it.
        */
       private Activity activity;
        private LayoutInflater inflater;
        /**
         * The empty list is replaced in the constructor by the caller's list reference. Changes
         * either side makes are therefore seen by the other.
         */
        private List<PollInfo> pollInfo = new ArrayList<PollInfo>();
        private List<PollInfo> orig;
        private ImageLoader imageLoader;
        /**
         * Decides whether vote state is shown and whether a vote tap is allowed.
         */
        private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
        /**
         * Gives access to stored preferences such as the user id, keys and colour, and to the font
         * helper.
         */
        private GeneralHelper generalHelper;
        private Typeface typeFace;

        /**
         * The helpers are all built from the activity once, here, and reused for every bind,
         * rather than being created per row.
         */
        public CustomAdapterForPollsListNewRecycler(Activity mActivity, List<PollInfo> mPollInfo) {
            this.activity = mActivity;
            this.pollInfo = mPollInfo;
            imageLoader2 = new ImageLoader2(activity);
            imageLoader = new ImageLoader(activity);
            generalHelper = new GeneralHelper(activity);
            usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
            typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The row is inflated against parent with attachToRoot false, so RecyclerView can
            // attach it itself and the row still takes the parent's layout params.
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_polls_row,parent,false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Poll fields arrive Base64-encoded and are decoded before display
            if (!pollInfo.get(position).getCreate_time_mili().equalsIgnoreCase("")){
                // The decoded creation time must be a plain number of milliseconds. Long.parseLong
                // throws NumberFormatException otherwise, and the catch below handles only the
                // encoding exception.
                String s = pollInfo.get(position).getCreate_time_mili().toString().trim();
                byte[] data = null;
                try {
                    data = Base64.decode(s, Base64.DEFAULT);
                    String Createtime = new String(data, "UTF-8");
                    long milliSeconds= Long.parseLong(Createtime);
                    // The day of the month is read as two digits in the device time zone and
                    // parsed to 1 to 31, so that the matching suffix can be chosen.
                    int dateDay = Integer.parseInt((String) android.text.format.DateFormat.format("dd",milliSeconds));
                    String dayNumberSuffix = getDayNumberSuffix(dateDay);
                    // The suffix and the space after it sit inside quotes, so SimpleDateFormat
                    // prints them as literal text. For example, day 22 gives "nd", and the pattern
                    // becomes d'nd 'MMMM, yyyy, which prints the day number, then nd, then the
                    // month and year.
                    SimpleDateFormat formatter = new SimpleDateFormat(" d'"+dayNumberSuffix+" 'MMMM, yyyy");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(milliSeconds);
                    String strDate = formatter.format(calendar.getTime());
                    // Html.fromHtml renders the formatted string as styled text. The colour comes
                    // from the "event_color" preference and must be a string that Color.parseColor
                    // accepts.
                    holder.tvPollsDate.setText(Html.fromHtml(strDate));
                    holder.tvPollsDate.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

            }
            // When the question is empty, no text is set, so a recycled row keeps whatever topic
            // it showed before.
            if (!pollInfo.get(position).getQuestion().toString().equalsIgnoreCase("")){
                String PollQuestion = pollInfo.get(position).getQuestion().toString().trim();
                byte[] data = null;
                try {
                    data = Base64.decode(PollQuestion, Base64.DEFAULT);
                    String pollQues = new String(data, "UTF-8");
                    holder.tvPollsTopic.setText(pollQues);
                    // Line count is read after setText. The title is capped at two lines only when
                    // it already reports two or more.
                    if ( holder.tvPollsTopic.getLineCount() >= 2 ){
                        holder.tvPollsTopic.setMaxLines(2);
                    }

                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

            }


            // A null vote flag, or a user who has not finished registering, always gets the normal
            // icon. A registered user with an empty flag gets no icon change here, and the row
            // keeps its current icon.
            if (pollInfo.get(position).getDid_vote()!= null ){

                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {

                    if (!pollInfo.get(position).getDid_vote().toString().equalsIgnoreCase("")){
                        String s = pollInfo.get(position).getDid_vote().toString().trim();
                        byte[] data = null;
                        try {
                            data = Base64.decode(s, Base64.DEFAULT);
                            String didVote = new String(data, "UTF-8");
                            // Only a decoded value of "1" marks the poll as voted. Any other
                            // value, such as "0", shows the normal icon.
                            if (didVote.equalsIgnoreCase("1")) {
                                holder.ivLikePolls.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite_icon_active));
                            } else {
                                holder.ivLikePolls.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite_icon_normal));
                            }
                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                        }

                    }
                }


                else {

                    holder.ivLikePolls.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite_icon_normal));
                }
            }else
            {
                holder.ivLikePolls.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite_icon_normal));
            }
            String PollFirstName;
            String pollfirstname = "";
            // Both names are shown, joined by a space, only when both encoded names are non-empty.
            // Otherwise only the decoded first name is shown, which is empty when the first name
            // is empty.
            if (!pollInfo.get(position).getFirstname().toString().equalsIgnoreCase("") && !pollInfo.get(position).getLastname().toString().equalsIgnoreCase("")) {
                PollFirstName = pollInfo.get(position).getFirstname().toString().trim();
                String PollLastName = pollInfo.get(position).getLastname().toString().trim();
                String pollfirstname1 = "";
                String polllastname = "";
                byte[] dataFirst = null;
                byte[] dataLast = null;
                try {
                    dataFirst = Base64.decode(PollFirstName, Base64.DEFAULT);
                    pollfirstname1 = new String(dataFirst, "UTF-8");
                    dataLast = Base64.decode(PollLastName, Base64.DEFAULT);
                    polllastname = new String(dataLast, "UTF-8");

                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                holder.tvUserNamePolls.setText(pollfirstname1 + " " + polllastname);
            } else {
                PollFirstName = pollInfo.get(position).getFirstname().toString().trim();
                pollfirstname = "";
                byte[] dataFirst = null;
                try {
                    dataFirst = Base64.decode(PollFirstName, Base64.DEFAULT);
                    pollfirstname = new String(dataFirst, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                holder.tvUserNamePolls.setText(pollfirstname);
            }

            // Designation and vote count are set only when non-empty, so empty values leave a
            // recycled row's earlier text in place.
            if (!pollInfo.get(position).getDesignation().equalsIgnoreCase("")) {
                String PollUserDesig = pollInfo.get(position).getDesignation().toString().trim();
                byte[] data = null;
                try {
                    data = Base64.decode(PollUserDesig, Base64.DEFAULT);
                    String pollUserDesig = new String(data, "UTF-8");
                    holder.tvUserDesigPolls.setText(pollUserDesig);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            }
            if (!pollInfo.get(position).getVote_count().equalsIgnoreCase("")) {
                String s = pollInfo.get(position).getVote_count().toString().trim();
                byte[] data = null;
                try {
                    data = Base64.decode(s, Base64.DEFAULT);
                    String pollLike = new String(data, "UTF-8");
                    holder.tvLikePolls.setText(pollLike);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            }
            // The answer count is the one field shown as stored, without Base64 decoding. An empty
            // value is shown as "0".
            if (pollInfo.get(position).getTotalAnswers().equalsIgnoreCase("")) {
                holder.tvCommentPolls.setText("0");

            } else {
                holder.tvCommentPolls.setText(pollInfo.get(position).getTotalAnswers());
            }

            // A non-empty profile image shows the loaded photo and hides the letter avatar. An
            // empty one shows the letter avatar instead.
            if (!pollInfo.get(position).getProfile_img().equalsIgnoreCase("")) {
                holder.ivProfilePollsNA.setVisibility(View.GONE);
                holder.ivProfilePolls.setVisibility(View.VISIBLE);
                String ProfileImage = pollInfo.get(position).getProfile_img().toString().trim();
                byte[] data = null;
                String profileImage = "";
                data = Base64.decode(ProfileImage, Base64.DEFAULT);
                try {
                    profileImage = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                // The decoded value is appended to the profile image download URL. The loader is
                // given default_profile_pic as its fallback drawable.
                imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + profileImage, holder.ivProfilePolls, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);

            } else {
                // Here the image field is empty, so its decode yields an empty string. The first
                // name is decoded again to choose the avatar letter.
                try {
                    String ProfileImage = pollInfo.get(position).getProfile_img().toString().trim();
                    byte[] data = null;
                    String profileImage = "";
                    data = Base64.decode(ProfileImage, Base64.DEFAULT);
                    profileImage = new String(data, "UTF-8");


                    PollFirstName = pollInfo.get(position).getFirstname().toString().trim();
                    pollfirstname = "";
                    byte[] dataFirst = null;
                    try {
                        dataFirst = Base64.decode(PollFirstName, Base64.DEFAULT);
                        pollfirstname = new String(dataFirst, "UTF-8");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }

                    // An empty first name gets a round avatar with no text. Otherwise the avatar
                    // shows the first letter of the decoded name, upper-cased by the builder.
                    if (pollInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                        holder.ivProfilePollsNA.setVisibility(View.VISIBLE);
                        holder.ivProfilePolls.setVisibility(View.GONE);
                        float density = activity.getResources().getDisplayMetrics().density;
                        float referenceWidth = 20;
                        // The font size is 20 density-independent units in pixels. For example, at
                        // density 2.0 this gives 40 px.
                        int size = (int) (referenceWidth * density);

                        // The drawable is kept in a field but set on this row's image right away,
                        // so the value in the field only matters until the next bind.
                        drawable = TextDrawable.builder().beginConfig()
                                .textColor(Color.WHITE)
                                .useFont(Typeface.SANS_SERIF)
                                .fontSize(size) /* size in px */
                                .toUpperCase()
                                .endConfig()
                                .buildRound("", Color.parseColor("#666666"));

                        Resources res = activity.getResources();
                        int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                        // The tile is built with the decoded name and stored in the letterTile
                        // field. The image view shows the round TextDrawable, not this tile.
                        letterTile = tileProvider.getLetterTile(pollfirstname, "key", tileSize, tileSize);
                        holder.ivProfilePollsNA.setImageDrawable(drawable);

                    } else {
                        holder.ivProfilePollsNA.setVisibility(View.VISIBLE);
                        holder.ivProfilePolls.setVisibility(View.GONE);
                        float density = activity.getResources().getDisplayMetrics().density;
                        float referenceWidth = 20;
                        int size = (int) (referenceWidth * density);


                        // substring(0, 1) takes the first character of the decoded first name, so
                        // that decoded name must not be empty.
                        drawable = TextDrawable.builder().beginConfig()
                                .textColor(Color.WHITE)
                                .useFont(Typeface.SANS_SERIF)
                                .fontSize(size) /* size in px */
                                .toUpperCase()
                                .endConfig()
                                .buildRound(pollfirstname.substring(0, 1), Color.parseColor("#666666"));

                        Resources res = activity.getResources();
                        int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                        letterTile = tileProvider.getLetterTile(pollfirstname, "key", tileSize, tileSize);
                        holder.ivProfilePollsNA.setImageDrawable(drawable);

                    }

                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

            }

            // The holder and position are captured by the listener so that the vote task can
            // update this row later.
            final ViewHolder viewFinal = holder;
            // The tag records the position this icon was last bound to.
            holder.ivLikePolls.setTag(position);
            holder.ivLikePolls.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A vote is sent only when three conditions hold, in order: a network
                    // connection, a completed registration, and a "user_community_exist"
                    // preference equal to "1". Each failure shows its own message.
                    if (InternetReachability.hasConnection(activity)) {
                        if (usaerLoginPreferenceUtil.isRegisterCompleately()) {

                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {

                                // The captured ViewHolder is passed along so the async result
                                // updates the tapped row while it is still bound to that poll.
                                votePollMethod(viewFinal, position, pollInfo);
                            } else {

                                Toast.makeText(activity, "Please Join the community", Toast.LENGTH_LONG).show();

                            }

                        } else {
                            Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        InternetReachability.showConnectionErrorMessage(activity);
                    }
                }
            });


            // The title area, the user area and the profile photo each open PollInformation for
            // the same poll.
            holder.relTitlePoll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    Intent intent = new Intent(activity, PollInformation.class);
                    // The PollInfo is passed under the key "polls_activity_class_pref". The cast
                    // requires PollInfo to be Parcelable, or it throws ClassCastException.
                    intent.putExtra("polls_activity_class_pref", (Parcelable) pollInfo.get(position));
                    activity.startActivity(intent);

                }
            });
            holder.relUserPoll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    Intent intent = new Intent(activity, PollInformation.class);
                    intent.putExtra("polls_activity_class_pref", (Parcelable) pollInfo.get(position));
                    activity.startActivity(intent);

                }
            });
            holder.ivProfilePolls.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    Intent intent = new Intent(activity, PollInformation.class);
                    intent.putExtra("polls_activity_class_pref", (Parcelable) pollInfo.get(position));
                    activity.startActivity(intent);

                }
            });

        }


        /**
         * The id is the position itself, so it follows list order rather than poll identity.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The count is read from the shared list on each call, so the list must not change size
         * without the adapter being notified.
         */
        @Override
        public int getItemCount() {
            return pollInfo.size();
        }


    /**
     * Caches the row's child views so each bind avoids repeated findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvPollsDate;
            private TextView tvPollsTopic;
            private TextView tvUserNamePolls;
            private TextView tvUserDesigPolls;
            private TextView tvCommentPolls;
            private TextView tvLikePolls;
            private RelativeLayout relTitlePoll;
            private RelativeLayout relUserPoll;

        ImageView ivLikePolls;
        private ImageView ivProfilePolls,ivProfilePollsNA;


        /**
         * Every lookup casts to a concrete widget type, so the ids must exist in layout_polls_row
         * with these types.
         */
        public ViewHolder(View convertView) {
            super(convertView);
            tvPollsDate = (TextView) convertView.findViewById(R.id.tvPollsDate);
            tvPollsTopic = (TextView) convertView.findViewById(R.id.tvPollsTopic);
            tvUserNamePolls = (TextView) convertView.findViewById(R.id.tvUserNamePolls);
            tvUserDesigPolls = (TextView) convertView.findViewById(R.id.tvUserDesigPolls);
            tvCommentPolls = (TextView) convertView.findViewById(R.id.tvCommentPolls);
            tvLikePolls = (TextView) convertView.findViewById(R.id.tvLikePolls);
            relTitlePoll = (RelativeLayout) convertView.findViewById(R.id.relTitlePoll);
            relUserPoll = (RelativeLayout) convertView.findViewById(R.id.relUserPoll);
            ivProfilePolls = (ImageView) convertView.findViewById(R.id.ivProfilePolls);
            ivProfilePollsNA = (ImageView) convertView.findViewById(R.id.ivProfilePollsNA);
            // The vote icon field is read from the view with id ivLikesPolls.
            ivLikePolls = (ImageView) convertView.findViewById(R.id.ivLikesPolls);
        }

    }
        private ImageLoader2 imageLoader2;
        private TextDrawable drawable;
        private Bitmap letterTile;

        /**
         * Picks the English ordinal suffix for a day of the month. For example, 1 gives st, 2
         * gives nd, 3 gives rd, 22 gives nd and 4 gives th.
         */
        private String getDayNumberSuffix(int day) {
            // 11, 12 and 13 take "th" even though their last digits are 1, 2 and 3. That is why
            // this check must come before the switch.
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

        /**
         * Decodes the model's stored vote count to an int. For example, the Base64 of "4" decodes
         * to "4", which gives 4. The decoded text is trimmed before parseInt, so surrounding
         * whitespace is allowed.
         */
        private int voteCountOf(PollInfo info) {
            byte[] data = Base64.decode(info.getVote_count().toString().trim(), Base64.DEFAULT);
            return Integer.parseInt(new String(data, Charset.forName("UTF-8")).trim());
        }


        /**
         * Builds a vote request for the poll at position and runs it once in the background. The
         * result is applied both to pollInfo and to holder.
         */
        private void votePollMethod(final ViewHolder holder, final int position, List<PollInfo> pollInfoModel) {

        // The task is local to this method, so it reads position and holder from the enclosing
        // call and generalHelper and pollInfo from the adapter.
        class VotePollAsync extends AsyncTask<Void, Void, String> {

            private String url = "";
            private Context mContext;
            private ActivityIndicator activityIndicator;

            /**
             * The request is built in the constructor, so the preferences and the poll id are read
             * on the calling thread before the task starts.
             */
            public VotePollAsync(Context context) {
                this.mContext = context;

                activityIndicator = new ActivityIndicator(mContext);

                // The body carries the user id, the decoded poll id, the user key and the event
                // id. JSON errors are only logged, and the request is still sent.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                    String id = pollInfo.get(position).getPoll_id().toString().trim();
                    String pollID = "";
                    byte[] data = null;
                    try {
                        data = Base64.decode(id, Base64.DEFAULT);
                        pollID = new String(data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    jsonObject.put("pid", pollID);
                    jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
                    jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                System.out.println("in async, requestBody = " + jsonObject.toString());

                // The whole JSON body is URI-encoded and appended to the vote URL, so the request
                // travels as part of the URL.
                url = UtilityEventApp.URL_FOR_VOTE_POLL + GeneralHelper.uriEncoding(jsonObject.toString());
            }

            /**
             * GeneralHelper.callWS runs off the main thread and returns the response text, which
             * onPostExecute receives.
             */
            @Override
            protected String doInBackground(Void... arg0) {
                return GeneralHelper.callWS(url);
            }

            /**
             * Runs on the main thread, so it may change views and the shared list directly.
             */
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null or empty response changes nothing: no model update, no toast, and no
                // indicator dismissal.
                if (result != null && !result.isEmpty()) {
                    JSONObject jsonObject;
                    try {

                        jsonObject = new JSONObject(result);
                        UserVotePollInfo userProfileFavinfo = new UserVotePollInfo();
                        // The parsed fields are copied into a UserVotePollInfo object, which is
                        // not used after this method.
                        if (jsonObject.has("status")) {
                            userProfileFavinfo.setStatus(jsonObject.getString("status"));
                        }
                        if (jsonObject.has("isLike")) {
                            userProfileFavinfo.setLike(jsonObject.getString("isLike"));

                            // An "isLike" of "1" means the vote is now recorded. Any other value
                            // is treated as a removed vote.
                            if (jsonObject.getString("isLike").equalsIgnoreCase("1")) {
                                Toast.makeText(mContext, "Voted succesfully", Toast.LENGTH_SHORT).show();
                                String isVote;
                                // The flag is stored Base64-encoded, like the other fields, so
                                // onBindViewHolder decodes it to "1" and shows the active icon.
                                String user_did_vote = "1";
                                byte[] dataUser = null;
                                try {
                                    dataUser = user_did_vote.getBytes("UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                  e.printStackTrace();
                                }
                                isVote = Base64.encodeToString(dataUser, Base64.DEFAULT);
                                pollInfo.get(position).setDid_vote(isVote);
                                String vote;
                                // The new count comes from the model's vote_count, not from the
                                // row, so it must decode to a plain integer. An empty or
                                // non-numeric value makes parseInt throw NumberFormatException,
                                // which the JSONException catch does not handle.
                                int like = voteCountOf(pollInfo.get(position));
                                int likeChange = like + 1;
                                String tvLike = String.valueOf(likeChange);
                                byte[] data = null;

                                try {
                                    data = tvLike.getBytes("UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // The count is re-encoded so that a later rebind, which decodes
                                // vote_count, shows the same number. For example, a count of 4
                                // becomes "5" and is stored as the Base64 of "5".
                                vote = Base64.encodeToString(data, Base64.DEFAULT);
                                pollInfo.get(position).setVote_count(vote);

                                // getAdapterPosition still equals the captured position only if
                                // the holder is still bound to this poll. If it was recycled for
                                // another row, only the model changes, and the next bind shows the
                                // update.
                                if (holder.getAdapterPosition() == position) {
                                    holder.tvLikePolls.setText(tvLike);
                                    holder.ivLikePolls.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite_icon_active));
                                }


                            } else {
                                // A removed vote stores the encoded "0", so a later bind shows the
                                // normal icon.
                                String isVote;
                                String user_did_vote = "0";
                                byte[] dataUser = null;
                                try {
                                    dataUser = user_did_vote.getBytes("UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                isVote = Base64.encodeToString(dataUser, Base64.DEFAULT);
                                String vote;
                                int like = voteCountOf(pollInfo.get(position));
                                // A removed vote lowers the stored count by one. Nothing here
                                // bounds it below zero, so the result follows whatever the label
                                // held.
                                int likeChange = like - 1;
                                String tvLike = String.valueOf(likeChange);
                                byte[] data = null;

                                try {
                                    data = tvLike.getBytes("UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                vote = Base64.encodeToString(data, Base64.DEFAULT);
                                pollInfo.get(position).setVote_count(vote);

                                pollInfo.get(position).setDid_vote(isVote);
                                // The same check as in the vote branch keeps a recycled row from
                                // showing this poll's count.
                                if (holder.getAdapterPosition() == position) {
                                    holder.tvLikePolls.setText(tvLike);
                                    holder.ivLikePolls.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite_icon_normal));
                                }
                                Toast.makeText(mContext, "Vote removed succesfully", Toast.LENGTH_SHORT).show();

                            }


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // The indicator is dismissed only if it is showing.
                    if (activityIndicator.isShowing()) {
                        activityIndicator.dismiss();
                    }

                }
            }

        }

            // The task is started immediately. Each tap starts a separate task, and each response
            // applies its own plus or minus one to the stored count.
            new VotePollAsync(activity).execute();
        }
    }
