// Stand-in for the ads SDK's a50 (ads LoadControl), which is not rebuilt: only what the ads files call.
package p4;

public class a50 {
    public long minBufferUs;
    public long maxBufferUs;
    public long bufferAfterRebufferUs;
    public a50(int a0) { }
    public void setTargetBufferBytes(int a0) { }
}
