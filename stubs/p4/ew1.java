// Stand-in for the ads SDK's ew1 (SeekParameters.DEFAULT), which is not rebuilt: only what the ads files call.
package p4;

public class ew1 {
    public static ew1 c;
}
