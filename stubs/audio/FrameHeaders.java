// Stand-in for the ads SDK's FrameHeaders, which is not rebuilt: only what the ads files call.
package audio;

import p4.ParsableBytes;

public final class FrameHeaders {
    public static int blockSizeSamples(ParsableBytes a0, int a1) { return 0; }
}
