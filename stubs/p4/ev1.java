// Stand-in for the ads SDK's ev1 (MediaMetadata), which is not rebuilt: only what the ads files call.
package p4;

public class ev1 {
}
