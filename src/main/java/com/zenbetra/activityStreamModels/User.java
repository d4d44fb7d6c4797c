/*
 * Holds the author of a feed post: names, job details, organisation, profile picture link, social
 * profile links and two ids, each a string reached through getters and setters. Being Serializable
 * with only String fields, a User serializes whole.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * The author of a feed post.
 */
public class User implements Serializable {

    /**
     * Every field starts as "", so an author with missing details reads as empty strings rather
     * than null.
     */
    private String aboutme = "";
    private String designation = "";
    private String fb_id = "";
    private String firstname = "";
    /**
     * name is stored apart from firstname and lastname; setting one does not change the others, so
     * a caller that sets both kinds must keep them in step.
     */
    private String lastname = "";
    private String linkedin_public_url = "";
    private String name = "";
    private String organization = "";
    /**
     * profilePicUrl is returned exactly as set; nothing here checks that it is a full link.
     */
    private String profilePicUrl = "";
    private String twitter_public_url = "";
    /**
     * user_id and user_mongo_id are separate fields, each set on its own.
     */
    private String user_id = "";
    private String user_mongo_id = "";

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

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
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

    public String getLinkedin_public_url() {
        return linkedin_public_url;
    }

    public void setLinkedin_public_url(String linkedin_public_url) {
        this.linkedin_public_url = linkedin_public_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public String getTwitter_public_url() {
        return twitter_public_url;
    }

    public void setTwitter_public_url(String twitter_public_url) {
        this.twitter_public_url = twitter_public_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_mongo_id(String user_mongo_id) {
        this.user_mongo_id = user_mongo_id;
    }
}
