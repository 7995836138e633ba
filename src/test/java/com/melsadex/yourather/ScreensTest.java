/*
 * Drives two screens directly. Preferences is used first without a login and then after logIn, and
 * whether a change was posted is read from the log lines it writes. AddComment is opened as a
 * reply to a made-up comment, and its preview text is compared for lengths around the cut after 75
 * characters.
 */
package com.melsadex.yourather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.Preference;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Preferences posting and AddComment's reply preview. */
public class ScreensTest extends AppTestCase {

	@Test
	public void preferencesPostOnlyWhenLoggedInAsOneOrZero() {
		Preferences screen = Robolectric.buildActivity(Preferences.class).setup().get();
		Preference adult = screen.findPreference("adult");
		// The change is accepted (true) even when logged out; only the posting is skipped.
		assertTrue(screen.onPreferenceChange(adult, Boolean.TRUE));
		// Running the main looper's queued work first means any post would already have logged its
		// line.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse("logged out posts nothing", logged("Trying to save preference"));

		logIn(1, "alice@example.com");
		screen.onPreferenceChange(adult, Boolean.TRUE);
		// A Boolean value is sent as 1 or 0, and a string preference such as gender as its text.
		assertTrue(logged("Trying to save preference \"adult\": 1"));
		screen.onPreferenceChange(adult, Boolean.FALSE);
		assertTrue(logged("Trying to save preference \"adult\": 0"));
		screen.onPreferenceChange(screen.findPreference("gender"), "m");
		assertTrue(logged("Trying to save preference \"gender\": m"));
		// There is one "Preference saved." line per change made while logged in, three in all,
		// once the API has answered.
		waitFor(() -> ShadowLog.getLogsForTag(YouRather.LOG_TAG).stream().filter(l -> l.msg.equals("Preference saved.")).count() == 3);
	}

	private static String replyPreview(String text) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A tiny 4x4 PNG fills the gravatar extra, which is passed as a byte array.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Intent intent = new Intent(context(), AddComment.class).putExtra("questionId", 1).putExtra("isReply", true)
				.putExtra("commentDisplayName", "Bob").putExtra("commentText", text).putExtra("commentAnswer", 2)
				.putExtra("commentId", 3).putExtra("commentGravatar", png.toByteArray());
		AddComment screen = Robolectric.buildActivity(AddComment.class, intent).setup().get();
		return ((TextView) screen.findViewById(R.id.commentText)).getText().toString();
	}

	@Test
	public void replyPreviewCutAfter75() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 100; i++) {
			text.append((char) ('a' + i % 26));
		}
		// Texts over 75 characters become their first 73 plus "...", 76 characters in all. The
		// 100- and 76-character texts both give the same 73 letters, while exactly 75 is shown
		// whole.
		assertEquals(text.substring(0, 73) + "...", replyPreview(text.toString()));
		assertEquals(text.substring(0, 73) + "...", replyPreview(text.substring(0, 76)));
		assertEquals(text.substring(0, 75), replyPreview(text.substring(0, 75)));
	}
}
