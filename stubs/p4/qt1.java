// Stand-in for the ads SDK's qt1 (BasePlayer), which is not rebuilt: only what the ads files call.
package p4;

public class qt1 {
    public void seekTo(int a0, long a1) { }
    public int getCurrentWindowIndex() { return 0; }
    public void stop(boolean a0) { }
}
