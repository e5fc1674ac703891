// Stand-in for the ads SDK's relayed listener, which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

public interface RelayedListener {
}
