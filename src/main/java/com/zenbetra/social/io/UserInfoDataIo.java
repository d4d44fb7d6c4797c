/*
 * Caches data about another user as seen from the logged-in user's side: the events in common as
 * ResuiltInfoItem lists and the shared interests as CommunityInfo lists. Each file name joins a
 * prefix with the other user's id, the logged-in user's id and the other user's id again, so each
 * pair of users gets its own file of each kind. Writers pass the list to the inherited
 * writeToBinary and log any exception. Readers rebuild the same name, keep the last object read
 * before end of file, and return null when anything fails.
 */
package com.zenbetra.social.io;

import android.content.Context;

import com.zenbetra.social.been.CommunityInfo;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class UserInfoDataIo extends GeneralHelper {

    /**
     * Events and interests use different prefixes, so writing one kind never replaces the other
     * kind's file.
     */
    private final String FILE_NAME_USER_COMMAN_EVENT = "file_name_user_comman_event";
    private final String FILE_NAME_USER_COMMAN_INTEREST = "file_name_user_comman_interest";

    public UserInfoDataIo(Context mContext) {
        super(mContext);

    }

    public void writeHomeEventFestivalData(ArrayList<ResuiltInfoItem> resuiltInfoItems, String hubPointUserId) {
        try {

            String selefUserId = getLogedInUserId();

            // With other user 5 and logged-in user 42 the name is
            // file_name_user_comman_event5_42_5.bin, and the reader must build the identical
            // string to find it.
            String fileNameSaving = FILE_NAME_USER_COMMAN_EVENT
                    + hubPointUserId + "_" + selefUserId + "_" + hubPointUserId + ".bin";
            writeToBinary(fileNameSaving, resuiltInfoItems, false);
            AppUtill.showLog("Write Successull");

        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }


    public ArrayList<ResuiltInfoItem> readHomeEventFestivalData(String hubPointUserId) {

        String selefUserId = getLogedInUserId();

        String fileNameSaving = FILE_NAME_USER_COMMAN_EVENT
                + hubPointUserId + "_" + selefUserId + "_" + hubPointUserId + ".bin";


        ArrayList<ResuiltInfoItem> eventFestivals = null;
        try {

            // The result stays empty only for a file with a stream header and no objects; a
            // missing file becomes null through the IOException handler.
            eventFestivals = new ArrayList<ResuiltInfoItem>();
            ObjectInputStream is = new ObjectInputStream(getContext().openFileInput(fileNameSaving));

            try {
                // The loop exits only through EOFException, and each read replaces the result, so
                // the last serialized list is returned.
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


    //****************************Write Interest Data******************************************//

    public void writeCommonInterest(ArrayList<CommunityInfo> communityInfo, String hubPointUserId) {
        try {

            String selefUserId = getLogedInUserId();

            // Same name pattern as the event file but with the interest prefix, for example
            // file_name_user_comman_interest5_42_5.bin.
            String fileNameSaving = FILE_NAME_USER_COMMAN_INTEREST
                    + hubPointUserId + "_" + selefUserId + "_" + hubPointUserId + ".bin";

            writeToBinary(fileNameSaving, communityInfo, false);
            AppUtill.showLog("Write Successull");

        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }


    public ArrayList<CommunityInfo> readCommonInterest(String hubPointUserId) {

        String selefUserId = getLogedInUserId();

        String fileNameSaving = FILE_NAME_USER_COMMAN_INTEREST
                + hubPointUserId + "_" + selefUserId + "_" + hubPointUserId + ".bin";

        ArrayList<CommunityInfo> communityArray = null;
        try {

            // As with the events, null means the file is missing or unreadable, while an empty
            // list means a file with no stored object.
            communityArray = new ArrayList<CommunityInfo>();
            ObjectInputStream is = new ObjectInputStream(getContext().openFileInput(fileNameSaving));

            try {
                while (true) {
                    communityArray = (ArrayList<CommunityInfo>) is.readObject();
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
            communityArray = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
            communityArray = null;
        }
        return communityArray;

    }


}
