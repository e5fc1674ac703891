// Stand-in for the ads SDK's zt1 (ExoPlayer), which is not rebuilt: only what the ads files call.
package p4;

public interface zt1 extends vv1 {
    void g(b2_2 a0);
    zv1 c(cw1 a0);
    void zza();
    void a(boolean a0);
    int h();
    long b();
    long t();
    long C();
}
