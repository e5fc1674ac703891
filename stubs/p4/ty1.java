// Stand-in for the ads SDK's ty1 (decoder counters), which is not rebuilt: only what the ads files call.
package p4;

public class ty1 {
}
