// Stand-in for the Android jgravatar library, which no package registry serves. It keeps the
// settings here and hands the download on to com.timgroup.jgravatar.Gravatar, whose setters
// return new instances.
package com.jgravatar;

import android.content.Context;
import android.util.Log;

import com.timgroup.jgravatar.GravatarDownloadException;

public class Gravatar {

	private static final String TAG = "Gravatar";

	private int mSize = 0; // 0 keeps timgroup's default size
	private GravatarRating mRating = null;
	private GravatarDefaultImage mDefaultImage = null;

	public Gravatar(Context context) {
		// The context is not needed for a plain http fetch.
	}

	public void setSize(int size) {
		mSize = size;
	}

	public void setRating(GravatarRating rating) {
		mRating = rating;
	}

	public void setDefaultImage(GravatarDefaultImage defaultImage) {
		mDefaultImage = defaultImage;
	}

	/** The plain http address of the image for the email, with the settings made here. */
	public String getUrl(String email) {
		return settings().getUrl(email);
	}

	/**
	 * Fetches the image over plain http and blocks until done. Returns null when the download
	 * fails, and also when gravatar has no image for the address and no default image was set.
	 */
	public byte[] download(String email) {
		try {
			return settings().download(email);
		} catch (GravatarDownloadException e) {
			Log.w(TAG, "Could not download gravatar for " + email, e);
			return null;
		}
	}

	private com.timgroup.jgravatar.Gravatar settings() {
		com.timgroup.jgravatar.Gravatar gravatar = new com.timgroup.jgravatar.Gravatar();
		if(mSize > 0) {
			// timgroup only accepts sizes from 1 to 512 pixels.
			gravatar = gravatar.setSize(Math.min(mSize, 512));
		}
		if(mRating != null) {
			gravatar = gravatar.setRating(com.timgroup.jgravatar.GravatarRating.valueOf(mRating.name()));
		}
		if(mDefaultImage != null) {
			gravatar = gravatar.setDefaultImage(com.timgroup.jgravatar.GravatarDefaultImage.valueOf(mDefaultImage.name()));
		}
		return gravatar;
	}
}
