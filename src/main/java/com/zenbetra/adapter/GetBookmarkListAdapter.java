/*
 * Backs one list that shows three sections in a fixed order: bookmarked speakers, then exhibitors,
 * then users, each indexed by subtracting the sizes of the sections before it from the list
 * position. getFilter narrows all three lists by name. It keeps the unfiltered lists in orig,
 * origSpeakers and origExhibitors, so every search starts from the full sets. Tapping a row opens
 * that item's detail screen. Tapping its bookmark icon sends a request from an AsyncTask; when the
 * reply's "add" is not "1", the item is removed from the shown list and from its unfiltered list,
 * and the list is redrawn.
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
import com.welvemex.social.ExhibitorDetails;
import com.welvemex.social.LetterTileProvider;
import com.welvemex.social.R;
import com.welvemex.social.SpeakerDetail;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.BookmarkListUser;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.been.UserProfileFavouriteInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row views are built per section type and recycled through a ViewHolder kept in each view's tag.
 */
public class GetBookmarkListAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * The empty list is replaced by the constructor's argument, so it only matters before
	 * construction finishes.
	 */
	private List<BookmarkListUser> bookmarkList = new ArrayList<BookmarkListUser>();
	/**
	 * This list and exhibitorInfos, like bookmarkList, are swapped for filtered lists by
	 * publishResults, so getCount and getView always read the current filter result.
	 */
	private List<SpeakerInfo> speakerInfos;
	private List<ExhibitorInfo> exhibitorInfos;
	private ImageLoader imageLoader;
	private ImageLoader2 imageLoader2;
	private LayoutInflater inflater = null;
	private GeneralHelper generalHelper;
	private String mEventId;
	private Typeface typeface;
	/**
	 * Shared by every user row without a profile image; each such row overwrites these two fields
	 * while it is drawn.
	 */
	private Bitmap letterTile;
	private TextDrawable drawable;

	/**
	 * The three lists are stored as references, not copied, so items removed by the bookmark tasks
	 * also disappear from the caller's lists.
	 */
	public GetBookmarkListAdapter(Activity mActivity,
			List<BookmarkListUser> bookmarkListUsers, List<SpeakerInfo> speakerInfos, List<ExhibitorInfo> exhibitorInfos) {
		activity = mActivity;
		bookmarkList = bookmarkListUsers;
		this.speakerInfos = speakerInfos;
		this.exhibitorInfos = exhibitorInfos;
		imageLoader = new ImageLoader(activity);
		imageLoader2 = new ImageLoader2(activity);
		generalHelper = new GeneralHelper(activity);
		typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
	}

	@Override
	public int getCount() {
		// Rows are the sum of the three sections, e.g. 2 speakers, 3 exhibitors and 4 users give 9
		// rows.
		return (speakerInfos.size() + exhibitorInfos.size() + bookmarkList.size());
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Unfiltered lists stay null until the first filtering run stores the working lists here; the
	 * bookmark tasks also remove items from them so a later search cannot bring a removed item
	 * back.
	 */
	private List<BookmarkListUser> orig;
	public List<SpeakerInfo> origSpeakers;
	public List<ExhibitorInfo> origExhibitors;
	public Filter getFilter() {
		return new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Fresh result lists on every run leave the unfiltered lists untouched.
				final FilterResults oReturn = new FilterResults();
				final ArrayList<BookmarkListUser> results = new ArrayList<BookmarkListUser>();
				final ArrayList<SpeakerInfo> resultsSpeakers = new ArrayList<SpeakerInfo>();
				final ArrayList<ExhibitorInfo> resultsExhibitors = new ArrayList<ExhibitorInfo>();
				// Captured only on the first run, before any results have been published, so these
				// always point at the full lists.
				if (orig == null) {
					orig = bookmarkList;
				}
				if (origSpeakers == null) {
					origSpeakers = speakerInfos;
				}
				if (origExhibitors == null) {
					origExhibitors = exhibitorInfos;
				}
				if (constraint != null) {
					// The constraint is lowercased once; the loops below compare it against each
					// field with contains.
					constraint = constraint.toString().toLowerCase();
					if (orig != null && orig.size() > 0) {
						// A field matches when the lowercased constraint occurs in either the
						// lowercased or the uppercased form of that field.
						for (final BookmarkListUser g : orig) {
							if (g.getFirstname().toLowerCase()
									.contains(constraint.toString())
									|| g.getFirstname().toUpperCase()
									.contains(constraint.toString())
									|| g.getFirstname().toLowerCase()
									.contains(constraint.toString())
									|| g.getFirstname().toUpperCase()
									.contains(constraint.toString())
									|| g.getLastname().toLowerCase()
									.contains(constraint.toString())
									|| g.getLastname().toUpperCase()
									.contains(constraint.toString())
									|| g.getLastname().toLowerCase()
									.contains(constraint.toString())
									|| g.getLastname().toUpperCase()
									.contains(constraint.toString()))
								results.add(g);
						}
					}
					
					// Speakers match on either their title or their name.
					if (origSpeakers != null && origSpeakers.size() > 0) {
						for (final SpeakerInfo g : origSpeakers) {
							if (g.getSpeaker_title().toLowerCase()
									.contains(constraint.toString())
									|| g.getSpeaker_title().toUpperCase()
									.contains(constraint.toString())
									|| g.getName().toLowerCase()
									.contains(constraint.toString())
									|| g.getName().toUpperCase()
									.contains(constraint.toString()))
								resultsSpeakers.add(g);
						}
					}
					
					// Exhibitors match on their name only.
					if (origExhibitors != null && origExhibitors.size() > 0) {
						for (final ExhibitorInfo g : origExhibitors) {
							if (g.getExhibitorName().toLowerCase()
									.contains(constraint.toString())
									|| g.getExhibitorName().toUpperCase()
									.contains(constraint.toString()))
								resultsExhibitors.add(g);
						}
					}
					
					// FilterResults has a single values slot, so the three lists travel in one
					// map; publishResults reads them back under the same keys.
					HashMap<String, Object> hashMap = new HashMap<String, Object>();
					hashMap.put("users", results);
					hashMap.put("speakers", resultsSpeakers);
					hashMap.put("exhibitors", resultsExhibitors);
					oReturn.values = hashMap;
				}
				return oReturn;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// Runs on the UI thread after performFiltering. It replaces the three working
				// lists with the filtered ones and redraws, while the unfiltered lists keep the
				// full data.
				HashMap<String, Object> hashMap = (HashMap<String, Object>)results.values;
				bookmarkList = (List<BookmarkListUser>) hashMap.get("users");
				speakerInfos = (List<SpeakerInfo>) hashMap.get("speakers");
				exhibitorInfos = (List<ExhibitorInfo>) hashMap.get("exhibitors");
				notifyDataSetChanged();

			}

		};
	}
	
	@Override
    public int getItemViewType(int position) {
    	// With 2 speakers and 3 exhibitors, positions 0 to 1 are type 0, positions 2 to 4 are type
    	// 1, and position 5 onward is type 2.
    	return (position<speakerInfos.size()) ? 0 : 
    		(position<(speakerInfos.size()+exhibitorInfos.size())) ? 1 : 2;
    }
	
	@Override
    public int getViewTypeCount() {
    	// With three types, the list hands back a recycled view only for the same type, so the
    	// ViewHolder read from its tag holds the fields of the matching layout.
    	return 3;
    }

	@Override
	public View getView(final int pos, View view, ViewGroup parent) {
		// position below is the index inside the row's own section list, while pos is the index in
		// the whole list.
		inflater = activity.getLayoutInflater();
		int position;
		final ViewHolder viewHolder;
		int type = getItemViewType(pos);
 			if(type == 0) {
 				position = pos;
 				// Children are looked up and styled only when a new view is inflated. The header
 				// color comes from the "event_color" preference, and Color.parseColor throws
 				// IllegalArgumentException if that text is not a color it can parse.
 				if (view == null) {
 					viewHolder = new ViewHolder();
 					view = inflater.inflate(R.layout.layout_speaker_list_bookmark, null);
 					viewHolder.ivProfileBookmark = (ImageView) view.findViewById(R.id.ivSpeakerProfile);
 					viewHolder.tvSpeakerName = (TextView) view.findViewById(R.id.tvSpeakerName);
 					viewHolder.tvSpeakerDescription = (TextView) view.findViewById(R.id.tvSpeakerDescription);
 					viewHolder.btnBookmark = (ImageView) view.findViewById(R.id.btnBookmark);
					viewHolder.relSpeakerList = (RelativeLayout) view.findViewById(R.id.relSpeakerList);
					viewHolder.ivSpeakerProfileNA = (ImageView)view.findViewById(R.id.ivSpeakerProfileNA);
					viewHolder.txtHeader = (TextView) view.findViewById(R.id.txtHeader);
					viewHolder.txtHeader.setTypeface(typeface);
					viewHolder.txtHeader.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
					viewHolder.tvSpeakerName.setTypeface(typeface,Typeface.BOLD);
					viewHolder.tvSpeakerDescription.setTypeface(typeface);
					view.setTag(viewHolder);
 				}else{
 					viewHolder = (ViewHolder) view.getTag();
 				}
 				
				// Only the first row of each section shows that section's header text.
				if (position==0) {
					viewHolder.relSpeakerList.setPadding(0, 6, 0, 0);
					viewHolder.txtHeader.setVisibility(View.VISIBLE);
				}else {
					viewHolder.txtHeader.setVisibility(View.GONE);
				}
 				viewHolder.tvSpeakerName.setText(speakerInfos.get(position).getName().toString().trim());
 				// The description is hidden when it is blank after trimming, so a whitespace-only
 				// description shows no line.
 				if(speakerInfos.get(position).getSpeaker_description().toString().trim().equalsIgnoreCase("")){
 					viewHolder.tvSpeakerDescription.setVisibility(View.GONE);
 				}else{
 					viewHolder.tvSpeakerDescription.setVisibility(View.VISIBLE);
 					viewHolder.tvSpeakerDescription.setText(speakerInfos.get(position).getSpeaker_description().toString().trim());
 				}
 				// The image URL is the speaker image base URL followed by the stored file name;
 				// default_profile_pic is shown as the fallback.
 				imageLoader.DisplayImage(
 						UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_MAIN+ speakerInfos.get(position).getProfileImage(),viewHolder.ivProfileBookmark,false, new ProgressBar(activity),false, R.drawable.default_profile_pic);
 				
				// The tag carries the section index that the click listener reads when it fires;
				// the cast to Parcelable needs SpeakerInfo to implement it, or a
				// ClassCastException is thrown.
				viewHolder.relSpeakerList.setTag(position);
				viewHolder.relSpeakerList.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent speakerDetail = new Intent(activity,	SpeakerDetail.class);
						speakerDetail.putExtra("speaker_activity_class_pref", (Parcelable) speakerInfos.get((Integer)arg0.getTag()));
						activity.startActivity(speakerDetail);
					}
				});
				
				viewHolder.btnBookmark.setTag((Integer)position);
				viewHolder.btnBookmark.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// No request is made without a connection; the user sees the connection
						// error instead.
						if(InternetReachability.hasConnection(activity)){
				    		// The current speakerInfos is passed in, which is the filtered list if
				    		// a search has run, so the removal hits the list the rows are drawn
				    		// from.
				    		bookmarkSpeaker((Integer)v.getTag(),speakerInfos);
				    	}else {
				    		InternetReachability.showConnectionErrorMessage(activity);
						}
					}
				});
				
			}else if(type == 1){
				// With 2 speakers, pos 3 becomes exhibitor index 1.
				position = pos - speakerInfos.size();
				if (view == null) {
					viewHolder = new ViewHolder();
					view = inflater.inflate(R.layout.layout_bookmark_exhibitors_list, null);
					viewHolder.ivProfileBookmark = (ImageView)view.findViewById(R.id.ivExhibitorProfile);
					viewHolder.tvExhibitorName = (TextView)view.findViewById(R.id.tvExhibitorName);
					viewHolder.tvExhibitorEmail = (TextView)view.findViewById(R.id.tvExhibitorEmail);
					viewHolder.relExhibitorList =(RelativeLayout) view.findViewById(R.id.relExhibitorList);
					
					// In the exhibitor layout the bookmark icon is the view with id imageView1.
					viewHolder.btnBookmark=(ImageView) view.findViewById(R.id.imageView1);
					viewHolder.txtHeader = (TextView) view.findViewById(R.id.txtHeader);
					viewHolder.txtHeader.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
					viewHolder.txtHeader.setTypeface(typeface);
					viewHolder.tvExhibitorName.setTypeface(typeface);
					viewHolder.tvExhibitorEmail.setTypeface(typeface);
					view.setTag(viewHolder);
				}else{
					viewHolder=(ViewHolder) view.getTag();
				}
				if (position==0) {
					viewHolder.relExhibitorList.setPadding(0, 6, 0, 0);
					viewHolder.txtHeader.setVisibility(View.VISIBLE);
				}else {
					viewHolder.txtHeader.setVisibility(View.GONE);
				}
				imageLoader.DisplayImage(UtilityEventApp.URL_EXHIBITOR_PFORILE_IMAGE_MAIN+ exhibitorInfos.get(position).getExhibitorLogo(),viewHolder.ivProfileBookmark,false, new ProgressBar(activity),false, R.drawable.exhibitors_default_icon);
				
				viewHolder.tvExhibitorName.setText(exhibitorInfos.get(position).getExhibitorName());
				
				// Unlike the speaker description, the email is not trimmed, so a whitespace-only
				// email stays visible.
				if(exhibitorInfos.get(position).getExhibitorEmail().equalsIgnoreCase("")){
					viewHolder.tvExhibitorEmail.setVisibility(View.GONE);
				}else{
					viewHolder.tvExhibitorEmail.setVisibility(View.VISIBLE);
					viewHolder.tvExhibitorEmail.setText(exhibitorInfos.get(position).getExhibitorEmail());
				}
				
				// The tag gives the click handler the exhibitor index, and the item is sent to
				// ExhibitorDetails as a Parcelable extra.
				viewHolder.relExhibitorList.setTag(position);
				viewHolder.relExhibitorList.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent exhibitorDetail = new Intent(activity,ExhibitorDetails.class);
	    				exhibitorDetail.putExtra("exhibitor_activity_class_pref", (Parcelable) exhibitorInfos.get((Integer)v.getTag()));
	    				activity.startActivity(exhibitorDetail);	
					}
				});
				
				viewHolder.btnBookmark.setTag((Integer)position);
				viewHolder.btnBookmark.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(InternetReachability.hasConnection(activity)){
							bookmarkExhibitor((Integer)v.getTag(),exhibitorInfos);
				    	}else {
				    		InternetReachability.showConnectionErrorMessage(activity);
						}
					}
				});
			}
			else
			{
				// With 2 speakers and 3 exhibitors, pos 6 becomes user index 1.
				position = pos - (speakerInfos.size() + exhibitorInfos.size()) ;
				if (view == null) {
					viewHolder = new ViewHolder();
					view = inflater.inflate(R.layout.layout_bookmark_row, null);
					viewHolder.ivProfileBookmark = (ImageView) view
							.findViewById(R.id.ivProfileBookmark);
					viewHolder.ivProfileBookmarkNA = (ImageView) view
							.findViewById(R.id.ivProfileBookmarkNA);
					viewHolder.tvUserNameBookmark = (TextView) view
							.findViewById(R.id.tvUserNameBookmark);
					viewHolder.tvDesignationBookmark = (TextView) view
							.findViewById(R.id.tvDesignationBookmark);
					viewHolder.tvOrganizationBookmark = (TextView) view
							.findViewById(R.id.tvOrganizationBookmark);
					viewHolder.ivBookmark = (ImageView) view
							.findViewById(R.id.ivBookmark);
					viewHolder.relAttendeeData = (RelativeLayout) view
							.findViewById(R.id.relAttendeeData);
					viewHolder.relAttendeeList = (RelativeLayout) view
							.findViewById(R.id.relAttendeeList);
					viewHolder.txtHeader = (TextView) view.findViewById(R.id.txtHeader);
					viewHolder.txtHeader.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
					viewHolder.tvUserNameBookmark.setTypeface(typeface,Typeface.BOLD);
					viewHolder.tvDesignationBookmark.setTypeface(typeface);
					viewHolder.tvOrganizationBookmark.setTypeface(typeface);
					viewHolder.txtHeader.setTypeface(typeface);
					view.setTag(viewHolder);
				}else{
					viewHolder=(ViewHolder) view.getTag();
				}
				
				if (position==0) {
					viewHolder.relAttendeeList.setPadding(0, 7, 0, 0);
					viewHolder.txtHeader.setVisibility(View.VISIBLE);
				}else {
					viewHolder.txtHeader.setVisibility(View.GONE);
				}
				
				// The icon is switched to bookmark_active only for bookmarked users; no other
				// branch sets it here.
				if (bookmarkList.get(position).isBookmarked()) {
						viewHolder.ivBookmark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
				}
				
				// The full name is first name, one space, then last name.
				viewHolder.tvUserNameBookmark.setText(bookmarkList
						.get(position).getFirstname()
						+ " "
						+ bookmarkList.get(position).getLastname());
				// Designation and organization lines are hidden when empty, so rows with missing
				// data collapse.
				if (!bookmarkList.get(position).getDesignation().toString()
						.equalsIgnoreCase("")) {
					viewHolder.tvDesignationBookmark.setVisibility(View.VISIBLE);
					viewHolder.tvDesignationBookmark.setText(bookmarkList
							.get(position).getDesignation());
				} else {
					viewHolder.tvDesignationBookmark.setVisibility(View.GONE);
				}
				if (!bookmarkList.get(position).getOrganization().toString()
						.equalsIgnoreCase("")) {
					viewHolder.tvOrganizationBookmark.setVisibility(View.VISIBLE);
					viewHolder.tvOrganizationBookmark.setText(bookmarkList
							.get(position).getOrganization());
				} else 
					viewHolder.tvOrganizationBookmark.setVisibility(View.GONE);
				
				// A non-empty profile image name loads the photo; otherwise a round placeholder
				// with an initial is shown instead.
				if (!bookmarkList.get(position).getProfile_img().equalsIgnoreCase("")) {
					viewHolder.ivProfileBookmarkNA.setVisibility(View.GONE);
					viewHolder.ivProfileBookmark.setVisibility(View.VISIBLE);
					imageLoader
					.DisplayImage(
							UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
							+ bookmarkList
							.get(position)
							.getProfile_img(),
							viewHolder.ivProfileBookmark, false,
							new ProgressBar(activity), false, R.drawable.default_profile_pic);
				}else {
					viewHolder.ivProfileBookmarkNA.setVisibility(View.VISIBLE);
					viewHolder.ivProfileBookmark.setVisibility(View.GONE);
					// The font size is 20 dp converted to pixels and truncated, e.g. density 2.0
					// gives 40 px and density 1.5 gives 30 px.
					float pixel = 20 * (activity.getResources().getDisplayMetrics().density);
					int round = (int)pixel;
					// An empty first name gets a placeholder with no text, because substring(0, 1)
					// in the other branch needs at least one character.
					if (bookmarkList.get(position).getFirstname().equalsIgnoreCase("")) {
						drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).  
								useFont(Typeface.SANS_SERIF).fontSize(round) . 
								toUpperCase().endConfig()  
								.buildRound("", Color.parseColor("#666666"));
						
						// The letter tile is built from the first name at the letter_tile_size
						// dimension and stored in letterTile, while the image view shows drawable.
						int letterTileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
						LetterTileProvider loLetterTileProvider = new LetterTileProvider(activity);
						letterTile = loLetterTileProvider.getLetterTile(bookmarkList.get(position).getFirstname(), "key", letterTileSize, letterTileSize);
						viewHolder.ivProfileBookmarkNA.setImageDrawable(drawable);
					}else {
						// The first character of the first name is uppercased by the builder, e.g.
						// "anna" shows "A" on a grey circle.
						drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).  
								useFont(Typeface.SANS_SERIF).fontSize(round) . 
								toUpperCase().endConfig().buildRound(bookmarkList.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));
						
						int letterTileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
						LetterTileProvider loLetterTileProvider = new LetterTileProvider(activity);
						letterTile = loLetterTileProvider.getLetterTile(bookmarkList.get(position).getFirstname(), "key", letterTileSize, letterTileSize);
						viewHolder.ivProfileBookmarkNA.setImageDrawable(drawable);
					}
				}
				
				// The tag gives the click handler the user index; the holder's own icon is passed
				// so the task can change its image after the reply.
				viewHolder.ivBookmark.setTag((Integer)position);
				viewHolder.ivBookmark.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (InternetReachability.hasConnection(activity)) {
				    		bookmarkList((ImageView)viewHolder.ivBookmark,(Integer)v.getTag(),bookmarkList);
				    	}else {
				    		InternetReachability.showConnectionErrorMessage(activity);
						}	
					}
				});
				// The row body, the placeholder and the photo all open AttendeeProfile for the
				// same user, so any of these taps reaches the profile.
				viewHolder.relAttendeeData.setTag((Integer)position);
				viewHolder.relAttendeeData.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent userProfile = new Intent(activity,AttendeeProfile.class);
						userProfile.putExtra("bookmark_attendee_activity_class_pref",(Parcelable) bookmarkList.get((Integer)v.getTag()));
						activity.startActivity(userProfile);

					}
				});
				viewHolder.ivProfileBookmarkNA.setTag((Integer)position);
				viewHolder.ivProfileBookmarkNA.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent userProfile = new Intent(activity,AttendeeProfile.class);
						userProfile.putExtra("bookmark_attendee_activity_class_pref",(Parcelable) bookmarkList.get((Integer)v.getTag()));
						activity.startActivity(userProfile);

					}
				});
				viewHolder.ivProfileBookmark.setTag((Integer)position);
				viewHolder.ivProfileBookmark.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent userProfile = new Intent(activity,AttendeeProfile.class);
						userProfile.putExtra("bookmark_attendee_activity_class_pref",(Parcelable) bookmarkList.get((Integer)v.getTag()));
						activity.startActivity(userProfile);

					}
				});
		}
		
		return view;
	}

	/**
	 * One holder type serves all three layouts; only the fields for the inflated layout are set,
	 * and the rest stay null.
	 */
	private class ViewHolder {

		public TextView txtHeader;
		public ImageView btnBookmark;
		private ImageView ivProfileBookmark, ivProfileBookmarkNA;
		private RelativeLayout relSpeakerList;
		private TextView tvSpeakerName, tvSpeakerDescription;
		// exhibitor
		private TextView tvExhibitorName, tvExhibitorEmail;
		private RelativeLayout relExhibitorList;
		private ImageView ivSpeakerProfileNA;
		// atendee
		private TextView tvUserNameBookmark, tvDesignationBookmark,
				tvOrganizationBookmark;
		ImageView ivBookmark;
		private RelativeLayout relAttendeeData;
		private RelativeLayout relAttendeeList;
	}

	/**
	 * The local task's constructor runs on the calling UI thread and shows the progress indicator.
	 * It also builds the request URL from a JSON payload. doInBackground makes the web call, and
	 * onPostExecute updates the speaker and the list from the reply.
	 */
	private void bookmarkSpeaker(final int position,final List<SpeakerInfo>  speakerInfos) {

		class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {

			private String url = "";
			private Context mContext;
			private ActivityIndicator activityIndicator;

			public UserProfileFavouriteAsync(Context context) {
				this.mContext = context;
				activityIndicator = new ActivityIndicator(mContext);
				activityIndicator.show();
				
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
					jsonObject.put("bookmark_entity_id", speakerInfos.get(position).getId());
					jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
					// The entity type is "1" for speakers and "2" for exhibitors; user bookmarks
					// send no type.
					jsonObject.put("bookmark_entity_type", "1");
					jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The whole JSON payload is URI-encoded and appended to the base URL as a single
				// value.
				url = UtilityEventApp.URL_FOR_SET_BOOKMARK_SPEAKER + GeneralHelper.uriEncoding(jsonObject.toString());

			}

			@Override
			protected String doInBackground(Void... arg0) {
				// Runs off the UI thread; its string result goes to onPostExecute.
				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				// A null or empty reply skips all parsing, but the indicator is still dismissed
				// below.
				if (result != null && !(result.isEmpty())) {

					try {
						JSONObject jsonObject = new JSONObject(result);
						UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();
						if (jsonObject.has("status")) {
							userProfileFavinfo.setStatus(jsonObject
									.getString("status"));
						}
						if (jsonObject.has("add")) {
							userProfileFavinfo.setAdd(jsonObject
									.getString("add"));

							// An "add" of "1" means saved and the row stays. Any other value means
							// removed: the flag is cleared and the row is dropped.
							if (jsonObject.getString("add").equalsIgnoreCase(
									"1")) {
								Toast.makeText(mContext,"Bookmark saved succesfully",Toast.LENGTH_SHORT).show();
								speakerInfos.get(position).setIsBookmark("1");
							}else{
								speakerInfos.get(position).setIsBookmark("0");
								Toast.makeText(mContext,"Bookmark removed succesfully",Toast.LENGTH_SHORT).show();
								// Removal is by index into the list that was passed in, so the
								// index must still match the row that was tapped.
								SpeakerInfo removed = speakerInfos.remove(position);
								// After a search the shown list is a separate filtered list, so
								// the same object is also removed from the full list. Before any
								// search, origSpeakers is null or the same list, and the check
								// skips a second removal.
								if (origSpeakers != null && origSpeakers != speakerInfos) {
									origSpeakers.remove(removed);
								}
								GetBookmarkListAdapter.this.notifyDataSetChanged();
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Reached on every outcome, including a caught JSONException, so the indicator
				// never stays up after a reply.
				if (activityIndicator.isShowing()) {
					activityIndicator.dismiss();
				}

			}
		};
		new UserProfileFavouriteAsync(activity).execute();
	}

	/**
	 * Follows the same flow as bookmarkSpeaker for exhibitors; the parameter named bookmarkList
	 * holds exhibitors and hides the field of that name.
	 */
	private void bookmarkExhibitor(final int position,final List<ExhibitorInfo> bookmarkList) {

		class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {

			private String url = "";
			private Context mContext;
			private ActivityIndicator activityIndicator;

			public UserProfileFavouriteAsync(Context context) {
				this.mContext = context;
				activityIndicator = new ActivityIndicator(mContext);
				activityIndicator.show();
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
					jsonObject.put("bookmark_entity_id", bookmarkList.get(position).getExhibitorID());
					jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
					jsonObject.put("bookmark_entity_type", "2");
					jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Shares its base URL constant with bookmarkSpeaker; only the entity id and
				// bookmark_entity_type differ in the payload.
				url = UtilityEventApp.URL_FOR_SET_BOOKMARK_SPEAKER + GeneralHelper.uriEncoding(jsonObject.toString());

			}

			@Override
			protected String doInBackground(Void... arg0) {
				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				if (result != null && !(result.isEmpty())) {

					try {
						JSONObject jsonObject = new JSONObject(result);
						UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();
						if (jsonObject.has("status")) {
							userProfileFavinfo.setStatus(jsonObject
									.getString("status"));
						}
						if (jsonObject.has("add")) {
							userProfileFavinfo.setAdd(jsonObject
									.getString("add"));

							if (jsonObject.getString("add").equalsIgnoreCase(
									"1")) {

								Toast.makeText(mContext,"Bookmark saved succesfully",Toast.LENGTH_SHORT).show();
								bookmarkList.get(position).setIs_bookmark("1");
							}else {
								bookmarkList.get(position).setIs_bookmark("0");
								Toast.makeText(mContext,"Bookmark removed succesfully",Toast.LENGTH_SHORT).show();
								// Same removal rule as for speakers, applied to the exhibitor list
								// and origExhibitors.
								ExhibitorInfo removed = bookmarkList.remove(position);
								if (origExhibitors != null && origExhibitors != bookmarkList) {
									origExhibitors.remove(removed);
								}
								GetBookmarkListAdapter.this.notifyDataSetChanged();
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (activityIndicator.isShowing()) {
					activityIndicator.dismiss();
				}

			}
		};
		new UserProfileFavouriteAsync(activity).execute();
	}

	/**
	 * The user bookmark request differs from the other two: it sends bookmark_user_id with no
	 * entity type to URL_FOR_SET_BOOKMARK, and it also updates the tapped icon's image.
	 */
	private void bookmarkList(final ImageView imageview,final int position,final List<BookmarkListUser> bookmarkList) {

		class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {

			private String url = "";
			private Context mContext;
			private ActivityIndicator activityIndicator;

			public UserProfileFavouriteAsync(Context context) {
				mContext = context;
				activityIndicator = new ActivityIndicator(mContext);
				activityIndicator.show();
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
					jsonObject.put("bookmark_user_id",bookmarkList.get(position).getUser_id());
					jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
					jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				url = UtilityEventApp.URL_FOR_SET_BOOKMARK + GeneralHelper.uriEncoding(jsonObject.toString());
			}

			@Override
			protected String doInBackground(Void... arg0) {
				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
				// The tag is set back to position so the index read below is the one captured when
				// the icon was tapped.
				imageview.setTag(position);
				if (result != null && !(result.isEmpty())) {

					try {
						JSONObject jsonObject = new JSONObject(result);
						UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();
						if (jsonObject.has("status")) {
							userProfileFavinfo.setStatus(jsonObject.getString("status"));
						}
						if (jsonObject.has("add")) {
							userProfileFavinfo.setAdd(jsonObject
									.getString("add"));

							if (jsonObject.getString("add").equalsIgnoreCase(
									"1")) {
								Toast.makeText(mContext,"Bookmark saved succesfully",Toast.LENGTH_SHORT).show();
								bookmarkList.get(position).setIs_bookmark("1");
								// The icon is changed directly because the task holds the tapped
								// view, without waiting for a redraw.
								imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
							}else {
								bookmarkList.get(position).setIs_bookmark("0");
								imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
								Toast.makeText(mContext,"Bookmark removed succesfully",Toast.LENGTH_SHORT).show();
								// The removal index comes from the icon's tag, which equals
								// position after the reset above.
								Integer index = (Integer)imageview.getTag();
								BookmarkListUser removed = bookmarkList.remove(index.intValue());
								// After a search, the removed user is also dropped from orig so a
								// later search does not show it again.
								if (orig != null && orig != bookmarkList) {
									orig.remove(removed);
								}
								GetBookmarkListAdapter.this.notifyDataSetChanged();
							}

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (activityIndicator.isShowing()) {
					activityIndicator.dismiss();
				}

			}
		};
		new UserProfileFavouriteAsync(activity).execute();
	}

}
