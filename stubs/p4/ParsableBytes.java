// Stand-in for the ads SDK's ParsableBytes, which is not rebuilt: only what the ads files call.
package p4;

public class ParsableBytes {
    public byte[] data;
    public void skip(int a0) { }
    public long readEncodedLong() { return 0; }
    public void setPosition(int a0) { }
    public int limit() { return 0; }
}
