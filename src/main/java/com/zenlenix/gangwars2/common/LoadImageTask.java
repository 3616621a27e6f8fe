/*
 * A worker-thread job that downloads one request's image, caches it, and posts its display to the
 * UI handler.
 */
package com.zenlenix.gangwars2.common;

import android.graphics.Bitmap;

class LoadImageTask implements Runnable {

	final ImageLoader loader;
	ImageRequest request;

	LoadImageTask(ImageLoader loader, ImageRequest request) {
		super();
		this.loader = loader;
		this.request = request;
	}

	@Override
	public void run() {
		try {
			// Skips the download when the view has already moved on.
			if (loader.isViewReused(request))
				return;
			Bitmap bmp = loader.downloadBitmap(request.url);
			// Cached even if the view has moved on, so a later display of this URL finds it in
			// memory.
			loader.memoryCache.put(request.url, bmp);
			// Checked again because the view may have been reused during a slow download.
			if (loader.isViewReused(request))
				return;
			DisplayBitmapTask displayBitmapTask = new DisplayBitmapTask(
					loader, bmp, request);
			loader.uiHandler.post(displayBitmapTask);
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}
}
