/*
 * Keeps an interest's id, name and a selection flag; Java serialization stores the fields by name,
 * and the Parcel route writes the two strings, then the flag, which the private Parcel constructor
 * reads back in that same order, so a new field must be added at the same place in both.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One interest of the interest list (InterestHelper). Serializable for the cached list
 * (IndustryIo) and the picked list returned by SelectInterestActivity, Parcelable for reading
 * that list back as a parcelable array list.
 */
public class InterestInfo implements Serializable, Parcelable {

    /**
     * Pinned so copies written earlier still deserialize after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String interestId;
    private String interestName;
    private boolean selected;

    public InterestInfo() {
    }

    private InterestInfo(Parcel in) {
        interestId = in.readString();
        interestName = in.readString();
        // Read back from the int written in writeToParcel: 1 gives true, and 0 or any other value
        // gives false.
        selected = in.readInt() == 1;
    }

    public String getInterestId() {
        return interestId;
    }

    public void setInterestId(String interestId) {
        this.interestId = interestId;
    }

    public String getInterestName() {
        return interestName;
    }

    public void setInterestName(String interestName) {
        this.interestName = interestName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(interestId);
        dest.writeString(interestName);
        dest.writeInt(selected ? 1 : 0);
    }

    public static final Parcelable.Creator<InterestInfo> CREATOR = new Parcelable.Creator<InterestInfo>() {
        @Override
        public InterestInfo createFromParcel(Parcel in) {
            return new InterestInfo(in);
        }

        @Override
        public InterestInfo[] newArray(int size) {
            return new InterestInfo[size];
        }
    };
}
