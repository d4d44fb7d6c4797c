/*
 * Holds an introduction post, with its feedType and intro_type as strings alongside text, time,
 * likes and comments. Each field starts as "" and takes whatever the setters give it; nothing
 * checks that feedType really is INTRO or that the counts are numbers. Serializable lets the post
 * be handed between screens in an Intent or Bundle.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * An introduction post (feedType INTRO) of the activity feed.
 */
public class Introduction implements Serializable {

    /**
     * Counts are strings such as "12"; callers that add to them must parse first and treat "" as
     * no value.
     */
    private String commentCount = "";
    private String createdAt = "";
    private String feedType = "";
    private String id = "";
    private String info = "";
    /**
     * intro_type is stored untouched, so any meaning of its values rests with the code that reads
     * it.
     */
    private String intro_type = "";
    private String isLikedBy = "";
    private String likes = "";
    private String user_id = "";

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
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

    public String getIntro_type() {
        return intro_type;
    }

    public void setIntro_type(String intro_type) {
        this.intro_type = intro_type;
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
