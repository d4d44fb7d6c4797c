/*
 * Collects the signed-in user's account and profile fields as plain strings and two connection
 * flags, all filled through setters. The only logic is parceAndSetLinkedInParamiterFromBase64,
 * which must run after setLinkedin_secret_key: it decodes the stored Base64 key into a query
 * string and builds linkedInQueryParamiter from it. That field stays null until the method is
 * called and is rebuilt on each call.
 */
package com.zenbetra.social.been;

import android.util.Base64;

import com.zenbetra.social.helper.ParceLinkedInQueryParamiter;

/**
 * The signed-in user as the social login answers it (LoginSocialAsync), and the profile read from
 * a Facebook sign-in. The LinkedIn secret key is the Base64 of the OAuth query string that the app
 * synced (SocialSincAsync); parceAndSetLinkedInParamiterFromBase64 reads the token pair back from
 * it into linkedInQueryParamiter.
 */
public class LoginInfo {

    /**
     * Public and without accessors; it is null until parceAndSetLinkedInParamiterFromBase64 runs,
     * and each run replaces it.
     */
    public ParceLinkedInQueryParamiter linkedInQueryParamiter;

    /**
     * All strings start null; a setter given null stores null, and getters return whatever was
     * stored, without checks.
     */
    private String status;
    private String message;
    private String user_id;
    private String emailId;
    private String password;
    private String firstname;
    private String lastname;
    private String gender;
    private String designation;
    private String organization;
    private String profile_img;
    private String userCommunityExist;
    private String fb_id;
    private String linkedin_id;
    private String linkedin_secret_key;
    /**
     * Both flags start false and change only through their setters; nothing here derives them from
     * fb_id or linkedin_id.
     */
    private boolean connectedFacebook;
    private boolean connectedLinkedIn;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getUserCommunityExist() {
        return userCommunityExist;
    }

    public void setUserCommunityExist(String userCommunityExist) {
        this.userCommunityExist = userCommunityExist;
    }

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getLinkedin_id() {
        return linkedin_id;
    }

    public void setLinkedin_id(String linkedin_id) {
        this.linkedin_id = linkedin_id;
    }

    public String getLinkedin_secret_key() {
        return linkedin_secret_key;
    }

    public void setLinkedin_secret_key(String linkedin_secret_key) {
        this.linkedin_secret_key = linkedin_secret_key;
    }

    public boolean isConnectedFacebook() {
        return connectedFacebook;
    }

    public void setConnectedFacebook(boolean connectedFacebook) {
        this.connectedFacebook = connectedFacebook;
    }

    public boolean isConnectedLinkedIn() {
        return connectedLinkedIn;
    }

    public void setConnectedLinkedIn(boolean connectedLinkedIn) {
        this.connectedLinkedIn = connectedLinkedIn;
    }

    /**
     * Reads linkedin_secret_key, so call it after that key is set; a later change to the key has
     * no effect until the method runs again.
     */
    public void parceAndSetLinkedInParamiterFromBase64() {
        // Default for a null key, so the parser is still built, from an empty string, rather than
        // left null.
        String query = "";
        if (linkedin_secret_key != null) {
            // Base64.DEFAULT accepts the standard alphabet with line breaks; for example, the key
            // "YT0x" gives the query "a=1". Input that is not valid Base64 makes decode throw
            // IllegalArgumentException, which is not caught here. The bytes become text in the
            // platform default charset, UTF-8 on Android.
            query = new String(Base64.decode(linkedin_secret_key, Base64.DEFAULT));
        }
        linkedInQueryParamiter = new ParceLinkedInQueryParamiter(query);
    }
}
