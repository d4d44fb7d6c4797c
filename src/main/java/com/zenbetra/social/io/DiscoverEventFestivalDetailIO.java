/*
 * Caches four lists of ResuiltInfoItem for the logged-in user, one for each discovery kind:
 * location, connection, popularity and interest. Each write method builds a file name from a fixed
 * prefix, the id from getLogedInUserId and ".bin", then passes the list to the inherited
 * writeToBinary. The matching read method rebuilds that name, opens it with Context.openFileInput
 * and deserializes it through ObjectInputStream. A read finds data only if a write ran earlier
 * under the same user id. Writes log and swallow exceptions, and reads return null on failure.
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
 * DiscoverEventFestivalDetailIO Class gives the support to save the discovered Events
 * (by location, connection, popularity and interest) of the logged in user.
 */
public class DiscoverEventFestivalDetailIO extends GeneralHelper {

	/**
	 * File name prefixes with no separator before the user id, so for user id "42" the interest
	 * list is kept in file_discover_byInterest_event_festival_list42.bin.
	 */
	private final String FILE_DISCOVER_BY_INTEREST_EVENT_FESTIVAL_LIST = "file_discover_byInterest_event_festival_list";
	private final String FILE_DISCOVER_BY_POPULAR_EVENT_FESTIVAL_LIST = "file_discover_byPopular_event_festival_list";
	private final String FILE_DISCOVER_BY_CONNECTION_EVENT_FESTIVAL_LIST = "file_discover_byConnection_event_festival_list";
	private final String FILE_DISCOVER_BY_LOCATION_EVENT_FESTIVAL_LIST = "file_discover_byLocation_event_festival_list";

	public DiscoverEventFestivalDetailIO(Context context) {
		super(context);
	}

	/**
	 * Stores the list in the location file of the current user, which
	 * readDiscoverByLocationEventFestivalData reads back.
	 */
	public void writeDiscoverByLocationEventFestival(

	ArrayList<ResuiltInfoItem> resuiltInfoItems) {
		try {
			String userId = getLogedInUserId();
			// It will save the data in another File with userId
			this.writeToBinary(
					FILE_DISCOVER_BY_LOCATION_EVENT_FESTIVAL_LIST + userId
							+ ".bin", resuiltInfoItems, false);
			AppUtill.showLog("Write Successull");
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showErrorLog("Error in Writing object==> "
					+ e.toString());
		}
	}

	/**
	 * Returns the last list stored in the location file. It returns null when the file is missing,
	 * is empty, cannot be deserialized or holds something that is not an ArrayList.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public ArrayList<ResuiltInfoItem> readDiscoverByLocationEventFestivalData() {
		ArrayList<ResuiltInfoItem> resuiltInfoItems = null;
		FileInputStream fis = null;
		ObjectInputStream ois;
		String userId = getLogedInUserId();
		try {
			// This empty list is returned only when the file has a stream header but no object,
			// because the first readObject then throws EOFException at once.
			resuiltInfoItems = new ArrayList<ResuiltInfoItem>();
			fis = getContext().openFileInput(
					FILE_DISCOVER_BY_LOCATION_EVENT_FESTIVAL_LIST + userId
							+ ".bin");
			// The constructor reads the stream header, so a zero-length file throws EOFException
			// here, outside the inner try, and the outer IOException handler returns null.
			ois = new ObjectInputStream(fis);
			try {
				// read until end of file, keeping the last stored list
				while (true) {
					// If the file holds two lists, the second call overwrites the first, the third
					// call hits end of file, and the second list is returned.
					resuiltInfoItems = (ArrayList<ResuiltInfoItem>) ois.readObject();
				}
			} catch (EOFException eof) {
				// End of file is the normal way out of the loop, so this handler is the success
				// path and closes both streams.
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

	/**
	 * Stores the list in the connection file of the current user.
	 */
	public void writeDiscoverByConnectionEventFestival(

	ArrayList<ResuiltInfoItem> resuiltInfoItems) {
		try {
			String userId = getLogedInUserId();
			// It will save the data in another File with userId
			this.writeToBinary(
					FILE_DISCOVER_BY_CONNECTION_EVENT_FESTIVAL_LIST + userId
							+ ".bin", resuiltInfoItems, false);
			AppUtill.showLog("Write Successull");
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showErrorLog("Error in Writing object==> "
					+ e.toString());
		}
	}

	/**
	 * Same read as the location reader, against the connection file: last list, empty list for a
	 * header-only file, null on any failure.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public ArrayList<ResuiltInfoItem> readDiscoverByConnectionEventFestivalData() {
		ArrayList<ResuiltInfoItem> resuiltInfoItems = null;
		FileInputStream fis = null;
		ObjectInputStream ois;
		String userId = getLogedInUserId();
		try {
			resuiltInfoItems = new ArrayList<ResuiltInfoItem>();
			fis = getContext().openFileInput(
					FILE_DISCOVER_BY_CONNECTION_EVENT_FESTIVAL_LIST + userId
							+ ".bin");
			ois = new ObjectInputStream(fis);
			try {
				// read until end of file, keeping the last stored list
				while (true) {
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

	/**
	 * Stores the list in the popularity file of the current user.
	 */
	public void writeDiscoverByPopularEventFestival(

	ArrayList<ResuiltInfoItem> resuiltInfoItems) {
		try {
			String userId = getLogedInUserId();
			// It will save the data in another File with userId
			this.writeToBinary(
					FILE_DISCOVER_BY_POPULAR_EVENT_FESTIVAL_LIST + userId
							+ ".bin", resuiltInfoItems, false);
			AppUtill.showLog("Write Successull");
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showErrorLog("Error in Writing object==> "
					+ e.toString());
		}
	}

	/**
	 * Same read pattern against the popularity file.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public ArrayList<ResuiltInfoItem> readDiscoverByPopularEventFestivalData() {
		ArrayList<ResuiltInfoItem> resuiltInfoItems = null;
		FileInputStream fis = null;
		ObjectInputStream ois;
		String userId = getLogedInUserId();
		try {
			resuiltInfoItems = new ArrayList<ResuiltInfoItem>();
			fis = getContext().openFileInput(
					FILE_DISCOVER_BY_POPULAR_EVENT_FESTIVAL_LIST + userId
							+ ".bin");
			ois = new ObjectInputStream(fis);
			try {
				// read until end of file, keeping the last stored list
				while (true) {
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

	/**
	 * Stores the list in the interest file of the current user.
	 */
	public void writeDiscoverByInterestEventFestival(

	ArrayList<ResuiltInfoItem> resuiltInfoItems) {
		try {
			String userId = getLogedInUserId();
			// It will save the data in another File with userId
			this.writeToBinary(
					FILE_DISCOVER_BY_INTEREST_EVENT_FESTIVAL_LIST + userId
							+ ".bin", resuiltInfoItems, false);
			AppUtill.showLog("Write Successull");
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showErrorLog("Error in Writing object==> "
					+ e.toString());
		}
	}

	/**
	 * Same read pattern against the interest file.
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public ArrayList<ResuiltInfoItem> readDiscoverByInterestEventFestivalData() {
		ArrayList<ResuiltInfoItem> resuiltInfoItems = null;
		FileInputStream fis = null;
		ObjectInputStream ois;
		String userId = getLogedInUserId();
		try {
			resuiltInfoItems = new ArrayList<ResuiltInfoItem>();
			fis = getContext().openFileInput(
					FILE_DISCOVER_BY_INTEREST_EVENT_FESTIVAL_LIST + userId
							+ ".bin");
			ois = new ObjectInputStream(fis);
			try {
				// read until end of file, keeping the last stored list
				while (true) {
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
