/*
 * Process-wide single instance; the first caller's context picks the application, and contexts
 * passed on later calls are ignored.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file, holding the log-in state: IsInstaLogin, user_id,
 * session_id, Cookies and csrf.
 */
public class PrefsManager {
    private static PrefsManager instance;
    public final SharedPreferences prefs;

    private PrefsManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("PrefsManager", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads racing on first use can't each create an instance.
     */
    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }
}
