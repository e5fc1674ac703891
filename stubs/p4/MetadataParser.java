// Stand-in for the ads SDK's MetadataParser, which is not rebuilt: only what the ads files call.
package p4;

public class MetadataParser {
    public static SeekTable readSeekTable(ParsableBytes a0) { return null; }
}
