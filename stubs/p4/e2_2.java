// Stand-in for the ads SDK's e2_2 (EventDispatcher.ListenerAndHandler), which is not rebuilt: only what the ads files call.
package p4;

import android.os.Handler;

public class e2_2 {
    public e2_2(Handler a0, MediaSourceEventListener a1) { }
}
