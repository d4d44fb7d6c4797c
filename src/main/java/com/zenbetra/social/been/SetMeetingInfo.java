package com.zenbetra.social.been;

/**
 * The server's answer to a meeting request: its status ("Success" or another word) and message.
 */
public class SetMeetingInfo {
    /**
     * Both fields stay null until set, so a status check must allow for null before comparing it
     * with "Success".
     */
    private String status;
    private String message;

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
}
