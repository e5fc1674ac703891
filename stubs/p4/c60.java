// Stand-in for the ads SDK's c60 (ads cache), which is not rebuilt: only what the ads files call.
package p4;

public class c60 implements d5_2 {
    public boolean statsEnabled;
    public boolean inUse;
    public boolean cacheHit;
    public boolean cacheDownloaded;
    public long cachedBytes;
    public long getTotalBytesRead() { return 0; }
}
