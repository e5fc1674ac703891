// Stand-in for the ads SDK's w1_2 (request sequence number), which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

public class w1_2 {
    public String b;
}
