// Stand-in for the ads SDK's ListenerEventAction, which is not rebuilt: only what the ads files call.
package p4;

import com.google.android.gms.internal.ads.e0_2;

public class ListenerEventAction {
    public ListenerEventAction(e0_2 a0, int a1) { }
}
