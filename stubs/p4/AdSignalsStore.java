// Stand-in for the ads SDK's AdSignalsStore, which is not rebuilt: only what the ads files call.
package p4;

import com.google.android.gms.internal.ads.AdRecord;
import com.google.android.gms.internal.ads.AdSession;
import com.google.android.gms.internal.ads.RequestSequence;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AdSignalsStore {
    public final Object lock = new Object();
    public final HashSet<AdRecord> pendingAds = new HashSet<>();
    public AdSession session;
    public RequestSequence sequence;
    public final List<SlotSignals> slots = new ArrayList<>();
}
