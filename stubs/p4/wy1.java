// Stand-in for the ads SDK's wy1 (decoder reuse evaluation), which is not rebuilt: only what the ads files call.
package p4;

public class wy1 {
}
