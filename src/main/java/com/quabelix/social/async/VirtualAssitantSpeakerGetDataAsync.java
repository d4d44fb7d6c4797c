/*
 * Fetches one speaker's details from a web service in the background and delivers them as a
 * SpeakerInfo to a callback supplied by the caller. The constructor shows a progress indicator,
 * and doInBackground sends the request body through GeneralHelper.callWS. onPostExecute parses the
 * reply on the UI thread, calls the callback and then dismisses the indicator. Details are filled
 * only when msg equals Success, ignoring case. Eleven fields fall back to empty strings when
 * absent, while the user rating and bookmark flag are left unset.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualAssitantSpeakerGetDataAsync extends
		AsyncTask<Void, Void, String> {

	private Context context;
	private String getRequestBody;
	private ActivityIndicator activityIndicator;
	private VirtualAssistantSpeakerDataInterface virtualAssistantSpeakerDataInterface;

	/**
	 * Keys read from the reply. STATUS names the top-level message, and the rest are looked up in
	 * the data object. SPEAKER_CATEGORY is read here but has no counterpart among the session
	 * task's speaker keys.
	 */
	private String STATUS = "msg", SPEAKER_ID = "speaker_id",
			SPEAKER_TITLE = "speaker_title", SPEAKER_NAME = "speaker_name",
			SPEAKER_PROFILE = "speaker_profile_img",
			SPEAKER_DES = "speaker_description",
			SPEAKER_LONG = "speaker_long_description",
			SPEAKER_TWITTER = "speaker_twitter_follow",
			SPEAKER_RATING = "speaker_rating",
			SPEAKER_LINKEDIN = "speaker_linkedin_link",
			SPEAKER_POSITION = "speaker_position",
			SPEAKER_CATEGORY = "speaker_category",
			SPEAKER_USER_RATING = "speaker_user_rating",
			SPEAKER_IS_BOOKMARK = "is_bookmark";

	/**
	 * The indicator is shown here rather than in onPreExecute, and it is only dismissed at the end
	 * of onPostExecute.
	 */
	public VirtualAssitantSpeakerGetDataAsync(Context context,
			String getRequestBody,
			VirtualAssistantSpeakerDataInterface virtualAssistantSpeakerDataInterface) {
		this.context = context;
		this.getRequestBody = getRequestBody;
		this.virtualAssistantSpeakerDataInterface = virtualAssistantSpeakerDataInterface;
		activityIndicator = new ActivityIndicator(context);
		activityIndicator.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		return GeneralHelper.callWS(getRequestBody);
	}

	@Override
	protected void onPostExecute(String result) {

		super.onPostExecute(result);
		SpeakerInfo speakerInfo = null;
		JSONObject jsonObject = null;
		// As in the session task, the callback and indicator dismissal run even when the response
		// is null, with a null SpeakerInfo.
		if (result != null) {
			try {
				jsonObject = new JSONObject(result);
				// Created only after the body parses, so a malformed reply leaves speakerInfo null
				// for the callback.
				speakerInfo = new SpeakerInfo();
				if (jsonObject.has(STATUS)) {
					speakerInfo.setStatus(jsonObject.getString(STATUS));
					// Any other msg, or a missing msg key, returns an object without speaker
					// details. A missing msg also leaves the status unset.
					if (jsonObject.getString(STATUS)
							.equalsIgnoreCase("Success")) {
						// Unlike the session task, there is no has check here. Without a data
						// object, getJSONObject throws, the catch below logs it, and the callback
						// gets an object holding only the status.
						JSONObject jsonData = jsonObject
								.getJSONObject("data");
						// missing fields default to an empty string
						if (jsonData.has(SPEAKER_ID)) {
							speakerInfo.setId(jsonData
									.getString(SPEAKER_ID));
						} else {
							speakerInfo
									.setId("");
						}

						if (jsonData.has(SPEAKER_NAME)) {
							speakerInfo.setName(jsonData
									.getString(SPEAKER_NAME));
						} else {
							speakerInfo
									.setName("");
						}
						if (jsonData.has(SPEAKER_TITLE)) {
							speakerInfo.setSpeaker_title(jsonData
									.getString(SPEAKER_TITLE));
						} else {
							speakerInfo
									.setSpeaker_title("");
						}
						if (jsonData.has(SPEAKER_PROFILE)) {
							speakerInfo.setProfileImage(jsonData
									.getString(SPEAKER_PROFILE));
						} else {
							speakerInfo.setProfileImage("");
						}
						if (jsonData.has(SPEAKER_DES)) {
							speakerInfo.setSpeaker_description(jsonData
									.getString(SPEAKER_DES));
						} else {
							speakerInfo.setSpeaker_description("");
						}
						if (jsonData.has(SPEAKER_LONG)) {
							speakerInfo.setSpeaker_long_description(jsonData
									.getString(SPEAKER_LONG));
						} else {
							speakerInfo
									.setSpeaker_long_description("");
						}
						if (jsonData.has(SPEAKER_LINKEDIN)) {
							speakerInfo
									.setLinkedinPublicProfile(jsonData
											.getString(SPEAKER_LINKEDIN));
						} else {
							speakerInfo
									.setLinkedinPublicProfile("");
						}
						if (jsonData.has(SPEAKER_TWITTER)) {
							speakerInfo.setTwiterPublicProfile(jsonData
									.getString(SPEAKER_TWITTER));
						} else {
							speakerInfo
									.setTwiterPublicProfile("");
						}
						if (jsonData.has(SPEAKER_RATING)) {
							speakerInfo.setSpeaker_rating(jsonData
									.getString(SPEAKER_RATING));
						} else {
							speakerInfo.setSpeaker_rating("");
						}
						if (jsonData.has(SPEAKER_POSITION)) {
							speakerInfo.setSpeaker_position(jsonData
									.getString(SPEAKER_POSITION));
						} else {
							speakerInfo
									.setSpeaker_position("");
						}
						if (jsonData.has(SPEAKER_CATEGORY)) {
							speakerInfo.setSpeaker_category(jsonData
									.getString(SPEAKER_CATEGORY));
						} else {
							speakerInfo
									.setSpeaker_category("");
						}

						// These two have no empty-string default, so when absent they keep
						// whatever value SpeakerInfo starts with.
						if (jsonData.has(SPEAKER_USER_RATING)) {
							speakerInfo.setSpeaker_user_rating(jsonData
									.getString(SPEAKER_USER_RATING));
						}
						if (jsonData.has(SPEAKER_IS_BOOKMARK)) {
							speakerInfo.setIsBookmark(jsonData
									.getString(SPEAKER_IS_BOOKMARK));
						}
					}
				}
			} catch (JSONException je) {
				je.printStackTrace();
			}
		}
		// Runs before the dismissal, and also after a JSONException, in which case the object may
		// be partly filled.
		virtualAssistantSpeakerDataInterface
				.getVirtualSpeakerData(speakerInfo);
		if (activityIndicator.isShowing()) {
			activityIndicator.dismiss();
		}
	}

	/**
	 * Callback invoked from onPostExecute on the UI thread, with the parsed speaker or null.
	 */
	public interface VirtualAssistantSpeakerDataInterface {
		public void getVirtualSpeakerData(SpeakerInfo EventInfoObject);
	}
}
