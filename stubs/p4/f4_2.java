// Stand-in for the ads SDK's f4_2 (DefaultTrackSelector), which is not rebuilt: only what the ads files call.
package p4;

import android.content.Context;
import java.util.concurrent.atomic.AtomicReference;

public class f4_2 {
    public final AtomicReference<z3_2> parameters = new AtomicReference<>();
    public f4_2(z3_2 a0, wc0 a1) { }
    public f4_2(Context a0) { }
    public void setParameters(z3_2 a0) { }
}
