/*
 * Declares a USER_NAME key constant and hands the context to the inherited preference helper; it
 * adds no accessors.
 */
package com.zenbetra.social.social_detail;

import android.content.Context;

import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

public class FaceBookPreff extends UsaerLoginPreferenceUtil {

	
	public static final String USER_NAME                = "user_name";

	public FaceBookPreff(Context context) {
		super(context);
	}

}
