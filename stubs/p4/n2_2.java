// Stand-in for the ads SDK's n2_2 (merging/concatenating source), which is not rebuilt: only what the ads files call.
package p4;

public class n2_2 implements b2_2 {
    public n2_2(boolean a0, b2_2... a1) { }
}
