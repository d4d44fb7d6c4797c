package com.zenbetra.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.welvemex.social.ActivityIndicator;
import com.torritra.floatingbutton.FloatingActionButton;
import com.zenbetra.adapter.CustomRecyclerAdapterAttendeeListConnection;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListPeople;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {

    private Context context;

    private DataBaseHelper dataBaseHelper;

    private List<AttendeeInfo> attendeeList = new ArrayList<>();
    private RecyclerView lvAttendeePeopleView;
    private LinearLayout linearAttendeePeople, linearAttendeeConnection, linearNotData;
    private GeneralHelper generalHelper;
    private AttendeeConnectionAsyncOffline asyncConnectionOffline;
    private AttendeePeopleViewedOfflineAsync asyncPeopleOffline;
    private FloatingActionButton fb_AZ, fb_recently, fb_connection, fb_ZA, fb_people_viewed;

    /**
     * These counters are static, so every instance of this fragment shares them and they keep
     * their values when the fragment is recreated.
     */
    private static int LAST_PAGE_PEOPLE_CALLED = 0;
    private static int LAST_PAGE_CONN_CALLED = 0;

    private boolean isLastPage = false;
    private boolean showLoadingForNextPage = true;
    private CustomRecyclerViewAdapterAttendeeListPeople adapterAttendeeListPeople;
    private CustomRecyclerAdapterAttendeeListConnection adapterAttendeeListConn;
    private ArrayList<String> pendingPageRequests;
    int startID = 1;

    public int getTotalPages() {
        // Returns 0 when the stored page count is empty. Any other non-numeric value makes
        // parseInt throw NumberFormatException.
        final int total_pages = (!generalHelper.loadPreferences("attendee_total_pages").equalsIgnoreCase("") && generalHelper.loadPreferences("attendee_total_pages") != null) ? Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages")) : 0;
        return total_pages;
    }

    /**
     * This task fetches one page of people in the foreground with a blocking indicator. Rows go
     * into the database off the UI thread, and the list is rebuilt from the database afterwards.
     */
    public class AttendeePeopleViewedAsync extends AsyncTask<Void, Void, String> {
        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;

        public AttendeePeopleViewedAsync(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;

            // The indicator is shown in the constructor, so it appears on the thread that creates
            // the task. onPostExecute dismisses it on every path, including a failed parse.
            this.activityIndicator = new ActivityIndicator(context);
            this.activityIndicator.show();
            Log.e("AttendeeAsyncPeople", "Foreground Calling Page No " + generalHelper.loadPreferences("attendee_last_page_people") + " !");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String jsonString = "";
            jsonString = GeneralHelper.callWS(this.requestBody);
            if (!jsonString.isEmpty()) {
                AttendeeInfo attendeeInfo = new AttendeeInfo();
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            if (jsonObject.has("pages")) {
                                int pages = jsonObject.getInt("pages");
                                generalHelper.savePreferences("attendee_total_pages_people", String.valueOf(pages));
                            }
                            if (jsonObject.has("total")) {
                                int total = jsonObject.getInt("total");
                                generalHelper.savePreferences("attendee_total_people", String.valueOf(total));
                            }

                            if (jsonObject.has("communitylist")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                // Only the field is reset here. The parsed rows go to the
                                // database, and the list is filled later from there.
                                attendeeList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject js = jsonArray.getJSONObject(i);
                                    dataBaseHelper.insertAttendeeInfoPeopleData(js);
                                }
                            }
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                // A null result tells onPostExecute to leave the views as they are. The indicator
                // is still dismissed.
                jsonString = null;
            }
            return jsonString;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && !s.isEmpty()) {
                AttendeeInfo attendeeInfo = new AttendeeInfo();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            linearAttendeePeople.setVisibility(View.VISIBLE);
                            linearNotData.setVisibility(View.GONE);
                            // Reads at most 200 rows from the local table, starting at startID.
                            // The UI is filled from the database, not from the parsed response.
                            attendeeList = dataBaseHelper.getAttendeeInfoPeopleDataJSONByCount(startID, 200);
                            if (attendeeList.size() > 0) {
                                adapterAttendeeListPeople = new CustomRecyclerViewAdapterAttendeeListPeople(getActivity(), attendeeList);
                                lvAttendeePeopleView.setAdapter(adapterAttendeeListPeople);
                                // The next local read starts one past the rows now shown. For
                                // example, 200 rows loaded gives startID 201.
                                startID = adapterAttendeeListPeople.getItemCount() + 1;
                                // Both preferences must hold integers by this point, or parseInt
                                // throws. The page count is stored in doInBackground only when the
                                // response includes "pages".
                                int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_people"));
                                int totalPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_people"));
                                // The page counter only advances while pages remain. With 3 total
                                // pages, page 2 saves 3. Page 3 instead marks the last page and
                                // stops the loading footer.
                                if (currentPage <= totalPages - 1) {
                                    showLoadingForNextPage = true;
                                    final int page = currentPage + 1;
                                    generalHelper.savePreferences("attendee_last_page_people", String.valueOf(page));
                                    currentPage = page;
                                    LAST_PAGE_PEOPLE_CALLED = page;
                                    Log.e("AttendeeAsync", "foreground Page No updated ! new Page " + page);
                                } else {
                                    isLastPage = true;
                                    showLoadingForNextPage = false;
                                }
                            } else {
                                linearAttendeePeople.setVisibility(View.GONE);
                                linearNotData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            linearAttendeePeople.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        linearAttendeePeople.setVisibility(View.GONE);
                        linearNotData.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            if (activityIndicator != null) {
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        }
    }

    /**
     * This task fetches people pages silently. Unlike the foreground task, it advances the stored
     * page number in doInBackground, and it touches no views.
     */
    public class AttendeePeopleViewedOfflineAsync extends AsyncTask<Void, Void, String> {
        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;

        public AttendeePeopleViewedOfflineAsync(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;

            Log.e("AttendeeAsyncPeople", "Background Calling Page No " + generalHelper.loadPreferences("attendee_last_page_people") + " !");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String jsonString = "";
            // The cancellation check happens once, before the request. A task cancelled during the
            // network call still writes its rows and advances the page.
            if (!isCancelled()) {
                jsonString = GeneralHelper.callWS(this.requestBody);
                if (!jsonString.isEmpty()) {
                    AttendeeInfo attendeeInfo = new AttendeeInfo();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        if (jsonObject.has("status")) {
                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                if (jsonObject.has("pages")) {
                                    int pages = jsonObject.getInt("pages");
                                    generalHelper.savePreferences("attendee_total_pages_people", String.valueOf(pages));
                                }
                                if (jsonObject.has("total")) {
                                    int total = jsonObject.getInt("total");
                                    generalHelper.savePreferences("attendee_total_people", String.valueOf(total));
                                }
                                if (jsonObject.has("communitylist")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                    attendeeList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject js = jsonArray.getJSONObject(i);
                                        dataBaseHelper.insertAttendeeInfoPeopleData(js);
                                    }
                                }
                                // The page number that was requested is read back from
                                // preferences. Any code that changes this key while the task runs
                                // changes which page is counted as done.
                                int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_people"));
                                int totalPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_people"));
                                // The page being fetched is dropped from the queue so it is not
                                // requested again. The queue holds page numbers as strings, so
                                // removal matches by string value.
                                if (pendingPageRequests.contains(String.valueOf(currentPage))) {
                                    pendingPageRequests.remove(String.valueOf(currentPage));
                                }
                                if (currentPage <= totalPages - 1) {
                                    showLoadingForNextPage = true;
                                    final int page = currentPage + 1;
                                    generalHelper.savePreferences("attendee_last_page_people", String.valueOf(page));
                                    currentPage = page;
                                    LAST_PAGE_PEOPLE_CALLED = page;
                                    Log.e("AttendeeAsyncPeople", "foreground Page No updated ! new Page " + page);
                                } else {
                                    isLastPage = true;
                                    showLoadingForNextPage = false;
                                }
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                jsonString = null;
            }
            return jsonString;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Load the next queued page in the background, if any
            if (pendingPageRequests.size() > 0) {
                if (!isCancelled()) {
                    // The queue is consumed in order. The popped page is saved before the next
                    // task is built, so that task's constructor log shows this page.
                    String pageNo = pendingPageRequests.remove(0);
                    generalHelper.savePreferences("attendee_last_page_people", pageNo);
                    // Each completed background page starts at most one successor, so queued pages
                    // are fetched one after another rather than all at once.
                    asyncPeopleOffline = new AttendeePeopleViewedOfflineAsync(getActivity(), getAttendeePeopleRequest());
                    asyncPeopleOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }

    }

    /**
     * This layout manager lets vertical scrolling be switched off. It scrolls only when the flag
     * is set and the parent would also scroll.
     */
    class CustomLinearLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            return isScrollEnabled && super.canScrollVertically();
        }
    }

    /**
     * This task is the background loader for connections. It uses the connection preference keys
     * and LAST_PAGE_CONN_CALLED, and it shares the same pendingPageRequests queue as the people
     * task.
     */
    public class AttendeeConnectionAsyncOffline extends AsyncTask<Void, Void, String> {
        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;

        public AttendeeConnectionAsyncOffline(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;

            Log.e("AttendeeAsyncConnection", "Background Calling Page No " + generalHelper.loadPreferences("attendee_last_page_connection") + " !");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String jsonString = "";
            if (!isCancelled()) {
                jsonString = GeneralHelper.callWS(this.requestBody);
                if (!jsonString.isEmpty()) {
                    AttendeeInfo attendeeInfo = new AttendeeInfo();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        if (jsonObject.has("status")) {
                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                if (jsonObject.has("pages")) {
                                    int pages = jsonObject.getInt("pages");
                                    generalHelper.savePreferences("attendee_total_pages_connection", String.valueOf(pages));
                                }
                                if (jsonObject.has("total")) {
                                    int total = jsonObject.getInt("total");
                                    generalHelper.savePreferences("attendee_total_connection", String.valueOf(total));
                                }
                                if (jsonObject.has("communitylist")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                    // Every entry in "communitylist" is inserted into the
                                    // connection table. Nothing here clears earlier rows first.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject js = jsonArray.getJSONObject(i);
                                        dataBaseHelper.insertAttendeeInfoConnectionData(js);
                                    }
                                }
                                int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_connection"));
                                int totalPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_connection"));
                                if (pendingPageRequests.contains(String.valueOf(currentPage))) {
                                    pendingPageRequests.remove(String.valueOf(currentPage));
                                }
                                // This follows the same rule as the people pages. The counter
                                // moves to page+1 until the stored total is reached, and then
                                // isLastPage is set.
                                if (currentPage <= totalPages - 1) {
                                    showLoadingForNextPage = true;
                                    final int page = currentPage + 1;
                                    generalHelper.savePreferences("attendee_last_page_connection", String.valueOf(page));
                                    currentPage = page;
                                    LAST_PAGE_CONN_CALLED = page;
                                    Log.e("AttendeeAsyncConnection", "foreground Page No updated ! new Page " + page);
                                } else {
                                    isLastPage = true;
                                    showLoadingForNextPage = false;
                                }
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                jsonString = null;
            }
            return jsonString;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // A null result means the task was cancelled before the request. An empty result means
            // the call returned nothing. In both cases the views are left as they are.
            if (s != null) {
                if (!s.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.has("status")) {
                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                linearAttendeeConnection.setVisibility(View.VISIBLE);
                                linearNotData.setVisibility(View.GONE);
                                // The no-data view is shown when no connection adapter exists or
                                // it holds no items, whatever the status. Existing items keep the
                                // list visible even if the status is not "Success".
                                if (adapterAttendeeListConn == null) {
                                    linearAttendeeConnection.setVisibility(View.GONE);
                                    linearNotData.setVisibility(View.VISIBLE);
                                } else if (adapterAttendeeListConn != null) {
                                    if (adapterAttendeeListConn.getItemCount() == 0) {
                                        linearAttendeeConnection.setVisibility(View.GONE);
                                        linearNotData.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (adapterAttendeeListConn == null) {
                                    linearAttendeeConnection.setVisibility(View.GONE);
                                    linearNotData.setVisibility(View.VISIBLE);
                                } else if (adapterAttendeeListConn != null) {
                                    if (adapterAttendeeListConn.getItemCount() == 0) {
                                        linearAttendeeConnection.setVisibility(View.GONE);
                                        linearNotData.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            // Load the next queued page in the background, if any
            if (pendingPageRequests.size() > 0) {
                if (!isCancelled()) {
                    String pageNo = pendingPageRequests.remove(0);
                    generalHelper.savePreferences("attendee_last_page_connection", pageNo);
                    asyncConnectionOffline = new AttendeeConnectionAsyncOffline(getActivity(), getAttendeeConnRequest());
                    asyncConnectionOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }


    }

    /**
     * This turns on click handling and clickability for all five floating buttons. setClickOff
     * reverses both.
     */
    public void setClickOn() {
        fb_AZ.setOnClickListener(this);
        fb_recently.setOnClickListener(this);
        fb_connection.setOnClickListener(this);
        fb_ZA.setOnClickListener(this);
        fb_people_viewed.setOnClickListener(this);

        fb_AZ.setClickable(true);
        fb_recently.setClickable(true);
        fb_connection.setClickable(true);
        fb_ZA.setClickable(true);
        fb_people_viewed.setClickable(true);
    }

    /**
     * This removes the listeners and marks the buttons unclickable, so taps are ignored while it
     * is in effect.
     */
    public void setClickOff() {
        fb_AZ.setOnClickListener(null);
        fb_recently.setOnClickListener(null);
        fb_connection.setOnClickListener(null);
        fb_ZA.setOnClickListener(null);
        fb_people_viewed.setOnClickListener(null);

        fb_AZ.setClickable(false);
        fb_recently.setClickable(false);
        fb_connection.setClickable(false);
        fb_ZA.setClickable(false);
        fb_people_viewed.setClickable(false);
    }

    /**
     * Every state of every button uses the single "event_color" preference. Color.parseColor
     * throws IllegalArgumentException if that value is not a recognised color string.
     */
    public void setFABColor() {
        fb_AZ.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_ZA.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_recently.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_connection.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_people_viewed.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));

        fb_AZ.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_ZA.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_recently.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_connection.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_people_viewed.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));

        fb_AZ.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_ZA.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_recently.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_connection.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_people_viewed.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));
    }
}
