// Stand-in for the ads SDK's logger, which is not rebuilt: it writes to the Android log.
package logging;

import android.util.Log;

public final class AdLog {
    private static final String TAG = "Ads";

    public static boolean isLoggable() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
