// Stand-in for the ads SDK's qt1 (BasePlayer), which is not rebuilt: only what the ads files call.
package p4;

public class qt1 {
    public void i(int a0, long a1) { }
    public int L() { return 0; }
    public void e(boolean a0) { }
}
