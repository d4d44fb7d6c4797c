/*
 * Holds nine text fields of a supporter: id, name, email, logo, description, three web links and a
 * brochure. writeToParcel and the Parcel constructor move them in one shared order, and CREATOR
 * lets the framework rebuild instances. Java serialization is the other way the object can travel.
 * isDescriptionAvaliable guards display of the description.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A supporter (partner) of the event, as listed by the supporters screen and shown by its detail
 * screen, to which it travels as a Parcelable.
 */
public class SupportersInfo implements Serializable, Parcelable {

    /**
     * Every field is a String and starts null; writeString and readString carry null unchanged
     * through a parcel round trip.
     */
    private String supporterId;
    private String supporter_name;
    private String emailId;
    private String logoImage;
    private String description;
    private String webSite;
    private String facebookWebSite;
    private String twitterPublicProfile;
    private String supporterBrochure;

    public SupportersInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public SupportersInfo(Parcel in) {
        // Must read in exactly the order writeToParcel writes; a field added or moved in only one
        // of the two methods shifts every later value into the wrong field.
        supporterId = in.readString();
        supporter_name = in.readString();
        emailId = in.readString();
        logoImage = in.readString();
        description = in.readString();
        webSite = in.readString();
        facebookWebSite = in.readString();
        twitterPublicProfile = in.readString();
        supporterBrochure = in.readString();
    }

    /**
     * Android finds this by the name CREATOR, so it must remain public and static. newArray
     * returns an array of nulls of the requested size for the framework to fill.
     */
    public static final Parcelable.Creator<SupportersInfo> CREATOR = new Parcelable.Creator<SupportersInfo>() {
        public SupportersInfo createFromParcel(Parcel in) {
            return new SupportersInfo(in);
        }

        public SupportersInfo[] newArray(int size) {
            return new SupportersInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the contents are plain strings with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: supporterId first, supporterBrochure last, mirrored by
        // the Parcel constructor.
        dest.writeString(supporterId);
        dest.writeString(supporter_name);
        dest.writeString(emailId);
        dest.writeString(logoImage);
        dest.writeString(description);
        dest.writeString(webSite);
        dest.writeString(facebookWebSite);
        dest.writeString(twitterPublicProfile);
        dest.writeString(supporterBrochure);
    }

    /**
     * True when there is a description to show: neither null, empty nor the text "null".
     */
    public boolean isDescriptionAvaliable() {
        // Checks null before trim so no exception is thrown. Whitespace-only text trims to "" and
        // gives false. "\tNULL" trims to "NULL", matches "null" ignoring case, and gives false.
        // "Community partner" gives true.
        return description != null && !description.trim().equals("") && !description.trim().equalsIgnoreCase("null");
    }

    /**
     * The id has only a setter here, but writeToParcel and serialization still carry it.
     */
    public void setSupporterId(String supporterId) {
        this.supporterId = supporterId;
    }

    public String getSupporter_name() {
        return supporter_name;
    }

    public void setSupporter_name(String supporter_name) {
        this.supporter_name = supporter_name;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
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

    public String getSupporterBrochure() {
        return supporterBrochure;
    }

    public void setSupporterBrochure(String supporterBrochure) {
        this.supporterBrochure = supporterBrochure;
    }
}
