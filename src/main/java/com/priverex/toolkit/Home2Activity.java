/*
 * Acts as the home screen that dispatches to the toolkit's features. The shared onClick turns each
 * tile's id into a target activity class and starts it. The message tile has its own listener,
 * which first checks notification-listener access. While the activity is visible, that is from
 * onStart to onStop, a broadcast receiver waits for the login-popup action and shows the login
 * popup.
 */
package com.priverex.toolkit;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import ads.AdRequestSpec;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.priverex.toolkit.colorpicker.ColorPickerMain;
import com.priverex.toolkit.hashtag.HashtagMain;
import com.priverex.toolkit.ninegrids.Start;
import com.priverex.toolkit.profiledownloader.ProfileDownloaderMain;
import com.priverex.toolkit.quotes.QuotesCategoryMain;
import com.priverex.toolkit.recoverdeleted.RecoverDeleted;
import com.priverex.toolkit.shayri.ShayriCategoryMain;
import com.priverex.toolkit.statussaver.activity.InstaIGActivity;
import com.priverex.toolkit.statussaver.activity.InstaIGTVDownload;
import com.priverex.toolkit.statussaver.activity.InstaMainGalleryActivity;
import com.priverex.toolkit.statussaver.activity.InstaPostsDownload;
import com.priverex.toolkit.statussaver.activity.InstaReelsDownload;
import com.priverex.toolkit.stylishtext.StylishTextMain;
import com.upinsta.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import interstitial.InterstitialLoader;

import utils.MediaOpener;

import app.ui.AdLoadListener;
import app.ui.DismissClickListener;
import app.ui.NotificationSettingsClick;
import app.ui.ViewClickListener;

public class Home2Activity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Created and registered in onStart and unregistered in onStop, so a new receiver replaces the
	 * old one on each start.
	 */
	public BroadcastReceiver loginReceiver;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(View v) {
		Class<?> cls;
		switch(v.getId()) {
			// Every view that onCreate wires to this listener has its own case here, so each tile
			// resolves to a specific screen.
			case R.id.cv_9grid:
				cls = Start.class;
				break;
			case R.id.cv_color_picker:
				cls = ColorPickerMain.class;
				break;
			case R.id.cv_gallary:
				cls = InstaMainGalleryActivity.class;
				break;
			case R.id.cv_hash:
				cls = HashtagMain.class;
				break;
			case R.id.cv_igtv:
				cls = InstaIGTVDownload.class;
				break;
			case R.id.cv_poet:
				cls = ShayriCategoryMain.class;
				break;
			case R.id.cv_posts:
				cls = InstaPostsDownload.class;
				break;
			case R.id.cv_profile:
				cls = ProfileDownloaderMain.class;
				break;
			case R.id.cv_quotes:
				cls = QuotesCategoryMain.class;
				break;
			case R.id.cv_reels:
				cls = InstaReelsDownload.class;
				break;
			case R.id.cv_stories:
				cls = InstaIGActivity.class;
				break;
			case R.id.cv_stylist_text:
				cls = StylishTextMain.class;
				break;
			// Only an id that is not listed above reaches this branch, and it opens another
			// instance of this same activity.
			default:
				cls = Home2Activity.class;
		}

		Intent intent = new Intent();
		intent.setClass(this, cls);
		this.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_insta_home_1);
		findViewById(R.id.cv_posts).setOnClickListener(this);
		findViewById(R.id.cv_stories).setOnClickListener(this);
		findViewById(R.id.cv_reels).setOnClickListener(this);
		findViewById(R.id.cv_igtv).setOnClickListener(this);
		findViewById(R.id.cv_profile).setOnClickListener(this);
		// This tile does not use the shared switch, because it first needs the access check in
		// NotificationAccessListener.
		findViewById(R.id.cv_message).setOnClickListener(new NotificationAccessListener());
		findViewById(R.id.cv_9grid).setOnClickListener(this);
		findViewById(R.id.cv_stylist_text).setOnClickListener(this);
		findViewById(R.id.cv_color_picker).setOnClickListener(this);
		findViewById(R.id.cv_hash).setOnClickListener(this);
		findViewById(R.id.cv_poet).setOnClickListener(this);
		findViewById(R.id.cv_quotes).setOnClickListener(this);
		findViewById(R.id.cv_gallary).setOnClickListener(this);
		// The settings icon gets its own ViewClickListener and is not handled by the shared
		// switch.
		findViewById(R.id.setting).setOnClickListener(new ViewClickListener(this));
	}

	@Override
	public void onStart() {
		super.onStart();

		try {
			// The filter matches only this one action, so the null check in onReceive guards only
			// against a delivered intent that carries no action.
			IntentFilter intentFilter = new IntentFilter("LOGINPOPUP.REQUIRED");
			this.loginReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (intent.getAction() != null) {
						MediaOpener.showLoginPopup(Home2Activity.this);
					}

				}
			};
			// Any exception here is logged and swallowed, and the activity keeps running without
			// the login-popup receiver.
			this.registerReceiver(this.loginReceiver, intentFilter);
			Log.d("RecoverDeleted", "onStart: Successfully registered");
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("RecoverDeleted", "onStart: Unable to register");
		}

	}

	@Override
	public void onStop() {
		super.onStop();

		try {
			// unregisterReceiver throws IllegalArgumentException when the receiver is not
			// registered, for example after registration failed in onStart. The catch keeps onStop
			// from crashing in that case.
			this.unregisterReceiver(this.loginReceiver);
			Log.d("RecoverDeleted", "onStop: Unregistered Successfully");
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("RecoverDeleted", "onStop: Not able to unregister");
		}

	}

	/**
	 * Decides between asking for notification-listener access and opening the recover-deleted
	 * screen.
	 */
	public class NotificationAccessListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String settingValue = Settings.Secure.getString(Home2Activity.this.getContentResolver(), "enabled_notification_listeners");
			// The setting is a single string that lists the enabled listener components, so access
			// counts as granted when that string contains this app's package name as a substring.
			// A null value, meaning that no listener is enabled, counts as missing.
			boolean accessMissing = settingValue == null || !settingValue.contains(Home2Activity.this.getPackageName());
			if (accessMissing) {
				MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(Home2Activity.this);
				builder.setTitle(R.string.notification_access_title);
				builder.setMessage(R.string.notification_access_notice);
				AlertDialog.Builder dialogBuilder = builder.setPositiveButton(R.string.grant_permission, new NotificationSettingsClick(Home2Activity.this)).setNegativeButton(R.string.cancel_permission, DismissClickListener.INSTANCE);
				// Because the dialog cannot be cancelled, the user has to pick either the grant
				// button, which opens the settings, or the cancel button.
				dialogBuilder.setCancelable(false);
				dialogBuilder.show();
			} else {
				Intent intent = new Intent(Home2Activity.this, RecoverDeleted.class);
				Home2Activity.this.startActivity(intent);
				// The interstitial is requested after the new activity has been started, so the
				// navigation does not wait for the ad to load.
				AdRequestSpec adRequest = new AdRequestSpec(new AdRequestSpec.Builder());
				InterstitialLoader.load(Home2Activity.this, Home2Activity.this.getResources().getString(R.string.interstail), adRequest, new AdLoadListener());
			}

		}

	}
}
