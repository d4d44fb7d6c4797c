package com.zenbetra.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.torritra.floatingbutton.FloatingActionButton;
import com.torritra.floatingbutton.FloatingActionMenu;
import com.zenbetra.adapter.CustomRecyclerAdapterAttendeeListConnection;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListAZ;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListPeople;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListZA;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.io.EventDataiIO;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import java.util.ArrayList;
import java.util.List;

// Attendee screen: recent, A-Z, Z-A, connection and people-viewed lists, switched through a floating menu.
public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {

    private View viewNoConnection;
    /**
     * These are static, so they hold the last created fragment's views and are shared across
     * instances.
     */
    public static RecyclerView lvAttendeeListRecent, lvAttendeeSearch;
    private LinearLayout linearAttendeeList, linearAttendeeConnection, linearAttendeeListRecent, linearNotData, linearSearch;
    private LinearLayout linearProgress, linearAttendeePeople;
    private RecyclerView lvAttendeeConnection, lvAttendeePeopleView;
    private ListView lvAttendeeList;
    private FastScrollRecyclerView lvAttendeeAZ, lvAttendeeZA;
    private RelativeLayout linearAttendeeAZ, linearAttendeeZA;
    private RelativeLayout relAttendee, relFloat;
    private TextView tvClearSearch;
    private ProgressBar progressBarLoading;
    private Context context;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usearLoginPrefrenceUtil;
    private EventDataiIO eventDetailio;
    private DataBaseHelper dataBaseHelper;
    private UsaerLoginPreferenceUtil usaerLoginPrefrence;
    private LinearLayoutManager linearLayoutManager;

    private boolean isLastPage = false;
    /**
     * -1 means no background page has been counted yet; it is resynced from preferences before
     * use.
     */
    int lastPageBackground = -1;
    private boolean showLoader = true;
    int mLastFirstVisibleItem = 0;
    /**
     * startID is a 1-based database row offset for the next read, shared by whichever list is
     * visible.
     */
    int startID = 1;
    private String searchedString = "";
    private Parcelable recyclerViewState;
    private boolean stopSearchAPICall;
    private ArrayList<String> pendingPageRequests;

    //Recent attendee
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent;

    //floating attendee
    private FloatingActionButton fb_connection, fb_people_viewed, fb_ZA, fb_AZ, fb_recently;
    public static FloatingActionMenu float_menu_attendee;

    //asyncTask
    private AttendeeListAsyncRecent asyncRecent;
    private AttendeeListAsyncRecentOffline asyncRecentOffline;
    /**
     * The page counters are static and are reset to 0 on each initial load.
     */
    private static int
            LAST_PAGE_RECENT_CALLED = 0, LAST_PAGE_PEOPLE_CALLED = 0,
            LAST_PAGE_CONN_CALLED = 0;
    private SearchView searchView;
    /**
     * These static flags are shared with the adapters and other screens. For example, isSearchOn
     * being true stops list paging.
     */
    public static boolean isMenuOpen = false, isWSRunning = false, isSearchOn = false, loadingSerch = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_event_attendee, container, false);
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();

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
        lvAttendeeListRecent.setHasFixedSize(true);
        lvAttendeeListRecent.setItemViewCacheSize(20);
        lvAttendeeListRecent.setDrawingCacheEnabled(true);
        lvAttendeeListRecent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
        lvAttendeeListRecent.setLayoutManager(layoutManager);

        //Search List
        lvAttendeeSearch = (RecyclerView) view.findViewById(R.id.lvAttendeeSearch);
        linearLayoutManager = new LinearLayoutManager(getContext());
        lvAttendeeSearch.setLayoutManager(linearLayoutManager);
        linearSearch = (LinearLayout) view.findViewById(R.id.linearSearch);
        tvClearSearch = (TextView) view.findViewById(R.id.tvClearSearch);

        //ActivityAttendee A-Z
        lvAttendeeAZ = (FastScrollRecyclerView) view.findViewById(R.id.lvAttendeeAZ);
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
        // The spinner and the menu take their colour from the "event_color" preference;
        // Color.parseColor throws if that value is not a valid colour string.
        progressBarLoading.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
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

        setFABColor();

        // close on touch outside
        float_menu_attendee.setClosedOnTouchOutside(true);

        lvAttendeeSearch.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCountSearch = linearLayoutManager.getItemCount();
                int lastVisibleItemSearch = linearLayoutManager.findLastVisibleItemPosition();

                // An empty "attendee_curent_search_pages" preference stops paging of search
                // results altogether.
                if (!generalHelper.loadPreferences("attendee_curent_search_pages").equalsIgnoreCase("")) {
                    // While stopSearchAPICall is set, only the footer is added and isSearchOn is
                    // set, so the list scroll listeners stop paging and no search request is sent.
                    if (stopSearchAPICall) {
                        isSearchOn = true;
                        if (lvAttendeeSearch.getAdapter() != null) {
                            ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).addLoadingFooteSearch();
                        }
                    } else {
                        // The next search page is requested once the last visible item is within
                        // five of the end, and only when no search load is already pending.
                        if (!loadingSerch && totalItemCountSearch <= lastVisibleItemSearch + 5) {
                            isSearchOn = false;
                            if (lvAttendeeSearch.getAdapter() != null) {
                                ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).addLoadingFooteSearch();
                            }
                            // loadingSerch is raised before the one-second delay, so repeated
                            // scroll-state changes do not stack up requests.
                            loadingSerch = true;
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (InternetReachability.hasConnection(context)) {
                                        new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(searchedString)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        // With no connection, the footer added above is removed
                                        // again so it is not left showing.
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

                setClickOff();
                setFABColor();
                // The menu hides on any downward scroll, and on upward scroll only while it is
                // shown.
                if (dy > 0 || (dy < 0 && float_menu_attendee.isShown())) {
                    float_menu_attendee.hideMenu(true);
                }

                // This stores the horizontal delta dx, not an item position, despite the field
                // name.
                mLastFirstVisibleItem = dx;

                showLoader = false;

                if (lvAttendeeListRecent.getAdapter() != null && !isSearchOn) {
                    if (!isLastPage) {
                        CustomLinearLayoutManager layoutManager = ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager());
                        recyclerViewState = layoutManager.onSaveInstanceState();
                        //check for scroll down
                        int pos = layoutManager.findLastCompletelyVisibleItemPosition();
                        int numItems = lvAttendeeListRecent.getAdapter().getItemCount();
                        // Integer.parseInt throws if "attendee_last_page" is empty or not a
                        // number; the initial load saves "0" so that this value is parseable.
                        int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                        int totalPages = getTotalPages();
                        // The loading footer is added two or three items before the end, so it is
                        // already visible when the last item comes into view. The isLoadingAdded
                        // check keeps it from being added twice.
                        if ((pos == (numItems - 2) || pos == (numItems - 3)) && currentPage < totalPages) {
                            if (InternetReachability.hasConnection(context)) {
                                if (!((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter()).isLoadingAdded) {
                                    (((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter())).addLoadingFooter();
                                }
                            }
                        }
                        // A new page is fetched only when the very last item is fully visible, no
                        // web call is already running, and the stored page number is below the
                        // total page count.
                        if (pos == (numItems - 1) && !isWSRunning && currentPage < totalPages) {
                            // The local database is read first, up to 200 rows starting at
                            // startID; the network is used only when that read returns nothing.
                            final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);
                            if (attendeeInfos.size() == 0) {
                                // The flag is set before the delayed request starts, so scroll
                                // events arriving during the 500 ms delay do not queue a second
                                // request.
                                isWSRunning = true;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            asyncRecent = new AttendeeListAsyncRecent(getActivity(), getAttendeeRequest());
                                            asyncRecent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }
                                    }
                                }, 500);

                            } else {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        (((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter())).updateResults(attendeeInfos);
                                        // startID becomes one past the shown item count, so the
                                        // next database read continues after the rows already
                                        // shown. For example, 200 shown items give a startID of
                                        // 201.
                                        startID = lvAttendeeListRecent.getAdapter().getItemCount() + 1;
                                        CustomRecyclerViewAdapterAttendeeListRecent.isLoadingAdded = false;
                                    }
                                }, 500);
                                if (InternetReachability.hasConnection(getActivity())) {

                                    // While a background page request is still running, the next
                                    // page number is queued in pendingPageRequests instead of
                                    // starting a parallel task.
                                    if (asyncRecentOffline != null && AsyncTask.Status.RUNNING == asyncRecentOffline.getStatus()) {
                                        lastPageBackground++;
                                        pendingPageRequests.add(String.valueOf(lastPageBackground));
                                    } else {

                                        // With no background task running, the counter is resynced
                                        // from the stored "attendee_last_page" value before a new
                                        // task starts.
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
                        // This is the same paging rule as the recent list, applied to the A-Z
                        // adapter; it shares startID and "attendee_last_page" with the other
                        // lists.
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
                        // This is the same paging rule, applied to the Z-A adapter; startID and
                        // "attendee_last_page" are shared with the other lists.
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
                    int totalAttendees = dataBaseHelper.getAttendeePeopleCount();
                    // The people list has no web paging; it compares startID against the local
                    // people count and reads only from the database.
                    if ((pos == (numItems - 2) || pos == (numItems - 3)) && startID < totalAttendees) {
                        if (InternetReachability.hasConnection(context)) {
                            if (!((CustomRecyclerViewAdapterAttendeeListPeople) lvAttendeePeopleView.getAdapter()).isLoadingAdded) {
                                (((CustomRecyclerViewAdapterAttendeeListPeople) lvAttendeePeopleView.getAdapter())).addLoadingFooter();
                            }
                        }
                    }
                    // Up to 200 more rows starting at startID are appended after a 500 ms delay;
                    // there is no running-request guard here.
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
                    // The connection list pages the same way, bounded by the local connection
                    // count.
                    if ((pos == (numItems - 2) || pos == (numItems - 3)) && startID < totalAttendees) {
                        if (InternetReachability.hasConnection(context)) {
                            if (!((CustomRecyclerAdapterAttendeeListConnection) lvAttendeeConnection.getAdapter()).isLoadingAdded) {
                                (((CustomRecyclerAdapterAttendeeListConnection) lvAttendeeConnection.getAdapter())).addLoadingFooter();
                            }
                        }
                    }
                    // Up to 200 connection rows are appended from the database after a 500 ms
                    // delay; there is no network call.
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
        // Brings the screen back to its closed-menu state: full opacity, drawer unlocked, lists
        // clickable.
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

        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled on key release. An open menu is closed first; otherwise the
                // pending tasks are cancelled and the screen switches to drawer item 0.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (float_menu_attendee.isOpened()) {
                        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                        relAttendee.setAlpha(1f);
                        float_menu_attendee.close(true);
                        searchView.setVisibility(View.VISIBLE);
                        HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        return true;
                    } else {
                        // Both loaders are cancelled before leaving, so they do not deliver
                        // results to this fragment after it is replaced.
                        if (asyncRecent != null) {
                            asyncRecent.cancel(true);
                        }
                        if (asyncRecentOffline != null) {
                            asyncRecentOffline.cancel(true);
                        }
                        // The drawer selection is reset to item 0 and its adapter is refreshed so
                        // the highlight matches the new screen.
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

        float_menu_attendee.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the open menu closes it and makes the buttons unclickable; returning
                // true consumes the touch so it does not reach the views below.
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

        relFloat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the overlay while the menu is open restores the lists and closes the
                // menu. Scrolling is turned off here, and onMenuCollapsed turns it back on.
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

        // Touches on the list area close an open menu and consume that touch. Otherwise they fall
        // through with the menu buttons kept unclickable.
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

        float_menu_attendee.setOnClickListener(this);
        tvClearSearch.setOnClickListener(this);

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
                // Click listeners are attached here, so the menu buttons respond only while the
                // menu is expanded.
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
                fb_AZ.setColorRipple(Color.parseColor("#99FFFFFF"));
                fb_ZA.setColorRipple(Color.parseColor("#99FFFFFF"));
                fb_recently.setColorRipple(Color.parseColor("#99FFFFFF"));
                fb_connection.setColorRipple(Color.parseColor("#99FFFFFF"));
                fb_people_viewed.setColorRipple(Color.parseColor("#99FFFFFF"));
                float_menu_attendee.setMenuButtonColorRipple(Color.parseColor("#99FFFFFF"));
                // This replaces the overlay touch handler set earlier, so a tap outside also turns
                // scrolling back on.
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
                HomeActivity.drawer.setClickable(false);
                HomeActivity.drawer.setFocusable(false);
                HomeActivity.drawer.setEnabled(false);
                HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                relAttendee.setAlpha(.3f);
            }

            @Override
            public void onMenuCollapsed() {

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
        showLoader = true;
        activityIndicator.show();
        float_menu_attendee.setVisibility(View.GONE);
        // This list must exist before any scroll listener can add pending page numbers to it.
        pendingPageRequests = new ArrayList<>();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearNotData.setVisibility(View.GONE);
                // Paging state is reset: startID back to 1, the static page counters to 0, and the
                // stored last page to "0".
                startID = 1;

                LAST_PAGE_RECENT_CALLED = LAST_PAGE_CONN_CALLED = LAST_PAGE_PEOPLE_CALLED = 0;

                generalHelper.savePreferences("attendee_last_page", "0");

                final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);
                // If the local database is empty, the list is fetched online. With no connection,
                // only the no-connection view is shown.
                if (attendeeInfos.size() == 0) {
                    if (InternetReachability.hasConnection(getActivity())) {
                        asyncRecent = new AttendeeListAsyncRecent(context, getAttendeeRequest());
                        asyncRecent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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
                    // Cached rows are shown at once, and a background refresh starts only when a
                    // connection is available.
                    adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeInfos);
                    lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
                    activityIndicator.dismiss();
                    // startID is set past the cached rows, so scrolling continues from row count +
                    // 1.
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
     * Layout manager whose vertical scrolling can be switched off; the floating-menu handlers turn
     * it off while the menu is open so the list underneath cannot move.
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
            // Scrolling is allowed only when the flag is set and the base LinearLayoutManager
            // itself would scroll vertically; this never enables scrolling the base class would
            // refuse.
            return isScrollEnabled && super.canScrollVertically();
        }
    }
}
