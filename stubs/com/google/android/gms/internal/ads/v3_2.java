// Stand-in for the ads SDK's v3_2 (stream reader base), which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

public class v3_2 {
    public void a(boolean a0) { }
}
