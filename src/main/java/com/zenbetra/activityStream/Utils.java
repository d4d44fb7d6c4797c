package com.zenbetra.activityStream;

import android.content.Context;
import android.util.TypedValue;

import com.zenbetra.social.helper.UtilityEventApp;

/**
 * Small helpers of the activity feed's views: the asset path of the text font and dp to pixel
 * conversion.
 */
public class Utils {

    /**
     * Asset path of the text font, for Typeface.createFromAsset.
     */
    public static final String TYPEFACE = "fonts/" + UtilityEventApp.Roboto;

    /**
     * Converts dp to whole pixels with the display density of the context, rounding to nearest.
     */
    public static int dpToPx(int dp, Context context) {
        // For example, 16 dp at density 1.5 gives 24 px, and 3 dp at density 1.5 gives 4.5,
        // rounded to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
