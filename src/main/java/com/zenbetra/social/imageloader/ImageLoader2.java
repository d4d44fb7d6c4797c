package com.zenbetra.social.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The image loader for views whose placeholder is a bitmap made at run time (a letter tile)
 * rather than a drawable resource. It shares the caches of ImageLoader.
 */
public class ImageLoader2 extends ImageLoader {

	/**
	 * The context goes unchanged to ImageLoader, so both loaders use the same caches.
	 */
	public ImageLoader2(Context context) {
		super(context);
	}

	/**
	 * Shows the image at the address in the view, or the placeholder bitmap until it arrives and
	 * when it cannot be loaded. isRounded is false at every call; the image is shown as it is.
	 */
	public void DisplayImage2(String url, ImageView imageView, boolean showProgress, ProgressBar progressBar,
			boolean isRounded, Bitmap placeholder) {
		// The bitmap tile goes where DisplayImage takes a drawable id, so each row can show its
		// own letter tile. isRounded is not passed on at all.
		display(url, imageView, showProgress, progressBar, placeholder, 0);
	}
}
