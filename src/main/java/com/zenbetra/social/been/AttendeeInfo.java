/*
 * Holds one attendee's profile strings plus bookmark state, in a form Android can pass between
 * components as a Parcel or Java can serialize. The parcel form writes twelve string fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. status and the
 * boolean bookmarked are not part of the parcel, so an unparceled copy has them null and false.
 * Java serialization keeps every non-transient field, including those two.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AttendeeInfo  implements Parcelable, Serializable {
    private String status;
    private String user_id;
    private String firstname;
    private String lastname;
    private String profile_img;
    private String aboutme;
    private String designation;
    private String organization;
    private String linkedin_public_url;
    private String fb_id;
    private String twitter_public_url;
    private String create_time_mili;
    /**
     * is_bookmark is a string flag carried through the parcel, while bookmarked is a separate
     * boolean set and read on its own; nothing in this class keeps the two in step.
     */
    private String is_bookmark;
    private boolean bookmarked;


    public String getIs_bookmark() {
        return is_bookmark;
    }

    public void setIs_bookmark(String is_bookmark) {
        this.is_bookmark = is_bookmark;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    /**
     * No-argument constructor for filling fields through setters; every string starts null and
     * bookmarked starts false.
     */
    public AttendeeInfo() {
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Reads must match writeToParcel one for one. Adding, removing or reordering a field on one
     * side only shifts every later value into the wrong field without any error, since all values
     * are strings.
     */
    public AttendeeInfo(Parcel in) {
        user_id = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        profile_img = in.readString();
        aboutme = in.readString();
        designation = in.readString();
        organization = in.readString();
        linkedin_public_url = in.readString();
        fb_id = in.readString();
        twitter_public_url = in.readString();
        create_time_mili = in.readString();
        is_bookmark=in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout that the Parcel constructor expects; status
        // and bookmarked are not written.
        dest.writeString(user_id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(profile_img);
        dest.writeString(aboutme);
        dest.writeString(designation);
        dest.writeString(organization);
        dest.writeString(linkedin_public_url);
        dest.writeString(fb_id);
        dest.writeString(twitter_public_url);
        dest.writeString(create_time_mili);
        dest.writeString(is_bookmark);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel;
     * newArray supplies typed arrays when a list or array of attendees is unparceled.
     */
    public static final Parcelable.Creator<AttendeeInfo> CREATOR = new Parcelable.Creator<AttendeeInfo>() {
        @Override
        public AttendeeInfo createFromParcel(Parcel in) {
            return new AttendeeInfo(in);
        }

        @Override
        public AttendeeInfo[] newArray(int size) {
            return new AttendeeInfo[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getLinkedin_public_url() {
        return linkedin_public_url;
    }

    public void setLinkedin_public_url(String linkedin_public_url) {
        this.linkedin_public_url = linkedin_public_url;
    }

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getTwitter_public_url() {
        return twitter_public_url;
    }

    public void setTwitter_public_url(String twitter_public_url) {
        this.twitter_public_url = twitter_public_url;
    }

    public String getCreate_time_mili() {
        return create_time_mili;
    }

    public void setCreate_time_mili(String create_time_mili) {
        this.create_time_mili = create_time_mili;
    }
}
