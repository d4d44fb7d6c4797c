/*
 * Shows a list of event attendees in a RecyclerView, with paging, search and bookmarking. Two list
 * references drive it: attendeeInfo holds the rows on screen, and orig holds every attendee loaded
 * so far. search and the Filter swap attendeeInfo for a filtered list, and resetSearch points it
 * back at orig. updateResults merges each new page into orig, and into the visible list while a
 * search is on. A static isLoadingAdded flag and an empty trailing AttendeeInfo mark the last row
 * as a progress footer. Bookmark taps call a web service in an AsyncTask, then write the result to
 * the row and to three database tables.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the profile screen's bookmark callback, so a bookmark changed on an attendee's
 * profile can be copied back into this list through updateBookmarkStatus.
 */
public class CustomRecyclerViewAdapterAttendeeListPeople extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AttendeeProfile.BookmarkAttendeeUpdateInterface {
    private Activity activity;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    /**
     * The rows currently shown. The constructor replaces this initial empty list with the caller's
     * list. search and the Filter later swap in a new list, so this field does not always point at
     * orig.
     */
    private List<AttendeeInfo> attendeeInfo=new ArrayList<AttendeeInfo>();
    CustomAdapterAttendeeListPeople.ViewHolder holder;
    LayoutInflater inflater;

    /**
     * Row index shared by the click listeners and updateBookmarkStatus; -1 means "none". The
     * listeners set it to the tapped row, and updateBookmarkStatus resets it to -1 after use.
     */
    private int pos=-1;

    private ImageLoader2 imageLoader2;
    private ImageLoader imageLoader;
    private Typeface typeface;
    private AttendeeFragment attendeeFragment;
    private DataBaseHelper dataBaseHelper;

    /**
     * Static, so it holds whichever adapter instance was constructed last; the constructor assigns
     * it.
     */
    public static  AttendeeProfile.BookmarkAttendeeUpdateInterface bookmarkAttendeeUpdateInterface;

    /**
     * Static, so the footer state is shared by every instance of this adapter, not kept per list.
     * addLoadingFooter sets it, and removeLoadingFooter and updateResults clear it.
     */
    public static boolean isLoadingAdded = false;

    // View Types
    private static final int  ITEM     = 0;
    /**
     * LOADING is returned only for the final position, and only while isLoadingAdded is true;
     * every other position is ITEM.
     */
    private static final int LOADING  = 1;

    private TextDrawable drawable;
    private Bitmap letterTile;

    /**
     * Keeps the caller's list itself rather than a copy, so rows the caller adds to that list
     * later also appear here and in orig.
     */
    public CustomRecyclerViewAdapterAttendeeListPeople(Activity activity, List<AttendeeInfo> attendeeInfo) {
        this.activity=activity;
        this.attendeeInfo=attendeeInfo;
        generalHelper = new GeneralHelper(activity);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);

        imageLoader2 = new ImageLoader2(activity);
        imageLoader = new ImageLoader(activity);

        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        attendeeFragment = new AttendeeFragment();
        dataBaseHelper = new DataBaseHelper(activity);

        // Registers this instance as the static bookmark callback; a later adapter instance
        // replaces it.
        bookmarkAttendeeUpdateInterface = this;

        // orig and attendeeInfo start as the same list object, so add and remove change both until
        // a search assigns attendeeInfo a separate list.
        orig = attendeeInfo;
    }

    /**
     * Merges a fetched page into the data, matching rows by user id with case ignored. With search
     * on, it updates the visible subset, and orig too when that is a separate list, then redraws.
     * With search off, it updates only orig and does not notify the view itself.
     */
    public void updateResults(List<AttendeeInfo> results) {
        // Which branch runs depends only on AttendeeFragment's static isSearchOn flag, not on
        // whether attendeeInfo and orig are currently the same list.
        if (AttendeeFragment.isSearchOn) {
            // The footer sits at the end of orig; the visible search subset does not hold it.
            if (isLoadingAdded) {
                isLoadingAdded = false;
                orig.remove(orig.size() - 1);
            }
            int previousSize = attendeeInfo.size() - 1;
            Log.e("People Adapter", "Old size : " + attendeeInfo.size());

            List<AttendeeInfo> newAttendees = new ArrayList<>();
            // Every result is first queued for appending, and the queue is deduplicated with
            // equals(). A result whose id matches an existing row replaces that row in place and
            // is taken back off the queue, so it is not appended a second time.
            for (AttendeeInfo infoResult : results) {
                if (!newAttendees.contains(infoResult)) {
                    newAttendees.add(infoResult);
                }
            }
            // Example: visible ids [7, 9] and results with ids [9, 12]. Row 9 is replaced by the
            // new 9 and that item leaves the queue, so only 12 remains to append, giving [7, 9,
            // 12].
            for (int i = 0; i < attendeeInfo.size(); i++) {
                AttendeeInfo info = attendeeInfo.get(i);
                for (AttendeeInfo infoResult : results) {
                    // Every result is compared with every row. If two rows share an id, both end
                    // up holding the same result object.
                    if (info.getUser_id().equalsIgnoreCase(infoResult.getUser_id())) {

                        if (newAttendees.contains(infoResult)) {
                            int index = newAttendees.indexOf(infoResult);
                            if (index >= 0) {
                                newAttendees.remove(index);
                            }
                        }
                        // The set happens after the queue removal, so a matched result replaces
                        // its row even if it had already left the queue for an earlier row with
                        // the same id.
                        attendeeInfo.set(i, infoResult);
                    }
                }

            }

            // Results that matched no visible row go at the end, in the order they arrived in
            // results.
            if (newAttendees.size() > 0) {
                attendeeInfo.addAll(newAttendees);
            }
            Log.e("People Adapter", "new size after update : " + attendeeInfo.size());
            // The same results are merged into orig by user id, unless orig is the visible list.
            if (orig != attendeeInfo) {
                // The inner loop does not break on a match, so every orig entry with that id is
                // replaced; found only decides whether to append the result once at the end.
                for (AttendeeInfo infoResult : results) {
                    boolean found = false;
                    for (int i = 0; i < orig.size(); i++) {
                        if (orig.get(i).getUser_id().equalsIgnoreCase(infoResult.getUser_id())) {
                            orig.set(i, infoResult);
                            found = true;
                        }
                    }
                    if (!found) {
                        orig.add(infoResult);
                    }
                }
            }
            // Only this branch redraws the list; the non-search branch below leaves notification
            // to its caller.
            notifyDataSetChanged();
        } else {
            // With search off, the footer is expected to be the last entry of orig. It is removed
            // before merging, so that new attendees are appended after the real rows and not after
            // the placeholder.
            if (isLoadingAdded) {
                isLoadingAdded = false;

                int position = orig.size() - 1;
                AttendeeInfo item = orig.get(position);

                if (item != null) {
                    orig.remove(position);
                }
            }
            Log.e("People Adapter", "Old size : " + orig.size());

            // Unlike the search branch, results are queued during the row scan. A result is queued
            // when it differs from the current row's id and is neither queued nor in orig by
            // equals(). It leaves the queue again when a later row matches its id.
            List<AttendeeInfo> newAttendees = new ArrayList<>();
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
                        // The replacement puts the result object itself into orig. Later rows'
                        // orig.contains(infoResult) checks then see it, so it is not queued again.
                        orig.set(i, infoResult);
                    } else {
                        // Example: orig ids [3, 5] and results [5, 8]. Row 3 queues 5 and 8. Row 5
                        // matches 5, drops it from the queue and sets it into orig. Only 8 is
                        // appended, giving [3, 5, 8]. If orig is empty, no row is scanned and
                        // nothing is queued or appended.
                        if (!newAttendees.contains(infoResult) && !orig.contains(infoResult)) {
                            newAttendees.add(infoResult);
                        }
                    }
                }

            }

            if (newAttendees.size() > 0) {
                orig.addAll(newAttendees);
            }

            // No notifyDataSetChanged here: the orig list is changed in place, and the view is not
            // told about it by this method.
            Log.e("People Adapter", "new size after update : " + orig.size());
        }
    }

    /**
     * Substring search over orig, with case ignored. The matches become the new visible list and
     * orig is untouched. An empty query matches every entry whose four text fields are all
     * non-null, because any string contains "".
     */
    public void search(String str) {
        str = str.toLowerCase();
        ArrayList<AttendeeInfo> result = new ArrayList<AttendeeInfo>();

        for (AttendeeInfo g : orig) {
            // Entries with a null name, designation or organization are skipped rather than
            // matched, so the whole comparison below can call methods on the fields.
            if (g != null && g.getFirstname() != null && g.getLastname() != null &&
                    g.getDesignation() != null && g.getOrganization() != null) {
                Log.e("SEARCH", "FIRST NAME " + g.getFirstname());

                // The joined "first last" test lets a query that spans both names match. Example:
                // "ann sm" matches Ann Smith, though neither name alone contains it.
                if (g.getFirstname().toLowerCase().contains(str) ||
                        (g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase()).contains(str.toLowerCase()) ||
                        g.getLastname().toLowerCase().contains(str.toLowerCase()) ||
                        g.getDesignation().toLowerCase().contains(str.toLowerCase()) ||
                        g.getOrganization().toLowerCase().contains(str.toLowerCase())) {

                    // The result holds the same AttendeeInfo objects as orig. A bookmark change
                    // made on a filtered row is therefore also seen in orig.
                    result.add(g);
                }
            }
        }
        // attendeeInfo now points at a new list. add, remove and the footer methods act on this
        // subset until resetSearch runs.
        attendeeInfo = result;
        notifyDataSetChanged();
    }

    public void resetSearch() {
        // Points the visible list back at orig by reference. Rows merged into orig while the
        // search was on are therefore shown as well.
        attendeeInfo = orig;
        notifyDataSetChanged();
    }

    /**
     * Filter version of search. performFiltering runs on Filter's worker thread and publishResults
     * on the UI thread, and the list is swapped only in publishResults.
     */
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With a null constraint, values stays null and attendeeInfo becomes null.
                // getItemCount handles that by reporting zero rows.
                attendeeInfo = (ArrayList<AttendeeInfo>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults oReturn = new FilterResults();
                ArrayList<AttendeeInfo> results = new ArrayList<AttendeeInfo>();
                // orig is only null if the adapter was given a null list; in that case the current
                // visible list is used as the source.
                if (orig == null)
                    orig = attendeeInfo;
                // The four fields are used without null checks here, unlike in search, so every
                // entry in orig must have non-null name, designation and organization when a
                // constraint is given.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (AttendeeInfo g : orig) {
                            // Each field is tested in both lower and upper case. A match in either
                            // case form is enough to keep the entry.
                            if (g.getFirstname().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                    g.getFirstname().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                    (g.getFirstname().toUpperCase() + " " + g.getLastname().toUpperCase())
                                            .contains(constraint.toString().toUpperCase()) ||
                                    (g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase()).contains(constraint.toString().toLowerCase()) ||
                                    g.getLastname().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                    g.getLastname().toUpperCase().contains(constraint.toString().toUpperCase()) ||

                                    g.getDesignation().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                    g.getDesignation().toUpperCase().contains(constraint.toString().toUpperCase()) ||

                                    g.getOrganization().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                    g.getOrganization().toUpperCase().contains(constraint.toString().toUpperCase())) {
                                results.add(g);
                            }
                        }
                    }
                    oReturn.values = results;
                }
                return oReturn;
            }
        };
    }

    public class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout and holder. onBindViewHolder decides whether a
        // holder shows the attendee row or only the progress bar.
        RecyclerView.ViewHolder viewHolder = null;
        // inflate the list item layout and return it.
        inflater = LayoutInflater.from(activity);
        // Any viewType other than ITEM or LOADING leaves viewHolder null; getItemViewType only
        // ever returns these two.
        switch (viewType) {

            case ITEM:
                View view=inflater.inflate(R.layout.layout_attendee_list, parent, false);
                viewHolder=new ViewHolderAttendeeListPeople(view);
                break;
            case LOADING:
                View view1=inflater.inflate(R.layout.layout_attendee_list, parent, false);
                viewHolder=new ViewHolderAttendeeListPeople(view1);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast is valid for both view types, since onCreateViewHolder builds a
        // ViewHolderAttendeeListPeople for each of them.
        final ViewHolderAttendeeListPeople viewHolder = (ViewHolderAttendeeListPeople) holder;
        switch (getItemViewType(position)) {
            case ITEM:
                // A recycled holder may last have shown the spinner, so the progress bar is hidden
                // and the row is made visible again on every bind.
                viewHolder.progressBarLoadMore.setVisibility(View.GONE);
                viewHolder.relAttendeeList.setVisibility(View.VISIBLE);
                // The bookmark view's id and tag are both set to the adapter position, which lets
                // a caller read the row back from the view.
                viewHolder.ivAtteendeeBookmark.setId(position);

                // Builds the name from whichever parts are non-empty. Example: "Ann" and "" gives
                // "Ann", "" and "Lee" gives "Lee", and both empty hides the name. These calls need
                // non-null names, unlike the null-checked copy in the LOADING branch.
                if(!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") &&
                        !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")){
                    viewHolder.tvAttendeeName.setVisibility(View.VISIBLE);
                    viewHolder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname()+" "+attendeeInfo.get(position).getLastname());
                }else if(!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") &&
                        attendeeInfo.get(position).getLastname().equalsIgnoreCase("")){
                    viewHolder.tvAttendeeName.setVisibility(View.VISIBLE);
                    viewHolder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
                }
                else if(attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") &&
                        !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")){
                    viewHolder.tvAttendeeName.setVisibility(View.VISIBLE);
                    viewHolder.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
                } else {
                    viewHolder.tvAttendeeName.setVisibility(View.GONE);
                }

                // Empty designation or organization hides that line, so a recycled holder shows no
                // leftover text from an earlier row.
                if(!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")){
                    viewHolder.tvAttendeeDesig.setVisibility(View.VISIBLE);
                    viewHolder.tvAttendeeDesig.setText(attendeeInfo
                            .get(position).getDesignation());
                }else{
                    viewHolder.tvAttendeeDesig.setVisibility(View.GONE);
                }

                if(!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")){
                    viewHolder.tvAttendeeOrgan.setVisibility(View.VISIBLE);
                    viewHolder.tvAttendeeOrgan.setText(attendeeInfo
                            .get(position).getOrganization());
                }else{
                    viewHolder.tvAttendeeOrgan.setVisibility(View.GONE);
                }

                // The filled icon appears only when the user has completed registration and the
                // row's is_bookmark is "1". Any other value, or an unregistered user, gets the
                // outline icon.
                if (usaerLoginPreferenceUtil.isRegisterCompleately()){
                    if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")){
                        viewHolder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
                    }else {
                        viewHolder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                    }
                } else {
                    viewHolder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                }

                // A non-empty image name is appended to the download base URL and loaded, with
                // default_profile_pic as the fallback resource. An empty one swaps in the round
                // letter avatar.
                if(!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")){
                    viewHolder.ivAttendeeProfileNA.setVisibility(View.GONE);
                    viewHolder.ivAttendeeProfile.setVisibility(View.VISIBLE);

                    imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
                            + attendeeInfo.get(position).getProfile_img(), viewHolder.ivAttendeeProfile, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);

                } else {
                    viewHolder.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                    viewHolder.ivAttendeeProfile.setVisibility(View.GONE);

                    // Converts 20 dp to pixels for the avatar text. Example: at density 2.0 this
                    // gives 40 px, and at 1.5 it gives 30 px, with the fraction truncated by the
                    // int cast.
                    final float scale = activity.getResources().getDisplayMetrics().density;
                    int pixels = (int) (20 * scale);

                    // An empty first name gets a round avatar with no text; substring(0, 1) below
                    // would fail on an empty string.
                    if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                        drawable = TextDrawable.builder()
                                .beginConfig()
                                .textColor(Color.WHITE)
                                .useFont(Typeface.SANS_SERIF)
                                .fontSize(pixels)
                                .toUpperCase()
                                .endConfig()
                                .buildRound("", Color.parseColor("#666666"));

                        final int sz = activity.getResources().getDimensionPixelSize(
                                R.dimen.letter_tile_size);
                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                        letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key",
                                sz, sz);

                        viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                    } else {
                        // The avatar shows the first character of the first name. The builder's
                        // toUpperCase turns "ann" into "A".
                        drawable = TextDrawable.builder()
                                .beginConfig()
                                .textColor(Color.WHITE)
                                .useFont(Typeface.SANS_SERIF)
                                .fontSize(pixels)
                                .toUpperCase()
                                .endConfig()
                                .buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));

                        final int sz = activity.getResources().getDimensionPixelSize(
                                R.dimen.letter_tile_size);
                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                        letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key",
                                sz, sz);

                        viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                    }

                }

                viewHolder.ivAtteendeeBookmark.setTag(position);

                // The tap is refused in this order: no connection, then not registered, then
                // "user_community_exist" not "1". Each refusal shows its own message, and only
                // after all three checks pass is the request sent.
                viewHolder.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (InternetReachability.hasConnection(activity)) {
                            if (usaerLoginPreferenceUtil.isRegisterCompleately()){
                                if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
                                    if (InternetReachability.hasConnection(activity)) {
                                        // Passes the visible list and the position captured when
                                        // this holder was bound. The request then reads the user
                                        // id from that list and updates that same list entry.
                                        userFavMehod(viewHolder.ivAtteendeeBookmark, position, attendeeInfo);

                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }else
                                    Toast.makeText(activity, "Please Join the community", Toast.LENGTH_LONG).show();

                            }else
                                Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT).show();
                        } else {
                            InternetReachability.showConnectionErrorMessage(activity);
                        }
                    }
                });

                // All three tap targets open the same profile screen, and each records the row in
                // pos first. The attendee is sent as a Parcelable extra, so AttendeeInfo must
                // implement Parcelable or the cast fails at tap time.
                viewHolder.relAttendeeData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        pos = position;
                        Intent intent = new Intent(activity, AttendeeProfile.class);
                        intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                        intent.putExtra("IntentFrom", "People");
                        activity.startActivity(intent);
                    }
                });

                viewHolder.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        pos = position;
                        Intent intent = new Intent(activity, AttendeeProfile.class);
                        intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                        intent.putExtra("IntentFrom", "People");
                        activity.startActivity(intent);
                    }
                });
                viewHolder.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        pos = position;
                        Intent intent = new Intent(activity, AttendeeProfile.class);
                        intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                        intent.putExtra("IntentFrom", "People");
                        activity.startActivity(intent);
                    }
                });

                break;
            case LOADING:
                // During a search, the last visible row can be a real result while the static
                // footer flag is still set. This row is therefore drawn as a normal attendee, with
                // null checks that the ITEM branch does not have.
                if (AttendeeFragment.isSearchOn) {
                    viewHolder.progressBarLoadMore.setVisibility(View.GONE);
                    viewHolder.relAttendeeList.setVisibility(View.VISIBLE);
                    viewHolder.ivAtteendeeBookmark.setId(position);

                    // Null first or last name hides the name line here instead of failing.
                    // Otherwise the same four name cases as in the ITEM branch apply.
                    if(attendeeInfo.get(position).getFirstname() != null && attendeeInfo.get(position).getLastname() != null) {
                        if(!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") &&
                                !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")){
                            viewHolder.tvAttendeeName.setVisibility(View.VISIBLE);
                            viewHolder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname()+" "+attendeeInfo.get(position).getLastname());
                        }else if(!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") &&
                                attendeeInfo.get(position).getLastname().equalsIgnoreCase("")){
                            viewHolder.tvAttendeeName.setVisibility(View.VISIBLE);
                            viewHolder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
                        }
                        else if(attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") &&
                                !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")){
                            viewHolder.tvAttendeeName.setVisibility(View.VISIBLE);
                            viewHolder.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
                        } else {
                            viewHolder.tvAttendeeName.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.tvAttendeeName.setVisibility(View.GONE);
                    }

                    if(attendeeInfo.get(position).getDesignation() != null) {
                        if(!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")){
                            viewHolder.tvAttendeeDesig.setVisibility(View.VISIBLE);
                            viewHolder.tvAttendeeDesig.setText(attendeeInfo
                                    .get(position).getDesignation());
                        }else{
                            viewHolder.tvAttendeeDesig.setVisibility(View.GONE);
                        }
                    }else{
                        viewHolder.tvAttendeeDesig.setVisibility(View.GONE);
                    }

                    // Here the bookmark state is read only when organization is non-null. A null
                    // organization always shows the outline icon and leaves the organization line
                    // as it was before this bind.
                    if(attendeeInfo.get(position).getOrganization() != null) {
                        if(!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")){
                            viewHolder.tvAttendeeOrgan.setVisibility(View.VISIBLE);
                            viewHolder.tvAttendeeOrgan.setText(attendeeInfo
                                    .get(position).getOrganization());
                        }else{
                            viewHolder.tvAttendeeOrgan.setVisibility(View.GONE);
                        }
                        if (usaerLoginPreferenceUtil.isRegisterCompleately()){
                            if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")){
                                viewHolder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
                            }else {
                                viewHolder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                            }
                        } else {
                            viewHolder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                        }
                    }else{
                        viewHolder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                    }




                    // A null image name takes the same letter-avatar path as an empty one. A null
                    // first name gets an avatar with no text.
                    if(attendeeInfo.get(position).getProfile_img() != null) {
                        if(!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")){
                            viewHolder.ivAttendeeProfileNA.setVisibility(View.GONE);
                            viewHolder.ivAttendeeProfile.setVisibility(View.VISIBLE);

                            imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
                                    + attendeeInfo.get(position).getProfile_img(), viewHolder.ivAttendeeProfile, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);

                        } else {
                            viewHolder.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                            viewHolder.ivAttendeeProfile.setVisibility(View.GONE);

                            final float scale = activity.getResources().getDisplayMetrics().density;
                            int pixels = (int) (20 * scale);

                            if(attendeeInfo.get(position).getFirstname() != null) {
                                if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                                    drawable = TextDrawable.builder()
                                            .beginConfig()
                                            .textColor(Color.WHITE)
                                            .useFont(Typeface.SANS_SERIF)
                                            .fontSize(pixels)
                                            .toUpperCase()
                                            .endConfig()
                                            .buildRound("", Color.parseColor("#666666"));

                                    final int sz = activity.getResources().getDimensionPixelSize(
                                            R.dimen.letter_tile_size);
                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key",
                                            sz, sz);

                                    viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                                } else {
                                    drawable = TextDrawable.builder()
                                            .beginConfig()
                                            .textColor(Color.WHITE)
                                            .useFont(Typeface.SANS_SERIF)
                                            .fontSize(pixels)
                                            .toUpperCase()
                                            .endConfig()
                                            .buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));

                                    final int sz = activity.getResources().getDimensionPixelSize(
                                            R.dimen.letter_tile_size);
                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key",
                                            sz, sz);

                                    viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                                }
                            } else {
                                drawable = TextDrawable.builder()
                                        .beginConfig()
                                        .textColor(Color.WHITE)
                                        .useFont(Typeface.SANS_SERIF)
                                        .fontSize(pixels)
                                        .toUpperCase()
                                        .endConfig()
                                        .buildRound("", Color.parseColor("#666666"));

                                final int sz = activity.getResources().getDimensionPixelSize(
                                        R.dimen.letter_tile_size);
                                LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key",
                                        sz, sz);

                                viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                            }
                        }
                    } else {
                        viewHolder.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                        viewHolder.ivAttendeeProfile.setVisibility(View.GONE);

                        final float scale = activity.getResources().getDisplayMetrics().density;
                        int pixels = (int) (20 * scale);

                        if(attendeeInfo.get(position).getFirstname() != null) {
                            if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                                drawable = TextDrawable.builder()
                                        .beginConfig()
                                        .textColor(Color.WHITE)
                                        .useFont(Typeface.SANS_SERIF)
                                        .fontSize(pixels)
                                        .toUpperCase()
                                        .endConfig()
                                        .buildRound("", Color.parseColor("#666666"));

                                final int sz = activity.getResources().getDimensionPixelSize(
                                        R.dimen.letter_tile_size);
                                LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key",
                                        sz, sz);

                                viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                            } else {
                                drawable = TextDrawable.builder()
                                        .beginConfig()
                                        .textColor(Color.WHITE)
                                        .useFont(Typeface.SANS_SERIF)
                                        .fontSize(pixels)
                                        .toUpperCase()
                                        .endConfig()
                                        .buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));

                                final int sz = activity.getResources().getDimensionPixelSize(
                                        R.dimen.letter_tile_size);
                                LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key",
                                        sz, sz);

                                viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                            }
                        } else {
                            drawable = TextDrawable.builder()
                                    .beginConfig()
                                    .textColor(Color.WHITE)
                                    .useFont(Typeface.SANS_SERIF)
                                    .fontSize(pixels)
                                    .toUpperCase()
                                    .endConfig()
                                    .buildRound("", Color.parseColor("#666666"));

                            final int sz = activity.getResources().getDimensionPixelSize(
                                    R.dimen.letter_tile_size);
                            LetterTileProvider tileProvider = new LetterTileProvider(activity);
                            letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key",
                                    sz, sz);

                            viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                        }

                    }

                    viewHolder.ivAtteendeeBookmark.setTag(position);

                    viewHolder.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (InternetReachability.hasConnection(activity)) {
                                if (usaerLoginPreferenceUtil.isRegisterCompleately()){
                                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
                                        if (InternetReachability.hasConnection(activity)) {
                                            userFavMehod(viewHolder.ivAtteendeeBookmark, position, attendeeInfo);

                                        } else {
                                            InternetReachability.showConnectionErrorMessage(activity);
                                        }
                                    }else
                                        Toast.makeText(activity, "Please Join the community", Toast.LENGTH_LONG).show();

                                }else
                                    Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT).show();
                            } else {
                                InternetReachability.showConnectionErrorMessage(activity);
                            }
                        }
                    });

                    viewHolder.relAttendeeData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            pos = position;
                            Intent intent = new Intent(activity, AttendeeProfile.class);
                            intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                            intent.putExtra("IntentFrom", "People");
                            activity.startActivity(intent);
                        }
                    });

                    viewHolder.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            pos = position;
                            Intent intent = new Intent(activity, AttendeeProfile.class);
                            intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                            intent.putExtra("IntentFrom", "People");
                            activity.startActivity(intent);
                        }
                    });
                    viewHolder.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            pos = position;
                            Intent intent = new Intent(activity, AttendeeProfile.class);
                            intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                            intent.putExtra("IntentFrom", "People");
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    // Outside search, the LOADING row is the paging placeholder: only the spinner
                    // shows, and no click listeners are attached.
                    viewHolder.progressBarLoadMore.setVisibility(View.VISIBLE);
                    viewHolder.relAttendeeList.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which covers the Filter publishing null for a null
        // constraint.
        return (attendeeInfo == null) ? 0 : attendeeInfo.size();
    }

    /**
     * Finds the row with equals() and removes only its first occurrence. notifyItemRemoved lets
     * the list animate that one row instead of redrawing everything.
     */
    public void remove(AttendeeInfo message) {
        int position = attendeeInfo.indexOf(message);
        if (position > -1) {
            attendeeInfo.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Appends to whichever list is visible, which is orig itself unless a search has replaced
     * attendeeInfo.
     */
    public void add(AttendeeInfo message) {
        attendeeInfo.add(message);
        notifyDataSetChanged();
    }

    /**
     * The flag is set before the placeholder is added. When the redraw binds the new last row,
     * getItemViewType already reports LOADING for it.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new AttendeeInfo());
    }

    /**
     * Clears the flag and removes the last visible row, whatever it is, so call this only while
     * the footer really is the last row.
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

    @Override
    public int getItemViewType(int position) {
        // Example: with 21 rows and the footer flag set, position 20 is LOADING and positions 0 to
        // 19 are ITEM. With the flag clear, all 21 are ITEM.
        return (position == attendeeInfo.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Holds the attendee row and the load-more spinner from the same layout. Binding shows one or
     * the other.
     */
    class ViewHolderAttendeeListPeople extends RecyclerView.ViewHolder {
        private View view;
        ProgressBar progressBarLoadMore;
        private CardView cardView;
        private TextView tvAttendeeName,tvAttendeeDesig,tvAttendeeOrgan;
        private RelativeLayout relAttendeeList,relAttendeeData;
        RelativeLayout relTvTime;
        private ImageView ivAttendeeProfile,ivAttendeeProfileNA;
        ImageView ivAtteendeeBookmark;

        TextView tvTime;

        public ViewHolderAttendeeListPeople(View view) {
            super(view);
            this.view = view;

            progressBarLoadMore = (ProgressBar) view.findViewById(R.id.loadmore_progress);
            // The spinner starts hidden. Only the non-search LOADING bind makes it visible, and
            // every other bind hides it again.
            progressBarLoadMore.setVisibility(View.GONE);

            cardView=(CardView)view.findViewById(R.id.cardAttendee);

            tvAttendeeName=(TextView)view.findViewById(R.id.tvAttendeeName);
            // setTextSize with a bare number uses scaled pixels: 15 for the name, 12 for
            // designation and organization.
            tvAttendeeName.setTextSize(15);

            tvAttendeeDesig=(TextView)view.findViewById(R.id.tvAttendeeDesig);
            tvAttendeeDesig.setTextSize(12);

            tvAttendeeOrgan=(TextView)view.findViewById(R.id.tvAttendeeOrgan);
            tvAttendeeOrgan.setTextSize(12);
            tvAttendeeOrgan.setSingleLine(true);
            tvAttendeeOrgan.setVisibility(View.VISIBLE);

            relAttendeeList=(RelativeLayout)view.findViewById(R.id.relAttendeeList);
            ivAttendeeProfile=(ImageView)view.findViewById(R.id.ivAttendeeProfile);
            ivAttendeeProfileNA=(ImageView)view.findViewById(R.id.ivAttendeeProfileNA);
            relAttendeeData=(RelativeLayout)view.findViewById(R.id.relAttendeeData);
            ivAtteendeeBookmark =(ImageView) view.findViewById(R.id.ivAtteendeeBookmark) ;

            // Starts every new holder with the outline icon; binding then sets the real state.
            ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));

        }
    }


    /**
     * All attendees loaded so far. search and the Filter read from it, and updateResults merges
     * pages into it. It is the same object as attendeeInfo except while a search result list is
     * shown.
     */
    private List<AttendeeInfo> orig;

    /**
     * Called through the static callback with the attendee whose bookmark changed elsewhere. The
     * first visible row with that user id takes the new is_bookmark value, and the state is then
     * written to three tables.
     */
    @Override
    public void updateBookmarkStatus(AttendeeInfo attendeeInfo1) {
        // Only the visible list is searched. While a filter is shown, the matching entry is
        // usually the same object as in orig, so orig sees the change too.
        for (int i = 0; i < attendeeInfo.size(); i++) {
            if (attendeeInfo1.getUser_id().equalsIgnoreCase(attendeeInfo.get(i).getUser_id())) {
                attendeeInfo.get(i).setIs_bookmark(attendeeInfo1.getIs_bookmark());
                pos = i;

                break;
            }
        }

        // pos is also set by the row tap listeners, so it can already differ from -1 here after a
        // profile was opened from this list. In that case the table writes run even if no visible
        // row matched. pos is reset to -1 afterwards.
        if (pos != -1) {
            // User id and bookmark flag are parsed as ints for the database calls, so both must be
            // decimal strings such as "42" and "1"; anything else throws NumberFormatException.
            dataBaseHelper.updateAttendeeConnectionBookmark(Integer.parseInt(attendeeInfo1.getUser_id()), Integer.parseInt(attendeeInfo1.getIs_bookmark()));
            dataBaseHelper.updateAttendeePeopleBookmark(Integer.parseInt(attendeeInfo1.getUser_id()), Integer.parseInt(attendeeInfo1.getIs_bookmark()));
            dataBaseHelper.updateAttendeeBookmark(Integer.parseInt(attendeeInfo1.getUser_id()), Integer.parseInt(attendeeInfo1.getIs_bookmark()));
            notifyDataSetChanged();
            pos = -1;
        }
    }

    /**
     * Toggles the bookmark for one row through the web service. The server's "add" answer decides
     * the new state, the row's flag, the three tables and the icon, and the icon is updated
     * directly without rebinding the row.
     */
    private void userFavMehod(final ImageView imageview, final int position, final List<AttendeeInfo> attendeeInfoModel) {

        // A local AsyncTask bound to this call's imageview, position and list; a fresh one is
        // created for each tap.
        class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {

            private Context mContext;
            private ActivityIndicator activityIndicator;
            private String url = "";

            public UserProfileFavouriteAsync(
                    Context context) {
                mContext = context;
                activityIndicator = new ActivityIndicator(mContext);
                // The progress indicator is shown in the constructor, on the thread that creates
                // the task, before execute runs. onPostExecute dismisses it again.
                activityIndicator.show();

                // The payload comes from stored preferences (logged-in user, user key, event id)
                // plus the tapped row's user id. A JSONException only prints a stack trace, and
                // the URL is still built from whatever fields were added.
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
                // The JSON payload is URL-encoded and appended to the bookmark endpoint URL
                // instead of being sent as a separate body.
                url = UtilityEventApp.URL_FOR_SET_BOOKMARK + GeneralHelper.uriEncoding(jsonObject.toString());
            }

            @Override
            protected String doInBackground(Void... arg0) {
                // Runs the web-service call off the UI thread; its string result goes to
                // onPostExecute.
                return GeneralHelper.callWS(url);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null or empty response changes nothing. A response without an "add" key also
                // leaves the row, tables and icon as they were; only "status" is read then.
                if (result != null && !result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();

                        if (jsonObject.has("status")) {
                            userProfileFavinfo.setStatus(jsonObject.getString("status"));
                        }
                        if (jsonObject.has("add")) {
                            userProfileFavinfo.setAdd(jsonObject.getString("add"));
                            // "1" means the bookmark now exists. Any other "add" value is treated
                            // as removed, and the row and tables are set to 0.
                            if (jsonObject.getString("add").equalsIgnoreCase("1")){
                                Toast.makeText(mContext, "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();
                                // Writes into the list captured at tap time. Search results share
                                // objects with orig, so the row in orig changes as well.
                                attendeeInfoModel.get(position).setIs_bookmark("1");
                                dataBaseHelper.updateAttendeePeopleBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()), 1);
                                dataBaseHelper.updateAttendeeConnectionBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()), 1);
                                dataBaseHelper.updateAttendeeBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()), 1);
                                imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
                            }else{
                                attendeeInfoModel.get(position).setIs_bookmark("0");
                                dataBaseHelper.updateAttendeePeopleBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()), 0);
                                dataBaseHelper.updateAttendeeConnectionBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()), 0);
                                dataBaseHelper.updateAttendeeBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()), 0);
                                imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                                Toast.makeText(mContext, "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // dismiss the indicator also when the request returned nothing
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        }
        // Starts the request at once. Each tap starts a separate task, and each task shows its own
        // indicator.
        new UserProfileFavouriteAsync(activity).execute();
    }
}
