/*
 * Holds one festival's details as text fields, two coordinates, a joined flag and a list of its
 * events. Callers fill it through setters. Before using an optional field, they ask the
 * is...Available methods whether it holds anything besides whitespace; this covers the logo name,
 * cover image, venue map, the links and the organizer id. Events go into the list made in the
 * constructor, and the getter hands back that same list, so caller and object share it. It
 * implements Serializable so a filled instance can be written out as a Java object graph.
 */
package com.zenbetra.social.been;

import java.io.Serializable;
import java.util.ArrayList;

public class FestivalInfo implements Serializable {

    /**
     * Every value here is kept as text exactly as set, including the dates, the day and event
     * counts and the two _mili fields. Nothing in the class parses or validates them, and all
     * start null.
     */
    private String locaionId, orgId, vanueMap, fastival_Id, name, description, startDate, endDate, totalDay, totalEvent, webSite, facebookURL, twiterPublicUrl, type, regWebSite, coverImage, start_date_mili, end_date_mili, address, city, state, country;
    /**
     * Coordinates default to 0.0 until their setters run, so a real 0.0 cannot be told apart from
     * an unset value.
     */
    private double latituted, langituted;
    private String logoImageName;

    /**
     * Starts false; only setJoined changes it.
     */
    private boolean joined;
    /**
     * Assigned only in the constructor and never replaced, so it is never null; callers add to it
     * through setEventInfos.
     */
    private ArrayList<EventInfo> arrayListEventInfo;

    public FestivalInfo() {
        arrayListEventInfo = new ArrayList<>();
    }

    /**
     * Returns true only when the logo name is non-null and still non-empty after trim. So null, ""
     * and "   " all give false, while "a" gives true; the catch leaves the result false if
     * anything throws.
     */
    public boolean isLogoImageAvailable() {
        boolean flag = false;
        try {
            if (getLogoImageName() != null && !getLogoImageName().toString().trim().equals("")) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    public String getLogoImageName() {
        return logoImageName;
    }

    public void setLogoImageName(String logoImageName) {
        this.logoImageName = logoImageName;
    }

    /**
     * Tests coverImage with the same rule as isCoverImageAvailable, so the two methods always
     * return the same answer.
     */
    public boolean isBannerAvailable() {
        boolean flag = false;
        try {
            if (getCoverImage() != null && !getCoverImage().toString().trim().equals("")) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this object.
     */
    public ArrayList<EventInfo> getEventInfosArray() {
        return arrayListEventInfo;
    }

    /**
     * Appends rather than replaces. Calling it twice with the same event stores it twice, and null
     * is accepted.
     */
    public void setEventInfos(EventInfo eventInfo) {
        this.arrayListEventInfo.add(eventInfo);
    }

    public String getFastival_Id() {
        return fastival_Id;
    }

    public void setFastival_Id(String fastival_Id) {
        this.fastival_Id = fastival_Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCoverImageAvailable() {
        boolean flag = false;
        try {
            if (getCoverImage() != null && !getCoverImage().toString().trim().equals("")) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * Checks only startDate; start_date_mili and endDate play no part.
     */
    public boolean isStartDateAvailable() {
        boolean flag = false;
        try {
            if (getStartDate() != null && !getStartDate().toString().trim().equals("")) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStart_date_mili() {
        return start_date_mili;
    }

    public void setStart_date_mili(String start_date_mili) {
        this.start_date_mili = start_date_mili;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEnd_date_mili() {
        return end_date_mili;
    }

    public void setEnd_date_mili(String end_date_mili) {
        this.end_date_mili = end_date_mili;
    }

    /**
     * Stored as given text; nothing here derives it from the start and end dates.
     */
    public String getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(String totalDay) {
        this.totalDay = totalDay;
    }

    /**
     * Not tied to the event list: adding events through setEventInfos leaves this value unchanged.
     */
    public String getTotalEvent() {
        return totalEvent;
    }

    public void setTotalEvent(String totalEvent) {
        this.totalEvent = totalEvent;
    }

    /**
     * Same null, empty and whitespace rule as the logo check, applied to vanueMap.
     */
    public boolean isVanueMapAvailable() {
        boolean flag = false;
        try {
            if (getVanueMap() != null && !getVanueMap().toString().trim().equals("")) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    public String getVanueMap() {
        return vanueMap;
    }

    public void setVanueMap(String vanueMap) {
        this.vanueMap = vanueMap;
    }

    public boolean isFacebookURLAvailable() {
        boolean flag = false;
        try {
            // Uses length() > 0 instead of comparing to "", which gives the same result after
            // trim.
            if (getFacebookURL() != null && getFacebookURL().toString().trim().length() > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public void setFacebookURL(String facebookURL) {
        this.facebookURL = facebookURL;
    }

    /**
     * Whitespace-only values count as absent, so a value of " " returns false.
     */
    public boolean isTwiterPublicUrlLAvailable() {
        boolean flag = false;
        try {
            if (getTwiterPublicUrl() != null && !getTwiterPublicUrl().toString().trim().equals("")) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    public String getTwiterPublicUrl() {
        return twiterPublicUrl;
    }

    public void setTwiterPublicUrl(String twiterPublicUrl) {
        this.twiterPublicUrl = twiterPublicUrl;
    }

    public boolean isWebSiteAvailable() {
        boolean flag = false;
        try {
            if (getWebSite() != null && !getWebSite().toString().trim().equals("")) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    /**
     * Looks at regWebSite alone; a filled webSite does not make this true.
     */
    public boolean isRegWebSiteAvailable() {
        boolean flag = false;
        try {
            if (getRegWebSite() != null && !getRegWebSite().toString().trim().equals("")) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    public String getRegWebSite() {
        return regWebSite;
    }

    public void setRegWebSite(String regWebSite) {
        this.regWebSite = regWebSite;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Same trim rule applied to orgId; locaionId has no such check.
     */
    public boolean isOrgIdAvailable() {
        boolean flag = false;
        try {
            if (getOrgId() != null && !getOrgId().toString().trim().equals("")) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getLocaionId() {
        return locaionId;
    }

    public void setLocaionId(String locaionId) {
        this.locaionId = locaionId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Both coordinates are plain doubles with no range check, so any value, including NaN, is
     * stored as given.
     */
    public double getLatituted() {
        return latituted;
    }

    public void setLatituted(double latituted) {
        this.latituted = latituted;
    }

    public double getLangituted() {
        return langituted;
    }

    public void setLangituted(double langituted) {
        this.langituted = langituted;
    }
}
