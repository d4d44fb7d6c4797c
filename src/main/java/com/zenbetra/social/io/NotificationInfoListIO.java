/*
 * Caches notification message lists as serialized files in the app's private storage, one file per
 * logged-in user and per event or festival id. Event and festival lists use separate name
 * prefixes, so an event and a festival that share an id still map to two files. Each writer builds
 * the name from the prefix, the user id, an underscore and the id, logs it, and passes the list to
 * the inherited writeToBinary. The matching reader rebuilds the same name, deserializes one object
 * from it, and returns null on any failure.
 */
package com.zenbetra.social.io;

import android.content.Context;

import com.zenbetra.social.been.EFNotificationIMessageInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class NotificationInfoListIO extends GeneralHelper {

    /**
     * Prefix for event lists; user 42 and event 7 give file_event_notifcation_final42_7.bin.
     */
    private final String FILE_EVENT_NOTIFICATION = "file_event_notifcation_final";

    private final String FILE_FESTIVAL_NOTIFICATION = "file_festival_notifcation_final";


    public NotificationInfoListIO(Context mContext) {
        super(mContext);

    }



    /**
     * No exception is caught here, unlike in the readers, so anything writeToBinary throws reaches
     * the caller.
     */
    public void writeEventNotificationArray(
            String eventIdValue,
            ArrayList<EFNotificationIMessageInfo> notificationInfosArray) {


        String userId = getLogedInUserId();

        String fileNameSaving = FILE_EVENT_NOTIFICATION + userId + "_"
                + eventIdValue + ".bin";

        AppUtill.showLog("Write Event Notification List File Name===> "
                + fileNameSaving);

        writeToBinary(fileNameSaving, notificationInfosArray, false);

    }

    public ArrayList<EFNotificationIMessageInfo> getEventNotificationArrayList(String eventIdValue) {

        String userId = getLogedInUserId();

        String fileNameSaveing = FILE_EVENT_NOTIFICATION + userId + "_"
                + eventIdValue + ".bin";

        AppUtill.showLog("Read Event Notification File Name===> "
                + fileNameSaveing);

        ArrayList<EFNotificationIMessageInfo> notificationInfoArray = null;
        try {

            // Only the first object in the file is read; a missing file, an empty file or a stored
            // object that is not an ArrayList ends in one of the catch blocks and returns null
            // rather than this empty list.
            notificationInfoArray = new ArrayList<EFNotificationIMessageInfo>();
            ObjectInputStream is = new ObjectInputStream(getContext().openFileInput(fileNameSaveing));
            notificationInfoArray = (ArrayList<EFNotificationIMessageInfo>) is.readObject();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> "
                    + e.toString());
            notificationInfoArray = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
            notificationInfoArray = null;
        }

        return notificationInfoArray;

    }


    /**
     * Same naming and write path as the event writer but with the festival prefix, and again with
     * no exception handling.
     */
    public void writeFestivalNotificationArray(
            String festivalIdValue,
            ArrayList<EFNotificationIMessageInfo> notificationInfosArray) {


        String userId = getLogedInUserId();

        String fileNameSaving = FILE_FESTIVAL_NOTIFICATION + userId + "_"
                + festivalIdValue + ".bin";

        AppUtill.showLog("Write Festival Notification List File Name===> "
                + fileNameSaving);

        writeToBinary(fileNameSaving, notificationInfosArray, false);

    }

    /**
     * Mirrors getEventNotificationArrayList with the festival prefix: it returns the first stored
     * object, or null on any failure.
     */
    public ArrayList<EFNotificationIMessageInfo> getFestivalNotificationArrayList(String festivalIdValue) {

        String userId = getLogedInUserId();

        String fileNameSaveing = FILE_FESTIVAL_NOTIFICATION + userId + "_"
                + festivalIdValue + ".bin";

        AppUtill.showLog("Read Festival Notification list File Name===> "
                + fileNameSaveing);

        ArrayList<EFNotificationIMessageInfo> notificationInfoArray = null;
        try {

            notificationInfoArray = new ArrayList<EFNotificationIMessageInfo>();
            ObjectInputStream is = new ObjectInputStream(getContext().openFileInput(fileNameSaveing));
            notificationInfoArray = (ArrayList<EFNotificationIMessageInfo>) is.readObject();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> "
                    + e.toString());
            notificationInfoArray = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
            notificationInfoArray = null;
        }

        return notificationInfoArray;

    }




}
