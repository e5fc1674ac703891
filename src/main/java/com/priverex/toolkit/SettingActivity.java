/*
 * Sets up the settings screen. It strikes through the upgrade label, loads the stored theme string
 * from ThemePreferences to set the theme row's label, and attaches click listeners to each option.
 * The options are split between SettingsOptionListener and SettingClickListener, and each one
 * receives this activity and an integer index.
 */
package com.priverex.toolkit;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.upinsta.R;

import java.util.Objects;

import prefs.ThemePreferences;

import app.ui.SettingClickListener;
import app.ui.SettingsOptionListener;

public class SettingActivity extends AppCompatActivity {
	public ThemePreferences preferences;
	/**
	 * Holds the raw stored theme value. The only values given labels are "system", "on" and "off".
	 */
	public String themeValue = "";
	public TextView themeText;
	public LinearLayout themeLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_setting);
		TextView upgradeNow = findViewById(R.id.UpgradeNow);
		// OR-ing the flag in adds strike-through and keeps the existing paint flags.
		upgradeNow.setPaintFlags(upgradeNow.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		this.preferences = ThemePreferences.getInstance(this);
		this.themeValue = this.preferences.getTheme();
		this.themeLayout = findViewById(R.id.cl_theme);
		this.themeText = findViewById(R.id.tv_theme);
		// Within each listener class the index differs for every view: SettingsOptionListener uses
		// 0 to 5 and SettingClickListener uses 0 to 4, with 0 going to the theme row further down.
		this.findViewById(R.id.cl_feedback).setOnClickListener(new SettingsOptionListener(this, 0));
		this.findViewById(R.id.cl_rate_us).setOnClickListener(new SettingsOptionListener(this, 1));
		this.findViewById(R.id.cl_share).setOnClickListener(new SettingClickListener(this, 1));
		this.findViewById(R.id.cl_privacy).setOnClickListener(new SettingsOptionListener(this, 2));
		this.findViewById(R.id.cl_more_app).setOnClickListener(new SettingClickListener(this, 2));
		this.findViewById(R.id.iv_instagram).setOnClickListener(new SettingsOptionListener(this, 3));
		this.findViewById(R.id.iv_facebook).setOnClickListener(new SettingClickListener(this, 3));
		this.findViewById(R.id.iv_twitter).setOnClickListener(new SettingsOptionListener(this, 4));
		this.findViewById(R.id.iv_email).setOnClickListener(new SettingClickListener(this, 4));
		this.findViewById(R.id.tb_back).setOnClickListener(new SettingsOptionListener(this, 5));
		// A null stored theme fails here with a NullPointerException, before the string switch.
		Objects.requireNonNull(this.themeValue);
		// A value other than the three cases leaves the theme text as the layout defines it.
		switch(this.themeValue) {
			case "system":
				this.themeText.setText(this.getString(R.string.system_default));
				break;
			case "on":
				this.themeText.setText(this.getString(R.string.dark));
				break;
			case "off":
				this.themeText.setText(this.getString(R.string.light));
		}

		// The listener is attached only after the label is set, so the row always shows the value
		// that was current when the screen was created.
		this.themeLayout.setOnClickListener(new SettingClickListener(this, 0));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

}
