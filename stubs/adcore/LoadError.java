// Stand-in for the ad SDK's load error (LoadAdError): the reason a load gave no ad.
package adcore;

public class LoadError {
    public final String message;

    public LoadError(String message) {
        this.message = message;
    }
}
