// Stand-in for the ads SDK's Flags, which is not rebuilt: only what the ads files call.
package p4;

public class Flags {
    public static final Flag<Boolean> SOURCE_REPORTING = new Flag<>();
    public static final Flag<Boolean> METADATA_REPORTING = new Flag<>();
    public static final Flag<Boolean> USE_DEFAULT_EXTRACTORS = new Flag<>();
}
