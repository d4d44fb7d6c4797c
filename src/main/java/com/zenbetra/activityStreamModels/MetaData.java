/*
 * Holds a link post: the shared url plus the title, description and imageURL that form its
 * preview, with counts, time and liked state like the other post types. Every field is a string
 * that starts as "", so a missing preview part reads as empty rather than null. Serializable lets
 * the post be handed to another screen in an Intent or Bundle.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * A link post (feedType LINKS) of the activity feed, with the preview read from the linked page's meta tags.
 */
public class MetaData implements Serializable {

    /**
     * commentCount and likes are numeric text such as "5"; parse before doing arithmetic and
     * expect "" when unset.
     */
    private String commentCount = "";
    private String createAt = "";
    private String description = "";
    private String id = "";
    /**
     * imageURL may be "" when no preview image was set, so callers should check before loading it.
     */
    private String imageURL = "";
    private String info = "";
    private String isLikedBy = "";
    private String likes = "";
    private String title = "";
    /**
     * url is the linked page itself, separate from imageURL, which is only the preview picture.
     */
    private String url = "";
    private String user_id = "";

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
