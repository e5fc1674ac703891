// Stand-in for the ads SDK's o8_2 (VideoSize), which is not rebuilt: only what the ads files call.
package p4;

public class o8_2 {
    public int width;
    public int height;
}
