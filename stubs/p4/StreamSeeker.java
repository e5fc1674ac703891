// Stand-in for the ads SDK's StreamSeeker, which is not rebuilt: only what the ads files call.
package p4;

public class StreamSeeker {
    public long firstFrameOffset;
    public StreamSeeker(StreamMetadata a0, SeekTable a1) { }
}
