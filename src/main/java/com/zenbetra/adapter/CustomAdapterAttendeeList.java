/*
 * Backs a list view of attendees, where each row shows a name, designation, organization, a photo
 * or letter tile, and a bookmark icon. A Filter searches a kept copy of the full list by substring
 * and swaps in the matches, while updateResults swaps in a list directly. Tapping a row or photo
 * stores its position in pos and opens AttendeeProfile with that attendee as a Parcelable extra.
 * getView puts the adapter in a static field, so code holding it can call updateBookmarkStatus to
 * write an attendee back at pos. Tapping the bookmark sends a web request on a background task and
 * sets the icon and is_bookmark flag from the reply.
 */
package com.zenbetra.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Parcelable;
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
import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.R;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.UserProfileFavouriteInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to show attendee list
 */
@SuppressLint("DefaultLocale")
public class CustomAdapterAttendeeList extends BaseAdapter implements AttendeeProfile.BookmarkAttendeeUpdateInterface {

    /**
     * Supplies the layout inflater, resources and context for toasts and the loading indicator,
     * and starts AttendeeProfile.
     */
    private Activity activity;
    /**
     * The list being shown, which getCount, getItem and getView index into; the constructor,
     * updateResults and publishResults replace it.
     */
    private List<AttendeeInfo> attendeeInfo = new ArrayList<AttendeeInfo>();
    private ImageLoader imageLoader;
    /**
     * The unfiltered list, taken from attendeeInfo on the first filter pass; later passes search
     * it, not the narrowed list, so deleting characters from a query brings rows back.
     */
    private List<AttendeeInfo> orig;
    private GeneralHelper generalHelper;
    /**
     * Rebuilt on every getView for the current row and shown only when the attendee has no profile
     * image.
     */
    private TextDrawable drawable;
    private Bitmap letterTile;
    private Typeface typeface;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

    /**
     * -1 means no profile screen is waiting; a row or photo tap sets it and updateBookmarkStatus
     * uses it and resets it.
     */
    private int pos = -1;
    public static AttendeeProfile.BookmarkAttendeeUpdateInterface bookmarkAttendeeUpdateInterface;

    public CustomAdapterAttendeeList(Activity activity,
                                     List<AttendeeInfo> data) {

        this.activity = activity;
        // Only the reference is stored, so the adapter and the caller share one list and its
        // attendee objects.
        this.attendeeInfo = data;
        generalHelper = new GeneralHelper(activity);
        imageLoader = new ImageLoader(activity);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);

        // Loaded once and reused for the letter on every tile.
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

    }

    /**
     * Replaces the shown list without touching orig, so a later filter still searches the list
     * orig captured.
     */
    public void updateResults(List<AttendeeInfo> filteredAttendeeInfo) {
        attendeeInfo = filteredAttendeeInfo;

        notifyDataSetChanged();
    }

    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          Filter.FilterResults results) {

                // Runs on the UI thread after performFiltering and makes the matches the list
                // getCount and getView read.
                attendeeInfo = (ArrayList<AttendeeInfo>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(
                    CharSequence constraint) {

                Filter.FilterResults oReturn = new Filter.FilterResults();
                final ArrayList<AttendeeInfo> results = new ArrayList<AttendeeInfo>();
                // orig is set only once, so the filter keeps searching the list that was shown the
                // first time it ran.
                if (orig == null)
                    orig = attendeeInfo;

                if (constraint != null) {

                    if (orig != null && orig.size() > 0) {
                        // An empty query matches every attendee, because every string contains "".
                        for (final AttendeeInfo attendeeInfo : orig) {

                            // Each field and the query are compared in the same case, so "ann",
                            // "ANN" and "Ann" all match "Anna". A null name, designation or
                            // organization throws here.
                            if (attendeeInfo.getFirstname().toLowerCase().contains(constraint.toString().toLowerCase()) || attendeeInfo.getFirstname().toUpperCase().contains(constraint.toString().toUpperCase()) || attendeeInfo.getLastname().toLowerCase().contains(constraint.toString().toLowerCase()) || attendeeInfo.getLastname().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                    attendeeInfo.getDesignation().toLowerCase().contains(constraint.toString().toLowerCase()) || attendeeInfo.getDesignation().toUpperCase().contains(constraint.toString().toUpperCase()) || attendeeInfo.getOrganization().toLowerCase().contains(constraint.toString().toLowerCase()) || attendeeInfo.getOrganization().toUpperCase().contains(constraint.toString().toUpperCase())) {
                                results.add(attendeeInfo);

                            }
                        }
                    }
                    // An empty or null orig leaves this list empty, so nothing is shown.
                    oReturn.values = results;
                }

                return oReturn;
            }
        };
    }

    @Override
    public int getCount() {
        return attendeeInfo.size();
    }

    @Override
    public Object getItem(int i) {
        return attendeeInfo.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes when the list is filtered.
        return i;
    }

    LayoutInflater inflater;

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        inflater = activity.getLayoutInflater();
        // Set on every bind so the static field points at this adapter while the list is on
        // screen.
        bookmarkAttendeeUpdateInterface = this;
        final ViewHolder holder;
        // A recycled row reuses its ViewHolder, so the findViewById lookups happen only when a row
        // is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_attendee_list,
                    viewGroup, false);
            holder.tvAttendeeName = (TextView) view
                    .findViewById(R.id.tvAttendeeName);
            holder.tvAttendeeDesig = (TextView) view
                    .findViewById(R.id.tvAttendeeDesig);
            holder.tvAttendeeOrgan = (TextView) view
                    .findViewById(R.id.tvAttendeeOrgan);
            holder.relAttendeeList = (RelativeLayout) view
                    .findViewById(R.id.relAttendeeList);
            holder.ivAttendeeProfileNA = (ImageView) view
                    .findViewById(R.id.ivAttendeeProfileNA);
            holder.ivAttendeeProfile = (ImageView) view
                    .findViewById(R.id.ivAttendeeProfile);
            holder.relAttendeeData = (RelativeLayout) view
                    .findViewById(R.id.relAttendeeData);
            holder.ivAtteendeeBookmark = (ImageView) view
                    .findViewById(R.id.ivAtteendeeBookmark);

            // The id and tag set here come from the position the row was first inflated for; a
            // reused row keeps that id, and the tag is overwritten with the current position
            // further down.
            holder.ivAtteendeeBookmark.setId(position);
            holder.ivAtteendeeBookmark.setTag(attendeeInfo.get(position));

            view.setTag(holder);
            // Keeps the bookmark view under its own id key as well, beside the holder in the
            // default tag.
            view.setTag(R.id.ivAtteendeeBookmark, holder.ivAtteendeeBookmark);

        } else {

            holder = (ViewHolder) view.getTag();
        }
            // Only position 0 gets 6 px of top padding (setPadding takes pixels).
            if(position==0){
                holder.relAttendeeList.setPadding(0,6,0,0);
            }
        // Builds the name from whichever parts are non-empty: "Ann" and "Lee" give "Ann Lee",
        // "Ann" and "" give "Ann", "" and "Lee" give "Lee", and two empty parts hide the view.
        if (!(attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) && !(attendeeInfo.get(position).getLastname().equalsIgnoreCase(""))) {
            holder.tvAttendeeName.setVisibility(View.VISIBLE);

            holder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname()
                    + " " + attendeeInfo.get(position).getLastname());
        } else {
            if (!(attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) && (attendeeInfo.get(position).getLastname().equalsIgnoreCase(""))) {
                holder.tvAttendeeName.setVisibility(View.VISIBLE);

                holder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
            } else {
                if ((attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) && !(attendeeInfo.get(position).getLastname().equalsIgnoreCase(""))) {
                    holder.tvAttendeeName.setVisibility(View.VISIBLE);

                    holder.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
                } else {

                    holder.tvAttendeeName.setVisibility(View.GONE);
                }
            }
        }
        // Designation and organization are each hidden when empty, so a reused row does not show
        // stale text.
        if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {

            holder.tvAttendeeDesig.setVisibility(View.VISIBLE);
            holder.tvAttendeeDesig.setText(attendeeInfo.get(position)
                    .getDesignation());
        } else {
            holder.tvAttendeeDesig.setVisibility(View.GONE);
        }
        if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
            holder.tvAttendeeOrgan.setVisibility(View.VISIBLE);
            holder.tvAttendeeOrgan.setText(attendeeInfo.get(position)
                    .getOrganization());
        } else {
            holder.tvAttendeeOrgan.setVisibility(View.GONE);

        }
        // The active icon shows only when registration is complete and is_bookmark is "1"; every
        // other case shows the normal icon.
        if (usaerLoginPreferenceUtil.isRegisterCompleately()) {

            if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")) {
                holder.ivAtteendeeBookmark.setImageDrawable(activity
                        .getResources().getDrawable(
                                R.drawable.bookmark_active));

            } else {
                holder.ivAtteendeeBookmark.setImageDrawable(activity
                        .getResources().getDrawable(
                                R.drawable.bookmark_normal));

            }
        } else {
            holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.bookmark_normal));
        }
        // The tile letter is the first character of the first name, upper-cased and drawn in white
        // on a grey circle, so "anna" gives "A"; an empty first name gives a blank circle.
        if (!(attendeeInfo.get(position).getFirstname().equalsIgnoreCase(""))) {
            drawable = TextDrawable.builder().beginConfig()
                    .textColor(Color.WHITE).useFont(typeface).fontSize(50)
                    .toUpperCase().endConfig().buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));
        } else {
            drawable = TextDrawable.builder().beginConfig()
                    .textColor(Color.WHITE).useFont(typeface).fontSize(50)
                    .toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));

        }
        // The fallback tile is shown only on this branch; the other branch shows the photo view
        // and hides the tile.
        if (attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {


            holder.ivAttendeeProfile.setVisibility(View.GONE);
            holder.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
            holder.ivAttendeeProfileNA.setImageDrawable(drawable);
        } else {

            holder.ivAttendeeProfileNA.setVisibility(View.GONE);
            holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
            // The image address is the download base URL followed by profile_img, with
            // default_profile_pic as the loader's fallback image; a new ProgressBar is made on
            // each bind.
            imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
                            + (attendeeInfo.get(position).getProfile_img()),
                    holder.ivAttendeeProfile, false, new ProgressBar(
                            activity), false, R.drawable.default_profile_pic);
        }
        // A final copy of the holder is needed to reach it from the click listener below.
        final ViewHolder viewFinal = holder;
        // The bookmark tag now holds the current position, replacing the attendee set when the row
        // was inflated.
        holder.ivAtteendeeBookmark.setTag(position);
        // The listeners are replaced on every bind, so each captures the position the row
        // currently shows rather than the one it was inflated for.
        holder.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


                // Users who have not completed registration get a toast and no request is sent.
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    userFavMehod(viewFinal.ivAtteendeeBookmark, position,
                            attendeeInfo);

                } else {

                    Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT).show();
                }

            }
        });
        holder.relAttendeeData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Recording the position lets updateBookmarkStatus later put the edited attendee
                // back in this slot.
                pos = position;
                Intent showcontent = new Intent(activity,
                        AttendeeProfile.class);
                // The cast throws ClassCastException unless AttendeeInfo implements Parcelable.
                showcontent.putExtra(
                        "attendee_activity_class_pref",
                        (Parcelable) attendeeInfo.get(position));

                showcontent.putExtra("IntentFrom", "Attendee");
                activity.startActivity(showcontent);


            }
        });
        // Tapping the photo does the same as tapping the row's data area.
        holder.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                pos = position;
                Intent showcontent = new Intent(activity,
                        AttendeeProfile.class);
                showcontent.putExtra(
                        "attendee_activity_class_pref",
                        (Parcelable) attendeeInfo.get(position));

                showcontent.putExtra("IntentFrom", "Attendee");
                activity.startActivity(showcontent);
            }
        });

        return view;

    }

    /**
     * Holds a row's child views so a recycled row skips the lookups; only the bookmark view is
     * public.
     */
    public class ViewHolder {
        private TextView tvAttendeeName;
        private TextView tvAttendeeDesig;
        private TextView tvAttendeeOrgan;
        private RelativeLayout relAttendeeList;
        private ImageView ivAttendeeProfile;
        public ImageView ivAtteendeeBookmark;
        private RelativeLayout relAttendeeData;
        private ImageView ivAttendeeProfileNA;
    }

    /**
     * Replaces the attendee at the recorded position in the current list and redraws; with pos at
     * -1 it does nothing, and resetting pos makes a second call a no-op.
     */
    @Override
    public void updateBookmarkStatus(AttendeeInfo attendeeInfoObject) {
        if (pos != -1) {

            attendeeInfo.set(pos, attendeeInfoObject);
            notifyDataSetChanged();
            pos = -1;
        }

    }

    /**
     * Shows a loading indicator, builds the request in the task's constructor, sends it on a
     * background thread, then updates the model and icon on the UI thread from the reply.
     */
    private void userFavMehod(final ImageView imageview, final int position, final List<AttendeeInfo> attendeeInfoModel) {

        class UserProfileFavouriteAsync extends
                AsyncTask<Void, Void, String> {

            private Context mContext;
            private String url = "";
            private ActivityIndicator activityIndicator;

            /**
             * The constructor runs on the calling UI thread, so the indicator shows and the URL is
             * built before execute starts the background work.
             */
            public UserProfileFavouriteAsync(Context context) {
                this.mContext = context;

                activityIndicator = new ActivityIndicator(mContext);
                activityIndicator.show();

                // The body holds the logged-in user, the attendee being bookmarked, the user key
                // and the event id, each read from preferences.
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                    jsonObject.put("bookmark_user_id", attendeeInfoModel.get(position).getUser_id());
                    jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
                    jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                System.out.println("in async, requestBody = " + jsonObject.toString());
                // The JSON is URI-encoded and appended to the bookmark base URL, so the whole
                // request travels in the URL.
                url = UtilityEventApp.URL_FOR_SET_BOOKMARK
                        + GeneralHelper.uriEncoding(jsonObject.toString());
            }

            @Override
            protected String doInBackground(Void... arg0) {

                // Runs off the UI thread; its string result goes to onPostExecute.
                return GeneralHelper.callWS(url);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // A null or empty reply skips parsing, so the model and icon stay as they were.
                if (result != null && !result.isEmpty()) {

                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);

                        UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();

                        if (jsonObject.has("status")) {
                            userProfileFavinfo.setStatus(jsonObject
                                    .getString("status"));
                        }

                        // Only "add" changes state: "1" marks the attendee bookmarked and shows
                        // the active icon, any other value clears it, and a reply without "add"
                        // changes nothing.
                        if (jsonObject.has("add")) {
                            userProfileFavinfo.setAdd(jsonObject
                                    .getString("add"));

                            if (jsonObject.getString("add").equalsIgnoreCase(
                                    "1")) {
                                Toast.makeText(mContext,
                                        "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();
                                // This edits the attendee object in the list passed in, so later
                                // rebinds of that row show the same state as the icon set here.
                                attendeeInfoModel.get(position).setIs_bookmark("1");


                                imageview.setImageDrawable(activity
                                        .getResources().getDrawable(
                                                R.drawable.bookmark_active));
                            } else {


                                attendeeInfoModel.get(position).setIs_bookmark("0");

                                imageview.setImageDrawable(activity
                                        .getResources().getDrawable(
                                                R.drawable.bookmark_normal));


                                Toast.makeText(mContext,
                                        "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
                            }


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                // The indicator is dismissed once the request finishes, whatever the result.
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }

            }

        }

        // Built with the activity as context, so the toasts and indicator belong to that screen.
        new UserProfileFavouriteAsync(activity).execute();
    }

}
