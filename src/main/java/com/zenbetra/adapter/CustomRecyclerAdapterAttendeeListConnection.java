/*
 * Backs a RecyclerView of attendee connections, drawing each attendee as a card with name,
 * designation, organization, a profile picture or initial tile, and a bookmark toggle. Two lists
 * are kept: orig holds every loaded attendee, and attendeeInfo holds what is shown. They are one
 * list until search or the Filter swaps in a matching subset, and resetSearch swaps orig back in.
 * Paging appends a placeholder footer through addLoadingFooter, flagged by the static
 * isLoadingAdded, and updateResults merges a fetched page by user id. Bookmark taps send a request
 * on an AsyncTask and write the answer to the local database and the row, while
 * updateBookmarkStatus applies changes received through the AttendeeProfile bookmark interface.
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

public class CustomRecyclerAdapterAttendeeListConnection extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AttendeeProfile.BookmarkAttendeeUpdateInterface {
    LayoutInflater inflater;
    /**
     * Static, so one flag is shared by every instance of this adapter; while true, getItemViewType
     * treats the last visible position as the loading row.
     */
    public static boolean isLoadingAdded = false;
    /**
     * View type for a normal attendee card; LOADING marks the last row while a footer is flagged,
     * and both types use the same layout and holder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private TextDrawable drawable;
    /**
     * The rows currently shown. It is the same object as orig until search or the Filter assigns a
     * new list, and the Filter can set it to null.
     */
    private List<AttendeeInfo> attendeeInfo = new ArrayList<>();
    private Activity activity;
    private ImageLoader2 imageLoader2;
    private Typeface typeface;
    private GeneralHelper generalHelper;
    /**
     * Position last stored by a profile click or a bookmark match; -1 means no row is pending in
     * updateBookmarkStatus.
     */
    private int pos = -1;
    private Bitmap letterTile;
    private ImageLoader imageLoader;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    /**
     * Static reference set to the most recently constructed adapter, so only that instance
     * receives callbacks through it.
     */
    public static AttendeeProfile.BookmarkAttendeeUpdateInterface bookmarkAttendeeUpdateInterface;
    /**
     * Every loaded attendee, independent of any search; search and the Filter read from it, and
     * resetSearch restores it as the visible list.
     */
    private List<AttendeeInfo> orig;
    private DataBaseHelper dataBaseHelper;
    private CustomRecyclerViewAdapterAttendeeListRecent.ViewHolderAttendeeListRecent viewHolderProgress;

    /**
     * Both attendeeInfo and orig refer to the caller's list object, so adds and removes made
     * before any search reach all three at once.
     */
    public CustomRecyclerAdapterAttendeeListConnection(Activity activity, List<AttendeeInfo> attendeeInfos) {
        this.activity = activity;
        this.attendeeInfo = attendeeInfos;
        this.usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
        generalHelper = new GeneralHelper(activity);
        imageLoader2 = new ImageLoader2(activity);
        imageLoader = new ImageLoader(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        bookmarkAttendeeUpdateInterface = this;

        dataBaseHelper = new DataBaseHelper(activity);
        this.orig = attendeeInfos;
    }

    /**
     * Merges a page of results by case-insensitive user id: a result whose id matches an existing
     * row replaces that row in place, and results matching no row are appended in the order first
     * seen. Example: rows with ids [7, 9] and results with ids [9, 12] give [7, result 9, result
     * 12].
     */
    public void updateResults(List<AttendeeInfo> results) {
        // While a search is on, the merge goes into the visible list and into orig as well.
        // Otherwise only orig is changed, and no notify is sent.
        if (AttendeeFragment.isSearchOn) {
            // The footer has to leave the list before the merge loop, which calls equalsIgnoreCase
            // on every row's user id.
            if (isLoadingAdded) {
                // A footer is recognized here by its null user id on the last visible row, which
                // happens when it was added after the search began.
                if (!attendeeInfo.isEmpty() && attendeeInfo.get(attendeeInfo.size() - 1).getUser_id() == null) {
                    removeLoadingFooter();
                } else {
                    // A footer added before the search is in orig, not in the visible list.
                    isLoadingAdded = false;
                    if (!orig.isEmpty() && orig.get(orig.size() - 1).getUser_id() == null) {
                        orig.remove(orig.size() - 1);
                    }
                }
            }
            int i = attendeeInfo.size() - 1;
            Log.e("Conn Adapter", "Old size : " + attendeeInfo.size());
            List<AttendeeInfo> newAttendees = new ArrayList<AttendeeInfo>();
            // Each existing row is compared with every result, so the work grows as rows times
            // results.
            for (int attendeeIndex = 0; attendeeIndex < attendeeInfo.size(); attendeeIndex++) {
                AttendeeInfo info = attendeeInfo.get(attendeeIndex);
                for (AttendeeInfo infoResult : results) {
                    if (info.getUser_id().equalsIgnoreCase(infoResult.getUser_id())) {
                        // A result queued as new while an earlier row was checked is withdrawn
                        // once a later row turns out to carry its id, so it replaces that row
                        // instead of also being appended.
                        if (newAttendees.contains(infoResult)) {
                            int index = newAttendees.indexOf(infoResult);
                            if (index >= 0) {
                                newAttendees.remove(index);
                            }
                        }
                        attendeeInfo.set(attendeeIndex, infoResult);
                    } else {
                        // The contains tests use AttendeeInfo equality; a result already placed
                        // into an earlier row by the set below is found in the list and is not
                        // queued again.
                        if (!newAttendees.contains(infoResult) && !attendeeInfo.contains(infoResult)) {
                            newAttendees.add(infoResult);
                        }
                    }
                }
            }
            // New attendees go after all existing rows, keeping the old order intact.
            if (newAttendees.size() > 0) {
                attendeeInfo.addAll(newAttendees);
            }
            // The same results are merged into orig as well, so resetSearch keeps the merged rows
            // together with the attendees that did not match the search.
            if (orig != attendeeInfo) {
                // The identity test skips this step when both fields name one list, which the loop
                // above has already merged.
                mergeInto(orig, results);
            }
            Log.e("Conn Adapter", "new size after update : " + attendeeInfo.size());
            // A full refresh is used because rows were both replaced in place and appended.
            notifyDataSetChanged();
        } else {
            // With search off, the last entry of orig is taken to be the footer and dropped before
            // merging; it requires orig to be non-empty, since get(-1) throws.
            if (isLoadingAdded) {
                isLoadingAdded = false;
                int position = orig.size() - 1;
                AttendeeInfo item = orig.get(position);

                if (item != null) {
                    orig.remove(position);
                }
            }
            Log.e("Conn Adapter", "Old size : " + orig.size());
            List<AttendeeInfo> newAttendees = new ArrayList<AttendeeInfo>();
            // After the constructor or resetSearch, orig and attendeeInfo are one list, so these
            // edits also change the rows on screen.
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
            Log.e("Conn Adapter", "new size after update : " + orig.size());
        }
    }

    /**
     * For each result, finds the first row with the same user id ignoring case and replaces it, or
     * appends the result if none matches. Every row in target must have a non-null user id.
     * Example: target ids [7, 9] and result ids [9, 12] end as [7, result 9, result 12].
     */
    private void mergeInto(List<AttendeeInfo> target, List<AttendeeInfo> results) {
        for (AttendeeInfo infoResult : results) {
            int match = -1;
            // The loop stops at the first match, so duplicate ids already in target leave later
            // copies unchanged.
            for (int i = 0; i < target.size() && match < 0; i++) {
                if (target.get(i).getUser_id().equalsIgnoreCase(infoResult.getUser_id())) {
                    match = i;
                }
            }
            if (match >= 0) {
                target.set(match, infoResult);
            } else {
                target.add(infoResult);
            }
        }
    }

    /**
     * Rebuilds the visible list from orig with rows whose text fields contain the query, ignoring
     * case, and redraws the whole list.
     */
    public void search(String text) {
        final String finalText = text.toLowerCase();

        final ArrayList<AttendeeInfo> result = new ArrayList<AttendeeInfo>();
        for (AttendeeInfo g : orig) {
            if (g != null) {
                // Rows with any of these four fields null are never matched, whatever the query,
                // and null entries are skipped.
                if (g.getFirstname() != null && g.getLastname() != null &&
                        g.getDesignation() != null && g.getOrganization() != null) {
                    Log.e("SEARCH", "FIRST NAME " + g.getFirstname());
                    // Matching is by substring, and the joined full name lets a query span both
                    // names: "n Sm" becomes "n sm", which is inside "john smith" for John Smith.
                    // An empty query matches every row that passes the null checks.
                    if (g.getFirstname().toLowerCase().contains(finalText) ||
                            (g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase()).contains(finalText.toLowerCase()) ||
                            g.getLastname().toLowerCase().contains(finalText.toLowerCase()) ||
                            g.getDesignation().toLowerCase().contains(finalText.toLowerCase()) ||
                            g.getOrganization().toLowerCase().contains(finalText.toLowerCase())) {
                        result.add(g);
                    }
                }
            }
        }
        // A new list replaces the visible one while orig keeps everything, so add and remove now
        // act only on the filtered rows.
        attendeeInfo = result;
        notifyDataSetChanged();
    }

    /**
     * Restores the same orig object, so rows merged into it during the search now appear.
     */
    public void resetSearch() {
        attendeeInfo = orig;
        notifyDataSetChanged();
    }

    /**
     * Both view types inflate the same card layout into the same holder; onBindViewHolder decides
     * whether it shows an attendee or the progress spinner.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case ITEM:
                //inflate your layout and pass it to view holder
                View v = inflater.inflate(R.layout.layout_attendee_list, parent, false);
                viewHolder = new ViewHolderAttendeeListConnection(v);
                break;
            case LOADING:
                View view = inflater.inflate(R.layout.layout_attendee_list, parent, false);
                viewHolder = new ViewHolderAttendeeListConnection(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder creates only this holder type.
        final ViewHolderAttendeeListConnection viewHolder = (ViewHolderAttendeeListConnection) holder;
        switch (getItemViewType(position)) {
            case ITEM:
                // Holders are recycled, so a card that last showed the spinner is switched back to
                // the attendee layout here.
                viewHolder.progressBarLoadMore.setVisibility(View.GONE);
                viewHolder.relAttendeeList.setVisibility(View.VISIBLE);
                // The bookmark view's id is set to the row position.
                viewHolder.ivAtteendeeBookmark.setId(position);

                // This branch calls equalsIgnoreCase on the fields without null checks, so ITEM
                // rows need non-null values. Both names give "First Last", one name shows alone,
                // and none hides the name view.
                if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                    viewHolder.tvAttendeeName.setVisibility(View.VISIBLE);
                    viewHolder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname());
                } else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                    viewHolder.tvAttendeeName.setVisibility(View.VISIBLE);
                    viewHolder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
                } else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                    viewHolder.tvAttendeeName.setVisibility(View.VISIBLE);
                    viewHolder.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
                } else {
                    viewHolder.tvAttendeeName.setVisibility(View.GONE);
                }

                if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
                    viewHolder.tvAttendeeDesig.setVisibility(View.VISIBLE);
                    viewHolder.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
                } else {
                    viewHolder.tvAttendeeDesig.setVisibility(View.GONE);
                }

                if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
                    viewHolder.tvAttendeeOrgan.setVisibility(View.VISIBLE);
                    viewHolder.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
                } else {
                    viewHolder.tvAttendeeOrgan.setVisibility(View.GONE);
                }

                // The bookmark icon is hidden on the card of the user who is logged in.
                if (attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                    viewHolder.ivAtteendeeBookmark.setVisibility(View.GONE);
                } else {
                    viewHolder.ivAtteendeeBookmark.setVisibility(View.VISIBLE);
                }

                // The active icon shows only when registration is complete and is_bookmark is "1";
                // any other state shows the normal icon.
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")) {
                        viewHolder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
                    } else {
                        viewHolder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                    }
                } else {
                    viewHolder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                }

                // A non-empty image name is appended to the download base URL and loaded into the
                // photo view; otherwise a round initial tile is drawn in the placeholder view
                // instead.
                if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {
                    viewHolder.ivAttendeeProfileNA.setVisibility(View.GONE);
                    viewHolder.ivAttendeeProfile.setVisibility(View.VISIBLE);
                    imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img(), viewHolder.ivAttendeeProfile, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);
                } else {
                    viewHolder.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                    viewHolder.ivAttendeeProfile.setVisibility(View.GONE);

                    // Font size is 20 density-independent pixels turned into pixels and truncated:
                    // density 2.0 gives 40, and density 2.625 gives 52.5, cut to 52.
                    float scaledDensity = activity.getResources().getDisplayMetrics().density;
                    float sizeText = (20 * scaledDensity);
                    int s = (int) sizeText;
                    // An empty first name produces a tile with no letter.
                    if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                        drawable = TextDrawable.builder()
                                .beginConfig()
                                .textColor(Color.WHITE)
                                .useFont(Typeface.SANS_SERIF)
                                .fontSize(s)
                                .toUpperCase()
                                .endConfig()
                                .buildRound("", Color.parseColor("#666666"));

                        int targetImageSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                        letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetImageSize, targetImageSize);

                        viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                    } else {
                        // The tile shows the first character of the first name, and the
                        // toUpperCase setting shows it as a capital.
                        drawable = TextDrawable.builder()
                                .beginConfig()
                                .textColor(Color.WHITE)
                                .useFont(Typeface.SANS_SERIF)
                                .fontSize(s)
                                .toUpperCase()
                                .endConfig()
                                .buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));

                        int targetImageSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                        letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetImageSize, targetImageSize);

                        viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                    }
                }

                // The holder is captured in a final variable so the click listener can update this
                // card's bookmark icon.
                final ViewHolderAttendeeListConnection viewFinal = viewHolder;
                viewHolder.ivAtteendeeBookmark.setTag(position);
                // The checks run in order: network, completed registration, then community
                // membership; each failure shows its own message and stops before any request.
                viewHolder.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (InternetReachability.hasConnection(activity)) {
                            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                                // Bookmarking needs the stored "user_community_exist" preference
                                // to equal "1".
                                if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity)) {

                                        // The list passed is whatever attendeeInfo refers to at
                                        // click time, indexed by the position this card was bound
                                        // at.
                                        userFavMehod(viewFinal.ivAtteendeeBookmark, position, attendeeInfo
                                        );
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

                // The data area, the photo and the initial tile each open the profile screen with
                // the same extras.
                viewHolder.relAttendeeData.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Storing the position lets updateBookmarkStatus see a pending row while
                        // the profile screen is open.
                        pos = position;
                        Intent mIntent = new Intent(activity, AttendeeProfile.class);
                        // The cast requires AttendeeInfo to be Parcelable; otherwise it throws
                        // ClassCastException at click time.
                        mIntent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                        mIntent.putExtra("IntentFrom", "Connection");
                        activity.startActivity(mIntent);
                    }
                });

                viewHolder.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        pos = position;
                        Intent mIntent = new Intent(activity, AttendeeProfile.class);
                        mIntent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                        mIntent.putExtra("IntentFrom", "Connection");
                        activity.startActivity(mIntent);
                    }
                });

                viewHolder.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        pos = position;
                        Intent mIntent = new Intent(activity, AttendeeProfile.class);
                        mIntent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                        mIntent.putExtra("IntentFrom", "Connection");
                        activity.startActivity(mIntent);
                    }
                });
                break;

            case LOADING:
                // While searching, the visible list holds only filtered attendees, yet the static
                // footer flag can still be set, so the last position is a real attendee and is
                // drawn in full with null checks on every field.
                if (AttendeeFragment.isSearchOn) {
                    viewHolder.progressBarLoadMore.setVisibility(View.GONE);
                    viewHolder.relAttendeeList.setVisibility(View.VISIBLE);
                    viewHolder.ivAtteendeeBookmark.setId(position);

                    // The name needs both parts non-null before the same four cases as the normal
                    // branch apply; otherwise the name view is hidden.
                    if (attendeeInfo.get(position).getFirstname() != null && attendeeInfo.get(position).getLastname() != null) {
                        if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                            viewHolder.tvAttendeeName.setVisibility(View.VISIBLE);
                            viewHolder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname());
                        } else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                            viewHolder.tvAttendeeName.setVisibility(View.VISIBLE);
                            viewHolder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
                        } else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                            viewHolder.tvAttendeeName.setVisibility(View.VISIBLE);
                            viewHolder.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
                        } else {
                            viewHolder.tvAttendeeName.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.tvAttendeeName.setVisibility(View.GONE);
                    }

                    if (attendeeInfo.get(position).getDesignation() != null) {
                        if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
                            viewHolder.tvAttendeeDesig.setVisibility(View.VISIBLE);
                            viewHolder.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
                        } else {
                            viewHolder.tvAttendeeDesig.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.tvAttendeeDesig.setVisibility(View.GONE);
                    }

                    if (attendeeInfo.get(position).getOrganization() != null) {
                        if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
                            viewHolder.tvAttendeeOrgan.setVisibility(View.VISIBLE);
                            viewHolder.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
                        } else {
                            viewHolder.tvAttendeeOrgan.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.tvAttendeeOrgan.setVisibility(View.GONE);
                    }

                    // Without a user id the card cannot be matched to the logged-in user, so the
                    // bookmark icon is hidden.
                    if (attendeeInfo.get(position).getUser_id() != null) {
                        if (attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                            viewHolder.ivAtteendeeBookmark.setVisibility(View.GONE);
                        } else {
                            viewHolder.ivAtteendeeBookmark.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.ivAtteendeeBookmark.setVisibility(View.GONE);
                    }

                    // A null bookmark flag is treated as not bookmarked.
                    if (attendeeInfo.get(position).getIs_bookmark() != null) {
                        if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                            if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")) {
                                viewHolder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
                            } else {
                                viewHolder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                            }
                        } else {
                            viewHolder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                        }
                    } else {
                        viewHolder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                    }

                    // A null image name falls through to the initial tile, just like an empty one.
                    if (attendeeInfo.get(position).getProfile_img() != null) {
                        if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {
                            viewHolder.ivAttendeeProfileNA.setVisibility(View.GONE);
                            viewHolder.ivAttendeeProfile.setVisibility(View.VISIBLE);
                            imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img(), viewHolder.ivAttendeeProfile, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);
                        } else {
                            viewHolder.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                            viewHolder.ivAttendeeProfile.setVisibility(View.GONE);

                            float scaledDensity = activity.getResources().getDisplayMetrics().density;
                            float sizeText = (20 * scaledDensity);
                            int s = (int) sizeText;
                            // A null first name gives a blank tile, so substring never runs on
                            // null.
                            if (attendeeInfo.get(position).getFirstname() != null) {
                                if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                                    drawable = TextDrawable.builder()
                                            .beginConfig()
                                            .textColor(Color.WHITE)
                                            .useFont(Typeface.SANS_SERIF)
                                            .fontSize(s)
                                            .toUpperCase()
                                            .endConfig()
                                            .buildRound("", Color.parseColor("#666666"));

                                    int targetImageSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetImageSize, targetImageSize);

                                    viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                                } else {
                                    drawable = TextDrawable.builder()
                                            .beginConfig()
                                            .textColor(Color.WHITE)
                                            .useFont(Typeface.SANS_SERIF)
                                            .fontSize(s)
                                            .toUpperCase()
                                            .endConfig()
                                            .buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));

                                    int targetImageSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetImageSize, targetImageSize);

                                    viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                                }
                            } else {
                                drawable = TextDrawable.builder()
                                        .beginConfig()
                                        .textColor(Color.WHITE)
                                        .useFont(Typeface.SANS_SERIF)
                                        .fontSize(s)
                                        .toUpperCase()
                                        .endConfig()
                                        .buildRound("", Color.parseColor("#666666"));

                                int targetImageSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetImageSize, targetImageSize);

                                viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                            }

                        }
                    } else {
                        viewHolder.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                        viewHolder.ivAttendeeProfile.setVisibility(View.GONE);

                        float scaledDensity = activity.getResources().getDisplayMetrics().density;
                        float sizeText = (20 * scaledDensity);
                        int s = (int) sizeText;
                        if (attendeeInfo.get(position).getFirstname() != null) {
                            if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                                drawable = TextDrawable.builder()
                                        .beginConfig()
                                        .textColor(Color.WHITE)
                                        .useFont(Typeface.SANS_SERIF)
                                        .fontSize(s)
                                        .toUpperCase()
                                        .endConfig()
                                        .buildRound("", Color.parseColor("#666666"));

                                int targetImageSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetImageSize, targetImageSize);

                                viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                            } else {
                                drawable = TextDrawable.builder()
                                        .beginConfig()
                                        .textColor(Color.WHITE)
                                        .useFont(Typeface.SANS_SERIF)
                                        .fontSize(s)
                                        .toUpperCase()
                                        .endConfig()
                                        .buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));

                                int targetImageSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                                LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetImageSize, targetImageSize);

                                viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                            }
                        } else {
                            drawable = TextDrawable.builder()
                                    .beginConfig()
                                    .textColor(Color.WHITE)
                                    .useFont(Typeface.SANS_SERIF)
                                    .fontSize(s)
                                    .toUpperCase()
                                    .endConfig()
                                    .buildRound("", Color.parseColor("#666666"));

                            int targetImageSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                            LetterTileProvider tileProvider = new LetterTileProvider(activity);
                            letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", targetImageSize, targetImageSize);

                            viewHolder.ivAttendeeProfileNA.setImageDrawable(drawable);
                        }
                    }

                    // The listeners below match the normal branch, capturing this holder and the
                    // bound position.
                    final ViewHolderAttendeeListConnection viewFinalForLoader = viewHolder;
                    viewHolder.ivAtteendeeBookmark.setTag(position);
                    viewHolder.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (InternetReachability.hasConnection(activity)) {
                                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                        if (InternetReachability.hasConnection(activity)) {

                                            userFavMehod(viewFinalForLoader.ivAtteendeeBookmark, position, attendeeInfo
                                            );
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

                    viewHolder.relAttendeeData.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            pos = position;
                            Intent mIntent = new Intent(activity, AttendeeProfile.class);
                            mIntent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                            mIntent.putExtra("IntentFrom", "Connection");
                            activity.startActivity(mIntent);
                        }
                    });

                    viewHolder.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            pos = position;
                            Intent mIntent = new Intent(activity, AttendeeProfile.class);
                            mIntent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                            mIntent.putExtra("IntentFrom", "Connection");
                            activity.startActivity(mIntent);
                        }
                    });

                    viewHolder.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            pos = position;
                            Intent mIntent = new Intent(activity, AttendeeProfile.class);
                            mIntent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
                            mIntent.putExtra("IntentFrom", "Connection");
                            activity.startActivity(mIntent);
                        }
                    });
                } else {
                    // With search off this row is the loading footer, so the spinner is shown and
                    // the card content hidden.
                    viewHolder.progressBarLoadMore.setVisibility(View.VISIBLE);
                    viewHolder.relAttendeeList.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        // The null case covers the Filter publishing a null list when its constraint was null.
        return (attendeeInfo == null) ? 0 : attendeeInfo.size();
    }

    /**
     * Removes only from the visible list by equality and animates that one removal; an attendee
     * not found is ignored.
     */
    public void remove(AttendeeInfo attendee) {
        int position = attendeeInfo.indexOf(attendee);
        if (position > -1) {
            attendeeInfo.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Appends to the visible list, which is also orig when no search is active, then redraws
     * everything.
     */
    public void add(AttendeeInfo attendee) {
        attendeeInfo.add(attendee);
        notifyDataSetChanged();
    }

    /**
     * The flag is set before add so that, when add triggers the refresh, getItemViewType already
     * reports the new last row as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new AttendeeInfo());
    }

    /**
     * Requires a non-empty visible list, since get(-1) throws; the last row is assumed to be the
     * footer and is removed with an item-removed animation.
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
     * Only the last position can be LOADING, and only while the static flag is set; every other
     * position is ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == attendeeInfo.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Returns an android.widget.Filter whose matching runs off the UI thread in performFiltering,
     * while the result is applied on the UI thread in publishResults.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                ArrayList<AttendeeInfo> results = new ArrayList<AttendeeInfo>();
                // If orig was never set, the current visible list becomes the source for
                // filtering.
                if (orig == null)
                    orig = attendeeInfo;
                // A null constraint leaves values unset, so publishResults assigns null and
                // getItemCount then reports 0 rows.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final AttendeeInfo g : orig) {
                            // Each row must have non-null first name, last name, designation and
                            // organization, since they are used without checks; a row matches when
                            // any field, or "first last", contains the constraint in either case
                            // form.
                            if (g.getFirstname().toLowerCase().contains(constraint.toString().toLowerCase())
                                    ||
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
                    oReturn.values = results;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // The unchecked cast relies on performFiltering storing an ArrayList of
                // AttendeeInfo in values, or null.
                attendeeInfo = (ArrayList<AttendeeInfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Copies the bookmark flag onto the first visible row whose user id matches ignoring case,
     * then writes it through three DataBaseHelper update calls and redraws.
     */
    @Override
    public void updateBookmarkStatus(AttendeeInfo attendeeInfoObject) {
        for (int i = 0; i < attendeeInfo.size(); i++) {
            if (attendeeInfoObject.getUser_id().equalsIgnoreCase(attendeeInfo.get(i).getUser_id())) {
                attendeeInfo.get(i).setIs_bookmark(attendeeInfoObject.getIs_bookmark());
                pos = i;
                break;
            }
        }

        // pos may still hold a position stored by a profile click, so it can be non-negative even
        // when no visible row matched.
        if (pos != -1) {
            // Both the user id and the bookmark flag must be numeric strings, or Integer.parseInt
            // throws NumberFormatException.
            dataBaseHelper.updateAttendeeConnectionBookmark(Integer.parseInt(attendeeInfoObject.getUser_id()), Integer.parseInt(attendeeInfoObject.getIs_bookmark()));
            dataBaseHelper.updateAttendeePeopleBookmark(Integer.parseInt(attendeeInfoObject.getUser_id()), Integer.parseInt(attendeeInfoObject.getIs_bookmark()));
            dataBaseHelper.updateAttendeeBookmark(Integer.parseInt(attendeeInfoObject.getUser_id()), Integer.parseInt(attendeeInfoObject.getIs_bookmark()));
            notifyDataSetChanged();
            // Resetting to -1 means only a later match or profile click sets it again.
            pos = -1;
        }
    }

    /**
     * Sends one bookmark request for the attendee at position in the given list and applies the
     * server's answer to that row, the database and the icon.
     */
    private void userFavMehod(final ImageView imageview, final int position, final List<AttendeeInfo> attendeeInfoModel) {
        // A local AsyncTask: the constructor runs on the calling thread, the network call runs in
        // the background, and onPostExecute returns to the UI thread.
        class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {
            private String url = "";
            private Context mContext;
            private ActivityIndicator activityIndicator;

            /**
             * Building the task shows the progress indicator at once, before execute is called.
             */
            public UserProfileFavouriteAsync(Context context) {
                this.mContext = context;
                activityIndicator = new ActivityIndicator(mContext);
                activityIndicator.show();

                // The request carries the logged-in user, the attendee to toggle, the stored user
                // key and the event id; a JSONException leaves the remaining fields out and only
                // prints the trace.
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
                // The whole JSON text is passed through GeneralHelper.uriEncoding and appended to
                // the bookmark URL, so the request travels in the URL.
                url = UtilityEventApp.URL_FOR_SET_BOOKMARK + GeneralHelper.uriEncoding(jsonObject.toString());
            }

            @Override
            protected String doInBackground(Void... arg0) {
                // Runs off the UI thread; the returned response text is handed to onPostExecute.
                return GeneralHelper.callWS(url);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null or empty response changes nothing, though the indicator is still
                // dismissed below.
                if (result != null && !result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();
                        if (jsonObject.has("status")) {
                            userProfileFavinfo.setStatus(jsonObject.getString("status"));
                        }
                        // The server's "add" value decides the outcome: "1" means the bookmark now
                        // exists, and any other value is handled as removed.
                        if (jsonObject.has("add")) {
                            userProfileFavinfo.setAdd(jsonObject.getString("add"));

                            if (jsonObject.getString("add").equalsIgnoreCase("1")) {
                                Toast.makeText(mContext, "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();
                                attendeeInfoModel.get(position).setIs_bookmark("1");

                                // The same three DataBaseHelper updates as updateBookmarkStatus
                                // run with 1, and the user id must parse as an integer.
                                dataBaseHelper.updateAttendeeConnectionBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()), 1);
                                dataBaseHelper.updateAttendeePeopleBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()), 1);
                                dataBaseHelper.updateAttendeeBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()), 1);

                                // Only this card's icon is redrawn; no adapter notify is sent.
                                imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));

                            } else {
                                // Any value other than "1" clears the flag and writes 0 through
                                // the same three updates.
                                attendeeInfoModel.get(position).setIs_bookmark("0");

                                dataBaseHelper.updateAttendeeConnectionBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()), 0);
                                dataBaseHelper.updateAttendeePeopleBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()), 0);
                                dataBaseHelper.updateAttendeeBookmark(Integer.parseInt(attendeeInfoModel.get(position).getUser_id()), 0);

                                imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                                Toast.makeText(mContext, "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // This runs after the try block, so the indicator is dismissed even when parsing
                // fails.
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        }

        UserProfileFavouriteAsync userProfileFavouriteAsync = new UserProfileFavouriteAsync(activity);

        // Starts the background work; the indicator has already been shown by the constructor
        // above.
        userProfileFavouriteAsync.execute();

    }

    /**
     * Holds an item view without looking up any of its children.
     */
    public class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner class, so it reads activity from the adapter when setting its starting bookmark icon.
     */
    class ViewHolderAttendeeListConnection extends RecyclerView.ViewHolder {
        private TextView tvAttendeeName;
        private TextView tvAttendeeDesig;
        private TextView tvAttendeeOrgan;
        ProgressBar progressBarLoadMore;
        RelativeLayout relTvTime;
        TextView tvTime;
        ImageView ivAtteendeeBookmark;
        private CardView cardView;
        private View view;
        private RelativeLayout relAttendeeList;
        private ImageView ivAttendeeProfile;
        private ImageView ivAttendeeProfileNA;
        private RelativeLayout relAttendeeData;

        public ViewHolderAttendeeListConnection(View view) {
            super(view);
            this.view = view;
            cardView = (CardView) view.findViewById(R.id.cardAttendee);
            tvAttendeeName = (TextView) view.findViewById(R.id.tvAttendeeName);
            // setTextSize with one argument uses scaled pixels, so these sizes follow the user's
            // font scale.
            tvAttendeeName.setTextSize(15);  //add code for change text size
            tvAttendeeDesig = (TextView) view.findViewById(R.id.tvAttendeeDesig);
            tvAttendeeDesig.setTextSize(12);
            tvAttendeeOrgan = (TextView) view.findViewById(R.id.tvAttendeeOrgan);
            tvAttendeeOrgan.setTextSize(12);
            tvAttendeeOrgan.setSingleLine(true);
            tvAttendeeOrgan.setVisibility(View.VISIBLE);

            progressBarLoadMore = (ProgressBar) view.findViewById(R.id.loadmore_progress);
            // New holders start with the spinner hidden; onBindViewHolder shows it only for the
            // footer row.
            progressBarLoadMore.setVisibility(View.GONE);

            relAttendeeList = (RelativeLayout) view.findViewById(R.id.relAttendeeList);
            ivAttendeeProfile = (ImageView) view.findViewById(R.id.ivAttendeeProfile);
            ivAttendeeProfileNA = (ImageView) view.findViewById(R.id.ivAttendeeProfileNA);
            relAttendeeData = (RelativeLayout) view.findViewById(R.id.relAttendeeData);

            ivAtteendeeBookmark = (ImageView) view.findViewById(R.id.ivAtteendeeBookmark);
            // Every new holder starts with the normal bookmark icon until binding sets the real
            // state.
            ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
        }
    }
}
