// Stand-in for the ads SDK's fv (event sink), which is not rebuilt: only what the ads files call.
package p4;

import java.util.Map;

public interface fv {
    void dispatchEvent(String a0, Map a1);
}
