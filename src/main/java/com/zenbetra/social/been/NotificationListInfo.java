/*
 * Holds one notification list response: three lists that line up by index, and maps that attach
 * per-user data to the ids in those lists. Getters hand back the stored collections themselves, so
 * a change made through one is seen by every holder of this object.
 */
package com.zenbetra.social.been;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The event's notification list: parallel lists of sender ids, times and messages, and the
 * senders' data keyed by user id.
 */
public class NotificationListInfo {
    private String status;
    /**
     * user_ids, time and msg are parallel: index i of each describes the same notification, so
     * they must keep the same length and order.
     */
    private ArrayList<String> user_ids;
    private ArrayList<String> time;
    private ArrayList<String> msg;
    /**
     * Keyed by user id, so a name or image is found by looking up user_ids.get(i); an id sent
     * twice still maps to one entry.
     */
    private HashMap<String, String> userData;
    private HashMap<String, String> firstname;
    private HashMap<String, String> lastname;
    private HashMap<String, String> profile_img;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<String> getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(ArrayList<String> user_ids) {
        this.user_ids = user_ids;
    }

    public ArrayList<String> getTime() {
        return time;
    }

    public void setTime(ArrayList<String> time) {
        this.time = time;
    }

    public ArrayList<String> getMsg() {
        return msg;
    }

    public void setMsg(ArrayList<String> msg) {
        this.msg = msg;
    }

    public HashMap<String, String> getUserData() {
        return userData;
    }

    public void setUserData(HashMap<String, String> userData) {
        this.userData = userData;
    }

    public HashMap<String, String> getFirstname() {
        return firstname;
    }

    public void setFirstname(HashMap<String, String> firstname) {
        this.firstname = firstname;
    }

    public HashMap<String, String> getLastname() {
        return lastname;
    }

    public void setLastname(HashMap<String, String> lastname) {
        this.lastname = lastname;
    }

    public HashMap<String, String> getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(HashMap<String, String> profile_img) {
        this.profile_img = profile_img;
    }
}
