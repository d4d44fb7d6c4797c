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
import com.l4digital.fastscroll.FastScrollRecyclerView;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the event's attendee list with search, and a floating menu that switches between A–Z, Z–A,
 * recent, people-viewed and connection lists, each with its own view, adapter and background
 * loader.
 */
public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {

    /**
     * Static view references stay shared across fragment instances and hold onto the view after it
     * is destroyed, so code elsewhere can reach these lists only while a view exists.
     */
    public static RecyclerView lvAttendeeListRecent ;
    public static RecyclerView lvAttendeeSearch;
    private ArrayList<AttendeeInfo> attendeeInfosRecentAll = new ArrayList<AttendeeInfo>();

    private SearchView searchView;

    /**
     * Static flags such as this one, isWSRunning, isSearchOn and loadingSerch are global to the
     * class, so a value set by one instance is seen by the next one created.
     */
    public static boolean isMenuOpen = false ;

    public static boolean isWSRunning = false;
    public static boolean isSearchOn = false;

    private ProgressBar progressBarLoading;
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
     * -1 means no background page has been loaded yet.
     */
    int lastPageBackground = -1;
    private boolean isLastPage = false;
    private boolean isFirst = true;
    private boolean showLoadingForNextPage = true;
    /**
     * Page size used when requesting attendees; a page returning fewer than this many items can be
     * treated as the last one.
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
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent3;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPrefrence;
    private AttendeePeopleViewedAsync asyncPeople;
    private AttendeeConnectionAsync asyncConnection;
    private AttendeePeopleViewedOfflineAsync asyncPeopleOffline;
    private  AttendeeListAsyncRecentOffline asyncRecentOffline;
    private AttendeeConnectionAsyncOffline asyncConnectionOffline;
    private boolean showLoader = true;
    int mLastFirstVisibleItem = 0;

    private Context context;
    private UsaerLoginPreferenceUtil usearLoginPrefrenceUtil;
    /**
     * Paging starts at 1, not 0.
     */
    int startID = 1;
    private ArrayList<AttendeeInfo> attendeeInfosSearch = new ArrayList<>();
    /**
     * Starts empty so a search compare never meets null before the user types.
     */
    private String searchedString = "";
    private boolean stopSearchAPICall;
    private Parcelable recyclerViewState;

    /**
     * Page counters for the recent, people-viewed and connection lists are static, so they outlive
     * this fragment instance and are shared by every instance until reset.
     */
    private static int LAST_PAGE_RECENT_CALLED = 0;
    private static int LAST_PAGE_PEOPLE_CALLED = 0;
    private static int LAST_PAGE_CONN_CALLED = 0;
    private ArrayList<String> pendingPageRequests;


    /**
     * Only the superclass setup runs here; views and adapters are not created at this stage.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
