/*
 * Holds one selfie post of the activity feed: counts, date, picture and thumbnail links, text, ids
 * and the picture's size, all as strings behind plain getters and setters. It is Serializable, and
 * with only String fields the whole post serializes as is.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * A selfie post (feedType SELFIE) of the activity feed.
 */
public class SelfieNewsFeed implements Serializable {

    /**
     * Each field starts as "", so a field never set reads as empty text instead of null.
     */
    private String commentCount = "";
    private String createdAt = "";
    private String image = "";
    private String info = "";
    private String isLikedBy = "";
    /**
     * likes and commentCount are text and need parsing before any arithmetic.
     */
    private String likes = "";
    private String thumb = "";
    private String _id = "";
    /**
     * height and width are text too and must be parsed before they can be used as numbers.
     */
    private String height = "";
    private String user_id = "";
    private String width = "";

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
