// Stand-in for the ads SDK's ky1 (MediaCodecAudioRenderer), which is not rebuilt: only what the ads files call.
package p4;

import android.content.Context;
import android.os.Handler;

public class ky1 implements cw1 {
    public ky1(Context a0, MediaCodecSelector a1, Handler a2, AudioRendererEventListener a3) { }
}
