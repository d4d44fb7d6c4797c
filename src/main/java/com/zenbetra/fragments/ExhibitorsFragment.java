/*
 * Shows the current event's exhibitor list, reading cached rows from the local database first and
 * using a web service when the cache is empty. onCreateView picks the path. With an empty cache
 * and a connection, ExhibitorListAsync shows a progress indicator, fetches, replaces the stored
 * rows and binds the list. With a filled cache, the rows are shown at once and
 * ExhibitorListAsyncOffline refreshes the database in the background without rebinding the list.
 * Both tasks feed each JSON item through parseExhibitorData, which appends to the shared
 * exhibitorInfoList, and the search menu filters whichever adapter is bound.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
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
import com.zenbetra.adapter.CustomAdapterForExhibitorList;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExhibitorsFragment extends Fragment implements SearchView.OnQueryTextListener{

    /**
     * JSON keys read from the exhibitor response; the STATUS value is compared with "Success"
     * before any data is used.
     */
    private String STATUS = "status";
    private String EXHIBITOR_ID = "exhibitor_id";
    private String EXHIBITOR_EMAIL = "exhibitor_emailid";
    private String EXHIBITOR_NAME = "exhibitor_name";
    private String EXHIBITOR_LOGO = "exhibitor_logo_img";
    private String EXHIBITOR_DES = "exhibitor_description";
    private String EXHIBITOR_WESITE = "exhibitor_website";
    private String EXHIBITOR_TWITTER = "exhibitor_twitter";
    private String EXHIBITOR_FB = "exhibitor_fb";
    private String EXHIBITOR_PHONE = "exhibitor_phone";
    private String EXHIBITOR_POSITION = "exhibitor_position";
    private String EXHIBITOR_BROCHURE = "exhibitor_brochure";
    private ListView listviewExhibitor;
    /**
     * Filled only by parseExhibitorData while a server response is parsed; the adapter is built
     * from database rows instead, and this list's size is only checked in onOptionsItemSelected.
     */
    private List<ExhibitorInfo> exhibitorInfoList = new ArrayList<ExhibitorInfo>();
    private CustomAdapterForExhibitorList exhibitorAdapter;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;
    private LinearLayout linearNotDataExhibitor;

    private View viewNoConnection;
    private SearchView searchView;
    
    
    
    public ExhibitorsFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_exhibitors, container, false);
        
        // Needed so onCreateOptionsMenu is called for this fragment and the search item appears.
        setHasOptionsMenu(true);
        
        ((HomeActivity)getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());
        dataBaseHelper = new DataBaseHelper(getActivity());
        ((HomeActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        listviewExhibitor = (ListView) view.findViewById(R.id.listViewExhibitors);
        linearNotDataExhibitor = (LinearLayout) view.findViewById(R.id.linearNotDataExhibitor);
        viewNoConnection = (View) view.findViewById(R.id.viewNoConnection);
        // The root view must be focusable and hold focus, or its key listener never receives the
        // back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP makes one press navigate once; the key is consumed, the
                // activity switches to drawer item 0 and the drawer highlight is reset to match.
                if (keyCode == KeyEvent.KEYCODE_BACK  && event.getAction() == KeyEvent.ACTION_UP) {

                    ((HomeActivity)getActivity()).onDrawerItemSelected(null, 0);
                    NavigationDrawerAdapter.selected_item = 0;
                    // The drawer's list may not have an adapter yet, so the refresh is skipped in
                    // that case.
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });

        // Cached exhibitors from the previous successful fetch; their count decides between the
        // first-load path and the background-refresh path.
        ArrayList<ExhibitorInfo> exhibitorInfos = dataBaseHelper.getExhibitorInfoDataJSON();

        if (exhibitorInfos.size() == 0) {
            if (InternetReachability.hasConnection(getActivity())) {
                viewNoConnection.setVisibility(View.GONE);
                new ExhibitorListAsync(getContext(), getExhibitorRequest()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // With no cache and no connection, only the no-connection view and message are
                // shown and the list stays empty.
                viewNoConnection.setVisibility(View.VISIBLE);

                InternetReachability.showConnectionErrorMessage(getActivity());
            }
        } else {
            // Cached rows are shown straight away; the refresh below only rewrites the database,
            // so fresh data shows the next time this view is created.
            exhibitorAdapter = new CustomAdapterForExhibitorList(getActivity(), exhibitorInfos);
            listviewExhibitor.setAdapter(exhibitorAdapter);

            if (InternetReachability.hasConnection(getContext())) {
                new ExhibitorListAsyncOffline(getActivity(), getExhibitorRequest()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items contributed by the activity or other fragments so only the exhibitor menu
        // is shown.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.exhibitors_menu, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchItem = menu.findItem(R.id.df_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);

        // Uses the host activity's searchable configuration for this SearchView.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        AutoCompleteTextView textView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        try {
            // Sets TextView's private cursor-drawable field by reflection; if the field is missing
            // or inaccessible the exception is ignored and the default cursor remains.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(textView,R.drawable.cursor); //Sets the custom cursor drawable on the search text field

        } catch (Exception e) {
        }
        searchView.setOnQueryTextListener(this);
    }
    /**
     * Keeps the search field expanded, hides the submit button and sets the hint text.
     */
    private void setupSearchView() {

        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint("Search");
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
   		
        if (item.getItemId() == R.id.df_search) {
        	
        	// exhibitorInfoList fills only from a parsed response, so on the cache path it stays
        	// empty until the background refresh has parsed an item; the click is consumed either
        	// way.
        	if(exhibitorInfoList.size() != 0){
        		setupSearchView();		
        	}
            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
        
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * First-load task: fetches on a worker thread, then parses, stores and binds the list on the
     * main thread.
     */
    private class ExhibitorListAsync extends AsyncTask<Void, Void, String> {
        private Context mContext;
        private String mRequestBody;

        private ActivityIndicator activityIndicator;

        public ExhibitorListAsync(Context context, String requestBody) {
            mContext = context;
            mRequestBody = requestBody;

            // The indicator appears as soon as the task object is built, before execution starts,
            // and is dismissed at the end of onPostExecute.
            activityIndicator = new ActivityIndicator(mContext);
            activityIndicator.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            return GeneralHelper.callWS(mRequestBody);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // An empty or null response skips parsing, but the indicator is still dismissed below.
            if (result != null && !result.isEmpty()) {
                //parse JSON
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.has(STATUS)) {
                        // On "Success" the stored table is cleared first, so the inserts replace
                        // rather than add to old rows; without a "data" key the table stays
                        // cleared and the list is not rebound.
                        if (json.getString(STATUS).equals("Success")) {

                            //delete info
                            dataBaseHelper.deleteExhibitorInfo();

                            exhibitorInfoList = new ArrayList<ExhibitorInfo>();
                             
                            if (json.has("data")) {
                               
                                JSONArray jsonArray = json.getJSONArray("data");
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(index);
                                 
                                    parseExhibitorData(jsonData);

                                    dataBaseHelper.insertExhibitorInfoData(jsonData);
                                }
                                // The adapter is built from a fresh database read, not from
                                // exhibitorInfoList, so the rows shown are exactly what was just
                                // stored.
                                ArrayList<ExhibitorInfo> exhibitorInfos = dataBaseHelper.getExhibitorInfoDataJSON();
                                exhibitorAdapter = new CustomAdapterForExhibitorList(getActivity(), exhibitorInfos);
                                listviewExhibitor.setAdapter(exhibitorAdapter);
                            }
                        }
                        else{
                            // Any status other than "Success" hides the list and shows the no-data
                            // layout; a response with no status key changes nothing.
                            listviewExhibitor.setVisibility(View.GONE);
                            linearNotDataExhibitor.setVisibility(View.VISIBLE);

                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed; because the dismiss check follows the try
                    // block, the indicator still closes.
                    e.printStackTrace();
                }
            }
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
    }

    /**
     * Background refresh used when cached rows are already on screen; all work, including database
     * writes, runs in doInBackground and nothing is shown to the user.
     */
    private class ExhibitorListAsyncOffline extends AsyncTask<Void, Void, String> {
        private Context mContext;
        private String mRequestBody;

        private ActivityIndicator activityIndicator;

        public ExhibitorListAsyncOffline(Context context, String requestBody) {
            mContext = context;
            mRequestBody = requestBody;
        }

        @Override
        protected String doInBackground(Void... params) {

            String responseResult = null;

            responseResult = GeneralHelper.callWS(mRequestBody);
            if (responseResult != null && !responseResult.isEmpty()) {
                //parse JSON
                try {
                    JSONObject json = new JSONObject(responseResult);
                    // The table is cleared as soon as the response parses as a JSON object, before
                    // the status is checked, so a response without "Success" leaves the table
                    // empty until a later fetch.
                    dataBaseHelper.deleteExhibitorInfo();
                    if (json.has(STATUS)) {
                        if (json.getString(STATUS).equals("Success")) {

                            // Reassigns the shared list from the worker thread;
                            // onOptionsItemSelected later reads its size on the main thread.
                            exhibitorInfoList = new ArrayList<ExhibitorInfo>();

                            if (json.has("data")) {

                                JSONArray jsonArray = json.getJSONArray("data");
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(index);

                                    parseExhibitorData(jsonData);

                                    dataBaseHelper.insertExhibitorInfoData(jsonData);
                                }

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The result is always null and onPostExecute does nothing, so the list keeps the
            // adapter built from the earlier cache.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


        }
    }
    /**
     * Builds a JSON body of event id, user id and user key from preferences, URI-encodes it and
     * appends it to the exhibitor list URL. For example,
     * {"event_id":"7","user_id":"3","userKey":"k"} is encoded and joined to the URL; if building
     * fails, the URL carries the encoded empty string.
     */
    private String getExhibitorRequest(){
        String result = "";
        try {
            JSONObject json = new JSONObject();
            json.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            json.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            json.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));

            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_EXHIBITOR_LIST+ GeneralHelper.uriEncoding(result);
    }
    /**
     * Copies each known key into a new ExhibitorInfo, leaving absent keys unset; exhibitor_id
     * fills both the exhibitor ID and the id. Callers ignore the returned object and rely on the
     * append to exhibitorInfoList.
     */
    private ExhibitorInfo parseExhibitorData(JSONObject json){
        ExhibitorInfo info = new ExhibitorInfo();
        try {
            if (json.has(EXHIBITOR_ID)) {
                info.setExhibitorID(json.getString(EXHIBITOR_ID));
            }
            if (json.has(EXHIBITOR_NAME)) {
                info.setExhibitorName(json.getString(EXHIBITOR_NAME));
            }
            if (json.has(EXHIBITOR_EMAIL)) {
                info.setExhibitorEmail(json.getString(EXHIBITOR_EMAIL));
            }
            if (json.has(EXHIBITOR_LOGO)) {
                info.setExhibitorLogo(json.getString(EXHIBITOR_LOGO));
            }
            if (json.has(EXHIBITOR_DES)) {
                info.setExhibitorDetail(json.getString(EXHIBITOR_DES));
            }
            if (json.has(EXHIBITOR_WESITE)) {
                info.setExhibitorWebsite(json.getString(EXHIBITOR_WESITE));
            }
            if (json.has(EXHIBITOR_FB)) {
                info.setExhibitorFB(json.getString(EXHIBITOR_FB));
            }
            if (json.has(EXHIBITOR_TWITTER)) {
                info.setExhibitorTwitter(json.getString(EXHIBITOR_TWITTER));
            }
            if (json.has(EXHIBITOR_POSITION)) {
                info.setExhibitorPosition(json.getString(EXHIBITOR_POSITION));
            }
            if (json.has(EXHIBITOR_PHONE)) {
                info.setExhibitorNumber(json.getString(EXHIBITOR_PHONE));
            }
            if (json.has(EXHIBITOR_ID)) {
                info.setId(json.getString(EXHIBITOR_ID));
            }

            if (json.has("is_bookmark")) {
                info.setIs_bookmark(json.getString("is_bookmark"));
            }

            if (json.has(EXHIBITOR_BROCHURE)) {

                // org.json's getString returns the text "null" for a JSON null, so that value is
                // stored as an empty brochure string.
                if (json.getString(EXHIBITOR_BROCHURE).equalsIgnoreCase("null")) {
                    info.setExhibitorBrochure("");
                } else {
                    info.setExhibitorBrochure(json.getString(EXHIBITOR_BROCHURE));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Appended even if a JSONException stopped the copying partway, so a partly filled entry
        // can be added.
        exhibitorInfoList.add(info);
        return info;
    }
    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering applies only while the list is visible and bound; after a non-Success response
        // the list is hidden and typing has no effect.
        if(listviewExhibitor.getVisibility() == View.VISIBLE){
            if(exhibitorAdapter != null){
                exhibitorAdapter.getFilter().filter(newText);
            }

        }
        return true;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }


}
