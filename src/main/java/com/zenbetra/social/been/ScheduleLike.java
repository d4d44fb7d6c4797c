package com.zenbetra.social.been;

/**
 * Reply to liking or unliking a session: status, and isLike "1" when it is now liked.
 */
public class ScheduleLike {
    /**
     * isLike keeps the reply's text and liked a boolean; each is set on its own, neither is
     * derived from the other.
     */
    private String status;
    private String isLike;
    private boolean liked;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
