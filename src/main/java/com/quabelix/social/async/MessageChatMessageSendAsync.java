/*
 * Sends one chat message to the server and reports the outcome through a three-method listener.
 * The constructor builds the JSON request from its arguments plus the stored event id and user
 * key, and URL-encodes it into a single query parameter. doInBackground performs the call.
 * onPostExecute parses the reply, records the sent message in the local chat store on success, and
 * then calls one listener method, or none for a non-success reply that has neither message key.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zenbetra.social.been.UserChatHistoryBeen;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.UserChatHistoryListHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageChatMessageSendAsync extends AsyncTask<Void, Void, String>
{
	private Context mContext = null;
	private String mStringUrlWithParameter = null;
	private OnMessageChatMessageSendListener mOnMessageChatMessageSendListener = null;

	private String tag = "m_tag";

	// JSON Node Names
	private String MESSAGE_TEXT = "message_text";
	private String USER_SENDER_ID = "user_sender_id";
	private String USER_RECEIVER_ID = "user_receiver_id";
	private String EVENT_ID = "event_id";

	private DBHelperUserChat dbHelperUserChat;
	private GeneralHelper generalHelper;

	public interface OnMessageChatMessageSendListener
	{
		public abstract void onComplete(UserChatHistoryBeen userChatHistoryBeen);

		public abstract void onFail();

		public abstract void onFailMessagefromTheServer(String message);
	}

	/**
	 * A JSONException while filling the object is only printed, so the request is still built from
	 * whatever keys were put before the failure.
	 */
	public MessageChatMessageSendAsync(Context context, String messageText, String senderId, String receiverId, OnMessageChatMessageSendListener onMessageChatMessageSendListener)
	{
		this.mContext = context;
		dbHelperUserChat = new DBHelperUserChat(mContext);
		generalHelper = new GeneralHelper(mContext);

		this.mOnMessageChatMessageSendListener = onMessageChatMessageSendListener;

		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put(MESSAGE_TEXT, messageText);
			jsonObject.put(USER_SENDER_ID, senderId);
			jsonObject.put(USER_RECEIVER_ID, receiverId);
			jsonObject.put(EVENT_ID, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
			jsonObject.put("device", "ANDROID");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		Log.d(tag, "requestBodyForSendMessgeChat = " + jsonObject.toString());

		// The whole JSON body travels as the value of Sendmessage_Request, so it has to be
		// URL-encoded; spaces or ampersands in the message text would otherwise split the query
		// string.
		mStringUrlWithParameter = UtilityEventApp.URL_FOR_MESSGE_CHAT_SEND + "?Sendmessage_Request=" + GeneralHelper.uriEncoding(jsonObject.toString());
		System.out.println("Something with send message -- " + mStringUrlWithParameter);
	}

	@Override
	protected String doInBackground(Void... arg0)
	{
		String result = null;
		try
		{
			// Any exception from the call leaves result null, which onPostExecute treats as a
			// failure.
			result = GeneralHelper.callWS(mStringUrlWithParameter);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);
		Log.d(tag, "result For Send Message Chat===> " + result);
		// Null, empty and non-JSON replies all end in onFail.
		if ((result != null) && (!result.isEmpty()))
		{
			if (GeneralHelper.isJSONValid(result))
			{
				UserChatHistoryListHelper userChatHistoryListHelper = new UserChatHistoryListHelper(mContext);
				try
				{
					JSONObject jsonObject = new JSONObject(result);
					// The comparison is case-sensitive, and getString throws when status is
					// absent; that lands in the catch and calls onFail.
					if (jsonObject.getString("status").equals("Success"))
					{
						Log.d(tag, "gettting Success Message");
						// The parsed message's id and receiver update the recent-history row
						// before onComplete hands the same object to the caller.
						UserChatHistoryBeen userChatHistoryBeen = userChatHistoryListHelper.parseJsonUserChatHistory(jsonObject);
						// update recent history status
						dbHelperUserChat.updateSelfChatRecentHistory("" + userChatHistoryBeen.getMessage_id(), userChatHistoryBeen.getUser_receiver_id(), "");
						mOnMessageChatMessageSendListener.onComplete(userChatHistoryBeen);
					}
					else
					{
						Log.d(tag, "not gettting Success Message");
						// message_text takes precedence over msg, and a reply carrying neither
						// triggers no callback.
						if (jsonObject.has("message_text"))
						{
							mOnMessageChatMessageSendListener.onFailMessagefromTheServer(jsonObject.getString("message_text"));
						}
						else if (jsonObject.has("msg"))
						{
							mOnMessageChatMessageSendListener.onFailMessagefromTheServer(jsonObject.getString("msg"));
						}
					}
				}
				catch (Exception e)
				{
					// onFail is called here for parsing errors and for any other exception in the
					// success path, including one thrown by the database update or by onComplete
					// itself.
					e.printStackTrace();
					mOnMessageChatMessageSendListener.onFail();
				}

			}
			else
			{
				mOnMessageChatMessageSendListener.onFail();
			}
		}
		else
		{
			mOnMessageChatMessageSendListener.onFail();
		}
	}

}
