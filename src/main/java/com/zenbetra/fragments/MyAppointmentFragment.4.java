package com.zenbetra.fragments;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.welvemex.social.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Both date formats here use the device's default locale, so the text they produce depends on it.
 */
@SuppressLint("SimpleDateFormat")
public class MyAppointmentFragment extends Fragment implements View.OnClickListener{
	/**
	 * Each slot view's text must read exactly like the formatted time, for example "01:20 PM", or
	 * cancelTimeSlot never marks it.
	 */
	private TextView tv10PM,tv1020PM,tv1040PM,tv11PM,tv1120PM,tv1140PM;
	private TextView tv12PM,tv1220PM,tv1240PM,tv01PM,tv0120PM,tv0140PM;
	private TextView tv02PM,tv0220PM,tv0240PM,tv03PM,tv0320PM,tv0340PM;
	private TextView tv04PM,tv0420PM,tv0440PM,tv05PM,tv0520PM,tv0540PM;
	private TextView tv06PM,tv0620PM,tv0640PM,tv07PM,tv0720PM,tv0740PM;
	private TextView tv08PM,tv0820PM,tv0840PM,tv09PM,tv0920PM,tv0940PM;
	/**
	 * Each entry is a date token, then whitespace, then a time in 24-hour "kk:mm:ss" form.
	 */
	private ArrayList<String> cancel_time = new ArrayList<String>();


	/**
	 * Colours every slot whose text matches a cancelled time on dateToCompare. It only sets
	 * backgrounds and never clears them. It calls getActivity(), so the fragment must be attached.
	 */
	public void cancelTimeSlot(String dateToCompare){

		for(int c=0;c<cancel_time.size();c++){

			// An entry without whitespace yields a single-element array, so reading splitted[1]
			// throws.
			String[] splitted = cancel_time.get(c).split("\\s+");
			String dateCancel = splitted[0];
			String timeCancel = splitted[1];
			String stringTime ="";
			SimpleDateFormat format1  = new SimpleDateFormat(
					"kk:mm:ss");
			Date dateObj;
			try {
				// For example, "13:20:00" becomes "01:20 PM". With kk, "24:00:00" means midnight
				// and becomes "12:00 AM".
				dateObj = format1.parse(timeCancel);
				// If the default locale writes am/pm in lowercase, this uppercases it to match the
				// slot text.
				stringTime =  new SimpleDateFormat("hh:mm aa").format(dateObj).replace("am", "AM").replace("pm", "PM");
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The date comparison ignores case, so dateToCompare must use the same text layout as
			// the entry's first token.
			if(dateCancel.equalsIgnoreCase(dateToCompare)){

				// These are separate ifs rather than else-if, so every slot is tested and all
				// matching slots get coloured.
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


}
