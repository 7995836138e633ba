/*
 * Shows the about screen: it records a page view, fills the version label from the package
 * manager, and wires the website and upgrade labels to one click handler that opens a browser or
 * store page. The upgrade label is made visible only for the free build outside the BlackBerry
 * market, while its listener is attached in every build.
 */
package com.melsadex.yourather;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.google.android.apps.analytics.easytracking.TrackedActivity;

public class About extends TrackedActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);  

		// A NullPointerException from the tracker is caught and only logged, so the screen still
		// opens when the tracker cannot be reached.
		try
		{
			EasyTracker.getTracker().trackPageView("/app/about");
		}
		catch(NullPointerException ex)
		{
			Log.w("YouRather", "Problem adding pageview: /app/about");
		}		

		String version = "";

		try {
			PackageInfo manager = getPackageManager().getPackageInfo(this.getPackageName(), 0);
			version = manager.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the label reads "Version unknown" instead of staying
			// blank.
			version = "unknown";
			e.printStackTrace();
		}

		TextView btn = (TextView) findViewById(R.id.version_button);
		btn.setText("Version " + version);

		TextView websiteButton = (TextView) findViewById(R.id.website_button);
		websiteButton.setOnClickListener(this);		

		TextView upgradeButton = (TextView) findViewById(R.id.upgrade_button);
		upgradeButton.setOnClickListener(this);

		// free build outside the BlackBerry market offers the upgrade
		if(YouRather.getBuild(this) == YouRather.FREE && YouRather.getMarket(this) != YouRather.BLACKBERRY)
		{
			TextView btnUpgrade = (TextView) findViewById(R.id.upgrade_button);
			btnUpgrade.setVisibility(View.VISIBLE);
		}
	}

	public void onBackPressed() { 
		super.onBackPressed(); 
		// There is no enter animation for the screen underneath; this screen leaves by sliding
		// down, the reverse of the slide-up used when BaseActivity opens it.
		overridePendingTransition( 0,
		R.anim.transition_slidedownfrombottom); 
	}
	
	public void onBackPressed(View view) {
		onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.website_button)
		{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://app-website.example"));
			startActivity(browserIntent);
		}
		if(v.getId() == R.id.upgrade_button)
		{
			Intent i = new Intent(Intent.ACTION_VIEW);
			
			switch(YouRather.getMarket(this))
			{
				case YouRather.ANDROID:
					i.setData(Uri.parse("market://details?id=com.melsadex.yourather.full"));
					break;
				case YouRather.AMAZON:
					i.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.melsadex.yourather.full"));
					break;
				// Any market other than the Android and Amazon stores returns here without
				// starting an activity, so the tap does nothing.
				default:
					return;
			}		
			startActivity(i);
		}
	}
}
