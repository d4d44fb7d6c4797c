/*
 * Fetches a user's full profile by passing the constructor's request string to
 * GeneralHelper.callWS on a background thread, parses the JSON object into a UserInfo on the main
 * thread, and hands it to the listener without writing anything to preferences. A null, empty or
 * non-object response gives the listener null. The response is logged with its "password" key
 * removed.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserAllInfoAsync2 extends AsyncTask<Void, Void, String> {

	
	/**
	 * Stored for absent keys from "emailid" through "aboutme".
	 */
	private static final String EMPTY_STRING = "";

	private IGetUserAllInfoLisener mIGetUserAllInfoLisener;
	private String mRequestBody;
	/**
	 * Dismissed in onPostExecute when it is showing.
	 */
	private ActivityIndicator mActivityIndicator;
	
	private Context mContext;
	private GeneralHelper generalHelper;

	public GetUserAllInfoAsync2(Context con, String requestBody,
			IGetUserAllInfoLisener iGetUserAllInfoLisener) {

		mIGetUserAllInfoLisener = iGetUserAllInfoLisener;
		this.mRequestBody = requestBody;
		mContext = con;

		mActivityIndicator = new ActivityIndicator(mContext);
		generalHelper = new GeneralHelper(mContext);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		// Runs off the main thread; the request string is handed to callWS exactly as given to the
		// constructor.
		return GeneralHelper.callWS(mRequestBody);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (mActivityIndicator.isShowing())
			mActivityIndicator.cancel();

		// Logged through withoutPassword so the password value does not reach the log.
		Log.d("m_tag", "getUserAllInfo result = " + withoutPassword(result));

		UserInfo userInfo = null;
		// A null or empty response, or a parse failure, leaves userInfo null, and the listener then
		// receives null.
		if (result != null && !result.isEmpty()) {
			try {
				JSONObject subTitleJsonObject = new JSONObject(result);

				// Created only after the body parses as a JSON object, so a non-object body leaves
				// userInfo null; an exception after this point would keep the partly filled
				// object.
				userInfo = new UserInfo();

				if (subTitleJsonObject.has("status")) {
					userInfo.setStatus(subTitleJsonObject.getString("status"));
				}

				if (subTitleJsonObject.has("msg")) {
					userInfo.setMsg(subTitleJsonObject.getString("msg"));
				}

				if (subTitleJsonObject.has("user_id")) {
					userInfo.setUser_id(subTitleJsonObject.getString("user_id"));
				}
				
				// Each key from here through "aboutme" falls back to EMPTY_STRING when missing.
				if (subTitleJsonObject.has("emailid")) {
					userInfo.setEmailid(subTitleJsonObject.getString("emailid"));
				}else{
					userInfo.setEmailid(EMPTY_STRING);
				}

				if (subTitleJsonObject.has("password")) {
					userInfo.setPassword(subTitleJsonObject.getString("password"));
				}else{
					userInfo.setPassword(EMPTY_STRING);
				}

				if (subTitleJsonObject.has("phone")) {
					userInfo.setPhone(subTitleJsonObject.getString("phone"));
				}else{
					userInfo.setPhone(EMPTY_STRING);
				}

				if (subTitleJsonObject.has("gender")) {
					userInfo.setGender(subTitleJsonObject.getString("gender"));
				}else{
					userInfo.setGender(EMPTY_STRING);
				}
				
				if (subTitleJsonObject.has("firstname")) {
					userInfo.setFirstname(subTitleJsonObject.getString("firstname"));
				}else {
					userInfo.setFirstname(EMPTY_STRING);
				}

				if (subTitleJsonObject.has("lastname")) {
					userInfo.setLastname(subTitleJsonObject.getString("lastname"));
				}else{
					userInfo.setLastname(EMPTY_STRING);
				}
				
				if (subTitleJsonObject.has("dob")) {
					userInfo.setDob(subTitleJsonObject.getString("dob"));
				}else{
					userInfo.setDob(EMPTY_STRING); 
				}

				if (subTitleJsonObject.has("age")) {
					userInfo.setAge(subTitleJsonObject.getString("age"));
				}else{
					userInfo.setAge(EMPTY_STRING);
				}

				if (subTitleJsonObject.has("profile_img")) {
					userInfo.setProfile_img(subTitleJsonObject.getString("profile_img"));
				}else{
					userInfo.setProfile_img(EMPTY_STRING);
				}
				
				if (subTitleJsonObject.has("country")) {
					userInfo.setCountry(subTitleJsonObject.getString("country"));
				}else{
					userInfo.setCountry(EMPTY_STRING);
				}

				if (subTitleJsonObject.has("city")) {
					userInfo.setCity(subTitleJsonObject.getString("city"));
				}else{
					userInfo.setCity(EMPTY_STRING);
				}
				
				if (subTitleJsonObject.has("aboutme")) {
					userInfo.setAboutme(subTitleJsonObject.getString("aboutme"));
				}else{
					userInfo.setAboutme(EMPTY_STRING);
				}

				// From here on a missing key leaves its field unset rather than empty.
				if (subTitleJsonObject.has("designation")) {
					userInfo.setDesignation(subTitleJsonObject.getString("designation"));
				}

				if (subTitleJsonObject.has("industry")) {
					userInfo.setIndustry(subTitleJsonObject.getString("industry"));
				}
				
				if (subTitleJsonObject.has("industryname")) {
					userInfo.setIndustryname(subTitleJsonObject.getString("industryname"));
				}

				if (subTitleJsonObject.has("organization")) {
					userInfo.setOrganization(subTitleJsonObject.getString("organization"));
				}

				if (subTitleJsonObject.has("website")) {
					userInfo.setWebsite(subTitleJsonObject.getString("website"));
				}

				if (subTitleJsonObject.has("sync_linkedin")) {
					userInfo.setSync_linkedin(subTitleJsonObject.getString("sync_linkedin"));
				}

				if (subTitleJsonObject.has("sync_fb")) {
					userInfo.setSync_fb(subTitleJsonObject.getString("sync_fb"));
				}

				if (subTitleJsonObject.has("active")) {
					userInfo.setActive(subTitleJsonObject.getString("active"));
				}

				if (subTitleJsonObject.has("interest")) {
					userInfo.setInterest(subTitleJsonObject.getString("interest"));
				}

				if (subTitleJsonObject.has("interestname")) {
					userInfo.setInterest_name(subTitleJsonObject.getString("interestname"));
				}

				if (subTitleJsonObject.has("location_id")) {
					userInfo.setLocation_id(subTitleJsonObject.getString("location_id"));
				}

				if (subTitleJsonObject.has("last_login_type")) {
					userInfo.setLast_login_type(subTitleJsonObject.getString("last_login_type"));
				}

				if (subTitleJsonObject.has("create_time")) {
					userInfo.setCreate_time(subTitleJsonObject.getString("create_time"));
				}

				if (subTitleJsonObject.has("update_time")) {
					userInfo.setUpdate_time(subTitleJsonObject.getString("update_time"));
				}


			} catch (Exception e) {
			}
		}

		// Called once per run on the main thread, with null when the response was null, empty or
		// not a JSON object.
		mIGetUserAllInfoLisener.onGetUserALlInfoCompleted(userInfo);

	}

	/**
	 * Receives the parsed profile or null; it is the only result channel, since nothing is saved
	 * here.
	 */
	public interface IGetUserAllInfoLisener {

		public void onGetUserALlInfoCompleted(UserInfo userInfo);

	}

	/**
	 * Strips the "password" key before logging, so {"user_id":"7","password":"x"} logs as
	 * {"user_id":"7"}, while a 15-character body that is not a JSON object logs only as "[15
	 * chars]". A null result passes through as null.
	 */
	private static String withoutPassword(String result) {
		if (result == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(result);
			json.remove("password");
			return json.toString();
		} catch (JSONException e) {
			return "[" + result.length() + " chars]";
		}
	}

}
