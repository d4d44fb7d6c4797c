package com.zenbetra.social.been;

/**
 * The server's answer to a join-community OTP code: status and msg.
 */
public class SendCommuntiyJoinOTP {

    /**
     * Both fields stay null until set; only status can be read back.
     */
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
