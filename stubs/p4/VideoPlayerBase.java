// Stand-in for the ads SDK's VideoPlayerBase, which is not rebuilt: only what the ads files call.
package p4;

import java.util.concurrent.atomic.AtomicInteger;

public class VideoPlayerBase {
    public static final AtomicInteger instanceCount = new AtomicInteger();
    public static final AtomicInteger activePlayerCount = new AtomicInteger();
}
