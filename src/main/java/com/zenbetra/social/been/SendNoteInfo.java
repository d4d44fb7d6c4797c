package com.zenbetra.social.been;

/**
 * Reply to saving a note: status, the server time and the note text as saved.
 */
public class SendNoteInfo {
    /**
     * Fields stay null until set; time is stored without a getter, while note_data returns the
     * text as saved.
     */
    private String status;
    private String time;
    private String note_data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNote_data() {
        return note_data;
    }

    public void setNote_data(String note_data) {
        this.note_data = note_data;
    }
}
