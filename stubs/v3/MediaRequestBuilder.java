// Stand-in for the ads SDK's MediaRequestBuilder, which is not rebuilt: only what the ads files call.
package v3;

import android.net.Uri;
import p4.MediaItemSpec;

public class MediaRequestBuilder {
    public Uri uri;
    public MediaItemSpec build() { return null; }
}
