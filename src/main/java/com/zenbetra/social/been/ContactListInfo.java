/*
 * Holds a contact name and number with a selection flag, ordered by name so lists of contacts can
 * be sorted.
 */
package com.zenbetra.social.been;

public class ContactListInfo implements Comparable<ContactListInfo> {

    private String txtContactName;
    private String txtContactNumber;
    private boolean isSelected;

    public String getTxtContactName() {
        return txtContactName;
    }

    public void setTxtContactName(String txtContactName) {
        this.txtContactName = txtContactName;
    }

    public String getTxtContactNumber() {
        return txtContactNumber;
    }

    public void setTxtContactNumber(String txtContactNumber) {
        this.txtContactNumber = txtContactNumber;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int compareTo(ContactListInfo other) {
        // Uses case-sensitive String.compareTo on names: "Bob" sorts before "alice" because 'B'
        // (66) is below 'a' (97). A null name on either side throws NullPointerException.
        return this.txtContactName.compareTo(other.txtContactName);
    }
}
