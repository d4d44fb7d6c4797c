/*
 * Shows a strip of event dates above 36 clickable time-slot labels, colours the slots from the
 * logged-in user's meetings with one other user, and lets the user request a meeting in a free
 * slot. onCreate takes that other user's id from the first matching intent extra and starts
 * MyAppointmentAsync. When that load completes it fills the shared requestTime, approvedMap and
 * cancel_time collections, then calls dateContainer to build the date buttons and paint the first
 * date. Painting a date runs cancelTimeSlot before approvePendingSlots, so a request's status
 * colour wins over a cancel mark at the same time. A slot tap opens setMeetingPop, whose save
 * button goes through setMeeting to SetMeetingAsync, and on success setMeetingInterface marks the
 * slot pending.
 */
package com.welvemex.social;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.BookmarkListUser;
import com.zenbetra.social.been.DiscussionCommentInfo;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.been.MutualFriends;
import com.zenbetra.social.been.MyAppointmentInfo;
import com.zenbetra.social.been.MyAppointmentInfoBeen;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.been.ScheduleQuestionPopular;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.been.SetMeetingInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.SetMeetingAsync;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the click listener for the slot labels and routes them through onClick by
 * view id; date buttons, the toolbar arrow and the dialog controls use their own anonymous
 * listeners.
 */
public class SetMeeting extends AppCompatActivity implements OnClickListener {
	int tag;
	/**
	 * Index in arraydate of the date button tapped last, written by the date click handler.
	 */
	int getTag;
	/**
	 * Parcelables a caller may pass in the intent; onCreate overwrites only the one whose extra
	 * key it finds and takes the target user id from it, so the rest keep their default instances.
	 */
	private BookmarkListUser bookmarkListUser = new BookmarkListUser();
	private FetchAllNote fetchAllNote = new FetchAllNote();
	private ScheduleQuestionPopular scheduleQuestionPopular = new ScheduleQuestionPopular();
	private ScheduleQuestionRecent scheduleQuestionRecent = new ScheduleQuestionRecent();
	private DiscussionForumInfo discussionForuInfo = new DiscussionForumInfo();
	private DiscussionCommentInfo discussionCommentInfo = new DiscussionCommentInfo();
	private MutualFriends mutualFriends = new MutualFriends();
	private PollInfo pollInfo = new PollInfo();
	private MyAppointmentInfoBeen appointmentInfoBeen = new MyAppointmentInfoBeen();
	/**
	 * user_id is the other party: its meetings are loaded and a new request is addressed to it,
	 * and it stays null when no known extra is present. timeCanceled holds the slot text of the
	 * last request sent, written by setMeeting and read by setMeetingInterface to find the slot to
	 * mark.
	 */
	private String user_id, timeCanceled;
	private SharedPreferences preference;
	private SharedPreferences.Editor editor;
	/**
	 * Dialog opened by the last slot tap; the save path and the SetMeetingAsync callback dismiss
	 * it through this field, so each new tap replaces the reference they act on.
	 */
	private android.app.Dialog dialogSetMeeting;
	private Activity activity;
	private AttendeeInfo attendeeInfo;
	/**
	 * Row that receives one wrapper layout per event date, built by dateContainer.
	 */
	private LinearLayout linDateAppointment;
	private GeneralHelper generalHelper;
	private Typeface typeFace;
	/**
	 * tv10_12 through tv08_10 are six range headers, drawn bold in the event colour and given no
	 * listener here; the other 36 are slots. A slot's text must read like 02:20 PM, because
	 * cancelTimeSlot, approvePendingSlots and setMeetingInterface find a slot by comparing its
	 * text with a reformatted time, and onClick sends that text as the requested time.
	 */
	private TextView tvMonthAppointment, tv10_12, tv12_02, tv02_04, tv04_06,
			tv06_08, tv08_10, tv10PM, tv1020PM, tv1040PM, tv11PM, tv1120PM,
			tv1140PM, tv12PM, tv1220PM, tv1240PM, tv01PM, tv0120PM, tv0140PM,
			tv02PM, tv0220PM, tv0240PM, tv03PM, tv0320PM, tv0340PM, tv04PM,
			tv0420PM, tv0440PM, tv05PM, tv0520PM, tv0540PM, tv06PM, tv0620PM,
			tv0640PM, tv07PM, tv0720PM, tv0740PM, tv08PM, tv0820PM, tv0840PM,
			tv09PM, tv0920PM, tv0940PM;
	/**
	 * Cancelled date-time strings from the server. Both load tasks append to this list and the
	 * class never clears it, so it keeps the entries of every load made in this activity.
	 */
	private ArrayList<String> cancel_time = new ArrayList<String>();
	/**
	 * Request date-times from the latest load, each a date and a 24-hour time separated by
	 * whitespace. Each load's onPostExecute swaps in a new list before parsing.
	 */
	private ArrayList<String> requestTime;
	/**
	 * Maps a full request date-time string to that meeting's is_approved value, filled in the same
	 * loop as requestTime, so every string in requestTime is a key here. Two meetings at the same
	 * request time share one key, and the later element's value then applies to both.
	 */
	private HashMap<String, String> approvedMap;
	/**
	 * Event start and end as yyyy-MM-dd text, the pattern getDates parses.
	 */
	private String eventStartDate = "";
	/**
	 * Each event day from start to end, filled once after the first load; dateContainer builds one
	 * button per entry and the date click handlers index into it.
	 */
	private ArrayList<Date> arraydate = new ArrayList<Date>();
	private String eventEndDate = "";
	/**
	 * yyyy-MM-dd of the highlighted date, sent with every slot tap. It is null until dateContainer
	 * has run, so a slot tapped before the first load finishes opens the dialog with no date.
	 */
	private String dateSelected;

	/**
	 * Builds the screen, resolves the target user and starts the first load. The date strip and
	 * slot colours do not exist until MyAppointmentAsync completes and calls dateContainer.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_set_meeting);
		generalHelper = new GeneralHelper(this);
		activity = this;
		// This typeface is reused for headers, slots, date buttons and dialog fields throughout
		// the class.
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBar);
		// The toolbar serves as the action bar with an up arrow, whose click is handled by the
		// navigation listener set below.
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// From Lollipop the window draws the status bar background itself, clears translucency and
		// sets the bar transparent; older versions keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();

			// draw the system bar background ourselves instead of a translucent status bar
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			// finally change the color
			window.setStatusBarColor(Color.TRANSPARENT);
			// LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps
			// the layout insets fixed as system bars show or hide.
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}

		// The up arrow only finishes this activity; nothing is saved or returned.
		mToolbar.setNavigationOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name and throws
		// IllegalArgumentException on other text, so the event_color preference must hold one of
		// these. The same value tints the headers, the first date button and any tapped date.
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(generalHelper
						.loadPreferences("event_color"))));

		// These feed getDates and so must be yyyy-MM-dd; the greyed days around the strip come
		// from separate millisecond preferences read in dateContainer.
		eventStartDate = generalHelper.loadPreferences("event_start_date");
		eventEndDate = generalHelper.loadPreferences("event_end_date");

		preference = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		editor = preference.edit();

		// Views are found once here and kept in fields; every later method works on these
		// references.
		tvMonthAppointment = (TextView) findViewById(R.id.tvMonthAppointment);
		linDateAppointment = (LinearLayout) findViewById(R.id.linDateAppointment);

		tv10_12 = (TextView) findViewById(R.id.tv10_12);
		tv12_02 = (TextView) findViewById(R.id.tv12_2);
		tv02_04 = (TextView) findViewById(R.id.tv02_04);
		tv04_06 = (TextView) findViewById(R.id.tv04_06);
		tv06_08 = (TextView) findViewById(R.id.tv06_08);
		tv08_10 = (TextView) findViewById(R.id.tv08_10);
		tv10PM = (TextView) findViewById(R.id.tv10PM);
		tv1020PM = (TextView) findViewById(R.id.tv1020PM);
		tv1040PM = (TextView) findViewById(R.id.tv1040PM);
		tv11PM = (TextView) findViewById(R.id.tv11PM);
		tv1120PM = (TextView) findViewById(R.id.tv1120PM);
		tv1140PM = (TextView) findViewById(R.id.tv1140PM);
		tv12PM = (TextView) findViewById(R.id.tv12PM);
		tv1220PM = (TextView) findViewById(R.id.tv1220PM);
		tv1240PM = (TextView) findViewById(R.id.tv1240PM);
		tv01PM = (TextView) findViewById(R.id.tv01PM);
		tv0120PM = (TextView) findViewById(R.id.tv0120PM);
		tv0140PM = (TextView) findViewById(R.id.tv0140PM);
		tv02PM = (TextView) findViewById(R.id.tv02PM);
		tv0220PM = (TextView) findViewById(R.id.tv0220PM);
		tv0240PM = (TextView) findViewById(R.id.tv0240PM);
		tv03PM = (TextView) findViewById(R.id.tv03PM);
		tv0320PM = (TextView) findViewById(R.id.tv0320PM);
		tv0340PM = (TextView) findViewById(R.id.tv0340PM);
		tv04PM = (TextView) findViewById(R.id.tv04PM);
		tv0420PM = (TextView) findViewById(R.id.tv0420PM);
		tv0440PM = (TextView) findViewById(R.id.tv0440PM);
		tv05PM = (TextView) findViewById(R.id.tv05PM);
		tv0520PM = (TextView) findViewById(R.id.tv0520PM);
		tv0540PM = (TextView) findViewById(R.id.tv0540PM);
		tv06PM = (TextView) findViewById(R.id.tv06PM);
		tv0620PM = (TextView) findViewById(R.id.tv0620PM);
		tv0640PM = (TextView) findViewById(R.id.tv0640PM);
		tv07PM = (TextView) findViewById(R.id.tv07PM);
		tv0720PM = (TextView) findViewById(R.id.tv0720PM);
		tv0740PM = (TextView) findViewById(R.id.tv0740PM);
		tv08PM = (TextView) findViewById(R.id.tv08PM);
		tv0820PM = (TextView) findViewById(R.id.tv0820PM);
		tv0840PM = (TextView) findViewById(R.id.tv0840PM);
		tv09PM = (TextView) findViewById(R.id.tv09PM);
		tv0920PM = (TextView) findViewById(R.id.tv0920PM);
		tv0940PM = (TextView) findViewById(R.id.tv0940PM);

		// Only the six headers are bold; slot labels keep the plain face.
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

		// Every slot routes to this activity's onClick. A slot that cancelTimeSlot or
		// approvePendingSlots disables receives no clicks, because Android does not deliver clicks
		// to a disabled view, and that is how taken or cancelled times are kept from opening the
		// dialog.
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

		// Headers take the event colour once here; slot text colours change only when slots are
		// painted or reset for a date.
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

		// Extras are checked in this order and only the first key found sets user_id. If no key
		// matches, user_id stays null, and JSONObject.put with a null value leaves target_id out
		// of the load request.
		if (getIntent().getExtras() != null) {

			if (getIntent().getExtras().containsKey("attendee_set_appointment")) {
				attendeeInfo = getIntent().getExtras().getParcelable(
						"attendee_set_appointment");
				user_id = attendeeInfo.getUser_id().toString();
				System.out.println(user_id);
			} else if (getIntent().getExtras().containsKey("bookmark_attendee_set_appointment")) {
				bookmarkListUser = getIntent().getExtras().getParcelable("bookmark_attendee_set_appointment");
				user_id = bookmarkListUser.getUser_id().toString();
				System.out.println(user_id);
				
			} else if (getIntent().getExtras().containsKey("note_attendee_set_appointment")) {
				fetchAllNote = getIntent().getExtras().getParcelable("note_attendee_set_appointment");
				user_id = fetchAllNote.getUser_id().toString();
				System.out.println(user_id);
				
			} else if (getIntent().getExtras().containsKey("popular_attendee_set_appointment")) {
				scheduleQuestionPopular = getIntent().getExtras().getParcelable("popular_attendee_set_appointment");
				user_id = scheduleQuestionPopular.getUser_id().toString();
				System.out.println(user_id);
				
			} else if (getIntent().getExtras().containsKey("discussion_attendee_set_appointment")) {
				discussionForuInfo = getIntent().getExtras().getParcelable("discussion_attendee_set_appointment");
				user_id = discussionForuInfo.getUser_id().toString();
				System.out.println(user_id);
				
			} else if (getIntent().getExtras().containsKey("recent_attendee_set_appointment")) {
				scheduleQuestionRecent = getIntent().getExtras().getParcelable("recent_attendee_set_appointment");
				user_id = scheduleQuestionRecent.getUser_id().toString();
				System.out.println(user_id);
				
			} else if (getIntent().getExtras().containsKey("attendee_mutual_set_meeting")) {
				mutualFriends = getIntent().getExtras().getParcelable("attendee_mutual_set_meeting");
				user_id = mutualFriends.getUser_id().toString();
				System.out.println(user_id);
				
			} else if (getIntent().getExtras().containsKey("polls_attendee_set_meeting")) {
				pollInfo = getIntent().getExtras().getParcelable("polls_attendee_set_meeting");

				// Poll entries carry the user id as Base64; it is trimmed, decoded and read as
				// UTF-8 text. Malformed Base64 makes decode throw IllegalArgumentException, which
				// the catch below does not cover.
				String poll = pollInfo.getUser_id().toString().trim();
				String pollEncode = "";
				try {
					byte[] data = Base64.decode(poll, Base64.DEFAULT);
					// Java requires every runtime to support UTF-8, so the
					// UnsupportedEncodingException branch is not reached and pollEncode holds the
					// decoded text whenever decode succeeds.
					pollEncode = new String(data, "UTF-8");

				} catch (final UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				user_id = pollEncode;
				System.out.println(user_id);
				
			} else if (getIntent().getExtras().containsKey("attendee_discussion_comment_set_meeting")) {
				discussionCommentInfo = getIntent().getExtras().getParcelable("attendee_discussion_comment_set_meeting");
				user_id = discussionCommentInfo.getUser_id().toString().trim();
				System.out.println(user_id);
				
			} else if (getIntent().getExtras().containsKey("appointment_attendee_set_meeting")) {
				appointmentInfoBeen = getIntent().getExtras().getParcelable("appointment_attendee_set_meeting");
				// For a saved appointment the target is the party that is not the logged-in user:
				// when the stored logged-in id equals the bean's receiver id, ignoring case, the
				// target is the bean's user id, otherwise the receiver id.
				if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id()))
				{
					user_id = appointmentInfoBeen.getUser_id();
				}else
				{
					user_id = appointmentInfoBeen.getRecevier_id();
				}
				
			}
			else if (getIntent().getExtras().containsKey("virtual_assistant_meeting")) {
				// Here the extra is the target id itself, as a plain string.
				user_id = getIntent().getExtras().getString("virtual_assistant_meeting");
				
			}
		}

		// Without a connection no load runs, so dateContainer is never called, the strip stays
		// empty and dateSelected stays null, while the slots remain enabled.
		if (InternetReachability.hasConnection(activity)) {
			new MyAppointmentAsync(activity, user_id).execute();
		} else
			InternetReachability.showConnectionErrorMessage(activity);
	}

	/**
	 * Lists every day from the first date to the second, both included, each at local midnight. A
	 * start on the 10th and an end on the 12th give three entries; an end before the start gives
	 * an empty list. Stepping with Calendar.DATE rolls over month and year ends, so the 31st is
	 * followed by the 1st.
	 */
	private static List<Date> getDates(String dateString1, String dateString2) {

		ArrayList<Date> dates = new ArrayList<Date>();
		// Parsing uses the default time zone, so each Date is midnight local time.
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");

		Date date1 = null;
		Date date2 = null;

		// A parse error is only printed; the failed date stays null and Calendar.setTime then
		// throws NullPointerException, so both preferences must parse.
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

		// Using !after rather than before keeps the end day itself in the list.
		while (!cal1.after(cal2)) {
			dates.add(cal1.getTime());
			cal1.add(Calendar.DATE, 1);
		}
		return dates;
	}

	/*
	 * Loads the appointments with the target user, then builds the row of
	 * event dates.
	 */
	class MyAppointmentAsync extends AsyncTask<Void, Void, String> {

		private Activity activity;
		private GeneralHelper generalHelper;
		private ActivityIndicator activityIndicator;
		private String url;

		/**
		 * The constructor runs on the calling thread, so the indicator is showing before execute()
		 * starts the request. The request is a JSON object with event id, target id, logged-in
		 * user id and user key, URI-encoded and appended to URL_MYAPPOINTMENT.
		 */
		public MyAppointmentAsync(Activity mActivity, String user_id) {
			this.activity = mActivity;
			generalHelper = new GeneralHelper(activity);
			activityIndicator = new ActivityIndicator(activity);

			activityIndicator.show();

			// A JSONException is only printed and leaves the object with whatever keys were put
			// before it.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("event",
						generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				// A null user_id removes target_id from the object rather than storing null, as
				// JSONObject.put does for null values.
				jsonObject.put("target_id", user_id);
				jsonObject.put("user_id",
						generalHelper.loadPreferences("logged_in_user_id"));
				jsonObject.put("userKey",
						generalHelper.loadPreferences(UtilityEventApp.USER_KEY));

			} catch (JSONException e) {
				e.printStackTrace();
			}

			url = UtilityEventApp.URL_MYAPPOINTMENT + GeneralHelper.uriEncoding(jsonObject.toString());
			System.out.println("Something with get meeting user key -- " + UtilityEventApp.URL_MYAPPOINTMENT);
		}

		@Override
		protected String doInBackground(Void... params) {
			// The web call runs off the UI thread; its string result goes to onPostExecute, which
			// treats null or empty text as a response with no data.
			return GeneralHelper.callWS(url);
		}

		/**
		 * Runs on the UI thread after the call. Fresh requestTime and approvedMap replace the old
		 * ones first, so a failed or empty response leaves both empty, while cancel_time keeps
		 * everything earlier loads added.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			ArrayList<MyAppointmentInfo> myAppointmentArray = new ArrayList<MyAppointmentInfo>();
			requestTime = new ArrayList<String>();
			approvedMap = new HashMap<String, String>();

			// A null or empty result skips parsing and leaves the new lists empty; the dates are
			// still built below.
			if (result != null && !result.isEmpty()) {
				try {
					// Any JSONException in the parse is caught below: entries read before it stay
					// in the lists and the rest of the response is dropped.
					JSONObject jsonObject = new JSONObject(result);
					// One bean is filled per meeting and replaced by a new one after it is added;
					// the top-level status goes only into the first bean.
					MyAppointmentInfo myAppointmentInfo = new MyAppointmentInfo();

					if (jsonObject.has("status")) {
						myAppointmentInfo.setStatus(jsonObject.getString("status"));
					}

					if (jsonObject.has("meetingList")) {
						JSONArray jsonArray = jsonObject.getJSONArray("meetingList");

						// Elements are read in array order, so for two meetings with the same
						// request time the later element's is_approved is the one left in
						// approvedMap.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonData = jsonArray.getJSONObject(i);

							if (jsonData.has("id")) {
								myAppointmentInfo.setId(jsonData.getString("id"));
							}

							if (jsonData.has("user_id")) {
								myAppointmentInfo.setSender_id(jsonData.getString("user_id"));
							}

							if (jsonData.has("receiver_user_id")) {
								myAppointmentInfo.setRecevier_id(jsonData.getString("receiver_user_id"));
							}

							if (jsonData.has("meeting_title")) {
								myAppointmentInfo.setMeeting_title(jsonData.getString("meeting_title"));
							}

							// The request time goes both into the bean and into requestTime, which
							// approvePendingSlots walks to colour slots.
							if (jsonData.has("request_time")) {
								myAppointmentInfo.setRequest_time(jsonData.getString("request_time"));
								requestTime.add(jsonData.getString("request_time"));
							}

							if (jsonData.has("is_approved")) {
								myAppointmentInfo.setIs_approved(jsonData.getString("is_approved"));
							}
							// Unlike the fields around it, request_time is read without a has()
							// check: an element lacking it throws and ends parsing here. One
							// lacking is_approved maps its request_time to "", shown as cancelled.
							approvedMap.put(
									jsonData.getString("request_time"),
									jsonData.optString("is_approved"));

							if (jsonData.has("accept_time")) {
								myAppointmentInfo.setAccept_time(jsonData.getString("accept_time"));
							}

							if (jsonData.has("sender_firstname")) {
								myAppointmentInfo.setSender_firstname(jsonData.getString("sender_firstname"));
							}

							if (jsonData.has("sender_lastname")) {
								myAppointmentInfo.setSender_lastname(jsonData.getString("sender_lastname"));
							}

							if (jsonData.has("sender_profile_img")) {
								myAppointmentInfo.setSender_profile_img(jsonData.getString("sender_profile_img"));
							}

							if (jsonData.has("sender_designation")) {
								myAppointmentInfo.setSender_designation(jsonData.getString("sender_designation"));
							}

							if (jsonData.has("sender_organization")) {
								myAppointmentInfo.setSender_organization(jsonData.getString("sender_organization"));
							}

							if (jsonData.has("receiver_firstname")) {
								myAppointmentInfo.setReceiver_firstname(jsonData.getString("receiver_firstname"));
							}

							if (jsonData.has("receiver_lastname")) {
								myAppointmentInfo.setReceiver_lastname(jsonData.getString("receiver_lastname"));
							}

							if (jsonData.has("receiver_profile_img")) {
								myAppointmentInfo.setReceiver_profile_img(jsonData.getString("receiver_profile_img"));
							}

							if (jsonData.has("receiver_designation")){
								myAppointmentInfo.setReceiver_designation(jsonData.getString("receiver_designation"));
							}

							if (jsonData.has("receiver_organization")){
								myAppointmentInfo.setReceiver_organization(jsonData.getString("receiver_organization"));
							}

							// Adding and then replacing the bean keeps each list entry a distinct
							// object, so a field absent from one element is not carried over from
							// the previous one.
							myAppointmentArray.add(myAppointmentInfo);
							myAppointmentInfo = new MyAppointmentInfo();
						}
					}

					// cancel_time is a top-level array of date-time strings, separate from the
					// meetings; each entry is appended to the shared list in the same date,
					// whitespace, time form that cancelTimeSlot splits.
					if (jsonObject.has("cancel_time")) {
						JSONArray jsonCancelTime = jsonObject.getJSONArray("cancel_time");

						for (int c = 0; c < jsonCancelTime.length(); c++) {
							String cancelTime = jsonCancelTime.getString(c);
							cancel_time.add(cancelTime);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// The indicator is dismissed whether or not the response parsed.
			if (activityIndicator.isShowing())
				activityIndicator.dismiss();

			// Dates come from the stored event range rather than from the response, so the strip
			// is built even when the load failed.
			List<Date> dates = getDates(eventStartDate, eventEndDate);
			for (Date date : dates) {
				// arraydate is appended to rather than replaced; only this task fills it, and it
				// runs once from onCreate, so it holds a single copy of the range.
				arraydate.add(date);
			}

			// Builds the strip and paints the first date's slots with the lists just filled.
			dateContainer(arraydate);
		}
	}

	/*
	 * Marks the cancelled slots of the given date and disables them.
	 */
	public void cancelTimeSlot(String dateToCompare) {
		// For each cancelled entry, the date part must equal dateToCompare ignoring case, and the
		// time, turned from 24-hour text into 12-hour text, must equal a slot's text. Example: an
		// entry ending in 14:20:00 becomes 02:20 PM and marks only the slot showing 02:20 PM, and
		// only when its date is the one being painted. The date click handler resets every slot
		// before calling this.
		for (int c = 0; c < cancel_time.size(); c++) {
			String dateCancel, timeCancel;
			// Each entry must be a date and a time separated by whitespace; an entry without
			// whitespace splits into one part and splitted[1] throws
			// ArrayIndexOutOfBoundsException.
			String[] splitted = cancel_time.get(c).split("\\s+");
			dateCancel = splitted[0];
			timeCancel = splitted[1];

			String stringTime = "";
			// kk reads hours 1 to 24 and hh:mm aa writes a two-digit 12-hour time with a marker;
			// the replace calls turn lowercase am or pm into the upper-case form the slot labels
			// use. A time that fails to parse is only printed and leaves stringTime as "", so only
			// a slot with no text could match.
			SimpleDateFormat format1 = new SimpleDateFormat("kk:mm:ss");
			try {
				Date dateObj = format1.parse(timeCancel);
				stringTime = new SimpleDateFormat("hh:mm aa").format(dateObj).replace("am", "AM").replace("pm", "PM");
			} catch (final ParseException e) {
				e.printStackTrace();
			}

			// Entries for any other date are skipped whole.
			if (dateCancel.equalsIgnoreCase(dateToCompare)) {
				// Each slot is tested on its own, so an entry marks every slot whose text equals
				// the converted time.
				if (tv10PM.getText().equals(stringTime)) {
					tv10PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv10PM.setEnabled(false);
				}
				if (tv1020PM.getText().equals(stringTime)) {
					tv1020PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv1020PM.setEnabled(false);
				}
				if (tv1040PM.getText().equals(stringTime)) {
					tv1040PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv1040PM.setEnabled(false);
				}
				if (tv11PM.getText().equals(stringTime)) {
					tv11PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv11PM.setEnabled(false);
				}
				if (tv1120PM.getText().equals(stringTime)) {
					tv1120PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv1120PM.setEnabled(false);
				}
				if (tv1140PM.getText().equals(stringTime)) {
					tv1140PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv1140PM.setEnabled(false);
				}
				if (tv12PM.getText().equals(stringTime)) {
					tv12PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv12PM.setEnabled(false);
				}
				if (tv1220PM.getText().equals(stringTime)) {
					tv1220PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv1220PM.setEnabled(false);
				}
				if (tv1240PM.getText().equals(stringTime)) {
					tv1240PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv1240PM.setEnabled(false);
				}
				if (tv01PM.getText().equals(stringTime)) {
					tv01PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv01PM.setEnabled(false);
				}
				if (tv0120PM.getText().equals(stringTime)) {
					tv0120PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0120PM.setEnabled(false);
				}
				if (tv0140PM.getText().equals(stringTime)) {
					tv0140PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0140PM.setEnabled(false);
				}
				if (tv02PM.getText().equals(stringTime)) {
					tv02PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv02PM.setEnabled(false);
				}
				if (tv0220PM.getText().equals(stringTime)) {
					tv0220PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0220PM.setEnabled(false);
				}
				if (tv0240PM.getText().equals(stringTime)) {
					tv0240PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0240PM.setEnabled(false);
				}
				if (tv03PM.getText().equals(stringTime)) {
					tv03PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv03PM.setEnabled(false);
				}
				if (tv0320PM.getText().equals(stringTime)) {
					tv0320PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0320PM.setEnabled(false);
				}
				if (tv0340PM.getText().equals(stringTime)) {
					tv0340PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0340PM.setEnabled(false);
				}
				if (tv04PM.getText().equals(stringTime)) {
					tv04PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv04PM.setEnabled(false);
				}
				if (tv0420PM.getText().equals(stringTime)) {
					tv0420PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0420PM.setEnabled(false);
				}
				if (tv0440PM.getText().equals(stringTime)) {
					tv0440PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0440PM.setEnabled(false);
				}
				if (tv05PM.getText().equals(stringTime)) {
					tv05PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv05PM.setEnabled(false);
				}
				if (tv0520PM.getText().equals(stringTime)) {
					tv0520PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0520PM.setEnabled(false);
				}
				if (tv0540PM.getText().equals(stringTime)) {
					tv0540PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0540PM.setEnabled(false);
				}
				if (tv06PM.getText().equals(stringTime)) {
					tv06PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv06PM.setEnabled(false);
				}
				if (tv0620PM.getText().equals(stringTime)) {
					tv0620PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0620PM.setEnabled(false);
				}
				if (tv0640PM.getText().equals(stringTime)) {
					tv0640PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0640PM.setEnabled(false);
				}
				if (tv07PM.getText().equals(stringTime)) {
					tv07PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv07PM.setEnabled(false);
				}
				if (tv0720PM.getText().equals(stringTime)) {
					tv0720PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0720PM.setEnabled(false);
				}
				if (tv0740PM.getText().equals(stringTime)) {
					tv0740PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0740PM.setEnabled(false);
				}
				if (tv08PM.getText().equals(stringTime)) {
					tv08PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv08PM.setEnabled(false);
				}
				if (tv0820PM.getText().equals(stringTime)) {
					tv0820PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0820PM.setEnabled(false);
				}
				if (tv0840PM.getText().equals(stringTime)) {
					tv0840PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0840PM.setEnabled(false);
				}
				if (tv09PM.getText().equals(stringTime)) {
					tv09PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv09PM.setEnabled(false);
				}
				if (tv0920PM.getText().equals(stringTime)) {
					tv0920PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0920PM.setEnabled(false);
				}
				if (tv0940PM.getText().equals(stringTime)) {
					tv0940PM.setBackgroundColor(getResources().getColor(
							R.color.cancel_slot));
					tv0940PM.setEnabled(false);
				}
			}
		}
	}

	/*
	 * Colours the requested slots of the given date by their approval state.
	 */
	private void approvePendingSlots(String dateToCompare) {
		// Walks requestTime with the same split and 12-hour conversion as cancelTimeSlot and
		// colours each slot whose text matches a request on dateToCompare. The status is looked up
		// in approvedMap under the full request string; both are filled in the same loop of the
		// same load, so each string here has a key. Callers run this after cancelTimeSlot, so a
		// request's status replaces a cancel mark at the same time.
		for (int i = 0; i < requestTime.size(); i++) {
			String dateSplit, timeSplit;
			// As in cancelTimeSlot, an entry without whitespace has no time part and splitted[1]
			// throws.
			String[] splitted = requestTime.get(i).split("\\s+");
			dateSplit = splitted[0];
			timeSplit = splitted[1];

			String stringTime = "";

			SimpleDateFormat format1 = new SimpleDateFormat("kk:mm:ss");
			try {
				Date dateObj = format1.parse(timeSplit);
				stringTime = new SimpleDateFormat("hh:mm aa").format(dateObj).replace("am", "AM").replace("pm", "PM");
			} catch (final ParseException e) {
				e.printStackTrace();
			}

			if (dateSplit.equalsIgnoreCase(dateToCompare)) {
				// Status 1 gives the approved colour and 0 the pending colour, both with white
				// text and the slot disabled; any other value, including "" for a missing
				// is_approved, gives the cancel colour and disables the slot. The comparison
				// ignores case.
				if (tv10PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase("1")) {
						tv10PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv10PM.setTextColor(Color.WHITE);
						tv10PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"0")) {
						tv10PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv10PM.setTextColor(Color.WHITE);
						tv10PM.setEnabled(false);
					} else {
						tv10PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv10PM.setEnabled(false);
					}
				}
				if (tv1020PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv1020PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv1020PM.setTextColor(Color.WHITE);
						tv1020PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv1020PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv1020PM.setEnabled(false);
					} else {
						tv1020PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv1020PM.setEnabled(false);
					}
				}
				if (tv1040PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv1040PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv1040PM.setTextColor(Color.WHITE);
						tv1040PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv1040PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv1040PM.setEnabled(false);
					} else {
						tv1040PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv1040PM.setEnabled(false);
					}
				}
				if (tv11PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv11PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv11PM.setTextColor(Color.WHITE);
						tv11PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv11PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv11PM.setEnabled(false);
					} else {
						tv11PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv11PM.setEnabled(false);
					}
				}
				if (tv1120PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv1120PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv1120PM.setTextColor(Color.WHITE);
						tv1120PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv1120PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv1120PM.setTextColor(Color.WHITE);
						tv1120PM.setEnabled(false);
					} else {
						tv1120PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv1120PM.setEnabled(false);
					}
				}
				if (tv1140PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv1140PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv1140PM.setTextColor(Color.WHITE);
						tv1140PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv1140PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv1140PM.setTextColor(Color.WHITE);
						tv1140PM.setEnabled(false);
					} else {
						tv1140PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv1140PM.setEnabled(false);
					}
				}
				// kk reads 12 as noon and hh writes it as 12, so a request at 12:00:00 becomes
				// 12:00 PM and can match this slot.
				if (tv12PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv12PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv12PM.setTextColor(Color.WHITE);
						tv12PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv12PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv12PM.setTextColor(Color.WHITE);
						tv12PM.setEnabled(false);
					} else {
						tv12PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv12PM.setEnabled(false);
					}
				}
				if (tv1220PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv1220PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv1220PM.setTextColor(Color.WHITE);
						tv1220PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv1220PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv1220PM.setTextColor(Color.WHITE);
						tv1220PM.setEnabled(false);
					} else {
						tv1220PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv1220PM.setEnabled(false);
					}
				}
				if (tv1240PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv1240PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv1240PM.setTextColor(Color.WHITE);
						tv1240PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv1240PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv1240PM.setTextColor(Color.WHITE);
						tv1240PM.setEnabled(false);
					} else {
						tv1240PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv1240PM.setEnabled(false);
					}
				}
				// A request at 13:00:00 becomes 01:00 PM; hh pads the hour to two digits, so the
				// slot text needs the leading zero to match.
				if (tv01PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv01PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv01PM.setTextColor(Color.WHITE);
						tv01PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv01PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv01PM.setTextColor(Color.WHITE);
						tv01PM.setEnabled(false);
					} else {
						tv01PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv01PM.setEnabled(false);
					}
				}
				if (tv0120PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0120PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0120PM.setTextColor(Color.WHITE);
						tv0120PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0120PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0120PM.setTextColor(Color.WHITE);
						tv0120PM.setEnabled(false);
					} else {
						tv0120PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv0120PM.setEnabled(false);
					}
				}
				if (tv0140PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0140PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0140PM.setTextColor(Color.WHITE);
						tv0140PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0140PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0140PM.setTextColor(Color.WHITE);
						tv0140PM.setEnabled(false);
					} else {
						tv0140PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv0140PM.setEnabled(false);
					}
				}
				if (tv02PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv02PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv02PM.setTextColor(Color.WHITE);
						tv02PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv02PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv02PM.setTextColor(Color.WHITE);
						tv02PM.setEnabled(false);
					} else {
						tv02PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv02PM.setEnabled(false);
					}
				}
				if (tv0220PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0220PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0220PM.setTextColor(Color.WHITE);
						tv0220PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0220PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0220PM.setTextColor(Color.WHITE);
						tv0220PM.setEnabled(false);
					} else {
						tv0220PM.setBackgroundColor(getResources().getColor(
								R.color.white));
						tv0220PM.setEnabled(true);
					}
				}
				if (tv0240PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0240PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0240PM.setTextColor(Color.WHITE);
						tv0240PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0240PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0240PM.setTextColor(Color.WHITE);
						tv0240PM.setEnabled(false);
					} else {
						tv0240PM.setBackgroundColor(getResources().getColor(
								R.color.white));
						tv0240PM.setEnabled(true);
					}
				}
				if (tv03PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv03PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv03PM.setTextColor(Color.WHITE);
						tv03PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv03PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv03PM.setTextColor(Color.WHITE);
						tv03PM.setEnabled(false);
					} else {
						tv03PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv03PM.setEnabled(false);
					}
				}
				if (tv0320PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0320PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0320PM.setTextColor(Color.WHITE);
						tv0320PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0320PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0320PM.setTextColor(Color.WHITE);
						tv0320PM.setEnabled(false);
					} else {
						tv0320PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv0320PM.setEnabled(false);
					}
				}
				if (tv0340PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0340PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0340PM.setTextColor(Color.WHITE);
						tv0340PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0340PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0340PM.setTextColor(Color.WHITE);
						tv0340PM.setEnabled(false);
					} else {
						tv0340PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv0340PM.setEnabled(false);
					}
				}
				if (tv04PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv04PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv04PM.setTextColor(Color.WHITE);
						tv04PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv04PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv04PM.setTextColor(Color.WHITE);
						tv04PM.setEnabled(false);
					} else {
						tv04PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv04PM.setEnabled(false);
					}
				}
				if (tv0420PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0420PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0420PM.setEnabled(false);
						tv0420PM.setTextColor(Color.WHITE);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0420PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0420PM.setEnabled(false);
						tv0420PM.setTextColor(Color.WHITE);
					} else {
						tv0420PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv0420PM.setEnabled(false);
					}
				}
				if (tv0440PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0440PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0440PM.setEnabled(false);
						tv0440PM.setTextColor(Color.WHITE);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0440PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0440PM.setEnabled(false);
						tv0440PM.setTextColor(Color.WHITE);
					} else {
						tv0440PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv0440PM.setEnabled(false);
					}
				}
				if (tv05PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv05PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv05PM.setTextColor(Color.WHITE);
						tv05PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv05PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv05PM.setTextColor(Color.WHITE);
						tv05PM.setEnabled(false);
					} else {
						tv05PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv05PM.setEnabled(false);
					}
				}
				if (tv0520PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0520PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0520PM.setTextColor(Color.WHITE);
						tv0520PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0520PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0520PM.setTextColor(Color.WHITE);
						tv0520PM.setEnabled(false);
					} else {
						tv0520PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv0520PM.setEnabled(false);
					}
				}
				if (tv0540PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0540PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0540PM.setTextColor(Color.WHITE);
						tv0540PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0540PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0540PM.setTextColor(Color.WHITE);
						tv0540PM.setEnabled(false);
					} else {
						tv0540PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv0540PM.setEnabled(false);
					}
				}
				if (tv06PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv06PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv06PM.setTextColor(Color.WHITE);
						tv06PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv06PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv06PM.setTextColor(Color.WHITE);
						tv06PM.setEnabled(false);
					} else {
						tv06PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv06PM.setEnabled(false);
					}
				}
				if (tv0620PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0620PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0620PM.setTextColor(Color.WHITE);
						tv0620PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0620PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0620PM.setTextColor(Color.WHITE);
						tv0620PM.setEnabled(false);
					} else {
						tv0620PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv0620PM.setEnabled(false);
					}
				}
				if (tv0640PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0640PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0640PM.setTextColor(Color.WHITE);
						tv0640PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0640PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0640PM.setTextColor(Color.WHITE);
						tv0640PM.setEnabled(false);
					} else {
						tv0640PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv0640PM.setEnabled(false);
					}
				}
				if (tv07PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv07PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv07PM.setTextColor(Color.WHITE);
						tv07PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv07PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv07PM.setTextColor(Color.WHITE);
						tv07PM.setEnabled(false);
					} else {
						tv07PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv07PM.setEnabled(false);
					}
				}
				if (tv0720PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0720PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0720PM.setTextColor(Color.WHITE);
						tv0720PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0720PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0720PM.setTextColor(Color.WHITE);
						tv0720PM.setEnabled(false);
					} else {
						tv0720PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv0720PM.setEnabled(false);
					}
				}
				if (tv0740PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0740PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0740PM.setTextColor(Color.WHITE);
						tv0740PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0740PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0740PM.setTextColor(Color.WHITE);
						tv0740PM.setEnabled(false);
					} else {
						tv0740PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv0740PM.setEnabled(false);
					}
				}
				if (tv08PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv08PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv08PM.setTextColor(Color.WHITE);
						tv08PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv08PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv08PM.setTextColor(Color.WHITE);
						tv08PM.setEnabled(false);
					} else {
						tv08PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv08PM.setEnabled(false);
					}
				}
				if (tv0820PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0820PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0820PM.setTextColor(Color.WHITE);
						tv0820PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0820PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0820PM.setTextColor(Color.WHITE);
						tv0820PM.setEnabled(false);
					} else {
						tv0820PM.setBackgroundColor(getResources().getColor(
								R.color.white));
						tv0820PM.setEnabled(true);
					}
				}
				if (tv0840PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0840PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0840PM.setTextColor(Color.WHITE);
						tv0840PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0840PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0840PM.setTextColor(Color.WHITE);
						tv0840PM.setEnabled(false);
					} else {
						tv0840PM.setBackgroundColor(getResources().getColor(
								R.color.white));
						tv0840PM.setEnabled(true);
					}
				}
				// A request at 21:00:00 becomes 09:00 PM by the same conversion, the latest hour
				// among the slot names here.
				if (tv09PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv09PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv09PM.setTextColor(Color.WHITE);
						tv09PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv09PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv09PM.setTextColor(Color.WHITE);
						tv09PM.setEnabled(false);
					} else {
						tv09PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv09PM.setEnabled(false);
					}
				}
				if (tv0920PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0920PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0920PM.setTextColor(Color.WHITE);
						tv0920PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0920PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0920PM.setTextColor(Color.WHITE);
						tv0920PM.setEnabled(false);
					} else {
						tv0920PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv0920PM.setEnabled(false);
					}
				}
				if (tv0940PM.getText().equals(stringTime)) {
					if (approvedMap.get(requestTime.get(i)).equalsIgnoreCase(
							"1")) {
						tv0940PM.setBackgroundColor(getResources().getColor(
								R.color.approved_slot));
						tv0940PM.setTextColor(Color.WHITE);
						tv0940PM.setEnabled(false);
					} else if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("0")) {
						tv0940PM.setBackgroundColor(getResources().getColor(
								R.color.pending_slot));
						tv0940PM.setTextColor(Color.WHITE);
						tv0940PM.setEnabled(false);
					} else {
						tv0940PM.setBackgroundColor(getResources().getColor(
								R.color.cancel_slot));
						tv0940PM.setEnabled(false);
					}
				}
			}
		}
	}

	/*
	 * Converts density-independent pixels to pixels.
	 */
	@SuppressWarnings("deprecation")
	private int convertDipToPixels(Context c, float dips) {
		// Multiplies by display density and adds 0.5 before the int cast, which rounds positive
		// values to the nearest pixel: 55 dp at density 1.5 gives 82.5 + 0.5 = 83 px, and 80 dp
		// gives 120 px.
		return (int) (dips * c.getResources().getDisplayMetrics().density + 0.5f);
	}

	/*
	 * Builds the row of event date buttons, framed by disabled days before the
	 * start and after the end of the event.
	 */
	@SuppressWarnings("deprecation")
	public void dateContainer(ArrayList<Date> totalDays) {
		// Sized from the parameter while the loop runs over arraydate; the only caller passes
		// arraydate itself, so the sizes agree. The click listeners read this array, so it must
		// hold one button per date.
		android.widget.Button[] btnDate = new android.widget.Button[totalDays
				.size()];

		// Each date gets its own wrapper layout holding its button. The first wrapper also holds
		// two greyed days before it and the last wrapper three greyed days after it; with a single
		// date both go into the one wrapper. With no dates nothing is added, no slot is painted
		// and dateSelected stays null.
		for (int i = 0; i < arraydate.size(); i++) {
			final LinearLayout linDateAndLine = new LinearLayout(activity);
			final LinearLayout.LayoutParams layoutParamsForlinDateAndLine = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			// Every button is 55 by 80 dp; the two parameter objects hold the same size, one used
			// for greyed days and one for event dates.
			final LinearLayout.LayoutParams layoutParamsForDateButton = new LinearLayout.LayoutParams(
					convertDipToPixels(activity, 55), convertDipToPixels(activity, 80));

			final LinearLayout.LayoutParams layoutParamsForDateButton1 = new LinearLayout.LayoutParams(
					convertDipToPixels(activity, 55), convertDipToPixels(activity, 80));

			// The greyed buttons are built on every pass, but only those of the first and last
			// passes are added to the screen.
			android.widget.Button buttonB1 = new android.widget.Button(activity);
			android.widget.Button buttonB2 = new android.widget.Button(activity);

			android.widget.Button buttonA1 = new android.widget.Button(activity);
			android.widget.Button buttonA2 = new android.widget.Button(activity);
			android.widget.Button buttonA3 = new android.widget.Button(activity);

			// event_start_date_milli must be a decimal count of milliseconds, or Long.parseLong
			// throws NumberFormatException. Each step back is 86,300,000 ms, which is 23 h 58 min
			// 20 s, and the label shows the day holding the result in the default time zone. With
			// the start stored as local midnight of the 10th, iDate2 falls at 00:01:40 on the 9th
			// and iDate3 at 00:03:20 on the 8th.
			long iDate2 = Long.parseLong(generalHelper.loadPreferences("event_start_date_milli")) - 86300000L;
			long iDate3 = iDate2 - 86300000L;

			// The pattern gives the short day name, a blank line and the two-digit day of month,
			// such as Mon, a blank line, then 09.
			SimpleDateFormat formatter = new SimpleDateFormat("EEE\n\ndd");
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(iDate2);

			SimpleDateFormat formatter1 = new SimpleDateFormat("EEE\n\ndd");
			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTimeInMillis(iDate3);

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

			// Not clickable and given no listener, these greyed days never change the selection or
			// the slots.
			buttonB1.setClickable(false);
			buttonB2.setClickable(false);

			// disabled days after the event end
			long iDateEnd2 = Long.parseLong(generalHelper
					.loadPreferences("event_end_date_milli")) + 86300000L;
			// After the end the steps go forward by the same 86,300,000 ms, chained from iDateEnd2
			// to iDateEnd3 to iDate4, and each label shows the day holding that instant in the
			// default time zone.
			long iDateEnd3 = iDateEnd2 + 86300000L;
			long iDate4 = iDateEnd3 + 86300000L;

			SimpleDateFormat formatterEnd = new SimpleDateFormat("EEE\n\ndd");
			Calendar calendarEnd = Calendar.getInstance();
			calendarEnd.setTimeInMillis(iDateEnd2);

			SimpleDateFormat formatterEnd1 = new SimpleDateFormat("EEE\n\ndd");
			Calendar calendarEnd1 = Calendar.getInstance();
			calendarEnd1.setTimeInMillis(iDateEnd3);

			SimpleDateFormat formatterEnd3 = new SimpleDateFormat("EEE\n\ndd");
			Calendar calendarEnd2 = Calendar.getInstance();
			calendarEnd2.setTimeInMillis(iDate4);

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

			btnDate[i] = new android.widget.Button(activity);
			btnDate[i].setTypeface(typeFace);
			btnDate[i].setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			// android.text.format.DateFormat takes the same pattern here, applied to the
			// local-midnight dates from getDates.
			CharSequence dateToShow = DateFormat.format("EEE\n\ndd",
					arraydate.get(i));

			btnDate[i].setText(dateToShow);
			btnDate[i].setBackgroundResource(R.drawable.button_date);
			btnDate[0].setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			btnDate[0].setTextColor(Color.parseColor(generalHelper
					.loadPreferences("event_color")));

			// The first event date starts selected: its yyyy-MM-dd becomes dateSelected, its slots
			// are painted and the month label shows its month name.
			if (i == 0) {
				CharSequence monthToShow = DateFormat.format("MMMM",
						arraydate.get(i));

				CharSequence dateToCompare = DateFormat.format("yyyy-MM-dd",
						arraydate.get(i));
				dateSelected = dateToCompare.toString();
				System.out.println("Date To compare --- "
						+ dateToCompare.toString());
				// cancelTimeSlot must come before approvePendingSlots; in the other order a cancel
				// mark would cover an approved or pending request at the same time.
				cancelTimeSlot(dateToCompare.toString());

				approvePendingSlots(dateToCompare.toString());

				tvMonthAppointment.setText(monthToShow);
				btnDate[i].setBackgroundResource(R.drawable.button_date);
				btnDate[i].setTextColor(Color.parseColor(generalHelper
						.loadPreferences("event_color")));
				btnDate[i].setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			} else {
				btnDate[i].setBackgroundResource(R.drawable.button_date);
				btnDate[i].setTextColor(Color.BLACK);
				btnDate[i].setTypeface(typeFace, Typeface.NORMAL);
			}
			btnDate[i].setGravity(Gravity.CENTER);
			btnDate[i].setPadding(0, 5, 0, 0);
			btnDate[i].setTypeface(typeFace);
			btnDate[i].setTextSize(13);
			// The tag is the date's index in arraydate, which the click handler compares to find
			// the tapped button.
			btnDate[i].setTag(i);

			if (i == 0) {
				// buttonB2 holds the earlier of the two days, so it goes to the left of buttonB1.
				linDateAndLine.addView(buttonB2, layoutParamsForDateButton);
				linDateAndLine.addView(buttonB1, layoutParamsForDateButton);
			}

			// The event date's button sits between the leading and trailing greyed days in the
			// wrappers that have them.
			linDateAndLine.addView(btnDate[i], layoutParamsForDateButton1);

			// True only on the final pass; with one date that is also the first pass.
			if (i == arraydate.size() - 1) {
				linDateAndLine.addView(buttonA1, layoutParamsForDateButton);
				linDateAndLine.addView(buttonA2, layoutParamsForDateButton);
				linDateAndLine.addView(buttonA3, layoutParamsForDateButton);
			}

			// Wrappers are added in date order, from the event's first day to its last.
			linDateAppointment.addView(linDateAndLine,
					layoutParamsForlinDateAndLine);

			// The listener walks every date: the tapped one gets the event colour, bold face and
			// the month label, and all others go back to black normal text. Tags are compared with
			// == on Integer objects, which holds for the tapped button because both sides are the
			// same stored object.
			btnDate[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					for (int j = 0; j < arraydate.size(); j++) {
						if ((Integer) v.getTag() == (Integer) btnDate[j]
								.getTag()) {
							// The month label follows the tapped date, so a range crossing a month
							// end shows the right month name for each day.
							CharSequence monthToShow = DateFormat.format(
									"MMMM", arraydate.get(j));
							tvMonthAppointment.setText(monthToShow);
							btnDate[j].setTextColor(Color.parseColor(generalHelper
									.loadPreferences("event_color")));
							btnDate[j]
									.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

							// dateSelected switches to this date's yyyy-MM-dd, so slot taps from
							// here on carry the new date.
							CharSequence dateToCompare = DateFormat.format(
									"yyyy-MM-dd", arraydate.get(j));

							dateSelected = dateToCompare.toString();
							getTag = (Integer) v.getTag();

							// The reload runs in the background and refreshes requestTime,
							// approvedMap and cancel_time only when it completes. The repaint
							// below runs at once on the lists as they are before that reload, and
							// the reloaded data is painted the next time a date is tapped.
							new MyAppointmentForDateAsync(activity, user_id).execute();

							// All 36 slots go back to white and enabled first, because the
							// painting methods touch only slots that match the new date, so marks
							// from the previous date would otherwise remain.
							tv10PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv10PM.setEnabled(true);
							tv1020PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv1020PM.setEnabled(true);
							tv1040PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv1040PM.setEnabled(true);
							tv11PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv11PM.setEnabled(true);
							tv1120PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv1120PM.setEnabled(true);
							tv1140PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv1140PM.setEnabled(true);
							tv12PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv12PM.setEnabled(true);
							tv1220PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv1220PM.setEnabled(true);
							tv1240PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv1240PM.setEnabled(true);
							tv01PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv01PM.setEnabled(true);
							tv0120PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0120PM.setEnabled(true);
							tv0140PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0140PM.setEnabled(true);
							tv02PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv02PM.setEnabled(true);
							tv0220PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0220PM.setEnabled(true);
							tv0240PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0240PM.setEnabled(true);
							tv03PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv03PM.setEnabled(true);
							tv0320PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0320PM.setEnabled(true);
							tv0340PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0340PM.setEnabled(true);
							tv04PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv04PM.setEnabled(true);
							tv0420PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0420PM.setEnabled(true);
							tv0440PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0440PM.setEnabled(true);
							tv05PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv05PM.setEnabled(true);
							tv0520PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0520PM.setEnabled(true);
							tv0540PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0540PM.setEnabled(true);
							tv06PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv06PM.setEnabled(true);
							tv0620PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0620PM.setEnabled(true);
							tv0640PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0640PM.setEnabled(true);
							tv07PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv07PM.setEnabled(true);
							tv0720PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0720PM.setEnabled(true);
							tv0740PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0740PM.setEnabled(true);
							tv08PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv08PM.setEnabled(true);
							tv0820PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0820PM.setEnabled(true);
							tv0840PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0840PM.setEnabled(true);
							tv09PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv09PM.setEnabled(true);
							tv0920PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0920PM.setEnabled(true);
							tv0940PM.setBackgroundColor(activity.getResources().getColor(R.color.white));
							tv0940PM.setEnabled(true);

							// Text colour is reset as well, since approved and pending slots had
							// been given white text.
							tv10PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv1020PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv1040PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv11PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv1120PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv1140PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv12PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv1220PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv1240PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv01PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0120PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0140PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv02PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0220PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0240PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv03PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0320PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0340PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv04PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0420PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0440PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv05PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0520PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0540PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv06PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0620PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0640PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv07PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0720PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0740PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv08PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0820PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0840PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv09PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0920PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));
							tv0940PM.setTextColor(activity.getResources().getColor(R.color.button_bottom_selected));

							// Same order as the first paint: cancellations first, then request
							// statuses.
							cancelTimeSlot(dateToCompare.toString());
							approvePendingSlots(dateToCompare.toString());
						} else {
							// Every other date, including a previously tapped one, loses its
							// highlight.
							btnDate[j].setTextColor(Color.BLACK);
							btnDate[j].setTypeface(typeFace, Typeface.NORMAL);
						}
					}
				}
			});
		}
	}

	/**
	 * Each slot passes its own text and the current dateSelected to setMeetingPop, so that text
	 * becomes the requested time as is, for example 02:20 PM. An id with no case falls to default
	 * and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv10PM:
			setMeetingPop(tv10PM.getText().toString(), dateSelected);
			break;
		case R.id.tv1020PM:
			setMeetingPop(tv1020PM.getText().toString(), dateSelected);
			break;
		case R.id.tv1040PM:
			setMeetingPop(tv1040PM.getText().toString(), dateSelected);
			break;
		case R.id.tv11PM:
			setMeetingPop(tv11PM.getText().toString(), dateSelected);
			break;
		case R.id.tv1120PM:
			setMeetingPop(tv1120PM.getText().toString(), dateSelected);
			break;
		case R.id.tv1140PM:
			setMeetingPop(tv1140PM.getText().toString(), dateSelected);
			break;
		case R.id.tv12PM:
			setMeetingPop(tv12PM.getText().toString(), dateSelected);
			break;
		case R.id.tv1220PM:
			setMeetingPop(tv1220PM.getText().toString(), dateSelected);
			break;
		case R.id.tv1240PM:
			setMeetingPop(tv1240PM.getText().toString(), dateSelected);
			break;
		case R.id.tv01PM:
			setMeetingPop(tv01PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0120PM:
			setMeetingPop(tv0120PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0140PM:
			setMeetingPop(tv0140PM.getText().toString(), dateSelected);
			break;
		case R.id.tv02PM:
			setMeetingPop(tv02PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0220PM:
			setMeetingPop(tv0220PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0240PM:
			setMeetingPop(tv0240PM.getText().toString(), dateSelected);
			break;
		case R.id.tv03PM:
			setMeetingPop(tv03PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0320PM:
			setMeetingPop(tv0320PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0340PM:
			setMeetingPop(tv0340PM.getText().toString(), dateSelected);
			break;
		case R.id.tv04PM:
			setMeetingPop(tv04PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0420PM:
			setMeetingPop(tv0420PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0440PM:
			setMeetingPop(tv0440PM.getText().toString(), dateSelected);
			break;
		case R.id.tv05PM:
			setMeetingPop(tv05PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0520PM:
			setMeetingPop(tv0520PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0540PM:
			setMeetingPop(tv0540PM.getText().toString(), dateSelected);
			break;
		case R.id.tv06PM:
			setMeetingPop(tv06PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0620PM:
			setMeetingPop(tv0620PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0640PM:
			setMeetingPop(tv0640PM.getText().toString(), dateSelected);
			break;
		case R.id.tv07PM:
			setMeetingPop(tv07PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0720PM:
			setMeetingPop(tv0720PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0740PM:
			setMeetingPop(tv0740PM.getText().toString(), dateSelected);
			break;
		case R.id.tv08PM:
			setMeetingPop(tv08PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0820PM:
			setMeetingPop(tv0820PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0840PM:
			setMeetingPop(tv0840PM.getText().toString(), dateSelected);
			break;
		case R.id.tv09PM:
			setMeetingPop(tv09PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0920PM:
			setMeetingPop(tv0920PM.getText().toString(), dateSelected);
			break;
		case R.id.tv0940PM:
			setMeetingPop(tv0940PM.getText().toString(), dateSelected);
			break;
		default:
			break;
		}
	}

	/*
	 * Shows the pop up for requesting a meeting in the chosen slot.
	 */
	private void setMeetingPop(String time, String dateSelected) {
		// A new dialog is built on every slot tap and stored in dialogSetMeeting.
		// requestWindowFeature must run before setContentView, because Android refuses window
		// features once content has been added.
		dialogSetMeeting = new android.app.Dialog(activity);
		dialogSetMeeting.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialogSetMeeting
				.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialogSetMeeting.setContentView(R.layout.layout_set_meeting_dialog);
		// The window fills the screen and pans rather than resizes when the keyboard opens.
		dialogSetMeeting.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		dialogSetMeeting.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		final EditText etEnterTitle = (EditText) dialogSetMeeting.findViewById(R.id.etEnterTitle);
		TextView tvCancelMeeting = (TextView) dialogSetMeeting.findViewById(R.id.tvCancelMeeting);
		TextView tvSaveMeeting = (TextView) dialogSetMeeting.findViewById(R.id.tvSaveMeeting);
		ImageView ivCloseMeeting = (ImageView) dialogSetMeeting.findViewById(R.id.ivCloseMeeting);
		final EditText etDescription = (EditText) dialogSetMeeting.findViewById(R.id.etDescription);

		final Spinner spinnerMeetingPeople = (Spinner) dialogSetMeeting.findViewById(R.id.spinnerMeetingPeople);

		// The spinner offers the strings 0 to 8; the selected text is sent as noOfAccompaniments,
		// and with no choice made it is the first item, 0.
		List<String> spinnerOptionCat = new ArrayList<String>();
		spinnerOptionCat.add("0");
		spinnerOptionCat.add("1");
		spinnerOptionCat.add("2");
		spinnerOptionCat.add("3");
		spinnerOptionCat.add("4");
		spinnerOptionCat.add("5");
		spinnerOptionCat.add("6");
		spinnerOptionCat.add("7");
		spinnerOptionCat.add("8");

        // simple_spinner_item draws the closed spinner and simple_spinner_dropdown_item each row
        // of the open list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, spinnerOptionCat);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMeetingPeople.setAdapter(dataAdapter);

		etEnterTitle.setTypeface(typeFace);
		tvCancelMeeting.setTypeface(typeFace);
		etDescription.setTypeface(typeFace);
		tvSaveMeeting.setTypeface(typeFace);

		// Cancel and the close icon only dismiss the dialog; nothing is sent.
		tvCancelMeeting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogSetMeeting.dismiss();
			}
		});

		ivCloseMeeting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogSetMeeting.dismiss();
			}
		});

		// These copies are declared final so the anonymous save listener can capture the time and
		// date under pre-Java-8 capture rules.
		final String finalTime = time;
		final String finalDateSelected = dateSelected;

		tvSaveMeeting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A title that is empty after trimming stops the request with a toast and leaves
				// the dialog open; the description may be left empty.
				if (etEnterTitle.getText().toString().trim().equalsIgnoreCase("")) {
					Toast.makeText(activity, "Please enter required fields", Toast.LENGTH_LONG).show();
					dialogSetMeeting.show();
				} else {
					// Title and description travel as Base64 of their UTF-8 bytes. DEFAULT flags
					// wrap lines at 76 characters and end the text with a newline, so the title Hi
					// is sent as SGk= followed by a line break.
					String titleEncoded = "";
					try {
						titleEncoded = Base64.encodeToString(etEnterTitle.getText().toString().getBytes("UTF-8"), Base64.DEFAULT);
					} catch (final UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					String descriptionEncoded = "";
					try {
						descriptionEncoded = Base64.encodeToString(etDescription.getText().toString().getBytes("UTF-8"), Base64.DEFAULT);
					} catch (final UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					// The dialog stays open until setMeetingInterface receives the answer and
					// dismisses it.
					setMeeting(finalTime, finalDateSelected, titleEncoded, descriptionEncoded, spinnerMeetingPeople.getSelectedItem().toString());
				}
			}
		});
		System.out.println(time + " " + dateSelected);
		dialogSetMeeting.show();
	}

	/**
	 * Callback for SetMeetingAsync. A status of Success, in any letter case, shows a confirmation
	 * and gives the slot whose text equals timeCanceled the pending colour; any other status shows
	 * the server's message. The dialog is dismissed either way.
	 */
	private SetMeetingAsync.SetMeetingInterface setMeetingInterface = new SetMeetingAsync.SetMeetingInterface() {

		@Override
		public void getMeetingResponse(SetMeetingInfo setMeetingInfo) {

			if (setMeetingInfo.getStatus().equalsIgnoreCase("Success")) {
				Toast.makeText(activity, "Your meeting request has been sent successfully", Toast.LENGTH_SHORT).show();

				// The match uses slot text alone; the date is not checked, so it applies to
				// whichever date is shown.
				if (tv10PM.getText().equals(timeCanceled)) {
					tv10PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv1020PM.getText().equals(timeCanceled)) {
					tv1020PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv1040PM.getText().equals(timeCanceled)) {
					tv1040PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv11PM.getText().equals(timeCanceled)) {
					tv11PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv1120PM.getText().equals(timeCanceled)) {
					tv1120PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv1140PM.getText().equals(timeCanceled)) {
					tv1140PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv12PM.getText().equals(timeCanceled)) {
					tv12PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv1220PM.getText().equals(timeCanceled)) {
					tv1220PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv1240PM.getText().equals(timeCanceled)) {
					tv1240PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv01PM.getText().equals(timeCanceled)) {
					tv01PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0120PM.getText().equals(timeCanceled)) {
					tv0120PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0140PM.getText().equals(timeCanceled)) {
					tv0140PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv02PM.getText().equals(timeCanceled)) {
					tv02PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0220PM.getText().equals(timeCanceled)) {
					tv0220PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0240PM.getText().equals(timeCanceled)) {
					tv0240PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv03PM.getText().equals(timeCanceled)) {
					tv03PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0320PM.getText().equals(timeCanceled)) {
					tv0320PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0340PM.getText().equals(timeCanceled)) {
					tv0340PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv04PM.getText().equals(timeCanceled)) {
					tv04PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0420PM.getText().equals(timeCanceled)) {
					tv0420PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0440PM.getText().equals(timeCanceled)) {
					tv0440PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv05PM.getText().equals(timeCanceled)) {
					tv05PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0520PM.getText().equals(timeCanceled)) {
					tv0520PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0540PM.getText().equals(timeCanceled)) {
					tv0540PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv06PM.getText().equals(timeCanceled)) {
					tv06PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0620PM.getText().equals(timeCanceled)) {
					tv0620PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0640PM.getText().equals(timeCanceled)) {
					tv0640PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv07PM.getText().equals(timeCanceled)) {
					tv07PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0720PM.getText().equals(timeCanceled)) {
					tv0720PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0740PM.getText().equals(timeCanceled)) {
					tv0740PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv08PM.getText().equals(timeCanceled)) {
					tv08PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0820PM.getText().equals(timeCanceled)) {
					tv0820PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0840PM.getText().equals(timeCanceled)) {
					tv0840PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv09PM.getText().equals(timeCanceled)) {
					tv09PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0920PM.getText().equals(timeCanceled)) {
					tv0920PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}
				if (tv0940PM.getText().equals(timeCanceled)) {
					tv0940PM.setBackgroundColor(activity.getResources().getColor(R.color.pending_slot));
				}

				// Dismisses the dialog opened by the last slot tap.
				dialogSetMeeting.dismiss();
			} else {
				// The server's message text is shown as is.
				Toast.makeText(activity, setMeetingInfo.getMessage(), Toast.LENGTH_SHORT).show();
				dialogSetMeeting.dismiss();
			}
		}
	};

	/**
	 * timeCanceled is set before the request starts, so the callback can find the slot once the
	 * answer arrives.
	 */
	private void setMeeting(String selected_time, String selected_date, String title, String description, String noOfAccompliment) {
		timeCanceled = selected_time;
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// Logged-in user, event id and user key come from preferences; the rest comes from the
		// dialog and from the user_id resolved in onCreate.
		nameValuePairs.add(new BasicNameValuePair("user_id", generalHelper .loadPreferences("logged_in_user_id")));
		nameValuePairs.add(new BasicNameValuePair("event", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM)));
		nameValuePairs.add(new BasicNameValuePair("userKey", generalHelper .loadPreferences(UtilityEventApp.USER_KEY)));
		nameValuePairs.add(new BasicNameValuePair("target_id", user_id));
		nameValuePairs.add(new BasicNameValuePair("title", title));
		nameValuePairs.add(new BasicNameValuePair("selected_date",
				selected_date));
		// This is the slot label text such as 02:20 PM, not the 24-hour form in which the load
		// responses give times.
		nameValuePairs.add(new BasicNameValuePair("selected_time",
				selected_time));
		nameValuePairs.add(new BasicNameValuePair("description", description));
		nameValuePairs.add(new BasicNameValuePair("noOfAccompaniments",
				noOfAccompliment));

		// SetMeetingAsync receives URL_FOR_SET_APPOINTMENT, the pairs and setMeetingInterface, the
		// last of which receives its answer.
		new SetMeetingAsync(UtilityEventApp.URL_FOR_SET_APPOINTMENT, nameValuePairs, setMeetingInterface).execute();
	}

	/*
	 * Reloads the appointments with the target user after another date is
	 * chosen.
	 */
	class MyAppointmentForDateAsync extends AsyncTask<Void, Void, String> {

		private Activity activity;
		private GeneralHelper generalHelper;
		private ActivityIndicator activityIndicator;
		private String url;

		/**
		 * Builds the same request as MyAppointmentAsync. No date goes into it, so every reload
		 * asks for all meetings with the target, and the chosen date only decides which entries
		 * get painted.
		 */
		public MyAppointmentForDateAsync(Activity mActivity, String user_id) {
			this.activity = mActivity;
			generalHelper = new GeneralHelper(activity);
			activityIndicator = new ActivityIndicator(activity);

			// The indicator appears during the date tap and is dismissed in onPostExecute.
			activityIndicator.show();

			JSONObject jsonObject = new JSONObject();
			try {

				jsonObject.put("event",
						generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jsonObject.put("target_id", user_id);
				jsonObject.put("user_id",
						generalHelper.loadPreferences("logged_in_user_id"));
				jsonObject.put("userKey",
						generalHelper.loadPreferences(UtilityEventApp.USER_KEY));

			} catch (JSONException e) {
				e.printStackTrace();
			}

			url = UtilityEventApp.URL_MYAPPOINTMENT + GeneralHelper.uriEncoding(jsonObject.toString());

			System.out.println("Something with get meeting user key -- " + UtilityEventApp.URL_MYAPPOINTMENT);
		}

		@Override
		protected String doInBackground(Void... params) {
			// As in the first load, the web call runs off the UI thread.
			return GeneralHelper.callWS(url);
		}

		/**
		 * Replaces requestTime and approvedMap and appends to cancel_time like the first load, but
		 * neither calls dateContainer nor repaints; the new data shows the next time a date is
		 * painted.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			ArrayList<MyAppointmentInfo> myAppointmentArray = new ArrayList<MyAppointmentInfo>();
			requestTime = new ArrayList<String>();
			approvedMap = new HashMap<String, String>();

			if (result != null && !result.isEmpty()) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// Same per-meeting parse as the first load; a JSONException drops the failing
					// element and everything after it.
					MyAppointmentInfo myAppointmentInfo = new MyAppointmentInfo();

					if (jsonObject.has("status")) {
						myAppointmentInfo.setStatus(jsonObject.getString("status"));
					}

					if (jsonObject.has("meetingList")) {
						JSONArray jsonArray = jsonObject.getJSONArray("meetingList");

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonData = jsonArray.getJSONObject(i);

							if (jsonData.has("id")) {
								myAppointmentInfo.setId(jsonData.getString("id"));
							}

							if (jsonData.has("user_id")) {
								myAppointmentInfo.setSender_id(jsonData .getString("user_id"));
							}

							if (jsonData.has("receiver_user_id")) {
								myAppointmentInfo.setRecevier_id(jsonData .getString("receiver_user_id"));
							}

							if (jsonData.has("meeting_title")) {
								myAppointmentInfo.setMeeting_title(jsonData .getString("meeting_title"));
							}

							if (jsonData.has("request_time")) {
								// As in the first load, each request time goes into requestTime
								// and, just below, becomes a key in approvedMap.
								myAppointmentInfo.setRequest_time(jsonData.getString("request_time"));
								requestTime.add(jsonData .getString("request_time"));
							}

							if (jsonData.has("is_approved")) {
								myAppointmentInfo.setIs_approved(jsonData .getString("is_approved"));
							}
							// No has() check here, as in the first task. A missing request_time
							// throws and stops parsing; a missing is_approved maps to "".
							approvedMap.put((jsonData .getString("request_time")),
									(jsonData.optString("is_approved")));

							if (jsonData.has("accept_time")) {
								myAppointmentInfo.setAccept_time(jsonData .getString("accept_time"));
							}

							if (jsonData.has("sender_firstname")) {
								myAppointmentInfo.setSender_firstname(jsonData .getString("sender_firstname"));
							}

							if (jsonData.has("sender_lastname")) {
								myAppointmentInfo.setSender_lastname(jsonData .getString("sender_lastname"));
							}

							if (jsonData.has("sender_profile_img")) {
								myAppointmentInfo.setSender_profile_img(jsonData .getString("sender_profile_img"));
							}

							if (jsonData.has("sender_designation")) {
								myAppointmentInfo.setSender_designation(jsonData .getString("sender_designation"));
							}

							if (jsonData.has("sender_organization")) {
								myAppointmentInfo.setSender_organization(jsonData .getString("sender_organization"));
							}

							if (jsonData.has("receiver_firstname")) {
								myAppointmentInfo
										.setReceiver_firstname(jsonData .getString("receiver_firstname"));
							}

							if (jsonData.has("receiver_lastname")) {
								myAppointmentInfo
										.setReceiver_lastname(jsonData .getString("receiver_lastname"));
							}

							if (jsonData.has("receiver_profile_img")) {
								myAppointmentInfo
										.setReceiver_profile_img(jsonData .getString("receiver_profile_img"));
							}

							if (jsonData.has("receiver_designation")) {
								myAppointmentInfo
										.setReceiver_designation(jsonData .getString("receiver_designation"));
							}

							if (jsonData.has("receiver_organization")) {
								myAppointmentInfo
										.setReceiver_organization(jsonData .getString("receiver_organization"));
							}

							myAppointmentArray.add(myAppointmentInfo);
							myAppointmentInfo = new MyAppointmentInfo();
						}
					}

					// cancel_time keeps growing: entries from earlier loads stay, so a
					// cancellation present in each response is held several times, and each repeat
					// only marks the same slot again.
					if (jsonObject.has("cancel_time")) {
						JSONArray jsonCancelTime = jsonObject.getJSONArray("cancel_time");

						for (int c = 0; c < jsonCancelTime.length(); c++) {
							String cancelTime = jsonCancelTime.getString(c);
							cancel_time.add(cancelTime);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// The indicator shown by the constructor is dismissed whether or not parsing
			// succeeded.
			if (activityIndicator.isShowing())
				activityIndicator.dismiss();
		}
	}
}
