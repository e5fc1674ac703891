// Stand-in for the ads SDK's v1_2 (ad session counters), which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

public class v1_2 {
    public long a;
    public long b;
    public long e;
    public int c;
    public int d;
    public int i;
    public int j;
    public final Object f = new Object();
    public String g;
    public v1_2.Flag h;

    public static class Flag {
        public boolean A() { return false; }
    }
}
