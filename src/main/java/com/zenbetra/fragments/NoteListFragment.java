/*
 * Shows the signed-in user's notes for the current event in a list, which a search action in the
 * toolbar can filter. A notes reply is JSON with a "msg" status and a "data" array. onCreateView
 * first draws the reply cached in the database. Each background task fetches a fresh reply and, on
 * "Success", replaces the cache and parses the rows through parseNoteData into fetchAllNotesList,
 * the state they share. FetchAllNoteAsyncNew also rebuilds the adapter and switches between the
 * list and the empty view, while FetchAllNoteAsyncNewOffline only refreshes the cache; onResume
 * starts a silent fetch each time the fragment resumes.
 */
package com.zenbetra.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.zenbetra.adapter.CustomNoteListAdapter;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the SearchView's query listener, so each keystroke in the toolbar search
 * filters noteAdapter.
 */
public class NoteListFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * parseNoteData appends to whatever list this field holds at that moment, so every parse loop
     * assigns a new list here first; otherwise rows from an earlier reply would stay in front of
     * the new ones.
     */
    private List<FetchAllNote> fetchAllNotesList = new ArrayList<FetchAllNote>();
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;
    private LinearLayout linearNotData;
    private View viewNoConnection;
    private ListView lvUserNotes;
    private Typeface typeface;
    private TextView tvNoteLogin;
    private CustomNoteListAdapter noteAdapter;
    private SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_list, container, false);
        // Without this call the fragment's onCreateOptionsMenu is never invoked, and the search
        // item and its listener are never set up.
        setHasOptionsMenu(true);
        generalHelper = new GeneralHelper(getActivity());
        dataBaseHelper = new DataBaseHelper(getActivity());

        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(getActivity());
        lvUserNotes = (ListView) view.findViewById(R.id.lvUserNote);
        linearNotData = (LinearLayout) view.findViewById(R.id.linearNotData);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        tvNoteLogin = (TextView) view.findViewById(R.id.tvNoteLogin);

        // The root view must be focusable to receive key events; otherwise the back-key listener
        // below never fires.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP opens the dialog, so one press shows one dialog; the matching
                // ACTION_DOWN falls through and returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    alertDialog.setTitle("Confirmation");
                    alertDialog.setMessage("Are you sure you want to exit");

                    // Confirming finishes the whole host activity rather than popping this
                    // fragment.
                    alertDialog.setPositiveButton("OK",
                            (dialog, which) -> getActivity().finish());

                    alertDialog.setNegativeButton("Cancel", null);
                    alertDialog.show();
                    return true;
                } else {
                    return false;
                }
            }
        });

        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        tvNoteLogin.setTypeface(typeface);

        // A null result means nothing is cached yet, so there is nothing to draw until a fetch
        // returns.
        JSONObject jsonObject = dataBaseHelper.getNoteListJsonData();
        if (jsonObject == null) {
            if (InternetReachability.hasConnection(getActivity())) {
                viewNoConnection.setVisibility(View.GONE);
                // The loader is shown here because the screen is still empty. onResume then starts
                // a second, silent fetch, so on first display two requests run.
                new FetchAllNoteAsyncNew(getActivity(), getFetchNote(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // With no cache and no connection, only the no-connection view and the error
                // message are shown.
                viewNoConnection.setVisibility(View.VISIBLE);
                InternetReachability.showConnectionErrorMessage(getActivity());

            }
        } else {
            if (InternetReachability.hasConnection(getActivity())) {
                try {
                    if (jsonObject.has("msg")) {
                        // The comparison matches only when "msg" is stored as the String
                        // "Success". Any other status hides both the list and the empty view.
                        if (jsonObject.get("msg").equals("Success")) {

                            fetchAllNotesList = new ArrayList<FetchAllNote>();
                            lvUserNotes.setVisibility(View.VISIBLE);
                            linearNotData.setVisibility(View.GONE);

                            if (jsonObject.has("data")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // An empty "data" array shows the no-data layout in place of the
                                // list.
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                                        parseNoteData(jsonObj);
                                    }
                                    noteAdapter = new CustomNoteListAdapter(getActivity(), fetchAllNotesList);
                                    lvUserNotes.setAdapter(noteAdapter);
                                } else {
                                    lvUserNotes.setVisibility(View.GONE);
                                    linearNotData.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            lvUserNotes.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Even when the cache is shown, this task refetches in the background and rewrites
                // the cache, while onResume also starts a fetch. Both tasks therefore delete and
                // insert the same cached rows.
                new FetchAllNoteAsyncNewOffline(getActivity(), getFetchNote()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // Offline, the cache is drawn the same way, but no refresh starts, so the stored
                // reply stays unchanged.
                try {
                    if (jsonObject.has("msg")) {
                        if (jsonObject.get("msg").equals("Success")) {
                            fetchAllNotesList = new ArrayList<FetchAllNote>();
                            lvUserNotes.setVisibility(View.VISIBLE);
                            linearNotData.setVisibility(View.GONE);

                            if (jsonObject.has("data")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                                        parseNoteData(jsonObj);
                                    }
                                    noteAdapter = new CustomNoteListAdapter(getActivity(), fetchAllNotesList);
                                    lvUserNotes.setAdapter(noteAdapter);
                                } else {
                                    lvUserNotes.setVisibility(View.GONE);
                                    linearNotData.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            lvUserNotes.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first drops items left by the activity or earlier fragments, so only
        // note_menu's items appear.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.note_menu, menu);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.df_search));
        // Ties the search view to the searchable configuration declared for the host activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);

        try {

            // Sets TextView's private cursor-drawable field by reflection so the search text uses
            // R.drawable.cursor. If the field is absent, the exception is only printed and search
            // still works with the default cursor.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor);

        } catch (Exception e) {
            e.printStackTrace();
        }

        searchView.setOnQueryTextListener(this);

    }

    /**
     * Called only from onOptionsItemSelected, and only when the no-data layout is not showing. It
     * also registers the query listener again, in case the menu setup had not done so.
     */
    private void setupSearchView() {
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint("Search");
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.flag = 1;
        ((HomeActivity) getActivity()).getSupportActionBar().show();

        // This fetch runs without a loader because the screen already holds cached or earlier
        // data. Offline, only the error message is shown and the current views stay.
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnection.setVisibility(View.GONE);
            new FetchAllNoteAsyncNew(getActivity(), getFetchNote(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.df_search) {
            // Search is not set up when the empty layout is showing, since there are no rows to
            // filter.
            if (linearNotData.getVisibility() != View.VISIBLE) {
                setupSearchView();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the request from three stored values: event id, logged-in user id and user key. The
     * JSON text is URL-encoded and appended to the notes URL, so the whole request travels in one
     * string.
     */
    private String getFetchNote() {
        String requestBody = "";

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("user_id", usaerLoginPreferenceUtil.loadPreferences("logged_in_user_id"));
            jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            requestBody = jsonObject.toString();

        } catch (JSONException e) {
            // If building the JSON fails, requestBody keeps its initial empty value and the URL is
            // built from that.
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_FETCH_USER_NOTE + GeneralHelper.uriEncoding(requestBody);
    }

    /**
     * Refreshes the cache without touching the views. Only the request runs in the background; the
     * reply is handled on the UI thread, as in FetchAllNoteAsyncNew, so the parsed notes replace
     * fetchAllNotesList there and never while the other fetch builds from it. No adapter is rebuilt
     * from them here.
     */
    private class FetchAllNoteAsyncNewOffline extends AsyncTask<Void, Void, String> {
        private Context mContext;
        private String mRequestBody;

        public FetchAllNoteAsyncNewOffline(Context context, String body) {
            mContext = context;
            mRequestBody = body;
        }


        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(mRequestBody);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // An empty or null reply returns early and leaves the cache as it was.
            if (result == null || result.isEmpty()) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(result);
                FetchAllNote fetchAllNote = new FetchAllNote();

                if (jsonObject.has("msg")) {
                    if (jsonObject.get("msg").equals("Success")) {

                        //clear old data offline
                        dataBaseHelper.deleteNoteDataRecent();
                        //inserting value in db
                        dataBaseHelper.insertNoteListDataJson(jsonObject);
                        fetchAllNotesList = new ArrayList<FetchAllNote>();
                        fetchAllNote.setMsg(jsonObject.getString("msg"));

                        if (jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() != 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                                    parseNoteData(jsonObj);
                                }
                            }
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fetches the notes and redraws the list. With showLoader true, a blocking indicator stays up
     * until the reply is handled.
     */
    private class FetchAllNoteAsyncNew extends AsyncTask<Void, Void, String> {
        private Context mContext;
        private String mRequestBody;
        private ActivityIndicator activityIndicator;
        private boolean showLoader;

        public FetchAllNoteAsyncNew(Context context, String body, boolean showLoader) {
            mContext = context;
            mRequestBody = body;
            this.showLoader = showLoader;
            // The indicator is created even when it is not shown, so the isShowing checks below
            // always have an object to test.
            activityIndicator = new ActivityIndicator(mContext);
            if (showLoader)
                activityIndicator.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(mRequestBody);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // On an empty or null reply, the views and the cache stay as they were; only the
            // loader is closed.
            if (result == null || result.isEmpty()) {
                if (this.activityIndicator.isShowing()) {
                    this.activityIndicator.dismiss();
                }
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(result);
                FetchAllNote fetchAllNote = new FetchAllNote();

                if (jsonObject.has("msg")) {
                    if (jsonObject.get("msg").equals("Success")) {

                        //delete old data
                        dataBaseHelper.deleteNoteDataRecent();
                        //insert new data
                        dataBaseHelper.insertNoteListDataJson(jsonObject);

                        fetchAllNotesList = new ArrayList<FetchAllNote>();
                        lvUserNotes.setVisibility(View.VISIBLE);
                        linearNotData.setVisibility(View.GONE);
                        fetchAllNote.setMsg(jsonObject.getString("msg"));
                        if (jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() != 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                                    parseNoteData(jsonObj);
                                }

                                // Records the scroll position before the adapter is replaced,
                                // since setAdapter resets the list to the top. For example, if row
                                // 3 is the first visible row and its top sits 20px above the
                                // padding, index is 3 and top is -20, and setSelectionFromTop(3,
                                // -20) puts it back in the same place.
                                int index = lvUserNotes.getFirstVisiblePosition();
                                View view = lvUserNotes.getChildAt(0);
                                int top = (view == null) ? 0 : view.getTop() - lvUserNotes.getPaddingTop();

                                noteAdapter = new CustomNoteListAdapter(getActivity(), fetchAllNotesList);
                                lvUserNotes.setAdapter(noteAdapter);
                                lvUserNotes.setSelectionFromTop(index, top);
                            } else {
                                lvUserNotes.setVisibility(View.GONE);
                                linearNotData.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        // A non-"Success" status hides both the list and the empty view, as the
                        // cached path does.
                        lvUserNotes.setVisibility(View.GONE);
                        linearNotData.setVisibility(View.GONE);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This dismissal also runs after a JSONException, because the catch block falls
            // through to it, so a malformed reply never leaves the loader up.
            if (this.activityIndicator.isShowing()) {
                this.activityIndicator.dismiss();
            }
        }
    }

    /**
     * Copies each field present in the row into a new FetchAllNote and appends it to
     * fetchAllNotesList. Absent keys leave the bean's defaults, and a JSONException skips only
     * this row. Every caller here uses only the append, not the return value.
     */
    private FetchAllNote parseNoteData(JSONObject jsonObj) {
        FetchAllNote fetchAllNote = new FetchAllNote();
        try {

            if (jsonObj.has("user_id")) {
                fetchAllNote.setUser_id(jsonObj.getString("user_id"));
            }
            if (jsonObj.has("note")) {
                fetchAllNote.setNote(jsonObj.getString("note"));
            }
            if (jsonObj.has("time")) {
                fetchAllNote.setTime(jsonObj.getString("time"));
            }
            if (jsonObj.has("firstname")) {
                fetchAllNote.setFirstname(jsonObj.getString("firstname"));
            }
            if (jsonObj.has("lastname")) {
                fetchAllNote.setLastname(jsonObj.getString("lastname"));
            }
            if (jsonObj.has("profile_img")) {
                fetchAllNote.setProfile_img(jsonObj.getString("profile_img"));
            }
            if (jsonObj.has("designation")) {
                fetchAllNote.setDesignation(jsonObj.getString("designation"));
            }
            if (jsonObj.has("organization")) {
                fetchAllNote.setOrganization(jsonObj.getString("organization"));
            }
            // A value of "1" (compared ignoring case) marks the note as bookmarked, and any other
            // value clears it. The raw string is stored in both cases.
            if (jsonObj.has("is_bookmark")) {
                if (jsonObj.getString("is_bookmark").equalsIgnoreCase("1")) {
                    fetchAllNote.setIs_bookmark(jsonObj.getString("is_bookmark"));
                    fetchAllNote.setBookmarked(true);
                } else {
                    fetchAllNote.setIs_bookmark(jsonObj.getString("is_bookmark"));
                    fetchAllNote.setBookmarked(false);
                }
            }

            if (jsonObj.has("organization")) {
                fetchAllNote.setOrganization(jsonObj.getString("organization"));
            }

            if (jsonObj.has("aboutme")) {
                fetchAllNote.setAboutme(jsonObj.getString("aboutme"));
            }

            if (jsonObj.has("linkedin_public_url")) {
                fetchAllNote.setLinkedin_public_url(jsonObj.getString("linkedin_public_url"));
            }

            if (jsonObj.has("fb_id")) {
                fetchAllNote.setFb_id(jsonObj.getString("fb_id"));
            }

            if (jsonObj.has("twitter_public_url")) {
                fetchAllNote.setTwitter_public_url(jsonObj.getString("twitter_public_url"));
            }

            if (jsonObj.has("create_time_mili")) {
                fetchAllNote.setCreate_time_mili(jsonObj.getString("create_time_mili"));
            }

            fetchAllNotesList.add(fetchAllNote);
            fetchAllNote = new FetchAllNote();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fetchAllNote;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (lvUserNotes.getVisibility() == View.VISIBLE) {
            if (noteAdapter != null) {
                noteAdapter.getFilter().filter(newText);
            }
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling; the text is
        // already filtered on change.
        return false;
    }
}
