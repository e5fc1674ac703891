// Stand-in for the ads SDK's OverlayMetadata, which is not rebuilt: only what the ads files call.
package metadata;

import android.os.Parcelable;

public interface OverlayMetadata extends Parcelable {
}
