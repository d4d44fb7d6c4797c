/*
 * Holds one vCard as thirteen string properties. Each has a plain getter and setter that store and
 * return the value unchanged, with no checks or conversion. A field that is never set stays null.
 * CustomVCardRequestedAdapter shows getStatus directly as a row's text.
 */
package com.zenbetra.vcard;

/**
 * One business card (vCard) in the received or requested list: who it belongs to, how to reach
 * them and the state of the request.
 */
public class VCardModelInfo {
    /**
     * Two separate user identifiers are kept; nothing in this class ties one to the other, so each
     * must be set on its own.
     */
    private String user_id;
    private String user_mongo_id;
    private String vcardId;
    private String firstName;
    private String lastName;
    private String aboutme;
    private String profileImage;
    private String designation;
    private String organisation;
    /**
     * Kept as text; nothing in this class parses or checks it.
     */
    private String color;
    /**
     * Whatever string is set here, null included, goes straight into the requested row's detail
     * text.
     */
    private String status;
    private String email;
    private String phone;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_mongo_id() {
        return user_mongo_id;
    }

    public void setUser_mongo_id(String user_mongo_id) {
        this.user_mongo_id = user_mongo_id;
    }

    public String getVcardId() {
        return vcardId;
    }

    public void setVcardId(String vcardId) {
        this.vcardId = vcardId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getOrganisation() {
        return organisation;
    }

    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
