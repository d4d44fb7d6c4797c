package com.welvemex.social;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.zenbetra.adapter.CustomAdapterMutualList;
import com.zenbetra.social.GridViewCustom;
import com.zenbetra.social.been.GetNoteInfo;
import com.zenbetra.social.been.MutualFriends;
import com.zenbetra.social.helper.GeneralHelper;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeeProfile extends AppCompatActivity implements View.OnClickListener
{
	private GridViewCustom gridViewPeopleKnow,gridViewMutualConnection;
	private ProgressBar progressBarCommon,progressBarMutual,progressBarInterest;
	private CardView cardCommonConnection,cardMututalConnection,cardInterestAttendee;
	private MutualFriends mutualFriends = new MutualFriends();
	private LinearLayout linearInterest;
	private TextView tvInterestAttendee,tvInterestMutual,tvCommonConnection;
	private Context contextAtte;
	private String intentFromInterface;
	private String noteData;

	/**
	 * Fetches connection suggestions and fills gridViewPeopleKnow. The request body is passed
	 * straight to GeneralHelper.callWS.
	 */
	class PeopleYouShouldKnow extends AsyncTask<Void, Void, String>
	{
		private String requestBody;
		private Context context;
		private List<MutualFriends> mutualFriends = new ArrayList<MutualFriends>();
		private ProgressBar bar;
		private ActivityIndicator activityIndicator;
		

		public PeopleYouShouldKnow(Context contextAtte, String mRequestBody)
		{
			requestBody = mRequestBody;
			context = contextAtte;
			activityIndicator = new ActivityIndicator(context);
			// Touches a view, so this task must be constructed on the UI thread.
			progressBarCommon.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(Void... params)
		{
			// Runs on a background thread, so callWS may block here. No views may be touched until
			// onPostExecute.
			String response = GeneralHelper.callWS(requestBody);
		 
			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			
			if (result!=null&&!result.isEmpty())
			{
				try
				{
					JSONObject jsonObject = new JSONObject(result.toString());
					MutualFriends friends = new MutualFriends();
					// Without "connectionSuggestion" in the response, none of the section's views
					// change visibility.
					if(jsonObject.has("connectionSuggestion"))
					{
						JSONArray jsonArray=jsonObject.getJSONArray("connectionSuggestion");
						if(jsonArray.length()!=0)
						{
							tvCommonConnection.setVisibility(View.VISIBLE);
							cardCommonConnection.setVisibility(View.VISIBLE);
							gridViewPeopleKnow.setVisibility(View.VISIBLE);
							for (int fr = 0; fr < jsonArray.length(); fr++)
							{
								JSONObject jsonData = jsonArray.getJSONObject(fr);
								// Keys absent from an entry leave that field at whatever a new
								// MutualFriends holds, so the adapter may see unset fields.
								if (jsonData.has("user_id"))
								{
									friends.setUser_id(jsonData.getString("user_id"));
								}
								if (jsonData.has("aboutme"))
								{
									friends.setAboutme(jsonData.getString("aboutme"));
								}
								if (jsonData.has("linkedin_public_url"))
								{
									friends.setLinkedin_public_url(jsonData.getString("linkedin_public_url"));
								}
								if (jsonData.has("fb_id"))
								{
									friends.setFb_id(jsonData.getString("fb_id"));
								}
								if (jsonData.has("twitter_public_url"))
								{
									friends.setTwitter_public_url(jsonData.getString("twitter_public_url"));
								}
								if (jsonData.has("is_bookmark"))
								{
									friends.setIs_bookmark(jsonData.getString("is_bookmark"));
								}
								if (jsonData.has("firstname"))
								{
									friends.setFirstname(jsonData.getString("firstname"));
								}
								if (jsonData.has("lastname"))
								{
									friends.setLastname(jsonData.getString("lastname"));
								}
								if (jsonData.has("designation"))
								{
									friends.setDesignation(jsonData.getString("designation"));
								}
								if (jsonData.has("organization"))
								{
									friends.setOrganization(jsonData.getString("organization"));
								}
								if (jsonData.has("profile_img"))
								{
									friends.setProfile_img(jsonData.getString("profile_img"));
								}

								mutualFriends.add(friends);

								// Each entry needs a fresh MutualFriends. Reusing one instance
								// would make every list item point at the same object holding the
								// last entry's values.
								friends = new MutualFriends();
							}
							gridViewPeopleKnow.setAdapter(new CustomAdapterMutualList(AttendeeProfile.this, mutualFriends, intentFromInterface));
							gridViewPeopleKnow.setExpanded(true);
						}
						else
						{
							tvCommonConnection.setVisibility(View.GONE);
							cardCommonConnection.setVisibility(View.GONE);
						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			// Runs for null, empty and unparsable responses alike, so the spinner is always hidden
			// once the call returns.
			setProgressBarIndeterminateVisibility(false);
			progressBarCommon.setVisibility(View.GONE);
			if(activityIndicator.isShowing())	
			{
				activityIndicator.dismiss();
			}
		}
	}

	/**
	 * Fetches mutual friends and fills gridViewMutualConnection, following the same parsing rules
	 * as PeopleYouShouldKnow.
	 */
	class MutualFriendsAsync extends AsyncTask<Void, Void, String>
	{
		private String requestBody;
		private Context context;
		private List<MutualFriends> mutualFriends = new ArrayList<MutualFriends>();

		
		public MutualFriendsAsync(Context contextAtte, String mRequestBody)
		{
			requestBody = mRequestBody;
			context = contextAtte;
		}

		@Override
		protected String doInBackground(Void... params)
		{
			String response = GeneralHelper.callWS(requestBody);
			
			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if (result != null && !result.isEmpty())
			{
				try
				{
					JSONObject jsonObject = new JSONObject(result.toString());
					MutualFriends friends = new MutualFriends();
					if(jsonObject.has("mutualFriends"))
					{
						JSONArray jsonArray=jsonObject.getJSONArray("mutualFriends");
						if(jsonArray.length()!=0)
						{
							tvInterestMutual.setVisibility(View.VISIBLE);
							cardMututalConnection.setVisibility(View.VISIBLE);
							gridViewMutualConnection.setVisibility(View.VISIBLE);
							for (int fr = 0; fr < jsonArray.length(); fr++)
							{
								JSONObject jsonData = jsonArray.getJSONObject(fr);
								if (jsonData.has("user_id"))
								{
									friends.setUser_id(jsonData.getString("user_id"));
								}
								if (jsonData.has("aboutme"))
								{
									friends.setAboutme(jsonData.getString("aboutme"));
								}
								if (jsonData.has("linkedin_public_url"))
								{
									friends.setLinkedin_public_url(jsonData.getString("linkedin_public_url"));
								}
								if (jsonData.has("fb_id"))
								{
									friends.setFb_id(jsonData.getString("fb_id"));
								}
								if (jsonData.has("twitter_public_url"))
								{
									friends.setTwitter_public_url(jsonData.getString("twitter_public_url"));
								}
								if (jsonData.has("is_bookmark"))
								{
									friends.setIs_bookmark(jsonData.getString("is_bookmark"));
								}
								if (jsonData.has("firstname"))
								{
									friends.setFirstname(jsonData.getString("firstname"));
								}
								if (jsonData.has("lastname"))
								{
									friends.setLastname(jsonData.getString("lastname"));
								}
								if (jsonData.has("designation"))
								{
									friends.setDesignation(jsonData.getString("designation"));
								}
								if (jsonData.has("organization"))
								{
									friends.setOrganization(jsonData.getString("organization"));
								}
								if (jsonData.has("profile_img"))
								{
									friends.setProfile_img(jsonData.getString("profile_img"));
								}

								// A new object is created after each add so list items stay
								// distinct.
								mutualFriends.add(friends);
								friends = new MutualFriends();
							}
							gridViewMutualConnection.setAdapter(new CustomAdapterMutualList(AttendeeProfile.this, mutualFriends, intentFromInterface));
							gridViewMutualConnection.setExpanded(true);
						}
						else
						{
							tvInterestMutual.setVisibility(View.GONE);
							cardMututalConnection.setVisibility(View.GONE);
						}
					}
					
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				setProgressBarIndeterminateVisibility(false);
				// Hidden only inside the non-empty branch. A null or empty response leaves
				// progressBarMutual as it was.
				progressBarMutual.setVisibility(View.GONE);
			}
		}
	}

	 /* Attendee Interest Section Webservice Call / AsyncTask */

	class InterestAsync extends AsyncTask<Void, Void, String>
	{
		private String requestBody;
		private Context context;

		List<String> interestName = new ArrayList<String>();
		
		public InterestAsync(Context contextAtte, String mRequestBody)
		{
			requestBody = mRequestBody;
			context = contextAtte;
			
		}

		@Override
		protected String doInBackground(Void... params)
		{
			String response = GeneralHelper.callWS(requestBody);

			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			
			if (result != null && !result.isEmpty())
			{
				try
				{
					// A missing "interestname" key hides the interest card. A value that is not an
					// array throws JSONException, which is caught and leaves the card's visibility
					// unchanged.
					JSONObject jsObj = new JSONObject(result.toString());
					if (jsObj.has("interestname"))
					{
						JSONArray interestArray = jsObj.getJSONArray("interestname");
						if (interestArray.length() != 0)
						{
							tvInterestAttendee.setVisibility(View.VISIBLE);
							cardInterestAttendee.setVisibility(View.VISIBLE);
							for (int i = 0; i < interestArray.length(); i++)
							{
								// Each element is stored through toString(), so non-string JSON
								// values are kept as their text form.
								interestName.add(interestArray.get(i).toString());
							}
							LinearLayout linInterest = new LinearLayout(contextAtte);
							LinearLayout linInterest2 = new LinearLayout(contextAtte);
							LinearLayout linInterest3 = new LinearLayout(contextAtte);
							linInterest.setOrientation(LinearLayout.HORIZONTAL);
							linInterest2.setOrientation(LinearLayout.HORIZONTAL);
							linInterest3.setOrientation(LinearLayout.HORIZONTAL);
							LinearLayout.LayoutParams layoutParamsForlinDateAndLine = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							LinearLayout.LayoutParams layoutParamsForTv = new LinearLayout.LayoutParams(convertDipToPixels(contextAtte,
							LinearLayout.LayoutParams.WRAP_CONTENT), convertDipToPixels(contextAtte, LinearLayout.LayoutParams.WRAP_CONTENT));
							layoutParamsForlinDateAndLine.setMargins(15, 9, 7, 9);
							TextView[] tvInterest = new TextView[interestName.size()];
							// At most eight interests are shown, in rows of three, three and two
							for (int i = 0; i < interestName.size(); i++)
							{
								tvInterest[i] = new TextView(contextAtte);
								tvInterest[i].setText(interestName.get(i));
								tvInterest[i].setPadding(9, 9, 9, 9);
								tvInterest[i].setBackgroundColor(getResources().getColor(R.color.backgound));
								tvInterest[i].setTextSize(11);
								// Index 0–2 goes to the first row, 3–5 to the second and 6–7 to
								// the third. A list of 10 interests creates 10 TextViews but
								// places only the first 8.
								if (i < 3)
								{
									linInterest.addView(tvInterest[i]);
								}
								else if (i >= 3 && i < 6)
								{
									linInterest2.addView(tvInterest[i]);
								}
								else if (i >= 6 && i < 8)
								{
									linInterest3.addView(tvInterest[i]);
								}
								else
								{
									linInterest.removeView(tvInterest[i]);
								}
							}
							
							// The three row layouts are appended to linearInterest on every
							// successful run and nothing here removes earlier rows, so running
							// this task twice shows the interests twice.
							linearInterest.addView(linInterest, layoutParamsForlinDateAndLine);
							linearInterest.addView(linInterest2, layoutParamsForlinDateAndLine);
							linearInterest.addView(linInterest3, layoutParamsForlinDateAndLine);
						}
						else
						{
							tvInterestAttendee.setVisibility(View.GONE);
							cardInterestAttendee.setVisibility(View.GONE);
						}
					}
					else
					{
						tvInterestAttendee.setVisibility(View.GONE);
						cardInterestAttendee.setVisibility(View.GONE);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				
				// These two calls run only when a non-empty response arrived; they sit inside the
				// result check.
				setProgressBarIndeterminateVisibility(false);
				progressBarInterest.setVisibility(View.GONE);
			}
		}

		/**
		 * Rounds dp to the nearest pixel by adding 0.5 before truncating. For example, at density
		 * 2.0, 10dp gives 20.5 and truncates to 20; at density 1.5, 7dp gives 11.0 and becomes 11.
		 */
		private int convertDipToPixels(Context contextAtte, float padding_xxx_small)
		{
			return (int) (contextAtte.getResources().getDisplayMetrics().density * padding_xxx_small + 0.5f);
		}
	}

	// Loads the user's note and shows it in the note dialog
	public class GetUserNoteDataAsync extends AsyncTask<Void, Void, String>
	{
		private String mRequestBody;
		private Context mContext;
		private ActivityIndicator mActivityIndicator;

		

		public GetUserNoteDataAsync(Context context, String requestBody)
		{
			mContext = context;
			mRequestBody = requestBody;
			mActivityIndicator = new ActivityIndicator(mContext);
			mActivityIndicator.show();
		}

		@Override
		protected String doInBackground(Void... params)
		{
			System.out.println("Something with note list user key -- "+mRequestBody);
			String response = GeneralHelper.callWS(mRequestBody);
			
			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// Closed before parsing, so the dialog goes away even when the response is empty or
			// malformed.
			if (mActivityIndicator.isShowing())
			{
				mActivityIndicator.cancel();
			}
			if (result != null && !result.isEmpty())
			{
				try
				{
					JSONObject jsonObject = new JSONObject(result.toString());
					// The parsed GetNoteInfo is built here but only noteData is passed on.
					GetNoteInfo getNoteInfo = new GetNoteInfo();
					if (jsonObject.has("status"))
					{
						getNoteInfo.setStatus(jsonObject.getString("status"));
					}
					if (jsonObject.has("data"))
					{
						getNoteInfo.setData(jsonObject.getString("data"));
					}
					if (jsonObject.has("time"))
					{
						getNoteInfo.setTime(jsonObject.getString("time"));
					}

					// getString throws if "data" is absent; the catch then skips noteDialog().
					// noteData is assigned before noteDialog() is called.
					noteData = jsonObject.getString("data");
					noteDialog();

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

		}
	}
}
