/*
 * Backs an attendee RecyclerView whose rows stay in descending, case-insensitive first-name order,
 * with an optional blank last row drawn as a load-more spinner. attendeeInfo holds the drawn rows
 * and orig the unfiltered source; they are one list except while a search or filter result is
 * shown. updateResults merges a page of attendees by user_id into whichever is live, chosen by the
 * static AttendeeFragment.isSearchOn flag, then re-sorts. Fast-scroll callbacks add the spinner
 * row near the bottom while saved paging values show pages left, and bookmark taps call a web
 * service whose answer updates the row and local database.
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
 * Adapter class for Attendee Listing Z-A sorted
 */

public class CustomRecyclerViewAdapterAttendeeListZA extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter, AttendeeProfile.BookmarkAttendeeUpdateInterface, OnFastScrollStateChangeListener {
    /**
     * View type for a normal attendee row; getItemViewType returns it for every position except
     * the last one while the footer flag is set.
     */
    private static final int ITEM = 0;
    /**
     * View type for the last row while isLoadingAdded is true; onBindViewHolder draws it as a
     * spinner, or as an attendee while a search is on.
     */
    private static final int LOADING = 1;
    /**
     * Static, so it is shared by every instance of this adapter and read by AttendeeFragment logic
     * through the class. It must be true exactly while the last element of the current list is the
     * placeholder added by addLoadingFooter, or getItemViewType and getSectionName misclassify the
     * last row.
     */
    public static boolean isLoadingAdded = false;
    /**
     * Static, so it holds whichever adapter instance was constructed last, typed as the bookmark
     * update interface this class implements; each new adapter replaces the earlier one here.
     */
    public static AttendeeProfile.BookmarkAttendeeUpdateInterface bookmarkAttendeeUpdateInterface;
    LayoutInflater inflater;
    /**
     * Unfiltered source for search and getFilter. The constructor and the non-search branch of
     * updateResults make it the very same list object as attendeeInfo, so until search or
     * publishResults assign attendeeInfo a new list, a change made through either name is seen by
     * both.
     */
    private List<AttendeeInfo> orig;
    /**
     * Rows currently drawn; every position the RecyclerView passes in is an index into this list.
     * The empty default is replaced by the constructor argument, and search, publishResults and
     * resetSearch swap in another list rather than editing this one.
     */
    private List<AttendeeInfo> attendeeInfo = new ArrayList<>();
    /**
     * Scratch index where -1 means unset: updateBookmarkStatus records the matched row here and
     * resets it to -1 afterwards, and the row click handlers also write the tapped position here.
     */
    private int pos = -1;
    private Activity activity;
    private GeneralHelper generalHelper;
    private ImageLoader2 imageLoader2;
    private ImageLoader imageLoader;
    private DataBaseHelper dataBaseHelper;
    /**
     * Last holder bound by onBindViewHolder; overwritten on every bind.
     */
    private ViewHolder holder;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private Typeface typeface;
    /**
     * Avatar drawable built by the most recent bind; each bind of a row without a profile image
     * replaces it before setting it on that row's image view.
     */
    private TextDrawable drawable;
    private Bitmap letterTile;

    /**
     * Used by the fast-scroll callbacks to find the last fully visible row. The constructor casts
     * the manager it receives, so passing one that is not a LinearLayoutManager throws
     * ClassCastException there.
     */
    private LinearLayoutManager layoutManager;

    public CustomRecyclerViewAdapterAttendeeListZA(Activity activity, List<AttendeeInfo> attendeeInfo, RecyclerView.LayoutManager layoutManager) {
        this.activity = activity;
        this.attendeeInfo = attendeeInfo;
        // Helpers are created once per adapter and all bound to the activity passed in.
        generalHelper = new GeneralHelper(activity);
        imageLoader2 = new ImageLoader2(activity);
        imageLoader = new ImageLoader(activity);
        dataBaseHelper = new DataBaseHelper(activity);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        this.layoutManager = (LinearLayoutManager) layoutManager;
        // Publishes this instance through the static field, replacing any adapter registered
        // before it.
        bookmarkAttendeeUpdateInterface = this;

        // Sorting the attendees in Z-A order
        Collections.sort(attendeeInfo, new Comparator<AttendeeInfo>() {
            public int compare(AttendeeInfo one, AttendeeInfo other) {
                // The arguments are swapped, other before one, which reverses natural order: first
                // names anna, Zoe, mike sort to Zoe, mike, anna, with letter case ignored.
                return other.getFirstname().compareToIgnoreCase(one.getFirstname());
            }
        });

        // Same reference as attendeeInfo, so orig sees the sorted order and every later edit made
        // while no search result list is shown.
        this.orig = attendeeInfo;
    }

    public class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Merges a page of attendees into the live list by user_id: a result whose id matches an
     * existing row replaces that row in place, results matching no row are appended, and the list
     * is then re-sorted Z-A. With search off the displayed list is edited and refreshed; with
     * search on only orig is edited and nothing is notified. Each existing row needs a non-null
     * user_id, since equalsIgnoreCase is called on it.
     */
    public void updateResults(List<AttendeeInfo> results) {

        // Checking whether search is on or not - If search is on, then updating results in orig list, if search is off then updating in attendeeInfo list
        if (AttendeeFragment.isSearchOn == false) {
            // Removing Progress bar if shown
            if (isLoadingAdded == true) {
                // The placeholder is taken out before merging so its blank AttendeeInfo is neither
                // compared by user_id nor sorted among real rows; removeLoadingFooter also clears
                // the flag.
                removeLoadingFooter();
            }

            int newSize = attendeeInfo.size() - 1;

            Log.e("ZA Adapter", "Old size : " + attendeeInfo.size());

            // Every result starts here, and any result that matches a row by user_id is taken out
            // after the loop, so only results that match no existing row are appended.
            List<AttendeeInfo> newList = new ArrayList<>(results);
            // Collects each result that matched an existing row, so those can be stripped from
            // newList once the loop ends.
            List<AttendeeInfo> matchedResults = new ArrayList<>();
            for (int i = 0; i < attendeeInfo.size(); i++) {
                AttendeeInfo atnd = attendeeInfo.get(i);

                for (AttendeeInfo a : results) {
                    // equalsIgnoreCase makes ids differing only in letter case count as the same
                    // attendee; a null result id never matches.
                    if (atnd.getUser_id().equalsIgnoreCase(a.getUser_id())) {
                        // contains and indexOf go by AttendeeInfo.equals, so the matched result is
                        // dropped from the append list only when equals finds it there.
                        if (newList.contains(a)) {
                            int ind = newList.indexOf(a);
                            if (ind >= 0) {
                                newList.remove(ind);
                            }
                        }
                        // Replacing by index keeps the list size unchanged, so the loop bound
                        // stays valid through the whole pass.
                        attendeeInfo.set(i, a);
                        matchedResults.add(a);
                    } else {
                        // This branch can put back a result that an earlier row already matched
                        // and removed, because that result does not match the current row's id;
                        // the removeAll after the loop takes such results out again.
                        if (!newList.contains(a))
                            newList.add(a);
                    }
                }
            }

            // Worked case: rows with ids 3 and 5, results 3 and 7. At row 3 result 3 matches,
            // leaves newList and replaces the row; at row 5 result 3 no longer matches and is
            // re-added. removeAll strips it, leaving only 7 to append, so the list becomes 3, 5, 7
            // before sorting instead of holding 3 twice.
            newList.removeAll(matchedResults);
            if (newList.size() > 0) {
                attendeeInfo.addAll(newList);
            }

            Log.e("ZA Adapter", "new size after update : " + attendeeInfo.size());

            // Sorting the attendees in Z-A order
            Collections.sort(attendeeInfo, new Comparator<AttendeeInfo>() {
                public int compare(AttendeeInfo one, AttendeeInfo other) {
                    return other.getFirstname().compareToIgnoreCase(one.getFirstname());
                }
            });

            // Re-links orig to the merged list, so a later search starts from the new rows.
            orig = attendeeInfo;

            // A full refresh is needed because the sort can move any row, not only the appended
            // ones.
            notifyDataSetChanged();
        } else {

            // Removing Progress bar if shown
            if (isLoadingAdded == true) {
                // The flag is cleared and the placeholder taken from orig directly rather than
                // through removeLoadingFooter, which works on attendeeInfo and sends a removal
                // notice for it. This assumes orig is non-empty and ends with the placeholder
                // while the flag is set.
                isLoadingAdded = false;
                int positionForNewItem = orig.size() - 1;
                AttendeeInfo result = orig.get(positionForNewItem);
                if (result != null) {
                    orig.remove(positionForNewItem);
                }
            }

            Log.e("ZA Adapter", "Old size : " + orig.size());

            List<AttendeeInfo> newList = new ArrayList<>(results);
            List<AttendeeInfo> matchedResults = new ArrayList<>();
            // Same merge as the other branch, applied to orig; the rows drawn while searching stay
            // as they are until search or resetSearch runs again.
            for (int i = 0; i < orig.size(); i++) {
                AttendeeInfo atnd = orig.get(i);

                for (AttendeeInfo a : results) {
                    if (atnd.getUser_id().equalsIgnoreCase(a.getUser_id())) {
                        if (newList.contains(a)) {
                            int ind = newList.indexOf(a);
                            if (ind >= 0) {
                                newList.remove(ind);
                            }
                        }
                        orig.set(i, a);
                        matchedResults.add(a);
                    } else {
                        if (!newList.contains(a))
                            newList.add(a);
                    }
                }
            }

            newList.removeAll(matchedResults);
            if (newList.size() > 0) {
                orig.addAll(newList);
            }

            Log.e("ZA Adapter", "new size after update : " + orig.size());

            // Sorting the attendees in Z-A order
            Collections.sort(orig, new Comparator<AttendeeInfo>() {
                public int compare(AttendeeInfo one, AttendeeInfo other) {
                    return other.getFirstname().compareToIgnoreCase(one.getFirstname());
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position can be LOADING, and only while the flag is set; the row's
        // content is not inspected. With 10 rows and the flag set, position 9 is LOADING and 0 to
        // 8 are ITEM; with the flag clear all 10 are ITEM.
        return (position == attendeeInfo.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    // Searching attendees on the basis of Name, Designation and Organization
    public void search(String text) {
        // Lower-casing both sides makes the match case-insensitive; a null text throws
        // NullPointerException here.
        final String finalText = text.toLowerCase();
        ArrayList<AttendeeInfo> result = new ArrayList<>();
        // Scans orig, not attendeeInfo, so a narrower query starts from all rows again rather than
        // from the previous result; the output keeps orig's Z-A order.
        for (AttendeeInfo g : orig) {

            // A row whose first name, last name, designation or organization is null is left out
            // entirely, even if another of its fields would match.
            if (g != null && g.getFirstname() != null && g.getLastname() != null && g.getDesignation() != null && g.getOrganization() != null) {

                Log.e("SEARCH", "FIRST NAME " + g.getFirstname());

                // The joined first-plus-last test lets a query spanning both names match: ann sm
                // finds Ann Smith, though neither name alone contains it.
                if (g.getFirstname().toLowerCase().contains(finalText) || (g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase()).contains(finalText.toLowerCase()) || g.getLastname().toLowerCase().contains(finalText.toLowerCase()) || g
                        .getDesignation().toLowerCase().contains(finalText.toLowerCase()) || g.getOrganization().toLowerCase().contains(finalText.toLowerCase())) {
                    result.add(g);
                }
            }
        }
        // A new list is assigned, so orig keeps every row and resetSearch can bring them back.
        attendeeInfo = result;
        notifyDataSetChanged();
    }

    // Refresh the filtered attendees
    public void resetSearch() {
        // attendeeInfo and orig become the same list again, so later add, remove and footer
        // changes reach both.
        attendeeInfo = orig;
        notifyDataSetChanged();
    }

    // Search attendees on the basis of Name, Designation and Organization
    public Filter getFilter() {
        // Filter runs performFiltering on a worker thread and publishResults on the UI thread, so
        // the displayed list is only swapped on the UI thread.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults oReturn = new FilterResults();
                ArrayList<AttendeeInfo> results = new ArrayList<AttendeeInfo>();
                // Falls back to the displayed list when orig was never set.
                if (orig == null)
                    orig = attendeeInfo;
                // A null constraint leaves values null; publishResults then sets attendeeInfo to
                // null, which getItemCount reports as zero rows.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (AttendeeInfo g : orig) {
                            // Unlike search, no field is null-checked, so every row in orig needs
                            // all four text fields. Each field is tested in lower case and again
                            // in upper case; any hit adds the row once, in orig's order.
                            if (g.getFirstname().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getFirstname().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                    (g
                                            .getFirstname().toUpperCase() + " " + g.getLastname()
                                                    .toUpperCase()).contains(constraint.toString().toUpperCase()) || (g
                                    .getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase())
                                    .contains(constraint.toString().toLowerCase()) || g.getLastname()
                                    .toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                    g.getLastname().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                    g
                                            .getDesignation().toLowerCase().contains(constraint.toString().toLowerCase()) || g
                                            .getDesignation().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                    g.getOrganization().toLowerCase().contains(constraint.toString().toLowerCase()) || g
                                            .getOrganization().toUpperCase().contains(constraint.toString().toUpperCase()))
                                results.add(g);
                        }
                    }
                    oReturn.values = results;
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the displayed list with the filtered one; orig is untouched, so
                // resetSearch still restores all rows.
                attendeeInfo = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        };
    }

    // Callback used in AttendeeProfile class to notify about any bookmarked attendee
    public void updateBookmarkStatus(AttendeeInfo attendeeInfoObject) {
        // Finds the first row in the displayed list with the same user_id, ignoring case, and
        // copies only its bookmark flag. The database is written only when pos is set, with
        // user_id and is_bookmark parsed as integers, so non-numeric values throw
        // NumberFormatException.
        for (int i = 0; i < attendeeInfo.size(); i++) {
            if (attendeeInfoObject.getUser_id().equalsIgnoreCase(attendeeInfo.get(i).getUser_id())) {
                attendeeInfo.get(i).setIs_bookmark(attendeeInfoObject.getIs_bookmark());
                pos = i;
                break;
            }
        }

        if (pos != -1) {
            int attendee_id = Integer.parseInt(attendeeInfoObject.getUser_id());
            int attendee_is_bookmark = Integer.parseInt(attendeeInfoObject.getIs_bookmark());

            // The same id and flag go through three DataBaseHelper updates, so all three local
            // stores match the row.
            dataBaseHelper.updateAttendeeBookmark(attendee_id, attendee_is_bookmark);
            dataBaseHelper.updateAttendeeConnectionBookmark(attendee_id, attendee_is_bookmark);
            dataBaseHelper.updateAttendeePeopleBookmark(attendee_id, attendee_is_bookmark);
            notifyDataSetChanged();
            // Reset so the next call starts with no match recorded.
            pos = -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Both view types inflate the same row layout into the same holder class; the loading row
        // differs only in which views onBindViewHolder makes visible.
        inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case ITEM:
                View viewItem = inflater.inflate(R.layout.layout_attendee_list, parent, false);
                viewHolder = new ViewHolder(viewItem);
                break;
            case LOADING:
                View viewLoading = inflater.inflate(R.layout.layout_attendee_list, parent, false);
                viewHolder = new ViewHolder(viewLoading);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the position and the footer flag rather than read from the
        // holder.
        switch (getItemViewType(position)) {
            case ITEM:

                // Logs the position of any row whose user_id is null.
                if (attendeeInfo.get(position).getUser_id() == null) {
                    Log.e("ADAPTER", "Position = " + position);
                }

                final ViewHolder holderZA = (ViewHolder) holder;
                this.holder = holderZA;

                {
                    // A holder may be reused from a loading row that hid the content and showed
                    // the spinner, so both are reset to the item state here.
                    holderZA.progressBarLoadMore.setVisibility(View.GONE);
                    holderZA.relAttendeeList.setVisibility(View.VISIBLE);
                    holderZA.ivAtteendeeBookmark.setId(position);

                    // Name display: both names give Ann Smith, only a first name gives Ann, only a
                    // last name gives Smith, and neither hides the view. This branch assumes
                    // names, designation, organization, user_id, is_bookmark and profile_img are
                    // all non-null.
                    if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                        holderZA.tvAttendeeName.setVisibility(View.VISIBLE);
                        holderZA.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname());
                    } else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                        holderZA.tvAttendeeName.setVisibility(View.VISIBLE);
                        holderZA.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
                    } else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                        holderZA.tvAttendeeName.setVisibility(View.VISIBLE);
                        holderZA.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
                    } else {
                        holderZA.tvAttendeeName.setVisibility(View.GONE);
                    }

                    if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
                        holderZA.tvAttendeeDesig.setVisibility(View.VISIBLE);
                        holderZA.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
                    } else {
                        holderZA.tvAttendeeDesig.setVisibility(View.GONE);
                    }

                    if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
                        holderZA.tvAttendeeOrgan.setVisibility(View.VISIBLE);
                        holderZA.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
                    } else {
                        holderZA.tvAttendeeOrgan.setVisibility(View.GONE);
                    }

                    // The bookmark icon is hidden on the logged-in user's own row, compared
                    // against the id saved in preferences.
                    if ((attendeeInfo.get(position).getUser_id()).equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                        holderZA.ivAtteendeeBookmark.setVisibility(View.GONE);
                    } else {
                        holderZA.ivAtteendeeBookmark.setVisibility(View.VISIBLE);
                    }

                    // The active icon appears only when registration is complete and is_bookmark
                    // is exactly 1; every other case shows the normal icon.
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")) {
                            holderZA.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
                        } else {
                            holderZA.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                        }
                    } else {
                        holderZA.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                    }

                    if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {
                        holderZA.ivAttendeeProfileNA.setVisibility(View.GONE);
                        holderZA.ivAttendeeProfile.setVisibility(View.VISIBLE);

                        // The image URL is the download base followed by the stored file name.
                        imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img(), holderZA.ivAttendeeProfile, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);
                    } else {
                        holderZA.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                        holderZA.ivAttendeeProfile.setVisibility(View.GONE);

                        // Avatar font size is 20 density-independent pixels in pixels: density 2.0
                        // gives 40.0, cast to 40; density 1.5 gives 30.
                        final float px = activity.getResources().getDisplayMetrics().density * 20;

                        // Integer value
                        int size = (int) px;
                        // An empty first name yields a round grey tile with no letter; otherwise
                        // the tile shows the first character of the first name.
                        if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                            drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(android.graphics.Typeface.SANS_SERIF).fontSize(size) /* size in px */
                                    .toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));

                            // Get the correctly sized letter tile
                            int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                            LetterTileProvider tileProvider = new LetterTileProvider(activity);
                            letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", tileSize, tileSize);

                            holderZA.ivAttendeeProfileNA.setImageDrawable(drawable);
                        } else {
                            drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(android.graphics.Typeface.SANS_SERIF).fontSize(size) /* size in px */
                                    .toUpperCase().endConfig().buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));

                            // Get the correctly sized letter tile
                            int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                            LetterTileProvider tileProvider = new LetterTileProvider(activity);
                            letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", tileSize, tileSize);

                            holderZA.ivAttendeeProfileNA.setImageDrawable(drawable);
                        }
                    }

                    // The holder is captured for the click listener so the request can update this
                    // row's icon.
                    final ViewHolder viewFinal = holderZA;
                    holderZA.ivAtteendeeBookmark.setTag(position);
                    // Listeners are reattached on every bind, so a recycled view always reacts
                    // with the position of its latest bind.
                    holderZA.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps are gated in order on connectivity, completed registration and
                            // the saved community flag being 1; each failure shows its own message
                            // instead of calling the service.
                            if (InternetReachability.hasConnection(activity)) {
                                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                        if (InternetReachability.hasConnection(activity)) {
                                            // Passes the list drawn at tap time; the request reads
                                            // and updates the row at this index when the response
                                            // arrives.
                                            userFavMehod(viewFinal.ivAtteendeeBookmark, position, attendeeInfo);
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(activity);
                                        }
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

                    // The row body and both avatar views open the same profile screen with the
                    // same extras.
                    holderZA.relAttendeeData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pos = position;
                            Intent intent = new Intent(activity, AttendeeProfile.class);
                            // The cast requires AttendeeInfo to implement Parcelable, otherwise a
                            // ClassCastException is thrown on tap.
                            intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                            intent.putExtra("IntentFrom", "ZA");
                            activity.startActivity(intent);
                        }
                    });

                    holderZA.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pos = position;
                            Intent intent = new Intent(activity, AttendeeProfile.class);
                            intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                            intent.putExtra("IntentFrom", "ZA");
                            activity.startActivity(intent);
                        }
                    });

                    holderZA.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pos = position;
                            Intent intent = new Intent(activity, AttendeeProfile.class);
                            intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                            intent.putExtra("IntentFrom", "ZA");
                            activity.startActivity(intent);
                        }
                    });

                }
                break;
            case LOADING:

                // getItemViewType marks the last row as LOADING from the flag alone, so while a
                // search is on that row can be a real attendee; it is then drawn like an item,
                // with a null check on each field first.
                final ViewHolder holderLoading = (ViewHolder) holder;
                this.holder = holderLoading;

                if (AttendeeFragment.isSearchOn == true) {

                    {
                        holderLoading.progressBarLoadMore.setVisibility(View.GONE);
                        holderLoading.relAttendeeList.setVisibility(View.VISIBLE);
                        holderLoading.ivAtteendeeBookmark.setId(position);

                        // A null first name hides the name view.
                        if (attendeeInfo.get(position).getFirstname() != null && attendeeInfo.get(position) != null) {

                            if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                holderLoading.tvAttendeeName.setVisibility(View.VISIBLE);
                                holderLoading.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname());
                            } else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                holderLoading.tvAttendeeName.setVisibility(View.VISIBLE);
                                holderLoading.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
                            } else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                holderLoading.tvAttendeeName.setVisibility(View.VISIBLE);
                                holderLoading.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
                            } else {
                                holderLoading.tvAttendeeName.setVisibility(View.GONE);
                            }
                        } else {
                            holderLoading.tvAttendeeName.setVisibility(View.GONE);
                        }

                        // A null designation or organization hides its view; a null is_bookmark
                        // below shows the normal icon.
                        if (attendeeInfo.get(position).getDesignation() != null) {
                            if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
                                holderLoading.tvAttendeeDesig.setVisibility(View.VISIBLE);
                                holderLoading.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
                            } else {
                                holderLoading.tvAttendeeDesig.setVisibility(View.GONE);
                            }
                        } else {
                            holderLoading.tvAttendeeDesig.setVisibility(View.GONE);
                        }

                        if (attendeeInfo.get(position).getOrganization() != null) {
                            if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
                                holderLoading.tvAttendeeOrgan.setVisibility(View.VISIBLE);
                                holderLoading.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
                            } else {
                                holderLoading.tvAttendeeOrgan.setVisibility(View.GONE);
                            }
                        } else {
                            holderLoading.tvAttendeeOrgan.setVisibility(View.GONE);
                        }

                        // A null user_id hides the bookmark icon, so such a row offers no bookmark
                        // tap.
                        if (attendeeInfo.get(position).getUser_id() != null) {
                            if ((attendeeInfo.get(position).getUser_id()).equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                holderLoading.ivAtteendeeBookmark.setVisibility(View.GONE);
                            } else {
                                holderLoading.ivAtteendeeBookmark.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holderLoading.ivAtteendeeBookmark.setVisibility(View.GONE);
                        }

                        if (attendeeInfo.get(position).getIs_bookmark() != null) {
                            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                                if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")) {
                                    holderLoading.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
                                } else {
                                    holderLoading.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                                }
                            } else {
                                holderLoading.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                            }
                        } else {
                            holderLoading.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                        }

                        // A null or empty profile image both lead to the letter avatar, and a null
                        // first name gives a blank circle.
                        if (attendeeInfo.get(position).getProfile_img() != null) {
                            if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {
                                holderLoading.ivAttendeeProfileNA.setVisibility(View.GONE);
                                holderLoading.ivAttendeeProfile.setVisibility(View.VISIBLE);
                                imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img(), holderLoading.ivAttendeeProfile, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);
                            } else {
                                holderLoading.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                                holderLoading.ivAttendeeProfile.setVisibility(View.GONE);

                                final float px = activity.getResources().getDisplayMetrics().density * 20;

                                // Integer value
                                int size = (int) px;
                                if (attendeeInfo.get(position).getFirstname() != null) {
                                    if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(android.graphics.Typeface.SANS_SERIF).fontSize(size) /* size in px */
                                                .toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));

                                        // Get the correctly sized letter tile
                                        int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                        letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", tileSize, tileSize);

                                        holderLoading.ivAttendeeProfileNA.setImageDrawable(drawable);
                                    } else {
                                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(android.graphics.Typeface.SANS_SERIF).fontSize(size) /* size in px */
                                                .toUpperCase().endConfig().buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));

                                        // Get the correctly sized letter tile
                                        int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                        letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", tileSize, tileSize);

                                        holderLoading.ivAttendeeProfileNA.setImageDrawable(drawable);
                                    }
                                } else {
                                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(android.graphics.Typeface.SANS_SERIF).fontSize(size) /* size in px */
                                            .toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));

                                    // Get the correctly sized letter tile
                                    int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", tileSize, tileSize);

                                    holderLoading.ivAttendeeProfileNA.setImageDrawable(drawable);
                                }
                            }
                        } else {
                            holderLoading.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                            holderLoading.ivAttendeeProfile.setVisibility(View.GONE);

                            final float px = activity.getResources().getDisplayMetrics().density * 20;

                            // Integer value
                            int size = (int) px;
                            if (attendeeInfo.get(position).getFirstname() != null) {
                                if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(android.graphics.Typeface.SANS_SERIF).fontSize(size) /* size in px */
                                            .toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));

                                    // Get the correctly sized letter tile
                                    int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", tileSize, tileSize);

                                    holderLoading.ivAttendeeProfileNA.setImageDrawable(drawable);
                                } else {
                                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(android.graphics.Typeface.SANS_SERIF).fontSize(size) /* size in px */
                                            .toUpperCase().endConfig().buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));

                                    // Get the correctly sized letter tile
                                    int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", tileSize, tileSize);

                                    holderLoading.ivAttendeeProfileNA.setImageDrawable(drawable);
                                }
                            } else {
                                drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(android.graphics.Typeface.SANS_SERIF).fontSize(size) /* size in px */
                                        .toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));

                                // Get the correctly sized letter tile
                                int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", tileSize, tileSize);

                                holderLoading.ivAttendeeProfileNA.setImageDrawable(drawable);
                            }
                        }

                        final ViewHolder viewFinal = holderLoading;
                        holderLoading.ivAtteendeeBookmark.setTag(position);
                        holderLoading.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (InternetReachability.hasConnection(activity)) {
                                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                            if (InternetReachability.hasConnection(activity)) {
                                                userFavMehod(viewFinal.ivAtteendeeBookmark, position, attendeeInfo);
                                            } else {
                                                InternetReachability.showConnectionErrorMessage(activity);
                                            }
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

                        holderLoading.relAttendeeData.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pos = position;
                                Intent intent = new Intent(activity, AttendeeProfile.class);
                                intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                                intent.putExtra("IntentFrom", "ZA");
                                activity.startActivity(intent);
                            }
                        });

                        holderLoading.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pos = position;
                                Intent intent = new Intent(activity, AttendeeProfile.class);
                                intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                                intent.putExtra("IntentFrom", "ZA");
                                activity.startActivity(intent);
                            }
                        });

                        holderLoading.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pos = position;
                                Intent intent = new Intent(activity, AttendeeProfile.class);
                                intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                                intent.putExtra("IntentFrom", "ZA");
                                activity.startActivity(intent);
                            }
                        });

                    }
                } else {
                    // Outside search the last row shows only the spinner, with the attendee
                    // content hidden.
                    holderLoading.progressBarLoadMore.setVisibility(View.VISIBLE);
                    holderLoading.relAttendeeList.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, possible after filtering with a null constraint, counts as zero rows.
        return (attendeeInfo == null) ? 0 : attendeeInfo.size();
    }

    // Get the first character of the attendee name
    @Override
    public String getSectionName(int position) {
        // Fast-scroll bubble text: "" for the footer and for an empty first name, otherwise the
        // first character of the first name.
        return (isLoadingAdded && position == attendeeInfo.size() - 1) || attendeeInfo.get(position).getFirstname().isEmpty() ? "" : attendeeInfo.get(position).getFirstname().substring(0, 1);
    }

    // To remove any item from the attendee data list at given position
    public void remove(AttendeeInfo r) {
        // indexOf goes by AttendeeInfo.equals; an absent item leaves the list unchanged. While
        // attendeeInfo and orig are one list, the row leaves both.
        int position = attendeeInfo.indexOf(r);
        if (position > -1) {
            attendeeInfo.remove(position);
            // A single-item notice lets the RecyclerView animate the removal instead of rebinding
            // every row.
            notifyItemRemoved(position);
        }
    }

    // To add any attendee data at last position of the attendee data list
    public void add(AttendeeInfo r) {
        // Appends to the displayed list and refreshes everything; the new row is not sorted into
        // place.
        attendeeInfo.add(r);
        notifyDataSetChanged();
    }

    // To add loading progress bar at last position of the attendee data list
    public void addLoadingFooter() {
        // Flag and blank row must change together: with the flag set but no blank row,
        // getItemViewType would turn the last real attendee into a spinner row.
        isLoadingAdded = true;
        add(new AttendeeInfo());
    }

    // To remove loading progress bar at last position of the attendee data list
    public void removeLoadingFooter() {
        // Clears the flag, then drops whatever row is last, assuming it is the placeholder; on an
        // empty list get(-1) throws IndexOutOfBoundsException.
        isLoadingAdded = false;

        int position = attendeeInfo.size() - 1;
        AttendeeInfo item = attendeeInfo.get(position);

        // A null element is left in place.
        if (item != null) {
            attendeeInfo.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onFastScrollStart() {
        // The footer is added when the last fully visible position is second or third from the
        // end: with 20 rows that is position 18 or 17, while 19 does not trigger. The paging
        // values come from saved preferences and must parse as integers.
        int pos = layoutManager.findLastCompletelyVisibleItemPosition();
        int numItems = getItemCount();

        // Check if scrolled to bottom of list
        if (pos == (numItems - 2) || pos == (numItems - 3)) {
            int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
            int totalPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages"));

            // A footer is added only while pages remain, no search is on and none is already
            // present, so repeated scroll events never add a second placeholder.
            if (currentPage < totalPages) {

                if (AttendeeFragment.isSearchOn == false) {
                    if (isLoadingAdded == false) {

                        // Only the footer row is appended here; updateResults takes it out again
                        // when the next page is merged.
                        addLoadingFooter();

                    }
                }

            }
        }
    }

    @Override
    public void onFastScrollStop() {
        // Same test as onFastScrollStart, so either the start or the end of a fast scroll near the
        // bottom can add the footer.
        int pos = layoutManager.findLastCompletelyVisibleItemPosition();
        int numItems = getItemCount();

        // Check if scrolled to bottom of list
        if (pos == (numItems - 2) || pos == (numItems - 3)) {
            int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
            int totalPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages"));

            if (currentPage < totalPages) {

                if (AttendeeFragment.isSearchOn == false) {
                    if (isLoadingAdded == false) {

                        addLoadingFooter();

                    }
                }

            }
        }
    }

    /**
     * Caches the row's views once per inflated layout so each bind reuses them without new
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAttendeeName, tvAttendeeDesig, tvAttendeeOrgan;
        private RelativeLayout relAttendeeList;
        ProgressBar progressBarLoadMore;
        private ImageView ivAttendeeProfile, ivAttendeeProfileNA;
        private RelativeLayout relAttendeeData;
        ImageView ivAtteendeeBookmark;

        public ViewHolder(View itemView) {
            super(itemView);

            tvAttendeeName = (TextView) itemView.findViewById(R.id.tvAttendeeName);
            tvAttendeeDesig = (TextView) itemView.findViewById(R.id.tvAttendeeDesig);
            tvAttendeeOrgan = (TextView) itemView.findViewById(R.id.tvAttendeeOrgan);
            relAttendeeList = (RelativeLayout) itemView.findViewById(R.id.relAttendeeList);
            progressBarLoadMore = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
            // Starts hidden so a new holder shows attendee content until a loading bind turns the
            // spinner on.
            progressBarLoadMore.setVisibility(View.GONE);
            ivAttendeeProfile = (ImageView) itemView.findViewById(R.id.ivAttendeeProfile);
            ivAttendeeProfileNA = (ImageView) itemView.findViewById(R.id.ivAttendeeProfileNA);
            relAttendeeData = (RelativeLayout) itemView.findViewById(R.id.relAttendeeData);
            ivAtteendeeBookmark = (ImageView) itemView.findViewById(R.id.ivAtteendeeBookmark);

        }
    }

    // Service call to add and remove bookmarked attendees
    private void userFavMehod(ImageView imageview, final int position, final List<AttendeeInfo> attendeeInfoModel) {
        // Toggles a bookmark on the server for the row at position in the given list. The
        // constructor runs on the UI thread, showing the progress indicator and building the URL;
        // the network call runs in the background and onPostExecute applies the answer on the UI
        // thread.
        class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {

            private ActivityIndicator activityIndicator;
            private String url = "";
            private Context mContext;

            public UserProfileFavouriteAsync(Context context) {
                mContext = context;
                activityIndicator  = new ActivityIndicator(mContext);
                activityIndicator.show();
                // Request fields: the logged-in user id, the tapped attendee's id, and the saved
                // user key and event id, all read from preferences except the attendee id.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id",
                            generalHelper.loadPreferences("logged_in_user_id"));
                    // Reads the row at the captured position from the list passed in at tap time.
                    jsonObject.put("bookmark_user_id", attendeeInfoModel.get(position).getUser_id());
                    jsonObject.put("userKey",
                            generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
                    jsonObject.put("event_id",
                            generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The JSON is URI-encoded and appended to the bookmark endpoint, so the whole
                // request travels in the URL.
                url = UtilityEventApp.URL_FOR_SET_BOOKMARK
                        + GeneralHelper.uriEncoding(jsonObject
                        .toString());
            }

            @Override
            protected String doInBackground(Void... params) {
                // Runs on the worker thread; the returned string is handed to onPostExecute.
                return GeneralHelper.callWS(url);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // A null or empty answer skips every update; the indicator is still dismissed
                // below.
                if (result != null && !result.isEmpty()) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();

                        if (jsonObject.has("status")) {
                            userProfileFavinfo.setStatus(jsonObject.getString("status"));
                        }

                        // Only the add field decides the outcome: 1 marks the row bookmarked and
                        // any other value unmarks it; if the field is absent nothing changes.
                        if (jsonObject.has("add")) {
                            userProfileFavinfo.setAdd(jsonObject.getString("add"));

                            if (jsonObject.getString("add").equalsIgnoreCase("1")) {
                                Toast.makeText(mContext, "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();
                                // The model row, the three local stores and the tapped icon are
                                // all set to bookmarked, so the list and the database agree.
                                attendeeInfoModel.get(position).setIs_bookmark("1");
                                dataBaseHelper.updateAttendeeBookmark(Integer
                                        .parseInt(attendeeInfoModel.get(position).getUser_id()), 1);
                                dataBaseHelper.updateAttendeeConnectionBookmark(Integer
                                        .parseInt(attendeeInfoModel.get(position).getUser_id()), 1);
                                dataBaseHelper.updateAttendeePeopleBookmark(Integer
                                        .parseInt(attendeeInfoModel.get(position).getUser_id()), 1);

                                imageview.setImageDrawable(activity
                                        .getResources().getDrawable(
                                                R.drawable.bookmark_active));
                            } else {
                                // Same three stores set to 0, mirroring the add case, before the
                                // icon returns to normal.
                                attendeeInfoModel.get(position).setIs_bookmark("0");
                                dataBaseHelper.updateAttendeeBookmark(Integer
                                        .parseInt(attendeeInfoModel.get(position).getUser_id()), 0);
                                dataBaseHelper.updateAttendeeConnectionBookmark(Integer
                                        .parseInt(attendeeInfoModel.get(position).getUser_id()), 0);
                                dataBaseHelper.updateAttendeePeopleBookmark(Integer
                                        .parseInt(attendeeInfoModel.get(position).getUser_id()), 0);

                                imageview.setImageDrawable(activity
                                        .getResources().getDrawable(
                                                R.drawable.bookmark_normal));
                                Toast.makeText(mContext, "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached after empty answers and JSON parse errors as well as successful answers.
                if(activityIndicator.isShowing()){
                    activityIndicator.dismiss();
                }
            }
        }
        // Built and executed at once, so the indicator shown in the constructor is up before the
        // background call starts.
        UserProfileFavouriteAsync userProfileFavouriteAsync = new UserProfileFavouriteAsync(activity);
        userProfileFavouriteAsync.execute();
    }
}
