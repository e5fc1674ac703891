// Stand-in for the ads SDK's t2_2 (listener relay interface), which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

public interface t2_2 {
}
