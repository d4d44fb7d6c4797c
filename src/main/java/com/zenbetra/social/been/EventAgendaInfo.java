/*
 * Carries one event agenda entry, with its name, times, location, description and like fields as
 * strings plus a list of SpeakerInfo objects. It passes between Android components as a Parcelable
 * or goes through Java serialization. writeToParcel writes fifteen strings and then the speaker
 * list, and the Parcel constructor reached through CREATOR reads them back in that order, which
 * differs from the field declaration order. Speakers can be added one at a time or replaced as a
 * whole list.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class EventAgendaInfo implements Parcelable, Serializable {

	private String eventId;
	private String agendaID;
	private String date;
	private String startTime;
	private String end_time_mili;
	private String agendaName;
	private String start_time_mili;
	private String agendaLikes;
	private String isLike;
	private String endTime;
	private String parallel;
	private String agendaLocation;
	private String desription;
	/**
	 * Starts as an empty list so setSpeakerInfo can append at once. After
	 * setSpeakerInfosArray(null), a later setSpeakerInfo throws NullPointerException.
	 */
	private ArrayList<SpeakerInfo> speakerInfosArray = new ArrayList<SpeakerInfo>();
	/**
	 * The liked flag and the isLike string are separate, and updating one leaves the other
	 * unchanged.
	 */
	private boolean liked;
	private String status;
	private String allowed_likes;
	private String agenda_file_name;

	/**
	 * Returns the stored list itself, so changes made through the result show up in this object
	 * and in its next parcel.
	 */
	public ArrayList<SpeakerInfo> getSpeakerInfosArray() {
		return speakerInfosArray;
	}

	public void setSpeakerInfosArray(ArrayList<SpeakerInfo> speakerInfosArray) {
		this.speakerInfosArray = speakerInfosArray;
	}

	/**
	 * Appends rather than replaces, despite the set prefix, so passing the same object twice
	 * stores it twice.
	 */
	public void setSpeakerInfo(SpeakerInfo speakerInfos) {
		this.speakerInfosArray.add(speakerInfos);
	}

	public EventAgendaInfo() {
	}

	public EventAgendaInfo(Parcel in) {
		// Reading starts with agendaName, not eventId, because writeToParcel writes agendaName
		// first. This sequence must match that method line for line.
		agendaName = in.readString();
		startTime = in.readString();
		endTime = in.readString();
		desription = in.readString();
		eventId = in.readString();
		agendaID = in.readString();
		date = in.readString();
		start_time_mili = in.readString();
		end_time_mili = in.readString();
		agendaLikes = in.readString();
		agendaLocation = in.readString();
		isLike = in.readString();
		parallel = in.readString();
		allowed_likes = in.readString();
		agenda_file_name = in.readString();

		// The SpeakerInfo class loader lets the parcel resolve each speaker element. The list read
		// here replaces the empty one from the field initialiser.
		speakerInfosArray = in.readArrayList(SpeakerInfo.class.getClassLoader());
	}

	public static final Creator<EventAgendaInfo> CREATOR = new Creator<EventAgendaInfo>() {
		@Override
		public EventAgendaInfo createFromParcel(Parcel in) {
			return new EventAgendaInfo(in);
		}

		@Override
		public EventAgendaInfo[] newArray(int size) {
			return new EventAgendaInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(agendaName);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(desription);
		dest.writeString(eventId);
		dest.writeString(agendaID);
		dest.writeString(date);
		dest.writeString(start_time_mili);
		dest.writeString(end_time_mili);
		dest.writeString(agendaLikes);
		dest.writeString(agendaLocation);
		dest.writeString(isLike);
		dest.writeString(parallel);
		dest.writeString(allowed_likes);
		dest.writeString(agenda_file_name);

		// Written after all strings so the constructor can read it last.
		dest.writeList(speakerInfosArray);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getAgendaID() {
		return agendaID;
	}

	public void setAgendaID(String agendaID) {
		this.agendaID = agendaID;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStart_time_mili() {
		return start_time_mili;
	}

	public void setStart_time_mili(String start_time_mili) {
		this.start_time_mili = start_time_mili;
	}

	public String getEnd_time_mili() {
		return end_time_mili;
	}

	public void setEnd_time_mili(String end_time_mili) {
		this.end_time_mili = end_time_mili;
	}

	public String getAgendaName() {
		return agendaName;
	}

	public void setAgendaName(String eventName) {
		this.agendaName = eventName;
	}

	public String getAgendaLikes() {
		return agendaLikes;
	}

	public void setAgendaLikes(String agendaLikes) {
		this.agendaLikes = agendaLikes;
	}

	public String getIsLike() {
		return isLike;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	public boolean isLiked() {
		return liked;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public String getParallel() {
		return parallel;
	}

	public void setParallel(String parallel) {
		this.parallel = parallel;
	}

	public String getAgendaLocation() {
		return agendaLocation;
	}

	public void setAgendaLocation(String agendaLocation) {
		this.agendaLocation = agendaLocation;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String eventTime) {
		this.startTime = eventTime;
	}

	public boolean isDescriptionAvailable() {
		// This local shadows the field named status, which is neither read nor changed here.
		boolean status = false;

		try {
			// Only null and the zero-length string count as missing, so a description of a single
			// space makes this return true.
			if (getDesription() != null && getDesription().isEmpty() == false)
				status = true;
		} catch (Exception e) {
		}

		return status;
	}

	public String getDesription() {
		return desription;
	}

	public void setDesription(String eventDesription) {
		this.desription = eventDesription;
	}

	public String getAllowed_likes() {
		return allowed_likes;
	}

	public void setAllowed_likes(String allowed_likes) {
		this.allowed_likes = allowed_likes;
	}

	public String getAgenda_file_name() {
		return agenda_file_name;
	}

	public void setAgenda_file_name(String agenda_file_name) {
		this.agenda_file_name = agenda_file_name;
	}

}
