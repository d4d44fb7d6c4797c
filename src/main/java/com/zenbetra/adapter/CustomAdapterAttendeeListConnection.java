/*
 * Binds a list of attendee records to rows of an Android list, and lets the user search the list
 * and toggle bookmarks on attendees. Each row shows the attendee's name, designation,
 * organization, a profile photo or a round initial badge, and a bookmark icon. The search matches
 * the typed text against the name, designation and organization fields, and replaces the shown
 * list with the matches. A bookmark tap sends a background web request, and the reply updates both
 * the record and the icon. A tap on the row or its picture opens the profile screen and records
 * the row in pos, so that updateBookmarkStatus can later swap in the changed record.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.LetterTileProvider;
import com.welvemex.social.R;
import com.welvemex.social.TextDrawable;
import com.zenbetra.fragments.AttendeeFragment;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.UserProfileFavouriteInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAdapterAttendeeListConnection extends BaseAdapter implements AttendeeProfile.BookmarkAttendeeUpdateInterface {
	private Activity activity;
	/**
	 * The list the rows are drawn from. Assignment keeps the caller's list object rather than a
	 * copy, so updateResults, the search and the bookmark reply all work on whatever list is
	 * current.
	 */
	private List<AttendeeInfo> attendeeInfo = new ArrayList<AttendeeInfo>();
	/**
	 * Set to this adapter on every getView call, so it refers to whichever instance last drew a
	 * row.
	 */
	public static AttendeeProfile.BookmarkAttendeeUpdateInterface bookmarkAttendeeUpdateInterface;
	LayoutInflater inflater;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	private GeneralHelper generalHelper;
	/**
	 * Row index of the last profile opened, or -1 when no update is pending; updateBookmarkStatus
	 * consumes it.
	 */
	private int pos=-1;
	private ImageLoader imageLoader;
	private ImageLoader2 imageLoader2;
	private AttendeeFragment attendeeFragment;
	private Typeface typeface;
	ViewHolder holder;
	/**
	 * The full list that searches run against; it stays null until the first search.
	 */
	private List<AttendeeInfo> orig=null;
	
	private TextDrawable drawable;
	private Bitmap letterTile;
	
	public interface BtnClickListener 
	{
	    public void onBtnClick(int position);
	}

	/**
	 * Builds the preference, helper and image-loader objects once, so getView can reuse them for
	 * every row.
	 */
	public CustomAdapterAttendeeListConnection(Activity act, List<AttendeeInfo> items) {
        activity = act;
        attendeeInfo = items;
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
        generalHelper = new GeneralHelper(activity);
        imageLoader2 = new ImageLoader2(activity);
        imageLoader = new ImageLoader(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        attendeeFragment = new AttendeeFragment();
	}
	
	/**
	 * Clearing orig makes the next search start from this new list instead of the old one.
	 */
	public void updateResults(List<AttendeeInfo> results) {
		attendeeInfo=results;
		orig = null;
		notifyDataSetChanged();
		
    }
	
	/**
	 * Each call returns a new Filter. By the Filter contract, performFiltering runs off the UI
	 * thread and publishResults runs on it.
	 */
	public Filter getFilter()
	{
		Filter filter = new Filter()
		{
			protected void publishResults(CharSequence constraint, Filter.FilterResults results)
			{
				// Swaps the shown list for the matches, while orig keeps the full list. An empty
				// constraint "" matches every row, because every string contains "".
				attendeeInfo = (ArrayList<AttendeeInfo>) results.values;
				notifyDataSetChanged();
			}
			 
			protected Filter.FilterResults performFiltering(CharSequence constraint)
			{
				Filter.FilterResults oReturn = new Filter.FilterResults();
				ArrayList<AttendeeInfo> results = new ArrayList<AttendeeInfo>();
				// The first call keeps the current list as the source for later searches, until
				// updateResults supplies a new list. It holds the same list object, not a copy, so
				// writes made through attendeeInfo before the first publish also show up here.
				if (orig == null)
					orig = attendeeInfo;
				// With a null constraint the matching is skipped and oReturn.values is left unset.
				if (constraint != null)
				{
					constraint = constraint.toString().toLowerCase();
					if (orig != null && orig.size() > 0)
					{
						for (final AttendeeInfo g : orig)
						{
							// The constraint is lowercased above, so matching against the lowercased
							// fields is case-insensitive: "ann" and "Ann" both match "Anna".
							// Any null name, designation or organization throws here.
							if (g.getFirstname().toLowerCase().contains(constraint.toString())||g.getFirstname().toUpperCase().contains(constraint.toString())||
									(g.getFirstname().toUpperCase()+" "+g.getLastname().toUpperCase()).contains(constraint.toString())||(g.getFirstname().toLowerCase()+" "+g.getLastname().toLowerCase()).contains(constraint.toString())||
									g.getLastname().toLowerCase().contains(constraint.toString())||g.getLastname().toUpperCase().contains(constraint.toString())||
									g.getDesignation().toLowerCase().contains(constraint.toString())||g.getDesignation().toUpperCase().contains(constraint.toString())||
									g.getOrganization().toLowerCase().contains(constraint.toString())||g.getOrganization().toUpperCase().contains(constraint.toString()))
							results.add(g);
						}
					}
					oReturn.values = results;
				}
				return oReturn;
			}
		};
		return filter;
    }
	
	

	/**
	 * Counts the current list, so after a search this is the number of matches.
	 */
	@Override
	public int getCount() {
		return attendeeInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return attendeeInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	public void notifyDataSetInvalidated() {

		super.notifyDataSetInvalidated();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The inflater comes from the activity on each call.
		inflater = activity.getLayoutInflater();
		bookmarkAttendeeUpdateInterface=this;
		
		// A fresh holder is made on every call but is replaced by the stored tag when a recycled
		// view comes in.
		holder = new ViewHolder();
		
		// Child views are looked up only when a row is first inflated; recycled rows reuse the
		// holder kept in the tag.
		if (convertView == null) 
		{
			convertView = inflater.inflate(
					R.layout.layout_attendee_list, null);
			holder.tvAttendeeName = (TextView) convertView.findViewById(R.id.tvAttendeeName);
			holder.tvAttendeeDesig = (TextView) convertView.findViewById(R.id.tvAttendeeDesig);
			holder.tvAttendeeOrgan = (TextView) convertView.findViewById(R.id.tvAttendeeOrgan);
			holder.relAttendeeList = (RelativeLayout) convertView.findViewById(R.id.relAttendeeList);
			holder.ivAttendeeProfile = (ImageView) convertView.findViewById(R.id.ivAttendeeProfile);
			holder.ivAttendeeProfileNA = (ImageView) convertView.findViewById(R.id.ivAttendeeProfileNA);
			holder.relAttendeeData = (RelativeLayout) convertView.findViewById(R.id.relAttendeeData);
			holder.ivAtteendeeBookmark = (ImageView) convertView.findViewById(R.id.ivAtteendeeBookmark);
			holder.ivAtteendeeBookmark.setId(position);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Example: "Ann"/"Lee" shows "Ann Lee", "Ann"/"" shows "Ann", and ""/"Lee" shows "Lee".
		// When both are empty the name view is hidden. Every branch sets the visibility, because a
		// recycled row keeps its previous state.
		if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
			holder.tvAttendeeName.setVisibility(View.VISIBLE);
			holder.tvAttendeeName.setText((attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname()));
		} else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
			holder.tvAttendeeName.setVisibility(View.VISIBLE);
			holder.tvAttendeeName.setText((attendeeInfo.get(position).getFirstname()));
		} else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
			holder.tvAttendeeName.setVisibility(View.VISIBLE);
			holder.tvAttendeeName.setText((attendeeInfo.get(position).getLastname()));
		} else {
			holder.tvAttendeeName.setVisibility(View.GONE);

		}

		// Empty designation or organization hides its view, and a non-empty one shows it again,
		// for the same recycling reason.
		if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
			holder.tvAttendeeDesig.setVisibility(View.VISIBLE);
			holder.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
		} else {
			holder.tvAttendeeDesig.setVisibility(View.GONE);
		}

		if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
			holder.tvAttendeeOrgan.setVisibility(View.VISIBLE);
			holder.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
		} else {
			holder.tvAttendeeOrgan.setVisibility(View.GONE);
		}

		// Compares the row's user id with the logged-in id from preferences, so the user cannot
		// bookmark their own row.
		if (attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
			holder.ivAtteendeeBookmark.setVisibility(View.GONE);
		} else {
			holder.ivAtteendeeBookmark.setVisibility(View.VISIBLE);
		}

		// The active icon appears only when registration is complete and is_bookmark is "1"; every
		// other case shows the normal icon.
		if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
			if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")) {
				holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
			} else {
				holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
			}
		} else {
			holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
		}

		// The photo URL is the download prefix followed by the stored file name;
		// default_profile_pic is handed to the loader as its fallback image.
		if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {
			holder.ivAttendeeProfileNA.setVisibility(View.GONE);
			holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
			imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img(),
					holder.ivAttendeeProfile, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);
			
		} 
		else {
			holder.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
			holder.ivAttendeeProfile.setVisibility(View.GONE);
			// Converts 20 density-independent units to pixels for the badge text. For example,
			// density 2.0 gives a 40 px font.
			final float scale = activity.getResources().getDisplayMetrics().density;
			final float px = scale * 20;
			// An empty first name draws a grey circle with no text. Otherwise the badge text is
			// the first character of the first name, for example "anna" gives "a" before the
			// builder's toUpperCase setting.
			if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
				
				drawable = TextDrawable.builder()
					    .beginConfig()
					    .textColor(Color.WHITE)
					    .useFont(Typeface.SANS_SERIF)
					    .fontSize((int) px) /* size in px  */
					    .toUpperCase()
						.endConfig()					   
					    .buildRound("",Color.parseColor("#666666"));
				
				int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
				LetterTileProvider tileProvider = new LetterTileProvider(activity);
				
				letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", tileSize, tileSize);
				holder.ivAttendeeProfileNA.setImageDrawable(drawable);

			}else{
				
				drawable = TextDrawable.builder()
					    .beginConfig()
					    .textColor(Color.WHITE)
					    .useFont(Typeface.SANS_SERIF)
					    .fontSize((int) px) /* size in px  */
					    .toUpperCase()
						.endConfig()					   
					    .buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1),Color.parseColor("#666666"));
				
				int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
				LetterTileProvider tileProvider = new LetterTileProvider(activity);
				
				letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", tileSize, tileSize);
				holder.ivAttendeeProfileNA.setImageDrawable(drawable);
			
			}
		}
		
		 // Kept final so the click listener holds this row's holder, since the holder field moves
		 // on with the next getView call.
		 final ViewHolder viewFinal=holder;
		holder.ivAtteendeeBookmark.setTag(position);
		holder.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Sends the bookmark request only when a connection exists, registration is
				// complete and the "user_community_exist" preference is "1". Otherwise the user
				// sees a toast or the connection error message instead.
				if (InternetReachability.hasConnection(activity)) {

					if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
						if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1"))
						{
							// The current list is passed in, so the reply writes is_bookmark into
							// the list object shown at tap time.
							userFavMehod(viewFinal.ivAtteendeeBookmark, position, attendeeInfo);
							 
						} 
						else {
							Toast toast = Toast.makeText(activity,"Please Join the community", Toast.LENGTH_LONG);
							toast.show();
							
						}
					} else {
						Toast toast = Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT);
						toast.show();
					}
				} else {
					InternetReachability.showConnectionErrorMessage(activity);
				}
				
				
			}
		});
		
		// The data area, the photo and the initial badge all open the same profile screen with the
		// same extras.
		holder.relAttendeeData.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Records the tapped row so updateBookmarkStatus knows which entry to replace when
				// the profile screen reports back.
				pos=position;
				Intent intent = new Intent(activity,AttendeeProfile.class);
				// The cast requires AttendeeInfo to be Parcelable; otherwise the putExtra call
				// throws ClassCastException.
				intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
				intent.putExtra("IntentFrom", "Connection");
				activity.startActivity(intent);

			}
		});
		

		holder.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				pos=position;
				Intent intent = new Intent(activity,AttendeeProfile.class);
				intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
				intent.putExtra("IntentFrom", "Connection");
				activity.startActivity(intent);

			}
		});
		
		
		holder.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				pos=position;
				Intent intent = new Intent(activity,AttendeeProfile.class);
				intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
				intent.putExtra("IntentFrom", "Connection");
				activity.startActivity(intent);

			}
		});
		
		return convertView;
	}
	
	/**
	 * Replaces the entry at the recorded index and redraws. pos then goes back to -1, so a second
	 * call without a new tap changes nothing. The index refers to the list as it is at the time of
	 * this call.
	 */
	@Override
	public void updateBookmarkStatus(AttendeeInfo attendeeInfoObject) {
		if(pos!=-1)
		{
			attendeeInfo.set(pos, attendeeInfoObject);
			notifyDataSetChanged();
			pos=-1;
		}
		
	}
	
	/**
	 * The local task shows a progress indicator and builds the request URL in its constructor, on
	 * the calling thread. It calls the web service in doInBackground, then applies the reply on
	 * the UI thread.
	 */
	private void userFavMehod(final ImageView imageview, final int position,final List<AttendeeInfo> attendeeInfoModel) {

			class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {
				private Context mContext;
				private ActivityIndicator activityIndicator;
				private String url = "";

				public UserProfileFavouriteAsync(Context context) {
					this.mContext = context;
					activityIndicator = new ActivityIndicator(mContext);
					activityIndicator.show();
					JSONObject jsonObject = new JSONObject();
				
					try {
						// The request carries the logged-in user, the attendee being bookmarked,
						// the stored user key and the event id, all read from preferences.
						jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
						jsonObject.put("bookmark_user_id", attendeeInfoModel.get(position).getUser_id());
						jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
						jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The JSON text is URL-encoded and appended to the bookmark endpoint, so the
					// whole request travels in the URL.
					url = UtilityEventApp.URL_FOR_SET_BOOKMARK+ GeneralHelper.uriEncoding(jsonObject.toString());
				}

				@Override
				protected String doInBackground(Void... params) {

					return GeneralHelper.callWS(url);

				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);

					// A null or empty reply leaves the record and the icon unchanged; the
					// indicator is still dismissed below.
					if (result != null && !result.isEmpty()) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();
							if (jsonObject.has("status")) {
								userProfileFavinfo.setStatus(jsonObject.getString("status"));

							}
							// An "add" value of "1" means the bookmark was saved, and any other
							// value is treated as removed. A reply without "add" changes nothing.
							if (jsonObject.has("add")) {
								userProfileFavinfo.setAdd(jsonObject.getString("add"));

								if (jsonObject.getString("add").equalsIgnoreCase("1")) {
									Toast toast = Toast.makeText(mContext,"Bookmark saved succesfully", Toast.LENGTH_SHORT);
									toast.show();
									// Updating the record keeps the icon right when getView
									// redraws this row later.
									attendeeInfoModel.get(position).setIs_bookmark("1");
									imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));

								} else {
									attendeeInfoModel.get(position).setIs_bookmark("0");
									imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
									
									Toast toast = Toast.makeText(mContext,"Bookmark removed succesfully", Toast.LENGTH_SHORT);
									toast.show();

								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// The dismiss runs after parsing, and also after a JSONException, since that
					// exception is caught above.
					if (activityIndicator.isShowing()) {
						activityIndicator.dismiss();
					}
				}
			}

			UserProfileFavouriteAsync userProfileFavouriteAsync = new UserProfileFavouriteAsync(activity);

			userProfileFavouriteAsync.execute();
		
	}

	
	
	
	/**
	 * Caches a row's child views in its tag, so rebinding a recycled row skips findViewById.
	 */
	class ViewHolder {
		private TextView tvAttendeeName, tvAttendeeDesig, tvAttendeeOrgan;
		private RelativeLayout relAttendeeList,relAttendeeData;
		private ImageView ivAttendeeProfile, ivAttendeeProfileNA,ivAtteendeeBookmark;
	}
}
