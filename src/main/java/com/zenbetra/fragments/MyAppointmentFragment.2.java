package com.zenbetra.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.welvemex.social.R;
import com.zenbetra.adapter.MyAppointmentApprovedAdapter;
import com.zenbetra.adapter.MyAppointmentPendingAdapter;
import com.zenbetra.social.been.MyAppointmentAccDate;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SimpleDateFormat and DateFormat patterns here take no explicit Locale, so day and month
 * names follow the device default.
 */
@SuppressLint("SimpleDateFormat")
public class MyAppointmentFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * These are the event days that each get a live date button. Their order sets the button tags
	 * and the indices used in mArrayMyAppointmentDate.
	 */
	private ArrayList<Date> arraydate = new ArrayList<Date>();
	private LinearLayout linDateAppointment, linearAppointmentApproved, linearAppointmentPending,linearNoInternet,linearNoAppointment;

	/**
	 * This holds the index of the most recently tapped date button.
	 */
	int getTag;
	private String dateSelected;
	private TextView tv10PM, tv1020PM, tv1040PM, tv11PM, tv1120PM, tv1140PM,
			tv12PM, tv1220PM, tv1240PM, tv01PM, tv0120PM, tv0140PM, tv02PM,
			tv0220PM, tv0240PM, tv03PM, tv0320PM, tv0340PM, tv04PM, tv0420PM,
			tv0440PM, tv05PM, tv0520PM, tv0540PM, tv06PM, tv0620PM, tv0640PM,
			tv07PM, tv0720PM, tv0740PM, tv08PM, tv0820PM, tv0840PM, tv09PM,
			tv0920PM, tv0940PM;

	private ArrayList<MyAppointmentAccDate> mArrayMyAppointmentDate = new ArrayList<>();
	private Typeface typeFace;
	private TextView tvMonthAppointment;
	private UsaerLoginPreferenceUtil usaerLoginPref;
	private ListView lvAppointmentApproved, lvAppointmentPending;
	private GeneralHelper generalHelper;

	public void dateContainer(ArrayList<Date> totalDays) {
		Button[] btnDate = new Button[totalDays.size()];

		for (int i = 0; i < arraydate.size(); i++) {
			LinearLayout linDateAndLine = new LinearLayout(getActivity());
			LinearLayout.LayoutParams layoutParamsForlinDateAndLine = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams layoutParamsForDateButton = new LinearLayout.LayoutParams(
					convertDipToPixels(getActivity(), 55),
					convertDipToPixels(getActivity(), 80));
			LinearLayout.LayoutParams layoutParamsForDateButton1 = new LinearLayout.LayoutParams(
					convertDipToPixels(getActivity(), 55),
					convertDipToPixels(getActivity(), 80));
			Button buttonB1 = new Button(getActivity());
			Button buttonB2 = new Button(getActivity());
			Button buttonA1 = new Button(getActivity());
			Button buttonA2 = new Button(getActivity());
			Button buttonA3 = new Button(getActivity());

			// 86400000 ms is one day, so lDate2 is the day before the event starts and lDate3 the
			// day before that. These two greyed, unclickable buttons pad the left end of the
			// strip. The preference must hold a numeric millisecond string, or Long.parseLong
			// throws NumberFormatException.
			long lDate2 = Long.parseLong(generalHelper
					.loadPreferences("event_start_date_milli")) - 86400000;
			long lDate3 = lDate2 - 86400000;
			SimpleDateFormat formatter = new SimpleDateFormat("EEE\n\ndd");
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(lDate2);
			SimpleDateFormat formatter1 = new SimpleDateFormat("EEE\n\ndd");
			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTimeInMillis(lDate3);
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
			// The padding buttons have no tag and no listener, so taps on them never reach the
			// selection logic.
			buttonB1.setClickable(false);
			buttonB2.setClickable(false);

			// The same one-day steps give the three days after the event ends, which pad the right
			// end. With days 1 to 3 as the event, the strip reads days -1, 0, 1, 2, 3, 4, 5, 6,
			// with only 1 to 3 live.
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

			btnDate[i] = new Button(getActivity());
			btnDate[i].setTypeface(typeFace);
			// The "EEE\n\ndd" pattern puts the short weekday and the day of month on separate
			// lines inside the 55 by 80 dp button.
			String dateToShow = (String) DateFormat.format("EEE\n\ndd",
					arraydate.get(i));

			btnDate[i].setText(dateToShow);
			btnDate[i].setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			btnDate[i].setBackgroundResource(R.drawable.button_date);
			btnDate[0].setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			// "event_color" must be a string Color.parseColor accepts, or it throws
			// IllegalArgumentException.
			btnDate[0].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

			// The first event day is preselected when the strip is built. It sets the month label
			// and dateSelected and loads its slots, the same as a tap would.
			if (i == 0) {
				String monthToShow = (String) DateFormat.format("MMMM",
						arraydate.get(i));
				String dateToCompare = (String) DateFormat.format("yyyy-MM-dd",
						arraydate.get(i));
				
				// dateSelected is kept in yyyy-MM-dd form, the same string that is passed to
				// cancelTimeSlot and approvePendingSlots.
				dateSelected = dateToCompare;

				System.out.println("Date To compare --- " + dateToCompare);
				cancelTimeSlot(dateToCompare);
				if (usaerLoginPref.isRegisterCompleately() && generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
					approvePendingSlots(dateToCompare);}
				tvMonthAppointment.setText(monthToShow);
				btnDate[i].setBackgroundResource(R.drawable.button_date);
				btnDate[i].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
				btnDate[i].setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			}

			else {
				btnDate[i].setBackgroundResource(R.drawable.button_date);
				btnDate[i].setTextColor(Color.BLACK);
				btnDate[i].setTypeface(typeFace, 0);
			}

			btnDate[i].setGravity(Gravity.CENTER);
			btnDate[i].setPadding(0, 5, 0, 0);
			btnDate[i].setTypeface(typeFace);
			btnDate[i].setTextSize(13);
			btnDate[i].setTag(Integer.valueOf(i));

			// The leading padding goes only into the first day's row and the trailing padding only
			// into the last. With a single event day both checks hold, so that one button is
			// framed by all five greyed buttons.
			if (i == 0) {
				linDateAndLine.addView(buttonB2, layoutParamsForDateButton);
				linDateAndLine.addView(buttonB1, layoutParamsForDateButton);
			}

			linDateAndLine.addView(btnDate[i], layoutParamsForDateButton1);

			if (i == arraydate.size() - 1) {
				linDateAndLine.addView(buttonA1, layoutParamsForDateButton);
				linDateAndLine.addView(buttonA2, layoutParamsForDateButton);
				linDateAndLine.addView(buttonA3, layoutParamsForDateButton);

			}
			linDateAppointment.addView(linDateAndLine,
					layoutParamsForlinDateAndLine);
			btnDate[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int j = 0; j < arraydate.size(); j++) {

						// Each button's tag is its Integer index from arraydate. This loop bolds
						// and colours the tapped button and turns every other one black, so only
						// one date looks selected at a time.
						if ((int) v.getTag() == (int) btnDate[j].getTag()) {
							
							String monthToShow = (String) DateFormat.format(
									"MMMM", arraydate.get(j));
							tvMonthAppointment.setText(monthToShow);
							btnDate[j].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
							btnDate[j].setTypeface(Typeface.DEFAULT,
									Typeface.BOLD);
							String dateToCompare = (String) DateFormat.format(
									"yyyy-MM-dd", arraydate.get(j));
							dateSelected = dateToCompare;
							// The tapped index is also used as the index into
							// mArrayMyAppointmentDate. This assumes that list holds one entry per
							// date, in the same order as arraydate.
							getTag=(int) v.getTag();
							
							// Only the tab whose container is visible gets a new adapter. The
							// approved and pending lists both read the same per-date entry.
							if (linearAppointmentApproved.getVisibility() == View.VISIBLE) {
								// The size check skips the list refresh while
								// mArrayMyAppointmentDate has fewer entries than there are date
								// buttons. Without it, get(getTag) would throw
								// IndexOutOfBoundsException.
								if(mArrayMyAppointmentDate.size()>getTag) {
									lvAppointmentApproved.setVisibility(View.VISIBLE);
									linearNoAppointment.setVisibility(View.GONE);
									linearNoInternet.setVisibility(View.GONE);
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
							// Every time-slot view is set back to white, enabled, with the default
							// text colour before cancelTimeSlot runs for the new date. That way
							// the grid starts from the same state whichever date was shown before.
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
							cancelTimeSlot(dateToCompare);
							// Pending and approved slots are only fetched for a fully registered
							// user whose "user_community_exist" preference is "1". The first-date
							// load applies the same condition.
							if (usaerLoginPref.isRegisterCompleately() && generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
								approvePendingSlots(dateToCompare);}


						} else {
							btnDate[j].setTextColor(Color.BLACK);
							btnDate[j].setTypeface(typeFace, 0);
						}

					}
				}

			});

		}

	}

	/**
	 * This rounds to the nearest pixel rather than truncating. At density 1.5, 55 dp gives 82.5 +
	 * 0.5 = 83 px and 80 dp gives 120.5, which becomes 120 px.
	 */
	private int convertDipToPixels(Context c, float dips) {
		return (int) (c.getResources().getDisplayMetrics().density * dips + 0.5f);
	}

	// ---get all dates between two dates, both included---//
	private static List<Date> getDates(String dateString1, String dateString2) {
		// The loop adds one day at a time until the first date passes the second, so both ends are
		// included. Days 1 to 3 give three entries, equal dates give one, and a first date later
		// than the second gives an empty list.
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
			cal1.add(Calendar.DATE, 1);
		}
		return dates;
	}

	//--------APPROVED REQUEST BODY----//
	private String approvedRequestBody(){
		// This returns the whole request URL, not just the body. The JSON is URI-encoded and
		// appended to URL_MYAPPOINTMENT_SPECIFIC_DATA. It differs from pendingRequestBody only in
		// "type".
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
		// This matches approvedRequestBody except that "type" is "pending".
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
	
	
}
