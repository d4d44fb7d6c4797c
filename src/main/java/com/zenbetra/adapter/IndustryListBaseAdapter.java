/*
 * Shows industries in one of two modes, chosen by the constructor used. In interest mode, each row
 * click toggles the item's selected flag, reports the change to the listener and redraws.
 * Otherwise, a click returns the item to the calling activity and finishes it. The first
 * constructor's boolean decides whether the item goes back as a Parcelable under one key or as
 * just its name under another.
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
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.social.been.IndustryInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

public class IndustryListBaseAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mLayoutInflater;

	public OnIndustryListAdapterListioner mOnIndustryListAdapterListioner;

	private ArrayList<IndustryInfo> mIndustryInfosArray;

	private Typeface typeFace1;

	private GeneralHelper generalHelper;

	/**
	 * Set only by the first constructor. When true, a click returns the whole item; when false, it
	 * returns only the item's name.
	 */
	private boolean mIndustryListArray = false;

	private Activity mActivity;

	/**
	 * Set only by the second constructor. The first leaves it false, so that mode never touches
	 * the listener, which stays null there.
	 */
	private boolean mIsInterest = false;

	public IndustryListBaseAdapter(Context context,
			ArrayList<IndustryInfo> mIndustryInfosArray,
			boolean mIndustryListArray) {
		mContext = context;
		// The context must be an Activity, because clicks outside interest mode set its result and
		// finish it.
		this.mActivity = (Activity) context;
		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		mLayoutInflater = LayoutInflater.from(mContext);

		this.mIndustryInfosArray = mIndustryInfosArray;

		this.mIndustryListArray = mIndustryListArray;

	}

	public IndustryListBaseAdapter(Context context,
			ArrayList<IndustryInfo> mPreviewArray, boolean mIsInterest,
			OnIndustryListAdapterListioner mOnIndustryListAdapterListioner) {
		mContext = context;
		this.mActivity = (Activity) context;
		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		mLayoutInflater = LayoutInflater.from(mContext);

		this.mIsInterest = mIsInterest;
		this.mOnIndustryListAdapterListioner = mOnIndustryListAdapterListioner;
		mIndustryInfosArray = mPreviewArray;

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

		// Outside interest mode no background is set, so rows keep the background from the layout.
		if (mIsInterest) {
			if (mIndustryInfosArray.get(position).isSelected()) {
				industryViewHolder.txtIndustryName.setBackgroundColor(mContext
						.getResources().getColor(R.color.btn_bg_light_blue));
			} else {
				industryViewHolder.txtIndustryName.setBackgroundColor(mContext
						.getResources().getColor(R.color.white));
			}
		}
		industryViewHolder.txtIndustryName.setText(""
				+ mIndustryInfosArray.get(position).getIndustrName());
		System.out.println("Multiple selection"
				+ mIndustryInfosArray.get(position).getIndustrName());

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mIsInterest) {
					System.out.println("Multiple selection");

					// A selected item is cleared and reported through onRemoveIndustryinfo, and an
					// unselected one is set and reported through onAddIndustryinfo. The listener
					// therefore follows every flag change in order.
					if (mIndustryInfosArray.get(position).isSelected()) {
						mIndustryInfosArray.get(position).setSelected(false);
						mOnIndustryListAdapterListioner
								.onRemoveIndustryinfo(mIndustryInfosArray
										.get(position));
					} else {
						mIndustryInfosArray.get(position).setSelected(true);
						mOnIndustryListAdapterListioner
								.onAddIndustryinfo(mIndustryInfosArray
										.get(position));
					}
					// Redraws all rows so the changed highlight shows.
					notifyDataSetChanged();
				} else {

					// When true, the full IndustryInfo is returned, which must be Parcelable for
					// the cast. When false, only the name string is returned, under a different
					// key.
					if (mIndustryListArray) {
						Intent returnIntent = new Intent();
						returnIntent.putExtra("send_industry_class_pref",
								(Parcelable) mIndustryInfosArray.get(position));
						mActivity.setResult(Activity.RESULT_OK, returnIntent);
						mActivity.finish();
					} else {

						Intent returnIntent = new Intent();
						returnIntent.putExtra("send_country_name_pref",
								mIndustryInfosArray.get(position)
										.getIndustrName());
						mActivity.setResult(Activity.RESULT_OK, returnIntent);
						mActivity.finish();

					}

				}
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
