/*
 * Asks the server to delete one LinkedIn connection request by its id and reports the result to a
 * listener. The constructor puts the id under linkedinconnreq_id and URI-encodes the JSON into the
 * Deletelinkedinconnreq_Request query parameter, and doInBackground calls the service.
 * onPostExecute calls onLoadSucess with the server's msg when status is "Success" and onFail
 * otherwise.
 */
package com.quabelix.social.async;

import android.os.AsyncTask;

import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class LiRequestUserDeleteAsync extends
		AsyncTask<Void, Void, String> {

	public static final String _LINKEDIN_CONNECTIONS_LIST = "LinkedinConnlist";
	public static final String _KEY_STATUS = "status";
	public static final String _MESSAGE = "msg";

	private static final String LINKED_CONNECTION_ID = "linkedinconnreq_id";

	private String mStrinUrlWithPara = "";
	private OnLiRequestedDeleteListioner mOnLiRequestedDeleteListioner;

	public LiRequestUserDeleteAsync(String linkedinconnreq_id,
																	OnLiRequestedDeleteListioner onLiRequestedDeleteListioner) {

		JSONObject jsonObject = new JSONObject();
		try {

			jsonObject.put(LINKED_CONNECTION_ID, linkedinconnreq_id);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		mOnLiRequestedDeleteListioner = onLiRequestedDeleteListioner;
		mStrinUrlWithPara = UtilityEventApp.URL_LINKED_IN_CONNECTION_DELETE
				+ "?Deletelinkedinconnreq_Request="
				+ GeneralHelper.uriEncoding(jsonObject.toString());

	}

	@Override
	protected String doInBackground(Void... params) {
		String STR_RESPONSE = null;
		try {

			// Any exception is swallowed, leaving the response null.
			STR_RESPONSE = GeneralHelper.callWS(mStrinUrlWithPara);
		} catch (Exception e) {

		}
		return STR_RESPONSE;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		AppUtill.showLog("Deletion Request===> " + result);
		// Every failure path, including a thrown exception, ends in onFail. A "Success" reply that
		// lacks msg makes getString throw, so it also reaches onFail.
		try {
			if (GeneralHelper.isJSONValid(result)) {
				JSONObject jsonObjectDeleteRequest = new JSONObject(result);
				if (jsonObjectDeleteRequest.has(_KEY_STATUS)) {
					if (jsonObjectDeleteRequest.getString(_KEY_STATUS)
							.equals("Success")) {
						mOnLiRequestedDeleteListioner
								.onLoadSucess(jsonObjectDeleteRequest
										.getString(_MESSAGE));
					} else {
						mOnLiRequestedDeleteListioner.onFail();
					}

				} else {
					mOnLiRequestedDeleteListioner.onFail();
				}
			} else {
				mOnLiRequestedDeleteListioner.onFail();
			}
		} catch (Exception e) {
			mOnLiRequestedDeleteListioner.onFail();
		}

	}

	/**
	 * onLoadSucess receives the server's msg text; onFail carries no detail.
	 */
	public interface OnLiRequestedDeleteListioner {
		public void onLoadSucess(String message);

		public void onFail();
	}

}
