/*
 * Loads the ticket types, purchase settings, any saved buyer details and the amounts for the
 * logged-in user and current event, and returns them as one TicketTypeInfo. The constructor shows
 * a progress indicator and builds the URL from a JSON body of the user and event ids.
 * onPostExecute parses the reply, using parceTicketInfo for each ticket entry and
 * parceTicketQuantity for each selected quantity. The ticket list must be filled first, because
 * quantity parsing looks up ids in it by index. Unlike the sibling tasks, this one dismisses the
 * indicator before the callback runs.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.TicketInfo;
import com.zenbetra.social.been.TicketSelectedQuantity;
import com.zenbetra.social.been.TicketTypeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketingTypeAsync extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private ActivityIndicator activityIndicator;
    private GeneralHelper generalHelper;
    private String url;
    private GetTicketTypeInterface getTicketTypeInterface;

    public interface GetTicketTypeInterface {
        void ticketTypeDetail(TicketTypeInfo ticketTypeInfo);
    }

    /**
     * The user and event ids are read from preferences here, so the request reflects the values
     * stored at construction.
     */
    public TicketingTypeAsync(Context context, GetTicketTypeInterface mGetTicketTypeInterface) {

        mContext = context;
        getTicketTypeInterface = mGetTicketTypeInterface;
        generalHelper = new GeneralHelper(mContext);
        activityIndicator = new ActivityIndicator(mContext);
        activityIndicator.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("in async, requestBody = " + jsonObject.toString());
        url = UtilityEventApp.URL_FOR_TICKET_TYPE + GeneralHelper.uriEncoding(jsonObject.toString());

    }

    @Override
    protected String doInBackground(Void... params) {
        // The string result, null included, is handed to onPostExecute unchanged.
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        TicketTypeInfo ticketTypeInfo = null;
        // A null or empty reply skips parsing, so the callback receives null.
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The object is created only after the reply parses, so invalid JSON also yields
                // null.
                ticketTypeInfo = new TicketTypeInfo();
                if (jsonObject.has("status")) {
                    // On a success status, the ticket, settings and buyer blocks are each optional
                    // and read independently.
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        ticketTypeInfo.setStatus(jsonObject.getString("status"));

                        if (jsonObject.has("ticket")) {
                            // getJSONArray throws if "ticket" is not an array, which stops all
                            // later parsing but still delivers the partly filled object.
                            JSONArray arrayTicket = jsonObject.getJSONArray("ticket");
                            JSONObject jsonTicket;
                            // Each element goes through parceTicketInfo. It returns null only if
                            // an exception occurs, and that null is still passed to setTicketInfo.
                            for (int i = 0; i < arrayTicket.length(); i++) {
                                jsonTicket = arrayTicket.getJSONObject(i);
                                ticketTypeInfo.setTicketInfo(parceTicketInfo(jsonTicket));
                            }
                        }

                        if (jsonObject.has("settings")) {
                            // Settings are stored as strings because getString converts other
                            // types to text; e.g. "isServiceTax":1 is stored as "1".
                            JSONObject jsonSetting = jsonObject.getJSONObject("settings");
                            if (jsonSetting.has("communitySkip")) {
                                ticketTypeInfo.setCommunitySkip(jsonSetting.getString("communitySkip"));
                            }

                            if (jsonSetting.has("isCommunityAccessCode")) {
                                ticketTypeInfo.setIsCommunityAccessCode(jsonSetting.getString("isCommunityAccessCode"));
                            }

                            if (jsonSetting.has("isServiceTax")) {
                                ticketTypeInfo.setIsServiceTax(jsonSetting.getString("isServiceTax"));
                            }

                            if (jsonSetting.has("isChooseOneTicketType")) {
                                ticketTypeInfo.setIsChooseOneTicketType(jsonSetting.getString("isChooseOneTicketType"));
                            }

                            if (jsonSetting.has("isFees")) {
                                ticketTypeInfo.setIsFees(jsonSetting.getString("isFees"));
                            }

                            if (jsonSetting.has("isDiscount")) {
                                ticketTypeInfo.setIsDiscount(jsonSetting.getString("isDiscount"));
                            }

                            if (jsonSetting.has("serviceTax")) {
                                ticketTypeInfo.setServiceTax(jsonSetting.getString("serviceTax"));
                            }

                        }

                        if (jsonObject.has("buyer")) {
                            JSONObject jsonBuyer = jsonObject.getJSONObject("buyer");
                            if (jsonBuyer.has("firstname")) {
                                ticketTypeInfo.setFirstname(jsonBuyer.getString("firstname"));
                            }

                            if (jsonBuyer.has("lastname")) {
                                ticketTypeInfo.setLastname(jsonBuyer.getString("lastname"));
                            }

                            if (jsonBuyer.has("email")) {
                                ticketTypeInfo.setEmail(jsonBuyer.getString("email"));
                            }

                            if (jsonBuyer.has("phone")) {
                                ticketTypeInfo.setPhone(jsonBuyer.getString("phone"));
                            }

                            if (jsonBuyer.has("ticket_quantity")) {
                                // ticket_quantity is an object keyed by ticket id; e.g. {"12":"3"}
                                // gives the quantity for the ticket whose id is "12".
                                JSONObject jsonTicket = jsonBuyer.getJSONObject("ticket_quantity");

                                // The loop runs once for each entry in the ticket list, in list
                                // order, so the selected quantities line up by index with the
                                // tickets. Tickets missing from the object get an empty type and
                                // an empty quantity.
                                for (int i = 0; i < ticketTypeInfo.getTicketInfoArray().size(); i++) {
                                    ticketTypeInfo.setTicketSelected(parceTicketQuantity(jsonTicket, ticketTypeInfo, i));
                                }

                            }

                            // "amount" is read from the top-level reply, but only when a buyer
                            // block is present; a reply with amounts and no buyer leaves them
                            // unset.
                            if (jsonObject.has("amount")) {
                                JSONObject jsonAmount = jsonObject.getJSONObject("amount");
                                if (jsonAmount.has("sub")) {
                                    ticketTypeInfo.setSub(jsonAmount.getString("sub"));
                                }

                                if (jsonAmount.has("discount")) {
                                    ticketTypeInfo.setDiscount(jsonAmount.getString("discount"));
                                }

                                if (jsonAmount.has("total")) {
                                    ticketTypeInfo.setTotal(jsonAmount.getString("total"));
                                }

                                if (jsonAmount.has("tax")) {
                                    ticketTypeInfo.setTax(jsonAmount.getString("tax"));
                                }

                                if (jsonAmount.has("fees")) {
                                    ticketTypeInfo.setFees(jsonAmount.getString("fees"));
                                }
                            }
                        }

                    } else {
                        // On any non-success status, both status and msg are stored. If msg is
                        // missing, getString throws after the status has been set, so the receiver
                        // gets the status with no message.
                        ticketTypeInfo.setStatus(jsonObject.getString("status"));
                        ticketTypeInfo.setMsg(jsonObject.getString("msg"));

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The indicator is dismissed before the callback, so the receiver can open new UI without
        // it on top.
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }

        // The receiver gets null for a null, empty or non-JSON reply, and otherwise an object
        // whose status shows which branch ran.
        getTicketTypeInterface.ticketTypeDetail(ticketTypeInfo);
    }

    /**
     * Uses ticket i's id as a key into the quantity object. For id "12" and {"12":"3"}, the type
     * becomes "12" and the quantity "3". Any exception, such as i past the end of the list,
     * returns null.
     */
    public TicketSelectedQuantity parceTicketQuantity(JSONObject jsonObject, TicketTypeInfo typeInfo, int i) {
        TicketSelectedQuantity quantity;
        try {
            quantity = new TicketSelectedQuantity();

            if (jsonObject.has(typeInfo.getTicketInfoArray().get(i).getId())) {
                quantity.setTicketType(typeInfo.getTicketInfoArray().get(i).getId());
                quantity.setTicketQuantityID(jsonObject.getString(typeInfo.getTicketInfoArray().get(i).getId()));
            } else {
                quantity.setTicketType("");
                quantity.setTicketQuantityID("");
            }
        } catch (Exception e) {
            quantity = null;
        }
        return quantity;
    }

    /**
     * Copies each known ticket field present in the object as a string and leaves absent ones
     * unset; the "showTickets" key fills setShowTicket. Any exception during copying returns null
     * in place of a partly filled TicketInfo.
     */
    public TicketInfo parceTicketInfo(JSONObject jsonObject) {
        TicketInfo info;
        try {
            info = new TicketInfo();
            if (jsonObject.has("id")) {
                info.setId(jsonObject.getString("id"));
            }
            if (jsonObject.has("name")) {
                info.setName(jsonObject.getString("name"));
            }
            if (jsonObject.has("description")) {
                info.setDescription(jsonObject.getString("description"));
            }
            if (jsonObject.has("price")) {
                info.setPrice(jsonObject.getString("price"));
            }
            if (jsonObject.has("max")) {
                info.setMax(jsonObject.getString("max"));
            }
            if (jsonObject.has("min")) {
                info.setMin(jsonObject.getString("min"));
            }
            if (jsonObject.has("showTickets")) {
                info.setShowTicket(jsonObject.getString("showTickets"));
            }
            if (jsonObject.has("endTime")) {
                info.setEndTime(jsonObject.getString("endTime"));
            }

            if (jsonObject.has("codeDiscount")) {
                info.setCodeDiscount(jsonObject.getString("codeDiscount"));
            }
            if (jsonObject.has("publicDiscount")) {
                info.setPublicDiscount(jsonObject.getString("publicDiscount"));
            }

        } catch (Exception e) {
            info = null;
        }
        return info;
    }

}
