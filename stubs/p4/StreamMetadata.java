// Stand-in for the ads SDK's StreamMetadata, which is not rebuilt: only what the ads files call.
package p4;

public class StreamMetadata {
    public StreamMetadata(byte[] a0, int a1) { }
    public TrackFormat buildFormat(byte[] a0, Object a1) { return null; }
    public StreamMetadata withSeekTable(SeekTable a0) { return null; }
}
