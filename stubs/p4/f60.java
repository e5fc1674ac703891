// Stand-in for the ads SDK's f60 (event-posting task), which is not rebuilt: only what the ads files call.
package p4;

import java.util.Map;

public class f60 implements Runnable {
    public f60(o40 a0, Map a1, int a2) { }
    public void run() { }
}
