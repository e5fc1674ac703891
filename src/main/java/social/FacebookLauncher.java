/*
 * Stateless helper; if no installed app can view the address, startActivity throws
 * ActivityNotFoundException to the caller.
 */
package social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a Facebook page: a plain view of its address, which the browser or any app that takes it shows.
 */
public class FacebookLauncher {
    public static void open(Context context, String pageUrl) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
    }
}
