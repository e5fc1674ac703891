// Stand-in for the ads SDK's p7_2 (looper helper), which is not rebuilt: only what the ads files call.
package p4;

import android.os.Looper;

public class p7_2 {
    public static Looper p() { return null; }
}
