package com.zenbetra.social.been;

/**
 * The server's answer to a profile image upload: status, message and the stored image path.
 */
public class UploadImageInfo {

    /**
     * Unlike the ticket answers, these fields start null, so a key the answer lacks reads as null,
     * not empty.
     */
    private String status;
    private String message;
    private String profile_img;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }
}
