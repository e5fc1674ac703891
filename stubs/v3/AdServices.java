// Stand-in for the ads SDK's AdServices, which is not rebuilt: only what the ads files call.
package v3;

import android.content.Context;

public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();
    public final AdServices.Utils utils = new AdServices.Utils();

    public static class Utils {
        public String getUserAgent(Context a0, String a1) { return null; }
    }
}
