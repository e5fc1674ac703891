// Stand-in for the ads SDK's PlayerBuilder, which is not rebuilt: only what the ads files call.
package p4;

import android.content.Context;

public class PlayerBuilder {
    public boolean built;
    public AdTrackSelector trackSelector;
    public AdLoadControl loadControl;
    public PlayerBuilder(Context a0, AdRenderersFactory a1) { }
}
