// Stand-in for the ads SDK's ListenerEventAction, which is not rebuilt: only what the ads files call.
package p4;

import com.google.android.gms.internal.ads.RelayedListener;

public class ListenerEventAction {
    public ListenerEventAction(RelayedListener a0, int a1) { }
}
