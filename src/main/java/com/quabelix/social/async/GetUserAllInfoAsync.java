/*
 * Fetches a user's full profile by passing the constructor's request string to
 * GeneralHelper.callWS on a background thread, then on the main thread parses the JSON object into
 * a UserInfo, copies a chosen set of its fields into CustomPreff, and only after that calls the
 * listener. Because saving comes before the callback, a listener that reads those preferences sees
 * the new values. A null, empty or non-object response skips saving and gives the listener null.
 * The response is logged with its "password" key removed.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.social_detail.CustomPreff;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserAllInfoAsync extends AsyncTask<Void, Void, String> {

	private IGetUserAllInfoLisener mIGetUserAllInfoLisener;
	private String mRequestBody;
	/**
	 * Dismissed in onPostExecute when it is showing.
	 */
	private ActivityIndicator mActivityIndicator;

	private Context mContext;
	private GeneralHelper generalHelper;

	public GetUserAllInfoAsync(Context con, String requestBody,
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

				// From "emailid" through "aboutme" a missing key is stored as an empty string;
				// from "designation" onward a missing key leaves that field unset.
				if (subTitleJsonObject.has("emailid")) {
					userInfo.setEmailid(subTitleJsonObject.getString("emailid"));
				} else {
					userInfo.setEmailid("");
				}

				if (subTitleJsonObject.has("password")) {
					userInfo.setPassword(subTitleJsonObject.getString("password"));
				} else {
					userInfo.setPassword("");
				}

				if (subTitleJsonObject.has("phone")) {
					userInfo.setPhone(subTitleJsonObject.getString("phone"));
				} else {
					userInfo.setPhone("");
				}

				if (subTitleJsonObject.has("gender")) {
					userInfo.setGender(subTitleJsonObject.getString("gender"));
				} else {
					userInfo.setGender("");
				}

				if (subTitleJsonObject.has("firstname")) {
					userInfo.setFirstname(subTitleJsonObject.getString("firstname"));
				} else {
					userInfo.setFirstname("");
				}

				if (subTitleJsonObject.has("lastname")) {
					userInfo.setLastname(subTitleJsonObject.getString("lastname"));
				} else {
					userInfo.setLastname("");
				}

				if (subTitleJsonObject.has("dob")) {
					userInfo.setDob(subTitleJsonObject.getString("dob"));
				} else {
					userInfo.setDob("");
				}

				if (subTitleJsonObject.has("age")) {
					userInfo.setAge(subTitleJsonObject.getString("age"));
				} else {
					userInfo.setAge("");
				}

				if (subTitleJsonObject.has("profile_img")) {
					userInfo.setProfile_img(subTitleJsonObject
							.getString("profile_img"));
				} else {
					userInfo.setProfile_img("");
				}

				if (subTitleJsonObject.has("country")) {
					userInfo.setCountry(subTitleJsonObject.getString("country"));
				} else {
					userInfo.setCountry("");
				}

				if (subTitleJsonObject.has("city")) {
					userInfo.setCity(subTitleJsonObject.getString("city"));
				} else {
					userInfo.setCity("");
				}

				if (subTitleJsonObject.has("aboutme")) {
					userInfo.setAboutme(subTitleJsonObject.getString("aboutme"));
				} else {
					userInfo.setAboutme("");
				}

				if (subTitleJsonObject.has("designation")) {
					userInfo.setDesignation(subTitleJsonObject
							.getString("designation"));
				}

				if (subTitleJsonObject.has("industry")) {
					userInfo.setIndustry(subTitleJsonObject.getString("industry"));
				}

				if (subTitleJsonObject.has("industryname")) {
					userInfo.setIndustryname(subTitleJsonObject
							.getString("industryname"));
				}

				if (subTitleJsonObject.has("organization")) {
					userInfo.setOrganization(subTitleJsonObject
							.getString("organization"));
				}

				if (subTitleJsonObject.has("website")) {
					userInfo.setWebsite(subTitleJsonObject.getString("website"));
				}

				if (subTitleJsonObject.has("sync_linkedin")) {
					userInfo.setSync_linkedin(subTitleJsonObject
							.getString("sync_linkedin"));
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
					userInfo.setInterest_name(subTitleJsonObject
							.getString("interestname"));
				}

				if (subTitleJsonObject.has("location_id")) {
					userInfo.setLocation_id(subTitleJsonObject
							.getString("location_id"));
				}

				if (subTitleJsonObject.has("last_login_type")) {
					userInfo.setLast_login_type(subTitleJsonObject
							.getString("last_login_type"));
				}

				if (subTitleJsonObject.has("create_time")) {
					userInfo.setCreate_time(subTitleJsonObject
							.getString("create_time"));
				}

				if (subTitleJsonObject.has("update_time")) {
					userInfo.setUpdate_time(subTitleJsonObject
							.getString("update_time"));
				}

			} catch (Exception e) {
			
			}
		}
		
		// Saving precedes the callback; with a null userInfo it writes nothing.
		saveAllUserInfoToPreff(userInfo);

		mIGetUserAllInfoLisener.onGetUserALlInfoCompleted(userInfo);

	}

	/**
	 * Called once per run on the main thread with the parsed profile or null.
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

	/**
	 * Copies profile fields into CustomPreff after normalising the birth date, country, industry
	 * and city; does nothing for a null user.
	 */
	private void saveAllUserInfoToPreff(UserInfo user_info) {

		String firsetName, lastName, gender, phone, country, 
		city, aboutMe, designation, organization, interests, interestsName, webSite, industry,industry_name;
		
		// Stays 0, and is stored as "0", when dob is null, equals "0000-00-00", or does not parse.
		long dobTimeMillies = 0;
		
		if (user_info != null) {

			firsetName = user_info.getFirstname();
			lastName = user_info.getLastname();	
			gender = user_info.getGender();
			phone = user_info.getPhone();
			country = user_info.getCountry();
			industry = user_info.getIndustry();
			industry_name = user_info.getIndustryname();
			
			try {
				// The all-zero date is skipped; an empty dob still reaches getMillisFromDate,
				// whose ParseException handling returns 0. A dob such as "1990-05-17" becomes the
				// millisecond time of that day's midnight in the device's default time zone.
				if (user_info.getDob() != null
						&& !user_info.getDob().equalsIgnoreCase(
								"0000-00-00")) {
					dobTimeMillies = getMillisFromDate(
							user_info.getDob(),
							"yyyy-MM-dd");
				}
			} catch (Exception e) {
				e.printStackTrace();
				AppUtill.showLog("error while converting userInfo.getDob into long");
				dobTimeMillies = 0;
			}
			
			try {		
				// A null or empty country is stored as an empty string.
				if (country==null || country.isEmpty()) {
					country = "";
				} else {
					country = user_info.getCountry();
				}
				
				// A missing or empty industry name, or the text "null" in any case, clears the
				// industry id and stores "Select Industry" as the name.
				if (industry_name==null || industry_name.isEmpty() || industry_name.equalsIgnoreCase("null")) {
					industry = "";
					industry_name = "Select Industry";
				}
				
			} catch (Exception e) {
			}
			
			
			city = user_info.getCity();
			// A null or empty city, or one that reads "null" after trimming, is stored as an empty
			// string.
			if (city==null || city.length()==0 || city.trim().equalsIgnoreCase("null")) {
				city = "";
			}
			aboutMe = user_info.getAboutme();
			designation = user_info.getDesignation();
			organization = user_info.getOrganization();
			interests = user_info.getInterest();
			interestsName = user_info.getInterest_name();		
			webSite = user_info.getWebsite();
			
			AppUtill.showLog("first name = " +firsetName);
			AppUtill.showLog("last name = " +lastName);
			AppUtill.showLog("gender = " +gender);
			AppUtill.showLog("dobTimeMillies = " +dobTimeMillies);
			AppUtill.showLog("country = " +country);
			AppUtill.showLog("city = " +city);
			AppUtill.showLog("about me = " +aboutMe);
			AppUtill.showLog("desiignation = " +designation);
			AppUtill.showLog("industry = " +industry);
			AppUtill.showLog("web site = " +webSite);
			AppUtill.showLog("getProfile_img = "+user_info.getProfile_img());
			
			
			AppUtill.showLog("interests = " +interests);
			AppUtill.showLog("interestsName = " +interestsName);
			
			
			try {
				
				
				// User id and email come from the stored login preferences, not from the response;
				// the birth date is written as the decimal text of its millisecond value, e.g. "0"
				// when unknown.
				CustomPreff pref = new CustomPreff(mContext);
				
				pref.setUserId(generalHelper.loadPreferences("logged_in_user_id")); 
				pref.setFirstName(firsetName);
				pref.setLastName(lastName);
				pref.setEmail(generalHelper.loadPreferences("logged_in_email_id"));
				pref.setGender(gender);
				pref.setGender(gender); 
				pref.setPhone(phone);
				pref.setDateOfBirth(dobTimeMillies+"");
				pref.setAboutMe(aboutMe); 
				pref.setIndustry(industry);
				pref.setIndustryName(industry_name);
				pref.setDesignation(designation); 
				pref.setInterests(interests);
				pref.setInterestsNames(interestsName);
				pref.setWebSite(webSite);
				pref.setOrganization(organization);
				pref.setCity(city);
				pref.setCountry(country);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Parses with the given SimpleDateFormat pattern and returns epoch milliseconds, or 0 on
	 * ParseException; other runtime exceptions pass up to the caller, whose catch also leaves 0.
	 */
	private long getMillisFromDate(String dateInString, String fromateOfDate) {
		long time = 0;
		SimpleDateFormat formatter = new SimpleDateFormat(fromateOfDate);
		try {
			Date date = formatter.parse(dateInString);
			time = date.getTime();

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return time;
	}

}
