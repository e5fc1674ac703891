// Stand-in for the ads SDK's AdEventSink, which is not rebuilt: only what the ads files call.
package p4;

import java.util.Map;

public interface AdEventSink {
    void dispatchEvent(String a0, Map a1);
}
