/*
 * Records one kind of user interaction, such as a follow or a link click, against an event or a
 * festival with a one-way GET request. The constructor builds a JSON payload of the stored user
 * id, the given id under festival_id or event_id, and one 0/1 flag per TypeHit value. That payload
 * is encoded into the HitLog_Request query parameter. The reply is only logged, with an extra note
 * when it is not valid JSON.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zenbetra.social.been.TypeHit;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHitOnAppAsync extends AsyncTask<Void, Void, String>{

	private Context mContext;
	private GeneralHelper generalHelper;
	private String mUrl;
	/**
	 * These name the two values of the isFestival constructor argument.
	 */
	public static final boolean IS_FESTIVAL = true;
	public static final boolean IS_EVENT = false;
	
	//TypeHit must contain just one "community_linkedin_connect" OR "community_twitter_follow" OR "community_message" OR "twitter_followed" OR "event_website_click" etc
	public UserHitOnAppAsync(Context context, String eventFestivalId, boolean isFestival,TypeHit typeHit ) {
		mContext = context;
		generalHelper = new GeneralHelper(mContext);
		
		JSONObject jsonObject = new JSONObject();		
		try {
			jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
			// The id goes under one key and "0" under the other: isFestival true with id "12"
			// sends festival_id "12" and event_id "0", and false sends the reverse.
			jsonObject.put("festival_id", isFestival ? eventFestivalId : "0");
			jsonObject.put("event_id", isFestival ? "0" : eventFestivalId);
			// Each flag is "1" only when typeHit is that exact value, so one call sets at most one
			// flag; a typeHit matching none of these nine, or null, sends all zeros.
			jsonObject.put("community_linkedin_connect", typeHit == TypeHit.community_linkedin_connect ? "1" : "0");
			jsonObject.put("community_twitter_follow", typeHit == TypeHit.community_twitter_follow ? "1" : "0");
			jsonObject.put("community_message", typeHit == TypeHit.community_message ? "1" : "0");
			jsonObject.put("twitter_followed", typeHit == TypeHit.twitter_followed ? "1" : "0");
			jsonObject.put("event_website_click", typeHit == TypeHit.event_website_click ? "1" : "0");
			jsonObject.put("fb_liked", typeHit == TypeHit.fb_liked ? "1" : "0");	
			jsonObject.put("sponsor_web", typeHit == TypeHit.sponsor_web ? "1" : "0");	
			jsonObject.put("sponsor_fb", typeHit == TypeHit.sponsor_fb ? "1" : "0");
			jsonObject.put("sponsor_twitter", typeHit == TypeHit.sponsor_twitter ? "1" : "0");
		} catch (JSONException e) {
			e.printStackTrace();	
		}
		Log.v("FINAL_LOG", "JSON OBJECT Request ===> " + jsonObject.toString());
		mUrl = UtilityEventApp.URL_HIT_ON_APP_WEB_SERVICES + "?HitLog_Request=" + GeneralHelper.uriEncoding(jsonObject.toString());
	}
	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		try {
			// Any exception is swallowed, leaving result null, which onPostExecute then ignores.
			result = GeneralHelper.callWS(mUrl);
		} catch (Exception e) {
		}

		return result;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Log.v("FINAL_LOG", "Message ===> " + result);
		// A null reply is neither checked nor reported beyond the log line above.
		if (result != null) {
			if (!GeneralHelper.isJSONValid(result)) {
				AppUtill.showLog("On load Invalid");
			}
		}
	}

}
