/*
 * Exercises the settings screen. The theme row's radio dialog stores the choice through
 * ThemePreferences and applies it as AppCompat's default night mode. Every other row starts an
 * intent, which is read from the activity's shadow, with any chooser unwrapped. Night-mode changes
 * reach every activity AppCompat still holds, so the registry is emptied before the theme test and
 * after each test. The mode is then put back to follow-system so that no test's theme leaks into
 * the next.
 */
package com.priverex.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.priverex.toolkit.statussaver.activity.InstaWebviewAcitivity;
import com.upinsta.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import prefs.ThemePreferences;

/** Settings: the theme label and dialog, and each row's action. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /** Screens stay registered with AppCompat, and a night-mode change would recreate them too. */
    private static void forgetScreens() {
        ((java.util.Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
    }

    @After
    public void resetNightMode() {
        // Clearing first means the mode change below finds no activity to recreate.
        forgetScreens();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static RadioGroup openThemeDialog(SettingActivity settings) {
        settings.findViewById(R.id.cl_theme).performClick();
        // The radio group is looked up inside the dialog that the click showed, not inside the
        // activity.
        return ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup_them);
    }

    private static int checkedIndex(RadioGroup group) {
        // Maps the checked button's id back to its position among the group's children, so tests
        // compare positions 0 to 2 instead of ids.
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    @Test
    public void themeDialogPreselectsStoresOnOkAndCancelChangesNothing() {
        // Drops screens left by earlier tests, so the night-mode change on OK recreates none of
        // them.
        forgetScreens();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView label = settings.findViewById(R.id.tv_theme);
        assertEquals(settings.getString(R.string.system_default), label.getText().toString());
        RadioGroup group = openThemeDialog(settings);
        assertEquals(0, checkedIndex(group));
        // Position 2 is the dark choice. OK then stores "on" and sets MODE_NIGHT_YES, as the
        // asserts below expect.
        group.check(group.getChildAt(2).getId());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textView_ok_them).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("on", ThemePreferences.getInstance(settings).getTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A newly built screen reads the stored theme, so its label and preselected position show
        // what OK saved.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(settings.getString(R.string.dark), ((TextView) settings.findViewById(R.id.tv_theme)).getText().toString());
        group = openThemeDialog(settings);
        assertEquals(2, checkedIndex(group));
        group.check(group.getChildAt(1).getId());
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textView_cancel_them).performClick();
        // The dismissal caused by cancel is drained from the looper before the dialog's state is
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // The stored theme and the label still show dark, so checking position 1 without pressing
        // OK changed nothing.
        assertEquals("on", ThemePreferences.getInstance(settings).getTheme());
        assertEquals(settings.getString(R.string.dark), ((TextView) settings.findViewById(R.id.tv_theme)).getText().toString());
    }

    private static Intent click(SettingActivity settings, int id) {
        settings.findViewById(id).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        // Rows that open a chooser wrap their intent inside it, and that inner intent carries the
        // data under test, so it is returned instead.
        return Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
    }

    @Test
    public void eachRowOpensWhatItNamesAndBackCloses() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Both the share text and the rate row point at the store listing built from this
        // package's name.
        String store = "https://play.google.com/store/apps/details?id=" + settings.getPackageName();
        assertTrue(click(settings, R.id.cl_share).getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + store));
        assertEquals(settings.getString(R.string.moreApps), click(settings, R.id.cl_more_app).getDataString());
        assertEquals(settings.getString(R.string.brand_facebook), click(settings, R.id.iv_facebook).getDataString());
        Intent mail = click(settings, R.id.iv_email);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(settings.getString(R.string.feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(FeedbackActivity.class.getName(), click(settings, R.id.cl_feedback).getComponent().getClassName());
        assertEquals(store, click(settings, R.id.cl_rate_us).getDataString());
        Intent privacy = click(settings, R.id.cl_privacy);
        assertEquals(InstaWebviewAcitivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(settings.getString(R.string.privacy_policy_url), privacy.getStringExtra("URL"));
        assertEquals(settings.getString(R.string.privacy_policy), privacy.getStringExtra("Title"));
        assertEquals(settings.getString(R.string.brand_instagram), click(settings, R.id.iv_instagram).getDataString());
        assertEquals(settings.getString(R.string.brand_twitter), click(settings, R.id.iv_twitter).getDataString());
        settings.findViewById(R.id.tb_back).performClick();
        // The toolbar's back view finishes the screen.
        assertTrue(settings.isFinishing());
    }
}
