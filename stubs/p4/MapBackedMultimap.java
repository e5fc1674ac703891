// Stand-in for the ads SDK's MapBackedMultimap, which is not rebuilt: only what the ads files call.
package p4;

public class MapBackedMultimap {
}
