// Stand-in for the ads SDK's AdapterSourceFactory, which is not rebuilt: only what the ads files call.
package d1;

import p4.DataTransferListener;
import p4.SourceFactory;

public class AdapterSourceFactory implements SourceFactory {
    public AdapterSourceFactory(DataTransferListener a0, SourceFactory a1) { }
}
