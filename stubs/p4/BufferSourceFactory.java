// Stand-in for the ads SDK's BufferSourceFactory, which is not rebuilt: only what the ads files call.
package p4;

public class BufferSourceFactory implements SourceFactory {
    public BufferSourceFactory(byte[] a0, int a1) { }
}
