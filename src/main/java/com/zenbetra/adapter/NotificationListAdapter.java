/*
 * Backs a ListView of notifications drawn from the first NotificationListInfo in the list it is
 * given. Message and time lists are indexed by row position, while each row's user id keys the
 * name, user data and profile image lookups, so those position-indexed lists must line up. getView
 * reuses rows through a tag-held ViewHolder, then picks one avatar: a downloaded profile picture,
 * a round text tile, or the organizer icon for ids with no user data. getTimeAgo turns the row's
 * stored time into a relative label.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvemex.social.LetterTileProvider;
import com.welvemex.social.R;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.NotificationListInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.ArrayList;

public class NotificationListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Replaced by the constructor's list; only element 0 is ever read, so the list must hold at
	 * least one entry or every accessor throws.
	 */
	private ArrayList<NotificationListInfo> notificationListInfos = new ArrayList<NotificationListInfo>();
	private GeneralHelper generalHelper;
	private Typeface typeface;


	/**
	 * Builds the helper, both image loaders and the Roboto typeface once, so every row shares them
	 * instead of creating them per row.
	 */
	public NotificationListAdapter(Activity mActivity,
			ArrayList<NotificationListInfo> mNotificationList) {
		activity = mActivity;
		notificationListInfos = mNotificationList;
        generalHelper = new GeneralHelper(activity);
        imageLoader = new ImageLoader(activity);
		imageLoader2 = new ImageLoader2(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

	}

	@Override
	public int getCount() {
		// Row count is the size of element 0's message list; user ids and times are read at the
		// same positions, so those lists need at least as many entries.
		return notificationListInfos.get(0).getMsg().size();
	}

	@Override
	public Object getItem(int position) {
		return notificationListInfos.get(0).getMsg().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = activity.getLayoutInflater();
		ViewHolder holder = new ViewHolder();

		// A null convertView means a fresh row: inflate, look up the views once and store the
		// holder as the tag so recycled rows skip findViewById.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.notification_list, null);

			holder.txtDetail = (TextView) convertView
					.findViewById(R.id.txtNameMsg);
			holder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
			holder.imgViewProfilePic = (ImageView) convertView
					.findViewById(R.id.imgViewProfilePic);
			holder.imgViewProfilePicNA = (ImageView) convertView
					.findViewById(R.id.imgViewProfilePicNA);

            holder.txtDetail.setTypeface(typeface, Typeface.BOLD);
            holder.txtTime.setTypeface(typeface);
            convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Ids present in the user data get a name-prefixed message and a personal avatar; any
		// other id falls to the organizer branch below.
		if (notificationListInfos.get(0).getUserData()
				.containsKey(notificationListInfos.get(0).getUser_ids().get(position))) {

			System.out.println(notificationListInfos.get(0).getFirstname()
					.get(notificationListInfos.get(0).getUser_ids().get(position)));

			// The text is first name, last name and message joined by single spaces, all looked up
			// through this row's user id.
			holder.txtDetail.setText(notificationListInfos.get(0).getFirstname()
					.get(notificationListInfos.get(0).getUser_ids().get(position))
					+ " "
					+ notificationListInfos.get(0).getLastname()
					.get(notificationListInfos.get(0).getUser_ids().get(position))
					+ " "
					+ notificationListInfos.get(0).getMsg().get(position));

			// A non-empty image path is appended to the download base URL, and default_profile_pic
			// is handed to the loader as its fallback drawable.
			if (!notificationListInfos.get(0).getProfile_img()
					.get(notificationListInfos.get(0).getUser_ids().get(position))
					.equalsIgnoreCase("")) {
				String url = notificationListInfos.get(0).getProfile_img()
						.get(notificationListInfos.get(0).getUser_ids().get(position));
				imageLoader.DisplayImage(
						UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + url,
						holder.imgViewProfilePic, false, new ProgressBar(activity),
						false, R.drawable.default_profile_pic);

				// The tile view is hidden so a recycled row never shows both avatar views at once.
				holder.imgViewProfilePicNA.setVisibility(View.GONE);
				holder.imgViewProfilePic.setVisibility(View.VISIBLE);

			}

			else if (notificationListInfos.get(0).getFirstname()
					.get(notificationListInfos.get(0).getUser_ids().get(position))
					.equalsIgnoreCase("")) {
				// With an empty first name there is no letter to take, so the round tile is built
				// with empty text.
				holder.imgViewProfilePicNA.setVisibility(View.VISIBLE);
				holder.imgViewProfilePic.setVisibility(View.GONE);

				float scale = activity.getResources().getDisplayMetrics().density;
				// The font size is 20 dp in pixels: at a display density of 2.0 this gives 40 px.
				int dpsInt = (int) (20 * scale);

				drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE)
						.useFont(Typeface.SANS_SERIF).fontSize(dpsInt).toUpperCase()
						.endConfig().buildRound("", Color.parseColor("#666666"));

				final int sz = activity.getResources().getDimensionPixelSize(
						R.dimen.letter_tile_size);
				LetterTileProvider tileProvider = new LetterTileProvider(activity);
				letterTile = tileProvider.getLetterTile(notificationListInfos.get(0).getFirstname()
						.get(notificationListInfos.get(0).getUser_ids().get(position)), "key", sz, sz);
				holder.imgViewProfilePicNA.setImageDrawable(drawable);
			}

			else {

				holder.imgViewProfilePicNA.setVisibility(View.VISIBLE);
				holder.imgViewProfilePic.setVisibility(View.GONE);

				float scale = activity.getResources().getDisplayMetrics().density;
				int dpsInt = (int) (20 * scale);

				// The tile shows the first character of the first name, upper-cased by the builder
				// config, so a first name of "sam" shows "S".
				drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE)
						.useFont(Typeface.SANS_SERIF).fontSize(dpsInt).toUpperCase()
						.endConfig().buildRound(notificationListInfos.get(0).getFirstname()
								.get(notificationListInfos.get(0).getUser_ids().get(position))
								.substring(0, 1), Color.parseColor("#666666"));

				final int sz = activity.getResources().getDimensionPixelSize(
						R.dimen.letter_tile_size);
				LetterTileProvider tileProvider = new LetterTileProvider(activity);
				letterTile = tileProvider.getLetterTile(notificationListInfos.get(0).getFirstname()
						.get(notificationListInfos.get(0).getUser_ids().get(position)), "key", sz, sz);
				holder.imgViewProfilePicNA.setImageDrawable(drawable);
			}
		} else {
			holder.txtDetail.setText(notificationListInfos.get(0).getMsg()
					.get(position));
			// The branch shows the organizer icon and hides the letter tile, so a recycled row does
			// not keep whichever image view the previous row left visible.
			holder.imgViewProfilePicNA.setVisibility(View.GONE);
			holder.imgViewProfilePic.setVisibility(View.VISIBLE);
			holder.imgViewProfilePic.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.organizer_notification_icon));
		}

		// The time entry must be a decimal string; anything else makes Long.parseLong throw
		// NumberFormatException.
		long lTime = Long.parseLong(notificationListInfos.get(0).getTime()
				.get(position));

		String sTime = getTimeAgo(lTime, activity, position);

		holder.txtTime.setText(sTime);

		return convertView;
	}

	class ViewHolder {
		private TextView txtDetail;
		private TextView txtTime;
		private ImageView imgViewProfilePic;
		private ImageView imgViewProfilePicNA;
	}

	/**
	 * Returns a relative label, or null when the time lies in the future or is not positive, which
	 * leaves the time view empty.
	 */
	private String getTimeAgo(long time, Activity activity, int position) {
		// timestamps given in seconds are converted to milliseconds
		if (time < 1000000000000L) {
			time *= 1000;
		}

		long now = System.currentTimeMillis();
		if (time > now || time <= 0) {
			return null;
		}
		// Every band uses integer division, so labels round down: a diff of 125,000 ms passes the
		// two-minute check and reads "2 minutes ago".
		final long diff = now - time;
		if (diff < MINUTE_MILLIS) {
			return "just now";
		} else if (diff < 2 * MINUTE_MILLIS) {
			return "a minute ago";
		} else if (diff < 50 * MINUTE_MILLIS) {
			return diff / MINUTE_MILLIS + " minutes ago";
		} else if (diff < 90 * MINUTE_MILLIS) {
			// From 50 to 90 minutes the label is fixed; from 90 minutes up to 24 hours whole hours
			// are shown, so 3.5 hours reads "3 hours ago".
			return "an hour ago";
		} else if (diff < 24 * HOUR_MILLIS) {
			return diff / HOUR_MILLIS + " hours ago";
		} else if (diff < 48 * HOUR_MILLIS) {
			return "yesterday";
		} else if (diff < 2592030000L) {
			// Whole days are shown here, so a diff of 3.5 days reads "3 days ago".
			return diff / DAY_MILLIS + " days ago";
		} else if (diff / (30L * DAY_MILLIS) == 1) {
			// The 30L factor forces long arithmetic; the quotient counts whole 30-day periods, 1
			// taking the singular label and 75 days giving "2 months ago".
			return diff / (30L * DAY_MILLIS) + " month ago";
		} else {
			return diff / (30L * DAY_MILLIS) + " months ago";
		}
	}

	/**
	 * Millisecond unit sizes used by the bands in getTimeAgo.
	 */
	private static final int SECOND_MILLIS = 1000;
	private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
	private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
	private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
	private static final int MONTHS_MILLIS = 30 * DAY_MILLIS;
	private TextDrawable drawable;
	private Bitmap letterTile;
    private ImageLoader imageLoader;
    private ImageLoader2 imageLoader2;


}
