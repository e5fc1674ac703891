// Stand-in for the ads SDK's AdRenderersFactory, which is not rebuilt: only what the ads files call.
package p4;

public class AdRenderersFactory {
    public AdRenderersFactory(Object a0) { }
}
