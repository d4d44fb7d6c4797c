/*
 * Lists industries in a single-choice picker, highlights the entry whose name matches the name
 * passed in, and returns the tapped entry to the calling activity. The constructor flags the
 * match, and getView colours each row by its selected flag. A row click puts the item into a
 * result intent and finishes the activity. getFilter narrows the shown list by a case-insensitive
 * substring match over the list captured in orig, so each search starts again from all entries.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.social.been.IndustryInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

public class IndustryBaseAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mLayoutInflater;

	public OnIndustryListAdapterListioner mOnIndustryListAdapterListioner;

	public ArrayList<IndustryInfo> mIndustryInfosArray = new ArrayList<IndustryInfo>();

	private Typeface typeFace1;

	private GeneralHelper generalHelper;

	/**
	 * A snapshot of the unfiltered list, taken on the first performFiltering call and used as the
	 * source for every later search.
	 */
	public ArrayList<IndustryInfo> orig;

	private Activity mActivity;

	public IndustryBaseAdapter(Context context,
			ArrayList<IndustryInfo> mIndustryInfosArray, String mainName) {
		mContext = context;
		// The context must be an Activity, because a row click sets its result and finishes it.
		this.mActivity = (Activity) context;
		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		mLayoutInflater = LayoutInflater.from(mContext);

		this.mIndustryInfosArray = mIndustryInfosArray;

		this.mIndustryInfosArray = mIndustryInfosArray;

		// FIND THE NAME in the LIST
		for (int i = 0; i < this.mIndustryInfosArray.size(); i++) {
			AppUtill.showLog("Loop Name===> " + this.mIndustryInfosArray.get(i).getIndustrName());
			AppUtill.showLog("Main Name===> " + mainName);

			// The match ignores case, so "Banking" matches a mainName of "BANKING". Because of the
			// break, only the first matching entry is flagged.
			if (this.mIndustryInfosArray
					.get(i)
					.getIndustrName()
					.toLowerCase()
					.equalsIgnoreCase(mainName.toLowerCase())) {
				System.err.println("Loop Name===> "
						+ this.mIndustryInfosArray.get(i).getIndustrName());
				this.mIndustryInfosArray.get(i).setSelected(true);
				break;
			}

		}

	}

	public Filter getFilter() {

		Filter filter = new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					Filter.FilterResults results) {
				// Replaces the shown list with the filtered one, while orig keeps the full list;
				// an empty search string matches every entry of orig and so brings all of them
				// back.
				mIndustryInfosArray = (ArrayList<IndustryInfo>) results.values; // has
																				// the
																				// filtered
																				// values
				notifyDataSetChanged(); // notifies the data with new filtered
										// values

			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults oReturn = new FilterResults();
				ArrayList<IndustryInfo> results = new ArrayList<IndustryInfo>();
				// This runs only once, so the list held at that moment becomes the baseline. Every
				// later constraint is matched against the full list, not against the previous
				// result.
				if (orig == null)

					orig = mIndustryInfosArray; // saves the original data in
												// orig

				if (constraint != null) {
					if (orig != null && orig.size() > 0) {

						for (IndustryInfo g : orig) {
							// For example, the constraint "ban" matches "Banking" through the
							// lower-case test. The upper-case test matches only when the typed
							// text is all capitals, as with "BAN".
							if (g.getIndustrName().toLowerCase()
									.contains(constraint.toString().toLowerCase())
									|| g.getIndustrName().toUpperCase()
											.contains(constraint.toString()))

								results.add(g);
						}

					}
					oReturn.values = results;
				}

				return oReturn;// returns the filtered result to
								// publishResults

			}
		};

		return filter;
	}

	@Override
	public int getCount() {
		return mIndustryInfosArray.size();
	}

	@Override
	public Object getItem(int position) {
		return mIndustryInfosArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {

		// A fresh holder is built on every call, but it is replaced by the tagged holder when a
		// recycled view comes in.
		IndustryViewHolder industryViewHolder = new IndustryViewHolder();

		if (view == null) {
			view = mLayoutInflater.inflate(R.layout.industry_list_item, null);

			industryViewHolder.txtIndustryName = (TextView) view
					.findViewById(R.id.txtIndustryName);

			view.setTag(industryViewHolder);
		}

		else {
			industryViewHolder = (IndustryViewHolder) view.getTag();
		}

		// The background is set in both branches because recycled rows would otherwise keep the
		// colour of the item they showed before.
		if (mIndustryInfosArray.get(position).isSelected()) {
			industryViewHolder.txtIndustryName.setBackgroundColor(mContext
					.getResources().getColor(R.color.btn_bg_light_blue));
		} else {
			industryViewHolder.txtIndustryName.setBackgroundColor(mContext
					.getResources().getColor(R.color.white));
		}

		industryViewHolder.txtIndustryName.setTypeface(typeFace1);
		industryViewHolder.txtIndustryName.setText(""
				+ mIndustryInfosArray.get(position).getIndustrName());
		System.out.println("Multiple selection"
				+ mIndustryInfosArray.get(position).getIndustrName());

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent returnIntent = new Intent();
				// The item is cast to Parcelable, so IndustryInfo must implement it. The caller
				// reads the item back under this key.
				returnIntent.putExtra("send_industry_class_pref",
						(Parcelable) mIndustryInfosArray.get(position));
				mActivity.setResult(Activity.RESULT_OK, returnIntent);
				mActivity.finish();

			}
		});
		return view;
	}

	private class IndustryViewHolder {

		private TextView txtIndustryName;

	}

	public interface OnIndustryListAdapterListioner {

		public void onAddIndustryinfo(IndustryInfo mIndustryInfos);

		public void onRemoveIndustryinfo(IndustryInfo mIndustryInfos);

	}

}
