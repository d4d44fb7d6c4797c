/*
 * Serializable feed item that pairs an author, a message, an optional image and link metadata with
 * lists of comments and likes and a type-specific payload such as a poll, introduction, selfie,
 * photo, video or forum entry. The boolean flags and post_type are stored independently of the
 * payload fields, and no code here keeps them consistent, so a reader has to check the flag or
 * type before using the matching getter. The TYPE_ constants are string labels for the post kinds.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing a Post also serializes every non-null nested object and list, so each referenced
 * type must be Serializable or writeObject throws NotSerializableException.
 */
public class Post implements Serializable {

    public static String TYPE_POLL = "Poll";
    public static String TYPE_INTRODUCTION = "Introduction";
    public static String TYPE_POST = "Post";
    public static String TYPE_DF = "DiscussionForums";

    private boolean isSelfie;
    private SelfieNewsFeed selfieNewsFeed;
    private boolean isIntroduction;
    private Introduction introduction;
    /**
     * The photo payload has no matching boolean flag, unlike the selfie, video, poll, introduction
     * and forum payloads.
     */
    private PhotoNewsFeed photoNewsFeed;
    private boolean isVideo;
    private VideoNewsFeed videoNewsFeed;
    private boolean isPoll;
    private DFNewsFeed dfNewsFeed;
    private boolean isDF;

    private String post_type;
    private Poll poll;
    private User user;
    private boolean isLink;
    private MetaData metaData;

    private String msg;
    private boolean hasImg;
    private String imgUrl;
    /**
     * Both constructors create these lists empty, so the getters return null only after a setter
     * stores null.
     */
    private ArrayList<Comment> comments;
    private ArrayList<User> likes;

    /**
     * For objects filled in through setters; the lists are created here so that addComment and
     * addLike work straight away.
     */
    public Post() {
        comments = new ArrayList<>();
        likes = new ArrayList<>();
    }

    /**
     * This constructor starts with empty comments and likes lists, so getLikes and addLike
     * work before setLikes is called.
     */
    public Post(User user, boolean isLink, MetaData metaData, String msg, boolean hasImg, String imgUrl) {
        this.user = user;
        this.isLink = isLink;
        this.metaData = metaData;
        this.msg = msg;
        this.hasImg = hasImg;
        this.imgUrl = imgUrl;
        this.comments = new ArrayList<>();
        this.likes = new ArrayList<>();
    }

    public DFNewsFeed getDfNewsFeed() {
        return dfNewsFeed;
    }

    public void setDfNewsFeed(DFNewsFeed dfNewsFeed) {
        this.dfNewsFeed = dfNewsFeed;
    }

    public Poll getPoll() {
        return poll;
    }

    public void setPoll(Poll poll) {
        this.poll = poll;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isLink() {
        return isLink;
    }

    public void setLink(boolean link) {
        isLink = link;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isHasImg() {
        return hasImg;
    }

    public void setHasImg(boolean hasImg) {
        this.hasImg = hasImg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isPoll() {
        return isPoll;
    }

    /**
     * Both setIsPoll and setPoll(boolean) write isPoll; setPoll(Poll) is a different overload that
     * stores the payload.
     */
    public void setIsPoll(boolean poll) {
        isPoll = poll;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later addComment calls also change
     * the caller's list.
     */
    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public void addComment(Comment c) {
        comments.add(c);
    }

    public ArrayList<User> getLikes() {
        return likes;
    }

    /**
     * Stores the caller's list itself, so addLike then appends to that same list.
     */
    public void setLikes(ArrayList<User> likes) {
        this.likes = likes;
    }

    public void addLike(User user) {
        likes.add(user);
    }

    public String getPost_type() {
        return post_type;
    }

    /**
     * Any string is stored; nothing here checks it against the TYPE_ constants.
     */
    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public void setDF(boolean DF) {
        isDF = DF;
    }

    public boolean isDF() {
        return isDF;
    }

    public boolean isIntroduction() {
        return isIntroduction;
    }

    /**
     * Both setIsIntroduction and setIntroduction(boolean) write the same flag;
     * setIntroduction(Introduction) stores the payload.
     */
    public void setIsIntroduction(boolean introduction) {
        isIntroduction = introduction;
    }

    public Introduction getIntroduction() {
        return introduction;
    }

    public void setIntroduction(Introduction introduction) {
        this.introduction = introduction;
    }

    public PhotoNewsFeed getPhotoNewsFeed() {
        return photoNewsFeed;
    }

    public void setPhotoNewsFeed(PhotoNewsFeed photoNewsFeed) {
        this.photoNewsFeed = photoNewsFeed;
    }

    public void setPoll(boolean poll) {
        isPoll = poll;
    }

    public boolean isSelfie() {
        return isSelfie;
    }

    public void setSelfie(boolean selfie) {
        isSelfie = selfie;
    }

    public void setIntroduction(boolean introduction) {
        isIntroduction = introduction;
    }

    public SelfieNewsFeed getSelfieNewsFeed() {
        return selfieNewsFeed;
    }

    public void setSelfieNewsFeed(SelfieNewsFeed selfieNewsFeed) {
        this.selfieNewsFeed = selfieNewsFeed;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public VideoNewsFeed getVideoNewsFeed() {
        return videoNewsFeed;
    }

    public void setVideoNewsFeed(VideoNewsFeed videoNewsFeed) {
        this.videoNewsFeed = videoNewsFeed;
    }
}
