/*
 * Backs a list of recent schedule questions, where each row shows the question, the asker's name
 * and designation, a profile picture or letter tile, and a like count with a like icon. getView
 * binds each row from the shared list. Tapping the like icon calls scheduleLike, which sends the
 * like request on a background task. On a successful reply it updates both the row's views and the
 * same list item, so a rebound row shows the new state. Tapping the row body, its note area or the
 * picture opens the attendee profile with the list item as an extra.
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
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomScheduleQuestionRecent extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * The caller's list, kept by reference: scheduleLike writes like state into these same items.
	 */
	private List<ScheduleQuestionRecent> scheduleQuestionRecent;

	private ImageLoader imageLoader;
	private ImageLoader2 imageLoader2;
	private Typeface typeFace;
	private UsaerLoginPreferenceUtil loginPreferenceUtil;
	private GeneralHelper generalHelper;
	/**
	 * Both are reassigned on every bind of a row without a profile image, so they only ever hold
	 * the values from the last such row.
	 */
	private TextDrawable drawable;
	private Bitmap letterTile;

	public CustomScheduleQuestionRecent(Activity a,
			List<ScheduleQuestionRecent> mScheduleQuestionPopulars) {

		activity = a;
		scheduleQuestionRecent = mScheduleQuestionPopulars;
		imageLoader = new ImageLoader(activity);
		imageLoader2 = new ImageLoader2(activity);
		loginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
		generalHelper = new GeneralHelper(activity);
		// Loaded once here and applied to the text views only when a row is first inflated.
		typeFace = this.generalHelper
				.fontTypeFace(UtilityEventApp.Roboto) ;

	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return scheduleQuestionRecent.size();
	}

	@Override
	public Object getItem(int position) {
		return scheduleQuestionRecent.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Fetched again on every call; the result is only used when a new row must be inflated.
		inflater = activity.getLayoutInflater();

		// Replaced by the tagged holder when a recycled view is passed in.
		ViewHolder holder = new ViewHolder();

		// Views are looked up and fonts set only on first inflation. A recycled row reuses the
		// holder stored with setTag, so everything below must set or hide each field for every
		// position, or values from the previous row would stay on screen.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_schedule_question_row,
					null);
			holder.tvScheduleQuestion = (TextView) convertView
					.findViewById(R.id.tvScheduleQuestion);

			holder.tvUserNameSch = (TextView) convertView
					.findViewById(R.id.tvUserNameSch);

			holder.tvLikes = (TextView) convertView
					.findViewById(R.id.tvTotalLikesSch);

			holder.tvUserDesigSch = (TextView) convertView
					.findViewById(R.id.tvUserDesigSch);

			holder.ivProfilePic = (ImageView) convertView
					.findViewById(R.id.ivProfileSch);

			holder.ivTotalLikesSch = (ImageView) convertView
					.findViewById(R.id.ivTotalLikesSch);
			holder.relScheduleQues = (RelativeLayout) convertView
					.findViewById(R.id.relScheduleQues);
			holder.relNote = (RelativeLayout) convertView
					.findViewById(R.id.relNote);

			holder.tvScheduleQuestion.setTypeface(typeFace);
			holder.tvUserNameSch.setTypeface(typeFace,Typeface.BOLD);
			holder.tvLikes.setTypeface(typeFace);
			holder.tvUserDesigSch.setTypeface(typeFace);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		
			// An empty question hides the text view. Each getter used in this method must return a
			// non-null string, since a method is called on its result.
			if (scheduleQuestionRecent.get(position).getQuestion()
					.equalsIgnoreCase("")) {

				holder.tvScheduleQuestion.setVisibility(View.GONE);
			} else {
				holder.tvScheduleQuestion.setVisibility(View.VISIBLE);

				holder.tvScheduleQuestion.setText(scheduleQuestionRecent.get(
						position).getQuestion());
			}

			// Name rule: both parts give "First Last", one part alone is shown by itself, and
			// neither hides the view. For example, "Ana" with an empty last name shows "Ana".
			if (!scheduleQuestionRecent.get(position).getFirstname()
					.equalsIgnoreCase("")
					&& !scheduleQuestionRecent.get(position).getLastname()
							.equalsIgnoreCase("")) {

				holder.tvUserNameSch.setVisibility(View.VISIBLE);

				holder.tvUserNameSch.setText(scheduleQuestionRecent.get(
						position).getFirstname()
						+ " "
						+ scheduleQuestionRecent.get(position).getLastname());
			} else if (scheduleQuestionRecent.get(position).getFirstname()
					.equalsIgnoreCase("")
					&& !scheduleQuestionRecent.get(position).getLastname()
							.equalsIgnoreCase("")) {

				holder.tvUserNameSch.setVisibility(View.VISIBLE);
				holder.tvUserNameSch.setText(scheduleQuestionRecent.get(
						position).getLastname());
			} else if (!scheduleQuestionRecent.get(position).getFirstname()
					.equalsIgnoreCase("")
					&& scheduleQuestionRecent.get(position).getLastname()
							.equalsIgnoreCase("")) {

				holder.tvUserNameSch.setVisibility(View.VISIBLE);
				holder.tvUserNameSch.setText(scheduleQuestionRecent.get(
						position).getFirstname());
			} else {
				holder.tvUserNameSch.setVisibility(View.GONE);
			}

			// Designation and organization are joined with " at ", so "Engineer" and "Sales" show
			// "Engineer at Sales". Either one alone is shown as is, and neither hides the view.
			if (!scheduleQuestionRecent.get(position).getDesignation()
					.equalsIgnoreCase("")
					&& !scheduleQuestionRecent.get(position).getOrganization()
							.equalsIgnoreCase("")) {

				holder.tvUserDesigSch.setVisibility(View.VISIBLE);

				holder.tvUserDesigSch.setText(scheduleQuestionRecent.get(
						position).getDesignation()
						+ " at "
						+ scheduleQuestionRecent.get(position)
								.getOrganization());
			} else if (!scheduleQuestionRecent.get(position).getDesignation()
					.equalsIgnoreCase("")
					&& scheduleQuestionRecent.get(position).getOrganization()
							.equalsIgnoreCase("")) {

				holder.tvUserDesigSch.setVisibility(View.VISIBLE);

				holder.tvUserDesigSch.setText(scheduleQuestionRecent.get(
						position).getDesignation());
			} else if (scheduleQuestionRecent.get(position).getDesignation()
					.equalsIgnoreCase("")
					&& !scheduleQuestionRecent.get(position).getOrganization()
							.equalsIgnoreCase("")) {

				holder.tvUserDesigSch.setVisibility(View.VISIBLE);

				holder.tvUserDesigSch.setText(scheduleQuestionRecent.get(
						position).getOrganization());
			} else {

				holder.tvUserDesigSch.setVisibility(View.GONE);

			}

			// A non-empty image name is appended to the profile image base URL, with the default
			// picture as the placeholder.
			if (!scheduleQuestionRecent.get(position).getProfile_img()
					.equalsIgnoreCase("")) {
				imageLoader.DisplayImage(
						UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
								+ scheduleQuestionRecent.get(position)
										.getProfile_img(), holder.ivProfilePic,
						false, new ProgressBar(activity), false,
						R.drawable.default_profile_pic);
			} else {
				// Without a profile image, a letter tile made from the first name is passed to the
				// second loader as its fallback bitmap.
				if (scheduleQuestionRecent.get(position).getFirstname()
						.equalsIgnoreCase("")) {
					drawable = TextDrawable
							.builder()
							.beginConfig()
							.textColor(Color.BLACK)
							.useFont(Typeface.DEFAULT)
							.fontSize(30)
							.toUpperCase()
							.endConfig()
							.buildRound(
									scheduleQuestionRecent.get(position)
											.getFirstname(), Color.GRAY);

					// The same pixel size is used for width and height, giving a square tile.
					int tileSize = activity.getResources().getDimensionPixelSize(
							R.dimen.letter_tile_size);

					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(
							scheduleQuestionRecent.get(position).getFirstname(),
							"key", tileSize, tileSize);

					imageLoader2.DisplayImage2(
							UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
									+ scheduleQuestionRecent.get(position).getProfile_img(),
									holder.ivProfilePic,
							false, new ProgressBar(activity), false,letterTile );

				} else {
					// This branch runs only for a non-empty first name, so substring(0, 1) always
					// has a letter to take. For example, "ana" gives "a", which the builder
					// upper-cases.
					drawable = TextDrawable
							.builder()
							.beginConfig()
							.textColor(Color.BLACK)
							.useFont(Typeface.DEFAULT)
							.fontSize(30)
							.toUpperCase()
							.endConfig()
							.buildRound(
									scheduleQuestionRecent.get(position)
											.getFirstname().substring(0, 1),
									Color.GRAY);

					int tileSize = activity.getResources().getDimensionPixelSize(
							R.dimen.letter_tile_size);

					LetterTileProvider tileProvider = new LetterTileProvider(activity);
					letterTile = tileProvider.getLetterTile(
							scheduleQuestionRecent.get(position).getFirstname(),
							"key", tileSize, tileSize);

					imageLoader2.DisplayImage2(
							UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
									+ scheduleQuestionRecent.get(position).getProfile_img(),
									holder.ivProfilePic,
							false, new ProgressBar(activity), false,letterTile );

				}
			}

			// An empty count string hides the likes text. Any other text is shown as given.
			if (!scheduleQuestionRecent.get(position).getLikes()
					.equalsIgnoreCase("")) {

				holder.tvLikes.setVisibility(View.VISIBLE);
				
				holder.tvLikes.setText(scheduleQuestionRecent.get(position)
						.getLikes());
			} else {

				holder.tvLikes.setVisibility(View.GONE);
			}

			// Only "1" shows the active icon. Any other value, including "0", shows the plain
			// icon.
			if (scheduleQuestionRecent.get(position).getIs_like()
					.equalsIgnoreCase("1")) {
				holder.ivTotalLikesSch.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.like_icon_active));

			} else {

				holder.ivTotalLikesSch.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.like_icon));

			}

			// A final copy lets the click listener below pass this row's holder to scheduleLike.
			final ViewHolder viewHolder = holder;

			// The listener is set on every bind, replacing the one left from the position a
			// recycled row showed before. A like request is sent only when registration is
			// complete and the stored community flag is "1"; otherwise a toast explains why.
			holder.ivTotalLikesSch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (loginPreferenceUtil.isRegisterCompleately()) {

						if (generalHelper.loadPreferences(
								"user_community_exist").equalsIgnoreCase("1")) {
							scheduleLike(position, viewHolder,
									scheduleQuestionRecent);
						} else {
							Toast.makeText(activity,
									"Please Join the community",
									Toast.LENGTH_LONG).show();
						}

					} else {
						Toast.makeText(activity, "You need to login first",
								Toast.LENGTH_SHORT).show();
					}

				}
			});

			// Row body, note area and picture all open the same profile screen for the position
			// captured at this bind.
			holder.relScheduleQues.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Intent i = new Intent(activity, AttendeeProfile.class);

					// The cast requires the list item to implement Parcelable, or it throws
					// ClassCastException.
					i.putExtra("question_recent_activity_class_pref",
							(Parcelable) scheduleQuestionRecent.get(position));

					activity.startActivity(i);

				}
			});

			holder.relNote.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Intent i = new Intent(activity, AttendeeProfile.class);

					i.putExtra("question_recent_activity_class_pref",
							(Parcelable) scheduleQuestionRecent.get(position));

					activity.startActivity(i);

				}
			});

			holder.ivProfilePic.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Intent i = new Intent(activity, AttendeeProfile.class);

					i.putExtra("question_recent_activity_class_pref",
							(Parcelable) scheduleQuestionRecent.get(position));

					activity.startActivity(i);

				}
			});
		

		return convertView;
	}

	/**
	 * Must be called on the UI thread. The task's constructor shows the progress indicator and
	 * builds the request URL, doInBackground performs the call, and onPostExecute writes the
	 * result back into the holder and into the list item at position.
	 */
	public void scheduleLike(final int position,
			final ViewHolder final_viewHolder,
			final List<ScheduleQuestionRecent> scheduleQuestionRecent) {
		class ScheduleQuestionLikes extends AsyncTask<Void, Void, String> {
			/**
			 * Filled in by the constructor before execute, then read by doInBackground.
			 */
			private String url = "";
			private Context mContext;
			private ActivityIndicator activityIndicator;

			public ScheduleQuestionLikes(Context context) {
				mContext = context;

				// Shown before the request starts. onPostExecute dismisses it whatever the reply.
				activityIndicator = new ActivityIndicator(mContext);
				activityIndicator.show();

				// The request carries the user id, question id, event id and user key, taken from
				// preferences and the list item. If any put fails, the error is only printed, and
				// the URL is still built from the fields added so far.
				JSONObject jsonObject = new JSONObject();

				try {
					jsonObject.put("user_id", generalHelper
							.loadPreferences("logged_in_user_id"));

					jsonObject.put("question_id",
							scheduleQuestionRecent.get(position)
									.getQuestion_id());

					jsonObject.put(
							"event_id",
							generalHelper
									.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));

					jsonObject.put(
							"userKey",
							generalHelper
									.loadPreferences(UtilityEventApp.USER_KEY));

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The JSON text is URI-encoded and appended directly to the like endpoint URL.
				url = UtilityEventApp.URL_FOR_SCHEDULE_QUESTION_LIKE + GeneralHelper.uriEncoding(jsonObject.toString());
			}

			@Override
			protected String doInBackground(Void... arg0) {
				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				// A null or empty reply leaves everything unchanged. Only a status of "Success"
				// (any case) together with an isLike field changes state: "1" means the question
				// is now liked, and any other value means it is unliked.
				if (result != null && !result.isEmpty()) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						if (jsonObject.has("status")
								&& jsonObject.getString("status")
										.equalsIgnoreCase("Success")) {
							if (jsonObject.has("isLike")) {
								if (jsonObject.getString("isLike")
										.equalsIgnoreCase("1")) {

									// Successfully liked
									scheduleQuestionRecent.get(position)
											.setIs_like("1");

									// The new count is derived from the text on screen, e.g. "4"
									// becomes "5". A hidden or empty likes field counts as zero.
									int like = final_viewHolder.tvLikes.getText()
											.length() == 0 ? 0 : Integer
											.parseInt(final_viewHolder.tvLikes
													.getText().toString());

									// For example, a count of "4" becomes 5.
									int likeChange = like + 1;

									String tvLike = String.valueOf(likeChange);

									final_viewHolder.tvLikes.setText(tvLike);
									// Made visible because the likes text was hidden if its count
									// had been empty.
									final_viewHolder.tvLikes.setVisibility(View.VISIBLE);

									// Stored in the list item as well as the view, so a later
									// getView shows the same count.
									scheduleQuestionRecent.get(position)
											.setLikes(tvLike);

									final_viewHolder.ivTotalLikesSch
											.setImageDrawable(activity
													.getResources().getDrawable(
															R.drawable.like_icon_active));

								} else {
									// Successfully unliked

									// An empty likes field counts as zero, as for a like.
									int like = final_viewHolder.tvLikes.getText()
											.length() == 0 ? 0 : Integer
											.parseInt(final_viewHolder.tvLikes
													.getText().toString());

									// For example, "1" becomes "0". The view stays visible, since
									// only an empty string hides it on rebind.
									int likeChange = like - 1;

									String tvLike = String.valueOf(likeChange);

									final_viewHolder.tvLikes.setText(tvLike);

									scheduleQuestionRecent.get(position)
											.setLikes(tvLike);

									// Kept in step with the plain icon set below, so a rebind
									// shows the same state.
									scheduleQuestionRecent.get(position)
											.setIs_like("0");

									final_viewHolder.ivTotalLikesSch
											.setImageDrawable(activity
													.getResources().getDrawable(
															R.drawable.like_icon));
								}
							}

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Reached after every outcome, including an empty reply or a parse error, so the
				// indicator never stays up.
				if (activityIndicator.isShowing())
					activityIndicator.dismiss();
			}
		}
		// Each tap starts its own task instance.
		new ScheduleQuestionLikes(activity).execute();
	}

	/**
	 * Caches one row's views. It is stored as the row's tag so recycled rows skip the findViewById
	 * lookups.
	 */
	class ViewHolder {
		private TextView tvScheduleQuestion, tvUserNameSch, tvUserDesigSch,tvLikes;
		private ImageView ivProfilePic;
		ImageView ivTotalLikesSch;
		private RelativeLayout relScheduleQues,relNote;
		
	}

}
