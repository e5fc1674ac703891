// Stand-in for the ads SDK's g60 (byte-array DataSource.Factory), which is not rebuilt: only what the ads files call.
package p4;

public class g60 implements c5_2 {
    public g60(byte[] a0, int a1) { }
}
