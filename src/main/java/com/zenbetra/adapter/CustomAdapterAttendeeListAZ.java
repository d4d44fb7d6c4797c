/*
 * Backs a list of event attendees sorted A to Z by first name, binding each row's name,
 * designation, organization, avatar and bookmark icon, and narrowing the rows through a text
 * filter. The constructor sorts the supplied list, getView binds rows from the current list, and
 * getFilter or updateResults swap that list and refresh the view. Opening a profile records the
 * row in pos, so updateBookmarkStatus can later write the returned attendee back into that slot
 * and into the local database. Tapping the bookmark icon sends a request to the server off the UI
 * thread, then updates the model, the database and the icon from the reply.
 */
package com.zenbetra.adapter;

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
import com.zenbetra.fragments.AttendeeFragment;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the bookmark callback so a bookmark change for the last opened attendee can
 * be merged back into this list.
 */
public class CustomAdapterAttendeeListAZ extends BaseAdapter implements AttendeeProfile.BookmarkAttendeeUpdateInterface {

    private LayoutInflater inflater;
    private Bitmap letterTile;
    private TextDrawable drawable;
    /**
     * Shared across getView calls: each call assigns it a fresh or recycled holder, and the click
     * listeners read it through a final copy taken for that row.
     */
    ViewHolder holder;
    private Activity activity;
    /**
     * The list currently shown; getCount, getItem and getView all read it. Filtering and
     * updateResults replace it by reference, so positions always refer to whichever list was set
     * last.
     */
    private List<AttendeeInfo> attendeeInfo = new ArrayList<>();
    private ImageLoader2 imageLoader2 ;
    private ImageLoader imageLoader;
    private Typeface typeface;
    private DataBaseHelper dataBaseHelper;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private AttendeeFragment attendeeFragment;
    /**
     * Static, and set to this adapter on every getView, so it refers to whichever instance of this
     * adapter last bound a row.
     */
    public static AttendeeProfile.BookmarkAttendeeUpdateInterface bookmarkAttendeeUpdateInterface;
    /**
     * Row index of the attendee whose profile was opened last, or -1 when no bookmark update is
     * pending; updateBookmarkStatus uses it and then resets it.
     */
    private int pos = -1;
    /**
     * Unfiltered snapshot that filtering searches; null until the first filter pass and cleared
     * again by updateResults.
     */
    private List<AttendeeInfo> orig;

    /**
     * Builds the helpers that rows need once, up front, so getView does not create them per row.
     */
    public CustomAdapterAttendeeListAZ(Activity activity, List<AttendeeInfo> attendeeInfo) {
        this.activity = activity;
        this.attendeeInfo = attendeeInfo;
        generalHelper = new GeneralHelper(activity);
        imageLoader2 = new ImageLoader2(activity);
        imageLoader=new ImageLoader(activity);
        dataBaseHelper = new DataBaseHelper(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
        attendeeFragment = new AttendeeFragment();
        // Sorts the caller's list in place, ignoring case, so "bob" and "Alice" end up as Alice,
        // bob; getFirstname must not return null for any element.
        Collections.sort(attendeeInfo, new Comparator<AttendeeInfo>() {
            @Override
            public int compare(AttendeeInfo o1, AttendeeInfo o2) {
                return o1.getFirstname().compareToIgnoreCase(o2.getFirstname());
            }
        });

    }
    public void updateResults(List<AttendeeInfo> results) {
        // The list is replaced by reference and not re-sorted. The filter snapshot in orig is
        // dropped, so the next filter pass searches the new list.
        attendeeInfo = results;
        orig = null;
        //Triggers the list update
        notifyDataSetChanged();
    }

    /**
     * Returns a new Filter on each call, but every such filter shares the adapter's orig snapshot
     * and replaces the adapter's list.
     */
    public Filter getFilter() {
        return  new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Runs on the UI thread after performFiltering, swapping the shown list for the
                // matches; positions from earlier bindings no longer match until rows are redrawn.
                attendeeInfo = (ArrayList<AttendeeInfo>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                final Filter.FilterResults oReturn = new Filter.FilterResults();
                ArrayList<AttendeeInfo> results=new ArrayList<AttendeeInfo>();
                // The first filtering pass snapshots the list shown at that moment as the
                // unfiltered source. Later passes search this snapshot (until updateResults
                // supplies a new list), not the narrowed list, so typing and then deleting
                // characters restores matches.
                if (orig==null)
                    orig=attendeeInfo;
                // Lowercasing the constraint once means the uppercase comparisons below only match
                // text with no lowercase letters, such as digits or symbols; the lowercase
                // comparisons carry the case-insensitive search.
                if (constraint != null){
                    constraint = constraint.toString().toLowerCase();
                    if (orig != null && orig.size()>0){
                        for (final AttendeeInfo g : orig){
                            // The constraint is lowercased above and compared against fully
                            // lowercased and fully uppercased fields, so input in any case
                            // matches. First name, last name, "first last", designation and
                            // organization are all searched.
                            if (g.getFirstname().toLowerCase().contains(constraint.toString()) || g.getFirstname().toUpperCase().contains(constraint.toString()) || (g.getFirstname().toUpperCase()+" "+g.getLastname().toUpperCase()).contains(constraint.toString()) || (g.getFirstname().toLowerCase()+" "+g.getLastname().toLowerCase()).contains(constraint.toString()) || (g.getLastname().toLowerCase().contains(constraint.toString()) || g.getLastname().toUpperCase().contains(constraint.toString())))
                                results.add(g);
                            else if (g.getDesignation().toLowerCase().contains(constraint.toString()) || g.getDesignation().toUpperCase().contains(constraint.toString()))
                                results.add(g);
                            else if (g.getOrganization().toLowerCase().contains(constraint.toString()) || g.getOrganization().toUpperCase().contains(constraint.toString()))
                                results.add(g);
                        }
                    }
                    // Only matching attendees are collected, in snapshot order, so the A to Z
                    // order from the constructor survives filtering. An empty constraint matches
                    // every attendee, because contains("") is true.
                    oReturn.values = results;
                }
                return oReturn;
            }
        };
    }
    @Override
    public int getCount() {
        // Counts the current list, so after filtering it is the number of matches rather than the
        // full attendee count.
        return attendeeInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return attendeeInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across filtering or list replacement.
        return position;
    }

    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }

    public interface BtnClickListener {
        void onBtnClick(int position);
    }

    /**
     * Caches a row's child views so a recycled row does not repeat the findViewById lookups; it is
     * stored as the row view's tag.
     */
    class ViewHolder {
        private TextView tvAttendeeName, tvAttendeeDesig, tvAttendeeOrgan;
        private RelativeLayout relAttendeeList, relAttendeeData;
        private ImageView ivAttendeeProfile, ivAttendeeProfileNA;
        ImageView ivAtteendeeBookmark;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        inflater = activity.getLayoutInflater();
        // Re-publishing this adapter on every bind keeps the static callback pointing at the
        // adapter that is currently drawing rows.
        bookmarkAttendeeUpdateInterface=this;
        // A fresh holder is made on every call; for a recycled row it is replaced straight away by
        // the holder stored in the view's tag.
        holder = new ViewHolder();
        if(convertView==null){
            convertView = inflater.inflate(R.layout.layout_attendee_list, null);
            holder.tvAttendeeName = (TextView) convertView.findViewById(R.id.tvAttendeeName);
            holder.tvAttendeeDesig = (TextView) convertView.findViewById(R.id.tvAttendeeDesig);
            holder.tvAttendeeOrgan = (TextView) convertView.findViewById(R.id.tvAttendeeOrgan);
            holder.relAttendeeList=(RelativeLayout)convertView.findViewById(R.id.relAttendeeList);
            holder.ivAttendeeProfile = (ImageView) convertView.findViewById(R.id.ivAttendeeProfile);
            holder.ivAttendeeProfileNA = (ImageView) convertView.findViewById(R.id.ivAttendeeProfileNA);
            holder.relAttendeeData=(RelativeLayout)convertView.findViewById(R.id.relAttendeeData);
            holder.ivAtteendeeBookmark = (ImageView) convertView.findViewById(R.id.ivAtteendeeBookmark);
            // The id is set only when the row is first inflated, so after recycling it keeps the
            // position the row had at inflation; the listener below uses the tag, which is reset
            // on every bind.
            holder.ivAtteendeeBookmark.setId(position);

            convertView.setTag(holder);
        }
        else {
            holder=(ViewHolder) convertView.getTag();
        }

            // Covers all four cases of first and last name being empty or not: both non-empty
            // gives "First Last", one alone shows only that one, and both empty hides the name
            // view.
            if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                holder.tvAttendeeName.setVisibility(View.VISIBLE);
                holder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname());
            } else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")
                    && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                holder.tvAttendeeName.setVisibility(View.VISIBLE);
                holder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
            } else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")
                    && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                holder.tvAttendeeName.setVisibility(View.VISIBLE);
                holder.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
            } else {
                holder.tvAttendeeName.setVisibility(View.GONE);
            }
            // Designation and organization each hide their view when empty, so a recycled row
            // never shows a previous attendee's text.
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

            // Hides the bookmark icon on the logged-in user's own row, so users cannot bookmark
            // themselves.
            if (attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                holder.ivAtteendeeBookmark.setVisibility(View.GONE);
            } else {
                holder.ivAtteendeeBookmark.setVisibility(View.VISIBLE);
            }


            // The active icon is shown only for a fully registered user whose row has is_bookmark
            // "1"; any other value, or an unregistered user, shows the normal icon.
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")) {
                    holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
                } else {
                    holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                }
            } else {
                holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
            }


            // With an image name set, the real photo view is shown and loaded from the download
            // URL plus that name, falling back to the default picture; otherwise a round initial
            // avatar replaces it.
            if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {
                holder.ivAttendeeProfileNA.setVisibility(View.GONE);
                holder.ivAttendeeProfile.setVisibility(View.VISIBLE);

                imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img(), holder.ivAttendeeProfile,
                        false, new ProgressBar(activity), false, R.drawable.default_profile_pic);
            } else {
                holder.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                holder.ivAttendeeProfile.setVisibility(View.GONE);

                // Converts 20 dp to pixels for the avatar's font size; at a density of 2.0 this
                // gives a 40 px font.
                final float scale = activity.getResources().getDisplayMetrics().density;
                final int padding = (int) (20 * scale);
                // An empty first name gets a blank round avatar, since substring(0, 1) would throw
                // on an empty string.
                if(attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")){
                    drawable = TextDrawable.builder()
                            .beginConfig()
                            .textColor(Color.WHITE)
                            .useFont(Typeface.SANS_SERIF)
                            .fontSize(padding) // size in px
                            .toUpperCase()
                            .endConfig()
                            .buildRound("", Color.parseColor("#666666"));
                    int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);

                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", tileSize, tileSize);
                    holder.ivAttendeeProfileNA.setImageDrawable(drawable);
                }
                else {
                    // The avatar shows the first character of the first name, uppercased by the
                    // builder, so "alice" shows "A".
                    drawable = TextDrawable.builder()
                            .beginConfig()
                            .textColor(Color.WHITE)
                            .useFont(Typeface.SANS_SERIF)
                            .fontSize(padding) // size in px
                            .toUpperCase()
                            .endConfig()
                            .buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));
                    int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);

                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", tileSize, tileSize);
                    holder.ivAttendeeProfileNA.setImageDrawable(drawable);
                }

        }

        // The anonymous listener needs a final reference, and the shared holder field may point at
        // another row by the time the click fires.
        final ViewHolder viewFinal=holder;
        // Re-tagged on every bind so the icon carries the position of the row it currently shows,
        // even after recycling.
        holder.ivAtteendeeBookmark.setTag(position);
        holder.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network first, then registration, then community membership
                // ("1"); only when all pass is the bookmark request sent, otherwise one message
                // explains the first check that failed.
                if (InternetReachability.hasConnection(activity)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            // Passes the list held at click time, so the reply updates the object
                            // in that list even if a later filter swaps the shown list.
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

        // The row body, the photo and the initials avatar each open the same profile screen for
        // this position.
        holder.relAttendeeData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording the position before leaving lets updateBookmarkStatus know which row
                // to replace when the profile reports a change.
                pos = position;
                Intent intent = new Intent(activity, AttendeeProfile.class);
                // Relies on AttendeeInfo implementing Parcelable; the cast throws
                // ClassCastException otherwise.
                intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                intent.putExtra("IntentFrom", "AZ");
                activity.startActivity(intent);
            }
        });

        holder.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = position;
                Intent intent = new Intent(activity, AttendeeProfile.class);
                intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                intent.putExtra("IntentFrom", "AZ");
                activity.startActivity(intent);


            }
        });

        holder.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = position;
                Intent intent = new Intent(activity, AttendeeProfile.class);
                intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                intent.putExtra("IntentFrom", "AZ");
                activity.startActivity(intent);


            }
        });
        return convertView;
    }

    /**
     * Does nothing unless a profile was opened from this adapter. Replaces the recorded row with
     * the returned object, saves its bookmark flag to the database, redraws, and clears pos so a
     * repeat call cannot overwrite that row again.
     */
    @Override
    public void updateBookmarkStatus(AttendeeInfo attendeeInfoObject) {
        if (pos != -1) {

            attendeeInfo.set(pos, attendeeInfoObject);
            // Both the user id and the bookmark flag must be numeric strings; parseInt throws
            // NumberFormatException otherwise.
            int id = Integer.parseInt(attendeeInfoObject.getUser_id());
            int bookmarkStatus = Integer.parseInt(attendeeInfoObject.getIs_bookmark());
            dataBaseHelper.updateAttendeeBookmark(id, bookmarkStatus);
            notifyDataSetChanged();
            pos = -1;
        }
    }

    /**
     * Toggles a bookmark through the server: the request is built and a progress indicator shown
     * on the calling thread, the call runs in the background, and the reply sets the model,
     * database and icon.
     */
    private void userFavMehod(final ImageView imageview, final int position, final List<AttendeeInfo> attendeeInfoModel) {
        class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {
            private ActivityIndicator activityIndicator;
            private Context mContext;
            private String url = "";

            /**
             * Runs during construction, before execute, so the indicator appears and the URL is
             * ready before any background work starts. A JSONException is only printed, and the
             * request then goes out with whatever fields were put before it.
             */
            public UserProfileFavouriteAsync(Context context) {
                mContext = context;
                activityIndicator = new ActivityIndicator(mContext);
                activityIndicator.show();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                    jsonObject.put("bookmark_user_id", attendeeInfoModel.get(position).getUser_id());
                    jsonObject.put("userKey",generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
                    jsonObject.put("event_id",generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("in async, requestBody = " + jsonObject.toString());
                // The JSON body travels URI-encoded in the URL itself, not as a request body.
                url = UtilityEventApp.URL_FOR_SET_BOOKMARK + generalHelper.uriEncoding(jsonObject.toString());

            }

            @Override
            protected String doInBackground(Void... params) {
                // Only the network call runs off the UI thread; everything that touches views or
                // the model happens in the constructor or onPostExecute.
                return generalHelper.callWS(url);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null or empty reply leaves the model, database and icon unchanged, and only
                // the indicator is dismissed.
                if (result != null && !result.isEmpty()) {
                    try {
                        final JSONObject jsonObject = new JSONObject(result);
                        final UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();
                        if (jsonObject.has("status")) {
                            userProfileFavinfo.setStatus(jsonObject.getString("status"));
                        }
                        if (jsonObject.has("add")) {
                            userProfileFavinfo.setAdd(jsonObject.getString("add"));
                            // The server's "add" value decides the new state: "1" means the
                            // bookmark now exists and any other value means it was removed. Model,
                            // database and icon are all updated from it, so they agree with the
                            // server rather than with the state before the tap.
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
                // Reached on success, on an empty reply and after a parse error, so the indicator
                // is always dismissed once a reply comes back.
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        }
        // A new task per tap; rapid taps send separate requests, and each reply sets the state on
        // its own.
        new UserProfileFavouriteAsync(activity).execute();
    }
}
