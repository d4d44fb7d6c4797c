/*
 * Carries one discussion thread as strings: its id, question, detail, date, comment, view and vote
 * fields, a like field and a user's profile fields. It passes between Android components as a
 * Parcelable or goes through Java serialization. writeToParcel writes twenty strings, and CREATOR
 * hands the parcel to the Parcel constructor, which must read them in that order. The remaining
 * methods are getters and setters without checks.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DiscussionForumInfo implements Parcelable, Serializable {

	private String dfid;
	private String discussionDate;
	private String discussionQuestion;
	private String discussionDetail;
	/**
	 * The comment, view and vote figures are held as String. Any sorting or arithmetic needs the
	 * caller to parse them first, and a null or non-numeric value must be handled there.
	 */
	private String discussionComments;
	private String discussionViews;
	private String user_id;
	private String firstname;
	private String lastname;
	private String profile_img;
	private String aboutme;
	private String designation;
	private String organization;
	private String linkedin_public_url;
	private String fb_id;
	private String twitter_public_url;
	private String create_time_mili;
	/**
	 * Independent of the is_bookmark string; neither setter touches the other field.
	 */
	private boolean bookmarked;
	private String is_bookmark;
	private String status;
	private String discussionVotes;
	private String isLike;

	/**
	 * Leaves strings null and booleans false, for callers that fill the object through setters.
	 */
	public DiscussionForumInfo() {
	}

	/**
	 * Reads twenty strings in the sequence writeToParcel writes them, from dfid to isLike. A
	 * change to one list needs the identical change to the other, or every field after that point
	 * gets its neighbour's value.
	 */
	public DiscussionForumInfo(Parcel in) {
		dfid = in.readString();
		discussionDate = in.readString();
		discussionQuestion = in.readString();
		discussionDetail = in.readString();
		discussionComments = in.readString();
		discussionViews = in.readString();
		user_id = in.readString();
		firstname = in.readString();
		lastname = in.readString();
		profile_img = in.readString();
		aboutme = in.readString();
		designation = in.readString();
		organization = in.readString();
		linkedin_public_url = in.readString();
		fb_id = in.readString();
		twitter_public_url = in.readString();
		create_time_mili = in.readString();
		is_bookmark = in.readString();
		discussionVotes = in.readString();
		isLike = in.readString();
	}

	/**
	 * Android finds this field by name when reading a parcel, so the name and the public static
	 * final form must stay.
	 */
	public static final Creator<DiscussionForumInfo> CREATOR = new Creator<DiscussionForumInfo>() {
		@Override
		public DiscussionForumInfo createFromParcel(Parcel in) {
			return new DiscussionForumInfo(in);
		}

		@Override
		public DiscussionForumInfo[] newArray(int size) {
			// Returns an array of nulls sized for reading arrays of this type.
			return new DiscussionForumInfo[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero means no file descriptors among the contents, which are strings only.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// writeString records null and readString returns it, so unset fields come back as null
		// rather than empty text.
		dest.writeString(dfid);
		dest.writeString(discussionDate);
		dest.writeString(discussionQuestion);
		dest.writeString(discussionDetail);
		dest.writeString(discussionComments);
		dest.writeString(discussionViews);
		dest.writeString(user_id);
		dest.writeString(firstname);
		dest.writeString(lastname);
		dest.writeString(profile_img);
		dest.writeString(aboutme);
		dest.writeString(designation);
		dest.writeString(organization);
		dest.writeString(linkedin_public_url);
		dest.writeString(fb_id);
		dest.writeString(twitter_public_url);
		dest.writeString(create_time_mili);
		dest.writeString(is_bookmark);
		// New fields appended here must be appended at the same place in the Parcel constructor.
		dest.writeString(discussionVotes);
		dest.writeString(isLike);
	}

	public String getDiscussionDate() {
		return discussionDate;
	}

	public void setDiscussionDate(String discussionDate) {
		this.discussionDate = discussionDate;
	}

	public String getDiscussionQuestion() {
		return discussionQuestion;
	}

	public void setDiscussionQuestion(String discussionQuestion) {
		this.discussionQuestion = discussionQuestion;
	}

	public String getDiscussionDetail() {
		return discussionDetail;
	}

	public void setDiscussionDetail(String discussionDetail) {
		this.discussionDetail = discussionDetail;
	}

	public String getDiscussionComments() {
		return discussionComments;
	}

	public void setDiscussionComments(String discussionComments) {
		this.discussionComments = discussionComments;
	}

	public String getDiscussionViews() {
		return discussionViews;
	}

	public void setDiscussionViews(String discussionViews) {
		this.discussionViews = discussionViews;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getProfile_img() {
		return profile_img;
	}

	public void setProfile_img(String profile_img) {
		this.profile_img = profile_img;
	}

	public String getAboutme() {
		return aboutme;
	}

	public void setAboutme(String aboutme) {
		this.aboutme = aboutme;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getLinkedin_public_url() {
		return linkedin_public_url;
	}

	public void setLinkedin_public_url(String linkedin_public_url) {
		this.linkedin_public_url = linkedin_public_url;
	}

	public String getFb_id() {
		return fb_id;
	}

	public void setFb_id(String fb_id) {
		this.fb_id = fb_id;
	}

	public String getTwitter_public_url() {
		return twitter_public_url;
	}

	public void setTwitter_public_url(String twitter_public_url) {
		this.twitter_public_url = twitter_public_url;
	}

	public String getCreate_time_mili() {
		return create_time_mili;
	}

	public void setCreate_time_mili(String create_time_mili) {
		this.create_time_mili = create_time_mili;
	}

	public String getIs_bookmark() {
		return is_bookmark;
	}

	public void setIs_bookmark(String is_bookmark) {
		this.is_bookmark = is_bookmark;
	}

	public boolean isBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(boolean bookmarked) {
		this.bookmarked = bookmarked;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDiscussionVotes() {
		return discussionVotes;
	}

	public void setDiscussionVotes(String discussionVotes) {
		this.discussionVotes = discussionVotes;
	}

	/**
	 * Returns the raw string as set or read from a parcel; it is not converted to any boolean.
	 */
	public String getIsLike() {
		return isLike;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	/**
	 * dfid comes first in the parcel stream, even though its accessors come last in the class.
	 */
	public String getDfid() {
		return dfid;
	}

	public void setDfid(String dfid) {
		this.dfid = dfid;
	}
}
