/*
 * Registers the given user for the current event's community and reports success to a listener.
 * The constructor can show a progress indicator and builds a GET url. Its encoded JSON holds the
 * user id, the stored event id and the stored user key. When the reply's status is Success in any
 * letter case, onPostExecute calls the listener and then saves userCommunityExist to preferences.
 * A msg in the reply is toasted whatever the status, and the indicator is dismissed at the end if
 * showing.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAddCommunityAsync extends AsyncTask<Void, Void, String> {

	private UserCommunityAdd userCommunityAdd;
	private Context mContext;
	private ActivityIndicator activityIndicator;
	private GeneralHelper generalHelper;
	private String url;
	private String userId;

	public interface UserCommunityAdd{
		void userCommunitySuccess(String msg);
	}
	
	public UserAddCommunityAsync(Context context,String user_id,UserCommunityAdd userCommunityAdd, boolean isShowActivityIndicator) {
		this.userId = user_id;
		this.mContext = context;
		this.userCommunityAdd = userCommunityAdd;
		generalHelper = new GeneralHelper(mContext);
		activityIndicator = new ActivityIndicator(mContext);
		// The indicator is always created, so onPostExecute can call isShowing on it even when it
		// was never shown.
		if(isShowActivityIndicator){
			 activityIndicator.show();
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id",userId );
			jsonObject.put("event_id",generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
		} catch (JSONException e) {
			e.printStackTrace();	
		}
		url = UtilityEventApp.URL_FOR_USER_COMMUNITY_ACCESS + GeneralHelper.uriEncoding(jsonObject.toString());
		// the full url carries the user key, so only the endpoint is logged
		System.out.println("Something with user add community user key -- "+UtilityEventApp.URL_FOR_USER_COMMUNITY_ACCESS);
	}

	@Override
	protected String doInBackground(Void... params) {
		return GeneralHelper.callWS(url);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// An empty or null reply calls no listener and shows no toast; only the indicator is
		// closed.
		if (result != null && !result.isEmpty()) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")) {
					// The listener runs before the preference is saved, so a listener that reads
					// user_community_exist still sees the earlier value.
					userCommunityAdd.userCommunitySuccess("Success");
					if (jsonObject.has("userCommunityExist")) {
						generalHelper.savePreferences("user_community_exist", jsonObject.getString("userCommunityExist"));
					}
				} 
				// This check sits outside the status test, so failure messages from the server are
				// toasted too.
				if (jsonObject.has("msg")) {
					Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
		if (activityIndicator.isShowing()) {
			activityIndicator.dismiss();
		}
	}
}
