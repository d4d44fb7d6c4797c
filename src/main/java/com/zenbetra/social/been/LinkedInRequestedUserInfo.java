/*
 * Holds a request record of four strings and lets Android pass it between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * (id, logedInUserId, requestedUserId, emailId), because a Parcel gives values back by position.
 * CREATOR is what Android calls to rebuild instances.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkedInRequestedUserInfo implements Parcelable {

    private String id, logedInUserId, requestedUserId, emailId;

    public LinkedInRequestedUserInfo() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Reading order must mirror writeToParcel; a new field has to be added at the same position in
     * both.
     */
    public LinkedInRequestedUserInfo(Parcel in) {
        this.id = in.readString();
        this.logedInUserId = in.readString();
        this.requestedUserId = in.readString();
        this.emailId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(logedInUserId);
        dest.writeString(requestedUserId);
        dest.writeString(emailId);
    }

    public static final Parcelable.Creator<LinkedInRequestedUserInfo> CREATOR = new Parcelable.Creator<LinkedInRequestedUserInfo>() {

        @Override
        public LinkedInRequestedUserInfo createFromParcel(Parcel in) {
            return new LinkedInRequestedUserInfo(in);
        }

        @Override
        public LinkedInRequestedUserInfo[] newArray(int size) {
            // Returns an array of nulls for Android to fill.
            return new LinkedInRequestedUserInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogedInUserId() {
        return logedInUserId;
    }

    public void setLogedInUserId(String logedInUserId) {
        this.logedInUserId = logedInUserId;
    }

    public String getRequestedUserId() {
        return requestedUserId;
    }

    public void setRequestedUserId(String requestedUserId) {
        this.requestedUserId = requestedUserId;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
}
