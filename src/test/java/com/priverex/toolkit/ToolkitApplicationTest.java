/*
 * Checks that ToolkitApplication.onCreate turns the theme stored in ThemePreferences into
 * AppCompat's default night mode. The mode is first forced to YES, so the case with nothing stored
 * is seen to reset it to follow-system. Then "on", "off" and "system" are stored in turn and must
 * give YES, NO and follow-system, with the stored string as the failure message.
 */
package com.priverex.toolkit;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.ThemePreferences;

/** The app's start applies the stored theme; with nothing stored it follows the system. */
@RunWith(RobolectricTestRunner.class)
public class ToolkitApplicationTest {

    @Test
    public void startAppliesTheStoredThemeAndFollowsTheSystemWithNoneStored() {
        ToolkitApplication app = (ToolkitApplication) RuntimeEnvironment.getApplication();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        String[] stored = {"on", "off", "system"};
        int[] modes = {AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM};
        for (int i = 0; i < stored.length; i++) {
            ThemePreferences.getInstance(app).setTheme(stored[i]);
            app.onCreate();
            assertEquals(stored[i], modes[i], AppCompatDelegate.getDefaultNightMode());
        }
    }
}
