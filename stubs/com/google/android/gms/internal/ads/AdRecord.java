// Stand-in for the ads SDK's per-ad record, which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class AdRecord {
    public Bundle toBundle() { return null; }
}
