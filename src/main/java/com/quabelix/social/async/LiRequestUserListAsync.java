/*
 * Fetches the LinkedIn connection requests held on the server for one user and saves each one in
 * the local database. The constructor puts the user id under user_id and URI-encodes the JSON into
 * the Getuserlinkedinconnreq_Request query parameter, and doInBackground calls the service.
 * onPostExecute requires status "Success" and a LinkedinConnlist array. It then parses each
 * element with LinkedInRequestHelper and inserts it through LinkedInDBHelper.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.LinkedInRequestedUserInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.LinkedInDBHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.LinkedInRequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiRequestUserListAsync extends
		AsyncTask<Void, Void, String> {
	private Context mContext;
	public static final String _LINKEDIN_CONNECTIONS_LIST = "LinkedinConnlist";
	public static final String _KEY_STATUS = "status";
	public static final String _MESSAGE = "msg";
	private  static final String USER_ID = "user_id";
	private OnLoadLinkedInRequestedUserListioner mOnLoadLinkedInRequestedUserListioner;

	private LinkedInDBHelper linkedInDBHelper;
	private LinkedInRequestHelper linkedInRequestHelper;
	private String mStrinUrlWithPara = "";

	/**
	 * Both helpers are built from the context here, before the task runs, so onPostExecute can use
	 * them.
	 */
	public LiRequestUserListAsync(Context mContext,
				String mUserId) {

		JSONObject jsonObject = new JSONObject();
		this.mContext = mContext;
		linkedInRequestHelper = new LinkedInRequestHelper(this.mContext);
		linkedInDBHelper = new LinkedInDBHelper(this.mContext);
		try {
			jsonObject.put(USER_ID, mUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mStrinUrlWithPara = UtilityEventApp.URL_LINKED_IN_CONNECTION_REQUEST_LIST
				+ "?Getuserlinkedinconnreq_Request="
				+ GeneralHelper.uriEncoding(jsonObject.toString());

	}

	@Override
	protected String doInBackground(Void... params) {
		String STR_RESPONSE = null;
		try {
			// Exceptions are swallowed and leave the response null, which is only logged later.
			STR_RESPONSE = GeneralHelper.callWS(mStrinUrlWithPara);

		} catch (Exception e) {

		}
		return STR_RESPONSE;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			if (result != null) {
				if (GeneralHelper.isJSONValid(result)) {
					JSONObject jsonObjLinkedInRequest = new JSONObject(result);
					// All four conditions must hold; if any one fails, nothing is stored and no
					// listener method is called.
					if (jsonObjLinkedInRequest != null
							&& jsonObjLinkedInRequest.has(_KEY_STATUS)
							&& jsonObjLinkedInRequest.getString(_KEY_STATUS)
									.equals("Success")
							&& jsonObjLinkedInRequest
									.has(_LINKEDIN_CONNECTIONS_LIST)) {
						JSONArray jsonArrayRequested = jsonObjLinkedInRequest
								.getJSONArray(_LINKEDIN_CONNECTIONS_LIST);
						if (jsonArrayRequested != null) {
							ArrayList<LinkedInRequestedUserInfo> requestedUserInfosArrary = new ArrayList<LinkedInRequestedUserInfo>();
							for (int i = 0; i < jsonArrayRequested
									.length(); i++) {
								// Each row is inserted before the next element is read. With five
								// elements where the fourth fails to parse, the first three stay
								// inserted and the exception is only printed by the outer catch.
								LinkedInRequestedUserInfo userInfo = linkedInRequestHelper
										.parceGetLinkedInRequestHelper(jsonArrayRequested
												.getJSONObject(i));
                                linkedInDBHelper
                                        .insertRequestedUserIfo(userInfo);
								requestedUserInfosArrary.add(userInfo);

							}
						}
					}
				} else {
					mOnLoadLinkedInRequestedUserListioner.onFailRequested();
					AppUtill.showLog("Data No valid Json");
				}
			} else {
				// A null response is only logged.
				AppUtill.showLog("Data Null");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface OnLoadLinkedInRequestedUserListioner {

		public void onLoadRequestedListioner(ArrayList<LinkedInRequestedUserInfo> requestedUserInfosArrary);

		public void onFailRequested();
	}

}
