/*
 * Holds a sponsor's profile, links, owning ids, address and coordinates, and can travel two ways:
 * as a Parcelable through writeToParcel and the matching Parcel constructor, or through Java
 * serialization of its fields. Twenty-four fields cross the parcel, twenty-two as strings and the
 * two coordinates as doubles. Both parcel methods share one fixed order. isDescriptionAvaliable
 * lets a screen decide whether the description has anything to show.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A sponsor of the event or festival. It travels to the detail screen as a Parcelable and is kept
 * in the binary caches as Serializable. The list screen sets the name through setSponser_name and
 * the JSON helper through setSponsorName; both name the same field.
 */
public class SponsorsInfo implements Serializable, Parcelable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class's members. Adding,
     * removing or changing fields or methods changes that value, and objects serialized before
     * such a change will not deserialize into the new class.
     */
    private String sponcerId;
    private String sponsorName;
    private String sponserTitle;
    private String logoImage;
    private String emailId;
    private String description;
    private String webSite;
    private String facebookWebSite;
    private String twitterPublicProfile;
    private String linkedInWebSiteTemp;
    private String rollId;
    private String organizationId;
    private String festivalId;
    private String eventId;
    private String locationId;
    private String address;
    private String city;
    private String state;
    private String country;
    /**
     * lat and lng are primitive doubles: unset, they hold 0.0 rather than null. They cross the
     * parcel as raw doubles, so a position that was never set arrives as 0,0.
     */
    private double lat;
    private double lng;
    private String sponsorPosition;
    private String sponsorCat;
    private String sponsorBrochure;

    /**
     * Every reference field starts null and both coordinates start at 0.0 until their setters run.
     */
    public SponsorsInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public SponsorsInfo(Parcel in) {
        // The two readDouble calls sit between country and sponsorPosition because writeToParcel
        // writes the doubles at exactly that point. Reading a string there instead would misalign
        // every field after it.
        sponcerId = in.readString();
        sponsorName = in.readString();
        sponserTitle = in.readString();
        logoImage = in.readString();
        emailId = in.readString();
        description = in.readString();
        webSite = in.readString();
        facebookWebSite = in.readString();
        twitterPublicProfile = in.readString();
        linkedInWebSiteTemp = in.readString();
        rollId = in.readString();
        organizationId = in.readString();
        festivalId = in.readString();
        eventId = in.readString();
        locationId = in.readString();
        address = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        sponsorPosition = in.readString();
        sponsorCat = in.readString();
        sponsorBrochure = in.readString();
    }

    /**
     * The framework finds this field by the name CREATOR, so it must stay public and static.
     * createFromParcel rebuilds one sponsor through the Parcel constructor, and newArray returns
     * an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<SponsorsInfo> CREATOR = new Parcelable.Creator<SponsorsInfo>() {
        public SponsorsInfo createFromParcel(Parcel in) {
            return new SponsorsInfo(in);
        }

        public SponsorsInfo[] newArray(int size) {
            return new SponsorsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the contents are strings and doubles, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format the Parcel constructor mirrors, so any field change
        // must be made in both methods at the same position.
        dest.writeString(sponcerId);
        dest.writeString(sponsorName);
        dest.writeString(sponserTitle);
        dest.writeString(logoImage);
        dest.writeString(emailId);
        dest.writeString(description);
        dest.writeString(webSite);
        dest.writeString(facebookWebSite);
        dest.writeString(twitterPublicProfile);
        dest.writeString(linkedInWebSiteTemp);
        dest.writeString(rollId);
        dest.writeString(organizationId);
        dest.writeString(festivalId);
        dest.writeString(eventId);
        dest.writeString(locationId);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        // Written with writeDouble rather than as text, so the reader must use readDouble at the
        // same two positions.
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(sponsorPosition);
        dest.writeString(sponsorCat);
        dest.writeString(sponsorBrochure);
    }

    /**
     * True when there is a description to show: neither null, empty nor the text "null".
     */
    public boolean isDescriptionAvaliable() {
        // Tests for null first, so trim is never called on null. It then trims, so whitespace-only
        // text counts as empty, and compares with "null" ignoring case to catch a missing value
        // that arrived as text. For example, "  Null " trims to "Null", matches, and gives false;
        // " Gold partner " gives true.
        return description != null && !description.trim().equals("") && !description.trim().equalsIgnoreCase("null");
    }

    public String getSponcerId() {
        return sponcerId;
    }

    public void setSponcerId(String sponcerId) {
        this.sponcerId = sponcerId;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    /**
     * Reads the same field as getSponsorName, so the two getters always return the same value.
     */
    public String getSponser_name() {
        return sponsorName;
    }

    /**
     * Writes the same field as setSponsorName, so whichever setter runs last decides the name.
     */
    public void setSponser_name(String sponser_name) {
        this.sponsorName = sponser_name;
    }

    public String getSponserTitle() {
        return sponserTitle;
    }

    public void setSponserTitle(String sponserTitle) {
        this.sponserTitle = sponserTitle;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getFacebookWebSite() {
        return facebookWebSite;
    }

    public void setFacebookWebSite(String facebookWebSite) {
        this.facebookWebSite = facebookWebSite;
    }

    public String getTwitterPublicProfile() {
        return twitterPublicProfile;
    }

    public void setTwitterPublicProfile(String twitterPublicProfile) {
        this.twitterPublicProfile = twitterPublicProfile;
    }

    /**
     * Setters from here on have no matching getter in this class, but their values are still
     * written by writeToParcel and carried by serialization.
     */
    public void setLinkedInWebSiteTemp(String linkedInWebSiteTemp) {
        this.linkedInWebSiteTemp = linkedInWebSiteTemp;
    }

    public void setRollId(String rollId) {
        this.rollId = rollId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setFestivalId(String festivalId) {
        this.festivalId = festivalId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setSponsorPosition(String sponsorPosition) {
        this.sponsorPosition = sponsorPosition;
    }

    public void setSponsorCat(String sponsorCat) {
        this.sponsorCat = sponsorCat;
    }

    public String getSponsorBrochure() {
        return sponsorBrochure;
    }

    public void setSponsorBrochure(String sponsorBrochure) {
        this.sponsorBrochure = sponsorBrochure;
    }
}
