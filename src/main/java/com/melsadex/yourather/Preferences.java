/*
 * Builds the settings screen from the preferences XML and shows the app version as a summary that
 * can't be selected. Changes to the adult, gender and Facebook publishing preferences come back to
 * this activity as the listener. When the user is logged in, each change is posted to the server
 * in the background. The Facebook option is removed when no accessId is stored.
 */
package com.melsadex.yourather;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.util.Log;

import com.melsadex.yourather.tasks.PostUserPreferenceTask;

public class Preferences extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
	SharedPreferences mPrefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.preferences);
		
		// GET OUR DEFAULT SHARED PREFERENCES
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// SET VERSION NAME
		Preference versionPref = findPreference("versionPref");
		
		// The empty default means a failed package lookup leaves a blank summary and does not
		// crash the screen.
		String versionName = "";
		try {
			versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		versionPref.setSummary(versionName);
		versionPref.setSelectable(false);
		
		// ENABLE LISTENERS
		CheckBoxPreference pref_facebook =  (CheckBoxPreference) findPreference("facebook_publishing");
		CheckBoxPreference pref_adult =  (CheckBoxPreference) findPreference("adult");
		ListPreference pref_gender =  (ListPreference) findPreference("gender");
		
		pref_adult.setOnPreferenceChangeListener(this);
		pref_gender.setOnPreferenceChangeListener(this);
		pref_facebook.setOnPreferenceChangeListener(this);
		
		// REVISE FACEBOOK PREFERENCE VISIBILITY
		if(mPrefs.getString("accessId", "").equals("")) {
			PreferenceCategory filters = (PreferenceCategory)findPreference("filters");
			filters.removePreference(pref_facebook);
		}
	}
	
	/**
	 * Always returns true, so the new value is saved locally even when the user is logged out and
	 * nothing is posted.
	 */
	public boolean onPreferenceChange(Preference preference, Object newValue) {		
		if(mPrefs.getBoolean("loggedIn", false)) {
			String value = newValue.toString();
			String key = preference.getKey();
			
			// CHECKBOX BOOLEAN VALUES CANNOT BE STRING TRUE OR FALSE
			if(value == "true" || value == "false") {
				value = value == "true" ? "1" : "0";
			}
	
			Log.d(YouRather.LOG_TAG, "Trying to save preference \"" + key + "\": " + value);
			
			// Sends the key and value as strings. For example, checking the adult preference posts
			// ("adult", "1").
			PostUserPreferenceTask task = new PostUserPreferenceTask(this);
			task.execute(key, value);						
		}
		
		return true;
	}
}
