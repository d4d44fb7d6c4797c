package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One note the signed-in user wrote about another attendee, with that attendee's profile fields,
 * as the note list reply carries it. It travels to the attendee screens as a Parcelable; msg and
 * bookmarked are not parcelled.
 */
public class FetchAllNote implements Parcelable {
    private String user_id;
    private String note;
    private String time;
    private String firstname;
    private String lastname;
    private String profile_img;
    private String designation;
    private String organization;
    private String aboutme;
    private String linkedin_public_url;
    private String fb_id;
    private String twitter_public_url;
    private String create_time_mili;
    private String is_bookmark;
    /**
     * msg and bookmarked are not parcelled: after a parcel round trip, msg is null and bookmarked
     * is false.
     */
    private String msg;
    private boolean bookmarked;

    /**
     * Used when building a note from the reply through the setters.
     */
    public FetchAllNote() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public FetchAllNote(Parcel in) {
        // Strings are read by position, so a new field must go in here and in writeToParcel at the
        // same place, or every later field shifts.
        user_id = in.readString();
        note = in.readString();
        time = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        profile_img = in.readString();
        designation = in.readString();
        organization = in.readString();
        aboutme = in.readString();
        linkedin_public_url = in.readString();
        fb_id = in.readString();
        twitter_public_url = in.readString();
        create_time_mili = in.readString();
        is_bookmark = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString returns it as null, so unset fields survive the
        // round trip.
        dest.writeString(user_id);
        dest.writeString(note);
        dest.writeString(time);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(profile_img);
        dest.writeString(designation);
        dest.writeString(organization);
        dest.writeString(aboutme);
        dest.writeString(linkedin_public_url);
        dest.writeString(fb_id);
        dest.writeString(twitter_public_url);
        dest.writeString(create_time_mili);
        dest.writeString(is_bookmark);
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels, so the name
     * and modifiers must stay.
     */
    public static final Parcelable.Creator<FetchAllNote> CREATOR = new Parcelable.Creator<FetchAllNote>() {
        @Override
        public FetchAllNote createFromParcel(Parcel in) {
            return new FetchAllNote(in);
        }

        @Override
        public FetchAllNote[] newArray(int size) {
            return new FetchAllNote[size];
        }
    };

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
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

    /**
     * create_time_mili has no getter, but it is still parcelled.
     */
    public void setCreate_time_mili(String create_time_mili) {
        this.create_time_mili = create_time_mili;
    }

    public String getIs_bookmark() {
        return is_bookmark;
    }

    public void setIs_bookmark(String is_bookmark) {
        this.is_bookmark = is_bookmark;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }
}
