/*
 * Loads one page of chat history between the logged-in user and a target user and reports the
 * outcome to a listener. The constructor builds the JSON request from its arguments plus values
 * read from stored preferences, URI-encodes it into the Getmessage_Request query parameter and
 * shows an ActivityIndicator at once. doInBackground calls the web service off the main thread.
 * onPostExecute dismisses the indicator, parses the reply into UserChatHistoryBeen items and picks
 * a listener callback by outcome. The fromLoadMore flag is passed back untouched so the caller can
 * tell a first page from a later one.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.UserChatHistoryBeen;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.UserChatHistoryListHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserChatHistoryAsync extends
		AsyncTask<Void, Void, String> {

	private String tag = "m_tag";

	private OnLoadUserChatHistoryListener mOnLoadUserChatHistoryListener;
	private ActivityIndicator activityIndicator;
	private Context mContext;
	private String mStringUrlWithParameter;
	private GeneralHelper generalHelper;
	private DBHelperUserChat dbHelperUserChat;
	private boolean mFromLoadMore;

	/**
	 * onLoadUserChatHistory gets the parsed items, the count read from the front of msg, and the
	 * caller's flag. onNotGettingConversetionTag fires when status is present but msg is missing.
	 * Every other failure goes to onFail.
	 */
	public interface OnLoadUserChatHistoryListener {
		public void onLoadUserChatHistory(ArrayList<UserChatHistoryBeen> userChatHistoryBeens, int conversetion, boolean fromLoadMore);

		public void onNotGettingConversetionTag();

		public void onFail();
	}

	private static final String MESSAGE_DATA = "message_data";

	/**
	 * The indicator is shown here, on the creating thread and before execute, and stays up until
	 * onPostExecute. The page number is sent as text, so 3 becomes "3".
	 */
	public GetUserChatHistoryAsync(Context mContext, String targetUserId, int pageNumber,
			OnLoadUserChatHistoryListener mOnLoadUserChatHistoryListener, boolean fromLoadMore) {
		this.mContext = mContext;
		generalHelper = new GeneralHelper(this.mContext);
		dbHelperUserChat = new DBHelperUserChat(this.mContext);
		this.mOnLoadUserChatHistoryListener = mOnLoadUserChatHistoryListener;
		mFromLoadMore = fromLoadMore;
		activityIndicator = new ActivityIndicator(mContext);
		activityIndicator.show();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", "" + pageNumber);
			jsonObject
					.put("self_user_id", generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("target_user_id", targetUserId);
			jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
			jsonObject.put("event_id",
					generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d(tag, "getting userHistoryList = " + jsonObject.toString());

		mStringUrlWithParameter = UtilityEventApp.URL_GET_USER_CHAT_HISTORY_LIST
				+ "?Getmessage_Request="
				+ GeneralHelper.uriEncoding(jsonObject.toString());

		System.out.println("Something with  get message user key -- "
				+ mStringUrlWithParameter);

	}

	@Override
	protected String doInBackground(Void... params) {
		String STR_RESPONSE = null;
		try {

			STR_RESPONSE = GeneralHelper.callWS(mStringUrlWithParameter);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return STR_RESPONSE;

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Log.d(tag, "result For Get User Chat History ===> " + result);
		// Cancelled before any check so the indicator is dismissed on every outcome.
		activityIndicator.cancel();
		if (result != null && !result.isEmpty()) {
			if (GeneralHelper.isJSONValid(result)) {
				try {
					JSONObject jsonObject = new JSONObject(result);

					// Checks run in order: no status gives onFail, and status without msg gives
					// onNotGettingConversetionTag. A status other than "Success", or a missing
					// message_data, also gives onFail.
					if (jsonObject.has("status")) {
						if (jsonObject.has("msg")) {
                            String converstaion;
							if (jsonObject.getString("status").equals(
									"Success")) {
								if (jsonObject.has(MESSAGE_DATA)) {

									JSONArray jsonResultItemArray = jsonObject
											.getJSONArray(MESSAGE_DATA);

									if (jsonResultItemArray != null) {

										// An empty message_data array is reported as onFail, never
										// as an empty list.
										if (jsonResultItemArray.length() != 0) {

											ArrayList<UserChatHistoryBeen> mUserChatHistoryBeens =
													new ArrayList<UserChatHistoryBeen>();

												for (int i = 0; i < jsonResultItemArray
														.length(); i++) {

													JSONObject jsonObjResultItemInfo = jsonResultItemArray
															.getJSONObject(i);

													if (jsonObjResultItemInfo != null) {

														UserChatHistoryListHelper userChatHistoryListHelper = new UserChatHistoryListHelper(mContext);

														UserChatHistoryBeen chatHistoryBeen = userChatHistoryListHelper
																.parseJsonUserChatHistory(jsonObjResultItemInfo);

														mUserChatHistoryBeens.add(chatHistoryBeen);
											}
										}

										String msg = jsonObject.getString("msg");
										int conversation;

										 // the message starts with the conversation count, followed by a space
										 converstaion = msg.substring(0,msg.indexOf(' '));
										 // For msg "12 conversations" the substring is "12" and
										 // the count is 12. A msg with no space makes indexOf
										 // return -1, so substring throws; a non-numeric prefix
										 // throws NumberFormatException. Both end in onFail via
										 // the catch.
										 conversation = Integer.parseInt(converstaion);

										mOnLoadUserChatHistoryListener
												.onLoadUserChatHistory(mUserChatHistoryBeens, conversation , mFromLoadMore);
										}else{
											mOnLoadUserChatHistoryListener
													.onFail();
										}
									} else {

										mOnLoadUserChatHistoryListener
												.onFail();
									}
								} else {

									mOnLoadUserChatHistoryListener.onFail();
								}
							} else {

								mOnLoadUserChatHistoryListener.onFail();
							}
						} else {
							mOnLoadUserChatHistoryListener
									.onNotGettingConversetionTag();
						}
					} else {
						mOnLoadUserChatHistoryListener.onFail();
					}
				} catch (Exception e) {
					e.printStackTrace();
					mOnLoadUserChatHistoryListener.onFail();
				}
			} else {
				mOnLoadUserChatHistoryListener.onFail();

			}
		} else {

			mOnLoadUserChatHistoryListener.onFail();
		}
	}
}
