// Stand-in for the ads SDK's z3_2 (TrackSelector Parameters), which is not rebuilt: only what the ads files call.
package p4;

public class z3_2 {
    public static z3_2 N;
    public z3_2(a4_2 a0) { }
}
