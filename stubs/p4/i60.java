// Stand-in for the ads SDK's i60 (prefixing DataSource.Factory), which is not rebuilt: only what the ads files call.
package p4;

public class i60 implements c5_2 {
    public i60(c5_2 a0, byte[] a1, int a2) { }
}
