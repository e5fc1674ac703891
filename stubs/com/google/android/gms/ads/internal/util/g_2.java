// Stand-in for the ads SDK's g_2, which is not rebuilt: only what the ads files call.
package com.google.android.gms.ads.internal.util;

import p4.w71;

public final class g_2 {
    public static w71 i;
}
