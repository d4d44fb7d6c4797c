/*
 * Converts server JSON for events and their speakers into EventInfo and SpeakerInfo beans, and
 * filters lists of parsed events by name. parceAndGetEventInfo reads each known key only when it
 * is present. It turns empty strings and the text null into empty values, parses coordinates to
 * doubles and the join, registration and user flags to booleans, and hands each speaker object to
 * parceAndGetSpeakerinfoClass. Keys are read in a fixed order, so where two keys feed one setter
 * the later key wins. getSearchingArrayResult works on beans that are already parsed and needs its
 * keyword in lower case.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.EventInfo;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields of its own, and each method works only on its arguments, so one instance can
 * parse any number of events.
 */
public class EventHelper extends GeneralHelper {

	public static final String SUCCESS = "Success";
	public static final String FAIL = "Fail";
	public static final String _STATUS = "status";

	public static final String USER_ID = "user_id";
	public static final String _MESSAGE = "msg";

	public static final String _ORGANIZER_ID = "event_organizer_id";
	public static final String _EVENT_FESTIVAL_ID = "event_festival_id";
	/**
	 * festival_id fills the bean's event_festival_id through setEvent_festival_id, while
	 * event_festival_id fills setFastivalId; the two keys go to different setters, so neither
	 * overwrites the other.
	 */
	public static final String _EVENT_FESTIVAL_ID_2 = "festival_id";
	public static final String EVENT_ID = "event_id";

	/**
	 * Holds the same key text as _EVENT_FESTIVAL_ID, so either constant names the same JSON field.
	 */
	public static final String _FASTIVAL_ID = "event_festival_id";
	public static final String _DATE = "event_date";
	public static final String _DATE_END = "event_end_date";
	public static final String _END_TIME = "event_end_time";
	/**
	 * The millisecond keys are private, so only this class reads them; the start value also has to
	 * be a positive long.
	 */
	private static final String _END_TIME_MILI = "event_end_time_mili";
	public static final String _START_TIME = "event_start_time";
	private static final String _START_TIME_MILI = "event_start_time_mili";
	public static final String _DESCRIPTION = "event_description";
	public static final String _NAME = "event_name";
	public static final String _LOCATION_ID = "event_location_id";
	public static final String _VANUE_MAP = "event_venue_map";
	public static final String _TYPE = "event_type";
	private static final String _EVENT_FACEBOOK_URL = "event_fb";
	private static final String _TWITER_PUBLIC_URL = "event_twitter";
	private static final String _EVENT_LOGO = "event_logo_img";
	public static final String _WEB_SITE = "event_website";
	public static final String _REG_WEB_SITE = "event_registration_website";
	public static final String _COUNTRY = "event_country";
	public static final String _ADDRESS = "event_address";
	public static final String _STATE = "event_state";
	public static final String _CITY = "event_city";
	public static final String _COVER_IMAGE = "event_cover_img";
	public static final String _LATITUTED = "event_lat";
	public static final String _LNGITUTED = "event_lng";
	/**
	 * Fallback coordinate keys; if one of them is present but its value does not parse, that
	 * coordinate is set to 0.0.
	 */
	public static final String _LAT = "lat";
	public static final String _LNG = "lng";

	public static final String EVENT_INFO_CLASS_PREF = "event_info_class_pref";
	public static final String FESTIVAL_EVENT_ARRAY_POS_PREF = "festival_event_array_pos_pref";

	public static final String SPEAKER_LIST = "speaker";
	public static final String SPEAK_NAME = "speaker_name";
	public static final String SPEAKER_PROFILE_IMG = "speaker_profile_img";
	public static final String SPEAKER_ID = "speaker_id";
	public static final String SPEKAER_DESCRIPTION = "speaker_description";
	public static final String SPEKAER_LONG_DESCRIPTION = "speaker_long_description";

	public static final String CONTACT_NAME = "contact_name";
	public static final String CONTACT_PHONE = "contact_phone";
	public static final String PHONE = "phone";

	/**
	 * is_join is stored both as its raw text and as a boolean that is true only for "1";
	 * custom_registration_form also treats "1" as true, but is_user treats only "true", in any
	 * case, as true.
	 */
	public static final String IS_JOINED = "is_join";
	public static final String CUSTOM_REGISTRATION_FORM= "custom_registration_form";
	public static final String IS_USER = "is_user";
	
	/**
	 * Compared with equalsIgnoreCase, so the texts "null", "NULL" and "Null" are all stored as
	 * empty strings.
	 */
	private static final String NULL_ = "null";

	public EventHelper(Context context) {
		super(context);
	}

	/**
	 * Builds one EventInfo from an event JSON object. Every string key follows the same rule: if
	 * the key is absent the bean field is left untouched, if it is present but empty or the text
	 * null the field gets "", and anything else is stored as read. Failures inside the speaker
	 * list and the boolean flags are only printed. Any other exception ends the parse and is
	 * rethrown, so callers get either a fully processed bean or an exception, never null.
	 */
	public EventInfo parceAndGetEventInfo(JSONObject jsonEventInfoObj)
			throws JSONException, Exception {
		try {
			// Reused for every string key; it holds only the value currently being checked.
			String tempStringForCheckingEmptyValues;

			EventInfo eventInfo = new EventInfo();

			if (jsonEventInfoObj.has(EVENT_ID)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(EVENT_ID);
				// Example: "event_id": "" and a JSON null, which getString returns as the text
				// null, both lead to setEventId(""), while "42" is stored unchanged.
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setEventId(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setEventId("");
				}
			}

			if (jsonEventInfoObj.has(USER_ID)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(USER_ID);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setUser_id(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setUser_id("");
				}
			}

			if (jsonEventInfoObj.has(_EVENT_FESTIVAL_ID_2)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_EVENT_FESTIVAL_ID_2);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo
							.setEvent_festival_id(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setEvent_festival_id("");
				}
			}

			if (jsonEventInfoObj.has(PHONE)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(PHONE);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setPhone(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setPhone("");
				}
			}

			if (jsonEventInfoObj.has(_EVENT_LOGO)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_EVENT_LOGO);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setLogoImage(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setLogoImage("");
				}
			}

			if (jsonEventInfoObj.has(_DESCRIPTION)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_DESCRIPTION);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {

					eventInfo
							.setEventDescription(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setEventDescription("");
				}
			}

			if (jsonEventInfoObj.has(_NAME)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_NAME);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setEventName(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setEventName("");
				}
			}

			if (jsonEventInfoObj.has(_COVER_IMAGE)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_COVER_IMAGE);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo
							.setCoverImage(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setCoverImage("");
				}
			}

			// Speakers are parsed in array order. Each result is passed to setSpeakerInfo, and it
			// is null when parceAndGetSpeakerinfoClass fails.
			if (jsonEventInfoObj.has(SPEAKER_LIST)) {
				// This try keeps a bad speaker array from failing the whole event. If speaker is
				// not an array, or one element is not an object, the exception is printed, the
				// speakers already passed stay set, and parsing goes on with contact_name.
				try {
					JSONArray jsonArraySpeaker = jsonEventInfoObj
							.getJSONArray(SPEAKER_LIST);
					if (jsonArraySpeaker != null) {
						for (int i = 0; i < jsonArraySpeaker.length(); i++) {
							JSONObject spekinfoJsnObj = jsonArraySpeaker
									.getJSONObject(i);
							eventInfo
									.setSpeakerInfo(parceAndGetSpeakerinfoClass(spekinfoJsnObj));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (jsonEventInfoObj.has(CONTACT_NAME)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(CONTACT_NAME);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setContact_name(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setContact_name("");
				}
			}

			if (jsonEventInfoObj.has(CONTACT_PHONE)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(CONTACT_PHONE);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo
							.setContact_phone(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setContact_phone("");
				}
			}
			// Dates and times are kept as the server's strings; this method checks no format.
			if (jsonEventInfoObj.has(_DATE)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_DATE);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setEventDate(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setEventDate("");
				}
			}

			if (jsonEventInfoObj.has(_DATE_END)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_DATE_END);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo
							.setEventEndDate(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setEventEndDate("");
				}
			}

			if (jsonEventInfoObj.has(_END_TIME)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_END_TIME);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setEndDateTime(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setEndDateTime("");
				}
			}

			// End milliseconds are stored as text with no numeric check, unlike the start value
			// below.
			if (jsonEventInfoObj.has(_END_TIME_MILI)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_END_TIME_MILI);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setEnd_time_mili(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setEnd_time_mili("");
				}
			}

			if (jsonEventInfoObj.has(_START_TIME)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_START_TIME);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo
							.setStartDateTime(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setStartDateTime("");
				}
			}

			if (jsonEventInfoObj.has(_START_TIME_MILI)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_START_TIME_MILI);
				// Start milliseconds must also parse as a long greater than zero. "1500" is
				// stored, while "0" or "-5" become "". A non-numeric text such as "abc" throws
				// NumberFormatException, which the outer catch rethrows as Exception, so no bean
				// is returned.
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)
						&& Long.parseLong(tempStringForCheckingEmptyValues) > 0) {
					eventInfo
							.setStart_time_mili(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setStart_time_mili("");
				}
			}

			if (jsonEventInfoObj.has(_VANUE_MAP)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_VANUE_MAP);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setVanueMap(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setVanueMap("");
				}
			}

			if (jsonEventInfoObj.has(_TYPE)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_TYPE);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setType(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setType("");
				}
			}

			if (jsonEventInfoObj.has(_WEB_SITE)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_WEB_SITE);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setWebsite(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setWebsite("");
				}
			}

			if (jsonEventInfoObj.has(_EVENT_FACEBOOK_URL)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_EVENT_FACEBOOK_URL);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setEventFb(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setEventFb("");
				}
			}

			if (jsonEventInfoObj.has(_TWITER_PUBLIC_URL)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_TWITER_PUBLIC_URL);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo
							.setEventTwiterPublicUrl(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setEventTwiterPublicUrl("");
				}
			}

			if (jsonEventInfoObj.has(_REG_WEB_SITE)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_REG_WEB_SITE);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setRegWeSite(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setRegWeSite("");
				}
			}

			if (jsonEventInfoObj.has(_EVENT_FESTIVAL_ID)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_EVENT_FESTIVAL_ID);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setFastivalId(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setFastivalId("");
				}
			}

			if (jsonEventInfoObj.has(_ORGANIZER_ID)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_ORGANIZER_ID);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setOrgId(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setOrgId("");
				}
			}

			if (jsonEventInfoObj.has(_LOCATION_ID)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_LOCATION_ID);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setLocaId(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setLocaId("");
				}
			}

			if (jsonEventInfoObj.has(_ADDRESS)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_ADDRESS);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setAddress(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setAddress("");
				}
			}

			if (jsonEventInfoObj.has(_CITY)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_CITY);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setCity(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setCity("");

				}
			}

			if (jsonEventInfoObj.has(_STATE)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_STATE);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setState(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setState("");
				}
			}

			if (jsonEventInfoObj.has(_COUNTRY)) {
				tempStringForCheckingEmptyValues = jsonEventInfoObj
						.getString(_COUNTRY);
				if (tempStringForCheckingEmptyValues != null
						&& !tempStringForCheckingEmptyValues.isEmpty()
						&& !tempStringForCheckingEmptyValues
								.equalsIgnoreCase(NULL_)) {
					eventInfo.setCountry(tempStringForCheckingEmptyValues);
				} else {
					eventInfo.setCountry("");
				}
			}

			// Coordinates are parsed from their text form. A JSON null or non-numeric text makes
			// parseDouble throw, and the coordinate is set to 0.0 instead of failing the parse.
			if (jsonEventInfoObj.has(_LAT)) {

				try {
					eventInfo.setLat((Double
							.parseDouble("" + jsonEventInfoObj.getString(_LAT))));
				} catch (Exception e) {
					eventInfo.setLat(0.0);
				}
			}

			if (jsonEventInfoObj.has(_LNG)) {
				try {
					eventInfo.setLng(Double
							.parseDouble("" + jsonEventInfoObj.getString(_LNG)));
				} catch (Exception e) {
					eventInfo.setLng(0.0);
				}
			}

			// event_lat / event_lng, when present, take precedence over lat / lng
			if (jsonEventInfoObj.has(_LATITUTED)) {

				try {
					eventInfo
							.setLat((Double.parseDouble(""
									+ jsonEventInfoObj.getString(_LATITUTED))));
				} catch (Exception e) {
					eventInfo.setLat(0.0);
				}
			}

			if (jsonEventInfoObj.has(_LNGITUTED)) {
				try {
					eventInfo
							.setLng(Double.parseDouble(""
									+ jsonEventInfoObj.getString(_LNGITUTED)));
				} catch (Exception e) {
					eventInfo.setLng(0.0);
				}
			}


			// This log line comes before the inner try, so it runs for every event that carries
			// is_join.
			if (jsonEventInfoObj.has(IS_JOINED)) {
				System.out.println("jsonObjFastivalInfo.has(IS_JOINED)===> "
						+ jsonEventInfoObj.getString(IS_JOINED));
				try {
					// Example: "1" sets join to "1" and joined to true; "0", "" or "null" keep the
					// raw text in join and set joined to false.
					if ((jsonEventInfoObj.getString(IS_JOINED))
							.equalsIgnoreCase("1")) {
						
						eventInfo.setJoin(jsonEventInfoObj.getString(IS_JOINED));
						eventInfo.setJoined(true);
						
					} else {
						eventInfo.setJoin(jsonEventInfoObj.getString(IS_JOINED));
						eventInfo.setJoined(false);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// Only "1" turns on the custom registration form; any other value, including "true",
			// sets it to false.
			if (jsonEventInfoObj.has(CUSTOM_REGISTRATION_FORM)) {
				try {
					if ((jsonEventInfoObj.getString(CUSTOM_REGISTRATION_FORM))
							.equalsIgnoreCase("1")) {
						
						
						eventInfo.setCustom_registration_form(true);
						
					} else {
						
						
						eventInfo.setCustom_registration_form(false);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// Unlike the two flags above, is_user is compared with the text true, so "1" here
			// gives false.
			if (jsonEventInfoObj.has(IS_USER)) {
				System.out.println("jsonObjFastivalInfo.has(IS_JOINED)===> "
						+ jsonEventInfoObj.getString(IS_USER));
				try {
					if ((jsonEventInfoObj.getString(IS_USER))
							.equalsIgnoreCase("true")) {
						
						
						eventInfo.setIs_user(true);
						
					} else {
						
						
						eventInfo.setIs_user(false);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			

			// Reached only when every step above finished or had its error caught locally.
			System.out.println("Finishig parsing");
			return eventInfo;

		} catch (JSONException e) {
			e.printStackTrace();
			AppUtill.showErrorLog("Error in Event Json parshing===> "
					+ e.toString());
			throw new JSONException(e.toString());

		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showErrorLog("Other Error in Event parsing===> "
					+ e.toString());
			throw new Exception(e.toString());

		}

	}

	/**
	 * Returns the events whose lower-cased name contains stringKeyWord. The keyword itself is not
	 * lower-cased, so callers must pass it in lower case: with the name "Music Fest", "fest"
	 * matches but "Fest" does not. An empty keyword matches every event. Input order is kept, and
	 * the list holds the same bean objects, not copies.
	 */
	public ArrayList<EventInfo> getSearchingArrayResult(
			ArrayList<EventInfo> eventInfosMain, String stringKeyWord) {
		ArrayList<EventInfo> eventInfosarray = new ArrayList<EventInfo>();

		// Any exception throws away partial results and makes the method return null, so callers
		// must handle null as well as an empty list. Examples are a null list, a null keyword, or
		// an event whose name is null.
		try {

			for (EventInfo eventInfo : eventInfosMain) {
				if ((eventInfo.getEventName().toLowerCase()) != null
						&& ((eventInfo.getEventName().toLowerCase())
								.contains(stringKeyWord))) {
					eventInfosarray.add(eventInfo);
					System.out.println("Find");
				}

			}
		} catch (Exception e) {
			eventInfosarray = null;
		}

		return eventInfosarray;
	}

	/**
	 * Copies speaker_id, speaker_profile_img, speaker_name and both descriptions straight from
	 * getString when they are present. It skips the empty or null-text handling used for event
	 * fields, so a JSON null is stored as the text null. Absent keys leave the field untouched.
	 * Any exception makes the method return null, and parceAndGetEventInfo passes that null on
	 * unchanged.
	 */
	public SpeakerInfo parceAndGetSpeakerinfoClass(JSONObject speakerJsonObject) {
		SpeakerInfo speakerInfo;
		try {
			speakerInfo = new SpeakerInfo();
			
			if (speakerJsonObject.has(SPEAKER_ID)) {
				speakerInfo.setId(speakerJsonObject.getString(SPEAKER_ID));
			}

			if (speakerJsonObject.has(SPEAKER_PROFILE_IMG)) {
				speakerInfo.setProfileImage(speakerJsonObject
						.getString(SPEAKER_PROFILE_IMG));
			}

			if (speakerJsonObject.has(SPEAK_NAME)) {
				speakerInfo.setName(speakerJsonObject.getString(SPEAK_NAME));
			}
			if (speakerJsonObject.has(SPEKAER_DESCRIPTION)) {
				speakerInfo.setSpeaker_description(speakerJsonObject
						.getString(SPEKAER_DESCRIPTION));
			}
			if (speakerJsonObject.has(SPEKAER_LONG_DESCRIPTION)) {
				speakerInfo.setSpeaker_long_description(speakerJsonObject.getString(SPEKAER_LONG_DESCRIPTION));
			}
		} catch (Exception e) {
			speakerInfo = null;
		}

		return speakerInfo;
	}

}
