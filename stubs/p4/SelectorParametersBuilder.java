// Stand-in for the ads SDK's SelectorParametersBuilder, which is not rebuilt: only what the ads files call.
package p4;

public class SelectorParametersBuilder {
    public SelectorParametersBuilder(SelectorParameters a0) { }
    public SelectorParametersBuilder setRendererDisabled(int a0, boolean a1) { return null; }
}
