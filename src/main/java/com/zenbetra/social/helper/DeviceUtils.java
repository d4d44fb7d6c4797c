package com.zenbetra.social.helper;

import android.content.Context;

/**
 * Facts about the device's screen.
 */
public class DeviceUtils {

	/**
	 * The height of the display in pixels.
	 */
	public static int getScreenHeight(Context context) {
		// The value is in pixels, not dp. Divide by the display density for layout sizes.
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
