// Stand-in for the ads SDK's no (flag constants), which is not rebuilt: only what the ads files call.
package p4;

public class no {
    public static io<Boolean> SOURCE_REPORTING;
    public static io<Boolean> METADATA_REPORTING;
    public static io<Boolean> USE_DEFAULT_EXTRACTORS;
}
