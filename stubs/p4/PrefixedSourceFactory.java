// Stand-in for the ads SDK's PrefixedSourceFactory, which is not rebuilt: only what the ads files call.
package p4;

public class PrefixedSourceFactory implements SourceFactory {
    public PrefixedSourceFactory(SourceFactory a0, byte[] a1, int a2) { }
}
