// Stand-in for the ads SDK's PlayerConfig, which is not rebuilt: only what the ads files call.
package p4;

public class PlayerConfig {
    public boolean useAdapterSource;
    public boolean reportLoadExceptions;
    public int precacheSize;
    public int retryPolicy;
}
