// Stand-in for the ads SDK's t5_2 (DefaultHttpDataSource), which is not rebuilt: only what the ads files call.
package p4;

import java.util.List;
import java.util.Map;

public class t5_2 implements d5_2 {
    public Map<String, List<String>> getResponseHeaders() { return null; }
}
