package com.zenlenix.gangwars2.common;

import android.content.Context;

import java.io.File;

/**
 * Downloaded images in the app's cache folder, one file per url, named by the url's hash.
 */
public class FileCache {

	private final File cacheDir;

	public FileCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public File getCacheFile(String url) {
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	public void clear() {
		File[] files = cacheDir.listFiles();
		if (files == null)
			return;
		for (File f : files)
			f.delete();
	}
}
