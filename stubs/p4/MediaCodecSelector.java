// Stand-in for the ads SDK's MediaCodecSelector, which is not rebuilt: only what the ads files call.
package p4;

public interface MediaCodecSelector {
}
