package com.zenlenix.gangwars2.common;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The bitmaps ImageLoader has loaded, by url. The loader's worker threads share it; clear() frees
 * them all when memory runs out.
 */
public class MemoryCache {

	private final Map<String, Bitmap> bitmaps = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	public Bitmap get(String url) {
		return bitmaps.get(url);
	}

	public void put(String url, Bitmap bitmap) {
		bitmaps.put(url, bitmap);
	}

	public void clear() {
		bitmaps.clear();
	}
}
