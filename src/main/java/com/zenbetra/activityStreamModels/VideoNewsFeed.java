/*
 * Holds one video post of the activity feed: counts, date, text, the video link, a picture link
 * and ids, as strings behind getters and setters, and Serializable as a whole.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * A video post (feedType VIDEO) of the activity feed.
 */
public class VideoNewsFeed implements Serializable {

    /**
     * All fields start as "", so unset values read as empty text; a null passed to a setter is
     * stored as null.
     */
    private String commentCount = "";
    private String createdAt = "";
    private String info = "";
    private String isLikedBy = "";
    /**
     * likes and commentCount are text and must be parsed before counting.
     */
    private String likes = "";
    /**
     * video and image are separate links; setting one leaves the other as it was.
     */
    private String video = "";
    private String _id = "";
    private String image = "";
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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
