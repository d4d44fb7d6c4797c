/*
 * Shows a list of notes, each with the writer's name, the note text, an optional designation line,
 * a profile picture or letter tile and the note's date; tapping a row opens AttendeeProfile for
 * that note. The constructor sorts the given list in place, newest first, by its time text.
 * getView reads from that same list, which the filter later replaces. getFilter matches on first
 * and last name, searching the list it kept at the first query, and publishes the matches as the
 * new shown list before redrawing.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.LetterTileProvider;
import com.welvemex.social.R;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CustomNoteListAdapter extends BaseAdapter {

	/**
	 * The shown list. It is the caller's own list, so the sort in the constructor reorders the
	 * caller's list too.
	 */
	private List<FetchAllNote> fetchAllNotes = new ArrayList<FetchAllNote>();
	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * Captured at the first filtering and then kept, so every search runs over the list as it was
	 * at that moment.
	 */
	private List<FetchAllNote> orig;
	private Bitmap letterTile;
	private TextDrawable drawable;
	private ImageLoader  imageLoader;
	private ImageLoader2  imageLoader2;
	private GeneralHelper generalHelper;
	private Typeface typeFace;

	public CustomNoteListAdapter(Activity mActivity,
			List<FetchAllNote> mFetchAllNotes) {

		this.activity = mActivity;
		this.fetchAllNotes = mFetchAllNotes;

		imageLoader = new ImageLoader(activity);
		imageLoader2 = new ImageLoader2(activity);
		generalHelper = new GeneralHelper(mActivity);
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto );
		// Times are compared as text with the order reversed, so times of equal length sort newest
		// first: "1700000500" comes before "1700000000". Text order and number order differ when
		// lengths differ, and a null time throws.
		Collections.sort(fetchAllNotes, new Comparator<FetchAllNote>() {


			@Override
			public int compare(FetchAllNote lhs, FetchAllNote rhs) {
				
				return rhs.getTime().compareToIgnoreCase(lhs.getTime());
			}
		});

	}

	@Override
	public int getCount() {

		return fetchAllNotes.size();
	}

	@Override
	public Object getItem(int position) {

		return fetchAllNotes.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Builds a new Filter on each call. A null constraint leaves the result without a list.
	 */
	public Filter getFilter() {

		return new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				final FilterResults oReturn = new FilterResults();
				final ArrayList<FetchAllNote> results = new ArrayList<FetchAllNote>();
				if (orig == null)
					orig = fetchAllNotes;
				if (constraint != null) {
					if (orig != null && orig.size() > 0) {
						for (final FetchAllNote g : orig) {
							// First and last names are matched against the typed text after
							// lowering or upping. The typed text is lowered too, so any
							// case of query matches.
							if (g.getFirstname().toLowerCase()
									.contains(constraint.toString().toLowerCase())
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
											.contains(constraint.toString().toLowerCase())
									|| g.getLastname().toUpperCase()
											.contains(constraint.toString()))

								results.add(g);

						}

					}
					oReturn.values = results;
				}
				return oReturn;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {

				// The matches become the shown list; orig is left as it is for the next query.
				fetchAllNotes = (ArrayList<FetchAllNote>) results.values;
				notifyDataSetChanged();
			};
		};
	}

	/**
	 * A recycled row is reused through its ViewHolder tag, so the colour and typeface setup below
	 * happens once per inflated row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		inflater = activity.getLayoutInflater();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_note_row, null);
			holder.ivProfileNote = (ImageView) convertView
					.findViewById(R.id.ivProfileNote);
			holder.tvUserNameNote = (TextView) convertView
					.findViewById(R.id.tvUserNameNote);
			holder.tvNote = (TextView) convertView
					.findViewById(R.id.tvNoteUser);
			holder.tvTimeNote = (TextView) convertView
					.findViewById(R.id.tvTimeNote);
			holder.tvUserDesigNote = (TextView) convertView
					.findViewById(R.id.tvUserDesigNote);
			holder.relNoteView = (RelativeLayout) convertView
					.findViewById(R.id.relNoteView);
			
			// The date colour is read from the event_color preference only when the row is
			// inflated, so a recycled row keeps the colour it got then.
			holder.tvTimeNote.setTextColor(Color.parseColor(generalHelper
					.loadPreferences("event_color")));
			holder.tvUserNameNote.setTypeface(typeFace,Typeface.BOLD);
			holder.tvNote.setTypeface(typeFace);
			holder.tvTimeNote.setTypeface(typeFace);
			holder.tvUserDesigNote.setTypeface(typeFace);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// Only the first row gets 6 pixels of top padding.
		if (position == 0) {
			holder.relNoteView.setPadding(0, 6, 0, 0);
		}

		holder.tvUserNameNote.setText(fetchAllNotes.get(position)
				.getFirstname()
				+ " " + fetchAllNotes.get(position).getLastname());
		holder.tvNote.setText(fetchAllNotes.get(position).getNote());

		// Designation and organization decide the third line. Both present gives "designation at
		// organization", and a designation alone gives just the designation. With no designation
		// the line is hidden even if an organization is set, and a null value throws.
		if (!fetchAllNotes.get(position).getDesignation()
				.equalsIgnoreCase("")
				&& !fetchAllNotes.get(position).getOrganization()
						.equalsIgnoreCase("")) {

			holder.tvUserDesigNote.setVisibility(View.VISIBLE);
			holder.tvUserDesigNote.setText(fetchAllNotes.get(position)
					.getDesignation()
					+ " at "
					+ fetchAllNotes.get(position).getOrganization());
		} else if (!fetchAllNotes.get(position).getDesignation()
				.equalsIgnoreCase("")
				&& fetchAllNotes.get(position).getOrganization()
						.equalsIgnoreCase("")) {

			holder.tvUserDesigNote.setVisibility(View.VISIBLE);
			holder.tvUserDesigNote.setText(fetchAllNotes.get(position)
					.getDesignation());
		} else {
			holder.tvUserDesigNote.setVisibility(View.GONE);
		}

		// A non-empty profile image name is loaded from the profile image URL with
		// default_profile_pic passed along. Otherwise a letter tile built from the first name is
		// handed to ImageLoader2 instead.
		if (!fetchAllNotes.get(position).getProfile_img()
				.equalsIgnoreCase("")) {
			imageLoader.DisplayImage(
					UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
							+ fetchAllNotes.get(position).getProfile_img(),
					holder.ivProfileNote, false, new ProgressBar(activity),
					false, R.drawable.default_profile_pic);
		} else {
			// An empty first name comes here and the round drawable gets empty text. Both branches
			// build the tile at the letter_tile_size dimension with key "key" and pass the URL
			// with the empty image name.
			if (fetchAllNotes.get(position).getFirstname()
					.equalsIgnoreCase("")) {

				drawable = TextDrawable
						.builder()
						.beginConfig()
						.textColor(Color.BLACK)
						.useFont(Typeface.DEFAULT)
						.fontSize(30)
						.toUpperCase().endConfig()
						.buildRound("", Color.GRAY);

				Resources res = activity.getResources();
				int tileSize = res
						.getDimensionPixelSize(R.dimen.letter_tile_size);

				LetterTileProvider tileProvider = new LetterTileProvider(
						activity);
				letterTile = tileProvider.getLetterTile(fetchAllNotes
						.get(position).getFirstname(), "key", tileSize,
						tileSize);
				imageLoader2
						.DisplayImage2(
								UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
										+ fetchAllNotes.get(position)
												.getProfile_img(),
								holder.ivProfileNote, false, new ProgressBar(
										activity), false, letterTile);
			} else {
				// substring(0, 1) takes the first character. The empty name went to the branch
				// above, so here the string has at least one.
				drawable = TextDrawable
						.builder()
						.beginConfig()
						.textColor(Color.BLACK)
						.useFont(Typeface.DEFAULT)
						.fontSize(30)
						.toUpperCase().endConfig()
						.buildRound(
								fetchAllNotes.get(position).getFirstname()
										.substring(0, 1), Color.GRAY);

				Resources res = activity.getResources();
				int tileSize = res
						.getDimensionPixelSize(R.dimen.letter_tile_size);

				LetterTileProvider tileProvider = new LetterTileProvider(
						activity);
				letterTile = tileProvider.getLetterTile(fetchAllNotes
						.get(position).getFirstname(), "key", tileSize,
						tileSize);
				imageLoader2
						.DisplayImage2(
								UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
										+ fetchAllNotes.get(position)
												.getProfile_img(),
								holder.ivProfileNote, false, new ProgressBar(
										activity), false, letterTile);
			}

		}

		// The time text must be a whole number, or Long.parseLong throws NumberFormatException.
		if (!fetchAllNotes.get(position).getTime().equalsIgnoreCase("")) {
			long l = Long.parseLong(fetchAllNotes.get(position).getTime());

			getTimeAgo(l, activity, position);
		}

		if (!fetchAllNotes.get(position).getTime().equalsIgnoreCase("")) {
			// the note time is given in seconds
			long dataMili = Long
					.parseLong(fetchAllNotes.get(position).getTime()) * 1000;

			// The day of the month is read back as text through DateFormat, in the device's
			// default time zone, to choose its suffix.
			int dateDay = Integer.parseInt((String) DateFormat.format("dd",
					dataMili));

			String dayNumberSuffix = getDayNumberSuffix(dateDay);
			// The suffix is quoted as literal text in the pattern. For day 22 the pattern is "
			// d'nd 'MMM, yyyy", which gives a leading space, "22nd ", the short month, a comma and
			// the year.
			SimpleDateFormat formatter = new SimpleDateFormat(
					" d'" + dayNumberSuffix + " 'MMM, yyyy");

			Calendar calendar = Calendar.getInstance();

			calendar.setTimeInMillis(dataMili);

			String strDate = formatter.format(calendar.getTime());

			// Html.fromHtml turns the plain date text into a Spanned for the TextView.
			holder.tvTimeNote.setText(Html.fromHtml(strDate));
		}

		// The listener is replaced on every bind, so a recycled row opens the note now at this
		// position, passed to AttendeeProfile as a Parcelable extra.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(activity, AttendeeProfile.class);
				intent.putExtra("note_attendee_activity_class_pref",
						(Parcelable) fetchAllNotes.get(position));
				activity.startActivity(intent);
			}
		});

		return convertView;
	}
	/**
	 * Views of one note row, found once and kept as the row's tag.
	 */
	private class ViewHolder {

		private ImageView ivProfileNote;
		private TextView tvUserNameNote;
		private TextView tvNote;
		private TextView tvTimeNote;
		private TextView tvUserDesigNote;
		private RelativeLayout relNoteView;
	}

	/**
	 * Suffix for showing a day of the month as 1st, 2nd, 3rd, 4th...
	 */
	private String getDayNumberSuffix(int day) {
		// 11, 12 and 13 return "th" before the last digit is checked, so 12 gives "12th" while 22
		// gives "22nd" and 23 gives "23rd".
		if (day >= 11 && day <= 13) {
			return "th";
		}
		switch (day % 10) {
		case 1:
			return "st";
		case 2:
			return "nd";
		case 3:
			return "rd";
		default:

			return "th";
		}
	}

	/**
	 * Turns a timestamp into relative text such as "3 hours ago". A time in the future, or one not
	 * above zero, gives null.
	 */
	private String getTimeAgo(long time, Context ctx, int pos) {
		// Values below 10^12 are taken as seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms.
		if (time < 1000000000000L) {
			// if timestamp given in seconds, convert to millis
			time *= 1000;
		}

		long now = System.currentTimeMillis();
		if (time > now || time <= 0) {
			return null;
		}

		final long diff = now - time;
		// The bands are checked in rising order and the first match wins. A diff of 7,500,000 ms
		// (125 minutes) is past 90 minutes and under 24 hours, so 7,500,000 / 3,600,000 = 2 gives
		// "2 hours ago". A diff of 49 hours gives 176,400,000 / 86,400,000 = 2, so "2 days ago".
		if (diff < MINUTE_MILLIS) {
			return "just now";
		} else if (diff < 2 * MINUTE_MILLIS) {
			return "a minute ago";
		} else if (diff < 50 * MINUTE_MILLIS) {
			return diff / MINUTE_MILLIS + " minutes ago";
		} else if (diff < 90 * MINUTE_MILLIS) {
			return "an hour ago";
		} else if (diff < 24 * HOUR_MILLIS) {
			return diff / HOUR_MILLIS + " hours ago";
		} else if (diff < 48 * HOUR_MILLIS) {
			return "yesterday";
		} else {
			return diff / DAY_MILLIS + " days ago";
		}
	}

	/**
	 * Unit lengths in milliseconds. A day is 86,400,000, well inside int range, and dividing by
	 * these constants truncates to whole units.
	 */
	private static final int SECOND_MILLIS = 1000;
	private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
	private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
	private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

}
