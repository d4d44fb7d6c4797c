/*
 * Holds one appointment record between a sender and a receiver. It keeps meeting details plus a
 * matching set of profile strings for each side, and can be passed between Android components as a
 * Parcel or through Java serialization. The Parcel constructor and writeToParcel walk the same
 * fields in the same order, from id through formatted_time, and CREATOR connects that constructor
 * to the Parcelable machinery. status is left out of that sequence, so it survives Java
 * serialization but not a parcel round trip. The getters and setters store and return values
 * unchanged; nothing is parsed or validated.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MyAppointmentInfoBeen implements Parcelable,Serializable {

    /**
     * status is only read and written through getStatus and setStatus. Neither the Parcel
     * constructor nor writeToParcel touches it, so any instance rebuilt from a Parcel has status
     * null, whatever the sender had set.
     */
    private String status;
    private String id;
    private String user_id;
    private String sender_id;
    private String recevier_id;
    private String meeting_title;
    /**
     * date and time hold whatever strings were set. formatted_date and formatted_time are separate
     * fields that nothing here derives from them, so each pair has to be set on its own and can
     * disagree.
     */
    private String date;
    private String time;
    private String request_time;
    /**
     * is_approved, like is_bookmark further down, is stored as a string. Any yes/no meaning comes
     * from how callers compare the text, since this class does no conversion.
     */
    private String is_approved;
    private String accept_time;
    private String sender_firstname;
    private String sender_lastname;
    private String sender_profile_img;
    private String sender_designation;
    private String sender_organization;
    private String sender_about_me;
    private String sender_linkedin_pref;
    private String sender_fb_id;
    private String sender_twitter_id;
    private String receiver_firstname;
    private String receiver_lastname;
    private String receiver_profile_img;
    private String receiver_designation;
    private String receiver_organization;
    private String receiver_about_me;
    private String receiver_linkedin_pref;
    private String receiver_fb_id;
    private String receiver_twitter_id;
    private String is_bookmark;
    private String table_name;
    private String meeting_description;
    private String formatted_date;
    private String formatted_time;

    /**
     * Leaves every field null until the setters fill it. A bean built this way and sent straight
     * through writeToParcel writes 33 null strings.
     */
    public MyAppointmentInfoBeen()
    {

    }

    /**
     * Reads 33 strings by position, in exactly the order writeToParcel writes them. A Parcel
     * carries no field names, so adding, removing or swapping a line here without the same change
     * in writeToParcel shifts every later value into the wrong field.
     */
    public MyAppointmentInfoBeen(Parcel in) {
        // Example: the first readString returns whatever writeToParcel wrote first, which is id,
        // and the second returns user_id. If writeToParcel wrote those two the other way round,
        // the ids would be silently swapped with no error.
        id=in.readString();
        user_id=in.readString();
        sender_id=in.readString();
        recevier_id=in.readString();
        meeting_title=in.readString();
        date=in.readString();
        time=in.readString();
        request_time=in.readString();
        is_approved=in.readString();
        accept_time=in.readString();
        sender_firstname=in.readString();
        sender_lastname=in.readString();
        sender_profile_img=in.readString();
        sender_designation=in.readString();
        sender_organization=in.readString();
        sender_about_me=in.readString();
        sender_linkedin_pref=in.readString();
        sender_fb_id=in.readString();
        sender_twitter_id=in.readString();
        receiver_firstname=in.readString();
        receiver_lastname=in.readString();
        receiver_profile_img=in.readString();
        receiver_designation=in.readString();
        receiver_organization=in.readString();
        receiver_about_me=in.readString();
        receiver_linkedin_pref=in.readString();
        receiver_fb_id=in.readString();
        receiver_twitter_id=in.readString();
        is_bookmark=in.readString();
        table_name=in.readString();
        meeting_description=in.readString();
        formatted_date=in.readString();
        formatted_time=in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when unmarshalling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates a typed array whose slots
     * are all null.
     */
    public static final Parcelable.Creator<MyAppointmentInfoBeen> CREATOR = new Parcelable.Creator<MyAppointmentInfoBeen>() {
        public MyAppointmentInfoBeen createFromParcel(Parcel in) {
            return new MyAppointmentInfoBeen(in);
        }

        public MyAppointmentInfoBeen[] newArray(int size) {
            return new MyAppointmentInfoBeen[size];
        }
    };
    
    /**
     * Returns 0 because the parcel carries only strings and no file descriptors or other special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields as one flat sequence of strings. flags is not used because no field is
     * itself Parcelable. A null field is written as a null string and read back as null by the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writing starts with id, not status. That matches the constructor's first readString and
        // keeps status out of the parcel entirely.
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(sender_id);
        dest.writeString(recevier_id);
        dest.writeString(meeting_title);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(request_time);
        dest.writeString(is_approved);
        dest.writeString(accept_time);
        dest.writeString(sender_firstname);
        dest.writeString(sender_lastname);
        dest.writeString(sender_profile_img);
        dest.writeString(sender_designation);
        dest.writeString(sender_organization);
        dest.writeString(sender_about_me);
        dest.writeString(sender_linkedin_pref);
        dest.writeString(sender_fb_id);
        dest.writeString(sender_twitter_id);
        dest.writeString(receiver_firstname);
        dest.writeString(receiver_lastname);
        dest.writeString(receiver_profile_img);
        dest.writeString(receiver_designation);
        dest.writeString(receiver_organization);
        dest.writeString(receiver_about_me);
        dest.writeString(receiver_linkedin_pref);
        dest.writeString(receiver_fb_id);
        dest.writeString(receiver_twitter_id);
        dest.writeString(is_bookmark);
        dest.writeString(table_name);
        dest.writeString(meeting_description);

        // formatted_date and formatted_time come last in both methods. A new field appended after
        // them here must also be read after formatted_time in the constructor, or it will read the
        // wrong value or run past the end of the data.
        dest.writeString(formatted_date);
        dest.writeString(formatted_time);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getRecevier_id() {
        return recevier_id;
    }

    public void setRecevier_id(String recevier_id) {
        this.recevier_id = recevier_id;
    }

    public String getMeeting_title() {
        return meeting_title;
    }

    public void setMeeting_title(String meeting_title) {
        this.meeting_title = meeting_title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRequest_time() {
        return request_time;
    }

    public void setRequest_time(String request_time) {
        this.request_time = request_time;
    }

    public String getIs_approved() {
        return is_approved;
    }

    public void setIs_approved(String is_approved) {
        this.is_approved = is_approved;
    }

    public String getAccept_time() {
        return accept_time;
    }

    public void setAccept_time(String accept_time) {
        this.accept_time = accept_time;
    }

    public String getSender_firstname() {
        return sender_firstname;
    }

    public void setSender_firstname(String sender_firstname) {
        this.sender_firstname = sender_firstname;
    }

    public String getSender_lastname() {
        return sender_lastname;
    }

    public void setSender_lastname(String sender_lastname) {
        this.sender_lastname = sender_lastname;
    }

    public String getSender_profile_img() {
        return sender_profile_img;
    }

    public void setSender_profile_img(String sender_profile_img) {
        this.sender_profile_img = sender_profile_img;
    }

    public String getSender_designation() {
        return sender_designation;
    }

    public void setSender_designation(String sender_designation) {
        this.sender_designation = sender_designation;
    }

    public String getSender_organization() {
        return sender_organization;
    }

    public void setSender_organization(String sender_organization) {
        this.sender_organization = sender_organization;
    }

    public String getReceiver_firstname() {
        return receiver_firstname;
    }

    public void setReceiver_firstname(String receiver_firstname) {
        this.receiver_firstname = receiver_firstname;
    }

    public String getReceiver_lastname() {
        return receiver_lastname;
    }

    public void setReceiver_lastname(String receiver_lastname) {
        this.receiver_lastname = receiver_lastname;
    }

    public String getReceiver_profile_img() {
        return receiver_profile_img;
    }

    public void setReceiver_profile_img(String receiver_profile_img) {
        this.receiver_profile_img = receiver_profile_img;
    }

    public String getReceiver_designation() {
        return receiver_designation;
    }

    public void setReceiver_designation(String receiver_designation) {
        this.receiver_designation = receiver_designation;
    }

    public String getReceiver_organization() {
        return receiver_organization;
    }

    public void setReceiver_organization(String receiver_organization) {
        this.receiver_organization = receiver_organization;
    }

    public String getSender_about_me() {
        return sender_about_me;
    }

    public void setSender_about_me(String sender_about_me) {
        this.sender_about_me = sender_about_me;
    }

    public String getSender_linkedin_pref() {
        return sender_linkedin_pref;
    }

    public void setSender_linkedin_pref(String sender_linkedin_pref) {
        this.sender_linkedin_pref = sender_linkedin_pref;
    }

    public String getSender_fb_id() {
        return sender_fb_id;
    }

    public void setSender_fb_id(String sender_fb_id) {
        this.sender_fb_id = sender_fb_id;
    }

    public String getSender_twitter_id() {
        return sender_twitter_id;
    }

    public void setSender_twitter_id(String sender_twitter_id) {
        this.sender_twitter_id = sender_twitter_id;
    }

    public String getReceiver_about_me() {
        return receiver_about_me;
    }

    public void setReceiver_about_me(String receiver_about_me) {
        this.receiver_about_me = receiver_about_me;
    }

    public String getReceiver_linkedin_pref() {
        return receiver_linkedin_pref;
    }

    public void setReceiver_linkedin_pref(String receiver_linkedin_pref) {
        this.receiver_linkedin_pref = receiver_linkedin_pref;
    }

    public String getReceiver_fb_id() {
        return receiver_fb_id;
    }

    public void setReceiver_fb_id(String receiver_fb_id) {
        this.receiver_fb_id = receiver_fb_id;
    }

    public String getReceiver_twitter_id() {
        return receiver_twitter_id;
    }

    public void setReceiver_twitter_id(String receiver_twitter_id) {
        this.receiver_twitter_id = receiver_twitter_id;
    }

    public String getIs_bookmark() {
        return is_bookmark;
    }

    public void setIs_bookmark(String is_bookmark) {
        this.is_bookmark = is_bookmark;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public String getMeeting_description() {
        return meeting_description;
    }

    public void setMeeting_description(String meeting_description) {
        this.meeting_description = meeting_description;
    }

    public String getFormatted_date() {
        return formatted_date;
    }

    public void setFormatted_date(String formatted_date) {
        this.formatted_date = formatted_date;
    }

    public String getFormatted_time() {
        return formatted_time;
    }

    public void setFormatted_time(String formatted_time) {
        this.formatted_time = formatted_time;
    }
}
