// Stand-in for the old Facebook Android SDK's dialog error, which no package registry serves.
package com.facebook.android;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
