// Stand-in for the ads SDK's i1_2 (ProgressiveMediaSource), which is not rebuilt: only what the ads files call.
package p4;

import java.util.ArrayList;
import java.util.List;

public class i1_2 implements b2_2 {
    public i1_2.Dispatcher c;

    public static class Dispatcher {
        public final List<e2_2> c = new ArrayList<>();
    }
}
