/*
 * Parses sponsor records from JSON into SponsorsInfo beans and filters a list of them by name. The
 * parse method copies each key that is present, reads coordinates as doubles with a fallback of 0,
 * and on any other failure logs and rethrows instead of returning null. The search method is
 * independent of parsing: it takes already built beans and returns a new list of those whose name
 * contains the keyword, ignoring case. The key constants are public, so code outside this class
 * can use the same names.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.SponsorsInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SponsorHelper extends GeneralHelper {

    public static final String SPONCER_ID = "sponsor_id";

    public static final String NAME = "name";

    public static final String TITLE = "title";
    public static final String LOGO_IMAGE = "logo_img";
    public static final String EMAIL_ID = "emailid";
    public static final String DESCRIPTION = "description";
    public static final String WEB_SITE = "website_link";
    public static final String ROLL_ID = "sponsor_role_id";
    public static final String ORGANIZATION_ID = "sponsor_organizer_id";
    public static final String FESTIVAL_ID = "festival_id";
    public static final String EVENT_ID = "event_id";
    public static final String LOCATION_ID = "sponsor_location_id";
    public static final String ADDRESS = "address";
    public static final String CITY = "city";
    public static final String MESSAGE = "msg";

    public static final String STATE = "state";
    public static final String COUNTRY = "country";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String STATUS = "status";
    public static final String TWITTER_PAGE_WEB = "twitter_link";
    public static final String LINKED_IN_PAGE_WEB_TEMP = "linkedInTemp";
    public static final String FACEBOOK_PAGE_WEB = "fb_link";

    public static final String SPONCER_ACTIVITY_CLASS_PREF = "sponcer_activity_class_pref";


    public SponsorHelper(Context context) {

        super(context);

    }

    /**
     * A failure surfaces as an exception, so callers must catch it; a returned value is never
     * null, because the bean is created before any key is read.
     */
    public SponsorsInfo parceAndGetSponcerInfo(JSONObject jsonSponsorInfoObj) throws JSONException, Exception {

        SponsorsInfo sponsorsInfo = null;

        try {
            sponsorsInfo = new SponsorsInfo();

            if (jsonSponsorInfoObj.has(SPONCER_ID))

                sponsorsInfo.setSponcerId(jsonSponsorInfoObj.getString(SPONCER_ID));


            if (jsonSponsorInfoObj.has(NAME))

                sponsorsInfo.setSponsorName(jsonSponsorInfoObj.getString(NAME));

            if (jsonSponsorInfoObj.has(TITLE))

                sponsorsInfo.setSponserTitle(jsonSponsorInfoObj.getString(TITLE));

            if (jsonSponsorInfoObj.has(LOGO_IMAGE))

                sponsorsInfo.setLogoImage(jsonSponsorInfoObj.getString(LOGO_IMAGE));


            if (jsonSponsorInfoObj.has(EMAIL_ID))

                sponsorsInfo.setEmailId(jsonSponsorInfoObj.getString(EMAIL_ID));


            if (jsonSponsorInfoObj.has(DESCRIPTION))

                sponsorsInfo.setDescription(jsonSponsorInfoObj.getString(DESCRIPTION));


            if (jsonSponsorInfoObj.has(WEB_SITE))

                sponsorsInfo.setWebSite(jsonSponsorInfoObj.getString(WEB_SITE));


            if (jsonSponsorInfoObj.has(FACEBOOK_PAGE_WEB))

                sponsorsInfo.setFacebookWebSite(jsonSponsorInfoObj.getString(FACEBOOK_PAGE_WEB));


            if (jsonSponsorInfoObj.has(TWITTER_PAGE_WEB))

                sponsorsInfo.setTwitterPublicProfile(jsonSponsorInfoObj.getString(TWITTER_PAGE_WEB));


            if (jsonSponsorInfoObj.has(LINKED_IN_PAGE_WEB_TEMP))

                sponsorsInfo.setLinkedInWebSiteTemp(jsonSponsorInfoObj.getString(LINKED_IN_PAGE_WEB_TEMP));


            if (jsonSponsorInfoObj.has(ROLL_ID))

                sponsorsInfo.setRollId(jsonSponsorInfoObj.getString(ROLL_ID));


            if (jsonSponsorInfoObj.has(ORGANIZATION_ID))

                sponsorsInfo.setOrganizationId(jsonSponsorInfoObj.getString(ORGANIZATION_ID));


            if (jsonSponsorInfoObj.has(FESTIVAL_ID))

                sponsorsInfo.setFestivalId(jsonSponsorInfoObj.getString(FESTIVAL_ID));

            if (jsonSponsorInfoObj.has(EVENT_ID))

                sponsorsInfo.setEventId(jsonSponsorInfoObj.getString(EVENT_ID));


            if (jsonSponsorInfoObj.has(LOCATION_ID))

                sponsorsInfo.setLocationId(jsonSponsorInfoObj.getString(LOCATION_ID));

            if (jsonSponsorInfoObj.has(ADDRESS))

                sponsorsInfo.setAddress(jsonSponsorInfoObj.getString(ADDRESS));


            if (jsonSponsorInfoObj.has(CITY))

                sponsorsInfo.setCity(jsonSponsorInfoObj.getString(CITY));


            if (jsonSponsorInfoObj.has(STATE))

                sponsorsInfo.setState(jsonSponsorInfoObj.getString(STATE));


            if (jsonSponsorInfoObj.has(COUNTRY))

                sponsorsInfo.setCountry(jsonSponsorInfoObj.getString(COUNTRY));

            // has() only proves the key exists; a value that is not a number makes getDouble
            // throw, and the inner catch stores 0 so the rest of the record still parses. For
            // example "lat":"12.5" gives 12.5, while "lat":"n/a" gives 0.
            if (jsonSponsorInfoObj.has(LAT))

                try {

                    sponsorsInfo.setLat(jsonSponsorInfoObj.getDouble(LAT));
                } catch (Exception e) {

                    sponsorsInfo.setLat(0);
                }


            // Longitude follows the same rule, so a bad lng gives 0 without affecting lat.
            if (jsonSponsorInfoObj.has(LNG))
                try {


                    sponsorsInfo.setLng(jsonSponsorInfoObj.getDouble(LNG));


                } catch (Exception e) {

                    sponsorsInfo.setLng(0);
                }


            System.out.println("Finishig parsing");

        } catch (JSONException e) {


            // JSONException is a subclass of Exception, so it must be caught first; both branches
            // log the error text and rethrow a new exception of the same kind whose message is
            // only e.toString().
            e.printStackTrace();

            AppUtill.showErrorLog("Error in Sponser Json parshing===> " + e.toString());
            throw new JSONException(e.toString());
        } catch (Exception e) {

            e.printStackTrace();

            AppUtill.showErrorLog("Other Error in Sponser parsing===> " + e.toString());

            throw new Exception(e.toString());
        }
        return sponsorsInfo;
    }

    /**
     * Filtering keeps the input order and leaves the input list unchanged; both sides are
     * lowercased before comparing, so keyword "tech" matches a sponsor named "FinTech Ltd".
     */
    public ArrayList<SponsorsInfo> getSearcSponcerArray(ArrayList<SponsorsInfo> sponcerArrayList, String stringKeyWord) {

        ArrayList<SponsorsInfo> sponsorsInfosTemp;
        try {

            Iterator<SponsorsInfo> iterator = sponcerArrayList.iterator();
            sponsorsInfosTemp = new ArrayList<SponsorsInfo>();


            while (iterator.hasNext()) {

                SponsorsInfo sponsorsInfo = iterator.next();


                AppUtill.showLog("Sponcer Name===> " + sponsorsInfo.getSponsorName());
                // Sponsors without a name are skipped rather than matched, so they never appear in
                // search results.
                if (sponsorsInfo.getSponsorName() != null) {


                    if (sponsorsInfo.getSponsorName().toLowerCase().contains(stringKeyWord.toLowerCase())) {


                        sponsorsInfosTemp.add(sponsorsInfo);

                        System.out.println("Find");
                    }
                }


            }
        } catch (Exception e) {

            // A null input list, or a null keyword once a named sponsor is compared, throws and
            // lands here; the caller then gets null instead of a list, losing any matches found so
            // far.
            sponsorsInfosTemp = null;
        }
        return sponsorsInfosTemp;

    }

}
