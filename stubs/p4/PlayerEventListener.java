// Stand-in for the ads SDK's Player.EventListener, which is not rebuilt: only what the ads files call.
package p4;

import java.util.List;

public interface PlayerEventListener {
    void A(boolean a0, int a1);
    void Y(boolean a0, int a1);
    void F(boolean a0);
    void E(pv1 a0);
    void l0(ev1 a0);
    void r();
    void I(rv1 a0);
    void N(ow1 a0, int a1);
    void i0(cv1 a0, int a1);
    void g0(uv1 a0, uv1 a1, int a2);
    void L(sv1 a0);
    void S(k3_2 a0, k4_2 a1);
    void b0(int a0);
    void Z(boolean a0);
    void D(int a0);
    void d0(List a0);
}
