/*
 * Fetches one agenda session from a web service on a background thread and turns the JSON reply
 * into an EventAgendaInfo, including its speakers, for a callback supplied by the caller. The
 * constructor stores the request and shows a progress indicator. doInBackground passes the request
 * body to GeneralHelper.callWS. onPostExecute runs on the UI thread: it parses the reply, hands
 * the result to the callback and only then dismisses the indicator. Session fields are copied only
 * when the reply's msg is Success, in any case, and it holds a data object;
 * parceAndGetSpeakerinfoClass converts each entry of the speakers array.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VirtualAssitantSessionGetDataAsync extends AsyncTask<Void, Void, String>{
	private String requestBody;
	private Context context;
	private ActivityIndicator activityIndicator;
	private VirtualAssistantSessionDataInterface virtualAssistantSessionDataInterface;

	/**
	 * JSON keys read from the reply's data object. These are instance fields, unlike the speaker
	 * keys at the end of the class, which are public and static.
	 */
	private String AGENDA_ID = "agenda_id", AGENDA_NAME = "agenda_name",
			DATE = "agenda_date", START_TIME = "agenda_start_time",
			END_TIME = "agenda_end_time", DESCRIPTION = "agenda_description",
			START_TIME_MILI = "agenda_start_time_mili",
			END_TIME_MILI = "agenda_end_time_mili",
			EVENT_ID = "agenda_event_id", AGENDA_LIKES = "agendaLikes",
			AGENDA_LOCATION = "agendaLocation", SPEAKER_LIST = "speakers",
			ISLIKED = "isLike", PARALLEL = "parallel";

	/**
	 * The indicator is shown during construction rather than in onPreExecute, and its only
	 * dismissal is at the end of onPostExecute.
	 */
	public VirtualAssitantSessionGetDataAsync(Context context,
			String requestBody,
			VirtualAssistantSessionDataInterface virtualAssistantSessionDataInterface) {
		this.context = context;
		this.requestBody = requestBody;
		this.virtualAssistantSessionDataInterface = virtualAssistantSessionDataInterface;
		activityIndicator = new ActivityIndicator(context);
		activityIndicator.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		// Runs off the UI thread; a null result reaches the callback in onPostExecute as null.
		return GeneralHelper.callWS(requestBody);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Both stay null unless the reply parses as JSON. A malformed body throws at the
		// JSONObject constructor before eventAgendaInfo is created, so the callback then gets
		// null.
		JSONObject jsonObject = null;
		EventAgendaInfo eventAgendaInfo = null;
		// A null response (the call failed) still reaches the callback, with null, and the
		// indicator is dismissed.
		if (result != null) {
			try {
				jsonObject = new JSONObject(result);
				eventAgendaInfo = new EventAgendaInfo();
				// Without a msg key the callback receives an empty EventAgendaInfo. With any msg,
				// the status is kept even when it is not a success.
				if (jsonObject.has("msg")) {
					eventAgendaInfo.setStatus(jsonObject.getString("msg"));

					// The comparison ignores case, so "SUCCESS" also passes. Any other message
					// yields an object that carries only the status.
					if (jsonObject.getString("msg").equalsIgnoreCase(
							"Success")) {
						// If data is not a JSON object, getJSONObject throws and the outer catch
						// logs it. The object that already carries the status still goes to the
						// callback.
						if (jsonObject.has("data")) {
							JSONObject jsonData = jsonObject
									.getJSONObject("data");
							// Each key is optional and copied only if present. An absent key
							// leaves its setter uncalled, so the object keeps its own default for
							// that field.
							if (jsonData.has(AGENDA_ID)) {
								eventAgendaInfo.setAgendaID(jsonData
										.getString(AGENDA_ID));
							}
							if (jsonData.has(AGENDA_NAME)) {
								eventAgendaInfo.setAgendaName(jsonData
										.getString(AGENDA_NAME));
								System.out.println("Agenda Name===> "
										+ jsonData.getString(AGENDA_NAME));
							}
							if (jsonData.has(DATE)) {
								eventAgendaInfo.setDate(jsonData.getString(DATE));
							}
							if (jsonData.has(START_TIME)) {
								eventAgendaInfo.setStartTime(jsonData
										.getString(START_TIME));
							}
							
							if (jsonData.has(END_TIME)) {
								eventAgendaInfo.setEndTime(jsonData
										.getString(END_TIME));
							}
							if (jsonData.has(START_TIME)) {
								eventAgendaInfo.setStartTime(jsonData
										.getString(START_TIME));
							}
							
							if (jsonData.has(END_TIME)) {
								eventAgendaInfo.setEndTime(jsonData
										.getString(END_TIME));
							}

							if (jsonData.has(AGENDA_LIKES)) {
								eventAgendaInfo.setAgendaLikes(jsonData
										.getString(AGENDA_LIKES));
							}
							if (jsonData.has(AGENDA_LOCATION)) {
								eventAgendaInfo.setAgendaLocation(jsonData
										.getString(AGENDA_LOCATION));
							}
							if (jsonData.has(START_TIME_MILI)) {
								eventAgendaInfo.setStart_time_mili(jsonData
										.getString(START_TIME_MILI));
							}
							if (jsonData.has(END_TIME_MILI)) {
								eventAgendaInfo.setEnd_time_mili(jsonData
										.getString(END_TIME_MILI));
							}
							if (jsonData.has(DESCRIPTION)) {
								eventAgendaInfo.setDesription(jsonData
										.getString(DESCRIPTION));
							}
							// The raw flag is stored either way. liked is true only when the value
							// is "1", so values such as "0" or "true" give false.
							if (jsonData.has(ISLIKED)) {
								if (jsonData.getString(ISLIKED)
										.equalsIgnoreCase("1")) {
									eventAgendaInfo.setIsLike(jsonData
											.getString(ISLIKED));
									eventAgendaInfo.setLiked(true);
								} else {
									eventAgendaInfo.setIsLike(jsonData
											.getString(ISLIKED));
									eventAgendaInfo.setLiked(false);
								}
							}
							if (jsonData.has(EVENT_ID)) {
								eventAgendaInfo.setEventId(jsonData
										.getString(EVENT_ID));
							}
							if (jsonData.has(PARALLEL)) {
								eventAgendaInfo.setParallel(jsonData
										.getString(PARALLEL));
							}
							// This inner catch takes any exception, so a malformed speaker list
							// keeps the agenda fields already set. A failure at element i stops
							// the loop, and speakers 0 to i-1 have already been passed to
							// setSpeakerInfo.
							if (jsonData.has(SPEAKER_LIST)) {
								try {
									JSONArray jsonArraySpeaker = jsonData
											.getJSONArray(SPEAKER_LIST);
									if (jsonArraySpeaker != null) {
										for (int i = 0; i < jsonArraySpeaker
												.length(); i++) {
											JSONObject spekinfoJsnObj = jsonArraySpeaker
													.getJSONObject(i);
											// parceAndGetSpeakerinfoClass returns null when it
											// fails, so setSpeakerInfo can receive null for a
											// speaker entry.
											eventAgendaInfo
													.setSpeakerInfo(parceAndGetSpeakerinfoClass(spekinfoJsnObj));
										}
									}
								} catch (Exception exep) {
									exep.printStackTrace();
								}
							}

						}
					}

				}
			} catch (JSONException je) {
				je.printStackTrace();
			}
		}
		// The callback runs before the indicator is dismissed. It receives null, a status-only
		// object, or a filled object, depending on how far parsing got.
		virtualAssistantSessionDataInterface.getVirtualAssistantSessionData(eventAgendaInfo);
		if (activityIndicator.isShowing()) {
			activityIndicator.dismiss();
		}

	}

	/**
	 * Builds a SpeakerInfo from one speaker object by copying each of the static keys below that
	 * is present. Any exception during copying discards the partial object and returns null.
	 * Absent keys are left unset rather than set to empty strings.
	 */
	public SpeakerInfo parceAndGetSpeakerinfoClass(JSONObject speakerJsonObject) {
		SpeakerInfo speakerInfo = null;
		try {
			speakerInfo = new SpeakerInfo();
			if (speakerJsonObject.has(SPEAKER_ID)) {
				speakerInfo.setId(speakerJsonObject.getString(SPEAKER_ID));
			}
			if (speakerJsonObject.has(SPEAK_NAME)) {
				speakerInfo.setName(speakerJsonObject.getString(SPEAK_NAME));
				System.out.println("Speaker Name====> "
						+ speakerJsonObject.getString(SPEAK_NAME));
			}

			if (speakerJsonObject.has(SPEAK_EMAIL)) {
				speakerInfo
						.setEmailId(speakerJsonObject.getString(SPEAK_EMAIL));
			}
			if (speakerJsonObject.has(SPEAK_PROFILE_IMAGE)) {
				speakerInfo.setProfileImage(speakerJsonObject
						.getString(SPEAK_PROFILE_IMAGE));
			}
			if (speakerJsonObject.has(SPEAK_DESC)) {
				speakerInfo.setSpeaker_description(speakerJsonObject
						.getString(SPEAK_DESC));
			}
			if (speakerJsonObject.has(SPEAK_LONG_DESC)) {
				speakerInfo.setSpeaker_long_description(speakerJsonObject
						.getString(SPEAK_LONG_DESC));
			}
			if (speakerJsonObject.has(SPEAK_TITLE)) {
				speakerInfo.setSpeaker_title(speakerJsonObject
						.getString(SPEAK_TITLE));
			}
			if (speakerJsonObject.has(SPEAK_FB)) {
				speakerInfo.setFacebookURL(speakerJsonObject
						.getString(SPEAK_FB));
			}
			if (speakerJsonObject.has(SPEAK_TWITTER_FOLOW)) {
				speakerInfo.setTwiterPublicProfile(speakerJsonObject
						.getString(SPEAK_TWITTER_FOLOW));
			}
			if (speakerJsonObject.has(SPEAK_LINEKDIN_LINK)) {
				speakerInfo.setLinkedinPublicProfile(speakerJsonObject
						.getString(SPEAK_LINEKDIN_LINK));
			}
			if (speakerJsonObject.has(SPEAK_ROLE_ID)) {
				speakerInfo.setRolId(speakerJsonObject
						.getString(SPEAK_ROLE_ID));
			}
			if (speakerJsonObject.has(SPEAK_ORGANIZATION_ID)) {
				speakerInfo.setOrgId(speakerJsonObject
						.getString(SPEAK_ORGANIZATION_ID));
			}
			if (speakerJsonObject.has(SPEAK_FESTIVAL_ID)) {
				speakerInfo.setFestivalId(speakerJsonObject
						.getString(SPEAK_FESTIVAL_ID));
			}
			if (speakerJsonObject.has(SPEAK_EVENT_ID)) {
				speakerInfo.setEventId(speakerJsonObject
						.getString(SPEAK_EVENT_ID));
			}
			if (speakerJsonObject.has(SPEAK_AGENDA_ID)) {
				speakerInfo.setAgendaId(speakerJsonObject
						.getString(SPEAK_AGENDA_ID));
			}
			if (speakerJsonObject.has(SPEAK_POSITION)) {
				speakerInfo.setSpeaker_position(speakerJsonObject
						.getString(SPEAK_POSITION));
			}
			if (speakerJsonObject.has(SPEAKER_RATING)) {
				speakerInfo.setSpeaker_rating(speakerJsonObject
						.getString(SPEAKER_RATING));
			}
			if (speakerJsonObject.has(SPEAKER_USER_RATING)) {
				speakerInfo.setSpeaker_user_rating(speakerJsonObject
						.getString(SPEAKER_USER_RATING));
			}
			if (speakerJsonObject.has(SPEAKER_BOOKMARK)) {
				speakerInfo.setIsBookmark(speakerJsonObject
						.getString(SPEAKER_BOOKMARK));
			}
		} catch (Exception je) {
			speakerInfo = null;
		}

		return speakerInfo;
	}	
	/**
	 * Callback invoked from onPostExecute on the UI thread, with the parsed session or null.
	 */
	public interface VirtualAssistantSessionDataInterface {
		public void getVirtualAssistantSessionData(EventAgendaInfo eventAgendaInfo);
	}
	/**
	 * Public, so other classes can use the same speaker keys. parceAndGetSpeakerinfoClass reads
	 * every one of them.
	 */
	public static final String SPEAKER_ID = "speaker_id", SPEAK_NAME = "speaker_name",
			SPEAK_EMAIL = "speaker_emailid", SPEAK_PROFILE_IMAGE = "speaker_profile_img",
			SPEAK_DESC = "speaker_description", SPEAK_LONG_DESC = "speaker_long_description",
			SPEAK_TITLE = "speaker_title", SPEAK_FB = "speaker_fb",
			SPEAK_TWITTER_FOLOW = "speaker_twitter_follow", SPEAK_LINEKDIN_LINK = "speaker_linkedin_link",
			SPEAK_ROLE_ID = "speaker_role_id", SPEAK_ORGANIZATION_ID = "speaker_organizer_id",
			SPEAK_FESTIVAL_ID = "speaker_festival_id", SPEAK_EVENT_ID = "speaker_event_id",
			SPEAK_AGENDA_ID = "speaker_agenda_id", SPEAK_POSITION = "speaker_position",
			SPEAKER_BOOKMARK = "is_bookmark",SPEAKER_RATING = "speaker_rating" ,
			SPEAKER_USER_RATING = "speaker_user_rating";

}
