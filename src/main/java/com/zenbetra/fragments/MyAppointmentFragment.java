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

/**
 * Shows the user's appointments for the current event in three tabs: approved, pending and slots.
 * Approved data is loaded from local storage first and then from the network.
 */
@SuppressLint("SimpleDateFormat")
public class MyAppointmentFragment extends Fragment implements View.OnClickListener {

	/**************** Variable declaration ****************/

	private ActivityIndicator activityIndicator;
	private GeneralHelper generalHelper;
	private UsaerLoginPreferenceUtil usaerLoginPref;
	private EventDataiIO eventDataiIO;
	private SharedPreferences preference;
	private SharedPreferences.Editor editor;
	private HorizontalScrollView horizontalAppointment;
	private TextView tvMonthAppointment;

	/**
	 * Headers for the two-hour groups of the slot grid. They are bold and drawn in the event
	 * color.
	 */
	private TextView tv10_12, tv12_02, tv02_04, tv04_06, tv06_08, tv08_10;
	/**
	 * One view per twenty-minute slot label. All of them share this fragment as click listener.
	 */
	private TextView tv10PM, tv1020PM, tv1040PM, tv11PM, tv1120PM, tv1140PM,
			tv12PM, tv1220PM, tv1240PM, tv01PM, tv0120PM, tv0140PM, tv02PM,
			tv0220PM, tv0240PM, tv03PM, tv0320PM, tv0340PM, tv04PM, tv0420PM,
			tv0440PM, tv05PM, tv0520PM, tv0540PM, tv06PM, tv0620PM, tv0640PM,
			tv07PM, tv0720PM, tv0740PM, tv08PM, tv0820PM, tv0840PM, tv09PM,
			tv0920PM, tv0940PM;
	private Typeface typeFace;
	private LinearLayout linDateAppointment, linearAppointmentApproved,
			linearAppointmentPending, linearAppointmentSlots;
	private LinearLayout linearNoAppointment;
	private ListView lvAppointmentApproved, lvAppointmentPending;

	private RelativeLayout relSchBottom;
	private LinearLayout linearNoInternet;

	private Button btnAppointment, btnPending, btnSlots;
	private String eventStartDate = "", eventEndDate = "";

	private ArrayList<Date> arraydate = new ArrayList<Date>();
	private HashMap<String, String> approvedMap;
	private String dateSelected;
	int getTag;
	private ArrayList<String> cancel_time = new ArrayList<String>();

	private LinearLayout linearAppointmentSlotsMark;
	private ArrayList<String> requestTime;

	/**
	 * Starts empty and is replaced wholesale by the stored data or by either network callback. It
	 * never holds a merge of them.
	 */
	private ArrayList<MyAppointmentAccDate> mArrayMyAppointmentDate = new ArrayList<MyAppointmentAccDate>();
	private ArrayList<MyAppointmentAccDate> appointmentAccDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_event_appointment,
				container, false);

		// This is required for onCreateOptionsMenu to be called, which clears the menu while this
		// screen is shown.
		setHasOptionsMenu(true);

		((HomeActivity) getActivity()).getSupportActionBar().show();

		generalHelper = new GeneralHelper(getActivity());
		activityIndicator = new ActivityIndicator(getActivity());
		eventDataiIO = new EventDataiIO(getActivity());
		usaerLoginPref = new UsaerLoginPreferenceUtil(getActivity());
		// One typeface loaded once and shared by every label below.
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

		((HomeActivity) getActivity())
				.getSupportActionBar()
				.setBackgroundDrawable(
						new ColorDrawable(Color.parseColor(generalHelper
								.loadPreferences("event_color"))));

		// The root view must be focusable and focused, or the key listener below never receives
		// the back key.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				// Only ACTION_UP is handled, because a single press delivers both a down and an up
				// event and would otherwise switch screens twice. Returning true consumes the key,
				// so the activity's default back handling does not also run.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& keyEvent.getAction() == KeyEvent.ACTION_UP) {
					((HomeActivity) getActivity())
							.onDrawerItemSelected(null, 0);
					// The drawer's highlighted row is reset to item 0 and redrawn so it matches
					// the screen just opened. The adapter can be null, so redraw is skipped in
					// that case.
					NavigationDrawerAdapter.selected_item = 0;
					if (FragmentDrawer.recyclerView.getAdapter() != null) {
						FragmentDrawer.recyclerView.getAdapter()
								.notifyDataSetChanged();
					}
					return true;
				}
				return false;
			}
		});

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
		// The layout id is tv12_2, while the field name is tv12_02. They must be kept in step with
		// the layout, not with the field name.
		tv12_02 = (TextView) view.findViewById(R.id.tv12_2);
		tv02_04 = (TextView) view.findViewById(R.id.tv02_04);
		tv04_06 = (TextView) view.findViewById(R.id.tv04_06);
		tv06_08 = (TextView) view.findViewById(R.id.tv06_08);
		tv08_10 = (TextView) view.findViewById(R.id.tv08_10);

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

		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
		// stored event color must be a valid color string such as "#RRGGBB".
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

		btnAppointment.setOnClickListener(this);
		btnPending.setOnClickListener(this);
		btnSlots.setOnClickListener(this);

		eventStartDate = generalHelper.loadPreferences("event_start_date");
		eventEndDate = generalHelper.loadPreferences("event_end_date");

		// Appointment data stored locally for the current event id. A null result is treated as
		// nothing stored.
		appointmentAccDate = eventDataiIO
				.getAppointmentData(generalHelper
						.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));

		if (InternetReachability.hasConnection(getActivity())) {
			horizontalAppointment.setBackgroundColor(getActivity()
					.getResources().getColor(R.color.white));
			tvMonthAppointment.setBackgroundColor(getActivity().getResources()
					.getColor(R.color.white));

			// Runs on the thread pool executor so it proceeds in parallel with the list request,
			// instead of queuing on AsyncTask's default serial executor.
			new MyAppointmentAsync(getActivity()).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}

		// Initial state: only the approved section is visible, and the empty and offline panels
		// stay hidden until a result decides otherwise.
		linearAppointmentApproved.setVisibility(View.VISIBLE);
		linearAppointmentPending.setVisibility(View.GONE);
		linearAppointmentSlots.setVisibility(View.GONE);

		linearNoAppointment.setVisibility(View.GONE);
		linearNoInternet.setVisibility(View.GONE);

		linearAppointmentSlotsMark.setVisibility(View.GONE);

		// The Approved tab starts selected. The selected button gets the "selected" background and
		// the "unselected" text color, with the colors swapped on the other two buttons for
		// contrast.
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

			// The stored list is shown at once and then refreshed from the network. It must hold
			// at least one entry here, because get(0) is read without a size check and throws on
			// an empty list.
			if (appointmentAccDate != null) {
				relSchBottom.setVisibility(View.VISIBLE);
				mArrayMyAppointmentDate = appointmentAccDate;
				if (mArrayMyAppointmentDate != null) {
					lvAppointmentApproved
							.setAdapter(new MyAppointmentApprovedAdapter(
									getActivity(), mArrayMyAppointmentDate
											.get(0).getArrayListMyAppointment()));

					new MyAppointmentListAsync(getActivity(),
							approvedRequestBody(), appointmentInterface)
							.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new Void[0]);
				}

			} else {
				// With nothing stored for this event, the list stays unset until the network
				// response arrives through appointmentInterface.
				new MyAppointmentListAsync(getActivity(), approvedRequestBody(),
						appointmentInterface).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			}

		} else {
			// When offline, only the no-internet panel is shown, and stored appointment data is
			// not displayed even if it exists.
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

		// Handles the approved list response. Only the first date entry's appointments are shown;
		// a null or empty list at either level hides the list and shows the no-appointment panel
		// instead.
		@Override
		public void myAppointmentData(ArrayList<MyAppointmentInfoBeen> arrayRoom,
				ArrayList<MyAppointmentAccDate> arrayMyAppointmentAccDate) {
			// This replaces the shared list the approved callback also assigns, so the field holds
			// whichever response was delivered last.
			mArrayMyAppointmentDate = arrayMyAppointmentAccDate;

			if (mArrayMyAppointmentDate != null
					&& mArrayMyAppointmentDate.size() > 0) {

				if (mArrayMyAppointmentDate.get(0).getArrayListMyAppointment() != null) {
					if (mArrayMyAppointmentDate.get(0)
							.getArrayListMyAppointment().size() != 0) {

						lvAppointmentApproved.setVisibility(View.VISIBLE);
						linearNoAppointment.setVisibility(View.GONE);

						// The result is stored only when the first date has at least one
						// appointment, so an empty or null response leaves the earlier stored data
						// in place.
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

		// Handles the pending list response, with the same first-entry and empty rules as the
		// approved callback, but it fills the pending ListView.
		@Override
		public void myAppointmentData(ArrayList<MyAppointmentInfoBeen> arrayRoom,
				ArrayList<MyAppointmentAccDate> arrayMyAppointmentAccDate) {
			mArrayMyAppointmentDate = arrayMyAppointmentAccDate;

			if (mArrayMyAppointmentDate != null
					&& mArrayMyAppointmentDate.size() > 0) {

				if (mArrayMyAppointmentDate.get(0).getArrayListMyAppointment() != null) {
					if (mArrayMyAppointmentDate.get(0)
							.getArrayListMyAppointment().size() != 0) {

						lvAppointmentPending.setVisibility(View.VISIBLE);
						linearNoAppointment.setVisibility(View.GONE);

						// This writes under the same event id key as the approved callback, so the
						// stored appointment data is whichever list arrived last, approved or
						// pending.
						eventDataiIO.writeAppointmentData(generalHelper
								.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM),
								arrayMyAppointmentAccDate);

						lvAppointmentPending.setVisibility(View.VISIBLE);

						lvAppointmentPending
								.setAdapter(new MyAppointmentPendingAdapter(
										getActivity(), mArrayMyAppointmentDate
												.get(0)
												.getArrayListMyAppointment()));
					} else {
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

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Removes any items the activity or earlier fragments added, so this screen shows no
		// options menu.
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

}
