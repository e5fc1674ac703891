// Stand-in for the ads SDK's t1_2 (per-ad record), which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class t1_2 {
    public Bundle a() { return null; }
}
