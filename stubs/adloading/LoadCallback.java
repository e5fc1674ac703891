// Stand-in for the ad SDK's load callback (InterstitialAdLoadCallback): the loaded ad or the load
// error is handed to it.
package adloading;

import adcore.LoadError;

public abstract class LoadCallback {
    public abstract void onFailed(LoadError error);

    public abstract void onLoaded(Object ad);
}
