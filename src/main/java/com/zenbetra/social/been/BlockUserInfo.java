/*
 * Holds one blocked user's id, first and last name and profile picture path; the class offers only
 * setters, so values go in one field at a time and nothing here reads them back.
 */
package com.zenbetra.social.been;

/**
 * One blocked user of the blocked user list (BlockUserListHelper).
 */
public class BlockUserInfo {

    private String id;
    private String firstName;
    private String lastName;
    private String userProfilePicPath;

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUserProfilePicPath(String userProfilePicPath) {
        this.userProfilePicPath = userProfilePicPath;
    }
}
