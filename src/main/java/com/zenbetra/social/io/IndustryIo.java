/*
 * Caches the industry list and the interest list in two fixed files,
 * "industry_info_array_data_final.bin" and "interest_info_array_data_final.bin". Unlike the other
 * IO classes here, these names carry no user id, so every user on the device shares both caches.
 * Writes go through the inherited writeToBinary. Reads deserialize with an ObjectInputStream, keep
 * the last object in the file and return null when the file is missing or unreadable.
 */
package com.zenbetra.social.io;

import android.content.Context;

import com.zenbetra.social.been.IndustryInfo;
import com.zenbetra.social.been.InterestInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class IndustryIo extends GeneralHelper {

    /**
     * These fields are shared by all instances, and the write and get methods each append ".bin"
     * to the same field, so both agree on the file name.
     */
    private static String INDUSTRY_INFO_ARRAY = "industry_info_array_data_final";
    private static String INTEREST_INFO_ARRAY = "interest_info_array_data_final";


    public IndustryIo(Context context) {
        super(context);
    }

    public void writeIndustryInfoArray(ArrayList<IndustryInfo> industryInfoArray) {
        String fnameWrite = INDUSTRY_INFO_ARRAY + ".bin";
        AppUtill.showLog("Write Industry info File Name===> " + fnameWrite);
        writeToBinary(fnameWrite, industryInfoArray, false);
    }

    /**
     * Returns the list written by writeIndustryInfoArray. It gives an empty list if the stream
     * holds only a header, and null if the file is absent, empty, or its object is not an
     * ArrayList.
     */
    public ArrayList<IndustryInfo> getIndustryInfoArrayList() {
        String fnameRead = INDUSTRY_INFO_ARRAY + ".bin";
        AppUtill.showLog("Read Industry info File Name===> " + fnameRead);
        ArrayList<IndustryInfo> industryInfos = null;

        try {
            ArrayList<IndustryInfo> resuiltItemArraL = new ArrayList<IndustryInfo>();
            ObjectInputStream objectInputStream = new ObjectInputStream(getContext().openFileInput(fnameRead));

            try {
                while (true) {
                    // Each read replaces the previous result, so only the last object in the file
                    // is returned.
                    resuiltItemArraL = (ArrayList<IndustryInfo>) objectInputStream.readObject();
                }
            } catch (EOFException eofException) {
                eofException.printStackTrace();
            }
            objectInputStream.close();

            objectInputStream.close();


            industryInfos = resuiltItemArraL;
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
            industryInfos = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
            industryInfos = null;
        }
        return industryInfos;
    }

    public void writeInterestInfoArray(ArrayList<InterestInfo> interestInfoArray) {
        String fnameWrite = INTEREST_INFO_ARRAY + ".bin";
        AppUtill.showLog("Write Interest info File Name===> " + fnameWrite);
        writeToBinary(fnameWrite, interestInfoArray, false);
    }

    /**
     * Follows the same read steps and null rules as getIndustryInfoArrayList, on the interest
     * file.
     */
    public ArrayList<InterestInfo> getInterestrInfoArrayList() {
        String fnameRead = INTEREST_INFO_ARRAY + ".bin";
        AppUtill.showLog("Read Interest info File Name===> " + fnameRead);
        ArrayList<InterestInfo> interestInfos = null;

        try {
            ArrayList<InterestInfo> resuiltItemArraL = new ArrayList<InterestInfo>();
            ObjectInputStream objectInputStream = new ObjectInputStream(getContext().openFileInput(fnameRead));

            try {
                while (true) {
                    resuiltItemArraL = (ArrayList<InterestInfo>) objectInputStream.readObject();
                }
            } catch (EOFException eofException) {
                eofException.printStackTrace();
            }
            objectInputStream.close();

            objectInputStream.close();


            interestInfos = resuiltItemArraL;
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
            interestInfos = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
            interestInfos = null;
        }
        return interestInfos;
    }
}
