/*
 * Caches one list of joined events for the logged-in user, in a file named by a fixed prefix, the
 * user id and ".bin". writeJoinedEventFestival stores the list through the inherited
 * writeToBinary, and readJoinedEventFestivalData deserializes the last list in that file. A read
 * returns null when no write has run for the current user id.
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
 * EventJoinedUserIO Class gives the support to save the Events which the user is Joined.
 */
public class EventJoinedUserIO extends GeneralHelper {

	/**
	 * For user id "42" the file is file_joined_event_festival_list42.bin.
	 */
	private final String FILE_JOINED_EVENT_FESTIVAL_LIST = "file_joined_event_festival_list";

	public EventJoinedUserIO(Context context) {
		super(context);
	}

	/**
	 * Stores the list in the joined-events file of the current user.
	 */
	public void writeJoinedEventFestival(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
		try {
			String userId = getLogedInUserId();
			// It will save the data in another File with userId
			this.writeToBinary(
					FILE_JOINED_EVENT_FESTIVAL_LIST + userId + ".bin",
					resuiltInfoItems, false);
			AppUtill.showLog("Write Successull");
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
		}
	}

	/**
	 * Returns the last stored list, an empty list for a header-only file, or null when the file is
	 * missing, empty or unreadable.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public ArrayList<ResuiltInfoItem> readJoinedEventFestivalData() {
		ArrayList<ResuiltInfoItem> resuiltInfoItems = null;
		FileInputStream fis = null;
		ObjectInputStream ois;
		String userId = getLogedInUserId();
		try {
			resuiltInfoItems = new ArrayList<ResuiltInfoItem>();
			fis = getContext().openFileInput(
					FILE_JOINED_EVENT_FESTIVAL_LIST + userId + ".bin");
			// A zero-length file throws EOFException from this constructor, outside the inner try,
			// so the outer handler returns null.
			ois = new ObjectInputStream(fis);
			try {
				// read until end of file, keeping the last stored list
				while (true) {
					// A later list in the file replaces an earlier one, so the list read just
					// before end of file is returned.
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
