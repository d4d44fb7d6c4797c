/*
 * Caches seven kinds of per-event list for the logged-in user: sponsors, attendees, agendas, event
 * info, agenda days, appointments and community. Each list goes to its own file, named from a
 * fixed prefix, the user id, an underscore, the event id and ".bin". Each write method builds that
 * name and hands the list to the inherited writeToBinary. Its reader rebuilds the same name and
 * deserializes it through Context.openFileInput and ObjectInputStream. A reader finds data only
 * when called with the same event id, and under the same logged-in user, as the write. Writes here
 * catch nothing, so runtime exceptions reach the caller; reads log failures and return null.
 */
package com.zenbetra.social.io;

import android.content.Context;

import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.CommunityInfo;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.EventDaysInfo;
import com.zenbetra.social.been.EventInfo;
import com.zenbetra.social.been.MyAppointmentAccDate;
import com.zenbetra.social.been.SponsorsInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

/*
 * 
 * EventDataIO Class gives the support to save the Events Data Under Event like Sponsors,
 * Attendees, Agendas, Days, Appointments and Community
 */
public class EventDataiIO extends GeneralHelper implements Serializable {

	/**
	 * Prefixes for the seven list kinds; for user id "42" and event id "7" the community list is
	 * kept in file_event_community_list42_7.bin.
	 */
	private final String FILE_EVENT_COMMUNITY_LIST = "file_event_community_list";
	private final String FILE_EVENT_AGENDA_INFO = "file_event_agenda_info";
	private final String FILE_EVENT_ATTENDEE_INFO = "file_event_attendee_info";
	private final String FILE_EVENT_INFO = "file_event_info";
	private final String FILE_EVENT_AGENDA_DAYS_INFO = "file_event_agenda_DAYS_info";
	private final String FILE_APPOINTMENT = "file_appointment";
	private final String FILE_EVENT_SPONCER_INFO_LIST = "file_event_sponcer_info_list";

	public EventDataiIO(Context context) {
		super(context);
	}

	/**
	 * The event id is joined into the name as is, so a null id becomes the text "null", and writer
	 * and reader then meet at a name ending in "_null.bin".
	 */
	public void writeSponcerInfoArray(String event_id,
			ArrayList<SponsorsInfo> sponcerListItems) {
		String userId = getLogedInUserId();
		String fileNameSaving = FILE_EVENT_SPONCER_INFO_LIST + userId + "_"
				+ event_id + ".bin";
		AppUtill.showLog("Write Event Sponcer List File Name===> "
				+ fileNameSaving);
		// Unlike the writers in the other IO classes, this call is not wrapped in try, so any
		// runtime exception from it or from getLogedInUserId reaches the caller.
		this.writeToBinary(fileNameSaving, sponcerListItems, false);
	}

	/**
	 * Returns the last sponsor list stored for this user and event. It returns an empty list if
	 * the file holds only a stream header, and null if it is missing, empty or unreadable.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<SponsorsInfo> getSponcerInfoArrayList(String eventlId) {
		ArrayList<SponsorsInfo> sponsorsInfos = null;
		FileInputStream fis = null;
		ObjectInputStream ois;
		String userId = getLogedInUserId();
		String fileNameSaveing = FILE_EVENT_SPONCER_INFO_LIST + userId + "_"
				+ eventlId + ".bin";
		AppUtill.showLog("Read Event Sponcer File Name===> " + fileNameSaveing);
		try {
			sponsorsInfos = new ArrayList<SponsorsInfo>();
			// A missing file throws FileNotFoundException here, which the IOException handler
			// turns into null.
			fis = getContext().openFileInput(fileNameSaveing);
			// A zero-length file throws EOFException from this constructor; it is outside the
			// inner try, so the result is null, not an empty list.
			ois = new ObjectInputStream(fis);
			try {
				// read until end of file, keeping the last stored list
				while (true) {
					// Each stored list replaces the previous one, so only the one read just before
					// end of file is returned.
					sponsorsInfos = (ArrayList<SponsorsInfo>) ois.readObject();
				}
			} catch (EOFException eof) {
				// Reaching end of file is the normal exit from the loop and the point where both
				// streams are closed.
				eof.printStackTrace();
				ois.close();
				fis.close();
			}
		} catch (IOException io) {
			io.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> "
					+ io.toString());
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			return null;
		}
		return sponsorsInfos;
	}

	/**
	 * Stores attendees under their own prefix, so they never share a file with other lists of the
	 * same event.
	 */
	public void writeAttendeeInformation(String event_id,
			ArrayList<AttendeeInfo> attendeeInfos) {

		String userId = getLogedInUserId();
		// It will save the data in another File with userId
		String fileNameSaving = FILE_EVENT_ATTENDEE_INFO + userId + "_"
				+ event_id + ".bin";
		AppUtill.showLog("Write Festival Event List File Name===> "
				+ fileNameSaving);
		this.writeToBinary(fileNameSaving, attendeeInfos, false);

	}

	/**
	 * Reads the attendee file with the same loop and null rules as the sponsor reader.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<AttendeeInfo> getEventAttendeeInfo(String eventlId) {
		ArrayList<AttendeeInfo> attendeeInfos = null;
		FileInputStream fis = null;
		ObjectInputStream ois;
		String userId = getLogedInUserId();
		String fileNameSaveing = FILE_EVENT_ATTENDEE_INFO + userId + "_"
				+ eventlId + ".bin";
		AppUtill.showLog("Read Community Festi File Name===> " + fileNameSaveing);
		try {
			attendeeInfos = new ArrayList<AttendeeInfo>();
			fis = getContext().openFileInput(fileNameSaveing);
			ois = new ObjectInputStream(fis);
			try {
				// read until end of file, keeping the last stored list
				while (true) {
					attendeeInfos = (ArrayList<AttendeeInfo>) ois.readObject();
				}
			} catch (EOFException eof) {
				eof.printStackTrace();
				ois.close();
				fis.close();
			}
		} catch (IOException io) {
			io.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> "
					+ io.toString());
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			return null;

		}
		return attendeeInfos;
	}

	/**
	 * Stores agenda items for the given event under the agenda prefix.
	 */
	public void writeAgendaInformation(String event_id,
			ArrayList<EventAgendaInfo> agendaInfos) {

		String userId = getLogedInUserId();
		// It will save the data in another File with userId
		String fileNameSaving = FILE_EVENT_AGENDA_INFO + userId + "_"
				+ event_id + ".bin";
		AppUtill.showLog("Write Festival Event List File Name===> "
				+ fileNameSaving);
		this.writeToBinary(fileNameSaving, agendaInfos, false);

	}

	/**
	 * Reads the agenda file with the same loop and null rules as the sponsor reader.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<EventAgendaInfo> getEventAgendaInfo(String eventlId) {
		ArrayList<EventAgendaInfo> agendaInfos = null;
		FileInputStream fis = null;
		ObjectInputStream ois;
		String userId = getLogedInUserId();
		String fileNameSaveing = FILE_EVENT_AGENDA_INFO + userId + "_"
				+ eventlId + ".bin";
		AppUtill.showLog("Read Community Festi File Name===> " + fileNameSaveing);
		try {
			agendaInfos = new ArrayList<EventAgendaInfo>();
			fis = getContext().openFileInput(fileNameSaveing);
			ois = new ObjectInputStream(fis);
			try {
				// read until end of file, keeping the last stored list
				while (true) {
					agendaInfos = (ArrayList<EventAgendaInfo>) ois.readObject();
				}
			} catch (EOFException eof) {
				eof.printStackTrace();
				ois.close();
				fis.close();
			}
		} catch (IOException io) {
			io.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> "
					+ io.toString());
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			return null;

		}
		return agendaInfos;
	}

	/**
	 * This writes under the FILE_EVENT_INFO prefix, apart from the file that
	 * writeAgendaInformation uses for the same user and event.
	 */
	public void writeInformation(String event_id,
			ArrayList<EventInfo> eventInfos) {

		// getEventInfo finds this file only when called with the same event id and under the same
		// user id as this write.
		String userId = getLogedInUserId();
		// It will save the data in another File with userId
		String fileNameSaving = FILE_EVENT_INFO + userId + "_"
				+ event_id + ".bin";
		AppUtill.showLog("Write Festival Event List File Name===> "
				+ fileNameSaving);
		this.writeToBinary(fileNameSaving, eventInfos, false);

	}

	/**
	 * Reads only the first object in the file, unlike the other readers, so any lists written
	 * after it are ignored.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<EventInfo> getEventInfo(String eventlId) {
		ArrayList<EventInfo> eventInfos = null;
		FileInputStream fis = null;
		ObjectInputStream ois;
		String userId = getLogedInUserId();
		String fileNameSaveing = FILE_EVENT_INFO + userId + "_"
				+ eventlId + ".bin";
		AppUtill.showLog("Read Community Festi File Name===> " + fileNameSaveing);
		try {
			eventInfos = new ArrayList<EventInfo>();
			fis = getContext().openFileInput(fileNameSaveing);
			ois = new ObjectInputStream(fis);
			// A file with a stream header but no object makes this call throw EOFException; with
			// no inner handler it becomes null, not the empty list the other readers give.
			eventInfos = (ArrayList<EventInfo>) ois.readObject();
			ois.close();
			fis.close();
		}  catch (IOException io) {
			io.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> "
					+ io.toString());
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			return null;

		}
		return eventInfos;
	}

	/**
	 * Paired with getEventAgendaDaysInfo, which uses the same prefix and name layout.
	 */
	public void writeAgendaInfiormationDaysInfo(String event_id,
			ArrayList<EventDaysInfo> daysInfos) {

		String userId = getLogedInUserId();
		// It will save the data in another File with userId
		String fileNameSaving = FILE_EVENT_AGENDA_DAYS_INFO + userId + "_"
				+ event_id + ".bin";
		AppUtill.showLog("Write Festival Event List File Name===> "
				+ fileNameSaving);
		this.writeToBinary(fileNameSaving, daysInfos, false);
	}

	/**
	 * Stores appointments for the given event; getAppointmentData reads them back.
	 */
	public void writeAppointmentData(String event_id,
			ArrayList<MyAppointmentAccDate> myAppointmentAccDate) {

		String userId = getLogedInUserId();
		// It will save the data in another File with userId
		String fileNameSaving = FILE_APPOINTMENT + userId + "_" + event_id
				+ ".bin";
		AppUtill.showLog("Write Appointment List File Name===> "
				+ fileNameSaving);
		this.writeToBinary(fileNameSaving, myAppointmentAccDate, false);
	}

	/**
	 * Reads the appointment file with the same loop and null rules as the sponsor reader.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<MyAppointmentAccDate> getAppointmentData(String eventlId) {
		ArrayList<MyAppointmentAccDate> appointmentAccDates = null;
		FileInputStream fis = null;
		ObjectInputStream ois;
		String userId = getLogedInUserId();
		String fileNameSaveing = FILE_APPOINTMENT + userId + "_" + eventlId
				+ ".bin";
		AppUtill.showLog("Read Community Festi File Name===> " + fileNameSaveing);
		try {
			appointmentAccDates = new ArrayList<MyAppointmentAccDate>();
			fis = getContext().openFileInput(fileNameSaveing);
			ois = new ObjectInputStream(fis);
			try {
				// read until end of file, keeping the last stored list
				while (true) {
					appointmentAccDates = (ArrayList<MyAppointmentAccDate>) ois
							.readObject();
				}
			} catch (EOFException eof) {
				eof.printStackTrace();
				ois.close();
				fis.close();
			}
		} catch (IOException io) {
			io.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> "
					+ io.toString());
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			return null;

		}
		return appointmentAccDates;
	}

	/**
	 * Reads the agenda-days file written by writeAgendaInfiormationDaysInfo; an empty list means a
	 * header-only file, and null means a missing or unreadable one.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<EventDaysInfo> getEventAgendaDaysInfo(String eventlId) {
		ArrayList<EventDaysInfo> daysInfos = null;
		FileInputStream fis = null;
		ObjectInputStream ois;
		String userId = getLogedInUserId();
		String fileNameSaveing = FILE_EVENT_AGENDA_DAYS_INFO + userId + "_"
				+ eventlId + ".bin";
		AppUtill.showLog("Read Community Festi File Name===> " + fileNameSaveing);
		try {
			daysInfos = new ArrayList<EventDaysInfo>();
			fis = getContext().openFileInput(fileNameSaveing);
			ois = new ObjectInputStream(fis);
			try {
				// read until end of file, keeping the last stored list
				while (true) {
					daysInfos = (ArrayList<EventDaysInfo>) ois.readObject();
				}
			} catch (EOFException eof) {
				eof.printStackTrace();
				ois.close();
				fis.close();
			}
		} catch (IOException io) {
			io.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> "
					+ io.toString());
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			return null;

		}
		return daysInfos;
	}

	// Event Community
	public void writeCommunityInfoArray(String event_id,
			ArrayList<CommunityInfo> communityArrayList) {

		// Stores the community list for the given event; getCommunityInfoArrayList reads it back.
		String userId = getLogedInUserId();
		// It will save the data in another File with userId
		String fileNameSaving = FILE_EVENT_COMMUNITY_LIST + userId + "_"
				+ event_id + ".bin";
		AppUtill.showLog("Write EventCommunity List File Name===> "
				+ fileNameSaving);
		this.writeToBinary(fileNameSaving, communityArrayList, false);
	}

	/**
	 * Reads the community file with the same loop and null rules as the sponsor reader.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<CommunityInfo> getCommunityInfoArrayList(String eventlId) {
		ArrayList<CommunityInfo> communityInfos = null;
		FileInputStream fis = null;
		ObjectInputStream ois;
		String userId = getLogedInUserId();
		String fileNameSaveing = FILE_EVENT_COMMUNITY_LIST + userId + "_"
				+ eventlId + ".bin";
		AppUtill.showLog("Read Community Event File Name===> "
				+ fileNameSaveing);
		try {
			communityInfos = new ArrayList<CommunityInfo>();
			fis = getContext().openFileInput(fileNameSaveing);
			ois = new ObjectInputStream(fis);
			try {
				// read until end of file, keeping the last stored list
				while (true) {
					communityInfos = (ArrayList<CommunityInfo>) ois.readObject();
				}
			} catch (EOFException eof) {
				eof.printStackTrace();
				ois.close();
				fis.close();
			}
		} catch (IOException io) {
			io.printStackTrace();
			AppUtill.showLog("Result Data Null IO EXCEPTION==> "
					+ io.toString());
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Result Data Null ==> " + e.toString());
			return null;

		}
		return communityInfos;
	}

}
