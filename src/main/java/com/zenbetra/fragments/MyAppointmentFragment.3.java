package com.zenbetra.fragments;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.welvemex.social.R;
import com.zenbetra.adapter.MyAppointmentApprovedAdapter;
import com.zenbetra.adapter.MyAppointmentPendingAdapter;
import com.zenbetra.social.been.MyAppointmentAccDate;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.quabelix.social.async.MyAppointmentListAsync;
import java.util.ArrayList;

/**
 * Fragment with three tabs (approved appointments, pending appointments and a grid of meeting
 * slots) that all share the single onClick handler below. A view only reaches its case if this
 * fragment is registered as its click listener and its id matches one of the case labels. Clicks
 * on any other view fall through to the default case and do nothing.
 */
@SuppressLint("SimpleDateFormat")
public class MyAppointmentFragment extends Fragment implements View.OnClickListener{

	private ListView lvAppointmentApproved;
	private ListView lvAppointmentPending;
	/**
	 * Starts as an empty list, so it is not null before the first tab click. The tab handlers then
	 * assign it the same list object as appointmentAccDate (a reference, not a copy), so changes
	 * made through either field are seen through the other.
	 */
	private ArrayList<MyAppointmentAccDate> mArrayMyAppointmentDate = new ArrayList<MyAppointmentAccDate>();

	private Button btnAppointment;
	private Button btnPending;
	private Button btnSlots;

	private LinearLayout linearAppointmentApproved;
	private LinearLayout linearAppointmentPending;
	private LinearLayout linearAppointmentSlots;
	private LinearLayout linearNoAppointment;
	private LinearLayout linearNoInternet;
	private LinearLayout linearAppointmentSlotsMark;

	/**
	 * Appointment data held by the fragment. Null means there is nothing to show yet: the tab
	 * handlers then only start a request instead of filling a list first.
	 */
	private ArrayList<MyAppointmentAccDate> appointmentAccDate;
	/**
	 * Second half of every slot preference key. A slot's key is its label text followed by this
	 * value, so a label L and a date D give the key L+D, and each date keeps its own state for the
	 * same label. If this is null, Java string concatenation appends the four characters "null" to
	 * the label, and the lookup then reads a key that is not tied to any date.
	 */
	private String dateSelected;

	/**
	 * Read-only in this class: onClick looks up one boolean per slot and date but never writes
	 * one. True makes a tap send an open request. False, or a key that was never stored, makes a
	 * tap send a cancel request.
	 */
	private SharedPreferences preference;
	/**
	 * Used only for the "registration complete" check, which every slot tap passes before any
	 * request is sent.
	 */
	private UsaerLoginPreferenceUtil usaerLoginPref;
	/**
	 * Source of the "user_community_exist" flag. A slot tap proceeds only when that flag equals
	 * "1" (compared ignoring case).
	 */
	private GeneralHelper generalHelper;

	/* Meeting slot views, one per time slot */
	private TextView tv01PM;
	/**
	 * The text of each slot view plays two roles. It is the first half of the preference key read
	 * on a tap, and it is the slot value handed to the open and cancel tasks. Changing the
	 * displayed text therefore changes both which stored state is read and what is sent.
	 */
	private TextView tv0120PM;
	private TextView tv0140PM;
	private TextView tv02PM;
	private TextView tv0220PM;
	private TextView tv0240PM;
	private TextView tv03PM;
	private TextView tv0320PM;
	private TextView tv0340PM;
	private TextView tv04PM;
	private TextView tv0420PM;
	private TextView tv0440PM;
	private TextView tv05PM;
	private TextView tv0520PM;
	private TextView tv0540PM;
	private TextView tv06PM;
	private TextView tv0620PM;
	private TextView tv0640PM;
	private TextView tv07PM;
	private TextView tv0720PM;
	private TextView tv0740PM;
	private TextView tv08PM;
	private TextView tv0820PM;
	private TextView tv0840PM;
	private TextView tv09PM;
	private TextView tv0920PM;
	private TextView tv0940PM;
	private TextView tv10PM;
	private TextView tv1020PM;
	private TextView tv1040PM;
	private TextView tv11PM;
	private TextView tv1120PM;
	private TextView tv1140PM;
	private TextView tv12PM;
	private TextView tv1220PM;
	private TextView tv1240PM;

	/**
	 * Single click handler for the 36 slot views and the three tab buttons. It dereferences
	 * getActivity() and the preference, login and helper fields without checks, so it assumes the
	 * fragment is attached and those fields are set before the first click.
	 */
	@Override
	public void onClick(View v) {
		// The case order does not follow the time order of the slots. Only the view id matters,
		// and each id must appear in exactly one case.
		switch (v.getId()) {
		// Every slot case follows the same rules. It reads the stored flag for "label +
		// dateSelected". If the user is registered and in the community, it starts an open task
		// (flag true) or a cancel task (flag false or missing) and recolours the slot. Otherwise
		// it shows a toast and changes nothing.
		case R.id.tv1220PM:
			// getBoolean's default of false means that a slot with no stored entry for this date
			// is treated the same as one stored as false, and a tap on it sends a cancel request.
			boolean vv1240 = preference.getBoolean(tv1220PM.getText().toString()+dateSelected, false);

			// The flag is read fresh on every tap, but nothing in this handler updates it. Tapping
			// the same slot again before the flag is changed elsewhere sends the same kind of
			// request again.
			if(vv1240){
				// The login check comes before the community check. An unregistered user therefore
				// sees only the login toast, whatever their community flag is.
				if(usaerLoginPref.isRegisterCompleately()){
					// Only the exact value "1" (any case) counts as membership. Any other stored
					// value leads to the join-community toast.
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						// The slot's label text, not its view id, identifies the slot to the task.
						OpenMeetingSlotsAsync booking = new OpenMeetingSlotsAsync(getActivity(), tv1220PM.getText().toString());
						// THREAD_POOL_EXECUTOR runs tasks in parallel rather than one after
						// another. Quick taps on several slots can therefore have requests in
						// flight at the same time, and they may finish in any order.
						booking.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						// The colour is set as soon as the task starts, before its result is
						// known. White shows the state that was requested, even if the request
						// later fails.
						tv1220PM.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					}else{
						// The community message uses LENGTH_LONG, while the login message below
						// uses LENGTH_SHORT. On either failure path no task is started and the
						// slot colour is left as it was.
						Toast.makeText(getActivity(), "Please Join the community", Toast.LENGTH_LONG).show();
					}	
				}else{
					Toast.makeText(getActivity(), "You need to login first", Toast.LENGTH_SHORT).show();
				}	
			}else{
				if(usaerLoginPref.isRegisterCompleately()){
					if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
						// Cancel counterpart of the open task above. It takes the same label text
						// as its slot identifier.
						CancelMeetingSlotsAsync cancel = new CancelMeetingSlotsAsync(getActivity(), tv1220PM.getText().toString());
						cancel.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
						// cancel_slot is applied straight away, in the same way as the white
						// colour on the open path. It reflects the requested change rather than a
						// confirmed one.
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
			// Same lookup rule as above: the key is tv1240PM's label text followed by
			// dateSelected.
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

		// From here on, each slot case repeats the 12:20 case with only the view changed. A change
		// to the rules has to be made in all 36 cases to keep the slots consistent.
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
				// Same registration-then-community order as every other slot case.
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
		// Approved tab. It shows only the approved panel, restyles the three tab buttons, and then
		// either shows held data or fetches it.
		case R.id.btnAppointment:
			// Exactly one of the approved, pending and slots panels is left visible. The
			// no-appointment panel and the slot legend are hidden.
			linearAppointmentApproved.setVisibility(View.VISIBLE);
			linearAppointmentPending.setVisibility(View.GONE);
			linearAppointmentSlots.setVisibility(View.GONE);
			linearNoAppointment.setVisibility(View.GONE);	
			linearAppointmentSlotsMark.setVisibility(View.GONE);
			// The selected button gets the "selected" background and the "unselected" text colour,
			// and the other two buttons get the reverse. Swapping the two colours between
			// background and text keeps each button's text readable against its own background.
			btnAppointment.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
			btnPending.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
			btnSlots.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
			btnAppointment.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
			btnPending.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
			btnSlots.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));

			// Without a connection, no adapter is set and no request is started.
			if(InternetReachability.hasConnection(getActivity())){
				// If data is already held, it is shown immediately and a fresh request is still
				// sent. If not, only the request is sent.
				if(appointmentAccDate!=null){
					// Reference assignment: both fields now point at the same list.
					mArrayMyAppointmentDate = appointmentAccDate;
					if (mArrayMyAppointmentDate != null) {
						// Only the first entry's appointments are shown. The list must hold at
						// least one entry here, because get(0) on an empty ArrayList throws
						// IndexOutOfBoundsException.
						MyAppointmentApprovedAdapter m = new MyAppointmentApprovedAdapter(
								getActivity(), mArrayMyAppointmentDate.get(0)
								.getArrayListMyAppointment());
						lvAppointmentApproved.setAdapter(m);
						// The fetch runs even though held data was just shown, so the list can be
						// refreshed. appointmentInterface receives its result.
						MyAppointmentListAsync pendinglist = new MyAppointmentListAsync(getActivity(), approvedRequestBody(), appointmentInterface);
						pendinglist.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
					}
				}else{
					// Nothing is held yet, so this request is the only way the approved list gets
					// filled.
					MyAppointmentListAsync pendinglist = new MyAppointmentListAsync(getActivity(),approvedRequestBody(), appointmentInterface);
					pendinglist.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR,
							new Void[0]);
				}
			}else{
				// Offline, both list views are hidden and the no-internet panel is shown. The
				// tab's own panel visibility set above is kept.
				lvAppointmentApproved.setVisibility(View.GONE);
				lvAppointmentPending.setVisibility(View.GONE);
				linearNoInternet.setVisibility(View.VISIBLE);
				InternetReachability.showConnectionErrorMessage(getActivity());
			}
			break;
		// Pending tab. It mirrors the approved tab, using the pending request body and
		// appointmentInterfacePending as the callback.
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

			// Same connection rule as the approved tab: with no connection, nothing is fetched and
			// the no-internet panel is shown.
			if(InternetReachability.hasConnection(getActivity())){
				if(appointmentAccDate!=null){
					mArrayMyAppointmentDate = appointmentAccDate;
					// As on the approved tab, only the first entry's appointments are used, so the
					// list must hold at least one entry.
					if (mArrayMyAppointmentDate != null) {
						MyAppointmentPendingAdapter m = new MyAppointmentPendingAdapter(
								getActivity(), mArrayMyAppointmentDate.get(0)
								.getArrayListMyAppointment());
						lvAppointmentApproved.setAdapter(m);
						// A separate callback from the approved tab, so the pending results are
						// handled apart from the approved ones.
						MyAppointmentListAsync pendinglist = new MyAppointmentListAsync(getActivity(), pendingRequestBody(), appointmentInterfacePending);
						pendinglist.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
					}
				}else{
					// No held data, so the pending list gets its content only from this request.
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
		// Slots tab. It starts no request; the slot views are already inflated and are read on
		// each tap.
		case R.id.btnSlots:
			// The panels switch to the slot grid and its legend only when online. Offline, the
			// approved and pending panels keep whatever visibility they had.
			if(InternetReachability.hasConnection(getActivity())){
				linearAppointmentApproved.setVisibility(View.GONE);
				linearAppointmentPending.setVisibility(View.GONE);
				linearAppointmentSlots.setVisibility(View.VISIBLE);
				linearNoAppointment.setVisibility(View.GONE);
				linearAppointmentSlotsMark.setVisibility(View.VISIBLE);
			}else{
				// Offline, only the legend is hidden.
				linearAppointmentSlotsMark.setVisibility(View.GONE);
			}
			// The button styling runs whether or not there is a connection. The Slots button
			// therefore looks selected even when its panel was not shown.
			btnAppointment.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
			btnPending.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
			btnSlots.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
			btnAppointment.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
			btnPending.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
			btnSlots.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
			break;
		// Clicks from views not listed above are ignored.
		default:
			break;
		}

	}
}
