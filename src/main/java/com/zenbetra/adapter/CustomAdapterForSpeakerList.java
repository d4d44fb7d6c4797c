/*
 * Binds a list of speakers to rows that show a name, a description, a profile image and a bookmark
 * icon. The user can narrow the list by text and toggle bookmarks. The adapter works on one list
 * reference, speakerInfoHelpers. The filter swaps that reference for its results, and both
 * bookmark paths edit it in place. Tapping a row records its position in pos and opens the speaker
 * detail screen; a later updateBookmarkStatus call writes the returned speaker back at that
 * position and into the local database. Tapping the bookmark icon sends a background request, and
 * the reply updates the list entry, the database row and the icon together.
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
import com.welvemex.social.R;
import com.welvemex.social.SpeakerDetail;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.been.UserSpeakerFavouriteInfo;
import com.zenbetra.social.helper.DataBaseHelper;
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

public class CustomAdapterForSpeakerList extends BaseAdapter implements SpeakerDetail.BookmarkUpdateInterface {

	private Activity activity;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private ImageLoader2 imageLoader2;
	private TextDrawable drawable;

	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

	private DataBaseHelper dataBaseHelper;
	private GeneralHelper generalHelper;

	private List<SpeakerInfo> speakerInfoHelpers;
	/**
	 * Full, unfiltered list; it is null until the first filter run, which captures the list then
	 * in use, so every later query searches all speakers rather than the previous result.
	 */
	private List<SpeakerInfo> orig;

	/**
	 * Static and set in the constructor, so it refers to the most recently constructed adapter; an
	 * earlier adapter stops receiving bookmark updates through it once a new one is built.
	 */
	public static SpeakerDetail.BookmarkUpdateInterface bookmarkUpdateInterface;

	/**
	 * Position of the row last opened, or -1 when none is pending; the row click sets it and
	 * updateBookmarkStatus clears it.
	 */
	private int pos = -1;

	private Typeface typeFace;
	private Bitmap letterTile;

	public CustomAdapterForSpeakerList(Activity mActivity, List<SpeakerInfo> mSpeakerInfoHelpers) {
		activity = mActivity;
		speakerInfoHelpers = mSpeakerInfoHelpers;
		imageLoader = new ImageLoader(mActivity);
		imageLoader2 = new ImageLoader2(mActivity);
		dataBaseHelper = new DataBaseHelper(mActivity);
		generalHelper = new GeneralHelper(mActivity);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mActivity);
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		bookmarkUpdateInterface = this;
	}

	/**
	 * Returns a new Filter on each call, but all of them share orig through the adapter. Example:
	 * with 10 speakers, a query of "an" shows the 3 that match; a following query of "a" runs
	 * against all 10 again, not against those 3.
	 */
	public Filter getFilter() {
		return new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Runs after performFiltering and replaces the displayed list with the result
				// list, while orig keeps the full one.
				speakerInfoHelpers = (ArrayList<SpeakerInfo>) results.values;
				notifyDataSetChanged();

			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults oReturn = new FilterResults();
				ArrayList<SpeakerInfo> results = new ArrayList<SpeakerInfo>();
				if (orig == null)
					orig = speakerInfoHelpers;
				// A speaker matches if the query occurs in its name or its description; an empty
				// orig yields an empty result list.
				if (constraint != null) {
					if (orig != null && orig.size() > 0) {
						for (final SpeakerInfo speaker : orig) {
							// The constraint is case-folded and compared against the lower-case
							// form of each field, so a query of any capitalisation matches.
							if (speaker.getName().toLowerCase().contains(constraint.toString().toLowerCase())
									|| speaker.getName().toUpperCase().contains(constraint.toString())
									|| speaker.getSpeaker_description().toLowerCase().contains(constraint.toString().toLowerCase())
									|| speaker.getSpeaker_description().toUpperCase().contains(constraint.toString()))
								results.add(speaker);
						}
					}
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
		return speakerInfoHelpers.size();
	}

	@Override
	public Object getItem(int position) {
		return speakerInfoHelpers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids change whenever filtering removes rows.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		inflater = activity.getLayoutInflater();
		ViewHolder holder = new ViewHolder();

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.layout_speaker_list, null);

			holder.ivSpeakerProfile = (ImageView) convertView.findViewById(R.id.ivSpeakerProfile);
			holder.tvSpeakerName = (TextView) convertView.findViewById(R.id.tvSpeakerName);
			holder.tvSpeakerDescription = (TextView) convertView.findViewById(R.id.tvSpeakerDescription);
			holder.tvRatingSpeaker = (TextView) convertView.findViewById(R.id.tvRatingSpeaker);
			holder.ivBookmarkSpeaker = (ImageView) convertView.findViewById(R.id.ivBookmarkSpeaker);
			holder.relSpeakerList = (RelativeLayout) convertView.findViewById(R.id.relSpeakerList);
			holder.ivSpeakerProfileNA = (ImageView) convertView.findViewById(R.id.ivSpeakerProfileNA);

			holder.tvSpeakerName.setTypeface(typeFace, Typeface.BOLD);
			holder.tvSpeakerDescription.setTypeface(typeFace);
			holder.tvRatingSpeaker.setTypeface(typeFace);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvSpeakerName.setText(speakerInfoHelpers.get(position).getName().toString().trim());
		
		// A blank description hides the view, and the else branch restores VISIBLE for recycled
		// rows.
		if (speakerInfoHelpers.get(position).getSpeaker_description().toString().trim().equalsIgnoreCase("")) {
			holder.tvSpeakerDescription.setVisibility(View.GONE);
		} else {
			holder.tvSpeakerDescription.setVisibility(View.VISIBLE);
			holder.tvSpeakerDescription.setText(speakerInfoHelpers.get(position).getSpeaker_description().toString()
					.trim());
		}

		
		// Bookmark state is drawn only for users who finished registration; "1" shows the active
		// icon, and any other value shows the normal one.
		if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
			if (speakerInfoHelpers.get(position).getIsBookmark().equalsIgnoreCase("1")) {
				holder.ivBookmarkSpeaker.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.bookmark_active));
			} else {
				holder.ivBookmarkSpeaker.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.bookmark_normal));
			}
		}

		// Loads the full-size profile image from the server base URL plus the speaker's image
		// name, with the default picture as the fallback resource.
		imageLoader.DisplayImage(UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_MAIN
				+ speakerInfoHelpers.get(position).getProfileImage(), holder.ivSpeakerProfile, false,
				new ProgressBar(activity), false, R.drawable.default_profile_pic);

		// A final copy lets the click listener reach this row's bookmark icon.
		final ViewHolder viewHolder = holder;
		holder.ivBookmarkSpeaker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The checks run in order: network, completed registration, then a stored
				// community flag of "1". The request is sent only when all three pass; otherwise a
				// message names the step that failed.
				if (InternetReachability.hasConnection(activity)) {
					if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
						if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
							speakerBookmark(viewHolder.ivBookmarkSpeaker, position, speakerInfoHelpers);
						} else {
							Toast.makeText(activity, "Please Join the community", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT).show();
					}
				} else {
					InternetReachability.showConnectionErrorMessage(activity);
				}

			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Remembered so that updateBookmarkStatus knows which entry to replace when the
				// detail screen reports a change.
				pos = position;
				Intent intent = new Intent(activity, SpeakerDetail.class);
				// The speaker travels as a Parcelable extra, so this cast requires SpeakerInfo to
				// implement Parcelable.
				intent.putExtra("speaker_activity_class_pref", (Parcelable) speakerInfoHelpers.get(position));
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		private TextView tvSpeakerName;
		private TextView tvSpeakerDescription;
		private TextView tvRatingSpeaker;
		private ImageView ivSpeakerProfile;
		private ImageView ivSpeakerProfileNA;
		private ImageView ivBookmarkSpeaker;
		private RelativeLayout relSpeakerList;
	}

	@Override
	public void updateBookmarkStatus(SpeakerInfo speakerInfo) {

		// Does nothing unless a row was opened first; after one update pos returns to -1, so a
		// repeated call without a new row click is ignored.
		if (pos != -1) {
			speakerInfoHelpers.set(pos, speakerInfo);
			// The id and the bookmark flag are held as strings and must parse as integers here.
			dataBaseHelper.updateSpeakerBookmark(Integer.parseInt(speakerInfo.getId()),
					Integer.parseInt(speakerInfo.getIsBookmark()));
			notifyDataSetChanged();
			pos = -1;
		}

	}

	/**
	 * Wraps the server round trip in a local AsyncTask; the row icon, the position and the list
	 * are captured so that the reply updates the entry that was tapped.
	 */
	private void speakerBookmark(final ImageView ivBookmarkSpeaker, final int position,final List<SpeakerInfo> speakerInfo) {
		class SpeakerFavouriteAsync extends AsyncTask<Void, Void, String>{
			
			private Context mContext;
			private String url = "";
			private ActivityIndicator activityIndicator;
			
			/**
			 * Runs on the calling UI thread. It shows the progress indicator and builds the
			 * request before execute runs, so the URL is fixed before the background call starts.
			 */
			public SpeakerFavouriteAsync(Context context){
				mContext = context;
				activityIndicator = new ActivityIndicator(mContext);
				activityIndicator.show();
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
					jsonObject.put("bookmark_entity_id", speakerInfo.get(position).getId());
					jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
					jsonObject.put("bookmark_entity_type", "1"); // For speaker
					jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The JSON payload is URL-encoded and appended to the endpoint, so the whole
				// request travels in the URL.
				url = UtilityEventApp.URL_FOR_SET_BOOKMARK_SPEAKER_EXHIBITOR+GeneralHelper.uriEncoding(jsonObject.toString());
			}
			
			@Override
			protected String doInBackground(Void... params) {
				// Only the network call runs off the UI thread; its raw response string goes to
				// onPostExecute.
				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				// A null or empty reply changes nothing, but the indicator is still dismissed
				// below.
				if (result != null && !result.isEmpty()) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						UserSpeakerFavouriteInfo userSpeakerFavinfo = new UserSpeakerFavouriteInfo();
						if (jsonObject.has("status")) {
							userSpeakerFavinfo.setStatus(jsonObject.getString("status"));
						}
						if (jsonObject.has("add")) {
							userSpeakerFavinfo.setAdd(jsonObject.getString("add"));
							// The server's add flag decides the new state: "1" means bookmarked
							// and any other value means removed. The list entry, the database and
							// the icon are all set to that same state.
							if (jsonObject.getString("add").equalsIgnoreCase("1")) {
								Toast.makeText(mContext, "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();
								speakerInfo.get(position).setIsBookmark("1");
								dataBaseHelper.updateSpeakerBookmark(
										Integer.parseInt(speakerInfo.get(position).getId()), 1);
								ivBookmarkSpeaker.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
							} else {
								speakerInfo.get(position).setIsBookmark("0");
								dataBaseHelper.updateSpeakerBookmark(
										Integer.parseInt(speakerInfo.get(position).getId()), 0);
								ivBookmarkSpeaker.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
								Toast.makeText(mContext, "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached after parsing whether or not a JSONException occurred, so the indicator
				// closes in both cases.
				if(activityIndicator.isShowing()){
					activityIndicator.dismiss();
				}
			}
		}
		new SpeakerFavouriteAsync(activity).execute();
	}

}
