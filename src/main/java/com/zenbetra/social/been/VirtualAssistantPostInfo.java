package com.zenbetra.social.been;

/**
 * The reply to the virtual assistant's first call: its status and the server's message.
 */
public class VirtualAssistantPostInfo {
    /**
     * Both start null, so a reply without a message leaves getMessage returning null.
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
