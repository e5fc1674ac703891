// Stand-in for the ads SDK's verbose logger, which is not rebuilt: it writes to the Android log.
package p;

import android.util.Log;

public final class b_2 {
    private static final String TAG = "Ads";

    public static boolean c() {
        return Log.isLoggable(TAG, Log.VERBOSE);
    }

    public static void a(String message) {
        Log.v(TAG, message);
    }
}
