/*
 * Positive-button handler for a logout dialog. It clears the stored login flag and the session
 * values, removes WebView cookies, then refreshes InstaIGActivity and closes the dialog.
 */
package listeners;

import android.content.DialogInterface;
import android.webkit.CookieManager;

import com.priverex.toolkit.statussaver.activity.InstaIGActivity;

import utils.PrefsManager;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final InstaIGActivity activity;

    public LogoutConfirmListener(InstaIGActivity instaIGActivity) {
        this.activity = instaIGActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Each key gets its own edit().apply(). apply() updates the in-memory values at once and
        // writes to disk in the background.
        PrefsManager.getInstance(this.activity).prefs.edit().putBoolean("IsInstaLogin", false).apply();
        PrefsManager.getInstance(this.activity).prefs.edit().putString("Cookies", "").apply();
        PrefsManager.getInstance(this.activity).prefs.edit().putString("csrf", "").apply();
        PrefsManager.getInstance(this.activity).prefs.edit().putString("session_id", "").apply();
        PrefsManager.getInstance(this.activity).prefs.edit().putString("user_id", "").apply();
        // The web session ends too, or the next log-in page would store it again.
        CookieManager.getInstance().removeAllCookies(null);
        // This reads back the flag that was just set to false, so with the same preferences the
        // else branch runs and the activity is recreated.
        if (PrefsManager.getInstance(this.activity).prefs.getBoolean("IsInstaLogin", false)) {
            this.activity.showLoggedInLayout();
        } else {
            this.activity.recreate();
        }
        dialogInterface.cancel();
    }
}
