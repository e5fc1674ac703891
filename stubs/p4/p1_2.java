// Stand-in for the ads SDK's p1_2 (DefaultMediaSourceFactory), which is not rebuilt: only what the ads files call.
package p4;

public class p1_2 {
    public p1_2(ck0 a0, wq1 a1) { }
}
