/*
 * Wraps a Volley ImageLoader bound to the shared RestUtil queue, with one bitmap cache shared by
 * all instances. getInstance rebuilds the singleton whenever RestUtil's queue has been replaced,
 * so the returned loader uses the current queue. The download methods skip null or empty
 * addresses; batchDownloadImg ignores its size, default-image and quality arguments.
 */
package com.garravio.mallcoo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garravio.mallcoo.util.http.RestUtil;

/**
 * Loads images through the app's Volley queue, with a small memory cache.
 */
public class DownImage {
	/**
	 * LruCache counts entries by default, so this holds up to 40 bitmaps whatever their size.
	 */
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(40);
	private static DownImage instance;
	/**
	 * Captured when the instance is built; getInstance compares it with the current queue.
	 */
	private final RequestQueue queue = RestUtil.getInstance().getQueue();
	private final ImageLoader imageLoader;

	public DownImage(Context context) {
		imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
			@Override
			public Bitmap getBitmap(String url) {
				return CACHE.get(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				CACHE.put(url, bitmap);
			}
		});
	}

	public static DownImage getInstance() {
		if (instance == null || instance.queue != RestUtil.getInstance().getQueue()) {
			// The constructor does not use the context, so null is passed.
			instance = new DownImage(null);
		}
		return instance;
	}

	/**
	 * The context is ignored; both overloads return the same singleton.
	 */
	public static DownImage getInstance(Context context) {
		return getInstance();
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public void batchDownloadImg(ImageLoader loader, NetworkImageView view, String url, int width, int height) {
		if (!TextUtils.isEmpty(url)) {
			view.setImageUrl(url, loader);
		}
	}

	public void batchDownloadImg(ImageLoader loader, NetworkImageView view, String url, int width, int height,
			int defaultImage, int quality) {
		batchDownloadImg(loader, view, url, width, height);
	}

	public void singleDownloadImg(String url, int width, int height, ImageLoader.ImageListener listener) {
		if (!TextUtils.isEmpty(url)) {
			// Volley uses width and height as the maximum decode size; the full-size variant below
			// passes none.
			imageLoader.get(url, listener, width, height);
		}
	}

	public void singleDownloadImgFull(String url, ImageLoader.ImageListener listener) {
		if (!TextUtils.isEmpty(url)) {
			imageLoader.get(url, listener);
		}
	}

	/**
	 * The server keeps photos as jpg; a png address is turned into the jpg one.
	 */
	public String getURLpng2jpg(String url) {
		// Only a lower-case ".png" ending matches, e.g. "a/b.png" becomes "a/b.jpg". A null url
		// throws NullPointerException.
		return url.endsWith(".png") ? url.substring(0, url.length() - 4) + ".jpg" : url;
	}
}
