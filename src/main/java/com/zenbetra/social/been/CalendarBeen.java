/*
 * Mutable holder for one calendar cell: year, date and month name strings, a month number, a
 * colour string and a selection flag. It has no parcel or serialization support.
 */
package com.zenbetra.social.been;

public class CalendarBeen {
    private String strYear;
    private String strdate;
    private int monthInIntiger;
    private String strMonth;
    /**
     * Starts false, so a new cell is unselected until setSelected(true) is called.
     */
    private boolean isSelected = false;
    private String strColor;

    public int getMonthInIntiger() {
        return monthInIntiger;
    }

    public void setMonthInIntiger(int monthInIntiger) {
        this.monthInIntiger = monthInIntiger;
    }

    public String getStrColor() {
        return strColor;
    }

    public void setStrColor(String strColor) {
        this.strColor = strColor;
    }

    public String getStrMonth() {
        return strMonth;
    }

    public void setStrMonth(String strMonth) {
        this.strMonth = strMonth;
    }

    public String getStrdate() {
        return strdate;
    }

    public void setStrdate(String strdate) {
        this.strdate = strdate;
    }

    public String getStrYear() {
        return strYear;
    }

    public void setStrYear(String strYear) {
        this.strYear = strYear;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
