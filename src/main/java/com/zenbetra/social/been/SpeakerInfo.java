/*
 * Holds one speaker record as plain strings: a name, an email, a profile image, descriptions, link
 * fields, several id fields, display fields and a bookmark flag. The object can move between
 * Android components either by Java serialization or as a Parcel. For the Parcel path, the Parcel
 * constructor and writeToParcel must read and write the same fields in the same order, and CREATOR
 * is how the platform rebuilds an instance. The is...Available helpers let callers decide whether
 * to show a field by testing it for null or empty text.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Both interfaces are implemented. Java serialization writes every non-transient field, including
 * status, while the Parcel path carries only the fields listed in writeToParcel.
 */
public class SpeakerInfo implements Serializable, Parcelable {

    /**
     * Returns 0 because every value written to the Parcel is a string and none is a file
     * descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds an instance by reading 21 strings in exactly the order writeToParcel wrote them,
     * and a null written by writeString comes back as null from readString. Adding, removing or
     * reordering a read here without the same change in writeToParcel shifts every later value
     * into the wrong field.
     */
    public SpeakerInfo(Parcel in) {

        this.id = in.readString();
        this.name = in.readString();
        this.emailId = in.readString();
        this.profileImage = in.readString();
        this.description = in.readString();
        this.facebookURL = in.readString();
        this.twiterPublicProfile = in.readString();
        this.linkedinPublicProfile = in.readString();

        this.rolId = in.readString();
        this.orgId = in.readString();
        this.festivalId = in.readString();
        this.eventId = in.readString();
        this.agendaId = in.readString();

        this.speaker_description = in.readString();
        this.speaker_long_description = in.readString();
        this.speaker_title = in.readString();
        this.speaker_position = in.readString();
        this.speaker_rating = in.readString();
        this.speaker_category = in.readString();
        this.speaker_user_rating = in.readString();
        this.isBookmark = in.readString();
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild objects.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<SpeakerInfo> CREATOR = new Parcelable.Creator<SpeakerInfo>() {

        @Override
        public SpeakerInfo createFromParcel(Parcel in) {
            return new SpeakerInfo(in);
        }

        @Override
        public SpeakerInfo[] newArray(int size) {
            return new SpeakerInfo[size];
        }

    };


    /**
     * Writes the fields as strings in a fixed order, and position is the only link to the reader,
     * so this layout must match the Parcel constructor read for read. The flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.emailId);
        dest.writeString(this.profileImage);
        dest.writeString(this.description);
        dest.writeString(this.facebookURL);
        dest.writeString(this.twiterPublicProfile);
        dest.writeString(this.linkedinPublicProfile);

        dest.writeString(this.rolId);
        dest.writeString(this.orgId);
        dest.writeString(this.festivalId);
        dest.writeString(this.eventId);
        dest.writeString(this.agendaId);

        dest.writeString(this.speaker_description);
        dest.writeString(this.speaker_long_description);
        dest.writeString(this.speaker_title);
        dest.writeString(this.speaker_position);
        dest.writeString(this.speaker_rating);
        dest.writeString(this.speaker_category);
        dest.writeString(this.speaker_user_rating);
        dest.writeString(this.isBookmark);
    }

    private String id;
    private String name;
    private String emailId;
    private String profileImage;
    private String description;
    private String facebookURL;
    private String twiterPublicProfile;
    private String linkedinPublicProfile;


    private String rolId;
    private String orgId;
    private String festivalId;
    private String eventId;
    private String agendaId;

    /**
     * status is set only through setStatus and is neither written nor read in the Parcel methods,
     * so it comes back null after a Parcel round trip but is kept by Java serialization.
     */
    private String status;
    private String speaker_description;
    private String speaker_long_description;
    private String speaker_title;
    private String speaker_position;
    private String speaker_rating;
    private String speaker_category;
    private String speaker_user_rating;
    private String isBookmark;

    /**
     * Leaves every field null, and callers fill the object through the setters.
     */
    public SpeakerInfo() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns true only when the email string is non-null and has at least one character, so a
     * single space still counts as available. Any exception thrown inside the check leaves the
     * result false.
     */
    public boolean isEmailIdAvailable() {
        boolean isEmailAvailable = false;

        try {
            if (getEmailId() != null
                    && !getEmailId().isEmpty()) {
                isEmailAvailable = true;
            }
        } catch (Exception e) {

        }
        return isEmailAvailable;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String eamilId) {
        this.emailId = eamilId;
    }

    /**
     * Applies the same null-or-empty rule to profileImage.
     */
    public boolean isProfileImageAvailable() {
        boolean isProfileAvailable = false;

        try {
            if (getProfileImage() != null
                    && !getProfileImage().isEmpty()) {
                isProfileAvailable = true;
            }
        } catch (Exception e) {

        }
        return isProfileAvailable;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * Tests speaker_description, not the description field, so an object with only description set
     * reports false here.
     */
    public boolean isDescriptionAvailable() {
        boolean isdescriptionAvailable = false;

        try {
            if (getSpeaker_description() != null
                    && !getSpeaker_description().isEmpty()) {
                isdescriptionAvailable = true;
            }
        } catch (Exception e) {

        }
        return isdescriptionAvailable;
    }

    /**
     * Applies the same null-or-empty rule to speaker_long_description.
     */
    public boolean isLongDescriptionAvailable() {
        boolean islongDescriptionAvailable = false;

        try {
            if (getSpeaker_long_description() != null
                    && !getSpeaker_long_description().isEmpty()) {
                islongDescriptionAvailable = true;
            }
        } catch (Exception e) {

        }
        return islongDescriptionAvailable;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public void setFacebookURL(String facebookURL) {
        this.facebookURL = facebookURL;
    }

    /**
     * Applies the null-or-empty rule to the value returned by getTwiterPublicProfile.
     */
    public boolean isTwitterPublicProfileAvailable() {
        boolean isTwiterPublicProfileAvailable = false;

        try {

            if (getTwiterPublicProfile() != null
                    && !getTwiterPublicProfile().isEmpty()) {
                isTwiterPublicProfileAvailable = true;
            }
        } catch (Exception e) {

        }

        return isTwiterPublicProfileAvailable;
    }

    public String getTwiterPublicProfile() {
        return twiterPublicProfile;
    }

    public void setTwiterPublicProfile(String twiterPublicProfile) {
        this.twiterPublicProfile = twiterPublicProfile;
    }

    /**
     * Applies the null-or-empty rule to linkedinPublicProfile.
     */
    public boolean isLinkedinPublicProfileAvailable() {
        boolean isLinkedinPublicProfileAvailable = false;

        try {
            if (getLinkedinPublicProfile() != null
                    && !getLinkedinPublicProfile().isEmpty()) {
                isLinkedinPublicProfileAvailable = true;
            }
        } catch (Exception e) {

        }
        return isLinkedinPublicProfileAvailable;
    }

    /**
     * Applies the null-or-empty rule to speaker_title.
     */
    public boolean isSpeakerTitleAvailable() {
        boolean isSpeakerTitle = false;

        try {
            if (getSpeaker_title() != null
                    && !getSpeaker_title().isEmpty()) {
                isSpeakerTitle = true;
            }
        } catch (Exception e) {

        }
        return isSpeakerTitle;
    }

    public String getLinkedinPublicProfile() {
        return linkedinPublicProfile;
    }

    public void setLinkedinPublicProfile(String linkedinPublicProfile) {
        this.linkedinPublicProfile = linkedinPublicProfile;
    }

    public String getRolId() {
        return rolId;
    }

    public void setRolId(String rolId) {
        this.rolId = rolId;
    }

    public String getFestivalId() {
        return festivalId;
    }

    public void setFestivalId(String festivalId) {
        this.festivalId = festivalId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getAgendaId() {
        return agendaId;
    }

    public void setAgendaId(String agendaId) {
        this.agendaId = agendaId;
    }


    public String getSpeaker_description() {
        return speaker_description;
    }

    public void setSpeaker_description(String speaker_description) {
        this.speaker_description = speaker_description;
    }

    public String getSpeaker_long_description() {
        return speaker_long_description;
    }

    public void setSpeaker_long_description(String speaker_long_description) {
        this.speaker_long_description = speaker_long_description;
    }


    public String getSpeaker_title() {
        return speaker_title;
    }

    public void setSpeaker_title(String speaker_title) {
        this.speaker_title = speaker_title;
    }


    public String getSpeaker_position() {
        return speaker_position;
    }

    public void setSpeaker_position(String speaker_position) {
        this.speaker_position = speaker_position;
    }

    public String getSpeaker_rating() {
        return speaker_rating;
    }

    public void setSpeaker_rating(String speaker_rating) {
        this.speaker_rating = speaker_rating;
    }


    public String getSpeaker_category() {
        return speaker_category;
    }

    public void setSpeaker_category(String speaker_category) {
        this.speaker_category = speaker_category;
    }


    public String getSpeaker_user_rating() {
        return speaker_user_rating;
    }

    public void setSpeaker_user_rating(String speaker_user_rating) {
        this.speaker_user_rating = speaker_user_rating;
    }

    /**
     * The bookmark state is stored as a string rather than a boolean, so callers compare its text
     * themselves.
     */
    public String getIsBookmark() {
        return isBookmark;
    }

    public void setIsBookmark(String isBookmark) {
        this.isBookmark = isBookmark;
    }


}
