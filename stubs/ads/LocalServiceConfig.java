// Stand-in for the ads SDK's settings for a service made in this process; the ads SDK is a service
// that is not rebuilt.
package ads;

public class LocalServiceConfig {
}
