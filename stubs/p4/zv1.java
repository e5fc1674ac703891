// Stand-in for the ads SDK's zv1 (PlayerMessage), which is not rebuilt: only what the ads files call.
package p4;

public class zv1 {
    public boolean f;
    public Object d;
    public zv1 a(int a0) { return null; }
    public zv1 b(Object a0) { return null; }
    public zv1 d() { return null; }
    public boolean f() throws InterruptedException { return false; }
}
