/*
 * Holds one person from a post's like list: names, designation, organization, profile image
 * address and user id. Every field is a string that starts as "" and is replaced only through its
 * setter. Serializable lets a list of these be passed whole to another screen through an Intent or
 * Bundle.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * One user who liked a feed post, as read from the like list of the feed service.
 */
public class LikesNewFeed implements Serializable {

    private String designation = "";
    private String firstname = "";
    /**
     * The field is named lastaname and its getter and setter keep that spelling, so code reading
     * it must use getLastaname.
     */
    private String lastaname = "";
    private String organization = "";
    /**
     * profile_img holds the image address as given; an empty string means none was set.
     */
    private String profile_img = "";
    private String user_id = "";

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastaname() {
        return lastaname;
    }

    public void setLastaname(String lastaname) {
        this.lastaname = lastaname;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
