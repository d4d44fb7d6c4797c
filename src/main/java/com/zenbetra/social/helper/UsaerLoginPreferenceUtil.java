package com.zenbetra.social.helper;

import android.content.Context;

/**
 * The signed-in state: whether registration is complete, which sign-in the user took, the saved
 * social tokens and the badge-count flag. It keeps them in the same preferences as GeneralHelper,
 * so a value saved through either one is read by both.
 */
public class UsaerLoginPreferenceUtil extends GeneralHelper {

	/**
	 * These strings are the keys of the stored values. Renaming one makes a value saved under the
	 * old key read as unset.
	 */
	private static final String REGISTER_COMPLEATELY_PREF   = "register_compleately_pref";
	private static final String FACEBOOK_LOGIN_PREF         = "facebook_login_pref";
	private static final String LINKEDIN_LOGIN_PREF         = "linkedin_login_pref";
	private static final String TWITTER_LOGIN_PREF          = "twitter_login_pref";
	private static final String CUSTOM_LOGIN_PREF           = "custom_login_pref";
	private static final String LINKEDIN_SECRET_TOKEN_PREF  = "linkedin_secret_token_pref";
	private static final String TWITTER_SECRET_TOKEN_PREF   = "twitter_secret_token_pref";
	private static final String FIRST_TIME_BAGE_COUNT_PREF  = "first_time_display_bage_count_pref";

	public UsaerLoginPreferenceUtil(Context context) {
		super(context);
	}

	public boolean isRegisterCompleately() {
		return loadBoolPreferences(REGISTER_COMPLEATELY_PREF);
	}

	public void saveRegisterCompleately(boolean compleate) {
		saveBoolPreferences(REGISTER_COMPLEATELY_PREF, compleate);
	}

	public boolean isFaceBookLogin() {
		return loadBoolPreferences(FACEBOOK_LOGIN_PREF);
	}

	public void setFaceBookLogin(boolean login) {
		saveBoolPreferences(FACEBOOK_LOGIN_PREF, login);
	}

	public boolean isLinkedInLogin() {
		return loadBoolPreferences(LINKEDIN_LOGIN_PREF);
	}

	public void setLinkedInLogin(boolean login) {
		saveBoolPreferences(LINKEDIN_LOGIN_PREF, login);
	}

	public void setTwitterLogin(boolean login) {
		saveBoolPreferences(TWITTER_LOGIN_PREF, login);
	}

	public void setCustomLogin(boolean login) {
		saveBoolPreferences(CUSTOM_LOGIN_PREF, login);
	}

	public void saveLinkedInSecretToken(String token) {
		savePreferences(LINKEDIN_SECRET_TOKEN_PREF, token);
	}

	public void saveTwitterSecretToken(String token) {
		savePreferences(TWITTER_SECRET_TOKEN_PREF, token);
	}

	public void setFirstTimeDisplayBageCount(boolean firstTime) {
		saveBoolPreferences(FIRST_TIME_BAGE_COUNT_PREF, firstTime);
	}

	/**
	 * Forgets which social sign-in was taken and the saved social tokens.
	 */
	public void clearAllSocialConnectedPref() {
		// Only sign-in flags and tokens are reset. Registration state and the badge-count flag
		// stay as they were.
		setFaceBookLogin(false);
		setLinkedInLogin(false);
		setTwitterLogin(false);
		setCustomLogin(false);
		// Tokens are overwritten with an empty string rather than removed, so a later read gets ""
		// and not a missing value.
		saveLinkedInSecretToken("");
		saveTwitterSecretToken("");
	}
}
