// Stand-in for the ads SDK's ck0 (DefaultDataSourceFactory), which is not rebuilt: only what the ads files call.
package p4;

import android.content.Context;

public class ck0 {
    public ck0(Context a0, Object a1) { }
}
