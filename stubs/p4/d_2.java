// Stand-in for the ads SDK's d_2 (MediaCodecSelector.DEFAULT), which is not rebuilt: only what the ads files call.
package p4;

public class d_2 {
    public static MediaCodecSelector b;
}
