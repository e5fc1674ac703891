// Stand-in for the ads SDK's rv1 (playback parameters), which is not rebuilt: only what the ads files call.
package p4;

public class rv1 {
}
