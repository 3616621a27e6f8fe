/*
 * Pairs a URL with the ImageView waiting for it, for checking whether that view still wants it.
 */
package com.zenlenix.gangwars2.common;

import android.widget.ImageView;

class ImageRequest {

	final ImageLoader loader;
	public String url;
	public ImageView target;
	public ImageRequest(ImageLoader loader, String url, ImageView target) {
		super();
		this.loader = loader;
		this.url = url;
		this.target = target;
	}

}
