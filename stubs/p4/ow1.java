// Stand-in for the ads SDK's ow1 (timeline), which is not rebuilt: only what the ads files call.
package p4;

public class ow1 {
}
