// Stand-in for the ads SDK's SelectorParameters, which is not rebuilt: only what the ads files call.
package p4;

public class SelectorParameters {
    public SelectorParameters(SelectorParametersBuilder a0) { }
}
