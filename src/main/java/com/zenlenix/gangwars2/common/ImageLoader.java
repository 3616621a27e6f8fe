/*
 * Loads images by URL into ImageViews through a memory cache, a file cache and a pool of five
 * worker threads. display records which URL each view wants and shows a memory hit at once; on a
 * miss it queues a LoadImageTask. That task calls downloadBitmap, which tries the cache file first
 * and then streams over HTTP into that file. The task stores the result and posts a
 * DisplayBitmapTask to uiHandler. viewUrls is checked before and after the load, so a view reused
 * for another URL keeps its newer image.
 */
package com.zenlenix.gangwars2.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	MemoryCache memoryCache = new MemoryCache();
	FileCache fileCache;
	/**
	 * Weak keys let discarded views be collected; the map is synchronized because worker threads
	 * read it while the UI thread writes.
	 */
	private Map<ImageView, String> viewUrls = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	ExecutorService executor;
	/**
	 * Bound to the constructing thread's looper, so the loader must be built on the UI thread for
	 * setImageBitmap to run there.
	 */
	Handler uiHandler = new Handler();

	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
		executor = Executors.newFixedThreadPool(5);
	}

	/**
	 * Decodes twice: first only the bounds, then the pixels at a power-of-two sample size. A
	 * missing file returns null without a trace.
	 */
	private Bitmap decodeFile(File f) {
		Bitmap b = null;
		try {
			// Decode image size
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;

			FileInputStream metaStream = new FileInputStream(f);
			BitmapFactory.decodeStream(metaStream, null, opt);
			metaStream.close();

			// Find the correct scale value. It should be the power of 2.

			final int REQUIRED_SIZE = 70;
			int width_tmp = opt.outWidth, height_tmp = opt.outHeight;
			int scale = 1;
			// Halves while both halves stay at least 70: 500x300 becomes 250x150, then 125x75,
			// then stops because 62 < 70, giving scale 4.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// decode with inSampleSize
			BitmapFactory.Options opt2 = new BitmapFactory.Options();
			opt2.inSampleSize = scale;
			FileInputStream stream = new FileInputStream(f);
			b = BitmapFactory.decodeStream(stream, null, opt2);
			stream.close();

		} catch (FileNotFoundException fofe) {
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		return b;
	}

	Bitmap downloadBitmap(String url) {
		File f = fileCache.getCacheFile(url);
		Bitmap b = decodeFile(f);
		if (b != null) {
			return b;
		}

		// from web
		try {
			Bitmap bitmap = null;
			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			// Connecting and reading may each take up to 30 seconds.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(f);
			try {
				StreamUtils.copyStream(is, os);
			} catch (RuntimeException e) {
				// A copy cut short leaves no part of the image in the file cache.
				f.delete();
				throw e;
			} finally {
				os.close();
			}
			conn.disconnect();
			bitmap = decodeFile(f);
			return bitmap;
		} catch (Throwable ex) {
			ex.printStackTrace();
			if (ex instanceof OutOfMemoryError)
				memoryCache.clear();
			return null;
		}
	}

	private void submitLoad(String url, ImageView imageView) {
		ImageRequest imageRequest = new ImageRequest(this, url, imageView);
		executor.submit(new LoadImageTask(this, imageRequest));
	}

	public void display(String url, ImageView imageView) {
		// The URL is recorded before the cache lookup, so a task still loading an older URL for
		// this view sees the view as reused.
		viewUrls.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		else
			submitLoad(url, imageView);
	}

	// True when the view no longer waits for this request's url.
	boolean isViewReused(ImageRequest photoToLoad) {
		String tag = viewUrls.get(photoToLoad.target);
		// A missing entry also counts as reused, for example when the view was never registered.
		if (tag == null || !tag.equals(photoToLoad.url))
			return true;
		return false;
	}
}
