/*
 * Saves and loads the logged-in user's speaker list, stored as a list of EventAgendaInfo, in a
 * serialized file whose name is a prefix plus the user id. The writer passes the list to the
 * inherited writeToBinary and logs any failure rather than throwing it. The reader opens the same
 * name, keeps the last object read before end of file, and returns null on any error.
 */
package com.zenbetra.social.io;

import android.content.Context;

import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * Reads and writes the logged-in user's speaker list in internal storage.
 *
 */
public class SpeakerIO extends GeneralHelper {
    /**
     * Prefix for the speaker file; user id 42 gives home_festival_event42.bin.
     */
    private String FILE_NAME_HOME_EVENT_FESTIVAL = "home_festival_event";

    public SpeakerIO(Context mContext) {
        super(mContext);

    }


    /**
     * Writes the speaker data.
     *
     * @param resuiltInfoItems the speakers
     */
    public void writeSpeaker(ArrayList<EventAgendaInfo> resuiltInfoItems) {
        try {

            String userId = getLogedInUserId();

            String filePathEventFestival = FILE_NAME_HOME_EVENT_FESTIVAL
                    + userId + ".bin";

            writeToBinary(filePathEventFestival, resuiltInfoItems, false);
            AppUtill.showLog("Write Successull");

        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }

    /**
     * Read speaker data array list.
     *
     * @return the array list
     */
    public ArrayList<EventAgendaInfo> readSpeaker() {

        String userId = getLogedInUserId();

        ArrayList<EventAgendaInfo> eventFestivals = null;
        try {

            // This empty list survives only when the file holds a stream header and no object; a
            // missing file or content of the wrong type sets the result to null in the catch
            // blocks.
            eventFestivals = new ArrayList<EventAgendaInfo>();
            ObjectInputStream is = new ObjectInputStream(getContext().openFileInput(FILE_NAME_HOME_EVENT_FESTIVAL
                    + userId + ".bin"));

            try {

                // Leaves only through EOFException, with each pass replacing the result.
                while (true) {
                    eventFestivals = (ArrayList<EventAgendaInfo>) is.readObject();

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
