/*
 * Caches festival-related lists in app-private files and reads them back, with one file per kind
 * of data, logged-in user and festival or event id. Each write method builds a file name from a
 * prefix field, the current user id and the id, then hands the list to the inherited
 * writeToBinary. The matching get method rebuilds the same name, opens it with openFileInput and
 * deserializes it with an ObjectInputStream. Readers keep the last object in the file and return
 * null when the file is missing or unreadable; the two FestivalMainInfo readers return only the
 * first list element.
 */
package com.zenbetra.social.io;

import android.content.Context;

import com.zenbetra.social.been.CommunityInfo;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.EventDaysInfo;
import com.zenbetra.social.been.FestivalMainInfo;
import com.zenbetra.social.been.SponsorsInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * Each method here caches one list per logged-in user in app-private storage. Every file name is
 * built as prefix + userId + "_" + id + ".bin". For example, userId "42" and festivalId "7" give
 * "TorritraFestivalSponcerInfo427.bin" with the "_" between them:
 * "TorritraFestivalSponcerInfo42_7.bin". Readers rebuild the same name, so a prefix must not change
 * between write and read.
 */
public class FestivalDatiIO extends GeneralHelper {

    /**
     * Each kind of data has its own prefix, so a sponsor list and an agenda list for the same
     * festival land in separate files. FILE_EVENT_LIST_RELATED_TO_FESTIVAL is keyed by an event id
     * rather than a festival id.
     */
    private String FILE_FESTIVAL_COMMUNITY_INFO = "HubilofestivalcommunityInfo";
    private String FILE_FESTIVAL_EVENT_LIST = "HubilofestiavalRelatedEventList";
    private String FILE_EVENT_LIST_RELATED_TO_FESTIVAL = "TorritraEventListRelatedToEventInfo";

    private String FILE_FESTIVAL_AGENDA_DAY_INFO = "TorritraFestivalAgendaDaysInfo";
    private String FILE_FESTIVAL_AGENDA_INFO = "TorritraFestivalAgendaInfo";
    private String FILE_FESTIVAL_SPONCER_INFO_LIST = "TorritraFestivalSponcerInfo";


    /**
     * The Context goes to GeneralHelper, which supplies getContext(), getLogedInUserId() and
     * writeToBinary used below.
     */
    public FestivalDatiIO(Context context) {
        super(context);
    }

    /**
     * The user id is read on every call rather than stored, so after another user logs in the same
     * festivalId maps to a different file.
     */
    public void writeSponcerInfoArray(String festivalId, ArrayList<SponsorsInfo> sponsorsInfosArray) {
        String userId = getLogedInUserId();
        String fnameWrite = FILE_FESTIVAL_SPONCER_INFO_LIST + userId + "_" + festivalId + ".bin";
        AppUtill.showLog("Write Festival Event List File Name===> " + fnameWrite);
        writeToBinary(fnameWrite, sponsorsInfosArray, false);
    }

    /**
     * Returns null if the file does not exist (openFileInput throws FileNotFoundException, an
     * IOException), if the stream cannot be read, or if the stored object is not an ArrayList. The
     * generic cast is erased, so element types are only checked when callers use the elements.
     */
    public ArrayList<SponsorsInfo> getSponcerInfoArrayList(String festivalId) {
        String userId = getLogedInUserId();
        String fnameRead = FILE_FESTIVAL_SPONCER_INFO_LIST + userId + "_" + festivalId + ".bin";
        AppUtill.showLog("Read Community Festi File Name===> " + fnameRead);
        ArrayList<SponsorsInfo> sponsorsInfos = null;

        try {
            // Starts as an empty list, so a file with a valid stream header but no objects yields
            // an empty list rather than null.
            ArrayList<SponsorsInfo> resuiltItemArraL = new ArrayList<SponsorsInfo>();
            // For an empty file this constructor throws EOFException while reading the stream
            // header. That happens outside the inner try, so the outer IOException handler turns
            // it into null.
            ObjectInputStream objectInputStream = new ObjectInputStream(getContext().openFileInput(fnameRead));

            try {
                // Reads until the stream ends, and EOFException is the normal exit. If the file
                // held several lists, each read replaces the previous one and only the last is
                // kept.
                while (true) {
                    resuiltItemArraL = (ArrayList<SponsorsInfo>) objectInputStream.readObject();
                }
            } catch (EOFException eofException) {
                eofException.printStackTrace();
            }
            objectInputStream.close();

            objectInputStream.close();


            sponsorsInfos = resuiltItemArraL;
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
            sponsorsInfos = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
            sponsorsInfos = null;
        }
        return sponsorsInfos;
    }

    /**
     * With userId "42" and festivalId "7" this gives "TorritraFestivalAgendaInfo42_7.bin".
     */
    public void writeAgendaInformation(String festivalId, ArrayList<EventAgendaInfo> eventAgendaInfos) {
        String userId = getLogedInUserId();
        String fnameWrite = FILE_FESTIVAL_AGENDA_INFO + userId + "_" + festivalId + ".bin";
        AppUtill.showLog("Write Festival Event List File Name===> " + fnameWrite);
        writeToBinary(fnameWrite, eventAgendaInfos, false);
    }

    /**
     * Follows the same read rules as getSponcerInfoArrayList: the last object in the file, an
     * empty list for a header with no objects, and null when the file is missing, empty or not an
     * ArrayList.
     */
    public ArrayList<EventAgendaInfo> getFestivalAgendaInfo(String festivalId) {
        String userId = getLogedInUserId();
        String fnameRead = FILE_FESTIVAL_AGENDA_INFO + userId + "_" + festivalId + ".bin";
        AppUtill.showLog("Read Community Festi File Name===> " + fnameRead);
        ArrayList<EventAgendaInfo> agendaInfos = null;

        try {
            ArrayList<EventAgendaInfo> resuiltItemArraL = new ArrayList<EventAgendaInfo>();
            ObjectInputStream objectInputStream = new ObjectInputStream(getContext().openFileInput(fnameRead));

            try {
                while (true) {
                    resuiltItemArraL = (ArrayList<EventAgendaInfo>) objectInputStream.readObject();
                }
            } catch (EOFException eofException) {
                eofException.printStackTrace();
            }
            objectInputStream.close();

            objectInputStream.close();


            agendaInfos = resuiltItemArraL;
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
            agendaInfos = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
            agendaInfos = null;
        }
        return agendaInfos;
    }

    /**
     * Days go to a file separate from the agenda entries, so writing one never touches the other,
     * although both use the same festivalId key.
     */
    public void writeAgendaInfiormationDaysInfo(String festivalId, ArrayList<EventDaysInfo> eventDaysInfos) {
        String userId = getLogedInUserId();
        String fnameWrite = FILE_FESTIVAL_AGENDA_DAY_INFO + userId + "_" + festivalId + ".bin";
        AppUtill.showLog("Write Festival Event List File Name===> " + fnameWrite);
        writeToBinary(fnameWrite, eventDaysInfos, false);
    }

    /**
     * Callers must handle a null result, which covers every read failure, including a festival
     * that was never cached for this user.
     */
    public ArrayList<EventDaysInfo> getFestivalAgendaDaysInfo(String festivalId) {
        String userId = getLogedInUserId();
        String fnameRead = FILE_FESTIVAL_AGENDA_DAY_INFO + userId + "_" + festivalId + ".bin";
        AppUtill.showLog("Read Community Festi File Name===> " + fnameRead);
        ArrayList<EventDaysInfo> daysInfos = null;

        try {
            ArrayList<EventDaysInfo> resuiltItemArraL = new ArrayList<EventDaysInfo>();
            ObjectInputStream objectInputStream = new ObjectInputStream(getContext().openFileInput(fnameRead));

            try {
                while (true) {
                    resuiltItemArraL = (ArrayList<EventDaysInfo>) objectInputStream.readObject();
                }
            } catch (EOFException eofException) {
                eofException.printStackTrace();
            }
            objectInputStream.close();

            objectInputStream.close();


            daysInfos = resuiltItemArraL;
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
            daysInfos = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
            daysInfos = null;
        }
        return daysInfos;
    }

    /**
     * This prefix differs from both prefixes in ManageEventCommunityIO, so the two classes never
     * read each other's community files.
     */
    public void writeCommunityInfoList(String festivalId, ArrayList<CommunityInfo> communityInfos) {
        String userId = getLogedInUserId();
        String fnameWrite = FILE_FESTIVAL_COMMUNITY_INFO + userId + "_" + festivalId + ".bin";
        AppUtill.showLog("Write Festival Event List File Name===> " + fnameWrite);
        writeToBinary(fnameWrite, communityInfos, false);
    }

    public ArrayList<CommunityInfo> getCommunityOfFestival(String festivalId) {
        String userId = getLogedInUserId();
        String fnameRead = FILE_FESTIVAL_COMMUNITY_INFO + userId + "_" + festivalId + ".bin";
        AppUtill.showLog("Read Community Festi File Name===> " + fnameRead);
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

    /**
     * The whole list is stored, but getEventListOfFestival returns only its first element.
     */
    public void writeFestivalEventList(String festivalId, ArrayList<FestivalMainInfo> festivalMainInfo) {
        String userId = getLogedInUserId();
        String fnameWrite = FILE_FESTIVAL_EVENT_LIST + userId + "_" + festivalId + ".bin";
        writeToBinary(fnameWrite, festivalMainInfo, false);
    }

    /**
     * Unlike the other readers, this returns a single FestivalMainInfo: element 0 of the stored
     * list.
     */
    public FestivalMainInfo getEventListOfFestival(String festivalId) {
        String userId = getLogedInUserId();
        String fnameRead = FILE_FESTIVAL_EVENT_LIST + userId + "_" + festivalId + ".bin";
        AppUtill.showLog("Read Festival Event List File Name===> " + fnameRead);
        FestivalMainInfo festivalMainInfo = null;
        try {
            ArrayList<FestivalMainInfo> festivalMainInfos = new ArrayList<FestivalMainInfo>();
            ObjectInputStream objectInputStream = new ObjectInputStream(getContext().openFileInput(fnameRead));

            try {
                while (true) {
                    festivalMainInfos = (ArrayList<FestivalMainInfo>) objectInputStream.readObject();
                }
            } catch (EOFException eofException) {
                eofException.printStackTrace();
            }
            objectInputStream.close();

            objectInputStream.close();


            // The null check covers a file whose last object was a null list, and the size check
            // covers an empty list. For example, a stored list of 3 items yields item 0, and an
            // empty list yields null.
            festivalMainInfo = festivalMainInfos != null && festivalMainInfos.size() > 0 ? festivalMainInfos.get(0) : null;
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Event Data Null IO EXCEPTION==> " + e.toString());
            festivalMainInfo = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Event Data Null ==> " + e.toString());
            festivalMainInfo = null;
        }
        return festivalMainInfo;
    }

    /**
     * This is keyed by eventId. For example, userId "42" and eventId "15" give
     * "TorritraEventListRelatedToEventInfo42_15.bin", a different file from the one
     * writeFestivalEventList uses even when the ids are equal.
     */
    public void writeEventListOfFestivalRelatedToEventInfoObject(String eventId, ArrayList<FestivalMainInfo> festivalMainInfo) {
        String userId = getLogedInUserId();
        String fnameWrite = FILE_EVENT_LIST_RELATED_TO_FESTIVAL + userId + "_" + eventId + ".bin";
        writeToBinary(fnameWrite, festivalMainInfo, false);
    }

    /**
     * Works like getEventListOfFestival but on the event-keyed file, returning element 0 or null.
     */
    public FestivalMainInfo getEventListOfFestivalReletadeToEventInfo(String eventId) {
        String userId = getLogedInUserId();
        String fnameRead = FILE_EVENT_LIST_RELATED_TO_FESTIVAL + userId + "_" + eventId + ".bin";
        AppUtill.showLog("Read Festival Event List File Name===> " + fnameRead);
        FestivalMainInfo festivalMainInfo = null;
        try {
            ArrayList<FestivalMainInfo> festivalMainInfos = new ArrayList<FestivalMainInfo>();
            ObjectInputStream objectInputStream = new ObjectInputStream(getContext().openFileInput(fnameRead));

            try {
                while (true) {
                    festivalMainInfos = (ArrayList<FestivalMainInfo>) objectInputStream.readObject();
                }
            } catch (EOFException eofException) {
                eofException.printStackTrace();
            }
            objectInputStream.close();

            objectInputStream.close();


            festivalMainInfo = festivalMainInfos != null && festivalMainInfos.size() > 0 ? festivalMainInfos.get(0) : null;
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Event Data Null IO EXCEPTION==> " + e.toString());
            festivalMainInfo = null;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Event Data Null ==> " + e.toString());
            festivalMainInfo = null;
        }
        return festivalMainInfo;
    }
}
