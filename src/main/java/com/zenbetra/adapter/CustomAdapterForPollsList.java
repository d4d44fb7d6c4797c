/*
 * Binds a list of poll records, whose text fields are Base64-encoded UTF-8, to rows of a list
 * view. getView decodes the fields of the record at each position into a recycled ViewHolder,
 * starts a per-row countdown to the poll's end time, and wires taps to open PollInformation or to
 * toggle a vote. getFilter narrows the shown list by a text query, and keeps the first list it
 * sees in orig as the source for every later query. A vote runs through votePollMethod, which
 * calls a web service on a background thread and then writes the new vote state and count back
 * into the PollInfo objects and, if the row still shows that position, into its views. The
 * pollInfo field is the shared state: the filter replaces it, and getCount, getItem, getView and
 * the vote callback all index into whichever list it holds at that moment.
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
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAdapterForPollsList extends BaseAdapter {
    private GeneralHelper generalHelper;
    private Activity activity;
    private LayoutInflater inflater;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private ImageLoader2 imageLoader2;
    private ImageLoader imageLoader;
    /**
     * Holds the round drawable most recently built in getView; it is reassigned for each row that
     * has no profile image.
     */
    private TextDrawable drawable;
    /**
     * Holds the letter tile most recently built in getView; like drawable, it is overwritten row
     * by row.
     */
    private Bitmap letterTile;
    private Typeface typeFace;

    /**
     * The list currently shown. The constructor assigns the caller's list reference here, so the
     * adapter and the caller share one list object until a filter result replaces it.
     */
    private List<PollInfo> pollInfo = new ArrayList<PollInfo>();
    /**
     * Stays null until the first filter pass, then holds the list that was current at that moment,
     * so later queries search the full set rather than the results of the previous query.
     */
    private List<PollInfo> orig;

    /**
     * Keeps the activity and list, and builds the image loaders, helper and login-preference
     * accessor from the activity; the font is looked up once here rather than per row.
     */
    public CustomAdapterForPollsList(Activity mActivity,
                                     List<PollInfo> mPollInfo) {


        this.activity = mActivity;
        this.pollInfo = mPollInfo;
        imageLoader2 = new ImageLoader2(activity);

        imageLoader = new ImageLoader(this.activity);
        this.generalHelper = new GeneralHelper(this.activity);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(this.activity);

        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

    }

    /**
     * A new Filter is created on each call, but every one reads and writes the same orig and
     * pollInfo fields of this adapter.
     */
    public Filter getFilter() {
        return new Filter() {


            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                pollInfo = (ArrayList<PollInfo>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                ArrayList<PollInfo> results = new ArrayList<PollInfo>();
                // The first call snapshots the full list. Later calls skip this, so clearing the
                // query filters orig again instead of the shrunken pollInfo.
                if (orig == null) {
                    orig = pollInfo;

                }
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        // Each record has six fields decoded before matching, so a record is kept
                        // when the query text occurs in any of question, instruction, first name,
                        // last name, designation or organization.
                        for (final PollInfo g : orig) {
                            String pollQues = null, instruction = null, firstname = null, lastname = null, desg = null, org = null;
                            byte[] data = Base64.decode(g.getQuestion(), Base64.DEFAULT);
                            byte[] data2 = Base64.decode(g.getInstruction(), Base64.DEFAULT);
                            byte[] data3 = Base64.decode(g.getFirstname(), Base64.DEFAULT);
                            byte[] data4 = Base64.decode(g.getLastname(), Base64.DEFAULT);
                            byte[] data5 = Base64.decode(g.getDesignation(), Base64.DEFAULT);
                            byte[] data6 = Base64.decode(g.getOrganization(), Base64.DEFAULT);

                            // UTF-8 is a charset every Java platform must support, so this catch
                            // is not expected to run; the same holds for the other UTF-8 catches
                            // in this adapter.
                            try {
                                pollQues = new String(data, "UTF-8");
                                instruction = new String(data2, "UTF-8");
                                firstname = new String(data3, "UTF-8");
                                lastname = new String(data4, "UTF-8");
                                desg = new String(data5, "UTF-8");
                                org = new String(data6, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();

                            }
                            // The query text is lower-cased and matched against each field's
                            // lower-case form, so "ann", "ANN" and "Ann" all match "Ann".
                            if (pollQues.toLowerCase().contains(constraint.toString().toLowerCase())
                                    || pollQues.toLowerCase().contains(constraint.toString())
                                    || instruction.toLowerCase().contains(constraint.toString().toLowerCase())
                                    || instruction.toLowerCase().contains(constraint.toString())
                                    || firstname.toLowerCase().contains(constraint.toString().toLowerCase())
                                    || firstname.toUpperCase().contains(constraint.toString())
                                    || lastname.toLowerCase().contains(constraint.toString().toLowerCase())
                                    || lastname.toUpperCase().contains(constraint.toString())
                                    || desg.toLowerCase().contains(constraint.toString().toLowerCase())
                                    || desg.toUpperCase().contains(constraint.toString())
                                    || org.toLowerCase().contains(constraint.toString().toLowerCase())
                                    || org.toUpperCase().contains(constraint.toString()))
                                results.add(g);
                        }
                    }
                    // An empty list is still assigned when nothing matches, so a query with no
                    // hits shows zero rows rather than the old list.
                    oReturn.values = results;
                }

                return oReturn;
            }
        };
    }

    /**
     * Counts the current list, which after filtering is the match list rather than the full set.
     */
    @Override
    public int getCount() {
        return pollInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return pollInfo.get(position);
    }

    /**
     * The position doubles as the ID, so the ID of a given poll changes once filtering reorders or
     * shrinks the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the view lookups of one inflated row so recycled rows skip findViewById, and carries
     * the countdown timer currently bound to that row so a later bind can stop it.
     */
    class ViewHolder {

        private TextView
                tvPollsDate,
                tvPollsTopic,
                tvUserNamePolls,
                tvUserDesigPolls,
                tvCommentPolls,
                tvLikePolls,
                tvPollsTopicTimer;
        private RelativeLayout relTitlePoll, relUserPoll;
        private ImageView ivProfilePolls, ivProfilePollsNA;
        ImageView ivLikePolls;
        CountDownTimer timer;

    }

    /**
     * Fills one row from the record at position: date, question, vote icon, name and countdown,
     * designation, counts, and avatar, then attaches click handlers. Every field read from the
     * record is expected to be non-null apart from did_vote, which has its own null check.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        inflater = this.activity.getLayoutInflater();
        // Only a fresh row is inflated and given a new holder; a recycled convertView already
        // carries its holder as the tag.
        if (convertView == null) {
            holder = new ViewHolder();


            convertView = inflater.inflate(R.layout.layout_polls_row, parent, false);
            convertView.setTag(holder);
            holder.tvPollsDate = (TextView) convertView.findViewById(R.id.tvPollsDate);
            holder.tvPollsTopic = (TextView) convertView.findViewById(R.id.tvPollsTopic);
            holder.tvUserNamePolls = (TextView) convertView.findViewById(R.id.tvUserNamePolls);
            holder.tvUserDesigPolls = (TextView) convertView.findViewById(R.id.tvUserDesigPolls);
            holder.tvCommentPolls = (TextView) convertView.findViewById(R.id.tvCommentPolls);
            holder.tvLikePolls = (TextView) convertView.findViewById(R.id.tvLikePolls);
            holder.relTitlePoll = (RelativeLayout) convertView.findViewById(R.id.relTitlePoll);
            holder.relUserPoll = (RelativeLayout) convertView.findViewById(R.id.relUserPoll);
            holder.tvPollsTopicTimer = (TextView) convertView.findViewById(R.id.tvPollsTopicTimer);
            holder.ivProfilePolls = (ImageView) convertView.findViewById(R.id.ivProfilePolls);
            holder.ivProfilePollsNA = (ImageView) convertView.findViewById(R.id.ivProfilePollsNA);
            holder.ivLikePolls = (ImageView) convertView.findViewById(R.id.ivLikesPolls);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A separate local is kept for the anonymous CountDownTimer below to capture.
        ViewHolder finalHolder = holder;
        // A recycled row may still have a timer running for the poll it showed before. Cancelling
        // it here stops that timer from overwriting the timer text of the poll now bound to the
        // row.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }


        // The creation time is stored as Base64 of a decimal millisecond count, which is decoded
        // and parsed to a long before formatting.
        if (!pollInfo.get(position).getCreate_time_mili()
                .equalsIgnoreCase("")) {
            String PollDate = pollInfo.get(position).getCreate_time_mili().toString().trim();
            try {
                byte[] data = Base64.decode(PollDate, Base64.DEFAULT);
                // A decoded text that is not a plain integer makes parseLong throw
                // NumberFormatException, which the catch below does not handle.
                long date = Long.parseLong(new String(data, "UTF-8"));

                // The day of month is taken first only to choose the ordinal suffix; DateFormat
                // and Calendar both use the device's default time zone.
                int dateDay = Integer.parseInt((String) DateFormat.format("dd", date));
                String dayNumberSuffix = getDayNumberSuffix(dateDay);
                // The suffix sits inside quotes so SimpleDateFormat prints it literally. For day
                // 22 the suffix is nd and the pattern becomes " d'nd 'MMMM, yyyy", which prints
                // the day, then "nd ", then the month name and year.
                SimpleDateFormat formatter = new SimpleDateFormat(" d'" + dayNumberSuffix + " 'MMMM, yyyy");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date);

                String strDate = formatter.format(calendar.getTime());
                holder.tvPollsDate.setText(Html.fromHtml(strDate));
                // The text color comes from the event_color preference, so that stored value must
                // be a string Color.parseColor accepts.
                holder.tvPollsDate.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The question is decoded and shown; text of two lines or more is capped at two lines.
        if (!pollInfo.get(position)
                .getQuestion().toString().equalsIgnoreCase("")) {
            String PollQuestion = pollInfo.get(position)
                    .getQuestion().toString().trim();
            try {
                byte[] data = Base64.decode(PollQuestion, Base64.DEFAULT);
                String pollQues = new String(data, "UTF-8");
                holder.tvPollsTopic.setText(pollQues);
                if (holder.tvPollsTopic.getLineCount() >= 2) {
                    holder.tvPollsTopic
                            .setMaxLines(2);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The vote icon is set only for users who have completed registration.
        if (usaerLoginPreferenceUtil.isRegisterCompleately()) {


            // A null did_vote shows the normal icon. An empty one leaves the icon as it was.
            // Otherwise a decoded "1" shows the active icon and any other value shows the normal
            // one.
            if (pollInfo.get(position).getDid_vote() != null) {

                if (!pollInfo.get(position)
                        .getDid_vote().toString().equalsIgnoreCase("")) {
                    String Did_vote = pollInfo.get(position)
                            .getDid_vote().toString().trim();
                    try {
                        byte[] data = Base64.decode(Did_vote, Base64.DEFAULT);
                        String didVote = new String(data, "UTF-8");
                        if (didVote.equalsIgnoreCase("1")) {


                            holder.ivLikePolls
                                    .setImageDrawable(activity.getResources()
                                            .getDrawable(
                                                    R.drawable.favorite_icon_active));


                        } else {

                            holder.ivLikePolls
                                    .setImageDrawable(activity.getResources()
                                            .getDrawable(
                                                    R.drawable.favorite_icon_normal));
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                }

            } else {

                holder.ivLikePolls
                        .setImageDrawable(activity.getResources()
                                .getDrawable(
                                        R.drawable.favorite_icon_normal));
            }
        }

        // When both names are present, the row shows the full name and a countdown to the end
        // time. Otherwise it shows only the first name and leaves the timer text as it was.
        if (!pollInfo.get(position)
                .getFirstname().toString().equalsIgnoreCase("") && !pollInfo.get(position)
                .getLastname().toString().equalsIgnoreCase("")) {

            String PollFirstName = pollInfo.get(position)
                    .getFirstname().toString().trim();
            String PollLastName = pollInfo.get(position)
                    .getLastname().toString().trim();
            String pollfirstname = "", polllastname = "";
            try {
                byte[] data = Base64.decode(PollFirstName, Base64.DEFAULT);
                pollfirstname =
                        new String(data, "UTF-8");

                byte[] data2 = Base64.decode(PollLastName, Base64.DEFAULT);
                polllastname =
                        new String(data2, "UTF-8");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The end time is decoded separately and is expected as "yyyy-MM-dd HH:mm:ss" text.
            String endTimeEncoded = "";
            byte[] dataFirst = Base64.decode(pollInfo.get(position)
                    .getEnd_time(), Base64.DEFAULT);
            try {
                endTimeEncoded = new String(dataFirst, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            holder.tvUserNamePolls.setText(pollfirstname + " " + polllastname);


            long timeInMilliseconds = 0;

            // Parsing uses the device's default time zone. If parsing fails, timeInMilliseconds
            // stays 0, so the check below treats the poll as closed.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(endTimeEncoded);

                timeInMilliseconds = date.getTime();

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A timer starts only for an end time still in the future. The delay is the difference
            // from now, so an end 90,000 ms ahead gives a 90 s countdown.
            if (System.currentTimeMillis() < timeInMilliseconds) {
                long diffrence = (timeInMilliseconds
                        - System.currentTimeMillis());
                System.out.println("difference == " + diffrence);

                // Ticks every 1000 ms. Minutes are the whole count and seconds are the remainder:
                // 125,000 ms shows "2 min, 5 sec". Minutes are not folded into hours, so two hours
                // left reads "120 min, 0 sec".
                CountDownTimer newtimer = new CountDownTimer(diffrence, 1000) {

                    public void onTick(long millisUntilFinished) {
                        finalHolder.tvPollsTopicTimer.setText("" + String.format(
                                "%d min, %d sec",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

                        ));
                    }

                    public void onFinish() {
                        finalHolder.tvPollsTopicTimer.setText("Closed");
                    }
                }.start();
                // Stored on the holder so that the next bind of this row, at the check near the
                // top of getView, cancels it.
                finalHolder.timer = newtimer;
            } else {
                // Past end times, and end times that failed to parse, show the closed text at once
                // with no timer.
                holder.tvPollsTopicTimer.setText("Closed");
            }

        } else {
            String PollFirstName = pollInfo.get(position)
                    .getFirstname().toString().trim();

            String pollfirstname="";
            try {
                byte[] dataFirst = Base64.decode(PollFirstName, Base64.DEFAULT);
                pollfirstname = new String(dataFirst, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            holder.tvUserNamePolls.setText(pollfirstname);
        }
        // Designation and vote count are decoded before display. Total answers below is shown as
        // stored, without decoding, with "0" for an empty value.
        if (!pollInfo.get(position)
                .getDesignation().equalsIgnoreCase("")) {
            String PollUserDesig = pollInfo.get(position)
                    .getDesignation().toString().trim();
            try {
                byte[] data = Base64.decode(PollUserDesig, Base64.DEFAULT);
                String pollUserDesig = new String(data, "UTF-8");
                holder.tvUserDesigPolls.setText(pollUserDesig);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (!pollInfo.get(position)
                .getVote_count().equalsIgnoreCase("")) {
            String PollLike = pollInfo.get(position).getVote_count().toString().trim();
            try {
                byte[] data = Base64.decode(PollLike, Base64.DEFAULT);
                String pollLike = new String(data, "UTF-8");
                holder.tvLikePolls.setText(pollLike);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (pollInfo.get(position).getTotalAnswers().equalsIgnoreCase("")) {
            holder.tvCommentPolls.setText("0");
        } else {
            holder.tvCommentPolls.setText(pollInfo.get(position).getTotalAnswers());
        }


        // With a profile image, the decoded image path is appended to the download URL and loaded
        // into the photo view, with the default picture given to the loader as a fallback. The
        // initial-letter view is hidden.
        if (!pollInfo.get(position).getProfile_img()
                .equalsIgnoreCase("")) {
            holder.ivProfilePollsNA.setVisibility(View.GONE);
            holder.ivProfilePolls.setVisibility(View.VISIBLE);
            String ProfileImage = pollInfo.get(position)
                    .getProfile_img().toString().trim();
            String profileImage = "";
            byte[] data = Base64.decode(ProfileImage, Base64.DEFAULT);
            try {
                profileImage = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            imageLoader
                    .DisplayImage(
                            UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
                                    + profileImage,
                            holder.ivProfilePolls, false,
                            new ProgressBar(activity), false,
                            R.drawable.default_profile_pic);

        } else {
            // With no profile image, the row shows a round badge instead of the photo. The decoded
            // first name supplies the badge letter.
            String ProfileImage = pollInfo.get(position)
                    .getProfile_img().toString().trim();
            String profileImage = "";
            try {
                byte[] data = Base64.decode(ProfileImage, Base64.DEFAULT);

                profileImage = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String PollFirstName = pollInfo.get(position)
                    .getFirstname().toString().trim();
            String pollfirstname = "";
            try {
                byte[] dataFirst = Base64.decode(PollFirstName, Base64.DEFAULT);
                pollfirstname = new String(dataFirst, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // This tests the raw encoded first name. When it is empty, the badge is built with
            // empty text.
            if (pollInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                holder.ivProfilePollsNA.setVisibility(View.VISIBLE);
                holder.ivProfilePolls.setVisibility(View.GONE);

                // The badge font is 20 dp converted to pixels through screen density; at density
                // 2.0 that is 40 px.
                float mult = activity.getResources().getDisplayMetrics().density;
                int s = (int) (20 * mult);
                drawable = TextDrawable.builder()
                        .beginConfig()
                        .textColor(Color.WHITE)
                        .useFont(Typeface.SANS_SERIF)
                        .fontSize(s)
                        .toUpperCase()
                        .endConfig()
                        .buildRound("", Color.parseColor("#666666"));

                Resources res = activity.getResources();
                int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

                LetterTileProvider tileProvider = new LetterTileProvider(activity);

                // A letter tile is built from the first name into the letterTile field, while the
                // view itself receives the round drawable.
                letterTile = tileProvider.getLetterTile(pollfirstname, "key", tileSize, tileSize);

                holder.ivProfilePollsNA.setImageDrawable(drawable);

            } else {
                holder.ivProfilePollsNA.setVisibility(View.VISIBLE);
                holder.ivProfilePolls.setVisibility(View.GONE);

                float mult = activity.getResources().getDisplayMetrics().density;
                int s = (int) (20 * mult);
                drawable = TextDrawable.builder()
                        .beginConfig()
                        .textColor(Color.WHITE)
                        .useFont(Typeface.SANS_SERIF)
                        .fontSize(s)
                        .toUpperCase()
                        .endConfig()
                        .buildRound(pollfirstname.substring(0, 1), Color.parseColor("#666666"));

                Resources res = activity.getResources();
                int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

                LetterTileProvider tileProvider = new LetterTileProvider(activity);

                letterTile = tileProvider.getLetterTile(pollfirstname, "key", tileSize, tileSize);

                holder.ivProfilePollsNA.setImageDrawable(drawable);
            }
        }

        ViewHolder viewFinal = holder;
        // The position is stored on the vote icon so that the async vote result can check whether
        // this recycled row still shows the same poll before touching its views.
        holder.ivLikePolls.setTag(position);
        holder.ivLikePolls
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A vote is sent only when the device is connected, the user has completed
                        // registration, and the user_community_exist preference is "1". Otherwise
                        // a toast explains what is missing.
                        if (InternetReachability.hasConnection(activity)) {
                            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {

                                if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                    votePollMethod(viewFinal, position, pollInfo);
                                } else {
                                    Toast.makeText(activity, "Please Join the community", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(activity,
                                        "You need to login first",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            InternetReachability.hasConnection(activity);
                        }
                    }
                });

        // The title, the user block and the profile photo each open PollInformation with the
        // record as a Parcelable extra. The cast requires PollInfo to implement Parcelable, or it
        // throws ClassCastException at tap time.
        holder.relTitlePoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(activity, PollInformation.class);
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


        return convertView;
    }


    /**
     * Returns the English ordinal suffix for a day of month. 11 to 13 take th, and other days go
     * by their last digit: 1 st, 2 nd, 22 nd, 23 rd, 11 th, 30 th.
     */
    private String getDayNumberSuffix(int day) {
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
     * Trims the Base64 text, decodes it to UTF-8, and parses an int. Text that is not an integer
     * throws NumberFormatException, which is not caught here.
     */
    private int decodeCount(String encoded) {
        try {
            return Integer.parseInt(new String(Base64.decode(encoded.trim(), Base64.DEFAULT), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Sends a vote toggle for the poll at position. On success, it updates that poll's stored
     * did_vote and vote_count and the given holder's views while it still shows that position.
     */
    private void votePollMethod(ViewHolder holder, int position, List<PollInfo> pollInfoModel) {

        // The constructor builds the request URL on the calling thread. doInBackground runs the
        // web call off the main thread, and onPostExecute applies the result on the main thread,
        // where touching views is allowed.
        class VotePollAsync extends AsyncTask<Void, Void, String> {

            private String url = "";

            private Context mContext;
            private ActivityIndicator activityIndicator;

            @Override
            protected String doInBackground(Void... arg0) {
                return GeneralHelper.callWS(url);
            }

            /**
             * Packs the logged-in user id, the decoded poll id, the user key and the event id into
             * JSON, then URL-encodes it and appends it to the vote endpoint.
             */
            public VotePollAsync(Context context) {
                this.mContext = context;
                activityIndicator = new ActivityIndicator(mContext);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                    // The poll id is read from the adapter's current list at construction time, so
                    // it is the poll at that position when the tap happened.
                    String id = pollInfo.get(position).getPoll_id().toString().trim();
                    String pollID = "";
                    try {
                        byte[] data = Base64.decode(id, Base64.DEFAULT);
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
                url = UtilityEventApp.URL_FOR_VOTE_POLL
                        + GeneralHelper.uriEncoding(jsonObject.toString());
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null or empty response is ignored entirely: no model change, no toast, and no
                // indicator dismissal.
                if (result != null && !result.isEmpty()) {

                    UserVotePollInfo userProfileFavinfo = null;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        userProfileFavinfo = new UserVotePollInfo();
                        if (jsonObject.has("status")) {
                            userProfileFavinfo.setStatus(jsonObject.getString("status"));
                        }
                        // An isLike of "1" means the vote was recorded, and the stored count goes
                        // up by one. Any other value is treated as the vote being removed, and the
                        // count goes down by one.
                        if (jsonObject.has("isLike")) {
                            userProfileFavinfo.setLike(jsonObject.getString("isLike"));
                            if (jsonObject.getString("isLike").equalsIgnoreCase("1")) {

                                Toast.makeText(mContext, "Voted succesfully", Toast.LENGTH_SHORT).show();

                                // did_vote is re-encoded as Base64 of "1" so that it matches the
                                // form getView decodes. getView trims before decoding, so the line
                                // terminator Base64.DEFAULT adds does not matter.
                                String encodeDidVote = "1";
                                byte[] dataUser = null;
                                try {
                                    dataUser = encodeDidVote.getBytes("UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                String didVote = Base64.encodeToString(dataUser, Base64.DEFAULT);


                                pollInfo.get(position).setDid_vote(didVote);
                                // The new count is derived from the model's stored count. For
                                // example, "7" becomes 8 and is stored as Base64 of "8". The
                                // decoded count must be an integer, or parseInt throws.
                                int like = decodeCount(pollInfo.get(position).getVote_count());
                                int likeChange = like + 1;
                                String tvLike = String.valueOf(likeChange);

                                byte[] data = null;
                                try {
                                    data = tvLike.getBytes("UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                String voteChange = Base64.encodeToString(data, Base64.DEFAULT);

                                pollInfo.get(position).setVote_count(voteChange);
                                // The row views are updated only if the holder's icon tag still
                                // equals this position. If the row has been recycled for another
                                // poll, only the model changes, and the next getView shows it.
                                if (Integer.valueOf(position).equals(holder.ivLikePolls.getTag())) {
                                    holder.tvLikePolls.setText(tvLike);
                                    holder.ivLikePolls
                                            .setImageDrawable(activity.getResources()
                                                    .getDrawable(
                                                            R.drawable.favorite_icon_active));
                                }
                            } else {
                                // The removal path mirrors the vote path. A stored count of "8"
                                // becomes 7, and both did_vote and the count are written back
                                // Base64-encoded.
                                String encodeDidVote = "0";
                                byte[] dataUser = null;
                                try {
                                    dataUser = encodeDidVote.getBytes("UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                String didVote = Base64.encodeToString(dataUser, Base64.DEFAULT);

                                int like = decodeCount(pollInfo.get(position).getVote_count());
                                int likeChange = like - 1;
                                String tvLike = String.valueOf(likeChange);

                                byte[] data = null;
                                try {
                                    data = tvLike.getBytes("UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                String voteChange = Base64.encodeToString(data, Base64.DEFAULT);
                                pollInfo.get(position).setVote_count(voteChange);
                                pollInfo.get(position).setDid_vote(didVote);
                                if (Integer.valueOf(position).equals(holder.ivLikePolls.getTag())) {
                                    holder.tvLikePolls.setText(tvLike);
                                    holder.ivLikePolls
                                            .setImageDrawable(activity.getResources()
                                                    .getDrawable(
                                                            R.drawable.favorite_icon_normal));
                                }
                                Toast.makeText(mContext, "Vote removed succesfully", Toast.LENGTH_SHORT).show();

                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The indicator is dismissed only on this non-empty-response path, and only if
                    // it is showing.
                    if (activityIndicator.isShowing())
                        activityIndicator.dismiss();

                }
            }
        }

        // Each tap that passes the checks starts a new task. Taps in quick succession send
        // separate requests, and their results are applied in the order they arrive.
        new VotePollAsync(activity).execute();
    }
}
