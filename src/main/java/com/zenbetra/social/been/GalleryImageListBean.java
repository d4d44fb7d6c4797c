/*
 * The two strings are the whole state. writeToParcel and the Parcel constructor must handle them
 * in the same order, group name then picture list, or the fields swap when the object is rebuilt.
 * CREATOR is the static field Android looks up to rebuild instances and arrays.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One album of the gallery: its group name and its pictures as one comma-separated list of file
 * names. It travels to the full-image screen as a Parcelable.
 */
public class GalleryImageListBean implements Parcelable {

    private String groupName;
    private String galleryPicture;

    /**
     * Used to build an album through the setters before it is parcelled.
     */
    public GalleryImageListBean() {
    }

    public GalleryImageListBean(Parcel in) {
        groupName = in.readString();
        galleryPicture = in.readString();
    }

    public static final Parcelable.Creator<GalleryImageListBean> CREATOR = new Parcelable.Creator<GalleryImageListBean>() {
        public GalleryImageListBean createFromParcel(Parcel in) {
            return new GalleryImageListBean(in);
        }

        public GalleryImageListBean[] newArray(int size) {
            return new GalleryImageListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeString(galleryPicture);
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGalleryPicture() {
        return galleryPicture;
    }

    public void setGalleryPicture(String galleryPicture) {
        this.galleryPicture = galleryPicture;
    }
}
