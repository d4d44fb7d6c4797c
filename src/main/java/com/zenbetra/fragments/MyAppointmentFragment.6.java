package com.zenbetra.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.MyAppointmentInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the user's meetings and lets them cancel or reopen time slots. The AsyncTasks below write
 * results back into this fragment's fields.
 */
@SuppressLint("SimpleDateFormat")
public class MyAppointmentFragment extends Fragment implements View.OnClickListener{

	private String eventStartDate = "";
	private String eventEndDate = "";
	private ArrayList<Date> arraydate = new ArrayList<Date>();
	private ArrayList<String> cancel_time = new ArrayList<String>();
	private SharedPreferences.Editor editor;
	private HashMap<String, String> approvedMap;
	private ArrayList<String> requestTime;
	private GeneralHelper generalHelper;
	private String dateSelected;

	

	class MyAppointmentAsync extends AsyncTask<Void, Void, String>{

		private String url;
		private Activity activity;
		private ActivityIndicator activityIndicator;
		private GeneralHelper generalHelper;

		/**
		 * Runs on the caller's thread and shows the indicator there, so construct it on the UI
		 * thread.
		 */
		public MyAppointmentAsync(Activity mActivity)
		{
			this.activity = mActivity;
			generalHelper = new GeneralHelper(activity);
			activityIndicator = new ActivityIndicator(activity);
			activityIndicator.show();
			JSONObject jObj = new JSONObject();
			try {
				jObj.put("event", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				jObj.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
				jObj.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The JSON payload is encoded and appended after URL_MYAPPOINTMENT, so the request
			// data travels in the URL itself.
			url = UtilityEventApp.URL_MYAPPOINTMENT + GeneralHelper.uriEncoding(jObj.toString());
			// Logs only the base URL, not the payload that holds userKey.
			System.out.println("Something with get meeting user key -- "+ UtilityEventApp.URL_MYAPPOINTMENT);
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs off the UI thread. The reply string is handed to onPostExecute.
			return GeneralHelper.callWS(url);
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			ArrayList<MyAppointmentInfo> myAppointmentArray = new ArrayList<MyAppointmentInfo>();
			// Replaced on every reply, even an empty one, so these always reflect only the latest
			// response.
			requestTime = new ArrayList<String>();
			approvedMap = new HashMap<String, String>();
			try {
				if(result != null && !result.isEmpty())	{
					JSONObject jObj = new JSONObject(result);
					MyAppointmentInfo myAppointmentInfo = new MyAppointmentInfo();
					if (jObj.has("status")) {
						myAppointmentInfo.setStatus(jObj.getString("status"));
					}
				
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
								requestTime.add(jObjData.getString("request_time"));
							}

							if (jObjData.has("is_approved")) {
								myAppointmentInfo.setIs_approved((jObjData.getString("is_approved")));
							}
							// Unlike the fields above, both keys are read without a has() check. A
							// JSONException from here is caught below and ends parsing of the rest
							// of the list.
							approvedMap.put(jObjData.getString("request_time"), jObjData.getString("is_approved"));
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

							myAppointmentArray.add(myAppointmentInfo);
							// Each entry gets a fresh instance, so list elements are distinct.
							// Top-level "status" was set only on the first instance, so only the
							// first element carries it.
							myAppointmentInfo = new MyAppointmentInfo();
						}
					}
					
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

			// Dismissed whether parsing succeeded, failed or was skipped, so the indicator shown
			// in the constructor never stays up.
			if(activityIndicator.isShowing()){
				activityIndicator.dismiss();
			}
			
			// The date strip is built even when the reply was empty or failed to parse.
			List<Date> dates = getDates(eventStartDate,
					eventEndDate);

			for (Date date : dates) {
				arraydate.add(date);
			}
			dateContainer(arraydate);

		}

	}
	

	private class CancelMeetingSlotsAsync extends AsyncTask<Void, Void, String>{

		private String url;
		private Activity mActivity;
		private String timeCanceled = "";

		/**
		 * Reads the fragment's generalHelper and dateSelected, so both must be set before this
		 * task is created.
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

			url = UtilityEventApp.URL_MYAPPOINTMENT_CANCEL_SLOT + GeneralHelper.uriEncoding(jObj.toString());
			System.out.println("Something with cancel slot -- "+ UtilityEventApp.URL_MYAPPOINTMENT_CANCEL_SLOT);

		}

		@Override
		protected String doInBackground(Void... params) {

			return GeneralHelper.callWS(url);
		}


		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Only a "Success" status, in any letter case, stores the flag and shows the toast.
			// Any other reply changes nothing.
			if(!result.isEmpty()){
				try {
					JSONObject jObj = new JSONObject(result);
					if (jObj.has("status") && jObj.getString("status").equalsIgnoreCase("Success")) {
						// The flag key is the slot time followed directly by the date, with no
						// separator (time "10:00" and date "5" give "10:005"). dateSelected is
						// read again here, so the key uses its value when the reply arrives, not
						// when the request was built.
						editor.putBoolean(timeCanceled+dateSelected, true);
						// commit() writes synchronously, so the flag is stored before the toast
						// appears.
						editor.commit();
						Toast.makeText(mActivity, "Your time slot is successfully cancelled", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}


	}
	

	private class OpenMeetingSlotsAsync extends AsyncTask<Void, Void, String>{

		private String url;
		private Activity mActivity;
		/**
		 * Holds the slot time being opened, despite the field name.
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
				jObj.put("userkey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
			} catch (JSONException e) {
				e.printStackTrace();
			}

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

			if(!result.isEmpty()){
				try {
					JSONObject jObj = new JSONObject(result);
					if (jObj.has("status") && jObj.getString("status").equalsIgnoreCase("Success")) {
						// Uses the same key as the cancel task, so false here marks a slot
						// reopened and true there marks it cancelled.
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
