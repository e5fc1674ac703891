// Stand-in for the ads SDK's AdTrackSelector, which is not rebuilt: only what the ads files call.
package p4;

import android.content.Context;
import java.util.concurrent.atomic.AtomicReference;

public class AdTrackSelector {
    public final AtomicReference<SelectorParameters> parameters = new AtomicReference<>();
    public AdTrackSelector(Context a0) { }
    public void setParameters(SelectorParameters a0) { }
}
