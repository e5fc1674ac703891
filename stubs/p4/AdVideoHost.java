// Stand-in for the ads SDK's AdVideoHost, which is not rebuilt: only what the ads files call.
package p4;

public interface AdVideoHost extends AdEventSink {
    String getSourceTag();
    int getSourceIndex();
    AdVideoHost.VersionInfo getVersionInfo();

    public static class VersionInfo {
        public String version;
    }
}
