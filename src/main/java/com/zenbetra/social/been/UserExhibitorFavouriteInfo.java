package com.zenbetra.social.been;

/**
 * Reply to bookmarking an exhibitor: status, and add "1" when the bookmark now exists.
 */
public class UserExhibitorFavouriteInfo {
    /**
     * Both start null, so a key the reply lacks stays null.
     */
    private String status;
    private String add;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAdd(String add) {
        this.add = add;
    }
}
