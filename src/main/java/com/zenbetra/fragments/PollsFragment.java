/*
 * Shows an event's polls in three tabs (all, most recent, most voted), lets a registered community
 * member create a poll, and adds polls pushed over a socket.io connection. Tapping a tab first
 * renders that tab's cached JSON from DataBaseHelper when one exists, then starts an AsyncTask
 * that calls GeneralHelper.callWS, caches a Success response and parses its pollList through
 * parsePollData into the shared pollInfoList, which the adapters display. The create form
 * Base64-encodes each field and posts it through ConductPollAsync, whose callback resets the form.
 * A "newpoll" socket event runs parsePollDataSocket on the UI thread, which puts unseen polls at
 * the top of the same list. Socket listeners are added in onCreateView and removed in onDestroy.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.application.ChatApplication;
import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.CustomAdapterForPollsList;
import com.zenbetra.adapter.CustomAdapterForPollsListNewRecycler;
import com.zenbetra.social.been.ConductPollInfo;
import com.zenbetra.social.been.PollAnswerInfo;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.ConductPollAsync;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.simple.JSONValue;

/**
 * One onClick handles every button and date field by switching on the view id, and the SearchView
 * callbacks filter the list adapter, so both interfaces are served by the fragment itself rather
 * than by separate listener objects.
 */
public class PollsFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {

    /**
     * Adapter for the recent and active ListViews. The all-polls paths also rebuild it from the
     * same list, so it always matches the last loaded data and is the object the search text
     * filters. It is null until the first load finishes.
     */
    private CustomAdapterForPollsList adapterForPollList;
    /**
     * Adapter behind the all-polls RecyclerView. The socket handler checks it for null to decide
     * whether to notify an existing adapter or attach a new one.
     */
    private CustomAdapterForPollsListNewRecycler customAdapterForPollsListNewRecycler;
    /**
     * Kept as a field so the all-polls rebuilds can read the first visible position before
     * replacing the adapter and scroll back to it afterwards.
     */
    private LinearLayoutManager linearLayoutManager;

    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    /**
     * Form parameters for the last create-poll request. Assigned in conductPoll and cleared by the
     * "no moderate" success callback, so it is null before the first submit.
     */
    ArrayList<NameValuePair> nameValuePairs;
    private SearchView searchView;
    private RecyclerView lvPollAll;
    private ListView lvPollRecent, lvPollActive;
    private LinearLayout linearPollAll, linearPollActive, linearPollRecent, linearNoDataPoll;
    /**
     * Socket shared through ChatApplication, not owned by this fragment, so every listener
     * attached here has to be detached with the same listener object.
     */
    private Socket mSocket;
    private DataBaseHelper dataBaseHelper;
    /**
     * Event id read from preferences in onCreateView; it goes into every list request, the socket
     * join message and the create-poll form.
     */
    private String eventIdToSend;
    private Typeface typeFace;
    private SwipeRefreshLayout swipeRefreshLayoutPoll;
    private View viewNoConnectionPoll;

    private Button btnAllPoll, btnMostRecent, btnMostActive;
    private CheckBox cbIncludeOption;
    private Spinner spinnerOption;
    private TextView tvSubmitPoll, tvCancelPoll;
    private LinearLayout linearPollStart;
    /**
     * Ten option fields. Fields two to ten sit inside input_2 to input_10, which the touch
     * listeners reveal one at a time.
     */
    private EditText etTitle, etInstruction, etOptions1, etOptions2, etOptions3, etOptions4, etOptions5, etOptions6, etOptions7, etOptions8, etOptions9, etOptions10, etStartDate, etEndDate;
    private TextInputLayout input_1, input_2, input_3, input_4, input_5, input_6, input_7, input_8, input_9, input_10;

    /**
     * Static, so the values are shared by every instance of this fragment. flag is 0 while the
     * poll list shows and 1 while the create form is open; plus records the panel the form
     * replaced: 0 all, 1 active, 2 recent.
     */
    public static int flag = 0, plus = 0;
    /**
     * Rebuilt on each submit from the non-empty option fields before being serialized to JSON.
     */
    private ArrayList<String> pollOptions;
    private boolean hasPollsAll = false, hasPollsRecent = false, hasPollsActive = false;
    /**
     * Millisecond value of the date last picked in either picker; both pickers read and write it,
     * and it stays 0 until the first pick.
     */
    private long dobTimeMillies = 0;
    /**
     * Shared by every loader, the socket handler and the adapters. Each load assigns a new empty
     * list before parsing, parsePollData appends to it, and parsePollDataSocket inserts at index
     * 0.
     */
    private List<PollInfo> pollInfoList = new ArrayList<PollInfo>();
    private boolean showActivity = true;
    /**
     * Result slot for the duplicate check in parsePollDataSocket; the loop only ever sets it to
     * true, so the caller has to reset it to false before each call.
     */
    private boolean pollIdMatch = false;

    /**
     * Stored in onCreateView; the socket handler posts to this reference instead of calling
     * getActivity() at event time.
     */
    private Activity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The third argument false lets the fragment manager attach the view rather than the
        // inflater.
        View view = inflater.inflate(R.layout.fragment_event_polls, container, false);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);

        activity = getActivity();
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        // The socket is taken from the Application object, so the same connection survives
        // fragment recreation.
        ChatApplication app = (ChatApplication) getActivity().getApplication();
        mSocket = app.getSocket();

        // Listeners are attached on every onCreateView, on the shared application socket, and
        // removed in onDestroy.
        mSocket.on("connect", onConnect);
        mSocket.on("disconnect", onDisconnect);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        // Connects after the listeners are attached, so a quick connect event still reaches
        // onConnect.
        mSocket.connect();

        generalHelper = new GeneralHelper(getActivity());
        dataBaseHelper = new DataBaseHelper(getActivity());
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(getActivity());
        eventIdToSend = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        linearPollAll = (LinearLayout) view.findViewById(R.id.linearPollAll);
        linearPollActive = (LinearLayout) view.findViewById(R.id.linearPollsActive);
        linearPollRecent = (LinearLayout) view.findViewById(R.id.linearPollRecent);
        linearPollStart = (LinearLayout) view.findViewById(R.id.linearPollStart);
        linearNoDataPoll = (LinearLayout) view.findViewById(R.id.linearNoDataPoll);
        viewNoConnectionPoll = (View) view.findViewById(R.id.viewNoConnectionPoll);
        lvPollAll = (RecyclerView) view.findViewById(R.id.lvPollsAll);

        // Built from getContext() and stored so the scroll position can be read from it later.
        linearLayoutManager = new LinearLayoutManager(getContext());
        lvPollAll.setLayoutManager(linearLayoutManager);
        lvPollRecent = (ListView) view.findViewById(R.id.lvPollsRecent);
        lvPollActive = (ListView) view.findViewById(R.id.lvPollsActive);
        btnAllPoll = (Button) view.findViewById(R.id.btnAllPolls);
        btnMostRecent = (Button) view.findViewById(R.id.btnMostRecent);
        btnMostActive = (Button) view.findViewById(R.id.btnMostActive);

        cbIncludeOption = (CheckBox) view.findViewById(R.id.cbIncludeOption);
        spinnerOption = (Spinner) view.findViewById(R.id.spinnerOption);
        etTitle = (EditText) view.findViewById(R.id.etTitle);
        etInstruction = (EditText) view.findViewById(R.id.etInstruction);
        etOptions1 = (EditText) view.findViewById(R.id.etOptions1);
        etOptions2 = (EditText) view.findViewById(R.id.etOptions2);
        etOptions3 = (EditText) view.findViewById(R.id.etOptions3);
        etOptions4 = (EditText) view.findViewById(R.id.etOptions4);
        etOptions5 = (EditText) view.findViewById(R.id.etOptions5);
        etOptions6 = (EditText) view.findViewById(R.id.etOptions6);
        etOptions7 = (EditText) view.findViewById(R.id.etOptions7);
        etOptions8 = (EditText) view.findViewById(R.id.etOptions8);
        etOptions9 = (EditText) view.findViewById(R.id.etOptions9);
        etOptions10 = (EditText) view.findViewById(R.id.etOptions10);
        tvCancelPoll = (TextView) view.findViewById(R.id.tvCancelPoll);
        tvSubmitPoll = (TextView) view.findViewById(R.id.tvSubmitPoll);
        etStartDate = (EditText) view.findViewById(R.id.etStartDate);
        etEndDate = (EditText) view.findViewById(R.id.etEndDate);

        input_1 = (TextInputLayout) view.findViewById(R.id.input_1);
        input_2 = (TextInputLayout) view.findViewById(R.id.input_2);
        input_3 = (TextInputLayout) view.findViewById(R.id.input_3);
        input_4 = (TextInputLayout) view.findViewById(R.id.input_4);
        input_5 = (TextInputLayout) view.findViewById(R.id.input_5);
        input_6 = (TextInputLayout) view.findViewById(R.id.input_6);
        input_7 = (TextInputLayout) view.findViewById(R.id.input_7);
        input_8 = (TextInputLayout) view.findViewById(R.id.input_8);
        input_9 = (TextInputLayout) view.findViewById(R.id.input_9);
        input_10 = (TextInputLayout) view.findViewById(R.id.input_10);

        // Selected and unselected colors are swapped between background and text: the chosen tab
        // gets the selected background with the unselected text color and the other two get the
        // reverse. The All tab starts selected.
        btnMostActive.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
        btnMostRecent.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
        btnAllPoll.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
        btnMostActive.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
        btnMostRecent.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
        btnAllPoll.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));

        swipeRefreshLayoutPoll = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayoutPoll);

        //font
        btnAllPoll.setTypeface(typeFace);
        btnMostActive.setTypeface(typeFace);
        btnMostRecent.setTypeface(typeFace);
        etTitle.setTypeface(typeFace);
        etInstruction.setTypeface(typeFace);
        etOptions1.setTypeface(typeFace);
        etOptions2.setTypeface(typeFace);
        etOptions3.setTypeface(typeFace);
        etOptions4.setTypeface(typeFace);
        etOptions5.setTypeface(typeFace);
        etOptions6.setTypeface(typeFace);
        etOptions7.setTypeface(typeFace);
        etOptions8.setTypeface(typeFace);
        etOptions9.setTypeface(typeFace);
        etOptions10.setTypeface(typeFace);
        tvCancelPoll.setTypeface(typeFace, Typeface.BOLD);
        tvSubmitPoll.setTypeface(typeFace, Typeface.BOLD);

        btnAllPoll.setOnClickListener(this);
        btnMostActive.setOnClickListener(this);
        btnMostRecent.setOnClickListener(this);
        etStartDate.setOnClickListener(this);
        tvCancelPoll.setOnClickListener(this);
        etEndDate.setOnClickListener(this);
        tvSubmitPoll.setOnClickListener(this);

        // The order matters: submit maps position 0 to "single" and any other position to
        // "multiple".
        List<String> spinnerOptionCat = new ArrayList<>();
        spinnerOptionCat.add("Only single response allowed");
        spinnerOptionCat.add("Multiple response allowed");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spinnerOptionCat);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOption.setAdapter(dataAdapter);

        // Each option field reveals the next input layout when touched, so options appear one by
        // one up to the tenth; etOptions10 has no listener because there is no eleventh field.
        etOptions1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                input_2.setVisibility(View.VISIBLE);
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places the cursor as usual.
                return false;
            }
        });

        etOptions2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                input_3.setVisibility(View.VISIBLE);
                return false;
            }
        });

        etOptions3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                input_4.setVisibility(View.VISIBLE);
                return false;
            }
        });

        etOptions4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                input_5.setVisibility(View.VISIBLE);
                return false;
            }
        });

        etOptions5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                input_6.setVisibility(View.VISIBLE);
                return false;
            }
        });

        etOptions6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                input_7.setVisibility(View.VISIBLE);
                return false;
            }
        });

        etOptions7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                input_8.setVisibility(View.VISIBLE);
                return false;
            }
        });

        etOptions8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                input_9.setVisibility(View.VISIBLE);
                return false;
            }
        });

        etOptions9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                input_10.setVisibility(View.VISIBLE);
                return false;

            }
        });

        // A view only receives key events while it can take focus, so this is what lets the back
        // key listener below fire.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Reacting to ACTION_UP only means one back press opens one dialog instead of one
                // for the down and one for the up event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure you want to exit");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Finishes the whole host activity, not just this fragment.
                            getActivity().finish();
                        }
                    });
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                    // Consuming the event stops the default back handling; the exit happens only
                    // through the dialog's OK button.
                    return true;
                }
                return false;
            }
        });

        // Initial load of the all-polls tab: the swipe spinner is turned on here and turned off by
        // PollAllListAsync when a result arrives, or immediately when there is no connection.
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnectionPoll.setVisibility(View.GONE);
            swipeRefreshLayoutPoll.setRefreshing(true);
            new PollAllListAsync(getActivity(), requestBodyAllPoll()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            viewNoConnectionPoll.setVisibility(View.VISIBLE);
            swipeRefreshLayoutPoll.setRefreshing(false);
        }
        swipeRefreshLayoutPoll.setColorSchemeColors(Color.parseColor(generalHelper.loadPreferences("event_color")));
        // A pull to refresh always reloads the all-polls data, whichever tab is showing.
        swipeRefreshLayoutPoll.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (InternetReachability.hasConnection(getActivity())) {
                    viewNoConnectionPoll.setVisibility(View.GONE);
                    new PollAllListAsync(getActivity(), requestBodyAllPoll()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // The spinner has to be stopped by hand here because no task runs to stop it.
                    swipeRefreshLayoutPoll.setRefreshing(false);
                    viewNoConnectionPoll.setVisibility(View.VISIBLE);
                }
            }
        });

        // Joins the socket room only for users whose registration is complete; anonymous viewers
        // still receive "newpoll" through the listener attached below.
        if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
            socketIntitalUser();
        }
        // The "newpoll" listener is attached after the initial load has started, and onDestroy
        // detaches the same getOnConnect object.
        mSocket.on("newpoll", getOnConnect);
        return view;
    }

    /**
     * Sends the "new user" message carrying the logged-in user id, event id and device name so the
     * server can associate this socket with the event.
     */
    private void socketIntitalUser() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Integer.parseInt needs both stored ids to be decimal integers; a
            // NumberFormatException is not caught by the JSONException handler below.
            jsonObject.put("user_id", Integer.parseInt(generalHelper.loadPreferences("logged_in_user_id")));
            jsonObject.put("event_id", Integer.parseInt(eventIdToSend));
            jsonObject.put("device", "ANDROID");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Emitted even if building the object failed part way, in which case the object holds only
        // the keys put before the failure.
        mSocket.emit("new user", jsonObject);
    }

    @Override
    public void onResume() {
        super.onResume();
        showActivity = false;
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnectionPoll.setVisibility(View.GONE);
            // Unlike the initial load, no swipe spinner is turned on and nothing is shown when
            // offline.
            new PollAllListAsync(getActivity(), requestBodyAllPoll()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    /**
     * Shows the field expanded, sends its text changes to onQueryTextChange and hides the submit
     * button.
     */
    private void setupSearchView() {

        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint("Search");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.df_search_df) {
            setupSearchView();
        } else if (id == R.id.df_add) {
            // Opening the form: the icon becomes the cancel icon, the visible panel is hidden and
            // recorded in plus, and the tab buttons stop responding so the tabs cannot switch
            // while the form is open.
            if (flag == 0) {
                item.setIcon(R.drawable.cancel_icon);

                if (linearPollAll.getVisibility() == View.VISIBLE) {
                    plus = 0;
                    linearPollAll.setVisibility(View.GONE);
                    linearPollStart.setVisibility(View.VISIBLE);
                    linearNoDataPoll.setVisibility(View.GONE);
                    viewNoConnectionPoll.setVisibility(View.GONE);
                    btnMostActive.setClickable(false);
                    btnAllPoll.setClickable(false);
                    btnMostRecent.setClickable(false);
                } else if (linearPollActive.getVisibility() == View.VISIBLE) {
                    plus = 1;
                    linearPollActive.setVisibility(View.GONE);
                    linearPollStart.setVisibility(View.VISIBLE);
                    linearNoDataPoll.setVisibility(View.GONE);
                    viewNoConnectionPoll.setVisibility(View.GONE);
                    btnMostActive.setClickable(false);
                    btnAllPoll.setClickable(false);
                    btnMostRecent.setClickable(false);
                } else {
                    plus = 2;
                    linearPollRecent.setVisibility(View.GONE);
                    linearPollStart.setVisibility(View.VISIBLE);
                    btnMostActive.setClickable(false);
                    linearNoDataPoll.setVisibility(View.GONE);
                    viewNoConnectionPoll.setVisibility(View.GONE);
                    btnAllPoll.setClickable(false);
                    btnMostRecent.setClickable(false);
                }
                flag = 1;
            } else {
                // Closing the form: the icon goes back to plus and the panel recorded when the
                // form opened is shown again, with the tab buttons clickable again.
                item.setIcon(R.drawable.plus_icon);

                if (plus == 0) {
                    linearPollAll.setVisibility(View.VISIBLE);
                    linearPollStart.setVisibility(View.GONE);
                    btnMostActive.setClickable(true);
                    btnAllPoll.setClickable(true);
                    btnMostRecent.setClickable(true);
                    flag = 0;
                } else if (plus == 1) {
                    linearPollActive.setVisibility(View.VISIBLE);
                    linearPollStart.setVisibility(View.GONE);
                    btnMostActive.setClickable(true);
                    btnAllPoll.setClickable(true);
                    btnMostRecent.setClickable(true);
                    flag = 0;
                } else {
                    linearPollRecent.setVisibility(View.VISIBLE);
                    linearPollStart.setVisibility(View.GONE);
                    btnMostActive.setClickable(true);
                    btnAllPoll.setClickable(true);
                    btnMostRecent.setClickable(true);
                    flag = 0;
                }
                flag = 0;
            }
        }
        // Returns true for every item, so no item falls through to other handlers.
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (mSocket != null) {
            mSocket.connect();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mSocket.close();
        mSocket.disconnect();
        mSocket.off("connect", onConnect);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSocket.close();
        mSocket.disconnect();
        mSocket.off("connect", onConnect);
        mSocket.off("disconnect", onDisconnect);
        mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        mSocket.off("newpoll", getOnConnect);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etStartDate:
                openStartDatePickerDialog();
                break;

            case R.id.etEndDate:
                openEndDatePickerDialog();
                break;
            // Cancel clears the form, reloads all polls and shows the all-polls panel whichever
            // panel was open before.
            case R.id.tvCancelPoll:
                etTitle.setText("");
                etInstruction.setText("");
                etStartDate.setText("");
                etEndDate.setText("");
                etOptions1.setText("");
                etOptions2.setText("");
                etOptions3.setText("");
                etOptions4.setText("");
                etOptions5.setText("");
                etOptions6.setText("");
                etOptions7.setText("");
                etOptions8.setText("");
                etOptions9.setText("");
                etOptions10.setText("");
                cbIncludeOption.setChecked(false);

                new PollAllListAsync(getActivity(), requestBodyAllPoll()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                linearPollStart.setVisibility(View.GONE);
                linearPollAll.setVisibility(View.VISIBLE);
                break;
            // Checks run in this order: connection, then every field is encoded, then
            // registration, community membership and form validation; only when all pass is the
            // request sent.
            case R.id.tvSubmitPoll:
                if (InternetReachability.hasConnection(getActivity())) {
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");
                    byte[] dataUser = null;
                    try {
                        dataUser = user_id.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Base64.DEFAULT wraps its output and ends it with a newline, so every encoded
                    // value sent by this form carries that trailing line break.
                    String userId = Base64.encodeToString(dataUser, Base64.DEFAULT);

                    String event_id = eventIdToSend;
                    byte[] dataEvent = null;
                    try {
                        dataEvent = event_id.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String eventId = Base64.encodeToString(dataEvent, Base64.DEFAULT);

                    String question = etTitle.getText().toString();
                    byte[] dataQuestion = null;
                    try {
                        dataQuestion = question.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String ques = Base64.encodeToString(dataQuestion, Base64.DEFAULT);

                    String instruction = etInstruction.getText().toString();
                    byte[] dataInst = null;
                    try {
                        dataInst = instruction.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String inst = Base64.encodeToString(dataInst, Base64.DEFAULT);

                    // The list always starts with the literal text "null". With options "Red" and
                    // "Blue" entered, the JSON becomes ["null","Red","Blue"].
                    pollOptions = new ArrayList<>();
                    pollOptions.add("null");
                    // The emptiness check uses the raw text while the added value is trimmed, so a
                    // field holding only spaces adds an empty string.
                    if (!etOptions1.getText().toString().equalsIgnoreCase("")) {
                        pollOptions.add(etOptions1.getText().toString().trim());
                    }
                    if (!etOptions2.getText().toString().equalsIgnoreCase("")) {
                        pollOptions.add(etOptions2.getText().toString().trim());
                    }
                    if (!etOptions3.getText().toString().equalsIgnoreCase("")) {
                        pollOptions.add(etOptions3.getText().toString().trim());
                    }
                    if (!etOptions4.getText().toString().equalsIgnoreCase("")) {
                        pollOptions.add(etOptions4.getText().toString().trim());
                    }
                    if (!etOptions5.getText().toString().equalsIgnoreCase("")) {
                        pollOptions.add(etOptions5.getText().toString().trim());
                    }
                    if (!etOptions6.getText().toString().equalsIgnoreCase("")) {
                        pollOptions.add(etOptions6.getText().toString().trim());
                    }
                    if (!etOptions7.getText().toString().equalsIgnoreCase("")) {
                        pollOptions.add(etOptions7.getText().toString().trim());
                    }
                    if (!etOptions8.getText().toString().equalsIgnoreCase("")) {
                        pollOptions.add(etOptions8.getText().toString().trim());
                    }
                    if (!etOptions9.getText().toString().equalsIgnoreCase("")) {
                        pollOptions.add(etOptions9.getText().toString().trim());
                    }
                    if (!etOptions10.getText().toString().equalsIgnoreCase("")) {
                        pollOptions.add(etOptions10.getText().toString().trim());
                    }

                    // json-simple serializes the list as a JSON array of strings, which is then
                    // Base64-encoded like the other fields.
                    String jsonString = JSONValue.toJSONString(pollOptions);
                    System.out.println(jsonString);
                    byte[] dataOption = null;
                    try {
                        dataOption = jsonString.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String optionsAns = Base64.encodeToString(dataOption, Base64.DEFAULT);

                    // With no start date the value stays 0 and "0" is sent; isValidate stops the
                    // submit before that can be posted.
                    long startDate = 0;
                    if (!etStartDate.getText().toString().equalsIgnoreCase("")) {
                        // Non-lenient parsing rejects impossible days or months, and the parsed
                        // time is midnight of that day in the device's time zone.
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                        formatter.setLenient(false);
                        Date oldDate = null;
                        try {
                            oldDate = formatter.parse(etStartDate.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        startDate = oldDate.getTime();
                    }
                    String startTime = Long.toString(startDate);
                    byte[] dataStart = null;
                    try {
                        dataStart = startTime.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String startTimeMill = Base64.encodeToString(dataStart, Base64.DEFAULT);

                    long endDate = 0;
                    if (!etEndDate.getText().toString().equalsIgnoreCase("")) {
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                        formatter.setLenient(false);
                        Date oldDate = null;
                        try {
                            oldDate = formatter.parse(etEndDate.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        endDate = oldDate.getTime();
                    }
                    String endTime = Long.toString(endDate);
                    byte[] dataEnd = null;
                    try {
                        dataEnd = endTime.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String endTimeMillie = Base64.encodeToString(dataEnd, Base64.DEFAULT);

                    // The checkbox is sent as "1" when checked and "0" when not.
                    int options = 0;
                    if (cbIncludeOption.isChecked()) {
                        options = 1;
                    } else {
                        options = 0;
                    }

                    String includeOption = Integer.toString(options);
                    byte[] dataInclude = null;
                    try {
                        dataInclude = includeOption.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String include = Base64.encodeToString(dataInclude, Base64.DEFAULT);

                    // Spinner position 0 sends "single"; every other position sends "multiple".
                    String singleMultiple;
                    if (spinnerOption.getSelectedItemPosition() == 0) {
                        singleMultiple = "single";
                    } else {
                        singleMultiple = "multiple";
                    }

                    byte[] dataSM = null;
                    try {
                        dataSM = singleMultiple.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String singleMult = Base64.encodeToString(dataSM, Base64.DEFAULT);
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        // The community flag must equal "1", ignoring case; any other stored value
                        // shows the join message.
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            if (isValidate()) {
                                // Submit is disabled before the request starts so a second tap
                                // cannot post the same poll twice. The response callback
                                // re-enables it.
                                tvSubmitPoll.setEnabled(false);
                                tvSubmitPoll.setClickable(false);
                                conductPoll(userId, eventId, ques, inst, optionsAns, startTimeMill, endTimeMillie, include, singleMult);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "You need login first", Toast.LENGTH_LONG).show();
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(getActivity());
                }
                break;
            // Most voted tab: the panel switches first, then the cached JSON is shown if present.
            case R.id.btnMostActive:
                btnMostActive.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
                btnMostRecent.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
                btnAllPoll.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));

                btnMostActive.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
                btnMostRecent.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
                btnAllPoll.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));

                linearPollAll.setVisibility(View.GONE);
                linearPollRecent.setVisibility(View.GONE);
                linearPollActive.setVisibility(View.VISIBLE);
                JSONObject jsonObjectActive = dataBaseHelper.getPollActiveJsonData();
                // No cache: fetch with the blocking indicator when online, otherwise show the
                // no-connection view.
                if (jsonObjectActive == null) {
                    if (InternetReachability.hasConnection(getActivity())) {
                        viewNoConnectionPoll.setVisibility(View.GONE);
                        new PollMostActiveListAsync(getActivity(), requestBodyMostActivePoll()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        viewNoConnectionPoll.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Cache present and online: the cached list is shown at once, then a
                    // background task fetches fresh data and replaces the cache.
                    if (InternetReachability.hasConnection(getActivity())) {
                        try {
                            if (jsonObjectActive.has("status")) {
                                if (jsonObjectActive.getString("status").equalsIgnoreCase("Success")) {
                                    hasPollsActive = true;
                                    linearPollActive.setVisibility(View.VISIBLE);
                                    lvPollActive.setVisibility(View.VISIBLE);
                                    lvPollAll.setVisibility(View.GONE);
                                    lvPollRecent.setVisibility(View.GONE);
                                    pollInfoList = new ArrayList<PollInfo>();
                                    if (jsonObjectActive.has("pollList")) {
                                        JSONArray jsonArray = jsonObjectActive.getJSONArray("pollList");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonData = jsonArray.getJSONObject(i);
                                            parsePollData(jsonData);
                                        }
                                        adapterForPollList = new CustomAdapterForPollsList(getActivity(), pollInfoList);
                                        lvPollActive.setAdapter(adapterForPollList);
                                    }
                                } else {
                                    linearNoDataPoll.setVisibility(View.VISIBLE);
                                    hasPollsActive = false;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Started after the cache was parsed because its constructor deletes that
                        // cache.
                        new PollMostActiveListAsyncOffline(getActivity(), requestBodyMostActivePoll()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    } else {
                        // Cache present but offline: the same rendering, with the no-connection
                        // view hidden because cached data is available.
                        try {
                            if (jsonObjectActive.has("status")) {
                                if (jsonObjectActive.getString("status").equalsIgnoreCase("Success")) {
                                    hasPollsActive = true;
                                    linearPollActive.setVisibility(View.VISIBLE);
                                    viewNoConnectionPoll.setVisibility(View.GONE);
                                    lvPollActive.setVisibility(View.VISIBLE);
                                    lvPollAll.setVisibility(View.GONE);
                                    lvPollRecent.setVisibility(View.GONE);
                                    pollInfoList = new ArrayList<PollInfo>();
                                    if (jsonObjectActive.has("pollList")) {
                                        JSONArray jsonArray = jsonObjectActive.getJSONArray("pollList");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonData = jsonArray.getJSONObject(i);
                                            parsePollData(jsonData);
                                        }
                                        adapterForPollList = new CustomAdapterForPollsList(getActivity(), pollInfoList);
                                        lvPollActive.setAdapter(adapterForPollList);
                                    }
                                } else {
                                    linearNoDataPoll.setVisibility(View.VISIBLE);
                                    hasPollsActive = false;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }
                break;
            // All polls tab: same cache-first flow as the other tabs, rendered into the
            // RecyclerView with scroll position kept.
            case R.id.btnAllPolls:
                btnMostActive.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
                btnMostRecent.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
                btnAllPoll.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
                btnMostActive.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
                btnMostRecent.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
                btnAllPoll.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));

                JSONObject jsonObject = dataBaseHelper.getPollAllJsonData();
                if (jsonObject == null) {
                    if (InternetReachability.hasConnection(getActivity())) {
                        viewNoConnectionPoll.setVisibility(View.GONE);
                        new PollAllListAsync(getActivity(), requestBodyAllPoll()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        viewNoConnectionPoll.setVisibility(View.VISIBLE);

                    }
                } else {
                    if (InternetReachability.hasConnection(getActivity())) {
                        try {
                            if (jsonObject.has("status")) {
                                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                    btnAllPoll.setClickable(true);
                                    btnMostActive.setClickable(true);
                                    btnMostRecent.setClickable(true);
                                    linearNoDataPoll.setVisibility(View.GONE);
                                    linearPollAll.setVisibility(View.VISIBLE);
                                    lvPollAll.setVisibility(View.VISIBLE);
                                    lvPollActive.setVisibility(View.GONE);
                                    lvPollRecent.setVisibility(View.GONE);
                                    pollInfoList = new ArrayList<PollInfo>();
                                    if (jsonObject.has("pollList")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("pollList");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonData = jsonArray.getJSONObject(i);
                                            parsePollData(jsonData);
                                        }
                                    }
                                    // The first visible position is read before the adapter is
                                    // replaced and restored with scrollToPosition afterwards, so a
                                    // refresh keeps the user near the same poll; offset is
                                    // computed but not passed on.
                                    if (!pollInfoList.isEmpty()) {
                                        adapterForPollList = new CustomAdapterForPollsList(getActivity(), pollInfoList);
                                        int index = linearLayoutManager.findFirstVisibleItemPosition();
                                        View v = lvPollAll.getChildAt(0);
                                        int offset = (v == null) ? 0 : (v.getTop() - lvPollAll.getPaddingTop());

                                        customAdapterForPollsListNewRecycler = new CustomAdapterForPollsListNewRecycler(getActivity(), pollInfoList);
                                        lvPollAll.setAdapter(customAdapterForPollsListNewRecycler);

                                        lvPollAll.scrollToPosition(index);

                                        swipeRefreshLayoutPoll.setRefreshing(false);
                                    } else {
                                        swipeRefreshLayoutPoll.setRefreshing(false);
                                        linearNoDataPoll.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    linearNoDataPoll.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Background refresh after the cached list is drawn; its constructor
                        // clears the cache first.
                        new PollAllListAsyncOffline(getActivity(), requestBodyAllPoll()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        try {
                            if (jsonObject.has("status")) {
                                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                                    btnAllPoll.setClickable(true);
                                    btnMostActive.setClickable(true);
                                    btnMostRecent.setClickable(true);
                                    viewNoConnectionPoll.setVisibility(View.GONE);
                                    linearNoDataPoll.setVisibility(View.GONE);
                                    linearPollAll.setVisibility(View.VISIBLE);
                                    lvPollAll.setVisibility(View.VISIBLE);
                                    lvPollActive.setVisibility(View.GONE);
                                    lvPollRecent.setVisibility(View.GONE);
                                    pollInfoList = new ArrayList<PollInfo>();
                                    if (jsonObject.has("pollList")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("pollList");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonData = jsonArray.getJSONObject(i);
                                            parsePollData(jsonData);
                                        }

                                        if (!pollInfoList.isEmpty()) {
                                            adapterForPollList = new CustomAdapterForPollsList(getActivity(), pollInfoList);
                                            int index = linearLayoutManager.findFirstVisibleItemPosition();
                                            View v = lvPollAll.getChildAt(0);
                                            int offset = (v == null) ? 0 : (v.getTop() - lvPollAll.getPaddingTop());

                                            customAdapterForPollsListNewRecycler = new CustomAdapterForPollsListNewRecycler(getActivity(), pollInfoList);
                                            lvPollAll.setAdapter(customAdapterForPollsListNewRecycler);

                                            lvPollAll.scrollToPosition(index);

                                            swipeRefreshLayoutPoll.setRefreshing(false);
                                        } else {
                                            swipeRefreshLayoutPoll.setRefreshing(false);
                                            linearNoDataPoll.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    linearNoDataPoll.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }
                // Whatever the branches above did, the tab ends with only the all-polls panel
                // visible.
                linearPollAll.setVisibility(View.VISIBLE);
                linearPollRecent.setVisibility(View.GONE);
                linearPollActive.setVisibility(View.GONE);
                break;
            // Most recent tab: same cache-first flow, rendered into the recent ListView.
            case R.id.btnMostRecent:
                btnMostActive.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
                btnMostRecent.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
                btnAllPoll.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));

                btnMostActive.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
                btnMostRecent.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
                btnAllPoll.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));

                JSONObject jsonObjectRecent = dataBaseHelper.getPollRecentJsonData();
                if (jsonObjectRecent == null) {
                    if (InternetReachability.hasConnection(getActivity())) {
                        viewNoConnectionPoll.setVisibility(View.GONE);
                        new PollMostRecentListAsync(getActivity(), requestBodyMostRecentPoll()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        viewNoConnectionPoll.setVisibility(View.VISIBLE);

                    }
                } else {
                    if (InternetReachability.hasConnection(getActivity())) {
                        try {
                            if (jsonObjectRecent.has("status")) {
                                if (jsonObjectRecent.getString("status").equalsIgnoreCase("Success")) {
                                    hasPollsRecent = true;
                                    linearPollRecent.setVisibility(View.VISIBLE);
                                    lvPollAll.setVisibility(View.GONE);
                                    lvPollActive.setVisibility(View.GONE);
                                    lvPollRecent.setVisibility(View.VISIBLE);
                                    pollInfoList = new ArrayList<PollInfo>();
                                    if (jsonObjectRecent.has("pollList")) {
                                        JSONArray jsonArray = jsonObjectRecent.getJSONArray("pollList");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonData = jsonArray.getJSONObject(i);
                                            parsePollData(jsonData);
                                        }
                                        adapterForPollList = new CustomAdapterForPollsList(getActivity(), pollInfoList);
                                        lvPollRecent.setAdapter(adapterForPollList);
                                    }

                                } else {
                                    linearNoDataPoll.setVisibility(View.VISIBLE);
                                    hasPollsRecent = false;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new PollMostRecentListAsyncOffline(getActivity(), requestBodyMostRecentPoll()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        try {
                            if (jsonObjectRecent.has("status")) {
                                if (jsonObjectRecent.getString("status").equalsIgnoreCase("Success")) {
                                    hasPollsRecent = true;
                                    linearPollRecent.setVisibility(View.VISIBLE);
                                    viewNoConnectionPoll.setVisibility(View.GONE);
                                    lvPollAll.setVisibility(View.GONE);
                                    lvPollActive.setVisibility(View.GONE);
                                    lvPollRecent.setVisibility(View.VISIBLE);
                                    pollInfoList = new ArrayList<PollInfo>();
                                    if (jsonObjectRecent.has("pollList")) {
                                        JSONArray jsonArray = jsonObjectRecent.getJSONArray("pollList");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonData = jsonArray.getJSONObject(i);
                                            parsePollData(jsonData);
                                        }
                                        adapterForPollList = new CustomAdapterForPollsList(getActivity(), pollInfoList);
                                        lvPollRecent.setAdapter(adapterForPollList);
                                    }
                                } else {
                                    linearNoDataPoll.setVisibility(View.VISIBLE);
                                    hasPollsRecent = false;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }

                // As with the All tab, the recent panel is forced visible and the other two hidden
                // after the branches above.
                linearPollAll.setVisibility(View.GONE);
                linearPollRecent.setVisibility(View.VISIBLE);
                linearPollActive.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Returns true only when title, start date, end date and the first two options are all
     * non-empty. The checks stop at the first failure with one toast, so empty title and empty
     * dates show only the title message. Text of only spaces counts as filled.
     */
    private boolean isValidate() {
        boolean isvalid = false;

        if (etTitle.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), "Title cannot be empty.", Toast.LENGTH_SHORT).show();
        } else if (etStartDate.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), "Please enter start date", Toast.LENGTH_SHORT).show();
        } else if (etEndDate.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), "Please enter end date", Toast.LENGTH_SHORT).show();
        } else if (etOptions1.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), "Minimum two options required", Toast.LENGTH_SHORT).show();
        } else if (etOptions2.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), "Minimum two options required", Toast.LENGTH_SHORT).show();
        } else {
            isvalid = true;
        }
        return isvalid;
    }

    /**
     * Builds the list URL with sort_order "all". Users without completed registration send empty
     * user_id and userKey strings, so anonymous viewers can still load polls.
     */
    private String requestBodyAllPoll() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (!usaerLoginPreferenceUtil.isRegisterCompleately()) {
                jsonObject.put("user_id", "");
                jsonObject.put("event_id", eventIdToSend);
                jsonObject.put("sort_order", "all");
                jsonObject.put("userKey", "");

            } else {
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("event_id", eventIdToSend);
                jsonObject.put("sort_order", "all");
                jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestBody = jsonObject.toString();
        // The JSON body is URI-encoded by GeneralHelper.uriEncoding and appended to the polls list
        // URL; the three request builders differ only in sort_order.
        return UtilityEventApp.URL_FOR_POLLS_LIST + GeneralHelper.uriEncoding(requestBody);
    }

    /**
     * Same request as requestBodyAllPoll with sort_order "newest".
     */
    private String requestBodyMostRecentPoll() {
        JSONObject jsonObject = new JSONObject();
        if (!usaerLoginPreferenceUtil.isRegisterCompleately()) {
            try {

                jsonObject.put("user_id", "");
                jsonObject.put("event_id", eventIdToSend);
                jsonObject.put("sort_order", "newest");
                jsonObject.put("userKey", "");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {

                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("event_id", eventIdToSend);
                jsonObject.put("sort_order", "newest");
                jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String requestBody = jsonObject.toString();
        return UtilityEventApp.URL_FOR_POLLS_LIST + GeneralHelper.uriEncoding(requestBody);
    }

    /**
     * Same request as requestBodyAllPoll with sort_order "most_voted".
     */
    private String requestBodyMostActivePoll() {
        JSONObject jsonObject = new JSONObject();

        if (!usaerLoginPreferenceUtil.isRegisterCompleately()) {
            try {

                jsonObject.put("user_id", "");
                jsonObject.put("event_id", eventIdToSend);
                jsonObject.put("sort_order", "most_voted");
                jsonObject.put("userKey", "");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {

                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("event_id", eventIdToSend);
                jsonObject.put("sort_order", "most_voted");
                jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String requestBody = jsonObject.toString();
        return UtilityEventApp.URL_FOR_POLLS_LIST + GeneralHelper.uriEncoding(requestBody);
    }

    /**
     * Copies each answer key that is present into a PollAnswerInfo; absent keys are left unset.
     */
    public PollAnswerInfo parcePollAnswers(JSONObject jsonObject) {
        PollAnswerInfo pollAnswerInfo = null;
        try {
            pollAnswerInfo = new PollAnswerInfo();

            if (jsonObject.has("type")) {
                pollAnswerInfo.setType(jsonObject.getString("type"));
            }
            if (jsonObject.has("others")) {
                pollAnswerInfo.setOthersOption(jsonObject.getString("others"));
            }
            if (jsonObject.has("others_result")) {
                pollAnswerInfo.setOthers_results(jsonObject.getString("others_result"));
            }
            if (jsonObject.has("others_responded")) {
                pollAnswerInfo.setOthers_responded(jsonObject.getString("others_responded"));
            }
            if (jsonObject.has("others_response")) {
                pollAnswerInfo.setOthers_response(jsonObject.getString("others_response"));
            }
            if (jsonObject.has("id")) {
                pollAnswerInfo.setIdAns(jsonObject.getString("id"));
            }
            if (jsonObject.has("val")) {
                pollAnswerInfo.setValAns(jsonObject.getString("val"));
            }
            if (jsonObject.has("result")) {
                pollAnswerInfo.setResult(jsonObject.getString("result"));
            }
            if (jsonObject.has("responded")) {
                pollAnswerInfo.setResponded(jsonObject.getString("responded"));
            }

        } catch (Exception e) {
            pollAnswerInfo = null;
        }
        return pollAnswerInfo;

    }

    /**
     * Fills a PollInfo from the keys present in one poll object, appends it to pollInfoList and
     * returns a new blank PollInfo, so callers read the result from pollInfoList rather than from
     * the return value.
     */
    private PollInfo parsePollData(JSONObject jsonData) {
        PollInfo pollInfo = new PollInfo();
        try {
            if (jsonData.has("poll_id")) {
                pollInfo.setPoll_id(jsonData.getString("poll_id"));
            }
            if (jsonData.has("user_id")) {
                pollInfo.setUser_id(jsonData.getString("user_id"));
            }
            if (jsonData.has("firstname")) {
                pollInfo.setFirstname(jsonData.getString("firstname"));
            }
            if (jsonData.has("lastname")) {
                pollInfo.setLastname(jsonData.getString("lastname"));
            }
            if (jsonData.has("profile_img")) {
                pollInfo.setProfile_img(jsonData.getString("profile_img"));
            }
            if (jsonData.has("aboutme")) {
                pollInfo.setAboutme(jsonData.getString("aboutme"));
            }
            if (jsonData.has("linkedin_public_url")) {
                pollInfo.setLinkedin_public_url(jsonData.getString("linkedin_public_url"));
            }
            if (jsonData.has("fb_id")) {
                pollInfo.setFb_id(jsonData.getString("fb_id"));
            }
            if (jsonData.has("twitter_public_url")) {
                pollInfo.setTwitter_public_url(jsonData.getString("twitter_public_url"));
            }
            if (jsonData.has("create_time_mili")) {
                pollInfo.setCreate_time_mili(jsonData.getString("create_time_mili"));
            }
            if (jsonData.has("organization")) {
                pollInfo.setOrganization(jsonData.getString("organization"));
            }
            if (jsonData.has("designation")) {
                pollInfo.setDesignation(jsonData.getString("designation"));
            }
            if (jsonData.has("question")) {
                pollInfo.setQuestion(jsonData.getString("question"));
            }
            if (jsonData.has("instruction")) {
                pollInfo.setInstruction(jsonData.getString("instruction"));
            }
            if (jsonData.has("poll_type")) {
                pollInfo.setPoll_type(jsonData.getString("poll_type"));
            }
            // The "answer" value is Base64 text whose decoded UTF-8 string must be a JSON array of
            // answer objects.
            if (jsonData.has("answer")) {
                String stringAnswer = jsonData.getString("answer");
                String answer = "";
                byte[] dataFirst = null;
                try {
                    dataFirst = Base64.decode(stringAnswer, Base64.DEFAULT);
                    answer = new String(dataFirst, "UTF-8");
                    System.out.println(answer);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                // A decoded string that is not a JSON array throws JSONException here, which skips
                // the rest of this poll, including the add to pollInfoList.
                JSONArray jsonArray2 = new JSONArray(answer);

                // setPollAnsInfo is called once per answer object, in array order.
                for (int j = 0; j < jsonArray2.length(); j++) {
                    JSONObject jsonAns = jsonArray2.getJSONObject(j);
                    PollAnswerInfo pollAnswerInfo = parcePollAnswers(jsonAns);
                    pollInfo.setPollAnsInfo(pollAnswerInfo);
                }
            }
            if (jsonData.has("vote_count")) {
                pollInfo.setVote_count(jsonData.getString("vote_count"));
            }
            if (jsonData.has("start_time")) {
                pollInfo.setStart_time(jsonData.getString("start_time"));
            }
            if (jsonData.has("end_time")) {
                pollInfo.setEnd_time(jsonData.getString("end_time"));
            }
            if (jsonData.has("did_vote")) {
                pollInfo.setDid_vote(jsonData.getString("did_vote"));
            }
            if (jsonData.has("totalAnswers")) {
                pollInfo.setTotalAnswers(jsonData.getString("totalAnswers"));
            }
            if (jsonData.has("is_bookmark")) {
                pollInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
            }

            // Reached only when every read above succeeded, so a poll with a malformed field is
            // left out of the list.
            pollInfoList.add(pollInfo);
            pollInfo = new PollInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return pollInfo;
    }

    /**
     * Socket version of parsePollData: a poll whose poll_id already appears in pollInfoList is
     * ignored, and a new one is inserted at index 0 so it shows first.
     */
    private PollInfo parsePollDataSocket(JSONObject jsonData) {
        PollInfo pollInfo = new PollInfo();
        try {
            // Compares poll ids ignoring case; with an empty list the loop does not run and the
            // poll is always added.
            for (int i = 0; i < pollInfoList.size(); i++) {
                if (pollInfoList.get(i).getPoll_id().equalsIgnoreCase(jsonData.getString("poll_id"))) {
                    pollIdMatch = true;
                }
            }
            if (!pollIdMatch) {
                if (jsonData.has("poll_id")) {
                    pollInfo.setPoll_id(jsonData.getString("poll_id"));
                }
                if (jsonData.has("user_id")) {
                    pollInfo.setUser_id(jsonData.getString("user_id"));
                }
                if (jsonData.has("firstname")) {
                    pollInfo.setFirstname(jsonData.getString("firstname"));
                }
                if (jsonData.has("lastname")) {
                    pollInfo.setLastname(jsonData.getString("lastname"));
                }
                if (jsonData.has("profile_img")) {
                    pollInfo.setProfile_img(jsonData.getString("profile_img"));
                }
                if (jsonData.has("aboutme")) {
                    pollInfo.setAboutme(jsonData.getString("aboutme"));
                }
                if (jsonData.has("linkedin_public_url")) {
                    pollInfo.setLinkedin_public_url(jsonData.getString("linkedin_public_url"));
                }
                if (jsonData.has("fb_id")) {
                    pollInfo.setFb_id(jsonData.getString("fb_id"));
                }
                if (jsonData.has("twitter_public_url")) {
                    pollInfo.setTwitter_public_url(jsonData.getString("twitter_public_url"));
                }
                if (jsonData.has("create_time_mili")) {
                    pollInfo.setCreate_time_mili(jsonData.getString("create_time_mili"));
                }
                if (jsonData.has("organization")) {
                    pollInfo.setOrganization(jsonData.getString("organization"));
                }
                if (jsonData.has("designation")) {
                    pollInfo.setDesignation(jsonData.getString("designation"));
                }
                if (jsonData.has("question")) {
                    pollInfo.setQuestion(jsonData.getString("question"));
                }
                if (jsonData.has("instruction")) {
                    pollInfo.setInstruction(jsonData.getString("instruction"));
                }
                if (jsonData.has("poll_type")) {
                    pollInfo.setPoll_type(jsonData.getString("poll_type"));
                }
                if (jsonData.has("answer")) {
                    String stringAnswer = jsonData.getString("answer");
                    String answer = "";
                    byte[] dataFirst = null;
                    try {
                        dataFirst = Base64.decode(stringAnswer, Base64.DEFAULT);
                        answer = new String(dataFirst, "UTF-8");
                        System.out.println(answer);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }

                    JSONArray jsonArray2 = new JSONArray(answer);

                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject jsonAns = jsonArray2.getJSONObject(j);
                        PollAnswerInfo pollAnswerInfo = parcePollAnswers(jsonAns);
                        pollInfo.setPollAnsInfo(pollAnswerInfo);
                    }
                }
                if (jsonData.has("vote_count")) {
                    pollInfo.setVote_count(jsonData.getString("vote_count"));
                }
                if (jsonData.has("start_time")) {
                    pollInfo.setStart_time(jsonData.getString("start_time"));
                }
                if (jsonData.has("end_time")) {
                    pollInfo.setEnd_time(jsonData.getString("end_time"));
                }
                if (jsonData.has("did_vote")) {
                    pollInfo.setDid_vote(jsonData.getString("did_vote"));
                }
                if (jsonData.has("totalAnswers")) {
                    pollInfo.setTotalAnswers(jsonData.getString("totalAnswers"));
                }
                if (jsonData.has("is_bookmark")) {
                    pollInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
                }

                // Index 0 puts socket-pushed polls above the loaded ones.
                pollInfoList.add(0, pollInfo);
                pollInfo = new PollInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return pollInfo;
    }

    /**
     * This is a background refresh with no indicator. It stores a Success response as the new
     * cache and parses into pollInfoList in onPostExecute, on the UI thread. That list then
     * replaces whatever the UI was showing.
     */
    class PollMostRecentListAsyncOffline extends AsyncTask<Void, Void, String> {

        private Context context;
        private String mRequestBody;
        private ActivityIndicator activityIndicator;

        /**
         * The constructor runs on the UI thread and deletes the cached recent-polls JSON before
         * the request starts, so a failed or non-Success response leaves no cache and the next tab
         * tap fetches with the indicator.
         */
        public PollMostRecentListAsyncOffline(Context mContext, String requestBody) {
            this.context = mContext;
            this.mRequestBody = requestBody;
            dataBaseHelper.deletePollDataRecent();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a pool thread; callWS returns the response text, and a null or empty result
            // skips all parsing in onPostExecute.
            return GeneralHelper.callWS(mRequestBody);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // pollInfoList is reassigned on the UI thread, so readers never see it change midway.
            pollInfoList = new ArrayList<PollInfo>();
            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    new PollInfo();
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            // Only a Success response is stored, replacing the cache cleared in
                            // the constructor.
                            dataBaseHelper.insertPollRecentDataJson(jsonObject);
                            if (jsonObject.has("pollList")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("pollList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    parsePollData(jsonData);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Foreground load of the recent tab: shows the indicator while fetching, caches a Success
     * response and sets a new adapter on the recent ListView.
     */
    class PollMostRecentListAsync extends AsyncTask<Void, Void, String> {

        private Context context;
        private String mRequestBody;
        private ActivityIndicator activityIndicator;

        public PollMostRecentListAsync(Context mContext, String requestBody) {
            this.context = mContext;
            this.mRequestBody = requestBody;
            // The indicator is shown from the constructor, which runs on the UI thread before
            // execution starts.
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();
            // Cache is cleared before fetching, as in the Offline variant.
            dataBaseHelper.deletePollDataRecent();
        }

        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(mRequestBody);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pollInfoList = new ArrayList<PollInfo>();
            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    new PollInfo();
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            // The recent panel is made visible here because the list may be loaded
                            // before the tab's own visibility changes.
                            linearPollRecent.setVisibility(View.VISIBLE);
                            lvPollAll.setVisibility(View.GONE);
                            lvPollActive.setVisibility(View.GONE);
                            lvPollRecent.setVisibility(View.VISIBLE);
                            dataBaseHelper.insertPollRecentDataJson(jsonObject);
                            if (jsonObject.has("pollList")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("pollList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    parsePollData(jsonData);
                                }
                                // The adapter is only replaced when pollList is present; a Success
                                // without it leaves the previous adapter showing.
                                adapterForPollList = new CustomAdapterForPollsList(getActivity(), pollInfoList);
                                lvPollRecent.setAdapter(adapterForPollList);
                            }
                        } else {
                            // A non-Success status shows the no-data view; the indicator is still
                            // dismissed below.
                            linearNoDataPoll.setVisibility(View.VISIBLE);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            // The indicator is dismissed whether or not the result is empty.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
    }

    /**
     * Background refresh for the most voted tab: clears the cache in the constructor, stores a
     * Success response and parses it into pollInfoList without touching the views.
     */
    class PollMostActiveListAsyncOffline extends AsyncTask<Void, Void, String> {

        private Context context;
        private String mRequestBody;
        private ActivityIndicator activityIndicator;

        public PollMostActiveListAsyncOffline(Context mContext, String requestBody) {
            this.context = mContext;
            this.mRequestBody = requestBody;
            dataBaseHelper.deletePollDataActive();
        }

        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(mRequestBody);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pollInfoList = new ArrayList<PollInfo>();
            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    new PollInfo();
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            dataBaseHelper.insertPollActiveDataJson(jsonObject);
                            if (jsonObject.has("pollList")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("pollList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    parsePollData(jsonData);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Foreground load of the most voted tab, mirroring PollMostRecentListAsync with the active
     * cache and ListView.
     */
    class PollMostActiveListAsync extends AsyncTask<Void, Void, String> {

        private Context context;
        private String mRequestBody;
        private ActivityIndicator activityIndicator;

        public PollMostActiveListAsync(Context mContext, String requestBody) {
            this.context = mContext;
            this.mRequestBody = requestBody;
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();
            // Cache deletion happens before the request, so a failed fetch leaves the active cache
            // empty.
            dataBaseHelper.deletePollDataActive();
        }

        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(mRequestBody);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pollInfoList = new ArrayList<PollInfo>();
            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    new PollInfo();
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            linearPollActive.setVisibility(View.VISIBLE);
                            lvPollActive.setVisibility(View.VISIBLE);
                            lvPollAll.setVisibility(View.GONE);
                            lvPollRecent.setVisibility(View.GONE);
                            dataBaseHelper.insertPollActiveDataJson(jsonObject);
                            if (jsonObject.has("pollList")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("pollList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    parsePollData(jsonData);
                                }
                                adapterForPollList = new CustomAdapterForPollsList(getActivity(), pollInfoList);
                                lvPollActive.setAdapter(adapterForPollList);
                            }
                        } else {
                            linearNoDataPoll.setVisibility(View.VISIBLE);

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

    /**
     * Unlike the other Offline tasks, this one also rebuilds the recycler in onPostExecute. An
     * empty list after the fetch shows the no-data view.
     */
    class PollAllListAsyncOffline extends AsyncTask<Void, Void, String> {

        private Context context;
        private String mRequestBody;
        private ActivityIndicator activityIndicator;

        /**
         * Clears the all-polls cache before fetching, so the tab relies on the network copy from
         * here on.
         */
        public PollAllListAsyncOffline(Context mContext, String requestBody) {
            this.context = mContext;
            this.mRequestBody = requestBody;
            dataBaseHelper.deletePollDataAll();
        }

        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(mRequestBody);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pollInfoList = new ArrayList<PollInfo>();
            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    new PollInfo();
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            dataBaseHelper.insertPollAllDataJson(jsonObject);
                            if (jsonObject.has("pollList")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("pollList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    parsePollData(jsonData);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            // Runs whatever the result was: a null, empty, failed or non-Success response leaves
            // pollInfoList empty and shows the no-data view.
            if (!pollInfoList.isEmpty()) {
                adapterForPollList = new CustomAdapterForPollsList(getActivity(), pollInfoList);
                // Returns RecyclerView.NO_POSITION (-1) when nothing is laid out, and that value
                // is passed on to scrollToPosition unchanged.
                int index = linearLayoutManager.findFirstVisibleItemPosition();
                View v = lvPollAll.getChildAt(0);
                int offset = (v == null) ? 0 : (v.getTop() - lvPollAll.getPaddingTop());

                customAdapterForPollsListNewRecycler = new CustomAdapterForPollsListNewRecycler(getActivity(), pollInfoList);
                lvPollAll.setAdapter(customAdapterForPollsListNewRecycler);

                lvPollAll.scrollToPosition(index);

                swipeRefreshLayoutPoll.setRefreshing(false);
            } else {
                swipeRefreshLayoutPoll.setRefreshing(false);
                linearNoDataPoll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This task never shows its indicator; only the swipe spinner reflects progress. Like the
     * other tabs, it writes the all-polls cache on Success.
     */
    class PollAllListAsync extends AsyncTask<Void, Void, String> {

        private Context context;
        private String mRequestBody;
        private ActivityIndicator activityIndicator;

        public PollAllListAsync(Context mContext, String requestBody) {
            this.context = mContext;
            this.mRequestBody = requestBody;
            activityIndicator = new ActivityIndicator(context);
        }

        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(mRequestBody);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Reset before the result is checked, so even a failed response leaves pollInfoList
            // empty.
            pollInfoList = new ArrayList<PollInfo>();
            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    new PollInfo();
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            hasPollsAll = true;
                            // The cache is deleted again right before inserting, so only the
                            // newest Success response is kept.
                            dataBaseHelper.deletePollDataAll();
                            dataBaseHelper.insertPollAllDataJson(jsonObject);
                            // Makes the tabs clickable again; opening the create form turned them
                            // off.
                            btnAllPoll.setClickable(true);
                            btnMostActive.setClickable(true);
                            btnMostRecent.setClickable(true);
                            linearNoDataPoll.setVisibility(View.GONE);
                            linearPollAll.setVisibility(View.VISIBLE);
                            lvPollAll.setVisibility(View.VISIBLE);
                            lvPollActive.setVisibility(View.GONE);
                            lvPollRecent.setVisibility(View.GONE);
                            if (jsonObject.has("pollList")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("pollList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    parsePollData(jsonData);
                                }
                            }
                            if (!pollInfoList.isEmpty()) {
                                adapterForPollList = new CustomAdapterForPollsList(getActivity(), pollInfoList);
                                int index = linearLayoutManager.findFirstVisibleItemPosition();
                                View v = lvPollAll.getChildAt(0);
                                int offset = (v == null) ? 0 : (v.getTop() - lvPollAll.getPaddingTop());

                                customAdapterForPollsListNewRecycler = new CustomAdapterForPollsListNewRecycler(getActivity(), pollInfoList);
                                lvPollAll.setAdapter(customAdapterForPollsListNewRecycler);

                                lvPollAll.scrollToPosition(index);

                                swipeRefreshLayoutPoll.setRefreshing(false);
                            } else {
                                swipeRefreshLayoutPoll.setRefreshing(false);
                                linearNoDataPoll.setVisibility(View.VISIBLE);
                            }
                        } else {
                            swipeRefreshLayoutPoll.setRefreshing(false);
                            linearNoDataPoll.setVisibility(View.VISIBLE);
                            hasPollsAll = false;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Only reached for a non-empty result, and because this task never shows its
                // indicator the check is always false.
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            } else {
                // A null or empty result only stops the swipe spinner; the list on screen stays as
                // it was.
                swipeRefreshLayoutPoll.setRefreshing(false);
            }
        }
    }

    /**
     * On success, "no moderate" means the poll went live, so the all-polls list is reloaded. Any
     * other success message means it awaits organizer approval, and the form is reset without a
     * reload. A non-Success status leaves the form filled and re-enables the submit button.
     */
    ConductPollAsync.ConductPollInterface conductPollInterface = new ConductPollAsync.ConductPollInterface() {
        // Runs when ConductPollAsync returns. flag is reset to 0 in both success branches so the
        // next add tap opens the form again.
        @Override
        public void getResponseConductPoll(ConductPollInfo getResposneConductPoll) {
            if (getResposneConductPoll != null && "Success".equalsIgnoreCase(getResposneConductPoll.getStatus())) {
                // getMessage() must be non-null here, because equalsIgnoreCase is called on it.
                if (getResposneConductPoll.getMessage().equalsIgnoreCase("no moderate")) {
                    flag = 0;
                    // Clears the parameters of the request that just finished; the other success
                    // branch leaves them in place.
                    nameValuePairs.clear();
                    tvSubmitPoll.setEnabled(true);
                    tvSubmitPoll.setClickable(true);
                    etTitle.setText("");
                    etInstruction.setText("");
                    etStartDate.setText("");
                    etEndDate.setText("");
                    etOptions1.setText("");
                    etOptions2.setText("");
                    etOptions3.setText("");
                    etOptions4.setText("");
                    etOptions5.setText("");
                    etOptions6.setText("");
                    etOptions7.setText("");
                    etOptions8.setText("");
                    etOptions9.setText("");
                    etOptions10.setText("");
                    cbIncludeOption.setChecked(false);

                    // Back to the first option only, matching the touch-reveal chain, so the next
                    // poll starts with one visible option field.
                    input_1.setVisibility(View.VISIBLE);
                    input_2.setVisibility(View.GONE);
                    input_3.setVisibility(View.GONE);
                    input_4.setVisibility(View.GONE);
                    input_5.setVisibility(View.GONE);
                    input_6.setVisibility(View.GONE);
                    input_7.setVisibility(View.GONE);
                    input_8.setVisibility(View.GONE);
                    input_9.setVisibility(View.GONE);
                    input_10.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Your poll request is successfull", Toast.LENGTH_LONG).show();
                    // The new poll is already live, so the all-polls list is reloaded to include
                    // it.
                    new PollAllListAsync(getActivity(), requestBodyAllPoll()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    hasPollsAll = true;
                    linearPollStart.setVisibility(View.GONE);
                    linearPollAll.setVisibility(View.VISIBLE);
                } else {
                    // Same reset without a reload, because the poll is not live yet.
                    flag = 0;
                    tvSubmitPoll.setEnabled(true);
                    tvSubmitPoll.setClickable(true);
                    etTitle.setText("");
                    etInstruction.setText("");
                    etStartDate.setText("");
                    etEndDate.setText("");
                    etOptions1.setText("");
                    etOptions2.setText("");
                    etOptions3.setText("");
                    etOptions4.setText("");
                    etOptions5.setText("");
                    etOptions6.setText("");
                    etOptions7.setText("");
                    etOptions8.setText("");
                    etOptions9.setText("");
                    etOptions10.setText("");
                    cbIncludeOption.setChecked(false);

                    input_1.setVisibility(View.VISIBLE);
                    input_2.setVisibility(View.GONE);
                    input_3.setVisibility(View.GONE);
                    input_4.setVisibility(View.GONE);
                    input_5.setVisibility(View.GONE);
                    input_6.setVisibility(View.GONE);
                    input_7.setVisibility(View.GONE);
                    input_8.setVisibility(View.GONE);
                    input_9.setVisibility(View.GONE);
                    input_10.setVisibility(View.GONE);
                    linearPollStart.setVisibility(View.GONE);
                    linearPollAll.setVisibility(View.VISIBLE);
                    hasPollsAll = true;

                    Toast.makeText(getActivity(), "Your poll request has been sent to organizer for approval", Toast.LENGTH_LONG).show();
                }
            } else {
                // Failure or a null response: the submit button works again and the entered values
                // stay in the form.
                tvSubmitPoll.setEnabled(true);
                tvSubmitPoll.setClickable(true);
                Toast.makeText(getActivity(), "Unable to conduct poll", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Handles "newpoll" pushes. Socket callbacks arrive on the socket library's own thread, so the
     * work is posted to the UI thread through the stored activity.
     */
    private Emitter.Listener getOnConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            ((HomeActivity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Expects the first argument to be a JSONObject; any other type throws
                    // ClassCastException on the UI thread.
                    JSONObject jsonObject = (JSONObject) args[0];
                    System.out.println("POll fragment response === " + jsonObject);

                    // Must be reset before each call, because parsePollDataSocket only ever sets
                    // it to true.
                    pollIdMatch = false;
                    parsePollDataSocket(jsonObject);
                    // An existing adapter is notified; otherwise the all-polls panel is shown and
                    // a new adapter is built on pollInfoList.
                    if (customAdapterForPollsListNewRecycler != null) {
                        customAdapterForPollsListNewRecycler.notifyDataSetChanged();
                    } else {
                        linearPollAll.setVisibility(View.VISIBLE);
                        lvPollAll.setVisibility(View.VISIBLE);
                        lvPollActive.setVisibility(View.GONE);
                        lvPollRecent.setVisibility(View.VISIBLE);
                        linearNoDataPoll.setVisibility(View.GONE);
                        viewNoConnectionPoll.setVisibility(View.GONE);
                        customAdapterForPollsListNewRecycler = new CustomAdapterForPollsListNewRecycler(getActivity(), pollInfoList);
                        lvPollAll.setAdapter(customAdapterForPollsListNewRecycler);
                    }
                }
            });
        }
    };

    /**
     * Only logs the connection; nothing is reloaded or rejoined on connect.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            // Uses getActivity() at event time, so it depends on the fragment still being attached
            // when the event arrives.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("POll fragment", "Socket is connected");

                }
            });
        }
    };

    /**
     * Attached so onDestroy can remove it; it reacts to nothing.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {

        @Override
        public void call(Object... args) {

        }
    };

    /**
     * Posts an empty task to the UI thread; a connect timeout changes nothing on screen.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    };

    /**
     * Every argument is already Base64 text from the submit handler; only userKey is added
     * unencoded, read from preferences at send time.
     */
    private void conductPoll(String user_id, String event_id, String question, String instruction, String options, String start_time, String end_time, String includeOption, String singleMultiple) {
        nameValuePairs = new ArrayList<>();
        if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
            nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
            nameValuePairs.add(new BasicNameValuePair("event_id", event_id));
            nameValuePairs.add(new BasicNameValuePair("question", question));
            nameValuePairs.add(new BasicNameValuePair("instruction", instruction));
            nameValuePairs.add(new BasicNameValuePair("options", options));
            nameValuePairs.add(new BasicNameValuePair("start_date", start_time));
            nameValuePairs.add(new BasicNameValuePair("end_date", end_time));
            nameValuePairs.add(new BasicNameValuePair("includeOthers", includeOption));
            nameValuePairs.add(new BasicNameValuePair("singleormultipleoption", singleMultiple));
            nameValuePairs.add(new BasicNameValuePair("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY)));

            // Runs on the pool executor and reports back through conductPollInterface.
            new ConductPollAsync(getActivity(), UtilityEventApp.URL_FOR_CONDUCT_POLL, nameValuePairs, conductPollInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(getActivity(), "You need login first", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The dialog opens on today's date because mYear, mMonth and mDay are read before the calendar
     * is changed below. Earlier days are disabled, and when an end date is set, later days are
     * too.
     */
    private void openStartDatePickerDialog() {

        final Calendar myCalendar = Calendar.getInstance();
        int mYear = myCalendar.get(Calendar.YEAR);
        int mMonth = myCalendar.get(Calendar.MONTH);
        int mDay = myCalendar.get(Calendar.DAY_OF_MONTH);

        // The listener changes only year, month and day on myCalendar, so dobTimeMillies keeps the
        // time of day the calendar held; the field shows only the day, and submit parses that text
        // back to midnight.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dobTimeMillies = myCalendar.getTimeInMillis();
                etStartDate.setText(getDateFromMillis(dobTimeMillies, "dd/MM/yyyy"));

            }
        };

        // Sets the base the listener edits: the last picked value, or the fixed millisecond
        // constant before the first pick.
        if (dobTimeMillies != 0) {
            myCalendar.setTimeInMillis(dobTimeMillies);
        } else {
            myCalendar.setTimeInMillis(631181186000l);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, mYear, mMonth, mDay);
        // One second before now, so today itself stays selectable.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        // A chosen end date, parsed as midnight, becomes the latest selectable start day.
        if (!etEndDate.getText().toString().equalsIgnoreCase("")) {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            formatter.setLenient(false);
            Date oldDate = null;
            try {
                oldDate = formatter.parse(etEndDate.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long maxDate = oldDate.getTime();
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        }
        datePickerDialog.show();

    }

    /**
     * Mirrors the start picker: the dialog opens on today and the earliest selectable day is the
     * start date when one is set, otherwise now.
     */
    private void openEndDatePickerDialog() {

        final Calendar myCalendar = Calendar.getInstance();
        int mYear = myCalendar.get(Calendar.YEAR);
        int mMonth = myCalendar.get(Calendar.MONTH);
        int mDay = myCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dobTimeMillies = myCalendar.getTimeInMillis();
                etEndDate.setText(getDateFromMillis(dobTimeMillies, "dd/MM/yyyy"));

            }
        };

        if (dobTimeMillies != 0) {
            myCalendar.setTimeInMillis(dobTimeMillies);
        } else {
            myCalendar.setTimeInMillis(631181186000l);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, mYear, mMonth, mDay);
        // A chosen start date, parsed as midnight, is the earliest selectable end day, so an end
        // date can fall on the same day as the start.
        if (!etStartDate.getText().toString().equalsIgnoreCase("")) {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            formatter.setLenient(false);
            Date oldDate = null;
            try {
                oldDate = formatter.parse(etStartDate.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long minDate = oldDate.getTime();
            datePickerDialog.getDatePicker().setMinDate(minDate);
        } else {
            // With no start date, days before today are disabled.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        }
        datePickerDialog.show();
    }

    /**
     * Formats a millisecond time in the device's default time zone; Locale.US keeps the digits
     * ASCII so the non-lenient parser used elsewhere can read the text back.
     */
    private String getDateFromMillis(long milliSeconds, String desiredDateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(desiredDateFormat, Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Filters adapterForPollList, the last adapter built by any load; nothing happens before the
     * first load.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (adapterForPollList != null) {
            adapterForPollList.getFilter().filter(newText);
        }
        return true;
    }

    /**
     * Returning false leaves submission to the SearchView's default handling; only text changes
     * filter.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

}
