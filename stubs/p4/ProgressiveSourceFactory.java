// Stand-in for the ads SDK's ProgressiveSourceFactory, which is not rebuilt: only what the ads files call.
package p4;

public class ProgressiveSourceFactory {
    public int retryPolicy;
    public ProgressiveSourceFactory(SourceFactory a0, ExtractorProvider a1) { }
    public PlaybackSource createSource(MediaItemSpec a0) { return null; }
}
