/*
 * Stores another set of profile fields as strings under ln_-prefixed keys: name, email, phone,
 * birth date, industry, interests, languages, location, address and skills. Each getter reads the
 * entry its matching setter writes through the inherited loadPreferences and savePreferences. The
 * ln_ prefix keeps these entries apart from the custom_ and registration_ keys of the sibling
 * classes. The class defines no reset method of its own.
 */
package com.zenbetra.social.social_detail;

import android.content.Context;

import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

public class LinkedInPreff extends UsaerLoginPreferenceUtil 
{
	/**
	 * Each constant is the key shared by one getter and setter pair; lookups match the exact text,
	 * so renaming a key leaves values saved under the old text unread.
	 */
	public static final String LN_FIRST_NAME_PREF        = "ln_first_name_preff";
	public static final String LN_LAST_NAME_PREF         = "ln_last_name_preff";
	public static final String LN_EMAIL_PREF             = "ln_email_preff";
	public static final String LN_PHONE_NUMBER_PREF      = "ln_phone_number_preff";
	/**
	 * Unlike its neighbours, this key has upper-case letters in its text; it must stay character
	 * for character for getDateOfBirth to find dates saved earlier.
	 */
	public static final String LN_DATE_OF_BIRTH_PREF     = "ln_DATE_OF_BIRTH_preff";
	public static final String LN_INDUSTRY_PREF          = "ln_industry_preff";
	public static final String LN_INTERESTS_PREF         = "ln_interests_preff";
	public static final String LN_LANGUAGES_PREF         = "ln_languages_preff";
	public static final String LN_LOCATION_PREF          = "ln_location_preff";
	public static final String LN_MAIN_ADDRESS_PREF      = "ln_main_address_preff";
	public static final String LN_SKILLS_PREF            = "ln_skills_preff";
	
	public LinkedInPreff(Context context) {
		super(context);
	}
	
	 public String getFirstName() 
	 {
		return loadPreferences(LN_FIRST_NAME_PREF);

	 }

	 public void setFirstName(String firstName) 
	 {
		 savePreferences(LN_FIRST_NAME_PREF, firstName);

	 }
	
	 public String getLastName() 
	 {
		 return loadPreferences(LN_LAST_NAME_PREF);

	 }

	 public void setLastName(String lastName) 
	 {
		 savePreferences(LN_LAST_NAME_PREF, lastName);

	 }
	 
	 public String getEmail() 
	 {
		 return loadPreferences(LN_EMAIL_PREF);

	 }

	 public void setEmail(String email) 
	 {
		 savePreferences(LN_EMAIL_PREF, email);

	 }
	 
	 /**
	  * The number is kept as the given string with no format check, so callers that compare
	  * numbers must normalise them themselves.
	  */
	 public String getPhoneNumber() 
	 {
		 return loadPreferences(LN_PHONE_NUMBER_PREF);

	 }

	 public void setPhoneNumber(String phoneNumber) 
	 {
		 savePreferences(LN_PHONE_NUMBER_PREF, phoneNumber);

	 }
	 
	 
	 public String getDateOfBirth() 
	 {
		 return loadPreferences(LN_DATE_OF_BIRTH_PREF);

	 }

	 public void setDateOfBirth(String dateOfBirth) 
	 {
		 savePreferences(LN_DATE_OF_BIRTH_PREF, dateOfBirth);

	 }
	 
	 public String getIndustry() 
	 {
		 return loadPreferences(LN_INDUSTRY_PREF);

	 }

	 public void setIndustry(String industry) 
	 {
		 savePreferences(LN_INDUSTRY_PREF, industry);

	 }
	 
	 /**
	  * Interests, languages and skills are each one string value, so a list must be joined into a
	  * single string before setting and split again after reading.
	  */
	 public String getInterests() 
	 {
		 return loadPreferences(LN_INTERESTS_PREF);

	 }

	 public void setInterests(String interests) 
	 {
		 savePreferences(LN_INTERESTS_PREF, interests);

	 }
	 
	 public String getLanguages() 
	 {
		 return loadPreferences(LN_LANGUAGES_PREF);

	 }

	 public void setLanguages(String languages) 
	 {
		 savePreferences(LN_LANGUAGES_PREF, languages);

	 }
	 
	 public String getLocation() 
	 {
		 return loadPreferences(LN_LOCATION_PREF);

	 }

	 public void setLocation(String location) 
	 {
		 savePreferences(LN_LOCATION_PREF, location);

	 }
	 
	 /**
	  * Location and main address are separate keys; setting one does not change the other.
	  */
	 public String getMainAddress() 
	 {
		 return loadPreferences(LN_MAIN_ADDRESS_PREF);

	 }

	 public void setMainAddress(String mainAddress) 
	 {
		 savePreferences(LN_MAIN_ADDRESS_PREF, mainAddress);

	 }
	 
	 public String getSkills() 
	 {
		 return loadPreferences(LN_SKILLS_PREF);

	 }

	 public void setSkills(String skills) 
	 {
		 savePreferences(LN_SKILLS_PREF, skills);

	 }

	 
}
