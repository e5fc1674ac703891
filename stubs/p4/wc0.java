// Stand-in for the ads SDK's wc0 (track-selection factory), which is not rebuilt: only what the ads files call.
package p4;

public class wc0 {
    public wc0(int a0) { }
}
