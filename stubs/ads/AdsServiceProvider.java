// Stand-in for the ads SDK's entry to its services; the ads SDK is a service that is not rebuilt,
// so the factory hands out the offline ad service stand-in.
package ads;

import android.content.Context;

public final class AdsServiceProvider {
    public static final AdsServiceProvider instance = new AdsServiceProvider();

    public final Factory serviceFactory = new Factory();

    public static class Factory {
        public OfflineAdService createOfflineAdService(Context context, LocalServiceConfig config) {
            return new OfflineAdService();
        }
    }
}
