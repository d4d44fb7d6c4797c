/*
 * Sends the user's latitude and longitude for the current event to the server as a form POST, and
 * hands nothing back to the caller. The constructor builds the name/value pairs from the stored
 * event id and its arguments. doInBackground posts them, and onPostExecute only logs the reply.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateUserLocationAsync extends AsyncTask<Void, Void, String>{

	private Context mContext;
	private GeneralHelper generalHelper;
	private final String mUrl;
	private ArrayList<NameValuePair> mNameValuePairs;
	
	private final String DATA = "data";
	private final String USER_ID = "user_id";
	private final String FIRST_NAME = "firstname";
	private final String LAST_NAME = "lastname";
	private final String PROFILE_IMG = "profile_img";
	private final String DESIGNATION = "designation";
	private final String ORGANIZATION = "organization";
	private final String ABOUT_ME = "aboutme";
	
	
	public UpdateUserLocationAsync(Context context, String user_id, String latitude, String longitude) {
		mContext = context;
		generalHelper = new GeneralHelper(mContext);
		
		mNameValuePairs = new ArrayList<NameValuePair>();		
		// The event id comes from stored preferences, not from the caller, so it reflects whatever
		// event was saved last.
		mNameValuePairs.add(new BasicNameValuePair("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM)));
		mNameValuePairs.add(new BasicNameValuePair("user_id",user_id ));
		mNameValuePairs.add(new BasicNameValuePair("lat", latitude));
		// Longitude is sent under the key "long", next to "lat" for latitude.
		mNameValuePairs.add(new BasicNameValuePair("long",longitude ));
		
		mUrl = UtilityEventApp.URL_FOR_UPDATE_USER_LOCATION;
		
		Log.e("Final  Url===> ", mUrl);
		Log.e("Final  request===> ", mNameValuePairs.toString());
	}
	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		try {
			// Any exception from the post is swallowed, so the task ends with a null result
			// instead of failing on the background thread.
			result = GeneralHelper.callPostWS(mUrl, mNameValuePairs);
		} catch (Exception e) {
		}

		return result;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Log rejects a null message, and result is null when the request failed
		Log.e("udpate location===> ", String.valueOf(result));
	}

}
