// Stand-in for the ad SDK's interstitial loader (InterstitialAd.load): ads are not part of this
// build, so no request goes out and every load ends on the callback's failure path.
package interstitial;

import android.content.Context;

import adcore.LoadError;
import ads.AdRequestSpec;
import adloading.LoadCallback;

public class InterstitialLoader {
    public static void load(Context context, String adUnitId, AdRequestSpec request, LoadCallback callback) {
        // Fires before load returns, while the SDK calls back later.
        callback.onFailed(new LoadError("No ad: ads are not part of this build (" + adUnitId + ")"));
    }
}
