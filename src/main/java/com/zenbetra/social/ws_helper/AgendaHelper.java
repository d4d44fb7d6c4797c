/*
 * Turns agenda JSON objects from a web service response into EventAgendaInfo beans, each carrying
 * SpeakerInfo beans built from its nested "speakers" array. parceEventAgendaInfo copies each
 * recognised key that is present into the bean and hands every speaker object to
 * parceAndGetSpeakerinfoClass, so speaker parsing runs inside agenda parsing unless a caller
 * invokes it directly. Absent keys leave the matching setter uncalled, apart from two that fall
 * back to empty strings. Both parsers report failure by returning null rather than throwing, so
 * callers must check the result.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Context is passed straight to GeneralHelper; nothing in this class reads it.
 */
public class AgendaHelper extends GeneralHelper {

	/**
	 * Key names of the agenda object, kept as private instance fields, whereas the speaker key
	 * names below are public static constants that other classes can reference.
	 */
	private String AGENDA_ID = "agenda_id";
	private String AGENDA_NAME = "agenda_name";
	private String DATE = "agenda_date";
	private String START_TIME = "agenda_start_time";
	private String END_TIME = "agenda_end_time";
	private String DESCRIPTION = "agenda_description";
	private String START_TIME_MILI = "agenda_start_time_mili";
	private String END_TIME_MILI = "agenda_end_time_mili";
	private String EVENT_ID = "agenda_event_id";
	private String AGENDA_LIKES = "agendaLikes";
	private String AGENDA_LOCATION = "agendaLocation";
	private String SPEAKER_LIST = "speakers";
	private String ISLIKED = "isLike";
	private String PARALLEL = "parallel";
	private String ALLOWED_LIKES = "allowed_likes";
	private String AGENDA_FILE_NAME = "agenda_file_name";
	public static final String SPEAK_AGENDA_ID = "speaker_agenda_id";
	public static final String SPEAK_DESC = "speaker_description";
	public static final String SPEAK_EVENT_ID = "speaker_event_id";
	public static final String SPEAK_EMAIL = "speaker_emailid";
	public static final String SPEAKER_ID = "speaker_id";
	public static final String SPEAK_NAME = "speaker_name";
	public static final String SPEAK_PROFILE_IMAGE = "speaker_profile_img";
	public static final String SPEAK_TITLE = "speaker_title";
	public static final String SPEAK_FB = "speaker_fb";
	public static final String SPEAK_TWITTER_FOLOW = "speaker_twitter_follow";
	public static final String SPEAK_LINEKDIN_LINK = "speaker_linkedin_link";
	public static final String SPEAK_ROLE_ID = "speaker_role_id";
	public static final String SPEAK_ORGANIZATION_ID = "speaker_organizer_id";
	public static final String SPEAK_FESTIVAL_ID = "speaker_festival_id";
	public static final String SPEAKER_INFO_CLASS_PREF = "speaker_activity_class_pref";
	public static final String SPEAK_POSITION = "speaker_position";
	public static final String SPEAK_LONG_DESC = "speaker_long_description";
	public static final String SPEAKER_RATING = "speaker_rating";
	public static final String SPEAKER_USER_RATING = "speaker_user_rating";

	public AgendaHelper(Context context) {
		super(context);
	}

	/**
	 * Each field is copied only when its key exists, so a missing key leaves whatever default
	 * EventAgendaInfo holds. Any exception outside the speaker block discards the partly filled
	 * bean and returns null; for example a null argument throws on the first has() call and the
	 * method yields null.
	 */
	public EventAgendaInfo parceEventAgendaInfo(JSONObject ajendaJsonInfo) {
		EventAgendaInfo agendaInfo = null;
		try {
			agendaInfo = new EventAgendaInfo();
			if (ajendaJsonInfo.has(AGENDA_ID)) {
				agendaInfo
						.setAgendaID(ajendaJsonInfo.getString(AGENDA_ID));
			}
			if (ajendaJsonInfo.has(AGENDA_NAME)) {
				agendaInfo.setAgendaName(ajendaJsonInfo
						.getString(AGENDA_NAME));
				System.out
						.println("Agenda Name===> " + ajendaJsonInfo.getString(AGENDA_NAME));
			}
			if (ajendaJsonInfo.has(DATE)) {
				agendaInfo.setDate(ajendaJsonInfo.getString(DATE));
			}
			if (ajendaJsonInfo.has(START_TIME)) {
				agendaInfo.setStartTime(ajendaJsonInfo
						.getString(START_TIME));
			}
			if (ajendaJsonInfo.has(END_TIME)) {
				agendaInfo.setEndTime(ajendaJsonInfo.getString(END_TIME));
			}
			if (ajendaJsonInfo.has(START_TIME)) {
				agendaInfo.setStartTime(ajendaJsonInfo
						.getString(START_TIME));
			}
			if (ajendaJsonInfo.has(END_TIME)) {
				agendaInfo.setEndTime(ajendaJsonInfo.getString(END_TIME));
			}
			if (ajendaJsonInfo.has(AGENDA_LIKES)) {
				agendaInfo.setAgendaLikes(ajendaJsonInfo
						.getString(AGENDA_LIKES));
			}
			if (ajendaJsonInfo.has(AGENDA_LOCATION)) {
				agendaInfo.setAgendaLocation(ajendaJsonInfo
						.getString(AGENDA_LOCATION));
			}
			if (ajendaJsonInfo.has(START_TIME_MILI)) {
				agendaInfo.setStart_time_mili(ajendaJsonInfo
						.getString(START_TIME_MILI));
			}
			if (ajendaJsonInfo.has(END_TIME_MILI)) {
				agendaInfo.setEnd_time_mili(ajendaJsonInfo
						.getString(END_TIME_MILI));
			}
			if (ajendaJsonInfo.has(DESCRIPTION)) {
				agendaInfo.setDesription(ajendaJsonInfo
						.getString(DESCRIPTION));
			}

			// The raw flag string is stored in both branches and only the boolean differs: "1"
			// (compared ignoring case) marks the agenda liked, while any other value, such as "0"
			// or "true", marks it not liked.
			if (ajendaJsonInfo.has(ISLIKED)) {
				if (ajendaJsonInfo.getString(ISLIKED)
						.equalsIgnoreCase("1")) {
					agendaInfo
							.setIsLike(ajendaJsonInfo.getString(ISLIKED));
					agendaInfo.setLiked(true);
				} else {
					agendaInfo
							.setIsLike(ajendaJsonInfo.getString(ISLIKED));
					agendaInfo.setLiked(false);
				}
			}
			if (ajendaJsonInfo.has(EVENT_ID)) {
				agendaInfo.setEventId(ajendaJsonInfo.getString(EVENT_ID));
			}
			
			if(ajendaJsonInfo.has(PARALLEL))
			{
				agendaInfo.setParallel(ajendaJsonInfo.getString(PARALLEL));
			}
			
			
			// Unlike the other keys, a missing allowed_likes or agenda_file_name becomes an empty
			// string, so these two fields are set on every bean this method returns.
			if (ajendaJsonInfo.has(ALLOWED_LIKES)) {
				agendaInfo.setAllowed_likes(ajendaJsonInfo.getString(ALLOWED_LIKES));
			} else {
				agendaInfo.setAllowed_likes("");	
			}
			
			if (ajendaJsonInfo.has(AGENDA_FILE_NAME)) {
				agendaInfo.setAgenda_file_name(ajendaJsonInfo.getString(AGENDA_FILE_NAME));
			} else {
				agendaInfo.setAgenda_file_name("");	
			}

			// Speaker parsing has its own catch, so a bad speakers value, such as a non-array or a
			// non-object element, prints a trace and stops adding further speakers, yet the agenda
			// bean with the fields read so far is still returned.
			if (ajendaJsonInfo.has(SPEAKER_LIST)) {
				try {
					JSONArray jsonArraySpeaker = ajendaJsonInfo
							.getJSONArray(SPEAKER_LIST);
					if (jsonArraySpeaker != null) {
						for (int i = 0; i < jsonArraySpeaker.length(); i++) {
							JSONObject spekinfoJsnObj = jsonArraySpeaker
									.getJSONObject(i);
							// Speakers are handed over in array order. An element that fails to
							// parse arrives here as null, because parceAndGetSpeakerinfoClass
							// returns null instead of throwing.
							agendaInfo
									.setSpeakerInfo(parceAndGetSpeakerinfoClass(spekinfoJsnObj));

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			agendaInfo = null;
		}

		return agendaInfo;
	}

	/**
	 * Copies each present speaker key into a new SpeakerInfo. Unlike the agenda parser, a failure
	 * prints no trace and yields null, discarding any fields already copied rather than returning
	 * a partial bean.
	 */
	public SpeakerInfo parceAndGetSpeakerinfoClass(
			JSONObject speakerJsonObject) {
		SpeakerInfo info = null;
		try {
			info = new SpeakerInfo();
			if (speakerJsonObject.has(SPEAKER_ID)) {
				info.setId(speakerJsonObject.getString(SPEAKER_ID));
			}
			if (speakerJsonObject.has(SPEAK_NAME)) {
				info.setName(speakerJsonObject.getString(SPEAK_NAME));
				System.out.println("Speaker Name====> "+speakerJsonObject.getString(SPEAK_NAME));
			}
			if (speakerJsonObject.has(SPEAK_EMAIL)) {
				info.setEmailId(speakerJsonObject.getString(SPEAK_EMAIL));
			}

			if (speakerJsonObject.has(SPEAK_PROFILE_IMAGE)) {
				info.setProfileImage(speakerJsonObject
						.getString(SPEAK_PROFILE_IMAGE));
			}
			if (speakerJsonObject.has(SPEAK_DESC)) {
				info.setSpeaker_description(speakerJsonObject
						.getString(SPEAK_DESC));
			}
			if (speakerJsonObject.has(SPEAK_LONG_DESC)) {
				info.setSpeaker_long_description(speakerJsonObject
						.getString(SPEAK_LONG_DESC));
			}
			if (speakerJsonObject.has(SPEAK_TITLE)) {
				info.setSpeaker_title(speakerJsonObject
						.getString(SPEAK_TITLE));
			}
			if (speakerJsonObject.has(SPEAK_FB)) {
				info.setFacebookURL(speakerJsonObject.getString(SPEAK_FB));
			}
			if (speakerJsonObject.has(SPEAK_TWITTER_FOLOW)) {
				info.setTwiterPublicProfile(speakerJsonObject
						.getString(SPEAK_TWITTER_FOLOW));
			}
			if (speakerJsonObject.has(SPEAK_LINEKDIN_LINK)) {
				info.setLinkedinPublicProfile(speakerJsonObject
						.getString(SPEAK_LINEKDIN_LINK));
			}
			if (speakerJsonObject.has(SPEAK_ROLE_ID)) {
				info.setRolId(speakerJsonObject.getString(SPEAK_ROLE_ID));
			}
			if (speakerJsonObject.has(SPEAK_ORGANIZATION_ID)) {
				info.setOrgId(speakerJsonObject
						.getString(SPEAK_ORGANIZATION_ID));
			}
			if (speakerJsonObject.has(SPEAK_FESTIVAL_ID)) {
				info.setFestivalId(speakerJsonObject
						.getString(SPEAK_FESTIVAL_ID));
			}
			if (speakerJsonObject.has(SPEAK_EVENT_ID)) {
				info.setEventId(speakerJsonObject.getString(SPEAK_EVENT_ID));
			}
			if (speakerJsonObject.has(SPEAK_AGENDA_ID)) {
				info.setAgendaId(speakerJsonObject
						.getString(SPEAK_AGENDA_ID));
			}

			if (speakerJsonObject.has(SPEAK_POSITION)) {
				info.setSpeaker_position(speakerJsonObject
						.getString(SPEAK_POSITION));
			}
			if (speakerJsonObject.has(SPEAKER_RATING)) {
				info.setSpeaker_rating(speakerJsonObject
						.getString(SPEAKER_RATING));
			}
			if (speakerJsonObject.has(SPEAKER_USER_RATING)) {
				info.setSpeaker_user_rating(speakerJsonObject
						.getString(SPEAKER_USER_RATING));
			}
			
			// Read through a string literal rather than a constant; the bookmark flag is stored
			// exactly as given, without the "1" test used for the agenda like flag.
			if (speakerJsonObject.has("is_bookmark")) {
				info.setIsBookmark(speakerJsonObject.getString("is_bookmark"));
			}

		} catch (Exception e) {
			// Reached, for example, when speakerJsonObject is null, since the first has() call
			// then throws.
			info = null;
		}
		return info;
	}

}
