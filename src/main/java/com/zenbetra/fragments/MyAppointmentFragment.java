/*
 * Shows the signed-in user's meeting schedule for one event: a horizontal strip of event days, an
 * approved list, a pending list, and a grid of time slots the user can close or reopen. When
 * online, onCreateView starts MyAppointmentAsync, whose reply fills requestTime, approvedMap and
 * cancel_time and then calls dateContainer to build the day strip. In parallel,
 * MyAppointmentListAsync replies through appointmentInterface or appointmentInterfacePending,
 * which replace the per-day lists in mArrayMyAppointmentDate. Choosing a day resets every slot,
 * then cancelTimeSlot and approvePendingSlots repaint the slots from the server data. A slot click
 * reads a SharedPreferences flag keyed by the slot text plus dateSelected to choose between
 * OpenMeetingSlotsAsync and CancelMeetingSlotsAsync, and a successful reply flips that flag.
 */
package com.zenbetra.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.MyAppointmentApprovedAdapter;
import com.zenbetra.adapter.MyAppointmentPendingAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.MyAppointmentAccDate;
import com.zenbetra.social.been.MyAppointmentInfoBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.io.EventDataiIO;
import com.quabelix.social.async.MyAppointmentListAsync;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.Toast;
import com.zenbetra.social.been.MyAppointmentInfo;
import org.json.JSONArray;

/**
 * Keeps all screen state in instance fields: the views, the server lists and the selected day. The
 * lint suppression covers the SimpleDateFormat objects built without a Locale. Those use the
 * device's default locale, so day names from "EEE" and the AM/PM marker from "aa" follow the
 * device language. This matters because slot painting compares formatted times with label text.
 */
@SuppressLint("SimpleDateFormat")
public class MyAppointmentFragment extends Fragment implements View.OnClickListener {

	/**************** Variable declaration ****************/

	private ActivityIndicator activityIndicator;
	/**
	 * Reads the string preferences this screen depends on (event id, colour, dates, user id, user
	 * key) through loadPreferences. It is created in onCreateView, so anything that uses it,
	 * including the constructors of the slot tasks, must run after the view exists.
	 */
	private GeneralHelper generalHelper;
	/**
	 * Answers isRegisterCompleately(), which gates both slot actions and the painting of approved
	 * and pending slots.
	 */
	private UsaerLoginPreferenceUtil usaerLoginPref;
	/**
	 * Reads and writes the stored per-day appointment lists for an event id. onCreateView reads
	 * from it, and appointmentInterface is the only place that writes to it.
	 */
	private EventDataiIO eventDataiIO;
	/**
	 * The "MyPref" store of per-slot booleans. The key is a slot label's text followed directly by
	 * a yyyy-MM-dd day string. True means the last successful server call for that slot and day
	 * was a cancel; false or a missing key means the slot is treated as open.
	 */
	private SharedPreferences preference;
	/**
	 * Editor shared by both slot tasks; each successful reply writes one key and commits it at
	 * once.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * Scrolling host of the day strip; it is painted white only when the screen opens online.
	 */
	private HorizontalScrollView horizontalAppointment;
	/**
	 * Shows the full month name ("MMMM") of the highlighted day, updated on every date tap.
	 */
	private TextView tvMonthAppointment;

	/**
	 * Range header labels. They are styled bold in the event colour but get no click listener, so
	 * onClick never receives their ids.
	 */
	private TextView tv10_12, tv12_02, tv02_04, tv04_06, tv06_08, tv08_10;
	/**
	 * One view per time slot. The label text is used three ways: as the prefix of the preference
	 * key, as the "time" value sent to the server, and as the string that cancelTimeSlot and
	 * approvePendingSlots compare with server times. A slot is marked only when its text equals
	 * the "hh:mm AM" form those methods produce.
	 */
	private TextView tv10PM, tv1020PM, tv1040PM, tv11PM, tv1120PM, tv1140PM,
			tv12PM, tv1220PM, tv1240PM, tv01PM, tv0120PM, tv0140PM, tv02PM,
			tv0220PM, tv0240PM, tv03PM, tv0320PM, tv0340PM, tv04PM, tv0420PM,
			tv0440PM, tv05PM, tv0520PM, tv0540PM, tv06PM, tv0620PM, tv0640PM,
			tv07PM, tv0720PM, tv0740PM, tv08PM, tv0820PM, tv0840PM, tv09PM,
			tv0920PM, tv0940PM;
	/**
	 * Roboto face from GeneralHelper, used by the slots, the month label and the date buttons.
	 */
	private Typeface typeFace;
	/**
	 * Panels of the three tabs. onClick switches their visibility, and the date click listener
	 * reads it to decide which list to refresh.
	 */
	private LinearLayout linDateAppointment, linearAppointmentApproved,
			linearAppointmentPending, linearAppointmentSlots;
	/**
	 * Shown instead of a list when the chosen day has no entries or the list data is missing.
	 */
	private LinearLayout linearNoAppointment;
	/**
	 * Approved and pending lists. Each gets a new adapter whenever a reply or a date tap changes
	 * the data it shows.
	 */
	private ListView lvAppointmentApproved, lvAppointmentPending;

	/**
	 * Bottom bar holding the tab buttons; hidden when the screen opens offline.
	 */
	private RelativeLayout relSchBottom;
	private LinearLayout linearNoInternet;

	/**
	 * Tab buttons. The selected tab gets the button_bottom_selected background with
	 * button_bottom_unselected text, and the other two get the reverse pair.
	 */
	private Button btnAppointment, btnPending, btnSlots;
	/**
	 * Event range strings read from preferences in onCreateView. getDates parses them as
	 * yyyy-MM-dd when MyAppointmentAsync finishes, so both must be in that form by then.
	 */
	private String eventStartDate = "", eventEndDate = "";

	/**
	 * Every event day from getDates, in order. A day's index here is the tag of its date button
	 * and its index into mArrayMyAppointmentDate. This list is only ever appended to.
	 */
	private ArrayList<Date> arraydate = new ArrayList<Date>();
	/**
	 * Maps each raw request_time string from the meeting list to its is_approved value. It is
	 * replaced on every MyAppointmentAsync reply. A repeated request_time keeps the last value
	 * read, so both entries in requestTime then report that value.
	 */
	private HashMap<String, String> approvedMap;
	/**
	 * yyyy-MM-dd of the highlighted day, set by dateContainer and the date listener. The slot
	 * tasks send it as "date" and append it to the preference keys.
	 */
	private String dateSelected;
	/**
	 * Index of the last tapped date button; the listener stores it here and uses it for every list
	 * lookup in that tap.
	 */
	int getTag;
	/**
	 * Raw "date time" strings from the server's cancel_time array. Each MyAppointmentAsync reply
	 * appends to this list, and cancelTimeSlot reads it.
	 */
	private ArrayList<String> cancel_time = new ArrayList<String>();

	/**
	 * Colour legend for the slots, shown only with the slots tab while online.
	 */
	private LinearLayout linearAppointmentSlotsMark;
	/**
	 * Raw request_time strings of every meeting, in reply order. It is null until the first
	 * MyAppointmentAsync reply, and that reply is also what first leads to approvePendingSlots
	 * (through dateContainer), so that method never sees null.
	 */
	private ArrayList<String> requestTime;

	/**
	 * Per-day appointment lists currently in use; index i belongs to the i-th event day. It is
	 * replaced by the cached copy, by tab presses and by both list callbacks, so whichever
	 * assignment runs last decides what later date taps show.
	 */
	private ArrayList<MyAppointmentAccDate> mArrayMyAppointmentDate = new ArrayList<MyAppointmentAccDate>();
	/**
	 * Copy read from eventDataiIO once in onCreateView. Tab presses reuse this copy instead of
	 * reading the cache again, so it does not reflect later cache writes.
	 */
	private ArrayList<MyAppointmentAccDate> appointmentAccDate;

	/**
	 * Adds nothing to the framework's behaviour. All setup happens in onCreateView, so it runs
	 * again whenever the view is recreated.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Builds the screen, restores cached lists and starts the network loads. Two independent
	 * requests are started: MyAppointmentAsync (meeting list and cancel times, then the day strip)
	 * and MyAppointmentListAsync (approved per-day lists). Their completion order is not fixed, so
	 * each one updates only its own part of the screen.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_event_appointment,
				container, false);

		// Needed for onCreateOptionsMenu to be called at all. That method clears the menu, so no
		// menu items remain while this screen is shown.
		setHasOptionsMenu(true);

		((HomeActivity) getActivity()).getSupportActionBar().show();

		// Helpers built from the host activity. getActivity() is non-null here because
		// onCreateView runs while the fragment is attached.
		generalHelper = new GeneralHelper(getActivity());
		activityIndicator = new ActivityIndicator(getActivity());
		eventDataiIO = new EventDataiIO(getActivity());
		usaerLoginPref = new UsaerLoginPreferenceUtil(getActivity());
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

		((HomeActivity) getActivity())
				.getSupportActionBar()
				.setBackgroundDrawable(
						new ColorDrawable(Color.parseColor(generalHelper
								.loadPreferences("event_color"))));

		// Focus makes this root view receive key events. Without it, the Back listener below would
		// never be called.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				// Acts on key up only, so one press is handled once; the matching down event falls
				// through and returns false. Returning true consumes Back: instead of leaving the
				// screen, the drawer switches to item 0 and the drawer list is redrawn so that
				// item shows as selected.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& keyEvent.getAction() == KeyEvent.ACTION_UP) {
					((HomeActivity) getActivity())
							.onDrawerItemSelected(null, 0);
					// Static selection read by NavigationDrawerAdapter. It is set before the
					// refresh so the redraw highlights item 0.
					NavigationDrawerAdapter.selected_item = 0;
					// The drawer list may have no adapter yet, so it is checked before notifying.
					if (FragmentDrawer.recyclerView.getAdapter() != null) {
						FragmentDrawer.recyclerView.getAdapter()
								.notifyDataSetChanged();
					}
					return true;
				}
				return false;
			}
		});

		// Private store named "MyPref". The slot flags kept in it outlive this fragment and are
		// shared by every instance of it.
		preference = getActivity().getSharedPreferences("MyPref",
				Activity.MODE_PRIVATE);
		editor = preference.edit();

		/***** Casing with Id *****/
		horizontalAppointment = (HorizontalScrollView) view
				.findViewById(R.id.horizontalAppointment);
		tvMonthAppointment = (TextView) view
				.findViewById(R.id.tvMonthAppointment);
		linDateAppointment = (LinearLayout) view
				.findViewById(R.id.linDateAppointment);
		linearAppointmentApproved = (LinearLayout) view
				.findViewById(R.id.linearAppointmentApproved);
		linearAppointmentPending = (LinearLayout) view
				.findViewById(R.id.linerAppointmentPending);
		linearAppointmentSlots = (LinearLayout) view
				.findViewById(R.id.linearAppointmentSlots);
		lvAppointmentApproved = (ListView) view
				.findViewById(R.id.lvAppointmentApproved);
		lvAppointmentPending = (ListView) view
				.findViewById(R.id.lvAppointmentPending);
		linearNoAppointment = (LinearLayout) view
				.findViewById(R.id.linearNoAppointment);
		linearNoInternet = (LinearLayout) view
				.findViewById(R.id.linearNoInternet);

		relSchBottom = (RelativeLayout) view.findViewById(R.id.relSchBottom);

		linearAppointmentSlotsMark = (LinearLayout) view
				.findViewById(R.id.linearAppointmentSlotsMark);

		tv10_12 = (TextView) view.findViewById(R.id.tv10_12);
		tv12_02 = (TextView) view.findViewById(R.id.tv12_2);
		tv02_04 = (TextView) view.findViewById(R.id.tv02_04);
		tv04_06 = (TextView) view.findViewById(R.id.tv04_06);
		tv06_08 = (TextView) view.findViewById(R.id.tv06_08);
		tv08_10 = (TextView) view.findViewById(R.id.tv08_10);

		// Slot views, each wired below to this fragment's onClick, which tells them apart by view
		// id.
		tv10PM = (TextView) view.findViewById(R.id.tv10PM);
		tv1020PM = (TextView) view.findViewById(R.id.tv1020PM);
		tv1040PM = (TextView) view.findViewById(R.id.tv1040PM);
		tv11PM = (TextView) view.findViewById(R.id.tv11PM);
		tv1120PM = (TextView) view.findViewById(R.id.tv1120PM);
		tv1140PM = (TextView) view.findViewById(R.id.tv1140PM);
		tv12PM = (TextView) view.findViewById(R.id.tv12PM);
		tv1220PM = (TextView) view.findViewById(R.id.tv1220PM);
		tv1240PM = (TextView) view.findViewById(R.id.tv1240PM);
		tv01PM = (TextView) view.findViewById(R.id.tv01PM);
		tv0120PM = (TextView) view.findViewById(R.id.tv0120PM);
		tv0140PM = (TextView) view.findViewById(R.id.tv0140PM);
		tv02PM = (TextView) view.findViewById(R.id.tv02PM);
		tv0220PM = (TextView) view.findViewById(R.id.tv0220PM);
		tv0240PM = (TextView) view.findViewById(R.id.tv0240PM);
		tv03PM = (TextView) view.findViewById(R.id.tv03PM);
		tv0320PM = (TextView) view.findViewById(R.id.tv0320PM);
		tv0340PM = (TextView) view.findViewById(R.id.tv0340PM);
		tv04PM = (TextView) view.findViewById(R.id.tv04PM);
		tv0420PM = (TextView) view.findViewById(R.id.tv0420PM);
		tv0440PM = (TextView) view.findViewById(R.id.tv0440PM);
		tv05PM = (TextView) view.findViewById(R.id.tv05PM);
		tv0520PM = (TextView) view.findViewById(R.id.tv0520PM);
		tv0540PM = (TextView) view.findViewById(R.id.tv0540PM);
		tv06PM = (TextView) view.findViewById(R.id.tv06PM);
		tv0620PM = (TextView) view.findViewById(R.id.tv0620PM);
		tv0640PM = (TextView) view.findViewById(R.id.tv0640PM);
		tv07PM = (TextView) view.findViewById(R.id.tv07PM);
		tv0720PM = (TextView) view.findViewById(R.id.tv0720PM);
		tv0740PM = (TextView) view.findViewById(R.id.tv0740PM);
		tv08PM = (TextView) view.findViewById(R.id.tv08PM);
		tv0820PM = (TextView) view.findViewById(R.id.tv0820PM);
		tv0840PM = (TextView) view.findViewById(R.id.tv0840PM);
		tv09PM = (TextView) view.findViewById(R.id.tv09PM);
		tv0920PM = (TextView) view.findViewById(R.id.tv0920PM);
		tv0940PM = (TextView) view.findViewById(R.id.tv0940PM);

		/***** ------ *****/

		/***** Setting Typeface *****/
		tv10_12.setTypeface(typeFace, Typeface.BOLD);
		tv12_02.setTypeface(typeFace, Typeface.BOLD);
		tv02_04.setTypeface(typeFace, Typeface.BOLD);
		tv04_06.setTypeface(typeFace, Typeface.BOLD);
		tv06_08.setTypeface(typeFace, Typeface.BOLD);
		tv08_10.setTypeface(typeFace, Typeface.BOLD);

		// Header labels use the bold style; slot labels use the plain face.
		tv10PM.setTypeface(typeFace);
		tv1020PM.setTypeface(typeFace);
		tv1040PM.setTypeface(typeFace);
		tv11PM.setTypeface(typeFace);
		tv1120PM.setTypeface(typeFace);
		tv1140PM.setTypeface(typeFace);
		tv12PM.setTypeface(typeFace);
		tv1220PM.setTypeface(typeFace);
		tv1240PM.setTypeface(typeFace);
		tv01PM.setTypeface(typeFace);
		tv0120PM.setTypeface(typeFace);
		tv0140PM.setTypeface(typeFace);
		tv02PM.setTypeface(typeFace);
		tv0220PM.setTypeface(typeFace);
		tv0240PM.setTypeface(typeFace);
		tv03PM.setTypeface(typeFace);
		tv0320PM.setTypeface(typeFace);
		tv0340PM.setTypeface(typeFace);
		tv04PM.setTypeface(typeFace);
		tv0420PM.setTypeface(typeFace);
		tv0440PM.setTypeface(typeFace);
		tv05PM.setTypeface(typeFace);
		tv0520PM.setTypeface(typeFace);
		tv0540PM.setTypeface(typeFace);
		tv06PM.setTypeface(typeFace);
		tv0620PM.setTypeface(typeFace);
		tv0640PM.setTypeface(typeFace);
		tv07PM.setTypeface(typeFace);
		tv0720PM.setTypeface(typeFace);
		tv0740PM.setTypeface(typeFace);
		tv08PM.setTypeface(typeFace);
		tv0820PM.setTypeface(typeFace);
		tv0840PM.setTypeface(typeFace);
		tv09PM.setTypeface(typeFace);
		tv0920PM.setTypeface(typeFace);
		tv0940PM.setTypeface(typeFace);

		/***** ----- *****/

		/***** setting single click listeners *****/
		tv10PM.setOnClickListener(this);
		tv1020PM.setOnClickListener(this);
		tv1040PM.setOnClickListener(this);
		tv11PM.setOnClickListener(this);
		tv1120PM.setOnClickListener(this);
		tv1140PM.setOnClickListener(this);
		tv12PM.setOnClickListener(this);
		tv1220PM.setOnClickListener(this);
		tv1240PM.setOnClickListener(this);
		tv01PM.setOnClickListener(this);
		tv0120PM.setOnClickListener(this);
		tv0140PM.setOnClickListener(this);
		tv02PM.setOnClickListener(this);
		tv0220PM.setOnClickListener(this);
		tv0240PM.setOnClickListener(this);
		tv03PM.setOnClickListener(this);
		tv0320PM.setOnClickListener(this);
		tv0340PM.setOnClickListener(this);
		tv04PM.setOnClickListener(this);
		tv0420PM.setOnClickListener(this);
		tv0440PM.setOnClickListener(this);
		tv05PM.setOnClickListener(this);
		tv0520PM.setOnClickListener(this);
		tv0540PM.setOnClickListener(this);
		tv06PM.setOnClickListener(this);
		tv0620PM.setOnClickListener(this);
		tv0640PM.setOnClickListener(this);
		tv07PM.setOnClickListener(this);
		tv0720PM.setOnClickListener(this);
		tv0740PM.setOnClickListener(this);
		tv08PM.setOnClickListener(this);
		tv0820PM.setOnClickListener(this);
		tv0840PM.setOnClickListener(this);
		tv09PM.setOnClickListener(this);
		tv0920PM.setOnClickListener(this);
		tv0940PM.setOnClickListener(this);

		// event_color must hold a value that Color.parseColor accepts, such as #RRGGBB; otherwise
		// it throws IllegalArgumentException. The action bar and the date buttons depend on the
		// same preference.
		tv10_12.setTextColor(Color.parseColor(generalHelper
				.loadPreferences("event_color")));
		tv12_02.setTextColor(Color.parseColor(generalHelper
				.loadPreferences("event_color")));
		tv02_04.setTextColor(Color.parseColor(generalHelper
				.loadPreferences("event_color")));
		tv04_06.setTextColor(Color.parseColor(generalHelper
				.loadPreferences("event_color")));
		tv06_08.setTextColor(Color.parseColor(generalHelper
				.loadPreferences("event_color")));
		tv08_10.setTextColor(Color.parseColor(generalHelper
				.loadPreferences("event_color")));

		/***** ----- *****/

		btnAppointment = (Button) view.findViewById(R.id.btnAppointment);
		btnPending = (Button) view.findViewById(R.id.btnPending);
		btnSlots = (Button) view.findViewById(R.id.btnSlots);

		tvMonthAppointment.setTypeface(typeFace);

		// Tab presses go through the same onClick switch as the slots.
		btnAppointment.setOnClickListener(this);
		btnPending.setOnClickListener(this);
		btnSlots.setOnClickListener(this);

		// Read now but used only when MyAppointmentAsync finishes and calls getDates.
		eventStartDate = generalHelper.loadPreferences("event_start_date");
		eventEndDate = generalHelper.loadPreferences("event_end_date");

		// Cached per-day lists for this event id; null when nothing was stored before.
		appointmentAccDate = eventDataiIO
				.getAppointmentData(generalHelper
						.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));

		// Online only: the strip is painted white and MyAppointmentAsync starts, showing a
		// progress indicator until it builds the day strip. When offline, no day strip is built at
		// all.
		if (InternetReachability.hasConnection(getActivity())) {
			horizontalAppointment.setBackgroundColor(getActivity()
					.getResources().getColor(R.color.white));
			tvMonthAppointment.setBackgroundColor(getActivity().getResources()
					.getColor(R.color.white));

			// THREAD_POOL_EXECUTOR lets this request run alongside the list request below; plain
			// execute() runs AsyncTasks one after another on newer Android versions. new Void[0]
			// is the empty parameter array.
			new MyAppointmentAsync(getActivity()).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}

		// The screen opens on the approved tab: its panel is shown, the other panels are hidden,
		// the empty and offline panels are hidden, and the slot legend is hidden.
		linearAppointmentApproved.setVisibility(View.VISIBLE);
		linearAppointmentPending.setVisibility(View.GONE);
		linearAppointmentSlots.setVisibility(View.GONE);

		linearNoAppointment.setVisibility(View.GONE);
		linearNoInternet.setVisibility(View.GONE);

		linearAppointmentSlotsMark.setVisibility(View.GONE);

		// Selected-tab styling; the btnAppointment case in onClick repeats it.
		btnAppointment.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.color.button_bottom_selected));

		btnPending.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.color.button_bottom_unselected));
		btnSlots.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.color.button_bottom_unselected));

		btnAppointment.setTextColor(getActivity().getResources().getColor(
				R.color.button_bottom_unselected));
		btnPending.setTextColor(getActivity().getResources().getColor(
				R.color.button_bottom_selected));
		btnSlots.setTextColor(getActivity().getResources().getColor(
				R.color.button_bottom_selected));

		/*****
		 **** After data load appointment on Approved and Pending section set
		 * ListView adapter
		 ****/
		if (InternetReachability.hasConnection(getActivity())) {

			// With a cached copy, the first day's cached list is shown at once and the fresh
			// request replaces it when appointmentInterface runs. Without one, the approved list
			// stays empty until then.
			if (appointmentAccDate != null) {
				relSchBottom.setVisibility(View.VISIBLE);
				mArrayMyAppointmentDate = appointmentAccDate;
				if (mArrayMyAppointmentDate != null) {
					// Index 0 is the first event day, which matches the date button that
					// dateContainer highlights first.
					lvAppointmentApproved
							.setAdapter(new MyAppointmentApprovedAdapter(
									getActivity(), mArrayMyAppointmentDate
											.get(0).getArrayListMyAppointment()));

					// Both branches send the same approved request, and appointmentInterface
					// handles the reply.
					new MyAppointmentListAsync(getActivity(),
							approvedRequestBody(), appointmentInterface)
							.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new Void[0]);
				}

			} else {
				new MyAppointmentListAsync(getActivity(), approvedRequestBody(),
						appointmentInterface).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			}

		} else {
			// Offline: only the no-connection panel remains, the bottom bar is hidden so tabs
			// cannot be switched, and a connection message is shown.
			linearNoInternet.setVisibility(View.VISIBLE);
			lvAppointmentApproved.setVisibility(View.GONE);
			lvAppointmentPending.setVisibility(View.GONE);
			relSchBottom.setVisibility(View.GONE);
			InternetReachability.showConnectionErrorMessage(getActivity());

		}

		return view;
	}

	/*****
	 **** Interface define for approved appointment get callback as data and
	 * refresh the adapter
	 ****/
	private MyAppointmentListAsync.onLoadMyAppointmentInterface appointmentInterface = new MyAppointmentListAsync.onLoadMyAppointmentInterface() {

		// Receives the fresh approved per-day lists. It replaces mArrayMyAppointmentDate and shows
		// the list at index 0. It writes the lists to the cache only when that first day is
		// non-empty. A null, empty or first-day-empty reply shows the no-appointment panel and
		// leaves the stored cache unchanged.
		@Override
		public void myAppointmentData(ArrayList<MyAppointmentInfoBeen> arrayRoom,
				ArrayList<MyAppointmentAccDate> arrayMyAppointmentAccDate) {
			// Assigned before any checks, so even a null or empty reply replaces the lists that
			// the date buttons read.
			mArrayMyAppointmentDate = arrayMyAppointmentAccDate;

			if (mArrayMyAppointmentDate != null
					&& mArrayMyAppointmentDate.size() > 0) {

				// Null is checked before size, so a missing first-day list shows the empty panel
				// instead of being dereferenced.
				if (mArrayMyAppointmentDate.get(0).getArrayListMyAppointment() != null) {
					if (mArrayMyAppointmentDate.get(0)
							.getArrayListMyAppointment().size() != 0) {

						lvAppointmentApproved.setVisibility(View.VISIBLE);
						linearNoAppointment.setVisibility(View.GONE);

						// The only cache write in the fragment. It uses the same event id that
						// onCreateView reads with, so the next screen opening shows these lists
						// before the network replies.
						eventDataiIO.writeAppointmentData(generalHelper
								.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM),
								arrayMyAppointmentAccDate);

						lvAppointmentApproved.setVisibility(View.VISIBLE);

						lvAppointmentApproved
								.setAdapter(new MyAppointmentApprovedAdapter(
										getActivity(), mArrayMyAppointmentDate
												.get(0)
												.getArrayListMyAppointment()));
					} else {
						// All three failure cases end the same way: the list is hidden and the
						// no-appointment panel is shown.
						lvAppointmentApproved.setVisibility(View.GONE);
						linearNoAppointment.setVisibility(View.VISIBLE);
					}

				} else {
					lvAppointmentApproved.setVisibility(View.GONE);
					linearNoAppointment.setVisibility(View.VISIBLE);

				}

			} else {
				lvAppointmentApproved.setVisibility(View.GONE);
				linearNoAppointment.setVisibility(View.VISIBLE);

			}

		}
	};

	/*****
	 **** Interface define for pending appointment get callback as data and
	 * refresh the adapter
	 ****/
	private MyAppointmentListAsync.onLoadMyAppointmentInterface appointmentInterfacePending = new MyAppointmentListAsync.onLoadMyAppointmentInterface() {

		// Handles the pending reply with the same checks as appointmentInterface, but fills
		// lvAppointmentPending through MyAppointmentPendingAdapter.
		@Override
		public void myAppointmentData(ArrayList<MyAppointmentInfoBeen> arrayRoom,
				ArrayList<MyAppointmentAccDate> arrayMyAppointmentAccDate) {
			// Shares mArrayMyAppointmentDate with appointmentInterface, so after a pending reply
			// the date buttons index into the pending per-day lists.
			mArrayMyAppointmentDate = arrayMyAppointmentAccDate;

			if (mArrayMyAppointmentDate != null
					&& mArrayMyAppointmentDate.size() > 0) {

				if (mArrayMyAppointmentDate.get(0).getArrayListMyAppointment() != null) {
					if (mArrayMyAppointmentDate.get(0)
							.getArrayListMyAppointment().size() != 0) {

						lvAppointmentPending.setVisibility(View.VISIBLE);
						linearNoAppointment.setVisibility(View.GONE);

						// The pending list is not stored: the stored appointment data is the
						// approved list, which the screen shows as approved when it opens.
						lvAppointmentPending.setVisibility(View.VISIBLE);

						lvAppointmentPending
								.setAdapter(new MyAppointmentPendingAdapter(
										getActivity(), mArrayMyAppointmentDate
												.get(0)
												.getArrayListMyAppointment()));
					} else {
						// An empty first day, a missing first-day list or no data at all shows the
						// no-appointment panel in place of the pending list.
						lvAppointmentPending.setVisibility(View.GONE);
						linearNoAppointment.setVisibility(View.VISIBLE);

					}

				} else {
					lvAppointmentPending.setVisibility(View.GONE);
					linearNoAppointment.setVisibility(View.VISIBLE);

				}

			} else {
				lvAppointmentPending.setVisibility(View.GONE);
				linearNoAppointment.setVisibility(View.VISIBLE);
			}

		}
	};

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Clears whatever items the menu already holds, leaving the action bar without menu entries
	 * while this fragment is shown.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		menu.clear();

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
	 * Builds the horizontal day strip from arraydate, with one wrapper layout per day holding its
	 * date button. Two greyed, non-clickable buttons for the two days before the event sit in
	 * front of the first day, and three for the three days after it sit behind the last day. It
	 * highlights the first day, sets dateSelected and paints that day's slots. It also gives each
	 * button a listener that moves the highlight, refreshes the visible list and repaints the
	 * slots for the tapped day.
	 */
	public void dateContainer(ArrayList<Date> totalDays) {
		// Sized from totalDays while the loop runs over arraydate. The only caller passes
		// arraydate itself, so the two lengths are equal.
		Button[] btnDate = new Button[totalDays.size()];

		for (int i = 0; i < arraydate.size(); i++) {
			// Each day gets its own wrapper so the first and last days can carry the filler
			// buttons beside them.
			LinearLayout linDateAndLine = new LinearLayout(getActivity());
			LinearLayout.LayoutParams layoutParamsForlinDateAndLine = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// 55 by 80 dp, converted to pixels for this screen's density; convertDipToPixels
			// explains the rounding.
			LinearLayout.LayoutParams layoutParamsForDateButton = new LinearLayout.LayoutParams(
					convertDipToPixels(getActivity(), 55),
					convertDipToPixels(getActivity(), 80));
			LinearLayout.LayoutParams layoutParamsForDateButton1 = new LinearLayout.LayoutParams(
					convertDipToPixels(getActivity(), 55),
					convertDipToPixels(getActivity(), 80));
			// Five filler buttons are created on every pass. Only the first pass attaches buttonB1
			// and buttonB2, and only the last pass attaches buttonA1 to buttonA3, so on other
			// passes they are never added to the layout.
			Button buttonB1 = new Button(getActivity());
			Button buttonB2 = new Button(getActivity());
			Button buttonA1 = new Button(getActivity());
			Button buttonA2 = new Button(getActivity());
			Button buttonA3 = new Button(getActivity());

			// event_start_date_milli must hold a decimal long, or parseLong throws
			// NumberFormatException. 86400000 is one day in milliseconds (24 × 60 × 60 × 1000), so
			// lDate2 is one day before the start and lDate3 is two days before it.
			long lDate2 = Long.parseLong(generalHelper
					.loadPreferences("event_start_date_milli")) - 86400000;
			long lDate3 = lDate2 - 86400000;
			// The pattern gives the short day name, a blank line, then the two-digit day of the
			// month, for example "Mon\n\n07".
			SimpleDateFormat formatter = new SimpleDateFormat("EEE\n\ndd");
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(lDate2);
			SimpleDateFormat formatter1 = new SimpleDateFormat("EEE\n\ndd");
			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTimeInMillis(lDate3);
			// strDate1 is the day before the start and strDate2 is the day before that. buttonB2
			// is added first, so the two fillers read in calendar order.
			String strDate1 = formatter.format(calendar.getTime());

			String strDate2 = formatter1.format(calendar1.getTime());
			buttonB1.setText(strDate1);
			buttonB2.setText(strDate2);
			buttonB1.setTextSize(13);
			buttonB2.setTextSize(13);
			buttonB1.setTypeface(typeFace);
			buttonB2.setTypeface(typeFace);
			buttonB1.setGravity(Gravity.CENTER);
			buttonB2.setPadding(0, 5, 0, 0);
			buttonB1.setTextColor(getResources().getColor(
					R.color.gray_view_disable));
			buttonB2.setTextColor(getResources().getColor(
					R.color.gray_view_disable));
			buttonB1.setBackgroundResource(R.drawable.button_date);
			buttonB2.setBackgroundResource(R.drawable.button_date);
			// Filler days are grey and take no clicks; they only pad the strip around the event
			// days.
			buttonB1.setClickable(false);
			buttonB2.setClickable(false);

			// End fillers are one, two and three days after event_end_date_milli, which has the
			// same numeric precondition. For example, if the event ends on a Friday, they read
			// Sat, Sun and Mon.
			long lDateEnd2 = Long.parseLong(generalHelper
					.loadPreferences("event_end_date_milli")) + 86400000;
			long lDateEnd3 = lDateEnd2 + 86400000;
			long lDate4 = lDateEnd3 + 86400000;
			SimpleDateFormat formatterEnd = new SimpleDateFormat("EEE\n\ndd");
			Calendar calendarEnd = Calendar.getInstance();
			calendarEnd.setTimeInMillis(lDateEnd2);
			SimpleDateFormat formatterEnd1 = new SimpleDateFormat("EEE\n\ndd");
			Calendar calendarEnd1 = Calendar.getInstance();
			calendarEnd1.setTimeInMillis(lDateEnd3);
			SimpleDateFormat formatterEnd2 = new SimpleDateFormat("EEE\n\ndd");
			Calendar calendarEnd2 = Calendar.getInstance();
			calendarEnd2.setTimeInMillis(lDate4);
			String strDateEnd1 = formatterEnd.format(calendarEnd.getTime());

			String strDateEnd2 = formatterEnd1.format(calendarEnd1.getTime());
			String strDateEnd3 = formatterEnd1.format(calendarEnd2.getTime());
			buttonA1.setText(strDateEnd1);
			buttonA2.setText(strDateEnd2);
			buttonA3.setText(strDateEnd3);

			buttonA1.setTextSize(13);
			buttonA2.setTextSize(13);
			buttonA3.setTextSize(13);
			buttonA1.setTypeface(typeFace);
			buttonA2.setTypeface(typeFace);
			buttonA3.setTypeface(typeFace);
			buttonA1.setGravity(Gravity.CENTER);
			buttonA2.setGravity(Gravity.CENTER);
			buttonA3.setGravity(Gravity.CENTER);
			buttonA1.setTextColor(getResources().getColor(
					R.color.gray_view_disable));
			buttonA2.setTextColor(getResources().getColor(
					R.color.gray_view_disable));
			buttonA3.setTextColor(getResources().getColor(
					R.color.gray_view_disable));
			buttonA1.setBackgroundResource(R.drawable.button_date);
			buttonA2.setBackgroundResource(R.drawable.button_date);
			buttonA3.setBackgroundResource(R.drawable.button_date);
			buttonA1.setClickable(false);
			buttonA2.setClickable(false);
			buttonA3.setClickable(false);

			// The real day button. Its text uses the same "EEE\n\ndd" pattern as the fillers.
			btnDate[i] = new Button(getActivity());
			btnDate[i].setTypeface(typeFace);
			// DateFormat here is android.text.format.DateFormat, which formats a Date from a
			// pattern string.
			String dateToShow = (String) DateFormat.format("EEE\n\ndd",
					arraydate.get(i));

			btnDate[i].setText(dateToShow);
			btnDate[i].setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			btnDate[i].setBackgroundResource(R.drawable.button_date);
			// Applied to index 0 on every pass; that element exists once the first pass has run.
			btnDate[0].setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			btnDate[0].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

			// The first event day starts selected. dateSelected, the month label and the first
			// slot painting all come from it, before the user taps anything.
			if (i == 0) {
				String monthToShow = (String) DateFormat.format("MMMM",
						arraydate.get(i));
				// This yyyy-MM-dd string is what the paint methods compare, with equalsIgnoreCase,
				// against the date part of the server's cancel_time and request_time strings, so
				// those must use the same form to match.
				String dateToCompare = (String) DateFormat.format("yyyy-MM-dd",
						arraydate.get(i));
				
				// Must be set before any slot click, because the slot tasks send this value as
				// "date" and build preference keys from it.
				dateSelected = dateToCompare;

				// Debug print to standard output.
				System.out.println("Date To compare --- " + dateToCompare);
				// Cancel marks are painted for everyone. Request marks are painted only for users
				// who completed registration and whose user_community_exist is "1".
				// approvePendingSlots runs second, so a request mark overrides a cancel mark on
				// the same slot.
				cancelTimeSlot(dateToCompare);
				if (usaerLoginPref.isRegisterCompleately() && generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
					approvePendingSlots(dateToCompare);}
				// Full month name of the first day, for example "March".
				tvMonthAppointment.setText(monthToShow);
				btnDate[i].setBackgroundResource(R.drawable.button_date);
				btnDate[i].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
				btnDate[i].setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			}

			else {
				// The other days start unselected, with black text in the normal face.
				btnDate[i].setBackgroundResource(R.drawable.button_date);
				btnDate[i].setTextColor(Color.BLACK);
				btnDate[i].setTypeface(typeFace, Typeface.NORMAL);
			}

			btnDate[i].setGravity(Gravity.CENTER);
			btnDate[i].setPadding(0, 5, 0, 0);
			btnDate[i].setTypeface(typeFace);
			btnDate[i].setTextSize(13);
			// The tag is the day's index. The listener compares tags to find the tapped day and
			// then uses that index as getTag.
			btnDate[i].setTag(Integer.valueOf(i));

			// Fillers for the two days before the event go in front of the first day only.
			if (i == 0) {
				linDateAndLine.addView(buttonB2, layoutParamsForDateButton);
				linDateAndLine.addView(buttonB1, layoutParamsForDateButton);
			}

			linDateAndLine.addView(btnDate[i], layoutParamsForDateButton1);

			// With a one-day event, this branch and the first-day branch both run, giving B2, B1,
			// the day, then A1 to A3 in one wrapper.
			if (i == arraydate.size() - 1) {
				linDateAndLine.addView(buttonA1, layoutParamsForDateButton);
				linDateAndLine.addView(buttonA2, layoutParamsForDateButton);
				linDateAndLine.addView(buttonA3, layoutParamsForDateButton);

			}
			// Wrappers are appended, so any children linDateAppointment already holds stay ahead
			// of them.
			linDateAppointment.addView(linDateAndLine,
					layoutParamsForlinDateAndLine);
			// The listener captures the btnDate array, so each button's listener can restyle every
			// button in the strip.
			btnDate[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// One pass over all buttons: the tapped one is highlighted and drives the
					// updates, and every other one is set back to black normal text.
					for (int j = 0; j < arraydate.size(); j++) {

						// Tags are boxed Integers; the casts unbox them for the comparison.
						if ((int) v.getTag() == (int) btnDate[j].getTag()) {
							
							// The month label follows the tapped day, so a strip that spans two
							// months updates it.
							String monthToShow = (String) DateFormat.format(
									"MMMM", arraydate.get(j));
							tvMonthAppointment.setText(monthToShow);
							btnDate[j].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
							// Selected style: event colour and bold default face.
							btnDate[j].setTypeface(Typeface.DEFAULT,
									Typeface.BOLD);
							String dateToCompare = (String) DateFormat.format(
									"yyyy-MM-dd", arraydate.get(j));
							// Updated before the repaint calls and before any later slot click, so
							// the slot tasks send this day.
							dateSelected = dateToCompare;
							// Index of the tapped day into mArrayMyAppointmentDate.
							getTag=(int) v.getTag();
							
							// Only the list whose panel is visible is refreshed; on the slots tab
							// neither list changes.
							if (linearAppointmentApproved.getVisibility() == View.VISIBLE) {
								// When the lists hold fewer days than the strip, the tap leaves
								// the list untouched. Example: with 3 lists, tapping the fifth day
								// (getTag 4) fails 3 > 4 and skips this block.
								if(mArrayMyAppointmentDate.size()>getTag) {
									lvAppointmentApproved.setVisibility(View.VISIBLE);
									linearNoAppointment.setVisibility(View.GONE);
									linearNoInternet.setVisibility(View.GONE);
									// A day with zero entries shows the no-appointment panel
									// instead of an empty list.
									if (mArrayMyAppointmentDate.get(getTag)
											.getArrayListMyAppointment().size() != 0) {
										lvAppointmentApproved
												.setVisibility(View.VISIBLE);
										lvAppointmentApproved
												.setAdapter(new MyAppointmentApprovedAdapter(
														getActivity(),
														mArrayMyAppointmentDate
																.get(getTag)
																.getArrayListMyAppointment()));
									} else {
										lvAppointmentApproved
												.setVisibility(View.GONE);
										linearNoAppointment
												.setVisibility(View.VISIBLE);
									}
								}
							}
							// Same refresh for the pending tab, using the pending adapter.
							if (linearAppointmentPending.getVisibility() == View.VISIBLE) {
								if( mArrayMyAppointmentDate.size()>getTag) {
									lvAppointmentPending.setVisibility(View.VISIBLE);
									linearNoAppointment.setVisibility(View.GONE);
									linearNoInternet.setVisibility(View.GONE);
									if (mArrayMyAppointmentDate.get(getTag)
											.getArrayListMyAppointment().size() != 0) {
										lvAppointmentPending
												.setVisibility(View.VISIBLE);
										lvAppointmentPending
												.setAdapter(new MyAppointmentPendingAdapter(
														getActivity(),
														mArrayMyAppointmentDate
																.get(getTag)
																.getArrayListMyAppointment()));
									} else {
										lvAppointmentPending
												.setVisibility(View.GONE);
										linearNoInternet.setVisibility(View.GONE);
										linearNoAppointment
												.setVisibility(View.VISIBLE);
									}
								}
							}
							// Every slot is reset to white, enabled and the default text colour
							// before repainting. Without this, marks and disabled states from the
							// previously chosen day would carry over, because the two paint
							// methods only add colour and never clear it.
							tv10PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv10PM.setEnabled(true);
							tv1020PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv1020PM.setEnabled(true);
							tv1040PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv1040PM.setEnabled(true);
							tv11PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv11PM.setEnabled(true);
							tv1120PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv1120PM.setEnabled(true);
							tv1140PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv1140PM.setEnabled(true);
							tv12PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv12PM.setEnabled(true);
							tv1220PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv1220PM.setEnabled(true);
							tv1240PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv1240PM.setEnabled(true);
							tv01PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv01PM.setEnabled(true);
							tv0120PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0120PM.setEnabled(true);
							tv0140PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0140PM.setEnabled(true);
							tv02PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv02PM.setEnabled(true);
							tv0220PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0220PM.setEnabled(true);
							tv0240PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0240PM.setEnabled(true);
							tv03PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv03PM.setEnabled(true);
							tv0320PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0320PM.setEnabled(true);
							tv0340PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0340PM.setEnabled(true);
							tv04PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv04PM.setEnabled(true);
							tv0420PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0420PM.setEnabled(true);
							tv0440PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0440PM.setEnabled(true);
							tv05PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv05PM.setEnabled(true);
							tv0520PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0520PM.setEnabled(true);
							tv0540PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0540PM.setEnabled(true);
							tv06PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv06PM.setEnabled(true);
							tv0620PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0620PM.setEnabled(true);
							tv0640PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0640PM.setEnabled(true);
							tv07PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv07PM.setEnabled(true);
							tv0720PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0720PM.setEnabled(true);
							tv0740PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0740PM.setEnabled(true);
							tv08PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv08PM.setEnabled(true);
							tv0820PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0820PM.setEnabled(true);
							tv0840PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0840PM.setEnabled(true);
							tv09PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv09PM.setEnabled(true);
							tv0920PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0920PM.setEnabled(true);
							tv0940PM.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							tv0940PM.setEnabled(true);
							tv10PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv1020PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv1040PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv11PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv1120PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv1140PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv12PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv1220PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv1240PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv01PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0120PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0140PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv02PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0220PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0240PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv03PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0320PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0340PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv04PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0420PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0440PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv05PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0520PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0540PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv06PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0620PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0640PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv07PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0720PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0740PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv08PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0820PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0840PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv09PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0920PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							tv0940PM.setTextColor(getActivity().getResources()
									.getColor(R.color.button_bottom_selected));
							// Runs after the reset, in the same order and under the same condition
							// as the first-day painting in dateContainer.
							cancelTimeSlot(dateToCompare);
							if (usaerLoginPref.isRegisterCompleately() && generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
								approvePendingSlots(dateToCompare);}


						} else {
							btnDate[j].setTextColor(Color.BLACK);
							btnDate[j].setTypeface(typeFace, Typeface.NORMAL);
						}

					}
				}

			});

		}

	}


	/**
	 * Converts dp to whole pixels by multiplying by the screen density and adding 0.5 before
	 * truncation, which rounds positive values half up. Example: density 1.5 and 55 dp gives 82.5
	 * + 0.5 = 83 px; density 2.0 and 80 dp gives 160.5, which truncates to 160.
	 */
	private int convertDipToPixels(Context c, float dips) {
		return (int) (c.getResources().getDisplayMetrics().density * dips + 0.5f);
	}


	// ---get all dates between two dates, both included---//
	private static List<Date> getDates(String dateString1, String dateString2) {
		// Returns every day from dateString1 to dateString2, both included, by stepping a Calendar
		// one day at a time while it is not after the end. Equal strings give one day. An end
		// before the start gives an empty list, and dateContainer then builds no day buttons. Both
		// strings must parse as yyyy-MM-dd; a parse error is only printed.
		ArrayList<Date> dates = new ArrayList<Date>();
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");

		Date date1 = null;
		Date date2 = null;

		try {
			date1 = df1.parse(dateString1);
			date2 = df1.parse(dateString2);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);

		while (!cal1.after(cal2)) {
			dates.add(cal1.getTime());
			// Adding one Calendar.DATE moves one calendar day even across clock changes, which
			// adding a fixed number of milliseconds would not do.
			cal1.add(Calendar.DATE, 1);
		}
		return dates;
	}


	//--------APPROVED REQUEST BODY----//
	private String approvedRequestBody(){
		// Builds the GET URL for the approved lists. A JSON object holding the event id, user id,
		// type "approved" and user key is URI-encoded and appended to
		// URL_MYAPPOINTMENT_SPECIFIC_DATA.
		String requestBody="";
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("event", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("type", "approved");
			jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
			requestBody=jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return  UtilityEventApp.URL_MYAPPOINTMENT_SPECIFIC_DATA + GeneralHelper.uriEncoding(requestBody);
	}

	//--------PENDING REQUEST BODY----//
	private String pendingRequestBody(){
		// Same as approvedRequestBody except that type is "pending". Both go to the same base URL,
		// so that field is the only difference the server sees.
		String requestBody="";
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("event", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("type", "pending");
			jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
			requestBody=jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  UtilityEventApp.URL_MYAPPOINTMENT_SPECIFIC_DATA + GeneralHelper.uriEncoding(requestBody);
	}


	/**
	 * Handles the tab buttons and every slot view. Each slot case follows one toggle: read the
	 * flag for the slot's text plus dateSelected. If the flag is true, ask the server to open the
	 * slot and paint it white; otherwise ask it to cancel the slot and paint it cancel_slot. Both
	 * actions first require a completed registration and then user_community_exist equal to "1",
	 * with a toast for whichever check fails.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv1220PM:
			// Example: a label reading "12:20 PM" on the selected day reads the boolean stored
			// under that text followed directly by the yyyy-MM-dd day string, with no separator. A
			// missing key reads as false.
			boolean vv1240 = preference.getBoolean(tv1220PM.getText().toString()+dateSelected, false);

			// True means the last successful call for this slot and day was a cancel, so this
			// branch reopens the slot.
			if(vv1240){
				// Login is checked before community membership. When either check fails, neither
				// the flag nor the colour changes.
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						// The task is built with the label text, so the server receives the same
						// string that forms the key.
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv1220PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						// The colour changes right away, before the server replies. The flag
						// changes only in the task's onPostExecute after a "Success" status, so an
						// unsuccessful call leaves the new colour alongside the old flag.
						tv1220PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						// The community check uses a long toast and the login check a short one.
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}	
			}else{
				// A false or missing flag means the slot is treated as open, so this branch asks
				// to cancel it.
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						// Cancel request for this label on dateSelected; the flag becomes true
						// only on a Success reply.
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv1220PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						// cancel_slot is the same colour cancelTimeSlot uses for cancellations
						// reported by the server.
						tv1220PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv1240PM:
			boolean vv1200 = preference.getBoolean(tv1240PM.getText().toString()+dateSelected, false);
			if(vv1200){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv1240PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv1240PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv1240PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv1240PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;

		// Slots painted by approvePendingSlots are disabled, so their clicks never arrive here.
		// Only free or cancelled slots reach these cases.
		case R.id.tv01PM:
			boolean vv0100pm = preference.getBoolean(tv01PM.getText().toString()+dateSelected, false);
			if(vv0100pm){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv01PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv01PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv01PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv01PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0120PM:
			boolean vv0900 = preference.getBoolean(tv0120PM.getText().toString()+dateSelected, false);
			if(vv0900){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0120PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0120PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0120PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0120PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0140PM:
			boolean vv0920 = preference.getBoolean(tv0140PM.getText().toString()+dateSelected, false);
			if(vv0920){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0140PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0140PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0140PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0140PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// Each case reads its own view's current text, so changing a label changes both its
		// preference key and the "time" value sent to the server.
		case R.id.tv02PM:
			boolean vv1030 = preference.getBoolean(tv02PM.getText().toString()+dateSelected, false);
			if(vv1030){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv02PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv02PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv02PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv02PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0220PM:
			boolean vv1130 = preference.getBoolean(tv0220PM.getText().toString()+dateSelected, false);
			if(vv1130){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0220PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0220PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0220PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0220PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0240PM:
			boolean vv1110 = preference.getBoolean(tv0240PM.getText().toString()+dateSelected, false);
			if(vv1110){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0240PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0240PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0240PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0240PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// The toggle is repeated per slot with only the view changed, so a change to the rule has
		// to be made in every case.
		case R.id.tv03PM:
			boolean vv1130pm = preference.getBoolean(tv03PM.getText().toString()+dateSelected, false);
			if(vv1130pm){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv03PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv03PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv03PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv03PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0320PM:
			boolean vv1150 = preference.getBoolean(tv0320PM.getText().toString()+dateSelected, false);
			if(vv1150){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0320PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0320PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0320PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0320PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0340PM:
			boolean vv1210 = preference.getBoolean(tv0340PM.getText().toString()+dateSelected, false);
			if(vv1210){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0340PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0340PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){	
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0340PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0340PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv04PM:
			boolean vv0850 = preference.getBoolean(tv04PM.getText().toString()+dateSelected, false);
			if(vv0850){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv04PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv04PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv04PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv04PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0440PM:
			boolean vv0930 = preference.getBoolean(tv0440PM.getText().toString()+dateSelected, false);
			if(vv0930){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0440PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0440PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0440PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0440PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0420PM:
			boolean vv0950 = preference.getBoolean(tv0420PM.getText().toString()+dateSelected, false);
			if(vv0950){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0420PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0420PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0420PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0420PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0540PM:
			boolean vv1010 = preference.getBoolean(tv0540PM.getText().toString()+dateSelected, false);
			if(vv1010){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0540PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0540PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0540PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0540PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// Locals declared in a switch case share the scope of the whole switch block, so each
		// case's boolean needs a name no other case uses.
		case R.id.tv05PM:
			boolean vv1040= preference.getBoolean(tv05PM.getText().toString()+dateSelected, false);
			if(vv1040){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv05PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv05PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv05PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv05PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0520PM:
			boolean vv1230 = preference.getBoolean(tv0520PM.getText().toString()+dateSelected, false);
			if(vv1230){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0520PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0520PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0520PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0520PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0640PM:
			boolean vv1250 = preference.getBoolean(tv0640PM.getText().toString()+dateSelected, false);
			if(vv1250){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0640PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0640PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0640PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0640PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0740PM:
			boolean vv1100 = preference.getBoolean(tv0740PM.getText().toString()+dateSelected, false);
			if(vv1100){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0740PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0740PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0740PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0740PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv06PM:
			boolean vv1140 = preference.getBoolean(tv06PM.getText().toString()+dateSelected, false);
			if(vv1140){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv06PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv06PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv06PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv06PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0620PM:
			boolean vv1120pm = preference.getBoolean(tv0620PM.getText().toString()+dateSelected, false);
			if(vv1120pm){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0620PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0620PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){	
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0620PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0620PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv07PM:
			boolean vv0700pm = preference.getBoolean(tv07PM.getText().toString()+dateSelected, false);
			if(vv0700pm){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv07PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv07PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv07PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv07PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0720PM:
			boolean vv1220 = preference.getBoolean(tv0720PM.getText().toString()+dateSelected, false);
			if(vv1220){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0720PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0720PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){	
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0720PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0720PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv08PM:
			boolean vv1000= preference.getBoolean(tv08PM.getText().toString()+dateSelected, false);
			if(vv1000){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv08PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv08PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv08PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv08PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0820PM:
			boolean vv0920pm= preference.getBoolean(tv0820PM.getText().toString()+dateSelected, false);
			if(vv0920pm){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0820PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0820PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0820PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0820PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}	else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0840PM:
			boolean vv0840pm= preference.getBoolean(tv0840PM.getText().toString()+dateSelected, false);
			if(vv0840pm){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0840PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0840PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0840PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0840PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0940PM:
			boolean vv1240pm= preference.getBoolean(tv0940PM.getText().toString()+dateSelected, false);
			if(vv1240pm){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0940PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0940PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0940PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0940PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv09PM:
			boolean vv0940= preference.getBoolean(tv09PM.getText().toString()+dateSelected, false);
			if(vv0940){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv09PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv09PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv09PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv09PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv0920PM:
			boolean vv1000pm= preference.getBoolean(tv0920PM.getText().toString()+dateSelected, false);
			if(vv1000pm){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv0920PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0920PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv0920PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv0920PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// Cases are listed in a different order from the views on screen. Matching is by view id,
		// so the order has no effect.
		case R.id.tv10PM:
			boolean vv1010pm= preference.getBoolean(tv10PM.getText().toString()+dateSelected, false);
			if(vv1010pm){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv10PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv10PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}				
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv10PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv10PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));	
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv1020PM:
			boolean vv1020pm= preference.getBoolean(tv1020PM.getText().toString()+dateSelected, false);
			if(vv1020pm){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv1020PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv1020PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}					
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv1020PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv1020PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv1040PM:
			boolean vv1040pm= preference.getBoolean(tv1040PM.getText().toString()+dateSelected, false);
			if(vv1040pm){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv1040PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv1040PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}				
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv1040PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv1040PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv11PM:
			boolean vv1100pm= preference.getBoolean(tv11PM.getText().toString()+dateSelected, false);
			if(vv1100pm){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv11PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv11PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv11PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv11PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv1120PM:
			boolean vv1120pma= preference.getBoolean(tv1120PM.getText().toString()+dateSelected, false);
			if(vv1120pma){	
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv1120PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv1120PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}				
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}	
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv1120PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv1120PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv1140PM:
			boolean vv1140pma= preference.getBoolean(tv1140PM.getText().toString()+dateSelected, false);
			if(vv1140pma){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv1140PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv1140PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}				
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv1140PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv1140PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// Every slot view given this listener in onCreateView has its own case, so only other ids
		// fall through to default.
		case R.id.tv12PM:
			boolean vv1200pm= preference.getBoolean(tv12PM.getText().toString()+dateSelected, false);
			if(vv1200pm){
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv12PM.getText().toString());
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv12PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}						
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv12PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						tv12PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
					}else{
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// Approved tab: shows its panel, restyles the tabs, then shows the cached first day at
		// once and requests fresh approved data. Offline, both lists are hidden and the offline
		// panel is shown.
		case R.id.btnAppointment:
			linearAppointmentApproved.setVisibility(View.VISIBLE);
			linearAppointmentPending.setVisibility(View.GONE);
			linearAppointmentSlots.setVisibility(View.GONE);
			linearNoAppointment.setVisibility(View.GONE);	
			linearAppointmentSlotsMark.setVisibility(View.GONE);
			btnAppointment.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
			btnPending.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
			btnSlots.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
			btnAppointment.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
			btnPending.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
			btnSlots.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));

			if(InternetReachability.hasConnection(getActivity())){
				// appointmentAccDate is the copy read in onCreateView, not the latest reply. The
				// fresh request then replaces the shown list through appointmentInterface.
				if(appointmentAccDate!=null){
					mArrayMyAppointmentDate = appointmentAccDate;
					if (mArrayMyAppointmentDate != null) {
						MyAppointmentApprovedAdapter m = new MyAppointmentApprovedAdapter(
								getActivity(), mArrayMyAppointmentDate.get(0)
								.getArrayListMyAppointment());
						lvAppointmentApproved.setAdapter(m);
						MyAppointmentListAsync pendinglist = new MyAppointmentListAsync(getActivity(), approvedRequestBody(), appointmentInterface);
						pendinglist.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
					}
				}else{
					// Without a cache, nothing new is shown until appointmentInterface runs.
					MyAppointmentListAsync pendinglist = new MyAppointmentListAsync(getActivity(),approvedRequestBody(), appointmentInterface);
					pendinglist.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR,
							new Void[0]);
				}
			}else{
				// Offline tab press: the lists are hidden, the offline panel is shown and a
				// connection message appears. The tab styles above have already changed.
				lvAppointmentApproved.setVisibility(View.GONE);
				lvAppointmentPending.setVisibility(View.GONE);
				linearNoInternet.setVisibility(View.VISIBLE);
				InternetReachability.showConnectionErrorMessage(getActivity());
			}
			break;
		// Pending tab: same steps as the approved tab, but the request uses pendingRequestBody and
		// its reply goes to appointmentInterfacePending.
		case R.id.btnPending:
			linearAppointmentApproved.setVisibility(View.GONE);
			linearAppointmentPending.setVisibility(View.VISIBLE);
			linearAppointmentSlots.setVisibility(View.GONE);
			linearNoAppointment.setVisibility(View.GONE);
			linearAppointmentSlotsMark.setVisibility(View.GONE);
			btnAppointment.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
			btnPending.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
			btnSlots.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
			btnAppointment.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
			btnPending.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
			btnSlots.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));

			if(InternetReachability.hasConnection(getActivity())){
				if(appointmentAccDate!=null){
					mArrayMyAppointmentDate = appointmentAccDate;
					if (mArrayMyAppointmentDate != null) {
						MyAppointmentPendingAdapter m = new MyAppointmentPendingAdapter(
								getActivity(), mArrayMyAppointmentDate.get(0)
								.getArrayListMyAppointment());
						lvAppointmentApproved.setAdapter(m);
						MyAppointmentListAsync pendinglist = new MyAppointmentListAsync(getActivity(), pendingRequestBody(), appointmentInterfacePending);
						pendinglist.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
					}
				}else{
					MyAppointmentListAsync pendinglist = new MyAppointmentListAsync(getActivity(),pendingRequestBody(), appointmentInterfacePending);
					pendinglist.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR,
							new Void[0]);
				}
			}else{
				lvAppointmentApproved.setVisibility(View.GONE);
				lvAppointmentPending.setVisibility(View.GONE);
				linearNoInternet.setVisibility(View.VISIBLE);
				InternetReachability.showConnectionErrorMessage(getActivity());
			}
			break;
		// Slots tab: the panels switch only when online. Offline, only the legend is hidden and
		// the panels stay as they were, while the tab styles change in both cases.
		case R.id.btnSlots:
			if(InternetReachability.hasConnection(getActivity())){
				linearAppointmentApproved.setVisibility(View.GONE);
				linearAppointmentPending.setVisibility(View.GONE);
				linearAppointmentSlots.setVisibility(View.VISIBLE);
				linearNoAppointment.setVisibility(View.GONE);
				linearAppointmentSlotsMark.setVisibility(View.VISIBLE);
			}else{
				linearAppointmentSlotsMark.setVisibility(View.GONE);
			}
			btnAppointment.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
			btnPending.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
			btnSlots.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
			btnAppointment.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
			btnPending.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
			btnSlots.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
			break;
		// Header labels have no listener and date buttons have their own, so only unknown ids land
		// here.
		default:
			break;
		}

	}



	/**
	 * Paints with cancel_slot every slot whose label equals the time of a cancel_time entry on
	 * dateToCompare. Each entry is split on whitespace into a date and a 24-hour time, and the
	 * time is reformatted to the label form. It never clears old marks or disables a slot; the
	 * date listener resets all slots before calling it.
	 */
	public void cancelTimeSlot(String dateToCompare){

		// With an empty cancel_time, nothing is painted.
		for(int c=0;c<cancel_time.size();c++){

			// Each entry needs at least two whitespace-separated tokens; with only one,
			// splitted[1] throws ArrayIndexOutOfBoundsException.
			String[] splitted = cancel_time.get(c).split("\\s+");
			String dateCancel = splitted[0];
			String timeCancel = splitted[1];
			String stringTime ="";
			// kk is the 1 to 24 hour field. Example: "13:40:00" parses and then formats with hh:mm
			// aa as "01:40 PM"; "09:00:00" gives "09:00 AM".
			SimpleDateFormat format1  = new SimpleDateFormat(
					"kk:mm:ss");
			Date dateObj;
			try {
				dateObj = format1.parse(timeCancel);
				// The replace calls turn lowercase markers into AM and PM. Markers in other
				// languages pass through unchanged and then match no label.
				stringTime =  new SimpleDateFormat("hh:mm aa").format(dateObj).replace("am", "AM").replace("pm", "PM");
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The date part must equal dateToCompare, ignoring case; entries for other days are
			// skipped.
			if(dateCancel.equalsIgnoreCase(dateToCompare)){

				// Labels are checked one by one. Each label that matches is painted, and the rest
				// keep their current colour.
				if(tv10PM.getText().equals(stringTime)){
					tv10PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv1020PM.getText().equals(stringTime)){
					tv1020PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv1040PM.getText().equals(stringTime)){
					tv1040PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}


				if(tv11PM.getText().equals(stringTime)){
					tv11PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv1120PM.getText().equals(stringTime)){
					tv1120PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}
				if(tv1140PM.getText().equals(stringTime)){
					tv1140PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv12PM.getText().equals(stringTime)){
					tv12PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv1220PM.getText().equals(stringTime)){
					tv1220PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv1240PM.getText().equals(stringTime)){
					tv1240PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}


				if(tv01PM.getText().equals(stringTime)){
					tv01PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0120PM.getText().equals(stringTime)){
					tv0120PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0140PM.getText().equals(stringTime)){
					tv0140PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}


				if(tv02PM.getText().equals(stringTime)){
					tv02PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0220PM.getText().equals(stringTime)){
					tv0220PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0240PM.getText().equals(stringTime)){
					tv0240PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv03PM.getText().equals(stringTime)){
					tv03PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0320PM.getText().equals(stringTime)){
					tv0320PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}


				if(tv0340PM.getText().equals(stringTime)){
					tv0340PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv04PM.getText().equals(stringTime)){
					tv04PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0420PM.getText().equals(stringTime)){
					tv0420PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0440PM.getText().equals(stringTime)){
					tv0440PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv05PM.getText().equals(stringTime)){
					tv05PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0520PM.getText().equals(stringTime)){
					tv0520PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0540PM.getText().equals(stringTime)){
					tv0540PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv06PM.getText().equals(stringTime)){
					tv06PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0620PM.getText().equals(stringTime)){
					tv0620PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0640PM.getText().equals(stringTime)){
					tv0640PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv07PM.getText().equals(stringTime)){
					tv07PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0720PM.getText().equals(stringTime)){
					tv0720PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0740PM.getText().equals(stringTime)){
					tv0740PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv08PM.getText().equals(stringTime)){
					tv08PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0820PM.getText().equals(stringTime)){
					tv0820PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}


				if(tv0840PM.getText().equals(stringTime)){
					tv0840PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv09PM.getText().equals(stringTime)){
					tv09PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0920PM.getText().equals(stringTime)){
					tv0920PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

				if(tv0940PM.getText().equals(stringTime)){
					tv0940PM.setBackgroundColor(getActivity().getResources().getColor(R.color.cancel_slot));
				}

			}
		}
	}


	/*
	 * Colours and disables the time slots of the given date that already have
	 * a request, depending on whether the request is approved or pending.
	 */
	private void approvePendingSlots(String dateToCompare) {

		// Reads each request time in turn and keeps only those on dateToCompare. Because it runs
		// after cancelTimeSlot, it overwrites a cancel colour on the same slot.
		for (int i = 0; i < requestTime.size(); i++) {

			// Uses the same "date time" split and 24-hour to "hh:mm AM" conversion as
			// cancelTimeSlot; each entry needs two tokens.
			String[] splitted = requestTime.get(i).split("\\s+");
			String dateSplit = splitted[0];
			String timeSplit = splitted[1];
			String stringTime = "";

			SimpleDateFormat format1 = new SimpleDateFormat("kk:mm:ss");

			try {
				Date dateObj = format1.parse(timeSplit);
				stringTime = new SimpleDateFormat("hh:mm aa").format(dateObj)
						.replace("am", "AM").replace("pm", "PM");
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Requests on other days leave the slots alone.
			if (dateSplit.equalsIgnoreCase(dateToCompare)) {

				if (tv10PM.getText().equals(stringTime)) {
					// Looks up the status by the full raw string, so the key is exactly the
					// request_time that MyAppointmentAsync stored along with this entry. Only "1",
					// in any case, counts as approved; any other value gives the pending colour.
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv10PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.approved_slot));
						// White text on the coloured background; the date listener's reset
						// restores the default text colour.
						tv10PM.setTextColor(Color.WHITE);
						// A disabled view delivers no clicks, so onClick cannot open or cancel a
						// slot that already has a request on this day.
						tv10PM.setEnabled(false);
					} else {

						tv10PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.pending_slot));
						tv10PM.setTextColor(Color.WHITE);
						tv10PM.setEnabled(false);
					}
				}

				if (tv1020PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv1020PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv1020PM.setTextColor(Color.WHITE);
						tv1020PM.setEnabled(false);
					} else {

						tv1020PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv1020PM.setTextColor(Color.WHITE);
						tv1020PM.setEnabled(false);
					}
				}

				if (tv1040PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv1040PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv1040PM.setTextColor(Color.WHITE);
						tv1040PM.setEnabled(false);
					} else {

						tv1040PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv1040PM.setTextColor(Color.WHITE);
						tv1040PM.setEnabled(false);
					}
				}

				if (tv11PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv11PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.approved_slot));
						tv11PM.setTextColor(Color.WHITE);
						tv11PM.setEnabled(false);
					} else {

						tv11PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.pending_slot));
						tv11PM.setTextColor(Color.WHITE);
						tv11PM.setEnabled(false);
					}
				}

				if (tv1120PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv1120PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv1120PM.setTextColor(Color.WHITE);
						tv1120PM.setEnabled(false);
					} else {

						tv1120PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv1120PM.setTextColor(Color.WHITE);
						tv1120PM.setEnabled(false);
					}
				}

				if (tv1140PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv1140PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv1140PM.setTextColor(Color.WHITE);
						tv1140PM.setEnabled(false);
					} else {

						tv1140PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv1140PM.setTextColor(Color.WHITE);
						tv1140PM.setEnabled(false);
					}
				}

				if (tv12PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv12PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.approved_slot));
						tv12PM.setTextColor(Color.WHITE);
						tv12PM.setEnabled(false);
					} else {

						tv12PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.pending_slot));
						tv12PM.setTextColor(Color.WHITE);
						tv12PM.setEnabled(false);
					}
				}

				if (tv1220PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv1220PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv1220PM.setEnabled(false);
						tv1220PM.setTextColor(Color.WHITE);
					} else {

						tv1220PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv1220PM.setEnabled(false);
						tv1220PM.setTextColor(Color.WHITE);
					}
				}

				if (tv1240PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv1240PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv1240PM.setTextColor(Color.WHITE);
						tv1240PM.setEnabled(false);
					} else {

						tv1240PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv1240PM.setTextColor(Color.WHITE);
						tv1240PM.setEnabled(false);
					}
				}

				if (tv01PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv01PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.approved_slot));
						tv01PM.setTextColor(Color.WHITE);
						tv01PM.setEnabled(false);
					} else {

						tv01PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.pending_slot));
						tv01PM.setTextColor(Color.WHITE);
						tv01PM.setEnabled(false);
					}
				}

				if (tv0120PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0120PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0120PM.setTextColor(Color.WHITE);
						tv0120PM.setEnabled(false);
					} else {

						tv0120PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0120PM.setTextColor(Color.WHITE);
						tv0120PM.setEnabled(false);
					}
				}

				if (tv0140PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0140PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0140PM.setTextColor(Color.WHITE);
						tv0140PM.setEnabled(false);
					} else {

						tv0140PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0140PM.setTextColor(Color.WHITE);
						tv0140PM.setEnabled(false);
					}
				}

				if (tv02PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv02PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.approved_slot));
						tv02PM.setTextColor(Color.WHITE);
						tv02PM.setEnabled(false);
					} else {

						tv02PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.pending_slot));
						tv02PM.setTextColor(Color.WHITE);
						tv02PM.setEnabled(false);
					}
				}

				if (tv0220PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0220PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0220PM.setTextColor(Color.WHITE);
						tv0220PM.setEnabled(false);
					} else {

						tv0220PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0220PM.setTextColor(Color.WHITE);
						tv0220PM.setEnabled(false);
					}
				}

				if (tv0240PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0240PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0240PM.setTextColor(Color.WHITE);
						tv0240PM.setEnabled(false);
					} else {

						tv0240PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0240PM.setTextColor(Color.WHITE);
						tv0240PM.setEnabled(false);
					}
				}

				if (tv03PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv03PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.approved_slot));
						tv03PM.setTextColor(Color.WHITE);
						tv03PM.setEnabled(false);
					} else {

						tv03PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.pending_slot));
						tv03PM.setTextColor(Color.WHITE);
						tv03PM.setEnabled(false);
					}
				}

				if (tv0320PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0320PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0320PM.setTextColor(Color.WHITE);
						tv0320PM.setEnabled(false);
					} else {

						tv0320PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0320PM.setTextColor(Color.WHITE);
						tv0320PM.setEnabled(false);
					}
				}

				if (tv0340PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0340PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0340PM.setTextColor(Color.WHITE);
						tv0340PM.setEnabled(false);
					} else {

						tv0340PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0340PM.setEnabled(false);
						tv0340PM.setTextColor(Color.WHITE);
					}
				}

				if (tv04PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv04PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.approved_slot));
						tv04PM.setTextColor(Color.WHITE);
						tv04PM.setEnabled(false);
					} else {

						tv04PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.pending_slot));
						tv04PM.setTextColor(Color.WHITE);
						tv04PM.setEnabled(false);
					}
				}

				if (tv0420PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0420PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0420PM.setEnabled(false);
						tv0420PM.setTextColor(Color.WHITE);
					} else {

						tv0420PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0420PM.setEnabled(false);
						tv0420PM.setTextColor(Color.WHITE);
					}
				}

				if (tv0440PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0440PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0440PM.setEnabled(false);
						tv0440PM.setTextColor(Color.WHITE);
					} else {

						tv0440PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0440PM.setEnabled(false);
						tv0440PM.setTextColor(Color.WHITE);
					}
				}

				if (tv05PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv05PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.approved_slot));
						tv05PM.setTextColor(Color.WHITE);
						tv05PM.setEnabled(false);
					} else {

						tv05PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.pending_slot));
						tv05PM.setEnabled(false);
						tv05PM.setTextColor(Color.WHITE);
					}
				}

				if (tv0520PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0520PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0520PM.setEnabled(false);
						tv0520PM.setTextColor(Color.WHITE);
					} else {

						tv0520PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0520PM.setEnabled(false);
						tv0520PM.setTextColor(Color.WHITE);
					}
				}

				if (tv0540PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0540PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0540PM.setTextColor(Color.WHITE);
						tv0540PM.setEnabled(false);
					} else {

						tv0540PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0540PM.setEnabled(false);
						tv0540PM.setTextColor(Color.WHITE);
					}
				}

				if (tv06PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv06PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.approved_slot));
						tv06PM.setTextColor(Color.WHITE);
						tv06PM.setEnabled(false);
					} else {

						tv06PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.pending_slot));
						tv06PM.setEnabled(false);
						tv06PM.setTextColor(Color.WHITE);
					}
				}

				if (tv0620PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0620PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0620PM.setEnabled(false);
						tv0620PM.setTextColor(Color.WHITE);
					} else {

						tv0620PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0620PM.setTextColor(Color.WHITE);
						tv0620PM.setEnabled(false);
					}
				}

				if (tv0640PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0640PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0640PM.setTextColor(Color.WHITE);
						tv0640PM.setEnabled(false);
					} else {

						tv0640PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0640PM.setEnabled(false);
						tv0640PM.setTextColor(Color.WHITE);
					}
				}

				if (tv07PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv07PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.approved_slot));
						tv07PM.setTextColor(Color.WHITE);
						tv07PM.setEnabled(false);
					} else {

						tv07PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.pending_slot));
						tv07PM.setTextColor(Color.WHITE);
						tv07PM.setEnabled(false);
					}
				}

				if (tv0720PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0720PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0720PM.setTextColor(Color.WHITE);
						tv0720PM.setEnabled(false);
					} else {

						tv0720PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0720PM.setTextColor(Color.WHITE);
						tv0720PM.setEnabled(false);
					}
				}

				if (tv0740PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0740PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0740PM.setTextColor(Color.WHITE);
						tv0740PM.setEnabled(false);
					} else {

						tv0740PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0740PM.setTextColor(Color.WHITE);
						tv0740PM.setEnabled(false);
					}
				}

				if (tv08PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv08PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.approved_slot));
						tv08PM.setTextColor(Color.WHITE);
						tv08PM.setEnabled(false);
					} else {

						tv08PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.pending_slot));
						tv08PM.setTextColor(Color.WHITE);
						tv08PM.setEnabled(false);
					}
				}

				if (tv0820PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0820PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0820PM.setTextColor(Color.WHITE);
						tv0820PM.setEnabled(false);
					} else {

						tv0820PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0820PM.setTextColor(Color.WHITE);
						tv0820PM.setEnabled(false);
					}
				}

				if (tv0840PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0840PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0840PM.setTextColor(Color.WHITE);
						tv0840PM.setEnabled(false);
					} else {

						tv0840PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0840PM.setTextColor(Color.WHITE);
						tv0840PM.setEnabled(false);
					}
				}

				if (tv09PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv09PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.approved_slot));
						tv09PM.setTextColor(Color.WHITE);
						tv09PM.setEnabled(false);
					} else {

						tv09PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.pending_slot));
						tv09PM.setTextColor(Color.WHITE);
						tv09PM.setEnabled(false);
					}
				}

				if (tv0920PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0920PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0920PM.setTextColor(Color.WHITE);
						tv0920PM.setEnabled(false);
					} else {

						tv0920PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0920PM.setTextColor(Color.WHITE);
						tv0920PM.setEnabled(false);
					}
				}

				// After the last slot, the loop moves to the next request time, so several
				// requests on one day can mark several slots.
				if (tv0940PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						tv0940PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.approved_slot));
						tv0940PM.setTextColor(Color.WHITE);
						tv0940PM.setEnabled(false);
					} else {

						tv0940PM.setBackgroundColor(getActivity()
								.getResources().getColor(R.color.pending_slot));
						tv0940PM.setTextColor(Color.WHITE);
						tv0940PM.setEnabled(false);
					}
				}

			}

		}

	}


	

	/**
	 * Fetches the user's meeting list for the event, fills requestTime, approvedMap and
	 * cancel_time, then builds the day strip through dateContainer. It shows its own progress
	 * indicator from construction until the reply has been processed.
	 */
	class MyAppointmentAsync extends AsyncTask<Void, Void, String>{

		/**
		 * Full GET URL, fixed in the constructor.
		 */
		private String url;
		private Activity activity;
		/**
		 * A separate indicator from the fragment's activityIndicator field; only this one is shown
		 * and dismissed here.
		 */
		private ActivityIndicator activityIndicator;
		private GeneralHelper generalHelper;

		/**
		 * Runs on the caller's thread, which is the UI thread in onCreateView, so the indicator
		 * appears before the request starts.
		 */
		public MyAppointmentAsync(Activity mActivity)
		{
			this.activity = mActivity;
			generalHelper = new GeneralHelper(activity);
			activityIndicator = new ActivityIndicator(activity);
			activityIndicator.show();
			// Request body: event id, user id and user key.
			JSONObject jObj = new JSONObject();
			try {
				jObj.put("event", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jObj.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
				jObj.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			url = UtilityEventApp.URL_MYAPPOINTMENT + GeneralHelper.uriEncoding(jObj.toString());
			// Prints only the base URL, not the encoded body.
			System.out.println("Something with get meeting user key -- "+ UtilityEventApp.URL_MYAPPOINTMENT);
		}

		/**
		 * Runs on a worker thread: the blocking call only, with no view access.
		 */
		@Override
		protected String doInBackground(Void... params) {
			return GeneralHelper.callWS(url);
		}
		
		/**
		 * Runs on the UI thread. It parses the reply, then builds the day strip even when the
		 * reply was null, empty or unparsable, so the strip depends only on the event dates.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			ArrayList<MyAppointmentInfo> myAppointmentArray = new ArrayList<MyAppointmentInfo>();
			// Replaced before parsing, so a failed reply leaves them empty rather than null, and
			// approvePendingSlots then marks nothing.
			requestTime = new ArrayList<String>();
			approvedMap = new HashMap<String, String>();
			try {
				// A null or empty result skips parsing. The JSON catch below stops at the first
				// failure and keeps everything read up to that point.
				if(result != null && !result.isEmpty())	{
					JSONObject jObj = new JSONObject(result);
					// One object collects the current entry's fields. The top-level status is set
					// on this first object, before any meeting fields.
					MyAppointmentInfo myAppointmentInfo = new MyAppointmentInfo();
					if (jObj.has("status")) {
						myAppointmentInfo.setStatus(jObj.getString("status"));
					}
				
					// A reply without meetingList leaves requestTime and approvedMap empty.
					if (jObj.has("meetingList")) {
						JSONArray jArr = jObj.getJSONArray("meetingList");
						for (int i = 0; i < jArr.length(); i++) {
							JSONObject jObjData = jArr.getJSONObject(i);

							if (jObjData.has("id")) {
								myAppointmentInfo.setId(jObjData.getString("id"));
							}

							if (jObjData.has("user_id")) {
								myAppointmentInfo.setSender_id(jObjData.getString("user_id"));
							}

							if (jObjData.has("receiver_user_id")) {
								myAppointmentInfo.setRecevier_id(jObjData.getString("receiver_user_id"));
							}

							if (jObjData.has("meeting_title")) {
								myAppointmentInfo.setMeeting_title(jObjData.getString("meeting_title"));
							}

							if (jObjData.has("request_time")) {
								myAppointmentInfo.setRequest_time(jObjData.getString("request_time"));
								// Stored raw; approvePendingSlots splits it later and also uses it
								// as the approvedMap key.
								requestTime.add(jObjData.getString("request_time"));
							}

							if (jObjData.has("is_approved")) {
								myAppointmentInfo.setIs_approved((jObjData.getString("is_approved")));
							}
							// Unlike the fields above, request_time is read without a has() check.
							// A JSONException from here is caught below and ends parsing of the
							// rest of the list. A missing is_approved maps to "", shown as pending.
							approvedMap.put(jObjData.getString("request_time"), jObjData.optString("is_approved"));
							if (jObjData.has("accept_time")) {
								myAppointmentInfo.setAccept_time((jObjData.getString("accept_time")));
							}

							if (jObjData.has("sender_firstname")) {
								myAppointmentInfo.setSender_firstname((jObjData.getString("sender_firstname")));
							}

							if (jObjData.has("sender_lastname")) {
								myAppointmentInfo.setSender_lastname(jObjData.getString("sender_lastname"));
							}

							if (jObjData.has("sender_profile_img")) {
								myAppointmentInfo.setSender_profile_img((jObjData.getString("sender_profile_img")));
							}

							if (jObjData.has("sender_designation")) {
								myAppointmentInfo.setSender_designation((jObjData.getString("sender_designation")));
							}

							if (jObjData.has("sender_organization")) {
								myAppointmentInfo.setSender_organization(jObjData.getString("sender_organization"));
							}

							if (jObjData.has("receiver_firstname")) {
								myAppointmentInfo.setReceiver_firstname((jObjData.getString("receiver_firstname")));
							}

							if (jObjData.has("receiver_lastname")) {
								myAppointmentInfo.setReceiver_lastname(jObjData.getString("receiver_lastname"));
							}

							if (jObjData.has("receiver_profile_img")) {
								myAppointmentInfo.setReceiver_profile_img((jObjData.getString("receiver_profile_img")));
							}

							if (jObjData.has("receiver_designation")) {
								myAppointmentInfo.setReceiver_designation(jObjData.getString("receiver_designation"));
							}

							if (jObjData.has("receiver_organization")) {
								myAppointmentInfo.setReceiver_organization((jObjData.getString("receiver_organization")));
							}

							if (jObjData.has("formatted_time")) {
								myAppointmentInfo.setFormatted_time((jObjData.getString("formatted_time")));
							}

							// A new object is created after each add, so the list elements are
							// distinct.
							myAppointmentArray.add(myAppointmentInfo);
							myAppointmentInfo = new MyAppointmentInfo();
						}
					}
					
					// Appended to the fragment's cancel_time, which is not cleared here.
					if (jObj.has("cancel_time")) {
						JSONArray jArr = jObj.getJSONArray("cancel_time");
						for (int c = 0; c < jArr.length(); c++) {
							String cancelTime = jArr.getString(c);
							cancel_time.add(cancelTime);
						}
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Dismissed after parsing, whether or not the parsing succeeded.
			if(activityIndicator.isShowing()){
				activityIndicator.dismiss();
			}
			
			// eventStartDate and eventEndDate were read from preferences in onCreateView.
			List<Date> dates = getDates(eventStartDate,
					eventEndDate);

			for (Date date : dates) {
				// Appended to arraydate, which dateContainer then walks in full.
				arraydate.add(date);
			}
			// Builds the strip and paints the first day's slots, which needs requestTime and
			// approvedMap to have been filled above.
			dateContainer(arraydate);

		}

	}

	

	/**
	 * Asks the server to cancel one slot, identified by its label text and the selected day. On a
	 * "Success" status it stores true under that slot's key, so the next click on the slot sends
	 * an open request instead.
	 */
	private class CancelMeetingSlotsAsync extends AsyncTask<Void, Void, String>{

		private String url;
		private Activity mActivity;
		/**
		 * Slot label text, sent as "time" and used as the preference key prefix.
		 */
		private String timeCanceled = "";

		/**
		 * As an inner class, it reads the fragment's generalHelper and dateSelected when
		 * constructed, so the date sent is the day that was selected at click time.
		 */
		public CancelMeetingSlotsAsync(Activity activity,
				String timeString) {
			this.mActivity = activity;
			this.timeCanceled = timeString;

			JSONObject jObj = new JSONObject();
			try {
				jObj.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
				jObj.put("event", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jObj.put("time", timeCanceled);
				jObj.put("date", dateSelected);
				jObj.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// URL: the cancel endpoint followed by the URI-encoded JSON.
			url = UtilityEventApp.URL_MYAPPOINTMENT_CANCEL_SLOT + GeneralHelper.uriEncoding(jObj.toString());
			System.out.println("Something with cancel slot -- "+ UtilityEventApp.URL_MYAPPOINTMENT_CANCEL_SLOT);

		}

		@Override
		protected String doInBackground(Void... params) {

			// Blocking call on a worker thread.
			return GeneralHelper.callWS(url);
		}


		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// A null, empty, non-JSON or non-Success reply changes nothing and shows no toast.
			if(result != null && !result.isEmpty()){
				try {
					JSONObject jObj = new JSONObject(result);
					if (jObj.has("status") && jObj.getString("status").equalsIgnoreCase("Success")) {
						// The key is built from dateSelected as it stands when the reply arrives.
						editor.putBoolean(timeCanceled+dateSelected, true);
						// commit writes synchronously, before the toast is shown.
						editor.commit();
						Toast.makeText(mActivity, "Your time slot is successfully cancelled", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}


	}

	

	/**
	 * Counterpart of CancelMeetingSlotsAsync: it sends the same request shape to the open-slot
	 * endpoint, and on success stores false so the slot counts as open again.
	 */
	private class OpenMeetingSlotsAsync extends AsyncTask<Void, Void, String>{

		private String url;
		private Activity mActivity;
		/**
		 * Slot label text, sent as "time" and used as the preference key prefix.
		 */
		private String timeCanceled = "";

		public OpenMeetingSlotsAsync(Activity activity,
				String timeString) {
			this.mActivity = activity;
			this.timeCanceled = timeString;

			JSONObject jObj = new JSONObject();
			try {
				jObj.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
				jObj.put("event", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jObj.put("time", timeCanceled);
				jObj.put("date", dateSelected);
				jObj.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Only the endpoint differs from the cancel task's request.
			url = UtilityEventApp.URL_MYAPPOINTMENT_OPEN_SLOT + GeneralHelper.uriEncoding(jObj.toString());
			System.out.println("Something with open slot -- "+ UtilityEventApp.URL_MYAPPOINTMENT_OPEN_SLOT);

		}

		@Override
		protected String doInBackground(Void... params) {

			return GeneralHelper.callWS(url);
		}


		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if(result != null && !result.isEmpty()){
				try {
					JSONObject jObj = new JSONObject(result);
					if (jObj.has("status") && jObj.getString("status").equalsIgnoreCase("Success")) {
						// False gives the same result as a missing key: the next click on this
						// slot sends a cancel.
						editor.putBoolean(timeCanceled+dateSelected, false);
						editor.commit();
						Toast.makeText(mActivity, "Your time slot is successfully opened", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}


	}
}
