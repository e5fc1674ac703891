// Stand-in for the ads SDK's AdLoadControl, which is not rebuilt: only what the ads files call.
package p4;

public class AdLoadControl {
    public long minBufferUs;
    public long maxBufferUs;
    public long bufferAfterRebufferUs;
    public AdLoadControl(int a0) { }
    public void setTargetBufferBytes(int a0) { }
}
