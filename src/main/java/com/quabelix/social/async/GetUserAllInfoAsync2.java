package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Does the same fetch and parse as GetUserAllInfoAsync but saves nothing to preferences, and only
 * passes the UserInfo to the listener.
 */
public class GetUserAllInfoAsync2 extends AsyncTask<Void, Void, String> {

	
	private static final String EMPTY_STRING = "";

	private IGetUserAllInfoLisener mIGetUserAllInfoLisener;
	private String mRequestBody;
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
		// mRequestBody is passed to callWS as the full request URL. callWS is called without a try
		// block here.
		return GeneralHelper.callWS(mRequestBody);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// The indicator is never shown inside this class, so this only cancels a dialog that was
		// shown elsewhere.
		if (mActivityIndicator.isShowing())
			mActivityIndicator.cancel();

		// The password is removed before logging, so it does not reach the log.
		Log.d("m_tag", "getUserAllInfo result = " + withoutPassword(result));

		UserInfo title = null;
		// A null or empty response, or a parse failure, leaves title null, and the listener then
		// receives null.
		if (result != null && !result.isEmpty()) {
			try {
				JSONObject subTitleJsonObject = new JSONObject(result);

				title = new UserInfo();

				if (subTitleJsonObject.has("status")) {
					title.setStatus(subTitleJsonObject.getString("status"));
				}

				if (subTitleJsonObject.has("msg")) {
					title.setMsg(subTitleJsonObject.getString("msg"));
				}

				if (subTitleJsonObject.has("user_id")) {
					title.setUser_id(subTitleJsonObject.getString("user_id"));
				}
				
				// These profile fields default to EMPTY_STRING when absent, while the fields after
				// aboutme stay unset when absent.
				if (subTitleJsonObject.has("emailid")) {
					title.setEmailid(subTitleJsonObject.getString("emailid"));
				}else{
					title.setEmailid(EMPTY_STRING);
				}

				if (subTitleJsonObject.has("password")) {
					title.setPassword(subTitleJsonObject.getString("password"));
				}else{
					title.setPassword(EMPTY_STRING);
				}

				if (subTitleJsonObject.has("phone")) {
					title.setPhone(subTitleJsonObject.getString("phone"));
				}else{
					title.setPhone(EMPTY_STRING);
				}

				if (subTitleJsonObject.has("gender")) {
					title.setGender(subTitleJsonObject.getString("gender"));
				}else{
					title.setGender(EMPTY_STRING);
				}
				
				if (subTitleJsonObject.has("firstname")) {
					title.setFirstname(subTitleJsonObject.getString("firstname"));
				}else {
					title.setFirstname(EMPTY_STRING);
				}

				if (subTitleJsonObject.has("lastname")) {
					title.setLastname(subTitleJsonObject.getString("lastname"));
				}else{
					title.setLastname(EMPTY_STRING);
				}
				
				if (subTitleJsonObject.has("dob")) {
					title.setDob(subTitleJsonObject.getString("dob"));
				}else{
					title.setDob(EMPTY_STRING); 
				}

				if (subTitleJsonObject.has("age")) {
					title.setAge(subTitleJsonObject.getString("age"));
				}else{
					title.setAge(EMPTY_STRING);
				}

				if (subTitleJsonObject.has("profile_img")) {
					title.setProfile_img(subTitleJsonObject.getString("profile_img"));
				}else{
					title.setProfile_img(EMPTY_STRING);
				}
				
				if (subTitleJsonObject.has("country")) {
					title.setCountry(subTitleJsonObject.getString("country"));
				}else{
					title.setCountry(EMPTY_STRING);
				}

				if (subTitleJsonObject.has("city")) {
					title.setCity(subTitleJsonObject.getString("city"));
				}else{
					title.setCity(EMPTY_STRING);
				}
				
				if (subTitleJsonObject.has("aboutme")) {
					title.setAboutme(subTitleJsonObject.getString("aboutme"));
				}else{
					title.setAboutme(EMPTY_STRING);
				}

				if (subTitleJsonObject.has("designation")) {
					title.setDesignation(subTitleJsonObject.getString("designation"));
				}

				if (subTitleJsonObject.has("industry")) {
					title.setIndustry(subTitleJsonObject.getString("industry"));
				}
				
				if (subTitleJsonObject.has("industryname")) {
					title.setIndustryname(subTitleJsonObject.getString("industryname"));
				}

				if (subTitleJsonObject.has("organization")) {
					title.setOrganization(subTitleJsonObject.getString("organization"));
				}

				if (subTitleJsonObject.has("website")) {
					title.setWebsite(subTitleJsonObject.getString("website"));
				}

				if (subTitleJsonObject.has("sync_linkedin")) {
					title.setSync_linkedin(subTitleJsonObject.getString("sync_linkedin"));
				}

				if (subTitleJsonObject.has("sync_fb")) {
					title.setSync_fb(subTitleJsonObject.getString("sync_fb"));
				}

				if (subTitleJsonObject.has("active")) {
					title.setActive(subTitleJsonObject.getString("active"));
				}

				if (subTitleJsonObject.has("interest")) {
					title.setInterest(subTitleJsonObject.getString("interest"));
				}

				if (subTitleJsonObject.has("interestname")) {
					title.setInterest_name(subTitleJsonObject.getString("interestname"));
				}

				if (subTitleJsonObject.has("location_id")) {
					title.setLocation_id(subTitleJsonObject.getString("location_id"));
				}

				if (subTitleJsonObject.has("last_login_type")) {
					title.setLast_login_type(subTitleJsonObject.getString("last_login_type"));
				}

				if (subTitleJsonObject.has("create_time")) {
					title.setCreate_time(subTitleJsonObject.getString("create_time"));
				}

				if (subTitleJsonObject.has("update_time")) {
					title.setUpdate_time(subTitleJsonObject.getString("update_time"));
				}


			} catch (Exception e) {
			}
		}

		// This is called on every outcome, including null when the response was missing or could
		// not be parsed.
		mIGetUserAllInfoLisener.onGetUserALlInfoCompleted(title);

	}

	public interface IGetUserAllInfoLisener {

		public void onGetUserALlInfoCompleted(UserInfo title);

	}

	/**
	 * Returns the response as JSON without its password key. Text that is not JSON is logged only
	 * as its length, for example "[42 chars]".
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
