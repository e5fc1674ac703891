// Stand-in for the ads SDK's n_2, which is not rebuilt: only what the ads files call.
package v3;

import android.content.Context;

public final class n_2 {
    public static n_2 INSTANCE;
    public final n_2.Util utils = new n_2.Util();

    public static class Util {
        public String getUserAgent(Context a0, String a1) { return null; }
    }
}
