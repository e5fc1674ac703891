// Stand-in for the ads SDK's cv1 (MediaItem), which is not rebuilt: only what the ads files call.
package p4;

public class cv1 {
}
