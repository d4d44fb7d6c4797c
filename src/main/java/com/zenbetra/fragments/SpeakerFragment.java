/*
 * Shows the speakers of the current event in a searchable list, with a local database table as
 * cache in front of a web service. onCreateView sets up the helpers and, after a 200 ms delay,
 * reads the cached rows. If the cache is empty, SpeakerListAsync fetches from the service,
 * rewrites the table and then rebuilds the list from it. If rows are cached, they are shown at
 * once and SpeakerListAsyncOffline rewrites the table in the background without touching the list.
 * Both tasks share parceSpeakerData, speakerList and dataBaseHelper, and the search view filters
 * whatever adapter is current.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.CustomAdapterForSpeakerList;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own query listener, so text typed in the action bar search view goes straight to the
 * speaker adapter's filter.
 */
public class SpeakerFragment extends Fragment implements SearchView.OnQueryTextListener{

    /**
     * The helper fields are set in onCreateView and read by the delayed runnable,
     * getSpeakerRequest and both tasks, so they must be assigned before any of those run.
     */
    private UsaerLoginPreferenceUtil userLoginPref;
    private GeneralHelper generalHelper;
    private ListView listviewSpeaker;
    private LinearLayout linearNotDataSpeaker;
    private CustomAdapterForSpeakerList speakerAdapter;
    private View viewNoConnection;

    /**
     * JSON keys that parceSpeakerData looks up in each speaker object; the same names appear as
     * column names in the INSERT statements the tasks build.
     */
    private String SPEAKER_ID = "speaker_id";
    private String SPEAKER_TITLE = "speaker_title";
    private String SPEAKER_NAME = "speaker_name";
    private String SPEAKER_PROFILE = "speaker_profile_img";
    private String SPEAKER_DES = "speaker_description";
    private String SPEAKER_LONG = "speaker_long_description";
    private String SPEAKER_TWITTER = "speaker_twitter_follow";
    private String SPEAKER_RATING = "speaker_rating";
    private String SPEAKER_LINKEDIN = "speaker_linkedin_link";
    private String SPEAKER_POSITION = "speaker_position";
    private String SPEAKER_CATEGORY = "speaker_category";
    private String SPEAKER_USER_RATING = "speaker_user_rating";
    /**
     * parceSpeakerData appends here, and each task swaps in a new list before parsing, so a second
     * fetch does not add to the rows of the first.
     */
    private List<SpeakerInfo> speakerList = new ArrayList<SpeakerInfo>();
    private String data ="";

    /**
     * Checked only in the SpeakerListAsync constructor to decide whether its own progress dialog
     * is shown.
     */
    private boolean showLoader = true;
    private DataBaseHelper dataBaseHelper;
    private SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_speakers, container, false);

        // Without this the framework would not call onCreateOptionsMenu for this fragment, and the
        // search item would not appear.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        // These helpers are built before the delayed runnable below, which reads dataBaseHelper
        // and, through getSpeakerRequest, userLoginPref and generalHelper.
        userLoginPref = new UsaerLoginPreferenceUtil(getActivity());
        generalHelper = new GeneralHelper(getActivity());
        dataBaseHelper = new DataBaseHelper(getActivity());

        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(Color
                        .parseColor(generalHelper.loadPreferences("event_color"))));

        listviewSpeaker = (ListView) view.findViewById(R.id.listViewSpekaers);

        linearNotDataSpeaker = (LinearLayout) view.findViewById(R.id.linearNotDataSpeaker);
        viewNoConnection = (View) view.findViewById(R.id.viewNoConnection);

        // The root view must be focusable and hold focus, or its key listener never receives the
        // back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // A back press sends ACTION_DOWN and then ACTION_UP. Acting only on UP runs
                    // the navigation once, and the unhandled DOWN returns false.
                    if ( event.getAction() == KeyEvent.ACTION_UP ) {
                        ((HomeActivity) getActivity()).onDrawerItemSelected(null,0);
                        // Resets the shared static drawer selection to the first item and redraws
                        // the drawer so its highlight matches the screen just opened. The adapter
                        // is checked because the drawer list may not have one yet.
                        NavigationDrawerAdapter.selected_item = 0;
                        if (FragmentDrawer.recyclerView.getAdapter() != null) {
                            FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        return true;
                    }
                }
                return false;}});


        // Covers the 200 ms delay and the database read. It is dismissed at the end of the
        // runnable, before any network task finishes.
        final ActivityIndicator activityIndicator = new ActivityIndicator(getActivity());
        activityIndicator.show();

        Handler handler = new Handler();
        // The Handler is created on the UI thread, so the runnable and its database read run there
        // after 200 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                ArrayList<SpeakerInfo> speakerInfos = dataBaseHelper.getSpeakerInfoDataJSONNew();
                // An empty cache means the list can only be filled from the network. Offline, the
                // no-connection view is shown and the list stays empty.
                if(speakerInfos.size() == 0){
                    if(InternetReachability.hasConnection(getActivity())){
                        viewNoConnection.setVisibility(View.GONE);
                        SpeakerListAsync speakerListAsync = new SpeakerListAsync(getContext(), getSpeakerRequest());
                        speakerListAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }else {
                        viewNoConnection.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }

                }else {
                    // Cached rows are displayed immediately. When online, a refresh then rewrites
                    // the table, but its onPostExecute does not rebuild this adapter, so fresh
                    // data shows on the next load.
                    speakerAdapter = new CustomAdapterForSpeakerList(getActivity(), speakerInfos);
                    listviewSpeaker.setAdapter(speakerAdapter);
                    if (InternetReachability.hasConnection(getContext())) {
                        SpeakerListAsyncOffline speakerListAsync = new SpeakerListAsyncOffline(getActivity(), getSpeakerRequest());
                        speakerListAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
                activityIndicator.dismiss();
            }
        }, 200);

        return view;
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onResume(){
        super.onResume();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items contributed by the activity or earlier inflations, so only
        // the speaker menu is shown.
        menu.clear();

        getActivity().getMenuInflater().inflate(R.menu.speaker_menu, menu);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        // The search widget is the action view of the df_search item and is tied to the activity's
        // searchable configuration.
        searchView =
                (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.df_search));
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));

        AutoCompleteTextView mSearchSrcTextView = (AutoCompleteTextView)searchView.findViewById(R.id.search_src_text);

        // Apply the custom cursor drawable to the search text field
        try {
            // Reflection writes the private cursor resource field of the search text box. If the
            // field cannot be found or set, the empty catch leaves the default cursor in place.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(mSearchSrcTextView, R.drawable.cursor);

        } catch(Exception e) {

        }
        searchView.setOnQueryTextListener(this);


    }

    /**
     * Keeps the search view expanded, hides the submit button and sets the hint, and registers
     * this fragment again as the listener.
     */
    private void setupSearchView() {
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint("Search");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.df_search) {
            // The no-data panel becomes visible only when SpeakerListAsync finds the table empty,
            // and then the search view is not set up.
            if(linearNotDataSpeaker.getVisibility() != View.VISIBLE){
                setupSearchView();
            }

            // Returning true marks the search item as handled, so the superclass never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Builds a JSON body with event_id, user_id and userKey and returns it encoded and appended to
     * the speaker list URL. Users who have not completed registration send empty user_id and
     * userKey. If JSON building fails, the body stays empty and only the encoded empty string is
     * appended.
     */
    private String getSpeakerRequest() {
        String requestBody = "";
        try {
            JSONObject jsonObject = new JSONObject();
            if(userLoginPref.isRegisterCompleately()) {
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            }else {
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                jsonObject.put("user_id", "");
                jsonObject.put("userKey", "");
            }
            requestBody = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
            return UtilityEventApp.URL_FOR_SPEAKER_LIST + GeneralHelper.uriEncoding(requestBody); }

    /**
     * Copies each known key of one speaker object into a new SpeakerInfo, appends it to
     * speakerList and returns it. Any JSONException stops at the failing field, so the partly
     * filled speaker is returned but is not appended.
     */
    private SpeakerInfo parceSpeakerData(JSONObject object) {
        SpeakerInfo speaker = new SpeakerInfo();
        try {
            if (object.has(SPEAKER_NAME)) {
                // The id is set only inside the name branch, so an object with no name key never
                // gets its id from this method.
                if(object.has(SPEAKER_ID))
                    speaker.setId(object.getString(SPEAKER_ID));
                else
                    speaker.setId(object.getString(""));

                speaker.setName(object.getString(SPEAKER_NAME));

            }else {
                speaker.setName(object.getString(""));
            }
            if (object.has(SPEAKER_TITLE)) {
                speaker.setSpeaker_title(object.getString(SPEAKER_TITLE));
            }else {
                speaker.setSpeaker_title(object.getString(""));
            }
            if (object.has(SPEAKER_PROFILE)) {
                speaker.setProfileImage(object.getString(SPEAKER_PROFILE));

            }else {
                speaker.setProfileImage(object.getString(""));
            }
            if (object.has(SPEAKER_DES)) {
                speaker.setSpeaker_description(object.getString(SPEAKER_DES));

            }else {
                speaker.setSpeaker_description(object.getString(""));
            }
            if (object.has(SPEAKER_LONG)) {
                speaker.setSpeaker_long_description(object.getString(SPEAKER_LONG));

            }else {
                speaker.setSpeaker_long_description(object.getString(""));
            }
            if (object.has(SPEAKER_LINKEDIN)) {
                speaker.setLinkedinPublicProfile(object.getString(SPEAKER_LINKEDIN));

            }else {
                speaker.setLinkedinPublicProfile(object.getString(""));
            }
            if (object.has(SPEAKER_TWITTER)) {
                speaker.setTwiterPublicProfile(object.getString(SPEAKER_TWITTER));

            }else {
                speaker.setTwiterPublicProfile(object.getString(""));
            }
            if (object.has(SPEAKER_RATING)) {
                speaker.setSpeaker_rating(object.getString(SPEAKER_RATING));

            }else {
                speaker.setSpeaker_rating(object.getString(""));
            }

            if (object.has("is_bookmark")) {
                speaker.setIsBookmark(object.getString("is_bookmark"));

            }else {
                speaker.setIsBookmark(object.getString("is_bookmark"));
            }
            if (object.has(SPEAKER_POSITION)) {
                speaker.setSpeaker_position(object.getString(SPEAKER_POSITION));

            }else {
                speaker.setSpeaker_position(object.getString(""));
            }
            if (object.has(SPEAKER_CATEGORY)) {
                speaker.setSpeaker_category(object.getString(SPEAKER_CATEGORY));

            }else {
                speaker.setSpeaker_category(object.getString(""));
            }
            // speaker_user_rating has no fallback branch, so when it is absent the field keeps
            // whatever SpeakerInfo starts with.
            if (object.has(SPEAKER_USER_RATING)) {
                speaker.setSpeaker_user_rating(object.getString(SPEAKER_USER_RATING));
            }
            // Reached only when every earlier getString succeeded, so speakerList holds only fully
            // parsed speakers.
            speakerList.add(speaker);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return speaker;
    }

    /**
     * Fetches the speaker list when the cache is empty. The constructor runs on the calling thread
     * and may show a dialog; doInBackground calls the service and rewrites the table;
     * onPostExecute shows whatever the table then holds.
     */
    private class SpeakerListAsync extends AsyncTask<Void, Void, String> {

        private Context context;
        private String getRequestBody;
        private ActivityIndicator activityIndicator;
        private String  STATUS = "status";

        public SpeakerListAsync(Context mContext, String getRequestBody) {
            this.context = mContext;
            this.getRequestBody = getRequestBody;
            activityIndicator = new ActivityIndicator(context);
            if(showLoader){
                activityIndicator.show();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            String attendeeResponse = GeneralHelper.callWS(getRequestBody);

            // A null or empty response leaves the table untouched. The task still returns
            // "Success", so onPostExecute always re-reads the database.
            if (attendeeResponse != null && !attendeeResponse.isEmpty()) {
                try {
                    // The table is cleared before the response is even parsed. A body that is not
                    // JSON, or a status other than "Success", leaves it empty, and onPostExecute
                    // then shows the no-data panel.
                    dataBaseHelper.deleteSpeakerInfo();
                    JSONObject jsonObject = new JSONObject(attendeeResponse);
                    new SpeakerInfo();
                    if (jsonObject.has(STATUS)) {
                        Object status = jsonObject.get(STATUS);
                        // status is an Object, so this matches only when the value is the exact
                        // string "Success".
                        if (status.equals("Success")) {
                            System.out.println("complete json data -- "+jsonObject);
                            System.out.println("json data of data -- "+jsonObject.getString("data"));
                            if(jsonObject.has("data")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                // The column order here must match the order of the values in each
                                // row tuple built below, or values land in the wrong columns.
                                String insertNewDataQuery = "INSERT INTO 'SpeakerInfo' ('speaker_id', 'speaker_title','speaker_name','speaker_profile_img','speaker_description','speaker_long_description','speaker_linkedin_link','speaker_twitter_follow','speaker_rating','speaker_position','speaker_user_rating','speaker_category','is_bookmark') VALUES ";

                                System.out.println("Something with attendee data size - " + jsonArray.length());
                                System.out.println("Something with for loop start time -- " +System.currentTimeMillis());
                                speakerList = new ArrayList<SpeakerInfo>();

                                for (int counter = 0; counter < jsonArray
                                        .length(); counter++) {

                                    JSONObject object = jsonArray
                                            .getJSONObject(counter);

                                    parceSpeakerData(object);


                                    try {

                                        // speaker_id is stored as an int. Text fields are stored
                                        // as UTF-8 Base64 without line breaks, whose output holds
                                        // no quotes; for example, "abc" is stored as 'YWJj'.
                                        // Rating, position, user rating and bookmark are stored as
                                        // plain text with each single quote doubled, so O'Neil
                                        // becomes 'O''Neil'.
                                        String data ="('"+Integer.parseInt(object.getString("speaker_id"))+"','"+Base64.encodeToString(object.optString("speaker_title").getBytes("UTF-8"), Base64.NO_WRAP)+"','"+Base64.encodeToString(object.optString("speaker_name").getBytes("UTF-8"), Base64.NO_WRAP)+"','"+
                                                Base64.encodeToString(object.optString("speaker_profile_img").getBytes("UTF-8"), Base64.NO_WRAP)+"','"+Base64.encodeToString(object.optString("speaker_description").getBytes("UTF-8"), Base64.NO_WRAP)+"','"
                                                +Base64.encodeToString(object.optString("speaker_long_description").getBytes("UTF-8"), Base64.NO_WRAP)+"','"+Base64.encodeToString(object.optString("speaker_linkedin_link").getBytes("UTF-8"), Base64.NO_WRAP)+"','"
                                                +Base64.encodeToString(object.optString("speaker_twitter_follow").getBytes("UTF-8"), Base64.NO_WRAP)+"','"+object.optString("speaker_rating").replace("'", "''")+"','"+object.optString("speaker_position").replace("'", "''")+"','"+
                                                object.optString("speaker_user_rating").replace("'", "''")+"','"+Base64.encodeToString(object.optString("speaker_category").getBytes("UTF-8"), Base64.NO_WRAP)+"','"+object.optString("is_bookmark").replace("'", "''")
                                                + "')";

                                        // A comma follows every tuple except the last. Three
                                        // speakers yield VALUES (...),(...),(...), which is one
                                        // statement for a single insert.
                                        if(counter != jsonArray.length()-1)
                                            data = data + ",";
                                        insertNewDataQuery = insertNewDataQuery + data ;

                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }

                                }

                                System.out.println("Something with insert new -- "+insertNewDataQuery);
                                // All rows go into the table through one multi-row INSERT rather
                                // than one call per speaker.
                                dataBaseHelper.insertSpeakerDataNew(insertNewDataQuery);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            return "Success";
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The list is always rebuilt from the table, not from speakerList, so the display
            // matches what was actually stored.
            ArrayList<SpeakerInfo> speakerInfos = dataBaseHelper.getSpeakerInfoDataJSONNew();

            // With no rows, the list is hidden and the no-data panel shown. That panel also stops
            // onOptionsItemSelected from setting up the search view.
            if (!speakerInfos.isEmpty()) {
                {
                    speakerAdapter = new CustomAdapterForSpeakerList(getActivity(), speakerInfos);
                    listviewSpeaker.setAdapter(speakerAdapter);
                }

            } else {
                listviewSpeaker.setVisibility(View.GONE);
                linearNotDataSpeaker.setVisibility(View.VISIBLE);
            }
            // The dialog may never have been shown, because showLoader is checked in the
            // constructor, hence the isShowing check.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter is null until a list has been loaded. Typing before then does nothing but is
        // still reported as handled.
        if(speakerAdapter != null)
        speakerAdapter.getFilter().filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit handling; filtering happens
        // only as the text changes.
        return false;
    }

    // Refreshes the cached speaker data in the background while the cached list is shown
    private class SpeakerListAsyncOffline extends AsyncTask<Void, Void, String> {

        private Context context;
        private String getRequestBody;
        private ActivityIndicator activityIndicator;
        private String  STATUS = "status";

        public SpeakerListAsyncOffline(Context mContext, String getRequestBody) {
            this.context = mContext;
            this.getRequestBody = getRequestBody;
            activityIndicator = new ActivityIndicator(context);
    }

     @Override
     protected String doInBackground(Void... params) {
     String attendeeResponse = GeneralHelper.callWS(getRequestBody);

     if (attendeeResponse != null && !attendeeResponse.isEmpty()) {
     try {
         JSONObject jsonObject = new JSONObject(attendeeResponse);
         new SpeakerInfo();
         if (jsonObject.has(STATUS)) {
             Object status = jsonObject.get(STATUS);
             if (status.equals("Success")) {
                 System.out.println("complete json data -- "+jsonObject);
                 System.out.println("json data of data -- "+jsonObject.getString("data"));
                 // Unlike SpeakerListAsync, the table is cleared only after a "Success" status, so
                 // a failed or empty response keeps the cached rows.
                 dataBaseHelper.deleteSpeakerInfo();
                 String insertNewDataQuery = "INSERT INTO 'SpeakerInfo' ('speaker_id', 'speaker_title','speaker_name','speaker_profile_img','speaker_description','speaker_long_description','speaker_linkedin_link','speaker_twitter_follow','speaker_rating','speaker_position','speaker_user_rating','speaker_category','is_bookmark') VALUES ";

                 // If the response lacks a data array after the delete, the table is left empty
                 // until the next fetch.
                 if(jsonObject.has("data")) {
                     JSONArray jsonArray = jsonObject.getJSONArray("data");

                     speakerList = new ArrayList<SpeakerInfo>();

                     for (int counter = 0; counter < jsonArray
                             .length(); counter++) {

                         JSONObject object = jsonArray
                                 .getJSONObject(counter);

                         parceSpeakerData(object);


                         try {

                             String data ="('"+Integer.parseInt(object.getString("speaker_id"))+"','"+Base64.encodeToString(object.optString("speaker_title").getBytes("UTF-8"), Base64.NO_WRAP)+"','"+Base64.encodeToString(object.optString("speaker_name").getBytes("UTF-8"), Base64.NO_WRAP)+"','"+
                                     Base64.encodeToString(object.optString("speaker_profile_img").getBytes("UTF-8"), Base64.NO_WRAP)+"','"+Base64.encodeToString(object.optString("speaker_description").getBytes("UTF-8"), Base64.NO_WRAP)+"','"
                                     +Base64.encodeToString(object.optString("speaker_long_description").getBytes("UTF-8"), Base64.NO_WRAP)+"','"+Base64.encodeToString(object.optString("speaker_linkedin_link").getBytes("UTF-8"), Base64.NO_WRAP)+"','"
                                     +Base64.encodeToString(object.optString("speaker_twitter_follow").getBytes("UTF-8"), Base64.NO_WRAP)+"','"+object.optString("speaker_rating").replace("'", "''")+"','"+object.optString("speaker_position").replace("'", "''")+"','"+
                                     object.optString("speaker_user_rating").replace("'", "''")+"','"+Base64.encodeToString(object.optString("speaker_category").getBytes("UTF-8"), Base64.NO_WRAP)+"','"+object.optString("is_bookmark").replace("'", "''")
                                     + "')";

                             if(counter != jsonArray.length()-1)
                                 data = data + ",";
                             insertNewDataQuery = insertNewDataQuery + data ;

                         } catch (UnsupportedEncodingException e) {
                             e.printStackTrace();
                         }

                     }
                      // The same multi-row INSERT as in SpeakerListAsync, built with the same
                      // column order and encoding.
                      dataBaseHelper.insertSpeakerDataNew(insertNewDataQuery);
                 }
             }
         }
     } catch (JSONException e) {
         e.printStackTrace();

     }
     }
     return "Success";
     }

     /**
      * Leaves the displayed list untouched. The cached rows shown in onCreateView stay on screen,
      * and only a dialog that happens to be showing is dismissed.
      */
     @Override
     protected void onPostExecute(String result) {
     super.onPostExecute(result);

     if (activityIndicator.isShowing()) {
     activityIndicator.dismiss();
     }
     }
     }
}
