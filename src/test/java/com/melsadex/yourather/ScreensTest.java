package com.melsadex.yourather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Preferences posting, Splash's device id, AddComment's reply preview and Submit's required options. */
public class ScreensTest extends AppTestCase {

	@Test
	public void preferencesPostOnlyWhenLoggedInAsOneOrZero() {
		Preferences screen = Robolectric.buildActivity(Preferences.class).setup().get();
		Preference adult = screen.findPreference("adult");
		assertTrue(screen.onPreferenceChange(adult, Boolean.TRUE));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse("logged out posts nothing", logged("Trying to save preference"));

		logIn(1, "alice@example.com");
		screen.onPreferenceChange(adult, Boolean.TRUE);
		assertTrue(logged("Trying to save preference \"adult\": 1"));
		screen.onPreferenceChange(adult, Boolean.FALSE);
		assertTrue(logged("Trying to save preference \"adult\": 0"));
		screen.onPreferenceChange(screen.findPreference("gender"), "m");
		assertTrue(logged("Trying to save preference \"gender\": m"));
		waitFor(() -> ShadowLog.getLogsForTag("YouRather").stream().filter(l -> l.msg.equals("Preference saved.")).count() == 3);
	}

	@Test
	public void splashKeepsOrMakesDeviceId() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context());
		prefs.edit().putString("deviceidPref", "kept-device").commit();
		nextStarted(Robolectric.buildActivity(Splash.class).setup().get());
		assertEquals("kept-device", prefs.getString("deviceidPref", null));

		prefs.edit().remove("deviceidPref").commit();
		nextStarted(Robolectric.buildActivity(Splash.class).setup().get());
		assertTrue(prefs.getString("deviceidPref", "").matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
	}

	private static String replyPreview(String text) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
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
		assertEquals(text.substring(0, 73) + "...", replyPreview(text.toString()));
		assertEquals(text.substring(0, 73) + "...", replyPreview(text.substring(0, 76)));
		assertEquals(text.substring(0, 75), replyPreview(text.substring(0, 75)));
	}

	@Test
	public void submitNeedsBothOptions() {
		noNetwork(); // the task may run but stores nothing
		Submit screen = Robolectric.buildActivity(Submit.class).setup().get();
		EditText option1 = screen.findViewById(R.id.option1), option2 = screen.findViewById(R.id.option2);
		String[][] missing = { { "fly", " " }, { "", "swim" } };
		for (String[] options : missing) {
			ShadowAlertDialog.reset();
			option1.setText(options[0]);
			option2.setText(options[1]);
			screen.findViewById(R.id.submit).performClick();
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Missed a field", shadowOf(alert).getTitle().toString());
			for (Dialog shown : ShadowDialog.getShownDialogs()) {
				assertFalse("no task", shown instanceof ProgressDialog);
			}
		}

		option1.setText("fly");
		option2.setText("swim");
		screen.findViewById(R.id.submit).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}
}
