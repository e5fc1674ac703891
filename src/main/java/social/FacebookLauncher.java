package social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a Facebook page: in the Facebook app when it can show it, otherwise in the browser.
 */
public class FacebookLauncher {
    public static void open(Context context, String pageUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
        intent.setPackage("com.facebook.katana");
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        context.startActivity(intent);
    }
}
