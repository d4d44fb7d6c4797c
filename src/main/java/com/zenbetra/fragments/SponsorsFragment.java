/*
 * Shows an event's sponsor list, using a sponsor JSON document cached in the local database and a
 * web service called with the saved event id. onCreateView picks the path. With no cache, it
 * fetches with a progress indicator and caches the result. With a cache, it shows the cached
 * entries at once and, when online, refreshes the cache in the background. Every path feeds each
 * element of the "data" array to parceSponsorsData, which appends to the shared sponsorsInfoList
 * that backs the list adapter, and the action-bar search box filters that adapter as the query
 * text changes.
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
import com.zenbetra.adapter.CustomAdapterSponsorList;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.SponsorsInfo;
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

/**
 * Implements the query listener itself, so the search view set up in onCreateOptionsMenu and
 * setupSearchView reports text changes straight back to this fragment.
 */
public class SponsorsFragment extends Fragment implements SearchView.OnQueryTextListener {

    private SearchView searchView;
    private DataBaseHelper dataBaseHelper;
    private GeneralHelper generalHelper;
    private ListView listSponsors;
    private LinearLayout linearNotDataSposnsor;
    /**
     * parceSponsorsData appends to whichever list object this field holds at the time, and each
     * adapter is built over it; the tasks assign a new list before reparsing so a refresh does not
     * stack onto earlier entries.
     */
    private List<SponsorsInfo> sponsorsInfoList = new ArrayList<>();
    private CustomAdapterSponsorList sponsorAdapter;

    //sponsor data key
    private String SPONSOR_ID = "sponsor_id";
    private String SPONSOR_EMAIL = "sponsor_emailid";
    private String SPONSOR_NAME = "sponsor_name";
    private String SPONSOR_LOGO = "sponsor_logo_img";
    private String SPONSOR_DES = "sponsor_description";
    private String SPONSOR_WESITE = "sponsor_website";
    private String SPONSOR_TWITTER = "sponsor_twitter";
    private String SPONSOR_FB = "sponsor_fb";
    private String SPONSOR_TITLE = "sponsor_title";
    private String SPONSOR_POSITION = "sponsor_position";
    private String SPONSOR_CATEGORY = "sponsor_category";
    private String SPONSOR_BORCHURE = "sponsor_brochure";

    /**
     * Made visible only when there is no cache and no connection; every other branch in
     * onCreateView hides it.
     */
    private View viewNoConnection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_event_sponsors, container, false);

        // Without this call onCreateOptionsMenu never runs, so the search item and its listener
        // would not exist.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());
        dataBaseHelper = new DataBaseHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        listSponsors = (ListView) view.findViewById(R.id.listViewSponsors);
        linearNotDataSposnsor = (LinearLayout) view.findViewById(R.id.linearNotDataSposnsor);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);

        // The root view takes focus so that its key listener below receives the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only on key release, so one press triggers once. It switches the activity
                // to drawer item 0, marks item 0 in the drawer adapter's static field and redraws
                // the drawer list if it has an adapter. Returning true consumes the back key.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });

        // Holds the response stored earlier by insertSponsorDataJson; null means nothing is cached
        // yet, which selects the path that fetches with a visible indicator.
        JSONObject sponsorJSON = dataBaseHelper.getSponsorsJSON();
        System.out.println("Sponsors offline data --"+sponsorJSON);
        if (sponsorJSON == null) {
            if (InternetReachability.hasConnection(getActivity())) {
                viewNoConnection.setVisibility(View.GONE);
                new SponsorsListAsync(getContext(), getSpeakerRequest()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else {
                viewNoConnection.setVisibility(View.VISIBLE);
                InternetReachability.showConnectionErrorMessage(getActivity());
            }
        } else {
            if (InternetReachability.hasConnection(getActivity())) {
                viewNoConnection.setVisibility(View.GONE);
                try {
                    // A cached document without "data" still gets an adapter, over whatever the
                    // list holds.
                    if (sponsorJSON.has("data")) {
                        JSONArray jsonArray = sponsorJSON.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonData = jsonArray.getJSONObject(i);
                            parceSponsorsData(jsonData);
                        }
                    }
                    sponsorAdapter = new CustomAdapterSponsorList(getActivity(), sponsorsInfoList);
                    listSponsors.setAdapter(sponsorAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the cached entries are already on screen, so the user sees data while
                // the cache is refreshed.
                new SponsorsListAsyncOffline(getContext(), getSpeakerRequest()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // Offline with a cache, the connection view stays hidden because cached data is
                // displayed instead.
                viewNoConnection.setVisibility(View.GONE);
                try {
                    if (sponsorJSON.has("data")) {
                        JSONArray jsonArray = sponsorJSON.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonData = jsonArray.getJSONObject(i);
                            parceSponsorsData(jsonData);
                        }
                    }
                    sponsorAdapter = new CustomAdapterSponsorList(getActivity(), sponsorsInfoList);
                    listSponsors.setAdapter(sponsorAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already added to this menu, so only the items from
        // sponsor_menu appear.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.sponsor_menu, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.df_search));
        // Searchable info comes from the hosting activity, so a submitted query follows that
        // activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(com.facebook.R.id.search_src_text);
        // The cursor drawable is set through TextView's private field mCursorDrawableRes by
        // reflection. Any failure, such as the field being absent or the text view not found, is
        // swallowed, and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor); //Sets a custom cursor drawable on the search field
        } catch (Exception e) {

        }
        searchView.setOnQueryTextListener(this);

    }


    private void setupSearchView() {
        // Makes the search box an always-expanded field with the hint "Search" and no submit
        // button; onOptionsItemSelected is its only caller.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint("Search");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.df_search) {
            // With an empty list the tap is still consumed, but the search view keeps the setup
            // from onCreateOptionsMenu.
            if (sponsorsInfoList.size() != 0) {
                setupSearchView();
            }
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


    //Builds the sponsor list request URL
    private String getSpeakerRequest() {
        // Builds the full GET URL rather than a body. The event id saved under EVENT_ID_CUSTOM
        // goes into a one-key JSON object, which is URI-encoded and appended to
        // URL_FOR_SPONSOR_LIST; an id of "42" gives the text {"event_id":"42"} before encoding. If
        // put throws, the empty string is appended, leaving the bare base URL.
        String requestBody = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            requestBody = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_SPONSOR_LIST + GeneralHelper.uriEncoding(requestBody);
    }

    /**
     * First-load task: the constructor shows a blocking indicator, so it is created on the UI
     * thread in onCreateView, and onPostExecute dismisses it whatever the outcome.
     */
    class SponsorsListAsync extends AsyncTask<Void, Void, String> {
        private Context context;
        private String getRequestBody;
        private String STATUS = "status";
        private ActivityIndicator activityIndicator;


        public SponsorsListAsync(Context mContext, String mGetRequestBody) {
            this.context = mContext;
            this.getRequestBody = mGetRequestBody;
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // getRequestBody holds the full URL from getSpeakerRequest; a null or empty result
            // makes onPostExecute skip all parsing.
            return GeneralHelper.callWS(getRequestBody);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has(STATUS)) {
                        // Only the exact string "Success" counts. The whole response is cached
                        // before parsing, so the next onCreateView takes the cache path. Any other
                        // status hides the list and shows the no-data layout. A response without a
                        // status, or one that fails to parse, changes nothing on screen.
                        if (jsonObject.get(STATUS).equals("Success")) {
                            dataBaseHelper.insertSponsorDataJson(jsonObject);

                            // The adapter is rebuilt over this new list only when "data" is
                            // present.
                            sponsorsInfoList = new ArrayList<>();
                            if (jsonObject.has("data")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    parceSponsorsData(jsonData);

                                }

                                sponsorAdapter = new CustomAdapterSponsorList(getActivity(), sponsorsInfoList);
                                listSponsors.setAdapter(sponsorAdapter);
                            }
                        } else {
                            listSponsors.setVisibility(View.GONE);
                            linearNotDataSposnsor.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Placed after the try, so the indicator also closes on null, empty or malformed
            // responses.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }

        }


    }

    /**
     * Background refresh used when a cache is already displayed; its indicator is created but
     * never shown, so the isShowing check before dismiss finds nothing to close.
     */
    class SponsorsListAsyncOffline extends AsyncTask<Void, Void, String> {
        private Context context;
        private String getRequestBody;
        private String STATUS = "status";
        private ActivityIndicator activityIndicator;


        public SponsorsListAsyncOffline(Context mContext, String mGetRequestBody) {
            this.context = mContext;
            this.getRequestBody = mGetRequestBody;
            activityIndicator = new ActivityIndicator(context);
        }

        @Override
        protected String doInBackground(Void... voids) {
            return GeneralHelper.callWS(getRequestBody);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null && !result.isEmpty()) {
                try {
                    // The cached sponsor JSON is deleted only once the response parses and has a
                    // status; a malformed response keeps it. A status other than "Success" (the
                    // event has no sponsors) leaves the cache empty, and the next launch goes
                    // through the online-only path.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has(STATUS)) {
                        dataBaseHelper.deleteSponsorData();
                        if (jsonObject.get(STATUS).equals("Success")) {
                            dataBaseHelper.insertSponsorDataJson(jsonObject);

                            // This task sets no adapter, so the list on screen keeps the adapter
                            // built in onCreateView, and the refreshed document reaches the screen
                            // through the database on the next load.
                            sponsorsInfoList = new ArrayList<>();
                            if (jsonObject.has("data")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    parceSponsorsData(jsonData);

                                }

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }

        }


    }

    //parce sponcer data
    private SponsorsInfo parceSponsorsData(JSONObject jsonData) {
        // Copies each sponsor key present in jsonData into a new SponsorsInfo and appends it to
        // sponsorsInfoList; an absent key leaves its setter uncalled. Callers ignore the return
        // value and rely only on the append. If a getString throws, the catch skips the append, so
        // that sponsor is dropped while the caller's loop goes on to the next element.
        SponsorsInfo sponsorsInfo = new SponsorsInfo();

        try {

            if (jsonData.has(SPONSOR_ID))
                sponsorsInfo.setSponcerId(jsonData.getString(SPONSOR_ID));

            if (jsonData.has(SPONSOR_NAME))
                sponsorsInfo.setSponser_name(jsonData.getString(SPONSOR_NAME));

            if (jsonData.has(SPONSOR_EMAIL))
                sponsorsInfo.setEmailId(jsonData.getString(SPONSOR_EMAIL));

            if (jsonData.has(SPONSOR_LOGO))
                sponsorsInfo.setLogoImage(jsonData.getString(SPONSOR_LOGO));

            if (jsonData.has(SPONSOR_DES))
                sponsorsInfo.setDescription(jsonData.getString(SPONSOR_DES));

            if (jsonData.has(SPONSOR_WESITE))
                sponsorsInfo.setWebSite(jsonData.getString(SPONSOR_WESITE));

            if (jsonData.has(SPONSOR_TWITTER))
                sponsorsInfo.setTwitterPublicProfile(jsonData.getString(SPONSOR_TWITTER));

            if (jsonData.has(SPONSOR_FB))
                sponsorsInfo.setFacebookWebSite(jsonData.getString(SPONSOR_FB));

            if (jsonData.has(SPONSOR_TITLE))
                sponsorsInfo.setSponserTitle(jsonData.getString(SPONSOR_TITLE));

            if (jsonData.has(SPONSOR_POSITION))
                sponsorsInfo.setSponsorPosition(jsonData.getString(SPONSOR_POSITION));

            if (jsonData.has(SPONSOR_CATEGORY))
                sponsorsInfo.setSponsorCat(jsonData.getString(SPONSOR_CATEGORY));

            // A brochure stored as JSON null comes back from getString as the text "null"; the
            // case-insensitive check turns it into the empty string.
            if (jsonData.has(SPONSOR_BORCHURE))
                if (jsonData.getString(SPONSOR_BORCHURE).equalsIgnoreCase("null"))
                    sponsorsInfo.setSponsorBrochure("");
                else
                    sponsorsInfo.setSponsorBrochure(jsonData.getString(SPONSOR_BORCHURE));


            sponsorsInfoList.add(sponsorsInfo);
            sponsorsInfo = new SponsorsInfo();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sponsorsInfo;

    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to SearchView's default handling, which hands the query to
        // the activity through the searchable info set in onCreateOptionsMenu; filtering has
        // already happened as the text changed.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Filters only when the list is visible and an adapter exists. After a non-success status
        // the list is hidden, and before any data loads the adapter is null, so typing is ignored
        // in both cases; the matching itself is done by CustomAdapterSponsorList's filter.
        if (listSponsors.getVisibility() == View.VISIBLE && sponsorAdapter != null) {
            sponsorAdapter.getFilter().filter(s);
        }
        return true;
    }
}
