/*
 * Keeps one question's ids, text, like and bookmark values and the asker's name, image, job and
 * social fields, fifteen strings in all, and copies them through a Parcel. The Parcel constructor
 * and writeToParcel list the fields in one shared order, and that order is the whole wire format:
 * a Parcel stores values by position, so the two must change together.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question asked in a session, from the popular question list, with the asker's profile
 * fields; it travels to the attendee screens as a Parcelable.
 */
public class ScheduleQuestionPopular implements Parcelable {
    /**
     * user_id goes with the asker's profile fields below, while question_id names the question
     * itself.
     */
    private String user_id;
    private String question_id;
    private String question;
    /**
     * likes, is_like and isbookmark stay strings exactly as sent; no count or flag is parsed here,
     * so callers convert them themselves.
     */
    private String likes;
    private String is_like;
    private String isbookmark;
    private String firstname;
    private String lastname;
    private String profile_img;
    private String designation;
    private String organization;
    private String aboutme;
    private String linkedin_public_url;
    private String fb_id;
    private String twitter_public_url;

    /**
     * For building a question field by field through the setters.
     */
    public ScheduleQuestionPopular() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ScheduleQuestionPopular(Parcel in) {
        // Fifteen reads, user_id first and twitter_public_url last; a null written for a field
        // reads back as null.
        user_id = in.readString();
        question_id = in.readString();
        question = in.readString();
        likes = in.readString();
        is_like = in.readString();
        isbookmark = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        profile_img = in.readString();
        designation = in.readString();
        organization = in.readString();
        aboutme = in.readString();
        linkedin_public_url = in.readString();
        fb_id = in.readString();
        twitter_public_url = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * Writes the fifteen strings in the order the Parcel constructor reads them; a new field needs
     * a write here and a read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(question_id);
        dest.writeString(question);
        dest.writeString(likes);
        dest.writeString(is_like);
        dest.writeString(isbookmark);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(profile_img);
        dest.writeString(designation);
        dest.writeString(organization);
        dest.writeString(aboutme);
        dest.writeString(linkedin_public_url);
        dest.writeString(fb_id);
        dest.writeString(twitter_public_url);
    }

    /**
     * Android finds this static field by name when it rebuilds the object from a Parcel, such as
     * an Intent extra read on an attendee screen.
     */
    public static final Parcelable.Creator<ScheduleQuestionPopular> CREATOR = new Parcelable.Creator<ScheduleQuestionPopular>() {
        @Override
        public ScheduleQuestionPopular createFromParcel(Parcel in) {
            return new ScheduleQuestionPopular(in);
        }

        @Override
        public ScheduleQuestionPopular[] newArray(int size) {
            return new ScheduleQuestionPopular[size];
        }
    };

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getLikes() {
        return likes;
    }

    /**
     * Stores the count as given, so the value a caller sets is what getLikes and the Parcel carry;
     * nothing here adds to it or checks it.
     */
    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getIs_like() {
        return is_like;
    }

    /**
     * Takes the like value as a string; the object keeps it and does not update likes to match.
     */
    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getIsbookmark() {
        return isbookmark;
    }

    public void setIsbookmark(String isbookmark) {
        this.isbookmark = isbookmark;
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
}
