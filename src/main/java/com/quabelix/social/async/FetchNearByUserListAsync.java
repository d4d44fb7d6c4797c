/*
 * Requests a page of users near a given latitude and longitude for the stored event and delivers
 * them as NearByUserListBean objects to an OnFetchNearByUserListListener. The constructor puts the
 * event id, user id, coordinates and page into one JSON object, encodes it into the URL, and can
 * show a non-cancelable loading indicator. doInBackground calls the web service. onPostExecute
 * closes the indicator and maps each element of the data array to a bean. mIsProgressVisible links
 * the two ends: the indicator is created only when the flag is true, and only then is it
 * cancelled.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.NearByUserListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchNearByUserListAsync extends AsyncTask<Void, Void, String> {
	private Context mContext;
	private GeneralHelper generalHelper;
	private ActivityIndicator activityIndicator;

	/**
	 * Final and set only in the constructor; the encoded JSON is appended directly to the base
	 * URL, with no parameter name added here.
	 */
	private final String mUrl;
	/**
	 * Keys read from each user object. A key missing from an element leaves the matching bean
	 * field unset, and the item is still added.
	 */
	private final String DATA = "data";
	private final String USER_ID = "user_id";
	private final String FIRST_NAME = "firstname";
	private final String LAST_NAME = "lastname";
	private final String PROFILE_IMG = "profile_img";
	private final String DESIGNATION = "designation";
	private final String ORGANIZATION = "organization";
	private final String ABOUT_ME = "aboutme";
	/**
	 * Controls whether activityIndicator is created and whether onPostExecute cancels it; when
	 * false the field stays null and is never touched.
	 */
	private boolean mIsProgressVisible;
	private OnFetchNearByUserListListener mOnFetchNearbyListListener;

	public FetchNearByUserListAsync(Context context, OnFetchNearByUserListListener mOnFetchNearbyListListener, boolean isProgressVisible,
			String userId, String latitude, String longitude, String page) {
		this.mContext = context;
		generalHelper = new GeneralHelper(mContext);
		this.mIsProgressVisible = isProgressVisible;
		this.mOnFetchNearbyListListener = mOnFetchNearbyListListener;
		if (mIsProgressVisible == true) {
			activityIndicator = new ActivityIndicator(context);
			activityIndicator.setCancelable(false);
			activityIndicator.show();
			activityIndicator.setMessageOnProgress("Loading");
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jsonObject.put("user_id", userId);
			jsonObject.put("lat", latitude);
			jsonObject.put("long", longitude);
			// All five values go in as given, so a page passed as "2" is sent as the string "2",
			// not as a number.
			jsonObject.put("page", page);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mUrl = UtilityEventApp.URL_FOR_FETCH_NEAR_BY_LIST + GeneralHelper.uriEncoding(jsonObject.toString());
		System.out.println("Final  Url===> " + mUrl);
	}

	@Override
	protected String doInBackground(Void... params) {
		String response = null;
		try {
			// Any exception from the call is dropped and leaves response null, which onPostExecute
			// reports through onFailed.
			response = GeneralHelper.callWS(mUrl);
		} catch (Exception e) {
		}
		return response;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("Result of Agenda===> " + result);
		if (mIsProgressVisible == true) {
			activityIndicator.cancel();
		}

		// A fresh list for each run; it is handed on only after every element has been parsed.
		ArrayList<NearByUserListBean> mArrayList = new ArrayList<NearByUserListBean>();
		
		try {
			if (result != null) {
				if (GeneralHelper.isJSONValid(result)) {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject != null) {
						if (jsonObject.has(DATA)) {
							JSONArray jsonArray = jsonObject.getJSONArray(DATA);
							if (jsonArray != null) {
								// An empty data array counts as failure here, unlike in
								// FaqListAsync: a response of {"data":[]} calls onFailed, not
								// onFetchList with an empty list.
								if (jsonArray.length() != 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jObject = jsonArray.getJSONObject(i);
										NearByUserListBean item = new NearByUserListBean();
										// getString returns non-string JSON values as text, so a
										// numeric user_id of 15 is stored as "15".
										if (jObject.has(USER_ID)) {
											item.setUserId(jObject.getString(USER_ID));
										}
										if (jObject.has(FIRST_NAME)) {
											item.setFirstName((jObject.getString(FIRST_NAME)));
										}
										if (jObject.has(LAST_NAME)) {
											item.setLastName(jObject.getString(LAST_NAME));
										}
										if (jObject.has(PROFILE_IMG)) {
											item.setProfileImg((jObject.getString(PROFILE_IMG)));
										}
										if (jObject.has(DESIGNATION)) {
											item.setDesignation(jObject.getString(DESIGNATION));
										}
										if (jObject.has(ORGANIZATION)) {
											item.setOrganization(jObject.getString(ORGANIZATION));
										}
										if (jObject.has(ABOUT_ME)) {
											item.setAboutMe(jObject.getString(ABOUT_ME));
										}
										mArrayList.add(item);
									}
									mOnFetchNearbyListListener.onFetchList(mArrayList);
								} else {
									mOnFetchNearbyListListener.onFailed();
								}
							} else {
								mOnFetchNearbyListListener.onFailed();
							}
						} else {
							mOnFetchNearbyListListener.onFailed();
						}
					} else {
						mOnFetchNearbyListListener.onFailed();
					}
				} else {
					mOnFetchNearbyListListener.onFailed();
				}
			} else {
				mOnFetchNearbyListListener.onFailed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called on the UI thread from onPostExecute; onFetchList receives only a non-empty list.
	 */
	public interface OnFetchNearByUserListListener {
		public void onFetchList(List<NearByUserListBean> mArrayList);

		public void onFailed();
	}
}
