// Stand-in for the ads SDK's ListenerEventTask, which is not rebuilt: only what the ads files call.
package p4;

import java.util.Map;

public class ListenerEventTask implements Runnable {
    public ListenerEventTask(AdVideoHost a0, Map a1, int a2) { }
    public void run() { }
}
