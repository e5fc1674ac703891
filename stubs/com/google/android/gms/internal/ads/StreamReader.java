// Stand-in for the ads SDK's stream reader base, which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

public class StreamReader {
    public void reset(boolean headerData) { }
}
