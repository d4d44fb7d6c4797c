/*
 * Keeps the user's profile fields as strings under fixed keys through the inherited
 * loadPreferences and savePreferences, so each getter reads the entry its matching setter writes
 * under the same key constant. Most fields have one getter and one setter. The interests-name key
 * is reached through two such pairs. The profile bitmap lives in a static field and never goes
 * through the preference calls. clearAllCustomPreffefence writes empty strings to most keys and
 * drops the bitmap, but leaves the GCM token and note data as they were.
 */
package com.zenbetra.social.social_detail;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

public class CustomPreff extends UsaerLoginPreferenceUtil 
{
	/**
	 * The key is the two literals joined into one string, and saved tokens are stored under that
	 * joined text, so both parts must stay unchanged for getSavedGcmTokenId to reach earlier
	 * values.
	 */
	public static final String GCM_TOKEN_ID_PREF              = "ADF1056EAS"+"_gcm_token_pref";
	
	/**
	 * Every field needs its own key text, because two fields sharing one key overwrite each other;
	 * the two interests-name accessor pairs below share CUSTOM_INTERESTS_NAME_PREFF.
	 */
	public static final String MUTUAL_FRIEND_NAME             = "mutual_friend_name";
	public static final String CUSTOM_FIRST_NAME_PREF        = "custom_first_name_preff";
	public static final String CUSTOM_LAST_NAME_PREF         = "custom_last_name_preff";
	public static final String CUSTOM_EMAIL_PREF             = "custom_email_preff";
	public static final String CUSTOM_DATE_OF_BIRTH_PREF     = "custom_date_of_birth_preff";
	public static final String CUSTOM_INDUSTRY_PREF          = "custom_industry_preff";
	public static final String CUSTOM_USER_ID_PREFF          = "custom_user_id_preff";
	public static final String CUSTOM_GENDER_PREFF           = "custom_gender_preff";
	public static final String CUSTOM_PHONE_PREFF            = "custom_phone_preff";
	public static final String CUSTOM_ABOUT_ME_PREFF         = "custom_about_me_preff";
	public static final String CUSTOM_DESIGNAITON_PREFF      = "custom_designation_preff";
	public static final String CUSTOM_WEB_SITE_PREFF         = "custom_web_site_preff";
	public static final String CUSTOM_INTERESTS_PREFF        = "custom_interests_preff";
	public static final String CUSTOM_INTERESTS_NAME_PREFF   = "custom_interests_name_preff";
	public static final String CUSTOM_INDUSTRY_NAME_PREF     = "custom_industry_name_preff";
	
	public static final String CUSTOM_PROFILE_IMAGE     =  "custom_profile_image";
	public static final String CUSTOM_PROFILE_IMAGE_FB     =  "custom_profile_image_fb";
	
	/**
	 * Unlike its neighbours, this key has no custom_ prefix or _preff suffix; getImg and setImg
	 * use it, and changing the text would leave earlier saved values under the old key unread.
	 */
	public static final String CUSTOM_INTERESTS_IMG_PREFF   = "interestimg";
	public static final String CUSTOM_ORGANIZATION_PREFF     = "custom_organization_preff";
	public static final String CUSTOM_CITY_PREFF             = "custom_city_preff";
	public static final String CUSTOM_STATE_PREFF            = "custom_state_preff";
	public static final String CUSTOM_COUNTRY_PREFF          = "custom_country_preff";
	public static final String CUSTOM_NOTE_DATA                   = "note_data";
	/**
	 * Static and never passed to savePreferences, so one bitmap is shared by every CustomPreff
	 * instance and held only in memory, unlike the string fields.
	 */
	public static Bitmap CUSTOM_PROFILE_IMAGE_BITMAP;

	public CustomPreff(Context context) {
		super(context);
	}
	
	 /**
	  * Returns the entry setGCMTokenId writes; clearAllCustomPreffefence does not touch this key,
	  * so the token outlives a profile reset.
	  */
	 public String getSavedGcmTokenId() 
	 {
		return loadPreferences(GCM_TOKEN_ID_PREF);
	 }
	 
	 public void setGCMTokenId(String gcmId)
	 {
		 savePreferences(GCM_TOKEN_ID_PREF, gcmId);
	 }
	 
	 public String getFirstName() 
	 {
		 return loadPreferences(CUSTOM_FIRST_NAME_PREF);

	 }

	 public void setFirstName(String firstName) 
	 {
		 savePreferences(CUSTOM_FIRST_NAME_PREF, firstName);

	 }
	
	 public String getLastName() 
	 {
		 return loadPreferences(CUSTOM_LAST_NAME_PREF);

	 }

	 public void setLastName(String lastName) 
	 {
		 savePreferences(CUSTOM_LAST_NAME_PREF, lastName);

	 }
	 
		/**
		 * Despite the parameter name, the value goes to the CUSTOM_PROFILE_IMAGE string key, which
		 * is kept apart from the Bitmap that setProfileImage holds.
		 */
		public void setProfileImage1(String lastName) 
		 {
			 savePreferences(CUSTOM_PROFILE_IMAGE, lastName);

	 } public String getProfileImage1() 
	 {
		 return loadPreferences(CUSTOM_PROFILE_IMAGE);

	 }
		/**
		 * Has its own key, so this value and the one from setProfileImage1 can differ;
		 * clearAllCustomPreffefence empties both.
		 */
		public void setProfileImageFB(String lastName) 
		 {
			 savePreferences(CUSTOM_PROFILE_IMAGE_FB, lastName);

	 } public String getProfileImageFB() 
	 {
		 return loadPreferences(CUSTOM_PROFILE_IMAGE_FB);

	 }
	 
	 
	 public String getEmail() 
	 {
		 return loadPreferences(CUSTOM_EMAIL_PREF);

	 }

	 public void setEmail(String email) 
	 {
		 savePreferences(CUSTOM_EMAIL_PREF, email);

	 }
	 
	 public String getDateOfBirth() 
	 {
		 return loadPreferences(CUSTOM_DATE_OF_BIRTH_PREF);

	 }

	 public void setDateOfBirth(String dateOfBirth) 
	 {
		 savePreferences(CUSTOM_DATE_OF_BIRTH_PREF, dateOfBirth);

	 }
	 
	 /**
	  * Industry and industry name are separate keys, so setting one leaves the other unchanged; a
	  * caller that changes the industry must set both.
	  */
	 public String getIndustry() 
	 {
		 return loadPreferences(CUSTOM_INDUSTRY_PREF);

	 }

	 public void setIndustry(String industry) 
	 {
		 savePreferences(CUSTOM_INDUSTRY_PREF, industry);

	 }
	 
	 public String getIndustryName() 
	 {
		 return loadPreferences(CUSTOM_INDUSTRY_NAME_PREF);

	 }

	 public void setIndustryName(String industry) 
	 {
		 savePreferences(CUSTOM_INDUSTRY_NAME_PREF, industry);

	 }
	 
	 public String getUserId() 
	 {
		 return loadPreferences(CUSTOM_USER_ID_PREFF);

	 }

	 public void setUserId(String userId) 
	 {
		 savePreferences(CUSTOM_USER_ID_PREFF, userId);

	 }
	 
	 public String getGender() 
	 {
		 return loadPreferences(CUSTOM_GENDER_PREFF);

	 }

	 public void setGender(String gender) 
	 {
		 savePreferences(CUSTOM_GENDER_PREFF, gender);

	 }
	 
	 public String getPhone() 
	 {
		 return loadPreferences(CUSTOM_PHONE_PREFF);

	 }

	 public void setPhone(String phone) 
	 {
		 savePreferences(CUSTOM_PHONE_PREFF, phone);

	 }
	 
	 public String getAboutMe() 
	 {
		 return loadPreferences(CUSTOM_ABOUT_ME_PREFF);

	 }

	 public void setAboutMe(String aboutMe) 
	 {
		 savePreferences(CUSTOM_ABOUT_ME_PREFF, aboutMe);

	 }
	 
	 /**
	  * Note data is not in clearAllCustomPreffefence's list, so a saved note survives a reset of
	  * the profile fields.
	  */
	 public String getNoteData() 
	 {
		 return loadPreferences(CUSTOM_NOTE_DATA);

	 }

	 public void setNoteData(String aboutMe) 
	 {
		 savePreferences(CUSTOM_NOTE_DATA, aboutMe);

	 }

	 
	 public String getDesignation() 
	 {
		 return loadPreferences(CUSTOM_DESIGNAITON_PREFF);

	 }

	 public void setDesignation(String designation) 
	 {
		 savePreferences(CUSTOM_DESIGNAITON_PREFF, designation);

	 }
	 
	 public String getWebSite() 
	 {
		 return loadPreferences(CUSTOM_WEB_SITE_PREFF);

	 }

	 public void setWebSite(String webSite) 
	 {
		 savePreferences(CUSTOM_WEB_SITE_PREFF, webSite);

	 }
	 
	 public String getInterests() 
	 {
		 return loadPreferences(CUSTOM_INTERESTS_PREFF);

	 }

	 public void setInterests(String interests) 
	 {
		 savePreferences(CUSTOM_INTERESTS_PREFF, interests);

	 }
	 
	 /**
	  * getInterestsNames and getInterestsName read the same key, and their setters write it, so a
	  * value stored through setInterestsName is the entry getInterestsNames reads, and the
	  * reverse.
	  */
	 public String getInterestsNames() 
	 {
		 return loadPreferences(CUSTOM_INTERESTS_NAME_PREFF);

	 }

	 public void setInterestsNames(String interestsNames) 
	 {
		 savePreferences(CUSTOM_INTERESTS_NAME_PREFF, interestsNames);

	 }
	 public String getInterestsName() 
	 {
		 return loadPreferences(CUSTOM_INTERESTS_NAME_PREFF);

	 }

	 public void setInterestsName(String interestsNames) 
	 {
		 savePreferences(CUSTOM_INTERESTS_NAME_PREFF, interestsNames);

	 }
	 /**
	  * Goes through CUSTOM_INTERESTS_IMG_PREFF, which clearAllCustomPreffefence empties along with
	  * the interests fields.
	  */
	 public String getImg() 
	 {
		 return loadPreferences(CUSTOM_INTERESTS_IMG_PREFF);

	 }

	 public void setImg(String interestsNames) 
	 {
		 savePreferences(CUSTOM_INTERESTS_IMG_PREFF, interestsNames);

	 }
	 
	 public String getOrganization() 
	 {
		 return loadPreferences(CUSTOM_ORGANIZATION_PREFF);

	 }

	 public void setOrganization(String organization) 
	 {
		 savePreferences(CUSTOM_ORGANIZATION_PREFF, organization);

	 }
	 
	 public String getCity() 
	 {
		 return loadPreferences(CUSTOM_CITY_PREFF);

	 }

	 public void setCity(String city) 
	 {
		 savePreferences(CUSTOM_CITY_PREFF, city);

	 }
	 
	 public String getState() 
	 {
		 return loadPreferences(CUSTOM_STATE_PREFF);

	 }

	 public void setState(String state) 
	 {
		 savePreferences(CUSTOM_STATE_PREFF, state);

	 }

	 /**
	  * Stored alongside the profile fields and emptied with them by clearAllCustomPreffefence.
	  */
	 public String getMutualName() 
	 {
		 return loadPreferences(MUTUAL_FRIEND_NAME);

	 }

	 public void setMutualName(String name) 
	 {
		 savePreferences(MUTUAL_FRIEND_NAME, name);

	 }

	 
	 public String getCountry() 
	 {
		 return loadPreferences(CUSTOM_COUNTRY_PREFF);

	 }

	 public void setCountry(String country) 
	 {
		 savePreferences(CUSTOM_COUNTRY_PREFF, country);

	 }
	 
	 
	 /**
	  * Returns the static bitmap, which is null until setProfileImage is first called and again
	  * after clearAllCustomPreffefence.
	  */
	 public Bitmap getProfileImage() 
	 {
	     return CUSTOM_PROFILE_IMAGE_BITMAP;
	 }

	 /**
	  * Because the field is static, this assignment replaces the bitmap for every instance at
	  * once.
	  */
	 public void setProfileImage(Bitmap bitmapProfileImage) 
	 {
		 CUSTOM_PROFILE_IMAGE_BITMAP = bitmapProfileImage;

	 }
	 
	 /**
	  * Stores an empty string under each listed key rather than deleting it; a new profile key is
	  * only reset if it is added to this list.
	  */
	 public void clearAllCustomPreffefence() 
	 {
		savePreferences(CUSTOM_FIRST_NAME_PREF, "");
		savePreferences(CUSTOM_LAST_NAME_PREF, "");
		savePreferences(CUSTOM_EMAIL_PREF, "");
		savePreferences(CUSTOM_DATE_OF_BIRTH_PREF, "");
		savePreferences(CUSTOM_INDUSTRY_PREF, "");
		
		savePreferences(CUSTOM_INDUSTRY_NAME_PREF, "");
		savePreferences(CUSTOM_USER_ID_PREFF, "");
		savePreferences(CUSTOM_GENDER_PREFF, "");
		savePreferences(CUSTOM_PHONE_PREFF, "");
		savePreferences(CUSTOM_ABOUT_ME_PREFF, "");
		savePreferences(CUSTOM_DESIGNAITON_PREFF, "");
		savePreferences(CUSTOM_WEB_SITE_PREFF, "");
		savePreferences(CUSTOM_INTERESTS_PREFF, "");
		savePreferences(CUSTOM_INTERESTS_NAME_PREFF, "");
		savePreferences(CUSTOM_INTERESTS_IMG_PREFF, "");
		savePreferences(CUSTOM_ORGANIZATION_PREFF, "");
		savePreferences(CUSTOM_CITY_PREFF, "");
		savePreferences(CUSTOM_STATE_PREFF, "");
		savePreferences(CUSTOM_COUNTRY_PREFF, "");
		
		// The two profile-image strings and the mutual friend name are reset as well; the GCM
		// token and note data are the only declared keys left out.
		savePreferences(CUSTOM_PROFILE_IMAGE, "");
		savePreferences(CUSTOM_PROFILE_IMAGE_FB, "");
		savePreferences(MUTUAL_FRIEND_NAME, "");
		// Clearing the static reference makes getProfileImage return null on every instance.
		CUSTOM_PROFILE_IMAGE_BITMAP=null;
	 }

}
