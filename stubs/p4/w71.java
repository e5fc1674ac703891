// Stand-in for the ads SDK's w71 (main-thread handler), which is not rebuilt: only what the ads files call.
package p4;

import android.os.Handler;

public class w71 extends Handler {
}
