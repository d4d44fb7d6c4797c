/*
 * A list adapter that shows discussion-forum posts, one row per DiscussionForumInfo, with the
 * date, topic, detail, author, counts, like icon and avatar. getView binds each row through a
 * ViewHolder. Taps on the profile or topic area record the row in pos and viewHolder, post a view
 * hit to the server, and open DiscussionForumDetail with the item. The static
 * discussionForumCountInterface lets that screen call updateLikeCount and updateCommentCount
 * later, which patch that remembered row. Tapping the like icon sends a like toggle through an
 * AsyncTask and updates the row from the server's reply. getFilter narrows the list by text while
 * keeping the unfiltered list in orig.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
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
import com.welvemex.social.DiscussionForumDetail;
import com.welvemex.social.LetterTileProvider;
import com.welvemex.social.R;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides acting as the row source for a ListView, the adapter receives count updates through the
 * interface it implements, keyed to the row in pos.
 */
public class CustomAdapterDiscussionForum extends BaseAdapter implements
		DiscussionForumDetail.UpdateDiscussionForumCountInterface {

	private Activity activity;
	private GeneralHelper generalHelper;
	/**
	 * The list being shown. It holds the caller's list or, after filtering, the filtered result
	 * list; getCount, getItem and getView all read it.
	 */
	private List<DiscussionForumInfo> discussionForumInfo = new ArrayList<DiscussionForumInfo>();
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	private ImageLoader2 imageLoader2;
	private Bitmap letterTile;
	private TextDrawable drawable;
	private Typeface typeFace;
	/**
	 * Index of the row last tapped; -1 until a tap happens, and both update callbacks do nothing
	 * while it stays -1.
	 */
	private int pos = -1;
	/**
	 * Holder of the row last tapped, kept so the update callbacks can change that row's views
	 * directly without rebinding.
	 */
	private ViewHolder viewHolder;
	/**
	 * Unfiltered list, captured on the first filter pass so later queries search every item rather
	 * than the already narrowed list.
	 */
	private List<DiscussionForumInfo> orig;

	/**
	 * Static, so it always points at the most recently constructed adapter; code holding only the
	 * class can reach that instance.
	 */
	public static DiscussionForumDetail.UpdateDiscussionForumCountInterface discussionForumCountInterface;

	/**
	 * Keeps the caller's list itself rather than a copy, so changes to the item objects show up in
	 * the caller's list too.
	 */
	public CustomAdapterDiscussionForum(List<DiscussionForumInfo> mDiscussionForumInfo,
			Activity mActivity) {
		activity = mActivity;
		discussionForumInfo = mDiscussionForumInfo;
		imageLoader2 = new ImageLoader2(activity);
		imageLoader = new ImageLoader(activity);
		generalHelper = new GeneralHelper(activity);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);

		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		// Registering here, rather than on first use, means the callback target exists before any
		// row is tapped.
		discussionForumCountInterface = this;

	}

	/**
	 * A new Filter is built on each call; the state shared between calls lives in the adapter
	 * fields orig and discussionForumInfo.
	 */
	public Filter getFilter() {
		Filter filter = new Filter() {
			// Runs on the UI thread after performFiltering; replaces the shown list with the
			// result list and triggers a rebind of all rows.
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Now we have to inform the adapter about the new list filtered
				discussionForumInfo = (ArrayList<DiscussionForumInfo>) results.values;
				notifyDataSetChanged();
			}

			// Runs on Filter's worker thread. An empty query matches every row, since contains("")
			// is true for any field. A null query leaves values unset.
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults oReturn = new FilterResults();
				final List<DiscussionForumInfo> results = new ArrayList<DiscussionForumInfo>();
				// Set only once, so the first list seen before any filtering becomes the base for
				// every later query.
				if (orig == null) {
					orig = discussionForumInfo;
				}
				if (constraint != null) {
					// The query is lowercased once here and then compared with lowercased field
					// text, so "ANNA" matches a first name stored as "anna".
					constraint = constraint.toString().toLowerCase();
					if (orig != null && orig.size() > 0) {
						for (final DiscussionForumInfo g : orig) {
							// The constraint is lowercased above and each field is compared
							// against its lowercased and uppercased copy, so a query in any case
							// matches. A row is added once, even if several fields match.
							if (g.getDiscussionQuestion().toLowerCase()
									.contains(constraint.toString())
									|| g.getDiscussionQuestion().toLowerCase()
											.contains(constraint.toString())
									|| g.getDiscussionDetail().toLowerCase()
											.contains(constraint.toString())
									|| g.getDiscussionDetail().toLowerCase()
											.contains(constraint.toString())
									|| g.getFirstname().toLowerCase()
											.contains(constraint.toString())
									|| g.getFirstname().toUpperCase()
											.contains(constraint.toString())
									|| g.getLastname().toLowerCase()
											.contains(constraint.toString())
									|| g.getLastname().toUpperCase()
											.contains(constraint.toString())
									|| g.getDesignation().toLowerCase()
											.contains(constraint.toString())
									|| g.getDesignation().toUpperCase()
											.contains(constraint.toString())
									|| g.getOrganization().toLowerCase()
											.contains(constraint.toString())
									|| g.getOrganization().toUpperCase()
											.contains(constraint.toString()))
								results.add(g);
						}
					}
					// Only reached for a non-null query; with no matches this is an empty list,
					// which makes getCount return 0.
					oReturn.values = results;
				}
				return oReturn;
			}

		};
		return filter;
	}

	/**
	 * Counts the current list, which after filtering is the filtered one, not orig.
	 */
	@Override
	public int getCount() {
		return discussionForumInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return discussionForumInfo.get(position);
	}

	/**
	 * The position doubles as the id, so an id names a different item once the list is filtered.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Binds one row. Each optional field is first made visible and then hidden if empty, because a
	 * recycled view may carry GONE from the row it showed before.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder finalVH;
		// Fetched on each call from the activity; only used when a new row must be inflated.
		inflater = activity.getLayoutInflater();
		ViewHolder holder;
		// New rows are inflated, looked up and styled once; recycled rows reuse the holder stored
		// in their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_discussion_forum_row, parent, false);

			holder.tvDiscussionDate = (TextView) convertView.findViewById(R.id.tvDiscussionDate);
			holder.tvDiscussionTopic = (TextView) convertView.findViewById(R.id.tvDiscussionTopic);
			holder.tvDiscussionDetail = (TextView) convertView.findViewById(R.id.tvDiscussionDetail);
			holder.tvCommentDF = (TextView) convertView.findViewById(R.id.tvCommentDF);
			holder.tvViewDF = (TextView) convertView.findViewById(R.id.tvViewDF);
			holder.tvUserNameDF = (TextView) convertView.findViewById(R.id.tvUserNameDF);
			holder.tvUserDesigDF = (TextView) convertView.findViewById(R.id.tvUserDesigDF);
			holder.tvLikeDF = (TextView) convertView.findViewById(R.id.tvLikesDf);
			holder.ivLikeDF = (ImageView) convertView.findViewById(R.id.ivLikesDF);
			holder.ivProfileDF = (ImageView) convertView.findViewById(R.id.ivProfileDF);
			holder.ivTotalCommentDF = (ImageView) convertView.findViewById(R.id.ivTotalCommentDF);
			holder.ivTotalViewDF = (ImageView) convertView.findViewById(R.id.ivTotalViewDF);
			holder.relDFProfile = (RelativeLayout) convertView.findViewById(R.id.relDFProfile);
			holder.relDFTopic = (RelativeLayout) convertView.findViewById(R.id.relDFTopic);

			// Reads the event color preference; Color.parseColor throws IllegalArgumentException
			// if the stored string is not a color it can parse.
			holder.tvDiscussionDate.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

			holder.tvDiscussionDate.setTypeface(typeFace);
			holder.tvDiscussionTopic.setTypeface(typeFace, Typeface.BOLD);
			holder.tvDiscussionDetail.setTypeface(typeFace);
			holder.tvCommentDF.setTypeface(typeFace);
			holder.tvViewDF.setTypeface(typeFace);
			holder.tvUserNameDF.setTypeface(typeFace, Typeface.BOLD);
			holder.tvUserDesigDF.setTypeface(typeFace);
			holder.tvLikeDF.setTypeface(typeFace);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Dates are stored as epoch milliseconds in a string; an empty string hides the date
		// instead of parsing it.
		holder.tvDiscussionDate.setVisibility(View.VISIBLE);
		if (!discussionForumInfo.get(position).getCreate_time_mili().equalsIgnoreCase("")) {
			long date = Long.parseLong(discussionForumInfo.get(position).getCreate_time_mili());

			// FIND DAY OF MONTH
			int dateDay = Integer.parseInt((String) DateFormat.format("dd", date));
			// The suffix is quoted into the pattern as literal text, so day 22 gives " 22nd "
			// followed by the full month name, a comma and the year.
			String dayNumberSuffix = getDayNumberSuffix(dateDay);

			// DATE CONVERTER - MILIS TO DATE
			SimpleDateFormat formatter = new SimpleDateFormat(
					" d'" + dayNumberSuffix + " 'MMMM, yyyy");
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(date);
			String strDate = formatter.format(calendar.getTime());
			// Passing through Html.fromHtml lets markup in the formatted text render rather than
			// show as raw tags.
			holder.tvDiscussionDate.setText(Html.fromHtml(strDate));

		} else
			holder.tvDiscussionDate.setVisibility(View.GONE);

		holder.tvDiscussionTopic.setVisibility(View.VISIBLE);
		if (!discussionForumInfo.get(position).getDiscussionQuestion().equalsIgnoreCase("")) {
			holder.tvDiscussionTopic.setText(Html.fromHtml(discussionForumInfo.get(position).getDiscussionQuestion() + ""));
		} else
			holder.tvDiscussionTopic.setVisibility(View.GONE);

		holder.tvDiscussionDetail.setVisibility(View.VISIBLE);
		if (!discussionForumInfo.get(position).getDiscussionDetail().equalsIgnoreCase("")) {
			holder.tvDiscussionDetail.setText(discussionForumInfo.get(position)
					.getDiscussionDetail());

			// Posted so it runs after layout, when getLineCount reflects the real wrapped text;
			// the result caps the view at three lines, so text that wraps to 5 lines shows 3.
			holder.tvDiscussionDetail.post(new Runnable() {

				@Override
				public void run() {
					if (holder.tvDiscussionDetail.getLineCount() == 1)
						holder.tvDiscussionDetail.setMaxLines(1);
					else if (holder.tvDiscussionDetail.getLineCount() == 2)
						holder.tvDiscussionDetail.setMaxLines(2);
					else
						holder.tvDiscussionDetail.setMaxLines(3);
				}
			});
		} else
			holder.tvDiscussionDetail.setVisibility(View.GONE);

		holder.tvUserNameDF.setVisibility(View.VISIBLE);
		// Both names give "First Last"; a first name alone is shown by itself; an empty first name
		// hides the field even when a last name is present.
		if (!discussionForumInfo.get(position).getFirstname().equalsIgnoreCase("")
				&& !discussionForumInfo.get(position).getLastname().equalsIgnoreCase(""))
			holder.tvUserNameDF.setText(discussionForumInfo.get(position).getFirstname() + " "
					+ discussionForumInfo.get(position).getLastname());
		else if (!discussionForumInfo.get(position).getFirstname().equalsIgnoreCase("")
				&& discussionForumInfo.get(position).getLastname().equalsIgnoreCase(""))
			holder.tvUserNameDF.setText(discussionForumInfo.get(position).getFirstname());
		else
			holder.tvUserNameDF.setVisibility(View.GONE);

		holder.tvUserDesigDF.setVisibility(View.VISIBLE);
		if (!discussionForumInfo.get(position).getDesignation().equalsIgnoreCase(""))
			holder.tvUserDesigDF.setText(discussionForumInfo.get(position).getDesignation());
		else
			holder.tvUserDesigDF.setVisibility(View.GONE);

		// Empty counts show as "0", so the like text always parses as a number when
		// updateLikeCount reads it back.
		if (!discussionForumInfo.get(position).getDiscussionComments().equalsIgnoreCase(""))
			holder.tvCommentDF.setText(discussionForumInfo.get(position).getDiscussionComments());
		else
			holder.tvCommentDF.setText("0");

		if (!discussionForumInfo.get(position).getDiscussionVotes().equalsIgnoreCase(""))
			holder.tvLikeDF.setText(discussionForumInfo.get(position).getDiscussionVotes());
		else
			holder.tvLikeDF.setText("0");

		if (!discussionForumInfo.get(position).getDiscussionViews().equalsIgnoreCase(""))
			holder.tvViewDF.setText(discussionForumInfo.get(position).getDiscussionViews());
		else
			holder.tvViewDF.setText("0");

		// The filled like icon appears only for a fully registered user whose item has isLike "1";
		// everyone else sees the plain icon.
		if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
			if (discussionForumInfo.get(position).getIsLike().equalsIgnoreCase("1"))
				holder.ivLikeDF.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.like_icon_active));
			else
				holder.ivLikeDF.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.like_icon));
		} else
			holder.ivLikeDF.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.like_icon));

		// With a profile image name, the image is loaded from the profile URL with the default
		// picture as fallback; without one, a letter tile built from the first name is used
		// instead.
		if (!discussionForumInfo.get(position).getProfile_img().equalsIgnoreCase(""))
			imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
					+ discussionForumInfo.get(position).getProfile_img(), holder.ivProfileDF,
					false, new ProgressBar(activity), false, R.drawable.default_profile_pic);
		else {
			// The two branches differ only in the TextDrawable's text; both pass the same
			// first-name letter tile to imageLoader2.
			if (discussionForumInfo.get(position).getFirstname().equalsIgnoreCase("")) {
				drawable = TextDrawable.builder().beginConfig()
						.textColor(Color.BLACK).useFont(Typeface.DEFAULT)
						.fontSize(30)
						.toUpperCase().endConfig()
						.buildRound("", Color.GRAY);

				Resources res = activity.getResources();
				int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

				LetterTileProvider tileProvider = new LetterTileProvider(activity);
				// The tile is built from the first name and the constant key "key" at the size set
				// by the letter_tile_size dimension.
				letterTile = tileProvider.getLetterTile(discussionForumInfo.get(position)
						.getFirstname(), "key", tileSize, tileSize);

				imageLoader2.DisplayImage2(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
						+ discussionForumInfo.get(position).getProfile_img(), holder.ivProfileDF,
						false, new ProgressBar(activity), false, letterTile);

			} else {

				drawable = TextDrawable.builder().beginConfig()
						.textColor(Color.BLACK).useFont(Typeface.DEFAULT)
						.fontSize(30)
						.toUpperCase().endConfig()
						.buildRound(discussionForumInfo.get(position).getFirstname().substring(0, 1), Color.GRAY);

				Resources res = activity.getResources();
				int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

				LetterTileProvider tileProvider = new LetterTileProvider(activity);
				letterTile = tileProvider.getLetterTile(discussionForumInfo.get(position)
						.getFirstname(), "key", tileSize, tileSize);

				imageLoader2.DisplayImage2(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
						+ discussionForumInfo.get(position).getProfile_img(), holder.ivProfileDF,
						false, new ProgressBar(activity), false, letterTile);

			}

		}

		// Copied into a final local so the click listeners below capture this row's holder.
		finalVH = holder;

		// The three tap targets below do the same work: remember this row, post a view hit, and
		// open the detail screen with the item as a Parcelable extra.
		holder.relDFProfile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pos = position;
				viewHolder = finalVH;
				getDiscussionView(position);
				Intent intent = new Intent(activity, DiscussionForumDetail.class);
				intent.putExtra("discussion_forum_activity_class_pref",
						(Parcelable) discussionForumInfo.get(position));
				activity.startActivity(intent);
			}
		});

		holder.relDFTopic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pos = position;
				viewHolder = finalVH;
				getDiscussionView(position);
				Intent intent = new Intent(activity, DiscussionForumDetail.class);
				intent.putExtra("discussion_forum_activity_class_pref",
						(Parcelable) discussionForumInfo.get(position));
				activity.startActivity(intent);
			}
		});

		holder.ivProfileDF.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pos = position;
				viewHolder = finalVH;
				getDiscussionView(position);
				Intent intent = new Intent(activity, DiscussionForumDetail.class);
				intent.putExtra("discussion_forum_activity_class_pref",
						(Parcelable) discussionForumInfo.get(position));
				activity.startActivity(intent);
			}
		});

		// Liking needs, in order, a connection, a completed registration and the
		// user_community_exist preference set to "1"; each failed check shows its own message
		// instead.
		holder.ivLikeDF.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (InternetReachability.hasConnection(activity)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").
                                equalsIgnoreCase("1")) {
                            discussionForumLike(position, holder, discussionForumInfo);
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
		return convertView;
	}

	/**
	 * English ordinal suffix for a day of month; 11, 12 and 13 are checked first because they end
	 * in 1 to 3 yet take "th", while 21 gives "st", 22 "nd" and 23 "rd".
	 */
	private String getDayNumberSuffix(int day) {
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
	 * Called with 1 for a like and any other value for an unlike, after a row was tapped; it
	 * updates both the remembered row's views and its model item.
	 */
	@Override
	public void updateLikeCount(int like) {
		if (pos != -1) {
			if (like == 1) {
				if (viewHolder != null) {
					viewHolder.ivLikeDF.setImageDrawable(activity.getResources().getDrawable(
							R.drawable.like_icon_active));
					// The count is taken from the row's text, not the model; a shown 4 becomes 5
					// on like or 3 on unlike, and the model gets the same string.
					int like1 = Integer.parseInt(viewHolder.tvLikeDF.getText().toString());
					int likeChange = like1 + 1;
					String tvLike = String.valueOf(likeChange);
					viewHolder.tvLikeDF.setText(tvLike);
					discussionForumInfo.get(pos).setDiscussionVotes(tvLike);
					discussionForumInfo.get(pos).setIsLike("1");
				}
			} else {
				if (viewHolder != null) {
					viewHolder.ivLikeDF.setImageDrawable(activity.getResources().getDrawable(
							R.drawable.like_icon));

					int like1 = Integer.parseInt(viewHolder.tvLikeDF.getText().toString());
					int likeChange = like1 - 1;
					String tvLike = String.valueOf(likeChange);
					viewHolder.tvLikeDF.setText(tvLike);
					discussionForumInfo.get(pos).setDiscussionVotes(tvLike);
					discussionForumInfo.get(pos).setIsLike("0");
				}
			}
		}
	}

	/**
	 * Sets the tapped row's comment count to the given value, both on screen and in the model
	 * item.
	 */
	@Override
	public void updateCommentCount(int count) {
		if (pos != -1) {
			if (viewHolder != null) {
				viewHolder.tvCommentDF.setText(String.valueOf(count));
				discussionForumInfo.get(pos).setDiscussionComments(String.valueOf(count));
			}
			// Written to the model even when no holder is remembered, so the next getView for that
			// row shows the new count.
			discussionForumInfo.get(pos).setDiscussionComments(String.valueOf(count));
		}
	}

	/**
	 * Reports a view of the item at position to the server and, on success, adds one to its stored
	 * view count.
	 */
	public void getDiscussionView(final int position) {
		class DiscussionForumView extends AsyncTask<Void, Void, String> {
			private String url;
			private Context context;

			public DiscussionForumView(Context mContext) {
				context = mContext;
				// The request is a JSON object of user id, post id and event id, URL-encoded and
				// appended to the view endpoint as one query string.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("user_id",
							generalHelper.loadPreferences("logged_in_user_id"));
					jsonObject.put("dfid",
							discussionForumInfo.get(position).getDfid());
					jsonObject.put("event_id",
							generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				url = UtilityEventApp.URL_FOR__DISCUSSION_FORUM_VIEW
						+ GeneralHelper.uriEncoding(jsonObject.toString());
			}

			@Override
			protected String doInBackground(Void... params) {
				// Runs the web-service call off the UI thread; the raw response string goes to
				// onPostExecute.
				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// A null or empty reply is ignored; a reply that is not valid JSON is caught and
				// only printed.
				if (result != null && !result.isEmpty())
					try {
						JSONObject jsonObject = new JSONObject(result);
						if (jsonObject.has("status")) {
							if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
								// An empty view count is read as 0, so "" becomes "1". Only the
								// model changes here; the shown count updates on the row's next
								// bind.
								String views = discussionForumInfo.get(position).getDiscussionViews();
								int like = views.equalsIgnoreCase("") ? 0 : Integer.parseInt(views);
								int likeChange = like + 1;
								String tvLike = String.valueOf(likeChange);
								discussionForumInfo.get(position).setDiscussionViews(tvLike);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
		}

		new DiscussionForumView(activity).execute();
	}

	/**
	 * Sends a like toggle for the item at position. The server's isLike value decides the
	 * direction, and the count and icon in holder and the list item are updated to match.
	 */
	public void discussionForumLike(final int position, final ViewHolder holder,
			final List<DiscussionForumInfo> discussionForum) {
		class DiscussionForumLike extends AsyncTask<Void, Void, String> {
			private ActivityIndicator activityIndicator;
			private String url = "";
			private Context mContext;

			public DiscussionForumLike(Context context) {
				mContext = context;
				JSONObject jsonObject = new JSONObject();

				try {
					jsonObject.put("user_id",
							generalHelper.loadPreferences("logged_in_user_id"));
					// The post id comes from the adapter's current list, while the reply updates
					// the passed-in list; the only caller passes that same list.
					jsonObject.put("df_id", discussionForumInfo.get(position).getDfid());

				} catch (JSONException e) {
					e.printStackTrace();
				}

				System.out.println("in async, requestBody = " + jsonObject.toString());
				// The JSON body is URL-encoded and appended to the like endpoint, so the whole
				// request travels in the URL.
				url = UtilityEventApp.URL_FOR__DISCUSSION_FORUM_LIKE
						+ GeneralHelper.uriEncoding(jsonObject.toString());
				Log.e("DISCUSSION FORUM", "LIKE URL => " + url);
			}

			@Override
			protected String doInBackground(Void... arg0) {
				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				if (result != null && !result.isEmpty()) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						if (jsonObject.has("status")) {
							if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
								if (jsonObject.has("isLike")) {
									// isLike "1" means the user now likes the post: the count goes
									// up by one, with an empty count read as 0, so "" becomes "1".
									// Any other value counts as an unlike and subtracts one.
									if (jsonObject.getString("isLike").equalsIgnoreCase("1")) {
										discussionForum.get(position).setIsLike("1");
										// The count is read from the model, where an empty value
										// counts as 0.
										String votes = discussionForum.get(position).getDiscussionVotes();
										int like = votes.equalsIgnoreCase("") ? 0 : Integer.parseInt(votes);
										int likeChange = like + 1;
										String tvLike = String.valueOf(likeChange);
										holder.tvLikeDF.setText(tvLike);
										discussionForum.get(position).setDiscussionVotes(tvLike);
										holder.ivLikeDF
												.setImageDrawable(activity.getResources()
														.getDrawable(R.drawable.like_icon_active));
									} else {
										String votes = discussionForum.get(position).getDiscussionVotes();
										int like = votes.equalsIgnoreCase("") ? 0 : Integer.parseInt(votes);
										int likeChange = like - 1;
										String tvLike = String.valueOf(likeChange);
										holder.tvLikeDF.setText(tvLike);
										discussionForum.get(position).setDiscussionVotes(tvLike);
										discussionForum.get(position).setIsLike("0");
										holder.ivLikeDF.setImageDrawable(activity.getResources()
												.getDrawable(R.drawable.like_icon));
									}
									// Rebinds every visible row so views that show the same item
									// pick up the new count and icon.
									notifyDataSetChanged();
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		new DiscussionForumLike(activity).execute();
	}

	/**
	 * Caches a row's child views in the row's tag so recycled rows skip findViewById; the click
	 * handlers and update callbacks also write through it.
	 */
	class ViewHolder {
		private TextView tvDiscussionDate, tvDiscussionTopic, tvDiscussionDetail, tvCommentDF,
				tvViewDF, tvUserNameDF, tvUserDesigDF, tvLikeDF;
		ImageView ivLikeDF;
		private ImageView ivProfileDF;
		private ImageView ivTotalViewDF;
		private ImageView ivTotalCommentDF;
		private RelativeLayout relDFProfile, relDFTopic;
	}
}
