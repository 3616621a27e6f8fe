/*
 * Runs on the UI handler to put a loaded bitmap into its ImageView. It does nothing when the load
 * failed or when the view now waits for another URL.
 */
package com.zenlenix.gangwars2.common;

import android.graphics.Bitmap;

class DisplayBitmapTask implements Runnable {
	final ImageLoader loader;
	Bitmap bitmap;
	ImageRequest request;

	public DisplayBitmapTask(ImageLoader loader, Bitmap aBitmap, ImageRequest aRequest) { 
		super();
		this.loader = loader;
		this.bitmap = aBitmap;
		this.request = aRequest;		
	}

	@Override
	public void run() {
		if (loader.isViewReused(request) || bitmap == null)
			return;
		request.target.setImageBitmap(bitmap);
	}
}
