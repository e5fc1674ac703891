// Stand-in for the ads SDK's tt1 (live-playback/timing parameters), which is not rebuilt: only what the ads files call.
package p4;

public class tt1 {
    public tt1(long a0, long a1) { }
}
