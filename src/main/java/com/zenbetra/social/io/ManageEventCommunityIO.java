/*
 * Caches CommunityInfo lists per logged-in user in two families of files, one keyed by event id
 * and one by festival id, each named prefix + userId + "_" + id + ".bin". Each write hands its
 * list to the inherited writeToBinary. The matching get rebuilds the name, deserializes the file
 * with an ObjectInputStream and returns its last object, or null when the file is missing or
 * unreadable. Because the prefixes differ, an event and a festival with the same id never share a
 * file.
 */
package com.zenbetra.social.io;

import android.content.Context;

import com.zenbetra.social.been.CommunityInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class ManageEventCommunityIO extends GeneralHelper {

    /**
     * With userId "42" and id "9" these give "file_festival_manage_event_community42_9.bin" and
     * "file_festival_manage_festival_community42_9.bin".
     */
    private static final String FILE_FESTIVAL_MANAGE_EVENT_COMMUNITY = "file_festival_manage_event_community";
    private static final String FILE_FESTIVAL_MANAGE_FESTIVAL_COMMUNITY = "file_festival_manage_festival_community";

    public ManageEventCommunityIO(Context context) {
        super(context);
    }

    /**
     * The list is stored under the user read at call time, so getCommunityInfoArrayForEvent finds
     * it only while the same user is logged in.
     */
    public void writeManageEventCommunityArrayForEvent(String evrntID, ArrayList<CommunityInfo> communityArrayList) {
        String userId = getLogedInUserId();
        String fnameWrite = FILE_FESTIVAL_MANAGE_EVENT_COMMUNITY + userId + "_" + evrntID + ".bin";
        AppUtill.showLog("Mannage  Write EventCommunity List File Name===> " + fnameWrite);
        writeToBinary(fnameWrite, communityArrayList, false);
    }

    /**
     * Returns an empty list when the stream holds no object after its header, and null when the
     * file is absent, empty or not an ArrayList. Callers must check for null before iterating.
     */
    public ArrayList<CommunityInfo> getCommunityInfoArrayForEvent(String eventID) {
        String userId = getLogedInUserId();
        String fnameRead = FILE_FESTIVAL_MANAGE_EVENT_COMMUNITY + userId + "_" + eventID + ".bin";
        AppUtill.showLog("Manage Event Read Community Event File Name===> " + fnameRead);
        ArrayList<CommunityInfo> communityInfos = null;

        try {
            ArrayList<CommunityInfo> resuiltItemArraL = new ArrayList<CommunityInfo>();
            ObjectInputStream objectInputStream = new ObjectInputStream(getContext().openFileInput(fnameRead));

            try {
                while (true) {
                    // The loop stops on EOFException. If the file holds more than one list, only
                    // the last one survives.
                    resuiltItemArraL = (ArrayList<CommunityInfo>) objectInputStream.readObject();
                }
            } catch (EOFException eofException) {
                eofException.printStackTrace();
            }
            objectInputStream.close();

            objectInputStream.close();


            communityInfos = resuiltItemArraL;
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
            communityInfos = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
            communityInfos = null;
        }
        return communityInfos;
    }

    /**
     * Writes to the festival file, which getCommunityInfoArrayForEvent never reads, even when
     * festivalID equals an event id.
     */
    public void writeManageEventCommunityArrayForFestival(String festivalID, ArrayList<CommunityInfo> communityArrayList) {
        String userId = getLogedInUserId();
        String fnameWrite = FILE_FESTIVAL_MANAGE_FESTIVAL_COMMUNITY + userId + "_" + festivalID + ".bin";
        AppUtill.showLog("Mannage  Write EventCommunity List File Name===> " + fnameWrite);
        writeToBinary(fnameWrite, communityArrayList, false);
    }

    /**
     * Reads the file written by writeManageEventCommunityArrayForFestival, with the same result
     * and null rules as getCommunityInfoArrayForEvent.
     */
    public ArrayList<CommunityInfo> getCommunityInfoArrayForFestival(String festivalID) {
        String userId = getLogedInUserId();
        String fnameRead = FILE_FESTIVAL_MANAGE_FESTIVAL_COMMUNITY + userId + "_" + festivalID + ".bin";
        AppUtill.showLog("Manage Event Read Community Event File Name===> " + fnameRead);
        ArrayList<CommunityInfo> communityInfos = null;

        try {
            ArrayList<CommunityInfo> resuiltItemArraL = new ArrayList<CommunityInfo>();
            ObjectInputStream objectInputStream = new ObjectInputStream(getContext().openFileInput(fnameRead));

            try {
                while (true) {
                    resuiltItemArraL = (ArrayList<CommunityInfo>) objectInputStream.readObject();
                }
            } catch (EOFException eofException) {
                eofException.printStackTrace();
            }
            objectInputStream.close();

            objectInputStream.close();


            communityInfos = resuiltItemArraL;
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
            communityInfos = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
            communityInfos = null;
        }
        return communityInfos;
    }
}
