/*
 * Holds one exhibitor's contact, description and link fields as strings, and can be passed between
 * Android components either by Java serialization or as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, called through CREATOR, reads them back in
 * that same order. status is not part of the parcel, so an instance rebuilt from a Parcel has
 * status null.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ExhibitorInfo implements Serializable, Parcelable{

	private String status;
	private String exhibitorID;
	private String exhibitorName;
	private String exhibitorEmail;
	private String exhibitorNumber;
	private String exhibitorDetail;
	private String exhibitorPosition;
	private String exhibitorCategory;
	private String exhibitorLogo;
	private String exhibitorWebsite;
	private String exhibitorFB;
	private String exhibitorTwitter;
	private String exhibitorBrochure;
	/**
	 * is_bookmark is kept as a string rather than a boolean, and id is held apart from
	 * exhibitorID. Both travel in the parcel after exhibitorBrochure.
	 */
	private String is_bookmark, id;
	
	/**
	 * No-argument constructor for building an instance field by field through the setters.
	 */
	public ExhibitorInfo(){}
	
	/**
	 * Reads fourteen strings in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field on only one side shifts every later value into the wrong field.
	 */
	public ExhibitorInfo(Parcel in){
		this.exhibitorID = in.readString();
		this.exhibitorName = in.readString();
		this.exhibitorEmail = in.readString();
		this.exhibitorNumber = in.readString();
		this.exhibitorDetail = in.readString();
		this.exhibitorPosition = in.readString();
		this.exhibitorCategory = in.readString();
		this.exhibitorLogo = in.readString();
		this.exhibitorWebsite = in.readString();
		this.exhibitorFB = in.readString();
		this.exhibitorTwitter = in.readString();
		this.exhibitorBrochure = in.readString();
		this.is_bookmark = in.readString();
		this.id = in.readString();
	}
	
	/**
	 * Android uses CREATOR to rebuild instances from a Parcel. newArray returns an array of the
	 * requested size that holds only nulls.
	 */
	public static final Parcelable.Creator<ExhibitorInfo> CREATOR = new Parcelable.Creator<ExhibitorInfo>() {  
        public ExhibitorInfo createFromParcel(Parcel in) {  
            return new ExhibitorInfo(in);  
        }  

        public ExhibitorInfo[] newArray(int size) {  
            return new ExhibitorInfo[size];  
        }  
    };
	
	/**
	 * Returns 0 because the parcel carries only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(exhibitorID);
		dest.writeString(exhibitorName);
		dest.writeString(exhibitorEmail);
		dest.writeString(exhibitorNumber);
		dest.writeString(exhibitorDetail);
		dest.writeString(exhibitorPosition);
		dest.writeString(exhibitorCategory);
		dest.writeString(exhibitorLogo);
		dest.writeString(exhibitorWebsite);
		dest.writeString(exhibitorFB);
		dest.writeString(exhibitorTwitter);
		dest.writeString(exhibitorBrochure);
		dest.writeString(is_bookmark);
		dest.writeString(id);
	}
	
	
	/**
	 * status is carried by Java serialization but is never written to or read from the parcel.
	 */
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getExhibitorID() {
		return exhibitorID;
	}
	public void setExhibitorID(String exhibitorID) {
		this.exhibitorID = exhibitorID;
	}
	public String getExhibitorName() {
		return exhibitorName;
	}
	public void setExhibitorName(String exhibitorName) {
		this.exhibitorName = exhibitorName;
	}
	public String getExhibitorEmail() {
		return exhibitorEmail;
	}
	public void setExhibitorEmail(String exhibitorEmail) {
		this.exhibitorEmail = exhibitorEmail;
	}
	public String getExhibitorNumber() {
		return exhibitorNumber;
	}
	public void setExhibitorNumber(String exhibitorNumber) {
		this.exhibitorNumber = exhibitorNumber;
	}
	public String getExhibitorDetail() {
		return exhibitorDetail;
	}
	public void setExhibitorDetail(String exhibitorDetail) {
		this.exhibitorDetail = exhibitorDetail;
	}
	public String getExhibitorPosition() {
		return exhibitorPosition;
	}
	public void setExhibitorPosition(String exhibitorPosition) {
		this.exhibitorPosition = exhibitorPosition;
	}
	public String getExhibitorCategory() {
		return exhibitorCategory;
	}
	public void setExhibitorCategory(String exhibitorCategory) {
		this.exhibitorCategory = exhibitorCategory;
	}
	public String getExhibitorLogo() {
		return exhibitorLogo;
	}
	public void setExhibitorLogo(String exhibitorLogo) {
		this.exhibitorLogo = exhibitorLogo;
	}
	public String getExhibitorWebsite() {
		return exhibitorWebsite;
	}
	public void setExhibitorWebsite(String exhibitorWebsite) {
		this.exhibitorWebsite = exhibitorWebsite;
	}
	public String getExhibitorFB() {
		return exhibitorFB;
	}
	public void setExhibitorFB(String exhibitorFB) {
		this.exhibitorFB = exhibitorFB;
	}
	public String getExhibitorTwitter() {
		return exhibitorTwitter;
	}
	public void setExhibitorTwitter(String exhibitorTwitter) {
		this.exhibitorTwitter = exhibitorTwitter;
	}
	public String getExhibitorBrochure() {
		return exhibitorBrochure;
	}
	public void setExhibitorBrochure(String exhibitorBrochure) {
		this.exhibitorBrochure = exhibitorBrochure;
	}

	public String getIs_bookmark() {
		return is_bookmark;
	}

	public void setIs_bookmark(String is_bookmark) {
		this.is_bookmark = is_bookmark;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
