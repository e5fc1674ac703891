// Stand-in for the ads SDK's request sequence number, which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

public class RequestSequence {
    public String sequenceNumber;
}
