// Stand-in for the ads SDK's a4_2 (track selector parameters builder), which is not rebuilt: only what the ads files call.
package p4;

public class a4_2 {
    public a4_2(z3_2 a0) { }
    public a4_2 setRendererDisabled(int a0, boolean a1) { return null; }
}
