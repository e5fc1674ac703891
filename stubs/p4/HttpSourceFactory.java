// Stand-in for the ads SDK's HttpSourceFactory, which is not rebuilt: only what the ads files call.
package p4;

public class HttpSourceFactory implements SourceFactory {
    public HttpSourceFactory(DataTransferListener a0, String a1, boolean a2, int a3) { }
}
