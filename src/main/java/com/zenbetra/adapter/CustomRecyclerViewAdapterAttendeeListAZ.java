/*
 * Shows event attendees in a RecyclerView, sorted by first name, with a fast-scroll letter bubble,
 * text search, an optional blank footer row that stands for "loading more", and a bookmark button
 * on each row. Two lists hold the state: attendeeInfo is what the RecyclerView shows, and orig is
 * the full set that search and the Filter read from. The constructor makes orig the same list
 * object as attendeeInfo, and a search then replaces attendeeInfo with a new list. updateResults
 * merges each new page into the shown list, or into orig while AttendeeFragment.isSearchOn is set.
 * The fast-scroll callbacks add the footer near the end of the list, and updateResults takes it
 * away again. Bookmark taps send a web request and then write the new status to the row, to three
 * database tables and to the icon.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.simplecityapps.recyclerview_fastscroll.interfaces.OnFastScrollStateChangeListener;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter also serves as the fast-scroll section source, as the bookmark-change callback for
 * AttendeeProfile, and as the fast-scroll state listener. It implements all three roles itself
 * instead of delegating them.
 */
public class CustomRecyclerViewAdapterAttendeeListAZ extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter, AttendeeProfile.BookmarkAttendeeUpdateInterface, OnFastScrollStateChangeListener {

    /**
     * The constructor assigns this, so it points at the adapter built most recently. Other code
     * can reach that adapter through it and push bookmark changes to updateBookmarkStatus.
     */
    public static AttendeeProfile.BookmarkAttendeeUpdateInterface bookmarkAttendeeUpdateInterface;
    /**
     * Holds the rows the RecyclerView shows. getItemCount, getItemViewType, binding and the click
     * listeners all read whatever list this field points at when they run. search, the Filter and
     * resetSearch replace it.
     */
    private List<AttendeeInfo> attendeeInfo = new ArrayList<>();
    /**
     * The full list that search and the Filter read from. Until a search swaps attendeeInfo for a
     * new list, it is the same object, so adding, removing or sorting through either field changes
     * both.
     */
    private List<AttendeeInfo> orig;
    /**
     * Is -1 when no row is pending. A tap on a row sets it, and so does the lookup loop in
     * updateBookmarkStatus, which puts it back to -1 once its database writes are done.
     */
    private int pos = -1;
    private GeneralHelper generalHelper;
    private ImageLoader2 imageLoader2;
    private ImageLoader imageLoader;
    private Activity activity;
    private Typeface typeface;
    /**
     * Gives access to the three attendee bookmark tables that updateBookmarkStatus and the
     * bookmark request both update.
     */
    private DataBaseHelper dataBaseHelper;

    /**
     * Overwritten on every bind that needs a letter badge, so it only ever holds the badge drawn
     * most recently.
     */
    private TextDrawable drawable;
    private Bitmap letterTile;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    /**
     * Set again on each onCreateViewHolder call from the activity.
     */
    LayoutInflater inflater;
    /**
     * The fast-scroll callbacks use it to find the last completely visible row.
     */
    private LinearLayoutManager layoutManager;
    /**
     * View type for a normal attendee row. It is also the value getItemViewType returns for every
     * position except the footer's.
     */
    private static final int ITEM = 0;
    /**
     * View type for the last row while isLoadingAdded is true.
     */
    private static final int LOADING = 1;
    /**
     * This flag is static, so every instance of this adapter shares it. It must match whether the
     * last element of attendeeInfo is the blank footer row, because getItemViewType,
     * getSectionName and removeLoadingFooter all assume that.
     */
    public static boolean isLoadingAdded = false;

    /**
     * A holder that only wraps its item view and looks up nothing inside it.
     */
    public class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * The layout manager must be a LinearLayoutManager, or the cast below throws
     * ClassCastException. The caller's list is kept by reference and sorted in place, so the
     * caller sees it reordered.
     */
    public CustomRecyclerViewAdapterAttendeeListAZ(Activity activity, List<AttendeeInfo> attendeeInfo, RecyclerView.LayoutManager layoutManager) {
        this.activity = activity;
        this.attendeeInfo = attendeeInfo;
        generalHelper = new GeneralHelper(activity);
        imageLoader2 = new ImageLoader2(activity);
        imageLoader = new ImageLoader(activity);
        dataBaseHelper = new DataBaseHelper(activity);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        // Any adapter built earlier stops receiving callbacks through the static field once this
        // line runs.
        bookmarkAttendeeUpdateInterface = this;
        this.layoutManager = (LinearLayoutManager) layoutManager;

        // Sort the attendees alphabetically by first name
        Collections.sort(this.attendeeInfo, new Comparator<AttendeeInfo>() {
            @Override
            public int compare(AttendeeInfo o1, AttendeeInfo t1) {
                // Case is ignored, so "anna" sorts before "Bob". Every first name must be non-null
                // here, because compareToIgnoreCase is called on it directly.
                return o1.getFirstname().compareToIgnoreCase(t1.getFirstname());
            }
        });
        // Here attendeeInfo is the constructor parameter, which is the same object as
        // this.attendeeInfo, so both fields now share one list.
        orig = attendeeInfo;
    }

    /**
     * Merges one page of results by user id. Rows that match are replaced in place, rows that are
     * new are appended, and the list is sorted again. With no search on, the merge targets the
     * shown list and refreshes it. With a search on, it targets orig and calls no notify, so the
     * filtered rows on screen stay as they are until resetSearch or another search reads orig.
     */
    public void updateResults(List<AttendeeInfo> results) {
        if (!AttendeeFragment.isSearchOn) {
            // The footer is taken off first so that the blank row plays no part in matching,
            // appending or sorting.
            if (isLoadingAdded) {
                removeLoadingFooter();
            }

            int oldSize = attendeeInfo.size() - 1;
            Log.e("AZ Adapter", "Old size : " + attendeeInfo.size());
            // Starts as a copy of every result. The loop removes and re-adds entries in it, and
            // the removeAll below leaves only the results that matched no row.
            List<AttendeeInfo> newAttendees = new ArrayList<>(results);
            List<AttendeeInfo> matchedResults = new ArrayList<>();

            // Every result starts in newAttendees, and any result that matches a row is taken out
            // after the loop, so the final list holds only results that match no existing row.
            // The cost is rows times results contains() calls.
            for (int i = 0; i < attendeeInfo.size(); i++) {
                AttendeeInfo info = attendeeInfo.get(i);
                for (AttendeeInfo infoResult : results) {
                    // Rows and results are matched by user id, ignoring case. Both user ids must
                    // be non-null. Example: rows [A(id 1), B(id 2)] and results [B'(2), C(3)]. Row
                    // A matches neither result. Row B matches B', which is removed from
                    // newAttendees, written into slot 1 and recorded as matched. C is left to be
                    // appended.
                    if (info.getUser_id().equalsIgnoreCase(infoResult.getUser_id())) {
                        // contains, indexOf and later removeAll all compare entries with
                        // AttendeeInfo.equals.
                        if (newAttendees.contains(infoResult)) {
                            int index = newAttendees.indexOf(infoResult);
                            if (index >= 0) {
                                newAttendees.remove(index);
                            }
                        }
                        // The incoming object takes the row's slot, so its fields, such as the
                        // bookmark flag and the image name, replace the old ones.
                        attendeeInfo.set(i, infoResult);
                        matchedResults.add(infoResult);
                    } else {
                        // When a later row does not match, this branch puts back a result that an
                        // earlier row already removed.
                        if (!newAttendees.contains(infoResult)) {
                            newAttendees.add(infoResult);
                        }
                    }
                }
            }

            // This call is needed because of the re-adding branch above. Example: with rows [B, D]
            // and result B', row B removes B' and row D adds it back. Only this call drops B'
            // again, so it is not appended twice.
            newAttendees.removeAll(matchedResults);
            if (newAttendees.size() > 0) {
                attendeeInfo.addAll(newAttendees);
            }

            Log.e("AZ Adapter", "new size after update : " + attendeeInfo.size());

            // Sorting again puts the appended rows into first-name order among the existing ones.
            Collections.sort(attendeeInfo, new Comparator<AttendeeInfo>() {
                @Override
                public int compare(AttendeeInfo o1, AttendeeInfo t1) {
                    return o1.getFirstname().compareToIgnoreCase(t1.getFirstname());
                }
            });
            // Makes orig refer to the shown list again, so the next search scans the merged rows.
            orig = attendeeInfo;
            // A full refresh is used because a sort can move any row anywhere.
            notifyDataSetChanged();
        } else {
            // During a search, the footer is taken off the end of orig instead. This assumes the
            // flag being set means the footer is orig's last element and orig is not empty; an
            // empty orig would make get(-1) throw.
            if (isLoadingAdded) {
                isLoadingAdded = false;
                int position = orig.size() - 1;
                AttendeeInfo item = orig.get(position);
                if(item != null) {
                    orig.remove(position);
                }
            }

            Log.e("AZ Adapter", "Old size : " + orig.size());
            List<AttendeeInfo> newAttendees = new ArrayList<>(results);
            List<AttendeeInfo> matchedResults = new ArrayList<>();

            // This is the same merge as above, run against orig.
            for (int i = 0; i < orig.size(); i++) {
                AttendeeInfo info = orig.get(i);
                for (AttendeeInfo infoResult : results) {
                    if (info.getUser_id().equalsIgnoreCase(infoResult.getUser_id())) {
                        if (newAttendees.contains(infoResult)) {
                            int index = newAttendees.indexOf(infoResult);
                            if (index >= 0) {
                                newAttendees.remove(index);
                            }
                        }
                        orig.set(i, infoResult);
                        matchedResults.add(infoResult);
                    } else {
                        if (!newAttendees.contains(infoResult)) {
                            newAttendees.add(infoResult);
                        }
                    }
                }
            }

            newAttendees.removeAll(matchedResults);
            if (newAttendees.size() > 0) {
                orig.addAll(newAttendees);
            }

            Log.e("AZ Adapter", "new size after update : " + orig.size());

            // orig is sorted but not announced to the RecyclerView, because the rows on screen are
            // the search results.
            Collections.sort(orig, new Comparator<AttendeeInfo>() {
                @Override
                public int compare(AttendeeInfo o1, AttendeeInfo t1) {
                    return o1.getFirstname().compareToIgnoreCase(t1.getFirstname());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 21 rows and the flag set, position 20 returns LOADING and positions 0 to
        // 19 return ITEM. During a search this marks the last search result, which the LOADING
        // branch of onBindViewHolder then draws as a normal row.
        return (position == attendeeInfo.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Scans orig and shows every attendee whose first name, "first last", last name, designation
     * or organization contains the query, ignoring case. Example: the query "n sm" matches first
     * name "Ann" with last name "Smith" through "ann smith". The result is a new list, so orig
     * stays whole and resetSearch can bring it back.
     */
    public void search(String text) {
        final String finalText = text.toLowerCase();
        ArrayList<AttendeeInfo> result = new ArrayList<>();

        for (AttendeeInfo g : orig) {
            // An entry with any of these four fields null is skipped, and so never matches.
            if (g != null && g.getFirstname() != null && g.getLastname() != null && g.getDesignation() != null && g.getOrganization() != null) {
                Log.e("SEARCH", "FIRST NAME " + g.getFirstname());
                if (g.getFirstname().toLowerCase().contains(finalText)
                        || (g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase()).contains(finalText.toLowerCase())
                        || g.getLastname().toLowerCase().contains(finalText.toLowerCase())
                        || g.getDesignation().toLowerCase().contains(finalText.toLowerCase())
                        || g.getOrganization().toLowerCase().contains(finalText.toLowerCase())) {
                    result.add(g);
                }
            }
        }

        // attendeeInfo and orig are now separate lists. add, remove and removeLoadingFooter then
        // change only the search result until resetSearch runs.
        this.attendeeInfo = result;
        notifyDataSetChanged();
    }

    /**
     * orig includes any pages that updateResults merged into it while the search was on.
     */
    public void resetSearch() {
        this.attendeeInfo = orig;
        notifyDataSetChanged();
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread. The match rule is the same as in search. A null constraint leaves values unset, so
     * publishResults sets attendeeInfo to null and getItemCount then reports zero rows.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                ArrayList<AttendeeInfo> results = new ArrayList<>();
                // Adopts the shown list if orig has never been set.
                if (orig == null)
                    orig = attendeeInfo;
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (AttendeeInfo g : orig) {
                            // Unlike search, this filter has no null checks, so the four fields of
                            // every entry must be non-null. An empty constraint matches every
                            // entry, because any string contains "".
                            if (g.getFirstname().toLowerCase().contains(constraint.toString().toLowerCase())
                                    || g.getFirstname().toUpperCase().contains(constraint.toString().toUpperCase())
                                    || (g.getFirstname().toUpperCase() + " " + g.getLastname().toUpperCase()).contains(constraint.toString().toUpperCase())
                                    || (g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase()).contains(constraint.toString().toLowerCase())
                                    || g.getLastname().toLowerCase().contains(constraint.toString().toLowerCase())
                                    || g.getLastname().toUpperCase().contains(constraint.toString().toUpperCase())
                                    || g.getDesignation().toLowerCase().contains(constraint.toString().toLowerCase())
                                    || g.getDesignation().toUpperCase().contains(constraint.toString().toUpperCase())
                                    || g.getOrganization().toLowerCase().contains(constraint.toString().toLowerCase())
                                    || g.getOrganization().toUpperCase().contains(constraint.toString().toUpperCase())
                                    ) {
                                results.add(g);
                            }
                        }
                    }
                    // Set whenever the constraint is non-null, even if nothing matched, in which
                    // case it is an empty list.
                    oReturn.values = results;
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast assumes values is an ArrayList or null, which is all that
                // performFiltering produces.
                attendeeInfo = (ArrayList<AttendeeInfo>) results.values;// has the filtered values
                notifyDataSetChanged(); // notifies the data with new filtered values
            }
        };
    }


    /**
     * Both view types inflate the same layout and the same ViewHolder. The footer differs only in
     * what onBindViewHolder shows or hides in it. An unknown view type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        inflater = LayoutInflater.from(activity);
        View view;
        switch (viewType) {
            case ITEM:
                view = inflater.inflate(R.layout.layout_attendee_list, parent, false);
                viewHolder = new ViewHolder(view);
                break;
            case LOADING:
                view = inflater.inflate(R.layout.layout_attendee_list, parent, false);
                viewHolder = new ViewHolder(view);
                break;

        }
        return viewHolder;
    }

    /**
     * Every listener set here keeps the position from this bind and looks it up in attendeeInfo
     * only when clicked. By then attendeeInfo may point at another list. The ITEM branch calls
     * methods on every field without null checks, while the LOADING branch checks each field,
     * because its row can be the blank footer or a search result.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AttendeeInfo attendeeInfoObject = attendeeInfo.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                // This only logs the position, and binding carries on.
                if (attendeeInfo.get(position).getUser_id() == null) {
                    Log.e("ADAPTER", "Position = " + position);
                }
                final ViewHolder holderAZ = (ViewHolder) holder;
                // Shows the row content and hides the spinner, the reverse of what the footer
                // branch does.
                holderAZ.progressBarLoadMore.setVisibility(View.GONE);
                holderAZ.relAttendeeList.setVisibility(View.VISIBLE);

                holderAZ.ivAtteendeeBookmark.setId(position);

                // There are four cases. Both names give "First Last", for example "Ann Smith".
                // First name only gives "Ann". Last name only gives "Smith". When both are empty
                // the name view is hidden.
                if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                    holderAZ.tvAttendeeName.setVisibility(View.VISIBLE);
                    holderAZ.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname());
                } else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                    holderAZ.tvAttendeeName.setVisibility(View.VISIBLE);
                    holderAZ.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
                } else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                    holderAZ.tvAttendeeName.setVisibility(View.VISIBLE);
                    holderAZ.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
                } else {
                    holderAZ.tvAttendeeName.setVisibility(View.GONE);
                }


                // An empty designation or organization hides its text view instead of leaving a
                // blank line.
                if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
                    holderAZ.tvAttendeeDesig.setVisibility(View.VISIBLE);
                    holderAZ.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
                } else {
                    holderAZ.tvAttendeeDesig.setVisibility(View.GONE);
                }

                if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
                    holderAZ.tvAttendeeOrgan.setVisibility(View.VISIBLE);
                    holderAZ.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
                } else {
                    holderAZ.tvAttendeeOrgan.setVisibility(View.GONE);
                }

                // The logged-in user's own row gets no bookmark button. The stored preference
                // "logged_in_user_id" is used for the comparison.
                if(attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))){
                    holderAZ.ivAtteendeeBookmark.setVisibility(View.GONE);
                } else {
                    holderAZ.ivAtteendeeBookmark.setVisibility(View.VISIBLE);
                }

                // The active icon shows only when registration is complete and is_bookmark is "1".
                // Every other case shows the normal icon.
                if(usaerLoginPreferenceUtil.isRegisterCompleately()) {

                    if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")){
                        holderAZ.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(com.welvemex.social.R.drawable.bookmark_active));
                    }else {
                        holderAZ.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(com.welvemex.social.R.drawable.bookmark_normal));
                    }

                }else {

                    holderAZ.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(com.welvemex.social.R.drawable.bookmark_normal));
                }


                // A non-empty image name is appended to the download URL and handed to ImageLoader
                // with R.drawable.default_profile_pic. An empty name shows a round letter badge
                // instead.
                if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {
                    holderAZ.ivAttendeeProfileNA.setVisibility(View.GONE);
                    holderAZ.ivAttendeeProfile.setVisibility(View.VISIBLE);
                    imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img(),
                            holderAZ.ivAttendeeProfile, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);
                } else {
                    holderAZ.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                    holderAZ.ivAttendeeProfile.setVisibility(View.GONE);
                    // Converts 20 density-independent pixels to pixels, and the cast truncates the
                    // result. Example: density 2.625 gives 52.5, stored as 52.
                    float size = 20 * activity.getResources().getDisplayMetrics().density;
                    int size1 = (int) size;

                    // An empty first name gets a badge with no letter. Otherwise the first
                    // character is drawn and upper-cased by the builder, so "maria" shows "M".
                    if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(size1).toUpperCase()
                                .endConfig().buildRound("", Color.parseColor("#666666"));
                        int targetWidth = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                        int targetHeight = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                        letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetWidth, targetHeight);
                        holderAZ.ivAttendeeProfileNA.setImageDrawable(drawable);
                    } else {
                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(size1).toUpperCase()
                                .endConfig().buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));
                        int targetWidth = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                        int targetHeight = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                        letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetWidth, targetHeight);
                        holderAZ.ivAttendeeProfileNA.setImageDrawable(drawable);
                    }

                }

                // The click listener uses this holder's bookmark view so that the request can
                // change its icon when the response arrives.
                final ViewHolder viewFinal= holderAZ;

                holderAZ.ivAtteendeeBookmark.setTag(position);
                // The checks run in order: network, registration complete, the stored
                // "user_community_exist" equal to "1", then network again. Each failed check shows
                // its own message, and only when all pass is the request sent.
                holderAZ.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (InternetReachability.hasConnection(activity)){

                            if(usaerLoginPreferenceUtil.isRegisterCompleately()) {

                                if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
                                    if (InternetReachability.hasConnection(activity)){
                                        // Passes the list that attendeeInfo points at when the tap
                                        // happens, along with the position from this bind.
                                        userFavMehod( viewFinal.ivAtteendeeBookmark,position,attendeeInfo);
                                    }else
                                    {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }else {

                                    Toast.makeText(activity, "Please Join the community", Toast.LENGTH_LONG).show();
                                }

                            }else {

                                Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT).show();

                            }
                        }else {

                            InternetReachability.showConnectionErrorMessage(activity);
                        }


                    }
                });

                // A tap on the row, the photo or the letter badge opens AttendeeProfile with the
                // row as a Parcelable extra and "AZ" as IntentFrom. AttendeeInfo must implement
                // Parcelable, or the cast throws ClassCastException.
                holderAZ.relAttendeeData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Records the tapped row in the shared pos field, which
                        // updateBookmarkStatus also reads.
                        pos = position;
                        Intent intent = new Intent(activity, AttendeeProfile.class);
                        intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                        intent.putExtra("IntentFrom", "AZ");
                        activity.startActivity(intent);
                    }
                });

                // Does the same as a tap on the row.
                holderAZ.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        pos = position;
                        Intent intent = new Intent(activity, AttendeeProfile.class);
                        intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                        intent.putExtra("IntentFrom", "AZ");
                        activity.startActivity(intent);
                    }
                });

                // Does the same as a tap on the row.
                holderAZ.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        pos = position;
                        Intent intent = new Intent(activity, AttendeeProfile.class);
                        intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                        intent.putExtra("IntentFrom", "AZ");
                        activity.startActivity(intent);
                    }
                });

                break;

            // The last row lands here whenever isLoadingAdded is set. During a search that row is
            // a real search result, so it is drawn like a normal row with a null check on every
            // field. Otherwise it is the blank footer and shows only the spinner.
            case LOADING:
                ViewHolder holderAZLoader = (ViewHolder) holder;
                if (AttendeeFragment.isSearchOn) {
                    holderAZLoader.progressBarLoadMore.setVisibility(View.GONE);
                    holderAZLoader.relAttendeeList.setVisibility(View.VISIBLE);

                    if (attendeeInfoObject != null) {
                        holderAZLoader.ivAtteendeeBookmark.setId(position);

                        // A null first or last name hides the name view. Otherwise the same four
                        // cases as for normal rows apply.
                        if (attendeeInfo.get(position).getFirstname() != null && attendeeInfo.get(position).getLastname() != null) {
                            if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                holderAZLoader.tvAttendeeName.setVisibility(View.VISIBLE);
                                holderAZLoader.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname());
                            } else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                holderAZLoader.tvAttendeeName.setVisibility(View.VISIBLE);
                                holderAZLoader.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
                            } else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                holderAZLoader.tvAttendeeName.setVisibility(View.VISIBLE);
                                holderAZLoader.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
                            } else {
                                holderAZLoader.tvAttendeeName.setVisibility(View.GONE);
                            }
                        } else {
                            holderAZLoader.tvAttendeeName.setVisibility(View.GONE);
                        }

                        if (attendeeInfo.get(position).getDesignation() != null) {
                            if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
                                holderAZLoader.tvAttendeeDesig.setVisibility(View.VISIBLE);
                                holderAZLoader.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
                            } else {
                                holderAZLoader.tvAttendeeDesig.setVisibility(View.GONE);
                            }
                        } else {
                            holderAZLoader.tvAttendeeDesig.setVisibility(View.GONE);
                        }

                        if (attendeeInfo.get(position).getOrganization() != null) {
                            if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
                                holderAZLoader.tvAttendeeOrgan.setVisibility(View.VISIBLE);
                                holderAZLoader.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
                            } else {
                                holderAZLoader.tvAttendeeOrgan.setVisibility(View.GONE);
                            }
                        } else {
                            holderAZLoader.tvAttendeeOrgan.setVisibility(View.GONE);
                        }

                        // A null user id hides the bookmark button, because there is no one to
                        // bookmark.
                        if(attendeeInfo.get(position).getUser_id() != null) {
                            if (attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                holderAZLoader.ivAtteendeeBookmark.setVisibility(View.GONE);
                            } else {
                                holderAZLoader.ivAtteendeeBookmark.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holderAZLoader.ivAtteendeeBookmark.setVisibility(View.GONE);
                        }

                        // A null bookmark flag shows the normal icon.
                        if(attendeeInfo.get(position).getIs_bookmark() != null) {
                            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {

                                if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")) {
                                    holderAZLoader.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(com.welvemex.social.R.drawable.bookmark_active));
                                } else {
                                    holderAZLoader.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(com.welvemex.social.R.drawable.bookmark_normal));
                                }

                            } else {
                                holderAZLoader.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(com.welvemex.social.R.drawable.bookmark_normal));
                            }
                        } else {
                            holderAZLoader.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(com.welvemex.social.R.drawable.bookmark_normal));
                        }

                        // A null image name falls through to the letter badge, the same as an
                        // empty one.
                        if(attendeeInfo.get(position).getProfile_img() != null){
                            if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {
                                holderAZLoader.ivAttendeeProfileNA.setVisibility(View.GONE);
                                holderAZLoader.ivAttendeeProfile.setVisibility(View.VISIBLE);
                                imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img(),
                                        holderAZLoader.ivAttendeeProfile, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);
                            } else {
                                holderAZLoader.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                                holderAZLoader.ivAttendeeProfile.setVisibility(View.GONE);
                                float size = 20 * activity.getResources().getDisplayMetrics().density;
                                int size1 = (int) size;

                                // A null first name gets an empty badge, the same as an empty one.
                                if (attendeeInfo.get(position).getFirstname() != null) {
                                    if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(size1).toUpperCase()
                                                .endConfig().buildRound("", Color.parseColor("#666666"));
                                        int targetWidth = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                        int targetHeight = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                        letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetWidth, targetHeight);
                                        holderAZLoader.ivAttendeeProfileNA.setImageDrawable(drawable);
                                    } else {
                                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(size1).toUpperCase()
                                                .endConfig().buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));
                                        int targetWidth = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                        int targetHeight = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                        letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetWidth, targetHeight);
                                        holderAZLoader.ivAttendeeProfileNA.setImageDrawable(drawable);
                                    }
                                } else {
                                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(size1).toUpperCase()
                                            .endConfig().buildRound("", Color.parseColor("#666666"));
                                    int targetWidth = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                    int targetHeight = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetWidth, targetHeight);
                                    holderAZLoader.ivAttendeeProfileNA.setImageDrawable(drawable);
                                }
                            }
                        }else{

                            holderAZLoader.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                            holderAZLoader.ivAttendeeProfile.setVisibility(View.GONE);
                            float size = 20 * activity.getResources().getDisplayMetrics().density;
                            int size1 = (int) size;

                            // This branch applies the same first-name rules to rows that have no
                            // image name.
                            if (attendeeInfo.get(position).getFirstname() != null) {
                                if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(size1).toUpperCase()
                                            .endConfig().buildRound("", Color.parseColor("#666666"));
                                    int targetWidth = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                    int targetHeight = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetWidth, targetHeight);
                                    holderAZLoader.ivAttendeeProfileNA.setImageDrawable(drawable);
                                } else {
                                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(size1).toUpperCase()
                                            .endConfig().buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));
                                    int targetWidth = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                    int targetHeight = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetWidth, targetHeight);
                                    holderAZLoader.ivAttendeeProfileNA.setImageDrawable(drawable);
                                }
                            } else {
                                drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(size1).toUpperCase()
                                        .endConfig().buildRound("", Color.parseColor("#666666"));
                                int targetWidth = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                int targetHeight = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetWidth, targetHeight);
                                holderAZLoader.ivAttendeeProfileNA.setImageDrawable(drawable);
                            }
                        }

                        // Used for the same purpose as in the normal-row branch.
                        final ViewHolder viewFinalSearch= holderAZLoader;

                        holderAZLoader.ivAtteendeeBookmark.setTag(position);
                        // The same chain of checks guards bookmark taps on a normal row.
                        holderAZLoader.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (InternetReachability.hasConnection(activity)){

                                    if(usaerLoginPreferenceUtil.isRegisterCompleately()) {

                                        if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
                                            if (InternetReachability.hasConnection(activity)){
                                                userFavMehod( viewFinalSearch.ivAtteendeeBookmark,position,attendeeInfo);
                                            }else
                                            {
                                                InternetReachability.showConnectionErrorMessage(activity);
                                            }
                                        }else {

                                            Toast.makeText(activity, "Please Join the community", Toast.LENGTH_LONG).show();
                                        }

                                    }else {

                                        Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT).show();

                                    }
                                }else {

                                    InternetReachability.showConnectionErrorMessage(activity);
                                }


                            }
                        });

                        // Does the same as a tap on a normal row.
                        holderAZLoader.relAttendeeData.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                pos = position;
                                Intent intent = new Intent(activity, AttendeeProfile.class);
                                intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                                intent.putExtra("IntentFrom", "AZ");
                                activity.startActivity(intent);
                            }
                        });

                        // Does the same as a tap on the row.
                        holderAZLoader.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                pos = position;
                                Intent intent = new Intent(activity, AttendeeProfile.class);
                                intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                                intent.putExtra("IntentFrom", "AZ");
                                activity.startActivity(intent);
                            }
                        });

                        // Does the same as a tap on the row.
                        holderAZLoader.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                pos = position;
                                Intent intent = new Intent(activity, AttendeeProfile.class);
                                intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                                intent.putExtra("IntentFrom", "AZ");
                                activity.startActivity(intent);
                            }
                        });
                    }
                } else {
                    // Footer state: only the spinner is visible.
                    holderAZLoader.progressBarLoadMore.setVisibility(View.VISIBLE);
                    holderAZLoader.relAttendeeList.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        // attendeeInfo can be null after a Filter run with a null constraint, and then the count
        // is zero.
        return attendeeInfo == null ? 0 : attendeeInfo.size();
    }


    /**
     * Finds the first entry equal to the given attendee and removes it, sending a notify for that
     * single slot only. When nothing is equal, nothing changes.
     */
    public void remove(AttendeeInfo attendee) {
        int position = attendeeInfo.indexOf(attendee);
        if (position > -1) {
            attendeeInfo.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Appends to the shown list. When that list is the same object as orig, orig grows too.
     */
    public void add(AttendeeInfo attendee) {
        attendeeInfo.add(attendee);
        notifyDataSetChanged();
    }

    /**
     * The flag is set before the row is added, so any view-type lookup for the new last position
     * already returns LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new AttendeeInfo());
    }

    /**
     * Assumes the last row is the footer. An empty list makes get(-1) throw
     * IndexOutOfBoundsException. The flag is cleared before the row is removed, so a lookup during
     * removal already treats the last row as ITEM.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = attendeeInfo.size() - 1;
        AttendeeInfo item = attendeeInfo.get(position);

        if (item != null) {
            attendeeInfo.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Called with the bookmark status changed elsewhere. It copies the flag to the first row whose
     * user id matches, writes it to three database tables and refreshes the list. The check below
     * reads the shared pos field, which a row tap also sets, so the writes run when the loop found
     * a match or when a tapped row is still recorded.
     */
    @Override
    public void updateBookmarkStatus(AttendeeInfo attendeeInfoObject) {

        for(int i = 0; i < attendeeInfo.size(); i++) {
            if(attendeeInfoObject.getUser_id().equalsIgnoreCase(attendeeInfo.get(i).getUser_id())) {
                attendeeInfo.get(i).setIs_bookmark(attendeeInfoObject.getIs_bookmark());
                pos = i;
                break;
            }
        }

        if (pos != -1) {
            // The user id and bookmark flag must be decimal integer strings, or parseInt throws
            // NumberFormatException. Example: "42" gives 42 and "1" gives 1.
            int id = Integer.parseInt(attendeeInfoObject.getUser_id());
            int bookmarkStatus = Integer.parseInt(attendeeInfoObject.getIs_bookmark());
            dataBaseHelper.updateAttendeeBookmark(id, bookmarkStatus);
            dataBaseHelper.updateAttendeeConnectionBookmark(id, bookmarkStatus);
            dataBaseHelper.updateAttendeePeopleBookmark(id, bookmarkStatus);
            notifyDataSetChanged();
            // Puts pos back to -1 so the next call starts with no pending row.
            pos = -1;
        }
    }

    /**
     * Gives the fast-scroll bubble the first letter of the first name. The footer row gets an
     * empty string. An empty first name also gets an empty string.
     */
    @Override
    public String getSectionName(int position) {
        if(isLoadingAdded && position == attendeeInfo.size() - 1) {
            return "";
        } else {
            String firstname = attendeeInfo.get(position).getFirstname();
            // Example: "Maria" gives "M". Case is kept as stored, unlike the letter badge, which
            // is upper-cased. The first name must be non-null.
            return firstname.isEmpty() ? "" : firstname.substring(0, 1);
        }
    }

    /**
     * Adds the footer when the last completely visible row is second or third from the end.
     * Example: with 50 items, position 48 or 47 triggers it and position 49 does not. The stored
     * page numbers must also show pages left, no search may be on, and no footer may be present
     * yet. Both page preferences must hold integer strings for parseInt.
     */
    @Override
    public void onFastScrollStart() {
        int pos = layoutManager.findLastCompletelyVisibleItemPosition();
        int numItems = getItemCount();
        if(pos == numItems - 2 || pos == numItems - 3) {
            int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
            int totalPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages"));
            if (currentPage < totalPages && !AttendeeFragment.isSearchOn) {
                // Together with onFastScrollStop, this guard keeps the list to one footer even
                // when both callbacks pass the checks.
                if (!isLoadingAdded) {
                    addLoadingFooter();
                }
            }
        }
    }

    /**
     * Applies the same rule when the drag ends, so the footer can appear at either end of a fast
     * scroll.
     */
    @Override
    public void onFastScrollStop() {
        int pos = layoutManager.findLastCompletelyVisibleItemPosition();
        int numItems = getItemCount();
        if(pos == numItems - 2 || pos == numItems - 3) {
            int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
            int totalPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages"));
            if (currentPage < totalPages && !AttendeeFragment.isSearchOn) {
                if (!isLoadingAdded) {
                    addLoadingFooter();
                }
            }
        }
    }

    /**
     * One holder type serves both normal rows and the footer. Binding chooses which of
     * relAttendeeList and the spinner is visible.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAttendeeName;
        private TextView tvAttendeeDesig;
        private TextView tvAttendeeOrgan;
        private RelativeLayout relAttendeeList;
        ProgressBar progressBarLoadMore;
        private ImageView ivAttendeeProfile;
        private ImageView ivAttendeeProfileNA;
        private RelativeLayout relAttendeeData;
        ImageView ivAtteendeeBookmark;

        public ViewHolder(View view) {
            super(view);
            tvAttendeeName = (TextView) view.findViewById(R.id.tvAttendeeName);
            tvAttendeeDesig = (TextView) view.findViewById(R.id.tvAttendeeDesig);
            tvAttendeeOrgan = (TextView) view.findViewById(R.id.tvAttendeeOrgan);
            relAttendeeList = (RelativeLayout) view.findViewById(R.id.relAttendeeList);
            progressBarLoadMore=(ProgressBar)view.findViewById(R.id.loadmore_progress);
            // A new holder shows content rather than the spinner until binding decides.
            progressBarLoadMore.setVisibility(View.GONE);
            ivAttendeeProfile = (ImageView) view.findViewById(R.id.ivAttendeeProfile);
            ivAttendeeProfileNA = (ImageView) view.findViewById(R.id.ivAttendeeProfileNA);
            relAttendeeData = (RelativeLayout) view.findViewById(R.id.relAttendeeData);
            ivAtteendeeBookmark = (ImageView) view.findViewById(R.id.ivAtteendeeBookmark);
        }
    }




    // bookmark attendee
    private void userFavMehod(final ImageView imageview, final int position, final List<AttendeeInfo> attendeeInfoModel) {

        // The request task's constructor runs on the calling thread. It shows a progress indicator
        // and builds the request URL from the row's data at that moment. doInBackground calls the
        // web service, and onPostExecute applies the reply to the row, the database and the icon,
        // then closes the indicator whatever the reply was.
        class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {
            private String url = "";
            private Context mContext;
            private ActivityIndicator activityIndicator;

            public UserProfileFavouriteAsync(Context context) {
                mContext = context;
                activityIndicator = new ActivityIndicator(mContext);
                activityIndicator.show();

                // The request holds the logged-in user, the attendee to toggle, the stored user
                // key and the event id. A JSONException is only printed, and the URL is built from
                // whatever fields were put.
                JSONObject jsonObject = new JSONObject();
                try{
                    jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                    // The attendee is read from the list passed in at tap time, using the position
                    // captured at bind.
                    jsonObject.put("bookmark_user_id", attendeeInfoModel.get(position).getUser_id());
                    jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
                    jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                }catch(JSONException e){
                    e.printStackTrace();
                }

                // The JSON text is URL-encoded and appended to the bookmark endpoint address.
                url = UtilityEventApp.URL_FOR_SET_BOOKMARK + GeneralHelper.uriEncoding(jsonObject.toString());
            }

            @Override
            protected String doInBackground(Void... arg0) {
                // Returns the response body as a string. onPostExecute treats a null or empty
                // result as no reply.
                return GeneralHelper.callWS(url);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // With no reply, nothing changes except that the indicator is closed below.
                if (result != null && !result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();

                        if (jsonObject.has("status")) {
                            userProfileFavinfo.setStatus(jsonObject.getString("status"));
                        }

                        // Only an "add" field changes state. A reply without it leaves the row,
                        // the tables and the icon as they were.
                        if (jsonObject.has("add")) {
                            userProfileFavinfo.setAdd(jsonObject.getString("add"));

                            // "1" means the attendee is now bookmarked. The row gets "1", all
                            // three tables get 1 and the icon turns active. Any other value sets
                            // "0" and 0, and shows the normal icon.
                            if (jsonObject.getString("add").equalsIgnoreCase("1")){

                                Toast.makeText(mContext, "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();

                                attendeeInfoModel.get(position).setIs_bookmark("1");
                                // The user id must parse as an integer, or NumberFormatException
                                // is thrown, which the JSONException handler does not catch.
                                dataBaseHelper.updateAttendeeBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()),  1);
                                dataBaseHelper.updateAttendeeConnectionBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()),  1);
                                dataBaseHelper.updateAttendeePeopleBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()),  1);
                              // The icon is changed directly on the captured view instead of
                              // through a notify call.
                              imageview.setImageDrawable(activity.getResources().getDrawable(com.welvemex.social.R.drawable.bookmark_active));
                            }else {

                                attendeeInfoModel.get(position).setIs_bookmark("0");
                                dataBaseHelper.updateAttendeeBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()),  0);
                                dataBaseHelper.updateAttendeeConnectionBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()),  0);
                                dataBaseHelper.updateAttendeePeopleBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()),  0);
                                imageview.setImageDrawable(activity.getResources().getDrawable(com.welvemex.social.R.drawable.bookmark_normal));
                                Toast.makeText(mContext, "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
                            }


                        }


                    } catch (JSONException e) {
                        // A malformed reply is only printed, and the indicator is still closed
                        // below.
                        e.printStackTrace();
                    }
                }

                // Closes the indicator only if it is still showing, so a second dismiss is never
                // called.
                if (activityIndicator.isShowing())
                    activityIndicator.dismiss();
            }

        }
        // The indicator appears as soon as the task is built, before execute starts the background
        // call.
        new UserProfileFavouriteAsync(activity).execute();

    }
}
