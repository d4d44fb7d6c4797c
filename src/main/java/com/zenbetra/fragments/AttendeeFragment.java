/*
 * Shows an event's attendees in switchable lists: recently added, A–Z, Z–A, people who viewed the
 * user, connections, and server search. The user picks a list from a floating action menu or types
 * in an action-bar search box. Most AsyncTask subclasses fetch pages from the web service into the
 * local database. Each list then reads 200-row slices from that database, starting at the shared
 * offset startID, and appends more as the user scrolls. Next page numbers live in shared
 * preferences; they are read when a request is built and advanced after each successful reply.
 * Opening the menu freezes and dims the lists and locks the drawer; closing it restores them.
 */
package com.zenbetra.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torritra.floatingbutton.FloatingActionButton;
import com.torritra.floatingbutton.FloatingActionMenu;
import com.zenbetra.adapter.CustomAdapterAttendeeList;
import com.zenbetra.adapter.CustomRecyclerAdapterAttendeeListConnection;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListAZ;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListPeople;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListZA;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.AttendeeInformation;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.io.EventDataiIO;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import java.util.ArrayList;
import java.util.List;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.helper.InternetReachability;
import android.app.Activity;
import android.app.SearchManager;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import com.zenbetra.social.helper.UtilityEventApp;
import java.lang.reflect.Field;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.Toast;
import android.util.Log;
import org.json.JSONArray;
import android.util.Base64;
import java.io.UnsupportedEncodingException;

/**
 * Fragment that also listens for search-box text changes (onQueryTextChange) and for clicks on the
 * five menu buttons and the clear-search label (onClick). Its fields hold the views bound in
 * onCreateView and the adapter each list gets once it has data. They also hold the running task of
 * each kind, so it can be cancelled or checked, and the paging state shared by the scroll
 * listeners and the tasks.
 */
public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {

    /**
     * Static, so the list views can be reached through the class without a fragment reference.
     * They are replaced each time onCreateView runs and binds a newly inflated layout.
     */
    public static RecyclerView lvAttendeeListRecent ;
    public static RecyclerView lvAttendeeSearch;
    private ArrayList<AttendeeInfo> attendeeInfosRecentAll = new ArrayList<AttendeeInfo>();

    private SearchView searchView;

    /**
     * Set true in onMenuExpanded and false in onMenuCollapsed. Being static, the value belongs to
     * the class rather than to one fragment instance.
     */
    public static boolean isMenuOpen = false ;

    /**
     * Stops the recent, A–Z and Z–A scroll listeners from starting a second foreground fetch. It
     * is set before the delayed AttendeeListAsyncRecent is posted. It is cleared when there is no
     * connection, when that task is cancelled, or at the end of its onPostExecute.
     */
    public static boolean isWSRunning = false;
    /**
     * True while the search box holds text. The five list scroll listeners skip all paging while
     * it is set, so the lists are not extended underneath a search.
     */
    public static boolean isSearchOn = false;

    private ProgressBar progressBarLoading;
    /**
     * True while a further page of search results is being fetched, so the search scroll listener
     * does not ask for the same page twice. It is cleared when that page is merged, when the query
     * changes, or when the delayed request finds no connection.
     */
    public static boolean loadingSerch = false;
    private LinearLayout linearNotData, linearSearch, linearAttendeeList;
    private ListView lvAttendeeList;
    private RelativeLayout relAttendee;
    private TextView tvClearSearch;
    private FastScrollRecyclerView lvAttendeeAZ, lvAttendeeZA;
    private LinearLayout linearAttendeeConnection, linearAttendeePeople, linearProgress, linearAttendeeListRecent;
    public static FloatingActionMenu float_menu_attendee;
    private FloatingActionButton fb_AZ, fb_ZA, fb_recently, fb_people_viewed, fb_connection;
    private RecyclerView lvAttendeePeopleView;
    private RecyclerView lvAttendeeConnection;
    private RelativeLayout linearAttendeeAZ, linearAttendeeZA;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout relFloat;
    private View viewNoConnection;
    /**
     * Page number most recently handed out for background fetching; -1 means none has been handed
     * out. A new background task sets it from "attendee_last_page". Each page queued while that
     * task runs increments it, so queued pages follow on in order. Menu switches reset it to -1.
     */
    int lastPageBackground = -1;
    /**
     * Set by a task once the current page has reached the total page count. The recent, A–Z and
     * Z–A scroll listeners stop paging while it is true, and every menu button resets it to false.
     */
    private boolean isLastPage = false;
    private boolean isFirst = true;
    private boolean showLoadingForNextPage = true;
    /**
     * Matches the 200-row slice size passed to the database reads in this class.
     */
    public static final int PER_PAGE_TOTAL_ATTENDEES = 200;
    private EventDataiIO eventDetailio;
    private CustomAdapterAttendeeList adapterAttendeeList;
    private AttendeeListAsyncSearch attendeeListAsyncSearch;
    private AttendeeListAsyncRecent asyncRecent;
    private ArrayList<AttendeeInfo> attendeeInfo = new ArrayList<>();
    private DataBaseHelper dataBaseHelper;
    private AttendeeInformation attendeeInformation = new AttendeeInformation();
    private List<AttendeeInfo> attendeeList = new ArrayList<>();
    private CustomRecyclerViewAdapterAttendeeListAZ adapterAttendeeListAZ;
    private CustomRecyclerViewAdapterAttendeeListZA adapterAttendeeListZA;
    private CustomRecyclerAdapterAttendeeListConnection adapterAttendeeListConn;
    private CustomRecyclerViewAdapterAttendeeListPeople adapterAttendeeListPeople;
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent;
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListSearch;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPrefrence;
    private AttendeePeopleViewedAsync asyncPeople;
    private AttendeeConnectionAsync asyncConnection;
    private AttendeePeopleViewedOfflineAsync asyncPeopleOffline;
    private  AttendeeListAsyncRecentOffline asyncRecentOffline;
    private AttendeeConnectionAsyncOffline asyncConnectionOffline;
    /**
     * When true, AttendeeListAsyncRecent shows its blocking indicator. The initial load sets it.
     * Every list scroll callback clears it, so fetches started by scrolling run without the
     * dialog.
     */
    private boolean showLoader = true;
    int mLastFirstVisibleItem = 0;

    private Context context;
    private UsaerLoginPreferenceUtil usearLoginPrefrenceUtil;
    /**
     * One-based offset of the next database row to read, shared by every list. After a slice is
     * shown it becomes the adapter's item count plus one. Example: a first slice of 200 rows gives
     * 201, so the next read starts at row 201. Each menu switch and the initial load reset it to
     * 1.
     */
    int startID = 1;
    /**
     * Search results gathered across pages of the current query. The list is passed to the search
     * adapter when that adapter is created. Later pages are added to it and the adapter is
     * notified. A new query replaces it with an empty list.
     */
    private ArrayList<AttendeeInfo> attendeeInfosSearch = new ArrayList<>();
    /**
     * Last non-empty query. The search scroll listener reuses it so later pages are fetched for
     * the same text.
     */
    private String searchedString = "";
    /**
     * Set true when a search page comes back with other than exactly 100 rows, or with none,
     * meaning no further page. The search scroll listener then makes no more requests until a new
     * task clears it with a full page.
     */
    private boolean stopSearchAPICall;
    private Parcelable recyclerViewState;

    /**
     * Next page number of the recent, people and connection lists, kept in step with their
     * preference keys by the tasks. onQueryTextChange writes them back into those keys. Menu
     * switches and the initial load reset all three to 0.
     */
    private static int LAST_PAGE_RECENT_CALLED = 0;
    private static int LAST_PAGE_PEOPLE_CALLED = 0;
    private static int LAST_PAGE_CONN_CALLED = 0;
    /**
     * Page numbers, as strings, queued while a background task is running. Each background task
     * removes its own page on success. Its onPostExecute then takes the head of the list and
     * starts a new task for it. The recent, people and connection background tasks share this one
     * list.
     */
    private ArrayList<String> pendingPageRequests;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    /**
     * Inflates the layout, binds every list and control, and installs the scroll, touch, key and
     * menu listeners. It then posts the first load of the recent list 200 ms later. If the
     * database already has rows, the first load shows them at once and refreshes page 0 in the
     * background. With an empty database it fetches page 0 in the foreground, or shows the
     * no-connection view when offline.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_event_attendee, container, false);
        // Needed so that onCreateOptionsMenu runs. That method assigns searchView, and many
        // listeners below call methods on searchView.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();

        // The activity context is kept for the tasks, the database helper and the connectivity
        // checks created later.
        context = getActivity();
        generalHelper = new GeneralHelper(context);
        eventDetailio = new EventDataiIO(context);
        dataBaseHelper = new DataBaseHelper(context);

        usearLoginPrefrenceUtil = new UsaerLoginPreferenceUtil(context);
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        usaerLoginPrefrence = new UsaerLoginPreferenceUtil(context);

        //All attendee
        lvAttendeeList = (ListView) view.findViewById(R.id.lvAttendeeList);

        //Recent attendee
        lvAttendeeListRecent = (RecyclerView) view.findViewById(R.id.lvAttendeeListRecent);
        // Fixed size lets the list skip re-measuring itself when items change. The view cache
        // keeps up to 20 off-screen rows bound, so scrolling back does not rebind them. The same
        // settings are repeated for the A–Z, Z–A, connection and people lists.
        lvAttendeeListRecent.setHasFixedSize(true);
        lvAttendeeListRecent.setItemViewCacheSize(20);
        lvAttendeeListRecent.setDrawingCacheEnabled(true);
        lvAttendeeListRecent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Each scrolling list uses CustomLinearLayoutManager so the menu can switch its scrolling
        // off and on. The handlers below cast every list's layout manager to that type, so a plain
        // LinearLayoutManager here would make those casts throw.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
        lvAttendeeListRecent.setLayoutManager(layoutManager);

        //Search List
        lvAttendeeSearch = (RecyclerView) view.findViewById(R.id.lvAttendeeSearch);
        // Kept in a field because the search scroll listener reads the item count and visible
        // positions from it.
        linearLayoutManager = new LinearLayoutManager(getContext());
        lvAttendeeSearch.setLayoutManager(linearLayoutManager);
        linearSearch = (LinearLayout) view.findViewById(R.id.linearSearch);
        tvClearSearch = (TextView) view.findViewById(R.id.tvClearSearch);

        //ActivityAttendee A-Z
        lvAttendeeAZ = (FastScrollRecyclerView) view.findViewById(R.id.lvAttendeeAZ);
        // Each list gets its own manager instance; a layout manager can be attached to only one
        // RecyclerView at a time.
        lvAttendeeAZ.setLayoutManager(new CustomLinearLayoutManager(context));
        lvAttendeeAZ.setHasFixedSize(true);
        lvAttendeeAZ.setItemViewCacheSize(20);
        lvAttendeeAZ.setDrawingCacheEnabled(true);
        lvAttendeeAZ.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        //ActivityAttendee Z-A
        lvAttendeeZA = (FastScrollRecyclerView) view.findViewById(R.id.lvAttendeeZA);
        lvAttendeeZA.setLayoutManager(new CustomLinearLayoutManager(context));
        lvAttendeeZA.setHasFixedSize(true);
        lvAttendeeZA.setItemViewCacheSize(20);
        lvAttendeeZA.setDrawingCacheEnabled(true);
        lvAttendeeZA.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        //Connection attendee
        lvAttendeeConnection = (RecyclerView) view.findViewById(R.id.lvAttendeeConnection);

        //People View
        lvAttendeePeopleView = (RecyclerView) view.findViewById(R.id.lvAttendeePeopleView);

        lvAttendeeConnection.setLayoutManager(new CustomLinearLayoutManager(context));
        lvAttendeeConnection.setHasFixedSize(true);
        lvAttendeeConnection.setItemViewCacheSize(20);
        lvAttendeeConnection.setDrawingCacheEnabled(true);
        lvAttendeeConnection.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        lvAttendeePeopleView.setLayoutManager(new CustomLinearLayoutManager(context));
        lvAttendeePeopleView.setHasFixedSize(true);
        lvAttendeePeopleView.setItemViewCacheSize(20);
        lvAttendeePeopleView.setDrawingCacheEnabled(true);
        lvAttendeePeopleView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        relFloat = (RelativeLayout) view.findViewById(R.id.relFloat);
        linearProgress = (LinearLayout) view.findViewById(R.id.linearProgress);
        progressBarLoading = (ProgressBar) view.findViewById(R.id.progressLoading);
        // Tints the spinner with the event color by multiplying it over the drawable. The
        // "event_color" preference must hold a string that Color.parseColor accepts, such as a
        // "#RRGGBB" value. The action bar, the menu and the buttons all parse it the same way and
        // would throw on anything else.
        progressBarLoading.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
        // Hidden at start. AttendeeListAsyncRecent hides it again at the end of each fetch if
        // something has made it visible.
        linearProgress.setVisibility(View.GONE);

        linearAttendeeList = (LinearLayout) view.findViewById(R.id.linearAttendeeList);
        linearAttendeeListRecent = (LinearLayout) view.findViewById(R.id.linearAttendeeListRecent);
        linearAttendeeAZ = (RelativeLayout) view.findViewById(R.id.linearAttendeeAZ);
        linearAttendeeZA = (RelativeLayout) view.findViewById(R.id.linearAttendeeZA);
        linearAttendeePeople = (LinearLayout) view.findViewById(R.id.linearAttendeePeople);
        linearAttendeeConnection = (LinearLayout) view.findViewById(R.id.linearAttendeeListConnection);
        linearNotData = (LinearLayout) view.findViewById(R.id.linearNotData);

        relAttendee = (RelativeLayout) view.findViewById(R.id.relAttendee);

        viewNoConnection = (View) view.findViewById(R.id.viewNoConnection);

        float_menu_attendee = (FloatingActionMenu) view.findViewById(R.id.float_menu_attendee);
        fb_connection = (FloatingActionButton) view.findViewById(R.id.fb_connection);
        fb_people_viewed = (FloatingActionButton) view.findViewById(R.id.fb_people_viewed);
        fb_ZA = (FloatingActionButton) view.findViewById(R.id.fb_ZA);
        fb_AZ = (FloatingActionButton) view.findViewById(R.id.fb_AZ);
        fb_recently = (FloatingActionButton) view.findViewById(R.id.fb_recently_added);

        float_menu_attendee.setMenuButtonColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        float_menu_attendee.setMenuButtonColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));

        // Applies the event color to the five menu buttons. It is called again from most handlers,
        // because onMenuExpanded switches their ripple color and this call restores it.
        setFABColor();

        // close on touch outside
        float_menu_attendee.setClosedOnTouchOutside(true);

        // Fetches further pages of server search results as the search list nears its end. It acts
        // only after a query has written the search page key. It uses the page number that
        // AttendeeListAsyncSearch advanced after the previous page.
        lvAttendeeSearch.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCountSearch = linearLayoutManager.getItemCount();
                int lastVisibleItemSearch = linearLayoutManager.findLastVisibleItemPosition();

                // onQueryTextChange sets the key to "0" on the first non-empty query, so before
                // any search this listener does nothing.
                if (!generalHelper.loadPreferences("attendee_curent_search_pages").equalsIgnoreCase("")) {
                    // Once the last page has been seen, no request is made; isSearchOn is set and
                    // the adapter is asked for its search footer.
                    if (stopSearchAPICall) {
                        isSearchOn = true;
                        if (lvAttendeeSearch.getAdapter() != null) {
                            ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).addLoadingFooteSearch();
                        }
                    } else {
                        // Triggers when the last visible row is within five of the end. Example:
                        // with 100 rows and row 95 visible, 100 <= 100 holds and the next page is
                        // requested. With row 90 visible, 100 <= 95 fails and nothing happens.
                        // loadingSerch blocks a second request until the page arrives.
                        if (!loadingSerch && totalItemCountSearch <= lastVisibleItemSearch + 5) {
                            isSearchOn = false;
                            if (lvAttendeeSearch.getAdapter() != null) {
                                ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).addLoadingFooteSearch();
                            }
                            // Set before posting, so scroll events during the 1000 ms delay do not
                            // post another request.
                            loadingSerch = true;
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (InternetReachability.hasConnection(context)) {
                                        // The request is built when the delayed code runs, so it
                                        // reads the search page key and searchedString as they are
                                        // at that moment.
                                        attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(searchedString));
                                        attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        // With no connection, the footer added above is removed
                                        // again so it is not left showing, and loadingSerch is
                                        // cleared so a later scroll can ask for the page again.
                                        loadingSerch = false;
                                        if (lvAttendeeSearch.getAdapter() != null) {
                                            ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).removeLoadingFooter();
                                        }
                                        InternetReachability.showConnectionErrorMessage(context);
                                    }
                                }
                            }, 1000);
                        }
                    }
                }

            }


        });

        // Shows the menu when scrolling stops and hides it while scrolling. It also pages the
        // recent list. Near the end it adds a loading footer. At the last row it either appends
        // the next cached database slice or fetches the next server page.
        lvAttendeeListRecent.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    float_menu_attendee.showMenu(true);
                    setFABColor();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Each scroll detaches and disables the menu buttons, so taps during a scroll do
                // nothing. onMenuExpanded attaches them again when the menu opens.
                setClickOff();
                setFABColor();
                // Hides the menu on any downward scroll, and on an upward scroll only while it is
                // shown. The idle callback above shows it again.
                if (dy > 0 || (dy < 0 && float_menu_attendee.isShown())) {
                    float_menu_attendee.hideMenu(true);
                }

                mLastFirstVisibleItem = dx;

                showLoader = false;

                // Paging is skipped while a search is active and once the last server page has
                // been reached.
                if (lvAttendeeListRecent.getAdapter() != null && !isSearchOn) {
                    if (!isLastPage) {
                        CustomLinearLayoutManager layoutManager = ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager());
                        recyclerViewState = layoutManager.onSaveInstanceState();
                        //check for scroll down
                        int pos = layoutManager.findLastCompletelyVisibleItemPosition();
                        int numItems = lvAttendeeListRecent.getAdapter().getItemCount();
                        // "attendee_last_page" must hold a number for parseInt. The initial load
                        // and the menu switches write "0" before this can run.
                        int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                        int totalPages = getTotalPages();
                        // The footer is added when the last fully visible row is the second or
                        // third from the end and more server pages exist. Example: with 200 rows,
                        // row 197 or 198 fully visible adds it once if the device is connected.
                        // The adapter's isLoadingAdded flag stops a duplicate footer.
                        if ((pos == (numItems - 2) || pos == (numItems - 3)) && currentPage < totalPages) {
                            if (InternetReachability.hasConnection(context)) {
                                if (!((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter()).isLoadingAdded) {
                                    (((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter())).addLoadingFooter();
                                }
                            }
                        }
                        // At the very last row, with no foreground fetch running and more pages on
                        // the server, the next slice is read from the database. Example: after the
                        // first 200 rows startID is 201, so rows from 201 onwards are requested.
                        if (pos == (numItems - 1) && !isWSRunning && currentPage < totalPages) {
                            final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);
                            // An empty slice means these rows are not cached yet, so the next
                            // server page is fetched in the foreground after 500 ms. isWSRunning
                            // is set first so further scroll events do not post a second fetch.
                            if (attendeeInfos.size() == 0) {
                                isWSRunning = true;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            asyncRecent = new AttendeeListAsyncRecent(getActivity(), getAttendeeRequest());
                                            asyncRecent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        } else {
                                            // Clearing the flag lets a later scroll try again once
                                            // the device is back online.
                                            isWSRunning = false;
                                        }
                                    }
                                }, 500);

                            } else {
                                // Cached rows exist. They are appended after 500 ms, startID moves
                                // past them, and the adapter's loading flag is cleared. Example:
                                // 200 rows shown plus 200 appended gives a count of 400 and a
                                // startID of 401.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        (((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter())).updateResults(attendeeInfos);
                                        startID = lvAttendeeListRecent.getAdapter().getItemCount() + 1;
                                        // Reached through the class name, so isLoadingAdded is a
                                        // static field of the adapter class, and this one reset
                                        // applies to every instance of it.
                                        CustomRecyclerViewAdapterAttendeeListRecent.isLoadingAdded = false;
                                    }
                                }, 500);
                                // While cached rows are being shown, the next server page is also
                                // fetched in the background when online, so the cache stays ahead
                                // of the user.
                                if (InternetReachability.hasConnection(getActivity())) {

                                    // If a background fetch is already running, the next page
                                    // number is queued instead of starting a second task. Example:
                                    // lastPageBackground 3 queues "4". The running task's
                                    // onPostExecute later writes "4" to the page key and starts a
                                    // task for it.
                                    if (asyncRecentOffline != null && AsyncTask.Status.RUNNING == asyncRecentOffline.getStatus()) {
                                        lastPageBackground++;
                                        pendingPageRequests.add(String.valueOf(lastPageBackground));
                                    } else {

                                        // Otherwise counting restarts from the stored page, and a
                                        // new background task requests that page.
                                        lastPageBackground = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Same paging as the recent list, applied to the A–Z list and its adapter. Slices come
        // from the same database read as the recent list, and the same background task refreshes
        // them.
        lvAttendeeAZ.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    float_menu_attendee.showMenu(true);
                    setFABColor();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                setClickOff();
                setFABColor();
                if (dy > 0 || (dy < 0 && float_menu_attendee.isShown())) {
                    float_menu_attendee.hideMenu(true);
                }

                mLastFirstVisibleItem = dx;

                showLoader = false;

                if (lvAttendeeAZ.getAdapter() != null && !isSearchOn) {
                    if (!isLastPage) {
                        CustomLinearLayoutManager layoutManager = ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager());
                        recyclerViewState = layoutManager.onSaveInstanceState();
                        //check for scroll down
                        int pos = layoutManager.findLastCompletelyVisibleItemPosition();
                        int numItems = lvAttendeeAZ.getAdapter().getItemCount();
                        int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                        int totalPages = getTotalPages();
                        if ((pos == (numItems - 2) || pos == (numItems - 3)) && currentPage < totalPages) {
                            if (InternetReachability.hasConnection(context)) {
                                if (!((CustomRecyclerViewAdapterAttendeeListAZ) lvAttendeeAZ.getAdapter()).isLoadingAdded) {
                                    (((CustomRecyclerViewAdapterAttendeeListAZ) lvAttendeeAZ.getAdapter())).addLoadingFooter();
                                }
                            }
                        }
                        if (pos == (numItems - 1) && !isWSRunning && currentPage < totalPages) {
                            final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);
                            if (attendeeInfos.size() == 0) {
                                isWSRunning = true;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            asyncRecent = new AttendeeListAsyncRecent(getActivity(), getAttendeeRequest());
                                            asyncRecent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        } else {
                                            isWSRunning = false;
                                        }
                                    }
                                }, 500);
                            } else {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        (((CustomRecyclerViewAdapterAttendeeListAZ) lvAttendeeAZ.getAdapter())).updateResults(attendeeInfos);
                                        startID = lvAttendeeAZ.getAdapter().getItemCount() + 1;
                                        // The A–Z adapter class keeps its own static loading flag,
                                        // cleared here after the append.
                                        CustomRecyclerViewAdapterAttendeeListAZ.isLoadingAdded = false;
                                    }
                                }, 500);
                                if (InternetReachability.hasConnection(getActivity())) {

                                    if (asyncRecentOffline != null && AsyncTask.Status.RUNNING == asyncRecentOffline.getStatus()) {
                                        lastPageBackground++;
                                        pendingPageRequests.add(String.valueOf(lastPageBackground));
                                    } else {

                                        lastPageBackground = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Same paging as the recent list, applied to the Z–A list and its adapter.
        lvAttendeeZA.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    float_menu_attendee.showMenu(true);
                    setFABColor();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                setClickOff();
                setFABColor();
                if (dy > 0 || (dy < 0 && float_menu_attendee.isShown())) {
                    float_menu_attendee.hideMenu(true);
                }


                mLastFirstVisibleItem = dx;

                showLoader = false;

                if (lvAttendeeZA.getAdapter() != null && !isSearchOn) {
                    if (!isLastPage) {
                        CustomLinearLayoutManager layoutManager = ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager());
                        recyclerViewState = layoutManager.onSaveInstanceState();
                        //check for scroll down
                        int pos = layoutManager.findLastCompletelyVisibleItemPosition();
                        int numItems = lvAttendeeZA.getAdapter().getItemCount();
                        int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                        int totalPages = getTotalPages();
                        if ((pos == (numItems - 2) || pos == (numItems - 3)) && currentPage < totalPages) {
                            if (InternetReachability.hasConnection(context)) {
                                if (!((CustomRecyclerViewAdapterAttendeeListZA) lvAttendeeZA.getAdapter()).isLoadingAdded) {
                                    (((CustomRecyclerViewAdapterAttendeeListZA) lvAttendeeZA.getAdapter())).addLoadingFooter();
                                }
                            }
                        }
                        if (pos == (numItems - 1) && !isWSRunning && currentPage < totalPages) {
                            final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);
                            if (attendeeInfos.size() == 0) {
                                isWSRunning = true;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            asyncRecent = new AttendeeListAsyncRecent(getActivity(), getAttendeeRequest());
                                            asyncRecent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        } else {
                                            isWSRunning = false;
                                        }
                                    }
                                }, 500);
                            } else {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        (((CustomRecyclerViewAdapterAttendeeListZA) lvAttendeeZA.getAdapter())).updateResults(attendeeInfos);
                                        startID = lvAttendeeZA.getAdapter().getItemCount() + 1;
                                        CustomRecyclerViewAdapterAttendeeListZA.isLoadingAdded = false;
                                    }
                                }, 500);
                                if (InternetReachability.hasConnection(getActivity())) {

                                    if (asyncRecentOffline != null && AsyncTask.Status.RUNNING == asyncRecentOffline.getStatus()) {
                                        lastPageBackground++;
                                        pendingPageRequests.add(String.valueOf(lastPageBackground));
                                    } else {

                                        lastPageBackground = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        });

        // Shows and hides the menu like the other lists, but pages the people list only from the
        // database. No server fetch is started here, and the bound is the people row count instead
        // of the page count.
        lvAttendeePeopleView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    float_menu_attendee.showMenu(true);
                    setFABColor();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                setClickOff();
                setFABColor();
                if (dy > 0 || (dy < 0 && float_menu_attendee.isShown())) {
                    float_menu_attendee.hideMenu(true);
                }


                mLastFirstVisibleItem = dx;

                showLoader = false;

                if (lvAttendeePeopleView.getAdapter() != null && !isSearchOn) {
                    CustomLinearLayoutManager layoutManager = ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager());
                    recyclerViewState = layoutManager.onSaveInstanceState();
                    //check for scroll down
                    int pos = layoutManager.findLastCompletelyVisibleItemPosition();
                    int numItems = lvAttendeePeopleView.getAdapter().getItemCount();
                    // Queried on each scroll callback. Example with 450 rows: startID 201 < 450,
                    // so rows from 201 onwards are appended. The next append makes the count 450
                    // and startID 451, which stops further paging.
                    int totalAttendees = dataBaseHelper.getAttendeePeopleCount();
                    if ((pos == (numItems - 2) || pos == (numItems - 3)) && startID < totalAttendees) {
                        if (InternetReachability.hasConnection(context)) {
                            if (!((CustomRecyclerViewAdapterAttendeeListPeople) lvAttendeePeopleView.getAdapter()).isLoadingAdded) {
                                (((CustomRecyclerViewAdapterAttendeeListPeople) lvAttendeePeopleView.getAdapter())).addLoadingFooter();
                            }
                        }
                    }
                    // The slice is read at once and appended after 500 ms. isLoadingAdded on the
                    // people adapter class is then cleared.
                    if (pos == (numItems - 1) && startID < totalAttendees) {
                        final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoPeopleDataJSONByCount(startID, 200);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                (((CustomRecyclerViewAdapterAttendeeListPeople) lvAttendeePeopleView.getAdapter())).updateResults(attendeeInfos);
                                startID = lvAttendeePeopleView.getAdapter().getItemCount() + 1;
                                CustomRecyclerViewAdapterAttendeeListPeople.isLoadingAdded = false;
                            }
                        }, 500);
                    }
                }
            }
        });

        // Same as the people listener, using the connection row count, the connection table and
        // the connection adapter.
        lvAttendeeConnection.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    float_menu_attendee.showMenu(true);
                    setFABColor();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                setClickOff();
                setFABColor();
                if (dy > 0 || (dy < 0 && float_menu_attendee.isShown())) {
                    float_menu_attendee.hideMenu(true);
                }

                mLastFirstVisibleItem = dx;

                showLoader = false;

                if (lvAttendeeConnection.getAdapter() != null && !isSearchOn) {
                    CustomLinearLayoutManager layoutManager = ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager());
                    recyclerViewState = layoutManager.onSaveInstanceState();
                    //check for scroll down
                    int pos = layoutManager.findLastCompletelyVisibleItemPosition();
                    int numItems = lvAttendeeConnection.getAdapter().getItemCount();
                    int totalAttendees = dataBaseHelper.getAttendeeConnectionCount();
                    if ((pos == (numItems - 2) || pos == (numItems - 3)) && startID < totalAttendees) {
                        if (InternetReachability.hasConnection(context)) {
                            if (!((CustomRecyclerAdapterAttendeeListConnection) lvAttendeeConnection.getAdapter()).isLoadingAdded) {
                                (((CustomRecyclerAdapterAttendeeListConnection) lvAttendeeConnection.getAdapter())).addLoadingFooter();
                            }
                        }
                    }
                    if (pos == (numItems - 1) && startID < totalAttendees) {
                        final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoConnectionDataJSONByCount(startID, 200);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                (((CustomRecyclerAdapterAttendeeListConnection) lvAttendeeConnection.getAdapter())).updateResults(attendeeInfos);
                                startID = lvAttendeeConnection.getAdapter().getItemCount() + 1;
                                CustomRecyclerAdapterAttendeeListConnection.isLoadingAdded = false;
                            }
                        }, 500);
                    }
                }
            }
        });
        // Puts the screen into the menu-closed state: full opacity, an unlocked drawer, clickable
        // lists and the event color on the action bar.
        if (!float_menu_attendee.isOpened()) {
            ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
            relAttendee.setAlpha(1f);
            HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            lvAttendeeAZ.setClickable(true);
            lvAttendeeZA.setClickable(true);
            lvAttendeeList.setClickable(true);
            lvAttendeePeopleView.setClickable(true);
            lvAttendeeConnection.setClickable(true);
            setFABColor();
            float_menu_attendee.close(true);
        }

        // With the menu open, the action-bar home button is disabled.
        if (float_menu_attendee.isOpened()) {
            ((HomeActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
            setFABColor();
        }

        //Set the icons of the floating menu buttons
        fb_connection.setImageDrawable(getResources().getDrawable(R.drawable.connections_icon));
        fb_people_viewed.setImageDrawable(getResources().getDrawable(R.drawable.people_viewed_me_icon));
        fb_ZA.setImageDrawable(getResources().getDrawable(R.drawable.z_a_icon));
        fb_AZ.setImageDrawable(getResources().getDrawable(R.drawable.a_z_icon));
        fb_recently.setImageDrawable(getResources().getDrawable(R.drawable.recently_added_icon));

        // The root view must be focusable and hold focus for the key listener below to receive the
        // Back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one press acts once even though both the down and
                // the up events arrive.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Back with the menu open only closes it and restores the screen. It also
                    // shows the search view again; searchView is assigned in onCreateOptionsMenu.
                    if (float_menu_attendee.isOpened()) {
                        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                        relAttendee.setAlpha(1f);
                        float_menu_attendee.close(true);
                        searchView.setVisibility(View.VISIBLE);
                        HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        return true;
                    } else {
                        // Back with the menu closed cancels the recent-list tasks and asks
                        // HomeActivity to show drawer item 0. It then refreshes the drawer list so
                        // the highlighted item matches. Returning true keeps the default Back
                        // handling from also running.
                        if (asyncRecent != null) {
                            asyncRecent.cancel(true);
                        }
                        if (asyncRecentOffline != null) {
                            asyncRecentOffline.cancel(true);
                        }
                        NavigationDrawerAdapter.selected_item = 0;
                        ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                        if (FragmentDrawer.recyclerView.getAdapter() != null) {
                            FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // Touches on the menu always make the five buttons unclickable. If the menu is open, the
        // touch closes it, restores the screen and returns true to consume the event. Otherwise it
        // returns false so the menu still handles the touch.
        float_menu_attendee.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (float_menu_attendee.isOpened()) {
                    setFABColor();
                    fb_AZ.setClickable(false);
                    fb_recently.setClickable(false);
                    fb_connection.setClickable(false);
                    fb_ZA.setClickable(false);
                    fb_people_viewed.setClickable(false);

                    ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                    relAttendee.setAlpha(1f);
                    float_menu_attendee.close(true);
                    searchView.setVisibility(View.VISIBLE);
                    HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    return true;
                } else {
                    fb_AZ.setClickable(false);
                    fb_recently.setClickable(false);
                    fb_connection.setClickable(false);
                    fb_ZA.setClickable(false);
                    fb_people_viewed.setClickable(false);
                    setFABColor();
                }
                return false;
            }
        });

        // Touches on the area behind the menu. This listener applies only until the menu first
        // expands, because onMenuExpanded installs a replacement. When the menu is open it
        // restores the screen but leaves all five lists unable to scroll. When the menu is closed
        // it re-enables scrolling and list clicks.
        relFloat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (float_menu_attendee.isOpened()) {
                    ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                    relAttendee.setAlpha(1f);
                    HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    lvAttendeeAZ.setClickable(true);
                    lvAttendeeZA.setClickable(true);
                    lvAttendeeList.setClickable(true);
                    searchView.setVisibility(View.VISIBLE);
                    lvAttendeePeopleView.setClickable(true);
                    lvAttendeeConnection.setClickable(true);
                    lvAttendeeListRecent.setClickable(true);
                    fb_AZ.setClickable(false);
                    fb_recently.setClickable(false);
                    fb_connection.setClickable(false);
                    fb_ZA.setClickable(false);
                    fb_people_viewed.setClickable(false);
                    ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(false);
                    ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(false);
                    ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(false);
                    ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(false);
                    ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(false);

                    setFABColor();
                    float_menu_attendee.close(true);
                    return true;
                } else {
                    fb_AZ.setClickable(false);
                    fb_recently.setClickable(false);
                    fb_connection.setClickable(false);
                    fb_ZA.setClickable(false);
                    fb_people_viewed.setClickable(false);
                    lvAttendeeAZ.setClickable(true);
                    lvAttendeeZA.setClickable(true);
                    lvAttendeeList.setClickable(true);
                    searchView.setVisibility(View.VISIBLE);
                    lvAttendeePeopleView.setClickable(true);
                    lvAttendeeConnection.setClickable(true);
                    lvAttendeeListRecent.setClickable(true);
                    ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                    ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                    ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                    ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                    ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                    setFABColor();
                }
                return false;
            }
        });

        // Touches on the content area close an open menu, restore clickable lists and consume the
        // touch. When the menu is closed they only make sure the buttons are unclickable and the
        // lists clickable, and pass the touch on.
        relAttendee.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (float_menu_attendee.isOpened()) {
                    fb_AZ.setClickable(false);
                    fb_recently.setClickable(false);
                    fb_connection.setClickable(false);
                    fb_ZA.setClickable(false);
                    fb_people_viewed.setClickable(false);
                    relAttendee.setAlpha(1f);
                    ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                    HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    lvAttendeeAZ.setClickable(true);
                    lvAttendeeZA.setClickable(true);
                    lvAttendeeList.setClickable(true);
                    searchView.setVisibility(View.VISIBLE);
                    lvAttendeePeopleView.setClickable(true);
                    lvAttendeeConnection.setClickable(true);
                    lvAttendeeListRecent.setClickable(true);
                    float_menu_attendee.close(true);
                    setFABColor();
                    return true;
                } else {
                    fb_AZ.setClickable(false);
                    fb_recently.setClickable(false);
                    fb_connection.setClickable(false);
                    fb_ZA.setClickable(false);
                    fb_people_viewed.setClickable(false);
                    lvAttendeeAZ.setClickable(true);
                    lvAttendeeZA.setClickable(true);
                    lvAttendeeList.setClickable(true);
                    searchView.setVisibility(View.VISIBLE);
                    lvAttendeePeopleView.setClickable(true);
                    lvAttendeeConnection.setClickable(true);
                    lvAttendeeListRecent.setClickable(true);
                    setFABColor();
                }
                return false;
            }
        });

        // Touches on the connection list. When the menu is open this closes and restores exactly
        // as the content area does. Otherwise only the buttons are made unclickable, and the touch
        // passes on to the list.
        lvAttendeeConnection.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (float_menu_attendee.isOpened()) {
                    fb_AZ.setClickable(false);
                    fb_recently.setClickable(false);
                    fb_connection.setClickable(false);
                    fb_ZA.setClickable(false);
                    fb_people_viewed.setClickable(false);
                    relAttendee.setAlpha(1f);
                    ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                    HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    lvAttendeeAZ.setClickable(true);
                    lvAttendeeZA.setClickable(true);
                    lvAttendeeList.setClickable(true);
                    searchView.setVisibility(View.VISIBLE);
                    lvAttendeePeopleView.setClickable(true);
                    lvAttendeeConnection.setClickable(true);
                    lvAttendeeListRecent.setClickable(true);
                    float_menu_attendee.close(true);
                    setFABColor();
                    return true;
                } else {
                    fb_AZ.setClickable(false);
                    fb_recently.setClickable(false);
                    fb_connection.setClickable(false);
                    fb_ZA.setClickable(false);
                    fb_people_viewed.setClickable(false);
                    setFABColor();
                }
                return false;
            }
        });

        // Same handling as the connection list's touch listener, applied to the people list.
        lvAttendeePeopleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (float_menu_attendee.isOpened()) {
                    fb_AZ.setClickable(false);
                    fb_recently.setClickable(false);
                    fb_connection.setClickable(false);
                    fb_ZA.setClickable(false);
                    fb_people_viewed.setClickable(false);
                    relAttendee.setAlpha(1f);
                    ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                    HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    lvAttendeeAZ.setClickable(true);
                    lvAttendeeZA.setClickable(true);
                    lvAttendeeList.setClickable(true);
                    searchView.setVisibility(View.VISIBLE);
                    lvAttendeePeopleView.setClickable(true);
                    lvAttendeeConnection.setClickable(true);
                    lvAttendeeListRecent.setClickable(true);
                    float_menu_attendee.close(true);
                    setFABColor();
                    return true;
                } else {
                    setFABColor();
                    fb_AZ.setClickable(false);
                    fb_recently.setClickable(false);
                    fb_connection.setClickable(false);
                    fb_ZA.setClickable(false);
                    fb_people_viewed.setClickable(false);
                }
                return false;
            }
        });

        // Clicks on the menu itself and on the clear-search label go to onClick. The five buttons
        // are attached to onClick in onMenuExpanded and setClickOn.
        float_menu_attendee.setOnClickListener(this);
        tvClearSearch.setOnClickListener(this);

        // Keeps the rest of the screen in step with the menu. Expanding enables the buttons and
        // freezes the lists; collapsing undoes it.
        float_menu_attendee.setOnFloatingActionsMenuUpdateListener(new FloatingActionMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                setFABColor();
                isMenuOpen = true;
                setClickOn();
                fb_AZ.setClickable(true);
                fb_recently.setClickable(true);
                fb_connection.setClickable(true);
                fb_ZA.setClickable(true);
                fb_people_viewed.setClickable(true);
                fb_AZ.setOnClickListener(AttendeeFragment.this);
                fb_recently.setOnClickListener(AttendeeFragment.this);
                fb_connection.setOnClickListener(AttendeeFragment.this);
                fb_ZA.setOnClickListener(AttendeeFragment.this);
                fb_people_viewed.setOnClickListener(AttendeeFragment.this);
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(false);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(false);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(false);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(false);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(false);
                lvAttendeeConnection.setClickable(false);
                lvAttendeeZA.setClickable(false);
                lvAttendeeAZ.setClickable(false);
                lvAttendeeListRecent.setClickable(false);

                lvAttendeePeopleView.setClickable(false);
                // The fixed ripple color set here stays until setFABColor runs again and restores
                // the event color.
                fb_AZ.setColorRipple(Color.parseColor("#99FFFFFF"));
                fb_ZA.setColorRipple(Color.parseColor("#99FFFFFF"));
                fb_recently.setColorRipple(Color.parseColor("#99FFFFFF"));
                fb_connection.setColorRipple(Color.parseColor("#99FFFFFF"));
                fb_people_viewed.setColorRipple(Color.parseColor("#99FFFFFF"));
                float_menu_attendee.setMenuButtonColorRipple(Color.parseColor("#99FFFFFF"));
                // Replaces the overlay listener installed in onCreateView. While the menu is open,
                // a touch here closes it and re-enables list scrolling and clicks, consuming the
                // touch. When the menu is closed it returns false, so touches pass through.
                relFloat.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (float_menu_attendee.isOpened()) {
                            setFABColor();
                            fb_AZ.setClickable(false);
                            fb_recently.setClickable(false);
                            fb_connection.setClickable(false);
                            fb_ZA.setClickable(false);
                            fb_people_viewed.setClickable(false);

                            ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                            relAttendee.setAlpha(1f);
                            HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                            lvAttendeeAZ.setClickable(true);
                            lvAttendeeZA.setClickable(true);
                            lvAttendeeList.setClickable(true);
                            lvAttendeePeopleView.setClickable(true);
                            lvAttendeeConnection.setClickable(true);
                            searchView.setVisibility(View.VISIBLE);
                            float_menu_attendee.close(true);
                            ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                            ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                            ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                            ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                            ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                            return true;
                        }
                        return false;
                    }
                });
                searchView.setVisibility(View.GONE);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                // The drawer is locked closed so it cannot be swiped open over the dimmed content;
                // the close paths unlock it again.
                HomeActivity.drawer.setClickable(false);
                HomeActivity.drawer.setFocusable(false);
                HomeActivity.drawer.setEnabled(false);
                HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // Dims the content to 30% opacity while the menu is open; the close paths in this
                // class set it back to 1.
                relAttendee.setAlpha(.3f);
            }

            @Override
            public void onMenuCollapsed() {

                // Reverses onMenuExpanded. List scrolling and clicks return, the buttons become
                // unclickable, the search view reappears, the content returns to full opacity and
                // the drawer unlocks.
                setFABColor();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                fb_AZ.setClickable(false);
                fb_recently.setClickable(false);
                fb_connection.setClickable(false);
                fb_ZA.setClickable(false);
                fb_people_viewed.setClickable(false);
                lvAttendeeConnection.setClickable(true);
                lvAttendeeZA.setClickable(true);
                lvAttendeeAZ.setClickable(true);
                lvAttendeeListRecent.setClickable(true);
                lvAttendeePeopleView.setClickable(true);
                isMenuOpen = false;
                float_menu_attendee.close(true);
                searchView.setVisibility(View.VISIBLE);
                relAttendee.setAlpha(1f);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        });

        //Load Attendee list
        final ActivityIndicator activityIndicator = new ActivityIndicator(getActivity());
        // The initial load shows the dialog. The menu stays hidden until cached rows are shown or
        // AttendeeListAsyncRecent finishes.
        showLoader = true;
        activityIndicator.show();
        float_menu_attendee.setVisibility(View.GONE);
        // Created before any task can run, since every background task reads and changes this
        // list.
        pendingPageRequests = new ArrayList<>();
        Handler handler = new Handler();
        // Runs 200 ms later on the main thread, after onCreateView has returned the view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearNotData.setVisibility(View.GONE);
                // Resets paging to the first slice and to page 0 for every list. The first request
                // then asks for page 0, and the scroll listeners can parse the stored page.
                startID = 1;

                LAST_PAGE_RECENT_CALLED = LAST_PAGE_CONN_CALLED = LAST_PAGE_PEOPLE_CALLED = 0;

                generalHelper.savePreferences("attendee_last_page", "0");

                final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);
                // Empty cache: fetch page 0 in the foreground when online. Offline, hide every
                // list, keep the menu hidden and show the no-connection view.
                if (attendeeInfos.size() == 0) {
                    if (InternetReachability.hasConnection(getActivity())) {
                        asyncRecent = new AttendeeListAsyncRecent(context, getAttendeeRequest());
                        asyncRecent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // The load dialog closes at once because AttendeeListAsyncRecent shows its
                        // own while showLoader is true.
                        activityIndicator.dismiss();
                    } else {
                        viewNoConnection.setVisibility(View.VISIBLE);
                        float_menu_attendee.setVisibility(View.GONE);
                        float_menu_attendee.close(true);
                        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                        HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        relAttendee.setAlpha(1f);
                        linearAttendeeList.setVisibility(View.GONE);
                        linearAttendeePeople.setVisibility(View.GONE);
                        linearAttendeeListRecent.setVisibility(View.GONE);
                        linearAttendeeConnection.setVisibility(View.GONE);
                        linearAttendeeAZ.setVisibility(View.GONE);
                        linearAttendeeZA.setVisibility(View.GONE);
                        linearNotData.setVisibility(View.GONE);
                        activityIndicator.dismiss();
                    }
                } else {
                    // Cached rows exist. They are shown at once and the menu appears; when online,
                    // page 0 is refreshed in the background.
                    viewNoConnection.setVisibility(View.GONE);
                    float_menu_attendee.setVisibility(View.VISIBLE);
                    float_menu_attendee.close(true);
                    ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                    HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    relAttendee.setAlpha(1f);
                    linearAttendeeList.setVisibility(View.GONE);
                    linearAttendeePeople.setVisibility(View.GONE);
                    linearAttendeeListRecent.setVisibility(View.VISIBLE);
                    linearAttendeeConnection.setVisibility(View.GONE);
                    linearAttendeeAZ.setVisibility(View.GONE);
                    linearAttendeeZA.setVisibility(View.GONE);
                    linearNotData.setVisibility(View.GONE);
                    // The recent adapter starts from the cached slice alone; later slices are
                    // appended through updateResults.
                    adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeInfos);
                    lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
                    activityIndicator.dismiss();
                    // Example: a first slice of 200 rows sets startID to 201 for the next scroll
                    // append.
                    startID = adapterAttendeeListRecent.getItemCount() + 1;
                    if (InternetReachability.hasConnection(getActivity())) {
                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(context, getAttendeeRequest());
                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }, 200);

        return view;
    }


    /**
     * Layout manager whose vertical scrolling can be switched off. When canScrollVertically
     * returns false, the user cannot scroll the list. The menu handlers turn scrolling off while
     * the menu is open and on again when it closes.
     */
    class CustomLinearLayoutManager extends LinearLayoutManager {

        /**
         * Scrolling starts enabled, so a new list scrolls normally until the menu opens.
         */
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            // Also keeps the base class's own answer, which depends on the orientation.
            return isScrollEnabled && super.canScrollVertically();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Rebuilds the action-bar menu. With the floating menu open it only closes that menu and
     * restores the screen, adding no items. Otherwise it inflates the search item and links it to
     * the activity's searchable configuration. It then sets the cursor drawable and installs the
     * text and close listeners.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so items from an earlier call are not added twice.
        menu.clear();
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
            // Ties the search view to the activity's searchable configuration through the system
            // search service.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

            //set text cursor drawable
            final AutoCompleteTextView search_text = (AutoCompleteTextView) searchView.findViewById(com.facebook.R.id.search_src_text);
            // Sets the text cursor drawable through the private TextView field by reflection. Any
            // exception, such as the field not existing, is ignored and the default cursor stays.
            try {
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(search_text, R.drawable.cursor);
            } catch (Exception e) {
            }


            searchView.setOnQueryTextListener(this);
            // Closing the search undoes any local filter on the visible list. It returns from
            // search results or the no-data view to the recent list and clears isSearchOn.
            // Returning false lets the search view also run its default close.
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
                    // Search results were showing, so the recent list is shown again with its
                    // existing adapter and the search view loses focus.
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
                    // The no-data view was showing, for example after an empty search, so the
                    // recent list comes back the same way.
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
                    return false;
                }
            });
        }
    }


    /**
     * While the floating menu is open, any action-bar item only closes it and disables the search
     * view (not clickable, enabled or focusable). The home case installs a click listener that
     * returns true. The item is always passed on to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
     * Builds the request URL for a page of the full attendee list. Event id, user id, an empty
     * filter, the page from "attendee_last_page" and the user key go into JSON, which is
     * URI-encoded and appended to the pagination URL. The page is read now, so callers must store
     * the wanted page before building a task. If a JSONException occurs, an empty string is
     * encoded instead.
     */
    private String getAttendeeRequest() {
        String attendeejson = "";
        try {
            JSONObject json = new JSONObject();
            json.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            json.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            json.put("filter", "");
            json.put("page", generalHelper.loadPreferences("attendee_last_page"));
            json.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            attendeejson = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestUrl = UtilityEventApp.URL_FOR_ATTENDEE_LIST_PAGINATION + GeneralHelper.uriEncoding(attendeejson);
        return requestUrl;
    }


    /**
     * Like getAttendeeRequest, but with filter "2" and the connection page key. A user whose
     * registration is not complete is sent with an empty user id.
     */
    private String getAttendeeConnRequest() {
        String attendeejson = "";

        try {
            JSONObject json = new JSONObject();
            if (usaerLoginPrefrence.isRegisterCompleately()) {
                json.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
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
     * Like getAttendeeConnRequest, but with filter "1" and the people page key.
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
     * Copies each field present in the JSON object into a new AttendeeInfo; a missing key leaves
     * that field unset. is_bookmark "0", in any letter case, marks the attendee not bookmarked,
     * and any other value marks it bookmarked. The object is added to attendeeList and returned.
     * If a JSONException stops the copy, it is returned partly filled.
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
            // The if/else below is the body of this has() check, so without is_bookmark neither
            // setter runs.
            if (attendeeData.has("is_bookmark"))
                if (attendeeData.getString("is_bookmark").equalsIgnoreCase("0")) {
                    attendee.setIs_bookmark(attendeeData.getString("is_bookmark"));
                    attendee.setBookmarked(false);
                } else {
                    attendee.setIs_bookmark(attendeeData.getString("is_bookmark"));
                    attendee.setBookmarked(true);
                }
            attendeeList.add(attendee);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attendee;
    }


    /**
     * Returning false leaves submission to the search view's default handling; results already
     * follow each text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }


    /**
     * Drives searching from each text change. Non-empty text sets isSearchOn, and the page keys
     * are rewritten from the LAST_PAGE counters. The A–Z, Z–A, people and connection lists filter
     * locally through their adapters. The recent list, the search results and the no-data view
     * start a server search from page 0. Empty text resets local filters or returns to the recent
     * list.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.length() > 0)
            isSearchOn = true;
        else
            isSearchOn = false;

        // Rewrites each page key from its counter, which the tasks set to the next page after each
        // success.
        generalHelper.savePreferences("attendee_last_page", String.valueOf(LAST_PAGE_RECENT_CALLED));
        generalHelper.savePreferences("attendee_last_page_people", String.valueOf(LAST_PAGE_PEOPLE_CALLED));
        generalHelper.savePreferences("attendee_last_page_connection", String.valueOf(LAST_PAGE_CONN_CALLED));

        if (linearAttendeeList.getVisibility() == View.VISIBLE) {
            adapterAttendeeList.getFilter().filter(newText);
        }

        if (linearAttendeePeople.getVisibility() == View.VISIBLE
                && adapterAttendeeListPeople != null) {
            // Empty text restores the adapter's full list; otherwise the adapter filters by the
            // text.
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
        if (linearAttendeeListRecent.getVisibility() == View.VISIBLE
                && adapterAttendeeListRecent != null) {

            // Empty text returns to the recent list and hides search and no-data, so the two later
            // branches of this method do not run for the same change.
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
                // A new query starts at page 0. This value also lets the search scroll listener
                // start working.
                generalHelper.savePreferences("attendee_curent_search_pages", "0");
                // The first query starts a search task. A later query cancels the previous task
                // and drops the gathered results and the search adapter, so the new results get a
                // fresh adapter. It also clears loadingSerch and starts a new task. A cancelled
                // AsyncTask gets onCancelled instead of onPostExecute, so the old task's rows are
                // not merged.
                if (attendeeListAsyncSearch == null) {
                    attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                    attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    attendeeListAsyncSearch.cancel(true);
                    attendeeInfosSearch = new ArrayList<>();
                    adapterAttendeeListSearch = null;
                    loadingSerch = false;
                    // A new task starts only if isCancelled reports the old one as cancelled.
                    if (attendeeListAsyncSearch.isCancelled()) {
                        attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                        attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }
        // Same handling when the search results are showing, so further typing refines the server
        // search.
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
                    adapterAttendeeListSearch = null;
                    loadingSerch = false;
                    if (attendeeListAsyncSearch.isCancelled()) {
                        attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                        attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }
        // Same handling when the no-data view is showing, such as after a search that found
        // nothing.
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
                    adapterAttendeeListSearch = null;
                    loadingSerch = false;
                    if (attendeeListAsyncSearch.isCancelled()) {
                        attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                        attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }

        // Returning true tells the search view the change was handled.
        return true;
    }



    /**
     * Like getAttendeeRequest, but adds the query as "value", takes the page from the search page
     * key and uses the search pagination URL.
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
            // The query text goes into the JSON unchanged; the whole JSON is URI-encoded below.
            json.put("value", query);
            attendeejson = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestUrl = UtilityEventApp.URL_FOR_ATTENDEE_LIST_SEARCH_PAGINATION + GeneralHelper.uriEncoding(attendeejson);
        return requestUrl;
    }


    /**
     * Each menu button resets the query, all paging counters and startID, closes the menu, shows
     * its own list and loads the first database slice. An empty cache shows no-data, or for people
     * and connections triggers a foreground fetch when allowed. Every button case ends by clearing
     * the page queue, detaching the buttons and re-enabling list scrolling. The clear-search label
     * only returns to the recent list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_recently_added:
                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;
                float_menu_attendee.close(true);
                searchView.setVisibility(View.VISIBLE);

                relAttendee.setAlpha(1);

                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                android.support.v4.widget.DrawerLayout drawer = HomeActivity.drawer;
                drawer.setDrawerLockMode(android.support.v4.widget.DrawerLayout.LOCK_MODE_UNLOCKED);

                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);

                // The recent list shows only cached rows here. An empty cache shows no-data, and
                // no fetch is started.
                List<AttendeeInfo> attendeeInfoRecent = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID,200);
                if (attendeeInfoRecent.size() == 0) {
                    linearAttendeeListRecent.setVisibility(View.GONE);
                    linearNotData.setVisibility(View.VISIBLE);
                    viewNoConnection.setVisibility(View.GONE);
                }
                else {
                    viewNoConnection.setVisibility(View.GONE);

                    adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeInfoRecent);
                    lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
                    // Set through an instance but static, so this clears the flag for every
                    // adapter of this class.
                    adapterAttendeeListRecent.isLoadingAdded = false;
                    startID = adapterAttendeeListRecent.getItemCount() + 1;

                    if (InternetReachability.hasConnection(getActivity())) {
                        // A running background refresh is cancelled so its page chain stops; page
                        // 0 is then stored and refreshed again.
                        if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING)
                        {
                            asyncRecentOffline.cancel(true);
                        }

                        generalHelper.savePreferences("attendee_last_page", "0");
                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }


                }

                // The queue and counter are reset after the new task starts. That task reads the
                // field, and so this new empty list, when it finishes.
                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;

            case R.id.fb_people_viewed:
                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;
                float_menu_attendee.close(true);
                relAttendee.setAlpha(1);
                linearAttendeeAZ.setVisibility(View.GONE);

                searchView.setVisibility(View.VISIBLE);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                android.support.v4.widget.DrawerLayout drawer1 = HomeActivity.drawer;
                drawer1.setDrawerLockMode(android.support.v4.widget.DrawerLayout.LOCK_MODE_UNLOCKED);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);

                relAttendee.setAlpha(1);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.VISIBLE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;

                // People list: cached rows are shown only for a fully registered user who belongs
                // to the community. Otherwise a toast asks the user to join or log in, or the
                // no-connection view shows when offline.
                List<AttendeeInfo> attendeeInfoPeople = dataBaseHelper.getAttendeeInfoPeopleDataJSONByCount(startID,200);

                // Page 0 is stored before any people request is built below.
                generalHelper.savePreferences("attendee_last_page_people", "0");
                if (attendeeInfoPeople.size() > 0) {
                    if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            viewNoConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.GONE);

                            adapterAttendeeListPeople = new CustomRecyclerViewAdapterAttendeeListPeople(getActivity(), attendeeInfoPeople);
                            lvAttendeePeopleView.setAdapter(adapterAttendeeListPeople);
                            adapterAttendeeListPeople.isLoadingAdded = false;
                            startID = adapterAttendeeListPeople.getItemCount() + 1;

                            if (InternetReachability.hasConnection(context)) {

                                if (asyncPeopleOffline != null && asyncPeopleOffline.getStatus() == AsyncTask.Status.RUNNING) {
                                    asyncPeopleOffline.cancel(true);
                                }

                                asyncPeopleOffline = new AttendeePeopleViewedOfflineAsync(context, getAttendeePeopleRequest());
                                asyncPeopleOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        } else {
                            linearAttendeePeople.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        // A user who is not registered sees no-data with a toast when online, and
                        // the no-connection view when offline.
                        if (InternetReachability.hasConnection(getContext())) {
                            linearAttendeePeople.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                            viewNoConnection.setVisibility(View.GONE);
                            Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
                        } else {
                            linearAttendeePeople.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.GONE);
                            viewNoConnection.setVisibility(View.VISIBLE);
                            InternetReachability.showConnectionErrorMessage(getActivity());
                        }
                    }
                } else {

                    // Empty people cache: a foreground fetch starts only when the device is online
                    // and the user is registered and in the community. The inner connection check
                    // repeats the outer one.
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {

                                if (InternetReachability.hasConnection(getActivity())) {
                                    asyncPeople = new AttendeePeopleViewedAsync(context, getAttendeePeopleRequest());
                                    asyncPeople.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {
                                    linearAttendeePeople.setVisibility(View.GONE);
                                    viewNoConnection.setVisibility(View.VISIBLE);
                                    InternetReachability.showConnectionErrorMessage(getActivity());
                                }
                            } else {
                                linearAttendeePeople.setVisibility(View.GONE);
                                linearNotData.setVisibility(View.VISIBLE);
                                Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();

                            }
                        } else {
                            linearAttendeePeople.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        linearAttendeePeople.setVisibility(View.GONE);
                        viewNoConnection.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());

                    }
                }

                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;

            case R.id.fb_connection:
                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;
                float_menu_attendee.close(true);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                android.support.v4.widget.DrawerLayout drawer2 = HomeActivity.drawer;
                drawer2.setDrawerLockMode(android.support.v4.widget.DrawerLayout.LOCK_MODE_UNLOCKED);
                relAttendee.setAlpha(1);

                searchView.setVisibility(View.VISIBLE);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.VISIBLE);

                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                // Connections follow the same rules as the people list, using the connection
                // table, page key and tasks.
                List<AttendeeInfo> attendeeInfoCon = dataBaseHelper.getAttendeeInfoConnectionDataJSONByCount(startID,200);
                generalHelper.savePreferences("attendee_last_page_connection", "0");
                if (attendeeInfoCon.size() > 0) {
                    if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            adapterAttendeeListConn = new CustomRecyclerAdapterAttendeeListConnection(getActivity(), attendeeInfoCon);
                            lvAttendeeConnection.setAdapter(adapterAttendeeListConn);
                            adapterAttendeeListConn.isLoadingAdded = false;
                            startID = adapterAttendeeListConn.getItemCount() + 1;

                            viewNoConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.GONE);
                            if (InternetReachability.hasConnection(context)) {

                                if (asyncConnectionOffline != null && asyncConnectionOffline.getStatus() == AsyncTask.Status.RUNNING) {
                                    asyncConnectionOffline.cancel(true);
                                }

                                asyncConnectionOffline = new AttendeeConnectionAsyncOffline(context, getAttendeeConnRequest());
                                asyncConnectionOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }

                        else {
                            linearAttendeeConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                            viewNoConnection.setVisibility(View.GONE);
                            Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();

                        }

                    }

                    else {
                        if (InternetReachability.hasConnection(getContext())) {
                            linearAttendeeConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                            viewNoConnection.setVisibility(View.GONE);
                            Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
                        } else {
                            linearAttendeeConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.GONE);
                            viewNoConnection.setVisibility(View.VISIBLE);
                            InternetReachability.showConnectionErrorMessage(getActivity());


                        }
                    }
                } else  {

                    if (InternetReachability.hasConnection(getActivity())) {

                        if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(getActivity())) {
                                    asyncConnection = new AttendeeConnectionAsync(context, getAttendeeConnRequest());
                                    asyncConnection.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    viewNoConnection.setVisibility(View.GONE);
                                } else {
                                    linearAttendeeConnection.setVisibility(View.GONE);
                                    viewNoConnection.setVisibility(View.VISIBLE);
                                    InternetReachability.showConnectionErrorMessage(getActivity());
                                }
                            }
                            else {
                                linearAttendeeConnection.setVisibility(View.GONE);
                                linearNotData.setVisibility(View.VISIBLE);
                                viewNoConnection.setVisibility(View.GONE);
                                Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();

                            }
                        }
                        else {
                            linearAttendeeConnection.setVisibility(View.GONE);
                            viewNoConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);

                            Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
                        }
                    }

                    else {
                        linearAttendeeConnection.setVisibility(View.GONE);
                        viewNoConnection.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }
                }


                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;

            case R.id.fb_AZ:
                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;
                float_menu_attendee.close(true);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                android.support.v4.widget.DrawerLayout drawer3 = HomeActivity.drawer;
                drawer3.setDrawerLockMode(android.support.v4.widget.DrawerLayout.LOCK_MODE_UNLOCKED);
                relAttendee.setAlpha(1);

                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.VISIBLE);

                searchView.setVisibility(View.VISIBLE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                // A–Z reads the same database slice as the recent list; an empty cache shows
                // no-data without a fetch.
                List<AttendeeInfo> attendeeInfoAZ = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID,200);
                if (attendeeInfoAZ.size() == 0) {
                    linearAttendeeAZ.setVisibility(View.GONE);
                    linearNotData.setVisibility(View.VISIBLE);
                    viewNoConnection.setVisibility(View.GONE);
                }
                else {
                    viewNoConnection.setVisibility(View.GONE);

                    // The adapter is also given the layout manager of the list it is shown in.
                    adapterAttendeeListAZ = new CustomRecyclerViewAdapterAttendeeListAZ(getActivity(), attendeeInfoAZ,lvAttendeeAZ.getLayoutManager());
                    lvAttendeeAZ.setAdapter(adapterAttendeeListAZ);
                    adapterAttendeeListAZ.isLoadingAdded = false;
                    startID = adapterAttendeeListAZ.getItemCount() + 1;

                    if (InternetReachability.hasConnection(getActivity())) {
                        if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING)
                        {
                            asyncRecentOffline.cancel(true);
                        }

                        generalHelper.savePreferences("attendee_last_page", "0");
                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }


                }
                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;

            case R.id.fb_ZA:
                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;
                float_menu_attendee.close(true);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                android.support.v4.widget.DrawerLayout drawer4 = HomeActivity.drawer;
                drawer4.setDrawerLockMode(android.support.v4.widget.DrawerLayout.LOCK_MODE_UNLOCKED);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                relAttendee.setAlpha(1);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.VISIBLE);
                linearAttendeeAZ.setVisibility(View.GONE);

                searchView.setVisibility(View.VISIBLE);
                // Z–A handles its list exactly as A–Z does, with its own adapter.
                List<AttendeeInfo> attendeeInfoZA = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID,200);
                 if (attendeeInfoZA.size() == 0) {
                    linearAttendeeZA.setVisibility(View.GONE);
                    linearNotData.setVisibility(View.VISIBLE);
                    viewNoConnection.setVisibility(View.GONE);
                }
                else {
                    viewNoConnection.setVisibility(View.GONE);

                    adapterAttendeeListZA = new CustomRecyclerViewAdapterAttendeeListZA(getActivity(), attendeeInfoZA,lvAttendeeZA.getLayoutManager());
                    lvAttendeeZA.setAdapter(adapterAttendeeListZA);
                    adapterAttendeeListZA.isLoadingAdded = false;
                    startID = adapterAttendeeListZA.getItemCount() + 1;

                    if (InternetReachability.hasConnection(getActivity())) {
                        if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING)
                        {
                            asyncRecentOffline.cancel(true);
                        }

                        generalHelper.savePreferences("attendee_last_page", "0");
                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }


                }
                 pendingPageRequests = new ArrayList<String>();
                 lastPageBackground = -1;
                setClickOff();
                 ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                 ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                 ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                 ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                 ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;

            // Returns from the search results to the recent list without clearing the query text.
            case R.id.tvClearSearch:
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearSearch.setVisibility(View.GONE);
                searchView.clearFocus();
                break;
        }
    }


    /**
     * Total server pages of the full list, or 0 when the stored value is empty. Example: "5" gives
     * 5. With 0, currentPage < totalPages fails, and the scroll listeners never fetch until a task
     * stores the page count.
     */
    public int getTotalPages() {
        return (!generalHelper.loadPreferences("attendee_total_pages").equalsIgnoreCase("") && generalHelper.loadPreferences("attendee_total_pages") != null) ? Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages")) : 0;
    }


    /**
     * Foreground fetch of a people page. The constructor, run on the main thread, shows a blocking
     * indicator. The background step stores the page and total counts and inserts each
     * "communitylist" row into the people table. onPostExecute shows the first database slice from
     * startID and advances the people page key.
     */
    public class AttendeePeopleViewedAsync extends AsyncTask<Void, Void, String> {
        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;

        public AttendeePeopleViewedAsync(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;

            this.activityIndicator = new ActivityIndicator(context);
            this.activityIndicator.show();
            Log.e("AttendeeAsyncPeople", "Foreground Calling Page No " + generalHelper.loadPreferences("attendee_last_page_people") + " !");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String jsonString = "";
            jsonString = GeneralHelper.callWS(this.requestBody);
            // A null or empty reply becomes null, so onPostExecute does nothing but close the
            // indicator.
            if (jsonString != null && !jsonString.isEmpty()) {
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
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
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
                            // Reads the slice from the database rather than from the reply, so
                            // rows cached earlier are shown as well.
                            attendeeList = dataBaseHelper.getAttendeeInfoPeopleDataJSONByCount(startID, 200);
                            if (attendeeList.size() > 0) {
                                adapterAttendeeListPeople = new CustomRecyclerViewAdapterAttendeeListPeople(getActivity(), attendeeList);
                                lvAttendeePeopleView.setAdapter(adapterAttendeeListPeople);
                                startID = adapterAttendeeListPeople.getItemCount() + 1;
                                int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_people"));
                                int totalPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_people"));
                                // For whole numbers this is the same as currentPage < totalPages.
                                // Example: page 0 of 3 becomes 1, and page 3 of 3 sets isLastPage.
                                // parseInt needs "attendee_total_pages_people" to have been
                                // stored.
                                if (currentPage <= totalPages - 1) {
                                    showLoadingForNextPage = true;
                                    final int page = currentPage + 1;
                                    generalHelper.savePreferences("attendee_last_page_people", String.valueOf(page));
                                    currentPage = page;
                                    LAST_PAGE_PEOPLE_CALLED = page;
                                    Log.e("AttendeeAsync", "foreground Page No updated ! new Page " + page);
                                } else {
                                    // isLastPage is shared by all lists, so it also stops the
                                    // recent, A–Z and Z–A listeners until a menu switch resets it.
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
            // The indicator closes on every path, including a failed reply.
            if (activityIndicator != null) {
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        }
    }


    /**
     * Background fetch of a people page, with no indicator. On the worker thread the page is
     * cached, removed from the queue, and the people page key is advanced. onPostExecute then
     * starts the next queued page, if any, by storing it as the page key and building a new
     * request.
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
            // A task cancelled before it starts returns null and skips the call.
            if (!isCancelled()) {
                jsonString = GeneralHelper.callWS(this.requestBody);
                if (jsonString != null && !jsonString.isEmpty()) {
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
                                // Both keys must hold numbers; the total is stored just above when
                                // the reply includes "pages".
                                int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_people"));
                                int totalPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_people"));
                                // Page numbers are stored as strings, so the lookup uses
                                // String.valueOf; remove(Object) drops the first matching entry.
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
                    String pageNo = pendingPageRequests.remove(0);
                    // The next page is written to the key before the request is built, because
                    // getAttendeePeopleRequest reads the key at that moment.
                    generalHelper.savePreferences("attendee_last_page_people", pageNo);
                    asyncPeopleOffline = new AttendeePeopleViewedOfflineAsync(getActivity(), getAttendeePeopleRequest());
                    asyncPeopleOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }

    }


    /**
     * Background fetch of a connection page. Like the people background task, it caches each row
     * and advances the connection page key. Its onPostExecute also shows no-data when the
     * connection adapter is missing or empty, and then chains the next queued page.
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
                if (jsonString != null && !jsonString.isEmpty()) {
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

            // A null reply skips the view update but still reaches the queue handling below.
            if (s != null) {
                if (!s.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.has("status")) {
                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                linearAttendeeConnection.setVisibility(View.VISIBLE);
                                linearNotData.setVisibility(View.GONE);
                                // The reply's rows are not shown here. Only the existing adapter's
                                // state decides between the list and no-data, on success and on
                                // failure alike.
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
                    // Takes the oldest queued page and stores it as the page key, since
                    // getAttendeeConnRequest reads the key when called.
                    String pageNo = pendingPageRequests.remove(0);
                    generalHelper.savePreferences("attendee_last_page_connection", pageNo);
                    asyncConnectionOffline = new AttendeeConnectionAsyncOffline(getActivity(), getAttendeeConnRequest());
                    asyncConnectionOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }


    }


    /**
     * Attaches the fragment as click listener to all five menu buttons and makes them clickable.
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
     * Detaches and disables all five menu buttons. It is called on each list scroll and at the end
     * of each menu switch; opening the menu attaches them again.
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
     * Sets the normal, pressed and ripple colors of all five buttons to the event color, undoing
     * the ripple color that onMenuExpanded sets.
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


    /**
     * Background refresh of a page of the full attendee list, without an indicator. The reply's
     * rows are written with a single multi-row INSERT. The page key is then advanced and the page
     * removed from the queue. onPostExecute starts the next queued page. The recent, A–Z and Z–A
     * lists all use it.
     */
    public class AttendeeListAsyncRecentOffline extends AsyncTask<Void, Void, String> {
        private Context context;
        private String requestBody;

        public AttendeeListAsyncRecentOffline(Context mContext,
                                              String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;
            Log.e("AttendeeAsync", "Background Calling Page No " + generalHelper.loadPreferences("attendee_last_page") + " !");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String jsonReply = null;
            // A task cancelled before it starts returns null and skips the call.
            if (!isCancelled()) {
                jsonReply = GeneralHelper.callWS(requestBody);

                // An empty or null (failed call) reply means no data, and the task then returns
                // it unchanged.
                if (jsonReply != null && !jsonReply.isEmpty()) {
                    AttendeeInfo info = new AttendeeInfo();
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(jsonReply);
                        if (jsonObject.has("status")) {

                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                                if (jsonObject.has("pages"))
                                    generalHelper.savePreferences("attendee_total_pages", String.valueOf(jsonObject.getInt("pages")));

                                if (jsonObject.has("total"))
                                    generalHelper.savePreferences("attendee_total", String.valueOf(jsonObject.getInt("total")));

                                if (jsonObject.has("communitylist")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                    attendeeList = new ArrayList<AttendeeInfo>();

                                    Log.e("Attendee Foregraound", "Inserting");
                                    System.out.println("Something with attendee insert start -- " + System.currentTimeMillis());
                                    // The column order here must match the value order built below
                                    // for each row.
                                    String query = "INSERT INTO 'AttendeeInfo' ('user_id','firstname','lastname','profile_img','aboutme','designation','organization','linkedin_public_url','fb_id','twitter_public_url','create_time_mili','is_bookmark') VALUES ";
                                    System.out.println("Something with attendee data size - " + jsonArray.length());
                                    System.out.println("Something with for loop start time -- " + System.currentTimeMillis());
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonData = jsonArray.getJSONObject(i);
                                        try {
                                            // Each row becomes one parenthesised tuple. user_id is
                                            // parsed to an int. The text fields are Base64-encoded
                                            // on one line, so their characters cannot break the
                                            // single quotes. fb_id, create_time_mili and
                                            // is_bookmark are kept raw with their quotes doubled.
                                            // Example: user_id "42" begins the tuple ('42','...
                                            String userID="('"+Integer.parseInt(jsonData.getString("user_id"))+"','";
                                            String fname = Base64.encodeToString(jsonData.getString("firstname").getBytes("UTF-8"), Base64.NO_WRAP)+"','";

                                            String lname = Base64.encodeToString(jsonData.getString("lastname").getBytes("UTF-8"), Base64.NO_WRAP)+"','";
                                            String img = Base64.encodeToString(jsonData.getString("profile_img").getBytes("UTF-8"), Base64.NO_WRAP)+"','";

                                            String about = Base64.encodeToString(jsonData.getString("aboutme").getBytes("UTF-8"), Base64.NO_WRAP)+"','";
                                            String designation = Base64.encodeToString(jsonData.getString("designation").getBytes("UTF-8"), Base64.NO_WRAP)+"','";
                                            String org = Base64.encodeToString(jsonData.getString("organization").getBytes("UTF-8"), Base64.NO_WRAP)+"','";
                                            String linkedin = Base64.encodeToString(jsonData.getString("linkedin_public_url").getBytes("UTF-8"), Base64.NO_WRAP)+"','";
                                            // raw values are quoted as SQL literals, so single quotes are doubled
                                            String fb_id = jsonData.getString("fb_id").replace("'", "''")+"','";
                                            String twitter = Base64.encodeToString(jsonData.getString("twitter_public_url").getBytes("UTF-8"), Base64.NO_WRAP)+"','";
                                            String create_time = jsonData.getString("create_time_mili").replace("'", "''")+"','";
                                            String isBookmark = jsonData.getString("is_bookmark").replace("'", "''")+"')";

                                            userID = userID + fname + lname + img + about + designation + org + linkedin + fb_id + twitter + create_time + isBookmark;
                                            // A comma follows every tuple except the last. Example
                                            // with three rows: VALUES (r0),(r1),(r2), and ";" is
                                            // appended when the statement is run.
                                            if (i == jsonArray.length() - 1) {
                                                query = (query+userID);
                                            } else {
                                                query = (query+userID+",");
                                            }
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // With an empty "communitylist" this passes the bare "...
                                    // VALUES ;" with no rows.
                                    // deleting previous data, as new values will be inserted !
                                    dataBaseHelper.deleteAttendee();
                                    dataBaseHelper.insertAttendeeDataNew(query+";");
                                    Log.e("Attendee Foregraound", "Inserted");

                                }

                                // Example: page 2 with 3 total pages stores 3 and sets
                                // LAST_PAGE_RECENT_CALLED to 3; page 3 of 3 sets isLastPage
                                // instead.
                                int callingPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                                int totalPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages"));
                                // Drops this page from the queue so onPostExecute does not fetch
                                // it again.
                                if (pendingPageRequests.contains(String.valueOf(callingPage)))
                                    pendingPageRequests.remove(String.valueOf(callingPage));
                                if (callingPage < totalPages) {
                                    showLoadingForNextPage = true;
                                    callingPage = callingPage + 1;
                                    generalHelper.savePreferences("attendee_last_page", String.valueOf(callingPage));
                                    LAST_PAGE_RECENT_CALLED = callingPage;
                                    Log.e("AttendeeAsync", "Page No updated ! new Page " + callingPage);
                                } else {
                                    isLastPage = true;
                                    showLoadingForNextPage = false;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return jsonReply;
    }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // fetch the next queued page, if any
            if (pendingPageRequests.size() > 0) {
                // Queue chaining runs only if this task was not cancelled.
                if (!isCancelled()) {
                    // The oldest queued page is stored as the page key first, because
                    // getAttendeeRequest reads it when the next task is built.
                    String remove = pendingPageRequests.remove(0);
                    generalHelper.savePreferences("attendee_last_page", remove);
                    asyncRecentOffline = new AttendeeListAsyncRecentOffline(
                            getActivity(),
                            getAttendeeRequest());
                    asyncRecentOffline.executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            }
        }
    }


	/**
	 * Foreground fetch of a connection page, with a blocking indicator. The background step caches
	 * the rows and advances the connection page key. onPostExecute creates the connection adapter
	 * from the first database slice from startID. It shows no-data when that slice is empty or the
	 * reply lacks a status.
	 */
	public class AttendeeConnectionAsync extends
			AsyncTask<Void, Void, String> {
		private Context context;
		private String requestBody;
		private ActivityIndicator activityIndicator;

		public AttendeeConnectionAsync(Context mContext,
																	 String mRequestBody) {
			this.context = mContext;
			this.requestBody = mRequestBody;

			activityIndicator = new ActivityIndicator(context);
			activityIndicator.show();

			Log.e("AttendeeAsyncConnection", "Foreground Calling Page No " + generalHelper.loadPreferences("attendee_last_page_connection") + " !");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String jsonReply = GeneralHelper.callWS(requestBody);
			// A null or empty reply becomes null; onPostExecute then only closes the indicator.
			if (jsonReply != null && !jsonReply.isEmpty()) {
				AttendeeInfo info = new AttendeeInfo();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(jsonReply);
					if (jsonObject.has("status")) {
						if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

							if (jsonObject.has("pages"))
								generalHelper.savePreferences("attendee_total_pages_connection", String.valueOf(jsonObject.getInt("pages")));

							if (jsonObject.has("total"))
								generalHelper.savePreferences("attendee_total_connection", String.valueOf(jsonObject.getInt("total")));

							if (jsonObject.has("communitylist")) {
								JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
								attendeeList = new ArrayList<AttendeeInfo>();

								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonData = jsonArray.getJSONObject(i);
									dataBaseHelper.insertAttendeeInfoConnectionData(jsonData);
								}
							}

							int callingPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_connection"));
							int totalPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_connection"));
							// Example: page 0 of 2 stores 1, and page 2 of 2 sets isLastPage.
							if (callingPage <= (totalPages - 1)) {
								showLoadingForNextPage = true;
								callingPage = callingPage + 1;
								generalHelper.savePreferences("attendee_last_page_connection", String.valueOf(callingPage));
								LAST_PAGE_CONN_CALLED = callingPage;
								Log.e("AttendeeAsync", "foreground Page No updated ! new Page " + callingPage);
							} else {
								isLastPage = true;
								showLoadingForNextPage = false;
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				jsonReply = null;
			}
			return jsonReply;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (result != null && !result.isEmpty()) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					if (jsonObject.has("status")) {
						if (jsonObject.getString("status").equalsIgnoreCase(
								"Success")) {
							linearAttendeeConnection.setVisibility(View.VISIBLE);
							linearNotData.setVisibility(View.GONE);

							// The adapter is recreated from the database slice, so rows cached by
							// earlier tasks are included.
							List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoConnectionDataJSONByCount(startID, 200);
							if (attendeeInfos.size() > 0) {
								adapterAttendeeListConn = new CustomRecyclerAdapterAttendeeListConnection(getActivity(), attendeeInfos);
								lvAttendeeConnection.setAdapter(adapterAttendeeListConn);
								startID = adapterAttendeeListConn.getItemCount() + 1;
							} else {
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							}

						} else {
							// A reply other than Success leaves the current list in place unless
							// it has no adapter or no rows.
							if (adapterAttendeeListConn == null) {
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							} else {
								if (adapterAttendeeListConn != null) {
									if (adapterAttendeeListConn.getItemCount() == 0) {
										linearAttendeeConnection.setVisibility(View.GONE);
										linearNotData.setVisibility(View.VISIBLE);
									}
								}
							}
						}
					} else {
						linearAttendeeConnection.setVisibility(View.GONE);
						linearNotData.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Closed on every path, including a null reply.
			if (activityIndicator.isShowing())
				activityIndicator.dismiss();
		}
	}



	/**
	 * Fetches one page of server search results for the current query. Unlike the list tasks, it
	 * writes nothing to the database. Rows go into pageResults and are merged into
	 * attendeeInfosSearch in onPostExecute. That method also shows the search view, advances the
	 * search page key, and either creates the adapter or updates it and removes its loading
	 * footer.
	 */
	public class AttendeeListAsyncSearch extends
			AsyncTask<Void, Void, String> {
		private Context context;
		private String requestBody;
		private ActivityIndicator activityIndicator;
		/**
		 * Rows of this task's page only, merged on the main thread in onPostExecute.
		 */
		private ArrayList<AttendeeInfo> pageResults = new ArrayList<AttendeeInfo>();
		/**
		 * Set when the first page (page 0) is short, so onPostExecute replaces any gathered
		 * results instead of adding to them.
		 */
		private boolean resetResults = false;

		public AttendeeListAsyncSearch(Context mContext,
																	 String mRequestBody) {
			this.context = mContext;
			this.requestBody = mRequestBody;

			// Created but not shown here; onPostExecute closes it only if it is showing.
			activityIndicator = new ActivityIndicator(context);

			Log.e("AttendeeAsync", "Calling 1st Time Page No " + generalHelper.loadPreferences("attendee_last_page") + " !");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			if (!isCancelled()) {
				try {
					String jsonReply = GeneralHelper.callWS(requestBody);
					// A null reply throws here and is caught by the outer handler, so the task
					// then returns null with no rows.
					if (!jsonReply.isEmpty()) {
						AttendeeInfo info = new AttendeeInfo();
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(jsonReply);
							if (jsonObject.has("status")) {
								if (jsonObject.getString("status").equalsIgnoreCase(
										"Success")) {
									if (jsonObject.has("communitylist")) {
										JSONArray jsonArray = jsonObject
												.getJSONArray("communitylist");

										// a full page of 100 means more results may follow
										if (jsonArray.length() == 100) stopSearchAPICall = false;
										else {
											// A page of exactly 100 rows means another may follow;
											// anything else stops paging. Example: 100 rows on
											// page 0 allows page 1, and 37 rows on page 1 stops
											// it.
											if (Integer.parseInt(generalHelper.loadPreferences("attendee_curent_search_pages")) == 0)
												resetResults = true;
											stopSearchAPICall = true;
										}

										if (jsonArray.length() > 0) {

											Log.e("Attendee Foregraound", "Inserting");
											System.out.println("Something with attendee insert start -- " + System.currentTimeMillis());

											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject jsonData = jsonArray.getJSONObject(i);

												AttendeeInfo attendeeInfo = new AttendeeInfo();

												if (jsonData.has("user_id")) attendeeInfo.setUser_id(jsonData.getString("user_id"));

												if (jsonData.has("firstname"))
													attendeeInfo.setFirstname(jsonData.getString("firstname"));
												if (jsonData.has("lastname"))
													attendeeInfo.setLastname(jsonData.getString("lastname"));
												if (jsonData.has("profile_img"))
													attendeeInfo.setProfile_img(jsonData
															.getString("profile_img"));
												if (jsonData.has("aboutme"))
													attendeeInfo.setAboutme(jsonData.getString("aboutme"));
												if (jsonData.has("designation"))
													attendeeInfo.setDesignation(jsonData
															.getString("designation"));
												if (jsonData.has("organization"))
													attendeeInfo.setOrganization(jsonData
															.getString("organization"));
												if (jsonData.has("linkedin_public_url"))
													attendeeInfo.setLinkedin_public_url(jsonData
															.getString("linkedin_public_url"));
												if (jsonData.has("fb_id"))
													attendeeInfo.setFb_id(jsonData.getString("fb_id"));
												if (jsonData.has("twitter_public_url"))
													attendeeInfo.setTwitter_public_url(jsonData
															.getString("twitter_public_url"));

												if (jsonData.has("create_time_mili"))
													attendeeInfo.setCreate_time_mili(jsonData.getString("create_time_mili"));

												if (jsonData.has("is_bookmark")) {
													if (jsonData.getString("is_bookmark").equalsIgnoreCase("0")) {
														attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
														attendeeInfo.setBookmarked(false);
													} else {
														attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
														attendeeInfo.setBookmarked(true);
													}
												}

												// Each row is built from the keys present.
												// is_bookmark "0" means not bookmarked, the same
												// rule as parceAttendeeData.
												pageResults.add(attendeeInfo);
											}

											Log.e("Attendee Foregraound", "Inserted");

										} else {
											stopSearchAPICall = true;
										}
									}
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// The reply is returned even when its status is not Success; onPostExecute
					// decides only from the rows gathered.
					return jsonReply;

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		/**
		 * Also runs for a null result, in which case no rows are added.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (activityIndicator.isShowing())
				activityIndicator.dismiss();

			// A short first page replaces the gathered results; later pages are added after them.
			if (resetResults)
				attendeeInfosSearch = new ArrayList<AttendeeInfo>();
			attendeeInfosSearch.addAll(pageResults);

			// Example: a first page of 100 rows and a second of 37 leave 137 rows and a search
			// page key of 2. With no rows gathered at all, the no-data view shows instead.
			if (!attendeeInfosSearch.isEmpty()) {
				linearAttendeeList.setVisibility(View.GONE);
				linearAttendeePeople.setVisibility(View.GONE);
				linearAttendeeListRecent.setVisibility(View.GONE);
				linearAttendeeAZ.setVisibility(View.GONE);
				linearAttendeeZA.setVisibility(View.GONE);
				linearAttendeeConnection.setVisibility(View.GONE);
				linearNotData.setVisibility(View.GONE);

				viewNoConnection.setVisibility(View.GONE);
				linearSearch.setVisibility(View.VISIBLE);
				lvAttendeeSearch.setVisibility(View.VISIBLE);
				tvClearSearch.setVisibility(View.VISIBLE);

				// Advanced only when there are rows to show, so the next request asks for the
				// following page.
				int currentPageSearch = Integer.parseInt(generalHelper.loadPreferences("attendee_curent_search_pages"));
				currentPageSearch++;
				generalHelper.savePreferences("attendee_curent_search_pages", String.valueOf(currentPageSearch));

				// A new query drops the adapter, so its first page creates one. Later pages notify
				// the existing adapter, clear loadingSerch and remove the footer that the scroll
				// listener added.
				if (adapterAttendeeListSearch == null) {
					adapterAttendeeListSearch = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeInfosSearch);
					lvAttendeeSearch.setAdapter(adapterAttendeeListSearch);
				} else {
					loadingSerch = false;

					adapterAttendeeListSearch.notifyDataSetChanged();
					if (lvAttendeeSearch.getAdapter() != null)
						((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).removeLoadingFooter();
				}
			} else {
				linearSearch.setVisibility(View.GONE);
				linearAttendeeList.setVisibility(View.GONE);
				linearAttendeePeople.setVisibility(View.GONE);
				linearAttendeeListRecent.setVisibility(View.GONE);
				linearAttendeeAZ.setVisibility(View.GONE);
				linearAttendeeZA.setVisibility(View.GONE);
				linearAttendeeConnection.setVisibility(View.GONE);
				linearNotData.setVisibility(View.VISIBLE);
				viewNoConnection.setVisibility(View.GONE);
			}
		}
	}


    /**
     * Foreground fetch of a page of the full attendee list. The background step inserts every row
     * with one multi-row INSERT, without first deleting earlier rows. onPostExecute shows the
     * database slice from startID in whichever of the recent, A–Z or Z–A lists is visible, then
     * advances the page key. It always closes the indicator, clears isWSRunning and shows the
     * menu.
     */
    public class AttendeeListAsyncRecent extends AsyncTask<Void, Void, String> {
        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;

        public AttendeeListAsyncRecent(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;
            this.activityIndicator = new ActivityIndicator(context);
            // The indicator shows only while showLoader is set, so fetches started by scrolling
            // run without it.
            if (showLoader)
                if (!isCancelled()) {
                    this.activityIndicator.show();
                }

            Log.e("AttendeeAsync", "Calling 1st Time Page No " + generalHelper.loadPreferences("attendee_last_page") + " !");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String result = null;

            if (!isCancelled()) {
                result = GeneralHelper.callWS(requestBody);

                if (result != null && !result.isEmpty()) {
                    AttendeeInfo attendeeInfo = new AttendeeInfo();

                    try {
                        final JSONObject jsonMainResponse = new JSONObject(result);

                        // Both the presence of "status" and its value are checked here; any other
                        // reply leaves the database untouched.
                        if (jsonMainResponse.has("status") && jsonMainResponse.getString("status").equalsIgnoreCase("Success")) {
                            if (jsonMainResponse.has("pages")) {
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

                                String strQuery = "INSERT INTO 'AttendeeInfo' ('user_id','firstname','lastname','profile_img','aboutme','designation','organization','linkedin_public_url','fb_id','twitter_public_url','create_time_mili','is_bookmark') VALUES ";

                                System.out.println("Something with attendee data size - " + jsonArrayAttendee.length());
                                System.out.println("Something with for loop start time -- " + System.currentTimeMillis());

                                for (int i = 0; i < jsonArrayAttendee.length(); i++) {
                                    jsonAttendee = jsonArrayAttendee.getJSONObject(i);

                                    try {
                                        // Same tuple layout as AttendeeListAsyncRecentOffline: an
                                        // int user id, Base64 text fields and quote-doubled raw
                                        // fields, in the column order of strQuery.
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

                                        if (i != jsonArrayAttendee.length() - 1) {
                                            strQuery += ",";
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Example with two rows: "... VALUES ('1',...),('2',...);" is
                                // passed to the database helper.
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
        protected void onCancelled() {
            super.onCancelled();
            // Clears the guard so the scroll listeners can start another fetch after a cancel,
            // since onPostExecute does not run then.
            isWSRunning = false;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            // A null response skips every view update below but still reaches the cleanup at the
            // end.
            if (response != null) {
                try {
                    final JSONObject jsonMainResponse = new JSONObject(response);

                    if (jsonMainResponse.has("status")) {
                        if (jsonMainResponse.getString("status").equalsIgnoreCase("Success")) {
                            // Read from the database, so rows cached earlier and the new page
                            // appear together when the slice covers both.
                            final ArrayList<AttendeeInfo> alDataUpdated = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);

                            if (linearAttendeeListRecent.getVisibility() == View.VISIBLE) {
                                if (alDataUpdated.size() > 0) {
                                    linearNotData.setVisibility(View.GONE);
                                    linearAttendeeListRecent.setVisibility(View.VISIBLE);

                                    // With no adapter yet, one is created; otherwise the slice is
                                    // appended to the adapter already on the list.
                                    if (adapterAttendeeListRecent == null) {
                                        adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), alDataUpdated);
                                        lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
                                    } else {
                                        ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter()).updateResults(alDataUpdated);
                                    }
                                    // Example: 200 rows shown before and 200 appended give startID
                                    // 401.
                                    startID = lvAttendeeListRecent.getAdapter().getItemCount() + 1;


                                    (((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter())).isLoadingAdded = false;
                                } else {
                                    // No new rows: no-data shows only if the list shows nothing,
                                    // so an empty later page keeps the existing rows.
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
                                        adapterAttendeeListAZ = new CustomRecyclerViewAdapterAttendeeListAZ(getActivity(), alDataUpdated, lvAttendeeAZ.getLayoutManager());
                                        lvAttendeeAZ.setAdapter(adapterAttendeeListAZ);
                                    } else {
                                        ((CustomRecyclerViewAdapterAttendeeListAZ) lvAttendeeAZ.getAdapter()).updateResults(alDataUpdated);
                                    }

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

                            int iLastPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                            int iTotalPage = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages"));

                            // Example: page 0 of 3 stores 1 and sets LAST_PAGE_RECENT_CALLED to 1;
                            // page 3 of 3 sets isLastPage.
                            if (iLastPage < iTotalPage) {
                                showLoadingForNextPage = true;

                                iLastPage += 1;

                                generalHelper.savePreferences("attendee_last_page", String.valueOf(iLastPage));
                                LAST_PAGE_RECENT_CALLED = iLastPage;

                                Log.e("AttendeeAsync", "foreground Page No updated ! new Page " + LAST_PAGE_RECENT_CALLED);
                            } else {
                                isLastPage = true;
                                showLoadingForNextPage = false;
                            }
                        } else {
                            // A failed first page hides the three lists and shows no-data; a
                            // failure on a later page keeps the rows already shown.
                            if (generalHelper.loadPreferences("attendee_last_page").equalsIgnoreCase("0")) {
                                linearAttendeeAZ.setVisibility(View.GONE);
                                linearAttendeeListRecent.setVisibility(View.GONE);
                                linearAttendeeZA.setVisibility(View.GONE);

                                linearNotData.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A reply with no status is handled the same way as a failed one.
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

            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }

            if (linearProgress.getVisibility() == View.VISIBLE)
                linearProgress.setVisibility(View.GONE);

            // Lets the scroll listeners start the next foreground fetch.
            isWSRunning = false;

            // Shows the menu hidden during the initial load, whether or not the fetch succeeded.
            float_menu_attendee.setVisibility(View.VISIBLE);
        }
    }
}
