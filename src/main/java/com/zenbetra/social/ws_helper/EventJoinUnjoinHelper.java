/*
 * Reads join and unjoin data from community JSON. parceJsonObjGetJoinUnjoin copies the community
 * ids, the user id and the is_join text into a JoinedUnjoinedBeen, and checkForJoinUnjoin reduces
 * a raw response string to a single joined flag. The two methods are independent, and neither
 * calls the other.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.JoinedUnjoinedBeen;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONObject;

public class EventJoinUnjoinHelper extends GeneralHelper {

	public static final String STATUS = "status";
	public static final String MESSAGE = "msg";
	public static final String ORGANIZATION_ID = "community_organizer_id";
	public static final String FESTIVAL_ID = "community_festival_id";
	public static final String EVENT_ID = "community_event_id";
	public static final String USER_ID = "community_user_id";
	public static final String COMMUNITY_ID = "community_id";
	public static final String IS_JOINED = "is_join";
	private Context myContext;

	public EventJoinUnjoinHelper(Context context) {
		super(context);
		this.myContext = context;
	}

	public JoinedUnjoinedBeen parceJsonObjGetJoinUnjoin(JSONObject jsonObject) {
		JoinedUnjoinedBeen joinedUnjoinedBeen;
		try {
			joinedUnjoinedBeen = new JoinedUnjoinedBeen();

			// community_id and community_event_id both feed setCommunity_event_id;
			// community_event_id is read later, so it wins when both keys are present.
			if (jsonObject.has(COMMUNITY_ID)) {
				joinedUnjoinedBeen.setCommunity_event_id(jsonObject
						.getString(COMMUNITY_ID));
			}
			if (jsonObject.has(ORGANIZATION_ID)) {
				joinedUnjoinedBeen.setCommunity_organizer_id(jsonObject
						.getString(ORGANIZATION_ID));
			}
			if (jsonObject.has(FESTIVAL_ID)) {
				joinedUnjoinedBeen.setCommunity_festival_id(jsonObject
						.getString(FESTIVAL_ID));
			}
			if (jsonObject.has(EVENT_ID)) {
				joinedUnjoinedBeen.setCommunity_event_id(jsonObject
						.getString(EVENT_ID));
			}
			if (jsonObject.has(USER_ID)) {
				joinedUnjoinedBeen.setCommunity_user_id(jsonObject
						.getString(USER_ID));
			}
			if (jsonObject.has(IS_JOINED)) {
				joinedUnjoinedBeen.setIs_join(jsonObject
						.getString(IS_JOINED));
			}

		} catch (Exception e) {
			joinedUnjoinedBeen = null;
		}
		return joinedUnjoinedBeen;
	}
	
	/**
	 * Returns true only when the response parses as a JSON object whose is_join equals "1"
	 * exactly. A missing key, any other value, or a null or malformed response all give false,
	 * because every exception is swallowed.
	 */
	public boolean checkForJoinUnjoin(String responce){
		boolean joined = false;
		try {
			JSONObject jsoObjectResponce = new JSONObject(responce);		
			if(jsoObjectResponce.has(IS_JOINED)){
				if (jsoObjectResponce.getString(IS_JOINED).equals("1")) {
					joined = true;
				} else {
					joined = false;
				}
			}
			
			
		} catch (Exception e) {
		}
		return joined;
	}

}
