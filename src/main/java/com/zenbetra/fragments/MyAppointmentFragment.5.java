package com.zenbetra.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.welvemex.social.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The suppressed lint check concerns SimpleDateFormat without an explicit locale. The formats
 * below use the default locale, which is why the AM/PM text is normalized after formatting.
 */
@SuppressLint("SimpleDateFormat")
public class MyAppointmentFragment extends Fragment implements View.OnClickListener {

	/**
	 * One view per time slot. approvePendingSlots compares each view's text with the formatted
	 * request time, so adding a slot needs both a field here and its own matching block in that
	 * method.
	 */
	private TextView tv10PM, tv1020PM, tv1040PM, tv11PM, tv1120PM, tv1140PM,
			tv12PM, tv1220PM, tv1240PM, tv01PM, tv0120PM, tv0140PM, tv02PM,
			tv0220PM, tv0240PM, tv03PM, tv0320PM, tv0340PM, tv04PM, tv0420PM,
			tv0440PM, tv05PM, tv0520PM, tv0540PM, tv06PM, tv0620PM, tv0640PM,
			tv07PM, tv0720PM, tv0740PM, tv08PM, tv0820PM, tv0840PM, tv09PM,
			tv0920PM, tv0940PM;

	/**
	 * Request entries of the form "date time", such as a date token, a space, then "14:40:00".
	 * Each entry is also a key of approvedMap.
	 */
	private ArrayList<String> requestTime;
	/**
	 * Maps each full requestTime entry to its approval state, where "1" means approved and
	 * anything else is treated as pending.
	 */
	private HashMap<String, String> approvedMap;

	/*
	 * Colours and disables the time slots of the given date that already have
	 * a request, depending on whether the request is approved or pending.
	 */
	private void approvePendingSlots(String dateToCompare) {

		// Slots are only ever disabled and recoloured here, never re-enabled or reset. Calling
		// this for another date therefore keeps the marks from the previous call unless the caller
		// restores the views first. requestTime and approvedMap must be set before the call. The
		// fragment must be attached, because getActivity() is dereferenced for every matching
		// slot.
		for (int i = 0; i < requestTime.size(); i++) {

			// Each entry must be a date, then whitespace, then a time. An entry without whitespace
			// has no second element, and indexing it throws. Any tokens after the time are
			// ignored.
			String[] splitted = requestTime.get(i).split("\\s+");
			String dateSplit = splitted[0];
			String timeSplit = splitted[1];
			String stringTime = "";

			// "kk" reads hours 1 to 24. With the default lenient parsing, "00" is also accepted,
			// so "24:00:00" and "00:00:00" both format as "12:00 AM".
			SimpleDateFormat format1 = new SimpleDateFormat("kk:mm:ss");

			try {
				Date dateObj = format1.parse(timeSplit);
				// Converts the 24-hour request time to the slot label form. For example,
				// "13:20:00" becomes "01:20 PM" and "22:00:00" becomes "10:00 PM". The hour keeps
				// its leading zero, so a slot only matches if its text has the zero too. The
				// marker text comes from the default locale. The replace calls only lift a
				// lowercase "am" or "pm" to the upper case that the labels are compared against.
				stringTime = new SimpleDateFormat("hh:mm aa").format(dateObj)
						.replace("am", "AM").replace("pm", "PM");
			} catch (ParseException e) {
				// A time that fails to parse leaves stringTime empty and the loop goes on with the
				// next request. Such an entry can only match a slot whose text is empty, so in
				// practice it marks nothing.
				e.printStackTrace();
			}

			// Dates are compared as text, ignoring case only. dateToCompare must be written
			// exactly like the first token of the entries, or no slot is marked.
			if (dateSplit.equalsIgnoreCase(dateToCompare)) {

				// Every slot is tested on its own rather than in an else-if chain, and matching
				// uses the view's displayed text, not the field name. If several requests for the
				// date fall on the same slot, the last one in requestTime decides its colour.
				if (tv10PM.getText().equals(stringTime)) {
					// approvedMap is keyed by the whole request string, not by its date or time
					// alone, and must hold a value for every entry of requestTime. A missing key
					// makes get return null, and the equalsIgnoreCase call then throws. Only "1",
					// in any case, counts as approved. Every other value paints the slot as
					// pending.
					if (approvedMap.get(requestTime.get(i))
							.equalsIgnoreCase("1")) {
						// An approved slot gets the approved colour, white text and is disabled,
						// so it no longer takes clicks and cannot be requested again.
						tv10PM.setBackgroundColor(getActivity().getResources()
								.getColor(R.color.approved_slot));
						tv10PM.setTextColor(Color.WHITE);
						tv10PM.setEnabled(false);
					} else {

						// A pending slot is locked the same way as an approved one; only the
						// background colour tells the two states apart.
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
						// Here setEnabled comes before setTextColor, unlike most slots; the order
						// of the two calls has no effect on the result.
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

}
