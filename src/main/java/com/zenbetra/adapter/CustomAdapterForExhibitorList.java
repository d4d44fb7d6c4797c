/*
 * Shows exhibitors as rows with a logo, name, email and bookmark icon, lets the list be filtered
 * by name, and toggles bookmarks through a web request. Tapping the bookmark icon, once the
 * connection, login and community checks pass, starts a background task whose JSON reply sets the
 * item's flag, its database row and the icon. Tapping a row stores its position in pos and opens
 * the details screen. updateExhibitorBookmark, reached through the static hook that each
 * constructor points at itself, later writes the given item into that stored slot. Filtering keeps
 * the first full list in orig and swaps exhibitorInfo for each result.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.welvemex.social.ExhibitorDetails;
import com.welvemex.social.R;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.been.UserExhibitorFavouriteInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * CustomAdapter is used to display exhibitor list. 
 *
 */
public class CustomAdapterForExhibitorList extends BaseAdapter implements ExhibitorDetails.ExhibitorBookmarkUpdate {

	private Activity activity;
	private LayoutInflater inflater;
	private List<ExhibitorInfo> exhibitorInfo;
	private ImageLoader imageLoader;
	private GeneralHelper generalHelper;
	private DataBaseHelper dataBaseHelper;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	private Typeface typeFace;
	private Bitmap letterTile;
	private TextDrawable drawable;
	/**
	 * Unfiltered list, captured on the first filter pass and kept afterwards so every search runs
	 * over all exhibitors rather than over the previous result.
	 */
	private List<ExhibitorInfo> orig;
	/**
	 * Position of the last tapped row, or -1 when none is pending; set by the row click and reset
	 * by updateExhibitorBookmark.
	 */
	private int pos = -1;
	/**
	 * Static hook overwritten by each new adapter, so only the most recently constructed adapter
	 * receives bookmark updates through it.
	 */
	public static ExhibitorDetails.ExhibitorBookmarkUpdate exhibitorBookmarkUpdate;

	public CustomAdapterForExhibitorList(Activity mActivity , List<ExhibitorInfo> mExhibitorInfoHelpers) {
		this.activity = mActivity;
		this.exhibitorInfo = mExhibitorInfoHelpers;
		imageLoader = new ImageLoader(mActivity);
		generalHelper = new GeneralHelper(activity);
		dataBaseHelper  = new DataBaseHelper(activity);
		usaerLoginPreferenceUtil=new UsaerLoginPreferenceUtil(activity);
		typeFace=generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		exhibitorBookmarkUpdate = this; 
		
		
	}

	/**
	 * A new Filter is built per call; performFiltering runs off the UI thread and publishResults
	 * runs on it, replacing the list the adapter reads.
	 */
	public Filter getFilter() {
		return new Filter() {
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {

				exhibitorInfo = (ArrayList<ExhibitorInfo>) results.values;
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults oReturn = new FilterResults();
				ArrayList<ExhibitorInfo> results = new ArrayList<ExhibitorInfo>();
				// Only the first pass saves the list, so narrowing "ab" back to "a" widens the
				// results again from the full set.
				if (orig == null)
					orig = exhibitorInfo;
				if (constraint != null) {
					if (orig != null && orig.size() > 0) {
						for (final ExhibitorInfo g : orig) {
							// The constraint is case-folded and compared against the name in lower
							// case, so typed text matches regardless of case.
							if (g.getExhibitorName().toLowerCase()
									.contains(constraint.toString().toLowerCase())
									|| g.getExhibitorName()
									.toUpperCase()
									.contains(
											constraint.toString()))
								results.add(g);
						}
					}
					// Values are set only when a constraint was given; an empty constraint matches
					// every name, since contains("") is always true.
					oReturn.values = results;
				}
				return oReturn;
			}
		};
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return exhibitorInfo.size();
	}

	@Override
	public Object getItem(int position) {

		return exhibitorInfo.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView( final int position, View convertView,ViewGroup arg2) {

		inflater = activity.getLayoutInflater();
		ViewHolder holder = new ViewHolder();
		// Only a fresh row is inflated and its views looked up; a recycled row reuses the holder
		// stored in its tag.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.layout_exhibitors_list, null);
			
			holder.ivExhibitorProfile=(ImageView)convertView.findViewById(R.id.ivExhibitorProfile);
			holder.tvExhibitorName=(TextView)convertView.findViewById(R.id.tvExhibitorName);
			holder.tvExhibitorEmail=(TextView)convertView.findViewById(R.id.tvExhibitorEmail);
			holder.relExhibitorList=(RelativeLayout)convertView.findViewById(R.id.relExhibitorList);
			holder.ivExhibitorBoomkark = (ImageView) convertView.findViewById(R.id.ivExhibitorBoomkark);
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder)convertView.getTag();
		}


		try {
			// The logo URL is the base URL plus the item's logo value, with the default icon as
			// fallback; any exception is printed and the rest of the row still binds.
			imageLoader.DisplayImage(UtilityEventApp.URL_EXHIBITOR_PFORILE_IMAGE_MAIN+exhibitorInfo.get(position).getExhibitorLogo(), holder.ivExhibitorProfile, false, new ProgressBar(activity), false, R.drawable.exhibitors_default_icon);
		} catch (Exception e) {e.printStackTrace();}

		if(exhibitorInfo.get(position).getExhibitorName() != null){holder.tvExhibitorName.setText(exhibitorInfo.get(position).getExhibitorName());}
		// The email line is shown only for a non-null, non-empty value and hidden otherwise.
		if(exhibitorInfo.get(position).getExhibitorEmail() != null){
			if(exhibitorInfo.get(position).getExhibitorEmail().equalsIgnoreCase("")){
				// Visibility is set to GONE here and back to VISIBLE when an email is shown.
				holder.tvExhibitorEmail.setVisibility(View.GONE);
			}else{
				holder.tvExhibitorEmail.setText(exhibitorInfo.get(position).getExhibitorEmail());
				holder.tvExhibitorEmail.setVisibility(View.VISIBLE);
			}
		}else{
			holder.tvExhibitorEmail.setVisibility(View.GONE);
		}

		// A flag of "1" shows the active icon; any other non-null value shows the normal one.
		if(exhibitorInfo.get(position).getIs_bookmark() != null){
			holder.ivExhibitorBoomkark.setVisibility(View.VISIBLE);
			if(exhibitorInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")){
				holder.ivExhibitorBoomkark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
			}else{
				holder.ivExhibitorBoomkark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
			}
		}else{
			// A null bookmark flag hides the icon; the other branches restore visibility on
			// a recycled row.
			holder.ivExhibitorBoomkark.setVisibility(View.GONE);
		}

		// Final copy so the anonymous listener can capture this row's holder.
		final ViewHolder viewHolder = holder;
		// The listener is replaced on every bind, so a recycled row acts on the position it now
		// shows.
		viewHolder.ivExhibitorBoomkark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checks run in order: connection, completed registration, then community flag
				// "1"; each failure shows its own message and sends no request.
				if(InternetReachability.hasConnection(activity)){
					if(usaerLoginPreferenceUtil.isRegisterCompleately()){
						if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
							exhibitorBookmark(viewHolder.ivExhibitorBoomkark, position,exhibitorInfo);
						}else{
							Toast.makeText(activity, "Please join community", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT).show();
					}
				}else{
					InternetReachability.showConnectionErrorMessage(activity);
				}
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Stored so updateExhibitorBookmark knows which slot to replace when it is called.
				pos = position;
				Intent in=new Intent(activity,ExhibitorDetails.class);
				// The cast throws ClassCastException at runtime unless the item implements
				// Parcelable.
				in.putExtra("exhibitor_activity_class_pref", (Parcelable) exhibitorInfo.get(position));
				activity.startActivity(in);
			}
		});

		return convertView;  
	}

	/**
	 * Caches a row's child views so binding does not repeat findViewById.
	 */
	class ViewHolder {

		private ImageView ivExhibitorProfile;
		private TextView tvExhibitorName;
		private TextView tvExhibitorEmail;
		private RelativeLayout relExhibitorList;
		private ImageView ivExhibitorBoomkark;
	}

	/**
	 * Acts only after a row tap has set pos: replaces that item, writes its id and flag to the
	 * database, refreshes the list, then clears pos so a second call does nothing.
	 * Integer.parseInt throws on a non-numeric id or flag.
	 */
	@Override
	public void updateExhibitorBookmark(ExhibitorInfo exhibitorInfos) {

		if(pos != -1){
			exhibitorInfo.set(pos, exhibitorInfos);
			dataBaseHelper.updateExhibitorBookmark(Integer.parseInt(exhibitorInfos.getId()), Integer.parseInt(exhibitorInfos.getIs_bookmark()));
			notifyDataSetChanged();
			pos = -1;
		}
	}

	/**
	 * Builds the request on the UI thread in the task's constructor while a progress indicator
	 * shows, calls the web service in doInBackground, and applies the reply in onPostExecute on
	 * the UI thread. The list parameter shadows the field of the same name.
	 */
	private void exhibitorBookmark(final ImageView ivBookmarkSpeaker,final int position,final List<ExhibitorInfo> exhibitorInfo) {

		class ExhibitorFavouriteAsync extends AsyncTask<Void, Void, String>{

			private Context mContext;
			private String url = "";
			private ActivityIndicator activityIndicator;

			public ExhibitorFavouriteAsync(Context context) {

				mContext = context;
				activityIndicator = new ActivityIndicator(mContext);
				activityIndicator.show();

				// The JSON payload is URI-encoded and appended to the base URL, so the request
				// carries it in the URL itself.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
					jsonObject.put("bookmark_entity_id", exhibitorInfo.get(position).getId());
					jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
					jsonObject.put("bookmark_entity_type", "2");
					jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
				} catch (JSONException e) {e.printStackTrace();}
				url = UtilityEventApp.URL_FOR_SET_BOOKMARK_SPEAKER_EXHIBITOR+GeneralHelper.uriEncoding(jsonObject.toString());
			}

			@Override
			protected String doInBackground(Void... arg0) {

				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String result) {

				super.onPostExecute(result);
				// A null or empty reply skips parsing but still reaches the indicator dismissal
				// below.
				if(result != null && !result.isEmpty()){
					try {
						JSONObject jsonObject = new JSONObject(result); 
						UserExhibitorFavouriteInfo userExhibitorFavinfo = new UserExhibitorFavouriteInfo();
						if(jsonObject.has("status")){
							userExhibitorFavinfo.setStatus(jsonObject.getString("status"));
						}
						if(jsonObject.has("add")){
							userExhibitorFavinfo.setAdd(jsonObject.getString("add"));
							// An "add" of "1" marks the item bookmarked and any other value
							// unmarks it; memory, database and icon are all updated. A reply
							// without "add" changes nothing.
							if(jsonObject.getString("add").equalsIgnoreCase("1")){
								Toast.makeText(mContext, "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();
								exhibitorInfo.get(position).setIs_bookmark("1");	
								dataBaseHelper.updateExhibitorBookmark(Integer.parseInt(exhibitorInfo.get(position).getId()), 1);
								ivBookmarkSpeaker.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
							}else{
								exhibitorInfo.get(position).setIs_bookmark("0");
								dataBaseHelper.updateExhibitorBookmark(Integer.parseInt(exhibitorInfo.get(position).getId()), 0);
								ivBookmarkSpeaker.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
								Toast.makeText(mContext, "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
							}
						}
					}catch (JSONException e) {e.printStackTrace();}
				}

				// Runs after the try block, so the indicator is also dismissed when the reply
				// fails to parse.
				if(activityIndicator.isShowing()){activityIndicator.dismiss();}
			}
		}

		ExhibitorFavouriteAsync exhibitorFavouriteAsync = new ExhibitorFavouriteAsync(activity);
		exhibitorFavouriteAsync.execute();
	}
}
