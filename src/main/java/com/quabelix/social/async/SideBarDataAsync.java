/*
 * Fetches the event's side-bar configuration and caches it in preferences and the local database
 * so other screens can decide which features to show. The constructor builds a JSON request from
 * stored event and user values and appends it, URL-encoded, to the side-bar endpoint.
 * onPostExecute first resets every feature flag and link to off or empty, then turns on only what
 * the new reply lists. It also stores the raw reply through DataBaseHelper and passes a
 * SideBarInfo to the listener. Because the reset comes first, a feature the server stops sending
 * is hidden after the next refresh.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.SideBarInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request URL is fixed when the task is constructed, so login state that changes afterwards is
 * not seen by an already-created task.
 */
public class SideBarDataAsync extends AsyncTask<Void, Void, String> {
    private Context context;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private String url;
    private SideBarData barDataInterface;

    /**
     * The helpers are built from the given context and used again in onPostExecute to write
     * preferences and the database.
     */
    public SideBarDataAsync(Context mContext, SideBarData mBarDataInterface) {
        context = mContext;
        generalHelper = new GeneralHelper(context);
        dataBaseHelper = new DataBaseHelper(context);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
        barDataInterface = mBarDataInterface;
        JSONObject jsonObject = new JSONObject();
        try {
            // A fully registered user sends the stored user id and key, while anyone else sends
            // empty strings for both, so the event's side bar can still be fetched before
            // registration is complete.
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            } else {
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                jsonObject.put("user_id", "");
                jsonObject.put("userKey", "");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: for event id 7 and an unregistered user, the JSON
        // {"event_id":"7","user_id":"","userKey":""} is encoded and appended directly after
        // URL_FOR_SIDE_BAR_DATA.
        url = UtilityEventApp.URL_FOR_SIDE_BAR_DATA + GeneralHelper.uriEncoding(jsonObject.toString());
    }


    @Override
    protected String doInBackground(Void... params) {
        String result = null;
        try {
            // Any exception from the call is caught and null is returned, which onPostExecute
            // treats as no reply.
            result = GeneralHelper.callWS(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        SideBarInfo sideBarInfo = null;
        // With a null or empty reply nothing is reset and the listener is not called at all, so
        // callers waiting on getSideBarData get no callback in that case.
        if (result != null && !result.isEmpty()) {
            // When the reply is not valid JSON the preferences are left alone, but the listener is
            // still called, with null.
            if (GeneralHelper.isJSONValid(result)) {
                try {
                    // These boolean flags are cleared before parsing, and the side-bar loop below
                    // only ever sets them to true. An item absent from the new reply therefore
                    // ends up false.
                    generalHelper.saveBoolPreferences("schedule", false);
                    generalHelper.saveBoolPreferences("sponsors", false);
                    generalHelper.saveBoolPreferences("exhibitors", false);
                    generalHelper.saveBoolPreferences("speakers", false);
                    generalHelper.saveBoolPreferences("supporter", false);
                    generalHelper.saveBoolPreferences("venue_map", false);
                    generalHelper.saveBoolPreferences("gallery", false);
                    generalHelper.saveBoolPreferences("commitee_member", false);
                    generalHelper.saveBoolPreferences("meeting_show", false);
                    generalHelper.saveBoolPreferences("faq_show", false);
                    // These text preferences are cleared the same way. The "map", "total_score",
                    // "registration", "advertisement" and "ticketing" preferences are not in this
                    // list, so they keep their last values when the new reply omits them.
                    generalHelper.savePreferences("document", "");
                    generalHelper.savePreferences("programs", "");
                    generalHelper.savePreferences("logistics", "");
                    generalHelper.savePreferences("media_and_marketing", "");
                    generalHelper.savePreferences("kra_opinion", "");
                    generalHelper.savePreferences("book_discussion_table", "");
                    generalHelper.savePreferences("event_feedback", "");
                    generalHelper.savePreferences("is_help_info", "");
                    generalHelper.savePreferences("event_map", "");


                    JSONObject jsonObject = new JSONObject(result);
                    // The SideBarInfo is created before the status check, so a reply whose status
                    // is not Success still reaches the listener as a non-null object with no
                    // status set.
                    sideBarInfo = new SideBarInfo();
                    // The cached side-bar rows are deleted for every parsed reply, so a failed
                    // status leaves the local cache empty rather than stale.
                    dataBaseHelper.deleteSideBar();
                    if (jsonObject.has("status")) {
                        // The status comparison ignores case, so "success" and "SUCCESS" also
                        // count.
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            dataBaseHelper.insertSideBarJson(jsonObject);
                            // "case_study" is cleared only on a successful reply and is then
                            // refilled below if the data holds a caseStudy key.
                            generalHelper.savePreferences("case_study", "");
                            sideBarInfo.setStatus(jsonObject.getString("status"));
                            if (jsonObject.has("data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                if (jsonData.has("color")) {
                                    sideBarInfo.setColor(jsonData.getString("color"));
                                }
                                // When a map is present it is written to both "map" and
                                // "event_map". Without one, only "event_map" is blanked.
                                if (jsonData.has("map")) {
                                    sideBarInfo.setVirtual_map(jsonData.getString("map"));
                                    generalHelper.savePreferences("map", jsonData.getString("map"));
                                    generalHelper.savePreferences("event_map", jsonData.getString("map"));
                                } else {
                                    generalHelper.savePreferences("event_map", "");
                                }
                                if (jsonData.has("is_meeting")) {
                                    // Only the exact string "1", compared without case, turns
                                    // meetings on. Any other value, such as "0" or "true", turns
                                    // them off, and a missing key leaves the false set by the
                                    // reset.
                                    if (jsonData.getString("is_meeting").equalsIgnoreCase("1")) {
                                        generalHelper.saveBoolPreferences("meeting_show", true);
                                    } else {
                                        generalHelper.saveBoolPreferences("meeting_show", false);
                                    }
                                }
                                if (jsonData.has("registration")) {
                                    sideBarInfo.setRegistrationURL(jsonData.getString("registration"));
                                    generalHelper.savePreferences("registration_url ", jsonData.getString("registration"));
                                }
                                if (jsonData.has("advertisement")) {
                                    sideBarInfo.setAdvertisementURL(jsonData.getString("advertisement"));
                                    generalHelper.savePreferences("advertisement_url", jsonData
                                            .getString("advertisement"));
                                }
                                if (jsonData.has("ticketing")) {
                                    sideBarInfo.setTicketingURL(jsonData.getString("ticketing"));
                                    generalHelper.savePreferences("ticketing_url", jsonData
                                            .getString("ticketing"));
                                }
                                // The value of "pdfURL" is stored under the "quiz_show"
                                // preference, and it is blanked when the key is absent.
                                if (jsonData.has("pdfURL")) {
                                    generalHelper.savePreferences("quiz_show", jsonData.getString("pdfURL"));
                                } else {
                                    generalHelper.savePreferences("quiz_show", "");
                                }
                                if (jsonData.has("teamScore")) {
                                    generalHelper.savePreferences("total_score", jsonData.getString("teamScore"));

                                }

                                // For caseStudy, document, program and logistic the whole data
                                // object's JSON text is stored, not the value under that key.
                                // Readers of these preferences have to parse the object
                                // themselves.
                                if (jsonData.has("caseStudy")) {
                                    generalHelper.savePreferences("case_study", "" + jsonData);
                                }
                                if (jsonData.has("document")) {
                                    generalHelper.savePreferences("document", "" + jsonData);
                                } else {
                                    generalHelper.savePreferences("document", "");
                                }
                                if (jsonData.has("program")) {
                                    generalHelper.savePreferences("programs", "" + jsonData);
                                } else {
                                    generalHelper.savePreferences("programs", "");
                                }
                                if (jsonData.has("logistic")) {
                                    generalHelper.savePreferences("logistics", "" + jsonData);
                                } else {
                                    generalHelper.savePreferences("logistics", "");
                                }
                                // The remaining optional keys each copy their own string value
                                // into a preference and blank it when absent.
                                if (jsonData.has("media_marketing_partner")) {
                                    generalHelper.savePreferences("media_and_marketing", jsonData
                                            .getString("media_marketing_partner"));

                                } else {
                                    generalHelper.savePreferences("media_and_marketing", "");
                                }
                                if (jsonData.has("kra_opinion")) {
                                    generalHelper.savePreferences("kra_opinion", jsonData.getString
                                            ("kra_opinion"));

                                } else {
                                    generalHelper.savePreferences("kra_opinion", "");
                                }
                                if (jsonData.has("help")) {

                                    generalHelper.savePreferences("is_help_info", jsonData.getString("help"));


                                } else {
                                    generalHelper.savePreferences("is_help_info", "");
                                }
                                if (jsonData.has("book_discussion_table")) {
                                    generalHelper.savePreferences("book_discussion_table", jsonData
                                            .getString("book_discussion_table"));
                                } else {
                                    generalHelper.savePreferences("book_discussion_table", "");
                                }
                                // The server key "leaderbaord" is stored under the
                                // "event_feedback" preference.
                                if (jsonData.has("leaderbaord")) {
                                    generalHelper.savePreferences("event_feedback", jsonData.getString
                                            ("leaderbaord"));
                                } else {
                                    generalHelper.savePreferences("event_feedback", "");
                                }
                            }
                            // Each side-bar entry's name is matched without case against fixed
                            // labels. For example, {"name":"faqs"} sets "faq_show" to true.
                            // Entries without a name, or with any other name, change nothing.
                            if (jsonObject.has("sideBar")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("sideBar");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    if (jsonData.has("name") && jsonData.getString("name")
                                            .equalsIgnoreCase("Schedule")) {
                                        generalHelper.saveBoolPreferences("schedule", true);
                                    }
                                    if (jsonData.has("name") && jsonData.getString("name")
                                            .equalsIgnoreCase("Sponsors")) {
                                        generalHelper.saveBoolPreferences("sponsors", true);
                                    }
                                    if (jsonData.has("name") && jsonData.getString("name").equalsIgnoreCase
                                            ("Exhibitors")) {
                                        generalHelper.saveBoolPreferences("exhibitors", true);
                                    }
                                    if (jsonData.has("name") && jsonData.getString("name")
                                            .equalsIgnoreCase("Supporters")) {
                                        generalHelper.saveBoolPreferences("supporter", true);
                                    }
                                    if (jsonData.has("name") && jsonData.getString("name").
                                            equalsIgnoreCase("Gallery")) {
                                        generalHelper.saveBoolPreferences("gallery", true);
                                    }
                                    if (jsonData.has("name") && jsonData.getString("name").
                                            equalsIgnoreCase("Organizing Committee")) {
                                        generalHelper.saveBoolPreferences("commitee_member", true);
                                    }
                                    if (jsonData.has("name") && jsonData.getString("name").
                                            equalsIgnoreCase("FAQs")) {
                                        generalHelper.saveBoolPreferences("faq_show", true);
                                    }
                                    if (jsonData.has("name") && jsonData.getString("name")
                                            .equalsIgnoreCase("Speakers")) {
                                        generalHelper.saveBoolPreferences("speakers", true);
                                    }
                                    if (jsonData.has("name") && jsonData.getString("name")
                                            .equalsIgnoreCase("Venue")) {
                                        generalHelper.saveBoolPreferences("venue_map", true);
                                    }

                                }
                            }

                        }

                    }
                } catch (JSONException e) {
                    // On a JSON error the flags stay at the values written so far, and the
                    // listener still receives whatever sideBarInfo holds at that point, which may
                    // be null or partly filled.
                    System.out.println("Side bar - Came here");
                    e.printStackTrace();
                }
            }
            barDataInterface.getSideBarData(sideBarInfo);
        }
    }

    public interface SideBarData {
        void getSideBarData(SideBarInfo sideBarInfo);
    }
}
