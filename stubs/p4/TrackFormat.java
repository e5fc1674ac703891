// Stand-in for the ads SDK's TrackFormat, which is not rebuilt: only what the ads files call.
package p4;

public class TrackFormat {
    public String containerMimeType;
    public String sampleMimeType;
    public String codecs;
    public float frameRate;
    public int bitrate;
    public int width;
    public int height;
}
