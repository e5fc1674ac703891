// Stand-in for the ads SDK's listener relay interface, which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

public interface ListenerRelay {
}
