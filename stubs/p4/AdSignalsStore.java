// Stand-in for the ads SDK's AdSignalsStore, which is not rebuilt: only what the ads files call.
package p4;

import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.v1_2;
import com.google.android.gms.internal.ads.w1_2;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AdSignalsStore {
    public final Object lock = new Object();
    public final HashSet<t1_2> pendingAds = new HashSet<>();
    public v1_2 session;
    public w1_2 sequence;
    public final List<SlotSignals> slots = new ArrayList<>();
}
