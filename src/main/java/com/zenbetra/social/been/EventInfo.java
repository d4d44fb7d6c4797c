/*
 * Holds one event's details as strings, flags, coordinates and lists, filled in through setters
 * and read back through getters. The isXAvailable methods report whether a string field has real
 * content. Most of them treat null or whitespace-only text as missing. isFestivalAvailable is the
 * exception and tests the festival id against "0" instead. Contacts and speakers can be appended
 * one at a time, which relies on the lists the constructor creates. Sorting with compareTo uses
 * calendarForSort, so every event in a collection needs that value set before the collection is
 * sorted.
 */
package com.zenbetra.social.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The natural order comes from compareTo and follows calendarForSort. equals is not overridden, so
 * two events with the same time compare as 0 yet stay unequal objects.
 */
public class EventInfo implements Serializable, Comparable<EventInfo>{

	private String join;
	private String eventId;
	private String cover_img;
	private String logoImage;
	private String eventDescription;
	private String eventDate;
	private String startDateTime;
	/**
	 * Millisecond timestamp kept as text. compareTo is the only method here that parses it, using
	 * Long.parseLong.
	 */
	private String start_time_mili;
	private String endDateTime;
	private String end_time_mili;
	private String phone;
	private String buttonName;
	/**
	 * Read by getVanueMap and isVanueMapAvailable. It is a separate field from venue_map, so
	 * setting one leaves the other unchanged.
	 */
	private String vanueMap;
	private String type;
	private String website;
	private String eventFb;
	private String eventTwiterPublicUrl;
	private String regWeSite;
	private String fastivalId;
	private String orgId;
	private String locaId;
	private String address;
	private String city;
	private String state;
	private String country;
	/**
	 * lat and lng default to 0.0 until setLat and setLng are called. An unset position therefore
	 * looks the same as a real 0,0 coordinate.
	 */
	private double lat;
	private double lng;
	private String eventName;
	/**
	 * These counts are stored as strings rather than numbers, so any arithmetic on them needs
	 * parsing first.
	 */
	private String msg_count,noti_count;
	private String attendee_count,contact_name,contact_phone;
	private String eventEndDate, color;
	private boolean joined;
	private boolean register;
	private boolean custom_registration_form;
	private String user_id;
	private boolean is_user;
	private boolean bookmarked;
	/**
	 * Not null on a fresh instance because the constructor creates an empty FestivalInfo, though
	 * setFestivalInfo can later replace it with null.
	 */
	private FestivalInfo festivalInfo;
	/**
	 * Created empty by the constructor so setContact can append without a null check.
	 */
	private ArrayList<Contact> contactInfosArray;
	private ArrayList<SpeakerInfo> speakerInfosArray;
	/**
	 * Several flags here, such as transactOnce and userCommunityExist, are strings rather than
	 * booleans, and the class stores whatever text it is given.
	 */
	private String emailEnquiry,phoneEnquiry,ticketing,transactOnce,CommunityAccessCode,userCommunityExist,isContact;
	private String speaker_id;
	private String speaker_profile_img;
	private String speaker_description;
	private String event_festival_id;
	/**
	 * Separate from vanueMap; only getVenue_map and setVenue_map touch it.
	 */
	private String venue_map;
	/**
	 * Sort key for compareTo. The constructor leaves it null, so it stays null until
	 * setCalendarForSort is called.
	 */
	private Calendar calendarForSort;

	/**
	 * The booleans are set to false even though Java already defaults them. The two lists and the
	 * FestivalInfo are created here so that setContact, setSpeakerInfo and getFestivalInfo work on
	 * a fresh instance.
	 */
	public EventInfo() {
		custom_registration_form = false;
		is_user = false;
		register = false;
		contactInfosArray = new ArrayList<Contact>();
		speakerInfosArray = new ArrayList<SpeakerInfo>();
		bookmarked = false;
		festivalInfo = new FestivalInfo();
	}

	public String getJoin() {
		return join;
	}

	public void setJoin(String join) {
		this.join = join;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it show up in this event.
	 */
	public ArrayList<Contact> getContactInfosArray() {
		return contactInfosArray;
	}

	/**
	 * Stores the given reference. Passing null makes later setContact calls throw
	 * NullPointerException.
	 */
	public void setContactInfosArray(
			ArrayList<Contact> contactInfosArray) {
		this.contactInfosArray = contactInfosArray;
	}

	/**
	 * Despite the setter-like name, this appends to the current list rather than replacing it.
	 * Calling it twice with the same Contact adds that Contact twice.
	 */
	public void setContact(Contact contactInfos){
		contactInfosArray.add(contactInfos);
	}

	public ArrayList<SpeakerInfo> getSpeakerInfosArray() {
		return speakerInfosArray;
	}

	public void setSpeakerInfosArray(ArrayList<SpeakerInfo> speakerInfosArray) {
		this.speakerInfosArray = speakerInfosArray;
	}

	/**
	 * Appends to speakerInfosArray in the same way setContact does, and keeps duplicates.
	 */
	public void setSpeakerInfo(SpeakerInfo speakerInfos){
		speakerInfosArray.add(speakerInfos);
	}

	public Calendar getCalendarForSort() {
		return calendarForSort;
	}

	public void setCalendarForSort(Calendar calendarForSort) {
		this.calendarForSort = calendarForSort;
	}

	public String getCover_img() {
		return cover_img;
	}

	/**
	 * Writes the same cover_img field as setCoverImage, so the two setter pairs are
	 * interchangeable.
	 */
	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	/**
	 * The availability checks share one pattern: null or whitespace-only text gives false, since
	 * for example "  " trims to length 0. toString() on a String returns the same string, and any
	 * exception lands in the catch and yields false.
	 */
	public boolean isLogoImageAvailable(){
		try
		{
			if(getLogoImage()!=null&&getLogoImage().toString().trim().length()!=0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}

	public String getLogoImage() {
		return logoImage;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}

	/**
	 * Applies the same null-or-blank test to speaker_profile_img.
	 */
	public boolean isSpeakerProfileImageAvailable(){
		try
		{
			if(getSpeaker_profile_img()!=null&&getSpeaker_profile_img().toString().trim().length()!=0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}

	public String getSpeaker_id() {
		return speaker_id;
	}

	public void setSpeaker_id(String speaker_id) {
		this.speaker_id = speaker_id;
	}

	public String getSpeaker_profile_img() {
		return speaker_profile_img;
	}

	public String getAttendee_count() {
		return attendee_count;
	}

	public String getEmailEnquiry() {
		return emailEnquiry;
	}

	public void setEmailEnquiry(String emailEnquiry) {
		this.emailEnquiry = emailEnquiry;
	}

	public String getPhoneEnquiry() {
		return phoneEnquiry;
	}

	public void setPhoneEnquiry(String phoneEnquiry) {
		this.phoneEnquiry = phoneEnquiry;
	}

	public void setAttendee_count(String attendee_count) {
		this.attendee_count = attendee_count;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public void setSpeaker_profile_img(String speaker_profile_img) {
		this.speaker_profile_img = speaker_profile_img;
	}

	public String getSpeaker_description() {
		return speaker_description;
	}

	public void setSpeaker_description(String speaker_description) {
		this.speaker_description = speaker_description;
	}

	public String getEvent_festival_id() {
		return event_festival_id;
	}

	public void setEvent_festival_id(String event_festival_id) {
		this.event_festival_id = event_festival_id;
	}

	/**
	 * Gives the same answer as isCoverImageAvailable, because both read cover_img through
	 * getCoverImage.
	 */
	public boolean isBannerAvailable(){
		try
		{
			if(getCoverImage()!=null&&getCoverImage().toString().trim().length()!=0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}

	public boolean isJoined() {
		return joined;
	}

	public void setJoined(boolean joined) {
		this.joined = joined;
	}

	public boolean isRegister() {
		return register;
	}

	public void setRegister(boolean register) {
		this.register = register;
	}

	public boolean isCustom_registration_form() {
		return custom_registration_form;
	}

	public void setCustom_registration_form(boolean custom_registration_form) {
		this.custom_registration_form = custom_registration_form;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public boolean isIs_user() {
		return is_user;
	}

	public void setIs_user(boolean is_user) {
		this.is_user = is_user;
	}

	public boolean isBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(boolean bookmarked) {
		this.bookmarked = bookmarked;
	}

	public FestivalInfo getFestivalInfo() {
		return festivalInfo;
	}

	public void setFestivalInfo(FestivalInfo festivalInfo) {
		this.festivalInfo = festivalInfo;
	}


	public boolean isCoverImageAvailable() {
		try {
			if (getCoverImage() != null && getCoverImage().toString().trim().length() != 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Reads cover_img, the same field behind getCover_img.
	 */
	public String getCoverImage() {
		return cover_img;
	}

	public void setCoverImage(String imagePath) {
		this.cover_img = imagePath;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public boolean isDescriptionAvailable(){
		try
		{
			if(getEventDescription()!=null&&getEventDescription().toString().trim().length()!=0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}

	public String getEventDescription() {
		return eventDescription;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}
	public String getEventDate() {
		return eventDate;
	}
	public void setEventDate(String eventDate) {
		this.eventDate = eventDate;
	}
	public String getEventEndDate() {
		return eventEndDate;
	}
	public void setEventEndDate(String eventEndDate) {
		this.eventEndDate = eventEndDate;
	}

	/**
	 * Returns true for any non-blank text. It does not check that the value parses as a date or
	 * time.
	 */
	public boolean isStartDateTimeAvailable(){
		try
		{
			if(getStartDateTime()!=null&&getStartDateTime().toString().trim().length()!=0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}

	public String getStartDateTime() {
		return startDateTime;
	}
	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	public String getStart_time_mili() {
		return start_time_mili;
	}

	public void setStart_time_mili(String start_time_mili) {
		this.start_time_mili = start_time_mili;
	}

	public String getEndDateTime() {
		return endDateTime;
	}
	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}

	public String getEnd_time_mili() {
		return end_time_mili;
	}

	public void setEnd_time_mili(String end_time_mili) {
		this.end_time_mili = end_time_mili;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	/**
	 * Checks vanueMap only, so text set through setVenue_map does not change the result.
	 */
	public boolean isVanueMapAvailable(){
		try
		{
			if(getVanueMap()!=null&&getVanueMap().toString().trim().length()!=0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}

	public String getVanueMap() {
		return vanueMap;
	}
	public void setVanueMap(String vanueMap) {
		this.vanueMap = vanueMap;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public boolean isWebSiteAvailable(){
		try
		{
			if(getWebsite()!=null&&getWebsite().toString().trim().length()!=0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}

	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * Uses length() > 0 where the sibling checks use != 0; for a String length the two mean the
	 * same.
	 */
	public boolean isFacebookURLAvailable(){
		try
		{
			if(getEventFb()!=null&&getEventFb().toString().trim().length()>0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}

	public String getEventFb() {
		return eventFb;
	}
	public void setEventFb(String eventFb) {
		this.eventFb = eventFb;
	}

	public boolean isTwiterPublicUrlAvailable(){
		try
		{
			if(getEventTwiterPublicUrl()!=null&&getEventTwiterPublicUrl().toString().trim().length()!=0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}
	public String getEventTwiterPublicUrl() {
		return eventTwiterPublicUrl;
	}
	public void setEventTwiterPublicUrl(String eventTwiterPublicUrl) {
		this.eventTwiterPublicUrl = eventTwiterPublicUrl;
	}

	public boolean isRegistrationSiteAvailable(){
		try
		{
			if(getRegWeSite()!=null&&getRegWeSite().toString().trim().length()!=0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}

	public String getRegWeSite() {
		return regWeSite;
	}
	public void setRegWeSite(String regWeSite) {
		this.regWeSite = regWeSite;
	}

	/**
	 * Unlike the other checks, this one neither trims nor tests for empty text. Only null and
	 * exactly "0" give false, so "" or " 0" give true.
	 */
	public boolean isFestivalAvailable(){
		try
		{
			if(getFastivalId()!=null&&!getFastivalId().toString().equals("0"))
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}

	public String getFastivalId() {
		return fastivalId;
	}
	public void setFastivalId(String fastivalId) {
		this.fastivalId = fastivalId;
	}

	public boolean isOrgIdAvailable(){
		try
		{
			if(getOrgId()!=null&&getOrgId().toString().trim().length()!=0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}

	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public String getLocaId() {
		return locaId;
	}
	public void setLocaId(String locaId) {
		this.locaId = locaId;
	}

	public boolean isAddressAvailable(){
		try
		{
			if(getAddress()!=null&&getAddress().toString().trim().length()!=0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}

	public boolean isCityAvailable(){
		try
		{
			if(getCity()!=null&&getCity().toString().trim().length()!=0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}

	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public boolean isStateAvailable(){
		try
		{
			if(getState()!=null&&getState().toString().trim().length()!=0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public boolean isCountryAvailable(){
		try
		{
			if(getCountry()!=null&&getCountry().toString().trim().length()!=0)
			{
				return true;
			}else{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public String getEventName() {
		return eventName;
	}
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
	/**
	 * Declared here among the methods rather than with the other fields. Both ints default to 0.
	 */
	private int eventImg, eventProfileImg;

	public int getEventImg() {
		return eventImg;
	}
	public void setEventImg(int eventImg) {
		this.eventImg = eventImg;
	}
	public int getEventProfileImg() {
		return eventProfileImg;
	}
	public void setEventProfileImg(int eventProfileImg) {
		this.eventProfileImg = eventProfileImg;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}

	public String getTicketing() {
		return ticketing;
	}

	public void setTicketing(String ticketing) {
		this.ticketing = ticketing;
	}

	/**
	 * Returns the capitalised field CommunityAccessCode.
	 */
	public String getCommunityAccessCode() {
		return CommunityAccessCode;
	}

	/**
	 * Because the field name is capitalised and the parameter is not, the assignment needs no
	 * this. prefix.
	 */
	public void setCommunityAccessCode(String communityAccessCode) {
		CommunityAccessCode = communityAccessCode;
	}

	public String getTransactOnce() {
		return transactOnce;
	}

	public void setTransactOnce(String transactOnce) {
		this.transactOnce = transactOnce;
	}

	public String getMsg_count() {
		return msg_count;
	}

	public void setMsg_count(String msg_count) {
		this.msg_count = msg_count;
	}

	public String getNoti_count() {
		return noti_count;
	}

	public void setNoti_count(String noti_count) {
		this.noti_count = noti_count;
	}

	public String getUserCommunityExist() {
		return userCommunityExist;
	}

	public void setUserCommunityExist(String userCommunityExist) {
		this.userCommunityExist = userCommunityExist;
	}

	public String getIsContact() {
		return isContact;
	}

	public void setIsContact(String isContact) {
		this.isContact = isContact;
	}

	/**
	 * Returns venue_map, not vanueMap.
	 */
	public String getVenue_map() {
		return venue_map;
	}

	public void setVenue_map(String venue_map) {
		this.venue_map = venue_map;
	}

	/**
	 * Orders events by calendarForSort. Both this event and another must have calendarForSort set,
	 * or getTime() throws a NullPointerException. another.getStart_time_mili() need not parse as
	 * a long. For example, "1500000000000" parses, while null or "" is ignored.
	 */
	@Override
	public int compareTo(EventInfo another) {
		// The Calendar built from start_time_mili does not feed into the returned result, and a
		// value that does not parse is ignored.
		Calendar objCalanderStartTime = Calendar.getInstance();
		try {
			objCalanderStartTime.setTimeInMillis(Long.parseLong(another.getStart_time_mili()));
		} catch (NumberFormatException e) {
			// Ordering depends only on calendarForSort.
		}
		// Compares the two Date values, so ordering is ascending by time and equal times give 0.
		// For example, a 10:00 event sorts before a 12:00 event on the same day.
		return getCalendarForSort().getTime().compareTo(another.getCalendarForSort().getTime());
	}
}
