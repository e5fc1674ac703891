// Stand-in for the ads SDK's AudioRendererEventListener, which is not rebuilt: only what the ads files call.
package p4;

public interface AudioRendererEventListener {
    void i(ty1 a0);
    void k0(ty1 a0);
    void g(xu1 a0, wy1 a1);
    void t(String a0, long a1, long a2);
    void e(long a0);
    void w(int a0, long a1, long a2);
    void s(String a0);
    void j(Exception a0);
    void f(Exception a0);
    void p(boolean a0);
    void u(xu1 a0);
}
