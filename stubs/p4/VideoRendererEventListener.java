// Stand-in for the ads SDK's VideoRendererEventListener, which is not rebuilt: only what the ads files call.
package p4;

public interface VideoRendererEventListener {
    void J(ty1 a0);
    void O(ty1 a0);
    void V(long a0, int a1);
    void h0(xu1 a0, wy1 a1);
    void a(o8_2 a0);
    void Q(String a0, long a1, long a2);
    void X(Exception a0);
    void M(Object a0, long a1);
    void T(String a0);
    void e0(int a0, long a1);
    void j0(xu1 a0);
}
