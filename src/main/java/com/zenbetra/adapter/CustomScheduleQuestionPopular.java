/*
 * Binds a list of popular schedule questions to list rows, showing each question's text, the
 * asker's name and designation, a profile picture or letter tile, and a like count with a like
 * icon. getView recycles rows through a ViewHolder kept in the row's tag and re-attaches click
 * listeners on every bind, so each listener captures the position the row currently shows. Tapping
 * the question area, the photo or the note area opens AttendeeProfile with the item as a
 * Parcelable extra. Tapping the like icon, once the user is registered and has joined the
 * community, calls scheduleLike. Its background request then updates the shared list item and, if
 * the row still shows that item, the row itself.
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
import android.view.View.OnClickListener;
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
import com.zenbetra.social.been.ScheduleQuestionPopular;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomScheduleQuestionPopular extends BaseAdapter {

	/**
	 * Both are overwritten on each bind that has no profile image, so they hold only the values
	 * built for the most recently bound row, not per-row state.
	 */
	private TextDrawable drawable;
	private Bitmap letterTile;
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Held by reference: scheduleLike changes items in place, so the caller's list also sees the
	 * new is_like and likes values.
	 */
	private List<ScheduleQuestionPopular> scheduleQuestionPopulars;
	private ImageLoader imageLoader;
	private ImageLoader2 imageLoader2;
	private Typeface typeFace;
	private GeneralHelper generalHelper;
	private UsaerLoginPreferenceUtil loginPreferenceUtil;

	/**
	 * The loaders, helper, preference reader and typeface are created once here and shared by
	 * every row, so getView does not rebuild them on each bind.
	 */
	public CustomScheduleQuestionPopular(Activity mActivity,
			List<ScheduleQuestionPopular> mScheduleQuestionPopulars) {
		activity = mActivity;
		scheduleQuestionPopulars = mScheduleQuestionPopulars;
		imageLoader = new ImageLoader(mActivity);
		imageLoader2 = new ImageLoader2(mActivity);
		generalHelper = new GeneralHelper(mActivity);
		loginPreferenceUtil = new UsaerLoginPreferenceUtil(mActivity);
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
	}

	/**
	 * Swaps in the new list reference without copying it and redraws; later likes then change
	 * items of this new list.
	 */
	public void updateResults(List<ScheduleQuestionPopular> mScheduleQuestionPopulars) {
		scheduleQuestionPopulars = mScheduleQuestionPopulars;
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return scheduleQuestionPopulars.size();
	}

	@Override
	public Object getItem(int position) {
		return scheduleQuestionPopulars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		inflater = activity.getLayoutInflater();
		final ViewHolder viewHolder;

		// A new row is inflated and its views looked up once; fonts are set only here because a
		// recycled row keeps them.
		if (convertView == null) {
			convertView = inflater.inflate(com.welvemex.social.R.layout.layout_schedule_question_row, null);
			viewHolder = new ViewHolder();
			viewHolder.tvScheduleQuestion = (TextView) convertView.findViewById(R.id.tvScheduleQuestion);
			viewHolder.tvUserNameSch = (TextView) convertView.findViewById(R.id.tvUserNameSch);
			viewHolder.tvLikes = (TextView) convertView.findViewById(R.id.tvTotalLikesSch);
			viewHolder.tvUserDesigSch = (TextView) convertView.findViewById(R.id.tvUserDesigSch);
			viewHolder.ivProfilePic = (ImageView) convertView.findViewById(R.id.ivProfileSch);
			viewHolder.ivTotalLikesSch = (ImageView) convertView.findViewById(R.id.ivTotalLikesSch);
			viewHolder.relScheduleQues = (RelativeLayout) convertView.findViewById(R.id.relScheduleQues);
			viewHolder.relNote = (RelativeLayout) convertView.findViewById(R.id.relNote);

			viewHolder.tvScheduleQuestion.setTypeface(typeFace);
			viewHolder.tvUserNameSch.setTypeface(typeFace, Typeface.BOLD);
			viewHolder.tvLikes.setTypeface(typeFace);
			viewHolder.tvUserDesigSch.setTypeface(typeFace);
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Each field read below is the receiver of equalsIgnoreCase, so it must be non-null; an
		// empty string means absent. Every branch sets visibility explicitly, because a recycled
		// row may still carry the previous item's state.
		if (scheduleQuestionPopulars.get(position).getQuestion().equalsIgnoreCase("")) {
			viewHolder.tvScheduleQuestion.setVisibility(View.GONE);
		} else {
			viewHolder.tvScheduleQuestion.setVisibility(View.VISIBLE);
			viewHolder.tvScheduleQuestion.setText(scheduleQuestionPopulars.get(position).getQuestion());
		}

		// The name shows as first and last joined by a space when both are present, otherwise
		// whichever one is non-empty; with both empty the view is hidden.
		if (!scheduleQuestionPopulars.get(position).getFirstname().equalsIgnoreCase("") && !scheduleQuestionPopulars.get(position).getLastname().equalsIgnoreCase("")) {
			viewHolder.tvUserNameSch.setVisibility(View.VISIBLE);
			viewHolder.tvUserNameSch.setText(scheduleQuestionPopulars.get(position).getFirstname() + " " + scheduleQuestionPopulars.get(position).getLastname());
		} else if (scheduleQuestionPopulars.get(position).getFirstname().equalsIgnoreCase("") && !scheduleQuestionPopulars.get(position).getLastname().equalsIgnoreCase("")) {
			viewHolder.tvUserNameSch.setVisibility(View.VISIBLE);
			viewHolder.tvUserNameSch.setText(scheduleQuestionPopulars.get(position).getLastname());
		} else if (!scheduleQuestionPopulars.get(position).getFirstname().equalsIgnoreCase("") && scheduleQuestionPopulars.get(position).getLastname().equalsIgnoreCase("")) {
			viewHolder.tvUserNameSch.setVisibility(View.VISIBLE);
			viewHolder.tvUserNameSch.setText(scheduleQuestionPopulars.get(position).getFirstname());
		} else {
			viewHolder.tvUserNameSch.setVisibility(View.GONE);
		}

		// With both present the text is designation, then " at ", then organization, e.g.
		// "Manager" and "Sales" give "Manager at Sales"; either one alone is shown bare, and with
		// neither the view is hidden.
		if (!scheduleQuestionPopulars.get(position).getDesignation().equalsIgnoreCase("") && !scheduleQuestionPopulars.get(position).getOrganization().equalsIgnoreCase("")) {
			viewHolder.tvUserDesigSch.setVisibility(View.VISIBLE);
			viewHolder.tvUserDesigSch.setText(scheduleQuestionPopulars.get(position).getDesignation() + " at " + scheduleQuestionPopulars.get(position).getOrganization());
		} else if (!scheduleQuestionPopulars.get(position).getDesignation().equalsIgnoreCase("") && scheduleQuestionPopulars.get(position).getOrganization().equalsIgnoreCase("")) {
			viewHolder.tvUserDesigSch.setVisibility(View.VISIBLE);
			viewHolder.tvUserDesigSch.setText(scheduleQuestionPopulars.get(position).getDesignation());
		} else if (scheduleQuestionPopulars.get(position).getDesignation().equalsIgnoreCase("") && !scheduleQuestionPopulars.get(position).getOrganization().equalsIgnoreCase("")) {
			viewHolder.tvUserDesigSch.setVisibility(View.VISIBLE);
			viewHolder.tvUserDesigSch.setText(scheduleQuestionPopulars.get(position).getOrganization());
		} else {
			viewHolder.tvUserDesigSch.setVisibility(View.GONE);

		}

		// With a stored image name, the URL is the download base plus that name, with
		// default_profile_pic as the fallback. Without one, a letter tile built from the first
		// name goes to the second loader, and the URL passed is the base alone.
		if (!scheduleQuestionPopulars.get(position).getProfile_img().equalsIgnoreCase("")) {
			imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + scheduleQuestionPopulars.get(position).getProfile_img(), viewHolder.ivProfilePic, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);
		} else {
			if (scheduleQuestionPopulars.get(position).getFirstname().equalsIgnoreCase("")) {
				drawable = TextDrawable.builder().beginConfig().textColor(Color.BLACK).useFont(Typeface.DEFAULT).fontSize(30).toUpperCase().endConfig().buildRound("", Color.GRAY);
				int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
				LetterTileProvider tileProvider = new LetterTileProvider(activity);
				letterTile = tileProvider.getLetterTile(scheduleQuestionPopulars.get(position).getFirstname(), "key", tileSize, tileSize);
				imageLoader2.DisplayImage2(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + scheduleQuestionPopulars.get(position).getProfile_img(), viewHolder.ivProfilePic, false, new ProgressBar(activity), false, letterTile);
			} else {
				// substring(0, 1) is safe here because this branch runs only for a non-empty first
				// name.
				drawable = TextDrawable.builder().beginConfig().textColor(Color.BLACK).useFont(Typeface.DEFAULT).fontSize(30).toUpperCase().endConfig().buildRound(scheduleQuestionPopulars.get(position).getFirstname().substring(0, 1), Color.GRAY);
				int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
				LetterTileProvider tileProvider = new LetterTileProvider(activity);
				letterTile = tileProvider.getLetterTile(scheduleQuestionPopulars.get(position).getFirstname(), "key", tileSize, tileSize);
				imageLoader2.DisplayImage2(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + scheduleQuestionPopulars.get(position).getProfile_img(), viewHolder.ivProfilePic, false, new ProgressBar(activity), false, letterTile);
			}
		}

		// The count is shown as the raw string from the model.
		if (!scheduleQuestionPopulars.get(position).getLikes().equalsIgnoreCase("")) {
			viewHolder.tvLikes.setVisibility(View.VISIBLE);
			viewHolder.tvLikes.setText(scheduleQuestionPopulars.get(position).getLikes());
		} else {
			viewHolder.tvLikes.setVisibility(View.GONE);
		}

		// Only "1" counts as liked; any other value shows the plain icon.
		if (scheduleQuestionPopulars.get(position).getIs_like().equalsIgnoreCase("1")) {
			viewHolder.ivTotalLikesSch.setImageDrawable(activity.getResources().getDrawable(R.drawable.like_icon_active));
		} else {
			viewHolder.ivTotalLikesSch.setImageDrawable(activity.getResources().getDrawable(R.drawable.like_icon));
		}

		// The tag records which position this holder shows. scheduleLike compares against it
		// before touching the row, because by the time the response arrives the row may have been
		// recycled for another item.
		viewHolder.ivTotalLikesSch.setTag(position);
		viewHolder.ivTotalLikesSch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View mView) {

				// Both checks must pass before a request is sent; otherwise only a toast appears
				// and nothing changes.
				if (loginPreferenceUtil.isRegisterCompleately()) {
					if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
						scheduleLike(position, viewHolder, scheduleQuestionPopulars);
					} else {
						Toast.makeText(activity, "Please Join the community", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT).show();
				}
			}
		});

		viewHolder.relScheduleQues.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View mView) {
				Intent i = new Intent(activity, AttendeeProfile.class);
				// The cast requires the model to implement Parcelable. All three click targets
				// send the same item under the same key, so AttendeeProfile gets the same data
				// whichever one is tapped.
				i.putExtra("question_popular_activity_class_pref", (Parcelable) scheduleQuestionPopulars.get(position));
				activity.startActivity(i);

			}
		});

		viewHolder.ivProfilePic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View mView) {
				Intent i = new Intent(activity, AttendeeProfile.class);
				i.putExtra("question_popular_activity_class_pref", (Parcelable) scheduleQuestionPopulars.get(position));
				activity.startActivity(i);
			}
		});

		viewHolder.relNote.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View mView) {
				Intent i = new Intent(activity, AttendeeProfile.class);
				i.putExtra("question_popular_activity_class_pref", (Parcelable) scheduleQuestionPopulars.get(position));
				activity.startActivity(i);

			}
		});

		return convertView;
	}

	/**
	 * Caches one row's views and is stored as the row's tag; scheduleLike writes to this same
	 * holder later, which is why it checks the position tag first.
	 */
	class ViewHolder {
		private TextView tvScheduleQuestion;
		private TextView tvUserNameSch;
		private TextView tvLikes;
		private TextView tvUserDesigSch;
		private ImageView ivProfilePic;
		ImageView ivTotalLikesSch;
		private RelativeLayout relScheduleQues;
		private RelativeLayout relNote;
	}

	/**
	 * Sends the like toggle for one question and, on a "Success" response, flips is_like and
	 * adjusts the count in the model, and in the holder while it still shows that position.
	 */
	public void scheduleLike(final int position, final ViewHolder holder, final List<ScheduleQuestionPopular> scheduleQuestionPopular) {
		// The constructor runs on the calling thread: it shows the progress indicator and builds
		// the request URL, so only the network call runs in doInBackground.
		class ScheduleQuestionLikes extends AsyncTask<Void, Void, String> {
			private String url = "";
			private ActivityIndicator activityIndicator;
			private Context mContext;

			public ScheduleQuestionLikes(Context mContext) {
				super();
				this.mContext = mContext;
				activityIndicator = new ActivityIndicator(this.mContext);
				activityIndicator.show();
				// The payload carries the user id, question id, event id and user key. A
				// JSONException from put is only logged, and the URL is still built from whatever
				// was added.
				JSONObject jsonObject = new JSONObject();
				try {

					jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
					jsonObject.put("question_id", scheduleQuestionPopular.get(position).getQuestion_id());
					jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
					jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));

				} catch (JSONException e) {
					e.printStackTrace();
				}
				System.out.println("in async, requestBody built");
				// The JSON text is URI-encoded and appended straight to the like endpoint, so the
				// whole request travels in the URL.
				url = UtilityEventApp.URL_FOR_SCHEDULE_QUESTION_LIKE + GeneralHelper.uriEncoding(jsonObject.toString());
			}

			@Override
			protected String doInBackground(Void... mVoids) {
				// Runs off the UI thread; a null or empty result is treated in onPostExecute as no
				// change.
				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String mResult) {
				super.onPostExecute(mResult);
				if (mResult != null && !mResult.isEmpty()) {
					try {
						JSONObject jsonObject = new JSONObject(mResult);
						// The model changes only for a case-insensitive "Success" status that also
						// carries isLike; any other response leaves the item and the row
						// untouched.
						if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")) {
							if (jsonObject.has("isLike")) {

								// The server's isLike decides the direction: "1" means the
								// question is now liked, and any other value means it is now
								// unliked.
								if (jsonObject.getString("isLike").equalsIgnoreCase("1")) {

									scheduleQuestionPopular.get(position).setIs_like("1");
									// The new count is derived from the model's likes, not the
									// row; e.g. "4" becomes "5". An empty likes value counts as
									// zero.
									int like = scheduleQuestionPopular.get(position).getLikes().isEmpty() ? 0 : Integer.parseInt(scheduleQuestionPopular.get(position).getLikes());
									// Likes must be empty or a decimal integer for the parse above
									// to succeed.
									int likeChange = like + 1;
									String tvLike = String.valueOf(likeChange);
									scheduleQuestionPopular.get(position).setLikes(tvLike);
									// Both sides are Integers, so equals compares values: a holder
									// tagged 3 is updated only for a request sent for position 3.
									if (Integer.valueOf(position).equals(holder.ivTotalLikesSch.getTag())) {
										holder.tvLikes.setText(tvLike);
										// Made visible because an empty likes value may have
										// hidden the count when the row was bound.
										holder.tvLikes.setVisibility(View.VISIBLE);
										holder.ivTotalLikesSch.setImageDrawable(activity.getResources().getDrawable(R.drawable.like_icon_active));
									}

								} else {

									// Unlike decrements the stored count, e.g. "5" becomes "4"; an
									// empty likes value counts as zero, as for a like. Nothing stops
									// it from going below zero if the count was already 0.
									int like = scheduleQuestionPopular.get(position).getLikes().isEmpty() ? 0 : Integer.parseInt(scheduleQuestionPopular.get(position).getLikes());
									int likeChange = like - 1;
									String tvLike = String.valueOf(likeChange);
									scheduleQuestionPopular.get(position).setLikes(tvLike);
									scheduleQuestionPopular.get(position).setIs_like("0");
									if (Integer.valueOf(position).equals(holder.ivTotalLikesSch.getTag())) {
										holder.tvLikes.setText(tvLike);
										holder.ivTotalLikesSch.setImageDrawable(activity.getResources().getDrawable(R.drawable.like_icon));
									}
								}
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Runs after the try block, so the indicator is closed for empty, failed or
				// unparsable responses too.
				if (activityIndicator.isShowing()) {
					activityIndicator.dismiss();
				}
			}
		}
		// Each tap starts its own task, so several quick taps send several requests, and each one
		// applies its own response.
		new ScheduleQuestionLikes(activity).execute();
	}
}
