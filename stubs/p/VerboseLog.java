// Stand-in for the ads SDK's verbose logger, which is not rebuilt: it writes to the Android log.
package p;

import android.util.Log;

public final class VerboseLog {
    private static final String TAG = "Ads";

    public static boolean isLoggable() {
        return Log.isLoggable(TAG, Log.VERBOSE);
    }

    public static void verbose(String message) {
        Log.v(TAG, message);
    }
}
