// Stand-in for the ads SDK's c_2, which is not rebuilt: only what the ads files call.
package s0;

public class c_2 {
    public c_2(int a0) { }
}
