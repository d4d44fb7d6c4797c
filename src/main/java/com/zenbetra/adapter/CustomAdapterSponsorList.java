/*
 * Backs a sponsor list: it holds the shown list of SponsorsInfo and draws each row with a name, an
 * optional email, a section title and a logo thumbnail. Tapping a row opens SponsorDetail with
 * that sponsor. The Filter from getFilter searches the list it kept at the first query and swaps
 * the shown list for the matches. updateResults replaces the shown list directly, and both paths
 * call notifyDataSetChanged so the view redraws. Rows expect the list to be grouped by title,
 * because a title appears only where it differs from the row above.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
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

import com.welvemex.social.R;
import com.welvemex.social.SponsorDetail;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.SponsorsInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterSponsorList extends BaseAdapter {

	/**
	 * The list currently shown, read by getCount, getItem and getView; updateResults and filtering
	 * replace it rather than change it in place.
	 */
	private List<SponsorsInfo> sponsorInfoHelpers = new ArrayList<SponsorsInfo>();
	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * Set at the first filtering to the list shown at that moment and never reset here. Every
	 * later search runs over that list, not over a filtered result or a list passed to
	 * updateResults afterwards.
	 */
	private List<SponsorsInfo> orig;
	private Bitmap letterTile;
	private TextDrawable drawable;
	private ImageLoader  imageLoader;
	private ImageLoader2  imageLoader2;
	private GeneralHelper generalHelper;
	private Typeface typeFace;

	/**
	 * The list is kept by reference, not copied; the loaders, helper and Roboto typeface are made
	 * once here and shared by every row.
	 */
	public CustomAdapterSponsorList(Activity mActivity,
			List<SponsorsInfo> mSponsorInfoHelpers) {

		this.activity = mActivity;
		this.sponsorInfoHelpers = mSponsorInfoHelpers;
		imageLoader2 = new ImageLoader2(activity);
		imageLoader = new ImageLoader(activity);
		generalHelper = new GeneralHelper(mActivity);
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto );

	}

	public void updateResults(List<SponsorsInfo> results) {

		sponsorInfoHelpers = results;
		notifyDataSetChanged();
	}

	/**
	 * Each call makes a new Filter: performFiltering builds a fresh list of matches and
	 * publishResults makes that list the shown one, so the query "gold" keeps a sponsor titled
	 * "Gold Sponsors".
	 */
	public Filter getFilter() {

		return new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				final FilterResults oReturn = new FilterResults();
				final ArrayList<SponsorsInfo> results = new ArrayList<SponsorsInfo>();
				if (orig == null)
					orig = sponsorInfoHelpers;
				if (constraint != null) {
					if (orig != null && orig.size() > 0) {
						for (final SponsorsInfo g : orig) {
							// The constraint is lowered and matched against each lowered field,
							// so a query matches whatever its case.
							// A null name or title throws here.
							if (g.getSponser_name().toLowerCase()
									.contains(constraint.toString().toLowerCase())
									|| g.getSponser_name().toUpperCase()
											.contains(constraint.toString())
									|| g.getSponserTitle().toLowerCase()
											.contains(constraint.toString().toLowerCase())
									|| g.getSponserTitle().toUpperCase()
											.contains(constraint.toString())
									|| g.getSponserTitle().toLowerCase()
											.contains(constraint.toString().toLowerCase()))

								results.add(g);

						}

					}
					// The result gets a list only when a constraint is given; a null constraint
					// leaves the result without one.
					oReturn.values = results;
				}
				return oReturn;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {

				// The matches replace the shown list, while orig still holds the list the next
				// query will search.
				sponsorInfoHelpers = (ArrayList<SponsorsInfo>) results.values;
				notifyDataSetChanged();
			};
		};
	}

	@Override
	public void notifyDataSetInvalidated() {

		super.notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return sponsorInfoHelpers.size();
	}

	@Override
	public Object getItem(int position) {
		return sponsorInfoHelpers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * When convertView is given, the row's views come from the ViewHolder stored as its tag, so
	 * findViewById and typeface setup run only for newly inflated rows.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		inflater = activity.getLayoutInflater();

		ViewHolder holder = new ViewHolder();

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.layout_sponsors_list, null);
			holder.tvSponsorsName = (TextView) convertView
					.findViewById(R.id.tvSponsorsName);
			holder.tvSponsorsEmail = (TextView) convertView
					.findViewById(R.id.tvSponsorsEmail);
			holder.ivSponsorProfile = (ImageView) convertView
					.findViewById(R.id.ivSponsorsProfile);
			holder.relSponsorList = (RelativeLayout) convertView
					.findViewById(R.id.relSponsorList);
			holder.tvTitleSponsors = (TextView) convertView
					.findViewById(R.id.tvTitleSponsors);
			holder.tvSponsorsName.setTypeface(typeFace);
			holder.tvSponsorsEmail.setTypeface(typeFace);
			holder.tvTitleSponsors.setTypeface(typeFace,Typeface.BOLD);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Only the first row gets the extra 6 pixel top padding.
		if (position == 0) {
			holder.relSponsorList.setPadding(0, 6, 0, 0);
		}

		holder.tvSponsorsName.setText(sponsorInfoHelpers.get(position)
				.getSponser_name());
		// A null or empty address hides the email line; otherwise it is shown with its text.
		// Visibility is set in every branch because rows are recycled.
		if (sponsorInfoHelpers.get(position).getEmailId() != null) {
			if (sponsorInfoHelpers.get(position).getEmailId()
					.equalsIgnoreCase("")) {

				holder.tvSponsorsEmail.setVisibility(View.GONE);
			} else {
				holder.tvSponsorsEmail.setVisibility(View.VISIBLE);
				holder.tvSponsorsEmail.setText(sponsorInfoHelpers.get(position)
						.getEmailId());

			}

		} else {

			holder.tvSponsorsEmail.setVisibility(View.GONE);
		}

		// The title colour is read from the saved event_color preference on each bind;
		// Color.parseColor throws IllegalArgumentException if that text is not a colour string
		// such as "#RRGGBB".
		holder.tvTitleSponsors.setTextColor(Color.parseColor(generalHelper
				.loadPreferences("event_color")));
		// The first row always shows its title, so it opens the first group.
		if (position == 0) {

			holder.tvTitleSponsors.setVisibility(View.VISIBLE);
			holder.tvTitleSponsors.setText(sponsorInfoHelpers.get(position)
					.getSponserTitle());

		}

		else {
			System.out
					.println(sponsorInfoHelpers.get(position).getSponserTitle());
			System.out.println(sponsorInfoHelpers.get(position - 1)
					.getSponserTitle());
			// show the section title only where it changes from the previous row
			if (sponsorInfoHelpers.get(position).getSponserTitle() != null) {
				if (sponsorInfoHelpers.get(position - 1).getSponserTitle() != null) {
					// Titles are compared after trimming and ignoring case, so "Gold " followed by
					// "gold" counts as one section and the second row hides its header.
					if (sponsorInfoHelpers.get(position).getSponserTitle()
							.trim()
							.equalsIgnoreCase(
									sponsorInfoHelpers.get(position - 1)
											.getSponserTitle().trim())) {
						holder.tvTitleSponsors.setVisibility(View.GONE);
					} else {
						holder.tvTitleSponsors.setVisibility(View.VISIBLE);

						holder.tvTitleSponsors
								.setText(sponsorInfoHelpers.get(position)
										.getSponserTitle());

					}
				}

			}

		}
		// The thumbnail URL is the fixed prefix plus the sponsor's logo name, passed together with
		// the default sponsor icon resource. Any exception is only printed, so the row is still
		// returned.
		try {
			imageLoader.DisplayImage(
					UtilityEventApp.URL_SPONCER_PFORILE_IMAGE_THUMB
							+ sponsorInfoHelpers.get(position).getLogoImage(),
					holder.ivSponsorProfile, false, new ProgressBar(activity),
					false, R.drawable.sponsers_default_icon);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// A new listener is set on every bind, so a recycled row opens the sponsor now at this
		// position. The sponsor is cast to Parcelable for the extra, so the click throws if
		// SponsorsInfo does not implement it.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(activity, SponsorDetail.class);
				intent.putExtra("sponsers_activity_class_pref",
						(Parcelable) sponsorInfoHelpers.get(position));
				activity.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Holds a row's looked-up views and is stored as that row view's tag.
	 */
	class ViewHolder {

		private TextView tvSponsorsName;
		private TextView tvSponsorsEmail;
		private ImageView ivSponsorProfile;
		private RelativeLayout relSponsorList;
		private TextView tvTitleSponsors;

	}
}
