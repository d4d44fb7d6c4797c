/*
 * Persists the logged-in user's managed event list, a list of ResuiltInfoItem, as a serialized
 * file in app storage whose name is a fixed prefix plus the user id. The writer passes the list to
 * the inherited writeToBinary, and the reader opens the same name through openFileInput, so the
 * two only meet under the same logged-in user. Both methods log exceptions rather than throw them,
 * and the reader reports failure by returning null.
 */
package com.zenbetra.social.io;

import android.content.Context;

import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * Reads and writes the logged-in user's manage event list in internal storage.
 *
 */
public class ManageEventIO extends GeneralHelper {


    /**
     * With user id 42 the file is file_event_festival_manage_event42.bin.
     */
    private final String FILE_EVENT_FESTIVAL_MANAGE_EVENT = "file_event_festival_manage_event";

    public ManageEventIO(Context mContext) {
        super(mContext);

    }


    /**
     * Writes the manage event festival data.
     *
     * @param resuiltInfoItems the eventFestivals
     */
    public void writeHomeEventFestivalManageEvent(
            ArrayList<ResuiltInfoItem> resuiltInfoItems) {
        // Any exception from the id lookup or the write is logged and swallowed, so the caller
        // cannot tell whether the file was written.
        try {

            String userId = getLogedInUserId();

            String filePathEventFestival = FILE_EVENT_FESTIVAL_MANAGE_EVENT
                    + userId + ".bin";

            writeToBinary(filePathEventFestival, resuiltInfoItems, false);
            AppUtill.showLog("Write Successull");

        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }

    /**
     * Read manage event festival data array list.
     *
     * @return the array list
     */
    public ArrayList<ResuiltInfoItem> readHomeManageEventFestivalData() {

        String userId = getLogedInUserId();

        ArrayList<ResuiltInfoItem> eventFestivals = null;
        try {

            // This list is returned empty only if the file has a stream header but no object; a
            // missing or unreadable file ends in a catch block that returns null instead.
            eventFestivals = new ArrayList<ResuiltInfoItem>();
            ObjectInputStream is = new ObjectInputStream(getContext().openFileInput(FILE_EVENT_FESTIVAL_MANAGE_EVENT
                    + userId + ".bin"));

            try {

                while (true) {
                    eventFestivals = (ArrayList<ResuiltInfoItem>) is.readObject();

                }

            } catch (EOFException e) {
                e.printStackTrace();
                is.close();
            } finally {
                is.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> "
                    + e.toString());
            eventFestivals = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
            eventFestivals = null;
        }
        return eventFestivals;

    }


}
