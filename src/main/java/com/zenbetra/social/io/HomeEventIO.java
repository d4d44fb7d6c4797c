/*
 * Caches one ResuiltInfoItem list per logged-in user in "home_festival_event" + userId + ".bin".
 * HomeEventFestivalIO uses that same file through its non-join methods, so whatever one class
 * writes is what the other reads back. writeHomeEventData logs write failures, and
 * readHomeEventData keeps the last object in the file and returns null when reading fails.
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

public class HomeEventIO extends GeneralHelper {

    private String FILE_NAME_HOME_EVENT_FESTIVAL = "home_festival_event";

    public HomeEventIO(Context context) {
        super(context);
    }

    public void writeHomeEventData(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
        try {
            String userId = getLogedInUserId();
            writeToBinary(FILE_NAME_HOME_EVENT_FESTIVAL + userId + ".bin", resuiltInfoItems, false);
            AppUtill.showLog("Write Successull");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }

    /**
     * Gives an empty list when the stream header is present and no object follows, and null when
     * the file is missing, empty or not an ArrayList. The loop ends on EOFException.
     */
    public ArrayList<ResuiltInfoItem> readHomeEventData() {
        String userId = getLogedInUserId();
        ArrayList<ResuiltInfoItem> resuiltItemArraL = null;
        try {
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
}
