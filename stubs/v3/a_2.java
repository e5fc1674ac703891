// Stand-in for the ads SDK's a_2, which is not rebuilt: only what the ads files call.
package v3;

import android.net.Uri;
import p4.cv1;

public class a_2 {
    public Uri f;
    public cv1 j() { return null; }
}
