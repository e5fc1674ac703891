// Stand-in for the ads SDK's t2_2 (ProgressiveMediaSource.Factory), which is not rebuilt: only what the ads files call.
package p4;

public class t2_2 {
    public int retryPolicy;
    public t2_2(c5_2 a0, xv1 a1) { }
    public i1_2 createSource(cv1 a0) { return null; }
}
