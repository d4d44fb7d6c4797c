/*
 * Keeps the logged-in user's joined past event list, a list of ResuiltInfoItem, in a per-user
 * serialized file in app storage. The write path hands the list to the inherited writeToBinary
 * under the name prefix plus user id plus .bin. The read path opens that name, deserializes it and
 * returns it. Both paths log exceptions instead of throwing, and the reader returns null when the
 * file is missing or unreadable.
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
 * Reads and writes the logged-in user's joined past event festival list in internal storage.
 *
 */
public class PastEventJoinedIo extends GeneralHelper {

    /**
     * User id 42 gives the file name file_past_joined_event_festival_list42.bin, which is separate
     * from the plain past event file.
     */
    private final String FILE_PAST_JOINED_EVENT_FESTIVAL_LIST = "file_past_joined_event_festival_list";

    public PastEventJoinedIo(Context mContext) {
        super(mContext);

    }


    /**
     * Writes the joined past event festival data.
     *
     * @param resuiltInfoItems the eventFestivals
     */
    public void writeJoinedPastEventFestival(
            ArrayList<ResuiltInfoItem> resuiltInfoItems) {
        try {

            String userId = getLogedInUserId();

            String filePathEventFestival = FILE_PAST_JOINED_EVENT_FESTIVAL_LIST
                    + userId + ".bin";

            writeToBinary(filePathEventFestival, resuiltInfoItems, false);
            AppUtill.showLog("Write Successull");

        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }

    /**
     * Read  joined past event festival data.
     *
     * @return the array list
     */
    public ArrayList<ResuiltInfoItem> readJoinedPastEventFestivalData() {

        String userId = getLogedInUserId();

        ArrayList<ResuiltInfoItem> eventFestivals = null;
        try {

            // A missing file makes openFileInput throw, and the IOException handler turns that
            // into null, so callers must check for null rather than for an empty list.
            eventFestivals = new ArrayList<ResuiltInfoItem>();
            ObjectInputStream is = new ObjectInputStream(getContext().openFileInput(FILE_PAST_JOINED_EVENT_FESTIVAL_LIST
                    + userId + ".bin"));

            try {

                // Each readObject replaces the result, so the last object before EOFException is
                // the one returned.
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
