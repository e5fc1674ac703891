// Stand-in for the ads SDK's AlternateExtractorProvider, which is not rebuilt: only what the ads files call.
package p4;

public class AlternateExtractorProvider implements ExtractorProvider {
    public static final AlternateExtractorProvider INSTANCE = new AlternateExtractorProvider();
}
