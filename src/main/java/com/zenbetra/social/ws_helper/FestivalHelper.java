/*
 * Turns server JSON about festivals into FestivalInfo and FestivalMainInfo objects, and filters
 * already parsed results by a keyword. parceAndGetFestivalMainInfoDetail checks a whole response
 * and hands each entry of its festival array to parceAndGetFastivalInfo. That method fills the
 * festival fields from the key constants below and passes each nested event to the EventHelper
 * built in the constructor. parceAndGetOnlyFastivalInfo reads the same keys without events and
 * turns missing-looking text into empty strings. The search method works only on objects produced
 * earlier and shares no state with the parsers.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.EventInfo;
import com.zenbetra.social.been.FestivalInfo;
import com.zenbetra.social.been.FestivalMainInfo;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends GeneralHelper, whose static isJSONValid is used to check whole responses; the Context
 * given to the constructor is handed to the parent and to the event parser.
 */
public class FestivalHelper extends GeneralHelper {

    public static final String FESTIVAL_INFO_CLASS_PREF = "festival_info_class_pref";
    public static final String FESTIVAL_EVENT_ARRAY_POS_PREF = "festival_event_array_pos_pref";

    //for fastival Info
    public static final String FASTIVAL_ID = "festival_id";
    /**
     * Keys looked up in each festival object; both parsers read this same set, so changing a key
     * changes what both methods pick up.
     */
    public static final String ORG_ID = "festival_organizer_id";
    public static final String LOC_ID = "festival_location_id";
    public static final String NAME = "festival_name";
    public static final String START_DATE = "festival_start_date";
    public static final String END_DATE = "festival_end_date";
    public static final String START_DATE_MILI = "festival_start_date_mili";
    public static final String END_DATE_MILI = "festival_end_date_mili";
    public static final String TOTAL_EVENT = "festival_total_event";
    public static final String TOTAL_DAY = "festival_total_day";
    public static final String VANUE_MAP = "festival_venue_map";
    public static final String WEBSITE = "festival_website";
    /**
     * Private, unlike most keys, so other classes cannot name these links through this class; both
     * parsers store them exactly as received, with no empty or "null" check.
     */
    private static final String FACEBOOK_URL = "festival_fb";
    private static final String TWITER_EMAIL_ID = "festival_twitter";
    public static final String REG_WEB_SITE = "festival_registration_website";
    public static final String TYPE = "festival_type";
    public static final String DESCRIPTION = "festival_description";


    /**
     * Image keys whose values are stored as text only; nothing is fetched here.
     */
    private static final String _LOGO_IMAGE = "festival_logo_img";
    private static final String _COVER_IMAGE = "festival_cover_img";

    public static final String ADDRESS = "festival_address";
    public static final String CITY = "festival_city";
    public static final String STATE = "festival_state";
    public static final String COUNTRY = "festival_country";
    /**
     * Coordinates may arrive as text or numbers, since getString returns either as text, and they
     * are the only fields both parsers convert, to double.
     */
    public static final String LNG = "festival_lng";
    public static final String LAT = "festival_lat";

    /**
     * Read as a flag: only the text "1", in any case, means joined.
     */
    public static final String IS_JOINED = "is_join";
    /**
     * Top-level array of festivals in a list response, and the array of events nested inside each
     * festival object.
     */
    public static final String FESTIVAL_LIST = "festivallist";
    public static final String EVENT_LIST = "eventlist";

    /**
     * Parses the events nested in a festival; built once per helper with the same Context and
     * reused for every festival.
     */
    private EventHelper eventHelper;

    public FestivalHelper(Context context) {
        super(context);
        eventHelper = new EventHelper(context);
    }


    /**
     * Builds one FestivalMainInfo from a festival object. Each known key that is present is copied
     * as received (a JSON null comes back from getString as the text "null"), and absent keys
     * leave the FestivalInfo defaults. Then each event in eventlist is parsed and linked back to
     * the festival. Throws if eventlist is missing or is not an array, so callers must pass
     * festival objects that carry it.
     */
    public FestivalMainInfo parceAndGetFastivalInfo(JSONObject jsonObjFastivalInfo) throws JSONException, Exception {
        FestivalMainInfo faFestivalMainInfo = new FestivalMainInfo();
        try {
            FestivalInfo fastivalInfo = new FestivalInfo();
            if (jsonObjFastivalInfo.has(FASTIVAL_ID)) {

                fastivalInfo.setFastival_Id(jsonObjFastivalInfo.getString(FASTIVAL_ID));
            }
            if (jsonObjFastivalInfo.has(NAME)) {

                fastivalInfo.setName(jsonObjFastivalInfo.getString(NAME));
            }
            if (jsonObjFastivalInfo.has(_LOGO_IMAGE)) {

                fastivalInfo.setLogoImageName(jsonObjFastivalInfo.getString(_LOGO_IMAGE));
            }

            if (jsonObjFastivalInfo.has(DESCRIPTION)) {

                fastivalInfo.setDescription(jsonObjFastivalInfo.getString(DESCRIPTION));
            }

            if (jsonObjFastivalInfo.has(_COVER_IMAGE)) {

                fastivalInfo.setCoverImage(jsonObjFastivalInfo.getString(_COVER_IMAGE));
            }
            if (jsonObjFastivalInfo.has(START_DATE)) {

                fastivalInfo.setStartDate(jsonObjFastivalInfo.getString(START_DATE));
            }
            if (jsonObjFastivalInfo.has(START_DATE_MILI)) {

                fastivalInfo.setStart_date_mili(jsonObjFastivalInfo.getString(START_DATE_MILI));
            }
            if (jsonObjFastivalInfo.has(END_DATE)) {

                fastivalInfo.setEndDate(jsonObjFastivalInfo.getString(END_DATE));
            }
            if (jsonObjFastivalInfo.has(END_DATE_MILI)) {

                fastivalInfo.setEnd_date_mili(jsonObjFastivalInfo.getString(END_DATE_MILI));
            }
            if (jsonObjFastivalInfo.has(TOTAL_DAY)) {

                fastivalInfo.setTotalDay(jsonObjFastivalInfo.getString(TOTAL_DAY));
            }
            if (jsonObjFastivalInfo.has(TOTAL_EVENT)) {

                fastivalInfo.setTotalEvent(jsonObjFastivalInfo.getString(TOTAL_EVENT));
            }
            if (jsonObjFastivalInfo.has(VANUE_MAP)) {

                fastivalInfo.setVanueMap(jsonObjFastivalInfo.getString(VANUE_MAP));
            }
            if (jsonObjFastivalInfo.has(WEBSITE)) {

                fastivalInfo.setWebSite(jsonObjFastivalInfo.getString(WEBSITE));
            }
            if (jsonObjFastivalInfo.has(FACEBOOK_URL)) {

                fastivalInfo.setFacebookURL(jsonObjFastivalInfo.getString(FACEBOOK_URL));
            }
            if (jsonObjFastivalInfo.has(TWITER_EMAIL_ID)) {

                fastivalInfo.setTwiterPublicUrl(jsonObjFastivalInfo.getString(TWITER_EMAIL_ID));
            }
            if (jsonObjFastivalInfo.has(REG_WEB_SITE)) {

                fastivalInfo.setRegWebSite(jsonObjFastivalInfo.getString(REG_WEB_SITE));
            }
            if (jsonObjFastivalInfo.has(TYPE)) {

                fastivalInfo.setType(jsonObjFastivalInfo.getString(TYPE));
            }
            if (jsonObjFastivalInfo.has(ORG_ID)) {

                fastivalInfo.setOrgId(jsonObjFastivalInfo.getString(ORG_ID));
            }
            if (jsonObjFastivalInfo.has(LOC_ID)) {

                fastivalInfo.setLocaionId(jsonObjFastivalInfo.getString(LOC_ID));
            }
            if (jsonObjFastivalInfo.has(ADDRESS)) {

                fastivalInfo.setAddress(jsonObjFastivalInfo.getString(ADDRESS));
            }
            if (jsonObjFastivalInfo.has(CITY)) {

                fastivalInfo.setCity(jsonObjFastivalInfo.getString(CITY));
            }
            if (jsonObjFastivalInfo.has(STATE)) {

                fastivalInfo.setState(jsonObjFastivalInfo.getString(STATE));
            }
            if (jsonObjFastivalInfo.has(COUNTRY)) {

                fastivalInfo.setCountry(jsonObjFastivalInfo.getString(COUNTRY));
            }

            // An unparseable value such as "abc" falls back to 0.0 instead of failing the
            // festival, while "12.97" becomes 12.97; if the key is absent the setter is never
            // called.
            if (jsonObjFastivalInfo.has(LAT)) {
                try {
                    fastivalInfo.setLatituted(Double.parseDouble(jsonObjFastivalInfo.getString(LAT) + ""));
                } catch (Exception e) {
                    fastivalInfo.setLatituted(0.0);
                }
            }

            if (jsonObjFastivalInfo.has(LNG)) {
                try {
                    fastivalInfo.setLangituted(Double.parseDouble(jsonObjFastivalInfo.getString(LNG) + ""));
                } catch (Exception e) {
                    fastivalInfo.setLangituted(0.0);
                }
            }

            // Any value other than "1", for example "0" or "true", sets joined to false; an error
            // reading the value is printed and leaves the default.
            if (jsonObjFastivalInfo.has(IS_JOINED)) {

                System.out.println("jsonObjFastivalInfo.has(IS_JOINED)===> "+jsonObjFastivalInfo.getString(IS_JOINED));
                try {
                    if (jsonObjFastivalInfo.getString(IS_JOINED).equalsIgnoreCase("1")) {
                        fastivalInfo.setJoined(true);
                    } else {
                        fastivalInfo.setJoined(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each event below gets this same FestivalInfo instance, so later changes to it show
            // through every event of the festival.
            faFestivalMainInfo.setFestivalInfo(fastivalInfo);

            System.out.println("Event List In");

            // getJSONArray throws JSONException when eventlist is missing or not an array, which
            // ends this festival and is rethrown below; an empty array simply adds no events.
            JSONArray jsonArrayEventList = jsonObjFastivalInfo.getJSONArray(EVENT_LIST);
            if (jsonArrayEventList != null) {
                if (jsonArrayEventList.length() != 0) {
                    for (int i = 0; i < jsonArrayEventList.length(); i++) {

                        System.out.println("Event ===> " + i);
                        // getJSONObject throws if an element is not an object, and this happens
                        // outside the per-event try, so it fails the whole festival.
                        JSONObject jsonObjeventInfo = jsonArrayEventList.getJSONObject(i);
                        if (jsonObjeventInfo != null) {
                            // A failure parsing one event is printed and skipped, so the remaining
                            // events are still handed on.
                            try {
                                EventInfo eventInfomatriuon = eventHelper.parceAndGetEventInfo(jsonObjeventInfo);
                                eventInfomatriuon.setFestivalInfo(fastivalInfo);
                                System.out.println("eventInfomatriuon.getEventName();===> " + eventInfomatriuon.getEventName());

                                // Called once per successfully parsed event, in array order.
                                faFestivalMainInfo.setEventInfo(eventInfomatriuon);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }


            return faFestivalMainInfo;
        } catch (JSONException e) {
            // JSON errors are rethrown as a new JSONException carrying the original's text.
            e.printStackTrace();
            throw new JSONException(e.toString());
        } catch (Exception e) {
            // Any other error becomes a bare Exception with no message, so only the printed stack
            // trace shows the cause.
            e.printStackTrace();
            throw new Exception();
        }
    }


    /**
     * Reads the same festival keys as parceAndGetFastivalInfo but ignores eventlist, so it also
     * accepts festival objects without events. Text fields are normalized: a value that is empty,
     * or is the text "null" in any case, is stored as "", so callers only need to test for
     * emptiness.
     */
    public FestivalInfo parceAndGetOnlyFastivalInfo(JSONObject jsonObjFastivalInfo) throws JSONException, Exception {
        try {
            FestivalInfo fastivalInfo = new FestivalInfo();
            if (jsonObjFastivalInfo.has(FASTIVAL_ID)) {

                fastivalInfo.setFastival_Id(jsonObjFastivalInfo.getString(FASTIVAL_ID));
            }
            if (jsonObjFastivalInfo.has(NAME)) {
                String getName = jsonObjFastivalInfo.getString(NAME);
                if (getName != null && !getName.isEmpty() && !getName.equalsIgnoreCase("null")) {
                    fastivalInfo.setName(getName);
                } else {
                    fastivalInfo.setName("");
                }
            }

            if (jsonObjFastivalInfo.has(DESCRIPTION)) {

                String getDes = jsonObjFastivalInfo.getString(DESCRIPTION);
                if (getDes != null && !getDes.isEmpty() && !getDes.equalsIgnoreCase("null")) {
                    fastivalInfo.setDescription(getDes);
                } else {
                    fastivalInfo.setDescription("");
                }
            }

            // The logo check has no "null" comparison, so a JSON null logo is stored as the text
            // "null" rather than "".
            if (jsonObjFastivalInfo.has(_LOGO_IMAGE)) {
                String getLogoimg = jsonObjFastivalInfo.getString(_LOGO_IMAGE);
                if (getLogoimg != null && !getLogoimg.isEmpty()) {
                    fastivalInfo.setLogoImageName(getLogoimg);
                } else {
                    fastivalInfo.setLogoImageName("");
                }
            }
            if (jsonObjFastivalInfo.has(_COVER_IMAGE)) {
                String getCoverimg = jsonObjFastivalInfo.getString(_COVER_IMAGE);
                if (getCoverimg != null && !getCoverimg.isEmpty() && !getCoverimg.equalsIgnoreCase("null")) {
                    fastivalInfo.setCoverImage(getCoverimg);
                } else {
                    fastivalInfo.setCoverImage("");
                }
            }
            if (jsonObjFastivalInfo.has(START_DATE)) {
                String StartDate = jsonObjFastivalInfo.getString(START_DATE);
                if (StartDate != null && !StartDate.isEmpty() && !StartDate.equalsIgnoreCase("null")) {
                    fastivalInfo.setStartDate(StartDate);
                } else {
                    fastivalInfo.setStartDate("");
                }
            }
            if (jsonObjFastivalInfo.has(START_DATE_MILI)) {
                String StartDateMili = jsonObjFastivalInfo.getString(START_DATE_MILI);
                // Millisecond dates must also parse as a long above zero: "1500000000000" is kept,
                // while "0" or "-1" become "". The earlier checks short-circuit, so "null" never
                // reaches parseLong, but text like "abc" throws NumberFormatException, which the
                // outer catch turns into a bare Exception.
                if (StartDateMili != null && !StartDateMili.isEmpty() && !StartDateMili.equalsIgnoreCase("null") && Long.parseLong(StartDateMili) > 0) {

                    fastivalInfo.setStart_date_mili(StartDateMili);
                } else {
                    fastivalInfo.setStart_date_mili("");
                }
            }
            if (jsonObjFastivalInfo.has(END_DATE)) {
                String endDate = jsonObjFastivalInfo.getString(END_DATE);
                if (endDate != null && !endDate.isEmpty() && !endDate.equalsIgnoreCase("null")) {
                    fastivalInfo.setEndDate(endDate);
                } else {
                    fastivalInfo.setEndDate("");
                }
            }
            if (jsonObjFastivalInfo.has(END_DATE_MILI)) {
                String endDateMili = jsonObjFastivalInfo.getString(END_DATE_MILI);
                // Same positive-long rule as the start date, with the same exception for
                // non-numeric text.
                if (endDateMili != null && !endDateMili.isEmpty() && !endDateMili.equalsIgnoreCase("null") && Long.parseLong(endDateMili) > 0) {
                    fastivalInfo.setEnd_date_mili(endDateMili);
                } else {

                    fastivalInfo.setEnd_date_mili("");
                }
            }

            if (jsonObjFastivalInfo.has(TOTAL_DAY)) {

                String getToatlDay = jsonObjFastivalInfo.getString(TOTAL_DAY);
                if (getToatlDay != null && !getToatlDay.isEmpty() && !getToatlDay.equalsIgnoreCase("null")) {

                    fastivalInfo.setTotalDay(getToatlDay);
                } else {
                    fastivalInfo.setTotalDay("");
                }
            }
            if (jsonObjFastivalInfo.has(TOTAL_EVENT)) {

                String getTotalEvent = jsonObjFastivalInfo.getString(TOTAL_EVENT);
                if (getTotalEvent != null && !getTotalEvent.isEmpty() && !getTotalEvent.equalsIgnoreCase("null")) {
                    fastivalInfo.setTotalEvent(getTotalEvent);
                } else {
                    fastivalInfo.setTotalEvent("");
                }
            }

            if (jsonObjFastivalInfo.has(VANUE_MAP)) {
                String vanueMap = jsonObjFastivalInfo.getString(VANUE_MAP);
                if (vanueMap != null && !vanueMap.isEmpty() && !vanueMap.equalsIgnoreCase("null")) {
                    fastivalInfo.setVanueMap(vanueMap);
                } else {

                    fastivalInfo.setVanueMap("");
                }
            }

            if (jsonObjFastivalInfo.has(WEBSITE)) {
                String website = jsonObjFastivalInfo.getString(WEBSITE);
                if (website != null && !website.isEmpty() && !website.equalsIgnoreCase("null")) {
                    fastivalInfo.setWebSite(website);
                } else {
                    fastivalInfo.setWebSite("");
                }
            }

            if (jsonObjFastivalInfo.has(REG_WEB_SITE)) {
                String reWebsite = jsonObjFastivalInfo.getString(REG_WEB_SITE);
                if (reWebsite != null && !reWebsite.isEmpty() && !reWebsite.equalsIgnoreCase("null")) {
                    fastivalInfo.setRegWebSite(reWebsite);
                } else {
                    fastivalInfo.setRegWebSite("");
                }
            }

            if (jsonObjFastivalInfo.has(TYPE)) {
                String type = jsonObjFastivalInfo.getString(TYPE);
                if (type != null && !type.isEmpty() && !type.equalsIgnoreCase("null")) {
                    fastivalInfo.setType(type);
                } else {
                    fastivalInfo.setType("");
                }
            }

            if (jsonObjFastivalInfo.has(ORG_ID)) {

                String orgId = jsonObjFastivalInfo.getString(ORG_ID);
                if (orgId != null && !orgId.isEmpty() && !orgId.equalsIgnoreCase("null")) {
                    fastivalInfo.setOrgId(orgId);
                } else {
                    fastivalInfo.setOrgId("");
                }
            }
            if (jsonObjFastivalInfo.has(LOC_ID)) {
                String locId = jsonObjFastivalInfo.getString(LOC_ID);
                if (locId != null && !locId.isEmpty() && !locId.equalsIgnoreCase("null")) {
                    fastivalInfo.setLocaionId(locId);
                } else {
                    fastivalInfo.setLocaionId("");
                }
            }
            if (jsonObjFastivalInfo.has(ADDRESS)) {
                String address = jsonObjFastivalInfo.getString(ADDRESS);
                if (address != null && !address.isEmpty() && !address.equalsIgnoreCase("null")) {
                    fastivalInfo.setAddress(address);
                } else {
                    fastivalInfo.setAddress("");
                }
            }
            if (jsonObjFastivalInfo.has(CITY)) {
                String city = jsonObjFastivalInfo.getString(CITY);
                if (city != null && !city.isEmpty() && !city.equalsIgnoreCase("null")) {
                    fastivalInfo.setCity(city);
                } else {
                    fastivalInfo.setCity("");
                }
            }
            if (jsonObjFastivalInfo.has(STATE)) {

                String state = jsonObjFastivalInfo.getString(STATE);
                if (state != null && !state.isEmpty() && !state.equalsIgnoreCase("null")) {
                    fastivalInfo.setState(state);
                } else {
                    fastivalInfo.setState("");
                }
            }
            if (jsonObjFastivalInfo.has(COUNTRY)) {
                String country = jsonObjFastivalInfo.getString(COUNTRY);
                if (country != null && !country.isEmpty() && !country.equalsIgnoreCase("null")) {
                    fastivalInfo.setCountry(country);
                } else {
                    fastivalInfo.setCountry("");
                }
            }

            // The social links are copied without normalization, unlike the text fields above.
            if (jsonObjFastivalInfo.has(FACEBOOK_URL)) {

                fastivalInfo.setFacebookURL(jsonObjFastivalInfo.getString(FACEBOOK_URL));
            }
            if (jsonObjFastivalInfo.has(TWITER_EMAIL_ID)) {

                fastivalInfo.setTwiterPublicUrl(jsonObjFastivalInfo.getString(TWITER_EMAIL_ID));
            }

            // Same 0.0 fallback for unparseable coordinates as in the full parser.
            if (jsonObjFastivalInfo.has(LAT)) {
                try {
                    fastivalInfo.setLatituted(Double.parseDouble(jsonObjFastivalInfo.getString(LAT) + ""));
                } catch (Exception e) {
                    fastivalInfo.setLatituted(0.0);
                }
            }

            if (jsonObjFastivalInfo.has(LNG)) {
                try {
                    fastivalInfo.setLangituted(Double.parseDouble(jsonObjFastivalInfo.getString(LNG) + ""));
                } catch (Exception e) {
                    fastivalInfo.setLangituted(0.0);
                }
            }
            // Same rule for the joined flag: only "1", in any case, gives true.
            if (jsonObjFastivalInfo.has(IS_JOINED)) {
                System.out.println("jsonObjFastivalInfo.has(IS_JOINED)===> "+jsonObjFastivalInfo.getString(IS_JOINED));
                try {
                    if (jsonObjFastivalInfo.getString(IS_JOINED).equalsIgnoreCase("1")) {
                        fastivalInfo.setJoined(true);
                    } else {
                        fastivalInfo.setJoined(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return fastivalInfo;
        } catch (JSONException e) {
            // Same rethrow rules as parceAndGetFastivalInfo: JSON errors keep their text, other
            // errors lose it.
            e.printStackTrace();
            throw new JSONException(e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception();
        }

    }


    /**
     * Returns, in input order, the items whose festival name (when isFastival is true) or else
     * event name contains the keyword, ignoring case with the default locale. For example "rock"
     * matches "Summer ROCK Fest", and an empty keyword matches every item. Any exception, such as
     * a null list, keyword, name or info object, makes the method return null instead of a partial
     * list.
     */
    public ArrayList<ResuiltInfoItem> getSearchingArrayResultInfoList(ArrayList<ResuiltInfoItem> resuiltInfoItems, String stringKeyWord) {

        ArrayList<ResuiltInfoItem> resuiltInfoItemsArray = new ArrayList<>();
        try {
            AppUtill.showLog("resuiltInfoItems.sise()" + " = " + resuiltInfoItems.size() + "stringKeyWord" + " = " + stringKeyWord);
            for (ResuiltInfoItem reInfoItem : resuiltInfoItems) {

                System.out.println("Searching Array");

                // The flag picks which nested object is read; a festival item must carry a
                // FestivalInfo and an event item an EventInfo, or the NullPointerException ends
                // the search with null.
                if (reInfoItem.isFastival()) {

                    System.out.println("F in");
                    System.out.println("Festival Name===> " + reInfoItem.getFestivalInfo().getName());
                    if (reInfoItem.getFestivalInfo().getName().toLowerCase().contains(stringKeyWord.toString().toLowerCase())) {
                        resuiltInfoItemsArray.add(reInfoItem);
                    }
                } else {
                    System.out.println("E in");
                    System.out.println("Festival Name===> " + reInfoItem.getEventInfo().getEventName());
                    if (reInfoItem.getEventInfo().getEventName().toLowerCase().contains(stringKeyWord.toString().toLowerCase())) {
                        resuiltInfoItemsArray.add(reInfoItem);
                    }
                }
            }
        } catch (Exception e) {

            // Discards any matches collected so far.
            resuiltInfoItemsArray = null;
        }
        return resuiltInfoItemsArray;
    }


    /**
     * Parses a whole list response into FestivalMainInfo objects in server order. Returns null
     * rather than an empty list in every failure case: a null or invalid body, a missing status, a
     * status other than exactly "Success", a missing or empty festivallist, or any error while
     * parsing any festival. One bad festival therefore discards the whole list.
     */
    public ArrayList<FestivalMainInfo> parceAndGetFestivalMainInfoDetail(String result) {

        ArrayList<FestivalMainInfo> list = null;
        try {
            // The list is created before the checks but is only returned once every festival has
            // parsed.
            list = new ArrayList<FestivalMainInfo>();
            if (result == null) {
                return null;
            } else {
                // Bodies rejected by isJSONValid never reach the JSONObject constructor.
                if (!GeneralHelper.isJSONValid(result)) {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            JSONObject jsonObj = new JSONObject(result);
            if (jsonObj.has("status")) {
                String status = jsonObj.getString("status");
                // Compared with equals, not equalsIgnoreCase, so "success" in lower case counts as
                // failure.
                if (status.equals("Success")) {

                    if (jsonObj.has(FESTIVAL_LIST)) {
                        JSONArray jsonFastivalArray = jsonObj.getJSONArray(FESTIVAL_LIST);
                        if (jsonFastivalArray != null) {
                            // An empty array yields null, the same as an error, so callers cannot
                            // tell the two apart.
                            if (jsonFastivalArray.length() != 0) {
                                for (int i = 0; i < jsonFastivalArray.length(); i++) {
                                    JSONObject jsonFastivalInfo = jsonFastivalArray.getJSONObject(i);
                                    if (jsonFastivalInfo != null) {
                                        // Each festival must carry eventlist, since
                                        // parceAndGetFastivalInfo throws without it and the catch
                                        // below then returns null for the whole response.
                                        FestivalMainInfo faFestivalMainInfo = parceAndGetFastivalInfo(jsonFastivalInfo);
                                        list.add(faFestivalMainInfo);
                                    }
                                }
                                return list;
                            } else {
                                return null;
                            }
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            // Errors here are swallowed without being printed, unlike in the checking block above.
            return null;
        }
    }
}
