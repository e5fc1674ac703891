// Stand-in for the ads SDK's ContextHelper, which is not rebuilt: only what the ads files call.
package p4;

import android.content.Context;

public class ContextHelper {
    /** The application's context, or the context itself where it has none. */
    public static Context unwrap(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
