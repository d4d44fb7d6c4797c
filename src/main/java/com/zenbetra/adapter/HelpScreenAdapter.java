/*
 * Pages a ViewPager through intro screens, pairing each image resource with the title at the same
 * index. The constructor loads the Roboto typeface once. instantiateItem inflates a page, fills it
 * and adds it to the container, and destroyItem removes that same page again. Only the final page
 * has its cancel icon made visible; clicking the icon shows the activity indicator and finishes
 * the host activity.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

public class HelpScreenAdapter extends PagerAdapter {
	
	private Context mContext;

	private Activity activity;

	private GeneralHelper generalHelper;
	
	/**
	 * activity indicator
	 */
	private ActivityIndicator activityIndicator;

	/**
	 * font variables
	 */
	private Typeface typeface;

	private LayoutInflater mLayoutInflater;
	
	/**
	 * The page count comes from this array, so introTitle must hold at least as many entries or
	 * the title lookup in instantiateItem fails.
	 */
	private int [] mResources;
	private String [] introTitle;

	public HelpScreenAdapter(Context mContext, int[] mResources, String[] title , Activity activity) 
	{
		this.mContext = mContext;
		this.activity = activity;
		generalHelper = new GeneralHelper(mContext);
		activityIndicator = new ActivityIndicator(mContext);

		this.mResources = mResources;
		this.introTitle = title;
		typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
	}




	@Override
	public int getCount() {

		return mResources.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {


		// The key returned by instantiateItem is the inflated page root, so a page matches only
		// its own view, and the cast requires that root to be a RelativeLayout.
		return view == ((RelativeLayout)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position){
		
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View itemView = mLayoutInflater.inflate(R.layout.intro_screen_images, container, false);

		ImageView imageView = (ImageView) itemView
				.findViewById(R.id.imgIntroScreen);
		ImageView ivCancelScreen = (ImageView) itemView
				.findViewById(R.id.ivCancelScreen);

		TextView tvIntroTitle = (TextView) itemView
				.findViewById(R.id.tvIntroTitle);

		tvIntroTitle.setTypeface(typeface, Typeface.BOLD);

		// With three images, only position 2 satisfies 2 == 3 - 1, so the cancel icon is made
		// visible on the last page alone.
		if (position == (mResources.length - 1)) {
			ivCancelScreen.setVisibility(View.VISIBLE);
		}
		
		ivCancelScreen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				activityIndicator.show();
				
				activity.finish();

			}
		});

		imageView.setImageResource(mResources[position]);
		tvIntroTitle.setText(introTitle[position]);
		
		((ViewPager) container).addView(itemView);

		if (activityIndicator.isShowing()) {
			activityIndicator.dismiss();
		}

		return itemView;
	}


	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((RelativeLayout) object);
	}

}
