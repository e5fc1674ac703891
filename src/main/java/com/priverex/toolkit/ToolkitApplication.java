/*
 * Sets up process-wide state before any activity runs. MultiDex is installed in attachBaseContext,
 * then vector-drawable compatibility is enabled and the stored theme string is turned into
 * AppCompat's default night mode in onCreate.
 */
package com.priverex.toolkit;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.multidex.MultiDexApplication;
import androidx.multidex.MultiDex;

import java.util.Objects;

import prefs.ThemePreferences;

public class ToolkitApplication extends MultiDexApplication {
	static {
		// The static block and onCreate both enable this flag, so it is set once when the class
		// loads and again when the application starts.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		String theme = ThemePreferences.getInstance(this).getTheme();
		Objects.requireNonNull(theme);
		// -1 matches none of the cases in the second switch. A stored value other than the three
		// strings therefore leaves the default night mode unchanged.
		int nightMode = -1;
		switch(theme) {
			case "system":
				nightMode = 0;
				break;
			case "on":
				nightMode = 1;
				break;
			case "off":
				nightMode = 2;
				break;
		}

		// "on" is the dark label in SettingActivity and is passed as MODE_NIGHT_YES. "off" is passed
		// as MODE_NIGHT_NO and "system" as MODE_NIGHT_FOLLOW_SYSTEM.
		switch(nightMode) {
			case 0:
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
				break;
			case 1:
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
				break;
			case 2:
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		}

	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// attachBaseContext runs before onCreate, so MultiDex is installed before onCreate uses
		// any other class.
		MultiDex.install(this);
	}
}
