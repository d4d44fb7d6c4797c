/*
 * Keeps one attendee's id, names, image, profile text, social links and bookmark value as strings,
 * and copies all eleven through a Parcel. writeToParcel and the protected constructor must list
 * them in the same order, because a Parcel stores values by position, not by name.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One attendee in a profile's mutual-connection or people-you-should-know list; it travels to the
 * profile, meeting and social-profile screens as a Parcelable extra.
 */
public class MutualFriends implements Parcelable {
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
    /**
     * Kept as the raw string the data carries, not a boolean; callers compare its text themselves.
     */
    private String is_bookmark;

    /**
     * For building an entry field by field through the setters.
     */
    public MutualFriends() {
    }

    /**
     * Protected, so outside code rebuilds instances through CREATOR; it reads the eleven strings
     * in writeToParcel's order, and a null written there reads back as null.
     */
    protected MutualFriends(Parcel in) {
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
        is_bookmark = in.readString();
    }

    /**
     * Adding a field means adding one writeString here and one readString at the same position in
     * the constructor above; a mismatch shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeString(is_bookmark);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android finds this static field by name when it rebuilds a MutualFriends from a Parcel, such
     * as an Intent extra; newArray serves typed arrays of them.
     */
    public static final Parcelable.Creator<MutualFriends> CREATOR = new Parcelable.Creator<MutualFriends>() {
        @Override
        public MutualFriends createFromParcel(Parcel in) {
            return new MutualFriends(in);
        }

        @Override
        public MutualFriends[] newArray(int size) {
            return new MutualFriends[size];
        }
    };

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

    public String getIs_bookmark() {
        return is_bookmark;
    }

    public void setIs_bookmark(String is_bookmark) {
        this.is_bookmark = is_bookmark;
    }
}
