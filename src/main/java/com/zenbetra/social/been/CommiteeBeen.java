/*
 * Holds one committee member entry: status, assigned id, title, name, short and long descriptions,
 * list position, profile image and category, all as strings. It can travel as a Parcel or by Java
 * serialization. All nine fields go into the parcel in a fixed order, so a parcelled copy keeps
 * every value.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CommiteeBeen implements Serializable, Parcelable {
    private String status;
    private String committee_member_assigned_id;
    private String description;
    /**
     * Stored as a string, so comparing two positions as strings puts "10" before "2".
     */
    private String committee_member_list_position;
    private String title;
    private String name;
    private String long_description;
    private String committee_member_profile_img;
    private String category_name;

    /**
     * No-argument constructor for filling fields through setters; every field starts null.
     */
    public CommiteeBeen() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: status first through category_name last.
     * Any shift silently moves values into neighbouring fields because every value is a string.
     */
    public CommiteeBeen(Parcel in) {
        status = in.readString();
        committee_member_assigned_id = in.readString();
        description = in.readString();
        committee_member_list_position = in.readString();
        title = in.readString();
        name = in.readString();
        long_description = in.readString();
        committee_member_profile_img = in.readString();
        category_name = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // This order defines the parcel layout that the Parcel constructor reads back.
        dest.writeString(status);
        dest.writeString(committee_member_assigned_id);
        dest.writeString(description);
        dest.writeString(committee_member_list_position);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(long_description);
        dest.writeString(committee_member_profile_img);
        dest.writeString(category_name);
    }

    /**
     * Static CREATOR that Android finds by name to rebuild entries from a parcel and to allocate
     * typed arrays of them.
     */
    public static final Parcelable.Creator<CommiteeBeen> CREATOR = new Parcelable.Creator<CommiteeBeen>() {
        @Override
        public CommiteeBeen createFromParcel(Parcel in) {
            return new CommiteeBeen(in);
        }

        @Override
        public CommiteeBeen[] newArray(int size) {
            return new CommiteeBeen[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCommittee_member_assigned_id() {
        return committee_member_assigned_id;
    }

    public void setCommittee_member_assigned_id(String committee_member_assigned_id) {
        this.committee_member_assigned_id = committee_member_assigned_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCommittee_member_list_position() {
        return committee_member_list_position;
    }

    public void setCommittee_member_list_position(String committee_member_list_position) {
        this.committee_member_list_position = committee_member_list_position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLong_description() {
        return long_description;
    }

    public void setLong_description(String long_description) {
        this.long_description = long_description;
    }

    public String getCommittee_member_profile_img() {
        return committee_member_profile_img;
    }

    public void setCommittee_member_profile_img(String committee_member_profile_img) {
        this.committee_member_profile_img = committee_member_profile_img;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
