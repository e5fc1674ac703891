// Stand-in for the ads SDK's TransferListener, which is not rebuilt: only what the ads files call.
package p4;

public interface TransferListener {
    void B(d5_2 a0, f5_2 a1, boolean a2);
    void m(d5_2 a0, f5_2 a1, boolean a2);
    void v(d5_2 a0, f5_2 a1, boolean a2, int a3);
    void P(d5_2 a0, f5_2 a1, boolean a2);
}
