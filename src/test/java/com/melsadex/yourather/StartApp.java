/*
 * Only the printed line and the image file come out: no assert runs, so the test fails only on an
 * exception. Native graphics mode makes root.draw paint real pixels, which the screenshot needs.
 */
package com.melsadex.yourather;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: the host's part only. Starts the app from Splash against the API
 * stand-in, lets it run until Questions shows, prints the question on screen and writes a
 * screenshot to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		Questions questions = launch();
		// Idling runs the posted layout and loading work, so the views have text and a size before
		// they are read.
		ShadowLooper.idleMainLooper();

		View page = questions.findViewById(R.id.viewflow);
		System.out.println("Questions shows: " + text(page, R.id.prefix) + " " + text(page, R.id.textView1)
				+ " OR " + text(page, R.id.textView2));

		View root = questions.getWindow().getDecorView();
		// The size comes from the laid-out decor view; a width or height of 0 would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and target must already exist or
		// FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}
