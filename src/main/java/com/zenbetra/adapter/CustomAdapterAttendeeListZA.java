/*
 * Adapts a list of AttendeeInfo records to rows of an Android list, sorting the caller's list in
 * place by first name in descending, case-insensitive order when the adapter is built. getView
 * fills each row from the current list. It shows either a remote profile image or a round drawable
 * with the first-name initial, and wires taps either to open AttendeeProfile or to toggle a
 * bookmark. The Filter keeps the first list it sees in orig and swaps each result into
 * attendeeInfo, while updateResults replaces the list and clears orig. Bookmark changes come back
 * two ways: userFavMehod's background request updates the row, the local database and the icon,
 * and updateBookmarkStatus writes an updated attendee at the row remembered in pos.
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
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAdapterAttendeeListZA extends BaseAdapter implements AttendeeProfile.BookmarkAttendeeUpdateInterface {

	private Activity activity;
	private GeneralHelper generalHelper;
	private ImageLoader2 imageLoader2;
	/**
	 * Unfiltered source for the Filter; null until the first filter run and set back to null by
	 * updateResults.
	 */
	private List<AttendeeInfo> orig;
	private ImageLoader imageLoader;

	LayoutInflater inflater;
	private AttendeeFragment attendeeFragment;
	private DataBaseHelper dataBaseHelper;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	/**
	 * The list currently shown, read by getCount, getItem and getView, and replaced by filter
	 * results or by updateResults.
	 */
	private List<AttendeeInfo> attendeeInfo = new ArrayList<AttendeeInfo>();
	ViewHolder holder;
	/**
	 * Row last tapped to open a profile; -1 means there is no pending write-back.
	 */
	private int pos = -1;
	private Typeface typeface;
	/**
	 * Points at the adapter whose getView ran most recently, so code holding only this field
	 * reaches that adapter's updateBookmarkStatus.
	 */
	public static AttendeeProfile.BookmarkAttendeeUpdateInterface bookmarkAttendeeUpdateInterface;

	private TextDrawable drawable;
	private Bitmap letterTile;

	public CustomAdapterAttendeeListZA(Activity activity, List<AttendeeInfo> attendeeInfos) {
		this.activity = activity;
		// The caller's list is kept by reference, so the sort below also reorders the caller's
		// list.
		this.attendeeInfo = attendeeInfos;
		generalHelper = new GeneralHelper(activity);
		imageLoader2 = new ImageLoader2(activity);
		imageLoader = new ImageLoader(activity);
		dataBaseHelper = new DataBaseHelper(activity);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
		this.typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		attendeeFragment = new AttendeeFragment();

		// Sort by first name, Z to A
		Collections.sort(attendeeInfo, new Comparator<AttendeeInfo>() {

			@Override
			public int compare(AttendeeInfo attendee1, AttendeeInfo attendee2) {

				// Swapping the arguments reverses the order: compare("anna", "Zoe") is
				// "Zoe".compareToIgnoreCase("anna"), which is positive, so anna sorts after Zoe.
				return attendee2.getFirstname().compareToIgnoreCase(
						attendee1.getFirstname());

			}
		});

	}

	/**
	 * The new list is not sorted here; clearing orig makes the next filter run search this list.
	 */
	public void updateResults(List<AttendeeInfo> results) {
		attendeeInfo = results;
		orig = null;

		// Triggers the list update
		notifyDataSetChanged();
	}

	/**
	 * A new Filter is made on each call, but runs share their state through the orig and
	 * attendeeInfo fields.
	 */
	public Filter getFilter() {
		return new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

				// The cast matches the ArrayList that performFiltering stores in values.
				attendeeInfo = (ArrayList<AttendeeInfo>) results.values; // has
																			// the
																			// filtered
																			// values

				notifyDataSetChanged(); // notifies the data with new filtered
										// values

			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				Filter.FilterResults oReturn = new Filter.FilterResults();
				ArrayList<AttendeeInfo> results = new ArrayList<AttendeeInfo>();
				// The first filter run keeps the list present at that moment as the unfiltered
				// source; later runs search it until updateResults supplies a new list, not the
				// filtered list that publishResults put in attendeeInfo.
				if (orig == null)
					orig = attendeeInfo;

				// With a null constraint, values is left unset and no attendee is collected.
				if (constraint != null) {
					constraint = constraint.toString().toLowerCase();
					if (orig != null && orig.size() > 0) {
						// Each attendee is added at most once because the branches are chained
						// with else-if; the checks run on first name, full name, last name,
						// designation, then organization.
						for (AttendeeInfo g : orig) {
							// The constraint is folded to lower case above, so "Jo" finds "John".
							if (g.getFirstname().toLowerCase().contains(constraint.toString())
									|| g.getFirstname().toUpperCase().contains(constraint.toString())) {
								results.add(g);
							} else if ((g.getFirstname().toUpperCase() + " " + g.getLastname().toUpperCase())
									.contains(constraint.toString())
									|| (g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase())
											.contains(constraint.toString())) {

								results.add(g);
							} else if (g.getLastname().toLowerCase().contains(constraint.toString())
									|| g.getLastname().toUpperCase().contains(constraint.toString())) {

								results.add(g);
							} else if (g.getDesignation().toLowerCase().contains(constraint.toString())
									|| g.getDesignation().toUpperCase().contains(constraint.toString())) {

								results.add(g);
							}

							else if (g.getOrganization().toLowerCase().contains(constraint.toString())
									|| g.getOrganization().toUpperCase().contains(constraint.toString())) {

								results.add(g);
							}

						}
					}
					// If orig is null or empty, the result is an empty list.
					oReturn.values = results;
				}
				return oReturn;
			}

		};
	}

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
		// The position serves as the id, so ids follow the current, possibly filtered, order.
		return position;
	}

	@Override
	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = activity.getLayoutInflater();
		bookmarkAttendeeUpdateInterface = CustomAdapterAttendeeListZA.this;
		holder = new ViewHolder();
		// Only a freshly inflated row looks up its child views; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_attendee_list, null);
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
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Shows "first last" when both parts are present, whichever part is present alone, and
		// hides the name when both are empty.
		if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")
				&& !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
			holder.tvAttendeeName.setVisibility(View.VISIBLE);
			holder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " "
					+ attendeeInfo.get(position).getLastname());
		} else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")
				&& attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
			holder.tvAttendeeName.setVisibility(View.VISIBLE);
			holder.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
		} else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")
				&& !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
			holder.tvAttendeeName.setVisibility(View.VISIBLE);
			holder.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
		} else {
			holder.tvAttendeeName.setVisibility(View.GONE);
		}

		// Each optional field is explicitly hidden when empty, so a recycled row does not keep
		// text from the attendee it showed before.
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

		// The logged-in user's own row gets no bookmark icon; ids are compared case-insensitively
		// against the stored preference.
		if (attendeeInfo.get(position).getUser_id()
				.equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
			holder.ivAtteendeeBookmark.setVisibility(View.GONE);
		} else {
			holder.ivAtteendeeBookmark.setVisibility(View.VISIBLE);
		}
		// The active icon appears only for a completed registration with is_bookmark "1"; users
		// who have not finished registering always see the normal icon.
		if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
			if (attendeeInfo.get(position).getIs_bookmark().equalsIgnoreCase("1")) {

				holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.bookmark_active));
			} else {

				holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.bookmark_normal));
			}
		} else {
			holder.ivAtteendeeBookmark.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.bookmark_normal));
		}
		if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {
			holder.ivAttendeeProfileNA.setVisibility(View.GONE);
			holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
			// The image address is the fixed download prefix plus the stored file name, with
			// default_profile_pic given to the loader as its fallback.
			imageLoader.DisplayImage(
					UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
							+ attendeeInfo.get(position).getProfile_img(), holder.ivAttendeeProfile, false,
					new ProgressBar(activity), false, R.drawable.default_profile_pic);

		} else {
			holder.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
			holder.ivAttendeeProfile.setVisibility(View.GONE);
			// Converts 20 density-independent units to pixels; at a density of 2.0 the text is 40
			// px.
			float txtsize = 20 * activity.getResources().getDisplayMetrics().density;
			int txtIntSize = (int) txtsize;

			// An empty first name gives a round tile with no letter; otherwise the first character
			// is drawn, upper-cased by the builder config.
			if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
				drawable = TextDrawable
						.builder()
						.beginConfig()
						.textColor(Color.WHITE)
						.useFont(Typeface.SANS_SERIF)
						.fontSize(txtIntSize)
						// size in px
						.toUpperCase().endConfig()
						.buildRound("", Color.parseColor("#666666"));

				int size = activity.getResources().getDimensionPixelSize(
						R.dimen.letter_tile_size);

				LetterTileProvider tileProvider = new LetterTileProvider(activity);
				letterTile = tileProvider.getLetterTile(
						attendeeInfo.get(position).getFirstname(), "key", size, size);

				holder.ivAttendeeProfileNA.setImageDrawable(drawable);

			} else {
				// For example, "maria" yields the tile letter "M" on the grey background.
				drawable = TextDrawable
						.builder()
						.beginConfig()
						.textColor(Color.WHITE)
						.useFont(Typeface.SANS_SERIF)
						.fontSize(txtIntSize)
						// size in px
						.toUpperCase().endConfig()
						.buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1),
								Color.parseColor("#666666"));

				int size = activity.getResources().getDimensionPixelSize(
						R.dimen.letter_tile_size);

				LetterTileProvider tileProvider = new LetterTileProvider(activity);
				letterTile = tileProvider.getLetterTile(
						attendeeInfo.get(position).getFirstname(), "key", size, size);

				holder.ivAttendeeProfileNA.setImageDrawable(drawable);

			}

		}

		// The listener below needs a final reference to this row's holder.
		final ViewHolder viewFinal = holder;

		holder.ivAtteendeeBookmark.setTag(position);

		// Listeners are replaced on every bind, so a recycled row acts on its current position,
		// not the one it was inflated for.
		holder.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Checks run in order (connection, completed registration, community membership
				// "1"), and each failure shows its own message instead of sending the request.
				if (InternetReachability
						.hasConnection(CustomAdapterAttendeeListZA.this.activity)) {
					if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
						if (generalHelper.loadPreferences("user_community_exist")
								.equalsIgnoreCase("1")) {

							// The current list is passed in, so position indexes the same list the
							// row was drawn from.
							userFavMehod(viewFinal.ivAtteendeeBookmark, position, attendeeInfo);

						} else {
							Toast.makeText(CustomAdapterAttendeeListZA.this.activity,
									"Please Join the community", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(CustomAdapterAttendeeListZA.this.activity,
								"You need to login first", Toast.LENGTH_SHORT).show();
					}
				} else {
					InternetReachability
							.showConnectionErrorMessage(CustomAdapterAttendeeListZA.this.activity);
				}

			}
		});

		// The text area, the image and the initial tile all open the same profile; recording pos
		// lets updateBookmarkStatus later replace this row.
		holder.relAttendeeData.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				pos = position;
				Intent intent = new Intent(activity, AttendeeProfile.class);
				// The cast needs the AttendeeInfo instance to be Parcelable at run time, or it
				// throws ClassCastException.
				intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
				intent.putExtra("IntentFrom", "ZA");
				activity.startActivity(intent);
			}
		});
		holder.ivAttendeeProfile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				pos = position;
				Intent intent = new Intent(activity, AttendeeProfile.class);
				intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
				intent.putExtra("IntentFrom", "ZA");
				activity.startActivity(intent);
			}
		});

		holder.ivAttendeeProfileNA.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				pos = position;
				Intent intent = new Intent(activity, AttendeeProfile.class);
				intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo.get(position));
				intent.putExtra("IntentFrom", "ZA");
				activity.startActivity(intent);
			}
		});

		return convertView;
	}

	@Override
	public void updateBookmarkStatus(AttendeeInfo attendeeInfoObject) {
		// Acts only when a profile was opened from this adapter and has not been written back yet.
		if (pos != -1) {
			attendeeInfo.set(pos, attendeeInfoObject);
			// Integer.parseInt throws NumberFormatException if user_id or is_bookmark is not a
			// plain integer.
			int id = Integer.parseInt(attendeeInfoObject.getUser_id());
			int bookmarkStatus = Integer.parseInt(attendeeInfoObject.getIs_bookmark());
			dataBaseHelper.updateAttendeeBookmark(id, bookmarkStatus);
			notifyDataSetChanged();
			// Resetting pos means a second call without a new tap does nothing.
			pos = -1;
		}

	}

	/**
	 * Caches a row's child views in the row's tag so recycled rows skip the view lookups.
	 */
	class ViewHolder {
		private TextView tvAttendeeName;
		private TextView tvAttendeeDesig;
		private TextView tvAttendeeOrgan;
		private RelativeLayout relAttendeeList;
		private ImageView ivAttendeeProfile;
		private ImageView ivAttendeeProfileNA;
		private RelativeLayout relAttendeeData;
		ImageView ivAtteendeeBookmark;

	}

	public interface BtnClickListener {

		void onBtnClick(int position);
	}

	/**
	 * Toggles the bookmark of the attendee at the given position through an
	 * async HTTP call
	 * */
	private void userFavMehod(final ImageView imageview, final int position,
			final List<AttendeeInfo> attendeeInfoModel) {
		// The constructor runs on the caller's thread to show the indicator and build the request;
		// doInBackground makes the call, and onPostExecute applies the reply on the main thread.
		class UserProfileFavouriteAsync extends AsyncTask<Void, Void, String> {
			private ActivityIndicator activityIndicator;
			private String url = "";
			private Context mContext;

			public UserProfileFavouriteAsync(Context context) {
				mContext = context;
				activityIndicator = new ActivityIndicator(mContext);
				activityIndicator.show();
				// The request body holds the logged-in user id, the bookmarked user id, the user
				// key and the event id, URL-encoded and appended to the bookmark address.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("user_id",
							generalHelper.loadPreferences("logged_in_user_id"));
					jsonObject.put("bookmark_user_id", attendeeInfoModel.get(position).getUser_id());
					jsonObject.put(
							"userKey",
							generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
					jsonObject.put(
							"event_id",
							generalHelper
									.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				} catch (JSONException e) {
					// A failed put is only printed, and the URL is still built from whatever
					// fields were added.
					e.printStackTrace();
				}
				System.out.println("in async, requestBody = " + jsonObject.toString());

				url = UtilityEventApp.URL_FOR_SET_BOOKMARK
						+ GeneralHelper.uriEncoding(jsonObject.toString());
			}

			@Override
			protected String doInBackground(Void... arg0) {

				// callWS returns the raw response text that onPostExecute parses.
				return GeneralHelper.callWS("" + url);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// A null or empty reply leaves the row unchanged and only closes the indicator.
				if (result != null && !result.isEmpty()) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(result);
						UserProfileFavouriteInfo userProfileFavinfo = new UserProfileFavouriteInfo();
						if (jsonObject.has("status")) {
							userProfileFavinfo.setStatus(jsonObject.getString("status"));
						}
						// The reply decides the new state: "add" of "1" marks the bookmark set,
						// any other value marks it removed, and a missing "add" changes nothing.
						if (jsonObject.has("add")) {
							userProfileFavinfo.setAdd(jsonObject.getString("add"));
							if (jsonObject.getString("add").equalsIgnoreCase("1")) {
								Toast.makeText(mContext, "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();
								// The list item, the database row and the visible icon are updated
								// together so the next bind draws the same state.
								attendeeInfoModel.get(position).setIs_bookmark("1");
								dataBaseHelper.updateAttendeeBookmark(
										Integer.parseInt(attendeeInfoModel.get(position).getUser_id()),
										1);

								imageview.setImageDrawable(activity.getResources().getDrawable(
										R.drawable.bookmark_active));
							} else {

								attendeeInfoModel.get(position).setIs_bookmark("0");
								dataBaseHelper.updateAttendeeBookmark(
										Integer.parseInt(attendeeInfoModel.get(position).getUser_id()),
										0);

								imageview.setImageDrawable(activity.getResources().getDrawable(
										R.drawable.bookmark_normal));
								Toast.makeText(mContext, "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
							}

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Reached after a JSON error as well, since the catch does not return, so the
				// indicator is closed on every path.
				if (activityIndicator.isShowing()) {
					activityIndicator.dismiss();
				}
			}
		}
		// Each tap creates a new task, and its constructor shows the indicator before execute
		// starts the background call.
		new UserProfileFavouriteAsync(activity).execute();
	}
}
