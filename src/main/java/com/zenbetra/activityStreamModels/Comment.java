/*
 * Holds one comment on a feed post, its author's names, picture and ids, and the post it belongs
 * to. Every field starts as "", so a getter returns null only if a setter was given null.
 * Serializable lets a whole comment, or a list of them, travel in an Intent extra or a Bundle.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * One comment on a feed post, as read from the comment list of the feed service.
 */
public class Comment implements Serializable {

    /**
     * The comment text and time are kept exactly as strings from the service; nothing here parses
     * or formats them.
     */
    private String comment = "";
    private String firstname = "";
    private String lastname = "";
    private String time = "";
    private String userImgUrl = "";
    /**
     * Two user ids are held: user_id and user_mongo_id, each set on its own.
     */
    private String user_id = "";
    /**
     * feedId ties the comment to its post; _id identifies the comment itself.
     */
    private String feedId = "";
    private String name = "";
    private String thumb = "";
    private String user_mongo_id = "";
    private String _id = "";

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUser_mongo_id(String user_mongo_id) {
        this.user_mongo_id = user_mongo_id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
