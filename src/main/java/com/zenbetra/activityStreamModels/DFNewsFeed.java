/*
 * Holds a discussion post: its text, creation time, like and comment counts, and whether the
 * current user liked it. All values are strings that start as "", so callers needing numbers must
 * parse them and handle the empty case.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * A discussion post (feedType DISCUSSION) of the activity feed.
 */
public class DFNewsFeed implements Serializable {

    /**
     * Counts arrive as text, e.g. "3"; Integer.parseInt on the "" default would throw
     * NumberFormatException.
     */
    private String commentCount = "";
    private String createdTime = "";
    private String id = "";
    private String info = "";
    /**
     * isLikedBy is kept as the raw string from the service; no flag is derived here.
     */
    private String isLikedBy = "";
    private String likes = "";
    private String user_id = "";

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIsLikedBy() {
        return isLikedBy;
    }

    public void setIsLikedBy(String isLikedBy) {
        this.isLikedBy = isLikedBy;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
