/*
 * Carries the identity fields of a Facebook sign-in. Only five fields can be set: the id, first
 * and last name, email and profile image. The other nine have getters only, so for any instance
 * they return "".
 */
package com.zenbetra.social.been;

/**
 * A profile from a social sign-in (Facebook), as it is sent to the social login. Fields the
 * sign-in does not give stay empty, so the request body is built from "" rather than null.
 */
public class UserInfoForFaceBook {

    /**
     * A setter can store null here, which then replaces the "" default that the request body
     * relies on.
     */
    private String userFaceBookId = "";
    private String userFirstName = "";
    private String userLastName = "";
    private String userEmailId = "";
    private String profileImage = "";
    /**
     * From gender down there is no setter, and the fields are private, so these getters always
     * return "".
     */
    private String gender = "";
    private String userBirthdate = "";
    private String aboutMe = "";
    private String designation = "";
    private String webSite = "";
    private String city = "";
    private String state = "";
    private String country = "";
    private String organization = "";

    public String getUserFaceBookId() {
        return userFaceBookId;
    }

    public void setUserFaceBookId(String userFaceBookId) {
        this.userFaceBookId = userFaceBookId;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public String getUserEmailId() {
        return userEmailId;
    }

    public void setUserEmailId(String userEmailId) {
        this.userEmailId = userEmailId;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getGender() {
        return gender;
    }

    public String getUserBirthdate() {
        return userBirthdate;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public String getDesignation() {
        return designation;
    }

    public String getWebSite() {
        return webSite;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getOrganization() {
        return organization;
    }
}
