/*
 * Holds one nearby user's id, names, image, job fields and about-me text as plain strings, set and
 * read through accessors, with no parsing, defaults or Parcel support.
 */
package com.zenbetra.social.been;

/**
 * One user found near the logged-in user, as listed by the near-by search and shown on a card.
 */
public class NearByUserListBean {
    /**
     * Each field starts null and stays null until its setter runs; getters return the stored
     * string unchanged, so a caller that displays it gets null for any unset value.
     */
    private String userId;
    private String firstName;
    private String lastName;
    private String profileImg;
    private String designation;
    private String organization;
    private String aboutMe;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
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

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }
}
