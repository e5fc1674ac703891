// Stand-in for the ads SDK's b2_2 (MediaSource), which is not rebuilt: only what the ads files call.
package p4;

public interface b2_2 {
}
