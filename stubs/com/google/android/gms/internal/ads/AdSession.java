// Stand-in for the ads SDK's ad session counters, which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

public class AdSession {
    public long currentTimestamp;
    public long baseTimestamp;
    public long timeInSession;
    public int previousRequests;
    public int previousRequestsInSession;
    public int previousClicks;
    public int previousImpressions;
    public final Object lock = new Object();
    public String sessionId;
    public AdSession.Flag h;

    public static class Flag {
        public boolean A() { return false; }
    }
}
