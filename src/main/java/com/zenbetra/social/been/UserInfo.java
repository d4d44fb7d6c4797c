/*
 * Holds a user's profile as text fields and is Serializable, so a whole profile can be written
 * with Java object streams, as GeneralHelper.writeToBinary does. No field has a default, so every
 * getter returns null until its setter runs. Ten fields have a setter but no getter: password,
 * age, sync_linkedin, sync_fb, active, img, location_id, last_login_type, create_time and
 * update_time. They are still stored and serialized, but they cannot be read back through this
 * class.
 */
package com.zenbetra.social.been;

import java.io.Serializable;

/**
 * A user's profile as the server answers it (GetUserAllInfoAsync, EditUserInfoAsync).
 */
public class UserInfo implements Serializable {

    /**
     * The fixed id keeps serialized copies readable after compatible changes such as added fields;
     * changing the number makes copies written earlier fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * status and msg describe the server's answer rather than the user, but they are serialized
     * along with the profile.
     */
    private String status;
    private String msg;
    /**
     * Ids, dates and counts (user_id, dob, age, location_id, create_time, update_time) are all
     * kept as text and never parsed or checked here.
     */
    private String user_id;
    private String emailid;
    /**
     * Write-only here; the field is not transient, so it is still included in any serialized copy.
     */
    private String password;
    private String phone;
    private String gender;
    private String firstname;
    private String lastname;
    private String dob;
    private String age;
    private String profile_img;
    private String country;
    private String city;
    private String aboutme;
    private String designation;
    /**
     * industry and industryname are independent fields, so setting one does not update the other;
     * interest and interest_name follow the same rule.
     */
    private String industry;
    private String industryname;
    private String organization;
    private String website;
    /**
     * sync_linkedin, sync_fb and active have no getters, so the screens cannot read these flags
     * from this object.
     */
    private String sync_linkedin;
    private String sync_fb;
    private String active;
    private String interest;
    private String interest_name;
    private String img;
    private String location_id;
    private String last_login_type;
    private String create_time;
    private String update_time;
    /**
     * Returned by getIs_register exactly as set, with no conversion to a boolean; callers must
     * compare the text themselves.
     */
    private String is_register;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getDob() {
        return dob;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDesignation() {
        return designation;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustryname(String industryname) {
        this.industryname = industryname;
    }

    public String getIndustryname() {
        return industryname;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getOrganization() {
        return organization;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWebsite() {
        return website;
    }

    public void setSync_linkedin(String sync_linkedin) {
        this.sync_linkedin = sync_linkedin;
    }

    public void setSync_fb(String sync_fb) {
        this.sync_fb = sync_fb;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest_name(String interest_name) {
        this.interest_name = interest_name;
    }

    public String getInterest_name() {
        return interest_name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setLast_login_type(String last_login_type) {
        this.last_login_type = last_login_type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setIs_register(String is_register) {
        this.is_register = is_register;
    }

    public String getIs_register() {
        return is_register;
    }
}
