// Stand-in for the ads SDK's zv1 (PlayerMessage), which is not rebuilt: only what the ads files call.
package p4;

public class zv1 {
    public boolean isSent;
    public Object payload;
    public zv1 setType(int a0) { return null; }
    public zv1 setPayload(Object a0) { return null; }
    public zv1 send() { return null; }
    public boolean blockUntilDelivered() throws InterruptedException { return false; }
}
