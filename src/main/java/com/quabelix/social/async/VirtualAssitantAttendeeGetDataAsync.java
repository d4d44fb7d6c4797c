/*
 * Fetches one attendee's profile with a GET request and passes it to a listener as an
 * AttendeeInfo. The constructor stores requestBody, which doInBackground hands straight to callWS
 * as the full url. It also creates a progress indicator without showing it. onPostExecute fills
 * the profile from the reply's data object only when msg is Success in any letter case. It then
 * calls the listener and dismisses the indicator if showing.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualAssitantAttendeeGetDataAsync extends AsyncTask<Void, Void, String>{

	private Activity activity;
	private String requestBody;
	private VirtualAssistantAttendeeDataInterface virtualAssistantAttendeeDataInterface;
	private ActivityIndicator activityIndicator;

	public interface VirtualAssistantAttendeeDataInterface{
		void getVirtualAssistantAttendeeData(AttendeeInfo attendeeInfo);
	}

	public VirtualAssitantAttendeeGetDataAsync(Activity activity,String requestBody,VirtualAssistantAttendeeDataInterface virtualAssistantAttendeeDataInterface) {
		this.activity = activity;
		this.requestBody = requestBody;
		this.virtualAssistantAttendeeDataInterface = virtualAssistantAttendeeDataInterface;
		// The indicator is created but not shown, so the isShowing check in onPostExecute decides
		// whether dismiss is needed.
		activityIndicator = new ActivityIndicator(activity);
	}

	@Override
	protected String doInBackground(Void... params) {
		return GeneralHelper.callWS(requestBody);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		AttendeeInfo attendeeInfo = null;
		// A null or empty result leaves attendeeInfo null for the listener.
		if (result != null && !result.isEmpty()) {
			attendeeInfo = new AttendeeInfo();
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.has("msg")) {
					// The server's msg text is stored as the status, so a listener reads getStatus
					// to learn whether the lookup worked.
					attendeeInfo.setStatus(jsonObject.getString("msg"));
					// Any other msg gives the listener an object holding only that status and no
					// profile fields.
					if (jsonObject.getString("msg").equalsIgnoreCase("Success")) {
						if (jsonObject.has("data")) {
							// getJSONObject throws if data is not an object, which jumps to the
							// catch and leaves only the status set.
							JSONObject jsonData = jsonObject.getJSONObject("data");
							if (jsonData.has("user_id")) {
								attendeeInfo.setUser_id(jsonData.getString("user_id"));
							}
							if (jsonData.has("firstname")) {
								attendeeInfo.setFirstname(jsonData.getString("firstname"));
							}					
							if (jsonData.has("lastname")) {
								attendeeInfo.setLastname(jsonData.getString("lastname"));
							}
							if (jsonData.has("profile_img")) {
								attendeeInfo.setProfile_img(jsonData.getString("profile_img"));
							}
							if (jsonData.has("aboutme")) {
								attendeeInfo.setAboutme(jsonData.getString("aboutme"));
							}
							if (jsonData.has("designation")) {
								attendeeInfo.setDesignation(jsonData.getString("designation"));
							}
							if (jsonData.has("organization")) {
								attendeeInfo.setOrganization(jsonData.getString("organization"));
							}
							if (jsonData.has("linkedin_public_url")) {
								attendeeInfo.setLinkedin_public_url(jsonData.getString("linkedin_public_url"));
							}
							if (jsonData.has("fb_id")) {
								attendeeInfo.setFb_id(jsonData.getString("fb_id"));
							}
							if (jsonData.has("twitter_public_url")) {
								attendeeInfo.setTwitter_public_url(jsonData.getString("twitter_public_url"));
							}
							if (jsonData.has("create_time_mili")) {
								attendeeInfo.setCreate_time_mili(jsonData.getString("create_time_mili"));
							}
							// The raw is_bookmark string is stored either way; only "0" gives
							// false, and any other value, such as "1" or an empty string, gives
							// true.
							if (jsonData.has("is_bookmark")) {
								if (jsonData.getString("is_bookmark").equalsIgnoreCase("0")) {
									attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
									attendeeInfo.setBookmarked(false);
								} else {
									attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
									attendeeInfo.setBookmarked(true);
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				// A parse failure still passes the already created, possibly empty, object, so a
				// null from this task means only that no reply came back.
				e.printStackTrace();
			}
		}
		// The listener runs before the indicator is dismissed.
		virtualAssistantAttendeeDataInterface.getVirtualAssistantAttendeeData(attendeeInfo);
		if (activityIndicator.isShowing()) {
			activityIndicator.dismiss();
		}
	}


}
