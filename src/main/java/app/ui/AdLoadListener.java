/*
 * Ad load callback that only logs: the error message on failure and a fixed line on success.
 */
package app.ui;

import android.util.Log;

import adcore.LoadError;
import adloading.LoadCallback;
import adloading.LoadedAd;

public class AdLoadListener extends LoadCallback {

    @Override
    public void onFailed(LoadError loadAdError) {
        // Handle the error
        Log.e("aaaaaaaaa", loadAdError.message);
    }

    @Override
    public void onLoaded(Object nativeAds) {
        // The cast throws ClassCastException if the delivered object is not a LoadedAd.
        LoadedAd ad = (LoadedAd) nativeAds;
        Log.e("aaaaaaaaa", "onAdLoaded.");
    }
}
