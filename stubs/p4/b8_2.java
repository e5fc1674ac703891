// Stand-in for the ads SDK's b8_2 (MediaCodecVideoRenderer), which is not rebuilt: only what the ads files call.
package p4;

import android.content.Context;
import android.os.Handler;

public class b8_2 implements cw1 {
    public b8_2(Context a0, MediaCodecSelector a1, Handler a2, VideoRendererEventListener a3) { }
}
