package com.zenbetra.fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.torritra.floatingbutton.FloatingActionMenu;
import com.zenbetra.adapter.CustomAdapterAttendeeList;
import com.zenbetra.adapter.CustomRecyclerAdapterAttendeeListConnection;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListAZ;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListPeople;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListZA;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for showing list of attendee
 */
public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {

    public static FloatingActionMenu float_menu_attendee;
    public static RecyclerView lvAttendeeListRecent;
    private RelativeLayout relAttendee;
    private LinearLayout linearAttendeeList;
    private RelativeLayout linearAttendeeAZ;
    private RelativeLayout linearAttendeeZA;
    private LinearLayout linearAttendeePeople;
    private LinearLayout linearAttendeeConnection;
    private LinearLayout linearAttendeeListRecent, linearSearch;
    private LinearLayout linearNotData;
    private List<AttendeeInfo> attendeeList = new ArrayList<AttendeeInfo>();
    private CustomAdapterAttendeeList adapterAttendeeList;
    private CustomRecyclerViewAdapterAttendeeListAZ adapterAttendeeListAZ;
    private CustomRecyclerViewAdapterAttendeeListZA adapterAttendeeListZA;
    private CustomRecyclerViewAdapterAttendeeListPeople adapterAttendeeListPeople;
    private CustomRecyclerAdapterAttendeeListConnection adapterAttendeeListConn;
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPrefrence;
    private Context context;
    private static int LAST_PAGE_RECENT_CALLED = 0;
    private static int LAST_PAGE_PEOPLE_CALLED = 0;
    private static int LAST_PAGE_CONN_CALLED = 0;
    public static boolean isSearchOn = false;
    public static boolean loadingSerch = false;
    private ArrayList<AttendeeInfo> attendeeInfosSearch = new ArrayList<>();
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent3;
    private AttendeeListAsyncSearch attendeeListAsyncSearch;
    private String searchedString = "";
    private SearchView searchView;
    private View viewNoConnection;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so that recreating the options menu never stacks a second copy
        // of the search item.
        menu.clear();
        // While the floating menu is open, no search item is inflated; this call only closes the
        // menu and restores the normal look.
        if (float_menu_attendee.isOpened()) {
            float_menu_attendee.close(true);
            relAttendee.setAlpha(1);
            ((HomeActivity) getActivity()).getSupportActionBar().
                    setBackgroundDrawable(new ColorDrawable(Color.parseColor(
                            generalHelper.loadPreferences("event_color"))));
        } else {
            getActivity().getMenuInflater().inflate(R.menu.attendee_menu, menu);
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            MenuItem searchItem = menu.findItem(R.id.df_search);
            searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

            //set text cursor drawable
            final AutoCompleteTextView search_text = (AutoCompleteTextView) searchView.findViewById(com.facebook.R.id.search_src_text);
            // The cursor drawable is set by reflection on a private TextView field. If the field
            // is missing on some platform version, the exception is swallowed and the default
            // cursor stays.
            try {
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(search_text, R.drawable.cursor);
            } catch (Exception e) {
            }


            searchView.setOnQueryTextListener(this);
            // Closing the search puts whichever list is visible back to its unfiltered state, then
            // leaves the recent list showing.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {

                @Override
                public boolean onClose() {

                    if (linearAttendeeListRecent.getVisibility() == View.VISIBLE
                            && adapterAttendeeListRecent != null) {
                        adapterAttendeeListRecent.resetSearch();
                    }
                    if (linearAttendeeAZ.getVisibility() == View.VISIBLE
                            && adapterAttendeeListAZ != null) {
                        adapterAttendeeListAZ.resetSearch();
                    }
                    if (linearAttendeeZA.getVisibility() == View.VISIBLE
                            && adapterAttendeeListZA != null) {
                        adapterAttendeeListZA.resetSearch();
                    }
                    if (linearAttendeePeople.getVisibility() == View.VISIBLE
                            && adapterAttendeeListPeople != null) {
                        adapterAttendeeListPeople.resetSearch();
                    }
                    if (linearAttendeeConnection.getVisibility() == View.VISIBLE
                            && adapterAttendeeListConn != null) {
                        adapterAttendeeListConn.resetSearch();
                    }
                    // If search results or the empty-result view were on screen, the recent list
                    // is shown again and every other panel is hidden.
                    if (linearSearch.getVisibility() == View.VISIBLE) {
                        linearAttendeeListRecent.setVisibility(View.VISIBLE);
                        linearAttendeeAZ.setVisibility(View.GONE);
                        linearAttendeeZA.setVisibility(View.GONE);
                        linearAttendeeConnection.setVisibility(View.GONE);
                        linearNotData.setVisibility(View.GONE);
                        viewNoConnection.setVisibility(View.GONE);
                        linearSearch.setVisibility(View.GONE);
                        lvAttendeeListRecent.setVisibility(View.VISIBLE);
                        searchView.clearFocus();

                    }
                    if (linearNotData.getVisibility() == View.VISIBLE) {
                        linearAttendeeListRecent.setVisibility(View.VISIBLE);
                        lvAttendeeListRecent.setVisibility(View.VISIBLE);
                        linearAttendeeAZ.setVisibility(View.GONE);
                        linearAttendeeZA.setVisibility(View.GONE);
                        linearAttendeeConnection.setVisibility(View.GONE);
                        linearNotData.setVisibility(View.GONE);
                        viewNoConnection.setVisibility(View.GONE);
                        linearSearch.setVisibility(View.GONE);
                        searchView.clearFocus();
                    }
                    isSearchOn = false;
                    // Returning false lets SearchView carry out its own close behaviour, such as
                    // clearing the query and collapsing.
                    return false;
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A tap on any menu item while the floating menu is open only closes that menu. The search
        // view is also disabled, and nothing here enables it again.
        if (float_menu_attendee.isOpened()) {
            float_menu_attendee.close(true);
            searchView.clearFocus();
            relAttendee.setAlpha(1);
            searchView.setClickable(false);
            searchView.setEnabled(false);
            searchView.setFocusable(false);
        } else {

            switch (item.getItemId()) {
                case android.R.id.home:
                    // The home item gets a listener that consumes the click. It is attached on the
                    // first selection, so it can only affect later clicks.
                    item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            return true;
                        }
                    });
                    break;
                default:
                    break;
            }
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
     * Builds the unfiltered paginated attendee request. The page number is read from the
     * "attendee_last_page" preference, which onQueryTextChange overwrites on every keystroke.
     */
    private String getAttendeeRequest() {
        String attendeejson = "";
        try {
            JSONObject json = new JSONObject();
            json.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            json.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            json.put("filter", "");
            // The page is sent exactly as it is stored in preferences, as a string, not a number.
            json.put("page", generalHelper.loadPreferences("attendee_last_page"));
            json.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            attendeejson = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON body is URI-encoded and appended to the pagination URL, so the whole request
        // rides in the query string.
        String requestUrl = UtilityEventApp.URL_FOR_ATTENDEE_LIST_PAGINATION + GeneralHelper.uriEncoding(attendeejson);
        return requestUrl;
    }

    /**
     * Same request shape with filter "2". When registration is not complete, user_id is sent as an
     * empty string instead of the stored id.
     */
    private String getAttendeeConnRequest() {
        String attendeejson = "";

        try {
            JSONObject json = new JSONObject();
            if (usaerLoginPrefrence.isRegisterCompleately()) {
                json.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                // This id comes from the login preference helper, while the unfiltered request
                // reads it from generalHelper.
                json.put("user_id", usaerLoginPrefrence.loadPreferences("logged_in_user_id"));
                json.put("filter", "2");
                json.put("page", generalHelper.loadPreferences("attendee_last_page_connection"));
                json.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            } else {
                json.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                json.put("user_id", "");
                json.put("filter", "2");
                json.put("page", generalHelper.loadPreferences("attendee_last_page_connection"));
                json.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            }

            attendeejson = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestUrl = UtilityEventApp.URL_FOR_ATTENDEE_LIST_PAGINATION + GeneralHelper.uriEncoding(attendeejson);
        return requestUrl;
    }

    /**
     * Same request shape with filter "1", using the "attendee_last_page_people" page counter.
     */
    private String getAttendeePeopleRequest() {
        String attendeejson = "";
        try {
            JSONObject json = new JSONObject();
            if (usaerLoginPrefrence.isRegisterCompleately()) {
                json.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                json.put("user_id", usaerLoginPrefrence.loadPreferences("logged_in_user_id"));
                json.put("filter", "1");
                json.put("page", generalHelper.loadPreferences("attendee_last_page_people"));
                json.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            } else {
                json.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                json.put("user_id", "");
                json.put("filter", "1");
                json.put("page", generalHelper.loadPreferences("attendee_last_page_people"));
                json.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            }

            attendeejson = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestUrl = UtilityEventApp.URL_FOR_ATTENDEE_LIST_PAGINATION + GeneralHelper.uriEncoding(attendeejson);
        return requestUrl;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Copies only the keys that are present, so absent fields keep whatever default AttendeeInfo
     * has.
     */
    private AttendeeInfo parceAttendeeData(JSONObject attendeeData) {
        AttendeeInfo attendee = new AttendeeInfo();
        try {
            if (attendeeData.has("user_id"))
                attendee.setUser_id(attendeeData.getString("user_id"));
            if (attendeeData.has("firstname"))
                attendee.setFirstname(attendeeData.getString("firstname"));
            if (attendeeData.has("lastname"))
                attendee.setLastname(attendeeData.getString("lastname"));
            if (attendeeData.has("profile_img"))
                attendee.setProfile_img(attendeeData.getString("profile_img"));
            if (attendeeData.has("aboutme"))
                attendee.setAboutme(attendeeData.getString("aboutme"));
            if (attendeeData.has("designation"))
                attendee.setDesignation(attendeeData.getString("designation"));
            if (attendeeData.has("organization"))
                attendee.setOrganization(attendeeData.getString("organization"));
            if (attendeeData.has("linkedin_public_url"))
                attendee.setLinkedin_public_url(attendeeData.getString("linkedin_public_url"));
            if (attendeeData.has("fb_id"))
                attendee.setFb_id(attendeeData.getString("fb_id"));
            if (attendeeData.has("twitter_public_url"))
                attendee.setTwitter_public_url(attendeeData.getString("twitter_public_url"));
            if (attendeeData.has("create_time_mili"))
                attendee.setCreate_time_mili(attendeeData.getString("create_time_mili"));
            // Only "0" means not bookmarked; any other value, including an empty string, marks the
            // attendee as bookmarked.
            if (attendeeData.has("is_bookmark"))
                if (attendeeData.getString("is_bookmark").equalsIgnoreCase("0")) {
                    attendee.setIs_bookmark(attendeeData.getString("is_bookmark"));
                    attendee.setBookmarked(false);
                } else {
                    attendee.setIs_bookmark(attendeeData.getString("is_bookmark"));
                    attendee.setBookmarked(true);
                }
            // Each parsed attendee is also appended to attendeeList, so parsing the same page
            // twice adds duplicate entries.
            attendeeList.add(attendee);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attendee;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit is not handled here; searching runs as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // isSearchOn is static, so it is shared by every instance of this fragment.
        if (newText.length() > 0)
            isSearchOn = true;
        else
            isSearchOn = false;

        // Every keystroke writes the static page counters back into preferences. For example, with
        // LAST_PAGE_PEOPLE_CALLED at 0, "attendee_last_page_people" becomes "0".
        generalHelper.savePreferences("attendee_last_page", String.valueOf(LAST_PAGE_RECENT_CALLED));
        generalHelper.savePreferences("attendee_last_page_people", String.valueOf(LAST_PAGE_PEOPLE_CALLED));
        generalHelper.savePreferences("attendee_last_page_connection", String.valueOf(LAST_PAGE_CONN_CALLED));

        // Each visible list is filtered locally through its adapter. An empty query resets the
        // adapter instead of searching for "".
        if (linearAttendeeList.getVisibility() == View.VISIBLE) {
            adapterAttendeeList.getFilter().filter(newText);
        }

        if (linearAttendeePeople.getVisibility() == View.VISIBLE
                && adapterAttendeeListPeople != null) {
            if (newText.length() == 0)
                adapterAttendeeListPeople.resetSearch();
            else
                adapterAttendeeListPeople.search(newText);
        }
        if (linearAttendeeZA.getVisibility() == View.VISIBLE
                && adapterAttendeeListZA != null) {
            if (newText.length() == 0)
                adapterAttendeeListZA.resetSearch();
            else
                adapterAttendeeListZA.search(newText);
        }
        if (linearAttendeeConnection.getVisibility() == View.VISIBLE
                && adapterAttendeeListConn != null) {
            if (newText.length() == 0)
                adapterAttendeeListConn.resetSearch();
            else
                adapterAttendeeListConn.search(newText);
        }
        if (linearAttendeeAZ.getVisibility() == View.VISIBLE
                && adapterAttendeeListAZ != null) {
            if (newText.length() == 0)
                adapterAttendeeListAZ.resetSearch();
            else
                adapterAttendeeListAZ.search(newText);
        }
        // The recent list is searched on the server, not locally, starting again from page "0" for
        // each new query.
        if (linearAttendeeListRecent.getVisibility() == View.VISIBLE
                && adapterAttendeeListRecent != null) {

            // Clearing the text restores the recent list and hides every other panel.
            if (newText.length() == 0) {
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearSearch.setVisibility(View.GONE);
                lvAttendeeListRecent.setVisibility(View.VISIBLE);
                searchView.clearFocus();
            } else {
                generalHelper.savePreferences("attendee_curent_search_pages", "0");
                // Only one search task is kept. A running one is cancelled, and the partial
                // results and result adapter are dropped, before a new task starts.
                if (attendeeListAsyncSearch == null) {
                    attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead
                    // of waiting in the serial queue.
                    attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    attendeeListAsyncSearch.cancel(true);
                    attendeeInfosSearch = new ArrayList<>();
                    adapterAttendeeListRecent3 = null;
                    loadingSerch = false;
                    // isCancelled is true right after cancel(true), so in practice this branch
                    // always starts the replacement task.
                    if (attendeeListAsyncSearch.isCancelled()) {
                        attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                        attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }
        // The same server search applies while search results or the empty-result view are
        // showing, so the user can refine a query from there. These branches also record
        // searchedString.
        if (linearSearch.getVisibility() == View.VISIBLE) {
            if (newText.length() == 0) {
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearSearch.setVisibility(View.GONE);
                lvAttendeeListRecent.setVisibility(View.VISIBLE);
                searchView.clearFocus();
            } else {
                searchedString = newText;
                generalHelper.savePreferences("attendee_curent_search_pages", "0");
                if (attendeeListAsyncSearch == null) {
                    attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                    attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    attendeeListAsyncSearch.cancel(true);
                    attendeeInfosSearch = new ArrayList<>();
                    adapterAttendeeListRecent3 = null;
                    loadingSerch = false;
                    if (attendeeListAsyncSearch.isCancelled()) {
                        attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                        attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }
        // The checks run one after another against visibility that the earlier branches may just
        // have changed, so a single keystroke can reach more than one branch.
        if (linearNotData.getVisibility() == View.VISIBLE) {
            if (newText.length() == 0) {
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearSearch.setVisibility(View.GONE);
                lvAttendeeListRecent.setVisibility(View.VISIBLE);
                searchView.clearFocus();
            } else {
                searchedString = newText;
                generalHelper.savePreferences("attendee_curent_search_pages", "0");
                if (attendeeListAsyncSearch == null) {
                    attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                    attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    attendeeListAsyncSearch.cancel(true);
                    attendeeInfosSearch = new ArrayList<>();
                    adapterAttendeeListRecent3 = null;
                    loadingSerch = false;
                    if (attendeeListAsyncSearch.isCancelled()) {
                        attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                        attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }

        // Returning true marks the text change as handled by this listener.
        return true;
    }


    /**
     * Builds the server search request: unfiltered, with the query in "value" and the page taken
     * from "attendee_curent_search_pages", which is reset to "0" before each new query.
     */
    private String getAttendeeRequestSearch(String query) {
        String attendeejson = "";
        try {
            JSONObject json = new JSONObject();
            json.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            json.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            json.put("filter", "");
            json.put("page", generalHelper.loadPreferences("attendee_curent_search_pages"));
            json.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            json.put("value", query);
            attendeejson = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestUrl = UtilityEventApp.URL_FOR_ATTENDEE_LIST_SEARCH_PAGINATION + GeneralHelper.uriEncoding(attendeejson);
        return requestUrl;
    }
}
