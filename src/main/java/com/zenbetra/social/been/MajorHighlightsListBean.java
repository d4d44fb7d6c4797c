/*
 * Keeps one highlight's id, name, image, two descriptions and raw date string, copies all six
 * strings through a Parcel in one fixed order, and turns the raw date into a display form on
 * demand without changing the stored value.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A major highlight of the event: name, picture, short and long description and its date (as the server sends it,
 * "yyyy-MM-dd"). It travels to the detail screen as a Parcelable.
 */
public class MajorHighlightsListBean implements Parcelable {

    private String id;
    private String name;
    private String img;
    private String shortDescription;
    private String longDescription;
    private String highlightDate;

    public MajorHighlightsListBean() {
    }

    /**
     * Must read the six strings in the order writeToParcel writes them; a read out of step shifts
     * every later value into the wrong field.
     */
    public MajorHighlightsListBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        img = in.readString();
        shortDescription = in.readString();
        longDescription = in.readString();
        highlightDate = in.readString();
    }

    public static final Parcelable.Creator<MajorHighlightsListBean> CREATOR = new Parcelable.Creator<MajorHighlightsListBean>() {
        public MajorHighlightsListBean createFromParcel(Parcel in) {
            return new MajorHighlightsListBean(in);
        }

        public MajorHighlightsListBean[] newArray(int size) {
            return new MajorHighlightsListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(shortDescription);
        dest.writeString(longDescription);
        dest.writeString(highlightDate);
    }

    /**
     * The date as shown, e.g. "05 Mar 2017"; a date that isn't "yyyy-MM-dd..." is shown as sent.
     */
    public String getHighlightDateFormatted() {
        // A null date gives an empty string, so a view can show the result without its own null
        // check.
        if (highlightDate == null)
            return "";
        try {
            // Parse reads a leading yyyy-MM-dd and ignores any text after it, and its default
            // lenient mode rolls overflow forward, so "2017-02-30" shows as "02 Mar 2017". Text
            // that does not start with a date, such as "05/03/2017" or "", throws ParseException.
            // Locale.ENGLISH keeps month names in English on every device.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(highlightDate);
            // SimpleDateFormat keeps mutable state, so building new formatters on each call avoids
            // sharing one across threads.
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return highlightDate;
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setHighlightDate(String highlightDate) {
        this.highlightDate = highlightDate;
    }
}
