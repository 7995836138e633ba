/*
 * Starts a new thread per request to download and decode an image from a URL, then hands it to the
 * UI thread through a Handler on the main looper, since views may only be changed there.
 */
package com.melsadex.yourather.models;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads images from the web for image views without blocking the UI thread.
 */
public class DrawableManager {

	/**
	 * Downloads the image on a background thread and sets it on the view on the UI thread. A
	 * failed download leaves the view as it is.
	 */
	public void fetchDrawableOnThread(final String urlString, final ImageView imageView) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream is = new URL(urlString).openStream();
					final Drawable drawable = Drawable.createFromStream(is, "src");
					is.close();
					// createFromStream gives null when the bytes do not decode to an image; then
					// nothing is posted.
					if (drawable != null) {
						handler.post(new Runnable() {
							public void run() {
								imageView.setImageDrawable(drawable);
							}
						});
					}
				} catch (IOException e) {
					Log.w("YouRather", "Problem fetching image: " + urlString, e);
				}
			}
		}.start();
	}
}
