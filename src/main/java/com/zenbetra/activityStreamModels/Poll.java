/*
 * Holds one poll post of the activity feed: its question, counts, response settings and the
 * ordered list of answer options. Options are not set in one go but appended one at a time through
 * setPollAnsInfo, and getPollAnsArray hands back that same list. The poll and each
 * PollAnswerNewsFeed are Serializable, so the poll serializes together with its options.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A poll post (feedType POLLS) of the activity feed, with its options in the order the service sent them.
 */
public class Poll implements Serializable {

    /**
     * String fields start as "", so unset values read as empty, not null.
     */
    private String commentCount = "";
    private String isLikedBy = "";
    private String isOtherOption = "";
    private String likes = "";
    private String localCreatedAt = "";
    private String otherAnswer = "";
    private String pollQuestion = "";
    private String responseType = "";
    private String _id = "";
    /**
     * Starts empty and no method here replaces it, so getPollAnsArray never returns null.
     */
    private ArrayList<PollAnswerNewsFeed> pollAnsArray = new ArrayList<>();

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getIsLikedBy() {
        return isLikedBy;
    }

    public void setIsLikedBy(String isLikedBy) {
        this.isLikedBy = isLikedBy;
    }

    public String getIsOtherOption() {
        return isOtherOption;
    }

    public void setIsOtherOption(String isOtherOption) {
        this.isOtherOption = isOtherOption;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLocalCreatedAt() {
        return localCreatedAt;
    }

    public void setLocalCreatedAt(String localCreatedAt) {
        this.localCreatedAt = localCreatedAt;
    }

    public String getOtherAnswer() {
        return otherAnswer;
    }

    public void setOtherAnswer(String otherAnswer) {
        this.otherAnswer = otherAnswer;
    }

    public String getPollQuestion() {
        return pollQuestion;
    }

    public void setPollQuestion(String pollQuestion) {
        this.pollQuestion = pollQuestion;
    }

    public String getResponseType() {
        return responseType;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Returns the poll's own list, not a copy: changes a caller makes to it change the poll.
     */
    public ArrayList<PollAnswerNewsFeed> getPollAnsArray() {
        return pollAnsArray;
    }

    /** Adds one option after those already added. */
    public void setPollAnsInfo(PollAnswerNewsFeed pollAnswer) {
        // Duplicates are not checked: adding the same option twice lists it twice, and a null is
        // stored as a null entry.
        pollAnsArray.add(pollAnswer);
    }
}
