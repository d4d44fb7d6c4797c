package com.zenbetra.social.been;

/**
 * The reply to a comment posted on a discussion topic: its status and the server's message.
 */
public class CommentDiscussionForumInfo {
    /**
     * Both stay null until set from the reply; nothing here checks the status.
     */
    private String status, message;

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
