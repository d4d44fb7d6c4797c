/*
 * Copies a notification message's JSON fields into an EFNotificationIMessageInfo bean one key at a
 * time, with no clean-up of empty or "null" values. Any failure while copying makes it return null
 * instead of a partly filled object, so callers must check the result.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.EFNotificationIMessageInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONObject;

public class EventFestivalNotificationHelper extends GeneralHelper {		 
	 
	public static final String NOTIFICATION_ID = "notification_id";
	public static final String FESTIVAL_ID = "festival_id";
	public static final String EVENT_ID="event_id";
	public static final String TITLE = "title";
	public static final String DESCRIPTION = "description";
	public static final String DATE_TIME = "time";
	public static final String DATE_TIME_IN_MILI_SEC = "time_mili";

	
	public EventFestivalNotificationHelper(Context context) { 
		super(context);
		 
	}
	
	/**
	 * Absent keys are skipped; a null jsonobj throws inside the try and so also yields null.
	 */
	public EFNotificationIMessageInfo getNotificationMessageInfo(JSONObject jsonobj ){
		
		EFNotificationIMessageInfo objEFNotificationIMessageInfo = null;

		try {
			
			objEFNotificationIMessageInfo = new EFNotificationIMessageInfo();
			
			
			// Values are taken exactly as getString returns them, so numbers arrive as their text
			// and a JSON null as "null".
			if(jsonobj.has(NOTIFICATION_ID)){
		         
		    	   objEFNotificationIMessageInfo.setNotificationId(jsonobj.getString(NOTIFICATION_ID));
		    	   
		       }
			
			if(jsonobj.has(FESTIVAL_ID)){
				
				objEFNotificationIMessageInfo.setFestivalId(jsonobj.getString(FESTIVAL_ID));		    	 
		      }
			if(jsonobj.has(EVENT_ID)){
				
				objEFNotificationIMessageInfo.setEvent_id(jsonobj.getString(EVENT_ID));
		    	  
		      }
			if(jsonobj.has(TITLE)){
				
				objEFNotificationIMessageInfo.setTitle(jsonobj.getString(TITLE));
		    	   
		      }
			if(jsonobj.has(DESCRIPTION)){
				
				objEFNotificationIMessageInfo.setDescription(jsonobj.getString(DESCRIPTION));
		    	  
		    }
			
			if(jsonobj.has(DATE_TIME)){
				
				objEFNotificationIMessageInfo.setDateTime(jsonobj.getString(DATE_TIME));
		    	   
		    }
			
			// time_mili is kept as text; nothing here checks that it is numeric.
			if(jsonobj.has(DATE_TIME_IN_MILI_SEC)){
				
				objEFNotificationIMessageInfo.setDateTimeInMiliSecound(jsonobj.getString(DATE_TIME_IN_MILI_SEC));
		    	  
		      }
						
		} catch (Exception e) {
 
			// Discards the object built so far, so one bad field loses the whole notification.
			objEFNotificationIMessageInfo = null;
		}

		return objEFNotificationIMessageInfo;
		
	}

}
