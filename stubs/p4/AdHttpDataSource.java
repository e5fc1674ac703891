// Stand-in for the ads SDK's AdHttpDataSource, which is not rebuilt: only what the ads files call.
package p4;

import java.util.List;
import java.util.Map;

public class AdHttpDataSource implements TransferSource {
    public Map<String, List<String>> getResponseHeaders() { return null; }
}
