// Stand-in for the ads SDK's r0_2 (app event handler), which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

public interface r0_2 {
}
