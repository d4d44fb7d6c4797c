/*
 * Holds one meeting request between a sender and a receiver as strings: the ids, the title,
 * request and accept times, approval and status text, and each side's name, image, designation and
 * organization. It implements Parcelable for passing between Android components and Serializable
 * for Java serialization. The Parcel constructor reads eighteen strings in exactly the order
 * writeToParcel writes them, from id through formatted_time. The two must change together, because
 * Parcel values come back by position.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MyAppointmentInfo implements Parcelable, Serializable {

    /**
     * Sender and receiver fields mirror each other in name and order; all start null. is_approved
     * is kept as text, not as a boolean.
     */
    private String id, sender_id, recevier_id, meeting_title, request_time, is_approved, accept_time, sender_firstname, sender_lastname, sender_profile_img, sender_designation, sender_organization, receiver_firstname, receiver_lastname, receiver_profile_img, receiver_designation, receiver_organization, formatted_time,status ;

    /**
     * Leaves every field null so callers can fill it through the setters.
     */
    public MyAppointmentInfo() {

    }

    /**
     * Each readString matches one writeString at the same position. A field written as null is
     * read back as null.
     */
    public MyAppointmentInfo(Parcel in) {
        this.id = in.readString();
        this.sender_id = in.readString();
        this.recevier_id = in.readString();
        this.meeting_title = in.readString();
        this.request_time = in.readString();
        this.is_approved = in.readString();
        this.accept_time = in.readString();
        this.sender_firstname = in.readString();
        this.sender_lastname = in.readString();
        this.sender_profile_img = in.readString();
        this.sender_designation = in.readString();
        this.sender_organization = in.readString();
        this.receiver_firstname = in.readString();
        this.receiver_lastname = in.readString();
        this.receiver_profile_img = in.readString();
        this.receiver_designation = in.readString();
        this.receiver_organization = in.readString();
        this.formatted_time = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are held.
        return 0;
    }

    /**
     * The flags argument is not used; only the eighteen strings are written, one after another in
     * field order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sender_id);
        dest.writeString(recevier_id);
        dest.writeString(meeting_title);
        dest.writeString(request_time);
        dest.writeString(is_approved);
        dest.writeString(accept_time);
        dest.writeString(sender_firstname);
        dest.writeString(sender_lastname);
        dest.writeString(sender_profile_img);
        dest.writeString(sender_designation);
        dest.writeString(sender_organization);
        dest.writeString(receiver_firstname);
        dest.writeString(receiver_lastname);
        dest.writeString(receiver_profile_img);
        dest.writeString(receiver_designation);
        dest.writeString(receiver_organization);
        dest.writeString(formatted_time);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<MyAppointmentInfo> CREATOR = new Parcelable.Creator<MyAppointmentInfo>() {
        @Override
        public MyAppointmentInfo createFromParcel(Parcel in) {
            return new MyAppointmentInfo(in);
        }

        @Override
        public MyAppointmentInfo[] newArray(int size) {
            // Returns an array of nulls for Android to fill.
            return new MyAppointmentInfo[size];
        }
    };

    /**
     * Kept separately from is_approved; nothing in this class links the two values.
     */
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

    public String getRequest_time() {
        return request_time;
    }

    public void setRequest_time(String request_time) {
        this.request_time = request_time;
    }

    /**
     * Returned as stored text; callers decide how to read it.
     */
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

    /**
     * Stored as given and not computed here from request_time or accept_time.
     */
    public String getFormatted_time() {
        return formatted_time;
    }

    public void setFormatted_time(String formatted_time) {
        this.formatted_time = formatted_time;
    }

}
