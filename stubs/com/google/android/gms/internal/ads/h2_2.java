// Stand-in for the ads SDK's h2_2 (ad event handler), which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

public interface h2_2 {
}
