/*
 * Lists the users who liked a feed item, showing each one's name, designation and organization,
 * with empty fields hidden, and a profile picture drawn by ImageLoader. Tapping a row's profile
 * area, only while InternetReachability reports a connection, builds a request URL from that
 * user's id and the stored event id and user key. It then runs GetUserAllInfoAsync2, whose
 * listener converts the result to an AttendeeInfo and opens AttendeeProfile.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.R;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.activityStreamModels.LikesNewFeed;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.quabelix.social.async.GetUserAllInfoAsync2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class RecyclerViewLikes extends RecyclerView.Adapter<RecyclerViewLikes.ViewHolder> {

    private Context context;
    private ArrayList<LikesNewFeed> users;
    private ImageLoader imageLoader;
    private GeneralHelper generalHelper;
    private OkHttpClient client;

    public RecyclerViewLikes(Context context, ArrayList<LikesNewFeed> users) {
        this.context = context;
        this.users = users;
        generalHelper = new GeneralHelper(context);
        imageLoader = new ImageLoader(context);
        client = new OkHttpClient();
        // The connect timeout is requested from a builder here, and the adapter's client field
        // stays the OkHttpClient created on the line above.
        client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.like_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (users != null) {

            // Hides the divider only under the last liker, and sets it in both branches because
            // recycled holders carry over their old visibility.
            if (position == (users.size() - 1)) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            if (users.get(position) != null) {

                // The last name comes from getLastaname, the getter name LikesNewFeed exposes.
                holder.tvName.setText(users.get(position).getFirstname() + " " + users.get(position).getLastaname());

                // Designation must not be null, because equalsIgnoreCase is called on it. An empty
                // value hides the view, and any other value is shown and made visible again for
                // recycled rows.
                if (!users.get(position).getDesignation().equalsIgnoreCase("")) {
                    holder.tvDesignation.setText(users.get(position).getDesignation());
                    holder.tvDesignation.setVisibility(View.VISIBLE);
                } else {
                    holder.tvDesignation.setVisibility(View.GONE);

                }
                // Organization follows the same rule as designation: it is hidden when empty, and
                // shown otherwise.
                if (!users.get(position).getOrganization().equalsIgnoreCase("")) {

                    holder.tvOrganization.setText(users.get(position).getOrganization());
                    holder.tvOrganization.setVisibility(View.VISIBLE);
                } else {
                    holder.tvOrganization.setVisibility(View.GONE);
                }

                // The profile-image base URL is joined with the user's stored image path and
                // handed to ImageLoader together with the default profile drawable.
                String imageUrlProfile = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
                        + users.get(position).getProfile_img();
                imageLoader.DisplayImage(imageUrlProfile,
                        holder.profileImg, false, new ProgressBar(context),
                        false, R.drawable.default_profile_pic);

            }

        }

        // This listener is attached even when users is null, and at click time it reads users at
        // the position captured at bind time.
        holder.profileTopLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no connection the tap does nothing and gives no message.
                if (InternetReachability.hasConnection(context)) {
                    // load the liking user's details and open the profile
                    new GetUserAllInfoAsync2(context, getRequestBodyForGetUserAllInfo(users.get(position).getUser_id()), iGetUserAllInfoLisener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * View Holder class - holding views of specific position
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CircularImageView profileImg;
        TextView tvName, tvDesignation, tvOrganization;
        View view;
        LinearLayout line, profileTopLinear;
        Typeface typeface, typeface2;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            profileImg = (CircularImageView) itemView.findViewById(R.id.profileImage);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDesignation = (TextView) itemView.findViewById(R.id.tvDesignation);
            tvOrganization = (TextView) itemView.findViewById(R.id.tvOrganization);
            line = (LinearLayout) itemView.findViewById(R.id.line);
            profileTopLinear = (LinearLayout) itemView.findViewById(R.id.profileTopLinear);
            typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
            typeface2 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        }
    }

    // get UserInfo
    private String getRequestBodyForGetUserAllInfo(String user_id) {
        // Produces the same URL form as the comment adapter, a base URL plus the URI-encoded JSON
        // {user_id, userKey, event_id}.
        String requestBody = "";

        String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);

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

        return (UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP +
                GeneralHelper.uriEncoding(requestBody));
    }

    /**
     * anonymous class implementing IGetUserAllInfoLisener
     * - opens the attendee profile once the user details are loaded
     */
    private GetUserAllInfoAsync2.IGetUserAllInfoLisener iGetUserAllInfoLisener = new GetUserAllInfoAsync2.IGetUserAllInfoLisener() {

        @Override
        public void onGetUserALlInfoCompleted(UserInfo userInfo) {
            // A null UserInfo opens nothing. Otherwise the fields not supplied by UserInfo are
            // filled with empty strings and false before the profile screen starts.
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
                // The cast chooses the Parcelable putExtra overload, so AttendeeInfo must
                // implement Parcelable.
                i.putExtra("attendee_activity_class_pref",
                        (Parcelable) object);
                i.putExtra("IntentFrom",
                        "Recent");
                context.startActivity(i);
            }
        }
    };
}
