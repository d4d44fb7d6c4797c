package com.zenbetra.social.been;

/**
 * Reply to bookmarking a user: status, and add "1" when the bookmark now exists.
 */
public class UserProfileFavouriteInfo {
    private String status;
    private String add;
    /**
     * This reply carries like; the speaker and exhibitor bookmark replies do not.
     */
    private String like;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public void setLike(String like) {
        this.like = like;
    }
}
