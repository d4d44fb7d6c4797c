/*
 * Loads appointments grouped by date and hands the caller both a flat list of all appointments and
 * a per-date grouping. The caller supplies the complete request address, and a progress indicator
 * is shown at construction and dismissed after parsing. Each meetingList entry becomes a date
 * group whose list items are parsed by the appointment helper and added to both the group and the
 * flat list, so the two lists share the same objects.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.MyAppointmentAccDate;
import com.zenbetra.social.been.MyAppointmentInfoBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.ws_helper.MyAppointmentHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAppointmentListAsync extends AsyncTask<Void, Void, String>
{

	public interface onLoadMyAppointmentInterface
	{
		public abstract void myAppointmentData(ArrayList<MyAppointmentInfoBeen> mArrayListDefoultAgendaListinfo, ArrayList<MyAppointmentAccDate> mArrayAgandaListAcDATE);
	}

	private String mRequestBody = null;
	private Activity mActivity = null;
	private ActivityIndicator activityIndicator = null;
	private MyAppointmentHelper appointmentHelper = null;

	private onLoadMyAppointmentInterface mAppointmentInterface = null;

	/**
	 * requestBody is passed unchanged to callWS, which the other tasks call with a finished URL.
	 */
	public MyAppointmentListAsync(Activity activity, String requestBody, onLoadMyAppointmentInterface appointmentInterface)
	{
		mActivity = activity;
		mRequestBody = requestBody;
		mAppointmentInterface = appointmentInterface;

		activityIndicator = new ActivityIndicator(mActivity);
		appointmentHelper = new MyAppointmentHelper(mActivity);

		activityIndicator.show();
	}

	@Override
	protected String doInBackground(Void... params)
	{

		return GeneralHelper.callWS(mRequestBody);
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);

		ArrayList<MyAppointmentInfoBeen> arrayAppointmentInfoBeens = new ArrayList<MyAppointmentInfoBeen>();
		ArrayList<MyAppointmentAccDate> arrayMyAppointmentAccDate = new ArrayList<MyAppointmentAccDate>();

		if ((result != null) && (!result.isEmpty()))
		{
			try
			{
				JSONObject jsonObject = new JSONObject(result);

				if (jsonObject.has("status"))
				{
					// status is matched case-insensitively. Any other status, or no status, still
					// reaches the listener with two empty lists.
					if (jsonObject.getString("status").equalsIgnoreCase("Success"))
					{
						if (jsonObject.has("meetingList"))
						{
							JSONArray arrayMeeting = jsonObject.getJSONArray("meetingList");
							for (int i = 0; i < arrayMeeting.length(); i++)
							{
								JSONObject jsonList = arrayMeeting.getJSONObject(i);

								MyAppointmentAccDate accDate = new MyAppointmentAccDate();

								if (jsonList.has("date"))
								{
									accDate.setDate(jsonList.getString("date"));
								}
								// A date entry without a list is skipped entirely, even if it has
								// a date. An entry with an empty list is kept as a group with no
								// appointments.
								if (jsonList.has("list"))
								{
									JSONArray arrayList = jsonList.getJSONArray("list");
									for (int k = 0; k < arrayList.length(); k++)
									{
										JSONObject jsonData = arrayList.getJSONObject(k);
										MyAppointmentInfoBeen appointmentInfoBeen = appointmentHelper.parseAppointmentInfo(jsonData);
										accDate.seteventAgendaInfo(appointmentInfoBeen);
										arrayAppointmentInfoBeens.add(appointmentInfoBeen);
									}
									arrayMyAppointmentAccDate.add(accDate);
								}
							}
						}
					}
				}
				// The listener is called only after the reply parses. A null or empty result, or a
				// JSONException partway through, calls no method, and only the indicator is
				// dismissed.
				mAppointmentInterface.myAppointmentData(arrayAppointmentInfoBeens, arrayMyAppointmentAccDate);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		if (activityIndicator.isShowing())
		{
			activityIndicator.dismiss();
		}
	}

}
