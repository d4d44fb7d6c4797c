package com.zenbetra.social.been;

/**
 * The server's answer to a join-community email request: status and msg.
 */
public class SendCommuntiyJoinEmail {

    /**
     * Both fields stay null until set, so a status check must allow for null before comparing.
     */
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
