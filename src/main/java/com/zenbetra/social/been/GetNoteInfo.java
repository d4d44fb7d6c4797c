package com.zenbetra.social.been;

/**
 * The server's answer to a request for the note the user keeps on another attendee: the status,
 * the note's text and when it was last saved.
 */
public class GetNoteInfo {
    private String status;
    private String data;
    /**
     * Kept as the text the server sent. Nothing here parses it into a date.
     */
    private String time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
