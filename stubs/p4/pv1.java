// Stand-in for the ads SDK's pv1 (ExoPlaybackException), which is not rebuilt: only what the ads files call.
package p4;

public class pv1 extends Exception {
}
