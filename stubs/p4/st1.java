// Stand-in for the ads SDK's st1 (time unit conversion), which is not rebuilt: only what the ads files call.
package p4;

public class st1 {
    /** Milliseconds to microseconds. */
    public static long b(long ms) {
        return ms * 1000;
    }
}
