/*
 * Reads one registration form field description from JSON into a RegistrationModel built with the
 * inherited getActivity() value, copying label, field type and registration cid when present; on
 * any exception it prints the trace and returns null.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.RegistrationModel;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONObject;

public class RegistrationHelper extends GeneralHelper {

	public RegistrationHelper(Context context) {
		super(context);
		
	}
	
	/**
	 * These instance fields hold the JSON key names, so changing a value here changes which key is
	 * read.
	 */
	private String REGISTRATION_LABEL = "label", REGISTRATION_FIELD_TYPE = "field_type", REGISTRATION_CID = "registration_cid";
	private boolean REQUIRED=true;
	
	public RegistrationModel parceRegistrationModel(JSONObject registerJsonInfo) {
		
		RegistrationModel objRegModel = null;
		try{
			objRegModel = new RegistrationModel(getActivity());
			
			if (registerJsonInfo.has(REGISTRATION_LABEL))
				objRegModel.setLabel(registerJsonInfo.getString(REGISTRATION_LABEL));
			
			if (registerJsonInfo.has(REGISTRATION_FIELD_TYPE))
				objRegModel.setField_type(registerJsonInfo
						.getString(REGISTRATION_FIELD_TYPE));
			
			if (registerJsonInfo.has(REGISTRATION_CID))
				objRegModel.setCid(registerJsonInfo
						.getString(REGISTRATION_CID));
			
		}catch(Exception e){
			e.printStackTrace();
			objRegModel = null;
		}
		return objRegModel;
	}
	
	
}
