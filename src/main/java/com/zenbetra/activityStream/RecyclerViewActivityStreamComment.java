/*
 * Shows a list of Comment objects as RecyclerView rows: the commenter's name, the comment text, a
 * short age label such as "5h", and a profile picture loaded with Picasso. Tapping a row's profile
 * area builds a request URL from the commenter's id and the stored event id and user key, then
 * runs GetUserAllInfoAsync2 on the thread pool. The shared listener turns the returned UserInfo
 * into an AttendeeInfo and opens AttendeeProfile. update() swaps in a new list and redraws every
 * row.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.R;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.activityStreamModels.Comment;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.quabelix.social.async.GetUserAllInfoAsync2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class RecyclerViewActivityStreamComment extends RecyclerView.Adapter<RecyclerViewActivityStreamComment.ViewHolder> {

    /**
     * Millisecond units for the getTimeAgo thresholds; HOUR_MILLIS is 3,600,000 and DAY_MILLIS is
     * 86,400,000, which still fits in an int.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private Context context;
    private ImageLoader imageLoader;
    private OkHttpClient client;
    private ArrayList<Comment> comments;
    private GeneralHelper generalHelper;
    /**
     * One listener serves every row's tap. When the UserInfo is non-null it copies the profile
     * fields, leaves the social and bookmark fields as empty strings or false, and starts the
     * profile screen. A null result opens nothing.
     */
    private GetUserAllInfoAsync2.IGetUserAllInfoLisener iGetUserAllInfoLisener = new GetUserAllInfoAsync2.IGetUserAllInfoLisener() {

        @Override
        public void onGetUserALlInfoCompleted(UserInfo userInfo) {
            if (userInfo != null) {
                AttendeeInfo object = new AttendeeInfo();

                object.setUser_id(userInfo.getUser_id());
                object.setFirstname(userInfo.getFirstname());
                object.setLastname(userInfo.getLastname());
                object.setAboutme(userInfo.getAboutme());
                object.setDesignation(userInfo.getDesignation());
                object.setOrganization(userInfo.getOrganization());
                object.setLinkedin_public_url("");
                object.setFb_id("");
                object.setTwitter_public_url("");
                object.setCreate_time_mili("");
                object.setIs_bookmark("");
                object.setBookmarked(false);
                object.setProfile_img(userInfo.getProfile_img());

                Intent i = new Intent(context, AttendeeProfile.class);
                // The cast picks the Parcelable overload of putExtra, so AttendeeInfo must
                // implement Parcelable or this line throws ClassCastException.
                i.putExtra("attendee_activity_class_pref",
                        (Parcelable) object);
                i.putExtra("IntentFrom",
                        "Recent");
                context.startActivity(i);
            }
        }
    };
    private UpdateCommentCountDelete updateCommentCountDelete;

    public RecyclerViewActivityStreamComment(Context context, ArrayList<Comment> comments) {
        this.context = context;
        this.comments = comments;
        imageLoader = new ImageLoader(context);
        generalHelper = new GeneralHelper(context);
        client = new OkHttpClient();
        client.newBuilder().connectTimeout(60, TimeUnit.SECONDS);
        // The static field is read once, here, so this adapter keeps whatever callback
        // ActivityStreamDetails held when the adapter was built, including null.
        updateCommentCountDelete = ActivityStreamDetails.updateCommentCountDelete;
    }

    public interface UpdateCommentCountDelete {
        void updateCommentCount(String comment_count);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and notifyDataSetChanged makes every
     * visible row bind again against it.
     */
    public void update(ArrayList<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (comments != null) {

            // The divider is hidden only on the last row. Both branches set visibility because
            // holders are recycled, and a holder that was last before may come back in the middle.
            if (position == (comments.size() - 1)) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            if (comments.get(position) != null) {
                // An empty time sets no text, so a recycled holder keeps its earlier label. A
                // non-empty value must be numeric, since Long.parseLong throws
                // NumberFormatException otherwise.
                if (!comments.get(position).getTime().equalsIgnoreCase("")) {

                    holder.tvTime.setText(getTimeAgo(Long.parseLong(comments.get(position).getTime())));
                }

                holder.tvName.setText(comments.get(position).getFirstname() + " " + comments.get(position).getLastname());
                holder.tvComment.setText(comments.get(position).getComment());

                // The image path stored on the comment is appended to the profile-image base URL.
                // Picasso shows the default picture while loading and also when loading fails.
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + comments.get(position).getUserImgUrl();

                Picasso.with(context)
                        .load(urlPath)
                        .error(R.drawable.default_profile_pic)
                        .placeholder(R.drawable.default_profile_pic)
                        .into(holder.profileImg);
            }
            // The click reads the current comments field at the position captured at bind time, so
            // the user id comes from the list as it is when tapped.
            holder.profileTopLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // load the commenter's details and open the profile
                    new GetUserAllInfoAsync2(context, getRequestBodyForGetUserAllInfo(comments.get(position).getUser_id()), iGetUserAllInfoLisener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    // get UserInfo
    private String getRequestBodyForGetUserAllInfo(String user_id) {
        String requestBody = "";

        // The event id and user key both come from stored preferences, not from the comment.
        String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);

        // Builds {user_id, userKey, event_id}. If building throws, the error is printed,
        // requestBody stays "", and the URL is still returned with that empty body.
        try {
            JSONObject json = new JSONObject();

            json.put("user_id", user_id);
            json.put("userKey",
                    generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            json.put("event_id", event_id);
            requestBody = json.toString();
        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for getAll UserInfo");
            e.printStackTrace();
        }

        // The JSON travels URI-encoded inside the URL rather than as a request body.
        return (UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP +
                GeneralHelper.uriEncoding(requestBody));
    }

    private String getTimeAgo(long date) {

        // Values below 10^12 are taken as seconds. For example, 1,500,000,000 becomes
        // 1,500,000,000,000 ms.
        if (date < 1000000000000L) {
            date *= 1000;
        }

        long now = System.currentTimeMillis();
        // A time in the future, or zero or below, yields null, and the caller passes that straight
        // to setText.
        if (date > now || date <= 0) {
            return null;
        }
        final long diff = now - date;
        // Thresholds are checked from smallest to largest. For example, 45 min gives "45m", 70 min
        // gives "1h", 5 h gives "5h", 30 h gives "1d" and 10 days gives "10d".
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "1m";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + "m";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "1h";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + "h";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "1d";
            // below in 30 days(month)
        } else if (diff < 2592030000L) {

            return diff / DAY_MILLIS + "d";

        } else {

            // Months are counted in 30-day blocks with long arithmetic; 30 × DAY_MILLIS in int
            // would overflow. For example, 65 days gives 2, shown as "2mo".
            long month = diff / (30L * DAY_MILLIS);

            if (month == 1) {
                return diff / (30L * DAY_MILLIS) + "mo";
            } else {
                return diff / (30L * DAY_MILLIS) + "mo";
            }

        }
    }

    /**
     * View Holder class - holding views of specific position
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private CircularImageView profileImg;
        private TextView tvName, tvComment, tvTime;
        private LinearLayout line, profileTopLinear;
        private ImageView ivDeleteComment;
        private View view;
        private Typeface typeface;

        /**
         * Looks up each child view once per holder so binding does not search the layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            profileImg = (CircularImageView) itemView.findViewById(R.id.profileImage);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvComment = (TextView) itemView.findViewById(R.id.tvComment);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            line = (LinearLayout) itemView.findViewById(R.id.line);
            profileTopLinear = (LinearLayout) itemView.findViewById(R.id.profileTopLinear);
            typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        }
    }
}
