/*
 * Holds the fields entered at sign-up as strings under registration_-prefixed keys, each getter
 * reading the entry its setter writes through the inherited loadPreferences and savePreferences.
 * The fields largely mirror CustomPreff but use different key text, so writing here never
 * overwrites a profile value. Moving data into the profile takes explicit calls on both classes.
 * There are no user id, industry or image fields. The class defines no reset method of its own, so
 * values stay until each setter is called again.
 */
package com.zenbetra.social.social_detail;

import android.content.Context;

import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

public class RegistrationPreff extends UsaerLoginPreferenceUtil 
{
	/**
	 * Every key starts with registration_, keeping these entries apart from CustomPreff's custom_
	 * keys; for example registration_email_preff and custom_email_preff are two separate stored
	 * values.
	 */
	public static final String REGISTRATION_FIRST_NAME_PREF        = "registration_first_name_preff";
	public static final String REGISTRATION_LAST_NAME_PREF         = "registration_last_name_preff";
	public static final String REGISTRATION_EMAIL_PREF             = "registration_email_preff";
	public static final String REGISTRATION_DATE_OF_BIRTH_PREF     = "registration_date_of_birth_preff";
	
	public static final String REGISTRATION_GENDER_PREFF           = "registration_gender_preff";
	public static final String REGISTRATION_PHONE_PREFF            = "registration_phone_preff";
	public static final String REGISTRATION_ABOUT_ME_PREFF         = "registration_about_me_preff";
	public static final String REGISTRATION_DESIGNAITON_PREFF      = "registration_designation_preff";
	public static final String REGISTRATION_WEB_SITE_PREFF         = "registration_web_site_preff";
	public static final String REGISTRATION_INTERESTS_PREFF        = "registration_interests_preff";
	public static final String REGISTRATION_ORGANIZATION_PREFF     = "registration_organization_preff";
	public static final String REGISTRATION_CITY_PREFF             = "registration_city_preff";
	public static final String REGISTRATION_STATE_PREFF            = "registration_state_preff";
	public static final String REGISTRATION_COUNTRY_PREFF          = "registration_country_preff";
	
	public RegistrationPreff(Context context) {
		super(context);
	}
	
	 public String getFirstName() 
	 {
		return loadPreferences(REGISTRATION_FIRST_NAME_PREF);

	 }

	 /**
	  * Each setter stores its argument unchanged, with no check on content, so an empty or partial
	  * value saved here is what the matching getter reads.
	  */
	 public void setFirstName(String firstName) 
	 {
		 savePreferences(REGISTRATION_FIRST_NAME_PREF, firstName);

	 }
	
	 public String getLastName() 
	 {
		 return loadPreferences(REGISTRATION_LAST_NAME_PREF);

	 }

	 public void setLastName(String lastName) 
	 {
		 savePreferences(REGISTRATION_LAST_NAME_PREF, lastName);

	 }
	 
	 public String getEmail() 
	 {
		 return loadPreferences(REGISTRATION_EMAIL_PREF);

	 }

	 public void setEmail(String email) 
	 {
		 savePreferences(REGISTRATION_EMAIL_PREF, email);

	 }
	 
	 /**
	  * Birth date is a plain string, so its format is whatever the caller passed to
	  * setDateOfBirth.
	  */
	 public String getDateOfBirth() 
	 {
		 return loadPreferences(REGISTRATION_DATE_OF_BIRTH_PREF);

	 }

	 public void setDateOfBirth(String dateOfBirth) 
	 {
		 savePreferences(REGISTRATION_DATE_OF_BIRTH_PREF, dateOfBirth);

	 }
	 
	 
	 public String getGender() 
	 {
		 return loadPreferences(REGISTRATION_GENDER_PREFF);

	 }

	 public void setGender(String gender) 
	 {
		 savePreferences(REGISTRATION_GENDER_PREFF, gender);

	 }
	 
	 public String getPhone() 
	 {
		 return loadPreferences(REGISTRATION_PHONE_PREFF);

	 }

	 public void setPhone(String phone) 
	 {
		 savePreferences(REGISTRATION_PHONE_PREFF, phone);

	 }
	 
	 public String getAboutMe() 
	 {
		 return loadPreferences(REGISTRATION_ABOUT_ME_PREFF);

	 }

	 public void setAboutMe(String aboutMe) 
	 {
		 savePreferences(REGISTRATION_ABOUT_ME_PREFF, aboutMe);

	 }
	 
	 
	 public String getDesignation() 
	 {
		 return loadPreferences(REGISTRATION_DESIGNAITON_PREFF);

	 }

	 public void setDesignation(String designation) 
	 {
		 savePreferences(REGISTRATION_DESIGNAITON_PREFF, designation);

	 }
	 
	 public String getWebSite() 
	 {
		 return loadPreferences(REGISTRATION_WEB_SITE_PREFF);

	 }

	 public void setWebSite(String webSite) 
	 {
		 savePreferences(REGISTRATION_WEB_SITE_PREFF, webSite);

	 }
	 
	 /**
	  * Interests are held as one string, so a list must be combined before setInterests and split
	  * after getInterests.
	  */
	 public String getInterests() 
	 {
		 return loadPreferences(REGISTRATION_INTERESTS_PREFF);

	 }

	 public void setInterests(String interests) 
	 {
		 savePreferences(REGISTRATION_INTERESTS_PREFF, interests);

	 }
	
	 
	 public String getOrganization() 
	 {
		 return loadPreferences(REGISTRATION_ORGANIZATION_PREFF);

	 }

	 public void setOrganization(String organization) 
	 {
		 savePreferences(REGISTRATION_ORGANIZATION_PREFF, organization);

	 }
	 
	 /**
	  * City, state and country are three independent keys, so updating one leaves the other two
	  * unchanged.
	  */
	 public String getCity() 
	 {
		 return loadPreferences(REGISTRATION_CITY_PREFF);

	 }

	 public void setCity(String city) 
	 {
		 savePreferences(REGISTRATION_CITY_PREFF, city);

	 }
	 
	 public String getState() 
	 {
		 return loadPreferences(REGISTRATION_STATE_PREFF);

	 }

	 public void setState(String state) 
	 {
		 savePreferences(REGISTRATION_STATE_PREFF, state);

	 }
	 
	 /**
	  * Reads only the registration_ country key; the profile country in CustomPreff is a separate
	  * entry and is not updated from here.
	  */
	 public String getCountry() 
	 {
		 return loadPreferences(REGISTRATION_COUNTRY_PREFF);

	 }

	 public void setCountry(String country) 
	 {
		 savePreferences(REGISTRATION_COUNTRY_PREFF, country);

	 }
	

}
