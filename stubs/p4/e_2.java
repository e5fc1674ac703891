// Stand-in for the ads SDK's e_2 (MediaCodecSelector), which is not rebuilt: only what the ads files call.
package p4;

public interface e_2 {
    int a = 0;
}
