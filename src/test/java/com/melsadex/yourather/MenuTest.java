/*
 * Checks the Questions screen's title-bar QuickAction popup and options menu in the logged-out and
 * logged-in states, and the screens their entries start. popupTitles reads the popup rows through
 * openPopup. openOptionsMenu builds a RoboMenu and runs it through onCreateOptionsMenu and
 * onMenuOpened, the calls where the app sets item visibility. opened clears earlier starts, runs
 * an action and returns the class name of the activity it started. The About, Rate and Exit tests
 * check the view intents and finishing these entries cause.
 */
package com.melsadex.yourather;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The title bar's QuickAction popup, the options menu, and the screens they lead to. */
public class MenuTest extends AppTestCase {

	/**
	 * Expected popup rows, top to bottom, with no user logged in.
	 */
	private static final List<String> LOGGED_OUT = asList("Settings", "Saved", "Login", "Sign up", "About", "Rate This App", "Exit");
	/**
	 * When logged in, Submit replaces Login and Logout replaces Sign up.
	 */
	private static final List<String> LOGGED_IN = asList("Settings", "Saved", "Submit", "Logout", "About", "Rate This App", "Exit");

	@Test
	public void menusShowEntriesByLoginStateAndOpenTheirScreens() {
		Questions out = launch();
		assertEquals(LOGGED_OUT, popupTitles(out));
		Menu outMenu = openOptionsMenu(out);
		// visibleItems keeps menu order, so this also checks the order of the visible items.
		assertEquals(asList(R.id.option_login, R.id.option_settings), visibleItems(outMenu));
		assertEquals(Signin.class.getName(), opened(out, () -> tapPopup(out, "Login")));
		assertEquals(Signup.class.getName(), opened(out, () -> tapPopup(out, "Sign up")));
		assertEquals(Signin.class.getName(), opened(out, () -> out.onOptionsItemSelected(outMenu.findItem(R.id.option_login))));

		logIn(1, "alice@example.com");
		// A new Questions is launched after logIn so its menus are built from the logged-in
		// settings.
		Questions in = launch();
		assertEquals(LOGGED_IN, popupTitles(in));
		Menu inMenu = openOptionsMenu(in);
		assertEquals(asList(R.id.option_saved, R.id.option_logout, R.id.option_settings, R.id.option_submit), visibleItems(inMenu));
		assertEquals(Preferences.class.getName(), opened(in, () -> tapPopup(in, "Settings")));
		assertEquals(Saved.class.getName(), opened(in, () -> tapPopup(in, "Saved")));
		assertEquals(Submit.class.getName(), opened(in, () -> tapPopup(in, "Submit")));
		assertEquals(About.class.getName(), opened(in, () -> tapPopup(in, "About")));
		assertEquals(Preferences.class.getName(), opened(in, () -> in.onOptionsItemSelected(inMenu.findItem(R.id.option_settings))));
		assertEquals(Saved.class.getName(), opened(in, () -> in.onOptionsItemSelected(inMenu.findItem(R.id.option_saved))));
		assertEquals(Submit.class.getName(), opened(in, () -> in.onOptionsItemSelected(inMenu.findItem(R.id.option_submit))));
	}

	@Test
	public void logoutForgetsTheUserAndRestoresTheLoggedOutMenu() {
		logIn(1, "alice@example.com");
		Questions questions = launch();

		tapPopup(questions, "Logout");

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context());
		// The default of true means a false result proves loggedIn was written as false.
		assertFalse(prefs.getBoolean("loggedIn", true));
		assertEquals(0, prefs.getInt("useridPref", -1));
		assertEquals("", prefs.getString("emailPref", null));
		assertEquals("You have been logged out", ShadowToast.getTextOfLatestToast());
		// The same activity's popup now lists the logged-out entries without a relaunch.
		assertEquals(LOGGED_OUT, popupTitles(questions));
		assertEquals(asList(R.id.option_login, R.id.option_settings), visibleItems(openOptionsMenu(questions)));
	}

	@Test
	public void aboutShowsTheVersionAndLinksToWebsiteAndUpgrade() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version_button)).getText().toString());

		about.findViewById(R.id.website_button).performClick();
		// The website button starts an ACTION_VIEW intent for the site's URL.
		Intent website = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals("http://app-website.example", website.getDataString());

		View upgrade = about.findViewById(R.id.upgrade_button);
		assertEquals(View.VISIBLE, upgrade.getVisibility());
		upgrade.performClick();
		Intent market = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The upgrade button points at the listing for the full package.
		assertEquals("market://details?id=com.melsadex.yourather.full", market.getDataString());
	}

	@Test
	public void rateOpensTheMarketListingAndExitFinishes() {
		Questions questions = launch();
		shadowOf(questions).clearNextStartedActivities();

		tapPopup(questions, "Rate This App");
		Intent rate = shadowOf(questions).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rate points at the free package's listing and leaves the screen open.
		assertEquals("market://details?id=com.melsadex.yourather.free", rate.getDataString());
		assertFalse(questions.isFinishing());

		tapPopup(questions, "Exit");
		assertTrue(questions.isFinishing());
	}

	/** The titles of the popup's rows, top to bottom. */
	private static List<String> popupTitles(Questions questions) {
		List<String> titles = new ArrayList<String>();
		for (View row : openPopup(questions)) {
			titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		}
		return titles;
	}

	/** The options menu as the app builds it when the user opens it. */
	private static Menu openOptionsMenu(Questions questions) {
		// onMenuOpened must return true for the menu to be shown; it is asserted so a refusal
		// fails here.
		Menu menu = new RoboMenu(questions);
		questions.onCreateOptionsMenu(menu);
		assertTrue(questions.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, menu));
		return menu;
	}

	private static List<Integer> visibleItems(Menu menu) {
		List<Integer> visible = new ArrayList<Integer>();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).isVisible()) {
				visible.add(menu.getItem(i).getItemId());
			}
		}
		return visible;
	}

	/** Runs the action and returns the class name of the screen it starts. */
	private static String opened(Questions questions, Runnable action) {
		shadowOf(questions).clearNextStartedActivities();
		action.run();
		// Returns only the component's class name; an action that starts nothing, or starts an
		// intent with no component, throws here.
		return shadowOf(questions).getNextStartedActivity().getComponent().getClassName();
	}
}
