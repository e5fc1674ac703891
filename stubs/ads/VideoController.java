// Stand-in for the ads SDK's VideoController, which is not rebuilt: only what the ads files call.
package ads;

import android.os.Parcelable;

public interface VideoController extends Parcelable {
}
