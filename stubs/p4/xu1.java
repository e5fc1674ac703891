// Stand-in for the ads SDK's xu1 (Format), which is not rebuilt: only what the ads files call.
package p4;

public class xu1 {
    public String codecs;
    public String containerMimeType;
    public String sampleMimeType;
    public float frameRate;
    public int bitrate;
    public int width;
    public int height;
}
