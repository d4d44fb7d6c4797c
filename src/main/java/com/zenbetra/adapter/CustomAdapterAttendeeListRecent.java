/*
 * Binds a list of attendee records to list rows that show a name, designation, organization, a
 * profile image or an initial-letter circle, and a bookmark icon. Tapping a row or either image
 * opens AttendeeProfile with that record and remembers its position in pos. When
 * updateBookmarkStatus is later called through the static bookmarkAttendeeUpdateInterface (set to
 * this adapter on every getView), the record at pos is replaced, its bookmark state is written to
 * the local database and pos is reset. Tapping the bookmark icon passes connectivity, registration
 * and community checks, then sends a request on a background task and updates the record, the
 * database and the icon from the reply. getFilter searches a snapshot of the list by name,
 * designation and organization, and updateResults swaps in a new list and drops that snapshot.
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
import com.welvemex.social.LetterTileProvider;
import com.welvemex.social.R;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.UserProfileFavouriteInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class CustomAdapterAttendeeListRecent extends BaseAdapter implements AttendeeProfile.BookmarkAttendeeUpdateInterface {

    LayoutInflater inflater;
    private Activity activity;
    /**
     * The list currently shown. getCount, getItem and getView all read it; the constructor,
     * updateResults and publishResults replace the reference instead of copying elements.
     */
    private List<AttendeeInfo> attendeeInfo = new ArrayList<AttendeeInfo>();
    /**
     * Unfiltered snapshot taken by the first filter run; it is null until then and again after
     * updateResults.
     */
    private List<AttendeeInfo> orig;
    private GeneralHelper generalHelper;
    private ImageLoader2 imageLoader2;
    private Typeface typeface;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private DataBaseHelper dataBaseHelper;
    /**
     * Holds the adapter that most recently drew a row, so code outside this class can reach
     * updateBookmarkStatus without its own reference to the adapter.
     */
    public static AttendeeProfile.BookmarkAttendeeUpdateInterface bookmarkAttendeeUpdateInterface;
    /**
     * Position of the row whose profile was last opened; -1 means no profile update is pending.
     * updateBookmarkStatus acts only when it is not -1 and then sets it back to -1.
     */
    private int pos = -1;

    /**
     * Shared across rows and overwritten on every getView that draws an initial circle, so it
     * never belongs to one row for long.
     */
    private TextDrawable drawable;
    private ImageLoader imageLoader;
    private Bitmap letterTile;

    /**
     * Keeps the caller's list by reference and creates the helpers once per adapter, so getView
     * and the click handlers reuse them for every row.
     */
    public CustomAdapterAttendeeListRecent(Activity activity, List<AttendeeInfo> attendeeInfo) {

        this.activity = activity;
        this.attendeeInfo = attendeeInfo;
        generalHelper = new GeneralHelper(activity);
        imageLoader2 = new ImageLoader2(activity);
        imageLoader = new ImageLoader(activity);
        dataBaseHelper = new DataBaseHelper(activity);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    /**
     * Clearing orig makes the next filter run snapshot this new list; if it stayed set, searches
     * would keep running over the old data.
     */
    public void updateResults(List<AttendeeInfo> results) {
        attendeeInfo = results;
        orig = null;

        //Triggers the list update
        notifyDataSetChanged();
    }

    /**
     * Each call builds a new Filter, but every such Filter reads and writes the adapter's orig and
     * attendeeInfo fields, so they share one snapshot.
     */
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Shows the list built by performFiltering in place of the current one; Android
                // delivers this on the UI thread, which makes notifyDataSetChanged safe to call
                // here.
                attendeeInfo = (ArrayList<AttendeeInfo>) results.values;
                notifyDataSetChanged();

            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                // Android runs this on a worker thread. Each run builds a fresh results list, so
                // an empty or missing snapshot gives an empty list. For example, "dev" matches the
                // designation "Developer" through the lower-case comparison, and "ann lee" matches
                // first name "Ann" with last name "Lee" through the joined "first last" string.
                Filter.FilterResults oReturn = new Filter.FilterResults();
                ArrayList<AttendeeInfo> results = new ArrayList<AttendeeInfo>();
                // The first filter run captures the current list as the unfiltered source; later
                // runs search this snapshot until updateResults supplies a new list, which the
                // next run captures instead.
                if (orig == null)
                    orig = attendeeInfo;
                // With a null constraint, oReturn.values is never set, so publishResults receives
                // null instead of a list.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final AttendeeInfo g : orig) {
                            // The constraint is lower-cased for the lower-case comparisons, so
                            // mixed-case input such as "Ann" matches as well as "ann" or "ANN".
                            if (g.getFirstname().toLowerCase().contains(constraint.toString().toLowerCase())
                                    || g.getFirstname().toUpperCase().contains(constraint.toString())
                                    || (g.getFirstname().toUpperCase() + " " + g.getLastname().toUpperCase()).contains(constraint.toString())
                                    || (g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase()).contains(constraint.toString().toLowerCase())
                                    || g.getLastname().toLowerCase().contains(constraint.toString().toLowerCase())
                                    || g.getLastname().toUpperCase().contains(constraint.toString())
                                    || g.getDesignation().toLowerCase().contains(constraint.toString().toLowerCase())
                                    || g.getDesignation().toUpperCase().contains(constraint.toString())
                                    || g.getOrganization().toLowerCase().contains(constraint.toString().toLowerCase())
                                    || g.getOrganization().toUpperCase().contains(constraint.toString()))
                                results.add(g);
                        }
                    }
                    // Only values is filled; count stays unset because publishResults reads
                    // nothing but values.
                    oReturn.values = results;
                }
                return oReturn;
            }
        };
    }

    @Override
    public int getCount() {
        // Counts the current, possibly filtered, list, so row positions index into attendeeInfo
        // and not into orig.
        return attendeeInfo.size();
    }

    @Override
    public Object getItem(int position) {

        return this.attendeeInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across filtering or list
        // replacement.
        return position;
    }

    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // Fetched again on each call; the same field is reused and nothing else in the class reads
        // it.
        inflater = activity.getLayoutInflater();
        // Reassigned on each row draw, so the static handle always points at the adapter that drew
        // most recently.
        bookmarkAttendeeUpdateInterface = this;

        // A fresh holder is built on every call, but for a recycled view it is thrown away in
        // favour of the one stored in the view's tag.
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            // Inflated with a null parent, so the row's root layout parameters come from the
            // layout file alone.
            view = inflater.inflate(R.layout.layout_attendee_list, null);
            holder.tvAttendeeName = (TextView) view.findViewById(R.id.tvAttendeeName);
            holder.tvAttendeeDesig = (TextView) view.findViewById(R.id.tvAttendeeDesig);
            holder.tvAttendeeOrgan = (TextView) view.findViewById(R.id.tvAttendeeOrgan);
            holder.relAttendeeList = (RelativeLayout) view.findViewById(R.id.relAttendeeList);
            holder.ivAttendeeProfile = (ImageView) view.findViewById(R.id.ivAttendeeProfile);
            holder.ivAttendeeProfileNA = (ImageView) view.findViewById(R.id.ivAttendeeProfileNA);
            holder.relAttendeeData = (RelativeLayout) view.findViewById(R.id.relAttendeeData);
            holder.ivAtteendeeBookmark = (ImageView) view.findViewById(R.id.ivAtteendeeBookmark);
            holder.ivAtteendeeBookmark.setId(position);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Final copy so the bookmark click listener below can capture the holder.
        final ViewHolder viewFinal = holder;

        // Hides the bookmark on the logged-in user's own row; the ids are compared as strings,
        // ignoring case.
        if (attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
            holder.ivAtteendeeBookmark.setVisibility(View.GONE);
        } else {
            holder.ivAtteendeeBookmark.setVisibility(View.VISIBLE);
        }


        // Builds the name from whichever parts are non-empty: "Ann" and "Lee" give "Ann Lee",
        // "Ann" and "" give "Ann", and two empty parts hide the view. Each branch sets visibility
        // explicitly because a recycled row may still carry the previous attendee's state.
        if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
            holder.tvAttendeeName.setVisibility(View.VISIBLE);
            holder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname());
        } else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
            holder.tvAttendeeName.setVisibility(View.VISIBLE);
            holder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
        } else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
            holder.tvAttendeeName.setVisibility(View.VISIBLE);
            holder.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
        } else {
            holder.tvAttendeeName.setVisibility(View.GONE);
        }

        // Empty fields hide their view; the visible branch resets visibility because the row may
        // be recycled.
        if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
            holder.tvAttendeeDesig.setVisibility(View.VISIBLE);
            holder.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
        } else {
            holder.tvAttendeeDesig.setVisibility(View.GONE);
        }

        if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
            holder.tvAttendeeOrgan.setVisibility(View.VISIBLE);
            holder.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
        } else {
            holder.tvAttendeeOrgan.setVisibility(View.GONE);
        }


        // Only the exact value "1" (case-insensitive) shows the active icon; "0", "" or any other
        // value shows the normal one.
        if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")) {
            holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
        } else {
            holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
        }


        // The image URL is the base download URL followed by the stored file name;
        // default_profile_pic is passed to the loader, and a new ProgressBar is created for each
        // call.
        if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {
            holder.ivAttendeeProfileNA.setVisibility(View.GONE);
            holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
            imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
                            + attendeeInfo.get(position).getProfile_img(), holder.ivAttendeeProfile, false,
                    new ProgressBar(activity), false,R.drawable.default_profile_pic);

        } else {
            holder.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
            holder.ivAttendeeProfile.setVisibility(View.GONE);


            // Converts 20 dp to pixels for the initial's font size; at a density of 2.0 this gives
            // 40 px.
            float textSize = 20 * activity.getResources().getDisplayMetrics().density;
            int textSizeInt = (int) textSize;
            // With no first name the circle is drawn with empty text, because the other branch's
            // substring(0, 1) would throw on an empty string.
            if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                drawable = TextDrawable.builder()
                        .beginConfig()
                        .textColor(Color.WHITE).useFont(Typeface.SANS_SERIF)
                        .fontSize(textSizeInt)
                        .toUpperCase()
                        .endConfig()
                        .buildRound("", Color.parseColor("#666666"));

                int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                LetterTileProvider tileProvider = new LetterTileProvider(activity);

                System.out.println("postionn ---- " + position);
                System.out.println("First ---- " + attendeeInfo.get(position).getFirstname());
                letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", tileSize, tileSize);

                holder.ivAttendeeProfileNA.setImageDrawable(drawable);
            } else {
                drawable = TextDrawable.builder()
                        .beginConfig()
                        .textColor(Color.WHITE).useFont(Typeface.SANS_SERIF)
                        .fontSize(textSizeInt)
                        .toUpperCase()
                        .endConfig()
                        .buildRound((attendeeInfo.get(position).getFirstname()).substring(0, 1), Color.parseColor("#666666"));
                int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                LetterTileProvider tileProvider = new LetterTileProvider(activity);

                letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", tileSize, tileSize);

                holder.ivAttendeeProfileNA.setImageDrawable(drawable);

            }
        }

        holder.ivAtteendeeBookmark.setTag(position);
        // Checks run in order, connectivity, then completed registration, then the
        // "user_community_exist" preference equal to "1", and only when all three pass is the
        // bookmark request sent. Each failed check shows its own message instead.
        holder.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (InternetReachability.hasConnection(activity)) {

                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {

                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            // The position is the one captured when this row was bound, while the
                            // list is whatever attendeeInfo holds when the click happens.
                            userFavMehod(viewFinal.ivAtteendeeBookmark, position, attendeeInfo);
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

        holder.relAttendeeData.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // pos is recorded before the profile opens so a later updateBookmarkStatus knows
                // which entry to replace. The Parcelable cast throws ClassCastException if the
                // record does not implement Parcelable; "IntentFrom" marks this list as the
                // source.
                pos = position;
                Intent i = new Intent(activity, AttendeeProfile.class);
                i.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                i.putExtra("IntentFrom","Recent");
                activity.startActivity(i);

            }
        });

        holder.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same action as tapping the row body, so the photo also opens the profile.
                pos = position;
                Intent i = new Intent(activity, AttendeeProfile.class);
                i.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                i.putExtra("IntentFrom","Recent");
                activity.startActivity(i);

            }
        });
        holder.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same action again for the initial circle shown when there is no profile image.
                pos = position;
                Intent i = new Intent(activity, AttendeeProfile.class);
                i.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                i.putExtra("IntentFrom","Recent");
                activity.startActivity(i);

            }
        });

        return view;
    }

    public interface BtnClickListener {
        public void onBtnClick(int position);
    }

    /**
     * Caches the views found at inflation so that recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        private TextView tvAttendeeName;
        private TextView tvAttendeeDesig;
        private TextView tvAttendeeOrgan;
        private RelativeLayout relAttendeeList;
        private ImageView ivAttendeeProfile;
        private ImageView ivAttendeeProfileNA;
        private RelativeLayout relAttendeeData;
        ImageView ivAtteendeeBookmark;


    }

    /**
     * Example: with pos 3, user id "42" and is_bookmark "1", entry 3 is replaced and
     * updateAttendeeBookmark(42, 1) is called. Both ids must be numeric strings, since
     * Integer.parseInt throws NumberFormatException otherwise.
     */
    @Override
    public void updateBookmarkStatus(AttendeeInfo attendeeInfoObject) {
        if (pos != -1) {
            attendeeInfo.set(pos, attendeeInfoObject);
            int id = Integer.parseInt(attendeeInfoObject.getUser_id());
            int bookmarkStatus = Integer.parseInt(attendeeInfoObject.getIs_bookmark());
            dataBaseHelper.updateAttendeeBookmark(id, bookmarkStatus);
            notifyDataSetChanged();
            pos = -1;
        }

    }

    /**
     * The progress indicator is shown in the task's constructor, on the calling thread, before
     * execute, and is dismissed in onPostExecute once the reply has been handled.
     */
    private void userFavMehod(final ImageView imageview, final int position, final List<AttendeeInfo> attendeeInfoModel) {

        final class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {

            private String url = "";
            private ActivityIndicator activityIndicator;
            private Context mContext;

            public UserProfileFavouriteAsync(Context context) {
                mContext = context;
                activityIndicator = new ActivityIndicator(mContext);
                activityIndicator.show();

                // The request body holds the logged-in user, the bookmarked attendee, the user key
                // and the event id, and it is URL-encoded and appended to the bookmark endpoint as
                // one string.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                    jsonObject.put("bookmark_user_id", attendeeInfoModel.get(position).getUser_id());
                    jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
                    jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                url = UtilityEventApp.URL_FOR_SET_BOOKMARK + GeneralHelper.uriEncoding(jsonObject.toString());
            }

            @Override
            protected String doInBackground(Void... arg0) {
                // The network call runs off the main thread; its string reply goes straight to
                // onPostExecute.
                return GeneralHelper.callWS(url);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null or empty reply changes nothing, but the indicator is still dismissed
                // further down.
                if (result != null && !result.isEmpty()) {


                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();
                        if (jsonObject.has("status")) {
                            userProfileFavinfo.setStatus(jsonObject.getString("status"));
                        }
                        // An "add" value of "1" means the bookmark was set and any other value
                        // means it was removed. In both cases the in-memory record, then the
                        // database, then the icon passed in from the click are updated, so the row
                        // and the stored state agree without a full refresh.
                        if (jsonObject.has("add")) {
                            userProfileFavinfo.setAdd(jsonObject.getString("add"));
                            if (jsonObject.getString("add").equalsIgnoreCase("1")) {
                                Toast.makeText(mContext, "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();
                                attendeeInfoModel.get(position).setIs_bookmark("1");
                                dataBaseHelper.updateAttendeeBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()), 1);
                                imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
                            } else {
                                attendeeInfoModel.get(position).setIs_bookmark("0");
                                dataBaseHelper.updateAttendeeBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()), 0);
                                imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));



                                Toast.makeText(mContext, "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs whether or not the reply parsed, because JSONException is caught above, so
                // the indicator never stays on screen after a reply.
                if (activityIndicator.isShowing())
                    activityIndicator.dismiss();
            }
        }

        // The task is built and started at once with the adapter's activity as its context.
        new UserProfileFavouriteAsync(activity).execute();

    }

}
