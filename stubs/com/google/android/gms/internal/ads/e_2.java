// Stand-in for the ads SDK's assertion helpers (com.google.android.gms.internal.ads.e_2); the ads SDK
// is a service that is not rebuilt, so this holds only the members that the copied ads files call.
package com.google.android.gms.internal.ads;

public final class e_2 {
    /** Fails when a player state the caller relies on does not hold. */
    public static void k(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Header names compare without regard to case. */
    public static boolean n(String a, String b) {
        return a.equalsIgnoreCase(b);
    }
}
