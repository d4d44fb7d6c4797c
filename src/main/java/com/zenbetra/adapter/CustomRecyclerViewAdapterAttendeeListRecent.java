/*
 * Backs a RecyclerView list of attendees that grows page by page, can be narrowed by text search,
 * gives fast-scroll labels and lets the user toggle bookmarks. The constructor makes the displayed
 * list (attendeeInfo) and the master list (orig) the same list object; search and getFilter
 * replace the displayed list with a filtered copy, and resetSearch points it back at orig.
 * updateResults merges each incoming page into the displayed list, or into orig while
 * AttendeeFragment.isSearchOn is set, and the static isLoadingAdded flag turns the last row into a
 * LOADING row. Bookmark changes come from a row click through userFavMehod, which calls a web
 * service, or from updateBookmarkStatus, reachable through the static
 * bookmarkAttendeeUpdateInterface; both write the flag to three local tables.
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
import android.support.annotation.NonNull;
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
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the adapter contract, it supplies section names for FastScrollRecyclerView and receives
 * bookmark updates through AttendeeProfile.BookmarkAttendeeUpdateInterface.
 */
public class CustomRecyclerViewAdapterAttendeeListRecent extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter, AttendeeProfile.BookmarkAttendeeUpdateInterface{

    /**
     * Rows currently shown. Every position-based method here (binding, view type, section name,
     * item count) indexes this list, which search and getFilter replace with a new filtered list,
     * and publishResults can even set it to null.
     */
    private List<AttendeeInfo> attendeeInfo = new ArrayList<>();
    private Activity activity;
    private TextDrawable drawable;
    private Typeface typeface;
    private ImageLoader imageLoader;
    private ImageLoader2 imageLoader2;
    private Bitmap letterTile;
    private DataBaseHelper dataBaseHelper;
    /**
     * Index of the last clicked row, set by the click listeners; updateBookmarkStatus reuses it to
     * record the row it matched and resets it to -1 afterwards.
     */
    private int pos = -1;
    private GeneralHelper generalHelper;
    /**
     * HideProgessBar acts only when this holder is non-null and sets it back to null when it
     * finishes.
     */
    private ViewHolderAttendeeListRecent viewHolderProgress;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * Static, so one value is shared by every instance of this adapter and readable from other
     * classes. addLoadingFooter and addLoadingFooteSearch set it; removeLoadingFooter and the
     * search branch of updateResults clear it.
     */
    public static boolean isLoadingAdded = false;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

    /**
     * Master list that search and getFilter scan. It stays the same object as attendeeInfo until a
     * search result replaces the displayed list.
     */
    private List<AttendeeInfo> orig;



    /**
     * Static handle set to the most recently constructed adapter, so code holding this field
     * reaches that instance's updateBookmarkStatus.
     */
    public static AttendeeProfile.BookmarkAttendeeUpdateInterface bookmarkAttendeeUpdateInterface;

    /**
     * No copy is made: the caller's list becomes both the displayed and the master list, so the
     * caller and this adapter share its changes.
     */
    public CustomRecyclerViewAdapterAttendeeListRecent(Activity activity, List<AttendeeInfo> attendeeInfoObj) {
        this.activity = activity;
        attendeeInfo = attendeeInfoObj;
        generalHelper = new GeneralHelper(activity);
        imageLoader2 = new ImageLoader2(activity);
        imageLoader = new ImageLoader(activity);
        dataBaseHelper = new DataBaseHelper(activity);

        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);

        // The Roboto typeface is resolved once here and kept in a field.
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        // Registering here replaces any adapter registered earlier in the static field.
        bookmarkAttendeeUpdateInterface = this;

        // Points at the same object as attendeeInfo, so additions made through either reference
        // appear in both until a search splits them.
        orig = attendeeInfoObj;
    }


    /**
     * Merges a new page of results by user id, matched case-insensitively. Rows whose id matches
     * an incoming record are replaced in place, and records whose id matches no row are appended.
     * Example: rows [A,B] and results [B',C]. For row A, B' and C are both queued because their
     * ids differ. For row B, B' matches, so it is removed from the queue and stored at index 1.
     * The final list is [A,B',C]. If the current list is empty, the outer loop never runs and
     * nothing is appended. The contains and indexOf checks rely on AttendeeInfo.equals.
     */
    public void updateResults(List<AttendeeInfo> results) {
        // With no search active, the merge goes into the displayed list. While searching, it goes
        // into orig so the filtered rows on screen are left alone.
        if (!AttendeeFragment.isSearchOn) {
            // The footer row has a null user id. It is removed before the loop, which calls
            // equalsIgnoreCase on each row's id.
            if (isLoadingAdded) {
                removeLoadingFooter();
            }


            int noOfItemInserted = ((attendeeInfo.size() - 1));
            Log.e("RECENT Adapter", "Old size : " + attendeeInfo.size());
            List<AttendeeInfo> newAttendees = new ArrayList<>();
            for (int i = 0; i < attendeeInfo.size(); i++) {
                AttendeeInfo tempObj = attendeeInfo.get(i);
                for (AttendeeInfo infoResult : results) {
                    if (tempObj.getUser_id().equalsIgnoreCase(infoResult.getUser_id())) {
                        // A record queued while an earlier row was being scanned is taken back out
                        // once a later row shows it is an existing attendee, so it is replaced in
                        // place rather than appended twice.
                        if (newAttendees.contains(infoResult)) {
                            int index = newAttendees.indexOf(infoResult);
                            if (index >= 0) {
                                newAttendees.remove(index);
                            }
                        }
                        attendeeInfo.set(i, infoResult);
                    } else {
                        // Queues a record only if it is neither queued nor already in the list.
                        // Each record is tested once per existing row, so this check keeps it from
                        // being queued more than once.
                        if (!newAttendees.contains(infoResult) && !attendeeInfo.contains(infoResult)) {
                            newAttendees.add(infoResult);
                        }
                    }
                }
            }
            if (newAttendees.size() > 0) {
                attendeeInfo.addAll(newAttendees);
            }
            Log.e("RECENT Adapter", "new size after update : " + attendeeInfo.size());

            // The master list now refers to the merged displayed list, so a later search or
            // resetSearch sees the new page.
            orig = attendeeInfo;

            // A full refresh is needed because rows were both replaced and appended.
            notifyDataSetChanged();
        } else {

            // In search mode the footer may be only a flag set by addLoadingFooteSearch with no
            // row behind it, so the last row of orig is dropped only if its user id is null. This
            // requires orig to be non-empty, because get(-1) throws.
            if (isLoadingAdded){
                isLoadingAdded = false;
                int position = orig.size() - 1;
                AttendeeInfo item = orig.get(position);
                if (item != null && item.getUser_id() == null){
                    orig.remove(position);
                }
            }


            // This branch mirrors the one above but works on orig and does not notify, so merged
            // rows appear only after resetSearch restores the master list.
            Log.e("RECENT Adapter", "Old size : " + orig.size());
            List<AttendeeInfo> newAttendees = new ArrayList<>();
            for (int i = 0; i < orig.size(); i++) {
                AttendeeInfo tempObj = orig.get(i);
                for (AttendeeInfo infoResult : results) {
                    if (tempObj.getUser_id().equalsIgnoreCase(infoResult.getUser_id())) {
                        if (newAttendees.contains(infoResult)) {
                            int index = newAttendees.indexOf(infoResult);
                            if (index >= 0) {
                                newAttendees.remove(index);
                            }
                        }
                        orig.set(i, infoResult);
                    } else {
                        if (!newAttendees.contains(infoResult) && !orig.contains(infoResult)) {
                            newAttendees.add(infoResult);
                        }
                    }
                }
            }
            if (newAttendees.size() > 0) {
                orig.addAll(newAttendees);
            }
            Log.e("RECENT Adapter", "new size after update : " + orig.size());
        }


    }

    /**
     * Makes the stored holder's card visible, asks for a full refresh and then drops the holder
     * reference. Each branch ends in the same notifyDataSetChanged call, so the tag lookup does
     * not change the result.
     */
    public void HideProgessBar(){

        Log.e("Adapter Recent","Hide Progress Called!");


        if (viewHolderProgress != null){


            viewHolderProgress.cardView.setVisibility(View.VISIBLE);
            if (viewHolderProgress.view != null){

                if (viewHolderProgress.view.getTag() != null){
                    int position = (Integer) viewHolderProgress.view.getTag();
                    notifyDataSetChanged();
                }else{
                    notifyDataSetChanged();
                }

            }else{
                notifyDataSetChanged();
            }


        }

        viewHolderProgress = null;


    }


    /**
     * Only sets the flag and appends no row, so getItemViewType types the existing last attendee
     * as LOADING. With search on, onBindViewHolder still renders that row as an attendee.
     */
    public void addLoadingFooteSearch(){

        isLoadingAdded = true;
    }




    @Override
    public int getItemViewType(int position) {
        // Only the last position can be LOADING, and only while the flag is set. Example: with 21
        // rows and the flag on, position 20 is LOADING and positions 0 to 19 are ITEM.
        return (position == attendeeInfo.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /**
     * Case-insensitive substring search over orig; text must be non-null. A record is skipped if
     * its first name, last name, designation or organization is null. It matches on any of those
     * four fields or on "first last" joined by a space. Example: "ann s" matches Ann Smith only
     * through the joined name, since neither name field contains it alone. An empty query matches
     * every record not skipped, because every string contains "".
     */
    public void search(String text){

        final String finalText = text.toLowerCase();


        ArrayList<AttendeeInfo> result = new ArrayList<AttendeeInfo>();
        for (AttendeeInfo g : orig) {
            if (g != null && g.getFirstname() != null
                    && g.getLastname() != null && g.getDesignation() != null
                    && g.getOrganization() != null) {
                Log.e("SEARCH","FIRST NAME "+g.getFirstname());
                if (g.getFirstname().toLowerCase().contains(finalText)
                        || (g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase()).contains(finalText.toLowerCase())

                        || g.getLastname().toLowerCase().contains(finalText.toLowerCase())
                        || g.getDesignation().toLowerCase().contains(finalText.toLowerCase())
                        || g.getOrganization().toLowerCase().contains(finalText.toLowerCase())) {
                    result.add(g);
                }

            }

        }

        // The displayed list becomes a new list holding the same AttendeeInfo objects as orig, so
        // changing a record's fields is seen in both lists, but add and remove now affect only the
        // filtered list.
        attendeeInfo = result;
        notifyDataSetChanged();


    }


    /**
     * Shows the master list again, making both fields the same object once more.
     */
    public void resetSearch(){

        attendeeInfo = orig;
        notifyDataSetChanged();

    }


    /**
     * Filter version of search that also tries upper-case matches. Like search, it skips entries
     * with null fields.
     */
    public Filter getFilter(){
        // performFiltering runs on the Filter's worker thread and publishResults on the main
        // thread. Only publishResults touches the displayed list and notifies, which keeps adapter
        // changes on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                final ArrayList<AttendeeInfo> results = new ArrayList<AttendeeInfo>();
                // Falls back to the displayed list when no master list exists, so filtering has
                // something to scan.
                if (orig == null)
                    orig = attendeeInfo;
                // With a null constraint, values stays null. publishResults then sets the
                // displayed list to null, and getItemCount reports 0.
                if (constraint != null) {
                    Log.e("Recent","Constraint => "+constraint);
                    if (orig != null && orig.size() > 0) {
                        for (final AttendeeInfo g : orig) {
                            if (g == null || g.getFirstname() == null || g.getLastname() == null
                                    || g.getDesignation() == null || g.getOrganization() == null) continue;
                            Log.e("Recent","First Name "+g.getFirstname().toLowerCase());
                            Log.e("Recent","Last Name "+g.getLastname().toLowerCase());
                            if (g.getFirstname().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                    g.getFirstname().toUpperCase().contains(constraint.toString().toUpperCase())
                                    ||
                                    (g.getFirstname().toUpperCase() + " " + g.getLastname().toUpperCase()).contains(constraint.toString().toUpperCase())
                                    ||
                                    (g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase()).contains(constraint.toString().toLowerCase())
                                    ||

                                    g.getLastname().toLowerCase().contains(constraint.toString().toLowerCase())
                                    ||
                                    g.getLastname().toUpperCase().contains(constraint.toString().toUpperCase())
                                    ||


                                    g.getDesignation().toLowerCase().contains(constraint.toString().toLowerCase())
                                    ||
                                    g.getDesignation().toUpperCase().contains(constraint.toString().toUpperCase())
                                    ||
                                    g.getOrganization().toLowerCase().contains(constraint.toString().toLowerCase())
                                    ||
                                    g.getOrganization().toUpperCase().contains(constraint.toString().toUpperCase())) {

                                results.add(g);
                            }
                        }
                    }
                    // An empty orig still yields an empty, non-null result list, which shows no
                    // rows.
                    oReturn.values = results;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint,FilterResults results) {
                // Replaces the displayed list with the filtered list. The cast fits because
                // performFiltering stores an ArrayList of AttendeeInfo or null.
                attendeeInfo = (ArrayList<AttendeeInfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Reassigned on every onCreateViewHolder call from the activity's context.
     */
    LayoutInflater inf;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        inf = LayoutInflater.from(activity);
        // Any view type other than ITEM or LOADING would return a null holder, but getItemViewType
        // produces only these two.
        switch (viewType) {

            case ITEM:
                View v1 = inf.inflate(R.layout.layout_attendee_list, parent, false);
                // Both view types build this holder class, which the casts in onBindViewHolder
                // depend on.
                viewHolder = new ViewHolderAttendeeListRecent(v1);
                break;

            case LOADING:
                // The loading footer reuses the attendee row layout and toggles its progress bar
                View v2 = inf.inflate(R.layout.layout_attendee_list, parent, false);
                viewHolder = new ViewHolderAttendeeListRecent(v2);


                break;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Read before the type switch. For a real footer row this is the blank AttendeeInfo that
        // addLoadingFooter appended.
        final AttendeeInfo attendeeInfoObject = attendeeInfo.get(position);

        switch (getItemViewType(position)) {
            case ITEM:

                if (attendeeInfo.get(position).getUser_id() == null) {
                    Log.e("ADAPTER", "Position = " + position);
                }
                final ViewHolderAttendeeListRecent view = (ViewHolderAttendeeListRecent) holder;
                // Holders are recycled between types, so a holder that last showed the spinner
                // must be switched back to a normal row here.
                view.progressBarLoadMore.setVisibility(View.GONE);
                view.relAttendeeList.setVisibility(View.VISIBLE);

                // Sets the icon's view id to the row position and, further down, its tag as well.
                view.ivAtteendeeBookmark.setId(position);

                // Compares with the logged-in user id stored in preferences, so the user cannot
                // bookmark their own row.
                if (attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                    view.ivAtteendeeBookmark.setVisibility(View.GONE);
                } else {
                    view.ivAtteendeeBookmark.setVisibility(View.VISIBLE);
                }
                // Builds the shown name: "First Last" when both are non-empty, one of them when
                // only that one is non-empty, and the view is hidden when both are empty. Example:
                // first "Ann", last "" gives "Ann". These calls need the name fields to be
                // non-null.
                if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                    view.tvAttendeeName.setVisibility(View.VISIBLE);
                    view.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname());
                } else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                    view.tvAttendeeName.setVisibility(View.VISIBLE);
                    view.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
                } else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                    view.tvAttendeeName.setVisibility(View.VISIBLE);
                    view.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
                } else {
                    view.tvAttendeeName.setVisibility(View.GONE);
                }
                if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
                    view.tvAttendeeDesig.setVisibility(View.VISIBLE);
                    view.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
                } else {
                    view.tvAttendeeDesig.setVisibility(View.GONE);
                }
                if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
                    view.tvAttendeeOrgan.setVisibility(View.VISIBLE);
                    view.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
                } else {
                    view.tvAttendeeOrgan.setVisibility(View.GONE);
                }
                // A bookmark value of "1" selects the active icon; any other value selects the
                // normal one.
                if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")) {
                    view.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
                } else {
                    view.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                }

                /*
                 *  Attendee Profile Image
                 */
                if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {

                    // With a stored image file name, the placeholder is hidden and the image is
                    // loaded from the profile-image base URL plus that name, with the default
                    // picture resource passed to the loader.
                    view.ivAttendeeProfileNA.setVisibility(View.GONE);
                    view.ivAttendeeProfile.setVisibility(View.VISIBLE);
                    String imgname = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img();

                    imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img(), view.ivAttendeeProfile, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);


                } else {
                    // Without an image, a round grey badge is drawn instead. Its text size is 20
                    // dp converted to pixels and truncated: density 2.0 gives 40 px, density 1.5
                    // gives 30 px.
                    view.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                    view.ivAttendeeProfile.setVisibility(View.GONE);
                    float fl = 20 * activity.getResources().getDisplayMetrics().density;
                    int sizeInt = (int) fl;
                    // An empty first name gives a badge with no text. Otherwise the first
                    // character is used, upper-cased by the builder config, so "ann" shows "A".
                    // The substring call is only reached when the name is non-empty.
                    if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(sizeInt).toUpperCase().endConfig().buildRound(
                                "",
                                Color.parseColor("#666666"));

                        int imageSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                        letterTile = tileProvider.getLetterTile(
                                attendeeInfo.get(position).getFirstname(), "key", imageSize, imageSize);
                        view.ivAttendeeProfileNA.setImageDrawable(drawable);
                    } else {
                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(sizeInt).toUpperCase().endConfig().buildRound(
                                attendeeInfo.get(position).getFirstname().substring(0, 1),
                                Color.parseColor("#666666"));
                        int imageSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                        letterTile = tileProvider.getLetterTile(
                                attendeeInfo.get(position).getFirstname(), "key", imageSize, imageSize);
                        view.ivAttendeeProfileNA.setImageDrawable(drawable);
                    }
                }
                // Final copy captured by the bookmark click listener below.
                final ViewHolderAttendeeListRecent viewFinal = view;

                // The position stored in the tag and captured by the listeners is the one at bind
                // time. A full refresh rebinds the row and updates both.
                view.ivAtteendeeBookmark.setTag(position);
                // Checks run in order: network, completed registration, community membership "1",
                // then network again just before the request. Each failed check shows its own
                // message and sends nothing.
                view.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(InternetReachability.hasConnection(activity)){
                            if(usaerLoginPreferenceUtil.isRegisterCompleately()){
                                if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity))
                                        userFavMehod(viewFinal.ivAtteendeeBookmark, position, attendeeInfo);
                                    else InternetReachability.showConnectionErrorMessage(activity);
                                } else {
                                    Toast.makeText(activity, "Please Join the community", Toast.LENGTH_LONG).show();
                                }
                            }else{
                                Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            InternetReachability.showConnectionErrorMessage(activity);
                        }
                    }
                });
                // The row body, the photo and the badge all open the same profile screen with the
                // same extras and record the clicked position in pos.
                view.relAttendeeData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pos = position;
                        Intent intent = new Intent(activity, AttendeeProfile.class);
                        // The cast requires AttendeeInfo to implement Parcelable; otherwise it
                        // throws ClassCastException at click time.
                        intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                        // Tags the launch with the source label "Recent".
                        intent.putExtra("IntentFrom", "Recent");
                        activity.startActivity(intent);
                    }
                });
                view.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pos = position;
                        Intent intent = new Intent(activity, AttendeeProfile.class);
                        intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                        intent.putExtra("IntentFrom", "Recent");
                        activity.startActivity(intent);
                    }
                });
                view.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pos = position;
                        Intent intent = new Intent(activity, AttendeeProfile.class);
                        intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                        intent.putExtra("IntentFrom", "Recent");
                        activity.startActivity(intent);
                    }
                });

                break;

            // Binding for the last row while the flag is set. During a search that row is a real
            // attendee, so it is drawn like an item with extra null guards; otherwise the row
            // content is hidden and the spinner shown.
            case LOADING:

                final ViewHolderAttendeeListRecent viewLoading = (ViewHolderAttendeeListRecent) holder;

                if (AttendeeFragment.isSearchOn){
                    viewLoading.progressBarLoadMore.setVisibility(View.GONE);
                    viewLoading.relAttendeeList.setVisibility(View.VISIBLE);

                    // A blank footer object has a null user id, so binding is skipped and the
                    // recycled holder's views keep whatever they showed before.
                    if (attendeeInfoObject != null){


                        if (attendeeInfoObject.getUser_id() != null){

                            if (attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                viewLoading.ivAtteendeeBookmark.setVisibility(View.GONE);
                            } else {
                                viewLoading.ivAtteendeeBookmark.setVisibility(View.VISIBLE);
                            }

                            // Null first or last name hides the name view instead of calling
                            // equalsIgnoreCase on null.
                            if (attendeeInfoObject.getFirstname() != null && attendeeInfoObject.getLastname() != null){
                                if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                    viewLoading.tvAttendeeName.setVisibility(View.VISIBLE);
                                    viewLoading.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname());
                                } else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                    viewLoading.tvAttendeeName.setVisibility(View.VISIBLE);
                                    viewLoading.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
                                } else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                    viewLoading.tvAttendeeName.setVisibility(View.VISIBLE);
                                    viewLoading.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
                                } else {
                                    viewLoading.tvAttendeeName.setVisibility(View.GONE);
                                }
                            }else{
                                viewLoading.tvAttendeeName.setVisibility(View.GONE);
                            }


                            if (attendeeInfoObject.getDesignation() != null){
                                if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
                                    viewLoading.tvAttendeeDesig.setVisibility(View.VISIBLE);
                                    viewLoading.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
                                } else {
                                    viewLoading.tvAttendeeDesig.setVisibility(View.GONE);
                                }
                            }else{
                                viewLoading.tvAttendeeDesig.setVisibility(View.GONE);
                            }
                            if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
                                viewLoading.tvAttendeeOrgan.setVisibility(View.VISIBLE);
                                viewLoading.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
                            } else {
                                viewLoading.tvAttendeeOrgan.setVisibility(View.GONE);
                            }

                            // A null bookmark value hides the icon, overriding the visibility
                            // chosen a few lines above.
                            if (attendeeInfoObject.getIs_bookmark() != null){
                                if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")) {
                                    viewLoading.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
                                } else {
                                    viewLoading.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                                }
                            }else{
                                viewLoading.ivAtteendeeBookmark.setVisibility(View.GONE);

                            }





                            // A null image name takes the badge branch below, and a null first
                            // name there gives an empty badge.
                            if (attendeeInfoObject.getProfile_img() != null){
                                if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {

                                    viewLoading.ivAttendeeProfileNA.setVisibility(View.GONE);
                                    viewLoading.ivAttendeeProfile.setVisibility(View.VISIBLE);
                                    String imgname = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img();

                                    imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img(), viewLoading.ivAttendeeProfile, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);


                                } else {
                                    viewLoading.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                                    viewLoading.ivAttendeeProfile.setVisibility(View.GONE);
                                    float fl = 20 * activity.getResources().getDisplayMetrics().density;
                                    int sizeInt = (int) fl;
                                    if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(sizeInt).toUpperCase().endConfig().buildRound(
                                                "",
                                                Color.parseColor("#666666"));

                                        int imageSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                        System.out.println("postionn ---- "+position);
                                        System.out.println("First ---- "+attendeeInfo.get(position).getFirstname());
                                        letterTile = tileProvider.getLetterTile(
                                                attendeeInfo.get(position).getFirstname(), "key", imageSize, imageSize);
                                        viewLoading.ivAttendeeProfileNA.setImageDrawable(drawable);

                                        System.out.println("lelelelele ---- "+letterTile);
                                    } else {
                                        drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(sizeInt).toUpperCase().endConfig().buildRound(
                                                attendeeInfo.get(position).getFirstname().substring(0, 1),
                                                Color.parseColor("#666666"));
                                        int imageSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                        letterTile = tileProvider.getLetterTile(
                                                attendeeInfo.get(position).getFirstname(), "key", imageSize, imageSize);
                                        viewLoading.ivAttendeeProfileNA.setImageDrawable(drawable);


                                    }
                                }
                            }else{
                                viewLoading.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                                viewLoading.ivAttendeeProfile.setVisibility(View.GONE);
                                float fl = 20 * activity.getResources().getDisplayMetrics().density;
                                int sizeInt = (int) fl;
                                if (attendeeInfoObject.getFirstname() == null || attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(sizeInt).toUpperCase().endConfig().buildRound(
                                            "",
                                            Color.parseColor("#666666"));

                                    int imageSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(
                                            attendeeInfo.get(position).getFirstname(), "key", imageSize, imageSize);
                                    viewLoading.ivAttendeeProfileNA.setImageDrawable(drawable);


                                } else {
                                    drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF).fontSize(sizeInt).toUpperCase().endConfig().buildRound(
                                            attendeeInfo.get(position).getFirstname().substring(0, 1),
                                            Color.parseColor("#666666"));
                                    int imageSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(
                                            attendeeInfo.get(position).getFirstname(), "key", imageSize, imageSize);
                                    viewLoading.ivAttendeeProfileNA.setImageDrawable(drawable);


                                }

                            }

                            // Same listeners as the ITEM case, wired to this holder's views.
                            final ViewHolderAttendeeListRecent viewFinalLoading = viewLoading;

                            viewLoading.ivAtteendeeBookmark.setTag(position);
                            viewLoading.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(InternetReachability.hasConnection(activity)){
                                        if(usaerLoginPreferenceUtil.isRegisterCompleately()){
                                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                                if (InternetReachability.hasConnection(activity))
                                                    userFavMehod(viewFinalLoading.ivAtteendeeBookmark, position, attendeeInfo);
                                                else InternetReachability.showConnectionErrorMessage(activity);
                                            } else {
                                                Toast.makeText(activity, "Please Join the community", Toast.LENGTH_LONG).show();
                                            }
                                        }else{
                                            Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT).show();
                                        }
                                    }else{
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }
                            });
                            viewLoading.relAttendeeData.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    pos = position;
                                    Intent intent = new Intent(activity, AttendeeProfile.class);
                                    intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                                    intent.putExtra("IntentFrom", "Recent");
                                    activity.startActivity(intent);
                                }
                            });
                            viewLoading.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    pos = position;
                                    Intent intent = new Intent(activity, AttendeeProfile.class);
                                    intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                                    intent.putExtra("IntentFrom", "Recent");
                                    activity.startActivity(intent);
                                }
                            });
                            viewLoading.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    pos = position;
                                    Intent intent = new Intent(activity, AttendeeProfile.class);
                                    intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                                    intent.putExtra("IntentFrom", "Recent");
                                    activity.startActivity(intent);
                                }
                            });
                        }

                    }

                }else{
                    // Outside a search the LOADING row shows only the progress spinner.
                    viewLoading.relAttendeeList.setVisibility(View.GONE);
                    viewLoading.progressBarLoadMore.setVisibility(View.VISIBLE);
                }







                break;
        }


    }




    /**
     * Finds the first displayed row whose user id matches case-insensitively and copies the new
     * bookmark value onto it. Search results share objects with orig, so the master copy changes
     * too. When pos is not -1, the three tables are updated and the list refreshed. Example: id
     * "42" and flag "1" write (42, 1) to each table. A non-numeric id or flag throws
     * NumberFormatException in parseInt.
     */
    @Override
    public void updateBookmarkStatus(AttendeeInfo attendeeInfo) {

        for (int i = 0; i < this.attendeeInfo.size(); i++) {
            // The parameter shadows the field, hence the explicit this for the list. The incoming
            // record's user id must be non-null.
            if (attendeeInfo.getUser_id().equalsIgnoreCase(this.attendeeInfo.get(i).getUser_id())) {
                this.attendeeInfo.get(i).setIs_bookmark(attendeeInfo.getIs_bookmark());
                pos = i;
                break;
            }
        }

        // Resetting pos afterwards keeps the next call from reusing a stale index.
        if (pos != -1) {
            dataBaseHelper.updateAttendeeBookmark(Integer.parseInt(attendeeInfo.getUser_id()), Integer.parseInt(attendeeInfo.getIs_bookmark()));
            dataBaseHelper.updateAttendeePeopleBookmark(Integer.parseInt(attendeeInfo.getUser_id()), Integer.parseInt(attendeeInfo.getIs_bookmark()));
            dataBaseHelper.updateAttendeeConnectionBookmark(Integer.parseInt(attendeeInfo.getUser_id()), Integer.parseInt(attendeeInfo.getIs_bookmark()));
            notifyDataSetChanged();
            pos = -1;
        }
    }

    @Override
    public int getItemCount() {
        // The null check covers a filter run with a null constraint, whose publishResults leaves
        // the displayed list null.
        return (attendeeInfo == null) ? 0 : attendeeInfo.size();
    }

    /**
     * Looks up each view once per holder. setTextSize with a bare number uses scaled pixels, and
     * the bookmark icon starts in its normal state until binding sets it.
     */
    class ViewHolderAttendeeListRecent extends RecyclerView.ViewHolder {
        private TextView tvAttendeeName, tvAttendeeDesig, tvAttendeeOrgan, tvTime;
        private RelativeLayout relAttendeeList, relTvTime;
        private ImageView ivAttendeeProfile, ivAttendeeProfileNA;
        private RelativeLayout relAttendeeData;
        ImageView ivAtteendeeBookmark;
        private View view;

        /**
         * Made visible again by HideProgessBar.
         */
        private CardView cardView;

        ProgressBar progressBarLoadMore;

        public ViewHolderAttendeeListRecent(View itemView) {
            super(itemView);

            view = itemView;

            cardView = (CardView) itemView.findViewById(R.id.cardAttendee);


            tvAttendeeName = (TextView) itemView.findViewById(R.id.tvAttendeeName);
            tvAttendeeName.setTextSize(15);
            tvAttendeeDesig = (TextView) itemView.findViewById(R.id.tvAttendeeDesig);
            tvAttendeeDesig.setTextSize(12);
            tvAttendeeOrgan = (TextView) itemView.findViewById(R.id.tvAttendeeOrgan);
            tvAttendeeOrgan.setTextSize(12);
            tvAttendeeOrgan.setSingleLine(true);
            tvAttendeeOrgan.setVisibility(View.VISIBLE);
            relAttendeeList = (RelativeLayout) itemView.findViewById(R.id.relAttendeeList);
            progressBarLoadMore = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
            progressBarLoadMore.setVisibility(View.GONE);
            ivAttendeeProfile = (ImageView) itemView.findViewById(R.id.ivAttendeeProfile);
            ivAttendeeProfileNA = (ImageView) itemView.findViewById(R.id.ivAttendeeProfileNA);
            relAttendeeData = (RelativeLayout) itemView.findViewById(R.id.relAttendeeData);
            ivAtteendeeBookmark = (ImageView) itemView.findViewById(R.id.ivAtteendeeBookmark);
            ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
        }
    }

    public class LoadingVH extends RecyclerView.ViewHolder{

        View view;

        public LoadingVH(View itemView) {
            super(itemView);
            view = itemView;
        }
    }


    /*
        ==========================================

        Load more


    * */

    public void remove(AttendeeInfo attendeeInfo) {
        // indexOf relies on AttendeeInfo.equals. An absent record gives -1 and nothing happens.
        // Otherwise a single-row removal is animated.
        int position = this.attendeeInfo.indexOf(attendeeInfo);
        if (position > -1) {
            this.attendeeInfo.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void add(AttendeeInfo attendeeInfo) {
        // Appends to the displayed list, which during a search is the filtered list and not orig.
        this.attendeeInfo.add(attendeeInfo);

        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        // The flag is set before the row is added, so the refresh triggered by add already types
        // the new last row as LOADING. The blank AttendeeInfo has a null user id, which
        // removeLoadingFooter and updateResults test to recognise the footer.
        isLoadingAdded = true;
        add(new AttendeeInfo());
    }

    /**
     * Assumes the displayed list is non-empty. Its last row is removed only when it is the footer,
     * which has no user id (addLoadingFooteSearch adds none). The flag is cleared before removal, so
     * the row is no longer typed LOADING.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = attendeeInfo.size() - 1;
        AttendeeInfo item = attendeeInfo.get(position);

        if (item != null && item.getUser_id() == null) {
            attendeeInfo.remove(position);
            notifyItemRemoved(position);
        }
    }

    /*==========================================

        Section Name

     */


    @Override
    @NonNull
    public String getSectionName(int position) {
        // Fast-scroll label is the first character of the first name. A null or empty first name
        // gives an empty label.
        String firstName = attendeeInfo.get(position).getFirstname();
        return (firstName == null || firstName.isEmpty()) ? "" : firstName.substring(0, 1);
    }

    private int convertDipToPixels(Context ctx, float dips) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5 rather than 4.
        return (int) (dips * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Sends one bookmark request for the row at position in the given list. The task's constructor
     * runs on the calling main thread, showing a busy indicator and building the URL. The network
     * call runs in doInBackground. onPostExecute applies the server's add value to the record, the
     * three local tables and the icon that was passed in.
     */
    private void userFavMehod(final ImageView imageview, final int position, final List<AttendeeInfo> attendeeInfoModel) {
        class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {
            private String url = "";
            private Context mContext;
            private ActivityIndicator activityIndicator;


            public UserProfileFavouriteAsync(Context context) {
                this.mContext = context;

                // Shown before the request starts and dismissed at the end of onPostExecute,
                // whatever the response was.
                activityIndicator = new ActivityIndicator(mContext);
                activityIndicator.show();

                // Request fields: the logged-in user, the attendee being bookmarked, the stored
                // user key and the event id, all read from preferences except the attendee id. A
                // JSONException is only printed, and the URL is still built from whatever was
                // added.
                JSONObject requestBody = new JSONObject();
                try {
                    requestBody.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                    requestBody.put("bookmark_user_id", attendeeInfoModel.get(position).getUser_id());
                    requestBody.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
                    requestBody.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The JSON text is URI-encoded and appended to the bookmark endpoint constant.
                url = UtilityEventApp.URL_FOR_SET_BOOKMARK + GeneralHelper.uriEncoding(requestBody.toString());
            }

            @Override
            protected String doInBackground(Void... voids) {
                // Runs off the main thread; its string result goes to onPostExecute.
                return GeneralHelper.callWS(url);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // A null or empty response changes nothing.
                if (result != null && !result.isEmpty()) {
                    try {
                        JSONObject mainObj = new JSONObject(result);
                        UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();

                        if (mainObj.has("status")) {
                            userProfileFavinfo.setStatus(mainObj.getString("status"));
                        }
                        if (mainObj.has("add")) {
                            userProfileFavinfo.setAdd(mainObj.getString("add"));
                        }

                        // The server decides the new state: add "1" means bookmarked, any other
                        // value means removed. If add is missing, nothing is changed.
                        if (mainObj.has("add")) {
                            if (mainObj.getString("add").equalsIgnoreCase("1")) {
                                Toast.makeText(mContext, "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();

                                // Changes the record in the list captured at click time. That
                                // record is shared with orig, so both lists see it.
                                attendeeInfoModel.get(position).setIs_bookmark("1");


                                // Writes the same three tables as updateBookmarkStatus. parseInt
                                // needs a numeric user id.
                                dataBaseHelper.updateAttendeeBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()),1);
                                dataBaseHelper.updateAttendeeConnectionBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()),1);
                                dataBaseHelper.updateAttendeePeopleBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()),1);


                                // Sets the icon of the captured view directly instead of notifying
                                // the adapter.
                                imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));

                            } else {

                                attendeeInfoModel.get(position).setIs_bookmark("0");


                                dataBaseHelper.updateAttendeeBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()),0);

                                dataBaseHelper.updateAttendeeConnectionBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()),0);
                                dataBaseHelper.updateAttendeePeopleBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()),0);



                                imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                                Toast.makeText(mContext, "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (JSONException e) {
                        // A response that is not valid JSON is only printed; the local state stays
                        // as it was and the indicator is still dismissed below.
                        e.printStackTrace();
                    }
                }

                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        }

        // Each click creates and runs a new task.
        UserProfileFavouriteAsync userProfileFavouriteAsync = new UserProfileFavouriteAsync(activity);
        userProfileFavouriteAsync.execute();
    }
}
