// Stand-in for the ad SDK's loaded interstitial (InterstitialAd); the stand-in loader never makes one.
package adloading;

public interface LoadedAd {
}
