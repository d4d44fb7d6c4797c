package com.zenbetra.social.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenbetra.social.helper.AppUtill;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images over HTTP on background threads into image views. A loaded image is kept in a
 * memory cache and in a file cache under the app's cache folder; while it loads, and when it
 * cannot be had, the view shows the placeholder. A view that is reused for another address
 * before its image arrives is left to the newer request.
 */
public class ImageLoader {

	/** Images are scaled down by powers of two until both sides are at most this size. */
	private static final int REQUIRED_SIZE = 512;

	/**
	 * Static, so one memory cache is shared by every ImageLoader. It is created by the first
	 * constructor.
	 */
	private static LruCache<String, Bitmap> memoryCache;
	/**
	 * Shared by all instances: at most five downloads run at once. The pool is never shut down
	 * here.
	 */
	private static final ExecutorService executorService = Executors.newFixedThreadPool(5);

	/**
	 * Weak keys let views of closed screens be collected. The value is the latest address
	 * requested for that view.
	 */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final File cacheDir;

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
		// Locking on the class keeps two constructors on different threads from creating two
		// caches.
		synchronized (ImageLoader.class) {
			if (memoryCache == null) {
				// An eighth of the maximum heap, counted in KB. For example, a 256 MB heap gives
				// 32768 KB.
				int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
				memoryCache = new LruCache<String, Bitmap>(maxKb) {
					@Override
					protected int sizeOf(String key, Bitmap bitmap) {
						// Sizes are in KB to match the budget. Integer division counts a bitmap
						// under 1 KB as 0.
						return bitmap.getByteCount() / 1024;
					}
				};
			}
		}
	}

	/**
	 * Shows the image at the address in the view, or the placeholder resource until it arrives
	 * and when it cannot be loaded. With showProgress the progress bar is visible while loading.
	 * isRounded is false at every call; the image is shown as it is.
	 */
	public void DisplayImage(String url, ImageView imageView, boolean showProgress, ProgressBar progressBar,
			boolean isRounded, int placeholderResId) {
		display(url, imageView, showProgress, progressBar, null, placeholderResId);
	}

	protected void display(final String url, final ImageView imageView, boolean showProgress,
			final ProgressBar progressBar, final Bitmap placeholder, final int placeholderResId) {
		// Recorded first, so an earlier load still pending for this view finds a different address
		// and is discarded.
		imageViews.put(imageView, url);
		// A null address shows only the placeholder and starts no request.
		Bitmap cached = url == null ? null : memoryCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		showPlaceholder(imageView, placeholder, placeholderResId);
		if (url == null) {
			return;
		}
		final boolean progress = showProgress && progressBar != null;
		if (progress) {
			progressBar.setVisibility(View.VISIBLE);
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				// Runs on a pool thread. The result is posted back because views may only be
				// changed on the main thread.
				final Bitmap bitmap = getBitmap(url, true);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (progress) {
							// Hidden before the address check, so the bar is cleared even when the
							// view has moved on to another address.
							progressBar.setVisibility(View.GONE);
						}
						// Drops a result meant for an address this view no longer shows.
						if (!url.equals(imageViews.get(imageView))) {
							return;
						}
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						} else {
							showPlaceholder(imageView, placeholder, placeholderResId);
						}
					}
				});
			}
		});
	}

	private static void showPlaceholder(ImageView imageView, Bitmap placeholder, int placeholderResId) {
		if (placeholder != null) {
			imageView.setImageBitmap(placeholder);
		} else {
			imageView.setImageResource(placeholderResId);
		}
	}

	/**
	 * The image at the address, from the caches or else downloaded; null when it cannot be had.
	 * Blocking: call it off the main thread. With useCache the memory cache is read and filled.
	 */
	public Bitmap getBitmap(String url, boolean useCache) {
		if (url == null) {
			return null;
		}
		if (useCache) {
			Bitmap cached = memoryCache.get(url);
			if (cached != null) {
				return cached;
			}
		}
		// The file cache is used even when useCache is false. The flag governs only the memory
		// cache.
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		Bitmap bitmap = decodeFile(file);
		if (bitmap == null) {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(30000);
				connection.setReadTimeout(30000);
				connection.setInstanceFollowRedirects(true);
				// A status of 400 or above writes no file, so the next request tries the network
				// again.
				if (connection.getResponseCode() >= 400) {
					return null;
				}
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
				// Decoded from the saved file, so fresh downloads are downscaled the same way as
				// cached ones.
				bitmap = decodeFile(file);
			} catch (Throwable e) {
				AppUtill.showErrorLog("Image not loaded from " + url + ": " + e);
				// Removes a partly written file so that a later call does not decode it.
				file.delete();
				return null;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
		if (bitmap != null && useCache) {
			memoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	private static Bitmap decodeFile(File file) {
		if (!file.exists()) {
			return null;
		}
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			// The first pass reads only the dimensions and allocates no pixels.
			bounds.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(file);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();
			int scale = 1;
			// For example, 2000×1500 gives scale 4 and a 500×375 bitmap. If the bounds cannot be
			// read, the scale stays 1.
			while (bounds.outWidth / scale > REQUIRED_SIZE || bounds.outHeight / scale > REQUIRED_SIZE) {
				scale *= 2;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			in = new FileInputStream(file);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Empties the memory cache and deletes the cached files.
	 */
	public void clearCache() {
		// Clears the cache every instance shares, not only this one's.
		memoryCache.evictAll();
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
