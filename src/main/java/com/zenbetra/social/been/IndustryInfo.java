/*
 * Keeps an industry's id, name, category name and a selection flag, and moves them by two routes:
 * Java serialization writes the fields by name, and the Parcel route writes three strings, then
 * the flag, in a fixed order that the private Parcel constructor reads back in that same order.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One industry of the industry list (IndustryListAsync). Serializable for the cached list
 * (IndustryIo), Parcelable for the industry picked in the selection screens.
 */
public class IndustryInfo implements Serializable, Parcelable {

    /**
     * Pinned so serialized copies stay readable after compatible class changes; a new number makes
     * old copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String industryId;
    private String industrName;
    private String categoryName;
    private boolean selected;

    public IndustryInfo() {
    }

    private IndustryInfo(Parcel in) {
        industryId = in.readString();
        industrName = in.readString();
        categoryName = in.readString();
        // The flag travels as an int, 1 for true and 0 for false; any other value read back gives
        // false.
        selected = in.readInt() == 1;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIndustrName() {
        return industrName;
    }

    public void setIndustrName(String industrName) {
        this.industrName = industrName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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
        dest.writeString(industryId);
        dest.writeString(industrName);
        dest.writeString(categoryName);
        dest.writeInt(selected ? 1 : 0);
    }

    /**
     * Android finds this static field by name when it rebuilds an IndustryInfo from a Parcel, for
     * example from an Intent extra.
     */
    public static final Parcelable.Creator<IndustryInfo> CREATOR = new Parcelable.Creator<IndustryInfo>() {
        @Override
        public IndustryInfo createFromParcel(Parcel in) {
            return new IndustryInfo(in);
        }

        @Override
        public IndustryInfo[] newArray(int size) {
            return new IndustryInfo[size];
        }
    };
}
