// Stand-in for the ads SDK's s0_2 (ad web view host), which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

public interface s0_2 {
}
