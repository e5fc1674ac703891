// Stand-in for the ads SDK's GcacheDataSource, which is not rebuilt: only what the ads files call.
package p4;

public class GcacheDataSource implements TransferSource {
    public boolean inUse;
    public boolean cacheHit;
    public boolean cacheDownloaded;
    public boolean statsEnabled;
    public long cachedBytes;
    public long getTotalBytesRead() { return 0; }
}
