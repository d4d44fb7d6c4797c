package com.zenbetra.social.been;

/**
 * The reply to a vote (like) on a poll: its status and whether the vote now stands ("1") or was
 * removed.
 */
public class UserVotePollInfo {
    /**
     * Both start null; like is text, so compare it with "1" rather than parse it.
     */
    private String status, like;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }
}
