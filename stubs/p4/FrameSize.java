// Stand-in for the ads SDK's FrameSize, which is not rebuilt: only what the ads files call.
package p4;

public class FrameSize {
    public int width;
    public int height;
}
