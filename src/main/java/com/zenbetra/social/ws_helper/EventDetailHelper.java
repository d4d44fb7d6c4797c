/*
 * Turns one event's JSON object from the server into an EventInfo bean. parceAndGetEventInfo walks
 * a fixed list of keys, each named by a constant below. For every key that is present it copies
 * the text into the matching setter, replacing empty or "null" text with an empty string so no
 * literal "null" reaches the bean. Keys absent from the JSON leave the bean's field as
 * constructed. Coordinates become doubles with a 0.0 fallback, and any other failure is logged and
 * rethrown, so the caller gets no half-filled event.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.EventInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the JSON key names used by the parser; the Context is only handed on to GeneralHelper.
 */
public class EventDetailHelper extends GeneralHelper {
	

	

	public static final String EVENT_INFO_CLASS_PREF="event_info_class_pref";
	public static final String FESTIVAL_EVENT_ARRAY_POS_PREF="festival_event_array_pos_pref";
	
	// Event Details parameters
	public static final String EVENT_ID = "event_id";
	/**
	 * The key text here is event_organizer_id; its value is stored through setOrgId.
	 */
	public static final String EVENT_ORGANAIZER_ID="event_organizer_id";
	public static final String EVENT_NAME = "event_name";
	

	public static final String EVENT_DESCRIPITION = "event_description";
	public static final String EVENT_COVER_IMG = "event_cover_img";
	public static final String EVENT_LOGO = "event_logo_img";
	/**
	 * Date and time fields stay as the server's text; only the start-time millisecond value is
	 * checked as a number.
	 */
	public static final String EVENT_DATE = "event_date";
	public static final String EVENT_DATE_END = "event_end_date";
	public static final String EVENT_START_TIME = "event_start_time";
	public static final String EVENT_START_TIME_MILLI = "event_start_time_mili";
	public static final String EVENT_END_TIME = "event_end_time";
	public static final String EVENT_END_TIME_MILLI = "event_end_time_mili";
	public static final String EVENT_VENUE_MAP = "event_venue_map";
	public static final String EVENT_WEBSITE = "event_website";
	public static final String EVENT_REGISTRATION_WEBSITE = "event_registration_website";
	public static final String EVENT_FB = "event_fb";
	public static final String EVENT_TWITTER = "event_twitter";
	public static final String EVENT_ATTENDEE_COUNT = "event_attendee_count";
	/**
	 * Location keys carry no event_ prefix; lat and lng are parsed to doubles, while address,
	 * city, state and country stay text.
	 */
	public static final String EVENT_LNG="lng";
	public static final String EVENT_LAT="lat";
	public static final String EVENT_ADDRESS="address";
	public static final String EVENT_CITY="city";
	public static final String EVENT_STATE="state";
	public static final String EVENT_COUNTRY="country";
	/**
	 * Holds the same key text as EVENT_VENUE_MAP, so the parser reads that key twice.
	 */
	public static final String VENUE_MAP = "event_venue_map";
	public static final String EVENT_EMAIL = "email";
	public static final String EVENT_PHONE = "phone";	
	public static final String EVENT_BUTTON_NAME = "buttonName";
	public static final String COLOR = "color";
	public static final String TICKETING = "ticketing";
	public static final String NOTIFI_COUNT = "noti_count";
	public static final String MESG_COUNT = "msg_count";
	/**
	 * isContact is the one text field the parser stores without the empty/"null" clean-up.
	 */
	public static final String IS_CONTACT = "isContact";
	
	public static final String STATUS="status";
	public static final String SUCCESS="Success";
	public static final String FAIL="Fail";
	
	/**
	 * Community and transaction keys are read as text and cleaned like the other string fields.
	 */
	public static final String COMMUNITY_ACCESS_CODE="CommunityAccessCode";
	public static final String USER_COMMUNITY_EXIST="userCommunityExist";
	public static final String TRANSACT_ONCE="transactOnce";
		
	
	/**
	 * Compared case-insensitively, so "null", "NULL" and "Null" all count as missing; Android's
	 * org.json getString returns a JSON null as this text rather than as Java null.
	 */
	private static final String NULL_ = "null";
	
	public EventDetailHelper(Context context) {
		super(context);
	}

	/**
	 * Builds one EventInfo from the given object; a null argument throws NullPointerException on
	 * the first has() call, which the second catch rethrows as a plain Exception.
	 */
	public EventInfo parceAndGetEventInfo(JSONObject json_EventInfo_ojt)
			throws JSONException, Exception {

		try {
			EventInfo objEvent_info = new EventInfo();
			// Shared by the string fields; each block that uses it assigns it before testing, so
			// no value carries over from one key to the next.
			String tmpStr=null;

			// EVENT_ID...
			if (json_EventInfo_ojt.has(EVENT_ID)) {
			    
			     tmpStr=json_EventInfo_ojt.getString(EVENT_ID);			   
			    
			    // Same three-part test repeats for each text field: the null check guards the Java
			    // side, and isEmpty plus the "null" comparison map blank or JSON-null values to
			    // "". Example: {"event_id": null} gives "null" from getString and ends as an empty
			    // id.
			    if(tmpStr!=null && !tmpStr.isEmpty() && !tmpStr.equalsIgnoreCase(NULL_)){
			   	 objEvent_info.setEventId(tmpStr);
			    }
			    else
			   	 objEvent_info.setEventId("");
				
			}
			// EVENT_NAME...
			if (json_EventInfo_ojt.has(EVENT_NAME)) {
				
			     tmpStr=json_EventInfo_ojt.getString(EVENT_NAME);
			   
			    
			    if(tmpStr!=null && !tmpStr.isEmpty() && !tmpStr.equalsIgnoreCase(NULL_)){
			   	 objEvent_info.setEventName(tmpStr);
			    }
			    else
			   	 objEvent_info.setEventName("");
				
			}

			 // EVENT_DESCRIPITION...
			if (json_EventInfo_ojt.has(EVENT_DESCRIPITION)) {
				
			     tmpStr=json_EventInfo_ojt.getString(EVENT_DESCRIPITION);
			   
			   if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					
				   objEvent_info.setEventDescription(tmpStr);
					
				} else {
					objEvent_info.setEventDescription("");
				}
 
			}
			
		
			// EVENT_COVER_IMG...
			if (json_EventInfo_ojt.has(EVENT_COVER_IMG)) {
				
				tmpStr = json_EventInfo_ojt.getString(EVENT_COVER_IMG);

				if (tmpStr != null && !tmpStr.isEmpty()
						&& !tmpStr.equalsIgnoreCase(NULL_)) {
					// Image fields keep whatever string the server sends; nothing here builds or
					// checks a URL.
					objEvent_info.setCover_img(tmpStr);
				} else {
					objEvent_info.setCover_img("");
				}
				
			}
			
			
			// EVENT_LOGO...
			if (json_EventInfo_ojt.has(EVENT_LOGO)) {
				
				tmpStr = json_EventInfo_ojt.getString(EVENT_LOGO);
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setLogoImage(tmpStr);
				} else { 
					objEvent_info.setLogoImage("");
				}
				
			}
			
			// EVENT_DATE...
			if (json_EventInfo_ojt.has(EVENT_DATE)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_DATE);
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setEventDate(tmpStr);
				} else { 
					objEvent_info.setEventDate("");
				}
				
			}
			
			//EVENT_DATE_END...
			if (json_EventInfo_ojt.has(EVENT_DATE_END)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_DATE_END);;
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setEventEndDate(tmpStr);
				} else { 
					objEvent_info.setEventEndDate("");
				}
				
			}
			
			// EVENT_START_TIME...
			if (json_EventInfo_ojt.has(EVENT_START_TIME)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_START_TIME);
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setStartDateTime(tmpStr);
				} else { 
					objEvent_info.setStartDateTime("");
				} 
			}
			
			// EVENT_START_TIME_MILLI...
			if (json_EventInfo_ojt.has(EVENT_START_TIME_MILLI)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_START_TIME_MILLI);
				
				// Also requires the text to parse as a positive long: "5000" is stored, "0" or
				// "-5" become "", and text such as "abc" throws NumberFormatException, which
				// aborts the whole parse through the outer catch. The earlier checks short-circuit
				// first, so "null" or "" never reach parseLong.
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_) 
						&& Long.parseLong(tmpStr) > 0) {					
					
					objEvent_info.setStart_time_mili(tmpStr);
	 				
				} else { 
					objEvent_info.setStart_time_mili("");
				} 
			}
			
			// EVENT_END_TIME...
			if (json_EventInfo_ojt.has(EVENT_END_TIME)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_END_TIME);
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setEndDateTime(tmpStr);
				} else { 
					objEvent_info.setEndDateTime("");
				} 
			}
			
			// EVENT_END_TIME_MILLI
			if (json_EventInfo_ojt.has(EVENT_END_TIME_MILLI)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_END_TIME_MILLI);
				
				// No numeric check here, unlike the start time: any non-empty text other than
				// "null" is stored.
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setEnd_time_mili(tmpStr);
				} else { 
					objEvent_info.setEnd_time_mili("");
				} 
			}
			
			// EVENT_VENUE_MAP...
			if (json_EventInfo_ojt.has(EVENT_VENUE_MAP)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_VENUE_MAP);
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setVenue_map(tmpStr);
				} else { 
					objEvent_info.setVenue_map("");
				}
			 
			}
			
			// EVENT_WEBSITE...
			if (json_EventInfo_ojt.has(EVENT_WEBSITE)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_WEBSITE);				
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setWebsite(tmpStr);
				} else { 
					objEvent_info.setWebsite("");
				}
				
			}
			
			// EVENT_REGISTRATION_WEBSITE...
			if (json_EventInfo_ojt.has(EVENT_REGISTRATION_WEBSITE)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_REGISTRATION_WEBSITE);				
			
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setRegWeSite(tmpStr);
				} else { 
					objEvent_info.setRegWeSite("");
				}
				
			}
			
			
			// EVENT_FB..
			if (json_EventInfo_ojt.has(EVENT_FB)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_FB);				
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setEventFb(tmpStr);
				} else { 
					objEvent_info.setEventFb("");
				}
			  
			}
			
			
			// EVENT_TWITTER...
			if (json_EventInfo_ojt.has(EVENT_TWITTER)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_TWITTER);				
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setEventTwiterPublicUrl(tmpStr);
				} else { 
					objEvent_info.setEventTwiterPublicUrl("");
				}
				
			}
			
			// EVENT_ORGANAIZER_ID...
			if (json_EventInfo_ojt.has(EVENT_ORGANAIZER_ID)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_ORGANAIZER_ID);				
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setOrgId(tmpStr);
				} else { 
					objEvent_info.setOrgId("");
				}
				
			}
			

			// EVENT_ATTENDEE_COUNT...
			if (json_EventInfo_ojt.has(EVENT_ATTENDEE_COUNT)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_ATTENDEE_COUNT);				
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					// Kept as text, not parsed, so whatever count string the server sends passes
					// through unchanged.
					objEvent_info.setAttendee_count(tmpStr);
				} else { 
					objEvent_info.setAttendee_count("");
				}
				
			}
			
			// EVENT_ADDRESS...
			if (json_EventInfo_ojt.has(EVENT_ADDRESS)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_ADDRESS);				
			 
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setAddress(tmpStr);
				} else { 
					objEvent_info.setAddress("");
				}
				
			}
			
			// EVENT_CITY...
			if (json_EventInfo_ojt.has(EVENT_CITY)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_CITY);				
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setCity(tmpStr);
				} else { 
					objEvent_info.setCity("");
				}
				
			}
			
			// EVENT_STATE...
			if (json_EventInfo_ojt.has(EVENT_STATE)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_STATE);				
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setState(tmpStr);
				} else { 
					objEvent_info.setState("");
				}
				
			}
						
			// EVENT_COUNTRY...
			if (json_EventInfo_ojt.has(EVENT_COUNTRY)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_COUNTRY);				
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setCountry(tmpStr);
				} else { 
					objEvent_info.setCountry("");
				}
				
			}
			
			// EVENT_LAT..
			if (json_EventInfo_ojt.has(EVENT_LAT)) {
				
				// Prefixing "" only makes the argument a String; the text "null", an empty value
				// or anything else Double.parseDouble rejects falls to 0.0 instead of failing the
				// parse.
				try {
					objEvent_info.setLat(Double.parseDouble(""+json_EventInfo_ojt.getString(EVENT_LAT)));
				} catch (Exception e) {
					objEvent_info.setLat(0.0);
				}
	 
				
			}
			
			// EVENT_LNG...
			if (json_EventInfo_ojt.has(EVENT_LNG)) {
				// Same fallback as latitude, applied on its own, so one bad coordinate does not
				// reset the other.
				try {
					objEvent_info.setLng(Double.parseDouble(""+json_EventInfo_ojt.getString(EVENT_LNG)));
				} catch (Exception e) {	 
					objEvent_info.setLng(0.0);
				}
				
			}
			
			// VENUE_MAP..
			if (json_EventInfo_ojt.has(VENUE_MAP)) {
				
				// Second read of the event_venue_map key; since this block runs last, its result
				// is the one the bean keeps.
				tmpStr =  json_EventInfo_ojt.getString(VENUE_MAP);				
			 
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setVenue_map(tmpStr);
				} else { 
					objEvent_info.setVenue_map("");
				}
				
			}
			
			// EVENT_EMAIL ...
			if (json_EventInfo_ojt.has(EVENT_EMAIL)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_EMAIL);				
				 
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setEmailEnquiry(tmpStr);
				} else { 
					objEvent_info.setEmailEnquiry("");
				}
				
			}
			
			// EVENT_PHONE...
			if (json_EventInfo_ojt.has(EVENT_PHONE)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_PHONE);				
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setPhoneEnquiry(tmpStr);
				} else { 
					objEvent_info.setPhoneEnquiry("");
				}
				
			}
			
			// EVENT_BUTTON_NAME...
			if (json_EventInfo_ojt.has(EVENT_BUTTON_NAME)) {
				
				tmpStr =  json_EventInfo_ojt.getString(EVENT_BUTTON_NAME);				
				 
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setButtonName(tmpStr);
				} else { 
					objEvent_info.setButtonName("");
				}
				
			}
			
			// COLOR...
			if (json_EventInfo_ojt.has(COLOR)) {
				
				tmpStr =  json_EventInfo_ojt.getString(COLOR);				
				 
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setColor(tmpStr);
				} else { 
					objEvent_info.setColor("");
				}
				
			}
			
			// TICKETING...
			if (json_EventInfo_ojt.has(TICKETING)) {
				
				tmpStr =  json_EventInfo_ojt.getString(TICKETING);
				
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setTicketing(tmpStr);
				} else { 
					objEvent_info.setTicketing("");
				}
			} 
			
			
			// COMMUNITY_ACCESS_CODE.
			if (json_EventInfo_ojt.has(COMMUNITY_ACCESS_CODE)) {
				
				tmpStr =  json_EventInfo_ojt.getString(COMMUNITY_ACCESS_CODE);				
				 
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setCommunityAccessCode(tmpStr);
				} else { 
					objEvent_info.setCommunityAccessCode("");
				}
				
			}
			
			// USER_COMMUNITY_EXIST.
			if (json_EventInfo_ojt.has(USER_COMMUNITY_EXIST)) {
				
				tmpStr =  json_EventInfo_ojt.getString(USER_COMMUNITY_EXIST);				
				 
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setUserCommunityExist(tmpStr);
				} else { 
					objEvent_info.setUserCommunityExist("");
				}
				
			}
			
			// TRANSACT_ONCE .
			if (json_EventInfo_ojt.has(TRANSACT_ONCE)) {
				
				tmpStr =  json_EventInfo_ojt.getString(TRANSACT_ONCE);				
			 
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setTransactOnce(tmpStr);
				} else { 
					objEvent_info.setTransactOnce("");
				}
				
			}
						
			
			// MESG_COUNT .
			if (json_EventInfo_ojt.has(MESG_COUNT)) {
				
				tmpStr =  json_EventInfo_ojt.getString(MESG_COUNT);				
			    
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setMsg_count(tmpStr);
				} else { 
					objEvent_info.setMsg_count("");
				}
				
			}
			
			// IS_CONTACT .
			if (json_EventInfo_ojt.has(IS_CONTACT)) {								
			 
				// Copied as-is: an empty value stays empty and a JSON null arrives as the text
				// "null".
				objEvent_info.setIsContact(json_EventInfo_ojt.getString(IS_CONTACT));	

				 				
			}
						
			// NOTIFI_COUNT  
			if (json_EventInfo_ojt.has(NOTIFI_COUNT)) {
				
				tmpStr =  json_EventInfo_ojt.getString(NOTIFI_COUNT);		 			
			
				if (tmpStr != null && !tmpStr.isEmpty()&& !tmpStr.equalsIgnoreCase(NULL_)) {
					objEvent_info.setNoti_count(tmpStr);
				} else { 
					objEvent_info.setNoti_count("");
				}
				
			}
						
			// Reached only when every present key was read without error.
			return objEvent_info;
		}

		catch (JSONException e) {
			// Logged, then rethrown as a new JSONException built from the message text, so callers
			// catching JSONException still see it while the original stack trace survives only in
			// the printed output. This catch must stay before the Exception one, since
			// JSONException is its subclass.
			e.printStackTrace();

			AppUtill.showErrorLog("Error in Event Json parshing===> "
					+ e.toString());
			throw new JSONException(e.toString());
		} catch (Exception e) {
			// Catches everything else, such as NumberFormatException from the start-time check or
			// NullPointerException on null input, and rethrows it as a plain Exception carrying
			// the original's text.
			e.printStackTrace();
			AppUtill
					.showErrorLog("Other Error in Event parsing===> "
							+ e.toString());
			throw new Exception(e.toString());
		}
	}

}
