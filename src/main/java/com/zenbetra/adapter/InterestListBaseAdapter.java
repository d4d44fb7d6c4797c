/*
 * Lets the user pick several interests from a list that a search filter can narrow. The
 * constructor copies the given interests into its own list, then flags each one whose name appears
 * in the comma-separated string of earlier choices and reports it through onAddInterest. A row
 * click flips that item's flag, tells the listener and redraws. getFilter does a case-insensitive
 * substring search over the list captured on the first filtering.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.social.been.InterestInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InterestListBaseAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mLayoutInflater;

	public OnInterestListAdapterListioner mOnIntereListAdapterListioner;

	private ArrayList<InterestInfo> images;

	private ArrayList<InterestInfo> mInterestInfosArray = new ArrayList<InterestInfo>();

	private final String STRING_TOKENIZER = ", ";

	private Typeface typeFace1;

	private GeneralHelper generalHelper;

	private ArrayList<InterestInfo> orig;

	private Activity mActivity;
	private ImageLoader imageLoader;

	public InterestListBaseAdapter(Context context,
			ArrayList<InterestInfo> mIndustryInfosArray,
			OnInterestListAdapterListioner mOnIntereListAdapterListioner,
			String mSelecteDinterestInfo) {
		mContext = context;
		this.mActivity = (Activity) context;
		generalHelper = new GeneralHelper(mContext);
		imageLoader = new ImageLoader(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		mLayoutInflater = LayoutInflater.from(mContext);

		// This is a shallow copy: filtering swaps only this adapter's list reference, but the
		// InterestInfo objects are shared, so setSelected changes also show in the caller's items.
		mInterestInfosArray.addAll(mIndustryInfosArray);
		this.mOnIntereListAdapterListioner = mOnIntereListAdapterListioner;

		// Any exception is swallowed, such as the one from a null selection string. The list is
		// then left unflagged, or only partly flagged.
		try {
			String selectedString = mSelecteDinterestInfo;

			// The string is split on "," alone, so "Music, Travel" gives "Music" and " Travel".
			// The trim in the comparison below removes that leading space.
			List<String> myList = Arrays.asList(selectedString.split(","));

			// mark the interests that are already selected
			if (myList != null && myList.size() > 0)
				for (int i = 0; i < mInterestInfosArray.size(); i++) {

					AppUtill.showLog("Object Name===> " + mInterestInfosArray.get(i).getInterestName());

					for (int j = 0; j < myList.size(); j++) {
						AppUtill.showLog("Interest Name===> " + myList.get(j).toString());

						if (mInterestInfosArray.get(i).getInterestName().toLowerCase().toString()
								.equalsIgnoreCase(myList.get(j).toString().toLowerCase().trim())) {
							mInterestInfosArray.get(i).setSelected(true);
							mOnIntereListAdapterListioner.onAddInterest(mInterestInfosArray.get(i));
							// The search stops at the first matching name, so each interest is
							// flagged and reported at most once, even if the string lists it
							// twice.
							break;
						}
					}
				}
		} catch (Exception e) {
		}

	}

	public Filter getFilter() {

		Filter filter = new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					Filter.FilterResults results) {
				mInterestInfosArray = (ArrayList<InterestInfo>) results.values; // has
																				// the
																				// filtered
																				// values
				notifyDataSetChanged(); // notifies the data with new filtered
										// values

			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults oReturn = new FilterResults();
				ArrayList<InterestInfo> results = new ArrayList<InterestInfo>();
				// Runs only on the first filtering, so later constraints are matched against the
				// full list rather than against the previous result.
				if (orig == null)

					orig = mInterestInfosArray; // saves the original data in
												// orig

				if (constraint != null) {
					if (orig != null && orig.size() > 0) {

						for (InterestInfo g : orig) {
							// "mus" matches "Music" through the lower-case test. The upper-case
							// test matches only when the typed text is all capitals, such as
							// "MUS".
							if (g.getInterestName().toLowerCase()
									.contains(constraint.toString().toLowerCase())
									|| g.getInterestName().toUpperCase()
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
		return mInterestInfosArray.size();
	}

	@Override
	public Object getItem(int position) {
		return mInterestInfosArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {

		IndustryViewHolder industryViewHolder = new IndustryViewHolder();

		if (view == null) {
			view = mLayoutInflater.inflate(R.layout.interest_list, null);

			industryViewHolder.txtInterestName = (TextView) view
					.findViewById(R.id.txtInterest);

			view.setTag(industryViewHolder);
		}

		else {
			industryViewHolder = (IndustryViewHolder) view.getTag();
		}

		// Both branches set the colour so recycled rows do not keep the highlight of the item they
		// showed before.
		if (mInterestInfosArray.get(position).isSelected()) {
			industryViewHolder.txtInterestName.setBackgroundColor(mContext
					.getResources().getColor(R.color.btn_bg_light_blue));
		} else {
			industryViewHolder.txtInterestName.setBackgroundColor(mContext
					.getResources().getColor(R.color.white));
		}

		industryViewHolder.txtInterestName.setTypeface(typeFace1);
		industryViewHolder.txtInterestName.setText(""
				+ mInterestInfosArray.get(position).getInterestName());
		System.out.println("Multiple selection"
				+ mInterestInfosArray.get(position).getInterestName());

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				System.out.println("Multiple selection");

				// On deselect, the listener gets onRemoveInterestinfo before the flag is cleared.
				// On select, the flag is set first, and then the listener gets
				// onRemoveInterestinfo followed by onAddInterest for the same item.
				if (mInterestInfosArray.get(position).isSelected()) {
					mOnIntereListAdapterListioner
							.onRemoveInterestinfo(mInterestInfosArray
									.get(position));
					mInterestInfosArray.get(position).setSelected(false);
				} else {
					mInterestInfosArray.get(position).setSelected(true);
					mOnIntereListAdapterListioner
							.onRemoveInterestinfo(mInterestInfosArray
									.get(position));
					mOnIntereListAdapterListioner
							.onAddInterest(mInterestInfosArray.get(position));
				}

				// Redraws every row so the changed highlight shows.
				notifyDataSetChanged();

			}
		});
		return view;
	}

	private class IndustryViewHolder {

		private TextView txtInterestName;

	}

	public interface OnInterestListAdapterListioner {

		public void onAddInterest(InterestInfo mInterestInfos);

		public void onRemoveInterestinfo(InterestInfo mInterestInfos);

	}

}
