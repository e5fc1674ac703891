// Stand-in for the ads SDK's DefaultExtractorProvider, which is not rebuilt: only what the ads files call.
package p4;

public class DefaultExtractorProvider implements ExtractorProvider {
    public static final DefaultExtractorProvider INSTANCE = new DefaultExtractorProvider();
}
