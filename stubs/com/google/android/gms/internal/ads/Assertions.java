// Stand-in for the ads SDK's assertion and header-name helpers; the ads SDK
// is a service that is not rebuilt, so this holds only the members that the copied ads files call.
package com.google.android.gms.internal.ads;

public final class Assertions {
    /** Fails when a player state the caller relies on does not hold. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Header names compare without regard to case. */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a.equalsIgnoreCase(b);
    }
}
