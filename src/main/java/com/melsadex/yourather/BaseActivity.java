/*
 * Abstract base for the app's main screens. It sets the main layout with a custom title bar chosen
 * by build, and keeps a quick-action menu behind the settings button. That menu is rebuilt on
 * every resume, after sign-out and when the welcome dialog opens, so it follows the stored
 * logged-in flag. Its show* methods open the other screens, hiding the settings button first and
 * sliding the new screen up; onResume shows the button again. Login results arrive either as an
 * activity result or as Facebook broadcasts heard between onResume and onPause, and both lead to a
 * welcome dialog built from the stored profile prefs.
 */
package com.melsadex.yourather;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.jgravatar.Gravatar;
import com.jgravatar.GravatarDefaultImage;
import com.jgravatar.GravatarRating;
import com.melsadex.yourather.menus.ActionItem;
import com.melsadex.yourather.menus.QuickAction;
import com.melsadex.yourather.models.Comment;
import com.melsadex.yourather.models.DrawableManager;

public abstract class BaseActivity extends TrackedActivity {	
	/**
	 * The ordinals serve as request codes (LOGIN 0, COMMENT 1, LOADSAVED 2), so reordering the
	 * constants changes the codes that onActivityResult compares.
	 */
	public enum activityResponse
	{
		LOGIN,
		COMMENT,
		LOADSAVED
	}

	Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	/**
	 * Default shared preferences, assigned in onCreate before setupActionMenu first reads the
	 * loggedIn flag from them.
	 */
	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android needs window features requested before content is set, so this must come before
		// setContentView; setFeatureInt then picks the title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    setContentView(R.layout.main);
	    
	    // free build shows the title bar with an ad
	    if(YouRather.getBuild(this) == YouRather.FREE)
	    {
	    	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_ad);
	    }
	    else
		{
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		setupActionMenu();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Brings back the settings button that the show* launchers hid before opening another
		// screen.
		showSettingsButton();
		
		setupActionMenu();
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("facebook.login.failed");
		intentFilter.addAction("facebook.login.success");

		// Registered here and removed in onPause, so Facebook results are only handled while this
		// screen is in the foreground.
		registerReceiver(mIntentReceiver, intentFilter);
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterReceiver(mIntentReceiver);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data); 	
		// Signup also starts with the LOGIN request code, so a successful signup shows the welcome
		// dialog too; other requests and results are passed over here.
		if(requestCode == activityResponse.LOGIN.ordinal() && resultCode == RESULT_OK)
		{
			showWelcomeDialog();
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options, menu);
		return true;
	}

	/**
	 * Assumes the inflated options menu holds all six items looked up here. Help is hidden in both
	 * states, and settings is shown in both.
	 */
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (menu != null) {
			MenuItem menuLogOut = menu.findItem(R.id.option_logout);
			MenuItem menuLogIn = menu.findItem(R.id.option_login);
			MenuItem menuOptions = menu.findItem(R.id.option_settings);
			MenuItem menuSubmit = menu.findItem(R.id.option_submit);
			MenuItem menuSaved = menu.findItem(R.id.option_saved);
			MenuItem menuHelp = menu.findItem(R.id.option_help);
			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			boolean loggedIn = prefs.getBoolean("loggedIn", false);
			
			if(loggedIn)
			{
				// if logged in then show logged in options
				menuLogOut.setVisible(true);
				menuLogIn.setVisible(false);
				menuOptions.setVisible(true);
				menuSubmit.setVisible(true);
				menuHelp.setVisible(false);
				menuSaved.setVisible(true);
			}
			else
			{
				// if not logged in show the following options
				menuLogOut.setVisible(false);
				menuLogIn.setVisible(true);
				menuOptions.setVisible(true);
				menuSubmit.setVisible(false);
				menuHelp.setVisible(false);
				menuSaved.setVisible(false);
			}

			return true;
		}

		return false;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		int menuItemId = item.getItemId();

		if (menuItemId == R.id.option_login) {
			showLoginUI();
			handled = true;
		} else if (menuItemId == R.id.option_logout) {
			signOut();
			handled = true;
		} else if (menuItemId == R.id.option_settings) {
			showSettingsUI();
			handled = true;
		} else if (menuItemId == R.id.option_submit) {
			showSubmitUI();
			handled = true;
		} else if (menuItemId == R.id.option_saved) {
			showSavedUI();
			handled = true;
		} else if (menuItemId == R.id.option_help) {
			// Help is consumed as handled without opening anything.
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	public void setupActionMenu()
	{
		// A new popup is built on each call, and the settings button's listener is replaced below,
		// so the button always shows the most recently built menu.
		final QuickAction quickAction = new QuickAction(this, 1);
		// Action ids do not follow display order; the click listener switches on the id, so
		// leaving out an item does not change what the others do.
		ActionItem settings = new ActionItem(1, "Settings");		
		ActionItem saved = new ActionItem(7, "Saved");
		ActionItem submit = new ActionItem(2, "Submit");
		ActionItem login = new ActionItem(3, "Login");
		ActionItem logout = new ActionItem(4, "Logout");
		ActionItem signup = new ActionItem(6, "Sign up");

		ActionItem about = new ActionItem(5, "About");

		ActionItem rate = new ActionItem(8, "Rate This App");

		ActionItem exit = new ActionItem(9, "Exit");

		quickAction.setAnimStyle(4);

		quickAction.addActionItem(settings);
		quickAction.addActionItem(saved);
		
		// When logged in, Submit and Logout follow Saved; otherwise Login and Sign up do. For
		// example, a logged-out Android user sees Settings, Saved, Login, Sign up, About, Rate
		// This App, Exit.
		if(prefs.getBoolean("loggedIn", false) == true)
		{
			quickAction.addActionItem(submit);
			quickAction.addActionItem(logout);
		}
		else
		{
			quickAction.addActionItem(login);
			quickAction.addActionItem(signup);
		}

		quickAction.addActionItem(about);
		
		// The rate entry is left out for the BlackBerry market, which mirrors the upgrade rule in About.
		if(YouRather.getMarket(this) != YouRather.BLACKBERRY)
		{
			quickAction.addActionItem(rate);
		}
		
		quickAction.addActionItem(exit);


		//setup the action item click listener
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			public void onItemClick(QuickAction quickAction, int pos, int actionId) {
				ActionItem actionItem = quickAction.getActionItem(pos);

				// Settings
				if(actionItem.getActionId() == 1)
				{
					Intent settings = new Intent (BaseActivity.this, Preferences.class);
					startActivity(settings);
				}
				else if(actionItem.getActionId() == 2) // submit
				{
					showSubmitUI();
				}
				else if(actionItem.getActionId() == 3) // login
				{
					showLoginUI();
				}
				else if(actionItem.getActionId() == 4) // logout
				{
					signOut();
				}
				else if(actionItem.getActionId() == 5) // about
				{
					showAbout();
				}
				else if(actionItem.getActionId() == 6) // signup
				{
					showSignupUI();
				}
				else if(actionItem.getActionId() == 7) // view saved questions
				{
					showSavedUI();
				}
				else if(actionItem.getActionId() == 8) // rate
				{
					// Only the Android market gets the store URI; every other market, Amazon
					// included, opens the Amazon web page. BlackBerry never reaches this branch
					// because the item is not added there.
					if(YouRather.getMarket(BaseActivity.this) == YouRather.ANDROID)
					{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
					}
					else
					{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName())));
					}
				}
				else if(actionItem.getActionId() == 9) // exit
				{
					finish();
				}
			}
		});

		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {			
			public void onDismiss() {
			}
		});

		ImageView settingsButton = (ImageView) findViewById(R.id.buttonSettings);
		settingsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				quickAction.show(v);
			}
		});
	}

	public void showCommentUI(int questionId)
	{
		// A null reply makes AddComment open in plain comment mode.
		showCommentUI(questionId,null);
	}
	
	public void showCommentUI(int questionId, Comment reply)
	{
		hideSettingsButton();
		Intent i = new Intent(this, AddComment.class);
		i.putExtra("questionId", questionId);
		
		if(reply != null)
		{
			// These extra keys must match the ones AddComment reads, and the picture bytes are
			// required for a reply.
			i.putExtra("isReply", true);
			i.putExtra("commentDisplayName", reply.displayName);
			i.putExtra("commentText", reply.comment);
			i.putExtra("commentAnswer", reply.answer);
			i.putExtra("commentId", reply.id);
			i.putExtra("commentGravatar", reply.gravatar);
		}
		else
		{
			i.putExtra("isReply", false);
		}
		
		startActivityForResult(i, activityResponse.COMMENT.ordinal());
		overridePendingTransition( R.anim.transition_slideupfrombottom, 0);
	}
	
	public void showLoginUI()
	{
		hideSettingsButton();
		Intent i = new Intent(this, Signin.class);
		startActivityForResult(i, activityResponse.LOGIN.ordinal());
		overridePendingTransition( R.anim.transition_slideupfrombottom, 0);
	}

	public void showLoginUI(View view)
	{
		showLoginUI();
	}

	public void showSignupUI()
	{
		hideSettingsButton();
		Intent i = new Intent(this, Signup.class);
		startActivityForResult(i, activityResponse.LOGIN.ordinal());
		overridePendingTransition( R.anim.transition_slideupfrombottom, 0);
	}

	public void showSignupUI(View view)
	{
		showSignupUI();
	}

	public void showAbout()
	{
		hideSettingsButton();
		Intent i = new Intent(this, About.class);
		startActivity(i);
		overridePendingTransition( R.anim.transition_slideupfrombottom, 0);
	}

	public void showAbout(View view)
	{
		showAbout();
	}

	public void showSettingsUI()
	{
		// Unlike the other screen launchers, this one neither hides the settings button nor
		// animates the transition.
		Intent settings = new Intent (BaseActivity.this, Preferences.class);
		startActivity(settings);
	}

	public void showSettingsUI(View view)
	{
		showSettingsUI();
	}

	public void showSubmitUI()
	{
		hideSettingsButton();
		Intent i = new Intent(this, Submit.class);
		startActivity(i);
		overridePendingTransition( R.anim.transition_slideupfrombottom, 0);
	}

	public void showSubmitUI(View view)
	{
		showSubmitUI();
	}

	public void showSavedUI()
	{
		hideSettingsButton();
		Intent i = new Intent(this, Saved.class);
		startActivityForResult(i, activityResponse.LOADSAVED.ordinal());
		overridePendingTransition( R.anim.transition_slideupfrombottom, 0);
	}

	public void showSavedUI(View view)
	{
		showSavedUI();
	}

	/**
	 * Signs the user out and reloads the view.
	 * 
	 */
	public void signOut() {
		// Profile and access prefs are reset to empty or 0. Commit writes synchronously, so the
		// reads below already see the cleared values.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("loggedIn", false);
		editor.putString("displaynamePref", "");
		editor.putString("emailPref", "");
		editor.putInt("useridPref", 0);
		editor.putString("accessId", "");
		editor.putString("accessToken", "");

		editor.commit();
		
		// Because the prefs were just cleared, the user id variable becomes "0" and the Facebook
		// flag becomes "false".
		EasyTracker.getTracker().setCustomVar(1, "User ID", Integer.toString(prefs.getInt("useridPref", 0)));
		EasyTracker.getTracker().setCustomVar(2, "Facebook Enabled", prefs.getString("accessId", "").equals("") ? "false" : "true" );

		CharSequence text = "You have been logged out";
		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(this, text, duration);
		toast.show();
		
		EasyTracker.getTracker().trackEvent("Authentications", "Logged Out", "", 0);
		
		// reload the options menu
		setupActionMenu();
	}

	/**
	 * Shows the settings button if not already visible.
	 * 
	 */
	public void showSettingsButton()
	{
		// Fades in from 0 to full opacity over 400 ms. The view is made visible before the
		// animation starts so the fade is drawn, and the end listener sets it visible again.
		final ImageView settings = (ImageView) findViewById(R.id.buttonSettings);

		if(settings.getVisibility() != View.VISIBLE)
		{
			Animation a = new AlphaAnimation(0.00f, 1.00f);
			a.setDuration(400);
			a.setAnimationListener(new Animation.AnimationListener()
			{		
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					settings.setVisibility(View.VISIBLE);
				}
			});

			settings.setVisibility(View.VISIBLE);
			settings.startAnimation(a);
		}
	}

	/**
	 * Hides the settings button if it is visible.
	 * 
	 */
	public void hideSettingsButton()
	{
		final ImageView settings = (ImageView) findViewById(R.id.buttonSettings);

		// The view stays VISIBLE while it fades out over 400 ms and becomes GONE only when the
		// animation ends, so a second call during the fade starts a new fade.
		if(settings.getVisibility() == View.VISIBLE)
		{
			Animation a = new AlphaAnimation(1.00f, 0.00f);
			a.setDuration(400);
			a.setAnimationListener(new Animation.AnimationListener()
			{		
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					settings.setVisibility(View.GONE);
				}
			});

			settings.startAnimation(a);
		}
	}

	/**
	 * Shows a welcome dialog with the stored user's name and picture.
	 */
	public void showWelcomeDialog()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		String username = prefs.getString("displaynamePref", "");
		String first_name = prefs.getString("firstnamePref", "");
		String accessId = prefs.getString("accessId", "");
		String email = prefs.getString("emailPref", "");
		
		// custom dialog
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.welcome_dialog);

		// The title uses the first name when one is stored and falls back to the display name
		// otherwise.
		if(!"".equals(first_name))
		{
			dialog.setTitle("Welcome, " + first_name);	
		}
		else
		{
			dialog.setTitle("Welcome, " + username);
		}
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		// set the custom dialog view
		if("".equals(accessId))
		{
			// if no facebook id find default user pic
			ImageView image = (ImageView) dialog.findViewById(R.id.image);
			// An empty accessId means no Facebook link. The picture then comes from a Gravatar URL
			// built from the stored email at 100 px with a general-audience rating, showing an
			// identicon when the address has no image.
			Gravatar gravatarImage = new Gravatar(this);
			gravatarImage.setSize(100);
			gravatarImage.setRating(GravatarRating.GENERAL_AUDIENCES);
			gravatarImage.setDefaultImage(GravatarDefaultImage.IDENTICON);

			// Fetched on a background thread like the Facebook picture below; a failed download
			// leaves the image empty.
			new DrawableManager().fetchDrawableOnThread(gravatarImage.getUrl(email), image);
		}
		else
		{
			// if Facebook user set user pic from Facebook
			DrawableManager dm = new DrawableManager();
			// A Facebook user's picture is loaded from the Graph API using the stored accessId.
			dm.fetchDrawableOnThread("https://graph.facebook.com/" + accessId + "/picture?type=normal", (ImageView) dialog.findViewById(R.id.image));
		}

		// Rebuilds the quick-action menu so it reflects the newly stored logged-in state before
		// the dialog appears.
		setupActionMenu();
		dialog.show();
	}

	/**
	 * Defines intent broadcast receiver.
	 * 
	 */
	private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A failure shows a dialog that can only be closed with its button; a success shows
			// the same welcome dialog as a successful login result.
			if (intent.getAction().equals("facebook.login.failed")) {
				Log.d("YouRather", "Login failed broadcast received.");
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(BaseActivity.this, R.style.AlertDialogCustom));
				builder.setMessage("Facebook login failed. Please try again later.")
				.setCancelable(false)
				.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				builder.show();
			}
			if (intent.getAction().equals("facebook.login.success")) {
				Log.d("YouRather", "Login success broadcast received.");
				showWelcomeDialog();
			}	
		}
	};
	
}
