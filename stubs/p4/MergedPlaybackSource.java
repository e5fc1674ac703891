// Stand-in for the ads SDK's MergedPlaybackSource, which is not rebuilt: only what the ads files call.
package p4;

public class MergedPlaybackSource implements PlaybackSource {
    public MergedPlaybackSource(boolean a0, PlaybackSource... a1) { }
}
