/*
 * Caches one list of joined events for the logged-in user in a file of its own, apart from the one
 * EventJoinedUserIO uses. The name is a fixed prefix, the user id and ".bin". The write method
 * passes the list to the inherited writeToBinary, and the read method deserializes the last list
 * stored under that name. A read returns null when nothing was written for the current user id.
 */
package com.zenbetra.social.io;

import android.content.Context;

import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/*
 * 
 * EventJoinedUserProfile Class gives the support to save the Events which the user is Joined.
 */
public class EventJoinedUserProfile extends GeneralHelper {

	/**
	 * For user id "42" the file is file_joined_event_festival_list_user42.bin.
	 */
	private final String FILE_JOINED_EVENT_FESTIVAL_LIST_USER = "file_joined_event_festival_list_user";

	public EventJoinedUserProfile(Context context) {
		super(context);
	}

	/**
	 * Stores the list in this class's file for the current user.
	 */
	public void writeJoinedEventFestivalUser( ArrayList<ResuiltInfoItem> resuiltInfoItems) {
		try {
			String userId = getLogedInUserId();
			// It will save the data in another File with userId
			this.writeToBinary(
					FILE_JOINED_EVENT_FESTIVAL_LIST_USER + userId + ".bin",
					resuiltInfoItems, false);
			AppUtill.showLog("Write Successull");
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
		}
	}

	/**
	 * Returns the last stored list, an empty list when only a stream header is present, or null
	 * for a missing, empty or unreadable file.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public ArrayList<ResuiltInfoItem> readJoinedEventFestivalDataUser() {
		ArrayList<ResuiltInfoItem> resuiltInfoItems = null;
		FileInputStream fis = null;
		ObjectInputStream ois;
		String userId = getLogedInUserId();
		try {
			resuiltInfoItems = new ArrayList<ResuiltInfoItem>();
			fis = getContext().openFileInput(
					FILE_JOINED_EVENT_FESTIVAL_LIST_USER + userId + ".bin");
			// A zero-length file throws EOFException from this constructor, which the IOException
			// handler turns into null.
			ois = new ObjectInputStream(fis);
			try {
				// read until end of file, keeping the last stored list
				while (true) {
					// Each list read replaces the previous one until end of file ends the loop.
					resuiltInfoItems = (ArrayList<ResuiltInfoItem>) ois.readObject();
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
		return resuiltInfoItems;
	}

}
