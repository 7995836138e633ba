/*
 * Builds Splash and checks what it leaves in the default SharedPreferences, that it opens
 * Questions and finishes, and how a stored device id is kept or replaced on later runs. The second
 * test turns the network off and follows the alert through to the app closing.
 */
package com.melsadex.yourather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The launcher screen, Splash: preferences and device id, the first load of questions, and what a
 * user without network sees.
 */
public class StartTest extends AppTestCase {

	@Test
	public void startSetsUpTheDeviceLoadsQuestionsAndOpensQuestions() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context());
		String deviceId = prefs.getString("deviceidPref", "");
		// fromString throws on text that is not a UUID. Comparing its toString with the stored
		// text also demands the canonical lower-case form.
		assertEquals(deviceId, UUID.fromString(deviceId).toString());
		// The getter defaults differ from the stored values ("b" against null, false against
		// true), so these asserts prove the values were written.
		assertEquals("b", prefs.getString("gender", null));
		assertFalse(prefs.getBoolean("adult", true));

		Intent next = nextStarted(splash);
		assertEquals(Questions.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// After the start, the application's question buffer holds 20.
		assertEquals(20, ((YouRather) context()).getQuestionsBufferSize());

		// The next run keeps the id the device has.
		prefs.edit().putString("deviceidPref", "kept-id").commit();
		nextStarted(Robolectric.buildActivity(Splash.class).setup().get());
		assertEquals("kept-id", prefs.getString("deviceidPref", ""));
		// An empty id read back from storage (not the literal default) gets a new one.
		prefs.edit().putString("deviceidPref", new String()).commit();
		nextStarted(Robolectric.buildActivity(Splash.class).setup().get());
		// This call is the assert: fromString throws unless a new UUID was stored.
		UUID.fromString(prefs.getString("deviceidPref", ""));
	}

	@Test
	public void withoutNetworkStartShowsAnAlertWhoseOkClosesTheApp() {
		noNetwork();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		waitFor(() -> latestAlertMessage() != null);
		assertEquals("No network access. Sorry, You Rather requires some Internets.", latestAlertMessage());
		// Without network Splash starts no activity, and the app closes only through the alert's
		// OK button.
		assertNull(shadowOf(splash).getNextStartedActivity());

		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(splash::isFinishing);
	}
}
