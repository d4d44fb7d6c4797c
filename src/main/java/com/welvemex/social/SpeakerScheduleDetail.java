/*
 * Shows one agenda session passed in through intent extras: its name, a date with an ordinal day,
 * a start–end time, location, like count, a collapsible description and a list of speakers.
 * onCreate reads two parcelable extras. The first fills the text fields, and the second
 * (agendaInfo) supplies the speaker list and the calendar event data. Tapping an ask-question
 * control opens the question screen, or the login screen for users who have not finished
 * registering. Tapping the like icon runs ScheduleLikeAsync, whose reply sets the icon, changes
 * the shown count, and adds or removes a device calendar event.
 */
package com.welvemex.social;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.adapter.CustomAdapterScheduleSpeaker;
import com.zenbetra.social.been.ScheduleLike;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.been.SpeakerScheduleInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeakerScheduleDetail extends AppCompatActivity implements
		View.OnClickListener {

	private TextView tvScheduleName, tvScheduleDetail, tvReadMore,
			tvTimeEvent,tvScheduleLike,tvAskQuestionSchedule,tvSpeakers;
	private TextView tvLocationSchedule, tvDateSchedule,tvScheduleDesig;
	private RelativeLayout relAskQuestion;
	private ListView lvSpeakerSch;
	private View view1;
	private UsaerLoginPreferenceUtil userLoginPrefrences;
	/**
	 * Replaced by the intent's parcelable when extras exist. Its agenda id is later read by the
	 * question intent and by the like request.
	 */
	private SpeakerScheduleInfo speakerScheduleInfo = new SpeakerScheduleInfo();
	private Context context;
	private Typeface typeFace;
	private GeneralHelper generalHelper;
	private ImageView ivAskQuestionSchedule,ivScheduleLike,ivLocation,ivClockInfo;
	/**
	 * Intent extra key for the second parcelable, which is stored in agendaInfo.
	 */
	public final static String SCHEDULE_INFO_PREF = "schedule_info_pref";
	/**
	 * Source of the speaker list and of every field written to the calendar event. It is assigned
	 * only when the intent has extras.
	 */
	public SpeakerScheduleInfo agendaInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_schedule_info);
		context = this;
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// On Lollipop and later the layout extends under a transparent status bar, and the window
		// draws the bar background itself.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		generalHelper = new GeneralHelper(this);
		// The stored "event_color" preference must be a string Color.parseColor accepts, otherwise
		// it throws IllegalArgumentException.
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(generalHelper
						.loadPreferences("event_color"))));

		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		userLoginPrefrences = new UsaerLoginPreferenceUtil(context);

		tvScheduleName = (TextView) findViewById(R.id.tvScheduleName);
		tvScheduleDetail = (TextView) findViewById(R.id.tvScheduleDetail);
		tvReadMore = (TextView) findViewById(R.id.tvScheduleReadmore);
		tvTimeEvent = (TextView) findViewById(R.id.tvTimeEvent);
		tvLocationSchedule = (TextView) findViewById(R.id.tvLocationSchedule);
		tvDateSchedule = (TextView) findViewById(R.id.tvDateSchedule);
		tvSpeakers = (TextView) findViewById(R.id.tvSpeakers);

		lvSpeakerSch = (ListView) findViewById(R.id.lvSpeakerSch);
		relAskQuestion = (RelativeLayout) findViewById(R.id.relAskQuestion);
		tvAskQuestionSchedule = (TextView) findViewById(R.id.tvAskQuestionSchedule);
		ivAskQuestionSchedule = (ImageView) findViewById(R.id.ivAskQuestionSchedule);
		ivScheduleLike = (ImageView) findViewById(R.id.ivScheduleLike);
		tvScheduleLike = (TextView) findViewById(R.id.tvScheduleLike);
		ivLocation = (ImageView) findViewById(R.id.ivLocation);
		ivClockInfo = (ImageView) findViewById(R.id.ivClockInfo);
		view1 = (View) findViewById(R.id.view1);

		tvReadMore.setTextColor(Color.parseColor(generalHelper
				.loadPreferences("event_color")));

		tvSpeakers.setTypeface(typeFace);
		tvScheduleName.setTypeface(typeFace);
		tvScheduleDetail.setTypeface(typeFace);
		tvReadMore.setTypeface(typeFace);
		tvTimeEvent.setTypeface(typeFace);
		tvLocationSchedule.setTypeface(typeFace);
		tvDateSchedule.setTypeface(typeFace);

		tvReadMore.setOnClickListener(this);
		relAskQuestion.setOnClickListener(this);
		ivAskQuestionSchedule.setOnClickListener(this);
		tvAskQuestionSchedule.setOnClickListener(this);
		ivScheduleLike.setOnClickListener(this);
		// All binding below runs only when the intent has extras; otherwise the views keep their
		// layout defaults.
		if (getIntent().getExtras() != null) {
			// setting extra;
			speakerScheduleInfo = (SpeakerScheduleInfo) getIntent()
					.getParcelableExtra("schedule_detail_activity_class_pref");
			agendaInfo = getIntent().getParcelableExtra(SCHEDULE_INFO_PREF);
			tvScheduleName.setText(speakerScheduleInfo.getAgenda_name());

			// setting date;
			long date = Long.parseLong(speakerScheduleInfo
					.getAgenda_start_time_milli());

			// Takes the day of month from the start time, which must be a decimal string of epoch
			// milliseconds. For example, a day of 22 gives "22", then 22, then suffix "nd", so the
			// date text reads " 22nd Mar, 2024" with a leading space.
			String day  = (String) DateFormat.format("dd",   date);
			int dateDay= Integer.parseInt(day);

			String dayNumberSuffix = getDayNumberSuffix(dateDay);
			// The suffix is quoted in the pattern so SimpleDateFormat prints it as literal text
			// rather than reading it as pattern letters.
			SimpleDateFormat formatter = new SimpleDateFormat(
					" d'" + dayNumberSuffix + "' MMM, yyyy");
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(date);
			String StartDT = (formatter.format(calendar.getTime()));
			tvDateSchedule.setText(Html.fromHtml(StartDT));



			// An empty location hides both the location text and its icon.
			if (!speakerScheduleInfo.getAgendaLocation().equalsIgnoreCase("")) {
				tvLocationSchedule.setText(speakerScheduleInfo
						.getAgendaLocation());
			} else {
				tvLocationSchedule.setVisibility(View.GONE);
                ivLocation.setVisibility(View.GONE);
			}

			// The count is stored as view text, and the like reply later parses it back to an int.
			tvScheduleLike.setText(speakerScheduleInfo.getLikes());

			// code for time;

			long start = 0;
			long end = 0;
			// Each time string is parsed as HH:mm:ss against the epoch day in the default time
			// zone. If a parse fails, the value not yet assigned stays 0 and is shown as the local
			// clock time of millisecond 0.
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss",  Locale.getDefault());
			try {
				Date mDate = sdf.parse(speakerScheduleInfo.getAgenda_start_time());
				 start = mDate.getTime();
				Date edate = sdf.parse(speakerScheduleInfo.getAgenda_end_time());
				 end = edate.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The 12-hour pattern has no AM/PM marker, so "14:30:00" is displayed as "02:30".
			SimpleDateFormat neededTimeFormatStart = new SimpleDateFormat(
					"hh:mm" , Locale.US);

			Calendar calendarStart = Calendar.getInstance();
			calendarStart.setTimeInMillis(start);

			String stringStartingTime = neededTimeFormatStart.format(calendarStart.getTime());

			SimpleDateFormat neededTimeFormatEnd = new SimpleDateFormat(
					"hh:mm" , Locale.US);
			Calendar calendarEnd = Calendar.getInstance();
			calendarEnd.setTimeInMillis(end);

			String stringEndingTime = neededTimeFormatEnd.format(calendarEnd.getTime());
			tvTimeEvent.setText(stringStartingTime + " - " + stringEndingTime);
			// The active heart shows only for registered users whose isLike is "1"; everyone else
			// sees the normal icon.
			if (userLoginPrefrences.isRegisterCompleately()) {
				if (!speakerScheduleInfo.getIsLike().equalsIgnoreCase("1")) {
					ivScheduleLike.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.favorite_icon_normal));
				} else {
					ivScheduleLike.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.favorite_icon_active));
				}

			} else {
				ivScheduleLike.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.favorite_icon_normal));
			}

			// speaker set or not;
			ArrayList<SpeakerInfo> speakerInfosArray = agendaInfo
					.getSpeakerInfosArray();

			// agendaInfo is dereferenced just above, so the SCHEDULE_INFO_PREF extra must
			// accompany any other extras.
			if (speakerInfosArray != null && speakerInfosArray.size() > 0) {
				tvSpeakers.setVisibility(View.VISIBLE);
				lvSpeakerSch.setAdapter(new CustomAdapterScheduleSpeaker(
						context, typeFace, speakerInfosArray));
				// Gives the ListView the full height of its rows so every speaker is shown when
				// the list sits inside a scrolling parent.
				setListViewHeightBasedOnChildren(lvSpeakerSch);
				// Asks the parent not to intercept the gesture, and returns true for ACTION_MOVE
				// so move events stop here instead of reaching the list's own touch handling.
				lvSpeakerSch.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
						return event.getAction() == MotionEvent.ACTION_MOVE;
					}
				});
			} else {
				tvSpeakers.setVisibility(View.GONE);
			}

			// for description;

			if (!speakerScheduleInfo.getAgenda_description()
					.equalsIgnoreCase("")) {
				tvScheduleDetail.setText(Html.fromHtml(""
						+ speakerScheduleInfo.getAgenda_description()));
				// Runs after layout because getLineCount is 0 until the text has a layout.
				tvScheduleDetail.post(new Runnable() {

					@Override
					public void run() {
						// Only text longer than five lines is clamped, and only then is the
						// read-more control shown.
						if (tvScheduleDetail.getLineCount() > 5) {
							tvScheduleDetail.setMaxLines(5);
							tvReadMore.setVisibility(View.VISIBLE);
						} else {
							tvReadMore.setVisibility(View.GONE);
						}
					}
				});

			} else {
				// An empty description also hides the read-more control and the separator view1.
				tvScheduleDetail.setVisibility(View.GONE);
				tvReadMore.setVisibility(View.GONE);
				view1.setVisibility(View.GONE);
			}

		}

	}
	/**
	 * Measures each adapter row at most as wide as the list with unbounded height, then sums the
	 * heights plus one divider between each pair of rows. For example, three 100 px rows with a 2
	 * px divider give 300 + 2 × 2 = 304. The result is written into the list's layout params.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as convertView, so the adapter may reuse it for
            // the next position.
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.MATCH_PARENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();    }
	/**
	 * Days 11 to 13 always take "th"; other days go by their last digit. For example, 1→st, 12→th,
	 * 22→nd, 23→rd, 31→st.
	 */
	private String getDayNumberSuffix(int day) {
		if (day >= 11 && day <= 13) {
			return "th";
		}
		switch (day % 10) {
		case 1:
			return "st";
		case 2:
			return "nd";
		case 3:
			return "rd";
		default:
			return "th";
		}
	}

	@Override
	public void onClick(View v) {
		// The container, icon and label of the ask-question control share one branch.
		switch (v.getId()) {
		case R.id.relAskQuestion:
		case R.id.ivAskQuestionSchedule:
		case R.id.tvAskQuestionSchedule:
			// The question screen receives the agenda id under "agendaID". Users who have not
			// finished registering go to login instead.
			if (userLoginPrefrences.isRegisterCompleately()) {
				Intent intentQues = new Intent(context,
						com.welvemex.social.ScheduleQuestion.class);
				intentQues.putExtra("agendaID",
						speakerScheduleInfo.getAgenda_id());
				context.startActivity(intentQues);
			} else {
				startActivity(new Intent(context, LoginSocial.class));
			}
			break;
		case R.id.ivScheduleLike:
			// Only registered users can send a like request; others only get a toast.
			if (userLoginPrefrences.isRegisterCompleately()) {
				new ScheduleLikeAsync(context).execute();
			} else {
				Toast.makeText(context, "You need to login", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tvScheduleReadmore:
			// The first tap sees maxLines 5, set by the posted check, and expands to
			// Integer.MAX_VALUE. The next tap sees a value above 5 and collapses back to five
			// lines.
			if (tvScheduleDetail.getMaxLines() > 5) {
				tvScheduleDetail.setMaxLines(5);
				tvReadMore.setText("Read more");
				tvReadMore.setTypeface(typeFace);

			} else {
				tvScheduleDetail.setMaxLines(Integer.MAX_VALUE);
				tvReadMore.setText("Less");
				tvReadMore.setFocusableInTouchMode(true);
				tvScheduleDetail.setFocusableInTouchMode(true);
				tvReadMore.setTypeface(typeFace);
			}
			break;

		}
	}

	/**
	 * Finds event rows by concatenating the integer id into the selection. Up to ECLAIR_MR1 it
	 * matches Calendars._id; later versions match the organizer column, which the like branch
	 * fills with the agenda id. Each match is deleted by its own _id appended to the URI.
	 */
	private void deleteEvent(ContentResolver resolver, Uri eventUri, int id) {
		Cursor cursor = null;
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
			cursor = resolver.query(eventUri, new String[]{"_id"}, "Calendars._id=" + id, null, null);
		} else {
			cursor = resolver.query(eventUri, new String[]{"_id"}, "organizer=" + id, null, null);
		}
		while (cursor.moveToNext()) {
			long eventId = cursor.getLong(cursor.getColumnIndex("_id"));
			Uri event = ContentUris.withAppendedId(eventUri, eventId);
			resolver.delete(event, null, null);

		}
		cursor.close();

	}

	/**
	 * An inner class, so it reads the activity's generalHelper, speakerScheduleInfo and views
	 * directly. The constructor runs on the calling thread, the request runs in doInBackground,
	 * and the UI is updated in onPostExecute.
	 */
	class ScheduleLikeAsync extends AsyncTask<Void, Void, String> {
		private Context context;
		private String url;
		private ActivityIndicator activityIndicator;
		private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

		public ScheduleLikeAsync(Context mContext) {

			context = mContext;
			activityIndicator = new ActivityIndicator(context);

			// Shown before the request starts and dismissed at the end of onPostExecute.
			activityIndicator.show();
			// The request body holds the event id, logged-in user id, agenda id and user key. The
			// JSON is URL-encoded and appended to the like endpoint.
			JSONObject rootParams = new JSONObject();
			try {
				rootParams.put("event_id",
						generalHelper
								.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				rootParams.put("user_id",
						generalHelper
								.loadPreferences("logged_in_user_id"));
				rootParams.put("agenda_id", speakerScheduleInfo.getAgenda_id());
				rootParams
						.put("userKey",
								generalHelper
										.loadPreferences(UtilityEventApp.USER_KEY));
			} catch (JSONException e) {
				// A JSON error is only printed, and the URL is built from whatever fields were
				// added before it.
				e.printStackTrace();
			}
			url = UtilityEventApp.URL_FOR_SCHEDULE_LIKE
					+ GeneralHelper.uriEncoding(rootParams.toString());

		}

		@Override
		protected String doInBackground(Void... params) {
			// The blocking web-service call runs off the main thread, and its string result goes
			// to onPostExecute.
			return GeneralHelper.callWS(url);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// A null or empty response is not parsed; the indicator is dismissed in every case.
			if (result != null && !result.isEmpty()) {

				try {
					JSONObject mainJson = new JSONObject(result);
					ScheduleLike scheduleLike = new ScheduleLike();
					if (mainJson.has("status")) {

						scheduleLike.setStatus((mainJson.getString("status")));
					}
					// A reply without "isLike" leaves the icon, count and calendar unchanged.
					if (mainJson.has("isLike")) {
						// A "1" means the session is now liked: the heart turns active, the count
						// goes up, and a calendar event is inserted. Any other value reverses all
						// three.
						if (mainJson.getString("isLike").equalsIgnoreCase("1")) {
							scheduleLike.setIsLike(mainJson.getString("isLike"));
							ivScheduleLike.setImageDrawable(context
									.getResources().getDrawable(
											R.drawable.favorite_icon_active));
							// The like counter is updated locally from the displayed number
							// instead of being re-read from the server. The displayed text must
							// therefore be a plain integer or empty, which counts as 0.
							String likeText = tvScheduleLike.getText().toString();
							int like = likeText.equalsIgnoreCase("") ? 0 : Integer.parseInt(likeText);
							// For example, "12" becomes 13, and an empty label becomes 1.
							like = like + 1;
							String strLike = String.valueOf(like);
							tvScheduleLike.setText(strLike);
							Uri baseUri;
							ContentValues event = new ContentValues();
							// The event row takes the agenda id as the organizer, and the calendar
							// gives it its own event id. Removal relies on the organizer value to
							// find the row again.
							event.put(CalendarContract.Events.CALENDAR_ID, 1);
							event.put(CalendarContract.Events.ORGANIZER,
									agendaInfo.getAgenda_id());
							event.put(CalendarContract.Events.TITLE,
									agendaInfo.getAgenda_name());
							event.put(CalendarContract.Events.DESCRIPTION,
									agendaInfo.getAgenda_description());
							event.put(CalendarContract.Events.EVENT_LOCATION,
									agendaInfo.getAgendaLocation());
							event.put(CalendarContract.Events.DTSTART,
									agendaInfo.getAgenda_start_time_milli());
							event.put(CalendarContract.Events.DTEND,
									agendaInfo.getAgenda_end_time_milli());
							event.put(CalendarContract.Events.ALL_DAY, 0);
							// 0 for false, 1 for true
							event.put(CalendarContract.Events.HAS_ALARM, 1);

							// The event time zone is the device default, as the calendar provider
							// needs one for events that are not all-day.
							String timeZone = TimeZone.getDefault().getID();
							event.put(CalendarContract.Events.EVENT_TIMEZONE,
									timeZone);

							// Picks the content authority by API level, matching the same URIs the
							// removal branch picks for each level.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
								baseUri = Uri.parse("content://com.android.calendar/events");
							} else {
								baseUri = Uri.parse("content://calendar/events");
							}
							// The inserted row's URI is not kept; removal finds the row again
							// through deleteEvent.
							getContentResolver().insert(baseUri, event);
							Toast.makeText(SpeakerScheduleDetail.this,
									"Session successfully added to your calendar",
									Toast.LENGTH_SHORT).show();
						} else {
							scheduleLike.setIsLike(mainJson
									.getString("isLike"));
							ivScheduleLike.setImageDrawable(context
									.getResources().getDrawable(
											R.drawable.favorite_icon_normal));
							String likeText = tvScheduleLike.getText().toString();
							int like = likeText.equalsIgnoreCase("") ? 0 : Integer.parseInt(likeText);
							// For example, "13" becomes 12, and an empty label becomes -1.
							like = like - 1;
							String strLike = String.valueOf(like);
							tvScheduleLike.setText(strLike);
							Uri baseUri = null;
							if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
								baseUri = Uri.parse("content://calendar/events");
							} else {
								baseUri = Uri.parse("content://com.android.calendar/events");
							}
							ContentResolver resolver = getContentResolver();
							// The agenda id must be a decimal integer. A NumberFormatException
							// from parseInt is not caught by the JSONException handler below.
							deleteEvent(resolver, baseUri,
                                    Integer.parseInt(agendaInfo.getAgenda_id()));
							Toast.makeText(SpeakerScheduleDetail.this, "Session successfully removed from your calendar", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					// Malformed JSON is only printed, and control still reaches the indicator
					// dismissal.
					e.printStackTrace();
				}
			}

			if (activityIndicator.isShowing()) {
				activityIndicator.dismiss();
			}
		}
	}
}
