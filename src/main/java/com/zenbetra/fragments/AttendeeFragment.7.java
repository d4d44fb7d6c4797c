package com.zenbetra.fragments;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvemex.social.ActivityIndicator;
import com.torritra.floatingbutton.FloatingActionMenu;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListAZ;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListZA;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Fragment listing attendees; the background task below fetches attendee pages,
// stores them locally, and refreshes the visible list views afterwards.
public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {

    private List<AttendeeInfo> attendeeList = new ArrayList<>();

    private DataBaseHelper dataBaseHelper;
    private GeneralHelper generalHelper;

    private static int LAST_PAGE_RECENT_CALLED = 0;
    // Position in the local table from which the next batch of rows is read
    int startID = 1;
    private boolean showLoadingForNextPage = true, isLastPage = false;

    private boolean showLoader = true;

    private LinearLayout linearAttendeeListRecent;
    public static RecyclerView lvAttendeeListRecent;
    private FastScrollRecyclerView lvAttendeeAZ;
    private FastScrollRecyclerView lvAttendeeZA;
    public static FloatingActionMenu float_menu_attendee;

    private RelativeLayout linearAttendeeAZ;
    private RelativeLayout linearAttendeeZA;

    private LinearLayout linearNotData;
    private LinearLayout linearProgress;

    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent;
    private CustomRecyclerViewAdapterAttendeeListAZ adapterAttendeeListAZ;
    private CustomRecyclerViewAdapterAttendeeListZA adapterAttendeeListZA;

    public static boolean isWSRunning = false;

    /**
     * Background task that fetches one attendee page, writes it to the local table in a single
     * batch insert, then refreshes whichever list view is visible and advances the stored page
     * counter.
     */
    public class AttendeeListAsyncRecent extends AsyncTask<Void, Void, String> {
        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;

        public AttendeeListAsyncRecent(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;
            this.activityIndicator = new ActivityIndicator(context);
            // The loader is shown only when showLoader is set, so later page loads can run without
            // a blocking dialog.
            if (showLoader)
                if (!isCancelled()) {
                    this.activityIndicator.show();
                }

            // The page number comes from the "attendee_last_page" preference, which onPostExecute
            // advances after each successful response.
            Log.e("AttendeeAsync", "Calling 1st Time Page No " + generalHelper.loadPreferences("attendee_last_page") + " !");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // Stays null when the task is cancelled before the call; onPostExecute then skips all
            // parsing and only clears the progress views.
            String result = null;

            if (!isCancelled()) {
                result = GeneralHelper.callWS(requestBody);

                // An empty response skips parsing but is still returned, so onPostExecute receives
                // it unchanged.
                if (!result.isEmpty()) {
                    AttendeeInfo attendeeInfo = new AttendeeInfo();

                    try {
                        final JSONObject jsonMainResponse = new JSONObject(result);

                        // The status match ignores case, so "success" and "SUCCESS" are both
                        // accepted; onPostExecute repeats the same check.
                        if (jsonMainResponse.has("status") && jsonMainResponse.getString("status").equalsIgnoreCase("Success")) {
                            if (jsonMainResponse.has("pages")) {
                                // The page total is stored as a string; onPostExecute parses it
                                // back to decide whether another page follows.
                                generalHelper.savePreferences("attendee_total_pages", String.valueOf(jsonMainResponse.getInt("pages")));
                            }

                            if (jsonMainResponse.has("total")) {
                                generalHelper.savePreferences("attendee_total", String.valueOf(jsonMainResponse.getInt("total")));
                            }

                            if (jsonMainResponse.has("communitylist")) {
                                JSONArray jsonArrayAttendee = jsonMainResponse.getJSONArray("communitylist");
                                JSONObject jsonAttendee;

                                //Below Code For Batch Insert
                                attendeeList = new ArrayList<>();

                                Log.e("Attendee Foregraound", "Inserting");

                                System.out.println("Something with attendee insert start -- " + System.currentTimeMillis());

                                // All rows of the page go into one multi-row INSERT, so the page
                                // costs a single database call instead of one per attendee.
                                String strQuery = "INSERT INTO 'AttendeeInfo' ('user_id','firstname','lastname','profile_img','aboutme','designation','organization','linkedin_public_url','fb_id','twitter_public_url','create_time_mili','is_bookmark') VALUES ";

                                System.out.println("Something with attendee data size - " + jsonArrayAttendee.length());
                                System.out.println("Something with for loop start time -- " + System.currentTimeMillis());

                                // Each attendee adds one "(...)" tuple of twelve quoted values, in
                                // the same column order as the INSERT header.
                                for (int i = 0; i < jsonArrayAttendee.length(); i++) {
                                    jsonAttendee = jsonArrayAttendee.getJSONObject(i);

                                    try {
                                        // Free-text fields are stored Base64-encoded with NO_WRAP,
                                        // which puts no line breaks or quote characters inside the
                                        // SQL literal; code reading these columns must decode
                                        // them. The user id goes through Integer.parseInt, so only
                                        // its numeric form is written.
                                        strQuery += "('" + Integer.parseInt(jsonAttendee.getString("user_id"))
                                                + "','" + Base64.encodeToString(jsonAttendee.getString("firstname").getBytes("UTF-8"), Base64.NO_WRAP)
                                                + "','" + Base64.encodeToString(jsonAttendee.getString("lastname").getBytes("UTF-8"), Base64.NO_WRAP)
                                                + "','" + Base64.encodeToString(jsonAttendee.getString("profile_img").getBytes("UTF-8"), Base64.NO_WRAP)
                                                + "','" + Base64.encodeToString(jsonAttendee.getString("aboutme").getBytes("UTF-8"), Base64.NO_WRAP)
                                                + "','" + Base64.encodeToString(jsonAttendee.getString("designation").getBytes("UTF-8"), Base64.NO_WRAP)
                                                + "','" + Base64.encodeToString(jsonAttendee.getString("organization").getBytes("UTF-8"), Base64.NO_WRAP)
                                                + "','" + Base64.encodeToString(jsonAttendee.getString("linkedin_public_url").getBytes("UTF-8"), Base64.NO_WRAP)
                                                + "','" + jsonAttendee.getString("fb_id").replace("'", "''")
                                                + "','" + Base64.encodeToString(jsonAttendee.getString("twitter_public_url").getBytes("UTF-8"), Base64.NO_WRAP)
                                                + "','" + jsonAttendee.getString("create_time_mili").replace("'", "''")
                                                + "','" + jsonAttendee.getString("is_bookmark").replace("'", "''") + "')";

                                        // A comma follows every tuple except the last. For
                                        // example, three attendees produce "(..),(..),(..)".
                                        if (i != jsonArrayAttendee.length() - 1) {
                                            strQuery += ",";
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The trailing semicolon ends the statement built above.
                                dataBaseHelper.insertAttendeeDataNew(strQuery + ";");

                                Log.e("Attendee Foregraound", "Inserted");
                            }
                        }
                    } catch (final JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            if (response != null) {
                try {
                    final JSONObject jsonMainResponse = new JSONObject(response);

                    if (jsonMainResponse.has("status")) {
                        if (jsonMainResponse.getString("status").equalsIgnoreCase("Success")) {
                            // Reads up to 200 stored rows, starting at startID, which points just
                            // past the rows already shown.
                            final ArrayList<AttendeeInfo> alDataUpdated = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);

                            // Only the list that is currently visible is refreshed, checked in the
                            // order recent, A-Z, Z-A. The hidden lists pick up the data when they
                            // are loaded later.
                            if (linearAttendeeListRecent.getVisibility() == View.VISIBLE) {
                                if (alDataUpdated.size() > 0) {
                                    linearNotData.setVisibility(View.GONE);
                                    linearAttendeeListRecent.setVisibility(View.VISIBLE);

                                    // The adapter is created on first data; after that, new rows
                                    // are handed to the existing adapter so the scroll position is
                                    // kept.
                                    if (adapterAttendeeListRecent == null) {
                                        adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), alDataUpdated);
                                        lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
                                    } else {
                                        ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter()).updateResults(alDataUpdated);
                                    }
                                    // The next read starts one past the number of items shown. For
                                    // example, 200 items make startID 201.
                                    startID = lvAttendeeListRecent.getAdapter().getItemCount() + 1;


                                    (((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter())).isLoadingAdded = false;
                                } else {
                                    // An empty batch switches to the no-data view only when
                                    // nothing has been shown yet, so rows from earlier pages stay
                                    // visible.
                                    if (adapterAttendeeListRecent != null) {
                                        if (adapterAttendeeListRecent.getItemCount() == 0) {
                                            linearAttendeeListRecent.setVisibility(View.GONE);
                                            linearNotData.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        linearAttendeeListRecent.setVisibility(View.GONE);
                                        linearNotData.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (linearAttendeeAZ.getVisibility() == View.VISIBLE) {

                                if (alDataUpdated.size() > 0) {
                                    linearNotData.setVisibility(View.GONE);
                                    linearAttendeeAZ.setVisibility(View.VISIBLE);

                                    if (adapterAttendeeListAZ == null) {
                                        // The A-Z adapter is given the layout manager, which the
                                        // Recent adapter does not receive.
                                        adapterAttendeeListAZ = new CustomRecyclerViewAdapterAttendeeListAZ(getActivity(), alDataUpdated, lvAttendeeAZ.getLayoutManager());
                                        lvAttendeeAZ.setAdapter(adapterAttendeeListAZ);
                                    } else {
                                        ((CustomRecyclerViewAdapterAttendeeListAZ) lvAttendeeAZ.getAdapter()).updateResults(alDataUpdated);
                                    }

                                    // Same startID rule as the recent list, based on the A-Z
                                    // adapter's item count.
                                    startID = lvAttendeeAZ.getAdapter().getItemCount() + 1;
                                    (((CustomRecyclerViewAdapterAttendeeListAZ) lvAttendeeAZ.getAdapter())).isLoadingAdded = false;
                                } else {

                                    if (adapterAttendeeListAZ != null) {
                                        if (adapterAttendeeListAZ.getItemCount() == 0) {
                                            linearAttendeeAZ.setVisibility(View.GONE);
                                            linearNotData.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        linearAttendeeAZ.setVisibility(View.GONE);
                                        linearNotData.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (linearAttendeeZA.getVisibility() == View.VISIBLE) {

                                if (alDataUpdated.size() > 0) {
                                    linearNotData.setVisibility(View.GONE);
                                    linearAttendeeZA.setVisibility(View.VISIBLE);

                                    if (adapterAttendeeListZA == null) {
                                        adapterAttendeeListZA = new CustomRecyclerViewAdapterAttendeeListZA(getActivity(), alDataUpdated, lvAttendeeZA.getLayoutManager());
                                        lvAttendeeZA.setAdapter(adapterAttendeeListZA);
                                    } else {
                                        ((CustomRecyclerViewAdapterAttendeeListZA) lvAttendeeZA.getAdapter()).updateResults(alDataUpdated);
                                    }

                                    // Same startID rule, based on the Z-A adapter's item count.
                                    startID = lvAttendeeZA.getAdapter().getItemCount() + 1;
                                    (((CustomRecyclerViewAdapterAttendeeListZA) lvAttendeeZA.getAdapter())).isLoadingAdded = false;
                                } else {

                                    if (adapterAttendeeListZA != null) {
                                        if (adapterAttendeeListZA.getItemCount() == 0) {
                                            linearAttendeeZA.setVisibility(View.GONE);
                                            linearNotData.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        linearAttendeeZA.setVisibility(View.GONE);
                                        linearNotData.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // Both values come from preferences saved as strings. The total is
                            // written in doInBackground only when the response has "pages".
                            int iLastPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                            int iTotalPage = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages"));

                            // The page counter advances only after a successful response, so a
                            // failed page is requested again. For example, with last page 2 of 5
                            // it becomes 3; at 5 of 5 paging stops.
                            if (iLastPage < iTotalPage) {
                                showLoadingForNextPage = true;

                                iLastPage += 1;

                                generalHelper.savePreferences("attendee_last_page", String.valueOf(iLastPage));
                                // This is also kept in a static field, so the value outlives this
                                // fragment instance.
                                LAST_PAGE_RECENT_CALLED = iLastPage;

                                Log.e("AttendeeAsync", "foreground Page No updated ! new Page " + LAST_PAGE_RECENT_CALLED);
                            } else {
                                isLastPage = true;
                                showLoadingForNextPage = false;
                            }
                        } else {
                            // A non-success status shows the no-data view only when no page has
                            // been loaded yet ("0"). Otherwise the lists already on screen stay.
                            if (generalHelper.loadPreferences("attendee_last_page").equalsIgnoreCase("0")) {
                                linearAttendeeAZ.setVisibility(View.GONE);
                                linearAttendeeListRecent.setVisibility(View.GONE);
                                linearAttendeeZA.setVisibility(View.GONE);

                                linearNotData.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A response without a status field is handled the same way as a
                        // non-success status.
                        if (generalHelper.loadPreferences("attendee_last_page").equalsIgnoreCase("0")) {
                            linearAttendeeAZ.setVisibility(View.GONE);
                            linearAttendeeListRecent.setVisibility(View.GONE);
                            linearAttendeeZA.setVisibility(View.GONE);

                            linearNotData.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }

            // This cleanup runs for every outcome, including a null response or a JSON error, so
            // the loader and progress views are always cleared.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }

            if (linearProgress.getVisibility() == View.VISIBLE)
                linearProgress.setVisibility(View.GONE);

            // Clears the static running flag so the next page request can start. This must happen
            // last, after all views are updated.
            isWSRunning = false;

            // The floating menu is shown again once the load has finished.
            float_menu_attendee.setVisibility(View.VISIBLE);
        }
    }
}
