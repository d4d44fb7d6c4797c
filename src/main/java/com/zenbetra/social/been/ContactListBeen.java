package com.zenbetra.social.been;

/**
 * One entry of the event's contact list: who to reach, for what purpose, and how. A field the
 * server leaves out stays empty, which the list shows as a hidden row.
 */
public class ContactListBeen {

    /**
     * Defaults are empty strings, not null. A setter called with null still stores null.
     */
    private String name = "";
    private String phone = "";
    private String email = "";
    private String purpose = "";
    private String address = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
