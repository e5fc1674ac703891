// Stand-in for the ad SDK's ad request (AdRequest and its Builder): ads are not part of this
// build, so a request carries nothing.
package ads;

public class AdRequestSpec {
    public AdRequestSpec(Builder builder) {
    }

    public static class Builder {
    }
}
