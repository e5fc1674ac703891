// Stand-in for the ads SDK's o40 (ad video host), which is not rebuilt: only what the ads files call.
package p4;

public interface o40 extends fv {
    String getSourceTag();
    int getSourceIndex();
    o40.Version getVersionInfo();

    public static class Version {
        public String version;
    }
}
