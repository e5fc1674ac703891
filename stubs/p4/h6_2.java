// Stand-in for the ads SDK's h6_2 (Clock.DEFAULT), which is not rebuilt: only what the ads files call.
package p4;

public interface h6_2 {
    h6_2 a = null;
}
