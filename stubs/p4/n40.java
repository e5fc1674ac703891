// Stand-in for the ads SDK's n40 (player config), which is not rebuilt: only what the ads files call.
package p4;

public class n40 {
    public boolean useAdapterSource;
    public boolean reportLoadExceptions;
    public int precacheSize;
    public int retryPolicy;
}
