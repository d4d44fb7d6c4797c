/*
 * Shows an event's agenda in two tabs, a full schedule filtered by a horizontal row of day buttons
 * and a personal My Schedule list. Data comes from three places: day and agenda lists saved
 * through EventDataiIO, schedule JSON cached by DataBaseHelper, and ScheduleListAsync or
 * MyScheduleListAsync loads that report to listener fields. Which source is used depends on
 * whether a cache exists and whether the device is online. Successful loads replace two shared
 * list fields, save them, and redraw the date row and adapters. Static callbacks let other code
 * update like flags or drop My Schedule items, and the My Schedule rows can toggle a like through
 * a web service.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.welvemex.social.ScheduleDetail;
import com.welvemex.social.ScheduleDetail2;
import com.zenbetra.adapter.CustomAdapterForScheduleList;
import com.zenbetra.adapter.CustomAdapterForScheduleListMySch;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.async.apibeen.OnLoadEventFestivalAgendaListioner;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.EventDaysInfo;
import com.zenbetra.social.been.ScheduleLike;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.io.EventDataiIO;
import com.zenbetra.social.ws_helper.AgendaHelper;
import com.quabelix.social.async.MyScheduleListAsync;
import com.quabelix.social.async.ScheduleListAsync;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both detail-screen callback interfaces itself, so the instance that owns the lists
 * also receives like changes and removals. Its own onClick serves only the two tab buttons; date
 * buttons get anonymous listeners in fillScroll.
 */
public class ScheduleFragment extends Fragment implements View.OnClickListener, ScheduleDetail.UpdateScheduleLikeStatusInterface, ScheduleDetail2.UpdateMyScheduleInterface {

    /**
     * Public static hooks that let code outside this class reach the fragment. onCreateView points
     * both at the instance being created, so a newer instance replaces an older one, and the
     * static reference keeps the instance reachable until then.
     */
    public static ScheduleDetail2.UpdateMyScheduleInterface updateMyScheduleInterface;
    public static ScheduleDetail.UpdateScheduleLikeStatusInterface updateScheduleLikeStatusInterface;
    public static ScheduleDetail2.UpdateScheduleLikeStatusInterface updateScheduleLikeStatusInterface2;

    private ListView lvSchedule, lvMySchedule;
    private Button btnSchedule, btnMySchedule;
    /**
     * Adapter for the Schedule tab. It is rebuilt over a single day's agenda items after each
     * successful load and on each date tap, and updateScheduleStatus notifies it.
     */
    private CustomAdapterForScheduleList adapterForScheduleList;

    /**
     * Current day list, shared by every load path, fillScroll and the date click handlers.
     * Assignments replace the reference, so a date button's tag is resolved against whatever list
     * this field holds at the moment of the tap.
     */
    private ArrayList<EventDaysInfo> mArrayListEventDaysInfo = new ArrayList<EventDaysInfo>();
    /**
     * Flat agenda list across all days. When the JSON parsing here builds it, items run in day
     * order and then item order, so index 0 is the first day's first item and the last index is
     * the last day's last item. fillScroll reads both ends, and the My Schedule adapter and the
     * like button index into it by position.
     */
    private ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfo = new ArrayList<EventAgendaInfo>();
    private LinearLayout linDateContainer;
    private GeneralHelper generalHelper;
    private AgendaHelper agendaHelper;
    private Context mContext;
    /**
     * Every construction in this class builds it over the whole flat agenda list, never over a
     * single day's items.
     */
    private CustomAdapterForScheduleListMySch customAdapterForScheduleListMySch;
    /**
     * Per-event store. onCreateView reads it once, and each successful load writes to it under the
     * event id preference, so the next visit starts from the lists saved last.
     */
    private EventDataiIO eventDataiIO;

    /**
     * Keys into the cached JSON: a top-level day array, and for each day an optional agenda array
     * and an optional date string in yyyy-MM-dd form.
     */
    private final String DAY_LIST = "daylist";
    private final String AGENDA_LIST = "agendaList";
    private final String DATE_ = "date";

    /**
     * Month header. Each redraw sets it from the first agenda item's start time, and each date tap
     * sets it from the tapped day's date string.
     */
    private TextView tvMonth;

    private Typeface typeFace;
    /**
     * Empty-state panel. It is shown when a My Schedule load fails, and by the Schedule tab when
     * offline with no cache. Every successful load path hides it.
     */
    private LinearLayout linearNoMySch;
    /**
     * Used only to check that registration is complete before a like request is sent.
     */
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    /**
     * Snapshot of the stored lists, taken in onCreateView. When both are non-null, load paths
     * install them as the current lists before fresh or cached data replaces them; the code treats
     * null as nothing stored.
     */
    private ArrayList<EventDaysInfo> eventDaysInfos;
    private ArrayList<EventAgendaInfo> eventAgendaInfos;
    /**
     * Source of the cached Schedule and My Schedule JSON. A null result is what sends a path to
     * the network.
     */
    private DataBaseHelper dataBaseHelper;
    /**
     * Shown in place of the date header (tableMonth, tvMonth and viewSch) when start-up finds
     * neither cached data nor a connection.
     */
    private View viewNoConnection;
    private TableRow tableMonth;
    private View viewSch;
    private RelativeLayout relLaySchedule;
    /**
     * Index of the date button tapped last; it matches the tag set in fillScroll.
     */
    int getTag;

    public ScheduleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The framework calls this because onCreateView sets setHasOptionsMenu(true). Clearing after
     * super drops every item already in the menu at this point, so this screen shows no options.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * Builds the screen synchronously, then defers the choice of data source by 200 ms through a
     * Handler, so the view is returned before any data is placed in it. Helpers, the stored lists
     * and the callback registration are all set up before the deferred block, which reads them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_schedule, container, false);
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        updateScheduleLikeStatusInterface = this;
        updateMyScheduleInterface = this;
        mContext = getActivity();
        eventDataiIO = new EventDataiIO(mContext);
        generalHelper = new GeneralHelper(mContext);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
        agendaHelper = new AgendaHelper(getActivity());
        // One typeface is shared by the tab labels, the month header, the date buttons and both
        // adapters.
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // Writes back use the same event id key, so these lists are whatever the last successful
        // load saved for this event.
        eventDaysInfos = eventDataiIO.getEventAgendaDaysInfo(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        eventAgendaInfos = eventDataiIO.getEventAgendaInfo(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));

        dataBaseHelper = new DataBaseHelper(getActivity());

        // View ids come from fragment_event_schedule. A missing id gives null and a
        // NullPointerException on first use below.
        lvSchedule = (ListView) view.findViewById(R.id.lvSchdule);
        lvMySchedule = (ListView) view.findViewById(R.id.lvMySchedule);
        btnSchedule = (Button) view.findViewById(R.id.btnSchedule);
        btnMySchedule = (Button) view.findViewById(R.id.btnMySchedule);
        linDateContainer = (LinearLayout) view.findViewById(R.id.linDateContainer);
        tvMonth = (TextView) view.findViewById(R.id.tvMonth);
        linearNoMySch = (LinearLayout) view.findViewById(R.id.linearNoMySch);
        viewNoConnection = (View) view.findViewById(R.id.viewNoConnection);
        tableMonth = (TableRow) view.findViewById(R.id.tableMonth);
        viewSch = (View) view.findViewById(R.id.viewSch);
        relLaySchedule = (RelativeLayout) view.findViewById(R.id.relLaySchedule);

        relLaySchedule.setAlpha(1.0f);

        // KEYEVENT HANDLING CODE START
        view.setFocusableInTouchMode(true);
        // A key listener on a view receives events only while that view holds focus. That is why
        // the view is made focusable in touch mode and asks for focus here.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release, so one back press navigates once. Returning true
                // consumes the event, so the activity's own back handling does not run as well;
                // other keys return false and pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // Drawer selection lives in static fields. The highlight is moved to item 0,
                    // the item just requested, and the drawer list is redrawn to match; the null
                    // check skips a drawer list that has no adapter yet.
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });
        // KEYEVENT HANDLING CODE END

        adapterForScheduleList = new CustomAdapterForScheduleList(mContext, mArrayListTotalEventAgedaInfo, typeFace);

        tvMonth.setTypeface(typeFace, Typeface.BOLD);
        btnSchedule.setTypeface(typeFace);
        btnMySchedule.setTypeface(typeFace);
        // Starts on the Schedule tab. The tab colours form a swapped pair: the selected tab uses
        // button_bottom_selected as background and button_bottom_unselected as text, and the other
        // tab the reverse. onClick uses the same pairing.
        lvSchedule.setVisibility(View.VISIBLE);
        lvMySchedule.setVisibility(View.GONE);
        btnSchedule.setOnClickListener(this);
        btnMySchedule.setOnClickListener(this);
        btnSchedule.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
        btnMySchedule.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
        btnSchedule.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
        btnMySchedule.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));

        // The indicator is shown before the delay and dismissed at the end of the deferred block,
        // right after any load has been started. It therefore covers the source choice and offline
        // drawing, but not the network wait.
        final ActivityIndicator activityIndicator = new ActivityIndicator(getActivity());
        activityIndicator.show();
        // The Handler is created on the main thread, so the Runnable runs there too, 200 ms later
        // and after onCreateView has returned. All view access inside it is on the UI thread.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Four cases, by cache present and connection present. No cache and online
                // fetches; no cache and offline shows the no-connection view; cache and online
                // draws the cache, then fetches; cache and offline draws the cache only.
                JSONObject scheduleJson = dataBaseHelper.getScheduleJSON();
                System.out.println("Offline schedule -- " + scheduleJson);
                if (scheduleJson == null) {
                    if (InternetReachability.hasConnection(getActivity())) {
                        viewNoConnection.setVisibility(View.GONE);
                        tableMonth.setVisibility(View.VISIBLE);
                        viewSch.setVisibility(View.VISIBLE);
                        tvMonth.setVisibility(View.VISIBLE);
                        // When both stored lists exist they become current until the fetch result
                        // replaces them. With a non-empty stored agenda, the initial empty adapter
                        // is attached first. In every sub-case the same fetch runs with the true
                        // flag.
                        if (eventDaysInfos != null && eventAgendaInfos != null) {
                            mArrayListEventDaysInfo = eventDaysInfos;
                            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

                            if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {

                                lvSchedule.setAdapter(adapterForScheduleList);
                                // The result goes to onLoadEventFestivalAgendaListioner, which
                                // replaces the lists, saves them and redraws.
                                new ScheduleListAsync(mContext, onLoadEventFestivalAgendaListioner, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                new ScheduleListAsync(mContext, onLoadEventFestivalAgendaListioner, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }

                        } else {
                            new ScheduleListAsync(getActivity(), onLoadEventFestivalAgendaListioner, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                    } else {
                        // With no data source at all, the date header is hidden and a connection
                        // error is shown. The lists stay empty until a tab button runs the source
                        // choice again.
                        viewNoConnection.setVisibility(View.VISIBLE);
                        tableMonth.setVisibility(View.GONE);
                        tvMonth.setVisibility(View.GONE);
                        viewSch.setVisibility(View.GONE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }
                } else {
                    if (InternetReachability.hasConnection(getActivity())) {
                        // The cache is drawn first so content is visible while the fetch runs; the
                        // fetch result later replaces the lists and redraws.
                        showOfflineSchedule(scheduleJson);
                        viewNoConnection.setVisibility(View.GONE);
                        tableMonth.setVisibility(View.VISIBLE);
                        viewSch.setVisibility(View.VISIBLE);
                        tvMonth.setVisibility(View.VISIBLE);
                        if (eventDaysInfos != null && eventAgendaInfos != null) {
                            mArrayListEventDaysInfo = eventDaysInfos;
                            mArrayListTotalEventAgedaInfo = eventAgendaInfos;
                            // At start-up the fetch passes true whether or not a cache exists.
                            // onClick passes false when a cache exists.
                            new ScheduleListAsync(getActivity(), onLoadEventFestivalAgendaListioner, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        } else {
                            new ScheduleListAsync(getActivity(), onLoadEventFestivalAgendaListioner, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } else {
                        viewNoConnection.setVisibility(View.GONE);
                        tableMonth.setVisibility(View.VISIBLE);
                        viewSch.setVisibility(View.VISIBLE);
                        tvMonth.setVisibility(View.VISIBLE);
                        // Offline with a cache, the cache is the only source and no fetch starts.
                        showOfflineSchedule(scheduleJson);
                    }
                }
                activityIndicator.dismiss();
            }
        }, 200);
        return view;
    }

    /**
     * Parses cached schedule JSON into days and a flat agenda list, then passes them to
     * getOfflineSchedule. All three branches parse the same way. They differ in whether the stored
     * lists are installed first, whether the initial adapter is attached, and which day list goes
     * forward: when stored lists exist, the stored days travel with the parsed agenda; otherwise
     * the parsed days do.
     */
    private void showOfflineSchedule(JSONObject json) {
        if (eventDaysInfos != null && eventAgendaInfos != null) {
            mArrayListEventDaysInfo = eventDaysInfos;
            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

            if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {

                lvSchedule.setAdapter(adapterForScheduleList);
                ArrayList<EventDaysInfo> mArrayListEventDaysInfoOffline = new ArrayList<EventDaysInfo>();
                ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfoOffline = new ArrayList<EventAgendaInfo>();
                try {

                    JSONObject jsonPolicies = json;
                    // getJSONArray throws JSONException when the key is missing or is not an
                    // array. The catch below only prints it, so nothing is saved or drawn. An
                    // empty day array also stops before getOfflineSchedule, leaving the screen as
                    // it was.
                    JSONArray jsonArrayDayList = jsonPolicies.getJSONArray(DAY_LIST);
                    if (jsonArrayDayList != null) {
                        if (jsonArrayDayList.length() != 0) {
                            // One EventDaysInfo per JSON day, in array order. Each agenda item
                            // goes both to its day and, in the same order, to the flat list, so
                            // the flat list is ordered by day and then by item.
                            for (int i = 0; i < jsonArrayDayList.length(); i++) {
                                JSONObject dayinfo = jsonArrayDayList.getJSONObject(i);
                                EventDaysInfo eventDaysInfo = new EventDaysInfo();
                                if (dayinfo.has(AGENDA_LIST)) {
                                    JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);
                                    for (int j = 0; j < agendaListJsonArray.length(); j++) {
                                        JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                        // Parsing of each item's fields is left to AgendaHelper. A
                                        // malformed item that makes it throw JSONException ends
                                        // the whole parse through the catch below.
                                        EventAgendaInfo agendaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                        eventDaysInfo.seteventAgendaInfo(agendaInfo);
                                        mArrayListTotalEventAgedaInfoOffline.add(agendaInfo);
                                    }
                                }
                                // A day without a date key gets no button, and fillScroll skips
                                // such days, so they never appear in the date row. The button
                                // shows the short weekday and day label, and the raw date string
                                // is kept for the month header on tap.
                                if (dayinfo.has(DATE_)) {
                                    Button btn1 = new Button(mContext);
                                    btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                                    eventDaysInfo.setBtnDate(btn1);
                                    eventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                                }
                                mArrayListEventDaysInfoOffline.add(eventDaysInfo);
                            }
                            // Passes the stored day list, installed just above from
                            // eventDaysInfos, together with the parsed agenda. getOfflineSchedule
                            // therefore builds the Schedule adapter from the stored first day.
                            getOfflineSchedule(mArrayListEventDaysInfo, mArrayListTotalEventAgedaInfoOffline);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Stored lists exist but the stored agenda is empty. Parsing is the same, without
                // attaching the adapter first.
                ArrayList<EventDaysInfo> mArrayListEventDaysInfoOffline = new ArrayList<EventDaysInfo>();
                ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfoOffline = new ArrayList<EventAgendaInfo>();
                try {

                    JSONObject jsonPolicies = json;
                    JSONArray jsonArrayDayList = jsonPolicies.getJSONArray(DAY_LIST);
                    if (jsonArrayDayList != null) {
                        if (jsonArrayDayList.length() != 0) {
                            for (int i = 0; i < jsonArrayDayList.length(); i++) {
                                JSONObject dayinfo = jsonArrayDayList.getJSONObject(i);
                                EventDaysInfo eventDaysInfo = new EventDaysInfo();
                                if (dayinfo.has(AGENDA_LIST)) {
                                    JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);
                                    for (int j = 0; j < agendaListJsonArray.length(); j++) {
                                        JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                        EventAgendaInfo agendaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                        eventDaysInfo.seteventAgendaInfo(agendaInfo);
                                        mArrayListTotalEventAgedaInfoOffline.add(agendaInfo);
                                    }
                                }
                                if (dayinfo.has(DATE_)) {
                                    Button btn1 = new Button(mContext);
                                    btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                                    eventDaysInfo.setBtnDate(btn1);
                                    eventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                                }
                                mArrayListEventDaysInfoOffline.add(eventDaysInfo);
                            }
                            getOfflineSchedule(mArrayListEventDaysInfo, mArrayListTotalEventAgedaInfoOffline);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // No stored lists. Both the parsed days and the parsed agenda are passed on, so the
            // screen is built entirely from the cache.
            ArrayList<EventDaysInfo> mArrayListEventDaysInfoOffline = new ArrayList<EventDaysInfo>();
            ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfoOffline = new ArrayList<EventAgendaInfo>();
            try {

                JSONObject jsonPolicies = json;
                JSONArray jsonArrayDayList = jsonPolicies.getJSONArray(DAY_LIST);
                if (jsonArrayDayList != null) {
                    if (jsonArrayDayList.length() != 0) {
                        for (int i = 0; i < jsonArrayDayList.length(); i++) {
                            JSONObject dayinfo = jsonArrayDayList.getJSONObject(i);
                            EventDaysInfo eventDaysInfo = new EventDaysInfo();
                            if (dayinfo.has(AGENDA_LIST)) {
                                JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);
                                for (int j = 0; j < agendaListJsonArray.length(); j++) {
                                    JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                    EventAgendaInfo agendaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                    eventDaysInfo.seteventAgendaInfo(agendaInfo);
                                    mArrayListTotalEventAgedaInfoOffline.add(agendaInfo);
                                }
                            }
                            if (dayinfo.has(DATE_)) {
                                Button btn1 = new Button(mContext);
                                btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                                eventDaysInfo.setBtnDate(btn1);
                                eventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                            }
                            mArrayListEventDaysInfoOffline.add(eventDaysInfo);
                        }
                        getOfflineSchedule(mArrayListEventDaysInfoOffline, mArrayListTotalEventAgedaInfoOffline);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same parsing as showOfflineSchedule, applied to the cached My Schedule JSON; every branch
     * passes the parsed days and agenda to getOfflineMySchedule. Only the first branch, which runs
     * when the stored agenda is non-empty, attaches a My Schedule adapter over the stored list
     * before parsing. That adapter stays in place if parsing then throws.
     */
    private void showOfflineMySchedule(JSONObject json) {
        if (eventDaysInfos != null && eventAgendaInfos != null) {
            mArrayListEventDaysInfo = eventDaysInfos;
            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

            if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {

                customAdapterForScheduleListMySch = new CustomAdapterForScheduleListMySch(mContext, mArrayListTotalEventAgedaInfo, typeFace, btnClickListenerMYShc);
                lvMySchedule.setAdapter(customAdapterForScheduleListMySch);
                ArrayList<EventDaysInfo> mArrayListEventDaysInfoOfflineMY = new ArrayList<EventDaysInfo>();
                ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfoOfflineMY = new ArrayList<EventAgendaInfo>();
                try {

                    JSONObject jsonPolicies = json;
                    // A missing day key throws, and the catch only prints it. getOfflineMySchedule
                    // is not called, and whatever adapter is attached stays.
                    JSONArray jsonArrayDayList = jsonPolicies.getJSONArray(DAY_LIST);
                    if (jsonArrayDayList != null) {
                        if (jsonArrayDayList.length() != 0) {
                            for (int i = 0; i < jsonArrayDayList.length(); i++) {
                                JSONObject dayinfo = jsonArrayDayList.getJSONObject(i);
                                EventDaysInfo eventDaysInfo = new EventDaysInfo();
                                if (dayinfo.has(AGENDA_LIST)) {
                                    JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);
                                    for (int j = 0; j < agendaListJsonArray.length(); j++) {
                                        JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                        EventAgendaInfo agendaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                        eventDaysInfo.seteventAgendaInfo(agendaInfo);
                                        mArrayListTotalEventAgedaInfoOfflineMY.add(agendaInfo);
                                    }
                                }
                                if (dayinfo.has(DATE_)) {
                                    Button btn1 = new Button(mContext);
                                    btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                                    eventDaysInfo.setBtnDate(btn1);
                                    eventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                                }
                                mArrayListEventDaysInfoOfflineMY.add(eventDaysInfo);
                            }
                            getOfflineMySchedule(mArrayListEventDaysInfoOfflineMY, mArrayListTotalEventAgedaInfoOfflineMY);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ArrayList<EventDaysInfo> mArrayListEventDaysInfoOfflineMY = new ArrayList<EventDaysInfo>();
                ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfoOfflineMY = new ArrayList<EventAgendaInfo>();
                try {

                    JSONObject jsonPolicies = json;
                    JSONArray jsonArrayDayList = jsonPolicies.getJSONArray(DAY_LIST);
                    if (jsonArrayDayList != null) {
                        if (jsonArrayDayList.length() != 0) {
                            for (int i = 0; i < jsonArrayDayList.length(); i++) {
                                JSONObject dayinfo = jsonArrayDayList.getJSONObject(i);
                                EventDaysInfo eventDaysInfo = new EventDaysInfo();
                                if (dayinfo.has(AGENDA_LIST)) {
                                    JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);
                                    for (int j = 0; j < agendaListJsonArray.length(); j++) {
                                        JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                        EventAgendaInfo agendaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                        eventDaysInfo.seteventAgendaInfo(agendaInfo);
                                        mArrayListTotalEventAgedaInfoOfflineMY.add(agendaInfo);
                                    }
                                }
                                if (dayinfo.has(DATE_)) {
                                    Button btn1 = new Button(mContext);
                                    btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                                    eventDaysInfo.setBtnDate(btn1);
                                    eventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                                }
                                mArrayListEventDaysInfoOfflineMY.add(eventDaysInfo);
                            }
                            getOfflineMySchedule(mArrayListEventDaysInfoOfflineMY, mArrayListTotalEventAgedaInfoOfflineMY);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ArrayList<EventDaysInfo> mArrayListEventDaysInfoOfflineMY = new ArrayList<EventDaysInfo>();
            ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfoOfflineMY = new ArrayList<EventAgendaInfo>();
            try {

                JSONObject jsonPolicies = json;
                JSONArray jsonArrayDayList = jsonPolicies.getJSONArray(DAY_LIST);
                if (jsonArrayDayList != null) {
                    if (jsonArrayDayList.length() != 0) {
                        for (int i = 0; i < jsonArrayDayList.length(); i++) {
                            JSONObject dayinfo = jsonArrayDayList.getJSONObject(i);
                            EventDaysInfo eventDaysInfo = new EventDaysInfo();
                            if (dayinfo.has(AGENDA_LIST)) {
                                JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);
                                for (int j = 0; j < agendaListJsonArray.length(); j++) {
                                    JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                    EventAgendaInfo agendaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                    eventDaysInfo.seteventAgendaInfo(agendaInfo);
                                    mArrayListTotalEventAgedaInfoOfflineMY.add(agendaInfo);
                                }
                            }
                            if (dayinfo.has(DATE_)) {
                                Button btn1 = new Button(mContext);
                                btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                                eventDaysInfo.setBtnDate(btn1);
                                eventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                            }
                            mArrayListEventDaysInfoOfflineMY.add(eventDaysInfo);
                        }
                        getOfflineMySchedule(mArrayListEventDaysInfoOfflineMY, mArrayListTotalEventAgedaInfoOfflineMY);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Installs the given lists as current even when they are empty, but saves and draws only a
     * non-empty pair. Both lists are written under the event id, the Schedule list shows day 0's
     * items, and fillScroll rebuilds the date row. Showing day 0 matches the selected look
     * fillScroll gives the first date button.
     */
    private void getOfflineSchedule(ArrayList<EventDaysInfo> mArrayListEventDaysInfoOffline, ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfoOffline) {
        mArrayListEventDaysInfo = mArrayListEventDaysInfoOffline;
        mArrayListTotalEventAgedaInfo = mArrayListTotalEventAgedaInfoOffline;
        // Any exception during saving, adapter building or fillScroll, such as a non-numeric start
        // time, is printed, and drawing stops partway.
        try {
            if (mArrayListEventDaysInfo != null && mArrayListEventDaysInfo.size() > 0 && mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0) {

                AppUtill.showLog(". \n mArrayListEventDaysInfo and mArrayListTotalEventAgedaInfo != null, " + "mArrayListEventDaysInfo.size() = " + mArrayListEventDaysInfo.size() + " " + "mArrayListTotalEventAgedaInfo.size() = " + mArrayListTotalEventAgedaInfo.size());

                // Saving comes before drawing, so the next onCreateView reads these lists as its
                // stored snapshot even if drawing below fails.
                eventDataiIO.writeAgendaInfiormationDaysInfo(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM), mArrayListEventDaysInfo);
                eventDataiIO.writeAgendaInformation(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM), mArrayListTotalEventAgedaInfo);
                linearNoMySch.setVisibility(View.GONE);

                lvSchedule.setVisibility(View.VISIBLE);
                viewNoConnection.setVisibility(View.GONE);
                // Day 0's agenda is the schedule shown until a date button is tapped. If that day
                // has no items, the Schedule list is empty.
                adapterForScheduleList = new CustomAdapterForScheduleList(getActivity(), mArrayListEventDaysInfo.get(0).getArrayListeventAgendaInfo(), typeFace);
                lvSchedule.setAdapter(adapterForScheduleList);

                fillScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Like getOfflineSchedule, but only the agenda list must be non-empty, and the adapter spans
     * the whole flat list rather than one day. With an empty day list the data is still saved.
     * fillScroll then clears the date row and throws at its closing get(0), which the catch here
     * absorbs. A null day list throws at the log line, so nothing is saved or drawn.
     */
    private void getOfflineMySchedule(ArrayList<EventDaysInfo> mArrayListEventDaysInfoOffline, ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfoOffline) {
        mArrayListEventDaysInfo = mArrayListEventDaysInfoOffline;
        mArrayListTotalEventAgedaInfo = mArrayListTotalEventAgedaInfoOffline;
        try {
            if (mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0) {

                AppUtill.showLog(". \n mArrayListEventDaysInfo and mArrayListTotalEventAgedaInfo != null, " + "mArrayListEventDaysInfo.size() = " + mArrayListEventDaysInfo.size() + " " + "mArrayListTotalEventAgedaInfo.size() = " + mArrayListTotalEventAgedaInfo.size());

                eventDataiIO.writeAgendaInfiormationDaysInfo(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM), mArrayListEventDaysInfo);
                eventDataiIO.writeAgendaInformation(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM), mArrayListTotalEventAgedaInfo);
                linearNoMySch.setVisibility(View.GONE);
                customAdapterForScheduleListMySch = new CustomAdapterForScheduleListMySch(mContext, mArrayListTotalEventAgedaInfo, typeFace, btnClickListenerMYShc);
                lvMySchedule.setAdapter(customAdapterForScheduleListMySch);

                fillScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns a yyyy-MM-dd string into a three-line button label: short weekday name, a blank line,
     * then the day of the month, using the default locale and time zone. parse(String) reads from
     * the start of the string and ignores trailing text, so a date followed by a time still
     * converts. A string that fails to parse returns the empty string, which gives a blank button.
     */
    private String convertDateToShortDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date returnDate = new Date();
        String shortDate = "";
        try {
            returnDate = formatter.parse(date);
            // dd pads to two digits, so day 5 shows as 05 under the weekday. EEE gives the
            // locale's short weekday name, three letters in English.
            SimpleDateFormat newFormatter = new SimpleDateFormat("EEE\n\ndd");
            AppUtill.showLog("returning, millis = " + returnDate.getTime() + "\n date = " + returnDate);
            shortDate = newFormatter.format(returnDate);

            AppUtill.showLog("returing date for setting button = " + shortDate);
        } catch (ParseException e) {
            e.printStackTrace();
            AppUtill.showLog("ERROR WHILE CONVERING DATE IN TO MILLIS,");
            e.printStackTrace();
        }

        return shortDate;
    }

    @Override
    public void onResume() {
        super.onResume();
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
     * Scales density-independent pixels by the screen density and rounds by adding 0.5 before the
     * int cast truncates. For example, 55 dp at density 2.0 is 110.5, which becomes 110, and 80 dp
     * at density 1.5 is 120.5, which becomes 120.
     */
    private int convertDipToPixels(Context c, float dips) {
        return (int) (dips * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Rebuilds the horizontal date row from the current day list. Each day with agenda items gets
     * a wrapper holding its button, with two grey, unclickable dates before the first day and
     * three after the last. The first agenda item is read before any check, so the agenda list
     * must be non-empty; each caller shown checks this first. Labels come from millisecond times
     * in the device time zone.
     */
    private void fillScroll() {
        if (mArrayListEventDaysInfo != null) {
            // Clearing first keeps repeated loads from stacking rows.
            linDateContainer.removeAllViews();
            for (int i = 0; i < mArrayListEventDaysInfo.size(); i++) {
                LinearLayout linDateAndLine = new LinearLayout(getActivity());
                LinearLayout.LayoutParams layoutParamsForlinDateAndLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                final Button buttonB1 = new Button(mContext);
                final Button buttonB2 = new Button(mContext);
                // Fresh grey buttons are made on every pass. Only the pass for the first day adds
                // B1 and B2, and only the pass for the last day adds A1 to A3.
                Button buttonA1 = new Button(mContext);
                Button buttonA2 = new Button(mContext);
                Button buttonA3 = new Button(mContext);
                // The month comes from the first agenda item's start time in epoch milliseconds,
                // formatted with MMMM as the full month name. Long.parseLong throws
                // NumberFormatException on non-numeric text, including an empty string, and the
                // caller's catch then stops the redraw.
                String month = mArrayListTotalEventAgedaInfo.get(0).getStart_time_mili();
                if (month != null) {
                    long monthLong = Long.parseLong(month);
                    SimpleDateFormat formatterMonth = new SimpleDateFormat("MMMM");
                    Calendar calendarMonth = Calendar.getInstance();
                    calendarMonth.setTimeInMillis(monthLong);
                    String strMonth = formatterMonth.format(calendarMonth.getTime());
                    tvMonth.setText(strMonth);
                }
                // Greyed-out dates: two days before the start and three days after the end
                if (mArrayListTotalEventAgedaInfo != null) {
                    if (mArrayListTotalEventAgedaInfo.get(0) != null && mArrayListTotalEventAgedaInfo.get(0).getStart_time_mili() != null && !mArrayListTotalEventAgedaInfo.get(0).getStart_time_mili().equalsIgnoreCase("")) {
                        // 86400000 ms is 24 × 60 × 60 × 1000, one day. iDate2 is one day before
                        // the first start and iDate3 two days before. B1 gets the nearer day and
                        // B2 the farther, and B2 is added first, so the row reads in date order.
                        long iDate2 = Long.parseLong(mArrayListTotalEventAgedaInfo.get(0).getStart_time_mili()) - 86400000;
                        long iDate3 = iDate2 - 86400000;
                        SimpleDateFormat formatter = new SimpleDateFormat("EEE\n\ndd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(iDate2);
                        String strDate1 = "", strDate2 = "";
                        SimpleDateFormat formatter1 = new SimpleDateFormat("EEE\n\ndd");
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTimeInMillis(iDate3);

                        strDate1 = formatter.format(calendar.getTime());
                        strDate2 = formatter1.format(calendar1.getTime());

                        buttonB1.setText(strDate1);
                        buttonB2.setText(strDate2);
                        buttonB1.setTextSize(13.0f);
                        buttonB2.setTextSize(13.0f);
                        buttonB1.setTypeface(typeFace);
                        buttonB2.setTypeface(typeFace);
                        buttonB1.setGravity(Gravity.CENTER);
                        buttonB2.setPadding(0, 5, 0, 0);
                        buttonB1.setTextColor(getResources().getColor(R.color.gray_view));
                        buttonB2.setTextColor(getResources().getColor(R.color.gray_view));
                        buttonB1.setBackgroundResource(R.drawable.button_date);
                        buttonB2.setBackgroundResource(R.drawable.button_date);
                        // Grey and unclickable, these only pad the row visually. They carry no tag
                        // and no listener, so the click handler never sees them.
                        buttonB1.setClickable(false);
                        buttonB2.setClickable(false);
                    }

                    // Uses the last agenda item's end time. With the flat list ordered by day,
                    // that is the end of the last day. A1, A2 and A3 fall one, two and three days
                    // after it.
                    if (mArrayListTotalEventAgedaInfo.get(mArrayListTotalEventAgedaInfo.size() - 1) != null && mArrayListTotalEventAgedaInfo.get(mArrayListTotalEventAgedaInfo.size() - 1).getEnd_time_mili() != null && !mArrayListTotalEventAgedaInfo.get(mArrayListTotalEventAgedaInfo.size() - 1).getEnd_time_mili().equalsIgnoreCase("")) {
                        long iDate2 = Long.parseLong(mArrayListTotalEventAgedaInfo.get(mArrayListTotalEventAgedaInfo.size() - 1).getEnd_time_mili()) + 86400000;
                        long iDate3 = iDate2 + 86400000;
                        long iDate4 = iDate3 + 86400000;
                        SimpleDateFormat formatter = new SimpleDateFormat("EEE\n\ndd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(iDate2);
                        String strDate1 = "", strDate2 = "", strDate3 = "";
                        SimpleDateFormat formatter1 = new SimpleDateFormat("EEE\n\ndd");
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTimeInMillis(iDate3);
                        SimpleDateFormat formatter2 = new SimpleDateFormat("EEE\n\ndd");
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTimeInMillis(iDate4);

                        strDate1 = formatter.format(calendar.getTime());
                        strDate2 = formatter1.format(calendar1.getTime());
                        strDate3 = formatter1.format(calendar2.getTime());

                        buttonA1.setText(strDate1);
                        buttonA2.setText(strDate2);
                        buttonA3.setText(strDate3);
                        buttonA1.setTextSize(13.0f);
                        buttonA2.setTextSize(13.0f);
                        buttonA3.setTextSize(13.0f);
                        buttonA1.setTypeface(typeFace);
                        buttonA2.setTypeface(typeFace);
                        buttonA3.setTypeface(typeFace);
                        buttonA1.setGravity(Gravity.CENTER);
                        buttonA2.setGravity(Gravity.CENTER);
                        buttonA3.setGravity(Gravity.CENTER);
                        buttonA1.setTextColor(getResources().getColor(R.color.gray_view));
                        buttonA2.setTextColor(getResources().getColor(R.color.gray_view));
                        buttonA3.setTextColor(getResources().getColor(R.color.gray_view));
                        buttonA1.setBackgroundResource(R.drawable.button_date);
                        buttonA2.setBackgroundResource(R.drawable.button_date);
                        buttonA3.setBackgroundResource(R.drawable.button_date);
                        buttonA1.setClickable(false);
                        buttonA2.setClickable(false);
                        buttonA3.setClickable(false);
                    }
                }
                // Only days whose date produced a button are drawn. The loop index i is still used
                // as the tag, so tags equal positions in mArrayListEventDaysInfo even when some
                // days are skipped.
                Button btnDate = mArrayListEventDaysInfo.get(i).getBtnDate();

                if (btnDate != null) {
                    btnDate.setBackgroundResource(R.drawable.button_date);
                    // Every date button and grey padding button is 55 by 80 dp, converted with
                    // this screen's density.
                    LinearLayout.LayoutParams layoutParamsForDateButton = new LinearLayout.LayoutParams(convertDipToPixels(mContext, 55), convertDipToPixels(mContext, 80));
                    LinearLayout.LayoutParams layoutParamsForDateButton1 = new LinearLayout.LayoutParams(convertDipToPixels(mContext, 55), convertDipToPixels(mContext, 80));

                    mArrayListEventDaysInfo.get(i).getBtnDate().setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                    if (mArrayListEventDaysInfo.get(0).getBtnDate() != null) {
                        mArrayListEventDaysInfo.get(0).getBtnDate().setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                        mArrayListEventDaysInfo.get(0).getBtnDate().setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    }

                    // Day 0 starts selected, with event colour and bold. Other days start black
                    // with the normal face, the same look the click handler gives unselected days.
                    if (i == 0) {
                        btnDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        btnDate.setBackgroundResource(R.drawable.button_date);
                        btnDate.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                    } else {
                        btnDate.setBackgroundResource(R.drawable.button_date);
                        btnDate.setTextColor(Color.BLACK);
                        btnDate.setTypeface(typeFace, Typeface.NORMAL);
                    }

                    btnDate.setGravity(Gravity.CENTER);
                    btnDate.setPadding(0, 5, 0, 0);
                    // This sets the shared typeface with its own default style, replacing the bold
                    // set above. That is why the block after the loop reapplies the bold default
                    // face to day 0.
                    btnDate.setTypeface(typeFace);
                    btnDate.setTextSize(13.0f);
                    // The tag is the day's index. The click handler compares tags to find the
                    // tapped button and uses the tag to choose that day's agenda list.
                    btnDate.setTag(i);
                    try {
                        mArrayListEventDaysInfo.get(i).setBtnDate(btnDate);
                    } catch (Exception e) {
                        AppUtill.showLog(e);
                    }

                    View view = new View(getActivity());

                    ArrayList<EventAgendaInfo> eventAgendaInfosArray = mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo();
                    // Only days with at least one agenda item join the row. A day with an empty or
                    // missing list never appears, and the grey padding tied to the first or last
                    // index is left out along with it.
                    if (eventAgendaInfosArray != null && eventAgendaInfosArray.size() > 0) {
                        view.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

                        if (i == 0) {
                            linDateAndLine.addView(buttonB2, layoutParamsForDateButton);
                            linDateAndLine.addView(buttonB1, layoutParamsForDateButton);
                        }
                        linDateAndLine.addView(btnDate, layoutParamsForDateButton1);
                        if (i == (mArrayListEventDaysInfo.size() - 1)) {
                            linDateAndLine.addView(buttonA1, layoutParamsForDateButton);
                            linDateAndLine.addView(buttonA2, layoutParamsForDateButton);
                            linDateAndLine.addView(buttonA3, layoutParamsForDateButton);
                        }
                        linDateContainer.addView(linDateAndLine, layoutParamsForlinDateAndLine);
                        // A tap restyles every date button: the tapped one gets the event colour
                        // and bold, the rest black and normal. The month header moves to the
                        // tapped day, then the Schedule adapter is rebuilt for that day and the My
                        // Schedule adapter for the whole list.
                        btnDate.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                for (int j = 0; j < mArrayListEventDaysInfo.size(); j++) {
                                    if (mArrayListEventDaysInfo.get(j).getBtnDate() != null) {
                                        // Both tags are Integers set from the loop index, and the
                                        // casts unbox them, so values are compared, not objects.
                                        // Days without a button are skipped.
                                        if ((int) v.getTag() == ((int) (mArrayListEventDaysInfo.get(j).getBtnDate().getTag()))) {
                                            mArrayListEventDaysInfo.get(j).getBtnDate().setBackgroundResource(R.drawable.button_date);
                                            // getCurrentDate is the raw yyyy-MM-dd string. MMMM
                                            // formats the full month name, so tapping a day that
                                            // falls in the next month changes the header.
                                            String month = mArrayListEventDaysInfo.get(j).getCurrentDate();
                                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                            Date mDate = null;
                                            try {
                                                mDate = format.parse(month);
                                                long monthLong = mDate.getTime();
                                                SimpleDateFormat formatterMonth = new SimpleDateFormat("MMMM");
                                                Calendar calendarMonth = Calendar.getInstance();
                                                calendarMonth.setTimeInMillis(monthLong);
                                                String strMonth = formatterMonth.format(calendarMonth.getTime());
                                                tvMonth.setText(strMonth);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            mArrayListEventDaysInfo.get(j).getBtnDate().setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                                            mArrayListEventDaysInfo.get(j).getBtnDate().setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                                            if (mArrayListEventDaysInfo.get(j).getBtnDate().getTextColors() != null && mArrayListEventDaysInfo.get(j).getBtnDate().getTextColors().equals(Color.parseColor(generalHelper.loadPreferences("event_color")))) {

                                                tvMonth.setVisibility(View.VISIBLE);
                                            }

                                        } else {
                                            // Unselected days get the shared typeface with normal
                                            // style and, after the date handling below, black
                                            // text.
                                            mArrayListEventDaysInfo.get(j).getBtnDate().setBackgroundResource(R.drawable.button_date);
                                            mArrayListEventDaysInfo.get(j).getBtnDate().setTypeface(typeFace, Typeface.NORMAL);
                                            if (mArrayListEventDaysInfo.get(j).getCurrentDate() != null) {
                                                String month = mArrayListEventDaysInfo.get(j).getCurrentDate();
                                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                                Date mDate = null;
                                                try {
                                                    mDate = format.parse(month);
                                                    long monthLong = mDate.getTime();
                                                    SimpleDateFormat formatterMonth = new SimpleDateFormat("MMMM");
                                                    Calendar calendarMonth = Calendar.getInstance();
                                                    calendarMonth.setTimeInMillis(monthLong);
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            mArrayListEventDaysInfo.get(j).getBtnDate().setTextColor(getActivity().getResources().getColor(R.color.black));
                                        }
                                    }
                                }
                                // The tag indexes the day list the field holds now. An index past
                                // its end throws inside the try below and is only logged, leaving
                                // the lists unchanged.
                                getTag = (int) v.getTag();
                                try {
                                    adapterForScheduleList = new CustomAdapterForScheduleList(getActivity(), mArrayListEventDaysInfo.get(getTag).getArrayListeventAgendaInfo(), typeFace);
                                    lvSchedule.setAdapter(adapterForScheduleList);
                                    // My Schedule is rebuilt over the full list whichever day was
                                    // tapped.
                                    customAdapterForScheduleListMySch = new CustomAdapterForScheduleListMySch(mContext, mArrayListTotalEventAgedaInfo, typeFace, btnClickListenerMYShc);
                                    lvMySchedule.setAdapter(customAdapterForScheduleListMySch);
                                } catch (Exception e) {
                                    AppUtill.showLog(e);
                                }
                            }
                        });
                    }
                }
            }
            // Runs after the loop so that day 0's selected look survives the per-button
            // setTypeface calls. It needs at least one day: on an empty day list get(0) throws,
            // and the callers' catch blocks absorb it.
            if (mArrayListEventDaysInfo.get(0) != null && mArrayListEventDaysInfo.get(0).getBtnDate() != null) {
                mArrayListEventDaysInfo.get(0).getBtnDate().setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                mArrayListEventDaysInfo.get(0).getBtnDate().setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }
        } else {
            AppUtill.showLog("No Data Found");
        }
    }

    /**
     * Handles only the two tab buttons. Each tab switches which list is visible and swaps the
     * colour pair, then repeats the start-up choice between cache and network with its own cache,
     * loader and listener. Unlike start-up, a fetch passes true when there is no cache and false
     * when there is, and a cached tab is not drawn before it fetches.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSchedule:
                lvSchedule.setVisibility(View.VISIBLE);
                lvMySchedule.setVisibility(View.GONE);
                btnSchedule.setBackgroundColor(getResources().getColor(R.color.button_bottom_selected));
                btnMySchedule.setBackgroundColor(getResources().getColor(R.color.button_bottom_unselected));
                btnSchedule.setTextColor(getResources().getColor(R.color.button_bottom_unselected));
                btnMySchedule.setTextColor(getResources().getColor(R.color.button_bottom_selected));
                // The cache is read again on every tab press, so a cache written after start-up is
                // picked up.
                JSONObject scheduleJson = dataBaseHelper.getScheduleJSON();
                System.out.println("Offline schedule -- " + scheduleJson);
                if (scheduleJson == null) {
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (eventDaysInfos != null && eventAgendaInfos != null) {
                            mArrayListEventDaysInfo = eventDaysInfos;
                            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

                            if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {

                                // Re-attaches the current adapter while the load runs;
                                // onLoadEventFestivalAgendaListioner2 then replaces it with one
                                // for day 0.
                                lvSchedule.setAdapter(adapterForScheduleList);
                                new ScheduleListAsync(mContext, onLoadEventFestivalAgendaListioner2, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                new ScheduleListAsync(mContext, onLoadEventFestivalAgendaListioner2, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }

                        } else {
                            new ScheduleListAsync(getActivity(), onLoadEventFestivalAgendaListioner2, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } else {
                        // With no cache and no connection, the Schedule tab shows the
                        // linearNoMySch panel and starts no load.
                        linearNoMySch.setVisibility(View.VISIBLE);
                        lvMySchedule.setVisibility(View.GONE);
                    }
                } else {
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (eventDaysInfos != null && eventAgendaInfos != null) {
                            mArrayListEventDaysInfo = eventDaysInfos;
                            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

                            if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {

                                lvSchedule.setAdapter(adapterForScheduleList);
                                new ScheduleListAsync(mContext, onLoadEventFestivalAgendaListioner2, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                new ScheduleListAsync(mContext, onLoadEventFestivalAgendaListioner2, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }

                        } else {
                            new ScheduleListAsync(getActivity(), onLoadEventFestivalAgendaListioner2, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } else {
                        // Offline with a cache, the cache is drawn and no fetch starts.
                        showOfflineSchedule(scheduleJson);
                    }
                }
                break;

            case R.id.btnMySchedule:
                lvSchedule.setVisibility(View.GONE);
                lvMySchedule.setVisibility(View.VISIBLE);
                btnSchedule.setBackgroundColor(getResources().getColor(R.color.button_bottom_unselected));
                btnMySchedule.setBackgroundColor(getResources().getColor(R.color.button_bottom_selected));
                btnSchedule.setTextColor(getResources().getColor(R.color.button_bottom_selected));
                btnMySchedule.setTextColor(getResources().getColor(R.color.button_bottom_unselected));

                // My Schedule has its own cache, separate from the Schedule JSON read above.
                JSONObject myScheduleJson = dataBaseHelper.getMyScheduleJSON();
                System.out.println("Data myscedule offline --" + myScheduleJson);
                if (myScheduleJson == null) {
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (eventDaysInfos != null && eventAgendaInfos != null) {
                            mArrayListEventDaysInfo = eventDaysInfos;
                            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

                            if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {
                                // With stored lists present, the My Schedule adapter shows the
                                // stored agenda while the load runs.
                                customAdapterForScheduleListMySch = new CustomAdapterForScheduleListMySch(mContext, mArrayListTotalEventAgedaInfo, typeFace, btnClickListenerMYShc);
                                lvMySchedule.setAdapter(customAdapterForScheduleListMySch);
                                new MyScheduleListAsync(mContext, OnLoadEventFestivalAgendaListionerMySch, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                new MyScheduleListAsync(mContext, OnLoadEventFestivalAgendaListionerMySch, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }

                        } else {
                            new MyScheduleListAsync(getActivity(), OnLoadEventFestivalAgendaListionerMySch, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } else {
                        // Offline with no cached My Schedule, only an error message appears, and
                        // the list keeps whatever adapter it had.
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }
                } else {
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (eventDaysInfos != null && eventAgendaInfos != null) {
                            mArrayListEventDaysInfo = eventDaysInfos;
                            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

                            if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {
                                customAdapterForScheduleListMySch = new CustomAdapterForScheduleListMySch(mContext, mArrayListTotalEventAgedaInfo, typeFace, btnClickListenerMYShc);
                                lvMySchedule.setAdapter(customAdapterForScheduleListMySch);
                                new MyScheduleListAsync(mContext, OnLoadEventFestivalAgendaListionerMySch, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                new MyScheduleListAsync(mContext, OnLoadEventFestivalAgendaListionerMySch, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }

                        } else {
                            new MyScheduleListAsync(getActivity(), OnLoadEventFestivalAgendaListionerMySch, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } else {
                        // Offline with a cache, the cached My Schedule is parsed and drawn with no
                        // fetch.
                        showOfflineMySchedule(myScheduleJson);
                    }
                }

                break;
        }
    }

    private OnLoadEventFestivalAgendaListioner onLoadEventFestivalAgendaListionerOffline = new OnLoadEventFestivalAgendaListioner() {

        @Override
        public void onLoadAgenda(ArrayList<EventDaysInfo> mArrayListEventDancInfo, ArrayList<EventAgendaInfo> mArrayListEventAgendaInfo) {
            mArrayListEventDaysInfo = mArrayListEventDancInfo;
            mArrayListTotalEventAgedaInfo = mArrayListEventAgendaInfo;
            try {
                if (mArrayListEventDaysInfo != null && mArrayListEventDaysInfo.size() > 0 && mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0) {

                    AppUtill.showLog(". \n mArrayListEventDaysInfo and mArrayListTotalEventAgedaInfo != null, " + "mArrayListEventDaysInfo.size() = " + mArrayListEventDaysInfo.size() + " " + "mArrayListTotalEventAgedaInfo.size() = " + mArrayListTotalEventAgedaInfo.size());

                    eventDataiIO.writeAgendaInfiormationDaysInfo(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM), mArrayListEventDaysInfo);
                    eventDataiIO.writeAgendaInformation(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM), mArrayListTotalEventAgedaInfo);
                    linearNoMySch.setVisibility(View.GONE);
                    adapterForScheduleList = new CustomAdapterForScheduleList(getActivity(), mArrayListEventDaysInfo.get(0).getArrayListeventAgendaInfo(), typeFace);
                    lvSchedule.setAdapter(adapterForScheduleList);
                    fillScroll();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailed() {

        }
    };

    /**
     * Receives fetch results started in onCreateView. It replaces both shared lists even when they
     * are empty, but saves and draws only a non-empty pair: the Schedule adapter on day 0 and a
     * fresh date row. Any exception there is printed, and drawing stops.
     */
    private OnLoadEventFestivalAgendaListioner onLoadEventFestivalAgendaListioner = new OnLoadEventFestivalAgendaListioner() {

        @Override
        public void onLoadAgenda(ArrayList<EventDaysInfo> mArrayListEventDancInfo, ArrayList<EventAgendaInfo> mArrayListEventAgendaInfo) {
            mArrayListEventDaysInfo = mArrayListEventDancInfo;
            mArrayListTotalEventAgedaInfo = mArrayListEventAgendaInfo;
            try {
                if (mArrayListEventDaysInfo != null && mArrayListEventDaysInfo.size() > 0 && mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0) {

                    AppUtill.showLog(". \n mArrayListEventDaysInfo and mArrayListTotalEventAgedaInfo != null, " + "mArrayListEventDaysInfo.size() = " + mArrayListEventDaysInfo.size() + " " + "mArrayListTotalEventAgedaInfo.size() = " + mArrayListTotalEventAgedaInfo.size());

                    eventDataiIO.writeAgendaInfiormationDaysInfo(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM), mArrayListEventDaysInfo);
                    eventDataiIO.writeAgendaInformation(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM), mArrayListTotalEventAgedaInfo);
                    linearNoMySch.setVisibility(View.GONE);
                    adapterForScheduleList = new CustomAdapterForScheduleList(getActivity(), mArrayListEventDaysInfo.get(0).getArrayListeventAgendaInfo(), typeFace);
                    lvSchedule.setAdapter(adapterForScheduleList);
                    fillScroll();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Empty on failure, so the screen keeps whatever the cache or the stored lists drew.
        @Override
        public void onFailed() {

        }
    };

    /**
     * Same handling as the start-up listener, for fetches started by the Schedule tab button.
     */
    private OnLoadEventFestivalAgendaListioner onLoadEventFestivalAgendaListioner2 = new OnLoadEventFestivalAgendaListioner() {

        @Override
        public void onLoadAgenda(ArrayList<EventDaysInfo> mArrayListEventDancInfo, ArrayList<EventAgendaInfo> mArrayListEventAgendaInfo) {
            mArrayListEventDaysInfo = mArrayListEventDancInfo;
            mArrayListTotalEventAgedaInfo = mArrayListEventAgendaInfo;
            try {
                if (mArrayListEventDaysInfo != null && mArrayListEventDaysInfo.size() > 0 && mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0) {

                    AppUtill.showLog(". \n mArrayListEventDaysInfo and mArrayListTotalEventAgedaInfo != null, " + "mArrayListEventDaysInfo.size() = " + mArrayListEventDaysInfo.size() + " " + "mArrayListTotalEventAgedaInfo.size() = " + mArrayListTotalEventAgedaInfo.size());

                    eventDataiIO.writeAgendaInfiormationDaysInfo(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM), mArrayListEventDaysInfo);
                    eventDataiIO.writeAgendaInformation(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM), mArrayListTotalEventAgedaInfo);
                    linearNoMySch.setVisibility(View.GONE);
                    adapterForScheduleList = new CustomAdapterForScheduleList(getActivity(), mArrayListEventDaysInfo.get(0).getArrayListeventAgendaInfo(), typeFace);
                    lvSchedule.setAdapter(adapterForScheduleList);
                    fillScroll();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailed() {

        }
    };

    /**
     * Receives My Schedule loads started by the tab button and after each like toggle. Only the
     * agenda list must be non-empty. The result is saved and shown as one My Schedule list over
     * all items, then fillScroll redraws the date row from the days that came with it.
     */
    private OnLoadEventFestivalAgendaListioner OnLoadEventFestivalAgendaListionerMySch = new OnLoadEventFestivalAgendaListioner() {

        @Override
        public void onLoadAgenda(ArrayList<EventDaysInfo> mArrayListEventDancInfo, ArrayList<EventAgendaInfo> mArrayListEventAgendaInfo) {
            mArrayListEventDaysInfo = mArrayListEventDancInfo;
            mArrayListTotalEventAgedaInfo = mArrayListEventAgendaInfo;
            try {
                if (mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0) {

                    AppUtill.showLog(". \n mArrayListEventDaysInfo and mArrayListTotalEventAgedaInfo != null, " + "mArrayListEventDaysInfo.size() = " + mArrayListEventDaysInfo.size() + " " + "mArrayListTotalEventAgedaInfo.size() = " + mArrayListTotalEventAgedaInfo.size());

                    eventDataiIO.writeAgendaInfiormationDaysInfo(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM), mArrayListEventDaysInfo);
                    eventDataiIO.writeAgendaInformation(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM), mArrayListTotalEventAgedaInfo);
                    linearNoMySch.setVisibility(View.GONE);
                    customAdapterForScheduleListMySch = new CustomAdapterForScheduleListMySch(mContext, mArrayListTotalEventAgedaInfo, typeFace, btnClickListenerMYShc);
                    lvMySchedule.setAdapter(customAdapterForScheduleListMySch);
                    fillScroll();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailed() {
            // On failure the empty-state panel takes the place of the My Schedule list.
            linearNoMySch.setVisibility(View.VISIBLE);
            lvMySchedule.setVisibility(View.GONE);
        }
    };

    /**
     * Called back from the schedule detail screen. The matching agenda item in every day gets the
     * new like flag, and allowed likes set to the seats left plus its likes, as the list shows
     * allowed minus likes. Any isLike value other than "1" counts as unliked. Agenda ids are
     * matched ignoring case.
     */
    @Override
    public void updateScheduleStatus(String agenda_id, String isLike, String allowedLikes) {
        // Searches every day rather than the flat list, and does not stop at the first match, so
        // an agenda id listed under several days is updated in each of them.
        for (int i = 0; i < mArrayListEventDaysInfo.size(); i++) {
            for (int j = 0; j < mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo().size(); j++) {
                if (mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo().get(j).getAgendaID().equalsIgnoreCase(agenda_id)) {
                    System.out.println("Came here -- " + mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo().get(j).getAgendaName());
                    // Both strings must be integers, or parseInt throws NumberFormatException,
                    // which nothing here catches. For example, allowedLikes "3" with current likes
                    // "5" stores "8", and the list then shows 8 − 5 = 3.
                    String allowed = "" + (Integer.parseInt(allowedLikes) + Integer.parseInt(mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo().get(j).getAgendaLikes()));

                    if (isLike.equalsIgnoreCase("1")) {
                        mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo().get(j).setIsLike("1");
                        mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo().get(j).setAllowed_likes(allowed);
                        mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo().get(j).setLiked(true);
                        // Only the Schedule adapter is notified. The My Schedule list is not
                        // refreshed by this callback.
                        if (adapterForScheduleList != null) {
                            adapterForScheduleList.notifyDataSetChanged();
                        }
                    } else {
                        mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo().get(j).setIsLike("0");
                        mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo().get(j).setAllowed_likes(allowed);
                        mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo().get(j).setLiked(false);
                        if (adapterForScheduleList != null) {
                            adapterForScheduleList.notifyDataSetChanged();
                        }
                    }

                }
            }
        }
    }

    /**
     * Like toggle for rows of the My Schedule list; position indexes the flat agenda list, over
     * which the My Schedule adapter is built. A user whose registration is not complete gets a
     * toast and no request is sent.
     */
    CustomAdapterForScheduleListMySch.BtnClickListener btnClickListenerMYShc = new CustomAdapterForScheduleListMySch.BtnClickListener() {

        @Override
        public void onBtnClick(final int position) {
            if (!usaerLoginPreferenceUtil.isRegisterCompleately()) {
                Toast.makeText(mContext, "You need to Login first", Toast.LENGTH_LONG).show();
            } else {
                // Local AsyncTask. The constructor runs on onBtnClick's thread, showing the
                // indicator and building the request. doInBackground makes the web-service call
                // off the main thread, and onPostExecute updates the item and reloads My Schedule
                // on the main thread.
                class ScheduleLikeAsync extends AsyncTask<Void, Void, String> {
                    private Context context;
                    private ActivityIndicator activityIndicator;
                    private String url;
                    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

                    public ScheduleLikeAsync(Context mContext) {
                        this.context = mContext;
                        activityIndicator = new ActivityIndicator(context);
                        activityIndicator.show();
                        // The request body holds the event id, the logged-in user id and the user
                        // key from preferences, plus the agenda id of the item at the clicked
                        // position at click time. A JSONException is only printed, and the request
                        // is still sent.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                            jsonObject.put("agenda_id", mArrayListTotalEventAgedaInfo.get(position).getAgendaID());
                            jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println("in async, requestBody built");
                        // The JSON text is encoded by GeneralHelper.uriEncoding and appended to
                        // the like endpoint string. The finished string is kept for
                        // doInBackground.
                        this.url = UtilityEventApp.URL_FOR_SCHEDULE_LIKE + GeneralHelper.uriEncoding(jsonObject.toString());
                    }

                    @Override
                    protected String doInBackground(Void... arg0) {
                        // Network I/O runs on a pool thread; the returned string is passed to
                        // onPostExecute.
                        return GeneralHelper.callWS(url);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        // A null or empty reply skips both the flag update and the reload, but
                        // still dismisses the indicator.
                        super.onPostExecute(result);
                        // An empty or null response does not reload.
                        if (result != null && !result.isEmpty()) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                ScheduleLike scheduleLike = new ScheduleLike();
                                if (jsonObject.has("status")) {
                                    scheduleLike.setStatus(jsonObject.getString("status"));
                                }

                                // Only isLike changes the item: "1" in any case marks it liked,
                                // and any other value marks it unliked. A reply without the key
                                // leaves the flag as it was. position is read again here, against
                                // the list the field holds when the reply arrives.
                                if (jsonObject.has("isLike")) {
                                    if (jsonObject.getString("isLike").equalsIgnoreCase("1")) {
                                        scheduleLike.setIsLike(jsonObject.getString("isLike"));
                                        mArrayListTotalEventAgedaInfo.get(position).setLiked(true);
                                        scheduleLike.setLiked(true);
                                    } else {
                                        scheduleLike.setIsLike(jsonObject.getString("isLike"));
                                        mArrayListTotalEventAgedaInfo.get(position).setLiked(false);
                                        scheduleLike.setLiked(false);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The reload runs for any non-empty reply, even one that did not parse
                            // as JSON. Its listener replaces the lists and the My Schedule
                            // adapter.
                            new MyScheduleListAsync(mContext, OnLoadEventFestivalAgendaListionerMySch, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        }
                        // The indicator is dismissed on every outcome.
                        if (activityIndicator.isShowing()) {
                            activityIndicator.dismiss();
                        }
                    }
                }
                // Executed on the thread pool, so it does not queue behind other AsyncTasks on the
                // default serial executor.
                new ScheduleLikeAsync(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

    };

    /**
     * Removes the item with the given agenda id from the flat list, matching ids while ignoring
     * case, then notifies the My Schedule adapter. Each construction of that adapter here passes
     * this field. The per-day lists are left unchanged. The adapter must already exist, so a My
     * Schedule load or a date tap has to have happened first.
     */
    @Override
    public void updateMySchedule(String agenda_id) {
        for (int j = 0; j < mArrayListTotalEventAgedaInfo.size(); j++) {
            if (mArrayListTotalEventAgedaInfo.get(j).getAgendaID().equalsIgnoreCase(agenda_id)) {
                System.out.println("Came here -- " + mArrayListTotalEventAgedaInfo.get(j).getAgendaName());

                mArrayListTotalEventAgedaInfo.remove(j);
                customAdapterForScheduleListMySch.notifyDataSetChanged();

            }
        }
    }
}
