// Stand-in for the ads SDK's g40 (video player listener), which is not rebuilt: only what the ads files call.
package p4;

public interface g40 {
    void c(String a0, Exception a1);
    void a(String a0, Exception a1);
    void b(int a0, int a1);
    void A();
    void K(int a0);
}
