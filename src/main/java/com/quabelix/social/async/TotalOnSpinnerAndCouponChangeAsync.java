/*
 * Asks the server for the ticket price breakdown for a given quantity and discount set, and hands
 * the breakdown to a caller's listener. The constructor shows a progress indicator at once and
 * builds a GET url. That url carries one encoded JSON payload holding the stored user and event
 * ids plus the given quantity and discount array. doInBackground fetches the url. onPostExecute
 * then fills a TicketGetChangeInfo from the reply, calls the listener, and only after that hides
 * the indicator.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.TicketGenerateTotal;
import com.zenbetra.social.been.TicketGetChangeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalOnSpinnerAndCouponChangeAsync extends AsyncTask<Void, Void, String> {

	private Context context;
	private ActivityIndicator activityIndicator;
	private GeneralHelper generalHelper;
	private String url;
	private GetChangeInterface getChangeInterface;
	
	public interface GetChangeInterface{
		void getChangeMethod(TicketGetChangeInfo ticketGetChangeInfo);
	}
	
	public TotalOnSpinnerAndCouponChangeAsync(Context mContext, GetChangeInterface mGetChangeInterface, String ticket_quantity,String discountArray) {
		this.context = mContext;
		this.getChangeInterface = mGetChangeInterface;
		generalHelper = new GeneralHelper(this.context);
		activityIndicator = new ActivityIndicator(this.context);
		activityIndicator.show();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			jsonObject.put("ticket_quantity", ticket_quantity);
			// discountArray is put as a String, so it travels as quoted text inside the payload
			// and not as a nested JSON array.
			jsonObject.put("discountArray", discountArray);	
		} catch (JSONException e) {
			// A JSONException here does not stop construction: the url is still built from
			// whatever keys were put before the failure.
			e.printStackTrace();	
		}
		System.out.println("in async, requestBody = "+jsonObject.toString());
		// The whole JSON text is URI-encoded and appended straight to the endpoint, so the request
		// is a single GET with no body; quantity "2" becomes ..."ticket_quantity":"2"... in
		// encoded form after the base url.
		this.url = UtilityEventApp.URL_FOR_GENERATE_TOTAL + GeneralHelper.uriEncoding(jsonObject.toString());
		System.out.println("Final  Url===> " + url);
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return GeneralHelper.callWS(url);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		TicketGetChangeInfo typeInfo = null;
		// A null or empty reply skips parsing and the listener receives null; a parse failure
		// after the object is created gives it a partly filled object instead.
		if (result != null && !result.isEmpty()) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				typeInfo = new TicketGetChangeInfo();
				if (jsonObject.has("status")) {
					// get returns an Object, so this matches only the exact String "Success"; any
					// other status, including "success", leaves the status unset.
					if (jsonObject.get("status").equals("Success")) {
						typeInfo.setStatus(jsonObject.getString("status"));
					}
				}
				if (jsonObject.has("amount")) {
					// getJSONObject throws if "amount" is not an object, which jumps to the catch
					// with the status set but no amounts.
					JSONObject jsonAmount = jsonObject.getJSONObject("amount");
					if(jsonAmount.has("sub")){
						typeInfo.setSub(jsonAmount.getString("sub"));
					} 
					if (jsonAmount.has("discount")) {
						typeInfo.setDiscount(jsonAmount.getString("discount"));
					} 
					if (jsonAmount.has("total")) {
						typeInfo.setTotal(jsonAmount.getString("total"));
					} 
					if (jsonAmount.has("tax")) {
						typeInfo.setTax(jsonAmount.getString("tax"));
					}
					if (jsonAmount.has("fees")) {
						typeInfo.setFees(jsonAmount.getString("fees"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The listener runs before the indicator is dismissed.
		getChangeInterface.getChangeMethod(typeInfo);
		if (activityIndicator.isShowing()) {
			activityIndicator.dismiss();
		}
	}

	public TicketGenerateTotal parceTicketQuantity( JSONObject jsonObject, TicketGetChangeInfo typeInfo, int pos) {
		TicketGenerateTotal ticketGenerateTotal = null;
		try {
			ticketGenerateTotal = new TicketGenerateTotal();

		} catch (Exception e) {
			ticketGenerateTotal = null;
		}
		return ticketGenerateTotal;
	}
}
