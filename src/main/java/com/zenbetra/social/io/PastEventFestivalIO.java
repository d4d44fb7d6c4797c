/*
 * Stores the logged-in user's list of past event ResuiltInfoItem entries as a serialized file
 * named from a fixed prefix plus the user id, and reads it back. Writing goes through the
 * inherited writeToBinary, while reading opens the same name with openFileInput, so the two only
 * meet under the same logged-in user. Failures are logged in both directions, and the reader
 * signals them by returning null.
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
 * Reads and writes the logged-in user's past event festival list in internal storage.
 *
 */
public class PastEventFestivalIO extends GeneralHelper {

    /**
     * With user id 42 the file is file_past_event_festival_list42.bin.
     */
    private final String FILE_PAST_EVENT_FESTIVAL_LIST = "file_past_event_festival_list";

    public PastEventFestivalIO(Context mContext) {
        super(mContext);

    }


    /**
     * Writes the past event festival data.
     *
     * @param resuiltInfoItems the eventFestivals
     */
    public void writePastEventFestival(
            ArrayList<ResuiltInfoItem> resuiltInfoItems) {
        // Exceptions are logged and not rethrown, so a failed write is silent to the caller.
        try {

            String userId = getLogedInUserId();

            String filePathEventFestival = FILE_PAST_EVENT_FESTIVAL_LIST
                    + userId + ".bin";

            writeToBinary(filePathEventFestival, resuiltInfoItems, false);
            AppUtill.showLog("Write Successull");

        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }

    /**
     * Read past event festival data array list.
     *
     * @return the array list
     */
    public ArrayList<ResuiltInfoItem> readPastEventFestivalData() {

        String userId = getLogedInUserId();

        ArrayList<ResuiltInfoItem> eventFestivals = null;
        try {

            eventFestivals = new ArrayList<ResuiltInfoItem>();
            ObjectInputStream is = new ObjectInputStream(getContext().openFileInput(FILE_PAST_EVENT_FESTIVAL_LIST
                    + userId + ".bin"));

            // The loop ends only through EOFException, and each read overwrites the list, so the
            // last serialized object is returned; a file with a header and no objects returns the
            // empty list made above.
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
