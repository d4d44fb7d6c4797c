/*
 * Sends the user's like, dislike and bookmark values for the saved event as a POST through
 * GeneralHelper.callPostWS, then parses the reply. The constructor fixes both the URL and the form
 * fields, and doInBackground posts them. onPostExecute reads the reply's data array into
 * NearByUserListBean items, one per element, copying only the fields that each element contains.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zenbetra.social.been.NearByUserListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class PushNewUserByArrayAsync extends AsyncTask<Void, Void, String> {

	private Context mContext;
	private final String mUrl;
	/**
	 * JSON keys read from each element of the reply's data array.
	 */
	private final String DATA = "data";
	private final String USER_ID = "user_id";
	private final String FIRST_NAME = "firstname";
	private final String LAST_NAME = "lastname";
	private final String PROFILE_IMG = "profile_img";
	private final String DESIGNATION = "designation";
	private final String ORGANIZATION = "organization";
	private final String ABOUT_ME = "aboutme";

	private ArrayList<NameValuePair> mNameValuePairs;

	private GeneralHelper generalHelper;

	/**
	 * arrayId is sent unchanged as the user_id field. The five pairs are added in the order
	 * event_id, user_id, like, dislike, bookmark, with event_id taken from the saved preferences.
	 */
	public PushNewUserByArrayAsync(Context context, String arrayId,	String like, String dislike, String bookmark) {
		
		this.mContext = context;
		generalHelper = new GeneralHelper(mContext);

		mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("event_id",generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM)));
		mNameValuePairs.add(new BasicNameValuePair("user_id", arrayId));
		mNameValuePairs.add(new BasicNameValuePair("like", like));
		mNameValuePairs.add(new BasicNameValuePair("dislike", dislike));
		mNameValuePairs.add(new BasicNameValuePair("bookmark", bookmark));

		// The URL is a fixed constant; all request data travels in the form pairs rather than in
		// the address.
		this.mUrl = UtilityEventApp.URL_FOR_PUSH_NEW_USER;
		Log.e("Final  Url===> ", mUrl);
		Log.e("Final  request===> ", mNameValuePairs.toString());

	}

	@Override
	protected String doInBackground(Void... params) {
		String url_result = null;
		// Exceptions from the post are swallowed and leave null, for which onPostExecute skips
		// parsing entirely.
		try {
			url_result = GeneralHelper.callPostWS(mUrl, mNameValuePairs);
		} catch (Exception e) {
		}
		return url_result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("Result of Agenda===> " + result);
		ArrayList<NearByUserListBean> mArrayList = new ArrayList<NearByUserListBean>();
		try {
			// Each check must pass in turn: a non-null reply, GeneralHelper.isJSONValid, a data
			// key and a non-empty array. Otherwise the list stays empty and nothing else happens.
			if (result != null) {
				if (GeneralHelper.isJSONValid(result)) {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject != null)
						if (jsonObject.has(DATA)) {
							JSONArray jsonArray = jsonObject.getJSONArray(DATA);
							if (jsonArray != null) {
								if (jsonArray.length() != 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										// getJSONObject throws for an element that is not an
										// object; the catch below prints the exception and the
										// loop stops at that element.
										JSONObject jObject = jsonArray.getJSONObject(i);
										NearByUserListBean item = new NearByUserListBean();
										// An absent key leaves the bean field unset; a present one
										// is copied as a string by getString.
										if (jObject.has(USER_ID)) {
											item.setUserId(jObject.getString(USER_ID));
										}
										if (jObject.has(FIRST_NAME)) {
											item.setFirstName(jObject.getString(FIRST_NAME));
										}
										if (jObject.has(LAST_NAME)) {
											item.setLastName(jObject.getString(LAST_NAME));
										}
										if (jObject.has(PROFILE_IMG)) {
											item.setProfileImg(jObject.getString(PROFILE_IMG));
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
								}
							}
						}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
