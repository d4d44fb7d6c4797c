/*
 * Describes one speaker as it appears in a JSON payload. Gson's SerializedName annotations tie
 * each field to a JSON key, so the Java field names can differ from the keys. Gson fills and reads
 * the fields directly by reflection, while the constructor and setters let code build or change a
 * record by hand.
 */
package com.zenbetra.social.been;

import com.google.gson.annotations.SerializedName;

public class SpeakerInfoRetrofit {

    @SerializedName("speaker_id")
    private String speaker_id;
    @SerializedName("speaker_name")
    private String  speaker_name;
    /**
     * The JSON key speaker_profile_img lands in speaker_profileImage. Renaming the Java field
     * keeps the mapping as long as the annotation string stays the same, but changing the
     * annotation string breaks it.
     */
    @SerializedName("speaker_profile_img")
    private String speaker_profileImage;
    @SerializedName("speaker_twitter_follow")
    private  String speaker_twiterPublicProfile;
    @SerializedName("speaker_linkedin_link")
    private  String speaker_linkedinPublicProfile;
    @SerializedName("speaker_description")
    private String speaker_description;
    @SerializedName("speaker_long_description")
    private String speaker_long_description;
    @SerializedName("speaker_title")
    private  String speaker_title;
    @SerializedName("speaker_position")
    private  String speaker_position;
    @SerializedName("speaker_rating")
    private  String speaker_rating;
    @SerializedName("speaker_category")
    private  String speaker_category;
    /**
     * speaker_user_rating has no constructor parameter, so it stays null unless the JSON carries
     * the key or setSpeaker_user_rating is called.
     */
    @SerializedName("speaker_user_rating")
    private  String speaker_user_rating;
    /**
     * The JSON key is_bookmark maps to isBookmark, and its value is kept as a string, not a
     * boolean.
     */
    @SerializedName("is_bookmark")
    private  String isBookmark;

    /**
     * Takes twelve String arguments by position. Swapping two of them compiles silently and stores
     * values in the wrong fields. The order is id, name, profile image, twitter value, linkedin
     * value, description, long description, title, position, rating, category, bookmark.
     */
    public SpeakerInfoRetrofit(String speaker_id, String speaker_name, String speaker_profileImage, String speaker_twiterPublicProfile, String speaker_linkedinPublicProfile, String speaker_description, String speaker_long_description, String speaker_title, String speaker_position, String speaker_rating, String speaker_category, String isBookmark) {
        this.speaker_id = speaker_id;
        this.speaker_name = speaker_name;
        this.speaker_profileImage = speaker_profileImage;
        this.speaker_twiterPublicProfile = speaker_twiterPublicProfile;
        this.speaker_linkedinPublicProfile = speaker_linkedinPublicProfile;
        this.speaker_description = speaker_description;
        this.speaker_long_description = speaker_long_description;
        this.speaker_title = speaker_title;
        this.speaker_position = speaker_position;
        this.speaker_rating = speaker_rating;
        this.speaker_category = speaker_category;
        this.isBookmark = isBookmark;
    }

    /**
     * The accessors from here on give direct field access with no checks. A key absent from the
     * JSON leaves its field null, so callers must expect null from any getter.
     */
    public String getSpeaker_id() {
        return speaker_id;
    }

    public void setSpeaker_id(String speaker_id) {
        this.speaker_id = speaker_id;
    }

    public String getSpeaker_name() {
        return speaker_name;
    }

    public void setSpeaker_name(String speaker_name) {
        this.speaker_name = speaker_name;
    }

    public String getSpeaker_profileImage() {
        return speaker_profileImage;
    }

    public void setSpeaker_profileImage(String speaker_profileImage) {
        this.speaker_profileImage = speaker_profileImage;
    }

    public String getSpeaker_twiterPublicProfile() {
        return speaker_twiterPublicProfile;
    }

    public void setSpeaker_twiterPublicProfile(String speaker_twiterPublicProfile) {
        this.speaker_twiterPublicProfile = speaker_twiterPublicProfile;
    }

    public String getSpeaker_linkedinPublicProfile() {
        return speaker_linkedinPublicProfile;
    }

    public void setSpeaker_linkedinPublicProfile(String speaker_linkedinPublicProfile) {
        this.speaker_linkedinPublicProfile = speaker_linkedinPublicProfile;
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

    public String getIsBookmark() {
        return isBookmark;
    }

    public void setIsBookmark(String isBookmark) {
        this.isBookmark = isBookmark;
    }
}
