/*
 * Blocks or unblocks another organizer on behalf of the logged-in user, through a GET url built in
 * the constructor, and reports the outcome to a listener. The constructor shows a progress
 * indicator. It encodes the action, the stored user id and the target id as JSON into the
 * Blockuser_Request query parameter. onPostExecute first closes the indicator. It then calls
 * onBlockUnBlockUser with the server msg and target id when status is Success, or onFail when no
 * reply came back.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBlockUnBlockAsync extends AsyncTask<Void, Void, String> {	

	private String mStrinUrlWithPara = "";
	private Context mContext;
	private ActivityIndicator activityIndicator;
	private GeneralHelper generalHelper;
	private OnBlockUnblocUser mOnBlockUnblocUser;
	private String mBlockUserId;

	public static interface OnBlockUnblocUser {
		void onBlockUnBlockUser(String message, String mBlockUserId);
		void onFail(String message);
	}
	public UserBlockUnBlockAsync(Context context, String block_or_unblock,String block_user_id, OnBlockUnblocUser onBlockUnblocUser) {
		this.mContext = context;
		this.mOnBlockUnblocUser = onBlockUnblocUser;
		this.mBlockUserId = block_user_id;
		generalHelper = new GeneralHelper(mContext);
		activityIndicator = new ActivityIndicator(mContext);
		activityIndicator.show();
		JSONObject jsonObject = new JSONObject();
		try {
			// block_or_unblock is sent unchanged as "action"; this class does not check its value.
			jsonObject.put("action", block_or_unblock);
			jsonObject.put("organizer_id",generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("blocked_organizer_id", block_user_id);
		} catch (JSONException e) {
			e.printStackTrace();	
		}
		AppUtill.showLog("before block - unblock, requestBody = "+jsonObject.toString());
		AppUtill.showLog("url = "+UtilityEventApp.URL_BLOCK_UNBLOCK_USER+"?Blockuser_Request=");
		mStrinUrlWithPara = UtilityEventApp.URL_BLOCK_UNBLOCK_USER + "?Blockuser_Request="+GeneralHelper.uriEncoding(jsonObject.toString());
		
	}

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		try {
			// Any exception is swallowed and leaves result null, which sends onPostExecute down
			// the onFail path.
			result = GeneralHelper.callWS(mStrinUrlWithPara);
		} catch (Exception e) {
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The indicator is closed before any parsing, so it goes away even when the reply cannot
		// be parsed.
		activityIndicator.cancel();
		String message = "";
		// A non-null reply whose status is not Success, or that fails to parse, calls neither
		// listener method.
		if (result != null) {
			System.out.println("result = "+result);
			try {
				JSONObject jsonResponse = new JSONObject(result.toString());
				if (jsonResponse.has("msg")) {
					message = jsonResponse.getString("msg");
				} 
				if (jsonResponse.has("status")) {
					if (jsonResponse.getString("status").equalsIgnoreCase("Success")) {
						mOnBlockUnblocUser.onBlockUnBlockUser(message, mBlockUserId);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// message is still the empty string here because no reply was parsed.
			mOnBlockUnblocUser.onFail(message);
		}
	}
}
