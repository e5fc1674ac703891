package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chosen theme: "system", "on" (dark) or "off" (light). Nothing stored means "system".
 */
public class ThemePreferences {
    private static ThemePreferences instance;
    private final SharedPreferences prefs;

    private ThemePreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ThemePreferences", Context.MODE_PRIVATE);
    }

    public static synchronized ThemePreferences getInstance(Context context) {
        if (instance == null) {
            instance = new ThemePreferences(context);
        }
        return instance;
    }

    public String getTheme() {
        return prefs.getString("theme", "system");
    }

    public void setTheme(String theme) {
        prefs.edit().putString("theme", theme).apply();
    }
}
