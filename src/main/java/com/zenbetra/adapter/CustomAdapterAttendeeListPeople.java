/*
 * Turns a list of attendees into rows that show a name, designation, organisation, a profile
 * picture or letter tile, and a bookmark icon, and narrows those rows by search text. The shown
 * list attendeeInfo and the search source orig are shared by the filter, updateResults and the row
 * code. Tapping a row records its index in pos and opens the attendee profile screen.
 * updateBookmarkStatus then uses that index to replace the entry. Tapping the bookmark icon sends
 * a background request, and its response toggles the entry's flag and icon.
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

public class CustomAdapterAttendeeListPeople extends BaseAdapter implements AttendeeProfile.BookmarkAttendeeUpdateInterface {

    /**
     * Static, so it holds whichever adapter instance ran getView last; every getView call assigns
     * it again.
     */
    public static AttendeeProfile.BookmarkAttendeeUpdateInterface bookmarkAttendeeUpdateInterface;
    /**
     * Rows currently shown. getCount, getItem and getView all index into it, and publishResults
     * replaces it with the filter's matches.
     */
    private List<AttendeeInfo> attendeeInfo = new ArrayList<>();
    /**
     * Index of the last row whose profile was opened, or -1 when none is pending.
     * updateBookmarkStatus uses it once and resets it.
     */
    private int pos = -1;
    private Activity activity;
    private Typeface typeface;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private AttendeeFragment attendeeFragment;
    private Bitmap letterTile;
    private ImageLoader2 imageLoader2;
    private ImageLoader imageLoader;
    private TextDrawable drawable;
    /**
     * Unfiltered list that searches run over. It is null until the first filter run or
     * updateResults, when it takes the list shown at that moment.
     */
    private List<AttendeeInfo> orig;
    LayoutInflater inflater;
    /**
     * A single holder field is overwritten on every getView. Click handlers capture a final copy
     * so that each one keeps its own row's views.
     */
    ViewHolder holder;

    /**
     * Keeps the caller's list reference as given, so later changes to that list appear on the next
     * refresh. Helpers, both image loaders and the Roboto typeface are created once per adapter.
     */
    public CustomAdapterAttendeeListPeople(Activity activity, List<AttendeeInfo> attendeefavList) {
        this.activity = activity;
        this.attendeeInfo = attendeefavList;
        generalHelper = new GeneralHelper(activity);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
        imageLoader2 = new ImageLoader2(activity);
        imageLoader = new ImageLoader(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        attendeeFragment = new AttendeeFragment();
    }


    /**
     * This swaps the shown list directly and also replaces the filter source kept in orig, so
     * later searches run over the new list.
     */
    public void updateResults(List<AttendeeInfo> attendeeInfoList) {
        this.attendeeInfo = attendeeInfoList;
        this.orig = attendeeInfoList;
        notifyDataSetChanged();
    }

    /**
     * Each call returns a new Filter. performFiltering collects matches from orig, and
     * publishResults makes them the shown list.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults oReturn = new FilterResults();
                final ArrayList<AttendeeInfo> results = new ArrayList<AttendeeInfo>();
                // The first filter run captures the current list as the source, so later narrowed
                // results never become the base that is searched.
                if (orig == null)
                    orig = attendeeInfo;
                // A non-null but empty constraint matches every entry, because contains("") is
                // true, so clearing the search text brings back the full list.
                if (constraint != null) {
                    // Lower-casing once here means every contains check below compares against
                    // this lower-case text.
                    constraint = constraint.toString().toLowerCase();
                    if (orig != null && orig.size() > 0) {
                        for (final AttendeeInfo g : orig) {

                            // The lower-cased constraint is compared against the all-lower and
                            // all-upper forms of each field. For example, "Jo" or "JO" matches
                            // "John", and "john s" matches "John Smith" through the joined first
                            // and last name.
                            if (g.getFirstname().toLowerCase()
                                    .contains(constraint.toString()) || g.getFirstname().toUpperCase()
                                    .contains(constraint.toString()) || (g.getFirstname().toUpperCase() + " " + g.getLastname().toUpperCase()).contains(constraint.toString()) || (g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase()).contains(constraint.toString()) || g.getLastname().toLowerCase().contains(constraint.toString()) || g.getLastname().toUpperCase().contains(constraint.toString()) || g.getDesignation().toLowerCase().contains(constraint.toString()) || g.getDesignation().toUpperCase().contains(constraint.toString()) || g.getOrganization().toLowerCase().contains(constraint.toString()) || g.getOrganization().toUpperCase().contains(constraint.toString()))
                                results.add(g);
                        }
                    }
                    oReturn.values = results;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // Runs on the UI thread. The cast relies on performFiltering having stored an
                // ArrayList in values.
                attendeeInfo = (ArrayList<AttendeeInfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getCount() {
        return attendeeInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return attendeeInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when filtering reorders or removes
        // rows.
        return position;
    }

    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater = activity.getLayoutInflater();
        // Publishing this adapter on each row bind keeps the static field pointing at the adapter
        // that most recently drew rows.
        bookmarkAttendeeUpdateInterface = CustomAdapterAttendeeListPeople.this;
        // A fresh holder is made on every call but kept only when a new row view is inflated;
        // recycled rows swap it for the holder stored in their tag.
        holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_attendee_list, null);
            holder.tvAttendeeName = (TextView) convertView.findViewById(R.id.tvAttendeeName);
            holder.tvAttendeeDesig = (TextView) convertView.findViewById(R.id.tvAttendeeDesig);
            holder.tvAttendeeOrgan = (TextView) convertView.findViewById(R.id.tvAttendeeOrgan);
            holder.relAttendeeList = (RelativeLayout) convertView.findViewById(R.id.relAttendeeList);
            holder.ivAttendeeProfile = (ImageView) convertView.findViewById(R.id.ivAttendeeProfile);
            holder.ivAttendeeProfileNA = (ImageView) convertView.findViewById(R.id.ivAttendeeProfileNA);
            holder.relAttendeeData = (RelativeLayout) convertView.findViewById(R.id.relAttendeeData);
            holder.ivAtteendeeBookmark = (ImageView) convertView.findViewById(R.id.ivAtteendeeBookmark);
            holder.ivAtteendeeBookmark.setId(position);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The name line joins both parts with a space, falls back to whichever part is non-empty,
        // or is hidden. For example, first "Ana" with last "" shows "Ana". GONE lets the layout
        // collapse the empty line.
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

        // Visibility is set in both branches because a recycled row may still carry the previous
        // row's state.
        if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
            holder.tvAttendeeDesig.setVisibility(View.VISIBLE);
            holder.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
        } else
            holder.tvAttendeeDesig.setVisibility(View.GONE);

        if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
            holder.tvAttendeeOrgan.setVisibility(View.VISIBLE);
            holder.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
        } else
            holder.tvAttendeeOrgan.setVisibility(View.GONE);

        // The active icon shows only when registration is complete and is_bookmark is "1".
        // Otherwise the normal icon is used, even for a flagged entry.
        if (usaerLoginPreferenceUtil.isRegisterCompleately()) {

            if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")) {
                holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
            } else {
                holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
            }
        } else {
            holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));

        }


        // Show the profile picture if there is one, otherwise a round tile with the first letter
        if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {
            holder.ivAttendeeProfileNA.setVisibility(View.GONE);
            holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
            // The image address is the download base followed by the stored image name for this
            // attendee.
            imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img(), holder.ivAttendeeProfile, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);
        } else {
            holder.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
            holder.ivAttendeeProfile.setVisibility(View.GONE);
            // Converts 20 dp to pixels. On a screen with density 2.0, textSize is 40.0 and is cast
            // to 40.
            float textSize = 20 * activity.getResources().getDisplayMetrics().density;
            int textSizeInt = (int) textSize;
            // With no first name the tile is built with empty text, so only the round background
            // appears.
            if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF)
                        .fontSize(textSizeInt) /* size in px */
                        .toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));
                int size = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                LetterTileProvider tileProvider = new LetterTileProvider(activity);
                // letterTile is computed here, but the view is given drawable.
                letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", size, size);
                holder.ivAttendeeProfileNA.setImageDrawable(drawable);
            } else {
                drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF)
                        .fontSize(textSizeInt) /* size in px */
                        .toUpperCase().endConfig().buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));
                int size = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                LetterTileProvider tileProvider = new LetterTileProvider(activity);
                letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", size, size);
                holder.ivAttendeeProfileNA.setImageDrawable(drawable);
            }
        }
        // Captured as final so the click handler targets this row's icon even after the shared
        // holder field moves on to another row.
        final ViewHolder viewFinal = holder;
        holder.ivAtteendeeBookmark.setTag(position);
        holder.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: connection, completed registration, then the stored
                // community flag equal to "1". Each failure shows its own message and sends
                // nothing.
                if (InternetReachability.hasConnection(activity)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            // Passes the current shown list, so the toggled flag is written into
                            // that list's entry at this position.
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
            public void onClick(View view) {
                // Records the tapped index so updateBookmarkStatus can replace this entry later.
                // The entry travels as a Parcelable extra, so the cast throws at runtime unless
                // AttendeeInfo implements Parcelable.
                pos = position;
                Intent intent = new Intent(activity, AttendeeProfile.class);
                intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                intent.putExtra("IntentFrom", "People");
                activity.startActivity(intent);
            }
        });

        // Same action as the data area, so tapping the picture opens the profile too.
        holder.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = position;
                Intent intent = new Intent(activity, AttendeeProfile.class);
                intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                intent.putExtra("IntentFrom", "People");
                activity.startActivity(intent);
            }
        });

        // Same action again for the letter tile shown when there is no picture.
        holder.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = position;
                Intent intent = new Intent(activity, AttendeeProfile.class);
                intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                intent.putExtra("IntentFrom", "People");
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public void updateBookmarkStatus(AttendeeInfo attendeeInfoObject) {
        if (pos != -1) {
            attendeeInfo.set(pos, attendeeInfoObject);
            notifyDataSetChanged();
            pos = -1;
        }
    }

    public interface BtnClickListener {
        void onBtnClick(int position);
    }

    /**
     * Caches each row's child views, found once at inflation, in the row's tag so recycled rows
     * skip the findViewById lookups.
     */
    class ViewHolder {
        private TextView tvAttendeeName, tvAttendeeDesig, tvAttendeeOrgan;
        private RelativeLayout relAttendeeList, relAttendeeData;
        private ImageView ivAttendeeProfile, ivAttendeeProfileNA;
        ImageView ivAtteendeeBookmark;


    }

    /**
     * Sends the bookmark toggle for one entry in a local AsyncTask. The constructor builds the
     * request and shows the indicator on the calling thread. doInBackground makes the call, and
     * onPostExecute applies the result on the UI thread.
     */
    private void userFavMehod(final ImageView imageview, final int position, final List<AttendeeInfo> attendeeInfoModel) {

        class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {
            private String url = "";
            private Context mContext;
            private ActivityIndicator activityIndicator;

            public UserProfileFavouriteAsync(Context context) {
                this.mContext = context;

                activityIndicator = new ActivityIndicator(mContext);
                activityIndicator.show();
                // The body holds the logged-in user id, the target attendee's user id, and the
                // stored user key and event id. All of them except the target id are read from
                // preferences.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                    jsonObject.put("bookmark_user_id", attendeeInfoModel.get(position).getUser_id());
                    jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
                    jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));

                } catch (JSONException e) {
                    // After a JSON error the object may be only partly filled, and the request is
                    // still built and sent from it.
                    e.printStackTrace();
                }


                // The request body carries the user key, so it is not printed
                System.out.println("in async, requestBody built");

                // The JSON text is URI-encoded and appended to the endpoint, so the whole request
                // travels in the URL.
                this.url = UtilityEventApp.URL_FOR_SET_BOOKMARK + GeneralHelper.uriEncoding(jsonObject.toString());
            }

            @Override
            protected String doInBackground(Void... voids) {

                // Runs off the UI thread. Whatever string the call returns, including null, goes
                // unchanged to onPostExecute.
                return GeneralHelper.callWS(url);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A null or empty response skips parsing, but the indicator is still dismissed
                // below.
                if (s != null && !s.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();
                        if (jsonObject.has("status")) {
                            userProfileFavinfo.setStatus(jsonObject.getString("status"));
                        }
                        // Only "add" decides the outcome. A value of "1" marks the entry
                        // bookmarked and shows the active icon; any other value sets the flag to
                        // "0" and shows the normal icon. Without "add" nothing changes.
                        if (jsonObject.has("add")) {
                            userProfileFavinfo.setAdd(jsonObject.getString("add"));
                            if (jsonObject.getString("add").equalsIgnoreCase("1")) {
                                Toast.makeText(mContext, "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();
                                attendeeInfoModel.get(position).setIs_bookmark("1");
                                imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
                            } else {
                                attendeeInfoModel.get(position).setIs_bookmark("0");
                                imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                                Toast.makeText(mContext, "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Dismissal comes after the parsing block, so the indicator closes whether the
                // response parsed, failed to parse, or was empty.
                if (activityIndicator.isShowing())
                    activityIndicator.dismiss();
            }
        }

        // Started from the click handler on the UI thread, so the constructor shows the indicator
        // before the background work begins.
        new UserProfileFavouriteAsync(activity).execute();
    }


}
