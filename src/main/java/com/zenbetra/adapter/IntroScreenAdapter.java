/*
 * Shows a swipeable series of intro pages, each an image with a title, and leaves the intro from
 * the last page. The constructor prepares the font, the login preference helper and a progress
 * indicator once. instantiateItem inflates a new page for each position and wires its close icon,
 * and destroyItem removes that same root view. The close handler picks the next screen from the
 * stored registration state and then finishes the hosting activity.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.welvemex.social.HomeActivity;
import com.welvemex.social.LoginSocial;
import com.welvemex.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

/**
 * Adapter for intro screens.
 * <p/>
 * Based on the cancel button click user can be redirect to LoginSocial or Home screens.
 */
public class IntroScreenAdapter extends PagerAdapter {

    private Context mContext;
    private Activity activity;
    private LayoutInflater mLayoutInflater;

    private GeneralHelper generalHelper;
    private Typeface typeface;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private ActivityIndicator activityIndicator;

    // Array of images.
    private int[] mResources;

    // Array of string for intro title.
    private String[] introTitle;

    /**
     * Intro screen adapter constructor.
     *
     * @param context
     * @param mResources   Array of images.
     * @param introTitle   String array of title for each images
     * @param mActivity
     */
    public IntroScreenAdapter(Context context, int[] mResources, String[] introTitle, Activity mActivity) {
        mContext = context;
        // The activity is kept apart from the context because the close handler starts the next
        // screen from it and then finishes it.
        this.activity = mActivity;
        generalHelper = new GeneralHelper(mContext);

        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);

        activityIndicator = new ActivityIndicator(context);

        this.mResources = mResources;
        this.introTitle = introTitle;

        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public int getCount() {
        // The page count comes from the image array alone, so introTitle needs at least as many
        // entries or instantiateItem throws ArrayIndexOutOfBoundsException; an empty image array
        // gives no pages.
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the inflated root, so this cast needs that root to be a
        // RelativeLayout; any other root type throws ClassCastException here and in destroyItem.
        return v == ((RelativeLayout) o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = mLayoutInflater.inflate(R.layout.intro_screen_images, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imgIntroScreen);
        ImageView ivCancelScreen = (ImageView) itemView.findViewById(R.id.ivCancelScreen);
        TextView tvIntroTitle = (TextView) itemView.findViewById(R.id.tvIntroTitle);

        tvIntroTitle.setTypeface(typeface, Typeface.BOLD);

        // Only the last page shows the close icon: with three images, positions 0 and 1 hide it
        // and position 2 shows it.
        if(position == (mResources.length-1)) {
            ivCancelScreen.setVisibility(View.VISIBLE);
        } else {
            ivCancelScreen.setVisibility(View.GONE);
        }

        ivCancelScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activityIndicator.show();

                // A completed registration goes straight to HomeActivity; otherwise the user is
                // sent to LoginSocial.
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    Intent in = new Intent(activity, HomeActivity.class);
                    activity.startActivity(in);
                } else {
                    Intent in = new Intent(activity, LoginSocial.class);
                    activity.startActivity(in);
                }

                // Finishing takes the intro off the back stack, so pressing Back on the next
                // screen does not return here.
                activity.finish();
            }
        });

        imageView.setImageResource(mResources[position]);
        tvIntroTitle.setText(introTitle[position]);

        ((ViewPager) container).addView(itemView);
        // The indicator shown by a close tap is dismissed whenever a page is instantiated while it
        // is still showing.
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
