/*
 * Holds a registration reply's status, message, user id, email, names and community flag as raw
 * strings, filled only through setters.
 */
package com.zenbetra.social.been;

/**
 * The server's answer to a registration (RegisterAsync).
 */
public class RegisterInfo {

    /**
     * Every field starts null and stays null for any value the reply leaves unset; no check or
     * conversion is done.
     */
    private String status;
    private String msg;
    private String user_id;
    private String emailid;
    private String firstname;
    private String lastname;
    private String userCommunityExist;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setUserCommunityExist(String userCommunityExist) {
        this.userCommunityExist = userCommunityExist;
    }
}
