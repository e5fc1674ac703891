// Stand-in for the ads SDK's h5_2 (DefaultBandwidthMeter singleton), which is not rebuilt: only what the ads files call.
package p4;

import android.content.Context;

public class h5_2 {
    public static h5_2 a(Context a0) { return null; }
}
