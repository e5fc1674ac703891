// Stand-in for the ads SDK's AdLauncher, which is not rebuilt: only what the ads files call.
package adoverlay;

import android.os.Parcelable;

public interface AdLauncher extends Parcelable {
}
