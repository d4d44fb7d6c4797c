/*
 * Caches two ResuiltInfoItem lists per logged-in user, one under the "home_festival_event" prefix
 * and one under "home_festival_event_join", each followed by the user id and ".bin". Writers pass
 * the list to the inherited writeToBinary and log failures instead of throwing them. Readers
 * deserialize the file with an ObjectInputStream, keep the last object in it and return null on
 * any read failure. HomeEventIO uses the same non-join prefix, so for a given user both classes
 * store to the same file.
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

public class HomeEventFestivalIO extends GeneralHelper {

    /**
     * This is the same string as HomeEventIO's field, so user "42" gives
     * "home_festival_event42.bin" in both classes, while the join prefix gives
     * "home_festival_event_join42.bin".
     */
    private String FILE_NAME_HOME_EVENT_FESTIVAL = "home_festival_event";
    private String FILE_NAME_HOME_EVENT_FESTIVAL_JOIN = "home_festival_event_join";

    public HomeEventFestivalIO(Context context) {
        super(context);
    }

    /**
     * Exceptions from getLogedInUserId or writeToBinary are caught and logged, so callers get no
     * sign that a write failed. "Write Successull" is logged only when nothing was thrown.
     */
    public void writeHomeEventFestivalData(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
        try {
            String userId = getLogedInUserId();
            writeToBinary(FILE_NAME_HOME_EVENT_FESTIVAL + userId + ".bin", resuiltInfoItems, false);
            AppUtill.showLog("Write Successull");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }

    public void writeHomeEventFestivalDataJoin(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
        try {
            String userId = getLogedInUserId();
            writeToBinary(FILE_NAME_HOME_EVENT_FESTIVAL_JOIN + userId + ".bin", resuiltInfoItems, false);
            AppUtill.showLog("Write Successull");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }

    /**
     * Returns the last object stored in the user's file. It gives an empty list when the stream
     * holds no objects, and null when the file is missing, empty or not an ArrayList.
     */
    public ArrayList<ResuiltInfoItem> readHomeEventFestivalData() {
        String userId = getLogedInUserId();
        ArrayList<ResuiltInfoItem> resuiltItemArraL = null;
        try {
            // Assigned inside the try so that the handlers below can replace it with null when
            // opening or reading fails.
            resuiltItemArraL = new ArrayList<ResuiltInfoItem>();
            ObjectInputStream objectInputStream = new ObjectInputStream(getContext().openFileInput(FILE_NAME_HOME_EVENT_FESTIVAL + userId + ".bin"));
            try {
                while (true) {
                    resuiltItemArraL = (ArrayList<ResuiltInfoItem>) objectInputStream.readObject();
                }
            } catch (EOFException eofException) {
                eofException.printStackTrace();
            }
            objectInputStream.close();
            objectInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
            resuiltItemArraL = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
            resuiltItemArraL = null;
        }
        return resuiltItemArraL;
    }

    /**
     * Reads only the file written by writeHomeEventFestivalDataJoin and never the one written by
     * writeHomeEventFestivalData.
     */
    public ArrayList<ResuiltInfoItem> readJoinHomeEventFestivalData() {
        String userId = getLogedInUserId();
        ArrayList<ResuiltInfoItem> resuiltItemArraL = null;
        try {
            resuiltItemArraL = new ArrayList<ResuiltInfoItem>();
            ObjectInputStream objectInputStream = new ObjectInputStream(getContext().openFileInput(FILE_NAME_HOME_EVENT_FESTIVAL_JOIN + userId + ".bin"));
            try {
                while (true) {
                    resuiltItemArraL = (ArrayList<ResuiltInfoItem>) objectInputStream.readObject();
                }
            } catch (EOFException eofException) {
                eofException.printStackTrace();
            }
            objectInputStream.close();
            objectInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
            resuiltItemArraL = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
            resuiltItemArraL = null;
        }
        return resuiltItemArraL;
    }
}
