/*
 * Thin wrapper over a private SharedPreferences file holding one string under "theme"; setTheme
 * stores whatever string it is given without checking it against the three values.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chosen theme: "system", "on" (dark) or "off" (light). Nothing stored means "system".
 */
public class ThemePreferences {
    private final SharedPreferences prefs;

    private ThemePreferences(Context context) {
        // The application context is used so that a wrapper built from an activity doesn't keep
        // that activity reachable.
        prefs = context.getApplicationContext().getSharedPreferences("ThemePreferences", Context.MODE_PRIVATE);
    }

    /** A fresh reader each time, so it always reads the running application's preferences. */
    public static ThemePreferences getInstance(Context context) {
        return new ThemePreferences(context);
    }

    public String getTheme() {
        return prefs.getString("theme", "system");
    }

    public void setTheme(String theme) {
        // apply writes to disk in the background, while a later getTheme reads the new value from
        // memory at once.
        prefs.edit().putString("theme", theme).apply();
    }
}
